/*
 * Hosts the print-options window: a null-layout AWT frame with a painted two-row tab strip, nine
 * settings panels of which only the current one is shown, a button row, a status label and a
 * quick-help area that can be expanded. Mouse presses on the tab canvas go to processMouseDown,
 * which picks a tab index, and then to changeTabDisplay, which checks the trimming and tiling
 * state, hides the old panel and shows the new one. Dialogs are mostly created on first use, and
 * while any of them is showing, checkModalDialog blocks input. The print dialogs report closing
 * through marker events. handleEvent reacts to them by building command strings from the shared
 * layout, sending them through CgiComm with retries and parsing the name=value reply. All painting
 * is double-buffered in update.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

public class TabBox extends Frame implements MouseListener{

	/**
	 * Supplies the x boundaries of both tab rows, which processMouseDown hit-tests against; the
	 * same instance is handed to TabCanvas.
	 */
	private final DefineTabBoxClass DefTab = new DefineTabBoxClass();
	/**
	 * The width follows the configured frame width; the height of 68 is the same y at which update
	 * places every settings panel and starts the tab frame lines.
	 */
	private Dimension dimTabSize;

	/**
	 * The dialogs are given these marker events; handleEvent recognises them by reference (==),
	 * not by id, so each must stay a distinct instance.
	 */
	final Event ePrintDlgLost = new Event(this,Event.ACTION_EVENT,this);
	final Event eAllPrintDlgLost = new Event(this,Event.ACTION_EVENT,this);
	final Event eReprintDlgLost = new Event(this,Event.ACTION_EVENT,this);
	/**
	 * Given to the exit-confirmation message box; when it comes back, MessageDlg.isButton1 decides
	 * whether the window is hidden.
	 */
	final Event eHideWindows = new Event(this,Event.ACTION_EVENT,this);

	/**
	 * Captured only inside setVisible(true), and read by the getInsets* accessors, which therefore
	 * need the window to have been shown at least once.
	 */
	private Insets WindowInsets;

	// Define ********************************************************************
	private int iCursorType		= Frame.DEFAULT_CURSOR;
	/**
	 * Makes initPrintOption run only on the first setVisible(true), not on later reshows.
	 */
	private boolean bFirstShow;
	/**
	 * Counts update calls so that a forced garbage collection runs on every eleventh repaint.
	 */
	private int iGCCounter		= 0;

	// タブ *********************************************************************
	final int iTabNum		= 9;
	/**
	 * Current tab index, 0 to 8: 0 to 3 are the layout tabs and 4 to 8 the document tabs; static,
	 * so every instance shares it.
	 */
	static int iTab			= 0;
	/**
	 * These remember the last tab used in each group, so that clicking an upper-row tab returns to
	 * the same lower tab.
	 */
	static int iLayoutTab	= 0;
	static int iDocumentTab	= 4;
	
	// GUI **********************************************************************
	private Image offImg 				= null;
	private Graphics offG;
	public boolean bSizeSet				= false;
	/**
	 * Shared layout model (documents, paper, printer table) that every panel, the view and the
	 * print code read and change.
	 */
	static LayoutClass layout;
	DefineClass Def;
	/**
	 * True while the quick-help area is expanded; BuFlow toggles it, which switches the frame
	 * between iSizeY and iSizeExtendY.
	 */
	private boolean bExtendTab			= false;
	Efreet efreet;
	
	/**
	 * When true, the next update brings both the view and this frame to the front and then clears
	 * the flag.
	 */
	private boolean bResizeRepaint;

	Button BuFlow,BuEnd,BuPrint,BuReprint,BuManatool,BuMonitor;
	Label LaExtend,LaStatus,LaHelpStrA,LaHelpStrB;
	
	// タブに配置されるコンポーネント ***************************************************
	FileSelectPanel PaFile;
	/**
	 * Each panel is 358 by 300, the same size update gives it when it becomes the current tab.
	 */
	PrinterInfoPanel PaPrinterInfo;
	PrintLabelPanel PaLabel;
	PrintPaperPanel PaPaper;
	DocLayoutPanel PaLayout;
	DocTrimmingPanel PaTrimming;
	DocTilingPanel PaTiling;
	DocColorRenderPanel PaColor;
	DocPrintFormPanel PaForm;

	// モーダルウィンドウ ********************************************
	ViewBox View;
	/**
	 * PrintDlg, AllPrintDlg and MessageDlg are created in the constructor; the other dialogs are
	 * created on first use and dropped again in setVisible(false).
	 */
	PrintBox PrintDlg;
	AllPrintBox AllPrintDlg;
	DocListBox DocSelectDlg;
	DocDetailBox DocDetailDlg;
	LayFileDetailBox LayFileDetailDlg;
	CommonFileListBox FileListDlg;
	DocColorEditBox DocColorEditDlg;
	MessageBox MessageDlg;
	ReprintSelectBox ReprintDlg;
	TilingCalcBox TilingCalcDlg;
	TabCanvas CaTab;

	public TabBox(DefineClass def, Efreet parent){
		Def			= def;
		setTitle("オプション設定ウィンドウ");
		setFont (new Font(Def.DefFont.sFontName, Font.PLAIN, 12));
		setBackground(Def.DefFont.BackGround);
		setForeground(Color.black);
		efreet = parent;
		bResizeRepaint = false;
		bFirstShow = true;
		bExtendTab = false;
		// With a height of 68, the canvas covers exactly the band above the panels, which
		// processMouseDown splits into an upper row (y 6 to 30) and a lower row (y 41 to 64).
		dimTabSize = new Dimension(Def.iSizeX, 68);
		// Because there is no layout manager, update sets the bounds of every component on each
		// repaint.
		setLayout(null);

		CaTab = new TabCanvas(dimTabSize, Def, DefTab);
		CaTab.addMouseListener(this);
		add(CaTab);
		// Built before the panels because the panels and setInit read the static layout.
		layout = new LayoutClass(Def, efreet.EfreetInit);
		BuFlow	= new Button("▼");
		BuPrint	= new Button("印刷");
		BuEnd	= new Button("終了");
		LaStatus = new Label();
		BuReprint= new Button("RIP済データ");
		BuManatool=new Button("管理ツール");
		BuMonitor= new Button("印刷状況");

		add(BuEnd);
		add(BuFlow);
		add(BuPrint);
		add(LaStatus);
		add(BuReprint);
		add(BuManatool);
		add(BuMonitor);

		PaFile			= new FileSelectPanel(this, 358, 300, Def);
		add(PaFile);
		PaPrinterInfo	= new PrinterInfoPanel(this, 358, 300, Def);
		add(PaPrinterInfo);
		PaLabel			= new PrintLabelPanel(this, 358, 300, Def);
		add(PaLabel);
		PaPaper			= new PrintPaperPanel(this, 358, 300, Def);
		add(PaPaper);
		PaLayout		= new DocLayoutPanel(this, 358, 300, Def);
		add(PaLayout);
		PaTrimming		= new DocTrimmingPanel(this, 358, 300, Def);
		add(PaTrimming);
		PaTiling		= new DocTilingPanel(this, 358, 300, Def);
		add(PaTiling);
		PaColor			= new DocColorRenderPanel(this, 358, 300, Def);
		add(PaColor);
		PaForm			= new DocPrintFormPanel(this, 358, 300, Def);
		add(PaForm);

		// 表示／非表示状態の初期化
		PaForm.setVisible(false);
		PaColor.setVisible(false);
		PaTiling.setVisible(false);
		PaTrimming.setVisible(false);
		PaLayout.setVisible(false);
		PaPaper.setVisible(false);
		PaLabel.setVisible(false);
		PaPrinterInfo.setVisible(false);

		// 初期化（ドキュメントの削除は行わない）
		setInit(false);
		// 単位情報を初期化
		layout.setUnitType(0);
		layout.setUnitTypeDef();

		// These two are built eagerly because refPrinterInfo, called on first show, calls
		// setEfreetInit on both without a null check.
		PrintDlg = new PrintBox(this, Def, ePrintDlgLost);
		AllPrintDlg = new AllPrintBox(this, Def, eAllPrintDlgLost);
		ReprintDlg = null;
		DocDetailDlg = null;
		DocSelectDlg = null;
		LayFileDetailDlg = null;
		DocColorEditDlg = null;
		TilingCalcDlg = null;
		MessageDlg = new MessageBox(this, Def);
		View = new ViewBox(this, Def, layout);
		View.setResizable(true);
		PrintDlg.setResizable(false);
		AllPrintDlg.setResizable(false);
		MessageDlg.setResizable(false);

		// 選択中のタブ以外を非表示にする
		for(int i = 0; i < iTabNum; i++){
			if(i != iTab) hideControl(i);
		}


		LaExtend= new Label("クイックヘルプ");
		LaHelpStrA=new Label("レイアウト設定の保存／読み込み");
		LaHelpStrB=new Label("ドキュメントの設定の保存／読み込み");

		add(LaExtend);
		add(LaHelpStrB);
		add(LaHelpStrA);

		// 色設定
		BuEnd.setBackground(Def.DefFont.BuBack);
		BuEnd.setForeground(Def.DefFont.BuFore);
		BuFlow.setBackground(Def.DefFont.BuBack);
		BuFlow.setForeground(Def.DefFont.BuFore);
		BuPrint.setBackground(Def.DefFont.BuBack);
		BuPrint.setForeground(Def.DefFont.BuFore);
		BuReprint.setBackground(Def.DefFont.BuBack);
		BuReprint.setForeground(Def.DefFont.BuFore);
		BuManatool.setBackground(Def.DefFont.BuBack);
		BuManatool.setForeground(Def.DefFont.BuFore);
		BuMonitor.setBackground(Def.DefFont.BuBack);
		BuMonitor.setForeground(Def.DefFont.BuFore);
	}

	public void showDocColorEditDlg(){
		// Created once and reused; each call refills it from the current document's colour render
		// data and the current printer correction table.
		if(DocColorEditDlg == null){
			DocColorEditDlg = new DocColorEditBox(this, null, Def, efreet.EfreetInit);
			DocColorEditDlg.setResizable(false);
		}
		DocColorEditDlg.show(layout.getNowPrintDoc().DocColorRender, layout.PrinterTab.getNowCorrectTable());
		DocColorEditDlg.repaint();
	}

	public void showReprintDlg(Event e){
		// The event passed in is handed to the dialog; action passes eReprintDlgLost, which
		// handleEvent recognises but does nothing with.
		if(ReprintDlg == null){
			ReprintDlg = new ReprintSelectBox(this, Def);
			ReprintDlg.setResizable(false);
		}
		ReprintDlg.show(e);
		ReprintDlg.repaint();
	}

	public void showDocDetailDlg(int index){
		// Same as the two-argument form with no return event.
		showDocDetailDlg(index,null);
	}

	public void showDocDetailDlg(int index, Event e){
		if(DocDetailDlg == null){
			DocDetailDlg = new DocDetailBox(this, Def);
			DocDetailDlg.setResizable(true);
		}
		DocDetailDlg.show(index, e);
		DocDetailDlg.repaint();
	}

	public void showPrintDlg(){
		if(PrintDlg == null) PrintDlg = new PrintBox(this, Def, ePrintDlgLost);
		PrintDlg.setVisible(true);
		PrintDlg.repaint();
	}

	public void showAllPrintDlg(PrintDocClass PDoc){
		if(AllPrintDlg == null)
			AllPrintDlg = new AllPrintBox(this, Def, eAllPrintDlgLost);
		AllPrintDlg.show(PDoc);

		AllPrintDlg.repaint();
	}

	public void showDocSelectDlg(int open_mode, Event e){
		if(DocSelectDlg == null){
			DocSelectDlg = new DocListBox(this, Def);
			DocSelectDlg.setResizable(true);
		}
		DocSelectDlg.show(e, open_mode);
		DocSelectDlg.repaint();
	}

	/**
	 * Returns -1 if the document list dialog has never been created, and null from the name getter
	 * below; otherwise the dialog supplies the value.
	 */
	public int getDocIdDocSelectDlg(){
		if(DocSelectDlg != null)
			return DocSelectDlg.getDocId();
		else return -1;
	}

	public String getDocNameDocSelectDlg(){
		if(DocSelectDlg != null)
			return DocSelectDlg.getDocName();
		else return null;
	}

	public void showLayFileDetailDlg(int index, Event e){
		if(LayFileDetailDlg == null){
			LayFileDetailDlg = new LayFileDetailBox(this, Def);
			LayFileDetailDlg.setResizable(true);
		}
		LayFileDetailDlg.show(index, e);
		LayFileDetailDlg.repaint();
	}

	/**
	 * All the file-list wrappers below share one CommonFileListBox and differ only in dialog_id:
	 * the save variants pass 11 to 14 and the select variants 1 to 5, and the layout-file variants
	 * pass index -1 because they take no document index.
	 */
	private void showFileListDlg(Event e, int index, int dialog_id){
		if(FileListDlg == null){
			FileListDlg = new CommonFileListBox(this, true, Def);
			FileListDlg.setResizable(true);
		}
		FileListDlg.show(e, index, dialog_id);
		FileListDlg.repaint();
	}

	public void showLayFileSaveDlg(Event e){
		showFileListDlg(e, -1, 14);
	}

	public void showLayFileSelectDlg(Event e){
		showFileListDlg(e, -1, 4);
	}

	public void showPMDFileSelectDlg(int index){
		showFileListDlg(null, index, 2);
	}

	public void showPMDFileSaveDlg(int index){
		showFileListDlg(null, index, 12);
	}

	public void showCADFileSelectDlg(int index, int iMode){
		// iMode 1 passes dialog_id 1; any other value passes 5.
		if(iMode == 1)
			showFileListDlg(null, index, 1);
		else
			showFileListDlg(null, index, 5);
	}

	public void showCADFileSaveDlg(int index){
		showFileListDlg(null, index, 11);
	}

	public void showHtsFileSelectDlg(Event e, int index){
		showFileListDlg(e, index, 3);
	}

	public void showHtsFileSaveDlg(Event e, int index){
		showFileListDlg(e, index, 13);
	}

	public void saveLOPFileLayFileSaveDlg(){
		// Creates the shared file-list dialog if needed but does not show it; the save goes
		// directly through its ListPanel.
		if(FileListDlg == null){
			FileListDlg = new CommonFileListBox(this, true, Def);
			FileListDlg.setResizable(true);
		}
		FileListDlg.ListPanel.saveLOPFile();
	}

	public void showCalcTilingDlg(PrintDocClass PDoc){
		if(TilingCalcDlg == null){
			TilingCalcDlg = new TilingCalcBox(this, Def);
			TilingCalcDlg.setResizable(false);
		}
		TilingCalcDlg.show(PDoc);
		TilingCalcDlg.repaint();
	}

	public void showMessageBox(String sMes, String sTitle){
		// Informational form: the message box is shown with its third argument true and no return
		// event.
		if(MessageDlg == null){
			MessageDlg = new MessageBox(this, Def);
			MessageDlg.setResizable(false);
		}

		MessageDlg.show(sMes, sTitle,true);
		MessageDlg.repaint();
	}

	public void showMessageBox(String sMes, Event e, String sTitle){

		if(MessageDlg == null){
			MessageDlg = new MessageBox(this, Def);
			MessageDlg.setResizable(false);
		}

		MessageDlg.show(sMes, e, sTitle);
		MessageDlg.repaint();

	}

	/**
	 * Two-button form; the event comes back to handleEvent when the box closes, and isButton1 then
	 * tells which button was pressed.
	 */
	public void showMessageBox(String sMes, String sYes, String sNo,
			Event e, String sTitle){
		if(MessageDlg == null){
			MessageDlg = new MessageBox(this, Def);
			MessageDlg.setResizable(false);
		}
		MessageDlg.show(sMes, sYes, sNo, e, sTitle);
		MessageDlg.repaint();
	}

	@Override
	public void setVisible(boolean b){
		// 画面レイアウト設定
		if(b == true){
			// 初回のみ印刷オプションを初期化
			if(bFirstShow == false){}
			else{ initPrintOption(); bFirstShow = false; }
			// タイトルバー設定
			setTitleBar();
			// Insets are read only after the frame is visible, because an AWT frame reports its
			// real border sizes only once its native peer exists.
			super.setVisible(true);
			// ウインドウ再描画
			super.repaint();
			// タブボックスの配置設定
			WindowInsets = getInsets();

			// ビューボックスの設定
			boolean bShow = false;
			if(isShowing() == true) bShow = true;
			// Moves the frame to the configured position and keeps its current size.
			super.setBounds(Def.iPosX, Def.iPosY, getSize().width, getSize().height);
			try{
				// Blocks the calling thread for two seconds before the view window is packed and
				// shown; an interruption is only logged.
				Thread.sleep(2000);
			}catch(InterruptedException ie){
				System.out.println("TabBox sleep InterruptedException: " + ie);
			}
			View.pack();
			View.setVisible(true);
			View.repaint();

			// 用紙情報の初期設定
			PaFile.setVisible(true);
			// Showing the window opens the document dialog straight away, in mode 1.
			PaFile.openDocumentDlg(1);
			PaPaper.setUpdateDisplay();
			PaPaper.changePrinterPaperKind();
			PaPaper.changePaperSize();
			// 標準レイアウト倍率の決定
			layout.setLayoutScaleStandard(getStandardScale(layout.PrintPaper.getNobiMarginPaperSize()));
			layout.setLayoutScale(layout.getLayoutScaleStandard());
			View.setUpdateDisplay();

		}else{
			// 初期状態に戻す
			setInit(true);
			// インスタンスが残るように不可視のみに
			View.setVisible(false);
			super.setVisible(false);
			// ダイアログを破棄
			ReprintDlg = null;
			DocDetailDlg = null;
			DocSelectDlg = null;
			LayFileDetailDlg = null;
			FileListDlg = null;
			DocColorEditDlg = null;
		}
	}

	// タブとプリンタ設定の初期化（bInitがtrueの場合はドキュメントも削除する）
	public void setInit(boolean bInit){
		// bEnd true lets the reset reach tab 0 even when leaving trimming or tiling with no
		// cut-out area, which would otherwise redirect to the tiling tab.
		if(iTab != 0){
			int iOld = iTab;
			// タブの位置を初期位置に戻す
			iTab = 0;
			iLayoutTab = iTab;
			changeTabDisplay(iOld, iTab, true);
		}
		if(bInit == true){
			bExtendTab = false;

			// The count is read once because each deletion shrinks the list; the loop always
			// removes index 0, so three documents mean three deletions of element 0.
			int iNum = layout.getDocNum();
			setSize(Def.iSizeX,Def.iSizeY);

			BuFlow.setLabel("▼");
			// ドキュメントの削除
			for(int i = 0; i < iNum; i++){
				PrintDocClass PDoc = layout.getPrintDoc(0);
				// 画像メモリのフラッシュ
				PDoc.flushAllImage();
				PaFile.delDocument(0);
			}
		}

		// プリンタの選択
		CorrectTable ct = efreet.EfreetInit.getDefCorrect();
		if(ct != null){
			PrinterInfoClass Pinfo = efreet.EfreetInit.getPrinterNameInfo(efreet.EfreetInit.getDefPrinterName());
			// 既定のプリンタが見つからない場合は先頭のプリンタを使う
			if(Pinfo == null){
				Pinfo = efreet.EfreetInit.getPrinterInfo(0);
				efreet.EfreetInit.setDefPrinterName(Pinfo.getPrinterName());
			}
			// Looks for a correction table on that printer that matches the saved dpi, ink, media
			// and bits per plane.
			CorrectTable ct_tmp = Pinfo.getCorrectTab(ct.getDpiDim().iDpiH, ct.getDpiDim().iDpiV, ct.getInkName(), ct.getMediaName(), ct.getBitPerPlane());

			if(ct_tmp == null){
				// 保存されている補正情報がプリンタに無い場合は先頭の値を使う
				ct.setDpi(Pinfo.getPrinterDpi(0));
				ct.setInkName((String)Pinfo.getInkList(ct.getDpiDim()).elementAt(0));
				ct.setMediaName((String)Pinfo.getMediaList(ct.getDpiDim(),ct.getInkName()).elementAt(0));
				ct.setBitPerPlane((Integer)Pinfo.getBitPerPlaneList(ct.getDpiDim(),ct.getInkName(),ct.getMediaName()).elementAt(0));
				efreet.EfreetInit.setDefCorrect(ct);
			}
			PaPrinterInfo.changeNowPrinter(efreet.EfreetInit.getDefPrinterName(),true);
			// If applying the saved dpi, ink, media, direction, edge and tray fails, the first
			// printer is used with its first dpi.
			if(!PaPrinterInfo.changePrinterDpiInkMedia(efreet.EfreetInit.getDefPrinterName(),ct.getDpiH(), ct.getDpiV(),ct.getInkName(),
					 ct.getMediaName(),ct.getBitPerPlane() , efreet.EfreetInit.getDefPrintDirection(),
					  efreet.EfreetInit.getDefNoEdge(),efreet.EfreetInit.getDefPaperTray())){

				PaPrinterInfo.changeNowPrinter(efreet.EfreetInit.getPrinterInfo(0).getPrinterName(), true);
				PaPrinterInfo.changeNowDpi(0);
			}
		}

		layout.setInit();
		return;
	}

	public void resizeTabBox(){
		// Insets are added to the configured sizes only once; for example, insets of 4 left and 4
		// right grow iSizeX by 8 on the first call, and bSizeSet stops later calls from adding
		// them again.
		if (bSizeSet == false) {
			Insets insets = getInsets();
			Def.iSizeX += insets.left + insets.right;
			Def.iSizeY += insets.top + insets.bottom;
			Def.iSizeExtendY += insets.top + insets.bottom;
			bSizeSet = true;
		}
		setSize(Def.iSizeX,Def.iSizeY);
		return;
	}

	@Override
	public boolean handleEvent(Event event){
		// The data is sent before the dialog is hidden, so the dialog is still showing while
		// endPrintDialog runs.
		if(event == ePrintDlgLost){
			// 印刷ダイアログ終了
			endPrintDialog();
			if(PrintDlg.isShowing())
				PrintDlg.setVisible(false);

		}else if(event == eAllPrintDlgLost){
			// 一括印刷ダイアログ終了
			endAllPrintDialog();
			if(AllPrintDlg.isShowing())
				AllPrintDlg.setVisible(false);
		}else if(event == eReprintDlgLost){
		}else if(event == eHideWindows){
			// Only the "yes" button of the exit confirmation hides the window.
			if(MessageDlg.isButton1()){
				// 終了確認で「はい」が押された
				setVisible(false);
				repaint();
			}
		}
		// Closing the window only asks for confirmation, and only when no dialog is showing; every
		// event still reaches the superclass.
		if(!checkModalDialog()){
			switch(event.id){
				case Event.WINDOW_DESTROY:
					hideWindowsMessage();
					break;
				default: break;
			}
		}
		return super.handleEvent(event);
	}

	// ************************************************************************
	// アクション************************************************************
	@Override
	public boolean action(Event event, Object arg){
		Object target 	= event.target;
		boolean stat 	= false;

		// While a dialog is showing, the action is swallowed (returns true) and nothing happens.
		if(!checkModalDialog()){
			if(target == BuEnd){
				hideWindowsMessage();
				stat = true;
			}else if(target == BuReprint){
				showReprintDlg(eReprintDlgLost);
				repaint();
				stat = true;
			}else if(target == BuManatool){
				efreet.openManatool();
				repaint();
				stat = true;
			}else if(target == BuMonitor){
				efreet.openPrintMonitor();
				repaint();
				stat = true;
			}else if(target == BuFlow){
				if(bExtendTab == true){
					bExtendTab = false;
					BuFlow.setLabel("▼");
					setSize(Def.iSizeX,Def.iSizeY);
					// The offscreen buffer is dropped because the frame height changes; update
					// builds a new one anyway.
					offImg = null;
				}else{
					BuFlow.setLabel("▲");
					bExtendTab = true;
					setSize(Def.iSizeX,Def.iSizeExtendY);
					offImg = null;
				}
				repaint();
				stat = true;
			}else if(target == BuPrint){
				// 印刷前のチェック
				if(layout.getDocNum() == 0)
					showMessageBox("ドキュメントが配置されていません", "印刷");
				else if(layout.checkPrinterWidth()){
					showMessageBox("プリンタの最大用紙サイズを超える用紙が設定されています。", "印刷");
				}else{
					// The nonzero setResult codes are the negative values that openWarningMessage
					// turns into messages; only 0 lets printing go ahead.
					int rtc=layout.getNowPrintDoc().setResult();
					// 戻り値に基づく警告処理
					openWarningMessage(rtc, "印刷", true);

					if(rtc == 0){
						// ドキュメントの重なり判定
						if(layout.checkAllDocumentOver()){
							showMessageBox("ドキュメントが重なっています。", "印刷");
						}
						else{
							// 現在のプロファイルを保存
							PaPrinterInfo.changePrinterProfile();

							showPrintDlg();
						}
					}
				}
				stat = true;
			}
			return stat;
		}
		return true;
	}


	// マウスが押された
	public void mousePressed(MouseEvent e){
		// Adds the canvas position to turn canvas coordinates into frame coordinates;
		// processMouseDown then subtracts the insets. Because update places the canvas at the
		// insets, the net result is canvas coordinates again; for example, canvas (12,20) with
		// insets left 4 and top 23 becomes (16,43) and then (12,20).
		processMouseDown(e.getX() + CaTab.getX(), e.getY() + CaTab.getY());
		return;
	}

	public void mouseReleased(MouseEvent e){}
	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void mouseClicked(MouseEvent e){}

	public boolean processMouseDown(int x, int y){
		int iOld	= iTab;
		Insets insets = getInsets();
		boolean stat = false;
		if(!checkModalDialog()){
			// クライアント領域を原点とするように座標を補正
			x -= insets.left;
			y -= insets.top;
			boolean bLayout = false;
			// Tabs 0 to 3 belong to the layout group, and 4 to 8 to the document group.
			if(iTab >= 4) bLayout = false; else bLayout = true;

			// 上段タブ（レイアウト／ドキュメントの切り替え）
			if(y > 5 && y < 31){
				// Switches to the layout group and restores its last tab. The document group is
				// reachable only when at least one document exists.
				if((x > 0) && (x < DefTab.iTabBarTopStep1) && bLayout == false){
					iTab 		= iLayoutTab;
					bLayout = true;
				}else if((x > DefTab.iTabBarTopStep1) && (x < DefTab.iTabBarTopStep2) &&
						bLayout == true && layout.getDocNum() > 0){
					iTab 		= iDocumentTab;
					bLayout = false;
				}else if(x > (getSize().width - 87)){
					setDefaultCursor();
					setBounds(Def.iPosX, Def.iPosY, getSize().width - 1, getSize().height);
					setBounds(Def.iPosX, Def.iPosY, getSize().width + 1, getSize().height);
					View.setBounds(Def.iViewPosX, Def.iViewPosY, View.getSize().width - 1, View.getSize().height);
					View.setBounds(Def.iViewPosX, Def.iViewPosY, View.getSize().width + 1, View.getSize().height);
					Runtime.getRuntime().gc();
					Runtime.getRuntime().runFinalization();
					Runtime.getRuntime().gc();
				}else if(x > DefTab.iTabBarTopStep2){
					setDefaultCursor();
					// 画像の再読み込み
					layout.getNowPrintDoc().setBoolImageLoaded(true);
					View.PaView.repaint();
				}
				stat = true;
			}
			// 下段タブ
			else if(y > 40 && y < 65){
				if(bLayout == true){
					// The boundaries are exclusive, so a click exactly on a boundary leaves iTab
					// unchanged; iLayoutTab is still reassigned to it.
					if((x > 0) && (x < DefTab.iTabBarBottomLStep1)){
						iTab = 0;
					}else if((x > DefTab.iTabBarBottomLStep1) && (x < DefTab.iTabBarBottomLStep2)){
						iTab = 1;
					}else if((x > DefTab.iTabBarBottomLStep2) && (x < DefTab.iTabBarBottomLStep3)){
						iTab = 2;
					}else if((x > DefTab.iTabBarBottomLStep3) && (x < DefTab.iTabBarBottomLStep4)){
						iTab = 3;
					}
					iLayoutTab = iTab;
				}else{
					if((x > 0) && (x < DefTab.iTabBarBottomDStep1)){
						iTab = 4;
					}else if((x > DefTab.iTabBarBottomDStep1) && (x < DefTab.iTabBarBottomDStep2)){
						iTab = 5;
					}else if((x > DefTab.iTabBarBottomDStep2) && (x < DefTab.iTabBarBottomDStep3)){
						iTab = 6;
					}else if((x > DefTab.iTabBarBottomDStep3) && (x < DefTab.iTabBarBottomDStep4)){
						iTab = 7;
					}else if((x > DefTab.iTabBarBottomDStep4) && (x < DefTab.iTabBarBottomDStep5)){
						iTab = 8;
					}

					// The document group remembers its last tab here, just as iLayoutTab does for
					// the layout group.
					iDocumentTab = iTab;
				}
				stat = true;
			}
			// タブ表示変更処理
			changeTabDisplay(iOld, iTab);
		}
		return true;
	}

	public void changeTabDisplay(int iOldTab, int iNowTab){
		// Normal tab switches pass bEnd false, so leaving trimming or tiling can be redirected.
		changeTabDisplay(iOldTab, iNowTab, false);
	}

	// タブの表示切り替え
	public void changeTabDisplay(int iOldTab, int iNowTab, boolean bEnd){
		// iTab is set before any check, and the redirect branches below may overwrite it with 6.
		iTab = iNowTab;
		if(iNowTab != iOldTab){
			// プロファイルを更新する
			PaPrinterInfo.changePrinterProfile();


			// Leaving any tab other than 5 or 6 simply swaps the panels; entering 5 or 6 first
			// refreshes the view display.
			switch(iOldTab){
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 7:
				case 8:
					switch(iNowTab){
						case 5:
						case 6:
							View.setUpdateDisplay();
							View.repaint();
							break;
					}
					// The scroll position is saved per old and new tab, so each tab keeps its own
					// view offset.
					View.saveScrollBarPos(iOldTab, iNowTab);
					hideControl(iOldTab);
					showControl(iNowTab);

					break;
				// トリミングタブから移動
				case 5:
					// Leaving trimming: if tiling is on and the selected tile has no active
					// rectangle, the switch is redirected to tab 6 with warning -109; otherwise
					// setResult2 runs and the view is shown for the target tab.
					layout.getNowPrintDoc().setResult1();
					// タイリング中で切り出し領域が無い場合はタイリングタブへ
					if(layout.getNowPrintDoc().DocTiling.getSelectedTileRect().getBoolActive() == false
							&& layout.getNowPrintDoc().DocTiling.getBoolTiling() == true && bEnd == false){
						iTab = 6;
						iNowTab = iTab;
						iDocumentTab = iTab;
						openWarningMessage(-109, "トリミング");
					}else{
						layout.getNowPrintDoc().setResult2();
						switch(iNowTab){
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
							case 7:
							case 8:
								View.setVisible(true);
								View.repaint();
								break;
						}
					}
					  // This runs on both paths, so a redirect from trimming still hides panel 5
					  // and shows the tiling panel.
					  hideControl(iOldTab);
					  showControl(iNowTab);
					View.saveScrollBarPos(iOldTab, iNowTab);
					break;

				// タイリングタブから移動
				case 6:
					// Leaving tiling with the same failed check keeps iTab at 6. Hide and show run
					// only on the else branch, so the tiling panel stays as it was.
					layout.getNowPrintDoc().setResult1();
					// タイリング中で切り出し領域が無い場合はタイリングタブに留まる
					if(layout.getNowPrintDoc().DocTiling.getSelectedTileRect().getBoolActive() == false
							&& layout.getNowPrintDoc().DocTiling.getBoolTiling() == true && bEnd == false){
						iTab = 6;
						iNowTab = iTab;
						iDocumentTab = iTab;
						openWarningMessage(-109, "タイリング");
					}else{
						layout.getNowPrintDoc().setResult2();
						switch(iNowTab){
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
							case 7:
							case 8:
								View.setUpdateDisplay();
								View.repaint();
								break;
						}

					  hideControl(iOldTab);
					  showControl(iNowTab);
						View.saveScrollBarPos(iOldTab, iNowTab);
					}

					// The view canvas is repainted on both paths of the tiling case.
					View.PaView.CaView.repaint();
					break;
			}
		}
	}


	public void hideWindowsMessage(){
		// Only opens the confirmation; the answer arrives later in handleEvent through
		// eHideWindows.
		showMessageBox("印刷設定を終了してよろしいですか？", "はい", "いいえ", eHideWindows, "終了");
	}

	public void selectDocTilingPanel(){
		// iTab is set to 6 before the call, so changeTabDisplay compares the old tab with 6. When
		// they are equal it does nothing, and the panel is refreshed here instead.
		int iOld = iTab;
		iTab = 6;
		changeTabDisplay(iOld, iTab);
		setTitleBar();
		if(iOld == iTab){
			PaTiling.show(layout.getNowPrintDoc());
			View.PaView.repaint();
		}
		View.PaView.repaint();
		repaint();
	}

	public void selectDocLayoutPanel(){
		int iOld = iTab;
		iTab = 4;
		// Unlike the tiling and file-select variants, this also records tab 4 as the document
		// group's last tab.
		iDocumentTab = iTab;
		if(iOld == iTab){
			PaLayout.show(layout.getNowPrintDoc());
			View.PaView.repaint();
		}else{
			changeTabDisplay(iOld, iTab);
		}
		setTitleBar();
		View.PaView.repaint();
		repaint();
	}

	public void selectFileSelectPanel(){
		int iOld = iTab;
		// Tab 0 is selected without updating iLayoutTab.
		iTab = 0;
		if(iOld == iTab)
			View.PaView.repaint();
		else
			changeTabDisplay(iOld, iTab);
		setTitleBar();
		View.PaView.repaint();
		repaint();
	}

	public int getSelectedTabNumber(){
		return iTab;
	}

	public boolean getBoolDocLayout(){
		// False only for trimming (5) and tiling (6); any other value, including one out of range,
		// gives true.
		boolean b = true;
		switch(iTab){
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 7:
			case 8:
				b = true;
				break;
			case 5:
			case 6:
				b = false;
				break;
		}
		return b;
	}

	// タイトルバーの変更
	public void setTitleBar(){
		StringBuffer sb = new StringBuffer();

		// With no documents the default title is used; tabs 4 to 8 show the current document's
		// name, and every other tab the layout name.
		if(layout.getDocNum() == 0)
			sb.append("オプション設定ウィンドウ");
		else{
			switch(iTab){
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
					sb.append("ドキュメント" + " " + layout.getNowPrintDoc().getDocName());
					break;
				default:
					sb.append("レイアウト" + " " + layout.getLayoutName());
					break;
			}
		}
		setTitle(sb.toString());
		return;
	}

	// オフスクリーン画像に描画してから転送する
	@Override
	public void update(Graphics g){
		// タブの座標設定
		Insets insets = getInsets();
		// The tab canvas sits at the client origin, which is what the offset arithmetic in
		// mousePressed relies on.
		CaTab.setBounds(0 + insets.left, 0 + insets.top, dimTabSize.width, dimTabSize.height);
		CaTab.repaint();

		// A new offscreen image the size of the whole frame is created on every update and drawn
		// at the insets offset, so all offG coordinates are client coordinates.
		offImg 	= createImage(getSize().width, getSize().height);
		offG 	= offImg.getGraphics();

		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0, 0, getSize().width, getSize().height);

		// ボタンの配置
		BuFlow.setBounds(10 + insets.left, 380 + insets.top, 20, 23);
		BuPrint.setBounds(270 + insets.left, 380 + insets.top, 45, 23);
		BuEnd.setBounds(320 + insets.left, 380 + insets.top, 45, 23);
		BuManatool.setBounds(185 + insets.left, 467 + insets.top, 80, 23);
		BuMonitor.setBounds(95 + insets.left, 467 + insets.top, 80, 23);
		BuReprint.setBounds(275 + insets.left, 467 + insets.top, 80, 23);
		LaStatus.setBounds(35 + insets.left, 380 + insets.top, 225, 20);

		// クイックヘルプ
		LaExtend.setBounds(7 + insets.left, 421 + insets.top, 90, 19);
		LaHelpStrA.setBounds(105 + insets.left, 421 + insets.top, 260, 19);
		LaHelpStrB.setBounds(105 + insets.left, 441 + insets.top, 260, 19);


		// -- 背景描画 **************************************************
		offG.setColor(Def.DefFont.BackGround);
		// 隙間を詰める
		offG.fillRect(11, 368, 360, 2);

		// The bevelled quick-help frame (rows 415 to 495) is drawn only when the area is expanded.
		if(bExtendTab == true){
			offG.fillRect(6, 415, 369, 80);

			// 枠を描く
			offG.setColor(Def.DefFont.LightLine);
			offG.drawLine(5, 415, 374, 415);
			offG.drawLine(5, 415, 5, 495);

			offG.setColor(Def.DefFont.DarkLine);
			offG.drawLine(6, 494, 374, 494);
			offG.drawLine(374, 415, 374, 494);

			offG.setColor(Def.DefFont.BlackLine);
			offG.drawLine(5, 495, 375, 495);
			offG.drawLine(375, 415, 375, 495);
		}

		// -- タブ周り描画 **********************************************************
		offG.setColor(Def.DefFont.TopTabBackGround);
		offG.fillRect(6, 68, 4, 305);
		offG.fillRect(371, 68, 4, 305);
		offG.fillRect(6, 370, 370, 38);

		// -- ステータス欄・ヘルプ欄の枠 ********************************************
		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(34, 379, 260, 379);
		offG.drawLine(34, 379, 34, 400);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(260, 379, 260, 400);
		offG.drawLine(34, 400, 260, 400);
		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(104, 420, 366, 420);
		offG.drawLine(104, 420, 104, 461);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(366, 420, 366, 461);
		offG.drawLine(104, 461, 366, 461);

		// -- タブ枠の描画 **********************************************************
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(4, 68, 4, 408);
		offG.drawLine(9, 68, 9, 370);

		offG.setColor(Def.DefFont.SemiLightLine);
		offG.drawLine(5, 68, 5, 407);
		offG.drawLine(10, 68, 10, 369);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(10, 369, 369, 369);
		offG.drawLine(369, 68, 369, 369);
		offG.drawLine(5, 407, 373, 407);
		offG.drawLine(374, 68, 374, 407);

		offG.setColor(Def.DefFont.BlackLine);
		offG.drawLine(9, 370, 370, 370);
		offG.drawLine(370, 68, 370, 370);
		offG.drawLine(4, 408, 374, 408);
		offG.drawLine(375, 68, 375, 408);

		// -- タブパネルの配置 ******************************************************
		switch (iTab) {
			case 0:
				PaFile.setBounds(11 + insets.left, 68 + insets.top, 358, 300);
				PaFile.repaint();
				break;
			case 1:
				PaPrinterInfo.setBounds(11 + insets.left, 68 + insets.top, 358, 300);
				PaPrinterInfo.repaint();
				break;
			case 2:
				PaLabel.setBounds(11 + insets.left, 68 + insets.top, 358, 300);
				PaLabel.repaint();
				break;
			case 3:
				PaPaper.setBounds(11 + insets.left, 68 + insets.top, 358, 300);
				PaPaper.repaint();
				break;
			case 4:
				PaLayout.setBounds(11 + insets.left, 68 + insets.top, 358, 300);
				PaLayout.repaint();
				break;
			case 5:
				PaTrimming.setBounds(11 + insets.left, 68 + insets.top, 358, 300);
				PaTrimming.repaint();
				break;
			case 6:
				PaTiling.setBounds(11 + insets.left, 68 + insets.top, 358, 300);
				PaTiling.repaint();
				break;
			case 7:
				PaColor.setBounds(11 + insets.left, 68 + insets.top, 358, 300);
				PaColor.repaint();
				break;
			case 8:
				PaForm.setBounds(11 + insets.left, 68 + insets.top, 358, 300);
				PaForm.repaint();
				break;
		}

		// Flushes pending drawing before the buffer is copied to the screen, and the buffer's
		// Graphics is disposed after the copy.
		Toolkit.getDefaultToolkit().sync();
		g.drawImage(offImg, 0 + insets.left, 0 + insets.top,this);
		offG.dispose();

		if(bResizeRepaint == true){
			bResizeRepaint = false;
			View.toFront();
			toFront();
		}

		// 一定回数ごとにGCを行う
		if(iGCCounter == 10){
			Runtime.getRuntime().gc();
			Runtime.getRuntime().runFinalization();
			Runtime.getRuntime().gc();
			iGCCounter = 0;
		}else
			iGCCounter++;
	}

	// 描画はupdate()で行う
	@Override
	public void paint(Graphics g){
		// Sends both paint paths through the double-buffered update.
		update(g);
	}

	// コントロールの表示
	private void showControl(int iOnTab){
		// クイックヘルプ設定
		markVisited(iOnTab);
		// タイトルバー設定
		setTitleBar();
		// Quick help, title and canvas highlight are updated before the panel; tabs 2 to 8 call
		// show with the model so the panel reloads current data, while tabs 0 and 1 are only made
		// visible.
		CaTab.changeTab(iOnTab);
		CaTab.repaint();
		switch(iOnTab){
				  case 0:
				PaFile.setVisible(true);
				PaFile.repaint();
				break;
				  case 1:
				PaPrinterInfo.setVisible(true);
				PaPrinterInfo.repaint();
				break;
				  case 2:
				PaLabel.show(layout.PrintLabel);
 				PaLabel.repaint();
				break;
				  case 3:
				PaPaper.show(layout.PrintPaper);
				PaPaper.repaint();
				break;
				  case 4:
				PaLayout.show(layout.getNowPrintDoc());
				PaLayout.repaint();
				break;
				  case 5:
				// トリミング・タイリング中は印刷ボタンを無効にする
				BuPrint.setEnabled(false);
				PaTrimming.show(layout.getNowPrintDoc());
				PaTrimming.repaint();
				break;
				  case 6:
				BuPrint.setEnabled(false);
				PaTiling.show(layout.getNowPrintDoc());
				PaTiling.repaint();
				break;
				  case 7:
				PaColor.show(layout.getNowPrintDoc());
				PaColor.repaint();
				break;
				  case 8:
				PaForm.show(layout.getNowPrintDoc());
				PaForm.repaint();
				break;
				  default:
				break;
		}
		repaint();
	}

	// コントロールの消去
	private void hideControl(int iOld){
		switch(iOld){
			  case 0:
				PaFile.setVisible(false);
				break;
			  case 1:
				PaPrinterInfo.setVisible(false);
				break;
			  case 2:
				PaLabel.setVisible(false);
				break;
			  case 3:
				PaPaper.setVisible(false);
				break;
			  case 4:
				PaLayout.setVisible(false);
				break;
			  case 5:
				PaTrimming.setVisible(false);
				// 印刷ボタンを有効に戻す
				BuPrint.setEnabled(true);
				break;
			  case 6:
				PaTiling.setVisible(false);
				// 印刷ボタンを有効に戻す
				BuPrint.setEnabled(true);
				break;
			  case 7:
				PaColor.setVisible(false);
				break;
			  case 8:
				PaForm.setVisible(false);
				break;
			  default:
				break;
		}
		// Every tab hide ends with a forced gc and finalization.
		Runtime.getRuntime().gc();
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();
	}

	// ************************************************************************
	// 印刷設定************************************************************
	void initPrintOption(){
		// Needs PrintDlg and AllPrintDlg to exist, which the constructor guarantees.
		refPrinterInfo();

		// 標準レイアウト倍率の決定
		layout.setLayoutScaleStandard(getStandardScale(layout.PrintPaper.getNobiMarginPaperSize()));
		layout.setLayoutScale(layout.getLayoutScaleStandard());

		// 既定の色設定を読み込む
		if(efreet.EfreetInit.getDoCAD()){
			int docColorDefaultID = efreet.EfreetInit.getDocColorDefaultID();
			// The default colour file is read only in CAD mode and only when the ID differs from
			// 99999998; a null read leaves the existing default in place.
			if(docColorDefaultID != 99999998){
				DocColorRenderClass DocColorParam =
					PaColor.readCADFile(efreet.EfreetInit.getDocColorDefaultID());
				if(DocColorParam != null){
					DocColorParam.setLayoutClass(layout);
					efreet.EfreetInit.setDocColorDefault(DocColorParam);
				}
			}
		}
	}

	private void refPrinterInfo(){
		// Each holder reloads its printer data from the shared EfreetInit.
		PaPrinterInfo.setEfreetInit();
		PaForm.setEfreetInit();
		AllPrintDlg.setEfreetInit();
		PrintDlg.setEfreetInit();
	}

	public void openWarningMessage(int stat, int stat2){
		openWarningMessage(stat, stat2, null);
	}

	// 2つの戻り値のうち優先度の高い警告を表示する
	public void openWarningMessage(int stat, int stat2, String s){
		// Of the two codes, the higher-priority one is shown: -103 first, then -100, -101 and
		// -102. For example, stat -101 and stat2 -100 show -100, and codes outside this set become
		// 0, which shows nothing.
		int rtc = 0;
		if(stat == -103 || stat2 == -103)
			rtc = -103;
		else if(stat == -100 || stat2 == -100)
			rtc = -100;
		else if(stat == -101 || stat2 == -101)
			rtc = -101;
		else if(stat == -102 || stat2 == -102)
			rtc = -102;
		openWarningMessage(rtc, s);
		return;
	}

	public void openWarningMessage(int stat){
		openWarningMessage(stat, null, false);
	}

	public void openWarningMessage(int stat, String s){
		openWarningMessage(stat, s, false);
	}

	public void openWarningMessage(int stat, String s, boolean bDocOverMesBox){
		// The overlap code -103 keeps the status line unchanged. Every other code clears it first,
		// and codes not listed below show no message.
		if(stat == -103){
			showMessageBox("ドキュメントが重なっています。", s);
		}else{
			setStatusStr("");
			if(stat == -109)
				showMessageBox("切り出し領域がありません。タイリングで領域の選択をやり直してください。", s);
			else if(stat == -107)
				showMessageBox("最小用紙サイズより小さな用紙は設定できません。調整を行います｡", s);
			else if(stat == -106)
				showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。", s);
			else if(stat == -100)
				showMessageBox("数値が設定可能な範囲を超えました。調整を行います。", s);
			else if(stat == -104)
				showMessageBox("糊代幅が無効な値です。調整を行います。", s);
			else if(stat == -101)
				showMessageBox("無効な値が入力されました。", s);
			else if(stat == -102)
				showMessageBox("初期化に失敗しました。", s);
			else if(stat == -105)
				showMessageBox("ドキュメントが重なっています。", s);
			else if(stat == -108)
				showMessageBox("ドキュメントが重なっています。ドキュメントを移動するかサイズを変更してください。", s);
			else if(stat == -110)
				showMessageBox("スケールは1%～10000%です。", s);
		}
	}




	public void setWaitCursor(){
		// The cursor type is stored so that setNowCursor can apply it again to both this frame and
		// the view.
		iCursorType = Frame.WAIT_CURSOR;
		setCursor(new Cursor(Frame.WAIT_CURSOR));
		View.setCursor(new Cursor(Frame.WAIT_CURSOR));
		setStatusStr("プレビュー用画像のロード中です");
	}

	public void setDefaultCursor(){
		iCursorType = Frame.DEFAULT_CURSOR;
		setCursor(new Cursor(Frame.DEFAULT_CURSOR));
		View.setCursor(new Cursor(Frame.DEFAULT_CURSOR));
		setStatusStr("");
	}

	public void setNowCursor(){
		setCursor(new Cursor(iCursorType));
		View.setCursor(new Cursor(iCursorType));
	}

	public void setStatusStr(String str){
		LaStatus.setText(str);
	}

	public int getInsetsTop(){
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

	public int getInsetsVertical(){
		return (WindowInsets.top + WindowInsets.bottom);
	}

	public int getInsetsHorizontal(){
		return (WindowInsets.right + WindowInsets.left);
	}

	// アクティブなダイアログが無いかチェック
	public boolean checkModalDialog(){
		// True if any of the ten dialogs is showing; dialogs not yet created are skipped.
		boolean ret = false;

		if((PrintDlg != null) && (PrintDlg.isShowing()))
			ret = true;
		if((AllPrintDlg != null) && (AllPrintDlg.isShowing()))
			ret = true;
		if((TilingCalcDlg != null) && (TilingCalcDlg.isShowing()))
			ret = true;
		if((ReprintDlg != null) && (ReprintDlg.isShowing()))
			ret = true;
		if((DocSelectDlg != null) && (DocSelectDlg.isShowing()))
			ret = true;
		if((DocDetailDlg != null) && (DocDetailDlg.isShowing()))
			ret = true;
		if((FileListDlg != null) && (FileListDlg.isShowing()))
			ret = true;
		if((LayFileDetailDlg != null) && (LayFileDetailDlg.isShowing()))
			ret = true;
		if((DocColorEditDlg != null) && (DocColorEditDlg.isShowing()))
			ret = true;
		if((MessageDlg != null) && (MessageDlg.isShowing()))
			ret = true;

		return ret;
	}

	// 指定タブに関係するアクティブなダイアログが無いかチェック
	public boolean checkModalDialog(int tab_id){
		// Checks only the dialogs tied to the given tab, plus the print and message dialogs, which
		// count for every tab; tabs 1, 3, 4 and 5 check only those two.
		boolean ret = false;

		switch(tab_id){
			case 0:
				if((DocSelectDlg != null) && (DocSelectDlg.isShowing()))
					ret = true;
				if((DocDetailDlg != null) && (DocDetailDlg.isShowing()))
					ret = true;
				if((FileListDlg != null) && (FileListDlg.isShowing()))
					ret = true;
				if((LayFileDetailDlg != null) && (LayFileDetailDlg.isShowing()))
					ret = true;
				break;
			case 2:
				if((DocSelectDlg != null) && (DocSelectDlg.isShowing()))
					ret = true;
				if((DocDetailDlg != null) && (DocDetailDlg.isShowing()))
					ret = true;
				break;
			case 6:
				if((AllPrintDlg != null) && (AllPrintDlg.isShowing()))
					ret = true;
				if((TilingCalcDlg != null) && (TilingCalcDlg.isShowing()))
					ret = true;
				break;
			case 7:
				if((FileListDlg != null) && (FileListDlg.isShowing()))
					ret = true;
				if((DocColorEditDlg != null) && (DocColorEditDlg.isShowing()))
					ret = true;
				break;
			case 8:
				if((FileListDlg != null) && (FileListDlg.isShowing()))
					ret = true;
				break;
			default:
				break;
		}
		if((PrintDlg != null) && (PrintDlg.isShowing()))
			ret = true;

		if((MessageDlg != null) && (MessageDlg.isShowing()))
			ret = true;

		return ret;
	}

	public boolean checkModalDialog(Dialog call_dialog){
		// Tells whether call_dialog is blocked by its own child dialog (document detail over
		// document list, layout-file detail over file list) or by a message box that is showing.
		boolean ret = false;

		if((DocSelectDlg != null) && (call_dialog == DocSelectDlg) &&
			(DocDetailDlg != null) && (DocDetailDlg.isShowing()))
			ret = true;
		if((FileListDlg != null) && (call_dialog == FileListDlg) &&
			(LayFileDetailDlg != null) && (LayFileDetailDlg.isShowing()))
			ret = true;
		if((MessageDlg != null) && (MessageDlg.isShowing()))
			ret = true;

		return ret;
	}


	// 印刷終了処理（印刷データの送信）
	public void endPrintDialog(){
		setWaitCursor();

		setStatusStr("印刷データの送信中です");
		// Flags are reset before the cutting-printer bits are added, so options from an earlier
		// print do not carry over.
		layout.resetPrintOptionFlag();

		// カッティングプリンタ用のオプション設定
		if(layout.PrinterTab.getNowPrinterInfo().getRolandCuttingPrinter()){
			// The mode index plus one is shifted into bits 9 and 10 and masked with 0x600. For
			// example, mode 0 gives 0x200 and mode 2 gives 0x600, while mode 3 gives 0x800, which
			// the mask clears.
			int iPrintModeIndex = layout.PrintC.iCuttingPrintMode() + 1;
			layout.flag_printoption |= (0x600 & (iPrintModeIndex << 9));
			if(layout.PrintC.bCropMark())
				layout.flag_printoption |= 0x1000;
			if(layout.PrintC.bLeftCuttingData())
				layout.flag_printoption |= 0x800;
		}

		CgiComm cgi = new CgiComm(efreet.EfreetInit.isDebugPrint(), Def);
		// LayoutClassの印刷命令文字列
		StringBuffer sbOutBuf = new StringBuffer(layout.makePrintString(1));

		// 印刷オプションの命令文字列
		sbOutBuf.append(layout.PrintC.makePrintString());

		// 印刷命令を送信する（失敗時は再送）
		String sGet = new String();
		int iCount = 0;
		sGet = cgi.sendCGIStr(Def.sRealPrint, sbOutBuf.toString());

		// One send plus up to three retries, so at most four attempts. The loop ends with an empty
		// reply only after iCount reaches 3, which the failure test below relies on.
		while(sGet == null || sGet.length() == 0){
			if(iCount >= 3)
				break;
			iCount++;
			System.out.println("PrintRetry " + iCount);
			sGet = cgi.sendCGIStr(Def.sRealPrint, sbOutBuf.toString());
		}

		if((iCount == 3) && (sGet == null || sGet.length() == 0)){
			showMessageBox("印刷データの送信に失敗しました。", "印刷");
		}else{
			// Reaching this line means the reply is non-empty, which checkErrMessage needs because
			// it calls length() on it.
			checkErrMessage(sGet,"印刷");
		}

		setDefaultCursor();

		// 印刷後にドキュメントを削除
		if(layout.PrintC.perase()){
			selectFileSelectPanel();
			PaFile.deleteAllDocument();
		}

		setStatusStr("");
	}

	// 一括印刷終了処理
	public void endAllPrintDialog(){
		setWaitCursor();

		setStatusStr("印刷データの送信中です");

		CgiComm cgi = new CgiComm(efreet.EfreetInit.isDebugPrint(), Def);
		String sPrint = null;

		layout.resetPrintOptionFlag();

		// カッティングプリンタ用のオプション設定
		if(layout.PrinterTab.getNowPrinterInfo().getRolandCuttingPrinter()){
			// Same flag encoding as endPrintDialog, but the options come from the batch dialog.
			int iPrintModeIndex = AllPrintDlg.AllPrintC.iCuttingPrintMode() + 1;
			layout.flag_printoption |= (0x600 & (iPrintModeIndex << 9));
			if(AllPrintDlg.AllPrintC.bCropMark())
				layout.flag_printoption |= 0x1000;
			if(AllPrintDlg.AllPrintC.bLeftCuttingData())
				layout.flag_printoption |= 0x800;
		}

		int iNumX = layout.getNowPrintDoc().DocTiling.getDivideXNum();
		int iNumY = layout.getNowPrintDoc().DocTiling.getDivideYNum();
		StringBuffer sbAllPrintErrorStr = new StringBuffer();
		StringBuffer sbAllPrintErrorMes = new StringBuffer();

		// 送信に失敗したタイル番号
		Vector<Integer> vErrorNum = new Vector<Integer>();

		// 選択中のタイルを保存（印刷処理ごとに変更するため）
		Point nowpoint = AllPrintDlg.PDoc.DocTiling.getSelectedTile();

		for(int yy = 0; yy < iNumY; yy++){
			for(int xx = 0; xx < iNumX; xx++){
				String sGet = new String();
				sPrint = null;

				// Tiles are visited row by row; the flag lives in the rectangle's width: 2 skips
				// the tile, 1 prints it rotated 180 degrees, and any other value prints it
				// normally.
				Rectangle r = AllPrintDlg.AllPrintC.VeTileNum.elementAt(yy * iNumX + xx);
				if(r.width != 2){ //2 = 印刷対象外
					boolean bRotate180;
					if(r.width == 1){
						bRotate180 = true;
					}else
						bRotate180 = false;

					// printdata書き出し
					sPrint = new String(AllPrintDlg.AllPrintC.makePrintString(xx + 1, yy + 1, true));

					// 印刷するタイルを選択
					AllPrintDlg.PDoc.DocTiling.changeSelectedTileX(xx);
					AllPrintDlg.PDoc.DocTiling.changeSelectedTileY(yy);

					int iRotate = AllPrintDlg.PDoc.DocLayout.getRotateDeg();
					int iRotateBak = iRotate;
					if(bRotate180 == true){
						// A 180-degree turn adds 2 to the quarter-turn code modulo 4; for example,
						// code 1 becomes 3.
						switch(iRotateBak){
							case 0:
								iRotate = 2;
								break;
							case 1:
								iRotate = 3;
								break;
							case 2:
								iRotate = 0;
								break;
							case 3:
								iRotate = 1;
								break;
						}
					}
					// 回転命令
					AllPrintDlg.PDoc.DocLayout.setBoolRotate(iRotate, true);
					AllPrintDlg.PDoc.setResult();

					// コマンドの送信
					int iCount = 0;
					// Same retry rule as endPrintDialog: one send and up to three retries per
					// tile.
					sGet = cgi.sendCGIStr(Def.sRealPrint, layout.makePrintString(xx, yy, 1, bRotate180) + sPrint);
					while(sGet == null || sGet.length() == 0){
						if(iCount >= 3)
							break;
						iCount++;
						System.out.println("AllPrintRetry " + iCount);
						sGet = cgi.sendCGIStr(Def.sRealPrint, layout.makePrintString(xx, yy, 1, bRotate180) + sPrint);
					}
					// 回転を元に戻す
					if(bRotate180 == true)
						AllPrintDlg.PDoc.DocLayout.setBoolRotate(iRotateBak, true);
					// setResult runs again after each tile, whether or not the rotation was
					// restored.
					AllPrintDlg.PDoc.setResult();

					if((iCount == 3) && (sGet == null || sGet.length() == 0)){
						// Tile numbers are 1-based and row-major; for example, xx 1 and yy 2 with
						// iNumX 3 give 2*3+1+1 = 8.
						vErrorNum.addElement(new Integer((yy * iNumX + xx)+1));
					}else{
						// Per-tile error dialogs are suppressed; a reply carrying wErrMessage only
						// marks the tile as failed.
						if(checkErrMessage(sGet,false,"一括印刷"))
							vErrorNum.addElement(new Integer((yy * iNumX + xx)+1));
					}
				}
			}
		}

		if(vErrorNum.size() != 0){
			// All failed tiles are reported in one message, as a comma-separated list of tile
			// numbers.
			StringBuffer sbCGIError = new StringBuffer("タイリング番号");
			for(int ii = 0; ii < vErrorNum.size(); ii++){
				if(ii != 0)
					sbCGIError.append(",");
				sbCGIError.append(vErrorNum.elementAt(ii).toString());
			}
			sbCGIError.append("の印刷データの送信に失敗しました。");
			showMessageBox(sbCGIError.toString(), "一括印刷");
		}else if(sbAllPrintErrorStr.toString().length() != 0){
			sbAllPrintErrorStr.append("  " + sbAllPrintErrorMes.toString());
			showMessageBox(sbAllPrintErrorStr.toString(), "一括印刷");
		}

		// 選択中のタイルを元に戻す
		AllPrintDlg.PDoc.DocTiling.changeSelectedTileX(nowpoint.x);
		AllPrintDlg.PDoc.DocTiling.changeSelectedTileY(nowpoint.y);

		setDefaultCursor();

		setStatusStr("");
	}

	public void checkErrMessage(String s_get,String title){
		checkErrMessage(s_get, true,title);
	}

	// "名前=値&..."形式の応答を解析し、エラーメッセージがあればtrueを返す
	public boolean checkErrMessage(String s_get,boolean bOpenMesDlg,String title){

		// The reply is read as name=value pairs separated by '&'. The name is always decoded with
		// convPerToString, and the value with convUniToString when the name starts with 'w' or
		// 'W', otherwise with convPerToString.
		CgiComm cgi = new CgiComm(efreet.EfreetInit.isDebugPrint(), Def);
		int iErrStatus  = 0;

		int str_index   = 0;
		// s_get must be non-null. An empty string skips the loop and returns false.
		int str_length  = s_get.length();
		boolean bNoError = true;
		boolean bstat=false;
		NumberValue nvalue = new NumberValue();

		char[] cTmp     = new char[1];
		boolean bUnicode = false;
		while(str_index < str_length && bNoError){
			StringBuffer sbValueTmp = new StringBuffer();
			StringBuffer sbNameTmp  = new StringBuffer();
			String sValue="";
			String sName="";

			// 名前が'w'で始まる値はUnicodeエンコード
			cTmp[0] = s_get.charAt(str_index);
			if(cTmp[0] == 'w' || cTmp[0] == 'W')
				bUnicode = true;
			else
				bUnicode = false;
			while(!(cTmp[0] == '=') && (str_index < str_length)){
				sbNameTmp.append(new String(cTmp));
				str_index++;
				if(str_index < str_length)
					cTmp[0] = s_get.charAt(str_index);
			}
			str_index++;
			if(str_index < str_length)
				cTmp[0] = s_get.charAt(str_index);
			// A '&' right after '=' yields an empty value.
			if(cTmp[0] == '&'){
				sValue = new String("");
			}else{
				while(!(cTmp[0] == '&') && (str_index < str_length)){
					sbValueTmp.append(new String(cTmp));
					str_index++;
					if(str_index < str_length)
						cTmp[0] = s_get.charAt(str_index);
				}
			}
			if(str_index < str_length)
				str_index++;
			if(bUnicode)
				sValue = cgi.convUniToString(sbValueTmp.toString());
				else
			sValue = cgi.convPerToString(sbValueTmp.toString());
				sName = cgi.convPerToString(sbNameTmp.toString());

				// ErrStatus is stored only when NumberValue reports a clean parse; otherwise a
				// message is printed to stdout.
				if(sName.compareTo("ErrStatus") == 0){
					int stat1 = nvalue.intValue(sValue);
						if(nvalue.noError())
						iErrStatus = stat1;
					else{
						System.out.println("NumberFormatException");
					}

				}else if(sName.compareTo("wErrMessage") == 0){
					if(bOpenMesDlg)
						showMessageBox(sValue,title);
					bstat=true;
				}
			}
		return bstat;
	}


	public void disableComponent(){
		// Only the current tab's panel is disabled, together with the view and every button.
		switch(iTab){
			case 0:
				PaFile.disableComponent();
				break;
			case 1:
				PaPrinterInfo.disableComponent();
				break;
			case 2:
				PaLabel.disableComponent();
				break;
			case 3:
				PaPaper.disableComponent();
				break;
			case 4:
				PaLayout.disableComponent();
				break;
			case 5:
				PaTrimming.disableComponent();
				break;
			case 6:
				PaTiling.disableComponent();
				break;
			case 7:
				PaColor.disableComponent();
				break;
			case 8:
				PaForm.disableComponent();
				break;
		}
		View.disableComponent();
		BuEnd.setEnabled(false);
		BuPrint.setEnabled(false);
		BuManatool.setEnabled(false);
		BuMonitor.setEnabled(false);
		BuReprint.setEnabled(false);
		BuFlow.setEnabled(false);
		// サイズを一旦変えて再レイアウトさせる
		setSize(getSize().width - 1, getSize().height);
		setSize(getSize().width + 1, getSize().height);
		View.setSize(View.getSize().width - 1, View.getSize().height);
		View.setSize(View.getSize().width + 1, View.getSize().height);

		return;
	}

	public void enableComponent(){
		switch(iTab){
			case 0:
				PaFile.enableComponent();
				break;
			case 1:
				PaPrinterInfo.enableComponent();
				break;
			case 2:
				PaLabel.enableComponent();
				break;
			case 3:
				PaPaper.enableComponent();
				break;
			case 4:
				PaLayout.enableComponent();
				break;
			case 5:
				PaTrimming.enableComponent();
				break;
			case 6:
				PaTiling.enableComponent();
				break;
			case 7:
				PaColor.enableComponent();
				break;
			case 8:
				PaForm.enableComponent();
				break;
		}
		View.enableComponent();
		// Print stays disabled on the trimming and tiling tabs, matching showControl.
		if((iTab != 6) && (iTab != 5))
			BuPrint.setEnabled(true);
		BuReprint.setEnabled(true);
		BuManatool.setEnabled(true);
		BuMonitor.setEnabled(true);
		BuFlow.setEnabled(true);
		BuEnd.setEnabled(true);
		// サイズを一旦変えて再レイアウトさせる
		setSize(getSize().width - 1, getSize().height);
		setSize(getSize().width + 1, getSize().height);
		View.setSize(View.getSize().width - 1, View.getSize().height);
		View.setSize(View.getSize().width + 1, View.getSize().height);

		return;
	}


  // クイックヘルプの表示文字列を切り替える
  public void markVisited(int iTab){
		// The parameter hides the static iTab field, so the help text follows the argument, not
		// the current tab.
		switch (iTab) {
			case 0:
				LaHelpStrA.setText("レイアウト設定の保存／読み込み");
				LaHelpStrB.setText("ドキュメントの設定の保存／読み込み");
				break;
			case 1:
				LaHelpStrA.setText("プリンタの選択を行う。");
				LaHelpStrB.setText("");
				break;
			case 2:
				LaHelpStrA.setText("ラベルの設定を行う。");
				LaHelpStrB.setText("サムネイル、ドキュメント、文字列を設定");
				break;
			case 3:
				LaHelpStrA.setText("用紙の種類を選択する。");
				LaHelpStrB.setText("");
				break;
			case 4:
				LaHelpStrA.setText("ドキュメントの配置");
				LaHelpStrB.setText("");
				break;
			case 5:
				LaHelpStrA.setText("ドキュメントのトリミング操作");
				LaHelpStrB.setText("");
				break;
			case 6:
				LaHelpStrA.setText("ドキュメントのタイリング操作。");
				LaHelpStrB.setText("ドキュメントを一つ配置の時に一括印刷可能");
				break;
			case 7:
				LaHelpStrA.setText("ドキュメントの色調整操作を行う。色変換、");
				LaHelpStrB.setText("色調調整、階調調整、後処理を調整");
				break;
			case 8:
				LaHelpStrA.setText("ドキュメントの印刷形式の設定");
				LaHelpStrB.setText("");
				break;
		}
	}
  // 用紙全体がビューに収まる倍率を求める
	public float getStandardScale(floatSize size){
		// Takes the smaller of the height and width ratios so that the whole paper fits. For
		// example, a 400 by 300 view with a 200 by 100 paper gives width 2 and height 3, so the
		// scale is 2.
		Dimension viewsize = View.PaView.getSize();
		float fzoom_h, fzoom_w, fzoom;

		fzoom = 1;
		fzoom_h = viewsize.height / size.fHeight;
		fzoom_w = viewsize.width / size.fWidth;

		if(fzoom_h > fzoom_w){
			fzoom = fzoom_w;
		}else{
			fzoom = fzoom_h;
		}

		return fzoom;
	}


	@Override
	public void toFront(){
		// The view is raised first, so this frame ends up above it.
		View.toFront();
		super.toFront();
	}

}
