/*
 * An image filter that turns a picture 90 degrees counterclockwise and then flips it left to
 * right. For source width W and height H, this maps source (sx, sy) to output (H-1-sy, W-1-sx).
 * Pixels are buffered as ARGB as they arrive, and the whole result is sent row by row in
 * imageComplete.
 */
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageFilter;

public class RotateLMirror extends ImageFilter
{
	int raster[][];
	int srcX;
	int srcY;
	int distX;
	int distY;
	private static ColorModel defaultRGB = ColorModel.getRGBdefault();
	PrintDocClass	PDoc;
	
	public RotateLMirror(PrintDocClass oya)
	{
		super();
		PDoc = oya;
	}

	public void setDimensions(int width, int height)
	{
		Rectangle rect = new Rectangle(0,0,width,height);

		srcX = width;
		srcY = height;
		distY = rect.width;
		distX = rect.height;

		raster = new int[srcY][srcX];
		consumer.setDimensions(distX, distY);
	}

	public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scansize)
	{
		int dstx, dsty;
		int srcoff = off;
		if( model == defaultRGB){
			for(int yc = 0; yc < h; yc++){
				for(int xc = 0; xc < w; xc++){
					int pix = srcoff + xc + yc*scansize;
					dstx = xc+x;
					dsty = yc+y;
					// Stores at raster[H-1-sy][W-1-sx], and output (ox, oy) reads raster[ox][oy].
					// With W=4 and H=3, source (0,0) goes to raster[2][3], which is the
					// bottom-right output pixel (2,3).
					raster[ distX-1 - dsty][ distY-1 - dstx]
					 = pixels[pix];
				}
			}
		}	
		else{
			for(int yc = 0; yc < h; yc++){
				for(int xc = 0; xc < w; xc++){
					int pix = srcoff + xc + yc*scansize;
					dstx = xc+x;
					dsty = yc+y;
					raster[ distX-1 - dsty][ distY-1 - dstx]
					 = model.getRGB(pixels[pix]);
				}
			}
		}
	}
	public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scansize)
	{
		int dstx, dsty;
		int srcoff = off;

		for(int yc = 0; yc < h; yc++){
			for(int xc = 0; xc < w; xc++){
				int pix = srcoff + xc + yc*scansize;
				dstx = xc+x;
				dsty = yc+y;
				raster[ distX-1 - dsty][ distY-1 - dstx]
				 = model.getRGB(pixels[pix]&0xff);
			}
		}
	}

	public void imageComplete(int status)
	{
		if(status == ImageConsumer.IMAGEERROR 
			|| status == ImageConsumer.IMAGEABORTED) {
			// On error or abort no rows are sent; only the status is forwarded.
			System.out.println("-- imageComplete Error,"+"imageaborted");
			consumer.imageComplete(status);
			return;
		}
		else {
			int[] pixels = new int[distX];
			// k is distX rounded down to a multiple of 3 for the three-at-a-time copy, and the
			// next loop copies the rest. For example, distX=7 gives k=6 and one leftover column.
			int k = distX-distX%3;
			int ix=0;
			for(int iy=0;iy<distY;iy++) {
				for(ix=0;ix<k;ix+=3) {
					pixels[ix]   = raster[ix][iy];
					pixels[ix+1] = raster[ix+1][iy];
					pixels[ix+2] = raster[ix+2][iy];
				}
				for(;ix<distX;ix++) {
					pixels[ix]=raster[ix][iy];
				}
				consumer.setPixels(0,iy,distX,1,this.defaultRGB,pixels,0,distX);
			}
		}
		consumer.imageComplete(status);
	}
}
