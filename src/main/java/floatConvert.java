/**
 * Formats a float as a decimal string rounded to a chosen number of places, with two places by
 * default. The value is scaled by 10^places and rounded once. It is then split into an integer
 * part and a fraction part, and each is formatted separately. The fraction gets its leading zeros
 * restored and its trailing zeros dropped, except that an all-zero fraction prints every place.
 */
public class floatConvert {
	
	public floatConvert(){
		
	}
	
	public String toString(float fValue){
		return toString(fValue, 2);
	}
	
	/**
	 * icut : The number of decimal place
	 * 
	 */
	public String toString(float fValue, int icut){
		StringBuffer sb = new StringBuffer();
		boolean bPositive = true;
		if (fValue == 0f) {
			sb.append("0");
			sb.append(".");
			for (int i = 0; i < icut; i++) {
				sb.append("0");
			}
		} 
		else {
	        double dDec = Math.pow(10, icut);
			if (fValue > 0f) {
				bPositive = true;
			} else {
				bPositive = false;
			}
			// Rounding happens only here. For example, 2.999 at two places becomes 300, which
			// gives integral 3 and fraction 0, printed as "3.00".
			fValue = Math.abs(Math.round((double)fValue * dDec));
			int decimal = (int) fValue;
			int integral = (int) Math.floor((double)((double) fValue / dDec));
			decimal = decimal - integral * (int) dDec;
			if (decimal < 0) {
				decimal = 0;
			}
			// A negative input that rounds to zero, such as -0.001 at two places, prints "0.00"
			// with no minus sign.
			if (!bPositive && (integral != 0 || decimal != 0)) {
				sb.append("-");
			}
			sb.append(makeIntNotexistPoint(integral));
	        sb.append("." + makeDecNotexistPoint(decimal, icut));
		}
		return sb.toString();
	}

	private String makeIntNotexistPoint (int i) {
		
		String s = new String(String.valueOf(i));		

		if(s.length() > 2 && s.indexOf(".") != -1 ) {
            return s.substring(0,s.length()-2);
		}                           
		else {
			return s; 
		}
	}
	
	private String makeDecNotexistPoint (int in, int icut) {
		
		StringBuffer sb = new StringBuffer();
		
		if(in == 0 ){
            for(int i = 0; i<icut; i++) {
                sb.append("0");
            }
			return sb.toString();
		}
		String s = makeIntNotexistPoint(in);
		String sreturn = "";

		int tail = s.length();
		// pad leading zeros up to icut digits
		if(icut > tail ) {
			for(int i = 0; i < (icut - tail) ; i++) {
				sb.append("0");
			}
		}
		
		tail--;
		// strip trailing zeros
		if(tail >= 0 ) {
			// Here in is nonzero, so a nonzero digit always stops this scan. At two places, 2.5
			// gives fraction 50, printed as "5". 3.05 gives 5, padded to "05".
			while( s.charAt(tail) == '0' ) { tail--;	}         
			sb.append(s.substring(0, tail+1));
			sreturn = sb.toString();
		}
		
		return sreturn;
	}
}
