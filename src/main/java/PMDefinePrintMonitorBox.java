import java.awt.Color;

/**
 * PrintMonitorBoxクラスの定義 ＝＝＝＝ PrintMonitorBox
 */
public class PMDefinePrintMonitorBox {
	// 進行状況バーの色
	public final Color RenderRateColor = new Color(0, 128, 255);		// RIP (レンダリング)
	public final Color RasterRateColor = new Color(0, 192, 128);		// RIP (ラスタライズ)
	public final Color DocRateColor = new Color(255, 160, 0);			// 準備
	public final Color PrintOutRateColor = new Color(224, 64, 64);	// 印刷
}
