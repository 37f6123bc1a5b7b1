import java.awt.event.MouseEvent;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;

/** Drives the print option window (オプション設定ウィンドウ), opened from the applet's print option button. */
abstract class OptionWindowTest {
	Page page;
	TabBox box;

	/** Opens the window; its document dialog opens by itself. */
	DocListBox open() throws Exception {
		page = new Page("index.html");
		page.press(page.applet.PrintOptionButton);
		Ui.window("オプション設定ウィンドウ", TabBox.class);
		box = page.applet.PrintOption;
		Ui.waitFor("document dialog", () -> box.DocSelectDlg != null && box.DocSelectDlg.isShowing());
		Ui.settle();
		return box.DocSelectDlg;
	}

	@AfterEach
	void close() {
		if (page != null) page.close();
	}

	/** Picks a document row in the document dialog and presses its button (新規配置 / 追加配置). */
	void place(DocListBox dialog, String name, String button) {
		int row = Arrays.asList(names(dialog)).indexOf(name);
		Ui.pick(dialog.ListPanel.DocList, row);
		Ui.click(Ui.button(dialog, button));
	}

	static String[] names(DocListBox dialog) {
		return Arrays.stream(Ui.items(dialog.ListPanel.DocList)).map(r -> r.substring(1).trim().split(" +")[0])
				.toArray(String[]::new);
	}

	/**
	 * Clicks a tab as a user does: first its group in the upper row, then the tab in the lower row
	 * (ファイル, プリンタ, ラベル, 用紙; 配置, トリミング, タイリング, 色調整, 印刷形式), at the middle of
	 * the bounds that the tab canvas measured.
	 */
	void tab(int index) {
		Ui.run(() -> {
			DefineTabBoxClass d = box.CaTab.DefTab;
			int[] edges = index < 4
					? new int[] {0, d.iTabBarBottomLStep1, d.iTabBarBottomLStep2, d.iTabBarBottomLStep3, d.iTabBarBottomLStep4}
					: new int[] {0, d.iTabBarBottomDStep1, d.iTabBarBottomDStep2, d.iTabBarBottomDStep3, d.iTabBarBottomDStep4, d.iTabBarBottomDStep5};
			int i = index < 4 ? index : index - 4;
			press(index < 4 ? d.iTabBarTopStep1 / 2 : (d.iTabBarTopStep1 + d.iTabBarTopStep2) / 2, 18);
			press((edges[i] + edges[i + 1]) / 2, 52);
		});
		Ui.waitFor("tab " + index, () -> box.getSelectedTabNumber() == index);
	}

	private void press(int x, int y) {
		box.CaTab.dispatchEvent(new MouseEvent(box.CaTab, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, false));
	}

	String[] placed() {
		return Ui.items(box.PaFile.DocList);
	}

	/** Waits until the placed documents' previews have loaded. */
	void waitForPreviews() {
		Ui.waitFor("previews", () -> {
			for (int i = 0; i < box.layout.getDocNum(); i++) {
				if (!box.layout.getPrintDoc(i).getBoolImageLoaded()) return false;
			}
			return true;
		});
	}

	/** Opens the window and places documents from the dialog, the first new, the rest added. */
	void openWith(String... documents) throws Exception {
		DocListBox dialog = open();
		for (int i = 0; i < documents.length; i++) {
			if (i > 0) {
				tab(0);
				Ui.click(Ui.button(box.PaFile, "追加配置"));
				Ui.waitFor("dialog", dialog::isShowing);
			}
			place(dialog, documents[i], i == 0 ? "新規配置" : "追加配置");
			int n = i + 1;
			Ui.waitFor("placed", () -> placed().length == n);
			waitForPreviews();
		}
	}

	PrintDocClass doc() {
		return Ui.onEdt(() -> box.layout.getNowPrintDoc());
	}

	/** The file dialog that a button opened, once it shows. */
	CommonFileListBox fileDialog(String title) {
		CommonFileListBox dialog = Ui.window(title, CommonFileListBox.class);
		Ui.settle();
		return dialog;
	}

	/** The row of a file dialog's list that shows this file. */
	int row(CommonFileListBox dialog, String name) {
		String[] rows = Ui.items(dialog.ListPanel.FileList);
		for (int i = 0; i < rows.length; i++) {
			if (rows[i].trim().startsWith(name + " ")) return i;
		}
		throw new AssertionError(name + " not in " + Arrays.toString(rows));
	}
}
