/*
 * A management-tool window built on an AWT Frame, with a tab strip (MTTabCanvas) across the top,
 * one content panel below it, a status label and a close button. A mouse press on the tab strip is
 * mapped to a tab index from 0 to 7 using step positions held in DefineClass. changeTabDisplay
 * then hides the old tab's panel and shows the new one. Panels and detail dialogs are created the
 * first time they are asked for and reused after that, and tabs 1 to 4 share one file-list panel
 * that is reopened with a different code. The selected tab lives in the static iTab, and input is
 * ignored while a detail dialog or the message box is showing.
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
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class MTTabBox extends Frame implements MouseListener{
	
	private int 			iTabNum;					// number of tabs
	private Dimension	dimTabSize;					// tab canvas size
	private Insets		WindowInsets;				// window insets
	
	/**
	 * Counts calls to update(); the counter runs from 0 up to iGCMaxCount and a forced collection
	 * happens when it equals 10, so one collection runs on every 11th repaint.
	 */
	private int			iGCCounter = 0;
	final	int				iGCMaxCount = 10;
	
	/**
	 * Index of the selected tab, 0 to 7. It is static, so every instance shares it, and it is
	 * reset to 0 both when the window is shown and when it is hidden.
	 */
	static int			iTab = 0;
	
	/**
	 * Off-screen buffer, rebuilt on every update() and flushed when the window is hidden.
	 */
	private Image		offImg;
	private Graphics offG;
	/**
	 * Guards resizeTabBox so the insets are added to the shared Def sizes only once; without it
	 * every call would grow the window again.
	 */
	boolean  bSizeSet=false;
	
	public	DefineClass			Def;
	
	// === parent ===
	Efreet      efreet;

	// === controls ===
	Button						BuEnd;
	Label						LaStatus;
	
	// === panels, created on demand ===
	DocListPanel									PaDocument;
	CommonFileListPanel						PaFile;
	MTRemoteMentePanel                        PaRemote;
	MTOPIManagerPanel                         PaOpi;
	MTFontDownPanel                           PaFDL;
	
	// === dialogs ===
	DocDetailBox 															MTDocDetailDlg;
	LayFileDetailBox 													MTLayFileDetailDlg;
	MessageBox																MessageDlg;
	
	MTTabCanvas	CaTab;			// tab canvas
	
	
	/**
	 * Def and Def.DefFont must be non-null. MessageDlg is created here so that checkModalDialog
	 * can call isShowing on it without a null check.
	 */
	public MTTabBox(int tab_num,Efreet parent,DefineClass def){
		efreet = parent;
		Def = def;
		
		// === basic settings ===
		this.setTitle("\u7ba1\u7406\u30c4\u30fc\u30eb \u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u7ba1\u7406");
		this.setFont(new Font(Def.DefFont.sFontName,Font.PLAIN,12));
		this.setBackground(Def.DefFont.BackGround);
		this.setForeground(Def.DefFont.ForeGround);
		
		// === tabs ===
		dimTabSize = new Dimension(Def.iMtSizeX,67);
		iTabNum = tab_num;
		CaTab = new MTTabCanvas(dimTabSize,Def);
		CaTab.addMouseListener(this);
		add(CaTab);
		
		// With no layout manager, every child keeps only the bounds that update() assigns to it.
		this.setLayout(null);
		
		// === close button ===
		BuEnd = new Button("\u7d42\u4e86");
		add(BuEnd);
		BuEnd.setBackground(Def.DefFont.BuBack);
		BuEnd.setForeground(Def.DefFont.BuFore);
		
		// === status label ===
		LaStatus = new Label();
		add(LaStatus);
		
		PaDocument = null;
		MTDocDetailDlg= null;
		MTLayFileDetailDlg= null;
		PaFile = null;
		PaRemote = null;
		PaOpi = null;
		PaFDL = null;
		
		// === dialogs ===
		MessageDlg = new MessageBox(this,Def);
		MessageDlg.setResizable(false);
		
		// Insets read before the frame has a native peer may be zero, which is why
		// setVisible(true) reads them again.
		WindowInsets = this.getInsets();
	}
	
	@Override
	public void validate(){
		super.validate();
	}
	
	@Override
	public void setVisible(boolean b){
		// Showing always starts on tab 0; if another tab was current, its panel is hidden and the
		// tab strip highlight is moved back first.
		if (b){
			int iPrev = iTab;
			iTab = 0;
			if (iPrev != 0){
				hideControl(iPrev);
				CaTab.changeTab(iTab);
			}
			boolean bShow = false;
			if (this.isShowing() == true){
				bShow = true;
			}
			super.setVisible(true);
			super.repaint();
			
			WindowInsets = this.getInsets();
			
			// === show the first tab ===
			showPaDocument();
			
			// === nudge the bounds to force a relayout ===
			setBounds(this.getBounds().x+1,this.getBounds().y,
							this.getBounds().width-1,this.getBounds().height);
			setBounds(this.getBounds().x-1,this.getBounds().y,
							this.getSize().width+1,this.getSize().height);
		} else {
			// On hide, the tab is also reset to 0 through changeTabDisplay, which shows the
			// document panel again, so the next show starts with that panel ready.
			if (offImg != null) offImg.flush();
			super.setVisible(false);
			
			if (iTab != 0){
				int iOld = iTab;
				iTab = 0;
				changeTabDisplay(iOld,iTab);
			}
		}
	}
	/**
	 * Turns the configured client size into a frame size by adding the insets, and writes the
	 * result back into Def. For example, iMtSizeX 500 with left and right insets of 4 becomes 508.
	 */
	public void resizeTabBox(){
		if (!bSizeSet){
			Insets insets  = this.getInsets();
			
			// === add the insets to the window size ===
			Def.iMtSizeX += insets.left + insets.right;
			Def.iMtSizeY += insets.top + insets.bottom;
			this.setSize(Def.iMtSizeX,
				Def.iMtSizeY);
			bSizeSet=true;
		}
	}
	
	@Override
	public boolean handleEvent(Event event){
		// === events are ignored while a dialog is showing ===
		if (checkModalDialog() == false){
			switch(event.id){
			case Event.WINDOW_DESTROY:
				setVisible(false);
				repaint();
				break;		
			}                           	
		}
		return super.handleEvent(event);
	}
	
	@Override
	public boolean action(Event event,Object arg){
		Object target = event.target;
		boolean stat = false;
		
		// === events are ignored while a dialog is showing ===
		if (checkModalDialog() == false){
			if (target == BuEnd){
				setVisible(false);
				repaint();
				stat = true;
			}
			return stat;
		}
		return true;
	}
	
	// === MouseListener ===
	public void mousePressed(MouseEvent e) { processMouseDown(e.getX()+CaTab.getX(),e.getY()+CaTab.getY());} 
	public void mouseReleased(MouseEvent e) { }
	public void mouseEntered(MouseEvent e) { }
	public void mouseExited(MouseEvent e) { }
	public void mouseClicked(MouseEvent e){}
	
	/**
	 * Only y values strictly between 5 and 65 count, and y 35 splits the two rows. The return
	 * value stays false.
	 */
	public boolean processMouseDown(int x,int y){
		int iOld = iTab;
		Insets insets  = this.getInsets();
		
		boolean stat = false;
		
		if (checkModalDialog() == false){
			x -= insets.left;
			y -= insets.top;
			if ((y > 5)&&(y < 65)){
				// === the row of the selected tab is drawn at the bottom ===
				if ((iTab == 5)||(iTab == 6)||(iTab == 7)||(iTab == 4)){
					if (y < 35){
						clickTabA(x,y);
					} else {
						clickTabB(x,y);
					}
				} else {
					if (y < 35){
						clickTabB(x,y);
					} else {
						clickTabA(x,y);
					}
				}
			}
			
			changeTabDisplay(iOld,iTab);
		}
		return stat;
	}
	/**
	 * Picks tab 0 to 3 from the increasing step values. An x at or outside the step edges matches
	 * no branch and leaves iTab unchanged.
	 */
	private void clickTabA(int x,int y){
		if ((x > 5)&&(x <Def.iMtTabBarAStep1)){
			iTab = 0;
		} else if ((x >Def.iMtTabBarAStep1)&&(x <Def.iMtTabBarAStep2)){
			iTab = 1;
		} else if ((x >Def.iMtTabBarAStep2)&&(x <Def.iMtTabBarAStep3)){
			iTab = 2;
		} else if ((x >Def.iMtTabBarAStep3)&&(x <Def.iMtTabBarAStep4)){
			iTab = 3;
		}
	}
	/**
	 * The same mapping for row B, picking tabs 4 to 7.
	 */
	private void clickTabB(int x,int y){
		if ((x > 5)&&(x <Def.iMtTabBarBStep1)){
			iTab = 4;
		} else if ((x >Def.iMtTabBarBStep1)&&(x <Def.iMtTabBarBStep2)){
			iTab = 5;
		} else if ((x >Def.iMtTabBarBStep2)&&(x <Def.iMtTabBarBStep3)){
			iTab = 6;
		} else if ((x >Def.iMtTabBarBStep3)&&(x <Def.iMtTabBarBStep4)){
			iTab = 7;
		}
	}
	/**
	 * Does nothing when the tab is unchanged. Otherwise the old panel is hidden before the new one
	 * is shown, so only one panel is visible at a time.
	 */
	public void changeTabDisplay(int iOldTab,int iNowTab){
		if (iNowTab != iOldTab){
			hideControl(iOldTab);
			showControl(iNowTab);
			repaint();
		}
	}
	public int getSelectedTabNumber(){
		return iTab;
	}
	// === double-buffered drawing ===
	@Override
	public void update(Graphics g){
		Insets insets  = this.getInsets();
		offImg = createImage(this.getSize().width,this.getSize().height);
		offG = offImg.getGraphics();
		offG.setColor(Def.DefFont.RealBackGround);
		offG.fillRect(0,0,this.getSize().width,this.getSize().height);
		
		// === panel background ===
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(6,67,483,380-67);
		
		// === status area ===
		LaStatus.setBounds(10+insets.left,390+insets.top,370,23);
		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(9,389,380,389);
		offG.drawLine(9,389,9,413);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(380,389,380,413);
		offG.drawLine(9,413,380,413);
		
		// === close button ===
		BuEnd.setBounds(395+insets.left,387+insets.top,100,23);
		
		// === tabs ===
		CaTab.setBounds(0+insets.left,0+insets.top,dimTabSize.width,dimTabSize.height);
		CaTab.repaint();
		
		// === panel frame ===
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(5,67,5,380);
		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(6,379,489,379);
		offG.drawLine(491,374,494,374);
		offG.drawLine(494,67,494,374);
		offG.drawLine(489,67,489,379);
		offG.setColor(Color.black);
		offG.drawLine(5,380,489,380);
		offG.drawLine(491,375,495,375);
		offG.drawLine(495,67,495,375);
		offG.drawLine(490,67,490,380);
		
		// === bounds of the current panel ===
		switch (iTab){
		case 0:
			if (PaDocument != null){
				PaDocument.setBounds(12+insets.left,67+insets.top,470,300);
				PaDocument.repaint();
			}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			if (PaFile != null){
				PaFile.setBounds(12+insets.left,67+insets.top,470,300);
				PaFile.repaint();
			}
			break;
		case 5:
			if (PaRemote != null){
				PaRemote.setBounds(12+insets.left,67+insets.top,470,300);
				PaRemote.repaint();
			}
			break;
		case 6:
			if (PaOpi != null){
				PaOpi.setBounds(12+insets.left,67+insets.top,470,300);
				PaOpi.repaint();
			}
			break;
		case 7:
			if (PaFDL != null){
				PaFDL.setBounds(12+insets.left,67+insets.top,470,300);
				PaFDL.repaint();
			}
			break;
		}
		// Flushes pending drawing before the buffer is copied to the screen.
		Toolkit.getDefaultToolkit().sync();
		g.drawImage(offImg,0+this.getInsets().left,0+this.getInsets().top,this);
		offG.dispose();

		// === collect garbage every few repaints ===
		if (iGCCounter == iGCMaxCount){
			Runtime.getRuntime().gc();
            Runtime.getRuntime().runFinalization();
			Runtime.getRuntime().gc();
			iGCCounter = 0;
		} else {
			iGCCounter++;
		}
	}
	@Override
	public void paint(Graphics g){
		// Sends paint through the same double-buffered path as update.
		update(g);
	}
	/**
	 * Moves the tab strip highlight, then opens the panel for the tab; tabs 1 to 4 each reopen the
	 * shared PaFile.
	 */
	private void showControl(int iOnTab){
		CaTab.changeTab(iOnTab);
		CaTab.repaint();
		switch (iOnTab){
		case 0:
			showPaDocument();
			break;
		case 1:
			showPaLayFile();
			break;
		case 2:
			showPaPMDFile();
			break;
		case 3:
			showPaCADFile();
			break;
		case 4:
			showPaHtsFile();
			break;
		case 5:
			showPaRemote();
			break;
		case 6:
			showPaOpi();
			break;
		case 7:
			showPaFDL();
			break;
		}
		repaint();
	}
	/**
	 * Tabs 1 to 4 hide the same shared panel, and a collection is forced on every tab switch.
	 */
	private void hideControl(int iOld){
		switch(iOld){
		case 0:
			if (PaDocument != null){
				PaDocument.setVisible(false);
			}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			if (PaFile != null){
				PaFile.setVisible(false);
			}
			break;
		case 5:
			if (PaRemote != null){
				PaRemote.setVisible(false);
			}
			break;
		case 6:
			if (PaOpi != null){
				PaOpi.setVisible(false);
			}
			break;
		case 7:
			if (PaFDL != null){
				PaFDL.setVisible(false);
			}
			break;
		default:
			break;
		}
		
		// === garbage collection ===
		Runtime.getRuntime().gc();
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();
	}
	// === whether a dialog is showing ===
	public boolean checkModalDialog(){
		boolean ret = false;
		if ((MTDocDetailDlg != null) && (MTDocDetailDlg.isShowing())){
			ret = true;
		}
		if ((MTLayFileDetailDlg != null) && (MTLayFileDetailDlg.isShowing())){
			ret = true;
		}
		if (MessageDlg.isShowing()){
			ret =  true;
		}
		return ret;
	}
	/**
	 * Tab 0 checks the document detail dialog and tab 1 the layout-file detail dialog; any other
	 * id checks only the message box.
	 */
	public boolean checkModalDialog(int tab_id){
		boolean ret = false;
		
		switch (tab_id){
		case 0:
			if ((MTDocDetailDlg != null) && (MTDocDetailDlg.isShowing())){
				ret = true;
			}
			break;
		case 1:
			if ((MTLayFileDetailDlg != null) && (MTLayFileDetailDlg.isShowing())){
				ret = true;
			}
			break;
		}
		if (MessageDlg.isShowing()){
			ret =  true;
		}
		return ret;
	}
	/**
	 * Looks at the message box only; the dialog argument is not used.
	 */
	public boolean checkModalDialog(Dialog call_dialog){
		boolean ret = false;
		if (MessageDlg.isShowing()){
			ret =  true;
		}
		return ret;
	}
	
	// === disable the controls ===
	public void disableComponent(){
		switch (iTab){
		case 0:
			if (PaDocument != null){
				PaDocument.disableComponent();
			}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			if (PaFile != null){
				PaFile.disableComponent();
			}
			break;
		case 5:
			if (PaRemote != null){
				PaRemote.disableComponent();
			}
			break;
		case 6:
			if (PaOpi != null){
				PaOpi.disableComponent();
			}
			break;
		case 7:
			if (PaFDL != null){
				PaFDL.disableComponent();
			}
			break;
		}
		BuEnd.setEnabled(false);
		this.setSize(this.getSize().width-1,this.getSize().height);
		this.setSize(this.getSize().width+1,this.getSize().height);
	}
	// === enable the controls ===
	public void enableComponent(){
		switch (iTab){
		case 0:
			if (PaDocument != null){
				PaDocument.enableComponent();
			}
			break;
		case 1:
		case 2:
		case 3:
		case 4:
			if (PaFile != null){
				PaFile.enableComponent();
			}
			break;
		case 5:
			if (PaRemote != null){
				PaRemote.enableComponent();
			}
			break;
		case 6:
			if (PaOpi != null){
				PaOpi.enableComponent();
			}
			break;
		case 7:
			if (PaFDL != null){
				PaFDL.enableComponent();
			}
			break;
		}
		BuEnd.setEnabled(true);
		this.setSize(this.getSize().width-1,this.getSize().height);
		this.setSize(this.getSize().width+1,this.getSize().height);
	}
	public void setStatusStr(String str){
		LaStatus.setText(str);
	}
	/**
	 * True when the status label holds any text; an empty label gives false.
	 */
	public boolean isExistStatusStr(){
		return (LaStatus.getText().length()>0);
	}
	/**
	 * These inset getters return the values read in the constructor or in the last
	 * setVisible(true), not live ones.
	 */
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
		return (WindowInsets.top+WindowInsets.bottom);
	}
	public int getInsetsHorizontal(){
		return (WindowInsets.right+WindowInsets.left);
	}
	/**
	 * Has no effect until the OPI panel has been created by showing its tab.
	 */
	public void setFirstShowFromButton(){
		if (PaOpi != null){
			PaOpi.setFirstShowFromButton();
		}
	}
	// === panels ===
	public void showPaDocument(){
		if (PaDocument == null){
			PaDocument = new DocListPanel(this,Def,null);
			this.add(PaDocument);
		}
		PaDocument.openPanel(null,4,470);
		PaDocument.setVisible(true);
		PaDocument.repaint();
		
		setTitle("\u7ba1\u7406\u30c4\u30fc\u30eb \u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u7ba1\u7406");
	}
	/**
	 * The dialog is built once and reused for each selected id.
	 */
	public void showMTDocDetailDlg(int iSelectId,Event e){
		if (MTDocDetailDlg == null){
			MTDocDetailDlg = new DocDetailBox(this,Def);
		}
		MTDocDetailDlg.show(iSelectId,e);
		MTDocDetailDlg.repaint();
	}
	/**
	 * Tabs 1 to 4 share PaFile and differ only in the code passed to openPanel and in the title
	 * they set.
	 */
	public void showPaLayFile(){
		if (PaFile == null){
			PaFile = new CommonFileListPanel(this,Def,null);
			this.add(PaFile);
		}
		PaFile.openPanel(null,0,24,470);
		PaFile.setVisible(true);
		PaFile.repaint();

		setTitle("\u7ba1\u7406\u30c4\u30fc\u30eb \u30ec\u30a4\u30a2\u30a6\u30c8\u8a2d\u5b9a\u30d5\u30a1\u30a4\u30eb\u7ba1\u7406");
	}
	public void showMTLayFileDetailDlg(int iSelectId,Event e){
		if (MTLayFileDetailDlg == null){
			MTLayFileDetailDlg = new LayFileDetailBox(this,Def);
		}
		MTLayFileDetailDlg.show(iSelectId,e);
		MTLayFileDetailDlg.repaint();
	}
	public void showPaPMDFile(){
		if (PaFile == null){
			PaFile = new CommonFileListPanel(this,Def,null);
			this.add(PaFile);
		}
		PaFile.openPanel(null,0,22,470);
		PaFile.setVisible(true);
		PaFile.repaint();
		
		setTitle("\u7ba1\u7406\u30c4\u30fc\u30eb \u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u8a2d\u5b9a\u30d5\u30a1\u30a4\u30eb\u7ba1\u7406");
	}
	public void showPaCADFile(){
		if (PaFile == null){
			PaFile = new CommonFileListPanel(this,Def,null);
			this.add(PaFile);
		}
		PaFile.openPanel(null,0,21,470);
		PaFile.setVisible(true);
		PaFile.repaint();
		
		setTitle("\u7ba1\u7406\u30c4\u30fc\u30eb \u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u7ba1\u7406");
	}
	public void showPaHtsFile(){
		if (PaFile == null){
			PaFile = new CommonFileListPanel(this,Def,null);
			this.add(PaFile);
		}
		PaFile.openPanel(null,0,23,470);
		PaFile.setVisible(true);
		PaFile.repaint();
		
		setTitle("\u7ba1\u7406\u30c4\u30fc\u30eb \u30b9\u30af\u30ea\u30fc\u30f3\u8a2d\u5b9a\u30d5\u30a1\u30a4\u30eb\u7ba1\u7406");
	}
	/**
	 * Created at 470 by 300, the same size update() gives it; validate after showing lays out its
	 * children.
	 */
	public void showPaRemote(){
		if (PaRemote == null){
			PaRemote = new MTRemoteMentePanel(this,470,300,Def);
			this.add(PaRemote);
		}
		PaRemote.setVisible(true);
		PaRemote.validate();
		PaRemote.repaint();
		
		setTitle("\u7ba1\u7406\u30c4\u30fc\u30eb \u30ea\u30e2\u30fc\u30c8\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9");
	}
	public void showPaOpi(){
		if (PaOpi == null){
			PaOpi = new MTOPIManagerPanel(this,470,300,Def);
			this.add(PaOpi);
		}
		PaOpi.setVisible(true);
		PaOpi.validate();
		PaOpi.repaint();
		
		setTitle("\u7ba1\u7406\u30c4\u30fc\u30eb OPI\u8a2d\u5b9a");
	}
	public void showPaFDL(){
		if (PaFDL == null){
			PaFDL = new MTFontDownPanel(this,470,300,Def);
			this.add(PaFDL);
		}
		PaFDL.setVisible(true);
		PaFDL.validate();
		PaFDL.repaint();
		
		setTitle("\u7ba1\u7406\u30c4\u30fc\u30eb \u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9");
	}
	// === message dialog ===
	public void showMessageBox(String sMes,String sTitle){
		if (MessageDlg == null){
			MessageDlg = new MessageBox(this,Def);
			MessageDlg.setResizable(false);
		}
		MessageDlg.show(sMes,sTitle,true);
		MessageDlg.repaint();
	}
	public void showMessageBox(String sMes,Event e,String sTitle){
		if (MessageDlg == null){
			MessageDlg = new MessageBox(this,Def);
			MessageDlg.setResizable(false);
		}
		MessageDlg.show(sMes,e,sTitle);
		MessageDlg.repaint();
	}
	public void showMessageBox(String sMes,String sYes,String sNo,Event e,String sTitle){
		if (MessageDlg == null){
			MessageDlg = new MessageBox(this,Def);
			MessageDlg.setResizable(false);
		}
		MessageDlg.show(sMes,sYes,sNo,e,sTitle);
		MessageDlg.repaint();
	}

	// === show the busy cursor ===
	public void setWaitCursor(){
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}
	
	// === restore the normal cursor ===
	public void setDefaultCursor(){
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}	
}
