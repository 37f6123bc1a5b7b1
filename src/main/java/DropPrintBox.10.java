import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Event;
import java.awt.Frame;
import java.util.Vector;

public class DropPrintBox extends Frame{

public DefineClass Def;
InitialClass EfreetInit;

int iRoleCutType;
String		sColorRenderFileName;		// 選択された色調整ファイル名


DocColorRenderClass DocColorRender;
DocColorRenderClass DocColorRenderDefault;	//デフォルトの色調整ファイル

NumberValue nvalue = new NumberValue();

PrinterInfoClass		NowPrinterInfo;

int iNestingTime;
int iErrStatus;		//エラーステータス
float fPrintScale;
boolean bScaleMode;		//印刷倍率が通常の時はfalse 掛け合わせの時はtrue

int iCopyNum = 1;

int iEdLineNum = 150;
Vector<StringInt> vCadList;               // CAD名とCADFileNoを対にして保存


/**
 * Both events share id 1001 and target this frame, so a handler can tell them apart only by object
 * identity, not by id.
 */
final Event eDocColorEditEnd   = new Event(this, 1001, this);
final Event eCadSaveDlgEnd     = new Event(this, 1001, this);

CommonFileListBox CadSaveDlg;
Button BuColorEdit;
Button BuColorEditDel;
Choice ChScaling;
Checkbox CbTrimming;
Checkbox CbFrameLine;
Checkbox CbFrameMark;
Checkbox CbNesting;
Choice ChRotate;
Choice ChOPIPrint;
Choice ChColorRenderFile;
Choice ChColorRender;
Checkbox CbOverPrint;
DocColorEditBox DocColorEditDlg;
Checkbox RaRolePaper;
Checkbox RaCutPaper;
Checkbox CbOneBitTiff;
Choice ChMiddleResolution;
Choice ChSmoothLevel;
Checkbox CbTOne;
Checkbox CbTKPrint;
Checkbox CbUseCyanPlate;
Checkbox CbUseMagentaPlate;
Checkbox CbUseYellowPlate;
Checkbox CbUseBlackPlate;
Choice ChJobType;




//////////////////////////////////////////////////////////////////
//
//		set系処理
//
//////////////////////////////////////////////////////////////////


public void setToneReproduction(String set_str){
	NumberValue nvalue = new NumberValue();
	int ii = nvalue.intValue(set_str);
	setToneReproduction(ii);
}


public void setPaperType(String set_str){
	// Only "0" selects roll paper (0). Any other string, including an empty one, selects cut paper
	// (1). set_str must not be null.
	if(set_str.compareTo("0") == 0){
		iRoleCutType = 0;
	}
	else{
		iRoleCutType = 1;
	}
}

//用紙種類のラジオボタンの設定
public void setPaperTypeState(){
	// iRoleCutType 0 pairs with RaRolePaper and 1 with RaCutPaper, matching setRoleCutType.
	if(iRoleCutType == 0){
		RaRolePaper.setState(true);
		RaCutPaper.setState(false);
	}
	else{
		RaRolePaper.setState(false);
		RaCutPaper.setState(true);
	}
}


//用紙種類の設定
public void setRoleCutType(){
	if(RaRolePaper.getState() == true){
			iRoleCutType = 0;
	}
	else{
			iRoleCutType = 1;
	}
}

public void setOverPrint(String set_str){
	if(set_str.compareTo("1")==0){
		CbOverPrint.setState(true);
	}
	else{
		CbOverPrint.setState(false);
	}
}


public void setRotate(String set_str){
	// "1", "2" and "3" select the matching index. Anything else selects index 0.
	if(set_str.compareTo("1")==0){
		ChRotate.select(1);
	}
	else if(set_str.compareTo("3")==0){
		ChRotate.select(3);
	}
	else if(set_str.compareTo("2")==0){
		ChRotate.select(2);
	}
	else{
		ChRotate.select(0);
	}
}

public void setNesting(String set_str){
	if(set_str.compareTo("1")==0){
		CbNesting.setState(true);
	}
	else{
		CbNesting.setState(false);
	}
}

public void setFrameLineID(String set_str){
	if(set_str.compareTo("1")==0){
		CbFrameLine.setState(true);
	}
	else{
		CbFrameLine.setState(false);
	}
}

public void setFrameMarkID(String set_str){
	if(set_str.compareTo("1")==0){
		CbFrameMark.setState(true);
	}
	else{
		CbFrameMark.setState(false);
	}
}


public void setTrimming(String set_str){
	if(set_str.compareTo("1")==0){
		CbTrimming.setState(true);
	}
	else{
		CbTrimming.setState(false);
	}
}



public void setScalingID(String set_str){
	// Values 2 and 3 set the multiplied scale mode. An unknown value leaves both the selection and
	// bScaleMode unchanged.
	if(set_str.compareTo("0")==0){
		ChScaling.select(0);
		bScaleMode = false;
	}
	else if(set_str.compareTo("1")==0){
		ChScaling.select(1);
		bScaleMode = false;
	}
	else if(set_str.compareTo("2")==0){
		ChScaling.select(2);
		bScaleMode = true;
	}
	else if(set_str.compareTo("3")==0){
		ChScaling.select(3);
		bScaleMode = true;
	}
}


public void setScale(String s){		//倍率
	NumberValue nvalue = new NumberValue();
	float ff = nvalue.floatValue(s);
	// An unparsable scale falls back to 100.0.
	if(nvalue.noError()){
		fPrintScale = ff;
	}
	else{
		fPrintScale = 100.0f;
	}
}
	

public void setNestingTime(String s){		//ネスティング時間
	NumberValue nvalue = new NumberValue();
	int ff = nvalue.intValue(s, false, true, true, true);
	// An unparsable time falls back to 1.
	if(nvalue.noError()){
		iNestingTime = ff;
	}
	else{
		iNestingTime = 1;
	}
}

////////////////////////////////////////////////////////////////////////////
//
//	コピー枚数のセット
//
////////////////////////////////////////////////////////////////////////////


public void setCopyNum(String s){

	NumberValue nvalue = new NumberValue();
	int ff = nvalue.intValue(s, false, true, true, true);
	// An unparsable copy count falls back to 1.
	if(nvalue.noError()){
		iCopyNum = ff;
	}
	else{
		iCopyNum = 1;
	}

}


////////////////////////////////////////////////////////////////////////////
//
//	線数のセット
//
////////////////////////////////////////////////////////////////////////////

public void setEdLineNum(String s){

	NumberValue nvalue = new NumberValue();
	int ff = nvalue.intValue(s, false, true, true, true);
	// An unparsable line count falls back to 1.
	if(nvalue.noError()){
		iEdLineNum = ff;
	}
	else{
		iEdLineNum = 1;
	}

}


////////////////////////////////////////////////////////////////////////////
//
//	OPI印刷の種類のセット
//
////////////////////////////////////////////////////////////////////////////


public void setOPIPrintID(int id){

  int index;

  index = EfreetInit.getOpiPrintIndex(id);
  // A negative index means the id is unknown, so the first entry is selected.
  if(index >= 0){
    ChOPIPrint.select(index);
  }
  else{
    ChOPIPrint.select(0);
  }
}

////////////////////////////////////////////////////////////////////////////
//
//		色処理のセット
//
////////////////////////////////////////////////////////////////////////////

public void setColorRender(String set_str){
	// Selects by label because item positions depend on whether any files exist.
	if(set_str.compareTo("1")==0){
		ChColorRender.select("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u512a\u5148");
	}
	else if(set_str.compareTo("2")==0){
		ChColorRender.select("\u81ea\u52d5\u8a2d\u5b9a");
	}
	else{
		ChColorRender.select("\u8272\u8abf\u6574\u3057\u306a\u3044");
	}
}

public void setColorRenderFile(String s){
	ChColorRenderFile.select(s);
}

////////////////////////////////////////////////////////////////////////////
//
//		OTT 中間解像度
//
////////////////////////////////////////////////////////////////////////////

public void setOTMiddleReso(int x, int y){

  String s;
  s = EfreetInit.getOtMiddleResoName(x, y);
  // An unknown resolution pair falls back to the first entry.
  if(s == null){
    ChMiddleResolution.select(0);
  }
  else{
    ChMiddleResolution.select(s);
  }

}

////////////////////////////////////////////////////////////////////////////
//
//		OTT 1bitTIFF
//
////////////////////////////////////////////////////////////////////////////


public void setOneBitTiff(String s){

  if(s.compareTo("1") == 0){
	CbOneBitTiff.setState(true);
  }
  else{
	CbOneBitTiff.setState(false);
  }

}

////////////////////////////////////////////////////////////////////////////
//
//		Cb T-ONE
//
////////////////////////////////////////////////////////////////////////////


public void setCbTOne(String s){

  if(s.compareTo("1") == 0){
	CbTOne.setState(true);
  }
  else{
	CbTOne.setState(false);
  }

}

public void setCbTKPrint(String s){

  if(s.compareTo("1") == 0){
	CbTKPrint.setState(true);
  }
  else{
	CbTKPrint.setState(false);
  }

}

////////////////////////////////////////////////////////////////////////////
//
//		OTT 補間レベル
//
////////////////////////////////////////////////////////////////////////////

public void setOTSmoothLevel(int id){

  int index;

  index = EfreetInit.getOtSmoothLevelIndex(id);
  // A negative index means the id is unknown, so the first entry is selected.
  if(index >= 0){
    ChSmoothLevel.select(index);
  }
  else{
    ChSmoothLevel.select(0);
  }

}

////////////////////////////////////////////////////////////////////////////
//
//		OTT 補間の時の線数
//
////////////////////////////////////////////////////////////////////////////

public void setOtLineNum(int id){

  // This sets the same field as setEdLineNum, but with no parsing or fallback.
  iEdLineNum = id;

}

////////////////////////////////////////////////////////////////////////////
//
//		OTT 下り版 (C:8 M:4 Y:2 K:1 のビット)
//
////////////////////////////////////////////////////////////////////////////

public void setOTUsePlate(int id){

  // Bit mask C=8, M=4, Y=2, K=1. For example, id 10 (binary 1010) checks cyan and yellow and
  // clears magenta and black.
  CbUseCyanPlate.setState((id & 8) != 0);
  CbUseMagentaPlate.setState((id & 4) != 0);
  CbUseYellowPlate.setState((id & 2) != 0);
  CbUseBlackPlate.setState((id & 1) != 0);

}

////////////////////////////////////////////////////////////////////////////
//
//		OTT JOBタイプ
//
////////////////////////////////////////////////////////////////////////////

public void setOTJobType(int id){

  int index;

  index = EfreetInit.getOtJobTypeIndex(id);
  // A negative index means the id is unknown, so the first entry is selected.
  if(index >= 0){
    ChJobType.select(index);
  }
  else{
    ChJobType.select(0);
  }

}


////////////////////////////////////////////////////////////////////////////
//
//			CADファイル読み込み　ファイルリスト読み込み
//
////////////////////////////////////////////////////////////////////////////


synchronized public void reloadCadFileList(){

	String sGet = new String();
	String sSet = new String("Mode=1");
	CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(), Def);

	sGet = cgi.sendCGIStr(Def.sCADFileListRead + "?" + sSet, null);


	vCadList.removeAllElements();

	CgiDecode cgidecode = new CgiDecode();
	Vector<CgiTransStrings> vParam = cgidecode.transCgiParam(sGet,true);
	StringInt decode_param = cgidecode.decodeCgiString(vParam);

	if(decode_param.getInt() == 0){
			String sValue = null;
			String sValue2 = null;
			int iCadFileNum = 0;
			if((sValue = cgidecode.getValue("DataCount", vParam)) != null){

				int ii = nvalue.intValue(sValue);
				NumberValue nvalue = new NumberValue();
				if(nvalue.noError()){
					iCadFileNum = ii;
				}
				else{
					System.out.println("NumberFormatException CADFileSaveBox ErrStatus");
				}


				// Keys are numbered from 1 to DataCount. A pair missing either key is skipped, so
				// vCadList positions need not match this numbering.
				for(int i = 1; i <= iCadFileNum; i++){
					String sTmp = "wCADName" + i;
					String sTmp2 = "CADFileNo" + i;
					if((sValue = cgidecode.getValue(sTmp,vParam)) != null){
						if((sValue2 = cgidecode.getValue(sTmp2,vParam)) != null){
							vCadList.addElement(new StringInt(sValue,nvalue.intValue(sValue2)));
						}
					}
				}
			}
	}


	// Remember the selection before the list is rebuilt, so it can be restored by label
	// afterwards.
	String sChColorRenderTmp = ChColorRender.getSelectedItem();

	//色処理のCADファイルを指定できる設定をセットする
	ChColorRender.removeAll();
	ChColorRenderFile.removeAll();
	// This label is always present and is always first.
	ChColorRender.add("\u81ea\u52d5\u8a2d\u5b9a");
	// The second label is added only when files exist, so indices in ChColorRender shift with the
	// file count. This is why setColorRender selects by label, not by index.
	if(vCadList.size() > 0){	//色処理ファイルがあった場合にのみ設定する
		// ChColorRenderFile items are added in vCadList order. callFileDeleteFunc relies on the
		// two staying index-aligned.
		for(int i = 0; i < vCadList.size(); i++){
	    	ChColorRenderFile.add(((StringInt)vCadList.elementAt(i)).getString());
		}
		ChColorRenderFile.setEnabled(true);
		ChColorRenderFile.select(0);
		ChColorRender.add("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u512a\u5148");
		ChColorRender.select(0);
	}
	else{
		ChColorRenderFile.setEnabled(false);	//色処理ファイルがないのでコントロールを無効にする
		BuColorEdit.setEnabled(false);
		BuColorEditDel.setEnabled(false);
	}
	
	// This label is always present and is always last.
	ChColorRender.add("\u8272\u8abf\u6574\u3057\u306a\u3044");

	// If the saved label was not re-added (for example, the file label when no files exist), the
	// selection stays on the first entry.
	if(sChColorRenderTmp != null){
		ChColorRender.select(sChColorRenderTmp);
	}

}

public void showCadSaveDlg(){
	// The dialog is created once and reused on later calls.
	if(CadSaveDlg == null){
		CadSaveDlg = new CommonFileListBox(this, false, Def);
       	CadSaveDlg.setResizable(true);
	}

	CadSaveDlg.show(eCadSaveDlgEnd, DocColorRender, 11, sColorRenderFileName);
	CadSaveDlg.repaint(); 
}


/////////////////////////////////////////////////////////////////////
//	サーバーからのデータを解析して、エラーメッセージを取り出す
//	@param String sGet 解析する文字列
//	@return サーバーからエラーが発生した場合エラー文字列、それ以外は null
/////////////////////////////////////////////////////////////////////

public String doGetStrProcess(String sGet){

	if(sGet == null){
		return null;
	}

	int iErrStatus = 0;
	String sError = null;

	int str_index = 0;
	int str_length = sGet.length();

	boolean bNoError = true;

	CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint());

	char[] cTmp = new char[1];
// 名前がwで始まる場合は値をUnicodeとして変換する
	boolean bUnicode = false;


	NumberValue nvalue = new NumberValue();

        // 戻ってきた文字列をデコードする。
	while(str_index < str_length && bNoError){
		StringBuffer sbValueTmp = new StringBuffer();
		StringBuffer sbNameTmp = new StringBuffer();
		String sValue = new String();
		String sName = new String();

		cTmp[0] = sGet.charAt(str_index);

                // Names starting with w or W have Unicode-encoded values. All other values, and
                // all names, are percent-decoded.
                if(cTmp[0] == 'w' || cTmp[0] == 'W'){
                        bUnicode = true;
                }
                else{
                        bUnicode = false;
                }

                // Stops at '=' or at the end of input. At the end, cTmp is not advanced and the
                // index test ends the loop.
                while(cTmp[0] != '=' && str_index < str_length){
                        sbNameTmp.append(new String(cTmp));
			if(++str_index < str_length){
	                        cTmp[0] = sGet.charAt(str_index);
			}
		}


		str_index++;		// '='をスキップする。
		cTmp[0] = sGet.charAt(str_index);
		// An empty value clears the name, so "Name=&" matches neither key below.
		if(cTmp[0] == '&'){
			sbNameTmp = new StringBuffer("");
		}
		else{
			while(cTmp[0] != '&' && str_index < str_length){
				sbValueTmp.append(new String(cTmp));
				if(++str_index < str_length){
		        		cTmp[0] = sGet.charAt(str_index);
				}
			}
		}

		// The last pair has no trailing '&'.
		if(str_index < str_length){
			str_index++;	// '&'をスキップする。
		}

                if(bUnicode){
                      sValue  = cgi.convUniToString(sbValueTmp.toString());
                }
                else{
                         sValue = cgi.convPerToString(sbValueTmp.toString());
                }
			sName  = cgi.convPerToString(sbNameTmp.toString());

		if(sName.compareTo("ErrStatus") == 0){
			int ii = nvalue.intValue(sValue);
			if(nvalue.noError()){
				iErrStatus = ii;
			}
			else{
				System.out.println("NumberFormatException");
			}
		}
		else if(sName.compareTo("wErrMessage") == 0){
			sError = sValue;
		}
	}
	return sError;
}


/////////////////////////////////////////////////////////////////////
//		色調整ファイルの編集ダイアログを表示する
/////////////////////////////////////////////////////////////////////
public void showDocColorEditDlg(boolean bNew, String sName){
	// The dialog is created once and reused on later calls.
	if(DocColorEditDlg == null){
		DocColorEditDlg = new DocColorEditBox(null,this, Def, EfreetInit);
		DocColorEditDlg.setResizable(false);
	}

	if(bNew == false){
		// If sName is not found, id stays 0 and file number 0 is requested.
		int id = 0;
		for(int i = 0; i < vCadList.size(); i++){
			StringInt si = (StringInt)vCadList.elementAt(i);
			if(sName.compareTo(si.getString()) == 0){
				id = si.getInt();
				break;
			}
		}
		DocColorRenderClass render = readCADFile(id);
		if(render == null){
			return;		// 読み込めなかった場合はreadCADFileでメッセージを表示済み
		}
		render.setCadName(sName);
		render.EfreetInit = EfreetInit;
		// On screen output, only the color step setting stays enabled in the loaded file.
		if(EfreetInit.getIsScreen()){
			render.setUseBks(false);
			render.setUseBls(false);
			render.setUseCal(false);
			render.setUseColorConversion(false);
			render.setUseColorStep(true);
			render.setUseColorTone(false);
			render.setUseInkLimitation(false);
		}
		// Defaults are applied first (flag true), then the file's own parameters are layered on
		// top (flag false). A new file gets the defaults only.
		DocColorRender.setColorParam(DocColorRenderDefault, true, getNowCorrectTable(), NowPrinterInfo);
		DocColorRender.setColorParam(render, false, getNowCorrectTable(), NowPrinterInfo);
	}
	else{
		DocColorRender.setColorParam(DocColorRenderDefault, true, getNowCorrectTable(), NowPrinterInfo);
	}

	DocColorEditDlg.show(DocColorRender, getNowCorrectTable(), eDocColorEditEnd);
	DocColorEditDlg.repaint();
}


/////////////////////////////////////////////////////////////////////////////
//		指定したファイルNoのCADFileを読み込む
//		@param    int CADFileNo
/////////////////////////////////////////////////////////////////////////////

synchronized public DocColorRenderClass readCADFile(int iSelectNo){

	CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(), Def);
	String sGet = new String();
	String sSet = "CADFileNo=" + iSelectNo;
	DocColorRenderClass DocColorParam = null;
		sGet = cgi.sendCGIStr(Def.sCADRead + "?" + sSet, null);
		CgiDecode cgidecode = new CgiDecode();
		Vector<CgiTransStrings> vParam = cgidecode.transCgiParam(sGet, false);
		StringInt decode_param = cgidecode.decodeCgiString(vParam);
		if(decode_param.getInt() == 0){
			DocColorParam =cgidecode.getDocColorParam(vParam, EfreetInit.getPrinterInfo(0), EfreetInit);
			if(DocColorParam == null){
				showMessageBox("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u304c\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093\u3067\u3057\u305f\u3002",
						"\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u9078\u629e");
			}
		}
		else{
			String string = decode_param.getString();
			showMessageBox(string,"\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u9078\u629e");
		}

	return DocColorParam;

}

/////////////////////////////////////////////////////////////////////
//		色調整ファイルを削除する
/////////////////////////////////////////////////////////////////////

public void callFileDeleteFunc(){

	String sDelCgi = null;

	StringBuffer sbSet = new StringBuffer();
	sbSet.append("FileNum=1");
	// The selected Choice index is used directly as the vCadList index. A single file is sent with
	// suffix 0, for example "FileNum=1&CADFileNo0=7".
	sbSet.append("&CADFileNo0=" + ((StringInt)vCadList.elementAt(ChColorRenderFile.getSelectedIndex())).getInt());
	sDelCgi = Def.sCADDelete;


	String sGet = new String();
	CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(), Def);
	sGet = cgi.sendCGIStr(sDelCgi + "?" + sbSet, null);

	// The list is reloaded only when the server reports status 0.
	if(readErrorStatus(sGet) == 0){
			reloadCadFileList();
	}

}


public int readErrorStatus(String sGet){
	CgiDecode cgidecode = new CgiDecode();
  	StringInt decode_param = new StringInt();
        // 戻ってきた文字列をデコードし、エラーがあれば表示する。
  	if(sGet != null){

		// 文字列デコード
	    Vector<CgiTransStrings> vParam = cgidecode.transCgiParam(sGet, false);

	    decode_param = cgidecode.decodeCgiString(vParam);
	}
	else{
		// A null response counts as an access failure.
		iErrStatus = -10000;
		decode_param.sName = "\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002IIS\u306e\u8a2d\u5b9a\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
	}
		// Any nonzero status shows the decoded message and is returned to the caller.
		if((iErrStatus = decode_param.getInt()) != 0){
			String string = decode_param.getString();
			showMessageBox(string, "\u7ba1\u7406\u30c4\u30fc\u30eb");
		}

		return iErrStatus;
}

}
