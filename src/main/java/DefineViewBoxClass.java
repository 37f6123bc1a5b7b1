/**
 * ViewBoxクラスの定義 ＝＝＝＝ ViewBox
 * <p>
 * 拡大・縮小ボタンの表示倍率の段階 (プレビューの 1mm あたりのピクセル数)。
 * fZoomList は大きい順に並べ、iZoomListNum はその個数とする。
 */
public class DefineViewBoxClass {
	public final float fZoomList[] = { 16.0f, 12.0f, 8.0f, 6.0f, 4.0f, 3.0f, 2.0f, 1.5f, 1.0f, 0.75f, 0.5f, 0.25f };
	public final int iZoomListNum = fZoomList.length;
}
