/*
 * Paints the layout view into an offscreen image and copies it to the screen, choosing what to
 * draw by the tabbox's selected tab number. Tabs 0–4, 7 and 8 show the cut paper, the extended
 * paper outline and a frame for every print document. Tab 5 shows the current document's preview
 * image with an inverted trim border. Tab 6 inverts everything outside the trim area and overlays
 * the tiling grid with the selected tile outlined. paintPrintDoc also sets the state of the layout
 * panel's CbNonImage checkbox, and convVisibleLineParam clips horizontal and vertical lines to the
 * visible display rectangle.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

public class ViewCanvas extends Canvas{

	ViewBox view;
	DefineClass	Def;
	DefineViewPanelClass	DefPaView;

	private Image	offImg = null;
	private	Graphics	offG;

	private Rectangle	rectBorder;

	private LayoutClass	LC;
	private TabBox tabbox;

	/**
	 * Holds the left and top offset that shifts the cut paper and every document frame in
	 * paintPrintDoc; it is refilled on each repaint of the layout tabs.
	 */
	MarginClass		fNobiRect;

	public ViewCanvas(ViewBox parent , DefineClass def ){
		DefPaView = new DefineViewPanelClass();
		Def = def;
		view = parent;
		rectBorder = new Rectangle(new Point(0,0));
		fNobiRect = new MarginClass();
		LC = view.tabbox.layout;
		tabbox = view.tabbox;
	}

	/**
	 * Flushing when the canvas is hidden lets the buffer's image resources be released; the next
	 * update creates a new buffer anyway.
	 */
	public void setVisible(boolean b){
		 if( !b && offImg != null )
			offImg.flush();
  
		super.setVisible(b);
	}

	/**
	 * Overriding update skips AWT's default background clear, so the whole frame is built off
	 * screen and drawn in one step. The buffer is recreated at the current size on every call, and
	 * the previous image and graphics are released first.
	 */
	public void update(Graphics g ){
		if( offImg != null )	offImg.flush();
		if( offG != null )	offG.dispose();

		offImg = createImage(getSize().width , getSize().height);
		offG = offImg.getGraphics();

		offG.setColor(Color.white);
		offG.fillRect(0,0,getSize().width,getSize().height);

		int		iEditMode;

		PrintDocClass	PDoc;
		iEditMode = tabbox.getSelectedTabNumber();

		Dimension		dim;
		Rectangle		visibleRect;
		floatPoint		pos = new floatPoint();
		floatPoint		trim_pos;
		floatSize		size = new floatSize();
		floatSize		trim_size;
		floatSize		originsize;


		switch( iEditMode ){
		case	0:
		case	1:
		case	2:
		case	3:
		case	4:
		case	7:
		case	8:

			LC.PrintPaper.getBoolNobiMarginSize(fNobiRect);
			MarginClass printerMargin = LC.PrinterTab.getNowPrinterMargin();
			// The cut paper rectangle starts at the fNobiRect offset and has the paper type's
			// size. The gray extended outline starts at the printer margin and has the nobi paper
			// size.
			offG.setColor(Color.black);
			//カットペーパー表示
			offG.drawRect( view.convPointXtoDispX(fNobiRect.fLeft), 
							view.convPointYtoDispY(fNobiRect.fTop), 
							view.convToDispSize(LC.PrintPaper.getPaperType().fWidth),
							view.convToDispSize(LC.PrintPaper.getPaperType().fHeight));

			offG.setPaintMode();
			offG.setColor(Color.gray);
			//のびしろ表示
			offG.drawRect( view.convPointXtoDispX(printerMargin.fLeft), 
							view.convPointYtoDispY(printerMargin.fTop),
							view.convToDispSize(LC.PrintPaper.getNobiPaperSize().fWidth),
							view.convToDispSize(LC.PrintPaper.getNobiPaperSize().fHeight));
			offG.setPaintMode();

			// Other documents are painted first and the current one last, so it lies on top.
			// Because each call also sets the CbNonImage checkbox, the current document decides
			// its final state.
			int		iNum = LC.getDocNum();
			if( iNum > 0 ){
				for(int index = 0 ; index < iNum ; index ++ ){
					if( index != LC.getNowDocIndex() ){

						PDoc = LC.getPrintDoc(index);
						paintPrintDoc(PDoc , offG , false);
					}

				}
				PDoc = LC.getNowPrintDoc();
				paintPrintDoc(PDoc , offG , true);
			}
			break;
		case	5:
			if( LC.getDocNum() != 0 ){
				PDoc = LC.getNowPrintDoc();
				originsize = PDoc.getOriginSize();
				// If the scaled preview fits the visible area in both directions, it is drawn
				// whole at the display position of point 0. Otherwise only the visible part is
				// requested, starting at the view's start X/Y. For example, with visible 400x300
				// and scaled 600x200, only the width is cut, giving a 400x200 draw.
				if( PDoc.getPreviewImage() != null && PDoc.getBoolHaveImage() ){

					visibleRect = view.getVisibleDispRect();
					dim = new Dimension( view.convToDispSize(originsize.fWidth) , view.convToDispSize(originsize.fHeight) );
					boolean		bWidth = false;
					boolean		bHeight = false;
					int		draw_w = dim.width;
					int		draw_h = dim.height;
					if( visibleRect.width < dim.width ){
						bWidth = true;
						draw_w = visibleRect.width;
					}
					if( visibleRect.height < dim.height ){
						bHeight = true;
						draw_h = visibleRect.height;
					}

					if( !bWidth && !bHeight ){
						offG.drawImage(PDoc.getPreviewImage(),view.convPointXtoDispX(0),view.convPointYtoDispY(0) , view.convToDispSize(originsize.fWidth) , view.convToDispSize(originsize.fHeight) ,this);
					}else{
						Rectangle		rec = new Rectangle(view.getStartX() , view.getStartY() , draw_w , draw_h);
							
							offG.drawImage(PDoc.getTrimmingImage(rec , bWidth , bHeight , dim) , 0,0,draw_w,draw_h ,this);
					}
				}

				// XOR with black inverts whatever lies underneath, so the border stays visible
				// over any image.
				offG.setXORMode(Color.black);

				if( PDoc.DocTrimming.getBoolTrimming() ){
					pos = PDoc.DocTrimming.getBorderTrimPos();
					size = PDoc.DocTrimming.getBorderTrimSize();
					rectBorder.x = view.convPointXtoDispX(pos.fX);
					rectBorder.y = view.convPointYtoDispY(pos.fY);
					rectBorder.width = view.convToDispSize(size.fWidth);
					rectBorder.height = view.convToDispSize(size.fHeight);

	
					// ThickWide nested rectangles, each 1 px further in and 2 px narrower and
					// shorter, make a thick border.
					for( int i = 0 ; i < DefPaView.ThickWide ; i ++ )
						offG.drawRect(rectBorder.x+i , rectBorder.y+i , rectBorder.width-(i*2) , rectBorder.height-(i*2));
				}

				// The image's pixel size is recorded only once, the first time it is not yet set.
				if( PDoc.isImageSize() == false && PDoc.getBoolHaveImage() ){
					PDoc.setImageSize( PDoc.getPreviewImage().getWidth(this) ,  PDoc.getPreviewImage().getHeight(this));
				}
			}

			offG.setPaintMode();
			break;
		case 6:
			if( LC.getDocNum() != 0 ){
			
				PDoc = LC.getNowPrintDoc();
				originsize = PDoc.getOriginSize();
				// Trim position and size are read once here, because both the mask and the tiling
				// lines use them.
				trim_pos = new floatPoint(PDoc.DocTrimming.getBorderTrimPosBool());
				trim_size = new floatSize(PDoc.DocTrimming.getBorderTrimSizeBool());
	
				if( PDoc.getPreviewImage() != null && PDoc.getBoolHaveImage() ){

					visibleRect = view.getVisibleDispRect();
					dim = new Dimension( view.convToDispSize(originsize.fWidth) , view.convToDispSize(originsize.fHeight) );
					boolean		bWidth = false;
					boolean		bHeight = false;
					int		draw_w = dim.width;
					int		draw_h = dim.height;
					if( visibleRect.width < dim.width ){
						bWidth = true;
						draw_w = visibleRect.width;
					}
					if( visibleRect.height < dim.height ){
						bHeight = true;
						draw_h = visibleRect.height;
					}

					if( !bWidth && !bHeight ){
						offG.drawImage(PDoc.getPreviewImage(),view.convPointXtoDispX(0),view.convPointYtoDispY(0) , view.convToDispSize(originsize.fWidth) , view.convToDispSize(originsize.fHeight) ,this);
					}else{
						Rectangle		rec = new Rectangle(view.getStartX() , view.getStartY() , draw_w , draw_h);
							offG.drawImage(PDoc.getTrimmingImage(rec , bWidth , bHeight , dim) , 0,0,draw_w,draw_h ,this);
					}
				}

				offG.setXORMode(Color.black);

				// Two XOR fills: the first inverts the whole document area and the second inverts
				// the trim area back, so only the part outside the trim stays inverted.
				if( PDoc.DocTrimming.getBoolTrimming() ){
					offG.fillRect(0,0,view.convToDispSize(originsize.fWidth),view.convToDispSize(originsize.fHeight));
					offG.fillRect(view.convPointXtoDispX(trim_pos.fX),view.convPointYtoDispY(trim_pos.fY),view.convToDispSize(trim_size.fWidth),view.convToDispSize(trim_size.fHeight));
				}
				if( PDoc.DocTiling.getBoolTiling() ){
					// Grid lines are drawn only inside the trim area. A divide count of n gives
					// n-1 lines, so 3 columns draw lines at getBorderX(0) and getBorderX(1).
					int i;
					for( i = 0 ; i < PDoc.DocTiling.getDivideXNum()-1 ; i ++ )
						offG.drawLine(view.convPointXtoDispX( PDoc.DocTiling.getBorderX(i) ),view.convPointYtoDispY(trim_pos.fY),view.convPointXtoDispX( PDoc.DocTiling.getBorderX(i) ),view.convPointYtoDispY(trim_pos.fY+trim_size.fHeight));

					for( i = 0 ; i < PDoc.DocTiling.getDivideYNum()-1 ; i ++ )
						offG.drawLine(view.convPointXtoDispX(trim_pos.fX),view.convPointYtoDispY( PDoc.DocTiling.getBorderY(i) ),view.convPointXtoDispX(trim_pos.fX+trim_size.fWidth),view.convPointYtoDispY( PDoc.DocTiling.getBorderY(i) ));


					Point						lt = new Point();
					Point						rb = new Point();

					// The selected tile's edges are moved inward by 1 px, except that the left or
					// top edge stays put when the tile is in the first column or row. Each side's
					// start and end are offset so that no pixel is drawn twice, because a second
					// XOR pass would cancel it.
					floatRect	tile_rect = PDoc.DocTiling.getTileRect( false );
					lt.x = view.convPointXtoDispX(tile_rect.fx1);
					rb.x = view.convPointXtoDispX(tile_rect.fx2);
					lt.y = view.convPointYtoDispY(tile_rect.fy1);
					rb.y = view.convPointYtoDispY(tile_rect.fy2);

					Point		tile_pos = PDoc.DocTiling.getSelectedTile();
					if( tile_pos.x != 0 )
						lt.x ++ ;
					rb.x -- ;
					if( tile_pos.y != 0 )
						lt.y ++;
					rb.y --;
					offG.drawLine( lt.x , lt.y , lt.x ,rb.y);
					offG.drawLine( lt.x+1 , lt.y , rb.x , lt.y);
					offG.drawLine( rb.x , lt.y+1 , rb.x , rb.y);
					offG.drawLine( lt.x+1 , rb.y , rb.x-1 , rb.y);

					//２重にする。
					lt.x ++;
					rb.x --;
					lt.y ++;
					rb.y --;
					// The inner ring is drawn with the same corner offsets, one pixel inside the
					// first ring.
					offG.drawLine( lt.x , lt.y , lt.x ,rb.y);
					offG.drawLine( lt.x+1 , lt.y , rb.x , lt.y);
					offG.drawLine( rb.x , lt.y+1 , rb.x , rb.y);
					offG.drawLine( lt.x+1 , rb.y , rb.x-1 , rb.y);
				}

				// As in tab 5, the image's pixel size is recorded only on the first repaint that
				// lacks it.
				if( PDoc.isImageSize() == false && PDoc.getBoolHaveImage() ){
					PDoc.setImageSize( PDoc.getPreviewImage().getWidth(this) ,  PDoc.getPreviewImage().getHeight(this));
				}
			}

			offG.setPaintMode();

			break;
		default:
			break;
		}
		// Only the finished buffer reaches the screen; offG stays open until the next update
		// releases it.
		g.drawImage(offImg,0,0,this);
	}
 
	public void paint(Graphics g ){

		update(g);
	}

	/**
	 * Converts the document's frame and outer rectangles to display coordinates, both shifted by
	 * the fNobiRect offset. It sets the CbNonImage checkbox before any early return, then draws
	 * nothing if the outer rectangle lies entirely outside the visible area. Otherwise it colours
	 * the drawing by rotation and mirror state and draws either the image or an orientation dot,
	 * then the clipped outer edges, then the frame.
	 */
	public void paintPrintDoc( PrintDocClass PDoc , Graphics offG , boolean bNowPrintDoc ){
		int	x = view.convPointXtoDispX(PDoc.DocLayout.getBorderPos().fX + fNobiRect.fLeft);
		int	y = view.convPointYtoDispY(PDoc.DocLayout.getBorderPos().fY + fNobiRect.fTop);
		int	width = view.convToDispSize(PDoc.DocLayout.getBorderSize().fWidth);
		int	height = view.convToDispSize(PDoc.DocLayout.getBorderSize().fHeight);
		int	x2 = view.convPointXtoDispX(PDoc.DocLayout.getOutSidePos().fX + fNobiRect.fLeft);
		int	y2 = view.convPointYtoDispY(PDoc.DocLayout.getOutSidePos().fY + fNobiRect.fTop);
		int	width2 = view.convToDispSize(PDoc.DocLayout.getOutSideSize().fWidth);
		int	height2 = view.convToDispSize(PDoc.DocLayout.getOutSideSize().fHeight);
		boolean bVisibleRect = true;
		Rectangle	visibleRect = view.getVisibleDispRect();

		// Overlap test on the outer rectangle only; touching edges still count as visible.
		if( x2+width2 < visibleRect.x || y2+height2 < visibleRect.y 
		 || x2 > visibleRect.x+visibleRect.width || y2 > visibleRect.y+visibleRect.height)
			bVisibleRect = false;

		// The current document with no image forces the checkbox on and locks it. Otherwise the
		// checkbox mirrors the inverse of the display-image flag and enabling is left to the
		// panel.
		if( PDoc.getBoolHaveImage() == false && bNowPrintDoc ){
			tabbox.PaLayout.CbNonImage.setState(true);
			tabbox.PaLayout.CbNonImage.setEnabled(false);
		}else{
			tabbox.PaLayout.CbNonImage.setState( PDoc.getBoolDisplayImage() == false );
			tabbox.PaLayout.enableCbNonImage();
		}

		if( bVisibleRect == false )	return;

		// Rotations 0 to 3 each get a colour pair, with the mirror flag choosing the shade; any
		// other value keeps the previous colour.
		switch( PDoc.DocLayout.getRotateDeg() ){
		case		0:
			if(PDoc.DocLayout.getBoolMirror() )
				offG.setColor(Color.cyan);
			else
				offG.setColor(Color.blue);
			break;
		case		1:
			if(PDoc.DocLayout.getBoolMirror() )
				offG.setColor(Color.red);
			else
				offG.setColor(Color.magenta);
			break;
		case		2:
			if(PDoc.DocLayout.getBoolMirror() )
				offG.setColor(new Color( 230 , 128,0));
			else
				offG.setColor(new Color( 230 , 230,0));
			break;
		case		3:
			if(PDoc.DocLayout.getBoolMirror() )
				offG.setColor(Color.green);
			else
				offG.setColor(new Color( 0 , 128,0));
			break;
		}

		// A 14 px dot replaces the image when the image is not loaded, hidden or absent, or while
		// the current document is being dragged with moving-image display off. The dot sits 7 px
		// inside the frame on the edge given by rotation and mirror, for example centred below the
		// top edge for rotation 0.
		if( PDoc.getBoolImageLoaded() == false || PDoc.getBoolDisplayImage() == false || PDoc.getBoolHaveImage() ==  false
			|| ( bNowPrintDoc && view.PaView.isMouseDown() == true && LC.EfreetInit.isAppearImageMoving() == false ) ){
			switch( PDoc.DocLayout.getRotateDeg() ){
			case		0:
				if(PDoc.DocLayout.getBoolMirror() )
					offG.fillOval( x+width/2-7 ,y+7,14,14);
				else
					offG.fillOval( x+width/2-7 ,y+7,14,14);
				break;
			case		1:
				if(PDoc.DocLayout.getBoolMirror() )
					offG.fillOval( x+width-21 ,y+height/2-7,14,14);
				else
					offG.fillOval( x+7 ,y+height/2-7,14,14);
				break;
			case		2:
				if(PDoc.DocLayout.getBoolMirror() )
					offG.fillOval( x+width/2-7 ,y+height-21,14,14);
				else
					offG.fillOval( x+width/2-7 ,y+height-21,14,14);
				break;
			case		3:
				if(PDoc.DocLayout.getBoolMirror() )
					offG.fillOval( x+7 ,y+height/2-7,14,14);
				else
					offG.fillOval( x+width-21 ,y+height/2-7,14,14);
				break;
			}
		}else{
			// The pixel size is refreshed before a display image is requested at the frame's
			// display size.
			PDoc.setImageSize( PDoc.getPreviewImage().getWidth(this) ,  PDoc.getPreviewImage().getHeight(this));
			Image im = PDoc.getDisplayImage(width,height);
			offG.drawImage(im,x,y,width,height,this);
		}

		// startp and endp are reused for every edge, and each edge is clipped before drawing; an x
		// of -1 means the edge lies wholly outside.
		Point	startp = new Point(0,0);
		Point	endp = new Point(0,0);

		//のびしろ領域			
		startp.x = x2;
		startp.y = y2;
		endp.x = x2;
		endp.y = y2+height2;
		convVisibleLineParam( startp , endp , visibleRect);
		if( startp.x != -1 )	
			offG.drawLine( startp.x , startp.y , endp.x , endp.y);

		startp.x = x2;
		startp.y = y2;
		endp.x = x2+width2;
		endp.y = y2;
		convVisibleLineParam( startp , endp , visibleRect);
		if( startp.x != -1 )	
			offG.drawLine( startp.x , startp.y , endp.x , endp.y);

		startp.x = x2+width2;
		startp.y = y2;
		endp.x = x2+width2;
		endp.y = y2+height2;
		convVisibleLineParam( startp , endp , visibleRect);
		if( startp.x != -1 )	
			offG.drawLine( startp.x , startp.y , endp.x , endp.y);

		startp.x = x2;
		startp.y = y2+height2;
		endp.x = x2+width2;
		endp.y = y2+height2;
		convVisibleLineParam( startp , endp , visibleRect);
		if( startp.x != -1 )	
			offG.drawLine( startp.x , startp.y , endp.x , endp.y);

		//枠領域

		for(int i = 0 ; i < DefPaView.ThickWide ; i ++ ){
			startp.x = x;
			startp.y = y;
			endp.x = x;
			endp.y = y+height;
			convVisibleLineParam( startp , endp , visibleRect);
			if( startp.x != -1 )	
				offG.drawLine( startp.x , startp.y , endp.x , endp.y);

			startp.x = x;
			startp.y = y;
			endp.x = x+width;
			endp.y = y;
			convVisibleLineParam( startp , endp , visibleRect);
			if( startp.x != -1 )	
				offG.drawLine( startp.x , startp.y , endp.x , endp.y);

			startp.x = x+width;
			startp.y = y;
			endp.x = x+width;
			endp.y = y+height;
			convVisibleLineParam( startp , endp , visibleRect);
			if( startp.x != -1 )	
				offG.drawLine( startp.x , startp.y , endp.x , endp.y);

			startp.x = x;
			startp.y = y+height;
			endp.x = x+width;
			endp.y = y+height;
			convVisibleLineParam( startp , endp , visibleRect);
			if( startp.x != -1 )	
				offG.drawLine( startp.x , startp.y , endp.x , endp.y);

			x ++;
			y ++;
			width -= 2;
			height -= 2;
			if( bNowPrintDoc == false )
				offG.setColor(Color.black);
		}
		return;
	}
	/**
	 * Clips a vertical or horizontal segment to rect in place, expecting s to hold the smaller
	 * coordinate. For a vertical line at y 50..400 and a rect spanning y 100..300, the result is
	 * 100..300. A segment fully outside is marked by setting s.x to -1, and diagonal segments are
	 * left unchanged.
	 */
	void	convVisibleLineParam( Point s , Point e , Rectangle rect ){
		if( s.x == e.x ){
			if( s.y > rect.y+rect.height || e.y < rect.y){
				s.x = -1;
				return;
			}

			if( s.y < rect.y ) s.y = rect.y;
			if( e.y > rect.y+rect.height )	e.y = rect.y+rect.height;
		}else if( s.y == e.y ){
			if( s.x > rect.x+rect.width || e.x < rect.x){
				s.x = -1;
				return;
			}

			if( s.x < rect.x ) s.x = rect.x;
			if( e.x > rect.x+rect.width )	e.x = rect.x+rect.width;
		}
	}
}
