/**
 * Holds two names and two integers in public fields; the no-argument constructor leaves the names
 * empty.
 */
public class StringStringReso{
	public String sName1 = new String();
	public String sName2 = new String();
	public int iValue1 = 0;
	public int iValue2 = 0;

	public	StringStringReso(){
		iValue1 = 0;
		iValue2 = 0;
	}
	public	StringStringReso(String s1, String s2, int i1, int i2){
		sName1 = s1;
		sName2 = s2;
		iValue1 = i1;
		iValue2 = i2;
	}
}
