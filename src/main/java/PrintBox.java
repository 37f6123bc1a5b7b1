/*
 * Shows a print settings window whose controls read and write the shared print parameters in
 * PrintC, and hands control back to the caller by re-posting the saved event eLostEvent when Print
 * is pressed. The constructor only builds and colours the components under a null layout.
 * setVisible(true) fills the choices on first show, resets the parameters, pushes them into the
 * controls and places every component. action writes one edited value into PrintC and then calls
 * setUpdateDisplay, which reads all values back and recomputes limits. handleEvent and
 * setVisible(false) commit a half-typed text field through changeField, and update draws frame
 * decorations into a back buffer that validate must create first.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;

//
// 印刷ダイアログ
//
public class PrintBox extends Frame{
  /**
   * Parent window; the constructor takes the layout from it, and setVisible disables its
   * components while this dialog is shown and re-enables them on hide.
   */
  TabBox tabbox;			// TabBox
  
  /**
   * Client-area size; setVisible adds the tabbox's horizontal and vertical inset totals to get the
   * frame size.
   */
  int iSizeX = 470;			// サイズ
  int iSizeY = 365;
  LayoutClass LC;			// LayoutClass
  DefineClass Def;			// 定義ファイル
  /**
   * Last synthetic ACTION_EVENT built to commit the text in changeField.
   */
  Event eActionEditBox = null;		// テキストアクション
  /**
   * Text field that last got a key press; non-null means typed text has not yet been committed
   * through action.
   */
  TextField changeField = null;		// 編集フィールド
  /**
   * First component seen by a MOUSE_MOVE after typing; a move onto a different component then
   * commits changeField.
   */
  Object    eventTarget = null;
  
  						// ダイアログ用画面バッファ
  private boolean bFirstTime = true;
  /**
   * Back buffer sized to the whole frame; validate recreates it and setVisible(false) flushes it.
   */
  private Image   offImg;
  private Graphics offG;
    
  // 受け取ったイベント
  Event eLostEvent;
  // 作業用
  int iUnitType;		// 単位	
  /**
   * Same object as LC.PrintC, so every setting edited here lands in the layout's print parameters.
   */
  PrintClass PrintC;		// プリントクラス
  
  //
  // コンポーネント
  //
  Button BuPrint, BuClose;
  Checkbox CbOnlyRIP;
  Label LaCopyNum, LaRepeatPrint, LaCopyNum2;
  Checkbox CbEraseDoc;;
  TextField EdCopyNum;
  Choice ChUnitType;
  Checkbox CbMirrorPrint;
  Checkbox CbRepeat;
  Choice ChPrintQuality;
  Checkbox CbStep;
  Label LaRepeatMargin, LaRepeatNum;
  Label LaUnitType, LaPrintQuality;
  Label LaStepNum;
  Label LaStepMargin;
  Label  LaRepeatUnit, LaRepeatMax;
  Label LaStepUnit, LaStepMax, LaStepMax2, LaRepeatMax2;
  Label LaRepeatMaxNum, LaStepMaxNum;
  Label LaAllCopy, LaAllCopy2;
  Label LaAllCopyNum;
  Label LaLayName;		// レイアウトネームラベル
  Checkbox CbUserPaper;
  Choice   ChUserPaper;

  Label PrinterNameLabelA, LaPrinterName;
  Label LaPrinterDpi, LaPrinterDpiLabel;
  
  /**
   * Numeric fields whose text is only applied when an ACTION_EVENT for them reaches action, from
   * Enter, a mouse move away or hiding the dialog.
   */
  TextField EdRepeatMargin, EdRepeatNum, EdStepMargin, EdStepNum;
  						// レイアウトネーム編集用
  TextField EdLayName;
  //
  // メッセージボックス
  //
  MessageBox MessageDlg;					// メッセージボックス用ダイアログ
  
  //
  // 切り取りデータ付き対応
  //
  Label      LaPrintMode;
  /**
   * Job type controls; setVisible shows them only when the current printer reports
   * getRolandCuttingPrinter().
   */
  Choice     ChPrintMode;
  Checkbox   CbCropMark;
  Checkbox   CbLeftCuttingData;

  //
  // コンストラクタ
  //
  public PrintBox(TabBox p , DefineClass D , Event e ){
    // Only builds components; the choices stay empty and every component has zero size until
    // setVisible(true) fills and places them.
    String sFontName;
      
    setTitle("印刷ダイアログ");
    setResizable(false);
    bFirstTime = true;
    Def  = D ;
    iUnitType = 0;
    tabbox = p ;
    LC = tabbox.layout;
    PrintC = LC.PrintC;
    // Posted unchanged to its own target when Print is pressed; if it is null the Print button
    // does nothing.
    eLostEvent = e;
    
  						// ダイアログ初期化
    MessageDlg = new MessageBox( this, Def);
    MessageDlg.setResizable(false);
    // With no layout manager each component needs explicit bounds, which setVisible(true) sets on
    // every show.
    setLayout(null);
    sFontName = Def.DefFont.sFontName;
    setFont(new Font( sFontName , Font.PLAIN , 12 ));  
    setBackground(Def.DefFont.BackGround);
    setForeground(Color.black);
    
    BuPrint = new Button("印刷");
    BuClose = new Button("閉じる");
    add( BuPrint);
    add( BuClose);
    
    BuPrint.setBackground( Def.DefFont.BuBack);
    BuPrint.setForeground( Def.DefFont.BuFore);
    BuClose.setBackground( Def.DefFont.BuBack);
    BuClose.setForeground( Def.DefFont.BuFore);
    
    PrinterNameLabelA  = new Label("プリンタ");
    LaPrinterName      = new Label("");
    add(PrinterNameLabelA);
    add(LaPrinterName);
    
    LaPrinterDpiLabel = new Label("解像度 ");
    add( LaPrinterDpiLabel);

    LaPrinterDpi      = new Label("");
    add(LaPrinterDpi);
    
    LaLayName = new Label("レイアウト名");
    EdLayName  = new TextField("");
    add( LaLayName);
    add( EdLayName);
    
    CbOnlyRIP = new Checkbox("印刷せずにRIPのみ行う");
    add( CbOnlyRIP);
    
    LaCopyNum  = new Label("印刷枚数");
    EdCopyNum  = new TextField("");
    LaCopyNum2 = new Label("枚");
    add( LaCopyNum);
    add( EdCopyNum);
    add( LaCopyNum2);
    
    EdLayName.setBackground( Def.DefFont.ChBack);
    EdLayName.setForeground( Def.DefFont.BuFore);
    EdCopyNum.setBackground( Def.DefFont.ChBack);
    EdCopyNum.setForeground( Def.DefFont.BuFore);
    
    CbEraseDoc = new Checkbox("印刷後にドキュメントを消去する");
    add( CbEraseDoc);
    
    LaPrintMode          = new Label("ジョブタイプ");
    ChPrintMode          = new Choice();
    CbLeftCuttingData    = new Checkbox("カッティングデータを残す");
    CbCropMark           = new Checkbox("クロップマークを印刷");
    add( LaPrintMode);
    add( ChPrintMode);
    add( CbLeftCuttingData);
    add( CbCropMark);
    
    // Filled on first show from Def.UnitVector, so a selected index is also an index into
    // UnitVector and is stored as iUnitType.
    ChUnitType = new Choice();
    
    LaUnitType = new Label("単位");
    add( ChUnitType);
    add( LaUnitType);
    ChUnitType.setBackground(Def.DefFont.ChBack);
    ChUnitType.setForeground(Def.DefFont.ChFore);
    
    CbMirrorPrint = new Checkbox("ミラー印刷");
    add( CbMirrorPrint);
    
    // Filled from LC.EfreetInit; action maps the index to a quality ID with getPQualityID and
    // setUpdateDisplay maps it back with getPQualityIndex.
    ChPrintQuality = new Choice();
    
    LaPrintQuality = new Label("印刷方法");
    add(ChPrintQuality );
    add(LaPrintQuality );
    ChPrintQuality.setBackground(Def.DefFont.ChBack);
    ChPrintQuality.setForeground(Def.DefFont.ChFore);    
    
    // Refilled on every show from the current printer's user papers.
    ChUserPaper = new Choice();
    
    CbUserPaper    = new Checkbox("ユーザー用紙設定");
    add( ChUserPaper);
    add( CbUserPaper );
    ChUserPaper.setBackground(Def.DefFont.ChBack);
    ChUserPaper.setForeground(Def.DefFont.ChFore);
    
    LaRepeatPrint  = new Label("くり返し印刷");
    add( LaRepeatPrint);
    
    LaRepeatMargin = new Label("くり返し間隔");
    LaRepeatNum    = new Label("くり返し回数");
    
    EdRepeatMargin     = new TextField("");
    EdRepeatNum        = new TextField("");
    
    CbRepeat     = new Checkbox("リピート");
    // Shows the display unit's name next to the repeat margin; setVisible and setUpdateDisplay set
    // its text.
    LaRepeatUnit = new Label("");
    
    LaRepeatMax = new Label("回 ／ 最大");
    LaRepeatMaxNum = new Label("");
    
    LaRepeatMax2 = new Label("回");
    
    add( EdRepeatNum);
    add( EdRepeatMargin);
    add( LaRepeatMargin);
    add( LaRepeatNum);
    add( LaRepeatUnit);
    add( CbRepeat);
    add( LaRepeatMax2);
    add( LaRepeatMax);
    add( LaRepeatMaxNum);
    
    EdRepeatMargin.setBackground(Def.DefFont.ChBack);
    EdRepeatMargin.setForeground(Def.DefFont.BuFore);
    EdRepeatNum.setBackground(Def.DefFont.ChBack);
    EdRepeatNum.setForeground(Def.DefFont.BuFore);
    
    EdStepMargin = new TextField("");
    EdStepNum = new TextField("");
    
    CbStep        = new Checkbox("ステップ");
    
    LaStepNum     = new Label("くり返し回数");
    
    LaStepMargin = new Label("くり返し間隔");
    LaStepUnit   = new Label("");
    
    LaStepMax    = new Label("回 ／ 最大");
    LaStepMax2   = new Label("回");
    LaStepMaxNum = new Label("");
    add( LaStepMaxNum);
    add( LaStepMax2);
    add( LaStepUnit);
    add( LaStepMax);
    add( LaStepNum);
    add( LaStepMargin);
    add( CbStep);
    add( EdStepMargin);
    add( EdStepNum);

    EdStepNum.setBackground(Def.DefFont.ChBack);
    EdStepNum.setForeground(Def.DefFont.BuFore);
    EdStepMargin.setBackground(Def.DefFont.ChBack);
    EdStepMargin.setForeground(Def.DefFont.BuFore);
    
    LaAllCopy = new Label("合計印刷回数");
    
    LaAllCopy2 = new Label("回");
    // Starts at 0; setUpdateDisplay replaces it with the total repeat times step count, or "-" for
    // several documents.
    LaAllCopyNum = new Label("0");
    
    add( LaAllCopyNum);
    add( LaAllCopy);
    add( LaAllCopy2);

    CbMirrorPrint.setBackground( Def.DefFont.BackGround);
    CbMirrorPrint.setForeground( Def.DefFont.BuFore);
    
    CbEraseDoc.setBackground( Def.DefFont.BackGround);
    CbEraseDoc.setForeground( Def.DefFont.BuFore);
    
    CbOnlyRIP.setBackground( Def.DefFont.BackGround);
    CbOnlyRIP.setForeground( Def.DefFont.BuFore);
    
    CbRepeat.setBackground( Def.DefFont.BackGround);
    CbRepeat.setForeground( Def.DefFont.BuFore);
    CbStep.setBackground( Def.DefFont.BackGround);
    CbStep.setForeground( Def.DefFont.BuFore);
    
    LaCopyNum.setBackground( Def.DefFont.BackGround);
    LaCopyNum.setForeground( Def.DefFont.BuFore);
    LaRepeatPrint.setBackground( Def.DefFont.BackGround);
    LaRepeatPrint.setForeground( Def.DefFont.BuFore);
    LaRepeatMargin.setBackground( Def.DefFont.BackGround);
    LaRepeatMargin.setForeground( Def.DefFont.BuFore);
    LaRepeatNum.setBackground( Def.DefFont.BackGround);
    LaRepeatNum.setForeground( Def.DefFont.BuFore);
    LaCopyNum2.setBackground( Def.DefFont.BackGround);
    LaCopyNum2.setForeground( Def.DefFont.BuFore);
    LaUnitType.setBackground( Def.DefFont.BackGround);
    LaUnitType.setForeground( Def.DefFont.BuFore);
    LaPrintQuality.setBackground( Def.DefFont.BackGround);
    LaPrintQuality.setForeground( Def.DefFont.BuFore);
    LaStepNum.setBackground( Def.DefFont.BackGround);
    LaStepNum.setForeground( Def.DefFont.BuFore);
    LaStepMargin.setBackground( Def.DefFont.BackGround);
    LaStepMargin.setForeground( Def.DefFont.BuFore);
    LaRepeatUnit.setBackground( Def.DefFont.BackGround);
    LaRepeatUnit.setForeground( Def.DefFont.BuFore);
    LaRepeatMax.setBackground( Def.DefFont.BackGround);
    LaRepeatMax.setForeground( Def.DefFont.BuFore);
    LaStepUnit.setBackground( Def.DefFont.BackGround);
    LaStepUnit.setForeground( Def.DefFont.BuFore);
    LaStepMax.setBackground( Def.DefFont.BackGround);
    LaStepMax.setForeground( Def.DefFont.BuFore);
    LaStepMax2.setBackground( Def.DefFont.BackGround);
    LaStepMax2.setForeground( Def.DefFont.BuFore);
    LaRepeatMaxNum.setBackground( Def.DefFont.BackGround);
    LaRepeatMaxNum.setForeground( Def.DefFont.BuFore);
    LaStepMaxNum.setBackground( Def.DefFont.BackGround);
    LaStepMaxNum.setForeground( Def.DefFont.BuFore);
    LaAllCopy.setBackground( Def.DefFont.BackGround);
    LaAllCopy.setForeground( Def.DefFont.BuFore);
    LaAllCopy2.setBackground( Def.DefFont.BackGround);
    LaAllCopy2.setForeground( Def.DefFont.BuFore);
    LaAllCopyNum.setBackground( Def.DefFont.BackGround);
    LaAllCopyNum.setForeground( Def.DefFont.BuFore);
    LaLayName.setBackground( Def.DefFont.BackGround);
    LaLayName.setForeground( Def.DefFont.BuFore);
    LaRepeatMax2.setBackground( Def.DefFont.BackGround);
    LaRepeatMax2.setForeground( Def.DefFont.BuFore);
    PrinterNameLabelA.setBackground( Def.DefFont.BackGround);
    PrinterNameLabelA.setForeground( Def.DefFont.BuFore);
    
  }
  
  /**
   * Has an empty body, so calling it changes no state.
   */
  public void setEfreetInit(){
  }

  
  //
  // イベント処理
  //
  public   boolean handleEvent( Event event ){
    // Key presses only record which text field is being edited; the commit happens later on a
    // mouse move, so a value is applied without pressing Enter.
    Object target = event.target;		// ターゲットの取得
    boolean bDestroy = false; 
    
    switch( event.id ) {
      // Hiding through setVisible also commits any pending field, and bDestroy stops the
      // superclass from seeing the close request.
      case Event.WINDOW_DESTROY:  		// イベントの種類で処理を変える
	setVisible( false );
	bDestroy = true ;
	break;
      case Event.KEY_PRESS:
	// Check Target
	if( target == EdCopyNum ){
	  changeField = EdCopyNum;
	}else if( target == EdRepeatMargin ){
	  changeField = EdRepeatMargin;
	}else if( target == EdRepeatNum ){
	  changeField = EdRepeatNum;
	}else if( target == EdStepMargin ){
	  changeField = EdStepMargin;
	}else if( target == EdStepNum ){
	  changeField = EdStepNum;
	}else if( target == EdLayName ){
	  changeField = EdLayName;
	}else{
	  changeField = null;
	}
	break;
      default:
	break;
    }
    
    // Commits only on mouse movement. The first move after typing records its target; a later move
    // over another component, or over the frame itself, posts ACTION_EVENT to the pending field.
    // For example, typing in EdCopyNum, moving over EdCopyNum, then over CbMirrorPrint commits the
    // copy count. Both trackers are cleared afterwards.
    if( (changeField != null) && (event.id == Event.MOUSE_MOVE)){
      if( eventTarget == null ){
	eventTarget = target;
      }else if( (target != eventTarget) || (target == this) ){
        						// イベントの作成・送信
	eActionEditBox = new Event(changeField,Event.ACTION_EVENT ,this );
	((Component)eActionEditBox.target).postEvent(eActionEditBox);
	changeField = null;
	eventTarget = null;
      }
    }
    
    if( bDestroy ) return true;
    // Returning super.handleEvent lets AWT route ACTION_EVENTs on to action.
    return super.handleEvent( event );			// イベント処理
  }


  //
  // アクション処理
  //
  public boolean action( Event event , Object o ){
    Object   target = event.target ;
    boolean  stat = false;
    // Built on every call; convToMM turns a margin typed in the current unit into millimetres, the
    // unit PrintC stores.
    UnitConvert uconv = new UnitConvert( Def );
    
    if( target == BuClose ){
      setVisible( false);
      stat = true ;	
    }else if( target == BuPrint ){
      // Hiding first commits any pending text field, so its value is in PrintC before the saved
      // event is posted; the button is disabled and relabelled so it cannot post twice, and
      // setVisible(true) restores it.
      if( eLostEvent != null ){				// Print!!
	setVisible( false );
	BuPrint.setEnabled(false);
	BuPrint.setLabel("[印刷開始]");
	
	((Component)eLostEvent.target).postEvent( eLostEvent);
	stat = true ;
      }
    }else if( target == ChUnitType ){
      // Changes only the display unit; margins stay stored in millimetres and setUpdateDisplay
      // reconverts them, so a 10 mm margin is just redisplayed in the new unit.
      iUnitType = ChUnitType.getSelectedIndex();
      setUpdateDisplay();			// 更新
      stat = true ;
    }else if( target== EdRepeatMargin ){
      NumberValue nvalue = new NumberValue();
      float ff ;
      
      // On a parse error PrintC keeps its old margin, and setUpdateDisplay below rewrites the
      // field from PrintC so the invalid text disappears.
      ff = nvalue.floatValue( EdRepeatMargin.getText(),true,true );	// 浮動小数点値を取る
      if( nvalue.noError() == true ){
	PrintC.prmargin( uconv.convToMM( ff ,iUnitType));
      }else{
	// エラーメッセージボックス表示
	showMessageBox("無効な値が入力されました。" , "印刷");
      }
      
      setUpdateDisplay();				// 表示を更新する
      // The value has been applied, so nothing is pending for the mouse-move commit.
      changeField = null;
      stat = true ;
    }else if( target == EdStepMargin ){
      NumberValue nvalue = new NumberValue();
      // Same handling as the repeat margin, for the vertical step margin.
      float ff = nvalue.floatValue( EdStepMargin.getText(),true,true );
      if( nvalue.noError() == true ){
	PrintC.psmargin( uconv.convToMM( ff ,iUnitType));
      }else{
	// エラーメッセージボックス表示
	showMessageBox("無効な値が入力されました。" , "印刷");
      }
      stat = true;
      changeField = null;
      setUpdateDisplay();
    }else if( target == EdCopyNum ){	// 印刷枚数
      NumberValue nvalue = new NumberValue();
      // Values under 100 are stored; 100 or more, or a parse error, shows the 1 to 99 message and
      // keeps the old count. For example, typing 120 leaves the previous count and
      // setUpdateDisplay puts it back in the field.
      int ii = nvalue.intValue( EdCopyNum.getText(),false,true,false,true );
      
      if( nvalue.noError() == true ){
        if( ii < 100 ){
	  PrintC.pcopynum( ii );
        }else{
	  // エラーメッセージボックス表示
	  showMessageBox("設定可能な印刷枚数は1枚から99枚です。" , "印刷");
        }
      }else{
        // エラーメッセージボックス表示
	showMessageBox("設定可能な印刷枚数は1枚から99枚です。" , "印刷");
      }
      
      setUpdateDisplay();				// 表示を更新する
      changeField = null;
      stat = true ;
    }else if( target == EdRepeatNum ){
      NumberValue nvalue = new NumberValue();
      int ii = nvalue.intValue( EdRepeatNum.getText(),true,true,false,true );
      
      if( nvalue.noError() == true ){
        // Out-of-range counts are corrected instead of dropped: zero or less keeps the current
        // count, and above the maximum clamps to it. For example, with prmaxnum 4 a typed 7 stores
        // 4. prnum(ii) is called in every parsed case.
        if( ii <= 0 ){
	  // エラーメッセージボックス表示
	  showMessageBox("無効な値が入力されました。" , "印刷");
	  ii = PrintC.prnum() ;
	}else if( ii > PrintC.prmaxnum() ){
	  // エラーメッセージボックス表示
	  showMessageBox("繰り返し回数が最大回数を超えています。" , "印刷");
	  ii = PrintC.prmaxnum() ;
	}
	PrintC.prnum(ii);
      }else{
	// エラーメッセージボックス表示
	showMessageBox("無効な値が入力されました。" , "印刷");
      }
      
      setUpdateDisplay();
      changeField = null;
      stat = true ;
    }else if( target == EdStepNum ){
      NumberValue nvalue = new NumberValue();
      int ii = nvalue.intValue( EdStepNum.getText(),true,true,false,true );
      
      if( nvalue.noError() == true ){
        // Same rules as the repeat count, checked against psmaxnum.
        if( ii <= 0 ){
	  // エラーメッセージボックス表示
	  showMessageBox("無効な値が入力されました。" , "印刷");
	  ii = PrintC.psnum();
	}else if( ii > PrintC.psmaxnum() ){
	  // エラーメッセージボックス表示
	  showMessageBox("繰り返し回数が最大回数を超えています。" , "印刷");
	  ii = PrintC.psmaxnum() ;
	}
	PrintC.psnum( ii );
      }else{
	// エラーメッセージボックス表示
	showMessageBox("無効な値が入力されました。" , "印刷");
      }
      
      setUpdateDisplay();
      changeField = null;
      stat = true ;
    }else if( target == CbRepeat ){
      // Toggling repeat changes the total count and which fields are enabled, so the display is
      // refreshed.
      PrintC.prepeat( CbRepeat.getState() );
      stat = true ;
      setUpdateDisplay();
    }else if( target == CbStep ){
      PrintC.pstep( CbStep.getState() );
      stat = true ;
      setUpdateDisplay();
    }else if( target == ChPrintQuality ){
      // Stores the quality ID for the chosen index rather than the index itself.
      PrintC.pquality( LC.EfreetInit.getPQualityID(ChPrintQuality.getSelectedIndex()) );
      stat = true ;
    }else if( target == CbUserPaper ){
      // The choice is editable only while the user paper checkbox is on, and PrintC records the
      // same on/off state.
      if( CbUserPaper.getState() ){
	PrintC.pUserPaperStat( true );
	ChUserPaper.setEnabled(true);
      }else{
	PrintC.pUserPaperStat( false );
	ChUserPaper.setEnabled(false);
      }
      stat = true;
      setUpdateDisplay();
    }else if( target == ChUserPaper ){
      // The choice index is stored directly as the user paper number.
      PrintC.pUserPaper( ChUserPaper.getSelectedIndex() );
      stat = true;
    }else if( target == CbEraseDoc ){
      PrintC.perase( CbEraseDoc.getState() );
      stat = true;
    }else if( target == CbMirrorPrint ){
      PrintC.pmirror( CbMirrorPrint.getState() );
      stat = true;
    }else if( target == ChPrintMode ){
      // Index order follows the three items added in setVisible; index 1 forces crop marks off and
      // locks their checkbox, and any other index unlocks it.
      PrintC.iCuttingPrintMode( ChPrintMode.getSelectedIndex() );
      if( ChPrintMode.getSelectedIndex() == 1 ){
	PrintC.bCropMark( false );
	CbCropMark.setState(false);
	CbCropMark.setEnabled(false);
      }else{
	CbCropMark.setEnabled(true);
      }
      stat = true;
    }else if( target == CbCropMark ){
      PrintC.bCropMark( CbCropMark.getState() );
      stat = true;
    }else if( target == CbLeftCuttingData ){
      PrintC.bLeftCuttingData( CbLeftCuttingData.getState() );
      stat = true;
      
    }else if( target == EdLayName ){
	// setUpdateDisplay then copies PrintC.wlname() back into the field.
	PrintC.wlname( EdLayName.getText() );
	stat = true;
	setUpdateDisplay();
	changeField = null;
    }else if( target == CbOnlyRIP ){
      // Maps the checkbox to preprint 1 when checked and 0 when not; setUpdateDisplay maps only
      // these two values back.
      if( CbOnlyRIP.getState() ){
	PrintC.preprint(1);
      }else{
	PrintC.preprint(0);
      }
      stat = true;
      setUpdateDisplay();
    }

    // True marks the event as handled; false, as for Print with a null eLostEvent or an unlisted
    // target, leaves it to AWT.
    return stat ;
  }

  /**
   * Recreates the back buffer at the frame's current size on each validate, so update always has a
   * buffer matching the window.
   */
  public void validate(){
    offImg = createImage(getSize().width,getSize().height);
    offG = offImg.getGraphics();
    super.validate();
  }
  
  //
  // 明暗のついた四角
  //
  public void drawDarkLightRect( Graphics g , int x , int y , int w , int h ){
    // Widening by one puts the light edges just outside a w by h area: with x 169 and w 150 the
    // dark left edge is at 169 and the light right edge at 320.
    w++;
    h++;
    g.setColor(Def.DefFont.DarkLine);
    g.drawLine( x , y , x , y + h );
    g.drawLine( x , y , x + w , y );
    g.setColor(Def.DefFont.LightLine);
    g.drawLine( x + w , y , x + w , y + h);
    g.drawLine( x , y + h , x + w , y+ h);
  }
    
  //
  // 明暗のついた四角
  //
  public void drawDarkLightBox( Graphics g , int x , int y , int w , int h ){
    // The light rectangle is offset one pixel down and right of the dark one, giving a two-tone
    // frame; drawRect covers w plus one pixels.
    g.setColor(Def.DefFont.DarkLine);
    g.drawRect( x , y , w , h );
    g.setColor(Def.DefFont.LightLine);
    g.drawRect( x + 1 , y + 1 , w , h );
  }
  //
  // ペイント関数
  //
  public void update( Graphics g ){
    
    // Paints only the frame decorations into offG; the controls are heavyweight components placed
    // by setVisible, and the y steps here follow that layout.
    Insets insets = getInsets();
    offG.setColor(Def.DefFont.BackGround);
    offG.fillRect(0,0,getSize().width,getSize().height);
    
    int x_item = 0;
    int y_item = 0;
    int w_item = 0;
    int h_item = 20;
    int x_begin = x_item;
    int w_rect = 460;
    
    x_item = 90;
    x_begin = 90;
    y_item = 2;
    w_item = 150;
    
    // Boxes around the printer name and dpi labels, which setVisible places at x 90 + 80 = 170 and
    // y 2 and 27 in client coordinates; the box starts one pixel before each.
    drawDarkLightRect( offG , x_item - 1 + 80 , y_item - 1 , w_item , h_item );
    y_item += 25;
    drawDarkLightRect( offG , x_item - 1  + 80 , y_item - 1, w_item , h_item );
    
    y_item += 25;
    
    y_item += 40;
    x_begin = 20;
    x_item = 20;
    y_item += 25;
    
    // y is 117 here, the copy-count row, so this box starts 10 pixels lower at 127 and is 86 high.
    drawDarkLightBox( offG , 5 , y_item + 10 , w_rect ,  86 );
    
    y_item += 23;
    y_item += 23;
    
    y_item += 23;
    
    y_item += 10;
    y_item += 28;
    // y is 224 here, the repeat-print heading row, so this box starts at 234 and is 123 high,
    // around the repeat and step rows.
    drawDarkLightBox( offG , 5 , y_item +10 , w_rect ,  123 );
    
    x_item = 120;
    y_item += 106;
    // y is 330, the total-count row; the box at x 212 surrounds LaAllCopyNum, which setVisible
    // places at 120 + 93 = 213.
    drawDarkLightRect( offG , x_item + 92 , y_item - 1 , 62 , h_item );
    
    // All drawing used client-area coordinates, so the buffer is drawn offset by the insets.
    g.drawImage(offImg,0+insets.left , 0+insets.top , this);
  }
  
  public void paint( Graphics g ){
    // Both paint and update draw from the buffer, which is cleared at the start of update.
    update( g ); 
  }
  
  //
  // ビジビリティ
  //
  public void setVisible( boolean b ){
    // Read on every call, including a hide, but only the show path uses it.
    PrinterInfoClass Pinfo = LC.PrinterTab.getNowPrinterInfo();

    if( b == false ){
      // A field still being typed in is committed through action before the dialog disappears, so
      // its value is not lost.
      if( changeField != null ){
	eActionEditBox = new Event(changeField,Event.ACTION_EVENT ,this );
	((Component)eActionEditBox.target).postEvent(eActionEditBox);
      }
      tabbox.enableComponent();
      // The buffer's resources are released; validate creates a new one when the frame is laid out
      // again.
      offImg.flush();
      super.setVisible( false );
    }else{
      // Clears edit tracking left from the previous session.
      changeField = null;
      eventTarget = null;
      tabbox.disableComponent();
      // Undoes the disabled [印刷開始] state that a previous Print press left.
      BuPrint.setLabel("印刷");
      BuPrint.setEnabled(true);
      LaPrinterName.setText( LC.PrinterTab.getNowPrinterName());
      LaPrinterDpi.setText( LC.PrinterTab.getNowCorrectTable().getDpiDim().getDpiStr() + " " + "dpi");

      // Choices are filled only once, so repeated shows do not duplicate their items.
      if( bFirstTime == true ){
        bFirstTime = false;
	
	int iUnitNum = Def.UnitVector.size();
	for(int i = 0 ; i < iUnitNum ; i++ ){
	  ChUnitType.add( ((UnitTypeClass)(Def.UnitVector.elementAt(i))).sTitle );
	}
	for(int i = 0 ; i < LC.EfreetInit.getPQualityNum() ; i++ ){
	  ChPrintQuality.add( LC.EfreetInit.getPQuality(i) );
	}

	// ジョブタイプ
	ChPrintMode.removeAll();
	ChPrintMode.add("印刷のみ");
	ChPrintMode.add("カッティングのみ");
	ChPrintMode.add("印刷＆カッティング");
      }
      // setUpdateDisplay below re-selects the job type from PrintC.iCuttingPrintMode().
      ChPrintMode.select(2);
      
      // The layout name comes from the tabbox's name field when it is not empty, otherwise from
      // document 0; it is checked again after resetParams below.
      if( tabbox.PaFile.LayName.getText().length() != 0 ){
        PrintC.wlname( tabbox.PaFile.LayName.getText() );
      }else{
	PrintC.wlname( LC.getPrintDoc(0).getDocName() );
      }

      
      // The user paper list is rebuilt from the current printer each show. Index 0 is selected
      // first, then the printer's active paper if it is not 0; for example, an active paper of 2
      // selects index 2 and stores 2 in PrintC. The checkbox always starts unchecked with the
      // choice disabled.
      if( Pinfo.getUserPaperNum() != 0 ){
	ChUserPaper.removeAll();
	for( int i = 0 ; i < Pinfo.getUserPaperNum() ; i++ ){
	  ChUserPaper.add( Pinfo.getUserPaper(i) );
	}
	
	CbUserPaper.setVisible( true );
	ChUserPaper.setVisible( true );
	CbUserPaper.setEnabled( true);
	ChUserPaper.select( 0 );
	
	PrintC.pUserPaper( 0 );
	int actPaper = Pinfo.getActiveUserPaper();
	if( actPaper != 0 ){
	  ChUserPaper.select( actPaper);
	  PrintC.pUserPaper( actPaper );
	}
	CbUserPaper.setState( false );
	ChUserPaper.setEnabled(false);
	PrintC.pUserPaperStat( false );
      }else{
        // A printer without user papers hides both controls and leaves the choice empty.
        ChUserPaper.removeAll();
	CbUserPaper.setVisible( false );
	ChUserPaper.setVisible( false );
      }
      
      // The display unit comes from the layout on each show, replacing any unit chosen in a
      // previous session.
      iUnitType = tabbox.layout.getUnitType();
      
      // PrintClass Param Init
      PrintC.resetParams();
      // After the reset, quality starts at the first listed entry's ID, so setUpdateDisplay
      // normally selects index 0.
      PrintC.pquality( tabbox.layout.EfreetInit.getPQualityID(0));
      
      LaRepeatUnit.setText( ((UnitTypeClass)(Def.UnitVector.elementAt(iUnitType))).sName );
      LaStepUnit.setText(  ((UnitTypeClass)(Def.UnitVector.elementAt(iUnitType))).sName );
      // Records which printer the parameters belong to.
      PrintC.printerindex( LC.PrinterTab.getNowPrinterIndex() );
      
      //
      // 複数枚のときは連刷、ステップ印刷をON/OFFに出来ない
      //
      if( LC.getDocNum() == 1 ){
	// With one document the checkboxes are usable, and each pair of fields follows its flag.
	CbRepeat.setEnabled( true);
	if( PrintC.prepeat() == true ){
	  EdRepeatMargin.setEnabled( true );
	  EdRepeatNum.setEnabled( true );
	}else{
	  EdRepeatMargin.setEnabled( false );
	  EdRepeatNum.setEnabled( false );
	}
	CbStep.setEnabled( true);
	if( PrintC.pstep() == true ){
	  EdStepMargin.setEnabled( true );
	  EdStepNum.setEnabled( true );
	}else{
	  EdStepMargin.setEnabled( false );
	  EdStepNum.setEnabled( false );
	}
      }else{
	CbRepeat.setEnabled( false);
	CbStep.setEnabled( false);
	EdRepeatMargin.setEnabled( false );
	EdRepeatNum.setEnabled( false );
        EdStepMargin.setEnabled( false );
	EdStepNum.setEnabled( false );
      }
      
      // If the name is empty here, for example after resetParams, the first document's name is
      // used.
      if( PrintC.wlname().length() == 0 ){
        PrintDocClass doc = LC.getPrintDoc(0);
	PrintC.wlname( doc.getDocName() );
      }

      // Job type, crop mark and cutting-data controls appear only for a printer that reports
      // getRolandCuttingPrinter().
      if( Pinfo.getRolandCuttingPrinter() ){
	LaPrintMode.setVisible(true);
	ChPrintMode.setVisible(true);
	CbCropMark.setVisible( true );
	CbLeftCuttingData.setVisible( true );
      }else{
	LaPrintMode.setVisible(false);
	ChPrintMode.setVisible(false);
	CbCropMark.setVisible( false );
	CbLeftCuttingData.setVisible( false );
      }
      // Pushes the freshly reset parameters into the controls and computes repeat and step limits
      // before the window appears.
      setUpdateDisplay();
      
      // The size is set both before and after showing; the component bounds below use getInsets(),
      // read once the frame is shown.
      setSize( iSizeX + tabbox.getInsetsHorizontal() , iSizeY + tabbox.getInsetsVertical()  );
      
      super.setVisible( true );
      
      setSize( iSizeX + tabbox.getInsetsHorizontal() , iSizeY + tabbox.getInsetsVertical()  );
      
      Insets insets = getInsets();
      int x_item = 5 + insets.left;
      int y_item = 5 + insets.top;
      int w_item = 0;
      int h_item = 20;
      int x_begin = x_item;
      
      // Positions are client coordinates shifted by the insets, matching the decorations drawn in
      // update.
      BuPrint.setBounds( x_item , y_item , 80 , 35 );
      BuClose.setBounds( x_item , y_item + 45 , 60 , 25 );

      x_item = 340 + insets.left;
      y_item = 2 + insets.top;
      // 単位
      LaUnitType.setBounds( x_item , y_item , 50 , h_item );
      y_item += 23 ;
      ChUnitType.setBounds( x_item , y_item , 115 , h_item );
      // Printer name and dpi rows at y 2 and 27, values 80 pixels right of their labels.
      x_begin = x_item = 90 + insets.left;
      y_item = 2 + insets.top;
      w_item = 150;
      // プリンタ名ラベル
      PrinterNameLabelA.setBounds( x_item , y_item , 65 , h_item );
      //プリンタ名
      LaPrinterName.setBounds( x_item + 80 , y_item , w_item , h_item );
      y_item += 25;
      // DPIラベル
      LaPrinterDpiLabel.setBounds( x_item , y_item , 65 , h_item  );
      // DPI
      LaPrinterDpi.setBounds( x_item + 80 , y_item , w_item ,  h_item );
      y_item += 25;
      // レイアウトネーム
      LaLayName.setBounds( x_item , y_item , 80 , h_item );
      EdLayName.setBounds( x_item + 80 , y_item , 280 , h_item );
      y_item += 30;

      // y is 82 here, so the RIP-only checkbox sits just below the layout name row at y 52.
      x_item = x_begin = 20 + insets.left;
      // 印刷せずにRIPのみ行う
      CbOnlyRIP.setBounds( x_item , y_item , 200 , h_item );
      y_item += 10;
      
      x_item = x_begin = 20 + insets.left;
      y_item += 25;
      // 印刷枚数
      LaCopyNum.setBounds( x_item , y_item , 70 , h_item );
      EdCopyNum.setBounds( x_item + 70 , y_item , 60 , h_item );
      LaCopyNum2.setBounds( x_item + 130 , y_item , 40 , h_item );
      y_item += 23;
      
      w_item = 200;
      x_item = x_begin;
      CbEraseDoc.setBounds( x_item , y_item , w_item , h_item );

      // ジョブタイプ
      int x_item2 = x_item + w_item + 15; 

      x_item = x_item2;
      w_item = 80;
      LaPrintMode.setBounds(x_item,y_item,w_item,h_item);
      x_item += w_item + 10;
      w_item = 130;
      ChPrintMode.setBounds(x_item,y_item,w_item,h_item);

      x_item = x_begin;
      y_item += 23;
      
      w_item = 100;
      CbMirrorPrint.setBounds( x_item , y_item , w_item , h_item );

      x_item = x_item2;
      w_item = 160;
      CbCropMark.setBounds(x_item,y_item,w_item,h_item);

      x_item = 250;
      // 給紙
      w_item = 110;
      CbUserPaper.setBounds( x_item , y_item , 200 , h_item );
      
      x_item = x_begin;
      // 印刷方法
      y_item += 23;
      
      w_item = 60;
      LaPrintQuality.setBounds( x_item , y_item , w_item  , h_item );
      x_item += w_item + 10;
      w_item = 120;
      ChPrintQuality.setBounds( x_item , y_item , w_item  , h_item );

      x_item = x_item2;
      w_item = 160;
      CbLeftCuttingData.setBounds(x_item,y_item,w_item,h_item);
      
      x_item = 270;
      w_item = 180;
      ChUserPaper.setBounds( x_item , y_item , w_item  , h_item );
      
      
      // 繰返し印刷
      y_item += 10;
      y_item += 28;
      x_item = 10 + insets.left;

      LaRepeatPrint.setBounds( x_item , y_item , 80 , h_item  );
      
      x_item = x_begin;
      // Column offsets for the repeat and step rows: fields at x_begin + 155 and unit or maximum
      // labels at x_begin + 230.
      int x_item3 = x_item + 230;
      x_item2 = x_item + 155;
      y_item += 20;

      // Repeat rows at y 244 and 264, step rows at 287 and 307, inside the box update draws from
      // 234.
      CbRepeat.setBounds(  x_item , y_item , 70 , h_item  );
      LaRepeatMargin.setBounds( x_item + 70 , y_item , 80 , h_item  );
      EdRepeatMargin.setBounds( x_item2 , y_item , 70 , h_item  );
      LaRepeatUnit.setBounds( x_item3 , y_item , 50 , h_item  );
      y_item += 20;
      LaRepeatNum.setBounds( x_item + 70 , y_item , 80 , h_item  );
      EdRepeatNum.setBounds( x_item2 , y_item , 70 , h_item  );
      LaRepeatMax.setBounds( x_item3 , y_item , 70 , h_item  );
      LaRepeatMaxNum.setBounds( x_item + 300 , y_item , 30 , h_item  );
      LaRepeatMax2.setBounds( x_item + 330 , y_item , 30 , h_item  );
      y_item += 23;
      CbStep.setBounds( x_item , y_item , 70 , h_item  );
      LaStepMargin.setBounds( x_item + 70 , y_item , 80 , h_item  );
      EdStepMargin.setBounds( x_item2 , y_item , 70 , h_item  );
      LaStepUnit.setBounds( x_item3 , y_item , 50 , h_item  );
      y_item += 20;
      LaStepNum.setBounds( x_item + 70 , y_item , 80 , h_item  );
      EdStepNum.setBounds( x_item2 , y_item , 70 , h_item  );
      LaStepMax.setBounds( x_item3 , y_item , 70 , h_item  );
      LaStepMaxNum.setBounds( x_item + 300 , y_item , 30 , h_item  );
      LaStepMax2.setBounds( x_item + 330 , y_item , 30 , h_item  );
      
      x_item =120 + insets.left; 
      y_item += 23;
      // y is 330 here, the row around which update draws the total-count box.
      LaAllCopy.setBounds( x_item , y_item , 90 , h_item  );
      LaAllCopyNum.setBounds( x_item + 93 , y_item , 30 , h_item  );
      LaAllCopy2.setBounds( x_item + 123 , y_item , 30 , h_item  );
      
    }
  }
  
  //
  // 表示更新
  //
  public void setUpdateDisplay(){
    // Reads every value from PrintC into the controls; action calls this after each change, so
    // rejected input is replaced by the stored value.
    EdLayName.setText( PrintC.wlname() );
    CbEraseDoc.setState( PrintC.perase() );
    EdCopyNum.setText( Integer.toString(PrintC.pcopynum()) );
    // Also keeps the unit choice on iUnitType after setVisible reloads it from the layout.
    ChUnitType.select(iUnitType);
    CbMirrorPrint.setState( PrintC.pmirror() );
    
    // ジョブタイプ
    ChPrintMode.select(PrintC.iCuttingPrintMode());
    CbLeftCuttingData.setState( PrintC.bLeftCuttingData() );
    CbCropMark.setState( PrintC.bCropMark() );
    // A quality ID not found in the list is logged and leaves the current selection unchanged.
    int index = tabbox.layout.EfreetInit.getPQualityIndex( PrintC.pquality() );
    if( index >= 0 ){
      ChPrintQuality.select( index );
    }else{
      System.out.println("ErrorOccur(Printbox , PrintQuality) " + index);
    }
    
    // A preprint value other than 0 or 1 leaves the checkbox as it was.
    switch( PrintC.preprint() ){
      case 0:
	CbOnlyRIP.setState(false);
	break;
      case 1:
	CbOnlyRIP.setState(true);
	break;
    }
    
    LaRepeatUnit.setText( Def.UnitVector.elementAt(iUnitType).sName );
    LaStepUnit.setText( Def.UnitVector.elementAt(iUnitType).sName );
    // Margins are stored in millimetres and shown converted to the current unit.
    EdRepeatMargin.setText( LC.toConvString(PrintC.prmargin(),iUnitType) );
    EdRepeatNum.setText( Integer.toString(PrintC.prnum()) );
    EdStepMargin.setText( LC.toConvString(PrintC.psmargin(),iUnitType) );
    EdStepNum.setText( Integer.toString(PrintC.psnum()) );
    CbRepeat.setState( PrintC.prepeat() );
    CbStep.setState( PrintC.pstep() );
    
    int prepeat = 1;
    int pstep   = 1;
    PrintDocClass PDoc;
    floatSize paper;
    
    // With one document, the maximum repeats is how many document widths plus margin fit after the
    // first copy. For example, paper width 300, document x 10, width 80, margin 10: (300 - 10 -
    // 80) / 90 = 2.33, truncated to 2, plus 1 gives 3. Steps use the heights and the step margin
    // the same way.
    if( LC.getDocNum() == 1 ){
      PDoc = LC.getNowPrintDoc();
      paper = LC.PrintPaper.getPaperType();
      PrintC.prmaxnum((int)((paper.fWidth - PDoc.DocLayout.getOutSidePos().fX - PDoc.DocLayout.getOutSideSize().fWidth)/(PDoc.DocLayout.getOutSideSize().fWidth + PrintC.prmargin())) + 1);
      PrintC.psmaxnum((int)((paper.fHeight - PDoc.DocLayout.getOutSidePos().fY - PDoc.DocLayout.getOutSideSize().fHeight)/(PDoc.DocLayout.getOutSideSize().fHeight + PrintC.psmargin())) + 1);
      
      LaRepeatMaxNum.setText( String.valueOf(PrintC.prmaxnum()) );
      LaStepMaxNum.setText( String.valueOf(PrintC.psmaxnum()) );
      //
      // 連刷枚数/ステップ印刷枚数の設定
      //
      
      if( PrintC.prnum() > PrintC.prmaxnum() ){
	PrintC.prnum( PrintC.prmaxnum() );
      }
      if( PrintC.psnum() > PrintC.psmaxnum() ){
	PrintC.psnum( PrintC.psmaxnum() );
      }
      // A mode that is off counts as one, so repeat on with prnum 3 and step off gives a total of
      // 3.
      if( PrintC.prepeat() == true ) prepeat = PrintC.prnum();
      if( PrintC.pstep() == true )   pstep   = PrintC.psnum();
      // トータルコピー枚数
      LaAllCopyNum.setText( String.valueOf(prepeat * pstep) );
    }else{
      // With several documents no limits are computed and the stored counts are left unclamped.
      LaRepeatMaxNum.setText( "-" );
      LaStepMaxNum.setText( "-" );
      LaAllCopyNum.setText( "-" );
    }
    // Rewritten after the clamping above so the fields show the clamped counts.
    EdCopyNum.setText( String.valueOf(PrintC.pcopynum()) );
    EdRepeatNum.setText( String.valueOf(PrintC.prnum()) );
    EdStepNum.setText( String.valueOf(PrintC.psnum()) );
    
    // Each pair of margin and count fields is enabled only while its mode is on.
    if( PrintC.prepeat() == true ){
      EdRepeatMargin.setEnabled(true);
      EdRepeatNum.setEnabled(true);
    }else{
      EdRepeatMargin.setEnabled(false);
      EdRepeatNum.setEnabled(false);
    }
    if( PrintC.pstep() == true ){
      EdStepMargin.setEnabled(true);
      EdStepNum.setEnabled(true);
    }else{
      EdStepMargin.setEnabled(false);
      EdStepNum.setEnabled(false);
    }
  }
  
  //
  // Disable コンポーネント群
  //
  public void disableComponent() {
    // Disables the main controls; CbOnlyRIP, CbUserPaper and the job-type controls are not
    // touched.
    BuPrint.setEnabled( false);
    BuClose.setEnabled( false );
    EdLayName.setEnabled( false );
    
    ChUnitType.setEnabled( false );
    CbMirrorPrint.setEnabled( false );
    ChPrintQuality.setEnabled( false );
    ChUserPaper.setEnabled( false );

    CbEraseDoc.setEnabled(false);
    EdCopyNum.setEnabled(false);

    CbRepeat.setEnabled(false);
    CbStep.setEnabled(false);
    EdRepeatMargin.setEnabled(false);
    EdRepeatNum.setEnabled(false);
    EdStepMargin.setEnabled(false);
    EdStepNum.setEnabled(false);
  }
  //
  // Enable コンポーネント群
  //
  public void enableComponent() {
    // ChUserPaper is enabled whatever CbUserPaper's state. Repeat and step checkboxes are enabled
    // only with one document, and their fields only while their mode is on; otherwise they stay as
    // disableComponent left them.
    CbEraseDoc.setEnabled(true);
    EdCopyNum.setEnabled(true);
    
    BuPrint.setEnabled( true);
    BuClose.setEnabled( true );
    EdLayName.setEnabled( true );
    
    ChUnitType.setEnabled( true );
    CbMirrorPrint.setEnabled( true );
    ChPrintQuality.setEnabled( true );
    ChUserPaper.setEnabled( true );
    CbOnlyRIP.setEnabled( true );

    //複数枚以上のときは連刷、ステップをON/OFF不可
    if( LC.getDocNum() == 1 ){
      CbRepeat.setEnabled(true);
      
      if( PrintC.prepeat() == true ){
	EdRepeatMargin.setEnabled(true);
	EdRepeatNum.setEnabled(true);
      }
      CbStep.setEnabled(true);
      if( PrintC.pstep() == true ){
	EdStepMargin.setEnabled(true);
	EdStepNum.setEnabled(true);
      }
    }

  }

  /**
   * Every input error message in action goes through here, always passing true as the third
   * argument to MessageDlg.show.
   */
  private void showMessageBox( String sMes , String sTitle ) {
    MessageDlg.show( sMes , sTitle , true );
    MessageDlg.repaint();
  }
  
  
}
