/*
 * Places one printed document on the paper. It keeps the document's inner border rectangle
 * (position, size, zoom, quarter-turn rotation, mirror flag) and its margins, and derives an
 * outside rectangle by widening each side with the larger of the getTomboWidth and getFlapWidth
 * amounts. Setters write a value, then correctX/correctY push the outside rectangle back onto the
 * paper, the margins are recomputed, and checkPrintDocOver compares the outside rectangle with the
 * other documents reached through LC, storing the first overlap in overlapRect for moveDocument.
 * correctSize is the common last step after a size change: it caps the zoom, keeps the aspect
 * ratio and reruns the position setters, while getMaxRect and setInitDocLayout search sorted edge
 * lists for the largest free area. Status codes are 0, -100 when a value was clamped or adjusted,
 * -103 for an overlap, and -105 or -108 from moveDocument; the Bak, Def and Old field groups hold
 * snapshots for undo, factory reset and refitting.
 */
import java.util.Vector;

public class DocLayoutClass {
	/**
	 * Passed as the second argument to Def.CommFunc.floor whenever a zoom is floored, and to
	 * Def.CommFunc.hosei in correctSize's aspect-ratio comparison.
	 */
	public final int iZoomHosei = 4;
	
	private int iRotate;  				  //! document rotation (0-3)
	private boolean bMirror;              //! mirrored output
	private float fDocZoom;               //! document zoom factor
	private floatPoint BorderPos;         //! document top-left position
	private floatSize BorderSize;         //! document size
	/**
	 * Kept in step with BorderPos by setBorderPosX/Y (left = X, right = paper width minus X and
	 * width); setMargin and the bSet=false paths write it without moving the border.
	 */
	private MarginClass MarginSize;       //! document margins
	private floatPoint BorderPosBak;      //! top-left position backup
	private float fDocZoomBak;            //! zoom factor backup
	private int iRotateBak;               //! rotation backup
	private boolean bMirrorBak;           //! mirror backup
	private floatPoint BorderPosDef;      //! factory default top-left position
	private float fDocZoomDef;            //! factory default zoom factor
	private int iRotateDef;               //! factory default rotation
	private boolean bMirrorDef;           //! factory default mirror
	private PrintDocClass PDoc;           //! owning document
	private LayoutClass LC;
	private DefineClass Def;
	private DefineDocLayoutClass DefLayout = new DefineDocLayoutClass();
	
	/**
	 * Cached from LC.PrintPaper in the constructor and in setInit; clamps and margin math use this
	 * copy, while getMaxRect, setInitDocLayout and the centering methods read LC.PrintPaper each
	 * time.
	 */
	private floatSize PaperSize;
	/**
	 * Old* fields are a snapshot written by saveOldBorderRect and read by the doAfterReadPMD*
	 * methods, smallforRotate, undoOldBorderRect, moveDocument and checkAfterTrimmingOverlap;
	 * until saveOldBorderRect runs they hold their constructor values.
	 */
	private floatPoint OldBorderPos;
	private floatSize OldBorderSize;
	private floatPoint OldOutSidePos;
	private floatSize OldOutSideSize;
	private float OldDocZoom;
	
	/**
	 * Replaced each time checkPrintDocOver actually runs its check; its doc index tells
	 * moveDocument which document to step off.
	 */
	private floatRect overlapRect;          //! area overlapping another document
	
	/**
	 * Fields are filled before setInit because setInit reads fDocZoom, BorderPos and the rotation,
	 * and its correctSize call reads PaperSize, Def and the flap sources on PDoc, so the parent
	 * must already answer getTrimmingSize, DocPrintForm and DocTiling.
	 */
	public DocLayoutClass(PrintDocClass parent,LayoutClass layout){
		
		this.PDoc 	= 	parent;
		this.LC 	= 	layout;
		Def = LC.Def;

		// top-left positions
		BorderPos = new floatPoint();
		BorderPos.fX = 0; BorderPos.fY = 0;
		BorderPosBak = new floatPoint();
		BorderPosBak.fX = 0; BorderPosBak.fY = 0;
		BorderPosDef = new floatPoint();
		BorderPosDef.fX = 0; BorderPosDef.fY = 0;
		OldBorderPos = new floatPoint();
		OldBorderSize = new floatSize();
		OldOutSidePos = new floatPoint();
		OldOutSideSize = new floatSize();
		OldDocZoom = 1;
		
		// zoom factors
		fDocZoom = 1;
		fDocZoomDef = 1;
		fDocZoomBak = 1;
		
		PaperSize = LC.PrintPaper.getPaperType();

		iRotate = 0;
		iRotateBak = iRotate;
		iRotateDef = iRotate;
		bMirror = false;
		bMirrorBak = bMirror;
		bMirrorDef = bMirror;
		
		BorderSize = new floatSize();
		MarginSize = new MarginClass();

		overlapRect = new floatRect();
		
		// setInit passes bFromSetInit true, but correctSize still calls setBorderPosX/Y, and each
		// of those runs checkPrintDocOver(false).
		setInit();
	}

	/**
	 * Copies field values rather than keeping references, because the doAfterReadPMD* methods
	 * later compare this snapshot with the live BorderSize and getOutSideSize after they have
	 * changed.
	 */
	public void saveOldBorderRect() {
		OldBorderPos.fX = BorderPos.fX;
		OldBorderPos.fY = BorderPos.fY;
		OldBorderSize.fWidth = BorderSize.fWidth;
		OldBorderSize.fHeight = BorderSize.fHeight;
		OldOutSidePos.fX = getOutSidePos().fX;
		OldOutSidePos.fY = getOutSidePos().fY;
		OldOutSideSize.fWidth = getOutSideSize().fWidth;
		OldOutSideSize.fHeight = getOutSideSize().fHeight;
		OldDocZoom = fDocZoom;
	}

	/**
	 * Keeps the outside rect's top-left corner where saveOldBorderRect found it; X is set before
	 * Y, and each call clamps and rechecks overlap on its own.
	 */
	public void doAfterReadPMDLeftTop() {
		setOutSidePosX(OldOutSidePos.fX);
		setOutSidePosY(OldOutSidePos.fY);
	}
	
	/**
	 * Holds the old far y edge: Y is the old top plus the old height minus the new height.
	 * Example: old top 10, old height 50, new height 40 gives Y 20, so the far y edge stays at 60.
	 */
	public void doAfterReadPMDLeftBottom() {
		setOutSidePosX(OldOutSidePos.fX);
		setOutSidePosY(OldOutSidePos.fY + OldOutSideSize.fHeight - getOutSideSize().fHeight);
	}

	/**
	 * Same idea on the x axis: the old right edge (X plus width) is held while the left edge moves
	 * by the change in width.
	 */
	public void doAfterReadPMDRigthTop() {
		setOutSidePosX(OldOutSidePos.fX + OldOutSideSize.fWidth - getOutSideSize().fWidth);
		setOutSidePosY(OldOutSidePos.fY);
	}
	
	/**
	 * Holds the old fx2/fy2 corner on both axes by combining the two shifts above.
	 */
	public void doAfterReadPMDRightBottom() {
		setOutSidePosX(OldOutSidePos.fX + OldOutSideSize.fWidth - getOutSideSize().fWidth);
		setOutSidePosY(OldOutSidePos.fY + OldOutSideSize.fHeight - getOutSideSize().fHeight);
	}

	/**
	 * BorderPos takes the old outside position directly, with no correctX/correctY, margin update
	 * or overlap check. The resize runs only when either border dimension grew, and setDocZoom
	 * then rebuilds the size from the chosen zoom.
	 */
	public void doAfterReadPMD() {
		BorderPos.fX = OldOutSidePos.fX;
		BorderPos.fY = OldOutSidePos.fY;
		// shrink back if the document grew beyond the old size
		
		floatSize originsize = new floatSize(PDoc.getOriginSize());
		if (BorderSize.fWidth > OldBorderSize.fWidth || BorderSize.fHeight > OldBorderSize.fHeight) {
			
			// Chooses the axis that grew more: old border 100x50 and new 120x80 give ratios 1.2
			// and 1.6, so the zoom becomes the old height 50 divided by the origin height.
			if (BorderSize.fWidth / OldBorderSize.fWidth < BorderSize.fHeight / OldBorderSize.fHeight ) {
				setDocZoom(OldBorderSize.fHeight / originsize.fHeight);
			}
			else {
				setDocZoom(OldBorderSize.fWidth / originsize.fWidth);
			}
		}
	}
	
	/**
	 * Adjusts the Old snapshot for a rotated document, then makes it current through
	 * undoOldBorderRect, so no clamping, margin update or overlap check runs. The flap difference
	 * f is left flap minus top flap: f = 4 adds 4 to the old X, f = -4 adds 4 to the old Y.
	 */
	public void smallforRotate() {
		float fArg = OldBorderSize.getArg();

		// shift the old position by the flap difference
		floatRect rect = getDocumentFlaps();
		float f = rect.fx1 - rect.fy1;
		if (f > 0.0f) OldBorderPos.fX += f;
		else OldBorderPos.fY -= f;
		
		// fit the old size to the aspect ratio
		if (OldBorderSize.fWidth > OldBorderSize.fHeight) {
			OldBorderSize.fWidth = OldBorderSize.fHeight*fArg;
		}
		else {
			OldBorderSize.fHeight = OldBorderSize.fWidth/fArg;
		}

		undoOldBorderRect();
	}

	/**
	 * Restores only position and size; fDocZoom and the margins are left as they are.
	 */
	public void undoOldBorderRect() {
		BorderPos.fX = OldBorderPos.fX;
		BorderPos.fY = OldBorderPos.fY;
		BorderSize.fWidth = OldBorderSize.fWidth;
		BorderSize.fHeight = OldBorderSize.fHeight;
	}
	
	/**
	 * Pushes this document off the one recorded in overlapRect. The direction comes from comparing
	 * the saved outside rect with the current one. Each setOutSidePos call reruns
	 * checkPrintDocOver, which refreshes overlapRect, so the loop ends once no overlap remains, or
	 * once the paper edge keeps a pass where it began, which is reported as a skipped move. A
	 * nonzero stat skips the loop entirely.
	 */
	public int moveDocument(int stat) {
		boolean bOverlap = true;
		// oldrect is where the document stood before the move; comparing its corners with the
		// current ones gives the direction of travel.
		floatRect oldrect = new floatRect(OldOutSidePos,OldOutSideSize);
		float slope=1, intercept=0;
		float fx=0, fy=0;
		
		while (bOverlap){
			// A nonzero stat, whether passed in or set by a pass that left the position unchanged,
			// ends the loop here.
			if (stat != 0) break;

			floatRect RA = new floatRect(getOutSidePos(),getOutSideSize());
			// RB is the other document recorded by the last checkPrintDocOver; it is read again on
			// every pass because each setOutSidePos call refreshes overlapRect.
			floatRect RB = new floatRect(LC.getPrintDoc(overlapRect.getDocIndex()).DocLayout.getOutSidePos(),
										 LC.getPrintDoc(overlapRect.getDocIndex()).DocLayout.getOutSideSize());
			
			// Unchanged x means vertical travel. This includes no movement at all, in which case
			// the document is placed against RB's fy1 side.
			if (oldrect.fx1 == RA.fx1) {
				// vertical move
				if (oldrect.fy1 > RA.fy1) {
					// Travel toward smaller y puts the document just past RB's fy2 edge; otherwise
					// its own fy2 edge is set to RB.fy1.
					setOutSidePosY(RB.fy2);
				}
				else {
					setOutSidePosY(RB.fy1 - getOutSideSize().fHeight);
				}
			}
			else if (oldrect.fy1 == RA.fy1) {
				// horizontal move
				if (oldrect.fx1 > RA.fx1) {
					setOutSidePosX(RB.fx2);
				}
				else {
					setOutSidePosX(RB.fx1 - getOutSideSize().fWidth);
				}
			}
			else {
				// diagonal move: push back along the line of movement
				if (oldrect.fx1 > RA.fx1) {
					if (oldrect.fy1 > RA.fy1) {
						// Example: old top-left (100,100) and current (80,90) give slope 0.5 and
						// intercept 50; with RB.fx2 90 and RB.fy2 93 the line gives 95 at x 90, so
						// the corner goes to (86,93) on RB's fy2 edge.
						slope = (RA.fy1 - oldrect.fy1)/(RA.fx1 - oldrect.fx1);
						intercept = RA.fy1 - slope*RA.fx1;
						if (RB.fy2 < slope*RB.fx2+intercept) {
							fx = (RB.fy2-intercept)/slope; 
							fy = RB.fy2;
						}
						else {
							fx = RB.fx2; 
							fy = slope*RB.fx2+intercept; 
						}
						setOutSidePosX(fx);
						setOutSidePosY(fy);
					}
					else {
						// Here the leading corner is the fx1/fy2 one, so fy2 values define the
						// line and the height is subtracted from fy when setting Y.
						slope = (RA.fy2 - oldrect.fy2)/(RA.fx1 - oldrect.fx1);
						intercept = RA.fy2 - slope*RA.fx1;
						if (RB.fy1 < slope*RB.fx2+intercept) {
							fx = RB.fx2; 
							fy = slope*RB.fx2+intercept;
						}
						else {
							fx = (RB.fy1-intercept)/slope; 
							fy = RB.fy1; 
						}
						setOutSidePosX(fx);
						setOutSidePosY(fy-getOutSideSize().fHeight);
					}
				}
				else {
					if (oldrect.fy1 > RA.fy1) {
						// Travel toward larger x: the line uses the fx2 corner, and the width is
						// subtracted from fx when setting X.
						slope = (RA.fy1 - oldrect.fy1)/(RA.fx2 - oldrect.fx2);
						intercept = RA.fy1 - slope*RA.fx2;
						if (RB.fy2 < slope*RB.fx1+intercept) {
							fx = (RB.fy2-intercept)/slope; 
							fy = RB.fy2;
						}
						else {
							fx = RB.fx1; 
							fy = slope*RB.fx1+intercept; 
						}
						setOutSidePosX(fx-getOutSideSize().fWidth);
						setOutSidePosY(fy);
					}
					else {
						slope = (RA.fy2 - oldrect.fy2)/(RA.fx2 - oldrect.fx2);
						intercept = RA.fy2 - slope*RA.fx2;
						if (RB.fy1 < slope*RB.fx1+intercept) {
							fx = RB.fx1; 
							fy = slope*RB.fx1+intercept;
						}
						else {
							fx = (RB.fy1-intercept)/slope; 
							fy = RB.fy1; 
						}
						setOutSidePosX(fx-getOutSideSize().fWidth);
						setOutSidePosY(fy-getOutSideSize().fHeight);
					}
				}
			}
			// setOutSidePosX/Y have just rerun checkPrintDocOver, so this reads the overlap after
			// the move; a pass that leaves the top-left where it started sets -108.
			if (overlapRect.getBoolActive()) {
				bOverlap = true;
				if (RA.fx1 == getOutSidePos().fX && RA.fy1 == getOutSidePos().fY) stat = -108;
			}
			else {
				bOverlap = false;
			}
		}
		// A loop that ends with stat 0 cleared the overlap and returns -105; every other path,
		// including a nonzero stat passed in, returns -108.
		if (stat==0) stat = -105;
		else stat = -108;
		
		return stat;
	}

	public int setBorderPosX(float fX) {
		return setBorderPosX(fX,false);
	}
	/**
	 * bMargin true keeps MarginSize as the caller set it, as setMarginRight does; false derives
	 * both x margins from the clamped position. Example: paper width 210, X 20 and width 100 give
	 * left 20 and right 90. A negative left becomes 0 with right reset to paper width minus width;
	 * a negative right is only set to 0.
	 */
	public int setBorderPosX(float fX,boolean bMargin) {
		BorderPos.fX = fX;
		
		int stat = correctX();
		int stat2 = checkPrintDocOver(false);
		// An overlap (-103) outranks the -100 paper clamp; the overlap check runs after the clamp,
		// so it sees the final position.
		if (stat2 == -103) stat = stat2;
		
		if (!bMargin) {
			MarginSize.fLeft = BorderPos.fX;
			MarginSize.fRight = Def.CommFunc.hosei(PaperSize.fWidth - (BorderPos.fX + BorderSize.fWidth));
		}
		if (MarginSize.fLeft < 0){
			MarginSize.fLeft = 0;
			MarginSize.fRight = Def.CommFunc.hosei(PaperSize.fWidth - BorderSize.fWidth);
		}
		if (MarginSize.fRight < 0){
			MarginSize.fRight = 0;
		}
		return stat;
	}
	public int setBorderPosY(float fY) {
		return setBorderPosY(fY,false);
	}
	/**
	 * Mirror of setBorderPosX on the y axis, with the top and bottom margins.
	 */
	public int setBorderPosY(float fY,boolean bMargin) {
		BorderPos.fY = fY;

		int stat = correctY();
		int stat2 = checkPrintDocOver(false);
		if (stat2 == -103) stat = stat2;

		if (!bMargin) {
			MarginSize.fTop = BorderPos.fY;
			MarginSize.fBottom = Def.CommFunc.hosei(PaperSize.fHeight - (BorderPos.fY + BorderSize.fHeight));
		}
		if (MarginSize.fTop < 0){
			MarginSize.fTop = 0;
			MarginSize.fBottom = Def.CommFunc.hosei(PaperSize.fHeight - BorderSize.fHeight);
		}
		if (MarginSize.fBottom < 0){
			MarginSize.fBottom = 0;
		}
		
		return stat;
	}
	/**
	 * Only -100 is passed on; a -103 overlap from either axis returns 0 here, though overlapRect
	 * still records it.
	 */
	public int setBorderPos(floatPoint Pos) {
		int statX = setBorderPosX(Pos.fX);
		int statY = setBorderPosY(Pos.fY);
		int stat = 0;
		if (statX == -100 || statY == -100) stat = -100;
		return stat;
	}
	/**
	 * Treats Pos as the corner named by iClick and converts it to the top-left: 7 subtracts the
	 * width, 3 the height, 1, 2 and 4 both, and 6, 8 and 9 use Pos unchanged. Example: iClick 1,
	 * Pos (150,200) and size 100x50 give (50,150). Any other iClick leaves the point at (0,0).
	 */
	public int setBorderPos(floatPoint Pos, int iClick) {
		floatPoint point = new floatPoint(0,0);
		switch(iClick) {
		case 7:
			point.fX = Pos.fX - BorderSize.fWidth;
			point.fY =  Pos.fY;
			break;
		case 8:
			point.fX = Pos.fX;
			point.fY =  Pos.fY;
			break;
		case 9:
			point.fX = Pos.fX;
			point.fY =  Pos.fY;
			break;
		case 6:
			point.fX = Pos.fX;
			point.fY =  Pos.fY;
			break;
		case 3:
			point.fX = Pos.fX;
			point.fY =  Pos.fY - BorderSize.fHeight;
			break;
		case 4:
			point.fX = Pos.fX - BorderSize.fWidth;
			point.fY =  Pos.fY - BorderSize.fHeight;
			break;
		case 1:
			point.fX = Pos.fX - BorderSize.fWidth;
			point.fY =  Pos.fY - BorderSize.fHeight;
			break;
		case 2:
			point.fX = Pos.fX - BorderSize.fWidth;
			point.fY =  Pos.fY - BorderSize.fHeight;
			break;
		}
		int statX = setBorderPosX(point.fX);
		int statY = setBorderPosY(point.fY);
		int stat = 0;
		if (statX == -100 || statY == -100) stat = -100;
		return stat;
	}

	public floatPoint getBorderPos() {
		return this.BorderPos;
	}

	/**
	 * Caps the request at the largest zoom getMaxRect finds for a free area holding the document,
	 * where 0 (no area) leaves it uncapped, then limits it to 0.01..100; the first matching cap
	 * applies and sets -100. Width is the trimming width (height when sideways) times zoom and
	 * height is width times the current ratio: 200 wide, zoom 0.5 and ratio 1.5 give 100x150.
	 * correctSize's status wins unless it is 0.
	 */
	public int setDocZoom(float fZoom) {
		int stat = 0;
		int statx = 0;
		float fArg = BorderSize.getArg();
		
		float fMax = getMaxRect(new floatRect(false));
		if (fMax==0f) fMax = fZoom;
		if (fZoom > fMax) { fZoom = fMax; statx = -100; }
		else if (fZoom < 0.01f) { fZoom = 0.01f; statx = -100; }
		else if (fZoom > 100.0f) { fZoom = 100.0f; statx = -100; }
		
		fDocZoom = Def.CommFunc.floor(fZoom,iZoomHosei);
		
		if (getBooleanRotate()){
			BorderSize.fWidth = PDoc.getTrimmingSize().fHeight * fDocZoom;
			BorderSize.fHeight = BorderSize.fWidth * fArg;
		}
		else {
			BorderSize.fWidth = PDoc.getTrimmingSize().fWidth * fDocZoom;
			BorderSize.fHeight = BorderSize.fWidth * fArg;
		}
		
		stat = correctSize(fArg,false);
		if (stat==0) stat = statx;
		return stat;
	}

	public float getDocZoom() {
		return this.fDocZoom;
	}
	
	/**
	 * Non-positive width or height becomes a 1x1 border. The zoom comes from the height alone
	 * (trimming height, or width when sideways). correctSize then compares height/width with fArg
	 * and rebuilds the size from zoom and fArg if their hosei values differ, so with bIgnoreArg
	 * true, where fArg stays 1.0, a non-square border is rebuilt with height equal to width.
	 */
	public int setBorderSize(floatSize size) {
		return setBorderSize(size, false);
	}

	public int setBorderSize(floatSize size, boolean bIgnoreArg) {
		int stat = 0;
		float fArg = 1.0f;

		if (bIgnoreArg == false) {
			fArg = PDoc.getTrimmingSize().getArg();
			// rotated documents use the inverse aspect ratio
			if (getBooleanRotate()) fArg = 1 / fArg;
		}
		
		if (size.fWidth <= 0 || size.fHeight <= 0) {
			BorderSize.fWidth = 1.0f;
			BorderSize.fHeight = 1.0f;
		}
		else {
			BorderSize.fWidth = size.fWidth;
			BorderSize.fHeight = size.fHeight;
	
		}
		
		float fHeight = 0;
		if (getBooleanRotate()){
			fHeight = PDoc.getTrimmingSize().fWidth;
		}
		else {
			fHeight = PDoc.getTrimmingSize().fHeight;
		}
		fDocZoom = BorderSize.fHeight / fHeight;

		stat = correctSize(fArg,false);

		return stat;
	}
	// resize by dragging a corner, keeping the opposite margins
	public void setBorderSizePos(floatSize insize,floatPoint pos,int iClick){
		floatSize size = new floatSize(insize);
		MarginClass margin = new MarginClass(getMargin());

		// Caps the size so the border stays on the paper when placed from pos: for 7 it extends
		// left and toward larger y, so the width is at most pos.fX and the height at most paper
		// height minus pos.fY; 9, 3 and 1 cap the other combinations, and other values pass the
		// size through.
		switch (iClick) {
		case 7:

			if (size.fWidth >= pos.fX) size.fWidth = pos.fX; 
			if (size.fHeight >= PaperSize.fHeight - pos.fY) size.fHeight = PaperSize.fHeight - pos.fY;
			break;
		case 9:
			if (size.fWidth >= PaperSize.fWidth - pos.fX) size.fWidth = PaperSize.fWidth - pos.fX;
			if (size.fHeight >= PaperSize.fHeight - pos.fY) size.fHeight = PaperSize.fHeight - pos.fY;
			break;
		case 3:
			if (size.fWidth >= PaperSize.fWidth - pos.fX) size.fWidth = PaperSize.fWidth - pos.fX;
			if (size.fHeight >= pos.fY) size.fHeight = pos.fY;
			break;
		case 1:
			if (size.fWidth >= pos.fX) size.fWidth = pos.fX;
			if (size.fHeight >= pos.fY) size.fHeight = pos.fY;
			break;
		}
		setBorderSize(size);
		setBorderPos(pos,iClick);
		// Reapplies two margins from the snapshot taken on entry; each setMargin call goes through
		// setBorderPosX/Y, so the border is clamped and rechecked for overlap again.
		switch (iClick) {
		case 7:
			setMarginTop(margin.fTop);
			setMarginRight(margin.fRight);
			break;
		case 9:
			setMarginTop(margin.fTop);
			setMarginLeft(margin.fLeft);
			break;
		case 3:
			setMarginBottom(margin.fBottom);
			setMarginLeft(margin.fLeft);
			break;
		case 1:
			setMarginBottom(margin.fBottom);
			setMarginRight(margin.fRight);
			break;
		}
		
	}
	
	/**
	 * The minimum width is one hundredth of the trimming width (2.1 for 210), taken from the width
	 * even when sideways, and the maximum is the paper width; either clamp sets -100. Height
	 * follows from the current ratio, and zoom is width over the trimming width, or over the
	 * trimming height when sideways. correctSize's status replaces this one when nonzero.
	 */
	public int setBorderWidth(float width) {
		int stat = 0;
		float fArg = BorderSize.getArg();
		float one = PDoc.getTrimmingSize().fWidth / 100f; 

		// A width exactly equal to the minimum takes the else branch and reports -100 although the
		// value is unchanged.
		if (width > one) {
			if (width > PaperSize.fWidth) {
				width = PaperSize.fWidth;
				stat = -100;
			}
			BorderSize.fWidth = width;
			BorderSize.fHeight = width*fArg;
		}
		else {
			BorderSize.fWidth = one;
			BorderSize.fHeight = one*fArg;
			stat = -100;
		}

		float fWidth = 0;
		if (getBooleanRotate()){
			fWidth = PDoc.getTrimmingSize().fHeight;
		}
		else {
			fWidth = PDoc.getTrimmingSize().fWidth;
		}
		fDocZoom = BorderSize.fWidth / fWidth;

		int stat2 = correctSize(fArg,false);
		if (stat2!=0) stat = stat2;

		return stat;
	}

	/**
	 * Same as setBorderWidth on the height: the minimum is one hundredth of the trimming height,
	 * the maximum the paper height, and width is height divided by the ratio.
	 */
	public int setBorderHeight(float height) {
		int stat = 0;

		float fArg = BorderSize.getArg();
		float one = PDoc.getTrimmingSize().fHeight / 100f; 

		if (height > one) {
			if (height > PaperSize.fHeight) {
				height = PaperSize.fHeight;
				stat = -100;
			}
			BorderSize.fHeight = height;
			BorderSize.fWidth = height/fArg;
		}
		else {
			BorderSize.fHeight = one;
			BorderSize.fWidth = one/fArg;
			stat = -100;
		}
		
		float fHeight = 0;
		if (getBooleanRotate()){
			fHeight = PDoc.getTrimmingSize().fWidth;
		}
		else {
			fHeight = PDoc.getTrimmingSize().fHeight;
		}
		fDocZoom = BorderSize.fHeight / fHeight;
		
		int stat2 = correctSize(fArg,false);
		if (stat2!=0) stat = stat2;
		return stat;
	}

	public floatSize getBorderSize(){
		return this.BorderSize;
	}
	/**
	 * Copies the four values only; BorderPos is not moved, so margins and position can disagree
	 * until a setBorderPos call recomputes them.
	 */
	public void setMargin(MarginClass margin){
		MarginSize.fTop = margin.fTop;
		MarginSize.fBottom = margin.fBottom;
		MarginSize.fLeft = margin.fLeft;
		MarginSize.fRight = margin.fRight;
	}

	public int setMarginTop(float f) {
		return setMarginTop(f,true);
	}
	/**
	 * bSet true moves the border through setBorderPosY, which clamps, checks overlap and rewrites
	 * both y margins; false writes position and margin with none of that.
	 */
	public int setMarginTop(float f, boolean bSet) {
		int stat = 0;
		if (bSet) stat = setBorderPosY(f);
		else {
			BorderPos.fY = f;
			MarginSize.fTop = f;
		}
		return stat;
	}

	public int setMarginBottom(float f) {
		return setMarginBottom(f,true);
	}
	/**
	 * The bottom margin leads here: top = paper height minus (border height + bottom), e.g. 297
	 * minus (200 + 30) gives 67, and setBorderPosY is called with bMargin true so these values are
	 * kept rather than derived again. A negative request becomes 0 with -100, which a nonzero
	 * setBorderPosY status replaces; bSet false writes only fBottom.
	 */
	public int setMarginBottom(float f, boolean bSet) {
		int stat = 0;
		int statx = 0;
		
		if (bSet) {

			if (f >= 0) MarginSize.fBottom = f;
			else { MarginSize.fBottom = 0; statx = -100; }

			// derive the top margin from the bottom margin
			MarginSize.fTop = Def.CommFunc.hosei(PaperSize.fHeight - (BorderSize.fHeight + MarginSize.fBottom));
			stat = setBorderPosY(MarginSize.fTop,true);
			if (stat==0) stat = statx;
		}
		else MarginSize.fBottom = f;
		return stat;
	}
	public int setMarginLeft(float f) {
		return setMarginLeft(f,true);
	}
	/**
	 * Same as setMarginTop on the x axis, through setBorderPosX.
	 */
	public int setMarginLeft(float f, boolean bSet) {
		int stat = 0;
		if (bSet) stat = setBorderPosX(f);
		else {
			BorderPos.fX = f;
			MarginSize.fLeft = f;
		}
		return stat;
	}

	public int setMarginRight(float f) {
		return setMarginRight(f,true);
	}
	/**
	 * Same as setMarginBottom on the x axis: the left margin is paper width minus (border width +
	 * right), applied through setBorderPosX with bMargin true.
	 */
	public int setMarginRight(float f, boolean bSet) {
		int stat = 0;
		int statx = 0;

		if (bSet) {

			if (f >= 0) MarginSize.fRight = f;
			else { MarginSize.fRight = 0; statx = -100; }

			// derive the left margin from the right margin
			MarginSize.fLeft = Def.CommFunc.hosei(PaperSize.fWidth - (BorderSize.fWidth + MarginSize.fRight));
			stat = setBorderPosX(MarginSize.fLeft,true);
			if (stat==0) stat = statx;
		}
		else MarginSize.fRight = f;
		return stat;
	}
	
	/**
	 * Returns the live MarginClass, so a caller's changes to it write straight into this layout.
	 */
	public MarginClass getMargin() {
		return MarginSize;
	}

	/**
	 * The flaps are read after bMirror changes, and X moves by the new left flap minus the new
	 * right flap. When mirroring moves a 10-wide flap from the right to the left, X grows by 10
	 * and getOutSidePos().fX is unchanged; moving it back subtracts 10. Only the x axis is
	 * adjusted.
	 */
	public int setBoolMirror(boolean b) {
		bMirror = b;
		int stat = 0;
		// mirroring swaps the left and right flaps, so shift the position
		floatRect fRect = getDocumentFlaps();
		stat = setBorderPosX(BorderPos.fX + (fRect.fx1 - fRect.fx2));
		return stat;
	}

	public boolean getBoolMirror() {
		return bMirror;
	}

	/**
	 * An odd quarter-turn difference (0 to 3 is 3, 1 to 3 is 2) swaps BorderSize through
	 * rotatePaper, but only when bDocLayoutPanel is true. If the outside rect then exceeds the
	 * paper, setMaximum refits it and -100 is returned whatever correctSize reports.
	 */
	public int setBoolRotate(int b, boolean bDocLayoutPanel) {
		int stat = 0;
		int statx = 0;
		
		int rot = Math.abs(iRotate - b);
		if (rot % 2 != 0 && bDocLayoutPanel == true) {
			BorderSize.rotatePaper();
		}
		
		iRotate = b;
		
		floatSize OutSideSize = new floatSize(getOutSideSize());
		if (OutSideSize.fWidth > PaperSize.fWidth || OutSideSize.fHeight > PaperSize.fHeight) {
			setMaximum();
			statx = -100;
		}
		
		stat = correctSize(BorderSize.getArg(), false);
		if (statx!=0) stat = statx;
		
		return stat;
	}

	public int getRotateDeg() {
		return iRotate;
	}
	/**
	 * Rotation values 1 and 3 are sideways, so methods that call this swap the trimming width and
	 * height; 0, 2 and any other value are not swapped.
	 */
	public boolean getBooleanRotate() {
		boolean bstat = false;
		if (iRotate==1 || iRotate==3) bstat = true;
		return bstat;
	}
	
	/**
	 * Rebuilds the border size from the trimming size and current zoom (swapped when sideways),
	 * derives all four margins from the current position, refreshes PaperSize and ends in
	 * correctSize with bFromSetInit true. Example: trimming 210x297, zoom 0.5, position (10,20) on
	 * 210x297 paper gives 105x148.5 with margins top 20, left 10, right 95 and bottom 128.5.
	 */
	public int setInit() {
		floatSize fSize = PDoc.getTrimmingSize();
		
		if (getBooleanRotate()){
			BorderSize.fWidth = fSize.fHeight * fDocZoom;
			BorderSize.fHeight = fSize.fWidth * fDocZoom;
		}
		else {
			BorderSize.fWidth = fSize.fWidth * fDocZoom;
			BorderSize.fHeight = fSize.fHeight * fDocZoom;
		}
		
		fSize = LC.PrintPaper.getPaperType();
		
		MarginSize.fTop = BorderPos.fY;
		MarginSize.fLeft = BorderPos.fX;
		MarginSize.fRight = fSize.fWidth - (BorderPos.fX + BorderSize.fWidth);
		MarginSize.fBottom = fSize.fHeight - (BorderPos.fY + BorderSize.fHeight);
			
		PaperSize = LC.PrintPaper.getPaperType();
	
		return correctSize(BorderSize.getArg(),true);
	}

	/**
	 * Tests a centered position without moving: it builds the border rect at the centered
	 * coordinate on one axis, passes it and each other document's outside rect through hosei, and
	 * returns false at the first intersection getAreaRect reports. Touching edges do not count.
	 * This document's border rect is used, not its outside rect.
	 */
	public boolean checkCentering(boolean bHorizontal) {
		boolean bRtc = true;
		floatPoint border = new floatPoint(this.BorderPos);
		if (bHorizontal) {
			float w =  LC.PrintPaper.getPaperWidth();
			border.fX = (w-BorderSize.fWidth)/2;
		}
		else {
			float w =  LC.PrintPaper.getPaperHeight();
			border.fY = (w-BorderSize.fHeight)/2;
		}
		floatRect nowrect = new floatRect(border,BorderSize);
		nowrect.hosei();
		for (int i=0 ; (i < LC.getDocNum() && bRtc) ; i++ ) {
			if (i!= LC.getNowDocIndex()){
				PrintDocClass PDoc2 = LC.getPrintDoc(i);
				floatRect thisrect = new floatRect(PDoc2.DocLayout.getOutSidePos(),PDoc2.DocLayout.getOutSideSize());
				thisrect.hosei();
				floatRect checkRect = getAreaRect(nowrect, thisrect);
				bRtc = !checkRect.getBoolActive();
			}
		}
		return bRtc;
	}

	/**
	 * Centers the border on one axis, then correctSize clamps, refreshes the margins and rechecks
	 * overlap; its status is discarded, so a centered document that overlaps another stays put
	 * with overlapRect set.
	 */
	public void setCentering(boolean bHori) {
		float fArg = BorderSize.getArg();
		if (bHori) {
			float w =  LC.PrintPaper.getPaperWidth();
			BorderPos.fX = (w-BorderSize.fWidth)/2;
		}
		else {
			float h =  LC.PrintPaper.getPaperHeight();
			BorderPos.fY = (h-BorderSize.fHeight)/2;
		}
		
		correctSize(fArg,false);
	}


	// enlarge the document to the largest free area
	public void setMaximum() {
		floatRect MaxRect = new floatRect(false);
		float maxzoom = 0;

		floatSize OriginSize = new floatSize(PDoc.getTrimmingSize());
		// swap width and height for rotated documents
		if (getBooleanRotate()){
			float f = OriginSize.fWidth;
			OriginSize.fWidth  = OriginSize.fHeight;
			OriginSize.fHeight = f;
		}

		maxzoom = getMaxRect(MaxRect);
		float fx,fy;
		float fArg = BorderSize.getArg();
		// With a free area found, the zoom is floored and capped at 100, height is the swapped
		// trimming height times zoom and width is height divided by the ratio. The border is then
		// pushed back inside MaxRect, far edges first and near edges second, so a border larger
		// than MaxRect ends aligned to fx1/fy1. With no area, only correctSize acts.
		if (MaxRect.getBoolActive()){
			fDocZoom = Def.CommFunc.floor(maxzoom,iZoomHosei);
			if (fDocZoom > 100.0f) fDocZoom = 100.0f;
			BorderSize.fHeight = OriginSize.fHeight * fDocZoom;
			BorderSize.fWidth  = BorderSize.fHeight / fArg;
			fx = BorderPos.fX + BorderSize.fWidth;
			fy = BorderPos.fY + BorderSize.fHeight;
			if (fx > MaxRect.fx2){
				BorderPos.fX -= (fx - MaxRect.fx2);
			}
			if (fy > MaxRect.fy2){
				BorderPos.fY -= (fy - MaxRect.fy2);
			}
			if (BorderPos.fY < MaxRect.fy1) BorderPos.fY = MaxRect.fy1;
			if (BorderPos.fX < MaxRect.fx1) BorderPos.fX = MaxRect.fx1;
		}
		
		fArg =  BorderSize.getArg();
		correctSize(fArg,false);
	}

	// refit the document to its old outside rect after trimming changed
	public int checkAfterTrimmingOverlap() {
		floatRect MaxRect = new floatRect(false);
		int stat = 0;
		float maxzoom = 0;

		float fArg = BorderSize.fHeight / BorderSize.fWidth;
		
		// The axis that grew more relative to PDoc's old outside size is fitted back: current
		// 120x80 against old 100x100 gives 1.2 and 0.8, so the outside width becomes 100 and the
		// height is reset from the ratio saved above.
		if (getOutSideSize().fWidth/PDoc.getOldOutSideSize().fWidth > getOutSideSize().fHeight/PDoc.getOldOutSideSize().fHeight) {
			setOutSideSizeWidth(PDoc.getOldOutSideSize().fWidth);
			BorderSize.fHeight = BorderSize.fWidth*fArg;

		}
		else {
			setOutSideSizeHeight(PDoc.getOldOutSideSize().fHeight);
			BorderSize.fWidth = BorderSize.fHeight/fArg;
		}
		// The position is restored after the resize so that it applies to the new outside size;
		// both setters clamp and recheck overlap.
		setOutSidePosX(PDoc.getOldOutSidePos().fX);
		setOutSidePosY(PDoc.getOldOutSidePos().fY);

		maxzoom = getMaxRect(MaxRect);
		float fx,fy;
		fArg = BorderSize.getArg();

		if (MaxRect.getBoolActive()){
			if (maxzoom > OldDocZoom) {
				// never grow beyond the previous zoom
				maxzoom = OldDocZoom;
			}
			fDocZoom = Def.CommFunc.floor(maxzoom,iZoomHosei);
			BorderSize.fHeight = PDoc.getTrimmingSize().fHeight * fDocZoom;
			BorderSize.fWidth  = BorderSize.fHeight / fArg;
			fx = BorderPos.fX + BorderSize.fWidth;
			fy = BorderPos.fY + BorderSize.fHeight;
			// The overhang is moved back through setOutSidePosX/Y, so each correction clamps to
			// the paper and rechecks overlap again.
			if (fx > MaxRect.fx2){
				setOutSidePosX(BorderPos.fX - (fx - MaxRect.fx2));
			}
			if (fy > MaxRect.fy2){
				setOutSidePosY(BorderPos.fY - (fy - MaxRect.fy2));
			}
		}

		fArg = BorderSize.getArg();
		stat = correctSize(fArg,false);
		return stat;
	}

	/**
	 * Returns to the saveOldBorderRect snapshot, then refits the border into the largest free area
	 * around it, never above the zoom read through PDoc.DocLayout on entry. The overhang handling
	 * matches setMaximum except that the near edges are not clamped to MaxRect, and correctSize's
	 * status is dropped.
	 */
	public void doResizeOverlap() {
		float zoom = PDoc.DocLayout.getDocZoom();
		floatRect MaxRect = new floatRect(false);
		float maxzoom = 0;
		
		// restore the saved rect first
		undoOldBorderRect();

		floatSize OriginSize = new floatSize(PDoc.getTrimmingSize());
		// swap width and height for rotated documents
		if (getBooleanRotate()){
			float f = OriginSize.fWidth;
			OriginSize.fWidth  = OriginSize.fHeight;
			OriginSize.fHeight = f;
		}

		maxzoom = getMaxRect(MaxRect);
		float fArg = BorderSize.getArg();
		if (MaxRect.getBoolActive()){
			// never grow beyond the current zoom
			if (maxzoom > zoom) maxzoom = zoom;
			fDocZoom = Def.CommFunc.floor(maxzoom,iZoomHosei);
			BorderSize.fHeight = OriginSize.fHeight * fDocZoom;
			BorderSize.fWidth  = BorderSize.fHeight / fArg;
			float fx = BorderPos.fX + BorderSize.fWidth;
			float fy = BorderPos.fY + BorderSize.fHeight;
			if (fx > MaxRect.fx2){
				BorderPos.fX -= (fx - MaxRect.fx2);
			}
			if (fy > MaxRect.fy2){
				BorderPos.fY -= (fy - MaxRect.fy2);
			}
		}
		
		fArg =  BorderSize.getArg();
		correctSize(fArg,false);
	}

	// find the largest free area containing the document; returns its zoom
	public float getMaxRect(floatRect MaxRect) {
		float maxzoom = 0;
		Vector<Float> vXS = new Vector<Float>();
		Vector<Float> vYS = new Vector<Float>();
		Vector<Float> vXE = new Vector<Float>();
		Vector<Float> vYE = new Vector<Float>();
		floatRect RA,RC,RD;
		int iNowDocIndex = LC.getNowDocIndex();
		
		// Reset first; callers read this flag afterward, and 0 is returned when no candidate
		// qualifies.
		MaxRect.setBoolActive(false);
		
		floatSize OriginSize = new floatSize(PDoc.getTrimmingSize());
		// swap width and height for rotated documents
		if (getBooleanRotate()){
			float f = OriginSize.fWidth;
			OriginSize.fWidth  = OriginSize.fHeight;
			OriginSize.fHeight = f;
		}

		floatRect nowrect = new floatRect(this.BorderPos,this.BorderSize);
		nowrect.hosei();
		// Only documents lying wholly beyond one side of the border contribute an edge (touching
		// counts), so every candidate can grow around the border without cutting through it; the
		// paper edges are added after the loop. Example: a border ending at x 100 and one document
		// at x 120..210 give start xs {0} and end xs {120, 210}.
		for (int i=0 ; i < LC.getDocNum() ; i++ ) {
			if (i!= LC.getNowDocIndex()){
				PrintDocClass PDoc2 = LC.getPrintDoc(i);
				floatRect thisrect = new floatRect(PDoc2.DocLayout.getOutSidePos(),PDoc2.DocLayout.getOutSideSize());
				thisrect.hosei();
				// collect edges of other documents lying outside the current one
				if (thisrect.fx1 >= nowrect.fx2) { appendPoint(vXE,thisrect.fx1); }
				if (thisrect.fy1 >= nowrect.fy2) { appendPoint(vYE,thisrect.fy1); }
				if (thisrect.fx2 <= nowrect.fx1) { appendPoint(vXS,thisrect.fx2); }
				if (thisrect.fy2 <= nowrect.fy1) { appendPoint(vYS,thisrect.fy2); }
			}
		}
		appendPoint(vXS, 0);
		appendPoint(vYS, 0);
		appendPoint(vXE, LC.PrintPaper.getPaperType().fWidth);
		appendPoint(vYE, LC.PrintPaper.getPaperType().fHeight);

		// Every start/end combination is a candidate. It is dropped if it overlaps another
		// document or does not fully contain the border; the rest are shrunk by the flaps so the
		// zoom fits the outside rect, and the largest floored zoom wins. In the example, 0..120
		// survives while 0..210 fails if the other document shares the y range. The cost is the
		// product of the four list sizes times the document count.
		for (int i=0 ; i < vXS.size() ; i++ ) {
			for (int j=0 ; j < vYS.size() ; j++ ) {
				for (int ix=0 ; ix < vXE.size() ; ix++ ) {
					for (int jy=0 ; jy < vYE.size() ; jy++ ) {
						RA = new floatRect(vXS.elementAt(i), vYS.elementAt(j), vXE.elementAt(ix), vYE.elementAt(jy) );
						RC = checkAreaOver(RA,iNowDocIndex);
						if (!RC.getBoolActive()) {
							RD = getAreaRect(RA, nowrect);
							if (isContainRect(RD,nowrect)) {
								// remove the flap widths from the candidate area
								floatRect rect = getDocumentFlaps();
								RA.fx1 += rect.fx1 ;
								RA.fy1 += rect.fy1 ;
								RA.fx2 -= rect.fx2 ;
								RA.fy2 -= rect.fy2 ;
								
								// use the smaller of the width and height ratios
								float zoom = 0;
								if ( RA.getHeight()/OriginSize.fHeight > RA.getWidth()/OriginSize.fWidth ){
									zoom = RA.getWidth() / OriginSize.fWidth;
								}
								else {
									zoom = RA.getHeight() / OriginSize.fHeight;
								}
								zoom = Def.CommFunc.floor(zoom,iZoomHosei);
								if (zoom > maxzoom){
									maxzoom = zoom;
									MaxRect.setAllRect(RA);
								}
							}
						}
					}
				}
			}
		}
		return maxzoom;
	}
	
	/**
	 * Example: border at (20,30) sized 100x50 with flaps 5 on left and right and 3 on top and
	 * bottom gives outside position (15,27) and size 110x56. New objects are returned, so editing
	 * them does not move the document.
	 */
	public floatPoint getOutSidePos(){
		floatPoint point = new floatPoint(BorderPos);
		floatRect rect = getDocumentFlaps();
		point.fX -= rect.fx1;
		point.fY -= rect.fy1;
		return point;
	}

	public floatSize getOutSideSize(){
		floatSize size = new floatSize(BorderSize);
		floatRect rect = getDocumentFlaps();
		size.fWidth += rect.fx1 + rect.fx2;
		size.fHeight += rect.fy1 + rect.fy2;
		return size;
	}

	/**
	 * Converts an outside x to a border x by adding the left flap, then goes through
	 * setBorderPosX's clamp, margin update and overlap check.
	 */
	public int setOutSidePosX(float x){
		floatRect rect = getDocumentFlaps();
		return setBorderPosX(x + rect.fx1);
	}
	public int setOutSidePosY(float y){
		floatRect rect = getDocumentFlaps();
		return setBorderPosY(y + rect.fy1);
	}

	/**
	 * Subtracts both y flaps to get the border height; if the flaps use up the request,
	 * setBorderHeight applies its one-percent minimum.
	 */
	public int setOutSideSizeHeight(float height){
		floatRect rect = getDocumentFlaps();
		return setBorderHeight(height - (rect.fy1+rect.fy2));
	}
	public int setOutSideSizeWidth(float width){
		floatRect rect = getDocumentFlaps();
		return setBorderWidth(width - (rect.fx1+rect.fx2));
	}
	
	/**
	 * Like getOutSidePos, but widened only by getTomboWidth, ignoring tiling flaps.
	 */
	public floatPoint getTomboPos(){
		floatPoint point = new floatPoint(BorderPos);
		floatRect rectFrame = getTomboWidth();
		point.fX -= rectFrame.fx1;
		point.fY -= rectFrame.fy1;
		return point;
	}

	public floatSize getTomboSize(){
		floatSize size = new floatSize(BorderSize); 
		floatRect rectFrame = getTomboWidth();
		size.fWidth += rectFrame.fx1 + rectFrame.fx2;
		size.fHeight += rectFrame.fy1 + rectFrame.fy2;
		
		return size;
	}
	/**
	 * Like getOutSidePos, but widened only by getFlapWidth, ignoring getTomboWidth.
	 */
	public floatPoint getFlapPos(){
		floatPoint point = new floatPoint(BorderPos);
		floatRect rect = getFlapWidth();
		point.fX -= rect.fx1;
		point.fY -= rect.fy1;
		return point;
	}

	public floatSize getFlapSize(){
		floatSize size = new floatSize(BorderSize); 
		floatRect rect = getFlapWidth();
		size.fWidth += rect.fx1 + rect.fx2;
		size.fHeight += rect.fy1 + rect.fy2;
		
		return size;
	}
	 
	// per side, the larger of the crop mark and flap widths
	public floatRect getDocumentFlaps() {
		floatRect rect = new floatRect(0,0,0,0);
		floatRect rectFrame = getTomboWidth();
		floatRect rectFlap  = getFlapWidth();
		// The two are not summed: a left mark of 5 and a left flap of 8 reserve 8.
		if (rectFrame.fx1 > rectFlap.fx1) rect.fx1 = rectFrame.fx1; else rect.fx1 = rectFlap.fx1;   
		if (rectFrame.fx2 > rectFlap.fx2) rect.fx2 = rectFrame.fx2; else rect.fx2 = rectFlap.fx2;   
		if (rectFrame.fy1 > rectFlap.fy1) rect.fy1 = rectFrame.fy1; else rect.fy1 = rectFlap.fy1;   
		if (rectFrame.fy2 > rectFlap.fy2) rect.fy2 = rectFrame.fy2; else rect.fy2 = rectFlap.fy2;   

		return rect;
	}
	
	/**
	 * Nonzero only when the print form draws a frame line or corner marks; both x sides get the
	 * same value and both y sides the same value, with width and height swapped when sideways.
	 */
	public floatRect getTomboWidth() {
		floatRect rectFrame = new floatRect(0,0,0,0);
		if (PDoc.DocPrintForm.getBoolFrameLine() || PDoc.DocPrintForm.getBoolCornerMark()) {		
			if (getBooleanRotate()) {
				rectFrame.fx1 = LC.EfreetInit.getTomboSize().fHeight;
				rectFrame.fx2 = LC.EfreetInit.getTomboSize().fHeight;
				rectFrame.fy1 = LC.EfreetInit.getTomboSize().fWidth;
				rectFrame.fy2 = LC.EfreetInit.getTomboSize().fWidth;
			}
			else	{
				rectFrame.fx1 = LC.EfreetInit.getTomboSize().fWidth;
				rectFrame.fx2 = LC.EfreetInit.getTomboSize().fWidth; 
				rectFrame.fy1 = LC.EfreetInit.getTomboSize().fHeight;
				rectFrame.fy2 = LC.EfreetInit.getTomboSize().fHeight;
			}
		}
		return rectFrame;
	}
	
	/**
	 * Zero unless tiling is on and DocTiling.checkFlapArea returns an active rect whose side flags
	 * say which tile edges carry flaps. Each case maps those flags onto the sides as laid out: for
	 * rotation 1 the right flap goes to fy1 and the top flap to fx1 (bottom when mirrored), so
	 * horizontal amounts land on y sides. Mirroring swaps fx1 and fx2 in every case, and rotation
	 * values outside 0..3 give no flaps.
	 */
	public floatRect getFlapWidth() {
		floatRect rectFlap = new floatRect(0,0,0,0);
		if (PDoc.DocTiling.getBoolTiling()) {
			floatRect rect = PDoc.DocTiling.checkFlapArea();
			if (rect.getBoolActive()) {
				// map the tile flaps onto the rotated and mirrored sides
				switch(getRotateDeg()) {
				case 0:
					if (rect.getTopFlap()) rectFlap.fy1 = PDoc.DocTiling.getFlapVertical();
					if (rect.getBottomFlap()) rectFlap.fy2 = PDoc.DocTiling.getFlapVertical();

					if (bMirror) {
						if (rect.getRightFlap()) rectFlap.fx1 = PDoc.DocTiling.getFlapHorizontal();
						if (rect.getLeftFlap()) rectFlap.fx2 = PDoc.DocTiling.getFlapHorizontal();
					}
					else {
						if (rect.getLeftFlap()) rectFlap.fx1 = PDoc.DocTiling.getFlapHorizontal();
						if (rect.getRightFlap()) rectFlap.fx2 = PDoc.DocTiling.getFlapHorizontal();
					}
					break;
					
				case 1:
					if (rect.getRightFlap()) rectFlap.fy1 = PDoc.DocTiling.getFlapHorizontal();
					if (rect.getLeftFlap()) rectFlap.fy2 = PDoc.DocTiling.getFlapHorizontal();
					
					if (bMirror) {
						if (rect.getBottomFlap()) rectFlap.fx1 = PDoc.DocTiling.getFlapVertical();
						if (rect.getTopFlap()) rectFlap.fx2 = PDoc.DocTiling.getFlapVertical();
					}
					else {
						if (rect.getTopFlap()) rectFlap.fx1 = PDoc.DocTiling.getFlapVertical();
						if (rect.getBottomFlap()) rectFlap.fx2 = PDoc.DocTiling.getFlapVertical();
					}
					break;
				case 2:
					if (rect.getTopFlap()) rectFlap.fy2 = PDoc.DocTiling.getFlapVertical();
					if (rect.getBottomFlap()) rectFlap.fy1 = PDoc.DocTiling.getFlapVertical();
					
					if (bMirror) {
						if (rect.getRightFlap()) rectFlap.fx2 = PDoc.DocTiling.getFlapHorizontal();
						if (rect.getLeftFlap()) rectFlap.fx1 = PDoc.DocTiling.getFlapHorizontal();
					}
					else{
						if (rect.getRightFlap()) rectFlap.fx1 = PDoc.DocTiling.getFlapHorizontal();
						if (rect.getLeftFlap()) rectFlap.fx2 = PDoc.DocTiling.getFlapHorizontal();
					}
					break;
					
				case 3:
					if (rect.getRightFlap()) rectFlap.fy2 = PDoc.DocTiling.getFlapHorizontal();
					if (rect.getLeftFlap()) rectFlap.fy1 = PDoc.DocTiling.getFlapHorizontal();
					
					if (bMirror) {
						if (rect.getBottomFlap()) rectFlap.fx2 = PDoc.DocTiling.getFlapVertical();
						if (rect.getTopFlap()) rectFlap.fx1 = PDoc.DocTiling.getFlapVertical();
					}
					else {
						if (rect.getTopFlap()) rectFlap.fx2 = PDoc.DocTiling.getFlapVertical();
						if (rect.getBottomFlap()) rectFlap.fx1 = PDoc.DocTiling.getFlapVertical();
					}
					break;
				}
			}
		}
		return rectFlap;
	}
	
	/**
	 * Brings the border back into a consistent state: floors the zoom and caps it at 100, replaces
	 * a border side whose outside size is non-positive with 1, shrinks a border whose outside rect
	 * exceeds the paper and compares height/width with fArg. Any problem rebuilds the size from
	 * the smaller of width/trimming and height/trimming. Positions are rerun and overlap checked
	 * last, and the last nonzero status wins, so -103 outranks -100.
	 */
	public int correctSize(float fArg, boolean bFromSetInit) {
		int stat = 0;
		float fWidth;
		float fHeight;
		
		fDocZoom = Def.CommFunc.floor(fDocZoom,iZoomHosei);
		if (fDocZoom > 100.0f) fDocZoom = 100.0f;
		
		// Taken once before the corrections below, so both paper checks use the outside size on
		// entry.
		floatSize OutSideSize = new floatSize(getOutSideSize());
		if (OutSideSize.fWidth <= 0) { 
			BorderSize.fWidth = 1; stat = -100; 
		}
		if (OutSideSize.fHeight <= 0) { 
			BorderSize.fHeight = 1; stat = -100; 
		}
		
		
		if (getBooleanRotate()){
			fWidth = PDoc.getTrimmingSize().fHeight;
			fHeight = PDoc.getTrimmingSize().fWidth;
		}
		else {
			fWidth = PDoc.getTrimmingSize().fWidth;
			fHeight = PDoc.getTrimmingSize().fHeight;
		}

		floatRect flaprect = getDocumentFlaps();
		if (OutSideSize.fWidth > PaperSize.fWidth){
			BorderSize.fWidth = PaperSize.fWidth - (flaprect.fx1+flaprect.fx2);
			stat = -100;
		}
		if (OutSideSize.fHeight > PaperSize.fHeight) {
			BorderSize.fHeight = PaperSize.fHeight - (flaprect.fy1+flaprect.fy2);
			stat = -100;
		}
		
		// check the aspect ratio
		float fargment = Def.CommFunc.hosei(BorderSize.fHeight/BorderSize.fWidth,iZoomHosei);
		fArg = Def.CommFunc.hosei(fArg,iZoomHosei);
		if (fargment!=fArg) stat = -100;

		// Example: trimming 200x300, not sideways, fArg 1.5, paper 210x297, no flaps, zoom 1: the
		// height is cut to 297 and the ratio no longer matches; 200/200 = 1 exceeds 297/300 =
		// 0.99, so the height branch sets zoom to about 0.99, height about 297 and width 198.
		if (stat==-100) {
			// rebuild the size from the smaller ratio
			if ((float)BorderSize.fWidth / (float)fWidth < (float)BorderSize.fHeight / (float)fHeight){
				// fit to width
				fDocZoom = (float)BorderSize.fWidth / (float)fWidth;
				fDocZoom = Def.CommFunc.floor(fDocZoom,iZoomHosei);
				if (fDocZoom < 0.01f) fDocZoom = 0.01f;
				else if (fDocZoom > 100.0f) fDocZoom = 100.0f;
				BorderSize.fWidth = fWidth * fDocZoom;
				BorderSize.fHeight = BorderSize.fWidth * fArg;
			}
			else {
				// fit to height
				fDocZoom = (float)BorderSize.fHeight / (float)fHeight;
				fDocZoom = Def.CommFunc.floor(fDocZoom,iZoomHosei);
				if (fDocZoom < 0.01f) fDocZoom = 0.01f;
				else if (fDocZoom > 100.0f) fDocZoom = 100.0f;
				BorderSize.fHeight = fHeight * fDocZoom;
				BorderSize.fWidth = BorderSize.fHeight / fArg;
			}
		}
		else {
			// With nothing wrong, both sides are regenerated from the trimming size times zoom, so
			// here the border takes the trimming proportions rather than fArg.
			fDocZoom = Def.CommFunc.floor(fDocZoom,iZoomHosei);
			BorderSize.fHeight = fHeight * fDocZoom;
			BorderSize.fWidth = fWidth * fDocZoom;
		}

		int stat2 =0;
		// Rerunning the position setters clamps the resized border onto the paper and refreshes
		// all four margins; each of them also runs checkPrintDocOver(false) whatever bFromSetInit
		// is.
		stat2 = setBorderPosX(BorderPos.fX);
		if (stat2!=0) stat = stat2;
		stat2 = setBorderPosY(BorderPos.fY);
		if (stat2!=0) stat = stat2;

		stat2 = checkPrintDocOver(bFromSetInit);
		if (stat2!=0) stat = stat2;

		return stat;
	}
	/**
	 * Only one edge is corrected per call: a top above the top flap moves down to the flap,
	 * otherwise an outside rect whose far edge passes the paper is pulled back. Example: paper
	 * height 297, border height 200, bottom flap 5 and Y 100 give 305, so Y becomes 92. Both sides
	 * of each comparison go through Def.CommFunc.hosei.
	 */
	public int correctY() {
		floatRect rectCorrect = getDocumentFlaps();
		int stat = 0;
		if ((float)Def.CommFunc.hosei(BorderPos.fY) < (float)Def.CommFunc.hosei(rectCorrect.fy1)){
			BorderPos.fY = rectCorrect.fy1;
			stat = -100;
		}
		else if ((float)Def.CommFunc.hosei(BorderPos.fY + BorderSize.fHeight + rectCorrect.fy2) > (float)Def.CommFunc.hosei(PaperSize.fHeight)){
			BorderPos.fY = PaperSize.fHeight - (BorderSize.fHeight + rectCorrect.fy2);
			stat = -100;
		}
		return stat;
	}
	/**
	 * Same as correctY on the x axis, using the left and right flaps.
	 */
	public int correctX() {
		int stat = 0;
		floatRect rectCorrect = getDocumentFlaps();
		
		if ((float)Def.CommFunc.hosei(BorderPos.fX) < (float)Def.CommFunc.hosei(rectCorrect.fx1)){
			BorderPos.fX = rectCorrect.fx1;
			stat = -100;
		}
		else if ((float)Def.CommFunc.hosei(BorderPos.fX + BorderSize.fWidth + rectCorrect.fx2) > (float)Def.CommFunc.hosei(PaperSize.fWidth)){
			BorderPos.fX = PaperSize.fWidth - (BorderSize.fWidth + rectCorrect.fx2);
			stat = -100;
		}

		return stat;
	}
	
	/**
	 * Excludes the document at LC.getNowDocIndex() from the comparison.
	 */
	public int checkPrintDocOver(boolean bFromSetInit) {
		return checkPrintDocOver(bFromSetInit, LC.getNowDocIndex());
	}

	/**
	 * Runs only with more than one document and bFromSetInit false; otherwise overlapRect keeps
	 * its last value and 0 is returned. When it runs, overlapRect is replaced with the first
	 * intersection checkAreaOver finds, inactive when there is none.
	 */
	public int checkPrintDocOver(boolean bFromSetInit, int iNowDoc) {
		floatRect RA;
		int stat = 0;

		if (LC.getDocNum() > 1) {
			if (bFromSetInit == false) {
				RA = new floatRect( getOutSidePos().fX, getOutSidePos().fY,
								    getOutSidePos().fX + getOutSideSize().fWidth,
								    getOutSidePos().fY + getOutSideSize().fHeight);

				overlapRect = new floatRect(checkAreaOver(RA,iNowDoc));
				if (overlapRect.getBoolActive()) {
					stat = -103;
				}
			}
		}
		return stat;

	}

	/**
	 * Returns the intersection of RA and RB, inactive when they are apart or only touch, since a
	 * width or height that hosei maps to 0 clears the flag. The side flags record which edges of
	 * RA fall inside RB: RA 0..100 against RB 50..150 sets the right flag, leaves the left one off
	 * and gives x 50..100; if RB lies wholly within RA on an axis, neither flag on that axis is
	 * set.
	 */
	public floatRect getAreaRect(floatRect RA, floatRect RB) {
		floatRect RC = new floatRect();
		if (RA.fx2 < RB.fx1 ||
			RA.fx1 > RB.fx2 ||
			RA.fy2 < RB.fy1 ||
			RA.fy1 > RB.fy2) {
			RC.setBoolActive(false);
		}
		else {
			RC.setBoolActive(true);
			if (RA.fx2 < RB.fx2) {
				RC.setRightFlap(true);
				if (RA.fx1 <= RB.fx1) {
					RC.setLeftFlap(false);
					RC.fx1 = RB.fx1; RC.fx2 = RA.fx2;
				}
				else {
					RC.setLeftFlap(true);
					RC.fx1 = RA.fx1; RC.fx2 = RA.fx2;
				}
			}
			else {
				RC.setRightFlap(false);
				if (RA.fx1 < RB.fx1) {
					RC.setLeftFlap(false);
					RC.fx1 = RB.fx1; RC.fx2 = RB.fx2;
				}
				else {
					RC.setLeftFlap(true);
					RC.fx1 = RA.fx1; RC.fx2 = RB.fx2;
				}
			}
			
			if (RA.fy2 < RB.fy2) {
				RC.setBottomFlap(true);
				if (RA.fy1 <= RB.fy1) {
					RC.setTopFlap(false);
					RC.fy1 = RB.fy1; RC.fy2 = RA.fy2;
				}
				else {
					RC.setTopFlap(true);
					RC.fy1 = RA.fy1; RC.fy2 = RA.fy2;
				}
			}
			else {
				RC.setBottomFlap(false);
				if (RA.fy1 < RB.fy1) {
					RC.setTopFlap(false);
					RC.fy1 = RB.fy1; RC.fy2 = RB.fy2;
				}
				else {
					RC.setTopFlap(true);
					RC.fy1 = RA.fy1; RC.fy2 = RB.fy2;
				}
			}
			if (Def.CommFunc.hosei(Math.abs(RC.fx2-RC.fx1)) == 0 || Def.CommFunc.hosei(Math.abs(RC.fy2-RC.fy1)) == 0) RC.setBoolActive(false);
		}
		return RC;
	}
	
	/**
	 * Scans the other documents in index order and stops at the first intersection. The doc index
	 * is stamped on each result, so an active rect names the overlapping document while an
	 * inactive one carries the last index checked; with no other documents, the inactive
	 * floatRect(false) is returned as built.
	 */
	public floatRect checkAreaOver(floatRect RA, int iNowDoc) {
		floatRect RC = new floatRect(false);

		for (int i=0 ; (i < LC.getDocNum() && !RC.getBoolActive()) ; i++ ) {
			if (i!= iNowDoc){
				PrintDocClass PDoc2 = LC.getPrintDoc(i);
				floatRect RB = new floatRect( PDoc2.DocLayout.getOutSidePos().fX,
											  PDoc2.DocLayout.getOutSidePos().fY,
											  PDoc2.DocLayout.getOutSidePos().fX + PDoc2.DocLayout.getOutSideSize().fWidth,
											  PDoc2.DocLayout.getOutSidePos().fY + PDoc2.DocLayout.getOutSideSize().fHeight);
				RC = getAreaRect(RA, RB);
				RC.setDocIndex(i);
			}
		}

		return RC;
	}
	/**
	 * Containment is inclusive: coinciding edges still count as contained.
	 */
	private boolean isContainRect(floatRect R1, floatRect R2) {
		return ( (R1.fx1 <= R2.fx1) && (R1.fx2 >= R2.fx2) && (R1.fy1 <= R2.fy1) && (R1.fy2 >= R2.fy2) );
	}
	
	/**
	 * Places a document in the largest free area of the paper. Edges come from every document
	 * except the last index plus the paper edges. Candidates pair each start with only larger
	 * ends, are dropped when they overlap a document other than LC.getNowDocIndex(), and are
	 * scored by the smaller ratio to the trimming size (swapped when sideways). Flaps, margins and
	 * correctSize are not applied; false means no area reached zoom 0.01, and with no documents it
	 * returns true unchanged.
	 */
	public boolean setInitDocLayout() {
		boolean bstat = true;
		
		if (LC.getDocNum() > 0) {
			float zoom;
			Vector<Float> vXS = new Vector<Float>();
			Vector<Float> vYS = new Vector<Float>();
			Vector<Float> vXE = new Vector<Float>();
			Vector<Float> vYE = new Vector<Float>();
			PrintDocClass PDoc2 = null;

			appendPoint(vXS, 0);
			appendPoint(vYS, 0);
			appendPoint(vXE, LC.PrintPaper.getPaperType().fWidth);
			appendPoint(vYE, LC.PrintPaper.getPaperType().fHeight);
			for (int i=0 ; i < LC.getDocNum()-1 ; i++ ) {
				PDoc2 = LC.getPrintDoc(i);
				if (PDoc2.DocLayout.getOutSidePos().fX != 0) appendPoint(vXE, PDoc2.DocLayout.getOutSidePos().fX );
				if (PDoc2.DocLayout.getOutSidePos().fY != 0) appendPoint(vYE, PDoc2.DocLayout.getOutSidePos().fY );
				if (PDoc2.DocLayout.getOutSidePos().fX + PDoc2.DocLayout.getOutSideSize().fWidth != LC.PrintPaper.getPaperType().fWidth) appendPoint(vXS, PDoc2.DocLayout.getOutSidePos().fX + PDoc2.DocLayout.getOutSideSize().fWidth);
				if (PDoc2.DocLayout.getOutSidePos().fY + PDoc2.DocLayout.getOutSideSize().fHeight != LC.PrintPaper.getPaperType().fHeight) appendPoint(vYS, PDoc2.DocLayout.getOutSidePos().fY + PDoc2.DocLayout.getOutSideSize().fHeight);
			}
			
			floatRect RA,RC;
			floatRect MaxRect = new floatRect(false);
			float maxzoom = 0;
			int iNowDocIndex = LC.getNowDocIndex();
			
			floatSize compareSize = new floatSize(PDoc.getTrimmingSize());
			// swap width and height for rotated documents
			if (getBooleanRotate()){
				float fff = compareSize.fWidth;
				compareSize.fWidth  = compareSize.fHeight;
				compareSize.fHeight = fff; 
			}
			
			for (int i=0 ; i < vXS.size() ; i++ ) {
				for (int j=0 ; j < vYS.size() ; j++ ) {
					// getStartIndexInVector skips end values not greater than the start, so only
					// candidates with positive width and height are built; 100000 makes the inner
					// loop run zero times.
					int vxeStartIndex = getStartIndexInVector(vXE, vXS.elementAt(i));
					for (int ix=vxeStartIndex ; ix < vXE.size() ; ix++ ) {
						int vyeStartIndex = getStartIndexInVector(vYE, vYS.elementAt(j));	
						for (int jy=vyeStartIndex ; jy < vYE.size() ; jy++ ) {
							RA = new floatRect(vXS.elementAt(i), vYS.elementAt(j), vXE.elementAt(ix), vYE.elementAt(jy) );
							RC = checkAreaOver(RA, iNowDocIndex);
							if (RC.getBoolActive() == false) {
								// use the smaller of the width and height ratios
								if ( RA.getHeight()/compareSize.fHeight > RA.getWidth()/compareSize.fWidth ){
									zoom = RA.getWidth() / compareSize.fWidth;
								}
								else {
									zoom = RA.getHeight() / compareSize.fHeight;
								}
								zoom = Def.CommFunc.floor(zoom,iZoomHosei);
								if (zoom > maxzoom){
									maxzoom = zoom;
									MaxRect.setAllRect(RA);
								}
							}
						}
					}
				}
			}

			if (maxzoom < 0.01f || MaxRect.getBoolActive() == false ) {
				bstat = false;
			}
			else {
				// The cap keeps a newly placed document no larger than its trimming size, and the
				// area's top-left becomes the border position.
				if (maxzoom > 1.0) maxzoom = 1.0f;
				this.fDocZoom = Def.CommFunc.floor(maxzoom,iZoomHosei);
				BorderPos.fX = MaxRect.fx1;
				BorderPos.fY = MaxRect.fy1;
				float fArg = compareSize.getArg();
				BorderSize.fHeight = compareSize.fHeight * fDocZoom;
				BorderSize.fWidth = BorderSize.fHeight / fArg;
			}
		}
		return bstat;
	}

	// index of the first element greater than f, or 100000 if none
	private int getStartIndexInVector(Vector vec, float f) {
		int rIndex = 0;
		int limit = vec.size();

		// Relies on vec being ascending, as appendPoint keeps it, and non-empty, which holds
		// because every caller first seeds each list with a paper edge.
		while ((Float)vec.elementAt(rIndex) <= f) {
			
			rIndex ++;
			if (rIndex>=limit) {
				rIndex = 100000;
				return rIndex;
			}
		}
		return rIndex;
	}

	// insert f in ascending order, skipping duplicates
	private void appendPoint(Vector<Float> vec, float f) {
		boolean bOk = false;
		// Duplicates are detected by exact float equality. Example: {0, 120, 210} plus 100 becomes
		// {0, 100, 120, 210}; adding 120 again leaves it unchanged, and a value larger than all is
		// appended at the end.
		for (int i=0 ; i < vec.size() && bOk==false ; i++ ) {
			float vecf = vec.elementAt(i);
			if (vecf == f) bOk = true;
			else if ( vecf > f ) {
				vec.insertElementAt(new Float(f), i);
				bOk = true;
			}
		} 
		if (!bOk){
			vec.addElement(new Float(f));
		}
	}
	
	/**
	 * Writes position, zoom, rotation and mirror without clamping or resizing; BorderSize and the
	 * margins keep their old values until setInit or a setter recomputes them.
	 */
	public void setConfigData(floatPoint Pos, float fZoom, int br, boolean bm){
		BorderPos.fX = Pos.fX;
		BorderPos.fY 	= Pos.fY;
		fDocZoom        = fZoom;
		iRotate          = br;
		bMirror         = bm;
	}

	/**
	 * Only records the defaults; undoFactoryDefault applies them.
	 */
	public void setFactoryDefault(floatPoint Pos, float fZoom, int br, boolean bm){
		BorderPosDef.fX = Pos.fX;
		BorderPosDef.fY = Pos.fY;
		fDocZoomDef         = fZoom;
		iRotateDef          = br;
		bMirrorDef         = bm;
	}
	/**
	 * Resets both the live values and the Bak copies to the defaults, so a later undoModify also
	 * returns to them; setInit then rebuilds size and margins from the restored zoom and rotation.
	 */
	public void undoFactoryDefault(){
		BorderPos.fX = BorderPosDef.fX;
		BorderPos.fY = BorderPosDef.fY;
		fDocZoom         = fDocZoomDef;
		iRotate          = iRotateDef;
		bMirror         = bMirrorDef;

		BorderPosBak.fX = BorderPosDef.fX;
		BorderPosBak.fY = BorderPosDef.fY;
		fDocZoomBak         = fDocZoomDef;
		iRotateBak          = iRotateDef;
		bMirrorBak         = bMirrorDef;

		PDoc.setFactoryDisplayImage();
		LC.undoFactoryUnitType();
		setInit();
	}
	
	/**
	 * Snapshot consumed by undoModify; the display-image flag on PDoc and the unit type on LC are
	 * saved alongside it.
	 */
	public void saveOriginData() {
		BorderPosBak.fX = BorderPos.fX;
		BorderPosBak.fY 	= BorderPos.fY;
		fDocZoomBak         = fDocZoom;
		iRotateBak          = iRotate;
		bMirrorBak         = bMirror;
		
		PDoc.setBoolDisplayImageBak();
		LC.setUndoUnitType();
	}
	
	/**
	 * Only position, zoom, rotation and mirror are in the backup, so setInit has to recompute
	 * BorderSize and the margins afterward.
	 */
	public void undoModify() {

		// restore the backup values
		BorderPos.fX = BorderPosBak.fX;
		BorderPos.fY   = BorderPosBak.fY;
		fDocZoom           = fDocZoomBak;
		iRotate            = iRotateBak;
		bMirror          = bMirrorBak;

		PDoc.setUndoDisplayImage();
		LC.undoUnitType();

		setInit();

	}
}
