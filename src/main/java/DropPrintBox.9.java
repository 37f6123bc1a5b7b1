import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.util.Vector;

public class DropPrintBox extends Frame {
	public DefineClass Def;
	InitialClass EfreetInit;

	int iRoleCutType;

	/** no edge flag */
	boolean bNoEdge;

	NumberValue nvalue = new NumberValue();

	PrinterInfoClass NowPrinterInfo;
	floatSize psize;
	String sPaperName;

	int iNestingTime;
	float fPrintScale;
	int iCopyNum = 1; // default value 1
	int iEdLineNum = 150; //default value is 150
	floatRect trimmingsize;

	Choice ChPrinterName;
	/**change resolution*/
	Choice ChDpi;
	/**change ink type*/
	Choice ChInk;
	/**change media*/
	Choice ChMedia;

	Checkbox CbLayoutPrintOn;
	Checkbox CbLayoutPrintOff;
	Checkbox CbPreview;
	Choice ChScaling;
	Checkbox CbTrimming;
	Checkbox CbErrorDiffusion;
	Checkbox CbScreenType;
	Choice ChPrintQuality;
	Checkbox CbMirrorPrint;
	Checkbox CbFrameLine;
	Checkbox CbFrameMark;
	Checkbox CbNesting;
	Choice ChRotate;
	Choice ChSmoothing;
	Choice ChScreenType;
	Choice ChErrorDiffusion;
	Choice ChOPIPrint;
	Choice ChColorRenderFile;
	Choice ChColorRender;
	Checkbox CbOverPrint;

	/**单方向・双方向印刷设定ラベル*/
	Label LaPrintDirection2;
	/**单方向印刷のチェック*/
	Checkbox RaUniDirection;
	/**フチなし印刷 check box*/
	Checkbox CbNoEdge;
	/**双方向印刷のチェック*/
	Checkbox RaBiDirection;
	/** tone(2bit/4bit)*/
	//トーンの二階調・四階調の選択
	Checkbox RaToneTwo;
	Checkbox RaToneFour;
	/** print paper tray */
	Choice ChPaperTray;
	/** printing mode */
	Choice ChPrintMode;
	/** crop mark */
	Checkbox CbCropMark;
	/** cutting data print to left side */
	Checkbox CbLeftCuttingData;
	// 1-bit TIFF output
	Checkbox CbOneBitTiff;
	/**
	 * 中间解像度
	 */
	Choice ChMiddleResolution;
	/** 
	 * 階調処理法
	 */
	Choice ChSmoothLevel;
	/**
	 * TOneディザ
	 */
	Checkbox CbTOne;

	Checkbox CbTKPrint;

	// plates to use
	Checkbox CbUseCyanPlate;
	Checkbox CbUseMagentaPlate;
	Checkbox CbUseYellowPlate;
	Checkbox CbUseBlackPlate;

	/**
	 * 印刷種類
	 */
	Choice ChJobType;

	/**
	 * call this function after changing printer pamameter
	 * */
	public void changeMediaChoice() {
		// The current media is saved before the list is rebuilt so it can be reselected. It is
		// null when the choice was empty.
		String sindex = ChMedia.getSelectedItem();
		ChMedia.removeAll();

		ChMedia.setBackground(Def.DefFont.ChBack);
		ChMedia.setForeground(Def.DefFont.ChFore);

		Vector<String> vList = NowPrinterInfo.getMediaList(
			NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex()),
			
			ChInk.getSelectedItem());
		for (int i = 0; i < vList.size(); i++)
			ChMedia.add(vList.elementAt(i));
		// If the saved name is not in the new list, select(String) changes nothing and the first
		// added item stays selected.
		if (sindex != null)
			ChMedia.select(sindex);
		else
			ChMedia.select(0);
		// The tone options depend on the media, so they must be refreshed after every media
		// change.
		changeToneNumChoice();
	}

	/**
	 * call this function after changing media
	 */
	public void changeToneNumChoice() {
		// -1 means neither tone radio is checked. 1 is two-tone and 2 is four-tone, matching
		// getToneReproduction.
		int index = -1;
		if (RaToneTwo.getState())
			index = 1;
		if (RaToneFour.getState())
			index = 2;
		Vector vList = NowPrinterInfo.getBitPerPlaneList(
			NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex()),
			
			ChInk.getSelectedItem(),
			ChMedia.getSelectedItem());
		// With a single allowed bit depth, that value overrides the user's choice and both radios
		// are locked.
		if (vList.size() == 1) {
			index = ((Integer) vList.elementAt(0)).intValue();
			RaToneTwo.setEnabled(false);
			RaToneFour.setEnabled(false);
		} else {
			RaToneTwo.setEnabled(true);
			RaToneFour.setEnabled(true);
		}
		// Any index other than 1, including -1, checks four-tone.
		if (index == 1)
			RaToneTwo.setState(true);
		else
			RaToneFour.setState(true);

		/**
		 * change "frameless printing"
		 */
		DpiClass dpi = NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex());
		if (NowPrinterInfo
			.getNoEdgeAble(
				NowPrinterInfo.getCorrectTab(
					dpi.iDpiH,
					dpi.iDpiV,
					ChInk.getSelectedItem(),
					ChMedia.getSelectedItem(),
					index))
			&& !EfreetInit.getIsScreen()) {
			CbNoEdge.setVisible(true);
		} else {
			CbNoEdge.setVisible(false);
			// Hiding the box also clears the stored flag, so getPrintOptionFlag cannot emit bit
			// 0x10 for a printer/media that disallows it.
			setNoEdge(false);
		}

		/**
		 * 单方向･双方向印刷を変更する。
		 */
		if (NowPrinterInfo
			.getPrintDirectionAble(
				NowPrinterInfo.getCorrectTab(
					dpi.iDpiH,
					dpi.iDpiV,
					ChInk.getSelectedItem(),
					ChMedia.getSelectedItem(),
					index))
			&& !EfreetInit.getIsScreen()) {
			RaBiDirection.setVisible(true);
			RaUniDirection.setVisible(true);
			LaPrintDirection2.setVisible(false);
		} else {
			RaBiDirection.setVisible(false);
			RaUniDirection.setVisible(false);
			LaPrintDirection2.setVisible(true);
			if (NowPrinterInfo.isRolandPrinter()) {
				LaPrintDirection2.setText("\u5358\u65b9\u5411");
			} else {
				LaPrintDirection2.setText("\u30d7\u30ea\u30f3\u30bf\u306e\u8a2d\u5b9a\u3067\u5370\u5237\u3059\u308b");
			}
		}
	}

	/**
	 * return printer information
	 */
	public String getPrinterName() {
		return ChPrinterName.getSelectedItem();
	}
	public String getPrinterDpi() {
		return String.valueOf(
			NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex()).iDpiH);
	}
	public String getPrinterVerticalDpi() {
		return String.valueOf(
			NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex()).iDpiV);
	}
	public String getPrinterInk() {
		return ChInk.getSelectedItem();
	}
	public String getPrinterMedia() {
		return ChMedia.getSelectedItem();
	}
	public float getInkLimit() {
		// The tone value passed here comes from the radios, so the limit follows the current tone
		// selection.
		DpiClass dpi = NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex());
		CorrectTable ct =
			NowPrinterInfo.getCorrectTab(
				dpi.iDpiH,
				dpi.iDpiV,
				ChInk.getSelectedItem(),
				ChMedia.getSelectedItem(),
				getToneReproduction());
		return ct.getInkLimitation();
	}

	public String getErrorDiffusion() {
		return EfreetInit.getGosaFileName(ChErrorDiffusion.getSelectedItem());
	}

	public int getLayoutPrintID() {
		if (CbLayoutPrintOn.getState())
			return 1;
		else
			return 0;
	}

	public int getPreviewID() {
		if (CbPreview.getState())
			return 1;
		else
			return 0;
	}
	public int getTrimming() {
		if (CbTrimming.getState())
			return 1;
		else
			return 0;
	}
	public float getTrimmingWidth() {
		return trimmingsize.fx2;
	}
	public float getTrimmingHeight() {
		return trimmingsize.fy2;
	}
	public float getTrimmingX() {
		return trimmingsize.fx1;
	}
	public float getTrimmingY() {
		return trimmingsize.fy1;
	}
	public int getPrintQualityID() {
		return EfreetInit.getPQualityID(ChPrintQuality.getSelectedIndex());
	}
	public int getSmoothingID() {
		return EfreetInit.getSmoothingID(ChSmoothing.getSelectedIndex());
	}

	public int getErrorDiffusionID() {
		if (CbErrorDiffusion.getState())
			return 1;
		else
			return 0;

	}
	public boolean getNoEdge() {
		return bNoEdge;
	}

	/**
	 * setNoEdge only changes the field; call this to push it to the check box.
	 */
	public void setNoEdgeState() {
		CbNoEdge.setState(bNoEdge);
	}

	public void setNoEdge(boolean b) {
		bNoEdge = b;
	}

	/**
	 * print option
	 * <p>bit 2: bidirectional, bit 3: direction selectable, bit 4: no edge,
	 * bits 5-7: paper tray, bits 9-10: print mode, bit 11: cutting data to left,
	 * bit 12: crop mark
	 */
	public int getPrintOptionFlag() {
		int flag_printoption = 0;

		if (RaBiDirection.getState()) {
			flag_printoption |= 4;
		}

		// Bit 8 reflects the printer's capability, not the radio state. setPrintOptionFlag reads
		// it back to decide whether either direction radio stays checked.
		if (NowPrinterInfo.getPrintDirectionAble()) {
			flag_printoption |= 8;
		}

		if (getNoEdge()) {
			flag_printoption |= 0x10;
		}

		if (NowPrinterInfo.getPaperTrayAble()) {
			int iPaperTrayIndex = ChPaperTray.getSelectedIndex();
			// The tray index fills bits 5-7, so index 2 gives 2 << 5 = 0x40. The 0xe0 mask drops
			// any index above 7.
			flag_printoption |= iPaperTrayIndex << 5 & 0xe0;
		}

		if (NowPrinterInfo.getRolandCuttingPrinter()) {
			// The print mode is stored 1-based, so 0 in bits 9-10 means no mode was written. For
			// example, index 0 gives 1 << 9 = 0x200 and index 2 gives 3 << 9 = 0x600.
			int iPrintModeIndex = ChPrintMode.getSelectedIndex() + 1;
			flag_printoption |= iPrintModeIndex << 9 & 0x600;
			if (CbCropMark.getState()) {
				flag_printoption |= 0x1000;
			}
			if (CbLeftCuttingData.getState()) {
				flag_printoption |= 0x800;
			}
		}

		return flag_printoption;
	}

	/**
	 * Anything but two-tone reports 2, including when neither radio is checked.
	 */
	public int getToneReproduction() {
		if (RaToneTwo.getState()) {
			return 1;
		} else {
			return 2;
		}
	}

	public int getPaperType() {
		return iRoleCutType;
	}

	public int getScreenTypeID() {
		return EfreetInit.getScreenTypeID(ChScreenType.getSelectedIndex());
	}

	public int getOPIPrintID() {
		return EfreetInit.getOpiPrintID(ChOPIPrint.getSelectedIndex());
	}

	//ミラー処理関連を設定
	public int getMirrorPrintID() {
		if (CbMirrorPrint.getState())
			return 1;
		else
			return 0;
	}

	public int getOverPrint() {
		if (CbOverPrint.getState())
			return 1;
		else
			return 0;
	}

	public int getFrameLineID() {
		if (CbFrameLine.getState())
			return 1;
		else
			return 0;
	}

	public int getNestingTime() {
		return iNestingTime;
	}

	public int getCopyNum() {
		return iCopyNum;
	}

	public int getEdLineNum() {
		return iEdLineNum;
	}

	public int getNesting() {
		if (CbNesting.getState())
			return 1;
		else
			return 0;
	}

	public int getRotate() {
		int i = ChRotate.getSelectedIndex();
		// getSelectedIndex returns -1 on an empty Choice; this maps it to the first rotation.
		if (i < 0)
			i = 0;
		return i;
	}

	public int getFrameMarkID() {
		if (CbFrameMark.getState())
			return 1;
		else
			return 0;
	}

	public int getScalingID() {
		return ChScaling.getSelectedIndex();
	}
	public float getScale() {
		return fPrintScale;
	}
	public float getHPaperSize() {
		return psize.fWidth;
	}
	public float getVPaperSize() {
		return psize.fHeight;
	}

	public int getColorRender() {

		int stat = 0;
		String s = ChColorRender.getSelectedItem();

		// This matches the selected item against fixed label texts: the first gives 1, the second
		// 2, anything else 0. Renaming the Choice items changes the result.
		if (s.compareTo("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u512a\u5148") == 0) {
			stat = 1;
		} else {
			if (s.compareTo("\u81ea\u52d5\u8a2d\u5b9a") == 0)
				stat = 2;
			else
				stat = 0;
		}
		return stat;
	}
	public String getColorRenderFile() {
		return ChColorRenderFile.getSelectedItem();
	}
	/**
	 * returns "1" when 1-bit TIFF output is selected, otherwise "0"
	 */
	public String getOneBitTiff() {
		if (CbOneBitTiff.getState())
			return "1";
		else
			return "0";
	}
	public String getCbTOne() {
		if (CbTOne.getState())
			return "1";
		else
			return "0";
	}
	public String getCbTKPrint() {
		if (CbTKPrint.getState())
			return "1";
		else
			return "0";
	}
	//中級解像度
	public String getOtResH() {
		return String.valueOf(
			EfreetInit
				.getOtMiddleResoValue(
					ChMiddleResolution.getSelectedIndex())
				.iValue1);
	}
	public String getOtResV() {
		return String.valueOf(
			EfreetInit
				.getOtMiddleResoValue(
					ChMiddleResolution.getSelectedIndex())
				.iValue2);
	}
	//階調処理法
	public String getOtSml() {
		return String.valueOf(
			EfreetInit.getOtSmoothLevelID(ChSmoothLevel.getSelectedIndex()));
	}
	//印刷種類
	public String getOtJobType() {
		return String.valueOf(
			EfreetInit.getOtJobTypeID(ChJobType.getSelectedIndex()));
	}

	//lineNum
	public String getOtLineNum() {
		return String.valueOf(iEdLineNum);
	}

	//plates to use as bit flags: C=8, M=4, Y=2, K=1
	public String getUsePlate() {

		// Each plate adds its own bit, so cyan plus black gives 8 + 1 = "9" and no plates gives
		// "0".
		int flag = 0;

		if (CbUseCyanPlate.getState()) {
			flag += 8;
		}
		if (CbUseMagentaPlate.getState()) {
			flag += 4;
		}
		if (CbUseYellowPlate.getState()) {
			flag += 2;
		}
		if (CbUseBlackPlate.getState()) {
			flag++;
		}

		return String.valueOf(flag);
	}

	/**
	 * set H paper size
	 */
	public void setHPaperSize(String s) {
		// This local parser shadows the field. An unparsable size falls back to 1000.
		NumberValue nvalue = new NumberValue();
		float ff = nvalue.floatValue(s);
		if (nvalue.noError()) {
			psize.fWidth = ff;
		} else {
			psize.fWidth = 1000.0f;
		}
	}

	/**
	 * 用紙名設定。
	 */
	public void setPaperName(String s) {
		sPaperName = s;
	}

	public void setVPaperSize(String s) {
		NumberValue nvalue = new NumberValue();
		float ff = nvalue.floatValue(s);
		if (nvalue.noError()) {
			psize.fHeight = ff;
		} else {
			psize.fHeight = 1000.0f;
		}
	}

	public void setTrimmingHeight(String s) {
		NumberValue nvalue = new NumberValue();
		// An unparsable trimming value falls back to 0, as in the other trimming setters.
		float ff = nvalue.floatValue(s);

		if (nvalue.noError()) {
			trimmingsize.fy2 = ff;
		} else {
			trimmingsize.fy2 = 0;
		}
	}
	public void setTrimmingWidth(String s) {
		NumberValue nvalue = new NumberValue();
		float ff = nvalue.floatValue(s);
		if (nvalue.noError()) {
			trimmingsize.fx2 = ff;
		} else {
			trimmingsize.fx2 = 0;
		}
	}
	public void setTrimmingX(String s) {
		NumberValue nvalue = new NumberValue();
		float ff = nvalue.floatValue(s);
		if (nvalue.noError()) {
			trimmingsize.fx1 = ff;
		} else {
			trimmingsize.fx1 = 0;
		}
	}

	public void setTrimmingY(String s) {
		NumberValue nvalue = new NumberValue();
		float ff = nvalue.floatValue(s);
		if (nvalue.noError()) {
			trimmingsize.fy1 = ff;
		} else {
			trimmingsize.fy1 = 0;
		}
	}

	/** 
	 * select the printer and its info; returns false when the name is unknown.
	 */
	public boolean setPrinterName(String set_str) {
		boolean b = true;
		// If the name is not listed, select leaves the previous selection, and the info for that
		// previous entry is used instead.
		ChPrinterName.select(set_str);
		NowPrinterInfo = EfreetInit.getPrinterNameInfo(set_str);
		if (NowPrinterInfo == null) {
			NowPrinterInfo =
				EfreetInit.getPrinterInfo(ChPrinterName.getSelectedIndex());
			b = false;
		}
		return b;
	}

	/**
	 * select the "HxV" dpi entry
	 */
	public void setPrinterDpi(int hReso, int vReso) {
		// The item text must match exactly, e.g. 720 and 360 give "720x360". Otherwise the
		// selection is unchanged.
		ChDpi.select(hReso + "x" + vReso);
	}
	public void setPrinterInk(String sInk) {
		ChInk.select(sInk);
	}
	public void setPrinterMedia(String s) {
		ChMedia.select(s);
	}
	/**
	 * An unknown name returns a negative index and falls back to the first entry. The other index
	 * setters below do the same.
	 */
	public void setErrorDiffusion(String set_str) {
		int index = EfreetInit.getGosaTypeIndex(set_str);
		if (index >= 0)
			ChErrorDiffusion.select(index);
		else
			ChErrorDiffusion.select(0);
	}

	/**
	 * "Off" is restored by checking the Off box, not by unchecking the On box.
	 */
	public void setLayoutPrintID(String set_str) {
		if (set_str.compareTo("1") == 0) {
			CbLayoutPrintOn.setState(true);
		} else {
			CbLayoutPrintOff.setState(true);
		}
	}
	public void setPreviewID(String set_str) {
		if (set_str.compareTo("1") == 0) {
			CbPreview.setState(true);
		} else {
			CbPreview.setState(false);
		}
	}

	public void setPrintQualityID(int id) {
		int index = EfreetInit.getPQualityIndex(id);
		if (index >= 0)
			ChPrintQuality.select(index);
		else
			ChPrintQuality.select(0);
	}

	public void setSmoothingID(int id) {
		int index = EfreetInit.getSmoothingIndex(id);
		if (index >= 0)
			ChSmoothing.select(index);
		else
			ChSmoothing.select(0);
	}

	/**
	 * The two halftone check boxes are always set opposite to each other. Any id other than 1
	 * selects the screen type.
	 */
	public void setErrorDiffusionID(int id) {
		if (id == 1) {
			CbErrorDiffusion.setState(true);
			CbScreenType.setState(false);
		} else {
			CbScreenType.setState(true);
			CbErrorDiffusion.setState(false);
		}
	}

	public void setScreenTypeID(int id) {
		int index = EfreetInit.getScreenTypeIndex(id);
		if (index >= 0)
			ChScreenType.select(index);
		else
			ChScreenType.select(0);
	}

	public void setMirrorPrintID(String set_str) {
		if (set_str.compareTo("1") == 0) {
			CbMirrorPrint.setState(true);
		} else {
			CbMirrorPrint.setState(false);
		}
	}

	/**
	 * restores the print option controls from the flag string
	 */
	public void setPrintOptionFlag(String set_str) {

		// This uses the shared field parser. On a parse error no control is changed.
		int ii = nvalue.intValue(set_str);
		if (nvalue.noError()) {

			if ((ii & 4) == 0) {
				RaUniDirection.setState(true);
				RaBiDirection.setState(false);
			} else {
				RaUniDirection.setState(false);
				RaBiDirection.setState(true);
			}

			// This must follow the bit 4 block: when bit 8 is clear, it overrides that choice and
			// leaves both direction radios unchecked.
			if ((ii & 8) == 0) {
				RaUniDirection.setState(false);
				RaBiDirection.setState(false);
			}

			setNoEdge((ii & 0x10) != 0);

			int itray = (ii & 0xe0) >> 5;
			// Only indices 0-3 are accepted, so stored tray values 4-7 fall back to 0.
			if (itray < 0 || itray >= 4) { // index range check
				itray = 0;
			}
			ChPaperTray.select(itray);

			CbCropMark.setState((ii & 0x1000) != 0);
			CbLeftCuttingData.setState((ii & 0x800) != 0);

			int iprintmode = (ii & 0x600) >> 9;
			// A mode of 0 (never written) falls back to the first entry.
			if (iprintmode < 1 || iprintmode > 3) { // index range check
				iprintmode = 1;
			}
			ChPrintMode.select(iprintmode - 1);
			// This runs after crop mark was restored from bit 12, so the second print mode always
			// ends with crop mark cleared and disabled, whatever the flag held.
			if (ChPrintMode.getSelectedIndex() == 1) {
				CbCropMark.setEnabled(false);
				CbCropMark.setState(false);
			} else {
				CbCropMark.setEnabled(true);
			}
		} else {
			System.out.println("NumberFormatException");
		}
	}

	/** 
	 * change tone number. two/four
	 */
	public void setToneReproduction(int ii) {
		if (ii == 1) {
			RaToneTwo.setState(true);
			RaToneFour.setState(false);
		} else {
			RaToneTwo.setState(false);
			RaToneFour.setState(true);
		}
	}
}
