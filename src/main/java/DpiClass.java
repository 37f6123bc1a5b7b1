/**
 * Holds a horizontal and vertical pair that can be compared, copied from another instance or
 * formatted as "HxV".
 */
public class DpiClass{
    public int iDpiH;
    public int iDpiV;
    public DpiClass(int h,int v){iDpiH=h;iDpiV=v;}
    public String getDpiStr(){
        return new String(iDpiH+"x"+iDpiV);
    }
    public boolean compare(int h,int v){
        return iDpiH==h && iDpiV==v;
    }
    public void setParam(DpiClass dpi){
        iDpiH=dpi.iDpiH;
        iDpiV=dpi.iDpiV;
    }
}
