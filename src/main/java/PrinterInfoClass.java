/*
 * Describes one printer: its name, maximum size, paper margin, a capability bit field, and lists
 * of resolutions, correction tables, screen colors and user papers. Correction tables are
 * registered through setCorrectTable, which also records each new resolution. The ink, media and
 * bit-per-plane choices are then derived by filtering those tables step by step: resolution, then
 * ink, then media. setPrinterSpec decodes the bit field into the boolean capability getters and
 * feeds getPrinterID, so it must run before they are read; until then every flag reads false and
 * the ID is 0.
 */
import java.util.Vector;

public class PrinterInfoClass {
	private String					sPrinterName;
	private Vector<CorrectTable>	VeCorrectTab;
	private Vector<DpiClass>		VeDpiTab;
	private float					fMaxWidth;
	private float					fMaxHeight;
	private Vector<StringInt>		VeScreenColor;
	private boolean					bPrintDirection;
	private long					PSpecFlag;
	private MarginClass				PMargin;
	private boolean					bCuttingPrinter;
	private boolean					bTraySelect;
	private boolean					bNoEdge;
	private boolean					bEnableRolePaper;
	private boolean					bEnableCutPaper;
	/**
	 * Bits of the capability field; the value 0x04 appears twice, once tested against PSpecFlag
	 * and once, as flagNoEdge_Media, against a correction table's flag info.
	 */
	final int						flagPrintDirection			= 0x00000001;
	final int						flagNoEdge					= 0x00000004;
	final int						flagTraySelect				= 0x00000008;
	final int						flagRolandCuttingPrinter	= 0x00000010;
	final int						flagRolePaperPrinter		= 0x00000020;
	final int						flagCutPaperPrinter			= 0x00000040;
    final int						flagNoEdge_Media			= 0x00000004;
	/**
	 * Name/ID pairs; the lookups by ID or by name return the first matching index.
	 */
	private Vector<StringInt>		VeUserPaper;
	/**
	 * Index of the active user paper, stored as given and not checked against the list size.
	 */
	private int						iUserPaper;
//---------------------------------------------------------------------------------------
	public PrinterInfoClass(String sName) {
		sPrinterName = new String(sName);
		VeScreenColor = new Vector<StringInt>();
		VeCorrectTab = new Vector<CorrectTable>();
		VeDpiTab = new Vector<DpiClass>();
		PMargin = new MarginClass();
		VeUserPaper = new Vector<StringInt>();
		iUserPaper = 0;
		fMaxHeight = 0;
		fMaxWidth = 0;
	}
//--------------------------------------------------------------------
	public void setPaperMargin(float top, float bottom, float left, float right) {
		PMargin.fTop = top;
		PMargin.fBottom = bottom;
		PMargin.fLeft = left;
		PMargin.fRight = right;
	}
//--------------------------------------------------------------------
	public void setPaperMarginTop(float top) {
		PMargin.fTop = top;
	}
//--------------------------------------------------------------------
	public void setPaperMarginBottom(float bottom) {
		PMargin.fBottom = bottom;
	}
//--------------------------------------------------------------------
	public void setPaperMarginLeft(float left) {
		PMargin.fLeft = left;
	}
//--------------------------------------------------------------------
	public void setPaperMarginRight(float right) {
		PMargin.fRight = right;
	}
//---------------------------------------------------------------------
	public boolean IsEnablePaperMargin() {
		// Any single non-zero side counts; the comparison is exact, so even a tiny value makes the
		// margin enabled.
		return PMargin.fTop != 0 || PMargin.fBottom != 0 || PMargin.fLeft != 0 || PMargin.fRight != 0;
	}
//--------------------------------------------------------------------
	public MarginClass getPaperMargin() {
		// Returns a new MarginClass built from PMargin rather than PMargin itself.
		return new MarginClass(PMargin);
	}
//---------------------------------------------------------------------
	public void setPrinterName(String sName) {
		sPrinterName = sName;
	}
//--------------------------------------------------------------------
	public String getPrinterName() {
		return sPrinterName;
	}
//--------------------------------------------------------------------
	public void setCorrectTable(int dpih, int dpiv, String ink, String media, String output_icc, String rgb_dlp, String cmyk_dlp, int bit, long fInfo, long fTabAttrib, float inklimit, int colortype) {
		int i = 0;
		boolean bFind = false;
		// This loop scans every entry without stopping at a match; a resolution is appended only
		// when no existing DpiClass matches it, so VeDpiTab holds each resolution once, in the
		// order first seen.
		while (i < VeDpiTab.size()) {
			DpiClass dpiTab = VeDpiTab.elementAt(i);
			i++;
			if (dpiTab.compare(dpih, dpiv)) {				// resolution already registered
				bFind = true;
			}
		}
		if (bFind == false) {
			VeDpiTab.addElement(new DpiClass(dpih, dpiv));
		}
		i = 0;
		bFind = false;
		while (i < VeCorrectTab.size()) {
			CorrectTable ct = VeCorrectTab.elementAt(i);
			// A candidate table is built on each pass only to compare with compCorrectTab; the
			// loop stops at the first match.
			CorrectTable ct_new = new CorrectTable(dpih, dpiv, ink, media, output_icc, rgb_dlp, cmyk_dlp, bit, fInfo, fTabAttrib, inklimit, colortype);
			i++;
			if (ct.compCorrectTab(ct_new)) {				// table already registered
				bFind = true;
				break;
			}
		}
		// A table is appended only if none compared equal, so registering the same table again has
		// no effect.
		if (bFind == false) {
			CorrectTable ct_new = new CorrectTable(dpih, dpiv, ink, media, output_icc, rgb_dlp, cmyk_dlp, bit, fInfo, fTabAttrib, inklimit, colortype);
			VeCorrectTab.addElement(ct_new);
		}
	}
//--------------------------------------------------------------------
	public int getPrinterDpiNum() {
		return VeDpiTab.size();
	}
//--------------------------------------------------------------------
	public DpiClass getPrinterDpi(int index) {
		DpiClass d;
		// An index at or above the size yields a new 0 x 0 DpiClass instead of throwing.
		if (index < VeDpiTab.size()) {
			d = VeDpiTab.elementAt(index);
		} else {
			d = new DpiClass(0, 0);
		}
		return d;
	}
//--------------------------------------------------------------------
	public String getPrinterDpiStr(int index) {
		String s;
		// Uses the same bound check as getPrinterDpi, returning an empty string past the end.
		if (index < VeDpiTab.size()) {
			DpiClass d = VeDpiTab.elementAt(index);
			s = d.getDpiStr();
		} else {
			s = "";
		}
		return s;
	}
//--------------------------------------------------------------------
	public Vector<String> getInkList(DpiClass dpi) {
		Vector<String> vList = new Vector<String>();
		for (int i = 0; i < VeCorrectTab.size(); i++) {
			CorrectTable ct = VeCorrectTab.elementAt(i);
			// Ink names are collected in table order, each once; contains uses equals, so names
			// that differ only in case are listed separately, although getMediaList matches ink
			// while ignoring case.
			if (dpi.compare(ct.getDpiH(), ct.getDpiV())&& vList.contains(ct.getInkName()) == false) {
				vList.addElement(ct.getInkName());
			}
		}
		return vList;
	}
//--------------------------------------------------------------------
	public CorrectTable getCorrectTab(int index) {
		// Returns null past the end instead of throwing.
		if (index >= VeCorrectTab.size()) {
			return null;
		}
		return VeCorrectTab.elementAt(index);
	}
//--------------------------------------------------------------------
	public CorrectTable getCorrectTab(int dpih, int dpiv, String Ink, String Media, int bit) {
		CorrectTable ct = null;
		for (int i = 0; i < VeCorrectTab.size(); i++) {
			ct = VeCorrectTab.elementAt(i);
			if (ct.compCorrectTab(dpih, dpiv, Ink, Media, bit)) {
				break;
			}
			// Resetting ct on each pass makes the method return null when no table matches;
			// otherwise it returns the first match.
			ct = null;
		}
		return ct;
	}
//--------------------------------------------------------------------
	public Vector<String> getMediaList(DpiClass dpi, String sink) {
		Vector<String> vList = new Vector<String>();
		for (int i = 0; i < VeCorrectTab.size(); i++) {
			CorrectTable ct = VeCorrectTab.elementAt(i);
			if (dpi.compare(ct.getDpiH(), ct.getDpiV())&& ct.getInkName().equalsIgnoreCase(sink) && vList.contains(ct.getMediaName()) == false) {
				vList.addElement(ct.getMediaName());
			}
		}
		return vList;
	}
//--------------------------------------------------------------------
	public Vector<Integer>getBitPerPlaneList(DpiClass dpi, String sink, String smedia) {
		Vector<Integer> vList = new Vector<Integer>();
		for (int i = 0; i < VeCorrectTab.size(); i++) {
			CorrectTable ct = VeCorrectTab.elementAt(i);
			if (dpi.compare(ct.getDpiH(), ct.getDpiV()) && ct.getInkName().equalsIgnoreCase(sink)&& ct.getMediaName().equalsIgnoreCase(smedia)) {
				// The value is boxed so that Vector.contains can drop duplicates by value.
				Integer bit = new Integer(ct.getBitPerPlane());
				if (vList.contains(bit) == false) {
					vList.addElement(bit);
				}
			}
		}
		return vList;
	}
//--------------------------------------------------------------------
	public void setMaxWidth(float f) {
		fMaxWidth = f;
	}
//--------------------------------------------------------------------
	public float getMaxWidth() {
		return fMaxWidth;
	}
//--------------------------------------------------------------------
	public void setMaxHeight(float f) {
		fMaxHeight = f;
	}
//--------------------------------------------------------------------
	public float getMaxHeight() {
		return fMaxHeight;
	}
//--------------------------------------------------------------------
	public long getPrinterSpec() {
		return PSpecFlag;
	}
//--------------------------------------------------------------------
	public void setPrinterSpec(long flag) {
		// All six capabilities start true and are then changed by their bits, so each call
		// recomputes them wholly from the new flag; e.g. flag 0x24 clears bNoEdge, keeps
		// bEnableRolePaper (bit 0x20 set) and clears bEnableCutPaper (bit 0x40 clear).
		PSpecFlag = flag;
		bPrintDirection = true;
		bNoEdge = true;
		bTraySelect = true;
		bCuttingPrinter = true;
		bEnableRolePaper = true;
		bEnableCutPaper = true;
		// these bits disable a feature when set
		if ((PSpecFlag & flagPrintDirection) != 0) {
			bPrintDirection = false;
		}
		if ((PSpecFlag & flagNoEdge) != 0) {
			bNoEdge = false;
		}
		if ((PSpecFlag & flagTraySelect) != 0) {
			bTraySelect = false;
		}
		if ((PSpecFlag & flagRolandCuttingPrinter) != 0) {
			bCuttingPrinter = false;
		}
		// these bits enable a feature when set
		if ((PSpecFlag & flagRolePaperPrinter) == 0) {
			bEnableRolePaper = false;
		}
		if ((PSpecFlag & flagCutPaperPrinter) == 0) {
			bEnableCutPaper = false;
		}
	}
//--------------------------------------------------------------------
	public boolean getBoolRolePaper() {
		return bEnableRolePaper;
	}
//--------------------------------------------------------------------
	public boolean getBoolCutPaper() {
		return bEnableCutPaper;
	}
//--------------------------------------------------------------------
	public boolean getRolandCuttingPrinter() {
		return bCuttingPrinter;
	}
//--------------------------------------------------------------------
	public boolean getPaperTrayAble() {
		return bTraySelect;
	}
//--------------------------------------------------------------------
	public boolean getNoEdgeAble(CorrectTable ct) {
		// A null table means no-edge printing is unavailable; otherwise both the printer spec and
		// the table's flag info must allow it.
		if (ct == null) {
			return false;
		}
		return bNoEdge && (ct.getFlagInfo() & flagNoEdge_Media) != 0;
	}
//--------------------------------------------------------------------
	// ID = byte 2 of the spec flag (0xff counts as 0) * 256 + byte 3
	public long getPrinterID() {
		// e.g. PSpecFlag 0x05030000 gives 3 * 256 + 5 = 773, while 0x05FF0000 gives 0 * 256 + 5 =
		// 5.
		long rtc = ((PSpecFlag >> 16) & 0xff);
		if (rtc == 0xff) {
			rtc = 0;
		}
		rtc = rtc * 256 + ((PSpecFlag >> 24) & 0xff);
		return rtc;
	}
//--------------------------------------------------------------------
	public boolean isRolandPrinter() {
		// Tests the decoded ID against two inclusive ranges, 124 to 127 and 192 to 207, calling
		// getPrinterID again for each comparison.
		return (getPrinterID() >= 124 && getPrinterID() <= 127) || (getPrinterID() >= 192 && getPrinterID() <= 207);
	}
//--------------------------------------------------------------------
	public boolean isMutohPrinter() {
		// Inclusive ID range 208 to 209.
		return (getPrinterID() >= 208 && getPrinterID() <= 209);
	}
//--------------------------------------------------------------------
	public boolean getPrintDirectionAble(CorrectTable ct) {
		// For IDs in the two ranges above, the answer is whether bit 0x00020000 of the table's
		// flag info is clear, so ct must not be null there; other printers use the spec flag and
		// ignore ct.
		if (isRolandPrinter()) {
			return (ct.getFlagInfo() & 0x00020000) == 0;
		} else {
			return bPrintDirection;
		}
	}
//--------------------------------------------------------------------
	public boolean getPrintDirectionAble() {
		return bPrintDirection;
	}
//--------------------------------------------------------------------
	public int addScreenColor(String s, int id) {
		// Appends without checking for a duplicate ID and returns the new entry's index, the size
		// minus one.
		VeScreenColor.addElement(new StringInt (s, id));
		return (VeScreenColor.size() - 1);
	}
//--------------------------------------------------------------------
	public int getScreenColorNum() {
		return VeScreenColor.size();
	}
//--------------------------------------------------------------------
	public String getScreenColor(int index) {
		// No bounds check; an invalid index makes Vector throw ArrayIndexOutOfBoundsException.
		return VeScreenColor.elementAt(index).sName;
	}
//--------------------------------------------------------------------
	public int getScreenColorID(int index) {
		return VeScreenColor.elementAt(index).iValue;
	}
//--------------------------------------------------------------------
	public int getScreenColorIndex(int ID) {
		// Linear search for the first entry with this ID, returning -1 when there is none,
		// including on an empty list.
		int iNum = VeScreenColor.size();
		int i = 0, rtc = -1;
		while(i < iNum && rtc == -1) {
			if (VeScreenColor.elementAt(i).iValue == ID) {
				rtc = i;
			} else {
				i++;
			}
		}
		return rtc;
	}
//--------------------------------------------------------------------
	public void addUserPaper(String s, int id) {
		VeUserPaper.addElement(new StringInt (s, id));
	}
//--------------------------------------------------------------------
	public int getUserPaperNum() {
		return VeUserPaper.size();
	}
//--------------------------------------------------------------------
	public String getUserPaper(int index) {
		// Only an empty list returns an empty string; any other out-of-range index throws from
		// elementAt.
		if (VeUserPaper.size() == 0) {
			return "";
		}
		return VeUserPaper.elementAt(index).sName;
	}
//--------------------------------------------------------------------
	public int getUserPaperID(int index) {
		return VeUserPaper.elementAt(index).iValue;
	}
//--------------------------------------------------------------------
	public int getUserPaperIndex(int ID) {
		int iNum = VeUserPaper.size();
		int i = 0, rtc = -1;
		while(i < iNum && rtc == -1) {
			if (VeUserPaper.elementAt(i).iValue == ID) {
				rtc = i;
			} else {
				i++;
			}
		}
		return rtc;
	}
//--------------------------------------------------------------------
	public int getUserPaperIndex(String s) {
		int iNum = VeUserPaper.size();
		int i = 0, rtc = -1;
		while(i < iNum && rtc == -1) {
			// The match uses compareTo, so it is case-sensitive and s must not be null.
			if (s.compareTo(VeUserPaper.elementAt(i).sName) == 0) {
				rtc = i;
			} else {
				i++;
			}
		}
		return rtc;
	}
//--------------------------------------------------------------------
	public void setActiveUserPaper(int no) {
		iUserPaper = no;
	}
//--------------------------------------------------------------------
	public int getActiveUserPaper() {
		return iUserPaper;
	}
}
