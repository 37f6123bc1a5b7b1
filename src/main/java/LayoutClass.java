/*
 * Holds the settings for one whole print layout: the unit type with its undo and default copies,
 * the list of print documents, paper, label and printer settings, and the layout scale.
 * addPrintDoc builds each document, seeds its print form and colour settings from InitialClass,
 * and makes it current. getNowPrintDoc, refAllColorRenderParam and the delete methods then work on
 * that current index. makePrintString joins printer, paper, label and per-document data into one
 * '&'-separated key=value string, passing each value through CgiComm, and iCgi picks extra fields.
 * setInit reads the current printer margin, so PrinterTab must already be able to report one.
 */
import java.util.Vector;

/*****************************************************/
/* 1ｲﾒｰｼﾞ全体の設定及び画像情報を保持するクラス	 */
/*	用意されたﾊﾟﾗﾒｰﾀをここにセットする							 */
/*****************************************************/
public class LayoutClass {

	/**
	 * Index into Def.UnitVector that the unit conversion helpers use; iUnitTypeBak is the snapshot
	 * restored by undoUnitType and iUnitTypeDef the value restored by undoFactoryUnitType.
	 */
	private int iUnitType;
	private int iUnitTypeBak;
	private int iUnitTypeDef;
	private int iDocNum;				   /* 登録ドキュメント数 					*/
	/* PrintDocVectorは1レイアウト中の全ﾌﾟﾘﾝﾄ書類データ		*/

	private String sLayoutConfigStr;/* レイアウトの設定名							 */
	private boolean bAutoColorParamChange;
	/**
	 * Passed to each new document and incremented afterwards; deletions never lower it, so only
	 * setInit reuses serial numbers.
	 */
	private int iDocSerial;
	/**
	 * Index of the current document; set to -1 once the last document is deleted.
	 */
	private int iNowDocIndex;
	UnitConvert uconv;

	InitialClass EfreetInit;
	/**
	 * Bits are ORed in by makePrintString and cleared only by resetPrintOptionFlag, so they stay
	 * set across repeated calls.
	 */
	int flag_printoption = 0; //プリントオプションフラグ
	//クラス
	public Vector<PrintDocClass> PrintDocVector; /* プリント書類情報格納用ベクター		 */
	public PrintLabelClass PrintLabel;		 /* ラベル情報 										 */
	public PrintPaperClass PrintPaper;		 /* プリント用紙情報 								 */
	public PrintClass PrintC;							 /* プリント実寸情報 								 */
	public AllPrintClass AllPrintC;				 /* プリント画像情報 */

	public PrinterTabClass PrinterTab;		 /* プリンター設定情報 							 */

	public DefineClass Def;
	private float fLayoutScale;
	private float fLayoutScaleStandard;
	private floatConvert fconv = new floatConvert();

	/*コンストラクタ*/
	public LayoutClass(DefineClass def, InitialClass initial) {
		EfreetInit = initial;

		Def = def;
		iUnitType = 0;
		iUnitTypeBak = 0;
		iUnitTypeDef = 0;
		uconv = new UnitConvert(Def);

		// Starts with capacity 1 and grows one slot at a time.
		PrintDocVector = new Vector<PrintDocClass>(1, 1);
		PrintLabel = new PrintLabelClass();
		// These members receive this layout so they can read its state back.
		PrintPaper = new PrintPaperClass(this);
		PrintC = new PrintClass(this);
		AllPrintC = new AllPrintClass(this);
		PrinterTab = new PrinterTabClass(initial, this);

		iDocNum = 0;
		iDocSerial = 0;
		fLayoutScale = 1.0f;
		fLayoutScaleStandard = 1.0f;

		sLayoutConfigStr = "";
		bAutoColorParamChange = true;
	}

	/*レイアウトクラスの初期化メソッド*/
	public void setInit() {
		PrintLabel.undoFactoryDefault();

		// Unit 0 becomes both the current and the default unit, so a later undoFactoryUnitType
		// returns to 0.
		setUnitType(0);//印刷設定初期化時は常にms
		setUnitTypeDef();

		iDocNum = 0;
		iDocSerial = 0;
		fLayoutScale = 1.0f;
		fLayoutScaleStandard = 1.0f;
		sLayoutConfigStr = "";
		// Unlike the constructor, which forces true, this takes the setting from the initial
		// configuration.
		bAutoColorParamChange = EfreetInit.getDefaultAutoSelect();

		String defpaper = EfreetInit.getDefPaperName();
		PrintPaper.setPaperName(defpaper);
		PrintPaper.setBoolNobiSize(false);
		PrintPaper.setLandScapeFlag(false);
		PrintPaper.setRole(EfreetInit.getDefPaperRoleCut()); /* 切り離し位置設定		 */
		MarginClass pmargin = PrinterTab.getNowPrinterMargin();
		// A null or custom paper name uses the width and height from the initial configuration;
		// any other name is looked up in the defined paper list. In both cases the printer margin
		// is subtracted, for example 210 minus a margin width of 6 gives 204. A non-positive
		// dimension leaves that side of the paper unchanged.
		if (defpaper == null || defpaper.compareTo(Def.DefPaperList.getCustomPaperName()) == 0) {
			/* 定義用紙以外 													 */
			if (EfreetInit.getDefPaperWidth() > 0.0f)
				PrintPaper.setPaperWidth(EfreetInit
						.getDefPaperWidth()
						- pmargin.getMarginWidth());
			if (EfreetInit.getDefPaperHeight() > 0.0f)
				PrintPaper.setPaperHeight(EfreetInit
						.getDefPaperHeight()
						- pmargin.getMarginHeight());
		} else {
			/* 以下定義用紙設定 												 */
			floatSize size = Def.DefPaperList.getPaperNametoSize(defpaper);
			if (size.fWidth > 0.0f)
				PrintPaper.setPaperWidth(size.fWidth - pmargin.getMarginWidth());
			if (size.fHeight > 0.0f)
				PrintPaper.setPaperHeight(size.fHeight
						- pmargin.getMarginHeight());
		}
	}

	public void setLayoutScale(float scale) {
		fLayoutScale = scale;
	}

	public void setLayoutScaleStandard(float scaleStandard) {
		fLayoutScaleStandard = scaleStandard;
	}

	public float getLayoutScale() {
		return fLayoutScale;
	}

	public float getLayoutScaleStandard() {
		return fLayoutScaleStandard;
	}

	public int getNowDocIndex() {
		return iNowDocIndex;
	}
	public void setNowDocIndex(int index) {
		iNowDocIndex = index;
	}
	public void setAutoColorParamChange(boolean autoColorParamChange) {
		bAutoColorParamChange = autoColorParamChange;
	}
	public boolean getAutoColorParamChange() {
		return (bAutoColorParamChange);
	}

	/*定義値区間単位設定処理*/
	public void setUnitType(int iUnit) {
		iUnitType = iUnit;
	}
	/*定義値区間単位取得処理*/
	public int getUnitType() {
		return (iUnitType);
	}
	/*定義値区間単位デフォルト値設定処理*/
	public void setUnitTypeDef() {
		iUnitTypeDef = iUnitType;
	}
	/*UnitTypeアンドゥデータ格納*/
	public void setUndoUnitType() {
		iUnitTypeBak = iUnitType;
	}
	/*UnitTypeアンドゥ*/
	public void undoUnitType() {
		iUnitType = iUnitTypeBak;
	}
	/*UnitType工場出荷データ適用*/
	public void undoFactoryUnitType() {
		iUnitType = iUnitTypeDef;
		iUnitTypeBak = iUnitTypeDef;
	}

	/*ドキュメント数取得処理*/
	public int getDocNum() {
		return (iDocNum);
	}

	public boolean addPrintDoc(String sPreviewImg, String sDocName, int ID,floatSize fSize) {
		return addPrintDoc(sPreviewImg, sDocName, ID,fSize,true);
	}

	/*ドキュメント追加処理*/
	public boolean addPrintDoc(String sPreviewImg, String sDocName, int ID,floatSize fSize, boolean bNeedDocLayoutCheck) {
		// sPreviewImg must not be null, because its length is read for this log line.
		System.out.println("url:" + sPreviewImg + "("+sPreviewImg.length()+")" + " Docname:" + sDocName + " ID:" + ID + " width:"
				+ fSize.fWidth + " height:" + fSize.fHeight);
		PrintDocVector.addElement(new PrintDocClass(sPreviewImg, sDocName, ID,fSize, iDocSerial,this));
		iDocNum ++;
		// Works only while iDocNum matches the vector size, since the new element is fetched by
		// count rather than by vector size.
		PrintDocClass PDoc = getPrintDoc(iDocNum - 1);
		PDoc.DocLayout.correctSize(PDoc.DocLayout.getBorderSize().getArg(), false);
		PDoc.DocPrintForm.setDefaultScreen(EfreetInit);
		iDocSerial ++;
		// The new document becomes the current one.
		iNowDocIndex = PrintDocVector.size() - 1 ;

		// Each of the next three settings takes the first entry of its list in the initial
		// configuration, or an empty value when that list is empty.
		if ((EfreetInit.getGosaTypeNum()) == 0)
			PDoc.DocPrintForm.setGosaType("");
		else
			PDoc.DocPrintForm.setGosaType(EfreetInit.getGosaFileName(0));

		if ((EfreetInit.getSmoothingNum()) == 0)
			PDoc.DocPrintForm.setSmoothingType(0);
		else
			PDoc.DocPrintForm.setSmoothingType(EfreetInit.getSmoothingID(0));

		if ((EfreetInit.getOpiPrintNum()) == 0)
			PDoc.DocPrintForm.setOpiPrint(0);
		else
			PDoc.DocPrintForm.setOpiPrint(EfreetInit.getOpiPrintID(0));
		// The reprint name and its default are the document name with a fixed bracketed suffix.
		PDoc.DocPrintForm.setReprintName(PDoc.getDocName() + "[\u518d]");
		PDoc.DocPrintForm.setReprintNameDef(PDoc.getDocName() + "[\u518d]");

		// With the getDoCAD setting on, the document copies the default colour parameters;
		// otherwise its colour settings are initialised from scratch.
		if(EfreetInit.getDoCAD()){
			PDoc.DocColorRender.setColorParam(EfreetInit.getDocColorDefault(), true );

		}
		else{
			PDoc.DocColorRender.setInitialize();
		}

		// When the check is skipped the add always reports success.
		if(bNeedDocLayoutCheck){
			return( PDoc.DocLayout.setInitDocLayout());
		}

		return true;
	}

	/*ドキュメント取得処理*/
	public PrintDocClass getPrintDoc(int index) {
		PrintDocClass PDoc = null;
		// Returns null for an index at or past the count; a negative index goes to elementAt,
		// which throws.
		if (index < iDocNum) {
			PDoc = (PrintDocClass) PrintDocVector.elementAt(index);
		}
		return (PDoc);
	}

	public PrintDocClass getNowPrintDoc() {
		// Throws when no document is current (index -1).
		return (PrintDocClass) PrintDocVector.elementAt(iNowDocIndex);
	}

	public void flashAllDocImage() {
		for (int i = 0; i < iDocNum; i++) {
			((PrintDocClass) PrintDocVector.elementAt(i)).flushAllImage();
		}
	}

	/*ドキュメント削除処理*/
	public int delPrintDoc(int index) {
		int rtc = 0;
		// After a deletion the first document becomes current, not a neighbour of the removed one;
		// an out-of-range index returns -1 and changes nothing.
		if (index >= 0 && index < iDocNum) {
			((PrintDocClass) PrintDocVector.elementAt(index)).flushAllImage();
			PrintDocVector.removeElementAt(index);
			iDocNum --;
			if (iDocNum == 0) {
				iNowDocIndex = -1;
			} else {
				iNowDocIndex = 0;
			}
		} else {
			rtc = -1;
		}
		PrintDocVector.trimToSize();
		return (rtc);
	}

	public int delNowPrintDoc() {
		int rtc = 0;
		// Always returns 0, even when there is nothing to delete.
		if (iDocNum >= 1) {
			((PrintDocClass) PrintDocVector.elementAt(iNowDocIndex)).flushAllImage();
			PrintDocVector.removeElementAt(iNowDocIndex);
			iDocNum --;
			if (iDocNum == 0) {
				iNowDocIndex = -1;
			} else {
				iNowDocIndex = 0;
			}
		}
		return rtc;
	}

	/*レイアウト名設定処理*/
	public void setLayoutName(String name) {
		sLayoutConfigStr = new String(name);
	}

	/*レイアウト名取得処理*/
	public String getLayoutName() {
		return sLayoutConfigStr;
	}

	/******************************************/
	/*全情報プリント用文字列作成メソッド			*/
	/******************************************/
	public String makePrintString(int iCgi) {
		return makePrintString(-1, -1, iCgi, false);
	}

	public void resetPrintOptionFlag(){
		flag_printoption = 0;
	}
	/******************************************/
	/* x,y を元にした部分ﾌﾟﾘﾝﾄ用文字列作成		 */
	/******************************************/
	public String makePrintString(int x, int y, int iCgi, boolean bRotate180) {
		// When x and y are both -1, every document is appended, numbered from 1. Otherwise only
		// the current document is sent as number "1", with bRotate180 applied, and x and y go on
		// to the label string.
		StringBuffer sbSetBuf = new StringBuffer();

		/*********************************************/
		/* 各ドキュメント共通情報送信						 */
		/*********************************************/

		int iDocNum = getDocNum();
        CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(), Def);

		/* 補正情報送信 												 */
		CorrectTable ct = PrinterTab.getNowCorrectTable();
	    PrinterInfoClass Pinfo = PrinterTab.getNowPrinterInfo();

		sbSetBuf.append("wPname=" + cgi.convUniStringToPer(PrinterTab.getNowPrinterName()));
		sbSetBuf.append("&Pdpi=" + cgi.convStringToPer(String.valueOf(ct
				.getDpiH())));
		sbSetBuf.append("&PVdpi=" + cgi.convStringToPer(String.valueOf(ct.getDpiV())));
		sbSetBuf.append("&wPink=" + cgi.convUniStringToPer(ct.getInkName()));
		sbSetBuf.append("&wPmedia=" + cgi.convUniStringToPer(ct.getMediaName()));
		sbSetBuf.append("&Pbpp=" + cgi.convStringToPer(String.valueOf(ct
				.getBitPerPlane())));

		//印刷方向フラグ
		if(PrinterTab.getPrintDirection() == 2){
			flag_printoption |= 4;
		}
		//印刷方向優先フラグ
		if(Pinfo.getPrintDirectionAble()){
			flag_printoption |= 8;
		}
		//ノーエッジフラグ
		if(PrinterTab.getNoEdge()){
			flag_printoption |= 0x10;
		}
		//用紙トレイ指定フラグ
		if(Pinfo.getPaperTrayAble()){
			flag_printoption |= (PrinterTab.getPaperTray() << 5) & 0xe0;
		}

		sbSetBuf.append("&POFlag=" + cgi.convStringToPer(String.valueOf(flag_printoption)));

		//CAD指定送信
		if (iCgi == 2)
			sbSetBuf.append("&Pchcolor="
					+ cgi.convStringToPer(cgi
							.convBool(getAutoColorParamChange())));

		if (iCgi == 2)
			sbSetBuf.append("&Unit="
					+ cgi.convStringToPer(String.valueOf(getUnitType())));

		float fNobiX = 0.0f;
		float fNobiY = 0.0f;

		// With the nobi flag set, the paper size sent grows by twice the registration mark size on
		// each axis (a 10 x 10 mark adds 20 to each side). iCgi 2 sends the plain paper size
		// instead.
		if (PrintPaper.getBoolNobiSize()) {
			fNobiX = (float) (EfreetInit.getTomboSize().fWidth * 2);
			fNobiY = (float) (EfreetInit.getTomboSize().fHeight * 2);
		}

		if (iCgi == 2) {
			// Index 0 converts with the first UnitVector entry whatever the current unit is.
			sbSetBuf.append("&PPSizeX="
					+ cgi.convStringToPer(toUnitConvString(PrintPaper
							.getPaperType().fWidth, 0)));
			sbSetBuf.append("&PPSizeY="
					+ cgi.convStringToPer(toUnitConvString(PrintPaper
							.getPaperType().fHeight, 0)));
		} else {
			sbSetBuf.append("&PPSizeX="
					+ cgi.convStringToPer(toUnitConvString(PrintPaper
							.getPaperType().fWidth
							+ fNobiX, 0)));
			sbSetBuf.append("&PPSizeY="
					+ cgi.convStringToPer(toUnitConvString(PrintPaper
							.getPaperType().fHeight
							+ fNobiY, 0)));
		}
		sbSetBuf.append("&wPaperName="
				+ cgi.convUniStringToPer(PrintPaper.getPaperName()));
		sbSetBuf.append("&PPLand=" + cgi.convStringToPer(cgi.convBool(PrintPaper.getLandScape())));
		sbSetBuf.append("&PPRole="
				+ cgi.convStringToPer(String.valueOf(PrintPaper.getRole())));
				sbSetBuf.append("&" + PrintLabel.makePrintString(this, Def, x, y,iCgi ));

		// Only iCgi 1 sends the registration mark size as label margins.
		if (iCgi == 1) {
			floatSize size = EfreetInit.getTomboSize();
			sbSetBuf.append("&PLMarginW="
					+ cgi.convStringToPer(toUnitConvString(size.fWidth, 0)));
			sbSetBuf.append("&PLMarginH="
					+ cgi.convStringToPer(toUnitConvString(size.fHeight, 0)));
		}

		sbSetBuf.append("&DocNum=" + cgi.convStringToPer(String.valueOf(iDocNum)));

		if (x == -1 && y == -1) {
			for (int i = 0; i < iDocNum; i++) {

				sbSetBuf.append("&");
				PrintDocClass PDoc = getPrintDoc(i);
				sbSetBuf.append(PDoc.makePrintString(String.valueOf(i + 1), iCgi, false));
			}
		} else {
			sbSetBuf.append("&");
			PrintDocClass PDoc = getNowPrintDoc();
			sbSetBuf.append(PDoc.makePrintString("1", iCgi, bRotate180));
		}
		return sbSetBuf.toString();
	}

	//各ドキュメントのサイズを補正する
	public void correctPaperSize(){
		for(int i=0; i<getDocNum(); i++){
			// Each document's size is re-corrected using its own current border angle.
			float fArg = getPrintDoc(i).DocLayout.getBorderSize().getArg();
			getPrintDoc(i).DocLayout.correctSize(fArg,false);
		}
	}

	public boolean checkAllDocumentOver() {
		int iNum = getDocNum();
		boolean bstat = false;
		// Stops at the first document whose overflow check returns -103 and reports true.
		for (int i = 0; i < iNum && !bstat; i++) {
			PrintDocClass PDoc = getPrintDoc(i);
			int checkPrintDocOver = PDoc.DocLayout.checkPrintDocOver(false, i);
			if (checkPrintDocOver == -103)
				bstat = true;
		}
		return bstat;
	}

	public void refAllColorRenderParam() {
		PrintDocClass PDoc = null;
		// Copies the current document's colour parameters into every other document, so a current
		// document must exist.
		DocColorRenderClass DocColor = getNowPrintDoc().DocColorRender;

		for (int i = 0; i < getDocNum(); i++) {
			if (i != iNowDocIndex) {
				PDoc = getPrintDoc(i);
				PDoc.DocColorRender.setColorParam(DocColor, false);
			}
		}
	}

	public int CorrectDocumentSize(floatSize oldsize, floatSize newsize) {
		int stat = 0;
		int iDocIndexBak = getNowDocIndex();
		float fZoom;

		// The smaller of the two axis ratios is used so the scaled layout fits both dimensions.
		// For example 100x200 resized to 150x250 gives 1.5 and 1.25, so 1.25 is used for every
		// position and zoom.
		if(newsize.fWidth / oldsize.fWidth > newsize.fHeight / oldsize.fHeight){
			fZoom = newsize.fHeight / oldsize.fHeight;
		}else{
			fZoom = newsize.fWidth / oldsize.fWidth;
		}


		for (int i = 0; i < getDocNum(); i++) {

			// The loop moves the current index to each document in turn, so the saved index is
			// restored afterwards; the result is always 0.
			setNowDocIndex(i);
			DocLayoutClass DocLayout = getNowPrintDoc().DocLayout;
			floatPoint pos = new floatPoint(DocLayout.getBorderPos());
			pos.fX *= (float)fZoom;
			pos.fY *= (float)fZoom;
			DocLayout.setBorderPos(pos);

			float z = DocLayout.getDocZoom();
			z *= fZoom;
			DocLayout.setDocZoom(z);
		}
		setNowDocIndex(iDocIndexBak);

		return( stat );

	}


	public floatSize getMinimumPaperSize(){
		int iNum = getDocNum();

		floatSize min = new floatSize();
		// Takes the largest right and bottom edge (position plus size) over all documents' outside
		// boxes, giving the smallest paper that covers them all.
		for (int i = 0; i < iNum; i++) {
			PrintDocClass PDoc = getPrintDoc(i);
			floatSize size = PDoc.DocLayout.getOutSideSize();
			floatPoint pos = new floatPoint(PDoc.DocLayout.getOutSidePos());
			pos.fX += size.fWidth;
			pos.fY += size.fHeight;
			if(min.fWidth < pos.fX){
				min.fWidth = pos.fX;
			}
			if(min.fHeight < pos.fY){
				min.fHeight = pos.fY;
			}
		}
		return( min );
	}


	/**
	* プリンターの用紙サイズと用紙の大きさを確認するメソッド
	*/
	public boolean checkPrinterWidth(){
		// Both sides go through hosei before comparing; true means the paper width or height
		// exceeds the printer maximum.
		if( Def.CommFunc.hosei(PrintPaper.getPaperType().fWidth) > Def.CommFunc.hosei(PrinterTab.getNowMaxWidth()) ||
			Def.CommFunc.hosei(PrintPaper.getPaperType().fHeight) > Def.CommFunc.hosei(PrinterTab.getNowMaxLength())
		  ){
			return(true);
		}
		return( false );
	}
	/**
	 * Converts by dividing by the current unit's ratio; zero skips the division. With a ratio of
	 * 10, 254 becomes 25.4. convUnit does the inverse.
	 */
	public String toUnitConvString(float set_float) {
		float fValue = set_float;
		if (fValue != 0.0f) {
			fValue = fValue / Def.UnitVector.elementAt(getUnitType()).fRatio;
		}
		return (fconv.toString(fValue));
	}
	public String toUnitConvString(float set_float,int index) {
		float fValue = set_float;
		if (fValue != 0.0f){
			// An index past the end of UnitVector falls back to the current unit; a negative index
			// throws from elementAt.
			if(index < Def.UnitVector.size()){
				fValue = fValue / Def.UnitVector.elementAt(index).fRatio;
			}else{
				fValue = fValue / Def.UnitVector.elementAt(getUnitType()).fRatio;
			}
		}
		return (fconv.toString(fValue));
	}
	/**
	 * Computes exactly the same value as the two-argument toUnitConvString.
	 */
	public String toConvString(float set_float,int index) {
		float fValue = set_float;
		if (fValue != 0.0f){
			if(index < Def.UnitVector.size()){
				fValue = fValue / Def.UnitVector.elementAt(index).fRatio;
			}else{
				fValue = fValue / Def.UnitVector.elementAt(getUnitType()).fRatio;
			}
		}
		return (fconv.toString(fValue));
	}

	/**
	 * Multiplies by the current unit's ratio, reversing toUnitConvString, so 25.4 with a ratio of
	 * 10 gives 254.
	 */
	public float convUnit(float f) {
		float fRatio = Def.UnitVector.elementAt(getUnitType()).fRatio;
		return (float)(f * fRatio);
	}

}
