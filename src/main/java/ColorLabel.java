import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

/**
 * A panel that draws its own bevelled frame, iWidth pixels thick, around a Label that fills the
 * inside.
 */
public class  ColorLabel extends Panel{
	private Color LightFrameColor,
				DarkFrameColor;
	private int iLabelAlign;	// ラベルの方向
	private Label cLabel;
	private int iWidth;			// 境界線の幅

	/**
	コンストラクタ。	<BR>
	@param s	ラベル文字列
	@param iAlign		LEFT=0, CENTER=1, RIGHT=2
	 */
	public ColorLabel(String s,int iAlign){
		// Any other alignment falls back to LEFT.
		if(iAlign==Label.LEFT||iAlign==Label.CENTER||iAlign==Label.RIGHT){
			iLabelAlign = iAlign;
		}else{
			iLabelAlign = Label.LEFT;
		}
		cLabel=new Label(s, iLabelAlign);
		add(cLabel);
		LightFrameColor=getBackground();			// 親の色に設定
		DarkFrameColor=getBackground();			// 親の色に設定
		iWidth=1;
	}
	public ColorLabel(String s){
		cLabel=new Label(s,Label.LEFT);
		add(cLabel);
		LightFrameColor=getBackground();			// 親の色に設定
		DarkFrameColor=getBackground();			// 親の色に設定
		iWidth=1;
	}


		/**
		デフォルトフレーム用意。	<BR>
		 */
	public void setDefaultFrame(DefineFontAndColorClass DefFont){
		setBackground(DefFont.BackGround);						// 背景色
		setForeground(DefFont.ForeGround);						// 文字色
		setLightFrameColor(DefFont.LightLine);			// 光のライン
		setDarkFrameColor(DefFont.DarkLine);			// 影のライン
	}
	/**
	線幅変更 <BR>
	@param i	線幅
	 */
	public void setWidth(int i){
		if(i<=0){i=1;}
		iWidth=i;
	}

	/**
	背景色変更 <BR>
	@param c	背景色
	 */
	@Override
	public void setBackground(Color c){
		// The label keeps the same background so it blends into the panel.
		cLabel.setBackground(c);
		super.setBackground(c);
	}

	/**
	光の色変更。<BR>
	@param c	光の色
	 */
	public void setLightFrameColor(Color c){		LightFrameColor=c;	}

	/**
	影の色変更。<BR>
	@param c	影の色
	 */
	public void setDarkFrameColor(Color c){			DarkFrameColor=c;	}

	/**
	枠の色変更。<BR>
	@param c	枠の色
	 */
	public void setFrameColor(Color c){
		LightFrameColor=c;
		DarkFrameColor=c;
	}

	/**
	Updateを行う。
	@param g	グラフィクスコンテキスト
	 */
	@Override
	public void paint(Graphics g){		update(g);	}

	/**
	表示する文字列を変更する。
	@param s 表示文字列
	 */
	public void setText(String s){		cLabel.setText(s); }


	/**
	イネーブルの変更。
	@param b		True または False
	 */
	@Override
	public void setEnabled(boolean b){
		cLabel.setEnabled(b);
		super.setEnabled(b);
	}

	/**
	再表示を行う。
	@param g	グラフィクスコンテキスト
	 */
	@Override
	public void update(Graphics g){
		int w=getSize().width;
		int h=getSize().height;
		// An X11 peer paints at once when enabled or disabled, before the label has a size.
		if(w<=0 || h<=0) return;
		// Drawing happens offscreen and is copied in with a single drawImage.
		Image offImg=createImage(w,h);
		Graphics offG=offImg.getGraphics();

		w--;h--;		// 内部の幅、高さに変換

		Color fore=getForeground();
		offG.setColor(getBackground());
		offG.fillRect(0,0,getSize().width,getSize().height);

		// Dark lines go on the top and left and light lines on the right and bottom. Each pass
		// draws one ring further in, so an iWidth of 3 gives a 3-pixel border.
		offG.setColor(DarkFrameColor);
		for(int i=0;i<iWidth;i++){
			offG.drawLine(i,i,w-i,i);		// 上線
			offG.drawLine(i,i,i,h-i);		// 左線
		}
		offG.setColor(LightFrameColor);
		for(int i=0;i<iWidth;i++){
			offG.drawLine(w-i,i,w-i,h-i);	// 右線
			offG.drawLine(i,h-i,w-i,h-i);	// 下線
		}

		offG.setColor(fore);
		// The label fills the area inside the border. For example, a 100x20 panel with iWidth 1
		// gives the bounds (1,1,97,17).
		cLabel.setBounds(iWidth,iWidth,w-iWidth*2,h-iWidth*2);
		g.drawImage(offImg,0,0,this);
		offG.dispose();
	}
}
