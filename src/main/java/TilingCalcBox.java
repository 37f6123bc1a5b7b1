/*
 * A non-modal AWT dialog that works out a tiling scale for the document in PrintDocClass. The user
 * enters a finished width, a finished height or a percentage scale, or picks a rotation, and
 * calcTiling derives the other two values and the number of sheets across and down. show must be
 * called first: it stores the document, disables the parent TabBox and fills the rotation list on
 * the first call. Edits not yet confirmed are committed by posting synthetic ACTION_EVENTs from
 * handleEvent and setVisible. calcTiling leaves its result in shared fields (fScale, pointDivide,
 * papersize, bCalc), and reflectTilingCalc writes them to the document when OK is pressed.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextField;

/**************************************************************
 * TilingCalcBox.java
 * タイリングサイズ算出ダイアログクラス(TilingPanel用)
 **************************************************************/
public class TilingCalcBox extends Dialog {
	/**
	 * Def supplies the font, colours, unit list, rotation list and the CommFunc helpers used for
	 * rounding and drawing.
	 */
	DefineClass				Def;
	DefineDocTilingClass	DefTiling;
	/**
	 * PDoc is set only by show, so calcTiling and reflectTilingCalc must not run before show has
	 * been called.
	 */
	PrintDocClass			PDoc;
	TabBox					tabbox;
	/**
	 * Fixed dialog size, also used by update to size the frames and the original-size field.
	 */
	int						iSizeX,iSizeY;
	/**
	 * The off-screen image and its Graphics are recreated on every update call and released at its
	 * end.
	 */
	private Image			offImg;
	private Graphics		offG;					// オフスクリーン
	/**
	 * x holds the sheet count across and y the count down, as computed by calcTiling and written
	 * to the document by reflectTilingCalc.
	 */
	private Point			pointDivide;
	/**
	 * fScale is a ratio where 1.0 means 100%, and the finished width and height hold the same kind
	 * of value that toUnitConvString formats.
	 */
	private float			fScale,fAllPrintWidth,fAllPrintHeight;
	/**
	 * True only after the most recent calcTiling succeeded, and reflectTilingCalc does nothing
	 * while it is false.
	 */
	private boolean			bCalc = false;
	/**
	 * Printable area of one sheet after the margin is subtracted, oriented for the chosen
	 * rotation; reflectTilingCalc reuses it for the limit size.
	 */
	private floatSize		papersize = null;

	//テキストフィールドの場所を指し示すイベント
	Event		eActionEditBox = null;
	//値変更のテキストフィールド
	TextField 	changeField = null;
	//最後にコンポーネントから発生したイベントの直前のターゲット
	Object		eventTarget = null;

	//最初のダイアログ起動の場合だけtrue
	private boolean	bFirstTime = false;;

	//定義する変数
	Button		BuOk;
	Button		BuClose;
	Label		LaOriginSizeName;
	Label		LaOriginSizeValue;
	Label		LaAllPrintSizeName;
	Label		LaAllPrintWidthName;
	Label		LaAllPrintHeightName;
	Label		LaAllPrintWidthUnit;
	Label		LaAllPrintHeightUnit;

	TextField	EdAllPrintWidth;
	TextField	EdAllPrintHeight;

	/**
	 * Entries come from Def.RotateVector; indices 1 and 3 are handled as quarter turns that swap
	 * width and height.
	 */
	Choice		ChRotate;

	Label		LaScaleName;
	TextField	EdScaleValue;
	Label		LaScaleUnit;
	Label		LaDivideName;
	/**
	 * Shows the division as "across × down = total".
	 */
	Label		LaDivideValue;


//**************************************************************
//	コンストラクタ
//	第１引数 TabBox親オブジェクト
//	第２引数 Define オブジェクト
//**************************************************************
public TilingCalcBox(TabBox parentTabBox,DefineClass inDef){
	// The dialog is created non-modal, and show disables the parent itself instead.
	super(parentTabBox,"サイズ算出ダイアログ",false);


	Def			= inDef;

	DefTiling = new DefineDocTilingClass();

	pointDivide = new Point(0,0);
	tabbox = parentTabBox;
	fScale = 1.0f;
	fAllPrintWidth = fAllPrintHeight = 0.0f;
	fScale = 1.0f;

	// Makes the first show fill the rotation list.
	bFirstTime = true;

	iSizeX = 260;
	iSizeY = 320;

	//オブジェクトの定義・初期化
	this.setLayout(null);
	// With the null layout, no component has bounds until update places them.
	this.setSize(iSizeX,iSizeY);
	this.setFont(new Font(Def.DefFont.sFontName,0,12));
	this.setBackground(Def.DefFont.BackGround);
	this.setForeground(Def.DefFont.ForeGround);

	LaOriginSizeName = new Label("トリミングサイズ");
	LaOriginSizeValue = new Label("");
	this.add(LaOriginSizeName);
	this.add(LaOriginSizeValue);
	LaAllPrintSizeName = new Label("出来上がりサイズ");
	this.add(LaAllPrintSizeName);

	EdAllPrintWidth = new TextField("");
	LaAllPrintWidthUnit = new Label("");
	EdAllPrintHeight = new TextField("");
	LaAllPrintHeightUnit = new Label("");

	LaAllPrintWidthName = new Label("幅");
	LaAllPrintHeightName = new Label("高さ");
	this.add(LaAllPrintWidthName);
	this.add(LaAllPrintHeightName);

	EdAllPrintWidth.setBackground(Def.DefFont.ChBack);
	EdAllPrintWidth.setForeground(Def.DefFont.BuFore);
	EdAllPrintHeight.setBackground(Def.DefFont.ChBack);
	EdAllPrintHeight.setForeground(Def.DefFont.BuFore);
	this.add(EdAllPrintWidth);
	this.add(LaAllPrintWidthUnit);
	this.add(EdAllPrintHeight);
	this.add(LaAllPrintHeightUnit);

	ChRotate = new Choice();
	this.add(ChRotate);

	LaScaleName = new Label("スケール");
	EdScaleValue = new TextField("");
	LaScaleUnit = new Label("\uff05");
	this.add(LaScaleName);
	this.add(EdScaleValue);
	this.add(LaScaleUnit);
	EdScaleValue.setBackground(Def.DefFont.ChBack);
	EdScaleValue.setForeground(Def.DefFont.BuFore);


	LaDivideName = new Label("分割数");
	LaDivideValue = new Label("");
	this.add(LaDivideName);
	this.add(LaDivideValue);

	BuClose = new Button("閉じる");
	this.add(BuClose);
	BuOk = new Button("\uff2f\uff2b");
	this.add(BuOk);
	ChRotate.setBackground(Def.DefFont.ChBack);
	ChRotate.setForeground(Def.DefFont.BuFore);
	BuOk.setBackground(Def.DefFont.BuBack);
	BuOk.setForeground(Def.DefFont.BuFore);
	BuClose.setBackground(Def.DefFont.BuBack);
	BuClose.setForeground(Def.DefFont.BuFore);
}

/**
 * Prepares the dialog for one document: it resets the edit tracking, shows the trimmed size in the
 * current unit and clears the previous result.
 */
public void show(PrintDocClass inPDoc){
	int		i,imax;




	// Clears edit tracking left over from an earlier session so no stale field is committed.
	changeField = null;
	eventTarget = null;

	//
	// 親ウィンドウのdisable
	//
	tabbox.disableComponent();

	PDoc = inPDoc;

	// Builds "width unit × height unit" from the trimmed size in the layout's current unit.
	LaOriginSizeValue.setText(tabbox.layout.toUnitConvString( PDoc.DocTrimming.getBorderTrimSizeBool().fWidth) + Def.UnitVector.elementAt(tabbox.layout.getUnitType()).sName +
					" " +
					"\u00d7" + " " +
				tabbox.layout.toUnitConvString( PDoc.DocTrimming.getBorderTrimSizeBool().fHeight) + Def.UnitVector.elementAt(tabbox.layout.getUnitType()).sName);

	LaAllPrintWidthUnit.setText(Def.UnitVector.elementAt(tabbox.layout.getUnitType()).sName);
	LaAllPrintHeightUnit.setText(Def.UnitVector.elementAt(tabbox.layout.getUnitType()).sName);

	// OK applies nothing until a fresh calculation succeeds for this document.
	bCalc = false;

	//
	// 初期値
	//
	if(bFirstTime){
		// Filled only once, because adding the entries again on a later show would duplicate them.
		bFirstTime = false;
		i = 0;
		imax = Def.RotateVector.size();
		for(i=0;i<imax;i++)
			ChRotate.add(Def.RotateVector.elementAt(i));
		ChRotate.select(0);
	}

	// Calls Dialog's setVisible directly; the override below only acts when hiding.
	super.setVisible(true);
}
//***************************************************************************
//	SetVisilbeメソッド
//***************************************************************************
public void setVisible(boolean b){
	// When hiding, any field the user typed into is committed by posting an ACTION_EVENT, so it
	// goes through action like an Enter press, and then the parent is re-enabled.
	if(!b){
		if(changeField != null){
			//編集中のエディットボックスにアクションイベントを投げて値を反映させる
			eActionEditBox =
				new Event(changeField,Event.ACTION_EVENT,this);
			((Component)eActionEditBox.target).postEvent(eActionEditBox);
		}

		//
		// 親ウィンドウのenable
		//
		tabbox.enableComponent();
	}


	super.setVisible(b);
}
//**************************************************************
//	handleEventメソッド
//**************************************************************
public boolean handleEvent(Event e){
	boolean	stat;

	// When the TabBox's checkModalDialog reports true, the event is consumed here and none of the
	// handling below runs.
	if(tabbox.checkModalDialog(this))
		return true;

	switch(e.id){
	// Closing the window behaves like the Close button.
	case Event.WINDOW_DESTROY:
	    stat = true;
		setVisible(false);
		repaint();
		return stat;
	case Event.KEY_PRESS:
		// A key press records which of the three edit fields is being typed into, and a key in any
		// other component clears that record.
		if(e.target== EdAllPrintWidth) changeField = EdAllPrintWidth;
		else if(e.target== EdAllPrintHeight) changeField = EdAllPrintHeight;
		else if(e.target== EdScaleValue) changeField = EdScaleValue;
		else changeField = null;
		break;
	}

	// After typing, the first MOUSE_MOVE records its target, and a later move over a different
	// component or the dialog itself counts as leaving the field. For example, after typing a
	// width and moving the mouse onto the scale field, the width is committed and calcTiling(1)
	// runs.
	if(changeField != null && e.id == Event.MOUSE_MOVE){
		if(eventTarget == null) eventTarget = e.target;
		else if(e.target != eventTarget || e.target== this){
			//イベントタイプを指定してエディットボックスにイベント変換を投げる
			eActionEditBox =
					new Event(changeField,Event.ACTION_EVENT,this);
			((Component)eActionEditBox.target).postEvent(eActionEditBox);
			changeField = null;
			eventTarget = null;
		}
	}
	return super.handleEvent(e);

}
/**
 * Handles the buttons, the confirmed edit fields and the rotation choice, and returns true only
 * for those targets.
 */
public boolean action(Event e,Object arg){
	boolean	stat = false;

	if(e.target== BuOk){
		// The result is written to the document before the dialog hides.
		reflectTilingCalc();
		setVisible(false);
		repaint();
		stat = true;
	}
	else if(e.target== BuClose){
		setVisible(false);
		repaint();
		stat = true;
	}
	else if(e.target== EdScaleValue){
		// The codes 3, 2 and 1 tell calcTiling which field to read; changeField is cleared because
		// the value is now committed.
		calcTiling(3);
		stat = true;
		changeField = null;
	}
	else if(e.target== EdAllPrintHeight){
		calcTiling(2);
		stat = true;
		changeField = null;
	}
	else if(e.target== EdAllPrintWidth){
		calcTiling(1);
		stat = true;
		changeField = null;
	}
	else if(e.target== ChRotate){
   		// A rotation change recomputes from the current scale so the finished size and sheet count
   		// follow the new orientation; with an empty scale field nothing is recalculated.
   		if(!EdScaleValue.getText().equals("")){
   			calcTiling(3);
   	    }

		stat = true;
	}
	return stat;
}

// タイリング計算メソッド(1:幅変更 2:高さ変更 3:スケール変更)
public void calcTiling(int event_type){
	int				rtc = 0;
	float			ftmp;
	NumberValue		Numvalue;
	floatSize		origsize;
	int				rotate_index;
	floatSize		flapsize;
	floatSize		printsize;
	floatSize		tombosize;
	floatConvert	fcon;

	papersize = new floatSize(tabbox.layout.PrintPaper.getPaperType());
	origsize = new floatSize(PDoc.DocTrimming.getBorderTrimSizeBool());
	flapsize = new floatSize(PDoc.DocTiling.getFlapSize());
	tombosize = new floatSize(tabbox.layout.EfreetInit.getTomboSize());
	printsize = new floatSize(0.0f,0.0f);
	Numvalue = new NumberValue();

	float	fTmpScale = 1.0f;

	// With corner marks or frame lines, each margin is the larger of the flap size and the mark
	// size; for example, flap 10×10 and marks 15×5 give 15×10.
	if(PDoc.DocPrintForm.getBoolCornerMark() || PDoc.DocPrintForm.getBoolFrameLine()){
		if(tombosize.fWidth  > flapsize.fWidth) flapsize.fWidth  = tombosize.fWidth;
		if(tombosize.fHeight > flapsize.fHeight) flapsize.fHeight = tombosize.fHeight;
	}
	else{
		tombosize.fWidth  = 0.0f;
		tombosize.fHeight = 0.0f;
	}

	rotate_index = ChRotate.getSelectedIndex();
	// getSelectedIndex gives -1 when nothing is selected, which is treated as index 0.
	if(rotate_index < 0) rotate_index = 0;

	// For a quarter turn the original's width and height swap and so do the margins. For example,
	// paper 210×297 with margin 10×20 gives 190×287 rotated, and 200×277 otherwise.
	if(rotate_index == 1 || rotate_index == 3){
		papersize.fWidth -= flapsize.fHeight;
		papersize.fHeight -= flapsize.fWidth;
		ftmp = origsize.fWidth;
		origsize.fWidth = origsize.fHeight;
		origsize.fHeight = ftmp;
	}
	else{
		papersize.fWidth -= flapsize.fWidth;
		papersize.fHeight -= flapsize.fHeight;
	}


	float	f = 0.0f;

	// A scale entry is a percentage, so "150" gives 1.5 before the hosei rounding.
	if(event_type == 3){
		f = Numvalue.floatValue(EdScaleValue.getText());
		// A value that does not parse gives warning -101, and a scale outside the limits gives
		// -110.
		if(Numvalue.noError()){
			fTmpScale = Def.CommFunc.hosei(f / 100.0f,5);
            if(checkScaleLimit(fTmpScale)){
				bCalc = true;
			}
			else{
				rtc = -110;
				tabbox.openWarningMessage(rtc,"タイリング");
            }
		}
		else{
			rtc = -101;
			tabbox.openWarningMessage(rtc,"タイリング");
		}
	}
	else if(event_type == 1){
		// The width is converted with convUnit and divided by the original width; for example, 250
		// over an original of 100 gives scale 2.5.
		f = Numvalue.floatValue(EdAllPrintWidth.getText());
		if(Numvalue.noError()){
			fTmpScale = tabbox.layout.convUnit(f) / origsize.fWidth;
			fTmpScale = Def.CommFunc.hosei(fTmpScale,5);
			if(checkScaleLimit(fTmpScale)){
				bCalc = true;
            }
			else{
				rtc = -110;
				tabbox.openWarningMessage(rtc,"タイリング");
            }
		}
		else{
			rtc = -101;
			tabbox.openWarningMessage(rtc,"タイリング");
		}
	}
	else{
		f = Numvalue.floatValue(EdAllPrintHeight.getText());
		if(Numvalue.noError()){
			fTmpScale = tabbox.layout.convUnit(f) / origsize.fHeight;
			fTmpScale = Def.CommFunc.hosei(fTmpScale,5);
			if(checkScaleLimit(fTmpScale)){
				bCalc = true;
            }
			else{
				rtc = -110;
				tabbox.openWarningMessage(rtc,"タイリング");
            }
		}
		else{
			rtc = -101;
			tabbox.openWarningMessage(rtc,"タイリング");
		}
	}

	// Computed even after a failure, using the default scale 1.0, but used only when bCalc is
	// true.
	printsize.fWidth = Def.CommFunc.hosei(origsize.fWidth * fTmpScale);
	printsize.fHeight = Def.CommFunc.hosei(origsize.fHeight * fTmpScale);

	// Any error here overrides a true bCalc left from an earlier success, so OK cannot apply stale
	// values.
	if(rtc != 0) bCalc = false;
	if(bCalc){

		fScale = fTmpScale;
		fAllPrintWidth = printsize.fWidth;
		fAllPrintHeight = printsize.fHeight;

		rotate_index = ChRotate.getSelectedIndex();
		if(rotate_index < 0) rotate_index = 0;

		if(rotate_index == 1 || rotate_index == 3){
			// Count is floor(size / area) + 1, so 450 over 200 gives 3 and an exact 400 over 200
			// also gives 3. When rotated, the counts along the rotated width and height are stored
			// into y and x.
			pointDivide.y = (int)(printsize.fWidth / papersize.fWidth) + 1;
			pointDivide.x = (int)(printsize.fHeight / papersize.fHeight) + 1;
		}
		else{
			pointDivide.x = (int)(printsize.fWidth / papersize.fWidth) + 1;
			pointDivide.y = (int)(printsize.fHeight / papersize.fHeight) + 1;
		}

		// All three fields are rewritten, so typing one value also fills in the other two.
		EdAllPrintWidth.setText(tabbox.layout.toUnitConvString( fAllPrintWidth));
		EdAllPrintHeight.setText(tabbox.layout.toUnitConvString( fAllPrintHeight));
		fcon = new floatConvert();
		EdScaleValue.setText(fcon.toString(fScale * 100.0f));

		LaDivideValue.setText("  " + pointDivide.x + " " + "\u00d7" + " " + pointDivide.y + " " + "\uff1d" + " " + pointDivide.x * pointDivide.y);

	}
	else{
		// On failure every field is blanked.
		EdAllPrintWidth.setText("");
		EdAllPrintHeight.setText("");
		EdScaleValue.setText("");
		LaDivideValue.setText("");
	}
}

/**
 * The bounds are inclusive: 0.01 (1%) and 100 (10000%) pass, while 0.009 fails.
 */
private boolean checkScaleLimit(float fTmpScale) {
    if((fTmpScale <= 100.0f) &&
        (fTmpScale >= 0.01f)){
        return true;
    }
    return false;
}

/**
 * Only when the last calculation succeeded, writes the division counts to the document, zeroes the
 * border position, and applies the rotation and zoom.
 */
public void reflectTilingCalc(){
	int			rtc = 0;

	if(bCalc){
		int rotate_index = ChRotate.getSelectedIndex();
		if(rotate_index < 0) rotate_index = 0;

		rtc = PDoc.DocTiling.setDivideYNum(pointDivide.y);
		rtc = PDoc.DocTiling.setDivideXNum(pointDivide.x);

		rtc = PDoc.DocLayout.setBorderPosX(0.0f);
		rtc = PDoc.DocLayout.setBorderPosY(0.0f);

		rtc = PDoc.setResult();
		rtc = PDoc.DocLayout.setBoolRotate(rotate_index,true);
		// The limit size is the printable sheet area divided by the scale; for example, 200×277 at
		// scale 2 gives 100×138.5, with the axes swapped back for a quarter turn.
		rtc = PDoc.DocLayout.setDocZoom(fScale);

		//回転を加味して制限サイズを設定する
		if(rotate_index == 1 || rotate_index == 3)
			PDoc.DocTiling.setLimitSize(new floatSize(papersize.fHeight / fScale,papersize.fWidth / fScale));
		else
			PDoc.DocTiling.setLimitSize(new floatSize(papersize.fWidth / fScale,papersize.fHeight / fScale));
		// The tiling panel reloads the new limit and redraws.
		tabbox.PaTiling.updateLimitSize();
		tabbox.PaTiling.setUpdateDisplay();

	}
}
//**************************************************************
//	更新メソッド
//**************************************************************
public void update(Graphics g){
	// Places every component by hand, because of the null layout, and draws the frames. Rows stack
	// downward from y=10, each one h_item tall plus a gap.
	int			w_item,h_item;	//アイテムの大きさ
	int			y_item,x_item;	//アイテムの位置
	int			x_init;
	Insets		insets = getInsets();

	// A full-size image is built each time, cleared to the background colour, and disposed after
	// it is drawn.
	offImg = createImage(getSize().width,getSize().height);
	offG = offImg.getGraphics();
	offG.setColor(Def.DefFont.BackGround);
	offG.fillRect(0,0,getSize().width,getSize().height);

	//アイテムの大きさ
	x_init = 20;
	h_item = 20;
	x_item = x_init;

	w_item = 110;
	x_item = x_init;
	y_item = 10;
	LaOriginSizeName.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
	Def.CommFunc.drawDarkLightBox(offG,x_item - 10,y_item + h_item / 2,iSizeX - 30,h_item * 2);
	y_item += h_item  + 5;
	x_item += 15;
	w_item = iSizeX - 60;
	LaOriginSizeValue.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
	Def.CommFunc.drawDarkLightRect(offG,x_item - 1,y_item - 1,w_item,h_item);

	x_item = x_init;
	y_item += h_item + 10;
	LaAllPrintSizeName.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
	// The frame height of three rows plus 10 encloses the width row, the height row and the
	// rotation choice.
	Def.CommFunc.drawDarkLightBox(offG,x_item - 10,y_item + h_item / 2,iSizeX - 30,h_item * 3 + 10);

	x_init += 10;
	x_item = x_init;
	y_item += h_item + 10;

	w_item = 40;
	LaAllPrintWidthName.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
	x_item += w_item + 5;
	w_item = 60;
	EdAllPrintWidth.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
	x_item += w_item + 5;
	w_item = 40;
	LaAllPrintWidthUnit.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);

	x_item = x_init;
	y_item += h_item  + 5;
	w_item = 40;
	LaAllPrintHeightName.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
	x_item += w_item + 5;
	w_item = 60;
	EdAllPrintHeight.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
	x_item += w_item + 5;
	w_item = 40;
	LaAllPrintHeightUnit.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);

	x_item = x_init + 10;
	y_item += h_item + 15;
	w_item = 160;
	ChRotate.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);

	x_item = x_init;
	y_item += h_item + 10;
	w_item = 60;
	LaScaleName.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
	x_item += w_item + 10;
	EdScaleValue.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
	x_item += w_item + 10;
	LaScaleUnit.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);

	x_item = x_init;
	y_item += h_item + 10;
	w_item = 50;
	LaDivideName.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
	x_item += w_item + 5;
	w_item = 160;
	LaDivideValue.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
	Def.CommFunc.drawDarkLightRect(offG,x_item - 1,y_item  - 1,w_item,h_item);

	y_item += h_item + 10;

	w_item = 60;
	// OK spans x 110 to 170 and Close spans 180 to 240 within the 260-wide dialog.
	x_item = 110;
	BuOk.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);
	x_item += w_item + 10;
	BuClose.setBounds(x_item + insets.left,y_item + insets.top,w_item,h_item);

	// The image is drawn offset by the insets, the same offset used for the component bounds.
	g.drawImage(offImg,0 + getInsets().left,0 + getInsets().top,this);
	offG.dispose();
	offImg.flush();
}
//***************************************************************************
//	コンポーネント操作不可メソッド
//***************************************************************************
public void disableComponent(){
	// Locks every input control; labels stay as they are, and enableComponent undoes this.
	ChRotate.setEnabled(false);
	EdScaleValue.setEnabled(false);
	EdAllPrintWidth.setEnabled(false);
	EdAllPrintHeight.setEnabled(false);
	BuOk.setEnabled(false);
	BuClose.setEnabled(false);
}
//***************************************************************************
//	コンポーネント操作可メソッド
//***************************************************************************
public void enableComponent(){
	ChRotate.setEnabled(true);
	EdScaleValue.setEnabled(true);
	EdAllPrintWidth.setEnabled(true);
	EdAllPrintHeight.setEnabled(true);
	BuOk.setEnabled(true);
	BuClose.setEnabled(true);
}
//**************************************************************
//	描画メソッド
//**************************************************************
public void paint(Graphics g){
	// Delegates to update so both repaint paths lay out and draw the dialog.
	update(g);
}
}
