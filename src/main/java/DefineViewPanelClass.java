/**
 * ViewPanel・ViewCanvasクラスの定義 ＝＝＝＝ ViewPanel
 */
public class DefineViewPanelClass {
	// トリミング・タイリング枠の太さ (ピクセル)
	public final int ThickWide = 2;
}
