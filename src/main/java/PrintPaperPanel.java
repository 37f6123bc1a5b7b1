/*
 * Provides the AWT panel for editing a print layout's paper: the paper size entry, a free width
 * and height for the custom entry, orientation, paper kind and display unit. show() takes the
 * PrintPaperClass to edit, snapshots it with saveOriginData, derives flapsize from the tiled
 * documents, fills the widgets through setUpdateDisplay and places them at fixed coordinates. Each
 * user action reaches action(), which builds a candidate size and checks it against the layout
 * minimum and flapsize. It then writes it into PPaper, recomputes the layout scale and refreshes
 * the view. A size that would shrink below the layout minimum is held in fNewSize behind a
 * confirmation box, and handleEvent applies it when the reply event eCorrectDocumentSize comes
 * back.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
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
import java.util.Vector;

public class PrintPaperPanel extends Panel {

    /**
     * Owning tab box; supplies the layout, the preview view, the modal-dialog check and the
     * message and warning boxes used throughout.
     */
    TabBox tabbox;

    /**
     * Paper settings being edited; taken from the layout in the constructor and replaced by the
     * argument of each show() call.
     */
    PrintPaperClass PPaper;
    DefineClass Def;

    /**
     * True until the first setUpdateDisplay call, which fills both choice lists exactly once so
     * repeated refreshes do not add duplicate entries.
     */
    private boolean bFirstTime = true;
    /**
     * Synthetic ACTION_EVENT posted to a text field to make action() commit whatever was typed
     * into it.
     */
    Event eActionEditBox = null;
    /**
     * Text field that received the latest key press and has not yet been committed; null when no
     * edit is pending.
     */
    TextField changeField = null;
    /**
     * Component under the mouse at the first MOUSE_MOVE after typing; a later move onto a
     * different component triggers the commit.
     */
    Object eventTarget = null;

    /**
     * Offscreen buffer for update(); recreated on every paint and flushed when the panel is
     * hidden.
     */
    private Image offImg = null;
    private java.awt.Graphics offG;
    /**
     * Smallest width or height the paper may take, computed by calcFlapSize; it stays -1 when no
     * document is tiled, so the size comparisons against it never fire for non-negative sizes.
     */
    private float flapsize = 0;
    /**
     * Candidate paper size held while the confirmation box is open; handleEvent reads it when the
     * reply event arrives.
     */
    private floatSize fNewSize;
    /**
     * Set when a typed size had to be raised to the paper list minimum; makes the width or height
     * path report -107 instead of the setter's result.
     */
    private boolean bWarnwarn = false;

    /**
     * Single event instance handed to showMessageBox as the reply; handleEvent recognises the
     * reply by reference, so this object must never be replaced.
     */
    final Event eCorrectDocumentSize = new Event(this,
                                                Event.ACTION_EVENT,
                                                this);

    /**
     * Same object as tabbox.layout, kept for shorter access to the printer tab and unit
     * conversion.
     */
    private LayoutClass LC;

    Label LaPaperSize;
    Choice ChPaperSize;
    Label LaWidth;
    /**
     * EdWidth and EdHeight are read-only labels showing the paper type size without the printer
     * margin.
     */
    Label EdWidth;
    Label LaWidthUnit;
    /**
     * EdWidth2 and EdHeight2 show the size including the printer margin; they are editable only
     * while the custom entry is selected.
     */
    TextField EdWidth2;
    Label LaWidthUnit2;
    Label LaHeight;
    Label EdHeight;
    Label LaHeightUnit;
    TextField EdHeight2;
    Label LaHeightUnit2;
    Label LaPrintableSize;
    Label LaRealPaperSize;
    Checkbox CbLandScape;
    /**
     * RaRolePaper stands for role 0 and RaCutPaper for role 1 in PPaper.getRole and setRole.
     */
    Checkbox RaRolePaper;
    Checkbox RaCutPaper;
    Choice ChUnitType;
    CheckboxGroup PaperGroup;
    Label LaUnitType;
    Label LaSize;
    Label LaType;
    Button BuUndo;
    Button BuFactory;

    /**
     * Builds every widget with colours from Def.DefFont and adds them to a null layout; the
     * widgets get no position here, since show() sets all bounds.
     */
    public PrintPaperPanel(TabBox oya, int x, int y, DefineClass def)
    {
        tabbox = oya;
        LC = tabbox.layout;
        Def  = def;

        setFont(new Font(Def.DefFont.sFontName, 0, 12));
        setBackground(Def.DefFont.BackGround);
        setForeground(Color.black);

        fNewSize = null;
        bFirstTime = true;

        setLayout(null);
        setSize(x,y);
        repaint();
        // Starts below any real size so the flap clamp is inactive until show() computes a value.
        flapsize = -1;

        LaSize = new Label("\u7528\u7d19\u30b5\u30a4\u30ba");
        LaType = new Label("\u7528\u7d19\u7a2e\u985e");

        LaPaperSize = new Label("\u7528\u7d19\u30b5\u30a4\u30ba\u540d", Label.RIGHT);
        ChPaperSize = new Choice();
        ChPaperSize.setBackground(Def.DefFont.ChBack);
        ChPaperSize.setForeground(Def.DefFont.ChFore);

        LaRealPaperSize = new Label("\u7528\u7d19\u30b5\u30a4\u30ba");
        LaPrintableSize = new Label("\u5370\u5237\u53ef\u80fd\u30b5\u30a4\u30ba");
        LaWidth = new Label("\u5e45", Label.RIGHT);
        EdWidth = new Label("", Label.RIGHT);
        LaWidthUnit = new Label();
        EdWidth2 = new TextField();
        LaWidthUnit2 = new Label();
        LaHeight = new Label("\u9ad8\u3055", Label.RIGHT);
        EdHeight = new Label("", Label.RIGHT);
        LaHeightUnit = new Label();
        EdHeight2 = new TextField();
        LaHeightUnit2 = new Label();
        EdWidth2.setBackground(Def.DefFont.ChBack);
        EdWidth2.setForeground(Def.DefFont.BuFore);
        EdHeight2.setBackground(Def.DefFont.ChBack);
        EdHeight2.setForeground(Def.DefFont.BuFore);

        CbLandScape = new Checkbox("\u7528\u7d19\u3092\u6a2a\u5411\u304d\u306b\u3059\u308b");
        PaperGroup = new CheckboxGroup();
        RaRolePaper = new Checkbox("\u30ed\u30fc\u30eb\u7d19", PaperGroup, false);
        RaCutPaper = new Checkbox("\u30ab\u30c3\u30c8\u7d19", PaperGroup, false);

        ChUnitType = new Choice();
        LaUnitType = new Label("\u5358\u4f4d", Label.RIGHT);
        ChUnitType.setBackground(Def.DefFont.ChBack);
        ChUnitType.setForeground(Def.DefFont.ChFore);

        BuUndo = new Button("\u524d\u306e\u72b6\u614b\u306b\u623b\u3059");
        BuFactory = new Button("\u521d\u671f\u5024\u306b\u623b\u3059");

        add(LaSize);
        add(LaType);
        add(LaPaperSize);
        add(ChPaperSize);
        add(LaWidth);
        add(EdWidth);
        add(LaWidthUnit);
        add(EdWidth2);
        add(LaWidthUnit2);
        add(LaHeight);
        add(EdHeight);
        add(LaHeightUnit);
        add(EdHeight2);
        add(LaHeightUnit2);
        add(CbLandScape);
        add(RaRolePaper);
        add(RaCutPaper);
        add(ChUnitType);
        add(LaUnitType);
        add(BuUndo);
        add(BuFactory);
        add(LaPrintableSize);
        add(LaRealPaperSize);

        BuUndo.setBackground(Def.DefFont.BuBack);
        BuUndo.setForeground(Def.DefFont.BuFore);
        BuFactory.setBackground(Def.DefFont.BuBack);
        BuFactory.setForeground(Def.DefFont.BuFore);

        CbLandScape.setBackground(Def.DefFont.BackGround);
        CbLandScape.setForeground(Def.DefFont.BuFore);
        RaRolePaper.setBackground(Def.DefFont.BackGround);
        RaRolePaper.setForeground(Def.DefFont.BuFore);
        RaCutPaper.setBackground(Def.DefFont.BackGround);
        RaCutPaper.setForeground(Def.DefFont.BuFore);

        // Default paper until show() passes the one to edit.
        PPaper = tabbox.layout.PrintPaper;
    }

    /**
     * Pushes the state of PPaper and the layout into the widgets. The unit index from the layout
     * both selects ChUnitType and picks the unit name from Def.UnitVector, so it must be a valid
     * index there. The label fields show the paper type and the text fields add the printer
     * margin: with a type width of 200 and a margin width of 10 the label shows 200 and the field
     * 210, each passed through toUnitConvString. The view is updated last so the preview matches.
     */
    public void setUpdateDisplay() {
        floatSize size;
        MarginClass pmargin;

        if (bFirstTime == true) {
            bFirstTime = false;
            int iNum = Def.UnitVector.size();
            for(int i = 0;i < iNum;i++)
            {
                ChUnitType.add(((UnitTypeClass)Def.UnitVector.elementAt(i)).sTitle);
            }
            Vector<String> plist = new Vector<String>();
            // Only names of non-landscape papers are listed; orientation is handled separately by
            // the checkbox.
            Def.DefPaperList.getNotLandscapePaper(plist);
            for( int j = 0; j < plist.size(); j++) {
                ChPaperSize.add(plist.elementAt(j));
            }
            // Records the factory state of the layout's paper once, on the first refresh, before
            // any edit made through this panel.
            tabbox.layout.PrintPaper.saveFactoryData();
        }
        ChUnitType.select(tabbox.layout.getUnitType());
        LaWidthUnit.setText(((UnitTypeClass)Def.UnitVector.
                            elementAt(tabbox.layout.getUnitType())).sName);
        LaHeightUnit.setText(((UnitTypeClass)Def.UnitVector.
                             elementAt(tabbox.layout.getUnitType())).sName);
        LaWidthUnit2.setText(((UnitTypeClass)Def.UnitVector.
                              elementAt(tabbox.layout.getUnitType())).sName);
        LaHeightUnit2.setText(((UnitTypeClass)Def.UnitVector.
                               elementAt(tabbox.layout.getUnitType())).sName);

        size = PPaper.getPaperType();
        CbLandScape.setState(PPaper.getLandScape());
        // Selected by name, so the stored paper name must match one of the entries added above for
        // the choice to follow it.
        ChPaperSize.select(PPaper.getPaperName());

        pmargin = LC.PrinterTab.getNowPrinterMargin();

        EdWidth.setText(LC.toUnitConvString(size.fWidth));
        EdHeight.setText(LC.toUnitConvString(size.fHeight));
        EdWidth2.setText(LC.toUnitConvString(size.fWidth +
                             pmargin.getMarginWidth()));
        EdHeight2.setText(LC.toUnitConvString(size.fHeight +
                              pmargin.getMarginHeight()));
        // only the custom paper entry (index 0) allows free size input
        EdWidth2.setEnabled(ChPaperSize.getSelectedIndex() == 0);
        EdHeight2.setEnabled(ChPaperSize.getSelectedIndex() == 0);

        // A role other than 0 or 1 leaves both radio buttons as they were.
        if (PPaper.getRole() == 0) {
            RaRolePaper.setState(true);
        }
        else if (PPaper.getRole() == 1) {
            RaCutPaper.setState(true);
        }

        tabbox.View.changePaper();
        tabbox.View.repaint();
        tabbox.View.PaView.repaint();
    }

    /**
     * Prepares the panel for a paper: pending edits are dropped, the paper snapshot is taken,
     * flapsize is reset to -1 before calcFlapSize, because that method only raises the value. The
     * widgets are refreshed before the panel becomes visible and are then positioned.
     */
    synchronized public void show(PrintPaperClass ppc)
    {
        changeField = null;
        eventTarget = null;
        flapsize = -1;

        PPaper = ppc;
        PPaper.saveOriginData();

        // Cut paper can only be chosen when the current printer supports it.
        RaCutPaper.setEnabled(LC.PrinterTab.getNowPrinterInfo(
                ).getBoolCutPaper());

        setUpdateDisplay();
        calcFlapSize();
        super.setVisible(true);



        // Fixed placement; with zero insets the rows fall at y 30, 55, 85, 105, 125, 155, 190, 210
        // and 230, the unit choice sits at the top right at y 2 and both buttons at y 270.
        Insets insets = getInsets();

        int Hyouzi = 30;

        int y_item = Hyouzi+insets.top;

        LaSize.setBounds(40+insets.left, y_item, 80, 20);

        y_item += 25;

        LaPaperSize.setBounds(30+insets.left, y_item+insets.top, 80, 20);
        ChPaperSize.setBounds(115+insets.left, y_item-2+insets.top, 200, 20);

        y_item += 30;

        int x_item = 50+insets.left + 100;

        LaWidth.setBounds(x_item, y_item, 20, 20);

        x_item += 100;

        LaHeight.setBounds(x_item, y_item, 30, 20);

        // Size rows run left to right from x 30: caption at 30, width field at 130, its unit at
        // 190, height field at 231, its unit at 291.
        x_item = 30 + insets.left;

        y_item += 20;

        LaRealPaperSize.setBounds(x_item, y_item, 100, 20);

        x_item += 100;

        EdWidth2.setBounds(x_item, y_item, 60, 20);

        x_item += 60;

        LaWidthUnit2.setBounds(x_item, y_item, 40, 20);

        x_item += 41;

        EdHeight2.setBounds(x_item, y_item, 60, 20);

        x_item += 60;

        LaHeightUnit2.setBounds(x_item, y_item, 40, 20);

        y_item += 20;

        x_item = 30+insets.left;


        LaPrintableSize.setBounds(x_item, y_item, 100, 20);

        x_item += 100;

        EdWidth.setBounds(x_item, y_item, 60, 20);

        x_item += 60;

        LaWidthUnit.setBounds(x_item, y_item, 40, 20);

        x_item += 41;

        EdHeight.setBounds(x_item, y_item, 60, 20);

        x_item += 60;

        LaHeightUnit.setBounds(x_item, y_item, 40, 20);

        y_item += 30;

        CbLandScape.setBounds(70+insets.left, y_item, 140, 20);

        y_item += 35;

        LaType.setBounds(30+insets.left, y_item, 60, 20);

        y_item += 20;

        RaRolePaper.setBounds(70+insets.left, y_item, 70, 20);

        y_item += 20;

        RaCutPaper.setBounds(70+insets.left, y_item, 200, 20);
        LaUnitType.setBounds(185+insets.left, 2+insets.top, 50,
                             18);
        ChUnitType.setBounds(240+insets.left, 2+insets.top,
                             110, 20);
        BuUndo.setBounds(260+insets.left, 270+insets.top, 90,
                         20);
        BuFactory.setBounds(175+insets.left, 270+insets.top, 80,
                            20);
    }

    /**
     * Hiding the panel first posts an ACTION_EVENT to a field still being edited, so the typed
     * value is applied by action() instead of being lost, and releases the offscreen image.
     */
    public void setVisible(boolean b)
    {
        if(!b)
        {
            // commit a pending edit before the panel is hidden
            if(changeField != null)
            {
                eActionEditBox = new Event(changeField,
                                           Event.ACTION_EVENT,
                                           this);
                ((Component)eActionEditBox.target).postEvent(eActionEditBox);
            }
            if (offImg != null) {
                offImg.flush();
            }
        }
        super.setVisible(b);
    }

    /**
     * Swallows every event while modal dialog 3 is open. Otherwise it handles the confirmation
     * reply, tracks which text field is being edited and commits it on mouse movement. It then
     * passes the event to the superclass, which routes ACTION_EVENTs to action(). The reply event
     * itself also reaches action(), but its target is the panel, which matches no branch there.
     */
    public boolean handleEvent(Event event)
    {
        int rtc1, rtc2;
        Object target = event.target;

        if (tabbox.checkModalDialog(3) == true) {
            return(true);
        }

        // Reply from a confirmation box. If the first button was chosen, the documents are
        // corrected from the current paper type to fNewSize and the new name, orientation and size
        // are stored; the warning uses the width result unless it is 0, then the height result.
        // The refresh runs either way, so a declined change puts the old values back into the
        // fields.
        if (event == eCorrectDocumentSize) {
            if (tabbox.MessageDlg.isButton1()) {
                tabbox.layout.CorrectDocumentSize(
                        new floatSize(PPaper.getPaperType()),
                        fNewSize);
                PPaper.setPaperName(ChPaperSize.getSelectedItem());
                PPaper.setLandScape(fNewSize.getRotateFlag());

                rtc1 = PPaper.setPaperWidth(fNewSize.fWidth);
                rtc2 = PPaper.setPaperHeight(fNewSize.fHeight);
                if (rtc1 == 0) {
                    tabbox.openWarningMessage(rtc2, "\u7528\u7d19");
                }
                else {
                    tabbox.openWarningMessage(rtc1, "\u7528\u7d19");
                }
                // The standard scale depends on the paper size with margin, so it must be
                // recomputed after every size change before the layout scale is reset to it.
                tabbox.layout.setLayoutScaleStandard(
                    tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
                tabbox.layout.setLayoutScale(tabbox.layout.getLayoutScaleStandard());
            }

            setUpdateDisplay();
            tabbox.View.setUpdateDisplay();
        }

        switch(event.id) {
            case Event.ACTION_EVENT:
            default:
                break;

            // A key in either size field marks that field as pending; a key anywhere else clears
            // the mark.
            case Event.KEY_PRESS:
                if (target == EdWidth2) {
                    changeField = EdWidth2;
                }
                else if(target == EdHeight2) {
                    changeField = EdHeight2;
                }
                else {
                    changeField = null;
                }
                break;
        }

        // commit the edited field once the mouse moves to another component
        if ((changeField != null) && (event.id == Event.MOUSE_MOVE))
        {
            // Example: after typing in EdWidth2 the mouse moves inside EdWidth2, which is
            // recorded; the next move onto ChPaperSize or onto the bare panel posts the commit
            // event and clears both markers.
            if(eventTarget == null)
            {
                eventTarget = target;
            }
            else if((target != eventTarget) || (target == this))
            {
                eActionEditBox = new Event(changeField,
                                           Event.ACTION_EVENT,
                                           this);
                ((Component)eActionEditBox.target).postEvent(eActionEditBox);
                changeField = null;
                eventTarget = null;
            }
        }

        return(super.handleEvent(event));
    }
    /**
     * Switches to the custom entry at index 0 and enables free size input, storing a fixed name
     * for the paper.
     */
    public void selectCustomPaper()
    {
        ChPaperSize.select(0);
        EdWidth2.setEnabled(true);
        EdHeight2.setEnabled(true);
        LaWidthUnit2.setEnabled(true);
        LaHeightUnit2.setEnabled(true);
        PPaper.setPaperName("\u30ab\u30b9\u30bf\u30e0");
    }
    /**
     * Applies a new paper type size fsize, given without margin, where PSize is the current size
     * the caller built for comparison. If the new size is smaller than PSize and also below the
     * layout minimum in some dimension, it is only stored in fNewSize and confirmation is
     * requested. Otherwise fsize is raised to flapsize where needed, modifying the caller's
     * object, and written to PPaper. A nonzero setter result moves the choice to the custom entry.
     */
    public void checkMinimumPaperSize(floatSize fsize ,floatSize PSize)
    {
        floatSize min = tabbox.layout.getMinimumPaperSize();

        // Both sides go through CommFunc.hosei before comparing, so small float differences
        // between equal sizes do not count as shrinking.
        if ((Def.CommFunc.hosei(fsize.fWidth) < Def.CommFunc.hosei(PSize.fWidth)) ||
            (Def.CommFunc.hosei(fsize.fHeight) < Def.CommFunc.hosei(PSize.fHeight))) {
            if ((Def.CommFunc.hosei(fsize.fWidth) < Def.CommFunc.hosei(min.fWidth)) ||
                (Def.CommFunc.hosei(fsize.fHeight) < Def.CommFunc.hosei(min.fHeight)))
            {
                fNewSize = new floatSize(fsize);
                tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u914d\u7f6e\u3067\u304d\u307e\u305b\u3093\u3002\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u30b5\u30a4\u30ba\u30fb\u4f4d\u7f6e\u3092\u4fee\u6b63\u3057\u307e\u3059\u3002",
                                      "\u306f\u3044",
                                      "\u3044\u3044\u3048",
                                      eCorrectDocumentSize,
                                      "\u7528\u7d19");
                return;
            }
        }

        int rtc1,rtc2;
        boolean bWarning = false;

        if (fsize.fWidth < flapsize) {
            fsize.fWidth = flapsize;
            bWarning = true;
        }
        if (fsize.fHeight < flapsize) {
            fsize.fHeight = flapsize;
            bWarning = true;
        }
        PPaper.setPaperName(ChPaperSize.getSelectedItem());
        // After a flap clamp the setter results are not inspected; only the flap message is shown.
        if (bWarning == true) {
            tabbox.showMessageBox("\u7cca\u4ee3\u5e45\u3088\u308a\u5c0f\u3055\u306a\u5e45\u306e\u7d19\u306f\u8a2d\u5b9a\u3067\u304d\u307e\u305b\u3093\u3002\u7d19\u306e\u5927\u304d\u3055\u3092\u8abf\u6574\u3057\u307e\u3057\u305f\u3002",
                                  "\u7528\u7d19");
            PPaper.setPaperWidth(fsize.fWidth);
            PPaper.setPaperHeight(fsize.fHeight);
        }
        else {
            rtc1 = PPaper.setPaperWidth(fsize.fWidth);
            rtc2 = PPaper.setPaperHeight(fsize.fHeight);
            if ((rtc1 != 0) || (rtc2 != 0)) {
                selectCustomPaper();
            }
            // One warning box: the width result when the width setter returned 0, otherwise the
            // width result takes precedence over the height result.
            if (rtc1 == 0) {
                tabbox.openWarningMessage(rtc2, "\u7528\u7d19");
            }
            else {
                tabbox.openWarningMessage(rtc1, "\u7528\u7d19");
            }
        }

    }


    /**
     * When the current printer supports exactly one paper kind, the role is forced to it; when it
     * supports both or neither, the role is left unchanged. The widgets are then re-enabled to
     * match.
     */
    public void changePrinterPaperKind()
    {
        if (LC.PrinterTab.getNowPrinterInfo().getBoolCutPaper() == true
            && LC.PrinterTab.getNowPrinterInfo().getBoolRolePaper() == false )
        {
            PPaper.setRole(1);
        }
        if (LC.PrinterTab.getNowPrinterInfo().getBoolCutPaper() == false
            && LC.PrinterTab.getNowPrinterInfo().getBoolRolePaper() == true)
        {
            PPaper.setRole(0);
        }

        enableComponent();
    }

    /**
     * Uses the current printer margin both to build the outer size and to strip it again.
     */
    public void changePaperSize()
    {
        changePaperSize(null);
    }

    /**
     * Recomputes the paper type for the selected entry. The current type plus a margin gives the
     * outer size PSize; DefPaperList maps the entry index and PSize to a size, which is swapped
     * for landscape and has the current margin removed. For the custom entry with an old margin
     * the outer size is kept: type 200x280 with old margin 10x10 gives PSize 210x290, and a new
     * margin 6x8 gives 204x282.
     */
    public void changePaperSize(MarginClass old_pmargin)
    {
        floatSize PSize;
        floatSize fsize;

        PSize = new floatSize(PPaper.getPaperType());

        MarginClass pmargin = LC.PrinterTab.getNowPrinterMargin();

        if (old_pmargin == null) {
            PSize.fWidth += pmargin.getMarginWidth();
            PSize.fHeight += pmargin.getMarginHeight();
        }
        else {
            PSize.fWidth += old_pmargin.getMarginWidth();
            PSize.fHeight += old_pmargin.getMarginHeight();
        }

        // Index 0 is the custom entry, for which PSize is passed so the lookup can base the result
        // on it.
        fsize = Def.DefPaperList.getPaperIDtoSize(ChPaperSize.getSelectedIndex(),PSize);
        if (PPaper.getLandScape() == true) {
            float f = fsize.fWidth;
            fsize.fWidth = fsize.fHeight;
            fsize.fHeight = f;
        }
        fsize.fWidth -= pmargin.getMarginWidth();
        fsize.fHeight -= pmargin.getMarginHeight();

        if ((ChPaperSize.getSelectedIndex() == 0) &&
            (old_pmargin != null)) {
            fsize.fWidth = PSize.fWidth - pmargin.getMarginWidth();
            fsize.fHeight = PSize.fHeight - pmargin.getMarginHeight();
          }

        checkMinimumPaperSize(fsize,PSize);

        EdWidth2.setEnabled(ChPaperSize.getSelectedIndex() == 0);
        EdHeight2.setEnabled(ChPaperSize.getSelectedIndex() == 0);


        setUpdateDisplay();
        tabbox.layout.setLayoutScaleStandard(
            tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
        tabbox.layout.setLayoutScale(tabbox.layout.getLayoutScaleStandard());
        tabbox.View.setUpdateDisplay();
    }

   /**
    * Dispatches each widget action and returns true when one of the panel's widgets was the
    * target. Every size-changing branch ends by recomputing the layout scale and refreshing this
    * panel and the view.
    */
   public boolean action(Event event, Object arg)
   {
        int rtc = 0;
        Object target = event.target;
        NumberValue nvalue = new NumberValue();
        boolean stat = false;

        if (target == ChPaperSize) {
            changePaperSize();
            stat = true;
            repaint();
        }
        else if (target == EdWidth2) {
           // Typed text is kept so that, after the refresh, the warning is only shown when the
           // field text was rewritten, for example because the value was clamped.
           String sEd = new String(EdWidth2.getText());

           float fTmp = PPaper.getPaperWidth();
           float fWidth = 0;

           bWarnwarn = false;

           MarginClass pmargin = LC.PrinterTab.getNowPrinterMargin();

           float ff = nvalue.floatValue(EdWidth2.getText());
           if (nvalue.noError() == true) {
                // The field holds the size including margin in the display unit; convUnit converts
                // it and the margin is removed to get the paper type width. Nothing happens when
                // it equals the current width.
                fWidth = LC.convUnit(ff) - pmargin.getMarginWidth();
                if (fWidth != fTmp) {
                if (fWidth < Def.DefPaperList.MinimumPaperSize.fWidth)
                {
                   fWidth = Def.DefPaperList.MinimumPaperSize.fWidth;
                   bWarnwarn = true;
                }

                floatSize min = tabbox.layout.getMinimumPaperSize();

                // Only a shrinking width below the layout minimum asks for confirmation; the width
                // is applied later by handleEvent if accepted.
                if ((fTmp > fWidth) && (fWidth < min.fWidth)) {
                   fNewSize = new floatSize(fWidth,PPaper.getPaperHeight());
                   tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u914d\u7f6e\u3067\u304d\u307e\u305b\u3093\u3002\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u30b5\u30a4\u30ba\u30fb\u4f4d\u7f6e\u3092\u4fee\u6b63\u3057\u307e\u3059\u3002",
                                         "\u306f\u3044",
                                         "\u3044\u3044\u3048",
                                         eCorrectDocumentSize,
                                         "\u7528\u7d19");
                   }
                else {
                  if (fWidth < flapsize) {
                      fWidth = flapsize;
                      tabbox.showMessageBox("\u7cca\u4ee3\u5e45\u3088\u308a\u5c0f\u3055\u306a\u5e45\u306e\u7d19\u306f\u8a2d\u5b9a\u3067\u304d\u307e\u305b\u3093\u3002\u7d19\u306e\u5927\u304d\u3055\u3092\u8abf\u6574\u3057\u307e\u3057\u305f\u3002",
                                            "\u7528\u7d19");
                  }
                  rtc = PPaper.setPaperWidth(fWidth);
                  if (bWarnwarn == true) {
                      rtc = -107;
                  }
                  setUpdateDisplay();
                  if (sEd.compareTo(EdWidth2.getText()) != 0) {
                      tabbox.openWarningMessage(rtc, "\u7528\u7d19");
                  }
              }
              tabbox.layout.setLayoutScaleStandard(
                  tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
              tabbox.layout.setLayoutScale(
                  tabbox.layout.getLayoutScaleStandard());
                }
          }else {
              System.out.println("NumberFormatException");
              setUpdateDisplay();
              tabbox.openWarningMessage(-101, "\u7528\u7d19");
          }
          tabbox.View.setUpdateDisplay();
          stat = true;
          changeField = null;
          repaint();

        }
      else if (target == EdHeight2) {
          // Same steps as the width branch for the height, except that the height is processed
          // even when it equals the current height.
          float fTmp = PPaper.getPaperHeight();
          float fHeight = 0;
          bWarnwarn = false;

          String sEd = new String(EdHeight2.getText());

          MarginClass pmargin = LC.PrinterTab.getNowPrinterMargin();

          float ff = nvalue.floatValue(EdHeight2.getText());
          if (nvalue.noError() == true) {
              fHeight = LC.convUnit(ff) - pmargin.getMarginHeight();
              if (fHeight < Def.DefPaperList.MinimumPaperSize.fHeight)
              {
                  fHeight = Def.DefPaperList.MinimumPaperSize.fHeight;
                  bWarnwarn = true;
              }

              floatSize min = tabbox.layout.getMinimumPaperSize();

              if ((fTmp > fHeight) && (fHeight < min.fHeight)) {
                  fNewSize = new floatSize(PPaper.getPaperWidth(), fHeight);
                  tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u914d\u7f6e\u3067\u304d\u307e\u305b\u3093\u3002\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u30b5\u30a4\u30ba\u30fb\u4f4d\u7f6e\u3092\u4fee\u6b63\u3057\u307e\u3059\u3002",
                                        "\u306f\u3044",
                                        "\u3044\u3044\u3048",
                                        eCorrectDocumentSize,
                                        "\u7528\u7d19");
                  }
              else {
                  if (fHeight < flapsize) {
                      fHeight = flapsize;
                      tabbox.showMessageBox("\u7cca\u4ee3\u5e45\u3088\u308a\u5c0f\u3055\u306a\u5e45\u306e\u7d19\u306f\u8a2d\u5b9a\u3067\u304d\u307e\u305b\u3093\u3002\u7d19\u306e\u5927\u304d\u3055\u3092\u8abf\u6574\u3057\u307e\u3057\u305f\u3002",
                                            "\u7528\u7d19");
                  }
                  rtc = PPaper.setPaperHeight(fHeight);
                  if (bWarnwarn == true) {
                      rtc = -107;
                  }
                  setUpdateDisplay();
                  if (sEd.compareTo(EdHeight2.getText()) != 0) {
                      tabbox.openWarningMessage(rtc, "\u7528\u7d19");
                  }
              }
              tabbox.layout.setLayoutScaleStandard(
                  tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
              tabbox.layout.setLayoutScale(tabbox.layout.getLayoutScaleStandard());
          }
          else {
              System.out.println("NumberFormatException");
              setUpdateDisplay();
              tabbox.openWarningMessage(-101, "\u7528\u7d19");
          }
          tabbox.View.setUpdateDisplay();
          stat = true;
          changeField = null;
          repaint();
      }
      else if (target == CbLandScape) {
          // Rotation is computed on the outer size: type 200x280 with margin 10x20 becomes
          // 210x300, is swapped to 300x210 and yields a type of 290x190.
          floatSize PSize;
          floatSize fsize;

          PSize = new floatSize(PPaper.getPaperType());
          fsize = new floatSize(PSize);

          MarginClass pmargin = LC.PrinterTab.getNowPrinterMargin();

          fsize.fWidth += pmargin.getMarginWidth();
          fsize.fHeight += pmargin.getMarginHeight();

          float f = fsize.fWidth;
          fsize.fWidth = fsize.fHeight;
          fsize.fHeight = f;

          fsize.fWidth -= pmargin.getMarginWidth();
          fsize.fHeight -= pmargin.getMarginHeight();

          floatSize min = tabbox.layout.getMinimumPaperSize();

          // Confirmation is needed only when the rotated size is smaller than the current one and
          // below the layout minimum in some dimension; the rotate flag carries the requested
          // orientation to handleEvent.
          if (((fsize.fWidth < PSize.fWidth) ||
               (fsize.fHeight < PSize.fHeight)) &&
              ((fsize.fWidth < min.fWidth) || (fsize.fHeight < min.fHeight))) {
              fNewSize = new floatSize(fsize);
              fNewSize.setRotateFlag(CbLandScape.getState());
              tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u914d\u7f6e\u3067\u304d\u307e\u305b\u3093\u3002\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u30b5\u30a4\u30ba\u30fb\u4f4d\u7f6e\u3092\u4fee\u6b63\u3057\u307e\u3059\u3002",
                                    "\u306f\u3044",
                                    "\u3044\u3044\u3048",
                                    eCorrectDocumentSize,
                                    "\u7528\u7d19");
          }
          else {
              boolean bWarning = false;

              if (fsize.fWidth < flapsize) {
                fsize.fWidth = flapsize;
                bWarning = true;
              }
              if (fsize.fHeight < flapsize) {
                fsize.fHeight = flapsize;
                bWarning = true;
              }
              if (bWarning == true) {
                  tabbox.showMessageBox("\u7cca\u4ee3\u5e45\u3088\u308a\u5c0f\u3055\u306a\u5e45\u306e\u7d19\u306f\u8a2d\u5b9a\u3067\u304d\u307e\u305b\u3093\u3002\u7d19\u306e\u5927\u304d\u3055\u3092\u8abf\u6574\u3057\u307e\u3057\u305f\u3002",
                                        "\u7528\u7d19");
              }
              // The rotation itself is done by setLandScape; a result of -106 moves the choice to
              // the custom entry.
              rtc = PPaper.setLandScape(CbLandScape.getState());
              if (rtc == -106) {
                  selectCustomPaper();
              }
              tabbox.openWarningMessage(rtc, "\u7528\u7d19");
          }
          tabbox.layout.setLayoutScaleStandard(
              tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
          tabbox.layout.setLayoutScale(tabbox.layout.getLayoutScaleStandard());
          tabbox.View.setUpdateDisplay();
          setUpdateDisplay();
          stat = true;
          repaint();
      }
      else if (target == RaRolePaper) {
          // The margin is read before setRole and passed as old_pmargin, so changePaperSize adds
          // it to rebuild the outer size and subtracts the margin it reads afresh after the role
          // change.
          MarginClass pmargin = LC.PrinterTab.getNowPrinterMargin();

          PPaper.setRole(0);
          changePaperSize(pmargin);
          stat = true;
          repaint();
      }
      else if (target == RaCutPaper) {
          MarginClass pmargin = LC.PrinterTab.getNowPrinterMargin();

          PPaper.setRole(1);
          changePaperSize(pmargin);
          stat = true;
          repaint();
      }
     else if (target == ChUnitType) {
       // Only the display unit changes; the refresh rewrites every size in the new unit.
       tabbox.layout.setUnitType(ChUnitType.getSelectedIndex());
       setUpdateDisplay();
       tabbox.View.repaint();
       stat = true;
       repaint();
     }
     else if(target == BuUndo) {
       // Restores the paper through undoModify and then rescales the layout for the restored size.
       PPaper.undoModify();
       setUpdateDisplay();
       tabbox.layout.setLayoutScaleStandard(
           tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
       tabbox.layout.setLayoutScale(tabbox.layout.getLayoutScaleStandard());
       tabbox.View.setUpdateDisplay();
       stat = true;
       repaint();

     }
     else if(target == BuFactory) {
         floatSize PSize;
         floatSize fsize;

         // The factory default size is swapped when the paper is currently landscape, so it is
         // compared in the current orientation.
         PSize = new floatSize(PPaper.getPaperType());
         fsize = new floatSize(PPaper.getFactoryDefaultSize());
         if (PPaper.getLandScape()) {
           float f = fsize.fWidth;
           fsize.fWidth = fsize.fHeight;
           fsize.fHeight = f;
         }

         floatSize min = tabbox.layout.getMinimumPaperSize();

         // A reset that would shrink the paper below the layout minimum is confirmed first and
         // applied through handleEvent; otherwise undoFactoryDefault restores the paper after the
         // flap check.
         if (((fsize.fWidth < PSize.fWidth) || (fsize.fHeight < PSize.fHeight)) &&
            ((fsize.fWidth < min.fWidth) || (fsize.fHeight < min.fHeight))) {
             fNewSize = new floatSize(fsize);
             tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u914d\u7f6e\u3067\u304d\u307e\u305b\u3093\u3002\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u30b5\u30a4\u30ba\u30fb\u4f4d\u7f6e\u3092\u4fee\u6b63\u3057\u307e\u3059\u3002",
                                   "\u306f\u3044",
                                   "\u3044\u3044\u3048",
                                   eCorrectDocumentSize,
                                   "\u7528\u7d19");
         }
         else {
             boolean bWarning = false;

             if (fsize.fWidth < flapsize) {
               fsize.fWidth = flapsize;
               bWarning = true;
             }
             if (fsize.fHeight < flapsize) {
               fsize.fHeight = flapsize;
               bWarning = true;
             }
             if (bWarning == true) {
                 tabbox.showMessageBox("\u7cca\u4ee3\u5e45\u3088\u308a\u5c0f\u3055\u306a\u5e45\u306e\u7d19\u306f\u8a2d\u5b9a\u3067\u304d\u307e\u305b\u3093\u3002\u7d19\u306e\u5927\u304d\u3055\u3092\u8abf\u6574\u3057\u307e\u3057\u305f\u3002",
                                       "\u7528\u7d19");
             }
             PPaper.undoFactoryDefault();
         }
         setUpdateDisplay();
         stat = true;

         tabbox.layout.setLayoutScaleStandard(
             tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
         tabbox.layout.setLayoutScale(tabbox.layout.getLayoutScaleStandard());
         tabbox.View.setUpdateDisplay();
    }
        return(stat);
   }



    /**
     * Draws the panel background and two etched frames into a fresh offscreen image and copies it
     * to the screen in one step; the widgets paint themselves. Each frame is a dark rectangle with
     * a light one offset by one pixel; with zero insets the first is at y 40, 345 by 140, and the
     * second at y 200, 345 by 55.
     */
    public void update(Graphics g) {
        int w_rect, h_rect, x_rect, y_rect;

        if (offImg != null) {
            offImg.flush();
        }
        offImg = createImage(getSize().width, getSize().height);
        offG = offImg.getGraphics();
        offG.setColor(getBackground());
        offG.fillRect(0, 0, getSize().width, getSize().height);

        Insets insets = getInsets();
        w_rect = 345;
        h_rect = 140;
        x_rect = 5 + insets.left;
        y_rect = 40 + insets.top;
        offG.setColor(Def.DefFont.DarkLine);
        offG.drawRect(x_rect, y_rect, w_rect, h_rect);
        offG.setColor(Def.DefFont.LightLine);
        offG.drawRect(x_rect + 1, y_rect + 1, w_rect, h_rect);


        offG.setColor(Def.DefFont.DarkLine);

        h_rect = 55;
        y_rect += 140+20;


        offG.drawRect(x_rect, y_rect, w_rect, h_rect);
        offG.setColor(Def.DefFont.LightLine);
        offG.drawRect(x_rect + 1, y_rect + 1, w_rect, h_rect);

        g.drawImage(offImg, 0, 0, this);
        offG.dispose();
    }

    /**
     * Routes painting through update so both paths use the same buffered drawing.
     */
    public void paint(Graphics g) {
        update(g);
    }

    /**
     * Raises flapsize to twice the largest horizontal or vertical flap of any tiled document and
     * then adds 10. With flaps 5 and 8 the value becomes 16, then 26. Since it only raises the
     * value, the caller must reset flapsize to -1 first, as show() does; with no tiled document it
     * stays -1.
     */
    public void calcFlapSize() {

            for (int j = 0; j < tabbox.layout.getDocNum(); j++) {
              PrintDocClass PDoc = tabbox.layout.getPrintDoc(j);
              if (PDoc.DocTiling.getBoolTiling()) {
                if (flapsize < PDoc.DocTiling.getFlapHorizontal()*2) {
                    flapsize = PDoc.DocTiling.getFlapHorizontal()*2;
                }
                if (flapsize < PDoc.DocTiling.getFlapVertical()*2) {
                    flapsize = PDoc.DocTiling.getFlapVertical()*2;
                }
             }
         }
         if (flapsize > 0) {
           flapsize += 10;
         }
     }

     /**
      * Raises either dimension of fsize to flapsize where needed, changing the caller's object,
      * warns once if anything was raised, and stores the result as the paper type.
      */
     public void setPaperSize(floatSize fsize) {
         boolean bWarning = false;

         if (fsize.fWidth < flapsize) {
             fsize.fWidth = flapsize;
             bWarning = true;
         }
         if (fsize.fHeight < flapsize) {
             fsize.fHeight = flapsize;
             bWarning = true;
         }
         if (bWarning == true) {
             tabbox.showMessageBox("\u7cca\u4ee3\u5e45\u3088\u308a\u5c0f\u3055\u306a\u5e45\u306e\u7d19\u306f\u8a2d\u5b9a\u3067\u304d\u307e\u305b\u3093\u3002\u7d19\u306e\u5927\u304d\u3055\u3092\u8abf\u6574\u3057\u307e\u3057\u305f\u3002",
                                   "\u7528\u7d19");
         }
         PPaper.setPaperType(fsize);
     }


    /**
     * Locks every editable widget; the labels stay as they are.
     */
    public void disableComponent() {
        ChPaperSize.setEnabled(false);
        EdWidth2.setEnabled(false);
        EdHeight2.setEnabled(false);
        CbLandScape.setEnabled(false);
        RaRolePaper.setEnabled(false);
        RaCutPaper.setEnabled(false);
        ChUnitType.setEnabled(false);
        BuUndo.setEnabled(false);
        BuFactory.setEnabled(false);
    }

    /**
     * Re-enables the widgets, but the size fields only for the custom entry and each radio button
     * only when the current printer supports that paper kind.
     */
    public void enableComponent() {
        ChPaperSize.setEnabled(true);
        EdWidth2.setEnabled(ChPaperSize.getSelectedIndex() == 0);
        EdHeight2.setEnabled(ChPaperSize.getSelectedIndex() == 0);
        CbLandScape.setEnabled(true);
        RaRolePaper.setEnabled(LC.PrinterTab.getNowPrinterInfo().getBoolRolePaper());
        RaCutPaper.setEnabled(LC.PrinterTab.getNowPrinterInfo().getBoolCutPaper());
        ChUnitType.setEnabled(true);
        BuUndo.setEnabled(true);
        BuFactory.setEnabled(true);
    }


}
