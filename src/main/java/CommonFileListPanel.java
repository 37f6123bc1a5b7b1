/*
 * Builds an AWT panel, shown inside a Dialog, that lists saved configuration files fetched from
 * server CGI endpoints and lets the user open, save or delete them. iDialogID sets the mode: 1–5
 * select a file, 11–14 save, 21–24 delete; the mode decides which buttons and name field are
 * shown. openPanel resets all state, loads the list through reloadFileList, and starts a
 * PollingThread whose ePollEvent makes handleEvent reload the list while keeping the selection.
 * Parsed rows stay in vFileList in reply order, and iIndexArray maps each displayed row to a
 * vector slot, so the heap sorts and the reversal rewrite only that map and then refill the
 * DSList. The read and save methods send requests through CgiComm, parse the name=value replies by
 * hand, and push the results into the owner's layout and document objects, while bSynchronized and
 * bSortLock keep refresh, selection handling and sorting from running over one another.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Vector;

/**
  *  CommonFileListPanelクラスは 設定ファイルの一覧表示画面のコンポーネントを定義します
  */
public class CommonFileListPanel extends Panel{

        /**
         * Handed to the PollingThread and also posted by the refresh button; handleEvent matches
         * it by identity and reloads the list, but only when no other operation holds
         * bSynchronized.
         */
        final Event     ePollEvent         = new Event(this,Event.ACTION_EVENT,this);
        /**
         * Passed with the overwrite question to the owner's message dialog; when it comes back to
         * handleEvent and the first button was chosen, callFileSaveFunc runs.
         */
        final Event     eOverWriteOK    = new Event(this,Event.ACTION_EVENT,this);
        /**
         * Given to the owner's layout file detail dialog; when it arrives, handleEvent enables
         * this panel again, and also the owner when an MTTabBox owns the panel.
         */
        final Event     eLayFileDetailDlgLost
                                                        = new Event(this,Event.ACTION_EVENT,this);
        /**
         * Passed with the delete question; handleEvent runs callFileDeleteFunc when it returns and
         * the MTTabBox message dialog reports its first button.
         */
        final Event     eDelDlg
                                                        = new Event(this,Event.ACTION_EVENT,this);
        /**
         * Title for the hosting dialog and for every message box this panel opens; openPanel sets
         * it per mode, and it stays empty until then.
         */
        String  sMessageDlgTitleStr     = "";

        /**
         * List endpoint for the current mode; reloadFileList appends a query holding Mode and
         * iMode to it, so it must be set by openPanel before the first load.
         */
        String  sFileListRead           = "";                   // ファイルリスト取得CGI

        /**
         * Pixels reserved at the end of each column by makeListString: a field's text is cut once
         * it reaches the column width less this margin, and the row is then padded with spaces to
         * the full column width.
         */
        final int       iWidthMargin            = 10;                   // ファイルリストのマージン
        /**
         * Mode of the panel: 1–5 select a file, 11–14 save, 21–24 delete. Values below 20 also
         * mean the owner was disabled by openPanel and is enabled again by endDialog.
         */
        int             iDialogID                       = 0;


        /**
         * Created anew by each openPanel call. closePanel calls setWaitMode(false) on it, so
         * closePanel, and setVisible(false) through it, need a prior openPanel.
         */
        PollingThread   pThread;                                // リスト更新用ポーリングスレッド
        DefineClass     Def;                                    // Class

        /**
         * Exactly one of tabbox, mttabbox and dropbox is non-null, set by the constructor that was
         * used; the message and enable helpers pick the owner by testing these fields.
         */
        TabBox          tabbox;                                 // タブボックスALL1へのポインタ
        MTTabBox        mttabbox;                               // タブボックスALL1へのポインタ
        DropPrintBox    dropbox;                                // タブボックスALL1へのポインタ
        /**
         * Taken from the owner by each constructor; its debug-print flag is passed to every
         * CgiComm this panel creates.
         */
        InitialClass    EfreetInit;                             // 親のInitialClass

        /**
         * May be null; openPanel sets its title and endDialog hides it only when it is present.
         */
        Dialog          parent_dlg;                             // FileListBoxを格納するDialog

        /**
         * Back buffer created again on every update call at the panel's current size; endDialog
         * flushes it when it exists.
         */
        private   Image     offImg = null;                      // バッファ
        private   Graphics  offG;
        /**
         * Index of the print document that the PMD, HTS and CAD reads and saves act on; set only
         * by the openPanel overload taking a document index, and -1 after init.
         */
        int             iDocIndex;                              // LayoutClass's Bundle Index
        String          sFileName;                              // ファイルの保存/読み込み時のファイル名
        /**
         * Selected display rows as returned by the list, zero-based; reloadFileList and openPanel
         * replace it with a fresh array whose first slot is -1.
         */
        int[]           iCurPosition;                           // 選択されたファイルリスト

        /**
         * Count of selected rows read at the last selection change, button press or
         * saveFileListIndex call; callFileDeleteFunc and restoreFileListIndex use this stored
         * count rather than counting again.
         */
        int             iSelectedItemNum = 0;                   // 選択されたアイテム数
        /**
         * Ids of the rows selected before a reload or sort, so restoreFileListIndex can find them
         * after rows have moved; a first element of -1 means nothing to restore.
         */
        int[]           iSaveId;                                // ファイルリストのアイテムの値
        int             iSizeX;                                         // ボタンの横サイズ
        int             iSizeY;                                         // ボタンの縦サイズ
        int             iMinimumX;                              // ボタンの最低横サイズ
        int             iMinimumY;                              // ボタンの最低縦サイズ

        /**
         * Rows parsed from the last list reply, kept in reply order; sorting never reorders this
         * vector, only iIndexArray.
         */
        Vector<FileListStatus> vFileList;                       // ファイルリストを格納するベクトル
        /**
         * Display order map with a dummy first slot: slot i+1 holds the vFileList index of display
         * row i. After a reload it is the identity, e.g. three rows give {-1,0,1,2}; the heap
         * sorts work on slots 1..n.
         */
        int[]           iIndexArray;                    // ファイルリストのインデクス
        /**
         * Formatted row text indexed like vFileList, not by display row, so the list component is
         * always filled with sFileListArray[iIndexArray[i+1]].
         */
        String[]        sFileListArray; // ファイルリストを格納する文字列の配列
        /**
         * Screen entries built by readHtsFile from a screen file reply before their values are
         * copied into the current document.
         */
        ScreenParamClass[] SCParam;                     // スクリーンパラメータクラス
        /**
         * Panel width the column widths were last computed from; widthCalcuration recomputes them
         * only when the actual width differs.
         */
        int             iFileListWidth;                 // ダイアログの幅
        /**
         * Event posted to its own target by endDialog so the opener learns the panel closed; null
         * means nothing is posted.
         */
        Event           eLostEvent;                             // 終了時に返すイベント
        /**
         * 0 orders by id, 1 by name, 2 by owner, 3 by date and time through
         * sortDateAndTimeFileList; sortFileList also accepts 4, by time alone. Refreshes resort
         * with whatever mode is current.
         */
        int             iSortMode;                              // 現在のリストのソートモード
        /**
         * True when the display is the reverse of the sorted order; both sorts reverse their
         * result again when it is set, so the chosen direction survives a refresh.
         */
        boolean         bUpSideDown;                    // 現在のリストの逆順判定
        /**
         * Set while an operation touches the list; the polling refresh and the selection handler
         * do nothing while it is true. It starts true in init, so events before openPanel finishes
         * loading are ignored.
         */
        boolean         bSynchronized;                  // 排他判定フラグ
        /**
         * Reentry guard for the sort, reverse and selection save and restore methods; each returns
         * at once when it is set, so it must be cleared before one of them calls another.
         */
        boolean         bSortLock;                              // 排他制御変数

        /**
         * Sent as the Mode parameter of every list request; init sets it to 1 and nothing here
         * changes it.
         */
        int             iMode;                                  // 自分か他人か
        /**
         * Filled from the DataCount key of the last list reply and reset to 0 by readHtsFile.
         */
        int             iDataCount;                             // 検索結果のファイルの数
        /**
         * Taken from the ErrStatus key of replies or set by readErrorStatus; readLOPFile stops
         * recreating documents while it is nonzero.
         */
        int             iErrStatus;                             // 0: 成功, 0以外: エラー
        String          sErrMessage;                    // エラーメッセージ

        /**
         * Column widths in pixels for name, owner and date, 45%, 25% and 30% of iDocumentWidth;
         * makeListString pads rows to them and update sizes the header buttons with them so both
         * line up.
         */
        int             iNameWidth;                             // Name  List Label Width
        int             iOwnerWidth;                    // OwnerName List Label Width
        int             iDateWidth;                             // Date  List Label Width
        int             iDocumentWidth; // File List Width
        /**
         * Pixel width of a sample date and time string in the list font, measured again on every
         * update.
         */
        int             iMaxDate;                               // Max Date Size

        //     以下はコンポーネントの定義

        FontMetrics     Fm;
        LayoutClass  LC;

        /**
         * Color settings handed in by the openPanel overload taking a DocColorRenderClass;
         * saveCADFile sends these when no TabBox owns the panel.
         */
        DocColorRenderClass DocRenderDrop;
        Button          BuDetail;
        Button                  BuOpen;
        Button                  BuSave;
        Button          BuCancel;
        Button          BuDelete;

        Button                  BuSortName;
        Button          BuSortUser;
        Button          BuSortDate;

        DSList          FileList;               // Select File Name List
        Label                   FileNameLabel;  // Loaded File Name
        Label                   LaFileName;     // Loaded File Name
        /**
         * Editable name field shown only in save modes; getFileName and setFileName use it for
         * modes 11–20.
         */
        TextField               EdFileName;     // Save File Name
        /**
         * Refresh button; its label is switched to a star while a request is sent and set back to
         * its normal text at the end of each list load.
         */
        Button                  DSStatus;


/******************************************************************************
 * コンストラクタ
 *****************************************************************************/
/**
  *  CommonFileListPanelクラスのメソッドです<BR>
  */
    public CommonFileListPanel( TabBox parent, DefineClass def, Dialog dialog ){
        // TabBox owner: initCommonFileListPanel then takes LC from this owner's layout, which the
        // layout read and save paths rely on.
        tabbox = parent;
        mttabbox = null;
        dropbox = null;
        EfreetInit = tabbox.efreet.EfreetInit;
        initCommonFileListPanel( parent, null, null,  def, dialog );
    }

    /**
     * MTTabBox owner: LC stays null here, so the paths that call LC, opening in mode 4 and saving
     * in mode 14, need a TabBox owner.
     */
    public CommonFileListPanel( MTTabBox parent, DefineClass def, Dialog dialog ){
        tabbox = null;
        mttabbox = parent;
        dropbox = null;
        EfreetInit = mttabbox.efreet.EfreetInit;
        initCommonFileListPanel( null, parent, null, def, dialog );
    }

    /**
     * DropPrintBox owner: tabbox and mttabbox stay null, so the message, enable and disable calls
     * fall through to dropbox.
     */
    public CommonFileListPanel( DropPrintBox parent, DefineClass def, Dialog dialog ){
        tabbox = null;
        mttabbox = null;
        dropbox = parent;
        EfreetInit = dropbox.EfreetInit;
        initCommonFileListPanel( null, null, parent,  def, dialog );
    }

    /**
     * Setup shared by all constructors: resets state, applies fonts and colors from Def.DefFont,
     * and creates and adds every component. The mttab and dropbox arguments are not stored here,
     * because the constructors have already set the owner fields.
     */
    public void initCommonFileListPanel( TabBox parent, MTTabBox mttab, DropPrintBox dropbox,DefineClass def, Dialog dialog){

        parent_dlg      = dialog;
        Def             = def;                  // Class

        if(parent != null){
            LC = parent.layout;}

        vFileList                               = new Vector<FileListStatus>();
        eLostEvent                      = null;
        // Starts locked so polling and selection events are ignored until openPanel finishes its
        // first load.
        bSynchronized           = true;
        bSortLock                       = false;
        iSortMode                       = 0;
        iMode                           = 1;
        sFileName               = "";
        iDocIndex                       = -1;
        iDataCount                      = 0;
        iErrStatus                      = 0;
        sErrMessage             = "";

        // With no layout manager every component keeps zero size until update places it, so the
        // panel relies on being painted.
        setLayout(null);
        setFont(new Font(Def.DefFont.sFontName, Font.PLAIN, 12));

        setBackground(Def.DefFont.BackGround);
        setForeground(Color.black);

        FileList =     new DSList(); // Select File Name List
        FileList.setFont(new Font( Def.DefFont.sListFontName, Font.PLAIN, 12));
        FileList.setForeground(Color.black);
        FileList.setBackground(Def.DefFont.WhiteLine);
        add(FileList);

        // The list font's metrics measure row text in makeListString; they have to be taken after
        // the list font is set, and update takes them again.
        Fm                      = FileList.getFontMetrics(FileList.getFont());
        iMaxDate        = Fm.stringWidth(new String("00/00/00 00:00"));

        //     ファイル名表示用のテキスト(Not Enable)

        FileNameLabel   =     new Label("");            // Loaded File Name
        add(FileNameLabel);
        LaFileName              = new Label("");          // Loaded File Name
        add(LaFileName);
        EdFileName              = new TextField("");                    // Save file Name
        EdFileName.setForeground(Def.DefFont.BuFore);
        EdFileName.setBackground(Def.DefFont.ChBack);
        add(EdFileName);

        //     ボタンの装飾および配置

        BuDetail        = new Button("設定ファイル詳細");
        add(BuDetail);               // Detail Button

        BuSave                  = new Button("保存");
        add(BuSave);

        BuOpen                  = new Button("開く");
        add(BuOpen);                 // Open Button

        BuDelete                = new Button("削除");
        add(BuDelete);               // Delete Button

        BuCancel                = new Button("閉じる");
        add(BuCancel);

        BuSortName      = new Button("設定ファイル"); // Name Button for Sort
        add(BuSortName);

        BuSortUser      = new Button("オーナー");        // User Button for Sort
        add(BuSortUser);

        BuSortDate      = new Button("日付 時間");     // Date Button for Sort
        add(BuSortDate);

        DSStatus        = new Button("更新");                      // 更新ボタン
        add(DSStatus);

        BuDelete.setBackground(Def.DefFont.BuBack);
        BuDelete.setForeground(Def.DefFont.BuFore);

        BuSave.setBackground(Def.DefFont.BuBack);
        BuSave.setForeground(Def.DefFont.BuFore);

        BuOpen.setBackground(Def.DefFont.BuBack);
        BuOpen.setForeground(Def.DefFont.BuFore);

        BuCancel.setBackground(Def.DefFont.BuBack);
        BuCancel.setForeground(Def.DefFont.BuFore);

        BuDetail.setBackground(Def.DefFont.BuBack);
        BuDetail.setForeground(Def.DefFont.BuFore);

        BuSortName.setBackground(Def.DefFont.BuBack);
        BuSortName.setForeground(Def.DefFont.BuFore);

        BuSortUser.setBackground(Def.DefFont.BuBack);
        BuSortUser.setForeground(Def.DefFont.BuFore);

        BuSortDate.setBackground(Def.DefFont.BuBack);
        BuSortDate.setForeground(Def.DefFont.BuFore);

        DSStatus.setBackground(Def.DefFont.BuBack);
        DSStatus.setForeground(Def.DefFont.BuFore);

    }

/**
  * パネルに入っているクラスをCloseします。
  */
    public void  closePanel(){
        // Clears the shown name, calls setWaitMode(false) on the polling thread, then empties the
        // rows and leaves the index with only its dummy slot, so later list handlers find no rows.
        LaFileName.setText("");

        pThread.setWaitMode( false );

        vFileList       = new Vector<FileListStatus>();
        iIndexArray     = new int[1];
        iIndexArray[0]  = -1;

    }

/**
  * ダイアログを非表示にします。
  */

    public void  endDialog(){

        // Locks out polling and selection handling before tearing down; nothing in this method
        // clears the flag again, and the next openPanel sets it afresh.
        bSynchronized = true;
        // Only modes below 20 disabled the owner in openPanel, so only they enable it again; a
        // TabBox owner is tried first, otherwise dropbox is used.
        if( iDialogID < 20 ){
            if(tabbox != null)
                tabbox.enableComponent();
            else
                dropbox.enableComponent();
        }
        // closePanel runs before the lost event is posted, so the opener is told only after the
        // rows have been emptied.
        closePanel();

        // The lost event goes to the target it carries, as received by openPanel from the caller.
        if(eLostEvent != null){
            Component tmp_compo = (Component) eLostEvent.target;
            tmp_compo.postEvent(eLostEvent);              //  終了イベントを送る
        }

        // Memory Delete
        if( offImg != null )
            offImg.flush();

        //---     ダイアログを隠す

        if( parent_dlg != null )
            parent_dlg.setVisible( false );
    }

/**
  * ダイアログを表示します。
  */
    public void setVisible( boolean b ) {
        // Hiding through setVisible runs closePanel as well, so the polling thread and rows are
        // reset the same way as when endDialog hides the dialog.
        if( !b )
            closePanel();
        super.setVisible(b);
    }

/******************************************************************************
 *  各ダイアログに応じてボタンの機能を設定する
 ******************************************************************************/
/**
  * Delete Dialogから呼ばれます。ファイルを削除する。
  */
    public void callFileDeleteFunc(){

        // Runs after the delete question returns with the first button. It names every selected
        // row by id in one request to the delete endpoint of the mode and, on success, reloads the
        // list and sorts it again.
        bSynchronized = true;
        String sDelCgi=null,sDialogStr=null;
        
        StringBuffer sbSet = new StringBuffer();
        // Request parameters are the row count followed by one numbered id key per row: in mode 21
        // with rows of id 7 and 9 the query is FileNum=2&CADFileNo0=7&CADFileNo1=9.
        sbSet.append("FileNum="+iSelectedItemNum);
                
        // Only modes 21–24 set an endpoint and key name; any other mode leaves both null.
        switch(iDialogID)
        {
          case 21:  // CAD File Destroy Dialog
                sDelCgi    =Def.sCADDelete; sDialogStr="CADFileNo"; break;
          case 22:  // Print Design File Destroy Dialog
                sDelCgi    =Def.sPMDDelete; sDialogStr="PMDFileNo"; break;
          case 23:  // HTS File Destroy Dialog
                sDelCgi    =Def.sHTSDelete; sDialogStr="HTSFileNo"; break;

          case 24:  // LOP File Destroy Dialog
                sDelCgi    =Def.sLOPDelete; sDialogStr="LOPFileNo"; break;
          default:
            break;
        }
        
        String sGet = new String();
        
        CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(),Def);

        // Uses the rows selected now; iSelectedItemNum was counted when 削除 was pressed.
        iCurPosition = FileList.getSelectedIndexes();
        // A display row maps through the dummy slot: row r is vFileList element iIndexArray[r+1],
        // so the id sent is the row's own even after sorting.
        for(int i=0; i<iSelectedItemNum; i++){
            FileListStatus element = 
                (FileListStatus)vFileList.elementAt(iIndexArray[iCurPosition[i]+1]);
                
            sbSet.append("&" + sDialogStr + i +"="+element.id());
        }
        
        // Parameters go in the URL query, with null passed as the second argument.
        sGet = cgi.sendCGIStr(sDelCgi+"?"+sbSet, null);
        
        // readErrorStatus shows the server's message itself when the status is nonzero, so the
        // failure path here only releases the lock.
        if( readErrorStatus(sGet) == 0 ){
            bSynchronized = true;
            
            // After a reload iIndexArray is the identity, so filling the list from sFileListArray
            // in vector order matches it; the sort below then applies iSortMode and reverses when
            // bUpSideDown is set.
            reloadFileList();
            
            FileList.removeAll();
            for(int i=0; i < vFileList.size(); i++)
                FileList.add(sFileListArray[i]);
            
            // Mode 3 sorts by date and time combined; every other mode, including 0, goes through
            // sortFileList.
            if(iSortMode != 3){
                sortFileList();}
            else{
                sortDateAndTimeFileList();}

            LaFileName.setText("");

            bSynchronized = false;
        }

        bSynchronized = false;
    }

/******************************************************************************
 *  Save Class
 ******************************************************************************/
/**
  * 保存ボタンが押された時に呼ばれます。
  */

    public void callFileSaveFunc(){
        // Dispatches the save for modes 11–14 and closes the panel only when the save returned 0;
        // any other mode leaves rtc at -1, so the panel stays open.
        bSynchronized = true;
        int rtc = -1;

        switch( iDialogID ){
          case 11:          // 色調整ファイルの保存
                rtc = saveCADFile();
                break;

          case 12:          // ドキュメント設定ファイルの保存
                rtc = savePMDFile();
                break;

          case 13:          // スクリーン設定ファイルの保存
                rtc = saveHtsFile();
                break;

          case 14:          // レイアウト設定ファイルの保存
                // The name is stored in the layout first because saveLOPFile sends the layout's
                // name, not sFileName.
                LC.setLayoutName(sFileName);
                rtc = saveLOPFile();
                break;
        }

        if( rtc == 0 )  endDialog();

        bSynchronized = false;
    }

/**
  *  ダイアログを表示します<BR>
  */
    public void openPanel( Event e,int doc_index, int dialog_id,int width ){
        // Configures the panel for a mode, resets all list state, loads the list once and starts
        // polling. The lock is released only after the list component has been filled.
        iDocIndex = doc_index;
        iDialogID       = dialog_id;
        iFileListWidth   = width;

        // Modes below 20 disable the owner while the panel is open; without a TabBox, dropbox is
        // used, so an MTTabBox owner can use these modes only at 20 and above.
        if( iDialogID < 20 ){
            if(tabbox != null)
                tabbox.disableComponent();
            else
                dropbox.disableComponent();
        }
        // The panel's own buttons are enabled on each open, as the detail dialog path may have
        // left them disabled.
        enableComponent();

        // Each case sets the visible buttons, the caption, the title and the list endpoint. Select
        // modes show the label and open button, save modes the editable field and save button, and
        // delete modes the delete button with multiple selection and no close button. Only the
        // layout modes 4, 14 and 24 show the detail button.
        switch( iDialogID ){
                        case 1:          // ペイントの色調整設定ファイルの読み込み
                BuDelete.setVisible( false );
                BuSave.setVisible( false );
                BuDetail.setVisible( false );
                BuOpen.setVisible( true );
                LaFileName.setVisible( true );
                EdFileName.setVisible( false );
                BuCancel.setVisible(true);

                BuOpen.setLabel("開く");
                FileNameLabel.setText("色調整ファイル");
                sMessageDlgTitleStr     = "色調整ファイル選択ダイアログ";
                sFileListRead           = Def.sCADFileListRead;

                FileList.setMultipleMode(false);
                break;

          case 2:          // 保存したドキュメントの読み込み
                BuDelete.setVisible( false );
                BuSave.setVisible( false );
                BuDetail.setVisible( false );
                BuOpen.setVisible( true );
                LaFileName.setVisible( true );
                EdFileName.setVisible( false );
                BuCancel.setVisible( true );

                FileNameLabel.setText("ドキュメント設定ファイル");
                BuOpen.setLabel("開く");

                sMessageDlgTitleStr             = "ドキュメント設定ファイル選択ダイアログ";
                sFileListRead                   = Def.sPMDFileListRead;

                FileList.setMultipleMode(false);
                break;

          case 3:          // スクリーン情報の読み込み
                BuDelete.setVisible( false );
                BuSave.setVisible( false );
                BuDetail.setVisible( false );
                BuOpen.setVisible( true );
                LaFileName.setVisible( true );
                EdFileName.setVisible( false );
                BuCancel.setVisible( true );

                BuOpen.setLabel("開く");
                FileNameLabel.setText("スクリーン設定ファイル");

                sMessageDlgTitleStr     = "スクリーン設定ファイル選択ダイアログ";
                sFileListRead                   = Def.sHTSFileListRead;

                FileList.setMultipleMode(false);
                break;

          case 4:          // レイアウトパラメータの読み込み
                BuDelete.setVisible( false );
                BuSave.setVisible( false );
                BuDetail.setVisible( true );
                BuOpen.setVisible( true );
                LaFileName.setVisible( true );
                EdFileName.setVisible( false );
                BuCancel.setVisible( true );

                BuOpen.setLabel("開く");
                FileNameLabel.setText("レイアウト設定ファイル");

                sMessageDlgTitleStr     = "レイアウト設定ファイル選択ダイアログ";
                sFileListRead                   = Def.sLOPFileListRead;

                FileList.setMultipleMode(false);
                break;

          // Same list and single selection as mode 1, but the open button is relabelled, and
          // action stores the chosen file as the default rather than applying it to the current
          // document.
          case 5:               // 色調整ファイルをデフォルトとして設定
                BuDelete.setVisible( false );
                BuSave.setVisible( false );
                BuDetail.setVisible( false );
                BuOpen.setVisible( true );
                LaFileName.setVisible( true );
                EdFileName.setVisible( false );
                BuCancel.setVisible(true);

                BuOpen.setLabel( "デフォルトとして設定");
                FileNameLabel.setText("色調整ファイル");
                sMessageDlgTitleStr     = "色調整ファイル選択ダイアログ";
                sFileListRead           = Def.sCADFileListRead;

                FileList.setMultipleMode(false);
                break;

          case 11:          // ペイントの色調整設定ファイルの保存
                BuDelete.setVisible( false );
                BuOpen.setVisible( false );
                BuDetail.setVisible( false );
                BuSave.setVisible( true );
                LaFileName.setVisible( false );
                EdFileName.setVisible( true );
                BuCancel.setVisible( true );

                FileNameLabel.setText("色調整ファイル");
                sMessageDlgTitleStr     = "色調整ファイル保存ダイアログ";
                sFileListRead           = Def.sCADFileListRead;

                FileList.setMultipleMode(false);
                break;

          case 12:          // ドキュメント設定の保存
                BuDelete.setVisible( false );
                BuOpen.setVisible( false );
                BuDetail.setVisible( false );
                BuSave.setVisible( true );
                LaFileName.setVisible( false );
                EdFileName.setVisible( true );
                BuCancel.setVisible( true );

                FileNameLabel.setText("ドキュメント設定ファイル");
                sMessageDlgTitleStr             = "ドキュメント設定ファイル保存ダイアログ";
                sFileListRead                   = Def.sPMDFileListRead;

                FileList.setMultipleMode(false);
                break;

          case 13:          // スクリーン情報の保存
                BuDelete.setVisible( false );
                BuOpen.setVisible( false );
                BuDetail.setVisible( false );

                BuSave.setVisible( true );
                LaFileName.setVisible( false );
                EdFileName.setVisible( true );
                BuCancel.setVisible( true );

                FileNameLabel.setText("スクリーン設定ファイル");
                sMessageDlgTitleStr     = "スクリーン設定ファイル保存ダイアログ";
                sFileListRead                   = Def.sHTSFileListRead;

                FileList.setMultipleMode(false);
                break;

          case 14:          // レイアウトパラメータの保存
                BuDelete.setVisible( false );
                BuOpen.setVisible( false );
                BuDetail.setVisible( true );
                BuSave.setVisible( true );
                LaFileName.setVisible( false );
                EdFileName.setVisible( true );
                BuCancel.setVisible( true );

                FileNameLabel.setText("レイアウト設定ファイル");
                sMessageDlgTitleStr             = "レイアウト設定ファイル保存ダイアログ";
                sFileListRead                   = Def.sLOPFileListRead;

                FileList.setMultipleMode(false);
                break;

          // Delete modes allow several rows at once, and callFileDeleteFunc sends one key for each
          // selected row.
          case 21:        // CADファイルの削除
                BuOpen.setVisible( false );
                BuDetail.setVisible( false );
                BuSave.setVisible( false );
                BuDelete.setVisible( true );
                EdFileName.setVisible( false );
                LaFileName.setVisible( true );
                BuCancel.setVisible( false );

                FileNameLabel.setText("色調整ファイル");
                sMessageDlgTitleStr     = "色調整ファイル削除";
                sFileListRead           = Def.sCADFileListRead;
                FileList.setMultipleMode(true);
                break;

          case 22:        //  保存したドキュメントの削除
                BuOpen.setVisible( false );
                BuDetail.setVisible( false );
                BuSave.setVisible( false );
                BuDelete.setVisible( true );
                EdFileName.setVisible( false );
                LaFileName.setVisible( true );
                BuCancel.setVisible( false );

                FileNameLabel.setText("ドキュメント設定ファイル");
                sMessageDlgTitleStr     = "ドキュメント設定ファイル削除";
                sFileListRead                   = Def.sPMDFileListRead;
                FileList.setMultipleMode(true);
                break;

          case 23:        //  スクリーン設定の削除
                BuOpen.setVisible( false );
                BuDetail.setVisible( false );
                BuSave.setVisible( false );
                BuDelete.setVisible( true );
                EdFileName.setVisible( false );
                BuCancel.setVisible( false );
                LaFileName.setVisible( true );

                FileNameLabel.setText("スクリーン設定ファイル");
                sMessageDlgTitleStr     = "スクリーン設定ファイル削除";
                sFileListRead                   = Def.sHTSFileListRead;
                FileList.setMultipleMode(true);
                break;

          case 24:        //  レイアウトパラメータの削除
                BuOpen.setVisible( false );
                BuDetail.setVisible( true );
                BuSave.setVisible( false );
                BuDelete.setVisible( true );
                EdFileName.setVisible( false );
                LaFileName.setVisible( true );
                BuCancel.setVisible( false );

                FileNameLabel.setText("レイアウト設定ファイル");
                sMessageDlgTitleStr     = "レイアウト設定ファイル削除";
                sFileListRead                   = Def.sLOPFileListRead;
                FileList.setMultipleMode(true);
                break;
        }
        // The title is set after the switch, so a mode outside the cases keeps the previous title.
        if( parent_dlg != null )
          parent_dlg.setTitle( sMessageDlgTitleStr );

        // ファイルリストの初期設定を行う

        eLostEvent = e;
        // Every list array restarts with only its dummy slot holding -1, so handlers that run
        // before the load see no rows and no saved selection.
        vFileList = new Vector<FileListStatus>();
        iIndexArray     = new int[1];
        iIndexArray[0]  = -1;
        iCurPosition    = new int[1];
        iCurPosition[0] = -1;
        iSaveId = new int[1];
        iSaveId[0]      = -1;
        bUpSideDown     = false;
        bSortLock       = false;
        iSortMode       = 0;
        sFileName       = "";
        iDataCount      = 0;
        iErrStatus      = 0;
        sErrMessage     = "";
        // Held until the first list has been placed in the component.
        bSynchronized   = true;

        // reloadFileList already rebuilt sFileListArray; resizeListString rebuilds it again only
        // when the width changed.
        reloadFileList();
        {
          resizeListString();
          FileList.removeAll();
          for(int i=0; i < vFileList.size(); i++)
            FileList.add(sFileListArray[iIndexArray[i+1]]);
        }

        bSynchronized = false;

        // A new polling thread is created and started on every open; handleEvent treats its
        // ePollEvent as a refresh request.
        pThread = new PollingThread( ePollEvent, DefineClass.iPollingInterval );
        pThread.start();
    }
    

/**
  *  ダイアログを表示します<BR>
  */
    public void openPanel( Event e, DocColorRenderClass DocColor, int dialog_id, int width ){

        // Variant for saving a color file from a DocColorRenderClass: the settings to save are
        // kept in DocRenderDrop, and only mode 11 configures the buttons. iDocIndex keeps its
        // previous value here.
        iDialogID       = dialog_id;
        iFileListWidth   = width;

        DocRenderDrop   = DocColor;

        // The owner disabled here is dropbox, so with a mode below 20 this variant needs a
        // DropPrintBox owner.
        if( iDialogID < 20 ){
            dropbox.disableComponent();
        }
        enableComponent();

        switch( iDialogID ){

          case 11:          // ペイントの色調整設定ファイルの保存
                BuDelete.setVisible( false );
                BuOpen.setVisible( false );
                BuDetail.setVisible( false );
                BuSave.setVisible( true );
                LaFileName.setVisible( false );
                EdFileName.setVisible( true );
                BuCancel.setVisible( true );

                FileNameLabel.setText("色調整ファイル");
                sMessageDlgTitleStr     = "色調整ファイル保存ダイアログ";
                sFileListRead           = Def.sCADFileListRead;

                FileList.setMultipleMode(false);
                break;

          default:
            break;
        }
        if( parent_dlg != null )
          parent_dlg.setTitle( sMessageDlgTitleStr );

        // ファイルリストの初期設定を行う

        eLostEvent = e;
        vFileList = new Vector<FileListStatus>();
        iIndexArray     = new int[1];
        iIndexArray[0]  = -1;
        iCurPosition    = new int[1];
        iCurPosition[0] = -1;
        iSaveId = new int[1];
        iSaveId[0]      = -1;
        bUpSideDown     = false;
        bSortLock       = false;
        iSortMode       = 0;
        sFileName       = "";
        iDataCount      = 0;
        iErrStatus      = 0;
        sErrMessage     = "";
        // Unlike the other overload, the editable name field is emptied before the load.
        EdFileName.setText( "" );
        bSynchronized   = true;

        reloadFileList();
        resizeListString();

        FileList.removeAll();
        for(int i=0; i < vFileList.size(); i++)
          FileList.add(sFileListArray[iIndexArray[i+1]]);

        bSynchronized = false;

        pThread = new PollingThread( ePollEvent, DefineClass.iPollingInterval );
        pThread.start();
    }


/**
  *  保存するファイルの名前をセットします。
  */
   public void setFileName( String s ) {
        // Chooses the field by mode range: above 20 (delete) and 10 or below (select) write the
        // read-only label, 11–20 the editable save field; getFileName reads the same field.
        if( iDialogID > 20 )
                LaFileName.setText( s );
        else if( iDialogID > 10 )
                EdFileName.setText( s );
        else
                LaFileName.setText( s );
    }

/**
  * リサイズ時に呼ばれる。
  * 選択していたインデックスを保存してリストを再構築する。
  */
    public void changeSize(){
                // Order matters: the selected ids are saved while rows still match the old
                // strings, the strings and list are rebuilt for the new width in the current
                // display order, and the ids are then selected again.
                saveFileListIndex();

        resizeListString();

        FileList.removeAll();
        for(int i=0; i < vFileList.size(); i++)
            FileList.add(sFileListArray[iIndexArray[i+1]]);

                restoreFileListIndex();

        // Repainting runs update, which lays the components out for the new size.
        repaint();
    }

/**
  *  保存するファイルの名前を取り出します
  */
   public String getFileName() {
        // In select and delete modes the label holds the selected names, joined with commas when
        // several rows are selected.
        if( iDialogID > 20 )
            return LaFileName.getText();
        else if( iDialogID > 10 )
            return EdFileName.getText();
        else
            return LaFileName.getText();
    }

//------------------------------------------------------------------------------
// 内部関数
//------------------------------------------------------------------------------

public boolean handleEvent (Event event ){

    // The detail dialog closed: the panel is enabled again, since action disabled it before
    // showing the dialog, and an MTTabBox owner is enabled as well.
    if( event == eLayFileDetailDlgLost ){
        enableComponent();
        if(mttabbox != null)
            mttabbox.enableComponent();
    }

    // Periodic or manual refresh, skipped while another operation holds the lock: the selected ids
    // are saved, the rows reloaded and sorted with the current mode and direction, then the ids
    // selected again.
    if( event == ePollEvent ){
        if( bSynchronized == false ){

            bSynchronized = true;

            saveFileListIndex();

            reloadFileList();

            // The sorts refill the list component themselves, so only an empty result needs the
            // list cleared here.
            if( !vFileList.isEmpty() ){
                if(iSortMode != 3)
                    sortFileList();
                else
                    sortDateAndTimeFileList();        }
            else
                FileList.removeAll();

            restoreFileListIndex();

            bSynchronized = false;
        }

    }
    else if( iDialogID < 20  ){
        // Overwrite question: the save runs only when the message dialog reports its first button.
        // The TabBox owner's dialog is read, otherwise the DropPrintBox's.
        if(tabbox!= null){
            if( event == eOverWriteOK )
                if( tabbox.MessageDlg.isButton1() ){
                    callFileSaveFunc();
                }
        }
        else{
            if( event == eOverWriteOK )
                if( dropbox.MessageDlg.isButton1() ){
                    callFileSaveFunc();
                }
        }
    }
    else if( event == eDelDlg )
        if( mttabbox.MessageDlg.isButton1() ){
            // Delete question in modes 20 and above, read from the MTTabBox owner's message
            // dialog.
            callFileDeleteFunc();
        }

        // This switch runs for every event after the checks above, confirmation events included,
        // before the event goes on to the superclass.
        switch( event.id ){
            case (Event.LIST_SELECT)  : // Select File List
            case (Event.LIST_DESELECT) :

            // On any select or deselect, the selected rows' names go to the file name field joined
            // by commas and their ids to iSaveId; rows named a and b give "a,b". With nothing
            // selected the field is emptied and iSaveId marked empty.
            if( bSynchronized == false ){
              bSynchronized = true;
              iSelectedItemNum = FileList.countSelectedItems();
              if(iSelectedItemNum > 0){

                iCurPosition = FileList.getSelectedIndexes();

                iSaveId = new int[iSelectedItemNum];

                StringBuffer sb = new StringBuffer();
                for(int i=0; i<iSelectedItemNum; i++){
                  FileListStatus element = (FileListStatus)vFileList.elementAt(iIndexArray[iCurPosition[i] + 1]);
                  if( sb.length() != 0 )
                    sb.append(",");
                  sb.append(element.name());
                  iSaveId[i] = element.id();
                }
                setFileName( sb.toString());
              }
              else{
                setFileName("");
                // Only the first slot is marked, which restoreFileListIndex reads as no saved
                // selection.
                iSaveId[0] = -1;
              }
              bSynchronized = false;
            }
            break;

            default:
                break;
        }
        return super.handleEvent(event);
    }

    /**
     * Button handler. It returns true for each button it handles except the refresh button, whose
     * work happens when handleEvent receives ePollEvent.
     */
    public boolean action (Event event, Object arg){

      Object target = event.target;
      boolean stat = false;

      // Detail: shows the first selected row's layout details through the owner and disables this
      // panel until eLayFileDetailDlgLost comes back.
      if (target == BuDetail) {

            bSynchronized = true;
            iSelectedItemNum = FileList.countSelectedItems();
            if(iSelectedItemNum > 0){
              disableComponent();

              iCurPosition = FileList.getSelectedIndexes();
              FileListStatus element =
                (FileListStatus)vFileList.elementAt(iIndexArray[iCurPosition[0] + 1]);

              // With no TabBox the MTTabBox variant of the detail dialog is used.
              if( tabbox != null )
                tabbox.showLayFileDetailDlg(element.id(), eLayFileDetailDlgLost);
              else
                mttabbox.showMTLayFileDetailDlg(element.id(), eLayFileDetailDlgLost);
            }
            else
                openMessageDlg("ファイルが選択されていません");      // NoFileSelectは表示
            bSynchronized = false;

            stat = true;
        }

        else
        if (target == BuSave) {
            // Save: an empty name shows a message; a name equal to an existing row's asks first
            // and saves later through eOverWriteOK; any other name saves at once. The save
            // requests carry OverWrite=1, so this is where a clash is checked.
            stat = true;

            sFileName = getFileName();
            if( sFileName.length() == 0 )
                openMessageDlg("ファイル名がありません");
            else if( isSameFileName(sFileName) )
                openMessageDlg( "既存の " + sFileName + "に上書きしていいですか?",
                                                "はい", "いいえ", eOverWriteOK );
            else
                callFileSaveFunc();
        }

        else
        if (target == BuDelete) {                                       // Start Delete
            stat = true;

            // Delete: asks for confirmation naming the selection; callFileDeleteFunc runs once
            // eDelDlg returns with the first button.
            iSelectedItemNum = FileList.countSelectedItems();
            if(iSelectedItemNum > 0){

                sFileName = getFileName();
                String s = sFileName + "を削除します。";
                openMessageDlg( s , "はい", "いいえ", eDelDlg );
            }
            else
                openMessageDlg("ファイルが選択されていません");      // NoFileSelectは表示
        }

        else
        if (target == BuOpen) {                                                 // Open New File
            // Open: takes the first selected row's id, dispatches by mode, then closes the panel
            // whatever rtc holds.
            bSynchronized = true;
            sFileName = getFileName();

            iSelectedItemNum = FileList.countSelectedItems();
            if(iSelectedItemNum <= 0){
                openMessageDlg("ファイルが選択されていません");      // NoFileSelectは表示
                bSynchronized = false;
                return true;
            }

            iCurPosition = FileList.getSelectedIndexes();

            // Select modes use single selection, so the first selected display row is the chosen
            // one.
            FileListStatus element =
                (FileListStatus)vFileList.elementAt(iIndexArray[iCurPosition[0] + 1]);

            int iSelectNo = element.id();

            DocColorRenderClass DocColorParam = null;
            int rtc = -1;
            switch( iDialogID ){
                // Mode 1 reads the color file through the owner's color panel and applies it to
                // the layout's current print document only when the read returns settings.
                case 1:
                  if ( (DocColorParam = tabbox.PaColor.readCADFile(iSelectNo)) != null) {
                        PrintDocClass PDoc = tabbox.layout.getNowPrintDoc();
                        PDoc.DocColorRender.setColorParam(DocColorParam, false);
                  }
                    break;

                case 2:
                    rtc = readPMDFile( iSelectNo );
                    break;

                case 3:
                    rtc = readHtsFile( iSelectNo );
                    break;

                // The layout name is set only after a successful read; sFileName came from the
                // label, which holds the selected row's name.
                case 4:
                    rtc = readLOPFile( iSelectNo );
                    if( rtc == 0 )
                        LC.setLayoutName(sFileName);
                    break;

                // Mode 5 stores the file as the default: the color panel is given its id, the init
                // object keeps its name, id and settings, and the file panel is marked for
                // redisplay.
                case 5:
                    if ((DocColorParam = tabbox.PaColor.readCADFile(iSelectNo)) != null) {
                        tabbox.PaColor.callSetCadDefault(iSelectNo);
                        tabbox.layout.EfreetInit.setDocColorDefaultName(sFileName);
                        tabbox.layout.EfreetInit.setDocColorDefaultID(iSelectNo);
                        tabbox.layout.EfreetInit.setDocColorDefault(DocColorParam);
                        tabbox.PaFile.setUpdateDisplay();
                        rtc = 0;
                    }
                    break;
            }
            endDialog();

            bSynchronized = false;

            stat = true;
        }

        else
        if( target == DSStatus ){
            // Refresh posts ePollEvent to its target, this panel, which starts the same reload the
            // polling thread triggers.
            if(ePollEvent != null){
                Component tmp_compo = (Component) ePollEvent.target;
                tmp_compo.postEvent(ePollEvent);              //  更新イベントを送る
            }
        }

        else
        if( target == BuCancel ){
            // ダイアログを終了する

            endDialog();

            stat = true;
        }

        else
        if( target == BuSortName ){
            // Name sort: a second press on the active mode only reverses the current order and
            // flips bUpSideDown, while switching modes sorts ascending. The selection is saved
            // before and restored after, since rows change position.
            bSynchronized = true;

            saveFileListIndex();

            if( iSortMode == 1 ){
                upsidedownIndex();
                // bSortLock is clear here, because saveFileListIndex released it, so
                // upsidedownIndex does not return early.
                if( bUpSideDown ) bUpSideDown = false;
                else                              bUpSideDown = true;
            }
            else{
                iSortMode = 1;
                bUpSideDown = false;
                sortFileList();
            }

            restoreFileListIndex();

            bSynchronized = false;

            stat = true;
        }

        else
        if( target == BuSortUser ){
            // Owner sort, mode 2, with the same toggle rule as the name sort.
            bSynchronized = true;

            saveFileListIndex();

            if( iSortMode == 2 ){
                upsidedownIndex();
                if( bUpSideDown ) bUpSideDown = false;
                else                              bUpSideDown = true;
            }
            else{
                iSortMode = 2;
                bUpSideDown = false;
                sortFileList();
            }

            restoreFileListIndex();

            bSynchronized = false;

            stat = true;
        }

        else
        if( target == BuSortDate ){
            // Date sort uses mode 3 and sortDateAndTimeFileList, which orders by date and time
            // together.
            bSynchronized = true;

            saveFileListIndex();

            if( iSortMode == 3 ){
                upsidedownIndex();
                if( bUpSideDown ) bUpSideDown = false;
                else                              bUpSideDown = true;
            }
            else{
                iSortMode = 3;
                bUpSideDown = false;
                sortDateAndTimeFileList();
            }

            restoreFileListIndex();

            bSynchronized = false;

            stat = true;
        }

        return stat;
    }


  /**
   * Lays out every component and paints the background into a new back buffer on each call, then
   * copies it to the screen; paint delegates here, so the layout always follows the current size.
   */
  public void update(Graphics g){

    bSynchronized = true;

    //バッファの用意
    offImg = createImage(getSize().width,getSize().height);

    offG = offImg.getGraphics();

    offG.setColor(Def.DefFont.BackGround);

    offG.fillRect(0,0,getSize().width,getSize().height);

    int h_item,w_item,x_item,y_item;

    x_item = 15;
    // Three bottom buttons of equal width with 20-pixel gaps from x 15; for a 440-pixel panel each
    // is (440-80)/3 = 120 wide, placed at x 15, 155 and 295.
    w_item = (getSize().width - 80) / 3;
    h_item = 20;
    y_item  = getSize().height - h_item - 10;
    int w_list = getSize().width - 30;

    // The detail button takes the first slot only in the layout modes; in other modes that slot
    // stays empty.
    if( iDialogID == 4 || iDialogID == 14 || iDialogID == 24  )
        BuDetail.setBounds( x_item, y_item, w_item, h_item);

    x_item += w_item + 20;
    switch( iDialogID ){
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
        BuOpen.setBounds( x_item, y_item, w_item, h_item);              // Open Dialog
        break;

      case 11:
      case 12:
      case 13:
      case 14:
        BuSave.setBounds( x_item, y_item, w_item, h_item); // SaveButton
        break;

      case 21:
      case 22:
      case 23:
      case 24:
        BuDelete.setBounds( x_item, y_item, w_item, h_item);    // Delete Button
        break;
    }

    // The close button takes the third slot only below 20; delete modes hide it.
    if( iDialogID < 20 ){
        x_item += w_item + 20;
        BuCancel.setBounds( x_item, y_item, w_item, h_item);
    }

    // Going up from the buttons come the file name field and then its caption; y_item_bak keeps
    // the caption's top, which bounds the list from below.
    y_item  -= h_item+7;
    h_item = 20;

    w_item = w_list;
    x_item = 15;

    // Save modes place the editable field; the other modes place the label and draw a sunken frame
    // round it in the buffer.
    if( iDialogID > 10 && iDialogID < 20  )
        EdFileName.setBounds( x_item, y_item, w_item, h_item );
    else{
        LaFileName.setBounds( x_item, y_item, w_item, h_item );
        Def.CommFunc.drawDarkLightRect(offG, x_item-1,y_item-1,w_item,h_item);
    }

    y_item  -= h_item + 5;
    FileNameLabel.setBounds( x_item, y_item, w_item, h_item );

    int y_item_bak = y_item;

    h_item  = 20;
    w_item  = 55;
    // Refresh button at the top, 55 wide with x = w_list - 55, so it ends 15 pixels short of the
    // list's right edge.
    x_item  = w_list - w_item;
    y_item          = 5;
    DSStatus.setBounds( x_item, y_item, w_item, h_item);

    y_item += h_item + 5;

    // The column header buttons double as sort buttons and take their widths from
    // widthCalcuration, so they line up with the padded row text.
    h_item  = 18;
    x_item  = 15;
    w_item  = iNameWidth ;
    {
        BuSortName.setBounds( x_item, y_item, w_item, h_item);
        x_item += w_item;
        w_item = iOwnerWidth;
        BuSortUser.setBounds( x_item, y_item, w_item, h_item);
        x_item += w_item;
        w_item = iDateWidth;
        BuSortDate.setBounds( x_item, y_item, w_item, h_item);
    }
    y_item  += h_item;

    // The list fills the space between the headers and the caption, less 7 pixels.
    h_item = y_item_bak - y_item - 7;
    w_item = w_list;
    x_item = 15;
    FileList.setBounds( x_item, y_item, w_item, h_item );
    Fm  = FileList.getFontMetrics(FileList.getFont());
    iMaxDate = Fm.stringWidth(new String("00/00/00 00:00"));

    //ここまでの処理が終わったところでDoubleBuffering
    g.drawImage(offImg, 0, 0, this);

    bSynchronized = false;
  }

/**
 * ドキュメント選択リストの幅を計算する
 */
  public boolean widthCalcuration(){         // File Name List Size Calcuration
        // Recomputes the column widths only when the panel width differs from the last one; while
        // the panel still has zero width, the width given to openPanel is used. For 430 pixels the
        // document width is 400, split into 180, 100 and 120. The return value tells
        // resizeListString whether anything changed.
        if( iFileListWidth != getSize().width ){
                if( getSize().width != 0 )                              // PrinterDlg Size Check
                        iFileListWidth = getSize().width;
                iDocumentWidth = iFileListWidth - 30;
                iNameWidth = (int)(iDocumentWidth * 0.45);
                iOwnerWidth = (int)(iDocumentWidth * 0.25);
                iDateWidth = (int)(iDocumentWidth * 0.30);
                iFileListWidth = iFileListWidth;

                return true;
        }
        return false;
  }

  /**
   * Painting delegates to update, which redoes the layout and the double buffering.
   */
  public void paint(Graphics g){
    update(g);
  }

/**
 * ドキュメント選択リストを再構築する
 */
  public synchronized void reloadFileList(){

    // Fetches the list for the mode and rebuilds vFileList, an identity iIndexArray and the row
    // strings; callers sort afterwards. The reply is name[digits]=value pairs joined by &, and the
    // digits group the fields into records.
    widthCalcuration();                 // File Name List Size Calcuration

    String sGet = new String();
    String sSet = "Mode=" + iMode;

    DSStatus.setLabel( "★" );       // 読み込み中

    CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(),Def);

    sGet = cgi.sendCGIStr( sFileListRead+"?"+ sSet, null );

    // Rows are cleared before parsing, so a reply with no records leaves an empty list.
    vFileList.removeAllElements();  // DocumentIndexList

    //     存在リストを取り出す

    int str_index = 0;
    int doc_index = 0;
    int str_length = sGet.length();
    iDataCount      = 0;
    iErrStatus      = 0;
    sErrMessage     = "";
    int get_no              = -1;
    String get_name = new String();
    String get_owner        = new String();
    // Start values for a record's date and time; a record lacking those keys keeps them, and they
    // are set again after each record is added.
    int get_date = 100000000;
    int get_time = 1000000;

    boolean bNextDoc= true, bNoError= true, bNo= false;
    char[] cTmp = new char[1];
    boolean bUnicode = false;
    NumberValue nvalue = new NumberValue();

    while( str_index < str_length && bNoError ){
      StringBuffer sbValueTmp        = new StringBuffer();
      StringBuffer sbNameTmp = new StringBuffer();
      StringBuffer sbNoTmp   = new StringBuffer();
      String sValue = new String();
      String sName  = new String();
      String sNo            = new String();

      // A name starting with w or W marks its value for convUniToString; other values go through
      // convPerToString.
      cTmp[0] = sGet.charAt( str_index );
      if( cTmp[0] == 'w' || cTmp[ 0] == 'W' )
              bUnicode = true;
      else
              bUnicode = false;

      // 名前の取り出し

      while( cTmp[0] != '=' && str_index < str_length) {
        // The name ends at the first digit or '=' and the digits form the record number:
        // wCADName12=abc gives name wCADName, number 12 and value abc.
        if( cTmp[ 0] >= '0' && cTmp[ 0] <= '9' ) {
          break;
        }
        sbNameTmp.append( new String(cTmp) );
        if( ++str_index < str_length )
          cTmp[0] = sGet.charAt( str_index );
      }

      // 番号の取り出し

      while( str_index < str_length && cTmp[0] >= '0' && cTmp[0] <= '9' ) {
        bNo = true;
        sbNoTmp.append( new String(cTmp) );
        if( ++str_index < str_length )
          cTmp[0] = sGet.charAt( str_index );
      }

      // イコールまで飛ばす

      str_index++;

      // Steps past the '=' and reads the value up to the next &; a missing value, or one at the
      // very end of the reply, becomes empty.
      cTmp[0] = ( str_index < str_length ) ? sGet.charAt( str_index ) : '&';

      if( cTmp[0] == '&' ) sValue = "";
      else{
        while( cTmp[0] != '&' && str_index < str_length) {
          sbValueTmp.append( new String(cTmp) );
          if( ++str_index < str_length )
            cTmp[0] = sGet.charAt( str_index );
        }
      }
      // Skips the & so the next pass starts at a name.
      if( str_index < str_length ) str_index++;

      // 文字変換

      if( bUnicode ) {
        sValue = cgi.convUniToString(sbValueTmp.toString());
      } else {
        sValue = cgi.convPerToString(sbValueTmp.toString());
      }
      sName = cgi.convPerToString( sbNameTmp.toString() );

      // Keys without digits get record number -1, so ErrStatus and DataCount do not affect
      // grouping.
      if( bNo ) {
        sNo = cgi.convPerToString( sbNoTmp.toString() );
        bNo = false;
      }
      else sNo = "-1";

      int iindex = nvalue.intValue(sNo);

      // The first numbered key fixes the record number. A key with another number adds the record
      // built so far, resets the fields and reopens grouping, so the key that ended one record is
      // stored into the next.
      if( bNextDoc == true ){
        if( iindex != -1 ){
          doc_index = iindex;
          bNextDoc = false;
        }
      }
      else if( doc_index != iindex && iindex != -1 ){

        addDocElement( get_no, get_name, get_owner, get_date, get_time );

        bNextDoc = true;
        get_no              = -1;
        get_name        = "";
        get_owner               = "";
        get_date        = 100000000;
        get_time        = 1000000;
      }

      // 数値の変換

      if( sName.compareTo("ErrStatus") == 0 ){
        int ii = nvalue.intValue(sValue);
        if(nvalue.noError()){
          iErrStatus = ii;
        }else
          System.out.println("NumberFormatException CADFileSaveBox ErrStatus");
      } else if( sName.compareTo("wErrMessage") == 0 ){
        // An error message is shown and the method returns at once, before the index arrays and
        // row strings are rebuilt.
        sErrMessage= sValue;
        openMessageDlg(sErrMessage );
        return;
      } else if( sName.compareTo("DataCount") == 0 ){
        int ii = nvalue.intValue(sValue);
        if(nvalue.noError()){
          iDataCount = ii;
        }else
          System.out.println("NumberFormatException CADFileSaveBox DataCount");
      } else if( sName.compareTo("CADFileNo")  == 0 ||
                   sName.compareTo("HTSFileNo")  == 0 ||
                   sName.compareTo("LOPFileNo")  == 0 ||
                   sName.compareTo("PMDFileNo")  == 0 ){
        // The four file kinds share one parser; whichever of their number, name, date and time
        // keys arrive fill the same record fields.
        int ii = nvalue.intValue(sValue);
        if(nvalue.noError()){
          get_no = ii;
        }else
          System.out.println("NumberFormatException List FileNo");
      } else if( sName.compareTo("wCADName")  == 0 ||
                   sName.compareTo("wHTSName")  == 0 ||
                   sName.compareTo("wLOPName")  == 0 ||
                   sName.compareTo("wPMDName")  == 0 ){
        get_name = sValue;
      } else if( sName.compareTo("wOwnerName") == 0 ){
        get_owner = sValue;
      } else if( sName.compareTo("CADDate")  == 0 ||
                   sName.compareTo("HTSDate")  == 0 ||
                   sName.compareTo("LOPDate")  == 0 ||
                   sName.compareTo("PMDDate")  == 0 ){
        int ii = nvalue.intValue(sValue);
        if(nvalue.noError()){
          get_date = ii;
        }else
          System.out.println("NumberFormatException  List Date");
      } else if( sName.compareTo("CADTime") == 0 ||
                   sName.compareTo("HTSTime") == 0 ||
                   sName.compareTo("LOPTime") == 0 ||
                   sName.compareTo("PMDTime") == 0 ){
        int ii = nvalue.intValue(sValue);
        if(nvalue.noError()){
          get_time = ii;
        }else
          System.out.println("NumberFormatException  List Time");
      }
    }

            // The last record has no following key to end it, so it is added here when one is
            // open.
            if (bNextDoc == false){

                addDocElement( get_no, get_name, get_owner, get_date, get_time );

                bNextDoc = true;
                get_no = -1;
                get_name = "";
                get_owner = "";
                get_date = 100000000;
                get_time = 1000000;
            }

    //     インデックスを作成する

    iIndexArray = new int[vFileList.size()+1];
    // The new index is the identity with a dummy first slot, e.g. {-1,0,1,2} for three rows, and
    // the row strings are rebuilt at the current widths.
    iIndexArray[0] = -1;
    iCurPosition = new int[vFileList.size()+1];
    iCurPosition[0] = -1;

    for(int i=1; i<=vFileList.size(); i++)
      iIndexArray[i] = i-1;

    remakeListString();

    DSStatus.setLabel( "更新" );           // Reload Complete
  }

    /**
     * Wraps one parsed record in a FileListStatus and appends it, keeping reply order.
     */
    private synchronized void addDocElement( int set_no, String set_name,
            String set_owner, int set_date, int set_time )
    {
        FileListStatus element = new FileListStatus();

        element.id( set_no );
        element.name( set_name );
        element.owner( set_owner );
        element.date( set_date );
        element.time( set_time );

        vFileList.addElement(element);
    }

    /**
     *  ListStringを再構築する
     */
    public synchronized void remakeListString() {        // ListString for Resize
        // Rebuilds every row string in vFileList order; with no rows the previous array is left in
        // place, and loops bounded by vFileList.size() do not read it.
        if( vFileList.size() != 0 ) {
            sFileListArray = new String[vFileList.size()];
            for(int i=0; i < vFileList.size(); i++){
                sFileListArray[i] = makeListString( (FileListStatus)vFileList.elementAt(i));
            }
        }
    }

    /**
     * サイズ変更が起こった場合は、フレームのサイズを計算しなおして、
     * DoumentListを再構築する。
     */
    public synchronized void resizeListString() {        // ListString for Resize
        // Same rebuild as remakeListString, but only when widthCalcuration reports a changed
        // width.
        if(widthCalcuration() == true) {            // File Name ListString Size Calcuration
            if( vFileList.size() != 0 ) {
                sFileListArray = new String[vFileList.size()];
                for(int i=0; i < vFileList.size(); i++){
                    sFileListArray[i] = makeListString( (FileListStatus)vFileList.elementAt(i));
                }
            }
        }
    }

    /**
     *  VectorからListに表示するための文字列を作成します
     */
    private String makeListString(FileListStatus vec_obj)
    {
        // Builds one row as three columns padded with spaces to pixel widths, as the list font may
        // be proportional. Each field is cut once its measured width reaches the column end less
        // iWidthMargin, then spaces are added until the running width reaches the column end.
        String tmp_string = new String();
        StringBuffer ret_str_buf = new StringBuffer();
        char[] cTmp = new char[1];

        // 書類選択文字作成用パラメータ、マージンを１０として
        int limit_width = iNameWidth - (iWidthMargin*1);
        int cur_width = 0;

        // 書類選択リスト文字列作成用Component
        tmp_string = vec_obj.name();
        int cur_index = 0;
        int limit_length = tmp_string.length();
        // With a 180-pixel name column, the name is cut once the text reaches 170 pixels and
        // padded to 180; with a 100-pixel owner column, the owner then runs to 270 and is padded
        // to 280.
        while( cur_width < limit_width && cur_index < limit_length ){
            cTmp[0] = tmp_string.charAt(cur_index);
            ret_str_buf.append( new String(cTmp) );
            cur_width = Fm.stringWidth( ret_str_buf.toString() );
            cur_index++;
        }
        limit_width += (iWidthMargin*1);
        while( cur_width < limit_width ){
            ret_str_buf.append(" ");
            cur_width = Fm.stringWidth( ret_str_buf.toString() );
        }

        // Limits are cumulative from the start of the row, so each column end is measured against
        // the whole string and overshoot in one column shortens the next.
        limit_width += iOwnerWidth - (iWidthMargin*1);
        // username
        tmp_string = vec_obj.owner();
        cur_index = 0;
        limit_length = tmp_string.length();
        while( cur_width < limit_width && cur_index < limit_length ){
            cTmp[0] = tmp_string.charAt(cur_index);
            ret_str_buf.append( new String(cTmp) );
            cur_width = Fm.stringWidth( ret_str_buf.toString() );
            cur_index++;
        }
        limit_width += (iWidthMargin*1);
        while( cur_width < limit_width ){
            ret_str_buf.append(" ");
            cur_width = Fm.stringWidth( ret_str_buf.toString() );
        }

        // The date and time text comes from the shared formatter; as the last column it is only
        // cut, not padded.
        limit_width += iDateWidth - (iWidthMargin*1);
        // date + " " + time
        tmp_string = Def.CommFunc.makeDateString( vec_obj.date(), false, false, false ) +
            " " + Def.CommFunc.makeTimeString( vec_obj.time(), true, false );
        cur_index = 0;
        limit_length = tmp_string.length();
        while( cur_width < limit_width && cur_index < limit_length ){
            cTmp[0] = tmp_string.charAt(cur_index);
            ret_str_buf.append( new String(cTmp) );
            cur_width = Fm.stringWidth( ret_str_buf.toString() );
            cur_index++;
        }
        return ret_str_buf.toString();
    }

  // 現在のソートモードでリストをヒープソートする

  public synchronized void sortFileList(){
    // Heap sort of the display map by iSortMode. Keys are copied into 1-based arrays in current
    // display order and iIndexArray moves with them, so only the map changes; names and owners
    // compare lower-cased.
    boolean int_type;

    if(bSortLock)
      return;
    bSortLock = true;

    int n = vFileList.size();
    // Slot 0 is a dummy so the children of heap node i sit at 2i and 2i+1.
    int[] value = new int[n+1]; // value is primitive type of "int", not "Integer" object
    value[0] = 0;               // init dummy data

    String[] str_value = new String[n+1];
    str_value[0] = null;

    // listの項目順を決定
    switch( iSortMode ){
        case 1:             // Name
          int_type = false;
          for(int i=1; i<=n; i++){
            FileListStatus element = new FileListStatus();
            element = (FileListStatus)vFileList.elementAt(iIndexArray[i]);
            // sort時には小文字に統一、添字と同順にHeapに入れる
            str_value[i] = element.name().toLowerCase();
          }
          break;

        case 2:        // User Name
          int_type = false;
          for(int i=1; i<=n; i++){
            FileListStatus element = new FileListStatus();
            element = (FileListStatus)vFileList.elementAt(iIndexArray[i]);
            // sort時には小文字に統一、添字と同順にHeapに入れる
            str_value[i] = element.owner().toLowerCase();
          }
          break;

        case 3:             // Date
          int_type = true;
          for(int i=1; i<=n; i++){
            FileListStatus element = new FileListStatus();
            element = (FileListStatus)vFileList.elementAt(iIndexArray[i]);
            // 添字と同順にHeapに入れる
            value[i] = element.date();
          }
          break;

        case 4:             // Time
          int_type = true;
          for(int i=1; i<=n; i++){
            FileListStatus element = new FileListStatus();
            element = (FileListStatus)vFileList.elementAt(iIndexArray[i]);
            value[i] = element.time();
          }
          break;

        default:
          // ID順
          int_type = true;
          for(int i=1; i<=n; i++){
            FileListStatus element = new FileListStatus();
            element = (FileListStatus)vFileList.elementAt(iIndexArray[i]);
            value[i] = element.id();
          }
          break;
    }


    // Heap Sort Start and "int" type parameter

    if(int_type == true){
      // Build heap
      for(int k=n/2; k>=1; k--){
        // Builds a max-heap bottom-up: each parent from n/2 down to 1 is sifted down, its map
        // entry y travelling with its key x.
        int i=k;

        int y;
        int x = value[i];
        int j;                  // bigger partner

        y = iIndexArray[i]; // parent key insertion

        while( (j=2*i) <= n ){ // 2*i <= n
          if(j < n){
            if(value[j] < value[j+1]) j++; // bigger partner(kozo)
          }
          // already heaped?
          if(x >= value[j]) break; // yes
          // no
          value[i] = value[j];
          iIndexArray[i] = iIndexArray[j]; // push up

          i = j;
        }

        value[i] = x;    // parent key down
        iIndexArray[i] = y;
      }// Build heap end

      // Heap Sort part
      while(n > 1){
        // Swaps the largest key to the end, shrinks the heap, and sifts the displaced last key
        // down from the root, so keys end ascending; keys 3,1,2 come out 1,2,3 with their map
        // entries alongside.
        int y, x = value[n]; // for down to key n

        // for repair heap
        value[n] = value[1];
        y = iIndexArray[n];     // save heap top
        iIndexArray[n] = iIndexArray[1];

        n--;
        int i, j;
        for( i=1; (j=2*i) <= n; i=j ){
          if(j<n)
            if(value[j] < value[j+1]) j++; // bigger partner

          // already heaped?
          if(x >= value[j]) break; // yes

          // no
          value[i] = value[j];
          iIndexArray[i] = iIndexArray[j];
        }
        value[i] = x;   // parent key down
        iIndexArray[i] = y;
      } // Heap Sort end and "int" type parameter
    }
    else{
      // Heap Sort Start and "String" type parameter

      // Build heap
      for(int k=n/2; k>=1; k--){
        // Same algorithm for String keys compared with compareTo, so order follows the character
        // codes of the lower-cased text.
        int i=k;

        int y;
        String str_x = str_value[i];
        int j;                  // bigger partner

        y = iIndexArray[i]; // parent key insertion

        while( (j=2*i) <= n ){ // 2*i <= n
          if(j < n){
            if(str_value[j].compareTo(str_value[j+1]) < 0)
              j++; // bigger partner(kozo)
          }
          // already heaped?
          if(str_x.compareTo(str_value[j]) >= 0) break; // yes
          // no
          str_value[i] = str_value[j];
          iIndexArray[i] = iIndexArray[j]; // push up

          i = j;
        }

        str_value[i] = str_x;    // parent key down
        iIndexArray[i] = y;
      }// Build heap end

      // Heap Sort part
      while(n > 1){
        int  y;
        String str_x = str_value[n]; // downする候補のキー

        // for repair heap
        str_value[n] = str_value[1];
        y = iIndexArray[n];     // save heap top
        iIndexArray[n] = iIndexArray[1];

        n--;
        int i, j;
        for( i=1; (j=2*i) <= n; i=j ){
          int comp;
          if(j<n){
            comp = str_value[j].compareTo(str_value[j+1]);
            if( comp < 0 ) j++; // bigger partner
          }
          // already heaped?
          comp = str_x.compareTo(str_value[j]);
          if( comp >= 0 ) break; // yes
          // no
          str_value[i] = str_value[j];
          iIndexArray[i] = iIndexArray[j];
        }
        str_value[i] = str_x;   // parent key down
        iIndexArray[i] = y;
      } // Heap Sort end and "String" type parameter
    }


    // The component is refilled in the new display order.
    FileList.removeAll();

    // 位置をList最大数を超えない位置にして影響範囲の１を加える

    for(int i=0; i < vFileList.size(); i++)
      FileList.add( sFileListArray[iIndexArray[i+1]] );

    // Released before upsidedownIndex, which returns at once while the lock is held.
    bSortLock = false;

       if( bUpSideDown ) upsidedownIndex();
  }

  /**
    * 日付時間ソート
    */
  public synchronized void sortDateAndTimeFileList(){
    // Heap sort on one long key, date*1000000+time: date 5 with time 120 gives 5000120, so the
    // date dominates and the time orders rows within one date.
    if(bSortLock)
      return;
    bSortLock = true;
    int n = vFileList.size();
    // DateAndTimeのソートのためにlongとした
    long[] value = new long[n+1]; // value is primitive type of "long", not "Long" object
    value[0] = 0;

    for(int i=1; i<=n; i++){
      FileListStatus element = new FileListStatus();
      element = (FileListStatus)vFileList.elementAt(iIndexArray[i]);
      // The long cast makes the product long; computed in int, any date above 2147 would already
      // overflow.
      value[i] = element.date()*((long)1000000) + element.time();
    }

    // Heap Sort
/* Build heap */
    for(int k=n/2; k>=1; k--){
      int i=k;
      long x = value[i];
      int y = iIndexArray[i];
      int j;    /* bigger partner */
      while( (j=2*i) <= n){
        if(j<n)
          if(value[j] < value[j+1]) j++;
            if(x >= value[j]) break;
          value[i] = value[j];
          iIndexArray[i] = iIndexArray[j];
        i = j;
      }
      value[i] = x;
      iIndexArray[i] = y;
    }
/* Heap Sort */
    while(n > 1){
      long x = value[n];
      value[n] = value[1];
      int y = iIndexArray[n];
      iIndexArray[n] = iIndexArray[1];

      n--;
      int i,j;
      for( i=1; (j=2*i) <= n; i=j ){
        if(j<n)
          if(value[j] < value[j+1]) j++;
        if(x >= value[j]) break;
        value[i] = value[j];
        iIndexArray[i] = iIndexArray[j];
      }
      value[i] = x;
      iIndexArray[i] = y;
    }

    FileList.removeAll();

    // 位置をList最大数を超えない位置にして影響範囲の１を加える

    for(int i=0; i < vFileList.size(); i++)
      FileList.add( sFileListArray[iIndexArray[i+1]] );

    bSortLock = false;

    if( bUpSideDown ) upsidedownIndex();
  }

  /**
   * Reverses the display by reversing map slots 1..n, keeping the dummy slot at -1, and refills
   * the list: {-1,2,0,1} becomes {-1,1,0,2}.
   */
  public synchronized void upsidedownIndex(){

    if(bSortLock)
      return;
    bSortLock = true;

    // 現在のインデックスをそっくり逆転させる

    int[] tmp_array = new int[vFileList.size() + 1];
    tmp_array[0] = -1;
    int j = vFileList.size();
    for(int i=1; i<=vFileList.size(); i++){
      tmp_array[i] = iIndexArray[j];
      j--;
    }
    for(int i=0; i<=vFileList.size(); i++)
      iIndexArray[i] = tmp_array[i];

    // FileList クリア

    FileList.removeAll();

    // 表示リストに表示

    for(int i=0; i < vFileList.size(); i++)
      FileList.add( sFileListArray[iIndexArray[i+1]] );

    bSortLock = false;
  }


  /**
   * Records the ids of the selected rows so restoreFileListIndex can find them after rows move or
   * are reloaded; ids are kept because positions change.
   */
  public synchronized void saveFileListIndex(){  // ソートする時の既存部分保存の為に使用
        if( bSortLock )
                return;
        bSortLock = true;

        // 選択アイテムのIDを保存する

        iSaveId[0] = -1;

        // The first slot is marked empty before counting, so with no selection the old array reads
        // as nothing saved; with a selection a new array of exactly that size replaces it.
        iSelectedItemNum = FileList.countSelectedItems();
    if(iSelectedItemNum > 0){
      iCurPosition = FileList.getSelectedIndexes();

      iSaveId = new int[iSelectedItemNum];

      for(int i=0; i<iSelectedItemNum; i++){
        FileListStatus element = (FileListStatus)vFileList.elementAt(iIndexArray[iCurPosition[i] + 1]);
        iSaveId[i] = element.id();
      }
    }
        bSortLock = false;
  }

  /**
   * Walks the display rows and selects each one whose id is among the saved ids, scrolling it into
   * view; ids gone after a reload are dropped. It reads iSelectedItemNum, so it must follow the
   * matching saveFileListIndex.
   */
  public synchronized void restoreFileListIndex(){       // ソートする時の既存部分復帰の為に使用
        if( bSortLock )
            return;
        bSortLock = true;

    if(iSaveId[0] != -1 && !vFileList.isEmpty())
    {
      FileListStatus element = new FileListStatus();
      for(int i = 0; i < vFileList.size(); i++){
        element = (FileListStatus)vFileList.elementAt(iIndexArray[i+1]);
        for(int j=0; j<iSelectedItemNum; j++){
          if(element.id() == iSaveId[j] )

          {
            FileList.select(i);
            FileList.makeVisible( i );
            break;
          }
        }
      }
    }
    bSortLock = false;
  }

  /**
   * Exact, case-sensitive match of the name against each row name in vector order, stopping at the
   * first hit.
   */
  public boolean isSameFileName( String filename ){
    boolean bSameFileName = false;
    int i=0;
    while( i<vFileList.size() && !bSameFileName ){
      if( filename.compareTo( ((FileListStatus)vFileList.elementAt(i)).name() )
            == 0 ){
            bSameFileName = true;
      }
      else
        i++;
    }
    return bSameFileName;
    }


    /**
     * Two-digit text for a value: 7 gives "07" and 42 gives "42"; a value of 100 or more keeps all
     * its digits, 123 giving "123".
     */
    private String convTwoNum(int i){
        StringBuffer sb = new StringBuffer();

        if(i<10)
            sb.append("0");
        else
            sb.append(String.valueOf(i/10));

        sb.append(String.valueOf(i%10));

        return sb.toString();
    }


  /**
    *  ファイルの保存を行う
    */
    public synchronized int saveCADFile(){

        // Sends the color settings under the typed name with OverWrite=1, passing them as the
        // second argument of sendCGIStr rather than in the URL. With a TabBox owner the settings
        // come from the print document at iDocIndex, otherwise from DocRenderDrop.
        CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(),Def);

        String sGet = new String();
        StringBuffer sSetBuf = new StringBuffer();

        int iCADFileNo = 0;

        sSetBuf.append("wCADName=" + cgi.convUniStringToPer(sFileName) + "&");
        sSetBuf.append("OverWrite=" + cgi.convStringToPer(String.valueOf(1)) + "&");
        if( tabbox != null ){
            PrintDocClass PDoc = tabbox.layout.getPrintDoc(iDocIndex);
            sSetBuf.append(PDoc.DocColorRender.makeDocConfigStr("", 4, Def));
        }
        else
            sSetBuf.append(DocRenderDrop.makeDocConfigStr("", 4, Def));

        DSStatus.setLabel( "★" );         // 送信中

        NumberValue nvalue = new NumberValue();
        sGet = cgi.sendCGIStr( Def.sCADSave, sSetBuf.toString() );

        // The reply's status is the result; a nonzero status shows its message, and a returned
        // CADFileNo is parsed into a local only.
        CgiDecode cgidecode = new CgiDecode();
        Vector vParam = cgidecode.transCgiParam( sGet, false );
        StringInt decode_param = cgidecode.decodeCgiString( vParam );

        if( decode_param.getInt() == 0 ){
            String sValue = null;
            if( (sValue = cgidecode.getValue( "CADFileNo", vParam )) != null ){
              int ii = nvalue.intValue(sValue);
              if(nvalue.noError()){
                iCADFileNo = ii;
              }else
                System.out.println("NumberFormatException CADFileSaveBox ErrStatus");
            }
        }
        else{
            openMessageDlg( decode_param.getString() );
        }

        return (decode_param.getInt());
    }


  /**
    * 保存したドキュメント(PrintDocClass)の読み込むを行う
    */
    public synchronized int readPMDFile( int iSelectNo ){

        // Reads a document settings file by id and applies it to the print document at iDocIndex,
        // reporting problems through the TabBox's message box, so it needs a TabBox owner. It
        // returns the reply status, which stays 0 even when the settings could not be decoded or
        // applied.
        CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(),Def);

        String sGet = new String();
        PMDParamClass PMDParam = null;
        String sSet = "PMDFileNo=" + iSelectNo;

        sGet = cgi.sendCGIStr( Def.sPMDRead+"?"+ sSet, null );

        // ここにPMDParamの分解と設定をする

          CgiDecode cgidecode = new CgiDecode();
        Vector vParam = cgidecode.transCgiParam( sGet, false );
        StringInt decode_param = cgidecode.decodeCgiString( vParam );

        if( decode_param.getInt() == 0 ){
            PMDParam = cgidecode.getPMDParam(vParam, tabbox.layout, tabbox.layout.EfreetInit);
            if( PMDParam == null ){
                tabbox.showMessageBox("ドキュメント設定ファイルが読み込めませんでした。", "ドキュメント設定ファイル選択");
            }
            else{
                PrintDocClass PDoc = tabbox.layout.getPrintDoc( iDocIndex );
                String sMes = PDoc.setPMDParam( PMDParam );
                if( sMes != null )
                    tabbox.showMessageBox(sMes, "ドキュメント設定ファイル選択");
            }
        }
        else{
            tabbox.showMessageBox( decode_param.getString(), "ドキュメント設定ファイル選択" );
        }

        return( decode_param.getInt() );
    }


  /**
    * 画像情報文字列の分解を行う
    */
  public synchronized int readColorString( PrintDocClass PDoc, String sGet ){

    // Decodes a color setting string against the current printer and applies it to PDoc, returning
    // -1 when decoding gives nothing. The status is a local, so the iErrStatus field is left
    // alone.
    int iErrStatus = 0;

    // 書類番号単位にパラメータを分解する

    CgiDecode cgidecode = new CgiDecode();
    Vector vColor = cgidecode.transCgiParam( sGet, false );
    DocColorRenderClass DocColorParam =
        cgidecode.getDocColorParam(vColor, tabbox.layout.PrinterTab.getNowPrinterInfo(), tabbox.layout.EfreetInit);
    if( DocColorParam != null )
        PDoc.DocColorRender.setColorParam(DocColorParam, false);
    else
        iErrStatus = -1;

    return iErrStatus;
  }

  /**
    * ScreenParamを読みだす
    */
  public synchronized int readHtsFile( int iSelectNo ){

    // Reads a screen settings file by id and copies frequency, angle and spot function into the
    // current document's screens. Reply keys carry a two-digit list number, as in DPSFreq02, which
    // picks the target screen.
    CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(),Def);

    String sGet = new String();
    String sSet = "HTSFileNo=" + iSelectNo;

    sGet = cgi.sendCGIStr( Def.sHtsRead+"?"+ sSet, null );

    // ここにデータの分解と設定をする

    iDataCount = 0;
    iErrStatus = 0;
    sErrMessage= "";

    int snum        = 0;
    int listno      = 0;
    int str_index   = 0;
    int str_length  = sGet.length();
    int array_index = -1;
    boolean bNoError= true;
    char[] cTmp = new char[1];
    ScreenParamClass sc_element     = new ScreenParamClass();

    boolean bUnicode = false;
    NumberValue nvalue = new NumberValue();

    while( str_index < str_length && bNoError ) {
      StringBuffer sbValueTmp        = new StringBuffer();
      StringBuffer sbNameTmp = new StringBuffer();
      String sValue = new String();
      String sName  = new String();
      listno = 0;

      cTmp[0] = sGet.charAt( str_index );
      if( cTmp[0] == 'w' || cTmp[ 0] == 'W' )
              bUnicode = true;
      else
              bUnicode = false;

      // 名前の取り出し

      StringBuffer sbNoTmp   = new StringBuffer();
      // Inside a name, a digit and the character after it form the list number: DPSAngle03 gives
      // name DPSAngle and list number 3. listno starts at 0 again for each key.
      while( cTmp[0] != '=' && str_index < str_length) {
        if( cTmp[ 0] >= '0' && cTmp[ 0] <= '9' ) {
          sbNoTmp.append( new String(cTmp) );
          if( ++str_index < str_length ){
            cTmp[0] = sGet.charAt( str_index );
            sbNoTmp.append( new String(cTmp) );
            int ii = nvalue.intValue(sbNoTmp.toString());
            if(nvalue.noError()){
              listno = ii;
            }else
              System.out.println("NumberFormatException");
          } else {
            break;
          }
        }
        else{
          sbNameTmp.append( new String(cTmp) );
        }
        if( ++str_index < str_length )
          cTmp[0] = sGet.charAt( str_index );
      }

      // イコールまで飛ばす

      str_index++;

      cTmp[0] = ( str_index < str_length ) ? sGet.charAt( str_index ) : '&';

      if( cTmp[0] == '&' ) sValue = "";
      else{
        while( cTmp[0] != '&' && str_index < str_length) {
          sbValueTmp.append( new String(cTmp) );
          if( ++str_index < str_length )
            cTmp[0] = sGet.charAt( str_index );
        }
      }
      if( str_index < str_length ) str_index++;

      // 文字変換

      if( bUnicode ) {
        sValue = cgi.convUniToString(sbValueTmp.toString());
      } else {
        sValue = cgi.convPerToString(sbValueTmp.toString());
      }
      sName = cgi.convPerToString( sbNameTmp.toString() );

      // 数値の変換

      if( sName.compareTo("ErrStatus") == 0 ){
        int ii = nvalue.intValue(sValue);
        if(nvalue.noError()){
          iErrStatus = ii;
        }else
          System.out.println("NumberFormatException HtsFileSelectBox ErrorStatus");
      } else if( sName.compareTo("wErrMessage") == 0 ){
        sErrMessage= sValue;
        openMessageDlg(sErrMessage );
        return (iErrStatus);
      } else if( sName.compareTo("DPSNum") == 0 ){
        if( array_index != -1 )
          break;
        int ii = nvalue.intValue(sValue);
        if(nvalue.noError()){
          snum = ii;
          SCParam = new ScreenParamClass[ snum ];
          array_index = 0;
          sc_element = new ScreenParamClass();
          SCParam[ array_index ] = sc_element;
        }else
          System.out.println("NumberFormatException");
      } else if( sName.compareTo("DPSColor") == 0 ){
        // A key for the current entry's list number, or with none, adds to that entry; the first
        // numbered key claims an empty entry, and a new number opens the next entry, or ends
        // parsing with status 1.
        if( listno == SCParam[array_index].getListNo() || listno == 0 ){}

        else{
          if( SCParam[array_index].getListNo() == 0 )
            SCParam[array_index].setListNo( listno );
          else {
            if( snum <= array_index-1 ) {
              iErrStatus = 1;
              break;
            } else {
              array_index++;
              sc_element = new ScreenParamClass();
              SCParam[array_index] = sc_element;
              SCParam[array_index].setListNo( listno );
            }
          }
        }
        int ii = nvalue.intValue(sValue);
        if(nvalue.noError()){
          SCParam[array_index].setColor( ii );
        }else
          System.out.println("NumberFormatException");
      } else if( sName.compareTo("DPSFreq") == 0 ){
        if( listno == SCParam[array_index].getListNo() || listno == 0 ){}

        else {
          if( SCParam[array_index].getListNo() == 0 )
            SCParam[array_index].setListNo( listno );

          else{
            if( snum <= array_index-1 ) {
              iErrStatus = 1;
              break;
            } else {
              array_index++;
              sc_element = new ScreenParamClass();
              SCParam[array_index] = sc_element;
              SCParam[array_index].setListNo( listno );
            }
          }
        }
        int ii = nvalue.intValue(sValue);
        if(nvalue.noError()){
          SCParam[array_index].setFrequency( ii );
        }else
          System.out.println("NumberFormatException");
      } else if( sName.compareTo("DPSAngle") == 0 ){
        if( listno == SCParam[array_index].getListNo() || listno == 0 ){}

        else {
          if( SCParam[array_index].getListNo() == 0 )
            SCParam[array_index].setListNo( listno );

          else {
            if( snum <= array_index-1 ) {
              iErrStatus = 1;
              break;
            }else {
              array_index++;
              sc_element = new ScreenParamClass();
              SCParam[array_index] = sc_element;
              SCParam[array_index].setListNo( listno );
            }
          }
        }
        // Angle is parsed as a float; the other screen values are parsed as int.
        float ff = nvalue.floatValue(sValue);
        if(nvalue.noError()){
          SCParam[array_index].setAngle( ff );
        }else
          System.out.println("NumberFormatException");
      } else if( sName.compareTo("DPSShape") == 0 ){
        if( listno == SCParam[array_index].getListNo() || listno == 0 ){}

        else {
          if( SCParam[array_index].getListNo() == 0 )
            SCParam[array_index].setListNo( listno );

          else {
            if( snum <= array_index-1 ) {
              iErrStatus = 1;
              break;
            }else {
              array_index++;
              sc_element = new ScreenParamClass();
              SCParam[array_index] = sc_element;
              SCParam[array_index].setListNo( listno );
            }
          }
        }
        int ii = nvalue.intValue(sValue);
        if(nvalue.noError()){
          SCParam[array_index].setSpotFunction( ii );
        }else
          System.out.println("NumberFormatException");
      }
    }

    // Applied only when parsing ended with status 0: entry i updates screen getListNo()-1 of the
    // current document, for as many entries as the document has screens. The color value is parsed
    // but not copied.
    if( iErrStatus == 0 ){

      PrintDocClass PDoc = tabbox.layout.getNowPrintDoc();                    // Σ 書類情報の取得
      for( int i=0; i < PDoc.DocPrintForm.getScreenNum(); i++ ){
        ScreenParamClass spc = (ScreenParamClass)
            PDoc.DocPrintForm.ScreenParamVector.elementAt(SCParam[i].getListNo()-1);

        spc.setFrequency(SCParam[i].getFrequency());
        spc.setAngle(SCParam[i].getAngle());
        spc.setSpotFunction(SCParam[i].getSpotFunction());
      }
    }
    return( iErrStatus );
  }


    /**
     *  ScreenParamVectorを保存する
     */
    public synchronized int saveHtsFile(){

        // Sends the screen settings of the print document at iDocIndex under the typed name with
        // OverWrite=1, all in the URL query, and returns the status from readErrorStatus.
        CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(),Def);

        String sGet = new String();
        StringBuffer sSetBuf = new StringBuffer();

        sSetBuf.append("wHTSName=" + cgi.convUniStringToPer(sFileName) + "&");
        sSetBuf.append("OverWrite=" + cgi.convStringToPer(String.valueOf(1)) + "&");

        PrintDocClass PDoc = tabbox.layout.getPrintDoc(iDocIndex);                      // Σ 書類情報の取得
        sSetBuf.append(PDoc.DocPrintForm.makePrintStringHts(""));

        DSStatus.setLabel( "★" );         // 送信中

        sGet = cgi.sendCGIStr( Def.sHtsSave+"?"+ sSetBuf.toString(), null );

        return readErrorStatus(sGet);
    }

    /**
     *  メッセージダイアログを表示します
     */
    private void openMessageDlg( String s ){
        // Shows a one-button message in the owner's dialog, chosen TabBox first, then MTTabBox,
        // then DropPrintBox, titled with sMessageDlgTitleStr.
        if(tabbox != null){
            tabbox.MessageDlg.show(s, sMessageDlgTitleStr, true);
            tabbox.MessageDlg.repaint();
        }
        else
            if(mttabbox != null){
                mttabbox.MessageDlg.show(s, sMessageDlgTitleStr, true);
                mttabbox.MessageDlg.repaint();
            }
            else{
                dropbox.MessageDlg.show(s , sMessageDlgTitleStr, true);
                dropbox.MessageDlg.repaint();
            }
    }

    /**
     *   メッセージダイアログを、表示します
     */
    private void openMessageDlg( String s, String s_yes, String s_no, Event e ){
        // Two-button form; e is handed to the dialog, and handleEvent matches it on return and
        // reads isButton1 from the owner's dialog.
        if(tabbox != null){
            tabbox.MessageDlg.show(s, s_yes, s_no, e, sMessageDlgTitleStr);
            tabbox.MessageDlg.repaint();
        } else
        if(mttabbox != null){
            mttabbox.MessageDlg.show(s, s_yes, s_no, e, sMessageDlgTitleStr);
            mttabbox.MessageDlg.repaint();
        } else{
            dropbox.MessageDlg.show(s , s_yes, s_no, e, sMessageDlgTitleStr);
            dropbox.MessageDlg.repaint();
        }
    }

/**
 *  レスポンスの読み込み、エラーなら、ダイアログを表示します
 */
    public int readErrorStatus( String sGet ){
        // Decodes a reply's status and message, stores the status in iErrStatus and shows the
        // message when it is nonzero. A null reply counts as an unreachable server: status -10000
        // with a fixed message.
        CgiDecode cgidecode = new CgiDecode();
        StringInt decode_param = new StringInt();

        if( sGet != null ){
            Vector vParam = cgidecode.transCgiParam(sGet, false);
            decode_param = cgidecode.decodeCgiString(vParam);
        }
        else{   // サーバにアクセスできない
            decode_param.iValue = -10000;
            decode_param.sName = "アクセスできません。IISの設定を確認してください。";
        }
        iErrStatus = decode_param.getInt();
        if( iErrStatus != 0 )
            openMessageDlg( decode_param.getString() );

        return iErrStatus;
    }


    /**
     *  レイアウトパラメータの保存を行う
     */
    public synchronized int saveLOPFile(){

        // Saves the layout under the layout's own name, which callFileSaveFunc set from the typed
        // name, with OverWrite=1 and the layout's print string passed as the second argument. The
        // print option flag is reset first.
        CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(),Def);

        String sGet = new String();
        StringBuffer sbSetBuf = new StringBuffer();

        LC.resetPrintOptionFlag();

        sbSetBuf.append("wLOPName=" + cgi.convUniStringToPer(tabbox.layout.getLayoutName()) + "&");
        sbSetBuf.append("OverWrite=" + cgi.convStringToPer(String.valueOf(1)) + "&");

        sbSetBuf.append(LC.makePrintString( 2 ));

        DSStatus.setLabel( "★" );         // 送信中
        sGet = cgi.sendCGIStr( Def.sLOPSave, sbSetBuf.toString() );

        return readErrorStatus(sGet);
    }


  /**
    *  ドキュメント設定ファイルの保存を行う
    */
    public synchronized int savePMDFile(){

        // Saves the print document at iDocIndex: name, overwrite flag and the document's print
        // string joined with &, passed as the second argument.
        CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(),Def);

        String sGet = new String();
        StringBuffer sSetBuf = new StringBuffer();

        sSetBuf.append("wPMDName=" + cgi.convUniStringToPer(sFileName));
        sSetBuf.append("&OverWrite=" + cgi.convStringToPer(String.valueOf(1)));

        PrintDocClass PDoc = tabbox.layout.getPrintDoc(iDocIndex);              // Σ 書類情報の取得
        sSetBuf.append("&" + PDoc.makePrintString("", 3, false) );

        DSStatus.setLabel( "★" );         // 送信中

        sGet = cgi.sendCGIStr( Def.sPMDSave, sSetBuf.toString() );

        return readErrorStatus(sGet);
    }

  /**
    *  保存したレイアウトパラメータ(LayoutClass)の読み込むを行う
    */
    public synchronized int readLOPFile( int iSelectNo ){

        // Reads a layout file by id and rebuilds the whole layout: printer, paper, label options
        // and every document with its trim, tiling, color and screen settings. All values are
        // collected first, and the current documents are removed only after every color string has
        // decoded.
        CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(),Def);

        String sGet = new String();
        String sSet = "LOPFileNo=" + iSelectNo;

        sGet = cgi.sendCGIStr( Def.sLOPRead+"?"+ sSet, null );
        if( sGet == null ){
            StringInt decode_param = new StringInt();
            decode_param.iValue = -10000;
            decode_param.sName = "アクセスできません。IISの設定を確認してください。";
            openMessageDlg( decode_param.getString() );
            return decode_param.iValue;
        }

        String paname="";
        float psizex=0;
        float psizey=0;
        int land=0;
        int role=0;
        int lmark=0;
        int lline=0;
        int lthumb=0;
        int lthumbflag=0;
        int ldoc=0;
        int ldocflag=0;
        int ldocid=0;
        String sdocname = "";
        int ltext=0;
        int ltextflag=0;
        int ldate=0;
        int ltime=0;
        int lowner=0;
        int ltiling=0;
        int lstring=0;
        String slstring = "";
        int ldocname=0;
        int  iDpiV = 0, iDpiH = 0;
        String sPrinterName="";                                                 // 選択したプリンタの名前
        int iUnit = 0;                                                                  // ドキュメント設定時の単位

        // プリンタ設定情報の初期化
        String      sInkName = "";
        // Printer defaults kept when the reply lacks the matching keys.
        String      sMediaName = "";
        int                 iBitPerPlane = 1;
        int         iPrintDirection = 1;
        boolean     bNoEdge = false;
        int         iPaperTray  = 0;

        // Screen entry being filled; a screen key with another document or screen number pushes it
        // into vScreen and starts a new one.
        LOPScreenStatus element = new LOPScreenStatus();
        LOPDocumentStatus doc_element = null;

        int dnum        = 0;            // ドキュメントの数
        int doc_no      = 0;                    // ドキュメント番号
        int screen_no   = 0;                    // スクリーン番号
        iErrStatus = 0;
        sErrMessage= "";

        int str_index   = 0;
        int str_length  = sGet.length();
        boolean bNoError= true;
        // Color keys are not parsed here; their raw name=value text is collected per document,
        // joined with &, and decoded as a whole later.
        StringBuffer sbColorStrTmp = new StringBuffer();
        boolean bAutoChangeColorParam = true;
        boolean bColorFirst = true;
        NumberValue nvalue = new NumberValue();
        UnitConvert  uconv = new UnitConvert(Def);
        char[] cTmp = new char[1];
        boolean bUnicode = false;

        Vector<LOPDocumentStatus> vDoc     = new Vector<LOPDocumentStatus>();                         // LOPDocumentStatusを入れる
        Vector<LOPScreenStatus> vScreen  = new Vector<LOPScreenStatus>();
        Vector<String> vColor   = new Vector<String>();

        String sValue;
        String sName;

        while( str_index < str_length && bNoError ) {
            StringBuffer sbValueTmp        = new StringBuffer();
            StringBuffer sbNameTmp = new StringBuffer();
            sValue = new String();
            sName  = new String();
            screen_no = 0;

            cTmp[0] = sGet.charAt( str_index );

                        // 特殊文字列の取得

                        if( sGet.regionMatches(false, str_index, "LUT", 0, 3) ||
                                sGet.regionMatches(false, str_index, "Ctr", 0, 3) ||
                                sGet.regionMatches(false, str_index, "Cxy", 0, 3) ||
                                sGet.regionMatches(false, str_index, "CTT", 0, 3) ||
                                sGet.regionMatches(false, str_index, "ShMethod", 0, 8) ||
                                sGet.regionMatches(false, str_index, "ShLevel", 0, 7) ||
                                sGet.regionMatches(false, str_index, "DCUCR", 0, 5) ||
                                sGet.regionMatches(false, str_index, "DCBG", 0, 4) ||
                                sGet.regionMatches(false, str_index, "InkLimit", 0, 8) ||
                                sGet.regionMatches(false, str_index, "wProof", 0, 6) ||
                                sGet.regionMatches(false, str_index, "DDoBks", 0, 6) ||
                                sGet.regionMatches(false, str_index, "DDoBls", 0, 6) ||
                                sGet.regionMatches(false, str_index, "DDoCal", 0, 6) ||
                                sGet.regionMatches(false, str_index, "DDoConv", 0, 7) ||
                                sGet.regionMatches(false, str_index, "DDoTone", 0, 7) ||
                                sGet.regionMatches(false, str_index, "DDoStep", 0, 7) ||
                                sGet.regionMatches(false, str_index, "DDoLimit", 0, 8) ||
                                sGet.regionMatches(false, str_index, "DRgbConv", 0, 8) ||
                                sGet.regionMatches(false, str_index, "RgbEmbed", 0, 8) ||
                                sGet.regionMatches(false, str_index, "SameProf", 0, 8) ||
                                sGet.regionMatches(false, str_index, "CmykEmbed", 0, 9) ||
                                sGet.regionMatches(false, str_index, "DCmykConv", 0, 9) ||
                                sGet.regionMatches(false, str_index, "wProInRgb", 0, 9) ||
                                sGet.regionMatches(false, str_index, "wProInCmyk", 0, 10) ||
                                sGet.regionMatches(false, str_index, "wDevRgbVec", 0, 10) ||
                                sGet.regionMatches(false, str_index, "wDevRgbBit", 0, 10) ||
                                sGet.regionMatches(false, str_index, "wOutVector", 0, 10) ||
                                sGet.regionMatches(false, str_index, "wOutBitmap", 0, 10) ||
                                sGet.regionMatches(false, str_index, "wDevCmykVec", 0, 11) ||
                                sGet.regionMatches(false, str_index, "wDevCmykBit", 0, 11) ||
                                sGet.regionMatches(false, str_index, "ProofIntent", 0, 11) ||
                                sGet.regionMatches(false, str_index, "AutoOutProf", 0, 11) ||
                                sGet.regionMatches(false, str_index, "VectorIntent", 0, 12) ||
                                sGet.regionMatches(false, str_index, "BitmapIntent", 0, 12) ||
                                sGet.regionMatches(false, str_index, "AutoInkLimit", 0, 12) ||
                                sGet.regionMatches(false, str_index, "SameProfRgbDev", 0, 14) ||
                                sGet.regionMatches(false, str_index, "RGBIccConvType", 0, 14) ||
                                sGet.regionMatches(false, str_index, "SameProfCmykDev", 0, 15) ||
                                sGet.regionMatches(false, str_index, "CMYKIccConvType", 0, 15) )
                        {
                                // A key starting with one of the color prefixes is copied raw up
                                // to the next &, with & placed between keys of one document. The
                                // match is case-sensitive and also takes longer names that start
                                // the same way.
                                if( bColorFirst == true )
                                        bColorFirst = false;
                                else
                                        sbColorStrTmp.append( "&" );
                                while( cTmp[0] != '&' && str_index < str_length) {
                                        sbColorStrTmp.append( new String(cTmp) );
                                        if( ++str_index < str_length )
                                                cTmp[0] = sGet.charAt( str_index );
                                }
                                if( cTmp[0] == '&' ) str_index++;
                        }
                        else{

                                // サンプル内のUnicode文字の判定

                                if( cTmp[0] == 'w' || cTmp[ 0] == 'W' )
                                        bUnicode = true;
                                else
                                        bUnicode = false;

                                // 名前の取り出し

                                while( cTmp[0] != '=' && str_index < str_length) {
                                        // Non-digits build the name; at the first digit, the name
                                        // built so far decides how the digits are read.
                                        if( cTmp[ 0] < '0' || cTmp[ 0] > '9' ) {
                                                sbNameTmp.append( new String(cTmp) );
                                                if( ++str_index < str_length )
                                                        cTmp[0] = sGet.charAt( str_index );
                                                continue;
                                        }
                                        String sHead = new String( sbNameTmp );
                                        // After DPS exactly two characters are the screen number,
                                        // and the name goes on afterwards: DPS01Color3 gives name
                                        // DPSColor, screen 1 and document 3.
                                        if( sHead.compareTo("DPS") == 0 ){          // スクリーン番号(2桁)
                                                StringBuffer sbSNoTmp   = new StringBuffer();
                                                sbSNoTmp.append( new String(cTmp) );
                                                if( ++str_index >= str_length )
                                                        break;
                                                cTmp[0] = sGet.charAt( str_index );
                                                sbSNoTmp.append( new String(cTmp) );
                                                if( ++str_index >= str_length )
                                                        break;
                                                cTmp[0] = sGet.charAt( str_index );
                                                int ii = nvalue.intValue(sbSNoTmp.toString());
                                                if(nvalue.noError()){
                                                        screen_no = ii;
                                                }else
                                                        System.out.println("NumberFormatException");
                                        }
                                        else if( sHead.compareTo("DIX") == 0 ||
                                                        sHead.compareTo("DIY") == 0 ){       // 'F'までを読み飛ばす
                                                // For DIX and DIY the characters up to the next F
                                                // are skipped, so DIX2F3 gives name DIXF and
                                                // document 3; the skipped text is not used.
                                                StringBuffer sbSNoTmp   = new StringBuffer();
                                                do {
                                                        sbSNoTmp.append( new String(cTmp) );
                                                        if( ++str_index < str_length )
                                                                cTmp[0] = sGet.charAt( str_index );
                                                        else
                                                                break;
                                                } while( cTmp[ 0] != 'F' );
                                        }
                                        else{                                       // ドキュメント番号
                                                // Any other digits are the document number; doc_no
                                                // carries over into later keys until another number
                                                // arrives, while screen_no starts at 0 for each key.
                                                StringBuffer sbDNoTmp   = new StringBuffer();
                                                while( str_index < str_length && cTmp[0] >= '0' && cTmp[0] <= '9' ) {
                                                        sbDNoTmp.append( new String(cTmp) );
                                                        if( ++str_index < str_length )
                                                                cTmp[0] = sGet.charAt( str_index );
                                                }
                                                int ii = nvalue.intValue(sbDNoTmp.toString());
                                                if(nvalue.noError()){
                                                        doc_no = ii;
                                                }else
                                                        System.out.println("NumberFormatException");
                                        }
                                }

                                // イコールまで飛ばす

                                if( ++str_index < str_length ) {
                                  // Steps past the '=' and reads the value up to the next &; at
                                  // the end of the reply the value is empty.
                                  cTmp[0] = sGet.charAt( str_index );
                                   if( cTmp[0] == '&' ) sValue = "";
                                   else{
                                         while( cTmp[0] != '&' && str_index < str_length) {
                                                sbValueTmp.append( new String(cTmp) );
                                                if( ++str_index < str_length )
                                                        cTmp[0] = sGet.charAt( str_index );
                                        }
                                }
                                str_index++;
                          }
                          else
                                 sValue = "";

                                // 文字変換


                         if( bUnicode )
                                    sValue = new String(cgi.convUniToString(sbValueTmp.toString()));
                          else
                                    sValue = new String(cgi.convPerToString(sbValueTmp.toString()));

                                // Names are decoded after the value so the checks below compare
                                // plain text.
                                sName = cgi.convPerToString( sbNameTmp.toString() );

                                // 数値の変換

                                if( sName.compareTo("ErrStatus") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                iErrStatus = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("wErrMessage") == 0 ){
                                        sErrMessage= sValue;
                                        openMessageDlg(sErrMessage );
                                        return (iErrStatus);
                                } else if( sName.compareTo("wPname") == 0 ){            // Printer Name
                                        sPrinterName = sValue;
                                } else if( sName.compareTo("Pchcolor") == 0 ){          // ChangeColorParam ()
                                        boolean b = nvalue.boolValue(sValue);
                                        if(nvalue.noError()){
                                                bAutoChangeColorParam = b;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("Pdpi") == 0 ){              // LOP Printer Resolution Parameter
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                iDpiH = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PVdpi") == 0 ){             // LOP Printer Resolution Parameter
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                iDpiV = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("wPink") == 0 ){             // PrinterTabClass用のインク名を得ます
                                        sInkName = sValue;
                                } else if( sName.compareTo("wPmedia") == 0 ){   // PrinterTabClass用のメディア名を得ます
                                        sMediaName = sValue;
                                } else if( sName.compareTo("Pbpp") == 0 ){              // PrinterTabClass用のBP Planeを得ます
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                iBitPerPlane = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("POFlag") == 0 ){            // PrinterTabClass用のPrint方法を得ます
                                        // POFlag bits: 4 picks direction 2 over 1, 8 clear forces
                                        // direction 0, 0x10 sets no-edge, and 0xE0 holds the tray.
                                        // For 0x6C the direction is 2, no-edge is false and the
                                        // tray is 3.
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                if( (ii & 4) == 0 ) iPrintDirection = 1;
                                                else iPrintDirection = 2;
                                                if( (ii & 8) == 0 ) iPrintDirection = 0;
                                                bNoEdge = ((ii & 0x10) != 0);
                                                iPaperTray = (ii & 0xe0) >> 5;
                                        } else
                                                System.out.println("NumberFormatException");
                                }
                                // 以下は一つLayoutClassが複数の情報を持つ場合に対応して設けなければならない部分

                                else if( sName.compareTo("DocNum") == 0 ){              // ドキュメント枚数
                                        // DocNum gives the document count and opens the first
                                        // document entry, which then takes the first nonzero
                                        // document number seen.
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                dnum = ii;
                                                doc_element = new LOPDocumentStatus();
                                                vDoc.addElement(doc_element);
                                        } else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("Unit") == 0 ){              // ドキュメント設定時の設定単位
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                iUnit = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( doc_element != null && doc_no != doc_element.no() &&
                                                        doc_no != 0 ){                                  // 書類番号
                                        // A key with a new nonzero document number fills an empty
                                        // entry's number or, when the entry already has one,
                                        // closes that document's color string and opens the next
                                        // entry. This runs before the key is stored, so the key
                                        // lands in the new entry.
                                        if( doc_element.no() == 0 ){
                                                doc_element.no( doc_no );
                                        } else {
                                                // 色調整情報は最後に書類情報に対応させてセットする

                                                vColor.addElement(sbColorStrTmp.toString());
                                                sbColorStrTmp = new StringBuffer();
                                                bColorFirst = true;

                                                // 書類情報の開始点を作る

                                                doc_element = new LOPDocumentStatus();
                                                vDoc.addElement(doc_element);
                                                doc_element.no( doc_no );
                                        }
                                }
                                // A separate if: the key is handled here even when the block above
                                // opened an entry. Document keys rely on DocNum having created an
                                // entry.
                                if( sName.compareTo("DocID") == 0 ){            // 識別ID
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.id(ii);
                                        }else
                                                System.out.println("NumberFormatException");

                                } else if( sName.compareTo("wDocName") == 0 ){  // ドキュメント名
                                        try{
                                                doc_element.name( sValue );
                                        }catch( NumberFormatException nfe ){
                                                System.out.println("NumberFormatException wDocName:"+nfe);
                                        }
                                } else if( sName.compareTo("wImageURL") == 0 ){
                                        doc_element.url(sValue);                                // ドキュメントの見つかったURL
                                } else if( sName.compareTo("OrgWidth") == 0 ){  // ドキュメント幅/高さ
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.docwidth( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("OrgHeight") == 0 ){ // ドキュメント幅/高さ
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.docheight( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DLRotate") == 0 ){  // Doc Lay 回転
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.rotate( ii );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DLMirror") == 0 ){  // Doc Lay 反転
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.mirror( ii );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DLZoom") == 0 ){    // Doc Lay ズーム
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.zoom( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DLPosLTX") == 0 ){  // Doc Lay LeftTop X,Y
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.posltx( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DLPosLTY") == 0 ){  // Doc Lay LeftTop X,Y
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.poslty( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DLPosRBX") == 0 ){  // Doc Lay RightBottom X,Y
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.posrbx( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DLPosRBY") == 0 ){  // Doc Lay RightBottom X,Y
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.posrby( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DTTrim") == 0 ){    // DocTrim
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.trim( ii );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DTPosX") == 0 ){    // DocTrim Position (Left,Top)
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.tposx( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DTPosY") == 0 ){
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.tposy( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DTWidth") == 0 ){   // DocTrim Size (Width,Height)
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.twidth( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DTHeight") == 0 ){
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.theight( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DTFix") == 0 ){             // 使用しない
                                } else if( sName.compareTo("DITile") == 0 ){    // Doc Tile Flag
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.tile( ii );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DINumX") == 0 ){    // Doc Tile Num
                                        int ff = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.DINumX( ff );
                                        }else
                                                System.out.println("NumberFormatException");

                                } else if( sName.compareTo("DINumY") == 0 ){
                                        int ff = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.DINumY( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DISelX") == 0 ){    // Doc Tile Select
                                        int ff = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.ISelX( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DISelY") == 0 ){
                                        int ff = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.ISelY( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DIXF") == 0 ){              // Doc Tile Position(X,Y)
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.DIX( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DIYF") == 0 ){
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.DIY( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DITabW") == 0 ){    // Doc Tile Tab(Width,Height)
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.itabw( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DITabH") == 0 ){
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.itabh( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("ShMethod") == 0 ){  // Doc Color Adjust
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.shmethod( ii );
                                        }else
                                                System.out.println("NumberFormatException");

                                } else if( sName.compareTo("ShLevel") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.shlevel( ii );
                                        }else
                                                System.out.println("NumberFormatException");

                                } else if( sName.compareTo("InkLimit") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.inklimit( ii );
                                        }else
                                                System.out.println("NumberFormatException");

                                } else if( sName.compareTo("DCUCR") == 0 ){
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.dcucr( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DCBG") == 0 ){
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.dcbg( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DPRender") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.render( ii );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("wErrDiff") == 0 ){
                                        doc_element.gosa(sValue);
                                } else if( sName.compareTo("DPSType") == 0 ){   // Doc Print Screen Parameter
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.stype( ii );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DPSNum") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.snum( ii );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DPSColor") == 0 ){
                                        // Screen keys are grouped by document and screen number: a
                                        // blank entry takes both, and a different pair pushes the
                                        // entry into vScreen and starts another.
                                        if( element.id() == 0 || element.no() == 0)
                                        {
                                                element.id(doc_no);
                                                element.no( screen_no );
                                        }else if( doc_no != element.id() ||
                                                screen_no != element.no() ){
                                                vScreen.addElement( element );
                                                element = new LOPScreenStatus();
                                                element.id( doc_no );
                                                element.no( screen_no );
                                        }
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                element.color( ii );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DPSFreq") == 0 ){
                                        if( element.id() == 0 || element.no() == 0 ) {
                                                element.id(doc_no);
                                                element.no( screen_no );
                                        } else if( doc_no != element.id() || screen_no != element.no() ){
                                                vScreen.addElement( element );
                                                element = new LOPScreenStatus();
                                                element.id( doc_no );
                                                element.no( screen_no );
                                        }
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                element.freq( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DPSAngle") == 0 ){
                                        if( element.id() == 0 || element.no() == 0 ){
                                                element.id(doc_no);
                                                element.no( screen_no );
                                        }
                                        else if( doc_no != element.id() || screen_no != element.no() ){
                                                vScreen.addElement( element );
                                                element = new LOPScreenStatus();
                                                element.id( doc_no );
                                                element.no( screen_no );
                                        }
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                element.angle( ff );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DPSShape") == 0 ){
                                        if( element.id() == 0 || element.no() == 0 ){
                                                element.id(doc_no);
                                                element.no( screen_no );
                                        }
                                        else if( doc_no != element.id() || screen_no != element.no()
                                                ) {
                                                vScreen.addElement( element );
                                                element = new LOPScreenStatus();
                                                element.id( doc_no );
                                                element.no( screen_no );
                                        }
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                element.shape( ii );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DPSmooth") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.smooth( ii );
                                        }else
                                                System.out.println("NumberFormatException");

                                } else if( sName.compareTo("OPIPrint") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.opiprint( ii );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DRender") == 0 ){
                                        boolean b = nvalue.boolValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.doColor( b );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DReprint") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.reprint( ii );
                                        }else
                                                System.out.println("NumberFormatException");

                                } else if( sName.compareTo("DPPsop") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.ioverprint( ii );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("wDRname") == 0 ){
                                        doc_element.sreprint(sValue);
                                } else if( sName.compareTo("DPMark") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.mark( ii );
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("DPLine") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                doc_element.line( ii );
                                        }else
                                                System.out.println("NumberFormatException");

                                } else if( sName.compareTo("wPaperName") == 0 ){        // 用紙名
                                        paname = sValue;
                                } else if( sName.compareTo("PPSizeX") == 0 ){           // 用紙サイズ
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                psizex = ff;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PPSizeY") == 0 ){   // 用紙サイズ
                                        float ff = nvalue.floatValue(sValue);
                                        if(nvalue.noError()){
                                                psizey = ff;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PPLand") == 0 ){            // 用紙回転
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                land = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PPRole") == 0 ){            // 用紙方向
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                role = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PLMark") == 0 ){            // コーナーマーク
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                lmark = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PLLine") == 0 ){            // 折り目
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                lline = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PLThumbPrn") == 0 ){        // サムネイル
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                lthumbflag = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PLThumbPos") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                lthumb = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PLDocPrn") == 0 ){  // ドキュメント出力
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                ldocflag = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PLDocPos") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                ldoc = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PLDocId") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                ldocid = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("wPLDocName") == 0 ){
                                        sdocname = sValue;
                                } else if( sName.compareTo("PLTextPrn") == 0 ){ // 文字列
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                ltextflag = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PLTextPos") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                ltext = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PLDate") == 0 ){    // date, time
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                ldate = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PLTime") == 0 ){
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                ltime = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PLOwner") == 0 ){   //ユーザ名
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                lowner = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PLTiling") == 0 ){  // タイリング番号
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                ltiling = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("PLString") == 0 ){  // ユーザ文字列
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                lstring = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                } else if( sName.compareTo("wPLString") == 0 ){
                                        slstring = sValue;
                                } else if( sName.compareTo("PLDocName") == 0 ){ // ドキュメント名
                                        int ii = nvalue.intValue(sValue);
                                        if(nvalue.noError()){
                                                ldocname = ii;
                                        }else
                                                System.out.println("NumberFormatException");
                                }
                        }
                }
                // The last document's color string and the last screen entry, when it holds data,
                // have no following key to close them, so they are added here.
                vColor.addElement(sbColorStrTmp.toString());

                if( element.isNoData() != 0 )
                        vScreen.addElement( element );

                // 画面処理

                // ドキュメントの色調整パラメータをすべて設定してしまう

                CgiDecode cgidecode = new CgiDecode();

        // The existing documents are removed only after every color string has decoded, so a
        // color string that fails to decode returns -1 with the layout left as it was.
        Vector<DocColorRenderClass> vColorParam = new Vector<DocColorRenderClass>();
        // Color strings pair with documents by position, one per document up to DocNum.
        for( int ic=0; ic<dnum && vColorParam != null; ic++ ) {
            Vector vColorParamList = cgidecode.transCgiParam( vColor.elementAt(ic), false );
            DocColorRenderClass param = cgidecode.getDocColorParam(vColorParamList,
                                                                tabbox.layout.PrinterTab.getNowPrinterInfo(),
                                                                tabbox.layout.EfreetInit);
            if( param == null )
                vColorParam = null;
            else
                vColorParam.addElement(param);
        }

        if( vColorParam == null ){
          openMessageDlg( "色調整パラメータの読み込みでエラーが発生しました。" );
          return -1;
        }

                // ドキュメント窓のRemove

                for(int k=tabbox.layout.getDocNum()-1; k>=0; k--)
                        tabbox.layout.delPrintDoc(k);                  // List window の delete

        // From here the layout is rebuilt: documents were deleted from the highest index down just
        // above, then printer, paper and labels are set and the documents recreated in file order.
        PrintDocClass PDoc = null;
        int sc_index = 0;

        // ドキュメントの自動色調整の変更フラグを保存
        tabbox.layout.setAutoColorParamChange( bAutoChangeColorParam );

        // プリンタの変更
        if( tabbox.layout.PrinterTab.setNowPrinter(sPrinterName) == false )
            openMessageDlg( "設定されたプリンタが見つかりません。" );
        else{
            // Resolution, ink, media and print options are applied only when the named printer
            // exists; otherwise a message is shown and loading goes on.
            tabbox.PaPrinterInfo.changePrinterDpiInkMedia(sPrinterName, iDpiH, iDpiV,
                 sInkName, sMediaName, iBitPerPlane, iPrintDirection, bNoEdge, iPaperTray );
            tabbox.PaPrinterInfo.setUpdateDisplay();
        }
        tabbox.layout.setUnitType( iUnit );

        // プリンタ設定処理
        tabbox.layout.PrintPaper.setRole( role );                       // 紙の方向
        if( land == 1 )
            tabbox.layout.PrintPaper.setLandScapeFlag( true );
        else
            tabbox.layout.PrintPaper.setLandScapeFlag( false );
        tabbox.layout.PrintPaper.setPaperName( paname );                // プリンタ設定ファイルから設定された紙名を指定する
        tabbox.PaPaper.ChPaperSize.select( paname );
        tabbox.PaPaper.changePaperSize();
        // Only the custom paper name takes the stored width and height, converted with convToMM;
        // other papers keep their own size.
        if( paname.compareTo("カスタム") == 0 ){
                tabbox.layout.PrintPaper.setPaperWidth( uconv.convToMM(psizex,0) );
                tabbox.layout.PrintPaper.setPaperHeight( uconv.convToMM(psizey,0) );
        }

        if( lmark == 1 )
            tabbox.layout.PrintLabel.setBoolCornerMark( true );
        else
            tabbox.layout.PrintLabel.setBoolCornerMark( false );

        if( lline == 1 )
            tabbox.layout.PrintLabel.setBoolFrameLine( true );
        else
            tabbox.layout.PrintLabel.setBoolFrameLine( false );

        if( lthumbflag == 1 )
            tabbox.layout.PrintLabel.setBoolThumbNail( true );
        else
            tabbox.layout.PrintLabel.setBoolThumbNail( false );
        // Position codes: 1 top, 2 bottom, 3 both, anything else neither; the document and text
        // labels follow the same rule.
        switch( lthumb ){
          case 1:   // Up
                  tabbox.layout.PrintLabel.setBoolThumbNailUp( true );
                  tabbox.layout.PrintLabel.setBoolThumbNailDown( false );
                    break;

            case 2: // Down
                  tabbox.layout.PrintLabel.setBoolThumbNailDown( true );
                  tabbox.layout.PrintLabel.setBoolThumbNailUp( false );
                    break;

            case 3:
                  tabbox.layout.PrintLabel.setBoolThumbNailUp( true );
                  tabbox.layout.PrintLabel.setBoolThumbNailDown( true );
                    break;

            default:
                    tabbox.layout.PrintLabel.setBoolThumbNailUp( false );
                  tabbox.layout.PrintLabel.setBoolThumbNailDown( false );
                    break;
        }

        if( ldocflag == 1 )
            tabbox.layout.PrintLabel.setBoolDocument( true );
        else
            tabbox.layout.PrintLabel.setBoolDocument( false );
        switch( ldoc ){
            case 1: // Up
                    tabbox.layout.PrintLabel.setBoolDocumentUp( true );
                    tabbox.layout.PrintLabel.setBoolDocumentDown( false );
                    break;

            case 2: // Down
                  tabbox.layout.PrintLabel.setBoolDocumentDown( true );
                    tabbox.layout.PrintLabel.setBoolDocumentUp( false );
                    break;

            case 3:
                    tabbox.layout.PrintLabel.setBoolDocumentUp( true );
                  tabbox.layout.PrintLabel.setBoolDocumentDown( true );
                    break;

            default:
                    tabbox.layout.PrintLabel.setBoolDocumentUp( false );
                  tabbox.layout.PrintLabel.setBoolDocumentDown( false );
                    break;
        }

        tabbox.layout.PrintLabel.setDocumentID( ldocid );
        // A document id of exactly 100000000 clears the label's document name instead of using the
        // stored one.
        if( ldocid == 100000000 )
            tabbox.layout.PrintLabel.setDocumentName( "" );
        else
            tabbox.layout.PrintLabel.setDocumentName( sdocname );

        if( ltextflag == 1 )
            tabbox.layout.PrintLabel.setBoolText( true );
        else
            tabbox.layout.PrintLabel.setBoolText( false );
        switch( ltext ){
            case 1: // Up
                    tabbox.layout.PrintLabel.setBoolTextUp( true );
                    tabbox.layout.PrintLabel.setBoolTextDown( false );
                    break;

            case 2: // Down
                  tabbox.layout.PrintLabel.setBoolTextDown( true );
                    tabbox.layout.PrintLabel.setBoolTextUp( false );
                    break;

            case 3:
                    tabbox.layout.PrintLabel.setBoolTextUp( true );
                  tabbox.layout.PrintLabel.setBoolTextDown( true );
                    break;

        default:
                tabbox.layout.PrintLabel.setBoolTextUp( false );
                tabbox.layout.PrintLabel.setBoolTextDown( false );
                break;
        }

        if( ldate == 1 )
            tabbox.layout.PrintLabel.setBoolDate( true );
        else
            tabbox.layout.PrintLabel.setBoolDate( false );

        if( ltime == 1 )
            tabbox.layout.PrintLabel.setBoolTime( true );
        else
            tabbox.layout.PrintLabel.setBoolTime( false );

        if( lowner == 1 )
            tabbox.layout.PrintLabel.setBoolOwnerName( true );
        else
            tabbox.layout.PrintLabel.setBoolOwnerName( false );

        if( ltiling == 1 )
            tabbox.layout.PrintLabel.setBoolTilingNumber( true );
        else
            tabbox.layout.PrintLabel.setBoolTilingNumber( false );

        tabbox.layout.PrintLabel.setText( slstring );

        if( ldocname == 1 )
            tabbox.layout.PrintLabel.setBoolDocName( true );
        else
            tabbox.layout.PrintLabel.setBoolDocName( false );

        // Documents are recreated in order, stopping when the status from the reply is nonzero;
        // each added document becomes the current one and is then configured.
        for(int k=0; k<dnum && iErrStatus ==0; k++) {

          doc_element = (LOPDocumentStatus)vDoc.elementAt(k);

          floatSize fsize = new floatSize(uconv.convToMM(doc_element.docwidth(),0),
                                   uconv.convToMM(doc_element.docheight(),0));
          tabbox.layout.addPrintDoc(doc_element.url(), doc_element.name(), doc_element.id(), fsize,false);
          tabbox.View.setPreviewImage();
          PDoc = tabbox.layout.getNowPrintDoc();                                                 // Σ 書類情報の取得

          boolean bMi = false;
          if( doc_element.mirror() == 1 ) bMi = true;
          // Zoom is stored in percent, so 150 becomes 1.5.
          float fzoom  = (float)((float)doc_element.zoom()/(float)100.0);
          floatPoint fpos
            = new floatPoint(uconv.convToMM(doc_element.posltx(),0),
                    uconv.convToMM(doc_element.poslty(),0));
          PDoc.DocLayout.setConfigData(fpos, fzoom, doc_element.rotate(), bMi);

          if( doc_element.trim() == 1 )
                  PDoc.DocTrimming.setBoolTrimming(true);
          else
                  PDoc.DocTrimming.setBoolTrimming(false);

          fsize= new floatSize(uconv.convToMM(doc_element.twidth(),0),
                          uconv.convToMM(doc_element.theight(),0));
          PDoc.DocTrimming.setBorderSize(fsize);
          fpos = new floatPoint(uconv.convToMM(doc_element.tposx(),0),
                         uconv.convToMM(doc_element.tposy(),0));
          PDoc.DocTrimming.setBorderPos(fpos);

          if( doc_element.tile() == 1 )
                  PDoc.DocTiling.setBoolTiling(true);
          else
                  PDoc.DocTiling.setBoolTiling(false);


          // Tile borders collected from the DIXF and DIYF keys are added one by one.
          Vector vec = doc_element.DIX();
          for(int iii=0; iii<vec.size(); iii++){
                 PDoc.DocTiling.addBorderX((Float)vec.elementAt(iii));}

          vec = doc_element.DIY();
          for(int iii=0; iii<vec.size(); iii++){
                 PDoc.DocTiling.addBorderY((Float)vec.elementAt(iii));}

          PDoc.DocTiling.changeSelectedTile( doc_element.ISelX(), doc_element.ISelY() );

          PDoc.DocTiling.setFlapHorizontal(uconv.convToMM(doc_element.itabw(),0));
          PDoc.DocTiling.setFlapVertical(uconv.convToMM(doc_element.itabh(),0));

          PDoc.DocPrintForm.setRenderingType( doc_element.render() );
          PDoc.saveOutSide();
          tabbox.openWarningMessage( PDoc.setResult(), "レイアウト設定ファイル選択" );

          // The color settings decoded up front are applied in the same order as the documents.
          PDoc.DocColorRender.setColorParam(vColorParam.elementAt(k),false);

          PDoc.DocColorRender.setBoolColorRender(doc_element.doColor());
          PDoc.DocPrintForm.setScreenType( doc_element.stype() );
          // The document's screens are replaced by the next snum entries of vScreen; sc_index runs
          // across documents, so screen entries must arrive in document order.
          PDoc.DocPrintForm.delAllScreen();
          for(int l=0; l<doc_element.snum(); l++){
            if(sc_index < vScreen.size()){
              element = (LOPScreenStatus)vScreen.elementAt( sc_index++ );
              PDoc.DocPrintForm.addScreen( element.color(), element.freq(),
                           element.angle(), element.shape() );
            }
          }

          PDoc.DocPrintForm.setGosaType( doc_element.gosa() );
          PDoc.DocPrintForm.setSmoothingType( doc_element.smooth() );

          PDoc.DocPrintForm.setOpiPrint( doc_element.opiprint() );
          PDoc.DocPrintForm.setReprintName( doc_element.sreprint() );
          if( doc_element.reprint() == 1 )
                         PDoc.DocPrintForm.setBoolReprint(true);
          else
                         PDoc.DocPrintForm.setBoolReprint(false);
          if( doc_element.ioverprint() == 1 )
                         PDoc.DocPrintForm.setOverPrint(true);
          else
                         PDoc.DocPrintForm.setOverPrint(false);

          if( doc_element.mark() == 1 )
                  PDoc.DocPrintForm.setBoolCornerMark(true);
          else
                  PDoc.DocPrintForm.setBoolCornerMark(false);
          if( doc_element.line() == 1 )
                  PDoc.DocPrintForm.setBoolFrameLine(true);
          else
                  PDoc.DocPrintForm.setBoolFrameLine(false);
        }

        return( iErrStatus );
    }

    /**
     * Enables each button, the list and both name fields; visibility set by openPanel is left
     * unchanged.
     */
    public void enableComponent(){
        DSStatus.setEnabled(true);
        BuDetail.setEnabled(true);
        BuSave.setEnabled(true);
        BuDelete.setEnabled(true);
        BuOpen.setEnabled(true);
        BuCancel.setEnabled(true);

        BuSortName.setEnabled(true);
        BuSortUser.setEnabled(true);
        BuSortDate.setEnabled(true);

        FileList.setEnabled(true);
        LaFileName.setEnabled(true);
        EdFileName.setEnabled(true);
    }

    public void disableComponent(){

        // Disables the same set, refresh included; action calls this before showing the detail
        // dialog.
        BuDetail.setEnabled(false);
        BuSave.setEnabled(false);
        BuDelete.setEnabled(false);
        BuOpen.setEnabled(false);
        BuCancel.setEnabled(false);

        BuSortName.setEnabled(false);
        BuSortUser.setEnabled(false);
        BuSortDate.setEnabled(false);

        FileList.setEnabled(false);
        LaFileName.setEnabled(false);
        EdFileName.setEnabled(false);
        DSStatus.setEnabled(false);
    }
}
