//余白用のデータクラス
public class MarginClass{

    public float fTop;		//画像上端の余白距離
    public float fBottom;	//画像下端の余白距離
    public float fLeft;		//画像左端の余白距離
    public float fRight;	//画像右端の余白距離

    public MarginClass(float fT,float fB, float fL, float fR){
        fTop=fT;
        fBottom=fB;
        fLeft=fL;
        fRight=fR;
    }

    /**
     * Copies all four values, so later changes to S do not affect this object.
     */
    public MarginClass(MarginClass S){
        fTop=S.fTop;
        fBottom=S.fBottom;
        fLeft=S.fLeft;
        fRight=S.fRight;
    }

    public MarginClass(){
        fTop=0;
        fBottom=0;
        fLeft=0;
        fRight=0;
    }

    /**
     * Uses exact float comparison, so any nonzero remainder, however small, counts as a margin in
     * use.
     */
    public boolean getUseMargin() {
        return (fTop!=0)||(fBottom!=0)||(fLeft!=0)||(fRight!=0);
    }

    public void setMargin(MarginClass S) {
        fTop=S.fTop;
        fBottom=S.fBottom;
        fLeft=S.fLeft;
        fRight=S.fRight;
    }

    /**
     * Horizontal total; for example, left 1.5 and right 2.0 give 3.5.
     */
    public float getMarginWidth(){
        return (fLeft+fRight);
    }

    public float getMarginHeight(){
        return (fTop+fBottom);
    }

    public void reset(){
        fTop=0;
        fBottom=0;
        fLeft=0;
        fRight=0;
    }

    //小数第3位に丸める
    public void hosei(){
        // For example, 1.23456 times 1000 rounds to 1235 and gives 1.235 as a double; the cast
        // back to float may not hold that value exactly.
        fTop=(float)(Math.round(fTop*1000.0)/1000.0);
        fBottom=(float)(Math.round(fBottom*1000.0)/1000.0);
        fLeft=(float)(Math.round(fLeft*1000.0)/1000.0);
        fRight=(float)(Math.round(fRight*1000.0)/1000.0);
    }
}
