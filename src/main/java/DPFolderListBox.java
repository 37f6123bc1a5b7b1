/*
 * Shows a non-modal dialog that lists the drop folders kept on a server and lets the user open,
 * create, delete, inspect and sort them. Folder records come from a CGI query and are parsed into
 * vFolderList. The displayed rows are padded text built from those records and shown in the order
 * given by the 1-based permutation iIndexArray. Opening a folder copies its saved print settings
 * into the parent DropPrintBox, and creating one sends the parent's current settings back to the
 * server. A polling thread posts ePollEvent so the list is reloaded while keeping the sort order
 * and the selected folders, and bSynchronized stops polls and selection events from running in the
 * middle of another update.
 */
import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Everything runs on the AWT event thread through the old handleEvent/action callbacks, with the
 * sort, reload and build helpers also marked synchronized on the dialog.
 */
public class DPFolderListBox extends Dialog
{

	/**
	 * Each of these events is a separate object, and handleEvent tells them apart by identity, not
	 * by id. They are handed to the polling thread and to the parent's child dialogs, which post
	 * them back here when they finish.
	 */
	final Event ePollEvent = new Event(this, Event.ACTION_EVENT, this);
	final Event eEndDetailEvent =  new Event(this, Event.ACTION_EVENT, this);
	final Event eFinalEvent = new Event(this, Event.ACTION_EVENT, this);
	final Event eDeleteEvent = new Event(this, Event.ACTION_EVENT, this);
	final Event eOverWrite = new Event(this, Event.ACTION_EVENT, this);
	/**
	 * Pixel gap kept at the right edge of each text column in makeListString before the padding
	 * spaces begin.
	 */
	final int iWidthMargin = 10;
	
	/**
	 * Event given by the caller of show(Event,int). When the dialog closes through Cancel, Open,
	 * the window close box or a successful create, it is posted back to its own target, so the
	 * caller can read getFolderName.
	 */
	Event eLostEvent;
	/**
	 * Started fresh by every show and stopped on every close path, so each opening of the dialog
	 * has exactly one live poller.
	 */
	PollingThread pThread;
	DefineClass Def;
	DropPrintBox dropbox;
	// 0:Drop Print Folder List
	// 51:New Folder
	// 52:Local Print Folder List
	int iDialogID=0;
	/**
	 * Off-screen buffer that update draws into. It is created in validate at the current dialog
	 * size and flushed on hide, so validate must run before the first paint.
	 */
	private Image offImg=null;
	private Graphics offG;
	
    String sFolderName;		//Selected Folder Name
    String sFolderShortName;
    /**
     * Display row numbers from the list widget, not vFolderList positions. Each one is turned into
     * a record by looking up iIndexArray at row + 1.
     */
    int iCurPosition[];		//Selected Folder Index 
    int iSelectedItemNum=0;
    /**
     * Folder numbers (element.no()) of the selected rows, saved so the same folders can be
     * selected again after the rows are reordered or reloaded. A first entry of -1 means nothing
     * is saved.
     */
    int iSaveId[];			//Selected Folder List Index
    int iSizeX;				//Folder List Dialog Width(pixel)
    int iSizeY;				//Folder List Dialog Height(pixel)
    int iMinimumX;			//Folder List Dialog Minimum Width(pixel)
    int iMinimumY;			//Folder List Dialog Minimum Height(pixel)
    Vector<DPFolderListStatus> vFolderList;		//Folder List Data(Folder Number,Folder Name,Short Name,Owner,Date,Time)
    /**
     * Slot 0 always holds -1, and slots 1..n hold vFolderList positions in display order, so
     * display row r shows record iIndexArray[r+1]. For example, [-1,2,0,1] shows record 2 first.
     */
    int iIndexArray[];		//Folder List Index
    /**
     * Indexed by vFolderList position, not by display row, and rebuilt whenever the records or the
     * column widths change.
     */
    String sFolderListArray[];		//Print String of a Folder List width is adjusted
    int iFolderListWidth;			//Folder List Dialog width(pixel)
    int iSortMode;					//Sort Mode
    boolean bUpSideDown;	//Ascending Display Flag
    /**
     * True while a method is changing the list or its selection. Poll and list-selection events
     * are ignored while it is set, so they cannot change the state half-way through.
     */
    boolean bSynchronized;	//Synchronized Flag
    /**
     * Reentrancy guard for the sort, reverse, save and restore helpers. Each of them returns at
     * once, doing nothing, if another one is already running.
     */
    boolean bSortLock;		//Sort Lock Flag
    /**
     * Set only around validate's own setSize calls, so that a nested validate skips the clamping
     * and the list rebuild.
     */
    boolean bNestValidate;	//Nest Validate Flag
    int iMode;				// 0:Thumbnail image is not acquired
    // 1:Thumbnail image is acquired 
    int iDataCount;			//Number of Drop Print Folder(Return Data from CGI)
    int iErrStatus;			//Error Code(Return Data from CGI)
    String sErrMessage;		//Error Message(Return Data from CGI)

    int iNameWidth;			//Drop Print Folder List Item(Name) Width(pixel)
    int iShortNameWidth;	//Drop Print Folder List Item(Short Name) Width(pixel)
    int iOwnerWidth;		//Drop Print Folder List Item(Owner) Width(pixel)
    int iDateWidth;			//Drop Print Folder List Item(Date/Time) Width(pixel)
    int iDocumentWidth;		//Drop Print Folder List Width(pixel)
    int iMaxDate;
    FontMetrics Fm;
	Button DetailButton;
    Button OpenButton;
	Button MakeButton;
    Button DeleteButton;
    Button CancelButton;
    Button SortNameButton;
    Button SortShortNameButton;
    Button SortUserButton;
    Button SortDateButton;
    DSList FolderList;
    Label  FolderNameLabel;
    TextField EdFolderName;
    Label  LaFolderName;
    Label  FolderNameWarning1;
    Label  FolderNameWarning2;
    Button DSStatus;
    
	/**
	 * Builds every widget once and starts it hidden. show later picks which widgets are visible
	 * for the chosen mode, and update sets all positions, because the layout manager is null.
	 */
	public DPFolderListBox(DropPrintBox parent, DefineClass def)
	{
		super(parent, "ドロップフォルダ一覧ダイアログ", false);
		DefineNameClass defName = def.DefName;
		
		Def = def;
		dropbox = parent;
	    vFolderList = new Vector();
	    iSizeX = 480;
	    iSizeY = 390;
	    iMinimumX = 480;
	    iMinimumY = 390;
	    eLostEvent = null;
	    bSynchronized = true;
	    bSortLock = false;
	    bUpSideDown = false;
	    bNestValidate = false;
	    iSortMode = 0;
	    iMode = 1;
	    sFolderName = "";
	    sFolderShortName = "";
	    iDataCount = 0;
	    iErrStatus = 0;
	    sErrMessage = "";

		// With no layout manager, nothing is placed here. update sets every component's bounds
		// from the current dialog size each time it paints.
		setLayout(null);
		setSize(iSizeX, iSizeY);
		setFont(new Font(Def.DefFont.sFontName, Font.PLAIN, 12));
		setBackground(Def.DefFont.BackGround);
		setForeground(Color.black);

		FolderList = new DSList();
		FolderList.setFont(new Font(Def.DefFont.sListFontName, Font.PLAIN, 12));
		FolderList.setForeground(Color.black);
		FolderList.setBackground(Def.DefFont.WhiteLine);
		add(FolderList);
	    
		// These metrics of the list font are what makeListString measures with, so the column
		// padding follows the list's font and not the dialog's.
		Fm = FolderList.getFontMetrics(FolderList.getFont());
		iMaxDate = Fm.stringWidth(new String("00/00/00 00:00"));
	    
		DefineNameClass defName1 = Def.DefName;
		FolderNameLabel = new Label("ドロップフォルダ");
		add(FolderNameLabel);
	    
		LaFolderName = new Label("");
		add(LaFolderName);
	    
		EdFolderName = new TextField();
		add(EdFolderName);
		
		DefineNameClass defName2 = Def.DefName;
		FolderNameWarning1 = new Label("ドロップフォルダ名の最大文字数は、英数字２７文字（全角１３文字）です。");
		add(FolderNameWarning1);

		DefineNameClass defName3 = Def.DefName;
		FolderNameWarning2 = new Label("既存のドロップフォルダと同一名のドロップフォルダは作成できません。");
		add(FolderNameWarning2);

		EdFolderName.setBackground(Def.DefFont.ChBack);
		EdFolderName.setForeground(Def.DefFont.BuFore);
		
		DefineNameClass defName4 = Def.DefName;
		DetailButton = new Button("フォルダ詳細");
		add(DetailButton);

		DefineNameClass defName5 = Def.DefName;
		OpenButton = new Button("開く");
		add(OpenButton);

		DefineNameClass defName6 = Def.DefName;
		MakeButton = new Button("作成");
		add(MakeButton);

		DefineNameClass defName7 = Def.DefName;
		DeleteButton = new Button("削除");
		add(DeleteButton);

		DefineNameClass defName8 = Def.DefName;
		CancelButton = new Button("閉じる");
		add(CancelButton);

		DefineNameClass defName9 = Def.DefName;
		SortNameButton = new Button("フォルダ名");
		add(SortNameButton);

		DefineNameClass defName10 = Def.DefName;
		SortShortNameButton = new Button("短縮名");
		add(SortShortNameButton);

		DefineNameClass defName11 = Def.DefName;
		SortUserButton = new Button("オーナー");
		add(SortUserButton);

		DefineNameClass defName12 = Def.DefName;
		SortDateButton = new Button("日付 時間");
		add(SortDateButton);

		DefineNameClass defName13 = Def.DefName;
		DSStatus = new Button("更新");
		add(DSStatus);

		FolderList.setBackground(Def.DefFont.ChBack);
	    FolderList.setForeground(Def.DefFont.ChFore);
	    DSStatus.setBackground(Def.DefFont.BuBack);
		DSStatus.setForeground(Def.DefFont.BuFore);
	    OpenButton.setBackground(Def.DefFont.BuBack);
		OpenButton.setForeground(Def.DefFont.BuFore);
	    CancelButton.setBackground(Def.DefFont.BuBack);
		CancelButton.setForeground(Def.DefFont.BuFore);
	    DeleteButton.setBackground(Def.DefFont.BuBack);
		DeleteButton.setForeground(Def.DefFont.BuFore);
	    DetailButton.setBackground(Def.DefFont.BuBack);
		DetailButton.setForeground(Def.DefFont.BuFore);
	    MakeButton.setBackground(Def.DefFont.BuBack);
		MakeButton.setForeground(Def.DefFont.BuFore);
	    SortNameButton.setBackground(Def.DefFont.BuBack);
		SortNameButton.setForeground(Def.DefFont.BuFore);
	    SortShortNameButton.setBackground(Def.DefFont.BuBack);
		SortShortNameButton.setForeground(Def.DefFont.BuFore);
	    SortUserButton.setBackground(Def.DefFont.BuBack);
		SortUserButton.setForeground(Def.DefFont.BuFore);
	    SortDateButton.setBackground(Def.DefFont.BuBack);
		SortDateButton.setForeground(Def.DefFont.BuFore);
		// Without this mask processMouseEvent would not receive mouse events from the dialog
		// itself.
		this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	/**
	 * Hiding the dialog re-enables the parent dialog, which show disabled, and releases the
	 * off-screen image. validate makes a new one when the dialog is shown again.
	 */
	public void setVisible(boolean b)
	{
		//Activation For Dialog
		if(!b) {
			dropbox.enableComponent();			//Activation For Drop Print Dialog
			if(offImg!=null)
				offImg.flush();
		}
		super.setVisible(b);
	}

	/**
	 * Same as show(null, mode): with no event, nothing is posted back to a caller when the dialog
	 * closes.
	 */
	public synchronized void show(int  ListDlgMode)
	{
		show(null,ListDlgMode);
	}

	//Show List Dialog
	public synchronized void show(Event e,int ListDlgMode)
	{
		//Deactivation Drop Print Dialog
		dropbox.disableComponent();
		// Mode 51 is the create view, with a name text field, the Make button and a
		// single-selection list. Every other ID gets the browse view, with a read-only name label,
		// Open, Delete and multiple selection.
		iDialogID = ListDlgMode;
		switch(iDialogID) {
			case 51:
				OpenButton.setVisible(false);
				DeleteButton.setVisible(false);
				MakeButton.setVisible(true);
				LaFolderName.setVisible(false);
				EdFolderName.setVisible(true);
				FolderNameWarning2.setVisible(true);
				FolderNameWarning1.setVisible(true);
				FolderList.setMultipleMode(false);
				{
				DefineNameClass defName = Def.DefName;
				setTitle("ドロップフォルダ作成ダイアログ");
				}
				break;
			default:
				FolderNameWarning1.setVisible(false);
				FolderNameWarning2.setVisible(false);
				EdFolderName.setVisible(false);
				MakeButton.setVisible(false);
				LaFolderName.setVisible(true);
				DeleteButton.setVisible(true);
				OpenButton.setVisible(true);
				FolderList.setMultipleMode(true);
				{
				DefineNameClass defName = Def.DefName;
				setTitle("ドロップフォルダ一覧ダイアログ");
				}
				break;
		}
		// All selection, sort and result state is reset here, so each opening starts unsorted,
		// ascending and with nothing selected, even though the dialog object is reused.
		eLostEvent = e;
		// The index, selection and saved-id arrays start as one-element arrays holding -1, the
		// "empty" form that restoreFolderListIndex and the sort helpers expect.
		vFolderList = new Vector();   
		iIndexArray = new int[1];
		iIndexArray[0] = -1;
		iCurPosition = new int[1];
		iCurPosition[0] = -1;
		iSaveId = new int[1];
		iSaveId[0] = -1;
		bUpSideDown = false;
		bSortLock = false;
		bNestValidate = false;
		iSortMode = 0;
		sFolderName = "";
		iDataCount = 0;
		iErrStatus = 0;
		sErrMessage = "";
		sFolderShortName = "";
	    bSynchronized = true;
		FolderList.removeAll();
		LaFolderName.setText("");
		EdFolderName.setText("");
		// The thread receives ePollEvent and posts it back to this dialog at each interval. It is
		// started before the first reload, but bSynchronized is still true, so polls that arrive
		// before the dialog is shown are ignored.
		pThread = new PollingThread(ePollEvent, DefineClass.iPollingInterval);		// cgi polling every 3 minutes
		pThread.start();
		reloadFolderList();
		// The first fetch is shown in server order, unsorted, because iSortMode was just reset to
		// 0 and no sort runs here.
		bSynchronized = false;
		super.setVisible(true);
	}

	//List Dialog Event Handling
	public boolean handleEvent(Event event)
	{	
		// While the parent has a modal child dialog open, every event is consumed here, so no
		// button, list or poll handling runs.
		if(dropbox.checkModalDialog(this)){
			return true;
		}
		// The poll refresh first saves the selected folder numbers, because reloadFolderList
		// resets iIndexArray to server order. It then sorts again in the current mode, reverses if
		// needed inside the sort, and selects the saved folders again by number.
		if(event ==ePollEvent){
			if( !bSynchronized ) {
				bSynchronized = true;
				saveFolderListIndex();			// save for reload Folder List
				reloadFolderList();				// get Folder List
				if( !vFolderList.isEmpty() ) {
					// Mode 4 is the date-and-time sort, which needs a 64-bit combined key. Every
					// other mode goes through sortFolderList.
					if( iSortMode != 4 ) {
						sortFolderList();		//Sort Folder List
					} else {
						sortDateAndTimeFolderList();
					}
				}
				restoreFolderListIndex();		// reload Folder
				bSynchronized = false;
			}
		} else if(event == eFinalEvent){
			// Posted back by the short-name dialog. The folder is only created when that dialog
			// reports OK, and then its short name is used.
			enableComponent();				//Activation For Drop Print Dialog
			if(dropbox.ShortNameDlgisOK()){
				sFolderShortName = dropbox.ShortNameDlggetShortName();
				makeFolderFunc();										// Make Folder
			}
		} else if(event == eEndDetailEvent){
			enableComponent();				//Activation For Drop Print Dialog
		} else if(event == eOverWrite) {
			// Posted back by the "overwrite existing folder?" message box. Button 1 means yes, and
			// makeDPFolder always sends OverWrite=1, so the existing folder is replaced.
			bSynchronized = true;
			if(dropbox.MessageDlg.isButton1()){
				makeFolderFunc();			// OverWrite Folder
				// On success the dialog clears its result state and hides, like Cancel, but
				// without posting eLostEvent from here.
				if(iErrStatus == 0) {
					sFolderName = "";			// (
					iMode = 1;					// ( set null
					iDataCount = 0;				// ( for List Dialog Close
					iErrStatus = 0;				// (
					sErrMessage = "";			// )
					pThread.setStop();
					vFolderList = new Vector();
					iIndexArray = new int[1];
					iIndexArray[0] = -1;
					setVisible(false);
				}
				bSynchronized = false;
			} else {
				enableComponent();			//Activation For Drop Print Dialog
			}
			bSynchronized = false;
		} else if(event == eDeleteEvent) {
			//削除Button
			if(dropbox.MessageDlg.isButton1()){
				// Runs after the user confirms the delete. The rows are taken from iCurPosition,
				// which was captured when Delete was pressed.
				bSynchronized = true;
				CgiComm cgi = new CgiComm(dropbox.EfreetInit.isDebugPrint(),Def);
				String sGet = new String();
				StringBuffer sbSet = new StringBuffer();
				// The request lists the count and then each folder number with its own suffix. For
				// example, two selected rows with numbers 5 and 7 give
				// FolderNum=2&FolderNo0=5&FolderNo1=7.
				sbSet.append("FolderNum=" + iSelectedItemNum);
				for (int i = 0; i < iSelectedItemNum; i++) {
					DPFolderListStatus element = (DPFolderListStatus)vFolderList.elementAt(iIndexArray[iCurPosition[i] + 1]);
					sbSet.append("&FolderNo" + i + "=" + element.no());
				}
				sGet = cgi.sendCGIStr( Def.sFolderDelete + "?" + sbSet, null);

				// Only a zero ErrStatus refreshes the list. On an error, readErrorStatus has
				// already shown the server message, and the list and selection stay as they were.
				if (readErrorStatus(sGet) == 0) {
					// No Error
					reloadFolderList();								// get Data
					FolderList.removeAll();
					// The reload resets iIndexArray, so the list is first filled in raw order and
					// then put in the current sort order by the sort call below.
					for(int i=0; i<vFolderList.size(); i++) {
						FolderList.add( sFolderListArray[i] );
					}
					if( iSortMode != 4 ) {
						sortFolderList();							// Sort
					} else {
						sortDateAndTimeFolderList();
					}
					LaFolderName.setText("");
					EdFolderName.setText("");
				}
				bSynchronized = false;
			}
		}
		/*-------------------------------------------------------------------------*/
		//Window CLose Process
		switch ( event.id ) {
			// The window close box acts like Cancel: it clears the result, hands control back to
			// the caller, stops polling and hides the dialog.
			case Event.WINDOW_DESTROY :
				bSynchronized = true;
				sFolderName = "";			// ( set null
				iMode = 1;					// ( also DropPrint
				iDataCount = 0;				// ( for List Dialog Close
				iErrStatus = 0;				// (
				sErrMessage = "";			// )
				// event to target(dropbox)
				if(eLostEvent != null) {
					((Component)eLostEvent.target).postEvent(eLostEvent);
				}
				// Stopping the poller before hiding keeps a late poll from reloading a closed
				// dialog.
				pThread.setStop();
				// Emptying the records and resetting iIndexArray to its one-slot -1 form leaves
				// the index consistent with an empty list.
				vFolderList = new Vector();
				iIndexArray = new int[1];
				iIndexArray[0] = -1;
				setVisible(false);
				bSynchronized = false;
				return true;
			// Both select and deselect rebuild the shown names and saved folder numbers from the
			// full current selection. Nothing is tracked as a change from the previous selection.
			case Event.LIST_SELECT :
			case Event.LIST_DESELECT :
				if( !bSynchronized ) {
					bSynchronized = true;
					iSelectedItemNum = FolderList.countSelectedItems();
					if ( iSelectedItemNum > 0 ) {
			      		iCurPosition = FolderList.getSelectedIndexes();
						iSaveId = new int[iSelectedItemNum];
						StringBuffer sb=new StringBuffer();
						for ( int i = 0; i < iSelectedItemNum; i++ ) {
		    				// Display rows are mapped to records through iIndexArray, so the names
		    				// shown follow the current sort and not the server order.
		    				DPFolderListStatus element = (DPFolderListStatus)vFolderList.elementAt(iIndexArray[iCurPosition[i] + 1]);
		    				if(sb.length() != 0) {
								sb.append(",");
							}
		    				sb.append(element.name());
		    				iSaveId[i] = element.no();
						}
						// The names are joined with commas, for example "A,B" for two rows. The
						// same text goes to the label (browse view) and the text field (create
						// view), and the Delete confirmation later shows the label text.
						LaFolderName.setText(sb.toString());
						EdFolderName.setText(sb.toString());
					} else {
						LaFolderName.setText("");
						EdFolderName.setText("");
					}
					bSynchronized = false;
				}
				break;
		}
		/*-------------------------------------------------------------------------*/
		return super.handleEvent(event);
	}

	/**
	 * Default processing runs first, and then presses are passed on with dialog coordinates.
	 */
	protected void processMouseEvent(MouseEvent e)
	{
		super.processMouseEvent(e);
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			processMouseDown(e.getX(), e.getY());
		}
	}

	//Mouse Down Event
   	public boolean processMouseDown(int x, int y){
   		boolean stat = false;		//Done flag

		if(dropbox.checkModalDialog(this)){
			return stat;
		}
   		return stat;
   	}
   
	//Button Action
   	public boolean action(Event event, Object arg){
   		// Called for button actions. The return value tells AWT whether the event was handled. The
   		// refresh (DSStatus) branch leaves it false.
   		Object target = event.target;
   		boolean stat = false;		//Done flag
   		// The name checks run in a fixed order, and only the first failing one is reported: empty,
   		// too long, illegal characters, a space at either end, and finally an existing name, which
   		// leads to an overwrite prompt instead of an error.
   		if ( target == MakeButton ) {

			bSynchronized = true;
	  		dropbox.ShortNameDlgsetOK(false);
	  		//Buttonが押されたことを返す。
	  		stat = true;
			sFolderName = EdFolderName.getText();
			if(sFolderName.length() == 0) {
				dropbox.showMessageBox("フォルダ名がありません", "ドロップフォルダ作成");
			} else if( checkLongFolderName( sFolderName ) ) {
				//Folder name is too long.
				DefineNameClass defName = Def.DefName;
				dropbox.showMessageBox("フォルダ名が長すぎます。最長文字数は英数字２７文字（全角１３文字）までです。","ドロップフォルダ作成");
			} else if( isExistIllegalityChar( sFolderName ) ) {
				//フォルダ名に不正な文字が入っています
				dropbox.showMessageBox("フォルダ名に不正な文字が入っています", "ドロップフォルダ作成");
			} else if( isExistSpace( sFolderName ) ) {	
				//フォルダ名の先頭または末尾にスペース文字が入っています
				dropbox.showMessageBox("フォルダ名の先頭または末尾にスペース文字が入っています", "ドロップフォルダ作成");
			} else if( isSameFolderName(sFolderName) ) {
				//同一名のドロップフォルダが存在します。上書きしてもいいですか？
				dropbox.showMessageBox("同一名のドロップフォルダが存在します。上書きしてもいいですか？", "はい", "いいえ", eOverWrite, "ドロップフォルダ作成");
				stat = true;
			} else {
				//Deactivation Drop Print Dialog
				disableComponent();
				// The parent dialog is disabled while the short-name dialog is open. It is enabled
				// again when that dialog posts eFinalEvent, which then creates the folder.
				dropbox.showShortNameDlg(sFolderName , eFinalEvent );
			}
			bSynchronized = false;
	  		
	 		//Buttonが押されたことを返す。
	 		stat = true;
  		} else if ( target == DetailButton ) {

			bSynchronized = true;
			// Details are shown for the first selected row only, even in multiple-selection mode.
			// The parent is disabled until eEndDetailEvent comes back.
			iSelectedItemNum = FolderList.countSelectedItems();
			if ( iSelectedItemNum > 0 ) {
				//Deactivation Drop Print Dialog
				disableComponent();
				
		  		iCurPosition = FolderList.getSelectedIndexes();
				DPFolderListStatus element = (DPFolderListStatus)vFolderList.elementAt(iIndexArray[iCurPosition[0] + 1]);
				dropbox.showFolderDetailDlg(element.no(), eEndDetailEvent , element.name());
			} else {
				//フォルダが選択されていません
				dropbox.showMessageBox("フォルダが選択されていません", "ドロップフォルダ一覧");
			}
			bSynchronized = false;
			//Buttonが押されたことを返す。
			stat = true;
	  		
  		} else if ( target == DSStatus ){
  			// Posting ePollEvent to its own target, which is this dialog, runs the same reload
  			// path as a timed poll, so a manual refresh also keeps the sort and the selection.
  			if( ePollEvent != null )
	    		((Component)ePollEvent.target).postEvent(ePollEvent);
  		} else if ( target == OpenButton ) {

			bSynchronized = true;
			// Only the first selected row is opened. Its settings are loaded into the parent
			// before the dialog closes, and the dialog stays open if readDPFolder fails.
			iSelectedItemNum = FolderList.countSelectedItems();
			if ( iSelectedItemNum <= 0 ) {
				//フォルダが選択されていません
				dropbox.showMessageBox("フォルダが選択されていません", "ドロップフォルダ一覧");
			} else {
		  		iCurPosition = FolderList.getSelectedIndexes();
				
				DPFolderListStatus element = (DPFolderListStatus)vFolderList.elementAt(iIndexArray[iCurPosition[0] + 1]);
				//Folder Read
				if( readDPFolder(element.no()) ) {
					// The folder name is set before eLostEvent is posted, so the caller reading
					// getFolderName in response sees the opened folder.
					sFolderName = element.name();
					pThread.setStop();
					vFolderList = new Vector();
					iIndexArray = new int[1];
					iIndexArray[0] = -1;
					setVisible(false);
					// event to  target(dropbox)
					if(eLostEvent != null) {
						((Component)eLostEvent.target).postEvent(eLostEvent);
					}
				}
			}
			bSynchronized = false;
			//Buttonが押されたことを返す。
			stat = true;
  		} else if ( target == DeleteButton ) {

			bSynchronized = true;
			// Nothing is deleted here. The confirmation box later posts eDeleteEvent, and that
			// branch sends the request.
			iSelectedItemNum = FolderList.countSelectedItems();
			if ( iSelectedItemNum > 0 ) {
				iCurPosition = FolderList.getSelectedIndexes();
				DefineNameClass defName = Def.DefName;
				dropbox.showMessageBox(LaFolderName.getText()+"を削除します。", "はい","いいえ",eDeleteEvent, "ドロップフォルダ一覧");
			} else {
				//フォルダが選択されていません
				dropbox.showMessageBox("フォルダが選択されていません", "ドロップフォルダ一覧");
			}
			bSynchronized = false;
			//Buttonが押されたことを返す。
			stat = true;
  		} else if ( target == CancelButton ) {

			// Cancel clears sFolderName, so a caller that gets eLostEvent can tell a cancel (empty
			// name) from an open.
			bSynchronized = true;
			sFolderName = "";			// ( set null
			iMode = 1;					// ( also DropPrint
			iDataCount = 0;				// ( for List Dialog Close
			iErrStatus = 0;				// (
			sErrMessage = "";			// )
			pThread.setStop();
			vFolderList = new Vector();
			iIndexArray = new int[1];
			iIndexArray[0] = -1;
			setVisible(false);
			// event to  target(dropbox)
			if(eLostEvent != null) {
			    ((Component)eLostEvent.target).postEvent(eLostEvent);
			}
			bSynchronized = false;
			stat = true;
  		} else if ( target == SortNameButton ) {

			// Pressing the header of the column already sorted only reverses the order and flips
			// bUpSideDown. A different column sorts ascending. For example, Name, Name, Owner
			// gives name ascending, then name descending, then owner ascending.
			bSynchronized = true;
			// The selection is saved by folder number first, because reordering moves rows and the
			// restore at the end selects the same folders again at their new rows.
			saveFolderListIndex();
			if( iSortMode == 1 ) {
				upsidedownIndex();
				if( bUpSideDown ) {
					bUpSideDown = false;
				} else {
					bUpSideDown = true;
				}
			} else {
				iSortMode = 1;
				bUpSideDown = false;
				sortFolderList();
			}
			restoreFolderListIndex();
			bSynchronized = false;
			//Buttonが押されたことを返す。
			stat = true;
  		} else if ( target == SortShortNameButton ) {

			bSynchronized = true;
			saveFolderListIndex();
			if( iSortMode == 2 ) {
				upsidedownIndex();
				if( bUpSideDown ) {
					bUpSideDown = false;
				} else {
					bUpSideDown = true;
				}
			} else {
				iSortMode = 2;
				bUpSideDown = false;
				sortFolderList();
			}
			restoreFolderListIndex();
			bSynchronized = false;
			//Buttonが押されたことを返す。
			stat = true;
  		} else if ( target == SortUserButton ) {

			bSynchronized = true;
			saveFolderListIndex();
			if( iSortMode == 3 ) {
				upsidedownIndex();
				if( bUpSideDown ) {
					bUpSideDown = false;
				} else {
					bUpSideDown = true;
				}
			} else {
				iSortMode = 3;
				bUpSideDown = false;
				sortFolderList();
			}
			restoreFolderListIndex();
			bSynchronized = false;
			//Buttonが押されたことを返す。
			stat = true;
  		} else if ( target == SortDateButton ) {

			bSynchronized = true;
			saveFolderListIndex();
			if( iSortMode == 4 ) {
				upsidedownIndex();
				if( bUpSideDown ) {
					bUpSideDown = false;
				} else {
					bUpSideDown = true;
				}
			} else {
				// Date sorting uses the combined date-and-time key, so folders with the same date
				// are ordered by time.
				iSortMode = 4;
				bUpSideDown = false;
				sortDateAndTimeFolderList();
			}
			restoreFolderListIndex();
			bSynchronized = false;
			//Buttonが押されたことを返す。
			stat = true;
  		}
  		return stat;
   	}

   	/**
   	 * Lays out every component and paints the background, with the off-screen buffer drawn onto
   	 * the screen at the end. It relies on offG from validate and on the column widths set by
   	 * widthCalcuration.
   	 */
   	public void update (Graphics g)
   	{
   		//Set Off Screen To Image
   		bSynchronized = true;
 		Insets insets = dropbox.getWindowInsets();
   		//Fill Background
   		offG.setColor(Def.DefFont.BackGround);
   		offG.fillRect(0,0, getSize().width, getSize().height);
		
		// The layout is built from the bottom up. The button row sits 30 px above the bottom edge,
		// and each row above is placed from the y of the row below it.
		int h_item = 20;
		int w_item;
		int w_list;
 		int x_item = 15;
 		int y_item = getSize().height -h_item-30;
		w_list = getSize().width - 30;
		// Only ID 52 gets the four-button row. For a 480 px wide dialog, w_item = (480-110)/4 =
		// 92, giving x = 15, 127, 239 and 361, with a wider gap before Cancel.
		if(iDialogID == 52) {
 			w_item = (getSize().width-110)/4;
 			DetailButton.setBounds(x_item,y_item,w_item,h_item);
 			x_item= x_item+w_item+20;
 			OpenButton.setBounds(x_item,y_item,w_item,h_item);
 			x_item= x_item+w_item+20;
 			DeleteButton.setBounds(x_item,y_item,w_item,h_item);
 			x_item= x_item+w_item+30;
 			CancelButton.setBounds(x_item,y_item,w_item,h_item);
 		} else {
			// Every other ID, including 0 and 51, gets three buttons. At 480 px, w_item = 370/3 =
			// 123, giving x = 15, 158 and 311, and a warning label row goes above them.
			w_item = (getSize().width-110)/3;
			DetailButton.setBounds(x_item,y_item,w_item,h_item);
			x_item= x_item+w_item+20;
			MakeButton.setBounds(x_item,y_item,w_item,h_item);
			x_item= x_item+w_item+30;
			CancelButton.setBounds(x_item,y_item,w_item,h_item);
   			x_item=15;
			y_item = y_item - h_item-15;
			w_item = w_list;
			FolderNameWarning1.setBounds(x_item, y_item, w_item, h_item);
		}
 		w_item = w_list;
 		x_item=15;
 		y_item = y_item - (h_item + 10);
 		if(iDialogID == 52) {
 			LaFolderName.setBounds(x_item, y_item, w_item, h_item);
			// The sunken frame is drawn into the off-screen image, whose origin is the inside of
			// the insets, so the label's position is shifted by the insets.
			Def.CommFunc.drawDarkLightRect(offG, x_item - 1 - getInsets().left, y_item - 1 - getInsets().top, w_item, h_item);
 		} else {
 			EdFolderName.setBounds(x_item, y_item, w_item, h_item);
		}
		y_item = y_item - (h_item + 5);
		FolderNameLabel.setBounds(x_item, y_item, w_item, h_item);
		// The list takes whatever height is left between the title insets plus 30 px at the top
		// and the label row, after also leaving room for the 16 px sort-header row.
		h_item = y_item - insets.top - 30 - (4+12);
		y_item = y_item - h_item;
		FolderList.setBounds(x_item, y_item, w_item, h_item);
		h_item = 4+12;
		y_item = y_item - h_item;
		// The header buttons use the same four column widths as makeListString, so each button
		// sits above its text column.
		w_item = iNameWidth;
		SortNameButton.setBounds(x_item, y_item, w_item,h_item);
		x_item = x_item + w_item;
		w_item = iShortNameWidth;
		SortShortNameButton.setBounds(x_item, y_item, w_item,h_item);
		x_item = x_item + w_item;
		w_item = iOwnerWidth;
		SortUserButton.setBounds(x_item, y_item, w_item,h_item);
		x_item = x_item + w_item;
		w_item = iDateWidth;
		SortDateButton.setBounds(x_item, y_item, w_item,h_item);
		h_item = 4+12;
		w_item = 55;
		// The refresh button is placed above the header row and aligned with the right edge of the
		// list.
		x_item = w_list - w_item;
		y_item = y_item -(h_item +7);
		DSStatus.setBounds(x_item, y_item, w_item,h_item);
		// The buffer is drawn at the insets because the off-screen image's origin is the inside of
		// the window frame.
		g.drawImage(offImg,0+getInsets().left,0+getInsets().top,this);
		// The metrics are read again in case the list font changed. makeListString uses Fm the
		// next time the strings are rebuilt.
		Fm = FolderList.getFontMetrics(FolderList.getFont());
   		iMaxDate = Fm.stringWidth(new String("00/00/00 00:00"));
		bSynchronized = false;
   	}

	/**
	 * Keeps the dialog at no less than its minimum size, then makes the off-screen buffer at the
	 * new size and rebuilds the row strings for the new column widths, keeping the selection.
	 */
	public void validate()
	{
		if( !bNestValidate ){
			// Only the dimensions that are too small are raised. For example, a 300x500 size
			// becomes 480x500. The flag lets the validate that setSize may trigger skip this
			// block.
			if( getSize().width < iMinimumX && getSize().height < iMinimumY ){
				bNestValidate = true;
				setSize(iMinimumX, iMinimumY);
				bNestValidate = false;
			} else if( getSize().width < iMinimumX ) {
				bNestValidate = true;
				setSize(iMinimumX, getSize().height);
				bNestValidate = false;
			} else if( getSize().height < iMinimumY ) {
				bNestValidate = true;
				setSize(getSize().width, iMinimumY);
				bNestValidate = false;
			}
			offImg=createImage(getSize().width, getSize().height);
			offG=offImg.getGraphics();
			bSynchronized = true;
			saveFolderListIndex();			// save for reload Folder List
			super.validate();
			// When the width has not changed, widthCalcuration returns false, so the strings are
			// kept and the list is only filled again from them.
			resizeListString();
			FolderList.removeAll();
			for(int i=0; i<vFolderList.size(); i++) {
				// The list is filled in the current iIndexArray order, so resizing keeps the sort
				// order and the direction.
				FolderList.add( sFolderListArray[iIndexArray[i+1]] );
			}
			restoreFolderListIndex();		// reload Folder
			bSynchronized = false;
		} else {
			super.validate();
		}
	}
   
	/**
	 * Splits the list width into column widths of 30/20/20/30 percent. At 480 px, the document
	 * width is 450, giving 135, 90, 90 and 135. It returns false, changing nothing, when the width
	 * is the same as last time.
	 */
	public boolean widthCalcuration()
	{
		if( iFolderListWidth == getSize().width ) {
			return false;
		} else {
	    	iFolderListWidth = getSize().width;
	    	iDocumentWidth = iFolderListWidth - 30;
			iNameWidth = (int)(iDocumentWidth * 0.3);
			iShortNameWidth = (int)(iDocumentWidth * 0.2);
			iOwnerWidth = (int)(iDocumentWidth * 0.2);
			iDateWidth = (int)(iDocumentWidth * 0.3);
			return true;
		}
	}

   	/**
   	 * All painting goes through update, so the whole layout and background are redone on every
   	 * paint.
   	 */
   	public void paint(Graphics g){update(g);}
   	
   	// Get Selected Folder Name
   	public String getFolderName()
   	{
   		// Set only when a folder is opened. Cancel, close and a successful overwrite clear it to
   		// an empty string.
   		return sFolderName;
   	}

    // Get Folder List Data on Server
    public synchronized void reloadFolderList()
    {
    	// Fetches the folder list and rebuilds vFolderList, an identity iIndexArray and the
    	// display strings. Callers must sort again and restore the selection afterwards, because
    	// the previous order is lost.
    	CgiComm cgi = new CgiComm(dropbox.EfreetInit.isDebugPrint(),Def);				//CGI Process Class
    	String sGet = new String();
	    // iMode is sent unchanged as the Mode parameter. It is 1 from the constructor and from
	    // every close path.
	    String sSet = "Mode=" + iMode;
	    //Button Display
	    DSStatus.setLabel( "\u2605" );
	    //CGI Execute
	    sGet = cgi.sendCGIStr( Def.sFolderListRead + "?" + sSet, null);
		// The records are cleared before parsing, so a failed or empty response leaves an empty
		// list.
		vFolderList.removeAllElements();			// Folder List Remove
	    int str_index = 0;							//Input String Point
	    int	doc_index = 0;							//Current Document Index
	    int str_length = sGet.length();			//Input String Length
	    iDataCount		= 0;
	    iErrStatus		= 0;
	    sErrMessage 	= "";
	    int get_no = -1;
	    String get_name = new String();
	    String get_shortname = new String();
	    String get_owner = new String();
	    // These are the values a record gets for any field the response does not include.
	    int get_date = 100000000;
	    int get_time = 1000000;
	    boolean bNextDoc = true;
	    boolean bNoError = true;
	    boolean bNo = false;
	    NumberValue	nvalue	= new NumberValue();
	    StringBuffer sbValueTmp;
	    StringBuffer sbNameTmp;
	    StringBuffer sbNoTmp;
	    char	cTmp[]		= new char[1];					//Temporary Char Array
	    String	sValue;										//Temporary String
	    String	sName;										//Temporary String
	    String	sNo;										//Temporary String
	    boolean bUnicode = false;									
	    // The response is parsed as name[digits]=value pairs separated by '&'. The digits after a
	    // name are the record index, and names with no digits, such as ErrStatus, are global
	    // fields.
	    while( str_index < str_length && bNoError ){
			sbValueTmp = new StringBuffer();
			sbNameTmp = new StringBuffer();
			sbNoTmp = new StringBuffer();
			sValue = new String();
			sName = new String();
			sNo = new String();
			//Get Value Name/Value
			cTmp[0] = sGet.charAt(str_index);
	    	// A name starting with w or W marks a value that is decoded with convUniToString. All
	    	// other values are percent-decoded.
	    	if(cTmp[0] == 'w' || cTmp[0] == 'W'){
	    		bUnicode = true;
	    	} else {
	    		bUnicode = false;
	    	}
	    	// Name collection stops at '=' or at the first digit, so "wLongName3" gives the name
	    	// "wLongName" and the digits collected next give record 3.
	    	while( cTmp[0] != '=' && str_index < str_length ) {
	    		if(cTmp[0] >= '0' && cTmp[0] <= '9') {
	    			break;
	    		}
				sbNameTmp.append(cTmp);
				if(++str_index < str_length) {
		 			cTmp[0] = sGet.charAt(str_index);
				}
	    	}
	    	while( str_index < str_length && cTmp[0] >= '0' && cTmp[0] <= '9' ) {
	    		bNo = true;
				sbNoTmp.append(cTmp);
				if(++str_index < str_length) {
		 			cTmp[0] = sGet.charAt(str_index);
				}
	    	}
	    	// Skips the '=' or the character after the digits. A value that is missing at the end
	    	// of the string is treated as empty.
	    	str_index++;
	    	cTmp[0] = (str_index < str_length) ? sGet.charAt(str_index) : '&';
	    	if(	cTmp[0] == '&' )
	    		sValue = "";
	    	else{
				while( cTmp[0] != '&' && str_index < str_length) {
				    sbValueTmp.append(cTmp);
				    if(++str_index < str_length)
			 			cTmp[0] = sGet.charAt(str_index);
				}
			}
			if(str_index < str_length )
			    str_index++;
			if( bUnicode )
				sValue = cgi.convUniToString(sbValueTmp.toString());
			else
				sValue = cgi.convPerToString(sbValueTmp.toString());
			sName = cgi.convPerToString(sbNameTmp.toString());
			if(bNo) {
				sNo = cgi.convPerToString(sbNoTmp.toString());
				bNo = false;
			} else {
				sNo = "-1";
			}
			// Names with no digits get -1 here, which never starts or ends a record.
			int noValue = nvalue.intValue(sNo);
			// A record is closed when a numbered key shows a new index. For example,
			// FolderNo0=5&wLongName0=A&FolderNo1=7 adds record 0 when FolderNo1 arrives, and that
			// key's value then goes into the next record.
			if(bNextDoc) {
				if( noValue != -1 )
				{
					doc_index = noValue;
					bNextDoc = false;
				}
			} else {
				if( doc_index != noValue && noValue != -1 ) {
					addDocElement( get_no, get_name, get_shortname, get_owner, get_date, get_time );
					bNextDoc = true;
					get_no = -1;
					get_name = "";
					get_shortname = "";
					get_owner = "";
					get_date = 100000000;
					get_time = 1000000;
				}
			}
			if(sName.compareTo("ErrStatus")== 0){
			    int num = nvalue.intValue(sValue);
				if(nvalue.noError())
			    	iErrStatus = num;
			    else
			    	System.out.println("NumberFormatException");
			} else if(sName.compareTo("wErrMessage")== 0) {
				// The server error text is shown, and parsing stops at once. Records parsed so far
				// stay in vFolderList.
				sErrMessage = sValue;
				//メッセージ表示
				dropbox.showMessageBox(sErrMessage, "ドロップフォルダ一覧");
				return;
			} else if(sName.compareTo("DataCount")== 0){
			    int num = nvalue.intValue(sValue);
				if(nvalue.noError())
			    	iDataCount = num;
			    else
			    	System.out.println("NumberFormatException");
			} else if ( sName.compareTo("FolderNo") == 0 ) {
			    int num = nvalue.intValue(sValue);
				if(nvalue.noError())
					get_no = num;
			    else
			    	System.out.println("NumberFormatException");
			} else if ( sName.compareTo("wLongName") == 0 ) {
				get_name = sValue;
			} else if ( sName.compareTo("wShortName") == 0 ) {
				get_shortname = sValue;
			} else if ( sName.compareTo("wOwnerName") == 0 ) {
				get_owner = sValue;
			} else if ( sName.compareTo("Date") == 0 ) {
			    int num = nvalue.intValue(sValue);
				if(nvalue.noError())
					get_date = num;
			    else
			    	System.out.println("NumberFormatException");
			} else if ( sName.compareTo("Time") == 0 ) {
			    int num = nvalue.intValue(sValue);
				if(nvalue.noError())
					get_time = num;
			    else
			    	System.out.println("NumberFormatException");
			}
	    }
	    // The last record has no later index to close it, so it is added here if any numbered key
	    // started it.
	    if(!bNextDoc)
	    {
		    addDocElement( get_no, get_name, get_shortname, get_owner, get_date, get_time );
			bNextDoc = true;
			get_no = -1;
			get_name = "";
			get_shortname = "";
			get_owner = "";
			get_date = 100000000;
			get_time = 1000000;
	    }
		// The display order starts as the identity: slot i holds i-1, after the -1 in slot 0.
		iIndexArray = new int[vFolderList.size()+1];
		iIndexArray[0] = -1;
		for( int i=1; i<=vFolderList.size(); i++ ) {
			iIndexArray[i] = i-1;
		}
		remakeListString();
	    DSStatus.setLabel( "更新" );
    }
    
    //Set Folder List Data
    private synchronized void addDocElement(int set_no, String set_name, String set_shortname, String set_owner, int set_date, int set_time)
    {
		// The records are appended in the order the response closes them, which becomes their
		// vFolderList position and the index used by sFolderListArray.
		DPFolderListStatus element = new DPFolderListStatus();
		element.no(set_no);
		element.name(set_name);
		element.shortname(set_shortname);
		element.owner(set_owner);
		element.date(set_date);
		element.time(set_time);
		vFolderList.addElement(element);
	}
	
    //Folder List Data To Display String
	public synchronized void remakeListString()
	{
		// When there are no records, the old sFolderListArray is kept, but nothing reads it
		// because every loop over it is bounded by vFolderList.size().
		if( vFolderList.size() != 0 ) {
			sFolderListArray = new String[vFolderList.size()];
			for(int i=0; i<vFolderList.size(); i++) {
				sFolderListArray[i] = makeListString( (DPFolderListStatus)vFolderList.elementAt(i) );
			}
		}
	}
	
	//Before Edit Item Width,Change Folder List Data To Display String
	public synchronized void resizeListString()
	{
		// Strings are rebuilt only when the width really changed, because each one takes a font
		// measurement for every character.
		if( widthCalcuration() ) {
			if( vFolderList.size() != 0 ) {
				sFolderListArray = new String[vFolderList.size()];
				for(int i=0; i<vFolderList.size(); i++) {
					sFolderListArray[i] = makeListString( (DPFolderListStatus)vFolderList.elementAt(i) );
				}
			}
		}
	}
	
    /**
     * Builds one fixed-column row by measuring pixel widths with Fm. Each text is cut once it
     * reaches its column width minus the margin, then padded with spaces up to the column edge.
     * The limits are cumulative, so each column starts where the previous one ended.
     */
    private String makeListString(DPFolderListStatus vec_obj)
    {
    	String tmp_string = new String();							//Temporary String
     	StringBuffer ret_str_buf = new StringBuffer();
 		char cTmp[]		= new char[1];								//Temporary Char Array
 		int	limit_width;
    	// With a name column of 135 px, characters are added until the text reaches 125 px. The
    	// check runs before each character, so the last one can go past 125.
    	limit_width = iNameWidth - iWidthMargin;
		int cur_width = 0;
		tmp_string = vec_obj.name();
		int cur_index = 0;
		int limit_length = tmp_string.length();
		while( cur_width < limit_width && cur_index < limit_length ) {
			cTmp[0] = tmp_string.charAt(cur_index);
			ret_str_buf.append(cTmp);
			cur_width = Fm.stringWidth(ret_str_buf.toString());
			cur_index++;
		}
		// The padding target is the full column boundary, for example 135 px for the name column.
		// The next column then counts its limit from there.
		limit_width += iWidthMargin;
		while( cur_width < limit_width ) {
			ret_str_buf.append(" ");
			cur_width = Fm.stringWidth(ret_str_buf.toString());
		}
    	limit_width += iShortNameWidth - iWidthMargin;
		tmp_string = vec_obj.shortname();
		cur_index = 0;
		limit_length = tmp_string.length();
		while( cur_width < limit_width && cur_index < limit_length ) {
			cTmp[0] = tmp_string.charAt(cur_index);
			ret_str_buf.append(cTmp);
			cur_width = Fm.stringWidth(ret_str_buf.toString());
			cur_index++;
		}
		limit_width += iWidthMargin;
		while( cur_width < limit_width ) {
			ret_str_buf.append(" ");
			cur_width = Fm.stringWidth(ret_str_buf.toString());
		}
    	limit_width += iOwnerWidth - iWidthMargin;
		tmp_string = vec_obj.owner();
		cur_index = 0;
		limit_length = tmp_string.length();
		while( cur_width < limit_width && cur_index < limit_length ) {
			cTmp[0] = tmp_string.charAt(cur_index);
			ret_str_buf.append(cTmp);
			cur_width = Fm.stringWidth(ret_str_buf.toString());
			cur_index++;
		}
		limit_width += iWidthMargin;
		while( cur_width < limit_width ) {
			ret_str_buf.append(" ");
			cur_width = Fm.stringWidth(ret_str_buf.toString());
		}
		limit_width += iDateWidth - iWidthMargin;
		// The last column holds the formatted date and time and gets no padding, because nothing
		// follows it.
		tmp_string = Def.CommFunc.makeDateString(vec_obj.date(), false, false, false) + " " + Def.CommFunc.makeTimeString(vec_obj.time(), true, false);
		cur_index = 0;
		limit_length = tmp_string.length();
		while( cur_width < limit_width && cur_index < limit_length ) {
			cTmp[0] = tmp_string.charAt(cur_index);
			ret_str_buf.append(cTmp);
			cur_width = Fm.stringWidth(ret_str_buf.toString());
			cur_index++;
		}
		return ret_str_buf.toString();
    }
    
	//Folder List Sort
	public synchronized void sortFolderList()
	{
		// Sorts only the index permutation: vFolderList and sFolderListArray are not changed. The
		// keys are read through the current iIndexArray, so the result is a permutation of
		// whatever order was there before.
		if(bSortLock) {
			return;
		} else {
			bSortLock = true;
		}
		int n = vFolderList.size();
		boolean int_type = true;
		int x,y,i,j,k;
		// Both key arrays are 1-based to match iIndexArray, with slot 0 unused, so the heap
		// children of i are 2i and 2i+1.
		int value[] = new int[n+1];
		value[0] = 0;
		String str_x,str_value[] = new String[n+1];		//Compare string Value
		str_value[0] = null;

		// Modes 1 to 3 compare the name, short name or owner as lowercase strings. Mode 4 compares
		// the date and mode 5 the time. Any other mode, including 0, compares folder numbers.
		switch( iSortMode ) {								//Sort Mode
			case 1:
				int_type = false;
				for( i=1; i<=n; i++) {
					DPFolderListStatus element = (DPFolderListStatus)vFolderList.elementAt(iIndexArray[i]);
					str_value[i] = element.name().toLowerCase();
				}
				break;
			case 2:
				int_type = false;
				for( i=1; i<=n; i++) {
					DPFolderListStatus element = (DPFolderListStatus)vFolderList.elementAt(iIndexArray[i]);
					str_value[i] = element.shortname().toLowerCase();
				}
				break;
			case 3:
				int_type = false;
				for( i=1; i<=n; i++) {
					DPFolderListStatus element = (DPFolderListStatus)vFolderList.elementAt(iIndexArray[i]);
					str_value[i] = element.owner().toLowerCase();
				}
				break;
			case 4:
				int_type = true;
				for( i=1; i<=n; i++) {
					DPFolderListStatus element = (DPFolderListStatus)vFolderList.elementAt(iIndexArray[i]);
					value[i] = element.date();
				}
				break;
			case 5:
				int_type = true;
				for( i=1; i<=n; i++) {
					DPFolderListStatus element = (DPFolderListStatus)vFolderList.elementAt(iIndexArray[i]);
					value[i] = element.time();
				}
				break;
			default:
				int_type = true;
				for( i=1; i<=n; i++) {
					DPFolderListStatus element = (DPFolderListStatus)vFolderList.elementAt(iIndexArray[i]);
					value[i] = element.no();
				}
				break;
		}
		// A heap sort over positions 1..n that moves each key together with its iIndexArray entry,
		// which gives ascending order. Equal keys may end up in any order. For example, keys
		// [3,1,2] give the max-heap [3,1,2], and extraction then places 3, then 2, leaving
		// [1,2,3].
		if( int_type ) {
			// Builds a max-heap by sifting down each parent from n/2 to 1. The key x and its index
			// y are carried down and written once at their final slot.
			for(k=n/2; k>=1; k--) {		// ヒープ作り
				i = k;
				x = value[i];
				y = iIndexArray[i];
				while((j=2*i)<=n) {
					if((j<n)&&(value[j]<value[j+1]))
						j++;
					if(x >= value[j])
						break;
					value[i] = value[j];
					iIndexArray[i] = iIndexArray[j];
					i = j;
				}
				value[i] = x;
				iIndexArray[i] = y;
			}
			// Each pass moves the current maximum in slot 1 to slot n, shrinks the heap and sifts
			// the old last key down from the root.
			while(n > 1) {							// ヒープ操作 
				x = value[n];
				value[n] = value[1];
				y = iIndexArray[n];
				iIndexArray[n] = iIndexArray[1];
				n--;
				i = 1;
				while((j=2*i)<=n) {
					if((j<n)&&(value[j]<value[j+1]))
						j++;
					if(x >= value[j])
						break;
					value[i] = value[j];
					iIndexArray[i] = iIndexArray[j];
					i = j;
				}
				value[i] = x;
				iIndexArray[i] = y;
			}
		} else {
			for(k=n/2; k>=1; k--) {		// ヒープ作り
				i = k;
				str_x = str_value[i];
				y = iIndexArray[i];
				while((j=2*i)<=n) {
					if(j<n) {
						int comp_value = str_value[j].compareTo(str_value[j+1]);
						if( comp_value < 0 ) {
							j++;
						}
					}
					int comp_value = str_x.compareTo(str_value[j]);
					if( comp_value >= 0 ) {
						break;
					}
					str_value[i] = str_value[j];
					iIndexArray[i] = iIndexArray[j];
					i = j;
				}
				str_value[i] = str_x;
				iIndexArray[i] = y;
			}
			while(n > 1) {							// ヒープ操作 
				str_x = str_value[n];
				str_value[n] = str_value[1];
				y = iIndexArray[n];
				iIndexArray[n] = iIndexArray[1];
				n--;
				i = 1;
				while((j=2*i)<=n) {
					// The comparison runs before the j<n check. When j equals n, it reads slot
					// n+1, which is still in the array because n has shrunk, and the result is
					// then ignored.
					int comp_value = str_value[j].compareTo(str_value[j+1]);
					if( j<n && comp_value < 0 ) {
						j++;
					}
					comp_value = str_x.compareTo(str_value[j]);
					if( comp_value >= 0 ) {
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
		FolderList.removeAll();
		for(i=0; i<vFolderList.size(); i++) {
			FolderList.add( sFolderListArray[iIndexArray[i+1]] );
		}
		// The lock is released before the reversal, because upsidedownIndex returns without doing
		// anything while bSortLock is set.
		bSortLock = false;
		if( bUpSideDown ) {
			upsidedownIndex();
		}
	}

    /**
     * Same heap sort as the numeric modes of sortFolderList, but the key combines date and time
     * into one long value, so the time breaks ties within a date.
     */
    public synchronized void sortDateAndTimeFolderList()
    {
		if(bSortLock) {
			return;
		} else {
			bSortLock = true;
		}
		int i,j,k;
		int n = vFolderList.size();
		long x;
		int y;
		long value[] = new long[n+1];
		value[0] = 0;
		for(i=1; i<=n ; i++) {
			DPFolderListStatus element = new DPFolderListStatus();
			element = (DPFolderListStatus)vFolderList.elementAt(iIndexArray[i]);
			// For example, date 3 and time 45 give 3,000,045. The multiplication is done in long
			// so large dates cannot overflow an int. The order is correct only while time stays
			// below 1000000.
			value[i] = (((long)element.date())*1000000) + element.time();
		}
		for(k=n/2; k>=1; k--) {		// ヒープ作り
			i = k;
			x = value[i];
			y = iIndexArray[i];
			while( (j=2*i) <= n ) {
				if( (j<n) && (value[j]<value[j+1]) )
					j++;
				if(x >= value[j])
					break;
				value[i] = value[j];
				iIndexArray[i] = iIndexArray[j];
				i = j;
			}
			value[i] = x;
			iIndexArray[i] = y;
		}
		while( n > 1 ) {							// ヒープ操作 
			x = value[n];
			value[n] = value[1];
			y = iIndexArray[n];
			iIndexArray[n] = iIndexArray[1];
			n--;
			i = 1;
			while( (j=2*i) <= n ) {
				if( (j<n) && (value[j]<value[j+1]) )
					j++;
				if(x >= value[j])
					break;
				value[i] = value[j];
				iIndexArray[i] = iIndexArray[j];
				i = j;
			}
			value[i] = x;
			iIndexArray[i] = y;
		}
		FolderList.removeAll();
		for(i=0; i<vFolderList.size(); i++) {
			FolderList.add( sFolderListArray[iIndexArray[i+1]] );
		}
		bSortLock = false;
		if( bUpSideDown ) {
			upsidedownIndex();
		}
    }

    //List Index Updown
   	public synchronized void upsidedownIndex()
   	{
   		if(bSortLock) {
			return;
   		} else {
			bSortLock = true;
   		}
   		// Reverses display positions 1..n and keeps the -1 in slot 0. For example, [-1,a,b,c]
   		// becomes [-1,c,b,a]. The list widget is then filled again in the new order.
   		int tmp_array[] = new int[vFolderList.size()+1];
   		tmp_array[0] = -1;
		int j = vFolderList.size();
		int i;
   		for(i=1; i<=vFolderList.size(); i++) {
   			tmp_array[i] = iIndexArray[j];
   			j--;
   		}
   		for(i=0; i<=vFolderList.size(); i++) {
   			iIndexArray[i] = tmp_array[i];
   		}
      	FolderList.removeAll();
      	for(i=0; i<vFolderList.size(); i++) {
      		FolderList.add( sFolderListArray[iIndexArray[i+1]] );
      	}
   		bSortLock = false;
   	}

	//Save Folder List Selected Index
   	public synchronized void saveFolderListIndex()
   	{
   		// Records the selected folders by their numbers instead of their rows, so the selection
   		// still holds after the rows are reordered or reloaded.
   		if(bSortLock) {
			return;
   		} else {
			bSortLock = true;
   		}
   		// The first slot of the existing array is marked empty first. If nothing is selected,
   		// restore then sees -1 and selects nothing.
   		iSaveId[0] = -1;
    	iSelectedItemNum = FolderList.countSelectedItems();
    	if ( iSelectedItemNum > 0 ) {
    		iCurPosition = FolderList.getSelectedIndexes();
			iSaveId = new int[iSelectedItemNum];
			for( int i = 0; i < iSelectedItemNum; i++ ) {
    			DPFolderListStatus element = (DPFolderListStatus)vFolderList.elementAt(iIndexArray[iCurPosition[i] + 1]);
    			iSaveId[i] = element.no();
    		}
    	}
    	bSortLock = false;
    }
    
	//Restore Folder List Selected Index
    public synchronized void restoreFolderListIndex()
    {
   		// Walks the display rows and selects each one whose folder number was saved, also
   		// scrolling it into view. Folders deleted since the save are simply not found.
   		if(bSortLock) {
			return;
   		} else {
			bSortLock = true;
   		}
   		if(  ( iSaveId[0] != -1 ) && !vFolderList.isEmpty() ) {
	    	DPFolderListStatus element = new DPFolderListStatus();
			for( int i = 0; i < vFolderList.size(); i++ ) {
				element = (DPFolderListStatus)vFolderList.elementAt(iIndexArray[i + 1]);
				// The number of saved ids comes from iSelectedItemNum as set during the save, so a
				// selection event in between that changes that count also changes how many ids are
				// checked.
				for( int j = 0; j < iSelectedItemNum; j++) {
					if( element.no() == iSaveId[j] ) {
			    		FolderList.select(i);
			    		FolderList.makeVisible(i);
						break;
					}
				}
			}
    	}
   		bSortLock = false;
    }
	
    //Get Drop Print Folder Data on Server
    private synchronized boolean readDPFolder(int folder_no )
    {
     	// Fetches one folder's saved settings and applies them to the parent. Most keys are passed
     	// on at once, while the label, paper and tile-resolution values are collected and applied
     	// after the loop. It returns false only when the server sends an error message.
     	CgiComm cgi = new CgiComm(dropbox.EfreetInit.isDebugPrint(),Def);				//CGI Process Class
    	String sGet = new String();
    	//Send Data
	    String sSet = "FolderNo=" + folder_no;

	    //CGI Execute
	    sGet = cgi.sendCGIStr( Def.sFolderRead + "?" + sSet, null);

	    int str_index = 0;							//Input String Point
	    //Folder Reading Data
     	int str_length = sGet.length();
	    int lthumb	= 0;
	    int lthumbflag = 0;
	    int ldoc = 0;
	    int ldocflag = 0;
	    int ldocid = 0;
	    String sdocname = "";
	    int ltext = 0;
	    int ltextflag = 0;
	    int ldate = 0;
	    int ltime = 0;
	    int lstring = 0;
	    String slstring = "";
	    int ldocname = 0;
	    NumberValue	nvalue	= new NumberValue();
	    boolean bNoError = true;
	    boolean bNo = false;
	    StringBuffer sbValueTmp;
	    StringBuffer sbNameTmp;
	    StringBuffer sbNoTmp;
	    String sPaperName = "";
	    String sPaperHeight = "";
	    String sPaperWidth = "";
	    char	cTmp[]		= new char[1];					//Temporary Char Array
	    String	sValue;										//Temporary String
	    String	sName;										//Temporary String
	    String	sNo;										//Temporary String
	    boolean bUnicode = false;									
	    int iHResolution=0;			//Horizontal Resolution(dpi)
	    int iOtMiddleResoH = 0;		//Horizontal WorkImage Resolution(dpi)
	    int iOtMiddleResoV = 0;		//Vertical WorkImage Resolution(dpi)
	    while( str_index < str_length && bNoError ){
			sbValueTmp = new StringBuffer();
			sbNameTmp = new StringBuffer();
			sbNoTmp = new StringBuffer();
			sValue = new String();
			sName = new String();
			sNo = new String();
			//Get Value Name/Value
			cTmp[0] = sGet.charAt(str_index);
	    	if(cTmp[0] == 'w' || cTmp[0] == 'W'){
	    		bUnicode = true;
	    	} else {
	    		bUnicode = false;
	    	}
	    	while( cTmp[0] != '=' && str_index < str_length ) {
	    		if(cTmp[0] >= '0' && cTmp[0] <= '9') {
	    			break;
	    		}
				sbNameTmp.append(cTmp);
				if(++str_index < str_length) {
		 			cTmp[0] = sGet.charAt(str_index);
				}
	    	}
	    	while( str_index < str_length && cTmp[0] >= '0' && cTmp[0] <= '9' ) {
	    		bNo = true;
				sbNoTmp.append(cTmp);
				if(++str_index < str_length) {
		 			cTmp[0] = sGet.charAt(str_index);
				}
	    	}
	    	str_index++;
	    	cTmp[0] = (str_index < str_length) ? sGet.charAt(str_index) : '&';
	    	// When the value is empty, the collected name is cleared instead, so a key with no
	    	// value matches none of the branches below and is skipped.
	    	if(	cTmp[0] == '&' )
	    		sbNameTmp = new StringBuffer("");
	    	else{
				while( cTmp[0] != '&' && str_index < str_length) {
				    sbValueTmp.append(cTmp);
				    if(++str_index < str_length)
			 			cTmp[0] = sGet.charAt(str_index);
				}
			}
			if(str_index < str_length )
			    str_index++;
			if( bUnicode )
				sValue = cgi.convUniToString(sbValueTmp.toString());
			else
				sValue = cgi.convPerToString(sbValueTmp.toString());
			sName = cgi.convPerToString(sbNameTmp.toString());
			if(bNo) {
				sNo = cgi.convPerToString(sbNoTmp.toString());
				bNo = false;
			} else {
				sNo = "-1";
			}
			if(sName.compareTo("ErrStatus")== 0){
			    int num = nvalue.intValue(sValue);
				if(nvalue.noError())
			    	iErrStatus = num;
			    else
			    	System.out.println("NumberFormatException:");
			} else if(sName.compareTo("wErrMessage")== 0){
				sErrMessage = sValue;
				//メッセージ表示
				dropbox.showMessageBox(sErrMessage, "ドロップフォルダ一覧");
				return false;
			} else if(sName.compareTo("wPname")== 0){
				boolean b = dropbox.setPrinterName(sValue);
				if(!b)
					System.out.println("There is no " + sValue + " Printer.");
				// Each printer selection is followed by a refresh of the dependent choice: the
				// printer updates the dpi choices, dpi updates the inks and ink updates the media.
				// This expects the response to send them in that order.
				dropbox.changeDpiChoice();
			} else if(sName.compareTo("Pdpi")== 0){
				iHResolution = nvalue.intValue(sValue);
				if(!nvalue.noError())
			    	System.out.println("NumberFormatException:");
			} else if(sName.compareTo("PVdpi")== 0){
			    int num = nvalue.intValue(sValue);
			    // The vertical dpi is paired with the horizontal value stored from an earlier Pdpi
			    // key. The pair is applied if the vertical value parsed or the horizontal one is
			    // non-zero.
			    if(nvalue.noError() || iHResolution != 0){
					dropbox.setPrinterDpi(iHResolution, num);
				}
				else System.out.println("NumberFormatException:");
				dropbox.changeInkChoice();
			} else if(sName.compareTo("wPink")== 0){
				dropbox.setPrinterInk(sValue);
				dropbox.changeMediaChoice();
			} else if(sName.compareTo("wPmedia")== 0){
				dropbox.setPrinterMedia(sValue);
			} else if (sName.compareTo("PrintQuality")== 0){
			    int num = nvalue.intValue(sValue);
			    if(nvalue.noError())
					dropbox.setPrintQualityID(num);
			     else System.out.println("NumberFormatException:");
			} else if (sName.compareTo("Scaling")== 0){
				dropbox.setScalingID(sValue);
			} else if (sName.compareTo("Interpolation")== 0){
			    int num = nvalue.intValue(sValue);
			    if(nvalue.noError())
					dropbox.setSmoothingID(num);
			     else System.out.println("NumberFormatException:");
			} else if (sName.compareTo("ErrorDiffusion")== 0){
			    int num = nvalue.intValue(sValue);
			    if(nvalue.noError())
					dropbox.setErrorDiffusionID(num);
			     else System.out.println("NumberFormatException:");
			} else if (sName.compareTo("wErrDiff")== 0){
				dropbox.setErrorDiffusion(sValue);
			} else if (sName.compareTo("ScreenType")== 0){
			    int num = nvalue.intValue(sValue);
			    if(nvalue.noError())
					dropbox.setScreenTypeID(num);
			     else System.out.println("NumberFormatException:");
			} else if (sName.compareTo("OPIPrint")== 0){
			    int num = nvalue.intValue(sValue);
			    if(nvalue.noError())
					dropbox.setOPIPrintID(num);
			    else System.out.println("NumberFormatException:");
			} else if (sName.compareTo("LayoutPrint")== 0){
				dropbox.setLayoutPrintID(sValue);
			} else if (sName.compareTo("Preview")== 0){
				dropbox.setPreviewID(sValue);
			} else if (sName.compareTo("MirrorPrint")== 0){
				dropbox.setMirrorPrintID(sValue);
			} else if (sName.compareTo("FrameLine")== 0){
				dropbox.setFrameLineID(sValue);
			} else if (sName.compareTo("FrameMark")== 0){
				dropbox.setFrameMarkID(sValue);
			} else if (sName.compareTo("Nesting")== 0){
				dropbox.setNesting(sValue);
			} else if (sName.compareTo("DPPsop")== 0){
				dropbox.setOverPrint(sValue);
			} else if (sName.compareTo("POFlag")== 0){
				dropbox.setPrintOptionFlag(sValue);
			} else if (sName.compareTo("PPRole")== 0){
				dropbox.setPaperType(sValue);
			} else if (sName.compareTo("Pbpp")== 0){
				dropbox.setToneReproduction(sValue);
			} else if(sName.compareTo("NestTimeLimit")== 0){
				dropbox.setNestingTime(sValue);
			} else if (sName.compareTo("DLRotate")== 0){
				dropbox.setRotate(sValue);
			} else if (sName.compareTo("PCopyNum")== 0){
				dropbox.setCopyNum(sValue);
			} else if (sName.compareTo("DrRender")== 0){
				dropbox.setColorRender(sValue);
			} else if(sName.compareTo("wCADName")== 0){
				dropbox.setColorRenderFile(sValue);
			} else if (sName.compareTo("wPaperName")== 0){
				// The paper name and both sizes are only stored here, because whether the sizes
				// are used depends on the name, which may come after them.
				sPaperName = sValue;
			} else if (sName.compareTo("HPaperSize")== 0){
				sPaperHeight = sValue;
			} else if (sName.compareTo("VPaperSize")== 0){
				sPaperWidth = sValue;
			} else if (sName.compareTo("HScale")== 0){
				dropbox.setScale(sValue);
			} else if (sName.compareTo("VScale")== 0){
				// Both scale keys go to the same single scale setter, so the one that comes later
				// in the response wins.
				dropbox.setScale(sValue);
			} else if (sName.compareTo("DTTrim")== 0){
				dropbox.setTrimming(sValue);
			} else if (sName.compareTo("DTPosX")== 0){
				dropbox.setTrimmingX(sValue);
			} else if (sName.compareTo("DTPosY")== 0){
				dropbox.setTrimmingY(sValue);
			} else if (sName.compareTo("DTWidth")== 0){
				dropbox.setTrimmingWidth(sValue);
			} else if (sName.compareTo("DTHeight")== 0){
				dropbox.setTrimmingHeight(sValue);
			} else if (sName.compareTo("OneBitTiff")== 0){
				dropbox.setOneBitTiff(sValue);
			} else if (sName.compareTo("TOne")== 0){
				dropbox.setCbTOne(sValue);
			} else if (sName.compareTo("TKPrint")== 0){
				dropbox.setCbTKPrint(sValue);
			} else if (sName.compareTo("THRes") == 0){
				int num = nvalue.intValue(sValue);
				if(nvalue.noError()) {
					iOtMiddleResoH = num;
				} else {
					System.out.println("NumberFormatException");
				}
			} else if (sName.compareTo("TVRes") == 0){
				int num = nvalue.intValue(sValue);
				if(nvalue.noError()) {
					iOtMiddleResoV = num;
				} else {
					System.out.println("NumberFormatException");
				}
			} else if (sName.compareTo("TSML") == 0){
				int num = nvalue.intValue(sValue);
				if( nvalue.noError() ) {
					dropbox.setOTSmoothLevel(num);
				} else System.out.println("NumberFormatException:");
			} else if (sName.compareTo("TLPI") == 0){
				int num = nvalue.intValue(sValue);
				if( nvalue.noError() ) {
					dropbox.setOtLineNum(num);
				} else System.out.println("NumberFormatException:");
			} else if (sName.compareTo("TInPlane") == 0){
				int num = nvalue.intValue(sValue);
				if( nvalue.noError() ) {
					dropbox.setOTUsePlate(num);
				} else System.out.println("NumberFormatException:");
			} else if (sName.compareTo("TName") == 0){
				int num = nvalue.intValue(sValue);
				if( nvalue.noError() ) {
					dropbox.setOTJobType(num);
				} else {
					System.out.println("NumberFormatException:");
				}
		    } else if (sName.compareTo("PLThumbPrn") == 0) {
				int num = nvalue.intValue(sValue);
				if (nvalue.noError()) {
					lthumbflag= num;
				} else {
					System.out.println("NumberFormatException");
				}
		    } else if (sName.compareTo("PLThumbPos") == 0) {
				int num = nvalue.intValue(sValue);
				if (nvalue.noError()) {
					lthumb= num;
				} else {
					System.out.println("NumberFormatException");
				}
		    } else if (sName.compareTo("PLDocPrn") == 0) {
				int num = nvalue.intValue(sValue);
				if (nvalue.noError()) {
					ldocflag= num;
				} else {
					System.out.println("NumberFormatException");
				}
		    } else if (sName.compareTo("PLDocPos") == 0) {
				int num = nvalue.intValue(sValue);
				if (nvalue.noError()) {
					ldoc= num;
				} else {
					System.out.println("NumberFormatException");
				}
		    } else if (sName.compareTo("PLDocId") == 0) {
				int num = nvalue.intValue(sValue);
				if (nvalue.noError()) {
					ldocid= num;
				} else {
					System.out.println("NumberFormatException");
				}
		    } else if (sName.compareTo("wPLDocName") == 0) {
				sdocname=sValue;
		    } else if (sName.compareTo("PLTextPrn") == 0) {
				int num = nvalue.intValue(sValue);
				if (nvalue.noError()) {
					ltextflag= num;
				} else {
					System.out.println("NumberFormatException");
				}
		    } else if (sName.compareTo("PLTextPos") == 0) {
				int num = nvalue.intValue(sValue);
				if (nvalue.noError()) {
					ltext= num;
				} else {
					System.out.println("NumberFormatException");
				}
		    } else if (sName.compareTo("PLDate") == 0) {
				int num = nvalue.intValue(sValue);
				if (nvalue.noError()) {
					ldate= num;
				} else {
					System.out.println("NumberFormatException");
				}
		    } else if (sName.compareTo("PLTime") == 0) {
				int num = nvalue.intValue(sValue);
				if (nvalue.noError()) {
					ltime= num;
				} else {
					System.out.println("NumberFormatException");
				}
		    } else if (sName.compareTo("PLString") == 0) {
				int num = nvalue.intValue(sValue);
				if (nvalue.noError()) {
					lstring= num;
				} else {
					System.out.println("NumberFormatException");
				}
		    } else if (sName.compareTo("wPLString") == 0) {
				slstring=sValue;
		    } else if (sName.compareTo("PLDocName") == 0) {
				int num = nvalue.intValue(sValue);
				if (nvalue.noError()) {
					ldocname= num;
				} else {
					System.out.println("NumberFormatException");
				}
			}
	    }
	    // The tile resolutions are applied as one pair after the loop, with 0 for any key that was
	    // missing.
	    dropbox.setOTMiddleReso(iOtMiddleResoH, iOtMiddleResoV);
	    dropbox.DropLabelClass.setBoolThumbNail(lthumbflag==1);
	    // Position codes: 1 means above only, 2 below only, 3 both, and anything else, including a
	    // missing key, means neither. The document and text blocks below use the same codes.
	    switch(lthumb){
	    	case 1:
			    dropbox.DropLabelClass.setBoolThumbNailUp(true);
			    dropbox.DropLabelClass.setBoolThumbNailDown(false);
			    break;
	    	case 2:
			    dropbox.DropLabelClass.setBoolThumbNailDown(true);
			    dropbox.DropLabelClass.setBoolThumbNailUp(false);
		    	break;
	    	case 3:
			    dropbox.DropLabelClass.setBoolThumbNailUp(true);
			    dropbox.DropLabelClass.setBoolThumbNailDown(true);
		    	break;
	    	default:
	    	    dropbox.DropLabelClass.setBoolThumbNailUp(false);
			    dropbox.DropLabelClass.setBoolThumbNailDown(false);
	    		break;
	   	}
	    dropbox.DropLabelClass.setBoolDocument(ldocflag==1);
	    switch(ldoc){
	    	case 1:
			    dropbox.DropLabelClass.setBoolDocumentUp(true);
			    dropbox.DropLabelClass.setBoolDocumentDown(false);
			    break;
	    	case 2:
			    dropbox.DropLabelClass.setBoolDocumentDown(true);
			    dropbox.DropLabelClass.setBoolDocumentUp(false);
		    	break;
	    	case 3:
			    dropbox.DropLabelClass.setBoolDocumentUp(true);
			    dropbox.DropLabelClass.setBoolDocumentDown(true);
		    	break;
	    	default:
	    	    dropbox.DropLabelClass.setBoolDocumentUp(false);
			    dropbox.DropLabelClass.setBoolDocumentDown(false);
	    		break;
	   	}
	    dropbox.DropLabelClass.setDocumentID(ldocid);
	    // A document id equal to 100000000 clears the document name instead of using the received
	    // one.
	    if(ldocid==100000000)
	    	dropbox.DropLabelClass.setDocumentName("");
	    else
	    	dropbox.DropLabelClass.setDocumentName(sdocname);
	    dropbox.DropLabelClass.setBoolText(ltextflag==1);
	    switch(ltext){
	    	case 1:
			    dropbox.DropLabelClass.setBoolTextUp(true);
			    dropbox.DropLabelClass.setBoolTextDown(false);
			    break;
	    	case 2:
			    dropbox.DropLabelClass.setBoolTextDown(true);
			    dropbox.DropLabelClass.setBoolTextUp(false);
		    	break;
	    	case 3:
			    dropbox.DropLabelClass.setBoolTextUp(true);
			    dropbox.DropLabelClass.setBoolTextDown(true);
		    	break;
	    	default:
	    	    dropbox.DropLabelClass.setBoolTextUp(false);
			    dropbox.DropLabelClass.setBoolTextDown(false);
	    		break;
	   	}
	    dropbox.DropLabelClass.setBoolDate(ldate==1);
	    dropbox.DropLabelClass.setBoolTime(ltime==1);
	    dropbox.DropLabelClass.setText(slstring);
	    dropbox.DropLabelClass.setBoolDocName(ldocname==1);
		dropbox.setPaperName(sPaperName);
		DefineNameClass defName = Def.DefName;
		// Only the custom paper name applies the received height and width. Any other name selects
		// that paper in the choice and takes its size from there.
		if( sPaperName.compareTo( "カスタム" ) == 0 ) {
			dropbox.setHPaperSize(sPaperHeight);
			dropbox.setVPaperSize(sPaperWidth);
		} else {
			dropbox.ChPaperSize.select(sPaperName);
			dropbox.setPaperSize();
		}
		// One display update after all settings are applied, so the parent is not redrawn once for
		// every key.
		dropbox.setUpdateDisplay();
	  	return  true;
  	}

    //Make Folder Process
    public void makeFolderFunc()
    {
    	// Creates the folder and, only on a zero status, stops polling, hides the dialog and posts
    	// eLostEvent so the caller can continue.
    	bSynchronized = true;
    	// Make Folder
    	if ( makeDPFolder() == 0 ) {
			// event to  target(dropbox)
			pThread.setStop();
			setVisible(false);
			if(eLostEvent != null) {
				((Component)eLostEvent.target).postEvent(eLostEvent);
			}
    	}
    	bSynchronized = false;
    }
    
    //Send Folder Make CGI
    public synchronized int makeDPFolder()
    {
    	// Sends the new folder's names and all of the parent's current print settings as one query
    	// string, and returns the ErrStatus from the response. Zero means the folder was created.
    	DSStatus.setLabel( "\u2605" );
    	CgiComm cgi = new CgiComm(dropbox.EfreetInit.isDebugPrint(),Def);				//CGI Process Class
    	String	sGet = new String();
    	StringBuffer sSetBuf = new StringBuffer();		//Send Data
    	// The trimming and paper-size values are turned into text through floatConvert, not
    	// String.valueOf.
    	floatConvert fconv = new floatConvert();
    	//フォルダ名
    	sSetBuf.append("wLongName=" +	cgi.convUniStringToPer(	sFolderName)				+ "&");
    	sSetBuf.append("wShortName=" +	cgi.convUniStringToPer(	sFolderShortName)			+ "&");
    	//プリンター名
    	sSetBuf.append("wPname=" +		cgi.convUniStringToPer(		dropbox.getPrinterName())		+ "&");
    	//PaperName
    	sSetBuf.append("wPaperName=" +		cgi.convUniStringToPer(	dropbox.ChPaperSize.getSelectedItem())	+ "&");
    	//解像度
    	sSetBuf.append("Pdpi=" +		cgi.convStringToPer(		dropbox.getPrinterDpi())		+ "&");
    	sSetBuf.append("PVdpi=" +	cgi.convStringToPer(		dropbox.getPrinterVerticalDpi())	+ "&");
    	//OverPrint
    	sSetBuf.append("DPPsop=" +		cgi.convStringToPer(String.valueOf(dropbox.getOverPrint()))		+ "&");
    	//PrintOptionFlag
    	sSetBuf.append("POFlag=" +		cgi.convStringToPer(String.valueOf(dropbox.getPrintOptionFlag()))		+ "&");
    	//Tone Reproduction
    	sSetBuf.append("Pbpp=" +		cgi.convStringToPer(String.valueOf(dropbox.getToneReproduction()))		+ "&");
    	//Paper Type
    	sSetBuf.append("PPRole=" +		cgi.convStringToPer(String.valueOf(dropbox.getPaperType()))			+ "&");
    	//インク名
    	sSetBuf.append("wPink=" +		cgi.convUniStringToPer(dropbox.getPrinterInk())		+ "&");
    	//メディア名
    	sSetBuf.append("wPmedia=" +		cgi.convUniStringToPer(dropbox.getPrinterMedia())		+ "&");
    	//PrintLayout
    	sSetBuf.append("LayoutPrint=" +		cgi.convStringToPer(String.valueOf(dropbox.getLayoutPrintID()))		+ "&");
    	//Preview
    	sSetBuf.append("Preview=" +		cgi.convStringToPer(String.valueOf(dropbox.getPreviewID()))		+ "&");
    	//Print Quality
    	sSetBuf.append("PrintQuality=" +		cgi.convStringToPer(String.valueOf(dropbox.getPrintQualityID()))		+ "&");
    	//Interpolation Method
    	sSetBuf.append("Interpolation=" +		cgi.convStringToPer(String.valueOf(dropbox.getSmoothingID()))		+ "&");
    	//ErrorDiffusion
    	sSetBuf.append("ErrorDiffusion=" +		cgi.convStringToPer(String.valueOf(dropbox.getErrorDiffusionID()))		+ "&");
    	//ErrorDiffusion file
    	sSetBuf.append("wErrDiff=" +		cgi.convUniStringToPer(String.valueOf(dropbox.getErrorDiffusion()))		+ "&");
    	//Screen Type
    	sSetBuf.append("ScreenType=" +		cgi.convStringToPer(String.valueOf(dropbox.getScreenTypeID()))		+ "&");
    	//OPIPrint
    	sSetBuf.append("OPIPrint=" +		cgi.convStringToPer(String.valueOf(dropbox.getOPIPrintID()))		+ "&");
    	//MirrorPrint
    	sSetBuf.append("MirrorPrint=" +		cgi.convStringToPer(String.valueOf(dropbox.getMirrorPrintID()))		+ "&");
    	//FrameLine
    	sSetBuf.append("FrameLine=" +		cgi.convStringToPer(String.valueOf(dropbox.getFrameLineID()))		+ "&");
    	//FrameMark
    	sSetBuf.append("FrameMark=" +		cgi.convStringToPer(String.valueOf(dropbox.getFrameMarkID()))		+ "&");
    	//Nest
    	sSetBuf.append("Nesting=" +		cgi.convStringToPer(String.valueOf(dropbox.getNesting()))		+ "&");
    	// Keys starting with w are encoded with convUniStringToPer, and the rest with
    	// convStringToPer, the reverse of how the parsers decode by the first letter.
    	sSetBuf.append("NestTimeLimit=" +	cgi.convStringToPer(String.valueOf(dropbox.getNestingTime()))	+ "&");
    	//Rotate
    	sSetBuf.append("DLRotate=" +		cgi.convStringToPer(String.valueOf(dropbox.getRotate()))		+ "&");
    	//Color Render
    	sSetBuf.append("DrRender=" +		cgi.convStringToPer(String.valueOf(dropbox.getColorRender()))	+ "&");
    	//ColorFileName
    	sSetBuf.append("wCADName=" + 		cgi.convUniStringToPer(dropbox.getColorRenderFile())			+ "&");
    	//Scaling
    	sSetBuf.append("Scaling=" +		cgi.convStringToPer(String.valueOf(dropbox.getScalingID()))		+ "&");
    	// HScale and VScale both take the single value from getScale.
    	sSetBuf.append("HScale=" +  	cgi.convStringToPer(String.valueOf(dropbox.getScale()))			+ "&");
    	sSetBuf.append("VScale=" +  	cgi.convStringToPer(String.valueOf(dropbox.getScale()))			+ "&");
    	//Trimming
    	sSetBuf.append("DTTrim=" +		cgi.convStringToPer(String.valueOf(dropbox.getTrimming()))		+ "&");
    	sSetBuf.append("DTPosX=" +		cgi.convStringToPer(fconv.toString(dropbox.getTrimmingX()))		+ "&");
    	sSetBuf.append("DTPosY=" +		cgi.convStringToPer(fconv.toString(dropbox.getTrimmingY()))		+ "&");
    	sSetBuf.append("DTWidth=" +		cgi.convStringToPer(fconv.toString(dropbox.getTrimmingWidth()))	+ "&");
    	sSetBuf.append("DTHeight=" +	cgi.convStringToPer(fconv.toString(dropbox.getTrimmingHeight()))+ "&");
    	//HorrizontalPaperSize
    	sSetBuf.append("HPaperSize=" +	cgi.convStringToPer(fconv.toString(dropbox.getHPaperSize()))	+ "&");
    	//VerticalPaperSize
    	sSetBuf.append("VPaperSize=" +	cgi.convStringToPer(fconv.toString(dropbox.getVPaperSize()))	+ "&");
    	//Copy Num
    	sSetBuf.append("PCopyNum=" +	cgi.convStringToPer(String.valueOf(dropbox.getCopyNum()))		+ "&");
    	//上書き確認なし
    	sSetBuf.append("OverWrite=1&");
    	//1Bit Tiff
    	sSetBuf.append("OneBitTiff=" +	cgi.convStringToPer(dropbox.getOneBitTiff())					+ "&");
    	//Tileプリント	(水平解像度）
    	sSetBuf.append("THRes=" +	cgi.convStringToPer(dropbox.getOtResH())			+ "&");
    	//Tileプリント	(垂直解像度）
    	sSetBuf.append("TVRes=" +	cgi.convStringToPer(dropbox.getOtResV())			+ "&");
    	//Tileプリント	(Smooth Level）
    	sSetBuf.append("TSML=" +	cgi.convStringToPer(dropbox.getOtSml())				+ "&");
    	//Tileプリント	(Line Number）
    	sSetBuf.append("TLPI=" +	cgi.convStringToPer(dropbox.getOtLineNum())			+ "&");
    	//Tileプリント	(黒は一色)
    	sSetBuf.append("TOne=" +		cgi.convStringToPer(dropbox.getCbTOne())	+ "&");
    	//Tileプリント	(Ｋプリントを作成)
    	sSetBuf.append("TKPrint=" +		cgi.convStringToPer(dropbox.getCbTKPrint())	+ "&");
    	//Tileプリント	(版面内)
    	sSetBuf.append("TInPlane=" +	cgi.convStringToPer(dropbox.getUsePlate())	+ "&");
    	//Tileプリント	(Job Type)
    	sSetBuf.append("TName=" +		cgi.convStringToPer(dropbox.getOtJobType())	+ "&");
    	//ドロップラベル
    	sSetBuf.append(dropbox.DropLabelClass.makePrintString( null, Def, 0, 0,5));
	    // The query ends with the drop-label fields from makePrintString, with no '&' added after
	    // them.
	    sGet = cgi.sendCGIStr( Def.sFolderMake + "?" + sSetBuf.toString(), null);
	    // The status starts at 0, so a response with no ErrStatus key counts as success.
	    iErrStatus		= 0;
	    sErrMessage 	= "";
	    int str_index = 0;							//Input String Point
	    int str_length = sGet.length();
	    boolean bNoError = true;
	    NumberValue	nvalue	= new NumberValue();
	    StringBuffer sbValueTmp;
	    StringBuffer sbNameTmp;
	    char	cTmp[]		= new char[1];					//Temporary Char Array
	    String	sValue;										//Temporary String
	    String	sName;										//Temporary String
	    boolean bUnicode = false;									
	    while( str_index < str_length && bNoError ){
			sbValueTmp = new StringBuffer();
			sbNameTmp = new StringBuffer();
			sValue = new String();
			sName = new String();
			//Get Value Name/Value
			cTmp[0] = sGet.charAt(str_index);
	    	if(cTmp[0] == 'w' || cTmp[0] == 'W'){
	    		bUnicode = true;
	    	} else {
	    		bUnicode = false;
	    	}
	    	// Unlike the list parsers, this loop does not split digits off the name, so numbered
	    	// keys in this response are never matched.
	    	while( cTmp[0] != '=' && str_index < str_length ) {
				sbNameTmp.append(cTmp);
				if(++str_index < str_length) {
		 			cTmp[0] = sGet.charAt(str_index);
				}
	    	}
	    	str_index++;
	    	cTmp[0] = (str_index < str_length) ? sGet.charAt(str_index) : '&';
	    	if(	cTmp[0] == '&' )
	    		sValue = "";
	    	else{
				while( cTmp[0] != '&' && str_index < str_length) {
				    sbValueTmp.append(cTmp);
				    if(++str_index < str_length)
			 			cTmp[0] = sGet.charAt(str_index);
				}
			}
			if(str_index < str_length )
			    str_index++;
			if( bUnicode )
				sValue = cgi.convUniToString(sbValueTmp.toString());
			else
				sValue = cgi.convPerToString(sbValueTmp.toString());
			sName = cgi.convPerToString(sbNameTmp.toString());
			if(sName.compareTo("ErrStatus")== 0){
			    int num = nvalue.intValue(sValue);
				if(nvalue.noError())
			    	iErrStatus = num;
			    else
			    	System.out.println("NumberFormatException");
			} else if(sName.compareTo("wErrMessage")== 0) {
				sErrMessage = sValue;
				//メッセージ表示
				dropbox.showMessageBox(sErrMessage, "ドロップフォルダ作成");
				// The error message has already been shown. The status returned is whatever
				// ErrStatus was parsed before it, which is still 0 if the message came first.
				return iErrStatus;
			}
	    }
	    return iErrStatus;
    }

	//フォルダリストに同一名のフォルダがあるか
    public boolean isSameFolderName(String Foldername)
    {
    	// Matches ignore case. For example, "Work" matches an existing "work". Only records from
    	// the last reload are checked.
    	boolean bSameFolderName = false;
    	for(int i=0; i<vFolderList.size()&&!bSameFolderName; i++) {
    		if(Foldername.equalsIgnoreCase(((DPFolderListStatus)vFolderList.elementAt(i)).name()))
    			bSameFolderName = true;
    	}
    	return bSameFolderName;
    }

	//フォルダ名に不正な文字が含まれているか
    public boolean isExistIllegalityChar( String Foldername )
    {
		// Rejects names containing any of the characters \ / : * ? " < > |.
		return	  Foldername.indexOf("\\") != -1
			|| Foldername.indexOf("/") != -1
			|| Foldername.indexOf(":") != -1
			|| Foldername.indexOf("*") != -1
			|| Foldername.indexOf("?") != -1
			|| Foldername.indexOf("\"") != -1
			|| Foldername.indexOf("<") != -1
			|| Foldername.indexOf(">") != -1
			|| Foldername.indexOf("|") != -1;
    }

	//フォルダ名の先頭または末尾にスペースがあるか
    public boolean isExistSpace( String Foldername )
    {
    	DefineNameClass defName = Def.DefName;
    	
		// Both the ASCII space and the full-width ideographic space U+3000 count, at either end.
		return	  Foldername.startsWith(" ")
			|| Foldername.startsWith("\u3000")
			|| Foldername.endsWith(" ")
			|| Foldername.endsWith("\u3000");
    }

	//短縮名のフォルダがあるか
    public boolean isSameFolderShortName(String Foldername)
    {
    	// The same case-insensitive search as isSameFolderName, but over the short names.
    	boolean bSameFolderShortName = false;
    	for(int i=0; i<vFolderList.size()&&!bSameFolderShortName; i++) {
    		if(Foldername.equalsIgnoreCase(((DPFolderListStatus)vFolderList.elementAt(i)).shortname()))
    			bSameFolderShortName = true;
    	}
    	return bSameFolderShortName;
    }

	//フォルダ名が長すぎないか
    public boolean checkLongFolderName(String Foldername)
    {
    	// Counts characters from U+0000 to U+00FF as 1 and all others as 2, with a limit of 27. 27
    	// ASCII characters pass and 28 fail. 13 wide characters (26) pass and 14 (28) fail.
    	boolean bTooLong = false;
    	int len = Foldername.length();
    	char cIn;
	    int HiByte;
	    int LoByte;
    	int input_len = 0;
    	int max_len = 27;
    	for(int i=0; i<len; i++) {
    		cIn = Foldername.charAt(i);
 			// Only the high byte decides the weight. LoByte is computed but does not affect the
 			// count.
 			HiByte	= (cIn >> 8) & 0xff;			// Upper 8 Bit
			LoByte	= (cIn) & 0xff;				//  8 Bit

			if(HiByte == 0) {								// ASCII
				if(++input_len > max_len) {
					bTooLong = true;
					break;
				}
			} else {										// other
				input_len += 2;
				if( input_len > max_len ) {
					bTooLong = true;
					break;
				}
			}
		}
		return bTooLong;
	 }
	 
    //CGI Error Status check
    public int readErrorStatus(String get_str)
    {
    	// Returns the last ErrStatus found in a CGI response, 0 if there is none, and -10000 for a
    	// null response. Any error message is shown, but parsing goes on.
    	CgiComm cgi = new CgiComm();
    	if(get_str == null) {
		    System.out.println("CGI:readErrorStatus Error string NULL");
		    return -10000;
		}
   		int err=0;
   		int str_index = 0;
   		int str_length = get_str.length();
   		boolean bUnicode = false;
   		boolean bNoError = true;
   		StringBuffer sbValueTmp;
   		StringBuffer sbNameTmp;
   		char cTmp[]		= new char[1];						//Temporary Char Array
   		String sValue;
   		String sName;
   		while( str_index < str_length && bNoError ) {		// Read CGI Data
			sbValueTmp = new StringBuffer();
			sbNameTmp = new StringBuffer();
			sValue = new String();
			sName = new String();
			cTmp[0] = get_str.charAt(str_index);			// Set Value Name/Value
	    	if(cTmp[0] == 'w' || cTmp[0] == 'W'){
	    		bUnicode = true;
	    	} else {
	    		bUnicode = false;
	    	}
	    	while( cTmp[0] != '=' && str_index < str_length ) {
				sbNameTmp.append(cTmp);
				if(++str_index < str_length) {
		 			cTmp[0] = get_str.charAt(str_index);
				}
	    	}
	    	str_index++;
	    	cTmp[0] = (str_index < str_length) ? get_str.charAt(str_index) : '&';
			// An empty value is read as empty here because the '&' check stops the loop at once.
			while( cTmp[0] != '&' && str_index < str_length) {
			    sbValueTmp.append(cTmp);
			    if(++str_index < str_length )
		 			cTmp[0] = get_str.charAt(str_index);
			}
			if(str_index < str_length )
			    str_index++;
			if( bUnicode )
				sValue = cgi.convUniToString(sbValueTmp.toString());
			else
				sValue = cgi.convPerToString(sbValueTmp.toString());
			sName = cgi.convPerToString(sbNameTmp.toString());
			// A status that is not a number is logged and leaves the previous value, which starts
			// as 0.
			if(sName.compareTo("ErrStatus")== 0){
				try
				{
	   	 			err = Integer.valueOf(sValue).intValue();
				} catch( NumberFormatException nfe ) {
		   	 		System.out.println("NumberFormatException:" + nfe);
				}
		   	} else if(sName.compareTo("wErrMessage")== 0) {
				// Unlike the other parsers, this one keeps reading after showing the message, so
				// an ErrStatus that comes later is still returned.
				dropbox.showMessageBox( sValue, "ドロップフォルダ一覧");
	    	}
   		}
 	  	return err;
    }
         	
	//コンポーネント 非活性
	public void disableComponent()
	{
		// Disables every control while a child dialog is open. The refresh button is included, so
		// a manual refresh cannot start then.
		DetailButton.setEnabled(false);
		OpenButton.setEnabled(false);
		MakeButton.setEnabled(false);
		DeleteButton.setEnabled(false);
		CancelButton.setEnabled(false);
		SortNameButton.setEnabled(false);
		SortShortNameButton.setEnabled(false);
		SortUserButton.setEnabled(false);
	    SortDateButton.setEnabled(false);
	    FolderList.setEnabled(false);
	    DSStatus.setEnabled(false);
		// Shrinking the width by one pixel and then restoring it leaves the size unchanged but
		// takes the dialog through a resize, so it is laid out and drawn again with the new
		// enabled state.
		setBounds(getLocation().x, getLocation().y, getSize().width-1, getSize().height);
		setBounds(getLocation().x, getLocation().y, getSize().width+1, getSize().height);
	}
	
	//コンポーネント 活性
	public void enableComponent()
	{
		// Enables every control again, including Make and Open in either mode. Hidden controls
		// stay hidden, because visibility is set separately in show.
		DSStatus.setEnabled(true);
		DetailButton.setEnabled(true);
		OpenButton.setEnabled(true);
		MakeButton.setEnabled(true);
		DeleteButton.setEnabled(true);
		CancelButton.setEnabled(true);
		SortNameButton.setEnabled(true);
		SortShortNameButton.setEnabled(true);
		SortUserButton.setEnabled(true);
	    SortDateButton.setEnabled(true);
	    FolderList.setEnabled(true);
		// The same one-pixel resize as in disableComponent, so the enabled controls are drawn
		// again.
		setBounds(getLocation().x, getLocation().y, getSize().width-1 , getSize().height);
		setBounds(getLocation().x, getLocation().y, getSize().width+1 , getSize().height);
	}
}
