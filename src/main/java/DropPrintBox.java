/*
 * Builds an AWT frame for setting up the print options of drop folders. When EfreetInit reports
 * screen mode, it builds a smaller window instead, for managing colour-adjustment files and
 * sending a reset. The constructor creates, colours and registers the controls. setVisible fills
 * the choice lists through InitDropPrintBox, resets every option, and places each control at a
 * fixed position once the frame is showing. User input reaches action and handleEvent, which
 * validate values into fields such as psize, fPrintScale and trimmingsize and then call
 * setUpdateDisplay to write those fields back into the controls. Colour-adjustment files are
 * listed, read and deleted through CGI requests whose replies are decoded here.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.util.Vector;

/**
 * Fields such as psize, fPrintScale, iCopyNum, iNestingTime, iEdLineNum, bNoEdge and iRoleCutType
 * hold the accepted settings, and setUpdateDisplay rewrites the controls from them. A field
 * changed without a later setUpdateDisplay call is not reflected on screen, and typed text that is
 * never committed through action is overwritten on the next refresh.
 */
public class DropPrintBox extends Frame {

	//----------------------------------------------------------

	PrintLabelClass DropLabelClass;	//----- 印刷ラベルクラス
	
	final int iZoomHosei = 3;

	/**
	 * Read from getInsets in the constructor, after layout in setVisible and on every update call,
	 * so the getInsets accessors report the border of the frame as last laid out or drawn.
	 */
	private Insets WindowInsets;			// ウインドウの内側マージン
	/**
	 * Offscreen buffer, recreated at the frame's current size on every update call so that a
	 * resized frame always gets a buffer of matching size; offG draws into it.
	 */
	private Image offImg;
	private Graphics offG;
	public DefineClass Def;				//----- 定義値クラス
	/**
	 * Counts update calls. When it has reached 10, the next update runs a garbage collection and
	 * sets it back to 0, so collection happens once in every 11 repaints.
	 */
	private int iGCCounter = 0;
	final int iGCMaxCount = 10;
	
	InitialClass EfreetInit;
	
	
	/**
	 * Paper type code. 0 selects RaRolePaper and anything else RaCutPaper, as setPaperTypeState
	 * shows. The value 0 also makes getNowPaperMargin reset the margin.
	 */
	int iRoleCutType;
	/**
	 * Changed only through setNoEdge, and CbNoEdge shows it only after setNoEdgeState.
	 * changeToneNumChoice forces it to false whenever the current correction table does not allow
	 * frameless printing.
	 */
	boolean bNoEdge;					//---- true 端無し
	
	/**
	 * File name handed to the colour edit dialog and the save dialog: null when BuColorEditNew
	 * starts a new file, and the selected file name when BuColorEdit edits one.
	 */
	String sColorRenderFileName;
	
	
	/**
	 * Created in the constructor, so checkModalDialog and handleEvent call isShowing and isButton1
	 * on it without a null check.
	 */
	MessageBox MessageDlg;

	DPShortNameBox ShortNameDlg;

	DPFolderListBox FolderListDlg;

	DPFolderDetailBox FolderDetailDlg;
	
	
	// カラーレンダー用
	DocColorRenderClass DocColorRender;					// ドキュメント毎のカラーレンダー
	DocColorRenderClass DocColorRenderDefault;		// デフォルトのカラーレンダー
	
	/**
	 * Event to hand back when this frame closes. BuEnd and window close post it to its own target
	 * component before hiding the frame. Within this class only the constructor assigns it, to
	 * null.
	 */
	Event eLostEvent;
	/**
	 * These three fields track the text field last typed into (changeField) and the component
	 * under the mouse after typing (eventTarget). Together they let handleEvent post a synthetic
	 * ACTION_EVENT (eActionEditBox) so that leaving a field commits its value as Enter would.
	 */
	Event eActionEditBox=null;
	TextField changeField = null;
	Object eventTarget = null;

	/**
	 * Design size of the content area: 500 by 140 in screen mode and 570 by 625 otherwise. The
	 * layout in setVisible and the bevel boxes drawn in update are computed from iSizeX.
	 */
	int iSizeX;
	int iSizeY;
	/**
	 * Set by resizeDPBox so the frame is enlarged by its insets only once.
	 */
	boolean bSizeSet;

	/**
	 * True until the first setVisible(true), which fills ChRotate from Def.RotateVector on that
	 * one call only.
	 */
	boolean bFirstShow;


	/**
	 * fconv formats floats for display. nvalue parses text and reports failure through noError,
	 * which therefore has to be checked right after the parse it belongs to.
	 */
	floatConvert fconv = new floatConvert();

	NumberValue nvalue = new NumberValue();


	/**
	 * NowPrinterInfo is the printer picked in ChPrinterName. Every dpi, ink, media, margin and
	 * maximum-size lookup goes through it, so it must be set before setPaperSize, setUpdateDisplay
	 * or the choice cascade run; InitDropPrintBox sets it first.
	 */
	PrinterTabClass NowPrinterTab;
	PrinterInfoClass NowPrinterInfo;
	/**
	 * Printable size in millimetres, that is, paper size minus the current margin. The editable
	 * paper-size fields show psize plus the margin, and the read-only labels show psize itself.
	 */
	floatSize psize;					//----- 用紙サイズ
	/**
	 * Name last taken from ChPaperSize. setUpdateDisplay reselects it and falls back to index 0
	 * when it is null.
	 */
	String sPaperName;					//----- 用紙名


	public final int iDefaultPaperNum = 5;		//----- 用紙番号の初期値

	FontMetrics Fm;

	int iNestingTime;
	int iDataCount;

	/**
	 * Status from the last readErrorStatus call; sErrMessage is only initialised to an empty
	 * string.
	 */
	int iErrStatus;
	String sErrMessage;

	/**
	 * fPrintScale is the percentage accepted from EdScale (1 to 10000 there) or restored by
	 * setScale. bScaleMode decides whether EdScale shows that value; it is true for scaling
	 * indexes 2 and 3.
	 */
	float fPrintScale;
	boolean bScaleMode;		//----- true: 倍率入力

	/**
	 * Copy count; input from EdCopyNum is accepted only when it parses and is below 100.
	 */
	int iCopyNum = 1;

	int iEdLineNum = 150;	// 線数の初期値

	float fMaxLength = 0;	// 用紙サイズ変更時の最大値

	/**
	 * Colour-adjustment files reported by the server, each a display name with its file number.
	 * The entries are in the same order as the items of ChColorRenderFile, and callFileDeleteFunc
	 * and showDocColorEditDlg turn a selection back into a file number through that order.
	 */
	Vector<StringInt> vCadList;

	/**
	 * Completion markers handed to sub dialogs, which post them back. All five share ACTION_EVENT
	 * and this frame as target, so handleEvent can only tell them apart by object identity.
	 */
	final Event eDocSelectDlgEnd = new Event(this,Event.ACTION_EVENT,this);
	final Event eDocColorEditEnd = new Event(this,Event.ACTION_EVENT,this);
	final Event eCadSaveDlgEnd = new Event(this,Event.ACTION_EVENT,this);
	final Event eRipResetEvent = new Event(this,Event.ACTION_EVENT,this);
	final Event eDelDlg = new Event(this,Event.ACTION_EVENT,this);

	/**
	 * Logo size used for layout; the constructor substitutes 90 by 22 while the image has not
	 * reported its size.
	 */
	Dimension dimLogoImage;				//----- ロゴの元サイズ
	/**
	 * Trimming rectangle in millimetres: fx1 and fy1 hold the origin, and fx2 and fy2 hold the
	 * width and height, as the getTrimming methods return them.
	 */
	floatRect trimmingsize;

	
	//============================================================

		Label DropFolderTitle;				//----- ドロップ先フォルダ名の頭について

		CommonFileListBox CadSaveDlg;


		Button BuColorEdit;
		Button BuColorEditNew;
		Button BuColorEditDel;
		Button BuInitDSMagic;
	

		Button BuList;
		Button BuMake;

		Button BuEnd;

		ImageCanvas LogoImage;
		Label LaPrinterName;
		Choice ChPrinterName;
		Label LaMaxPaper;
		Label LaMaxPaperValue;
		Label LaPrinterDpi;
		Label LaPrinterDpiUnit;
		Choice ChDpi;
		Label LaInk;
		Choice ChInk;
		Label LaMedia;
		Choice ChMedia;

		Label LaPaperSize;
		Choice ChPaperSize;
		Label LaPaperUnit;
		Choice ChPaperUnit;
		Label LaPaperWidth;
		Label LaPaperHeight;
		Label LaPaperWidthUnit;
		Label LaPaperHeightUnit;
		Label EdPaperWidth;
		Label EdPaperHeight;

		Label LaPrintableSize;
		Label LaRealPaperSize;
		Label LaPaperWidth2;
		Label LaPaperHeight2;
		Label LaPaperWidthUnit2;
		Label LaPaperHeightUnit2;
		TextField EdPaperWidth2;
		TextField EdPaperHeight2;

		CheckboxGroup LayoutPrint;
		Checkbox CbLayoutPrintOn;
		Checkbox CbLayoutPrintOff;
		Checkbox CbPreview;
		
		
		Label LaScaling;
		Choice ChScaling;
		TextField EdScale;
		Label LaScale;
		Label LaScaleUnit;

		Checkbox CbTrimming;
		Label LaTrimWidth;
		TextField EdTrimWidth;
		Label LaTrimHeight;
		TextField EdTrimHeight;
		Label LaTrimOrigin;
		Label LaTrimOffset;
		TextField EdTrimX;
		Label LaTrimXUnit;
		TextField EdTrimY;
		Label LaTrimYUnit;

		Checkbox CbErrorDiffusion;
		CheckboxGroup CbgErrorDiffusion;
		Checkbox CbScreenType;

		Label LaPrintQuality;
		Choice ChPrintQuality;

		Checkbox CbMirrorPrint;
		Checkbox CbFrameLine;
		Checkbox CbFrameMark;	//枠伸ばしの表示

		Checkbox CbNesting;
		Label LaNestingTime;
		Label LaNestingTime2;
		TextField EdNestingTime;

		Choice ChRotate;			//----- 回転

		Label LaCopyNum;
		TextField EdCopyNum;
		Label LaCopyNum2;

		Label LaSmoothing;
		Choice ChSmoothing;
		Choice ChScreenType;
		Choice ChErrorDiffusion;
		Label LaOPIPrint;					//----- OPIプリント
		Choice ChOPIPrint;
		Label LaColorRenderFile;			//----- カラーレンダーファイル選択
		Choice ChColorRenderFile;
		Label LaColorRender;				//----- カラーレンダー
		Choice ChColorRender;

		// サムネール帯
		Checkbox CbThumbNail;
		Checkbox CbDocument;
		Checkbox CbTextPaste;

		Checkbox CbNailUp;
		Checkbox CbNailDown;
		Checkbox CbDocUp;
		Checkbox CbDocDown;
		Checkbox CbTextUp;
		Checkbox CbTextDown;

		Label LaNailPaste;
		
		Checkbox CbOverPrint;
		
		// ネイルへのドキュメント名の貼り付け
		Label LaDocPaste;	
		Label LaPasteDocName;
		Label LaPasteDocName2;
		Button BuPasteDocName;

		// テキスト貼り付け
		Label LaTextPaste;
		Label LaTextForm;

		Checkbox CbTextDate;
		Checkbox CbTextDocName;
		Checkbox CbTextTime;

		TextField EdPasteStr;
		Label LaPasteStr;


		DocListBox DocSelectDlg;
		DocDetailBox DocDetailDlg;
		
		DocColorEditBox DocColorEditDlg;			//----- ドキュメントカラー編集


		Label LaPrintDirection;
		Label LaPrintDirection2;	//----- 印字方向の表示
		CheckboxGroup RaPrintDirectionGroup;
		Checkbox RaUniDirection;
		Checkbox CbNoEdge;
		Checkbox RaBiDirection;

		Label LaToneReproduction;
		CheckboxGroup RaToneReproductionGroup;

		Checkbox RaToneTwo;
		Checkbox RaToneFour;

	
		Choice ChPaperTray;
		Label LaPaperTray;

		Label LaPrintMode;
		Choice ChPrintMode;

		Checkbox CbCropMark;
		Checkbox CbLeftCuttingData;
//------------------------------------------------
	CheckboxGroup PaperGroup;
	Checkbox RaRolePaper;
	Checkbox RaCutPaper;
	Label LaPaperGroupType;		//----- 用紙タイプの表示


	Checkbox CbOneBitTiff;			//----- Tiff_1Bit

		Label LaMiddleResolution;		//----- 弱中間
		Choice ChMiddleResolution;

	Label LaSmoothLevel;	//----- smooth 
	Choice ChSmoothLevel;

	Label LaLineNum;				// 線数
	TextField EdLineNum;			// 線数

	Checkbox CbTOne;
	Checkbox CbTKPrint;				// Ｋプリント

	Label LaUsePlate;				// 使用する版

	Checkbox CbUseCyanPlate;		// 使用版 Cyan
	Checkbox CbUseMagentaPlate;
	Checkbox CbUseYellowPlate;
	Checkbox CbUseBlackPlate;

	// ジョブタイプ
	Label LaJobType;
	Choice ChJobType;

/**
 * Creates every control with its font and colours and adds it to the frame. Apart from the four
 * tray entries, no choice list is filled here; InitDropPrintBox fills them when the frame is
 * shown. The constructor also prepares the default colour render that colour editing starts from.
 */
public DropPrintBox(DefineClass def, Image LogoImg,Image PrnImg,Image RipImg,InitialClass EfreetClass)
{
	super();
	offImg=null;
	Def=def;
	EfreetInit=EfreetClass;

	iNestingTime=1;
    psize=new floatSize();
	DropLabelClass=new PrintLabelClass();  //ラベル認識クラス生成
    vCadList=new Vector<>();		  		   //ＣＡＤファイルリスト生成

	// Absolute positioning: controls stay at their default bounds until setVisible assigns each
	// one with setBounds.
	setLayout(null);
	// Screen mode uses a short window for the colour-file tools only; the full print-settings
	// window is 570 by 625.
	if(EfreetInit.getIsScreen()){
		iSizeX=500;iSizeY=140;
	}
	else{
		iSizeX=570;iSizeY=625;
	}
	setSize(iSizeX,iSizeY);

	setFont(new Font(Def.DefFont.sFontName,Font.PLAIN,12));
	setBackground(Def.DefFont.BackGround);
	setForeground(Color.black);

	/* 内部ウィンドウのデータを初期化 */
	FolderListDlg=null;
	FolderDetailDlg=null;
	ShortNameDlg=null;
	NowPrinterInfo=null;
	NowPrinterTab=new PrinterTabClass(EfreetClass, null);
    DocSelectDlg=null;
    eLostEvent=null;
    bSizeSet=false;
    bFirstShow=true;
    iDataCount=0;
    iErrStatus=0;
    sErrMessage="";
    iCopyNum=1;
    iEdLineNum=150;

    trimmingsize=new floatRect();
   LogoImage=new ImageCanvas(LogoImg,Def.DefFont,false);
    add(LogoImage);
    // Image.getWidth and getHeight return -1 while the image is still loading, and the two checks
    // below replace such values with a default size.
    dimLogoImage=new Dimension(LogoImg.getWidth(this),LogoImg.getHeight(this));
    if(dimLogoImage.width<0) dimLogoImage.width=90;	// 画像サイズが未確定の場合は既定のサイズとする
    if(dimLogoImage.height<0) dimLogoImage.height=22;
				/* メインタイトルフォルダ設定とボタン   */

	DropFolderTitle=new Label("ドロップフォルダ設定");    // ドロップフォルダ設定
	DropFolderTitle.setFont(new Font(Def.DefFont.sFontName,Font.BOLD,12+2));
	add(DropFolderTitle);

    BuList=new Button("フォルダ一覧");			   // フォルダ一覧ボタン

	BuMake=new Button("フォルダ作成");			   // フォルダ作成ボタン

	BuEnd=new Button("終了");				           // 終了ボタン

	add(BuList);
	add(BuMake);
	add(BuEnd);

	/*   プリント全般の設定部  */

    LaPrinterName=new Label("プリンタ");                     // プリンタ名

  ChPrinterName=new Choice();                    // プリンタ名リスト

	add(LaPrinterName);
	add(ChPrinterName);

	LaPrinterDpi=new Label("解像度 ");                  // プリンタ解像度

ChDpi=new Choice();                     // プリンタ解像度
	LaPrinterDpiUnit=new Label("dpi");              // プリンタ解像度単位
	add(ChDpi);
	add(LaPrinterDpi);
	add(LaPrinterDpiUnit);

	CbNoEdge=new Checkbox("四辺フチなし");
	add(CbNoEdge);
	LaPrintDirection  = new Label("印刷方向");
	LaPrintDirection2 = new Label("プリンタの設定で印刷する");
	// Uni-direction starts selected. setPrintOptionFlag may later clear both buttons, which a
	// CheckboxGroup allows.
	RaPrintDirectionGroup=new CheckboxGroup();
    RaUniDirection   =new Checkbox("単方向",RaPrintDirectionGroup,true);
    RaBiDirection    =new Checkbox("双方向",RaPrintDirectionGroup,false);
	LaToneReproduction=new Label("多階調処理");

    RaToneReproductionGroup=new CheckboxGroup();
    // RaToneTwo maps to tone code 1 and RaToneFour to code 2 in getToneReproduction and
    // setToneReproduction.
    RaToneTwo        =new Checkbox("切",RaToneReproductionGroup,true);
    RaToneFour       =new Checkbox("入",RaToneReproductionGroup,false);

	add(LaPrintDirection);
	add(LaPrintDirection2);
	add(RaUniDirection);
	add(RaBiDirection);
    add(LaToneReproduction);
	add(RaToneTwo);
	add(RaToneFour);
	CbNoEdge.setBackground(Def.DefFont.BackGround);
		CbNoEdge.setForeground(Def.DefFont.BuFore);
	RaUniDirection.setBackground(Def.DefFont.BackGround);
		RaUniDirection.setForeground(Def.DefFont.BuFore);
	RaBiDirection.setBackground(Def.DefFont.BackGround);
		RaBiDirection.setForeground(Def.DefFont.BuFore);
	RaToneTwo.setBackground(Def.DefFont.BackGround);
		RaToneTwo.setForeground(Def.DefFont.BuFore);
	RaToneFour.setBackground(Def.DefFont.BackGround);
		RaToneFour.setForeground(Def.DefFont.BuFore);




	LaInk=new Label("インク");             // インクタイプラベル

   ChInk=new Choice();            // インクタイプリスト

	LaMedia=new Label("メディア");          // メディア種類

    ChMedia=new Choice();          // メディア種類リスト

	add(LaInk);
	add(ChInk);
	add(LaMedia);
	add(ChMedia);

    LaPaperTray=new Label("用紙トレイ");          // カセット選択
   ChPaperTray=new Choice();          // カセットリスト

   ChPaperTray.setBackground(Def.DefFont.ChBack);
   ChPaperTray.setForeground(Def.DefFont.ChFore);

    add(LaPaperTray);
    add(ChPaperTray);
    // The four tray entries give indexes 0 to 3, which is why setPrintOptionFlag resets a decoded
    // tray index of 4 or more to 0.
    ChPaperTray.add("自動");
    ChPaperTray.add("手差し");
    ChPaperTray.add("カセット1");
    ChPaperTray.add("カセット2");
    ChPaperTray.select(0);


    LaMaxPaper=new Label("最大用紙サイズ");                // 最大用紙サイズラベル
    LaMaxPaperValue=new Label();
    add(LaMaxPaper);
    add(LaMaxPaperValue);


    LaPaperSize=new Label("用紙サイズ名");             // 用紙サイズ名ラベル
 ChPaperSize=new Choice();          // 用紙サイズ名リスト

	add(LaPaperSize);
	add(ChPaperSize);

    LaPaperUnit=new Label("単位");             // 単位ラベル
 ChPaperUnit=new Choice();          // 単位リスト

	add(LaPaperUnit);
	add(ChPaperUnit);

    LaPaperWidth=new Label("幅");           // 用紙サイズ"幅"
    LaPaperHeight=new Label("高さ");         // 用紙サイズ"高さ"
    LaPaperWidthUnit=new Label("");			// 単位
    LaPaperHeightUnit=new Label("");                        // 単位

    add(LaPaperWidth);
    add(LaPaperHeight);
    add(LaPaperWidthUnit);
    add(LaPaperHeightUnit);

    EdPaperWidth=new Label();         // 用紙サイズ表示
    EdPaperHeight=new Label();        // 用紙サイズ表示

    add(EdPaperWidth);
    add(EdPaperHeight);


    LaPaperWidth2=new Label("幅");           // 用紙サイズ"幅"
    LaPaperHeight2=new Label("高さ");         // 用紙サイズ"高さ"
    LaPaperWidthUnit2=new Label("");			// 単位
    LaPaperHeightUnit2=new Label("");                        // 単位

    add(LaPaperWidth2);
    add(LaPaperHeight2);
    add(LaPaperWidthUnit2);
    add(LaPaperHeightUnit2);


    EdPaperWidth2=new TextField();         // 用紙サイズテキスト
    EdPaperHeight2=new TextField();        // 用紙サイズテキスト

    add(EdPaperWidth2);
    add(EdPaperHeight2);


    LaRealPaperSize=new Label("用紙サイズ");      // 用紙サイズラベル
	LaPrintableSize=new Label("印刷可能サイズ");      // 印刷可能サイズラベル

	add(LaRealPaperSize);
	add(LaPrintableSize);

    LaPaperGroupType=new Label("用紙種類");         // 用紙種類ラベル
	    PaperGroup=new CheckboxGroup();
    // Neither paper-type button starts selected; setPaperSize notices that both are off and picks
    // one from the printer's capabilities.
    RaRolePaper=new Checkbox("ロール紙",PaperGroup,false);
    RaCutPaper=new Checkbox("カット紙",PaperGroup,false);

	add(LaPaperGroupType);
	add(RaRolePaper);
	add(RaCutPaper);

	RaRolePaper.setBackground(Def.DefFont.BackGround);
		RaRolePaper.setForeground(Def.DefFont.BuFore);
	RaCutPaper.setBackground(Def.DefFont.BackGround);
		RaCutPaper.setForeground(Def.DefFont.BuFore);




    LayoutPrint=new CheckboxGroup();
        // Print output is the default mode. In action these two buttons switch between
        // layoutComponent and printComponent.
        CbLayoutPrintOn=new Checkbox("レイアウト設定",LayoutPrint,false);     // レイアウト設定
       CbLayoutPrintOff=new Checkbox("印刷出力",LayoutPrint,true);    // 印刷出力

    		CbLayoutPrintOn.setFont(new Font(Def.DefFont.sFontName,Font.PLAIN,12+1));
    		CbLayoutPrintOff.setFont(new Font(Def.DefFont.sFontName,Font.PLAIN,12+1));

	CbPreview=new Checkbox("プレビューを作成");      // プレビューを作成

	LaScaling=new Label("スケーリング");                 // スケール
	LaScaleUnit=new Label("％");                             // スケール単位
	LaScale=new Label("スケール");                             // スケール値
	ChScaling=new Choice();                // スケールリスト
	EdScale=new TextField();                   // スケールテキスト

	add(LaScaling);
	add(LaScaleUnit);
	add(LaScale);
	add(EdScale);
	add(ChScaling);

	EdScale.setBackground(Def.DefFont.ChBack);
		EdScale.setForeground(Def.DefFont.BuFore);


	CbgErrorDiffusion    = new CheckboxGroup();
	// Error diffusion and halftone screen share one group, so at most one method is on. action and
	// printComponent enable only the choice list that belongs to the selected method.
	CbErrorDiffusion  = new Checkbox("誤差拡散方式",CbgErrorDiffusion,true);       // 誤差拡散方式
    ChErrorDiffusion  = new Choice();                // 誤差拡散標準選択リスト
    CbScreenType   = new Checkbox("ハーフトーンスクリーン方式",CbgErrorDiffusion,false);       // ハーフトーンスクリーン方式
    	CbScreenType.setFont(new Font(Def.DefFont.sFontName,Font.PLAIN,12-1));
    ChScreenType  = new Choice();          // ハーフトーンスクリーンリスト


    add(CbErrorDiffusion);
    add(ChScreenType);
    add(CbScreenType);
    add(CbErrorDiffusion);
	add(ChErrorDiffusion);


    LaPrintQuality=new Label("印刷方法");       // 印刷方法
	ChPrintQuality=new Choice();       // 印刷方法リスト

	add(LaPrintQuality);
	add(ChPrintQuality);

	LaColorRender=new Label("色調整方法");         // カラー調整ラベル
	ChColorRender=new Choice();        // カラー調整リスト

    LaColorRenderFile=new Label("色調整ファイル");               // カラー調整ファイル選択
    ChColorRenderFile=new Choice();                      // カラー調整ファイルリスト

	add(LaColorRender);
	add(ChColorRender);
	add(LaColorRenderFile);
	add(ChColorRenderFile);


	CbOverPrint=new Checkbox("オーバープリントする");     // オーバープリント
	ChRotate=new Choice(); 			   // 回転選択

    CbMirrorPrint=new Checkbox("ミラー印刷する"); // ミラー印刷
	CbFrameLine=new Checkbox("枠を付ける");     // 枠付け
	CbFrameMark=new Checkbox("トンボを付ける");     // トンボ付け
	add(CbMirrorPrint);
	add(CbFrameLine);
	add(CbFrameMark);
	add(CbOverPrint);
	CbNesting=new Checkbox("ネスティングする");         // ネスティング処理
	add(CbNesting);
	add(ChRotate);
    LaSmoothing=new Label("補間方式");         // 補間方式ラベル
	ChSmoothing=new Choice();    // 補間方式選択
    add(LaSmoothing);
	add(ChSmoothing);
	LaOPIPrint= new Label("OPI印刷");         // OPI印刷ラベル
    ChOPIPrint= new Choice();          // OPI印刷選択リスト
    add(LaOPIPrint);
	add(ChOPIPrint);




    BuColorEditNew=new Button("新規");      // 新規作成
    add(BuColorEditNew);
   BuColorEditNew.setBackground(Def.DefFont.BuBack);
 	    BuColorEditNew.setForeground(Def.DefFont.BuFore);
 	    // The delete and reset buttons are created and coloured here but added to the frame only
 	    // in screen mode, from setVisible.
 	    BuColorEditDel=new Button("削除");     // 削除
	BuColorEditDel.setBackground(Def.DefFont.BuBack);
 	    BuColorEditDel.setForeground(Def.DefFont.BuFore);
 	    BuInitDSMagic=new Button("初期化");
	BuInitDSMagic.setBackground(Def.DefFont.BuBack);
 	 	BuInitDSMagic.setForeground(Def.DefFont.BuFore);
    BuColorEdit=new Button("編集");		   // 編集
    add(BuColorEdit);
   BuColorEdit.setBackground(Def.DefFont.BuBack);
 	    BuColorEdit.setForeground(Def.DefFont.BuFore);


	BuList.setBackground(Def.DefFont.BuBack);
	    BuList.setForeground(Def.DefFont.BuFore);
	BuMake.setBackground(Def.DefFont.BuBack);
	    BuMake.setForeground(Def.DefFont.BuFore);
	BuEnd.setBackground(Def.DefFont.BuBack);
	    BuEnd.setForeground(Def.DefFont.BuFore);
    ChPrinterName.setBackground(Def.DefFont.ChBack);
        ChPrinterName.setForeground(Def.DefFont.ChFore);
	ChDpi.setBackground(Def.DefFont.ChBack);
        ChDpi.setForeground(Def.DefFont.ChFore);
	ChInk.setBackground(Def.DefFont.ChBack);
    	ChInk.setForeground(Def.DefFont.ChFore);
    ChMedia.setBackground(Def.DefFont.ChBack);
        ChMedia.setForeground(Def.DefFont.ChFore);
	ChPaperSize.setBackground(Def.DefFont.ChBack);
    	ChPaperSize.setForeground(Def.DefFont.ChFore);
	ChPaperUnit.setBackground(Def.DefFont.ChBack);
    	ChPaperUnit.setForeground(Def.DefFont.ChFore);
    ChScaling.setBackground(Def.DefFont.ChBack);
    	ChScaling.setForeground(Def.DefFont.ChFore);
    ChPrintQuality.setBackground(Def.DefFont.ChBack);
    	ChPrintQuality.setForeground(Def.DefFont.ChFore);
   ChSmoothing.setBackground(Def.DefFont.ChBack);
    	ChSmoothing.setForeground(Def.DefFont.ChFore);
	ChScreenType.setBackground(Def.DefFont.ChBack);
    	ChScreenType.setForeground(Def.DefFont.ChFore);
	ChErrorDiffusion.setBackground(Def.DefFont.ChBack);
    	ChErrorDiffusion.setForeground(Def.DefFont.ChFore);
	ChOPIPrint.setBackground(Def.DefFont.ChBack);
     	ChOPIPrint.setForeground(Def.DefFont.ChFore);

	CbOverPrint.setBackground(Def.DefFont.BackGround);
     	CbOverPrint.setForeground(Def.DefFont.BuFore);
	CbLayoutPrintOn.setBackground(Def.DefFont.BackGround);
    	CbLayoutPrintOn.setForeground(Def.DefFont.BuFore);
    CbLayoutPrintOff.setBackground(Def.DefFont.BackGround);
		CbLayoutPrintOff.setForeground(Def.DefFont.BuFore);
	CbPreview.setBackground(Def.DefFont.BackGround);
   	    CbPreview.setForeground(Def.DefFont.BuFore);
	CbErrorDiffusion.setBackground(Def.DefFont.BackGround);
    	CbErrorDiffusion.setForeground(Def.DefFont.BuFore);
	CbScreenType.setBackground(Def.DefFont.BackGround);
    	CbScreenType.setForeground(Def.DefFont.BuFore);
	ChColorRender.setBackground(Def.DefFont.ChBack);
    	ChColorRender.setForeground(Def.DefFont.ChFore);
	ChColorRenderFile.setBackground(Def.DefFont.ChBack);
    	ChColorRenderFile.setForeground(Def.DefFont.ChFore);
	CbMirrorPrint.setBackground(Def.DefFont.BackGround);
		CbMirrorPrint.setForeground(Def.DefFont.BuFore);
	CbFrameLine.setBackground(Def.DefFont.BackGround);
		CbFrameLine.setForeground(Def.DefFont.BuFore);
	CbFrameMark.setBackground(Def.DefFont.BackGround);
	    CbFrameMark.setForeground(Def.DefFont.BuFore);
	CbNesting.setBackground(Def.DefFont.BackGround);
    	CbNesting.setForeground(Def.DefFont.BuFore);
    ChRotate.setBackground(Def.DefFont.ChBack);
   	 	ChRotate.setForeground(Def.DefFont.BuFore);

    /* 標準メッセージダイアログボックス情報を生成する */
	MessageDlg =new MessageBox(this,Def);

    LaPrintMode=new Label("ジョブタイプ");               // ジョブタイプラベル
    ChPrintMode=new Choice();          // ジョブタイプ選択リスト
    // changeDpiChoice shows these print-mode, crop-mark and cutting-data controls only when
    // NowPrinterInfo passes its cutting-printer check.
    CbLeftCuttingData=new Checkbox("カッティングデータを残す");      // カッティングデータを残す
    CbCropMark=new Checkbox("クロップマークを印刷");          // クロップマークを印刷

	ChPrintMode.setBackground(Def.DefFont.ChBack);
			ChPrintMode.setForeground(Def.DefFont.ChFore);
	   	    CbCropMark.setBackground(Def.DefFont.BackGround);
	   	    CbCropMark.setForeground(Def.DefFont.BuFore);
	   	   CbLeftCuttingData.setBackground(Def.DefFont.BackGround);
	   	   CbLeftCuttingData.setForeground(Def.DefFont.BuFore);

    CbThumbNail=new Checkbox("サムネイルの貼付");       // サムネイル
    CbDocument=new Checkbox("ドキュメントの貼付");         // ドキュメント
    CbTextPaste=new Checkbox("テキストの貼付");       // テキスト
	CbNailUp=new Checkbox("上");                 // サムネイル貼り付け上
	CbNailDown=new Checkbox("下");             // サムネイル貼り付け下
	CbDocUp=new Checkbox("上");                  // ドキュメント貼り付け上
	CbDocDown=new Checkbox("下");              // ドキュメント貼り付け下
	CbTextUp=new Checkbox("上");                 // 文字貼り付け上
	CbTextDown=new Checkbox("下");             // 文字貼り付け下

	LaNailPaste=new Label("貼付位置");           // サムネイル貼り付け位置ラベル
	LaDocPaste=new Label("貼付位置");            // ドキュメント貼り付け位置ラベル
	LaTextPaste=new Label("貼付位置");           // テキスト貼り付け位置ラベル
    LaPasteDocName=new Label("貼付ドキュメント名");    // 貼り付けドキュメント名ラベル
	LaPasteDocName2=new Label("");                          // 貼り付けドキュメント名ラベル
    BuPasteDocName=new Button("開く");           // 貼り付けドキュメント名開くボタン
    LaTextForm=new Label("定型テキスト");            // 定型テキストラベル
    CbTextDate    =new Checkbox("日付");             // 定型テキスト"日付"ボタン
    CbTextDocName =new Checkbox("ドキュメント名");          // 定型テキスト"ドキュメント名"ボタン
    CbTextTime   =new Checkbox("時間");             // 定型テキスト"時間"ボタン
    LaPasteStr=new Label("貼付文字列");         // 貼り付け文字列ラベル
    EdPasteStr=new TextField(16);                        // 貼り付け文字列

    LaCopyNum=new Label("印刷枚数");                  // 印刷枚数
    LaCopyNum2 =new Label("枚");                  // 印刷枚数単位
 	EdCopyNum=new TextField(16);                 // 印刷枚数
    LaNestingTime=new Label("ネスティングのタイムアウト");          // ネスティング時間
    LaNestingTime2 =new Label("分");          // ネスティング時間単位

 	EdNestingTime=new TextField(16);                 // ネスティング時間

	add(LaPrintMode);
	add(ChPrintMode);

	add(CbLeftCuttingData);
	add(CbCropMark);


	add(LaNestingTime);
    add(LaNestingTime2);
    add(EdNestingTime);
    add(LaCopyNum);
    add(LaCopyNum2);
	add(EdCopyNum);

	add(CbTextPaste);
	add(CbTextUp);
	add(CbTextDown);

	add(LaNailPaste);
	add(LaDocPaste);
	add(LaTextPaste);

	add(CbTextDate);
	add(CbTextDocName);
	add(CbTextTime);
	add(EdPasteStr);

	add(CbDocument);
	add(CbDocUp);
	add(CbDocDown);
	add(BuPasteDocName);
	add(LaPasteDocName);
    add(LaPasteDocName2);


    // The 1-bit TIFF option starts off, while all four plates and black-only output start on;
    // setVisible applies the same states on every show.
    CbOneBitTiff= new Checkbox("1Bit TIFF入力対応",false);			 // 1Bit TIFF入力対応
    LaMiddleResolution= new Label("中間解像度");                      // 中間解像度ラベル
    LaLineNum= new Label("線数");                                // 線数ラベル
    LaSmoothLevel= new Label("平滑化レベル",Label.CENTER);			               // 平滑化レベルラベル
    LaUsePlate= new Label("入力版設定",Label.CENTER);			           // 入力版設定ラベル
    LaJobType= new Label("ジョブタイプ",Label.CENTER);			               // ジョブタイプ選択ラベル
    CbTOne= new Checkbox("各版ごと出力",false);                 // 各版ごと出力
    CbTKPrint= new Checkbox("墨単色出力",true);                 // 墨単色出力
	CbUseCyanPlate=new Checkbox("Ｃ",true);
	CbUseMagentaPlate=new Checkbox("Ｍ",true);
	CbUseYellowPlate=new Checkbox("Ｙ",true);
	CbUseBlackPlate=new Checkbox("Ｋ",true);
    EdLineNum=new TextField(4);              // 線数編集
    ChMiddleResolution=new Choice();                   // 中間解像度リスト
    ChSmoothLevel=new Choice();                         // 平滑化選択リスト
    ChJobType=new Choice();                             // ジョブタイプ選択リスト

    add(CbOneBitTiff);
    add(LaMiddleResolution);
    add(LaSmoothLevel);
    add(LaLineNum);
    add(LaUsePlate);
    add(LaJobType);
    add(CbTOne);
    add(CbTKPrint);
    add(CbUseCyanPlate);
    add(CbUseMagentaPlate);
	add(CbUseYellowPlate);
	add(CbUseBlackPlate);
    add(EdLineNum);
    add(ChMiddleResolution);
    add(ChSmoothLevel);
    add(ChJobType);

    CbTrimming= new Checkbox("トリミングする");                 //　トリミングボタン
    LaTrimWidth= new Label("幅");                 // トリミング用サイズラベル
    LaTrimHeight= new Label("高さ");               // トリミング用サイズラベル
    LaTrimXUnit= new Label("");                 // トリミング用サイズラベル
    LaTrimYUnit= new Label("");                 // トリミング用サイズラベル
    LaTrimOffset= new Label(",");                    // トリミング用座標ラベル
    LaTrimOrigin= new Label("原点");                 // トリミング用座標ラベル
    EdTrimWidth= new TextField("");				     // トリミング用サイズテキスト
    EdTrimHeight= new TextField("");		     // トリミング用サイズテキスト
    EdTrimX= new TextField("");		     // トリミング用座標テキスト
    EdTrimY= new TextField("");		     // トリミング用座標テキスト

    add(LaTrimXUnit);
    add(LaTrimYUnit);
    add(LaTrimOrigin);
    add(CbTrimming);
    add(LaTrimWidth);
    add(EdTrimWidth);
    add(LaTrimHeight);
    add(EdTrimHeight);
    add(LaTrimOffset);
    add(EdTrimX);
    add(EdTrimY);
	EdTrimY.setBackground(Def.DefFont.ChBack);
		EdTrimY.setForeground(Def.DefFont.BuFore);

	EdTrimX.setBackground(Def.DefFont.ChBack);
		EdTrimX.setForeground(Def.DefFont.BuFore);

	EdTrimHeight.setBackground(Def.DefFont.ChBack);
		EdTrimHeight.setForeground(Def.DefFont.BuFore);

	EdTrimWidth.setBackground(Def.DefFont.ChBack);
		EdTrimWidth.setForeground(Def.DefFont.BuFore);

	CbTrimming.setBackground(Def.DefFont.BackGround);
		CbTrimming.setForeground(Def.DefFont.BuFore);

    ChJobType.setBackground(Def.DefFont.ChBack);
        ChJobType.setForeground(Def.DefFont.ChFore);
	ChSmoothLevel.setBackground(Def.DefFont.ChBack);
    	ChSmoothLevel.setForeground(Def.DefFont.ChFore);
	ChMiddleResolution.setBackground(Def.DefFont.ChBack);
		ChMiddleResolution.setForeground(Def.DefFont.ChFore);
	EdLineNum.setBackground(Def.DefFont.ChBack);
	    EdLineNum.setForeground(Def.DefFont.BuFore);
	CbUseCyanPlate.setBackground(Def.DefFont.BackGround);
		CbUseCyanPlate.setForeground(Def.DefFont.BuFore);
	CbUseMagentaPlate.setBackground(Def.DefFont.BackGround);
		CbUseMagentaPlate.setForeground(Def.DefFont.BuFore);
	CbUseYellowPlate.setBackground(Def.DefFont.BackGround);
		CbUseYellowPlate.setForeground(Def.DefFont.BuFore);
	CbUseBlackPlate.setBackground(Def.DefFont.BackGround);
		CbUseBlackPlate.setForeground(Def.DefFont.BuFore);
	CbOneBitTiff.setBackground(Def.DefFont.BackGround);
		CbOneBitTiff.setForeground(Def.DefFont.BuFore);
	CbThumbNail.setBackground(Def.DefFont.BackGround);
	    CbThumbNail.setForeground(Def.DefFont.BuFore);
	CbDocument.setBackground(Def.DefFont.BackGround);
	    CbDocument.setForeground(Def.DefFont.BuFore);
	CbTextPaste.setBackground(Def.DefFont.BackGround);
	    CbTextPaste.setForeground(Def.DefFont.BuFore);
	CbNailUp.setBackground(Def.DefFont.BackGround);
	    CbNailUp.setForeground(Def.DefFont.BuFore);
	CbNailDown.setBackground(Def.DefFont.BackGround);
	    CbNailDown.setForeground(Def.DefFont.BuFore);
	CbDocUp.setBackground(Def.DefFont.BackGround);
		CbDocUp.setForeground(Def.DefFont.BuFore);
	CbDocDown.setBackground(Def.DefFont.BackGround);
		CbDocDown.setForeground(Def.DefFont.BuFore);
    CbTextUp.setBackground(Def.DefFont.BackGround);
        CbTextUp.setForeground(Def.DefFont.BuFore);
    CbTextDown.setBackground(Def.DefFont.BackGround);
        CbTextDown.setForeground(Def.DefFont.BuFore);
    CbTextDate.setBackground(Def.DefFont.BackGround);
        CbTextDate.setForeground(Def.DefFont.BuFore);
    CbTextDocName.setBackground(Def.DefFont.BackGround);
        CbTextDocName.setForeground(Def.DefFont.BuFore);
    CbTextTime.setBackground(Def.DefFont.BackGround);
        CbTextTime.setForeground(Def.DefFont.BuFore);
	EdPasteStr.setBackground(Def.DefFont.ChBack);
	    EdPasteStr.setForeground(Def.DefFont.BuFore);
	EdCopyNum.setBackground(Def.DefFont.ChBack);
	    EdCopyNum.setForeground(Def.DefFont.BuFore);
	EdNestingTime.setBackground(Def.DefFont.ChBack);
	    EdNestingTime.setForeground(Def.DefFont.BuFore);
	BuPasteDocName.setBackground(Def.DefFont.BuBack);
	    BuPasteDocName.setForeground(Def.DefFont.BuFore);


    // Insets may not yet reflect the final window border before the frame is displayed, so
    // setVisible and update read them again.
    WindowInsets=getInsets();
    DocColorRenderDefault=null;
    // DocColorRender is the working render that the colour edit dialog and the save dialog
    // receive. Like the default render, it is built from the first printer's info.
    DocColorRender=new DocColorRenderClass(EfreetInit.getPrinterInfo(0),EfreetInit);
    // The stored default ID is loaded through readCADFile unless it equals 99999998. If the load
    // is skipped or fails, the block below builds an initialised default instead.
    if(EfreetInit.getDocColorDefaultID()!=99999998){
        DocColorRenderDefault=readCADFile(EfreetInit.getDocColorDefaultID()); // デフォルトのカラー調整設定を読み込む
        if(DocColorRenderDefault!=null) DocColorRenderDefault.EfreetInit=EfreetInit;
    }
    // 未設定の場合は初期設定を生成する
    if(DocColorRenderDefault==null)    {
         DocColorRenderDefault=new DocColorRenderClass(EfreetInit.getPrinterInfo(0),EfreetInit);
         DocColorRenderDefault.setInitialize(EfreetInit);
    }
    // 画面出力時は色段階のみ使用する
    if(EfreetInit.getIsScreen()){
            // In screen mode the default keeps only colour-step adjustment enabled.
            // showDocColorEditDlg applies the same switches to each file it loads, so edits in
            // that mode start from matching settings.
            DocColorRenderDefault.setUseBks(false);
          	DocColorRenderDefault.setUseBls(false);
            DocColorRenderDefault.setUseCal(false);
            DocColorRenderDefault.setUseColorConversion(false);
            DocColorRenderDefault.setUseColorStep(true);
            DocColorRenderDefault.setUseColorTone(false);
          	DocColorRenderDefault.setUseInkLimitation(false);
        }

}

	/**
	 * Returns true when no colour edit dialog exists or it is hidden. Window close checks this so
	 * that the frame is not hidden while that dialog is still open.
	 */
	public boolean isActiveDocColorEditDlg() {
		if (DocColorEditDlg == null) {
			return true;												//----- 今使われていないので True
		} else {
			if (!DocColorEditDlg.isVisible()) {			//----- 今使われていないので True
				return true;
			} else {
				return false;
			}
		}
	}

    // 表示更新
    public void showDocSelectDlg(int iSelectNo) {

        // Each sub dialog is created on first use and reused afterwards. The document list is
        // always shown with mode 5 and reports back through eDocSelectDlgEnd, which handleEvent
        // uses to copy the chosen document into the label settings.
        if (DocSelectDlg == null) {
            DocSelectDlg = new DocListBox(this, Def);
            DocSelectDlg.setResizable(true);
        }

        DocSelectDlg.show(eDocSelectDlgEnd, 5);
        DocSelectDlg.repaint();
    }

    // 表示更新
    public void showDocDetailDlg(int DlgMode, Event eDocSelectDlgEnd) {

        // The caller's completion event is passed through, so the caller decides what happens when
        // the detail dialog closes.
        if (DocDetailDlg == null) {
            DocDetailDlg = new DocDetailBox(this, Def);
            DocDetailDlg.setResizable(true);
        }

        DocDetailDlg.show(DlgMode, eDocSelectDlgEnd);
        DocDetailDlg.repaint();
    }

    // 表示更新
    public void showFolderListDlg(int iSelectNo) {

        // The caller supplies the mode number: BuList passes 52 and BuMake passes 51. No
        // completion event is given to the folder list.
        if (FolderListDlg == null) {
            FolderListDlg = new DPFolderListBox(this, Def);
            FolderListDlg.setResizable(true);
        }

        FolderListDlg.show(null, iSelectNo);
        FolderListDlg.repaint();
    }

    // 表示更新
    public void showFolderDetailDlg(int DlgMode, Event eDocSelectDlgEnd,
            String sTitle) {

        // The title is set again on every call because a reused dialog would otherwise keep the
        // title built for the first folder shown. setResize runs after show.
        if (FolderDetailDlg == null) {

            FolderDetailDlg = new DPFolderDetailBox(this,
                    "\u30c9\u30ed\u30c3\u30d7\u30d5\u30a9\u30eb\u30c0\u8a73\u7d30" + " " + sTitle, Def);
            FolderDetailDlg.setResizable(false);
        }

        FolderDetailDlg.setTitle("\u30c9\u30ed\u30c3\u30d7\u30d5\u30a9\u30eb\u30c0\u8a73\u7d30" + " "
                + sTitle);
        FolderDetailDlg.show(DlgMode, eDocSelectDlgEnd);
        FolderDetailDlg.setResize();
        FolderDetailDlg.repaint();
    }

    // メッセージボックス表示
    public void showMessageBox(String sMessage, String sTitle) {

        // One-button form. The same MessageDlg serves every message in this frame, so
        // checkModalDialog sees any message that is open.
        if (MessageDlg == null) {
            MessageDlg = new MessageBox(this, Def);
            MessageDlg.setResizable(false);
        }

        MessageDlg.show(sMessage, sTitle, true);
        MessageDlg.repaint();
    }

    // メッセージボックス表示
    public void showMessageBox(String sMessage, String sYes, String sNo,
            Event eEvent, String sTitle) {

        // Two-button form. eEvent is posted back when a button is pressed, and handleEvent then
        // asks MessageDlg through isButton1 or isButton2 which button it was.
        if (MessageDlg == null) {
            MessageDlg = new MessageBox(this, Def);
            MessageDlg.setResizable(false);
        }

        MessageDlg.show(sMessage, sYes, sNo, eEvent, sTitle);
        MessageDlg.repaint();
    }

    // 表示更新
    public void showShortNameDlg(String sFolderName, Event eDocSelectDlgEnd) {

        // FolderListDlg is handed to the short-name dialog together with the folder name and
        // event. It may still be null if the folder list was never opened.
        if (ShortNameDlg == null) {
            ShortNameDlg = new DPShortNameBox(this, Def);
            ShortNameDlg.setResizable(false);
        }

        ShortNameDlg.show(sFolderName, eDocSelectDlgEnd, FolderListDlg);
        ShortNameDlg.setResize();
        ShortNameDlg.repaint();
    }

    // OKﾎﾞﾀﾝ処理
    public void ShortNameDlgsetOK(boolean isOK) {

        // These forwarders do nothing before the short-name dialog exists. In that case the
        // getters return an empty name and false.
        if (ShortNameDlg != null) {
            ShortNameDlg.setOK(isOK);
        }
    }

    public String ShortNameDlggetShortName() {

        if (ShortNameDlg != null) {
            return ShortNameDlg.getShortName();
        }

        return "";
    }

    // OKﾎﾞﾀﾝ処理
    public boolean ShortNameDlgisOK() {

        if (ShortNameDlg != null) {
            return ShortNameDlg.isOK();
        }

        return false;
    }

	/**
	 * Showing runs a fixed sequence: fill the lists, hide print-only controls in screen mode,
	 * reset every option, reload colour files, enable controls for print mode, refresh from the
	 * fields, display the frame, then lay out. Layout comes after super.setVisible(true) because
	 * it adds the frame insets, which are known once the frame is displayed. Hiding only calls the
	 * superclass.
	 */
	public synchronized void setVisible(boolean VisibleFlag)
	{
		if(VisibleFlag == true){
			// The rotation entries come from Def and are filled once; later shows keep the list
			// and only reselect index 0.
			if(bFirstShow == true){
				bFirstShow = false;
				ChRotate.removeAll();
				for(int i = 0; i < Def.RotateVector.size(); i++){
					ChRotate.add((String)Def.RotateVector.elementAt(i));
				}
			}
/***** initialize value *****/
			InitDropPrintBox();
/***** display or non display for screen mode *****/
			if(EfreetInit.getIsScreen() == true){
				// Screen mode hides the print-setting controls. The colour-file controls, the
				// logo, the titles and the end button stay visible.
				LaUsePlate.setVisible(false);
				CbUseCyanPlate.setVisible(false);
				CbUseMagentaPlate.setVisible(false);
				CbUseBlackPlate.setVisible(false);
				CbUseYellowPlate.setVisible(false);
				LaJobType.setVisible(false);
				ChJobType.setVisible(false);
				CbTKPrint.setVisible(false);
				CbTOne.setVisible(false);
				EdLineNum.setVisible(false);
				LaLineNum.setVisible(false);
				ChSmoothLevel.setVisible(false);
				LaSmoothLevel.setVisible(false);
				ChMiddleResolution.setVisible(false);
				LaMiddleResolution.setVisible(false);

				CbOneBitTiff.setVisible(false);
				LaPaperGroupType.setVisible(false);
				RaCutPaper.setVisible(false);
				RaRolePaper.setVisible(false);
				CbLeftCuttingData.setVisible(false);
				CbCropMark.setVisible(false);

				ChPrintMode.setVisible(false);
				LaPrintMode.setVisible(false);

				LaPaperTray.setVisible(false);
				ChPaperTray.setVisible(false);
				RaToneFour.setVisible(false);
				RaToneTwo.setVisible(false);
				LaToneReproduction.setVisible(false);
				RaBiDirection.setVisible(false);
				CbNoEdge.setVisible(false);
				RaUniDirection.setVisible(false);
				LaPrintDirection2.setVisible(false);
				LaPrintDirection.setVisible(false);
				LaPasteStr.setVisible(false);
				EdPasteStr.setVisible(false);
				CbTextTime.setVisible(false);
				CbTextDocName.setVisible(false);
				CbTextDate.setVisible(false);
				LaTextForm.setVisible(false);
				LaTextPaste.setVisible(false);
				BuPasteDocName.setVisible(false);
				LaPasteDocName2.setVisible(false);
				LaPasteDocName.setVisible(false);
				CbOverPrint.setVisible(false);
				LaNailPaste.setVisible(false);
				CbTextDown.setVisible(false);
				CbTextUp.setVisible(false);
				CbDocDown.setVisible(false);
				CbDocUp.setVisible(false);
				CbNailDown.setVisible(false);
				CbNailUp.setVisible(false);
				CbTextPaste.setVisible(false);
				CbDocument.setVisible(false);
				CbThumbNail.setVisible(false);

				ChOPIPrint.setVisible(false);
				LaOPIPrint.setVisible(false);
				ChErrorDiffusion.setVisible(false);
				ChScreenType.setVisible(false);
				ChSmoothing.setVisible(false);
				LaSmoothing.setVisible(false);
				LaCopyNum2.setVisible(false);
				EdCopyNum.setVisible(false);
				LaCopyNum.setVisible(false);
				ChRotate.setVisible(false);
				EdNestingTime.setVisible(false);
				LaNestingTime2.setVisible(false);
				LaNestingTime.setVisible(false);
				CbNesting.setVisible(false);
				CbFrameMark.setVisible(false);
				CbFrameLine.setVisible(false);
				CbMirrorPrint.setVisible(false);
				ChPrintQuality.setVisible(false);
				LaPrintQuality.setVisible(false);
				CbScreenType.setVisible(false);
				CbErrorDiffusion.setVisible(false);
				LaTrimYUnit.setVisible(false);
				EdTrimY.setVisible(false);
				LaTrimXUnit.setVisible(false);
				EdTrimX.setVisible(false);
				LaTrimOffset.setVisible(false);
				LaTrimOrigin.setVisible(false);
				EdTrimHeight.setVisible(false);
				LaTrimHeight.setVisible(false);
				EdTrimWidth.setVisible(false);
				LaTrimWidth.setVisible(false);
				CbTrimming.setVisible(false);

				LaScaleUnit.setVisible(false);
				LaScale.setVisible(false);
				EdScale.setVisible(false);
				ChScaling.setVisible(false);
				LaScaling.setVisible(false);
				CbPreview.setVisible(false);
				CbLayoutPrintOff.setVisible(false);
				CbLayoutPrintOn.setVisible(false);
				EdPaperHeight2.setVisible(false);
				EdPaperWidth2.setVisible(false);
				LaPaperWidthUnit2.setVisible(false);
				LaPaperHeightUnit2.setVisible(false);
				LaPaperHeight2.setVisible(false);
				LaPaperWidth2.setVisible(false);
				LaRealPaperSize.setVisible(false);
				LaPrintableSize.setVisible(false);
				EdPaperHeight.setVisible(false);
				EdPaperWidth.setVisible(false);
				LaPaperHeightUnit.setVisible(false);
				LaPaperWidthUnit.setVisible(false);
				LaPaperHeight.setVisible(false);
				LaPaperWidth.setVisible(false);
				ChPaperUnit.setVisible(false);
				LaPaperUnit.setVisible(false);
				ChPaperSize.setVisible(false);
				LaPaperSize.setVisible(false);
				ChMedia.setVisible(false);
				LaMedia.setVisible(false);
				ChInk.setVisible(false);
				LaInk.setVisible(false);
				ChDpi.setVisible(false);
				LaPrinterDpiUnit.setVisible(false);
				LaPrinterDpi.setVisible(false);
				LaMaxPaperValue.setVisible(false);
				LaMaxPaper.setVisible(false);
				ChPrinterName.setVisible(false);
				BuMake.setVisible(false);
				BuList.setVisible(false);
				ChColorRender.setVisible(false);
				LaColorRender.setVisible(false);
				// Enabled directly, because in screen mode the colour-render choice that normally
				// gates these controls is hidden.
				ChColorRenderFile.setEnabled(true);
				BuColorEdit.setEnabled(true);
				BuColorEditNew.setEnabled(true);
				// Container.add on a component that is already in this frame removes it first, so
				// showing the frame again does not add these buttons twice.
				this.add(BuColorEditDel);
				this.add(BuInitDSMagic);
				// In screen mode the printer-name label and the title label are reused as captions
				// with new text.
				LaPrinterName.setText("\u30d5\u30a1\u30a4\u30eb\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9");
				DropFolderTitle.setText("\u7ba1\u7406\u30c4\u30fc\u30eb");
			}

/*** initial misc check value ***/
			CbLayoutPrintOff.setState(true);
			// These resets rely on InitDropPrintBox having just refilled ChPaperUnit, ChScaling,
			// ChPrintMode and the other lists. ChPrintMode.select(2) picks the last of its three
			// modes.
			ChPaperUnit.select(0);
			CbPreview.setState(true);
			ChScaling.select(0);
			fPrintScale = 100.0f;
			bScaleMode = false;
			EdScale.setText("");
			CbErrorDiffusion.setState(true);
			CbScreenType.setState(false);
			ChScreenType.select(0);
			ChScreenType.setEnabled(false);
			ChPrintQuality.select(0);
			CbMirrorPrint.setState(false);
			CbOverPrint.setState(false);
			CbFrameLine.setState(false);
			CbFrameMark.setState(false);
			EdCopyNum.setText("");
			EdNestingTime.setText("");
			EdLineNum.setText("150");
			ChPrintMode.select(2);
			CbCropMark.setState(false);
			CbLeftCuttingData.setState(false);
			ChRotate.select(0);
			CbNesting.setState(false);
			ChSmoothing.select(0);
			ChErrorDiffusion.select(0);
			ChOPIPrint.select(0);
			// The field defaults must match the controls just reset, because setUpdateDisplay
			// below writes these fields into EdCopyNum, EdLineNum and EdNestingTime.
			iCopyNum = 1;
			iNestingTime = 1;
			iEdLineNum = 150;
			// Clears the label options, so the paste checkboxes show a fresh state after
			// setUpdateDisplay.
			DropLabelClass.initParam();
			// Rebuilds the colour-file lists before printComponent, which enables the file choice
			// only when it holds at least one item.
			reloadCadFileList();
			printComponent();

			CbOneBitTiff.setState(false);
			CbTOne.setState(false);
			CbTKPrint.setState(true);
			CbUseCyanPlate.setState(true);
			CbUseMagentaPlate.setState(true);
			CbUseYellowPlate.setState(true);
			CbUseBlackPlate.setState(true);
			CbTrimming.setState(false);

			// Runs after all resets, so that the enablement driven by scaling, trimming, nesting
			// and 1-bit TIFF matches the fresh states.
			setUpdateDisplay();

			super.setVisible(true);

			// Read after the frame is displayed, when the border sizes are known; every x and y
			// below includes them.
			Insets insets = getInsets();
			int x_item;
			int y_item;
			int x_item_bak;
			int y_item_bak;
			int w_item;
			int w_item2;
			int h_item;
			final int GAP = 20;
			int x_rect;
			int y_rect;
			int w_rect;
			int h_rect;
			int w_rect_def;
			int x_begin;
			int x_mergin3;
			int w_choice;

			// Controls are placed row by row. x_item advances across a row by each width plus a
			// gap, and y_item moves down by h_item plus a few pixels per row. The item widths are
			// fixed pixel values.
			x_item = GAP;
			w_item = 200;
			h_item = 20;
			y_item = 10;
			x_item += insets.left;
			y_item += insets.top;
			if(!EfreetInit.getIsScreen()){
				DropFolderTitle.setBounds(x_item, y_item, w_item, h_item);
			}
			w_item = 130;
			x_item += GAP;
			y_item += h_item + 7;
			CbLayoutPrintOff.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 40;
			CbLayoutPrintOn.setBounds(x_item, y_item, w_item, h_item);

			/* logo in the upper right corner */
			y_item = 5;
			y_item += insets.top;
			w_item = dimLogoImage.width;
			h_item = dimLogoImage.height;
			// The logo sits at the right edge. With iSizeX 570 and the default 90-pixel logo, it
			// starts at 570 - 90 - 15 = 465 before the right inset is subtracted.
			x_item = iSizeX - w_item - 15;
			x_item -= insets.right;
			LogoImage.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item + 6;
			w_item = 50;
			h_item = 20;
			// The unit label and choice are placed relative to the logo's x, just below it; the
			// label starts 70 pixels to its left.
			LaPaperUnit.setBounds(x_item - 20 - w_item, y_item, w_item, h_item);
			w_item = 125;
			ChPaperUnit.setBounds(x_item - 20, y_item, w_item, h_item);
			// y_item_bak remembers where the printer block starts, below the unit row.
			y_item_bak = y_item + h_item + 10;

			x_mergin3 = 240;
			w_choice = 100;
			x_begin = 15 + insets.left;
			y_item = y_item_bak + insets.top;

			x_rect = x_begin - 10;
			y_rect= y_item - 25;
			h_rect= h_item*6 + 40;
			w_rect= getSize().width - 15;
			w_rect_def = w_rect;

			x_item = x_begin;
			y_item = y_item_bak - 2;
			w_item = 95;
			if(!EfreetInit.getIsScreen()){
				LaPrinterName.setBounds(x_item, y_item, w_item, h_item);
			}

			x_item += w_item + 5;
			w_item = 190;
			ChPrinterName.setBounds(x_item, y_item, w_item, h_item);

			x_item += w_item + 25;
			w_item = 55;
			LaPrinterDpi.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 90;
			ChDpi.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 3;
			w_item = 28;
			LaPrinterDpiUnit.setBounds(x_item, y_item, w_item, h_item);
			x_item = x_begin;
			y_item += h_item + 4;
			w_item = 95;
			LaMaxPaper.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 250;
			LaMaxPaperValue.setBounds(x_item, y_item, w_item, h_item);


			x_item += w_item + 10;
			w_item = 80;
			LaCopyNum.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 30;
			EdCopyNum.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 4;
			w_item = 20;
			LaCopyNum2.setBounds(x_item, y_item, w_item, h_item);

			x_item = x_begin;
			y_item += h_item + 4;

			w_item = 95;
			LaInk.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 250;
			ChInk.setBounds(x_item, y_item, w_item, h_item);

			x_item += w_item + 10;
			w_item = 80;
			LaPaperTray.setBounds(x_item, y_item, w_item, h_item);
			// Tray and print-mode controls overlap in one slot. changeDpiChoice shows each pair
			// only for printers that support it.
			LaPrintMode.setBounds(x_item - 2, y_item, w_item - 5, h_item);
			x_item += w_item;
			w_item = 90;
			ChPaperTray.setBounds(x_item, y_item, w_item, h_item);
			ChPrintMode.setBounds(x_item - 7, y_item, w_item+20, h_item);

			x_item = x_begin;
			y_item += h_item + 4;

			w_item = 95;
			LaMedia.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 250;
			ChMedia.setBounds(x_item, y_item, w_item, h_item);

			// The frameless checkbox and the cutting-data checkbox share this position.
			// changeToneNumChoice and changeDpiChoice decide which of them is visible.
			CbNoEdge.setBounds(x_item + w_item + 10, y_item, 100, h_item);
			CbLeftCuttingData.setBounds(x_item + w_item + 10, y_item, 170, h_item);

			x_item = x_begin;
			y_item += h_item + 5;
			w_item = 95;
			LaPaperGroupType.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 70;
			RaRolePaper.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 180;
			RaCutPaper.setBounds(x_item, y_item, 180, h_item);
			CbCropMark.setBounds(x_item + w_item + 5, y_item, 150, h_item);

			x_item = x_begin;
			y_item += h_item + 5;
			w_item = 95;
			LaPrintDirection.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 70;
			// LaPrintDirection2 covers the same area as the two direction buttons, and
			// changeToneNumChoice shows either the label or the buttons.
			LaPrintDirection2.setBounds(x_item, y_item, w_item*2+20, h_item);
			RaUniDirection.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 70;
			RaBiDirection.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 45;
			w_item = 130;
			LaToneReproduction.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 35;
			RaToneFour.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 35;
			RaToneTwo.setBounds(x_item, y_item, w_item, h_item);

			// Second block, with paper size on the left. Its first row is kept in y_item_bak so
			// that the scaling column on the right starts level with it.
			x_rect = x_begin - 10;
			y_rect += h_rect + 7;
			h_rect = 65;
			w_rect = 360;
			x_item = x_begin-4;
			y_item += h_item + 15;
			y_item_bak = y_item;
			w_item = 90;
			LaPaperSize.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 200;
			ChPaperSize.setBounds(x_item, y_item, w_item, h_item);

			x_item = x_begin-4;
			y_item += h_item + 2;
			w_item = 90;
			LaRealPaperSize.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 1;
			w_item = 19;
			LaPaperWidth2.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 65;
			EdPaperWidth2.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 38;
			LaPaperWidthUnit2.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 2;
			w_item = 30;
			LaPaperHeight2.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 65;
			EdPaperHeight2.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 38;
			LaPaperHeightUnit2.setBounds(x_item, y_item, w_item, h_item);
			/* printable size */
			x_item = x_begin-4;
			y_item += h_item + 2;
			w_item = 90;
			LaPrintableSize.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 1;
			w_item = 19;
			LaPaperWidth.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 65;
			EdPaperWidth.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 38;
			LaPaperWidthUnit.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 2;
			w_item = 30;
			LaPaperHeight.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 65;
			EdPaperHeight.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 38;
			LaPaperHeightUnit.setBounds(x_item, y_item, w_item, h_item);
			// The scaling column starts 5 pixels past the 360-pixel paper block and gets the
			// remaining width, w_rect_def - 360.
			x_rect += w_rect + 5;
			w_rect = w_rect_def - w_rect;
			x_item = x_rect + 2 + insets.left;
			w_item = 85;

			y_item = y_item_bak;
			LaScaling.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item + 2;
			x_item += 20;
			w_item = w_choice + 40;
			ChScaling.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item + 2;
			x_item = x_rect+20+insets.left;
			w_item = 60;
			LaScale.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 70;
			EdScale.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 30;
			LaScaleUnit.setBounds(x_item, y_item, w_item, h_item);

			// Halftoning block. x_mergin3 becomes the x of the second column, 15 pixels past the
			// 160-pixel first column.
			x_rect = x_begin - 10;
			y_rect += h_rect + 5;
			h_rect = 175;
			w_rect = w_rect_def;
			x_item = x_begin;
			y_item += h_item + 9;
			y_item_bak = y_item;
			w_item = 160;
			x_mergin3 = x_item + w_item + 15;
			CbErrorDiffusion.setBounds(x_item - 4, y_item, w_item, h_item);
			y_item += h_item+1;
			ChErrorDiffusion.setBounds(x_item - 4, y_item, w_item, h_item);
			y_item += h_item+2;
			CbScreenType.setBounds(x_item - 4, y_item, w_item+15, h_item);
			y_item += h_item+1;
			ChScreenType.setBounds(x_item - 4, y_item, w_item, h_item);
			y_item += h_item+1;
			CbOverPrint.setBounds(x_item, y_item, w_item, h_item);

			x_item = x_mergin3;
			y_item = y_item_bak;
			w_item = 70;
			LaPrintQuality.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item+1;
			LaSmoothing.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item+2;
			LaOPIPrint.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item+1;
			CbNesting.setBounds(x_item, y_item, w_item+60, h_item);
			y_item += h_item+1;
			LaNestingTime.setBounds(x_item, y_item, w_item+100, h_item);

			x_item += w_item + 10;
			y_item = y_item_bak;
			w_item = 130;

			ChPrintQuality.setBounds(x_item, y_item, w_item, h_item);

			y_item += h_item + 1;
			ChSmoothing.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item+2;
			ChOPIPrint.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item + 1;
			y_item += h_item+1;

			// The two increments above skip the rows of the OPI choice and the nesting checkbox,
			// which puts the nesting-time field level with LaNestingTime.
			EdNestingTime.setBounds(x_item + 100, y_item, 40, h_item);
			LaNestingTime2.setBounds(x_item + 140, y_item, 20, h_item);

			// Third column for trimming, starting 10 pixels right of the 130-pixel choice column.
			x_item += w_item + 10;
			x_item_bak = x_item;
			y_item = y_item_bak;
			w_item = 110;
			CbTrimming.setBounds(x_item, y_item, w_item, h_item);
			x_item = x_item_bak;
			w_item = 40;
			y_item += h_item+1;
			LaTrimOrigin.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 45;
			EdTrimX.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 10;
			LaTrimOffset.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 45;
			EdTrimY.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item + 1;
			x_item = x_item_bak+10;
			w_item = 40;
			LaTrimWidth.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 45;
			EdTrimWidth.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 35;
			LaTrimXUnit.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item + 1;
			x_item = x_item_bak+10;
			w_item = 40;
			LaTrimHeight.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 45;
			EdTrimHeight.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 35;
			LaTrimYUnit.setBounds(x_item, y_item, w_item, h_item);

			y_item += h_item + 1;

			x_rect = 30+insets.left;
			y_item += h_item;
			y_rect = y_item + 5;
			w_rect = getSize().width - 60;

			x_item = x_begin;

			w_item = 75;
			y_item += h_item / 2;
			LaColorRender.setBounds(x_item, y_item, w_item, h_item);

			x_item += w_item + 5;

			w_item = 130;
			ChColorRender.setBounds(x_item, y_item, w_item, h_item);
			// Screen mode moves the colour-file row to the top with 75-pixel buttons, adds the
			// reset button and places BuEnd at the right edge. Print mode keeps the file choice
			// and two narrow buttons on the same row as the colour-render choice.
			if(EfreetInit.getIsScreen() == true){
				x_item = x_begin+insets.left;
				y_item = 5+insets.top;
				w_item = 95;
				DropFolderTitle.setBounds(x_item, y_item, w_item, h_item);

				y_item += 5+h_item;
				LaColorRenderFile.setBounds(x_item, y_item, w_item, h_item);
				y_item += h_item+5;
				x_item = x_begin+insets.left+30;
				w_item = 200;
				ChColorRenderFile.setBounds(x_item, y_item, w_item, h_item);

				x_item += w_item+5;
				w_item = 75;
				BuColorEditNew.setBounds(x_item, y_item, w_item, h_item);

				x_item += w_item + 5;
				BuColorEdit.setBounds(x_item, y_item, w_item, h_item);

				x_item += w_item + 5;
				BuColorEditDel.setBounds(x_item, y_item, w_item, h_item);

				x_item = x_begin + insets.left;
				y_item += 10 + h_item;
				LaPrinterName.setBounds(x_item, y_item, 120, h_item);

				y_item += h_item+5;
				x_item += w_item + 5;
				BuInitDSMagic.setBounds(x_item, y_item, w_item, h_item);
				// BuEnd is right-aligned: frame width minus the 75-pixel button, minus the left
				// inset and 10 more pixels.
				x_item = getSize().width - w_item - insets.left - 10;
				BuEnd.setBounds(x_item, y_item, w_item, h_item);
			} else {
				x_item += w_item + 20;
				w_item = 95;
				LaColorRenderFile.setBounds(x_item, y_item, w_item, h_item);
				x_item += w_item + 5;

				w_item = 140;
				ChColorRenderFile.setBounds(x_item, y_item, w_item, h_item);

				x_item += w_item + 5;
				w_item = 30;
				BuColorEditNew.setBounds(x_item, y_item, w_item, h_item);

				x_item += w_item + 5;
				BuColorEdit.setBounds(x_item, y_item, w_item, h_item);
			}

			x_rect = 30+insets.left;
			y_rect = y_item + h_item + 7;
			x_item = x_begin;
			y_item += h_item + 11;

			w_item = 115;
			CbFrameLine.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+10;
			w_item = 125;
			CbFrameMark.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+10;
			w_item = 105;
			CbMirrorPrint.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+10;
			w_item = 105;
			ChRotate.setBounds(x_item, y_item, w_item, h_item);
			y_item_bak = y_item + h_item+10;

			// Text and document paste options form the lower left block, starting at the saved
			// row.
			x_rect = x_begin;
			w_rect = 200;
			h_rect = 130;
			x_item = x_begin;
			y_item = y_item_bak;
			w_item = 130;
			CbTextPaste.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item +10;
			w_item = 35;
			CbTextUp.setBounds(x_item, y_item, w_item, h_item);
			CbTextDown.setBounds(x_item + w_item + 10, y_item, w_item, h_item);

			x_item = x_begin+10;
			w_item = 45;
			y_item += h_item+2;
			CbTextDate.setBounds(x_item, y_item, w_item, h_item);
			w_item = 45;
			CbTextTime.setBounds(x_item + 50, y_item, w_item, h_item);
			w_item = 110;
			CbTextDocName.setBounds(x_item + 110, y_item, w_item, h_item);
			w_item = 220;

			y_item += h_item+2;
			EdPasteStr.setBounds(x_item-5, y_item, w_item, h_item);

			y_item += h_item+2;
			w_item = 130;
			CbDocument.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item +10;
			w_item = 35;
			CbDocUp.setBounds(x_item, y_item, w_item, h_item);
			CbDocDown.setBounds(x_item + w_item + 10, y_item, w_item, h_item);

			x_item = x_begin+5;
			w_item = 170;
			y_item += h_item+2;
			LaPasteDocName2.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+2;
			w_item = 50;
			BuPasteDocName.setBounds(x_item, y_item, w_item, h_item);

			// The 1-bit TIFF block starts 245 pixels right of the left margin, beside the paste
			// block, and shares its first row.
			x_rect = x_begin+245;
			x_item = x_rect;
			y_item = y_item_bak;
			w_item = 100;
			w_item2 = 150;
			CbOneBitTiff.setBounds(x_item, y_item, w_item2, h_item);
			x_item += w_item2+5;
			w_item = 40;
			LaLineNum.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+5;
			EdLineNum.setBounds(x_item, y_item, w_item, h_item);

			x_item = x_rect;
			y_item += h_item+2;
			w_item = 80;
			LaMiddleResolution.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+5;
			LaSmoothLevel.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+5;
			w_item = 125;
			LaJobType.setBounds(x_item, y_item, w_item, h_item);

			y_item += h_item+2;
			x_item = x_rect;
			w_item = 80;
			ChMiddleResolution.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+5;
			ChSmoothLevel.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+5;
			w_item = 125;
			ChJobType.setBounds(x_item, y_item, w_item, h_item);

			x_item = x_rect+10;
			y_item += h_item+2;
			w_item = 100;
			CbTOne.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+2;
			CbTKPrint.setBounds(x_item, y_item, w_item, h_item);

			x_item = x_rect +10;
			y_item += h_item+2;
			w_item = 80;
			LaUsePlate.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+5;
			w_item = 40;
			CbUseCyanPlate.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+2;
			CbUseMagentaPlate.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+2;
			CbUseYellowPlate.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+2;
			CbUseBlackPlate.setBounds(x_item, y_item, w_item, h_item);

			x_item = x_begin;
			y_item += h_item + 10;
			// The three bottom buttons share the width equally: with iSizeX 570, each is (570 -
			// 80) / 3 = 163 pixels wide.
			w_item = (iSizeX - 80) / 3;
			h_item = 20;
			BuList.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+10;
			BuMake.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+30-1;
			// In screen mode BuEnd keeps the bounds set in the screen branch above.
			if(!EfreetInit.getIsScreen()){
				BuEnd.setBounds(x_item, y_item, w_item, h_item);
			}

			// Read again after layout so that the inset accessors match the frame as shown.
			WindowInsets = getInsets();

		}else{
			super.setVisible(false);
		}
	}

	/**
	 * Fills every choice list from Def and EfreetInit, chooses the default printer, and restores
	 * the default paper, edge and correction settings. The order matters: NowPrinterInfo is set
	 * before any paper or dpi work, and psize receives the full default size before the margin is
	 * subtracted from it.
	 */
	public void InitDropPrintBox(){
		int iNum = 0;

		Vector<String> vList = new Vector<String>();
		// Only paper names that are not landscape are offered.
		Def.DefPaperList.getNotLandscapePaper(vList);
		iNum = vList.size();
		ChPaperSize.removeAll();
		for(int i=0; i<iNum; ++i)
			ChPaperSize.add(vList.elementAt(i));
		ChPaperUnit.removeAll();
		ChPaperUnit.add("\u30df\u30ea\u30e1\u30fc\u30c8\u30eb(mm)");
		ChPaperUnit.add("\u30dd\u30a4\u30f3\u30c8(point)");
		ChPaperUnit.add("\u30a4\u30f3\u30c1(inch)");
		iNum = EfreetInit.getPQualityNum();
		ChPrintQuality.removeAll();
		for(int i=0; i<iNum; ++i)
			ChPrintQuality.add(EfreetInit.getPQuality(i));
		ChPrintQuality.select(0);
		iNum = EfreetInit.getSmoothingNum();
		ChSmoothing.removeAll();
		for(int i=0; i<iNum; ++i)
			ChSmoothing.add(EfreetInit.getSmoothing(i));
		ChSmoothing.select(0);
		iNum = EfreetInit.getScreenTypeNum();
		ChScreenType.removeAll();
		// Screen types whose ID is 90 or more are left out of the list.
		for(int i=0; i<iNum; ++i){
			//add screen name by index that ID is under 90.
			if(90 > EfreetInit.getScreenTypeID(i))
				ChScreenType.add(EfreetInit.getScreenType(i));
		}
		ChScreenType.select(0);
		iNum = EfreetInit.getGosaTypeNum();
		ChErrorDiffusion.removeAll();
		for(int i=0; i<iNum; ++i)
			ChErrorDiffusion.add(EfreetInit.getGosaType(i));
		ChErrorDiffusion.select(0);
		iNum = EfreetInit.getOpiPrintNum();
		ChOPIPrint.removeAll();
		for(int i=0; i<iNum; ++i)
			ChOPIPrint.add(EfreetInit.getOpiPrint(i));
		ChOPIPrint.select(0);

		iNum = EfreetInit.getPrinterInfoNum();
		ChPrinterName.removeAll();
		for(int i=0; i<iNum; ++i){
			ChPrinterName.add(EfreetInit.getPrinterInfo(i).getPrinterName());
		}
		String sDefPrinter = EfreetInit.getDefPrinterName();
		// Without a stored default name, the first printer is selected. A negative selected index
		// falls back to printer 0, and the chosen name is then stored back as the default.
		if(sDefPrinter == null){
			ChPrinterName.select(0);
		} else {
			ChPrinterName.select(sDefPrinter);
		}
		int index = ChPrinterName.getSelectedIndex();
		if(index < 0) index = 0;
		NowPrinterInfo = EfreetInit.getPrinterInfo(index);
		EfreetInit.setDefPrinterName(NowPrinterInfo.getPrinterName());

		// The full default size is loaded, setPaperSize runs, and the margin for the current
		// printer and paper type is then subtracted to leave the printable size.
		psize.fWidth = EfreetInit.getDefPaperWidth();
		psize.fHeight = EfreetInit.getDefPaperHeight();
		iRoleCutType = EfreetInit.getDefPaperRoleCut();
		setPaperTypeState();
		setNoEdge(EfreetInit.getDefNoEdge());
		setNoEdgeState();
		setPaperSize();

		// Example: a 210 by 297 default with a margin of width 6 and height 10 leaves psize at 204
		// by 287.
		MarginClass pmargin = getNowPaperMargin();
		psize.fWidth -= pmargin.getMarginWidth();
		psize.fHeight -= pmargin.getMarginHeight();
		sPaperName = EfreetInit.getDefPaperName();

		ChPaperSize.select(sPaperName);
		iNum = EfreetInit.getOtMiddleResoNum();
		ChMiddleResolution.removeAll();
		for(int i=0; i<iNum; ++i)
			ChMiddleResolution.add(EfreetInit.getOtMiddleResoName(i));
		// Index 3 is only a starting pick; changeInkChoice, reached through changeDpiChoice below,
		// reselects the entry nearest half the dpi.
		ChMiddleResolution.select(3);
		iNum = EfreetInit.getOtSmoothLevelNum();
		ChSmoothLevel.removeAll();
		for(int i=0; i<iNum; ++i)
			ChSmoothLevel.add(EfreetInit.getOtSmoothLevel(i));
		// Smooth level and job type defaults are stored as IDs and mapped to list indexes. An
		// unknown ID gives a negative index, which is replaced by 0.
		index = EfreetInit.getOtSmoothLevelIndex(EfreetInit.getDefOtSmoothLevel());
		if(index < 0) index = 0;
		ChSmoothLevel.select(index);
		iNum = EfreetInit.getOtJobTypeNum();
		ChJobType.removeAll();
		for(int i=0; i<iNum; ++i)
			ChJobType.add(EfreetInit.getOtJobType(i));
		index = EfreetInit.getOtJobTypeIndex(EfreetInit.getDefOtJobType());
		if(index < 0) index = 0;
		ChJobType.select(index);

		//display default correction table
		changeDpiChoice();
		// changeDpiChoice has already cascaded through ink, media and tone. When a default
		// correction table exists, each level is then set to its stored value and the next list is
		// rebuilt for it.
		CorrectTable ct = EfreetInit.getDefCorrect();
		if(ct != null){
			setPrinterDpi(ct.getDpiH(), ct.getDpiV());
			changeInkChoice();
			setPrinterInk(ct.getInkName());
			changeMediaChoice();
			setPrinterMedia(ct.getMediaName());
			changeToneNumChoice();
			setToneReproduction(ct.getBitPerPlane());
		}
		// The scaling list is refilled on each show. Indexes 1 and 3 disable nesting and pasting
		// in setUpdateDisplay, and indexes 2 and 3 turn on the numeric scale.
		ChScaling.removeAll();
		ChScaling.add("\u3057\u306a\u3044");
		ChScaling.add("\u7528\u7d19\u306b\u5408\u308f\u305b\u308b");
		ChScaling.add("\u30ab\u30b9\u30bf\u30e0");
		ChScaling.add("\u7528\u7d19\u4e2d\u592e\u5370\u5237");
		// The stored tray index is selected directly.
		ChPaperTray.select(EfreetInit.getDefPaperTray());
		ChPrintMode.removeAll();
		ChPrintMode.add("\u5370\u5237\u306e\u307f");
		ChPrintMode.add("\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0\u306e\u307f");
		ChPrintMode.add("\u5370\u5237\uff06\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0");

		// Runs again because ChPaperSize now holds the default name selected above.
		setPaperSize();
		ChColorRender.select("\u81ea\u52d5\u8a2d\u5b9a");
	}

	/**
	 * Returns the current printer's margin, reset when frameless printing is on or the paper type
	 * is 0. Callers subtract it from paper sizes to get psize. reset is applied to the MarginClass
	 * instance that NowPrinterInfo returns.
	 */
	public MarginClass getNowPaperMargin(){
		MarginClass pmargin = NowPrinterInfo.getPaperMargin();
		if(getNoEdge() || getPaperType() == 0){
			pmargin.reset();
		}
		return pmargin;
	}

	/**
	 * Handles dialog completion events first. Then, unless a modal sub dialog is showing, it
	 * handles window close and tracks edits in text fields. Every event still goes to
	 * super.handleEvent, which passes ACTION_EVENTs on to action.
	 */
	@Override
	public boolean handleEvent(Event event) {
		Object target = event.target;

		// Document chosen in the document list: its ID and name go into the label settings and the
		// name label.
		if(event == eDocSelectDlgEnd){
			if(DocSelectDlg != null){
					DropLabelClass.setDocumentID(DocSelectDlg.getDocId());
					DropLabelClass.setDocumentName(DocSelectDlg.getDocName());
					LaPasteDocName2.setText(DocSelectDlg.getDocName());
			}
		} else if(event == eRipResetEvent){
			// The reset was confirmed with the first button. Requests go in order to the spool
			// service URL with Service=0, to the reset URL and to the spool service with
			// Service=1, and then the colour-file list is reloaded.
			if(MessageDlg.isButton1()){
				CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint());
				String sGet = null;
				boolean bOk = true;

				sGet = cgi.sendCGIStr(Def.sSpoolService + "?Service=0",null);
				String sErrorString;
				if((sErrorString = doGetStrProcess(sGet)) != null){
				}
				if(bOk){
					sGet = cgi.sendCGIStr(Def.sRipReset,null);
					if((sErrorString = doGetStrProcess(sGet)) != null){
						// Among these replies, only the one from the reset request has its error
						// message shown.
						showMessageBox(sErrorString, "\u7ba1\u7406\u30c4\u30fc\u30eb");
					}

					sGet = cgi.sendCGIStr(Def.sSpoolService + "?Service=1",null);
					if((sErrorString = doGetStrProcess(sGet)) != null){
					}

					reloadCadFileList();
				}
			} else if(MessageDlg.isButton2()){
			}
		} else if(event == eDelDlg){
			// Deletion is confirmed with the first button; the file selected when the question was
			// asked is then deleted.
			if(MessageDlg.isButton1()){
				callFileDeleteFunc();
			}
		} else if(event == eDocColorEditEnd){
			// When the colour editor finishes, the save dialog opens so that the edited
			// DocColorRender can be stored.
			if(DocColorEditDlg != null){
				showCadSaveDlg();
			}
		} else if(event == eCadSaveDlgEnd){
			// After saving, the list is reloaded and the saved name reselected. The colour-render
			// choice is switched to the entry that getColorRender reports as 1, and the file
			// choice is enabled.
			if(CadSaveDlg != null){
				String sCadFileName = CadSaveDlg.ListPanel.getFileName();

				reloadCadFileList();

				ChColorRenderFile.select(sCadFileName);

				ChColorRender.select("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u512a\u5148");
				ChColorRenderFile.setEnabled(true);
			}
		}

		// While a modal sub dialog is open, window close and edit tracking are ignored.
		if(!this.checkModalDialog()){
			switch(event.id){
				case Event.WINDOW_DESTROY:
					// Closing is refused while the colour editor is visible. Otherwise the pending
					// eLostEvent is posted back before the frame hides.
					if(isActiveDocColorEditDlg()){
						if(eLostEvent != null){
							Component tmp_compo = (Component)eLostEvent.target;
							tmp_compo.postEvent(eLostEvent);
						}
						setVisible(false);
					}
					break;
				// A key press records which editable field is being typed in. A key press in any
				// other component clears the record, so only one field is ever pending.
				case Event.KEY_PRESS:
					if(target == EdPaperWidth2){
						changeField = EdPaperWidth2;
					} else if(target == EdPaperHeight2){
						changeField = EdPaperHeight2;
					} else if(target == EdScale){
						changeField = EdScale;
					} else if(target == EdCopyNum){
						changeField = EdCopyNum;
					} else if(target == EdLineNum){
						changeField = EdLineNum;
					} else if(target == EdNestingTime){
						changeField = EdNestingTime;
					} else if(target == EdPasteStr){
						changeField = EdPasteStr;
					} else if(target == EdLineNum){
						changeField = EdLineNum;
					} else if(target == EdTrimWidth){
						changeField = EdTrimWidth;
					} else if(target == EdTrimHeight){
						changeField = EdTrimHeight;
					} else if(target == EdTrimX){
						changeField = EdTrimX;
					} else if(target == EdTrimY){
						changeField = EdTrimY;
					} else {
						changeField = null;
					}
					break;
				default:
					break;
			}
			// once the mouse moves away from the edited field, post an action event for it
			if (changeField != null && event.id == Event.MOUSE_MOVE) {
				// The first mouse move after typing only records the component under the pointer.
				// A later move over another component, or over the frame itself, posts an
				// ACTION_EVENT for the typed field and clears both records, so that moving away
				// commits the value through action.
				if(eventTarget == null){
					eventTarget = target;
				} else if(target != eventTarget || target == this){
					eActionEditBox = new Event(changeField, Event.ACTION_EVENT, this);
					Component tmp_compo = (Component)eActionEditBox.target;
					tmp_compo.postEvent(eActionEditBox);
					changeField = null;
					eventTarget = null;
				}
			}
		}
		return super.handleEvent(event);
	}

	/**
	 * Recomputes the size of the selected paper; for a custom size the current psize is kept as it
	 * is.
	 */
	public void setPaperSize(){
		setPaperSize(null);
	}

	/**
	 * Updates the paper-type buttons from the printer's capabilities, looks up the size of the
	 * selected paper, clamps it to the printer maximum and stores it in psize. old_pmargin is the
	 * margin in force before a printer, edge or paper-type change. For a custom size it keeps the
	 * whole paper constant while the printable part changes.
	 */
	public void setPaperSize(MarginClass old_pmargin){
		RaRolePaper.setEnabled(NowPrinterInfo.getBoolRolePaper() ? true: false);
		RaCutPaper.setEnabled(NowPrinterInfo.getBoolCutPaper() ? true: false);
		// When the printer supports exactly one of the two paper types, iRoleCutType is forced to
		// it: 0 when only roll paper is supported (RaRolePaper) and 1 when only cut paper is
		// (RaCutPaper).
		if(NowPrinterInfo.getBoolRolePaper() && !NowPrinterInfo.getBoolCutPaper() ||
		   !NowPrinterInfo.getBoolRolePaper() && NowPrinterInfo.getBoolCutPaper()){
			if(NowPrinterInfo.getBoolRolePaper()){
				iRoleCutType = 0;
			} else {
				iRoleCutType = 1;
			}
			setPaperTypeState();
		}

		// Both buttons are off on first use, since neither starts selected, and the first
		// supported type is then chosen.
		if(!RaRolePaper.getState() && !RaCutPaper.getState()){
			if(NowPrinterInfo.getBoolRolePaper()){
				RaRolePaper.setState(true);
				iRoleCutType = 0;
			} else if(NowPrinterInfo.getBoolCutPaper()){
				RaCutPaper.setState(true);
				iRoleCutType = 1;
			}
		}

		// The margin is taken after the paper type is settled, because type 0 resets it.
		MarginClass pmargin = getNowPaperMargin();

		this.sPaperName = ChPaperSize.getSelectedItem();
		floatSize papersize = Def.DefPaperList.getPaperNametoSize(sPaperName,
			pmargin, !getNoEdge()
		);

		// Custom size example: printable width 200 with an old margin width of 10 and a new one of
		// 6 becomes 200 + 10 - 6 = 204, so the paper stays 210 wide.
		if(sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0") == 0){
			if(old_pmargin == null){
				papersize.fWidth = psize.fWidth;
				papersize.fHeight = psize.fHeight;
			} else {
				papersize.fWidth = (psize.fWidth + old_pmargin.getMarginWidth())
					- pmargin.getMarginWidth();
				papersize.fHeight = (psize.fHeight + old_pmargin.getMarginHeight())
					- pmargin.getMarginHeight();
			}
		}

		// Width is compared with the printer's maximum width and height with EfreetInit's maximum
		// length, both passed through hosei. A named paper that is too large triggers the message
		// and is replaced by a clamped custom size.
		if(Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth()) < Def.CommFunc.hosei(papersize.fWidth)
		|| Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo)) < Def.CommFunc.hosei(papersize.fHeight)
		){
			// A size that is already custom is clamped without a message.
			if(sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0") != 0)
				showMessageBox(
				"\u30d7\u30ea\u30f3\u30bf\u306e\u6700\u5927\u7528\u7d19\u30b5\u30a4\u30ba\u3092\u8d8a\u3048\u307e\u3057\u305f\u3002\u8abf\u6574\u3092\u884c\u3044\u307e\u3059\u3002",
				"\u30c9\u30ed\u30c3\u30d7\u30d5\u30a9\u30eb\u30c0\u8a2d\u5b9a"
				);
			if(Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth()) < Def.CommFunc.hosei(papersize.fWidth))
				papersize.fWidth = Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth());
			if(Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo)) < Def.CommFunc.hosei(papersize.fHeight))
				papersize.fHeight = Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo));
			ChPaperSize.select("\u30ab\u30b9\u30bf\u30e0");
			sPaperName = ChPaperSize.getSelectedItem();
		}

		// Only a custom size can be typed into the paper-size fields.
		EdPaperWidth2.setEnabled(
		(sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0")) == 0);
		EdPaperHeight2.setEnabled(
		(sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0")) == 0);

		// psize now holds the clamped size; setUpdateDisplay shows it once the caller runs it.
		psize.fWidth = papersize.fWidth;
		psize.fHeight = papersize.fHeight;
	}

	/**
	 * Handles ACTION_EVENTs from controls, including those that handleEvent synthesises when the
	 * mouse leaves an edited field. Returns true when the event was handled, and every action is
	 * swallowed while a modal sub dialog is open. Most branches validate input into fields and end
	 * with setUpdateDisplay.
	 */
	@Override
	public boolean action(Event evt, Object arg) {
		boolean stat = false;
		float ftmp = 0.0f;

		Object target = evt.target;
		// Converts entered values to millimetres using the ChPaperUnit index, so typed sizes are
		// read in the unit currently selected.
		UnitConvert uconv = new UnitConvert(Def);

		if (checkModalDialog()) {
			return true;
		}

		if (target == BuList) {
			showFolderListDlg(52);
			stat = true;
		} else if (target == BuMake) {
			// With 1-bit TIFF on and per-plate output off, at least one input plate must be ticked
			// before the folder list opens for creation.
			if (CbOneBitTiff.getState() && CbTOne.getState() == false &&
					CbUseCyanPlate.getState() == false && CbUseMagentaPlate.getState() == false &&
					CbUseYellowPlate.getState() == false && CbUseBlackPlate.getState() == false) {
				showMessageBox("1Bit Tiff入力対応：入力版を少なくとも1版は選択して下さい。", "ドロップフォルダ設定");
				return true;
			}
			showFolderListDlg(51);
			stat = true;
		} else if (target == BuEnd) {
			if (eLostEvent != null) {
				Component tmp_compo = (Component)eLostEvent.target;
				tmp_compo.postEvent(eLostEvent);
			}
			setVisible(false);
			stat = true;
		} else if (target == CbLayoutPrintOn) {
			// Each mode button reacts only when it becomes selected, so a repeated click on the
			// selected button changes nothing.
			if (CbLayoutPrintOn.getState()) {
				layoutComponent();
			}
			stat = true;
		} else if (target == CbLayoutPrintOff) {
			if (CbLayoutPrintOff.getState()) {
				printComponent();
			}
			stat = true;
		} else if (target == CbErrorDiffusion) {
			// In layout mode both halftoning lists stay disabled; otherwise only the list of the
			// chosen method is enabled.
			if (CbErrorDiffusion.getState()) {
				ChScreenType.setEnabled(false);
				if (CbLayoutPrintOn.getState()) {
					ChErrorDiffusion.setEnabled(false);
				} else {
					ChErrorDiffusion.setEnabled(true);
				}
			}
			stat = true;
		} else if (target == CbScreenType) {
			if (CbScreenType.getState()) {
				ChErrorDiffusion.setEnabled(false);
				if (CbLayoutPrintOn.getState()) {
					ChScreenType.setEnabled(false);
				} else {
					ChScreenType.setEnabled(true);
				}
			}
			stat = true;
		} else if (target == ChColorRender) {
			// 色調整ファイル優先の場合のみファイル選択と編集を有効にする
			String selectedItem = ChColorRender.getSelectedItem();
			if (selectedItem.compareTo("色調整ファイル優先") == 0) {
				ChColorRenderFile.setEnabled(true);
				BuColorEdit.setEnabled(true);
			} else {
				ChColorRenderFile.setEnabled(false);
				BuColorEdit.setEnabled(false);
			}
		} else if (target == ChPaperSize) {
			setPaperSize();
			setUpdateDisplay();
			stat = true;
		} else if (target == ChPaperUnit) {
			setUpdateDisplay();
			stat = true;
		} else if (target == CbNoEdge) {
			// Frameless printing changes the margin, so the margin taken before the switch is
			// passed to setPaperSize to keep a custom paper size.
			changeField = null;
			MarginClass pmargin = getNowPaperMargin();
			setNoEdge(CbNoEdge.getState());
			setPaperSize(pmargin);
			stat = true;
			setUpdateDisplay();
		} else if (target == EdPaperWidth2) { //用紙幅
			// The value is read in the selected unit, converted to millimetres, and the margin
			// width is subtracted. It is then raised to the paper list's minimum or lowered to the
			// printer's maximum width. Example: a value that converts to 210 with margin width 6
			// stores 204.
			changeField = null;
			stat = true;
			ftmp = nvalue.floatValue(EdPaperWidth2.getText());
			MarginClass pmargin = getNowPaperMargin();
			if (nvalue.noError()) {
				ftmp = uconv.convToMM(ftmp, ChPaperUnit.getSelectedIndex()) - pmargin.getMarginWidth();
				float fmin = Def.DefPaperList.getMinimumPaperSize().fWidth;
				// The minimum applies to the printable width, after the margin has been
				// subtracted.
				if (fmin > ftmp) {
					showMessageBox("入力された値が最小サイズを下回りました", "ドロップフォルダ設定");
					ftmp = fmin;
				} else {
					float fmax = NowPrinterInfo.getMaxWidth();
					if (Def.CommFunc.hosei(fmax) < ftmp) {
						// 指定値がプリンタ可能サイズを超えている場合、サイズ制限調整を行う。
						showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。", "ドロップフォルダ設定");
						ftmp = fmax;
					}
				}
				psize.fWidth = ftmp;
			} else {
				// On invalid text psize keeps its value, and setUpdateDisplay then rewrites the
				// field from psize, which discards the entry.
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
				System.out.println("NumberFormatException:");
			}
			setUpdateDisplay();
		} else if (target == EdPaperHeight2) { //用紙高さ
			// Same as the width branch, but the upper limit is EfreetInit's maximum length for the
			// printer.
			changeField = null;
			stat = true;
			ftmp = nvalue.floatValue(EdPaperHeight2.getText());
			MarginClass pmargin = getNowPaperMargin();
			if (nvalue.noError()) {
				ftmp = uconv.convToMM(ftmp, ChPaperUnit.getSelectedIndex()) - pmargin.getMarginHeight();
				float fmin = Def.DefPaperList.getMinimumPaperSize().fHeight;
				if (fmin > ftmp) {
					showMessageBox("入力された値が最小サイズを下回りました", "ドロップフォルダ設定");
					ftmp = fmin;
				} else {
					// The maximum length comes from EfreetInit for the current printer rather than
					// from NowPrinterInfo itself.
					float fmax = EfreetInit.getMaxLength(NowPrinterInfo);
					if (Def.CommFunc.hosei(fmax) < ftmp) {
						// 指定値がプリンタ可能サイズを超えている場合、サイズ制限調整を行う。
						showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。", "ドロップフォルダ設定");
						ftmp = fmax;
					}
				}
				psize.fHeight = ftmp;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
				System.out.println("NumberFormatException:");
			}
			setUpdateDisplay();
		} else if (target == ChScaling) {
			stat = true;
			// Indexes 2 and 3 use the numeric scale; with 0 or 1, EdScale is cleared on refresh.
			if (ChScaling.getSelectedIndex() == 2 || ChScaling.getSelectedIndex() == 3) {
				bScaleMode = true;
			} else {
				bScaleMode = false;
			}
			setUpdateDisplay();
		} else if (target == EdScale) {
			stat = true;
			float tmp_float = 0;
			// Typing a scale switches to index 2 unless index 3, which also uses the value, is
			// already chosen.
			if (ChScaling.getSelectedIndex() != 3) {
				ChScaling.select(2);// 手動での調整
			}
			bScaleMode = true;
			tmp_float = nvalue.floatValue(EdScale.getText());
			if (nvalue.noError()) {
				//拡大縮小の制限
				if (1 > tmp_float) {
					showMessageBox("スケールが小さすぎます", "ドロップフォルダ設定");
				} else if (10000 < tmp_float) {
					showMessageBox("スケールが大きすぎます", "ドロップフォルダ設定");
				} else {
					// Values from 1 to 10000 are kept after hosei with 3. Outside that range
					// fPrintScale keeps its old value, and the refresh shows that value again.
					fPrintScale = Def.CommFunc.hosei(tmp_float, 3);
				}
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
			}
			setUpdateDisplay();
		} else if (target == EdCopyNum) {
			stat = true;
			// The copy count is accepted only when it parses and is below 100; otherwise iCopyNum
			// keeps its value and the message states the allowed range.
			int tmp_int = nvalue.intValue(EdCopyNum.getText(), false, true, false, true);
			if (nvalue.noError() && tmp_int < 100) {
				iCopyNum = tmp_int;
			} else {
				showMessageBox("設定可能な印刷枚数は1枚から99枚です。", "ドロップフォルダ設定");
			}
			setUpdateDisplay();
		} else if (target == EdLineNum) {
			stat = true;
			// A rejected line count leaves iEdLineNum unchanged, and the refresh restores the old
			// text.
			int tmp_int = nvalue.intValue(EdLineNum.getText(), false, true, false, true);
			if (nvalue.noError()) {
				iEdLineNum = tmp_int;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
			}
			setUpdateDisplay();
		} else if (target == EdNestingTime) {
			stat = true;
			int tmp_int = nvalue.intValue(EdNestingTime.getText(), false, true, false, true);
			if (nvalue.noError()) {
				iNestingTime = tmp_int;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
			}
			setUpdateDisplay();
		} else if (target == ChDpi) {
			// Clamps psize to the printer limits first, then rebuilds the ink, media and tone
			// lists for the new dpi.
			stat = true;
			checkBiggerThanPrinterWidth();
			changeInkChoice();
			setUpdateDisplay();
		} else if (target == ChInk) {
			stat = true;
			changeMediaChoice();
			setUpdateDisplay();
		} else if (target == ChMedia) {
			stat = true;
			changeToneNumChoice();
			setUpdateDisplay();
		} else if (target == ChPrinterName) {
			stat = true;
			// Switching printers: the old margin is taken before NowPrinterInfo changes, the dpi
			// cascade is rebuilt, the paper is recomputed against the new margin and limits, and
			// psize is clamped again.
			int index = ChPrinterName.getSelectedIndex();
			if (index != -1) {
				MarginClass pmargin = getNowPaperMargin();
				NowPrinterInfo = EfreetInit.getPrinterInfo(index);
				changeDpiChoice();
				setPaperSize(pmargin);
				checkBiggerThanPrinterWidth();
			}
			setUpdateDisplay();
		} else if (target == RaRolePaper || target == RaCutPaper) {
			// The margin of the old paper type is captured before setRoleCutType changes
			// iRoleCutType, so a custom size keeps its whole paper size.
			MarginClass pmargin = getNowPaperMargin();
			setRoleCutType();
			setPaperSize(pmargin);
			stat = true;
			setUpdateDisplay();
		} else if (target == CbThumbNail) {
			DropLabelClass.setBoolThumbNail(CbThumbNail.getState());
			stat = true;
			setUpdateDisplay();
		} else if (target == CbNesting) {
			if (CbNesting.getState()) {
				EdNestingTime.setEnabled(true);
			} else {
				EdNestingTime.setEnabled(false);
			}
			stat = true;
		} else if (target == CbOneBitTiff) {
			// With 1-bit TIFF on, black-only output needs per-plate output, and the plate choices
			// need per-plate output to be off.
			ChMiddleResolution.setEnabled(CbOneBitTiff.getState());
			ChSmoothLevel.setEnabled(CbOneBitTiff.getState());
			ChJobType.setEnabled(CbOneBitTiff.getState());
			EdLineNum.setEnabled(CbOneBitTiff.getState());
			CbTOne.setEnabled(CbOneBitTiff.getState());
			CbTKPrint.setEnabled((CbTOne.getState() && CbOneBitTiff.getState()));
			CbUseCyanPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
			CbUseMagentaPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
			CbUseYellowPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
			CbUseBlackPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
			stat = true;
		} else if (target == CbTOne) {
			// With per-plate output on, black-only output becomes available and the plate
			// checkboxes are locked; turning it off does the reverse.
			CbTKPrint.setEnabled(CbTOne.getState());
			CbUseCyanPlate.setEnabled(!CbTOne.getState());
			CbUseMagentaPlate.setEnabled(!CbTOne.getState());
			CbUseYellowPlate.setEnabled(!CbTOne.getState());
			CbUseBlackPlate.setEnabled(!CbTOne.getState());
			stat = true;
		} else if (target == CbNailUp) {
			DropLabelClass.setBoolThumbNailUp(CbNailUp.getState());
			setUpdateDisplay();
			stat = true;
		} else if (target == CbNailDown) {
			DropLabelClass.setBoolThumbNailDown(CbNailDown.getState());
			setUpdateDisplay();
			stat = true;
		} else if (target == CbDocument) {
			DropLabelClass.setBoolDocument(CbDocument.getState());
			stat = true;
			setUpdateDisplay();
		} else if (target == CbDocUp) {
			DropLabelClass.setBoolDocumentUp(CbDocUp.getState());
			setUpdateDisplay();
			stat = true;
		} else if (target == CbDocDown) {
			DropLabelClass.setBoolDocumentDown(CbDocDown.getState());
			setUpdateDisplay();
			stat = true;
		} else if (target == BuPasteDocName) {
			showDocSelectDlg(5);
			stat = true;
		} else if (target == CbTextPaste) {
			DropLabelClass.setBoolText(CbTextPaste.getState());
			stat = true;
			setUpdateDisplay();
		} else if (target == CbTextUp) {
			DropLabelClass.setBoolTextUp(CbTextUp.getState());
			setUpdateDisplay();
			stat = true;
		} else if (target == CbTextDown) {
			DropLabelClass.setBoolTextDown(CbTextDown.getState());
			setUpdateDisplay();
			stat = true;
		} else if (target == CbTextDate) {
			DropLabelClass.setBoolDate(CbTextDate.getState());
			stat = true;
		} else if (target == CbTextTime) {
			DropLabelClass.setBoolTime(CbTextTime.getState());
			stat = true;
		} else if (target == CbTextDocName) {
			DropLabelClass.setBoolDocName(CbTextDocName.getState());
			stat = true;
		} else if (target == EdPasteStr) {
			DropLabelClass.setText(EdPasteStr.getText());
			changeField = null;
			stat = true;
		} else if (target == BuInitDSMagic) {
			// The question posts eRipResetEvent, and handleEvent runs the reset only when the
			// first button is chosen.
			showMessageBox("初期化するとデータが全て消去されます。初期化してもいいですか？", "はい", "いいえ", eRipResetEvent, "管理ツール");
			changeField = null;
			stat = true;
		//色調整ファイルの削除
		} else if (target == BuColorEditDel) {
			// At least one colour file must remain, so deleting the last item is refused.
			// Otherwise a yes/no question posts eDelDlg.
			if (ChColorRenderFile.getItemCount() == 1) {
				showMessageBox("少なくとも一つの色調整ファイルが必要です。", "管理ツール");
			} else {
				String sFileName = ChColorRenderFile.getSelectedItem();
				showMessageBox(sFileName + "を削除します。", "はい", "いいえ", eDelDlg, "管理ツール");
			}
			changeField = null;
			stat = true;
		} else if (target == BuColorEditNew) {
			// A new file starts from the default render only, because sColorRenderFileName is
			// null.
			sColorRenderFileName = null;
			showDocColorEditDlg(true, sColorRenderFileName);
			changeField = null;
			stat = true;
		} else if (target == CbTrimming) {
			setUpdateDisplay();
			stat = true;
		} else if (target == EdTrimX) { //トリミングサイズ
			// The trimming values are converted to millimetres and stored without any margin
			// adjustment. The two extra flags are passed to floatValue for all four trimming
			// fields.
			changeField = null;
			stat = true;
			ftmp = nvalue.floatValue(EdTrimX.getText(), true, true);
			if (nvalue.noError()) {
				ftmp = uconv.convToMM(ftmp, ChPaperUnit.getSelectedIndex());
				trimmingsize.fx1 = ftmp;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
				System.out.println("NumberFormatException:");
			}
			setUpdateDisplay();
		} else if (target == EdTrimY) { //トリミングサイズ
			changeField = null;
			stat = true;
			ftmp = nvalue.floatValue(EdTrimY.getText(), true, true);
			if (nvalue.noError()) {
				ftmp = uconv.convToMM(ftmp, ChPaperUnit.getSelectedIndex());
				trimmingsize.fy1 = ftmp;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
				System.out.println("NumberFormatException:");
			}
			setUpdateDisplay();
		} else if (target == EdTrimWidth) { //トリミングサイズ
			changeField = null;
			stat = true;
			ftmp = nvalue.floatValue(EdTrimWidth.getText(), true, true);
			if (nvalue.noError()) {
				ftmp = uconv.convToMM(ftmp, ChPaperUnit.getSelectedIndex());
				trimmingsize.fx2 = ftmp;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
				System.out.println("NumberFormatException:");
			}
			setUpdateDisplay();
		} else if (target == EdTrimHeight) { //トリミングサイズ
			changeField = null;
			stat = true;
			ftmp = nvalue.floatValue(EdTrimHeight.getText(), true, true);
			if (nvalue.noError()) {
				ftmp = uconv.convToMM(ftmp, ChPaperUnit.getSelectedIndex());
				trimmingsize.fy2 = ftmp;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
				System.out.println("NumberFormatException:");
			}
			setUpdateDisplay();
		} else if (target == BuColorEdit) {
			// Edits the selected file; showDocColorEditDlg finds its number through vCadList.
			sColorRenderFileName = ChColorRenderFile.getSelectedItem();
			showDocColorEditDlg(false, sColorRenderFileName);
			changeField = null;
			stat = true;
		} else if (target == ChPrintMode) {
			/* 印刷モードによるクロップマークの有効/無効の切り替え */
			if (ChPrintMode.getSelectedIndex() == 1) {
				// Print mode index 1 clears and locks the crop marks. The other modes unlock them
				// without changing their state.
				CbCropMark.setState(false);
				CbCropMark.setEnabled(false);
			} else {
				CbCropMark.setEnabled(true);
			}
		}

		return stat;
	}

	//設定された用紙サイズが、プリンタの最大サイズを越えていないかチェック
			public void checkBiggerThanPrinterWidth(){
		// Clamps psize height to the printer's maximum length and width to its maximum width,
		// showing a message for each. Each clamp switches ChPaperSize to the name written in this
		// method.
		if(Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo))<Def.CommFunc.hosei(psize.fHeight)){
			showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。","ドロップフォルダ設定");
			psize.fHeight=Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo));
			ChPaperSize.select("カスタム");
		}
		if(Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth())<Def.CommFunc.hosei(psize.fWidth)){
			showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。","ドロップフォルダ設定");
			psize.fWidth=Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth());
			ChPaperSize.select("カスタム");
		}
	}

	//変数をコンポーネントに反映させる

			public void setUpdateDisplay(){


		// Rewrites the controls from the fields: sizes in the selected unit, scale, counts, paste
		// options and trimming. It also sets the enablement that depends on scaling, trimming,
		// label and 1-bit TIFF states. It never changes psize, but it clears nesting and paste
		// options when scaling is 1 or 3.
		UnitConvert uconv=new UnitConvert(Def);

		// The paper-type buttons follow iRoleCutType, and so do the margins used below.
		setPaperTypeState();

		//マージン取得
		MarginClass pmargin=getNowPaperMargin();


		//ページ用紙サイズ
		EdPaperWidth.setText(fconv.toString(uconv.convToUnit(psize.fWidth,ChPaperUnit.getSelectedIndex())));
		EdPaperHeight.setText(fconv.toString(uconv.convToUnit(psize.fHeight,ChPaperUnit.getSelectedIndex())));
		// The editable fields add the margin back. Example: psize width 204 with margin width 6
		// shows 210, converted to the selected unit.
		EdPaperWidth2.setText(fconv.toString(uconv.convToUnit(psize.fWidth+pmargin.getMarginWidth(),ChPaperUnit.getSelectedIndex())));
		EdPaperHeight2.setText(fconv.toString(uconv.convToUnit(psize.fHeight+pmargin.getMarginHeight(),ChPaperUnit.getSelectedIndex())));



		// Keeps ChPaperSize on the stored name, or on index 0 when none is stored.
		if(sPaperName!=null)
			ChPaperSize.select(sPaperName);
		else
			ChPaperSize.select(0);

		if(bScaleMode==true){
			EdScale.setText(String.valueOf(fPrintScale));
		}
		else
			EdScale.setText("");


		setNoEdgeState();



		// changeSelectUnit also relabels every unit label, which is why it runs on each refresh.
		String sUnit=changeSelectUnit();

		EdCopyNum.setText(String.valueOf(iCopyNum));



		EdLineNum.setText(String.valueOf(iEdLineNum));




		// Scaling indexes 1 and 3 rule out nesting and all pasting. The controls are disabled, and
		// the states are cleared both in the checkboxes and in DropLabelClass.
		int index_scale=ChScaling.getSelectedIndex();
		if(index_scale==1 || index_scale==3){
			EdNestingTime.setEnabled(false);
			CbNesting.setEnabled(false);

			//設定チェックも戻す
			CbNesting.setState(false);


			//文字合成チェックも戻す
			CbTextPaste.setEnabled(false);
			CbTextUp.setEnabled(false);
			CbTextDown.setEnabled(false);
			CbTextDate.setEnabled(false);
			CbTextTime.setEnabled(false);
			CbTextDocName.setEnabled(false);
			EdPasteStr.setEnabled(false);

			CbTextPaste.setState(false);
			DropLabelClass.setBoolText(false);


			CbDocument.setState(false);

			DropLabelClass.setBoolDocument(false);

			CbDocument.setEnabled(false);
			CbDocUp.setEnabled(false);
			CbDocDown.setEnabled(false);
			BuPasteDocName.setEnabled(false);
		}
		else{

			// Trimming also rules out nesting. Otherwise the nesting-time field follows CbNesting
			// and shows iNestingTime.
			if(CbTrimming.getState()){
				EdNestingTime.setEnabled(false);
				CbNesting.setEnabled(false);
				CbNesting.setState(false);
			}
			else{
				if(CbNesting.getState())
					EdNestingTime.setEnabled(true);
				else
					EdNestingTime.setEnabled(false);
				EdNestingTime.setText(String.valueOf(iNestingTime));
				CbNesting.setEnabled(true);
			}



			CbTextPaste.setEnabled(true);

			//文字合成の設定
			if(DropLabelClass.getBoolText()){
				//文字合成ＯＮ
				CbTextDate.setEnabled(true);
				CbTextUp.setEnabled(true);
				CbTextDown.setEnabled(true);
				CbTextDocName.setEnabled(true);

				CbTextTime.setEnabled(true);
				EdPasteStr.setEnabled(true);
			}
			else{
				//文字合成ＯＦＦ
				CbTextDate.setEnabled(false);
				CbTextUp.setEnabled(false);
				CbTextDown.setEnabled(false);
				CbTextDocName.setEnabled(false);

				CbTextTime.setEnabled(false);
				EdPasteStr.setEnabled(false);
			}



			CbDocument.setEnabled(true);

			//ファイル合成の設定
			if(DropLabelClass.getBoolDocument()){
				//ファイル合成ＯＮ
				CbDocUp.setEnabled(true);
				CbDocDown.setEnabled(true);
				BuPasteDocName.setEnabled(true);
			}
			else{
				//ファイル合成ＯＦＦ
				CbDocUp.setEnabled(false);
				CbDocDown.setEnabled(false);
				BuPasteDocName.setEnabled(false);
			}
		}

		// Checkbox states are copied from DropLabelClass after the enablement above, so options
		// cleared for scaling 1 or 3 show as off.
		CbTextPaste.setState(DropLabelClass.getBoolText());

		CbTextUp.setState(DropLabelClass.getBoolTextUp());
		CbTextDown.setState(DropLabelClass.getBoolTextDown());

		CbTextDate.setState(DropLabelClass.getBoolDate());
		CbTextTime.setState(DropLabelClass.getBoolTime());
		CbTextDocName.setState(DropLabelClass.getBoolDocName());

		EdPasteStr.setText(DropLabelClass.getText());

		// The maximum paper is shown as width × length in the current unit, with the unit name
		// after each number.
		LaMaxPaperValue.setText(fconv.toString(uconv.convToUnit(NowPrinterInfo.getMaxWidth(),ChPaperUnit.getSelectedIndex()))+sUnit+" "+"×"+" "+fconv.toString(uconv.convToUnit(EfreetInit.getMaxLength(NowPrinterInfo),ChPaperUnit.getSelectedIndex()))+sUnit);


		CbDocument.setState(DropLabelClass.getBoolDocument());

		CbDocUp.setState(DropLabelClass.getBoolDocumentUp());
		CbDocDown.setState(DropLabelClass.getBoolDocumentDown());

		LaPasteDocName2.setText(DropLabelClass.getDocumentName());

		if(DropLabelClass.getBoolDocument()){
			//ファイル合成ＯＮ
			CbDocUp.setEnabled(true);
			CbDocDown.setEnabled(true);
			BuPasteDocName.setEnabled(true);
		}
		else{
			//ファイル合成ＯＦＦ
			CbDocUp.setEnabled(false);
			CbDocDown.setEnabled(false);
			BuPasteDocName.setEnabled(false);
		}

		// These repeat the rules from the 1-bit TIFF and per-plate branches of action, so a
		// refresh after restored settings applies them too.
		ChMiddleResolution.setEnabled(CbOneBitTiff.getState());
		ChSmoothLevel.setEnabled(CbOneBitTiff.getState());
		ChJobType.setEnabled(CbOneBitTiff.getState());
		EdLineNum.setEnabled(CbOneBitTiff.getState());
		CbTOne.setEnabled(CbOneBitTiff.getState());
		CbTKPrint.setEnabled(CbTOne.getState()&&CbOneBitTiff.getState());
		CbUseCyanPlate.setEnabled(!CbTOne.getState()&&CbOneBitTiff.getState());
		CbUseMagentaPlate.setEnabled(!CbTOne.getState()&&CbOneBitTiff.getState());
		CbUseYellowPlate.setEnabled(!CbTOne.getState()&&CbOneBitTiff.getState());
		CbUseBlackPlate.setEnabled(!CbTOne.getState()&&CbOneBitTiff.getState());


		// The trimming fields are editable only with trimming on; their text always shows the
		// stored millimetres in the current unit.
		EdTrimWidth.setEnabled(CbTrimming.getState());
		EdTrimHeight.setEnabled(CbTrimming.getState());
		EdTrimX.setEnabled(CbTrimming.getState());
		EdTrimY.setEnabled(CbTrimming.getState());
		//トリミング
		EdTrimWidth.setText(fconv.toString(uconv.convToUnit(trimmingsize.fx2,ChPaperUnit.getSelectedIndex())));

		EdTrimHeight.setText(fconv.toString(uconv.convToUnit(trimmingsize.fy2,ChPaperUnit.getSelectedIndex())));

		EdTrimX.setText(fconv.toString(uconv.convToUnit(trimmingsize.fx1,ChPaperUnit.getSelectedIndex())));

		EdTrimY.setText(fconv.toString(uconv.convToUnit(trimmingsize.fy1,ChPaperUnit.getSelectedIndex())));

	}

	//単位の変更

			public String changeSelectUnit(){

		// Maps ChPaperUnit index 1 to point and 2 to inch. Anything else, including -1 when
		// nothing is selected, maps to mm. The same index drives UnitConvert everywhere else.
		String sUnit="";
		switch(ChPaperUnit.getSelectedIndex()){
		case 1:
			//point
			sUnit="point";
			break;
		case 2:
			//inch
			sUnit="inch";
			break;
		default:
			//mm
			sUnit="mm";
			break;
		}


		LaPaperWidthUnit.setText(sUnit);
		LaPaperHeightUnit.setText(sUnit);
		LaPaperWidthUnit2.setText(sUnit);
		LaPaperHeightUnit2.setText(sUnit);
		LaTrimXUnit.setText(sUnit);
		LaTrimYUnit.setText(sUnit);



		return sUnit;
	}

	//ウィンドウの大きさをセット
	public void resizeDPBox(){
		// Grows the frame once so that the design size iSizeX by iSizeY becomes the inside area;
		// later calls return at once.
		if(bSizeSet==true)
			return;

		Insets insets=getInsets();
		setSize(iSizeX+insets.left+insets.right,iSizeY+insets.top+insets.bottom);
		bSizeSet=true;

	}

	//アップデート
	@Override
	public void update(Graphics g){

		// Fills a new offscreen image with the background and, outside screen mode, draws the
		// bevelled group boxes, then copies the image to the screen at the inset offset. The
		// coordinates are fixed offsets that mirror the layout in setVisible, so moving a group of
		// controls there needs the same change here.
		offImg=createImage(getSize().width,getSize().height);
		offG=offImg.getGraphics();

		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0,0,getSize().width,getSize().height);



		WindowInsets = getInsets();


		//ダイアログの背景を描画
		if(!EfreetInit.getIsScreen()){
			//モダンビューなので凹凸の枠線をつける

			int h_item=20;
			int w_item=10;

			int x_item=15+95+5;
			int y_item=60;
			// The first box frames the printer block: x 5, y 60, height 20 * 6 + 29 = 149.
			int x_rect=15-10,y_rect=60;
			int h_rect=h_item*6+20+9;

			w_item=250;
			int w_rect=iSizeX-15;

			Def.CommFunc.drawDarkLightBox(offG,x_rect,y_rect-1,w_rect,h_rect);

			y_item+=h_item+7;

			// Sunken field behind the maximum-paper value label, 250 plus 2 pixels wide.
			Def.CommFunc.drawDarkLightRect(offG,x_item-1,y_item-2,w_item+2,h_item);



			y_item+=h_item*4+20+2;

			x_rect=15-10;
			y_rect+=h_rect+5;
			h_rect=72;
			w_rect=360;

			// The 360-wide paper box, with the scaling box beside it taking the rest: 570 - 360 -
			// 20 = 190 for the default width.
			Def.CommFunc.drawDarkLightBox(offG,x_rect-1,y_rect-1,w_rect,h_rect);


			x_item=15;
			y_item+=h_item+20+2;
			int y_item_bak=y_item;
			x_rect+=w_rect+5;
			w_rect=iSizeX-360-15-5;

			Def.CommFunc.drawDarkLightBox(offG,x_rect-1,y_rect-1,w_rect,h_rect);


			y_item=y_item_bak+h_item+10;
			x_rect=15-10;
			y_rect+=h_rect+3;

			h_rect=170;
			w_rect=iSizeX-15;


			// Box around the halftoning, quality and trimming controls, 170 high and the full
			// width.
			Def.CommFunc.drawDarkLightBox(offG,x_rect-1,y_rect-1,w_rect,h_rect);


			y_item+=h_item*5+16;

			x_rect=30;
			y_item+=h_item;
			y_rect=y_item+5;
			w_rect=iSizeX-60;

			// Two horizontal rules enclose the colour-render row.
			Def.CommFunc.drawHorizontalLine(offG,x_rect,y_rect,w_rect);

			x_rect=30;
			y_item+=h_item/2;
			y_rect=y_item+h_item+7;

			Def.CommFunc.drawHorizontalLine(offG,x_rect-1,y_rect-1,w_rect);


			//文字合成

			y_item+=h_item+9+2;

			x_rect=15-10;
			y_rect+=h_item+9;
			h_rect=115;
			w_rect=245;

			// Box for text pasting, 245 wide, with a sunken field for the document name near its
			// bottom.
			Def.CommFunc.drawDarkLightBox(offG,x_rect-1,y_rect-1,w_rect,h_rect);


			x_item=x_rect+15;
			y_item=y_rect+93;
			w_item=170;
			h_item=20;

			Def.CommFunc.drawDarkLightRect(offG,x_item-1,y_item-2,w_item,h_item);


			//ファイル合成

			x_rect=15+240;
			w_rect=305;

			// Box beside it for the 1-bit TIFF options, 305 wide and of the same height.
			Def.CommFunc.drawDarkLightBox(offG,x_rect-1,y_rect-1,w_rect,h_rect);


		}//モダンビュー


		Insets insets = getInsets();
		// The image is drawn at the inset offset, matching the setBounds coordinates, which
		// include the insets.
		g.drawImage(offImg,0+insets.left,0+insets.top,this);

		//ガベージコレクションを時々呼ぶ
		if(iGCCounter==10){
			// Runs a collection, then finalization, then another collection.
			Runtime.getRuntime().gc();
			Runtime.getRuntime().runFinalization();
			Runtime.getRuntime().gc();


			iGCCounter=0;
		}
		else{
			iGCCounter++;
		}




	}

	//描画前のバリデート
	@Override
	public void validate(){
		super.validate();
	}

	//描画
	@Override
			public void paint(Graphics g){
		// paint delegates to update, so both paths draw the buffered image. The overridden update
		// skips the default clearing of the background, which avoids flicker.
		update(g);
	}

	//モーダルダイアログのチェック

	//まだモーダルが表示されていたらtrueを返す
			public boolean checkModalDialog(){
		// True while the message box or any of the five folder, document, detail and short-name
		// dialogs is showing; action and handleEvent then ignore input on this frame.
		boolean ret=false;
		if(MessageDlg.isShowing())
			ret=true;
		if(FolderListDlg!=null && FolderListDlg.isShowing())
			ret=true;
		if(DocSelectDlg!=null && DocSelectDlg.isShowing())
			ret=true;
		if(FolderDetailDlg!=null && FolderDetailDlg.isShowing())
			ret=true;
		if(ShortNameDlg!=null && ShortNameDlg.isShowing())
			ret=true;
		if(DocDetailDlg!=null && DocDetailDlg.isShowing())
			ret=true;

		return ret;
	}

	//call_dialogからモーダルダイアログが使われているかチェック
			public boolean checkModalDialog(Dialog call_dialog){
		// Variant for a calling dialog. The folder list is blocked by an open folder detail or
		// short-name dialog, the document list by an open document detail dialog, and every caller
		// by an open message box.
		boolean ret=false;
		if(FolderListDlg!=null && call_dialog==FolderListDlg){
			if(FolderDetailDlg!=null && FolderDetailDlg.isShowing())
				ret=true;
			if(ShortNameDlg!=null && ShortNameDlg.isShowing())
				ret=true;
		}
		if(DocSelectDlg!=null && call_dialog==DocSelectDlg){
			if(DocDetailDlg!=null && DocDetailDlg.isShowing())
				ret=true;
		}

		if(MessageDlg.isShowing())
			ret=true;

		return ret;
	}

	//ウィンドウのinsetsを返す
	public int getInsetsTop(){
		// These accessors return parts of WindowInsets as last read, not a fresh getInsets call.
		return WindowInsets.top;
	}

	public int getInsetsBottom(){
		return WindowInsets.bottom;
	}

	public int getInsetsLeft(){
		return WindowInsets.left;
	}

	public int getInsetsRight(){
		return WindowInsets.right;
	}

	/**
	 * Sum of top and bottom insets; getInsetsHorizontal sums left and right.
	 */
	public int getInsetsVertical(){
		return WindowInsets.top+WindowInsets.bottom;
	}

	public int getInsetsHorizontal(){
		return WindowInsets.right+WindowInsets.left;
	}

	public Insets getWindowInsets(){
		return WindowInsets;
	}

        /**
         * Layout mode enables the two mode buttons and the preview checkbox and disables the print
         * settings. BuList, BuMake, BuEnd and the screen-mode buttons are not touched.
         */
        public void layoutComponent(){
			CbLayoutPrintOn.setEnabled(true);
			CbLayoutPrintOff.setEnabled(true);
			CbPreview.setEnabled(true);
			ChPrinterName.setEnabled(false);
			ChDpi.setEnabled(false);
			ChInk.setEnabled(false);
			ChMedia.setEnabled(false);
			ChPaperSize.setEnabled(false);
			ChPaperUnit.setEnabled(false);
			EdPaperWidth2.setEnabled(false);
			EdPaperHeight2.setEnabled(false);
			ChScaling.setEnabled(false);
			EdScale.setEnabled(false);
			ChScreenType.setEnabled(false);
			EdCopyNum.setEnabled(false);
			EdNestingTime.setEnabled(false);
			ChRotate.setEnabled(false);
			CbTrimming.setEnabled(false);
			EdTrimWidth.setEnabled(false);
			EdTrimHeight.setEnabled(false);
			EdTrimX.setEnabled(false);
			EdTrimY.setEnabled(false);
			CbNesting.setEnabled(false);
			RaToneTwo.setEnabled(false);
			RaToneFour.setEnabled(false);
			RaUniDirection.setEnabled(false);
			CbNoEdge.setEnabled(false);
			ChPaperTray.setEnabled(false);
			RaBiDirection.setEnabled(false);
			ChPrintMode.setEnabled(false);
			CbCropMark.setEnabled(false);
			CbLeftCuttingData.setEnabled(false);
			RaRolePaper.setEnabled(false);
			RaCutPaper.setEnabled(false);
			CbErrorDiffusion.setEnabled(false);
			CbScreenType.setEnabled(false);
			ChPrintQuality.setEnabled(false);
			CbMirrorPrint.setEnabled(false);
			
			CbOverPrint.setEnabled(false);
			CbFrameLine.setEnabled(false);
			CbFrameMark.setEnabled(false);
			ChSmoothing.setEnabled(false);
			ChErrorDiffusion.setEnabled(false);
			ChOPIPrint.setEnabled(false);
			
			CbThumbNail.setEnabled(false);
			CbNailUp.setEnabled(false);
			CbNailDown.setEnabled(false);
			
			CbDocument.setEnabled(false);
			CbDocUp.setEnabled(false);
			CbDocDown.setEnabled(false);
			BuPasteDocName.setEnabled(false);
			CbTextPaste.setEnabled(false);
			CbTextUp.setEnabled(false);
			CbTextDown.setEnabled(false);
			CbTextDate.setEnabled(false);
			CbTextDocName.setEnabled(false);
			CbTextTime.setEnabled(false);
			EdPasteStr.setEnabled(false);
			
			ChColorRender.setEnabled(false);
			ChColorRenderFile.setEnabled(false);
			BuColorEditNew.setEnabled(false);
			BuColorEdit.setEnabled(false);
			CbOneBitTiff.setEnabled(false);
			ChMiddleResolution.setEnabled(false);
			ChSmoothLevel.setEnabled(false);
			ChJobType.setEnabled(false);
			EdLineNum.setEnabled(false);
			CbTOne.setEnabled(false);
			CbTKPrint.setEnabled(false);
			CbUseCyanPlate.setEnabled(false);
			CbUseMagentaPlate.setEnabled(false);
			CbUseYellowPlate.setEnabled(false);
			CbUseBlackPlate.setEnabled(false);
		}

		/**
		 * Enables the print settings and then applies the dependent rules. The size fields are
		 * editable only for the custom paper, crop marks are locked in print mode 1, and paper
		 * types follow printer capability. Only the selected halftoning method's list is enabled.
		 * File controls need the entry getColorRender reports as 1 (or screen mode) and at least
		 * one file. Paste sub-options follow the label state. Ends with setUpdateDisplay.
		 */
		public void printComponent(){
			CbLayoutPrintOn.setEnabled(true);
			CbLayoutPrintOff.setEnabled(true);
			CbPreview.setEnabled(false);
			ChPrinterName.setEnabled(true);
			ChDpi.setEnabled(true);
			ChInk.setEnabled(true);
			ChMedia.setEnabled(true);
			ChPaperSize.setEnabled(true);
			ChPaperUnit.setEnabled(true);
			String sPaperName = ChPaperSize.getSelectedItem();
			// width and height are editable only for the custom paper size
			EdPaperWidth2.setEnabled(sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0")==0);
			EdPaperHeight2.setEnabled(sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0")==0);
			ChScaling.setEnabled(true);
			EdScale.setEnabled(true);
			// changeToneNumChoice decides whether the tone buttons are enabled, so they are not
			// set directly here.
			changeToneNumChoice();
			RaUniDirection.setEnabled(true);
			CbNoEdge.setEnabled(true);
			RaBiDirection.setEnabled(true);
			ChPaperTray.setEnabled(true);
			ChPrintMode.setEnabled(true);
			// Crop marks are locked in print mode index 1 and usable in the other modes. The
			// checkbox keeps whatever state it had before.
			CbCropMark.setEnabled(ChPrintMode.getSelectedIndex()!=1);
			CbLeftCuttingData.setEnabled(true);
			// Each paper-type button is enabled only if the current printer supports that type.
			RaRolePaper.setEnabled(NowPrinterInfo.getBoolRolePaper());
			RaCutPaper.setEnabled(NowPrinterInfo.getBoolCutPaper());
			
			CbErrorDiffusion.setEnabled(true);
			CbScreenType.setEnabled(true);
			if(CbErrorDiffusion.getState()){
				ChScreenType.setEnabled(false);
				if(CbLayoutPrintOn.getState()){
					ChErrorDiffusion.setEnabled(false);
				}
				else{
					ChErrorDiffusion.setEnabled(true);
				}
			}
			else if(!CbErrorDiffusion.getState()){
				ChErrorDiffusion.setEnabled(false);
				if(CbLayoutPrintOn.getState()){
					ChScreenType.setEnabled(false);
				}
				else{
					ChScreenType.setEnabled(true);
				}
			}
			CbOverPrint.setEnabled(true);
			ChPrintQuality.setEnabled(true);
			CbMirrorPrint.setEnabled(true);
			
			CbFrameLine.setEnabled(true);
			CbFrameMark.setEnabled(true);
			ChRotate.setEnabled(true);
			EdCopyNum.setEnabled(true);
			ChSmoothing.setEnabled(true);
			CbTrimming.setEnabled(true);
			EdTrimWidth.setEnabled(true);
			EdTrimHeight.setEnabled(true);
			EdTrimX.setEnabled(true);
			EdTrimY.setEnabled(true);
			EdNestingTime.setEnabled(true);
			CbNesting.setEnabled(true);
			
			ChColorRender.setEnabled(true);
			BuColorEditNew.setEnabled(true);
			// With no items in ChColorRenderFile, the file controls keep their previous
			// enablement.
			if(ChColorRender.getSelectedItem().compareTo("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u512a\u5148")==0 ||
				EfreetInit.getIsScreen()==true){
				if(ChColorRenderFile.getItemCount()>=1){
					ChColorRenderFile.setEnabled(true);
					BuColorEdit.setEnabled(true);
				}
			}
			else{
				ChColorRenderFile.setEnabled(false);
				BuColorEdit.setEnabled(false);

			}

			ChOPIPrint.setEnabled(true);
			
			CbThumbNail.setEnabled(true);
			CbDocument.setEnabled(true);
			CbTextPaste.setEnabled(true);
			if(DropLabelClass.getBoolThumbNail()==true){
				CbNailUp.setEnabled(true);
				CbNailDown.setEnabled(true);
			}
			else{
				CbNailUp.setEnabled(false);
				CbNailDown.setEnabled(false);
			}
			if(DropLabelClass.getBoolDocument()==true){
				CbDocUp.setEnabled(true);
				CbDocDown.setEnabled(true);
				BuPasteDocName.setEnabled(true);
			}
			else{
				CbDocUp.setEnabled(false);
				CbDocDown.setEnabled(false);
				BuPasteDocName.setEnabled(false);
			}
			if(DropLabelClass.getBoolText()==true){
				CbTextDate.setEnabled(true);
				CbTextUp.setEnabled(true);
				CbTextDown.setEnabled(true);
				CbTextDocName.setEnabled(true);
				CbTextTime.setEnabled(true);
				EdPasteStr.setEnabled(true);
			}
			else{
				CbTextDate.setEnabled(false);
				CbTextUp.setEnabled(false);
				CbTextDown.setEnabled(false);
				CbTextDocName.setEnabled(false);
				CbTextTime.setEnabled(false);
				EdPasteStr.setEnabled(false);
			}
			
			CbOneBitTiff.setEnabled(true);
			// When 1-bit TIFF is off, its sub-options are left as they are until setUpdateDisplay
			// below disables them.
			if (CbOneBitTiff.getState()==true) {
				ChMiddleResolution.setEnabled(true);
				ChSmoothLevel.setEnabled(true);
				ChJobType.setEnabled(true);
				EdLineNum.setEnabled(true);
				CbUseCyanPlate.setEnabled(!CbTOne.getState());
				CbUseMagentaPlate.setEnabled(!CbTOne.getState());
				CbUseYellowPlate.setEnabled(!CbTOne.getState());
				CbUseBlackPlate.setEnabled(!CbTOne.getState());
				CbTOne.setEnabled(CbTOne.getState());
			}

			setUpdateDisplay();
		}

		/**
		 * Disables the frame buttons and most print settings, including the buttons
		 * layoutComponent leaves alone; enableComponent undoes this.
		 */
		public void disableComponent(){
			BuList.setEnabled(false);
			BuMake.setEnabled(false);
			BuEnd.setEnabled(false);
			CbLayoutPrintOn.setEnabled(false);
			CbLayoutPrintOff.setEnabled(false);
			RaToneTwo.setEnabled(false);
			RaToneFour.setEnabled(false);
			RaUniDirection.setEnabled(false);
			CbNoEdge.setEnabled(false);
			RaBiDirection.setEnabled(false);
			ChPaperTray.setEnabled(false);
			ChPrinterName.setEnabled(false);
			ChDpi.setEnabled(false);
			ChInk.setEnabled(false);
			ChMedia.setEnabled(false);
			ChPaperSize.setEnabled(false);
			ChPaperUnit.setEnabled(false);
			EdPaperWidth2.setEnabled(false);
			EdPaperHeight2.setEnabled(false);
			CbPreview.setEnabled(false);
			ChScaling.setEnabled(false);
			EdScale.setEnabled(false);
			CbErrorDiffusion.setEnabled(false);
			CbScreenType.setEnabled(false);
			ChPrintQuality.setEnabled(false);
			CbOverPrint.setEnabled(false);
			
			CbMirrorPrint.setEnabled(false);
			CbFrameLine.setEnabled(false);
			CbFrameMark.setEnabled(false);
			CbNesting.setEnabled(false);
			ChRotate.setEnabled(false);
			EdCopyNum.setEnabled(false);
			EdNestingTime.setEnabled(false);
			ChSmoothing.setEnabled(false);
			ChScreenType.setEnabled(false);
			ChErrorDiffusion.setEnabled(false);
			ChOPIPrint.setEnabled(false);
			
			ChColorRender.setEnabled(false);
			ChColorRenderFile.setEnabled(false);
			BuColorEditNew.setEnabled(false);
			BuColorEdit.setEnabled(false);
			ChPrintMode.setEnabled(false);
			CbCropMark.setEnabled(false);
			CbLeftCuttingData.setEnabled(false);
			CbThumbNail.setEnabled(false);
			CbNailUp.setEnabled(false);
			CbNailDown.setEnabled(false);
			
			CbDocument.setEnabled(false);
			CbDocUp.setEnabled(false);
			CbDocDown.setEnabled(false);
			BuPasteDocName.setEnabled(false);
			CbTextPaste.setEnabled(false);
			CbTextUp.setEnabled(false);
			CbTextDown.setEnabled(false);
			CbTextDate.setEnabled(false);
			CbTextDocName.setEnabled(false);
			CbTextTime.setEnabled(false);
			EdPasteStr.setEnabled(false);
			CbOneBitTiff.setEnabled(false);
			ChMiddleResolution.setEnabled(false);
			ChSmoothLevel.setEnabled(false);
			ChJobType.setEnabled(false);
			EdLineNum.setEnabled(false);
			CbTOne.setEnabled(false);
			CbTKPrint.setEnabled(false);
			CbUseCyanPlate.setEnabled(false);
			CbUseMagentaPlate.setEnabled(false);
			CbUseYellowPlate.setEnabled(false);
			CbUseBlackPlate.setEnabled(false);
		    BuColorEditDel.setEnabled(false);
		    BuInitDSMagic.setEnabled(false);
			
		}

		/**
		 * Looks up the correction table for the selected dpi, ink, media and tone code on the
		 * current printer. The dpi index must be valid for NowPrinterInfo.
		 */
		public CorrectTable getNowCorrectTable(){
				CorrectTable correcttable;
				DpiClass dpi = NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex());
				correcttable = NowPrinterInfo.getCorrectTab(
						dpi.iDpiH,dpi.iDpiV,
						ChInk.getSelectedItem(),ChMedia.getSelectedItem(),getToneReproduction());
				return correcttable;
		}

		/**
		 * Re-enables the frame buttons and then restores the mode-specific enablement for
		 * whichever mode button is selected.
		 */
		public void enableComponent(){
			BuList.setEnabled(true);
			BuMake.setEnabled(true);
			BuEnd.setEnabled(true);
			CbLayoutPrintOn.setEnabled(true);
			CbLayoutPrintOff.setEnabled(true);

		    BuColorEditDel.setEnabled(true);
		    BuInitDSMagic.setEnabled(true);

			if(CbLayoutPrintOn.getState()){
				layoutComponent();
			}
			else{
				printComponent();
			}
		}

		/**
		 * Rebuilds the dpi list for NowPrinterInfo and keeps the previous dpi by its text. It then
		 * cascades to ink, media and tone, and shows the tray and cutting controls only for
		 * printers that support them.
		 */
		public void changeDpiChoice(){
				String sindex;
				sindex = ChDpi.getSelectedItem();
				ChDpi.removeAll();
				ChDpi.setBackground(Def.DefFont.ChBack);
				ChDpi.setForeground(Def.DefFont.ChFore);
				for(int i=0;i<NowPrinterInfo.getPrinterDpiNum();i++){
						ChDpi.add(NowPrinterInfo.getPrinterDpiStr(i));
				}
				// When the old label is missing from the new list, the selection stays on the
				// first entry, which AWT selects when the first item is added.
				if(sindex!=null)ChDpi.select(sindex);
				else ChDpi.select(0);
				changeInkChoice();

				// The tray controls' visibility depends only on the printer, not on the correction
				// table.
				if(NowPrinterInfo.getPaperTrayAble()==true){
					ChPaperTray.setVisible(true);
					LaPaperTray.setVisible(true);
				}
				else{
					ChPaperTray.setVisible(false);
					LaPaperTray.setVisible(false);
				}
				if(NowPrinterInfo.getRolandCuttingPrinter()){
					LaPrintMode.setVisible(true);
					ChPrintMode.setVisible(true);
					CbCropMark.setVisible(true);
					CbLeftCuttingData.setVisible(true);
				}
				else{
					LaPrintMode.setVisible(false);
					ChPrintMode.setVisible(false);
					CbCropMark.setVisible(false);
					CbLeftCuttingData.setVisible(false);
				}
		}

		/**
		 * Selects the middle resolution nearest half the larger dpi, then rebuilds the ink list
		 * for the selected dpi, keeping the previous ink by name, and continues the cascade to
		 * media.
		 */
		public void changeInkChoice(){
				String sindex;
				int i,index,diff_tmp,diff;

				DpiClass nowdpi = NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex());
				int maxdpi = nowdpi.iDpiV;
				if(nowdpi.iDpiH>nowdpi.iDpiV)maxdpi=nowdpi.iDpiH;
				int MRes = EfreetInit.getOtMiddleResoNum();
				// pick the middle resolution closest to half the larger dpi
				diff = 10000;
				// Example: dpi 720x1440 gives maxdpi 1440 and a target of 720, so an entry with
				// iValue1 720 (distance 0) beats one with 600 (distance 120). Ties keep the
				// earlier entry because the test is strict. If no entry is within 10000, index
				// stays -1 and becomes 0.
				index=-1;
				for(i=0;i<MRes;i++){
					diff_tmp = Math.abs(EfreetInit.getOtMiddleResoValue(i).iValue1-maxdpi/2);
					if(diff_tmp<diff){
						diff=diff_tmp;
						index=i;
					}
				}
				if(index==-1)index=0;
				ChMiddleResolution.select(EfreetInit.getOtMiddleResoName(index));


				sindex = ChInk.getSelectedItem();
				ChInk.removeAll();
				ChInk.setBackground(Def.DefFont.ChBack);
				ChInk.setForeground(Def.DefFont.ChFore);
				Vector<String> vList = NowPrinterInfo.getInkList(nowdpi);
				for(i=0;i<vList.size();i++){
						ChInk.add(vList.elementAt(i));
				}
				if(sindex!=null)ChInk.select(sindex);
				else ChInk.select(0);

				changeMediaChoice();
		}

	/**
	 * call this function after changing printer pamameter
	 * */
	public void changeMediaChoice() {
		// Rebuilds the media list for the selected dpi and ink, keeping the previous media by
		// name, then runs changeToneNumChoice. Callers that change dpi or ink go through this
		// chain so that the tone, edge and direction options match.
		String sindex = ChMedia.getSelectedItem();
		ChMedia.removeAll();

		ChMedia.setBackground(Def.DefFont.ChBack);
		ChMedia.setForeground(Def.DefFont.ChFore);

		Vector<String> vList = NowPrinterInfo.getMediaList(
			NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex()),
			
			ChInk.getSelectedItem());
		for (int i = 0; i < vList.size(); i++)
			ChMedia.add(vList.elementAt(i));
		if (sindex != null)
			ChMedia.select(sindex);
		else
			ChMedia.select(0);
		changeToneNumChoice();
	}

	/**
	 * call this function after changing media
	 */
	public void changeToneNumChoice() {
		// Keeps the tone code from the radio buttons, unless the correction tables allow only one
		// code; that code is then forced and the buttons are locked. After that it shows the
		// frameless and direction controls only when the correction table for this combination
		// allows them and the window is not in screen mode.
		int index = -1;
		if (RaToneTwo.getState())
			index = 1;
		if (RaToneFour.getState())
			index = 2;
		Vector vList = NowPrinterInfo.getBitPerPlaneList(
			NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex()),
			
			ChInk.getSelectedItem(),
			ChMedia.getSelectedItem());
		if (vList.size() == 1) {
			index = ((Integer) vList.elementAt(0)).intValue();
			RaToneTwo.setEnabled(false);
			RaToneFour.setEnabled(false);
		} else {
			RaToneTwo.setEnabled(true);
			RaToneFour.setEnabled(true);
		}
		// Any index other than 1, including -1 when neither button was set, selects RaToneFour.
		if (index == 1)
			RaToneTwo.setState(true);
		else
			RaToneFour.setState(true);

		/**
		 * change "frameless printing"
		 */
		DpiClass dpi = NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex());
		if (NowPrinterInfo
			.getNoEdgeAble(
				NowPrinterInfo.getCorrectTab(
					dpi.iDpiH,
					dpi.iDpiV,
					ChInk.getSelectedItem(),
					ChMedia.getSelectedItem(),
					index))
			&& !EfreetInit.getIsScreen()) {
			CbNoEdge.setVisible(true);
		} else {
			CbNoEdge.setVisible(false);
			// Hiding the frameless option also switches it off, so getPrintOptionFlag does not set
			// the 0x10 bit.
			setNoEdge(false);
		}

		/**
		 * 单方向･双方向印刷を変更する。
		 */
		if (NowPrinterInfo
			.getPrintDirectionAble(
				NowPrinterInfo.getCorrectTab(
					dpi.iDpiH,
					dpi.iDpiV,
					ChInk.getSelectedItem(),
					ChMedia.getSelectedItem(),
					index))
			&& !EfreetInit.getIsScreen()) {
			RaBiDirection.setVisible(true);
			RaUniDirection.setVisible(true);
			LaPrintDirection2.setVisible(false);
		} else {
			RaBiDirection.setVisible(false);
			RaUniDirection.setVisible(false);
			LaPrintDirection2.setVisible(true);
			// When the direction cannot be chosen, the label text depends on a printer-model check
			// on NowPrinterInfo.
			if (NowPrinterInfo.isRolandPrinter()) {
				LaPrintDirection2.setText("\u5358\u65b9\u5411");
			} else {
				LaPrintDirection2.setText("\u30d7\u30ea\u30f3\u30bf\u306e\u8a2d\u5b9a\u3067\u5370\u5237\u3059\u308b");
			}
		}
	}

	/**
	 * return printer information
	 */
	public String getPrinterName() {
		return ChPrinterName.getSelectedItem();
	}

	/**
	 * Horizontal dpi of the selected entry as text; getPrinterVerticalDpi gives the vertical
	 * value.
	 */
	public String getPrinterDpi() {
		return String.valueOf(
			NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex()).iDpiH);
	}

	public String getPrinterVerticalDpi() {
		return String.valueOf(
			NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex()).iDpiV);
	}

	public String getPrinterInk() {
		return ChInk.getSelectedItem();
	}

	public String getPrinterMedia() {
		return ChMedia.getSelectedItem();
	}

	/**
	 * Ink limit from the correction table of the current combination, found with the same lookup
	 * as getNowCorrectTable.
	 */
	public float getInkLimit() {
		DpiClass dpi = NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex());
		CorrectTable ct =
			NowPrinterInfo.getCorrectTab(
				dpi.iDpiH,
				dpi.iDpiV,
				ChInk.getSelectedItem(),
				ChMedia.getSelectedItem(),
				getToneReproduction());
		return ct.getInkLimitation();
	}

	/**
	 * Maps the displayed error-diffusion name to its file name through EfreetInit.
	 */
	public String getErrorDiffusion() {
		return EfreetInit.getGosaFileName(ChErrorDiffusion.getSelectedItem());
	}

	/**
	 * Checkbox options are reported as 1 or 0, matching the set methods, which treat the string 1
	 * as on.
	 */
	public int getLayoutPrintID() {
		if (CbLayoutPrintOn.getState())
			return 1;
		else
			return 0;
	}

	public int getPreviewID() {
		if (CbPreview.getState())
			return 1;
		else
			return 0;
	}

	public int getTrimming() {
		if (CbTrimming.getState())
			return 1;
		else
			return 0;
	}

	/**
	 * Trimming values in millimetres, as stored by action or by the string setters.
	 */
	public float getTrimmingWidth() {
		return trimmingsize.fx2;
	}

	public float getTrimmingHeight() {
		return trimmingsize.fy2;
	}

	public float getTrimmingX() {
		return trimmingsize.fx1;
	}

	public float getTrimmingY() {
		return trimmingsize.fy1;
	}

	/**
	 * Selected indexes are turned into IDs through EfreetInit; setPrintQualityID and
	 * setSmoothingID map IDs back to indexes.
	 */
	public int getPrintQualityID() {
		return EfreetInit.getPQualityID(ChPrintQuality.getSelectedIndex());
	}

	public int getSmoothingID() {
		return EfreetInit.getSmoothingID(ChSmoothing.getSelectedIndex());
	}

	/**
	 * 1 for error diffusion and 0 for halftone screen; setErrorDiffusionID treats any value other
	 * than 1 as screen.
	 */
	public int getErrorDiffusionID() {
		if (CbErrorDiffusion.getState())
			return 1;
		else
			return 0;

	}

	public boolean getNoEdge() {
		return bNoEdge;
	}

	/**
	 * Copies bNoEdge into CbNoEdge; setNoEdge on its own does not touch the checkbox.
	 */
	public void setNoEdgeState() {
		CbNoEdge.setState(bNoEdge);
	}

	public void setNoEdge(boolean b) {
		bNoEdge = b;
	}

	/**
	 * print option
	 * <p>bit 2: bidirectional, bit 3: direction selectable, bit 4: no edge,
	 * bits 5-7: paper tray, bits 9-10: print mode, bit 11: cutting data to left,
	 * bit 12: crop mark
	 */
	public int getPrintOptionFlag() {
		// Example: bidirectional on a printer that allows a direction choice, tray index 2, not
		// frameless: 4 | 8 | (2 << 5) = 76. On a cutting printer, print mode index 2 adds ((2 + 1)
		// << 9) & 0x600 = 1536, and crop marks and left cutting data add 0x1000 and 0x800.
		int flag_printoption = 0;

		if (RaBiDirection.getState()) {
			flag_printoption |= 4;
		}

		// The selectable bit uses the printer-wide getPrintDirectionAble, not the per-table check
		// that decides whether the buttons are visible.
		if (NowPrinterInfo.getPrintDirectionAble()) {
			flag_printoption |= 8;
		}

		if (getNoEdge()) {
			flag_printoption |= 0x10;
		}

		if (NowPrinterInfo.getPaperTrayAble()) {
			int iPaperTrayIndex = ChPaperTray.getSelectedIndex();
			// Shifting and masking keeps the tray in bits 5 to 7. An index of -1 with no selection
			// would come out as 7 after the mask.
			flag_printoption |= iPaperTrayIndex << 5 & 0xe0;
		}

		if (NowPrinterInfo.getRolandCuttingPrinter()) {
			// The stored print mode is the index plus 1, so 0 in those bits means not set;
			// setPrintOptionFlag subtracts 1 again.
			int iPrintModeIndex = ChPrintMode.getSelectedIndex() + 1;
			flag_printoption |= iPrintModeIndex << 9 & 0x600;
			if (CbCropMark.getState()) {
				flag_printoption |= 0x1000;
			}
			if (CbLeftCuttingData.getState()) {
				flag_printoption |= 0x800;
			}
		}

		return flag_printoption;
	}

	/**
	 * Code 1 for RaToneTwo; any other state, including neither button set, reports 2.
	 */
	public int getToneReproduction() {
		if (RaToneTwo.getState()) {
			return 1;
		} else {
			return 2;
		}
	}

	/**
	 * Returns iRoleCutType, which setRoleCutType or setPaperType last assigned, not the current
	 * button state.
	 */
	public int getPaperType() {
		return iRoleCutType;
	}

	public int getScreenTypeID() {
		return EfreetInit.getScreenTypeID(ChScreenType.getSelectedIndex());
	}

	public int getOPIPrintID() {
		return EfreetInit.getOpiPrintID(ChOPIPrint.getSelectedIndex());
	}

	//ミラー処理関連を設定
	public int getMirrorPrintID() {
		if (CbMirrorPrint.getState())
			return 1;
		else
			return 0;
	}

	public int getOverPrint() {
		if (CbOverPrint.getState())
			return 1;
		else
			return 0;
	}

	public int getFrameLineID() {
		if (CbFrameLine.getState())
			return 1;
		else
			return 0;
	}

	public int getNestingTime() {
		return iNestingTime;
	}

	public int getCopyNum() {
		return iCopyNum;
	}

	public int getEdLineNum() {
		return iEdLineNum;
	}

	public int getNesting() {
		if (CbNesting.getState())
			return 1;
		else
			return 0;
	}

	/**
	 * -1 with no selection is reported as 0.
	 */
	public int getRotate() {
		int i = ChRotate.getSelectedIndex();
		if (i < 0)
			i = 0;
		return i;
	}

	public int getFrameMarkID() {
		if (CbFrameMark.getState())
			return 1;
		else
			return 0;
	}

	/**
	 * The scaling index serves as the ID; setScalingID accepts the strings 0 to 3.
	 */
	public int getScalingID() {
		return ChScaling.getSelectedIndex();
	}

	public float getScale() {
		return fPrintScale;
	}

	/**
	 * Printable width and height in millimetres, with the margin excluded.
	 */
	public float getHPaperSize() {
		return psize.fWidth;
	}

	public float getVPaperSize() {
		return psize.fHeight;
	}

	/**
	 * Maps the selected entry to 1 or 2 by comparing it with two escaped labels, and anything else
	 * to 0. setColorRender selects the same two labels for 1 and 2 and a third one otherwise.
	 */
	public int getColorRender() {

		int stat = 0;
		String s = ChColorRender.getSelectedItem();

		if (s.compareTo("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u512a\u5148") == 0) {
			stat = 1;
		} else {
			if (s.compareTo("\u81ea\u52d5\u8a2d\u5b9a") == 0)
				stat = 2;
			else
				stat = 0;
		}
		return stat;
	}

	public String getColorRenderFile() {
		return ChColorRenderFile.getSelectedItem();
	}

	/**
	 * returns "1" when 1-bit TIFF output is selected, otherwise "0"
	 */
	public String getOneBitTiff() {
		if (CbOneBitTiff.getState())
			return "1";
		else
			return "0";
	}

	public String getCbTOne() {
		if (CbTOne.getState())
			return "1";
		else
			return "0";
	}

	public String getCbTKPrint() {
		if (CbTKPrint.getState())
			return "1";
		else
			return "0";
	}

	//中級解像度
	public String getOtResH() {
		// Values of the selected middle-resolution entry; iValue1 is the value changeInkChoice
		// compares with half the dpi.
		return String.valueOf(
			EfreetInit
				.getOtMiddleResoValue(
					ChMiddleResolution.getSelectedIndex())
				.iValue1);
	}

	public String getOtResV() {
		return String.valueOf(
			EfreetInit
				.getOtMiddleResoValue(
					ChMiddleResolution.getSelectedIndex())
				.iValue2);
	}

	//階調処理法
	public String getOtSml() {
		return String.valueOf(
			EfreetInit.getOtSmoothLevelID(ChSmoothLevel.getSelectedIndex()));
	}

	//印刷種類
	public String getOtJobType() {
		return String.valueOf(
			EfreetInit.getOtJobTypeID(ChJobType.getSelectedIndex()));
	}

	//lineNum
	public String getOtLineNum() {
		// Line count as text: the value accepted from EdLineNum or set by setEdLineNum or
		// setOtLineNum.
		return String.valueOf(iEdLineNum);
	}

	//plates to use as bit flags: C=8, M=4, Y=2, K=1
	public String getUsePlate() {

		// Example: Cyan and Black ticked give 8 + 1 = 9, returned as the string 9. setOTUsePlate
		// decodes the same bits.
		int flag = 0;

		if (CbUseCyanPlate.getState()) {
			flag += 8;
		}
		if (CbUseMagentaPlate.getState()) {
			flag += 4;
		}
		if (CbUseYellowPlate.getState()) {
			flag += 2;
		}
		if (CbUseBlackPlate.getState()) {
			flag++;
		}

		return String.valueOf(flag);
	}

	/**
	 * set H paper size
	 */
	public void setHPaperSize(String s) {
		// Stores the parsed number directly in psize, with no unit or margin conversion;
		// unparsable text sets 1000.
		NumberValue nvalue = new NumberValue();
		float ff = nvalue.floatValue(s);
		if (nvalue.noError()) {
			psize.fWidth = ff;
		} else {
			psize.fWidth = 1000.0f;
		}
	}

	/**
	 * 用紙名設定。
	 */
	public void setPaperName(String s) {
		// Only the field is set. setUpdateDisplay reselects the name in ChPaperSize, and
		// setPaperSize reads the name back from that choice.
		sPaperName = s;
	}

	public void setVPaperSize(String s) {
		NumberValue nvalue = new NumberValue();
		float ff = nvalue.floatValue(s);
		if (nvalue.noError()) {
			psize.fHeight = ff;
		} else {
			psize.fHeight = 1000.0f;
		}
	}

	/**
	 * The trimming setters store the parsed millimetres and fall back to 0 when the text does not
	 * parse.
	 */
	public void setTrimmingHeight(String s) {
		NumberValue nvalue = new NumberValue();
		float ff = nvalue.floatValue(s);

		if (nvalue.noError()) {
			trimmingsize.fy2 = ff;
		} else {
			trimmingsize.fy2 = 0;
		}
	}

	public void setTrimmingWidth(String s) {
		NumberValue nvalue = new NumberValue();
		float ff = nvalue.floatValue(s);
		if (nvalue.noError()) {
			trimmingsize.fx2 = ff;
		} else {
			trimmingsize.fx2 = 0;
		}
	}

	public void setTrimmingX(String s) {
		NumberValue nvalue = new NumberValue();
		float ff = nvalue.floatValue(s);
		if (nvalue.noError()) {
			trimmingsize.fx1 = ff;
		} else {
			trimmingsize.fx1 = 0;
		}
	}

	public void setTrimmingY(String s) {
		NumberValue nvalue = new NumberValue();
		float ff = nvalue.floatValue(s);
		if (nvalue.noError()) {
			trimmingsize.fy1 = ff;
		} else {
			trimmingsize.fy1 = 0;
		}
	}

	/** 
	 * select the printer and its info; returns false when the name is unknown.
	 */
	public boolean setPrinterName(String set_str) {
		// Selects the name and looks up its info. For an unknown name, the info of whatever
		// ChPrinterName has selected is used and false is returned. The dpi and paper lists are
		// not rebuilt here.
		boolean b = true;
		ChPrinterName.select(set_str);
		NowPrinterInfo = EfreetInit.getPrinterNameInfo(set_str);
		if (NowPrinterInfo == null) {
			NowPrinterInfo =
				EfreetInit.getPrinterInfo(ChPrinterName.getSelectedIndex());
			b = false;
		}
		return b;
	}

	/**
	 * select the "HxV" dpi entry
	 */
	public void setPrinterDpi(int hReso, int vReso) {
		// Builds the label as horizontal, x, vertical; for example 720 and 1440 give 720x1440. A
		// label that is not in ChDpi leaves the selection unchanged.
		ChDpi.select(hReso + "x" + vReso);
	}

	public void setPrinterInk(String sInk) {
		ChInk.select(sInk);
	}

	public void setPrinterMedia(String s) {
		ChMedia.select(s);
	}

	/**
	 * An unknown name falls back to the first entry, as do the ID-based setters below.
	 */
	public void setErrorDiffusion(String set_str) {
		int index = EfreetInit.getGosaTypeIndex(set_str);
		if (index >= 0)
			ChErrorDiffusion.select(index);
		else
			ChErrorDiffusion.select(0);
	}

	/**
	 * Only the string 1 turns layout mode on; anything else selects print output. Enablement is
	 * not changed here; enableComponent or the mode buttons apply it.
	 */
	public void setLayoutPrintID(String set_str) {
		if (set_str.compareTo("1") == 0) {
			CbLayoutPrintOn.setState(true);
		} else {
			CbLayoutPrintOff.setState(true);
		}
	}

	/**
	 * Only the string 1 ticks preview; any other string clears it.
	 */
	public void setPreviewID(String set_str) {
		if (set_str.compareTo("1") == 0) {
			CbPreview.setState(true);
		} else {
			CbPreview.setState(false);
		}
	}

	public void setPrintQualityID(int id) {
		int index = EfreetInit.getPQualityIndex(id);
		if (index >= 0)
			ChPrintQuality.select(index);
		else
			ChPrintQuality.select(0);
	}

	public void setSmoothingID(int id) {
		int index = EfreetInit.getSmoothingIndex(id);
		if (index >= 0)
			ChSmoothing.select(index);
		else
			ChSmoothing.select(0);
	}

	/**
	 * Both checkbox states are set explicitly. Which list is enabled is left to printComponent.
	 */
	public void setErrorDiffusionID(int id) {
		if (id == 1) {
			CbErrorDiffusion.setState(true);
			CbScreenType.setState(false);
		} else {
			CbScreenType.setState(true);
			CbErrorDiffusion.setState(false);
		}
	}

	public void setScreenTypeID(int id) {
		int index = EfreetInit.getScreenTypeIndex(id);
		if (index >= 0)
			ChScreenType.select(index);
		else
			ChScreenType.select(0);
	}

	/**
	 * Only the string 1 ticks mirror printing; the other string setters below follow the same
	 * rule.
	 */
	public void setMirrorPrintID(String set_str) {
		if (set_str.compareTo("1") == 0) {
			CbMirrorPrint.setState(true);
		} else {
			CbMirrorPrint.setState(false);
		}
	}

	/**
	 * restores the print option controls from the flag string
	 */
	public void setPrintOptionFlag(String set_str) {

		// Example: 76 has bit 4 set, so bidirectional is chosen, and bit 8 set, so both buttons
		// keep their state. (76 & 0xe0) >> 5 = 2 selects tray index 2. Bits 9 and 10 are 0, which
		// is out of range, so the mode becomes 1, which is index 0.
		int ii = nvalue.intValue(set_str);
		if (nvalue.noError()) {

			if ((ii & 4) == 0) {
				RaUniDirection.setState(true);
				RaBiDirection.setState(false);
			} else {
				RaUniDirection.setState(false);
				RaBiDirection.setState(true);
			}

			// Without the selectable bit, both direction buttons are cleared, leaving neither
			// selected in the group.
			if ((ii & 8) == 0) {
				RaUniDirection.setState(false);
				RaBiDirection.setState(false);
			}

			// Sets bNoEdge only; CbNoEdge follows on the next setNoEdgeState or setUpdateDisplay.
			setNoEdge((ii & 0x10) != 0);

			int itray = (ii & 0xe0) >> 5;
			// Three bits give 0 to 7, but ChPaperTray has four entries, so 4 to 7 become 0.
			if (itray < 0 || itray >= 4) { // index range check
				itray = 0;
			}
			ChPaperTray.select(itray);

			CbCropMark.setState((ii & 0x1000) != 0);
			CbLeftCuttingData.setState((ii & 0x800) != 0);

			int iprintmode = (ii & 0x600) >> 9;
			if (iprintmode < 1 || iprintmode > 3) { // index range check
				iprintmode = 1;
			}
			ChPrintMode.select(iprintmode - 1);
			// Same crop-mark rule as the print-mode branch of action: mode index 1 clears and
			// locks it.
			if (ChPrintMode.getSelectedIndex() == 1) {
				CbCropMark.setEnabled(false);
				CbCropMark.setState(false);
			} else {
				CbCropMark.setEnabled(true);
			}
		} else {
			System.out.println("NumberFormatException");
		}
	}

	/** 
	 * change tone number. two/four
	 */
	public void setToneReproduction(int ii) {
		// 1 selects RaToneTwo and any other value selects RaToneFour. Both states are set
		// explicitly so the group stays consistent.
		if (ii == 1) {
			RaToneTwo.setState(true);
			RaToneFour.setState(false);
		} else {
			RaToneTwo.setState(false);
			RaToneFour.setState(true);
		}
	}

//////////////////////////////////////////////////////////////////
//
//		set系処理
//
//////////////////////////////////////////////////////////////////


public void setToneReproduction(String set_str){
	// The parse result is passed on without a noError check, and anything other than 1 selects
	// RaToneFour.
	NumberValue nvalue = new NumberValue();
	int ii = nvalue.intValue(set_str);
	setToneReproduction(ii);
}

/**
 * The string 0 gives type 0; any other string, including an empty one, gives 1. Only the field
 * changes; setPaperTypeState or setUpdateDisplay shows it.
 */
public void setPaperType(String set_str){
	if(set_str.compareTo("0") == 0){
		iRoleCutType = 0;
	}
	else{
		iRoleCutType = 1;
	}
}

//用紙種類のラジオボタンの設定
public void setPaperTypeState(){
	// Always leaves exactly one of the two paper-type buttons selected.
	if(iRoleCutType == 0){
		RaRolePaper.setState(true);
		RaCutPaper.setState(false);
	}
	else{
		RaRolePaper.setState(false);
		RaCutPaper.setState(true);
	}
}

//用紙種類の設定
public void setRoleCutType(){
	// Reads the buttons back into iRoleCutType: 0 when RaRolePaper is selected, otherwise 1.
	if(RaRolePaper.getState() == true){
			iRoleCutType = 0;
	}
	else{
			iRoleCutType = 1;
	}
}

/**
 * Only the string 1 ticks overprint; the frame-line, frame-mark, nesting and trimming setters work
 * the same way.
 */
public void setOverPrint(String set_str){
	if(set_str.compareTo("1")==0){
		CbOverPrint.setState(true);
	}
	else{
		CbOverPrint.setState(false);
	}
}

/**
 * The strings 1, 2 and 3 select that index, and anything else selects index 0.
 */
public void setRotate(String set_str){
	if(set_str.compareTo("1")==0){
		ChRotate.select(1);
	}
	else if(set_str.compareTo("3")==0){
		ChRotate.select(3);
	}
	else if(set_str.compareTo("2")==0){
		ChRotate.select(2);
	}
	else{
		ChRotate.select(0);
	}
}

public void setNesting(String set_str){
	if(set_str.compareTo("1")==0){
		CbNesting.setState(true);
	}
	else{
		CbNesting.setState(false);
	}
}

public void setFrameLineID(String set_str){
	if(set_str.compareTo("1")==0){
		CbFrameLine.setState(true);
	}
	else{
		CbFrameLine.setState(false);
	}
}

public void setFrameMarkID(String set_str){
	if(set_str.compareTo("1")==0){
		CbFrameMark.setState(true);
	}
	else{
		CbFrameMark.setState(false);
	}
}

/**
 * Only the checkbox changes; the trimming fields are enabled on the next setUpdateDisplay.
 */
public void setTrimming(String set_str){
	if(set_str.compareTo("1")==0){
		CbTrimming.setState(true);
	}
	else{
		CbTrimming.setState(false);
	}
}

/**
 * Strings outside 0 to 3 leave both the scaling choice and bScaleMode unchanged.
 */
public void setScalingID(String set_str){
	if(set_str.compareTo("0")==0){
		ChScaling.select(0);
		bScaleMode = false;
	}
	else if(set_str.compareTo("1")==0){
		ChScaling.select(1);
		bScaleMode = false;
	}
	else if(set_str.compareTo("2")==0){
		ChScaling.select(2);
		bScaleMode = true;
	}
	else if(set_str.compareTo("3")==0){
		ChScaling.select(3);
		bScaleMode = true;
	}
}

/**
 * Unparsable text gives 100; parsed values are stored as they are.
 */
public void setScale(String s){		//倍率
	NumberValue nvalue = new NumberValue();
	float ff = nvalue.floatValue(s);
	if(nvalue.noError()){
		fPrintScale = ff;
	}
	else{
		fPrintScale = 100.0f;
	}
}

	

/**
 * Unparsable text sets a nesting time of 1.
 */
public void setNestingTime(String s){		//ネスティング時間
	NumberValue nvalue = new NumberValue();
	int ff = nvalue.intValue(s, false, true, true, true);
	if(nvalue.noError()){
		iNestingTime = ff;
	}
	else{
		iNestingTime = 1;
	}
}

////////////////////////////////////////////////////////////////////////////
//
//	コピー枚数のセット
//
////////////////////////////////////////////////////////////////////////////


public void setCopyNum(String s){

	// Unparsable text sets one copy.
	NumberValue nvalue = new NumberValue();
	int ff = nvalue.intValue(s, false, true, true, true);
	if(nvalue.noError()){
		iCopyNum = ff;
	}
	else{
		iCopyNum = 1;
	}

}

////////////////////////////////////////////////////////////////////////////
//
//	線数のセット
//
////////////////////////////////////////////////////////////////////////////

public void setEdLineNum(String s){

	// Unparsable text sets 1, while setVisible starts the line count at 150.
	NumberValue nvalue = new NumberValue();
	int ff = nvalue.intValue(s, false, true, true, true);
	if(nvalue.noError()){
		iEdLineNum = ff;
	}
	else{
		iEdLineNum = 1;
	}

}

////////////////////////////////////////////////////////////////////////////
//
//	OPI印刷の種類のセット
//
////////////////////////////////////////////////////////////////////////////


public void setOPIPrintID(int id){

  // An OPI ID with no matching entry selects the first entry.
  int index;

  index = EfreetInit.getOpiPrintIndex(id);
  if(index >= 0){
    ChOPIPrint.select(index);
  }
  else{
    ChOPIPrint.select(0);
  }
}

////////////////////////////////////////////////////////////////////////////
//
//		色処理のセット
//
////////////////////////////////////////////////////////////////////////////

public void setColorRender(String set_str){
	// The string 1 and the string 2 pick the two entries that getColorRender maps to 1 and 2; any
	// other string picks the third entry.
	if(set_str.compareTo("1")==0){
		ChColorRender.select("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u512a\u5148");
	}
	else if(set_str.compareTo("2")==0){
		ChColorRender.select("\u81ea\u52d5\u8a2d\u5b9a");
	}
	else{
		ChColorRender.select("\u8272\u8abf\u6574\u3057\u306a\u3044");
	}
}

/**
 * A file name that is not in the list leaves the selection unchanged.
 */
public void setColorRenderFile(String s){
	ChColorRenderFile.select(s);
}

////////////////////////////////////////////////////////////////////////////
//
//		OTT 中間解像度
//
////////////////////////////////////////////////////////////////////////////

public void setOTMiddleReso(int x, int y){

  // Looks up the entry name for the given x and y values; when there is no match, index 0 is
  // selected.
  String s;
  s = EfreetInit.getOtMiddleResoName(x, y);
  if(s == null){
    ChMiddleResolution.select(0);
  }
  else{
    ChMiddleResolution.select(s);
  }

}

////////////////////////////////////////////////////////////////////////////
//
//		OTT 1bitTIFF
//
////////////////////////////////////////////////////////////////////////////


public void setOneBitTiff(String s){

  // Only the string 1 turns 1-bit TIFF on; the per-plate and black-only setters below follow the
  // same rule.
  if(s.compareTo("1") == 0){
	CbOneBitTiff.setState(true);
  }
  else{
	CbOneBitTiff.setState(false);
  }

}

////////////////////////////////////////////////////////////////////////////
//
//		Cb T-ONE
//
////////////////////////////////////////////////////////////////////////////


public void setCbTOne(String s){

  if(s.compareTo("1") == 0){
	CbTOne.setState(true);
  }
  else{
	CbTOne.setState(false);
  }

}

public void setCbTKPrint(String s){

  if(s.compareTo("1") == 0){
	CbTKPrint.setState(true);
  }
  else{
	CbTKPrint.setState(false);
  }

}

////////////////////////////////////////////////////////////////////////////
//
//		OTT 補間レベル
//
////////////////////////////////////////////////////////////////////////////

public void setOTSmoothLevel(int id){

  // An unknown smooth-level ID selects the first entry.
  int index;

  index = EfreetInit.getOtSmoothLevelIndex(id);
  if(index >= 0){
    ChSmoothLevel.select(index);
  }
  else{
    ChSmoothLevel.select(0);
  }

}

////////////////////////////////////////////////////////////////////////////
//
//		OTT 補間の時の線数
//
////////////////////////////////////////////////////////////////////////////

public void setOtLineNum(int id){

  // Only the field is set; EdLineNum shows it on the next setUpdateDisplay.
  iEdLineNum = id;

}

////////////////////////////////////////////////////////////////////////////
//
//		OTT 下り版 (C:8 M:4 Y:2 K:1 のビット)
//
////////////////////////////////////////////////////////////////////////////

public void setOTUsePlate(int id){

  // Example: 9 = 8 + 1 ticks Cyan and Black only.
  CbUseCyanPlate.setState((id & 8) != 0);
  CbUseMagentaPlate.setState((id & 4) != 0);
  CbUseYellowPlate.setState((id & 2) != 0);
  CbUseBlackPlate.setState((id & 1) != 0);

}

////////////////////////////////////////////////////////////////////////////
//
//		OTT JOBタイプ
//
////////////////////////////////////////////////////////////////////////////

public void setOTJobType(int id){

  // An unknown job-type ID selects the first entry.
  int index;

  index = EfreetInit.getOtJobTypeIndex(id);
  if(index >= 0){
    ChJobType.select(index);
  }
  else{
    ChJobType.select(0);
  }

}

////////////////////////////////////////////////////////////////////////////
//
//			CADファイル読み込み　ファイルリスト読み込み
//
////////////////////////////////////////////////////////////////////////////


synchronized public void reloadCadFileList(){

	// Requests the file list with Mode=1 and rebuilds vCadList from DataCount and the numbered
	// pairs that follow. It then refills the colour-file choice and the colour-render choice. The
	// pairs run from 1 to DataCount, and an index missing either its name or its number is
	// skipped, so vCadList can hold fewer entries than DataCount.
	String sGet = new String();
	String sSet = new String("Mode=1");
	CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(), Def);

	sGet = cgi.sendCGIStr(Def.sCADFileListRead + "?" + sSet, null);


	vCadList.removeAllElements();

	CgiDecode cgidecode = new CgiDecode();
	Vector<CgiTransStrings> vParam = cgidecode.transCgiParam(sGet,true);
	StringInt decode_param = cgidecode.decodeCgiString(vParam);

	// A status of 0 from decodeCgiString means the server reported no error; otherwise vCadList
	// stays empty.
	if(decode_param.getInt() == 0){
			String sValue = null;
			String sValue2 = null;
			int iCadFileNum = 0;
			if((sValue = cgidecode.getValue("DataCount", vParam)) != null){

				int ii = nvalue.intValue(sValue);
				NumberValue nvalue = new NumberValue();
				if(nvalue.noError()){
					iCadFileNum = ii;
				}
				else{
					System.out.println("NumberFormatException CADFileSaveBox ErrStatus");
				}


				// Each kept entry pairs the displayed name with the file number used for read and
				// delete requests.
				for(int i = 1; i <= iCadFileNum; i++){
					String sTmp = "wCADName" + i;
					String sTmp2 = "CADFileNo" + i;
					if((sValue = cgidecode.getValue(sTmp,vParam)) != null){
						if((sValue2 = cgidecode.getValue(sTmp2,vParam)) != null){
							vCadList.addElement(new StringInt(sValue,nvalue.intValue(sValue2)));
						}
					}
				}
			}
	}


	// The previous render entry is remembered by its text and reselected after the rebuild. The
	// entry reported as 1 exists only while files are listed, so without files the selection stays
	// on the first entry.
	String sChColorRenderTmp = ChColorRender.getSelectedItem();

	//色処理のCADファイルを指定できる設定をセットする
	ChColorRender.removeAll();
	ChColorRenderFile.removeAll();
	// Order of entries: the one getColorRender reports as 2 comes first, the one reported as 1 is
	// added only when files exist, and the third comes last. ChColorRenderFile items follow
	// vCadList order.
	ChColorRender.add("\u81ea\u52d5\u8a2d\u5b9a");
	if(vCadList.size() > 0){	//色処理ファイルがあった場合にのみ設定する
		for(int i = 0; i < vCadList.size(); i++){
	    	ChColorRenderFile.add(((StringInt)vCadList.elementAt(i)).getString());
		}
		ChColorRenderFile.setEnabled(true);
		ChColorRenderFile.select(0);
		ChColorRender.add("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u512a\u5148");
		ChColorRender.select(0);
	}
	else{
		ChColorRenderFile.setEnabled(false);	//色処理ファイルがないのでコントロールを無効にする
		BuColorEdit.setEnabled(false);
		BuColorEditDel.setEnabled(false);
	}
	
	ChColorRender.add("\u8272\u8abf\u6574\u3057\u306a\u3044");

	if(sChColorRenderTmp != null){
		ChColorRender.select(sChColorRenderTmp);
	}

}

/**
 * Opens the save dialog for DocColorRender with mode 11 and the current file name, which is null
 * for a new file; eCadSaveDlgEnd brings control back to handleEvent.
 */
public void showCadSaveDlg(){
	if(CadSaveDlg == null){
		CadSaveDlg = new CommonFileListBox(this, false, Def);
       	CadSaveDlg.setResizable(true);
	}

	CadSaveDlg.show(eCadSaveDlgEnd, DocColorRender, 11, sColorRenderFileName);
	CadSaveDlg.repaint(); 
}

/////////////////////////////////////////////////////////////////////
//	サーバーからのデータを解析して、エラーメッセージを取り出す
//	@param String sGet 解析する文字列
//	@return サーバーからエラーが発生した場合エラー文字列、それ以外は null
/////////////////////////////////////////////////////////////////////

public String doGetStrProcess(String sGet){

	// Parses a reply made of name=value pairs separated by & and returns the value of wErrMessage.
	// It returns null when that name is absent or sGet is null. Values of names starting with w or
	// W are decoded with convUniToString; other values, and all names, with convPerToString.
	// Example: ErrStatus=1&wErrMessage=abc returns the convUniToString form of abc.
	if(sGet == null){
		return null;
	}

	int iErrStatus = 0;
	String sError = null;

	int str_index = 0;
	int str_length = sGet.length();

	boolean bNoError = true;

	CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint());

	char[] cTmp = new char[1];
// 名前がwで始まる場合は値をUnicodeとして変換する
	boolean bUnicode = false;


	NumberValue nvalue = new NumberValue();

        // 戻ってきた文字列をデコードする。
	while(str_index < str_length && bNoError){
		StringBuffer sbValueTmp = new StringBuffer();
		StringBuffer sbNameTmp = new StringBuffer();
		String sValue = new String();
		String sName = new String();

		cTmp[0] = sGet.charAt(str_index);

                if(cTmp[0] == 'w' || cTmp[0] == 'W'){
                        bUnicode = true;
                }
                else{
                        bUnicode = false;
                }

                // The name runs up to '='. A reply that ends without '=' stops the loop at the end
                // of the string.
                while(cTmp[0] != '=' && str_index < str_length){
                        sbNameTmp.append(new String(cTmp));
			if(++str_index < str_length){
	                        cTmp[0] = sGet.charAt(str_index);
			}
		}


		str_index++;		// '='をスキップする。
		// A value that starts with '&', that is, an empty value, also discards the name, so such a
		// pair matches neither ErrStatus nor wErrMessage.
		cTmp[0] = (str_index < str_length) ? sGet.charAt(str_index) : '&';
		if(cTmp[0] == '&'){
			sbNameTmp = new StringBuffer("");
		}
		else{
			while(cTmp[0] != '&' && str_index < str_length){
				sbValueTmp.append(new String(cTmp));
				if(++str_index < str_length){
		        		cTmp[0] = sGet.charAt(str_index);
				}
			}
		}

		// The '&' is skipped only when one was found, which keeps str_index from passing the
		// length.
		if(str_index < str_length){
			str_index++;	// '&'をスキップする。
		}

                // The choice of decoder was made from the first character of the name.
                if(bUnicode){
                      sValue  = cgi.convUniToString(sbValueTmp.toString());
                }
                else{
                         sValue = cgi.convPerToString(sbValueTmp.toString());
                }
			sName  = cgi.convPerToString(sbNameTmp.toString());

		// ErrStatus is parsed into a local variable only; the return value carries just the
		// message.
		if(sName.compareTo("ErrStatus") == 0){
			int ii = nvalue.intValue(sValue);
			if(nvalue.noError()){
				iErrStatus = ii;
			}
			else{
				System.out.println("NumberFormatException");
			}
		}
		else if(sName.compareTo("wErrMessage") == 0){
			sError = sValue;
		}
	}
	return sError;
}

/////////////////////////////////////////////////////////////////////
//		色調整ファイルの編集ダイアログを表示する
/////////////////////////////////////////////////////////////////////
public void showDocColorEditDlg(boolean bNew, String sName){
	// For an existing file, finds its number in vCadList by name (0 if the name is not found),
	// reads the file from the server, and layers it over the default render in DocColorRender. For
	// a new file only the default is applied. Returns early, without opening the editor, when the
	// read fails.
	if(DocColorEditDlg == null){
		DocColorEditDlg = new DocColorEditBox(null,this, Def, EfreetInit);
		DocColorEditDlg.setResizable(false);
	}

	if(bNew == false){
		int id = 0;
		// The first entry whose name matches wins, so duplicate names resolve to the earlier file
		// number.
		for(int i = 0; i < vCadList.size(); i++){
			StringInt si = (StringInt)vCadList.elementAt(i);
			if(sName.compareTo(si.getString()) == 0){
				id = si.getInt();
				break;
			}
		}
		DocColorRenderClass render = readCADFile(id);
		if(render == null){
			return;		// 読み込めなかった場合はreadCADFileでメッセージを表示済み
		}
		render.setCadName(sName);
		render.EfreetInit = EfreetInit;
		if(EfreetInit.getIsScreen()){
			render.setUseBks(false);
			render.setUseBls(false);
			render.setUseCal(false);
			render.setUseColorConversion(false);
			render.setUseColorStep(true);
			render.setUseColorTone(false);
			render.setUseInkLimitation(false);
		}
		// The default is applied first with true, and the file's settings second with false, each
		// against the current correction table and printer.
		DocColorRender.setColorParam(DocColorRenderDefault, true, getNowCorrectTable(), NowPrinterInfo);
		DocColorRender.setColorParam(render, false, getNowCorrectTable(), NowPrinterInfo);
	}
	else{
		DocColorRender.setColorParam(DocColorRenderDefault, true, getNowCorrectTable(), NowPrinterInfo);
	}

	DocColorEditDlg.show(DocColorRender, getNowCorrectTable(), eDocColorEditEnd);
	DocColorEditDlg.repaint();
}

/////////////////////////////////////////////////////////////////////////////
//		指定したファイルNoのCADFileを読み込む
//		@param    int CADFileNo
/////////////////////////////////////////////////////////////////////////////

synchronized public DocColorRenderClass readCADFile(int iSelectNo){

	// Fetches the file with the given CADFileNo and decodes it into a render built for the first
	// printer. It returns null after showing a message when the server reports an error status or
	// decoding yields nothing.
	CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(), Def);
	String sGet = new String();
	String sSet = "CADFileNo=" + iSelectNo;
	DocColorRenderClass DocColorParam = null;
		sGet = cgi.sendCGIStr(Def.sCADRead + "?" + sSet, null);
		CgiDecode cgidecode = new CgiDecode();
		Vector<CgiTransStrings> vParam = cgidecode.transCgiParam(sGet, false);
		StringInt decode_param = cgidecode.decodeCgiString(vParam);
		// A status of 0 means the request succeeded; any other status carries a message in the
		// decoded string.
		if(decode_param.getInt() == 0){
			DocColorParam =cgidecode.getDocColorParam(vParam, EfreetInit.getPrinterInfo(0), EfreetInit);
			if(DocColorParam == null){
				showMessageBox("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u304c\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093\u3067\u3057\u305f\u3002",
						"\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u9078\u629e");
			}
		}
		else{
			String string = decode_param.getString();
			showMessageBox(string,"\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u9078\u629e");
		}

	return DocColorParam;

}

/////////////////////////////////////////////////////////////////////
//		色調整ファイルを削除する
/////////////////////////////////////////////////////////////////////

public void callFileDeleteFunc(){

	// Deletes the selected colour file by sending FileNum=1&CADFileNo0 followed by the file
	// number. The list is reloaded only when readErrorStatus reports 0.
	String sDelCgi = null;

	StringBuffer sbSet = new StringBuffer();
	sbSet.append("FileNum=1");
	// The number comes from vCadList at ChColorRenderFile's selected index, which relies on both
	// lists being in the same order, as reloadCadFileList keeps them.
	sbSet.append("&CADFileNo0=" + ((StringInt)vCadList.elementAt(ChColorRenderFile.getSelectedIndex())).getInt());
	sDelCgi = Def.sCADDelete;


	String sGet = new String();
	CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(), Def);
	sGet = cgi.sendCGIStr(sDelCgi + "?" + sbSet, null);

	if(readErrorStatus(sGet) == 0){
			reloadCadFileList();
	}

}

/**
 * Decodes the reply and returns its status, showing the message for any non-zero status. The
 * status is also stored in the iErrStatus field.
 */
public int readErrorStatus(String sGet){
	CgiDecode cgidecode = new CgiDecode();
  	StringInt decode_param = new StringInt();
        // 戻ってきた文字列をデコードし、エラーがあれば表示する。
  	if(sGet != null){

		// 文字列デコード
	    Vector<CgiTransStrings> vParam = cgidecode.transCgiParam(sGet, false);

	    decode_param = cgidecode.decodeCgiString(vParam);
	}
	else{
		// A null reply counts as status -10000 with a fixed message, so callers see a failure
		// rather than success.
		iErrStatus = -10000;
		decode_param.sName = "\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002IIS\u306e\u8a2d\u5b9a\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
		decode_param.iValue = -10000;
	}
		if((iErrStatus = decode_param.getInt()) != 0){
			String string = decode_param.getString();
			showMessageBox(string, "\u7ba1\u7406\u30c4\u30fc\u30eb");
		}

		return iErrStatus;
}

}
