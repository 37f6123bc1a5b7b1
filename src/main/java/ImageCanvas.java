/*
 * Shows one image on a canvas, either scaled into a box framed by a one-pixel black border or
 * drawn at its natural size from the top-left corner. update composes each frame in a new
 * off-screen image. With a border, it asks getDispImage for a copy resampled to the inner size,
 * and getDispImage remembers the last requested size in wtmp and htmp.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

public class ImageCanvas extends Canvas {
	Image img;
	private Image offImg;
	private Graphics offG;
	private boolean bBorder;
	private int wtmp=0,htmp=0;

	public ImageCanvas(Image get_image,DefineFontAndColorClass deffont){
		setBackground(deffont.BackGround);
		setForeground(deffont.ForeGround);
		img = get_image;
		bBorder = true;
	}

	public ImageCanvas(Image get_image,DefineFontAndColorClass deffont,boolean b){
		setBackground(deffont.BackGround);
		setForeground(deffont.ForeGround);
		img = get_image;
		bBorder = b;
	}

	public void update (Graphics g) {
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();
		offG.setColor(getBackground());
		offG.fillRect(0,0,getSize().width,getSize().height);

		if(bBorder){
			offG.drawImage(getDispImage(img,getSize().width-2,getSize().height-2), 1, 1,
				getSize().width-2,getSize().height-2, this);
			offG.setColor(Color.black);
			offG.drawRect(0,0,getSize().width-1,getSize().height-1);
		}
		else{
			offG.drawImage(img, 0, 0, this);
		}
		g.drawImage(offImg,0,0, this);
	}

	public void paint (Graphics g) {
		update(g);
	}

	public Image getDispImage(Image imgtmp,int width,int height){
		// When the size matches the previous call, the passed image is returned as it is, and
		// drawImage in update stretches it to the box. The size is recorded before the source
		// check below, so a call that returned null also counts as seen.
		if(wtmp == width && htmp == height){
			return(imgtmp);
		}
		wtmp = width;
		htmp = height;

		int org_w = img.getWidth(this), org_h = img.getHeight(this);
		// Image width and height are -1 until the image's size is known, and in that case no copy
		// is made.
		if(!(org_w >0 && org_h >0)){
			return(null);
		};
		int[] inpixels = new int[org_w*org_h];
		int[] outpixels = new int[width*height];
		PixelGrabber gb = new PixelGrabber(imgtmp, 0,0, org_w,org_h, inpixels, 0, org_w);
		try {
			gb.grabPixels();
		} catch (InterruptedException e){};

		if ((gb.status() & ImageObserver.ABORT) != 0) {};

		// nearest-neighbour scaling to the requested size
		double sx = (double)org_w/(double)width, sy = (double)org_h/(double)height;
		// For example, a 100x50 source scaled to 50x25 gives sx = sy = 2, so output row 3, column
		// 4 reads source row 6, column 8, which is index 608.
		for (int i=0;i<height;i++){
			for (int j=0;j<width;j++){
				outpixels[i*width+j] = inpixels[((int)(i*sy)*org_w)+((int)(j*sx))]; 
			}
		}
 		MemoryImageSource mis = new MemoryImageSource(width,height,outpixels,0,width);
		Toolkit tk = Toolkit.getDefaultToolkit();
		return(tk.createImage(mis));
		
	}

	public void flushImage(){
		if(img != null){
			img.flush();
	 	}
	}

	public void setImage(Image get_image){
		img = get_image;
		// Flushing drops the image's cached data, so it is rebuilt from its source on the next
		// draw.
		flushImage();
	}
}
