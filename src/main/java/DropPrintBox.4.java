import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;

public class DropPrintBox extends Frame
{
	PrintLabelClass DropLabelClass;

	private Insets WindowInsets;

	public DefineClass Def;

	InitialClass EfreetInit;

	int iSizeX;

	boolean bFirstShow;

	int iNestingTime;

	float fPrintScale;

	boolean bScaleMode;

	int iCopyNum = 1;

	int iEdLineNum = 150;

	Dimension dimLogoImage;


	Label DropFolderTitle;
	Button BuInitDSMagic;
	Button BuList;
	Button BuMake;
	Button BuEnd;
	ImageCanvas LogoImage;

	/* Printer Properties */
	Label LaPrinterName;
	Choice ChPrinterName;
	Label LaMaxPaper;
	Label LaMaxPaperValue;
	Label LaPrinterDpi;
	Label LaPrinterDpiUnit;
	Choice ChDpi;
	Label LaInk;
	Choice ChInk;
	/* Printer Property End*/


	/* Paper Properties Begin*/
	Label LaMedia;
	Choice ChMedia;
	Label LaPaperSize;
	Choice ChPaperSize;
	Label LaPaperUnit;
	Choice ChPaperUnit;
	Label LaPaperWidth;
	Label LaPaperHeight;
	Label LaPaperWidthUnit;
	Label LaPaperHeightUnit;
	Label EdPaperWidth;
	Label EdPaperHeight;
	Label LaPrintableSize;
		/* real paper size */
	Label LaRealPaperSize;
	Label LaPaperWidth2;
	Label LaPaperHeight2;
	Label LaPaperWidthUnit2;
	Label LaPaperHeightUnit2;
	TextField EdPaperWidth2;
	TextField EdPaperHeight2;
	/* Paper Property End*/

	/*******************************************************/
	/* LayoutPrint Option Begin*/
	Checkbox CbLayoutPrintOn;
	Checkbox CbLayoutPrintOff;
	/* LayoutPrint Option End*/

	/*******************************************************/
	/* Scaling Option Begin*/
	Checkbox CbPreview;
	Label LaScaling;
	Choice ChScaling;
	TextField EdScale;
	Label LaScale;
	Label LaScaleUnit;
	/* Scaling Option End*/

	/*******************************************************/
	/* Trimming  Begin*/
	Checkbox CbTrimming;
	Label LaTrimWidth;
	TextField EdTrimWidth;
	Label LaTrimHeight;
	TextField EdTrimHeight;
	Label LaTrimOrigin;
	Label LaTrimOffset;
	TextField EdTrimX;
	Label LaTrimXUnit;
	TextField EdTrimY;
	Label LaTrimYUnit;
	/* Trimming End*/


	/* Print Option Begin*/
	Checkbox CbErrorDiffusion;
	Checkbox CbScreenType;
	Label LaPrintQuality;
	Choice ChPrintQuality;
	Checkbox CbMirrorPrint;
	Checkbox CbFrameLine;
	Checkbox CbFrameMark;
	Checkbox CbNesting;
	Label LaNestingTime;
	Label LaNestingTime2;
	TextField EdNestingTime;
	Choice ChRotate;
	Label LaCopyNum;
	TextField EdCopyNum;
	Label LaCopyNum2;
	Label LaSmoothing;
	Choice ChSmoothing;
	Choice ChScreenType;
	Choice ChErrorDiffusion;
	Label LaOPIPrint;
	Choice ChOPIPrint;
	/* Print Option End*/

	Label LaColorRenderFile;
	Choice ChColorRenderFile;
	Button BuColorEdit;
	Button BuColorEditDel;
	Button BuColorEditNew;
	Label LaColorRender;
	Choice ChColorRender;

	/*  Paste  */
	Checkbox CbThumbNail;
	Checkbox CbDocument;
	Checkbox CbTextPaste;

	Checkbox CbNailUp;
	Checkbox CbNailDown;

	Checkbox CbDocUp;
	Checkbox CbDocDown;

	Checkbox CbTextUp;
	Checkbox CbTextDown;

	Label LaNailPaste;
	Checkbox CbOverPrint;

	Label LaPasteDocName;
	Label LaPasteDocName2;
	Button BuPasteDocName;

	Label LaTextPaste;
	Label LaTextForm;
	Checkbox CbTextDate;
	Checkbox CbTextDocName;
	Checkbox CbTextTime;

	TextField EdPasteStr;
	Label LaPasteStr;
	Label LaPrintDirection;
	Label LaPrintDirection2;
	Checkbox RaUniDirection;
	Checkbox CbNoEdge;
	Checkbox RaBiDirection;
	Label LaToneReproduction;
	Checkbox RaToneTwo;
	Checkbox RaToneFour;

	Choice ChPaperTray;
	Label LaPaperTray;
	Label LaPrintMode;
	Choice ChPrintMode;
	Checkbox CbCropMark;
	Checkbox CbLeftCuttingData;
	Checkbox RaRolePaper;
	Checkbox RaCutPaper;
	Label LaPaperGroupType;
	Checkbox CbOneBitTiff;

	Label LaMiddleResolution;
	Choice ChMiddleResolution;
	Label LaSmoothLevel;
	Choice ChSmoothLevel;
	Label LaLineNum;
	TextField EdLineNum;
	Checkbox CbTOne;

	Checkbox CbTKPrint;

	Label LaUsePlate;
	Checkbox CbUseCyanPlate;
	Checkbox CbUseMagentaPlate;
	Checkbox CbUseYellowPlate;
	Checkbox CbUseBlackPlate;

	Label LaJobType;
	Choice ChJobType;



	/**
	 * Showing the frame reinitializes every control, then places each one with absolute bounds
	 * derived from the insets, iSizeX and the logo size. Hiding only hides it.
	 */
	public synchronized void setVisible(boolean VisibleFlag)
	{
		if(VisibleFlag == true){
			// The rotation list is filled only on the first show and kept afterwards. removeAll
			// guards against duplicate entries, and every element of Def.RotateVector must be a
			// String or the cast fails.
			if(bFirstShow == true){
				bFirstShow = false;
				ChRotate.removeAll();
				for(int i = 0; i < Def.RotateVector.size(); i++){
					ChRotate.add((String)Def.RotateVector.elementAt(i));
				}
			}
/***** initialize value *****/
			InitDropPrintBox();
/***** display or non display for screen mode *****/
			if(EfreetInit.getIsScreen() == true){
				// In screen mode almost every print control is hidden. Only the colour render file
				// controls, the title, the printer label, BuEnd and the two buttons added below
				// stay in use.
				LaUsePlate.setVisible(false);
				CbUseCyanPlate.setVisible(false);
				CbUseMagentaPlate.setVisible(false);
				CbUseBlackPlate.setVisible(false);
				CbUseYellowPlate.setVisible(false);
				LaJobType.setVisible(false);
				ChJobType.setVisible(false);
				CbTKPrint.setVisible(false);
				CbTOne.setVisible(false);
				EdLineNum.setVisible(false);
				LaLineNum.setVisible(false);
				ChSmoothLevel.setVisible(false);
				LaSmoothLevel.setVisible(false);
				ChMiddleResolution.setVisible(false);
				LaMiddleResolution.setVisible(false);

				CbOneBitTiff.setVisible(false);
				LaPaperGroupType.setVisible(false);
				RaCutPaper.setVisible(false);
				RaRolePaper.setVisible(false);
				CbLeftCuttingData.setVisible(false);
				CbCropMark.setVisible(false);

				ChPrintMode.setVisible(false);
				LaPrintMode.setVisible(false);

				LaPaperTray.setVisible(false);
				ChPaperTray.setVisible(false);
				RaToneFour.setVisible(false);
				RaToneTwo.setVisible(false);
				LaToneReproduction.setVisible(false);
				RaBiDirection.setVisible(false);
				CbNoEdge.setVisible(false);
				RaUniDirection.setVisible(false);
				LaPrintDirection2.setVisible(false);
				LaPrintDirection.setVisible(false);
				LaPasteStr.setVisible(false);
				EdPasteStr.setVisible(false);
				CbTextTime.setVisible(false);
				CbTextDocName.setVisible(false);
				CbTextDate.setVisible(false);
				LaTextForm.setVisible(false);
				LaTextPaste.setVisible(false);
				BuPasteDocName.setVisible(false);
				LaPasteDocName2.setVisible(false);
				LaPasteDocName.setVisible(false);
				CbOverPrint.setVisible(false);
				LaNailPaste.setVisible(false);
				CbTextDown.setVisible(false);
				CbTextUp.setVisible(false);
				CbDocDown.setVisible(false);
				CbDocUp.setVisible(false);
				CbNailDown.setVisible(false);
				CbNailUp.setVisible(false);
				CbTextPaste.setVisible(false);
				CbDocument.setVisible(false);
				CbThumbNail.setVisible(false);

				ChOPIPrint.setVisible(false);
				LaOPIPrint.setVisible(false);
				ChErrorDiffusion.setVisible(false);
				ChScreenType.setVisible(false);
				ChSmoothing.setVisible(false);
				LaSmoothing.setVisible(false);
				LaCopyNum2.setVisible(false);
				EdCopyNum.setVisible(false);
				LaCopyNum.setVisible(false);
				ChRotate.setVisible(false);
				EdNestingTime.setVisible(false);
				LaNestingTime2.setVisible(false);
				LaNestingTime.setVisible(false);
				CbNesting.setVisible(false);
				CbFrameMark.setVisible(false);
				CbFrameLine.setVisible(false);
				CbMirrorPrint.setVisible(false);
				ChPrintQuality.setVisible(false);
				LaPrintQuality.setVisible(false);
				CbScreenType.setVisible(false);
				CbErrorDiffusion.setVisible(false);
				LaTrimYUnit.setVisible(false);
				EdTrimY.setVisible(false);
				LaTrimXUnit.setVisible(false);
				EdTrimX.setVisible(false);
				LaTrimOffset.setVisible(false);
				LaTrimOrigin.setVisible(false);
				EdTrimHeight.setVisible(false);
				LaTrimHeight.setVisible(false);
				EdTrimWidth.setVisible(false);
				LaTrimWidth.setVisible(false);
				CbTrimming.setVisible(false);

				LaScaleUnit.setVisible(false);
				LaScale.setVisible(false);
				EdScale.setVisible(false);
				ChScaling.setVisible(false);
				LaScaling.setVisible(false);
				CbPreview.setVisible(false);
				CbLayoutPrintOff.setVisible(false);
				CbLayoutPrintOn.setVisible(false);
				EdPaperHeight2.setVisible(false);
				EdPaperWidth2.setVisible(false);
				LaPaperWidthUnit2.setVisible(false);
				LaPaperHeightUnit2.setVisible(false);
				LaPaperHeight2.setVisible(false);
				LaPaperWidth2.setVisible(false);
				LaRealPaperSize.setVisible(false);
				LaPrintableSize.setVisible(false);
				EdPaperHeight.setVisible(false);
				EdPaperWidth.setVisible(false);
				LaPaperHeightUnit.setVisible(false);
				LaPaperWidthUnit.setVisible(false);
				LaPaperHeight.setVisible(false);
				LaPaperWidth.setVisible(false);
				ChPaperUnit.setVisible(false);
				LaPaperUnit.setVisible(false);
				ChPaperSize.setVisible(false);
				LaPaperSize.setVisible(false);
				ChMedia.setVisible(false);
				LaMedia.setVisible(false);
				ChInk.setVisible(false);
				LaInk.setVisible(false);
				ChDpi.setVisible(false);
				LaPrinterDpiUnit.setVisible(false);
				LaPrinterDpi.setVisible(false);
				LaMaxPaperValue.setVisible(false);
				LaMaxPaper.setVisible(false);
				ChPrinterName.setVisible(false);
				BuMake.setVisible(false);
				BuList.setVisible(false);
				ChColorRender.setVisible(false);
				LaColorRender.setVisible(false);
				ChColorRenderFile.setEnabled(true);
				BuColorEdit.setEnabled(true);
				BuColorEditNew.setEnabled(true);
				// Adding a component that is already in this container moves it rather than
				// duplicating it, so repeating these adds on every screen-mode show is harmless.
				this.add(BuColorEditDel);
				this.add(BuInitDSMagic);
				LaPrinterName.setText("\u30d5\u30a1\u30a4\u30eb\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9");
				DropFolderTitle.setText("\u7ba1\u7406\u30c4\u30fc\u30eb");
			}

/*** initial misc check value ***/
			CbLayoutPrintOff.setState(true);
			ChPaperUnit.select(0);
			CbPreview.setState(true);
			ChScaling.select(0);
			// A 100.0f scale, an empty scale field and bScaleMode false form one consistent
			// starting state.
			fPrintScale = 100.0f;
			bScaleMode = false;
			EdScale.setText("");
			CbErrorDiffusion.setState(true);
			CbScreenType.setState(false);
			ChScreenType.select(0);
			ChScreenType.setEnabled(false);
			ChPrintQuality.select(0);
			CbMirrorPrint.setState(false);
			CbOverPrint.setState(false);
			CbFrameLine.setState(false);
			CbFrameMark.setState(false);
			EdCopyNum.setText("");
			EdNestingTime.setText("");
			// The text "150" and iEdLineNum must stay equal; the field initializer uses the same
			// value.
			EdLineNum.setText("150");
			ChPrintMode.select(2);
			CbCropMark.setState(false);
			CbLeftCuttingData.setState(false);
			ChRotate.select(0);
			CbNesting.setState(false);
			ChSmoothing.select(0);
			ChErrorDiffusion.select(0);
			ChOPIPrint.select(0);
			// The counts go back to 1 while their text fields are cleared, so an empty field
			// starts out paired with a count of 1.
			iCopyNum = 1;
			iNestingTime = 1;
			iEdLineNum = 150;
			DropLabelClass.initParam();
			reloadCadFileList();
			printComponent();

			// These states are set after printComponent(), so they, and not whatever that call
			// left behind, are the values setUpdateDisplay() sees.
			CbOneBitTiff.setState(false);
			CbTOne.setState(false);
			CbTKPrint.setState(true);
			CbUseCyanPlate.setState(true);
			CbUseMagentaPlate.setState(true);
			CbUseYellowPlate.setState(true);
			CbUseBlackPlate.setState(true);
			CbTrimming.setState(false);

			setUpdateDisplay();

			// Insets are read only after the frame is shown, because AWT reports zero insets until
			// the native peer exists. Every bound below depends on them, so the layout must not
			// move above this call.
			super.setVisible(true);

			Insets insets = getInsets();
			int x_item;
			int y_item;
			int x_item_bak;
			int y_item_bak;
			int w_item;
			int w_item2;
			int h_item;
			final int GAP = 20;
			int x_rect;
			int y_rect;
			int w_rect;
			int h_rect;
			int w_rect_def;
			int x_begin;
			int x_mergin3;
			int w_choice;

			x_item = GAP;
			w_item = 200;
			h_item = 20;
			y_item = 10;
			x_item += insets.left;
			y_item += insets.top;
			if(!EfreetInit.getIsScreen()){
				// In screen mode the title is placed later, at the top-left of the window.
				DropFolderTitle.setBounds(x_item, y_item, w_item, h_item);
			}
			w_item = 130;
			x_item += GAP;
			y_item += h_item + 7;
			CbLayoutPrintOff.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 40;
			CbLayoutPrintOn.setBounds(x_item, y_item, w_item, h_item);

			/* logo in the upper right corner */
			y_item = 5;
			y_item += insets.top;
			w_item = dimLogoImage.width;
			h_item = dimLogoImage.height;
			// The logo is right-aligned against iSizeX. With iSizeX 800, a logo width of 100 and a
			// right inset of 8, x is 800 - 100 - 15 - 8 = 677. dimLogoImage must be non-null
			// before the first show.
			x_item = iSizeX - w_item - 15;
			x_item -= insets.right;
			LogoImage.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item + 6;
			w_item = 50;
			h_item = 20;
			// The paper-unit label and choice hang off the logo's left edge: the label starts 70
			// to its left and the choice 20 to its left.
			LaPaperUnit.setBounds(x_item - 20 - w_item, y_item, w_item, h_item);
			w_item = 125;
			ChPaperUnit.setBounds(x_item - 20, y_item, w_item, h_item);
			// y_item_bak marks the first row below the paper-unit row, which the printer block
			// starts from.
			y_item_bak = y_item + h_item + 10;

			x_mergin3 = 240;
			w_choice = 100;
			x_begin = 15 + insets.left;
			y_item = y_item_bak + insets.top;

			x_rect = x_begin - 10;
			y_rect= y_item - 25;
			h_rect= h_item*6 + 40;
			w_rect= getSize().width - 15;
			w_rect_def = w_rect;

			x_item = x_begin;
			// The printer row is raised 2 pixels from the saved row so it lines up with the
			// paper-unit choice above.
			y_item = y_item_bak - 2;
			w_item = 95;
			// In screen mode this label is placed further down, beside the colour file controls,
			// and made 120 wide.
			if(!EfreetInit.getIsScreen()){
				LaPrinterName.setBounds(x_item, y_item, w_item, h_item);
			}

			x_item += w_item + 5;
			w_item = 190;
			ChPrinterName.setBounds(x_item, y_item, w_item, h_item);

			x_item += w_item + 25;
			w_item = 55;
			LaPrinterDpi.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 90;
			ChDpi.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 3;
			w_item = 28;
			LaPrinterDpiUnit.setBounds(x_item, y_item, w_item, h_item);
			x_item = x_begin;
			y_item += h_item + 4;
			w_item = 95;
			LaMaxPaper.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 250;
			LaMaxPaperValue.setBounds(x_item, y_item, w_item, h_item);


			// The copy-count controls continue on the max-paper row, to the right of its 250-wide
			// value label.
			x_item += w_item + 10;
			w_item = 80;
			LaCopyNum.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 30;
			EdCopyNum.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 4;
			w_item = 20;
			LaCopyNum2.setBounds(x_item, y_item, w_item, h_item);

			x_item = x_begin;
			y_item += h_item + 4;

			w_item = 95;
			LaInk.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 250;
			ChInk.setBounds(x_item, y_item, w_item, h_item);

			x_item += w_item + 10;
			w_item = 80;
			// The paper-tray pair and the print-mode pair occupy the same slot and overlap, so
			// only one pair should be visible at a time.
			LaPaperTray.setBounds(x_item, y_item, w_item, h_item);
			LaPrintMode.setBounds(x_item - 2, y_item, w_item - 5, h_item);
			x_item += w_item;
			w_item = 90;
			ChPaperTray.setBounds(x_item, y_item, w_item, h_item);
			ChPrintMode.setBounds(x_item - 7, y_item, w_item+20, h_item);

			x_item = x_begin;
			y_item += h_item + 4;

			w_item = 95;
			LaMedia.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 250;
			ChMedia.setBounds(x_item, y_item, w_item, h_item);

			// CbNoEdge and CbLeftCuttingData share one position, so at most one of them should be
			// shown.
			CbNoEdge.setBounds(x_item + w_item + 10, y_item, 100, h_item);
			CbLeftCuttingData.setBounds(x_item + w_item + 10, y_item, 170, h_item);

			x_item = x_begin;
			y_item += h_item + 5;
			w_item = 95;
			LaPaperGroupType.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 70;
			RaRolePaper.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 180;
			RaCutPaper.setBounds(x_item, y_item, 180, h_item);
			CbCropMark.setBounds(x_item + w_item + 5, y_item, 150, h_item);

			x_item = x_begin;
			y_item += h_item + 5;
			w_item = 95;
			LaPrintDirection.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 70;
			// This label spans both direction radio slots, 70*2+20 = 160 wide, and overlaps them;
			// it and the radios should not be visible together.
			LaPrintDirection2.setBounds(x_item, y_item, w_item*2+20, h_item);
			RaUniDirection.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 70;
			RaBiDirection.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 45;
			w_item = 130;
			LaToneReproduction.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 35;
			RaToneFour.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 35;
			RaToneTwo.setBounds(x_item, y_item, w_item, h_item);

			x_rect = x_begin - 10;
			y_rect += h_rect + 7;
			h_rect = 65;
			w_rect = 360;
			x_item = x_begin-4;
			y_item += h_item + 15;
			y_item_bak = y_item;
			w_item = 90;
			LaPaperSize.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 5;
			w_item = 200;
			ChPaperSize.setBounds(x_item, y_item, w_item, h_item);

			x_item = x_begin-4;
			y_item += h_item + 2;
			w_item = 90;
			LaRealPaperSize.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 1;
			w_item = 19;
			LaPaperWidth2.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 65;
			EdPaperWidth2.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 38;
			LaPaperWidthUnit2.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 2;
			w_item = 30;
			LaPaperHeight2.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 65;
			EdPaperHeight2.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 38;
			LaPaperHeightUnit2.setBounds(x_item, y_item, w_item, h_item);
			/* printable size */
			x_item = x_begin-4;
			y_item += h_item + 2;
			w_item = 90;
			LaPrintableSize.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 1;
			w_item = 19;
			LaPaperWidth.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 65;
			EdPaperWidth.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 38;
			LaPaperWidthUnit.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item + 2;
			w_item = 30;
			LaPaperHeight.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 65;
			EdPaperHeight.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 38;
			LaPaperHeightUnit.setBounds(x_item, y_item, w_item, h_item);
			// The scaling column starts 365 to the right of the paper-size block. With insets.left
			// 4: x_begin is 19, x_rect becomes 9 + 365 = 374, and x_item becomes 380.
			x_rect += w_rect + 5;
			w_rect = w_rect_def - w_rect;
			x_item = x_rect + 2 + insets.left;
			w_item = 85;

			// The scaling column starts on the paper-size row. Both columns advance three rows by
			// h_item + 2, so they end on the same y, which the next block uses as its base.
			y_item = y_item_bak;
			LaScaling.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item + 2;
			x_item += 20;
			w_item = w_choice + 40;
			ChScaling.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item + 2;
			x_item = x_rect+20+insets.left;
			w_item = 60;
			LaScale.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 70;
			EdScale.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 30;
			LaScaleUnit.setBounds(x_item, y_item, w_item, h_item);

			x_rect = x_begin - 10;
			y_rect += h_rect + 5;
			h_rect = 175;
			w_rect = w_rect_def;
			x_item = x_begin;
			y_item += h_item + 9;
			y_item_bak = y_item;
			w_item = 160;
			// The second option column starts 15 pixels past the 160-wide first column, at x_begin
			// + 175.
			x_mergin3 = x_item + w_item + 15;
			CbErrorDiffusion.setBounds(x_item - 4, y_item, w_item, h_item);
			y_item += h_item+1;
			ChErrorDiffusion.setBounds(x_item - 4, y_item, w_item, h_item);
			y_item += h_item+2;
			CbScreenType.setBounds(x_item - 4, y_item, w_item+15, h_item);
			y_item += h_item+1;
			ChScreenType.setBounds(x_item - 4, y_item, w_item, h_item);
			y_item += h_item+1;
			CbOverPrint.setBounds(x_item, y_item, w_item, h_item);

			x_item = x_mergin3;
			y_item = y_item_bak;
			w_item = 70;
			LaPrintQuality.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item+1;
			LaSmoothing.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item+2;
			LaOPIPrint.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item+1;
			CbNesting.setBounds(x_item, y_item, w_item+60, h_item);
			y_item += h_item+1;
			LaNestingTime.setBounds(x_item, y_item, w_item+100, h_item);

			x_item += w_item + 10;
			y_item = y_item_bak;
			w_item = 130;

			ChPrintQuality.setBounds(x_item, y_item, w_item, h_item);

			y_item += h_item + 1;
			ChSmoothing.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item+2;
			ChOPIPrint.setBounds(x_item, y_item, w_item, h_item);
			// The y is advanced twice, past the OPI row and the nesting checkbox row, to reach the
			// LaNestingTime row. EdNestingTime then sits at x_mergin3 + 180, just right of that
			// 170-wide label.
			y_item += h_item + 1;
			y_item += h_item+1;

			EdNestingTime.setBounds(x_item + 100, y_item, 40, h_item);
			LaNestingTime2.setBounds(x_item + 140, y_item, 20, h_item);

			x_item += w_item + 10;
			x_item_bak = x_item;
			y_item = y_item_bak;
			w_item = 110;
			CbTrimming.setBounds(x_item, y_item, w_item, h_item);
			x_item = x_item_bak;
			w_item = 40;
			y_item += h_item+1;
			LaTrimOrigin.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 45;
			EdTrimX.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 10;
			LaTrimOffset.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 45;
			EdTrimY.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item + 1;
			// The width and height rows are indented 10 pixels from the origin row.
			x_item = x_item_bak+10;
			w_item = 40;
			LaTrimWidth.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 45;
			EdTrimWidth.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 35;
			LaTrimXUnit.setBounds(x_item, y_item, w_item, h_item);
			y_item += h_item + 1;
			x_item = x_item_bak+10;
			w_item = 40;
			LaTrimHeight.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 45;
			EdTrimHeight.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item;
			w_item = 35;
			LaTrimYUnit.setBounds(x_item, y_item, w_item, h_item);

			y_item += h_item + 1;

			x_rect = 30+insets.left;
			y_item += h_item;
			y_rect = y_item + 5;
			w_rect = getSize().width - 60;

			x_item = x_begin;

			w_item = 75;
			y_item += h_item / 2;
			LaColorRender.setBounds(x_item, y_item, w_item, h_item);

			x_item += w_item + 5;

			w_item = 130;
			ChColorRender.setBounds(x_item, y_item, w_item, h_item);
			// In screen mode the title, the colour render file row and the printer label are
			// placed at the top of the window instead. The blocks below still take their y from
			// here, but most of them are hidden.
			if(EfreetInit.getIsScreen() == true){
				x_item = x_begin+insets.left;
				y_item = 5+insets.top;
				w_item = 95;
				DropFolderTitle.setBounds(x_item, y_item, w_item, h_item);

				y_item += 5+h_item;
				LaColorRenderFile.setBounds(x_item, y_item, w_item, h_item);
				y_item += h_item+5;
				x_item = x_begin+insets.left+30;
				w_item = 200;
				ChColorRenderFile.setBounds(x_item, y_item, w_item, h_item);

				x_item += w_item+5;
				w_item = 75;
				BuColorEditNew.setBounds(x_item, y_item, w_item, h_item);

				x_item += w_item + 5;
				BuColorEdit.setBounds(x_item, y_item, w_item, h_item);

				x_item += w_item + 5;
				BuColorEditDel.setBounds(x_item, y_item, w_item, h_item);

				x_item = x_begin + insets.left;
				y_item += 10 + h_item;
				LaPrinterName.setBounds(x_item, y_item, 120, h_item);

				y_item += h_item+5;
				// Here w_item is still the 75 left from the edit buttons, so BuInitDSMagic lands
				// at x_begin + insets.left + 80. BuEnd is right-aligned at the frame width minus
				// 75, minus insets.left, minus 10.
				x_item += w_item + 5;
				BuInitDSMagic.setBounds(x_item, y_item, w_item, h_item);
				x_item = getSize().width - w_item - insets.left - 10;
				BuEnd.setBounds(x_item, y_item, w_item, h_item);
			} else {
				// Outside screen mode, the colour render file choice and its New/Edit buttons
				// continue on the same row as ChColorRender. BuColorEditDel gets no bounds in this
				// branch.
				x_item += w_item + 20;
				w_item = 95;
				LaColorRenderFile.setBounds(x_item, y_item, w_item, h_item);
				x_item += w_item + 5;

				w_item = 140;
				ChColorRenderFile.setBounds(x_item, y_item, w_item, h_item);

				x_item += w_item + 5;
				w_item = 30;
				BuColorEditNew.setBounds(x_item, y_item, w_item, h_item);

				x_item += w_item + 5;
				BuColorEdit.setBounds(x_item, y_item, w_item, h_item);
			}

			x_rect = 30+insets.left;
			// The rows that follow take their y from whichever branch above ran.
			y_rect = y_item + h_item + 7;
			x_item = x_begin;
			y_item += h_item + 11;

			w_item = 115;
			CbFrameLine.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+10;
			w_item = 125;
			CbFrameMark.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+10;
			w_item = 105;
			CbMirrorPrint.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+10;
			w_item = 105;
			ChRotate.setBounds(x_item, y_item, w_item, h_item);
			y_item_bak = y_item + h_item+10;

			x_rect = x_begin;
			w_rect = 200;
			h_rect = 130;
			x_item = x_begin;
			y_item = y_item_bak;
			w_item = 130;
			CbTextPaste.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item +10;
			w_item = 35;
			CbTextUp.setBounds(x_item, y_item, w_item, h_item);
			CbTextDown.setBounds(x_item + w_item + 10, y_item, w_item, h_item);

			x_item = x_begin+10;
			w_item = 45;
			y_item += h_item+2;
			CbTextDate.setBounds(x_item, y_item, w_item, h_item);
			w_item = 45;
			CbTextTime.setBounds(x_item + 50, y_item, w_item, h_item);
			w_item = 110;
			CbTextDocName.setBounds(x_item + 110, y_item, w_item, h_item);
			w_item = 220;

			y_item += h_item+2;
			EdPasteStr.setBounds(x_item-5, y_item, w_item, h_item);

			y_item += h_item+2;
			w_item = 130;
			CbDocument.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item +10;
			w_item = 35;
			CbDocUp.setBounds(x_item, y_item, w_item, h_item);
			CbDocDown.setBounds(x_item + w_item + 10, y_item, w_item, h_item);

			x_item = x_begin+5;
			w_item = 170;
			y_item += h_item+2;
			LaPasteDocName2.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+2;
			w_item = 50;
			BuPasteDocName.setBounds(x_item, y_item, w_item, h_item);

			// The right-hand block starts 245 pixels from x_begin, on the same row as the
			// text-paste checkbox.
			x_rect = x_begin+245;
			x_item = x_rect;
			y_item = y_item_bak;
			w_item = 100;
			w_item2 = 150;
			CbOneBitTiff.setBounds(x_item, y_item, w_item2, h_item);
			x_item += w_item2+5;
			w_item = 40;
			LaLineNum.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+5;
			EdLineNum.setBounds(x_item, y_item, w_item, h_item);

			x_item = x_rect;
			y_item += h_item+2;
			w_item = 80;
			LaMiddleResolution.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+5;
			LaSmoothLevel.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+5;
			w_item = 125;
			LaJobType.setBounds(x_item, y_item, w_item, h_item);

			y_item += h_item+2;
			x_item = x_rect;
			w_item = 80;
			ChMiddleResolution.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+5;
			ChSmoothLevel.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+5;
			w_item = 125;
			ChJobType.setBounds(x_item, y_item, w_item, h_item);

			x_item = x_rect+10;
			y_item += h_item+2;
			w_item = 100;
			CbTOne.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+2;
			CbTKPrint.setBounds(x_item, y_item, w_item, h_item);

			x_item = x_rect +10;
			y_item += h_item+2;
			w_item = 80;
			LaUsePlate.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+5;
			w_item = 40;
			CbUseCyanPlate.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+2;
			CbUseMagentaPlate.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+2;
			CbUseYellowPlate.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+2;
			CbUseBlackPlate.setBounds(x_item, y_item, w_item, h_item);

			x_item = x_begin;
			y_item += h_item + 10;
			// The three bottom buttons share the width by integer division: iSizeX 800 gives (800
			// - 80) / 3 = 240 each. BuEnd sits 29 pixels after BuMake.
			w_item = (iSizeX - 80) / 3;
			h_item = 20;
			BuList.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+10;
			BuMake.setBounds(x_item, y_item, w_item, h_item);
			x_item += w_item+30-1;
			// In screen mode BuEnd was already placed next to BuInitDSMagic.
			if(!EfreetInit.getIsScreen()){
				BuEnd.setBounds(x_item, y_item, w_item, h_item);
			}

			// The insets are saved again only after the layout, once they reflect the frame as
			// shown.
			WindowInsets = getInsets();

		}else{
			// Hiding resets nothing; all reinitialization happens on the next show.
			super.setVisible(false);
		}
	}


}
