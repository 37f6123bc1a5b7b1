/*
 * Holds per-document settings as plain mutable fields, each exposed through an overloaded pair: a
 * no-argument method returns the field and a one-argument method of the same name replaces it. The
 * constructor and clear() leave an instance with the same field values, so one instance can be
 * reused across documents by calling clear() before filling it again. The two float vectors are
 * the only fields whose one-argument methods append rather than replace, and their getters hand
 * out the vectors themselves. No method checks ranges or consistency between fields.
 */
import java.util.Vector;

class LOPDocumentStatus {
    int    iNo      = 0;

    int    iId      = 0;

    String sDocName = "";

    String sImageURL = "";

    float fOrgWidth  = (float)0.0;
    float fOrgHeight = (float)0.0;

    int   iRotate   = 0;

    int   iMirror   = 0;

    float fZoom     = (float)0.0;

    float fPosLTX   = (float)0.0;
    float fPosLTY   = (float)0.0;
    float fPosRBX   = (float)0.0;
    float fPosRBY   = (float)0.0;

    int   iTrim     = 0;
    float fTPosX    = (float)0.0;
    float fTPosY    = (float)0.0;
    float fTWidth   = (float)0.0;
    float fTHeight  = (float)0.0;

    int iTFix       = 0;

    int   iTile     = 0;

    /**
     * These grow one element per DIX(float) or DIY(float) call; their sizes are independent of
     * iDiNumX and iDiNumY, which change only through DINumX(int), DINumY(int) or clear().
     */
    Vector<Float>   vDIX   = new Vector<Float>();
    Vector<Float>   vDIY   = new Vector<Float>();
    int    iDiNumX = 0;
    int    iDiNumY = 0;
    float fITabW   = (float)0.0;
    float fITabH   = (float)0.0;

    int iISelX     = 0;
    int iISelY     = 0;

    /**
     * This field, the others down to iOverPrint and bDoColor have no initializer, so their
     * defaults come from the constructor; clear() repeats the same values, and a default changed
     * in one place must be changed in the other.
     */
    int iRender;

    String sGosa;

    int iStype;
    int iSNum;

    int iOpiPrint;

    int iSmooth;

    int iReprint;
    /**
     * Unlike the other strings, this starts as null and returns to null in clear(), so sreprint()
     * can return null.
     */
    String sReprint;

    int iMark;

    int iLine;

    int iOverPrint;

    float fDcucr = 0.0f;
    float fDcbg  = 0.0f;

    int iTranscmyk = 0;
    /**
     * Set to true by both the constructor and clear(). It is the only field whose reset value is
     * not zero, empty or null.
     */
    boolean bDoColor;

    String sPProfile = "";
    String sMProfile = "";

    int shmethod = 0;
    int shlevel = 0;
    int iInk = 0;

    /**
     * Only the fields without initializers are assigned here; the rest already hold their declared
     * defaults when this body runs.
     */
    public LOPDocumentStatus(){
        bDoColor     = true;
        iRender     = 0;
        sGosa       = "";
        iStype       = 0;
        iSNum       = 0;
        iOpiPrint   = 0;
        iSmooth     = 0;
        iReprint    = 0;
        iMark       = 0;
        iLine       = 0;
        sReprint    = null;
        iOverPrint  = 0;
    }

    /**
     * Returns every field to the values a new instance has. The vectors are emptied in place
     * rather than replaced, so a Vector obtained earlier from DIX() or DIY() becomes empty too.
     */
    public void clear(){
        iNo      = 0;
        iId      = 0;
        sDocName = "";
        sImageURL = "";
        fOrgWidth  = (float)0.0;
        fOrgHeight = (float)0.0;
        iRotate   = 0;
        iMirror   = 0;
        fZoom     = (float)0.0;
        fPosLTX   = (float)0.0;
        fPosLTY   = (float)0.0;
        fPosRBX   = (float)0.0;
        fPosRBY   = (float)0.0;
        iTrim     = 0;
        fTPosX    = (float)0.0;
        fTPosY    = (float)0.0;
        fTWidth   = (float)0.0;
        fTHeight  = (float)0.0;
        iTFix     = 0;
        iTile     = 0;
        vDIX.removeAllElements();
        vDIY.removeAllElements();
        iDiNumX  = 0;
        iDiNumY  = 0;
        fITabW   = (float)0.0;
        fITabH   = (float)0.0;
        iISelX     = 0;
        iISelY     = 0;
        fDcucr    = (float)0.0;
        fDcbg     = (float)0.0;
        iTranscmyk= 0;

        sPProfile = "";
        sMProfile = "";
        shmethod = 0;
        shlevel = 0;
        iInk = 0;

        bDoColor     = true;
        iRender      = 0;
        sGosa        = "";
        iStype       = 0;
        iSNum        = 0;
        iOpiPrint    = 0;
        iOverPrint   = 0;
        iSmooth      = 0;
        iMark        = 0;
        iLine        = 0;
        iReprint     = 0;
        sReprint     = null;
    }

    public int no(){
        return(iNo);
    }

    public void no(int iSet){
        iNo = iSet;
    }

    public int id(){
        return(iId);
    }

    public void id(int iSet){
        iId = iSet;
    }

    public String name(){
        return(sDocName);
    }

    public void name(String sSet){
        sDocName = sSet;
    }

    public String url(){
        return(sImageURL);
    }

    public void url(String sSet){
        sImageURL = sSet;
    }

    public float docwidth(){
        return(fOrgWidth);
    }

    public void docwidth(float fSet){
        fOrgWidth = fSet;
    }

    public float docheight(){
        return(fOrgHeight);
    }

    public void docheight(float fSet){
        fOrgHeight = fSet;
    }

    public int rotate(){
        return(iRotate);
    }

    public void rotate(int iSet){
        iRotate = iSet;
    }

    public int mirror(){
        return(iMirror);
    }

    public void mirror(int iSet){
        iMirror = iSet;
    }

    public float zoom(){
        return(fZoom);
    }

    public void zoom(float fSet){
        fZoom = fSet;
    }

    public float posltx(){
        return(fPosLTX);
    }

    public void posltx(float fSet){
        fPosLTX = fSet;
    }

    public float poslty(){
        return(fPosLTY);
    }

    public void poslty(float fSet){
        fPosLTY = fSet;
    }

    public float posrbx(){
        return(fPosRBX);
    }

    public void posrbx(float fSet){
        fPosRBX = fSet;
    }

    public float posrby(){
        return(fPosRBY);
    }

    public void posrby(float fSet){
        fPosRBY = fSet;
    }

    public int trim(){
        return(iTrim);
    }

    public void trim(int iSet){
        iTrim = iSet;
    }

    public float tposx(){
        return(fTPosX);
    }

    public void tposx(float fSet){
        fTPosX = fSet;
    }

    public float tposy(){
        return(fTPosY);
    }

    public void tposy(float fSet){
        fTPosY = fSet;
    }

    public float twidth(){
        return(fTWidth);
    }

    public void twidth(float fSet){
        fTWidth = fSet;
    }

    public float theight(){
        return(fTHeight);
    }

    public void theight(float fSet){
        fTHeight = fSet;
    }

    public int tile(){
        return(iTile);
    }

    public void tile(int iSet){
        iTile = iSet;
    }


    /**
     * ISelX, ISelY, DINumX and DINumY store plain ints; nothing here checks them against the sizes
     * of vDIX or vDIY.
     */
    public int ISelX(){
        return(iISelX);
    }

    public void ISelX(int i){
        iISelX=i;
    }

    public int ISelY(){
        return(iISelY);
    }

    public void ISelY(int i){
        iISelY=i;
    }

    public int DINumX(){
        return(iDiNumX);
    }

    public void DINumX(int i){
        iDiNumX=i;
    }

    public int DINumY(){
        return(iDiNumY);
    }

    public void DINumY(int i){
        iDiNumY=i;
    }

    /**
     * Returns the internal vector itself, raw-typed, so a caller that adds or removes elements
     * changes this status directly, and a later clear() empties what the caller holds.
     */
    public Vector DIX(){
        return(vDIX);
    }
    /**
     * Appends one value, boxed as a Float; calls keep their order, so DIX(1.5f) then DIX(3f)
     * leaves [1.5, 3.0].
     */
    public void DIX(float f){
        vDIX.addElement(new Float(f));
    }
    public Vector DIY(){
        return(vDIY);
    }
    public void DIY(float f){
        vDIY.addElement(new Float(f));
    }

    public float itabw(){
        return(fITabW);
    }

    public void itabw(float fSet){
        fITabW = fSet;
    }

    public float itabh(){
        return(fITabH);
    }

    public void itabh(float fSet){
        fITabH = fSet;
    }

    public int render() {
        return(iRender);
    }

    public void render(int iSet) {
        iRender = iSet;
    }

    public String gosa(){
        return(sGosa);
    }

    public void gosa(String s){
        // Stores a copy of the argument; a null argument makes the String constructor throw
        // NullPointerException, whereas the other string setters store null as given.
        sGosa = new String(s);
    }

    public int stype(){
        return(iStype);
    }
    public void stype(int iSet){
        iStype = iSet;
    }
    public int snum(){
        return(iSNum);
    }
    public void snum(int iSet){
        iSNum = iSet;
    }

    public int smooth(){
        return(iSmooth);
    }

    public void smooth(int iSet){
        iSmooth = iSet;
    }

    public int opiprint(){
        return(iOpiPrint);
    }

    public void opiprint(int iSet){
        iOpiPrint = iSet;
    }


    public int mark(){
        return( iMark);
    }

    public void mark(int iSet){
        iMark = iSet;
    }

    public int reprint(){
        return( iReprint );
    }

    public void reprint(int iSet){
        iReprint = iSet;
    }

    public String sreprint(){
        return( sReprint );
    }

    public void sreprint(String s){
         sReprint = s;
    }

    public int line(){
        return( iLine );
    }

    public void line(int iSet){
        iLine = iSet;
    }

    public float dcucr() {
        return ( fDcucr );
    }

    public void dcucr(float f) {
        fDcucr = f;
    }

    public float dcbg() {
        return ( fDcbg );
    }

    public void dcbg(float f) {
        fDcbg = f;
    }

    public int transcmyk() {
        return ( iTranscmyk );
    }

    public void transcmyk(int i) {
        iTranscmyk = i;
    }

    public int shmethod(){
        return( shmethod );
    }

    public void shmethod(int i){
        shmethod = i;
    }

    public int shlevel(){
        return( shlevel );
    }

    public void shlevel(int i){
        shlevel = i;
    }

    public String PProfile() {
        return ( sPProfile );
    }

    public void PProfile(String s) {
        sPProfile = s;
    }

    public String MProfile() {
        return ( sMProfile );
    }

    public void MProfile(String s) {
        sMProfile = s;
    }

    public int inklimit() {
        return ( iInk );
    }

    public void inklimit(int i) {
        iInk = i;
    }

    public boolean doColor() {
        return ( bDoColor );
    }

    public void doColor(boolean b) {
        bDoColor = b;
    }

    public int ioverprint() {
        return( iOverPrint );
    }

    public void ioverprint(int i) {
        iOverPrint = i;
    }
}
