/*
 * Tests the printing commands of the print option window against the page's print server. Each
 * test presses buttons through Ui and answers the message boxes that appear. It then checks what
 * reached the server: the request strings it logged and the jobs in its spool. Failures are forced
 * with setFailure on one server program, and the test checks the message the window then shows.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import printserver.Spool;

/** Jobs C8 and C27 to C30: test print, print, print all tiles, and the RIP data dialog. */
class PrintingTest extends OptionWindowTest {

	/**
	 * Job names in spool order; tests compare against it by position, so jobs already in the spool
	 * shift the indexes.
	 */
	List<String> jobs() {
		return page.server.spool.jobs.stream().map(j -> j.name).collect(Collectors.toList());
	}

	/**
	 * Throws NoSuchElementException when no job has the name, so call it only after waiting for
	 * the name to appear in jobs().
	 */
	Spool.Job job(String name) {
		return page.server.spool.jobs.stream().filter(j -> j.name.equals(name)).findFirst().get();
	}

	@Test
	void testPrintsAfterConfirmation() throws Exception {
		openWith("logo.png");
		tab(1);
		Ui.click(Ui.button(box.PaPrinterInfo, "テスト印刷"));
		// Answering いいえ must send nothing: the count of TestPrint.exe requests stays 0.
		assertEquals("テスト印刷を行います。\n", Ui.answer("テスト印刷", "いいえ"));
		assertEquals(0, page.server.count("TestPrint.exe"));
		Ui.click(Ui.button(box.PaPrinterInfo, "テスト印刷"));
		Ui.answer("テスト印刷", "はい");
		Ui.waitFor("test job", () -> jobs().contains("Test print (Printer A)"));
		// The query names Printer A with its resolution, ink, media and ink limit; 300%2e0 is
		// 300.0 with the dot percent-encoded.
		assertTrue(page.server.requests.contains("TestPrint.exe?wPname=" + printserver.Cgi.wide("Printer A")
				+ "&Pdpi=720&PVdpi=720&wPink=" + printserver.Cgi.wide("CMYK") + "&wPmedia="
				+ printserver.Cgi.wide("Plain") + "&InkLimit=300%2e0&Pbpp=1&POFlag=8&PPRole=0"), page.server.requests.toString());

		// With the failure set, the expected message is the server's text alone, in a box titled
		// ドキュメント設定ファイル保存.
		page.server.setFailure("TestPrint.exe", 2, "Printer busy");
		Ui.click(Ui.button(box.PaPrinterInfo, "テスト印刷"));
		Ui.answer("テスト印刷", "はい");
		assertEquals("Printer busy\n", Ui.answer("ドキュメント設定ファイル保存", "ＯＫ"));
	}

	@Test
	void printsTheLayoutAndTheMonitorShowsTheJob() throws Exception {
		DocListBox dialog = open();
		Ui.click(Ui.button(dialog, "閉じる"));
		Ui.waitFor("dialog closed", () -> !dialog.isShowing());
		// With nothing placed, printing stops at a message box.
		Ui.click(Ui.button(box, "印刷"));
		assertEquals("ドキュメントが配置されていません\n", Ui.answer("印刷", "ＯＫ"));

		tab(0);
		Ui.click(Ui.button(box.PaFile, "新規配置"));
		place(dialog, "logo.png", "新規配置");
		Ui.waitFor("placed", () -> placed().length == 1);
		waitForPreviews();
		Ui.click(Ui.button(box, "印刷"));
		PrintBox print = Ui.window("印刷ダイアログ", PrintBox.class);
		Ui.type(print.EdLayName, "logo-print");
		Ui.type(print.EdCopyNum, "2");
		Ui.click(Ui.button(print, "印刷"));
		Ui.waitFor("job", () -> jobs().contains("logo-print"));
		Spool.Job job = job("logo-print");
		assertEquals("Printer A", job.printer);
		assertEquals(List.of("logo.png"), job.documents);
		assertEquals(0.29704, job.length, 0.0001);
		String request = page.server.requests.stream().filter(r -> r.startsWith("RealPrint.exe")).findFirst().get();
		// One placed document gives DocNum=1, and the 2 typed as copies arrives as PCopyNum=2.
		assertTrue(request.contains("&DocNum=1&DocID1=102&") && request.contains("&PCopyNum=2&"), request);

		// The monitor lists the job on a row that starts with its name and also names its printer.
		page.press(page.applet.MonitorButton);
		PrintMonitorBox monitor = Ui.window("印刷状況", PrintMonitorBox.class);
		Ui.waitFor("monitor row", () -> String.join("\n", monitor.JobList.getItems()).contains("logo-print"));
		String row = java.util.Arrays.stream(Ui.items(monitor.JobList)).filter(r -> r.startsWith("logo-print")).findFirst().get();
		assertTrue(row.contains("Printer A"), row);
	}

	@Test
	void printsAllTilesWithTheRedOneTurned() throws Exception {
		openWith("logo.png");
		tab(6);
		DocTilingPanel t = box.PaTiling;
		// Ticks tiling only when it is clear, so the test holds whichever state the document opens
		// with.
		if (!Ui.onEdt(t.CbDoTiling::getState)) Ui.check(t.CbDoTiling, true);
		Ui.type(t.EdDivideWidthNumber, "2");
		Ui.waitFor("two columns", () -> doc().DocTiling.getDivideXNum() == 2);
		Ui.click(Ui.button(t, "一括印刷"));
		AllPrintBox all = Ui.window("一括印刷ダイアログ", AllPrintBox.class);
		Ui.type(all.EdLayName, "tile");
		Ui.waitFor("tiles drawn", () -> !all.TileCanvas.bFirstPaint);
		Rectangle second = Ui.onEdt(() -> new Rectangle(all.TileCanvas.getSize()));
		// The centre of the right half, which with two columns lies in the second tile; for a
		// canvas 200 wide and 100 high the point is (150, 50).
		int x = second.width * 3 / 4, y = second.height / 2;
		Ui.mouse(all.TileCanvas, MouseEvent.MOUSE_PRESSED, x, y);
		Ui.mouse(all.TileCanvas, MouseEvent.MOUSE_RELEASED, x, y);
		// After the press and release the second tile's entry has width 1, and the prints below
		// show that tile sent with DLRotate1=2 while the first keeps 0.
		assertEquals(1, (int) Ui.onEdt(() -> all.TileCanvas.aclass.VeTileNum.elementAt(1).width), "the second tile is red");
		Ui.click(Ui.button(all, "一括印刷"));
		// Four jobs are in the spool before this run, so the two tile jobs sit at positions 4 and
		// 5.
		Ui.waitFor("two jobs", () -> jobs().size() == 6);
		List<String> prints = page.server.requests.stream().filter(r -> r.startsWith("RealPrint.exe")).collect(Collectors.toList());
		assertEquals(2, prints.size());
		assertTrue(prints.get(0).contains("&DLRotate1=0&"), prints.get(0));
		assertTrue(prints.get(1).contains("&DLRotate1=2&"), prints.get(1));
		assertEquals(List.of("tile1-1", "tile2-1"), jobs().subList(4, 6));

		// With the failure set, the tile sends fail and one message lists tiles 1 and 2.
		page.server.setFailure("RealPrint.exe", 1, "Disk full");
		Ui.click(Ui.button(t, "一括印刷"));
		Ui.window("一括印刷ダイアログ", AllPrintBox.class);
		Ui.click(Ui.button(all, "一括印刷"));
		assertEquals("タイリング番号1,2の印刷データの送信に失敗しました。\n", Ui.answer("一括印刷", "ＯＫ"));
	}

	/**
	 * Opens the RIP data dialog from the ▼ menu and waits for its single row; both RIP tests rely
	 * on that row being row 0.
	 */
	ReprintSelectBox openRipData() throws Exception {
		openWith("logo.png");
		Ui.click(Ui.button(box, "▼"));
		Ui.click(Ui.button(box, "RIP済データ"));
		ReprintSelectBox rip = Ui.window("RIP済データ印刷ダイアログ", ReprintSelectBox.class);
		Ui.waitFor("rows", () -> rip.FileList.getItemCount() == 1);
		return rip;
	}

	@Test
	void printsRipDataAgain() throws Exception {
		ReprintSelectBox rip = openRipData();
		assertTrue(Ui.items(rip.FileList)[0].contains("poster[再]"));
		// With no row picked, 印刷 only shows a message.
		Ui.click(Ui.button(rip, "印刷"));
		assertEquals("ファイルが選択されていません\n", Ui.answer("RIP済データ", "ＯＫ"));
		Ui.pick(rip.FileList, 0);
		Ui.click(Ui.button(rip, "印刷"));
		// The reprint job keeps the row's name and goes to Printer A.
		Ui.waitFor("reprint job", () -> jobs().contains("poster[再]"));
		assertEquals("Printer A", job("poster[再]").printer);
		String wanted = "Reprint.exe?DocID=201&PCopyNum=1&wPname=" + printserver.Cgi.wide("Printer A") + "&";
		assertTrue(page.server.requests.stream().anyMatch(r -> r.startsWith(wanted)), page.server.requests.toString());
	}

	@Test
	void deletesRipData() throws Exception {
		ReprintSelectBox rip = openRipData();
		Ui.click(Ui.button(rip, "削除"));
		assertEquals("ファイルが選択されていません\n", Ui.answer("RIP済データ", "ＯＫ"));
		Ui.pick(rip.FileList, 0);
		Ui.click(Ui.button(rip, "削除"));
		assertEquals("poster[再]を削除します。\n", Ui.answer("RIP済データ", "はい"));
		// After deletion the list is read again and ends empty, and the server's RIP store is
		// empty too.
		Ui.waitFor("list reloaded", () -> rip.FileList.getItemCount() == 0);
		assertTrue(page.server.documents.ripData.isEmpty());
		assertEquals(1, page.server.count("DocDelete.exe?DocNum=1&DocID0=201"));
	}
}
