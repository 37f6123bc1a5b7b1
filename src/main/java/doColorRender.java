/*
 * Filters an image through colour lookup tables taken from a DocColorRenderClass. Incoming pixels
 * are converted and stored in a full raster in whatever order they arrive, and only when the
 * producer finishes are they sent to the consumer row by row in the default RGB model.
 * setDimensions must come first, because it sizes the raster that both setPixels methods write
 * into.
 */
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageFilter;

public class doColorRender extends ImageFilter{
	int		srcX , srcY;
	int		distX , distY;

	private			static ColorModel	defaultRGB = ColorModel.getRGBdefault();
	TableClass	Red;
	TableClass	Green;
	TableClass	Blue;

	TableClass	cmykTable;
	TableClass	cyanTable;
	TableClass	magentaTable;
	TableClass	yellowTable;
	TableClass	blackTable;

	/**
	 * Indexed [x][y] and sized to the source width and height.
	 */
	int raster[][];

	public doColorRender( DocColorRenderClass color ){
		cmykTable = new TableClass(color.getLookUpTable(0));
		cyanTable = new TableClass(color.getLookUpTable(1));
		magentaTable = new TableClass(color.getLookUpTable(2));
		yellowTable = new TableClass(color.getLookUpTable(3));
		blackTable = new TableClass(color.getLookUpTable(4));
	}
	public void setDimensions(int width , int height){
		Rectangle rect = new Rectangle(0,0,width,height);

		srcX = width;
		srcY = height;

		distX = rect.width;
		distY	= rect.height;
		raster = new int[srcX][srcY];

		consumer.setDimensions(distX , distY);
	}

	public void setPixels(int x , int y , int w , int h , ColorModel model , int pixels[] , int off , int scansize){
		int  srcoff , pix;
		srcoff = off;

		int xc,yc;
		if (model == defaultRGB) {
			for (yc = 0; yc < h; yc++) {
				for (xc = 0; xc < w; xc++) {
					pix = srcoff + (yc * scansize) + xc;
					raster[xc+x][yc+y] = filterRGB(pixels[pix]);
				}
			}
		} else {
			for (yc = 0; yc < h; yc++) {
				for (xc = 0; xc < w; xc++) {
					pix = srcoff + (yc * scansize) + xc;
					raster[xc+x][yc+y] = filterRGB(model.getRGB(pixels[pix]));
				}
			}
		}
	} 
	public void setPixels(int x , int y , int w , int h , ColorModel model , byte pixels[] , int off , int scansize){

		int  srcoff , pix;

		srcoff = off;
		int xc,yc;
		for (yc = 0; yc < h; yc++) {
			for (xc = 0; xc < w; xc++) {
				pix = srcoff + xc + (yc * scansize);
					// The 0xff mask turns the signed byte into an index from 0 to 255 for the
					// colour model.
					raster[xc+x][yc+y] = filterRGB(model.getRGB((int)pixels[pix] & 0xff));
			}
		}
	} 

	public void imageComplete(int status ){

		// On error or abort no pixels are sent; only the status is passed on.
		if(status == ImageConsumer.IMAGEERROR || status == ImageConsumer.IMAGEABORTED) {
			System.out.println("-- imageComplete Error,imageaborted");
		}else{
			int pixels[];
			int ix,iy;

			pixels = new int[distX];
			for(iy = 0 ; iy < distY ; iy ++){
				for(ix = 0 ; ix < distX ; ix ++)
					pixels[ix] = raster[ix][iy];

				consumer.setPixels(0,iy,distX,1,defaultRGB,pixels,0,distX);
			}
		}
		consumer.imageComplete(status);
	}
	/**
	 * Splits the colour into CMY plus a shared black part, maps each part through the common table
	 * and then its own table, adds black back with a cap of 255, and keeps the alpha byte. The
	 * common table's outputs index the channel tables, so they must stay within range. With
	 * identity tables, RGB (200,100,50) gives CMY (55,155,205) and k 55, so the parts are
	 * (0,100,150), and the result returns to (200,100,50).
	 */
	public int filterRGB(int rgb)
	{
		ColorModel cmodel = ColorModel.getRGBdefault();
		int		red = cmodel.getRed(rgb);
		int		green = cmodel.getGreen(rgb);
		int		blue = cmodel.getBlue(rgb);

		int 	cyan , magenta , yellow;

		int		k;

		//	RGB	->	CMY　変換
		cyan = 255 - red;
		magenta = 255 - green;
		yellow = 255 - blue;

		//	CMY の共通成分を墨版として抽出
		k = Math.min(cyan , Math.min(magenta,yellow));

		cyan -= k;
		magenta -= k;
		yellow -= k;

		cyan = (int)cmykTable.dOut[cyan];
		cyan = (int)cyanTable.dOut[cyan];

		magenta = (int)cmykTable.dOut[magenta];
		magenta = (int)magentaTable.dOut[magenta];

		yellow = (int)cmykTable.dOut[yellow];
		yellow = (int)yellowTable.dOut[yellow];

		k = (int)cmykTable.dOut[k];
		k = (int)blackTable.dOut[k];

		cyan += k;
		magenta += k;
		yellow += k;

		if( cyan > 255 ) cyan = 255;
		if( magenta > 255 ) magenta = 255;
		if( yellow > 255 ) yellow = 255;

		red = 255 - cyan;
		green = 255 - magenta;
		blue = 255 - yellow;

		int		out = (rgb & 0xff000000) | ( (red<<16) | (green << 8) | (blue) );

		return out;
	}
}
