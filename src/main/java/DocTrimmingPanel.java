/*
 * Edits the cropping settings of one print document: position, four margins, width and height, a
 * paper-size preset, the display unit, a keep-aspect flag and an on/off switch. show(pdc) binds
 * the panel to a PrintDocClass and its DocTrimming, rebuilds the paper list, fills every control
 * through setUpdateDisplay and then places the components by absolute bounds. A typed value is
 * committed only when an ACTION_EVENT reaches action(). That event comes from Enter, from
 * handleEvent when the mouse moves away from the field, or from setVisible(false). action() parses
 * and converts the value, calls a Trimming setter, reports its return code through tabbox and
 * redraws every field from the model.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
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
import java.awt.Toolkit;
import java.util.Vector;

public class DocTrimmingPanel extends Panel {

	/**
	 * Owning tab container; it supplies the unit layout, the modal-dialog check, the warning
	 * dialogs and the preview view that gets repainted.
	 */
	TabBox tabbox;

	/**
	 * Cropping model of the document being shown; it is null until show() runs, so
	 * setUpdateDisplay and action must not be reached before that.
	 */
	DocTrimmingClass Trimming;
	DefineClass Def;
	DefineDocTrimmingClass DefTrimming;
	/**
	 * Document bound by show(); it supplies the original size and the zoom used for the
	 * cutting-size label.
	 */
	PrintDocClass PDoc;

    /**
     * Synthetic action event posted at a text field to commit its pending edit.
     */
    Event eActionEditBox = null;
    /**
     * Set by a key press in an editable field and cleared once action commits it, so non-null
     * means an uncommitted edit is pending.
     */
    TextField changeField = null;	// TextField being edited

	/**
	 * First component the mouse was seen over after an edit began; a later move over a different
	 * component, or over the panel itself, triggers the commit.
	 */
	Object eventTarget = null;

	/**
	 * Off-screen buffer built lazily in update and discarded in setVisible(false), so its static
	 * drawing is rebuilt the next time the panel is shown.
	 */
	private Image offImg = null;
	private Graphics offG;

	/**
	 * Guards the one-time filling of the unit Choice, so repeated refreshes do not append the same
	 * unit titles again.
	 */
	private boolean bFirstTime = true;

	/**
	 * Unit helper taken from tabbox.layout: toUnitConvString formats internal values in the
	 * current unit and convUnit converts typed values back.
	 */
	private LayoutClass LC;
	
	// Compornent
	Label LaPoint1;
	Label LaPoint2;
	Label LaPoint3;
	Label LaPoint4;
	TextField EdPointX;
	TextField EdPointY;
	Label LaPointUnit;

	Label LaMargin;
	TextField EdMarginTop;
	TextField EdMarginBottom;
	TextField EdMarginLeft;
	TextField EdMarginRight;
	Label LaMarginUnit;

	Checkbox CbDoTrimming;
	Checkbox CbKeepAspect;

	Choice ChUnitType;
	Label LaUnitType;

	Choice ChPaperSize;
	Label LaPrintSize;

	Label LaWidth;
	TextField EdWidth;
	Label LaWidthUnit;

	Label LaHeight;
	TextField EdHeight;
	Label LaHeightUnit;

	Label LaOriginSize;
	Label LaOriginSize2;
	
	Label LaCuttingSize;
	Label LaCuttingSize2;
	
	Button BuUndo;
	Button BuFactory;

	/**
	 * Creates, colours and adds every control but positions none of them; with the null layout the
	 * components stay unplaced until show() calls setBounds.
	 */
	public DocTrimmingPanel(TabBox oya, int x, int y, DefineClass def) {
		super();
		
		tabbox = oya;
		LC = tabbox.layout;
		Def = def;

		DefTrimming = new DefineDocTrimmingClass();

		setFont(new Font(Def.DefFont.sFontName, Font.PLAIN, 12));
		setBackground(Def.DefFont.BackGround);
		setForeground(Color.black);

        setLayout(null);

		setSize(x, y);

		// components

		LaPoint1 = new Label("\u4f4d\u7f6e");
		LaPoint2 = new Label("(");
		LaPoint3 = new Label(",");
		LaPoint4 = new Label(")");
		EdPointX = new TextField();
		EdPointY = new TextField();
		LaPointUnit = new Label();

		LaMargin = new Label("\u4f59\u767d");
		EdMarginTop = new TextField();
		EdMarginBottom = new TextField();
		EdMarginLeft = new TextField();
		EdMarginRight = new TextField();
		LaMarginUnit = new Label();
		
		CbDoTrimming = new Checkbox("\u30c8\u30ea\u30df\u30f3\u30b0\u3059\u308b");
		// Only the master checkbox gets the larger 14-point font; every other control inherits the
		// 12-point panel font.
		CbDoTrimming.setFont(new Font(Def.DefFont.sFontName,
									Font.PLAIN, 12 + 2));
		CbKeepAspect = new Checkbox("\u5e45\u3068\u9ad8\u3055\u306e\u6bd4\u7387\u3092\u4fdd\u5b58");

		ChUnitType = new Choice();
		LaUnitType = new Label("\u5358\u4f4d", Label.RIGHT);
        ChUnitType.setBackground(Def.DefFont.ChBack);
        ChUnitType.setForeground(Def.DefFont.ChFore);

		LaPrintSize = new Label("\u30c8\u30ea\u30df\u30f3\u30b0\u30b5\u30a4\u30ba");
		ChPaperSize = new Choice();
        ChPaperSize.setBackground(Def.DefFont.ChBack);
        ChPaperSize.setForeground(Def.DefFont.ChFore);

		LaWidth = new Label("\u5e45");
		EdWidth = new TextField();
		LaWidthUnit = new Label();

		LaHeight = new Label("\u9ad8\u3055");
		EdHeight = new TextField();
		LaHeightUnit = new Label();

		LaOriginSize = new Label("\u30aa\u30ea\u30b8\u30ca\u30eb\u30b5\u30a4\u30ba");
		LaOriginSize2 = new Label();
		
		LaCuttingSize = new Label("\u5207\u308a\u51fa\u3057\u30b5\u30a4\u30ba");
		LaCuttingSize2 = new Label();
		
		BuUndo = new Button("\u524d\u306e\u72b6\u614b\u306b\u623b\u3059");
		BuFactory = new Button("\u521d\u671f\u5024\u306b\u623b\u3059");

		// arrange
		add(LaPoint1);
		add(LaPoint2);
		add(LaPoint3);
		add(LaPoint4);
		add(EdPointX);
		add(EdPointY);
		add(LaPointUnit);

		add(LaMargin);
		add(EdMarginTop);
		add(EdMarginBottom);
		add(EdMarginLeft);
		add(EdMarginRight);
		add(LaMarginUnit);

		add(CbDoTrimming);
		add(CbKeepAspect);

		add(ChUnitType);
		add(LaUnitType);

		add(LaPrintSize);
		add(ChPaperSize);

		add(LaWidth);
		add(EdWidth);
		add(LaWidthUnit);
		
		add(LaHeight);
		add(EdHeight);
		add(LaHeightUnit);

		add(LaOriginSize);
		add(LaOriginSize2);
		add(LaCuttingSize);
		add(LaCuttingSize2);

		add(BuUndo);
		add(BuFactory);

		BuUndo.setBackground(Def.DefFont.BuBack);
		BuUndo.setForeground(Def.DefFont.BuFore);
		BuFactory.setBackground(Def.DefFont.BuBack);
		BuFactory.setForeground(Def.DefFont.BuFore);

		CbDoTrimming.setBackground(Def.DefFont.BackGround);
		CbDoTrimming.setForeground(Def.DefFont.BuFore);
		CbKeepAspect.setBackground(Def.DefFont.BackGround);
		CbKeepAspect.setForeground(Def.DefFont.BuFore);
}


	/**
	 * An AWT TextField fires ACTION_EVENT only on Enter, so this handler remembers which field is
	 * being typed in and synthesises that event when the mouse leaves. It still returns the
	 * superclass result, so action() receives the events as usual.
	 */
	public boolean handleEvent(Event event) {
		Object target = event.target;

        // While tabbox reports a modal dialog for this argument, every event is consumed here, so
        // no edit or commit can happen.
        if (tabbox.checkModalDialog(5) == true)
			return true;

		// editbox only
		switch (event.id) {
        case Event.ACTION_EVENT:
			break;
		// A key press in a component that is not one of the numeric fields clears changeField; the
		// text already typed elsewhere is then left uncommitted until Enter.
		case Event.KEY_PRESS:
			if (target == EdPointX) {			// X position
				changeField = EdPointX;
			} else if (target == EdPointY) {	// Y position
				changeField = EdPointY;
			} else if (target == EdMarginTop) {		// Margin Top
				changeField = EdMarginTop;
			} else if (target == EdMarginBottom) {	// Margin Bottom
				changeField = EdMarginBottom;
			} else if (target == EdMarginLeft) {	// Margin Left
				changeField = EdMarginLeft;
			} else if (target == EdMarginRight) {	// Margin Right
				changeField = EdMarginRight;
			} else if (target == EdMarginBottom) {	// Margin Bottom
				changeField = EdMarginBottom;
			} else if (target == EdWidth) {			// Width
				changeField = EdWidth;
			} else if (target == EdHeight) {		// Height
				changeField = EdHeight;
			} else {
				changeField = null;
			}
			break;
		case Event.LOST_FOCUS:
			break;
		}
        
		// commit the edited field once the mouse moves elsewhere
		if (changeField != null) {
			if (event.id == Event.MOUSE_MOVE) {
				if (eventTarget == null) {
					eventTarget = target;
				} else {
					if ((target != eventTarget) || (target == this)) {
				        eActionEditBox =
							new Event(changeField, Event.ACTION_EVENT, this);
				        ((Component) eActionEditBox.target).postEvent(eActionEditBox);
				        // Both are reset so that the next edit starts its tracking afresh.
				        changeField = null;
				        eventTarget = null;
				    }
				}
			}
		}
		
		return super.handleEvent(event);
	}


	/**
	 * Pulls every value from Trimming and PDoc back into the controls. Because it runs after each
	 * change, the fields show the model's resulting values rather than the raw typed text.
	 */
	public void setUpdateDisplay() {

		// The unit titles are added only on the first refresh; their order must match the indexes
		// used by getUnitType and setUnitType.
		if (bFirstTime == true) {
			bFirstTime = false;

			// Unit type
			int iNum = Def.UnitVector.size();
			for (int i = 0; i < iNum; i++) {
				ChUnitType.add(((UnitTypeClass) Def.UnitVector.elementAt(i)).sTitle);
			}
		}

		// Runs before any value is read, so every field below reflects the state it leaves behind.
		Trimming.syncMarginPos();

		// Trimming ON/OFF Flag
		CbDoTrimming.setState(Trimming.getBoolTrimming());

		// OriginSize label
		LaOriginSize.setText("\u30aa\u30ea\u30b8\u30ca\u30eb\u30b5\u30a4\u30ba" + " (" +
					 ((UnitTypeClass) Def.UnitVector.elementAt(tabbox.layout.getUnitType())).sName + ")");

		// The original size is formatted in the current unit, with width and height joined by a
		// separator.
		LaOriginSize2.setText(LC.toUnitConvString(PDoc.getOriginSize().fWidth) +
						" " + "\u00d7" + " " + LC.toUnitConvString(PDoc.getOriginSize().fHeight));
		
		// CuttingSize label
		LaCuttingSize.setText("\u5207\u308a\u51fa\u3057\u30b5\u30a4\u30ba" + " (" +
				 ((UnitTypeClass) Def.UnitVector.elementAt(tabbox.layout.getUnitType())).sName + ")");
		
		// Unlike EdWidth and EdHeight, this label multiplies the border size by the document zoom.
		// For example, a border width of 100 at zoom 0.5 shows 50 here but 100 in EdWidth, before
		// unit formatting.
		LaCuttingSize2.setText(LC.toUnitConvString(Trimming.getBorderTrimSize().fWidth * PDoc.DocLayout.getDocZoom()) + " " + "\u00d7" + " "
					 + LC.toUnitConvString(Trimming.getBorderTrimSize().fHeight * PDoc.DocLayout.getDocZoom()));

		// UnitType
		ChUnitType.select(tabbox.layout.getUnitType());
		
		// The layout's unit index is used directly as an index into Def.UnitVector, so the two
		// must stay aligned.
		LaPointUnit.setText(((UnitTypeClass) Def.UnitVector.elementAt(tabbox.layout.getUnitType())).sName);
		
		LaMarginUnit.setText(((UnitTypeClass) Def.UnitVector.elementAt(tabbox.layout.getUnitType())).sName);
		
		LaWidthUnit.setText(((UnitTypeClass) Def.UnitVector.elementAt(tabbox.layout.getUnitType())).sName);
		
		LaHeightUnit.setText(((UnitTypeClass) Def.UnitVector.elementAt(tabbox.layout.getUnitType())).sName);

		floatSize size = Trimming.getBorderTrimSize();
		EdWidth.setText(LC.toUnitConvString(size.fWidth));
		EdHeight.setText(LC.toUnitConvString(size.fHeight));
		// Selects whichever preset name getSameSizePaperName returns for the current border size.
		ChPaperSize.select(Def.DefPaperList.getSameSizePaperName(size, false, true, new floatRect()));

		EdPointX.setText(LC.toUnitConvString(Trimming.getBorderTrimPos().fX));
		EdPointY.setText(LC.toUnitConvString(Trimming.getBorderTrimPos().fY));
		
		// Margin
		EdMarginTop.setText(LC.toUnitConvString(Trimming.getMargin().fTop));
		EdMarginBottom.setText(LC.toUnitConvString(Trimming.getMargin().fBottom));
		EdMarginLeft.setText(LC.toUnitConvString(Trimming.getMargin().fLeft));
		EdMarginRight.setText(LC.toUnitConvString(Trimming.getMargin().fRight));

		// Edit box color
		EdPointX.setBackground(Def.DefFont.ChBack);
		EdPointX.setForeground(Def.DefFont.BuFore);
		EdPointY.setBackground(Def.DefFont.ChBack);
		EdPointY.setForeground(Def.DefFont.BuFore);
		EdWidth.setBackground(Def.DefFont.ChBack);
		EdWidth.setForeground(Def.DefFont.BuFore);
		EdHeight.setBackground(Def.DefFont.ChBack);
		EdHeight.setForeground(Def.DefFont.BuFore);
		EdMarginTop.setBackground(Def.DefFont.ChBack);
		EdMarginTop.setForeground(Def.DefFont.BuFore);				
		EdMarginBottom.setBackground(Def.DefFont.ChBack);
		EdMarginBottom.setForeground(Def.DefFont.BuFore);				
		EdMarginLeft.setBackground(Def.DefFont.ChBack);
		EdMarginLeft.setForeground(Def.DefFont.BuFore);				
		EdMarginRight.setBackground(Def.DefFont.ChBack);
		EdMarginRight.setForeground(Def.DefFont.BuFore);				

		// adjust Margin size
		Trimming.getMargin().hosei();

		// Keep aspect ratio
		CbKeepAspect.setState(Trimming.getBoolKeepAspect());

		// Enabling follows the trimming flag; CbDoTrimming itself is left enabled, so trimming can
		// be switched back on.
		enableControl(Trimming.getBoolTrimming());

		tabbox.View.PaView.repaint();
	}


	// Initialize
	synchronized public void show(PrintDocClass pdc) {
		pdc.saveOutSide();
		
		// SetFirst
		changeField = null;
		eventTarget = null;

		PDoc = pdc;
		Trimming = pdc.DocTrimming;
		// A snapshot taken each time the panel is shown, before any edit on this document.
		Trimming.saveOriginData();

		// paper size subset
		ChPaperSize.removeAll();
		ChPaperSize.setBackground(Def.DefFont.ChBack);
		ChPaperSize.setForeground(Def.DefFont.ChFore);
		Vector PList = Def.DefPaperList.getSmallSizePaperList(PDoc.OriginSize);
		for (int j = 0; j < PList.size(); j++) {
			ChPaperSize.add((String) PList.elementAt(j));
		}

		// display
		setUpdateDisplay();

		// super call
		super.setVisible(true);

		// Every bound below is a fixed pixel offset added to the insets; the cutting-size labels
		// are placed in update instead.
		Insets insets = getInsets();

		//     CbDoTrimming
		CbDoTrimming.setBounds(7 + insets.left, 5 + insets.top, 130, 20);

		//     LaPoint1, LaPoint2, LaPoint3, LaPoint4
		LaPoint1.setBounds(7 + insets.left, 25 + insets.top, 50, 20);
		LaPoint2.setBounds(7 + insets.left, 45 + insets.top, 10, 20);
		EdPointX.setBounds(17 + insets.left, 45 + insets.top, 50, 20);
		LaPoint3.setBounds(67 + insets.left, 45  + insets.top, 10, 20);
		EdPointY.setBounds(77 + insets.left, 45 + insets.top, 50, 20);
		LaPoint4.setBounds(127 + insets.left, 45 + insets.top, 10, 20);
		LaPointUnit.setBounds(138 + insets.left, 45  + insets.top, 40, 20);
		
		LaMargin.setBounds(3 + insets.left, 110  + insets.top, 35, 20);
		LaMarginUnit.setBounds(3 + insets.left, 130  + insets.top, 39, 20);
		EdMarginTop.setBounds(100 + insets.left, 110  + insets.top, 50, 20);
		EdMarginBottom.setBounds(100 + insets.left, 210  + insets.top, 50, 20);
		EdMarginLeft.setBounds(35 + insets.left, 160  + insets.top, 50, 20);
		EdMarginRight.setBounds(125 + insets.left, 160  + insets.top, 50, 20);
		
		LaUnitType.setBounds(185 + insets.left, 2 + insets.top,
							 50, 18);		
		ChUnitType.setBounds(240 + insets.left, 2 + insets.top,
							 110, 20);
		LaPrintSize.setBounds(200 + insets.left, 30  + insets.top, 105, 20);
		ChPaperSize.setBounds(186 + insets.left, 50  + insets.top, 157, 20);
		
		LaWidth.setBounds(200 + insets.left, 80  + insets.top, 42, 20);
		EdWidth.setBounds(244 + insets.left, 80  + insets.top, 50, 20);
		LaWidthUnit.setBounds(296 + insets.left, 80  + insets.top, 40, 20);
		
		LaHeight.setBounds(200 + insets.left, 105  + insets.top, 42, 20);
		EdHeight.setBounds(244 + insets.left, 105  + insets.top, 50, 20);
		LaHeightUnit.setBounds(296 + insets.left, 105  + insets.top, 40, 20);
		
		CbKeepAspect.setBounds(200 + insets.left, 130  + insets.top, 140, 20);
		
		LaOriginSize.setBounds(192 + insets.left, 155 + insets.top, 138, 19);		
		LaOriginSize2.setBounds(205 + insets.left, 176 + insets.top, 130, 20);		
		
		BuUndo.setBounds(260 + insets.left, 270 + insets.top,
						90, 20);
		BuFactory.setBounds(175 + insets.left, 270 + insets.top,
						80, 20);

	}


	/**
	 * Dispatches on the event target and returns true when it handled the event. Each numeric
	 * field follows one pattern: keep the displayed value, parse the text, convert the unit, call
	 * the setter, pass the setter's code rtc to the warning dialog, refresh, and clear
	 * changeField.
	 */
	public boolean action(Event event, Object arg) {
		boolean stat = false;
		Object target = event.target;
		int rtc = 0;
		NumberValue nvalue = new NumberValue();
		
		if (target == this.ChPaperSize) {			// Paper Size change
			// first entry re-applies the current trimming size
			if (ChPaperSize.getSelectedIndex() == 0) {
				floatSize size = Trimming.getBorderTrimSize();
				Trimming.setBorderSize(size);
			} else {
				Trimming.setBorderSizeIgnoreArg(Def.DefPaperList.getPaperNametoSize(ChPaperSize.getSelectedItem()));
			}
			setUpdateDisplay();
		    stat = true;
		} else if (target == this.EdPointY) {			// Trimming Y position
			// Holds the value as it was displayed before the edit, so the code below can tell
			// whether the setter left the position's formatted value unchanged.
			String sEd = new String(LC.toUnitConvString(Trimming.getBorderTrimPos().fY));
			float fTmp = Trimming.getMargin().fBottom;
			float f = nvalue.floatValue(EdPointY.getText());
			if (nvalue.noError() == true) {
				rtc = Trimming.setBorderPosY(LC.convUnit(f));
				// If Y still formats the same after the setter and the typed value is
				// non-negative, the bottom margin is set back to the value read before the call.
				// For example, Y shows 10, the user types 500, Y still formats as 10 afterwards,
				// so fBottom is restored; a negative input skips this.
				if (sEd.compareTo(LC.toUnitConvString(Trimming.getBorderTrimPos().fY)) == 0) {
					if (f < 0) {
						;
					} else {
						Trimming.setMarginBottom(fTmp, false);
					}
				}
			} else {
				// -101 is the code every branch passes to the warning dialog when the typed text
				// does not parse as a number.
				rtc = -101;
				System.out.println("NumberFormatException:");
			}
			// The dialog is called with rtc on success too; tabbox decides what, if anything, each
			// code shows.
			tabbox.openWarningMessage(rtc, "\u30c8\u30ea\u30df\u30f3\u30b0");
			setUpdateDisplay();
			// fix editbox change
			changeField = null;
			stat = true;
		} else if (target == this.EdMarginTop) {			// Margin Top
			// Same pattern as the Y position, but the value restored is the bottom margin, read
			// before setMarginTop runs.
			String sEd = new String(LC.toUnitConvString(Trimming.getMargin().fTop));
			float fTmp = Trimming.getMargin().fBottom;
			float f = 0.0f;
			f = nvalue.floatValue(EdMarginTop.getText());
			if (nvalue.noError() == true) {
				rtc = Trimming.setMarginTop(LC.convUnit(f));
				if (sEd.compareTo(LC.toUnitConvString(Trimming.getMargin().fTop)) == 0) {
					if (f < 0) {
						;
					} else {
						Trimming.setMarginBottom(fTmp, false);
					}
				}
			} else {
				rtc = -101;
				System.out.println("NumberFormatException:");
			}
			tabbox.openWarningMessage(rtc, "\u30c8\u30ea\u30df\u30f3\u30b0");
			setUpdateDisplay();
			// fix editbox change
			changeField = null;
			stat = true;
		} else if (target == this.EdMarginBottom) {		// Margin Bottom
			// Mirror of the top-margin branch: an unchanged bottom value restores the top margin.
			String sEd = new String(LC.toUnitConvString(Trimming.getMargin().fBottom));
			float fTmp = Trimming.getMargin().fTop;
			float f = 0.0f;
			f = nvalue.floatValue(EdMarginBottom.getText());
			if (nvalue.noError() == true) {
				rtc = Trimming.setMarginBottom(LC.convUnit(f));
				if (sEd.compareTo(LC.toUnitConvString(Trimming.getMargin().fBottom)) == 0) {
					if (f < 0) {
						;
					} else {
						Trimming.setMarginTop(fTmp, false);
					}
				}
			} else {
				rtc = -101;
				System.out.println("NumberFormatException:");
			}
			tabbox.openWarningMessage(rtc, "\u30c8\u30ea\u30df\u30f3\u30b0");
			setUpdateDisplay();
			// fix editbox change
			changeField = null;
			stat = true;
		} else if (target == this.EdPointX) {			// Trimming X position
			// The X position pairs with the right margin, just as Y pairs with the bottom margin.
			String sEd = new String(LC.toUnitConvString(Trimming.getBorderTrimPos().fX));
			float fTmp = Trimming.getMargin().fRight;
			float f = 0.0f;
			f = nvalue.floatValue(EdPointX.getText());
			if (nvalue.noError() == true) {
				rtc = Trimming.setBorderPosX(LC.convUnit(f));
				if (sEd.compareTo(LC.toUnitConvString(Trimming.getBorderTrimPos().fX)) == 0) {
					if (f < 0) {
						;
					} else {
						Trimming.setMarginRight(fTmp, false);
					}
				}
			} else {
				rtc = -101;
				System.out.println("NumberFormatException:");
			}
			tabbox.openWarningMessage(rtc, "\u30c8\u30ea\u30df\u30f3\u30b0");
			setUpdateDisplay();
			// fix editbox change
			changeField = null;
			stat = true;
		} else if (target == this.EdMarginLeft) {		// Margin Left
			// An unchanged left margin restores the right margin read before the call.
			String sEd = new String(LC.toUnitConvString(Trimming.getMargin().fLeft));
			float fTmp = Trimming.getMargin().fRight;
			float f = 0.0f;
			f = nvalue.floatValue(EdMarginLeft.getText());
			if (nvalue.noError() == true) {
				rtc = Trimming.setMarginLeft(LC.convUnit(f));
				if (sEd.compareTo(LC.toUnitConvString(Trimming.getMargin().fLeft)) == 0) {
					if (f < 0) {
						;
					} else {
						Trimming.setMarginRight(fTmp, false);
					}
				}
			} else {
				rtc = -101;
				System.out.println("NumberFormatException:");
			}
			tabbox.openWarningMessage(rtc, "\u30c8\u30ea\u30df\u30f3\u30b0");
			setUpdateDisplay();
			// fix editbox change
			changeField = null;
			stat = true;
		} else if (target == this.EdMarginRight) {		// Margin Right
			// An unchanged right margin restores the left margin read before the call.
			String sEd = new String(LC.toUnitConvString(Trimming.getMargin().fRight));
			float fTmp = Trimming.getMargin().fLeft;
			float f = 0.0f;
			f = nvalue.floatValue(EdMarginRight.getText());
			if (nvalue.noError() == true) {
				rtc = Trimming.setMarginRight(LC.convUnit(f));
				if (sEd.compareTo(LC.toUnitConvString(Trimming.getMargin().fRight)) == 0) {
					if (f < 0) {
						;
					} else {
						Trimming.setMarginLeft(fTmp, false);
					}
				}
			} else {
				rtc = -101;
				System.out.println("NumberFormatException:");
			}
			tabbox.openWarningMessage(rtc, "\u30c8\u30ea\u30df\u30f3\u30b0");
			setUpdateDisplay();
			// fix editbox change
			changeField = null;
			stat = true;
		} else if (target == this.CbDoTrimming) {	// checkbox(doTrimming);
			// setUpdateDisplay calls enableControl again with the same flag, so the enabled state
			// stays consistent after the refresh.
			Trimming.setBoolTrimming(CbDoTrimming.getState());
			enableControl(Trimming.getBoolTrimming());
			setUpdateDisplay();
			stat = true;
		} else if (target == this.EdWidth) {			// new Trimming Width
			// Here sEd is the raw typed text, not the previous value. After the refresh, if the
			// field shows exactly that text and the value is positive, the width was taken as
			// typed and no warning opens. Otherwise, such as when the model adjusted the width or
			// the input was 0, the warning opens with rtc.
			String sEd = new String(EdWidth.getText());
			float f = 0.0f;
			f = nvalue.floatValue(EdWidth.getText());
			if (nvalue.noError() == true) {
				rtc = Trimming.setBorderWidth(LC.convUnit(f));
				// The refresh must come before the comparison, because the comparison needs the
				// text the model produced.
				setUpdateDisplay();
				if ((sEd.compareTo(EdWidth.getText()) == 0) && (f > 0.0f)) {
					;		// no warning
				} else {
					tabbox.openWarningMessage(rtc, "\u30c8\u30ea\u30df\u30f3\u30b0");
				}
			} else {
				System.out.println("NumberFormatException:");
				tabbox.openWarningMessage(-101, "\u30c8\u30ea\u30df\u30f3\u30b0");
				setUpdateDisplay();
			}
			// fix editbox change
			changeField = null;
			stat = true;
		} else if (target == this.EdHeight) {			// new Trimming Height
			String sEd = new String(EdHeight.getText());
			float f = 0.0f;
			f = nvalue.floatValue(EdHeight.getText());
			if (nvalue.noError() == true) {
				// Same check as the width; in the parse-error path below, the refresh comes before
				// the warning rather than after it.
				rtc = Trimming.setBorderHeight(LC.convUnit(f));
				setUpdateDisplay();
				if ((sEd.compareTo(EdHeight.getText()) == 0) && (f > 0.0f)) {
					;
				} else {
					tabbox.openWarningMessage(rtc, "\u30c8\u30ea\u30df\u30f3\u30b0");
				}
			} else {
				System.out.println("NumberFormatException:");
				setUpdateDisplay();
				tabbox.openWarningMessage(-101, "\u30c8\u30ea\u30df\u30f3\u30b0");
			}
			// fix editbox change
			changeField = null;
			stat = true;
		} else if (target == this.ChUnitType) {		// change Unit type
			// Switching the unit refreshes every field in the new unit and also repaints the whole
			// view, not only the preview.
			tabbox.layout.setUnitType(ChUnitType.getSelectedIndex());
			setUpdateDisplay();

			tabbox.View.repaint();
			stat = true;
		} else if (target == this.CbKeepAspect) {	// change keep aspect
			// Only stores the flag; no refresh is needed because no shown value changes.
			Trimming.setBoolKeepAspect(CbKeepAspect.getState());
			stat = true;
		} else if (target == this.BuUndo) {			// return old status
			// Both undo actions change the model directly and then refresh every control from it.
			Trimming.undoModify();
			setUpdateDisplay();
			stat = true;
		} else if (target == this.BuFactory) {		// return factory data
			Trimming.undoFactoryDefault();
			setUpdateDisplay();
			stat = true;
		}

		return stat;
	}


	// double buffering
	public void update(Graphics g) {
		Insets insets = getInsets();
		int[] px = new int[3];
		int[] py = new int[3];
		
		if (offImg == null) {
			// The buffer takes the panel size at creation and is not resized until
			// setVisible(false) discards it.
			offImg = createImage(getSize().width, getSize().height);

			offG = offImg.getGraphics();
			offG.setColor(getBackground());
			offG.fillRect(0, 0, getSize().width, getSize().height);
			offG.setColor(getForeground());

			offG.drawImage(Def.TilingTrimmingImage,
						55 + insets.left, 105 + insets.top,
						100, 130, this);

			// Position line
			offG.drawLine(32 + insets.left, 73 + insets.top,
						75 + insets.left,
						135 + insets.top);
			// Arrow
			px[0] = 75 - 2;
			py[0] = 135 - 2;
			px[1] = 75 - 2;
			py[1] = 135 - 12;
			px[2] = 75 - 11;
			py[2] = 135 - 6;
			offG.fillPolygon(px, py, 3);
			
		}
		
		// Face
		offG.setColor(Def.DefFont.DarkLine);
		// A dark rectangle with a light one offset by one pixel gives an etched frame.
		offG.drawRect(180 + insets.left, 40 + insets.top, 168, 210);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawRect(181 + insets.left, 41 + insets.top, 168, 210);
		
		// OriginSizeBox
		offG.setColor(Def.DefFont.DarkLine);
		// With zero insets, this box spans 204..336 by 175..196 and encloses LaOriginSize2 at
		// 205..335 by 176..196; dark top and left edges with light bottom and right edges give a
		// sunken look.
		offG.drawLine(204, 175, 204, 196);
		offG.drawLine(204, 175, 336, 175);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(336, 175, 336, 196);
		offG.drawLine(204, 196, 336, 196);
		
		// The cutting-size labels get their bounds on every repaint rather than in show().
		LaCuttingSize.setBounds(192 + insets.left, 200 + insets.top, 138, 19);		
		LaCuttingSize2.setBounds(205 + insets.left, 221 + insets.top, 130, 20);		
		
		// CuttingSizeBox
		offG.setColor(Def.DefFont.DarkLine);
		// Same sunken box, 45 pixels lower, around LaCuttingSize2.
		offG.drawLine(204, 220, 204, 241);
		offG.drawLine(204, 220, 336, 220);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(336, 220, 336, 241);
		offG.drawLine(204, 241, 336, 241);
		
		
		// update images
		Toolkit.getDefaultToolkit().sync();	

		// output
		g.drawImage(offImg, 0, 0, this);
	}


	/**
	 * When the panel is hidden, a pending edit is committed by posting an ACTION_EVENT to that
	 * field, so a typed value is not lost on leaving the tab; action() then clears changeField.
	 * The buffer is also discarded, so the next update rebuilds the static drawing.
	 */
	public void setVisible(boolean b) {
		if (b == false) {
			if (changeField != null) {
		        eActionEditBox =
					new Event(changeField, Event.ACTION_EVENT, this);
		        ((Component) eActionEditBox.target).postEvent(eActionEditBox);
			}
			if (offImg != null){
				offImg.flush();
				offImg = null;
			}
		} 
		super.setVisible(b);
	}


    /**
     * Delegates to update, so exposure repaints also come from the buffer without clearing the
     * panel first.
     */
    public void paint(Graphics g) {
        update(g);
    }


	/**
	 * Toggles every control except CbDoTrimming, which stays usable so trimming can be turned on
	 * or off.
	 */
	public void enableControl(boolean b) {
		if (b == true) {
			EdPointX.setEnabled(true);
			EdPointY.setEnabled(true);
			EdMarginTop.setEnabled(true);
			EdMarginBottom.setEnabled(true);
			EdMarginLeft.setEnabled(true);
			EdMarginRight.setEnabled(true);
			CbKeepAspect.setEnabled(true);
			ChUnitType.setEnabled(true);
			EdWidth.setEnabled(true);
			EdHeight.setEnabled(true);
			BuUndo.setEnabled(true);
			BuFactory.setEnabled(true);

			ChPaperSize.setEnabled(false);
			ChPaperSize.setEnabled(true);
		} else {
			EdPointX.setEnabled(false);
			EdPointY.setEnabled(false);
			EdMarginTop.setEnabled(false);
			EdMarginBottom.setEnabled(false);
			EdMarginLeft.setEnabled(false);
			EdMarginRight.setEnabled(false);
			CbKeepAspect.setEnabled(false);
			ChUnitType.setEnabled(false);
			ChPaperSize.setEnabled(false);
			EdWidth.setEnabled(false);
			EdHeight.setEnabled(false);
			BuUndo.setEnabled(false);
			BuFactory.setEnabled(false);
		}
	}


	/**
	 * Unlike enableControl(false), this also disables CbDoTrimming, locking the whole panel.
	 */
	public void disableComponent() {
		EdPointX.setEnabled(false);
		EdPointY.setEnabled(false);
		EdMarginTop.setEnabled(false);
		EdMarginBottom.setEnabled(false);
		EdMarginLeft.setEnabled(false);
		EdMarginRight.setEnabled(false);
		CbDoTrimming.setEnabled(false);
		CbKeepAspect.setEnabled(false);
		ChUnitType.setEnabled(false);
		ChPaperSize.setEnabled(false);
		EdWidth.setEnabled(false);
		EdHeight.setEnabled(false);
		BuUndo.setEnabled(false);
		BuFactory.setEnabled(false);
	}


	/**
	 * Enables every control whatever the trimming flag is; the next setUpdateDisplay restores the
	 * flag-based state through enableControl.
	 */
	public void enableComponent() {
		EdPointX.setEnabled(true);
		EdPointY.setEnabled(true);
		EdMarginTop.setEnabled(true);
		EdMarginBottom.setEnabled(true);
		EdMarginLeft.setEnabled(true);
		EdMarginRight.setEnabled(true);
		CbDoTrimming.setEnabled(true);
		CbKeepAspect.setEnabled(true);
		ChUnitType.setEnabled(true);
		ChPaperSize.setEnabled(true);
		EdWidth.setEnabled(true);
		EdHeight.setEnabled(true);
		BuUndo.setEnabled(true);
		BuFactory.setEnabled(true);
	}

}
