import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.util.Vector;

public class DropPrintBox extends Frame {

		PrintLabelClass DropLabelClass;
		public DefineClass Def;
		InitialClass EfreetInit;
		PrinterInfoClass NowPrinterInfo;
		Button BuColorEdit;
		Button BuColorEditNew;
		Button BuColorEditDel;
		Button BuInitDSMagic;
		Button BuList;
		Button BuMake;
		Button BuEnd;
		Choice ChPrinterName;
		Choice ChDpi;
		Choice ChInk;
		Choice ChMedia;
		Choice ChPaperSize;
		Choice ChPaperUnit;
		TextField EdPaperWidth2;
		TextField EdPaperHeight2;
		Checkbox CbLayoutPrintOn;
		Checkbox CbLayoutPrintOff;
		Checkbox CbPreview;
		Choice ChScaling;
		TextField EdScale;
		Checkbox CbTrimming;
		TextField EdTrimWidth;
		TextField EdTrimHeight;
		TextField EdTrimX;
		TextField EdTrimY;
		Checkbox CbErrorDiffusion;
		Checkbox CbScreenType;
		Choice ChPrintQuality;
		Checkbox CbMirrorPrint;
		Checkbox CbFrameLine;
		Checkbox CbFrameMark;
		Checkbox CbNesting;
		TextField EdNestingTime;
		Choice ChRotate;
		TextField EdCopyNum;
		Choice ChSmoothing;
		Choice ChScreenType;
		Choice ChErrorDiffusion;
		Choice ChOPIPrint;
		Choice ChColorRenderFile;
		Choice ChColorRender;
		Checkbox CbThumbNail;
		Checkbox CbDocument;
		Checkbox CbTextPaste;
		Checkbox CbNailUp;
		Checkbox CbNailDown;
		Checkbox CbDocUp;
		Checkbox CbDocDown;
		Checkbox CbTextUp;
		Checkbox CbTextDown;
		Checkbox CbOverPrint;
		Button BuPasteDocName;
		Checkbox CbTextDate;
		Checkbox CbTextDocName;
		Checkbox CbTextTime;
		TextField EdPasteStr;
		Checkbox RaUniDirection;
		Checkbox CbNoEdge;
		Checkbox RaBiDirection;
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
		Checkbox CbOneBitTiff;
		Choice ChMiddleResolution;
		Choice ChSmoothLevel;
		TextField EdLineNum;
		Checkbox CbTOne;
		Checkbox CbTKPrint;
		Checkbox CbUseCyanPlate;
		Checkbox CbUseMagentaPlate;
		Checkbox CbUseYellowPlate;
		Checkbox CbUseBlackPlate;
		Choice ChJobType;

        /**
         * Layout mode: only the two mode checkboxes and preview stay usable, and every print
         * setting is disabled. The list, make, end, delete and init buttons are not touched here.
         */
        public void layoutComponent(){
			CbLayoutPrintOn.setEnabled(true);
			CbLayoutPrintOff.setEnabled(true);
			CbPreview.setEnabled(true);
			ChPrinterName.setEnabled(false);
			ChDpi.setEnabled(false);
			ChInk.setEnabled(false);
			ChMedia.setEnabled(false);
			ChPaperSize.setEnabled(false);
			ChPaperUnit.setEnabled(false);
			EdPaperWidth2.setEnabled(false);
			EdPaperHeight2.setEnabled(false);
			ChScaling.setEnabled(false);
			EdScale.setEnabled(false);
			ChScreenType.setEnabled(false);
			EdCopyNum.setEnabled(false);
			EdNestingTime.setEnabled(false);
			ChRotate.setEnabled(false);
			CbTrimming.setEnabled(false);
			EdTrimWidth.setEnabled(false);
			EdTrimHeight.setEnabled(false);
			EdTrimX.setEnabled(false);
			EdTrimY.setEnabled(false);
			CbNesting.setEnabled(false);
			RaToneTwo.setEnabled(false);
			RaToneFour.setEnabled(false);
			RaUniDirection.setEnabled(false);
			CbNoEdge.setEnabled(false);
			ChPaperTray.setEnabled(false);
			RaBiDirection.setEnabled(false);
			ChPrintMode.setEnabled(false);
			CbCropMark.setEnabled(false);
			CbLeftCuttingData.setEnabled(false);
			RaRolePaper.setEnabled(false);
			RaCutPaper.setEnabled(false);
			CbErrorDiffusion.setEnabled(false);
			CbScreenType.setEnabled(false);
			ChPrintQuality.setEnabled(false);
			CbMirrorPrint.setEnabled(false);
			
			CbOverPrint.setEnabled(false);
			CbFrameLine.setEnabled(false);
			CbFrameMark.setEnabled(false);
			ChSmoothing.setEnabled(false);
			ChErrorDiffusion.setEnabled(false);
			ChOPIPrint.setEnabled(false);
			
			CbThumbNail.setEnabled(false);
			CbNailUp.setEnabled(false);
			CbNailDown.setEnabled(false);
			
			CbDocument.setEnabled(false);
			CbDocUp.setEnabled(false);
			CbDocDown.setEnabled(false);
			BuPasteDocName.setEnabled(false);
			CbTextPaste.setEnabled(false);
			CbTextUp.setEnabled(false);
			CbTextDown.setEnabled(false);
			CbTextDate.setEnabled(false);
			CbTextDocName.setEnabled(false);
			CbTextTime.setEnabled(false);
			EdPasteStr.setEnabled(false);
			
			ChColorRender.setEnabled(false);
			ChColorRenderFile.setEnabled(false);
			BuColorEditNew.setEnabled(false);
			BuColorEdit.setEnabled(false);
			CbOneBitTiff.setEnabled(false);
			ChMiddleResolution.setEnabled(false);
			ChSmoothLevel.setEnabled(false);
			ChJobType.setEnabled(false);
			EdLineNum.setEnabled(false);
			CbTOne.setEnabled(false);
			CbTKPrint.setEnabled(false);
			CbUseCyanPlate.setEnabled(false);
			CbUseMagentaPlate.setEnabled(false);
			CbUseYellowPlate.setEnabled(false);
			CbUseBlackPlate.setEnabled(false);
		}
		/**
		 * Print mode: enables the print settings, and some of them depend on the current
		 * selections and on the printer's capabilities.
		 */
		public void printComponent(){
			CbLayoutPrintOn.setEnabled(true);
			CbLayoutPrintOff.setEnabled(true);
			CbPreview.setEnabled(false);
			ChPrinterName.setEnabled(true);
			ChDpi.setEnabled(true);
			ChInk.setEnabled(true);
			ChMedia.setEnabled(true);
			ChPaperSize.setEnabled(true);
			ChPaperUnit.setEnabled(true);
			String sPaperName = ChPaperSize.getSelectedItem();
			// width and height are editable only for the custom paper size
			EdPaperWidth2.setEnabled(sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0")==0);
			EdPaperHeight2.setEnabled(sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0")==0);
			ChScaling.setEnabled(true);
			EdScale.setEnabled(true);
			// RaToneTwo and RaToneFour are not enabled directly in this method.
			changeToneNumChoice();
			RaUniDirection.setEnabled(true);
			CbNoEdge.setEnabled(true);
			RaBiDirection.setEnabled(true);
			ChPaperTray.setEnabled(true);
			ChPrintMode.setEnabled(true);
			// Crop marks apply only to print mode index 1. For any other mode the checkbox keeps
			// whatever state it had before.
			if(ChPrintMode.getSelectedIndex()==1){
				CbCropMark.setEnabled(true);
			}
			CbLeftCuttingData.setEnabled(true);
			// Roll and cut paper follow what the current printer supports, not the mode.
			RaRolePaper.setEnabled(NowPrinterInfo.getBoolRolePaper());
			RaCutPaper.setEnabled(NowPrinterInfo.getBoolCutPaper());
			
			CbErrorDiffusion.setEnabled(true);
			CbScreenType.setEnabled(true);
			// With error diffusion on, the screen type choice is always disabled. With it off, the
			// screen type choice is enabled only outside layout printing.
			if(CbErrorDiffusion.getState()){
				ChScreenType.setEnabled(false);
				if(CbLayoutPrintOn.getState()){
					ChErrorDiffusion.setEnabled(false);
				}
				else{
					ChErrorDiffusion.setEnabled(true);
				}
			}
			else if(!CbErrorDiffusion.getState()){
				ChErrorDiffusion.setEnabled(false);
				if(CbLayoutPrintOn.getState()){
					ChScreenType.setEnabled(false);
				}
				else{
					ChScreenType.setEnabled(true);
				}
			}
			CbOverPrint.setEnabled(true);
			ChPrintQuality.setEnabled(true);
			CbMirrorPrint.setEnabled(true);
			
			CbFrameLine.setEnabled(true);
			CbFrameMark.setEnabled(true);
			ChRotate.setEnabled(true);
			EdCopyNum.setEnabled(true);
			ChSmoothing.setEnabled(true);
			CbTrimming.setEnabled(true);
			EdTrimWidth.setEnabled(true);
			EdTrimHeight.setEnabled(true);
			EdTrimX.setEnabled(true);
			EdTrimY.setEnabled(true);
			EdNestingTime.setEnabled(true);
			CbNesting.setEnabled(true);
			
			ChColorRender.setEnabled(true);
			BuColorEditNew.setEnabled(true);
			if(ChColorRender.getSelectedItem().compareTo("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u512a\u5148")==0 ||
				EfreetInit.getIsScreen()==true){
				// With an empty file list, both controls keep their previous state rather than
				// being enabled.
				if(ChColorRenderFile.getItemCount()>=1){
					ChColorRenderFile.setEnabled(true);
					BuColorEdit.setEnabled(true);
				}
			}
			else{
				ChColorRenderFile.setEnabled(false);
				BuColorEdit.setEnabled(false);

			}

			ChErrorDiffusion.setEnabled(true);
			ChOPIPrint.setEnabled(true);
			
			CbThumbNail.setEnabled(true);
			CbDocument.setEnabled(true);
			CbTextPaste.setEnabled(true);
			if(DropLabelClass.getBoolThumbNail()==true){
				CbNailUp.setEnabled(true);
				CbNailDown.setEnabled(true);
			}
			else{
				CbNailUp.setEnabled(false);
				CbNailDown.setEnabled(false);
			}
			if(DropLabelClass.getBoolDocument()==true){
				CbDocUp.setEnabled(true);
				CbDocDown.setEnabled(true);
				BuPasteDocName.setEnabled(true);
			}
			else{
				CbDocUp.setEnabled(false);
				CbDocDown.setEnabled(false);
				BuPasteDocName.setEnabled(false);
			}
			if(DropLabelClass.getBoolText()==true){
				CbTextDate.setEnabled(true);
				CbTextUp.setEnabled(true);
				CbTextDown.setEnabled(true);
				CbTextDocName.setEnabled(true);
				CbTextTime.setEnabled(true);
				EdPasteStr.setEnabled(true);
			}
			else{
				CbTextDate.setEnabled(false);
				CbTextUp.setEnabled(false);
				CbTextDown.setEnabled(false);
				CbTextDocName.setEnabled(false);
				CbTextTime.setEnabled(false);
				EdPasteStr.setEnabled(false);
			}
			
			CbOneBitTiff.setEnabled(true);
			// When one-bit TIFF is off, its dependent controls are left as they were.
			// layoutComponent and disableComponent are what turn them off.
			if (CbOneBitTiff.getState()==true) {
				ChMiddleResolution.setEnabled(true);
				ChSmoothLevel.setEnabled(true);
				ChJobType.setEnabled(true);
				EdLineNum.setEnabled(true);
				// The plate checkboxes are usable only while CbTOne is unchecked. CbTOne stays
				// enabled only while checked, so once it is cleared it cannot be re-checked from
				// here. CbTKPrint is never enabled here.
				CbUseCyanPlate.setEnabled(!CbTOne.getState());
				CbUseMagentaPlate.setEnabled(!CbTOne.getState());
				CbUseYellowPlate.setEnabled(!CbTOne.getState());
				CbUseBlackPlate.setEnabled(!CbTOne.getState());
				CbTOne.setEnabled(CbTOne.getState());
			}

			setUpdateDisplay();
		}
		/**
		 * Disables every control, including the buttons that layoutComponent and printComponent
		 * leave alone. enableComponent undoes this.
		 */
		public void disableComponent(){
			BuList.setEnabled(false);
			BuMake.setEnabled(false);
			BuEnd.setEnabled(false);
			CbLayoutPrintOn.setEnabled(false);
			CbLayoutPrintOff.setEnabled(false);
			RaToneTwo.setEnabled(false);
			RaToneFour.setEnabled(false);
			RaUniDirection.setEnabled(false);
			CbNoEdge.setEnabled(false);
			RaBiDirection.setEnabled(false);
			ChPaperTray.setEnabled(false);
			ChPrinterName.setEnabled(false);
			ChDpi.setEnabled(false);
			ChInk.setEnabled(false);
			ChMedia.setEnabled(false);
			ChPaperSize.setEnabled(false);
			ChPaperUnit.setEnabled(false);
			EdPaperWidth2.setEnabled(false);
			EdPaperHeight2.setEnabled(false);
			CbPreview.setEnabled(false);
			ChScaling.setEnabled(false);
			EdScale.setEnabled(false);
			CbErrorDiffusion.setEnabled(false);
			CbScreenType.setEnabled(false);
			ChPrintQuality.setEnabled(false);
			CbOverPrint.setEnabled(false);
			
			CbMirrorPrint.setEnabled(false);
			CbFrameLine.setEnabled(false);
			CbFrameMark.setEnabled(false);
			CbNesting.setEnabled(false);
			ChRotate.setEnabled(false);
			EdCopyNum.setEnabled(false);
			EdNestingTime.setEnabled(false);
			ChSmoothing.setEnabled(false);
			ChScreenType.setEnabled(false);
			ChErrorDiffusion.setEnabled(false);
			ChOPIPrint.setEnabled(false);
			
			ChColorRender.setEnabled(false);
			ChColorRenderFile.setEnabled(false);
			BuColorEditNew.setEnabled(false);
			BuColorEdit.setEnabled(false);
			ChPrintMode.setEnabled(false);
			CbCropMark.setEnabled(false);
			CbLeftCuttingData.setEnabled(false);
			CbThumbNail.setEnabled(false);
			CbNailUp.setEnabled(false);
			CbNailDown.setEnabled(false);
			
			CbDocument.setEnabled(false);
			CbDocUp.setEnabled(false);
			CbDocDown.setEnabled(false);
			BuPasteDocName.setEnabled(false);
			CbTextPaste.setEnabled(false);
			CbTextUp.setEnabled(false);
			CbTextDown.setEnabled(false);
			CbTextDate.setEnabled(false);
			CbTextDocName.setEnabled(false);
			CbTextTime.setEnabled(false);
			EdPasteStr.setEnabled(false);
			CbOneBitTiff.setEnabled(false);
			ChMiddleResolution.setEnabled(false);
			ChSmoothLevel.setEnabled(false);
			ChJobType.setEnabled(false);
			EdLineNum.setEnabled(false);
			CbTOne.setEnabled(false);
			CbTKPrint.setEnabled(false);
			CbUseCyanPlate.setEnabled(false);
			CbUseMagentaPlate.setEnabled(false);
			CbUseYellowPlate.setEnabled(false);
			CbUseBlackPlate.setEnabled(false);
		    BuColorEditDel.setEnabled(false);
		    BuInitDSMagic.setEnabled(false);
			
		}
		public CorrectTable getNowCorrectTable(){
				CorrectTable correcttable;
				// The correction table is keyed by the horizontal and vertical dpi, the ink and
				// media names, and the tone reproduction, so a change to any of these selects a
				// different table.
				DpiClass dpi = NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex());
				correcttable = NowPrinterInfo.getCorrectTab(
						dpi.iDpiH,dpi.iDpiV,
						ChInk.getSelectedItem(),ChMedia.getSelectedItem(),getToneReproduction());
				return correcttable;
		}
		public void enableComponent(){
			BuList.setEnabled(true);
			BuMake.setEnabled(true);
			BuEnd.setEnabled(true);
			CbLayoutPrintOn.setEnabled(true);
			CbLayoutPrintOff.setEnabled(true);

		    BuColorEditDel.setEnabled(true);
		    BuInitDSMagic.setEnabled(true);

			// The layout checkbox decides which set of controls comes back, so its state must be
			// current before this is called.
			if(CbLayoutPrintOn.getState()){
				layoutComponent();
			}
			else{
				printComponent();
			}
		}
		public void changeDpiChoice(){
				String sindex;
				// Remember the dpi by name, so a dpi the new printer shares with the old one stays
				// selected.
				sindex = ChDpi.getSelectedItem();
				ChDpi.removeAll();
				ChDpi.setBackground(Def.DefFont.ChBack);
				ChDpi.setForeground(Def.DefFont.ChFore);
				// The Choice index must match the printer's dpi index, because getNowCorrectTable
				// and changeInkChoice look up getPrinterDpi by ChDpi's selected index.
				for(int i=0;i<NowPrinterInfo.getPrinterDpiNum();i++){
						ChDpi.add(NowPrinterInfo.getPrinterDpiStr(i));
				}
				if(sindex!=null)ChDpi.select(sindex);
				else ChDpi.select(0);
				changeInkChoice();

				// These controls are shown or hidden by printer capability, not enabled or
				// disabled, so they stay hidden in every mode.
				if(NowPrinterInfo.getPaperTrayAble()==true){
					ChPaperTray.setVisible(true);
					LaPaperTray.setVisible(true);
				}
				else{
					ChPaperTray.setVisible(false);
					LaPaperTray.setVisible(false);
				}
				if(NowPrinterInfo.getRolandCuttingPrinter()){
					LaPrintMode.setVisible(true);
					ChPrintMode.setVisible(true);
					CbCropMark.setVisible(true);
					CbLeftCuttingData.setVisible(true);
				}
				else{
					LaPrintMode.setVisible(false);
					ChPrintMode.setVisible(false);
					CbCropMark.setVisible(false);
					CbLeftCuttingData.setVisible(false);
				}
		}

		public void changeInkChoice(){
				String sindex;
				int i,index,diff_tmp,diff;

				DpiClass nowdpi = NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex());
				int maxdpi = nowdpi.iDpiV;
				if(nowdpi.iDpiH>nowdpi.iDpiV)maxdpi=nowdpi.iDpiH;
				int MRes = EfreetInit.getOtMiddleResoNum();
				// pick the middle resolution closest to half the larger dpi
				diff = 10000;
				index=-1;
				for(i=0;i<MRes;i++){
					// Integer division is intended: a larger dpi of 1441 aims at 720. With
					// candidate values 300, 600 and 720 and a 1440 dpi printer, 720 wins with diff
					// 0. The strict < keeps the first of equal candidates.
					diff_tmp = Math.abs(EfreetInit.getOtMiddleResoValue(i).iValue1-maxdpi/2);
					if(diff_tmp<diff){
						diff=diff_tmp;
						index=i;
					}
				}
				if(index==-1)index=0;
				ChMiddleResolution.select(EfreetInit.getOtMiddleResoName(index));


				// Remember the ink by name before rebuilding the list, so the same ink stays
				// selected if the new dpi still offers it.
				sindex = ChInk.getSelectedItem();
				ChInk.removeAll();
				ChInk.setBackground(Def.DefFont.ChBack);
				ChInk.setForeground(Def.DefFont.ChFore);
				// The ink list depends on the dpi, so ChDpi must already be filled and selected
				// before this runs.
				Vector<String> vList = NowPrinterInfo.getInkList(nowdpi);
				for(i=0;i<vList.size();i++){
						ChInk.add(vList.elementAt(i));
				}
				if(sindex!=null)ChInk.select(sindex);
				else ChInk.select(0);

				// Media comes last in the chain: dpi, then ink, then media. Each step reads the
				// selection made by the step before.
				changeMediaChoice();
		}
}
