/*
 * Drives DropPrintBox, opened from index.html in print mode or from screen.html in screen mode,
 * and checks the window against the server's folders, colour files and maintenance log. Each test
 * opens a fresh page through open, and close disposes it after the test. The helpers build on each
 * other: makeFolder runs the create dialog and the short name dialog and waits until the server
 * lists the folder; folderList opens the folder list dialog; and row finds a list row by the name
 * at the start of its trimmed text. Server failures are set per script with setFailure, and the
 * expected message text is checked through Ui.answer.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import printserver.Folders.Folder;

/** Jobs E1 to E8 and E11 to E13: the drop folder window, in print mode and in screen mode. */
class DropPrintTest {
	/**
	 * Set by open. close checks page for null, so a test that fails before open does not also fail
	 * in teardown.
	 */
	Page page;
	DropPrintBox drop;

	/** Opens the window from the drop print button, or in screen mode from the management tool button. */
	void open(String pageName) throws Exception {
		page = new Page(pageName);
		boolean screen = pageName.equals("screen.html");
		page.press(screen ? page.applet.ManaToolButton : page.applet.DropPrintButton);
		drop = Ui.window(screen ? "管理ツール" : "ドロップフォルダ設定", DropPrintBox.class);
		Ui.settle();
	}

	@AfterEach
	void close() {
		if (page != null) page.close();
	}

	void press(String label) {
		Ui.click(Ui.button(drop, label));
	}

	List<String> folders() {
		return page.server.folders.folders.stream().map(f -> f.longName).collect(Collectors.toList());
	}

	int row(java.awt.List list, String name) {
		String[] rows = Ui.items(list);
		// The name must be followed by a space, so "One" does not match a row for a folder named
		// "Ones". A miss throws with every row listed.
		for (int i = 0; i < rows.length; i++) if (rows[i].trim().startsWith(name + " ")) return i;
		throw new AssertionError(name + " not in " + Arrays.toString(rows));
	}

	/** Makes a folder through フォルダ作成 and the short name dialog. */
	void makeFolder(String name) {
		// The short name dialog is accepted with its default. Waiting for both the dialog to close
		// and the server to list the name lets the next step rely on the folder existing.
		press("フォルダ作成");
		DPFolderListBox dialog = Ui.window("ドロップフォルダ作成ダイアログ", DPFolderListBox.class);
		Ui.settle();
		Ui.run(() -> dialog.EdFolderName.setText(name));
		Ui.click(Ui.button(dialog, "作成"));
		DPShortNameBox shortName = Ui.window("短縮名入力ダイアログ", DPShortNameBox.class);
		Ui.click(Ui.button(shortName, "決定"));
		Ui.waitFor("made", () -> !dialog.isShowing() && folders().contains(name));
	}

	DPFolderListBox folderList() {
		press("フォルダ一覧");
		DPFolderListBox dialog = Ui.window("ドロップフォルダ一覧ダイアログ", DPFolderListBox.class);
		Ui.settle();
		return dialog;
	}

	@Test
	void opensWithTheColourFiles() throws Exception {
		open("index.html");
		// Opening reads the colour list once (CADListRead Mode=1), giving just Standard. When
		// reopening with CADListRead failing, the test expects an empty choice and no message box.
		assertEquals(1, page.server.count("CADListRead.exe?Mode=1"));
		assertEquals(List.of("Standard"), Arrays.asList(Ui.onEdt(() -> {
			String[] items = new String[drop.ChColorRenderFile.getItemCount()];
			for (int i = 0; i < items.length; i++) items[i] = drop.ChColorRenderFile.getItem(i);
			return items;
		})));
		press("終了");
		Ui.waitFor("closed", () -> !drop.isShowing());
		page.server.setFailure("CADListRead.exe", 1, "No files");
		page.press(page.applet.DropPrintButton);
		Ui.waitFor("shown", drop::isShowing);
		Ui.waitFor("empty choice", () -> drop.ChColorRenderFile.getItemCount() == 0);
		assertNull(Ui.onEdt(() -> Ui.showing(null, MessageBox.class)));
	}

	@Test
	void setsAFoldersPrintSettings() throws Exception {
		open("index.html");
		Ui.choose(drop.ChPrinterName, "Printer B");
		// Printer B offers only 360x360. Choosing the first paper size enables the custom width
		// field.
		Ui.waitFor("printer B", () -> drop.ChDpi.getItemCount() == 1 && drop.ChDpi.getItem(0).equals("360x360"));
		assertFalse(Ui.onEdt(drop.EdPaperWidth2::isEnabled));
		Ui.choose(drop.ChPaperSize, Ui.onEdt(() -> drop.ChPaperSize.getItem(0)));
		Ui.waitFor("custom paper", drop.EdPaperWidth2::isEnabled);
		Ui.type(drop.EdCopyNum, "3");
		Ui.waitFor("copies", () -> drop.getCopyNum() == 3);
		// 100 copies is outside 1 to 99. After the message, the count stays at 3.
		Ui.type(drop.EdCopyNum, "100");
		assertEquals("設定可能な印刷枚数は1枚から99枚です。\n", Ui.answer("ドロップフォルダ設定", "ＯＫ"));
		assertEquals(3, (int) Ui.onEdt(drop::getCopyNum));
	}

	@Test
	void pastesADocumentAndText() throws Exception {
		open("index.html");
		// The paste button is enabled only once CbDocument is checked. The document list is
		// expected to hold 6 rows, and pasting with none selected shows the no-selection message.
		Ui.check(drop.CbDocument, true);
		Ui.waitFor("paste button", drop.BuPasteDocName::isEnabled);
		Ui.click(drop.BuPasteDocName);
		DocListBox dialog = Ui.window("ドキュメント選択", DocListBox.class);
		Ui.waitFor("documents", () -> dialog.ListPanel.DocList.getItemCount() == 6);
		Ui.click(Ui.button(dialog, "貼り付け"));
		assertEquals("ドキュメントが選択されていません\n", Ui.answer(null, "ＯＫ"));
		Ui.pick(dialog.ListPanel.DocList, 1);
		Ui.click(Ui.button(dialog, "貼り付け"));
		Ui.waitFor("pasted", () -> drop.LaPasteDocName2.getText().equals("logo.png"));
		Ui.check(drop.CbTextPaste, true);
		Ui.type(drop.EdPasteStr, "PROOF");
		Ui.waitFor("text", () -> "PROOF".equals(drop.DropLabelClass.getText()));
		makeFolder("pasted");
		// The folder made after pasting stores row 1's document as PLDocId 102 and the text in
		// wide form as wPLString.
		Folder f = page.server.folders.folders.get(0);
		assertEquals("102", f.get("PLDocId"));
		assertEquals(printserver.Cgi.wide("PROOF"), f.get("wPLString"));
	}

	@Test
	void showsTheDetailOfADocumentWithoutPreview() throws Exception {
		open("index.html");
		Ui.check(drop.CbDocument, true);
		Ui.waitFor("paste button", drop.BuPasteDocName::isEnabled);
		Ui.click(drop.BuPasteDocName);
		DocListBox dialog = Ui.window("ドキュメント選択", DocListBox.class);
		Ui.waitFor("documents", () -> dialog.ListPanel.DocList.getItemCount() == 6);
		// Row 5 is a document without preview data. The message comes first, then the detail
		// dialog still opens for broken.eps, and the list is usable again once it closes.
		Ui.pick(dialog.ListPanel.DocList, 5);
		Ui.click(Ui.button(dialog, "ドキュメント詳細"));
		assertEquals("プレビューデータはありません\n", Ui.answer("ドキュメント詳細", "ＯＫ"));
		DocDetailBox detail = Ui.window("ドキュメント詳細ダイアログ", DocDetailBox.class);
		assertTrue(Ui.labels(detail).contains("broken.eps"));
		Ui.click(Ui.button(detail, "閉じる"));
		Ui.waitFor("list usable again", () -> !detail.isShowing() && dialog.ListPanel.DocList.isEnabled());
	}

	@Test
	void makesAFolderAndOverwritesIt() throws Exception {
		open("index.html");
		press("フォルダ作成");
		DPFolderListBox dialog = Ui.window("ドロップフォルダ作成ダイアログ", DPFolderListBox.class);
		Ui.settle();
		// Creating with no name brings the missing-name message.
		Ui.click(Ui.button(dialog, "作成"));
		assertEquals("フォルダ名がありません\n", Ui.answer(null, "ＯＫ"));
		Ui.click(Ui.button(dialog, "閉じる"));
		Ui.waitFor("closed", () -> !dialog.isShowing());

		Ui.type(drop.EdCopyNum, "2");
		makeFolder("Proof A4");
		Folder f = page.server.folders.folders.get(0);
		assertEquals("2", f.get("PCopyNum"));
		// The server assigns a non-empty short name, which is kept for the overwrite check below.
		assertFalse(f.shortName.isEmpty());
		String shortName = f.shortName;

		Ui.type(drop.EdCopyNum, "5");
		// The second opening waits for the create dialog but keeps using the earlier dialog
		// reference, so the test expects the same dialog object to be shown again.
		press("フォルダ作成");
		Ui.window("ドロップフォルダ作成ダイアログ", DPFolderListBox.class);
		Ui.settle();
		Ui.run(() -> dialog.EdFolderName.setText("proof a4"));
		Ui.click(Ui.button(dialog, "作成"));
		// "proof a4" differs from "Proof A4" only in case, yet it triggers the overwrite question.
		// Accepting keeps one folder with the same short name and the new copy count of 5.
		assertEquals("同一名のドロップフォルダが存在します。上書きしてもいいですか？\n", Ui.answer(null, "はい"));
		Ui.waitFor("overwritten", () -> "5".equals(page.server.folders.folders.get(0).get("PCopyNum")));
		assertEquals(1, folders().size());
		assertEquals(shortName, page.server.folders.folders.get(0).shortName);
	}

	@Test
	void browsesAndSortsTheFolders() throws Exception {
		open("index.html");
		makeFolder("Poster");
		makeFolder("Banner");
		DPFolderListBox list = folderList();
		Ui.waitFor("rows", () -> list.FolderList.getItemCount() == 2);
		// Each press of フォルダ名 flips the sort order: Banner comes first, then Poster again.
		Ui.click(Ui.button(list, "フォルダ名"));
		Ui.waitFor("sorted", () -> list.FolderList.getItem(0).trim().startsWith("Banner"));
		Ui.click(Ui.button(list, "フォルダ名"));
		Ui.waitFor("sorted back", () -> list.FolderList.getItem(0).trim().startsWith("Poster"));
		// A failure set on FolderListRead makes 更新 show "Busy".
		page.server.setFailure("FolderListRead.exe", 1, "Busy");
		Ui.click(Ui.button(list, "更新"));
		assertEquals("Busy\n", Ui.answer("ドロップフォルダ一覧", "ＯＫ"));
	}

	@Test
	void loadsAFoldersSettingsIntoTheWindow() throws Exception {
		open("index.html");
		// Printer B and 4 copies are saved into "Cutter". Reopening the window resets to Printer A
		// and 1 copy, so the later Printer B and 4 can only come from opening the folder.
		Ui.choose(drop.ChPrinterName, "Printer B");
		Ui.waitFor("printer B", () -> drop.ChDpi.getItemCount() == 1);
		Ui.type(drop.EdCopyNum, "4");
		Ui.waitFor("copies", () -> drop.getCopyNum() == 4);
		makeFolder("Cutter");
		press("終了");
		Ui.waitFor("closed", () -> !drop.isShowing());
		page.press(page.applet.DropPrintButton);
		Ui.waitFor("defaults again", () -> drop.isShowing() && drop.ChPrinterName.getSelectedItem().equals("Printer A"));
		assertEquals("1", Ui.text(drop.EdCopyNum));

		DPFolderListBox list = folderList();
		Ui.click(Ui.button(list, "開く"));
		assertEquals("フォルダが選択されていません\n", Ui.answer(null, "ＯＫ"));
		Ui.pick(list.FolderList, row(list.FolderList, "Cutter"));
		Ui.click(Ui.button(list, "開く"));
		Ui.waitFor("loaded", () -> !list.isShowing() && drop.ChPrinterName.getSelectedItem().equals("Printer B"));
		assertEquals("4", Ui.text(drop.EdCopyNum));
	}

	@Test
	void showsAFoldersDetail() throws Exception {
		open("index.html");
		makeFolder("Detail me");
		DPFolderListBox list = folderList();
		// 詳細 without a selection is refused. The detail window's title carries the folder name,
		// and its labels show Printer A and A4.
		Ui.click(Ui.button(list, "フォルダ詳細"));
		assertEquals("フォルダが選択されていません\n", Ui.answer(null, "ＯＫ"));
		Ui.pick(list.FolderList, 0);
		Ui.click(Ui.button(list, "フォルダ詳細"));
		DPFolderDetailBox detail = Ui.window("ドロップフォルダ詳細 Detail me", DPFolderDetailBox.class);
		Ui.waitFor("detail", () -> Ui.labels(detail).contains("Printer A"));
		assertTrue(Ui.labels(detail).contains("A4"), Ui.labels(detail));
	}

	@Test
	void deletesFolders() throws Exception {
		open("index.html");
		makeFolder("One");
		makeFolder("Two");
		makeFolder("Three");
		DPFolderListBox list = folderList();
		Ui.waitFor("rows", () -> list.FolderList.getItemCount() == 3);
		Ui.click(Ui.button(list, "削除"));
		assertEquals("フォルダが選択されていません\n", Ui.answer(null, "ＯＫ"));
		Ui.pick(list.FolderList, row(list.FolderList, "One"));
		// The extra true argument adds to the selection, so One and Three are both deleted and
		// only Two is left on the server.
		Ui.pick(list.FolderList, row(list.FolderList, "Three"), true);
		Ui.click(Ui.button(list, "削除"));
		assertTrue(Ui.answer(null, "はい").endsWith("を削除します。\n"));
		Ui.waitFor("deleted", () -> list.FolderList.getItemCount() == 1);
		assertEquals(List.of("Two"), folders());
	}

	@Test
	void deletesTheFolderStillSelectedAfterASort() throws Exception {
		open("index.html");
		makeFolder("Poster");
		makeFolder("Banner");
		DPFolderListBox list = folderList();
		Ui.waitFor("rows", () -> list.FolderList.getItemCount() == 2);
		// Poster is selected before sorting. After the sort moves it to the second row, deleting
		// must still remove Poster and not Banner, which now sits at its old index.
		Ui.pick(list.FolderList, row(list.FolderList, "Poster"));
		Ui.click(Ui.button(list, "フォルダ名"));
		Ui.waitFor("sorted", () -> list.FolderList.getItem(0).trim().startsWith("Banner"));
		Ui.click(Ui.button(list, "削除"));
		assertTrue(Ui.answer(null, "はい").endsWith("を削除します。\n"));
		Ui.waitFor("deleted", () -> list.FolderList.getItemCount() == 1);
		assertEquals(List.of("Banner"), folders());
	}

	@Test
	void deletesAColourFileInScreenMode() throws Exception {
		open("screen.html");
		// Deleting the only colour file is refused.
		press("削除");
		assertEquals("少なくとも一つの色調整ファイルが必要です。\n", Ui.answer(null, "ＯＫ"));
		// A second file "Vivid" is posted straight to CADSave.exe with Standard's pairs, the name
		// in wide form and OverWrite=1, sent as ISO-8859-1 bytes. Reading the response waits for
		// the save before the window is reopened to list two files.
		String block = String.join("&", page.server.settingsFiles.stores.get("CAD").get(0).pairs);
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
				"http://127.0.0.1:" + page.server.port() + "/scripts/CADSave.exe").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("wCADName=" + printserver.Cgi.wide("Vivid") + "&OverWrite=1&" + block + "\n").getBytes("ISO-8859-1"));
		c.getInputStream().readAllBytes();
		press("終了");
		Ui.waitFor("closed", () -> !drop.isShowing());
		page.press(page.applet.ManaToolButton);
		Ui.waitFor("two files", () -> drop.isShowing() && drop.ChColorRenderFile.getItemCount() == 2);
		Ui.choose(drop.ChColorRenderFile, "Vivid");
		Ui.waitFor("chosen", () -> "Vivid".equals(drop.ChColorRenderFile.getSelectedItem()));
		press("削除");
		assertEquals("Vividを削除します。\n", Ui.answer("管理ツール", "はい"));
		Ui.waitFor("one file", () -> drop.ChColorRenderFile.getItemCount() == 1);
		assertEquals(1, page.server.settingsFiles.stores.get("CAD").size());
	}

	@Test
	void initialisesTheRipInScreenMode() throws Exception {
		open("screen.html");
		// Folders are cleared before 初期化. After confirming, the maintenance log must show
		// Spoolservice, makedef and Spoolservice in that order, and the colour list is read a
		// second time.
		page.server.folders.folders.clear();
		press("初期化");
		assertEquals("初期化するとデータが全て消去されます。初期化してもいいですか？\n", Ui.answer(null, "はい"));
		Ui.waitFor("reset", () -> page.server.maintenance.log.equals(List.of("Spoolservice.exe", "makedef.exe", "Spoolservice.exe")));
		Ui.waitFor("colour list again", () -> page.server.count("CADListRead.exe?Mode=1") == 2);
		// With makedef failing, the confirmation is followed by "Disk locked".
		page.server.setFailure("makedef.exe", 1, "Disk locked");
		press("初期化");
		Ui.answer(null, "はい");
		assertEquals("Disk locked\n", Ui.answer("管理ツール", "ＯＫ"));
	}

	@Test
	void closesUnlessASubDialogShows() throws Exception {
		open("index.html");
		Ui.type(drop.EdCopyNum, "7");
		DPFolderListBox list = folderList();
		// WINDOW_CLOSING is dispatched directly while the folder list shows. The 300 ms sleep
		// gives a close time to happen, and the window is expected to stay.
		Ui.run(() -> drop.dispatchEvent(new java.awt.event.WindowEvent(drop, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		Ui.sleep(300);
		assertTrue(Ui.onEdt(drop::isShowing), "the close box is ignored while the folder list shows");
		Ui.click(Ui.button(list, "閉じる"));
		Ui.waitFor("list closed", () -> !list.isShowing());
		press("終了");
		Ui.waitFor("closed", () -> !drop.isShowing());
		page.press(page.applet.DropPrintButton);
		Ui.waitFor("shown", drop::isShowing);
		// After 終了 and reopening, the copy count is back to 1, so the 7 typed earlier was not
		// kept.
		assertEquals("1", Ui.text(drop.EdCopyNum));
	}
}
