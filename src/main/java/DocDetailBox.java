/*
 * Shows the details of one document, fetched from a server CGI by document ID, as a column of
 * heading and value labels with a scaled preview image above them. A constructor records which of
 * three parent kinds owns the dialog. show(id, e) disables that parent's controls and calls
 * readDocDetail, which sends the request, parses the name=value reply into fields, fills the
 * labels, then loads the preview and makes the dialog visible, or has the parent show a message
 * first. Each update lays out every component bottom-up and draws sunken frames in an off-screen
 * image. Hiding the dialog posts the event saved by show back to its target.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

//--------------------------------------------------------------
// ドキュメント詳細ダイアログの生成クラス
// ドキュメントＩＤをもとにＣＧＩから詳細を読み込み、プレビューと共に表示する
//--------------------------------------------------------------

public class DocDetailBox extends Dialog{

// プレビューデータなしメッセージを閉じた後に受け取るイベント
    final Event eNonImageMes = new Event( this , 1001 , this);

    /**
     * Set by setPreviewImage, or set to null by readDocDetail when the reply has no image URL;
     * update sizes PreviewCanvas only while this is non-null.
     */
    private Image			imgPreview = null;	//	プレビューイメージ

    /**
     * Created anew on each setPreviewImage call; it tracks only the preview image, under ID 0.
     */
    MediaTracker            mt;

    /**
     * Milliseconds slept between MediaTracker checks in setPreviewImage.
     */
    final int   iWaitTime = 1000;

// Ｅｖｅｎｔ保存領域
    Event       lost_event;

// 無限に validate が走るのを回避するためのフラグ
    boolean bNestValidate;
// DefineClass
    DefineClass Def;

// InitialClass
    InitialClass    EfreetInit;

// 親ダイアログ保持
    TabBox  tabbox;
    /**
     * Each constructor sets one of tabbox, mttabbox and dropbox to its parent and the other two to
     * null. Every parent call tests tabbox first, then mttabbox, and otherwise uses dropbox, so
     * dropbox is dereferenced whenever both others are null.
     */
    MTTabBox  mttabbox;
    DropPrintBox  dropbox;

// 自分自身の幅、高さ
    int iSizeX;
    int iSizeY;
// 自分自身の幅、高さの最小値
    int iMinimumX;
    /**
     * validate keeps the dialog at least iMinimumX by iMinimumY; initDocDetailBox sets these to
     * 400 by 350, smaller than the 400 by 400 starting size.
     */
    int iMinimumY;

// カーソル形状
    int iCursor;
// 前回カーソル形状保持
    int iDefCursor;

// フォントメトリックを保持するワーク
    FontMetrics	Fm;

// 描画業務手前で描いておくイメージ
    private Image offImg;
// 描画業務手前で描いておく変数
    private Graphics offG;

// メンバ変数

// このダイアログで使用するDocID
    int  iDocID;

// CGIから返されたデータを切れ出す領域
    int    	iErrStatus;         // ErrStatus
    /**
     * The fields from here to sStatus hold decoded reply values. readDocDetail resets them before
     * each parse, so a name missing from the reply leaves the field at its default.
     */
    String     sErrMessage;        // wErrMessage
    String     sDataType;		// wDataType
    String     sImageURL;		// wImageURL
    float      fOrgWidth;		// OrgWidth
    float      fOrgHeight;		// OrgHeight
    String     sStatusString;	// wStatusString
    String     sDocumentName;	// wDocName
    String     sOwnerName;		// wOwnerName
    String     sDateParam;		// DocDate+DocTime
    /**
     * Stays at 100000000 when the reply has no usable DocDate; readDocDetail then passes that
     * value unchanged to makeDateString.
     */
    int        iDate;		// DocDate
    int        iTime;		// DocTime
    String     sUserName;		// wUserName
    /**
     * The last-use date and time are shown only when iLayoutedParam is non-zero.
     */
    int        iLastDate;		// UsedDate
    int        iLastTime;		// UsedTime
    String     sDataSizeParam;	// wDocSize
    int        iLayoutedParam;	// DocLayouted
    String     sStatus;			// wDocStatus

// Ｌａｂｅｌワーク
// Action
    Button     	CloseButton;
// 左側見出し
    Label        LaDocument;	// Document
    Label        LaOwner;		// Owner
    Label        LaDate;		// Create Date
    Label        LaDataType;		// DataType
    Label        LaDataSize;	// DataSize
    Label        LaLayouted;	// Layout flag
    Label        LaSize;		// Original Size
    Label        LaOrgWidth;		// Original Width
    Label        LaOrgHeight;	// Original Height
    Label        LaStatus;		// Status
    /**
     * Value labels; update places each on the same row as its heading and draws a sunken frame
     * around it.
     */
    Label        LaDocumentName;// wDocName
    Label        LaOwnerName;	// wOwnerName
    Label        LaDateParam;	// DocDate+DocTime
    Label        LaDataTypeParam;		// wDataType
    Label        LaDataSizeParam;		// wDocSize
    Label        LaLayoutedParam;		// DocLayouted
    Label        LaOrgWidthParam;		// OrgWidth
    Label        LaOrgHeightParam;		// OrgHeight
    Label        LaStatusParam;		// wStatusString
    Label        LaLastUser;	// Last user
    Label        LaLastDate;	// Last use date
    Label        LaLastUserName;// wUserName
    Label        LaLastDateParam;// UsedDate+UsedTime
    /**
     * Hidden when the reply carries no image URL; update sets its bounds only while imgPreview is
     * non-null.
     */
    ImageCanvas  PreviewCanvas;		// Preview image

// constructor
    public DocDetailBox( TabBox parent , DefineClass def ){
        // false makes the dialog non-modal, and the given TabBox becomes its owner window.
        super( parent , "ドキュメント詳細ダイアログ" , false );
        DefineNameClass ldnc = def.DefName;
        tabbox = parent;
        mttabbox = null;
        dropbox = null;
        // EfreetInit is reached through the parent's efreet member; readDocDetail reads
        // isDebugPrint from it.
        EfreetInit = tabbox.efreet.EfreetInit;
        // All three constructors share initialisation here once their parent field is set.
        initDocDetailBox(def);
    }

    public DocDetailBox( MTTabBox parent , DefineClass def ){
        super( parent , "ドキュメント詳細ダイアログ" , false );
        DefineNameClass ldnc = def.DefName;
        tabbox = null;
        dropbox = null;
        mttabbox = parent;
        EfreetInit = mttabbox.efreet.EfreetInit;
        initDocDetailBox(def);
    }

    public DocDetailBox( DropPrintBox parent , DefineClass def ){
        super( parent , "ドキュメント詳細ダイアログ" , false );
        DefineNameClass ldnc = def.DefName;
        tabbox = null;
        mttabbox = null;
        dropbox = parent;
        // A DropPrintBox holds EfreetInit directly, not through an efreet member.
        EfreetInit = dropbox.EfreetInit;
        initDocDetailBox(def);
    }

// initializing
    public void initDocDetailBox(DefineClass def){

        // Sets defaults, applies the font and colours from Def.DefFont, and creates and adds the
        // button, the labels and the preview canvas. No positions are set here: with the null
        // layout, update places each component on every repaint.
        String sFontName;
        int    iFontSize;

// 定義クラスをコピー
        Def = def;

// 初期幅、高さ変数設定
        iSizeX = 400;
        iSizeY = 400;
// 最小幅、高さ変数設定
        iMinimumX = 400;
        iMinimumY = 350;

// カーソルイメージ変数初期化
        iCursor = 0;
        iDefCursor = 0;

// Event変数
        lost_event = null;
// 無限に validate が走るのを回避するためのフラグ
        bNestValidate = false;

// メンバ変数関係初期化
    	iDocID = -1;

    	// These match the values readDocDetail resets; sUserName, iLastDate and iLastTime are
    	// first assigned there.
    	iErrStatus      = 0;    // ErrStatus
        sErrMessage     = ""      ;// wErrMessage
        sDataType       = ""  ;   // wDataType
        sImageURL       = ""  ;   // wImageURL
        fOrgWidth       = 0.0f; // OrgWidth
        fOrgHeight      = 0.0f; // OrgHeight
        sStatusString   = ""  ;   // wStatusString
        sDocumentName   = ""  ;   // wDocName
        sOwnerName      = ""  ;   // wOwnerName
        sDateParam      = ""  ;   // DocDate+DocTime
        sDataSizeParam  = ""  ;   // wDocSize
        iLayoutedParam  = 0      ;// DocLayouted
        sStatus         = ""  ;   // wDocStatus

        // Used by the date label until a reply supplies DocDate and DocTime.
        iDate           = 100000000   ;       // DocDate
        iTime           = 1000000  ;       // DocTime

// レイアウト設定
        setLayout( null );

// 幅、高さ設定
        setSize( iSizeX , iSizeY );

// フォント設定
        sFontName = Def.DefFont.sFontName;
        // Style 0 equals Font.PLAIN; after the increment the size is 13.
        int iFontStyle;
        iFontStyle = 0;
        iFontSize = 12;
        iFontSize++;
        setFont( new Font( sFontName , iFontStyle , iFontSize ) );
        setBackground( Def.DefFont.BackGround );
        setForeground( Def.DefFont.ForeGround );
// フォントメトリックを保持しておく
        Fm = getFontMetrics( getFont() );

// コンポーネント登録
// Action Buttons
        DefineNameClass ldnc = Def.DefName;
        // action compares event targets with this reference to decide when to close the dialog.
        CloseButton = new Button( "閉じる" );
        add(CloseButton);
// 左側見出しラベル
        DefineNameClass ldnc1 = Def.DefName;
        LaDocument = new Label( "ドキュメント名" , Label.LEFT );
        add(LaDocument);
        DefineNameClass ldnc2 = Def.DefName;
        LaOwner = new Label( "オーナー名" , Label.LEFT );
        add(LaOwner);
        DefineNameClass ldnc3 = Def.DefName;
        LaDate = new Label( "作成日時" , Label.LEFT );
        add(LaDate);
        DefineNameClass ldnc4 = Def.DefName;
        LaLastUser = new Label( "最終使用者名" , Label.LEFT );
        add(LaLastUser);
        DefineNameClass ldnc5 = Def.DefName;
        LaLastDate = new Label( "最終使用日時" , Label.LEFT );
        add(LaLastDate);
        DefineNameClass ldnc6 = Def.DefName;
        LaDataSize = new Label( "データサイズ" , Label.LEFT );
        add(LaDataSize);
        DefineNameClass ldnc7 = Def.DefName;
        LaDataType = new Label( "データタイプ" , Label.LEFT );
        add(LaDataType);
        DefineNameClass ldnc8 = Def.DefName;
        LaLayouted = new Label( "被レイアウト" , Label.LEFT );
        add(LaLayouted);
        DefineNameClass ldnc9 = Def.DefName;
        LaSize = new Label( "サイズ" , Label.LEFT );
        add(LaSize);
        DefineNameClass ldnc10 = Def.DefName;
        LaOrgWidth = new Label( "幅" , Label.LEFT );
        add(LaOrgWidth);
        DefineNameClass ldnc11 = Def.DefName;
        LaOrgHeight = new Label( "高さ"  , Label.LEFT );
        add(LaOrgHeight);
        DefineNameClass ldnc12 = Def.DefName;
        LaStatus = new Label( "状況" , Label.LEFT );
        add(LaStatus);
// 見出しに対するデータラベル
        LaDocumentName = new Label( "" , Label.LEFT );
        add(LaDocumentName);
        LaOwnerName = new Label( "" , Label.LEFT );
        add(LaOwnerName);
        LaDateParam = new Label( "" , Label.LEFT );
        add(LaDateParam);
        LaLastUserName = new Label( "" , Label.LEFT );
        add(LaLastUserName);
        LaLastDateParam = new Label( "" , Label.LEFT );
        add(LaLastDateParam);
        LaDataSizeParam = new Label( "" , Label.LEFT );
        add(LaDataSizeParam);
        LaDataTypeParam = new Label( "" , Label.LEFT );
        add(LaDataTypeParam);
        LaLayoutedParam = new Label( "" , Label.LEFT );
        add(LaLayoutedParam);
        LaOrgWidthParam = new Label( "" , Label.LEFT );
        add(LaOrgWidthParam);
        LaOrgHeightParam = new Label( "" , Label.LEFT );
        add(LaOrgHeightParam);
        LaStatusParam = new Label( "" , Label.LEFT );
        add(LaStatusParam);

// ImageCanvas
        PreviewCanvas = new ImageCanvas( imgPreview , Def.DefFont );
        add(PreviewCanvas);

// color of Buttons
        CloseButton.setBackground( Def.DefFont.BuBack );
        CloseButton.setForeground( Def.DefFont.BuFore );

    }


/******************************************************************************
*
*　引数は　int  DocID
*
*　返り値は　なし
*
*　ドキュメントＩＤをもとにＣＧＩ送信してデータを読み込む
*
******************************************************************************/

public void	show( int id ){
    // Passes no event, so hiding the dialog later posts nothing back.
    show( id , null );
}

// ドキュメント詳細ダイアログ show()
public void	show( int id , Event e ){

// コントロールを無効化
    if( tabbox != null ){
        // The branch order matches the constructor that was used, so only the owning parent is
        // disabled.
        tabbox.disableComponent();
    } else if( mttabbox != null ){
        mttabbox.disableComponent();
    } else {
        dropbox.disableComponent();
    }

    // lost_event is stored before the read, so a failed read that hides the dialog through
    // setVisible(false) can already post it back.
    iDocID = id;
    lost_event = e;
// 無限にvalidateが走るのを回避するためのフラグ
    bNestValidate = false;
// カーソルイメージ変数初期化
    iCursor = 0;

// 読み込みに失敗したら閉じる
    if( readDocDetail( iDocID ) == false ){
        // readDocDetail returns false only when the reply contains wErrMessage; hiding then posts
        // the saved event and resets the cursor.
        setVisible( false );
    }

}

/**
 * Overrides Dialog.setVisible. Hiding first posts the event saved by show to its target component,
 * repaints and resets the parent's wait cursor. Showing only delegates to the superclass.
 */
public void	setVisible( boolean b ){
// 上位Ｅｖｅｎｔ処理

    if( b == false ){
        if( lost_event != null ){
            // The saved event's target must be a Component, or this cast throws
            // ClassCastException.
            Component tmpCompo = (Component)lost_event.target;
            tmpCompo.postEvent( lost_event );
        }

        // 背景部分を書き直す
        repaint();

// カーソルを戻す
        resetDlgCursor();

    }

    super.setVisible(b);
}


/******************************************************************************
*
*　引数は　Event event
*
*　返り値は　イベントを処理したかどうか
*
*　ウインドウ破棄イベントでダイアログを閉じる
*
******************************************************************************/

public boolean handleEvent( Event event ){
// ハンドルするイベント

// モーダルウィンドウは有り？
        boolean btmp = false;

        // The owning parent is asked on every event whether a modal dialog is open. A true result
        // makes the event count as handled below without reaching normal processing.
        if( tabbox != null ){
            btmp = tabbox.checkModalDialog(this);
        } else if( mttabbox != null ){
            btmp = mttabbox.checkModalDialog(this);
        } else {
            btmp = dropbox.checkModalDialog(this);
        }

// イメージなしメッセージに対して表示する
        if( this.eNonImageMes == event ){
            // Matches the exact Event object that readDocDetail passed with the no-preview
            // message. Receiving it back shows the dialog, and this check comes before the modal
            // test, so it works even while a modal dialog is open.
            super.setVisible( true );
            return true;
        }

// モーダルなダイアログがあるか？
        if( btmp == false ){
// モーダルなダイアログが無い場合
// フレームが見えているか
        if( isShowing() ){

            // Only WINDOW_DESTROY is acted on here. Every other id breaks out and goes to
            // super.handleEvent, which in the AWT 1.0 event model dispatches action events to
            // action below.
            switch( event.id ) {
// キーイベント
                case Event.KEY_PRESS:       // 401
                    break;

                case Event.KEY_RELEASE:     // 402
                    break;

                case Event.KEY_ACTION:      // 403
                    break;

                case Event.KEY_ACTION_RELEASE:      // 404
                    break;

// マウスイベント
                case Event.MOUSE_DOWN :         // 501
                    break;

                case Event.MOUSE_DRAG :         // 506
                    break;

                case Event.MOUSE_ENTER :        // 504
                    break;

                case Event.MOUSE_EXIT :         // 505
                    break;

                case Event.MOUSE_MOVE :         // 503
                    break;

                case Event.MOUSE_UP :           // 502
                    break;

                // Closing from the window frame takes the same path as the close button, so the
                // saved event is posted as well.
                case Event.WINDOW_DESTROY :         // 201
                    setVisible( false );
                    return true;

// ＧＵＩイベント
                case Event.GOT_FOCUS :          // 1004
                    break;

                case Event.LOAD_FILE :          // 1002
                    break;

                case Event.LOST_FOCUS :         // 1005
                    break;

                case Event.SAVE_FILE :          // 1003

                    break;

// スクロールバーイベント
                case Event.SCROLL_ABSOLUTE :        // 605
                    break;

                case Event.SCROLL_LINE_DOWN :       // 602
                    break;

                case Event.SCROLL_LINE_UP :         // 601
                    break;

                case Event.SCROLL_PAGE_DOWN :       // 604
                    break;

                case Event.SCROLL_PAGE_UP :         // 603
                    break;

                default:
                    break;

            }

// 通常イベント処理に戻す
            return super.handleEvent( event );

        } else {
// 表示されていなかったら無条件リターン
            return true;
        }

// モーダルなダイアログがある場合
    } else {
// モーダルでないと下位であるので、処理をかえさない
    return true;
    }


}

/******************************************************************************
*
*　 ActionButton がおされたか判断
*
******************************************************************************/

public boolean action( Event event , Object arg ){
    // Returning true marks the event handled. Any target other than CloseButton yields false, so
    // the event can propagate further.
    boolean stat;
    Object  target;
// Actionの場合，引数はクリックされたオブジェクトです．
//
    stat = false;

// イベントが発生したコンポーネントを取りだす
    target = event.target;

// 閉じるボタンが押されたか
    if( target == CloseButton){
        setVisible( false );
        stat = true;
    }

    return stat;
}

// validate
public void	validate(){
// 無限に validate が走るのを回避するためのフラグ
    if( bNestValidate == false ){
// 自分自身の幅、高さの最小値設定をオーバーしていたら補正する
        if( getSize().width < iMinimumX && getSize().height < iMinimumY ){
            // The flag is set around setSize because resizing can run validate again, and a nested
            // call must skip this check. Example: at 300 by 200 both sides are below 400 by 350,
            // so the dialog becomes 400 by 350.
            bNestValidate = true;
            setSize( iMinimumX , iMinimumY );
            bNestValidate = false;
        } else if( getSize().width < iMinimumX ){
             // Only the width is short: 300 by 500 becomes 400 by 500, keeping the height.
             bNestValidate = true;
           setSize( iMinimumX , getSize().height );
             bNestValidate = false;
        } else if( getSize().height < iMinimumY ){
            // Only the height is short: 500 by 200 becomes 500 by 350, keeping the width.
            bNestValidate = true;
            setSize( getSize().width , iMinimumY );
            bNestValidate = false;
        }
    }

// ComponentのvalidateをCallする
    super.validate();

}

// update 部品を配置し、データラベルの装飾線を描画する
public void	update( Graphics g ){

// ウインドウ内の標準画像イメージと同サイズのイメージとして描画イメージを確保する
  offImg = createImage(getSize().width, getSize().height);

// 高速描画用コンテキストを取得取得する
  offG = offImg.getGraphics();

// 領域を塗りつぶす ( 背景色にする )
  offG.setColor(Def.DefFont.BackGround);
  // A new off-screen image the size of the whole dialog is created on each call and cleared to the
  // background colour. Frames are drawn into it while components are positioned, and it is copied
  // to the screen at the end.
  offG.fillRect( 0 , 0 , getSize().width , getSize().height);

// insets取得 top left bottom right
  Insets	insets;

  // The off-screen image is drawn at (insets.left, insets.top), while component bounds are in
  // window coordinates. Each frame line therefore subtracts the insets so it lands just outside
  // its label.
  insets =  getInsets();

// 基本高さ設定
  int	y_step;

  // Vertical gap in pixels between rows.
  y_step = 5;

// x座標
  int x_start;
  int	x_item;

// ｙ座標
  int	y_start;
  int	y_item;

// 幅
  int	w_item;
  int	stdw_item;

// 高さ
  int	h_item;
  int	stdh_item;

  int	w_label;

  // Left margin 30, top of the preview area 30, heading label width 100.
  x_start = 30;
  y_start = 30;
  w_label = 100;

// 基準高さ設定　タテ方向
  stdh_item = 12 + 4;
// 基準幅設定　ヨコ方向
  stdw_item = w_label;
// オブジェクトの幅、高さ格納変数
  h_item = 0;
  w_item = 0;
// ウインドウ左上の位置ｘ、ｙ
  x_item = 0;
  y_item = 0;

// １行目
  h_item  = 12 + 8;
  // The close button is 150 pixels from the right edge and 40 above the bottom. For a 400 by 400
  // dialog with h_item 20, its bounds are (250, 340, 110, 20).
  x_item = getSize().width - 150;
  y_item = getSize().height - h_item - 40;
  w_item = 110;

  CloseButton.setBounds( x_item , y_item , w_item , h_item );

// 2行目
// 左項目 項目名ラベル
    h_item  = stdh_item;
        x_item = x_start;
        w_item = stdw_item;
        // Rows are placed bottom-up: each row's y is the previous y minus the gap and its own
        // height. With the button at 340, the status row lands at 340 - 5 - 16 = 319.
        y_item = y_item - y_step - h_item;
    LaStatus.setBounds( x_item , y_item , w_item , h_item );
// 右項目 データラベル
    x_item = x_start + 30 + stdw_item ;
    // A value label's width is the window width minus 190. At 400 wide it starts at 30 + 30 + 100
    // = 160 and is 210 wide, ending at 370.
    w_item = getSize().width - w_label - 90;
    LaStatusParam.setBounds( x_item , y_item , w_item , h_item );
// 装飾線セット
    offG.setColor( Def.DefFont.DarkLine );
    // Dark lines on the top and left and light lines on the right and bottom form a one-pixel
    // sunken frame just outside the value label.
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item - 1 - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item - 1 - insets.left,
        y_item + h_item - insets.top
    );
    offG.setColor( Def.DefFont.LightLine );
    offG.drawLine(
        x_item + w_item - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item + h_item - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );

// 3行目
// 基準幅設定
    stdw_item = w_label - 10;
// 左項目 項目名ラベル
    h_item  = stdh_item;
        // The width and height rows are indented by 10 with 90-wide headings. Their values start
        // at 30 + 40 + 90 = 160, in line with the other rows.
        x_item = x_start + 10;
        w_item = stdw_item;
        // In the 400 by 400 example this row sits at 319 - 5 - 16 = 298, and the width row below
        // it at 277.
        y_item = y_item - y_step - h_item;
    LaOrgHeight.setBounds( x_item , y_item , w_item , h_item );
// 右項目 データラベル
    x_item = x_start + 40 + stdw_item;
    w_item = getSize().width - w_label - 90;
    LaOrgHeightParam.setBounds( x_item , y_item , w_item , h_item );
// 装飾線セット
    offG.setColor( Def.DefFont.DarkLine );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item - 1 - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item - 1 - insets.left,
        y_item + h_item - insets.top
    );
    offG.setColor( Def.DefFont.LightLine );
    offG.drawLine(
        x_item + w_item - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item + h_item - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );

// 4行目
// 左項目 項目名ラベル
    h_item  = stdh_item;
        x_item = x_start + 10;
        w_item = stdw_item;
        y_item = y_item - y_step - h_item;
    LaOrgWidth.setBounds( x_item , y_item , w_item , h_item );
// 右項目 データラベル
    x_item = x_start + 40 + stdw_item;
    w_item = getSize().width - w_label - 90;
    LaOrgWidthParam.setBounds( x_item , y_item , w_item , h_item );
// 装飾線セット
    offG.setColor( Def.DefFont.DarkLine );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item - 1 - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item - 1 - insets.left,
        y_item + h_item - insets.top
    );
    offG.setColor( Def.DefFont.LightLine );
    offG.drawLine(
        x_item + w_item - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item + h_item - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );

// 5行目
// 基準幅設定
    stdw_item = w_label;
// 左項目 項目名ラベル
    h_item  = stdh_item;
        x_item = x_start;
        w_item = stdw_item + 30;
        y_item = y_item - y_step - h_item;
    // The size row holds a 130-wide heading only, with no value label or frame; the width and
    // height rows beneath it carry the figures.
    LaSize.setBounds( x_item , y_item , w_item , h_item );

// 6行目
// 基準幅設定
    stdw_item = w_label;
// 左項目 項目名ラベル
    h_item  = stdh_item;
        x_item = x_start;
        w_item = stdw_item;
        y_item = y_item - y_step - h_item;
    // From here the heading width is back to 100, and values again start at 160.
    LaLayouted.setBounds( x_item , y_item , w_item , h_item );
// 右項目 データラベル
    x_item = x_start + 30 + stdw_item;
    w_item = getSize().width - w_label - 90;
    LaLayoutedParam.setBounds( x_item , y_item , w_item , h_item );
// 装飾線セット
    offG.setColor( Def.DefFont.DarkLine );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item - 1 - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item - 1 - insets.left,
        y_item + h_item - insets.top
    );
    offG.setColor( Def.DefFont.LightLine );
    offG.drawLine(
        x_item + w_item - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item + h_item - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );

// 7行目
// 左項目 項目名ラベル
    h_item  = stdh_item;
        x_item = x_start;
        w_item = stdw_item;
        y_item = y_item - y_step - h_item;
    // Rows from here up (data type, data size, creation date, last user, last date, owner,
    // document) all use the standard heading-and-value pattern.
    LaDataType.setBounds( x_item , y_item , w_item , h_item );
// 右項目 データラベル
    x_item = x_start + 30 + stdw_item;
    w_item = getSize().width - w_label - 90;
    LaDataTypeParam.setBounds( x_item , y_item , w_item , h_item );
// 装飾線セット
    offG.setColor( Def.DefFont.DarkLine );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item - 1 - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item - 1 - insets.left,
        y_item + h_item - insets.top
    );
    offG.setColor( Def.DefFont.LightLine );
    offG.drawLine(
        x_item + w_item - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item + h_item - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );

// 8行目
// 左項目 項目名ラベル
    h_item  = stdh_item;
        x_item = x_start;
        w_item = stdw_item;
        y_item = y_item - y_step - h_item;
    LaDataSize.setBounds( x_item , y_item , w_item , h_item );
// 右項目 データラベル
    x_item = x_start + 30 + stdw_item;
    w_item = getSize().width - w_label - 90;
    LaDataSizeParam.setBounds( x_item , y_item , w_item , h_item );
// 装飾線セット
    offG.setColor( Def.DefFont.DarkLine );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item - 1 - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item - 1 - insets.left,
        y_item + h_item - insets.top
    );
    offG.setColor( Def.DefFont.LightLine );
    offG.drawLine(
        x_item + w_item - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item + h_item - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );

// 9行目
// 基準幅設定
    stdw_item = w_label;
// 左項目 項目名ラベル
    h_item  = stdh_item;
        x_item = x_start;
        w_item = stdw_item;
        y_item = y_item - y_step - h_item;
    // In the 400 by 400 example the creation date row is at y 172, eight rows above the status
    // row.
    LaDate.setBounds( x_item , y_item , w_item , h_item );
// 右項目 データラベル
    x_item = x_start + 30 + stdw_item;
    w_item = getSize().width - w_label - 90;
    LaDateParam.setBounds( x_item , y_item , w_item , h_item );
// 装飾線セット
    offG.setColor( Def.DefFont.DarkLine );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item - 1 - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item - 1 - insets.left,
        y_item + h_item - insets.top
    );
    offG.setColor( Def.DefFont.LightLine );
    offG.drawLine(
        x_item + w_item - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item + h_item - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );

// 10行目
// 基準幅設定
    stdw_item = w_label;
// 左項目 項目名ラベル
    h_item  = stdh_item;
        x_item = x_start;
        w_item = stdw_item;
        y_item = y_item - y_step - h_item;
    LaLastUser.setBounds( x_item , y_item , w_item , h_item );
// 右項目 データラベル
    x_item = x_start + 30 + stdw_item;
    w_item = getSize().width - w_label - 90;
    LaLastUserName.setBounds( x_item , y_item , w_item , h_item );
// 装飾線セット
    offG.setColor( Def.DefFont.DarkLine );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item - 1 - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item - 1 - insets.left,
        y_item + h_item - insets.top
    );
    offG.setColor( Def.DefFont.LightLine );
    offG.drawLine(
        x_item + w_item - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item + h_item - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );

// 11行目
// 左項目 項目名ラベル
    h_item  = stdh_item;
        x_item = x_start;
        w_item = stdw_item;
        y_item = y_item - y_step - h_item;
    // The last-use date row is placed above the last-user row, so on screen it appears first.
    LaLastDate.setBounds( x_item , y_item , w_item , h_item );
// 右項目 データラベル
    x_item = x_start + 30 + stdw_item;
    w_item = getSize().width - w_label - 90;
    LaLastDateParam.setBounds( x_item , y_item , w_item , h_item );
// 装飾線セット
    offG.setColor( Def.DefFont.DarkLine );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item - 1 - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item - 1 - insets.left,
        y_item + h_item - insets.top
    );
    offG.setColor( Def.DefFont.LightLine );
    offG.drawLine(
        x_item + w_item - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item + h_item - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );

// 12行目
// 左項目 項目名ラベル
    h_item  = stdh_item;
        x_item = x_start;
        w_item = stdw_item;
        y_item = y_item - y_step - h_item;
    LaOwner.setBounds( x_item , y_item , w_item , h_item );
// 右項目 データラベル
    x_item = x_start + 30 + stdw_item;
    w_item = getSize().width - w_label - 90;
    LaOwnerName.setBounds( x_item , y_item , w_item , h_item );
// 装飾線セット
    offG.setColor( Def.DefFont.DarkLine );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item - 1 - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item - 1 - insets.left,
        y_item + h_item - insets.top
    );
    offG.setColor( Def.DefFont.LightLine );
    offG.drawLine(
        x_item + w_item - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item + h_item - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );

// 13行目
// 左項目 項目名ラベル
    h_item  = stdh_item;
        x_item = x_start;
        w_item = stdw_item;
        y_item = y_item - y_step - h_item;
    // The document row is the topmost. Its y becomes the bottom limit of the preview area: 88 in
    // the 400 by 400 example.
    LaDocument.setBounds( x_item , y_item , w_item , h_item );
// 右項目 データラベル
    x_item = x_start + 30 + stdw_item;
    w_item = getSize().width - w_label - 90;
    LaDocumentName.setBounds( x_item , y_item , w_item , h_item );
// 装飾線セット
    offG.setColor( Def.DefFont.DarkLine );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item - 1 - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item - 1 - insets.top,
        x_item - 1 - insets.left,
        y_item + h_item - insets.top
    );
    offG.setColor( Def.DefFont.LightLine );
    offG.drawLine(
        x_item + w_item - insets.left,
        y_item - 1 - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );
    offG.drawLine(
        x_item - 1 - insets.left,
        y_item + h_item - insets.top,
        x_item + w_item - insets.left,
        y_item + h_item - insets.top
    );

// 14行目 プレビュー
    int	list_under;
// リスト終点を覚えておく
    list_under = y_item;

// 座標変数を先頭に設定
    y_item = y_start;
    // The preview fills from y_start down to one gap above the top row. For 400 by 400 that is 88
    // - 30 - 5 = 53 pixels high.
    h_item  = list_under - y_item - y_step;

// With no image the canvas keeps its previous bounds; readDocDetail hides it in that case.
if( imgPreview != null ){

    x_item = x_start + 10;
    // The preview is indented 10 and keeps a 30 margin on the right: for 400 wide, x is 40 and the
    // width is 330.
    w_item = getSize().width - x_item - 30;

// 元サイズの縦横比を保って領域に収める
        if( fOrgHeight != 0.0f && fOrgWidth != 0.0f ){

            float h_rate , w_rate;
            float rate;

            h_rate = h_item/fOrgHeight;
            w_rate = w_item/fOrgWidth;

            // The smaller rate wins so both sides fit. For a 210 by 297 original in a 330 by 53
            // area, the rates are 1.571 (width) and 0.178 (height). The height rate is chosen,
            // giving 37 by 53.
            rate = ( h_rate > w_rate )? w_rate : h_rate;

            // The int casts truncate, so a scaled side can be up to one pixel short: 210 × 0.1785
            // = 37.48 becomes 37.
            h_item = (int)( fOrgHeight * rate );
            w_item = (int)( fOrgWidth  * rate );

        }

// イメージキャンバスのサイズを変更する
    PreviewCanvas.setBounds( x_item , y_item , w_item , h_item );


 }


// 描画終了終り
    g.drawImage(offImg, 0 + insets.left, 0 + insets.top, this);

}

// paint
public void	paint( Graphics g ){
    // paint and update share one path, so every repaint rebuilds the off-screen image and
    // repositions every component.
    update( g );
}

/******************************************************************************
*
*　引数は　int  DocID
*
*　返り値は　成功時：　true
*            失敗時：　false
*
*　ドキュメントＩＤをもとにＣＧＩ送信してデータを読み込む
*
******************************************************************************/

// CGIからドキュメント詳細を取得する
private synchronized boolean readDocDetail(int iDocID){
    // Returns true after a reply is parsed, or false if it contains wErrMessage. The reply is a
    // string of name=value pairs joined by '&'; a name may end in digits, which are split off as a
    // number.
    CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint() , Def );
    String  sGet = new String();
    String  sSet;

// モジュールＵＲＬのセット
    sSet = "DocID=" + iDocID ;
    // The query is appended to the CGI URL: DocID 42 sends Def.sDocInfoRead + "?DocID=42".
    sGet = cgi.sendCGIStr( Def.sDocInfoRead + "?" + sSet , null );

// セットされた各項目の値を取り出す
    int     str_index = 0;
    int     str_length = sGet.length();

// メンバ変数関係初期化
    iErrStatus      = 0;    // ErrStatus
    sErrMessage     = ""      ;// wErrMessage
    sDataType       = ""  ;   // wDataType
    sImageURL       = ""  ;   // wImageURL
    fOrgWidth       = 0.0f; // OrgWidth
    fOrgHeight      = 0.0f; // OrgHeight
    sStatusString   = ""  ;   // wStatusString
    sDocumentName   = ""  ;   // wDocName
    sOwnerName      = ""  ;   // wOwnerName
    sDateParam      = ""  ;   // DocDate+DocTime
    sDataSizeParam  = ""  ;   // wDocSize
    iLayoutedParam  = 0      ;// DocLayouted
    sStatus         = ""  ;   // wDocStatus

    iDate           = 100000000   ;   // DocDate
    iTime           = 1000000       ;   // DocTime
    sUserName       = ""          ;   // wUserName
    iLastDate       = 100000000   ;   // UsedDate
    iLastTime       = 1000000       ;   // UsedTime

    boolean bNoError;

    bNoError = true;

    boolean bNo;

    bNo = false;

    // A one-element char array lets new String(cTmp) build a one-character string for each append.
    char[] cTmp = new char[1];
    // nvalue reports a parse failure through noError() instead of throwing. A bad number prints a
    // message and leaves its field at the reset value.
    NumberValue	nvalue    = new NumberValue();

    boolean  bUnicode;
    bUnicode = false;

    // No code in this method sets bNoError to false. The loop ends when the reply is used up, or
    // earlier through the wErrMessage return.
    while( str_index < str_length && bNoError ){

// String値保持用変数定義
        StringBuffer    sbValueTmp;
        StringBuffer    sbNameTmp;
        StringBuffer    sbNoTmp;
        String          sValue;
        String          sName;
        String          sNo;

        sbValueTmp = new StringBuffer();
        sbNameTmp = new StringBuffer();
        sbNoTmp = new StringBuffer();

        sValue = new String();
        sName = new String();
        sNo = new String();

        // Each pass parses one pair starting at str_index and leaves str_index just past its '&'.
        cTmp[0] = sGet.charAt( str_index );

// ＵＴＦ８ＵＲＬかどうか
        if( cTmp[0] == 'w' || cTmp[0] == 'W' ){
            bUnicode = true;
        } else {
            bUnicode = false;
        }

// １文字目は項目名確定文字以外
        while( cTmp[0] != '=' && str_index < str_length &&
                   ( cTmp[0]  < '0' || cTmp[ 0 ] > '9') ){

            sbNameTmp.append( new String( cTmp ) );
// 次に文字をセット
            str_index++;
            if(  str_index < str_length ){
                cTmp[0] = sGet.charAt( str_index );
            }
        }

// 続く上位数字取得
        while( str_index < str_length && ( cTmp[0] >= '0' &&
                                            cTmp[0] <= '9' ) ){
            bNo = true;
            sbNoTmp.append(new String( cTmp ) );
// 次に文字をセット
            str_index++;
            if(  str_index < str_length ){
                cTmp[0] = sGet.charAt( str_index );
            }
        }

// =セット
        str_index++;

        if(  str_index < str_length ){
            cTmp[0] = sGet.charAt( str_index );
        }

// もし パラメータ で値がないとき
        if( cTmp[0] == '&' ){
            sbNameTmp = new StringBuffer( "" );
        } else {

// 最初の文字はセット可能であるので、次の文字をセットしておく
            while( cTmp[0] != '&' && str_index < str_length ){

                sbValueTmp.append( new String( cTmp ) );
// 次に文字をセット
                str_index++;
                if(  str_index < str_length ){
                    cTmp[0] = sGet.charAt( str_index );
                }
            }

        }

// 次セット
        if( str_index < str_length ){
            str_index++;
        }

        if( bUnicode == true ){
            sValue = cgi.convUniToString( sbValueTmp.toString() );
        } else {
            sValue = cgi.convPerToString( sbValueTmp.toString() );
        }
        sName = cgi.convPerToString( sbNameTmp.toString() );

        if( bNo == true ){
            sNo = cgi.convPerToString( sbNoTmp.toString() );
            bNo = false;
        } else {
            sNo = "-1";
        }

        // Names are compared exactly and case-sensitively, and names not listed are ignored. A
        // repeated name overwrites the earlier value.
        if( sName.compareTo( "ErrStatus" ) == 0 ) {
            int	ii;
            ii = nvalue.intValue( sValue );
            if( nvalue.noError() )
                iErrStatus = ii;
            else
                System.out.println( "NumberFormatException DocDetailBox ErrorStatus" );
        } else if( sName.compareTo( "wErrMessage" ) == 0 ) {
	    // The parent shows the server's message, and the whole read ends with false. Pairs after
	    // this one are not parsed and the labels keep their old text; show then hides the dialog.
	    sErrMessage = sValue;
            if( tabbox != null ){
    	        tabbox.showMessageBox( sErrMessage , "ドキュメント詳細" );
            } else if( mttabbox != null ){
    	        mttabbox.showMessageBox( sErrMessage , "ドキュメント詳細" );
            } else {
                dropbox.showMessageBox( sErrMessage , "ドキュメント詳細" );
            }
            return false;
        } else if( sName.compareTo( "wDocName" ) == 0 ) {
            sDocumentName = sValue;
        } else if( sName.compareTo( "wOwnerName" ) == 0 ) {
            sOwnerName = sValue;
        } else if( sName.compareTo( "DocDate" ) == 0 ) {
            int	ii;
            ii = nvalue.intValue( sValue );
            if( nvalue.noError() )
                iDate = ii;
            else
                System.out.println( "NumberFormatException DocDetailBox DocDate" );
        } else if( sName.compareTo( "DocTime" ) == 0 ) {
            int	ii;
            ii = nvalue.intValue( sValue );
            if( nvalue.noError() )
                iTime = ii;
            else
                System.out.println( "NumberFormatException DocDetailBox DocTime" );
        } else if( sName.compareTo( "wUserName" ) == 0 ) {
            sUserName = sValue;
        } else if( sName.compareTo( "UsedDate" ) == 0 ) {
            int	ii;
            ii = nvalue.intValue( sValue );
            if( nvalue.noError() )
                iLastDate = ii;
            else
                System.out.println( "NumberFormatException DocDetailBox DocDate" );
        } else if( sName.compareTo( "UsedTime" ) == 0 ) {
            int	ii;
            ii = nvalue.intValue( sValue );
            if( nvalue.noError() )
                iLastTime = ii;
            else
                System.out.println( "NumberFormatException DocDetailBox DocTime" );
        } else if( sName.compareTo( "wDocStatus" ) == 0 ) {
            sStatus = sValue;
        } else if( sName.compareTo( "DocLayouted" ) == 0 ) {
            int	ii;
            ii = nvalue.intValue( sValue );
            if( nvalue.noError() )
                iLayoutedParam = ii;
            else
                System.out.println( "NumberFormatException DocDetailBox DocLayouted" );
        } else if( sName.compareTo( "wDataType" ) == 0 ) {
            sDataType = sValue;
        } else if( sName.compareTo( "wImageURL" ) == 0 ) {
            sImageURL = sValue;
        } else if( sName.compareTo( "OrgWidth" ) == 0 ) {
            float	ff;
            // OrgWidth and OrgHeight are kept as floats; update uses them to keep the preview's
            // aspect ratio.
            ff = nvalue.floatValue( sValue );
            if( nvalue.noError() )
                fOrgWidth = ff;
            else
                System.out.println( "NumberFormatException DocDetailBox OrgWidth" );

        } else if( sName.compareTo( "OrgHeight" ) == 0 ) {
            float	ff;
            ff = nvalue.floatValue( sValue );
            if( nvalue.noError() )
                fOrgHeight = ff;
            else
                System.out.println( "NumberFormatException DocDetailBox OrgHeight" );
        } else if( sName.compareTo( "wStatusString" ) == 0 ) {
            sStatusString = sValue;
        } else if( sName.compareTo( "wDocSize" ) == 0 ) {
            sDataSizeParam = sValue;
        }

    }

    // fconv formats the original width and height, which are shown with a " mm" suffix.
    floatConvert fconv = new floatConvert();

    LaDocumentName.setText( sDocumentName );

    LaOwnerName.setText( sOwnerName );

    LaDataSizeParam.setText( sDataSizeParam );

    LaOrgWidthParam.setText( "" + fconv.toString( fOrgWidth ) + " mm" );

    LaOrgHeightParam.setText( "" + fconv.toString( fOrgHeight ) + " mm" );

    LaStatusParam.setText( sStatusString );

    LaStatusParam.setText( sStatusString );

    LaDataTypeParam.setText( sDataType );

    LaLastUserName.setText( sUserName );
    // Def.CommFunc formats the date and time. When DocDate or DocTime is missing, the reset values
    // are what get formatted.
    LaDateParam.setText( Def.CommFunc.makeDateString( iDate , false , false , false )
                        + " " + Def.CommFunc.makeTimeString( iTime , true , false ) );

    // An iLayoutedParam of 0 shows 無 and blanks the last-use date; any other value shows 有 with
    // UsedDate and UsedTime. The last user name is set either way.
    if( iLayoutedParam == 0 ){
	    LaLayoutedParam.setText( "無" );
	    LaLastDateParam.setText( "" );
    } else {
	    LaLayoutedParam.setText( "有" );
	    LaLastDateParam.setText( Def.CommFunc.makeDateString( iLastDate , false , false ,false )
                            + " " + Def.CommFunc.makeTimeString( iLastTime , true , false ) );
     }

       // With a URL, the preview loads before the dialog appears, so the dialog stays hidden
       // during the wait.
       if( sImageURL.compareTo( "" ) != 0 ){

            PreviewCanvas.setVisible( true );

            // setPreviewImage blocks until the image loads or fails. A failure shows its own
            // message, but the dialog is still made visible next.
            setPreviewImage();

            super.setVisible( true );

        } else {

            // Without a URL the first two parents receive eNonImageMes, which handleEvent turns
            // into showing the dialog once the message box closes. The DropPrintBox call passes
            // no event, so the dialog is shown directly.
            if( tabbox != null ){
	            tabbox.showMessageBox( "プレビューデータはありません" , eNonImageMes, "ドキュメント詳細" );
            } else if( mttabbox != null ){
    	        mttabbox.showMessageBox( "プレビューデータはありません" , eNonImageMes, "ドキュメント詳細" );
            } else {
                dropbox.showMessageBox( "プレビューデータはありません" , "ドキュメント詳細" );
                super.setVisible( true );
            }
    	    // Dropping the previous image makes update leave the canvas bounds alone while the
    	    // canvas is hidden.
    	    imgPreview = null;
            PreviewCanvas.setVisible( false );

       }

    // true is returned whether or not a preview was found.
    return true;

}

/******************************************************************************
*
*　引数は　なし
*
*　返り値は　なし
*
*　sImageURL からプレビューイメージを読み込んでキャンバスに設定
*
******************************************************************************/

public void setPreviewImage(){
    // Loads sImageURL through the default Toolkit and waits on a MediaTracker, with the parent's
    // wait cursor shown meanwhile. On failure imgPreview ends up null and the parent shows a
    // message.
    Toolkit tool;
    URL urlPreview;

// ＧＵＩメッセージを制御する
    setDlgCursor();

    tool = Toolkit.getDefaultToolkit();
    try {

        // A malformed URL jumps to the MalformedURLException handler, which sets imgPreview to
        // null; the canvas update after the try still runs.
        urlPreview = new URL( sImageURL );
        imgPreview = tool.getImage( urlPreview );

// メディアトラッカー
        mt = new MediaTracker(this);
// 読み込みが終わるのまで待つ
        mt.addImage( imgPreview , 0 );
        // checkAll(true) starts the load. It counts errored or aborted images as done, so a failed
        // load also ends the loop; the error is checked after it.
        while (!mt.checkAll(true)) {
            try {
// イメージロードを待つ
                mt.waitForAll();
            } catch (InterruptedException ie) {
                // An interrupt gives up on the load: the canvas is cleared and the method returns
                // at once, before resetDlgCursor at the end.
                System.out.println("Image InterruptedException: " + ie);
                imgPreview = null;
                PreviewCanvas.setImage( imgPreview );
                if( tabbox != null ){
                    tabbox.showMessageBox( "プレビューデータを取得できませんでした" ,"ドキュメント詳細" );
                } else if( mttabbox != null ){
                    mttabbox.showMessageBox( "プレビューデータを取得できませんでした" ,"ドキュメント詳細" );
                } else {
                    dropbox.showMessageBox( "プレビューデータを取得できませんでした" ,"ドキュメント詳細" );
                }
                return;
            }
            try{
                // Waits iWaitTime, 1000 ms, before the tracker is checked again.
                Thread.sleep(iWaitTime);
            } catch(InterruptedException ie){
                // Same early exit as an interrupted wait: the canvas is cleared, the message is
                // shown, and the cursor reset at the end is skipped.
                System.out.println("Image sleep InterruptedException: " + ie);
                imgPreview = null;
                PreviewCanvas.setImage( imgPreview );
                if( tabbox != null ){
                    tabbox.showMessageBox( "プレビューデータを取得できませんでした" ,"ドキュメント詳細" );
                } else if( mttabbox != null ){
                    mttabbox.showMessageBox( "プレビューデータを取得できませんでした" ,"ドキュメント詳細" );
                } else {
                    dropbox.showMessageBox( "プレビューデータを取得できませんでした" ,"ドキュメント詳細" );
                }
                return;
            }
        }
        // A failed download also ends the wait loop, so the error is detected here and imgPreview
        // is set to null before reaching the canvas.
        if( mt.isErrorAny() ){
            System.out.println("Image load error: " + sImageURL);
            imgPreview = null;
            if( tabbox != null ){
                tabbox.showMessageBox( "プレビューデータを取得できませんでした" ,"ドキュメント詳細" );
            } else if( mttabbox != null ){
                mttabbox.showMessageBox( "プレビューデータを取得できませんでした" ,"ドキュメント詳細" );
            } else {
                dropbox.showMessageBox( "プレビューデータを取得できませんでした" ,"ドキュメント詳細" );
            }
        }
    } catch( MalformedURLException me){
        System.out.println("Border Image MalformedURLException: " + me);
        if( tabbox != null ){
            tabbox.showMessageBox( "プレビューデータを取得できませんでした" ,"ドキュメント詳細" );
        } else if( mttabbox != null ){
            mttabbox.showMessageBox( "プレビューデータを取得できませんでした" ,"ドキュメント詳細" );
        } else {
            dropbox.showMessageBox( "プレビューデータを取得できませんでした" ,"ドキュメント詳細" );
        }
        imgPreview = null;
    }

    // Each path that reaches this line passes its result to the canvas: the loaded image, or null
    // after a load error or bad URL.
    PreviewCanvas.setImage( imgPreview );

// ＧＵＩメッセージの制御をリセット
    resetDlgCursor();

}

/******************************************************************************

*　引数は　なし
*
*　返り値は　なし
*
*　処理待ちカーソルを設定
*
******************************************************************************/

public void setDlgCursor(){
// 親フレームの wait cursor を setさせる
    if( tabbox != null ){
        // Only TabBox and MTTabBox parents get a wait cursor; with a DropPrintBox parent nothing
        // changes.
        tabbox.setWaitCursor();
    } else if( mttabbox != null ){
        mttabbox.setWaitCursor();
    }
}

/******************************************************************************

*　引数は　なし
*
*　返り値は　なし
*
*　処理待ちカーソルをもとに戻す
*
******************************************************************************/

public void resetDlgCursor(){
// 親フレームの default cursor を setさせる
    if( tabbox != null ){
        // Mirrors setDlgCursor: a DropPrintBox parent has no cursor to restore. Called both after
        // a preview load and on every hide.
        tabbox.setDefaultCursor();
    } else if( mttabbox != null ){
        mttabbox.setDefaultCursor();
    }
}

}
