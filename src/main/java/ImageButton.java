/*
 * Draws an image inside a three-pixel bevel on a canvas and acts as a push button. update builds
 * the picture in a fresh off-screen buffer and reads the bUp flag to choose a raised or sunken
 * bevel; paint only delegates to it. processMouseEvent routes press, release and exit to three
 * handlers. Each handler changes bUp and repaints at once through getGraphics, and only the
 * release handler posts an ACTION_EVENT to the old event model.
 */
import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;

public class ImageButton extends Canvas {

	Image image;
	/**
	 * True while the button is drawn raised, and false between a press and the next release or
	 * exit.
	 */
	boolean bUp;
	Color background;

	public ImageButton(Image img, Color color) {
		image = img;
		bUp = true;
		background = color;
		// Without this mask, processMouseEvent would not receive mouse events unless a mouse
		// listener were registered.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public void paint (Graphics g) {
		update(g);
	}

	public void update (Graphics g) {
        Dimension Dim = getSize();
        // A new off-screen image is made on every repaint, so the frame is composed out of sight
        // and copied in a single drawImage.
        Image offImg = createImage(Dim.width, Dim.height);
        Graphics offG = offImg.getGraphics();

        offG.setColor(background);
        offG.fillRect(0,0,Dim.width,Dim.height);

        // The raised look has light top and left edges and dark bottom and right edges; the else
        // branch swaps the two colours for the pressed look. Each edge is three lines that shorten
        // by one pixel per row, so the strips meet at the corners.
        if(bUp == true){
            offG.setColor(background.brighter());
            offG.drawLine(0         , 0          , Dim.width       , 0);
            offG.drawLine(0         , 1          , Dim.width - 1   , 1);
            offG.drawLine(0         , 2          , Dim.width - 2   , 2);

            offG.drawLine(0         , 2          , 0               , Dim.height);
            offG.drawLine(1         , 2          , 1               , Dim.height - 1);
            offG.drawLine(2         , 2          , 2               , Dim.height - 2);

      		offG.setColor(background.darker());
            offG.drawLine(0         , Dim.height , Dim.width       , Dim.height);
            offG.drawLine(0         , Dim.height - 1, Dim.width - 1, Dim.height - 1);
            offG.drawLine(0         , Dim.height - 2, Dim.width - 2, Dim.height - 2);

            offG.drawLine(Dim.width , 0          , Dim.width       , Dim.height);
            offG.drawLine(Dim.width - 1, 1       , Dim.width - 1   , Dim.height);
            offG.drawLine(Dim.width - 2, 2       , Dim.width - 2   , Dim.height);
        }
        else{
            offG.setColor(background.darker());
            offG.drawLine(0         , 0          , Dim.width       , 0);
            offG.drawLine(0         , 1          , Dim.width - 1   , 1);
            offG.drawLine(0         , 2          , Dim.width - 2   , 2);

            offG.drawLine(0         , 2          , 0               , Dim.height);
            offG.drawLine(1         , 2          , 1               , Dim.height - 1);
            offG.drawLine(2         , 2          , 2               , Dim.height - 2);

            offG.setColor(background.brighter());
            offG.drawLine(0         , Dim.height , Dim.width       , Dim.height);
            offG.drawLine(0         , Dim.height - 1, Dim.width - 1, Dim.height - 1);
            offG.drawLine(0         , Dim.height - 2, Dim.width - 2, Dim.height - 2);

            offG.drawLine(Dim.width , 0          , Dim.width       , Dim.height);
            offG.drawLine(Dim.width - 1, 1       , Dim.width - 1   , Dim.height);
            offG.drawLine(Dim.width - 2, 2       , Dim.width - 2   , Dim.height);
        }

        // The image is stretched into the area inside the bevel, so on a 40x20 button it is drawn
        // at (3,3) with a size of 34x14.
        offG.drawImage(image, 3, 3, Dim.width - 6, Dim.height - 6, this);
        offG.dispose();

		g.drawImage(offImg, 0, 0, this);
	}

	protected void processMouseEvent(MouseEvent e) {
		super.processMouseEvent(e);
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			processMouseDown(e.getX(), e.getY());
		} else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
			processMouseUp(e.getX(), e.getY());
		} else if (e.getID() == MouseEvent.MOUSE_EXITED) {
			processMouseExit(e.getX(), e.getY());
		}
		return;
	}

	public boolean processMouseDown (int x, int y) {
		if(bUp == true){
			bUp = false;
			Graphics cg = getGraphics();
			paint(cg);
			cg.dispose();
		}
		return true;
	}

	public boolean processMouseUp (int x, int y) {
		if(bUp == false){
			bUp = true;
			Graphics cg = getGraphics();
			paint(cg);
			cg.dispose();
		}
		// The action is posted on every release this component receives, whether or not bUp
		// changed.
		Event e = new Event(this,Event.ACTION_EVENT,this);
		postEvent(e);
		return true;
	}

	public boolean processMouseExit (int x, int y) {
		if(bUp == false){
			bUp = true;
			Graphics cg = getGraphics();
			paint(cg);
			cg.dispose();
		}
		return true;
	}
}
