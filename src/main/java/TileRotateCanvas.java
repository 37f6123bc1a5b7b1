/*
 * Draws a grid of tiles on an AWT canvas and lets mouse clicks change each tile's state. show()
 * must be called before the first paint: it stores the document, its tiling and the tile list, and
 * resets the grid-line lists. On the first update the line positions are worked out from the
 * canvas size and the divide counts. Each update then paints tiles by state into an off-screen
 * image and draws the lines in colours picked by the rotate flag. A mouse release finds the tile
 * under the point, moves its state on one step and repaints.
 */
import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class TileRotateCanvas extends Canvas{

	DefineClass	Def;
	DefineDocColorClass
			DefColor;

	//ofscreen
	private Image offImg = null;//メモリーイメージ変数
	private Graphics offG;		//メモリーイメージ変数生成
	/**
	 * Pixel positions of the grid lines, where index 0 is the top or left edge; they are filled
	 * only once after each show() call.
	 */
	private Vector<Integer>
		VeHLine,
		VeVLine;//横線・縦線

	//マウスの状態を保持する
	private boolean bMouseDown = false;

	//ガーベジコレクタを一定回数の描画ごとに呼び出す
	private int iGCCounter = 0;

	PrintDocClass
		PDoc;
	DocTilingClass
		tileclass;
	AllPrintClass
		aclass;

	//初回表示の場合を調べる
	boolean bFirstPaint = true;

	//canvas grid
	int canvas_w;
	int canvas_h;

	public TileRotateCanvas(DefineClass def){
		//ターゲットObjectオブジェクトをセット
		Def = def;

		//Mouse event
		// Mouseイベントを可能にする
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	//表示内容を初期化
	public void show(PrintDocClass pdoc, AllPrintClass AClass){

		// Makes the next update rebuild the line lists; after that, a resize changes canvas_w/h
		// but not the lines.
		bFirstPaint = true;

		//docstat
		PDoc = pdoc;
		tileclass = pdoc.DocTiling;
		aclass = AClass;

		//grid line
		VeHLine = new Vector<Integer>();
		VeVLine = new Vector<Integer>();

		//canvas grid
		canvas_w = 200;
		canvas_h = 150;
	}

	@Override
	public void setVisible(boolean b){
		//消す時は画像を消す
		if (!b){
			if (offImg != null) offImg.flush();
		}
		super.setVisible(b);
	}

	@Override
	public void update(Graphics g){
		//分割状態の描画
		if (offImg != null) offImg.flush();

		//キャンバスのサイズを測る
		canvas_w = getSize().width;
		canvas_h = getSize().height;

		//分割数
		int x_num = tileclass.getDivideXNum();
		int y_num = tileclass.getDivideYNum();

		//座標の設定
		if (bFirstPaint){
			// Example: a width of 200 with 4 columns gives a step of 50 and lines at 0, 50, 100,
			// 150 and 200.
			double x_step = ((double)canvas_w / (double)x_num);
			for (int i = 0; i <= x_num; i++){
				int x_line = (int)(x_step * (double)i);
				VeVLine.addElement(new Integer(x_line));
			}
			double y_step = ((double)canvas_h / (double)y_num);
			for (int i = 0; i <= y_num; i++){
				int y_line = (int)(y_step * (double)i);
				VeHLine.addElement(new Integer(y_line));
			}
			bFirstPaint = false;
		}

		//create(メモリーイメージ)
		offImg = createImage( canvas_w, canvas_h );

		//getgraphics
		offG = offImg.getGraphics();

		//back color
		offG.setColor(Color.white);
		offG.fillRect(1, 1, canvas_w - 2, canvas_h - 2);

		//frame
		offG.setColor(Color.gray);
		offG.drawRect(0, 0, canvas_w, canvas_h);

		// Each Rectangle is one tile: x and y are its column and row, and width holds its state (0
		// normal, 1 red, 2 gray).
		for (int i = 0; i < aclass.VeTileNum.size(); i++){
			Rectangle r = aclass.VeTileNum.elementAt(i);

			//単一分割
			switch(r.width){
				//選択された分割
				case 1:	//赤
					offG.setColor(Color.red);
					// The +1 and the "- x" keep the fill inside the two-pixel grid lines, which
					// are drawn later at each position and the pixel after it.
					int x = VeVLine.elementAt(r.x).intValue() + 1;
					int y = VeHLine.elementAt(r.y).intValue() + 1;
					int ww = VeVLine.elementAt(r.x + 1).intValue() - x;
					int hh = VeHLine.elementAt(r.y + 1).intValue() - y;
					offG.fillRect(x, y, ww, hh);
					break;
				//破棄された分割
				case 2:	//灰色
					offG.setColor(Color.gray);
					x = VeVLine.elementAt(r.x).intValue() + 1;
					y = VeHLine.elementAt(r.y).intValue() + 1;
					ww = VeVLine.elementAt(r.x + 1).intValue() - x;
					hh = VeHLine.elementAt(r.y + 1).intValue() - y;
					offG.fillRect(x, y, ww, hh);
					break;
				//通常
				default:
					break;
			}

		}

		//横線描画
		if (!PDoc.DocLayout.getBooleanRotate()){
			offG.setColor(new Color(100, 100, 100));	//dim gray
		} else {
			offG.setColor(new Color(0, 0, 255));	//blue
		}
		// Starting at 1 skips the edge line at 0, which the frame already covers.
		for (int i = 1; i < VeHLine.size(); i++){
			int item = VeHLine.elementAt(i).intValue();
			offG.drawLine(0, item, canvas_w, item);
			offG.drawLine(0, item + 1, canvas_w, item + 1);
		}

		//縦線描画
		if (PDoc.DocLayout.getBooleanRotate()){
			offG.setColor(new Color(100, 100, 100));	//dim gray
		} else {
			offG.setColor(new Color(0, 0, 255));	//blue
		}
		for (int i = 1; i < VeVLine.size(); i++){
			int item = VeVLine.elementAt(i).intValue();
			offG.drawLine(item, 0, item, canvas_h);
			offG.drawLine(item + 1, 0, item + 1, canvas_h);
		}

		//paint
		g.drawImage(offImg, 0, 0, this);
		offG.dispose();

		//ガーベジコレクタを一定回数おきに呼び出す
		if (iGCCounter == 10){
			Runtime.getRuntime().gc();
			Runtime.getRuntime().runFinalization();
			Runtime.getRuntime().gc();
			//カウンタリセット
			iGCCounter = 0;
		} else {
			iGCCounter++;
		}
	}

	@Override
	protected void processMouseEvent( MouseEvent e ){
		super.processMouseEvent( e );

		switch( e.getID() ){
			//マウスボタン押した時
			case MouseEvent.MOUSE_PRESSED:
				break;
			//マウスボタン放した時
			case MouseEvent.MOUSE_RELEASED:
				//組み込み処理
				processMouseUp(e.getX(), e.getY());
				break;
			default:
				break;
		}
	}

	public boolean processMouseUp(int x, int y){

		//マウスがキャンバス内の時だけ処理する
		if (x >= 0 && y >= 0 && x < canvas_w && y < canvas_h){

			int i = 1, j = 1, vv, hh;
			//横座標計算
			do {
				vv = VeVLine.elementAt(i++).intValue();
			} while(x > vv && i < VeVLine.size());
			//縦座標計算
			do {
				hh = VeHLine.elementAt(j++).intValue();
			} while(y > hh && j < VeHLine.size());

			i = i - 2;
			j = j - 2;

			//情報反映(状態反転) 通常状態→選択→処理外
			Rectangle r = aclass.VeTileNum.elementAt(j * tileclass.getDivideXNum() + i);
			switch(r.width){
				//通常→選択
				case 0:
					r.width = 1;
					break;
				//選択→処理外
				case 1:
					r.width = 2;
					break;
				//処理外→通常
				case 2:
					r.width = 0;
					break;
				default:
					break;
			}
			repaint();
		}
		bMouseDown = false;
		return true;
	}
	/**
	 * Forwarding to update means every paint redraws the whole off-screen image.
	 */
	public void paint(Graphics g){
		update(g);
	}
}
