/*
 * Draws a vertical flow of processing steps: an input label, four step buttons joined by arrows,
 * an output label, and a narrower extra button below. The step the owning dialog currently shows
 * gets a blue frame. Clicking a button asks the dialog to switch to a numbered edit panel, then
 * checkNowPanel reads the dialog's iEditPanel back into the now flags and repaints. update
 * positions every component by hand and paints the arrows and frames into an off-screen image,
 * which it copies to the screen in one draw.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class DocColorCtrlPanel extends Panel{

	DocColorEditBox		m_Dialog;

	DefineClass			Def;
	DefineDocColorClass	DefColor;

	/**
	 * Recreated on every update; hiding the panel flushes it to release its pixel data.
	 */
	private Image offImg = null;	// オフスクリーンイメージ
	private Graphics offG;			// オフスクリーングラフィック

	/**
	 * Each flag says whether that button's step is the dialog's current panel; checkNowPanel sets
	 * at most one of them.
	 */
	boolean				nowColorConv;
	boolean				nowColorSense;
	boolean				nowColorStep;
	boolean				nowColorTone;
	boolean				nowEndProcess;
	boolean				nowColorEditDetail;

	Button		BuColorConv;
	Button		BuColorTone;
	Button		BuColorStep;
	Button		BuEndProcess;
	Button		BuColorEditDetail;
	ColorLabel	LaDataInput;
	ColorLabel	LaDataOutput;
	
	public DocColorCtrlPanel(DocColorEditBox dialog, int x, int y, DefineClass def, DefineDocColorClass defcolor) {
		
		m_Dialog	=	dialog;

		Def			= def;
		DefColor		= defcolor;

		nowColorConv	= false;
		nowColorStep	= false;
		nowColorTone	= false;
		nowEndProcess	= false;
		nowColorEditDetail	= false;

		setFont(new Font(Def.DefFont.sFontName,Font.PLAIN,12));
		setBackground(Def.DefFont.BackGround);
		setForeground(Def.DefFont.ForeGround);
		// With no layout manager, children have no bounds until update sets them.
		setLayout(null);
		setSize(x,y);

		DefineNameClass	defName = Def.DefName;
		LaDataInput = new ColorLabel("入力",1);
		LaDataInput.setBackground(Def.DefFont.BackGround);
		LaDataInput.setForeground(Def.DefFont.ForeGround);
		LaDataInput.setLightFrameColor(Def.DefFont.LightLine);
		LaDataInput.setDarkFrameColor(Def.DefFont.DarkLine);
		add(LaDataInput);
		defName = Def.DefName;
		LaDataOutput = new ColorLabel("出力",1);
		LaDataOutput.setBackground(Def.DefFont.BackGround);
		LaDataOutput.setForeground(Def.DefFont.ForeGround);
		LaDataOutput.setLightFrameColor(Def.DefFont.LightLine);
		LaDataOutput.setDarkFrameColor(Def.DefFont.DarkLine);
		add(LaDataOutput);

		LaDataInput.setFont(new Font(Def.DefFont.sFontName,Font.PLAIN,12+2));
		LaDataOutput.setFont(new Font(Def.DefFont.sFontName,Font.PLAIN,12+2));

		defName = Def.DefName;
		BuColorConv = new Button("色変換");
		add(BuColorConv);
		defName = Def.DefName;
		BuColorTone = new Button("色調調整");
		add(BuColorTone);
		defName = Def.DefName;
		BuColorStep = new Button("階調調整");
		add(BuColorStep);
		defName = Def.DefName;
		BuEndProcess = new Button("後処理");
		add(BuEndProcess);
		defName = Def.DefName;
		BuColorEditDetail = new Button("詳細");
		add(BuColorEditDetail);

		BuColorTone.setBackground(Def.DefFont.BuBack);
		BuColorTone.setForeground(Def.DefFont.BuFore);
		BuColorStep.setBackground(Def.DefFont.BuBack);
		BuColorStep.setForeground(Def.DefFont.BuFore);
		BuColorConv.setBackground(Def.DefFont.BuBack);
		BuColorConv.setForeground(Def.DefFont.BuFore);
		BuEndProcess.setBackground(Def.DefFont.BuBack);
		BuEndProcess.setForeground(Def.DefFont.BuFore);
		BuColorEditDetail.setBackground(Def.DefFont.BuBack);
		BuColorEditDetail.setForeground(Def.DefFont.BuFore);
	}

	public void setInit() {
		
		setUpdateDisplay();
	}

	public void setUpdateDisplay() {
		
	}
	
	/**
	 * In screen mode four buttons are disabled, leaving only BuColorStep usable. Showing the panel
	 * first resyncs the highlight from the dialog.
	 */
	public void setVisible(boolean b) {

		if(b){
			if(m_Dialog.EfreetInit.getIsScreen()){

				BuColorTone.setEnabled(false);
				BuColorConv.setEnabled(false);
				BuEndProcess.setEnabled(false);
				BuColorEditDetail.setEnabled(false);
			}
			
			checkNowPanel();
			setUpdateDisplay();
			validate();
		}else{
			if( offImg != null )
			    offImg.flush();
		}
		super.setVisible(b);
	}

	/**
	 * Panel numbers are conversion 1, tone 2, step 4, end process 5, detail 6, and they must match
	 * the cases in checkNowPanel. Returning false for other targets leaves the event unhandled
	 * here.
	 */
	public boolean action(Event event, Object arg){

		Object	target = event.target;
		boolean	stat = false;

		if(target == BuColorTone){
			m_Dialog.changeEditPanel(2);
			checkNowPanel();
			stat = true;
		}else
		if(target == BuColorStep){
			m_Dialog.changeEditPanel(4);
			checkNowPanel();
			stat = true;
		}else
		if(target == BuColorConv){
			m_Dialog.changeEditPanel(1);
			checkNowPanel();
			stat = true;
		}else
		if(target == BuEndProcess){
			m_Dialog.changeEditPanel(5);
			checkNowPanel();
			stat = true;
		}else
		if(target == BuColorEditDetail){
			m_Dialog.changeEditPanel(6);
			checkNowPanel();
			stat = true;
		}

		return stat;
	}

	/**
	 * Worked layout: rows start at y 20, 75, 130, 185 and 240, the output label sits at 295 and
	 * the detail button at 350. Each arrow starts 4 px below its row, is 27 px long and is centred
	 * at x 50.
	 */
	public void update(Graphics g) {

		// A new image sized to the panel is made on each call, so a resize is picked up without
		// extra handling.
		offImg = createImage(getSize().width,getSize().height);
		offG = offImg.getGraphics();
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0,0,getSize().width,getSize().height);
		offG.setColor(Def.DefFont.DarkLine);

		int		h_item = 20;
		int		w_item = 80;
		int		x_item = 10;
		int		y_item = 20;
		int		y_step = 35;

		int		x_item_a = x_item + w_item/2;
		
		LaDataInput.setBounds(x_item,y_item,w_item,h_item);
		Def.CommFunc.paintArrow(offG, x_item_a, y_item+h_item+4, y_step-8);

		y_item = y_item + h_item + y_step;
		BuColorConv.setBounds(x_item,y_item,w_item,h_item);
		paintFrame(offG,x_item,y_item,w_item,h_item,nowColorConv);
		Def.CommFunc.paintArrow(offG, x_item_a, y_item+h_item+4, y_step-8);

		y_item = y_item + h_item + y_step;
		BuColorTone.setBounds(x_item,y_item,w_item,h_item);
		paintFrame(offG,x_item,y_item,w_item,h_item,nowColorTone);
		Def.CommFunc.paintArrow(offG, x_item_a, y_item+h_item+4, y_step-8);

		y_item = y_item + h_item + y_step;
		BuColorStep.setBounds(x_item,y_item,w_item,h_item);
		paintFrame(offG,x_item,y_item,w_item,h_item,nowColorStep);
		Def.CommFunc.paintArrow(offG, x_item_a, y_item+h_item+4, y_step-8);

		y_item = y_item + h_item + y_step;
		BuEndProcess.setBounds(x_item,y_item,w_item,h_item);
		paintFrame(offG,x_item,y_item,w_item,h_item,nowEndProcess);
		Def.CommFunc.paintArrow(offG, x_item_a, y_item+h_item+4, y_step-8);

		y_item = y_item + h_item + y_step;
		LaDataOutput.setBounds(x_item,y_item,w_item,h_item);

		y_item = y_item + h_item + y_step;
		// The detail button is inset 10 px on each side, giving x 20 and width 60.
		x_item += 10;		
		w_item -= 20;		
		BuColorEditDetail.setBounds(x_item,y_item,w_item,h_item);
		paintFrame(offG,x_item,y_item,w_item,h_item,nowColorEditDetail);

		// Drawing the finished image in one call avoids flicker from clearing the panel and then
		// painting it.
		g.drawImage(offImg, 0, 0, this);
		offG.dispose();
	}

	/**
	 * Draws four nested one-pixel rectangles, each a pixel further out, forming a 4 px border just
	 * outside the component. Nothing is drawn when the flag is false.
	 */
	public void paintFrame(Graphics g,int x,int y,int width,int height,boolean now_flag) {
		
		if(now_flag){
			g.setColor(Color.blue);
			g.drawRect(x-1,y-1,width+1,height+1);
			g.drawRect(x-2,y-2,width+3,height+3);
			g.drawRect(x-3,y-3,width+5,height+5);
			g.drawRect(x-4,y-4,width+7,height+7);
		}
	}

	/**
	 * All flags are cleared first, so any panel number other than 1, 2, 4, 5 or 6 leaves no step
	 * highlighted.
	 */
	public void checkNowPanel() {

		nowColorConv	= false;
		nowColorSense	= false;
		nowColorStep	= false;
		nowColorTone	= false;
		nowEndProcess	= false;
		nowColorEditDetail	= false;

		switch(m_Dialog.iEditPanel){
			case 1:
				nowColorConv = true;
				break;
			case 2:
				nowColorTone = true;
				break;
			case 4:
				nowColorStep = true;
				break;
			case 5:
				nowEndProcess = true;
				break;
			case 6:
				nowColorEditDetail = true;
				break;
		}

		repaint();
	}

	/**
	 * Sends paint through update so both paths share the off-screen drawing.
	 */
	public void paint(Graphics	g){

		update(g);
	}
}
