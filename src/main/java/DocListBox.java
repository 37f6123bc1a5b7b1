/*
 * Non-modal dialog holding one DocListPanel, which fills it through a 1x1 GridLayout. The dialog
 * is owned by either a TabBox or a DropPrintBox; each constructor sets one of these and leaves the
 * other null. The owner's components are disabled when show runs and enabled again on hide. show
 * passes the event, the open mode and the client width to the panel, and the dialog appears only
 * when openPanel returns true. validate enforces a minimum size, and the document id and name
 * queries go to the panel.
 */
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.util.Vector;

public class DocListBox extends Dialog {
    final Event ePollEvent = new Event(this, Event.ACTION_EVENT, this);
    String sMessageDlgTitleStr = "";
    String sFileListRead = "";
    final int iWidthMargin = 10;

    int iDialogID = 0;

    PollingThread pThread;

    DefineClass Def;
    TabBox tabbox;
    DropPrintBox dropbox;
    DocListPanel ListPanel;

    private Image offImg = null;
    private Graphics offG;

    int iDocIndex;
    String sFileName;
    int iCurPosition;
    int iSelectNo;
    int iSizeX;
    int iSizeY;
    int iMinimumX;
    int iMinimumY;
    Vector vFileList;
    int iIndexArray[];
    String sFileListArray[];
    ScreenParamClass SCParam[];
    int iFileListWidth;
    Event eLostEvent;
    int iSortMode;
    boolean bUpSideDown;
    boolean bSynchronized;
    boolean bSortLock;
    boolean bNestValidate;
    int iValidate = 0;
    int iSaveNo;
    int iMode;
    int iDataCount;
    int iErrStatus;
    String sErrMessage;

    int iMaxDate;

    FontMetrics Fm;

    LayoutClass LC;

    public DocListBox(TabBox parent, DefineClass def) {
        super(parent, false);
        tabbox = parent; // Tabbox where the dialog is created
        dropbox = null;
        Def = def;
        ListPanel = new DocListPanel(parent, def, this);

        iSizeX = 450;
        iSizeY = 390;
        iMinimumX = iSizeX;
        iMinimumY = iSizeY;
        bNestValidate = false;
        setSize(iSizeX, iSizeY);
        setLayout(new GridLayout(1, 1));

        add(ListPanel);
    }

    public DocListBox(DropPrintBox parent, DefineClass def) {
        super(parent, false);
        dropbox = parent;
        tabbox = null;
        Def = def;
        ListPanel = new DocListPanel(parent, def, this);

        iSizeX = 450;
        iSizeY = 390;
        iMinimumX = iSizeX;
        iMinimumY = iSizeY;
        bNestValidate = false;
        setSize(iSizeX, iSizeY);
        setLayout(new GridLayout(1, 1));

        add(ListPanel);
    }

    public void setVisible(boolean b) {
        if (!b) {
            // The else branch relies on dropbox being set whenever tabbox is null, which both
            // constructors ensure.
            if (tabbox != null)
                tabbox.enableComponent();
            else
                dropbox.enableComponent();
        }
        super.setVisible(b);
    }

    public synchronized void show(Event e, int open_mode) {

        if (tabbox != null) tabbox.disableComponent();
        else dropbox.disableComponent();

        iValidate = 0;

        // The width passed is the client width, the dialog width minus its left and right insets.
        if (ListPanel.openPanel(
                e,
                open_mode,
                getSize().width - getInsets().left - getInsets().right
        ))
            super.setVisible(true);
    }

    /**
     * Events are handled only while the owner reports no modal dialog over this one and the dialog
     * is showing; otherwise they are consumed. A window close is passed to the panel's endDialog
     * before default handling.
     */
    public boolean handleEvent(Event event) {
        if (tabbox != null) {
            if (!tabbox.checkModalDialog(this) && isShowing()) {
                switch (event.id) {
                    case Event.WINDOW_DESTROY:
                        ListPanel.endDialog();
                        break;
                }
                return super.handleEvent(event);
            }
            return true;
        }
        if (dropbox != null) {
            if (!dropbox.checkModalDialog(this) && isShowing()) {
                switch (event.id) {
                    case Event.WINDOW_DESTROY:
                        ListPanel.endDialog();
                        break;
                }
                return super.handleEvent(event);
            }
            return true;
        }
        return true;
    }

    /**
     * Grows each dimension below the minimum up to 450x390, so 300x500 becomes 450x500.
     * bNestValidate blocks re-entry while setSize, validate and pack may call back here, and pack
     * also clears it. The panel is then told to resize.
     */
    public void validate() {
        if (bNestValidate == false) {
            int dlg_w = getSize().width;
            int dlg_h = getSize().height;
            if (dlg_w < iMinimumX && dlg_h < iMinimumY) {
                dlg_w = iMinimumX;
                dlg_h = iMinimumY;
            } else if (dlg_w < iMinimumX)
                dlg_w = iMinimumX;
            else if (dlg_h < iMinimumY)
                dlg_h = iMinimumY;

            bNestValidate = true;
            setSize(dlg_w, dlg_h);
            super.validate();
            pack();
            bNestValidate = false;

            ListPanel.changeSize();
        }
    }

    public void pack() {
        super.pack();
        bNestValidate = false;
    }

    public int getDocId() {
        return ListPanel.getDocId();
    }

    public String getDocName() {
        return ListPanel.getDocName();
    }

    public void disableComponent() {
        ListPanel.disableComponent();
    }

    public void enableComponent() {
        ListPanel.enableComponent();
    }
}
