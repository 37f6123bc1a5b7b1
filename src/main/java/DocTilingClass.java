/*
 * Divides a trimmed PDF page into a grid of print tiles for tiled printing, and tracks one
 * selected tile. The grid is held as two lists of border coordinates. Lines inside the trim area
 * cut it into columns and rows, and the trim edges from PDoc.DocTrimming serve as the outer edges
 * of the first and last tile. Every editing method reads and updates the shared line vectors and
 * the selected tile. The flap settings widen tiles on their inner sides. Two further copies of the
 * state (a backup and a factory default) are filled and restored by separate save and undo
 * methods.
 */
import java.awt.Point;
import java.util.Vector;

// PDF印刷時のタイリング管理クラス

public class DocTilingClass {

	/**
	 * Source of the trimming bounds (DocTrimming) and the document size; every coordinate
	 * calculation here depends on it.
	 */
	private PrintDocClass PDoc; // PrintDocClassへの参照

	/**
	 * Layout object; the paper size used to cap flap sizes is read from its PrintPaper.
	 */
	private LayoutClass LC;

	// ＝ タイリングデータ ＝
	// タイリングボーダーは DocTrimming のデータを元に生成する
	private boolean bTiling; // タイリング状態の保持
	/**
	 * Y coordinates of horizontal border lines: n lines give n+1 rows, and row i spans from line
	 * i-1 to line i, with the trim top and bottom used where no line exists; addBorderY inserts in
	 * ascending order.
	 */
	private Vector<Float> VeYLine; // Y方向ライン座標データ
	/**
	 * X coordinates of vertical border lines, laid out the same way as VeYLine: n lines give n+1
	 * columns.
	 */
	private Vector<Float> VeXLine; // X方向ライン座標データ
	/**
	 * Selected tile as (column, row), from 0 to the line count; the value equal to the line count
	 * is the last tile, which has no line after it, so line operations on it act on the preceding
	 * line.
	 */
	private Point PoSelectedTile; // 選択中のタイル座標

	/**
	 * fWidth is the flap added to left and right tile sides, fHeight the flap added to top and
	 * bottom sides (see checkFlapArea).
	 */
	private floatSize FlapSize; // フラップサイズ

	// ＝ オリジナルデータ ＝
	private boolean bTilingBak;
	/**
	 * Snapshot written by saveOriginData and copied back by undoModify.
	 */
	private floatSize FlapSizeBak;
	private Vector<Float> VeYLineBak; // 修正時のデータバックアップ
	private Vector<Float> VeXLineBak;
	private Point PoSelectedTileBak;

	// ＝ 初期設定値 ＝
	private boolean bTilingDef;
	private Vector<Float> VeYLineDef; // ファクトリ設定時のデータバックアップ
	private Vector<Float> VeXLineDef;
	/**
	 * Default-state copy, filled with fixed values by setFactoryDefault and copied back by
	 * undoFactoryDefault.
	 */
	private floatSize FlapSizeDef;
	private Point PoSelectedTileDef;

	private DefineClass Def;

	// ＝＝＝＝ その他ローカル変数 ＝＝＝＝
	private floatSize OriginSize; // PDFドキュメントのサイズ
	/**
	 * Mutated in place by setLimitSize and handed out by reference in getLimitSize; zero until
	 * first set.
	 */
	private floatSize LimitSize; // プリンタ制限のサイズ

	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
	// Constructor
	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
	public DocTilingClass(PrintDocClass parent, LayoutClass layout) {
		// LC must be assigned before Def is read from it; the origin size is captured once here
		// and not refreshed later.
		PDoc = parent;
		LC = layout;
		Def = LC.Def;
		OriginSize = PDoc.getOriginSize();

		LimitSize = new floatSize(0, 0);

		// Tiling starts enabled in the live, backup and default copies alike.
		bTiling = true; bTilingBak = true; bTilingDef = true;

		FlapSize = new floatSize(0, 0); 
		FlapSizeBak = new floatSize(0, 0);
		FlapSizeDef = new floatSize(0, 0);

		// Empty line vectors mean a single tile covering the whole trim area.
		VeYLine = new Vector<Float>();
		VeXLine = new Vector<Float>();
		VeYLineDef = new Vector<Float>();
		VeXLineDef = new Vector<Float>();
		VeYLineBak = new Vector<Float>();
		VeXLineBak = new Vector<Float>();

		PoSelectedTile = new Point(0, 0);
		PoSelectedTileDef = new Point(0, 0);
		PoSelectedTileBak = new Point(0, 0);
	}

	// ****************************************
	// Y軸境界線操作系
	// ****************************************

	/**
	 * 選択中タイルの高さ位置を任意の位置に変更する
	 * 
	 * @param f
	 * @return 状態（正常時 0、ライン削除・エラー時 -1）
	 */
	public int setBorderPosY(float f) {

		// When the last row is selected there is no line at that index, so the line above it is
		// moved instead.
		if (VeYLine.size() == PoSelectedTile.y)
			return setBorderPosY(PoSelectedTile.y - 1, f); // 最後のタイルの場合は直前のラインを対象とする
		return setBorderPosY(PoSelectedTile.y, f);
	}

	/**
	 * タイルの高さ位置を任意の位置に変更する
	 * 
	 * @param index
	 * @param f
	 * @return int 状態（正常時 0、ライン削除・エラー時 -1）
	 */
	public int setBorderPosY(int index, float f) {
		int stat = 0;
		try {
			// 与えられたラインが既に存在するかチェック
			if (f <= PDoc.DocTrimming.getBorderTrimPosBool().fY
					|| f >= PDoc.DocTrimming.getBorderRBPoint().fY) {
				// トリミング領域外のラインを指定した場合、ライン削除し正常終了
				removeYLine(index);
				// -1 here means the line was removed, which callers cannot tell apart from the
				// exception case below.
				return -1;
			}
			// tileｉとi-1の間のラインを移動
			float last_pos, near_pos;
			// An invalid index makes Vector throw ArrayIndexOutOfBoundsException, caught below and
			// turned into -1.
			last_pos = (VeYLine.elementAt(index)).floatValue();
			// The move direction decides which neighbour limits it: moving up checks the line
			// above (or the trim top), and moving down or staying put checks the line below (or
			// the trim bottom).
			if (last_pos > f) {
				if (index != 0)
					near_pos = (VeYLine.elementAt(index - 1)).floatValue();
				else
					near_pos = PDoc.DocTrimming.getBorderTrimPosBool().fY;
				// ライン間が狭い場合、ライン削除し正常終了（削除前に隣接ライン位置取得）
				if (near_pos > f) {
					removeYLine(index);
					return -1;
				}
			} else {
				// tileｉとi+1の間のラインを移動
				if (index != VeYLine.size() - 1)
					near_pos = (VeYLine.elementAt(index + 1)).floatValue();
				else
					near_pos = PDoc.DocTrimming.getBorderRBPoint().fY;
				// ライン間が狭い場合、ライン削除し正常終了（削除前に隣接ライン位置取得）
				if (near_pos < f) {
					removeYLine(index);
					return -1;
				}
			}
			VeYLine.setElementAt(new Float(f), index);
		} catch (ArrayIndexOutOfBoundsException ae) {
			System.out.println("DocTilingClass setBorderPosY ArrayIndexOutOfBoundsException : " + ae);
			stat = -1;
		}
		return stat;
	}

	/**
	 * 選択中タイルの高さを任意の高さに変更する
	 * 
	 * @param h 高さの絶対値
	 * @return 状態（正常時 0、ライン削除時 1、ラインが無い場合 -1）
	 */
	public int setBorderHeight(float h) {

		// Uses the selected row; the row-to-line mapping for the last row is done inside the
		// indexed version.
		return setBorderHeight(PoSelectedTile.y, h);
	}

	/**
	 * タイルの高さを任意の高さに変更する
	 * 
	 * @param tile_index
	 * @param h
	 * @return int 状態（正常時 0、ライン削除時 1、ラインが無い場合 -1）
	 */
	public int setBorderHeight(int tile_index, float h) {
		int line_index;
		float y1, y2, y3;
		int rtc = 0;

		// A height of 0 means delete: the row's line, or the line above for the last row, is
		// removed and the rows merge.
		if (h == 0) {
			// 高さに０を指定（対象ラインより下のライン）を削除
			if (VeYLine.size() == 0) {
				return -1;
			} else {
				if (tile_index == VeYLine.size())
					line_index = tile_index - 1;
				else
					line_index = tile_index;
				// removeYLine already stores the index in PoSelectedTile.y; the assignment keeps
				// the same value.
				PoSelectedTile.y = removeYLine(line_index);
				return rtc;
			}
		}

		// Any height from just above 0 up to 1, including negatives, is raised to 1 pt.
		if (h < 1)
			h = 1; // 最小高さを１ptに設定
		if (tile_index >= VeYLine.size() && VeYLine.size() != 0) {

			// 最下部からの距離でのタイル選択の場合、上端位置を基準位置とする
			line_index = tile_index - 1;
			y2 = PDoc.DocTrimming.getBorderRBPoint().fY;
			// With only one line the limit above it is the trim top.
			if (VeYLine.size() == 1)
				y3 = PDoc.DocTrimming.getBorderTrimPosBool().fY;
			else
				y3 = (VeYLine.elementAt(line_index - 1)).floatValue();
			// Example: trim bottom 300, line above at 100, h=250 gives 50 < 100, so the line is
			// removed instead of being placed above its neighbour.
			if (y2 - h < y3) {
				// 直上ラインより上側にラインが来る場合、キャンセル
				// ＝タイル高が０以下になるため、ライン削除
				PoSelectedTile.y = removeYLine(line_index);
				rtc = 1;
			} else {
				y1 = y2 - h;
				VeYLine.setElementAt(new Float(y1), line_index);
			}
		} else {
			// 最上部からの距離でのタイル選択の場合、下端位置を基準位置とする
			line_index = tile_index;
			if (tile_index == 0) {
				y1 = PDoc.DocTrimming.getBorderTrimPosBool().fY;
			} else {
				y1 = (VeYLine.elementAt(line_index - 1)).floatValue();
			}
			// For the row just above the last line, and when there are no lines, the limit below
			// is the trim bottom.
			if ((tile_index == VeYLine.size() - 1) || (VeYLine.size() == 0)) {
				y3 = PDoc.DocTrimming.getBorderRBPoint().fY;
			} else {
				y3 = (VeYLine.elementAt(line_index + 1)).floatValue();
			}
			if (y1 + h > y3) {
				// 直下ラインより下側にラインが来る場合、キャンセル
				// ＝タイル高が０以下になるため、ライン削除
				if (VeYLine.size() != 0)
					PoSelectedTile.y = removeYLine(line_index);
				rtc = 1;
			} else {
				y2 = y1 + h;
				// Without lines the single row is split by creating the first line at top + h.
				if (VeYLine.size() == 0) {
					VeYLine.addElement(new Float(y2));
				} else {
					VeYLine.setElementAt(new Float(y2), line_index);
				}
			}
		}
		return rtc;
	}

	public float getBorderHeight() {

		return getBorderHeight(PoSelectedTile.y);
	}

	/**
	 * Height of a row from its bounding lines or trim edges. Example: trim 0..300 with lines
	 * [100]: row 0 is 100 and row 1 is 200; with no lines the full trim height is returned.
	 */
	public float getBorderHeight(int tile_index) {
		// 指定タイルの高さを取得する
		float h;

		if (VeYLine.size() == 0) {
			h = PDoc.DocTrimming.getBorderTrimSizeBool().fHeight;
		} else {
			float y1, y2;
			if (tile_index == 0) {
				y1 = PDoc.DocTrimming.getBorderTrimPosBool().fY;
			} else {
				y1 = (VeYLine.elementAt(tile_index - 1)).floatValue();
			}
			if (tile_index == VeYLine.size()) {
				y2 = PDoc.DocTrimming.getBorderRBPoint().fY;
			} else {
				y2 = (VeYLine.elementAt(tile_index)).floatValue();
			}
			h = y2 - y1;
		}
		return h;
	}

	/**
	 * 選択中のタイルの中央にボーダーを追加する
	 * 
	 * @param なし
	 * @return 状態（正常時 0、タイルが小さすぎる場合 -100）
	 */
	public int addBorderYTile(){

		// Splits the selected row.
		return addBorderYTile(PoSelectedTile.y);
	}

	/**
	 * タイルの中央にボーダーを追加する
	 * 
	 * @param ボーダーを追加するタイルの index
	 * @return 状態（正常時 0、タイルが小さすぎる場合 -100）
	 */
	public int addBorderYTile(int index) {
		// Rows under 2 pt high are rejected with -100; otherwise a line goes at the row's
		// midpoint, and addBorderY selects the upper half. Example: trim 0..300 with no lines
		// gives a line at 150.
		float new_y = 0, h = getBorderHeight(index);
		if (h < 2) {
			return -100;
		} else {
			h = h / 2;
		}
		if (index == 0) {
			new_y = h + PDoc.DocTrimming.getBorderTrimPosBool().fY;
		} else {
			new_y = getBorderY(index - 1) + h;
		}
		addBorderY(new_y);
		return 0;
	}

	public int addBorderEdgeY(boolean b){
		float y = 0, near_y;

		if (b) {
			// 最上部にラインを追加する
			y = PDoc.DocTrimming.getBorderTrimPosBool().fY;
			for (int i = VeYLine.size() - 1; i >= 0; i--) {
				near_y = getBorderY(i);
				if (near_y < y + 2) {
					VeYLine.removeElementAt(i);
				}
			}
			y = y + 1;
		} else {
			// 最下部にラインを追加する
			y = PDoc.DocTrimming.getBorderRBPoint().fY;
			for (int i = VeYLine.size() - 1; i >= 0; i--) {
				near_y = getBorderY(i);
				if (near_y > y - 2) {
					VeYLine.removeElementAt(i);
				}
			}
			y = y - 1;
		}

		return addBorderY(y);

	}

	/**
	 * 指定の場所に横ライン追加する
	 * 
	 * @param y座標
	 * @return ボーダー配列内での追加先のインデックス
	 */
	public int addBorderY(float y) {
		// Linear search for the first line strictly greater than y; a value equal to an existing
		// line lands after it.
		int i;
		for (i = 0; i < VeYLine.size(); i++) {
			if (y < (VeYLine.elementAt(i)).floatValue()) {
				break;
			}
		}
		if (i > VeYLine.size()) {
			VeYLine.addElement(new Float(y));
			int index = VeYLine.size();
			PoSelectedTile.y = index;
		} else {
			// When y is beyond all lines, i equals the size and insertElementAt appends; the
			// selected row becomes i, the row just above the new line.
			VeYLine.insertElementAt(new Float(y), i);
			int index = i;
			PoSelectedTile.y = index;
		}
		return i;
	}

	/**
	 * 上ラインを削除、直上ラインを選択状態にする
	 * 
	 * @return 選択状態にしたタイルの index
	 */
	public int removeYLine() {
		// For the last row the line above it is removed, since that row has no line of its own.
		int rtc = 0;
		if (PoSelectedTile.y == VeYLine.size()) {
			rtc = removeYLine(PoSelectedTile.y - 1);
		} else {
			rtc = removeYLine(PoSelectedTile.y);
		}
		return rtc;
	}

	/**
	 * タイルの上ラインを削除、直上ラインを選択状態にする（＝削除後選択タイルは元のインデックス）
	 * 
	 * @param index：上側の線
	 * @return 選択状態にしたタイルの index
	 */
	public int removeYLine(int index) {

		// Removing line index merges rows index and index+1; the selection stays at index, which
		// is now the merged row.
		VeYLine.removeElementAt(index);
		PoSelectedTile.y = index;
		return index;
	}

	/**
	 * インデックスで指定したY軸境界線の座標を取得
	 * 
	 * @param index
	 * @return 与えられたインデックスのy座標 ＜注＞エラーの場合、-1を返す
	 */
	public float getBorderY(int index) {
		// Indexes past the end yield -1, which callers such as addBorderYTile would use as a
		// coordinate; a negative index makes Vector throw.
		if (index > VeYLine.size() - 1)
			return -1;
		return (VeYLine.elementAt(index)).floatValue();
	}

	// ****************************************
	// X軸境界線操作系
	// ****************************************

	/**
	 * 左ラインを選択状態にする
	 * 
	 * @param index：指定のタイルインデックス
	 * @return 状態を変えたかどうかの真偽値
	 */
	public boolean changeSelectedLineX(int index) {
		// No range check is made here; callers must pass an index from 0 to the line count.
		PoSelectedTile.x = index;
		return true;
	}

	/**
	 * 上ラインを選択状態にする
	 * 
	 * @param index：指定のタイルインデックス
	 * @return 状態を変えたかどうかの真偽値
	 */
	public boolean changeSelectedLineY(int index) {
		PoSelectedTile.y = index;
		return true;
	}

	/**
	 * タイルを選択状態にする
	 * 
	 * @param x, yの配列インデックス
	 * @return 状態を変えたかどうかの真偽値
	 */
	public boolean changeSelectedTile(int x, int y) {
		// 入力確認は呼び出し側で行う

		PoSelectedTile.x = x;
		// Both indices are stored as given and the result is always true.
		PoSelectedTile.y = y;

		return true;
	}

	/**
	 * Tile行を指定してその行を選択状態にする
	 * 
	 * @param index：指定の配列インデックス
	 * @return 状態を変えたかどうかの真偽値
	 */
	public boolean changeSelectedTileY(int index) {
		PoSelectedTile.y = index;
		return true;
	}

	/**
	 * Y方向の区切り数を取得する
	 * 
	 * @param なし
	 * @return Y方向の区切り数
	 */
	public int getDivideYNum() {
		// Rows = horizontal lines + 1.
		return VeYLine.size() + 1;
	}

	/**
	 * Y方向の区切り数を指定して設定する
	 *
	 * @param 選択中のタイルのY方向区切り数（横線数＋１）
	 * @return 設定後のY方向区切り数
	 */
	public int setDivideYNum(int d_num) {

		// Replaces all horizontal lines with d_num-1 evenly spaced lines measured from the trim
		// top. Example: height 300, d_num 3 gives lines at top+100 and top+200. If the spacing
		// would be under 1 pt it is set to 1 and the count recomputed, e.g. height 300 with d_num
		// 500 gives (int)(300+0.5)=300 rows.
		int new_d_num = 0;

		float org_height =PDoc.DocTrimming.getBorderTrimSizeBool().fHeight;

		// 区切られた指定で縦横線を初期化
		VeYLine.removeAllElements();

		// Tiling位置を計算（トリミングされている場合は、その値を用いる）
		new_d_num = d_num;
		float d_size = org_height / d_num;

		if (d_size < 1) {
			d_size = 1;
			new_d_num = (int) ((org_height / d_size) + 0.5);	// (指定したものより粗い分割になる可能性がある)
		}
		for (int i = 1; i < new_d_num; i++) {
			float ff = (float) (d_size * i) + PDoc.DocTrimming.getBorderTrimPosBool().fY;
			VeYLine.addElement(new Float(ff));
		}
		// Old selection indices no longer match the new lines, so the first row is selected.
		PoSelectedTile.y = 0;
		return new_d_num;

	}

	/**
	 * タイルを左ラインから選択状態にする
	 * 
	 * @param index
	 * @return 状態を変えたかどうかの真偽値
	 */
	public boolean changeSelectedTileX(int index) {

		// Stores the column index without a check and always returns true.
		PoSelectedTile.x = index;

		return true;
	}

	/**
	 * 選択中タイルの幅位置を任意の位置に変更する
	 * 
	 * @param f
	 * @return 状態（正常時 0、ライン削除・エラー時 -1）
	 */
	public int setBorderPosX(float f) {

		// When the last column is selected, the line to its left is moved instead.
		if (VeXLine.size() == PoSelectedTile.x)
			return setBorderPosX(PoSelectedTile.x - 1, f); // 最後のタイルの場合は直前のラインを対象とする
		return setBorderPosX(PoSelectedTile.x, f);
	}

	/**
	 * インデックスで指定したタイルの幅位置を任意の位置に変更する
	 * 
	 * @param int index, float f
	 * @return 状態（正常時 0、ライン削除・エラー時 -1）
	 */
	public int setBorderPosX(int index, float f) {
		// Same rules as setBorderPosY on the X axis: removal with -1 when f is on or outside the
		// trim edges or crosses a neighbour, otherwise the line is moved.
		int stat = 0;
		float last_pos = 0, near_pos = 0;
		try {
			if (f <= PDoc.DocTrimming.getBorderTrimPosBool().fX
					|| f >= PDoc.DocTrimming.getBorderRBPoint().fX) {
				// トリミング領域外のラインを指定した場合、ライン削除し正常終了
				removeXLine(index);
				return -1;
			}

			// 与えられたラインが既に存在するかチェック
			last_pos = (VeXLine.elementAt(index)).floatValue();
			// Moving left checks the line on the left or the trim left edge; moving right or
			// staying put checks the line on the right or the trim right edge.
			if (last_pos > f) {
				if (index != 0)
					near_pos = (VeXLine.elementAt(index - 1)).floatValue();
				else
					near_pos = PDoc.DocTrimming.getBorderTrimPosBool().fX;
				// ライン間が狭い場合、ライン削除し正常終了（削除前に隣接ライン位置取得）
				if (near_pos > f) {
					removeXLine(index);
					return -1;
				}
			} else {
				if (index != VeXLine.size() - 1)
					near_pos = (VeXLine.elementAt(index + 1)).floatValue();
				else
					near_pos = PDoc.DocTrimming.getBorderRBPoint().fX;
				// ライン間が狭い場合、ライン削除し正常終了（削除前に隣接ライン位置取得）
				if (near_pos < f) {
					removeXLine(index);
					return -1;
				}
			}
			VeXLine.setElementAt(new Float(f), index);
		} catch (ArrayIndexOutOfBoundsException ae) {
			System.out.println("DocTilingClass setBorderPosX ArrayIndexOutOfBoundsException : " + ae);
			stat = -1;
		}
		return stat;
	}

	/**
	 * 選択中タイルの幅を任意の幅に変更する
	 * 
	 * @param w 幅の絶対値(width)
	 * @return 状態（正常時 0、ライン削除時 1、ラインが無い場合 -1）
	 */
	public int setBorderWidth(float w) {

		return setBorderWidth(PoSelectedTile.x, w);
	}

	/**
	 * タイルの幅を任意の幅に変更する
	 * 
	 * @param tile_index
	 * @param w
	 * @return 状態（正常時 0、ライン削除時 1、ラインが無い場合 -1）
	 */
	public int setBorderWidth(int tile_index, float w) {
		int line_index;
		float x1,x2,x3;
		int rtc = 0;

		if (w == 0) {
			// 幅に０を指定（対象ラインより右のライン）を削除
			if (VeXLine.size() == 0) {
				return -1;
			} else {
				if (tile_index == VeXLine.size())
					line_index = tile_index - 1;
				else
					line_index = tile_index;
				PoSelectedTile.x = removeXLine(line_index);
				return rtc;
			}
		}

		if (w < 1)
			w = 1; // 最小幅を１ptに設定
		// A column index at or past the line count, when lines exist, is treated as the last
		// column.
		if (tile_index >= VeXLine.size() && VeXLine.size() != 0) {

			// 右端からの距離でのタイル選択の場合、左端位置を基準位置とする
			line_index = tile_index - 1;
			x2 = PDoc.DocTrimming.getBorderRBPoint().fX;
			if (VeXLine.size() == 1)
				x3 = PDoc.DocTrimming.getBorderTrimPosBool().fX;
			else
				x3 = (VeXLine.elementAt(line_index - 1)).floatValue();
			if (x2 - w < x3) {
				// 直左ラインより左側にラインが来る場合、キャンセル
				// ＝タイル幅が０以下になるため、ライン削除
				PoSelectedTile.x = removeXLine(line_index);
				rtc = 1;
			} else {
				x1 = x2 - w;
				VeXLine.setElementAt(new Float(x1), line_index);
			}
		} else {
			// 左端からの距離でのタイル選択の場合、右端位置を基準位置とする
			line_index = tile_index;
			if (tile_index == 0) {
				x1 = PDoc.DocTrimming.getBorderTrimPosBool().fX;
			} else {
				x1 = (VeXLine.elementAt(line_index - 1)).floatValue();
			}
			// For the column just left of the last line, and when there are no lines, the right
			// limit is the trim right edge.
			if ((tile_index == VeXLine.size() - 1) || (VeXLine.size() == 0)) {
				x3 = PDoc.DocTrimming.getBorderRBPoint().fX;
			} else {
				x3 = (VeXLine.elementAt(line_index + 1)).floatValue();
			}
			if (x1 + w > x3) {
				// 直右ラインより右側にラインが来る場合、キャンセル
				// ＝タイル幅が０以下になるため、ライン削除
				if (VeXLine.size() != 0)
					PoSelectedTile.x = removeXLine(line_index);
				rtc = 1;
			} else {
				x2 = x1 + w;
				// With no lines the first vertical line is created at left + w.
				if (VeXLine.size() == 0) {
					VeXLine.addElement(new Float(x2));
				} else {
					VeXLine.setElementAt(new Float(x2), line_index);
				}
			}
		}
		return rtc;
	}
	/**
	 * 選択中タイルの幅を取得する
	 * 
	 * @param
	 * @return タイルの幅(width)
	 */
	public float getBorderWidth() {

		return getBorderWidth(PoSelectedTile.x);
	}

	/**
	 * Example: trim 0..300 with lines [100,250]: column 1 is 150 wide and column 2 is 50.
	 */
	public float getBorderWidth(int tile_index) {
		// 指定タイルの幅を取得する
		float w;

		if (VeXLine.size() == 0) {
			w = PDoc.DocTrimming.getBorderTrimSizeBool().fWidth;
		} else {
			float x1, x2;
			if (tile_index == 0) {
				x1 = PDoc.DocTrimming.getBorderTrimPosBool().fX;
			} else {
				x1 = (VeXLine.elementAt(tile_index - 1)).floatValue();
			}
			if (tile_index == VeXLine.size()) {
				x2 = PDoc.DocTrimming.getBorderRBPoint().fX;
			} else {
				x2 = (VeXLine.elementAt(tile_index)).floatValue();
			}
			w = x2 - x1;
		}
		return w;
	}

	/**
	 * 選択中のタイルの中央にボーダーを追加する
	 * 
	 * @param なし
	 * @return 状態（正常時 0、タイルが小さすぎる場合 -100）
	 */
	public int addBorderXTile(){

		return addBorderXTile(PoSelectedTile.x);
	}

		/**
	 * 指定のインデックスのタイルの中央にボーダーを追加する
	 * 
	 * @param ボーダーを追加するタイルの index
	 * @return 状態（正常時 0、タイルが小さすぎる場合 -100）
	 */
	public int addBorderXTile(int index) {
		// Columns under 2 pt wide return -100; otherwise a line is placed at the midpoint, and the
		// left half becomes selected.
		float new_x = 0, w = getBorderWidth(index);
		if (w < 2) {
			return -100;
		} else {
			w = w / 2;
		}
		if (index == 0) {
			new_x = w + PDoc.DocTrimming.getBorderTrimPosBool().fX;
		} else {
			new_x = getBorderX(index - 1) + w;
		}
		addBorderX(new_x);
		return 0;
	}

		/**
	 * ドキュメントの端にボーダーを追加する
	 * 
	 * @param b (true=trueにすると左端にボーダーが挿入される、falseにすると右端にボーダーが挿入される)
	 * @return 追加先のインデックス
	 */
	public int addBorderEdgeX(boolean b){
		float x = 0, near_x;
		if (b) {
			// 最左部にボーダーを追加する
			x = PDoc.DocTrimming.getBorderTrimPosBool().fX; 
			for (int i = VeXLine.size() - 1; i >= 0; i--) {
				near_x = getBorderX(i); 
				if (near_x < x + 2) {
					VeXLine.removeElementAt(i);
				}
			}
			x = x + 1;
		} else {
			// 最右部にラインを追加する（もし近接ラインが存在すれば削除する）
			x = PDoc.DocTrimming.getBorderRBPoint().fX;	
			for (int i = VeXLine.size() - 1; i >= 0; i--) {
				near_x = getBorderX(i);
				if (near_x > x - 2) {
					VeXLine.removeElementAt(i);
				}
			}
			x = x - 1;
		}
		return addBorderX(x);

	}

	/**
	 * 指定の場所に縦ライン追加する
	 * 
	 * @param x座標
	 * @return ボーダー配列内での追加先のインデックス
	 */
	public int addBorderX(float x) {
		// Same ordered insert as addBorderY; the selected column becomes the one just left of the
		// new line.
		int i;
		for (i = 0; i < VeXLine.size(); i++) {
			if (x < (VeXLine.elementAt(i)).floatValue()) {
				break;
			}
		}
		if (i > VeXLine.size()) {
			VeXLine.addElement(new Float(x));
			int index = VeXLine.size();
			PoSelectedTile.x = index;
		} else {
			VeXLine.insertElementAt(new Float(x), i);
			int index = i;
			PoSelectedTile.x = index;
		}
		return i;
	}

	/**
	 * 左ラインを削除、直左ラインを選択状態にする
	 * 
	 * @return 選択状態にしたタイルの index
	 */
	public int removeXLine() {
		// 選択中タイルの左ラインを削除する
		int rtc = 0;
		// The last column has no line on its right, so the line on its left is removed.
		if (PoSelectedTile.x == VeXLine.size()) {
			rtc = removeXLine(PoSelectedTile.x - 1);
		} else {
			rtc = removeXLine(PoSelectedTile.x);
		}
		return rtc;
	}

	/**
	 * タイルの左ラインを削除、直左ラインを選択状態にする（＝削除後選択タイルは元のインデックス）
	 * 
	 * @param index：左側の線
	 * @return 選択状態にしたタイルの index
	 */
	public int removeXLine(int index) {
		
		// Columns index and index+1 merge, and the merged column stays selected.
		VeXLine.removeElementAt(index);
		PoSelectedTile.x = index;
		return index;
	}

	/**
	 * Returns -1 for indexes past the end; getTileRect and addBorderXTile only call it with an
	 * index below the line count.
	 */
	public float getBorderX(int index) {
		//インデックスで指定したX軸境界線の座標を取得（エラーの場合、-1を返す）
		
		if (index > VeXLine.size() - 1)
			return -1;
		return (VeXLine.elementAt(index)).floatValue();
	}

	/**
	 * X方向の区切り数を取得する
	 * 
	 * @param なし
	 * @return X方向の区切り数
	 */
	public int getDivideXNum() {
		// Columns = vertical lines + 1; an empty vector gives one column.
		return VeXLine.size() + 1;
	}

	/**
	 * X方向の区切り数を指定して設定する
	 *
	 * @param 選択中のタイルのX方向区切り数（縦線数＋１）
	 * @return 設定後のX方向区切り数
	 */
	public int setDivideXNum(int d_num) {

		// Unlike setDivideYNum, the base width here is the trimmed width only while trimming is
		// on, and otherwise the document width. Lines are still offset from getBorderTrimPosBool.
		float org_width = 0;
		int new_d_num = 0;

		// 基準幅を取得（トリミング中はトリミング幅を用いる）

		if (PDoc.DocTrimming.getBoolTrimming()) {
			org_width = PDoc.DocTrimming.getBorderTrimSizeBool().fWidth;
		} else {
			org_width = PDoc.getOriginSize().fWidth;
		}
		// 区切られた指定で縦横線を初期化
		VeXLine.removeAllElements();

		// Tiling位置を計算（トリミングされている場合は、その値を用いる）
		new_d_num = d_num;
		float d_size = org_width / d_num;

		if (d_size < 1) {
			d_size = 1;
			new_d_num = (int) ((org_width / d_size) + 0.5);	// (指定したものより粗い分割になる可能性がある)
		}
		for (int i = 1; i < new_d_num; i++) {
			float ff = (float) (d_size * i) + PDoc.DocTrimming.getBorderTrimPosBool().fX;
			VeXLine.addElement(new Float(ff));
		}
		PoSelectedTile.x = 0;

		return new_d_num;
	}

	// ****************************************
	// 選択タイル情報取得系
	// ****************************************
	/**
	 * フラップを含めて最大となるタイルの矩形を返す
	 * 
	 * @param bFlap フラップを考慮するかどうか
	 * @return floatRect
	 */
	public floatRect getMaxTileRect(boolean bFlap) {

		// Finds the widest column including its left and right flaps, and the tallest row
		// including its top and bottom flaps. Horizontal flaps depend only on the column and
		// vertical flaps only on the row, so measuring on row 0 and column 0 is enough. Ties keep
		// the lower index because the comparison is strict.
		int max_w_index = -1;
		float max_w = -1;
		for (int i = 0; i <= VeXLine.size(); i++) {
			float w = getBorderWidth(i); //余白を考慮しない幅を取得する
			floatRect rect = checkFlapArea(i, 0);
			w = w + rect.fx1 + rect.fx2;
			if (w > max_w) {
				max_w = w;
				max_w_index = i;
			}
		}
		int max_h_index = -1;
		// max_w is reused as the running maximum height.
		max_w = -1;
		for (int i = 0; i <= VeYLine.size(); i++) {
			float w = getBorderHeight(i); //余白を考慮しない高さを取得する
			floatRect rect = checkFlapArea(0, i);
			w = w + rect.fy1 + rect.fy2;
			if (w > max_w) {
				max_w = w;
				max_h_index = i;
			}
		}

		return getTileRect(max_w_index, max_h_index, bFlap);

	}

	/**
	 * 選択中のタイルの矩形を返す
	 * 
	 * @param bFlap フラップを考慮するかどうか
	 * @return floatRect
	 */
	public floatRect getTileRect(boolean bFlap) {

		return getTileRect(PoSelectedTile.x, PoSelectedTile.y, bFlap);
	}

	/**
	 * index で指定されたタイルの矩形を返す（縮小はしない）
	 * 
	 * @param x_index, y_index, bFlap
	 * @return floatRect
	 */
	public floatRect getTileRect(int x_index, int y_index, boolean bFlap) {

		// Edges come from the neighbouring lines or the trim bounds. Example with trim 0..300, X
		// lines [100] and a horizontal flap of 10: column 0 spans 0..100, and with bFlap it spans
		// 0..110, because the outer left side gets no flap.
		floatRect fp = new floatRect();

		if (x_index == 0) {
			fp.fx1 = PDoc.DocTrimming.getBorderTrimPosBool().fX;
		} else {
			fp.fx1 = getBorderX(x_index - 1);
		}
		if (x_index == VeXLine.size()) {
			fp.fx2 = PDoc.DocTrimming.getBorderRBPoint().fX;
		} else {
			fp.fx2 = getBorderX(x_index);
		}
		if (y_index == 0) {
			fp.fy1 = PDoc.DocTrimming.getBorderTrimPosBool().fY;
		} else {
			fp.fy1 = getBorderY(y_index - 1);
		}
		if (y_index == VeYLine.size()) {
			fp.fy2 = PDoc.DocTrimming.getBorderRBPoint().fY;
		} else {
			fp.fy2 = getBorderY(y_index);
		}
		fp.TilePoint.x = x_index;
		fp.TilePoint.y = y_index;

		// Flaps push each enabled side outward, so adjacent tiles overlap by the flap amount.
		if (bFlap) {
			// フラップを考慮する場合、フラップエリアのチェック
			floatRect rect = checkFlapArea(x_index, y_index);
			fp.fx1 = fp.fx1 - rect.fx1;
			fp.fy1 = fp.fy1 - rect.fy1;
			fp.fx2 = fp.fx2 + rect.fx2;
			fp.fy2 = fp.fy2 + rect.fy2;
		}
		return fp;
	}

	/**
	 * タイルの境界線位置（左上）を任意の位置に変更する（左下、右上、右下は既存データを元に設定される）
	 * 
	 * @param floatPoint Pos, int index_x, int index_y
	 * @return 状態（正常時 0、エラー時 -100）
	 */
	public int setBorderPos(floatPoint Pos, int index_x, int index_y) {

		// The X and Y lines are moved independently; removing one line does not stop the other
		// from being moved.
		int stat1 = setBorderPosX(index_x, Pos.fX);
		int stat2 = setBorderPosY(index_y, Pos.fY);
		int stat = 0;

		if (stat1 != -100 && stat2 != -100) {
			stat = 0;
		} else {
			stat = -100;
		}
		return stat;
	}

	/**
	 * 有効でないラインがあるかどうかチェックし、あればラインを削除する
	 * 
	 * @param なし
	 * @return 有効でないラインを削除したかどうかの真偽値
	 */
	public boolean checkNoUseLine() {
		// トリミング領域の縁付近にあるラインのデータを削除する
		floatPoint trim_lt = new floatPoint(), trim_rb = new floatPoint();
		// The bounds are the trim rectangle when trimming is on, otherwise the whole document from
		// 0 to its origin size.
		if (PDoc.DocTrimming.getBoolTrimming()) {
			trim_lt = PDoc.DocTrimming.getBorderTrimPos();
			trim_rb = PDoc.DocTrimming.getBorderRBPoint();
		} else {
			trim_lt.fY = 0; trim_lt.fX = 0;
			trim_rb.fY = PDoc.getOriginSize().fHeight; 
			trim_rb.fX = PDoc.getOriginSize().fWidth;
		}
		float f;
		int i = 0, v_num = 0, del_index_1 = 0, del_index_2 = 0;
		boolean bDel = false;

		// 有効でないラインをチェック
		v_num = VeXLine.size();
		// del_index_1 marks the last line of the run within 1 pt of the left edge (or beyond it),
		// and del_index_2 the first line of the run near the right edge. Each scan stops at the
		// first line clearly inside.
		del_index_1 = -1; 
		del_index_2 = v_num;
		for (i = 0; i < v_num; i++) {
			f = (VeXLine.elementAt(i)).floatValue();
			if (f < trim_lt.fX + 1) 
				// 左ボーダーの近くにあるライン（＝左ボーダーより小さいもの）は先行ラインまで削除する
				del_index_1 = i;
			else break;
		}
		for (i = v_num - 1; i >= 0; i--) {
			f = (VeXLine.elementAt(i)).floatValue();
			if (f > trim_rb.fX - 1) 
				// 右ボーダーの近くにあるライン（＝右ボーダーより大きいもの）は後続ラインも削除する
				del_index_2 = i;
			else break;
		}
		// Trailing lines are removed before leading ones so the leading indices stay valid.
		// Example: trim 0..300 with lines [0.5,100,299.5] leaves [100].
		for (i = v_num - 1; i >= del_index_2; i--) {
			// 線データから削除
			VeXLine.removeElementAt(i);
		}
		for (i = del_index_1; i >= 0; i--) {
			// 線データから削除
			VeXLine.removeElementAt(i);
		}
		// Any removal may invalidate the selected column, so it is reset to 0.
		if (del_index_2 != v_num || del_index_1 != -1) {
			// 不要ラインを削除した
			PoSelectedTile.x = 0;
			bDel = true;
		}

		// 有効でないラインをチェック
		v_num = VeYLine.size();
		del_index_1 = -1; del_index_2 = v_num;
		for (i = 0; i < v_num; i++) {
			f = (VeYLine.elementAt(i)).floatValue();
			if (f < trim_lt.fY + 1) 
				del_index_1 = i;
			else break;
		}
		for (i = v_num - 1; i >= 0; i--) {
			f = (VeYLine.elementAt(i)).floatValue();
			if (f > trim_rb.fY - 1) 
				del_index_2 = i;
			else break;
		}
		for (i = v_num - 1; i >= del_index_2; i--) {
			// 線データから削除
			VeYLine.removeElementAt(i);
		}
		for (i = del_index_1; i >= 0; i--) {
			// 線データから削除
			VeYLine.removeElementAt(i);
		}
		if (del_index_2 != v_num || del_index_1 != -1) {
			// 不要ラインを削除した
			PoSelectedTile.y = 0;
			bDel = true;
		}
		return bDel;
	}

	/**
	* 有効タイルのフラップエリアをチェックし、フラップサイズを返す
	* 
	* @param 
	* @return floatRect fx1左,fy1上,fx2右,fy2下のつかみしろ位置
	*/
	public floatRect checkFlapArea() {

		return checkFlapArea(PoSelectedTile);
	}

	/**
	* 有効タイルのフラップエリアをチェックし、フラップサイズを返す
	* 
	* @param int x, int y
	* @return floatRect fx1左,fy1上,fx2右,fy2下のつかみしろ位置
	*/
	public floatRect checkFlapArea(int x, int y) {

		return checkFlapArea(new Point(x, y));
	}

	/**
	* 有効タイルのフラップエリアをチェックし、フラップサイズを返す
	* 
	* @param Point tile
	* @return floatRect fx1左,fy1上,fx2右,fy2下のつかみしろ位置
	*/
	public floatRect checkFlapArea(Point tile) {

		// A side gets a flap only where it borders another tile; sides on the trim edge get none,
		// and a grid with no lines has none at all. Example with X lines [100,200]: column 0 gets
		// only a right flap, column 1 both, and column 2 only a left flap.
		floatRect rect = new floatRect();

		// フラップサイズを取得し、境界線位置によりフラップ領域の有効化をセットする
		// 境界線が上下左右に全く無い場合は、４辺ともフラップ領域は無効になる
		// （これはタイルが１つの場合のみ）
		if (VeXLine.size() == 0) {
			rect.setLeftFlap(false);
			rect.setRightFlap(false);
		} else if (tile.x == 0) {
			// 左端のライン:左境界が無い
			rect.setLeftFlap(false);
			rect.setRightFlap(true);
		} else if ( tile.x == VeXLine.size() ) {
			// 右端のライン:右境界が無い
			rect.setLeftFlap(true);
			rect.setRightFlap(false);
		} else {
			rect.setLeftFlap(true);
			rect.setRightFlap(true);
		}

		if (VeYLine.size() == 0) {
			rect.setTopFlap(false);
			rect.setBottomFlap(false);
		} else if (tile.y == 0) {
			// 上端のライン:上境界が無い
			rect.setTopFlap(false);
			rect.setBottomFlap(true);
		} else if (tile.y == VeYLine.size()) {
			// 下端のライン:下境界が無い
			rect.setTopFlap(true);
			rect.setBottomFlap(false);
		} else {
			rect.setTopFlap(true);
			rect.setBottomFlap(true);
		}

		// Top and bottom use the vertical flap (FlapSize.fHeight), and left and right use the
		// horizontal flap (fWidth); disabled sides keep floatRect's own values.
		if (rect.getTopFlap()) {
			rect.fy1 = getFlapVertical();
		}
		if (rect.getBottomFlap()) {
			rect.fy2 = getFlapVertical();
		}
		if (rect.getLeftFlap()) {
			rect.fx1 = getFlapHorizontal();
		}
		if (rect.getRightFlap()) {
			rect.fx2 = getFlapHorizontal();
		}
		return rect;
	}

	/**
	 * クリックした場所が境界線上にあるかをチェックし、境界線上にあるならその座標を返す
	 * 
	 * @param floatPoint PoClick：クリックポイント, floatPoint PoAllowNarrow：誤差幅
	 * @return Point 対象座標(境界線位置 : ０以上/該当なし : -1/左辺・上辺の近く : -2/右辺・下辺の近く : -3/トリミング領域外 : -4)
	 */
	public Point checkOnLine(floatPoint PoClick, floatPoint PoAllowNarrow) {

		// Classifies a click per axis with tolerance PoAllowNarrow. Example with trim X 0..300,
		// tolerance 3 and a line at 100: x=2 gives -2, x=299 gives -3, x=310 gives -4, x=98 gives
		// 0, and x=150 gives -1.
		Point PoLine = new Point(-1, -1);
		floatPoint trim_lt = PDoc.DocTrimming.getBorderTrimPosBool();
		floatPoint trim_rb = PDoc.DocTrimming.getBorderRBPoint();
		float f = 0;

		//クリックした点がドキュメントエッジ近くかをチェックする
		int i = 0, v_size = 0;
		if (PoClick.fX < trim_lt.fX - PoAllowNarrow.fX) {
			PoLine.x = -4;
		} else if (PoClick.fX < trim_lt.fX + PoAllowNarrow.fX) {
			PoLine.x = -2;
		}
		if (PoClick.fY < trim_lt.fY - PoAllowNarrow.fY) {
			PoLine.y = -4;
		} else if (PoClick.fY < trim_lt.fY + PoAllowNarrow.fY) {
			PoLine.y = -2;
		}
		// The right and bottom checks run after the left and top checks, so they win where both
		// zones overlap.
		if (PoClick.fX > trim_rb.fX + PoAllowNarrow.fX) {
			PoLine.x = -4;
		} else if (PoClick.fX > trim_rb.fX - PoAllowNarrow.fX) {
			PoLine.x = -3;
		}
		if (PoClick.fY > trim_rb.fY + PoAllowNarrow.fY) {
			PoLine.y = -4;
		} else if (PoClick.fY > trim_rb.fY - PoAllowNarrow.fY) {
			PoLine.y = -3;
		}

		i = 0;
		v_size = VeXLine.size();
		// A hit on a line replaces any edge code; the first matching line in ascending order is
		// taken, and the bounds are strict.
		for (; i < v_size; i++) {
			f = (VeXLine.elementAt(i)).floatValue();
			if ((f - PoAllowNarrow.fX) < PoClick.fX && (f + PoAllowNarrow.fX) > PoClick.fX) {
				PoLine.x = i;
				break;
			}
		}

		// yも同様に
		i = 0;
		v_size = VeYLine.size();
		for (; i < v_size; i++) {
			f = (VeYLine.elementAt(i)).floatValue();
			if ((f - PoAllowNarrow.fY) < PoClick.fY && (f + PoAllowNarrow.fY) > PoClick.fY) {
				PoLine.y = i;
				break;
			}
		}
		return PoLine;
	}

	/**
	 * 選択状態のタイルの矩形を返す
	 * 
	 * @param
	 * @return floatRect 選択したタイルの矩形
	 */
	public floatRect getSelectedTileRect() {
		// The flap flags from checkFlapArea are kept, but the flap sizes in the coordinates are
		// overwritten by the tile's plain edges, so no flap expansion is applied here.
		floatRect rect = checkFlapArea();
		rect.setBoolActive(true);
		if (PoSelectedTile.x == 0) {
			rect.fx1 = PDoc.DocTrimming.getBorderTrimPosBool().fX;
		} else {
			rect.fx1 = (VeXLine.elementAt(PoSelectedTile.x - 1)).floatValue();
		}
		if (PoSelectedTile.x == VeXLine.size()) {
			rect.fx2 = PDoc.DocTrimming.getBorderRBPoint().fX;
		} else {
			rect.fx2 = (VeXLine.elementAt(PoSelectedTile.x)).floatValue();
		}
		if (PoSelectedTile.y == 0) {
			rect.fy1 = PDoc.DocTrimming.getBorderTrimPosBool().fY;
		} else {
			rect.fy1 = (VeYLine.elementAt(PoSelectedTile.y - 1)).floatValue();
		}
		if (PoSelectedTile.y == VeYLine.size()) {
			rect.fy2 = PDoc.DocTrimming.getBorderRBPoint().fY;
		} else {
			rect.fy2 = (VeYLine.elementAt(PoSelectedTile.y)).floatValue();
		}
		return rect;
	}

	/**
	 * 選択状態のタイルの座標を返す
	 * 
	 * @param
	 * @return Point 選択したタイルの座標
	 */
	public Point getSelectedTile() {
		// A copy is returned, so callers cannot change the selection through it.
		return new Point(PoSelectedTile);
	}

	/**
	 * タイルを指定の場所から選択状態にする
	 * 
	 * @param float x, y
	 * @return 選択状態にしたタイルの矩形(floatRect)
	 */
	public floatRect changeSelectedTile(float x, float y) {
		return changeSelectedTile(new floatPoint(x, y));
	}

	/**
	 * タイルを指定の座標から選択状態にする
	 * 
	 * @param floatPoint PoClick
	 * @return 選択状態にしたタイルの矩形(floatRect)
	 */
	public floatRect changeSelectedTile(floatPoint PoClick) {
		// The column index is the number of lines at or left of the click, so a click exactly on a
		// line selects the tile on its right. Example with lines [100,200]: x=150 gives 1 and
		// x=250 gives 2.
		if (VeXLine.size() == 0) {
			// X データがなければ０でセット
			PoSelectedTile.x = 0;
		} else {
			// X方向の選択計算
			int i;
			for (i = 0; i < VeXLine.size(); i++) {
				if (PoClick.fX < (VeXLine.elementAt(i)).floatValue()) 
					break;
			}
			// 指定位置が最後の線より右側にある場合、すなわち、タイルのインデックスが（線のインデックス＋１）になる
			if (i == VeXLine.size()) {
				PoSelectedTile.x = i;					
			} else {
				PoSelectedTile.x = i;					
			}
		}

		if (VeYLine.size() == 0) {
			// Y データがなければ０でセット
			PoSelectedTile.y = 0;
		} else {
			// Y方向の選択計算
			int i;
			for (i = 0; i < VeYLine.size(); i++) {
				if (PoClick.fY < (VeYLine.elementAt(i)).floatValue())
					break;
			}
			// 指定位置が最後の線より下側にある場合、すなわち、タイルのインデックスが（線のインデックス＋１）になる
			if (i == VeYLine.size()) 
				PoSelectedTile.y = i;
			else PoSelectedTile.y = i;
		}

		// Returns the rectangle of the newly selected tile, with its flap flags.
		return getSelectedTileRect();
	}

	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
	// 以下、タイリング状態・制限サイズ・フラップサイズの設定系
	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

	public void setBoolTiling(boolean b) {

		bTiling = b;
	}

	public boolean getBoolTiling() {

		return bTiling;
	}

	public void setLimitSize(floatSize size) {

		// The values are copied into the existing object, so a reference obtained from
		// getLimitSize sees the change.
		LimitSize.fWidth = size.fWidth;
		LimitSize.fHeight = size.fHeight;
	}

	public floatSize getLimitSize() {

		return LimitSize;
	}

	/**
	 * Example: 2 vertical and 1 horizontal line give 3 × 2 = 6 tiles.
	 */
	public int getTilingNumbers() {

		// タイリングパターンの総数を計算する
		return getDivideXNum() * getDivideYNum();
	}

	/**
	 * A negative value becomes 0 with -100. Values above half the shorter paper side minus 10 are
	 * capped with -104. Example: paper 595×842 gives a cap of 287.5, so 300 becomes 287.5.
	 */
	public int setFlapHorizontal(float f) {
		int stat = 0;

		floatSize paper = LC.PrintPaper.getPaperType();
		float ff;
		// 指定値調節
		if (f < 0) {
			f = 0;
			stat = -100;
		}
		if (paper.fHeight > paper.fWidth) {
			ff = paper.fWidth / 2 - 10;
		} else {
			ff = paper.fHeight / 2 - 10;
		}
		if (f > ff) {
			f = ff;
			stat = -104;
		}

		FlapSize.fWidth = f;
		return stat;
	}

	public float getFlapHorizontal() {

		return FlapSize.fWidth;
	}

	/**
	 * Same clamping as setFlapHorizontal, stored as the vertical (top/bottom) flap.
	 */
	public int setFlapVertical(float f) {
		int stat = 0;

		floatSize paper = LC.PrintPaper.getPaperType();
		float ff;
		// 指定値調節
		if (f < 0) {
			f = 0;
			stat = -100;
		}
		if (paper.fHeight > paper.fWidth) {
			ff = paper.fWidth / 2 - 10;
		} else {
			ff = paper.fHeight / 2 - 10;
		}

		if (f > ff) {
			f = ff;
			stat = -104;
		}

		FlapSize.fHeight = f;
		return stat;
	}

	/**
	 * The horizontal flap is only set when the vertical one was stored unadjusted; a clamped
	 * vertical value leaves the horizontal flap unchanged.
	 */
	public int setFlapSize(floatSize flap) {
		int stat = setFlapVertical(flap.fHeight);
		if (stat == 0) 
			stat = setFlapHorizontal(flap.fWidth);
		return stat;
	}

	public float getFlapVertical() {

		return FlapSize.fHeight;
	}

	/**
	 * Returns the live object, so changes made through it alter the flap settings directly.
	 */
	public floatSize getFlapSize() {

		return FlapSize;
	}

	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
	// 以下、修正時のデータの保存・修正モードキャンセル関係
	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

	public void restoreXLine(Vector<Float> v) {

		// Copies v's elements in the given order without sorting, and leaves the selected tile
		// unchanged.
		VeXLine.removeAllElements();
		for (int i = 0; i < v.size(); i++) {
			VeXLine.addElement(v.elementAt(i));
		}
	}

	/**
	 * Same as restoreXLine for the horizontal lines.
	 */
	public void restoreYLine(Vector<Float> v) {

		VeYLine.removeAllElements();
		for (int i = 0; i < v.size(); i++) {
			VeYLine.addElement(v.elementAt(i));
		}
	}

	/**
	 * Copies the element references into the backup vectors; Float values cannot change, and the
	 * editing methods replace elements rather than modify them, so the snapshot is unaffected by
	 * later edits.
	 */
	public void saveOriginData() {
		// 修正モード開始時データの保存（今の設定を保持、修正モードから脱出時に元に戻す）

		VeYLineBak.removeAllElements();
		VeXLineBak.removeAllElements();
		int i;
		for (i = 0; i < VeYLine.size(); i++) {
			VeYLineBak.addElement(VeYLine.elementAt(i));
		}
		for (i = 0; i < VeXLine.size(); i++) {
			VeXLineBak.addElement(VeXLine.elementAt(i));
		}
		PoSelectedTileBak.x = PoSelectedTile.x;
		PoSelectedTileBak.y = PoSelectedTile.y;

		bTilingBak = bTiling;
		FlapSizeBak.fHeight = FlapSize.fHeight;
		FlapSizeBak.fWidth = FlapSize.fWidth;
	}

	/**
	 * Restores everything saved by saveOriginData, including the selection and flap sizes; without
	 * a prior save the backup holds the constructor's empty state.
	 */
	public void undoModify() {
		// 修正モード終了時に、修正を Undo する

		VeYLine.removeAllElements();
		VeXLine.removeAllElements();
		int i;
		for (i = 0; i < VeYLineBak.size(); i++) {
			VeYLine.addElement(VeYLineBak.elementAt(i));
		}
		for (i = 0; i < VeXLineBak.size(); i++) {
			VeXLine.addElement(VeXLineBak.elementAt(i));
		}
		PoSelectedTile.x = PoSelectedTileBak.x;
		PoSelectedTile.y = PoSelectedTileBak.y;

		bTiling = bTilingBak;
		FlapSize.fHeight = FlapSizeBak.fHeight;
		FlapSize.fWidth = FlapSizeBak.fWidth;
	}

	public void setConfigData(boolean bTile, floatPoint pos, floatSize size, boolean bKeep, floatSize flap) {
	}

	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
	// 以下、ファクトリ設定の保存・取り込み設定
	// ＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

	public void setFactoryDefault() {
		// ファクトリ初期値を設定する

		VeYLineDef.removeAllElements();
		// The default state is fixed here (no lines, tile (0,0), tiling on, zero flaps) rather
		// than copied from the current settings.
		VeXLineDef.removeAllElements();
		PoSelectedTileDef.x = 0;
		PoSelectedTileDef.y = 0;

		bTilingDef = true;
		FlapSizeDef.fHeight = 0;
		FlapSizeDef.fWidth = 0;
	}

	public void undoFactoryDefault() {
		// ファクトリ時点に Undo する

		VeYLine.removeAllElements();
		// Replaces the live lines, selection, tiling flag and flaps with the default copy written
		// by setFactoryDefault.
		VeXLine.removeAllElements();
		int i;
		for (i = 0; i < VeYLineDef.size(); i++) {
			VeYLine.addElement(VeYLineDef.elementAt(i));
		}
		for (i = 0; i < VeXLineDef.size(); i++) {
			VeXLine.addElement(VeXLineDef.elementAt(i));
		}
		PoSelectedTile.x = PoSelectedTileDef.x;
		PoSelectedTile.y = PoSelectedTileDef.y;

		bTiling = bTilingDef;
		FlapSize.fHeight = FlapSizeDef.fHeight;
		FlapSize.fWidth = FlapSizeDef.fWidth;
	}
}
