/* プリントフォルダ　データ */
class DPFolderListStatus{

	/**
	 * Fields are package-visible and are also reached through the same-named accessor pairs below.
	 */
	int iNo;
	String sName;
	String sShortName;
	String sOwner;
	int iDate;
	int iTime;

	/**
	 * Each no-argument form returns its field; each one-argument form overwrites it with no
	 * checks.
	 */
	public int no(){ return(iNo); }
	public void no(int iSet){ iNo = iSet; }

	public String name(){ return(sName); }
	public void name(String sSet){ sName = sSet; }

	public String shortname(){ return(sShortName); }
	public void shortname(String sSet){ sShortName = sSet; }

	public String owner(){ return(sOwner); }
	public void owner(String sSet){ sOwner = sSet; }

	public int date(){ return(iDate); }
	public void date(int iSet){ iDate = iSet; }

	public int time(){ return(iTime); }
	public void time(int iSet){ iTime = iSet; }

}
