/*
 * Hosts one CommonFileListPanel in a non-modal, resizable dialog whose parent is either a TabBox
 * or a DropPrintBox, chosen once by the constructor flag. Each show variant disables the parent's
 * components, gives the panel the dialog's inner width and then makes the dialog visible. Hiding
 * the dialog by any route re-enables the parent through the overridden setVisible. validate keeps
 * the window at or above its minimum size before the panel resizes.
 */
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.util.Vector;

public class CommonFileListBox extends Dialog{

  String sMessageDlgTitleStr = "";  /* 表題表示文字列 */
  String sFileListRead = "";
  final int iWidthMargin = 10;
  int iDialogID = 0;
  PollingThread pThread;  /* ポーリングスレッド */
  DefineClass Def;
  TabBox tabbox; // タブ設定ボックスを格納
  DropPrintBox dropbox; // プリントボックスを格納

  private Image    offImg = null;
  private Graphics offG;

  int iDocIndex;
  String sFileName;
  int iCurPosition;
  int iSelectNo;
  int iSizeX, iSizeY;
  int iMinimumX, iMinimumY;
  Vector vFileList;
  int[] iIndexArray;
  String[] sFileListArray;
  ScreenParamClass[] SCParam;
  int iFileListWidth;
  Event eLostEvent;

  int iSortMode;
  boolean bUpSideDown;
  boolean bSynchronized;
  boolean bSortLock;
  boolean bNestValidate;

  /**
   * Reset to 0 by each show variant before the panel is opened.
   */
  int iValidate = 0;

  int iSaveNo;
  int iMode;
  int iDataCount;
  int iErrStatus;
  String sErrMessage;
  int iMaxDate;

  FontMetrics Fm;
  LayoutClass LC;
  CommonFileListPanel ListPanel;

  /* コンストラクタ */
  public CommonFileListBox(Frame parent, boolean bTabbox, DefineClass def) {

    super(parent, false);

    // The parent is cast to the type the flag names, so a wrong flag throws ClassCastException;
    // only one of tabbox and dropbox is non-null, and the other methods test tabbox to choose.
    if(bTabbox){
    	tabbox = (TabBox)parent;
    	dropbox = null;
      ListPanel = new CommonFileListPanel(tabbox, def, this);
    }
    else{
    	dropbox = (DropPrintBox)parent;
    	tabbox = null;
    	ListPanel = new CommonFileListPanel(dropbox, def, this);
    }

    Def = def;

    iSizeX = 450;	/* ダイアログ幅 */
    iSizeY = 390;	/* ダイアログ高さ */

    iMinimumX = 450;	/* ダイアログ最小幅 */
    iMinimumY = 390;	/* ダイアログ最小高さ */

    bNestValidate = false;

    setSize(iSizeX, iSizeY);
    setLayout(new GridLayout(1, 1));

    //----------------------------------
    // 無条件でAddします
    //----------------------------------
    this.add(ListPanel);
  }


	/* 非表示時は親ボックスのコンポーネントを感応に戻す */
	public void setVisible(boolean b){
		// Only hiding is intercepted, so the parent regains input whether the dialog closes by
		// window event or by a direct call.
		if(b == false){
			if(tabbox != null) tabbox.enableComponent();
			else dropbox.enableComponent();
		}
		super.setVisible(b);
	}

  /* ウィンドウ表示 */
  synchronized public void show(Event e, int doc_index, int dialog_id) {

	  // This variant reaches the parent through tabbox, so the dialog must have been built with
	  // bTabbox true; the panel gets the client width, e.g. 442 for a 450-pixel dialog with
	  // 4-pixel side insets.
	  tabbox.disableComponent();

    iValidate = 0;
    ListPanel.openPanel(e, doc_index, dialog_id, getSize().width - getInsets().left - getInsets().right);

    super.setVisible(true);

  }

  synchronized public void show(Event e, DocColorRenderClass DocColor, int dialog_id,String sName) {

    show(e,DocColor,dialog_id);
    ListPanel.setFileName(sName);
  }

  synchronized public void show(Event e, DocColorRenderClass DocColor, int dialog_id) {

	  // Counterpart for a DropPrintBox parent; dropbox must be non-null here.
	  dropbox.disableComponent();

    iValidate = 0;
    ListPanel.openPanel(e, DocColor, dialog_id, getSize().width - getInsets().left - getInsets().right);

    super.setVisible(true);

  }


  /* 各種イベントを取得 */
  public boolean handleEvent(Event event) {
  	boolean bCheckModal;

    if (tabbox != null)
  	bCheckModal = tabbox.checkModalDialog(this);
    else  	bCheckModal = dropbox.checkModalDialog(this);

  	// While the parent reports a modal dialog, or this dialog isn't showing, the event is consumed
  	// by returning true and never reaches super.
  	if(bCheckModal == false && isShowing() == true)
      switch (event.id) {
        case Event.WINDOW_DESTROY:
	       	 ListPanel.endDialog();
             setVisible(false);
          break;

      default:
        break;

      }

    else return true;

    return super.handleEvent(event);

  }

  /* 最小サイズを下回らないようにサイズを補正する */
  public void validate(){
    if(!bNestValidate){
      int dlg_w = getSize().width;
      int dlg_h = getSize().height;
      // Each dimension is raised to its minimum on its own: 400x500 becomes 450x500 and 400x300
      // becomes 450x390.
      if((dlg_w < iMinimumX) && (dlg_h < iMinimumY)){
        dlg_w = iMinimumX;
        dlg_h = iMinimumY;
      }
      else if(dlg_w < iMinimumX){
        dlg_w = iMinimumX;
      }
      else if(dlg_h < iMinimumY){
        dlg_h = iMinimumY;
      }

      // setSize and pack can call validate again; the flag turns those nested calls into no-ops so
      // the clamp runs once.
      bNestValidate = true;
      setSize(dlg_w, dlg_h);
      super.validate();
      pack();
      bNestValidate = false;

      // Runs after the flag is cleared, once the dialog has its final size.
      ListPanel.changeSize();
    }
  }
  /** タブセットボックスのコンポーネント不感応 */
  public void disableComponent(){
  	ListPanel.disableComponent();
  }
  /** タブセットボックスのコンポーネント感応 */
  public void enableComponent(){
  	ListPanel.enableComponent();
  }

}
