/*
 * Displays and controls a remote OPI service from an AWT panel, talking to it through CgiComm
 * requests whose replies are name=value pairs joined by '&'. Showing the panel reads the status
 * once and starts a PollingThread built with ePollEvent; handleEvent re-reads the status whenever
 * that event arrives. The start and stop buttons, and a confirmed file delete, each send one
 * request, pass the reply to readErrorStatus, then call readOPIStatus, which refills the labels
 * and enables or disables controls according to the returned Status. Every status read outside
 * setVisible is wrapped in the bSynchronized flag. validate must build the offscreen Graphics
 * before update or paint runs, because update draws into it and also places every component except
 * the format choice, which setVisible places.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class MTOPIManagerPanel extends Panel {
  /** ポーリング用イベント
   */
  final Event	ePollEvent = new Event(this, Event.ACTION_EVENT, this);
  /** ポーリングを行う間隔 msec単位
   */
  final int 	iPollingInterval = 30000;
  
  /**
   * Replaced by a new thread on every setVisible(true). Hiding the panel, and any reply carrying
   * wErrMessage, only pass false to its setWaitMode.
   */
  PollingThread	pThread;	/** ポーリングスレッド */

  /** ファイル消去確認ダイアログ用イベント
   */
  final Event	eFileDelDlg = new Event(this, Event.ACTION_EVENT, this);
  /** キャッシュ消去確認ダイアログ用イベント
   */
  final Event	eCacheDelDlg = new Event(this, Event.ACTION_EVENT, this);
  
  /**
   * Source of the image format list that InitOpiPanel loads into the choice; the constructor takes
   * it from the parent's efreet object.
   */
  InitialClass	EfreetInit;
  
  /** パネルのＸサイズ */
  int 		iSizeX;
  /** パネルのＹサイズ */
  int		iSizeY;
  /** 定義クラス */
  DefineClass	Def;
  /** MTTabBoxのインスタンス */
  MTTabBox	mttabbox;
  /** エラーステータス */
  int		iErrStatus;
  /** エラーメッセージ */ 
  String	sErrMessage;
  /** 画像サイズ */ 
  int		iImageSize=500;
  /** カラーキャッシュモード */
  int		iColorCache=0;
  /** 動作状況 
      0=stop , 1=execute
  */
  int		iStatus = 0;
  /** ステータス同期を行っているかどうか */
  boolean	bSynchronized;
  /** ボタンから起動されたかどうか */
  boolean	bShowFromButton;

  /** オフスクリーングラフィック */
  private Image offImg = null;
  /** オフスクリーングラフィックのコンテキスト */ 
  private Graphics offG;  
  /**
   * Synthetic ACTION_EVENT aimed at ImageSize. handleEvent builds it when a mouse move commits a
   * typed size, and each showing clears it.
   */
  Event		eActionEditBox = null;
  /**
   * True after a key press in ImageSize, until a key press elsewhere or a committing mouse move
   * clears it.
   */
  boolean	changeText = false;
  
  /***************************************************
   * コンポーネント定義
   ***************************************************/
  Label		LaOPIService;
  ColorLabel	OPIService;
  Button	StartButton;
  Button	StopButton;
  Label		LaOPIFile;
  ColorLabel	OPIFile;
  Label		LaUsedDisk;
  ColorLabel	UsedDisk;
  Label		LaFreeDisk;
  ColorLabel	FreeDisk;
  Label		LaImage;
  Label		LaImageFormat;
  Choice	ImageFormat;
  Label		LaImageSize;
  TextField	ImageSize;
  Label		LaImageSizeUnit;
  Button	FileDeleteButton;
  /***************************************************
   * コンストラクター
   ***************************************************/
  /** 
   * @param parent  MTTabBoxのインスタンス
   * @param x　　コンストラクターのＸサイズ
   * @param y　　コンストラクターのＹサイズ
   * @param def　DefineClassのインスタンス
   */
  public MTOPIManagerPanel(MTTabBox parent, int x, int y, DefineClass def){
    // The parent's efreet object must already hold EfreetInit, because the format list is read
    // from it at the end of this constructor.
    EfreetInit = parent.efreet.EfreetInit;

    Def = def;
    mttabbox = parent;
    iErrStatus = 0;	
    sErrMessage = "";
    
    iSizeX = x;
    iSizeY = y;
    iImageSize = 500;
    bSynchronized = false;
    bShowFromButton = true;
    
    // With a null layout nothing is positioned here; update sets the bounds of all components
    // except ImageFormat, which setVisible(true) places.
    setLayout(null);
    
    setSize(iSizeX, iSizeY);
    
    String sFontName = Def.DefFont.sFontName;
    setFont(new Font(sFontName, 0, 12));
    setBackground(Def.DefFont.BackGround);
    setForeground(Def.DefFont.ForeGround);
    /***************************************************
     * コンポーネントの生成と配置を行う
     ***************************************************/
    /* OPIService　ラベル項目名 */
    LaOPIService = new Label("OPI\u30b5\u30fc\u30d3\u30b9");
    add(LaOPIService);
    /* OPIService　ラベル */
    OPIService = new ColorLabel("");
    OPIService.setBackground(Def.DefFont.BackGround);
    OPIService.setForeground(Def.DefFont.ForeGround);
	OPIService.setLightFrameColor(Def.DefFont.LightLine);	
	OPIService.setDarkFrameColor(Def.DefFont.DarkLine);	
    add(OPIService);
    /* 停止 */
    StopButton = new Button("\u505c\u6b62");
    add(StopButton);
    StopButton.setBackground(Def.DefFont.BuBack);
    StopButton.setForeground(Def.DefFont.BuFore);
    /* 開始 */
    StartButton = new Button("\u958b\u59cb");
    add(StartButton);
    StartButton.setBackground(Def.DefFont.BuBack);
    StartButton.setForeground(Def.DefFont.BuFore);
    /* OPIFile　ラベル項目名 */
    LaOPIFile = new Label("OPI\u767b\u9332");
    add(LaOPIFile);
    /* OPIFile　ラベル */
    OPIFile = new ColorLabel("\u30d5\u30a1\u30a4\u30eb");
    OPIFile.setDefaultFrame(Def.DefFont);
    add(OPIFile);
    /* 使用ディスク　ラベル項目名 */
    LaUsedDisk = new Label("\u4f7f\u7528\u30c7\u30a3\u30b9\u30af");
    add(LaUsedDisk);
    /* 使用ディスク　ラベル */
    UsedDisk = new ColorLabel(" M byte");
    UsedDisk.setDefaultFrame(Def.DefFont);
    add(UsedDisk);
    /* 空ディスク　ラベル項目名 */
    LaFreeDisk = new Label("\u7a7a\u30c7\u30a3\u30b9\u30af");
    add(LaFreeDisk);
    /* 空ディスク　ラベル */
    FreeDisk = new ColorLabel(" M byte");
    FreeDisk.setBackground(Def.DefFont.BackGround);
    FreeDisk.setForeground(Def.DefFont.ForeGround);
	FreeDisk.setLightFrameColor(Def.DefFont.LightLine);	
	FreeDisk.setDarkFrameColor(Def.DefFont.DarkLine);	
    add(FreeDisk);
    /* 出力画像　ラベル */
    LaImage = new Label("\u51fa\u529b\u30a4\u30e1\u30fc\u30b8");
    add(LaImage);    
    /* フォーマット */
    LaImageFormat = new Label("\u30d5\u30a9\u30fc\u30de\u30c3\u30c8");
    add(LaImageFormat);
    /* フォーマット選択 */
    ImageFormat = new Choice();
    add(ImageFormat);
    ImageFormat.setBackground(Def.DefFont.ChBack);
    ImageFormat.setForeground(Def.DefFont.ChFore);
    /* 縮小サイズ */
    LaImageSize = new Label("\u7e2e\u5c0f\u30b5\u30a4\u30ba");
    add(LaImageSize);
    /* 縮小サイズ表示 */
    ImageSize = new TextField("");
    add(ImageSize);
    LaImageSizeUnit = new Label("pixel");
    add(LaImageSizeUnit);
    ImageSize.setBackground(Def.DefFont.ChBack);
    ImageSize.setForeground(Def.DefFont.BuFore);
    /* OPIFileDelete　登録ファイル消去ボタン */
    FileDeleteButton = new Button("OPI\u767b\u9332\u30d5\u30a1\u30a4\u30eb\u6d88\u53bb");
    add(FileDeleteButton);
    FileDeleteButton.setBackground(Def.DefFont.BuBack);
    FileDeleteButton.setForeground(Def.DefFont.BuFore);

    /* 設定を読み込んで選択する */
    mttabbox.setStatusStr("OPI\u8a2d\u5b9a\u306e\u6e96\u5099\u4e2d\u3067\u3059\u3002");
    // The status bar message is shown only while the format choice is filled, then cleared.
    InitOpiPanel();
    mttabbox.setStatusStr("");

  }
  /***************************************************
   * setVisible表示設定
   ***************************************************/
  /** 
   * <pre>
   * コンポーネントの表示非表示の設定を行う。
   * trueの場合ポーリングを開始し、コンポーネントの表示位置を設定する。
   * falseの場合オフスクリーングラフィックを解放し、
   * 親クラスの同名関数をコールする。
   * </pre>
   * @param b  true-表示 false-非表示
   */
  public void setVisible(boolean b){
    int	x_begin;
    int	x_item;
    int	y_item;
    int	w_item;
    int	h_item;
    int	y_step;
    
    if(b){
      // Clearing these flags on each show means a read flag or a pending edit left over from an
      // earlier showing can neither block the first status read nor fire a stale commit.
      bSynchronized = false;
      eActionEditBox = null;
      changeText = false;
      /* パネルが表示状態の場合ポーリングをスタートする */
      readOPIStatus();
      // The thread is given ePollEvent and the 30000 ms interval. Hiding never drops the
      // reference, so the next show overwrites it with a fresh thread.
      pThread = new PollingThread(ePollEvent , iPollingInterval);
      pThread.start();
      super.setVisible(true);
      /***************************************************
       * コンポーネントの位置を設定する
       ***************************************************/
      x_begin = 15;
      x_item = x_begin;
      y_item = 60;
      
      w_item = 80;
      h_item = 21;
      y_step = 10;
      /* OPIService　行 */
      y_item += h_item + y_step;
      /* OPIFile　行 */
      y_item += h_item + y_step;
      /* 出力画像　行 */
      y_item += h_item + y_step * 3;
      x_item = x_begin;
      /* ラベル */
      x_item += w_item + 10;
      /* フォーマット */
      x_item += w_item + 5;
      /* フォーマット選択 */
      w_item = 70;
      // The y steps retrace the rows in update: 60, then +31 twice, then +51, giving 173. x moves
      // 15, +90, +85 to 190, so the choice sits at (190, 173, 70, 21).
      ImageFormat.setBounds(x_item, y_item, w_item, h_item);

    }else{
      // Releases the offscreen pixels; validate builds a fresh image the next time it runs.
      if ( offImg != null )
      	offImg.flush();
      if(pThread != null)
	pThread.setWaitMode(false);
      super.setVisible(false);
    }
  }

  /***************************************************
   * イベントハンドリング
   ***************************************************/
  /** 
   * <pre>
   * モードレスダイアログボックスを表示していない場合のみ、親クラスのイベントハンドリングを
   * コールする。モードレスダイアログボックスを表示しているときは何もしない
   * </pre>
   * @param event  イベントの構造体
   */
  public boolean handleEvent(Event event){
    // While checkModalDialog(6) reports a dialog, or the panel is not showing, every event,
    // polling ticks included, is consumed by returning true without any CGI call.
    Object target = event.target;
    CgiComm	cgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
    
    String	sGet = null;

    /* モードレスダイアログボックスを表示していない場合の処理のみ行う */
    if(!mttabbox.checkModalDialog(6)  && isShowing()){
      /* キャッシュ消去 */
      if(event == eCacheDelDlg){
	// The dialog outcome is read from MessageDlg; only the first dialog button runs the delete,
	// and any other choice leaves files and labels untouched.
	if(mttabbox.MessageDlg.isButton1()){
	  
	  /*************************************/
	  /* キャッシュファイルを消去する      */
	  /*************************************/
	  mttabbox.setStatusStr("\u30d5\u30a1\u30a4\u30eb\u306e\u6d88\u53bb\u4e2d\u3067\u3059\u3002\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044\u3002");
	  	
	  // The cache delete request carries no parameters; errors are parsed from the reply before
	  // the labels are refreshed.
	  sGet = cgi.sendCGIStr(Def.sOPICacheDelete , null);
	  readErrorStatus(sGet);
	  /* 設定を読み込み表示する */
	  if(bSynchronized == false){
	    // The flag is raised only around the read, so any other path that checks it during the
	    // read skips its own read instead of starting a second one.
	    bSynchronized = true;
	    readOPIStatus();
	    bSynchronized = false;
	  }
	  mttabbox.setStatusStr("");
	}
      }
      /* 登録画像消去 */
      else if(event == eFileDelDlg){
	// eFileDelDlg is the event that action handed to showMessageBox, so this branch is the second
	// half of the file-delete button.
	if(mttabbox.MessageDlg.isButton1()){
	  
	  /*************************************/
	  /* 登録画像ファイルを消去する        */
	  /*************************************/	
	  mttabbox.setStatusStr("\u30d5\u30a1\u30a4\u30eb\u306e\u6d88\u53bb\u4e2d\u3067\u3059\u3002\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044\u3002");
	  	
	  // Requests deletion of the registered files, then refreshes the counts and disk figures from
	  // a new status read.
	  sGet = cgi.sendCGIStr(Def.sOPIRegFileDelete , null);
	  readErrorStatus(sGet);
	  /* 設定を読み込み表示する */
	  if(bSynchronized == false){
	    bSynchronized = true;
	    readOPIStatus();
	    bSynchronized = false;
	  }
	  mttabbox.setStatusStr("");
	}
      }
      /* OPIの状態を一定間隔で読み込む */
      else if(event == ePollEvent){
	// A polling tick that finds the flag raised is skipped, not queued; the next tick comes a full
	// interval later.
	if(bSynchronized == false){
	  bSynchronized = true;
	  readOPIStatus();
	  bSynchronized = false;
	}
      }
      
      // This step runs after the matches above, for every event, so dialog and poll events also
      // pass through edit tracking and on to super.handleEvent.
      switch(event.id){
      case Event.KEY_PRESS:
	// Only a key press on ImageSize marks a pending edit; a key press on any other component drops
	// it without committing.
	if(target == ImageSize){
	  changeText = true;
	}else
	  changeText = false;
	break;
      }	
      /* 縮小サイズ編集後、マウス移動で入力を確定させる */
      if(changeText == true && event.id == Event.MOUSE_MOVE){
	// Moving the pointer over another component or the panel commits the typed size: the posted
	// ACTION_EVENT reaches action() with ImageSize as its target. changeText is cleared so that
	// one edit commits only once.
	if(target != ImageSize || target == this){	
	  eActionEditBox = new Event(ImageSize, Event.ACTION_EVENT,this);
	  ((Component)eActionEditBox.target).postEvent(eActionEditBox);
	  changeText = false;
	}
      }	
      // Returning the superclass result lets ACTION_EVENTs, including the ones posted above,
      // continue on to action().
      return super.handleEvent(event);
    }else
      return true;
  }
  
  /**
   * <pre>
   * オフスクリーングラフィックのコンテキストを取得する。
   * </pre>
   */
  public void validate(){
    // The previous context is disposed before the image is replaced, so each call rebuilds the
    // buffer at the current panel size. update and paint dereference offG, so this must run before
    // the first paint.
    if(offG != null)
      offG.dispose();
    offImg = createImage(getSize().width, getSize().height);
    offG = offImg.getGraphics();
  }  
  /***************************************************
   * ボタン押されたとき
   ***************************************************/
  public boolean action(Event event , Object arg){
    // Returns true only for the start, stop and file-delete buttons; a size edit, accepted or
    // rejected, and any other target return false.
    Object target = event.target;
    boolean	stat = false;
    CgiComm     cgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
    
    String	sGet = null;
    String  sSet = new String();
    /* 起動 */
    if(target == StartButton){
      stat = true;
      
      mttabbox.setStatusStr("\u30b5\u30fc\u30d3\u30b9\u306e\u958b\u59cb\u4e2d\u3067\u3059\u3002\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044\u3002");
      /* パラメータ付きCgi文字列を作成 */
      if(iColorCache == 1){
	// The chosen format is converted with convUniStringToPer, and the size comes from the last
	// committed iImageSize, so text still being typed is not sent. For example, iImageSize 500 and
	// iColorCache 0 end the string with &ImgSize=500&ColorCacheMode=0.
	sSet = "wImgForm="+cgi.convUniStringToPer(ImageFormat.getSelectedItem())+"&ImgSize="+iImageSize+"&ColorCacheMode="+iColorCache;
      }else{
	sSet = "wImgForm="+cgi.convUniStringToPer(ImageFormat.getSelectedItem())+"&ImgSize="+iImageSize+"&ColorCacheMode="+iColorCache;
      }
      
      // The parameters follow a '?' on the start URL. The value returned by readErrorStatus is not
      // used here; only its side effects on the error fields and the message box remain.
      sGet = cgi.sendCGIStr(Def.sOPIStart+"?"+sSet , null);
      readErrorStatus(sGet);

      /* 設定を読み込み表示する */
      if(bSynchronized == false){
	bSynchronized = true;
	readOPIStatus();
	bSynchronized = false;
      }
      mttabbox.setStatusStr("");
    }
    /* 停止 */
    else if(target == StopButton){
      stat = true;
      
      mttabbox.setStatusStr("\u30b5\u30fc\u30d3\u30b9\u306e\u505c\u6b62\u4e2d\u3067\u3059\u3002\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044\u3002");
      // Stop sends no parameters.
      sGet = cgi.sendCGIStr(Def.sOPIStop , null);
      readErrorStatus(sGet);
      /* 設定を読み込み表示する */
      if(bSynchronized == false){
	bSynchronized = true;
	readOPIStatus();
	bSynchronized = false;
      }
      mttabbox.setStatusStr("");
      
    }
    /* OPI登録ファイル消去ボタン */
    else if(target == FileDeleteButton){
      // Nothing is deleted at this point: the dialog is given eFileDelDlg, and handleEvent runs
      // the delete when that event comes back with the first button chosen.
      stat = true;
      
      /*************************************/
      /* 登録画像ファイルを消去する        */
      /* 本当にいいですか？                */
      /* を選択可能なダイアログ            */
      /* 開き、ＯＫをした場合消去する      */
      /*************************************/
      mttabbox.showMessageBox("OPI\u767b\u9332\u30d5\u30a1\u30a4\u30eb\u3092\u5168\u3066\u6d88\u53bb\u3057\u307e\u3059",
			      "\u306f\u3044" , 
			      "\u3044\u3044\u3048" , 
			      eFileDelDlg , 
			      "OPI\u767b\u9332\u30d5\u30a1\u30a4\u30eb\u524a\u9664");
    }
    
    /* 画像サイズが変更 */
    else if(target == ImageSize){
      // Checks run in order: parse, then lower bound, then upper bound. Each failure shows a
      // message, restores the field from iImageSize and returns before iImageSize changes.
      float sizeValue = 0.0f;
      String sizeText = ImageSize.getText();
      NumberValue nvalue = new NumberValue();
      sizeValue = nvalue.floatValue(sizeText);
      if(nvalue.noError() == false){
	System.out.println("NumberFormatException");
	mttabbox.showMessageBox(
				"\u7121\u52b9\u306a\u5024\u304c\u5165\u529b\u3055\u308c\u307e\u3057\u305f\u3002",
				"\u7ba1\u7406\u30c4\u30fc\u30eb OPI\u8a2d\u5b9a");				
	ImageSize.setText(""+iImageSize);
	return stat;					
      }
      
      // The accepted range is 100 to 2000 inclusive; for example, 99.9 is rejected and 2000.0 is
      // accepted.
      if(100 > sizeValue){
	mttabbox.showMessageBox("\u30b5\u30a4\u30ba\u304c\u6700\u5c0f\u5024(100)\u3092\u4e0b\u56de\u308a\u307e\u3057\u305f",
				"\u7ba1\u7406\u30c4\u30fc\u30eb OPI\u8a2d\u5b9a");				
	ImageSize.setText(""+iImageSize);
	return stat;					
      }
      else if(2000 < sizeValue){
	mttabbox.showMessageBox("\u30b5\u30a4\u30ba\u304c\u6700\u5927\u5024(2000)\u3092\u8d85\u3048\u307e\u3057\u305f",
				"\u7ba1\u7406\u30c4\u30fc\u30eb OPI\u8a2d\u5b9a");			
	ImageSize.setText(""+iImageSize);
	return stat;					
      }
      
      // Fractions are floored, not rounded: 250.7 is stored as 250, and the field is rewritten to
      // show the stored integer.
      double sizeDouble = sizeValue;
      iImageSize = (int)Math.floor(sizeDouble);
      ImageSize.setText(""+iImageSize);					
    }
    return stat;
  }
  
  /***************************************************
   * 描画
   ***************************************************/
  public void update(Graphics g){
    
    /* オフスクリーングラフィックをクリア */    
    offG.setColor(Def.DefFont.BackGround);	
    // All drawing goes to the offscreen image; the screen Graphics is touched only by the final
    // drawImage.
    offG.fillRect(0, 0, getSize().width, getSize().height);    
    
    /***************************************************
     * コンポーネントの位置を設定する
     ***************************************************/
    int	x_begin = 15;
    int	x_item = x_begin;
    int	y_item = 60;
    
    // Rows are 21 px tall with 10 px gaps, so they start at y=60, 91 and 122, and the image row
    // starts at 173 after a triple gap.
    int	w_item = 80;
    int	h_item = 21;
    int	y_step = 10;
    /*     ( x開始位置 , y開始位置 , x幅 , y幅 ) */
    Def.CommFunc.drawDarkLightBox(offG, x_item -  8 ,  y_item - 8,
				  450, 100);
    
    /* OPIService　ラベル項目名 */
    LaOPIService.setBounds(x_item, y_item, w_item, h_item);
    /* OPIService　ラベル */
    x_item += w_item + 5;
    w_item = 120;
    // First row x positions: item label at 15, status label at 15+85=100, then +135 puts the start
    // button at 235 and +105 puts the stop button at 340.
    OPIService.setBounds(x_item, y_item, w_item, h_item);
    /* 開始 */
    x_item += w_item + 15;
    w_item = 100;
    StartButton.setBounds(x_item, y_item, w_item, h_item);
    x_item += w_item + 5;
    StopButton.setBounds(x_item, y_item, w_item, h_item);
    
    y_item += h_item + y_step;
    x_item = x_begin;
    /* OPIFile　ラベル項目名 */
    w_item = 80;
    LaOPIFile.setBounds(x_item, y_item, w_item, h_item);
    /* OPIFile　ラベル */
    x_item += w_item + 5;
    w_item = 120;
    OPIFile.setBounds(x_item, y_item, w_item, h_item);
    /* OPIFileDelete　登録ファイル消去ボタン */
    x_item += w_item + 15;
    w_item = 205;
    // The delete button spans x 235 to 440 on the second row, beneath both the start and stop
    // buttons.
    FileDeleteButton.setBounds(x_item, y_item, w_item, h_item);
    
    y_item += h_item + y_step;
    x_item = x_begin;
    /* 使用ディスク　ラベル項目名 */
    w_item = 80;
    LaUsedDisk.setBounds(x_item, y_item, w_item, h_item);
    /* 使用ディスク　ラベル */
    x_item += w_item + 5;
    w_item = 120;
    UsedDisk.setBounds(x_item, y_item, w_item, h_item);
    /* 空ディスク　ラベル項目名 */
    x_item += w_item + 15;
    w_item = 90;
    // Third row: used-disk value at 100, free-disk label at 235 and its value at 235+95=330.
    LaFreeDisk.setBounds(x_item, y_item, w_item, h_item);
    /* 空ディスク　ラベル */
    x_item += w_item + 5;
    w_item = 110;
    FreeDisk.setBounds(x_item, y_item, w_item, h_item);
    /* 出力画像　ラベル */
    y_item += h_item + y_step*3;
    x_item = x_begin;
    // The second box starts at (7, 163), one y_step above the image row, and is 40 px tall. The
    // first box drawn above is (7, 52, 450, 100).
    Def.CommFunc.drawDarkLightBox(offG, x_item -  8 ,  y_item - y_step,
				  450, 40);
    
    /* ラベル */
    w_item = 80;
    LaImage.setBounds(x_item, y_item, w_item, h_item);
    /* フォーマット */
    x_item += w_item + 10;
    w_item = 70;
    LaImageFormat.setBounds(x_item, y_item, w_item, h_item);
    /* フォーマット選択 */
    x_item += w_item + 5;
    w_item = 70;
    // ImageFormat is not placed here. x skips its 70 px plus 15, leaving 180 to 265 free, and
    // setVisible puts the choice at x=190.
    x_item += w_item + 15;
    /* 縮小サイズ */
    w_item = 80;
    LaImageSize.setBounds(x_item, y_item, w_item, h_item);
    x_item += w_item + 5;
    w_item = 60;    
    // The size field sits at x=350 and is 60 wide; the unit label follows directly at 410 with no
    // gap.
    ImageSize.setBounds(x_item, y_item, w_item, h_item);
    x_item += w_item ;
    w_item = 40;    
    LaImageSizeUnit.setBounds(x_item, y_item, w_item, h_item);
    /** 表示イメージを描画する
     **/    
    g.drawImage(offImg, 0, 0, this);			
  }
  
  /***************************************************
   * 描画
   ***************************************************/
  public void paint(Graphics g){
    // paint and update share one path, so every repaint also repositions the components and
    // redraws both boxes.
    update(g);	
  }

  /**
   * Rebuilds the format choice from the EfreetInit list in index order and selects the first
   * entry; a later status read may select another entry by name.
   */
  public void InitOpiPanel(){
    int	iNum=0;
    iNum = EfreetInit.getImgFormNum();
    // Clearing first keeps repeated calls from duplicating entries.
    ImageFormat.removeAll();
    for(int i=0 ; i < iNum ; i++){
      ImageFormat.add(EfreetInit.getImgFormName(i));
    }	
    ImageFormat.select(0);
  }
  
  /**************************************************************
   * readOPIStatus() パネルの表示同期
   * OPIのステータスを問い合わせ、ステータスがstopの場合
   * スタートボタンとフォーマット・サイズのエディットボックスを使用可能にする
   * ステータスが実行中の場合停止ボタンと削除ボタンを使用可能にし、
   * フォーマット・サイズのエディットボックスを使用不可にする
   **************************************************************/
  private synchronized boolean readOPIStatus(){
    String	sGet = null;
    CgiComm     cgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
    /*************************************/
    /* OPIserviceに状態を問い合わせる    */
    /*************************************/
    sGet = cgi.sendCGIStr(Def.sOPIStatus , null);
    NumberValue nvalue = new NumberValue();
    int	str_index = 0;
    int str_length = sGet.length();
    iErrStatus = 0;
    sErrMessage = "";
    boolean bNoError = true;
    char[] cTmp = new char[1];
    boolean bUnicode = false;									/* unicodeモード */		    
    // Parses one name=value pair per pass. For example, "Status=1&UsedDisk=20" yields Status/1,
    // then UsedDisk/20, and the loop ends when str_index reaches the length, 20.
    while(str_index < str_length && bNoError){
      StringBuffer sbValueTmp = new StringBuffer();
      StringBuffer sbNameTmp = new StringBuffer();
      String sValue = new String();
      String sName = new String();
      /**********************************/	
      /* ＝までの文字列を変数名に格納   */
      /* wはUnicodeデータの印し         */
      /**********************************/
      cTmp[0] = sGet.charAt(str_index);					
      /* unicode データに対する処理をここに書く */
      if(cTmp[0] == 'w' || cTmp[0] == 'W'){
	// When a name starts with w or W, its value is decoded by convUniToString; all other values go
	// through convPerToString. The name itself always goes through convPerToString.
	bUnicode = true;
      }else
	bUnicode = false;					    
      while(cTmp[0] != '=' && str_index < str_length){ 
	sbNameTmp.append(new String(cTmp));
	if(++str_index < str_length)
	  cTmp[0] = sGet.charAt(str_index);
      }
      /* ＝を飛ばす */
      if(++str_index < str_length)
	cTmp[0] = sGet.charAt(str_index);
      /**********************************/
      /* 変数に対する値を格納する       */
      /* &または最終文字の位置が来る     */
      /**********************************/
      /* 値がなかった場合対応 */
      if(cTmp[0] != '&' && str_index < str_length){ 
	while(cTmp[0] != '&' && str_index < str_length){ 					
	  sbValueTmp.append(new String(cTmp));
	  if(++str_index < str_length)
	    cTmp[0] = sGet.charAt(str_index);
	}
      }else{
	// This branch is reached when the value is empty, as in "OPIFileNum=&", or when the reply ends
	// at or before the '='. Clearing the name makes the pair match no key, so it is skipped.
	sbNameTmp = new StringBuffer("");								
      }
      /* &を飛ばす */
      if(str_index < str_length)
	str_index++;
      /* Unicode対応 */
      if(bUnicode){
	sValue = cgi.convUniToString(sbValueTmp.toString());
      }
      /* Unicode以外の場合 */
      else{
	sValue = cgi.convPerToString(sbValueTmp.toString());
      }
      sName = cgi.convPerToString(sbNameTmp.toString());
      
      /**********************************/
      /* 各コンポーネントに値を         */
      /* 割り当てる                     */
      /**********************************/
      if(sName.compareTo("Status") == 0){
	// An unparsable value sets 2, which the switch below treats as leaving labels and controls
	// unchanged.
	iStatus = nvalue.intValue(sValue);
	if(nvalue.noError() == false){
	  iStatus = 2;
	}		
      }
      
      /* OPIFileNum */
      else if(sName.compareTo("OPIFileNum") == 0){
	// The count is shown as received, with no numeric check.
	OPIFile.setText(""+sValue+"\u30d5\u30a1\u30a4\u30eb");
      }
      
      /* UsedDisk */
      else if(sName.compareTo("UsedDisk") == 0){
	UsedDisk.setText(""+sValue+" M byte");
      }
      
      /* FreeDisk */
      else if(sName.compareTo("FreeDisk") == 0){
	FreeDisk.setText(""+sValue+" M byte");
      }
      
      /* Image format */
      else if(sName.compareTo("wImgForm") == 0){
	// The value is applied only when the service is not stopped or bShowFromButton is set. iStatus
	// here is whatever earlier pairs in this reply, or the previous read, left behind, so the
	// order of keys in the reply decides which status governs.
	if(iStatus != 0||bShowFromButton)
	  ImageFormat.select(sValue);
      }				    
      
      /* Image size */
      else if(sName.compareTo("ImgSize") == 0){
	if(iStatus != 0||bShowFromButton){
	  ImageSize.setText(sValue);
	  // 開始 sends iImageSize, so it follows the size shown.
	  iImageSize = Integer.valueOf(sValue).intValue();
	}
      }				      
      
      /* ErrStatus エラー存在フラグ */
      else if(sName.compareTo("ErrStatus") == 0){
	try{
	  // iErrStatus was reset to 0 at the start of this read; a non-integer value leaves it at 0
	  // and only prints the exception.
	  iErrStatus = Integer.valueOf(sValue).intValue();
	} catch (NumberFormatException nfe){
	  System.out.println("NumberFormatException:"+nfe);
	}
      }
      
      /* ErrMessage */
      else if(sName.compareTo("wErrMessage") == 0){
	// An error message ends the read: later pairs are not parsed, the switch is skipped so the
	// controls keep their previous state, bShowFromButton stays set, and false is returned.
	sErrMessage = sValue;
	mttabbox.showMessageBox(sValue,
				"\u7ba1\u7406\u30c4\u30fc\u30eb OPI\u8a2d\u5b9a");
	if(pThread != null)
	  pThread.setWaitMode(false);
	return false;			    		    		    
      }			
    }				    
    /*************************************/
    /* オプションが起動中の場合は        */
    /* 停止ボタンと削除ボタンを使用可能  */
    /* にし、スタートボタンを使用不可    */
    /* にする                            */
    /*************************************/	

    switch(iStatus){
    // Status 3: the status text is set and the editing controls are disabled, start and stop keep
    // their previous state, and bShowFromButton is not cleared.
    case 3:/* 実行不可 */
      OPIService.setText("\u52d5\u4f5c\u4e0d\u53ef");
      disableComponent();	
      return true;
    // Status 1: format and size editing are blocked, while file delete and stop are allowed and
    // start is disabled.
    case 1:/* 実行 */
      OPIService.setText("\u52d5\u4f5c\u4e2d");
      disableComponent();
      FileDeleteButton.setEnabled(true);
      StartButton.setEnabled(false);
      StopButton.setEnabled(true);
      break;			
    // Status 2 is set when the Status value fails to parse; labels keep their text, controls keep
    // their state, and bShowFromButton is kept.
    case 2:
      return true;
    // Status 4: the status text is blanked and every control is disabled.
    case 4:
      OPIService.setText("");
      disableComponent();
      StartButton.setEnabled(false);
      StopButton.setEnabled(false);
      break;
    default:/* 停止 */
      // Status 0, or any value not matched above, is treated as stopped. enableComponent turns
      // stop on, so it is turned off again here.
      OPIService.setText("\u505c\u6b62");
      enableComponent();
      StartButton.setEnabled(true);
      StopButton.setEnabled(false);
      break;
    }	
    // Cleared only after cases 1 and 4 and the default case, so later polls stop overwriting the
    // user's format and size while the service is stopped.
    bShowFromButton = false;
    return true;
  }
  
  /**
   * <pre>
   * OPIサービスのCGI返値からエラーステータスを読み込む。
   * </pre>
   * @param get_str  OPIサービスのCGI返値文字列
   * 
   * @return OPIサービスのエラーステータス番号
   */
  public int readErrorStatus(String get_str){
    CgiComm	cgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
    // A null reply returns -10000 without touching iErrStatus or sErrMessage.
    if(get_str == null){
      System.out.println("CGI:readErrorStatus Error string NULL");
      return -10000;
    }
    /*************************************/
    /* キーワード分類                    */
    /*************************************/
    iErrStatus = 0;
    sErrMessage = "";
    int str_index = 0;
    int str_length = get_str.length();
    boolean bUnicode = false;
    boolean bNoError = true;
    char[] cTmp = new char[1];
    // Uses the same pair scanning as readOPIStatus, except that an empty value keeps its name.
    // "ErrStatus=&" therefore reaches Integer.valueOf with an empty string; the resulting
    // NumberFormatException is caught, and iErrStatus stays 0.
    while(str_index < str_length && bNoError){
      StringBuffer sbValueTmp = new StringBuffer();
      StringBuffer sbNameTmp = new StringBuffer();
      String sValue = new String();
      String sName = new String();
      /**********************************/	
      /* ＝までの文字列を変数名に格納   */
      /* wはUnicodeデータの印し         */
      /**********************************/
      cTmp[0] = get_str.charAt(str_index);					
      /* unicode データに対する処理をここに書く */
      if(cTmp[0] == 'w' || cTmp[0] == 'W'){
	bUnicode = true;
      }else
	bUnicode = false;					    
      
      while(cTmp[0] != '=' && str_index < str_length){ 
	sbNameTmp.append(new String(cTmp));
	if(++str_index < str_length)
	  cTmp[0] = get_str.charAt(str_index);
      }
      /* ＝を飛ばす */
      if(++str_index < str_length)
	cTmp[0] = get_str.charAt(str_index);
      /**********************************/
      /* 変数に対する値を格納する       */
      /* &または最終文字の位置が来る     */
      /**********************************/
      while(cTmp[0] != '&' && str_index < str_length){ 
	sbValueTmp.append(new String(cTmp));
	if(++str_index < str_length)
	  cTmp[0] = get_str.charAt(str_index);
      }
      /* &を飛ばす */
      if(str_index < str_length)
	str_index++;
      
      /* Unicode対応 */
      if(bUnicode){
	sValue = cgi.convUniToString(sbValueTmp.toString());
      }else{
	sValue = cgi.convPerToString(sbValueTmp.toString());				    		
      }
      sName = cgi.convPerToString(sbNameTmp.toString());
      
      /**********************************/
      /* 各項目の値を読み取る           */
      /**********************************/
      
      /* エラーステータスアイテム */
      if(sName.compareTo("ErrStatus") == 0){
	try{
	  iErrStatus = Integer.valueOf(sValue).intValue();
	} catch (NumberFormatException nfe){
	  System.out.println("NumberFormatException:"+nfe);
	}		
      }
      
      /* エラーメッセージ */
      else if(sName.compareTo("wErrMessage") == 0){
	// Unlike readOPIStatus, an error message does not stop the scan: later pairs are still read,
	// and the final ErrStatus value is returned.
	sErrMessage = sValue;
	mttabbox.showMessageBox(sValue,
				"\u7ba1\u7406\u30c4\u30fc\u30eb OPI\u8a2d\u5b9a");
	pThread.setWaitMode(false);
      }		
    }
    // Returns 0 when the reply has no ErrStatus pair; when several appear, the last one that
    // parses wins.
    return iErrStatus;
  }				    
  /**
   * 閲覧モード
   */	
  public void disableComponent(){
    /* 画像フォーマットを変更不可にする */
    ImageFormat.setEnabled(false);
    /* 縮小サイズを変更不可にする */
    ImageSize.setEnabled(false);
    /* 削除ボタンを使用不可にする */
    FileDeleteButton.setEnabled(false);
  }
  
  /**
   * 変更モード
   */	  
  public void enableComponent(){
    /* 起動ボタンを使用可にする */
    StartButton.setEnabled(true);
    /* 停止ボタンを使用可にする */
    StopButton.setEnabled(true);
    /* 画像フォーマットを変更可能にする */
    ImageFormat.setEnabled(true);
    /* 縮小サイズを変更可能にする */
    ImageSize.setEnabled(true);
    /* 削除ボタンを使用可能にする */
    FileDeleteButton.setEnabled(true);
  }
  
  /**
   * Makes the next status read that reaches the end of its switch copy the server's format and
   * size into the controls, even while the service is stopped.
   */
  public void setFirstShowFromButton(){	
    bShowFromButton = true;
  }

}


/* End of MTOPIManagerPanel.java for Java */
