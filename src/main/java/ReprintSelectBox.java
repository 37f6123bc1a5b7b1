/*
 * Shows a dialog frame that lists documents fetched from a CGI service and lets the user filter,
 * sort, select, delete and reprint them. show() resets the state, starts a PollingThread that
 * posts ePollEvent, and does a first reloadFileList(). After that, handleEvent() repeats the
 * reload on each poll: it saves the selected DocID, reparses the reply into vFileList, sorts again
 * with the current mode and restores the selection. The display order is kept only in iIndexArray,
 * a 1-based permutation over vFileList, and the row text comes from sFileListArray. bSynchronized
 * keeps poll and selection events out while another pass is running, and bSortLock guards the sort
 * and index helpers.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.util.Vector;

public class ReprintSelectBox extends Frame
{

	//Event Define
	final Event	ePollEvent = new Event(this, Event.ACTION_EVENT, this);
	/**
	 * Given to the message box so that, when the box returns it, handleEvent() brings this frame
	 * back to the front.
	 */
	final Event	eMessageBox = new Event(this, Event.ACTION_EVENT, this);
	final int iWidthMargin = 10; //幅マージン

   	//Thread
	PollingThread pThread;

	//共通情報
	DefineClass Def;

	/**
	 * Parent tab box. It is disabled while the dialog is open and enabled again by
	 * setVisible(false), and it also supplies the message dialogs.
	 */
	TabBox tabbox;

	//ウィンドウ状態制御
	boolean bFirstShow = true; //Show初期化確認用

	//オフスクリーン　グラフィックス
	private Image	offImg = null;
	/**
	 * Drawing surface for offImg. validate() creates it and update() paints into it, so validate()
	 * has to run before the first paint.
	 */
	private Graphics offG;

	//グラフィックレイアウト
	LayoutClass		LC;

	//メンバー変数
	String		sFileName;
	/**
	 * Zero-based row in FileList. The document shown on that row is
	 * vFileList.elementAt(iIndexArray[iCurPosition + 1]).
	 */
	int			iCurPosition;
	/**
	 * DocID of the selected document, or -1 when none is selected. The Print and Delete handlers
	 * refuse to act while it is -1.
	 */
	int			iSelectNo;
	int			iSizeX;
	int			iSizeY;
	int			iMinimumX;
	int			iMinimumY;
	/**
	 * Documents in the order the CGI reply listed them, already filtered by addDocElement().
	 * Sorting never reorders this vector; it only permutes iIndexArray.
	 */
	Vector<ReprintFileStatus>	vFileList;
	/**
	 * Slot 0 always holds -1, and slots 1..n hold vFileList indexes in display order. For example,
	 * {-1,2,0,1} shows vFileList[2] on row 0, vFileList[0] on row 1 and vFileList[1] on row 2.
	 */
	int[]		iIndexArray;
	/**
	 * Formatted row text, indexed by vFileList position rather than by display row. It is rebuilt
	 * by remakeListString() and by resizeListString().
	 */
	String[]	sFileListArray;
	/**
	 * Frame width used for the last column split. widthCalcuration() returns false while the width
	 * is unchanged.
	 */
	int			iFileListWidth;
	int			iDataCount;
	/**
	 * Last ErrStatus value read from a CGI reply.
	 */
	int			iErrStatus;
	String		sErrMessage;		
	String		sPrinterName;

	//Event Define
	final Event	eDelDlg = new Event(this, Event.ACTION_EVENT, this);


	//ウィンドウメンバー変数
	//親ウィンドウロストイベント
	Event	eLostEvent;

	//ウィンドウ状態制御
	int		iSortMode;
	/**
	 * Set when the active sort button is pressed again. The sort methods reverse their result
	 * while it is set, so a reload keeps the descending order.
	 */
	boolean	bUpSideDown;
	/**
	 * True while a reload, sort, print or close is running. Poll events and list selections that
	 * arrive meanwhile are dropped, not queued.
	 */
	boolean	bSynchronized;
	/**
	 * Reentry guard shared by the sort, reverse, save and restore helpers; each returns at once if
	 * it is set. The sort methods clear it before calling upsidedownIndex() so that the reversal
	 * can run.
	 */
	boolean	bSortLock;
	/**
	 * Set around the setSize() calls inside validate(), so that the nested validate() only calls
	 * super.validate().
	 */
	boolean	bNestValidate;
	/**
	 * DocID stored by saveFileListIndex() for restoreFileListIndex() to find again; -1 means
	 * nothing was selected.
	 */
	int		iSaveNo;
	/**
	 * Sent as the Mode parameter of the list request. endDialog() and window close reset it to 1.
	 */
	int		iMode;
	/**
	 * Column widths in pixels, set by widthCalcuration(). They are used both for the sort header
	 * buttons and for padding the row text.
	 */
	int	iNameWidth;
	int	iOwnerWidth;
	int iDateWidth;
	int	iDocumentWidth;
	int	iDataTypeWidth;
	/**
	 * Selected index of ChDataType. 0 keeps every document; otherwise addDocElement() keeps only
	 * documents whose datatype equals this value.
	 */
	int iDataType;
	/**
	 * Pixel width of a sample date/time string in the list font, measured again in each update().
	 */
	int iMaxDate;
	/**
	 * Last accepted copy count. A rejected entry in EdCopyNum is replaced with this value.
	 */
	int iCopyNum = 1;
	/**
	 * Metrics of the list font. makeListString() measures every row prefix with it to align the
	 * columns.
	 */
	FontMetrics Fm;
	
	//ActionName
	Event eActionEditBox = null;
	/**
	 * Field typed into since its last commit. It is set on key press and cleared when the commit
	 * is posted or when action() handles the field.
	 */
	TextField changeField = null;
	/**
	 * First component the mouse moved over after typing. A later move over another component, or
	 * over this frame, triggers the commit.
	 */
	Object eventTarget = null;
	int iSelectedUserPaer = 0;


	// コントロール
	Button			PrintButton;
	Button			CancelButton;
	Button			DeleteButton;
	Button			SortNameButton;
	Button			SortUserButton;
	Button			SortDateButton;
	Button			SortDataTypeButton;
	Label			LaDataType;
	Choice			ChDataType;
	Checkbox		CbUserPaper;
	Choice			ChUserPaper;


	List		FileList;
    Label		FileNameLabel;
	Label		FileName;
	Label		PrinterNameLabel;
	Choice		ChPrinter;
	Label		LaReprintPrinterName;
	Button		DSStatus;
	Label		LaReprintDpiLabel;
    Label		LaReprintDpi;
	Label		LaReprintInk;
	Label		LaReprintInkName;
	Label		LaReprintMedia;
	Label		LaReprintMediaName;

	Label		LaCopyNum;
	TextField	EdCopyNum;
	Label		LaCopyNum2;
    
	Label		LaPrintMode;
    Choice		ChPrintMode;
    Checkbox	CbCropMark;


	/**
	 * Builds every control with absolute positioning and colours and fonts from def. Sizes and
	 * positions are applied later by resizeProcess() and update(), and polling does not start
	 * until show().
	 */
	public ReprintSelectBox(TabBox parent, DefineClass def)
	{

		setTitle("RIP\u6e08\u30c7\u30fc\u30bf\u5370\u5237\u30c0\u30a4\u30a2\u30ed\u30b0");

		Def=def;
		tabbox = parent;

		//初期化
		LC = TabBox.layout;

		// The start size equals the minimum size, so validate() never has to enlarge the window at
		// first show.
		iSizeX = 600;
		iSizeY = 450;
		iMinimumX = 600;
		iMinimumY = 450;
		iDataType = 0;

		eLostEvent = null;
		bSynchronized = true;
		bSortLock = false;
		bUpSideDown = false;
		bNestValidate = false;
		iSortMode = 0;
		iSaveNo = -1;
		iSelectNo = -1;
		bFirstShow = true;
		iMode = 1; //表示モード
		sFileName = "";
		iDataCount = 0;
		iErrStatus = 0;
		sErrMessage = "";
		sPrinterName = "";
    	iCopyNum = 1;
		
		//レイアウト設定
		setLayout(null);
		setSize(iSizeX,iSizeY);

		// コントロール初期化
		
		String sFontName = Def.DefFont.sFontName;
		this.setFont(new Font( sFontName, Font.PLAIN, 12 ));
		setBackground(Def.DefFont.BackGround);
		setForeground(Color.black);

		//ファイルリスト
		FileList = new List();
		String sListFontName = Def.DefFont.sListFontName;
		FileList.setFont(new Font( sListFontName, Font.PLAIN, 12 ) );
     	FileList.setForeground(Color.black);
     	FileList.setBackground(Def.DefFont.WhiteLine);
		add(FileList);
		// The metrics must come from the list's own font, because makeListString() pads the
		// columns by measuring text in exactly that font.
		Fm = FileList.getFontMetrics(FileList.getFont());
		iMaxDate = Fm.stringWidth(new String("00/00/00 00:00"));

		// データ名ラベル
		FileNameLabel   = new Label("RIP\u6e08\u30c7\u30fc\u30bf\u540d");
		add(FileNameLabel);
		// データ名表示ラベル
		FileName = new Label("");
		add(FileName);

		//ユーザー用紙情報表示
		ChUserPaper = new Choice();
		CbUserPaper = new Checkbox("\u30e6\u30fc\u30b6\u30fc\u7528\u7d19\u8a2d\u5b9a");
     	add(ChUserPaper);
     	add(CbUserPaper);
		ChUserPaper.setBackground(Def.DefFont.ChBack);
		ChUserPaper.setForeground(Def.DefFont.ChFore);

		//プリンター選択
		PrinterNameLabel   = new Label("\u30d7\u30ea\u30f3\u30bf");
		add(PrinterNameLabel);
		// プリンター名表示ラベル
		LaReprintPrinterName = new Label("");
		add(LaReprintPrinterName);
		//プリンター名選択
		ChPrinter= new Choice();
		add(ChPrinter);

		//データタイプ選択
		LaDataType = new Label("\u8868\u793a\u30c7\u30fc\u30bf\u30bf\u30a4\u30d7");

		add(LaDataType);
		ChDataType= new Choice();
		add(ChDataType);
		// ジョブタイプラベル
		LaPrintMode = new Label("\u30b8\u30e7\u30d6\u30bf\u30a4\u30d7");
		add(LaPrintMode);
		// ジョブタイプ
		ChPrintMode= new Choice();
		add(ChPrintMode);

		//クロップ印刷選択
		CbCropMark = new Checkbox("\u30af\u30ed\u30c3\u30d7\u30de\u30fc\u30af\u3092\u5370\u5237");
	    add(CbCropMark);

		// 解像度
		LaReprintDpiLabel = new Label("\u89e3\u50cf\u5ea6 ");
		LaReprintDpi = new Label("");
		add(LaReprintDpiLabel);
		add(LaReprintDpi);

		// インク
		LaReprintInk = new Label("\u30a4\u30f3\u30af");
		add(LaReprintInk);
		LaReprintInkName = new Label("");
		add(LaReprintInkName);

		// メディア
		LaReprintMedia = new Label("\u30e1\u30c7\u30a3\u30a2");
		add(LaReprintMedia);
		LaReprintMediaName = new Label("");
		add(LaReprintMediaName);

		// 再印刷ボタン
		PrintButton = new Button("\u5370\u5237");
		add(PrintButton);	
		// キャンセルボタン
		CancelButton = new Button("\u9589\u3058\u308b");
		add(CancelButton);	
		// 削除ボタン
		DeleteButton = new Button("\u524a\u9664");
		add(DeleteButton);
	
		// ソートボタン
		SortNameButton = new Button("RIP\u6e08\u30c7\u30fc\u30bf");
		add(SortNameButton);	
		// オーナーソートボタン
		SortUserButton = new Button("\u30aa\u30fc\u30ca\u30fc");
		add(SortUserButton);

		// ドキュメントソートボタン
		SortDateButton = new Button("\u65e5\u4ed8 \u6642\u9593");
		add(SortDateButton);

		// ドキュメントタイプソートボタン
		SortDataTypeButton = new Button("\u30c7\u30fc\u30bf\u30bf\u30a4\u30d7");
		add(SortDataTypeButton);

		// 更新ボタン
		DSStatus = new Button("\u66f4\u65b0");
		add(DSStatus);	

		//印刷枚数			
		LaCopyNum   = new Label("\u5370\u5237\u679a\u6570");
		LaCopyNum2 = new Label("\u679a");
		// The column count only sets the preferred size; resizeProcess() fixes the real bounds.
		EdCopyNum = new TextField(16);
		add(LaCopyNum);
		add(LaCopyNum2);
		add(EdCopyNum);

		//入力部のカラーを設定
		EdCopyNum.setBackground(Def.DefFont.ChBack);
		EdCopyNum.setForeground(Def.DefFont.BuFore);

		ChPrintMode.setBackground(Def.DefFont.ChBack);
		ChPrintMode.setForeground(Def.DefFont.ChFore);
		ChPrinter.setBackground(Def.DefFont.ChBack);
		ChPrinter.setForeground(Def.DefFont.ChFore);
		ChDataType.setBackground(Def.DefFont.ChBack);
		ChDataType.setForeground(Def.DefFont.ChFore);

		PrintButton.setBackground(Def.DefFont.BuBack);
		PrintButton.setForeground(Def.DefFont.BuFore);
		CancelButton.setBackground(Def.DefFont.BuBack);
		CancelButton.setForeground(Def.DefFont.BuFore);
		SortNameButton.setBackground(Def.DefFont.BuBack);
		SortNameButton.setForeground(Def.DefFont.BuFore);
		SortUserButton.setBackground(Def.DefFont.BuBack);
		SortUserButton.setForeground(Def.DefFont.BuFore);
		SortDateButton.setBackground(Def.DefFont.BuBack);
		SortDateButton.setForeground(Def.DefFont.BuFore);
		DeleteButton.setBackground(Def.DefFont.BuBack);
		DeleteButton.setForeground(Def.DefFont.BuFore);

		SortDataTypeButton.setBackground(Def.DefFont.BuBack);
		SortDataTypeButton.setForeground(Def.DefFont.BuFore);

	}

	@Override
	public void setVisible(boolean b)
	{
		// Hiding enables the parent again and releases the offscreen image; showing goes straight
		// to super.setVisible().
		if(b==false)
		{
			tabbox.enableComponent();
			// リソースの開放
			if(offImg!=null)
          	{
          	     // Frees the image's pixel data. validate() creates a fresh image at the next
          	     // layout pass.
          	     offImg.flush();      // 不要になった Imageのフラッシュ
			}
		}
		super.setVisible(b);
	}

	/**
	 * Opens the dialog for the caller. It disables the parent, keeps e to post back when the
	 * dialog closes, clears all selection and list state, starts a new polling thread, fills the
	 * choices on the first call only, and loads the list. If that first load fails, the dialog is
	 * closed through endDialog() without being shown.
	 */
	public synchronized void show(Event e)
	{
		//イベント値キープ
		tabbox.disableComponent();
		// Posted back to its own target by endDialog() or window close, so the caller learns that
		// the dialog has ended.
		eLostEvent = e;

		//ウィンドウ状態制御（メンバー変数）
		// ファイル配列
		vFileList = new Vector<ReprintFileStatus>();
	
		// An empty display order is still a 1-slot array holding the -1 sentinel, so slot-based
		// code never sees a zero-length array.
		iIndexArray = new int[1];
		iIndexArray[0] = -1;
	
		//選択した変数のインデックスをキープする
		iCurPosition = -1;
		iSelectNo = -1;
		
		//ファイルリスト並び順降順か昇順かを示す
		bUpSideDown = false;
		bSortLock = false;
		bNestValidate = false;
	
	    //並び順
		iSortMode = 0;
		iSaveNo = -1;

		iDataCount = 0;
		iErrStatus = 0;
		sErrMessage = "";		
		sPrinterName = "";
    	iCopyNum = 1;
		// The copy field always starts at 1 on each open.
		EdCopyNum.setText(String.valueOf(iCopyNum));

		//同期化加工処理中フラグ
		bSynchronized = true;
	
		//ファイルリスト初期化
		FileList.removeAll();
		// Clears the detail labels and iSelectNo, so Print and Delete report that nothing is
		// selected.
		offSelected();

		//ファイルリストの更新スレッドスタート
		pThread = new PollingThread(ePollEvent, DefineClass.iPollingInterval);
		// A new PollingThread is created and started on each call. The close paths only call
		// setWaitMode(false) on the current thread.
		pThread.start();
	
		//同期化加工処理中フラグ
		bSynchronized = false;
		
		// The choices are filled once per frame. Printer index 0 is "Auto", which means the
		// printer recorded with the document, and the printers from EfreetInit follow in its
		// order.
		if(bFirstShow == true)
		{
			//プリンター選択の初期化		
			ChPrinter.removeAll();
			ChPrinter.add("Auto");
			for(int i=0; i < TabBox.layout.EfreetInit.getPrinterInfoNum(); ++i)
			{
	        	ChPrinter.add(TabBox.layout.EfreetInit.getPrinterInfo(i).getPrinterName());
			}
			
			// 一回のみ
			bFirstShow = false;
			//印刷モード選択の初期化		
			ChPrintMode.removeAll();
			ChPrintMode.add("\u5370\u5237\u306e\u307f");
			ChPrintMode.add("\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0\u306e\u307f");
			ChPrintMode.add("\u5370\u5237\uff06\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0");

			//データタイプ選択の初期化
			ChDataType.removeAll();
			ChDataType.add("\u3059\u3079\u3066\u8868\u793a");
			ChDataType.add("\u5370\u5237\u30c7\u30fc\u30bf");
			ChDataType.add("\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0\u30c7\u30fc\u30bf");
			ChDataType.add("\u5370\u5237\uff06\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0\u30c7\u30fc\u30bf");
		}

		// A false result means either no CGI reply or a server error message, which
		// reloadFileList() has already shown to the user.
		if(reloadFileList()==true)
		{	
			//選択の初期化		
			ChPrintMode.select(2);
			ChDataType.select(0);
			ChPrinter.select(0);
			// The data type filter, the job type and the crop mark controls are shown only when
			// getExistCuttingPrinter() returns true.
			if(TabBox.layout.EfreetInit.getExistCuttingPrinter() == true)
			{
				ChDataType.setVisible(true);
				LaDataType.setVisible(true);
				LaPrintMode.setVisible(true);
				ChPrintMode.setVisible(true);
				CbCropMark.setVisible(true);
			}
			else
			{
				ChDataType.setVisible(false);
				LaDataType.setVisible(false);
				LaPrintMode.setVisible(false);
				ChPrintMode.setVisible(false);
				CbCropMark.setVisible(false);
			}

			// The user paper controls depend on the resolved printer, so they are refreshed after
			// ChPrinter is reset to "Auto".
			updateUserPaper();

			//ウィンドウ　Visible
			super.setVisible(true);

			//ウィンドウサイズ変化のリサイズ処理
			setSize(iSizeX,iSizeY);
			
			// Lays out the fixed controls. The list and the sort header buttons are placed later
			// in update().
			resizeProcess();
		}
		else
		{
			endDialog();
		}
	}


	/**
	 * Closes the dialog. It sets bSynchronized first so that poll events are ignored while it
	 * clears the selection, the labels and the list data. It then hides the frame, which enables
	 * the parent again, and only after that posts eLostEvent back to the opener.
	 */
	public void endDialog()
	{

		bSynchronized = true;

		iSelectNo = -1;
		sFileName = "";
		FileName.setText(""); // データ名表示ラベルクリア
		ChPrinter.select(0);
		LaReprintDpi.setText("");
		iMode = 1;
		iDataCount = 0;
		iErrStatus = 0;
		sErrMessage = "";		
		sPrinterName = "";
		// Called on the thread started by show() before the frame is hidden.
		pThread.setWaitMode(false);

		vFileList = new Vector<ReprintFileStatus>();

		iIndexArray = new int[1];
		iIndexArray[0] = -1;


		//ウィンドウ　Disable
		setVisible(false);

		//親にフレーム選択を渡す
		if(eLostEvent != null)
		{
		//ダイアログDisableイベント送信
			Component tmp_compo = (Component)eLostEvent.target;
			tmp_compo.postEvent(eLostEvent);
		}

		bSynchronized = false;
	}

//*****************************************************************************
//*																			*
//*	void	resizeProcess()													*
//*																			*
//*****************************************************************************
public void resizeProcess()
{
  	// Places the controls from the bottom upward, using the nominal iSizeX by iSizeY rather than
  	// the current size. With 600x450 the button width is (600-55)/4 = 136, the bottom row sits at
  	// y = 450-20-30 = 400, and Print, Delete and Close start at x = 151, 297 and 443.
  	int h_item,w_item,x_item,y_item;

	Insets insets = getInsets();

//  コントロールの配置処理
//------------------------------------------------------------------------
	// 印刷枚数
	h_item = 20;
	w_item =  (iSizeX- 55) / 4;
	x_item = 20 + insets.left;
	y_item = iSizeY - h_item - 30;
	LaCopyNum.setBounds(x_item,y_item,50,h_item);
	x_item += 55;
	EdCopyNum.setBounds(x_item,y_item,40,h_item);
	x_item += 45;
	LaCopyNum2.setBounds(x_item,y_item,20,h_item);
	// 印刷ボタン
	x_item = w_item + 15;
	PrintButton.setBounds(x_item,y_item,w_item,h_item);
	x_item += w_item + 10;
	DeleteButton.setBounds(x_item,y_item,w_item,h_item);
	x_item += w_item + 10;
	CancelButton.setBounds(x_item,y_item,w_item,h_item);
	// インク
	w_item = iSizeX / 2 - 30;
	x_item = 20 ;
	y_item = y_item - h_item - 4;
	LaReprintInkName.setBounds(x_item,y_item,w_item,h_item);
	x_item += w_item + 20;
	LaReprintMediaName.setBounds(x_item,y_item,w_item,h_item);
	x_item = 20 ;
	y_item = y_item - h_item - 2;
	LaReprintInk.setBounds(x_item,y_item,w_item,h_item);
	x_item += w_item + 20;
	LaReprintMedia.setBounds(x_item,y_item,w_item,h_item);
	// プリンター
	x_item = 20 ;
	y_item = y_item - h_item - 4;
	LaReprintPrinterName.setBounds(x_item,y_item,w_item,h_item);
	x_item += w_item + 20;
	LaReprintDpi.setBounds(x_item,y_item,w_item,h_item);
	y_item = y_item - h_item - 2;
	x_item = 20;
	// The printer label and the printer choice share one column, 135 pixels each for a width of
	// 600.
	PrinterNameLabel.setBounds(x_item,y_item,w_item/2,h_item);
	x_item += w_item/2;
	ChPrinter.setBounds(x_item,y_item,w_item/2,h_item);
	x_item += w_item/2 + 20;
	LaReprintDpiLabel.setBounds(x_item,y_item,w_item/2,h_item);
	
	// データ名
	x_item = 20 ;
	y_item = y_item - h_item - 4;
	FileName.setBounds(x_item,y_item,w_item,h_item);
	x_item += w_item + 20;
	CbCropMark.setBounds(x_item,y_item,w_item,h_item);
	

	//ユーザー用紙
	x_item = 320;
	w_item = 180;
	ChUserPaper.setBounds(x_item,y_item,w_item,h_item);

	y_item = y_item - h_item -2;
	x_item = 20 ;
	// From here w_item is 180, so the file name label and the job type pair are sized from that
	// value and not from the half-width column.
	FileNameLabel.setBounds(x_item,y_item,w_item,h_item);
	x_item += w_item + 20;
	LaPrintMode.setBounds(x_item,y_item,w_item/2,h_item);
	x_item += w_item/2;
	ChPrintMode.setBounds(x_item,y_item,w_item/2,h_item);
	x_item = 310;
	w_item = 110;
	CbUserPaper.setBounds(x_item,y_item,200,h_item);

	// データタイプ選択
	y_item = 5;	
	h_item = 12 + 8;
	x_item = 0;
	w_item = 120;
	LaDataType.setBounds(x_item,y_item,w_item,h_item);
	x_item += w_item;
	w_item = 180;
	ChDataType.setBounds(x_item,y_item,w_item,h_item);
}


//*****************************************************************************
//*																			*
//*	boolean	handleEvent(Event event)										*
//*																			*
//*****************************************************************************
	@Override
	public boolean handleEvent(Event event)
	{
		// On a poll, the DocID of the selected row is saved, the list is reloaded and sorted again
		// with the current mode, and the same document is selected again. The whole pass is
		// skipped while another operation holds bSynchronized.
		if(event == ePollEvent)
		{
		//ファイルリストの更新スレッドを呼び出されたとき
			if(bSynchronized==false)
			{
				bSynchronized = true;	// Synchronize open
				saveFileListIndex();

				// The result is not checked. On a server error message, reloadFileList() has
				// already cleared the display and shown the message.
				reloadFileList();

				//ソートをかける
				if(vFileList.isEmpty()==false)
				{
					// Mode 3 needs the combined date and time key. Every other mode, including the
					// initial 0 (DocID order), goes through sortFileList().
					if(iSortMode != 3)
					{
						sortFileList();
					}
					else
					{
						sortDateAndTimeFileList();
					}
				}
				restoreFileListIndex();

				bSynchronized = false;
			}
		}
		else if(event == eMessageBox)
		{ toFront(); } // MessageBox を手前に
		else if(event == eDelDlg)
		{
			//確認ダイアログからのコールバック
			if(tabbox.MessageDlg.isButton1() == true)
			{
				String sGet = new String();
				CgiComm cgi = new CgiComm(TabBox.layout.EfreetInit.isDebugPrint(),Def);
				//CGIを呼び出して、データ削除を行う
				ReprintFileStatus element =
					 (ReprintFileStatus)vFileList.elementAt(iIndexArray[iCurPosition + 1]);
				
				//ここからparametaの作成
				StringBuffer sbSet = new StringBuffer();
			
				sbSet.append("DocNum=1&" + "DocID0="+element.no());

				sGet = cgi.sendCGIStr(Def.sDocDelete + "?" + sbSet,null);
				if(readErrorStatus(sGet)==0) 
				{
//ファイルリストを更新する
					if(ePollEvent != null)
					{
						Component tmp_compo = (Component)ePollEvent.target;
						tmp_compo.postEvent(ePollEvent);
					}
				}
			}
			//ダイアログ最前面化
			toFront();
		}
		// There is no else before this switch, so the poll and callback events above also fall
		// through to it and then on to super.handleEvent().
		switch (event.id)
		{
		//----------------------------------------------------------
		//--ウィンドウイベント処理----------------------------------
		//----------------------------------------------------------
		case Event.WINDOW_DESTROY :
				bSynchronized = true;

	  	//選択した変数を初期化する
				sFileName = "";
				FileName.setText(""); // データ名表示ラベルクリア
				ChPrinter.select(0);
				LaReprintDpi.setText("");
				iMode = 1;

				iSelectNo = -1;
				iDataCount = 0;
				iErrStatus = 0;
				sErrMessage = "";		
				sPrinterName = "";

				//ダイアログDisableイベント送信
				if(eLostEvent != null)
				{
					Component tmp_compo = (Component)eLostEvent.target;
					tmp_compo.postEvent(eLostEvent);
				}

				pThread.setWaitMode(false);
			
				vFileList = new Vector<ReprintFileStatus>();

				iIndexArray = new int[1];
				iIndexArray[0] = -1;

				//ウィンドウ　Disable
				setVisible(false);

				bSynchronized = false;

			return true;

		//----------------------------------------------------------
		//--フアイルリスト イベント処理------------------------------
		//----------------------------------------------------------
		case Event.LIST_SELECT :
				// Ignored while another operation runs. A deselect (index -1) clears the detail
				// labels instead of showing a document.
				if(bSynchronized==false)
				{
					bSynchronized = true;
	

					iCurPosition = FileList.getSelectedIndex();

					if(iCurPosition != -1)
					{
						ReprintFileStatus element =
								 (ReprintFileStatus)vFileList.elementAt(iIndexArray[iCurPosition + 1]);

						//選択データを表示する
						onSelected(element);
					}
					else
					{	
						
						offSelected();
					}
				
					// Printing is enabled first. Any NullPointerException from updateUserPaper()
					// disables it again instead of propagating.
					PrintButton.setEnabled(true);
					// ユーザー紙タイプの再設定
					try
					{
						updateUserPaper();
					}
					catch(java.lang.NullPointerException e)
					{ PrintButton.setEnabled(false); }

					bSynchronized = false;
				}
			break;
		//----------------------------------------------------------
		//--エディットボックス イベント処理---------------------------
		//----------------------------------------------------------
		case Event.KEY_PRESS				:
			// Remembers that the copy field was edited, so that the mouse-move logic below can
			// commit it.
			if(	event.target == EdCopyNum)
			{changeField = EdCopyNum;}
			break;
		//----------------------------------------------------------
		//--その他----------------------------------------------
		//----------------------------------------------------------
		default :
			break;
		}
		// 編集後に他へマウスが移ったら確定イベントを送る
		if(changeField !=null)
		{
		    if(event.id == Event.MOUSE_MOVE)
		    {
		    	if(eventTarget == null)
				{
		    		eventTarget = event.target;			    		
				}
				else if((event.target != eventTarget)||(event.target == this))
				{
					//テキスト変更
					eActionEditBox = new Event(changeField,Event.ACTION_EVENT,this);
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
	 * Prints the document on the current row with the given printer info. The caller must make
	 * sure a row is selected.
	 */
	public void Reprint(PrinterInfoClass info)
	{
		ReprintFileStatus element =
			(ReprintFileStatus)vFileList.elementAt(iIndexArray[iCurPosition + 1]);
			DoReprint(element,info);
	}
//*****************************************************************************
//*																			*
//*	boolean	action(Event event,Object obj)									*
//*																			*
//*****************************************************************************
	@Override
	public boolean action(Event event,Object obj)
	{
		// Returns true only for branches that fully handle the event. The refresh, data type, job
		// type and printer branches return false and let the event continue.
		boolean stat = false;

// GUIイベントの処理

	if(event.target == DSStatus)	// 更新ボタン押下処理
	{		// ファイルリストを更新する
			if(ePollEvent != null)
			{
				Component tmp_compo = (Component)ePollEvent.target;
				tmp_compo.postEvent(ePollEvent);
			}
	}
	else if(event.target == ChDataType) // ChoiseBox データタイプの変更 
	{
		// The new filter takes effect on the reload posted just below, because addDocElement()
		// reads iDataType while parsing.
		iDataType = ChDataType.getSelectedIndex();
		// ファイルリストを更新する
			if(ePollEvent != null)
			{
				Component tmp_compo = (Component)ePollEvent.target;
				tmp_compo.postEvent(ePollEvent);
			}
	}
    else if(event.target == CbUserPaper)
    {
    	// The user paper choice is editable only while its checkbox is ticked. DoReprint() sends a
    	// paper only in that case.
    	if(CbUserPaper.getState())
    		ChUserPaper.setEnabled(true);
    	else
    		ChUserPaper.setEnabled(false);
    	stat =true; 
    }
    else if(event.target == DeleteButton)
    {
    	// iSelectNo is -1 when no row is selected, so the user gets a message instead of a
    	// confirmation box.
    	if(iSelectNo == -1)
		{
			tabbox.showMessageBox("\u30d5\u30a1\u30a4\u30eb\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093" , eMessageBox,"RIP\u6e08\u30c7\u30fc\u30bf");
			return true;
		}
		else
		{
		 	//確認メッセージ表示
			ReprintFileStatus element =
				(ReprintFileStatus)vFileList.elementAt(iIndexArray[iCurPosition + 1]);
			
			tabbox.showMessageBox( element.name() + "\u3092\u524a\u9664\u3057\u307e\u3059\u3002" ,  
								   "\u306f\u3044" ,  "\u3044\u3044\u3048" , eDelDlg, "RIP\u6e08\u30c7\u30fc\u30bf");
				stat = true;
		}
    }
    else if(event.target == EdCopyNum)
    {
        // The commit clears changeField so that mouse moves stop triggering it. A parse error or a
        // value of 100 or more is rejected: entering "150" puts the previous iCopyNum back into
        // the field and shows the allowed range.
        changeField = null;
        NumberValue nvalue = new NumberValue();
        stat = true;
        int tmp_int = nvalue.intValue(EdCopyNum.getText(),false,true,false,true);
        if((nvalue.noError() == false) || tmp_int >= 100)
        {
	 		EdCopyNum.setText(String.valueOf(iCopyNum));	
	 		tabbox.showMessageBox( "\u8a2d\u5b9a\u53ef\u80fd\u306a\u5370\u5237\u679a\u6570\u306f1\u679a\u304b\u308999\u679a\u3067\u3059\u3002","RIP\u6e08\u30c7\u30fc\u30bf");
        }
        else
        {
        	iCopyNum = tmp_int;
        }
    }
	else if(event.target == PrintButton)	// 印刷ボタンの処理
	{		
		if(iSelectNo == -1)
		{
			tabbox.showMessageBox("\u30d5\u30a1\u30a4\u30eb\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093" , eMessageBox,"RIP\u6e08\u30c7\u30fc\u30bf");
			return true;
		}
		else
		{
			// Printing runs on the event thread. The button is disabled and relabelled,
			// DoReprint() blocks on the CGI call, and the label and the enabled state are restored
			// once it returns.
			bSynchronized = true;

			PrintButton.setEnabled(false);
			PrintButton.setLabel("[\u5370\u5237\u958b\u59cb]");
		
			String sPrinter;
			// "Auto" at index 0 resolves to the printer shown for the selected document; any other
			// entry is used by name.
			if(ChPrinter.getSelectedIndex()==0)
			{
				sPrinter = LaReprintPrinterName.getText();
			}
			else	// プリンター名の指定
		{
				sPrinter = ChPrinter.getSelectedItem();
			}
	
				//印刷処理
				Reprint(TabBox.layout.EfreetInit.getPrinterNameInfo(sPrinter));
		
			bSynchronized = false;

			PrintButton.setLabel("\u5370\u5237");
			PrintButton.setEnabled(true);
			stat = true;
		}
	}
//-------------------------------------------------------------------
// キャンセルイベント
	else if(event.target == CancelButton)
	{
			endDialog();
			stat = true;
	}
//-------------------------------------------------------------------
// ドキュメント名称ソート 並び替え
	else if(event.target == SortNameButton)
	{
		// Pressing the active sort column again only reverses the current order and flips
		// bUpSideDown. Pressing a new column sorts ascending. So three presses on the name button
		// give ascending, descending, then ascending. The save and restore calls keep the same
		// DocID selected through the reorder.
		bSynchronized = true;

		saveFileListIndex();

		//逆順ソートの場合
		if(iSortMode == 1)
		{
			//配列逆順
			upsidedownIndex();
			if(bUpSideDown==true)
			{
				bUpSideDown=false;
			}
			else
			{
				bUpSideDown=true;
			}
		}
		else
		{
			// ファイル名でソート
			iSortMode = 1;
			bUpSideDown = false;
			sortFileList();
		}
		restoreFileListIndex();
		bSynchronized = false;

		stat = true;
	}
//-------------------------------------------------------------------------------
// ドキュメント オーナーソート
	else if(event.target == SortUserButton)
	{

		// Same toggle rule as the name column, keyed on owner (mode 2).
		bSynchronized = true;

		saveFileListIndex();

		//逆順ソートの場合
		if(iSortMode == 2)
		{
			upsidedownIndex();
			if(bUpSideDown==true)
			{
				bUpSideDown=false;
			} 
			else
			{
				bUpSideDown=true;
			}
		}
		else
		{
			// ドキュメント表示順番 ユーザー名で設定
			iSortMode = 2;
			bUpSideDown = false;
			sortFileList();
		}
		restoreFileListIndex();
		bSynchronized = false;

		stat = true;
	}
//-------------------------------------------------------------------------------
// ドキュメント データタイプソート
	else if(event.target == SortDataTypeButton)
	{

		// Same toggle rule, keyed on data type (mode 4).
		bSynchronized = true;

		saveFileListIndex();

		//逆順ソートの場合
		if(iSortMode == 4)
		{
			upsidedownIndex();
			if(bUpSideDown==true)
			{
				bUpSideDown=false;
			} 
			else
			{
				bUpSideDown=true;
			}
		}
		else
		{
			// ドキュメント表示順番 データタイプで設定
			iSortMode = 4;
			bUpSideDown = false;
			sortFileList();
		}
		restoreFileListIndex();
		bSynchronized = false;

		stat = true;
	}
//---------------------------------------------------------------------
// ドキュメント　日付＆時間ソート
	else if(event.target == SortDateButton)
	{

		// Same toggle rule, but mode 3 uses the combined date and time sort.
		bSynchronized = true;

		saveFileListIndex();

		//逆順ソートの場合
		if(iSortMode == 3)
		{
			upsidedownIndex();
			if(bUpSideDown==true)
			{
				bUpSideDown=false;
			} 
			else
			{
				bUpSideDown=true;
			}
		}
		else
		{
			// 日付＆時間順番 で設定
			iSortMode = 3;
			bUpSideDown = false;
			sortDateAndTimeFileList();
		}
		restoreFileListIndex();
		bSynchronized = false;

		stat = true;
	}
    else if(event.target == ChPrintMode)
    {
		// The second job type (index 1) clears and disables the crop mark checkbox; the other
		// types tick and enable it.
		if(ChPrintMode.getSelectedIndex()==1)
		{
			CbCropMark.setState(false);
			CbCropMark.setEnabled(false);
		}
		else
		{
			CbCropMark.setState(true);
			CbCropMark.setEnabled(true);			
		}
    }
    else if(event.target == ChPrinter)
    {
    	// A different printer can have its own user papers, so the paper list is rebuilt.
    	updateUserPaper();
	}
		
		return stat;
	}


	/**
	 * Resolves the printer the same way as printing does ("Auto" means the document's printer). If
	 * that printer has user papers, the choice is filled and preselected with its active paper,
	 * but it stays disabled with the checkbox off until the user opts in. Otherwise both controls
	 * are hidden and disabled.
	 */
	public void updateUserPaper()
	{
		String sPrinter;
		if(ChPrinter.getSelectedIndex()==0)
		{
			sPrinter = LaReprintPrinterName.getText();
		}
		else	// プリンター名の指定
		{
			sPrinter = ChPrinter.getSelectedItem();
		}
		//ユーザー用紙設定	
		if(!"".equals(sPrinter) && LC.EfreetInit.getPrinterNameInfo(sPrinter).getUserPaperNum() != 0)
		{
 			PrinterInfoClass Pinfo = LC.EfreetInit.getPrinterNameInfo(sPrinter); 
			ChUserPaper.removeAll();
			for(int i=0;i<Pinfo.getUserPaperNum();i++)
			{
				ChUserPaper.add(Pinfo.getUserPaper(i));
			}
			CbUserPaper.setVisible(true);
			ChUserPaper.setVisible(true);
			CbUserPaper.setEnabled(true);
			ChUserPaper.select(0);
			// An active paper index of 0 keeps the first entry from the select(0) above.
			int actPaper = Pinfo.getActiveUserPaper();
			if( actPaper != 0)
				ChUserPaper.select(actPaper);
			CbUserPaper.setState(false);
			ChUserPaper.setEnabled(false);
		}
		else
		{
	  		CbUserPaper.setState(false);
	 		CbUserPaper.setEnabled(false);
	 		CbUserPaper.setVisible(false);
			ChUserPaper.setEnabled(false);
			ChUserPaper.setVisible(false);
			
		}
	}
//*****************************************************************************
//*																			*
//*	void update(Graphics g)											   		*
//*																			*
//*****************************************************************************
	@Override
	public void update(Graphics g)
	{
		// Repaints the bevel frames behind the detail rows into the offscreen image. It then
		// places the refresh button, the sort header buttons and the list from the current size,
		// and copies the image to the screen. With a height of 450 and insets.top 0, the frames
		// sit at y = 376, 330 and 284, the list starts at y = 69, and its height is 262 - 69 + 10
		// = 203.
		bSynchronized = true;

		Insets	insets = getInsets();
		Dimension size = getSize();


		// オフスクリーン領域をクリア
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0,0,size.width,size.height);


  		int		h_item, w_item, x_item, x_item_bak, y_item, y_item_bak;
						
		h_item = 20;
		w_item = (size.width - 55) / 4;
		x_item = 16;
		x_item_bak = x_item;
		y_item = size.height - insets.top - h_item - 30;
		w_item = size.width / 2 - 30;
		x_item = x_item_bak;
		y_item = y_item - h_item - 4;
		// The frames follow the same vertical steps as resizeProcess(), so they surround the
		// ink/media, printer/dpi and file name label rows.
		drawDarkLightRect(offG,x_item - 1,y_item - 1,w_item +2,h_item);
		x_item = x_item + w_item + 20;
		drawDarkLightRect(offG,x_item - 1,y_item - 1,w_item +2,h_item);
		y_item = y_item - h_item - 2;
		x_item = x_item_bak;
		y_item = y_item - h_item - 4;
		drawDarkLightRect(offG,x_item - 1,y_item - 1,w_item +2,h_item);
		x_item = x_item + w_item + 20;
		drawDarkLightRect(offG,x_item - 1,y_item - 1,w_item +2,h_item);
		y_item = y_item - h_item - 2;
		x_item = x_item_bak;
		y_item = y_item - h_item - 4;
		drawDarkLightRect(offG,x_item - 1,y_item - 1,w_item +2,h_item);
		y_item = y_item - h_item - 2;
		
		// The top of the detail rows. The list is stretched down to 10 pixels below it.
		y_item_bak = y_item;
		// 更新ボタン
		h_item = 12 + 8;
		y_item = 26;
		w_item = 180;
		w_item = 55;
		// The refresh button is kept 20 pixels from the right edge of the current width.
		x_item = getSize().width - w_item - 20;
		DSStatus.setBounds(x_item,y_item,w_item,h_item);
		y_item = y_item + h_item + 5;

		// データ表示
		h_item = 12 + 6;
		x_item = 20;
		w_item = iNameWidth;
		// The header buttons are laid end to end from the column widths, so they line up with the
		// padded row text.
		SortNameButton.setBounds(x_item,y_item,w_item,h_item);
		x_item += w_item;
		w_item = iOwnerWidth;
		SortUserButton.setBounds(x_item,y_item,w_item,h_item);
		x_item += w_item;
		w_item = iDataTypeWidth;
		SortDataTypeButton.setBounds(x_item,y_item,w_item,h_item);
		x_item += w_item;
		w_item = iDateWidth;
		SortDateButton.setBounds(x_item,y_item,w_item,h_item);
	    y_item += h_item;
	    h_item = y_item_bak - y_item +10;
		w_item = size.width - 40;
		x_item = 20;
		//ファイルリスト
		FileList.setBounds(x_item,y_item,w_item,h_item);

		g.drawImage(offImg, 0+insets.left, 0+insets.top, this);

		// Re-read in case the list font changed, because makeListString() depends on these
		// metrics.
		Fm = FileList.getFontMetrics(FileList.getFont());
		iMaxDate = Fm.stringWidth(new String("00/00/00 00:00"));

		bSynchronized = false;
	}
	/**
	 * Draws a sunken bevel: dark lines on the top and left, light lines on the right and bottom. w
	 * and h are incremented first, so the far edges fall one pixel past the given size; with x =
	 * 15 and w = 272 the right line is at x = 288.
	 */
	public void drawDarkLightRect(Graphics g,int x,int y,int w,int h)
	{
		w++;
		h++;
		g.setColor(Def.DefFont.DarkLine);
		g.drawLine(x,y,x,y+h);
		g.drawLine(x,y,x+w,y);
		g.setColor(Def.DefFont.LightLine);
		g.drawLine(x+w,y,x+w,y+h);
		g.drawLine(x,y+h,x+w,y+h);
	}

	@Override
	public void validate()
	{
		// Enforces the 600x450 minimum, recreates the offscreen image at the new size, rebuilds
		// the row text when the width changed, and refills the list in its current order while
		// keeping the selected DocID.
		if(bNestValidate==false)
		{

			//ウィンドウ最小サイズ設定の場合
			if((getSize().width < iMinimumX)&&(getSize().height < iMinimumY))
			{
				// The flag stops the validate() triggered by setSize() from repeating this whole
				// sequence.
				bNestValidate=true;
				setSize(iMinimumX,iMinimumY);
				bNestValidate=false;
			}
			else if(getSize().width < iMinimumX)
			{
				bNestValidate=true;
				setSize(iMinimumX,getSize().height);
				bNestValidate=false;
			}
			else if(getSize().height < iMinimumY)
			{
				bNestValidate=true;
				setSize(getSize().width,iMinimumY);
				bNestValidate=false;
			}
								
			// The image must match the window size, because update() clears and draws over the
			// full size.
			offImg = createImage(getSize().width,getSize().height);
			// オフスクリーンGraphics
			offG   = offImg.getGraphics();			

			bSynchronized = true;
			saveFileListIndex();
			super.validate();
			// Rebuilds the row strings only if widthCalcuration() reports a new width.
			resizeListString();
			FileList.removeAll();
			// Rows are added in display order. This needs one sFileListArray entry for each
			// vFileList element.
			for(int i=0;i<vFileList.size();i++)
			{ FileList.add(sFileListArray[iIndexArray[i + 1]]); }
			restoreFileListIndex();
			bSynchronized = false;
		}
		else
		{
			super.validate();
		}
	}


	/**
	 * Splits the width less 40 pixels of margin into the name, owner, data type and date columns
	 * at 30%, 15%, 30% and 25%. For a width of 600: 560 gives 168, 84, 168 and 140. It returns
	 * false when the width is unchanged, so the rows are not rebuilt needlessly.
	 */
	public boolean widthCalcuration()
	{
		int width = getSize().width;
		if(iFileListWidth == width)
		{
			return false;
		}

		iDocumentWidth = width - 40;
		iNameWidth = (int)((width - 40) * 0.3);
		iOwnerWidth = (int)((width - 40) * 0.15);
		iDataTypeWidth = (int)((width - 40) * 0.30);
		iDateWidth = (int)((width - 40) * 0.25);   
		iFileListWidth = width;
		return true;
	}
//*****************************************************************************
//*																			*
//*	void	paint(Graphics g)												*
//*																			*
//*****************************************************************************
	@Override
	public void paint(Graphics g)
	{
		// update() redraws everything from the offscreen image, so a full paint is the same work.
		update(g);
	}

//*****************************************************************************
//*																			*
//*	get set String															*
//*																			*
//*****************************************************************************
	public String getFileName() { return( sFileName ); }

	public void setFileName(String filename) { sFileName = filename; }


//*****************************************************************************
//*																			*
//*	public synchronized boolean reloadFileList()							*
//*																			*
//*****************************************************************************
	public synchronized boolean reloadFileList()
	{
		// Requests the list with the current mode and parses the reply, a sequence of name=value
		// pairs joined by '&'. The digits at the end of a name give the document number. It
		// returns false when there is no reply or the server sends an error message; otherwise it
		// rebuilds vFileList, resets iIndexArray to arrival order and remakes the row text.
		CgiComm cgi = new CgiComm(tabbox.efreet.EfreetInit.isDebugPrint(),Def);

		String sGet = new String();

		//CGIの引数を設定する
		String sSet = "Mode="+iMode;

		//リロードステータス用ボタンにマーク(wait)
		DSStatus.setLabel("\u2605");

		//CGIを呼び出して、ファイルリストを取得する
		sGet = cgi.sendCGIStr(Def.sReprintReadList + "?" + sSet,null);
		//sGetをデコードしてドキュメントのリストを分解する

		if(sGet==null)
		{
			tabbox.showMessageBox("\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u521d\u671f\u5316\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002",
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u521d\u671f\u5316");
			return false;
		}

		// The old entries are dropped before parsing, but iIndexArray keeps its old contents until
		// parsing ends.
		vFileList.removeAllElements();

	    int  str_index=0;
	    int  doc_index=0;
	    int  str_length = sGet.length();
		int  get_no = -1;
		String   get_name = new String();
		String   get_owner = new String();
		String   get_printer = new String();
		int  get_date = 100000000;
		int  get_time = 1000000;
		int  get_dpi = 0;
		int  get_vdpi = 0;
		String   get_ink = new String();
		String   get_media = new String();
		int  get_datatype = 0;
			
		boolean bNextDoc = true;
		boolean bNoError = true;
		boolean bNo = false;

		NumberValue nvalue = new NumberValue();
		char[] cTmp = new char[1];
		boolean bUnicode = false;

		//sGetの入った文字列バッファの処理
		while( (str_index < str_length) && (bNoError == true) )
		{
			StringBuffer sbValueTmp = new StringBuffer();
			StringBuffer sbNameTmp = new StringBuffer();
			StringBuffer sbNoTmp = new StringBuffer();
			String sValue = new String();
			String sName = new String();
			String sNo = new String();


			//頭が "W"(wでもよい)ならUnicodeの値
			cTmp[0] = sGet.charAt(str_index);
			// A name beginning with 'w' or 'W' marks a Unicode-encoded value; other values are
			// percent-decoded.
			if( (cTmp[0] != 'w') && (cTmp[0] != 'W') )
			{ bUnicode = false; }
			else
			{ bUnicode = true; }

			//名前部分（'=' と数字 0-9 以外）
	        while( (cTmp[0] != '=') && (str_index < str_length)  && ((cTmp[0] < '0')||(cTmp[0] > '9')) )
		    {
	    		// Name characters are taken up to '=' or the first digit, so "wDocName3=..." gives
	    		// the name "wDocName" and the document number "3".
	    		sbNameTmp.append(new String(cTmp));
				if( ++str_index < str_length ) //** インデックス++ 時にlengthをこえていたら処理終わり
				{ cTmp[0] = sGet.charAt(str_index); }
			}

			//No.処理
			while( (str_index < str_length) && (cTmp[0] >= '0')&&(cTmp[0] <= '9') )
			{
				// Records that the name carried a number. Pairs without one are treated as
				// document number -1.
				bNo = true;
				sbNoTmp.append(new String(cTmp));
				if( ++str_index < str_length )
				{ cTmp[0] = sGet.charAt(str_index); }
			}

			//'=' を読み飛ばす
			str_index++;

			// 値の先頭が [&] か
			if(str_index < str_length)
			{ cTmp[0] = sGet.charAt(str_index); }
			else
			{ cTmp[0] = '&'; }
			// A value starting with '&', or a pair cut off at the end of the reply, is read as an
			// empty value.
			if(cTmp[0] == '&')	//＆の場合は値が""
			{ sValue = ""; }
			else //続いて値
			{
				while( (cTmp[0] != '&') && (str_index < str_length) )
				{
					sbValueTmp.append(new String(cTmp));
					if( ++str_index < str_length )
					{ cTmp[0] = sGet.charAt(str_index); }
				}
			}
			
			// インデックス++ 時にlengthをこえていたら処理終わり
			if(str_index < str_length)
			{ str_index++; }


			//Unicodeの場合は変換してValue格納
			if(bUnicode == true)
			{ sValue = cgi.convUniToString(sbValueTmp.toString()); }
			else
			{ sValue = cgi.convPerToString(sbValueTmp.toString()); }
			// Only the name part is percent-decoded; the number part is decoded separately just
			// below.
			sName = cgi.convPerToString(sbNameTmp.toString());
			if(bNo == true)
			{
				sNo = cgi.convPerToString(sbNoTmp.toString());
				bNo = false;

			}
			else
			{ sNo = "-1"; }

			//ドキュメント番号の切り替え
			int iindex = nvalue.intValue(sNo);

			// Groups pairs by document number. The first numbered pair sets doc_index. A numbered
			// pair with a different number saves the previous document and resets the fields. The
			// switched pair is then stored into the fresh fields, and the next numbered pair sets
			// the new doc_index. Unnumbered pairs such as ErrStatus never cause a switch. Example:
			// DocID0, wDocName0, DocID1 saves document 0 when DocID1 arrives.
			if(bNextDoc == true)
			{
				if(iindex != -1)
				{
					doc_index = iindex;
					bNextDoc = false;
				}
			}
			else if( (doc_index != iindex) && (iindex != -1) )
			{

				// Saves the finished document. addDocElement() may still drop it because of its
				// data type.
				addDocElement(get_no,get_name,get_owner,get_date,get_time,
							get_printer,get_dpi,get_vdpi,get_ink,get_media,get_datatype);
							bNextDoc = true;
				get_no = -1;
				get_ink = "";
				get_media = "";
				get_datatype = 0;
				get_name = "";
				get_owner = "";
				get_printer = "";				
				get_date = 100000000;
				get_time = 1000000;
				get_dpi = 0;
				get_vdpi = 0;
			}

			//名前によって取得値を変える
			if(sName.compareTo("ErrStatus")==0)
			{
				int ii = nvalue.intValue(sValue);

				if(nvalue.noError()) 
				{ iErrStatus = ii; }
				else
				{ System.out.println("NumberFormatException"); }
			}
			else if(sName.compareTo("wErrMessage")==0)
			{
				// A server error message ends parsing at once. The display is cleared, the message
				// is shown, and false is returned without reading the remaining pairs.
				sErrMessage = 	sValue;
				iIndexArray = new int[1];
				iIndexArray[0] = -1;
				FileList.removeAll();
				offSelected();
				tabbox.showMessageBox(sErrMessage,"RIP\u6e08\u30c7\u30fc\u30bf");
				return false;	
			}			
			else if(sName.compareTo("DataCount")==0)
			{
				int ii = nvalue.intValue(sValue);

				if(nvalue.noError()) 
				{ iDataCount = ii; }
				else
				{ System.out.println("NumberFormatException"); }
            }
			else if(sName.compareTo("DocID")==0)
			{
				int ii = nvalue.intValue(sValue);

				if(nvalue.noError()) 
				{ get_no = ii; }
				else
				{ System.out.println("NumberFormatException"); }
			}
			else if(sName.compareTo("wDocName")==0)
			{ get_name = sValue; }
			else if(sName.compareTo("wOwnerName")==0)
			{ get_owner = sValue; }
			else if(sName.compareTo("wPname")==0)
			{ get_printer = sValue; }
			else if(sName.compareTo("wPink")==0)
			{ get_ink = sValue; }
			else if(sName.compareTo("wPmedia")==0)
			{ get_media = sValue; }
			else if(sName.compareTo("Pdpi")==0)
			{
				int ii = nvalue.intValue(sValue);

				if(nvalue.noError()) 
				{ get_dpi = ii; }
				else
				{ System.out.println("NumberFormatException"); }
			}
			else if(sName.compareTo("PVdpi")==0)
			{
				int ii = nvalue.intValue(sValue);

				if(nvalue.noError()) 
				{ get_vdpi = ii; }
				else
				{ System.out.println("NumberFormatException"); }
			}
			else if(sName.compareTo("DocDate")==0)
			{
				int ii = nvalue.intValue(sValue);

				if(nvalue.noError()) 
				{ get_date = ii; }
				else
				{ System.out.println("NumberFormatException"); }
			}
			else if(sName.compareTo("DocTime")==0)
			{
				int ii = nvalue.intValue(sValue);

				if(nvalue.noError()) 
				{ get_time = ii; }
				else
				{ System.out.println("NumberFormatException"); }
			}
			else if(sName.compareTo("ReprintData")==0)
			{
				// A data type that does not parse becomes 0, which addDocElement() discards.
				get_datatype = nvalue.intValue(sValue);
				if(nvalue.noError() == false)
				{
					get_datatype = 0;
					System.out.println("NumberFormatException"); 
				}
			}
		}

		//sGetの終了時点に未書き込みのファイルデータがあった場合の書き込み
		if(bNextDoc == false)
		{
			// The last document has no following numbered pair to trigger its save, so it is saved
			// here.
			addDocElement(get_no,get_name,get_owner,get_date,get_time,
							get_printer,get_dpi,get_vdpi,get_ink,get_media,get_datatype);
			bNextDoc = true;
			get_no = -1;
			get_name = "";
			get_owner = "";
			get_printer = "";				
			get_datatype = 0;
			get_ink = "";
			get_media = "";				
			get_date = 100000000;
			get_time = 1000000;
			get_dpi = 0;
			get_vdpi = 0;
		}

		//インデックスの調整
		iIndexArray = new int[vFileList.size() + 1];
		iIndexArray[0] = -1;
		
		for(int i = 1; i <= vFileList.size(); i++)
		{ iIndexArray[i] = i-1; }

		// With no documents, the list and the detail labels are cleared; remakeListString() leaves
		// sFileListArray as it was.
		if(vFileList.size()==0)
		{
			FileList.removeAll();
			offSelected();
		}

		remakeListString();
		//リロードステータス用ボタンラベル戻し
		DSStatus.setLabel("\u66f4\u65b0");
		
		return true;
	}
	/**
	 * Builds the reprint request: DocID, copy count, printer name ("Auto" sends the document's
	 * printer), printer spec from info, an option bit field, and a user paper index when one is
	 * chosen. It sends the request to the reprint CGI, then scans the reply for ErrStatus and an
	 * error message.
	 */
	public synchronized void DoReprint(ReprintFileStatus element,PrinterInfoClass info)
	{

		CgiComm cgi = new CgiComm(tabbox.efreet.EfreetInit.isDebugPrint(),Def);
	   
		String sGet = new String();
		//CGIの引数を設定する
		StringBuffer sConfig = new StringBuffer();

		sConfig.append("DocID=" + cgi.convStringToPer(String.valueOf(element.no())));
		sConfig.append("&PCopyNum=" + cgi.convStringToPer(String.valueOf(iCopyNum)));



		//プリンター
		if("Auto".compareTo(ChPrinter.getSelectedItem()) ==0)
		{ sConfig.append("&wPname=" + cgi.convUniStringToPer(element.printer())); }
		else
		{ sConfig.append("&wPname=" + cgi.convUniStringToPer(ChPrinter.getSelectedItem())); }

		//プリンタースペック
		sConfig.append("&Pspec=" + cgi.convStringToPer(String.valueOf(info.getPrinterSpec())));

		//印刷リクエスト ステータス
		int flag_printoption = 0;
		// The job type becomes 1 to 3 in bits 9 to 10 (mask 0x600), and the crop mark adds 0x1000.
		// For example, the third job type with crop marks gives (3 << 9) | 0x1000 = 0x600 | 0x1000
		// = 5632.
		int iPrintModeIndex = ChPrintMode.getSelectedIndex() + 1;
		flag_printoption |= (iPrintModeIndex << 9) & 0x600;
		if(CbCropMark.getState() == true)
		{
			flag_printoption = flag_printoption | 0x1000;
		}
		//印刷オプションフラグ設定
		sConfig.append("&POFlag=" + cgi.convStringToPer(String.valueOf(flag_printoption)));
		
		//ユーザー用紙設定	
		if(CbUserPaper.getState())
		{
			// The server gets a 1-based paper index, so the first entry is sent as 1.
			sConfig.append("&PUserPaper=" + cgi.convStringToPer(String.valueOf(ChUserPaper.getSelectedIndex()+1)));
		}
		
		//リロードステータス用ボタンにマーク(wait)
		DSStatus.setLabel("\u2605");

		//CGIを呼び出して、印刷処理を行う
		sGet = cgi.sendCGIStr(Def.sReprint + "?" + sConfig.toString(),null);
		//sGetをデコードして情報を埋める

	    int  str_index=0;
	    int  str_length = sGet.length();
		boolean bNoError = true;
		
		NumberValue nvalue = new NumberValue();
		char[] cTmp = new char[1];
		boolean bUnicode = false;

		//sGetの入った文字列バッファの処理
		while( (str_index < str_length) && (bNoError == true) )
		{
			StringBuffer sbValueTmp = new StringBuffer();
			StringBuffer sbNameTmp = new StringBuffer();
			String sValue = new String();
			String sName = new String();


			//頭が "W"(wでもよい)ならUnicodeの値
			cTmp[0] = sGet.charAt(str_index);
			if( (cTmp[0] != 'w') && (cTmp[0] != 'W') )
			{ bUnicode = false; }
			else
			{ bUnicode = true; }


			//名前部分（'=' まで）
			while( (cTmp[0] != '=') && (str_index < str_length) )
			{
				// Unlike the list parser, this scanner does not split off digits; the whole text
				// before '=' is the name.
				sbNameTmp.append(new String(cTmp));
				if( ++str_index < str_length )
				{ cTmp[0] = sGet.charAt(str_index); }
			}
			//'=' を読み飛ばす
			str_index++;

			// 値の先頭が [&] か
			if(str_index < str_length)
			{ cTmp[0] = sGet.charAt(str_index); }
			else
			{ cTmp[0] = '&'; }
			if(cTmp[0] == '&') //cTmp が [&] の場合 値は""
			{ sValue = ""; }
			else //続いて値
			{
				while( (cTmp[0] != '&') && (str_index < str_length) )
				{
					// 値配列作る
					sbValueTmp.append(new String(cTmp));

					if( ++str_index < str_length )
					{ cTmp[0] = sGet.charAt(str_index); }
				}
			}
			
			//インデックス++ 時にlengthをこえていたら処理終わり
			if(str_index < str_length)
			{ str_index++; }


			//Unicodeの場合は変換してValue格納
			if(bUnicode == true)
			{ sValue = cgi.convUniToString(sbValueTmp.toString()); }
			else
			{ sValue = cgi.convPerToString(sbValueTmp.toString()); }
			
			sName = cgi.convPerToString(sbNameTmp.toString());
			// Only ErrStatus and the error message are acted on; any other pair is read and
			// ignored.
			if(sName.compareTo("ErrStatus")==0)
			{
				int ii = nvalue.intValue(sValue);

				if(nvalue.noError()) 
				{ iErrStatus = ii; }
				else
				{ System.out.println("NumberFormatException"); }
			}
			else if(sName.compareTo("wErrMessage")==0)
			{
				sErrMessage = 	sValue;
				tabbox.showMessageBox(sErrMessage,"RIP\u6e08\u30c7\u30fc\u30bf"); 
				// Returns right after showing the message, so the refresh button label set before
				// the request stays as it is.
				return;	
			}
		}

		//リロードステータス用ボタンラベル戻し
		DSStatus.setLabel("\u66f4\u65b0");
		
		return;
	}

//*****************************************************************************
//*																			*
//*	private synchronized void addDocElement( ... )							*
//*																			*
//*****************************************************************************
	private synchronized void addDocElement(int set_no,String set_name,String set_owner,
							int set_date,int set_time,String set_printer,
							int set_dpi ,int set_vdpi ,String set_ink,String set_media,int set_datatype)
	{
		// Data type 0 is never listed. A non-zero filter keeps only the matching type; with
		// iDataType 2, a document of type 1 or 3 is dropped. The filter indexes follow the
		// ChDataType entry order.
		if(set_datatype == 0)
		{ return; }

		if( iDataType != 0 && iDataType != set_datatype )
		{ return; }

		ReprintFileStatus element = new ReprintFileStatus();
		element.no(set_no);
		element.name(set_name);
		element.owner(set_owner);
		element.date(set_date);
		element.time(set_time);
		element.printer(set_printer);
		element.dpi(set_dpi);
		element.vdpi(set_vdpi);
		element.ink(set_ink);
		element.media(set_media);
		element.datatype(set_datatype);
		vFileList.addElement(element);

		return ;
	}

	/**
	 * Rebuilds the row text for every document in vFileList order, using the current column
	 * widths.
	 */
	public synchronized void remakeListString()
	{
		if(vFileList.size()!=0)
		{
			sFileListArray = new String[vFileList.size()];

			for(int i = 0; i < vFileList.size(); i++)
			{
				sFileListArray[i] = makeListString(vFileList.elementAt(i));
			}
		}
		return ;
	}

	/**
	 * Does the same rebuild, but only when widthCalcuration() reports that the width has changed.
	 */
	public synchronized void resizeListString()
	{
		if(widthCalcuration()==true)
		{	
			if(vFileList.size() != 0)
			{
				sFileListArray = new String[vFileList.size()];
				for(int i = 0; i < vFileList.size(); i++)
				{
					sFileListArray[i] = makeListString(vFileList.elementAt(i));
				}
			}
		}
	}
	/**
	 * Lays out one row in pixel columns. For each column it appends characters until the measured
	 * width reaches the column end minus 10, so the character that crosses the limit is kept. It
	 * then pads with spaces up to the column end. With name 168, owner 84, type 168 and date 140,
	 * the limits are 158/168, 242/252, 410/420, and the date is cut at 550.
	 */
	private String makeListString(ReprintFileStatus vec_obj)
	{

		String ret_string = new String();
		String tmp_string = new String();
	    StringBuffer ret_str_buf = new StringBuffer();
		char[] cTmp = new char[1];
		
		int limit_width = iNameWidth - 10;
		int cur_width = 0;
		tmp_string = vec_obj.name(); 

	  	int cur_index = 0;
		int limit_length = tmp_string.length(); 
		
		while((cur_width < limit_width) && (cur_index < limit_length))
		{
			cTmp[0] = tmp_string.charAt(cur_index);
			ret_str_buf.append(new String(cTmp));
			cur_width = Fm.stringWidth( new String(ret_str_buf) );
			cur_index++;
		}
		
		limit_width += 10;
		while( cur_width < limit_width )
		{
			ret_str_buf.append(" ");
			cur_width = Fm.stringWidth( new String(ret_str_buf) );
		}

		limit_width += iOwnerWidth - 10;
		tmp_string = vec_obj.owner(); 

	  	cur_index = 0;
		limit_length = tmp_string.length(); 
		
		while((cur_width < limit_width) && (cur_index < limit_length))
		{
			cTmp[0] = tmp_string.charAt(cur_index);
			ret_str_buf.append(new String(cTmp));
			cur_width = Fm.stringWidth( new String(ret_str_buf) );
			cur_index++;
		}
		
		limit_width += 10;
		while( cur_width < limit_width )
		{
			ret_str_buf.append(" ");
			cur_width = Fm.stringWidth( new String(ret_str_buf) );
		}

		limit_width += iDataTypeWidth - 10;
		// Types 1 to 3 choose a fixed label. Type 0 never reaches here because addDocElement()
		// drops it.
		switch (vec_obj.datatype())
		{
		case 0:
			break;
		case 1:
			tmp_string = "\u5370\u5237\u30c7\u30fc\u30bf";
			break;
		case 2:
			tmp_string = "\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0\u30c7\u30fc\u30bf";
			break;
		case 3:
			tmp_string = "\u5370\u5237\uff06\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0\u30c7\u30fc\u30bf";
			break;
		}

	  	cur_index = 0;
		limit_length = tmp_string.length(); 
		
		while((cur_width < limit_width) && (cur_index < limit_length))
		{
			cTmp[0] = tmp_string.charAt(cur_index);
			ret_str_buf.append(new String(cTmp));
			cur_width = Fm.stringWidth( new String(ret_str_buf) );
			cur_index++;
		}
		
		limit_width += 10;
		while( cur_width < limit_width )
		{
			ret_str_buf.append(" ");
			cur_width = Fm.stringWidth( new String(ret_str_buf) );
		}
		
		limit_width += iDateWidth - 10;
		// Date and time text comes from the shared formatting helpers and is truncated like the
		// other columns.
		tmp_string = Def.CommFunc.makeDateString(vec_obj.date(), false, false,false)
						+" "+ Def.CommFunc.makeTimeString(vec_obj.time(), true,false);	

	  	cur_index = 0;
		limit_length = tmp_string.length(); 
		
		while((cur_width < limit_width) && (cur_index < limit_length))
		{
			cTmp[0] = tmp_string.charAt(cur_index);
			ret_str_buf.append(new String(cTmp));
			cur_width = Fm.stringWidth( new String(ret_str_buf) );
			cur_index++;
		}
		ret_string = new String(ret_str_buf);
		return ret_string;
	}



//*****************************************************************************
//*																			*
//*	public synchronized void sortFileList()									*
//*																			*
//*****************************************************************************
	 public synchronized void sortFileList()
	{
		// Heap sort into ascending order. A parallel key array and iIndexArray[1..n] are moved
		// together, so only the display order changes. Name and owner keys are compared in lower
		// case; data type and DocID keys are integers. The list is then refilled, and the order is
		// reversed afterwards if bUpSideDown is set. Equal keys may change their relative order.
		if(bSortLock==true) return;

		bSortLock=true;

		int n = vFileList.size();

		boolean int_type = true;

		// Slot 0 is a pad, so the heap can use 1-based indexing with the children of i at 2i and
		// 2i+1.
		int[] value = new int[n + 1];
		value[0] = 0;
		
		String[] str_value = new String[n + 1];
		str_value[0] = null;
		
		int i =0;
		int j =0;
		int k =0;
		int x =0;
		int y =0;
		String str_x;

		ReprintFileStatus element;

		switch (iSortMode)
		{
		case 1:
			int_type = false;
			for(i = 1; i <= n; i++)
			{
				element =
					(ReprintFileStatus)vFileList.elementAt(iIndexArray[i]);
				str_value[i] = element.name().toLowerCase();
			}
			break;
		case 2:
    		int_type = false;
			for(i = 1;  i <= n; i++)
			{
				element =
					(ReprintFileStatus)vFileList.elementAt(iIndexArray[i]);
				str_value[i] = element.owner().toLowerCase();
			}
			break;
		case 4:
			int_type = true;
			for(i = 1;  i <= n; i++)
			{
				element =
					(ReprintFileStatus)vFileList.elementAt(iIndexArray[i]);
				value[i] = element.datatype();
			}
			break;
		default:
			int_type = true;
			for(i = 1;  i <= n; i++)
			{
				element =
					(ReprintFileStatus)vFileList.elementAt(iIndexArray[i]);
				value[i] = element.no();
			}
			break;
		}
			
		if(int_type == true)
		{
			//配列ヒープ化
			for( k = n/2; k >= 1; k-- )
			{
				i = k;
				x = value[i]; y = iIndexArray[i];

				for(;;)
				{
					j = 2 * i;

					if( j > n ) break;
					if( ( j < n ) && (value[j] < value[j + 1]) ) j++;

					if( x >= value[j] ) break;

					value[i] = value[j];
					iIndexArray [i] = iIndexArray[j];
					i = j;
				}
				value[i] = x; 
				iIndexArray[i] = y;
			}

			//ソート
			while( n > 1 )
			{

				// Moves the current maximum to slot n, shrinks the heap by one, and sifts the
				// displaced last element down from the root. This leaves the largest keys at the
				// end, which gives ascending order.
				x = value[ n ];
				value[n] = value[1];
				y = iIndexArray[ n ];
				iIndexArray[n] = iIndexArray[1];
				n--;

				for( i = 1; ; )
				{
					j = 2 * i;

					if( j > n ) break;
					if( ( j < n ) && (value[j] < value[j+1]) ) j++;

					if( x >= value[j] ) break;

					value [ i ] = value [ j ];
					iIndexArray [ i ] = iIndexArray [ j ];
					i = j ;
				}

				value[i] = x;
				iIndexArray[i] = y;
			}
		}
		else
		{
			int comp_value = 0;
			//配列ヒープ化
			for( k = n/2; k >= 1; k-- )
			{
				i = k;
				str_x = str_value[i]; y = iIndexArray[i];

				for(;;)
				{
					j = 2 * i;

					if( j > n ) break;
					if( j < n )
					{
						comp_value = str_value[j].compareTo(str_value[j+1]);
						if(comp_value < 0)
						{j++;}
					}
					comp_value = str_x.compareTo(str_value[j]);
					
					if(comp_value >= 0) break;

					str_value[i] = str_value[j];
					iIndexArray [i] = iIndexArray[j];
					i = j;
				}
				str_value[i] = str_x; 
				iIndexArray[i] = y;
			}

			//ソート
			while( n > 1 )
			{

				str_x = str_value[ n ];
				str_value[n] = str_value[1];
				y = iIndexArray[ n ];
				iIndexArray[n] = iIndexArray[1];
				n--;

				for( i = 1; ; )
				{
					j = 2 * i;

					if( j > n ) break;
					
					comp_value = str_value[j].compareTo(str_value[j+1]);
					if( (j < n) && (comp_value < 0) )
					{j++;}
					
					comp_value = str_x.compareTo(str_value[j]);
					if( comp_value >= 0) break;

					str_value[ i ] = str_value[j];
					iIndexArray[i] = iIndexArray[j];
					i = j ;
				}

				str_value[i] = str_x;
				iIndexArray[i] = y;
			}
		}		
		FileList.removeAll();
		for( i = 0; i < vFileList.size(); i++ )
		{
			// Row i shows the document in slot i+1 of the display order.
			FileList.add(sFileListArray[iIndexArray[i + 1]]);
		}
		bSortLock=false;
		// The lock is released first, because upsidedownIndex() returns without doing anything
		// while bSortLock is set.
		if(bUpSideDown==true){ upsidedownIndex(); }
	}

//*****************************************************************************
//*																			*
//*	public synchronized void sortDateAndTimeFileList()						*
//*																			*
//*****************************************************************************
	 public synchronized void sortDateAndTimeFileList()
	{
		// Uses the same heap sort as sortFileList(), with one long key per document: date *
		// 1,000,000 + time. The date dominates, so date 5 with time 120000 (key 5120000) sorts
		// before date 6 with time 0 (key 6000000). A long is needed because an 8- or 9-digit date
		// times 1,000,000 exceeds the int range.
		if(bSortLock==true) return;

		bSortLock=true;

		int n = vFileList.size();

		long[] value = new long[n + 1];
		value[0] = 0;
		
		int i =0;
		int j =0;
		int k =0;
		long x =0;
		int y =0;

		ReprintFileStatus element = new ReprintFileStatus();

		for( i = 1; i <= n; i++)
		{
			element =
					(ReprintFileStatus)vFileList.elementAt(iIndexArray[i]);
			value[i] = ((long)element.date()*1000000 + (long)element.time());
		}
			
		//配列ヒープ化
		for( k = n/2; k >= 1; k-- )
		{
			i = k;
			x = value[i]; y = iIndexArray[i];

			for(;;)
			{
				j = 2 * i;

				if( j > n ) break;
				if( ( j < n ) && (value[j] < value[j + 1]) ) j++;

				if( x >= value[j] ) break;

				value[i] = value[j];
				iIndexArray [i] = iIndexArray[j];
				i = j;
			}
			value[i] = x; 
			iIndexArray[i] = y;
		}

		//ソート
		while( n > 1 )
		{

			x = value[ n ];
			value[n] = value[1];
			y = iIndexArray[ n ];
			iIndexArray[n] = iIndexArray[1];
			n--;

			for( i = 1; ; )
			{
				j = 2 * i;

				if( j > n ) break;
				if( ( j < n ) && (value[j] < value[j+1]) ) j++;

				if( x >= value[j] ) break;

				value [ i ] = value [ j ];
				iIndexArray [ i ] = iIndexArray [ j ];
				i = j ;
			}

			value[i] = x;
			iIndexArray[i] = y;
		}

		FileList.removeAll();
		for( i = 0; i < vFileList.size(); i++ )
		{
			FileList.add(sFileListArray[iIndexArray[i + 1]]);
		}
		bSortLock=false;
		if(bUpSideDown==true){ upsidedownIndex(); }
	}

//*****************************************************************************
//*																			*
//*	public synchronized void upsidedownIndex()								*
//*																			*
//*****************************************************************************
	 public synchronized void upsidedownIndex()
	{

		// Reverses slots 1..n of the display order and keeps the -1 sentinel in slot 0, so
		// {-1,0,1,2} becomes {-1,2,1,0}. It then refills the list. It does nothing while another
		// helper holds bSortLock.
		if(bSortLock==true)
		{ return; }

		bSortLock=true;

		int i;
		int j;
		int[] tmp_array = new int[vFileList.size()+1];
		tmp_array[0] = -1;
		j = vFileList.size();
		for(i=1;i <= vFileList.size();i++)
		{
			tmp_array[i] = iIndexArray[j];
			j--;
		}
		for(i=0;i <= vFileList.size();i++)
		{
			iIndexArray[i] = tmp_array[i];
		}
		FileList.removeAll();
		for( i = 0; i < vFileList.size(); i++ )
		{
			FileList.add(sFileListArray[iIndexArray[i + 1]]);
		}
		bSortLock=false;
		return	;
	}


//*****************************************************************************
//*																			*
//*	public synchronized void saveFileListIndex()							*
//*																			*
//*****************************************************************************
	 public synchronized void saveFileListIndex()
	{
		// Stores the DocID of the selected row, or -1 if there is none. The DocID is stored rather
		// than the row number because sorting or reloading moves rows while the DocID stays the
		// same.
		if(bSortLock != false) return;
		bSortLock=true;

		iSaveNo = -1;
		if(vFileList.isEmpty() != true)
		{
			//選択されたドキュメントのＩＤを保存
			int cur_index = 	FileList.getSelectedIndex();

			// The size check keeps a stale list selection from indexing past the end of a shorter,
			// newly loaded list.
			if((cur_index != -1)&&(vFileList.size() > cur_index))
			{
				ReprintFileStatus element = new ReprintFileStatus();
				element = (ReprintFileStatus)vFileList.elementAt(iIndexArray[cur_index + 1]);
				iSaveNo = element.no();
			}
		}
		bSortLock=false;
		return	;
	}
//*****************************************************************************
//*																			*
//*	public synchronized void restoreFileListIndex()							*
//*																			*
//*****************************************************************************
	 public synchronized void restoreFileListIndex()
	{
		// Clears the detail panel, then searches the display order for the row holding iSaveNo. If
		// found, it selects that row, scrolls to it and shows its details. If the document has
		// gone, the selection stays cleared.
		if(bSortLock==true)
		{ return; }

		bSortLock=true;

		offSelected();
		if(iSaveNo != -1)
		{
			if(vFileList.isEmpty() != true)
			{
				ReprintFileStatus element = new ReprintFileStatus();
				int i;
				for(i=0;i < vFileList.size();i++)
				{
					element = (ReprintFileStatus)vFileList.elementAt(iIndexArray[i + 1]);
					if(element.no()==iSaveNo)
					{
						FileList.select(i);
						FileList.makeVisible(i);
						iCurPosition = i;
		//選択データを表示する
						onSelected(element);
						break;
					}
				}
			}
		}
		bSortLock=false;
		return	;
	}
	/**
	 * Shows the document's details and fixes the job type from its data type: type 1 forces the
	 * first entry, type 2 the second (both lock the job type and clear the crop mark), and type 3
	 * selects the third and leaves both editable. It also records the name and the DocID as the
	 * current selection.
	 */
	public void onSelected(ReprintFileStatus element)
	{
		ChPrintMode.setEnabled(true);
		FileName.setText(element.name());
		LaReprintPrinterName.setText(element.printer());
		LaReprintDpi.setText(element.dpi()+"x"+element.vdpi()+" dpi");
		LaReprintMediaName.setText(element.media());
		LaReprintInkName.setText(element.ink());
		switch(element.datatype())
		{
		case 1:
			ChPrintMode.select(0);
			ChPrintMode.setEnabled(false);
			CbCropMark.setEnabled(false);
			CbCropMark.setState(false);
			break;
		case 2:
			ChPrintMode.select(1);
			ChPrintMode.setEnabled(false);
			CbCropMark.setEnabled(false);
			CbCropMark.setState(false);
			break;
		case 3:
			ChPrintMode.select(2);
			ChPrintMode.setEnabled(true);
			CbCropMark.setEnabled(true);
			break;
		}
		sFileName = element.name();
		iSelectNo = element.no();
		
		return	;
	}
	/**
	 * Clears the details and the selection, so that Print and Delete see iSelectNo as -1.
	 */
	public void offSelected()
	{
 		ChPrintMode.setEnabled(true);
 		FileName.setText("");
 		LaReprintPrinterName.setText("");
 		LaReprintDpi.setText("");
 		LaReprintInkName.setText("");
 		LaReprintMediaName.setText("");
		sFileName = "";
		iSelectNo = -1;
	}
//*****************************************************************************
//*																			*
//*	public int readErrorStatus(String sGet)									*
//*																			*
//*****************************************************************************
	public int readErrorStatus(String sGet)
	{
		// Decodes the CGI reply into a status and a message. With no reply, the status is -10000
		// and an access message is set. Any non-zero status is shown in the shared message dialog.
		// The status is returned, and the delete path refreshes the list only on 0.
		CgiDecode cgidecode = new CgiDecode();
		Vector<CgiTransStrings> vParam;
		StringInt decode_param = new StringInt();

		if(sGet !=null)
		{
			vParam = cgidecode.transCgiParam(sGet,false);
			decode_param = cgidecode.decodeCgiString(vParam);
			iErrStatus = decode_param.getInt();
		}
		else 
		{
			iErrStatus =-10000;
			decode_param.sName = "\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002IIS\u306e\u8a2d\u5b9a\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
		}

		if(iErrStatus != 0) 
		{
			tabbox.MessageDlg.show(decode_param.getString(),"\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u524a\u9664",true);
			tabbox.MessageDlg.repaint();		
		}

		return iErrStatus;
	}
}
