/*
 * An image filter that turns a picture 90 degrees clockwise and then flips it left to right, which
 * amounts to swapping the axes: source (sx, sy) becomes output (sy, sx). It buffers pixels from
 * setPixels as default ARGB and sends the result row by row when imageComplete reports success.
 */
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageFilter;

public class RotateRMirror extends ImageFilter
{
	int raster[][];
	int srcX;
	int srcY;
	int distX;
	int distY;
	private static ColorModel defaultRGB = ColorModel.getRGBdefault();
	PrintDocClass	PDoc;
	
	public RotateRMirror(PrintDocClass oya)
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
		// Only the shared default RGB model instance, matched by reference, has its values copied
		// directly; every other model converts each value with getRGB.
		int srcoff = off;
// RGB
		if( model == defaultRGB){
			for(int yc = 0; yc < h; yc++){
				for(int xc = 0; xc < w; xc++){
					int pix = srcoff + xc + yc*scansize;
					dstx = xc+x;
					dsty = yc+y;
					// The buffer keeps the source layout, and imageComplete reads it transposed as
					// raster[ox][oy]. With W=4 and H=3, source (3,1) becomes output (1,3).
					raster[ dsty][dstx]
					 = pixels[pix];
				}
			}
		}	
// NOT RGB
		else{
			for(int yc = 0; yc < h; yc++){
				for(int xc = 0; xc < w; xc++){
					int pix = srcoff + xc + yc*scansize;
					dstx = xc+x;
					dsty = yc+y;
					raster[ dsty][dstx]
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
				raster[dsty][dstx]
				 = model.getRGB(pixels[pix]&0xff);
			}
		}
	}
	public void imageComplete(int status)
	{
		if(status == ImageConsumer.IMAGEERROR 
			|| status == ImageConsumer.IMAGEABORTED) {
			System.out.println("-- imageComplete Error,"+"imageaborted");
			consumer.imageComplete(status);
			return;
		}
		else {
			int[] pixels = new int[distX];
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
