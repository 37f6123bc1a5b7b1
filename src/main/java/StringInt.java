/**
 * Pairs a name with an integer value and a public status flag.
 */
public class StringInt {
//	set get methods
	public String sName = new String();
	public int iValue = 0;
	public boolean bstat = false;

	public	StringInt(){
		iValue = 0;
		sName = "";
		bstat = false;
	}

	public	StringInt(String s, int i){
		sName = s;
		iValue = i;
		bstat = false;
	}

	public	StringInt(String s, int i, boolean b){
		sName = s;
		iValue = i;
		bstat = b;
	}

	public void setInt(int i){ iValue = i;}
	/**
	 * Stores a new String copied from s, so s must not be null.
	 */
	public void setString(String s){ sName = new String(s);}
	public int getInt(){ return iValue;}
	public String getString(){ return sName;}
	/**
	 * Copies all three fields, including bstat, which has no getter.
	 */
	public void setParam(StringInt si){
		sName = si.getString();
		iValue = si.getInt();
		bstat = si.bstat;
	}
}
