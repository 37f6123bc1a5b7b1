/*
 * Holds the client's start-up settings and fills them from one encoded string of name=value pairs
 * joined by '&'. setInitData walks that string pair by pair and writes into the fields here:
 * printer records (PrinterInfoClass), sorted colour-profile name/value lists, selectable option
 * lists and many default flags. Count pairs such as ScrNum=3 switch it into reading the next pairs
 * as list entries. After a clean parse it picks the default correction table, checks the default
 * conversion methods against the loaded profiles and builds the default DocColorRenderClass. The
 * add, get and index methods then serve these lists to the rest of the program.
 */
import java.util.Vector;

//Class for Making Initial Data

public class InitialClass 
{
  private boolean    bDebugPrint=false;  //Debug Print
  private boolean    bRefPreview=false;
  private boolean    bDocReprint=false;  //原稿の再印刷指示
  private boolean    bAppearImageMoving=false; //姿移動フラグ
    
  public void setAppearImageMoving(boolean b){bAppearImageMoving=b;}
  public boolean isAppearImageMoving(){return bAppearImageMoving;}
  
  private boolean    bForScreen=false;
  public boolean     getIsScreen(){return bForScreen;}
  public void        setIsScreen(boolean b){bForScreen=b;}
  /**
   * Printer records in the order their wPname pairs arrived. The index that addPrinterInfo returns
   * is the position that getPrinterInfo and initDocColorDefault use to fetch a record.
   */
  private Vector<PrinterInfoClass>   VePinfo; 
  private String     sOwnerName;    //User's Name 
  /**
   * Set to 1 in the constructor and replaced by setUserAdmin. getUserAdmin reports true only when
   * it holds exactly 1.
   */
  private int        UserAdmin;     //Admin=1
    
  /**
   * Fallback length that getMaxLength returns when a printer reports a maximum height of 0. It is
   * set from the MaxLength pair.
   */
  private float      fMaxLength;
  /**
   * Created once in the constructor and changed in place by setTomboWidth and setTomboHeight. An
   * object obtained earlier from getTomboSize therefore shows later FrameWidth and FrameHeight
   * values.
   */
  private floatSize  TomboSize ;
    
  private Vector<StringInt>  VeScreenType;   //ScrNum
  /**
   * Parallel to VeGosaFileName. addGosaType appends to both in one call, so the same index pairs a
   * type name with its file name.
   */
  private Vector<String>     VeGosaType;
  private Vector<String>     VeGosaFileName;
  private Vector<String>     VeImgFormName;
    
  private Vector<StringInt>  VeSpotFunc;     //ShapeNum
  private Vector<StringInt>  VeSmoothing;
  private Vector<StringInt>  VeQuality;      //PquaNum 
  private Vector<StringInt>  VeOpiPrint;        //OPINum
    
  /**
   * Each profile kind is kept as two parallel vectors, names and values, sorted ascending by name
   * with String.compareTo. The add methods insert into both at the same index, which is what lets
   * the by-name, by-value and by-index getters line up.
   */
  private Vector<String> VeInRgbProfName;
  private Vector<String> VeInRgbProfValue; 
  private Vector<String> VeInCmykProfName;
  private Vector<String> VeInCmykProfValue;
  private Vector<String> VeDevRgbProfName;
  private Vector<String> VeDevRgbProfValue;
  private Vector<String> VeDevCmykProfName;
  private Vector<String> VeDevCmykProfValue;
  private Vector<String> VeOutCmykProfName;
  private Vector<String> VeOutCmykProfValue;
  private Vector<String> VePrfProfName;
  private Vector<String> VePrfProfValue;
    
  /**
   * Each entry keeps the display name, the raw "x,y" text and the two resolutions parsed from it
   * by addOtMiddleReso.
   */
  private Vector<StringStringReso>  VeOtMiddleReso ; //OUTPUT 中間解像度リスト
  private Vector<StringInt>         VeOtSmoothLevel ; //OUTPUT 平滑化リスト
  private Vector<StringInt>         VeOtJobType ; //OUTPUT ジョブタイプ
    
    /**
     * Initial value of DocColorDefaultID, kept until a CADFileNo pair supplies a number.
     */
    static final int iSAVERDEFAULT = 99999998;
    
  private String     sDefPrinterName;
  private CorrectTable Defcorrecttable; //原稿サイズ選択時のデフォルト補正テーブル
  private int        iDefPrintDirection;  //原稿サイズ選択時のデフォルト印刷方向
  private boolean    bNoEdge ;            //デフォルトの縁なし指定
    private int iPaperTray ;            //Default Paper Tray
  private String     sDefPaperName ;      //デフォルトの用紙
    public String  getDefPaperName(){return sDefPaperName;}
    public void    setDefPaperName(String s){sDefPaperName = new String(s);}
    
    private float        fDefPaperWidth = 0;         //デフォルトの用紙幅
  private float        fDefPaperHeight = 0;         //デフォルトの用紙長さ
  /**
   * -1 means no DefPType pair has been read. setInitData then sets 0 or 1 from the capabilities of
   * the default printer.
   */
  private int          iRole = -1;   //1:断裁 0:ロール
  private boolean      bDoCAD;
  private DocColorRenderClass DocColorDefault;     //原稿サイズ選択時のカラーレンダリングダミーデータ
  private int          DocColorDefaultID;          //CADDefaultFileNO
  private String       sDocColorDefaultName;
    
    boolean bDefaultUseRgbEmbeddedProfile;
    boolean bDefaultUseCmykEmbeddedProfile;
    boolean bDefaultAutoSelect;
    boolean bDefaultUseSameProfile;
    boolean bDefaultDoColorRendering;
    boolean bDefaultDoColorConv;
    boolean bDefaultDoColorTone;
    boolean bDefaultDoColorStep;
    boolean bDefaultDoInkLimitation;
    boolean bDefaultDoBks;
    boolean bDefaultDoBls;
    boolean bDefaultDoCal;
    /**
     * Index into DefineDocColorClass.siRgbConv and siCmykConv, used by initDocColorDefault.
     * setInitData resets a value that getEnableRgbConv or getEnableCmykConv rejects to 3, so after
     * a clean parse both indexes lie between 0 and 3.
     */
    int DefaultRgbConvMethod ;
    int DefaultCmykConvMethod ;
    /**
     * Set only by the wDefProInRgb and wDefProInCmyk pairs. They hold null until those pairs
     * arrive.
     */
    String DefaultRgbInProf ;
    String DefaultCmykInProf ;
    /**
     * Set from the KeepSumi and KeepPrimaryColor pairs, where any nonzero number means true.
     */
    boolean     bCmykKeepSumi=false;
    boolean     bCmykKeepPrimaryColor=false;

    //setInitDataで読み込み中のリスト種別
    final int iValiableColor = 1;
    /**
     * Codes that the count pairs of setInitData store in iValiableName: CoNum sets 1, ScrNum 2,
     * ShapeNum 3, and so on. The switch there uses them to route each following list entry to the
     * right add method. They are final ints with constant initialisers, so they are constant
     * expressions and can serve as case labels.
     */
    final int iValiableScreen = 2;
    final int iValiableSpotFunc = 3;
    final int iValiableSmoothing = 4;
    final int iValiablePrintQuality = 5;
    final int iMonitorProfile = 6;
    final int iPrinterProfile = 7;
    final int iOpiPrint = 8;
    final int iErrorDiffusion = 9;
    final int iInRgbProfile = 10;
    final int iInCmykProfile = 11;
    final int iDevRgbProfile = 12;
    final int iDevCmykProfile = 13;
    final int iOutCmykProfile = 14;
    final int iPrfProfile = 15;
    final int iOTMiddleReso = 16;
    final int iOtSmoothLevel = 17;
    final int iOtJobType = 18;
    final int iValiableUserPaper = 19;
    final int iActiveUserPaper = 20;
    
    /**
     * Allocates every list empty and sets the colour defaults used when the init string leaves a
     * pair out. Both conversion methods start at 3 and the embedded-profile flags at false; every
     * other colour-step flag starts true. DocColorDefault stays null until initDocColorDefault
     * runs.
     */
    public InitialClass()
  {
    TomboSize = new floatSize();

        VePinfo            = new Vector<PrinterInfoClass>();
      VeSpotFunc         = new Vector<StringInt>();
      VeScreenType       = new Vector<StringInt>();
    VeGosaType         = new Vector<String>();
    VeGosaFileName     = new Vector<String>();
      VeSmoothing        = new Vector<StringInt>();
      VeQuality          = new Vector<StringInt>();
    VeOpiPrint          = new Vector<StringInt>();
      VeImgFormName      = new Vector<String>();
      VeInRgbProfName    = new Vector<String>();
    VeInRgbProfValue   = new Vector<String>(); 
    VeInCmykProfName   = new Vector<String>();
    VeInCmykProfValue  = new Vector<String>();
    VeDevRgbProfName   = new Vector<String>();
    VeDevRgbProfValue  = new Vector<String>();
    VeDevCmykProfName  = new Vector<String>();
    VeDevCmykProfValue = new Vector<String>();
    VeOutCmykProfName  = new Vector<String>();
    VeOutCmykProfValue = new Vector<String>();
    VePrfProfName      = new Vector<String>();
    VePrfProfValue     = new Vector<String>();
    VeOtMiddleReso     = new Vector<StringStringReso>();
     VeOtSmoothLevel    = new Vector<StringInt>();
     VeOtJobType        = new Vector<StringInt>();
    DocColorDefaultID   = iSAVERDEFAULT;
    sDocColorDefaultName = "";        
        
        
    bDefaultUseRgbEmbeddedProfile=false;
    bDefaultUseCmykEmbeddedProfile=false;
    bDefaultAutoSelect=true;
    bDefaultUseSameProfile=true;
    bDefaultDoColorRendering=true;
    bDefaultDoColorConv=true;
    bDefaultDoColorTone=true;
    bDefaultDoColorStep=true;
    bDefaultDoInkLimitation=true;
    bDefaultDoBks=true;
    bDefaultDoBls=true;
    bDefaultDoCal=true;
    // 3 is the one method index that getEnableRgbConv and getEnableCmykConv accept even when no
    // profiles are loaded.
    DefaultRgbConvMethod=3;
    DefaultCmykConvMethod=3;
      Defcorrecttable = new CorrectTable();

    UserAdmin=1;
    sDefPaperName = null;
    bDoCAD = false;
  }
    public void   setDoCAD(boolean f){bDoCAD = f;}
    public boolean getDoCAD(){return bDoCAD;}

  /**
   * Shrinks the capacity of each list to its current size. setInitData calls it once, after a
   * clean parse. Later adds still work, because a Vector grows again on demand.
   */
  public         void   trimToSizeAllVector()
    {
        VePinfo.trimToSize();
        VeSpotFunc.trimToSize();
        VeScreenType.trimToSize();
        VeGosaType.trimToSize();
        VeGosaFileName.trimToSize();
        VeSmoothing.trimToSize();
        VeQuality.trimToSize();
        VeOpiPrint.trimToSize();
        VeImgFormName.trimToSize();
        VeInRgbProfName.trimToSize();
        VeInRgbProfValue.trimToSize();
        VeInCmykProfName.trimToSize();
        VeInCmykProfValue.trimToSize();
        VeDevRgbProfName.trimToSize();
        VeDevRgbProfValue.trimToSize();
        VeDevCmykProfName.trimToSize();
        VeDevCmykProfValue.trimToSize();
        VeOutCmykProfName.trimToSize();
        VeOutCmykProfValue.trimToSize();
        VePrfProfName.trimToSize();
        VePrfProfValue.trimToSize();
        VeOtSmoothLevel.trimToSize();
        VeOtMiddleReso.trimToSize();
        VeOtJobType.trimToSize();
    }

    public              String getDefPrinterName(){return sDefPrinterName;}
  public
        void                   setDefPrinterName(String s){sDefPrinterName = s;}
  
  public              CorrectTable getDefCorrect(){return Defcorrecttable;}    
    public int       getDefPrintDirection() {return iDefPrintDirection;}
    public boolean   getDefNoEdge(){ return bNoEdge;}
    public void      setDefNoEdge(boolean flag){bNoEdge=flag;}
    public int       getDefPaperTray() {return iPaperTray;}
    public void        setDefPaperTray(int tray){iPaperTray=tray;}
    /**
     * Copies the parameters of ct into the table held since construction instead of replacing it.
     * References obtained earlier from getDefCorrect therefore see the change. A null ct leaves
     * the table as it was.
     */
    public void      setDefCorrect( CorrectTable ct) 
    { if(ct != null)
        Defcorrecttable.setParam(ct);
    }    
    public    float getDefPaperWidth(){return fDefPaperWidth; }
    public    void  setDefPaperWidth(float f){ fDefPaperWidth = f;}
    public    void  setDefPaperRoleCut( int role) {iRole = role;} 
    public    int   getDefPaperRoleCut() { return iRole; }      
    public    float getDefPaperHeight(){return fDefPaperHeight;}
    public    void  setDefPaperHeight(float f){fDefPaperHeight = f;}

    public  boolean getDefaultUseRgbEmbeddedProfile(){return bDefaultUseRgbEmbeddedProfile;}
    public    void  setDefaultUseRgbEmbeddedProfile(boolean f){bDefaultUseRgbEmbeddedProfile = f;}
    public  boolean getDefaultUseCmykEmbeddedProfile(){return bDefaultUseCmykEmbeddedProfile;}
    public    void  setDefaultUseCmykEmbeddedProfile(boolean f){bDefaultUseCmykEmbeddedProfile = f;}
    public boolean getDefaultAutoSelect(){return bDefaultAutoSelect;}
    public    void setDefaultAutoSelect(boolean f){ bDefaultAutoSelect=f;} 
    public  boolean getDefaultUseSameProfile(){return bDefaultUseSameProfile;}
    public    void  setDefaultUseSameProfile(boolean f){bDefaultUseSameProfile = f;}
    public  boolean getDefaultDoColorRendering(){return bDefaultDoColorRendering;}
    public    void  setDefaultDoColorRendering(boolean f){bDefaultDoColorRendering = f;}
    public  boolean getDefaultDoColorConv(){return bDefaultDoColorConv;}
    public    void  setDefaultDoColorConv(boolean f){bDefaultDoColorConv = f;}
    public  boolean getDefaultDoColorTone(){return bDefaultDoColorTone;}
    public    void  setDefaultDoColorTone(boolean f){bDefaultDoColorTone = f;}
    public  boolean getDefaultDoColorStep(){return bDefaultDoColorStep;}
    public    void  setDefaultDoColorStep(boolean f){bDefaultDoColorStep = f;}
    public  boolean getDefaultDoInkLimitation(){return bDefaultDoInkLimitation;}
    public    void  setDefaultDoInkLimitation(boolean f){bDefaultDoInkLimitation = f;}
    public  boolean getDefaultDoBks(){return bDefaultDoBks;}
    public    void  setDefaultDoBks(boolean f){bDefaultDoBks = f;}
    public  boolean getDefaultDoBls(){return bDefaultDoBls;}
    public    void  setDefaultDoBls(boolean f){bDefaultDoBls = f;}
    public  boolean getDefaultDoCal(){return bDefaultDoCal;}
    public    void  setDefaultDoCal(boolean f){bDefaultDoCal = f;}
    
    public int getDefaultRgbConvMethod(){return DefaultRgbConvMethod;}
    public void setDefaultRgbConvMethod(int index)
    { DefaultRgbConvMethod = index;}
    public int getDefaultCmykConvMethod(){return DefaultCmykConvMethod;}
    public void setDefaultCmykConvMethod(int index)
    { DefaultCmykConvMethod = index;}
    public String getDefaultRgbInProf(){return DefaultRgbInProf;}
    public void    setDefaultRgbInProf(String s){DefaultRgbInProf = s;}
    public String getDefaultCmykInProf(){return DefaultCmykInProf;}
    public void    setDefaultCmykInProf(String s){DefaultCmykInProf = s;}
    
    public void setMaxLength(float f){fMaxLength=f;}
    /**
     * A printer-specific maximum height takes precedence. Only when Pinfo reports exactly 0 does
     * the global MaxLength value apply. Pinfo must not be null.
     */
    public float getMaxLength(PrinterInfoClass Pinfo)
    { float f;
        if((f=Pinfo.getMaxHeight()) !=0)
            return f;
        else 
            return fMaxLength;
    }
    //インプロファイルリスト登録/検索/取り出し*******	
    //inprofの登録
    public void addInRgbProf(String name,String value)
    {     int iPoint=-1;
        // Keeps VeInRgbProfName sorted. The loop stops at the first stored name greater than name
        // and inserts there, or appends when no stored name is greater. Example: with a,c,d
        // stored, adding b compares b with a (greater), then with c (smaller), so iPoint=1 and the
        // result is a,b,c,d. A name already present leaves both lists untouched, so the value
        // stored first is kept.
        boolean bSameProf=false;
        for(int i=0;i<VeInRgbProfName.size() && iPoint ==-1 ;i++)
        {     if((name.compareTo((String)VeInRgbProfName.elementAt(i))) == 0 )
        {  bSameProf = true;    
            break;
        }
            else if( (name.compareTo((String)VeInRgbProfName.elementAt(i))) < 0)
        {  iPoint=i;
        }
        }       
        // The value goes in at the same index as the name so the two vectors stay parallel.
        if (bSameProf == false)
        {    if(iPoint != -1)
        {  VeInRgbProfName.insertElementAt(name,iPoint);
            VeInRgbProfValue.insertElementAt(value,iPoint);
        }
        else
        {   VeInRgbProfName.addElement(name);
            VeInRgbProfValue.addElement(value);
        }
        }
    }
    //inprofの値を検索
    public String getInRgbProfValue(String name)
    {    String sreturn=null;
        int i;
        // Exact match through indexOf, which uses equals. Returns null when the name is absent.
        if( (i=VeInRgbProfName.indexOf(name)) != -1)
            sreturn=(String)VeInRgbProfValue.elementAt(i);
        return sreturn;
    }
    //inprofのインデックスより値を取得
    public String getInRgbProfValue(int i)
    {    return(String)VeInRgbProfValue.elementAt(i);}
    
    //inprofの名前を検索
    public String getInRgbProfName(String value)
    { String sreturn=null;
        int i;
        // Reverse lookup by value. If several names share one value, the alphabetically first name
        // is returned, because the lists are sorted by name.
        if( (i=VeInRgbProfValue.indexOf(value)) != -1)
            sreturn=(String)VeInRgbProfName.elementAt(i);
        return sreturn;
    }
    //inprofのインデックスより名前を取得
    public String getInRgbProfName(int i)
    {    return(String) VeInRgbProfName.elementAt(i);}
    
    //ｉｎｒｇｂプロファイルの数を取得
    public int getInRgbProfNum()
    {    return VeInRgbProfName.size();}
    /**
     * Returns the live vector, not a copy. A caller that edits it must change the value list in
     * the same way, or the indexes and the sort order no longer match.
     */
    public Vector<String>  getInRgbProfNameList()
    {return VeInRgbProfName;}
    public Vector<String> getInRgbProfValueList()
    {return VeInRgbProfValue;}
    /**
     * -1 when no entry holds this value.
     */
    public int getInRgbProfValueIndex(String value)
    {return VeInRgbProfValue.indexOf(value);}
    //インプロファイルＣＭＹＫの登録*********************
    public void addInCmykProf(String name,String value)
    {     int iPoint=-1;
        // Same sorted insertion as addInRgbProf, applied to the input CMYK lists. A duplicate name
        // is ignored and its first value is kept.
        boolean bSameProf=false;
        for(int i=0;i<VeInCmykProfName.size() && iPoint ==-1 ;i++)
    { if((name.compareTo((String)VeInCmykProfName.elementAt(i))) == 0)
          {  bSameProf = true;
            break;
        }
        else if((name.compareTo((String)VeInCmykProfName.elementAt(i))) < 0)
        {     iPoint=i;
        }
    }        
    if(bSameProf == false)
    {    if(iPoint != -1)
        {  VeInCmykProfName.insertElementAt(name,iPoint);
            VeInCmykProfValue.insertElementAt(value,iPoint);           
        }
        else
        {   VeInCmykProfName.addElement(name);
            VeInCmykProfValue.addElement(value);
        }
        }
    }
    //inCmprofの値を検索
    public String getInCmykProfValue(String name)
    {    String sreturn=null;
        // Null when the name is absent. Otherwise the value at the name's sorted position.
        int i;
        if( (i=VeInCmykProfName.indexOf(name)) != -1)
            sreturn=(String)VeInCmykProfValue.elementAt(i);        
        return sreturn;  
    }    
    //inCmyprofのインデックスより値を取得
    public String getInCmykProfValue(int i)
    {     return(String)VeInCmykProfValue.elementAt(i); }
    
    
    //inCmykprofの名前を検索
    public String getInCmykProfName(String value)
    {    String sreturn= null;
        // Reverse lookup by value. When values repeat, the first match in name order is returned.
        int i;
        if( (i=VeInCmykProfValue.indexOf(value)) != -1)
            sreturn=(String) VeInCmykProfName.elementAt(i);
        return sreturn;   
    }
    //inCmykprofのインデックスより名前を取得
    public String getInCmykProfName(int i)
    {     return (String)VeInCmykProfName.elementAt(i); }
    //ｉｎＣｍｙｋプロファイルの数を取得
    public int getInCmykProfNum()
    {    return VeInCmykProfName.size();}    
    /**
     * Live list, not a copy. Edits must keep the name and value lists aligned.
     */
    public Vector<String>  getInCmykProfNameList()
    {return VeInCmykProfName;}
    public Vector<String> getInCmykProfValueList()
    {return VeInCmykProfValue;}
    public int getInCmykProfValueIndex(String value)
    {return VeInCmykProfValue.indexOf(value);}
    //デバイスＲＧＢプロファイルの登録
    public void addDevRgbProf(String name,String value)
    {     int iPoint=-1;
        // Same sorted, duplicate-ignoring insertion as addInRgbProf, applied to the device RGB
        // lists.
        boolean bSameProf=false;
        for(int i=0;i<VeDevRgbProfName.size() && iPoint ==-1 ;i++)
        { if((name.compareTo((String)VeDevRgbProfName.elementAt(i))) == 0)
          {  bSameProf = true;
            break;
        }
            else if((name.compareTo((String)VeDevRgbProfName.elementAt(i))) < 0)
        { iPoint=i;
        }
        }       
        if(bSameProf == false)
        {      if(iPoint != -1)
            {  VeDevRgbProfName.insertElementAt(name,iPoint);
                VeDevRgbProfValue.insertElementAt(value,iPoint);
            }
            else
            {  VeDevRgbProfName.addElement(name);
                VeDevRgbProfValue.addElement(value);
            }
        }    
    }
    //DevRgbProfの値を検索
    public String getDevRgbProfValue(String name)
    {    String sreturn=null;
        // Null when no device RGB entry has this name.
        int i;
        if((i=VeDevRgbProfName.indexOf(name)) != -1)
            sreturn=(String)VeDevRgbProfValue.elementAt(i);
        return sreturn;    
    }
    //DevRgbProfのインデックスより値を取得
    public String getDevRgbProfValue(int i)
    {    return(String)VeDevRgbProfValue.elementAt(i);}
    
    //DevRgbprofの名前を検索
    public String getDevRgbProfName(String value)
    { String sreturn=null;
        // Reverse lookup by value. When values repeat, the first match in name order is returned.
        int i;
        if( (i=VeDevRgbProfValue.indexOf(value)) != -1)
            sreturn=(String)VeDevRgbProfName.elementAt(i);
        return sreturn;
    }
    //DevRgbProfのインデックスより名前を取得
    public String getDevRgbProfName(int i)
    {    return(String) VeDevRgbProfName.elementAt(i);}
    
    //ＤｅｖＲｇｂプロファイルの数を取得
    public int getDevRgbProfNum()
    {    return VeDevRgbProfName.size();
    }    
    /**
     * Live list, not a copy. Edits must keep the name and value lists aligned.
     */
    public Vector<String>  getDevRgbProfNameList()
    {return VeDevRgbProfName;}
    public Vector<String> getDevRgbProfValueList()
    {return VeDevRgbProfValue;}
    public int getDevRgbProfValueIndex(String value)
    {return VeDevRgbProfValue.indexOf(value);}
    //デバイスＣＭＹＫプロファイルの登録*********************
    public void addDevCmykProf(String name,String value)
    {     int iPoint=-1;
        // Same sorted, duplicate-ignoring insertion as addInRgbProf, applied to the device CMYK
        // lists.
        boolean bSameProf=false;
        for(int i=0;i<VeDevCmykProfName.size() && iPoint ==-1 ;i++)
    { if((name.compareTo((String)VeDevCmykProfName.elementAt(i))) == 0)
          {  bSameProf = true;
            break;
        }
        else if( (name.compareTo((String)VeDevCmykProfName.elementAt(i))) < 0)
        {     iPoint=i;
        }
        }
        if(bSameProf == false)
    {     if(iPoint != -1)
        {   VeDevCmykProfName.insertElementAt(name,iPoint);
            VeDevCmykProfValue.insertElementAt(value,iPoint);
        }
        else
        {   VeDevCmykProfName.addElement(name);
            VeDevCmykProfValue.addElement(value);
        }
        }
    }
    //DevCmykprofの値を検索
    public String getDevCmykProfValue(String name)
    {    String sreturn=null;
        // Null when no device CMYK entry has this name.
        int i;
        if( (i=VeDevCmykProfName.indexOf(name)) != -1)
            sreturn=(String)VeDevCmykProfValue.elementAt(i);    
        return sreturn;
    }    

    //DevCmykprofのインデックスより値を取得
    public String getDevCmykProfValue(int i)
    {     return(String)VeDevCmykProfValue.elementAt(i); }

    //DevCmykprofの名前を検索
    public String getDevCmykProfName(String value)
    {    String sreturn=null;
        // Reverse lookup by value. When values repeat, the first match in name order is returned.
        int i;
        if( (i=VeDevCmykProfValue.indexOf(value)) != -1)
            sreturn=(String)VeDevCmykProfName.elementAt(i);    
        return sreturn;      
    }
    //DevCmykprofのインデックスより名前を取得
    public String getDevCmykProfName(int i)
    {     return(String) VeDevCmykProfName.elementAt(i); }
    //ＤｅｖＣｍｙｋプロファイルの数を取得
    public int getDevCmykProfNum()
    {    return VeDevCmykProfName.size();}
    /**
     * Live list, not a copy. Edits must keep the name and value lists aligned.
     */
    public Vector<String>  getDevCmykProfNameList()
    {return VeDevCmykProfName;}
    public Vector<String> getDevCmykProfValueList()
    {return VeDevCmykProfValue;}
    public int getDevCmykProfValueIndex(String value)
    {return VeDevCmykProfValue.indexOf(value);}
     //アウトプロファイルＣＭＹＫの登録*********************
    public void addOutCmykProf(String name,String value)
    {     int iPoint=-1;
        // Same sorted, duplicate-ignoring insertion as addInRgbProf, applied to the output CMYK
        // lists. getEnableRgbConv and getEnableCmykConv count these entries for methods 0 and 1.
        boolean bSameProf=false; 
        for(int i=0;i<VeOutCmykProfName.size() && iPoint ==-1 ;i++)
      {      if( (name.compareTo((String)VeOutCmykProfName.elementAt(i))) == 0)
           { bSameProf = true;
             break;
           }
           else if( (name.compareTo((String)VeOutCmykProfName.elementAt(i))) < 0)
           {  iPoint=i;
           }
        }      
        if(bSameProf == false)
        { 
        if(iPoint != -1)
        {     VeOutCmykProfName.insertElementAt(name,iPoint);
            VeOutCmykProfValue.insertElementAt(value,iPoint);
        }
        else
        {     VeOutCmykProfName.addElement(name);
            VeOutCmykProfValue.addElement(value);       
            
        }
        }
    }   
    //outCmykprofの値を検索
    public String getOutCmykProfValue(String name)
    {   String sreturn=null;
        // Null when no output CMYK entry has this name.
        int i;
        if( (i=VeOutCmykProfName.indexOf(name)) != -1)
            sreturn=(String)VeOutCmykProfValue.elementAt(i);   
        return sreturn;
    } 
    //outCmykprofのインデックスより値を取得
    public String getOutCmykProfValue(int i)
    {     return(String)VeOutCmykProfValue.elementAt(i); }

    //outCmykprofの名前を検索
    public String getOutCmykProfName(String value)
    {        String sreturn=null;
        // Reverse lookup by value. When values repeat, the first match in name order is returned.
        int i;
        if( (i=VeOutCmykProfValue.indexOf(value)) != -1)
            sreturn=(String)VeOutCmykProfName.elementAt(i);
        return sreturn;      
    }
    //outCmykprofのインデックスより名前を取得
    public String getOutCmykProfName(int i)
    {     return(String) VeOutCmykProfName.elementAt(i); }
    //アウトＣｍｙｋプロファイルの数を取得
    public int getOutCmykProfNum()
    {    return VeOutCmykProfName.size();}   
    /**
     * Live list, not a copy. Edits must keep the name and value lists aligned.
     */
    public Vector<String>  getOutCmykProfNameList()
    {return VeOutCmykProfName;}
    public Vector<String> getOutCmykProfValueList()
    {return VeOutCmykProfValue;}
    public int getOutCmykProfValueIndex(String value)
    {return VeOutCmykProfValue.indexOf(value);}
    ///プルーフプロファイルの登録*********************
    public void addPrfProf(String name,String value)
    {     int iPoint=-1;
        // Same sorted, duplicate-ignoring insertion as addInRgbProf, applied to the proof lists. A
        // nonempty proof list is what method 1 needs in the getEnable checks.
        boolean bSameProf=false;
        for(int i=0;i<VePrfProfName.size() && iPoint ==-1 ;i++)
    {    if(  (name.compareTo((String)VePrfProfName.elementAt(i))) == 0)
         {   bSameProf = true;
            break;
        }
        else if( (name.compareTo((String)VePrfProfName.elementAt(i))) < 0)
        {     iPoint=i;
        }
        }
        if(  bSameProf == false)
      {      if(iPoint != -1)
        {    VePrfProfName.insertElementAt(name,iPoint);
            VePrfProfValue.insertElementAt(value,iPoint);
        }
        else
        {   VePrfProfName.addElement(name);
            VePrfProfValue.addElement(value);
        }
        }
    }   
    //PrfProfprofの値を検索
    public String getPrfProfValue(String name)
    {   String sreturn=null;
        // Null when no proof entry has this name.
        int i;
        if( (i=VePrfProfName.indexOf(name)) != -1)
            sreturn=(String)VePrfProfValue.elementAt(i);  
        return sreturn;
    }    
    //PrfProfのインデックスより値を取得
    public String getPrfProfValue(int i)
    {     return(String)VePrfProfValue.elementAt(i); }

    //Prfprofの名前を検索
    public String getPrfProfName(String value)
    {      String sreturn=null;
        // Reverse lookup by value. When values repeat, the first match in name order is returned.
        int i;
        if( (i=VePrfProfValue.indexOf(value)) != -1)
            sreturn=(String)VePrfProfName.elementAt(i);   
        return sreturn;
    }
    //Prfprofのインデックスより名前を取得
    public String getPrfProfName(int i)
    {     return(String)VePrfProfName.elementAt(i); }
    //ＰｒｆＰｒｏｆプロファイルの数を取得
    public int getPrfProfNum()
    {    return VePrfProfName.size();}   
    /**
     * Live list, not a copy. Edits must keep the name and value lists aligned.
     */
    public Vector<String>  getPrfProfNameList()
    {return VePrfProfName;}
    public Vector<String> getPrfProfValueList()
    {return VePrfProfValue;}
    public int getPrfProfValueIndex(String value)
    {return VePrfProfValue.indexOf(value);}
    
  public    void  setOwnerName(String s){sOwnerName = new String(s);} 
  public    String  getOwnerName(){return sOwnerName;} 
  /**
   * Parses s with NumberValue and stores the number when parsing succeeds. On a parse failure
   * UserAdmin falls back to 1, the same value the constructor sets.
   */
  public    void  setUserAdmin(String s) 
     { NumberValue nvalue = new NumberValue();   
      int ii=nvalue.intValue(s);
      if(nvalue.noError())
         UserAdmin=ii;
     else
         UserAdmin=1;
     } 
   /**
    * True only for exactly 1. Any other parsed number means not admin.
    */
   public  boolean getUserAdmin()
     { return (UserAdmin==1) ;}
   
    public        int    getPrinterInfoNum()
   { return VePinfo.size();}
   /**
    * Appends a record and returns its index, which is size()-1. setInitData relies on the new
    * record being the last element when it fetches Pinfo.
    */
   public        int    addPrinterInfo(String sName)
   {    
       VePinfo.addElement(new PrinterInfoClass(sName));
       return VePinfo.size()-1; 
   }             
   /**
    * Returns null only when no printer is registered. When at least one exists, an index out of
    * range makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
    */
   public        PrinterInfoClass  getPrinterInfo(int index)
   { PrinterInfoClass info=null;
    if(getPrinterInfoNum() >= 1)
        info = VePinfo.elementAt(index);
    return info;
   }
   /**
    * Linear scan by exact printer name; bFind stops the scan at the first match. A null s skips
    * the loop and returns null. No match also returns null, because otherwise info would still
    * hold the last record examined.
    */
   public  PrinterInfoClass  getPrinterNameInfo(String s)
   { boolean bFind=false;
    PrinterInfoClass info=null;
      int iPrinterNum=getPrinterInfoNum();
      for(int i=0;bFind==false && i < iPrinterNum && s != null;i++)
      {  info=VePinfo.elementAt(i);
        if(s.compareTo(info.getPrinterName()) == 0)
        { 
        bFind=true;
        }
      }
    if(bFind==false) info=null;
   return info;}
    
   /**
    * True as soon as any registered printer reports the cutting flag. False when the list is
    * empty.
    */
   public boolean getExistCuttingPrinter()
   { 
     boolean bFind=false;
     PrinterInfoClass info=null;
       int iPrinterNum=getPrinterInfoNum();
       for( int i=0;bFind==false && i < iPrinterNum ;i++)
       {  info=VePinfo.elementAt(i);
         bFind = info.getRolandCuttingPrinter();
       }
       return bFind;
   }
   
   
  /**
   * Appends without checking for a duplicate id. getSpotFuncIndex then finds the first entry with
   * that id.
   */
  public        int    addSpotFunc(String s,int id)
  {  VeSpotFunc.addElement(new StringInt(s,id));
     return VeSpotFunc.size()-1;
  }             
  public        int    getSpotFuncNum()
  {
      return VeSpotFunc.size();
  }             
  public        String getSpotFunc(int index)
  { return ((StringInt)VeSpotFunc.elementAt(index)).sName;}
  public        int    getSpotFuncID(int index)
  { return ((StringInt)VeSpotFunc.elementAt(index)).iValue;}
  /**
   * Maps an id back to a list position: the first match, or -1 if none.
   */
  public        int    getSpotFuncIndex(int ID)
  { int iNum=VeSpotFunc.size();
      int rtc=-1;
    for(int i=0;i<iNum && rtc == -1;i++)
    {  if(((StringInt)VeSpotFunc.elementAt(i)).iValue == ID)
            rtc=i;
    }
      return rtc;  
  }
  /**
   * Unsorted append to both parallel lists. Duplicates are kept, and the lookups below return the
   * first match.
   */
  public        int  addGosaType(String sName,String
  sFileName)
  { VeGosaType.addElement(sName);
    VeGosaFileName.addElement(sFileName);
    return VeGosaType.size()-1;
  }
  
 public        int    getGosaTypeNum()
  {
        return VeGosaType.size();
  }             
  public        String getGosaType(int index)
  { return (String)VeGosaType.elementAt(index);}  
  /**
   * Type name to file name. Null when the type is unknown.
   */
  public        String getGosaFileName(String value)
    {    String sreturn=null;
        int i;
        if( (i=VeGosaType.indexOf(value)) != -1)
            sreturn=(String)VeGosaFileName.elementAt(i);
        return sreturn;    
    }
  /**
   * File name to type name, the reverse of getGosaFileName(String). Null when the file name is
   * unknown.
   */
  public        String getGosaTypeName(String value)
    {    String sreturn=null;
        int i;
        if( (i=VeGosaFileName.indexOf(value)) != -1)
            sreturn=(String)VeGosaType.elementAt(i);
        return sreturn;    
    }
  public        String getGosaFileName(int index)
  { return (String)VeGosaFileName.elementAt(index);}  
  /**
   * -1 when no entry has this file name.
   */
  public        int getGosaTypeIndex(String sFileName)
  {  return VeGosaFileName.indexOf(sFileName);
  }
  
     //"x,y" 形式の値から解像度を取り出して登録
     public        int    addOtMiddleReso(String sName,String sFileName)
    {
        // sFileName holds "x,y". x is parsed from the text before the first comma and y from the
        // text after it, so "720,360" gives x=720 and y=360, stored together with the name and the
        // raw text. With no comma, index becomes 0, so x is parsed from an empty string and y from
        // the text after the first character.
        NumberValue nvalue = new NumberValue();
        int index = sFileName.indexOf(',');
        if( index == -1) index=0;
        String s = sFileName.substring(0,index);
        int x = nvalue.intValue(s);
        s = sFileName.substring(index+1);
        int y = nvalue.intValue(s);
        VeOtMiddleReso.addElement(new StringStringReso(sName,sFileName,x,y));
        return VeOtMiddleReso.size()-1;
    }             
    public        int    getOtMiddleResoNum()
    {
        return VeOtMiddleReso.size();
    }             
    /**
     * A negative index is treated as 0. An empty list, or an index past the end, throws.
     */
    public        String getOtMiddleResoName(int index)
    { 
        if(index < 0)
            index = 0;
        return ((StringStringReso)VeOtMiddleReso.elementAt(index)).sName1;
    }  
    /**
     * Returns the name of the first entry whose parsed x and y both match. Null when no entry
     * matches.
     */
    public        String getOtMiddleResoName(int x,int y)
    { 
        String sreturn=null;
        
        for(int i=0;i < VeOtMiddleReso.size();i++)
        {    StringStringReso ssr=(StringStringReso)VeOtMiddleReso.elementAt(i);
            if(ssr.iValue1 == x && ssr.iValue2 == y)
            {  sreturn = ssr.sName1;
                break;
            }
        }
        return sreturn;
    }
    public        StringStringReso getOtMiddleResoValue(int index)
    { 
        if(index < 0)
            index = 0;
        return ((StringStringReso)VeOtMiddleReso.elementAt(index));
    }  

    /**
     * Appends a job type. Unlike addScreenType or addSmoothing, it does not return the new index.
     */
    public        void    addOtJobType(String s,int id)
    {
        VeOtJobType.addElement(new StringInt(s,id));
    }
    public        int    getOtJobTypeNum()
    {
        return VeOtJobType.size();
    }             
    public        String getOtJobType(int index)
    { 
        if(index < 0)
            index = 0;
        return ((StringInt)VeOtJobType.elementAt(index)).sName;
    }  
    /**
     * A negative index is clamped to 0, as in getOtJobType.
     */
    public        int getOtJobTypeID(int index)
    {     if(index <0 )
        index = 0;
        return ((StringInt)VeOtJobType.elementAt(index)).iValue;
    }
    /**
     * The loop advances i only on a mismatch. Once rtc is set, the loop condition ends it with i
     * still pointing at the match.
     */
    public        int    getOtJobTypeIndex(int ID) 
    { int iNum=VeOtJobType.size();
        int rtc=-1;
        for(int i=0;i < iNum && rtc == -1;)
        {  if(((StringInt)VeOtJobType.elementAt(i)).iValue == ID)
            rtc=i;
            else
                i++;
        }
        return rtc;  
    }
    /**
     * Exact name comparison with compareTo, so s must not be null. Returns the first match, or -1.
     */
    public        int    getOtJobTypeIndex(String s)
    { int iNum=VeOtJobType.size();
        int rtc=-1;
      for(int i=0;i < iNum && rtc == -1;)
      {  if( s.compareTo(((StringInt)VeOtJobType.elementAt(i)).sName) == 0)
            rtc=i;
          else
              i++;
      }
        return rtc;  
    }
    
    public        void  addOtSmoothLevel(String s,int id)
  {    VeOtSmoothLevel.addElement(new StringInt(s,id));
  }
    public        int    getOtSmoothLevelNum() 
    {
        return VeOtSmoothLevel.size();
    }             
    public        String getOtSmoothLevel(int index) 
    { 
        if(index < 0)
            index = 0;
        return ((StringInt)VeOtSmoothLevel.elementAt(index)).sName;
    }  
  public        int getOtSmoothLevelID(int index)
    {     if(index <0 )
        index = 0;
        return ((StringInt)VeOtSmoothLevel.elementAt(index)).iValue;
    }  
    /**
     * Same search scheme as getOtJobTypeIndex: first entry whose id matches, or -1.
     */
    public        int    getOtSmoothLevelIndex(int ID)
    { int iNum=VeOtSmoothLevel.size();
        int rtc=-1;
    for(int i=0;i < iNum && rtc == -1;)
    {  if(((StringInt)VeOtSmoothLevel.elementAt(i)).iValue == ID)
            rtc=i;
      else
          i++;  
    }
        return rtc;  
    }
    public        int    getOtSmoothLevelIndex(String s) 
    { int iNum=VeOtSmoothLevel.size();
        int rtc=-1;
    for(int i=0;i < iNum && rtc == -1;)
    {  if(s.compareTo(((StringInt)VeOtSmoothLevel.elementAt(i)).sName) == 0)
            rtc=i;
      else
          i++;
    }
        return rtc;  
    }
   /**
    * 3 unless a StdSml pair supplies another number.
    */
   public        int getDefOtSmoothLevel()
    {
        return DefOtSmoothLevel;
    }
    int DefOtSmoothLevel=3;
    /**
     * 0 unless a StdNam pair supplies another number.
     */
    public        int getDefOtJobType()
    {
        return DefOtJobType; 
    }
    int DefOtJobType=0;
   /**
    * Appends a screen type and returns its index. Ids are not checked for uniqueness.
    */
   public        int addScreenType(String s,int id)
  {
      VeScreenType.addElement(new StringInt(s,id));
      return VeScreenType.size()-1;
  }             
  public        int    getScreenTypeNum()
  {
      return VeScreenType.size();
  }             
  public        String getScreenType(int index)
  { 
    return ((StringInt)VeScreenType.elementAt(index)).sName;
  }  
  public        int getScreenTypeID(int index)
  { return ((StringInt)VeScreenType.elementAt(index)).iValue;}
  /**
   * First list position whose id equals ID, or -1.
   */
  public        int    getScreenTypeIndex(int ID)
  { 
      int iNum=VeScreenType.size();
    int rtc=-1;
    for(int i=0;i < iNum && rtc==-1;i++)
    {    if( ((StringInt)VeScreenType.elementAt(i)).iValue == ID )
            rtc = i;
    }
    return rtc; 
  } 
  /**
   * First list position whose name equals s, or -1. s must not be null.
   */
  public        int    getScreenTypeIndex(String s)
  { int iNum=VeScreenType.size();
    int rtc=-1;
    for(int i=0;i < iNum && rtc==-1;)
    {  if(s.compareTo(((StringInt)VeScreenType.elementAt(i)).sName )== 0
            )  rtc = i;
        else 
            i++;
    }
    return rtc; 
  }  
  
  /**
   * Filled from wFormList pairs, one name per pair, in arrival order. ImgFormNum is only checked
   * as a number and does not limit how many names are added.
   */
  public        void addImgFormName(String s)
  {    VeImgFormName.addElement(s); 
  }
  public        int    getImgFormNum()
  {
      return VeImgFormName.size();
  }             
  public        String getImgFormName(int index)
  { 
    return (String)VeImgFormName.elementAt(index);
  } 
  
  /**
   * Appends a smoothing entry and returns its index. Ids are not checked for uniqueness.
   */
  public        int addSmoothing(String s,int id)
  {
      VeSmoothing.addElement(new StringInt(s,id));
      return VeSmoothing.size()-1;
  }             
  public        int    getSmoothingNum()
  {
      return VeSmoothing.size();
  }             
  public        String getSmoothing(int index)
  { 
    return ((StringInt)VeSmoothing.elementAt(index)).sName;
  }  
  public        int getSmoothingID(int index)
  { return ((StringInt)VeSmoothing.elementAt(index)).iValue;}
  /**
   * First position with this id, or -1.
   */
  public        int    getSmoothingIndex(int ID)
  {  int iNum=VeSmoothing.size();
    int rtc=-1;
    for(int i=0;i < iNum && rtc == -1;)
    {  if(((StringInt)VeSmoothing.elementAt(i)).iValue == ID)
            rtc=i;
        else 
            i++;
    }
    return rtc;
     
  }      
  /**
   * First position with this name, or -1. s must not be null.
   */
  public        int    getSmoothingIndex(String s)
  {  int iNum=VeSmoothing.size();
    int rtc=-1;
    for(int i=0;i < iNum && rtc == -1;)
    {  if( s.compareTo(((StringInt)VeSmoothing.elementAt(i)).sName)==0 )
            rtc=i;
        else
            i++;
    }
    return rtc;
  }    
     
  /**
   * Appends a print quality entry without returning its index.
   */
  public        void  addPrintQuality(String s,int id)
  {   VeQuality.addElement(new StringInt(s,id));
  }
  public        int    getPQualityNum() 
  {
      return VeQuality.size();
  }             
  public        String getPQuality(int index)
  { 
    return ((StringInt)VeQuality.elementAt(index)).sName;
  }  
  public        int getPQualityID(int index)
  { return ((StringInt)VeQuality.elementAt(index)).iValue;}
  /**
   * First position with this id, or -1.
   */
  public        int    getPQualityIndex(int ID)
  {  int iNum=VeQuality.size();
    int rtc=-1;  
    for(int i=0;i < iNum && rtc == -1;)
    {   if(((StringInt)VeQuality.elementAt(i)).iValue == ID)
            rtc=i;
        else
            i++;  
    }
    return rtc;
  }    
  /**
   * First position with this name, or -1. s must not be null.
   */
  public        int    getPQualityIndex(String s)
  {  int iNum=VeQuality.size();
    int rtc=-1;
    for(int i=0;i < iNum && rtc == -1;)
    {  if(s.compareTo(((StringInt)VeQuality.elementAt(i)).sName) == 0)
            rtc=i;
        else
            i++; 
    }
    return rtc;
  }
    
  /**
   * Appends an OPI entry without returning its index.
   */
  public        void  addOpiPrint(String s,int id)
  {    VeOpiPrint.addElement(new StringInt(s,id));
  }
  public        int    getOpiPrintNum() 
  {
      return VeOpiPrint.size();
  }             
  public        String getOpiPrint(int index)
  { 
    return ((StringInt)VeOpiPrint.elementAt(index)).sName;
  }  
  public        int getOpiPrintID(int index)
  { return ((StringInt)VeOpiPrint.elementAt(index)).iValue;}
  /**
   * First position with this id, or -1.
   */
  public        int    getOpiPrintIndex(int ID)
  {  int iNum=VeOpiPrint.size();
    int rtc=-1;  
    for(int i=0;i < iNum && rtc == -1;)
        {   if(((StringInt)VeOpiPrint.elementAt(i)).iValue == ID)
            rtc=i;
        else
            i++; 
    }
    return rtc;
  } 
  /**
   * First position with this name, or -1. s must not be null.
   */
  public        int    getOpiPrintIndex(String s)
  {  int iNum=VeOpiPrint.size();
    int rtc=-1;
    for(int i=0;i < iNum && rtc == -1;)
    {  if( s.compareTo(((StringInt)VeOpiPrint.elementAt(i)).sName)== 0) 
            rtc=i;
        else
            i++;  
    }
    return rtc;
  } 
 
    /**
     * Writes straight into the shared TomboSize object.
     */
    public    void    setTomboWidth(float f){ TomboSize.fWidth = f;}
    public    void    setTomboHeight(float f){TomboSize.fHeight= f;}    
    public    floatSize getTomboSize(){return TomboSize;}  
 
    /**
     * Builds a fresh default render setup for the printer at index and seeds it from the current
     * defaults. The two method indexes select entries of DefineDocColorClass.siRgbConv and
     * siCmykConv, so they must be valid positions in those arrays. setInitData keeps them between
     * 0 and 3 before it calls this method. One flag, DefaultUseSameProfile, drives all three
     * use-same settings.
     */
    public void initDocColorDefault(int index)
    {  DefineDocColorClass d=new DefineDocColorClass();
    DocColorDefault = new DocColorRenderClass(getPrinterInfo(index),this);
    DocColorDefault.setRgbConversionMethod(d.siRgbConv[getDefaultRgbConvMethod()]);
    DocColorDefault.setCmykConversionMethod(d.siCmykConv[getDefaultCmykConvMethod()]);
    DocColorDefault.setBoolColorRender(getDefaultDoColorRendering());
    DocColorDefault.setUseSameCmykDevLinkProfile(getDefaultUseSameProfile());
    DocColorDefault.setUseSameRgbDevLinkProfile(getDefaultUseSameProfile());
    DocColorDefault.setUseSameProfileVectorAndBitmap(getDefaultUseSameProfile());
    DocColorDefault.setUseColorConversion(getDefaultDoColorConv());
    DocColorDefault.setUseColorTone(getDefaultDoColorTone());
    DocColorDefault.setUseColorStep(getDefaultDoColorStep());
    DocColorDefault.setUseInkLimitation(getDefaultDoInkLimitation());
    DocColorDefault.setUseBks(getDefaultDoBks());
    DocColorDefault.setUseBls(getDefaultDoBls());
    DocColorDefault.setUseCal(getDefaultDoCal());
    }
   
    /**
     * Copies parameters into the existing default (second argument false) instead of storing
     * DocColor itself. DocColorDefault is created only by initDocColorDefault, so that method must
     * have run first.
     */
    public    void       setDocColorDefault(DocColorRenderClass  DocColor)
    {
        DocColorDefault.setColorParam(DocColor,false);
    }
    public    DocColorRenderClass       getDocColorDefault()
    {
        return DocColorDefault;
    }   

    /**
     * Replaces the initial iSAVERDEFAULT value. setInitData calls it for a CADFileNo pair.
     */
    public    void       setDocColorDefaultID(int id)
    {
        DocColorDefaultID = id;
    }
    public    int       getDocColorDefaultID()
    {
        return DocColorDefaultID;
    }
    public void        setDocColorDefaultName(String s) 
    {sDocColorDefaultName = new String(s);
    }
    public String       getDocColorDefaultName()
    {
        return sDocColorDefaultName;
    }    
 
    
  /**
   * Parses sIn, a list of name=value pairs joined by '&', into this object. Returns a StringInt
   * whose iValue is the error code and whose sName is any wErrMessage text. On success iValue is
   * the server's ErrStatus, or 0; on failure it is the negative rtc. Parsing stops after the first
   * pair that leaves rtc nonzero. Lists are appended to and never cleared, so a second call adds
   * to the first.
   */
  public        StringInt setInitData(String sIn){
      int iInLen=sIn.length();
      int i = 0;
      int rtc=0;
      char cTmp[]= new char[1];
      boolean bUnicode=false; 
      // Carries the server's ErrStatus and wErrMessage. On failure, iValue is replaced by rtc
      // after the loop.
      StringInt errorCode = new StringInt("",0);
      boolean  bNoError=true;
      CgiComm cgi = new CgiComm();
      // The printer most recently opened by a wPname pair. Printer-specific pairs that follow
      // apply to it, and several of them report -1009 or -1113 while it is still null.
      PrinterInfoClass Pinfo = null;
      int iPrinterNumber = 0;
      // Keys for selecting the default correction table. They are gathered during parsing and used
      // only after the loop.
      int iDefDpiH=0;
      int iDefDpiV=0;
      String sDefInkName="";
      String sDefMediaName="";
      int iDefBitperPlane=1;
      // Reset on every call. A later DefDir, DefFuchi or DefPTray pair overrides these values.
      iDefPrintDirection=1;
      bNoEdge=false;
        iPaperTray=0;
      NumberValue nvalue = new NumberValue();
      // Number of list entries still to read after a count pair such as ScrNum=3. While it is
      // above 0, each pair's name is an item name: it is decoded with convUniToString and routed
      // by iValiableName instead of being matched against the setting names. It falls by one per
      // pair.
      int iNameIsUnicode=0;
      int iValiableName = 0;
      // Becomes true only on an ErrStatus or PrnNum pair. It is tested after every pair, so the
      // very first pair must be one of these two, or parsing ends with -1112.
      boolean bInitOk = false;
      // Set by count pairs whose entries carry encoded values: the profile counts, EDNum, ResNum,
      // MProNum and PProNum. Those values then go through convUniToString whatever the entry name.
      // The list switch clears the flag when it reads the last entry (counter at 1).
      boolean bValueIsUnicode=false;
     // One iteration per pair. bNoError turns false after the first failing pair and ends the
     // loop.
     while( i < iInLen && bNoError){
         StringBuffer sbValueTmp = new StringBuffer();
         StringBuffer sbNameTmp = new StringBuffer();
         String sValue= new String();
         String sName = new String();
         cTmp[0] = sIn.charAt(i);
        // A name beginning with w or W marks a value to decode with convUniToString instead of
        // convPerToString. The test looks at the raw first character of every pair, list entries
        // included.
        if(cTmp[0] == 'w' ||cTmp[0] == 'W') bUnicode = true; else bUnicode = false;
       
        // Copies characters up to the first '=' into the name. Any later '=' belongs to the value,
        // which is how wCname carries its '='-separated fields. If the input ends with no '=', i
        // reaches iInLen here and the next increment takes it past iInLen.
        while(cTmp[0] != '=' && i < iInLen){
          sbNameTmp.append(new String(cTmp));
          if(++i < iInLen) cTmp[0] = sIn.charAt(i);
        }
          // Skips the '='. When '=' is the last character, cTmp is not reloaded and i has reached
          // iInLen.
          if(++i < iInLen) cTmp[0] = sIn.charAt(i);
              // Collects the value up to '&' or the end of input. Trace for "A=1&B=2": the name is
              // A, the value is 1, and i stops on the '&' at position 3.
              while(cTmp[0] != '&'&& i < iInLen){
          sbValueTmp.append(new String(cTmp));
          if(++i < iInLen) cTmp[0] = sIn.charAt(i);
        }
        // Steps over the '&' so the next pass starts at the next name, position 4 in the trace
        // above.
        if(i < iInLen)i++;  
          
              // bUnicode or bValueIsUnicode selects convUniToString. Otherwise the value goes
              // through convPerToString.
              if(bUnicode == false&& bValueIsUnicode == false) sValue = cgi.convPerToString(sbValueTmp.toString());
              else sValue = cgi.convUniToString(sbValueTmp.toString());
	      // List-entry mode: this pair is an item of the list announced by the last count pair.
	      if(iNameIsUnicode > 0)
              {  sName= cgi.convUniToString(sbNameTmp.toString());
                 int ii=0;
                 // Numeric lists need an integer value. A bad number records that list's own rtc
                 // code and ends parsing after this pair. Colour and user-paper entries go to the
                 // current printer Pinfo; the other entries go to lists in this object.
                 switch(iValiableName)
                 { case iValiableColor:
                         ii=nvalue.intValue(sValue);
                         if(nvalue.noError())
                             Pinfo.addScreenColor(sName,ii);
                         else
                         {   System.out.println("NumberFormatException:"+sValue);
                             rtc = -1010;
                         }  
                         break;
                     case iValiableScreen:
                         ii=nvalue.intValue(sValue);
                         if(nvalue.noError())
                            addScreenType(sName,ii);
                         else
                         {   System.out.println("NumberFormatException:"+sValue);
                             rtc = -1011;
                         }  
                         break;
                     case iValiableSpotFunc:
                         ii=nvalue.intValue(sValue);
                         if(nvalue.noError())
                            addSpotFunc(sName,ii);
                         else
                         {   System.out.println("NumberFormatException:"+sValue);
                             rtc = -1012;
                         } 
                         break;
                     case iValiableSmoothing:
                         ii=nvalue.intValue(sValue);
                         if(nvalue.noError()) 
                            addSmoothing(sName,ii);
                         else
                         {   System.out.println("NumberFormatException:"+sValue);
                             rtc = -1013;
                         } 
                         break;
                     case iValiablePrintQuality:
                         ii=nvalue.intValue(sValue);
                         if(nvalue.noError()) 
                             addPrintQuality(sName,ii);
                         else
                         {   System.out.println("NumberFormatException:"+sValue);
                             rtc = -1014;
                         } 
                         break;
                     case iInRgbProfile:
                         addInRgbProf(sName,sValue);
			 if(iNameIsUnicode ==1) bValueIsUnicode = false;//リストの最後で値のUnicode扱いを解除
                         break;
                     case iInCmykProfile:
                         addInCmykProf(sName,sValue);
			 if(iNameIsUnicode ==1) bValueIsUnicode = false;//リストの最後で値のUnicode扱いを解除
                         break;
                     case iDevRgbProfile:
                         addDevRgbProf(sName,sValue);
			 if(iNameIsUnicode ==1) bValueIsUnicode = false;//リストの最後で値のUnicode扱いを解除
                         break;
                     case iDevCmykProfile:
                         addDevCmykProf(sName,sValue);
			 if(iNameIsUnicode ==1) bValueIsUnicode = false;//リストの最後で値のUnicode扱いを解除
                         break;
                     case iOutCmykProfile:
                         addOutCmykProf(sName,sValue);
			 if(iNameIsUnicode ==1) bValueIsUnicode = false;//リストの最後で値のUnicode扱いを解除
                         break;
                     case iPrfProfile:
                         addPrfProf(sName,sValue);
			 if(iNameIsUnicode ==1) bValueIsUnicode = false;//リストの最後で値のUnicode扱いを解除
                         break;
                     case iOpiPrint:
                         ii=nvalue.intValue(sValue);
                         if(nvalue.noError())
                             addOpiPrint(sName,ii);
                         else
                         {   System.out.println("NumberFormatException:"+sValue);
                             // Entries of the OPINum, SmlNum and NamNum lists share rtc -1024 on a
                             // bad number.
                             rtc = -1024;
                         }
                         break;
                     case iErrorDiffusion:
                         addGosaType(sName,sValue);
		         if (iNameIsUnicode ==1) bValueIsUnicode = false;//リストの最後で値のUnicode扱いを解除
                         break;
                     case iOtSmoothLevel:
                         ii=nvalue.intValue(sValue);
			if (nvalue.noError())
                            addOtSmoothLevel(sName,ii);
                         else
                         {   System.out.println("NumberFormatException:"+sValue);
                             rtc = -1024; 
                         } 
                         break;
                     case iOTMiddleReso:
                         addOtMiddleReso(sName,sValue); 
			 if(iNameIsUnicode ==1) bValueIsUnicode = false;//リストの最後で値のUnicode扱いを解除
                         break;
                     case iOtJobType:
                         ii=nvalue.intValue(sValue);
			if(nvalue.noError())
                            addOtJobType(sName,ii);
                         else
                         {   System.out.println("NumberFormatException:"+sValue);
                             rtc = -1024;  
			 }
                         break;
                     case iValiableUserPaper:
                         ii=nvalue.intValue(sValue);
   			 if(nvalue.noError())
                             Pinfo.addUserPaper(sName,ii);
                         else
                         {   System.out.println("NumberFormatException:"+sValue);
                             rtc = -1071;
                         } 
                         break;
                     // Monitor and printer profile entries are decoded but not stored. This case
                     // only clears bValueIsUnicode on the last entry.
                     case iMonitorProfile:
                     case iPrinterProfile:
			 if(iNameIsUnicode ==1) bValueIsUnicode = false;//リストの最後で値のUnicode扱いを解除
                         break;
                     default:
                         break; 
                 }
                 // Counts one entry down. At 0 the next pair is matched as a setting name again.
                 iNameIsUnicode--;
            } else
            {   sName= cgi.convPerToString(sbNameTmp.toString());
                // Setting mode: the name is decoded with convPerToString and compared against each
                // known setting name.
                if(sName.compareTo("ErrStatus") == 0)
                {   int ii=nvalue.intValue(sValue);
                    if( nvalue.noError())
                        errorCode.iValue=ii;
                     else
                     {   System.out.println("NumberFormatException:"+sValue);
                         rtc = -1016;  
                     } 
                     // Satisfies the first-pair check even when the number failed to parse; in
                     // that case rtc still ends the run.
                     bInitOk=true;
                }else if(sName.compareTo("wErrMessage") == 0)
                {   errorCode.sName = sValue;
                    // An ErrStatus read earlier becomes rtc here, so a nonzero server code stops
                    // parsing and is returned. A nonzero ErrStatus without a following wErrMessage
                    // does not stop parsing.
                    if(errorCode.iValue != 0)
                        rtc = errorCode.iValue;
                    System.out.println(sValue+" "+errorCode.iValue);
                }
                  //プリンタ
                if(sName.compareTo("PrnNum") == 0)
                {   int ii= nvalue.intValue(sValue);
                    // This chain starts a separate if, so the ErrStatus and wErrMessage pairs also
                    // pass through it and match none of its names. Printers are created one per
                    // wPname pair, not from this count.
                    if(nvalue.noError())
                        iPrinterNumber = ii;
                    else
                    {   rtc = -1000;
                        System.out.println("NumberFormatException:"+sValue+" "+rtc); 
                    }    
                    bInitOk=true;
                }
                else if(sName.compareTo("wPname") == 0)
                { 
                    // Starts a new printer record and makes it the target of the printer pairs
                    // that follow, until the next wPname pair.
                    addPrinterInfo(sValue); 
                    Pinfo = getPrinterInfo(getPrinterInfoNum()-1);
                }
                else if(sName.compareTo("PaWidth") == 0)
                {  float ff=nvalue.floatValue(sValue);
                    if(nvalue.noError())
                    { if(Pinfo != null)
                            Pinfo.setMaxWidth(ff);
                      else
                          rtc = -1009; //no printer Data
                    }
                    else
                    {    System.out.println("NumberFormatException:"+sValue);
                        rtc = -1001;  
                    }  
                }else if(sName.compareTo("PaHeight") == 0)
                {  float  ff=nvalue.floatValue(sValue);
                    if(nvalue.noError())
                    { if(Pinfo != null)
                            Pinfo.setMaxHeight(ff);
                      else
                          rtc = -1009; //no printer Data
                    }
                    else
                    {    System.out.println("NumberFormatException:"+sValue);
                        rtc = -1001;  
                    }   
                }
                    
                else if(sName.compareTo("CoNum") == 0)
                {   int ii= nvalue.intValue(sValue);
                    // Among the count pairs, only CoNum needs a current printer, because its
                    // entries become screen colours of Pinfo. A count of 0 or less leaves list
                    // mode off.
                    if(nvalue.noError())
                    { if(Pinfo != null)
                        {if(ii > 0)
                            { iNameIsUnicode=ii;
                              iValiableName = iValiableColor;
                            }
                         }
                         else
                             rtc = -1009; //no printer Data
                    }     
                   else
                   {    System.out.println("NumberFormatException:"+sValue);
                        rtc = -1004;  
                   }             
                }
                else if(sName.compareTo("wCname") == 0)//CorrectTable
                {
                    // The value holds twelve '='-separated fields: idpi, ivdpi, ink, media,
                    // profile, rgbdlp, cmykdlp, limit, bitper, finfo, ftabattrib and colortype.
                    // For "720=360=ik=md=pf=rl=cl=300=2=0=1=4" this gives idpi=720, ivdpi=360, ink
                    // "ik", limit=300.0, bitper=2, finfo=0, ftabattrib=1 and colortype=4.
                    int begin=0;
                    int end=0;
                    int idpi=0;
                    int ivdpi=0;
                    	
                    // Each field runs from begin up to the next '=', and begin then moves one past
                    // that '=', so each substring holds exactly one field.
                    end = sValue.indexOf("=");
                    String stmpstr = new String(sValue.substring(begin,end));
                    idpi = nvalue.intValue(stmpstr);
                    if(!nvalue.noError()) rtc = -1983;
                    begin = end+1;
                    end = sValue.indexOf("=",begin);
                    stmpstr = new String(sValue.substring(begin,end));
                    ivdpi = nvalue.intValue(stmpstr);
                    if(!nvalue.noError()) rtc = -1984;
                    begin = end+1;
                    end = sValue.indexOf("=",begin);
		    String ink = new String(sValue.substring(begin,end));
                    begin = end+1;
                    end = sValue.indexOf("=",begin);
                    String media = new String(sValue.substring(begin,end));
                    begin = end+1;
                    end = sValue.indexOf("=",begin);
                    String profile = new String(sValue.substring(begin,end));
                    begin = end+1;
                    end = sValue.indexOf("=",begin);
                    String rgbdlp = new String(sValue.substring(begin,end));
                    begin = end+1;
                    end = sValue.indexOf("=",begin);
                    String cmykdlp = new String(sValue.substring(begin,end));
                    begin = end+1;
                    end = sValue.indexOf("=",begin);
                    stmpstr = new String(sValue.substring(begin,end));
                    float limit = nvalue.floatValue(stmpstr);
                    if(!nvalue.noError()) rtc = -1984;
                    begin = end+1;
                    end = sValue.indexOf("=",begin);
                    stmpstr = new String(sValue.substring(begin,end));
                    int bitper = nvalue.intValue(stmpstr);
                    if(!nvalue.noError()) rtc = -1984;
                    begin = end+1;
                    end = sValue.indexOf("=",begin);
                    stmpstr = new String(sValue.substring(begin,end));
                    int finfo = nvalue.intValue(stmpstr);
                    if(!nvalue.noError()) rtc = -1984;
                    begin = end+1;
                    end = sValue.indexOf("=",begin);
                    stmpstr = new String(sValue.substring(begin,end));
                    int ftabattrib = nvalue.intValue(stmpstr);
                    if(!nvalue.noError()) rtc = -1984;
                    begin = end+1;
                    stmpstr = new String(sValue.substring(begin));
                    // colortype is everything after the eleventh '='. It is parsed as a float and
                    // truncated to int, so "4.0" gives 4.
                    int colortype = (int)nvalue.floatValue(stmpstr);
                    // Only this last parse decides whether the table is stored. An earlier bad
                    // field has already set rtc to -1983 or -1984, which ends parsing after this
                    // pair even if the table gets stored.
                    if(nvalue.noError())
                    { if(Pinfo != null)
                            Pinfo.setCorrectTable(idpi,ivdpi,ink,media,
                             profile,rgbdlp,cmykdlp,bitper,finfo,ftabattrib,limit,colortype);
                      else
                          rtc = -1113; //no printer Data
                    }
                    else
                    {  System.out.println("error  correcttable"+sValue+" "+rtc);
                        rtc = -1112;  
                    }      
                }
                else if(sName.compareTo("Pspec") == 0)
                {  int ii=nvalue.intValue(sValue);
                    if(nvalue.noError())
                    { if(Pinfo != null)
                            Pinfo.setPrinterSpec(ii);
                      else
                          rtc = -1009; //no printer Data
                    }
                    else
                    {  System.out.println("NumberFormatException:"+sValue);
                        rtc = -1005;  
                    }    
                }
                else if(sName.compareTo("PaMgnU") == 0)     //上余白
                {   float ff=nvalue.floatValue(sValue);
                    if(nvalue.noError())
                    { if(Pinfo != null)
                            Pinfo.setPaperMarginTop(ff);
                      else
                          rtc = -1009; //no printer Data
                    }
                    else
                    {  System.out.println("NumberFormatException setPaperMarginTop:"+sValue);
                        rtc = -1005;  
                    }
                }
                else if(sName.compareTo("PaMgnB") == 0)     //下余白
                {   float ff=nvalue.floatValue(sValue);
                    if(nvalue.noError())
                    {
                        if(Pinfo != null)
                            Pinfo.setPaperMarginBottom(ff);
                        else
                            rtc = -1009; //no printer Data
                    } 
                    else
                    {  System.out.println("NumberFormatException setPaperMarginBottom:"+sValue);
                        rtc = -1005;  
                    }
                } 
                else if(sName.compareTo("PaMgnL") == 0)     //左余白
                {  float  ff=nvalue.floatValue(sValue);
                    if(nvalue.noError())
                    { if(Pinfo != null)
                    	Pinfo.setPaperMarginLeft(ff);
                      else
                          rtc = -1009; //no printer Data
                    }
                    else
                    {  System.out.println("NumberFormatException setPaperMarginLeft:"+sValue);
                        rtc = -1005;  
                    } 
                }
                else if(sName.compareTo("PaMgnR") == 0)     //右余白
                {    float ff=nvalue.floatValue(sValue);
                    if(nvalue.noError())
                    { if(Pinfo != null)
                    	    Pinfo.setPaperMarginRight(ff);
                      else
                          rtc = -1009; //no printer Data
                    }
                    else
                    {  System.out.println("NumberFormatException setPaperMarginRight:"+sValue);
                        rtc = -1005;  
                    }  
                }
                
                else if(sName.compareTo("wUserName") == 0)
                    setOwnerName(sValue);
                    
                else if(sName.compareTo("UsrSec") == 0)
                     setUserAdmin(sValue);
                         
                else if(sName.compareTo("MaxLength") == 0) 
                {    float ff=nvalue.floatValue(sValue); 
                    // Stored as the global fallback that getMaxLength returns for printers whose
                    // maximum height is 0.
                    if(nvalue.noError())
                        setMaxLength(ff);
                    else
                    { 
                        System.out.println("NumberFormatException:"+sValue);
                        rtc = -1002;  
                    } 
              }
              
        else if(sName.compareTo("ImgFormNum") == 0) 
        {   nvalue.intValue(sValue);  
            // The form count is parsed only to check that it is a number. The forms themselves
            // come from wFormList pairs.
            if(!nvalue.noError())
                       {  System.out.println("NumberFormatException:"+sValue);
                    rtc = -1067;  
                }
        }          
         else if(sName.compareTo("wFormList") == 0) 
         {
            addImgFormName(sValue);  
         }
         
              else if(sName.compareTo("EDNum") == 0) 
              {  int ii=nvalue.intValue(sValue);  
                  // EDNum entries pair a type name with a file name for addGosaType. Their values
                  // are decoded with convUniToString.
                  if(nvalue.noError())
                  {        if(ii>0)
                      { iNameIsUnicode=ii;
                          iValiableName = iErrorDiffusion; 
                            bValueIsUnicode = true;
                      }
                    }  
                    else 
                    {    System.out.println("NumberFormatException:"+sValue);
                        rtc = -1067;  
                    }         
              }
              else if(sName.compareTo("ScrNum") == 0) 
              {  int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {        if(ii>0)
                      { iNameIsUnicode=ii;
                          iValiableName = iValiableScreen; 
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1007;  
                 }        
             }
             else if(sName.compareTo("NamNum") == 0) 
             {  int ii=nvalue.intValue(sValue);  
                 // NamNum announces job type entries. The SmlNum pair below announces smoothing
                 // level entries. Both lists need integer values.
                 if(nvalue.noError())
                 {      if(ii>0)
                     { iNameIsUnicode=ii;
                         iValiableName = iOtJobType; 
                     }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1007;  
                 }        
             }
          
             else if(sName.compareTo("SmlNum") == 0) 
             {  int ii=nvalue.intValue(sValue);  
                 if(nvalue.noError())
                 {      if(ii>0)
                     { iNameIsUnicode=ii;
                         iValiableName = iOtSmoothLevel; 
                     }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1007;  
                 }        
             }
              else if(sName.compareTo("ResNum") == 0) 
              {  int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {      if(ii>0)
                      { iNameIsUnicode=ii;
                          iValiableName = iOTMiddleReso;
                            // Resolution entries carry "x,y" text, so their values are decoded as
                            // for w names.
                            bValueIsUnicode = true;
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1007;  
                 }       
              } 
              else if(sName.compareTo("ShapeNum") == 0) 
              {  int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {        if(ii>0)
                      { iNameIsUnicode=ii;
                          iValiableName = iValiableSpotFunc; 
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1008;  
                 }        
              }
              else if(sName.compareTo("SmoNum") == 0) 
              {  int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {        if(ii>0)
                      { iNameIsUnicode=ii;
                          iValiableName = iValiableSmoothing;
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1009;  
                 }        
              }
              else if(sName.compareTo("PquaNum") == 0) 
              {  int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {        if(ii>0)
                      { iNameIsUnicode=ii;
                          iValiableName = iValiablePrintQuality;
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1010;  
                 }       
              }
              else if(sName.compareTo("UserPaperNum") == 0) 
              {      int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {      if(ii>0)
                      { iNameIsUnicode=ii;
                          iValiableName = iValiableUserPaper;
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1070;  
                 }       
              }
               else if(sName.compareTo("ActiveUserPaper") == 0)
               {    int ii=nvalue.intValue(sValue);  
                   // Applies to the current printer Pinfo.
                   if(nvalue.noError())
                   {    Pinfo.setActiveUserPaper(ii);
                   }
                   else 
                   {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1072;  
                   }  
               }    
              else if(sName.compareTo("MProNum") == 0) 
              {      int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {      if(ii>0)
                      { iNameIsUnicode=ii;
                          // Monitor profile entries are only counted off; the list switch does not
                          // store them.
                          bValueIsUnicode = true;
                          iValiableName = iMonitorProfile;
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1017;  
                 }       
              }
              else if(sName.compareTo("PProNum") == 0) 
              {      int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {      if(ii>0)
                      { iNameIsUnicode=ii;
                            bValueIsUnicode = true;
                          iValiableName = iPrinterProfile;
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1018;  
                 }        
              }
              else if(sName.compareTo("ProInRgbNum") == 0) 
              {      int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {      if(ii>0)
                      { iNameIsUnicode=ii;
                            bValueIsUnicode = true;
                          iValiableName = iInRgbProfile;
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1101;  
                 }        
              }
              else if(sName.compareTo("ProInCmykNum") == 0) 
              {      int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {      if(ii>0)
                      { iNameIsUnicode=ii;
                            bValueIsUnicode = true;
                          iValiableName = iInCmykProfile;
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1102;  
                 }        
              }
              else if(sName.compareTo("ProDevRgbNum") == 0) 
              {      int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {      if(ii>0)
                      { iNameIsUnicode=ii;
                            bValueIsUnicode = true;
                          iValiableName = iDevRgbProfile;
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1103;  
                 }        
              }
              else if(sName.compareTo("ProDevCmykNum") == 0) 
              {      int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {      if(ii>0)
                      { iNameIsUnicode=ii;
                            bValueIsUnicode = true;
                          iValiableName = iDevCmykProfile;
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1104;  
                 }        
              }
              else if(sName.compareTo("ProOutCmykNum") == 0) 
              {      int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {      if(ii>0)
                      { iNameIsUnicode=ii;
                            bValueIsUnicode = true;
                          iValiableName = iOutCmykProfile;
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1105;  
                 }        
              }
              else if(sName.compareTo("ProProofNum") == 0) 
              {      int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {      if(ii>0)
                      { iNameIsUnicode=ii;
                            bValueIsUnicode = true;
                          iValiableName = iPrfProfile;
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1106;  
                 }        
              }
              else if(sName.compareTo("OPINum") == 0) 
              {  int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                  {      if(ii>0)
                      { iNameIsUnicode=ii;
                          iValiableName = iOpiPrint;
                      }
                 }
                 else 
                 {    System.out.println("NumberFormatException:"+sValue);
                     rtc = -1107;  
                 }        
              }
              else if(sName.compareTo("FrameWidth") == 0)
              {  float ff=nvalue.floatValue(sValue); 
                  // FrameWidth and FrameHeight fill the shared TomboSize object.
                  if(nvalue.noError())
                      setTomboWidth(ff);
                  else
                  {  System.out.println("NumberFormatException:"+sValue);
                      rtc = -1108;  
                  } 
              }
              else if(sName.compareTo("FrameHeight") == 0)
              {  float ff=nvalue.floatValue(sValue);
                  if(nvalue.noError())
                      setTomboHeight(ff);
                  else
                  {    System.out.println("NumberFormatException:"+sValue);
                      rtc = -1109;  
                  } 
              }
              else if(sName.compareTo("wDefPrn") == 0)
                  setDefPrinterName(sValue);
              else if(sName.compareTo("wDefInk") == 0)
                  sDefInkName=sValue;
              else if(sName.compareTo("wDefMedia") == 0)
                  sDefMediaName =sValue;
              else if(sName.compareTo("DefHDpi") == 0)
              {   int ii=nvalue.intValue(sValue);  
                  // DefHDpi, DefVDpi, wDefInk, wDefMedia and DefBPP only feed the correction table
                  // lookup after the loop.
                  if(nvalue.noError())
                      iDefDpiH = ii;
                  else 
                  {    System.out.println("NumberFormatException:"+sValue);
                      rtc = -1109;  
                  }
              }
              else if(sName.compareTo("DefVDpi") == 0)
              {   int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                      iDefDpiV = ii;
                  else 
                  {    System.out.println("NumberFormatException:"+sValue);
                      rtc = -1109;  
                  }
              } 
              else if(sName.compareTo("DefDir") == 0)
              {   int ii=nvalue.intValue(sValue); 
                  if(nvalue.noError())
                      iDefPrintDirection = ii;
                  else
                  {     System.out.println("NumberFormatException:"+sValue);
                      rtc = -1109;  
                  } 
              } 
              else if(sName.compareTo("DefPType") == 0)
              {   int ii=nvalue.intValue(sValue);
                  // Setting the value here keeps iRole off -1, so the printer-based choice after
                  // the loop is skipped.
                  if(nvalue.noError())
                      setDefPaperRoleCut(ii); 
                  else
                  {  System.out.println("NumberFormatException:"+sValue);
                      rtc = -1117;  
                  }
              } 
              else if(sName.compareTo("DefFuchi") == 0)
              {   int ii=nvalue.intValue(sValue);
                  // Only 1 means true. The flag can still be forced false after the loop when the
                  // default printer cannot print edgeless with the chosen table.
                  if(nvalue.noError())
                      setDefNoEdge(ii==1); 
                  else
                  {   System.out.println("NumberFormatException:"+sValue);
                      rtc = -1117;  
                  }
              } 
            else if(sName.compareTo("DefPTray") == 0)
            {   int ii=nvalue.intValue(sValue);
                if(nvalue.noError())
                    setDefPaperTray(ii);
                else
                {   System.out.println("NumberFormatException:"+sValue);
                    rtc = -1117;
                }
            }
              else if(sName.compareTo("DefBPP") == 0)
              {   int ii=nvalue.intValue(sValue);  
                  if(nvalue.noError())
                      iDefBitperPlane = ii;
                  else
                  {    System.out.println("NumberFormatException:"+sValue);
                      rtc = -1109; 
                  }
              }   
              else if(sName.compareTo("wPaperName") == 0)
                  setDefPaperName(sValue); 
              else if(sName.compareTo("DefPWidth") == 0)
              {   float ff=nvalue.floatValue(sValue);
                  if(nvalue.noError())
                      setDefPaperWidth(ff); 
                  else
                  {    System.out.println("NumberFormatException:"+sValue);
                      rtc = -1115; 
                  }
              } 
              else if(sName.compareTo("DefPHeight") == 0)
              {  float ff=nvalue.floatValue(sValue);
                  if(nvalue.noError())
                      setDefPaperHeight(ff); 
                  else
                  {   System.out.println("NumberFormatException:"+sValue);
                      rtc = -1115; 
                  } 
              } 
              else if(sName.compareTo("StdSml") == 0)
              {  int ii=nvalue.intValue(sValue);
                  // Overrides the initial 3 returned by getDefOtSmoothLevel.
                  if(nvalue.noError())
                      DefOtSmoothLevel = ii; 
                  else
                  {    System.out.println("NumberFormatException:"+sValue);
                      rtc = -1117; 
                  } 
              }
              
              else if(sName.compareTo("StdNam") == 0)
              {  int ii=nvalue.intValue(sValue); 
                  if(nvalue.noError())
                     DefOtJobType = ii; 
                  else
                  {    System.out.println("NumberFormatException:"+sValue);
                      rtc = -1117; 
                  } 
              }
              else if(sName.compareTo("DoCAD") == 0)
              {  int ii=nvalue.intValue(sValue);
                 // 1 turns the flag on; any other number turns it off.
                 if(nvalue.noError())
                   setDoCAD(ii==1);
                 else
                 {  System.out.println("NumberFormatException:"+sValue);
                      rtc = -1115; 
                  } 
              }
              else if(sName.compareTo("DefRgbEmbed") == 0)
              {  int ii=nvalue.intValue(sValue);
                  // Each Def* flag pair from here to DefDoCal uses the same rule: 1 means true,
                  // any other number false. Each has its own rtc code.
                  if(nvalue.noError())
                    setDefaultUseRgbEmbeddedProfile(ii==1);
                  else
                  {   System.out.println("NumberFormatException:"+sValue);
                       rtc = -1116; 
                   } 
              } 
              else if(sName.compareTo("DefCmykEmbed") == 0)
              { int ii=nvalue.intValue(sValue);
                  if(nvalue.noError())
                      setDefaultUseCmykEmbeddedProfile(ii==1);
                  else
                  {  System.out.println("NumberFormatException:"+sValue);
                      rtc = -1117; 
                  }
              } 
              else if(sName.compareTo("DefAutoSet") == 0)
              {  int ii=nvalue.intValue(sValue);
                  if(nvalue.noError())
                      setDefaultAutoSelect(ii==1);
                  else
                  {  System.out.println("NumberFormatException:"+sValue);
                      rtc = -1118; 
                  }
              } 
              else if(sName.compareTo("DefUseSame") == 0)
              {  int ii=nvalue.intValue(sValue);
                  if(nvalue.noError())
                    setDefaultUseSameProfile(ii==1);
                  else
                  {  System.out.println("NumberFormatException:"+sValue);
                      rtc = -1119; 
                  }
              } 
              else if(sName.compareTo("DefDoRender") == 0)
              { int ii=nvalue.intValue(sValue);
                  if(nvalue.noError())
                      setDefaultDoColorRendering(ii==1);
                  else
                  {  System.out.println("NumberFormatException:"+sValue);
                      rtc = -1120; 
                  }
              } 
              else if(sName.compareTo("DefDoConv") == 0)
              {  int ii=nvalue.intValue(sValue);
                  if(nvalue.noError())
                      setDefaultDoColorConv(ii==1);
                  else
                  {   System.out.println("NumberFormatException:"+sValue);
                      rtc = -1121; 
                  }
              } 
              else if(sName.compareTo("DefDoTone") == 0)
              {  int ii=nvalue.intValue(sValue);
                  if(nvalue.noError())
                     setDefaultDoColorTone(ii==1);
                  else
                  {   System.out.println("NumberFormatException:"+sValue);
                      rtc = -1122; 
                  } 
              } 
              else if(sName.compareTo("DefDoStep") == 0)
              {  int ii=nvalue.intValue(sValue);
                  if(nvalue.noError())
                      setDefaultDoColorStep(ii==1);
                  else
                  {  System.out.println("NumberFormatException:"+sValue);
                      rtc = -1123; 
                  } 
              } 
              else if(sName.compareTo("DefDoLimit") == 0)
              { int ii=nvalue.intValue(sValue);
                  if(nvalue.noError())
                      setDefaultDoInkLimitation(ii==1);
                  else
                  {  System.out.println("NumberFormatException:"+sValue);
                      rtc = -1124; 
                  }
              } 
              else if(sName.compareTo("DefDoBks") == 0)
              {  int ii=nvalue.intValue(sValue);
                  if(nvalue.noError())
                     setDefaultDoBks(ii==1);
                 else
                 {   System.out.println("NumberFormatException:"+sValue);
                      rtc = -1125; 
                  }
              } 
              else if(sName.compareTo("DefDoBls") == 0)
              {  int ii=nvalue.intValue(sValue);
                  if(nvalue.noError())
                     setDefaultDoBls(ii==1);
                  else
                  {   System.out.println("NumberFormatException:"+sValue);
                      rtc = -1126; 
                  }
              } 
              else if(sName.compareTo("DefDoCal") == 0)
              {  int ii=nvalue.intValue(sValue);
                  if(nvalue.noError())
                     setDefaultDoCal(ii==1);
                 else
                 {   System.out.println("NumberFormatException:"+sValue);
                      rtc = -1127; 
                  }
              } 
              else if(sName.compareTo("DefRgbConv") == 0)
              {   int ii=nvalue.intValue(sValue); 
                  // Any number is accepted here. After the loop, a method that getEnableRgbConv
                  // rejects is reset to 3; DefCmykConv below is checked the same way with
                  // getEnableCmykConv.
                  if(nvalue.noError())
                      setDefaultRgbConvMethod(ii);
                  else
                  {  System.out.println("NumberFormatException:"+sValue);
                      rtc = -1128; 
                  }
              } 
              else if(sName.compareTo("DefCmykConv") == 0)
              {  int ii=nvalue.intValue(sValue);
                  if(nvalue.noError())
                      setDefaultCmykConvMethod(ii);
                  else
                  {  System.out.println("NumberFormatException:"+sValue);
                      rtc = -1129; 
                  }
              }
              else if(sName.compareTo("CADFileNo") == 0)
              {   int ii=nvalue.intValue(sValue);
                  // Replaces the iSAVERDEFAULT sentinel in DocColorDefaultID.
                  if(nvalue.noError())
                      setDocColorDefaultID(ii);
                  else
                  {   System.out.println("NumberFormatException:"+sValue);
                      rtc = -1110; 
                  }
              } 
              else if(sName.compareTo("wCADName") == 0)
                  setDocColorDefaultName(sValue);
              else if(sName.compareTo("wDefProInRgb") == 0)
                  setDefaultRgbInProf(sValue);
              else if(sName.compareTo("wDefProInCmyk") == 0)
                  setDefaultCmykInProf(sValue);
              else if(sName.compareTo("KeepSumi") == 0)
              {   int ii=nvalue.intValue(sValue);
                   // Any nonzero number means true here, unlike the Def* flags, where only 1 does.
                   if(nvalue.noError())
                   {  if(ii!=0) setCmykKeepSumi(true);
                      else setCmykKeepSumi(false);  
                   }
                   else
                   {   System.out.println("NumberFormatException:"+sValue);
                       rtc = -1140;     
                   }
              }
              else if(sName.compareTo("KeepPrimaryColor") == 0)
              {   int ii=nvalue.intValue(sValue);
                   if(nvalue.noError())
                   {    if(ii!=0) setCmykKeepPrimaryColor(true);
                        else setCmykKeepPrimaryColor(false);   
                   }
                   else
                   {   System.out.println("NumberFormatException:"+sValue);
                       rtc = -1141;     
                   }
              }               
          }
          // Happens only when the input ends inside a name with no '='. The extra increment after
          // the name loop then pushes i one past iInLen.
          if( i > iInLen)
              rtc = -1111;
          // Checked after every pair. Any error code, or a first pair that was not ErrStatus or
          // PrnNum, stops the loop.
          if(rtc != 0 || bInitOk == false){
          if(bInitOk == false)
              rtc = -1112;
            bNoError = false;
          System.out.println("Error "+ rtc);
        }
      }
      
      // Failure path. Nothing below runs, so the default correction table, the method checks and
      // DocColorDefault are left as they were.
      if(rtc != 0)
          errorCode.iValue = rtc;
      else 
      {  PrinterInfoClass DefPinfo=getPrinterNameInfo(getDefPrinterName());
        CorrectTable ct=null;
        if(DefPinfo != null)
            ct =(CorrectTable) DefPinfo.getCorrectTab(iDefDpiH,iDefDpiV,sDefInkName,
                                      sDefMediaName,iDefBitperPlane);
        // Falls back to table 0 of the default printer, or of the first printer when the default
        // is unknown. This fallback needs at least one printer.
        if(ct == null)
        {  if(DefPinfo == null)
              DefPinfo = VePinfo.elementAt(0);
          ct=(CorrectTable)DefPinfo.getCorrectTab(0);
        }
        // Copies ct into the default table. A null ct leaves the table unchanged.
        setDefCorrect(ct);
        // Resets a method that the loaded profiles cannot support. Example: DefRgbConv=1 with no
        // proof profiles fails getEnableRgbConv and becomes 3.
        if( getEnableRgbConv(getDefaultRgbConvMethod()) == false)
          setDefaultRgbConvMethod(3); 
        if(getEnableCmykConv(getDefaultCmykConvMethod()) == false)
          setDefaultCmykConvMethod(3);         

        // No DefPType pair was read. A printer that handles cut paper but not roll paper gets 1;
        // any other printer gets 0.
        if(iRole == -1) 
        { if( DefPinfo.getBoolCutPaper()  && DefPinfo.getBoolRolePaper() == false)
            setDefPaperRoleCut(1);
          else
            setDefPaperRoleCut(0);
        }
        // Edgeless printing stays on only if the default printer allows it with the chosen table.
        if(DefPinfo.getNoEdgeAble(ct)==false)
            setDefNoEdge(false);
        trimToSizeAllVector();//vector小めに
        	
        // The default render setup is built for printer 0, not for the default printer.
        if(getPrinterInfoNum() > 0)
        	initDocColorDefault(0);
      }
      // iValue is rtc on failure. Otherwise it is whatever ErrStatus set, or 0 if that pair
      // carried no number.
      return errorCode ;
  }
    
    public boolean isDebugPrint(){return bDebugPrint; }
    public void    setDebugPrint(boolean  b){bDebugPrint=b; }
    
    public void    setRefPreview(boolean  b){bRefPreview=b; }
    public boolean getRefPreview(){return bRefPreview; }
    public void    setDocReprint(boolean  b){bDocReprint=b; }
    public boolean getDocReprint(){return bDocReprint; }
    
    /**
     * Tells whether RGB conversion method index can run with the profiles loaded. 0 needs output
     * CMYK and input RGB profiles, 1 also needs a proof profile, 2 needs a device RGB profile and
     * 3 needs none. Any other index gives false.
     */
    public boolean getEnableRgbConv(int index)
    {
        boolean bstat=false;
        switch (index)
        { case 0:
            if(getOutCmykProfNum() >0 && getInRgbProfNum() > 0)
                bstat = true;
            break;
          case 1:
            if(getOutCmykProfNum() >0 && getInRgbProfNum() > 0 && getPrfProfNum() > 0)
                bstat = true;
            break;
          case 2:
            if(getDevRgbProfNum() >0 )
                bstat = true;
            break;
          case 3:
                bstat = true;
            break;
          default:
            break;  
        }
        return bstat;
    }
    
    /**
     * Same rules as getEnableRgbConv, with the input CMYK and device CMYK lists in place of the
     * RGB ones.
     */
    public boolean getEnableCmykConv(int index)
    { 
        boolean bstat=false;
        switch (index)
        { case 0:
            if(getOutCmykProfNum() >0 && getInCmykProfNum() > 0)  
                bstat = true;
            break;
          case 1:
            if(getOutCmykProfNum() >0 && getInCmykProfNum() > 0 && getPrfProfNum() > 0)
                bstat = true;
            break;
          case 2:
            if(getDevCmykProfNum() >0 )
                bstat = true;
            break;
          case 3:
                bstat = true;
            break;
          default:
            break;  
        }
        return bstat;
    }   
    
    public void    setCmykKeepSumi(boolean b){ bCmykKeepSumi=b;}
    public boolean getCmykKeepSumi(){return bCmykKeepSumi;}
    public void    setCmykKeepPrimaryColor(boolean b)
    { bCmykKeepPrimaryColor=b;}
    public boolean getCmykKeepPrimaryColor()
    {return bCmykKeepPrimaryColor;}

}
