import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.util.Vector;

/**
 * Settings frame for drop printing. The five end/reset events share id 1001 and target this frame,
 * so handleEvent tells them apart only by object identity (==), never by id.
 */
public class DropPrintBox extends Frame {
	final Event eDocSelectDlgEnd = new Event(this,1001,this);
	final Event eDocColorEditEnd = new Event(this,1001,this);
	final Event eCadSaveDlgEnd = new Event(this,1001,this);
	final Event eRipResetEvent = new Event(this,1001,this);
	final Event eDelDlg = new Event(this,1001,this);
	public DefineClass Def;

	InitialClass EfreetInit;
	PrinterInfoClass NowPrinterInfo;
	int iRoleCutType;
	floatSize psize;
	String sPaperName;
	CommonFileListBox CadSaveDlg;
	Choice ChPrinterName;
	Choice ChPaperSize;
	Choice ChPaperUnit;
	TextField EdPaperWidth2;
	TextField EdPaperHeight2;
	Choice ChScaling;
	TextField EdScale;
	TextField EdTrimWidth;
	TextField EdTrimHeight;
	TextField EdTrimX;
	TextField EdTrimY;
	Choice ChPrintQuality;
	TextField EdNestingTime;
	TextField EdCopyNum;
	Choice ChSmoothing;
	Choice ChScreenType;
	Choice ChErrorDiffusion;
	Choice ChOPIPrint;
	Choice ChColorRenderFile;
	Choice ChColorRender;
	Label LaPasteDocName2;
	TextField EdPasteStr;
	DocListBox DocSelectDlg;
	DocColorEditBox DocColorEditDlg;
	Choice ChPaperTray;
	Choice ChPrintMode;
	Checkbox RaRolePaper;
	Checkbox RaCutPaper;
	Choice ChMiddleResolution;
	Choice ChSmoothLevel;
	TextField EdLineNum;
	Choice ChJobType;
	PrintLabelClass DropLabelClass;
	MessageBox MessageDlg;

	/**
	 * Order matters here: NowPrinterInfo must be set before setPaperSize and getNowPaperMargin,
	 * which both dereference it.
	 */
	public void InitDropPrintBox(){
		int iNum = 0;

		Vector<String> vList = new Vector<String>();
		Def.DefPaperList.getNotLandscapePaper(vList);
		iNum = vList.size();
		ChPaperSize.removeAll();
		for(int i=0; i<iNum; ++i)
			ChPaperSize.add(vList.elementAt(i));
		ChPaperUnit.removeAll();
		ChPaperUnit.add("\u30df\u30ea\u30e1\u30fc\u30c8\u30eb(mm)");
		ChPaperUnit.add("\u30dd\u30a4\u30f3\u30c8(point)");
		ChPaperUnit.add("\u30a4\u30f3\u30c1(inch)");
		iNum = EfreetInit.getPQualityNum();
		ChPrintQuality.removeAll();
		for(int i=0; i<iNum; ++i)
			ChPrintQuality.add(EfreetInit.getPQuality(i));
		ChPrintQuality.select(0);
		iNum = EfreetInit.getSmoothingNum();
		ChSmoothing.removeAll();
		for(int i=0; i<iNum; ++i)
			ChSmoothing.add(EfreetInit.getSmoothing(i));
		ChSmoothing.select(0);
		iNum = EfreetInit.getScreenTypeNum();
		ChScreenType.removeAll();
		for(int i=0; i<iNum; ++i){
			//add screen name by index that ID is under 90.
			if(90 > EfreetInit.getScreenTypeID(i))
				ChScreenType.add(EfreetInit.getScreenType(i));
		}
		ChScreenType.select(0);
		iNum = EfreetInit.getGosaTypeNum();
		ChErrorDiffusion.removeAll();
		for(int i=0; i<iNum; ++i)
			ChErrorDiffusion.add(EfreetInit.getGosaType(i));
		ChErrorDiffusion.select(0);
		iNum = EfreetInit.getOpiPrintNum();
		ChOPIPrint.removeAll();
		for(int i=0; i<iNum; ++i)
			ChOPIPrint.add(EfreetInit.getOpiPrint(i));
		ChOPIPrint.select(0);

		iNum = EfreetInit.getPrinterInfoNum();
		ChPrinterName.removeAll();
		for(int i=0; i<iNum; ++i){
			ChPrinterName.add(EfreetInit.getPrinterInfo(i).getPrinterName());
		}
		String sDefPrinter = EfreetInit.getDefPrinterName();
		if(sDefPrinter == null){
			// Choice.select(0) throws IllegalArgumentException on an empty list, so at least one
			// printer entry is required.
			ChPrinterName.select(0);
		} else {
			ChPrinterName.select(sDefPrinter);
		}
		int index = ChPrinterName.getSelectedIndex();
		if(index < 0) index = 0;
		NowPrinterInfo = EfreetInit.getPrinterInfo(index);
		// Choice.select(String) leaves the selection unchanged for an unknown name, so the first
		// printer stays selected and its name is saved back as the default.
		EfreetInit.setDefPrinterName(NowPrinterInfo.getPrinterName());

		psize.fWidth = EfreetInit.getDefPaperWidth();
		psize.fHeight = EfreetInit.getDefPaperHeight();
		iRoleCutType = EfreetInit.getDefPaperRoleCut();
		setPaperTypeState();
		setNoEdge(EfreetInit.getDefNoEdge());
		setNoEdgeState();
		setPaperSize();

		MarginClass pmargin = getNowPaperMargin();
		// psize holds the size after the margin is removed. setPaperSize adds the old margin back
		// and removes the new one, e.g. 210 - 10 = 200 stored, then 200 + 10 - 6 = 204 with a 6
		// margin.
		psize.fWidth -= pmargin.getMarginWidth();
		psize.fHeight -= pmargin.getMarginHeight();
		sPaperName = EfreetInit.getDefPaperName();

		ChPaperSize.select(sPaperName);
		iNum = EfreetInit.getOtMiddleResoNum();
		ChMiddleResolution.removeAll();
		for(int i=0; i<iNum; ++i)
			ChMiddleResolution.add(EfreetInit.getOtMiddleResoName(i));
		// Index 3 is fixed, so the list needs at least four entries or select throws.
		ChMiddleResolution.select(3);
		iNum = EfreetInit.getOtSmoothLevelNum();
		ChSmoothLevel.removeAll();
		for(int i=0; i<iNum; ++i)
			ChSmoothLevel.add(EfreetInit.getOtSmoothLevel(i));
		// A default level not found in the list gives a negative index; fall back to the first
		// entry.
		index = EfreetInit.getOtSmoothLevelIndex(EfreetInit.getDefOtSmoothLevel());
		if(index < 0) index = 0;
		ChSmoothLevel.select(index);
		iNum = EfreetInit.getOtJobTypeNum();
		ChJobType.removeAll();
		for(int i=0; i<iNum; ++i)
			ChJobType.add(EfreetInit.getOtJobType(i));
		index = EfreetInit.getOtJobTypeIndex(EfreetInit.getDefOtJobType());
		if(index < 0) index = 0;
		ChJobType.select(index);

		//display default correction table
		changeDpiChoice();
		CorrectTable ct = EfreetInit.getDefCorrect();
		if(ct != null){
			setPrinterDpi(ct.getDpiH(), ct.getDpiV());
			changeInkChoice();
			setPrinterInk(ct.getInkName());
			changeMediaChoice();
			setPrinterMedia(ct.getMediaName());
			changeToneNumChoice();
			setToneReproduction(ct.getBitPerPlane());
		}
		ChScaling.removeAll();
		ChScaling.add("\u3057\u306a\u3044");
		ChScaling.add("\u7528\u7d19\u306b\u5408\u308f\u305b\u308b");
		ChScaling.add("\u30ab\u30b9\u30bf\u30e0");
		ChScaling.add("\u7528\u7d19\u4e2d\u592e\u5370\u5237");
		ChPaperTray.select(EfreetInit.getDefPaperTray());
		ChPrintMode.removeAll();
		ChPrintMode.add("\u5370\u5237\u306e\u307f");
		ChPrintMode.add("\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0\u306e\u307f");
		ChPrintMode.add("\u5370\u5237\uff06\u30ab\u30c3\u30c6\u30a3\u30f3\u30b0");

		// This second call runs after the default paper name is selected, so psize and the edit
		// fields match that paper.
		setPaperSize();
		ChColorRender.select("\u81ea\u52d5\u8a2d\u5b9a");
	}

	/**
	 * The margin is zeroed for borderless printing or paper type 0.
	 */
	public MarginClass getNowPaperMargin(){
		MarginClass pmargin = NowPrinterInfo.getPaperMargin();
		if(getNoEdge() || getPaperType() == 0){
			pmargin.reset();
		}
		return pmargin;
	}

	@Override
	public boolean handleEvent(Event event) {
		Object target = event.target;

		if(event == eDocSelectDlgEnd){
			if(DocSelectDlg != null){
					DropLabelClass.setDocumentID(DocSelectDlg.getDocId());
					DropLabelClass.setDocumentName(DocSelectDlg.getDocName());
					LaPasteDocName2.setText(DocSelectDlg.getDocName());
			}
		} else if(event == eRipResetEvent){
			if(MessageDlg.isButton1()){
				CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint());
				String sGet = null;
				boolean bOk = true;

				// The reset is bracketed by Service=0 and Service=1 requests. Only an error from
				// the reset itself is shown to the user.
				sGet = cgi.sendCGIStr(Def.sSpoolService + "?Service=0",null);
				String sErrorString;
				if((sErrorString = doGetStrProcess(sGet)) != null){
				}
				if(bOk){
					sGet = cgi.sendCGIStr(Def.sRipReset,null);
					if((sErrorString = doGetStrProcess(sGet)) != null){
						showMessageBox(sErrorString, "\u7ba1\u7406\u30c4\u30fc\u30eb");
					}

					sGet = cgi.sendCGIStr(Def.sSpoolService + "?Service=1",null);
					if((sErrorString = doGetStrProcess(sGet)) != null){
					}

					reloadCadFileList();
				}
			} else if(MessageDlg.isButton2()){
			}
		} else if(event == eDelDlg){
			if(MessageDlg.isButton1()){
				callFileDeleteFunc();
			}
		} else if(event == eDocColorEditEnd){
			if(DocColorEditDlg != null){
				showCadSaveDlg();
			}
		} else if(event == eCadSaveDlgEnd){
			if(CadSaveDlg != null){
				String sCadFileName = CadSaveDlg.ListPanel.getFileName();

				// The list is reloaded before the saved name is selected, so the new file is
				// present in it.
				reloadCadFileList();

				ChColorRenderFile.select(sCadFileName);

				ChColorRender.select("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u512a\u5148");
				ChColorRenderFile.setEnabled(true);
			}
		}

		// Edit-field tracking runs only while checkModalDialog returns false.
		if(!this.checkModalDialog()){
			switch(event.id){
				case Event.WINDOW_DESTROY:
					if(isActiveDocColorEditDlg()){
						if(eLostEvent != null){
							Component tmp_compo = (Component)eLostEvent.target;
							tmp_compo.postEvent(eLostEvent);
						}
						setVisible(false);
					}
					break;
				// Remembers which text field received the keystroke. A keystroke anywhere else
				// clears it.
				case Event.KEY_PRESS:
					if(target == EdPaperWidth2){
						changeField = EdPaperWidth2;
					} else if(target == EdPaperHeight2){
						changeField = EdPaperHeight2;
					} else if(target == EdScale){
						changeField = EdScale;
					} else if(target == EdCopyNum){
						changeField = EdCopyNum;
					} else if(target == EdLineNum){
						changeField = EdLineNum;
					} else if(target == EdNestingTime){
						changeField = EdNestingTime;
					} else if(target == EdPasteStr){
						changeField = EdPasteStr;
					} else if(target == EdLineNum){
						changeField = EdLineNum;
					} else if(target == EdTrimWidth){
						changeField = EdTrimWidth;
					} else if(target == EdTrimHeight){
						changeField = EdTrimHeight;
					} else if(target == EdTrimX){
						changeField = EdTrimX;
					} else if(target == EdTrimY){
						changeField = EdTrimY;
					} else {
						changeField = null;
					}
					break;
				default:
					break;
			}
			// once the mouse moves away from the edited field, post an action event for it
			if (changeField != null && event.id == Event.MOUSE_MOVE) {
				// The first move after typing records the pointer's component. A later move onto
				// another component, or onto the frame itself, fires the action event and resets
				// tracking.
				if(eventTarget == null){
					eventTarget = target;
				} else if(target != eventTarget || target == this){
					eActionEditBox = new Event(changeField, Event.ACTION_EVENT, this);
					Component tmp_compo = (Component)eActionEditBox.target;
					tmp_compo.postEvent(eActionEditBox);
					changeField = null;
					eventTarget = null;
				}
			}
		}
		// Default AWT handling always runs, whatever was handled above.
		return super.handleEvent(event);
	}

	TextField changeField = null;
	Object eventTarget = null;
	Event eActionEditBox = null;
	Event eLostEvent;

	public void setPaperSize(){
		setPaperSize(null);
	}

	/**
	 * old_pmargin, when given, is the margin psize was computed with. It is used to carry a custom
	 * size over to the new margin.
	 */
	public void setPaperSize(MarginClass old_pmargin){
		RaRolePaper.setEnabled(NowPrinterInfo.getBoolRolePaper() ? true: false);
		RaCutPaper.setEnabled(NowPrinterInfo.getBoolCutPaper() ? true: false);
		// If the printer supports exactly one of roll or cut, the type is forced: 0 for roll, 1
		// for cut.
		if(NowPrinterInfo.getBoolRolePaper() && !NowPrinterInfo.getBoolCutPaper() ||
		   !NowPrinterInfo.getBoolRolePaper() && NowPrinterInfo.getBoolCutPaper()){
			if(NowPrinterInfo.getBoolRolePaper()){
				iRoleCutType = 0;
			} else {
				iRoleCutType = 1;
			}
			setPaperTypeState();
		}

		// If neither option is checked, roll is preferred. If the printer supports neither,
		// iRoleCutType is left unchanged.
		if(!RaRolePaper.getState() && !RaCutPaper.getState()){
			if(NowPrinterInfo.getBoolRolePaper()){
				RaRolePaper.setState(true);
				iRoleCutType = 0;
			} else if(NowPrinterInfo.getBoolCutPaper()){
				RaCutPaper.setState(true);
				iRoleCutType = 1;
			}
		}

		MarginClass pmargin = getNowPaperMargin();

		this.sPaperName = ChPaperSize.getSelectedItem();
		floatSize papersize = Def.DefPaperList.getPaperNametoSize(sPaperName,
			pmargin, !getNoEdge()
		);

		// For this entry the size comes from psize, not from the paper list.
		if(sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0") == 0){
			if(old_pmargin == null){
				papersize.fWidth = psize.fWidth;
				papersize.fHeight = psize.fHeight;
			} else {
				papersize.fWidth = (psize.fWidth + old_pmargin.getMarginWidth())
					- pmargin.getMarginWidth();
				papersize.fHeight = (psize.fHeight + old_pmargin.getMarginHeight())
					- pmargin.getMarginHeight();
			}
		}

		// Both sides go through hosei before comparing. Each dimension over the printer maximum is
		// clamped to it, and the entry that enables the size fields is selected. The message is
		// skipped if that entry was already chosen.
		if(Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth()) < Def.CommFunc.hosei(papersize.fWidth)
		|| Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo)) < Def.CommFunc.hosei(papersize.fHeight)
		){
			if(sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0") != 0)
				showMessageBox(
				"\u30d7\u30ea\u30f3\u30bf\u306e\u6700\u5927\u7528\u7d19\u30b5\u30a4\u30ba\u3092\u8d8a\u3048\u307e\u3057\u305f\u3002\u8abf\u6574\u3092\u884c\u3044\u307e\u3059\u3002",
				"\u30c9\u30ed\u30c3\u30d7\u30d5\u30a9\u30eb\u30c0\u8a2d\u5b9a"
				);
			if(Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth()) < Def.CommFunc.hosei(papersize.fWidth))
				papersize.fWidth = Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth());
			if(Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo)) < Def.CommFunc.hosei(papersize.fHeight))
				papersize.fHeight = Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo));
			ChPaperSize.select("\u30ab\u30b9\u30bf\u30e0");
			sPaperName = ChPaperSize.getSelectedItem();
		}

		EdPaperWidth2.setEnabled(
		(sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0")) == 0);
		EdPaperHeight2.setEnabled(
		(sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0")) == 0);

		// psize keeps the final size for the next call.
		psize.fWidth = papersize.fWidth;
		psize.fHeight = papersize.fHeight;
	}
}
