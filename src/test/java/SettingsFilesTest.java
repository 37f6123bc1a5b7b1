/*
 * Tests the settings files of the print option window: layouts (kind LOP), document settings (PMD)
 * and screen settings (HTS). These are saved to and opened from the print server through its file
 * dialogs. Each test saves through a dialog and checks the pairs or requests that reach the
 * server. It then changes the window, opens the file again and checks that the saved state comes
 * back. Some tests edit the stored pairs directly to make opening fail.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import printserver.SettingsFiles.SettingsFile;

/** Jobs C4 to C6 and C16: layout, document and screen settings files in the print option window. */
class SettingsFilesTest extends OptionWindowTest {

	/**
	 * The server's list of files of one kind; tests read it and edit it in place.
	 */
	List<SettingsFile> store(String kind) {
		return page.server.settingsFiles.stores.get(kind);
	}

	/**
	 * Null when no file has the name, which lets waits test for the file's arrival.
	 */
	SettingsFile file(String kind, String name) {
		return store(kind).stream().filter(f -> f.name.equals(name)).findFirst().orElse(null);
	}

	/** Types a name into a save dialog and presses 保存. */
	void saveAs(CommonFileListBox dialog, String name) {
		// Sets the name field directly on the event thread; only the 保存 press goes through as a
		// click.
		Ui.run(() -> dialog.ListPanel.EdFileName.setText(name));
		Ui.click(Ui.button(dialog, "保存"));
	}

	/**
	 * Saves the current layout under a new name and returns once the dialog closes.
	 */
	void saveLayout(String name) {
		tab(0);
		Ui.click(Ui.button(box.PaFile, "名前を付けて保存"));
		CommonFileListBox dialog = fileDialog("レイアウト設定ファイル保存ダイアログ");
		saveAs(dialog, name);
		Ui.waitFor("saved", () -> !dialog.isShowing());
	}

	@Test
	void savesALayoutAndOpensItAgain() throws Exception {
		openWith("logo.png", "card.png");
		tab(0);
		Ui.click(Ui.button(box.PaFile, "保存"));
		CommonFileListBox dialog = fileDialog("レイアウト設定ファイル保存ダイアログ");
		// An empty name gives a message and leaves the dialog open, so the same dialog takes the
		// next name.
		saveAs(dialog, "");
		assertEquals("ファイル名がありません\n", Ui.answer("レイアウト設定ファイル保存ダイアログ", "ＯＫ"));
		saveAs(dialog, "two docs");
		Ui.waitFor("saved", () -> !dialog.isShowing());
		assertEquals("two docs", Ui.text(box.PaFile.LayName));
		assertTrue(file("LOP", "two docs").pairs.contains("DocNum=2"));

		// Once the layout has a name, 保存 writes it again at once with no dialog: the LOPSave.exe
		// count goes to 2.
		Ui.click(Ui.button(box.PaFile, "保存"));
		Ui.waitFor("saved again at once", () -> page.server.count("LOPSave.exe") == 2);
		Ui.click(Ui.button(box.PaFile, "名前を付けて保存"));
		fileDialog("レイアウト設定ファイル保存ダイアログ");
		saveAs(dialog, "two docs");
		// Saving under an existing name asks before overwriting; after はい the store still holds
		// one file.
		assertEquals("既存の two docsに上書きしていいですか?\n", Ui.answer("レイアウト設定ファイル保存ダイアログ", "はい"));
		Ui.waitFor("overwritten", () -> page.server.count("LOPSave.exe") == 3);
		assertEquals(1, store("LOP").size());
	}

	@Test
	void opensALayoutWithItsDetail() throws Exception {
		openWith("logo.png", "card.png");
		saveLayout("two docs");
		tab(1);
		// Printer B and poster.png change the window from the saved layout, so opening it has
		// something to restore.
		Ui.choose(box.PaPrinterInfo.ChPrinterName, "Printer B");
		Ui.waitFor("printer B", () -> box.layout.PrinterTab.getNowPrinterName().equals("Printer B"));
		tab(0);
		Ui.click(Ui.button(box.PaFile, "新規配置"));
		place(box.DocSelectDlg, "poster.png", "新規配置");
		Ui.waitFor("replaced", () -> placed().length == 1);
		waitForPreviews();

		tab(0);
		Ui.click(Ui.button(box.PaFile, "開く"));
		CommonFileListBox dialog = fileDialog("レイアウト設定ファイル選択ダイアログ");
		Ui.click(Ui.button(dialog, "開く"));
		assertEquals("ファイルが選択されていません\n", Ui.answer("レイアウト設定ファイル選択ダイアログ", "ＯＫ"));
		// 開く with no row picked gives a message; the detail dialog then lists the saved documents
		// in their order.
		Ui.pick(dialog.ListPanel.FileList, row(dialog, "two docs"));
		Ui.click(Ui.button(dialog, "設定ファイル詳細"));
		LayFileDetailBox detail = Ui.window("レイアウト設定ファイル詳細ダイアログ", LayFileDetailBox.class);
		Ui.waitFor("detail", () -> Ui.labels(detail).contains("two docs"));
		assertTrue(String.join(",", Ui.all(detail, java.awt.List.class, l -> true).get(0).getItems()).equals("logo.png,card.png"));
		Ui.click(Ui.button(detail, "閉じる"));
		Ui.waitFor("detail closed", () -> !detail.isShowing());
		Ui.click(Ui.button(dialog, "開く"));
		// Opening restores both documents, Printer A and the layout name.
		Ui.waitFor("opened", () -> !dialog.isShowing() && placed().length == 2);
		waitForPreviews();
		assertArrayEquals(new String[] {"logo.png", "card.png"}, placed());
		assertEquals("Printer A", Ui.onEdt(box.layout.PrinterTab::getNowPrinterName));
		assertEquals("two docs", Ui.text(box.PaFile.LayName));

		SettingsFile f = file("LOP", "two docs");
		// Replaces the stored printer pair in place, keeping the order of the pairs, with Printer
		// Z, which opening then reports as not found.
		f.pairs.set(f.pairs.indexOf(f.pairs.stream().filter(p -> p.startsWith("wPname=")).findFirst().get()),
				"wPname=" + printserver.Cgi.wide("Printer Z"));
		tab(0);
		Ui.click(Ui.button(box.PaFile, "開く"));
		fileDialog("レイアウト設定ファイル選択ダイアログ");
		Ui.pick(dialog.ListPanel.FileList, row(dialog, "two docs"));
		Ui.click(Ui.button(dialog, "開く"));
		assertTrue(Ui.answer("レイアウト設定ファイル選択ダイアログ", "ＯＫ").contains("設定されたプリンタが見つかりません。"));
	}

	@Test
	void keepsTheLayoutWhenAFilesColourSettingsCannotBeRead() throws Exception {
		openWith("logo.png");
		saveLayout("no colours");
		// Drops every colour pair from the stored layout; opening it then reports a colour-setting
		// error and card.png stays placed, so the layout is not applied.
		file("LOP", "no colours").pairs.removeIf(p -> p.startsWith("wProInRgb"));
		tab(0);
		Ui.click(Ui.button(box.PaFile, "新規配置"));
		place(box.DocSelectDlg, "card.png", "新規配置");
		Ui.waitFor("card", () -> Arrays.equals(new String[] {"card.png"}, placed()));
		waitForPreviews();

		tab(0);
		Ui.click(Ui.button(box.PaFile, "開く"));
		CommonFileListBox dialog = fileDialog("レイアウト設定ファイル選択ダイアログ");
		Ui.pick(dialog.ListPanel.FileList, row(dialog, "no colours"));
		Ui.click(Ui.button(dialog, "開く"));
		assertEquals("色調整パラメータの読み込みでエラーが発生しました。\n", Ui.answer("レイアウト設定ファイル選択ダイアログ", "ＯＫ"));
		assertArrayEquals(new String[] {"card.png"}, placed());
	}

	@Test
	void opensTheChosenLayoutAfterTheListIsReloaded() throws Exception {
		openWith("logo.png");
		saveLayout("first");
		tab(0);
		Ui.click(Ui.button(box.PaFile, "新規配置"));
		place(box.DocSelectDlg, "card.png", "新規配置");
		Ui.waitFor("card", () -> Arrays.equals(new String[] {"card.png"}, placed()));
		waitForPreviews();
		saveLayout("second");

		tab(0);
		Ui.click(Ui.button(box.PaFile, "開く"));
		CommonFileListBox dialog = fileDialog("レイアウト設定ファイル選択ダイアログ");
		Ui.pick(dialog.ListPanel.FileList, row(dialog, "first"));
		// Reloads the list after "first" was picked. The reload is awaited by a count of
		// LOPListRead.exe requests. settle lets the rebuilt list finish before 開く, which must
		// still open "first".
		Ui.click(Ui.button(dialog, "更新"));
		Ui.waitFor("reloaded", () -> page.server.count("LOPListRead.exe") >= 4);
		Ui.settle();
		Ui.click(Ui.button(dialog, "開く"));
		Ui.waitFor("first opened", () -> !dialog.isShowing() && Arrays.equals(new String[] {"logo.png"}, placed()));
	}

	@Test
	void savesDocumentSettingsAndAppliesThemToAnother() throws Exception {
		openWith("logo.png", "card.png");
		tab(0);
		// Clears the document selection, then presses the second 保存, the document one, since
		// buttons() keeps component order.
		Ui.run(() -> box.PaFile.DocList.deselect(box.PaFile.DocList.getSelectedIndex()));
		Ui.click(Ui.buttons(box.PaFile, "保存").get(1));
		assertEquals("ドキュメントが選択されていません\n", Ui.answer("ファイル", "ＯＫ"));

		Ui.pick(box.PaFile.DocList, 0);
		tab(4);
		Ui.type(box.PaLayout.EdScale, "50");
		// A scale of 50 gives logo.png a border width of 40.
		Ui.waitFor("half", () -> Math.abs(doc().DocLayout.getBorderSize().fWidth - 40) < 0.01);
		tab(0);
		Ui.pick(box.PaFile.DocList, 0);
		Ui.click(Ui.buttons(box.PaFile, "保存").get(1));
		CommonFileListBox save = fileDialog("ドキュメント設定ファイル保存ダイアログ");
		saveAs(save, "half size");
		Ui.waitFor("saved", () -> !save.isShowing() && file("PMD", "half size") != null);

		Ui.pick(box.PaFile.DocList, 1);
		assertEquals("card.png", doc().getDocName());
		Ui.click(Ui.buttons(box.PaFile, "開く").get(1));
		CommonFileListBox open = fileDialog("ドキュメント設定ファイル選択ダイアログ");
		Ui.pick(open.ListPanel.FileList, row(open, "half size"));
		Ui.click(Ui.button(open, "開く"));
		// The width of 45 rather than logo's 40 shows the saved settings applied to card.png,
		// whose name stays.
		Ui.waitFor("applied", () -> !open.isShowing() && Math.abs(doc().DocLayout.getBorderSize().fWidth - 45) < 0.01);
		assertEquals("card.png", doc().getDocName());
	}

	@Test
	void savesAndLoadsScreenSettings() throws Exception {
		openWith("logo.png");
		tab(8);
		DocPrintFormPanel f = box.PaForm;
		Ui.check(f.RaRenderScreen, true);
		Ui.choose(f.ChScreenType, "Custom");
		// The frequency field is enabled only after Custom is chosen, so typing waits for it.
		Ui.waitFor("custom", () -> f.EdFreq.isEnabled());
		Ui.type(f.EdFreq, "85");
		Ui.type(f.EdAngle, "15");
		// type does not wait, so the angle in the document is awaited before saving.
		Ui.waitFor("screen", () -> doc().DocPrintForm.getScreen(0).getAngle() == 15);
		Ui.click(Ui.button(f, "保存"));
		CommonFileListBox save = fileDialog("スクリーン設定ファイル保存ダイアログ");
		saveAs(save, "");
		assertEquals("ファイル名がありません\n", Ui.answer("スクリーン設定ファイル保存ダイアログ", "ＯＫ"));
		saveAs(save, "fine");
		Ui.waitFor("saved", () -> !save.isShowing() && file("HTS", "fine") != null);
		// The save request carries the name, OverWrite=1 and the 85 typed as the first screen's
		// frequency.
		assertTrue(page.server.requests.stream().anyMatch(r -> r.startsWith("HtsSave.exe?wHTSName=" + printserver.Cgi.wide("fine") + "&OverWrite=1&DPSNum=4&DPS01Color=0&DPS01Freq=85")));

		Ui.type(f.EdFreq, "100");
		Ui.type(f.EdAngle, "45");
		Ui.waitFor("changed", () -> doc().DocPrintForm.getScreen(0).getAngle() == 45);
		Ui.click(Ui.button(f, "開く"));
		CommonFileListBox open = fileDialog("スクリーン設定ファイル選択ダイアログ");
		Ui.pick(open.ListPanel.FileList, row(open, "fine"));
		Ui.click(Ui.button(open, "開く"));
		// Opening "fine" brings back angle 15 and frequency 85 over the 45 and 100 typed after
		// saving.
		Ui.waitFor("loaded", () -> !open.isShowing() && doc().DocPrintForm.getScreen(0).getAngle() == 15);
		assertEquals(85, Ui.onEdt(() -> doc().DocPrintForm.getScreen(0).getFrequency()), 0.001);
	}
}
