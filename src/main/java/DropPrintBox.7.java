import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;

//ドロップ印刷ダイアログ
public class DropPrintBox extends Frame{


	//コンポーネントに関するメンバ変数
	PrintLabelClass DropLabelClass;

	private Insets WindowInsets;

	private Image offImg;
	private Graphics offG;

	public DefineClass Def;


	//時々gcを呼ぶためのカウンタ
	private int iGCCounter=0;


	InitialClass EfreetInit;

	//メッセージダイアログ
	MessageBox MessageDlg;
	//フォルダ名入力ダイアログ
	DPShortNameBox ShortNameDlg;
	//フォルダリストダイアログ
	DPFolderListBox FolderListDlg;
	//フォルダ設定ダイアログ
	DPFolderDetailBox FolderDetailDlg;

	int iSizeX,iSizeY;

	boolean bSizeSet;

	floatConvert fconv=new floatConvert();


	//変数の設定・取得用
	PrinterInfoClass NowPrinterInfo;


	//用紙サイズ
	floatSize psize;
	//用紙の名前
	String sPaperName;

	int iNestingTime;
	float fPrintScale;
	boolean bScaleMode;
	int iCopyNum=1;
	int iEdLineNum=150;

	floatRect trimmingsize;


	//コンポーネント
	Label LaMaxPaperValue;


	Choice ChPaperSize;

	Choice ChPaperUnit;

	Label LaPaperWidthUnit;


	Label LaPaperHeightUnit;

	Label EdPaperWidth;

	Label EdPaperHeight;

	Label LaPaperWidthUnit2;


	Label LaPaperHeightUnit2;

	TextField EdPaperWidth2;


	TextField EdPaperHeight2;

	Choice ChScaling;

	TextField EdScale;

	Checkbox CbTrimming;
	TextField EdTrimWidth;
	TextField EdTrimHeight;
	TextField EdTrimX;
	Label LaTrimXUnit;
	TextField EdTrimY;
	Label LaTrimYUnit;

	Checkbox CbNesting;

	TextField EdNestingTime;

	TextField EdCopyNum;

	Checkbox CbDocument;
	Checkbox CbTextPaste;

	Checkbox CbDocUp;
	Checkbox CbDocDown;

	Checkbox CbTextUp;
	Checkbox CbTextDown;

	Label LaPasteDocName2;

	Button BuPasteDocName;

	Checkbox CbTextDate;
	Checkbox CbTextDocName;
	Checkbox CbTextTime;

	TextField EdPasteStr;

	DocListBox DocSelectDlg;
	DocDetailBox DocDetailDlg;

	Checkbox CbOneBitTiff;

	Choice ChMiddleResolution;

	Choice ChSmoothLevel;


	TextField EdLineNum;


	Checkbox CbTOne;


	Checkbox CbTKPrint;


	Checkbox CbUseCyanPlate;


	Checkbox CbUseMagentaPlate;


	Checkbox CbUseYellowPlate;


	Checkbox CbUseBlackPlate;


	Choice ChJobType;

	//設定された用紙サイズが、プリンタの最大サイズを越えていないかチェック
			public void checkBiggerThanPrinterWidth(){
		// Height is checked against the printer's maximum length and width against its maximum
		// width, with both sides compared after hosei.
		if(Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo))<Def.CommFunc.hosei(psize.fHeight)){
			showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。","ドロップフォルダ設定");
			psize.fHeight=Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo));
			// Once clamped, the size no longer matches a named paper, so the choice moves to
			// custom. Each side is checked separately, so a sheet too large in both directions
			// shows the message twice.
			ChPaperSize.select("カスタム");
		}
		if(Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth())<Def.CommFunc.hosei(psize.fWidth)){
			showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。","ドロップフォルダ設定");
			psize.fWidth=Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth());
			ChPaperSize.select("カスタム");
		}
	}


	//変数をコンポーネントに反映させる

			public void setUpdateDisplay(){


		UnitConvert uconv=new UnitConvert(Def);

		setPaperTypeState();

		//マージン取得
		MarginClass pmargin=getNowPaperMargin();


		//ページ用紙サイズ
		EdPaperWidth.setText(fconv.toString(uconv.convToUnit(psize.fWidth,ChPaperUnit.getSelectedIndex())));
		EdPaperHeight.setText(fconv.toString(uconv.convToUnit(psize.fHeight,ChPaperUnit.getSelectedIndex())));
		// The second pair of fields shows the paper size plus the current paper margin, in the
		// selected unit.
		EdPaperWidth2.setText(fconv.toString(uconv.convToUnit(psize.fWidth+pmargin.getMarginWidth(),ChPaperUnit.getSelectedIndex())));
		EdPaperHeight2.setText(fconv.toString(uconv.convToUnit(psize.fHeight+pmargin.getMarginHeight(),ChPaperUnit.getSelectedIndex())));



		// A null paper name falls back to the first entry of the paper choice.
		if(sPaperName!=null)
			ChPaperSize.select(sPaperName);
		else
			ChPaperSize.select(0);

		if(bScaleMode==true){
			EdScale.setText(String.valueOf(fPrintScale));
		}
		else
			EdScale.setText("");


		setNoEdgeState();



		// Called before LaMaxPaperValue is built, which uses the returned unit text.
		String sUnit=changeSelectUnit();

		EdCopyNum.setText(String.valueOf(iCopyNum));



		EdLineNum.setText(String.valueOf(iEdLineNum));




		int index_scale=ChScaling.getSelectedIndex();
		// Scaling modes 1 and 3 rule out nesting, text paste and file paste. Their controls are
		// disabled and their states cleared, also in DropLabelClass, so the later setState calls
		// read false.
		if(index_scale==1 || index_scale==3){
			EdNestingTime.setEnabled(false);
			CbNesting.setEnabled(false);

			//設定チェックも戻す
			CbNesting.setState(false);


			//文字合成チェックも戻す
			CbTextPaste.setEnabled(false);
			CbTextUp.setEnabled(false);
			CbTextDown.setEnabled(false);
			CbTextDate.setEnabled(false);
			CbTextTime.setEnabled(false);
			CbTextDocName.setEnabled(false);
			EdPasteStr.setEnabled(false);

			CbTextPaste.setState(false);
			DropLabelClass.setBoolText(false);


			CbDocument.setState(false);

			DropLabelClass.setBoolDocument(false);

			CbDocument.setEnabled(false);
			CbDocUp.setEnabled(false);
			CbDocDown.setEnabled(false);
			BuPasteDocName.setEnabled(false);
		}
		else{

			// Trimming and nesting are exclusive, so turning trimming on forces nesting off.
			if(CbTrimming.getState()){
				EdNestingTime.setEnabled(false);
				CbNesting.setEnabled(false);
				CbNesting.setState(false);
			}
			else{
				if(CbNesting.getState())
					EdNestingTime.setEnabled(true);
				else
					EdNestingTime.setEnabled(false);
				// The nesting count is refreshed only here, so in the other branches the field
				// keeps its previous text.
				EdNestingTime.setText(String.valueOf(iNestingTime));
				CbNesting.setEnabled(true);
			}



			CbTextPaste.setEnabled(true);

			//文字合成の設定
			if(DropLabelClass.getBoolText()){
				//文字合成ＯＮ
				CbTextDate.setEnabled(true);
				CbTextUp.setEnabled(true);
				CbTextDown.setEnabled(true);
				CbTextDocName.setEnabled(true);

				CbTextTime.setEnabled(true);
				EdPasteStr.setEnabled(true);
			}
			else{
				//文字合成ＯＦＦ
				CbTextDate.setEnabled(false);
				CbTextUp.setEnabled(false);
				CbTextDown.setEnabled(false);
				CbTextDocName.setEnabled(false);

				CbTextTime.setEnabled(false);
				EdPasteStr.setEnabled(false);
			}



			CbDocument.setEnabled(true);

			//ファイル合成の設定
			if(DropLabelClass.getBoolDocument()){
				//ファイル合成ＯＮ
				CbDocUp.setEnabled(true);
				CbDocDown.setEnabled(true);
				BuPasteDocName.setEnabled(true);
			}
			else{
				//ファイル合成ＯＦＦ
				CbDocUp.setEnabled(false);
				CbDocDown.setEnabled(false);
				BuPasteDocName.setEnabled(false);
			}
		}

		// Check states are written from DropLabelClass after the enable branch, because in modes 1
		// and 3 that branch has just cleared the flags.
		CbTextPaste.setState(DropLabelClass.getBoolText());

		CbTextUp.setState(DropLabelClass.getBoolTextUp());
		CbTextDown.setState(DropLabelClass.getBoolTextDown());

		CbTextDate.setState(DropLabelClass.getBoolDate());
		CbTextTime.setState(DropLabelClass.getBoolTime());
		CbTextDocName.setState(DropLabelClass.getBoolDocName());

		EdPasteStr.setText(DropLabelClass.getText());

		LaMaxPaperValue.setText(fconv.toString(uconv.convToUnit(NowPrinterInfo.getMaxWidth(),ChPaperUnit.getSelectedIndex()))+sUnit+" "+"×"+" "+fconv.toString(uconv.convToUnit(EfreetInit.getMaxLength(NowPrinterInfo),ChPaperUnit.getSelectedIndex()))+sUnit);


		CbDocument.setState(DropLabelClass.getBoolDocument());

		CbDocUp.setState(DropLabelClass.getBoolDocumentUp());
		CbDocDown.setState(DropLabelClass.getBoolDocumentDown());

		LaPasteDocName2.setText(DropLabelClass.getDocumentName());

		// This runs in every scaling mode. In modes 1 and 3 the document flag is already false, so
		// these controls stay disabled.
		if(DropLabelClass.getBoolDocument()){
			//ファイル合成ＯＮ
			CbDocUp.setEnabled(true);
			CbDocDown.setEnabled(true);
			BuPasteDocName.setEnabled(true);
		}
		else{
			//ファイル合成ＯＦＦ
			CbDocUp.setEnabled(false);
			CbDocDown.setEnabled(false);
			BuPasteDocName.setEnabled(false);
		}

		// All one-bit TIFF options follow its checkbox. TKPrint also needs TOne on, and the four
		// plate boxes need TOne off.
		ChMiddleResolution.setEnabled(CbOneBitTiff.getState());
		ChSmoothLevel.setEnabled(CbOneBitTiff.getState());
		ChJobType.setEnabled(CbOneBitTiff.getState());
		EdLineNum.setEnabled(CbOneBitTiff.getState());
		CbTOne.setEnabled(CbOneBitTiff.getState());
		CbTKPrint.setEnabled(CbTOne.getState()&&CbOneBitTiff.getState());
		CbUseCyanPlate.setEnabled(!CbTOne.getState()&&CbOneBitTiff.getState());
		CbUseMagentaPlate.setEnabled(!CbTOne.getState()&&CbOneBitTiff.getState());
		CbUseYellowPlate.setEnabled(!CbTOne.getState()&&CbOneBitTiff.getState());
		CbUseBlackPlate.setEnabled(!CbTOne.getState()&&CbOneBitTiff.getState());


		// The trim fields show fx2 and fy2 as width and height, and fx1 and fy1 as the X and Y
		// position.
		EdTrimWidth.setEnabled(CbTrimming.getState());
		EdTrimHeight.setEnabled(CbTrimming.getState());
		EdTrimX.setEnabled(CbTrimming.getState());
		EdTrimY.setEnabled(CbTrimming.getState());
		//トリミング
		EdTrimWidth.setText(fconv.toString(uconv.convToUnit(trimmingsize.fx2,ChPaperUnit.getSelectedIndex())));

		EdTrimHeight.setText(fconv.toString(uconv.convToUnit(trimmingsize.fy2,ChPaperUnit.getSelectedIndex())));

		EdTrimX.setText(fconv.toString(uconv.convToUnit(trimmingsize.fx1,ChPaperUnit.getSelectedIndex())));

		EdTrimY.setText(fconv.toString(uconv.convToUnit(trimmingsize.fy1,ChPaperUnit.getSelectedIndex())));

	}


	//単位の変更

			public String changeSelectUnit(){

		String sUnit="";
		// Index 1 is point and 2 is inch. Any other index, including -1 with nothing selected,
		// gives mm.
		switch(ChPaperUnit.getSelectedIndex()){
		case 1:
			//point
			sUnit="point";
			break;
		case 2:
			//inch
			sUnit="inch";
			break;
		default:
			//mm
			sUnit="mm";
			break;
		}


		LaPaperWidthUnit.setText(sUnit);
		LaPaperHeightUnit.setText(sUnit);
		LaPaperWidthUnit2.setText(sUnit);
		LaPaperHeightUnit2.setText(sUnit);
		LaTrimXUnit.setText(sUnit);
		LaTrimYUnit.setText(sUnit);



		return sUnit;
	}


	//ウィンドウの大きさをセット
	public void resizeDPBox(){
		// Sizes only once, so later calls keep whatever size the window has. Insets are added so
		// the client area is iSizeX by iSizeY; e.g. 600 wide with 4-pixel side insets gives 608.
		if(bSizeSet==true)
			return;

		Insets insets=getInsets();
		setSize(iSizeX+insets.left+insets.right,iSizeY+insets.top+insets.bottom);
		bSizeSet=true;

	}


	//アップデート
	@Override
	public void update(Graphics g){

		// A new offscreen image is made on every repaint, sized from getSize at that moment.
		offImg=createImage(getSize().width,getSize().height);
		offG=offImg.getGraphics();

		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0,0,getSize().width,getSize().height);



		// WindowInsets is assigned only here, so the getInsets accessors need at least one repaint
		// first.
		WindowInsets = getInsets();


		//ダイアログの背景を描画
		if(!EfreetInit.getIsScreen()){
			//モダンビューなので凹凸の枠線をつける

			int h_item=20;
			int w_item=10;

			int x_item=15+95+5;
			int y_item=60;
			int x_rect=15-10,y_rect=60;
			// 20*6+20+9 gives a first box 149 pixels high.
			int h_rect=h_item*6+20+9;

			w_item=250;
			int w_rect=iSizeX-15;

			Def.CommFunc.drawDarkLightBox(offG,x_rect,y_rect-1,w_rect,h_rect);

			y_item+=h_item+7;

			Def.CommFunc.drawDarkLightRect(offG,x_item-1,y_item-2,w_item+2,h_item);



			y_item+=h_item*4+20+2;

			x_rect=15-10;
			y_rect+=h_rect+5;
			h_rect=72;
			w_rect=360;

			Def.CommFunc.drawDarkLightBox(offG,x_rect-1,y_rect-1,w_rect,h_rect);


			x_item=15;
			y_item+=h_item+20+2;
			int y_item_bak=y_item;
			x_rect+=w_rect+5;
			// Fills the row to the right of the 360-wide box after a 5-pixel gap; with iSizeX 600
			// that is 220.
			w_rect=iSizeX-360-15-5;

			Def.CommFunc.drawDarkLightBox(offG,x_rect-1,y_rect-1,w_rect,h_rect);


			y_item=y_item_bak+h_item+10;
			x_rect=15-10;
			y_rect+=h_rect+3;

			h_rect=170;
			w_rect=iSizeX-15;


			Def.CommFunc.drawDarkLightBox(offG,x_rect-1,y_rect-1,w_rect,h_rect);


			y_item+=h_item*5+16;

			x_rect=30;
			y_item+=h_item;
			y_rect=y_item+5;
			w_rect=iSizeX-60;

			Def.CommFunc.drawHorizontalLine(offG,x_rect,y_rect,w_rect);

			x_rect=30;
			y_item+=h_item/2;
			y_rect=y_item+h_item+7;

			Def.CommFunc.drawHorizontalLine(offG,x_rect-1,y_rect-1,w_rect);


			//文字合成

			y_item+=h_item+9+2;

			x_rect=15-10;
			y_rect+=h_item+9;
			h_rect=115;
			w_rect=245;

			Def.CommFunc.drawDarkLightBox(offG,x_rect-1,y_rect-1,w_rect,h_rect);


			x_item=x_rect+15;
			y_item=y_rect+93;
			w_item=170;
			h_item=20;

			Def.CommFunc.drawDarkLightRect(offG,x_item-1,y_item-2,w_item,h_item);


			//ファイル合成

			x_rect=15+240;
			w_rect=305;

			Def.CommFunc.drawDarkLightBox(offG,x_rect-1,y_rect-1,w_rect,h_rect);


		}//モダンビュー


		Insets insets = getInsets();
		// The buffer is drawn offset by the insets, so its coordinates are relative to the client
		// area.
		g.drawImage(offImg,0+insets.left,0+insets.top,this);

		//ガベージコレクションを時々呼ぶ
		if(iGCCounter==10){
			// The counter runs from 0 to 10, so collection runs on every eleventh repaint.
			Runtime.getRuntime().gc();
			Runtime.getRuntime().runFinalization();
			Runtime.getRuntime().gc();


			iGCCounter=0;
		}
		else{
			iGCCounter++;
		}




	}


	//描画前のバリデート
	@Override
	public void validate(){
		super.validate();
	}


	//描画
	@Override
			public void paint(Graphics g){
		// paint goes through update, so both paths draw via the offscreen buffer and its
		// background fill.
		update(g);
	}


	//モーダルダイアログのチェック

	//まだモーダルが表示されていたらtrueを返す
			public boolean checkModalDialog(){
		boolean ret=false;
		// MessageDlg is not null-checked, so it must exist before this is called. The other
		// dialogs may be null.
		if(MessageDlg.isShowing())
			ret=true;
		if(FolderListDlg!=null && FolderListDlg.isShowing())
			ret=true;
		if(DocSelectDlg!=null && DocSelectDlg.isShowing())
			ret=true;
		if(FolderDetailDlg!=null && FolderDetailDlg.isShowing())
			ret=true;
		if(ShortNameDlg!=null && ShortNameDlg.isShowing())
			ret=true;
		if(DocDetailDlg!=null && DocDetailDlg.isShowing())
			ret=true;

		return ret;
	}

	//call_dialogからモーダルダイアログが使われているかチェック
			public boolean checkModalDialog(Dialog call_dialog){
		boolean ret=false;
		// Only dialogs opened from call_dialog count, plus the message box. call_dialog itself
		// showing does not make this true.
		if(FolderListDlg!=null && call_dialog==FolderListDlg){
			if(FolderDetailDlg!=null && FolderDetailDlg.isShowing())
				ret=true;
			if(ShortNameDlg!=null && ShortNameDlg.isShowing())
				ret=true;
		}
		if(DocSelectDlg!=null && call_dialog==DocSelectDlg){
			if(DocDetailDlg!=null && DocDetailDlg.isShowing())
				ret=true;
		}

		if(MessageDlg.isShowing())
			ret=true;

		return ret;
	}




	//ウィンドウのinsetsを返す
	public int getInsetsTop(){
		return WindowInsets.top;
	}

	public int getInsetsBottom(){
		return WindowInsets.bottom;
	}

	public int getInsetsLeft(){
		return WindowInsets.left;
	}

	public int getInsetsRight(){
		return WindowInsets.right;
	}


	public int getInsetsVertical(){
		return WindowInsets.top+WindowInsets.bottom;
	}

	public int getInsetsHorizontal(){
		return WindowInsets.right+WindowInsets.left;
	}


	public Insets getWindowInsets(){
		return WindowInsets;
	}

}
