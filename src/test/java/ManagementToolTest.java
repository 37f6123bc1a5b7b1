/*
 * Drives each tab of the management tool against the print server that Page starts, and checks
 * both what the tool shows and what the server records: its requests, its stores and its
 * maintenance log. Tests open the tool with the inherited open and tab helpers, press buttons
 * found by label, and answer message boxes with Ui.answer, which also returns their text. Server
 * programs are made to fail with setFailure before the action that reaches them, and setting
 * status 0 with a null message clears the failure again. Several tests then check that the error
 * text shows and that the server state did not change.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Jobs D1 to D18: the management tool's tabs. */
class ManagementToolTest extends ManagementWindowTest {
	/**
	 * These are the titles of the message boxes on the maintenance and OPI tabs, which Ui.answer
	 * uses to pick the box it answers.
	 */
	static final String MAINTENANCE = "管理ツール リモートメンテナンス", OPI = "管理ツール OPI設定";

	String[] names(java.awt.List list) {
		// Each row has one leading character before the name, so the code drops it, trims the rest
		// and keeps the text up to the first run of spaces, which is the document or file name.
		return Arrays.stream(Ui.items(list)).map(r -> r.substring(1).trim().split(" +")[0]).toArray(String[]::new);
	}

	List<String> documents() {
		return page.server.documents.documents.stream().map(d -> d.name).collect(Collectors.toList());
	}

	void press(String label) {
		Ui.click(Ui.button(tool, label));
	}

	@Test
	void listsTheServersDocuments() throws Exception {
		open();
		DocListPanel p = tool.PaDocument;
		// The rows appear only after the tool has read the list from the server, so the test waits
		// for all six instead of reading them at once.
		Ui.waitFor("rows", () -> p.DocList.getItemCount() == 6);
		assertArrayEquals(new String[] {"poster.png", "logo.png", "card.png", "banner.tif", "scan.pdf", "broken.eps"}, names(p.DocList));
		// DocListRead.exe keeps failing with this message from here on; the reload must report it
		// and keep the six rows already shown.
		page.server.setFailure("DocListRead.exe", 1, "Server busy");
		press("更新");
		assertEquals("Server busy\n", Ui.answer("ドキュメント削除", "ＯＫ"));
		assertEquals(6, Ui.items(p.DocList).length);
	}

	@Test
	void showsAServerDocumentsDetail() throws Exception {
		open();
		DocListPanel p = tool.PaDocument;
		Ui.waitFor("rows", () -> p.DocList.getItemCount() == 6);
		press("ドキュメント詳細");
		// With no row selected, the detail button shows the no-selection message and opens no
		// dialog.
		assertEquals("ドキュメントが選択されていません\n", Ui.answer(null, "ＯＫ"));
		Ui.pick(p.DocList, 1);
		press("ドキュメント詳細");
		DocDetailBox detail = Ui.window("ドキュメント詳細ダイアログ", DocDetailBox.class);
		// The dialog fills its labels after its own server read, so the test waits until the
		// second document's details appear.
		Ui.waitFor("detail", () -> Ui.labels(detail).contains("suzuki"));
		Ui.click(Ui.button(detail, "閉じる"));
		Ui.waitFor("closed", () -> !detail.isShowing());
		// Read on the event thread: the list must accept input again once the dialog is closed.
		assertTrue(Ui.onEdt(p.DocList::isEnabled));
	}

	@Test
	void deletesServerDocuments() throws Exception {
		open();
		DocListPanel p = tool.PaDocument;
		Ui.waitFor("rows", () -> p.DocList.getItemCount() == 6);
		press("削除");
		assertEquals("ドキュメントが選択されていません\n", Ui.answer(null, "ＯＫ"));
		Ui.pick(p.DocList, 0);
		// The true adds row 2 to the selection, so rows 0 and 2 (ids 101 and 103) are deleted
		// together.
		Ui.pick(p.DocList, 2, true);
		press("削除");
		assertEquals("選択された2項目を削除します。\n", Ui.answer("ドキュメント削除", "はい"));
		Ui.waitFor("reloaded", () -> p.DocList.getItemCount() == 4);
		assertEquals(List.of("logo.png", "banner.tif", "scan.pdf", "broken.eps"), documents());
		// A single DocDelete.exe request carries the count and each id, indexed from 0.
		assertTrue(page.server.requests.contains("DocDelete.exe?DocNum=2&DocID0=101&DocID1=103"), page.server.requests.toString());
	}

	@Test
	void listsSettingsFilesOnTheirTabs() throws Exception {
		open();
		// Tab 3 reads its list with CADListRead.exe and shows one file named Standard.
		tab(3);
		CommonFileListPanel p = tool.PaFile;
		Ui.waitFor("colour files", () -> p.FileList.getItemCount() == 1);
		assertTrue(Ui.items(p.FileList)[0].trim().startsWith("Standard "));
		// Tabs 1, 2 and 4 use the same file list panel, and each of them shows an empty list here.
		for (int t : new int[] {1, 2, 4}) {
			tab(t);
			Ui.waitFor("empty list", () -> p.FileList.getItemCount() == 0);
		}
		// Each of the four tabs has read its own list program with Mode=1.
		assertTrue(page.server.count("LOPListRead.exe?Mode=1") > 0 && page.server.count("PMDListRead.exe?Mode=1") > 0
				&& page.server.count("HtsListRead.exe?Mode=1") > 0 && page.server.count("CADListRead.exe?Mode=1") > 0);
		page.server.setFailure("CADListRead.exe", 1, "No files");
		// Returning to tab 3 reads the list again; the failure shows as a message and the list
		// stays empty.
		tab(3);
		assertEquals("No files\n", Ui.answer(null, "ＯＫ"));
		assertEquals(0, Ui.items(p.FileList).length);
	}

	/** Sends a request to the stand-in as another client would (a GET, or a POST with a body). */
	void send(String programAndQuery, String body) throws Exception {
		// Sends the request straight to the server, without the tool, so that files exist before
		// the tool reads its lists.
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
				"http://127.0.0.1:" + page.server.port() + "/scripts/" + programAndQuery).openConnection();
		if (body != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(body.getBytes("ISO-8859-1"));
		}
		// The reply must be ErrStatus=0; any &CADFileNo=n part is removed first, so the check
		// holds whether or not the reply carries one.
		assertEquals("ErrStatus=0", new String(c.getInputStream().readAllBytes()).replaceFirst("&CADFileNo=\\d+", ""));
	}

	List<String> screenFiles() {
		return page.server.settingsFiles.stores.get("HTS").stream().map(f -> f.name).collect(Collectors.toList());
	}

	@Test
	void deletesSettingsFilesAfterTheListIsReloaded() throws Exception {
		open();
		// Both screen settings files are saved before tab 4 opens, so its first list read already
		// shows two rows.
		send("HtsSave.exe?wHTSName=" + printserver.Cgi.wide("coarse") + "&OverWrite=1&DPSNum=0", null);
		send("HtsSave.exe?wHTSName=" + printserver.Cgi.wide("fine") + "&OverWrite=1&DPSNum=0", null);
		tab(4);
		CommonFileListPanel p = tool.PaFile;
		Ui.waitFor("two files", () -> p.FileList.getItemCount() == 2);
		press("削除");
		assertEquals("ファイルが選択されていません\n", Ui.answer(null, "ＯＫ"));
		// The row of fine is looked up by its text because the order of the two rows is not
		// assumed.
		int fine = Arrays.asList(Ui.items(p.FileList)).indexOf(Arrays.stream(Ui.items(p.FileList)).filter(r -> r.trim().startsWith("fine ")).findFirst().get());
		Ui.pick(p.FileList, fine);
		// The selection made before this reload must survive it, since the delete that follows has
		// to name fine.
		press("更新");
		// A second HtsListRead.exe call shows that the reload reached the server; settle then lets
		// the list redraw before the delete.
		Ui.waitFor("reloaded", () -> page.server.count("HtsListRead.exe?Mode=1") >= 2);
		Ui.settle();
		press("削除");
		assertEquals("fineを削除します。\n", Ui.answer(null, "はい"));
		Ui.waitFor("deleted", () -> p.FileList.getItemCount() == 1);
		// Only coarse is left in the server's HTS store.
		assertEquals(List.of("coarse"), screenFiles());
	}

	@Test
	void showsALayoutFilesDetail() throws Exception {
		open();
		// Posted as a form body: two documents, ids 102 and 103, on 210 x 297 paper, with %2e
		// standing for the decimal point.
		send("LOPSave.exe", "wLOPName=" + printserver.Cgi.wide("two docs")
				+ "&OverWrite=1&PPSizeX=210%2e00&PPSizeY=297%2e00&DocNum=2&DocID1=102&DocID2=103\n");
		tab(1);
		CommonFileListPanel p = tool.PaFile;
		Ui.waitFor("one file", () -> p.FileList.getItemCount() == 1);
		press("設定ファイル詳細");
		assertEquals("ファイルが選択されていません\n", Ui.answer(null, "ＯＫ"));
		Ui.pick(p.FileList, 0);
		press("設定ファイル詳細");
		LayFileDetailBox detail = Ui.window("レイアウト設定ファイル詳細ダイアログ", LayFileDetailBox.class);
		Ui.waitFor("detail", () -> Ui.labels(detail).contains("two docs"));
		String text = Ui.labels(detail);
		assertTrue(text.contains("210") && text.contains("297"), text);
		// The first list of the dialog names the layout's documents, ids 102 and 103, as logo.png
		// and card.png.
		assertEquals("logo.png,card.png", String.join(",", Ui.all(detail, java.awt.List.class, l -> true).get(0).getItems()));
	}

	/**
	 * Opens tab 5 and waits until the status label has text, meaning the first status read has
	 * finished.
	 */
	void maintenance() throws Exception {
		open();
		tab(5);
		Ui.waitFor("status", () -> !tool.PaRemote.LaServiceStatus.getText().isEmpty());
	}

	@Test
	void showsThePrintServiceStatus() throws Exception {
		maintenance();
		assertEquals("動作中", Ui.text(tool.PaRemote.LaServiceStatus));
		assertFalse(Ui.onEdt(tool.PaRemote.StartButton::isEnabled));
		assertTrue(Ui.onEdt(tool.PaRemote.StopButton::isEnabled));
		page.close();

		// The first page is closed and replaced, so the AfterEach close acts on this new page;
		// UsrSec 0 is set before the tool opens.
		page = new Page("index.html");
		page.server.setInitValue("UsrSec", "0");
		page.press(page.applet.ManaToolButton);
		tool = Ui.window("管理ツール ドキュメント管理", MTTabBox.class);
		Ui.settle();
		tab(5);
		assertEquals("メンテナンスの権限がありません。メンテナンス機能は使用できません。\n", Ui.answer(MAINTENANCE, "ＯＫ"));
		// Every maintenance button must be disabled; the label is the assertion message, so a
		// failure names the button.
		for (String b : List.of("開始", "停止", "再起動", "シャットダウン", "クリーンアップ", "初期化", "PPD更新")) {
			assertFalse(Ui.onEdt(() -> Ui.all(tool.PaRemote, java.awt.Button.class, x -> x.getLabel().equals(b)).get(0).isEnabled()), b);
		}
	}

	@Test
	void enablesTheMaintenanceButtonsOnceTheStatusIsReadAgain() throws Exception {
		open();
		// A failed status read ends in the no-permission message; after the failure is cleared,
		// leaving the tab and coming back reads the status again and enables the buttons.
		page.server.setFailure("ServiceStatus.exe", 1, "Busy");
		tab(5);
		assertEquals("メンテナンスの権限がありません。メンテナンス機能は使用できません。\n", Ui.answer(MAINTENANCE, "ＯＫ"));
		page.server.setFailure("ServiceStatus.exe", 0, null);
		tab(0);
		// Waiting for tab 0 makes the next tab(5) a real change of tab, which triggers the new
		// status read.
		Ui.waitFor("documents tab", () -> tool.getSelectedTabNumber() == 0);
		tab(5);
		Ui.waitFor("status", () -> "動作中".equals(tool.PaRemote.LaServiceStatus.getText()));
		assertTrue(Ui.onEdt(tool.PaRemote.RebootButton::isEnabled));
	}

	@Test
	void stopsAndStartsThePrintServiceAndKeepsPolling() throws Exception {
		maintenance();
		press("停止");
		Ui.waitFor("stopped", () -> "停止".equals(tool.PaRemote.LaServiceStatus.getText()));
		assertFalse(page.server.maintenance.serviceRunning);
		press("開始");
		Ui.waitFor("running", () -> "動作中".equals(tool.PaRemote.LaServiceStatus.getText()));
		assertTrue(page.server.maintenance.serviceRunning);
		// The poll thread's enable flag shows that status polling runs again after the start.
		assertTrue(Ui.onEdt(tool.PaRemote.pThread::getEnable), "the status poll runs again");

		// With Spoolservice.exe failing, stop shows the message and the server still reports the
		// service as running.
		page.server.setFailure("Spoolservice.exe", 1, "Service locked");
		press("停止");
		assertEquals("Service locked\n", Ui.answer(MAINTENANCE, "ＯＫ"));
		assertTrue(page.server.maintenance.serviceRunning);
	}

	@Test
	void cleansUpTheServer() throws Exception {
		maintenance();
		press("クリーンアップ");
		Ui.waitFor("cleaned", () -> page.server.maintenance.log.contains("Sweeper.exe"));
		page.server.setFailure("Sweeper.exe", 1, "Disk busy");
		press("クリーンアップ");
		assertEquals("Disk busy\n", Ui.answer(MAINTENANCE, "ＯＫ"));
	}

	@Test
	void updatesThePpdFiles() throws Exception {
		maintenance();
		press("PPD更新");
		Ui.waitFor("updated", () -> page.server.maintenance.log.contains("makeppd.exe"));
		// The first update calls makeppd.exe with Mode=0, and only once.
		assertEquals(1, page.server.count("makeppd.exe?Mode=0"));
		page.server.setFailure("makeppd.exe", 1, "No PPD");
		press("PPD更新");
		assertEquals("No PPD\n", Ui.answer(null, "ＯＫ"));
	}

	@Test
	void restartsOrShutsDownTheServerAfterConfirmation() throws Exception {
		maintenance();
		press("再起動");
		assertEquals("サーバを再起動してもいいですか？\n", Ui.answer(MAINTENANCE, "いいえ"));
		press("シャットダウン");
		assertEquals("サーバをシャットダウンしてもいいですか？\n", Ui.answer(MAINTENANCE, "いいえ"));
		// Answering no to both boxes leaves the maintenance log empty, so neither program ran.
		assertTrue(page.server.maintenance.log.isEmpty());
		press("再起動");
		Ui.answer(MAINTENANCE, "はい");
		press("シャットダウン");
		Ui.answer(MAINTENANCE, "はい");
		// Answering yes runs remoteboot.exe and then shutdown.exe, in that order.
		Ui.waitFor("both", () -> page.server.maintenance.log.equals(List.of("remoteboot.exe", "shutdown.exe")));
	}

	@Test
	void resetsTheRip() throws Exception {
		maintenance();
		send("HtsSave.exe?wHTSName=" + printserver.Cgi.wide("fine") + "&OverWrite=1&DPSNum=0", null);
		press("初期化");
		assertEquals("初期化するとデータが全て消去されます。初期化してもいいですか？\n", Ui.answer(MAINTENANCE, "はい"));
		// The reset calls Spoolservice.exe, makedef.exe and Spoolservice.exe in that order;
		// afterwards the saved screen file is gone and the service runs.
		Ui.waitFor("reset", () -> page.server.maintenance.log.equals(List.of("Spoolservice.exe", "makedef.exe", "Spoolservice.exe")));
		assertEquals(List.of(), screenFiles());
		assertTrue(page.server.maintenance.serviceRunning);

		page.server.setFailure("Spoolservice.exe", 1, "Service locked");
		press("初期化");
		Ui.answer(MAINTENANCE, "はい");
		// When Spoolservice.exe fails, the reset ends with the message before makedef.exe, whose
		// count stays at the one call from the first reset.
		assertEquals("Service locked\n", Ui.answer(MAINTENANCE, "ＯＫ"));
		assertEquals(1, page.server.count("makedef.exe"));
	}

	void opi() throws Exception {
		open();
		tab(6);
		Ui.waitFor("OPI status", () -> !tool.PaOpi.ImageSize.getText().isEmpty());
	}

	@Test
	void showsTheOpiStatus() throws Exception {
		opi();
		MTOPIManagerPanel p = tool.PaOpi;
		// The panel shows the server's OPI state: image size 800, format JPEG and three registered
		// files.
		assertEquals("800", Ui.text(p.ImageSize));
		assertEquals("JPEG", Ui.onEdt(p.ImageFormat::getSelectedItem));
		assertTrue(Ui.labels(p).contains("3ファイル"), Ui.labels(p));
		page.server.setFailure("OPIStatus.exe", 1, "OPI down");
		// Moving to tab 5 and back reads the OPI status again, and this time the read fails.
		tab(5);
		tab(6);
		assertEquals("OPI down\n", Ui.answer(OPI, "ＯＫ"));
	}

	@Test
	void startsTheOpiServiceWithTheSizeShown() throws Exception {
		opi();
		MTOPIManagerPanel p = tool.PaOpi;
		// A size under the minimum of 100 is refused with a message, and the field goes back to
		// the last good value, 800.
		Ui.type(p.ImageSize, "50");
		assertEquals("サイズが最小値(100)を下回りました\n", Ui.answer(OPI, "ＯＫ"));
		Ui.waitFor("reverted", () -> p.ImageSize.getText().equals("800"));
		press("開始");
		Ui.waitFor("started", () -> page.server.maintenance.opiStatus == 1);
		// The start request carries the format encoded by Cgi.wide, the size 800 as shown and
		// cache mode 0.
		assertTrue(page.server.requests.contains("OPIStart.exe?wImgForm=" + printserver.Cgi.wide("JPEG") + "&ImgSize=800&ColorCacheMode=0"),
				page.server.requests.toString());
		press("停止");
		Ui.waitFor("stopped", () -> page.server.maintenance.opiStatus == 0);
	}

	@Test
	void deletesTheRegisteredOpiFiles() throws Exception {
		opi();
		press("OPI登録ファイル消去");
		assertEquals("OPI登録ファイルを全て消去します\n", Ui.answer(null, "はい"));
		Ui.waitFor("deleted", () -> page.server.maintenance.opiFileNum == 0);
		// After the deletion the panel reads the count again and shows 0 files.
		Ui.waitFor("shown", () -> Ui.labels(tool.PaOpi).contains("0ファイル"));
		page.server.setFailure("OPIRegFileDelete.exe", 1, "Files in use");
		press("OPI登録ファイル消去");
		Ui.answer(null, "はい");
		assertEquals("Files in use\n", Ui.answer(OPI, "ＯＫ"));
	}

	@Test
	void showsTheFontDownloadStatus() throws Exception {
		open();
		tab(7);
		MTFontDownPanel p = tool.PaFDL;
		Ui.waitFor("status", () -> p.LaDownloadStatus1.getText().contains("フォントダウンロードサービスが開始できます。"));
		assertTrue(Ui.labels(p).contains("プリンタ名は  Printer Aです。"), Ui.labels(p));
		// Status 5, set directly on the server, shows after the tab is read again as the
		// no-permission text with both buttons disabled.
		page.server.maintenance.fontDownloadStatus = 5;
		tab(6);
		tab(7);
		Ui.waitFor("no permission", () -> p.LaDownloadStatus1.getText().equals("フォントダウンロードする権限がありません。"));
		assertFalse(Ui.onEdt(p.StartButton::isEnabled));
		assertFalse(Ui.onEdt(p.StopButton::isEnabled));
	}

	@Test
	void startsAndStopsTheFontDownload() throws Exception {
		open();
		tab(7);
		MTFontDownPanel p = tool.PaFDL;
		press("開始");
		Ui.waitFor("running", () -> p.LaDownloadStatus1.getText().equals("フォントダウンロードサービスは作動しています。"));
		assertEquals(2, page.server.maintenance.fontDownloadStatus);
		press("停止");
		// Stopping asks for confirmation first; starting does not.
		assertEquals("サービスを停止します\n", Ui.answer(null, "はい"));
		Ui.waitFor("stopped", () -> page.server.maintenance.fontDownloadStatus == 0);
		page.server.setFailure("FDLStart.exe", 1, "Printer busy");
		press("開始");
		assertEquals("Printer busy\n", Ui.answer("管理ツール フォントダウンロード", "ＯＫ"));
	}

	@Test
	void closesAndOpensAgainOnTheDocumentTab() throws Exception {
		open();
		Ui.waitFor("rows", () -> tool.PaDocument.DocList.getItemCount() == 6);
		Ui.pick(tool.PaDocument.DocList, 0);
		press("ドキュメント詳細");
		Ui.window("ドキュメント詳細ダイアログ", DocDetailBox.class);
		// A window-closing event sent while the detail dialog is open must leave the tool showing.
		Ui.run(() -> tool.dispatchEvent(new java.awt.event.WindowEvent(tool, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		Ui.sleep(300);
		assertTrue(Ui.onEdt(tool::isShowing), "the close box is ignored while the detail dialog shows");
		Ui.click(Ui.button(Ui.window("ドキュメント詳細ダイアログ", DocDetailBox.class), "閉じる"));

		tab(5);
		// The end button on tab 5 hides the tool; opening it again shows it on tab 0.
		press("終了");
		Ui.waitFor("hidden", () -> !tool.isShowing());
		page.press(page.applet.ManaToolButton);
		Ui.waitFor("shown again", tool::isShowing);
		assertEquals(0, (int) Ui.onEdt(tool::getSelectedTabNumber));
	}
}
