import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

/**
 * ラベルクラス
 *
 */
public class  ColorFlowLabel extends Panel{
	/**
	 * A panel that draws its own bevelled frame and a mode icon, with the Label placed to the
	 * right of the icon.
	 */
	private Color LightFrameColor,
				DarkFrameColor,
				IconColor;
	private int iLabelAlign;	// ラベルの方向
	private Label cLabel;
	private int iMode;				// 表示を変える 0=通常、1=CMYK、2=RGB
	private int iWidth;			// 境界線の幅

	/**
	コンストラクタ。	<BR>
	@param s	ラベル文字列
	@param iAlign		LEFT=0, CENTER=1, RIGHT=2
	 */
	public ColorFlowLabel(String s,int iAlign){
		// Any other alignment falls back to LEFT.
		if(iAlign==Label.LEFT||iAlign==Label.CENTER||iAlign==Label.RIGHT){
			iLabelAlign = iAlign;
		}else{
			iLabelAlign = Label.LEFT;
		}
		cLabel=new Label(s, iLabelAlign);
		add(cLabel);
		// The frame and icon colours start out as the panel background at construction time.
		LightFrameColor=getBackground();			// 親の色に設定
		DarkFrameColor=getBackground();			// 親の色に設定
		IconColor=getBackground();				// 親の色に設定
		iMode=0;
		iWidth=1;
	}

	/**
	コンストラクタ。	<BR>
	@param s	ラベル文字列
	 */
	public ColorFlowLabel(String s){
		cLabel=new Label(s,Label.LEFT);
		add(cLabel);
		iWidth=1;
		LightFrameColor=getBackground();			// 親の色に設定
		DarkFrameColor=getBackground();			// 親の色に設定
		IconColor=getBackground();				// 親の色に設定
		iMode=0;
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
	背景色変更 <BR>
	@param c	背景色
	 */
	@Override
	public void setBackground(Color c){
		// The label is kept on the same background so it does not stand out from the panel.
		cLabel.setBackground(c);
		super.setBackground(c);
	}
	/**
	アイコンの色の変更。
	@param c	アイコンの色
	 */
	public void setIconColor(Color c){
		IconColor=c;
	}

	/**
	光の色変更。<BR>
	@param c	光の色
	 */
	public void setLightFrameColor(Color c){
		LightFrameColor=c;
	}

	/**
	影の色変更。<BR>
	@param c	影の色
	 */
	public void setDarkFrameColor(Color c){
		DarkFrameColor=c;
	}
	/**
	枠の色変更。<BR>
	@param c	枠の色
	 */
	public void setFrameColor(Color c){
		LightFrameColor=c;
		DarkFrameColor=c;
	}
	/**
	表示をアイコンモードに変更。	<BR>
	 */
	public void setModeIcon(){
		iMode=0;
	}
	/**
	表示をCMYKモードに変更。	<BR>
	 */
	public void setModeCmyk(){
		iMode=1;
	}
	/**
	表示をRGBモードに変更。	<BR>
	 */
	public void setModeRgb(){
		iMode=2;
	}


	/**
	Updateを行う。
	@param g	グラフィクスコンテキスト
	 */
	@Override
	public void paint(Graphics g){
		// Both paint and update draw through the offscreen image in update.
		update(g);
	}

	/**
	表示する文字列を変更する。
	@param s 表示文字列
	 */
	public void setText(String s){	cLabel.setText(s); }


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
	フレーム幅変更 <BR>
	@param i	フレーム幅
	 */
	public void setWidth(int i){
		if(i<=0){i=1;}
		iWidth=i;
	}

	/**
	再表示を行う。
	@param g	グラフィクスコンテキスト
	 */
	@Override
	public void update(Graphics g){
		int x;
		int y;
		int w=getSize().width;
		int h=getSize().height;
		if(w<=0||h<=0){return;}
		// Everything is drawn offscreen and copied in with a single drawImage.
		Image offImg=createImage(w,h);
		if(offImg==null){return;}
		Graphics offG=offImg.getGraphics();

		// These are the last pixel indexes, so a width of 100 gives x from 0 to 99.
		w--;h--;		// 内部の幅、高さに変換

		offG.setColor(getBackground());
		offG.fillRect(0,0,getSize().width,getSize().height);

		// Dark lines go on the top and left and light lines on the right and bottom. Each pass
		// draws one ring further in.
		offG.setColor(DarkFrameColor);
		for(int i=0;i<iWidth;i++){
			offG.drawLine(i,i,w-i,i);
			offG.drawLine(i,i,i,h-i);
		}
		offG.setColor(LightFrameColor);
		for(int i=0;i<iWidth;i++){
			offG.drawLine(w-i,i,w-i,h-i);
			offG.drawLine(i,h-i,w-i,h-i);
		}


		// This is the horizontal space kept for the icon. Below it is used as the label's x
		// offset.
		int ypos=20;
		// モード別のアイコン表示
		switch(iMode){
		case 1:		// CMYK
		{
			// A 2x2 grid of 6-pixel squares, with C and M on top and Y and K beneath, placed just
			// below the frame.
			int xp=4;
			int yp=4+iWidth;
			int wp=6;
			int hp=6;

			offG.setColor(new Color(0,255,255));		// C
			offG.fillRect(xp,yp,wp,hp);
			offG.setColor(new Color(255,0,255));		// M
			xp+=wp;
			offG.fillRect(xp,yp,wp,hp);
			yp+=wp;
			offG.setColor(new Color(0,0,0));	// K
			offG.fillRect(xp,yp,wp,hp);
			xp-=wp;
			offG.setColor(new Color(255,255,0));		// Y
			offG.fillRect(xp,yp,wp,hp);

			ypos=14;
		}
		break;
		case 2:		// RGB
		{
			// Three 4x12 bars placed side by side.
			int xp=4;
			int yp=4+iWidth;
			int wp=4;
			int hp=12;

			offG.setColor(new Color(255,0,0));		// R
			offG.fillRect(xp,yp,wp,hp);
			offG.setColor(new Color(0,170,0));		// G
			xp+=wp;
			offG.fillRect(xp,yp,wp,hp);
			offG.setColor(new Color(0,0,255));		// B
			xp+=wp;
			offG.fillRect(xp,yp,wp,hp);

			ypos=14;
		}
		break;
		case 0:		// アイコン
		default:{
			int[] px=new int[6];	// ポリゴン座標
			int[] py=new int[6];
			x=1;
			y=1;	// アイコンの位置

			//アイコンの表示
			px[0]=x+7;
			py[0]=y;
			px[1]=x+7;
			py[1]=y+8;
			px[2]=x+15;
			py[2]=y+8;
			px[3]=x+15;
			py[3]=y+19;
			px[4]=x;
			py[4]=y+19;
			px[5]=x;
			py[5]=y;
			offG.setColor(Color.black);
			offG.drawPolygon(px,py,6);
			offG.drawLine(px[0],py[0],px[2],py[2]);
			offG.setColor(IconColor);
			// The left and top edges move in by one pixel so the fill stays inside the black
			// outline.
			px[5]++;	// 枠の内側を塗る
			px[4]++;
			py[5]++;
			py[0]++;
			py[1]++;
			py[2]++;
			offG.fillPolygon(px,py,6);
			offG.setColor(new Color(128,128,128));
			px[0]++;
			px[1]++;
			py[1]--;
			py[2]--;
			// The first three points form the corner triangle, which is filled grey.
			offG.fillPolygon(px,py,3);
			ypos=18;
		}
		break;
		}

		// With iWidth 1 and the default icon, the label sits at x=19, y=2 and is 21 pixels
		// narrower than the panel.
		cLabel.setBounds(ypos+iWidth,iWidth+1,w-iWidth*2-ypos,h-iWidth*2-1);

		offG.dispose();
		g.drawImage(offImg,0,0,this);
	}
}
