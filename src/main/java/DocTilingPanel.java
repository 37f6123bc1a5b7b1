/*
 * Drives an AWT panel for editing how a document is split into tiles: the column widths and row
 * heights, the number of divisions in each direction, the horizontal and vertical flaps, and the
 * display unit. show() binds the panel to a PrintDocClass and its DocTiling object, then places
 * every control by hand. action() routes each button, checkbox, choice and text-field commit into
 * a setter on that tiling object, and nearly every path then calls setUpdateDisplay() to rebuild
 * the lists, fields and labels from the model and repaint the canvas. handleEvent() remembers the
 * text field last typed into and posts an ACTION_EVENT for it once the mouse moves elsewhere, so
 * edits commit without Enter. PDoc and Tiling stay null until show() runs, so the display and
 * action paths rely on show() having been called first.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Toolkit;

//--------------------
//タイリングパネルクラスの作成と初期値の代入
public class DocTilingPanel extends Panel {
//--------------------
	// クラス
	LayoutClass LC;					// 単位変換
	/**
	 * Tiling model of the bound document; show() sets it to PDoc.DocTiling, and every handler
	 * reads and writes it directly.
	 */
	DocTilingClass Tiling;			// タイリング関連クラス
	/**
	 * Supplies fonts, colours, the unit vector (sTitle for the choice, sName for unit labels) and
	 * the CommFunc helpers used for rounding and frame drawing.
	 */
	DefineClass Def;					// 各種定義リスト
	DefineDocTilingClass DefTiling;	// パネル上の配置文字列
	/**
	 * Set only in show(); handleEvent, ListItemSelect and the display code dereference it.
	 */
	PrintDocClass PDoc;				// タブとパネルのデータ

	// パネル
	TabBox tabbox;								// メイン画面クラス

	/**
	 * Rebuilt each time a pending text edit is committed, in handleEvent or in setVisible(false);
	 * only its target is read back.
	 */
	Event eActionEditBox = null;	// テキスト編集完了イベント
	/**
	 * Text field that received the latest key press; non-null means its text may not yet have
	 * reached the model. action() clears it after each field commit, and show() clears it for a
	 * new document.
	 */
	TextField changeField = null; // テキストBOX変更検出フィールド
	/**
	 * Component under the mouse at the first MOUSE_MOVE after typing; a later move onto a
	 * different component, or onto the panel itself, triggers the commit.
	 */
	Object eventTarget = null;		// イベントの発信元


	/**
	 * Guards the one-time filling of ChUnitType in setUpdateDisplay; without it every refresh
	 * would append the unit titles again.
	 */
	private boolean bFirstTime = true;

	/**
	 * Compared by identity in handleEvent, so only this exact instance, not any ACTION_EVENT from
	 * the panel, opens the all-print dialog.
	 */
	final Event eBiggerThanPaperMes = new Event(this, Event.ACTION_EVENT, this);

//--------------------
	// リストボックス　タイリング幅
	List LiDivideWidth;
	Button BuDivideWidthAdd;
	Button BuDivideWidthDel;
	// リストボックス　タイリング高さ
	List LiDivideHeight;
	Button BuDivideHeightAdd;
	Button BuDivideHeightDel;

	//--- スケール
	Label LaScale;
	Label LaScale2;

	// チェックボックス
	Checkbox CbDoTiling;
	Choice ChUnitType;
	Label LaUnitType;
	Label LaTiling;
	// 出来上がりサイズ、限界サイズ
	Label LaAllPrintSize;
	Label LaAllPrintSize2;
	Label LaLimitSize;
	Label LaLimitSize2;

	Button BuUndo;
	Button BuFactory;
	Button BuAllPrint;

	Label LaDivideWidth;
	TextField EdDivideWidth;
	Label LaDivideWidthUnit;
	Label LaDivideWidthNumber;
	TextField EdDivideWidthNumber;
	Label LaDivideHeight;
	TextField EdDivideHeight;
	Label LaDivideHeightUnit;
	Label LaDivideHeightNumber;
	TextField EdDivideHeightNumber;

	Button BuCalcTiling;

	Label LaFlap;
	Label LaFlapUnitV;
	Label LaFlapUnitH;
	Label LaFlapV;
	Label LaFlapH;
	TextField EdHorizontalFlap;
	TextField EdVerticalFlap;


	/**
	 * Off-screen buffer created lazily by update() at the panel's current size and released in
	 * setVisible(false), so the next paint rebuilds it at whatever size the panel has then.
	 */
	private Image offImg = null;
	private Graphics offG;

	//--------------------
	// コンストラクタ
	public DocTilingPanel(TabBox oya, int x, int y, DefineClass def) {
	//--------------------
		tabbox = oya;
		// The font, colours and layout calls below dereference Def, so it must be assigned before
		// them.
		Def = def;
		DefTiling = new DefineDocTilingClass();

		// Shared static converter from TabBox; every unit conversion and formatted number on this
		// panel goes through it.
		LC = TabBox.layout;
		setFont(new Font(Def.DefFont.sFontName, Font.PLAIN, 12));
		setBackground(Def.DefFont.BackGround);			// 灰色背景
		setForeground(Color.black);
		// With a null layout nothing is positioned automatically; every control gets its bounds in
		// show(), and until then controls have no size.
		setLayout(null);
		setSize(x, y);

		// 変数の作成
		CbDoTiling = new Checkbox("\u30bf\u30a4\u30ea\u30f3\u30b0\u3059\u308b");

		BuAllPrint = new Button("\u4e00\u62ec\u5370\u5237");

		LaTiling = new Label("\u30bf\u30a4\u30ea\u30f3\u30b0");
		BuCalcTiling = new Button("\u30b5\u30a4\u30ba\u7b97\u51fa");
		add(BuCalcTiling);

		LaDivideWidth = new Label("\u5217", Label.RIGHT);
		EdDivideWidth = new TextField();
		LaDivideWidthUnit = new Label();
		LaDivideWidthNumber = new Label("\u6a2a\u5206\u5272\u6570", Label.CENTER);
		EdDivideWidthNumber = new TextField();
		LiDivideWidth = new List();
		BuDivideWidthAdd = new Button("\u8ffd\u52a0");
		BuDivideWidthDel = new Button("\u524a\u9664");

		LaDivideHeight = new Label("\u884c", Label.RIGHT);
		EdDivideHeight = new TextField();
		LaDivideHeightUnit = new Label();
		LaDivideHeightNumber = new Label("\u7e26\u5206\u5272\u6570", Label.CENTER);
		EdDivideHeightNumber = new TextField();
		LiDivideHeight = new List();
		BuDivideHeightAdd = new Button("\u8ffd\u52a0");
		BuDivideHeightDel = new Button("\u524a\u9664");

		EdDivideHeight.setBackground(Def.DefFont.ChBack);
		EdDivideHeight.setForeground(Def.DefFont.BuFore);
		EdDivideHeightNumber.setBackground(Def.DefFont.ChBack);
		EdDivideHeightNumber.setForeground(Def.DefFont.BuFore);

		EdDivideWidthNumber.setBackground(Def.DefFont.ChBack);
		EdDivideWidthNumber.setForeground(Def.DefFont.BuFore);
		EdDivideWidth.setBackground(Def.DefFont.ChBack);
		EdDivideWidth.setForeground(Def.DefFont.BuFore);

		LaFlap = new Label("\u7cca\u4ee3", Label.CENTER);
		EdHorizontalFlap = new TextField();
		EdVerticalFlap = new TextField();
		LaFlapUnitV = new Label();
		LaFlapUnitH = new Label();
		LaFlapV = new Label("\u7e26", Label.CENTER);
		LaFlapH = new Label("\u6a2a", Label.CENTER);

		EdHorizontalFlap.setBackground(Def.DefFont.ChBack);
		EdHorizontalFlap.setForeground(Def.DefFont.BuFore);
		EdVerticalFlap.setBackground(Def.DefFont.ChBack);
		EdVerticalFlap.setForeground(Def.DefFont.BuFore);

		ChUnitType = new Choice();
		LaUnitType = new Label("\u5358\u4f4d", Label.RIGHT);
		ChUnitType.setBackground(Def.DefFont.ChBack);
		ChUnitType.setForeground(Def.DefFont.ChFore);
		LaAllPrintSize = new Label("\u51fa\u6765\u4e0a\u304c\u308a\u30b5\u30a4\u30ba");
		LaAllPrintSize2 = new Label();
		LaLimitSize = new Label("\u9650\u754c\u30b5\u30a4\u30ba");
		LaLimitSize2 = new Label("Dummy");

		LaScale = new Label("\u30b9\u30b1\u30fc\u30eb");
		LaScale2 = new Label("Dummy%", Label.CENTER);

		BuUndo = new Button("\u524d\u306e\u72b6\u614b\u306b\u623b\u3059");
		BuFactory = new Button("\u521d\u671f\u5024\u306b\u623b\u3059");

		// 変数の追加
		add(CbDoTiling);
		add(BuAllPrint);
		add(ChUnitType);
		add(LaUnitType);
		add(LaTiling);
		add(LaAllPrintSize);
		add(LaAllPrintSize2);
		add(LaLimitSize);
		add(LaLimitSize2);
		add(LaScale);
		add(LaScale2);
		add(BuUndo);
		add(BuFactory);
		add(LaDivideWidth);
		add(EdDivideWidth);
		add(LaDivideWidthUnit);
		add(LaDivideWidthNumber);
		add(EdDivideWidthNumber);
		add(LaDivideHeight);
		add(EdDivideHeight);
		add(LaDivideHeightUnit);
		add(LaDivideHeightNumber);
		add(EdDivideHeightNumber);
		add(LaFlap);
		add(EdHorizontalFlap);
		add(EdVerticalFlap);
		add(LaFlapUnitV);
		add(LaFlapUnitH);
		add(LaFlapV);
		add(LaFlapH);
		add(LiDivideWidth);
		add(BuDivideWidthAdd);
		add(BuDivideWidthDel);
		add(LiDivideHeight);
		add(BuDivideHeightAdd);
		add(BuDivideHeightDel);

		// Editing controls start disabled; CbDoTiling is not touched by enableControl, so it stays
		// usable for switching tiling on.
		enableControl(false);

		BuCalcTiling.setBackground(Def.DefFont.BuBack);
		BuCalcTiling.setForeground(Def.DefFont.BuFore);
		BuDivideWidthDel.setBackground(Def.DefFont.BuBack);
		BuDivideWidthDel.setForeground(Def.DefFont.BuFore);
		BuDivideWidthAdd.setBackground(Def.DefFont.BuBack);
		BuDivideWidthAdd.setForeground(Def.DefFont.BuFore);
		BuDivideHeightDel.setBackground(Def.DefFont.BuBack);
		BuDivideHeightDel.setForeground(Def.DefFont.BuFore);
		BuDivideHeightAdd.setBackground(Def.DefFont.BuBack);
		BuDivideHeightAdd.setForeground(Def.DefFont.BuFore);
		BuUndo.setBackground(Def.DefFont.BuBack);
		BuUndo.setForeground(Def.DefFont.BuFore);
		BuFactory.setBackground(Def.DefFont.BuBack);
		BuFactory.setForeground(Def.DefFont.BuFore);
		BuAllPrint.setBackground(Def.DefFont.BuBack);
		BuAllPrint.setForeground(Def.DefFont.BuFore);

		CbDoTiling.setBackground(Def.DefFont.BackGround);
		CbDoTiling.setForeground(Def.DefFont.BuFore);

	}

	//--------------------
	// ListBoxクリック判定
	public boolean handleEvent(Event event) {
		// target identifies which control raised the event and drives both the key-press
		// bookkeeping and the list dispatch below.
		Object target = event.target;
		// While checkModalDialog(6) reports true, the event is consumed here, so no control on
		// this panel reacts and no pending edit is committed.
		if (tabbox.checkModalDialog(6)) {
			return true;
		}
		// 紙サイズ以上の用紙指定をされた時
		if (event == eBiggerThanPaperMes) {
			// After the dialog, processing continues through the switch and the superclass, so
			// this event is still dispatched normally afterwards.
			tabbox.showAllPrintDlg(PDoc);						// 一括印刷ダイアログ表示
		}

		// A key press in one of the six editable fields marks it as the field to commit; a key
		// press anywhere else clears the mark, so the earlier field is no longer committed by a
		// mouse move.
		switch (event.id) {
			// テキストボックスのEnter 実現
		case Event.KEY_PRESS:
			// アクティブなテキストボックスの判断
			if (target == EdDivideWidth)
				changeField = EdDivideWidth;
			else if (target == EdDivideWidthNumber)
				changeField = EdDivideWidthNumber;
			else if (target == EdDivideHeight)
				changeField = EdDivideHeight;
			else if (target == EdDivideHeightNumber)
				changeField = EdDivideHeightNumber;
			else if (target == EdHorizontalFlap)
				changeField = EdHorizontalFlap;
			else if (target == EdVerticalFlap)
				changeField = EdVerticalFlap;
			else
				changeField = null;
			break;
		// Selecting and deselecting both go through ListItemSelect, so every change in either list
		// moves the selected tile.
		case Event.LIST_SELECT:
		case Event.LIST_DESELECT:
			ListItemSelect(target);
			break;
		}

		// 編集後にマウスが別の部品へ移ったら編集完了イベントを送る
		if (changeField != null && event.id == Event.MOUSE_MOVE) {
			// The first move after typing only records where the mouse is. For example, type in
			// EdDivideWidth, move within it (eventTarget becomes EdDivideWidth), then move onto
			// the panel background (target == this); an ACTION_EVENT aimed at EdDivideWidth is
			// posted and reaches action() through this panel.
			if (eventTarget == null) {
				eventTarget = target;
			} else if (target != eventTarget || target == this) {
				eActionEditBox = new Event(changeField, Event.ACTION_EVENT, this);
				Component tmp_compo = (Component)eActionEditBox.target;
				tmp_compo.postEvent(eActionEditBox);
				changeField = null;
				eventTarget = null;
			}
		}

		// The superclass dispatches ACTION_EVENTs to action(), including the synthetic ones posted
		// above.
		return super.handleEvent(event);
	}

	/**
	 * Passes the list's selected index straight to the model as the selected tile column or row;
	 * getSelectedIndex returns -1 when nothing is selected, and that value is passed on unchanged.
	 */
	public void ListItemSelect(Object target) {
		if (target == LiDivideWidth) {
			PDoc.DocTiling.changeSelectedTileX(LiDivideWidth.getSelectedIndex());
			setUpdateDisplay();
		}else if (target == LiDivideHeight) {
			PDoc.DocTiling.changeSelectedTileY(LiDivideHeight.getSelectedIndex());
			setUpdateDisplay();
		}
	}

	// 初期化
	public synchronized void show(PrintDocClass pdc) {
		// Runs on the incoming document before it is bound, so it acts on pdc even if a different
		// document was shown before.
		pdc.saveOutSide();
		// Drops any pending edit so a field typed in for the previous document is not committed
		// against the new one.
		changeField = null;
		eventTarget = null;

		PDoc = pdc;
		Tiling = pdc.DocTiling;
		// Runs before any change can be made here, so the data it records is the tiling as it
		// stood when the panel opened.
		Tiling.saveOriginData();
		LaLimitSize2.setText("");			// 念のため初期化
		// Fills lists, fields and labels before the panel becomes visible, so no stale values
		// flash on screen.
		setUpdateDisplay();
		super.setVisible(true);

		int x_item, y_item, w_item, h_item;
		Insets insets = getInsets();
		int x_item0;

		// With zero insets the first row starts at (5,4): CbDoTiling spans x 5–105 and
		// BuCalcTiling x 110–185.
		x_item = insets.left;
		y_item = insets.top;
		w_item = 100;
		h_item = 20;

		x_item += 5;
		y_item += 4;
		x_item0 = x_item;
		CbDoTiling.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 5;
		BuCalcTiling.setBounds(x_item, y_item, 75, h_item);

		// Fixed offsets place the unit label right where BuCalcTiling ends (x 185) and the choice
		// at 240–350.
		LaUnitType.setBounds(185+insets.left, 2+insets.top, 50, 18);
		ChUnitType.setBounds(240+insets.left, 2+insets.top, 110, 20);

		// Second row at y 26: x starts at 25 so update()'s column icon at x 7–22 fits in the gap.
		// Columns run 25–85 label, 90–120 field, 125–145 label; the 60-pixel gap puts the height
		// group at 205, just right of the row icon at 185–200.
		y_item += h_item + 2;
		x_item = x_item0 + 20;
		w_item = 60;
		LaDivideWidthNumber.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 5;
		w_item = 30;
		EdDivideWidthNumber.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 5;
		w_item = 20;
		LaDivideWidth.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 60;
		w_item = 60;
		LaDivideHeightNumber.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 5;
		w_item = 30;
		EdDivideHeightNumber.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 5;
		w_item = 20;
		LaDivideHeight.setBounds(x_item, y_item, w_item, h_item);

		// The two lists sit at y 47, 115 high and 170 wide, at x 5 and x 185, under their icon
		// groups.
		x_item = x_item0;
		y_item += h_item + 1;
		h_item = 115;
		w_item = 170;
		LiDivideWidth.setBounds(x_item, y_item, w_item, h_item);

		x_item += w_item + 10;
		LiDivideHeight.setBounds(x_item, y_item, w_item, h_item);
		// Edit row at y 164 with zero insets: width field 5–50, unit 50–85, add 85–125, delete
		// 130–170; the 15-pixel step puts the height group at 185, aligned with the right list.
		y_item += h_item + 2;
		h_item = 20;

		x_item = x_item0;
		w_item = 45;
		EdDivideWidth.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item;
		w_item = 35;
		LaDivideWidthUnit.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item;

		w_item = 40;
		BuDivideWidthAdd.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 5;
		w_item = 40;
		BuDivideWidthDel.setBounds(x_item, y_item, w_item, h_item);

		x_item += w_item + 15;
		w_item = 45;
		EdDivideHeight.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item;
		w_item = 35;
		LaDivideHeightUnit.setBounds(x_item, y_item, w_item, h_item);

		x_item += w_item;
		w_item = 40;
		BuDivideHeightAdd.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 5;
		w_item = 40;
		BuDivideHeightDel.setBounds(x_item, y_item, w_item, h_item);

		// y_item0 (189) is kept so the flap block on the right starts level with LaAllPrintSize.
		// Labels then sit at 189, 211, 233, 255 and the scale row at 278; update() draws frames at
		// y 210, 254 and 277 around the value labels, so those numbers must change together.
		y_item += h_item + 5;
		int y_item0 = y_item;
		x_item = x_item0;
		w_item = 150;
		LaAllPrintSize.setBounds(x_item, y_item, w_item, h_item);
		y_item += h_item + 2;
		LaAllPrintSize2.setBounds(x_item+5, y_item, w_item, h_item);
		y_item += h_item + 2;
		LaLimitSize.setBounds(x_item, y_item, w_item, h_item);
		y_item += h_item + 2;
		LaLimitSize2.setBounds(x_item+5, y_item, w_item, h_item);
		y_item += h_item + 3;

		w_item = 70;
		LaScale.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 5;
		w_item = 80;
		LaScale2.setBounds(x_item, y_item, w_item, h_item);

		// 糊代の設定
		int x_flat = x_item0 + 170;
		// x_flat is 175 with zero insets, so LaFlap starts at 195, LaFlapH at 236,
		// EdHorizontalFlap at 267 and its unit label at 308.
		x_item = x_flat + 20;
		y_item = y_item0;
		w_item = 40;
		LaFlap.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 1;
		w_item = 30;
		LaFlapH.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 1;
		w_item = 40;
		EdHorizontalFlap.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 1;
		LaFlapUnitH.setBounds(x_item, y_item, w_item, h_item);

		y_item += h_item + 2;
		// 175 + 40 + 20 + 1 = 236, the same x as LaFlapH, so the vertical row lines up under the
		// horizontal one.
		x_item = x_flat + 40 + 20 + 1;
		w_item = 30;
		LaFlapV.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 1;
		w_item = 40;
		EdVerticalFlap.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 1;
		LaFlapUnitV.setBounds(x_item, y_item, w_item, h_item);

		x_item = x_flat;
		y_item += h_item + 4;
		w_item = 170;
		h_item = 20;
		// At y 235 with zero insets, BuAllPrint spans 175–345 under the flap fields.
		BuAllPrint.setBounds(x_item, y_item, w_item, h_item);

		// Fixed at y 270 beside the scale row: BuFactory 175–255 and BuUndo 260–350.
		BuFactory.setBounds(insets.left+175, insets.top+270, 80, 20);
		BuUndo.setBounds(insets.left+260, insets.top+270, 90, 20);
	}

	public void updateLimitSize() {
		// Calls getLimitSize() once per dimension and formats each in the current unit, width
		// first.
		LaLimitSize2.setText(LC.toUnitConvString(Tiling.getLimitSize().fWidth) +
		                     " " + "\u00d7" + " " + LC.toUnitConvString(Tiling.getLimitSize().fHeight));
	}

	public void setVisible(boolean b) {
		// Hiding commits any pending text edit by posting the same ACTION_EVENT handleEvent would,
		// so typed but uncommitted text still reaches the model.
		if (!b) {
			if (changeField != null) {
				eActionEditBox = new Event(changeField, Event.ACTION_EVENT, this);
				Component tmp_compo = (Component)eActionEditBox.target;
				tmp_compo.postEvent(eActionEditBox);
			}
			// The buffer and its Graphics are released on hide; update() recreates them the next
			// time the panel paints.
			if (offImg != null) {
				if (offG != null) {
					offG.dispose();
					offG = null;
				}
				offImg.flush();
				offImg = null;
			}
		}
		super.setVisible(b);
	}



	//--------------------
	// ボタンクリックによる処理
	public boolean action(Event event, Object arg) {
	//--------------------
		Object target = event.target;
		// true means the event was handled; a target not matched below returns false so the event
		// passes on to the parent.
		boolean stat = false;
		int rtc = 0;			// 戻り値
		// One parser serves all fields; noError() reports on the most recent parse only.
		NumberValue nvalue = new NumberValue();

			// Turning tiling on re-applies the current flap values through their setters so they
			// are checked again; rtc1 and rtc2 stay 0 when tiling is off, so the warning only
			// follows a check.
			if (target == CbDoTiling) {
				Tiling.setBoolTiling(CbDoTiling.getState());
				int rtc1 = 0;
				int rtc2 = 0;
				if (Tiling.getBoolTiling()) {
					rtc1 = Tiling.setFlapVertical(Tiling.getFlapVertical());
					rtc2 = Tiling.setFlapHorizontal(Tiling.getFlapHorizontal());
				}
				if (rtc1 == -104
						|| rtc2 == -104) {				// 配置領域外である
					tabbox.openWarningMessage(-104, "\u30bf\u30a4\u30ea\u30f3\u30b0");
				}
				enableControl(Tiling.getBoolTiling());
				setUpdateDisplay();
				stat = true;
			} else if (target == BuAllPrint) {
				// When checkPrinterWidth() is true only the message is shown and the size check
				// below is skipped.
				if (LC.checkPrinterWidth()) {
						tabbox.showMessageBox("\u30d7\u30ea\u30f3\u30bf\u306e\u6700\u5927\u7528\u7d19\u30b5\u30a4\u30ba\u3092\u8d85\u3048\u308b\u7528\u7d19\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u3059\u3002",
						                      "\u30bf\u30a4\u30ea\u30f3\u30b0");
				} else {
					// The current tile is widened by the horizontal flap for each flagged left or
					// right side and heightened by the vertical flap for each flagged top or
					// bottom side. Example: a 200-wide tile with a flap of 10 on both sides gives
					// 220.
					floatRect maxrect = Tiling.getMaxTileRect(true);
					floatRect nowrect = Tiling.getTileRect(true);
					float w, h;
					w = nowrect.getWidth();
					h = nowrect.getHeight();
					if (nowrect.getLeftFlap())
						w = w + Tiling.getFlapHorizontal();
					if (nowrect.getRightFlap())
						w = w + Tiling.getFlapHorizontal();
					if (nowrect.getBottomFlap())
						h = h + Tiling.getFlapVertical();
					if (nowrect.getTopFlap())
						h = h + Tiling.getFlapVertical();
					nowrect.setHeight(h);
					nowrect.setWidth(w);
					Point maxpoint = maxrect.getTilePoint();
					// Both sides are rounded by hosei before comparing. If either padded dimension
					// is smaller than the largest tile, selection moves to that tile and the
					// layout is reset instead of opening the dialog, so the user must press again.
					if (Def.CommFunc.hosei(nowrect.getWidth()) < Def.CommFunc.hosei(maxrect.getWidth())
					    || Def.CommFunc.hosei(nowrect.getHeight()) < Def.CommFunc.hosei(maxrect.getHeight())) {
						tabbox.showMessageBox("\u4e00\u62ec\u5370\u5237\u3092\u884c\u3046\u305f\u3081\u306b\u3001\u6700\u5927\u306e\u9818\u57df\u3092\u9078\u629e\u3057\u307e\u3057\u305f\u3002\u914d\u7f6e\u30bf\u30d6\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
						                      "\u30bf\u30a4\u30ea\u30f3\u30b0");	// 配置タブを確認。
						Tiling.changeSelectedTile(maxpoint.x, maxpoint.y);
						PDoc.DocLayout.setInit();

						setUpdateDisplay();
					} else {
						tabbox.showAllPrintDlg(PDoc);						// 一括印刷ダイアログ表示
					}
				}
				stat = true;
			} else if (target == BuDivideWidthAdd) {
				Tiling.addBorderXTile();
				setUpdateDisplay();
				stat = true;
			} else if (target == BuDivideWidthDel) {
				Tiling.removeXLine();
				setUpdateDisplay();
				stat = true;
			} else if (target == BuDivideHeightAdd) {
				Tiling.addBorderYTile();
				setUpdateDisplay();
				stat = true;
			} else if (target == BuDivideHeightDel) {
				Tiling.removeYLine();
				setUpdateDisplay();
				stat = true;
			} else if (target == EdDivideWidth) {
				String sEd = new String(EdDivideWidth.getText());
				// Text is parsed in the current unit and converted by convUnit before it reaches
				// the model.
				float f = nvalue.floatValue(EdDivideWidth.getText(), true, true);
				if (nvalue.noError()) {
					rtc = Tiling.setBorderWidth(LC.convUnit(f));
					setUpdateDisplay();
					// setUpdateDisplay has just rewritten the field from the model, so any textual
					// difference from what was typed, formatting included, counts as adjusted and
					// shows the warning for rtc.
					if (sEd.compareTo(EdDivideWidth.getText()) != 0)		// 補正された
						tabbox.openWarningMessage(rtc, "\u30bf\u30a4\u30ea\u30f3\u30b0");
				} else {
					// On a parse failure the model is left unchanged; the redisplay puts its value
					// back into the field before warning with -101.
					System.out.println("NumberFormatException tiling EdDivideWidth:" + sEd);
					// 数値に直せない
					setUpdateDisplay();
					tabbox.openWarningMessage(-101, "\u30bf\u30a4\u30ea\u30f3\u30b0");
				}
				changeField = null;
				stat = true;
			} else if (target == EdDivideWidthNumber) {
				// Divisions are parsed as integers; unlike the width and flap fields, rtc is
				// passed to openWarningMessage after every successful parse, not only when the
				// text changed.
				int divideNum = nvalue.intValue(EdDivideWidthNumber.getText(),
				                                false, true, false, true);
				if (nvalue.noError()) {
					rtc = Tiling.setDivideXNum(divideNum);
					tabbox.openWarningMessage(rtc, "\u30bf\u30a4\u30ea\u30f3\u30b0");
				} else {
					System.out.println("NumberFormatException tiling EdDivideWidthNumber:" + EdDivideWidthNumber.getText());
					tabbox.openWarningMessage(-101, "\u30bf\u30a4\u30ea\u30f3\u30b0");
				}
				setUpdateDisplay();
				changeField = null;
				stat = true;
			} else if (target == EdDivideHeight) {
				String sEd = new String(EdDivideHeight.getText());
				float f = nvalue.floatValue(EdDivideHeight.getText(), true, true);
				if (nvalue.noError()) {
					rtc = Tiling.setBorderHeight(LC.convUnit(f));
					setUpdateDisplay();
					if (sEd.compareTo(EdDivideHeight.getText()) != 0)		// 補正された
						tabbox.openWarningMessage(rtc, "\u30bf\u30a4\u30ea\u30f3\u30b0");
				} else {
					System.out.println("NumberFormatException tiling EdDivideHeight:" + sEd);
					// 数値に直せない
					setUpdateDisplay();
					tabbox.openWarningMessage(-101, "\u30bf\u30a4\u30ea\u30f3\u30b0");
				}
				changeField = null;
				stat = true;
			} else if (target == EdDivideHeightNumber) {
				int divideNum = nvalue.intValue(EdDivideHeightNumber.getText(),
				                                false, true, false, true);
				if (nvalue.noError()) {
					rtc = Tiling.setDivideYNum(divideNum);
					tabbox.openWarningMessage(rtc, "\u30bf\u30a4\u30ea\u30f3\u30b0");
				} else {
					System.out.println("NumberFormatException tiling EdDivideHeightNumber:" + EdDivideHeightNumber.getText());
					tabbox.openWarningMessage(-101, "\u30bf\u30a4\u30ea\u30f3\u30b0");
				}
				setUpdateDisplay();
				changeField = null;
				stat = true;
			} else if (target == EdHorizontalFlap) {
				String sEd = new String(EdHorizontalFlap.getText());
				// Flaps use the single-argument parse overload, unlike the border width and height
				// fields.
				float f = nvalue.floatValue(EdHorizontalFlap.getText());
				if (nvalue.noError()) {
					rtc = Tiling.setFlapHorizontal(LC.convUnit(f));
					setUpdateDisplay();
					if (sEd.compareTo(EdHorizontalFlap.getText()) != 0)		// 補正された
						tabbox.openWarningMessage(rtc, "\u30bf\u30a4\u30ea\u30f3\u30b0");
				} else {
					System.out.println("NumberFormatException tiling EdHorizontalFlap:" + sEd);
					// 数値に直せない
					setUpdateDisplay();
					tabbox.openWarningMessage(-101, "\u30bf\u30a4\u30ea\u30f3\u30b0");
				}
				changeField = null;
				stat = true;
			} else if (target == EdVerticalFlap) {
				String sEd = new String(EdVerticalFlap.getText());
				float f = nvalue.floatValue(EdVerticalFlap.getText());
				if (nvalue.noError()) {
					rtc = Tiling.setFlapVertical(LC.convUnit(f));
					setUpdateDisplay();
					if (sEd.compareTo(EdVerticalFlap.getText()) != 0)		// 補正された
						tabbox.openWarningMessage(rtc, "\u30bf\u30a4\u30ea\u30f3\u30b0");
				} else {
					System.out.println("NumberFormatException tiling EdVerticalFlap:" + sEd);
					// 数値に直せない
					setUpdateDisplay();
					tabbox.openWarningMessage(-101, "\u30bf\u30a4\u30ea\u30f3\u30b0");
				}
				changeField = null;
				stat = true;
			} else if (target == ChUnitType) {
				// The unit is stored in the static TabBox.layout, so the change affects every
				// view; the main view is repainted as well as this panel.
				TabBox.layout.setUnitType(ChUnitType.getSelectedIndex());
				setUpdateDisplay();
				tabbox.View.repaint();
				stat = true;
			} else if (target == BuCalcTiling) {
				tabbox.showCalcTilingDlg(PDoc);						// サイズ計算ダイアログ表示
				stat = true;
			} else if (target == BuUndo) {
				// Both restore paths replace model values and rely on setUpdateDisplay to bring
				// every control back in line.
				Tiling.undoModify();
				setUpdateDisplay();
				stat = true;
			} else if (target == BuFactory) {
				Tiling.undoFactoryDefault();
				setUpdateDisplay();
				stat = true;
			}
		return stat;
	}

	//--------------------
	public void update(Graphics g) {
	//--------------------
		Toolkit.getDefaultToolkit().sync();
		// Created on the first paint after construction or after setVisible(false), at the panel
		// size at that moment.
		if (offImg == null) {
			offImg = createImage(getSize().width, getSize().height);
			offG = offImg.getGraphics();
		}
		offG.setColor(getBackground());
		offG.fillRect(0, 0, getSize().width, getSize().height);

		offG.setColor(Color.black);
		int x, y, w;
		x = 7;
		y = 27;
		w = 15;
		// Column icon: a 15-pixel square split by two vertical lines into three strips, left of
		// the width group.
		offG.drawRect(x, y, w, w);
		offG.drawLine(x+5, y, x+5, y+w);
		offG.drawLine(x+10, y, x+10, y+w);

		x = 185;
		// Row icon: the same square split by horizontal lines, at x 185 beside the height group.
		offG.drawRect(x, y, w, w);
		offG.drawLine(x, y+5, x+w, y+5);
		offG.drawLine(x, y+10, x+w, y+10);

		// Frames around LaAllPrintSize2, LaLimitSize2 and LaScale2; the coordinates are fixed, so
		// they match show()'s layout only with zero insets.
		Def.CommFunc.drawDarkLightRect(offG, 4, 210, 162, 20);
		Def.CommFunc.drawDarkLightRect(offG, 4, 254, 162, 20);

		Def.CommFunc.drawDarkLightRect(offG, 78, 277, 82, 20);

		// The finished frame is copied in one call, and paint() routes through here, so the screen
		// is never drawn piece by piece.
		g.drawImage(offImg, 0, 0, this);
	}

	//--------------------
	public void paint(Graphics g) {
	//--------------------
		update(g);
	}

	public void refreshList(){
		LiDivideWidth.removeAll();
		int i;
		// Each entry starts with '*' when the width times zoom exceeds the paper width, or a space
		// to keep columns aligned. Example: width 300 at zoom 0.8 gives 240; against a paper width
		// of 210 it is marked.
		for (i = 0; i < Tiling.getDivideXNum(); i++){
			StringBuffer sb = new StringBuffer();
			float width = Tiling.getBorderWidth(i);

			if (width * PDoc.DocLayout.getDocZoom() > LC.PrintPaper.getPaperWidth()) {
				sb.append("*");
			} else {
				sb.append(" ");
			}
			sb.append(LC.toUnitConvString(width)+ " " + Def.UnitVector.elementAt(TabBox.layout.getUnitType()).sName +
			          " (" + LC.toUnitConvString(width * PDoc.DocLayout.getDocZoom())+ " " + Def.UnitVector.elementAt(TabBox.layout.getUnitType()).sName +")");
			LiDivideWidth.add(sb.toString());
		}
		// removeAll cleared the selection, so it is restored from the model's selected tile
		// column.
		LiDivideWidth.select(PDoc.DocTiling.getSelectedTile().x);


		LiDivideHeight.removeAll();
		 // Rows follow the same pattern, compared against paper height.
		 for (i = 0; i < Tiling.getDivideYNum(); i++)
		{
			StringBuffer sb = new StringBuffer();

			float height = Tiling.getBorderHeight(i);

			if (height * PDoc.DocLayout.getDocZoom() > LC.PrintPaper.getPaperHeight()) {
				sb.append("*");
			} else {
				sb.append(" ");
			}

			sb.append(LC.toUnitConvString(height)+ " " + Def.UnitVector.elementAt(TabBox.layout.getUnitType()).sName+
			          " (" + LC.toUnitConvString(height * PDoc.DocLayout.getDocZoom())+ " " + Def.UnitVector.elementAt(TabBox.layout.getUnitType()).sName +")");
			LiDivideHeight.add(sb.toString());
		}

		// Restores the selected tile row, cleared along with the list items.
		LiDivideHeight.select(PDoc.DocTiling.getSelectedTile().y);
	}

	//--------------------
	// 数値更新後の画面へのSET
	public void setUpdateDisplay(){
	//--------------------
		if (bFirstTime) {
			// The unit list is filled only on the first refresh, in Def.UnitVector order, so
			// ChUnitType indices match getUnitType() values.
			bFirstTime = false;
			int iNum = Def.UnitVector.size();
			for (int i = 0; i < iNum; i++)
				ChUnitType.add(Def.UnitVector.elementAt(i).sTitle);
		}
		// Lists are rebuilt first so their '*' markers and selection reflect the current model and
		// zoom.
		refreshList();

		CbDoTiling.setState(Tiling.getBoolTiling());
		ChUnitType.select(TabBox.layout.getUnitType());

		LaFlapUnitV.setText(Def.UnitVector.elementAt(TabBox.layout.getUnitType()).sName);
		LaFlapUnitH.setText(Def.UnitVector.elementAt(TabBox.layout.getUnitType()).sName);
		LaDivideWidthUnit.setText(Def.UnitVector.elementAt(TabBox.layout.getUnitType()).sName);
		LaDivideHeightUnit.setText(Def.UnitVector.elementAt(TabBox.layout.getUnitType()).sName);

		// Re-derives enabling from the model, so undo or a factory reset that changes the tiling
		// flag also updates the controls.
		enableControl(Tiling.getBoolTiling());

		LaAllPrintSize.setText("\u51fa\u6765\u4e0a\u304c\u308a\u30b5\u30a4\u30ba" + "(" + Def.UnitVector.elementAt(TabBox.layout.getUnitType()).sName + ")");
		// Finished size is the trim size times zoom, formatted as width × height in the current
		// unit.
		LaAllPrintSize2.setText(LC.toUnitConvString(PDoc.DocTrimming.getBorderTrimSizeBool().fWidth * PDoc.DocLayout.getDocZoom()) + " " + "\u00d7" + " " + LC.toUnitConvString(PDoc.DocTrimming.getBorderTrimSizeBool().fHeight * PDoc.DocLayout.getDocZoom()));
		// Zoom is shown as a percentage, rounded by hosei: a zoom of 0.75 gives 75.
		LaScale2.setText(Def.CommFunc.hosei((float)(PDoc.DocLayout.getDocZoom() * 100.0)) + " " + "\uff05");
		LaLimitSize.setText("\u9650\u754c\u30b5\u30a4\u30ba" + "(" + Def.UnitVector.elementAt(TabBox.layout.getUnitType()).sName + ")");

		// Every field is rewritten from the model here; action() relies on this to detect adjusted
		// input by comparing texts.
		EdDivideWidth.setText(LC.toUnitConvString(Tiling.getBorderWidth()));
		EdDivideHeight.setText(LC.toUnitConvString(Tiling.getBorderHeight()));
		EdDivideWidthNumber.setText(String.valueOf(Tiling.getDivideXNum()));
		EdDivideHeightNumber.setText(String.valueOf(Tiling.getDivideYNum()));
		EdHorizontalFlap.setText(LC.toUnitConvString(Tiling.getFlapHorizontal()));
		EdVerticalFlap.setText(LC.toUnitConvString(Tiling.getFlapVertical()));
		// Runs after the fields are filled; the canvas is then repainted to show the new tiles.
		Tiling.checkFlapArea();									// 糊代領域のチェック
		tabbox.View.PaView.CaView.repaint();					// キャンバスを再描画
	}

	//--------------------
	// enable/disable
	public void enableControl(boolean b){
	//--------------------
		if (b) {
			// All editing controls follow the flag; CbDoTiling is never changed here.
			LiDivideWidth.setEnabled(true);
			BuDivideWidthAdd.setEnabled(true);
			BuDivideWidthDel.setEnabled(true);
			LiDivideHeight.setEnabled(true);
			BuDivideHeightAdd.setEnabled(true);
			BuDivideHeightDel.setEnabled(true);

			ChUnitType.setEnabled(true);
			BuUndo.setEnabled(true);
			BuFactory.setEnabled(true);
			EdDivideWidth.setEnabled(true);
			EdDivideWidthNumber.setEnabled(true);
			EdDivideHeight.setEnabled(true);
			EdDivideHeightNumber.setEnabled(true);
			EdHorizontalFlap.setEnabled(true);
			EdVerticalFlap.setEnabled(true);
			// BuAllPrint and BuCalcTiling are enabled only when exactly one document is loaded,
			// even with tiling on.
			if (LC.getDocNum() == 1) {
				BuAllPrint.setEnabled(true);

				BuCalcTiling.setEnabled(true);
			} else {
				BuAllPrint.setEnabled(false);
				BuCalcTiling.setEnabled(false);
			}
		} else {
			// Turning tiling off disables everything but CbDoTiling, so tiling can still be
			// switched back on.
			LiDivideWidth.setEnabled(false);
			BuDivideWidthAdd.setEnabled(false);
			BuDivideWidthDel.setEnabled(false);
			LiDivideHeight.setEnabled(false);
			BuDivideHeightAdd.setEnabled(false);
			BuDivideHeightDel.setEnabled(false);
			ChUnitType.setEnabled(false);
			BuUndo.setEnabled(false);
			BuFactory.setEnabled(false);
			BuAllPrint.setEnabled(false);
			BuCalcTiling.setEnabled(false);
			EdDivideWidth.setEnabled(false);
			EdDivideWidthNumber.setEnabled(false);
			EdDivideHeight.setEnabled(false);
			EdDivideHeightNumber.setEnabled(false);
			EdHorizontalFlap.setEnabled(false);
			EdVerticalFlap.setEnabled(false);
		}
	}

	//--------------------
	// enable/disable
	public void disableComponent(){
	//--------------------
		LiDivideWidth.setEnabled(false);
		// Unlike enableControl(false), this also disables CbDoTiling, leaving no control on the
		// panel usable.
		BuDivideWidthAdd.setEnabled(false);
		BuDivideWidthDel.setEnabled(false);
		LiDivideHeight.setEnabled(false);
		BuDivideHeightAdd.setEnabled(false);
		BuDivideHeightDel.setEnabled(false);
		CbDoTiling.setEnabled(false);
		ChUnitType.setEnabled(false);
		BuUndo.setEnabled(false);
		BuFactory.setEnabled(false);
		BuAllPrint.setEnabled(false);
		BuCalcTiling.setEnabled(false);
		EdDivideWidth.setEnabled(false);
		EdDivideWidthNumber.setEnabled(false);
		EdDivideHeight.setEnabled(false);
		EdDivideHeightNumber.setEnabled(false);
		EdHorizontalFlap.setEnabled(false);
		EdVerticalFlap.setEnabled(false);
	}

	//--------------------
	// enable/disable
	public void enableComponent(){
	//--------------------
		LiDivideWidth.setEnabled(true);
		// Enables every control, including CbDoTiling, BuAllPrint and BuCalcTiling, without
		// checking the document count or the tiling flag.
		BuDivideWidthAdd.setEnabled(true);
		BuDivideWidthDel.setEnabled(true);
		LiDivideHeight.setEnabled(true);
		BuDivideHeightAdd.setEnabled(true);
		BuDivideHeightDel.setEnabled(true);
		CbDoTiling.setEnabled(true);
		ChUnitType.setEnabled(true);
		BuUndo.setEnabled(true);
		BuFactory.setEnabled(true);
		BuAllPrint.setEnabled(true);
		BuCalcTiling.setEnabled(true);
		EdDivideWidth.setEnabled(true);
		EdDivideWidthNumber.setEnabled(true);
		EdDivideHeight.setEnabled(true);
		EdDivideHeightNumber.setEnabled(true);
		EdHorizontalFlap.setEnabled(true);
		EdVerticalFlap.setEnabled(true);
	}
}
