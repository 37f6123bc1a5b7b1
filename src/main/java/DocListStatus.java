/**
 * Holds one document list entry (id, name, owner, date, time, status and a layout value), each
 * read by a same-named getter and written by an overloaded setter, with no checks and Java's
 * default field values.
 */
class DocListStatus {
  int iID;
  String sName;
  String sOwner;
  int iDate;
  int iTime;
  String sStatus;
  int iLayouted;

  public DocListStatus() {
  }

  public int id() { return iID; }
  public void id(int iSet) { iID = iSet; }
  public String name() { return sName; }
  public void name(String sSet) { sName = sSet; }
  public String owner() { return sOwner; }
  public void owner(String sSet) { sOwner = sSet; }
  public int date() { return iDate; }
  public void date(int iSet) { iDate = iSet; }
  public int time() { return iTime; }
  public void time(int iSet) { iTime = iSet; }
  public String status() { return sStatus; }
  public void status(String sSet) { sStatus = sSet; }
  public int layouted() { return iLayouted; }
  public void layouted(int iSet) { iLayouted = iSet; }
}
