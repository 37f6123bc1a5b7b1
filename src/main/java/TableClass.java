/*
 * Holds a tone curve as control points sorted by x, together with a 256-entry lookup table dOut
 * that starts as the identity (output equals input). Control points begin as (0,0) and (255,255).
 * addControl, replaceControl and replaceForceControl each keep neighboring points more than iNext
 * (15) apart in x: they replace a point that is too close, refuse the change, or delete the
 * crowding points. Each of them returns the index of the affected point, or -1 when nothing was
 * placed. The methods shown never compute dOut from the control points.
 */
import java.awt.Point;
import java.util.Vector;

/**
 *	トーンカーブを表現するクラス
 */
public class TableClass {
	/** コントロール点の配列 */
	public Vector<Point> vControl;
	/** ルックアップテーブルの要素数 */
	private final int iColor = 256;
	/** ルックアップテーブル（入力値ごとの出力値） */
	public double[] dOut = new double[iColor];
	/** 何番目のテーブルなのか */
	public int ColorID;
	/** コントロール点同士の最小間隔 */
	private final int iNext = 15;
	/**
	 * 一般コンストラクタ
	 */
	public TableClass() {
		vControl = new Vector<Point>();
		for (int i = 0; i < iColor; i++) {
			dOut[i] = i;
		}
		ColorID = -1;
		resetLookUpTable();
	}

	public TableClass(int id) {
		vControl = new Vector<Point>();
		for (int i = 0; i < iColor; i++) {
			dOut[i] = i;
		}
		ColorID = id;
		resetLookUpTable();
	}

	/**
	 * コピーコンストラクタ
	 */
	public TableClass(TableClass table) {
		vControl = new Vector<Point>();
		// The copy's vector holds the same Point objects as the source, not copies of them.
		for (int i = 0; i < table.vControl.size(); i++) {
			vControl.addElement(table.vControl.elementAt(i));
		}
		for (int i = 0; i < iColor; i++) {
			dOut[i] = table.dOut[i];
		}
		ColorID = table.ColorID;
	}

	public void resetTable() {
		for (int i = 0; i < iColor; i++) {
			dOut[i] = i;
		}
		// Resets both the lookup table and the control points. resetLookUpTable alone resets only
		// the control points.
		resetLookUpTable();
	}

	/**
	 * コントロール点を初期状態に戻す
	 */
	public void resetLookUpTable() {
		/* すべての要素を削除 */
		vControl.removeAllElements();
		/* リセットだからデフォルトの、一番左と一番右だけを入れる */
		vControl.addElement(new Point(0, 0));
		vControl.addElement(new Point(255, 255));
	}

	/**
	 * コントロールをx座標に沿って新たに追加する
	 */
	public int addControl(Point point) {
		int iNum = vControl.size();
		int iOk = -1;
		boolean bNotFind = true;
		int i = 0;

		/* 指定されたｘ座標を超える点までループ */
		while (bNotFind && i < iNum) {
			// Finds i, the first point whose x is greater than the new x, so the new point belongs
			// between i-1 and i.
			if (point.x < vControl.elementAt(i).x) {
				bNotFind = false;
			} else {
				i++;
			}
		}

		/* もし、左端だったら */
		if (i == 0) {
			// A point to the left of every existing point replaces the first point, so the curve
			// keeps its end points instead of gaining a new one.
			vControl.setElementAt(new Point(point.x, point.y), i);
			iOk = i;			// リターンで返す
		}
		/* もし、右端だったら */
		else if (i == iNum) {
			vControl.setElementAt(new Point(point.x, point.y), i - 1);
			iOk = i - 1;			// リターンで返す
		}
		/* 前後どちらの点にも近すぎたら */
		else if (point.x > vControl.elementAt(i).x - iNext
				&& point.x < vControl.elementAt(i - 1).x + iNext) {
			// Rejected when it is within 15 of both neighbors. Example: with neighbors at x=100
			// and 120, a new x=110 satisfies 110>105 and 110<115, so nothing changes.
			iOk = -1;
		}
		/* 求められた位置が、一つ前の点に近すぎたら */
		else if (point.x < vControl.elementAt(i - 1).x + iNext) {
			// Example: with points at x=0 and 255, a new x=10 gives i=1, and since 10<0+15 it
			// replaces the point at 0.
			vControl.setElementAt(new Point(point.x, point.y), i - 1);
			iOk = i - 1;			// リターンで返す
		}
		/* 求められた位置が、次の点に近すぎたら */
		else if (point.x > vControl.elementAt(i).x - iNext) {
			vControl.setElementAt(new Point(point.x, point.y), i);
			iOk = i;			// リターンで返す
		}
		/* それ以外のときは、間に挿入する */
		else {
			// Example: with points at x=0 and 255, a new x=100 is more than 15 from both
			// neighbors, so it is inserted at index 1.
			vControl.insertElementAt(new Point(point.x, point.y), i);
			iOk = i;			// リターンで返す
		}

		return iOk;
	}		// addControl ()

	/**
	 * 対応点の移動。
	 * iMyself 番目の点を point の位置に移動する。
	 * 前後の点に近づきすぎた場合は移動せず、中間の点であれば削除する。
	 */
	public int replaceControl(Point point, int iMyself) {
		int iNum = vControl.size();
		int iOk = -1;

		/* もし、左端だったら */
		if (iMyself == 0) {
			// An end point moves only if it stays more than 15 from its single neighbor; otherwise
			// the curve is left unchanged. At least two points are needed here.
			if (point.x < vControl.elementAt(1).x - iNext) {
				vControl.setElementAt(new Point(point.x, point.y), iMyself);
				iOk = iMyself;			// リターンで返す
			} else {
				iOk = -1;
			}
		}
		/* もし、右端だったら */
		else if (iMyself == iNum - 1) {
			if (point.x > vControl.elementAt(iNum - 2).x + iNext) {
				vControl.setElementAt(new Point(point.x, point.y), iNum - 1);
				iOk = iNum - 1;			// リターンで返す
			} else {
				iOk = -1;
			}
		}
		/* 前後の点から十分離れていれば移動する */
		else if (point.x > vControl.elementAt(iMyself - 1).x + iNext
				&& point.x < vControl.elementAt(iMyself + 1).x - iNext) {
			vControl.setElementAt(new Point(point.x, point.y), iMyself);
			iOk = iMyself;			// リターンで返す
		} else {
			/* 範囲外にまで移動した場合は、その対応点を削除する */
			vControl.removeElementAt(iMyself);
			iOk = -1;
		}

		return iOk;
	}		// replaceControl ()

	/**
	 * 対応点の強制的な移動。
	 * 移動先の前後で近すぎる点は削除する。
	 */
	public int replaceForceControl(Point point, int iMyself) {
		int iNum = vControl.size();
		boolean bNotFind = true;
		int iInsertPoint = 0;

		/* いったん移動前の場所の点を削除 */
		vControl.removeElementAt(iMyself);

		// After the removal the vector holds iNum-1 points, so iInsertPoint ends between 0 and
		// iNum-1. The value iNum-1 means the point goes at the end.
		while (bNotFind && iInsertPoint < iNum - 1) {
			if (point.x < vControl.elementAt(iInsertPoint).x) {
				bNotFind = false;
			} else {
				iInsertPoint++;
			}
		}

		/* もし、入れるべきところの一つ右が iNext 以内ならそこは削除 */
		if (iInsertPoint < iNum - 1) {
			if (point.x > vControl.elementAt(iInsertPoint).x - iNext) {
				// The right neighbor is removed first, so the index of the left neighbor,
				// iInsertPoint-1, is still valid for the check that follows.
				vControl.removeElementAt(iInsertPoint);
			}
		}

		/* もし、入れるべきところの一つ左が iNext 以内ならそこは削除 */
		if (iInsertPoint > 0) {
			if (point.x < vControl.elementAt(iInsertPoint - 1).x + iNext) {
				vControl.removeElementAt(iInsertPoint - 1);
				// Removing the left neighbor moves every following element back by one, so the
				// insertion index must move back as well.
				iInsertPoint--;
			}
		}

		/* その後、普通に入力する */
		vControl.insertElementAt(point, iInsertPoint);

		// The caller's Point object itself is inserted, not a copy.
		return iInsertPoint;
	}		// replaceForceControl ()
}
