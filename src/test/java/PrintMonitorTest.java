/*
 * Drives the print monitor window against the print server that Page starts, whose spool begins
 * with four jobs on two printers. Tests act through the monitor's buttons, its job list and its
 * printer choice. They then check the rows and labels shown, the spool's job names, permissions
 * and printer state, and the requests the server recorded. The page and all its windows are closed
 * after each test.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import printserver.Spool;

/** Jobs B1 to B9: the print monitor, opened from the applet's 印刷状況 button. */
class PrintMonitorTest {
	static final String NO_SELECTION = "ドキュメントが選択されていません";
	Page page;
	PrintMonitorBox monitor;

	void open() throws Exception {
		page = new Page("index.html");
		page.press(page.applet.MonitorButton);
		Ui.window("印刷状況", PrintMonitorBox.class);
		Ui.settle();
		monitor = page.applet.PrintMonitorDlg;
	}

	@AfterEach
	void close() {
		if (page != null) page.close();
	}

	/**
	 * A row starts with the job name followed by a space, so the first space-separated field is
	 * the name.
	 */
	String[] names() {
		return java.util.Arrays.stream(Ui.items(monitor.JobList)).map(r -> r.split(" ")[0]).toArray(String[]::new);
	}

	List<String> spool() {
		return page.server.spool.jobs.stream().map(j -> j.name).collect(Collectors.toList());
	}

	/**
	 * Returns null if the spool has no job of that name.
	 */
	Spool.Job job(String name) {
		return page.server.spool.jobs.stream().filter(j -> j.name.equals(name)).findFirst().orElse(null);
	}

	void press(String label) {
		Ui.click(Ui.button(monitor, label));
	}

	void waitForRows(int n) {
		Ui.waitFor(n + " rows", () -> monitor.JobList.getItemCount() == n);
	}

	@Test
	void watchesTheJobListAndShowsAnErrorOnce() throws Exception {
		open();
		assertArrayEquals(new String[] {"poster.png", "banner.png", "logo.png", "flyer.png"}, names());
		assertTrue(Ui.items(monitor.JobList)[2].contains("Printer B"));
		// The total length of all four jobs, in metres, followed by a full-width m.
		assertEquals("2.83 ｍ", Ui.onEdt(monitor.TotalLength::getText));
		page.server.spool.add("new.png", "Printer A", List.of("new.png"), 1, 610, 1000, 100);
		press("更新");
		waitForRows(5);

		// The first failed reload shows the error; a second failed reload right after shows no new
		// box, so the same error is reported once, and clearing the failure brings the rows back.
		page.server.setFailure("SpoolListRead.exe", 1, "Spool busy");
		press("更新");
		assertTrue(Ui.answer("印刷状況", "ＯＫ").contains("Spool busy"));
		press("更新");
		Ui.sleep(500);
		assertNull(Ui.onEdt(() -> Ui.showing("印刷状況", MessageBox.class)), "the message is shown once");
		page.server.setFailure("SpoolListRead.exe", 0, null);
		press("更新");
		waitForRows(5);
	}

	@Test
	void showsOnePrintersJobsAndKeepsTheirRowsAfterAReload() throws Exception {
		open();
		// Choosing Printer B shows only its two jobs and their total of 0.72 m.
		Ui.choose(monitor.PrinterName, "Printer B");
		waitForRows(2);
		assertArrayEquals(new String[] {"logo.png", "flyer.png"}, names());
		assertEquals("0.72 ｍ", Ui.onEdt(monitor.TotalLength::getText));

		// Row 1 is selected before the reload, and the job name label still shows flyer.png
		// afterwards, so the reload keeps the selected job.
		Ui.pick(monitor.JobList, 1);
		press("更新");
		Ui.sleep(300);
		waitForRows(2);
		assertEquals("flyer.png", Ui.onEdt(monitor.JobName::getText));
		press("一時停止");
		Ui.waitFor("flyer paused", () -> job("flyer.png").permission == 2);
		// A single-job SpoolControl.exe request with Command0=1 and Arg0=1 pauses flyer.png;
		// banner.png keeps permission 1.
		assertTrue(page.server.requests.contains("SpoolControl.exe?JobNum=1&JobID0=" + job("flyer.png").id + "&Command0=1&Arg0=1"),
				"only the job of the selected row is paused");
		assertEquals(1, job("banner.png").permission);
	}

	@Test
	void followsAJobInProcessAndReloadsWhenItIsGone() throws Exception {
		open();
		Ui.pick(monitor.JobList, 0);
		assertEquals("poster.png", Ui.onEdt(monitor.PrnJobName::getText));
		// Selecting the first job starts status reads for file 5001 with Indicator=1 and fills in
		// its begin time.
		assertTrue(page.server.count("SpoolStatusRead.exe?FileNo=5001&Indicator=1") > 0);
		assertFalse(Ui.onEdt(monitor.PrnJobBeginTime::getText).isEmpty());

		// Once the job is removed on the server, selecting it again makes the monitor reload:
		// three rows remain and the job name label is empty.
		page.server.spool.jobs.remove(job("poster.png"));
		Ui.pick(monitor.JobList, 0);
		waitForRows(3);
		assertEquals("", Ui.onEdt(monitor.PrnJobName::getText));
	}

	@Test
	void pausesAndResumesSelectedJobs() throws Exception {
		open();
		press("一時停止");
		assertEquals(NO_SELECTION + "\n", Ui.answer("印刷状況", "ＯＫ"));

		Ui.pick(monitor.JobList, 1);
		Ui.pick(monitor.JobList, 2, true);
		press("一時停止");
		// Permission 2 marks a paused job and 1 a released one; the row text also shows the pause.
		Ui.waitFor("paused", () -> job("banner.png").permission == 2 && job("logo.png").permission == 2);
		Ui.waitFor("shown paused", () -> monitor.JobList.getItem(1).contains("Paus"));
		press("再開");
		Ui.waitFor("resumed", () -> job("banner.png").permission == 1 && job("logo.png").permission == 1);
		assertEquals("Waiting", job("banner.png").status);
	}

	@Test
	void deletesSelectedJobsAfterConfirmation() throws Exception {
		open();
		press("削除");
		assertEquals(NO_SELECTION + "\n", Ui.answer("印刷状況", "ＯＫ"));

		Ui.pick(monitor.JobList, 2);
		press("削除");
		assertTrue(Ui.answer("ドキュメント削除", "いいえ").contains("logo.pngを削除します。"));
		// Answering no sends no SpoolControl.exe request at all.
		assertEquals(0, page.server.count("SpoolControl.exe"));

		press("削除");
		Ui.answer("ドキュメント削除", "はい");
		waitForRows(3);
		assertEquals(List.of("poster.png", "banner.png", "flyer.png"), spool());
		assertEquals("", Ui.onEdt(monitor.JobName::getText));
	}

	@Test
	void movesAWaitingJobInTheQueue() throws Exception {
		open();
		Ui.pick(monitor.JobList, 3);
		press("一番上へ");
		// A click counts once the window has painted the moved list, which ends the move's busy state.
		Ui.waitFor("moved to the top", () -> "flyer.png".equals(names()[0]) && !monitor.bSynchronized);
		assertEquals(List.of("flyer.png", "poster.png", "banner.png", "logo.png"), spool());
		// The moved job is selected again by the reload; a plain click leaves only its own row.
		Ui.pick(monitor.JobList, 2);
		assertEquals("banner.png", Ui.onEdt(monitor.JobName::getText));
		press("下へ");
		Ui.waitFor("moved down", () -> "banner.png".equals(names()[3]));

		// With the only selected row deselected, the move button reports that nothing is selected.
		Ui.run(() -> monitor.JobList.deselect(monitor.JobList.getSelectedIndex()));
		press("上へ");
		assertEquals(NO_SELECTION + "\n", Ui.answer("印刷状況", "ＯＫ"));
	}

	@Test
	void stopsAndRestartsThePrinter() throws Exception {
		open();
		press("プリンタの停止");
		Ui.waitFor("label", () -> "プリンタの再開".equals(monitor.BuPrinterStopStart.getLabel()));
		// Stopping sets printer state 2, shows the printer image and relabels the button;
		// restarting sets state 1.
		assertEquals(2, page.server.spool.printerState);
		assertTrue(Ui.onEdt(monitor.PrinterImage::isVisible));
		press("プリンタの再開");
		Ui.waitFor("label", () -> "プリンタの停止".equals(monitor.BuPrinterStopStart.getLabel()));
		assertEquals(1, page.server.spool.printerState);

		// When PrnControl.exe fails, the message shows and the printer state stays 1.
		page.server.setFailure("PrnControl.exe", 1, "Printer offline");
		press("プリンタの停止");
		assertTrue(Ui.answer("印刷状況", "ＯＫ").contains("Printer offline"));
		assertEquals(1, page.server.spool.printerState);
	}

	@Test
	void showsAJobsDocumentDetail() throws Exception {
		open();
		press("ドキュメント詳細");
		assertEquals(NO_SELECTION + "\n", Ui.answer("印刷状況", "ＯＫ"));

		Ui.pick(monitor.JobList, 3);
		press("ドキュメント詳細");
		Dialog detail = Ui.window("ドキュメント詳細", PMJobDetailBox.class);
		Ui.waitFor("detail", () -> Ui.labels(detail).contains("Printer B"));
		String text = Ui.labels(detail);
		// The detail shows the 297.0 mm and 420.0 mm sizes and lists the two documents of
		// flyer.png's job.
		assertTrue(text.contains("297.0 mm") && text.contains("420.0 mm"), text);
		assertArrayEquals(new String[] {"flyer.png", "logo.png"}, Ui.items(monitor.JobDetailDlg.DocList));
		Ui.click(Ui.button(detail, "閉じる"));
		Ui.waitFor("detail closed", () -> !detail.isShowing());

		page.server.setFailure("SpoolInfoRead.exe", 1, "No such job");
		press("ドキュメント詳細");
		assertTrue(Ui.answer("ドキュメント詳細", "ＯＫ").contains("No such job"));
		// After a failed read only the error box appears, and no detail dialog stays open.
		assertNull(Ui.onEdt(() -> Ui.showing("ドキュメント詳細")));
	}

	@Test
	void closesAndStopsPolling() throws Exception {
		open();
		press("削除");
		Ui.window("印刷状況", MessageBox.class);
		press("終了");
		Ui.sleep(300);
		// The end button does nothing while a message box is open; after the box is answered it
		// closes the window, and the poll thread ends within five seconds.
		assertTrue(Ui.onEdt(monitor::isShowing), "終了 is ignored while a message box shows");
		Ui.answer("印刷状況", "ＯＫ");

		Thread polling = monitor.pThread;
		press("終了");
		Ui.waitFor("closed", () -> !monitor.isShowing());
		polling.join(5000);
		assertFalse(polling.isAlive());
	}
}
