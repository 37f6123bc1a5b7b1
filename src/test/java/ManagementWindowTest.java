import java.awt.event.MouseEvent;

import org.junit.jupiter.api.AfterEach;

/** Drives the management tool (管理ツール), opened from the applet's management tool button. */
abstract class ManagementWindowTest {
	Page page;
	MTTabBox tool;

	void open() throws Exception {
		page = new Page("index.html");
		page.press(page.applet.ManaToolButton);
		tool = Ui.window("管理ツール ドキュメント管理", MTTabBox.class);
		Ui.settle();
	}

	@AfterEach
	void close() {
		if (page != null) page.close();
	}

	/**
	 * Clicks a tab as a user does, in the row where it is drawn: ドキュメント, レイアウト設定,
	 * ドキュメント設定, 色調整 (0 to 3) and スクリーン設定, メンテナンス, OPI設定, フォントダウンロード (4 to 7);
	 * the row of the selected tab is the lower one.
	 */
	void tab(int index) {
		// Not waited for: showing a tab may open a modal message box.
		java.awt.EventQueue.invokeLater(() -> {
			DefineClass d = tool.Def;
			int[] edges = index < 4
					? new int[] {5, d.iMtTabBarAStep1, d.iMtTabBarAStep2, d.iMtTabBarAStep3, d.iMtTabBarAStep4}
					: new int[] {5, d.iMtTabBarBStep1, d.iMtTabBarBStep2, d.iMtTabBarBStep3, d.iMtTabBarBStep4};
			int i = index % 4;
			boolean lower = (index < 4) == (tool.getSelectedTabNumber() < 4);
			tool.CaTab.dispatchEvent(new MouseEvent(tool.CaTab, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
					(edges[i] + edges[i + 1]) / 2, lower ? 50 : 20, 1, false));
		});
		Ui.waitFor("tab " + index, () -> tool.getSelectedTabNumber() == index);
		Ui.settle();
	}
}
