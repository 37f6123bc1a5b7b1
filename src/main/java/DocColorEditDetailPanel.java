/*
 * A panel of seven checkboxes that switch processing stages of a render object on or off, plus
 * undo and factory-reset buttons. show() stores the object, calls setUndoEditDetail on it, and
 * loads every checkbox from it. Each action writes one setting or restores saved ones, then
 * reloads all checkboxes from the object. Layout is null: update assigns positions and draws
 * through an off-screen buffer that validate rebuilds.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

public class DocColorEditDetailPanel extends Panel{
	
	//**************************************************
	DefineClass Def;
	DefineDocColorClass DefColor;
	//**************************************************
	
	private Image offImg = null;
	private Graphics offG;
	
	/**
	 * Null until show; setUpdateDisplay and action dereference it, so show must run before either.
	 */
	private DocColorRenderClass DocColor;
	/**
	 * Owning dialog; its hideCurrentPanel calls setUpdateDisplay before hiding this panel.
	 */
	DocColorEditBox DocEditBox;
	
	//child
	Button BuUndo;
	Button BuFactory;
	
	/**
	 * Added in a different order from the one update uses to stack them on screen.
	 */
	Checkbox CbUseColorInkLimit;
	Checkbox CbUseColorTone;
	Checkbox CbUseColorStep;
	Checkbox CbUseColorConv;
	Checkbox CbUseColorBls;
	Checkbox CbUseColorBks;
	Checkbox CbUseColorCal;

	Label LaColorEditDetail;
	
	//Constructor -----------------------------------------------------
	public DocColorEditDetailPanel(DocColorEditBox dialog, int x, int y, DefineClass def, DefineDocColorClass defcolor) {
		
		//**************************************************
		Def = def;
		DefColor = defcolor;
		//**************************************************
		
		DocEditBox = dialog;

		String sFontName = Def.DefFont.sFontName;
		setFont(new Font(sFontName,Font.PLAIN,12));
		setBackground(Def.DefFont.BackGround);
		setForeground(Def.DefFont.ForeGround);  
		
		DefineNameClass defName = Def.DefName;
		LaColorEditDetail = new Label("色調整の詳細設定");
		LaColorEditDetail.setFont(new Font(sFontName,Font.PLAIN,12+2));
		add(LaColorEditDetail);

		DefineNameClass defName1 = Def.DefName;
		CbUseColorInkLimit = new Checkbox("インク総量規制を有効にする");
		DefineNameClass defName2 = Def.DefName;
		CbUseColorTone = new Checkbox("色調調整を有効にする");
		DefineNameClass defName3 = Def.DefName;
		CbUseColorStep = new Checkbox("階調調整を有効にする");
		DefineNameClass defName4 = Def.DefName;
		CbUseColorConv = new Checkbox("色変換を有効にする");
		DefineNameClass defName5 = Def.DefName;
		CbUseColorBls = new Checkbox("CMYK以外のインクの使用を有効にする");
		DefineNameClass defName6 = Def.DefName;
		CbUseColorBks = new Checkbox("KをCMYに変換する処理を有効にする");
		DefineNameClass defName7 = Def.DefName;
		CbUseColorCal = new Checkbox("カラーキャリブレーションを有効にする");
		
		add(CbUseColorInkLimit);
		add(CbUseColorTone);
		add(CbUseColorStep);
		add(CbUseColorConv);
		add(CbUseColorBls);
		add(CbUseColorBks);
		add(CbUseColorCal);

		DefineNameClass defName8 = Def.DefName;
		BuUndo = new Button("前の状態に戻す");
		add(BuUndo);
		DefineNameClass defName9 = Def.DefName;
		BuFactory = new Button("初期値に戻す");
		add(BuFactory);


		BuUndo.setBackground(Def.DefFont.BuBack);
		BuUndo.setForeground(Def.DefFont.BuFore);
		BuFactory.setBackground(Def.DefFont.BuBack);
		BuFactory.setForeground(Def.DefFont.BuFore);
		// No layout manager; sizes and positions come only from setSize here and setBounds in
		// update.
		setLayout(null);
		setSize(x, y);
   }
   //------------------------------------------------------------------

	public void setUpdateDisplay() {
		
		// Reads every flag back from the render object rather than trusting the clicked boxes, so
		// the display matches what the object holds after any change.
		CbUseColorInkLimit.setState(DocColor.getUseInkLimitation());
		CbUseColorTone.setState(DocColor.getUseColorTone());
		CbUseColorStep.setState(DocColor.getUseColorStep());
		CbUseColorConv.setState(DocColor.getUseColorConversion());
		CbUseColorBls.setState(DocColor.getUseBls());
		CbUseColorBks.setState(DocColor.getUseBks());
		CbUseColorCal.setState(DocColor.getUseCal());

	}
	//------------------------------------------------------------------
	public synchronized void show(DocColorRenderClass doccolor) {
		DocColor = doccolor;
		// Takes the undo snapshot on every show, before the checkboxes are loaded; BuUndo then
		// calls undoEditDetail.
		DocColor.setUndoEditDetail();
		setUpdateDisplay();
		// Rebuilds the buffer at the panel's current size before it becomes visible.
		validate();
		super.setVisible(true);
	}
	
	public void validate() {
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();
		super.validate();
	}
	//------------------------------------------------------------------
	public void setVisible(boolean b) {
		if (!b) {
			// Releases the buffer's image data when hidden; validate makes a new one on the next
			// show.
			if(offImg != null) offImg.flush();
		}
		super.setVisible(b);
	}

	public boolean action(Event event, Object arg) {
		
		Object target = event.target;
		boolean stat = false;
		// Undo and factory reset act on all settings together, while each checkbox writes only its
		// own flag; every branch ends by reloading all seven boxes.
		if(target == BuUndo){
			DocColor.undoEditDetail();
			setUpdateDisplay();
			stat = true;
		} else if(target == BuFactory) {
			DocColor.resetEditDetail();
			setUpdateDisplay();
			stat = true;
		} else if(target == CbUseColorInkLimit) {
			DocColor.setUseInkLimitation(CbUseColorInkLimit.getState());
			setUpdateDisplay();
			stat = true;
		} else if(target == CbUseColorTone) {
			DocColor.setUseColorTone(CbUseColorTone.getState());
			setUpdateDisplay();
			stat = true;
		} else if(target == CbUseColorStep) {
			DocColor.setUseColorStep(CbUseColorStep.getState());
			setUpdateDisplay();
			stat = true;
		} else if(target == CbUseColorCal) {
			DocColor.setUseCal(CbUseColorCal.getState());
			setUpdateDisplay();
			stat = true;
		} else if(target == CbUseColorConv) {
			DocColor.setUseColorConversion(CbUseColorConv.getState());
			setUpdateDisplay();
			stat = true;
		} else if(target == CbUseColorBls) {
			DocColor.setUseBls(CbUseColorBls.getState());
			setUpdateDisplay();
			stat = true;
		} else if(target == CbUseColorBks) {
			DocColor.setUseBks(CbUseColorBks.getState());
			setUpdateDisplay();
			stat = true;
		}
		return stat;
	}
	//------------------------------------------------------------------
	public void update(Graphics g) {
		
		//背景を描画
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0, 0, getSize().width, getSize().height);
		
		// Checkboxes are stacked 30 pixels apart (20 high plus a 10 gap): conversion at y 50, then
		// tone 80, step 110, ink limit 140, K-to-CMY 170, non-CMYK inks 200, calibration 230.
		int x_item = 30, y_item = 50, w_item = 260, h_item = 20, y_step = 10;
		LaColorEditDetail.setBounds(10,10,w_item,h_item);

		CbUseColorConv.setBounds(x_item,y_item,w_item,h_item);
		y_item += h_item + y_step;
		CbUseColorTone.setBounds(x_item,y_item,w_item,h_item);
		y_item += h_item + y_step;
		CbUseColorStep.setBounds(x_item,y_item,w_item,h_item);
		y_item += h_item + y_step;
		CbUseColorInkLimit.setBounds(x_item,y_item,w_item,h_item);
		y_item += h_item + y_step;
		CbUseColorBks.setBounds(x_item,y_item,w_item,h_item);
		y_item += h_item + y_step;
		CbUseColorBls.setBounds(x_item,y_item,w_item,h_item);
		y_item += h_item + y_step;
		CbUseColorCal.setBounds(x_item,y_item,w_item,h_item);
		

		//ボタンの表示処理
		BuUndo.setBounds(330, 290, 95, 20);
		BuFactory.setBounds(230, 290, 95, 20);
		
		//ﾀﾞﾌﾞﾙﾊﾞｯﾌｧﾘﾝｸﾞを利用してgraphicsを再構成
		g.drawImage(offImg, 0, 0, this);
	}
	
	/**
	 * Routing paint to update means both paths draw only through the buffer.
	 */
	public void paint(Graphics g) {
		update(g);
	}
}
