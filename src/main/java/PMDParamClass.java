/*
 * Holds one document's print settings as plain mutable fields behind getter and setter pairs, with
 * no checks on the values stored. The constructor allocates every nested object and list, so the
 * getters for sizes, positions, tile, lines and screens never return null. Those getters return
 * the live internal objects, so changing them changes this document's settings. String setters
 * store a new copy of the given string, list setters empty the internal vector and copy the
 * elements across, and colour parameters go into the single DocColorRenderClass built from the
 * printer information and initial settings.
 */
import java.awt.Point;
import java.util.Vector;

  //
  //  このクラスは、ドキュメント一つに対して、基本パラメータである以下の情報を保持します。
  //
  //  [ 編集データ ]
  //  [ パレット&ポジション ]
  //  [ 面付け ]
  //  [ ＯＰＩ ]

public class PMDParamClass {

  private  int iDocID       = 0;
  private  String sDocName  = new String("");
  private  String sPrevUrl = new String("");
  /**
   * Size and position objects are created in the constructor and afterwards only changed field by
   * field, never replaced, so references taken from the getters stay current.
   */
  private  floatSize OriginSize;
  private  int iRotate      = 0;
  private  boolean bMirror  = false;
  /**
   * Defaults before any setter runs: no rotation, no mirroring, zoom 1.0, and both trimming and
   * tiling on.
   */
  private  float fZoom      = (float)1.0;

  private  floatPoint LayPos;
  private  boolean bTrimming = true;
  private  boolean bTrimFixAspect = false;
  private  floatPoint TrimPos;
  private  floatSize TrimSize;

  private  boolean bTiling = true;
  /**
   * The single-value line setters append to these lists; the vector overloads replace the whole
   * list.
   */
  private  Vector<Float> VeYLine;
  private  Vector<Float> VeXLine;
  private  Point SelectTile;
  private  floatSize FlapSize;

  private  DocColorRenderClass DocColorParam;
  private  boolean bColorRender;
  private  int iRender;
  private  String sGosaType;
  private  int iScreenType;
  private  Vector<ScreenParamClass> vScreen;
  private  int iSmoothType;
  private  int iOpiPrint;
  private  boolean bReprint;
  private  boolean bOverPrint;
  private  String sReprintName;

  private  boolean bMark;
  private  boolean bLine;

  public PMDParamClass( PrinterInfoClass pinfo , InitialClass initial ) {
    OriginSize = new floatSize();
    LayPos = new floatPoint();
    TrimPos = new floatPoint();
    TrimSize = new floatSize();
    VeYLine = new Vector<Float>();
    VeXLine = new Vector<Float>();
    SelectTile = new Point();
    FlapSize = new floatSize();

    // Built once here; setDocColorParam later feeds new values into this same object instead of
    // swapping it.
    DocColorParam = new DocColorRenderClass( pinfo , initial );
    bColorRender = true;
    iRender = 0;
    sGosaType = "";
    iScreenType = 0;
    vScreen = new Vector<ScreenParamClass>();
    iSmoothType = 0;
    iOpiPrint = 0;
    bReprint = false;
    bOverPrint = false;
    sReprintName = "";
    bMark = false;
    bLine = false;
  }

  public void setDocID( int id ) {
     iDocID = id;
  }
  public int getDocID() {
     return iDocID;
  }

  public void setDocName( String name ) {
     // new String throws NullPointerException for a null name, so null is never stored; the same
     // holds for the other string setters.
     sDocName = new String( name );
  }
  public String getDocName() {
     return sDocName;
  }

  public void setPrevUrl( String url ) {
     sPrevUrl = new String( url );
  }
  public String getPrevUrl() {
     return sPrevUrl;
  }


  public void setOriginSizeWidth( float width ) {
    OriginSize.fWidth = width;
  }
  public void setOriginSizeHeight( float height ) {
    OriginSize.fHeight = height;
  }
  /**
   * Returns the internal object itself: editing its fields alters this document's settings just as
   * the two setters do.
   */
  public floatSize getOriginSize() {
    return OriginSize;
  }

  public void setIsRotate( int rotate ) {
    iRotate = rotate;
  }
  public int getIsRotate() {
    return iRotate;
  }

  public void setIsMirror( boolean mirror ) {
    bMirror = mirror;
  }
  public boolean getIsMirror() {
    return bMirror;
  }

  public void setZoom( float zoom ) {
    fZoom = zoom;
  }
  public float getZoom() {
    return fZoom;
  }


  public void setLayPosX( float x ) {
    LayPos.fX = x;
  }
  public void setLayPosY( float y ) {
    LayPos.fY = y;
  }
  public floatPoint getLayPos() {
    return LayPos;
  }

  public void setIsTrimming( boolean trimming ) {
    bTrimming = trimming;
  }
  public boolean getIsTrimming() {
    return bTrimming;
  }

  public void setIsTrimFixAspect( boolean trimFixAspect ) {
    bTrimFixAspect = trimFixAspect;
  }
  public boolean getIsTrimFixAspect() {
    return bTrimFixAspect;
  }

  public void setTrimPosX( float x ) {
    TrimPos.fX = x;
  }
  public void setTrimPosY( float y ) {
    TrimPos.fY = y;
  }
  public floatPoint getTrimPos() {
    return TrimPos;
  }

  public void setTrimSizeWidth( float width ) {
    TrimSize.fWidth = width;
  }
  public void setTrimSizeHeight( float height ) {
    TrimSize.fHeight = height;
  }
  public floatSize getTrimSize() {
    return TrimSize;
  }

  public void setIsTiling( boolean tiling ) {
    bTiling = tiling;
  }
  public boolean getIsTiling() {
    return bTiling;
  }

  public void setXLine( Float line ) {
    VeXLine.addElement( line );
  }
  /**
   * Clears the list first and then copies in order; the Float elements themselves are shared.
   * Passing the vector returned by getXLine empties it before the copy, so the list ends up empty.
   */
  public void setXLine( Vector<Float> lines ) {
    VeXLine.removeAllElements();
    for( int i = 0; i < lines.size(); i++ ) {
      VeXLine.addElement( lines.elementAt( i ) );
    }
  }
  public void setYLine( Float line ) {
    VeYLine.addElement( line );
  }
  public void setYLine( Vector<Float> lines ) {
    VeYLine.removeAllElements();
    for( int i = 0; i < lines.size(); i++ ) {
      VeYLine.addElement( lines.elementAt( i ) );
    }
  }
  public Vector<Float> getXLine() {
    return VeXLine;
  }
  public Vector<Float> getYLine() {
    return VeYLine;
  }

  public void setSelectTileX( int x ) {
    SelectTile.x = x;
  }
  public void setSelectTileY( int y ) {
    SelectTile.y = y;
  }
  public Point getSelectTile() {
    return SelectTile;
  }

  public void setFlapSizeWidth( float width ) {
    FlapSize.fWidth = width;
  }
  public void setFlapSizeHeight( float height ) {
    FlapSize.fHeight = height;
  }
  public floatSize getFlapSize() {
    return FlapSize;
  }

  /**
   * The layout is handed to the colour object before the new parameters are applied to it, and the
   * false flag is passed to setColorParam as it stands.
   */
  public void setDocColorParam( DocColorRenderClass param , LayoutClass layout ) {
    DocColorParam.setLayoutClass( layout );
    DocColorParam.setColorParam( param , false );
  }
  public DocColorRenderClass getDocColorParam() {
    return DocColorParam;
  }

  public void setRenderType( int type ) {
    iRender = type;
  }
  public int getRenderType() {
    return iRender;
  }

  public void setGosaType( String gosaType ) {
    sGosaType = new String( gosaType );
  }
  public String getGosaType() {
    return sGosaType;
  }

  public void setScreenType( int type ) {
    iScreenType = type;
  }
  public int getScreenType() {
    return iScreenType;
  }

  public void addScreenParam( ScreenParamClass param ) {
    vScreen.addElement( param );
  }
  /**
   * Same replace rule as setXLine: clear, then copy the element references in order.
   */
  public void setScreenParamList( Vector<ScreenParamClass> vParam ) {
    vScreen.removeAllElements();
    for( int i = 0; i < vParam.size(); i++ ) {
      vScreen.addElement( vParam.elementAt( i ) );
    }
  }
  /**
   * The index must lie within 0 to getScreenParamNum() - 1, or Vector.elementAt throws
   * ArrayIndexOutOfBoundsException.
   */
  public ScreenParamClass getScreenParam( int index ) {
    return vScreen.elementAt( index );
  }
  public Vector<ScreenParamClass> getScreenParamList() {
    return vScreen;
  }
  public int getScreenParamNum() {
    return vScreen.size();
  }

  public void setSoomthType( int type ) {
    iSmoothType = type;
  }
  public int getSmoothType() {
    return iSmoothType;
  }

  public void setOpiPrint( int opiPrint ) {
    iOpiPrint = opiPrint;
  }
  public int getOpiPrint() {
    return iOpiPrint;
  }

  public void setIsReprint( boolean reprint ) {
    bReprint = reprint;
  }
  public boolean getIsReprint() {
    return bReprint;
  }

  public void setIsOverPrint( boolean overPrint ) {
    bOverPrint = overPrint;
  }
  public boolean getIsOverPrint() {
    return bOverPrint;
  }

  public void setReprintName( String name ) {
    sReprintName = new String( name );
  }

  /**
   * This no-argument overload returns the stored reprint name.
   */
  public String setReprintName( ) {
    return sReprintName;
  }

  public void  setIsMark( boolean mark) {
    bMark = mark;
  }
  public  boolean  getIsMark() {
    return  bMark;
  }

  public void setIsLine( boolean line ) {
    bLine = line;
  }
  public boolean getIsLine() {
    return bLine;
  }

  /**
   * Starts as true in the constructor.
   */
  public  void  setBoolColorRender( boolean colorrender )
  {
    bColorRender = colorrender;
  }
  public  boolean  getBoolColorRender()
  {
    return  bColorRender;
  }

}
