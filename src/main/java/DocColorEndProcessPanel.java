/*
 * Shows and edits two post-processing settings of a colour document, a sharpness level and an
 * ink-total limit with an automatic option, for the render object handed to show. The panel stores
 * no values of its own. Each action changes the DocColorRenderClass and then calls
 * setUpdateDisplay, which reads the values back into the controls. handleEvent tracks an
 * unfinished edit in the ink-limit field and commits it by posting an ACTION_EVENT to that field,
 * which action then checks. show must run before any display update or action, because it sets
 * DocColor and creates the offscreen image that update draws into.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class DocColorEndProcessPanel extends Panel {

	/**
	 * Holds the shared fonts, colours and drawing helpers used for styling and for the framed
	 * boxes drawn in update.
	 */
	DefineClass Def;
    DefineDocColorClass DefColor;
	
   	private Image offImg = null;
    private Graphics offG;

    /**
     * The next three fields track a pending ink-limit edit: the field being typed in, the
     * component the mouse first moved over afterwards, and the synthetic event that commits the
     * edit.
     */
    Event 	eActionEditBox=null;
    TextField 	changeField=null;
    Object  eventTarget=null;

    private DocColorRenderClass DocColor;
    DocColorEditBox DocEditBox;
    CorrectTable correcttable;

	Button		BuUndo, BuFactory;
	Label LaEndProcess, LaSharpness, LaLevel, LaLevelNum;
	Label LaInkLimitation, LaInkLimitationUnit;
	TextField	EdInkLimitation;
	Checkbox	CbAutoSelectInkLimitation;

	Button BuSharpUp;
	Button BuSharpDown;

	//----------------------------------------------------------------------------------------------
	// Class コンストラクタ
	//----------------------------------------------------------------------------------------------	
	public DocColorEndProcessPanel( DocColorEditBox dialog, int x, int y, DefineClass def, DefineDocColorClass defcolor ) {
		
		Def = def;
		DefColor = defcolor;

		DocEditBox = dialog;

		setFont( new Font( Def.DefFont.sFontName, Font.PLAIN, 12 ) );
		setBackground(Def.DefFont.BackGround);
		setForeground(Def.DefFont.ForeGround);
		// Layout is null, so nothing gets a position here; all bounds are set with fixed
		// coordinates in update.
		setLayout(null);
		setSize(x, y);
		DefineNameClass ldnc = Def.DefName;
		LaEndProcess      = new Label("後処理");
		LaEndProcess.setFont( new Font( Def.DefFont.sFontName, Font.PLAIN, 12+4 ) );
		add(LaEndProcess);
		DefineNameClass ldnc1 = Def.DefName;
		LaSharpness      = new Label("シャープネス");
		DefineNameClass ldnc2 = Def.DefName;
		LaLevel      = new Label("レベル");
        LaLevelNum = new Label();
		LaSharpness.setFont( new Font( Def.DefFont.sFontName, Font.PLAIN, 12+2 ) );
		LaLevel.setFont( new Font( Def.DefFont.sFontName, Font.PLAIN, 12+2 ) );
		LaLevelNum.setFont( new Font( Def.DefFont.sFontName, Font.PLAIN, 12+2 ) );
		add(LaSharpness);
		add(LaLevel);
		add(LaLevelNum);
		
		DefineNameClass ldnc3 = Def.DefName;
		LaInkLimitation      = new Label("インク総量規制");
		DefineNameClass ldnc4 = Def.DefName;
		LaInkLimitationUnit = new Label("％");
		EdInkLimitation     = new TextField();
		EdInkLimitation.setBackground(Def.DefFont.ChBack);
		EdInkLimitation.setForeground(Def.DefFont.BuFore);

		add(LaInkLimitation);
		add(LaInkLimitationUnit);
		add(EdInkLimitation);

		DefineNameClass ldnc5 = Def.DefName;
		BuSharpUp    = new Button("▲");
		add(BuSharpUp);
		DefineNameClass ldnc6 = Def.DefName;
		BuSharpDown  = new Button("▼");
		add(BuSharpDown);
		DefineNameClass ldnc7 = Def.DefName;
		BuUndo      = new Button("前の状態に戻す");
		add(BuUndo);
		DefineNameClass ldnc8 = Def.DefName;
		BuFactory       = new Button("初期値に戻す");
		add(BuFactory);
		DefineNameClass ldnc9 = Def.DefName;
		CbAutoSelectInkLimitation = new Checkbox("インク総量規制を自動設定");
		add(CbAutoSelectInkLimitation);
		
		CbAutoSelectInkLimitation.setBackground(Def.DefFont.BackGround);
       	CbAutoSelectInkLimitation.setForeground(Def.DefFont.BuFore);
     BuSharpUp.setBackground(Def.DefFont.BuBack);
     BuSharpUp.setForeground(Def.DefFont.BuFore);
     BuSharpDown.setBackground(Def.DefFont.BuBack);
     BuSharpDown.setForeground(Def.DefFont.BuFore);
     BuUndo.setBackground(Def.DefFont.BuBack);
     BuUndo.setForeground(Def.DefFont.BuFore);
     BuFactory.setBackground(Def.DefFont.BuBack);
     BuFactory.setForeground(Def.DefFont.BuFore);

	}
	
    //----------------------------------------------------------------------------------------------
    // 画面表示を更新する
    //----------------------------------------------------------------------------------------------
    public void setUpdateDisplay() {
    	// Every control is refilled from DocColor, so a rejected or changed value is replaced by
    	// whatever the render object now holds; DocColor must already have been set by show.
    	LaLevelNum.setText( String.valueOf( DocColor.getSharpness() ) );
    	EdInkLimitation.setText( String.valueOf( DocColor.getInkLimitation() ) );
    	CbAutoSelectInkLimitation.setState( DocColor.getAutoSelectInkLimitation() );
    	// In automatic mode the percentage field is greyed out, so a manual limit cannot be typed
    	// while the checkbox is on.
    	if( DocColor.getAutoSelectInkLimitation() ) EdInkLimitation.setEnabled( false );
    	else									 	EdInkLimitation.setEnabled( true );
    }

    //----------------------------------------------------------------------------------------------
    // イベント処理をする
    //----------------------------------------------------------------------------------------------
    public boolean handleEvent( Event event ){
    	// モーダルダイアログが開かれていれば処理しない
    	if( DocEditBox.checkModalDialog() ) return true;

    	// Only a key typed into the ink-limit field marks an edit as pending; a key pressed on any
    	// other component clears the mark without committing.
    	switch( event.id ){
    		case Event.KEY_PRESS:
    			if( event.target == EdInkLimitation ) changeField = EdInkLimitation;
    			else                                 changeField = null;
    			break;
    	}
		if( changeField != null ){
		   	if( event.id == Event.MOUSE_MOVE ){
		   		// The first mouse move after typing records its target as the reference; later
		   		// moves are compared against it.
		   		if( eventTarget == null ) eventTarget = event.target;
		   		else{
		   			// マウスが別のコンポーネントかパネル自身に移ったら入力値を確定する
				   	if( ( ( event.target == eventTarget ) && ( event.target != this ) ) == false ){
		  		    	// The edit is committed when the mouse is over a component other than the
		  		    	// recorded one, or over the panel itself. For example, after typing then
		  		    	// moving over the field, moving onto the panel background posts the event;
		  		    	// the field leaves it unhandled and it reaches action here.
		  		    	eActionEditBox = new Event( changeField, Event.ACTION_EVENT, this );
		        		((Component) eActionEditBox.target).postEvent( eActionEditBox );
		        		// Both markers are cleared so that later mouse moves do not post the
		        		// commit again.
		        		changeField = null;
		        		eventTarget = null;
		        	}
		        }
		    }
	    }
    	return super.handleEvent(event);
    }

    //----------------------------------------------------------------------------------------------
    // 色調整後処理向けパネルを表示する
    //----------------------------------------------------------------------------------------------
	public synchronized void show( DocColorRenderClass doccolor, CorrectTable ct ) {
		// 初期化
		changeField         = null;
		eventTarget         = null;
	    DocColor            = doccolor;
	    // The snapshot is taken before any edit, so Undo returns to the state the panel was opened
	    // with.
	    DocColor.setUndoEndProcess();
		// Undo用に現在の状態を保持しておく
	    setUpdateDisplay();
	    // Rebuilds the offscreen buffer at the current panel size before the panel is made visible
	    // and painted.
	    validate();
	    // The correction table is kept only for the factory reset in action.
	    correcttable = ct;
	    super.setVisible(true);
	}
	
	//----------------------------------------------------------------------------------------------
	// 色調整後処理向けパネルの画像を生成しなおす
	//----------------------------------------------------------------------------------------------
	public void validate() {
		// A new buffer is created on every validate, so a size change is picked up the next time
		// the panel is painted.
		offImg = createImage( getSize().width , getSize().height );
		offG = offImg.getGraphics();
		super.validate();
	}

	//----------------------------------------------------------------------------------------------
	// パネルの表示/非表示をする
	//----------------------------------------------------------------------------------------------
	public void setVisible( boolean b ) {
		if( b == false ){
		    // Hiding the panel with an unfinished ink-limit edit posts the commit event first, so
		    // the typed value is checked and applied instead of dropped.
		    if( changeField != null ){
		        // フィールド内の数値の処理
				eActionEditBox = new Event( changeField, Event.ACTION_EVENT, this );
		        ((Component) eActionEditBox.target).postEvent( eActionEditBox );
		    }
			if( offImg != null ) offImg.flush();
		}
		super.setVisible(b);
	}
	
	//----------------------------------------------------------------------------------------------
	// アクションイベント処理をする
	//----------------------------------------------------------------------------------------------
	public boolean action( Event event, Object arg ){
		Object target = event.target;
		boolean stat = false;
		// Each branch changes one setting on DocColor and then refreshes the controls, and stat
		// reports that the event was handled; events from other targets return false and are
		// passed on.
		if( target==BuUndo ){
			DocColor.undoEndProcess();
			setUpdateDisplay();
		    stat = true;
		}else if( target==BuFactory ){
			DocColor.resetEndProcess( correcttable );
			setUpdateDisplay();
		    stat = true;
		}else if( target==CbAutoSelectInkLimitation ){
			DocColor.setAutoSelectInkLimitation( CbAutoSelectInkLimitation.getState() );
			setUpdateDisplay();
			stat = true;
		}else if( target==BuSharpUp ){
			DocColor.upSharpness();
			setUpdateDisplay();
			stat = true;
		}else if( target==BuSharpDown ){
			DocColor.downSharpness();
			setUpdateDisplay();
			stat = true;
		}else if( target==EdInkLimitation ){
			NumberValue nvalue = new NumberValue();
			// The value is accepted only if it parses as an integer and lies in 0 to 400
			// inclusive. For example "350" is stored, while "401" or "abc" shows the error box,
			// and the refresh below puts the previous stored value back in the field.
			int iii = nvalue.intValue( EdInkLimitation.getText() );
			// 整数値が入力されたかチェック
			// 有効な値かチェックする
			if( nvalue.noError()==true && iii<=400 && iii>=0 ){
				DocColor.setInkLimitation(iii);
			}else{
				// フォーマットエラーの処理
				System.out.println("NumberFormatException EndProcess ");
				DocEditBox.showMessageBox( "無効な値が入力されました。" , "色調整 - 後処理" );
			}
			// The pending edit is cleared whether the value was accepted or rejected, so no second
			// commit fires on the next mouse move.
			changeField = null;
			setUpdateDisplay();
			stat = true;
		}
		return stat;
	}

    //----------------------------------------------------------------------------------------------
    // 色調整後処理向けパネルの画像を更新する
    //----------------------------------------------------------------------------------------------
	public void update( Graphics g ){
		// Clears the whole buffer, draws the two framed groups (sharpness at y 80, ink limit at y
		// 180, each 340 by 80), places every control at fixed coordinates and copies the finished
		// image to the screen in one call.
		offG.setColor( Def.DefFont.BackGround );
		offG.fillRect( 0 , 0 , getSize().width , getSize().height);
		Def.CommFunc.drawDarkLightBox( offG , 40 , 80 , 340 , 80 );
		LaEndProcess.setBounds( 10 , 30 , 80 , 20 );
		LaSharpness.setBounds( 60 , 70 , 100 , 30 );
		LaLevel.setBounds( 94 , 110 , 80 , 30 );
		LaLevelNum.setBounds(  180 , 110 , 40 , 30 );
		BuSharpUp.setBounds( 221 , 105 , 20 , 20 );
		BuSharpDown.setBounds( 221 , 125 , 20 , 20 );
		// Two nested frames, one pixel apart, surround the sharpness number label at 180,110.
		Def.CommFunc.drawDarkLightRect( offG , 174 , 108 ,  45 , 32  );
		Def.CommFunc.drawDarkLightRect( offG , 175 , 109 ,  43 , 30);
		Def.CommFunc.drawDarkLightBox( offG , 40,  180, 340 , 80 );
		LaInkLimitation.setBounds( 60, 170, 100, 20 );
		CbAutoSelectInkLimitation.setBounds( 80, 200, 200, 20 );
		EdInkLimitation.setBounds( 180,  230, 70, 20 );
		LaInkLimitationUnit.setBounds( 252,  230, 30, 20 );
		BuUndo.setBounds( 330 , 290 , 95 , 20 );
		BuFactory.setBounds( 230 , 290 , 95 , 20 );
		g.drawImage( offImg , 0 , 0 , this );
	}
	
    //----------------------------------------------------------------------------------------------
    // 色調整後処理向けパネルを再描画する
    //----------------------------------------------------------------------------------------------
	public void paint(Graphics g) {
		// Painting goes through update, so normal repaints and update requests produce the same
		// frame.
		update(g);
	}

}
