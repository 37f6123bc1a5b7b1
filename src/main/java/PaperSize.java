/**
 * Holds one paper definition: name, width, height and an ID. The copy constructor and setParam
 * copy every field, giving the name a fresh String, so later changes to either object leave the
 * other unchanged.
 */
public class PaperSize{
    public PaperSize( String sName, float width, float height, int ID ){
        sPaperName = new String( sName );
        fWidth = width;
        fHeight = height;
        iPaperID = ID;
    }

    public PaperSize( PaperSize paper ){
        sPaperName = new String( paper.sPaperName );
        fWidth = paper.fWidth;
        fHeight = paper.fHeight;
        iPaperID = paper.iPaperID;
    }

    public void setParam( PaperSize paper ){
        sPaperName = new String( paper.sPaperName );
        fWidth = paper.fWidth;
        fHeight = paper.fHeight;
        iPaperID = paper.iPaperID;
    }

    public void setPaperName( String name ){
        sPaperName = new String( name );
    }

    public void setPaperID( int id ){
        iPaperID = id;
    }

    public int getPaperID( ){
        return iPaperID;
    }

    public void setWidth( float width ){
        fWidth = width;
    }

    public void setHeight( float height ){
        fHeight = height;
    }

    /**
     * Name, width and height are public and can be written directly as well as through the
     * setters; only the ID is private.
     */
    public String sPaperName;
    public float fWidth;
    public float fHeight;

    private int iPaperID;
}
