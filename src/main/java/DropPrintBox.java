import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.util.Vector;

/**
 * Window holding the print setting controls. Most fields are package-private, so other classes in
 * the same package can read and change them directly. Treat a rename or type change as a change to
 * that shared surface.
 */
public class DropPrintBox extends Frame {

	//----------------------------------------------------------

	PrintLabelClass DropLabelClass;	//----- 印刷ラベルクラス
	
	final int iZoomHosei = 3;

	private Insets WindowInsets;			// ウインドウの内側マージン
	private Image offImg;
	private Graphics offG;
	public DefineClass Def;				//----- 定義値クラス
	private int iGCCounter = 0;
	final int iGCMaxCount = 10;
	
	InitialClass EfreetInit;
	
	
	int iRoleCutType;
	boolean bNoEdge;					//---- true 端無し
	
	String sColorRenderFileName;
	
	
	MessageBox MessageDlg;

	DPShortNameBox ShortNameDlg;

	DPFolderListBox FolderListDlg;

	DPFolderDetailBox FolderDetailDlg;
	
	
	// カラーレンダー用
	DocColorRenderClass DocColorRender;					// ドキュメント毎のカラーレンダー
	DocColorRenderClass DocColorRenderDefault;		// デフォルトのカラーレンダー
	
	Event eLostEvent;
	/**
	 * Both start null, meaning no edit-box action or changed field is pending until one is
	 * recorded.
	 */
	Event eActionEditBox=null;
	TextField changeField = null;
	Object eventTarget = null;

	int iSizeX;
	int iSizeY;
	boolean bSizeSet;

	boolean bFirstShow;


	floatConvert fconv = new floatConvert();

	NumberValue nvalue = new NumberValue();


	PrinterTabClass NowPrinterTab;
	PrinterInfoClass NowPrinterInfo;
	floatSize psize;					//----- 用紙サイズ
	String sPaperName;					//----- 用紙名


	public final int iDefaultPaperNum = 5;		//----- 用紙番号の初期値

	FontMetrics Fm;

	int iNestingTime;
	int iDataCount;

	int iErrStatus;
	String sErrMessage;

	float fPrintScale;
	boolean bScaleMode;		//----- true: 倍率入力

	/**
	 * Copy count starts at 1, so printing without touching the copy field gives one copy rather
	 * than none.
	 */
	int iCopyNum = 1;

	int iEdLineNum = 150;	// 線数の初期値

	float fMaxLength = 0;	// 用紙サイズ変更時の最大値

	Vector<StringInt> vCadList;

	/**
	 * The five end events below are built with the same target, id and argument, so their fields
	 * cannot tell them apart. They can only be told apart by reference (==). Each must stay its
	 * own final instance, and none may be reused for another purpose.
	 */
	final Event eDocSelectDlgEnd = new Event(this,Event.ACTION_EVENT,this);
	final Event eDocColorEditEnd = new Event(this,Event.ACTION_EVENT,this);
	final Event eCadSaveDlgEnd = new Event(this,Event.ACTION_EVENT,this);
	final Event eRipResetEvent = new Event(this,Event.ACTION_EVENT,this);
	final Event eDelDlg = new Event(this,Event.ACTION_EVENT,this);

	Dimension dimLogoImage;				//----- ロゴの元サイズ
	floatRect trimmingsize;

	
	//============================================================

		Label DropFolderTitle;				//----- ドロップ先フォルダ名の頭について

		CommonFileListBox CadSaveDlg;


		Button BuColorEdit;
		Button BuColorEditNew;
		Button BuColorEditDel;
		Button BuInitDSMagic;
	

		Button BuList;
		Button BuMake;

		Button BuEnd;

		ImageCanvas LogoImage;
		Label LaPrinterName;
		Choice ChPrinterName;
		Label LaMaxPaper;
		Label LaMaxPaperValue;
		Label LaPrinterDpi;
		Label LaPrinterDpiUnit;
		Choice ChDpi;
		Label LaInk;
		Choice ChInk;
		Label LaMedia;
		Choice ChMedia;

		Label LaPaperSize;
		Choice ChPaperSize;
		Label LaPaperUnit;
		Choice ChPaperUnit;
		Label LaPaperWidth;
		Label LaPaperHeight;
		Label LaPaperWidthUnit;
		Label LaPaperHeightUnit;
		Label EdPaperWidth;
		Label EdPaperHeight;

		Label LaPrintableSize;
		Label LaRealPaperSize;
		Label LaPaperWidth2;
		Label LaPaperHeight2;
		Label LaPaperWidthUnit2;
		Label LaPaperHeightUnit2;
		TextField EdPaperWidth2;
		TextField EdPaperHeight2;

		CheckboxGroup LayoutPrint;
		Checkbox CbLayoutPrintOn;
		Checkbox CbLayoutPrintOff;
		Checkbox CbPreview;
		
		
		Label LaScaling;
		Choice ChScaling;
		TextField EdScale;
		Label LaScale;
		Label LaScaleUnit;

		Checkbox CbTrimming;
		Label LaTrimWidth;
		TextField EdTrimWidth;
		Label LaTrimHeight;
		TextField EdTrimHeight;
		Label LaTrimOrigin;
		Label LaTrimOffset;
		TextField EdTrimX;
		Label LaTrimXUnit;
		TextField EdTrimY;
		Label LaTrimYUnit;

		Checkbox CbErrorDiffusion;
		CheckboxGroup CbgErrorDiffusion;
		Checkbox CbScreenType;

		Label LaPrintQuality;
		Choice ChPrintQuality;

		Checkbox CbMirrorPrint;
		Checkbox CbFrameLine;
		Checkbox CbFrameMark;	//枠伸ばしの表示

		Checkbox CbNesting;
		Label LaNestingTime;
		Label LaNestingTime2;
		TextField EdNestingTime;

		Choice ChRotate;			//----- 回転

		Label LaCopyNum;
		TextField EdCopyNum;
		Label LaCopyNum2;

		Label LaSmoothing;
		Choice ChSmoothing;
		Choice ChScreenType;
		Choice ChErrorDiffusion;
		Label LaOPIPrint;					//----- OPIプリント
		Choice ChOPIPrint;
		Label LaColorRenderFile;			//----- カラーレンダーファイル選択
		Choice ChColorRenderFile;
		Label LaColorRender;				//----- カラーレンダー
		Choice ChColorRender;

		// サムネール帯
		Checkbox CbThumbNail;
		Checkbox CbDocument;
		Checkbox CbTextPaste;

		Checkbox CbNailUp;
		Checkbox CbNailDown;
		Checkbox CbDocUp;
		Checkbox CbDocDown;
		Checkbox CbTextUp;
		Checkbox CbTextDown;

		Label LaNailPaste;
		
		Checkbox CbOverPrint;
		
		// ネイルへのドキュメント名の貼り付け
		Label LaDocPaste;	
		Label LaPasteDocName;
		Label LaPasteDocName2;
		Button BuPasteDocName;

		// テキスト貼り付け
		Label LaTextPaste;
		Label LaTextForm;

		Checkbox CbTextDate;
		Checkbox CbTextDocName;
		Checkbox CbTextTime;

		TextField EdPasteStr;
		Label LaPasteStr;


		DocListBox DocSelectDlg;
		DocDetailBox DocDetailDlg;
		
		DocColorEditBox DocColorEditDlg;			//----- ドキュメントカラー編集


		Label LaPrintDirection;
		Label LaPrintDirection2;	//----- 印字方向の表示
		CheckboxGroup RaPrintDirectionGroup;
		Checkbox RaUniDirection;
		Checkbox CbNoEdge;
		Checkbox RaBiDirection;

		Label LaToneReproduction;
		CheckboxGroup RaToneReproductionGroup;

		Checkbox RaToneTwo;
		Checkbox RaToneFour;

	
		Choice ChPaperTray;
		Label LaPaperTray;

		Label LaPrintMode;
		Choice ChPrintMode;

		Checkbox CbCropMark;
		Checkbox CbLeftCuttingData;
//------------------------------------------------
	CheckboxGroup PaperGroup;
	Checkbox RaRolePaper;
	Checkbox RaCutPaper;
	Label LaPaperGroupType;		//----- 用紙タイプの表示


	Checkbox CbOneBitTiff;			//----- Tiff_1Bit

		Label LaMiddleResolution;		//----- 弱中間
		Choice ChMiddleResolution;

	Label LaSmoothLevel;	//----- smooth 
	Choice ChSmoothLevel;

	Label LaLineNum;				// 線数
	TextField EdLineNum;			// 線数

	Checkbox CbTOne;
	Checkbox CbTKPrint;				// Ｋプリント

	Label LaUsePlate;				// 使用する版

	Checkbox CbUseCyanPlate;		// 使用版 Cyan
	Checkbox CbUseMagentaPlate;
	Checkbox CbUseYellowPlate;
	Checkbox CbUseBlackPlate;

	// ジョブタイプ
	Label LaJobType;
	Choice ChJobType;




	/**
	 * Returns true when the document color editor is free to use: either it was never created, or
	 * it exists but is hidden. Returns false only while it is visible. Note that "active" here
	 * means available, not on screen.
	 */
	public boolean isActiveDocColorEditDlg() {
		if (DocColorEditDlg == null) {
			return true;												//----- 今使われていないので True
		} else {
			if (!DocColorEditDlg.isVisible()) {			//----- 今使われていないので True
				return true;
			} else {
				return false;
			}
		}
	}


}
