/*
 * Holds the print settings for one layout and turns them into the percent-encoded parameter string
 * for a print request. Each setting has a same-named setter and getter that only store or return
 * its field. resetParam restores most defaults. makePrintString reads the current fields at call
 * time and encodes them through CgiComm, so settings must be in place before it is called.
 */
import java.awt.Rectangle;
import java.util.Vector;

public class AllPrintClass{
	// 印刷パラメータ
	String wLname;
	boolean bPErase;
	boolean bPCut;
	boolean bPMirror;
	boolean bPHold;
	int iPReprint;
	int iPQuality;
	boolean bUserPaper;					// ユーザ用紙を指定するか
	int iUserPaper;					// 印刷ユーザ用紙指定 出力はiUserPaper+1
	int iPrinterIndex;
	LayoutClass LC;
	public Vector<Rectangle> VeTileNum;		// 出力枚数情報
	// カット出力用パラメータ
	int iCuttingPrintMode;
	boolean bLeftCuttingData;
	boolean bCropMark;					// クロップマーク出力


	/**
	印刷パラメータクラスコンストラクタ
	@param l	LayoutClass
	*/
	public AllPrintClass(LayoutClass l){
		LC=l;
		wLname=new String();	//プロファイル名
		bPErase=false;
		bPCut=false;
		bPMirror=false;
		bPHold=false;
		iPReprint=0;
		iPQuality=0;
		iPrinterIndex = 0;
		VeTileNum = new Vector<Rectangle>();
		DefineClass ldc=LC.Def;
		iCuttingPrintMode=2;		// カットマーク出力モード
		bLeftCuttingData=false;
		bCropMark=false;
		bUserPaper=false;			// ユーザ用紙指定使用する/しない
		iUserPaper=0;				// ユーザ用紙指定値
	}

	/**
	印刷パラメータリセット
	*/
	public void resetParam(){
		// Unlike the constructor, this leaves bUserPaper, iUserPaper and VeTileNum as they are, so
		// a user-paper choice survives a reset.
		wLname=new String();	//プロファイル名
		bPErase=false;
		bPCut=false;
		bPMirror=false;
		bPHold=false;
		iPReprint=0;
		iPQuality=0;
		iPrinterIndex = 0;
		DefineClass ldc=LC.Def;
		iCuttingPrintMode=2;		// カットマーク出力モード
		bLeftCuttingData=false;
		bCropMark=false;
	}

	public void iCuttingPrintMode(int i){iCuttingPrintMode=i;}
	public void bLeftCuttingData(boolean b){bLeftCuttingData=b;}
	public void bCropMark(boolean b){bCropMark=b;}
	public int iCuttingPrintMode(){return iCuttingPrintMode;}
	public boolean bLeftCuttingData(){return bLeftCuttingData;}
	public boolean bCropMark(){return bCropMark;}
	public void printerindex(int i){
		iPrinterIndex=i;
	}
	public int printerindex(){return iPrinterIndex;}
	public void wlname(String s){wLname=s;}			//ワークリスト名
	public String wlname(){return wLname;}
	public void perase(boolean b){bPErase=b;}			// 印刷後の印刷データ削除
	public boolean perase(){return bPErase;}
	public void pcut(boolean b){bPCut=b;}
	public boolean pcut(){return bPCut;}
	public void pmirror(boolean b){bPMirror=b;}		// 左右鏡の設定
	public boolean pmirror(){return bPMirror;}
	public void phold(boolean b){bPHold=b;}
	public boolean phold(){return bPHold;}
	public void preprint(int i){iPReprint=i;}			// リプリントの設定
	public int preprint(){return iPReprint;}
	public void pquality(int i){iPQuality=i;}			// 品質設定
	public int pquality(){return iPQuality;}

	// ユーザ用紙使用有り・無し
	public void pUserPaperStat(boolean b){ bUserPaper=b; }		// set
	public boolean pUserPaperStat(){ return bUserPaper; }		// get
	// ユーザ用紙指定
	public void pUserPaper(int i){iUserPaper=i;}				// set 0-
	public int pUserPaper(){return iUserPaper;}


	/**
	印刷パラメータを文字列にします。
	@return 印刷パラメータ
	@param x		出力枚数Ｘ
	@param y		出力枚数Ｙ
	@param bNotDeleteDocument		印刷データを消去しないか
	*/
	public String makePrintString(int x, int y, boolean bNotDeleteDocument){
		// Every parameter is appended as &name=value, so the result starts with '&' and can be
		// joined to other parameters; bPCut, bPHold and iPrinterIndex are not written.
		StringBuffer sConfig = new StringBuffer();
		// 出力枚数をプロファイル名に含める
		CgiComm cgi=new CgiComm();
		// The tile position is added to the profile name and every char is sent as two bytes:
		// wLname "prof" with x=2, y=3 gives "prof2-3", sent as "%00p%00r%00o%00f%002%00%2d%003".
		sConfig.append("&wLname="+cgi.convUniStringToPer(wLname+String.valueOf(x)+"-"+String.valueOf(y)));
		sConfig.append("&PCopyNum="+cgi.convStringToPer("1"));						// 1プロファイル、1枚ずつ出力する
		// bNotDeleteDocument takes priority over bPErase, so the data is kept even when
		// erase-after-print is set; convBool writes "1" or "0".
		if ( bNotDeleteDocument ){
			// 印刷データを消去しない
			sConfig.append("&PErase="+cgi.convStringToPer(cgi.convBool(false)));
		}else{
			sConfig.append("&PErase="+cgi.convStringToPer(cgi.convBool(bPErase)));		// 印刷後の印刷データ削除
		}
		sConfig.append("&PMirror="+cgi.convStringToPer(cgi.convBool(bPMirror)));	// 左右鏡の設定
		sConfig.append("&PReprint="+cgi.convStringToPer(String.valueOf(iPReprint)));	// リプリントの設定
		sConfig.append("&PQuality="+cgi.convStringToPer(String.valueOf(iPQuality)));	// 品質設定
		// When bUserPaper is false the parameter is left out entirely, so iUserPaper then has no
		// effect; index 0 is sent as 1.
		if (bUserPaper)	// フラグONの時のみ指定する
			sConfig.append("&PUserPaper="+cgi.convStringToPer(String.valueOf(iUserPaper+1)));

		// Repeat and step output are always sent as off, with zero margins and counts; no field of
		// this class changes them.
		sConfig.append("&PRepeat="+cgi.convStringToPer(cgi.convBool(false)));			// リピートの設定
		sConfig.append("&PRMargin="+cgi.convStringToPer("0"));
		sConfig.append("&PRNum="+cgi.convStringToPer("0"));
		sConfig.append("&PStep="+cgi.convStringToPer(cgi.convBool(false)));
		sConfig.append("&PSMargin="+cgi.convStringToPer("0"));
		sConfig.append("&PSNum="+cgi.convStringToPer("0"));

		return sConfig.toString();
	}
}
