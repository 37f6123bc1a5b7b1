/*
 * An applet that shows four image buttons which open a print-settings dialog, a print-status
 * dialog, a management tool and a drop-print dialog. init reads applet parameters into flags, into
 * InitialClass and into Def, loads every image through one MediaTracker and waits for all of them,
 * then creates the buttons and the print-monitor dialog. A click raises that button's flag, writes
 * a status-bar message, opens or raises its dialog, then lowers the flag again. Each open method
 * first calls readInitial, which asks the CGI for printer data once and remembers success in
 * bDoneInitial. SwitchButton copies button states to page JavaScript, and paint places the buttons
 * in a column, in a row, or as a row of two in screen mode.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

import netscape.javascript.JSObject;

public class Efreet extends Applet {
	/**
	 * Resting images of the four buttons, resolved against the document base in init and always
	 * loaded.
	 */
	String sEfreetStartImageUp = "print1.gif";
	String sPrintStartImageUp = "monitor1.gif";
	String sManaStartImageUp = "manatool1.gif";
	String sDropStartImageUp = "dropprint1.gif";

	/**
	 * Pressed images, loaded only while bUseMouseDownImage is true.
	 */
	String sEfreetStartImageDown = "print3.gif";
	String sPrintStartImageDown = "monitor3.gif";
	String sManaStartImageDown = "manatool3.gif";
	String sDropStartImageDown = "dropprint3.gif";

	/**
	 * Mouse-over images, loaded only while bUseMouseOnImage is true.
	 */
	String sEfreetStartImageOn = "print2.gif";
	String sPrintStartImageOn = "monitor2.gif";
	String sManaStartImageOn = "manatool2.gif";
	String sDropStartImageOn = "dropprint2.gif";

	/**
	 * The Down and On images stay null when their flag is off, and the buttons are built with
	 * those nulls.
	 */
	Image EfreetStartImageUp, PrintStartImageUp, ManaStartImageUp, DropStartImageUp;
	Image EfreetStartImageDown, PrintStartImageDown, ManaStartImageDown, DropStartImageDown;
	Image EfreetStartImageOn, PrintStartImageOn, ManaStartImageOn, DropStartImageOn;

	/**
	 * The logo goes to Def and to every dialog; the stop and run printer images go to the monitor
	 * dialog; the printer and rip images go to the drop-print dialog.
	 */
	final String sLogoImage = "brother.gif";
	final String sPrinterImage = "Wfp.gif";
	final String sPrinterImageStop="Wfpstop.gif";
	final String sPrinterImageRun="Wfprun.gif";
	final String sRipImage="Rip.gif";

	/**
	 * The backimage_name parameter can replace this name, but the image is loaded and drawn only
	 * when bUseBackGroundImage is set.
	 */
	String sBackGroundImage ="back069.gif";
	boolean bUseBackGroundImage=false;

	Image LogoImage,PrinterImage,PrinterImageStop, PrinterImageRun,
		BackGroundImage,RipImage;

	/**
	 * Each flag is true while its dialog is being opened. action ignores a click on a button whose
	 * flag is up, and updownFlag builds the status text from these flags.
	 */
	boolean bPrintOption = false;
	boolean bPrintMonitor = false;
	boolean bManaTool = false;
	boolean bDropPrint = false;

	/**
	 * These ids select a flag in updownFlag and are its case labels, so they must stay distinct
	 * constants.
	 */
	final int iPrintOption=1;
	final int iPrintMonitor=2;
	final int iManaTool=3;
	final int iDropPrint=4;

	/**
	 * Holds iTestImageNum images in a fixed order, which must match the copies into Def after
	 * loading.
	 */
	Image TestImage[];

	int iSizeX=185;
	int iSizeY=190;

	MediaTracker mt;
	final int iEfreetTabNum = 1;
	final int iManaTabNum = 7;
	final int iTestImageNum = 9;
	final int iWaitTime = 100;
	boolean bPrepare = false;

	DefineClass Def; // ほとんどの変数はここに

	boolean bFirstTime;   // Show用
	boolean bDoneInitial; // 初期化済みかどうか

	Color PanelBackColor;

	boolean bForScreen = false;  // 画面からの呼び出しかどうかのフラグ

	public InitialClass EfreetInit;

	ImageButtonThreeStatus PrintOptionButton; // 印刷設定
	ImageButtonThreeStatus MonitorButton;     // 印刷状況
	ImageButtonThreeStatus ManaToolButton;    // 管理ツール
	ImageButtonThreeStatus DropPrintButton;   // ドロッププリント

	int button_width;
	int button_height;
	boolean bUseInitImage = true ;	// 初期化中の画像表示を行う
	boolean bUseButtonFrame = false;	// ボタンの周りのフレームを使用する
	boolean bUseMouseOnImage=true;	// マウスオンの画像を使用する
	boolean bUseMouseDownImage=true;	// マウスダウンの画像を使用する
	boolean bPortrait = true;	// 横が長く、横に並べたい場合はfalseを。
	int buttom_step = 10;
	boolean bUseButtonMessage = true;	// ボタンメッセージをhtml側に出すならtrue

	TabBox PrintOption;   // 印刷設定ダイアログ（タブボックス）
	MTTabBox ManagementTool;	// 管理ツール（タブボックス）
	PrintMonitorBox PrintMonitorDlg;
	DropPrintBox DropPrintDlg;
    /**
     * Must finish before any open method runs, because it creates Def, EfreetInit, the buttons and
     * PrintMonitorDlg, which those methods use.
     */
    public void init() {
        Def = new DefineClass();
        System.out.println("Init Start");
        // With no layout manager, the buttons get their positions only from the setBounds calls in
        // paint.
        setLayout(null);
        setSize(iSizeX,iSizeY);

		bFirstTime=true;
		bDoneInitial=false;

		// InitialClassの準備
		//
		button_width = 50;
		button_height = 50;
		EfreetInit = new InitialClass();

		String sJavaVersion = System.getProperty("java.version");
		String sJavaVendor = System.getProperty("java.vendor");
		String sOsName = System.getProperty("os.name");

		// javaAppletコンポーネントからのパラメータ取得
		//
		String stmp = null;

		// doc_appear, docreprint, refpreview and use_backimage set false for any value other than
		// "true", ignoring case. The other flags below change only when given the non-default
		// word, and an absent parameter leaves every default in place.
		if ((stmp = getParameter("DebugPrint")) != null) {
			if (stmp.equalsIgnoreCase("true")) {
				EfreetInit.setDebugPrint(true);
			}
			else {
				EfreetInit.setDebugPrint(false);
			}
		}
		if ((stmp = getParameter("doc_appear")) != null) {
			if (stmp.equalsIgnoreCase("true")) {
				EfreetInit.setAppearImageMoving(true);
			}
			else {
				EfreetInit.setAppearImageMoving(false);
			}
		}
		if ((stmp = getParameter("docreprint")) != null) {
			if (stmp.equalsIgnoreCase("true")) {
				EfreetInit.setDocReprint(true);
			}
			else {
				EfreetInit.setDocReprint(false);
			}
		}
		if ((stmp = getParameter("refpreview")) != null) {
			if (stmp.equalsIgnoreCase("true")) {
				EfreetInit.setRefPreview(true);
			}
			else {
				EfreetInit.setRefPreview(false);
			}
		}

		if ((stmp = getParameter("use_backimage")) != null) {
			if (stmp.equalsIgnoreCase("true")) {
				bUseBackGroundImage=true;
			}
			else {
				bUseBackGroundImage=false;
			}
		}
		if ((stmp = getParameter("use_buttonframe")) != null) {
			if (stmp.equalsIgnoreCase("true")) {
				bUseButtonFrame=true;
			}
		}
		if ((stmp = getParameter("use_mouseonimage")) != null) {
			if (stmp.equalsIgnoreCase("false")) {
				bUseMouseOnImage=false;
			}
		}
		if ((stmp = getParameter("use_buttonmes")) != null) {
			if (stmp.equalsIgnoreCase("false")) {
				bUseButtonMessage=false;
			}
		}
		if ((stmp = getParameter("use_initimage")) != null) {
			if (stmp.equalsIgnoreCase("false")) {
				bUseInitImage=false;
			}
		}
		if ((stmp = getParameter("use_mousedownimage")) != null) {
			if (stmp.equalsIgnoreCase("false")) {
				bUseMouseDownImage=false;
			}
		}
		if ((stmp = getParameter("use_portrait")) != null) {
			if (stmp.equalsIgnoreCase("false")) {
				bPortrait=false;
			}
		}

		// button_width, button_height and button_step replace the defaults only when NumberValue
		// reports no error, so a bad value such as "abc" keeps 50, 50 and 10.
		if ((stmp = getParameter("backimage_name")) != null) {
			sBackGroundImage =stmp;
		}

		NumberValue nvalue = new NumberValue();

		if ((stmp = getParameter("button_width")) != null) {
			int tmp = nvalue.intValue(stmp);
			if (nvalue.noError()) {
				button_width = tmp;
			}
		}
		if ((stmp = getParameter("button_height")) != null) {
			int tmp = nvalue.intValue(stmp);
			if (nvalue.noError()) {
				button_height = tmp;
			}
		}
		if ((stmp = getParameter("button_step")) != null) {
			int tmp = nvalue.intValue(stmp);
			if (nvalue.noError()) {
				buttom_step = tmp;
			}
		}

		// EfreetInit is told the screen mode only when the parameter is present; otherwise it
		// keeps its own default.
		if ((stmp = getParameter("ForScreen")) != null) {
			if (stmp.equalsIgnoreCase("true")) {
				bForScreen = true;
			}

			// ForScreenの指定をInitialClassに伝える
			//
			EfreetInit.setIsScreen(bForScreen);
		}

		String sCodeBase=null;
		int portNo = getCodeBase().getPort();
		if (portNo < 0) portNo = 80;
		sCodeBase = getParameter("urlbase");
		if( sCodeBase == null ){
			if( getCodeBase().getProtocol().equals("file") ) {
				sCodeBase = "http://localhost";
			} else {
				sCodeBase = getCodeBase().getProtocol() + "://" +
					getCodeBase().getHost() + ":" + portNo;
			}
		} else {
			// urlbaseの形式をチェックする
			//
			try {
				URL url = new URL(sCodeBase);
				sCodeBase = url.getProtocol()+"://"+url.getHost()+":"+(url.getPort() < 0 ? portNo : url.getPort());
			} catch (java.net.MalformedURLException me) {
				sCodeBase = getCodeBase().getProtocol() + "://" + getCodeBase().getHost() + ":" + portNo;
			}
			System.out.println("codebase:"+sCodeBase);
		}
		String sCgiPath=null;
		sCgiPath = getParameter("cgipath");
		if (sCgiPath == null) {
			Def.setCgiPath(sCodeBase+"/scripts/");
		}
		else {
			Def.setCgiPath(sCodeBase+"/"+sCgiPath+"/");
		}

		String sBackGround=null;
		sBackGround =getParameter("background");
		if (sBackGround != null) {
			Def.DefFont.setBackGround(sBackGround);
		}

		String sForeGround=null;
		sForeGround = getParameter("foreground");
		if (sForeGround != null) {
			Def.DefFont.setForeGround(sForeGround);
		}

		String sButtonBack=null;
		sButtonBack = getParameter("button");
		if (sButtonBack != null) {
			Def.DefFont.setButtonBackGround(sButtonBack);
		}

		// back_color sets only the applet background, while the buttons below still use
		// Def.DefFont.BackGround.
		if ((stmp = getParameter("back_color")) != null) {
			setBackground(Def.DefFont.getColorStringConv(stmp));
		}
		else {
			setBackground(Def.DefFont.BackGround);
		}

		System.out.println("Env:"+sJavaVersion+"/"+sJavaVendor+"/"+sOsName);

		// ここにImageをつくる
        mt = new MediaTracker(this);
		// Every image is registered under tracker ID 0, so a single wait covers all of them.
		EfreetStartImageUp = getImage(getDocumentBase(),sEfreetStartImageUp);
		mt.addImage(EfreetStartImageUp,0);
		PrintStartImageUp = getImage(getDocumentBase(),sPrintStartImageUp);
		mt.addImage(PrintStartImageUp,0);
		ManaStartImageUp = getImage(getDocumentBase(),sManaStartImageUp);
		mt.addImage(ManaStartImageUp,0);
		DropStartImageUp = getImage(getDocumentBase(),sDropStartImageUp);
		mt.addImage(DropStartImageUp,0);

		if (bUseMouseOnImage) {
		EfreetStartImageOn = getImage(getDocumentBase(),sEfreetStartImageOn);
		mt.addImage(EfreetStartImageOn,0);
		PrintStartImageOn = getImage(getDocumentBase(),sPrintStartImageOn);
		mt.addImage(PrintStartImageOn,0);
		ManaStartImageOn = getImage(getDocumentBase(),sManaStartImageOn);
		mt.addImage(ManaStartImageOn,0);
		DropStartImageOn = getImage(getDocumentBase(),sDropStartImageOn);
		mt.addImage(DropStartImageOn,0);
		}
		else {
			EfreetStartImageOn = null;
			PrintStartImageOn = null;
			ManaStartImageOn = null;
			DropStartImageOn = null;
		}

		if (bUseMouseDownImage) {
			EfreetStartImageDown = getImage(getDocumentBase(),sEfreetStartImageDown);
			mt.addImage(EfreetStartImageDown,0);
			PrintStartImageDown = getImage(getDocumentBase(),sPrintStartImageDown);
			mt.addImage(PrintStartImageDown,0);
			ManaStartImageDown = getImage(getDocumentBase(),sManaStartImageDown);
			mt.addImage(ManaStartImageDown,0);
			DropStartImageDown = getImage(getDocumentBase(),sDropStartImageDown);
			mt.addImage(DropStartImageDown,0);
		}
		else {
			EfreetStartImageDown = null;
			PrintStartImageDown = null;
			ManaStartImageDown = null;
			DropStartImageDown = null;
		}

		LogoImage = getImage(getDocumentBase(), sLogoImage);
		PrinterImage = getImage(getDocumentBase(), sPrinterImage);
		RipImage = getImage(getDocumentBase(), sRipImage);
		PrinterImageRun = getImage(getDocumentBase(), sPrinterImageRun);
		PrinterImageStop = getImage(getDocumentBase(), sPrinterImageStop);

		mt.addImage(PrinterImageStop,0);
		mt.addImage(PrinterImage,0);
		mt.addImage(LogoImage,0);
		mt.addImage(PrinterImageRun,0);
		mt.addImage(RipImage,0);

		if (bUseBackGroundImage) {
			BackGroundImage = getImage(getDocumentBase(),sBackGroundImage);
			mt.addImage(BackGroundImage,0);
		}

		TestImage = new Image[iTestImageNum];

		TestImage[0]=getImage(getDocumentBase(),"TilingTrimmingImage.gif");
		mt.addImage(TestImage[0],0);
		TestImage[1]=getImage(getDocumentBase(),"NormalDummy.gif");
		mt.addImage(TestImage[1],0);
		TestImage[2]=getImage(getDocumentBase(),"RotateDummy.gif");
		mt.addImage(TestImage[2],0);
		TestImage[3]=getImage(getDocumentBase(),"MirrorDummy.gif");
		mt.addImage(TestImage[3],0);
		TestImage[4]=getImage(getDocumentBase(),"RotateMirrorDummy.gif");
		mt.addImage(TestImage[4],0);

		TestImage[5]=getImage(getDocumentBase(),"Rotate180DummyImage.gif");
		mt.addImage(TestImage[5],0);
		TestImage[6]=getImage(getDocumentBase(),"Rotate180MirrorDummyImage.gif");
		mt.addImage(TestImage[6],0);
		TestImage[7]=getImage(getDocumentBase(),"RotateRDummyImage.gif");
		mt.addImage(TestImage[7],0);
		TestImage[8]=getImage(getDocumentBase(),"RotateRMirrorDummyImage.gif");
		mt.addImage(TestImage[8],0);

		// checkAll(true) starts any loads not yet begun and is true once every image is complete
		// or has failed. An interrupt during the wait or the sleep ends init before the buttons
		// and the monitor dialog exist.
		while (!mt.checkAll(true) ) {

			try {
				mt.waitForAll();
			}
			catch (InterruptedException ie) {
				System.out.println("TabImage InterruptedException: " + ie);
				return;
			}

			try {
				Thread.sleep(iWaitTime);
			}
			catch (InterruptedException ie2) {
				System.out.println("TabImage sleep InterruptedException: " + ie2);
				return;
			}
		}

		// The loaded images are exposed through Def so that other classes can draw them.
		Def.TilingTrimmingImage = TestImage[0];
		Def.NormalDummyImage = TestImage[1];
		Def.RotateDummyImage = TestImage[2];
		Def.MirrorDummyImage = TestImage[3];
		Def.RotateMirrorDummyImage = TestImage[4];
		Def.Rotate180DummyImage = TestImage[5];
		Def.Rotate180MirrorDummyImage = TestImage[6];
		Def.RotateRDummyImage = TestImage[7];
		Def.RotateRMirrorDummyImage = TestImage[8];
		Def.LogoImage= LogoImage;

		// イメージの準備ができたらボタンをつくる
		//
		if (bUseButtonMessage) { // messageをhtmlで使う場合
        	// When messages go to the page, the applet is passed to each button; otherwise null is
        	// passed. The last argument, 0 to 3, matches SwitchButton's buttonid cases.
        	PrintOptionButton = new ImageButtonThreeStatus(
			EfreetStartImageUp, EfreetStartImageDown, EfreetStartImageOn,null, Def.DefFont.BackGround, bUseButtonFrame,this,0);
        	MonitorButton = new ImageButtonThreeStatus(
			PrintStartImageUp, PrintStartImageDown, PrintStartImageOn,null, Def.DefFont.BackGround, bUseButtonFrame,this,1);
        	ManaToolButton = new ImageButtonThreeStatus(
			ManaStartImageUp, ManaStartImageDown, ManaStartImageOn,null, Def.DefFont.BackGround, bUseButtonFrame,this,2);

        	DropPrintButton = new ImageButtonThreeStatus(
			DropStartImageUp, DropStartImageDown, DropStartImageOn,null, Def.DefFont.BackGround, bUseButtonFrame,this,3);

		}
		else {
        	PrintOptionButton = new ImageButtonThreeStatus(
			EfreetStartImageUp, EfreetStartImageDown, EfreetStartImageOn,null, Def.DefFont.BackGround, bUseButtonFrame,null,0);
        	MonitorButton = new ImageButtonThreeStatus(
			PrintStartImageUp, PrintStartImageDown, PrintStartImageOn,null, Def.DefFont.BackGround, bUseButtonFrame,null,1);
        	ManaToolButton = new ImageButtonThreeStatus(
			ManaStartImageUp, ManaStartImageDown, ManaStartImageOn,null, Def.DefFont.BackGround, bUseButtonFrame,null,2);

        	DropPrintButton = new ImageButtonThreeStatus(
			DropStartImageUp, DropStartImageDown, DropStartImageOn,null, Def.DefFont.BackGround, bUseButtonFrame,null,3);
		}
			
		// The buttons are added without bounds; paint places them.
		add(PrintOptionButton);
		add(MonitorButton);
		add(ManaToolButton);
		add(DropPrintButton);
		repaint();

		// Built here, not on first use, because readPrinterInfo reports its errors through this
		// dialog.
		PrintMonitorDlg = new PrintMonitorBox(Def, LogoImage, PrinterImageStop, PrinterImageRun,EfreetInit);
		PrintMonitorDlg.setResizable(false);

		// The other dialogs are created by their open methods on first use and then reused.
		PrintOption = null;		
		ManagementTool = null;		
		DropPrintDlg = null;
		System.out.println("Init End");
    }

// ボタンのオープンイベントを発生させる
// 印刷設定
	public void makeOpenEventPrintOption() {
		// Builds an ACTION_EVENT aimed at the button and starts a one-shot PollingThread with it.
		Event e = new Event(PrintOptionButton,Event.ACTION_EVENT,PrintOptionButton);
		PollingThread pThread = new PollingThread(e,iPrintOption);
		pThread.setOneTime(true);
		pThread.start();
	}
// 印刷状況

	public void makeOpenEventMonitor() {
		// Same pattern for the monitor button.
		Event e = new Event(MonitorButton,Event.ACTION_EVENT,MonitorButton);
		PollingThread pThread = new PollingThread(e,iPrintOption);
		pThread.setOneTime(true);
		pThread.start();
	}
// 管理ツール
	public void makeOpenEventManaTool() {
		// Same pattern for the management-tool button.
		Event e = new Event(ManaToolButton,Event.ACTION_EVENT,ManaToolButton);
		PollingThread pThread = new PollingThread(e,iPrintOption);
		pThread.setOneTime(true);
		pThread.start();
	}
// ドロッププリント
	public void makeOpenEventDropPrint() {
		// Same pattern for the drop-print button.
		Event e = new Event(DropPrintButton,Event.ACTION_EVENT,DropPrintButton);
		PollingThread pThread = new PollingThread(e,iPrintOption);
		pThread.setOneTime(true);
		pThread.start();
	}

// ******************
// イベント処理
// ******************
    public boolean action(Event event, Object arg) {

		// A click is ignored while that button's flag is up, so a second click during opening does
		// not start a second open. stat is never changed, so action always returns false.
		Object target = event.target;
		boolean stat=false;
		if (target == PrintOptionButton) {
			if ( !bPrintOption) {
				updownFlag(iPrintOption,true);
				openPrintOption();
			}
		}
		else if (target == MonitorButton) {
			if ( !bPrintMonitor) {
				updownFlag(iPrintMonitor,true);
				openPrintMonitor();
			}
		}
		else if (target == ManaToolButton) {
			if ( !bManaTool) {
				updownFlag(iManaTool,true);
				openManatool();
			}
		}
		else if (target == DropPrintButton) {
			if ( !bDropPrint) {
				updownFlag(iDropPrint,true);
				openDropPrint();
			}
		}	
	  	return stat;	
	}

	// ***********************************************************************
	// 	SwitchButton
	//	ボタンイメージを変えたいときに使う
	//	bUseButtonMessageがfalseの場合、なにもしない
	// ***********************************************************************

	public void SwitchButton(int buttonid, int button_state) {
		// With page messages off, the page functions are never called.
		if ( !bUseButtonMessage) return ; // 上記参照
		try {
			// Calls a page function chosen by button and state: state 1 uses the On name, 2 the
			// Loading name (only when bUseInitImage is set), and any other value the Out name. An
			// unknown buttonid does nothing, and any exception is printed and swallowed.
			JSObject jsobj = JSObject.getWindow(this);
			switch (buttonid) {
				case 0: // 印刷設定
					switch(button_state) {
						default:	// 何もしてない
							jsobj.eval("SwitchButtonImageOptionOut()");
							break;
						case 1:	// マウス上にある
							jsobj.eval("SwitchButtonImageOptionOn()");
							break;
						case 2:
						         // 印刷設定を開くときとか
							if (bUseInitImage) {
								jsobj.eval("SwitchButtonImageOptionLoading()");
							}
							break;
					}
					break;
				case 1: // 印刷状態表示
					switch(button_state) {
						default:	
							jsobj.eval("SwitchButtonImageMonitorOut()");
							break;
						case 1:	
							jsobj.eval("SwitchButtonImageMonitorOn()");
							break;
						case 2:
							if (bUseInitImage) {
								jsobj.eval("SwitchButtonImageMonitorLoading()");
							}
							break;
					}
					break;
				case 2: // 管理ツール
					switch(button_state) {
						default:	
							jsobj.eval("SwitchButtonImageManaOut()");
							break;
						case 1:	
							jsobj.eval("SwitchButtonImageManaOn()");
							break;
						case 2:
							if (bUseInitImage) {
								jsobj.eval("SwitchButtonImageManaLoading()");
							}
							break;
					}
					break;
				case 3: // ドロッププリント
					switch(button_state) {
						default:	
							jsobj.eval("SwitchButtonImageDropprintOut()");
							break;
						case 1:	
							jsobj.eval("SwitchButtonImageDropprintOn()");
							break;
						case 2:
							if (bUseInitImage) {
								jsobj.eval("SwitchButtonImageDropprintLoading()");
							}
							break;
					}
					break;
			}
		}
		catch (Exception e) {
        		System.out.println("SwitchButton err"+e);
		}
	}

	// updownFlag
	//	
	//	id――印刷設定など
	//	上にある（bUp = true)下にある（bUp==false)
	//	
	private void updownFlag(int id, boolean bUp) {
		StringBuffer sb = new StringBuffer();
		// An unknown id changes no flag but still refreshes the status text.
		switch (id) {
			case iPrintOption:
				bPrintOption = bUp;
				break;
			case iPrintMonitor:
				bPrintMonitor = bUp;
				break;
			case iManaTool:
				bManaTool = bUp;
				break;
			case iDropPrint:
				bDropPrint = bUp;
				break;
			default:
				break;
		}

		// ステータスバーのメッセージを作る
		boolean bInitMesFlag=false;
		// Lists the raised dialogs in a fixed order, separated by commas, then adds the
		// "initializing" suffix. With the option and monitor flags up, the text is the option
		// label, a comma, the monitor label and the suffix.
		if (bPrintOption) {
			sb.append("印刷設定");
			bInitMesFlag=true;
		}
		if (bPrintMonitor) {
			if (bInitMesFlag) sb.append(",");
			else bInitMesFlag=true;
			sb.append("印刷状況");
		}
		if (bManaTool) {
			if (bInitMesFlag) sb.append(",");
			else bInitMesFlag=true;
			sb.append("管理ツール");
		}
		if (bDropPrint) {
			if (bInitMesFlag) sb.append(",");
			else bInitMesFlag=true;
			sb.append("ドロッププリント");
		}
		// The status bar is cleared only when all four flags are down.
		if (!bDropPrint &&
			!bManaTool &&
			!bPrintMonitor &&
			!bPrintOption) {
				showStatus(""); // なにもないから
		}
		else {
			sb.append("初期化中");
			showStatus(sb.toString());
		}
	}


    /**
     * Shows "loading" on the page button, opens the dialog only if the printer data could be read,
     * and always lowers the flag and resets the page button afterward, even on failure.
     */
    public void openPrintOption() {
		SwitchButton(0,2); // ロードしているよ
		if (readInitial()) {
			if (PrintOption == null) {
		        PrintOption = new TabBox(Def,this); // 印刷設定でタブボックスを開くとき
				PrintOption.setResizable(false);
			}
			if (PrintOption.isShowing()) {
				PrintOption.toFront();
			}
			else {
				// これで２回目の初期化時にすでに初期化済み
				//
				PrintOption.setVisible(true);
				// bFirstTime is changed only here: the first show just clears it, and every later
				// show sets bSizeSet before resizeTabBox runs.
				if (!bFirstTime) PrintOption.bSizeSet = true;
				else bFirstTime=false;
				PrintOption.resizeTabBox();
				PrintOption.repaint();
			}
		}
		updownFlag(iPrintOption,false);
		SwitchButton(0,0);
    }

	/**
	 * Fills an off-screen image with the background colour and optional stretched image, then
	 * draws it in one call. The buttons are child components, so here they are only given their
	 * bounds again on every paint.
	 */
	public void paint(Graphics g) {
		// オフスクリーンに背景を描いてからボタンを配置する

		Image offImg = createImage(getSize().width, getSize().height);
		Graphics offG = offImg.getGraphics();
		offG.setColor(getBackground());
		offG.fillRect(0,0,getSize().width, getSize().height);
		if (bUseBackGroundImage) {
			offG.drawImage(BackGroundImage,0,0,getSize().width,getSize().height,this);
		}

		int w_item = button_width;
		int h_item = button_height;
		int x_start = 0;
		int y_start = 0;
		int y_item = 0;
		int x_item = 0;

		// In screen mode only the monitor and management buttons are placed, side by side; the
		// other two are not positioned here.
		if (bForScreen) { // 横並びに２つだけ
				x_item = x_start;
				MonitorButton.setBounds(x_item,y_start,w_item,h_item);
				x_item += buttom_step + w_item;
 				ManaToolButton.setBounds(x_item,y_start,w_item,h_item);
		}
		else {
			if (bPortrait) { // デフォルトは縦の設定
				// Each button moves down by the step plus its height. With the defaults of 50 and
				// 10 the y values are 0, 60, 120 and 180.
				y_item = y_start;
        			PrintOptionButton.setBounds(x_start,y_item,w_item,h_item);
				y_item += buttom_step + h_item;
 				MonitorButton.setBounds(x_start,y_item,w_item,h_item);
				y_item += buttom_step + h_item;
 				ManaToolButton.setBounds(x_start,y_item,w_item,h_item);
				y_item += buttom_step + h_item;
 				DropPrintButton.setBounds(x_start,y_item,w_item,h_item);
			}
			else { // 横にならべる
				x_item = x_start;
        			PrintOptionButton.setBounds(x_item,y_start,w_item,h_item);
				x_item += buttom_step + w_item;
				MonitorButton.setBounds(x_item,y_start,w_item,h_item);
				x_item += buttom_step + w_item;
 				ManaToolButton.setBounds(x_item,y_start,w_item,h_item);
				x_item += buttom_step + w_item;
 				DropPrintButton.setBounds(x_item,y_start,w_item,h_item);
			}
		}
		g.drawImage(offImg,0,0,this);
	}

    /**
     * In screen mode the management tool is the same DropPrintBox instance that openDropPrint
     * uses, shown under the management title. Otherwise it is an MTTabBox built with iManaTabNum.
     */
    public void openManatool() {
		SwitchButton(2,2); // ロードしているよ
		if (bForScreen) {
			if (readInitial()) {
				if (DropPrintDlg == null) {
							DropPrintDlg = new DropPrintBox(Def, LogoImage, PrinterImage,RipImage,EfreetInit);
							DropPrintDlg.setResizable(false);
				}
				if (DropPrintDlg.isShowing()) {
					DropPrintDlg.toFront();
				}
				else {
					// The title is set on every show, because openDropPrint may have shown this
					// dialog under another title.
					DropPrintDlg.setTitle("管理ツール");
					DropPrintDlg.setResizable(false);
					DropPrintDlg.setVisible(true);
					DropPrintDlg.resizeDPBox();
					DropPrintDlg.repaint();
				}
			}
		}
		else  {
			if (readInitial()) {
				if (ManagementTool == null) {
					ManagementTool = new MTTabBox(iManaTabNum,this,Def);
					ManagementTool.setResizable(false);
				}
				if (ManagementTool.isShowing()) {
					ManagementTool.toFront(); // frameへの操作
				}
				else {
					// これで２回目の初期化時にすでに初期化済み
					//
					ManagementTool.setFirstShowFromButton();
					ManagementTool.setVisible(true);
					ManagementTool.resizeTabBox();
					ManagementTool.repaint();
				}
			}
		}
		updownFlag(iManaTool,false);
		SwitchButton(2,0);
	}

    public void openDropPrint() {
		SwitchButton(3,2); // ロードしているよ
		if (readInitial()) {
			if (DropPrintDlg == null) {
				DropPrintDlg = new DropPrintBox(Def, LogoImage, PrinterImage,RipImage,EfreetInit);
				DropPrintDlg.setResizable(false);
			}
			if (DropPrintDlg.isShowing()) {
				DropPrintDlg.toFront();
			}
			else {
				// The title is reset here because in screen mode openManatool may have shown this
				// same dialog as the management tool.
				DropPrintDlg.setTitle("ドロップフォルダ設定");
				DropPrintDlg.setResizable(false);
				DropPrintDlg.setVisible(true);
				DropPrintDlg.resizeDPBox();
				DropPrintDlg.repaint();
			}
		}
		updownFlag(iDropPrint,false);
		SwitchButton(3,0);
	}

    public void openPrintMonitor() {
		SwitchButton(1,2); // ロードしているよ
		if (readInitial()) {
			// init normally creates this dialog already, so this branch runs only if init stopped
			// before it did.
			if (PrintMonitorDlg == null) {
				PrintMonitorDlg = new PrintMonitorBox(Def, LogoImage, PrinterImageStop, PrinterImageRun,EfreetInit);
				PrintMonitorDlg.setResizable(false);
			}
			if (PrintMonitorDlg.isShowing()) {
				PrintMonitorDlg.toFront();
			}
			else {
				PrintMonitorDlg.setTitle("印刷状況");
				PrintMonitorDlg.setVisible(true);
				PrintMonitorDlg.repaint();
			}
		}
		updownFlag(iPrintMonitor,false);
		SwitchButton(1,0);
	}

	/**
	 * Opens the URL in the browser window or frame named "QuickHelp". The method returns false
	 * only when the URL is malformed.
	 */
	public boolean showNowBrowser(String sURL) {
		boolean bstat = true;
		try {
			getAppletContext().showDocument(new URL(sURL),"QuickHelp");
			bstat = true;
		}
		catch (java.net.MalformedURLException me) {
			System.out.println("MalformedURLexcepton"+me);
			bstat= false;
		}
		return bstat;
	}

	/**
	 * Asks the CGI only until one attempt succeeds; after that it returns true without asking
	 * again. A failure is retried on the next open.
	 */
	public boolean readInitial() {
		if (!bDoneInitial) {
			if (readPrinterInfo()) {
				bDoneInitial=true;
			}
			else {
				bDoneInitial=false;
			}
		}
		return bDoneInitial;
	}

   private boolean readPrinterInfo() {
		// Sends Def.sEfreetInit through CgiComm and passes the reply to EfreetInit.setInitData.
		CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(),Def);
		boolean bstat=true;
		String sGet = new String();
   		int iCount=0;
   		Calendar calender;
   		calender = Calendar.getInstance();

   		sGet  = cgi.sendCGIStr(Def.sEfreetInit,null);
   		// A null reply fails at once. An empty reply is resent up to three times, so at most four
   		// requests are made; four empty replies leave iCount at 3 and fail below.
   		if (sGet==null) {
   			PrintMonitorDlg.showMessageBox("アプリケーションの初期化に失敗しました。","アプリケーションの初期化");
   			return false;
		}
   		// 空の応答なら3回まで再送する
   		while (sGet.length() == 0 && iCount <3) {
      			iCount++;
      			System.out.println("PrintRetry "+iCount);
      			calender = Calendar.getInstance();
      			sGet  = cgi.sendCGIStr(Def.sEfreetInit,null);
   		}
   		if (iCount==3 && sGet.length() == 0) {
   			PrintMonitorDlg.showMessageBox("アプリケーションの初期化に失敗しました。","アプリケーションの初期化");
      			bstat = false;
			}
      		else{
			// A nonzero code fails the read: a negative code shows a generic message with the
			// number, and a positive code shows errorCode.sName with the number.
			StringInt errorCode = EfreetInit.setInitData(sGet);
			if (errorCode.iValue !=0) {
				if (errorCode.iValue < 0) {
   					PrintMonitorDlg.showMessageBox("初期化に失敗しました。"+" "+errorCode.iValue,"アプリケーションの初期化");
				}
				else {
       					PrintMonitorDlg.showMessageBox(errorCode.sName+" "+errorCode.iValue,"アプリケーションの初期化");
				}
      				bstat = false;
			}
   		}
   		return bstat;
   }
}
