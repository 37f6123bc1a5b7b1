/*
 * An AWT panel that holds a ViewCanvas and turns mouse actions on it into moves, resizes and
 * tiling-line edits of the current print document in a LayoutClass. update paints through an
 * offscreen image: it greys the area past the printer paper (tabs 0–4, 7, 8) or past the
 * document's original size (tabs 5, 6), and sizes the canvas to match. The mouse handlers shift
 * canvas coordinates into panel space and pass them to processMouseDown, Drag, Up, Move and Exit.
 * These share iClick (the region hit at press), iMove (the region under the pointer) and poStart
 * (the last drag point). isPointInImage and isPointInImageTile are the hit tests that fill iClick
 * and iMove.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * The panel listens to its own canvas, so every mouse event arrives in canvas coordinates and each
 * handler adds the canvas position before processing.
 */
public class ViewPanel extends Panel implements MouseListener,MouseMotionListener {

	/** 描画領域*/
	ViewBox					view;
	/** 最上位GUI*/
	TabBox					tabbox;
	/** 定義クラス*/
	DefineClass				Def;
	/** 定義クラス(ViewPanelClass)*/
	DefineViewPanelClass	DefPaView = new DefineViewPanelClass();
	/** レイアウト管理クラス*/
	LayoutClass				LC;

	/** オフスクリーンバッファ用*/
	private Image offImg = null;
	/** オフスクリーンバッファの画像描画用*/
	private Graphics offG;

	/** マウスで最後に保持したポイント*/
	private Point			poStart;

	/**
	 * Holds the checkPrintDocOver result taken at each press in processMouseDown; processMouseUp
	 * hands it to moveDocument when tab 4 reports code -103 after a move.
	 */
	private int				oldstat;

	/** マウスで選択したBoxの確認用*/
	private boolean			bSelectedBox;

	/** マウスダウン時の選択領域*/
	private int				iClick;
	/** マウス移動時の選択領域*/
	private int				iMove;

	/** マウスダウンしたポイント*/
	private Point			DownPoint = new Point(0,0);

	/** キャンバスエリア(本物)*/
	ViewCanvas				CaView;


	/* コンストラクタ */
	public ViewPanel(ViewBox oya,DefineClass def,LayoutClass lc){
		super();
		// Light grey is the colour update uses to shade the area beyond the paper, so the panel
		// background matches it.
		setBackground(Color.lightGray);
		setForeground(Color.red);

		// The view supplies every display-to-point conversion and the scrollbars, and tabbox
		// supplies the selected tab number that most methods branch on.
		Def = def;
		view = oya;
		tabbox = view.tabbox;
	
		// With no layout manager, the CaView.setBounds calls in update fix the canvas at the
		// origin; a layout manager would reposition it.
		setLayout(null);

		LC = lc;
		// Zero in iClick and iMove means no region is hit, so isMouseDown is false and drags are
		// ignored until a press lands on a region.
		iClick = 0;
		iMove = 0;
		oldstat = 0;

		// The canvas is the component that receives the mouse events, which is why the handlers
		// below offset by its position.
		CaView = new ViewCanvas(view,Def);
		CaView.addMouseListener(this);
		CaView.addMouseMotionListener(this);

		add(CaView);

		poStart = new Point(0,0);
	}


	/**
	 * Each call creates a new panel-sized offscreen image and flushes the previous one, so the
	 * buffer follows panel resizes; offG is valid only inside this method because it is disposed
	 * at the end.
	 */
	public void update(Graphics g){

		//現在のサイズを取得
		if(offImg != null){
			offImg.flush();
		}
		offImg = createImage(getSize().width,getSize().height);
		offG = offImg.getGraphics();

		//オフスクリーンバッファを白で塗りつぶす
		offG.setColor(Color.white);
		offG.fillRect(0,0,getSize().width,getSize().height);


		Rectangle		visibleRect = null;
		Point			paperPoint = null;
		Dimension		dimsize;

		// Tabs 0–4, 7 and 8 measure against the printer paper, while tabs 5 and 6 measure against
		// the document's original size; any other tab skips shading and leaves the canvas bounds
		// as they were.
		switch(tabbox.getSelectedTabNumber()){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 8:
			//プリンタの印刷範囲の大きさを算出
			floatSize	papersize;

			//紙位置の表示
			papersize	= LC.PrintPaper.getPaperType();
			// paperPoint is the paper's bottom-right corner in display pixels; anything right of
			// or below it inside the visible rectangle is greyed.
			visibleRect	= view.getVisibleDispRect();
			paperPoint	= new Point(view.convPointXtoDispX(papersize.fWidth),
									view.convPointYtoDispY(papersize.fHeight));

			offG.setColor(Color.lightGray);
			// Example: a visible width of 600 with the paper edge at 450 greys a strip from x 450
			// to 600 over the full visible height.
			if(visibleRect.width  > paperPoint.x){
				offG.fillRect(paperPoint.x,0,visibleRect.width  - paperPoint.x,visibleRect.height);
			}
			// The bottom strip spans the full visible width, so it overlaps the right strip in the
			// corner.
			if(visibleRect.height > paperPoint.y){
				offG.fillRect(0,paperPoint.y,visibleRect.width ,visibleRect.height - paperPoint.y);
			}

			//キャンバスの大きさをかえる
			dimsize = getSize();
			// The canvas is limited to the paper plus the margin from getBoolNobiMarginSize, and
			// never grows past the panel: a panel 800 wide with paper plus margin at 500 pixels
			// gives a canvas 500 wide.
			MarginClass	fNobiRect = new MarginClass();
			LC.PrintPaper.getBoolNobiMarginSize(fNobiRect);
			if(dimsize.width  > view.convToDispSize(papersize.fWidth  + fNobiRect.getMarginWidth())){
				dimsize.width  = view.convToDispSize(papersize.fWidth  + fNobiRect.getMarginWidth());
			}
			if(dimsize.height > view.convToDispSize(papersize.fHeight + fNobiRect.getMarginHeight())){
				dimsize.height = view.convToDispSize(papersize.fHeight + fNobiRect.getMarginHeight());
			}
			CaView.setBounds(0,0,dimsize.width,dimsize.height);
			break;
		case 5:
		case 6:
			//編集画像の印刷範囲の大きさを算出
			floatSize	originsize;

			// The original-size tabs add no margin, so the canvas below is clipped to the
			// document's original size alone.
			originsize	= LC.getNowPrintDoc().getOriginSize();

			offG.setColor(Color.lightGray);
			visibleRect	= view.getVisibleDispRect();

			paperPoint	= new Point(view.convPointXtoDispX(originsize.fWidth),
									view.convPointYtoDispY(originsize.fHeight));

			Dimension		dim;

			dim		= new Dimension(paperPoint.x,paperPoint.y);
			if(visibleRect.width  > paperPoint.x){
				offG.fillRect(paperPoint.x,0,visibleRect.width  - paperPoint.x,visibleRect.height);
				dim.width  = visibleRect.width;
			}
			if(visibleRect.height > paperPoint.y){
				offG.fillRect(0,paperPoint.y,visibleRect.width ,visibleRect.height - paperPoint.y);
				dim.height = visibleRect.height;
			}
			//キャンバスの大きさをかえる
			dimsize = getSize();

			if(dimsize.width  > view.convToDispSize(originsize.fWidth)){
				dimsize.width  = view.convToDispSize(originsize.fWidth);
			}
			if(dimsize.height > view.convToDispSize(originsize.fHeight)){
				dimsize.height = view.convToDispSize(originsize.fHeight);
			}

			CaView.setBounds(0,0,dimsize.width,dimsize.height);
			break;
		default:
			break;
		}

		//オフスクリーンバッファを描画
		CaView.repaint();
		g.drawImage(offImg, 0, 0, this);
		offG.dispose();
	}
	/**
	 * Hiding flushes the buffer and resets the press and move state, so a drag cannot continue
	 * when the panel is shown again.
	 */
	public void setVisible(boolean b) {
    	if (!b) {
			//invisibleにする
      		if (offImg != null) {
				offImg.flush();
			}
			//下位レベルの変数の初期化
			setInit();
    	}
		super.setVisible(b);
  	}
  	/**
  	 * While tabbox reports a modal dialog, every old-style event is reported as handled and skips
  	 * default processing.
  	 */
  	public boolean handleEvent(Event event) {
		if(tabbox.checkModalDialog()){
			return true;
		}
		return super.handleEvent(event);
	}
	/**
	 * Resets iClick, iMove and poStart only; bSelectedBox and DownPoint keep their values.
	 */
	public void setInit(){
		iClick = 0;
		iMove = 0;
		poStart = new Point(0,0);
	}
	
	/**
	 * Sends paint through update, so a full repaint and an update both use the same buffered
	 * drawing.
	 */
	public void paint(Graphics g){
		update(g);
	}

	
	/**
	 * Adding the canvas position converts canvas-relative coordinates into the panel coordinates
	 * that the process methods and the view conversions expect.
	 */
	public void mousePressed (MouseEvent e) {
		processMouseDown(e.getX()+CaView.getX(), e.getY()+CaView.getY());
	}
    public void mouseReleased(MouseEvent e) {
		processMouseUp(e.getX()+CaView.getX(), e.getY()+CaView.getY());
	}
    /**
     * Entering and clicking need no handling; press, release, drag and move carry all the logic.
     */
    public void mouseEntered (MouseEvent e) {
	}
    public void mouseExited  (MouseEvent e) {
		processMouseExit(e.getX()+CaView.getX(), e.getY()+CaView.getY());
	}
    public void mouseClicked (MouseEvent e) {
	}
    public void mouseDragged (MouseEvent e) {
		processMouseDrag(e.getX()+CaView.getX(), e.getY()+CaView.getY());
	}
 	public void mouseMoved   (MouseEvent e) {
		processMouseMove(e.getX()+CaView.getX(), e.getY()+CaView.getY());
	}
	/**
	 * Updates only iMove and the cursor; the document itself is never changed while the mouse
	 * merely moves.
	 */
	public boolean processMouseMove(int x,int y){

		float			fx,fy;
		boolean			bChangeCursor = true;
		boolean			bKeepAspect = true;
		int				px = 0,py = 0;

		//マウスがあったエリアが印刷範囲内か調べる
		switch(tabbox.getSelectedTabNumber()){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 8:
			px = view.convPointXtoDispX(LC.PrintPaper.getPaperType().fWidth);
			py = view.convPointYtoDispY(LC.PrintPaper.getPaperType().fHeight);
			break;
		case 5:
		case 6:
			px = view.convPointXtoDispX(LC.getNowPrintDoc().getOriginSize().fWidth);
			py = view.convPointYtoDispY(LC.getNowPrintDoc().getOriginSize().fHeight);
			break;
		default:
			break;
		}
		// The accepted range is the view area shifted by this panel's own offset: with the panel
		// at x −100 and a view 600 wide, x must lie between 100 and 700.
		if((x < -getBounds().x) || (y < -getBounds().y) ||
			  (x > (view.getSize().width  - getBounds().x)) ||
			  (y > (view.getSize().height - getBounds().y))){
			return true;
		}

		// Document geometry is stored in point units, so the pixel position is converted before
		// any hit test.
		fx = view.convDispXtoPointX(x);
		fy = view.convDispYtoPointY(y);
		floatPoint		pos = null;
		floatSize		size = null;

		if(LC.getDocNum() > 0){

			PrintDocClass  PDoc = LC.getNowPrintDoc();

			// Picks the rectangle to test: the layout border on paper tabs, or the trim border in
			// tab 5. Tab 6 leaves pos and size null because it tests tile lines instead.
			switch(tabbox.getSelectedTabNumber()){
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 7:
			case 8:
				pos = PDoc.DocLayout.getBorderPos();
				size= PDoc.DocLayout.getBorderSize();
				bKeepAspect = true;
				break;
			case 5:
				// With trimming or tiling switched off, the cursor stays as it is in that tab.
				if(!PDoc.DocTrimming.getBoolTrimming()) 
					bChangeCursor = false;
				if(PDoc.DocTrimming.getBoolKeepAspect())
					bKeepAspect = true;
				else
					bKeepAspect = false;
				pos = PDoc.DocTrimming.getBorderTrimPos();
				size= PDoc.DocTrimming.getBorderTrimSize();
				break;
			case 6:
				if(!PDoc.DocTiling.getBoolTiling()) 
					bChangeCursor = false;
				bKeepAspect = false;
				break;
			default:
				break;
			}
			
			
			if(bChangeCursor){
				// In tab 6 the tile test runs and sets the cursor on every move.
				if(tabbox.getSelectedTabNumber() == 6){
					isPointInImageTile(PDoc,fx,fy,false);
					view.setMouseCursor(iMove);
				}
				else{
					//印刷する画像の外枠とクリックしたポイントが一致しているか
					int iOldClick = iMove;
					isPointInImage(fx,fy,pos,size,bKeepAspect,false);
					if(iOldClick != iMove){
						//マウスカーソルをかえる
						if(isMoveImage(iMove)){
							iMove = 5;
						}
						view.setMouseCursor(iMove);
					}
				}
			}
		}
		return true;
	}

	

	/**
	 * DownPoint is recorded before any early return, because processMouseDrag compares against it
	 * to skip events that did not move.
	 */
	public boolean processMouseDown(int x,int y){
		int				px=0,py=0;
		int				iDocIndex = 0;
		float			fx,fy;

		DownPoint.x = x;
		DownPoint.y = y;

		//マウスがあったエリアが印刷範囲内か調べる
		if(LC.getDocNum() < 1) return true;

		if(tabbox.checkModalDialog()){
			return true;
		}

		switch(tabbox.getSelectedTabNumber()){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 8:
			px = view.convPointXtoDispX(LC.PrintPaper.getPaperType().fWidth);
			py = view.convPointYtoDispY(LC.PrintPaper.getPaperType().fHeight);
			break;
		case 5:
		case 6:
			px = view.convPointXtoDispX(LC.getNowPrintDoc().getOriginSize().fWidth);
			py = view.convPointYtoDispY(LC.getNowPrintDoc().getOriginSize().fHeight);
			break;
		default:
			break;
		}
		if((x < -getBounds().x) || (y < -getBounds().y) ||
			  (x > (view.getSize().width  - getBounds().x)) ||
			  (y > (view.getSize().height - getBounds().y))){
			return true;
		}
		PrintDocClass	PDoc = LC.getNowPrintDoc();

		// Snapshot of the overlap state before this edit, consumed by processMouseUp.
		oldstat = PDoc.DocLayout.checkPrintDocOver(false);

		//新しく選ばれたコンポーネントがコンポーネントかどうかを調べる
		switch(tabbox.getSelectedTabNumber()){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 8:
			//ポイントのある印刷イメージを取得する
			if((iDocIndex = getPointPrintDocIndex(x,y)) >= 0){

				// On tab 4, clicking the current document again leaves the selected tab and the
				// layout panel untouched; on other tabs the panels are reselected and refreshed.
				if(iDocIndex == LC.getNowDocIndex()){
					if(tabbox.getSelectedTabNumber() != 4){
						LC.setNowDocIndex(iDocIndex);
						//選択タブの再設定
						tabbox.selectDocLayoutPanel();

						//配置ウィンドウを更新
						tabbox.PaLayout.setUpdateDisplay();
					}
				}
				else{	//別のコンポーネントがマウスでクリックされた

					LC.setNowDocIndex(iDocIndex);
					//選択タブの再設定
					tabbox.selectDocLayoutPanel();

					//配置ウィンドウを更新
					tabbox.PaLayout.setUpdateDisplay();
				}
				//マウスをクリックした後の処理
				poStart.x = x;
				poStart.y = y;
				//画像が選択された状態にする
				bSelectedBox = true;
			}

			//変更する為に保存しておく
			PDoc.DocLayout.saveOldBorderRect();

			break;
		// Trimming presses register a region only while trimming is enabled; isPointInImage sets
		// iClick as a side effect.
		case 5:
			if(PDoc.DocTrimming.getBoolTrimming()){
				//マウス位置座標を変換する
				fx = view.convDispXtoPointX(x);
				fy = view.convDispYtoPointY(y);

				floatPoint		pos = PDoc.DocTrimming.getBorderTrimPos();
				floatSize		size= PDoc.DocTrimming.getBorderTrimSize();

				//印刷する画像の外枠とクリックしたポイントが一致しているか
				if(isPointInImage(fx,fy,pos,size,PDoc.DocTrimming.getBoolKeepAspect(),true)){
					//マウスをクリックした後の処理
					poStart.x = x;
					poStart.y = y;
					//画像が選択された状態にする
					bSelectedBox = true;
				}
			}
			break;
		case 6:
			//タイリングが設定されているときのみ画像のフレームをチェック
			if(PDoc.DocTiling.getBoolTiling()){

				//マウス位置座標を変換する
				fx = view.convDispXtoPointX(x);
				fy = view.convDispYtoPointY(y);

				//タイリングの画像フレームとクリックしたポイントが一致しているか
				Point			line_pos;
				// line_pos holds codes per axis: −1 means no line, −2 and −3 call addBorderEdge
				// with true and false, −4 yields region 0, and any other value is passed on as a
				// line to select.
				line_pos = isPointInImageTile(PDoc,fx,fy,true);

				//マウスのクリックエリアがタイリングのボーダエリアの場合のみ、座標位置チェックをする
				if(iClick != 0){

					if(line_pos.x != -1 && line_pos.x != -4){
						if(line_pos.x == -2){	//右側に追加
							PDoc.DocTiling.addBorderEdgeX(true);
						}
						else if(line_pos.x == -3){	//左側に追加
							PDoc.DocTiling.addBorderEdgeX(false);
						}
						else{
							PDoc.DocTiling.changeSelectedLineX(line_pos.x);
						}
					}
					if(line_pos.y != -1 && line_pos.y != -4){
						if(line_pos.y == -2){	//下側に追加
							PDoc.DocTiling.addBorderEdgeY(true);
						}
						else if(line_pos.y == -3){	//上側に追加
							PDoc.DocTiling.addBorderEdgeY(false);
						}
						else{
							PDoc.DocTiling.changeSelectedLineY(line_pos.y);
						}
					}
					//タイルが選択された場合
					if(line_pos.y == -1 && line_pos.x == -1){
						PDoc.DocTiling.changeSelectedTile(fx,fy);
					}
					//画像が選択された状態にする
					bSelectedBox = true;
				}
				else{
					bSelectedBox = false;
				}
				// Both the canvas and the tiling panel are refreshed after every press while
				// tiling is on, whether or not anything was hit.
				CaView.repaint();
				tabbox.PaTiling.setUpdateDisplay();
			}
			break;
		default:
			break;
		}

		return true;
	}

	

	/**
	 * When a modal dialog is open this returns before setMouseUp, so iClick is not cleared on that
	 * path.
	 */
	public boolean processMouseUp(int x,int y){
		int			rtc = 0;

		if(tabbox.checkModalDialog()){
			return true;
		}
		switch(tabbox.getSelectedTabNumber()){
		case 4:

			//画像が印刷範囲内に存在するか調べる
			rtc = LC.getNowPrintDoc().DocLayout.checkPrintDocOver(false);
			// Code −103 triggers a correction. A resize drag calls doResizeOverlap and reports
			// −105, and a move drag reports the result of moveDocument using the snapshot from the
			// press; any other code is passed to the warning unchanged.
			if(rtc == -103){
				//オーバーラップを消す
				if(isStrechImage(iClick)){
					LC.getNowPrintDoc().DocLayout.doResizeOverlap();
					rtc  = -105;
				}
				else if(isMoveImage(iClick)){
					rtc = LC.getNowPrintDoc().DocLayout.moveDocument(oldstat);
				}
			}
			//警告メッセージを処理する
			tabbox.openWarningMessage(rtc,"\u914d\u7f6e");
			tabbox.PaLayout.setUpdateDisplay();
			repaint();

			break;
		default:
			break;
		}
		//マウスの状態を非選択状態にする
		setMouseUp();

		return true;
	}


	/**
	 * Skips events at the same position as the last one and events during a modal dialog, and
	 * clamps the pointer to the canvas: with a canvas 400 wide, x −5 becomes 0 and x 450 becomes
	 * 400.
	 */
	public boolean processMouseDrag(int x,int y){

		int				value=0,nData=0;

		boolean			bEdge = false;

		if((DownPoint.x != x || DownPoint.y != y) && !tabbox.checkModalDialog()){
			//はみ出している場合は0か最大値にする
			if(x <= 0){
				bEdge = true;
				x = 0;
			}
			else if(x > CaView.getSize().width ){
				bEdge = true;
				x = CaView.getSize().width;
			}

			if(y <= 0){
				bEdge = true;
				y = 0;
			}
			else if(y > CaView.getSize().height ){
				bEdge = true;
				y = CaView.getSize().height;
			}

			//スクロール分を加えたマウス位置
			int				mx = x;
			int				my = y;

			// Nothing is edited unless the press registered a region.
			if(isMouseDown()){

				//スクロールする
				if(view.ScHorizontal.isEnabled()){
	
					//横スクロールバーをマウス移動にあわせる
	   				if(x <= 30){	//左右のエッジにきている
						value	= view.ScHorizontal.getValue();
	   					nData	= view.ScHorizontal.getMinimum();
	   					value	-= 10;
	   					if (value < nData) 	value = nData;
	    				view.ScHorizontal.setValue(value);
	    				mx 			= x - 10;
						if(mx < 0){
							mx = 0;
						}
	    				if(view.ScVertical.isEnabled()){
							if(y <= 30){
								value 	= view.ScVertical.getValue();
	   							nData 	= view.ScVertical.getMinimum();
	   							value	-= 10;
	   							if (value < nData) 	value = nData;
	    						view.ScVertical.setValue(value);
	    						my = y - 10;
								if(my < 0){
									my = 0;
								}
							}
							else if(y <= getSize().height){
								if(y >= getSize().height - 30){
									value 	= view.ScVertical.getValue();
	   								nData 	= view.ScVertical.getMaximum();
	   								value += 10;
	   								if (value > nData) 	value = nData;
	    							view.ScVertical.setValue(value);
	    							my = y + 10;
									if(my > getSize().height){
										my = getSize().height;
									}
								}
							}
						}
					}
					else if(x <= getSize().width && x >= getSize().width - 30){
						value 	= view.ScHorizontal.getValue();
	   					nData 	= view.ScHorizontal.getMaximum();
	   					value += 10;
	   					if (value > nData)	value = nData;
	    				view.ScHorizontal.setValue(value);
	   					mx = x + 10;
						if(mx > getSize().width){
							mx = getSize().width;
						}

						if(view.ScVertical.isEnabled()){
							if(y <= 30){
								value 	= view.ScVertical.getValue();
	   							nData 	= view.ScVertical.getMinimum();
	   							value	-= 10;
	   							if (value < nData) 	value = nData;
	    						view.ScVertical.setValue(value);
	    						my = y - 10;
								if(my < 0){
									my = 0;
								}
							}
							else if(y <= getSize().height){
								if(y >= getSize().height - 30){
									value 	= view.ScVertical.getValue();
	   								nData 	= view.ScVertical.getMaximum();
	   								value += 10;
	   								if (value > nData) 	value = nData;
	    							view.ScVertical.setValue(value);
	    							my = y + 10;
									if(my > getSize().height){
										my = getSize().height;
									}
								}
							}
						}
					}
					else if(y <= 30 && view.ScVertical.isEnabled()){

						value		= view.ScVertical.getValue();
	   					nData		= view.ScVertical.getMinimum();
	   					value		-= 10;
	   					if (value < nData) 	value = nData;
	    				view.ScVertical.setValue(value);
	    				my = y - 10;
						if(my < 0){
							my = 0;
						}
					}
					else if(y <= getSize().height){
						if(y >= getSize().height - 30){
							if(view.ScVertical.isEnabled()){
								value	= view.ScVertical.getValue();
	   							nData	= view.ScVertical.getMaximum();
	   							value	+= 10;
	   							if (value > nData) 	value = nData;
	    						view.ScVertical.setValue(value);
	    						my 		= y + 10;
								if(my > getSize().height){
									my = getSize().height;
								}
							}
						}
					}
				}
				
				view.getScrollBarPos();

				//マウスが文書内にあるときのオブジェクト移動
				if(isMoveImage(iClick)){
					//カレント画像の移動
					setMousePoint(mx - poStart.x,my - poStart.y);

					poStart.x 	= mx;
					poStart.y 	= my;
				}
				else{

					// For resizes, pole is the top-left corner, fBot the bottom-right corner,
					// OriginSize the whole area and fMargin its margins; the corner that stays
					// fixed goes into fKeepPoint.
					PrintDocClass		PDoc = LC.getNowPrintDoc();
					MarginClass			fMargin = new MarginClass();
					floatSize			OriginSize = new floatSize();

					float			fx,fy;
					boolean			bKeepAspect = true;
					floatPoint	pole= null,fBot = null;
					floatSize	fSize = null;
					floatPoint	fKeepPoint = new floatPoint(0F,0F);

					//マウス位置座標を変換する
					fx = view.convDispXtoPointX(x);
					fy = view.convDispYtoPointY(y);

					//拡大縮小の編集
					switch(tabbox.getSelectedTabNumber()){
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 7:
					case 8:
						pole = new floatPoint(PDoc.DocLayout.getBorderPos());
						fSize= PDoc.DocLayout.getBorderSize();
						bKeepAspect = true;
						fMargin.setMargin(PDoc.DocLayout.getMargin());

						OriginSize = new floatSize(LC.PrintPaper.getPaperType());

						// The pointer snaps to the paper edge when it is within one display pixel
						// of it, so the border can reach the edge exactly.
						if(Math.abs(fx - LC.PrintPaper.getPaperType().fWidth)
												< view.convDispToPoint(1)){
							fx = LC.PrintPaper.getPaperType().fWidth;
						}
						if(Math.abs(fy - LC.PrintPaper.getPaperType().fHeight)
												< view.convDispToPoint(1)){
							fy = LC.PrintPaper.getPaperType().fHeight;
						}
						break;
					case 5:
						pole = new floatPoint(PDoc.DocTrimming.getBorderTrimPos());
						fSize= PDoc.DocTrimming.getBorderTrimSize();
						fMargin.setMargin(PDoc.DocTrimming.getMargin());
						OriginSize = new floatSize(LC.getNowPrintDoc().getOriginSize());

						if(PDoc.DocTrimming.getBoolKeepAspect())
							bKeepAspect = true;
						else
							bKeepAspect = false;

						if(Math.abs(fx - LC.getNowPrintDoc().getOriginSize().fWidth)
												< view.convDispToPoint(1)){
							fx = LC.getNowPrintDoc().getOriginSize().fWidth;
						}
						if(Math.abs(fy - LC.getNowPrintDoc().getOriginSize().fHeight)
												< view.convDispToPoint(1)){
							fy = LC.getNowPrintDoc().getOriginSize().fHeight;
						}
						break;
					case 6:
						// Tab 6 takes the trim rectangle from the Bool getters and leaves fMargin
						// at its default.
						pole = new floatPoint(PDoc.DocTrimming.getBorderTrimPosBool());
						fSize= PDoc.DocTrimming.getBorderTrimSizeBool();
						OriginSize = new floatSize(LC.getNowPrintDoc().getOriginSize());
						bKeepAspect = false;
						if(Math.abs(fx - LC.getNowPrintDoc().getOriginSize().fWidth)
												< view.convDispToPoint(1)){
							fx = LC.getNowPrintDoc().getOriginSize().fWidth;
						}
						if(Math.abs(fy - LC.getNowPrintDoc().getOriginSize().fHeight)
												< view.convDispToPoint(1)){
							fy = LC.getNowPrintDoc().getOriginSize().fHeight;
						}
						break;
					default:
						break;
					}


					fBot = new floatPoint(pole.fX + fSize.fWidth,
										 	  pole.fY + fSize.fHeight);

 					// fArg1 serves below as the height-to-width ratio of the current size; fArg2
 					// is the same ratio for the dragged rectangle.
 					float	fArg1 = fSize.getArg();
					float	fArg2;

					// iClick follows the isPointInImage grid: 1 top-left, 2 top, 3 top-right, 4
					// left, 6 right, 7 bottom-left, 8 bottom, 9 bottom-right. Region 5 and tile
					// code 10 change no corner here.
					switch(iClick){
					// Dragging the top-left handle resets the bottom-right to the area minus its
					// margins. With aspect kept, the larger side is cut to the ratio: fBot
					// (200,300), pole (100,100) and ratio 1.5 give fArg2 2, so pole.fY becomes 300
					// − 100×1.5 = 150.
					case 1:
						pole.fY = fy;
						pole.fX = fx;
						fBot.fX = OriginSize.fWidth - fMargin.fRight;
						fBot.fY = OriginSize.fHeight - fMargin.fBottom;
						if(bKeepAspect && fBot.fY > pole.fY && 
											fBot.fX > pole.fX){
							fArg2 = (fBot.fY - pole.fY)/(fBot.fX - pole.fX);

							if(fArg2 > fArg1) 	pole.fY = fBot.fY - (fBot.fX - pole.fX)*fArg1;
							else				pole.fX = fBot.fX - (fBot.fY - pole.fY)/fArg1;
						}
						//最小サイズ以下にしないようにする
						else if(bKeepAspect){
							pole.fY = fBot.fY - 1F;
							pole.fX = fBot.fX - 1F;
						}
						else{
							if(fBot.fY < pole.fY){
								pole.fY = fBot.fY - 1F;
							}
							if(fBot.fX < pole.fX){
								pole.fX = fBot.fX - 1F;
							}
						}

						fKeepPoint.fX = fBot.fX;
						fKeepPoint.fY = fBot.fY;

						break;
					// When aspect is kept, edge regions 2, 4, 6 and 8 count as moves in
					// isMoveImage, so the single-edge cases are reached only without aspect; each
					// moves one side and keeps it at least one point from the opposite side.
					case 2:
						pole.fY = fy;
						fBot.fY = OriginSize.fHeight - fMargin.fBottom;
						//最小サイズ以下にしないようにする
						if(pole.fY > fBot.fY){
							pole.fY = fBot.fY - 1F;
						}
						fKeepPoint.fX = fBot.fX;
						fKeepPoint.fY = fBot.fY;

						break;
					// The top-right handle works like case 1, but the right edge follows the
					// pointer and the bottom-left corner stays fixed.
					case 3:
						pole.fY = fy;
						fBot.fX = fx;
						fBot.fY = OriginSize.fHeight - fMargin.fBottom;
						if(bKeepAspect && fBot.fY > pole.fY && 
											  fBot.fX > pole.fX){
							fArg2 = (fBot.fY - pole.fY)/(fBot.fX - pole.fX);

							if(fArg2 > fArg1) 	pole.fY = fBot.fY - (fBot.fX - pole.fX)*fArg1;
							else  	 			fBot.fX = pole.fX + (fBot.fY - pole.fY)/fArg1;
						}
						//最小サイズ以下にしないようにする
						else if(bKeepAspect){
							pole.fY = fBot.fY - 1F;
							fBot.fX = pole.fX + 1F;
						}
						else{
							if(fBot.fY < pole.fY){
								pole.fY = fBot.fY - 1F;
							}
							if(fBot.fX < pole.fX){
								fBot.fX = pole.fX + 1F;
							}
						}

						fKeepPoint.fX = pole.fX;
						fKeepPoint.fY = fBot.fY;

						break;
					case 4:
						pole.fX = fx;
						fBot.fX = OriginSize.fWidth - fMargin.fRight;
						//最小サイズ以下にしないようにする
						if(pole.fX > fBot.fX){
							pole.fX = fBot.fX - 1F;
						}
						fKeepPoint.fX = fBot.fX;
						fKeepPoint.fY = fBot.fY;

						break;
					case 6:
						fBot.fX = fx;
						//最小サイズ以下にしないようにする
						if(fBot.fX < pole.fX){
							fBot.fX = pole.fX + 1F;
						}
						fKeepPoint.fX = pole.fX;
						fKeepPoint.fY = pole.fY;
						break;
					// The bottom-left handle mirrors case 3: the left side and bottom follow the
					// pointer, the right resets to the area minus its margin, and the top-right
					// corner stays fixed.
					case 7:
						fBot.fY = fy;
						pole.fX = fx;
						fBot.fX = OriginSize.fWidth - fMargin.fRight;
						if(bKeepAspect && fBot.fY > pole.fY && 
											fBot.fX > pole.fX){
							fArg2 = (fBot.fY - pole.fY)/(fBot.fX - pole.fX);

							if(fArg2 > fArg1) 	fBot.fY = (fBot.fX - pole.fX)*fArg1 + pole.fY;
							else 	  	 		pole.fX = fBot.fX - (fBot.fY - pole.fY)/fArg1;
						}
						//最小サイズ以下にしないようにする
						else if(bKeepAspect){
							fBot.fY = pole.fY + 1F;
							pole.fX = fBot.fX - 1F;
						}
						else{
							if(fBot.fY < pole.fY){
								fBot.fY = pole.fY + 1F;
							}
							if(fBot.fX < pole.fX){
								pole.fX = fBot.fX - 1F;
							}
						}

						fKeepPoint.fX = fBot.fX;
						fKeepPoint.fY = pole.fY;

						break;
					case 8:
						fBot.fY = fy;
						//最小サイズ以下にしないようにする
						if(fBot.fY < pole.fY){
							fBot.fY = pole.fY + 1F;
						}
						fKeepPoint.fX = pole.fX;
						fKeepPoint.fY = pole.fY;
						break;
					// The bottom-right handle keeps the top-left corner fixed and trims whichever
					// side exceeds the ratio.
					case 9:
						fBot.fY = fy;
						fBot.fX = fx;
						if(bKeepAspect && fBot.fY > pole.fY && 
											  fBot.fX > pole.fX){
							fArg2 = (fBot.fY - pole.fY)/(fBot.fX - pole.fX);

							if(fArg2 > fArg1) 	fBot.fY = (fBot.fX - pole.fX)*fArg1 + pole.fY; 
							else  	 			fBot.fX = pole.fX + (fBot.fY - pole.fY)/fArg1;
						}
						//最小サイズ以下にしないようにする
						else if(bKeepAspect){
							fBot.fY = pole.fY + 1F;
							fBot.fX = pole.fX + 1F;
						}
						else{
							if(fBot.fY < pole.fY){
								fBot.fY = pole.fY + 1F;
							}
							if(fBot.fX < pole.fX){
								fBot.fX = pole.fX + 1F;
							}
						}

						fKeepPoint.fX = pole.fX;
						fKeepPoint.fY = pole.fY;

						break;
					default:
						break;
					}
					// The new size comes from the corners. fKeepPoint and iClick tell the document
					// which corner stays put and which handle moved.
					switch(tabbox.getSelectedTabNumber()){
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 7:
					case 8:
						PDoc.DocLayout.setBorderSizePos(new floatSize(fBot.fX - pole.fX,
																		  fBot.fY - pole.fY),fKeepPoint,iClick);
						tabbox.PaLayout.setUpdateDisplay();
						break;
					case 5:
						PDoc.DocTrimming.setBorderSizePos(new floatSize(fBot.fX - pole.fX,
																		  fBot.fY - pole.fY),fKeepPoint,iClick);
						tabbox.PaTrimming.setUpdateDisplay();
						break;
					case 6:

						// In tab 6, vertical-line codes 4 and 6 and crossing code 10 slide the
						// line in x, while codes 2, 8 and 10 slide it in y; a nonzero result ends
						// the drag by clearing iClick.
						if((iClick == 6) || (iClick == 4) ||
							(iClick == 10)){

							//横方向にスライドさせる
							if(PDoc.DocTiling.setBorderPosX(fx) != 0)
								setMouseUp();
						}
						if((iClick == 8) || (iClick == 2) ||
							(iClick == 10)){
							//縦方向にスライドさせる
							if(PDoc.DocTiling.setBorderPosY(fy) != 0)
								setMouseUp();
						}
						tabbox.PaTiling.setUpdateDisplay();
						break;
					default:
						break;
					}
				}
				poStart.x 	= x;
				poStart.y 	= y;

				repaint();
			}

		}
		// DownPoint follows every drag event, so the next event is compared with the latest
		// position rather than with the press.
		DownPoint.x = x;
		DownPoint.y = y;
		return true;
	}
	/**
	 * 範囲内の矩形を取得する
	 */
	private int getPointPrintDocIndex(int x,int y){

		int			stat = -1;
		int			iNum = LC.getDocNum();
		float		fx,fy;
		fx = view.convDispXtoPointX(x);
		fy = view.convDispYtoPointY(y);

		if(iNum != 0){

			PrintDocClass	PDoc = LC.getNowPrintDoc();
			//とりあえずカレント画像でチェック
			//印刷する画像の外枠とクリックしたポイントが一致しているか
			floatPoint		pos = PDoc.DocLayout.getBorderPos();
			floatSize		size= PDoc.DocLayout.getBorderSize();

			//印刷する画像の外枠とクリックしたポイントが一致しているか
			if(isPointInImage(fx,fy,pos,size,true,true)){
				stat = LC.getNowDocIndex();
			}
		}
		//次に他の画像をチェック
		for(int i=0;i<iNum && stat==-1;i++){
			//カレント画像以外をサーチ
			if(i != LC.getNowDocIndex()){
				PrintDocClass	PDoc = LC.getPrintDoc(i);

				floatPoint		pos = PDoc.DocLayout.getBorderPos();
				floatSize		size= PDoc.DocLayout.getBorderSize();

				if(fx >= pos.fX && fx <= (pos.fX + size.fWidth))
					if(fy >= pos.fY && fy <= (pos.fY + size.fHeight))  stat = i;
			}
		}
		return stat;
	}
	/**
	 * ポイントが印刷する画像の外枠上か調べる(タイリング用)
	 */
	private Point isPointInImageTile(PrintDocClass PDoc,float fx,float fy,boolean bDown){
		floatPoint allow_range = new floatPoint();
		int				iCursor = 0;

		allow_range .fX = view.convDispToPoint(5);
		allow_range .fY = view.convDispToPoint(5);
		// タイルのチェック
		Point line_pos = PDoc.DocTiling.checkOnLine(new floatPoint(fx,fy),allow_range);

		if(line_pos.x == -4 || line_pos.y == -4){
			iCursor = 0;
		}
		else{
			if(line_pos.x != -1){
				if(line_pos.y != -1){
					iCursor = 10;
				}
				else iCursor = 4;
			}
			else{
				if(line_pos.y != -1){
					iCursor = 2;
				}
				else iCursor = 5;
			}
		}

		if(bDown) iClick = iCursor;
		else	  iMove  = iCursor;
		return line_pos;
	}

	/**
	 * ポイントが印刷する画像の外枠上か調べる
	 */
	private boolean isPointInImage(float fx,float fy,floatPoint pos,floatSize size,boolean bKeepAspect,boolean bDown){
		boolean			bstat = false;

		float			fStrechPixel = 0F;

		//一辺の幅10pixelまでを拡大縮小の操作領域とする
		fStrechPixel = view.convDispToPoint(10);

		int				iCursor = 0;
		float			sx1,sx2,sx3,sx4,sy1,sy2,sy3,sy4;
		sx1 = pos.fX;
		sy1 = pos.fY;
		sx2 = sx1+fStrechPixel;
		sy2 = sy1+fStrechPixel;
		sx3 = sx1+size.fWidth-fStrechPixel;
		sy3 = sy1+size.fHeight-fStrechPixel;
		sx4 = sx1+size.fWidth;
		sy4 = sy1+size.fHeight;
		if(fx >= sx1 && fy >= sy1 &&
			fx <= sx4 && fy <= sy4){
			bstat = true;

			//画像の端をクリックしたかなと
			if(fx >= sx1 && fx <= sx2){
				// When the rectangle is narrower than two bands, the ranges overlap and the first
				// matching branch decides the region.
				if(fy >= sy1  && fy <= sy2){
					iCursor = 1;
				}
				else if(fy > sy2 && fy < sy3){
					iCursor = 4;
				}
				else if(fy >= sy3 && fy <= sy4){
					iCursor = 7;
				}
			}
			else if(fx > sx2 && fx < sx3){
				if(fy >= sy1  && fy <= sy2){
					iCursor = 2;
				}
				else if(fy > sy2 && fy < sy3){
					iCursor = 5;
				}
				else if(fy >= sy3 && fy <= sy4){
					iCursor = 8;
				}
			}
			else if(fx >= sx3 && fx <= sx4){
				if(fy >= sy1  && fy <= sy2){
					iCursor = 3;
				}
				else if(fy > sy2 && fy < sy3){
					iCursor = 6;
				}
				else if(fy >= sy3 && fy <= sy4){
					iCursor = 9;
				}
			}
		}
		//クリックした時の登録処理
		if(bDown)	iClick = iCursor;
		else  		iMove  = iCursor;
		return bstat;
	}
	/**
	 * マウスが外に出る時の処理
	 */
	public boolean processMouseExit(int x,int y){

		if(isMouseDown()){
			processMouseDrag(x,y);
		}
		setInit();
		view.tabbox.setNowCursor();
		return true;
	}

	/**
	 * 選択された画像の移動量をポイントで定義する
	 */
	public void setMousePoint(int x,int y){
		//カレント画像の移動
		floatPoint		pole;
		PrintDocClass	PDoc = LC.getNowPrintDoc();

		switch(tabbox.getSelectedTabNumber()){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 8:
			pole = new floatPoint(PDoc.DocLayout.getBorderPos());
			pole.fX += view.convDispToPoint(x);
			pole.fY += view.convDispToPoint(y);
			PDoc.DocLayout.setBorderPos(pole);
			tabbox.PaLayout.setUpdateDisplay();
			break;
		case 5:
			pole = new floatPoint(PDoc.DocTrimming.getBorderTrimPos());

			pole.fX += view.convDispToPoint(x);
			pole.fY += view.convDispToPoint(y);
			PDoc.DocTrimming.setBorderPos(pole);
			tabbox.PaTrimming.setUpdateDisplay();
			break;
		}
	}

	/**
	 * マウスが選択されているか調べるメソッド
	 */
	public boolean isMouseDown(){
		if(iClick != 0)	return true;
		else			return false;
	}
	/**
	 * 選択された画像が操作する対象の全体か調べる
	 */
	private boolean isMoveImage(int iMouse){

		boolean		bstat = false;
		boolean		bKeepAspect = false;

		PrintDocClass	PDoc = LC.getNowPrintDoc();

		switch(tabbox.getSelectedTabNumber()){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 8:
			bKeepAspect = true;	break;
		case 5:
			
			bKeepAspect = PDoc.DocTrimming.getBoolKeepAspect();
			break;
		case 6:
			bKeepAspect = false;
			break;
		default: break;
		}

		if(bKeepAspect){
			bstat =    iMouse == 5
					 || iMouse == 2
					 || iMouse == 4
					 || iMouse == 6
					 || iMouse == 8;
		}
		else{
			bstat = iMouse == 5;
		}
		return bstat;
	}
	/**
	 * 選択された画像が拡大縮小の対象か調べる
	 */
	private boolean isStrechImage(int iMouse){
		boolean bstat = false;

		if(!isMoveImage(iMouse) && iMouse != 0)
			bstat = true;
		return bstat;
	}
	/**
	 * マウスの状態を非選択状態にする
	 */
	private void setMouseUp(){
		iClick = 0;
	}



}
