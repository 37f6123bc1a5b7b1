/**
 * Record for one reprint entry: number, name, owner, date, time, printer, two resolutions, ink,
 * media and data type. Each field has a pair of same-named methods, where the no-argument one
 * reads it and the one-argument one replaces it. Ink and media start as null, unlike the other
 * strings, which start empty.
 */
class ReprintFileStatus{
	int iNo = 0;
	String sName = "";
	String sOwner = "";
	int iDate = 0;
	int iTime = 0;
	String sPrinter = "";
	int iDpi = 0;
	int iVDpi = 0;
	String	sInk;
	String	sMedia;
	int iDataType;

	public ReprintFileStatus(){
	}
	
	public int no(){ return iNo; }
	public void no(int iSet){ iNo = iSet;}

	public String name(){ return sName; }
	public void name(String sSet){ sName = sSet;}

	public String owner(){ return sOwner; }
	public void owner(String sSet){ sOwner = sSet;}

	public int date(){ return iDate; }
	public void date(int iSet){ iDate = iSet;}

	public int time(){ return iTime; }
	public void time(int iSet){ iTime = iSet;}

	public String printer(){ return sPrinter; }
	public void printer(String s){ sPrinter = s;}

	public	int dpi(){return iDpi;}
	public	void dpi(int i){ iDpi =i;}
	public	int vdpi(){return iVDpi;}
	public	void vdpi(int i){ iVDpi =i;}
	public	String ink(){return sInk;}
	public	void ink(String s){ sInk =s;}
	public	String media(){return sMedia;}
	public	void media(String s){ sMedia =s;}
	public	int datatype(){return iDataType;}
	public	void datatype(int i){iDataType =i;}
}
