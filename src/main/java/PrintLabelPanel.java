/*
 * An AWT panel edits the label settings held in a PrintLabelClass object: whether thumbnail,
 * document and text are pasted and where (up or down), which fixed text items are included, the
 * paste string, and the corner-mark and frame-line options. show binds the panel to a label
 * object, calls saveOriginData on it, and copies its values into the controls through
 * setUpdateDisplay. action writes each control change back into the label and refreshes the
 * controls so that dependent controls are enabled or disabled to match. Typed text is committed
 * later, not per key: a key press marks the field pending, and a mouse move to another target, or
 * hiding the panel, posts an ACTION_EVENT that action turns into label.setText. Switching the
 * cut-line options changes the paper's Nobi size through the layout's PrintPaper, and the layout
 * scale and view are then recomputed.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class PrintLabelPanel extends Panel { // ﾗﾍﾞﾙ設定パネル

    /**
     * Owning container, used for the modal check, the document-select dialog, message boxes, the
     * layout and its view.
     */
    TabBox tabbox;
    /**
     * Set only by show; setUpdateDisplay, action and enableComponent all dereference it, so show
     * must run before any of them.
     */
    PrintLabelClass label;
    DefineClass Def;

    /**
     * Synthetic ACTION_EVENT last built to commit the pending text field.
     */
    Event eActionEditBox = null;
    /**
     * Text field with typed but uncommitted text, or null when nothing is pending.
     */
    TextField changeField = null;
    /**
     * Target of the first mouse move seen after typing; a later move onto a different target
     * commits the pending text.
     */
    Object eventTarget = null;

    /**
     * Offscreen buffer, recreated on every update and flushed when the panel is hidden.
     */
    private Image offImg = null;
    private Graphics offG;

    /**
     * Fixed event instance handed to the document-select dialog; handleEvent recognises the
     * dialog's return by identity (==) with this object, not by its id.
     */
    final Event eDocSelectDlgEnd = new Event ( this, Event.ACTION_EVENT, this );

    Checkbox CbThumbNail;
    Checkbox CbDocument;
    Checkbox CbTextPaste;

    Checkbox CbNailUp;
    Checkbox CbNailDown;

    Checkbox CbFrameLine;
    Checkbox CbCornerMark;

    Checkbox CbDocUp;
    Checkbox CbDocDown;

    Checkbox CbTextUp;
    Checkbox CbTextDown;

    Label    LaPaperCutLine;

    Label    LaNailPaste;
    Label    LaDocPaste;

    Label    LaPasteDocName;
    Label    LaPasteDocName2;
    Button   BuPasteDocName;

    Label    LaTextPaste;
    Label    LaTextForm;
    Checkbox CbTextDate;
    Checkbox CbTextDocName;
    Checkbox CbTextTilingNumber;
    Checkbox CbTextOwnerName;
    Checkbox CbTextTime;
    TextField EdPasteStr;

    Label    LaPasteStr;
    
    Button   BuUndo;
    Button   BuFactory;


    public PrintLabelPanel(TabBox tabBox,int x,int y,DefineClass defineClass){

	super();
	tabbox = tabBox;
	Def = defineClass;
    	setFont( new Font(Def.DefFont.sFontName,Font.PLAIN,12) );
        setBackground(Def.DefFont.BackGround);
        setForeground(Color.black);

        // With a null layout nothing positions the children automatically; update sets every
        // bounds by hand.
        setLayout(null);
        setSize(x,y);
	repaint();

	// Every control is constructed even though only some are added below, because setUpdateDisplay
	// and the enable/disable methods call all of them unconditionally.
	CbThumbNail     = new Checkbox ("サムネイルの貼付");
	CbDocument      = new Checkbox ("ドキュメントの貼付");
	CbTextPaste     = new Checkbox ("テキストの貼付");
	CbNailUp        = new Checkbox ("上");
	CbNailDown      = new Checkbox ("下");
	CbCornerMark    = new Checkbox ("トンボを付ける");
	CbFrameLine     = new Checkbox ("枠を付ける");
	CbDocUp         = new Checkbox ("上");
	CbDocDown       = new Checkbox ("下");
	CbTextUp        = new Checkbox ("上");
	CbTextDown      = new Checkbox ("下");

	LaPaperCutLine  = new Label    ("用紙の裁断線");
	LaNailPaste     = new Label    ("貼付位置");
	LaDocPaste      = new Label    ("貼付位置");
        LaTextPaste     = new Label    ("貼付位置");

	LaPasteDocName  = new Label    ("貼付ドキュメント名");
	LaPasteDocName2 = new Label    ("");
	BuPasteDocName  = new Button   ("貼付ドキュメント名");

	LaTextForm      = new Label    ("定型テキスト");
	CbTextDate          = new Checkbox ("日付");
	CbTextDocName       = new Checkbox ("ドキュメント名");
	CbTextTilingNumber  = new Checkbox ("タイリング番号");
	CbTextOwnerName     = new Checkbox ("プリンタ情報");
	CbTextTime          = new Checkbox ("時間");

	LaPasteStr      = new Label    ("貼付文字列");
	EdPasteStr      = new TextField(16);
	
	BuUndo          = new Button   ("前の状態に戻す");
	BuFactory       = new Button   ("初期値に戻す");

	add(CbTextPaste);
	add(CbFrameLine);
	add(CbCornerMark);
	add(CbTextUp);
	add(CbTextDown);

	add(LaPaperCutLine);
	add(LaTextPaste);
	add(LaTextForm);
	add(CbTextDate);
	add(CbTextDocName);
	add(CbTextTilingNumber);
	add(CbTextOwnerName);
	add(CbTextTime);
	add(LaPasteStr);
	add(EdPasteStr);

	add(BuUndo);
	add(BuFactory);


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
        CbFrameLine.setBackground(Def.DefFont.BackGround);
	CbFrameLine.setForeground(Def.DefFont.BuFore);
        CbCornerMark.setBackground(Def.DefFont.BackGround);
	CbCornerMark.setForeground(Def.DefFont.BuFore);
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
        CbTextTilingNumber.setBackground(Def.DefFont.BackGround);
	CbTextTilingNumber.setForeground(Def.DefFont.BuFore);
        CbTextOwnerName.setBackground(Def.DefFont.BackGround);
	CbTextOwnerName.setForeground(Def.DefFont.BuFore);
        CbTextTime.setBackground(Def.DefFont.BackGround);
	CbTextTime.setForeground(Def.DefFont.BuFore);

	EdPasteStr.setBackground(Def.DefFont.ChBack);
	EdPasteStr.setForeground(Def.DefFont.BuFore);

    }

    /**
     * Clears any pending edit first so text typed for a previous label is never committed into the
     * new one, then binds the label and fills the controls.
     */
    public synchronized void show(PrintLabelClass printLabel){

	changeField = null;
	eventTarget = null;

	label = printLabel;
	// Called on each show; BuUndo later calls undoModify on this same object.
	label.saveOriginData();
	setUpdateDisplay();
	repaint();
	super.setVisible(true);

    }

    /**
     * Copies every label value into its control, then enables the dependent controls only when
     * their parent option is on; called after most changes so the enabled states follow the label.
     */
    public void setUpdateDisplay(){

        CbThumbNail.setState(label.getBoolThumbNail());
	CbNailUp.setState(label.getBoolThumbNailUp());
	CbNailDown.setState(label.getBoolThumbNailDown());
        CbDocument.setState(label.getBoolDocument());
	CbDocUp.setState(label.getBoolDocumentUp());
	CbDocDown.setState(label.getBoolDocumentDown());
	LaPasteDocName2.setText(label.getDocumentName());
        CbTextPaste.setState(label.getBoolText());
	CbTextUp.setState(label.getBoolTextUp());
	CbTextDown.setState(label.getBoolTextDown());
	CbTextDate.setState(label.getBoolDate());
	CbTextTime.setState(label.getBoolTime());
	CbTextDocName.setState(label.getBoolDocName());
	CbTextTilingNumber.setState(label.getBoolTilingNumber());
	CbTextOwnerName.setState(label.getBoolOwnerName());
	CbFrameLine.setState(label.getBoolFrameLine());
	CbCornerMark.setState(label.getBoolCornerMark());

	EdPasteStr.setText(label.getText());

	if(label.getBoolThumbNail() == true){           // ｻﾑﾈｲﾙ有効
	    CbNailUp.setEnabled(true);
	    CbNailDown.setEnabled(true);
	}else{                                          // ｻﾑﾈｲﾙ無効
	    CbNailUp.setEnabled(false);
	    CbNailDown.setEnabled(false);
	}

	if(label.getBoolDocument() == true){            // ﾄﾞｷｭﾒﾝﾄ有効
	    CbDocUp.setEnabled(true);
	    CbDocDown.setEnabled(true);
	    BuPasteDocName.setEnabled(true);
	}else{                                          // ﾄﾞｷｭﾒﾝﾄ無効
            CbDocUp.setEnabled(false);
	    CbDocDown.setEnabled(false);
	    BuPasteDocName.setEnabled(false);
	}

	if(label.getBoolText() == true){                // ﾃｷｽﾄ有効
	    CbTextDate.setEnabled(true);
	    CbTextUp.setEnabled(true);
	    CbTextDown.setEnabled(true);
	    CbTextDocName.setEnabled(true);
	    CbTextOwnerName.setEnabled(true);
	    CbTextTime.setEnabled(true);
	    EdPasteStr.setEnabled(true);
	    
	    // Even with text pasting on, the tiling-number box is disabled when the layout holds more
	    // than one document, e.g. getDocNum() of 2 disables it while 1 enables it; its checked
	    // state still comes from the label.
	    if(tabbox.layout.getDocNum() > 1){          // ﾄﾞｷｭﾒﾝﾄ数が2以上の時ﾀｲﾘﾝｸﾞ番号無効
		CbTextTilingNumber.setEnabled(false);
	    }else{
                CbTextTilingNumber.setEnabled(true);
	    }

	}else{                                          // ﾃｷｽﾄ無効
            CbTextDate.setEnabled(false);
	    CbTextUp.setEnabled(false);
	    CbTextDown.setEnabled(false);
	    CbTextDocName.setEnabled(false);
	    CbTextTilingNumber.setEnabled(false);
	    CbTextOwnerName.setEnabled(false);
	    CbTextTime.setEnabled(false);
	    EdPasteStr.setEnabled(false);
	}

    }

    /**
     * On hide, a pending field gets an ACTION_EVENT posted to it; the event propagates up to this
     * panel's handleEvent and action, which stores the text in the label before the panel
     * disappears.
     */
    public void setVisible(boolean visible){

	if(visible == false){
	    if(changeField != null){
		eActionEditBox = new Event(changeField,Event.ACTION_EVENT,this);
		Component targetComponent = (Component)eActionEditBox.target;
		targetComponent.postEvent(eActionEditBox);
	    }
	    
	    // 解放をする

	    if(offImg != null) offImg.flush();

	}

	// Showing goes through here too; show calls super.setVisible directly and so skips the commit
	// step.
	super.setVisible(visible);

    }

    /**
     * Checks for the dialog-completion event first, before the modal check, so the dialog result
     * is applied whatever checkModalDialog returns.
     */
    public boolean handleEvent(Event event){

	Object target;
	target = event.target;

	if(event == eDocSelectDlgEnd){             // ﾄﾞｷｭﾒﾝﾄ選択ﾀﾞｲｱﾛｸﾞ完了
	    // -1 is treated as no selection; the label and the caption stay unchanged.
	    if(tabbox.getDocIdDocSelectDlg() != -1){
	    	// ﾄﾞｷｭﾒﾝﾄ名をｾｯﾄ
	    	label.setDocumentID(tabbox.getDocIdDocSelectDlg());
	    	label.setDocumentName(tabbox.getDocNameDocSelectDlg());
	    	LaPasteDocName2.setText(tabbox.getDocNameDocSelectDlg());
	    }
	}

	// When this returns true the event is consumed here and nothing below runs, including the
	// text-commit logic and action dispatch.
	if(tabbox.checkModalDialog(2) == true) return true;   // ﾀﾞｲｱﾛｸﾞとモーダル関係

	switch (event.id){

	// A key press in the paste field marks it pending; a key press whose target is any other
	// component clears the pending field.
	case Event.KEY_PRESS:
	    if(target == EdPasteStr){
	       changeField = EdPasteStr;
                }else{
                    changeField = null;
                }
	    break;

	}

	// Commit rule for the pending field: the first mouse move records its target; a later move
	// over a different target, or over the panel itself, posts the ACTION_EVENT and resets both
	// fields. E.g. type, move inside the field (eventTarget = field), then move onto the panel and
	// the text is committed.
	if(changeField != null){
            if(event.id == Event.MOUSE_MOVE){
		if(eventTarget == null){
		    eventTarget = target;
		}else if(target != eventTarget || target == this){
			// EditBoxでのｲﾍﾞﾝﾄ処理
			eActionEditBox = new Event(changeField,Event.ACTION_EVENT,this);
			Component targetComponent = (Component)eActionEditBox.target;
			targetComponent.postEvent(eActionEditBox);
			changeField = null;
			eventTarget = null;
		}
	    }
	}


	// The superclass dispatch routes ACTION_EVENTs, including the posted commit events, to action
	// below.
	return super.handleEvent(event);
    }

    /**
     * Returns true when the event came from one of this panel's controls, false otherwise so the
     * event can continue to the parent.
     */
    public boolean action(Event event,Object arg){

	Object target;

	target = event.target;

	boolean stat = false;

	if(target == CbThumbNail){       // サムネイル
	    label.setBoolThumbNail(CbThumbNail.getState());
	    stat = true;
	    setUpdateDisplay();
	}else if(target == CbNailUp){
	    label.setBoolThumbNailUp(CbNailUp.getState());
	    setUpdateDisplay();
	    stat = true;
	}else if(target == CbNailDown){
	    label.setBoolThumbNailDown(CbNailDown.getState());
	    setUpdateDisplay();
	    stat = true;
	}else if(target == CbDocument){  // ドキュメント
	    label.setBoolDocument(CbDocument.getState());
	    stat = true;
	    setUpdateDisplay();
	}else if(target == CbDocUp){
	    label.setBoolDocumentUp(CbDocUp.getState());
	    setUpdateDisplay();
	    stat = true;
	}else if(target == CbDocDown){
	    label.setBoolDocumentDown(CbDocDown.getState());
	    setUpdateDisplay();
	    stat = true;
	}else if(target == BuPasteDocName){ // 貼付ドキュメント名

		// Opens the document-select dialog; its result arrives later in handleEvent through
		// eDocSelectDlgEnd, not here.
		tabbox.showDocSelectDlg(5,eDocSelectDlgEnd);
	    stat = true;
	}else if(target == CbTextPaste){ // テキスト
	    label.setBoolText(CbTextPaste.getState());
	    stat = true;
	    setUpdateDisplay();
	}else if(target == CbTextUp){
	    label.setBoolTextUp(CbTextUp.getState());
	    setUpdateDisplay();
	    stat = true;
	}else if(target == CbTextDown){
	    label.setBoolTextDown(CbTextDown.getState());
	    setUpdateDisplay();
	    stat = true;
	}else if(target == CbTextDate){    // 日付
	    label.setBoolDate(CbTextDate.getState());
	    stat = true;
	}else if(target == CbTextTime){    // 時間
	    label.setBoolTime(CbTextTime.getState());
	    stat = true;
	}else if(target == CbTextDocName){ // ドキュメント名
	    label.setBoolDocName(CbTextDocName.getState());
	    stat = true;
	}else if(target == CbTextTilingNumber){ // タイリング番号
	    label.setBoolTilingNumber(CbTextTilingNumber.getState());
	    stat = true;
	}else if(target == CbTextOwnerName){ // プリンタ情報
	    label.setBoolOwnerName(CbTextOwnerName.getState());
	    stat = true;
	}else if(target == EdPasteStr){
	    label.setText(EdPasteStr.getText());
	    changeField = null;
	    stat = true;
	}else if(target == CbFrameLine 
		 || target == CbCornerMark 
		 || target == BuFactory
		 || target == BuUndo){          // 用紙の裁断線
	    // Handles both cut-line checkboxes and the two reset buttons alike, since a reset can
	    // change both flags at once and the paper must follow either way.
	    int rtc;
	    // Nobi is needed when either frame line or corner mark is on; the old and new states are
	    // compared to detect a transition.
	    boolean bOldNobi;
	    boolean bNewNobi;
	    bOldNobi = false;
	    bNewNobi = false;
	    PrintPaperClass PPaper;

	    if(label.getBoolFrameLine() == true || label.getBoolCornerMark() == true){
                bOldNobi = true;
	    }

	    if(target == BuFactory){            // 初期値に戻す

		    label.undoFactoryDefault();

	    }else if(target == BuUndo){         // 変更を戻す

		    label.undoModify();

	    }else{

	    label.setBoolFrameLine(CbFrameLine.getState());
	    label.setBoolCornerMark(CbCornerMark.getState());

	    }


	    if(label.getBoolFrameLine() == true || label.getBoolCornerMark() == true){
		bNewNobi = true;
	    }

	    // Only a change of the combined state touches the paper. E.g. frame on, corner off, then
	    // corner turned on: old true, new true, so the paper is left alone.
	    if(bOldNobi == false && bNewNobi == true
	       || bOldNobi == true && bNewNobi == false){        // 伸ばしが発生

		// 最大、最小チェック
		PPaper = tabbox.layout.PrintPaper;

		rtc = 0;
		if(bOldNobi == false && bNewNobi == true){
		    rtc = PPaper.setBoolNobiSize(true);
		}else if(bOldNobi == true && bNewNobi == false){
		    rtc = PPaper.setBoolNobiSize(false);
		}

		// -106: enabling Nobi failed; Nobi is switched back off and the flag the user just set is
		// cleared. For the reset buttons the restored flags are kept.
		if(rtc == -106){               // 用紙が大きすぎて裁断線は設定できない
		    tabbox.showMessageBox("最大用紙サイズを越えたので、裁断線が設定できませんでした。用紙を小さくしてください。","ラベル");
		    rtc = PPaper.setBoolNobiSize(false);
		    if(target == CbFrameLine){
			label.setBoolFrameLine(false);
		    }else if(target == CbCornerMark){
			label.setBoolCornerMark(false);
		    }
		}else if(rtc == -107){      // 最小用紙サイズより小さくなるので調整する
		    // -107: disabling Nobi would go below the minimum paper size, so the flag just cleared
		    // is set again and Nobi re-enabled.
		    tabbox.showMessageBox("最小用紙サイズより小さな用紙は設定できません。調整を行います｡","ラベル");
		    if(target == CbFrameLine){
			label.setBoolFrameLine(true);
		    }else if(target == CbCornerMark){
			label.setBoolCornerMark(true);
		    }
		    rtc = PPaper.setBoolNobiSize(true);
		}else{
		    // Paper dimensions for the current type, with width and height swapped in landscape.
		    floatSize fsize = new floatSize(PPaper.getPaperType());
		    if(PPaper.getLandScape() == true){
			float f;
			f = fsize.fWidth;
			fsize.fWidth = fsize.fHeight;
			fsize.fHeight = f;
		    }
		}

		//  画面ｱｯﾌﾟﾃﾞｰﾄ
		tabbox.View.PaView.repaint();

		//  ﾚｲｱｳﾄの縮尺を再設定
		tabbox.layout.setLayoutScaleStandard(tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
		// The standard scale is derived from the paper size including the Nobi margin, and the
		// current scale is reset to it.
		tabbox.layout.setLayoutScale(tabbox.layout.getLayoutScaleStandard());

		//  ﾚｲｱｳﾄの画面再ｾｯﾄ
		tabbox.View.setUpdateDisplay();

	    }

	    // Refreshes the checkboxes because the -106/-107 branches may have changed the label's
	    // flags away from what the user clicked.
	    setUpdateDisplay();
	    stat = true;
	}


	return stat;
    }


    /**
     * Overrides update so AWT does not clear the panel first; the buffer is rebuilt at the current
     * size on each call, which also covers resizes, and the previous Graphics is disposed.
     */
    public void update(Graphics g){

	if(offG != null) offG.dispose();
	if(offImg != null) offImg.flush();
	offImg = createImage(getSize().width,getSize().height);
	offG = offImg.getGraphics();

        final Insets insets = getInsets();

        offG.setColor(getBackground());
        offG.fillRect(0,0,getSize().width,getSize().height);

	// Left column x 20, option column x 100, indented items x 40. Rows advance y_step + h_item =
	// 23 px: paste box at 10, position label and Up at 33, Down at 56, fixed-text label at 84
	// (double step), date 107, time 130, doc name 153, tiling 176, printer 199, string label 222,
	// field 242 (h_step, 20 px).
	int x_item1 = 20;
	int x_item2 = 100;
	int x_item3 = 40;

	int y_item = 10;            // 項目位置
	int y_step = 5;
	int h_item = 18;
	int h_step = 2;

	// テキストの貼付け項目
	CbTextPaste.setBounds(insets.left + x_item1,  insets.top + y_item,  120 , h_item);
	y_item += (y_step + h_item);

	LaTextPaste.setBounds(insets.left + x_item1,  insets.top + y_item,  70 , h_item);
	CbTextUp.setBounds(insets.left + x_item2,  insets.top + y_item,  42 , h_item);
	y_item += (y_step + h_item);

	CbTextDown.setBounds(insets.left + x_item2,  insets.top + y_item,  42 , h_item);
	y_item += (y_step * 2 + h_item);

	LaTextForm.setBounds(insets.left + x_item1,  insets.top + y_item,  90 , h_item);
	y_item += (y_step +  h_item);

	CbTextDate.setBounds(insets.left + x_item3,  insets.top + y_item,  56 , h_item);
	y_item += (y_step + h_item);

	CbTextTime.setBounds(insets.left + x_item3,  insets.top + y_item,  49 , h_item);
	y_item += (y_step + h_item);

	CbTextDocName.setBounds(insets.left + x_item3,  insets.top + y_item,  105 , h_item);
	y_item += (y_step + h_item);
	
	CbTextTilingNumber.setBounds(insets.left + x_item3,  insets.top + y_item,  105 , h_item);
	y_item += (y_step + h_item);

	CbTextOwnerName.setBounds(insets.left + x_item3,  insets.top + y_item,  105 , h_item);
	y_item += (y_step + h_item);

	LaPasteStr.setBounds(insets.left + x_item1,  insets.top + y_item,  90 , h_item);
	y_item += (h_step + h_item);

	EdPasteStr.setBounds( insets.left + x_item1 , insets.top + y_item , 140 , h_item );


	// Second column for the cut-line group: label at y 30, corner mark at 53, frame line at 76.
	x_item1 = 210;
	y_item = 30;
	
	LaPaperCutLine.setBounds(insets.left + x_item1,  insets.top + y_item,  100 , h_item);
	y_item += (y_step + h_item);
	
	CbCornerMark.setBounds(insets.left + x_item1,  insets.top + y_item,  120 , h_item);
	y_item += (y_step + h_item);
	
	CbFrameLine.setBounds(insets.left + x_item1,  insets.top + y_item,  120 , h_item);
	
	BuUndo.setBounds( insets.left + 260 , insets.top + 270 , 90 , 20 );
	BuFactory.setBounds( insets.left + 175 , insets.top + 270 , 80 , 20 );
	
	BuPasteDocName.setBackground(Def.DefFont.BuBack);
	BuPasteDocName.setForeground(Def.DefFont.BuFore);
	BuUndo.setBackground(Def.DefFont.BuBack);
	BuUndo.setForeground(Def.DefFont.BuFore);
	BuFactory.setBackground(Def.DefFont.BuBack);
	BuFactory.setForeground(Def.DefFont.BuFore);

	// 以下に枠線を引く

	offG.setColor(Def.DefFont.DarkLine);
	// Each frame is drawn twice, dark then light, one pixel apart, for an etched look; the first
	// surrounds the text items, the second the cut-line group.
	offG.drawRect(8+insets.left,18+insets.top,165,245);
	offG.setColor(Def.DefFont.LightLine);
	offG.drawRect(9+insets.left,19+insets.top,165,245);

	offG.setColor(Def.DefFont.DarkLine);
	offG.drawRect(190+insets.left,38+insets.top,160,60);
	offG.setColor(Def.DefFont.LightLine);
	offG.drawRect(191+insets.left,39+insets.top,160,60);

	g.drawImage(offImg,0,0,this);

    }

    /**
     * Painting goes through update so both paths draw via the offscreen buffer.
     */
    public void paint(Graphics g){

	update(g);
    }

    /**
     * Disables every control, including those that setUpdateDisplay normally manages by option
     * state.
     */
    public void disableComponent(){
	
	// 各種のボタンを無効
	
	CbThumbNail.setEnabled(false);
	CbDocument.setEnabled(false);
	CbTextPaste.setEnabled(false);
	CbNailUp.setEnabled(false);
	CbNailDown.setEnabled(false);
	CbFrameLine.setEnabled(false);
	CbCornerMark.setEnabled(false);
	CbDocUp.setEnabled(false);
	CbDocDown.setEnabled(false);
	CbTextUp.setEnabled(false);
	CbTextDown.setEnabled(false);
	BuPasteDocName.setEnabled(false);
	CbTextDate.setEnabled(false);
	CbTextDocName.setEnabled(false);
	CbTextTilingNumber.setEnabled(false);
	CbTextOwnerName.setEnabled(false);
	CbTextTime.setEnabled(false);
	EdPasteStr.setEnabled(false);
	BuUndo.setEnabled(false);
	BuFactory.setEnabled(false);

    }

    /**
     * Enables everything, then setUpdateDisplay disables the dependents again according to the
     * label, so a label must already be bound by show.
     */
    public void enableComponent(){

	// 各種のボタンを有効

	CbThumbNail.setEnabled(true);
	CbDocument.setEnabled(true);
	CbTextPaste.setEnabled(true);
	CbNailUp.setEnabled(true);
	CbNailDown.setEnabled(true);
	CbFrameLine.setEnabled(true);
	CbCornerMark.setEnabled(true);
	CbDocUp.setEnabled(true);
	CbDocDown.setEnabled(true);
	CbTextUp.setEnabled(true);
	CbTextDown.setEnabled(true);
	BuPasteDocName.setEnabled(true);
	CbTextDate.setEnabled(true);
	CbTextDocName.setEnabled(true);
	CbTextTilingNumber.setEnabled(true);
	CbTextOwnerName.setEnabled(true);
	CbTextTime.setEnabled(true);
	EdPasteStr.setEnabled(true);
	BuUndo.setEnabled(true);
	BuFactory.setEnabled(true);
	
	setUpdateDisplay();

    }

}
