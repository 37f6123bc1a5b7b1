/*
 * Extends an AWT list with its own multi-selection handling: key and mouse listeners record
 * whether Ctrl and Shift are held, and an item listener uses those flags to make a plain click a
 * single selection and a Shift-click a range from the previous click, while a Ctrl-click leaves
 * the list's own change in place. After each item change and each key press it posts a stored
 * event, by default a LIST_SELECT aimed at this list, to that event's target. selectItems and
 * selectItemNum cache the selected indexes and are refreshed after every change, including select
 * calls from code.
 */
import java.awt.Component;
import java.awt.Event;
import java.awt.List;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class DSList extends List {

	// 選択されたアイテム接番
	int selectItems[];

	// 選択されたアイテム接番数
	int selectItemNum = 0;

	// コントロールキーが押されたかどうか
	boolean bCtrlDown;
	// シフトキーが押されたかどうか
	boolean bShiftDown;

	// 今、クリックされたIndex番号この値は常にマウスで選択されたIndex値を返す
	int iClickedIndex;

	// Listが変わったことを知らせるイベント
   // List, ListItem は、イベントを発生しないので自らポストする
	Event ePost;
	/**
	 * Field initialisers run before the constructor body, so the default constructor can hand this
	 * event to ePost.
	 */
	final Event eSelect = new Event(this,Event.LIST_SELECT,this);

	// コンストラクタ
	public DSList() {
		super();
		ePost = eSelect;
		selectItemNum = 0;
		bCtrlDown = false;
		bShiftDown = false;
		// An empty snapshot makes the first deselect loop do nothing.
		selectItems = new int[selectItemNum];
		SymKey aSymKey = new SymKey();
		addKeyListener(aSymKey);
   		SymItem lSymItem = new SymItem();
		addItemListener(lSymItem);
		SymMouse aSymMouse = new SymMouse();
		addMouseListener(aSymMouse);
	}

	// コンストラクタ
	public DSList(Event event) {
		super();
		// A null event turns off all posting.
		ePost = event;
		selectItemNum = 0;
		bCtrlDown = false;
		bShiftDown = false;
		selectItems = new int[selectItemNum];
		SymKey aSymKey = new SymKey();
		addKeyListener(aSymKey);
   		SymItem lSymItem = new SymItem();
 		addItemListener(lSymItem);
		SymMouse aSymMouse = new SymMouse();
		addMouseListener(aSymMouse);
	}

	// マウスリスナ
	class SymMouse extends MouseAdapter {
		public void mouseClicked(MouseEvent event) {
			// In single-selection mode the flags are never set, so they stay false and the item
			// handler always takes the plain-click path.
			if(!isMultipleMode()) {
				return;
			}

			bCtrlDown = event.isControlDown();
			bShiftDown = event.isShiftDown();
		}
	}

	// キーコントロールリスナ
	class SymKey extends KeyAdapter {
		public void keyPressed(KeyEvent event) {
			if(!isMultipleMode()) {
				return;
			}

			bCtrlDown = event.isControlDown();
			bShiftDown = event.isShiftDown();

			// CTRL+Aが押された場合、リストアイテム全てを選択する
			if(event.getKeyCode()==KeyEvent.VK_A && event.isControlDown()) {
				// Clearing Ctrl means later item events take the plain-click path until a key or
				// mouse event records the modifiers again.
				bCtrlDown = false;
				
				int itemCount;
				itemCount = getItemCount();

				int i;
				// 選択されたアイテムを全選択にしてしまう
				for(i=0;i<itemCount;i++) {
					// This is the overriding select, so the snapshot is refreshed at each step.
					select(i);
				}
				// 選択されたアイテムの数を取得
				selectItemNum = countSelectedItems();
				
				// 選択されたアイテムの各インデックス
				selectItems = getSelectedIndexes();
			}
			
			// イベントをポストする
			if(ePost!=null) {
				Component tmp_compo = (Component)(ePost.target);
				tmp_compo.postEvent(ePost);
			}

		}	// public void keyPressed()

		// キーリリース
		public void keyReleased(KeyEvent event) {
			if(!isMultipleMode()) {
				return;
			}

			// コントロールキーが押されるれば、そのことも戻す
			bCtrlDown = event.isControlDown();
			bShiftDown = event.isShiftDown();
		}
	}

	// リストアイテムのイベント処理そのIndexをiClickedIndexで返す
   class SymItem implements ItemListener {
		public void itemStateChanged(ItemEvent event) {
			if(event.getStateChange()==ItemEvent.SELECTED) {
				// 選択された時
				// 戻りの際の選択に使う、Index
				int iOldSelectedIndex;
				// The previous click is kept as the anchor for a Shift range.
				iOldSelectedIndex = iClickedIndex;
				
				iClickedIndex = ((Integer)event.getItem()).intValue();

				if(!bCtrlDown) {
					// CTRLキーを押していなければ、選択アイテムが変わるので、古いアイテムの選択をやめる
					int i;
					for(i=0;i<selectItemNum;i++) {
						// Deselection uses the snapshot from before this change.
						deselect(selectItems[i]);
					}

					// 選択されたアイテムを、表示選択する
					select(iClickedIndex);
				}
				
				//**************************
				// SHIFTキーが押されたとき
				//**************************
				if(bShiftDown) {
					int from = 0;
					int to = 0;
					
					// Orders the endpoints: a previous click at 2 and a click at 5 select 2..5,
					// and iClickedIndex returns to 2 so the next Shift-click extends from the same
					// anchor.
					if(iOldSelectedIndex>iClickedIndex) {
						from = iClickedIndex;
						to = iOldSelectedIndex;
					}
					else {
						to = iClickedIndex;
						from = iOldSelectedIndex;
					}
					
					// 選択されたアイテムを、表示選択する
					int i;
					for(i=from;i<=to;i++) {
						select(i);
					}
					
					iClickedIndex = iOldSelectedIndex;
				}

				// 選択されたアイテムの数を取得
				selectItemNum = countSelectedItems();

				// 選択されたアイテムの各インデックス
				selectItems = getSelectedIndexes();
				
			}
			else {
				// 選択取り消された場合、とりあえず、その取り消されたアイテムを選択状態に戻す
				iClickedIndex = ((Integer)event.getItem()).intValue();

				// Without Ctrl, clicking a row that was already selected leaves it as the only
				// selection instead of clearing it.
				if(!bCtrlDown) {
					// CTRLキーを押していなければ、選択アイテムが変わるので、古いアイテムの選択をやめる
					int i;
					for(i=0;i<selectItemNum;i++) {
						deselect(selectItems[i]);
					}
					// 選択されたアイテムを、表示選択する
					select(iClickedIndex);
				}
				
				// 選択されたアイテムの数を取得
				selectItemNum = countSelectedItems();
				// 選択されたアイテムの各インデックス
				selectItems = getSelectedIndexes();
			}
			
			// イベントをポストする
			if(ePost!=null) {
				Component tmp_compo = (Component)(ePost.target);
				tmp_compo.postEvent(ePost);
			}
		}
	}

	// A row selected from code fires no item event, so the snapshot is refreshed here too.
	public void select(int index) {
		super.select(index);
		selectItemNum = countSelectedItems();
		selectItems = getSelectedIndexes();
	}

	// クリックされたリスト番号を取得する
	public int getClickedIndex() {
		// After a Shift range this is the anchor, not the row just clicked.
		return iClickedIndex;
	}

	// 選択されたアイテムの数を取得する
   public int countSelectedItems() {
	   int[] ret;
	   // Counts from the list itself, not from the cached snapshot.
	   ret = getSelectedIndexes();
		return ret.length;
	}
}
