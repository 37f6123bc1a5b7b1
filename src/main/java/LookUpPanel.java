/*
 * Builds a panel for editing tone-curve lookup tables, centred on a LookUpCanvas held in LUT.
 * show() binds a DocColorRenderClass, saves its origin data and loads the table for the selected
 * channel into LUT. Each button in action() calls one LUT adjustment and then
 * updateActiveControlPoint(), which refreshes the point fields and the parameter labels from LUT.
 * Text typed into the point or gamma fields is tracked in changeField and committed by posting an
 * ACTION_EVENT to that field when the mouse moves elsewhere or the panel is hidden. update() sets
 * every component's bounds and draws the frame, gradient bars, arrowheads and group boxes into an
 * offscreen image, so layout is redone on every repaint.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class LookUpPanel extends Panel {

	/**
	 * Offscreen buffer. update() replaces it on every repaint, and setVisible(false) flushes it.
	 */
	private Image offImg = null;
	private Graphics offG;

    /**
     * Taken from the static TabBox.layout only when a parent TabBox is given; a null value hides
     * the reference-view button in show() and makes its action a no-op.
     */
    private LayoutClass LC;
    private InitialClass EfreetInit;

    DefineClass Def;
    private DocColorRenderClass DocColor;
    DocColorEditBox DocEditBox;
    /**
     * Pending-edit state: changeField is the text field last typed into, eventTarget is the
     * component first seen under the mouse after typing, and eActionEditBox is the synthetic
     * ACTION_EVENT used to commit the edit.
     */
    Event eActionEditBox = null;
    TextField changeField = null;
    Object eventTarget = null;
    DefineDocColorClass DefColor;
    TabBox tabbox;

    /**
     * Gamma typed into EdGammaV and accepted (0.2 to 5.0) but not yet applied; BuGammaV applies it
     * and sets it to -1.0, and any value not above zero makes BuGammaV reapply LUT's current gamma
     * instead.
     */
    private double dGamma = 1.0;

    Label LaLookUp;
    Choice ChColor;
    LookUpCanvas LUT;
    Label LaDensity;
    Label LaDensityValue;
    Label LaDensityUp;
    Label LaDensityDown;
    Button BuDensityUpUp;
    Button BuDensityDownDown;
    Button BuDensityUp;
    Button BuDensityDown;
    Button BuDensityReset;
    Label LaBright;
    Label LaBrightValue;
    Label LaBrightUp;
    Label LaBrightDown;
    Button BuBrightUpUp;
    Button BuBrightDownDown;
    Button BuBrightUp;
    Button BuBrightDown;
    Button BuBrightReset;
    Label LaGamma;
    Label LaGammaValue;
    Label LaGammaUp;
    Label LaGammaDown;
    Button BuGammaUpUp;
    Button BuGammaDownDown;
    Button BuGammaUp;
    Button BuGammaDown;
    Button BuGammaReset;
    Button BuGammaV;
    TextField EdGammaV;
    Button BuGammaVUp;
    Button BuGammaVDown;
    Label LaContrast;
    Label LaContrastValue;
    Label LaContrastUp;
    Label LaContrastDown;
    Button BuContrastUpUp;
    Button BuContrastDownDown;
    Button BuContrastUp;
    Button BuContrastDown;
    Button BuContrastReset;
    Label LaDR;
    Label LaDRValue;
    Label LaDRUp;
    Label LaDRDown;
    Button BuDRUpUp;
    Button BuDRDownDown;
    Button BuDRUp;
    Button BuDRDown;
    Button BuDRReset;
    Button BuUndo;
    Button BuStandard;
    Label LaOutput;
    Label LaInput;
    Label LaInputBox;
    Label LaOutputBox;
    TextField EdInputBox;
    TextField EdOutputBox;
    Button BuRefView;

    /**
     * Creates, styles and adds the components but gives them no bounds, because update() positions
     * everything on each repaint; x and y give the panel's fixed size, and dialog supplies both
     * DefColor and the modal check and message box used later.
     */
    public LookUpPanel(TabBox parent,
                       InitialClass initclass, DocColorEditBox dialog, int x, int y,
               DefineClass def){

        Def = def;
        DefColor = dialog.DefColor;
        tabbox = parent;
	// LC stays null without a parent; show() and the BuRefView action both test for null.
	if(tabbox != null) LC = TabBox.layout;
	else LC = null;
        EfreetInit = initclass;
	DocEditBox = dialog;

        setLayout(null);
        setSize(x, y);
        setBackground(Def.DefFont.BackGround);

        setForeground(java.awt.Color.black);
        setFont(new java.awt.Font(Def.DefFont.sFontName, java.awt.Font.PLAIN, 12));

        // The heading uses the base font size plus four points, 16 in all.
        LaLookUp = new Label("\u968e\u8abf\u8abf\u6574");
        LaLookUp.setFont(new java.awt.Font(Def.DefFont.sFontName, java.awt.Font.PLAIN, 12 + 4));
        LaInput = new Label("\u5165\u529b");
        LaOutput = new Label("\u51fa\u529b");
        LaInputBox = new Label("\u5165\u529b");
        LaOutputBox = new Label("\u51fa\u529b");
        EdInputBox = new TextField();
        EdOutputBox = new TextField();
        // Index 0 edits all channels together and indices 1 to 4 one channel each; the index is
        // passed straight to DocColor.getLookUpTable and picks the gradient colours in update().
        ChColor = new Choice();
        ChColor.add("CMYK");
        ChColor.add("\u30b7\u30a2\u30f3");
        ChColor.add("\u30de\u30bc\u30f3\u30bf");
        ChColor.add("\u30a4\u30a8\u30ed\u30fc");
        ChColor.add("\u30d6\u30e9\u30c3\u30af");
        ChColor.select(0);
        // The canvas receives this panel as well as the shared definitions.
        LUT = new LookUpCanvas(Def, this);

        ChColor.setBackground(Def.DefFont.ChBack);
        ChColor.setForeground(Def.DefFont.ChFore);

        LaBright = new Label("\u660e\u6697");
        BuBrightUp = new Button(">");
        BuBrightDown = new Button("<");
        LaBrightValue = new Label("", Label.RIGHT);
        BuBrightUpUp = new Button(">>");
        BuBrightDownDown = new Button("<<");
        BuBrightReset = new Button("\u25a1");
        LaBrightUp = new Label("\u6697");
        LaBrightDown = new Label("\u660e");

        LaDensity = new Label("\u6fc3\u5ea6");
        BuDensityUp = new Button(">");
        BuDensityDown = new Button("<");
        LaDensityValue = new Label("", Label.RIGHT);
        BuDensityUpUp = new Button(">>");
        BuDensityDownDown = new Button("<<");
        BuDensityReset = new Button("\u25a1");
        LaDensityUp = new Label("\u6fc3");
        LaDensityDown = new Label("\u6de1");

        LaGamma = new Label("\u30ac\u30f3\u30de");
        BuGammaUp = new Button(">");
        BuGammaDown = new Button("<");
        LaGammaValue = new Label("", Label.RIGHT);
        BuGammaUpUp = new Button(">>");
        BuGammaDownDown = new Button("<<");
        LaGammaUp = new Label("\u9ad8");
        LaGammaDown = new Label("\u4f4e");
        BuGammaReset = new Button("\u25a1");
        BuGammaV = new Button("\u6570\u5024\u6307\u5b9a");
        EdGammaV = new TextField();
        BuGammaVUp = new Button(">");
        BuGammaVDown = new Button("<");
        EdGammaV.setBackground(Def.DefFont.ChBack);
        EdGammaV.setForeground(Def.DefFont.BuFore);

        LaContrast = new Label("\u30b3\u30f3\u30c8\u30e9\u30b9\u30c8");
        BuContrastUp = new Button(">");
        BuContrastDown = new Button("<");
        LaContrastValue = new Label("", Label.RIGHT);
        BuContrastUpUp = new Button(">>");
        BuContrastDownDown = new Button("<<");
        LaContrastUp = new Label("\u5f37");
        LaContrastDown = new Label("\u5f31");
        BuContrastReset = new Button("\u25a1");

        LaDR = new Label("\u30c0\u30a4\u30ca\u30df\u30c3\u30af\u30ec\u30f3\u30b8");
        BuDRUp = new Button(">");
        BuDRDown = new Button("<");
        LaDRValue = new Label("", Label.RIGHT);
        BuDRUpUp = new Button(">>");
        BuDRDownDown = new Button("<<");
        LaDRUp = new Label("\u5e83");
        LaDRDown = new Label("\u72ed");
        BuDRReset = new Button("\u25a1");
        BuUndo = new Button("\u524d\u306e\u72b6\u614b\u306b\u623b\u3059");
        BuStandard = new Button("\u6a19\u6e96");
        BuRefView = new Button("\u8868\u793a\u306b\u53cd\u6620");

        add(LaLookUp);
        add(LaInput);
        add(LaOutput);
        add(LaInputBox);
        add(LaOutputBox);
        add(EdInputBox);
        add(EdOutputBox);
        add(LUT);
        add(ChColor);

        add(LaBright);
        add(LaBrightUp);
        add(LaBrightDown);
        add(LaBrightValue);
        add(BuBrightUp);
        add(BuBrightDown);
        add(BuBrightUpUp);
        add(BuBrightDownDown);
        add(BuBrightReset);

        add(LaDensity);
        add(LaDensityUp);
        add(LaDensityDown);
        add(LaDensityValue);
        add(BuDensityUp);
        add(BuDensityDown);
        add(BuDensityUpUp);
        add(BuDensityDownDown);
        add(BuDensityReset);

        add(LaGamma);
        add(LaGammaUp);
        add(LaGammaDown);
        add(BuGammaUp);
        add(BuGammaDown);
        add(BuGammaUpUp);
        add(BuGammaDownDown);
        add(BuGammaReset);
        add(BuGammaV);
        add(EdGammaV);

        add(LaContrast);
        add(LaContrastUp);
        add(LaContrastDown);
        add(LaContrastValue);
        add(BuContrastUp);
        add(BuContrastDown);
        add(BuContrastUpUp);
        add(BuContrastDownDown);
        add(BuContrastReset);

        add(LaDR);
        add(LaDRUp);
        add(LaDRDown);
        add(LaDRValue);
        add(BuDRUp);
        add(BuDRDown);
        add(BuDRUpUp);
        add(BuDRDownDown);
        add(BuDRReset);
        add(BuUndo);
        add(BuStandard);

	EdInputBox.setBackground(Def.DefFont.ChBack);
	EdInputBox.setForeground(Def.DefFont.BuFore);
	EdOutputBox.setBackground(Def.DefFont.ChBack);
	EdOutputBox.setForeground(Def.DefFont.BuFore);

        BuGammaV.setBackground(Def.DefFont.BuBack);
        BuGammaV.setForeground(Def.DefFont.BuFore);

	BuBrightUp.setBackground(Def.DefFont.BuBack);
	BuBrightUp.setForeground(Def.DefFont.BuFore);
	BuBrightDown.setBackground(Def.DefFont.BuBack);
	BuBrightDown.setForeground(Def.DefFont.BuFore);
	BuBrightUpUp.setBackground(Def.DefFont.BuBack);
	BuBrightUpUp.setForeground(Def.DefFont.BuFore);
	BuBrightDownDown.setBackground(Def.DefFont.BuBack);
	BuBrightDownDown.setForeground(Def.DefFont.BuFore);
	BuBrightReset.setBackground(Def.DefFont.BuBack);
	BuBrightReset.setForeground(Def.DefFont.BuFore);

	BuDensityUp.setBackground(Def.DefFont.BuBack);
	BuDensityUp.setForeground(Def.DefFont.BuFore);
	BuDensityDown.setBackground(Def.DefFont.BuBack);
	BuDensityDown.setForeground(Def.DefFont.BuFore);
	BuDensityUpUp.setBackground(Def.DefFont.BuBack);
	BuDensityUpUp.setForeground(Def.DefFont.BuFore);
	BuDensityDownDown.setBackground(Def.DefFont.BuBack);
	BuDensityDownDown.setForeground(Def.DefFont.BuFore);
	BuDensityReset.setBackground(Def.DefFont.BuBack);
	BuDensityReset.setForeground(Def.DefFont.BuFore);

	BuGammaUp.setBackground(Def.DefFont.BuBack);
	BuGammaUp.setForeground(Def.DefFont.BuFore);
	BuGammaDown.setBackground(Def.DefFont.BuBack);
	BuGammaDown.setForeground(Def.DefFont.BuFore);
	BuGammaUpUp.setBackground(Def.DefFont.BuBack);
	BuGammaUpUp.setForeground(Def.DefFont.BuFore);
	BuGammaDownDown.setBackground(Def.DefFont.BuBack);
	BuGammaDownDown.setForeground(Def.DefFont.BuFore);
	BuGammaReset.setBackground(Def.DefFont.BuBack);
	BuGammaReset.setForeground(Def.DefFont.BuFore);

	BuContrastUp.setBackground(Def.DefFont.BuBack);
	BuContrastUp.setForeground(Def.DefFont.BuFore);
	BuContrastDown.setBackground(Def.DefFont.BuBack);
	BuContrastDown.setForeground(Def.DefFont.BuFore);
	BuContrastUpUp.setBackground(Def.DefFont.BuBack);
	BuContrastUpUp.setForeground(Def.DefFont.BuFore);
	BuContrastDownDown.setBackground(Def.DefFont.BuBack);
	BuContrastDownDown.setForeground(Def.DefFont.BuFore);
	BuContrastReset.setBackground(Def.DefFont.BuBack);
	BuContrastReset.setForeground(Def.DefFont.BuFore);

	BuDRUp.setBackground(Def.DefFont.BuBack);
	BuDRUp.setForeground(Def.DefFont.BuFore);
	BuDRDown.setBackground(Def.DefFont.BuBack);
	BuDRDown.setForeground(Def.DefFont.BuFore);
	BuDRUpUp.setBackground(Def.DefFont.BuBack);
	BuDRUpUp.setForeground(Def.DefFont.BuFore);
	BuDRDownDown.setBackground(Def.DefFont.BuBack);
	BuDRDownDown.setForeground(Def.DefFont.BuFore);
	BuDRReset.setBackground(Def.DefFont.BuBack);
	BuDRReset.setForeground(Def.DefFont.BuFore);

	BuUndo.setBackground(Def.DefFont.BuBack);
	BuUndo.setForeground(Def.DefFont.BuFore);
	BuStandard.setBackground(Def.DefFont.BuBack);
	BuStandard.setForeground(Def.DefFont.BuFore);

        // BuRefView is added only when reference preview is enabled, although show() and update()
        // still set its visibility, enabled state and bounds in either case.
        if(EfreetInit.getRefPreview()){
		add(BuRefView);
		BuRefView.setBackground(Def.DefFont.BuBack);
		BuRefView.setForeground(Def.DefFont.BuFore);
        }
    }


    /**
     * Hiding the panel first commits any half-typed field: an ACTION_EVENT posted to the field
     * reaches action(), which validates and applies or rejects the text. The offscreen image is
     * then flushed to free its resources.
     */
    public void setVisible(boolean func){
        if(!func){
            if(changeField != null){
                eActionEditBox = new Event(changeField, Event.ACTION_EVENT, this);
                ((Component)eActionEditBox.target).postEvent(eActionEditBox);
            }
            // Only the pixel data is released; offImg keeps its reference until update() replaces
            // it.
            if(offImg != null) offImg.flush();
        }
        super.setVisible(func);
    }

    /**
     * Call this to open the panel rather than plain setVisible(true), because it binds the
     * document, resets edit tracking and loads the curve. saveLookUpOriginData runs before any
     * adjustment made here. In screen mode index 4 is selected and the channel choice is hidden,
     * so only that one table can be edited; otherwise the all-channel entry is selected.
     */
    synchronized public void show(DocColorRenderClass doccolor){
        // Clears edit tracking left from a previous showing so that no stale field gets committed.
        changeField = null;
        eventTarget = null;
        DocColor = doccolor;
	DocColor.saveLookUpOriginData();
        if(EfreetInit.getIsScreen()){
            ChColor.select(4);
        }else{
                ChColor.select(0);
	}
        // Loads the table first so that the gamma text, point fields and labels below read values
        // for the new table.
        LUT.changeLookUpTable(DocColor.getLookUpTable(ChColor.getSelectedIndex()));
        setUpdateDisplay();
        updateActiveControlPoint();
	LUT.setVisible(true);
        LUT.repaint();
        super.setVisible(true);
        // Heading and choice are also positioned here, because update() does not set their bounds.
        LaLookUp.setBounds(20, 0, 100, 20);
        ChColor.setBounds(125, 0, 120, 25);
        ChColor.setVisible(!EfreetInit.getIsScreen());

		// With a layout, the button is enabled only when the current print document has an image
		// to re-render.
		if(LC == null){
			BuRefView.setVisible(false);
		}else{
			if(LC.getNowPrintDoc().getBoolHaveImage()){
				BuRefView.setEnabled(true);
			}else{
				BuRefView.setEnabled(false);
			}
		}
	}

    /**
     * Writes LUT's gamma into EdGammaV through floatConvert, replacing any text typed there;
     * dGamma is left unchanged.
     */
    public void setUpdateDisplay(){
        floatConvert fconv = new floatConvert();
        EdGammaV.setText(fconv.toString((float)LUT.getGammaParam()));
    }

    /**
     * While the dialog reports a modal state, every event is swallowed by returning true before
     * any tracking or default handling.
     */
    public boolean handleEvent(Event e){
	if(DocEditBox.checkModalDialog()) return(true);
        switch (e.id){
        // A key press in one of the three editable fields marks it as pending; a key press on any
        // other component clears the mark.
        case Event.KEY_PRESS:
            if(e.target == EdInputBox){
                changeField = EdInputBox;
            }else if(e.target == EdOutputBox){
                changeField = EdOutputBox;
            }else if(e.target == EdGammaV){
                changeField = EdGammaV;
            }else{
                changeField = null;
            }
            break;
        }
        // once the mouse moves onto another component, commit the edited text field
        if(changeField != null && e.id == Event.MOUSE_MOVE){
            // The first mouse move after typing records the component under the pointer. A later
            // move over a different component, or over the panel itself, commits. Example: typing
            // in EdInputBox with the pointer resting on it, then moving onto the panel background,
            // posts ACTION_EVENT to EdInputBox.
            if(eventTarget == null){
                eventTarget = e.target;
            }else if(e.target != eventTarget || e.target == this){
                eActionEditBox = new Event(changeField, Event.ACTION_EVENT, this);
                ((Component)eActionEditBox.target).postEvent(eActionEditBox);
                changeField = null;
                eventTarget = null;
            }
        }
        // Events still go on to default handling so that action() is reached for buttons, the
        // choice and Enter in the fields.
        return(super.handleEvent(e));
    }

    /**
     * Dispatches on the event target and returns true when handled; unknown targets return false
     * so the event propagates.
     */
    public boolean action(Event evt, Object obj){
        Object target = evt.target;
        NumberValue nvalue = new NumberValue();
	// An action on either point field validates both fields. The input must parse with no error
	// and be below 256, and likewise the output; only then does LUT get the new active point.
	// Example: input "300" sets in to -1 while out stays 0, so the fields are restored from LUT
	// and the error message is shown.
	if(target == EdInputBox || target == EdOutputBox){
            int in = nvalue.intValue(EdInputBox.getText(), true, true, false, true);
            int out = 0;
            if(nvalue.noError() && in < 256){
                out = nvalue.intValue(EdOutputBox.getText(), true, true, false, true);
                if(!nvalue.noError() || out >= 256){
                    out = -1;
                }else{
                    LUT.setActiveControlPoint(new java.awt.Point(in, out));
                    updateActiveControlPoint();
                }
            }else{
                in = -1;
            }
            // On failure the fields are refilled from LUT's current active point, which discards
            // the bad text.
            if(in < 0 || out < 0){
                updateActiveControlPoint();
                DocEditBox.showMessageBox("\u7121\u52b9\u306a\u5024\u304c\u5165\u529b\u3055\u308c\u307e\u3057\u305f\u3002", "\u8272\u8abf\u6574 - \u968e\u8abf\u8abf\u6574");
            }
            // The edit is handled whether or not it was valid, so mouse moves no longer commit it.
            changeField = null;
	}else if(target == BuUndo){
            DocColor.undoLookUpModify();
            LUT.changeLookUpTable(DocColor.getLookUpTable(ChColor.getSelectedIndex()));
            LUT.clearActiveControlPoint();
            updateActiveControlPoint();
            setUpdateDisplay();
	}else if(target == BuStandard){
            DocColor.standardLookUpTable();
            LUT.changeLookUpTable(DocColor.getLookUpTable(ChColor.getSelectedIndex()));
            LUT.clearActiveControlPoint();
            LUT.initParam();
            updateActiveControlPoint();
            setUpdateDisplay();
	}else if(target == ChColor){
	    LUT.changeLookUpTable(DocColor.getLookUpTable(ChColor.getSelectedIndex()));
            updateActiveControlPoint();
            setUpdateDisplay();
            repaint();
        }else if(target == BuBrightUp){
	    LUT.changeBright(1);
            updateActiveControlPoint();
	}else if(target == BuBrightDown){
	    LUT.changeBright(-1);
            updateActiveControlPoint();
	}else if(target == BuBrightUpUp){
	    LUT.changeBright(10);
            updateActiveControlPoint();
	}else if(target == BuBrightDownDown){
	    LUT.changeBright(-10);
            updateActiveControlPoint();
	}else if(target == BuBrightReset){
	    LUT.resetBright();
            updateActiveControlPoint();
	}else if(target == BuDensityUp){
	    LUT.changeDensity(1);
            updateActiveControlPoint();
	}else if(target == BuDensityDown){
	    LUT.changeDensity(-1);
            updateActiveControlPoint();
	}else if(target == BuDensityUpUp){
	    LUT.changeDensity(10);
            updateActiveControlPoint();
	}else if(target == BuDensityDownDown){
	    LUT.changeDensity(-10);
            updateActiveControlPoint();
        }else if(target == BuDensityReset){
	    LUT.resetDensity();
            updateActiveControlPoint();
        }else if(target == BuDRUp){
	    LUT.changeDR(1.0);
            updateActiveControlPoint();
	}else if(target == BuDRDown){
	    LUT.changeDR(-1.0);
            updateActiveControlPoint();
	}else if(target == BuDRUpUp){
	    LUT.changeDR(10.0);
            updateActiveControlPoint();
	}else if(target == BuDRDownDown){
	    LUT.changeDR(-10.0);
            updateActiveControlPoint();
        }else if(target == BuDRReset){
	    LUT.resetDR();
            updateActiveControlPoint();
        }else if(target == BuContrastReset){
	    LUT.resetContrast();
            updateActiveControlPoint();
        }else if(target == BuGammaReset){
	    LUT.resetGamma();
            updateActiveControlPoint();
            setUpdateDisplay();
        }else if(target == BuGammaUp){
	    LUT.changeGamma(0.1, false);
            updateActiveControlPoint();
            setUpdateDisplay();
	}else if(target == BuGammaDown){
	    LUT.changeGamma(-0.1, false);
            updateActiveControlPoint();
            setUpdateDisplay();
	}else if(target == BuGammaUpUp){
	    LUT.changeGamma(1.0, false);
            updateActiveControlPoint();
            setUpdateDisplay();
	}else if(target == BuGammaDownDown){
	    LUT.changeGamma(-1.0, false);
            updateActiveControlPoint();
            setUpdateDisplay();
	}else if(target == EdGammaV){
            float ff = nvalue.floatValue(EdGammaV.getText(), false, true);
            if(nvalue.noError() && ff >= 0.2 && ff <= 5.0){
                dGamma = ff;
            }else{
                setUpdateDisplay();
                DocEditBox.showMessageBox("\u4e0d\u6b63\u306a\u30ac\u30f3\u30de\u5024\u3067\u3059", "\u8272\u8abf\u6574 - \u968e\u8abf\u8abf\u6574");
            }
            changeField = null;
	}else if(target == BuGammaV){
            if(dGamma > 0.0) LUT.changeGamma(dGamma, true);
            else LUT.changeGamma(LUT.getGammaParam(), true);
            dGamma = -1.0;
            updateActiveControlPoint();
	}else if(target == BuContrastUp){
	    LUT.changeContrast(1.0);
            updateActiveControlPoint();
	}else if(target == BuContrastDown){
	    LUT.changeContrast(-1.0);
            updateActiveControlPoint();
	}else if(target == BuContrastUpUp){
	    LUT.changeContrast(10.0);
            updateActiveControlPoint();
	}else if(target == BuContrastDownDown){
	    LUT.changeContrast(-10.0);
            updateActiveControlPoint();
	}else if(target == BuRefView){
		if(LC == null) return(true);
	    	PrintDocClass PDoc = LC.getNowPrintDoc();
	    	PDoc.makeColorRender(true);
		if(tabbox != null) tabbox.View.PaView.repaint();
        }else{
            return(false);
        }
        return(true);
    }

    /**
     * A negative x from LUT means no active control point: both fields are then emptied and
     * disabled, so no value can be typed. Otherwise they show the point's input (x) and output
     * (y).
     */
    public void updateActiveControlPoint(){
        java.awt.Point point = LUT.getActiveControlPoint();
        if(point.x < 0){
            EdOutputBox.setEnabled(false);
            EdInputBox.setEnabled(false);
            EdOutputBox.setText("");
            EdInputBox.setText("");
        }else{
            EdOutputBox.setEnabled(true);
            EdInputBox.setEnabled(true);
            EdOutputBox.setText("" + point.y);
            EdInputBox.setText("" + point.x);
        }
        // Always ends by refreshing the parameter labels, so every caller gets both updates.
        dispParam();
    }

    /**
     * Each label shows the raw string form of LUT's current parameter value.
     */
    public void dispParam(){
        LaBrightValue.setText("" + LUT.getBrightParam());
        LaDensityValue.setText("" + LUT.getDensityParam());
        LaGammaValue.setText("" + LUT.getGammaParam());
        LaContrastValue.setText("" + LUT.getContrastParam());
        LaDRValue.setText("" + LUT.getDRParam());
    }

    /**
     * Recreates the offscreen image at the panel's current size on every repaint and sets all
     * component bounds here. The drawing order matters: background, curve frame and gradients,
     * arrowheads, group boxes, and then the blit to the screen.
     */
    public void update(Graphics g){
        if(offImg != null) offImg.flush();
        offImg = createImage(getSize().width, getSize().height);
        offG = offImg.getGraphics();
        offG.setColor(getBackground());
        offG.fillRect(0, 0, getSize().width, getSize().height);

        int x_item = 17;
        int y_item = 50;
        int i;

        // The canvas is 256 by 256 pixels at (17, 50), one pixel per level, and the frame is drawn
        // one pixel outside it.
        LUT.setBounds(x_item, y_item, 256, 256);
        offG.setColor(Color.black);
        offG.drawRect(x_item - 1, y_item - 1, 256 + 1, 256 + 1);
        // Draws a vertical axis stub above the frame and a horizontal stub running 28 pixels to
        // the right of its bottom edge; the arrowheads drawn later cap both stubs.
        offG.drawLine(x_item - 1, y_item - 20, x_item - 1, y_item - 2);
        offG.drawLine(x_item + 256 + 1, y_item + 256, x_item + 256 + 1 + 28, y_item + 256);

        int red = 0;
        int green = 0;
        // blue is a float but is cast to int in the colour formula, so it behaves like the other
        // two factors.
        float blue = 0;
        // Horizontal bars sit in 3-pixel rows starting at y_item + 257 below the canvas. Vertical
        // bars sit in 3-pixel columns starting at x_item - 12 to its left, and level i is drawn on
        // row y_item + 255 - i, so level 0 is at the bottom.
        int iGradBarHorx = x_item;
        int iGradBarVerCx = x_item - 12;
        int iGradBarVerMx = x_item - 9;
        int iGradBarVerYx = x_item - 6;
        int iGradBarVerBx = x_item - 3;
        int iGradBarHoriy = y_item + 255;
        int iGradBarHorCy = y_item + 257;
        int iGradBarHorMy = y_item + 260;
        int iGradBarHorYy = y_item + 263;
        int iGradBarHorBy = y_item + 266;

        // On the all-channel entry, four separate ramps are drawn: one each removing red, green
        // and blue, and a grey ramp. Example: at i = 255 the first ramp is (0, 255, 255) and the
        // grey ramp is black.
        if(ChColor.getSelectedIndex() == 0){
            for(i = 0; i < 256; i++){
                offG.setColor(new Color(255 - i, 255, 255));
                offG.drawLine(iGradBarHorx + i, iGradBarHorCy, iGradBarHorx + i, iGradBarHorMy - 1);
                offG.drawLine(iGradBarVerCx, iGradBarHoriy - i, iGradBarVerMx - 1, iGradBarHoriy - i);
                offG.setColor(new Color(255, 255 - i, 255));
                offG.drawLine(iGradBarHorx + i, iGradBarHorMy, iGradBarHorx + i, iGradBarHorYy - 1);
                offG.drawLine(iGradBarVerMx, iGradBarHoriy - i, iGradBarVerYx - 1, iGradBarHoriy - i);
                offG.setColor(new Color(255, 255, 255 - i));
                offG.drawLine(iGradBarHorx + i, iGradBarHorYy, iGradBarHorx + i, iGradBarHorBy - 1);
                offG.drawLine(iGradBarVerYx, iGradBarHoriy - i, iGradBarVerBx - 1, iGradBarHoriy - i);
                offG.setColor(new Color(255 - i, 255 - i, 255 - i));
                // drawLine includes both end points, so the last band is 3 pixels thick like the
                // others.
                offG.drawLine(iGradBarHorx + i, iGradBarHorBy, iGradBarHorx + i, iGradBarHorBy + 2);
                offG.drawLine(iGradBarVerBx, iGradBarHoriy - i, iGradBarVerBx + 2, iGradBarHoriy - i);
            }
        }else{
            // For a single channel, the red, green and blue factors are each 0 or 1, choosing
            // which components fall as i rises; index 4 lowers all three to give grey. Example for
            // index 1 at i = 128: (127, 255, 255).
            switch(ChColor.getSelectedIndex()){
            case 1:
                red = 1;
                green = 0;
                blue = 0;
                break;
            case 2:
                red = 0;
                green = 1;
                blue = 0;
                break;
            case 3:
                red = 0;
                green = 0;
                blue = 1;
                break;
            case 4:
                red = 1;
                green = 1;
                blue = 1;
                break;
            }
            for(i = 0; i < 256; i++){
                offG.setColor(new Color(255 - red * i, 255 - green * i, 255 - (int)blue * i));
                // A single-channel ramp fills all four band positions, 12 pixels, with one colour
                // per level.
                offG.drawLine(iGradBarHorx + i, iGradBarHorCy, iGradBarHorx + i, iGradBarHorBy + 2);
                offG.drawLine(iGradBarVerCx, iGradBarHoriy - i, iGradBarVerBx + 2, iGradBarHoriy - i);
            }
        }

	// Filled triangles cap the vertical stub at its top and the horizontal stub at its right end.
	offG.setColor(Color.black);
	int[] px = new int[3];
	int[] py = new int[3];
	px[0] = x_item - 1;
	py[0] = y_item - 23;
	px[1] = x_item - 5;
	py[1] = y_item - 16;
	px[2] = x_item + 4;
	py[2] = y_item - 16;
	offG.fillPolygon(px, py, 3);

	px[0] = x_item + 256 + 1 + 30;
	py[0] = y_item + 256;
	px[1] = x_item + 256 + 1 + 30 - 7;
	py[1] = y_item + 256 - 4;
	px[2] = x_item + 256 + 1 + 30 - 7;
	py[2] = y_item + 256 + 4;
	offG.fillPolygon(px, py, 3);

        LaOutput.setBounds(20, 23, 50, 16);
        LaInput.setBounds(275, 260, 40, 20);

        // The control column starts at x = 330. Each group has a title row and a button row
        // y_item_step (34) lower, and the next group starts y_box_step (32) after that, 66 pixels
        // apart. The box height is 32 + 34 - 15 = 51.
        int h_item = 22;
        int value_step = 135;
        int box_width = 180;
        int x_ctrl_panel = 620 - 300 + 10;
        int ll_arrow = 20;
        int l_arrow = 18;
        int c_arrow = 22;
        int r_arrow = 18;
        int rr_arrow = 20;
        int y_box_step = 32;
        int y_item_step = 34;
        int box_height = y_box_step + y_item_step - 15;

 	int w_item;
	int w_value = 32;
	int w_updown = 22;

        x_item = x_ctrl_panel;
        y_item = 2;

        Def.CommFunc.drawDarkLightBox(offG, x_item - 5, y_item + 10, box_width, box_height);

	w_item = 40;
	LaDensity.setBounds(x_item, y_item, w_item, h_item);
	w_item = w_value;
	LaDensityValue.setBounds(x_item + value_step, y_item, w_item, h_item);
	Def.CommFunc.drawDarkLightRect(offG, x_item + value_step - 1, y_item - 1, w_item + 1, h_item + 1);


	// Button row layout from x = 340: down label 22 wide plus 4 gives 366; "<<" at 366, next at
	// 387; "<" next at 407; reset next at 431; ">" next at 450; ">>" next at 474, where the up
	// label starts.
	w_item = w_updown;
	y_item += y_item_step;
	x_item += 10;
	LaDensityDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 4;

	w_item = ll_arrow;
	BuDensityDownDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 1;
	w_item = l_arrow;
	BuDensityDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 2;
	w_item = c_arrow;
	BuDensityReset.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 2;
	w_item = r_arrow;
	BuDensityUp.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 1;
	w_item = rr_arrow;
	BuDensityUpUp.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 4;

	w_item = w_updown;
	LaDensityUp.setBounds(x_item, y_item, w_item, h_item);

        x_item = x_ctrl_panel;
	y_item += y_box_step;

        Def.CommFunc.drawDarkLightBox(offG, x_item - 5, y_item + 10, box_width, box_height);

	w_item = 40;
	LaBright.setBounds(x_item, y_item, w_item, h_item);
	w_item = w_value;
	LaBrightValue.setBounds(x_item + value_step, y_item, w_item, h_item);
	Def.CommFunc.drawDarkLightRect(offG, x_item + value_step - 1, y_item - 1, w_item + 1, h_item + 1);


	w_item = w_updown;
	x_item += 10;
	y_item += y_item_step;
	LaBrightDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 4;

	w_item = ll_arrow;
	BuBrightDownDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 1;
	w_item = l_arrow;
	BuBrightDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 2;
	w_item = c_arrow;
	BuBrightReset.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 2;
	w_item = r_arrow;
	BuBrightUp.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 1;
	w_item = rr_arrow;
	BuBrightUpUp.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 4;

	w_item = w_updown;
	LaBrightUp.setBounds(x_item, y_item, w_item, h_item);

	x_item = x_ctrl_panel;
	y_item += y_box_step;

        Def.CommFunc.drawDarkLightBox(offG, x_item - 5, y_item + 10, box_width, box_height);

	w_item = 120;
	LaDR.setBounds(x_item, y_item, w_item, h_item);
	w_item = w_value;
	LaDRValue.setBounds(x_item + value_step, y_item, w_item, h_item);
	Def.CommFunc.drawDarkLightRect(offG, x_item + value_step - 1, y_item - 1, w_item + 1, h_item + 1);


	w_item = w_updown;
	x_item += 10;
	y_item += y_item_step;
	LaDRDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 4;

	w_item = ll_arrow;
	BuDRDownDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 1;
	w_item = l_arrow;
	BuDRDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 2;
	w_item = c_arrow;
	BuDRReset.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 2;
	w_item = r_arrow;
	BuDRUp.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 1;
	w_item = rr_arrow;
	BuDRUpUp.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 4;

	w_item = w_updown;
	LaDRUp.setBounds(x_item, y_item, w_item, h_item);

	x_item = x_ctrl_panel;
	y_item += y_box_step;

        // The gamma group's box is one row taller, because it adds the numeric-entry row below its
        // buttons.
        Def.CommFunc.drawDarkLightBox(offG, x_item - 5, y_item + 10, box_width, box_height + y_item_step);

	w_item = 50;
	LaGamma.setBounds(x_item, y_item, w_item, h_item);

	w_item = w_value;

	w_item = w_updown;
	x_item += 10;
	y_item += y_item_step;
	LaGammaDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 4;

	w_item = ll_arrow;
	BuGammaDownDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 1;
	w_item = l_arrow;
	BuGammaDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 2;
	w_item = c_arrow;
	BuGammaReset.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 2;
	w_item = r_arrow;
	BuGammaUp.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 1;
	w_item = rr_arrow;
	BuGammaUpUp.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 4;

	w_item = w_updown;
	LaGammaUp.setBounds(x_item, y_item, w_item, h_item);

	// Gamma's extra row: the apply button, the value field and two 15-pixel step buttons placed
	// side by side.
	y_item += y_item_step;
	x_item = x_ctrl_panel + 10;
	w_item = 80;
	BuGammaV.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 4;
        w_item = 40;
	EdGammaV.setBounds(x_item, y_item, w_item, h_item);
        x_item += w_item + 4;
	w_item = 15;
	BuGammaVDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item;
	w_item = 15;
	BuGammaVUp.setBounds(x_item, y_item, w_item, h_item);

	// Contrast follows after gamma's extra row, at y = 300.
	x_item = x_ctrl_panel;
	y_item += y_box_step;

        Def.CommFunc.drawDarkLightBox(offG, x_item - 5, y_item + 10, box_width, box_height);

	w_item = 70;
	LaContrast.setBounds(x_item, y_item, w_item, h_item);

	w_item = w_value;
	LaContrastValue.setBounds(x_item + value_step, y_item, w_item, h_item);
	Def.CommFunc.drawDarkLightRect(offG, x_item + value_step - 1, y_item - 1, w_item + 1, h_item + 1);


	w_item = w_updown;
	x_item += 10;
	y_item += y_item_step;
	LaContrastDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 4;

	w_item = ll_arrow;
	BuContrastDownDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 1;
	w_item = l_arrow;
	BuContrastDown.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 2;
	w_item = c_arrow;
	BuContrastReset.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 2;
	w_item = r_arrow;
	BuContrastUp.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 1;
	w_item = rr_arrow;
	BuContrastUpUp.setBounds(x_item, y_item, w_item, h_item);
	x_item += w_item + 4;

	w_item = w_updown;
	LaContrastUp.setBounds(x_item, y_item, w_item, h_item);

	// The point fields sit below the canvas at y = 330, with each label/field pair 40 + 1 + 50
	// pixels wide.
	x_item = 30;
	y_item = 330;
	LaInputBox.setBounds(x_item, y_item, 40, 20);
	x_item += 40 + 1;
	EdInputBox.setBounds(x_item, y_item, 50, 20);
	x_item += 50 + 20;
	LaOutputBox.setBounds(x_item, y_item, 40, 20);
	x_item += 40 + 1;
	EdOutputBox.setBounds(x_item, y_item, 50, 20);

	// The bottom row places the three action buttons 110 pixels apart at y = 370.
	x_item = 30;
	y_item = 370;
	BuRefView.setBounds(x_item, y_item, 100, 20);
	x_item += 105 + 5;
	BuStandard.setBounds(x_item, y_item, 100, 20);
	x_item += 105 + 5;
	BuUndo.setBounds(x_item, y_item, 100, 20);

	// Only the Graphics is disposed; offImg is kept so the next update() or hide can flush it.
	g.drawImage(offImg, 0, 0, this);
	offG.dispose();
    }

    /**
     * Painting goes through update(), so both paths rebuild the buffer and layout; update() never
     * clears the screen itself, because the full-size image covers it.
     */
    public void paint(Graphics g){
        update(g);
    }
}
