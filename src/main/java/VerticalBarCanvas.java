/*
 * Draws a vertical ruler strip beside a ViewBox. Each repaint rebuilds an offscreen image, steps
 * through layout values starting at zero, converts each one through LayoutClass units and then the
 * view's Y mapping, and draws a tick at the resulting row until the row passes the canvas bottom.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class VerticalBarCanvas extends Canvas{
	ViewBox view;
	DefineClass	Def;

	private Image	offImg = null;
	private	Graphics		offG;

	private LayoutClass LC;

	public VerticalBarCanvas(ViewBox parent , DefineClass def , LayoutClass lc ){
		Def = def;
		LC = lc;
		view = parent;

		setSize(15 , 15 );
		setBackground(Def.DefFont.WhiteLine);
	}

//...Display scale ticks
	public void update(Graphics g ){
		offImg = createImage(getSize().width , getSize().height);
		offG = offImg.getGraphics();

		offG.setColor(getBackground());
		offG.fillRect(0,0,getSize().width,getSize().height);

		int iCount = 0;

		offG.setColor(Color.black);

		offG.drawRect(0,0,getSize().width-1,getSize().height-1);

		float iStep;
		float disptxt;
		int dispY = 0;

		disptxt = 0;
		// Unit type 2 steps by 0.5 per tick and any other type by 50, so in type 2, tick 3 passes
		// the value 1.5 to convUnit.
		if( LC.getUnitType() == 2 )
			iStep = 0.5f;
		else
			iStep = 50.0f;
		
		for( ;
			( dispY = view.convPointYtoDispY(LC.convUnit(disptxt*iStep))) < getSize().height; 
			){

			// Every 20th tick is blue and every other 10th tick is red; further down, even ticks
			// are 10 px long and odd ticks 5 px.
			if( iCount % 20 == 0 )
				offG.setColor( Color.blue );
			else if( iCount % 10 == 0 )
				offG.setColor( Color.red );
			else
				offG.setColor( Color.black );
			iCount ++;
	
			if( (int)disptxt % 2 == 0 )
				offG.drawLine(0,dispY,10,dispY);
			else
				offG.drawLine(0,dispY,5,dispY);

			disptxt += 1;
		}

		g.drawImage(offImg,0,0,this);
		offG.dispose();
	}
 
	public void paint(Graphics g ){

		update(g);
	}

}
