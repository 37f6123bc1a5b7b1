/*
 * Drives the option window's colour tab, the colour editor dialog and the drop folder window
 * through the UI, then checks two things: the current document's DocColorRender values and the
 * colour files the test server keeps in its "CAD" store. The helpers chain: editor opens a panel,
 * closeEditor must run before saving, and saveColour returns the still-open dialog so a test can
 * answer an error, retry with another name or wait for it to close. Several tests edit the stored
 * "Standard" file's key=value pairs directly to control what the next load sees. Values are
 * percent-encoded, so "%2e" is a dot and "DCUCR=100%2e00" holds 100.00.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import printserver.SettingsFiles.SettingsFile;

/** Jobs C17 to C25, E9 and E10, and the default colour file: the colour tab, the editor, colour files. */
class ColourTest extends OptionWindowTest {

	/**
	 * Matches the exact name in the "CAD" store and returns null when nothing matches. Tests poll
	 * this until a saved file has reached the server.
	 */
	SettingsFile colourFile(String name) {
		return page.server.settingsFiles.stores.get("CAD").stream().filter(f -> f.name.equals(name)).findFirst().orElse(null);
	}

	/** Saves the current document's colour settings from the colour tab under a name. */
	CommonFileListBox saveColour(String name) {
		// Tab 7 is the colour tab. The name is set through Ui.run before 保存 is clicked, and the
		// dialog is returned without waiting, because an empty or failing save keeps it open.
		tab(7);
		Ui.click(Ui.button(box.PaColor, "保存"));
		CommonFileListBox dialog = fileDialog("色調整ファイル保存ダイアログ");
		Ui.run(() -> dialog.ListPanel.EdFileName.setText(name));
		Ui.click(Ui.button(dialog, "保存"));
		return dialog;
	}

	void openColour(String name) {
		tab(7);
		Ui.click(Ui.button(box.PaColor, "開く"));
		CommonFileListBox dialog = fileDialog("色調整ファイル選択ダイアログ");
		// Picks the dialog row that row finds for the name, then opens it.
		Ui.pick(dialog.ListPanel.FileList, row(dialog, name));
		Ui.click(Ui.button(dialog, "開く"));
	}

	/** Opens the colour editor of the current document on one of its panels. */
	DocColorEditBox editor(String panel) {
		// Each settle lets the window, then the panel switch, finish before the caller types into
		// a field of that panel.
		tab(7);
		Ui.click(Ui.button(box.PaColor, "設定"));
		DocColorEditBox edit = Ui.window("色調整ダイアログ", DocColorEditBox.class);
		Ui.settle();
		Ui.click(Ui.button(edit.PaColorCtrl, panel));
		Ui.settle();
		return edit;
	}

	void closeEditor(DocColorEditBox edit) {
		// The editor's 設定 button closes it. Waiting until it is hidden keeps the next tab or save
		// step from racing the close.
		Ui.click(Ui.button(edit, "設定"));
		Ui.waitFor("editor closed", () -> !edit.isShowing());
	}

	DocColorRenderClass colour() {
		// Reads box.layout.getNowPrintDoc() on the event thread at each call, so after the current
		// document changes, the next call reports the new one.
		return Ui.onEdt(() -> box.layout.getNowPrintDoc().DocColorRender);
	}

	@Test
	void loadsAColourFileIntoADocument() throws Exception {
		openWith("logo.png");
		SettingsFile standard = colourFile("Standard");
		// Swapping the stored UCR from 100.00 to 60.00 means a UCR of 60 can only come from
		// loading this file.
		standard.pairs.set(standard.pairs.indexOf("DCUCR=100%2e00"), "DCUCR=60%2e00");
		openColour("Standard");
		Ui.waitFor("loaded", () -> colour().getColorUCR() == 60);
		assertTrue(colour().getBoolColorRender());

		// With every InkLimit pair removed, the file no longer loads. The load-error message is
		// expected instead.
		standard.pairs.removeIf(p -> p.startsWith("InkLimit="));
		openColour("Standard");
		assertEquals("色調整ファイルが読み込めませんでした。\n", Ui.answer("色調整ファイル選択", "ＯＫ"));
	}

	@Test
	void savesADocumentsColourSettingsAndLoadsThemIntoAnother() throws Exception {
		openWith("logo.png", "card.png");
		DocColorEditBox edit = editor("色変換");
		Ui.type(edit.PaColorConv.EdColorUCR, "80");
		Ui.waitFor("UCR", () -> colour().getColorUCR() == 80);
		closeEditor(edit);
		// An empty name brings the missing-name message and leaves the dialog open, so the same
		// dialog is reused with "UCR 80".
		CommonFileListBox dialog = saveColour("");
		assertEquals("ファイル名がありません\n", Ui.answer(null, "ＯＫ"));
		Ui.run(() -> dialog.ListPanel.EdFileName.setText("UCR 80"));
		Ui.click(Ui.button(dialog, "保存"));
		Ui.waitFor("saved", () -> !dialog.isShowing() && colourFile("UCR 80") != null);
		assertTrue(colourFile("UCR 80").pairs.contains("DCUCR=80%2e00"));

		// Picking row 0 on tab 0 makes the first document current. Its UCR still reads the default
		// 100, so the edit did not reach it until "UCR 80" is loaded.
		tab(0);
		Ui.pick(box.PaFile.DocList, 0);
		assertEquals(100, colour().getColorUCR(), 0.001);
		openColour("UCR 80");
		Ui.waitFor("applied", () -> colour().getColorUCR() == 80);
	}

	@Test
	void keepsTheSaveDialogOpenWhenTheSaveFails() throws Exception {
		openWith("logo.png");
		// With a failure set on CADSave.exe, the save reports "Disk full". The half-second sleep
		// gives the dialog time to close if it were going to, so the isShowing check means
		// something.
		page.server.setFailure("CADSave.exe", 1, "Disk full");
		CommonFileListBox dialog = saveColour("lost");
		assertEquals("Disk full\n", Ui.answer(null, "ＯＫ"));
		Ui.sleep(500);
		assertTrue(Ui.onEdt(dialog::isShowing), "a failed save keeps the dialog open");
	}

	@Test
	void resetsAndCopiesColourSettings() throws Exception {
		openWith("logo.png");
		tab(7);
		// With one document, 全てに反映 stays disabled. Once card.png is added, the UCR of 55 on the
		// current document is copied to document 0 as well.
		assertFalse(Ui.onEdt(box.PaColor.BuRefAllColorParam::isEnabled), "one document: nothing to copy to");
		DocColorEditBox edit = editor("色変換");
		Ui.type(edit.PaColorConv.EdColorUCR, "70");
		Ui.waitFor("UCR", () -> colour().getColorUCR() == 70);
		closeEditor(edit);
		Ui.click(Ui.button(box.PaColor, "初期値に戻す"));
		Ui.waitFor("reset", () -> colour().getColorUCR() == 100);

		tab(0);
		Ui.click(Ui.button(box.PaFile, "追加配置"));
		place(box.DocSelectDlg, "card.png", "追加配置");
		Ui.waitFor("two", () -> placed().length == 2);
		waitForPreviews();
		edit = editor("色変換");
		Ui.type(edit.PaColorConv.EdColorUCR, "55");
		Ui.waitFor("UCR", () -> colour().getColorUCR() == 55);
		closeEditor(edit);
		Ui.click(Ui.button(box.PaColor, "全てに反映"));
		Ui.waitFor("copied", () -> box.layout.getPrintDoc(0).DocColorRender.getColorUCR() == 55);
	}

	@Test
	void editsColourConversion() throws Exception {
		openWith("logo.png");
		DocColorEditBox edit = editor("色変換");
		// 150 is outside the UCR range and brings the range message. The keep-black checkbox still
		// applies afterwards, and the option window ends up enabled again.
		Ui.type(edit.PaColorConv.EdColorUCR, "150");
		assertEquals("設定範囲を外れました\n", Ui.answer("色調整 - 色変換", "ＯＫ"));
		Ui.check(edit.PaColorConv.CbKeepSumi, true);
		Ui.waitFor("keep black", () -> colour().getCmykKeepSumi());
		closeEditor(edit);
		assertTrue(Ui.onEdt(box::isEnabled));
	}

	@Test
	void editsTheToneGrid() throws Exception {
		openWith("logo.png");
		DocColorEditBox edit = editor("色調調整");
		// Only tone cell 1 changes; cell 0 keeps 100. A non-numeric entry in cell 2 brings the
		// conversion message, and the saved file records cell 1 as CTT0t1F=20.00.
		Ui.type(edit.PaColorTone.EdColorTone[1], "20");
		Ui.waitFor("tone", () -> colour().getColorTone(1) == 20);
		assertEquals(100, colour().getColorTone(0), 0.001);
		Ui.type(edit.PaColorTone.EdColorTone[2], "abc");
		assertEquals("数値に変換できません\n", Ui.answer("色調整 - 色調調整", "ＯＫ"));
		closeEditor(edit);
		CommonFileListBox dialog = saveColour("tone");
		Ui.waitFor("saved", () -> !dialog.isShowing() && colourFile("tone") != null);
		assertTrue(colourFile("tone").pairs.contains("CTT0t1F=20%2e00"), colourFile("tone").pairs.toString());
	}

	@Test
	void editsGradationCurves() throws Exception {
		openWith("logo.png");
		DocColorEditBox edit = editor("階調調整");
		// A gamma of 9 is rejected. The brightness button is found by BuBrightUp's own label, and
		// the check only needs the saved LUTALL to differ from Standard's, not any exact curve.
		Ui.type(edit.PaColorStep.EdGammaV, "9");
		assertEquals("不正なガンマ値です\n", Ui.answer("色調整 - 階調調整", "ＯＫ"));
		Ui.click(Ui.button(edit.PaColorStep, Ui.onEdt(edit.PaColorStep.BuBrightUp::getLabel)));
		closeEditor(edit);
		CommonFileListBox dialog = saveColour("brighter");
		Ui.waitFor("saved", () -> !dialog.isShowing() && colourFile("brighter") != null);
		assertNotEquals(colourFile("Standard").get("LUTALL"), colourFile("brighter").get("LUTALL"));
	}

	@Test
	void setsPostProcessingAndSwitches() throws Exception {
		openWith("logo.png");
		DocColorEditBox edit = editor("後処理");
		// Sharpness is read before the click, so the check holds for any start value: one press
		// raises it by exactly 1.
		int sharpness = colour().getSharpness();
		Ui.click(edit.PaEndProcess.BuSharpUp);
		Ui.waitFor("sharper", () -> colour().getSharpness() == sharpness + 1);
		// An ink limit of 500 is refused. Turning off tone use on the 詳細 panel is saved as
		// DDoTone=0.
		Ui.type(edit.PaEndProcess.EdInkLimitation, "500");
		assertEquals("無効な値が入力されました。\n", Ui.answer("色調整 - 後処理", "ＯＫ"));
		Ui.click(Ui.button(edit.PaColorCtrl, "詳細"));
		Ui.settle();
		Ui.check(edit.PaColorEditDetail.CbUseColorTone, false);
		Ui.waitFor("tone off", () -> !colour().getUseColorTone());
		closeEditor(edit);
		CommonFileListBox dialog = saveColour("switches");
		Ui.waitFor("saved", () -> !dialog.isShowing() && colourFile("switches") != null);
		assertTrue(colourFile("switches").pairs.contains("DDoTone=0"));
	}

	@Test
	void showsColourAdjustmentInThePreview() throws Exception {
		openWith("logo.png");
		tab(7);
		// The preview checkbox is enabled for logo.png, which has a preview. After banner.tif,
		// which has no preview image, replaces it through 新規配置, the checkbox is disabled.
		assertTrue(Ui.onEdt(box.PaColor.CbDisplayColorRender::isEnabled));
		Ui.check(box.PaColor.CbDisplayColorRender, true);
		Ui.waitFor("shown in the preview", () -> colour().getBoolDisplayColorRender());

		tab(0);
		Ui.click(Ui.button(box.PaFile, "新規配置"));
		place(box.DocSelectDlg, "banner.tif", "新規配置");
		assertEquals("プレビューイメージがありません\n", Ui.answer("プレビュー表示ウィンドウ", "ＯＫ"));
		Ui.waitFor("no-preview document", () -> java.util.Arrays.equals(new String[] {"banner.tif"}, placed()));
		tab(7);
		assertFalse(Ui.onEdt(box.PaColor.CbDisplayColorRender::isEnabled), "a document without a preview");
	}

	@Test
	void appliesTheDefaultColourFileAtStart() throws Exception {
		// A fresh Page is built instead of openWith, so the default colour file and the DoCAD init
		// value are set before the option window opens. Standard's UCR becomes 65 and is expected
		// both in the placed document and in the drop window's default, with CADRead for file 1
		// requested at least twice.
		page = new Page("index.html");
		SettingsFile standard = colourFile("Standard");
		standard.pairs.set(standard.pairs.indexOf("DCUCR=100%2e00"), "DCUCR=65%2e00");
		page.server.settingsFiles.defaultColourFile = standard.number;
		page.server.setInitValue("DoCAD", "1");
		page.press(page.applet.PrintOptionButton);
		box = Ui.window("オプション設定ウィンドウ", TabBox.class);
		Ui.waitFor("document dialog", () -> box.DocSelectDlg != null && box.DocSelectDlg.isShowing());
		Ui.settle();
		place(box.DocSelectDlg, "logo.png", "新規配置");
		Ui.waitFor("placed", () -> placed().length == 1);
		assertEquals(65, colour().getColorUCR(), 0.001);

		page.press(page.applet.DropPrintButton);
		DropPrintBox drop = Ui.window("ドロップフォルダ設定", DropPrintBox.class);
		assertEquals(65, Ui.onEdt(() -> drop.DocColorRenderDefault.getColorUCR()), 0.001);
		assertTrue(page.server.count("CADRead.exe?CADFileNo=1") >= 2);
	}

	DropPrintBox drop(String pageName) throws Exception {
		page = new Page(pageName);
		// screen.html opens the window through the management tool button under the title 管理ツール.
		// Both routes yield a DropPrintBox.
		boolean screen = pageName.equals("screen.html");
		page.press(screen ? page.applet.ManaToolButton : page.applet.DropPrintButton);
		DropPrintBox drop = Ui.window(screen ? "管理ツール" : "ドロップフォルダ設定", DropPrintBox.class);
		Ui.settle();
		return drop;
	}

	@Test
	void createsAColourFileFromTheDropWindow() throws Exception {
		DropPrintBox drop = drop("index.html");
		// 新規 opens the editor on its own DocColor rather than a document's. After saving, the new
		// file is expected to be the selected item in ChColorRenderFile.
		Ui.click(Ui.button(drop, "新規"));
		DocColorEditBox edit = Ui.window("色調整ダイアログ", DocColorEditBox.class);
		Ui.settle();
		Ui.type(edit.PaColorConv.EdColorUCR, "75");
		Ui.waitFor("UCR", () -> edit.DocColor.getColorUCR() == 75);
		Ui.click(Ui.button(edit, "保存"));
		CommonFileListBox save = fileDialog("色調整ファイル保存ダイアログ");
		Ui.run(() -> save.ListPanel.EdFileName.setText(""));
		Ui.click(Ui.button(save, "保存"));
		assertEquals("ファイル名がありません\n", Ui.answer(null, "ＯＫ"));
		Ui.run(() -> save.ListPanel.EdFileName.setText("Drop 75"));
		Ui.click(Ui.button(save, "保存"));
		Ui.waitFor("saved and chosen", () -> !save.isShowing() && "Drop 75".equals(drop.ChColorRenderFile.getSelectedItem()));
		assertTrue(colourFile("Drop 75").pairs.contains("DCUCR=75%2e00"));
	}

	@Test
	void editsAColourFileInScreenMode() throws Exception {
		DropPrintBox drop = drop("screen.html");
		Ui.click(Ui.button(drop, "新規"));
		DocColorEditBox edit = Ui.window("色調整ダイアログ", DocColorEditBox.class);
		Ui.settle();
		// In screen mode only the gradation panel is visible.
		assertTrue(Ui.onEdt(edit.PaColorStep::isVisible));
		assertFalse(Ui.onEdt(edit.PaColorConv::isVisible), "only the gradation panel shows in screen mode");
		Ui.click(Ui.button(edit, "閉じる"));
		Ui.waitFor("closed", () -> !edit.isShowing());

		// With Standard's InkLimit pairs removed, 編集 shows the load-error message and leaves no
		// colour editor showing.
		colourFile("Standard").pairs.removeIf(p -> p.startsWith("InkLimit="));
		Ui.click(Ui.button(drop, "編集"));
		assertEquals("色調整ファイルが読み込めませんでした。\n", Ui.answer(null, "ＯＫ"));
		assertNull(Ui.onEdt(() -> Ui.showing("色調整ダイアログ", DocColorEditBox.class)));
	}
}
