/**
 * Holds one set of print correction-table settings: horizontal and vertical dpi, ink, media,
 * output ICC and RGB/CMYK input LUT names, bits per plane, two flag words, an ink limit and a
 * color type. Values enter through the constructors, setParam or the setters and leave through
 * getters; string inputs are copied with new String, so a null argument throws
 * NullPointerException. compCorrectTabAll requires every field to match, while compCorrectTab
 * tests only dpi, ink, media and bit depth. String comparisons in both ignore case.
 */
public class CorrectTable{
	
    /**
     * The default constructor sets both resolutions to 100.
     */
    private int iDpiH;
    private int iDpiV;
    
    private String sInkName;    /* インク系     */
    private String sMediaName;  /* 用紙種類 */
    private String sIccName;        /* 出力ＬＵＴ */
    private String sRgbDlpName;  /* 入力ＬＵＴ */
    private String sCmykDlpName;  /* 入力ＬＵＴ */
    private int iBitPerPlane;   /* 一色面ビット数 */
    /**
     * Both flag words are compared only as whole values; no bits are read here.
     */
    private long flagInfo;         /* インク量制限有無 */
    private long flagTabAttrib;    /* 補正テーブル生成属性 */
    /**
     * Compared with exact float ==, so values differing only by rounding count as different; the
     * default is 200.
     */
    private float fInkLimitation;  /* インク量制限値 */
    private int iColorType;	// カラータイプ

    public CorrectTable() {
    	iDpiH = 100;
        iDpiV = 100;
        sInkName = "" ;
        sMediaName = "" ;
        sIccName = "";
        sRgbDlpName = "" ;
        sCmykDlpName = "" ;
        iBitPerPlane = 1;
        flagInfo = 0;
        flagTabAttrib = 0;
        fInkLimitation = 200.0f;
        iColorType = 0;
    }

    public CorrectTable(int dpih, int dpiv, String ink, String media,
                         String output_icc, String rgb_dlp, String cmyk_dlp, int bit,
                         long fInfo, long fTabAttrib, float inklimit, int colortype) {
        iDpiH = dpih;
        iDpiV = dpiv;
        sInkName = new String(ink);
        sMediaName = new String(media);
        sIccName = new String(output_icc);
        sRgbDlpName = new String(rgb_dlp);
        sCmykDlpName = new String(cmyk_dlp);
        iBitPerPlane = bit;
        flagInfo = fInfo;
        flagTabAttrib = fTabAttrib;
        fInkLimitation = inklimit;
        iColorType = colortype;
    }


    /**
     * Copies every field from ct into fresh Strings; ct's strings must be non-null.
     */
    public void setParam(CorrectTable ct) {
        iDpiH = ct.iDpiH;
        iDpiV = ct.iDpiV;
        sInkName = new String(ct.sInkName);
        sMediaName = new String(ct.sMediaName);
        sIccName = new String(ct.sIccName);
        sRgbDlpName = new String(ct.sRgbDlpName);
        sCmykDlpName = new String(ct.sCmykDlpName);
        iBitPerPlane = ct.getBitPerPlane();
        flagInfo = ct.getFlagInfo();
        flagTabAttrib = ct.getFlagTabAttrib();
        fInkLimitation = ct.getInkLimitation();
  		iColorType = ct.iColorType;
    }


    /**
     * True only when all twelve values match; names compare without case, so "Ink" equals "INK".
     */
    public boolean compCorrectTabAll(CorrectTable ct) {

        return ( iDpiH == ct.iDpiH && iDpiV == ct.iDpiV &&
                 sInkName.equalsIgnoreCase(ct.sInkName) &&
                 sMediaName.equalsIgnoreCase(ct.sMediaName) &&
                 sIccName.equalsIgnoreCase(ct.sIccName) &&
                 sCmykDlpName.equalsIgnoreCase(ct.sCmykDlpName) &&
                 sRgbDlpName.equalsIgnoreCase(ct.sRgbDlpName) &&
                 iBitPerPlane == ct.iBitPerPlane &&
                 flagInfo == ct.flagInfo &&
                 flagTabAttrib == ct.flagTabAttrib &&
                 fInkLimitation == ct.fInkLimitation && 
                 iColorType == ct.iColorType );

    }

    /**
     * Same test against separate values; a null string argument makes equalsIgnoreCase return
     * false instead of throwing.
     */
    public boolean compCorrectTabAll(int dpih, int dpiv, String ink, String media,
                                     String output_icc, String rgb_dlp, String cmyk_dlp, int bit,
                                     long fInfo, long fTabAttrib, float inklimit, int colortype) {

        return ( iDpiH == dpih && iDpiV == dpiv &&
                 sInkName.equalsIgnoreCase(ink) &&
                 sMediaName.equalsIgnoreCase(media) &&
                 sIccName.equalsIgnoreCase(output_icc) &&
                 sCmykDlpName.equalsIgnoreCase(cmyk_dlp) &&
                 sRgbDlpName.equalsIgnoreCase(rgb_dlp) &&
                 iBitPerPlane == bit &&
                 flagInfo == fInfo &&
                 flagTabAttrib == fTabAttrib &&
                 fInkLimitation == inklimit &&
                 iColorType == colortype );

    }

    /* 1ビットは完全一致、多値は要求ビット数以上で一致とみなす */
    public boolean compCorrectTab(CorrectTable ct) {

    	  // A requested depth of 1 must match exactly; any other requested depth is met by this
    	  // table's depth or more. Example: request 2 matches tables with 2 or 4 bits but not 1,
    	  // and request 1 rejects a table with 2.
    	  boolean bBpp = true;

        if((ct.iBitPerPlane == 1)) bBpp = (iBitPerPlane == ct.iBitPerPlane);
        else bBpp = (iBitPerPlane >= ct.iBitPerPlane);

        return ( iDpiH == ct.iDpiH &&
                 iDpiV == ct.iDpiV &&
                 sInkName.equalsIgnoreCase(ct.sInkName) &&
                 sMediaName.equalsIgnoreCase(ct.sMediaName) &&
                 bBpp
                 );


    }

    /**
     * Same bit-depth rule as above; names other than ink and media, the flags, the ink limit and
     * the color type are ignored.
     */
    public boolean compCorrectTab(int dpih, int dpiv, String ink, String media, int bit) {

        boolean bBpp = true;

        if(bit == 1) bBpp = (iBitPerPlane == bit);
        else bBpp = (iBitPerPlane >= bit);


        return ( iDpiH == dpih &&
                 iDpiV == dpiv &&
                 sInkName.equalsIgnoreCase(ink) &&
                 sMediaName.equalsIgnoreCase(media) &&
                 bBpp
                 );

    }



    /**
     * setMedia and setMediaName(String) assign the same field.
     */
    public void setMedia(String s){
       sMediaName = new String(s);
    }

    public void setInkName(String s){
       sInkName = new String(s);
    }

    public String getInkName(){
       return(sInkName);
    }

    public void setPrinterProfile(String s){
       sIccName = new String(s);
    }

    public void setMediaName(String s){
       sMediaName = new String(s);
    }

    public void setRgbDlpName(String s){
       sRgbDlpName = new String(s);
    }

    public void setCmykDlpName(String s){
       sCmykDlpName = new String(s);
    }

    public void setBitPerPlane(int bit){
       iBitPerPlane = bit;
    }

    public void setInkLimitation(float i){
        fInkLimitation = i;
    }

    public void setDpiH(int i){
        iDpiH = i;
    }

    public void setDpiV(int i){
        iDpiV = i;
    }

    /**
     * Copies dpi's two values, so later changes to dpi don't reach this table.
     */
    public void setDpi(DpiClass dpi){

        iDpiH = dpi.iDpiH;
        iDpiV = dpi.iDpiV;

    }

    public void setFlagInfo(long i){
        flagInfo = i;
    }

    public void setFlagTabAttrib(long i){
        flagTabAttrib = i;
    }


    public String getCmykDlpName(){
       return(sCmykDlpName);
    }

    public String getRgbDlpName(){
       return(sRgbDlpName);
    }

    public String getMediaName(){
       return(sMediaName);
    }

    public String getPrinterProfile(){
       return(sIccName);
    }

    public float getInkLimitation(){
       return(fInkLimitation);
    }

    /**
     * Builds a new DpiClass from the two current values on each call.
     */
    public DpiClass getDpiDim(){
    	return(new DpiClass(iDpiH, iDpiV));
    }

    public int getDpiH(){
       return(iDpiH);
    }

    public int getDpiV(){
       return(iDpiV);
    }

    public long getFlagInfo(){
       return(flagInfo);
    }

    public long getFlagTabAttrib(){
       return(flagTabAttrib);
    }

    /**
     * These no-argument set methods return the current value and change nothing.
     */
    public String setMediaName(){
    	return(sMediaName);
    }

    public String setRgbDlpName(){
    	return(sRgbDlpName);
    }

    public String setInkName(){
    	return(sInkName);
    }

    public String setCmykDlpName(){
    	return(sCmykDlpName);
    }

    public int getBitPerPlane(){
    	return(iBitPerPlane);
    }

    public int getColorType(){
    	return(iColorType);
    }
    
    public void setColorType(int i){
    	iColorType = i;
    }

}
