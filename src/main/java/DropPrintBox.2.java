import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.util.Vector;

/*
 * ドロップフォルダ設定ウィンドウ
*/
public class DropPrintBox extends Frame
{
        PrintLabelClass         DropLabelClass;            // ラベル認識クラス
        public  DefineClass Def;                       // 定義情報クラス
	    InitialClass	    EfreetInit;	               // 設定情報クラス
    MessageBox              MessageDlg;                // メッセージボックスダイアログ情報

        private Insets          WindowInsets;              // 枠の情報

        /**
         * Starts null.
         */
        private Image           offImg;                    // 裏画像

      DPShortNameBox   ShortNameDlg;              // ショートネーム変更ダイアログ

    DPFolderListBox   FolderListDlg;              // フォルダリストダイアログ

    DPFolderDetailBox     FolderDetailDlg;              // 各フォルダ設定ダイアログ

      /**
       * Built from printer entry 0 in the constructor.
       */
      DocColorRenderClass DocColorRender;         // 現在のレンダリング設定

    /**
     * Non-null once the constructor returns normally, either read from a file or generated.
     */
    DocColorRenderClass DocColorRenderDefault;    // デフォルトのレンダリング設定

        /**
         * No event is pending when the window is created.
         */
        Event                   eLostEvent;         // 保留中のイベント

        /**
         * Set to 500 by 140 in screen mode and 570 by 625 otherwise.
         */
        int                     iSizeX,iSizeY;      // ダイアログサイズ

        /**
         * Starts false in the constructor.
         */
        boolean                 bSizeSet;           // ウィンドウサイズを変更しないフラグ

        /**
         * Starts true in the constructor.
         */
        boolean                 bFirstShow;         // 最初の表示フラグ

        PrinterTabClass                      NowPrinterTab;    // 現在のフォルダ

        PrinterInfoClass                     NowPrinterInfo;   // 現在のプリンタ設定情報

        floatSize             psize;    // プリンタ用紙サイズ

        int                   iNestingTime;      // ネスティング時間
	/**
	 * Set again to 1 in the constructor.
	 */
	int	 	  iCopyNum=1;	     // 印刷枚数

        int                   iDataCount;        // データ件数

        int                   iErrStatus;        // ステータス値(エラーコード)

        String                sErrMessage;       // エラーメッセージ

    /**
     * Starts as an empty list.
     */
    Vector<StringInt>                    vCadList;          // CADレンダリングファイルリスト

	/**
	 * Set again to 150 in the constructor.
	 */
	int 		  iEdLineNum=150;	     // 中間解像度の線数

        Dimension             dimLogoImage;      // ロゴ画像サイズ

        floatRect             trimmingsize;      // トリミングサイズ



        /*  コンポーネント部  */

                                              //   タイトルラベル

          Label                   DropFolderTitle;          // ドロップフォルダ設定

       Button                  BuColorEdit,BuColorEditNew,BuColorEditDel,BuInitDSMagic;      // カラー調整編集ボタン

       Button                  BuList,BuMake,BuEnd;      // フォルダ一覧、フォルダ作成、終了ボタン

 ImageCanvas LogoImage;

     Label    LaPrinterName;    // プリンタ名ラベル

    Choice   ChPrinterName;    // プリンタ名リスト
     Label    LaMaxPaper;       // プリンタ最大用紙サイズ
     Label    LaMaxPaperValue;  // プリンタ最大用紙サイズ値ラベル
     Label    LaPrinterDpi;     // プリンタ解像度
     Label    LaPrinterDpiUnit; // プリンタ解像度単位
     Choice   ChDpi;            // 解像度コンボ
     Label    LaInk;            // インクタイプ
    Choice   ChInk;            // インクタイプリスト
     Label    LaMedia;          // メディア種類
    Choice   ChMedia;          // メディア種類リスト
     Label    LaPaperSize;      // 用紙サイズ名ラベル
    Choice   ChPaperSize;      // 用紙サイズ名リスト
     Label    LaPaperUnit;      // 単位ラベル
    Choice   ChPaperUnit;      // 単位リスト
     Label    LaPaperWidth;     // 用紙サイズ"幅"
     Label    LaPaperHeight;    // 用紙サイズ"高さ"
     Label    LaPaperWidthUnit; // 単位
     Label    LaPaperHeightUnit;// 単位
    Label    EdPaperWidth;     // 用紙サイズ表示
    Label    EdPaperHeight;    // 用紙サイズ表示
     Label    LaPrintableSize;  // 印刷可能サイズ名ラベル
     Label    LaRealPaperSize;  // 実際用紙サイズ名ラベル
     Label    LaPaperWidth2;    // 実際用紙サイズ"幅"
     Label    LaPaperHeight2;   // 実際用紙サイズ"高さ"
     Label    LaPaperWidthUnit2;// 単位
     Label    LaPaperHeightUnit2;// 単位
    TextField EdPaperWidth2;    // 用紙サイズテキスト
    TextField EdPaperHeight2;   // 用紙サイズテキスト

     /**
      * Groups CbLayoutPrintOn and CbLayoutPrintOff, so only one of them can be on.
      */
     CheckboxGroup           LayoutPrint;          // ラジオボタングループ
	                         Checkbox    CbLayoutPrintOn;   // レイアウト設定
	                         Checkbox    CbLayoutPrintOff;  // 印刷出力

	                         Checkbox                CbPreview;         // プレビューを作成
	                         Label                   LaScaling;         // スケーリング
	                         Label                   LaScaleUnit;       // スケール単位
	                         Label                   LaScale;           // スケール値
	                         Choice                  ChScaling;         // スケーリングリスト
	                         TextField               EdScale;           // スケール
	                         Checkbox   CbTrimming;        // トリミング有効
	                         Label                   LaTrimWidth;       // "幅"ラベル(トリミング用)
	                         TextField               EdTrimWidth;       // 幅
	                         Label                   LaTrimHeight;      // "高さ"ラベル
	                         TextField               EdTrimHeight;      // 高さ
	                         Label                   LaTrimOrigin;      // "原点"ラベル
	                         Label                   LaTrimOffset;      // "ｘ,ｙ"ラベル
	                         TextField               EdTrimX;           // Ｘ座標
	                         Label                   LaTrimXUnit;       // Ｘ単位
	                         TextField               EdTrimY;           // Ｙ座標
	                         Label                   LaTrimYUnit;       // Ｙ単位

	                         Checkbox CbErrorDiffusion;          // 誤差拡散方式
	                         /**
	                          * Groups CbErrorDiffusion and CbScreenType, so exactly one halftone
	                          * method is selected.
	                          */
	                         CheckboxGroup           CbgErrorDiffusion;  // 誤差拡散／スクリーン方式グループ
	                         Checkbox    CbScreenType;      // ハーフトーンスクリーン方式
	                         Label                   LaPrintQuality;    // 印刷方法ラベル

	                         Choice                  ChPrintQuality;    // 印刷方法選択リスト
	                         Checkbox                CbMirrorPrint;     // "ミラー印刷"ボタン
	                         Checkbox                CbFrameLine;       // "枠付け"ボタン
	                         Checkbox                CbFrameMark;       // "トンボ付け"ボタン
	                         Checkbox                CbNesting;         // ネスティングボタン
	                         Label                   LaNestingTime,LaNestingTime2;    // ネスティング時間ラベル
	                         Choice                  ChRotate;          // 回転リスト

	                         TextField               EdNestingTime;     // ネスティング時間
	                         Label                   LaCopyNum;         // 印刷枚数ラベル
	                         Label                   LaCopyNum2;        // "枚"ラベル



	                         TextField               EdCopyNum;	    // 印刷枚数
	                         Label 			 		  LaSmoothing;             // 補間方式ラベル
	                         Choice                  ChSmoothing;       // 補間方式リスト

	                         Choice 		   	  ChScreenType;            // ハーフトーンスクリーン方式
	                         Choice                  ChErrorDiffusion;  // 誤差拡散方式
	                         Label                   LaOPIPrint,LaToneReproduction;            // OPI印刷ラベル、多階調処理ラベル
	                         Choice                  ChOPIPrint;        // OPI印刷処理リスト
	                         Label                   LaColorRenderFile; // カラー調整ファイルラベル
	                         Choice                  ChColorRenderFile; // カラー調整ファイルリスト
	                         Label                   LaColorRender;     // カラー調整
	                         Choice                  ChColorRender;     // カラー調整リスト

	                         Checkbox                CbThumbNail;       // サムネイル貼り付け
	                         Checkbox                CbDocument;        // ドキュメント貼り付け
	                         Checkbox                CbTextPaste;       // テキスト
	                         Checkbox                CbNailUp;          // サムネイル貼り付け上
	                         Checkbox                CbNailDown;        // サムネイル貼り付け下
	                         Checkbox                CbDocUp;           // ドキュメント貼り付け上
	                         Checkbox                CbDocDown;         // ドキュメント貼り付け下
	                         Checkbox                CbTextUp;          // 文字貼り付け上
	                         Checkbox                CbTextDown;        // 文字貼り付け下
	                         Label                   LaNailPaste;       // サムネイル貼り付け位置ラベル
	                         Checkbox                CbOverPrint;       // オーバープリントボタン

	                         Label                   LaDocPaste,LaPrintDirection,LaPrintDirection2;       // ドキュメント貼り付け位置ラベル、印刷方向ラベル

	                         Label                   LaPasteDocName;    // 貼り付けドキュメント名ラベル
	                         Label                   LaPasteDocName2;   // 貼り付けドキュメント名ラベル
	                         Button                  BuPasteDocName;    // 貼り付けドキュメント名開くボタン
	                         Label                   LaTextPaste;       // テキスト貼り付け位置ラベル
	                         Label                   LaTextForm;        // 定型テキストラベル
	                         Checkbox                CbTextDate;        // 定型テキスト"日付"ボタン
	                         Checkbox                CbTextDocName;     // 定型テキスト"ドキュメント名"ボタン
	                         Checkbox                CbTextTime;        // 定型テキスト"時間"ボタン
	                         TextField               EdPasteStr;        // 貼り付け文字列
	                         Label                   LaPasteStr;        // 貼り付け文字列ラベル
	                         DocListBox              DocSelectDlg;      // ドキュメント選択ダイアログ
	                         CheckboxGroup RaPrintDirectionGroup;
	                         /**
	                          * RaUniDirection and RaBiDirection belong to RaPrintDirectionGroup,
	                          * RaToneTwo and RaToneFour to RaToneReproductionGroup, and CbNoEdge
	                          * is a standalone checkbox.
	                          */
	                         Checkbox RaUniDirection,CbNoEdge,RaBiDirection,RaToneFour,RaToneTwo;       // 四辺フチなし、印刷方向、多階調処理
	                         CheckboxGroup 				RaToneReproductionGroup;       // 多階調処理グループ


/**
 * Builds every component of the drop folder settings window, sizes it by screen or printer mode
 * and prepares the default color rendering; def, LogoImg and EfreetClass are dereferenced here and
 * must not be null.
 */
public DropPrintBox(DefineClass def, Image LogoImg,Image PrnImg,Image RipImg,InitialClass EfreetClass)
{
	super();
	offImg=null;
	Def=def;
	EfreetInit=EfreetClass;

	// The default nesting timeout is 1; LaNestingTime2 shows the unit as minutes.
	iNestingTime=1;
    psize=new floatSize();
	DropLabelClass=new PrintLabelClass();  //ラベル認識クラス生成
    vCadList=new Vector<>();		  		   //ＣＡＤファイルリスト生成

	// With a null layout no manager places the children, so every component added below needs
	// explicit bounds before it shows in a useful place.
	setLayout(null);
	// Screen mode gets a 500 by 140 window and printer mode 570 by 625; iSizeX and iSizeY keep
	// these values for later sizing.
	if(EfreetInit.getIsScreen()){
		iSizeX=500;iSizeY=140;
	}
	else{
		iSizeX=570;iSizeY=625;
	}
	setSize(iSizeX,iSizeY);

	// The base font is 12 point plain; the title is 14 bold, the layout radio buttons 13 and the
	// screen type button 11, all derived from this 12.
	setFont(new Font(Def.DefFont.sFontName,Font.PLAIN,12));
	setBackground(Def.DefFont.BackGround);
	// Text defaults to black over the background color from Def.
	setForeground(Color.black);

	/* 内部ウィンドウのデータを初期化 */
	FolderListDlg=null;
	FolderDetailDlg=null;
	ShortNameDlg=null;
	NowPrinterInfo=null;
	// The current folder starts as a new PrinterTabClass with a null second argument; no printer
	// info is selected yet, because NowPrinterInfo is null.
	NowPrinterTab=new PrinterTabClass(EfreetClass, null);
    DocSelectDlg=null;
    eLostEvent=null;
    bSizeSet=false;
    bFirstShow=true;
    iDataCount=0;
    iErrStatus=0;
    sErrMessage="";
    // One copy by default, matching the field initializer.
    iCopyNum=1;
    // A line count of 150 for the middle resolution, matching the field initializer.
    iEdLineNum=150;

    trimmingsize=new floatRect();
   LogoImage=new ImageCanvas(LogoImg,Def.DefFont,false);
    add(LogoImage);
    // Image.getWidth and getHeight return -1 while the image size is not yet known, so a negative
    // value here means the logo is still loading.
    dimLogoImage=new Dimension(LogoImg.getWidth(this),LogoImg.getHeight(this));
    // The fallback of 90 by 22 keeps later size arithmetic off negative numbers until the real
    // size arrives.
    if(dimLogoImage.width<0) dimLogoImage.width=90;	// 画像サイズが未確定の場合は既定のサイズとする
    if(dimLogoImage.height<0) dimLogoImage.height=22;
				/* メインタイトルフォルダ設定とボタン   */

	DropFolderTitle=new Label("ドロップフォルダ設定");    // ドロップフォルダ設定
	// Two points above the base size, giving 14.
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
	RaPrintDirectionGroup=new CheckboxGroup();
    // Only one member of a CheckboxGroup is selected at a time; one-way printing is the starting
    // choice.
    RaUniDirection   =new Checkbox("単方向",RaPrintDirectionGroup,true);
    RaBiDirection    =new Checkbox("双方向",RaPrintDirectionGroup,false);
	LaToneReproduction=new Label("多階調処理");

    RaToneReproductionGroup=new CheckboxGroup();
    // Multi-level tone processing starts off, since the off button is the selected member.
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
    ChPaperTray.add("自動");
    ChPaperTray.add("手差し");
    ChPaperTray.add("カセット1");
    ChPaperTray.add("カセット2");
    // Index 0 is the automatic tray; the order of the add calls fixes the indices: 0 automatic, 1
    // manual feed, 2 cassette 1, 3 cassette 2.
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
    // The unit labels start empty and carry no text until set elsewhere.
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
    // Both paper types start unselected, so the group has no selected checkbox until one is chosen
    // or set.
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
        // Print output, not layout setting, is the initial mode of this pair.
        CbLayoutPrintOn=new Checkbox("レイアウト設定",LayoutPrint,false);     // レイアウト設定
       CbLayoutPrintOff=new Checkbox("印刷出力",LayoutPrint,true);    // 印刷出力

    		// One point above the base size, giving 13.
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
	// Error diffusion is the starting halftone method; selecting the screen type button deselects
	// it.
	CbErrorDiffusion  = new Checkbox("誤差拡散方式",CbgErrorDiffusion,true);       // 誤差拡散方式
    ChErrorDiffusion  = new Choice();                // 誤差拡散標準選択リスト
    CbScreenType   = new Checkbox("ハーフトーンスクリーン方式",CbgErrorDiffusion,false);       // ハーフトーンスクリーン方式
    	// One point below the base size, giving 11.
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
    // Sized for 16 columns; the copy count and nesting timeout fields below use the same width.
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


    // 1-bit TIFF input and per-plate output start off, black single-color output starts on.
    CbOneBitTiff= new Checkbox("1Bit TIFF入力対応",false);			 // 1Bit TIFF入力対応
    LaMiddleResolution= new Label("中間解像度");                      // 中間解像度ラベル
    LaLineNum= new Label("線数");                                // 線数ラベル
    LaSmoothLevel= new Label("平滑化レベル",Label.CENTER);			               // 平滑化レベルラベル
    LaUsePlate= new Label("入力版設定",Label.CENTER);			           // 入力版設定ラベル
    LaJobType= new Label("ジョブタイプ",Label.CENTER);			               // ジョブタイプ選択ラベル
    CbTOne= new Checkbox("各版ごと出力",false);                 // 各版ごと出力
    CbTKPrint= new Checkbox("墨単色出力",true);                 // 墨単色出力
	// All four input plates, C, M, Y and K, start enabled.
	CbUseCyanPlate=new Checkbox("Ｃ",true);
	CbUseMagentaPlate=new Checkbox("Ｍ",true);
	CbUseYellowPlate=new Checkbox("Ｙ",true);
	CbUseBlackPlate=new Checkbox("Ｋ",true);
    // Sized for 4 columns for the line count.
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
    // The trimming unit labels start empty like the paper unit labels.
    LaTrimXUnit= new Label("");                 // トリミング用サイズラベル
    LaTrimYUnit= new Label("");                 // トリミング用サイズラベル
    LaTrimOffset= new Label(",");                    // トリミング用座標ラベル
    LaTrimOrigin= new Label("原点");                 // トリミング用座標ラベル
    // The trimming size and origin fields start empty, not zero.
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


    // Read in the constructor, before the frame is shown, so the insets can still be zero at this
    // point.
    WindowInsets=getInsets();
    DocColorRenderDefault=null;
    // The current rendering settings always start from printer entry 0, whatever printer is chosen
    // later.
    DocColorRender=new DocColorRenderClass(EfreetInit.getPrinterInfo(0),EfreetInit);
    // Only IDs other than 99999998 are looked up through readCADFile; that ID goes straight to the
    // generated settings below.
    if(EfreetInit.getDocColorDefaultID()!=99999998){
        DocColorRenderDefault=readCADFile(EfreetInit.getDocColorDefaultID()); // デフォルトのカラー調整設定を読み込む
        DocColorRenderDefault.EfreetInit=EfreetInit;
    }
    // 未設定の場合は初期設定を生成する
    if(DocColorRenderDefault==null)    {
         DocColorRenderDefault=new DocColorRenderClass(EfreetInit.getPrinterInfo(0),EfreetInit);
         DocColorRenderDefault.setInitialize(EfreetInit);
    }
    // 画面出力時は色段階のみ使用する
    if(EfreetInit.getIsScreen()){
            DocColorRenderDefault.setUseBks(false);
          	DocColorRenderDefault.setUseBls(false);
            DocColorRenderDefault.setUseCal(false);
            DocColorRenderDefault.setUseColorConversion(false);
            DocColorRenderDefault.setUseColorStep(true);
            DocColorRenderDefault.setUseColorTone(false);
          	DocColorRenderDefault.setUseInkLimitation(false);
        }

}

}
