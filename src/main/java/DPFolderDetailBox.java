/*
 * Shows one drop folder's print settings read-only in a dialog, filled from a name=value reply
 * that the server returns for a folder number. show() resets the per-load state and calls
 * readFolderDetail(). That method sends the request through CgiComm, splits the reply into pairs
 * and writes the results into label texts, visibility flags and the stored paper and trimming
 * sizes. The dialog becomes visible only when reading returns true. On each repaint, update() sets
 * absolute bounds for every component and draws the framed boxes into an off-screen image.
 * changeSelectUnit() renders the stored sizes in the unit picked in the only interactive choice,
 * and closing hides the dialog and reposts the event that show() saved.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;

/**
 * A non-modal AWT dialog owned by a DropPrintBox. All data shown is display-only, because the
 * values sit in Labels and only the unit choice and the close button produce actions. Component
 * positions are not kept by any layout manager and are recomputed on every repaint.
 */
public class DPFolderDetailBox extends Dialog {
	private Insets WindowInsets ;
	/**
	 * Event passed to show(). When the dialog closes, or reading fails, the event is posted again
	 * to its own target component so the caller's original action still runs afterwards. When it
	 * is null, nothing is reposted.
	 */
	Event  lost_event ;
	DefineClass Def ;
	/**
	 * Client-area size in pixels. The constructor sets the window to this size directly, while
	 * setResize() adds the frame insets on top of it.
	 */
	int iSizeX;
	int iSizeY;
	int iMinimumX;
	int iMinimumY;
	boolean bNestValidate ;
	FontMetrics Fm ;
	/**
	 * Created again at the window's current size in every update(), so the image always matches
	 * the window after a resize.
	 */
	private Image		offImg;		// Off-Screen Image
	private Graphics	offG;
	int	iDataSize ;
	int iErrStatus;		// Server CGI Error Number
	String sErrMessage;	// Server CGI Error Message
	/**
	 * Paper width and height exactly as received from HPaperSize and VPaperSize. They are kept
	 * unconverted so that changeSelectUnit() can always convert from the raw value, never from an
	 * already converted one.
	 */
	float  fPaperWidth =  0 ;
	float  fPaperHeight =  0 ;
	/**
	 * fx1/fy1 hold the trimming origin from DTPosX/DTPosY, and fx2/fy2 hold its width and height
	 * from DTWidth/DTHeight. Each is converted with the same converter as the paper size.
	 */
	floatRect	trimmingsize ;
	/**
	 * Set by the LayoutPrint pair. It decides which heading row update() positions and whether the
	 * Preview line can be visible.
	 */
	boolean		bLayoutMode ;
	DropPrintBox dropbox ;
	floatConvert fconv =  new floatConvert();
	/**
	 * Capabilities looked up by the printer name in wPname. It stays null when the name is
	 * unknown, and then the POFlag branch hides the no-edge and paper-tray rows.
	 */
	PrinterInfoClass SelectedPrinterInfo = null ;


	/**
	 * Every value is shown in a Label, so nothing here edits folder settings. Labels created with
	 * empty text receive their text from readFolderDetail().
	 */
	Label	LaPrinterName ,PrinterName ;
	Label	LaPrinterResolution, PrinterResolution ;
	Label	LaPaperSize ,PaperSize ;
	Label	LaPaperUnit ;
	Label	LaInk ,LaInkValue ;
	Label	LaMedia ,LaMediaValue ;
	Choice	PaperUnit;
	Label	LaPaperWidth ,LaPaperHeight ;
	Label	LaPaperWidthUnit ,LaPaperHeightUnit ;
	Label	PaperWidth ,PaperHeight ;
 	Label	LayoutPrintOn ,LayoutPrintOff, Preview ;
	Label	LaScaling ,Scaling ;
	Label	ScaleBox ;
	Label	LaTrimming ,LaTrimOrigin ,LaTrimOffset ,LaTrimWidth ,LaTrimHeight ;
	Label	EdTrimHeight ,EdTrimWidth ;
	Label	LaScale ,LaScaleUnit ;
	Label	ErrorDiffusion ;
	Label LaPrintQuality,PrintQuality ;
	Label	MirrorPrint ,FrameLine ,FrameMark  ;
	Label	LaSmoothing ,Smoothing ;
	Label	RenderType ,RenderName ;
	Label	LaOPIPrint ,OPIPrint	 ;
	Label	LaRotate,Nesting,LaNestTime2,LaNestTime;
	Label	LaThumbNail,LaCopyNum,LaCopyNum2 ;
	Label	LaDocument ,LaDocName,LaDocName2 ;
	Label	LaText,LaTextDate ,LaTextTime,LaTextDocName,LaTextUserStr,LaTextUserStr2;
	Label	CbNoEdge;
	Label	LaPaperTray, ChPaperTray ;
	Label	LaOverPrint ;
	Label	LaPrintDirection ;
	Label	LaBitPerPlane,LaColorRenderFile;
	ColorLabel	ChColorRender,ChColorRenderFile;
	Label LaColorRender	 ;
	Label	LaPrintMode,ChPrintMode,CbCropMark,CbLeftCuttingData ;
	Label	DropFolderDetailTitle,LaPaperGroupType,LaPaperGroupType2 ;
 	Button	CloseButton ;
 	Label	CbOneBitTiff ,CbTOne,CbTKPrint ;
 	Label	LaMiddleResolution ,ChMiddleResolution,LaSmoothLevel ,ChSmoothLevel ;
	Label	LaLineNum,EdLineNum,LaUsePlate,CbUsePlate,LaJobType,ChJobType;

	/**
	 * Creates and adds each component once, with empty or fixed texts. Bounds are not set here;
	 * update() and show() place the components when the dialog is painted or opened.
	 */
	public DPFolderDetailBox(DropPrintBox parent,String title, DefineClass def ){
		// The false argument makes the dialog non-modal, so the owner window is not blocked by AWT
		// itself.
		super(parent ,title ,false ) ;
		dropbox		= parent ;
		Def			= def ;
		iSizeX		= 520 ;
		iSizeY		= 670 ;
		iMinimumX	= 520 ;
		iMinimumY	= 670 ;
		lost_event	= null;
		bNestValidate = false ;
		trimmingsize	= new floatRect();
		iDataSize	= 0 ;
		iErrStatus=0 ;				// Server CGI Error Number
		sErrMessage="";			// Server CGI Error Message
		bLayoutMode	= false ;

		// With a null layout nothing repositions components automatically; every location comes
		// from explicit setBounds calls, which is why update() must run before the components
		// appear in place.
		setLayout( null );
 		setSize( iSizeX, iSizeY );
		setFont( new Font(Def.DefFont.sFontName, Font.PLAIN , 12));
		setBackground( Def.DefFont.BackGround );
		setForeground( Def.DefFont.ForeGround );
		Fm = getFontMetrics(getFont());

		LaPrinterName		= new Label("\u30d7\u30ea\u30f3\u30bf");	// プリンタ
		PrinterName			= new Label("");
		LaPrinterResolution	= new Label("\u89e3\u50cf\u5ea6 ");	// 解像度
		PrinterResolution	= new Label("");

		LaPaperSize			= new Label("\u7528\u7d19\u30b5\u30a4\u30ba");	// 用紙サイズ
		PaperSize			= new Label("");
		LaPaperUnit			= new Label("\u5358\u4f4d");	// 単位
		PaperUnit			= new Choice();

		LaInk				= new Label("\u30a4\u30f3\u30af");		//インク
		LaInkValue			= new Label("");					//インク名
		LaMedia				= new Label("\u30e1\u30c7\u30a3\u30a2");	//メディア
		LaMediaValue		= new Label("");					//用紙名

		LaPaperWidth		= new Label("\u5e45");	//幅
		LaPaperHeight		= new Label("\u9ad8\u3055");	//高さ
		LaPaperWidthUnit	= new Label("");
		LaPaperHeightUnit	= new Label("");
		PaperWidth			= new Label("");
		PaperHeight			= new Label("");

		LayoutPrintOn		= new Label("\u30ec\u30a4\u30a2\u30a6\u30c8\u8a2d\u5b9a");	//レイアウト設定
		LayoutPrintOff		= new Label("\u5370\u5237\u51fa\u529b");	//印刷出力
		Preview				= new Label("");

		LaScaling			= new Label("\u30b9\u30b1\u30fc\u30ea\u30f3\u30b0");	//スケーリング
		LaScaleUnit			= new Label("\uff05");	//％
		LaScale				= new Label("\u30b9\u30b1\u30fc\u30eb");	//スケール
		Scaling				= new Label("");
		ScaleBox			= new Label("");

		RenderType			= new Label("");	// 誤差拡散方式
		ErrorDiffusion		= new Label("");

		DropFolderDetailTitle = new Label(title);
		// The title and the two layout headings use the configured font two points larger, and the
		// title is also bold.
		DropFolderDetailTitle.setFont( new Font( Def.DefFont.sFontName, Font.BOLD , 12+2) );
		LayoutPrintOn.setFont( new Font( Def.DefFont.sFontName, Font.PLAIN, 12+2) );
		LayoutPrintOff.setFont( new Font( Def.DefFont.sFontName, Font.PLAIN , 12+2) );

		add(DropFolderDetailTitle );

		LaPrintMode		= new Label("\u30b8\u30e7\u30d6\u30bf\u30a4\u30d7");		// ジョブタイプ
		ChPrintMode		= new Label("\u5370\u5237\uff06\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0");	// 印刷＆カッティング
		CbLeftCuttingData= new Label("\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0\u30c7\u30fc\u30bf\u3092\u6b8b\u3055\u306a\u3044");	//カッティングデータを残さない
		CbCropMark		= new Label("\u30af\u30ed\u30c3\u30d7\u30de\u30fc\u30af\u3092\u5370\u5237\u3057\u306a\u3044");		//クロップマークを印刷しない

		LaColorRender	= new Label("\u8272\u8abf\u6574\u65b9\u6cd5");			//色調整方法
		// The two colour-adjustment values use ColorLabel instead of Label, and setDefaultFrame
		// hands them the DefFont settings.
		ChColorRender	= new ColorLabel("");
		LaColorRenderFile=new Label("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb");		//色調整ファイル
		ChColorRenderFile		= new ColorLabel("");

		ChColorRenderFile.setDefaultFrame(Def.DefFont);
		ChColorRender.setDefaultFrame(Def.DefFont);

    	add(LaColorRender );
		add(ChColorRender);
    	add(LaColorRenderFile);
    	add(ChColorRenderFile);

		// The POFlag bit 0x10 replaces this text, and the printer's no-edge capability decides
		// whether the label is visible.
		CbNoEdge		= new Label("\u56db\u8fba\u30d5\u30c1\u306a\u3057\u5165");
		add(CbNoEdge);

		LaPaperTray		= new Label("\u7528\u7d19\u30c8\u30ec\u30a4");	//用紙トレイ
		add(LaPaperTray);
		ChPaperTray		= new Label("");
    	add(ChPaperTray);

		LaTrimming		= new Label("");	//トリミング
		LaTrimOrigin	= new Label("\u539f\u70b9");	//原点
		LaTrimOffset	= new Label("");
		LaTrimWidth		= new Label("\u5e45");
		LaTrimHeight	= new Label("\u9ad8\u3055");
		EdTrimWidth		= new Label("");
		EdTrimHeight	= new Label("");

    	add(LaTrimming);
    	add(LaTrimOrigin);
    	add(LaTrimOffset);
    	add(LaTrimWidth);
    	add(LaTrimHeight);
    	add(EdTrimWidth);
    	add(EdTrimHeight);
		// The second label's text is replaced by the PPRole pair: 0 keeps one text, and any other
		// valid number sets the other.
		LaPaperGroupType = new Label( "\u7528\u7d19\u7a2e\u985e" );
		add( LaPaperGroupType );
		LaPaperGroupType2 = new Label( "\u30ed\u30fc\u30eb\u7d19" );
		add( LaPaperGroupType2 );

		RenderName			= new Label("");	// 誤差拡散名
		LaPrintQuality		= new Label("\u5370\u5237\u65b9\u6cd5");	//印刷方法
		PrintQuality			= new Label("");
		MirrorPrint			= new Label("");
		FrameLine			= new Label("");
		FrameMark			= new Label("");
		Nesting				= new Label("");
		LaNestTime			= new Label("");
		LaNestTime2			= new Label("\u30cd\u30b9\u30c6\u30a3\u30f3\u30b0\u306e\u30bf\u30a4\u30e0\u30a2\u30a6\u30c8");
		LaSmoothing			= new Label("\u88dc\u9593\u65b9\u5f0f");	//補間方式
		Smoothing			= new Label("");
		LaOPIPrint			= new Label("OPI\u5370\u5237");
		OPIPrint			= new Label("");

		LaRotate			= new Label("");		//回転
		LaCopyNum			= new Label("");		//印刷枚数
		LaCopyNum2			= new Label("\u5370\u5237\u679a\u6570");
		LaThumbNail			= new Label("");
		//	ドキュメント:
		LaDocument			= new Label("");
		LaDocName			= new Label("");
		LaDocName2			= new Label("\u8cbc\u4ed8\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u540d");
		//	テキスト:
		LaText				= new Label("");
		LaTextDate			= new Label("");
		LaTextTime			= new Label("");
		LaTextDocName		= new Label("");
		LaTextUserStr		= new Label("");
		LaTextUserStr2		= new Label("\u8cbc\u4ed8\u6587\u5b57\u5217");
		LaOverPrint			= new Label("");
		LaPrintDirection	= new Label("");
		LaBitPerPlane		= new Label("");
		CbOneBitTiff		=new Label("1Bit TIFF\u5165\u529b\u5bfe\u5fdc");
		// These labels are centred, while the other labels keep the Label default alignment.
		LaMiddleResolution	=new Label("\u4e2d\u9593\u89e3\u50cf\u5ea6",Label.CENTER);
		ChMiddleResolution	=new Label("",Label.CENTER);
		LaSmoothLevel		=new Label("\u5e73\u6ed1\u5316\u30ec\u30d9\u30eb",Label.CENTER);
		ChSmoothLevel		=new Label("",Label.CENTER);
		LaLineNum			=new Label("\u7dda\u6570");
		EdLineNum			=new Label("",Label.CENTER);
		LaUsePlate			=new Label("\u5165\u529b\u7248\u8a2d\u5b9a");
		CbUsePlate			=new Label("");
		LaJobType			=new Label("\u30b8\u30e7\u30d6\u30bf\u30a4\u30d7",Label.CENTER);
		ChJobType			=new Label("",Label.CENTER);
		CbTOne=new Label("",Label.CENTER);
		CbTKPrint=new Label("",Label.CENTER);

		add( CbTOne);
		add( CbTKPrint);
		add( CbOneBitTiff );
		add( LaMiddleResolution );
		add( ChMiddleResolution );
		add( LaSmoothLevel );
		add( ChSmoothLevel );
		add( LaLineNum );
		add( EdLineNum );
		add( LaUsePlate );
		add( CbUsePlate );
		add( LaJobType );
		add( ChJobType );

    	add(LaOverPrint);
    	add(LaPrintDirection);
    	add(LaBitPerPlane);
    	add(LaPrintMode); 	//ジョブタイプ
    	add(ChPrintMode); 	//印刷＆カッティング
    	add(CbLeftCuttingData); 	//カッティングデータを残さない
    	add(CbCropMark); 	//クロップマークを印刷しない
    	add(LaRotate);	//回転指定
		add( LaNestTime );				//ネスティング時間
		add( LaNestTime2 );				//ネスティング時間
		add( LaCopyNum );				//印刷枚数
		add( LaCopyNum2 );				//印刷枚数
		//	ドキュメント:
		add( LaDocument );
		add( LaDocName );
		add( LaDocName2 );
		//	テキスト:
		add( LaText );
		add( LaTextDate );
		add( LaTextTime );
		add( LaTextDocName );
		add( LaTextUserStr );
		add( LaTextUserStr2 );

		add( LaInk );
		add( LaInkValue  );
		add( LaMedia );
		add( LaMediaValue  );

		add( LaPrinterName );
		add( PrinterName  );
		add( LaPrinterResolution );
		add( PrinterResolution  );

		add( LaPaperSize );
		add( PaperSize  );

		add( LaPaperUnit );
		add( PaperUnit  );

		add( LaPaperWidth );
		add( LaPaperHeight  );
		add( LaPaperWidthUnit  );
		add( LaPaperHeightUnit  );

		add( PaperWidth  );
		add( PaperHeight  );

		add( LayoutPrintOn );
		add( LayoutPrintOff);
		add( Preview);

		add( LaScaling  );
		add( LaScaleUnit  );
		add( LaScale  );
		add( ScaleBox );
		add( Scaling  );

		add( ErrorDiffusion);
		add( RenderType  );
		add( LaPrintQuality  );
		add( PrintQuality );

		add( MirrorPrint );
		add( Nesting );
		add( FrameLine );

		add( FrameMark );
		add( LaSmoothing );
		add( Smoothing );

		add( RenderName );
 		add( LaOPIPrint );
		add( OPIPrint );

		CloseButton = new Button( "\u9589\u3058\u308b");
		CloseButton.setBackground( Def.DefFont.BuBack );
		CloseButton.setForeground( Def.DefFont.BuFore );
		add( CloseButton );

		PaperUnit.setBackground( Def.DefFont.ChBack );
		PaperUnit.setForeground( Def.DefFont.ChFore );
		// Choice items are added in index order 0 millimetre, 1 point, 2 inch. changeSelectUnit()
		// maps the same indexes to its unit strings and passes the index to convToUnit, so
		// reordering the items would change the conversion shown.
		PaperUnit.add( "\u30df\u30ea\u30e1\u30fc\u30c8\u30eb(mm)" );
		PaperUnit.add( "\u30dd\u30a4\u30f3\u30c8(point)" );
		PaperUnit.add( "\u30a4\u30f3\u30c1(inch)" );

		SelectedPrinterInfo = null ;
		}
	/**
	 * show()
	 * 詳細情報表示
	 * @param folder_no フォルダ番号
	 */
	public void show(int folder_no){
		// Overload for callers that have no event to repost when the dialog closes.
		show(folder_no,null);
	}
	/**
	 * Resets the per-load state, loads folder_no from the server and shows the dialog only if
	 * loading succeeded. On failure the saved event is reposted at once, so the caller proceeds as
	 * though the dialog had opened and closed.
	 */
	public void show(int folder_no,Event e){
		// Runs first, before the reply is known, so it applies on both the success and the failure
		// path.
		dropbox.disableComponent();
   		lost_event	= e ;
		bNestValidate	= false ;
		iDataSize = 0;
		iErrStatus=0 ;				// Server CGI Error Number
		sErrMessage="";			// Server CGI Error Message
		bLayoutMode			= false ;
		SelectedPrinterInfo = null ;

		String	title = new String() ;
		title	= getTitle();
		DropFolderDetailTitle.setText( title );

		// Resets the unit to millimetres before loading. This first call renders the sizes still
		// stored from the previous load (0 on the first show); the call at the end of
		// readFolderDetail() later replaces them with the new values.
		PaperUnit.select(0);
		changeSelectUnit();

		// readFolderDetail() returns false only when the reply contains wErrMessage, and by then
		// it has already shown the message box.
		if ( readFolderDetail( folder_no)){
	 		// Making the dialog visible leads to paint() and update(), which place all other
	 		// components. The unit caption and the unit choice are positioned only here.
	 		super.setVisible( true );
			Insets insets = getInsets();

			// Places the unit caption at (350,10), 69 by 20, and the choice directly below at
			// (350,30), 139 by 20. Both are offset by this dialog's own insets.
			int y_item = 10 ;
			int x_item = 350 ;
			int w_item = 70 ;
			int h_item = 20 ;
//			PaperUnit(単位)
			LaPaperUnit.setBounds(x_item + insets.left,y_item + insets.top, w_item-1,h_item);
			y_item += h_item ;
			w_item = 140;
			PaperUnit.setBounds(x_item + insets.left,y_item + insets.top, w_item-1,h_item);
		}
		else if ( lost_event != null ){
			Component	tmp_compo ;
			// The cast requires the saved event's target to be a Component; postEvent hands the
			// event back so that the original action is processed now that the dialog is gone.
			tmp_compo = (Component) lost_event.target;
			tmp_compo.postEvent(lost_event);}}

	/**
	 * handleEvent(Event event)
	 * イベント処理メソッド
	 * @param Event event イベント
	 */
    public boolean handleEvent(Event event){		 		// イベント処理メソッド
		// While dropbox.checkModalDialog(this) returns true, every event is consumed by returning
		// true without processing. In that state neither the window-close case nor the superclass
		// handling runs.
		if ( !dropbox.checkModalDialog( this)){
			switch ( event.id ){
			// Closing the window does the same as the close button: it hides the dialog and
			// reposts the saved event if there is one.
			case  Event.WINDOW_DESTROY	: 	// ウィンドウ破壊イベント
				setVisible(false);
				repaint();
				if ( lost_event != null){
					Component	tmp_compo ;
					tmp_compo = (Component) lost_event.target;
					tmp_compo.postEvent(lost_event);}
				return true;
			// Other events go to the default handling, which in the AWT 1.0 event model dispatches
			// action events from the button and the choice to action().
			default		:  return super.handleEvent( event);}}
		return true ;}
	/**
	 * Returns true only for the close button. A unit change is handled but still reported as not
	 * consumed, so that event may continue to the containers above.
	 */
	public boolean action(Event event,Object  arg){
		Object target = event.target;
		boolean stat = false;
		// Hides the dialog and reposts the event saved by show(), so the caller resumes.
		if ( target == CloseButton){
			setVisible( false );
			repaint();
			if ( lost_event != null){
				Component	tmp_compo ;
				tmp_compo = (Component) lost_event.target;
				tmp_compo.postEvent(lost_event);}
			stat = true ;}
		else if ( target == PaperUnit){
			// Converts the displayed sizes to the newly selected unit, always starting from the
			// stored raw values.
			changeSelectUnit();
			}
		return stat ;}
	/**
	 * Sets the paper width and height, the unit captions and the three trimming texts from
	 * fPaperWidth, fPaperHeight and trimmingsize, converting each for the selected index. For
	 * example, selecting index 2 converts fPaperWidth with convToUnit(fPaperWidth, 2) and sets
	 * both unit captions to "inch".
	 */
	public void changeSelectUnit(){		// 単位変更
		float width		=( float) 0.0 ;
		float height	=( float) 0.0 ;
		// A new converter is built from Def on every call; it holds no state between calls.
		UnitConvert uconv = new UnitConvert( Def);
		String  sUnitstr = "";
		width	= uconv.convToUnit(fPaperWidth,PaperUnit.getSelectedIndex());
		height	= uconv.convToUnit(fPaperHeight,PaperUnit.getSelectedIndex());
		PaperHeight.setText( fconv.toString( height ));
		PaperWidth.setText( fconv.toString( width ));
		// Index 1 is shown as "point" and index 2 as "inch". Index 0, and any other value, falls
		// to "mm", which matches the choice order set in the constructor.
		switch ( PaperUnit.getSelectedIndex() ){
		case	1 : sUnitstr =  "point" ; break;
		case	2 : sUnitstr =  "inch" ; break;
		default : sUnitstr = "mm" ; break;}
		LaPaperWidthUnit.setText( sUnitstr );
		LaPaperHeightUnit.setText( sUnitstr );

		// The trimming origin is shown as "x,y" with no unit. The trimming width and height get
		// the unit string appended directly after the number.
		LaTrimOffset.setText( fconv.toString( uconv.convToUnit(trimmingsize.fx1,PaperUnit.getSelectedIndex()))
							+ ","+fconv.toString( uconv.convToUnit(trimmingsize.fy1,PaperUnit.getSelectedIndex())));
		EdTrimHeight.setText( fconv.toString( uconv.convToUnit(trimmingsize.fy2,PaperUnit.getSelectedIndex()))
							+ sUnitstr  );
		EdTrimWidth.setText( fconv.toString( uconv.convToUnit(trimmingsize.fx2,PaperUnit.getSelectedIndex()))
							+ sUnitstr );
		}
	// オフスクリーンイメージで再描画
	public void update( Graphics g ){
		offImg = createImage( getSize().width ,getSize().height );
		offG = offImg.getGraphics();
		offG.setColor( Def.DefFont.BackGround );
		offG.fillRect(0,0, getSize().width ,getSize().height );
	   	// Component bounds use the owner's window insets. Shapes drawn into the image use the raw
	   	// coordinates, and the finished image is drawn at this dialog's own insets at the end.
	   	Insets insets = dropbox.getWindowInsets();
		int	x_item, x_begin=20, y_item ,w_item,h_item=80,w_choice=100;
		int x_mergin1 = 30, x_mergin3 =230, x_mergin4 =350;
		int w_choice2 = 140 ;
		int w_label = 110 ;
		int	x_rect,y_rect,h_rect,w_rect ;

		// Places the title at (20,10), 300 wide. Headings then start at x 20+80 = 100.
		x_item = x_begin;					// タイトル
		y_item = 10 ;
		w_item = 80;
		h_item	= 20 ;
		DropFolderDetailTitle.setBounds(x_item+insets.left,y_item+insets.top,300,h_item);
		x_item+= w_item ;

		// Both branches leave y_item at 60, so every row below sits in the same place in either
		// mode. In layout mode the heading is placed at y 35 and Preview at y 60; otherwise only
		// the other heading is placed at y 35.
		if ( bLayoutMode ){					// レイアウト設定
			y_item+= h_item + 5 ;
			w_item = 190 ;
			LayoutPrintOn.setBounds(x_item + insets.left,y_item+insets.top,w_item-1,h_item);
			y_item+= h_item + 5 ;
			Preview.setBounds(x_item+ insets.left,y_item+insets.top,w_item-1,h_item);}
		else{
			y_item += h_item + 5 ;
			w_item = 190 ;
			LayoutPrintOff.setBounds(x_item+insets.left,y_item+insets.top,w_item-1,h_item);
			y_item+= h_item + 5 ;}

		// y_item_bak = 60+20+10 = 90 is the first printer row. Its box starts 5 px higher at
		// (10,85) and is 20*5+20 = 120 high and 500 wide, enclosing the five rows below it.
		int y_item_bak = y_item + h_item + 10 ;
		y_item = y_item_bak ;
		x_rect	=  x_begin-10  ;
		y_rect	=  y_item-5 ;
		h_rect	=  h_item*5+20 ;
		w_rect	= 500 ;
 		Def.CommFunc.drawDarkLightBox( offG,x_rect,y_rect,w_rect,h_rect);

		x_item = x_begin ;					// プリンタ
		w_item = 70 ;
		// Each value label gets a frame drawn 1 px up and to the left of it. PrinterName sits at x
		// 20+70+5 = 95, so its frame is drawn at (94,89).
		LaPrinterName.setBounds(x_item + insets.left,y_item + insets.top, w_item-1,h_item);
		x_item += w_item+ 5 ;
		w_item = 180 ;
		PrinterName.setBounds(x_item + insets.left,y_item + insets.top, w_item-1,h_item);
		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);

		// Places the resolution caption at x 95+180+15 = 290 and its value at 290+60+5 = 355, 120
		// wide.
		x_item += w_item+ 15 ;				// 解像度
		w_item = 60 ;
		LaPrinterResolution.setBounds( x_item+ insets.left,y_item + insets.top, w_item,h_item );
		x_item += w_item + 5 ;
		w_item = 120;
		PrinterResolution.setBounds( x_item+ insets.left,y_item + insets.top, w_item,h_item );
		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);

		// Places the ink row at y 90+25 = 115. On the same row, the copy-count caption goes to x
		// 95+220+5 = 320 and its value to x 394.
		x_item = x_begin ;
		y_item += h_item + 5 ;
		w_item = 70 ;
		LaInk.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
		x_item += w_item + 5 ;
		w_item = 220 ;
		LaInkValue.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);
		x_item += w_item + 5 ;
		w_item = 70 ;
		LaCopyNum2.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
		x_item += w_item + 4 ;
		w_item = 70 ;
		LaCopyNum.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);

		// Places the media row at y 140, 25 px below the ink row.
		x_item = x_begin ;
		y_item += h_item + 5 ;
		w_item = 70 ;
		LaMedia.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
		x_item += w_item + 5 ;
		w_item = 220 ;
		LaMediaValue.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);
		x_item += w_item + 5 ;
		w_item = 60 ;
		// The paper-tray pair and the print-mode pair get identical bounds, captions at x 320 and
		// values at x 385. The visibility set by readFolderDetail() decides which of them appears.
		LaPaperTray.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
		LaPrintMode.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
		x_item += w_item + 5 ;
		w_item = 120 ;
		ChPaperTray.setBounds(x_item + insets.left,y_item + insets.top, w_item,h_item);
		ChPrintMode.setBounds(x_item + insets.left,y_item + insets.top, w_item,h_item);
		// From here the rows advance by 22 instead of 25: the direction row goes to y 162 and the
		// bit-depth row to y 184.
		x_item = x_begin ;
		y_item += h_item + 2 ;
		w_item = 200 ;
		LaPrintDirection.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
		x_item += w_item + 10 ;
		w_item = 65 ;
		LaPaperGroupType.setBounds( x_item + insets.left,
			y_item + insets.top,w_item,h_item);
		x_item += w_item + 10 ;
		w_item = 170 ;
		CbLeftCuttingData.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);

		x_item = x_begin ;
		y_item += h_item + 2 ;
		w_item = 200 ;
		LaBitPerPlane.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);

		x_item += w_item + 15 ;
		w_item = 60 ;
		LaPaperGroupType2.setBounds( x_item + insets.left,
				y_item + insets.top,w_item,h_item);
		x_item += w_item + 10 ;
		w_item = 170 ;
		// CbNoEdge and CbCropMark share the same rectangle at x 20+200+15+60+10 = 305. Their
		// visibility decides which one shows.
		CbNoEdge.setBounds(x_item + insets.left, y_item + insets.top, w_item, h_item);
		CbCropMark.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
		// The second box starts at y 85+120+5 = 210 and is 65 high and 295 wide. y_rect_bak keeps
		// 210 so the scaling box beside it can start at the same top.
		x_rect	=  x_begin-10  ;
		y_rect	=  y_rect+h_rect+5 ;
		h_rect	=  65 ;
		w_rect	= 295 ;
 		int y_rect_bak = y_rect ;
 		Def.CommFunc.drawDarkLightBox( offG,x_rect,y_rect,w_rect,h_rect);
		x_item = x_begin ;
		// y_item = 184+20+17 = 221 is the paper size row. It is saved so the scaling column to the
		// right starts on the same row.
		y_item +=h_item + 17 ;
		y_item_bak	=  y_item ;
		w_item = w_label ;
		LaPaperSize.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item = x_item + w_item + 10 ;
		w_item = 155;
		PaperSize.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);
	 
		// Places the width and height row at y 221+30 = 251, with a unit caption after each value.
		x_item = x_begin ;			// 用紙サイズ
		y_item += h_item+ 10 ;
		w_item = 25 ;
		LaPaperWidth.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item += w_item ;
		w_item = 60 ;
		PaperWidth.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);

		x_item += w_item + 2 ;
		w_item = 40 ;
		LaPaperWidthUnit.setBounds( x_item + insets.left,y_item + insets.top, w_item-1,h_item);
		x_item += w_item + 5 ;
		w_item = 40 ;
		LaPaperHeight.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item += w_item ;
		w_item = 60 ;
		PaperHeight.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);
		x_item += w_item + 2 ;
		w_item = 40 ;
		LaPaperHeightUnit.setBounds( x_item + insets.left,y_item + insets.top, w_item-1,h_item);
		// The scaling box starts at x 10+295+5 = 310, at the same top of 210, and is 200 wide.
		x_rect	=  x_rect + w_rect + 5 ;
		y_rect	= y_rect_bak ;
		h_rect	= 65 ;
		w_rect	= 200 ;
 		Def.CommFunc.drawDarkLightBox( offG,x_rect,y_rect,w_rect,h_rect);
		y_item = y_item_bak ;

		// Places the scaling caption at x 315 and its value at x 315+80+1 = 396, w_choice (100)
		// wide.
		x_item = x_rect + 5 ;
		w_item = 80 ;
		LaScaling.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item += w_item + 1;
		w_item = w_choice ;
		Scaling.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);

		// Places the scale row at y 251, starting at x 310+25 = 335, with the percent caption
		// after the value.
		y_item = y_item + h_item + 10 ;
		x_item = x_rect + 25 ;
		w_item = 60 ;
		LaScale.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item = x_item + w_item + 1;
		w_item = 50 ;
		ScaleBox.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);
		x_item += w_item + 2;
		w_item = 30 ;
		LaScaleUnit.setBounds(x_item + insets.left,y_item + insets.top,w_item -1,h_item);

		// The third box starts at y 210+65+5 = 280 and is 220 high and 500 wide. It holds the
		// render, overprint and trimming rows on the left and the two columns in the middle and on
		// the right.
		x_rect	=  x_begin-10   ;
		y_rect	=  y_rect + h_rect + 5 ;
 		h_rect	=  220 ;
		w_rect	= 500 ;
 		Def.CommFunc.drawDarkLightBox( offG,x_rect,y_rect,w_rect,h_rect);
		x_item = x_begin ;			// 誤差拡散方式
		// y_item = 251+20+22 = 293 is saved as the top of the middle and right columns. The left
		// column starts 5 px higher, at 288.
		y_item = y_item + h_item + 22 ;
		y_item_bak	=  y_item ;
		y_item -= 5 ;
		w_item = 180 ;
		RenderType.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		// RenderName and the rows below it are indented 5 px to x 25 and step down by 21 px.
		x_item += 5 ;
		y_item += h_item+1  ;
		RenderName.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);
		y_item += h_item+1  ;
		LaOverPrint.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);

		y_item += h_item+1  ;
		LaTrimming.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		// Places the trimming origin caption and the "x,y" text on one row. The offset label is
		// 100 wide so that both coordinates fit.
		y_item += h_item + 1;		// トリミング領域
		w_item = 80 ;
		LaTrimOrigin.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item += w_item ;
		LaTrimOffset.setBounds(x_item + insets.left,y_item + insets.top,w_item + 20,h_item);
		// Places the trimming width and height on one row starting back at x 20, as caption,
		// value, caption, value.
		x_item = x_begin ;
		y_item += h_item + 1 ;
		w_item = 40 ;
		LaTrimWidth.setBounds( x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item += w_item ;
		w_item = 70 ;
		EdTrimWidth.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item += w_item ;
		w_item = 40 ;
		LaTrimHeight.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item += w_item ;
		w_item = 70 ;
		EdTrimHeight.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);

	// 中列

		x_item	= x_mergin3 + 10	;
		// The middle column of captions sits at x 230+10 = 240 and steps down 25 px from y 293
		// (293, 318, 343, 368, 393).
		y_item	= y_item_bak ;
		w_item 	= 120 ;
		LaPrintQuality.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		y_item += h_item+5 ;
	 	LaSmoothing.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);

		y_item += h_item+5 ;
	 	LaOPIPrint.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
 		y_item += h_item+5 ;
 		Nesting.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		y_item += h_item+5 ;
		w_item = 190 ;
		LaNestTime2.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
 		// The right column of values sits at x 350+20 = 370, on the same rows, so each value lines
 		// up with its caption in the middle column.
 		x_item	= x_mergin4 + 20 ;
 		y_item	= y_item_bak ;

 		w_item 	= 130 ;
	 	PrintQuality.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
 		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);
 		y_item += h_item+5 ;
	 	Smoothing.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
 		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);
		y_item += h_item+5 ;
	 	OPIPrint.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
 		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);

 		// The Nesting row at y 368 has no value label. The next step reaches the timeout row at y
 		// 393, where the minutes value is shifted right to x 430.
 		y_item += h_item+5 ;

		y_item += h_item+5 ;
		x_item += 60 ;
		w_item = 50 ;
 		LaNestTime.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
 		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);
		x_item	= x_mergin1 + 10 ;
		w_item = w_choice2 ;
 		// y_item = 393+20 = 413, just below the timeout row.
 		y_item = y_item + h_item ;

 	 	// Draws a separator line at y 418 from x 29, 460 wide, between the third box and the
 	 	// colour row.
 	 	x_rect	=  30   ;
 	 	y_rect	=  y_item+5 ;
 		w_rect	= 460 ;
 		Def.CommFunc.drawHorizontalLine(offG,x_rect-1,y_rect-1,w_rect);

   		x_item = x_begin ;
		w_item = 75 ;
		// Places the colour-adjustment row at y 413+10 = 423: method caption at x 20, method value
		// at x 100, file caption at x 250 and file value at x 350.
		y_item += h_item/2 ;
        LaColorRender.setBounds(x_item + insets.left,y_item + insets.top, w_item,h_item);
		x_item += w_item + 5 ;
		w_item = 130;
       ChColorRender.setBounds(x_item + insets.left,y_item + insets.top, w_item,h_item);

		x_item += w_item + 20 ;
		w_item = 95 ;
	 	LaColorRenderFile.setBounds(x_item + insets.left,y_item + insets.top, w_item,h_item);
		x_item += w_item + 5 ;
		w_item = 140;
	 	ChColorRenderFile.setBounds(x_item + insets.left,y_item + insets.top, w_item,h_item);

 	 	// Draws a second separator at y 423+20+5 = 448, above the frame and mirror rows.
 	 	x_rect	=  30   ;
 	 	y_rect	=  y_item + h_item+5 ;
 		w_rect	= 460 ;
 		Def.CommFunc.drawHorizontalLine(offG,x_rect-1,y_rect-1,w_rect);
   		x_item = x_begin ;
		// At y 423+29 = 452, FrameLine and MirrorPrint are stacked 22 px apart at x 20, and
		// FrameMark and LaRotate are stacked the same way at x 250.
		y_item += h_item+9 ;
		w_item = 190 ;
	 	FrameLine.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
	 	MirrorPrint.setBounds(x_item + insets.left,y_item + insets.top+ h_item+2,w_item,h_item);
	 	x_item	+= w_item + 40 ;
	 	w_item = 190 ;
	 	FrameMark.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
		LaRotate.setBounds(x_item + insets.left,y_item + insets.top+ h_item+2,w_item,h_item);

 	 	// The lower-left box starts at y 452+20+32 = 504 and is 219-78 = 141 high and 500-283 =
 	 	// 217 wide.
 	 	x_rect	=  x_begin-10   ;
 	 	y_rect	=  y_item + h_item+32  ;
  		h_rect	=  219 - 78  ;
 		w_rect	= 500 - 283 ;
 		Def.CommFunc.drawDarkLightBox( offG,x_rect,y_rect,w_rect,h_rect);

   		x_item = x_begin ;
		// y_item = 452+40+20 = 512 is the first text row in the lower-left box, saved so the
		// right-hand block starts level with it.
		y_item += h_item *2 +20 ;
		y_item_bak	=  y_item ;
		w_item = 200 ;
	 	LaText.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		y_item += h_item+1 ;
	 	// Places the date and time texts side by side at x 20 and x 115, each 89 wide.
	 	LaTextDate.setBounds(x_item + insets.left,y_item + insets.top,89,h_item);
	 	LaTextTime.setBounds(x_item + insets.left+95,y_item + insets.top,89,h_item);
  		y_item += h_item+1 ;
	 	LaTextDocName.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
 		y_item += h_item+1 ;
	 	// Places the user-string caption, 74 wide, and then the framed value at x 20+77, 119 wide.
	 	LaTextUserStr2.setBounds(x_item + insets.left,y_item + insets.top,74,h_item);
	 	LaTextUserStr.setBounds(x_item + insets.left+77,y_item + insets.top,119,h_item);
 		Def.CommFunc.drawDarkLightRect( offG,x_item+76,y_item-1,120,h_item);
		y_item += h_item+1 ;
	 	LaDocument.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		y_item += h_item+1 ;
	 	LaDocName.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
 		Def.CommFunc.drawDarkLightRect( offG,x_item-1,y_item-1,w_item,h_item);

 	 	// The lower-right box shares the top of the lower-left box because y_rect is unchanged. It
 	 	// starts at x 235 and is 275 wide and 121 high.
 	 	x_rect	=  x_begin + 215  ;
  		h_rect	=  121 ;
 		w_rect	= 275 ;
 		Def.CommFunc.drawDarkLightBox( offG,x_rect,y_rect,w_rect,h_rect);
		// x_item = 20+200+20 = 240 starts the lower-right block. x_item_bak keeps it so each
		// following row can start from the left again.
		x_item += w_item + 20 ;
		int x_item_bak	=  x_item ;
		y_item = y_item_bak ;
		w_item = 150 ;
	 	CbOneBitTiff.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);

		x_item += w_item + 10 ;
		w_item = 30 ;
	 	LaLineNum.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item += w_item ;
	 	EdLineNum.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		y_item += h_item+2 ;
		x_item = x_item_bak ;
		w_item = 80 ;
	 	LaMiddleResolution.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item += w_item ;
	 	LaSmoothLevel.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item += w_item ;
		w_item = 107 ;
	 	LaJobType.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);

		y_item += h_item+2 ;
		x_item = x_item_bak ;
		w_item = 80 ;
	 	ChMiddleResolution.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item += w_item ;
	 	ChSmoothLevel.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item += w_item ;
		w_item = 107 ;
	 	ChJobType.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);

		y_item += h_item+2 ;
		x_item = x_item_bak;
		w_item = 110 ;
	 	CbTOne.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item += w_item +5 ;
	 	CbTKPrint.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);

		x_item = x_item_bak + 5 ;
		y_item += h_item+2 ;
		w_item = 80 ;
	 	LaUsePlate.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);
		x_item += w_item +5 ;
		w_item = 180 ;
	 	CbUsePlate.setBounds(x_item + insets.left,y_item + insets.top,w_item-1,h_item);

		w_item = 70;
		// Places the close button 30 px from the right edge of the current width, for example
		// 520-70-30 = 420 at the default size, below the last row.
		x_item = getSize().width - w_item - 30 ;	// 閉じるボタン
		y_item += 7 ;
		CloseButton.setBounds(x_item + insets.left,
				 y_item + insets.top + h_item + 5,
				 w_item, h_item );
		// Copies the composed image at this dialog's own insets, whereas the component bounds
		// above were set with the owner's insets.
		g.drawImage( offImg ,0 + getInsets().left,0 + getInsets().top , this) ;}
	/**
	 * Painting delegates to update(), so the first paint also performs the full layout.
	 */
	public void paint( Graphics g ){	//	再描画
		update( g );}
	public void validate(){
		super.validate();}
	/**
	 * Resizes the window so that the client area, rather than the whole frame, is iSizeX by
	 * iSizeY.
	 */
	public void setResize(){
		Insets insets = getInsets();
		setSize( iSizeX + insets.left + insets.right, iSizeY + insets .bottom + insets.top );}
	/**
	 * Fetches and applies one folder's settings. It returns false only when the reply carries
	 * wErrMessage. Any other reply, including a nonzero ErrStatus or unknown names, returns true
	 * after the final unit and middle-resolution updates. Because the method is synchronized, two
	 * loads on this dialog cannot interleave their label writes.
	 */
	private synchronized boolean readFolderDetail(int folder_no){
		// The debug-print flag comes from the owner's EfreetInit and is passed with Def to the CGI
		// helper.
		CgiComm cgi = new CgiComm(dropbox.EfreetInit.isDebugPrint() ,Def);
		String	sGet = new String() ;
		String	sSet = new String()
		  	+ "FolderNo="+ folder_no;
		// Sends the folder read URL with "?FolderNo=N" and gets the whole reply back as one
		// string.
		sGet = cgi.sendCGIStr(Def.sFolderRead + "?"+ sSet,null) ;	//	データ取出し
		NumberValue nvalue = new NumberValue();
		int	str_index = 0 ;
		int str_length = sGet.length() ;
		boolean bNoError = true;

		boolean bThumbNail	= false;
		boolean bDocument = false;
		boolean bText = false;
		boolean bNo = false;
		boolean bUnicode ;
		StringBuffer  sbResolution	= new StringBuffer();
		char	cTmp[] = new char[1];

		StringBuffer  sbNoTmp ;
		StringBuffer  sbValueTmp ;
		StringBuffer  sbNameTmp ;
		String  sValue ;
		String  sName ;
		String  sNo ;

		float tmp_float			= 0 ;
		boolean	bRenderType		= true ;
		boolean bDispScale		= true ;
		int iOtResH		= 0 ;
		int iOtResV		= 0 ;
		int iOutResH	= 0 ;
		int iOutResV	= 0 ;
		int ibit		= 0 ;
		// Each pass consumes one pair of the form name[digits]=value&. For example,
		// "Pdpi=360&PVdpi=360": the name loop collects "Pdpi" and stops at '=', the digit loop
		// adds nothing, the index steps past '=', the value loop collects "360" up to '&', and the
		// final step skips '&'. The loop stops at the end of the string or if bNoError turns
		// false.
		while ((str_index < str_length) && bNoError){
			sbNoTmp	= new StringBuffer() ;
			sbNameTmp		= new StringBuffer() ;
			sbValueTmp		= new StringBuffer() ;
			sValue		= new String();
			sName		= new String();
			sNo			= new String();
			cTmp[0] = sGet.charAt(str_index) ;
			// A pair whose name starts with 'w' or 'W' has its value decoded with convUniToString;
			// all other values are percent-decoded with convPerToString.
			if ((cTmp[0] =='w') || (cTmp[0] == 'W'))
				bUnicode	= true ;
			else
				bUnicode	= false ;
			// The name ends at '=' or at the first digit. Digits right after the name go into
			// sbNoTmp instead of the name.
			while (cTmp[0] != '=' && str_index < str_length
			 && ((cTmp[0] < '0') || (cTmp[0] > '9'))){
				sbNameTmp.append(new String(cTmp));
				if ( ++str_index < str_length )
					cTmp[0] = sGet.charAt(str_index);}
			// Collects any digit run that follows the name. bNo records that digits were seen, so
			// sNo is decoded only then and is otherwise "-1".
			while (str_index < str_length &&
				((cTmp[0] >= '0') && (cTmp[0] <= '9'))){
				bNo = true ;
				sbNoTmp.append(new String(cTmp));
				if ( ++str_index < str_length )
					cTmp[0] = sGet.charAt(str_index);}
			// Skips the single character after the name or digits, which is expected to be '='.
			str_index++;
			cTmp[0] = (str_index < str_length) ? sGet.charAt(str_index) : '&' ;

			// An empty value clears the name, so the pair matches no branch below and is ignored.
			if (cTmp[0] == '&') {
				sbNameTmp=new StringBuffer("");}
			else {
				// Collects value characters up to the next '&' or the end of the string. The last
				// character is appended before the index reaches the length.
				while (cTmp[0] != '&' && str_index < str_length){
					sbValueTmp.append(new String(cTmp));
					if ( ++str_index < str_length )
						cTmp[0] = sGet.charAt(str_index);}}	// コンバート
			// Steps past the '&' separator, if there is one, so the next pass starts on the next
			// name.
			if ( str_index < str_length )
				str_index++;

			if ( bUnicode){
				sValue = cgi.convUniToString(sbValueTmp.toString());}
			else {
				sValue = cgi.convPerToString(sbValueTmp.toString());
			}

			// Names are always percent-decoded. The 'w' prefix stays part of the name, which is
			// why branches compare against names such as "wPname".
			sName	= cgi.convPerToString(sbNameTmp.toString());
			if ( bNo){
				sNo = cgi.convPerToString(sbNoTmp.toString());
				bNo	= false ;}
			else
				sNo = "-1";
			// Pairs are matched by exact name, and unmatched names are skipped. Several branches
			// read values set by earlier pairs, so the order of pairs in the reply affects what is
			// shown.
			if (sName.compareTo("ErrStatus")==0){		// Server CGI Error Status
			int ii = nvalue.intValue( sValue );
				if ( nvalue.noError() )
					iErrStatus	= ii ;
				else
					System.out.println("NumberFormatException");}
			else if (sName.compareTo("wErrMessage")==0){		// Server CGI Error Message
				sErrMessage	= sValue ;
				// The message box is shown here, and the immediate return leaves any later pairs
				// unread. show() then reposts the saved event instead of opening the dialog.
				dropbox.showMessageBox(sErrMessage,"\u30c9\u30ed\u30c3\u30d7\u30d5\u30a9\u30eb\u30c0\u8a73\u7d30");
				return false;}

			else if ( sName.compareTo("wPname") == 0){		// プリンター
				// Stores the lookup result even when it is null, and the POFlag branch later
				// relies on it. An unknown printer gets a fixed message text instead of its name.
				if ((SelectedPrinterInfo	= dropbox.EfreetInit.getPrinterNameInfo( sValue)) != null){
					PrinterName.setText( sValue  );}
				else {
					PrinterName.setText( "\u30d7\u30ea\u30f3\u30bf\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002"  );}}
			else if ( sName.compareTo("wPink") == 0){		// インク
				LaInkValue.setText( sValue  );}
			else if ( sName.compareTo("wPmedia") == 0){		// メディア
				LaMediaValue.setText( sValue  );}
			else if ( sName.compareTo("Pdpi") == 0){		// 水平解像度
				// Starts the resolution text with the horizontal value. It becomes visible only
				// when PVdpi arrives, which appends "x", the vertical value and "dpi"; for
				// example, 720 then 360 gives "720x360dpi".
				sbResolution.append( sValue );
				iOutResH	= nvalue.intValue( sValue );}
			else if ( sName.compareTo("PVdpi") == 0){		// 垂直解像度
			iOutResV	= nvalue.intValue( sValue );
				sbResolution.append( "x" );
				sbResolution.append( sValue );
				sbResolution.append( "dpi" );
				PrinterResolution.setText( sbResolution.toString()  );
				}
			else if ( sName.compareTo("Pbpp") == 0){		// Bits_Per_Pixel
				// Only the values 1 and 2 change the bit-depth text. Other numbers leave it as it
				// was.
				int ii = nvalue.intValue( sValue );
				if ( nvalue.noError() ){
					if ( ii == 1)
					 	LaBitPerPlane.setText("\u591a\u968e\u8abf\u51e6\u7406"+" "+"\u5207" );
					if ( ii == 2)
					 	LaBitPerPlane.setText( "\u591a\u968e\u8abf\u51e6\u7406"+" "+"\u5165" );}}

			else if ( sName.compareTo("PPRole") == 0){		// 用紙種類
				// 0 shows one paper-type text, and every other valid number shows the other.
				int ii = nvalue.intValue( sValue );
				if ( nvalue.noError() ){
					if(ii == 0){
						LaPaperGroupType2.setText( "\u30ed\u30fc\u30eb\u7d19" );}
					else{
						LaPaperGroupType2.setText( "\u30ab\u30c3\u30c8\u7d19" );}}}
			else if ( sName.compareTo("POFlag") == 0){
				int ii = nvalue.intValue( sValue );
				if ( nvalue.noError() ){
					// The bit 8 test runs last and overrides the bit 4 text when bit 8 is clear.
					// For example, ii=4 first gets the bit-4 text and then the third text, while
					// ii=12 keeps the bit-4 text.
					if ((ii & 4) == 0)
					 	LaPrintDirection.setText("\u5370\u5237\u65b9\u5411"+" "+"\u5358\u65b9\u5411\u5370\u5237");
					if ((ii & 4) == 4)
					 	LaPrintDirection.setText("\u5370\u5237\u65b9\u5411"+" "+"\u53cc\u65b9\u5411\u5370\u5237");
					if ((ii & 8) == 0)
					 	LaPrintDirection.setText("\u5370\u5237\u65b9\u5411"+" "+"\u30d7\u30ea\u30f3\u30bf\u306e\u8a2d\u5b9a\u3067\u5370\u5237\u3059\u308b");
					// The capability checks use SelectedPrinterInfo from wPname, the resolution
					// from Pdpi and PVdpi, the current ink and media label texts and ibit (0
					// here). They reflect the settings only if those pairs came before POFlag.
					if ( SelectedPrinterInfo != null ){
						if ( SelectedPrinterInfo.getNoEdgeAble( SelectedPrinterInfo.getCorrectTab(iOutResH,iOutResV,
							LaInkValue.getText(), LaMediaValue.getText(), ibit)))
							CbNoEdge.setVisible( true );
						else
							CbNoEdge.setVisible( false );
						if ( SelectedPrinterInfo.getPaperTrayAble()){
							ChPaperTray.setVisible( true );
							LaPaperTray.setVisible( true );}
						else{
							ChPaperTray.setVisible( false );
							LaPaperTray.setVisible( false );}
						if ( SelectedPrinterInfo.getRolandCuttingPrinter() ) {
							LaPrintMode.setVisible( true );
							CbLeftCuttingData.setVisible( true );
							CbCropMark.setVisible( true );
							ChPrintMode.setVisible( true );}
						else {
							LaPrintMode.setVisible( false );
							CbLeftCuttingData.setVisible( false );
							CbCropMark.setVisible( false );
							ChPrintMode.setVisible( false );}}
					else {
						CbNoEdge.setVisible( false );
						ChPaperTray.setVisible( false );
						LaPaperTray.setVisible( false );}
					if ((ii & 0x10) != 0)
					 	CbNoEdge.setText( "\u56db\u8fba\u30d5\u30c1\u306a\u3057\u5165" );
					else
					 	CbNoEdge.setText( "\u56db\u8fba\u30d5\u30c1\u306a\u3057\u5207" );
					// 用紙トレイ
					switch ( (ii & 0xe0) >> 5){
					// The tray field is (ii & 0xe0) >> 5; for example, ii=0x40 gives 2. Values 1,
					// 2 and 3 have their own texts, and 0 and any other value share the default
					// text.
					case 2 :
					 	ChPaperTray.setText( "\u30ab\u30bb\u30c3\u30c81" );
						break;
					case 3 :
					 	ChPaperTray.setText( "\u30ab\u30bb\u30c3\u30c82" );
						break;
					case 1 :
					 	ChPaperTray.setText( "\u624b\u5dee\u3057" );
						break;
					case 0 :
					default :
					 	ChPaperTray.setText( "\u81ea\u52d5" );
						break;}

					// Sets the crop-mark and cutting-data texts from single bits, independent of
					// whether the printer makes those labels visible.
					if ((ii & 0x1000) != 0)
						CbCropMark.setText( "\u30af\u30ed\u30c3\u30d7\u30de\u30fc\u30af\u3092\u5370\u5237" );
					else
						CbCropMark.setText( "\u30af\u30ed\u30c3\u30d7\u30de\u30fc\u30af\u3092\u5370\u5237\u3057\u306a\u3044" );
					if ((ii & 0x800) != 0)
						CbLeftCuttingData.setText( "\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0\u30c7\u30fc\u30bf\u3092\u6b8b\u3059" );
					else
						CbLeftCuttingData.setText( "\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0\u30c7\u30fc\u30bf\u3092\u6b8b\u3055\u306a\u3044" );
					// The mode field is (ii & 0x600) >> 9; for example, ii=0x600 gives 3. Values 2
					// and 3 have their own texts, and 0 and 1 share the default text.
					switch ((ii & 0x600) >> 9){
					case 2 :
						ChPrintMode.setText( "\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0\u306e\u307f" );
						break;
					case 3 :
						ChPrintMode.setText( "\u5370\u5237\uff06\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0" );
						break;
					default :
						ChPrintMode.setText( "\u5370\u5237\u306e\u307f" );
						break;}}
				else
					System.out.println("NumberFormatException");}
			else if ( sName.compareTo("DPPsop") == 0){		// オーバープリント
				int ii = nvalue.intValue( sValue );
				if ( nvalue.noError() ){
					if ( ii == 1 )
					 	LaOverPrint.setText("\u30aa\u30fc\u30d0\u30fc\u30d7\u30ea\u30f3\u30c8\u3059\u308b");
					if ( ii == 0 )
					 	LaOverPrint.setText("\u30aa\u30fc\u30d0\u30fc\u30d7\u30ea\u30f3\u30c8\u3057\u306a\u3044");}}
			else if ( sName.compareTo("PrintQuality") == 0){		// 印刷方法
				int ii = nvalue.intValue( sValue );
				if ( nvalue.noError() ){
					PrintQuality.setText(
					 	dropbox.EfreetInit.getPQuality(
					 	dropbox.EfreetInit.getPQualityIndex( ii)));}}
			else if ( sName.compareTo("Scaling") == 0){
				// Scaling values 0 and 1 turn off the scale number, and any other value turns it
				// on. The text shown is the item at that index in the owner's ChScaling choice.
				// HScale and VScale read this flag, so Scaling must come before them.
				int ii = nvalue.intValue( sValue );
				if ( nvalue.noError() ){
					if ((ii == 0)
					 ||(ii == 1))
						bDispScale = false ;
					else
						bDispScale = true ;
					Scaling.setText( dropbox.ChScaling.getItem( ii) );}}
			else if ( sName.compareTo("wCADName") == 0){		// 色調整ファイル
			 	ChColorRenderFile.setText( sValue );}

			else if ( sName.compareTo("DrRender") == 0){		// 色調整方法
				// 1 and 2 select their own colour-adjustment texts, and every other valid number
				// gets the default text.
				int ii = nvalue.intValue( sValue );
				if ( nvalue.noError() ){
					switch (ii){
					case	1	:
					 	ChColorRender.setText("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u512a\u5148" );
						break ;
					case	2	: 
					 	ChColorRender.setText("\u81ea\u52d5\u8a2d\u5b9a" );
						break ;
					default: 
					 	ChColorRender.setText("\u8272\u8abf\u6574\u3057\u306a\u3044" );
						break ;}}}
			else if ( sName.compareTo("Interpolation") == 0){
				int ii = nvalue.intValue( sValue );
				if ( nvalue.noError() ){
					Smoothing.setText(
					 	dropbox.EfreetInit.getSmoothing(
					 	dropbox.EfreetInit.getSmoothingIndex(ii)));}}

			else if ( sName.compareTo("ErrorDiffusion") == 0){		// 誤差拡散方式
				// The result is kept in bRenderType: true means error diffusion and false means
				// halftone. ScreenType and wErrDiff check this flag, so it must arrive before
				// them; until then it defaults to true.
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					if (!( bRenderType = b ))
						RenderType.setText("\u30cf\u30fc\u30d5\u30c8\u30fc\u30f3\u30b9\u30af\u30ea\u30fc\u30f3\u65b9\u5f0f" );
					else
						RenderType.setText("\u8aa4\u5dee\u62e1\u6563\u65b9\u5f0f" );}
				else
					System.out.println("NumberFormatException");}
			else if ( sName.compareTo("ScreenType") == 0){
				if ( bRenderType == false){
					int ii = nvalue.intValue( sValue );
					if ( nvalue.noError() ){
						RenderName.setText(
						 	dropbox.EfreetInit.getScreenType(
						 	dropbox.EfreetInit.getScreenTypeIndex(ii)));}}}
			else if ( sName.compareTo("wErrDiff") == 0){
				if ( bRenderType )
					RenderName.setText(
					 	dropbox.EfreetInit.getGosaTypeName( sValue));}
			else if ( sName.compareTo("OPIPrint") == 0){
				int ii = nvalue.intValue( sValue );
				if ( nvalue.noError() ){
					OPIPrint.setText(
					 	dropbox.EfreetInit.getOpiPrint(
					 	dropbox.EfreetInit.getOpiPrintIndex(ii)));}}
			else if ( sName.compareTo("LayoutPrint") == 0){
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					if ( b == false){
						bLayoutMode = false ;
						LayoutPrintOn.setVisible( false );
						LayoutPrintOff.setVisible( true );
						PaperUnit.setEnabled( true );}
					else{
						bLayoutMode = true ;
						LayoutPrintOn.setVisible( true );
						LayoutPrintOff.setVisible( false );
						PaperUnit.setEnabled( false );}}
				else
					System.out.println("NumberFormatException");}
			else if ( sName.compareTo("Preview") == 0){		// プレビュー
				// The text reflects the flag, but Preview is visible only in layout mode, so
				// LayoutPrint must come before Preview for the visibility to match.
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					if ( b == false){
					 	Preview.setText("\u30d7\u30ec\u30d3\u30e5\u30fc\u3092\u4f5c\u6210\u3057\u306a\u3044" );}
					else {
					 	Preview.setText("\u30d7\u30ec\u30d3\u30e5\u30fc\u3092\u4f5c\u6210" );}
					if ( bLayoutMode )
						Preview.setVisible( true );

					else
						Preview.setVisible( false );}}
			else if ( sName.compareTo("TSML") == 0){
				int ii = nvalue.intValue( sValue );
				if ( nvalue.noError() ){
					ChSmoothLevel.setText(
					 	dropbox.EfreetInit.getOtSmoothLevel(
					 	dropbox.EfreetInit.getOtSmoothLevelIndex(ii)));}}
			else if ( sName.compareTo("TInPlane") == 0){
				int ii = nvalue.intValue( sValue );
				StringBuffer sb = new StringBuffer();
				if ( nvalue.noError() ){
					if ((ii & 8) !=0)
						sb.append( "\uff23" );
					if ((ii & 4) !=0)
						sb.append( "\uff2d" );
					if ((ii & 2) !=0)
						sb.append( "\uff39" );
					if ((ii & 1) !=0)
						sb.append( "\uff2b" );
					CbUsePlate.setText( sb.toString() );}}
			else if ( sName.compareTo("TName") == 0){
				int ii = nvalue.intValue( sValue );
				if ( nvalue.noError() ){
					ChJobType.setText(
					 	dropbox.EfreetInit.getOtJobType(
					 	dropbox.EfreetInit.getOtJobTypeIndex(ii)));}}
			else if ( sName.compareTo("THRes") == 0){
				int ii = nvalue.intValue( sValue );
				if ( nvalue.noError() ){
					iOtResH	= ii ;}}
			else if ( sName.compareTo("TVRes") == 0){
				int ii = nvalue.intValue( sValue );
				if ( nvalue.noError() ){
					iOtResV	= ii ;}}
			else if ( sName.compareTo("TOne") == 0){
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					if ( b )
						CbTOne.setText( "\u5404\u7248\u3054\u3068\u51fa\u529b" );
					else
						CbTOne.setText( "\u30b3\u30f3\u30dd\u30b8\u30c3\u30c8\u51fa\u529b" );}}
			else if ( sName.compareTo("TKPrint") == 0){
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					if ( b )
						CbTKPrint.setText( "\u58a8\u5358\u8272\u51fa\u529b" );		
					else
						CbTKPrint.setText( "\u5404\u8272\u3067\u51fa\u529b" );}}
			else if ( sName.compareTo("OneBitTiff") == 0){
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					if ( b )
						CbOneBitTiff.setText( "1Bit TIFF\u5165\u529b\u5bfe\u5fdc\u3059\u308b" );		
					else
						CbOneBitTiff.setText( "1Bit TIFF\u5165\u529b\u5bfe\u5fdc\u3057\u306a\u3044" );}}
			else if ( sName.compareTo("TLPI") == 0){
				EdLineNum.setText( sValue );}
			else if ( sName.compareTo("Nesting") == 0){
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					if ( b == false){
						Nesting.setText("\u30cd\u30b9\u30c6\u30a3\u30f3\u30b0\u3057\u306a\u3044" );}
		 			else {
						Nesting.setText("\u30cd\u30b9\u30c6\u30a3\u30f3\u30b0\u3059\u308b" );}}}
			else if ( sName.compareTo("MirrorPrint") == 0){		// ミラー印刷
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					if ( b == false)
					 	MirrorPrint.setText("\u30df\u30e9\u30fc\u5370\u5237\u3057\u306a\u3044" );
					else
					 	MirrorPrint.setText("\u30df\u30e9\u30fc\u5370\u5237\u3059\u308b" );}}
			else if ( sName.compareTo("FrameLine") == 0){		// ドキュメントに枠を付ける
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					if ( b == false){
					 	FrameLine.setText("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306b\u67a0\u3092\u4ed8\u3051\u306a\u3044" );}
					else {
					 	FrameLine.setText("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306b\u67a0\u3092\u4ed8\u3051\u308b" );}}}
			else if ( sName.compareTo("FrameMark") == 0){		// ドキュメントにトンボを付ける
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					if ( b == false){
					 	FrameMark.setText("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306b\u30c8\u30f3\u30dc\u3092\u4ed8\u3051\u306a\u3044" );}
					else {
					 	FrameMark.setText("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306b\u30c8\u30f3\u30dc\u3092\u4ed8\u3051\u308b" );}}}

			else if ( sName.compareTo("NestTimeLimit") == 0){		// ネスティング時間
				// The reply's value is shown verbatim with a fixed suffix appended, and it is not
				// parsed as a number.
				LaNestTime.setText(sValue + "\u5206" );}
			else if ( sName.compareTo("DLRotate") == 0){		// 回転
				// Only 0 to 3 set a rotation text. Other valid numbers leave the previous text in
				// place.
				int b = nvalue.intValue( sValue );
				if ( nvalue.noError() ){
					switch ( b ){
				    case 0 :
				    	LaRotate.setText("\u56de\u8ee2\u3057\u306a\u3044");
						break;
				    case 1 :
				    	LaRotate.setText("90\u5ea6\u56de\u8ee2(\u5de6)");
						break;
				    case 2 :
				    	LaRotate.setText("180\u5ea6\u56de\u8ee2");
						break;
				    case 3 :
				    	LaRotate.setText("90\u5ea6\u56de\u8ee2(\u53f3)");
						break;
				    default :
						break;}}
					}
			else if ( sName.compareTo("PCopyNum") == 0){		// 印刷枚数
				// Like the nesting time, the copy count is shown verbatim with a fixed suffix
				// appended.
				LaCopyNum.setText(sValue + "\u679a");}
			else if ( sName.compareTo("PLThumbPrn") == 0){		// サムネイル
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					bThumbNail = b ;}
				else
					bThumbNail=false;
				;}
			else if ( sName.compareTo("PLThumbPos") == 0){		// サムネイル
			//not Used
			}
			else if ( sName.compareTo("PLDocPrn") == 0){		// ドキュメント印刷
				// Stores the document flag for PLDocPos. A value that fails to parse counts as
				// false, so the position then shows the "no document" text.
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					bDocument = b ;}
				else
					bDocument = false;
				;}
			else if ( sName.compareTo("PLDocPos") == 0){		// ドキュメント位置
				// The position is decoded before the flag is checked. When the flag is on, 1 to 3
				// pick their own text, and 0 or any other number falls into the default text; when
				// the flag is off, that same default text is set.
				int id = nvalue.intValue( sValue );
				if ( bDocument )
				{
					switch ( id )
					{
				    default :
				    case 0 :
				    	LaDocument.setText("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3092" + "\u4ed8\u3051\u306a\u3044");
						break;
				    case 1 :
				    	LaDocument.setText("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3092" + "\u4e0a" + "\u306b\u4ed8\u3051\u308b");
						break;
				    case 2 :
				    	LaDocument.setText("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3092" + "\u4e0b" + "\u306b\u4ed8\u3051\u308b");
						break;
				    case 3 :
				    	LaDocument.setText("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3092" + "\u4e0a" + "\u4e0b" + "\u306b\u4ed8\u3051\u308b");
						break;
					}
				}
				else
				{
					LaDocument.setText("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3092" + "\u4ed8\u3051\u306a\u3044");
				}
			}
			else if ( sName.compareTo("PLDocId") == 0){
				;}
			else if ( sName.compareTo("wPLDocName") == 0){		// 貼付ドキュメント名
				LaDocName.setText(sValue);}
			else if ( sName.compareTo("PLTextPrn") == 0){		// テキスト印刷
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					bText = b ;}
				else
					bText=false;
				;}
			else if ( sName.compareTo("PLTextPos") == 0){		// テキスト位置
				// Mirrors PLDocPos: the PLTextPrn flag must come first, and when it is off, or the
				// position is not 1 to 3, the default text is shown.
				int id = nvalue.intValue( sValue );
				if ( bText )
				{
					switch ( id )
					{
					default :
				    case 0 :
				    	LaText.setText( "\u30c6\u30ad\u30b9\u30c8\u3092" + "\u4ed8\u3051\u306a\u3044" );
						break;
				    case 1 :
				    	LaText.setText( "\u30c6\u30ad\u30b9\u30c8\u3092" + "\u4e0a" + "\u306b\u4ed8\u3051\u308b" );
						break;
				    case 2 :
				    	LaText.setText( "\u30c6\u30ad\u30b9\u30c8\u3092" + "\u4e0b" + "\u306b\u4ed8\u3051\u308b" );
						break;
				    case 3 :
				    	LaText.setText( "\u30c6\u30ad\u30b9\u30c8\u3092" + "\u4e0a" + "\u4e0b" + "\u306b\u4ed8\u3051\u308b" );
						break;
					}
				}
				else
				{
					LaText.setText("\u30c6\u30ad\u30b9\u30c8\u3092" + "\u4ed8\u3051\u306a\u3044");
				}
			}
			else if ( sName.compareTo("PLDate") == 0){		// 日付
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					if ( b == false)
						LaTextDate.setText("\u65e5\u4ed8\u3092" + "\u4ed8\u3051\u306a\u3044");
					else
						LaTextDate.setText("\u65e5\u4ed8\u3092" + "\u4ed8\u3051\u308b");}
				;}
			else if ( sName.compareTo("PLTime") == 0){		// 時間
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					if ( b == false)
						LaTextTime.setText("\u6642\u9593\u3092" + "\u4ed8\u3051\u306a\u3044");
					else
						LaTextTime.setText("\u6642\u9593\u3092" + "\u4ed8\u3051\u308b");}
				;}
			else if ( sName.compareTo("PLDocName") == 0){		// ドキュメント名
				boolean b = nvalue.boolValue( sValue );
				if ( nvalue.noError() ){
					if ( b == false)
						LaTextDocName.setText("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u540d\u3092" + "\u4ed8\u3051\u306a\u3044");
					else
						LaTextDocName.setText("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u540d\u3092" + "\u4ed8\u3051\u308b");}
				;}
			else if ( sName.compareTo("wPLString") == 0){		// テキスト印刷文字列
				LaTextUserStr.setText( sValue );}
			else if ( sName.compareTo("wPaperName") == 0){		// 用紙サイズ
				PaperSize.setText( sValue  );}
			else if ( sName.compareTo("HPaperSize") == 0){
				tmp_float = nvalue.floatValue( sValue);
				if ( nvalue.noError()){
					fPaperWidth = tmp_float ;}
				else
					System.out.println("NumberFormatException");
				PaperWidth.setText( fconv.toString(tmp_float)  );}
			else if ( sName.compareTo("VPaperSize") == 0){
				tmp_float = nvalue.floatValue( sValue);
				if ( nvalue.noError()){
					fPaperHeight = tmp_float ;}
				else
					System.out.println("NumberFormatException");
				PaperHeight.setText( fconv.toString( tmp_float) );}
			else if ( sName.compareTo("DTPosX") == 0){
				tmp_float = nvalue.floatValue( sValue);
				if ( nvalue.noError())
					trimmingsize.fx1 = tmp_float	;
				else
					System.out.println("NumberFormatException");}
			else if ( sName.compareTo("DTPosY") == 0){
				tmp_float = nvalue.floatValue( sValue);
				if ( nvalue.noError())
					trimmingsize.fy1 = tmp_float	;
				else
					System.out.println("NumberFormatException");}
			else if ( sName.compareTo("DTWidth") == 0){
				tmp_float = nvalue.floatValue( sValue);
				if ( nvalue.noError())
					trimmingsize.fx2 = tmp_float	;
				else
					System.out.println("NumberFormatException");}
			else if ( sName.compareTo("DTHeight") == 0){
				tmp_float = nvalue.floatValue( sValue);
				if ( nvalue.noError())
					trimmingsize.fy2 = tmp_float	;
				else
					System.out.println("NumberFormatException");}
			else if ( sName.compareTo("VScale") == 0){		// スケーリング縦
				// Each scale pair first clears the box and then shows its number only if Scaling
				// allowed it. Because HScale and VScale write the same box, whichever arrives last
				// decides the text.
				ScaleBox.setText("");
				if ( bDispScale ){
					float f = nvalue.floatValue( sValue);
					if ( nvalue.noError())
						ScaleBox.setText(""+f);
					else
						System.out.println("NumberFormatException:");}}

			else if ( sName.compareTo("DTTrim") == 0){		// トリミング
				boolean b = nvalue.boolValue( sValue);
				if ( nvalue.noError()){
					if ( b == false)
					 	LaTrimming.setText("\u30c8\u30ea\u30df\u30f3\u30b0\u3057\u306a\u3044");
					else
					 	LaTrimming.setText("\u30c8\u30ea\u30df\u30f3\u30b0\u3059\u308b");}}
			else if ( sName.compareTo("HScale") == 0){		// スケーリング横
				ScaleBox.setText("");
				if ( bDispScale){
					float f = nvalue.floatValue( sValue);
					if ( nvalue.noError())
						ScaleBox.setText(""+f);
					else
						System.out.println("NumberFormatException:");}}}
		// Sets the middle-resolution name from the THRes and TVRes values after all pairs are
		// read. Either value stays 0 if its pair was missing or failed to parse.
		ChMiddleResolution.setText( dropbox.EfreetInit.getOtMiddleResoName(iOtResH,iOtResV));
		// Replaces the raw size texts set during parsing with values converted to the selected
		// unit, which show() reset to millimetres.
		changeSelectUnit();

		// Reached whenever no wErrMessage pair was seen, whether or not iErrStatus was set.
		return true;}}
