/*
 * Implements a fixed-size dialog window that gathers the settings for printing every tile of a
 * tiled document in one run and stores them in the layout's shared AllPrintC settings object. The
 * owner builds it with an event to hand back later, then calls show(PrintDocClass) each time it
 * opens it. show rebuilds the tile list, fills the choices on first use, resets the parameters,
 * positions every component by hand and copies the settings into the controls through
 * setUpdateDisplay. action() writes each control change back into AllPrintC, and the print button
 * hides the window and re-posts the saved event to its target. handleEvent and setVisible work
 * together so a half-typed layout name is still committed as an ACTION_EVENT; most state is static
 * and so shared by all instances.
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
import java.awt.Rectangle;
import java.awt.TextField;

//********************************************************
// AllPrintBox: dialog for printing all tiles at once
//
public class AllPrintBox extends Frame {

	/**
	 * Owner window: its layout supplies LC, and it is disabled while this dialog is shown and
	 * re-enabled when the dialog is hidden.
	 */
	TabBox tabbox;

	/**
	 * Base client size of the dialog; show adds the owner's horizontal and vertical insets to get
	 * the frame size.
	 */
	static int iSizeX = 490, iSizeY = 450;

	/**
	 * Static, so every new instance overwrites the values that earlier instances set.
	 */
	static LayoutClass LC;
	static DefineClass Def;
	static AllPrintClass AllPrintC;

	/**
	 * Document set by show; setUpdateDisplay reads it, so show must have run before any action
	 * that refreshes the display.
	 */
	static PrintDocClass PDoc;
	/**
	 * Synthetic ACTION_EVENT built by handleEvent and setVisible to commit the layout-name field.
	 */
	static Event eActionEditBox = null;
	/**
	 * Layout-name field after a key press in it, or null once its text has been committed or a key
	 * was pressed elsewhere.
	 */
	static TextField changeField = null;
	/**
	 * First component seen by a MOUSE_MOVE after typing; a later move over a different component
	 * triggers the commit.
	 */
	static Object eventTarget = null;

	/**
	 * Guards the one-time filling of the unit, quality and job-type choices; the constructor sets
	 * it back to true so a new instance fills its own empty choices.
	 */
	private static boolean bFirstTime = true;
	/**
	 * Offscreen buffer created in validate, drawn by update and flushed when the dialog is hidden.
	 */
	private static Image offImg = null;
	private static Graphics offG;

	/**
	 * Event given to the constructor and posted back to its own target when the print button is
	 * pressed; if null the print button does nothing.
	 */
	static Event eLostEvent;

	// index into Def.UnitVector
	static int
	    iUnitType = 0;

	//************** components **************
	Button  BuAllPrint, BuClose;
	TextField EdLayName;
	Label     LaUnitType;
	Choice    ChUnitType;
	Checkbox  CbMirrorPrint;
	Label     LaPrintQuality;
	Choice    ChPrintQuality;
	Checkbox  CbOnlyRIP;
	Label     LaLayName;
	Label     LaAllPrintSize, LaAllPrintSize2;
	Label     LaAllPrintNum, LaAllPrintNum2;
	Label     PrinterNameLabelA, LaPrinterName;
	Label     LaPrinterDpi, LaPrinterDpiLabel;

	Label     LaPrintMode;	// shown only for cutting printers
	Choice    ChPrintMode;	// shown only for cutting printers
	Checkbox  CbUserPaper;	// enables the user paper selection
	Choice    ChUserPaper;	// user paper selection
	Checkbox  CbCropMark;	// crop mark
	Checkbox  CbLeftCuttingData;		// keep the cutting data

	Label     LaMesTilingRotate1, LaMesTilingRotate2, LaMesTilingRotate3, LaMesTilingRotate4, LaMesTilingRotate5;
	/**
	 * Tile grid view; show hands it the document and AllPrintC after the tile list has been
	 * rebuilt.
	 */
	TileRotateCanvas    TileCanvas;

	//******************************************
	//  AllPrintBox(TabBox, DefineClass, Event)
	//******************************************
	public AllPrintBox(TabBox oya, DefineClass def, Event e) {

		setTitle("\u4e00\u62ec\u5370\u5237\u30c0\u30a4\u30a2\u30ed\u30b0");
		setResizable(false);

		// Def must be assigned first because every colour and font call below reads Def.DefFont.
		Def = def;
		// Forces the next show to fill the choices of this new instance.
		bFirstTime = true;

		tabbox = oya;
		// LC and AllPrintC both come from the owner's layout, so the dialog edits the same
		// settings object the rest of the program uses.
		LC = tabbox.layout;
		AllPrintC = LC.AllPrintC;

		eLostEvent = e;

		// With no layout manager every component needs explicit bounds; they get them only in
		// show.
		setLayout(null);

		setFont(new Font(Def.DefFont.sFontName, Font.PLAIN, 12));
		setBackground(Def.DefFont.BackGround);
		setForeground(Color.black);

		PrinterNameLabelA = new Label("\u30d7\u30ea\u30f3\u30bf");
		LaPrinterName = new Label("");
		add(PrinterNameLabelA);
		add(LaPrinterName);

		LaPrinterDpiLabel = new Label("\u89e3\u50cf\u5ea6 ");
		add(LaPrinterDpiLabel);
		LaPrinterDpi = new Label("");
		add(LaPrinterDpi);

		BuAllPrint = new Button("\u4e00\u62ec\u5370\u5237");
		BuClose = new Button("\u9589\u3058\u308b");
		add(BuAllPrint);
		add(BuClose);

		// unit
		ChUnitType = new Choice();
		LaUnitType = new Label("\u5358\u4f4d");
		add(ChUnitType);
		add(LaUnitType);
		ChUnitType.setBackground(Def.DefFont.ChBack);
		ChUnitType.setForeground(Def.DefFont.ChFore);

		// layout name
		LaLayName = new Label("\u30ec\u30a4\u30a2\u30a6\u30c8\u540d");
		EdLayName = new TextField("");
		EdLayName.setBackground(Def.DefFont.ChBack);
		EdLayName.setForeground(Def.DefFont.BuFore);
		add(LaLayName);
		add(EdLayName);

		// cutting options
		LaPrintMode = new Label("\u30b8\u30e7\u30d6\u30bf\u30a4\u30d7");
		ChPrintMode = new Choice();
		CbLeftCuttingData = new Checkbox("\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0\u30c7\u30fc\u30bf\u3092\u6b8b\u3059");
		CbCropMark = new Checkbox("\u30af\u30ed\u30c3\u30d7\u30de\u30fc\u30af\u3092\u5370\u5237");
		add(LaPrintMode);
		add(ChPrintMode);
		add(CbLeftCuttingData);
		add(CbCropMark);

		// mirror print
		CbMirrorPrint = new Checkbox("\u30df\u30e9\u30fc\u5370\u5237\u3059\u308b");
		add(CbMirrorPrint);

		// print quality
		ChPrintQuality = new Choice();
		LaPrintQuality = new Label("\u5370\u5237\u65b9\u6cd5");
		add(ChPrintQuality);
		add(LaPrintQuality);

		// user paper
		ChUserPaper = new Choice();
		CbUserPaper = new Checkbox("\u30e6\u30fc\u30b6\u30fc\u7528\u7d19\u8a2d\u5b9a");
		add(ChUserPaper);
		add(CbUserPaper);
		ChUserPaper.setBackground(Def.DefFont.ChBack);
		ChUserPaper.setForeground(Def.DefFont.ChFore);

		// RIP only
		CbOnlyRIP = new Checkbox("\u5370\u5237\u305b\u305a\u306bRIP\u306e\u307f\u884c\u3046");
		add(CbOnlyRIP);

		// output size and sheet count
		LaAllPrintSize = new Label("\u51fa\u6765\u4e0a\u304c\u308a\u30b5\u30a4\u30ba");
		LaAllPrintSize2 = new Label("");
		LaAllPrintNum = new Label("\u7dcf\u5408\u5370\u5237\u679a\u6570");
		LaAllPrintNum2 = new Label("");
		add(LaAllPrintSize);
		add(LaAllPrintSize2);
		add(LaAllPrintNum);
		add(LaAllPrintNum2);

		// tile rotation help text
		LaMesTilingRotate1 = new Label("180\u5ea6\u56de\u8ee2\u306e\u6307\u5b9a");
		LaMesTilingRotate2 = new Label("\u53f3\u56f3\u306e\u30bf\u30a4\u30eb\u3092\u30af\u30ea\u30c3\u30af\u3059\u308b\u3068");
		LaMesTilingRotate3 = new Label("[\u767d\u21d2\u8d64\u21d2\u30b0\u30ec\u30fc]\u3068\u8272\u304c\u5909\u308f\u308a\u307e\u3059");
		LaMesTilingRotate4 = new Label("\u767d\uff1a\u56de\u8ee2\u306a\u3057\u3001\u8d64\uff1a180\u5ea6\u56de\u8ee2");
		// The first help label uses a font two points larger than the rest, marking it as a
		// heading.
		LaMesTilingRotate1.setFont(new Font(Def.DefFont.sFontName, Font.PLAIN, 12+2));
		add(LaMesTilingRotate1);
		add(LaMesTilingRotate2);
		add(LaMesTilingRotate3);
		add(LaMesTilingRotate4);

		LaMesTilingRotate5 = new Label("\u3000\u30b0\u30ec\u30fc\uff1a\u5370\u5237\u3057\u306a\u3044");
		add(LaMesTilingRotate5);

		BuAllPrint.setBackground(Def.DefFont.BuBack);
		BuAllPrint.setForeground(Def.DefFont.BuFore);
		BuClose.setBackground(Def.DefFont.BuBack);
		BuClose.setForeground(Def.DefFont.BuFore);

		ChPrintQuality.setBackground(Def.DefFont.ChBack);
		ChPrintQuality.setForeground(Def.DefFont.ChFore);
		CbMirrorPrint.setBackground(Def.DefFont.BackGround);
		CbMirrorPrint.setForeground(Def.DefFont.BuFore);
		CbOnlyRIP.setBackground(Def.DefFont.BackGround);
		CbOnlyRIP.setForeground(Def.DefFont.BuFore);
		LaUnitType.setBackground(Def.DefFont.BackGround);
		LaUnitType.setForeground(Def.DefFont.BuFore);
		LaPrintQuality.setBackground(Def.DefFont.BackGround);
		LaPrintQuality.setForeground(Def.DefFont.BuFore);
		LaLayName.setBackground(Def.DefFont.BackGround);
		LaLayName.setForeground(Def.DefFont.BuFore);

		LaAllPrintSize.setBackground(Def.DefFont.BackGround);
		LaAllPrintSize.setForeground(Def.DefFont.BuFore);
		LaAllPrintSize2.setBackground(Def.DefFont.BackGround);
		LaAllPrintSize2.setForeground(Def.DefFont.BuFore);
		LaAllPrintNum.setBackground(Def.DefFont.BackGround);
		LaAllPrintNum.setForeground(Def.DefFont.BuFore);
		LaAllPrintNum2.setBackground(Def.DefFont.BackGround);
		LaAllPrintNum2.setForeground(Def.DefFont.BuFore);

		TileCanvas = new TileRotateCanvas(def);
		add(TileCanvas);
	}

	//******************************************
	//  setEfreetInit 
	//******************************************
	public void setEfreetInit()
	{
	}

	//****************************************
	//  handleEvent
	//****************************************
	public boolean handleEvent(Event e)
	{
		Object target = e.target;
		boolean bDestroy = false; 

		// Closing the window only hides it and reports the event as handled without passing it to
		// Frame.
		switch ( e.id ) {
		case Event.WINDOW_DESTROY:
			setVisible(false);
			bDestroy = true; 
			break;
		}

		// remember whether the layout name field is being edited
		switch ( e.id ) {
		// Any key press outside the layout-name field cancels the pending commit.
		case Event.KEY_PRESS:
			if( target == EdLayName ){
				changeField = EdLayName;
			} else {
				changeField = null; 
			}
			break;
		}

		// commit the edited field with an action event once the mouse moves to another target
		if(changeField != null && e.id == Event.MOUSE_MOVE) {
			if(eventTarget == null) {
				eventTarget = target;
			} else {
				if(target != eventTarget || target == this) {
					eActionEditBox = new Event(changeField, Event.ACTION_EVENT, this);
					((Component)(eActionEditBox.target)).postEvent(eActionEditBox);
					changeField = null; 
					eventTarget = null; 
				}
			}
		}

		// A destroy event stops here; all others go to Frame, which dispatches ACTION_EVENT to
		// action().
		if(bDestroy == true)
			return bDestroy;
		else
			return super.handleEvent(e);
	}

	//****************************************
	//  action
	//****************************************
	public boolean action(Event e, Object o)
	{
		Object target = e.target;
		boolean stat = false;

		//************** layout name **************
		if (target == EdLayName) {
			AllPrintC.wlname(EdLayName.getText());
			stat = true;
			changeField = null; 
		}
		//************** close **************
		else if (target == BuClose) {
			setVisible(false);
			stat = true;
		}
		//************** print all **************
		else if (target == BuAllPrint) {
			// Hiding first commits a pending edit and re-enables the owner; the button stays
			// disabled with its changed label until the next show restores it, so it cannot be
			// pressed twice.
			if(eLostEvent != null) {
				setVisible(false);
				BuAllPrint.setEnabled(false);
				BuAllPrint.setLabel("[\u5370\u5237\u958b\u59cb]");
				((Component)(eLostEvent.target)).postEvent(eLostEvent);
				stat = true;
			}
		}
		//************** unit **************
		else if (target == ChUnitType ) {
			// Only the displayed sizes change; the unit choice is not written to AllPrintC.
			iUnitType = ChUnitType.getSelectedIndex();
			setUpdateDisplay();
			stat = true;
		}
		//************** job type (cutting only disables the crop mark) **************
		else if ( target == ChPrintMode ) {
			AllPrintC.iCuttingPrintMode(ChPrintMode.getSelectedIndex());
			// Index 1 is the cutting-only job type, which forces the crop mark off both in
			// AllPrintC and on screen and locks the checkbox.
			if(ChPrintMode.getSelectedIndex() == 1) {
				AllPrintC.bCropMark(false);
				CbCropMark.setState(false);
				CbCropMark.setEnabled(false);
			} else {
				CbCropMark.setEnabled(true);
			}
			stat = true;
		}
		else if ( target == CbCropMark ) {
			AllPrintC.bCropMark(CbCropMark.getState());
			stat = true;
		}
		else if ( target == CbLeftCuttingData ) {
			AllPrintC.bLeftCuttingData(CbLeftCuttingData.getState());
			stat = true;
		}
		//************** mirror print **************
		else if (target == CbMirrorPrint ) {
			AllPrintC.pmirror(CbMirrorPrint.getState());
			stat = true;
		}
		//************** print quality **************
		else if (target == ChPrintQuality ) {
			// The list index is mapped to a quality ID; setUpdateDisplay maps the ID back with
			// getPQualityIndex.
			AllPrintC.pquality(LC.EfreetInit.getPQualityID(ChPrintQuality.getSelectedIndex()));
			stat = true;
		}
		//************** user paper **************
		else if (target == CbUserPaper ) {
			// The paper choice is enabled exactly when the checkbox is ticked, and the flag is
			// stored in AllPrintC.
			if( CbUserPaper.getState() ){
				AllPrintC.pUserPaperStat(true);
				ChUserPaper.setEnabled(true);
			} else {
				AllPrintC.pUserPaperStat(false);
				ChUserPaper.setEnabled(false);
			}
			stat = true;
			setUpdateDisplay();
		}
		else if(target == ChUserPaper){
			// The selected index, not the text, is stored.
			AllPrintC.pUserPaper(ChUserPaper.getSelectedIndex());
			stat = true;
		}
		//************** RIP only **************
		else if (target == CbOnlyRIP) {
			// 1 means RIP only and 0 means print; setUpdateDisplay maps the same two values back.
			if(CbOnlyRIP.getState()) {
				AllPrintC.preprint(1);
			} else {
				AllPrintC.preprint(0);
			}
			stat = true;
		}

		// False for unhandled targets lets AWT pass the event on.
		return stat;
	}

	//****************************************
	//  setVisible
	//****************************************
	public void setVisible(boolean b)
	{
		// On hide: commit a pending layout-name edit, hand control back to the owner and release
		// the offscreen image.
		if (b == false) {
			if( changeField != null ){
				eActionEditBox = new Event( changeField, Event.ACTION_EVENT, this);
				((Component)(eActionEditBox.target)).postEvent( eActionEditBox );
			}
			tabbox.enableComponent();
			offImg.flush();
		}

		super.setVisible(b);
	}

	//****************************************
	//  validate
	//   recreates the offscreen buffer
	//****************************************
	public void validate()
	{
		// Rebuilt on each validation so the buffer matches the current frame size after setSize.
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();
		super.validate();
	}

	//****************************************
	//  update
	//****************************************
	public void update(Graphics g)
	{
		// Draws into the offscreen buffer and copies it in one step, which avoids the background
		// clear that Frame's default update performs.
		Insets insets = getInsets();

		// clear the offscreen background
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0, 0,
				getSize().width,
				getSize().height);

		// The same coordinates show uses for the components, with insets subtracted because the
		// buffer is drawn at the inset origin.
		int x_item = 5 + insets.left, y_item = 5 + insets.top, w_item = 0, h_item = 20;
		int x_begin = x_item;

		x_item = 340 + insets.left;
		y_item = 2 + insets.top;
		y_item = 25 + insets.top;
		x_item = 90 + insets.left;
		y_item = 2 + insets.top;
		w_item = 150;
		// Frames the printer-name value, which show places 80 pixels right of its label, 150 wide.
		Def.CommFunc.drawDarkLightRect(offG, 
				x_item-1+80-insets.left, 
				y_item-1-insets.top, w_item, h_item);
		y_item += 25;
		Def.CommFunc.drawDarkLightRect(offG, 
				x_item-1+80-insets.left, 
				y_item-1-insets.top, w_item, h_item);
		y_item += 25;
		y_item += 30;
		w_item = 250;
		// Frames the output-size value; y is 2+25+25+30 = 82 above the insets, matching
		// LaAllPrintSize2.
		Def.CommFunc.drawDarkLightRect(offG, 
				x_item-1+110-insets.left, 
				y_item-1-insets.top, w_item, h_item);
		y_item += 30;
		w_item = 250;
		// Frames the sheet-count value at y 112, matching LaAllPrintNum2.
		Def.CommFunc.drawDarkLightRect(offG, 
				x_item-1+110-insets.left, 
				y_item-1-insets.top, w_item, h_item);
		y_item += 30;

		x_begin = 5 + insets.left;
		x_item = x_begin;

		w_item = 120;

		// Box around the option rows: top at 142-7 = 135, 75 high, holding the RIP, mirror,
		// quality and cutting rows.
		Def.CommFunc.drawDarkLightBox(offG, x_item-insets.left, y_item - 7 - insets.top, 470, 75);

		x_item = x_begin;
		y_item += 50;
		y_item += 15;
		// Box around the help text and tile view: y becomes 142+65 = 207, so the top is 217 and it
		// runs 230 down.
		Def.CommFunc.drawDarkLightBox(offG, x_item-insets.left, y_item + 10 - insets.top, 470, 230);


		// copy the offscreen image to the screen
		y_item += 20;
		g.drawImage(offImg, 0 + insets.left, 0 + insets.top, this);

	}

	//****************************************
	//  paint
	//****************************************
	public void paint(Graphics g)
	{
		// Routing paint through update makes both paths use the buffer.
		update(g);
	}

	//****************************************
	//  show
	//****************************************
	public synchronized void show(PrintDocClass pdoc)
	{
		// Printer info is read fresh on each show so cutting and user-paper controls follow the
		// current printer.
		PrinterInfoClass Pinfo = LC.PrinterTab.getNowPrinterInfo();

		changeField = null; 
		eventTarget = null;

		// The owner stays disabled until setVisible(false) calls enableComponent on it.
		tabbox.disableComponent();

		PDoc = pdoc;

		// One Rectangle per tile in row-major order, with x as column and y as row; for 3 columns
		// and 2 rows the order is (0,0),(1,0),(2,0),(0,1),(1,1),(2,1).
		AllPrintC.VeTileNum.removeAllElements();
		for( int yy = 0; yy < PDoc.DocTiling.getDivideYNum(); yy++ ){
			for( int xx = 0; xx < PDoc.DocTiling.getDivideXNum(); xx++ ){
				AllPrintC.VeTileNum.addElement(	new Rectangle(xx,yy,0,0) );
			}
		}
		TileCanvas.show(pdoc, AllPrintC);

		// Undoes the label and disabled state left by a previous press of the print button.
		BuAllPrint.setLabel("\u4e00\u62ec\u5370\u5237");
		BuAllPrint.setEnabled(true);

		//******** printer name and resolution ********
		LaPrinterName.setText(LC.PrinterTab.getNowPrinterName());
		LaPrinterDpi.setText( "" + LC.PrinterTab.getNowCorrectTable().getDpiH()
				+ "x" + LC.PrinterTab.getNowCorrectTable().getDpiV()
				+ " " + "dpi" );

		// Choice entries persist across shows, so they are added only once per instance;
		// ChPrintMode is also cleared before filling.
		if(bFirstTime) {
			bFirstTime = false;

			int iUnitNum = Def.UnitVector.size();
			for(int i = 0; i < iUnitNum; i++) {
				ChUnitType.add(Def.UnitVector.elementAt(i).sTitle);
			}

			for(int i = 0; i < LC.EfreetInit.getPQualityNum(); i++) {
				ChPrintQuality.add(LC.EfreetInit.getPQuality(i));
			}

			ChPrintMode.removeAll();
			ChPrintMode.add("\u5370\u5237\u306e\u307f");
			ChPrintMode.add("\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0\u306e\u307f");
			ChPrintMode.add("\u5370\u5237\uff06\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0");
		}

		// Index 2 is print and cut; setUpdateDisplay later selects whatever mode AllPrintC holds.
		ChPrintMode.select(2);	// default: print and cut
		// The unit is taken from the layout on every show, so a unit picked in the dialog lasts
		// only until the next show.
		iUnitType = tabbox.layout.getUnitType();

		// The explicit values below come after resetParam so they take effect after whatever it
		// restores.
		AllPrintC.resetParam();

		// Default quality is the ID of the first list entry, matching what the quality choice
		// shows.
		AllPrintC.pquality(LC.EfreetInit.getPQualityID(0));
		AllPrintC.printerindex(LC.PrinterTab.getNowPrinterIndex());
		AllPrintC.wlname(PDoc.getDocName());
		CbMirrorPrint.setEnabled(true);

		// cutting options are only shown for cutting printers
		if(Pinfo.getRolandCuttingPrinter()) {
			LaPrintMode.setVisible(true);
			ChPrintMode.setVisible(true);
			CbCropMark.setVisible(true);
			CbLeftCuttingData.setVisible(true);
		} else {
			LaPrintMode.setVisible(false);
			ChPrintMode.setVisible(false);
			CbCropMark.setVisible(false);
			CbLeftCuttingData.setVisible(false);
		}

		// user paper items
		if(Pinfo.getUserPaperNum() != 0) {
			ChUserPaper.removeAll();
			for(int i = 0; i < Pinfo.getUserPaperNum(); i++) {
				ChUserPaper.add(Pinfo.getUserPaper(i));
			}
			CbUserPaper.setVisible(true);
			ChUserPaper.setVisible(true);
			CbUserPaper.setEnabled(true);

			ChUserPaper.select(0);
			AllPrintC.pUserPaper(0);

			// preselect the printer's active user paper
			int actPaper = Pinfo.getActiveUserPaper();
			if( actPaper != 0 ) {
				ChUserPaper.select(actPaper);
				AllPrintC.pUserPaper(actPaper);
			}

			// user paper is off by default
			CbUserPaper.setState(false);
			ChUserPaper.setEnabled(false);
			AllPrintC.pUserPaperStat(false);

		} else {
			ChUserPaper.removeAll();

			CbUserPaper.setVisible(false);
			ChUserPaper.setVisible(false);
		}

		setUpdateDisplay();

		// Size is set before showing so the frame opens at the right size.
		setSize(AllPrintBox.iSizeX + tabbox.getInsetsHorizontal() ,
				AllPrintBox.iSizeY + tabbox.getInsetsVertical());

		// Frame's own setVisible is called, skipping the override, whose extra work applies only
		// to hiding.
		super.setVisible(true);

		// Insets are read after the frame is shown so component bounds can include the real border
		// sizes.
		Insets insets = getInsets();

		// clear the offscreen background
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0, 0,
				getSize().width,
				getSize().height);

		int x_item = 5 + insets.left, y_item = 5 + insets.top, w_item = 0, h_item = 20;
		int x_begin = x_item;
		// Print button top left, with the close button 45 pixels below it.
		BuAllPrint.setBounds(x_item,y_item,80,35);
		BuClose.setBounds(x_item,y_item + 45,60,25);

		//************** unit **************
		x_item = 340 + insets.left;
		y_item = 2 + insets.top;
		LaUnitType.setBounds(x_item, y_item, 50, h_item);
		y_item = 25 + insets.top;
		ChUnitType.setBounds(x_item, y_item, 115, h_item);

		//************** printer and layout name **************
		x_item = 90 + insets.left;
		y_item = 2 + insets.top;
		w_item = 150;
		PrinterNameLabelA.setBounds(x_item, y_item, 65, h_item);
		LaPrinterName.setBounds(x_item+80, y_item, w_item, h_item);

		y_item += 25;
		LaPrinterDpiLabel.setBounds(x_item, y_item, 65, h_item);
		LaPrinterDpi.setBounds(x_item+80, y_item, w_item, h_item);

		y_item += 25;
		LaLayName.setBounds(x_item, y_item, 80, h_item);
		EdLayName.setBounds(x_item + 110, y_item, 250, h_item);

		y_item += 30;
		w_item = 250;
		LaAllPrintSize.setBounds(x_item, y_item, 100, h_item);
		LaAllPrintSize2.setBounds(x_item + 110, y_item, w_item, h_item);

		y_item += 30;
		w_item = 250;
		LaAllPrintNum.setBounds(x_item, y_item, 100, h_item);
		LaAllPrintNum2.setBounds(x_item + 110, y_item, w_item, h_item);

		y_item += 30;

		//************** RIP only **************
		x_begin = 30 + insets.left;
		x_item = x_begin;
		w_item = 200;
		CbOnlyRIP.setBounds(x_item, y_item, w_item, h_item);

		y_item += 20;

		//************** mirror print **************
		x_begin = 30 + insets.left;
		x_item = x_begin;
		w_item = 120;
		CbMirrorPrint.setBounds(x_item, y_item, w_item, h_item);

		// Job-type label starts at 30+120+85 = 235 plus the left inset, and its choice follows 80
		// pixels to the right.
		x_item += w_item + 85;
		w_item = 80;
		LaPrintMode.setBounds(x_item, y_item-3, w_item, h_item);
		ChPrintMode.setBounds(x_item+w_item, y_item-3, 140, h_item);

		x_item = 250;
		w_item = 110;
		CbUserPaper.setBounds(x_item,y_item,200,h_item);

		y_item += h_item + 2;
		x_item = x_begin;
		w_item = 60;
		LaPrintQuality.setBounds(x_item,y_item,w_item,h_item);
		x_item += w_item + 10;
		w_item = 110;
		ChPrintQuality.setBounds(x_item,y_item,w_item,h_item);
		x_item += w_item + 10;
		w_item = 160;
		CbCropMark.setBounds(x_item,y_item + h_item -1,w_item,h_item);
		x_item = x_begin;
		x_item = 270;
		w_item = 180;
		ChUserPaper.setBounds(x_item,y_item,w_item,h_item);

		x_item = x_begin;
		y_item += h_item + 2;

		x_item += w_item + 10;
		w_item = 160;
		CbLeftCuttingData.setBounds(x_item,y_item,w_item,h_item);

		// Help labels start one row below the saved y at x 15 plus the left inset; the 200x200
		// tile view sits 5 below the saved y at 15+200+3 = 218.
		x_item = x_begin - 15;
		y_item += h_item + 2;
		int y_item_bak = y_item;
		y_item += h_item + 2;
		w_item = 200;
		LaMesTilingRotate1.setBounds(x_item, y_item, w_item, h_item);
		y_item += h_item + 2;
		LaMesTilingRotate2.setBounds(x_item, y_item, w_item, h_item);
		y_item += h_item + 2;
		LaMesTilingRotate3.setBounds(x_item, y_item, w_item, h_item);
		y_item += h_item + 2;
		LaMesTilingRotate4.setBounds(x_item, y_item, w_item, h_item);
		y_item += h_item + 2;
		LaMesTilingRotate5.setBounds(x_item, y_item, w_item, h_item);

		y_item = y_item_bak + 5;
		x_item += w_item + 3;
		w_item = 200;
		h_item = 200;
		TileCanvas.setBounds(x_item, y_item, w_item, h_item);

		// Size is set again after all bounds are placed.
		setSize(AllPrintBox.iSizeX + tabbox.getInsetsHorizontal() ,
				AllPrintBox.iSizeY + tabbox.getInsetsVertical());

	}

	//****************************************
	//  setUpdateDisplay
	//    refreshes the displayed values from the print settings
	//****************************************
	public void setUpdateDisplay()
	{
		//******** output size ********
		floatSize size = PDoc.DocTrimming.getBorderTrimSizeBool();

		// Output size is the border-trim size times the document zoom, converted into the chosen
		// unit; for a width of 100 and zoom 2 the label shows 200 in that unit, followed by its
		// name.
		LaAllPrintSize2.setText(
				LC.toUnitConvString(size.fWidth*PDoc.DocLayout.getDocZoom(), iUnitType)
				+ Def.UnitVector.elementAt(iUnitType).sName
				+ "\u00d7"
				+ LC.toUnitConvString(size.fHeight*PDoc.DocLayout.getDocZoom(), iUnitType)
				+ Def.UnitVector.elementAt(iUnitType).sName);
		// Shows columns times rows and the tile total reported by the tiling.
		LaAllPrintNum2.setText( 
				PDoc.DocTiling.getDivideXNum() + "\u00d7" + 
				PDoc.DocTiling.getDivideYNum() + "\uff1d" +
				PDoc.DocTiling.getTilingNumbers() + "\u679a" );

		// Cutting, crop-mark and layout-name controls are refreshed from AllPrintC, so they always
		// show the stored values.
		ChPrintMode.select( AllPrintC.iCuttingPrintMode());
		CbLeftCuttingData.setState( AllPrintC.bLeftCuttingData() );
		CbCropMark.setState( AllPrintC.bCropMark() );
		EdLayName.setText(AllPrintC.wlname());

		//******** unit ********
		ChUnitType.select(iUnitType);

		//******** mirror print ********
		CbMirrorPrint.setState( AllPrintC.pmirror() );

		//******** print quality ********
		int index = tabbox.layout.EfreetInit.getPQualityIndex(AllPrintC.pquality());
		// A negative index means the stored quality ID is not in the list; the choice keeps its
		// previous selection and a message is printed.
		if(index >= 0) {
			ChPrintQuality.select(index);
		} else {
			System.out.println("ErrorOccur(allPrintbox , PrintQuality) " + index);
		}

		//******** RIP only ********
		switch(AllPrintC.preprint()) {
		case 0:
			CbOnlyRIP.setState(false);
			break;
		case 1:
			CbOnlyRIP.setState(true);
			break;
		}
	}

	//****************************************
	//  disableComponent
	//****************************************
	public void disableComponent()
	{
		// Only the main controls are locked; the cutting and user-paper controls and the tile view
		// keep their state.
		BuAllPrint.setEnabled(false);
		BuClose.setEnabled(false);

		EdLayName.setEnabled(false);
		ChUnitType.setEnabled(false);
		CbMirrorPrint.setEnabled(false);
		ChPrintQuality.setEnabled(false);
		CbOnlyRIP.setEnabled(false);
	}

	//****************************************
	//  enableComponent
	//****************************************
	public void enableComponent()
	{
		// Re-enables the same set of controls that disableComponent locks.
		BuAllPrint.setEnabled(true);
		BuClose.setEnabled(true);

		EdLayName.setEnabled(true);
		ChUnitType.setEnabled(true);
		CbMirrorPrint.setEnabled(true);
		ChPrintQuality.setEnabled(true);
		CbOnlyRIP.setEnabled(true);
	}

}
