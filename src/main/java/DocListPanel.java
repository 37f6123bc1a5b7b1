/*
 * Shows a list of documents fetched from the server in an AWT panel, lets the user sort it by
 * column, and either hands one chosen document back to the caller or, in delete mode, deletes
 * several through CGI requests. A caller runs openPanel with a return event. reloadDocList fetches
 * and parses the list, makeListString turns each record into a pixel-aligned row, and the sort and
 * reverse methods reorder the shared iIndexArray that maps widget rows to vDocList entries. A
 * PollingThread and the refresh button both post ePollEvent, which handleEvent answers by
 * reloading while keeping the selection by document id. Every close goes through endDialog, which
 * re-enables the owner and posts the return event so the caller can read the getters.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

/**
 * Controls are placed by hand in update, because the layout manager is set to null during
 * initialisation; state such as the busy flag and the sort lock is kept in plain fields shared by
 * all handlers.
 */
public class DocListPanel extends Panel {
    /**
     * Each of these events targets this panel and serves only as an identity token: handleEvent
     * recognises them by reference comparison, so a new Event with the same id would not trigger
     * their handling.
     */
    final Event eListSelect = new Event(this, Event.ACTION_EVENT, this);
    /**
     * Posted by the polling thread, which receives it in reloadDocList, and by the refresh button
     * in action; either way it leads to the reload branch of handleEvent.
     */
    final Event ePollEvent = new Event(this, Event.ACTION_EVENT, this);;
    /**
     * Handed to the detail dialog of whichever owner is set; when it comes back, this panel's
     * controls and the owner are enabled again.
     */
    final Event eDocDetailDlgLost = new Event(this, Event.ACTION_EVENT, this);;
    /**
     * Handed to the confirmation box in delete mode; when it returns, handleEvent runs the batched
     * delete if the first button was chosen.
     */
    final Event eDelDlg = new Event(this, Event.ACTION_EVENT, this);
	/**
	 * Pixel gap used both for placing controls in update and for padding columns in
	 * makeListString, so changing it moves header buttons and row text together.
	 */
	final int iWidthMargin = 10;
	
    /**
     * Created by the first successful reload and kept afterwards; later reloads only change its
     * interval.
     */
    PollingThread pThread;
    
	// インターフェースクラス
    DefineClass Def;
    /**
     * Each constructor passes exactly one owner argument into these three slots. Methods choose
     * the owner by testing tabbox, then mttabbox, and otherwise fall back to dropbox.
     */
    TabBox tabbox;
    MTTabBox mttabbox;
    DropPrintBox dropbox;
    String sMessageDlgTitleStr;
    /**
     * Recreated at the panel's current size on every update and flushed in endDialog.
     */
    private Image offImg = null;  
    private Graphics offG;
    
    /**
     * Modes 1, 2 and 5 use single selection and end by returning the chosen document; mode 4 uses
     * multiple selection and deletes instead. Any other value keeps the previous button label,
     * title and selection mode.
     */
    int iOpenMode;
    /**
     * Stays true while the latest reload matches the current list in count and in every field of
     * every record. When it ends true, the list, index map and sort order are left untouched.
     */
    boolean bSameItems=true;
    // 内部データ
    int iId;
    String sName;           // ドキュメント名
    String sOwner;          // ドキュメント作成者名
    /**
     * 100000000 here and 1000000 for the time are the reset values restored whenever the choice is
     * cleared; the parser seeds each record with the same values.
     */
    int iDate;              // ドキュメント作成日付
    int iTime;              // ドキュメント作成時間
    String sStatus;         // ドキュメント作成状態
    int iLayouted;          // ドキュメントレイアウト確認済みフラグ
    // CGI通信 フラグ
    int iDataCount;         // データ数
    /**
     * Set by the ErrStatus item during reloadDocList and by readErrorStatus after each delete
     * batch.
     */
    int iErrStatus;         // エラーステータス
    String sErrMessage;     // エラーメッセージ
    /**
     * Widget row numbers of the current selection as returned by getSelectedIndexes; each row r is
     * resolved to a record through vDocList.elementAt(iIndexArray[r+1]).
     */
    int [] iCurPosition;
    int iSelectedItemNum=0;        // 選択されたアイテムの数
    /**
     * Ids of the selected documents, kept so the selection can be found again after rows move. A
     * -1 in slot 0 means there is no saved selection.
     */
    int [] iSaveId;
    
    int iMinimumX;
    int iMinimumY;
    // 処理データ
    Vector<DocListStatus> vDocList;
    /**
     * Display-order map whose layout is described where reloadDocList rebuilds it; the sort and
     * reverse methods only permute slots 1..n and leave slot 0 alone.
     */
    int [] iIndexArray;
    /**
     * Row strings indexed by vDocList position, not by display row, so every refill looks them up
     * through iIndexArray.
     */
    String [] sDocListArray;
    /**
     * Panel width the column widths were last computed for; widthCalcuration compares against it
     * to skip needless recomputation.
     */
    int iDocListWidth;             // ソートマーク＋ドキュメント名＋ユーザ名＋日付＋状況
    Event eLostEvent;       // 終了する時に呼び出し元へ送るイベント
    int iSortMode;          // 0:id  1:名称  2:ユーザ  3:日付  5:状況  6:レイアウト確認
    boolean bUpSideDown;     // 逆順か否か
    /**
     * Busy flag. ListItemSelect and the poll handler do nothing while it is true; buttons, update
     * and reloads set it for their duration. endDialog leaves it true, so a closed panel ignores
     * polls until openPanel clears it.
     */
    boolean bSynchronized;    // 処理中かどうか
    /**
     * Reentry guard shared by the sort, reverse, save and restore methods. Each of them returns at
     * once while another holds it, so a call made from inside a locked section is silently
     * skipped.
     */
    boolean bSortLock;
    /**
     * Column widths in pixels from widthCalcuration. Header buttons in update and row text in
     * makeListString both use these widths, which keeps each header above its column.
     */
    int iLayoutedWidth;
    int iNameWidth;
    int iOwnerWidth;
    int iDateWidth;
    int iStatusWidth;
    int iDocumentWidth;
    int iMaxDate;              // 日付時間の文字列の幅
    int iMaxLayouted;          // " * " の幅
    int iMaxStatus;
    /**
     * Metrics of the list font. makeListString pads rows with these metrics, so they must match
     * the font the list draws with.
     */
    FontMetrics Fm;
    // 親クラス
    InitialClass EfreetInit;
    // サブオブジェクト
    Button BuDetail;
    Button BuOpen;
    Button BuCancel;
    Button BuSortMark;
    Button BuSortName;
    Button BuSortUser;
    Button BuSortDate;
    Button BuSortStat;
    /**
     * Dialog that hosts this panel. openPanel gives it a title and endDialog hides it; every use
     * checks it for null first.
     */
    DocListBox parent_dlg;
    DSList DocList;
    Label DocNameLabel;
    Label DocName;
    Button DSStatus;
    
    // コンストラクタ
    public DocListPanel(TabBox parent, DefineClass def, DocListBox doclistbox) {
        // EfreetInit is taken from the owner after initialisation. It must be set before
        // openPanel, because reloadDocList and the delete handler pass its isDebugPrint value to
        // CgiComm.
        initDocListPanel(parent, null, null, def, doclistbox);
        EfreetInit = parent.efreet.EfreetInit;
    }
    
    public DocListPanel(MTTabBox parent, DefineClass def, DocListBox doclistbox) {
        initDocListPanel(null, parent, null, def, doclistbox);
        EfreetInit = parent.efreet.EfreetInit; 
    }
    
    /**
     * This owner supplies EfreetInit directly, while the other two owners reach it through their
     * efreet field.
     */
    public DocListPanel(DropPrintBox parent, DefineClass def, DocListBox doclistbox) {
        initDocListPanel(null, null, parent, def, doclistbox);
        EfreetInit = parent.EfreetInit;
    }    
    
    /**
     * Stores the owners, resets the chosen-document fields to their empty values, then builds and
     * colours the controls. No data is fetched here; openPanel does that.
     */
    public void initDocListPanel(TabBox tabParent, 
                                  MTTabBox mtParent, DropPrintBox dropParent,
                                  DefineClass def, DocListBox doclistbox){
    	Def = def;
        tabbox = tabParent;
        mttabbox = mtParent;
        dropbox = dropParent;
        parent_dlg = doclistbox;
        // オブジェクトの生成
        vDocList = new Vector<DocListStatus>();
        eLostEvent = null;
        
        // Starts busy so that list and poll events are ignored until openPanel has filled the
        // list.
        bSynchronized = true;
        bSortLock = false;
        bUpSideDown = false;
        iSortMode = 0;
        iDataCount = 0;
        iErrStatus = 0;
        sErrMessage = "";
        iId = -1;
        sName = "";
        sOwner = "";
        iDate = 100000000;
        iTime = 1000000;
        sStatus = "";
        iLayouted = 0;
        // LayoutManagerをnullにする
        setLayout(null);
        // フォントの設定
        setFont(new Font(Def.DefFont.sFontName,Font.PLAIN, 12));
        // 背景色の設定
        setBackground(Def.DefFont.BackGround);
        setForeground(Color.black);
        
        // サブクラスの生成
        DocList = new DSList();
        DocList.setFont(new Font(Def.DefFont.sListFontName,Font.PLAIN, 12));
        DocList.setForeground(Color.black);
        DocList.setBackground(Def.DefFont.WhiteLine);
        add(DocList);
        // Measured from the list's own font because makeListString lays out rows with these
        // metrics.
        Fm = DocList.getFontMetrics(DocList.getFont());
        iMaxDate = Fm.stringWidth(new String("00/00/00 00:000"));
        iMaxLayouted = Fm.stringWidth(new String(" * "));
        iMaxStatus = Fm.stringWidth(new String(""));
        
        DocNameLabel = new Label("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8");
        add(DocNameLabel);
        DocName = new Label("");
        add(DocName);
        
        BuDetail = new Button("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u8a73\u7d30");
        add(BuDetail);
        
        BuOpen = new Button("\u65b0\u898f\u914d\u7f6e");
        add(BuOpen);
        
        BuCancel = new Button("\u9589\u3058\u308b");
        add(BuCancel);
        
        // The blank-labelled header sits above the layouted-flag column; pressing it sorts in mode
        // 6.
        BuSortMark = new Button(" ");
        add(BuSortMark);
        
        BuSortName = new Button("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8");
        add(BuSortName);
        
        BuSortUser = new Button("\u30aa\u30fc\u30ca\u30fc");
        add(BuSortUser);
        
        BuSortDate = new Button("\u65e5\u4ed8 \u6642\u9593");
        add(BuSortDate);
        
        BuSortStat = new Button("\u72b6\u6cc1");
        add(BuSortStat);
        
    	DSStatus = new Button("\u66f4\u65b0");
        add(DSStatus);
        

        DSStatus.setForeground(Def.DefFont.BuFore); 
        DSStatus.setBackground(Def.DefFont.BuBack);
        BuDetail.setForeground(Def.DefFont.BuFore); 
        BuDetail.setBackground(Def.DefFont.BuBack);
        BuOpen.setForeground(Def.DefFont.BuFore); 
        BuOpen.setBackground(Def.DefFont.BuBack);
        BuCancel.setForeground(Def.DefFont.BuFore); 
        BuCancel.setBackground(Def.DefFont.BuBack);
        BuSortMark.setForeground(Def.DefFont.BuFore); 
        BuSortMark.setBackground(Def.DefFont.BuBack);
        BuSortName.setForeground(Def.DefFont.BuFore); 
        BuSortName.setBackground(Def.DefFont.BuBack);
        BuSortUser.setForeground(Def.DefFont.BuFore); 
        BuSortUser.setBackground(Def.DefFont.BuBack);
        BuSortDate.setForeground(Def.DefFont.BuFore); 
        BuSortDate.setBackground(Def.DefFont.BuBack);
        BuSortStat.setForeground(Def.DefFont.BuFore); 
        BuSortStat.setBackground(Def.DefFont.BuBack);
    }

    public void endDialog(){
        // Marks the panel busy first, so a poll event arriving while it closes is ignored.
        bSynchronized = true;
        
        // Re-enables whichever owner is set, testing tabbox, then mttabbox, then dropbox, as
        // everywhere else.
        if(tabbox != null){
	        tabbox.enableComponent();
        }else if(mttabbox != null){
        	mttabbox.enableComponent();
        }else{
        	dropbox.enableComponent();
        }
        //ポーリング終了
        if(pThread != null){
            // Passes false to setWaitMode on the polling thread, which is kept rather than
            // discarded, so a later openPanel reuses it.
            pThread.setWaitMode(false);
        }
        // 再開イベントを呼び出し元にポストする
        if(eLostEvent != null){
            // The return event is posted to the component it names, not to this panel. Selection
            // and cancel both arrive here, and only the document fields set before this call tell
            // the caller which one happened.
            Component tmp_compo = (Component)eLostEvent.target;
            tmp_compo.postEvent(eLostEvent); 
        }
        // 表示を消す準備
        if(offImg != null){
            offImg.flush();
        }
        if(parent_dlg != null){
        	parent_dlg.setVisible(false);
        }
    }
    
    public void changeSize(){
        // Runs after a resize. The selected ids are saved before removeAll, which drops the
        // widget's selection, and are restored after the refill. Row strings are rebuilt only if
        // the width really changed, and rows are added in display order through the index map.
        saveDocListIndex();
        resizeListString();
        DocList.removeAll();
        for(int i=0; i<vDocList.size(); i++){
            DocList.add(sDocListArray[iIndexArray[i+1]]);
        }
        restoreDocListIndex();
        // 画面を更新する
        this.repaint();
    }

    // 設定処理メソッド    
    public boolean openPanel(Event e, int open_mode, int width){
        
        // リスト幅の設定
        iDocListWidth = width;
        // 呼び出し元ダイアログをディスエーブルにする
        if(tabbox != null){
        	// Only a tabbox owner is disabled here, while endDialog re-enables whichever owner is
        	// set.
        	tabbox.disableComponent();
        }
        // Kept until endDialog posts it back; when it is null, nobody is notified on close.
        eLostEvent = e;
        iOpenMode = open_mode;
        // Mode 4 shows no cancel button and allows several rows to be selected; the other handled
        // modes differ only in the open button's label.
        switch(iOpenMode){
         case 1:
             BuOpen.setLabel("\u65b0\u898f\u914d\u7f6e");
             sMessageDlgTitleStr="\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u9078\u629e";
             BuCancel.setVisible(true);
             DocList.setMultipleMode(false);
             break;
         case 2:
             BuOpen.setLabel("\u8ffd\u52a0\u914d\u7f6e");
             sMessageDlgTitleStr="\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u9078\u629e";
             BuCancel.setVisible(true);
             DocList.setMultipleMode(false);
             break;
         case 5:
             BuOpen.setLabel("\u8cbc\u308a\u4ed8\u3051");
             sMessageDlgTitleStr="\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u9078\u629e";
             BuCancel.setVisible(true);
             DocList.setMultipleMode(false);
             break;
         case 4:
             BuOpen.setLabel("\u524a\u9664");
             sMessageDlgTitleStr="\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u524a\u9664";
             DocList.setMultipleMode(true);
             BuCancel.setVisible(false);
             break;
         default:
             break;
        }
        if(parent_dlg != null){
        	parent_dlg.setTitle(sMessageDlgTitleStr);
        }
        
        // データのクリア
        vDocList = new Vector<DocListStatus>();
        // List state is cleared to sentinel-only arrays and an empty vDocList. A reload then finds
        // a count mismatch and rebuilds the map as the identity, unless the server reports zero
        // documents, in which case the empty arrays stay.
        iIndexArray =new int[1];
        iIndexArray[0] = -1;
        iCurPosition = new int[1];
        iCurPosition[0] = -1;
        iSaveId = new int[1];
        iSaveId[0] = -1;

        bUpSideDown = false;
        bSortLock = false;
        iSortMode = 0;
        iDataCount = 0;
        iErrStatus = 0;
        sErrMessage = "";
        iId = -1;
        sName = "";
        sOwner = "";
        iDate = 100000000;
        iTime = 1000000;
        sStatus = "";
        iLayouted = 0;
        bSynchronized = true;
        
        // A failed reload closes the panel at once, so the caller gets false and, if it passed an
        // event, also that event back through endDialog.
        if(! reloadDocList() ){
            this.endDialog();
            return false;
        }

        // If the panel already has the width passed in, no column widths are recomputed and the
        // strings made during the reload are used.
        resizeListString();
        DocList.removeAll();
        for(int i=0; i<vDocList.size(); i++){
            // Rows can be added in vDocList order directly because the map is the identity right
            // after a fresh load.
            DocList.add(sDocListArray[i]);
        }
        DocName.setText("");
        // Selection and poll events take effect only from this point.
        bSynchronized = false;
        
        return true;
    }
    
    
    
// Event Handleing
    public boolean handleEvent(Event event){
        
        // The three token checks are separate ifs. Every event, tokens included, still reaches the
        // list-selection switch and super.handleEvent.
        if(event == eDocDetailDlgLost){
            enableComponent();
            if(mttabbox != null){
            	mttabbox.enableComponent();
            }else if(dropbox != null){
            	dropbox.enableComponent();
            }
        }
        if(event == ePollEvent){
            // A poll that arrives while another action holds the busy flag is dropped rather than
            // queued; the next poll or a refresh press reloads instead.
            if(bSynchronized == false){
                bSynchronized = true;
                // The selection is saved by document id before the reload and restored afterwards,
                // so selected documents stay selected even if their rows moved.
                saveDocListIndex();
                reloadDocList();
                if( ! vDocList.isEmpty() ){
                 // Re-sorting is needed only when the items changed, because a changed reload
                 // resets the map to identity. The date column uses the combined date-and-time
                 // sort, and both sorts reapply descending order when bUpSideDown is set.
                 if(! bSameItems){
                    if(iSortMode != 3){
                        this.sortDocList();
                    }else{
                        this.sortDateAndTimeDocList();
                    }
                 }
                }
                restoreDocListIndex();
                bSynchronized = false;
            }
        }
        
        if(event == eDelDlg){
        	DocListStatus element;
        	// The delete runs only when the first button was chosen; otherwise nothing happens and
        	// the panel stays open.
        	if(mttabbox.MessageDlg.isButton1() == true){
	           
	            int group, groupLength;
	            int groupMaxLength = 100;
	            int i;

	            //削除処理
	            int iDeleteStatus=0;
	            // Ids are sent in batches of at most 100. For example, 250 selected rows produce
	            // batches of 100, 100 and 50, each a separate request.
	            for( group=0; group < iSelectedItemNum; group += groupMaxLength){
	                StringBuffer sbSet = new StringBuffer();
	                groupLength = iSelectedItemNum - group;
	                if( groupLength > groupMaxLength){
	                    groupLength = groupMaxLength;
	                }
	                sbSet.append("DocNum=" + groupLength);
	                for(i=0; i<groupLength; i++){
	                    // Rows come from the selection captured when the delete button was pressed
	                    // and are mapped through the display map to document ids; the DocID keys
	                    // restart at 0 in each batch.
	                    element = vDocList.elementAt(iIndexArray[iCurPosition[group+i] +1]);
	                    sbSet.append("&DocID" + i + "=" + element.id()); 
	                }
	                CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(),Def);
	                // The request has the form DocNum=n&DocID0=id&DocID1=id... appended to the
	                // delete URL from Def.
	                String sGet = cgi.sendCGIStr(Def.sDocDelete + "?" + sbSet,null); 
	                iDeleteStatus = readErrorStatus(sGet);
	                // The loop stops at the first nonzero status. readErrorStatus has already
	                // shown the message, and the list is not reloaded in that case.
	                if(iDeleteStatus != 0){
	                	break;
	                }
	            }
	
	            // 終了処理
	            if(iDeleteStatus == 0){
		            bSynchronized = true;
		            // After a successful delete the list is reloaded and re-sorted in the current
		            // mode, and the name label and saved selection are cleared, so the next
		            // restore selects nothing.
		            reloadDocList();
		            if (! bSameItems){
		                if(iSortMode != 3){
		                    this.sortDocList();
		                }else{
		                    this.sortDateAndTimeDocList();
		                }
		            }
		            DocName.setText("");
		            iSaveId[0] = -1;		                
		            bSynchronized = false;
	            }
        	}
        }

        
        
        
        switch(event.id) {
            case Event.LIST_DESELECT:
            case Event.LIST_SELECT:
                // Both selecting and deselecting a row refresh the label with the names of the
                // selected documents.
                this.ListItemSelect();
                break;
            default:
                break;
        }
        return super.handleEvent(event);
    }
    
// ハンドルイベントの補助メソッド      
    public void ListItemSelect() {
        // Ignored while busy. Otherwise it collects every selected row's name, joined with commas,
        // into the DocName label and stores the ids in iSaveId; for example, selected rows showing
        // "A" and "C" give the label "A,C".
        if(bSynchronized == false){
            bSynchronized = true;
            iSelectedItemNum = DocList.countSelectedItems();
            if(iSelectedItemNum >0){
                iCurPosition = DocList.getSelectedIndexes();
               
                iSaveId = new int[iSelectedItemNum];
                
                StringBuffer sb = new StringBuffer();
                DocListStatus element;
                for(int i=0; i<iSelectedItemNum; i++){
                    element = vDocList.elementAt(iIndexArray[iCurPosition[i] +1]);
                    if (sb.length() != 0){
                         sb.append(",");
                    }
                    sb.append(element.name());
                    iSaveId[i] = element.id();
                }
                DocName.setText(sb.toString());
            }else{
                DocName.setText("");
                // Only slot 0 is reset, and -1 there marks "nothing saved" for
                // restoreDocListIndex; the array keeps its old length.
                iSaveId[0] = -1;
            }
            bSynchronized = false;
        }
    }
    
    // CGIストリングをデコードしエラーステータスを調べる
    public int readErrorStatus( String sGet ){
        // Decodes the server reply into a status and message, shows the message when the status is
        // nonzero, and returns the status, which is also stored in iErrStatus.
        CgiDecode cgidecode = new CgiDecode();
        StringInt decode_param = new StringInt();
        if(sGet != null){
            Vector vParam = cgidecode.transCgiParam(sGet, false);
            decode_param = cgidecode.decodeCgiString(vParam);
            iErrStatus = decode_param.getInt();
        } else {
            // A null reply, meaning no response, gets status -10000 and a fixed message, so
            // callers see it as a failure.
            iErrStatus = -10000;
            decode_param.sName = "\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002IIS\u306e\u8a2d\u5b9a\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
        }
        if(iErrStatus != 0){
            this.openMessageDlg(decode_param.getString());
        }         
        return iErrStatus; 
    }
    
    /**
     * Sends the message to the owner's message dialog under the title chosen in openPanel, then
     * repaints that dialog.
     */
    private void openMessageDlg(String s){
        if(tabbox != null){
            tabbox.MessageDlg.show(s,sMessageDlgTitleStr,true);
            tabbox.MessageDlg.repaint();
        }else if(mttabbox != null){
            mttabbox.MessageDlg.show(s,sMessageDlgTitleStr,true);
            mttabbox.MessageDlg.repaint();
        }else{
            dropbox.MessageDlg.show(s,sMessageDlgTitleStr,true);
            dropbox.MessageDlg.repaint();
        }
    }
    
    // イベント処理メソッド
    public boolean action(Event event, Object arg) {
        // Returns true for every button handled here except refresh, which falls through with
        // false after posting the poll event.
        Object target = event.target;
        boolean stat = false;
        if(target == DSStatus) {
            // Refresh posts ePollEvent to this panel instead of reloading directly, so a manual
            // refresh follows the same busy check and selection handling as polling.
            if(ePollEvent != null){
                Component tmp_compo = (Component)ePollEvent.target;
                tmp_compo.postEvent(ePollEvent); 
            }
        }else if(target == BuDetail) {
            // Only the first selected row is shown in detail. The panel stays disabled until
            // eDocDetailDlgLost comes back through handleEvent.
            bSynchronized = true;
            iSelectedItemNum = DocList.countSelectedItems();
            if(iSelectedItemNum >0){
                this.disableComponent();
                iCurPosition = DocList.getSelectedIndexes();
                DocListStatus element = vDocList.elementAt(iIndexArray[iCurPosition[0] +1]);
             
                if(tabbox != null){
	                tabbox.showDocDetailDlg(element.id(), eDocDetailDlgLost);
                }else if( mttabbox != null ){
                	mttabbox.showMTDocDetailDlg(element.id(), eDocDetailDlgLost);
                }else{
                	dropbox.showDocDetailDlg(element.id(), eDocDetailDlgLost);
                }
            }else{
                this.openMessageDlg("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093");
            }
            bSynchronized =false;
            stat = true;
        }
        else if(target == BuOpen) {
            bSynchronized = true;
            iSelectedItemNum = DocList.countSelectedItems();
            // With no selection, a message is shown and the panel stays open; the early return
            // must clear the busy flag itself.
            if(iSelectedItemNum <= 0){
                this.openMessageDlg("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093");
                bSynchronized = false;
                return true;
            }
            iCurPosition = DocList.getSelectedIndexes();
            DocListStatus element;
            switch(iOpenMode){
                // Delete mode only asks for confirmation here; the delete itself runs when eDelDlg
                // returns. Several rows are described by their count, and a single row by the name
                // in the label.
                case 4:
                    String fileName;
                    if( iSelectedItemNum > 1){
                        fileName = "\u9078\u629e\u3055\u308c\u305f" + iSelectedItemNum + "\u9805\u76ee";
                    } else {
                        fileName = DocName.getText();
                    }
                    mttabbox.showMessageBox(fileName + "\u3092\u524a\u9664\u3057\u307e\u3059\u3002", "\u306f\u3044", "\u3044\u3044\u3048", eDelDlg, "\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u524a\u9664");
                    break;
                default:
                	// Copies every field of the first selected record into the fields that the
                	// getters expose to the caller after the return event.
                	element = vDocList.elementAt(iIndexArray[iCurPosition[0] +1]);
                    iId = element.id();
                    sName = element.name();
                    sOwner = element.owner();
                    iDate = element.date();
                    iTime = element.time();
                    sStatus = element.status();
                    iLayouted = element.layouted();
                    
                    // Two particular status values are refused with a message and leave the panel
                    // open. The first is the same status that switches polling to the busy
                    // interval in reloadDocList.
                    if(sStatus.compareTo("\u6e96\u5099\u4e2d") == 0){
                        this.openMessageDlg("\u6e96\u5099\u4e2d\u306e\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306f\u958b\u3051\u307e\u305b\u3093\u3002\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u4e0b\u3055\u3044");
                        bSynchronized = false;
                        return true;
                    }
                    if(sStatus.compareTo("\u30a8\u30e9\u30fc") == 0) {
                        this.openMessageDlg("\u30a8\u30e9\u30fc\u306e\u51fa\u305f\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306f\u958b\u3051\u307e\u305b\u3093\u3002");
                        bSynchronized = false;
                        return true;
                    }
                    
                    endDialog();
                    break;
            }
            bSynchronized = false;
            stat = true;
        }else if(target == BuCancel) {
            bSynchronized = true;
            // Clears the chosen-document fields, so a caller reading getDocId after the return
            // event sees -1.
            iId = -1;
            sName = "";
            sOwner = "";
            iDate = 100000000;
            iTime = 1000000;
            sStatus = "";
            iLayouted = 0;
            iDataCount = 0;
            iErrStatus = 0;
            sErrMessage = "";
            
            endDialog();
            stat = true;
        }else if(target == BuSortMark) {
            // Each sort header works the same way. Pressing a header for a new column sorts it
            // ascending, and pressing the same header again reverses the current order and flips
            // bUpSideDown. For example, name, then name, gives descending names; pressing owner
            // afterwards starts ascending again.
            bSynchronized = true;
            this.saveDocListIndex();
            if( iSortMode != 6){
                iSortMode = 6;
                bUpSideDown = false;
                this.sortDocList();
            }else{
                this.upsidedownIndex();
                if(bUpSideDown == true){
                    bUpSideDown = false;
                }else{
                    bUpSideDown = true;;
                }
            }
            this.restoreDocListIndex();
            bSynchronized = false;
            stat = true;
        } else if(target == BuSortName) {
            bSynchronized = true;
            this.saveDocListIndex();
            if( iSortMode != 1){
                iSortMode = 1;
                bUpSideDown = false;
                this.sortDocList();
            }else{
                this.upsidedownIndex();
                if(bUpSideDown == true){
                    bUpSideDown = false;
                }else{
                    bUpSideDown = true;;
                }
            }
            this.restoreDocListIndex();
            bSynchronized = false;
            stat = true;
        } else if(target == BuSortUser) {
            bSynchronized = true;
            this.saveDocListIndex();
            if( iSortMode != 2){
                iSortMode = 2;
                bUpSideDown = false;
                this.sortDocList();
            }else{
                this.upsidedownIndex();
                if(bUpSideDown == true){
                    bUpSideDown = false;
                }else{
                    bUpSideDown = true;;
                }
            }
            this.restoreDocListIndex();
            bSynchronized = false;
            stat = true;
        } else if(target == BuSortDate) {
            bSynchronized = true;
            this.saveDocListIndex();
            if( iSortMode != 3){
                iSortMode = 3;
                bUpSideDown = false;
                this.sortDateAndTimeDocList();
            }else{
                this.upsidedownIndex();
                if(bUpSideDown == true){
                    bUpSideDown = false;
                }else{
                    bUpSideDown = true;;
                }
            }
            this.restoreDocListIndex();
            bSynchronized = false;
            stat = true;
        } else if(target == BuSortStat) {
            bSynchronized = true;
            this.saveDocListIndex();
            if( iSortMode != 5){
                iSortMode = 5;
                bUpSideDown = false;
                this.sortDocList();
            }else{
                this.upsidedownIndex();
                if(bUpSideDown == true){
                    bUpSideDown = false;
                }else{
                    bUpSideDown = true;;
                }
            }
            this.restoreDocListIndex();
            bSynchronized = false;
            stat = true;
        }
        return stat;
    }
 
    /**
     * Repaints by hand. It fills a new off-screen image with the background, places the bottom
     * buttons, name field and label from the bottom up, and places the refresh button and header
     * row from the top. The list fills the gap between them. For a 400 by 300 panel: buttons are
     * 106 wide at x 15, 141 and 267 with y 270; the name field is at y 243 and the label at y 218;
     * headers are at y 30; the list runs from y 50 with height 161.
     */
    public void update(Graphics g){

        Component   comp;
        int x_item,y_item,w_item,h_item,w_list, y_item_bak;
        bSynchronized = true;
        // A new image is created on every call, and paint also goes through here, so each repaint
        // allocates one image of the panel's size.
        offImg = createImage(this.getSize().width, this.getSize().height);
        offG = offImg.getGraphics();
        //背景色の塗つぶし
        offG.setColor(Def.DefFont.BackGround);
        offG.fillRect(0, 0, this.getSize().width, this.getSize().height);
        
        // ボタンのサイズ決定
        h_item = 20;
        w_item = (getSize().width - 80)/3;
        x_item = 15;
        y_item = this.getSize().height - h_item - 10;
        w_list = getSize().width - 30;
        BuDetail.setBounds(x_item,y_item,w_item,h_item);
        x_item += w_item + iWidthMargin*2;
    
        BuOpen.setBounds(x_item,y_item,w_item,h_item);
        x_item += w_item + iWidthMargin*2;
    
        // In delete mode the cancel button is hidden by openPanel, so it is not placed.
        if(this.iOpenMode != 4){
            BuCancel.setBounds(x_item,y_item,w_item,h_item);
        }
        y_item -= h_item + 7;
        x_item = 15;
        w_item = w_list;
        DocName.setBounds(x_item,y_item,w_list,h_item);
        // Only the background and the frame around the name field are drawn into the image; the
        // child components paint themselves.
        Def.CommFunc.drawDarkLightRect(offG, x_item-1, y_item-1, w_item, h_item);
        y_item -= h_item + (iWidthMargin - iWidthMargin/2);   //   5
        DocNameLabel.setBounds(x_item,y_item,w_item,h_item);
        y_item_bak = y_item;
        
        h_item = 20;
        w_item = 55;
        // The refresh button is right-aligned to the list's right edge, which is 15 pixels in from
        // the panel's right.
        x_item = w_list - w_item;
        y_item =iWidthMargin/2;
    
        DSStatus.setBounds(x_item,y_item,w_item,h_item);
        y_item += h_item + (iWidthMargin - iWidthMargin/2);   //　5
        x_item = 15;
        // Headers start at x 15, like the list, and are laid edge to edge with the column widths,
        // so they line up with the padded row text.
        w_item = iLayoutedWidth;
        BuSortMark.setBounds(x_item,y_item,w_item,h_item);
        x_item += w_item;
    
        w_item = iNameWidth;
        BuSortName.setBounds(x_item,y_item,w_item,h_item);
        x_item += w_item;
    
        w_item = iOwnerWidth;
        BuSortUser.setBounds(x_item,y_item,w_item,h_item);
        x_item += w_item;
    
        w_item = iDateWidth;
        BuSortDate.setBounds(x_item,y_item,w_item,h_item);
        x_item += w_item;
    
        w_item = iStatusWidth;
        BuSortStat.setBounds(x_item,y_item,w_item,h_item);
    
        y_item += h_item;
        // The list takes the height between the bottom of the header row and 7 pixels above the
        // label.
        h_item = y_item_bak - y_item - 7;
        w_item = w_list;
        x_item = 15;
        DocList.setBounds(x_item,y_item,w_item,h_item);
        g.drawImage(offImg, 0, 0, this); 
        comp = DocList;
        Fm = comp.getFontMetrics(DocList.getFont());
        iMaxDate = Fm.stringWidth(new String("00/00/00 00:00"));
        
        bSynchronized = false;
    }

    // 列幅の再計算(リサイズがあった場合のみ再計算する)
    public boolean widthCalcuration(){
        // Returns false, with nothing changed, when the stored width already equals the panel
        // width. A zero panel width keeps the stored width. For a width of 400: 400-30 gives 370,
        // split 5/35/15/30/15 percent into 18, 129, 55, 111 and 55 pixels after truncation.
        if( iDocListWidth == this.getSize().width){
            return false;
        }
        if(this.getSize().width != 0){
            iDocListWidth = this.getSize().width;
        }
        iDocumentWidth = iDocListWidth - (iWidthMargin*3);
        iLayoutedWidth = (int)(iDocumentWidth*0.05);
        iNameWidth = (int)(iDocumentWidth*0.35);
        iOwnerWidth = (int)(iDocumentWidth*0.15);
        iDateWidth = (int)(iDocumentWidth*0.3);
        iStatusWidth = (int)(iDocumentWidth*0.15);
        return true;
    }
    
    public void paint(Graphics g){
        // Full repaints use the same path as update.
        update(g);
    }
        
// 内部データ アクセスメソッド
    public int getDocId(){
        // These getters return what BuOpen copied from the first selected record, or the reset
        // values after cancel or an empty close.
        return this.iId;
    }
    public String getDocName(){
        return this.sName;
    }
    public String getDocOwner(){
        return this.sOwner;
    }
    public int getDocDate(){
        return this.iDate;
    }
    public int getDocTime(){
        return this.iTime;
    }
    public String getDocStatus(){
        return this.sStatus;
    }
    public int getDocLayouted(){
        return this.iLayouted;
    }
   
// リスト作成
    public synchronized boolean reloadDocList() {
        
        // CGI通信を実行する
        CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(),Def);
        // Fetches the list and parses it as name[number]=value pairs separated by '&'. The number
        // groups the items of one document, and a change of number closes the previous document.
        // Items without a number are list-wide. Returns false and shows a message if there is no
        // reply or the reply carries an error message; in that case neither the list nor the
        // polling changes.
        final char word_char = 'w';
        final char word_char_up = 'W';
        int i;
        String sGet = new String();
        // The refresh button shows a different label while loading and gets its normal label back
        // only after a successful parse.
        DSStatus.setLabel("\u2605");
        boolean bReprintData;
        bReprintData = false;

        sGet = cgi.sendCGIStr(Def.sDocListRead,null);
        if(sGet == null){
            StringBuilder buffer = new StringBuilder();
            buffer.append(Def.sDocListRead);
            buffer.append("\u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002IIS\u306e\u8a2d\u5b9a\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002");
            this.openMessageDlg(buffer.toString());
            return false;
        }

        // 取得データのデコード
        Vector<DocListStatus> vDocListTmp = new Vector<DocListStatus>();
	    
        String get_name = new String();
        String item_name;
        StringBuffer sno_buf;
      	int str_ptr =0, doc_no=0;
        int str_length = sGet.length();
        int i_no =0, get_id = -1;
        String get_value;
        String get_owner = new String(), get_status = new String();
        String get_no;
	    int get_date = 100000000, get_time = 1000000, get_layouted=0;
        boolean bStartNewPolling = false;
    	boolean bNextDoc = true;
    	boolean bNoError = true;
        boolean bNo = false;
        char[] cTmp = new char[1];
        NumberValue nvalue = new NumberValue();
        // DocSelectBox フラグ
        iDataCount = 0;         // データ数
        iErrStatus = 0;         // エラーステータス
        sErrMessage = "";       // エラーメッセージ

        // Starts true and is cleared by a DataCount that differs from the current size, or by
        // addDocElement when a record differs from the one at the same position.
        bSameItems = true;
        // Each pass reads one item. The item name runs up to '=' or the first digit, the number is
        // the run of digits after it, and the value runs up to the next '&'.
        while( str_ptr < str_length && bNoError ){
    	    
            boolean bUnicode;
            StringBuffer get_value_buf = new StringBuffer();
            StringBuffer item_name_buf = new StringBuffer();
            sno_buf = new StringBuffer();
            get_value = new String();
            item_name = new String();
            get_no = new String();
            cTmp[0] = sGet.charAt(str_ptr);
            // A name beginning with 'w' or 'W' marks a value to be decoded with convUniToString;
            // all other values use convPerToString.
            if(cTmp[0] == word_char || cTmp[0] == word_char_up){
                bUnicode = true;    
            }else{
    	        bUnicode = false;    
            }
            while( cTmp[0] != '=' && str_ptr < str_length && ( cTmp[0] < '0' || cTmp[0] > '9') ){
                item_name_buf.append(new String(cTmp));
                str_ptr++;
                if(str_ptr < str_length){
    	            cTmp[0] = sGet.charAt(str_ptr);
                }
            }
            while( str_ptr < str_length && cTmp[0] >= '0' && cTmp[0] <= '9'){
                bNo = true;
                sno_buf.append(new String(cTmp));
                str_ptr++;
                if(str_ptr < str_length){
    	            cTmp[0] = sGet.charAt(str_ptr);
                }
            }
            // Steps over the '=' that ended the name and number; the next character is treated as
            // '&' when the input ends there, which gives an empty value.
            str_ptr++;
            cTmp[0] = (str_ptr < str_length) ? sGet.charAt(str_ptr) : '&';
            if(cTmp[0] == '&'){
                get_value = "";
            }else{
	            while( cTmp[0] != '&' && str_ptr < str_length){
	                get_value_buf.append(new String(cTmp));
	                str_ptr++;
	                if(str_ptr < str_length){
	                	cTmp[0] = sGet.charAt(str_ptr);
	                }
	            }
            }
            // Steps over the '&' so the next pass starts at the next item's name.
            if(str_ptr < str_length){
                str_ptr++;
            }
            if(bUnicode){
                get_value = cgi.convUniToString(get_value_buf.toString());
            }else{
                get_value = cgi.convPerToString(get_value_buf.toString());
            }
            item_name = cgi.convPerToString(item_name_buf.toString());
            if(bNo){
                get_no = cgi.convPerToString(sno_buf.toString());
                bNo = false;
            }else{
                // A missing number becomes -1, which neither starts nor ends a document.
                get_no = "-1";
            }
            i_no = nvalue.intValue(get_no); 
            // For example, with DocID1=5&wDocName1=x&DocID2=7: DocID1 sets doc_no to 1; DocID2
            // differs, so document 1 is added and the fields reset before DocID2 stores 7;
            // wDocName2 would then set doc_no to 2.
            if(bNextDoc){
                if(i_no != -1 ){
                    doc_no = i_no;
                    bNextDoc = false;
                }
            } else if((doc_no != i_no) && (i_no != -1)){
                if( ! bReprintData ){
                    addDocElement(vDocListTmp, get_id,get_name, get_owner, get_date, get_time, get_status, get_layouted);
                }
                bNextDoc = true;
                get_id = -1;
                get_name = "";
                get_owner = "";
                get_date = 100000000;
                get_time = 1000000;
                get_status = "";
                get_layouted = 0;
            }
            if(item_name.compareTo("ErrStatus") == 0){
                int ii = nvalue.intValue(get_value);
                if(nvalue.noError()){
				    iErrStatus = ii;
				}else{
				    System.out.println("NumberFormatException DocSelectBox ErrorStatus " + get_value);
				}                    
            } else if(item_name.compareTo("wErrMessage") == 0){
                sErrMessage = get_value;
                this.openMessageDlg(sErrMessage);
                return false;
            } else if(item_name.compareTo("DataCount") == 0) {
                int ii = nvalue.intValue(get_value);
                if(nvalue.noError()){
                    iDataCount = ii;
                } else {
                    System.out.println("NumberFormatException DocDetailBox DataCount" + get_value);
                }
                // Compares the announced count with the list currently shown; equal counts still
                // need every record to match in addDocElement.
                bSameItems = (iDataCount == vDocList.size()) ? true:false;
                vDocListTmp.ensureCapacity(iDataCount);
            } else if( item_name.compareTo("DocID") == 0 ) {
                int ii = nvalue.intValue(get_value);
                if(nvalue.noError()){
				    get_id = ii;
				}else{
				    System.out.println("NumberFormatException " + get_value);
				}                    
            } else if( item_name.compareTo("wDocName") == 0 ) {
                get_name = get_value;
            } else if( item_name.compareTo("wOwnerName") == 0) {
                get_owner = get_value;
            } else if( item_name.compareTo("DocDate") == 0 ){
                int ii = nvalue.intValue(get_value);
                if(nvalue.noError()){
				    get_date = ii;
				}else{
				    System.out.println("NumberFormatException " + get_value);
				}                    
            } else if( item_name.compareTo("DocTime") == 0 ){
                int ii = nvalue.intValue(get_value);
                if(nvalue.noError()){
				    get_time = ii;
				}else{
				    System.out.println("NumberFormatException " + get_value);
				}                    
            } else if( item_name.compareTo("wDocStatus") == 0 ){
                get_status = get_value;
                // One particular status value switches polling to the busy interval after parsing.
                if(get_status.compareTo("\u6e96\u5099\u4e2d") == 0){
                    bStartNewPolling = true;
                }
            } else if( item_name.compareTo("DocLayouted") == 0){
                int ii = nvalue.intValue(get_value);
                if(nvalue.noError()){
				    get_layouted = ii;
				}else{
				    System.out.println("NumberFormatException " + get_value);
				}                    
            } else if(item_name.compareTo("ReprintData") == 0){
                // In delete mode the flag is forced off, so every document is listed. Elsewhere a
                // nonzero value leaves out the document being collected when it is added, and the
                // flag keeps its value until the next ReprintData item.
                if( iOpenMode == 4){
                    bReprintData = false;
                    continue; // process loop
                }
                int iRe = nvalue.intValue(get_value);
                if(nvalue.noError()){
                    if(iRe == 0){
                        bReprintData = false;
                    } else{
                        bReprintData = true;
                    }
                }else{
                    System.out.println("NumberFormatException");
                }
            }
        }

        // 最後のドキュメントをまだリストに加えていなかったら加える
        if( ! bNextDoc ){
            // The last document has no following number to close it, so it is added here if one
            // was started.
            if( ! bReprintData ){
                addDocElement(vDocListTmp, get_id,get_name, get_owner, get_date, get_time, get_status, get_layouted);
            }
            bNextDoc = true;
            get_id = -1;
            get_name = "";
            get_owner = "";
            get_date = 100000000;
            get_time = 1000000;
            get_status = "";
            get_layouted = 0;
        }
        // 取得したドキュメントリストで、表示リストを変更する
        if( ! bSameItems){
            // The new list replaces the old one only when something changed, so an unchanged
            // reload keeps the current sort order.
            vDocList = vDocListTmp;
        }
        // Slot 0 of iIndexArray and iCurPosition is a -1 sentinel, and slots 1..n hold vDocList
        // indexes in display order. List row r therefore shows
        // vDocList.elementAt(iIndexArray[r+1]), and every lookup in this class adds 1 to the
        // widget row. The array is reset to identity whenever the items change.
        if( ! bSameItems){
            // With the new list the map is rebuilt as the identity; for 3 documents iIndexArray
            // becomes {-1, 0, 1, 2}.
            iIndexArray = new int[vDocList.size()+1];
            iIndexArray[0] = -1;
            iCurPosition = new int[vDocList.size()+1];
            iCurPosition[0] = -1;

            for(i=1; i <= vDocList.size(); i++){
                iIndexArray[i] = i-1;
            }
        }
        // Row strings are rebuilt on every reload, even an unchanged one, using the current column
        // widths.
        remakeListString();
        DSStatus.setLabel("\u66f4\u65b0");

        // イベントを定期処理させる
        if(bStartNewPolling == true){
            // One polling thread exists per panel. Later reloads only switch its interval between
            // the busy and normal values from DefineClass, depending on whether any document had
            // the busy status.
            if(pThread == null){
                pThread = new PollingThread(ePollEvent, DefineClass.iBusyPollingInterval);
                pThread.start();
            }else{
                pThread.setWaitTime(DefineClass.iBusyPollingInterval);
            }
        }else {
            if(pThread == null){
                pThread = new PollingThread(ePollEvent, DefineClass.iPollingInterval);
                pThread.start();
            }else{
                pThread.setWaitTime(DefineClass.iPollingInterval);
            }
        }
        return true;
    }
    
    
    
    
    /**
     * Builds one record and appends it to the new list. While bSameItems is true, it also compares
     * the record with the current list's record at the same position and clears the flag on the
     * first difference, after which no further comparisons are made.
     */
    private synchronized void addDocElement(Vector<DocListStatus> vDocListTmp, int set_id, String set_name,
                                   String set_owner, int set_date, int set_time,
                                   String set_status, int set_layouted){
        DocListStatus element = new DocListStatus();
        if(bSameItems){
            DocListStatus elementA = vDocList.elementAt(vDocListTmp.size());
        	if   ((set_id != elementA.id())
        		||(! set_name.equals(elementA.name()) )
        		||(! set_owner.equals(elementA.owner()))
        		||(set_date != elementA.date())
        		||(set_time != elementA.time())
        		||(! set_status.equals(elementA.status()))
        		||(set_layouted != elementA.layouted())){
				bSameItems = false;
			}
        }
        element.id(set_id);
        element.name(set_name);
        element.owner(set_owner);
        element.date(set_date);
        element.time(set_time);
        element.status(set_status);
        element.layouted(set_layouted);
        vDocListTmp.addElement(element);
    }

    // List に出す文字列を再作成する
    public synchronized void remakeListString() {
       
        DocListStatus element;
        // With an empty list no strings are rebuilt; refills loop over vDocList.size(), so the old
        // array is not read.
        if(vDocList.size() != 0){
            sDocListArray = new String[vDocList.size()];
            for(int i=0; i < vDocList.size(); i++){
                element = vDocList.elementAt(i);
                sDocListArray[i] = makeListString(element);
            }
        }
    }
    
    // 列幅が変わった場合のみ List に出す文字列を再作成する
    public synchronized void resizeListString() {
       
        DocListStatus element;
        // Rebuilds only when widthCalcuration reports a width change, so repeated resizes to the
        // same width cost nothing.
        if(widthCalcuration()){
            if(vDocList.size() != 0){
                sDocListArray = new String[vDocList.size()];
                for(int i=0; i < vDocList.size(); i++){
                    element = vDocList.elementAt(i);
                    sDocListArray[i] = makeListString(element);
                }
            }
        }
    }
    
    /**
     * Builds one row of fixed pixel columns. Each text column is cut to fit its boundary minus the
     * margin, then padded with spaces to the boundary. Boundaries add up across columns, so column
     * starts line up with the header buttons. For widths 18, 129, 55, 111 and 55 with margin 10,
     * text stops near 137, 192, 303 and 358 pixels, with padding to 18, 147, 202 and 313.
     */
    private String makeListString(DocListStatus vec_obj){
        
        String ret_string = new String();
        String tmp_string = new String();
        StringBuffer ret_str_buf = new StringBuffer();
        char[] cTmp = new char[1];
        
        int limit_width = iLayoutedWidth - iWidthMargin;
        int limit_length;
        int cur_width;
        int cur_index;
        
        // A layouted value of 0 shows '*' in the first column; any other value shows a blank.
        if(vec_obj.layouted() == 0){
            ret_str_buf.append("*");
        }else{
            ret_str_buf.append(" ");
        }
        limit_width += iWidthMargin;
        cur_width = Fm.stringWidth(new String(ret_str_buf));
        // Spaces are added until the measured width reaches the boundary, so a column may end a
        // little past it; the next boundary is counted from the running total, so no error builds
        // up.
        while( cur_width < limit_width ){
            ret_str_buf.append(" ");
        	cur_width = Fm.stringWidth(new String(ret_str_buf));
        }
        
        limit_width += iNameWidth - iWidthMargin;
        tmp_string = vec_obj.name();
        cur_index = 0;
        limit_length = tmp_string.length();
        // Characters are added while the width is still below the limit, so the last one added may
        // cross it; long names are cut without any marker.
        while( cur_width < limit_width && cur_index < limit_length ){
            cTmp[0] = tmp_string.charAt(cur_index);
            ret_str_buf.append(new String(cTmp));
            cur_width = Fm.stringWidth(new String(ret_str_buf));
            cur_index++;
        }
        
        limit_width += iWidthMargin;
        cur_width = Fm.stringWidth(new String(ret_str_buf));
        while( cur_width < limit_width ){
            ret_str_buf.append(" ");
        	cur_width = Fm.stringWidth(new String(ret_str_buf));
        }

        limit_width += iOwnerWidth - iWidthMargin;
        tmp_string = vec_obj.owner();
        cur_index = 0;
        limit_length = tmp_string.length();
        while( cur_width < limit_width && cur_index < limit_length ){
            cTmp[0] = tmp_string.charAt(cur_index);
            ret_str_buf.append(new String(cTmp));
            cur_width = Fm.stringWidth(new String(ret_str_buf));
            cur_index++;
        }
        
        limit_width += iWidthMargin;
        cur_width = Fm.stringWidth(new String(ret_str_buf));
        while( cur_width < limit_width ){
            ret_str_buf.append(" ");
        	cur_width = Fm.stringWidth(new String(ret_str_buf));
        }
        
        limit_width += iDateWidth - iWidthMargin;
        // Date and time are formatted by Def.CommFunc and then cut to fit like the other text
        // columns.
        tmp_string = Def.CommFunc.makeDateString(vec_obj.date(),false,false,false)+" "+ Def.CommFunc.makeTimeString(vec_obj.time(),true,false);
        cur_index = 0;
        limit_length = tmp_string.length();
        while( cur_width < limit_width && cur_index < limit_length ){
            cTmp[0] = tmp_string.charAt(cur_index);
            ret_str_buf.append(new String(cTmp));
            cur_width = Fm.stringWidth(new String(ret_str_buf));
            cur_index++;
        }

        limit_width += iWidthMargin;
        cur_width = Fm.stringWidth(new String(ret_str_buf));
        while( cur_width < limit_width ){
            ret_str_buf.append(" ");
        	cur_width = Fm.stringWidth(new String(ret_str_buf));
        }
        
        limit_width += iStatusWidth - iWidthMargin;
        tmp_string = vec_obj.status();
        cur_index = 0;
        limit_length = tmp_string.length();
        while( cur_width < limit_width && cur_index < limit_length ){
            cTmp[0] = tmp_string.charAt(cur_index);
            ret_str_buf.append(new String(cTmp));
            cur_width = Fm.stringWidth(new String(ret_str_buf));
            cur_index++;
        }
        ret_string = new String(ret_str_buf);
        return ret_string;
    }
    
    /**
     * Sorts the display map ascending by the key of the current mode with a heap sort and refills
     * the widget. Keys are gathered in the current display order and arrays are 1-based, so the
     * children of slot i are 2i and 2i+1; slot 0 is unused. Equal keys can change order. Ids 30,
     * 10 and 20, for example, end as 10, 20, 30.
     */
    public synchronized void sortDocList(){
        int k, i,j,n, x,y;
        int value[];
        String str_value[];
        String str_x;
        boolean int_type = true;
        DocListStatus element;

        // Does nothing while another locked method runs.
        if(bSortLock){return;}
        bSortLock = true;
        
        n = vDocList.size();
        value = new int[n+1];
        value[0] =0;
        str_value = new String[n+1];
        str_value[0] = null;
        
        switch(iSortMode){
         case 1:
             int_type = false;
             for(i=1; i<=n; i++){
                 element = new DocListStatus();
                 element = vDocList.elementAt(iIndexArray[i]);
                 // Names and owners are lowercased, so those columns sort without regard to case,
                 // by UTF-16 code unit order.
                 str_value[i] = element.name().toLowerCase();
             }
             break;
         case 2:
             int_type = false;
             for(i=1; i<=n; i++){
                 element = new DocListStatus();
                 element = vDocList.elementAt(iIndexArray[i]);
                 str_value[i] = element.owner().toLowerCase();
             }
             break;
         case 3:
             int_type = true;
             for(i=1; i<=n; i++){
                 element = new DocListStatus();
                 element = vDocList.elementAt(iIndexArray[i]);
                 value[i] = element.date();
             }
             break;
         case 4:
             int_type = true;
             for(i=1; i<=n; i++){
                 element = new DocListStatus();
                 element = vDocList.elementAt(iIndexArray[i]);
                 value[i] = element.time();
             }
             break;
         case 5:
             int_type = false;
             for(i=1; i<=n; i++){
                 element = new DocListStatus();
                 element = vDocList.elementAt(iIndexArray[i]);
                 str_value[i] = "";
                 // Statuses starting with a digit are padded on the left with '*' to 16
                 // characters, so shorter numbers sort first: "9" becomes 15 stars then 9, "10"
                 // becomes 14 stars then 10, and '*' sorts below every digit.
                 char top_char = element.status().charAt(0);
                 if( top_char>='0' && top_char <='9'){
                     int l = 16 - element.status().length();
                     for(int m=0; m<l; m++){    // 16文字に満たない分の*
                         str_value[i] +="*";
                     }
                 }
                 str_value[i] += element.status();
             }
             break;
         case 6:
             int_type = true;
             for(i=1; i<=n; i++){
                 element = new DocListStatus();
                 element = vDocList.elementAt(iIndexArray[i]);
                 value[i] = element.layouted();
             }
             break;
         case 0:
         default:
             int_type = true;
             for(i=1; i<=n; i++){
                 element = new DocListStatus();
                 element = vDocList.elementAt(iIndexArray[i]);
                 value[i] = element.id();
             }
             break;
        }
        
        if(int_type){
            // Builds a max-heap over slots 1..n, moving each key and its map entry together.
            for(k=n/2; k>=1; k--){
                 i=k;
                 x=value[i];
                 y=iIndexArray[i];
                 while((j = 2*i) <= n ){
                     if ( j<n && (value[j] < value[j+1]) ){
                        j++;
                     }
                     if(x >= value[j]){
                        break;
                     }
                     value[i] = value[j];
                     iIndexArray[i] = iIndexArray[j];
                     i = j;
                 }
                 value[i] = x;
                 iIndexArray[i] = y;
            }
            // Repeatedly moves the largest key to the end of the shrinking heap, which leaves
            // slots 1..n in ascending order.
            while( n > 1){
                 x=value[n];
                 value[n]=value[1];
                 y=iIndexArray[n];
                 iIndexArray[n]=iIndexArray[1];
                 n--;
                 for( i=1; (j=2*i) <= n;){
                     if( j<n && (value[j] < value[j+1]) ){
                        j++;
                     }
                     if( x >= value[j] ){
                        break;
                     }
                     value[i] = value[j];
                     iIndexArray[i] = iIndexArray[j];
                     i = j;
                 }
                 value[i] = x;
                iIndexArray[i] = y;
            }
        }else{
            int comp_value;
            for(k=n/2; k>=1; k--){
                 i=k;
                 str_x = str_value[i];
                 y=iIndexArray[i];
                 while((j = 2*i) <= n ){
                     if ( j<n){
                         comp_value = str_value[j].compareTo(str_value[j+1]);
                         if( comp_value < 0){
                            j++;
                         }
                     }
                     comp_value = str_x.compareTo(str_value[j]);
                     if( comp_value >= 0){
                        break;
                     }
                     str_value[i] = str_value[j];
                     iIndexArray[i] = iIndexArray[j];
                     i = j;
                 }
                 str_value[i] = str_x;
                 iIndexArray[i] = y;
            }
            while( n > 1){
                 str_x = str_value[n];
                 str_value[n] = str_value[1];
                 y=iIndexArray[n];
                 iIndexArray[n]=iIndexArray[1];
                 n--;
                 for( i=1; (j=2*i) <= n;){
                     comp_value = str_value[j].compareTo(str_value[j+1]);
                     if( j<n && (comp_value < 0)){
                        j++;
                     }
                     comp_value = str_x.compareTo(str_value[j]);
                     if( comp_value >= 0){
                        break;
                     }
                     str_value[i] = str_value[j];
                     iIndexArray[i] = iIndexArray[j];
                     i = j;
                 }
                 str_value[i] = str_x;
                 iIndexArray[i] = y;
            }
        }

        // The widget is refilled in the new display order through the row strings.
        DocList.removeAll();
        for(i=0; i<vDocList.size(); i++){
            DocList.add(sDocListArray[iIndexArray[i+1]]);
        }
        // The lock is released before reversing, because upsidedownIndex returns at once while the
        // lock is held; this keeps descending order after a re-sort triggered by a reload.
        bSortLock = false;
        if( bUpSideDown ){
            upsidedownIndex();
        }
    }
    
    /**
     * Uses the same heap sort as sortDocList, but with one long key per record, so the date
     * decides the order and the time breaks ties.
     */
    public synchronized void sortDateAndTimeDocList(){
        int k, i,j,n;
        long value[];
        long x;
        int y;
        DocListStatus element;

        if( bSortLock ){return;}
        bSortLock = true;
        
        n = vDocList.size();
        value = new long[n+1];
        value[0] =0;
        
        for(i=1; i<=n; i++){
            element = new DocListStatus();
            element = vDocList.elementAt(iIndexArray[i]);
            // The key is date times 1000000 plus time, computed in long to avoid int overflow. For
            // example, date 3 with time 42 gives 3000042, which sorts after date 2 with time
            // 999999, or 2999999.
            value[i] = ( long )element.date() * 1000000 + element.time();
        }
        
        for(k=n/2; k>=1; k--){
             i=k;
             x=value[i];
             y=iIndexArray[i];
             while((j = 2*i) <= n ){
                 if ( j<n && (value[j] < value[j+1]) ){
                    j++;
                 }
                 if(x >= value[j]){
                    break;
                 }
                 value[i] = value[j];
                 iIndexArray[i] = iIndexArray[j];
                 i = j;
             }
             value[i] = x;
             iIndexArray[i] = y;
        }
        while( n > 1){
             x=value[n];
             value[n]=value[1];
             y=iIndexArray[n];
             iIndexArray[n]=iIndexArray[1];
             n--;
             for( i=1; (j=2*i) <= n;){
                 if( j<n && (value[j] < value[j+1]) ){
                    j++;
                 }
                 if( x >= value[j] ){
                    break;
                 }
                 value[i] = value[j];
                 iIndexArray[i] = iIndexArray[j];
                 i = j;
             }
             value[i] = x;
             iIndexArray[i] = y;
        }
        
        DocList.removeAll();
        for(i=0; i<vDocList.size(); i++){
            DocList.add(sDocListArray[iIndexArray[i+1]]);
        }
        bSortLock = false;
        if( bUpSideDown ){
            upsidedownIndex();
        }
    }
    
    /**
     * Reverses slots 1..n of the map, leaves the -1 sentinel in slot 0, and refills the widget; it
     * is skipped entirely while the lock is held.
     */
    public synchronized void upsidedownIndex(){
      
      int tmp_array[];
      int i, j;
      
      if( bSortLock ){return;}
          bSortLock = true;
          
      tmp_array = new int[vDocList.size()+1];
      tmp_array[0] = -1;
      j = vDocList.size();
      for(i=1; i<=vDocList.size(); i++){
        tmp_array[i] = iIndexArray[j];
        j--;
      }
      
      for(i=0; i<=vDocList.size(); i++){
        iIndexArray[i] = tmp_array[i];
      }
      
      DocList.removeAll();
      for(i=0; i<vDocList.size(); i++){
          DocList.add(sDocListArray[iIndexArray[i+1]]);
      }
      bSortLock = false;
            
    }
    
    /**
     * Records the ids of the selected rows in iSaveId, or only -1 in slot 0 when nothing is
     * selected. Ids are saved rather than rows, so the selection can follow documents through a
     * sort or reload.
     */
    public synchronized void saveDocListIndex(){
    
        int i;
        DocListStatus element;
        if( bSortLock ){return;}
        bSortLock = true;
        
        iSaveId[0] = -1;
        iSelectedItemNum = DocList.countSelectedItems();
        if(iSelectedItemNum > 0){
            iCurPosition = DocList.getSelectedIndexes();
            iSaveId = new int[iSelectedItemNum];
            for(i=0; i<iSelectedItemNum; i++){
                element = vDocList.elementAt(iIndexArray[iCurPosition[i] +1]);
                iSaveId[i] = element.id();
            }
        }
        bSortLock = false;
    }
    
    /**
     * Selects and scrolls to every displayed row whose document id was saved. A document deleted
     * or missing after a reload is simply not selected again.
     */
    public synchronized void restoreDocListIndex(){
        
        int i,j;
        DocListStatus element;
        if( bSortLock ){return;}
        bSortLock = true;
        
        if(iSaveId[0] != -1){
            if( ! vDocList.isEmpty()){
                for(i=0; i<vDocList.size(); i++){
                    element = vDocList.elementAt(iIndexArray[i+1]);
                    // The inner loop is bounded by the count from the last save, which matches the
                    // length of iSaveId when something was saved.
                    for( j=0; j< iSelectedItemNum; j++){
                        if( element.id() == iSaveId[j]){
                            DocList.select(i);
                            DocList.makeVisible(i);
                            break; 
                        }
                    }
                }
            }
        }
        bSortLock = false;
    }
    
    /**
     * Disables every control of the panel while the detail dialog is open; enableComponent undoes
     * this when eDocDetailDlgLost returns.
     */
    public void disableComponent(){
        BuDetail.setEnabled(false);
        BuOpen.setEnabled(false);
        BuCancel.setEnabled(false);
        BuSortMark.setEnabled(false);
        BuSortName.setEnabled(false);
        BuSortUser.setEnabled(false);
        BuSortDate.setEnabled(false);
        BuSortStat.setEnabled(false);
        DocList.setEnabled(false);
        DSStatus.setEnabled(false);
    }

    public void enableComponent(){
        BuDetail.setEnabled(true);
        BuOpen.setEnabled(true);
        BuCancel.setEnabled(true);
        BuSortMark.setEnabled(true);
        BuSortName.setEnabled(true);
        BuSortUser.setEnabled(true);
        BuSortDate.setEnabled(true);
        BuSortStat.setEnabled(true);
        DocList.setEnabled(true);
        DSStatus.setEnabled(true);
    }

}
