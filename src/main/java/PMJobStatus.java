//ジョブ番号、ジョブ名、ユーザ名、プリンタ名、時刻、ステータス、
//処理終了時刻、スプールファイル番号、データサイズ

class PMJobStatus
{
    /**
     * Each property is a pair of overloads with the same name: the no-argument form returns the
     * field and the one-argument form replaces it, with no checks.
     */
    public int id(){ return iID; }
    public void id( int iSet){ iID = iSet; }

    public String name(){ return sName; }
    public void name( String sSet){ sName = sSet; }

    public String owner(){ return sOwner; }
    public void owner( String sSet){ sOwner = sSet; }

    public String printer(){ return sPrinter; }
    public void printer( String sSet){ sPrinter = sSet; }

    /**
     * Date and time are kept as separate ints, alongside the end time below.
     */
    public int date(){ return iDate; }
    public void date( int iSet){ iDate = iSet; }

    public int time(){ return iTime; }
    public void time( int iSet){ iTime = iSet; }

    public String status(){ return sStatus; }
    public void status( String sSet){ sStatus = sSet; }

    public int endtime(){ return iEndTime; }
    public void endtime( int iSet){ iEndTime = iSet; }

    public int fileno(){ return iFileNo; }
    public void fileno( int iSet){ iFileNo = iSet; }

    public int permission(){ return iPermission; }
    public void permission( int iSet){ iPermission = iSet; }

    public int indicator(){ return iIndicator; }
    public void indicator( int iSet){ iIndicator = iSet; }

    public float length(){ return fLength; }
    public void length( float fSet){ fLength = fSet; }


    ///////////////////////////////////////////////////////////////////

    int     iID         = 0;            // ジョブ番号
    /**
     * Every field starts at zero or an empty string, so a new record reads as blank rather than
     * null.
     */
    String  sName       = "";           // ジョブ名
    String  sOwner      = "";           // ユーザ名
    String  sPrinter    = "";           // プリンタ名
    int     iDate       = 0;           // 日にち
    int     iTime       = 0;           // 時間
    String  sStatus     = "";           // ステータス
    int     iEndTime    = 0;           // 処理終了時刻
    int     iFileNo     = 0;           // ファイル番号
    int     iPermission = 0;            // permission
    int     iIndicator  = 0;            // indicator
    /**
     * The data size is kept as a float and read and written through length().
     */
    float   fLength     = 0.0f;         // データサイズ
}
