/*
 * Image button with four looks kept in iStatus: 0 is raised with imageUp, 1 is pressed with
 * imageDown, 2 is hovered with imageOnButton and 3 is disabled with imageDisable.
 * processMouseEvent turns mouse events into state changes through four handlers, each of which
 * repaints at once via getGraphics. update then draws the current state into a fresh off-screen
 * buffer. Entering and leaving also report ButtonID to the Efreet owner through SwitchButton and
 * swap the cursor. EnableButton saves and restores the state around the disabled look but does not
 * repaint.
 */
import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;

public class ImageButtonThreeStatus extends Canvas {

	Image imageUp;
	Image imageDown;
	Image imageOnButton;
	Image imageDisable;
	/**
	 * Any value other than 1, 2 or 3 is drawn as the raised state by the default branch of update.
	 */
	int iStatus;
	/**
	 * Holds the state saved by EnableButton(false) and restored by EnableButton(true); it starts
	 * at 0, so enabling a button that was never disabled sets it to the raised state.
	 */
	int iStatusOld;
	Color background;
	/**
	 * When true, the image is inset three pixels inside a bevel; when false, it fills the whole
	 * canvas with no bevel.
	 */
	boolean bFrame;
	int ButtonID;
	Efreet m_parent;

	public ImageButtonThreeStatus(Image img_up, Image img_down, Image img_on,Image img_disable,Color color, boolean bUseFrame
						,Efreet efreet,int buttonid) {
		imageUp = img_up;
		// A missing down image falls back to the up image, so a press shows the up picture. The
		// hover and disabled images get no such fallback.
		if(img_down == null){
			imageDown = img_up;
		}
		else{
			imageDown = img_down;
		}
		imageOnButton = img_on;
		imageDisable = img_disable;
		iStatus = 0;
		background = color;
		bFrame = bUseFrame;
		ButtonID = buttonid;
		m_parent = efreet;
		
		// Keeps the component's own background in step with the colour that update fills before
		// drawing.
		setBackground(color);
		// イベントリスナを追加
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public void paint (Graphics g) {
		update(g);
	}

	public void update (Graphics g) {
        Dimension Dim = getSize();
        Image offImg = createImage(Dim.width, Dim.height);
        Graphics offG = offImg.getGraphics();

        offG.setColor(background);
        offG.fillRect(0,0,Dim.width,Dim.height);

		// Only the default branch draws a light top-left bevel; cases 1, 2 and 3 all draw the same
		// sunken bevel and differ only in their image.
		switch(iStatus){
			default:
				offG.setColor(background.brighter());
				if(bFrame == true){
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
					offG.drawImage(imageUp, 3, 3, Dim.width - 6, Dim.height - 6, this);
				}
				else{
					offG.drawImage(imageUp, 0, 0, Dim.width, Dim.height, this);
				}
				break;
			case 1:
				// マウスダウン
				offG.setColor(background.darker());
				if(bFrame == true){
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
					offG.drawImage(imageDown, 3, 3, Dim.width - 6, Dim.height - 6, this);
				}
				else{
					offG.drawImage(imageDown, 0, 0, Dim.width, Dim.height, this);
				}
				break;
			case 2:
				// マウスオン
				offG.setColor(background.darker());
				if(bFrame == true){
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
					offG.drawImage(imageOnButton, 3, 3, Dim.width - 6, Dim.height - 6, this);
				}
				else{
					offG.drawImage(imageOnButton, 0, 0, Dim.width, Dim.height, this);
				}
				break;
			case 3:
				// Disabled
				offG.setColor(background.darker());
				if(bFrame == true){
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
					offG.drawImage(imageDisable, 3, 3, Dim.width - 6, Dim.height - 6, this);
				}
				else{
					offG.drawImage(imageDisable, 0, 0, Dim.width, Dim.height, this);
				}
				break;
		}

		g.drawImage(offImg, 0, 0, this);
	}

	protected void processMouseEvent(MouseEvent e) {
		super.processMouseEvent(e);
		// A disabled button ignores the pointer, so it keeps its look and posts no action.
		if (iStatus == 3) return;
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			processMouseDown(e.getX(), e.getY());
		} else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
			processMouseUp(e.getX(), e.getY());
		} else if (e.getID() == MouseEvent.MOUSE_ENTERED) {
			processMouseEnter(e.getX(), e.getY());
		} else if (e.getID() == MouseEvent.MOUSE_EXITED) {
			processMouseExit(e.getX(), e.getY());
		}
		return;
	}

	public boolean processMouseDown (int x, int y) {
		// Repaints only when the button changes into the pressed state.
		if(iStatus != 1){
			iStatus = 1;
			paint(getGraphics());
		}
		return true;
	}

	public boolean processMouseUp (int x, int y) {
		// There is no state check here: every release returns the button to raised, repaints and
		// posts an ACTION_EVENT. This happens even when the pointer is still over the button, so
		// the hover look is dropped until the next enter.
		iStatus = 0;
		paint(getGraphics());
		Event e = new Event(this,Event.ACTION_EVENT,this);
		postEvent(e);
		return true;
	}

	public boolean processMouseEnter (int x, int y) {
		// The bounds test includes the right and bottom edges. Hovering starts only when a hover
		// image exists, so a button built with a null imageOnButton never reaches state 2 and
		// never notifies the owner on entry.
		if(x >= 0 && y >= 0 && x <= getBounds().width && y <= getBounds().height){
			if(imageOnButton != null){
				iStatus = 2;
				paint(getGraphics());
				if(m_parent != null){
					// A value of 1 tells the owner this button is now hovered; processMouseExit
					// sends 0 for the same ID.
					m_parent.SwitchButton(ButtonID,1);
				}
				setCursor ( new Cursor ( Cursor.HAND_CURSOR ) ); 
			}
		}
		return true;
	}

	public boolean processMouseExit (int x, int y) {
		// Only a pressed or hovered button is reset, so leaving a raised button makes no
		// SwitchButton call and leaves the cursor unchanged.
		if(iStatus == 2 || iStatus == 1){
			iStatus = 0;
			paint(getGraphics());
			if(m_parent != null){
				m_parent.SwitchButton(ButtonID,0);
			}
			setCursor ( new Cursor ( Cursor.DEFAULT_CURSOR ) ); 
		}
		return true;
	}

	public void EnableButton(boolean b){
		// Disabling twice keeps the first saved state instead of saving 3 over it, so a later
		// enable can still restore it.
		if(b == false){
			if(iStatus != 3){
				iStatusOld = iStatus;
				iStatus = 3;
			}
		}
		// The restored state is not repainted here; it appears on the next paint or mouse event.
		if(b == true){
			iStatus = iStatusOld;
		}
	}

}
