/**
 * Holds the current paper setup of a layout (name, size, orientation, the nobi flag and an integer
 * role) alongside two snapshot copies, one for undo (the Bak fields) and one for factory defaults
 * (the Def fields). The width and height setters clamp between the minimum size in
 * Def.DefPaperList and the current printer maximum read through LC.PrinterTab. When the nobi flag
 * is on, that maximum is first reduced by twice the getTomboSize() value from LC.EfreetInit, and
 * the setters return 0, -106 or -107. saveOriginData must run before undoModify, and
 * saveFactoryData before undoFactoryDefault, for the restores to carry meaningful values. Both
 * restore paths also call into LC for its unit type.
 */
public class PrintPaperClass {
	private String			sPaperName;
	/**
	 * Public and returned directly by getPaperType, so callers can change the live size without
	 * passing through the clamping in the setters.
	 */
	public floatSize		PaperType;
	private boolean			bLandScape;
	private boolean			bNobiSize;
	private int				iRole;

	/**
	 * Undo snapshot, filled by saveOriginData and restored by undoModify.
	 */
	private String			sPaperNameBak;
	private floatSize		PaperTypeBak;
	private boolean			bLandScapeBak;
	private boolean			bNobiSizeBak;
	private int				iRoleBak;

	/**
	 * Factory snapshot from saveFactoryData; its size is treated as including the printer margin,
	 * since getFactoryDefaultSize subtracts the margin from it.
	 */
	private String			sPaperNameDef;
	private floatSize		PaperTypeDef;
	private boolean			bLandScapeDef;
	private boolean			bNobiSizeDef;
	private int				iRoleDef;

	private LayoutClass LC;
	private DefineClass Def;
	private floatRect NowPrinterMargin;
//*********************************************************************/
    public PrintPaperClass(LayoutClass lc) {
		LC = lc;
		// Def is taken from the layout, so the minimum paper size and paper list are the layout's
		// own.
		Def = lc.Def;
		sPaperName = new String();
		PaperType = new floatSize(0, 0);
		bLandScape = false;								// false: portrait	true: landscape
		iRole = 0;
		bNobiSize = false;

		sPaperNameBak = new String();
		PaperTypeBak = new floatSize(0, 0);
		bLandScapeBak = false;
		iRoleBak = 0;
		bNobiSizeBak = false;

		sPaperNameDef = new String();
		PaperTypeDef = new floatSize(0, 0);
		bLandScapeDef = false;
		bNobiSizeDef = false;
		iRoleDef = 0;
    }
//*********************************************************************/
	public void setInit() {
		// Zeroes size, orientation and role in all three copies; the names and the nobi flags keep
		// their values.
		PaperType.fWidth = 0;
		PaperType.fHeight = 0;
		bLandScape = false;
		iRole = 0;

		PaperTypeBak.fWidth = 0;
		PaperTypeBak.fHeight = 0;
		bLandScapeBak = false;
		iRoleBak = 0;

		PaperTypeDef.fWidth = 0;
		PaperTypeDef.fHeight = 0;
		bLandScapeDef = false;
		iRoleDef = 0;
	}
//*********************************************************************/
//********************************************************************
	public void setPaperType(floatSize PT) {
		// Copies the two fields instead of keeping PT, so later changes to the caller's object do
		// not reach this paper; no clamping is applied here.
		PaperType.fWidth = PT.fWidth;
		PaperType.fHeight = PT.fHeight;
	}
//********************************************************************
	public floatSize getPaperType() {
		// Returns the live object, not a copy; writes through it skip the range checks in
		// setPaperWidth and setPaperHeight.
		return PaperType;
	}
//********************************************************************
//  Paper size including the trim marks on both sides when enabled
	public floatSize getNobiPaperSize() {
		// Works on a copy so PaperType stays unchanged; e.g. 210 x 297 with a tombo size of 5 x 5
		// gives 220 x 307 when the flag is on.
		floatSize paper = new floatSize(PaperType);
		if (bNobiSize == true) {
			paper.fWidth += LC.EfreetInit.getTomboSize().fWidth * 2;
			paper.fHeight += LC.EfreetInit.getTomboSize().fHeight * 2;
		}
		return paper;
	}
//********************************************************************
//  Paper size including printer margins and trim marks
	public floatSize getNobiMarginPaperSize() {
		floatSize paper = new floatSize(PaperType);
		MarginClass pmargin = new MarginClass();
		// Fills the four sides with the printer margin plus one tombo size per side when the flag
		// is on; the margin's width and height totals are then added to the copy.
		getBoolNobiMarginSize(pmargin);
		paper.fWidth += pmargin.getMarginWidth();
		paper.fHeight += pmargin.getMarginHeight();
		return paper;
	}
//********************************************************************
	public float getPaperWidth() {
		return PaperType.fWidth;
	}
//********************************************************************
	public float getPaperHeight() {
		return PaperType.fHeight;
	}
//********************************************************************
	public void setPaperName( String sName ) {
		sPaperName = sName;
	}
//********************************************************************
	public String getPaperName() {
		return sPaperName;
	}
//********************************************************************
//  Returns 0, -106 when clamped to the printer maximum, -107 when clamped to the minimum
	public int setPaperHeight(float height) {
		int stat = 0;
		// The ceiling is the printer's current maximum length, minus twice the tombo height when
		// the nobi flag is on, so the extended sheet still fits; e.g. a maximum of 1000 with a
		// tombo height of 10 gives 980.
		if (height > getNobiHeightMinus(LC.PrinterTab.getNowMaxLength())) {
			PaperType.fHeight = getNobiHeightMinus(LC.PrinterTab.getNowMaxLength());
			stat = -106;
		} else if (height < Def.DefPaperList.MinimumPaperSize.fHeight) {
			PaperType.fHeight = Def.DefPaperList.MinimumPaperSize.fHeight;
			stat = -107;
		} else {
			// Only values inside the range pass through hosei; clamped values are stored as they
			// are.
			PaperType.fHeight = Def.CommFunc.hosei(height);
		}

		//	Custom paper: update the custom page entry
		if( sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0") == 0){
			setPaperName( Def.DefPaperList.setCustomPageHeight(PaperType.fHeight) );
		}

		return stat;
	}
//********************************************************************
//  Returns 0, -106 when clamped to the printer maximum, -107 when clamped to the minimum
	public int setPaperWidth(float width) {
		int stat = 0;
		// Same pattern as setPaperHeight, but the ceiling comes from the current printer info's
		// maximum width and the tombo width.
		if (width > getNobiWidthMinus(LC.PrinterTab.getNowPrinterInfo().getMaxWidth())) {
			PaperType.fWidth = getNobiWidthMinus(LC.PrinterTab.getNowPrinterInfo().getMaxWidth());
			stat = -106;
		} else if (width < Def.DefPaperList.MinimumPaperSize.fWidth) {
			PaperType.fWidth = Def.DefPaperList.MinimumPaperSize.fWidth;
			stat = -107;
		} else {
			PaperType.fWidth = Def.CommFunc.hosei(width);
		}
		//	Custom paper: update the custom page entry
		if( sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0") == 0){
			setPaperName( Def.DefPaperList.setCustomPageWidth(PaperType.fWidth) );
		}
		return stat;
	}
//********************************************************************
	public void setLandScapeFlag(boolean b) {
		// Sets only the flag; unlike setLandScape, the width and height are not swapped.
		bLandScape = b;
	}
//********************************************************************
//  Swaps width and height (including printer margins) and clamps to the printer maximum
	public int setLandScape(boolean b) {
		int stat = 0;
		// Margins are added before the swap and removed after it, so the swap acts on the full
		// sheet; e.g. 200 x 300 with margin totals of 10 wide and 20 high becomes 210 x 320, then
		// 320 x 210, then 310 x 190.
		MarginClass pmargin = LC.PrinterTab.getNowPrinterMargin();
		PaperType.fWidth += pmargin.getMarginWidth();
		PaperType.fHeight += pmargin.getMarginHeight();

		float f;
		f = PaperType.fWidth;
		PaperType.fWidth = PaperType.fHeight;
		PaperType.fHeight = f;

		PaperType.fWidth -= pmargin.getMarginWidth();
		PaperType.fHeight -= pmargin.getMarginHeight();
		// After the swap only the maximum is checked, not the minimum; either clamp sets the
		// result to -106.
		if (PaperType.fWidth > getNobiWidthMinus(LC.PrinterTab.getNowPrinterInfo().getMaxWidth())) {
			PaperType.fWidth = getNobiWidthMinus(LC.PrinterTab.getNowPrinterInfo().getMaxWidth());
			stat = -106;
		}
		if (PaperType.fHeight > getNobiHeightMinus(LC.PrinterTab.getNowMaxLength())) {
			PaperType.fHeight = getNobiHeightMinus(LC.PrinterTab.getNowMaxLength());
			stat = -106;
		}
		// The flag is stored as passed, so calling with the current orientation still swaps the
		// size.
		bLandScape = b;

		return stat;
	}
//***************************************************************************
	public float getNobiWidthMinus(float f) {
		// The flag is read through LC.PrintPaper, the layout's paper object, rather than from
		// bNobiSize directly.
		if (LC.PrintPaper.getBoolNobiSize() == true) {
			f -= LC.EfreetInit.getTomboSize().fWidth * 2;
		}
		return f;
	}
//***************************************************************************
	public float getNobiHeightMinus(float f) {
		if (LC.PrintPaper.getBoolNobiSize() == true) {
			f -= LC.EfreetInit.getTomboSize().fHeight * 2;
		}
		return f;
	}
//********************************************************************
	public boolean getLandScape() {
		return bLandScape;
	}
//********************************************************************
	public int setBoolNobiSize(boolean b) {
		int stat = 0;
		bNobiSize = b;
		// Turning the flag on only checks whether the size plus two tombo sizes exceeds the
		// printer's current maximum length or width, and reports -106 without changing the size.
		if (b == true) {
			if (	PaperType.fHeight + LC.EfreetInit.getTomboSize().fHeight * 2 > LC.PrinterTab.getNowMaxLength()
				 || PaperType.fWidth + LC.EfreetInit.getTomboSize().fWidth * 2 > LC.PrinterTab.getNowMaxWidth() ) {
				stat = -106;
			}
		} else {
			// Turning the flag off raises the width and height to the minimum paper size where
			// they fall below it, returning -107.
			if (PaperType.fHeight < Def.DefPaperList.MinimumPaperSize.fHeight) {
				PaperType.fHeight = Def.DefPaperList.MinimumPaperSize.fHeight;
				stat = -107;
			}
			if (PaperType.fWidth < Def.DefPaperList.MinimumPaperSize.fWidth) {
				PaperType.fWidth = Def.DefPaperList.MinimumPaperSize.fWidth;
				stat = -107;
			}
		}
		return stat;
	}
//********************************************************************
	public boolean getBoolNobiSize() {
		return bNobiSize;
	}
//********************************************************************
	public boolean getBoolNobiMarginSize(MarginClass size) {
		MarginClass pmargin = LC.PrinterTab.getNowPrinterMargin();
		size.fTop = pmargin.fTop;
		size.fBottom = pmargin.fBottom;
		size.fLeft = pmargin.fLeft;
		size.fRight = pmargin.fRight;
		if (bNobiSize == true) {
			// One tombo height is added to top and bottom and one tombo width to left and right,
			// matching the two-sided total that getNobiPaperSize adds.
			size.fTop += LC.EfreetInit.getTomboSize().fHeight;
			size.fBottom += LC.EfreetInit.getTomboSize().fHeight;
			size.fLeft += LC.EfreetInit.getTomboSize().fWidth;
			size.fRight += LC.EfreetInit.getTomboSize().fWidth;
		}
		return bNobiSize;
	}
//###################################################################################
	public void setRole(int iR) {
		iRole = iR;
	}
//********************************************************************
	public int getRole() {
		return iRole;
	}
//********************************************************************
	public floatSize getFactoryDefaultSize() {
		// Copies the factory size and subtracts the current printer's margin totals, so the result
		// depends on whichever printer is selected at call time.
		floatSize pdef = new floatSize(PaperTypeDef);
		MarginClass pmargin = LC.PrinterTab.getNowPrinterMargin();
		pdef.fWidth -= pmargin.getMarginWidth();
		pdef.fHeight -= pmargin.getMarginHeight();
		return pdef;
	}
//********************************************************************
	public void saveOriginData() {
		// The name is shared by reference, which is enough for an immutable String; the size is
		// copied field by field so later edits to PaperType leave the snapshot intact.
		sPaperNameBak = sPaperName;
		PaperTypeBak.fWidth = PaperType.fWidth;
		PaperTypeBak.fHeight = PaperType.fHeight;
		bLandScapeBak = bLandScape;
		iRoleBak = iRole;
		// The layout's unit type is snapshotted together with the paper so that undoModify can
		// restore both.
		LC.setUndoUnitType();
	}
	//********************************************************************
	public void saveFactoryData() {
		// Name and orientation come from the current state, while width, height and role come from
		// the EfreetInit defaults.
		sPaperNameDef = sPaperName;
		PaperTypeDef.fWidth = LC.EfreetInit.getDefPaperWidth();
		PaperTypeDef.fHeight = LC.EfreetInit.getDefPaperHeight();
		bLandScapeDef = bLandScape;
		iRoleDef = LC.EfreetInit.getDefPaperRoleCut();
	}
	//********************************************************************
public void undoModify() {
		// Restores the snapshot from the last saveOriginData; the nobi flag is not part of it and
		// keeps its current value.
		sPaperName = sPaperNameBak;
		PaperType.fWidth = PaperTypeBak.fWidth;
		PaperType.fHeight = PaperTypeBak.fHeight;
		bLandScape = bLandScapeBak;
		iRole = iRoleBak;
		LC.undoUnitType();
}
//********************************************************************
public void undoFactoryDefault() {
		// Computed before any field changes, using the current printer margin.
		floatSize fdef = getFactoryDefaultSize();
		sPaperName = sPaperNameDef;
		PaperType.fWidth = fdef.fWidth;
		PaperType.fHeight = fdef.fHeight;
		bLandScape = bLandScapeDef;
		// The undo snapshot is overwritten too, so a later undoModify returns to the factory state
		// rather than to earlier edits.
		sPaperNameBak = sPaperNameDef;
		PaperTypeBak.fWidth = fdef.fWidth;
		PaperTypeBak.fHeight = fdef.fHeight;
		bLandScapeBak = bLandScapeDef;
		iRole = iRoleDef;
		iRoleBak = iRoleDef;
		LC.undoFactoryUnitType();
}
//********************************************************************
public void setConfigData(String sName, floatSize size, boolean b, int i) {
	// Assigns all values as given: there is no clamping, no hosei and no custom-entry update,
	// unlike the individual setters.
	sPaperName = sName;
	PaperType.fWidth = size.fWidth;
	PaperType.fHeight = size.fHeight;
	bLandScape = b;
	iRole = i;
}
//********************************************************************

	
	public boolean checkUsePrinterMargin() {
		// True only when the printer is not in no-edge mode and the role is exactly 1.
		return LC.PrinterTab.getNoEdge() == false && iRole == 1;
	}
	
}
