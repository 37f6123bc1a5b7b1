/**
 * Pairs a name with a value, each copied into a new String, plus an optional number.
 */
class CgiTransStrings{
	public String sName;
	public String sValue;
	public int iNo;		// 番号

	public CgiTransStrings(String sn, String sv){
		sName = new String(sn);
		sValue = new String(sv);
	}
	public CgiTransStrings(String sn, String sv, int i){
		sName = new String(sn);
		sValue = new String(sv);
		iNo = i;
	}
}
