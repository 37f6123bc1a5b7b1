/*
 * Drives the print option window through the inherited open, openWith and tab helpers. Documents
 * are placed from the document dialog. Each tab's fields are then set and checked against the
 * model the window keeps: box.layout and the current document's layout, trimming, tiling and print
 * form parts. Input that is not a number, is out of range or is empty must bring up the message
 * given in the test, which Ui.answer returns. Values are read on the event thread through
 * Ui.onEdt, and waits cover changes that follow server reads or event handling.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Jobs C1 to C3, C7, C9 to C15, C26, C31 and C32 of the print option window. */
class PrintOptionTest extends OptionWindowTest {
	@Test
	void placesDocumentsNewAndAdded() throws Exception {
		DocListBox dialog = open();
		assertArrayEquals(new String[] {"poster.png", "logo.png", "card.png", "banner.tif", "scan.pdf", "broken.eps"}, names(dialog));
		place(dialog, "scan.pdf", "新規配置");
		// scan.pdf is still in preparation and broken.eps ended in an error, so neither can be
		// placed, and each is refused with its own message.
		assertEquals("準備中のドキュメントは開けません。しばらくお待ち下さい\n", Ui.answer("ドキュメント選択", "ＯＫ"));
		place(dialog, "broken.eps", "新規配置");
		assertEquals("エラーの出たドキュメントは開けません。\n", Ui.answer("ドキュメント選択", "ＯＫ"));

		place(dialog, "logo.png", "新規配置");
		Ui.waitFor("placed", () -> placed().length == 1);
		// Placing reads the document from the server once, by its id 102.
		assertEquals(1, page.server.count("DocRead.exe?DocID=102"));
		waitForPreviews();

		// After the first placement the window is on tab 4, the layout tab.
		assertEquals(4, Ui.onEdt(box::getSelectedTabNumber));
		tab(0);
		Ui.click(Ui.button(box.PaFile, "追加配置"));
		Ui.waitFor("dialog", () -> dialog.isShowing());
		place(dialog, "card.png", "追加配置");
		Ui.waitFor("added", () -> placed().length == 2);
		assertArrayEquals(new String[] {"logo.png", "card.png"}, placed());
		assertEquals(1, page.server.count("DocRead.exe?DocID=103"));
		waitForPreviews();

		// 新規配置 on the file tab replaces every placed document with the one picked.
		tab(0);
		Ui.click(Ui.button(box.PaFile, "新規配置"));
		place(dialog, "poster.png", "新規配置");
		Ui.waitFor("replaced", () -> Arrays.equals(new String[] {"poster.png"}, placed()));
	}

	@Test
	void selectsAndClosesPlacedDocuments() throws Exception {
		openWith("logo.png", "card.png");
		tab(0);
		// With the selection cleared, close reports that no document is selected.
		Ui.run(() -> box.PaFile.DocList.deselect(box.PaFile.DocList.getSelectedIndex()));
		Ui.click(Ui.button(box.PaFile, "閉じる"));
		assertEquals("ドキュメントが選択されていません\n", Ui.answer("ファイル", "ＯＫ"));

		Ui.pick(box.PaFile.DocList, 0);
		assertEquals("logo.png", doc().getDocName());
		Ui.click(Ui.button(box.PaFile, "閉じる"));
		// Answering no keeps both documents placed.
		assertTrue(Ui.answer("ファイル", "いいえ").contains("ドキュメント logo.pngを閉じます。"));
		assertEquals(2, placed().length);
		Ui.pick(box.PaFile.DocList, 0);
		Ui.click(Ui.button(box.PaFile, "閉じる"));
		Ui.answer("ファイル", "はい");
		Ui.waitFor("closed", () -> placed().length == 1);
		assertArrayEquals(new String[] {"card.png"}, placed());
		// After one document is closed, index 0 becomes current; after the last one is closed, the
		// current index and the selected id are -1 and the name field is empty.
		assertEquals(0, (int) Ui.onEdt(() -> box.PaFile.iCurIndex), "the first remaining document is selected");
		assertEquals(1, (int) Ui.onEdt(box.layout::getDocNum));

		Ui.pick(box.PaFile.DocList, 0);
		Ui.click(Ui.button(box.PaFile, "閉じる"));
		Ui.answer("ファイル", "はい");
		Ui.waitFor("all closed", () -> placed().length == 0);
		assertEquals(-1, (int) Ui.onEdt(() -> box.PaFile.iCurIndex), "nothing is selected");
		assertEquals(-1, (int) Ui.onEdt(() -> box.PaFile.iSelectId));
		assertEquals("", Ui.onEdt(box.PaFile.DocName::getText));
		Ui.click(Ui.button(box.PaFile, "閉じる"));
		// With nothing placed, close reports that no document is placed.
		assertEquals("ドキュメントが配置されていません\n", Ui.answer("ファイル", "ＯＫ"));
	}

	@Test
	void showsADocumentsDetailFromTheFileTabAndTheDialog() throws Exception {
		DocListBox dialog = open();
		Ui.pick(dialog.ListPanel.DocList, 0);
		Ui.click(Ui.button(dialog, "ドキュメント詳細"));
		DocDetailBox detail = Ui.window("ドキュメント詳細ダイアログ", DocDetailBox.class);
		Ui.waitFor("detail", () -> Ui.labels(detail).contains("yamada"));
		// The dialog shows row 0's name and its size of 1.2 MB.
		assertTrue(Ui.labels(detail).contains("poster.png") && Ui.labels(detail).contains("1.2 MB"), Ui.labels(detail));
		Ui.click(Ui.button(detail, "閉じる"));
		Ui.waitFor("closed", () -> !detail.isShowing());

		place(dialog, "logo.png", "新規配置");
		Ui.waitFor("placed", () -> placed().length == 1);
		waitForPreviews();
		tab(0);
		Ui.pick(box.PaFile.DocList, 0);
		Ui.click(Ui.button(box.PaFile, "詳細"));
		// The file tab's detail button shows the same dialog object that the document dialog used.
		Ui.waitFor("detail", () -> detail.isShowing() && Ui.labels(detail).contains("suzuki"));
		// The file tab reads the placed document's details once, by id 102.
		assertEquals(1, page.server.count("DocInfoRead.exe?DocID=102"));
		Ui.click(Ui.button(detail, "閉じる"));
		Ui.waitFor("closed", () -> !detail.isShowing());

		page.server.setFailure("DocInfoRead.exe", 1, "No such document");
		Ui.click(Ui.button(box.PaFile, "詳細"));
		assertEquals("No such document\n", Ui.answer("ドキュメント詳細", "ＯＫ"));
		// When the read fails, the error shows and the dialog stays hidden.
		assertFalse(Ui.onEdt(detail::isShowing));
	}

	@Test
	void saysWhenADocumentHasNoPreview() throws Exception {
		DocListBox dialog = open();
		Ui.pick(dialog.ListPanel.DocList, Arrays.asList(names(dialog)).indexOf("broken.eps"));
		Ui.click(Ui.button(dialog, "ドキュメント詳細"));
		// For a document without preview data, a message comes first and the detail dialog then
		// opens with its name.
		assertEquals("プレビューデータはありません\n", Ui.answer("ドキュメント詳細", "ＯＫ"));
		DocDetailBox detail = Ui.window("ドキュメント詳細ダイアログ", DocDetailBox.class);
		assertTrue(Ui.labels(detail).contains("broken.eps"));
	}

	@Test
	void choosesThePrinterAndItsConditions() throws Exception {
		openWith("logo.png");
		tab(1);
		PrinterInfoPanel p = box.PaPrinterInfo;
		assertEquals("Printer A", Ui.onEdt(p.ChPrinterName::getSelectedItem));
		// Printer A offers two resolutions; Printer B offers one, 360x360, and a 610.00 mm width.
		assertEquals(2, (int) Ui.onEdt(p.ChPrinterDpi::getItemCount));
		Ui.choose(p.ChPrinterName, "Printer B");
		Ui.waitFor("printer B", () -> p.ChPrinterDpi.getItemCount() == 1);
		assertEquals("360x360", Ui.onEdt(() -> p.ChPrinterDpi.getItem(0)));
		assertTrue(Ui.labels(p).contains("610.00 mm"), Ui.labels(p));
		assertEquals("Printer B", Ui.onEdt(() -> box.layout.PrinterTab.getNowPrinterInfo().getPrinterName()));

		Ui.choose(p.ChPrinterName, "Printer A");
		Ui.waitFor("printer A", () -> p.ChPrinterDpi.getItemCount() == 2);
		tab(3);
		// A0 paper, wider than 800 mm, is set while Printer A is chosen, so that the later switch
		// to Printer B meets paper wider than that printer.
		Ui.choose(box.PaPaper.ChPaperSize, "A0");
		Ui.waitFor("A0", () -> box.layout.PrintPaper.getPaperType().fWidth > 800);
		tab(1);
		Ui.choose(p.ChPrinterName, "Printer B");
		// The paper is cut to the narrower printer before the width check, so the check passes.
		Ui.waitFor("paper cut to the printer", () -> box.layout.PrintPaper.getPaperType().fWidth == 610);
		Ui.sleep(300);
		assertNull(Ui.onEdt(() -> Ui.showing("プリンタ", MessageBox.class)));
	}

	@Test
	void setsTheLabel() throws Exception {
		openWith("logo.png");
		tab(2);
		PrintLabelPanel l = box.PaLabel;
		// Corner marks add exactly 20 to the height of the paper with its margins, within 0.01.
		float height = Ui.onEdt(() -> box.layout.PrintPaper.getNobiMarginPaperSize().fHeight);
		Ui.check(l.CbCornerMark, true);
		Ui.waitFor("marks", () -> box.layout.PrintPaper.getNobiMarginPaperSize().fHeight > height);
		assertEquals(height + 20, Ui.onEdt(() -> box.layout.PrintPaper.getNobiMarginPaperSize().fHeight), 0.01);
		Ui.check(l.CbTextPaste, true);
		Ui.check(l.CbTextDate, true);
		Ui.type(l.EdPasteStr, "proof");
		Ui.waitFor("label", () -> box.layout.PrintLabel.getBoolText() && "proof".equals(box.layout.PrintLabel.getText()));
		// Undo clears both the corner mark and the text paste.
		Ui.click(Ui.button(l, "前の状態に戻す"));
		Ui.waitFor("undone", () -> !l.CbCornerMark.getState() && !l.CbTextPaste.getState());

		tab(3);
		// With the first paper size chosen, a height of 49990 makes the paper longer than 49000;
		// corner marks then cannot be added, and the box is cleared again.
		Ui.choose(box.PaPaper.ChPaperSize, Ui.onEdt(() -> box.PaPaper.ChPaperSize.getItem(0)));
		Ui.type(box.PaPaper.EdHeight2, "49990");
		Ui.waitFor("long paper", () -> box.layout.PrintPaper.getPaperType().fHeight > 49000);
		tab(2);
		Ui.check(l.CbCornerMark, true);
		assertTrue(Ui.answer("ラベル", "ＯＫ").startsWith("最大用紙サイズを越えたので、裁断線が設定できませんでした。"));
		Ui.waitFor("cleared", () -> !l.CbCornerMark.getState());
	}

	@Test
	void setsThePaperAndUndoesItsName() throws Exception {
		openWith("logo.png");
		tab(3);
		PrintPaperPanel pp = box.PaPaper;
		assertEquals("A4", Ui.onEdt(pp.ChPaperSize::getSelectedItem));
		// A3 is set and turned landscape; after a switch to A5, undo brings back the A3 size, the
		// A3 name in the model and the A3 choice.
		Ui.choose(pp.ChPaperSize, "A3");
		Ui.waitFor("A3", () -> box.layout.PrintPaper.getPaperType().fHeight > 400);
		Ui.check(pp.CbLandScape, true);
		Ui.waitFor("landscape", () -> box.layout.PrintPaper.getPaperType().fWidth > 400);
		tab(1);
		tab(3);
		Ui.choose(pp.ChPaperSize, "A5");
		Ui.waitFor("A5", () -> box.layout.PrintPaper.getPaperType().fWidth < 300);
		Ui.click(Ui.button(pp, "前の状態に戻す"));
		Ui.waitFor("A3 again", () -> box.layout.PrintPaper.getPaperType().fWidth > 400);
		assertEquals("A3", Ui.onEdt(() -> box.layout.PrintPaper.getPaperName()));
		assertEquals("A3", Ui.onEdt(pp.ChPaperSize::getSelectedItem));

		Ui.choose(pp.ChPaperSize, Ui.onEdt(() -> pp.ChPaperSize.getItem(0)));
		// A width that is not a number is refused with a message titled after the paper tab.
		Ui.type(pp.EdWidth2, "wide");
		assertEquals("無効な値が入力されました。\n", Ui.answer("用紙", "ＯＫ"));
	}

	@Test
	void positionsAndSizesADocument() throws Exception {
		openWith("logo.png");
		DocLayoutPanel l = box.PaLayout;
		assertEquals(4, (int) Ui.onEdt(box::getSelectedTabNumber));
		// X 20 moves the border to 20; scale 50 makes the document 40 wide and 30 high, so it is
		// 80 x 60 at full size.
		Ui.type(l.EdPointX, "20");
		Ui.waitFor("moved", () -> Math.abs(doc().DocLayout.getBorderPos().fX - 20) < 0.01);
		Ui.type(l.EdScale, "50");
		Ui.waitFor("scaled", () -> Math.abs(doc().DocLayout.getBorderSize().fWidth - 40) < 0.01);
		assertEquals("30.00", Ui.text(l.EdHeight));

		ViewCanvas view = box.View.PaView.CaView;
		float zoom = Ui.onEdt(box.layout::getLayoutScale);
		float x = doc().DocLayout.getBorderPos().fX;
		// The press point lies 20 units right of the border's x and at y 15, multiplied by the
		// layout zoom and rounded to pixels.
		int px = Math.round((x + 20) * zoom), py = Math.round(15 * zoom);
		Ui.mouse(view, MouseEvent.MOUSE_MOVED, px, py);
		Ui.mouse(view, MouseEvent.MOUSE_PRESSED, px, py);
		Ui.mouse(view, MouseEvent.MOUSE_DRAGGED, px + 20, py + 5);
		Ui.mouse(view, MouseEvent.MOUSE_DRAGGED, px + 40, py + 10);
		Ui.mouse(view, MouseEvent.MOUSE_RELEASED, px + 40, py + 10);
		// A drag of 40 pixels moves the border by 40 / zoom in layout units, within 1, and the X
		// field shows the new position in the window's unit.
		assertEquals(x + 40 / zoom, doc().DocLayout.getBorderPos().fX, 1);
		assertEquals(Ui.onEdt(() -> box.layout.toUnitConvString(doc().DocLayout.getBorderPos().fX)), Ui.text(l.EdPointX));

		Ui.type(l.EdScale, "big");
		assertEquals("無効な値が入力されました。\n", Ui.answer("配置", "ＯＫ"));
	}

	@Test
	void trimsADocument() throws Exception {
		openWith("logo.png");
		tab(5);
		DocTrimmingPanel t = box.PaTrimming;
		// The print button is disabled while this tab is shown.
		assertFalse(Ui.onEdt(box.BuPrint::isEnabled), "印刷 is disabled on this tab");
		// Trimming is switched on only if it is off.
		if (!Ui.onEdt(t.CbDoTrimming::getState)) Ui.check(t.CbDoTrimming, true);
		Ui.waitFor("trimming", () -> doc().DocTrimming.getBoolTrimming());
		Ui.type(t.EdWidth, "40");
		Ui.waitFor("cut-out width", () -> Math.abs(doc().DocTrimming.getBorderTrimSize().fWidth - 40) < 0.01);
		// The label shows the cut-out as 40.00 × 60.00.
		assertTrue(Ui.labels(t).contains("40.00 × 60.00"), Ui.labels(t));
		Ui.type(t.EdMarginTop, "top");
		assertEquals("無効な値が入力されました。\n", Ui.answer("トリミング", "ＯＫ"));
	}

	@Test
	void tilesADocument() throws Exception {
		openWith("logo.png");
		tab(6);
		DocTilingPanel t = box.PaTiling;
		assertFalse(Ui.onEdt(box.BuPrint::isEnabled), "印刷 is disabled on this tab");
		if (!Ui.onEdt(t.CbDoTiling::getState)) Ui.check(t.CbDoTiling, true);
		Ui.waitFor("tiling", () -> doc().DocTiling.getBoolTiling());
		Ui.type(t.EdDivideWidthNumber, "2");
		Ui.waitFor("two columns", () -> doc().DocTiling.getDivideXNum() == 2);
		Ui.type(t.EdDivideHeightNumber, "3");
		Ui.waitFor("three rows", () -> doc().DocTiling.getDivideYNum() == 3);
		assertEquals(2, Ui.items(t.LiDivideWidth).length);
		assertEquals(3, Ui.items(t.LiDivideHeight).length);
		// Two columns and three rows give 2 x 3 = 6 tiles, and each division list has one row per
		// division.
		assertEquals(6, (int) Ui.onEdt(() -> doc().DocTiling.getTilingNumbers()));
		Ui.type(t.EdDivideWidthNumber, "two");
		assertEquals("無効な値が入力されました。\n", Ui.answer("タイリング", "ＯＫ"));
	}

	@Test
	void computesTilingFromAFinishedSize() throws Exception {
		openWith("logo.png");
		tab(6);
		DocTilingPanel t = box.PaTiling;
		if (!Ui.onEdt(t.CbDoTiling::getState)) Ui.check(t.CbDoTiling, true);
		Ui.click(Ui.button(t, "サイズ算出"));
		TilingCalcBox calc = Ui.window("サイズ算出ダイアログ", TilingCalcBox.class);
		// A scale of 0 lies outside the allowed 1 % to 10000 %.
		Ui.type(calc.EdScaleValue, "0");
		assertEquals("スケールは1%～10000%です。\n", Ui.answer("タイリング", "ＯＫ"));
		Ui.type(calc.EdAllPrintWidth, "800");
		// A finished width of 800 gives a scale starting with 1000, and after OK the document is
		// split into more than one column.
		Ui.waitFor("scale", () -> calc.EdScaleValue.getText().startsWith("1000"));
		Ui.click(Ui.button(calc, "ＯＫ"));
		Ui.waitFor("closed", () -> !calc.isShowing());
		assertTrue(Ui.onEdt(() -> doc().DocTiling.getDivideXNum()) > 1);
	}

	@Test
	void setsThePrintForm() throws Exception {
		openWith("logo.png");
		tab(8);
		DocPrintFormPanel f = box.PaForm;
		Ui.check(f.RaRenderScreen, true);
		// Rendering type 1 is what choosing screen rendering sets.
		Ui.waitFor("screen", () -> doc().DocPrintForm.getRenderingType() == 1);
		Ui.choose(f.ChScreenType, "Custom");
		// The custom screen type makes the frequency field editable and enabled.
		Ui.waitFor("custom", () -> f.EdFreq.isEditable() && f.EdFreq.isEnabled());
		Ui.type(f.EdFreq, "85");
		Ui.waitFor("frequency", () -> doc().DocPrintForm.getScreen(0).getFrequency() == 85);
		Ui.check(f.CbReprint, true);
		Ui.waitFor("reprint", () -> doc().DocPrintForm.getBoolReprint());
		Ui.type(f.EdReprint, "keep-logo");
		Ui.waitFor("reprint name", () -> "keep-logo".equals(doc().DocPrintForm.getReprintName()));
		// An empty reprint name is refused, and the last name, keep-logo, is kept.
		Ui.type(f.EdReprint, "");
		assertEquals("ドキュメント名が入力されていません\n", Ui.answer("印刷形式", "ＯＫ"));
		assertEquals("keep-logo", Ui.onEdt(() -> doc().DocPrintForm.getReprintName()));
	}

	@Test
	void zoomsThePreview() throws Exception {
		openWith("logo.png");
		ViewBox v = box.View;
		float standard = Ui.onEdt(v::getZoom);
		Ui.click(Ui.button(v, "拡大"));
		Ui.waitFor("zoom in", () -> v.getZoom() > standard);
		float in = Ui.onEdt(v::getZoom);
		// One zoom-in step must land on the value that nextAbove picks from the view's zoom list.
		assertEquals(Ui.onEdt(() -> nextAbove(v.DefView.fZoomList, standard)), in, 0.001);
		Ui.click(Ui.button(v, "縮小"));
		Ui.waitFor("zoom out", () -> v.getZoom() < in);
		Ui.click(Ui.button(v, "標準"));
		Ui.waitFor("standard", () -> v.getZoom() == standard);
		Ui.type(v.EdZoom, "150");
		Ui.waitFor("150 %", () -> Math.abs(v.getZoom() - 1.5f) < 0.001);
		Ui.type(v.EdZoom, "wide");
		assertEquals("不正な値が入力されました\n", Ui.answer("プレビュー表示ウィンドウ", "ＯＫ"));
	}

	/**
	 * Returns the last entry of the list that is greater than zoom, or list[0] if none is; for a
	 * descending list such as {4, 2, 1.5, 1} and zoom 1, that is 1.5, the next step up.
	 */
	static float nextAbove(float[] list, float zoom) {
		float next = list[0];
		for (float f : list) if (f > zoom) next = f;
		return next;
	}

	@Test
	void opensTheHelpBandAndTheOtherWindows() throws Exception {
		openWith("logo.png");
		int height = Ui.onEdt(() -> box.getSize().height);
		Ui.click(Ui.button(box, "▼"));
		// The open band makes the window taller and shows the quick help; closing it restores the
		// height.
		Ui.waitFor("band", () -> box.getSize().height > height);
		assertTrue(Ui.labels(box).contains("クイックヘルプ"), Ui.labels(box));
		Ui.click(Ui.button(box, "印刷状況"));
		Ui.window("印刷状況", PrintMonitorBox.class);
		Ui.click(Ui.button(box, "管理ツール"));
		Ui.window("管理ツール ドキュメント管理", MTTabBox.class);
		Ui.click(Ui.button(box, "▲"));
		Ui.waitFor("band closed", () -> box.getSize().height == height);
	}

	@Test
	void endsAfterConfirmation() throws Exception {
		openWith("logo.png");
		Ui.click(Ui.button(box, "終了"));
		// Answering no keeps the window and its document; yes hides both this window and the
		// preview window and empties the layout.
		assertEquals("印刷設定を終了してよろしいですか？\n", Ui.answer("終了", "いいえ"));
		assertTrue(Ui.onEdt(box::isShowing));
		assertEquals(1, placed().length);
		Ui.click(Ui.button(box, "終了"));
		Ui.answer("終了", "はい");
		Ui.waitFor("hidden", () -> !box.isShowing() && !box.View.isShowing());
		assertEquals(0, (int) Ui.onEdt(box.layout::getDocNum));
	}
}
