/*
 * Tests the page's start buttons: how they are laid out in the normal and screen pages, and the
 * initialisation request that the first press sends before a window opens.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

/** Jobs A1 to A4: the start buttons, the first initialisation, opening each window, screen mode. */
class StartTest {

	/**
	 * Reads on the event thread, as the tests read all component state.
	 */
	static Rectangle bounds(ImageButtonThreeStatus b) {
		return Ui.onEdt(b::getBounds);
	}

	@Test
	void placesFourButtonsInAColumn() throws Exception {
		try (Page page = new Page("index.html")) {
			Efreet a = page.applet;
			// Waits for layout to place the last button; the column steps 60 pixels for 50-pixel
			// buttons, leaving a 10-pixel gap.
			Ui.waitFor("buttons placed", () -> a.DropPrintButton.getBounds().y > 0);
			assertEquals(new Rectangle(0, 0, 50, 50), bounds(a.PrintOptionButton));
			assertEquals(new Rectangle(0, 60, 50, 50), bounds(a.MonitorButton));
			assertEquals(new Rectangle(0, 120, 50, 50), bounds(a.ManaToolButton));
			assertEquals(new Rectangle(0, 180, 50, 50), bounds(a.DropPrintButton));
			// Placing the buttons sends no initialisation request.
			assertEquals(0, page.server.count("EfreetInit.exe"));
		}
	}

	@Test
	void firstPressInitialisesOnceAndOpensTheWindow() throws Exception {
		try (Page page = new Page("index.html")) {
			page.press(page.applet.MonitorButton);
			Ui.window("印刷状況");
			page.press(page.applet.DropPrintButton);
			Ui.window("ドロップフォルダ設定");
			// Two presses on different buttons send EfreetInit.exe only once.
			assertEquals(1, page.server.count("EfreetInit.exe"));
		}
	}

	@Test
	void failedInitialisationShowsTheMessageOpensNothingAndAsksAgain() throws Exception {
		try (Page page = new Page("index.html")) {
			page.server.setFailure("EfreetInit.exe", 3, "Server busy");
			page.press(page.applet.MonitorButton);
			// The server's message and the error code 3 appear together in the message box.
			assertTrue(Ui.answer("アプリケーションの初期化", "ＯＫ").contains("Server busy 3"));
			// The press ends with bPrintMonitor back to false and no monitor window shown.
			Ui.waitFor("the press to end", () -> !page.applet.bPrintMonitor);
			assertNull(Ui.onEdt(() -> Ui.showing("印刷状況")));

			// Clears the failure; the next press sends a second initialisation and opens the
			// window.
			page.server.setFailure("EfreetInit.exe", 0, null);
			page.press(page.applet.MonitorButton);
			Ui.window("印刷状況");
			assertEquals(2, page.server.count("EfreetInit.exe"));
		}
	}

	@Test
	void eachButtonOpensItsWindow() throws Exception {
		try (Page page = new Page("index.html")) {
			page.press(page.applet.ManaToolButton);
			Ui.window("管理ツール ドキュメント管理");
			page.press(page.applet.DropPrintButton);
			Ui.window("ドロップフォルダ設定");
			page.press(page.applet.MonitorButton);
			Ui.window("印刷状況");
			page.press(page.applet.PrintOptionButton);
			Ui.window("オプション設定ウィンドウ");
		}
	}

	@Test
	void screenModePlacesTwoButtonsAndOpensTheDropWindowAsManagementTool() throws Exception {
		try (Page page = new Page("screen.html")) {
			Efreet a = page.applet;
			// In screen.html the two buttons stand in a row, 60 pixels apart, and the other two
			// are left at zero size.
			Ui.waitFor("buttons placed", () -> a.ManaToolButton.getBounds().x > 0);
			assertEquals(new Rectangle(0, 0, 50, 50), bounds(a.MonitorButton));
			assertEquals(new Rectangle(60, 0, 50, 50), bounds(a.ManaToolButton));
			assertEquals(new Rectangle(0, 0, 0, 0), bounds(a.PrintOptionButton));
			assertEquals(new Rectangle(0, 0, 0, 0), bounds(a.DropPrintButton));
			page.press(a.ManaToolButton);
			Ui.window("管理ツール");
			assertEquals(1, page.server.count("EfreetInit.exe"));
		}
	}
}
