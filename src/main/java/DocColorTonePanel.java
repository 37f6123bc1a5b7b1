/*
 * Edits a grid of color tone numbers, one text field per input/output color pair, and keeps them
 * in step with a DocColorRenderClass. show() binds the renderer, saves each tone as its undo
 * backup and fills the fields, so it must run before setUpdateDisplay, updateUndo or action, which
 * all use DocColor. Typing in a field marks it in changeField. Pressing enter, moving the mouse to
 * another component, or hiding the panel posts an ACTION_EVENT that reaches action(), which parses
 * the text and stores it. update() draws the background, colored bands and field outlines into an
 * off-screen image made by validate(), places every component by absolute bounds, then copies the
 * image to the screen.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class DocColorTonePanel extends Panel {

    DefineClass Def;
    DefineDocColorClass DefColor;

    /**
     * Synthetic action event built to commit a pending edit; it targets the edited field and is
     * posted to that field.
     */
    Event eActionEditBox = null;
    /**
     * Field typed into whose text has not been committed yet; null when no edit is pending.
     */
    TextField changeField = null;
    /**
     * First component seen in a MOUSE_MOVE after typing, used to tell when the pointer moves to a
     * different component.
     */
    Object eventTarget = null;
    int InputColor;
    int OutputColor;
    int ColorNumber;
    String InputColorName[];
    String OutputColorName[];
    /**
     * Scratch holder for the last value that parsed without error.
     */
    float fTmpValue;

    /**
     * Back buffer sized to the panel; validate() recreates it and update() draws into it.
     */
    private Image offImg = null;
    private Graphics offG;

    private DocColorRenderClass DocColor;
    private LayoutClass LC;
    DocColorEditBox DocEditBox;

    Label LaColorTone;
    Label LaInput;
    Label LaOutput;
    Label LaInputColor[];
    Label LaOutputColor[];
    TextField EdColorTone[];
    Button BuUndo;
    Button BuFactory;

    public DocColorTonePanel(
            DocColorEditBox dialog,
            int x, int y,
            DefineClass def,
            DefineDocColorClass defcolor) {

        Def = def;
        DefColor = defcolor;
        DocEditBox = dialog;

        setFont(new Font(Def.DefFont.sFontName, Font.PLAIN,
                12));
        setBackground(Def.DefFont.BackGround);
        setForeground(Def.DefFont.ForeGround);
        // With no layout manager, nothing is placed until update() calls setBounds on every
        // component during the first paint.
        setLayout(null);
        setSize(x, y);

        DefineNameClass ldnc = Def.DefName;
        LaColorTone = new Label(
                "\u8272\u8abf\u8abf\u6574",
                Label.CENTER);
        LaColorTone.setFont(new Font(
                Def.DefFont.sFontName, Font.PLAIN,
                12 + 4));
        add(LaColorTone);

        DefineNameClass ldnc1 = Def.DefName;
        LaInput = new Label(
                "\u5165\u529b",
                Label.CENTER);
        LaInput.setFont(new Font(
                Def.DefFont.sFontName, Font.PLAIN,
                12 + 2));
        add(LaInput);

        DefineNameClass ldnc2 = Def.DefName;
        LaOutput = new Label(
                "\u51fa\u529b",
                Label.CENTER);
        LaOutput.setFont(new Font(
                Def.DefFont.sFontName, Font.PLAIN,
                12 + 2));
        add(LaOutput);

        DefineNameClass ldnc3 = Def.DefName;
        BuUndo = new Button(
                "\u524d\u306e\u72b6\u614b\u306b\u623b\u3059");
        add(BuUndo);

        DefineNameClass ldnc4 = Def.DefName;
        BuFactory = new Button(
                "\u521d\u671f\u5024\u306b\u623b\u3059");
        add(BuFactory);

        // Copies names from the static arrays of DefineNameClass, so those arrays must hold at
        // least InputColor (and below, OutputColor) entries.
        InputColor = DefColor.InputColor;
        InputColorName = new String[InputColor];
        for (int i = 0; i < InputColor; i++) {
            DefineNameClass ldnc5 = Def.DefName;
            InputColorName[i] = DefineNameClass.InputColorName[i];
        }

        OutputColor = DefColor.OutputColor;
        OutputColorName = new String[OutputColor];
        for (int i = 0; i < OutputColor; i++) {
            DefineNameClass ldnc5 = Def.DefName;
            OutputColorName[i] = DefineNameClass.OutputColorName[i];
        }

        ColorNumber = DefColor.ColorNumber;
        LaInputColor = new Label[InputColor];
        LaOutputColor = new Label[OutputColor];
        // update() addresses these fields as j * 4 + i, so ColorNumber must be at least 4 *
        // (OutputColor - 1) + InputColor; with four inputs and four outputs the highest index is
        // 15 and 16 fields are needed.
        EdColorTone = new TextField[DefColor.ColorNumber];

        for (int i = 0; i < InputColor; i++) {
            DefineNameClass ldnc5 = Def.DefName;
            LaInputColor[i] = new Label(
                    DefineNameClass.InputColorName[i],
                    Label.CENTER);
            add(LaInputColor[i]);
        }

        for (int i = 0; i < OutputColor; i++) {
            DefineNameClass ldnc5 = Def.DefName;
            LaOutputColor[i] = new Label(
                    DefineNameClass.OutputColorName[i],
                    Label.CENTER);
            add(LaOutputColor[i]);
        }

        for (int i = 0; i < ColorNumber; i++) {
            // Fields show "0" until show() fills them with the renderer's tones.
            EdColorTone[i] = new TextField("0");
            add(EdColorTone[i]);
            EdColorTone[i].setBackground(Def.DefFont.ChBack);
            EdColorTone[i].setForeground(Def.DefFont.BuFore);
        }

        BuUndo.setBackground(Def.DefFont.BuBack);
        BuUndo.setForeground(Def.DefFont.BuFore);
        BuFactory.setBackground(Def.DefFont.BuBack);
        BuFactory.setForeground(Def.DefFont.BuFore);
    }

    /**
     * Rewrites every field from the renderer's current tones, used after undo or factory reset
     * changes them behind the fields.
     */
    public void setUpdateDisplay() {
        floatConvert fconv = new floatConvert();
        for (int i = 0; i < ColorNumber; i++)
            EdColorTone[i].setText(
                    fconv.toString(DocColor.getColorTone(i)));
    }

    /**
     * Clears any pending edit, then for each tone copies the current value into the backup slot so
     * that undo returns to the state at opening, and rebuilds the back buffer before showing.
     */
    public synchronized void show(DocColorRenderClass doccolor) {

        changeField = null;
        eventTarget = null;
        DocColor = doccolor;

        floatConvert fconv = new floatConvert();
        for (int i = 0; i < ColorNumber; i++) {
            DocColor.setColorToneBak(i, DocColor.getColorTone(i));
            EdColorTone[i].setText(
                    fconv.toString(DocColor.getColorTone(i)));
        }
        validate();
        super.setVisible(true);
    }

    /**
     * Disposes the old graphics and flushes the old image before making a new one at the current
     * size; createImage returns null while the panel is not displayable, so this needs a
     * displayable panel.
     */
    public void validate() {
        if (offG != null)
            offG.dispose();
        if (offImg != null)
            offImg.flush();
        offImg = createImage(getSize().width, getSize().height);
        offG = offImg.getGraphics();
        super.validate();
    }

    public void setVisible(boolean b) {

        if (!b) {
            // A field still being edited is committed on hide by posting an ACTION_EVENT to it,
            // which ends up in action() and is parsed like an enter key.
            if (changeField != null) {
                eActionEditBox = new Event(changeField,
                        Event.ACTION_EVENT, this);
                ((Component) eActionEditBox.target).postEvent(eActionEditBox);
            }

            if (offImg != null)
                offImg.flush();
        }

        super.setVisible(b);
    }

    /**
     * Parses every field: a value that parses becomes both the current tone and its backup, so a
     * later undo returns to it; text that fails is replaced by the current tone. For example "1.5"
     * sets tone and backup to 1.5, while "abc" leaves the tone unchanged and restores its text.
     */
    public void updateUndo() {

        boolean err_flag;
        String str_value;
        NumberValue nvalue;
        float ff;
        floatConvert fconv = new floatConvert();

        for (int i = 0; i < ColorNumber; i++) {

            err_flag = false;
            str_value = EdColorTone[i].getText();
            nvalue = new NumberValue();
            ff = nvalue.floatValue(str_value);

            if (nvalue.noError())
                fTmpValue = ff;
            else {
                System.out.println(
                        "NumberFormatException DocColorTonePanel updateUndo");
                err_flag = true;
            }

            if (!err_flag) {
                DocColor.setColorTone(i, fTmpValue);
                DocColor.setColorToneBak(i, fTmpValue);
            } else
                EdColorTone[i].setText(fconv.toString(DocColor.getColorTone(i)));
        }
    }

    /**
     * When DocEditBox.checkModalDialog() returns true, every event is consumed here and nothing
     * below runs.
     */
    public boolean handleEvent(Event event) {

        Component tmp_compo;
        Object target = event.target;

        if (!DocEditBox.checkModalDialog()) {
            switch (event.id) {
                case Event.KEY_PRESS:
                    // Each key press resets the pending field and sets it again only when the key
                    // went to a tone field; setting i to ColorNumber ends the search at the first
                    // match.
                    changeField = null;
                    for (int i = 0; i < ColorNumber; i++) {
                        if (target == EdColorTone[i]) {
                            changeField = EdColorTone[i];
                            i = ColorNumber;
                        }
                    }
                    break;
            }

            if (changeField != null) {

                // After typing, the first mouse move only records its target. Later moves over
                // that same component are ignored unless it is the panel itself. A move onto any
                // other component, or onto the panel, posts an ACTION_EVENT to the pending field
                // and clears both markers.
                if (event.id == Event.MOUSE_MOVE) {

                    if (eventTarget == null)
                        eventTarget = target;
                    else if (target == eventTarget && !(target == this)) {
                    } else {
                        eActionEditBox = new Event(changeField,
                                Event.ACTION_EVENT, this);
                        tmp_compo = (Component) eActionEditBox.target;
                        tmp_compo.postEvent(eActionEditBox);
                        changeField = null;
                        eventTarget = null;
                    }
                }
            }

            // The event still goes to the superclass, which is how the posted ACTION_EVENTs reach
            // action().
            return super.handleEvent(event);
        }

        return true;
    }

    /**
     * Undo and factory reset change the renderer's tones and then refresh every field. Any other
     * target is searched among the tone fields. Returns true only when one of these handled the
     * event.
     */
    public boolean action(Event event, Object arg) {

        Object target = event.target;
        boolean stat = false;
        floatConvert fconv = new floatConvert();

        if (target == BuUndo) {
            DocColor.undoColorTone();
            setUpdateDisplay();
            stat = true;

        } else if (target == BuFactory) {
            DocColor.resetColorTone();
            setUpdateDisplay();
            stat = true;

        } else {
            boolean err_flag = false;

            // The stat == false condition stops the loop once the matching field has been handled.
            for (int i = 0; i < ColorNumber && stat == false; i++)
                if (target == EdColorTone[i]) {

                    String str_value = EdColorTone[i].getText();
                    NumberValue nvalue = new NumberValue();
                    float ff = nvalue.floatValue(str_value);

                    if (nvalue.noError()) {
                        fTmpValue = ff;
                        DocColor.setColorTone(i, fTmpValue);

                    } else {
                        System.out.println(
                                "NumberFormatException DocColorTonePanel action");
                        err_flag = true;
                        // An unparsable entry leaves the tone unchanged and shows an error box
                        // through the owning dialog.
                        DocEditBox.showMessageBox(
                                "数値に変換できません",
                                "\u8272\u8abf\u6574 - " +
                                "\u8272\u8abf\u8abf\u6574");
                    }

                    // Rewriting the field in both branches puts back the stored value when parsing
                    // failed, and otherwise shows the value as formatted by floatConvert.
                    EdColorTone[i].setText(
                            fconv.toString(DocColor.getColorTone(i)));
                    changeField = null;
                    stat = true;
                }
        }
        return stat;
    }

    /**
     * Paints the whole panel into the back buffer and copies it in a single drawImage; update is
     * overridden so no separate clear happens first. Component bounds are also set again on each
     * paint.
     */
    public void update(Graphics g) {

        offG.setColor(Def.DefFont.BackGround);
        offG.fillRect(0, 0, getSize().width, getSize().height);

        Def.CommFunc.drawDarkLightBox(offG, 10, 20, 420, 235);

        int h_item = 20;
        int w_item = 60;
        int x_item = 20;
        int y_item = 10;
        int x_step = 20;
        int y_step = 20;
        int x_begin = 25;
        int y_begin = 30;
        int rect_x_item, rect_y_item, rect_w_item;
        int px[] = new int[3];
        int py[] = new int[3];

        LaColorTone.setBounds(x_item, y_item, w_item + 40, h_item);

        w_item = 40;
        // Centers the input title over the four input columns: 25 + 40 + 20 + (40 * 4 + 20 * 3) /
        // 2 = 195.
        x_item = x_begin + w_item + x_step +
                (w_item * 4 + x_step * 3) / 2;
        y_item = y_begin;
        LaInput.setBounds(x_item, y_item, w_item, h_item);

        // The grid begins below the title row, at y_begin = 30 + 20 + 10 = 60.
        y_begin += h_item + 10;
        x_item = x_begin;
        y_item = y_begin;
        w_item = 60;
        LaOutput.setBounds(x_item, y_item + 5, w_item, h_item);

        // Input column labels land at x = 105, 185, 265 and 345, one pitch of 80 apart.
        for (int i = 0; i < InputColor; i++) {
            x_item += x_step + w_item;
            LaInputColor[i].setBounds(x_item, y_item, w_item, h_item);
        }

        // Bands start at x = 25 + 60 + 20 - 5 = 100 and y = 60 + 20 + 20 - 5 = 95. Their width is
        // 80 * 3 + 60 + 15 = 315, and each is h_item + 10 = 30 tall.
        rect_x_item = x_begin + w_item + x_step - 5;
        rect_y_item = y_item + h_item + y_step - 5;
        rect_w_item = x_step + w_item; // pitch
        rect_w_item =
                rect_w_item * 3 +
                        w_item + 15;

        offG.setColor(new Color(160, 255, 255));
        offG.fillRect(rect_x_item, rect_y_item,
                rect_w_item, h_item + 10);
        // The triangle joins the band's left edge to a point at x = 75, halfway down the band,
        // making an arrow toward the output label of that row.
        px[0] = rect_x_item;
        py[0] = rect_y_item;
        px[1] = x_begin + w_item - 10;
        py[1] = rect_y_item + 5 + h_item / 2;
        px[2] = rect_x_item;
        py[2] = rect_y_item + 10 + h_item;
        offG.fillPolygon(px, py, 3);

        // Each later band sits y_step + h_item = 40 pixels lower; there are always four bands,
        // whatever OutputColor is.
        offG.setColor(new Color(255, 160, 255));
        rect_y_item += y_step + h_item;
        offG.fillRect(rect_x_item, rect_y_item,
                rect_w_item, h_item + 10);
        px[0] = rect_x_item;
        py[0] = rect_y_item;
        px[1] = x_begin + w_item - 10;
        py[1] = rect_y_item + 5 + h_item / 2;
        px[2] = rect_x_item;
        py[2] = rect_y_item + 10 + h_item;
        offG.fillPolygon(px, py, 3);

        offG.setColor(new Color(255, 255, 160));
        rect_y_item += y_step + h_item;
        offG.fillRect(rect_x_item, rect_y_item,
                rect_w_item, h_item + 10);
        px[0] = rect_x_item;
        py[0] = rect_y_item;
        px[1] = x_begin + w_item - 10;
        py[1] = rect_y_item + 5 + h_item / 2;
        px[2] = rect_x_item;
        py[2] = rect_y_item + 10 + h_item;
        offG.fillPolygon(px, py, 3);

        offG.setColor(new Color(160, 160, 160));
        rect_y_item += y_step + h_item;
        offG.fillRect(rect_x_item, rect_y_item,
                rect_w_item, h_item + 10);
        px[0] = rect_x_item;
        py[0] = rect_y_item;
        px[1] = x_begin + w_item - 10;
        py[1] = rect_y_item + 5 + h_item / 2;
        px[2] = rect_x_item;
        py[2] = rect_y_item + 10 + h_item;
        offG.fillPolygon(px, py, 3);

        x_item = x_begin;
        y_item = y_begin;
        // Output labels sit at x = 25, 50 wide, at y = 100, 140, 180 and 220, matching the band
        // rows.
        for (int i = 0; i < OutputColor; i++) {
            y_item += y_step + h_item;
            LaOutputColor[i].setBounds(x_item, y_item, w_item - 10, h_item);
        }

        // Fields for output j go in column x = 110 + 80 * j, and each input i goes one row lower.
        // Every field gets a double outline in the color chosen for j; for j above 3 the previous
        // color stays in effect.
        x_item = x_begin + 5;
        for (int j = 0; j < OutputColor; j++) {
            y_item = y_begin;
            x_item += x_step + w_item;

            switch (j) {
                case 0:
                    offG.setColor(new Color(0, 255, 255));
                    break;
                case 1:
                    offG.setColor(new Color(255, 0, 255));
                    break;
                case 2:
                    offG.setColor(new Color(255, 255, 0));
                    break;
                case 3:
                    offG.setColor(new Color(0, 0, 0));
                    break;
            }

            for (int i = 0; i < InputColor; i++) {
                y_item += y_step + h_item;
                EdColorTone[j * 4 + i].setBounds(
                        x_item, y_item, w_item, h_item);

                offG.drawRect(x_item - 1, y_item - 1,
                        w_item + 1, h_item + 1);
                offG.drawRect(x_item - 2, y_item - 2,
                        w_item + 3, h_item + 3);
            }
        }

        // The buttons use fixed coordinates and do not move when the panel is resized.
        BuUndo.setBounds(330, 290, 95, 20);
        BuFactory.setBounds(230, 290, 95, 20);

        g.drawImage(offImg, 0, 0, this);
    }

    /**
     * Routing paint through update keeps a single drawing path through the back buffer.
     */
    public void paint(Graphics g) {
        update(g);
    }
}
