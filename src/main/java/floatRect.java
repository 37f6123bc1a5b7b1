/*
 * Describes a rectangle by two corners, fx1,fy1 and fx2,fy2, in original-image coordinates. It
 * also carries a tiled-image position, an active flag, four flap flags and a document index.
 * Constructors build it from corners, from a position plus a size, or from an AWT Rectangle. Width
 * and height are always derived as corner differences, and their setters move only the second
 * corner.
 */
import java.awt.Point;
import java.awt.Rectangle;

public class floatRect {
	
    /**
     * Set to true by every constructor except floatRect(boolean) and the copy constructor. Both
     * coordinate forms of setAllRect force it back to true.
     */
    private boolean bActive;
        
	public floatRect(floatRect rect) {
		bActive = rect.bActive;
        fx1 = rect.fx1;
        fx2 = rect.fx2;
        fy1 = rect.fy1;
        fy2 = rect.fy2;
        bTopFlap = rect.bTopFlap;
        bLeftFlap = rect.bLeftFlap;
        bRightFlap = rect.bRightFlap;
        bBottomFlap = rect.bBottomFlap;          
        iDocIndex = rect.iDocIndex;
        // This is a fresh Point, so moving the copy's tile point leaves the source unchanged.
        TilePoint = new Point(rect.TilePoint.x, rect.TilePoint.y);
	}
	
	public floatRect() {
		bActive = true;
		fx1 = 0;
		fx2 = 0;
		fy1 = 0;
		fy2 = 0;
		bTopFlap = false;
		bLeftFlap = false;
		bRightFlap = false;
		bBottomFlap = false;
		iDocIndex = -1;
		TilePoint = new Point(0, 0);
	}
	public floatRect(boolean b) {
		bActive = b;
		fx1 = 0;
		fx2 = 0;
		fy1 = 0;
		fy2 = 0;
		bTopFlap = false;
		bLeftFlap = false;
		bRightFlap = false;
		bBottomFlap = false;
		iDocIndex = -1;
		TilePoint = new Point(0, 0);
	}	
	public floatRect(float x1, float y1, float x2, float y2) {
		bActive = true;
		fx1 = x1;
		fx2 = x2;
		fy1 = y1;
		fy2 = y2;
		bTopFlap = false;
		bLeftFlap = false;
		bRightFlap = false;
		bBottomFlap = false;
		iDocIndex = -1;
		TilePoint = new Point(0, 0);
	}
	public floatRect(floatPoint pos, floatSize size) {
		bActive = true;
		fx1 = pos.fX;
		fy1 = pos.fY;
		// The second corner is position plus size. For example, pos (10,20) and size (5,3) give
		// (10,20)-(15,23).
		fx2 = pos.fX + size.fWidth;
		fy2 = pos.fY + size.fHeight;
		bTopFlap = false;
		bLeftFlap = false;
		bRightFlap = false;
		bBottomFlap = false;
		iDocIndex = -1;
		TilePoint = new Point(0, 0);
	}
	public floatRect(Rectangle rect) {
		bActive = true;
		fx1 = rect.x;
		fy1 = rect.y;
		fx2 = rect.x + rect.width;
		fy2 = rect.y + rect.height;
		bTopFlap = false;
		bLeftFlap = false;
		bRightFlap = false;
		bBottomFlap = false;
		iDocIndex = -1;
		TilePoint = new Point(0, 0);
	}
	
    public Point TilePoint;    // coordinate on tiled image.
    public float fx1, fx2, fy1, fy2;           //   coordinate on the original image

    private boolean bTopFlap;
    private boolean bLeftFlap;
    private boolean bRightFlap;
    private boolean bBottomFlap;

    /**
     * Starts at -1 in every constructor except the copy constructor, and setAllRect never changes
     * it.
     */
    private int iDocIndex;

    public void setTilePoint(int x, int y) {
    	// Updates the existing Point in place, so a reference obtained from getTilePoint sees the
    	// new values.
    	TilePoint.x = x;
    	TilePoint.y = y;
    }
    
    public void setTilePoint(Point pos) {
    	TilePoint.x = pos.x;
    	TilePoint.y = pos.y;
    }
    
    public Point getTilePoint() {
		return TilePoint;
    }
    
    public void setDocIndex(int i) {
    	iDocIndex = i;
    }
    
    public int getDocIndex() {
		return iDocIndex;
    }
    
	/**
	 * Copies the active flag, corners and flaps, but keeps this rectangle's own tile point and
	 * document index.
	 */
	public void setAllRect(floatRect rect) {
		bActive = rect.bActive;
        fx1 = rect.fx1;
        fx2 = rect.fx2;
        fy1 = rect.fy1;
        fy2 = rect.fy2;
        bTopFlap = rect.bTopFlap;
        bLeftFlap = rect.bLeftFlap;
        bRightFlap = rect.bRightFlap;
        bBottomFlap = rect.bBottomFlap;
	}
    /**
     * Leaves the flap flags, tile point and document index as they were.
     */
    public void setAllRect(float x1, float y1, float x2, float y2) {
		bActive = true;
		fx1 = x1;
    	fx2 = x2;
    	fy1 = y1;
    	fy2 = y2;
    }
    public void setAllRect(floatPoint pos, floatSize size) {
		bActive = true;
		fx1 = pos.fX;
    	fy1 = pos.fY;
    	fx2 = pos.fX + size.fWidth;
    	fy2 = pos.fY + size.fHeight;
    }
    
    public float getWidth() {
    	// No corner order is enforced, so this is negative when fx2 is less than fx1.
    	return fx2 - fx1;
    }
    public void setWidth(float f) {
    	// fx1 stays fixed. For example, fx1 4 and width 6 put fx2 at 10.
    	fx2 = fx1 + f;
    }
    public float getHeight() {
    	return fy2 - fy1;
    }
    public void setHeight(float f) {
    	fy2 = fy1 + f;
    }
    public boolean getBoolActive(){
    	return bActive;
    }
    public void setBoolActive(boolean b){
    	bActive = b;
    }
    
    public boolean getTopFlap() {
		return bTopFlap;
    }
    
    public boolean getLeftFlap() {
		return bLeftFlap;
    }
    
    public boolean getRightFlap() {
		return bRightFlap;
    }
    
    public boolean getBottomFlap() {
		return bBottomFlap;
    }
    
    public boolean getAllFlaps() {
    	if(bTopFlap && bLeftFlap && bRightFlap && bBottomFlap)
    		return true;
		return false;
    }
    
    public void setTopFlap(boolean b){
		bTopFlap = b;
    }
    
    public void setLeftFlap(boolean b){
		bLeftFlap = b;
    }
    
    public void setRightFlap(boolean b){
		bRightFlap = b;
    }
    
    public void setBottomFlap(boolean b){
		bBottomFlap = b;
    }
    
    // round coordinates to two decimal places
    public void hosei() {
        // Rounds in double and casts back. For example, 12.346 becomes 1234.6, rounds to 1235, and
        // is stored as the float nearest 12.35.
        fx1 = (float) ((Math.round(fx1 * 100.0)) / 100.0);
        fx2 = (float) ((Math.round(fx2 * 100.0)) / 100.0);
        fy1 = (float) ((Math.round(fy1 * 100.0)) / 100.0);
        fy2 = (float) ((Math.round(fy2 * 100.0)) / 100.0);
    }
    
}
