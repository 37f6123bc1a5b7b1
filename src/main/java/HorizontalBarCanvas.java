/*
 * Draws a horizontal ruler strip for a ViewBox. Each tick's distance passes through LC.convUnit
 * and then view.convPointXtoDispX, and drawing stops once a tick lies past the canvas width. paint
 * goes through update, which draws off-screen and copies the image in one call.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class HorizontalBarCanvas extends Canvas{
    ViewBox             view;
    DefineClass         Def;
    private Image       offImg = null;      // ここに描画したものを貼り付ける
    private Graphics    offG;               // offImgを描くためのグラフィックツール
    private LayoutClass LC;
    
    public HorizontalBarCanvas(ViewBox oya,DefineClass def,LayoutClass lc){
        LC=lc;
    Def = def;
    view = oya;
    setSize(15,15);
    setBackground(Def.DefFont.WhiteLine);
    }
        
    @Override
    public void update(Graphics g){
    // A new off-screen image is made on every repaint, so it always matches the current canvas
    // size.
    offImg = createImage(getSize().width,getSize().height);
    offG = offImg.getGraphics();            // Graphicsを取得
    offG.setColor(this.getBackground());
    offG.fillRect(0,0,this.getSize().width,this.getSize().height);
    offG.setColor(Color.black);
    offG.drawRect(0,0,this.getSize().width-1,this.getSize().height-1);
    float i;
    i=0.0f;
    float iStep;
    int iCount=0;
    int f;
    // Unit type 2 places a tick every 0.5 units; any other type places one every 50.
    if(LC.getUnitType()== 2){//インチ単位
        iStep= (float) 0.5;
    }else{
        iStep= (float) 50.0;
    }
    while((f=view.convPointXtoDispX(LC.convUnit(i*iStep)))<this.getSize().width){
        // Every 20th tick is blue, the remaining 10th ticks are red, and the rest are black.
        if(iCount%20 ==0){
            offG.setColor(Color.blue);
        }else if(iCount%10 ==0){
            offG.setColor(Color.red);
        }else{
            offG.setColor(Color.black);
        }
        iCount++;
        // Ticks at even positions are 10 pixels long and ticks at odd positions are 5.
        if(((int)i)%2 ==0){
            offG.drawLine(f,0,f,10);
        }else{
            offG.drawLine(f,0,f,5);
        }
        i++;
    }   
    g.drawImage(offImg,0,0,this);       // スクリーンへ転送
    offG.dispose();
    }
    @Override
    public void paint(Graphics g){
    update(g);
    }
}
