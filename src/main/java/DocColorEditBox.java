/*
 * A colour-adjustment window with a fixed control panel on the right and five editor panels
 * stacked in one rectangle on the left, where iEditPanel selects the panel shown. show() takes the
 * render object and correction table, then opens on panel 4 in screen mode or panel 1 otherwise.
 * It also disables the owning TabBox or DropPrintBox and widens the frame to fit the control
 * panel. changeEditPanel lets hideCurrentPanel commit the outgoing panel before the next one is
 * shown. Every way of closing goes through setVisible(false), which re-enables the owner and
 * resets the panels; painting draws borders into an off-screen image rebuilt by validate.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

//色調整ダイアログ
public class DocColorEditBox extends Frame {
   /**
    * Shared settings; its DefFont supplies the font name and every colour used for buttons,
    * background and border lines.
    */
   DefineClass Def;
   DefineDocColorClass DefColor;
   TabBox tabbox;
   DropPrintBox dropbox;

   /**
    * Render object being edited, stored by show and handed to each editor panel when it is shown.
    */
   DocColorRenderClass DocColor;
   /**
    * Correction table, stored by show and passed only to the colour-conversion panel (1) and the
    * end-process panel (5).
    */
   CorrectTable CorrectTable;
   /**
    * Off-screen buffer the size of the whole frame, recreated on every validate and flushed when
    * the window is hidden.
    */
   private Image offImg = null;
   private Graphics offG;

   //pane iEditPanel 1:UCR要求/白黒化/ｶﾗｰﾊﾞﾗﾝｽ処理　 2:調子調整処理  4:自動階調調整処理  5:工程最終処理 6:高度な色設定
   int iEditPanel;           //現在表示しているパネル
   /**
    * Frame size without the control panel; iLSizeX/iLSizeY is the wider size show() applies, 535 +
    * 100 + 20 = 655 by 515 before insets.
    */
   int iSizeX, iSizeY;       //ウィンドウサイズ
   int iLSizeX, iLSizeY;
   /**
    * Editor panels sit at (13,15) with size 515 x 485, i.e. frame size minus 20 and 30.
    */
   int iPanelX, iPanelY;     //メインパネル
   int iPanelW, iPanelH;
   /**
    * Control panel starts at x = 535 + 10 = 545, y = 15, and is 100 wide and 515 - 100 = 415 high.
    */
   int iCtrlPanelX, iCtrlPanelY, iCtrlPanelW, iCtrlPanelH;

   /**
    * Change flags written by the panels through the setters below; cleared together by
    * ColorEditChangeClear.
    */
   boolean bColorConvChange;
   boolean bColorToneChange;
   boolean bColorStepChange;
   boolean bEndProcessChange;

   /**
    * Event handed to show, posted back to its own target when the window closes via Close, Save or
    * (tab mode only) the window close box; Cancel does not post it.
    */
   Event eLostEvent;
   /**
    * When true, the next update nudges the width by one pixel and back and revalidates, then
    * clears the flag.
    */
   private boolean bResizeRepaint ;   //リサイズ後の再描画フラグ
   /**
    * Counts update calls; the collection block runs when it reaches 10, so once every 11th
    * repaint.
    */
   private int iGCCounter = 0;   //再GC用のカウンタ
   //**************************************************
   InitialClass EfreetInit;
   //**************************************************

   //child
   Button CloseButton;
   Button SaveButton;
   Button CancelButton;
   MessageBox MessageDlg;

   DocColorCtrlPanel PaColorCtrl;     //右側のパネル切り換え用の操作パネル
   LookUpPanel PaColorStep;       //CMYK参照テーブル作成ツール(階調調整ツール)
   DocColorTonePanel PaColorTone;    //調子調整ツール
   DocColorUCRPanel PaColorConv;   //色変換ツール
   DocColorEditDetailPanel PaColorEditDetail;
   DocColorEndProcessPanel PaEndProcess;

   //コンストラクタ
   public DocColorEditBox(TabBox parent, DropPrintBox dropparent, DefineClass def,InitialClass initclass) {
      DefineNameClass defName = def.DefName;
      setTitle("色調整ダイアログ");

      EfreetInit = initclass;

      Def = def;
      DefColor = def.DefColor;

      if(parent != null){
         tabbox = parent;
         dropbox = null;
      }
      else {
         dropbox = dropparent;
         tabbox = null;
      }

	  //メッセージボックス
	  MessageDlg = new MessageBox(this, Def);
	  MessageDlg.setResizable(false);

      //定数の設定
      DefineDocColorClass defColor = DefColor;
      iEditPanel = 1;
      iPanelX = 13; iPanelY = 15;
      iSizeX = 535; iSizeY = 515;
      iPanelW = iSizeX - 20;
      iPanelH = iSizeY - 30;
      iCtrlPanelX = iSizeX + 10; iCtrlPanelY = iPanelY;
      iCtrlPanelW = 100; iCtrlPanelH = iSizeY - 100;
      iLSizeX = iSizeX + iCtrlPanelW + 20; iLSizeY = iSizeY;

      // Starts with all four change flags false.
      ColorEditChangeClear();

      eLostEvent = null;
      bResizeRepaint = false;

      // Null layout: every child position is assigned by setBounds inside update, so nothing is
      // placed until the first paint.
      setLayout(null);
      setSize(iSizeX, iSizeY);

      String sFontName = Def.DefFont.sFontName;
      setFont(new Font(sFontName,Font.PLAIN,12));

      DefineNameClass defName1 = Def.DefName;
      CloseButton = new Button("設定");    add(CloseButton);
      DefineNameClass defName2 = Def.DefName;
      SaveButton  = new Button("保存");    add(SaveButton);
      DefineNameClass defName3 = Def.DefName;
      CancelButton = new Button("閉じる"); add(CancelButton);

      PaColorCtrl = new DocColorCtrlPanel(this, iCtrlPanelW,iCtrlPanelH, Def, DefColor); add(PaColorCtrl);
      // Gets tabbox, which is null when the window belongs to a DropPrintBox.
      PaColorStep = new LookUpPanel(tabbox, EfreetInit, this, iPanelW,iPanelH, Def); add(PaColorStep);
      PaColorTone = new DocColorTonePanel(this, iPanelW,iPanelH, Def, DefColor); add(PaColorTone);
      PaColorConv = new DocColorUCRPanel(this, iPanelW,iPanelH, Def, DefColor,EfreetInit); add(PaColorConv);
      PaColorEditDetail = new DocColorEditDetailPanel(this, iPanelW,iPanelH, Def, DefColor);  add(PaColorEditDetail);
      PaEndProcess = new DocColorEndProcessPanel(this, iPanelW,iPanelH, Def, DefColor);  add(PaEndProcess);

      // All five main panels share one rectangle (see update), so all start hidden; show()
      // shows the one of the mode.
      PaColorConv.setVisible(false);
      PaColorEditDetail.setVisible(false);
      PaColorTone.setVisible(false);
      PaColorStep.setVisible(false);
      PaEndProcess.setVisible(false);

	  // Buttons use the shared button colours rather than the frame's.
	  CloseButton.setBackground(Def.DefFont.BuBack);
	  CloseButton.setForeground(Def.DefFont.BuFore);
	  SaveButton.setBackground(Def.DefFont.BuBack);
	  SaveButton.setForeground(Def.DefFont.BuFore);
	  CancelButton.setBackground(Def.DefFont.BuBack);
	  CancelButton.setForeground(Def.DefFont.BuFore);
   }
   //--------------------------------------------------------------------

   //親ウィンドウのモーダル状態を確認
   public boolean checkModalDialog(){
		// Asks whichever owner was kept in the constructor.
		if (tabbox!=null) return tabbox.checkModalDialog(null);
		else return dropbox.checkModalDialog(null);
	}

   public synchronized void show(DocColorRenderClass doccolor, CorrectTable ct){
      show(doccolor, ct, null);
   }

   /**
    * e may be null, in which case closing posts nothing back.
    */
   public synchronized void show(DocColorRenderClass doccolor, CorrectTable ct, Event e) {
      CorrectTable = ct;
      eLostEvent = e;
      DocColor = doccolor;
      // Screen mode opens on the step panel (4), otherwise on colour conversion (1); the control
      // panel is visible in both cases.
      if (EfreetInit.getIsScreen()) {
			DefineDocColorClass defColor = DefColor;
			iEditPanel = 4;
			PaColorStep.show(DocColor);
			PaColorCtrl.setVisible(true);
		} else {
			DefineDocColorClass defColor = DefColor;
			iEditPanel = 1;
			PaColorConv.show(DocColor, CorrectTable);
			PaColorCtrl.setVisible(true);
		}

      // The owner is disabled while this window is open; tab mode shows only Close, drop mode
      // shows Save and Cancel, and the frame is widened by the owner's insets.
      if (tabbox != null) {
         tabbox.disableComponent();
         setSize(iLSizeX + tabbox.getInsetsHorizontal(), iLSizeY + tabbox.getInsetsVertical());
         CloseButton.setVisible(true);
         SaveButton.setVisible(false);
         CancelButton.setVisible(false);
      }
      else {
         dropbox.disableComponent();
         setSize(iLSizeX + dropbox.getInsetsHorizontal(), iLSizeY + dropbox.getInsetsVertical());
         CloseButton.setVisible(false);
         SaveButton.setVisible(true);
         CancelButton.setVisible(true);
      }
      super.setVisible(true);
   }
   //--------------------------------------------------------------------
   public void setVisible(boolean b) {
      // Only the hide path does work; showing just passes through to Frame.
      if (!b) {
			if (tabbox != null) {
				// Tab mode also flushes every image of the current print document so it is
				// re-rendered with the new colour settings.
				tabbox.enableComponent();
				TabBox.layout.getNowPrintDoc().flushAllImage();
			} else dropbox.enableComponent();
			// Hides the other panels and re-shows the start panel for the current mode, so the
			// next show finds the same layout; iEditPanel itself is reset in show, not here.
			PaColorEditDetail.setVisible(false);
			PaColorTone.setVisible(false);
			PaEndProcess.setVisible(false);
			if (EfreetInit.getIsScreen()) {
				PaColorStep.show(DocColor);
				PaColorConv.setVisible(false);
			} else {
				PaColorConv.show(DocColor, CorrectTable);
				PaColorStep.setVisible(false);
			}
			PaColorCtrl.setVisible(true);
			if(offImg != null)offImg.flush();
		}
      super.setVisible(b);
   }
   //--------------------------------------------------------------------
   public boolean handleEvent(Event event) {
      switch (event.id) {
         // Closing from the title bar posts the saved event back only in tab mode, then hides
         // through setVisible.
         case Event.WINDOW_DESTROY:
            if (eLostEvent != null && tabbox != null){
					Component tmp_compo = (Component)eLostEvent.target;
					tmp_compo.postEvent(eLostEvent);
				}
            setVisible(false);
            return true;
      }
      return super.handleEvent(event);
   }

   //--------------------------------------------------------------------
   public boolean action(Event event, Object arg) {
     Object target = event.target;
     boolean stat = false;
     // Close and Save act the same way: hiding first re-enables the owner, and only then is the
     // saved event posted to its target.
     if (target == CloseButton) {
         setVisible(false);
         if (eLostEvent != null){
				Component tmp_compo = (Component)eLostEvent.target;
				tmp_compo.postEvent(eLostEvent);
			}
         stat = true;
      }
      else if (target == SaveButton) {
         setVisible(false);
         if (eLostEvent != null){
				Component tmp_compo = (Component)eLostEvent.target;
				tmp_compo.postEvent(eLostEvent);
			}
         stat = true;
      }
      else if (target == CancelButton) {
         setVisible(false);
         stat = true;
      }
      return stat;
   }
   //--------------------------------------------------------------------
   public void update(Graphics g) {
      // Child bounds and the buffer copy are offset by the insets, so coordinates drawn into offG
      // are relative to the client area; offG must already exist, so validate has to run before
      // the first update.
      Insets insets = getInsets();

      //背景を描画
      offG.setColor(Def.DefFont.BackGround);
      offG.fillRect(0, 0, getSize().width, getSize().height);

      //操作パネルの枠
      int paneX = iCtrlPanelX - 6; int paneY = iCtrlPanelY-7;
      int paneW = iCtrlPanelW + 6; int paneH = iCtrlPanelH + 9;

      PaColorCtrl.setBounds(iCtrlPanelX + insets.left, iCtrlPanelY + insets.top, iCtrlPanelW, iCtrlPanelH);
      PaColorCtrl.repaint();
      //分割線
      offG.setColor(Def.DefFont.LightLine);
      offG.drawLine(paneX - 1, paneY - 1, paneX - 1, paneY + paneH + 1);
      offG.drawLine(paneX - 1, paneY - 1, paneX + paneW + 1, paneY - 1);
      offG.setColor(Def.DefFont.DarkLine);
      offG.drawLine(paneX, paneY + paneH + 1, paneX + paneW + 2, paneY + paneH + 1);
		offG.drawLine(paneX + paneW + 2, paneY - 1, paneX + paneW + 2, paneY + paneH + 1);
		offG.setColor(Def.DefFont.BlackLine);
		offG.drawLine(paneX - 1, paneY + paneH + 2, paneX + paneW + 3, paneY + paneH + 2);
		offG.drawLine(paneX + paneW + 3, paneY - 1, paneX + paneW + 3, paneY + paneH + 2);

      //各ﾊﾟﾈﾙ
      PaColorStep.setBounds(iPanelX + insets.left, iPanelY + insets.top, iPanelW, iPanelH);
      PaColorTone.setBounds(iPanelX + insets.left, iPanelY + insets.top, iPanelW, iPanelH);
      PaColorConv.setBounds(iPanelX + insets.left, iPanelY + insets.top, iPanelW, iPanelH);
      PaEndProcess.setBounds(iPanelX + insets.left, iPanelY + insets.top, iPanelW, iPanelH);
      PaColorEditDetail.setBounds(iPanelX + insets.left, iPanelY + insets.top, iPanelW, iPanelH);

      // Only the active panel is repainted; a mode outside 1, 2, 4, 5, 6 repaints none.
      switch(iEditPanel){
      case 1:
         PaColorConv.repaint();
         break;
      case 2:
         PaColorTone.repaint();
         break;
      case 4:
         PaColorStep.repaint();
         break;
      case 5:
         PaEndProcess.repaint();
         break;
      case 6:
         PaColorEditDetail.repaint();
         break;
      }
      //分割線
      paneX = iPanelX - 4;
      paneW = iPanelW + 4; paneH = iPanelH + 9 ;
      offG.setColor(Def.DefFont.LightLine);
      offG.drawLine(paneX - 1, paneY - 1, paneX - 1, paneY + paneH + 1);
      offG.drawLine(paneX - 1, paneY - 1, paneX + paneW + 1, paneY - 1);
      offG.setColor(Def.DefFont.DarkLine);
      offG.drawLine(paneX, paneY + paneH + 1, paneX + paneW + 2, paneY + paneH + 1);
		offG.drawLine(paneX + paneW + 2, paneY - 1, paneX + paneW + 2, paneY + paneH + 1);
		offG.setColor(Def.DefFont.BlackLine);
		offG.drawLine(paneX - 1, paneY + paneH + 2, paneX + paneW + 3, paneY + paneH + 2);
		offG.drawLine(paneX + paneW + 3, paneY - 1, paneX + paneW + 3, paneY + paneH + 2);

      //ボタン配置
		int iSpaceY = 12+8;
		int w_item = 80;
		int x_item = 250;
		int y_item = iSizeY - (iSpaceY + 10);
		x_item = getSize().width - w_item - 20;
		if (tabbox == null) {
			CancelButton.setBounds(x_item + insets.left, y_item + insets.top, w_item, iSpaceY);
			SaveButton.setBounds(x_item+ insets.left, y_item + insets.top-30, w_item, iSpaceY);
		} else CloseButton.setBounds(x_item + insets.left, y_item + insets.top, w_item, iSpaceY);


      // The finished buffer is copied in one call, so the border lines appear without flicker.
      g.drawImage(offImg, 0 + insets.left, 0 + insets.top, this);

      //再描画まで発生したﾘｻｲｽﾞへの対応
      if (bResizeRepaint) {
			setSize(getSize().width + 1, getSize().height);
			setSize(getSize().width - 1, getSize().height);
			validate();
			bResizeRepaint = false;
		}
      //再GC
      if (iGCCounter == 10) {
			Runtime.getRuntime().gc();
			Runtime.getRuntime().runFinalization();
			Runtime.getRuntime().gc();
			iGCCounter = 0;
		} else iGCCounter++;
   }

   public void validate() {
      // Buffer follows the current frame size; the previous Graphics is disposed before being
      // replaced.
      offImg = createImage(getSize().width, getSize().height);
      if (offG != null) offG.dispose();
      offG = offImg.getGraphics();
      super.validate();
   }

   public void paint(Graphics g) {
      // update does not clear the window first, and paint routes to it, so all drawing goes
      // through the buffer.
      update(g);
   }

   //表示するパネルの切り換え************************************************************************
   public void changeEditPanel(int mode){
      // Selecting the current mode does nothing, so the panel is not re-shown; re-showing the
      // detail panel would take a new undo snapshot.
      if(iEditPanel != mode){
         // Must run before iEditPanel changes, since hideCurrentPanel acts on the panel of the old
         // mode.
         hideCurrentPanel();
         iEditPanel = mode;
         repaint();
         switch(iEditPanel){
         case 1:     //色変換タブ
            PaColorConv.show(DocColor, CorrectTable);
            PaColorConv.repaint();
            break;
         case 2:     //色調整タブ
            PaColorTone.show(DocColor);
            PaColorTone.repaint();
            break;
         case 4:     //階調調整タブ
            PaColorStep.show(DocColor);
            PaColorStep.repaint();
            break;
         case 5:     //工程最終処理タブ
            PaEndProcess.show(DocColor, CorrectTable);
            PaEndProcess.repaint();
            break;
         case 6:     //高度な色設定タブ
            PaColorEditDetail.show(DocColor);
            PaColorEditDetail.repaint();
            break;
         }
      }
   }

   public void hideCurrentPanel(){
      // The tone panel commits its undo state, and the end-process and detail panels refresh their
      // display from the render object, before each is hidden.
      switch(iEditPanel){
      case 1:     //色変換タブ
         PaColorConv.setVisible(false);
         break;
      case 2:     //色調整タブ
         PaColorTone.updateUndo();
         PaColorTone.setVisible(false);
         break;
      case 4:     //階調調整タブ
         PaColorStep.setVisible(false);
         break;
      case 5:
         PaEndProcess.setUpdateDisplay();
         PaEndProcess.setVisible(false);
         break;
      case 6:
         PaColorEditDetail.setUpdateDisplay();
         PaColorEditDetail.setVisible(false);
         break;
      }
   }
   //**************************************
   public boolean isColorConvChange(){
      return bColorConvChange;
   }
   public boolean isColorToneChange(){
      return bColorToneChange;
   }
   public boolean isColorStepChange(){
      return bColorStepChange;
   }
   public boolean isEndProcessChange(){
      return bEndProcessChange;
   }

   public void setColorConvChange(boolean flg){
      bColorConvChange = flg;
   }
   public void setColorToneChange(boolean flg){
      bColorToneChange = flg;
   }
   public void setColorStepChange(boolean flg){
      bColorStepChange = flg;
   }
   public void setEndProcessChange(boolean flg){
      bEndProcessChange = flg;
   }

   /**
    * Called by the constructor only; no code here clears the flags when the window reopens.
    */
   public void ColorEditChangeClear(){
      bColorConvChange = false;
      bColorToneChange = false;
      bColorStepChange = false;
      bEndProcessChange = false;
   }

	public void showMessageBox(String sMes, String sTitle) {
		// Delegates to the non-resizable message dialog created in the constructor.
		MessageDlg.show(sMes, sTitle, true);
		MessageDlg.repaint();	
	}
}
