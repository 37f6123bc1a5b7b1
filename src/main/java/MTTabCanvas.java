/*
 * Draws a two-row bar of eight tabs on an offscreen image, then copies that image onto the canvas
 * in one step. paint passes to update, which clears the canvas and draws the side borders, then
 * calls drawAllTab. drawAllTab calls drawDoubleTab once per row, and drawDoubleTab calls drawTab
 * for each tab, using each tab's returned right edge as the next tab's x. The tab edge positions
 * are written back into Def, so they persist between repaints. drawAllTab and drawTab draw partly
 * through offG, which only update creates, so they must run inside update; changeTab only stores
 * the index and needs a repaint to show.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class MTTabCanvas extends Canvas{

    private Dimension dimSize;
    /**
     * Selected tab index: 0 to 3 are the tabs drawn when bTabA is true, and 4 to 7 the others; it
     * is 0 after construction.
     */
    private int iTab;

    /**
     * Supplies the colours and font name, and holds the tab right-edge positions that
     * drawDoubleTab overwrites on every paint.
     */
    DefineClass Def;

    private Image offImg;
    private Graphics offG;
    FontMetrics Fm;

    public MTTabCanvas(Dimension dimTabCanvasSize, DefineClass def){

        Def=def;
        dimSize=new Dimension(dimTabCanvasSize.width,dimTabCanvasSize.height);
        setSize(dimTabCanvasSize.width,dimTabCanvasSize.height);
        iTab=0;
    }

    public void changeTab(int i){
        iTab=i;
    }

    /**
     * No clearing happens here; the buffer is rebuilt at the current canvas size on every call, so
     * resizing needs no extra handling.
     */
    public void update(Graphics g){
        Fm=g.getFontMetrics(getFont());
        offImg=createImage(getSize().width,getSize().height);
        offG=offImg.getGraphics();

        offG.setColor(Def.DefFont.RealBackGround);
        offG.fillRect(0,0,getSize().width,getSize().height);

        offG.setColor(Def.DefFont.LightLine);
        // The left border starts at y 64, the bottom of the lower row (35 + 30), while the right
        // border starts at 35, the top of the lower row.
        offG.drawLine(5,65-1,5,getSize().height);
        offG.setColor(Def.DefFont.SemiLightLine);
        offG.drawLine(5+1,65-1,5+1,getSize().height);
        offG.setColor(Def.DefFont.DarkLine);
        offG.drawLine(getSize().width-5-1,35,getSize().width-5-1,getSize().height);
        offG.setColor(Def.DefFont.BlackLine);
        offG.drawLine(getSize().width-5,35,getSize().width-5,getSize().height);

        drawAllTab(offG);

        g.drawImage(offImg,0,0,this);
        // Only the Graphics is released here; the image itself is replaced on the next update.
        offG.dispose();
    }

    public void drawAllTab(Graphics g){
        int iRightA=0,iRightB=0;

//      選択中のタブを含む段を下段に描く
        if(iTab==5||iTab==6||iTab==7||iTab==4){
            // The upper row sits at y 5 and is shifted 5 px further right than the lower row at y
            // 35.
            iRightA=drawDoubleTab(g, true, 5+5,5);
            iRightB=drawDoubleTab(g,false, 5,35);
        }else{
            iRightA=drawDoubleTab(g,false, 5+5,5);
            iRightB=drawDoubleTab(g, true, 5,35);
        }

        offG.setColor(Def.DefFont.LightLine);
        // These lines run from the end of the lower row's tabs to the right border, at that row's
        // top (y 35) and bottom (y 65), each with a lighter line one pixel below.
        offG.drawLine(iRightB,5+30,getSize().width-5,5+30);
        offG.setColor(Def.DefFont.SemiLightLine);
        offG.drawLine(iRightB,5+1+30,getSize().width-5,5+1+30);
        offG.setColor(Def.DefFont.LightLine);
        offG.drawLine(iRightB,35+30,getSize().width-5*2,35+30);
        offG.setColor(Def.DefFont.SemiLightLine);
        offG.drawLine(iRightB,35+1+30,getSize().width-5*2,35+1+30);
    }

    /**
     * drawTab sizes each tab from its text, so the Def fields are outputs, not inputs: if the
     * first tab ends at 120, Step1 becomes 120 and the second tab starts at x 120.
     */
    public int drawDoubleTab(Graphics g,boolean bTabA,int x,int y){
        int iRight=0;
        if(bTabA){
            iRight=drawTab(g,x,y,Def.iMtTabBarAStep1,30,15,iTab==0,0,"\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8",false);
            Def.iMtTabBarAStep1=iRight;
            iRight=drawTab(g,iRight,y,Def.iMtTabBarAStep2-Def.iMtTabBarAStep1,30,15,iTab==1,0,"\u30ec\u30a4\u30a2\u30a6\u30c8\u8a2d\u5b9a",false);
            Def.iMtTabBarAStep2=iRight;
            iRight=drawTab(g,iRight,y,Def.iMtTabBarAStep3-Def.iMtTabBarAStep2,30,15,iTab==2,0,"\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u8a2d\u5b9a",false);
            Def.iMtTabBarAStep3=iRight;
            iRight=drawTab(g,iRight,y,Def.iMtTabBarAStep4-Def.iMtTabBarAStep3,30,15,iTab==3,0,"\u8272\u8abf\u6574",false);
            Def.iMtTabBarAStep4=iRight;
        }else{
            iRight=drawTab(g,x,y,Def.iMtTabBarBStep1,30,15,iTab==4,0,"\u30b9\u30af\u30ea\u30fc\u30f3\u8a2d\u5b9a",false);
            Def.iMtTabBarBStep1=iRight;
            iRight=drawTab(g,iRight,y,Def.iMtTabBarBStep2-Def.iMtTabBarBStep1,30,15,iTab==5,0,"\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9",false);
            Def.iMtTabBarBStep2=iRight;
            iRight=drawTab(g,iRight,y,Def.iMtTabBarBStep3-Def.iMtTabBarBStep2,30,15,iTab==6,0,"OPI\u8a2d\u5b9a",false);
            Def.iMtTabBarBStep3=iRight;
            iRight=drawTab(g,iRight,y,Def.iMtTabBarBStep4-Def.iMtTabBarBStep3,30,15,iTab==7,0,"\u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9",false);
            Def.iMtTabBarBStep4=iRight;
        }

        return iRight;
    }



    /**
     * The width argument is replaced by the text width + 5 + 2×margin; for example, text 60 px
     * wide with margin 15 gives 95, and the method returns x+95.
     */
    public int drawTab(Graphics g,int x,int y,int width,int height,int iTextMargin,boolean bSelect,int iPos,String sText,boolean bTop){
        int iUp=0,iDown=0;

        // Each call builds a new 14-point plain font from the configured name.
        g.setFont(new Font(Def.DefFont.sFontName,Font.PLAIN,12+2));
        FontMetrics Fm=g.getFontMetrics();
        width=Fm.stringWidth(sText)+5+iTextMargin*2;

        if(bTop){
            // Every call in this class passes bTop false and iPos 0, so only the lower branch and
            // the iPos 0 paths run here.
            if(bSelect){
                g.setColor(Def.DefFont.TopTabBackGround);
                iUp=3;
                iDown=3;
            }else{
                g.setColor(Def.DefFont.RealBackGround);
                iUp=0;
                iDown=2;
            }
        }else{
            // A selected tab is raised 3 px and filled with the content background; an unselected
            // one is not raised.
            if(bSelect){
                g.setColor(Def.DefFont.BackGround);
                iUp=3;
                if(iPos==2)iDown=2;
                else iDown=3;
            }else{
                g.setColor(Def.DefFont.RealBackGround);
                iUp=0;
                iDown=2;
            }
        }

        // At iPos 1 or 2 a selected tab is widened 2 px to the left, covering its neighbour's
        // edge.
        if(bSelect&&(iPos==2||iPos==1)) g.fillRect(x-2,y+2-iUp,width-iDown+2,height+iUp);
        else g.fillRect(x,y+2-iUp,width-iDown,height+iUp);

        g.setColor(Def.DefFont.BlackLine);
        // Selected text sits 4 px higher, matching the 3 px rise of the tab.
        if(bSelect) g.drawString(sText,x+iTextMargin,y+16);
        else g.drawString(sText,x+iTextMargin,y+20);

        g.setColor(Def.DefFont.LightLine);
        if(iPos==0) g.drawLine(x,y-iUp+1,x,y+height+1);
        else if(bSelect&&(iPos==2||iPos==1)) g.drawLine(x-2,y-iUp+1,x-2,y+height+1);
        offG.setColor(Def.DefFont.SemiLightLine);
        if(iPos==0) g.drawLine(x+1,y-iUp+2,x+1,y+height+1);
        else if(bSelect&&(iPos==2||iPos==1)) g.drawLine(x-1,y-iUp+2,x-1,y+height+1);

        g.setColor(Def.DefFont.DarkLine);
        g.drawLine(x+width-iDown,y-iUp+1,x+width-iDown,y+height);
        // For an unselected tab (iDown 2), dark and black edges fall at width-2 and width-1, and
        // iDown reaches 0, so no third line is drawn; for a selected tab (iDown 3), the third line
        // falls at width-1.
        iDown--;
        g.setColor(Def.DefFont.BlackLine);
        g.drawLine(x+width-iDown,y-iUp+1,x+width-iDown,y+height);
        iDown--;
        if(iDown!=0)g.drawLine(x+width-1,y-iUp+2,x+width-1,y+height);

        g.setColor(Def.DefFont.LightLine);
        g.drawLine(x,y-iUp,x+width-3,y-iUp);
        offG.setColor(Def.DefFont.SemiLightLine);
        g.drawLine(x+1,y-iUp+1,x+width-3,y-iUp+1);

        if(!bSelect){
            g.drawLine(x,y-iUp+1,x,y-iUp+1);
            g.setColor(Def.DefFont.LightLine);
            g.drawLine(x,y-iUp,x,y-iUp);
        }else if(bSelect&&(iPos==1||iPos==2)){
            offG.setColor(Def.DefFont.LightLine);
            g.drawLine(x-2,y-iUp,x,y-iUp);
            offG.setColor(Def.DefFont.SemiLightLine);
            g.drawLine(x-1,y-iUp+1,x,y-iUp+1);
        }

        // Unselected tabs are closed along the bottom; a selected tab at iPos 0 gets only a stub
        // at its right end, so it stays open into the content area below.
        g.setColor(Def.DefFont.LightLine);
        if(!bSelect){
            if(iPos==2)g.drawLine(x,y+height,x+width-3,y+height);
            else if(iPos==1)g.drawLine(x,y+height,x+width-1,y+height);
            else g.drawLine(x+2,y+height,x+width-1,y+height);
        }else if(iPos==2)
        ;
        else g.drawLine(x+width-3,y+height,x+width-1,y+height);
        offG.setColor(Def.DefFont.SemiLightLine);
        if(!bSelect){
            if(iPos==2)g.drawLine(x,y+height+1,x+width-3,y+height+1);
            else if(iPos==1)g.drawLine(x,y+height+1,x+width-1,y+height+1);
            else g.drawLine(x+2,y+height+1,x+width-1,y+height+1);
        }else if(iPos==2)
        ;
        else g.drawLine(x+width-3,y+height+1,x+width,y+height+1);

        // This right edge becomes the next tab's x.
        return x+width;
    }

    /**
     * Routing paint through update keeps every draw on the offscreen buffer.
     */
    public void paint(Graphics g){
        update(g);
    }
}
