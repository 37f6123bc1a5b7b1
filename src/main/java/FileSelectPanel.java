/*
 * Builds an AWT panel that lists the documents placed in tabbox.layout and offers controls for the
 * layout settings file, the default CAD file name and per-document settings files. Button clicks
 * reach action, which opens dialogs or message boxes through tabbox and hands over one of this
 * panel's final Event objects. When that dialog finishes, the same Event object comes back into
 * handleEvent, which matches it by identity and runs the matching end step. Placing a document
 * runs endDocSelectDialog, then readDocStatus (a CGI query that fills sImgURL and DocSize), then
 * addDocument, and only then adds the list row. update places every component and draws frames
 * into an off-screen image.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;

/**
 * Uses a null layout, so the on-screen position of every control comes from the setBounds calls in
 * update.
 */
public class FileSelectPanel extends Panel {

		//リスナのイベント
	final Event eDocSelectDlgLost	= new Event(this, Event.ACTION_EVENT, this);
	/**
	 * handleEvent answers this event only by re-enabling tabbox components, so it must be the one
	 * handed to the detail dialog.
	 */
	final Event eDocDetailDlgLost	= new Event(this, Event.ACTION_EVENT, this);
	final Event eLayFileSelectDlgLost	= new Event(this, Event.ACTION_EVENT, this);
	/**
	 * Returned by the confirmation box from the unset-default-CAD button; handleEvent acts on it
	 * only when the first button was chosen.
	 */
	final Event eUnsetDefaultCADFile	= new Event(this, Event.ACTION_EVENT, this);
	final Event eLayFileSaveDlgLost	= new Event(this, Event.ACTION_EVENT, this);
	final Event ePMDFileSelectDlgLost	= new Event(this, Event.ACTION_EVENT, this);
	final Event ePMDFileSaveDlgLost	= new Event(this, Event.ACTION_EVENT, this);
	/**
	 * Returned by the close-document confirmation box; handleEvent then deletes the row that is
	 * selected at that moment.
	 */
	final Event eCloseDocument		= new Event(this, Event.ACTION_EVENT, this);

	/**
	 * Recreated at panel size on each update and flushed when the panel is hidden, so it is only a
	 * per-paint buffer.
	 */
	private Image offImg = null;
	/**
	 * Graphics of offImg, disposed at the end of each update after the image is drawn.
	 */
	private Graphics offG;
	
	DefineClass Def;	//定義クラス
	TabBox tabbox;

	/**
	 * Set from the ErrStatus pair of a readDocStatus reply when that value parses as an int.
	 */
	int iErrStatus;
	String sErrMessage;
	/**
	 * sImgURL and DocSize are written only by readDocStatus and read by endDocSelectDialog, so
	 * readDocStatus must succeed before addDocument is called with them.
	 */
	String sImgURL;
	floatSize DocSize;

	/**
	 * -1 means no list row is selected; otherwise it is a row index that is also an index into
	 * tabbox.layout.
	 */
	int iCurIndex;	//リストのカレントのインデックス
	/**
	 * -1 means no document; DocDetailButton checks this value rather than the list selection.
	 */
	int iSelectId;		//現在選択されている配置書類のID
	int iDocListWidth;	//サイズ調整のためのDocList幅
	FontMetrics Fm;	// メトリックを利用する
	/**
	 * 1 makes endDocSelectDialog delete all documents before adding the new one; any other value
	 * (2 from DocAddButton) adds to the existing ones. openDocumentDlg stores it because the
	 * dialog result arrives later.
	 */
	int open_mode;

	Label LayNameLabel;		//バスラベル
	Label LayName;			//バスラベル
	Button LayOpenButton;	//開くボタン
	Button LaySaveButton;	//保存ボタン
	Button LaySaveAsButton;	//名前をつけて保存ボタン
	Button BuUnsetDefaultCAD;	//デフォルトカラー整合ファイル設定解除ボタン
	Button BuSetDefaultCAD;	//デフォルトカラー整合ファイル設定ボタン
	Label LaDefaultCADFile;	//デフォルトカラー整合ファイルラベル
	ColorLabel LaDefaultCADFileName;	//デフォルトカラー整合ファイル名

	Label DocListLabel;		//書類リストラベル
	List DocList;			//書類リスト
	Label DocNameLabel;		//現在選択されている書類名ラベル
	Label DocName;			//現在選択されている書類名
	Button DocOpenButton;	//配置ボタン
	Button DocAddButton;	//追加配置ボタン
	Button DocCloseButton;	//閉じるボタン
	Button DocDetailButton;	//詳細ボタン
	Label DocLayLabel;		//書類設定ファイルラベル
	Button DocLayOpenButton;	//開くボタン
	Button DocLaySaveButton;	//保存ボタン

	/**
	 * x and y are the panel width and height passed to setSize; update derives every control size
	 * from that width.
	 */
	public FileSelectPanel(TabBox parent, int x, int y, DefineClass def) {
		tabbox = parent;
		Def = def;	// マスターオブジェクトの取得
		setFont(new Font(Def.DefFont.sFontName, Font.PLAIN, 12));
		setBackground(Def.DefFont.BackGround);	// 背景色の設定
		setForeground(Color.black);
		iErrStatus = 0;
		sErrMessage = "";
		sImgURL = "";
		DocSize = new floatSize(0.0f,0.0f);
		open_mode = 1;
		iCurIndex = -1;
		iSelectId = -1;
		iDocListWidth = 0;

		setLayout(null);	// レイアウトの設定

		setSize(x, y);
		repaint(); // 描画
		
		//ここにレイアウト情報などに関するボタンなどの生成
		LayNameLabel = new Label("\u30ec\u30a4\u30a2\u30a6\u30c8\u8a2d\u5b9a\u30d5\u30a1\u30a4\u30eb"); add(LayNameLabel);//レイアウト名
		LayName = new Label(""); add(LayName);//レイアウト名
		LayOpenButton = new Button("\u958b\u304f"); add(LayOpenButton);//開くボタン
		LaySaveButton = new Button("\u4fdd\u5b58"); add(LaySaveButton);//保存ボタン
		LaySaveAsButton = new Button("\u540d\u524d\u3092\u4ed8\u3051\u3066\u4fdd\u5b58"); add(LaySaveAsButton);//名前をつけて保存ボタン
		DocListLabel = new Label("\u914d\u7f6e\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8"); add(DocListLabel);//書類リスト
		DocList = new List(); DocList.setFont(new Font(Def.DefFont.sFontName, Font.PLAIN, 12)); DocList.setForeground(Def.DefFont.BuBack); DocList.setBackground(Def.DefFont.WhiteLine); add(DocList);
		// Must follow the font setup of DocList so the metrics match the list's 12-point font.
		Fm = DocList.getFontMetrics(DocList.getFont());
		DocNameLabel = new Label("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u540d"); add(DocNameLabel);//現在選択されている書類名ラベル
		DocName = new Label(""); add(DocName);//現在選択されている書類名
		DocOpenButton = new Button("\u65b0\u898f\u914d\u7f6e"); add(DocOpenButton);//配置
		DocAddButton = new Button("\u8ffd\u52a0\u914d\u7f6e"); add(DocAddButton);//追加配置ボタン
		DocCloseButton = new Button("\u9589\u3058\u308b"); add(DocCloseButton);//閉じるボタン
		DocDetailButton = new Button("\u8a73\u7d30"); add(DocDetailButton);//詳細ボタン
		DocLayLabel = new Label("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u8a2d\u5b9a\u30d5\u30a1\u30a4\u30eb"); add(DocLayLabel);//ボタン
		DocLayOpenButton = new Button("\u958b\u304f"); add(DocLayOpenButton);//ボタン
		DocLaySaveButton = new Button("\u4fdd\u5b58"); add(DocLaySaveButton);//ボタン
		LaDefaultCADFile = new Label("\u30c7\u30d5\u30a9\u30eb\u30c8\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb"); add(LaDefaultCADFile);//デフォルトカラー整合ファイル
		LaDefaultCADFileName = new ColorLabel(""); add(LaDefaultCADFileName);
		LaDefaultCADFileName.setBackground(Def.DefFont.BackGround);
		LaDefaultCADFileName.setForeground(Def.DefFont.ForeGround);
		LaDefaultCADFileName.setLightFrameColor(Def.DefFont.LightLine);
		LaDefaultCADFileName.setDarkFrameColor(Def.DefFont.DarkLine);
		BuUnsetDefaultCAD = new Button("\u89e3\u9664"); //デフォルトカラー整合ファイル設定解除ボタン
		BuSetDefaultCAD = new Button("\u8a2d\u5b9a"); //デフォルトカラー整合ファイル設定ボタン

		//ボタン、リストの色設定
		BuUnsetDefaultCAD.setBackground(Def.DefFont.BuBack); BuUnsetDefaultCAD.setForeground(Def.DefFont.BuFore); //デフォルトカラー整合ファイル設定解除ボタン
		BuSetDefaultCAD.setBackground(Def.DefFont.BuBack); BuSetDefaultCAD.setForeground(Def.DefFont.BuFore); //デフォルトカラー整合ファイル設定ボタン
		LayOpenButton.setBackground(Def.DefFont.BuBack); LayOpenButton.setForeground(Def.DefFont.BuFore);
		LaySaveButton.setBackground(Def.DefFont.BuBack); LaySaveButton.setForeground(Def.DefFont.BuFore);
		LaySaveAsButton.setBackground(Def.DefFont.BuBack); LaySaveAsButton.setForeground(Def.DefFont.BuFore);
		DocOpenButton.setBackground(Def.DefFont.BuBack); DocOpenButton.setForeground(Def.DefFont.BuFore);
		DocAddButton.setBackground(Def.DefFont.BuBack); DocAddButton.setForeground(Def.DefFont.BuFore);
		DocCloseButton.setBackground(Def.DefFont.BuBack); DocCloseButton.setForeground(Def.DefFont.BuFore);
		DocDetailButton.setBackground(Def.DefFont.BuBack); DocDetailButton.setForeground(Def.DefFont.BuFore);
		DocLayOpenButton.setBackground(Def.DefFont.BuBack); DocLayOpenButton.setForeground(Def.DefFont.BuFore);
		DocLaySaveButton.setBackground(Def.DefFont.BuBack); DocLaySaveButton.setForeground(Def.DefFont.BuFore);
	}

	/*****************************************
	 *
	 * public void setVisible(boolean val);
	 * Visibilityのセット
	 *
	 *****************************************/
	public void setVisible(boolean val){
		// 描画データを元にもどす
		if (val == true){

			// The list is rebuilt from tabbox.layout each time the panel is shown, so documents
			// added or removed elsewhere appear here, and the row of the layout's current document
			// is selected and scrolled into view.
			if (tabbox.layout.getDocNum() > 0){
				DocList.removeAll();
				for (int i = 0; i < tabbox.layout.getDocNum(); i++){
					DocList.add(getDocName(tabbox.layout.getPrintDoc(i)));
				}
				DocList.select(tabbox.layout.getNowDocIndex());
				DocList.makeVisible(tabbox.layout.getNowDocIndex());
				DocName.setText(getDocName(tabbox.layout.getNowPrintDoc()));
				iSelectId = tabbox.layout.getNowPrintDoc().getDocID();
			} else {
				DocName.setText("");
				iSelectId = -1;
			}
			setUpdateDisplay();
		} else { //ここでイメージのメモリを解放する
			// Hiding releases the buffer's memory; the next update creates a new image, so nothing
			// drawn is lost.
			if (offImg != null){
				offImg.flush();
			}
		}
		super.setVisible(val);
	}

	/*****************************************
	 *
	 * public void deleteAllDocument();
	 * 配置ドキュメントをすべて削除
	 *
	 *****************************************/
	public void deleteAllDocument(){
		// Deletes from the last index down so the indices still to delete do not shift; with 3
		// documents it deletes 2, 1, then 0.
		int loop_number = tabbox.layout.getDocNum();
		for (int i = loop_number; i > 0; i--){
			tabbox.layout.delPrintDoc(i-1);
		}
		DocList.removeAll();
		DocName.setText("");
	}

	/*****************************************
	 *
	 * public void endDocSelectDialog();
	 *
	 *****************************************/
	public void endDocSelectDialog(){
		// An ID of -1 from the dialog means no document was chosen, and then only the view refresh
		// below runs.
		if (tabbox.DocSelectDlg.getDocId() != -1){
			// readDocStatus must come first because it fetches the image URL and size that
			// addDocument uses; if it fails, nothing is deleted or added.
			if (readDocStatus(tabbox.getDocIdDocSelectDlg())){
				// In mode 1 the old documents are removed only after the CGI read succeeded, so a
				// failed read leaves them in place.
				if (open_mode == 1){
					deleteAllDocument();
				}
				if (addDocument(sImgURL, tabbox.getDocNameDocSelectDlg(), tabbox.getDocIdDocSelectDlg(), DocSize)){
					// The row is added only when addDocument succeeds, which keeps list rows and
					// layout indices aligned.
					DocList.add(tabbox.getDocNameDocSelectDlg());
					PrintDocClass PDoc;		//現在選択されている配置データ
					// The scale is applied to whatever document the layout reports as current
					// after the add. Its standard scale comes from its original size, and its
					// working scale is reset to that standard.
					PDoc = tabbox.layout.getNowPrintDoc();
					PDoc.setDocumentScaleStandard(tabbox.getStandardScale(PDoc.getOriginSize()));
					PDoc.setDocumentScale(PDoc.getDocumentScaleStandard());
					tabbox.selectDocLayoutPanel();		//書類設定タブへとぶ（仮）
				}
			} 
		}
		// Runs on every path, including a cancelled dialog or a failed read or add.
		tabbox.View.setUpdateDisplay();
	}

	/*****************************************
	 *
	 * public void endLaySelectDialog();
	 *
	 *****************************************/
	public void endLaySelectDialog(){
		PrintDocClass doc = null;
		// Rebuilds the whole list from the freshly loaded layout and resets each document's scale
		// to the standard derived from its original size.
		DocList.removeAll();
		int loop_number = tabbox.layout.getDocNum();
		for (int i = 0; i < loop_number; i++){
			doc = tabbox.layout.getPrintDoc(i);
			DocList.add(doc.getDocName());
			doc.setDocumentScaleStandard(tabbox.getStandardScale(doc.getOriginSize()));
			doc.setDocumentScale(doc.getDocumentScaleStandard());
		}
		String filename = tabbox.layout.getLayoutName();
		// The name label is updated only for a non-empty layout name, and the tab switches only
		// when more than one document was loaded.
		if (filename.length() != 0){
			tabbox.layout.setLayoutName(filename);
			LayName.setText(tabbox.layout.getLayoutName());
			if (tabbox.layout.getDocNum() > 1){
				tabbox.selectDocLayoutPanel();
			}
		}

		// The Nobi paper size flag is on when either the frame line or the corner mark is enabled.
		// The layout's standard scale is then computed from the resulting NobiMarginPaperSize, so
		// this order matters.
		tabbox.layout.PrintPaper.setBoolNobiSize((tabbox.layout.PrintLabel.getBoolFrameLine() || tabbox.layout.PrintLabel.getBoolCornerMark()));
		tabbox.layout.setLayoutScaleStandard(tabbox.getStandardScale(tabbox.layout.PrintPaper.getNobiMarginPaperSize()));
		tabbox.layout.setLayoutScale(tabbox.layout.getLayoutScaleStandard());
		tabbox.View.setUpdateDisplay();
		tabbox.setTitleBar();
		tabbox.repaint();
	}

	/*****************************************
	 *
	 * public void endLaySaveDialog();
	 *
	 *****************************************/
	public void endLaySaveDialog(){
		// Refreshes the name label only when the save produced a non-empty layout name, then
		// updates the title bar either way.
		String filename = tabbox.layout.getLayoutName();
		if (filename.length() != 0){
			tabbox.layout.setLayoutName(filename);
			LayName.setText(tabbox.layout.getLayoutName());
		}
		tabbox.setTitleBar();
	}

	/*****************************************
	 *
	 * public void endPMDSelectDialog();
	 *
	 *****************************************/
	public void endPMDSelectDialog(){
	}

	/*****************************************
	 *
	 * public void endPMDSaveDialog();
	 *
	 *****************************************/
	public void endPMDSaveDialog(){
	}

	/*****************************************
	 *
	 * handleEvent(Event event);
	 *
	 *****************************************/
	public boolean handleEvent(Event event){
		//リストなどで発生するイベント
		//配置設定、CAD設定などの発生するイベント
		if (event == eDocSelectDlgLost){
			// 書類選択ダイアログが閉じたイベント
			endDocSelectDialog();
		} else if (event == eDocDetailDlgLost){
			// 書類の詳細ダイアログが閉じたイベント
			tabbox.enableComponent();
		} else if (event == eLayFileSelectDlgLost){
			// 設定ファイルダイアログが閉じたイベント
			endLaySelectDialog();
		} else if (event == eLayFileSaveDlgLost){
			// 設定ファイルダイアログが閉じたイベント
			endLaySaveDialog();
		} else if (event == ePMDFileSelectDlgLost){
			// 配置データ設定ファイルダイアログが閉じたイベント
			endPMDSelectDialog();
		} else if (event == ePMDFileSaveDlgLost){
			// 配置データ設定ファイルダイアログが閉じたイベント
			endPMDSaveDialog();
		} else if (event == eUnsetDefaultCADFile){
			// デフォルトカラー整合ファイル解除 ダイアログがOKの時のイベント
			if (tabbox.MessageDlg.isButton1()){
				// Clears the name and stores 99999998, which setUpdateDisplay treats as having no
				// default name, so the label becomes blank; PaColor receives the same value.
				tabbox.layout.EfreetInit.setDocColorDefaultName("");	//名前をクリア
				tabbox.layout.EfreetInit.setDocColorDefaultID(99999998);
				tabbox.PaColor.callSetCadDefault(99999998);
				setUpdateDisplay();
			}
		} else if (event == eCloseDocument){
			// 書類を閉じる ダイアログがOKの時のイベント
			if(tabbox.MessageDlg.isButton1()){
				// action raises this confirmation only when a row was selected, and delDocument
				// removes that row and the same index from the layout.
				delDocument(DocList.getSelectedIndex());
				// The first remaining document is selected. With none left nothing is selected,
				// iCurIndex is -1 and the name and ID are cleared.
				if (DocList.getItemCount() > 0){
					DocList.select(0);
				}
				iCurIndex = DocList.getSelectedIndex();
				if (iCurIndex != -1){
					DocName.setText(getDocName(tabbox.layout.getPrintDoc(iCurIndex)));
					iSelectId = tabbox.layout.getNowPrintDoc().getDocID();
				} else {
					DocName.setText("");
					iSelectId = -1;
				}
			}
		}
		// The dialog-result branches above always run; when tabbox.checkModalDialog(0) returns
		// true, the event is reported as handled without list selection handling or superclass
		// dispatch.
		if (tabbox.checkModalDialog(0)){
			return true;
		} else {
			switch (event.id){
				// Keeps the layout's current document in step with the clicked row. setNowDocIndex
				// must run before getNowPrintDoc so iSelectId is the ID of the row just chosen.
				case Event.LIST_SELECT:
					// 書類リストの選択リスト
					iCurIndex = DocList.getSelectedIndex();
					if (iCurIndex != -1){
						DocName.setText(getDocName(tabbox.layout.getPrintDoc(iCurIndex)));
						tabbox.layout.setNowDocIndex(iCurIndex);
						tabbox.View.repaint();
						iSelectId = tabbox.layout.getNowPrintDoc().getDocID();
					} else {
						DocName.setText("");
						iSelectId = -1;
					}
			}
			// Panel's handleEvent passes ACTION_EVENTs on to action, so button presses reach
			// action only through this call.
			return super.handleEvent(event);
		}
	}

	/*****************************************
	 *
	 * action(Event event, Object arg);
	 *
	 *****************************************/
	public boolean action(Event event, Object arg){
		// Returns true for each button this panel handles and false for any other target, leaving
		// it to the parent.
		boolean stat = false;
		if(event.target == LayOpenButton){
			// 設定ファイルを開く
			tabbox.showLayFileSelectDlg(eLayFileSelectDlgLost);
			stat = true;
		} else if(event.target == LaySaveButton){
			// 設定ファイルを保存する
			String filename = tabbox.layout.getLayoutName();
			// A layout that already has a name is saved directly; an unnamed one goes through the
			// save-as dialog, whose result returns as eLayFileSaveDlgLost.
			if (filename.length() != 0){
				tabbox.saveLOPFileLayFileSaveDlg();
			} else {
				tabbox.showLayFileSaveDlg(eLayFileSaveDlgLost);
			}
			stat = true;
		} else if(event.target == LaySaveAsButton){
			// 設定ファイルに名前をつけて保存する
			tabbox.showLayFileSaveDlg(eLayFileSaveDlgLost);
			stat = true;
		} else if(event.target == BuUnsetDefaultCAD){
			// デフォルトカラー整合ファイル解除
			tabbox.showMessageBox("\u30c7\u30d5\u30a9\u30eb\u30c8\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u3092\u89e3\u9664\u3057\u307e\u3059\u3002",
				"\u306f\u3044", "\u3044\u3044\u3048", eUnsetDefaultCADFile, "\u30d5\u30a1\u30a4\u30eb");
			stat = true;
		} else if(event.target == BuSetDefaultCAD){
			// デフォルトカラー整合ファイル設定
			tabbox.showCADFileSelectDlg(tabbox.layout.getNowDocIndex(),2);
			stat = true;
		} else if(event.target == DocOpenButton){
			// 配置する
			openDocumentDlg(1);
			stat = true;
		} else if(event.target == DocAddButton){
			// 追加して配置する
			openDocumentDlg(2);
			stat = true;
		} else if(event.target == DocCloseButton){
			// 本当にリストから削除するか？
			if (tabbox.layout.getDocNum() != 0){
				// The confirmation naming the document is shown only when documents exist and a
				// row is selected; otherwise a plain message box is shown and nothing is deleted.
				if (DocList.getSelectedIndex() != -1){
					tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8" + " " + DocName.getText() + "\u3092\u9589\u3058\u307e\u3059\u3002",
						"\u306f\u3044", "\u3044\u3044\u3048", eCloseDocument, "\u30d5\u30a1\u30a4\u30eb");
				} else {
					tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093", "\u30d5\u30a1\u30a4\u30eb");
				}
			} else {
				tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u914d\u7f6e\u3055\u308c\u3066\u3044\u307e\u305b\u3093", "\u30d5\u30a1\u30a4\u30eb");
			}
			stat = true;
		} else if(event.target == DocDetailButton){
			// リストの詳細を表示する
			if (tabbox.layout.getDocNum() != 0){
				// Uses iSelectId, which LIST_SELECT, setVisible and the close handler keep in step
				// with the selected row.
				if (iSelectId != -1){
					tabbox.showDocDetailDlg(iSelectId, eDocDetailDlgLost);
				} else {
					tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093", "\u30d5\u30a1\u30a4\u30eb");
				}
			} else {
				tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u914d\u7f6e\u3055\u308c\u3066\u3044\u307e\u305b\u3093", "\u30d5\u30a1\u30a4\u30eb");
			}
			stat = true;
		} else if(event.target == DocLayOpenButton){
			// リストの配置を開く
			if (tabbox.layout.getDocNum() != 0){
				// The selected row index is passed as the document index, relying on list rows
				// matching layout indices.
				if (DocList.getSelectedIndex() != -1){
					tabbox.showPMDFileSelectDlg(DocList.getSelectedIndex());
				} else {
					tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093", "\u30d5\u30a1\u30a4\u30eb");
				}
			} else {
				tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u914d\u7f6e\u3055\u308c\u3066\u3044\u307e\u305b\u3093", "\u30d5\u30a1\u30a4\u30eb");
			}
			stat = true;
		} else if(event.target == DocLaySaveButton){
			// リストの配置を保存する
			if (tabbox.layout.getDocNum() != 0){
				if (DocList.getSelectedIndex() != -1){
					// Same checks as opening, passing the selected row index to the save dialog.
					tabbox.showPMDFileSaveDlg(DocList.getSelectedIndex());
				} else {
					tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093", "\u30d5\u30a1\u30a4\u30eb");
				}
			} else {
				tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u914d\u7f6e\u3055\u308c\u3066\u3044\u307e\u305b\u3093", "\u30d5\u30a1\u30a4\u30eb");
			}
			stat = true;
		}
		return stat;
	}

	/*****************************************
	 *
	 * setUpdateDisplay();
	 * 画面更新
	 *
	 *****************************************/
	public void setUpdateDisplay(){
		// 99999998 is the value the unset handler stores, so it blanks the label; any other ID
		// shows the stored default name. The layout name label is refreshed as well.
		if(tabbox.layout.EfreetInit.getDocColorDefaultID() != 99999998){
			LaDefaultCADFileName.setText(tabbox.layout.EfreetInit.getDocColorDefaultName());
		} else {
			LaDefaultCADFileName.setText("");
		}
		LayName.setText(tabbox.layout.getLayoutName());
	}

	/*****************************************
	 *
	 * public void update(Graphics g);
	 * データの再描画
	 *
	 *****************************************/
	public void update(Graphics g){
		int h_list_top;
		int h_list_bottom;
		if (offImg != null){
			offImg.flush();
		}
		// A new image matching the current panel size is made on every call, so a resized panel
		// never draws into a stale buffer; the old one is flushed first.
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();
		offG.setColor(getBackground());
		offG.fillRect(0, 0, getSize().width, getSize().height);
		int y_size = 20;	// ボタンとか高さ
		// Widths follow the panel width; for a width of 360, x_size is (360 - 60) / 3 = 100.
		int x_size = (getSize().width - 60) / 3;	// ボタンとか幅
		int x_org = 20;	// セパレータの開始位置
		int y_org = 5;	// セパレータの開始位置
		// Frame boxes use a fixed x of 10 and width of 340 whatever the panel width; with y_org 5
		// and y_size 20 this box starts at y 15.
		Def.CommFunc.drawDarkLightBox(offG, 10, y_org + y_size / 2, 340, 107);
		// 配置ドキュメントリストと、配置ドキュメントの操作
		DocListLabel.setBounds(x_org, y_org, x_size + 10, y_size);
		// The button column starts at 20 + 2 * x_size + 37; with x_size 100 that is x 257, and
		// each button is 85 wide.
		x_org += (x_size * 2) + 37;
		y_org += y_size + 3;
		DocOpenButton.setBounds(x_org, y_org, x_size - 15, y_size);	// 新規配置
		// The list spans from the top of the new-placement button to the bottom of the close
		// button. With y_org 28 and 74 that is y 28 to 94, a height of 66 (three buttons plus two
		// 3-pixel gaps).
		h_list_top = y_org;	// リストの先頭を記録
		y_org += y_size + 3;
		DocAddButton.setBounds(x_org, y_org, x_size - 15, y_size);	// 追加配置
		y_org += y_size + 3;
		DocCloseButton.setBounds(x_org, y_org, x_size - 15, y_size);	// 閉じる
		h_list_bottom = y_org + y_size;	// リストの下部を記録
		y_org += y_size + 3;
		DocDetailButton.setBounds(x_org, y_org, x_size - 15, y_size);	// 詳細

		x_org = 20;	// セパレータの開始位置
		y_org = h_list_top;
		y_size = h_list_bottom - h_list_top;
		x_size *= 2;	// ボタンとか幅(２倍)
		// With x_size doubled to 200 the list is 230 wide, ending at x 250, just left of the
		// button column at 257.
		DocList.setBounds(x_org,y_org,x_size + 30, y_size);	// リスト

		// The name field sits 5 pixels below the list, at y 99 in the width-360 example, with a
		// sunken frame drawn one pixel outside it.
		y_org = h_list_bottom + 5;
		y_size = 20;
		DocName.setBounds(x_org,y_org,x_size + 30, y_size);	// 配置ドキュメント名
		Def.CommFunc.drawDarkLightRect(offG, x_org - 1, y_org - 1, x_size + 30, y_size);
		// ラベル、フレームラインの作成

		// デフォルトカラー整合ファイル
		x_org = 20;	// セパレータの開始位置
		y_org += y_size + 5;
		// x_size is reset to a third of the width because the list section doubled it.
		x_size = (getSize().width - 60) / 3;	// ボタンとか幅
		Def.CommFunc.drawDarkLightBox(offG, 10, y_org + y_size / 2, 340, 40);
		LaDefaultCADFile.setBounds(x_org ,y_org, x_size * 2, y_size);
		y_org += y_size + 5;
		LaDefaultCADFileName.setBounds(x_org,y_org,x_size * 3 + 20, y_size);
		x_org += x_size * 2 + 10;
		x_org += x_size / 2 + 10;
		// レイアウト設定
		x_org = 20;	// セパレータの開始位置
		// The layout row splits the width into sevenths: for 360, x_size is 45, the label gets 135
		// and the name field starts at x 165 with width 180.
		x_size = (getSize().width - 40) / 7;	// ボタンとか幅
		y_org += y_size + 10;
		Def.CommFunc.drawDarkLightBox(offG, 10, y_org + y_size / 2, 340, 40);
		LayNameLabel.setBounds(x_org ,y_org, x_size * 3, y_size);
		x_org +=  x_size * 3 + 10;
		Def.CommFunc.drawDarkLightRect(offG, x_org - 1, y_org - 1, x_size * 4, y_size);
		LayName.setBounds(x_org ,y_org, x_size * 4, y_size);
		// The three layout buttons go back to thirds; with x_size 100 they sit at x 20, 120 and
		// 230 with widths 90, 100 and 110.
		x_size = (getSize().width - 60) / 3;	// ボタンとか幅
		x_org = 20;	// セパレータの開始位置
		y_org += y_size + 5;
		LayOpenButton.setBounds(x_org, y_org, x_size - 10, y_size);	// 読み込み
		x_org +=  x_size;
		LaySaveButton.setBounds(x_org, y_org, x_size, y_size);	// 保存
		x_org +=  x_size + 10;
		LaySaveAsButton.setBounds(x_org, y_org, x_size + 10, y_size);	// 名前をつけて保存
		// 配置ドキュメント書類設定
		x_size = (getSize().width - 60) / 2;
		x_org = 20;	// セパレータの開始位置
		y_org += y_size + 15;
		Def.CommFunc.drawDarkLightBox(offG, 10, y_org + y_size / 2, 340, 40);
		DocLayLabel.setBounds(x_org, y_org, x_size + 10, y_size);
		y_org += y_size + 5;
		x_size = (getSize().width - 60) / 3;
		x_org += x_size;
		DocLayOpenButton.setBounds(x_org, y_org, x_size, y_size);	// 読み込み
		x_org +=  x_size + 10;
		DocLaySaveButton.setBounds(x_org, y_org, x_size + 10, y_size);	// 保存
		// 画面に表示する
		g.drawImage(offImg, 0, 0, this);
		offG.dispose();
	}

	/*****************************************
	 *
	 * public void paint(Graphics g);
	 * データの再描画
	 *
	 *****************************************/
	public void paint(Graphics g){
		// Both paint and update go through the same routine, so every repaint redoes the layout
		// and the framed boxes.
		update(g);
	}

	/*****************************************
	 *
	 * public boolean readDocStatus(int id);
	 * 配置ドキュメントの状態を読み取る。
	 *
	 *****************************************/
	public boolean readDocStatus(int id){
		boolean stat = true;
		// CGIから取得する
		CgiComm cgi = new CgiComm(tabbox.efreet.EfreetInit.isDebugPrint(), Def);
		String sGet = new String();	// 受け取り文字列
		String sSet = new String();	// 送り文字列
		sSet = "DocID" + "=" + id;
		sGet = cgi.sendCGIStr(Def.sDocRead + "?" + sSet, null);
		if (sGet == null){
			tabbox.showMessageBox("\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002IIS\u306e\u8a2d\u5b9a\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
				"\u30d5\u30a1\u30a4\u30eb");
			return false;
		}

		// The reply is parsed as name=value pairs separated by '&'. A name starting with 'w' or
		// 'W' marks a value decoded by convUniToString; other values and every name are
		// percent-decoded.
		int i = 0;	// データ取得カウンタ
		int get_count = sGet.length();	// 受け取り文字列長さ
		String get_url = new String();	// ImageURLデータの取り込み
		float get_width = 0.0f;				// ImageURLに対するOriginWidthの取り込み
		float get_height = 0.0f;			// ImageURLに対するOriginHeightの取り込み
		boolean bUnicode =false; // Uniコードを持つ ;
		boolean bNoError =true; // エラー ;
		UnitConvert uconv = new UnitConvert(Def);
		NumberValue nvalue = new NumberValue();
		StringBuffer sbNameTmp;
		StringBuffer sbValueTmp;
		String sValue;
		String sName;
		char[] cTmp = new char[1];

		while((i < get_count) && bNoError){
			sbValueTmp = new StringBuffer();
			sbNameTmp = new StringBuffer();
			sValue = new String();
			sName = new String();
			cTmp[0] = sGet.charAt(i);
			// The decoding choice comes only from the first character of the name.
			if ((cTmp[0] == 'w') || (cTmp[0] == 'W')){ // ワイド文字の場合にフラグをセットする
				bUnicode = true;
			} else {
				bUnicode = false;
			}
			// 名前の吉取り
			while((cTmp[0] != '=') && (i < get_count)){
				sbNameTmp.append(new String(cTmp));
				if (++i < get_count){
					cTmp[0] = sGet.charAt(i);
				}
			}
			i++;

			// When i has passed the end, cTmp keeps its old character, but the i < get_count guard
			// stops the value loop from appending it.
			if (i < get_count){
				cTmp[0] = sGet.charAt(i);
			}
			while((cTmp[0] != '&') && (i < get_count)){
				sbValueTmp.append(new String(cTmp));
				if (++i < get_count){
					cTmp[0] = sGet.charAt(i);
				}
			}
			// Skips the '&' so the next pair starts on its name; at the end of the reply i stays
			// at get_count and the outer loop ends.
			if (i < get_count){
				i++;
			}
			// データのデコード
			if (bUnicode){
				sValue = cgi.convUniToString(sbValueTmp.toString());
				// Unicodeデコードの取り出し
			} else {
				sValue = cgi.convPerToString(sbValueTmp.toString());
				// %nnデコードの取り出し
			}
			sName = cgi.convPerToString(sbNameTmp.toString());
			// Names must match exactly; pairs with any other name are read and ignored.
			if (sName.compareTo("ErrStatus") == 0){
				// エラーメッセージの取り込み
				int ii = nvalue.intValue(sValue);
				// A value that fails to parse is only printed to standard output; the previous
				// value stays, which is 0.0 for width and height.
				if(nvalue.noError()){
					iErrStatus = ii;
				} else {
					System.out.println("NumberFormatException");
				}
			} else if (sName.compareTo("wErrMessage") == 0){
				// An error message ends parsing at once and returns false, leaving sImgURL and
				// DocSize unchanged so endDocSelectDialog adds nothing.
				sErrMessage = sValue;
				tabbox.showMessageBox(sErrMessage,"\u30d5\u30a1\u30a4\u30eb");
				// エラーが存在すればCGIの取得をストップする
				return false;
			} else if (sName.compareTo("wImageURL") == 0){
				get_url = sValue;
				// ImageURLの取り込み
			} else if (sName.compareTo("OrgWidth") == 0){
				float ff = nvalue.floatValue(sValue);
				if(nvalue.noError()){
					// Width and height are converted by uconv.convToMM with a second argument of 0
					// before they are stored.
					get_width = uconv.convToMM(ff, 0);
					// mmへ変換していく
				} else {
					System.out.println("NumberFormatException");
				}
			} else if (sName.compareTo("OrgHeight") == 0){
				float ff = nvalue.floatValue(sValue);
				if(nvalue.noError()){
					get_height = uconv.convToMM(ff, 0);
					// mmへ変換していく
				} else {
					System.out.println("NumberFormatException");
				}
			}
		}

		// The fields are replaced only after the whole reply is parsed; a missing size pair gives
		// 0 and a missing wImageURL gives an empty URL.
		sImgURL = get_url;
		DocSize = new floatSize(get_width, get_height);
		return stat;
	}

	/*****************************************
	 *
	 * private String getDocName(PrintDocClass lay_doc);
	 * リスト表示用の配置ドキュメント名を作る。
	 *
	 *****************************************/
	private String getDocName(PrintDocClass lay_doc){
		// Returns the stored document name as is; both setVisible and the list-select handler
		// label rows through this method.
		String ret_string = lay_doc.getDocName();

		return ret_string;	//文字列を返す
	}

	/*****************************************
	 *
	 * public boolean addDocument(String url, String name, int id, floatSize size);
	 *
	 *****************************************/
	public boolean addDocument(String url, String name, int id, floatSize size){
		// Shows the wait cursor during the add and restores the default cursor on both outcomes.
		boolean stat = false;
		tabbox.setWaitCursor();
		if(tabbox.layout.addPrintDoc(url, name, id, size)){
			// The preview is refreshed only on success; on failure the document at the layout's
			// current index is deleted and a message box explains why, so the caller adds no list
			// row.
			tabbox.View.setPreviewImage();
			stat = true;
		} else {
			tabbox.layout.delPrintDoc(tabbox.layout.getNowDocIndex());
			tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3092\u914d\u7f6e\u3059\u308b\u5834\u6240\u304c\u3042\u308a\u307e\u305b\u3093\u3002","\u30d5\u30a1\u30a4\u30eb");
			stat = false;
		}
		tabbox.setDefaultCursor();
		return stat;
	}

	/*****************************************
	 *
	 * public void delDocument(int index);
	 *
	 *****************************************/
	public void delDocument(int index){
		// Does nothing when the layout is empty. Otherwise it removes the list row and the layout
		// entry at the same index to keep them aligned, then clears the name and iSelectId so the
		// caller can choose a new selection.
		if (tabbox.layout.getDocNum() > 0){
			DocList.remove(index);
			tabbox.layout.delPrintDoc(index);
			tabbox.View.PaView.repaint();
			DocName.setText("");
			iSelectId = -1;
		}
	}

	/*****************************************
	 *
	 * public void openDocumentDlg(int mode);
	 * 書類選択ダイアログを開く
	 *
	 *****************************************/
	public void openDocumentDlg(int mode){
		// The mode is stored before the dialog opens because endDocSelectDialog reads it only
		// after the dialog's event comes back.
		open_mode = mode;	// 開くモードを記憶しておく
		tabbox.showDocSelectDlg(open_mode, eDocSelectDlgLost);	// 書類選択ダイアログを開く
	}

	/*****************************************
	 *
	 * public void disableComponent();
	 * 各種コンポーネントの使用を停止する。(モードレスダイアログ用)
	 *
	 *****************************************/
	public void disableComponent(){
		// Disables every control this panel adds, so nothing here can be used while a modeless
		// dialog is open; enableComponent turns the same set back on.
		LaDefaultCADFileName.setEnabled(false);
		LayOpenButton.setEnabled(false);
		LaySaveButton.setEnabled(false);
		LaySaveAsButton.setEnabled(false);
		BuUnsetDefaultCAD.setEnabled(false);
		BuSetDefaultCAD.setEnabled(false);

		DocList.setEnabled(false);
		DocOpenButton.setEnabled(false);
		DocAddButton.setEnabled(false);
		DocCloseButton.setEnabled(false);
		DocDetailButton.setEnabled(false);
		DocLayOpenButton.setEnabled(false);
		DocLaySaveButton.setEnabled(false);
	}

	/*****************************************
	 *
	 * public void enableComponent();
	 * 各種コンポーネントの再始動を行う。(モードレスダイアログ用)
	 *
	 *****************************************/
	public void enableComponent(){
		// Restores exactly the controls that disableComponent turned off.
		LaDefaultCADFileName.setEnabled(true);
		LayOpenButton.setEnabled(true);
		LaySaveButton.setEnabled(true);
		LaySaveAsButton.setEnabled(true);
		BuUnsetDefaultCAD.setEnabled(true);
		BuSetDefaultCAD.setEnabled(true);

		DocList.setEnabled(true);
		DocOpenButton.setEnabled(true);
		DocAddButton.setEnabled(true);
		DocCloseButton.setEnabled(true);
		DocDetailButton.setEnabled(true);
		DocLayOpenButton.setEnabled(true);
		DocLaySaveButton.setEnabled(true);
	}

}
