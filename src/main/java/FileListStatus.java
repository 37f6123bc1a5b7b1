/**
 * A plain record of a number, name, owner, date and time, each read and written through a
 * same-named overloaded accessor.
 */
class FileListStatus{
	int iNo;
	String sName;
	String sOwner;
	int iDate;
	int iTime;
	public FileListStatus(){
	}
	public int id(){return iNo;}
	public void id(int iSet){iNo=iSet;}
	public String name(){return sName;}
	public void name(String sSet){sName=sSet;}
	public String owner(){return sOwner;}
	public void owner(String sSet){sOwner=sSet;}
	public int date(){return iDate;}
	public void date(int iSet){iDate=iSet;}
	public int time(){return iTime;}
	public void time(int iSet){iTime=iSet;}
}
