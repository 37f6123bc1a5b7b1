import java.awt.Event;
import java.awt.Frame;

public class DropPrintBox extends Frame {

    DocListBox DocSelectDlg;
    MessageBox MessageDlg;
    DocDetailBox DocDetailDlg;
    DPFolderListBox FolderListDlg;
    DPFolderDetailBox FolderDetailDlg;
    DPShortNameBox ShortNameDlg;

    /**
     * One shared event object, handed to the document list dialog as its end event.
     */
    final Event eDocSelectDlgEnd = new Event(this, Event.ACTION_EVENT, this);

    // 初期設定クラス
    public DefineClass Def;

    // 表示更新
    public void showDocSelectDlg(int iSelectNo) {

        // Each dialog is created lazily on first use and then reused, so its state carries over
        // between calls.
        if (DocSelectDlg == null) {
            DocSelectDlg = new DocListBox(this, Def);
            DocSelectDlg.setResizable(true);
        }

        DocSelectDlg.show(eDocSelectDlgEnd, 5);
        DocSelectDlg.repaint();
    }

    // 表示更新
    public void showDocDetailDlg(int DlgMode, Event eDocSelectDlgEnd) {

        if (DocDetailDlg == null) {
            DocDetailDlg = new DocDetailBox(this, Def);
            DocDetailDlg.setResizable(true);
        }

        DocDetailDlg.show(DlgMode, eDocSelectDlgEnd);
        DocDetailDlg.repaint();
    }

    // 表示更新
    public void showFolderListDlg(int iSelectNo) {

        if (FolderListDlg == null) {
            FolderListDlg = new DPFolderListBox(this, Def);
            FolderListDlg.setResizable(true);
        }

        FolderListDlg.show(null, iSelectNo);
        FolderListDlg.repaint();
    }

    // 表示更新
    public void showFolderDetailDlg(int DlgMode, Event eDocSelectDlgEnd,
            String sTitle) {

        if (FolderDetailDlg == null) {

            FolderDetailDlg = new DPFolderDetailBox(this,
                    "\u30c9\u30ed\u30c3\u30d7\u30d5\u30a9\u30eb\u30c0\u8a73\u7d30" + " " + sTitle, Def);
            FolderDetailDlg.setResizable(false);
        }

        // Reapplied on every call because the dialog is built once and reused, so the
        // constructor's title only reflects the first sTitle.
        FolderDetailDlg.setTitle("\u30c9\u30ed\u30c3\u30d7\u30d5\u30a9\u30eb\u30c0\u8a73\u7d30" + " "
                + sTitle);
        FolderDetailDlg.show(DlgMode, eDocSelectDlgEnd);
        FolderDetailDlg.setResize();
        FolderDetailDlg.repaint();
    }

    // メッセージボックス表示
    public void showMessageBox(String sMessage, String sTitle) {

        if (MessageDlg == null) {
            MessageDlg = new MessageBox(this, Def);
            MessageDlg.setResizable(false);
        }

        MessageDlg.show(sMessage, sTitle, true);
        MessageDlg.repaint();
    }

    // メッセージボックス表示
    public void showMessageBox(String sMessage, String sYes, String sNo,
            Event eEvent, String sTitle) {

        // Shares the single MessageDlg instance with the two-argument overload.
        if (MessageDlg == null) {
            MessageDlg = new MessageBox(this, Def);
            MessageDlg.setResizable(false);
        }

        MessageDlg.show(sMessage, sYes, sNo, eEvent, sTitle);
        MessageDlg.repaint();
    }

    // 表示更新
    public void showShortNameDlg(String sFolderName, Event eDocSelectDlgEnd) {

        if (ShortNameDlg == null) {
            ShortNameDlg = new DPShortNameBox(this, Def);
            ShortNameDlg.setResizable(false);
        }

        // FolderListDlg is still null here if the folder list was never shown.
        ShortNameDlg.show(sFolderName, eDocSelectDlgEnd, FolderListDlg);
        ShortNameDlg.setResize();
        ShortNameDlg.repaint();
    }

    // OKﾎﾞﾀﾝ処理
    public void ShortNameDlgsetOK(boolean isOK) {

        if (ShortNameDlg != null) {
            ShortNameDlg.setOK(isOK);
        }
    }

    public String ShortNameDlggetShortName() {

        if (ShortNameDlg != null) {
            return ShortNameDlg.getShortName();
        }

        // Empty string when the short-name dialog was never opened.
        return "";
    }

    // OKﾎﾞﾀﾝ処理
    public boolean ShortNameDlgisOK() {

        if (ShortNameDlg != null) {
            return ShortNameDlg.isOK();
        }

        // False when the short-name dialog was never opened.
        return false;
    }
}
