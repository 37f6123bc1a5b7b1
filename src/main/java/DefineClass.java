/*
 * Holds shared settings for the application as instance fields and constants. These cover helper
 * objects, names of server-side programs, window and tab-bar geometry, tab and operation codes,
 * status codes, bit masks and two lookup vectors. Field initializers run in textual order and the
 * constructor body runs after them, so UnitVector and RotateVector are filled only once
 * construction finishes. setCgiPath rewrites the program-name fields in place and is meant to run
 * once, before any of those names are used to build a request.
 */
import java.awt.Image;
import java.util.Vector;

public class DefineClass {
		DefineFontAndColorClass DefFont = new DefineFontAndColorClass();
		DefineNameClass	DefName = new DefineNameClass();
		DefineDocColorClass	DefColor = new DefineDocColorClass();
	/**
	 * Both helpers receive this during field initialization, before UnitVector and RotateVector
	 * are initialized further down and before the constructor body runs, so their constructors see
	 * both vectors still null.
	 */
	CommonFunction				CommFunc	= new CommonFunction(this);
	DefinePaperListClass	DefPaperList = new DefinePaperListClass(this);
	
	public static final int		iErrorDocID = 100000000;
	
	/**
	 * Bounds a scale factor to the range 0.01 to 100, a span of 10000 between smallest and
	 * largest.
	 */
	public static final float	fMaxScale = 100.0f;
	public static final float	fMinScale = 0.01f;

	static final int	iGCMaxCount = 10;
	static final int	initialCapacity = 1;
	static final int	capacityIncrement = 1;

	static final int	iPrintOption = 1;
	static final int	iPrintMonitor = 2;
	static final int	iManaTool = 3;
	static final int	iDropPrint = 4;

	static final boolean	bDialogMode = false;
	
	/**
	 * Bare program names; each becomes a full path only after setCgiPath adds its prefix.
	 */
	public String	sRealPrint = "RealPrint.exe";
	public String	sEfreetInit = "EfreetInit.exe";
	public String	sTestPrint = "TestPrint.exe";
	
	public String	sCADFileListRead = "CADListRead.exe";
	public String	sCADSave = "CADSave.exe";
	public String	sCADRead = "CADRead.exe";
	public String	sCADDef = "CADSet.exe";

	/**
	 * sReprintReadList and sDocListRead start with the same program name, and setCgiPath prefixes
	 * each field separately, so both end up with the same path.
	 */
	public String	sReprintReadList = "DocListRead.exe";
	public String	sReprint = "Reprint.exe";

	public String	sPMDFileListRead = "PMDListRead.exe";
	public String	sPMDRead = "PMDRead.exe";
	public String	sPMDSave = "PMDSave.exe";
	
	public String	sLOPFileListRead = "LOPListRead.exe";
	public String	sLOPRead = "LOPRead.exe";
	public String	sLOPSave = "LOPSave.exe";

	public String	sLOPInfoRead = "LOPInfoRead.exe";

	
	public String	sHTSFileListRead = "HtsListRead.exe";
	public String	sHtsRead = "HtsRead.exe";
	public String	sHtsSave = "HtsSave.exe";

	public String	sDocRead = "DocRead.exe";
	public String	sDocListRead = "DocListRead.exe";
	public String	sDocInfoRead = "DocInfoRead.exe";

	String	sSpoolListRead = "SpoolListRead.exe";
	String	sSpoolControl = "SpoolControl.exe";
	String	sSpoolStatusRead = "SpoolStatusRead.exe";
	String	sPrnControl = "PrnControl.exe";
	String	sSpoolInfoRead = "SpoolInfoRead.exe";

	
	String	sOPIStatus = "OPIStatus.exe";
	String	sOPIStart = "OPIStart.exe";
	String	sOPIStop = "OPIStop.exe";
	String	sOPICacheDelete = "OPICacheDelete.exe";
	String	sOPIRegFileDelete = "OPIRegFileDelete.exe";


	String	sLOPDelete = "LOPDelete.exe";
	String	sDocDelete = "DocDelete.exe";


	String	sFDLStart = "FDLStart.exe";
	String	sFDLEnd = "FDLEnd.exe";
	String	sFDLCheck = "FDLCheck.exe";
	

	String	sHTSDelete = "htsDelete.exe";
	String	sPMDDelete = "PMDDelete.exe";
	String	sCADDelete = "CADDelete.exe";
	/**
	 * The three download names end in "?" so a caller can append query parameters straight after
	 * the prefixed name.
	 */
	public String	sDownloadPMD = "PMDGet.exe?";
	public String	sDownloadCAD = "CADGet.exe?";
	public String	sDownloadHTS = "HTSGet.exe?";

	String	sServiceStatus = "ServiceStatus.exe";
	String	sShutdown = "shutdown.exe";
	String	sRemoteBoot = "remoteboot.exe";
	String	sStopService = "endservice.exe";
	String	sSpoolService = "Spoolservice.exe";
	String	sDropService = "dropservice.exe";
	String	sCleanUp = "Sweeper.exe";
	
	String	sRipReset = "makedef.exe";
	String	sMakePpd = "makeppd.exe";
	
	String	sFolderRead = "FolderRead.exe";
	String	sFolderListRead = "FolderListRead.exe";
	String	sFolderMake = "FolderSet.exe";
	String	sFolderDelete = "FolderDelete.exe";
	

	String	sSendParam = "sendparam.exe";
	
	/**
	 * Prepends sCgiPath to every program-name field by plain concatenation: with sCgiPath "cgi/",
	 * sRealPrint becomes "cgi/RealPrint.exe". There is no guard against repeats, so a second call
	 * yields "cgi/cgi/RealPrint.exe". A null sCgiPath gives "nullRealPrint.exe" by Java string
	 * concatenation, and an empty one leaves the names as they were.
	 */
	public void setCgiPath(String sCgiPath) {
		sSendParam = sCgiPath + sSendParam;
		
		sRealPrint = sCgiPath + sRealPrint;
		sEfreetInit = sCgiPath + sEfreetInit;
		sTestPrint = sCgiPath + sTestPrint;
		
		sCADFileListRead = sCgiPath + sCADFileListRead;
		sCADSave = sCgiPath + sCADSave;
		sCADRead = sCgiPath + sCADRead;
		sCADDef = sCgiPath + sCADDef;
	
		sReprintReadList = sCgiPath + sReprintReadList;
		sReprint = sCgiPath + sReprint;

		sPMDFileListRead = sCgiPath + sPMDFileListRead;
		sPMDRead = sCgiPath + sPMDRead;
		sPMDSave = sCgiPath + sPMDSave;
	
		sLOPFileListRead = sCgiPath + sLOPFileListRead;
		sLOPRead = sCgiPath + sLOPRead;
		sLOPSave = sCgiPath + sLOPSave;
	
		sLOPInfoRead = sCgiPath + sLOPInfoRead;
	
		
		sHTSFileListRead = sCgiPath + sHTSFileListRead;
		sHtsRead = sCgiPath + sHtsRead;
		sHtsSave = sCgiPath + sHtsSave;

		sDocRead = sCgiPath + sDocRead;
		sDocListRead = sCgiPath + sDocListRead;
		sDocInfoRead = sCgiPath + sDocInfoRead;

		sSpoolListRead = sCgiPath + sSpoolListRead;
		sSpoolControl = sCgiPath + sSpoolControl;
		sSpoolStatusRead = sCgiPath + sSpoolStatusRead;
		sPrnControl = sCgiPath + sPrnControl;
		sSpoolInfoRead = sCgiPath + sSpoolInfoRead;

		
		sOPIStatus = sCgiPath + sOPIStatus;
		sOPIStart = sCgiPath + sOPIStart;
		sOPIStop = sCgiPath + sOPIStop;
		sOPICacheDelete = sCgiPath + sOPICacheDelete;
		sOPIRegFileDelete = sCgiPath + sOPIRegFileDelete;


		sLOPDelete = sCgiPath + sLOPDelete;
		sDocDelete = sCgiPath + sDocDelete;


		sFDLStart = sCgiPath + sFDLStart;
		sFDLEnd = sCgiPath + sFDLEnd;
		sFDLCheck = sCgiPath + sFDLCheck;
		

		sHTSDelete = sCgiPath + sHTSDelete;
		sPMDDelete = sCgiPath + sPMDDelete;
		sCADDelete = sCgiPath + sCADDelete;
		sDownloadPMD = sCgiPath + sDownloadPMD;
		sDownloadCAD = sCgiPath + sDownloadCAD;
		sDownloadHTS = sCgiPath + sDownloadHTS;

		sServiceStatus = sCgiPath + sServiceStatus;
		sShutdown = sCgiPath + sShutdown;
		sRemoteBoot = sCgiPath + sRemoteBoot;
		sStopService = sCgiPath + sStopService;
		sSpoolService = sCgiPath + sSpoolService;
		sDropService = sCgiPath + sDropService;
		sCleanUp = sCgiPath + sCleanUp;
		
		sRipReset = sCgiPath + sRipReset;
		sMakePpd = sCgiPath + sMakePpd;
		
		sFolderRead = sCgiPath + sFolderRead;
		sFolderListRead = sCgiPath + sFolderListRead;
		sFolderMake = sCgiPath + sFolderMake;
		sFolderDelete = sCgiPath + sFolderDelete;
		
	}
	
	public int	iSizeX = 380;
	public int	iSizeY = 412;
	public int	iSizeExtendY = 500;

	public int	iPosX = 5;
	public int	iPosY = 30;


	public int	iViewX = 600;
	public int	iViewY = 72;
	public int iMinViewY = 768;

	/**
	 * Evaluated once at construction as 380 + 5 + 10 = 395, so later changes to iSizeX or iPosX do
	 * not move iViewPosX.
	 */
	public int	iViewPosX = iSizeX + iPosX + 10;
	public int	iViewPosY = iPosY;

	static final int	iPanelX = 358;
	static final int	iPanelY = 300;

	/**
	 * Tab indices 0 to 7 for one tab set; the iTabFile set further down reuses 0 to 8, so a bare
	 * index does not say which set it belongs to.
	 */
	public static final int	iTabDocument = 0;
	public static final int	iTabLayFile = 1;
	public static final int	iTabPMDFile = 2;
	public static final int	iTabCADFile = 3;
	public static final int	iTabHtsFile = 4;
	public static final int	iTabRemote = 5;
	public static final int	iTabOPI = 6;
	public static final int	iTabFDL = 7;

	public int	iMtSizeX = 500;
	public int	iMtSizeY = 425;
	public int	iMtPosX = 10;
	public int	iMtPosY = 10;
	static final int	iMtPanelX = 470;
	static final int	iMtPanelY = 300;
	static final int	iMtTabSizeY = 30;

	/**
	 * Row B spans 5 to 35, a height of 30 equal to iMtTabSizeY, and row A ends at 65, one more
	 * 30-pixel row below; the panel starts at y 67, just under row A.
	 */
	static final int	iMtTabBarBTop = 5;
	static final int	iMtTabBarBBottom = 35;

	static final int	iMtTabBarABottom = 65;

	static final int	iMtBottomTabRightMargin = 15;


	/**
	 * The five x positions of each tab bar row; step 0 is fixed and the others can be changed per
	 * instance, and both rows currently end at 486.
	 */
	static final int	iMtTabBarAStep0 = 5;
	int			iMtTabBarAStep1 = 120;
	int			iMtTabBarAStep2 = 260;
	int			iMtTabBarAStep3 = 410;
	int			iMtTabBarAStep4 = 486;
	
	static final int	iMtTabBarBStep0 = 5;
	int			iMtTabBarBStep1 = 140;
	int			iMtTabBarBStep2 = 240;
	int			iMtTabBarBStep3 = 330;
	int			iMtTabBarBStep4 = 486;

	static final int	iMtPanelPosY = 67;
	static final int	iMtPanelPosX = 12;


	static final int	iAllowRange = 5;

	public static final int	iDpPollingInterval = 30000;

	public static final int	iInZero = -203;
	
	/**
	 * Both profile markers hold the same text, so a name matching one also matches the other.
	 */
	public static final String	sNonPrinterProfile = "DSMAGIC UNKNOWN NAME";
	public static final String	sNonMonitorProfile = "DSMAGIC UNKNOWN NAME";
	
	public	Image	TilingTrimmingImage;

	public	Image	RoleTopImage;
	public	Image	RoleLeftImage;

	public	Image	LogoImage;

	public	Image	NormalDummyImage;
	public	Image	MirrorDummyImage;
	public	Image	RotateDummyImage;
	public	Image	RotateMirrorDummyImage;
	public	Image	Rotate180DummyImage;
	public	Image	Rotate180MirrorDummyImage;
	public	Image	RotateRDummyImage;
	public	Image	RotateRMirrorDummyImage;

	public	Vector<String>			RotateVector;

	public Vector<UnitTypeClass>		UnitVector	= new Vector<>();



	/**
	 * Single-bit flags sit at 0x0004, 0x0008, 0x0010, 0x0800 and 0x1000, and each multi-bit mask
	 * is paired with its shift. Mask 0x00e0 covers bits 5 to 7, giving a 0 to 7 field at shift 5,
	 * and 0x0600 covers bits 9 and 10, giving 0 to 3 at shift 9. For 0x0640, the tray field is
	 * 0x40 >> 5 = 2 and the cutting mode is 0x600 >> 9 = 3.
	 */
	final int flagNoEdgePrintOption = 0x0010;
	final int flagBiDirection = 0x0004;
	final int flagSendDirection = 0x0008;
	final int flagPaperTraySelect = 0x00e0;
	final int shiftPaperTraySelect = 5;
	final int flagCuttingPrintMode = 0x0600;
	final int shiftCuttingPrintMode = 9;
	final int flagCuttingLeftCutData = 0x0800;
	final int flagCuttingCropMark = 0x1000;


	public static final int	iLaUnitTypeX = 185;
	public static final int	iLaUnitTypeY = 2;
	public static final int	iLaUnitTypeWidth = 50;
	public static final int	iLaUnitTypeHeight = 18;

	public static final int	iChUnitTypeX = 240;
	public static final int	iChUnitTypeY = 2;
	public static final int	iChUnitTypeWidth = 110;
	public static final int	iChUnitTypeHeight = 20;

	public static final int	iBuUndoX = 260;
	public static final int	iBuUndoY = 270;
	public static final int	iBuUndoWidth = 90;
	public static final int	iBuUndoHeight = 20;

	public static final int	iBuFactoryX = 175;
	public static final int	iBuFactoryY = 270;
	public static final int	iBuFactoryWidth = 80;
	public static final int	iBuFactoryHeight = 20;

	/**
	 * These type codes match the order the constructor adds units to UnitVector: mm at 0, point at
	 * 1, inch at 2. One point is 25.4 / 72 = 0.35277778 mm, the size stored for the point entry.
	 */
	public static final int	iType_mm = 0;
	public static final int	iType_point=1;
	public static final int	iType_inch=2;
	final static float		Unit_inch2mm=(float)25.4;
	final static float		Unit_inch2point=(float) 72;

	public final static int	iDefaultUnitType = iType_mm;
	public final static int	iDefaultPaperNum = 1;


	/**
	 * These operation groups reuse the same small numbers: iDocOpen, iCADOpen and iRealPrint are
	 * all 1. A code is therefore only meaningful together with the group it was taken from.
	 */
	static final int	iDocOpen = 1;
	static final int	iDocAdd = 2;
	static final int	iReprintOpen = 3;
	static final int	iDocDel = 4;
	static final int	iDocPaste = 5;

	static final int	iCADOpen = 1;
	static final int	iCADDefault = 2;

	static final int	iRealPrint = 1;
	static final int	iLOPSave = 2;
	static final int	iPMDSave = 3;
	static final int	iCADSave = 4;
	static final int	iDropSave = 5;

	static final int	iSAVERDEFAULT = 99999998;

	/**
	 * Zero marks success and every error status is negative, from -100 down to -110.
	 */
	public static final int	iNormal = 0;

	public static final int	iPreparation = -100;
	public static final int	iWrongNumber = -101;
	public static final int	iEfreetInitError = -102;
	public static final int	iPrintDocOver = -103;
	public static final int	iWrongFlap = -104;
	public static final int	iOverlapDocOff = -105;
	public static final int	iBiggerPrinterWidth = -106;
	public static final int	iLessThanMinPaperSize = -107;
	public static final int	iOverlapYet = -108;
	public static final int	iNonOkArea = -109;
	public static final int	iWrongScale = -110;

	/**
	 * Hit regions for a rectangle are numbered row by row in a 3x3 grid: 1 to 3 on the top, 4 to 6
	 * across the middle with 5 as the center, and 7 to 9 on the bottom. 0 means no hit and 10 lies
	 * outside the grid.
	 */
	public static final int	iNotClick = 0;
	public static final int	iTopLeft = 1;
	public static final int	iTopLine = 2;
	public static final int	iTopRight = 3;
	public static final int	iLeftLine = 4;
	public static final int	iCenter = 5;
	public static final int	iRightLine = 6;
	public static final int	iBottomLeft = 7;
	public static final int	iBottomLine = 8;
	public static final int	iBottomRight = 9;

	public static final int	iMovePoint = 10;

	public static final int	iTabFile		= 0;
	public static final int	iTabPrinterInfo = 1;
	public static final int	iTabLabel		= 2;
	public static final int	iTabPaper		= 3;
	public static final int	iTabLayout		= 4;
	public static final int	iTabTrimming	= 5;
	public static final int	iTabTiling		= 6;
	public static final int	iTabColor		= 7;
	public static final int	iTabForm		= 8;

	/**
	 * The tens digit selects the action (0 read, 1 save, 2 delete) and the units digit the file
	 * kind (1 CAD, 2 PMD, 3 Hts, 4 Lay). For example, 22 is a PMD delete; 5 is the one extra read
	 * code, for CAD defaults.
	 */
	public static final int	iCADFileRead		= 1;
	public static final int	iPMDFileRead		= 2;
	public static final int	iHtsFileRead		= 3;
	public static final int	iLayFileRead		= 4;
	public static final int	iCADFileDefault		= 5;

	public static final int	iCADFileSave		= 11;
	public static final int	iPMDFileSave		= 12;
	public static final int	iHtsFileSave		= 13;
	public static final int	iLayFileSave		= 14;

	public static final int	iCADFileDelete		= 21;
	public static final int	iPMDFileDelete		= 22;
	public static final int	iHtsFileDelete		= 23;
	public static final int	iLayFileDelete		= 24;


	public static final int	iDropFolderMake		= 51;
	public static final int	iDropFolderList		= 52;



	public static final int	DefPrintMode = 2;

	public static final int	iRetry = 3;
	/**
	 * Written as minutes times seconds times 1000, giving 180000 for the normal interval and 15000
	 * for the busy one.
	 */
	public static final int	iPollingInterval	= 3*60*1000;
    public static final int	iBusyPollingInterval = 15*1000;

	public DefineClass() {
		// unit name, display label, size of one unit in mm
		UnitVector.addElement(new UnitTypeClass("mm", "ミリメートル(mm)", 1.0f));
		UnitVector.addElement(new UnitTypeClass("point", "ポイント(point)", 0.35277778f));
		UnitVector.addElement(new UnitTypeClass("inch", "インチ(inch)", 25.4f));

		// Four display labels in index order 0 to 3: no rotation, 90 degrees left, 180 degrees,
		// and 90 degrees right.
		RotateVector = new Vector<>();
		RotateVector.addElement("回転しない");
		RotateVector.addElement("90度回転(左)");
		RotateVector.addElement("180度回転");
		RotateVector.addElement("90度回転(右)");
	}

}
