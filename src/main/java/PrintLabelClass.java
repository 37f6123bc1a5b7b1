/*
 * Holds the label-printing options in three parallel sets of fields (current, backup and default)
 * and turns the current set into a CGI query string. The setters for the thumbnail, document and
 * text items each keep at least one of their up/down positions on while that item is enabled.
 * saveOriginData copies current into backup and undoModify copies it back, while
 * undoFactoryDefault overwrites both current and backup with the defaults. makePrintString reads
 * only the current set through the getters, and its iCgi argument decides which keys are appended.
 */
import java.awt.Point;
import java.util.Calendar;

/**
 * ラベル印刷パラメータクラス
 */
public class PrintLabelClass {
	// パラメータ番号
	final int iNotSelectedDocID = 100000000;//未選択値
	// 印刷パラメータ
	private boolean bThumbNail;       // サムネイルを印刷するか
	private boolean bThumbNailUp;     // サムネイルを上にするか
	private boolean bThumbNailDown;   // サムネイルを下にするか
	private boolean bDocument;        // 印刷文章を印刷するか
	private boolean bDocumentUp;      // 印刷文章を上にするか
	private boolean bDocumentDown;    // 印刷文章を下にするか
	/**
	 * Compared with iNotSelectedDocID by getBoolSelectedDocument, so any other value, including 0
	 * or a negative number, counts as selected.
	 */
	private int iDocumentID;        // 印刷文章ID(100000000の場合は不選択
	private String sDocunemtName;    // 印刷文章内容（未取得の際は空文字列）
	private boolean bText;            // テキストを印刷するか
	private boolean bTextUp;          // テキストを上にするか
	private boolean bTextDown;        // テキストを下にするか
	private boolean bTime;            // 時刻を印刷するか
	private boolean bDate;            // 年月日を印刷するか
	private boolean bDocName;         // 印刷物名を印刷するか
	private boolean bOwnerName;       // ユーザ名/出力プロファイル名を印刷するか
	private boolean bTilingNumber;    // タイル番号を印刷するか
	private boolean bFrameLine;       // フレームを印刷するか
	private boolean bCornerMark;      // コーナーマークを印刷するか
	/**
	 * Must not be null when makePrintString runs, because that method calls length() on it without
	 * a check.
	 */
	private String sText;            // 印刷する文字列

	// 印刷パラメータバックアップ
	private boolean bThumbNailBak;      // サムネイルを印刷するか
	/**
	 * Snapshot fields written by saveOriginData and undoFactoryDefault and read back only by
	 * undoModify.
	 */
	private boolean bThumbNailUpBak;    // サムネイルを上にするか
	private boolean bThumbNailDownBak;  // サムネイルを下にするか
	private boolean bDocumentBak;       // 印刷文章を印刷するか
	private boolean bDocumentUpBak;     // 印刷文章を上にするか
	private boolean bDocumentDownBak;   // 印刷文章を下にするか
	private int iDocumentIDBak;       // 印刷文章ID(100000000の場合は不選択
	private String sDocunemtNameBak;   // 印刷文章内容（未取得の際は空文字列）
	private boolean bTextBak;           // テキストを印刷するか
	private boolean bTextUpBak;         // テキストを上にするか
	private boolean bTextDownBak;       // テキストを下にするか
	private boolean bTimeBak;           // 時刻
	private boolean bDateBak;           // 年月日
	private boolean bDocNameBak;        // 印刷物名
	private boolean bOwnerNameBak;      // ユーザ名/出力プロファイル名
	private boolean bTilingNumberBak;   // タイル番号
	private boolean bFrameLineBak;      // フレーム
	private boolean bCornerMarkBak;     // コーナーマーク
	private String sTextBak;           // 印刷する文字列

	// デフォルトパラメータ
	private boolean bThumbNailDef;      // サムネイルを印刷するか
	/**
	 * No method in this class writes these after initParam, so they always hold false, the
	 * not-selected ID and empty strings.
	 */
	private boolean bThumbNailUpDef;    // サムネイルを上にするか
	private boolean bThumbNailDownDef;  // サムネイルを下にするか
	private boolean bDocumentDef;       // 印刷文章を印刷するか
	private boolean bDocumentUpDef;     // 印刷文章を上にするか
	private boolean bDocumentDownDef;   // 印刷文章を下にするか
	private int iDocumentIDDef;       // 印刷文章ID
	private String sDocunemtNameDef;   // 印刷文章内容（未取得の際は空文字列）
	private boolean bTextDef;           // テキストを印刷するか
	private boolean bTextUpDef;         // テキストを上にするか
	private boolean bTextDownDef;       // テキストを下にするか
	private boolean bTimeDef;           // 時刻
	private boolean bDateDef;           // 年月日
	private boolean bDocNameDef;        // 印刷物名
	private boolean bOwnerNameDef;      // ユーザ名/出力プロファイル名
	private boolean bTilingNumberDef;   // タイル番号
	private boolean bFrameLineDef;      // フレーム
	private boolean bCornerMarkDef;     // コーナーマーク
	private String sTextDef;           // 印刷する文字列

	// コンストラクタ
	public PrintLabelClass() {
		// パラメータ初期化
		initParam();
	}

	// 初期化
	public void initParam() {
		// 印刷パラメータ初期化
		bThumbNail = false;
		bThumbNailUp = false;
		bThumbNailDown = false;
		bDocument = false;
		bDocumentUp = false;
		bDocumentDown = false;
		iDocumentID = iNotSelectedDocID;
		bText = false;
		bTextUp = false;
		bTextDown = false;
		bTime = false;
		bDate = false;
		bDocName = false;
		bOwnerName = false;
		bTilingNumber = false;
		bFrameLine = false;
		bCornerMark = false;
		// An empty string rather than null, so that after initialisation getText().length() is 0
		// and makePrintString sends the PLString flag as false.
		sText = new String();
		sDocunemtName = new String();
		// バックアップ初期化
		bThumbNailBak = false;
		bThumbNailUpBak = false;
		bThumbNailDownBak = false;
		bDocumentBak = false;
		bDocumentUpBak = false;
		bDocumentDownBak = false;
		iDocumentIDBak = iNotSelectedDocID;
		bTextBak = false;
		bTextUpBak = false;
		bTextDownBak = false;
		bTimeBak = false;
		bDateBak = false;
		bDocNameBak = false;
		bOwnerNameBak = false;
		bTilingNumberBak = false;
		bFrameLineBak = false;
		bCornerMarkBak = false;
		sTextBak = new String();
		sDocunemtNameBak = new String();
		// デフォルトパラメータ(全てfalse)
		bThumbNailDef = false;
		bThumbNailUpDef = false;
		bThumbNailDownDef = false;
		bDocumentDef = false;
		bDocumentUpDef = false;
		bDocumentDownDef = false;
		iDocumentIDDef = iNotSelectedDocID;
		bTextDef = false;
		bTextUpDef = false;
		bTextDownDef = false;
		bTimeDef = false;
		bDateDef = false;
		bDocNameDef = false;
		bOwnerNameDef = false;
		bTilingNumberDef = false;
		bFrameLineDef = false;
		bCornerMarkDef = false;
		sTextDef = new String();
		sDocunemtNameDef = new String();
	}

	//==============================================================
	// サムネイルを印刷するかの設定
	//==============================================================
	public void setBoolThumbNail(boolean value) {
		// Enabling with neither position set turns on the up position; for example, up=false and
		// down=false followed by setBoolThumbNail(true) leaves up=true. Disabling leaves both
		// positions untouched, so they come back when the item is enabled again.
		bThumbNail = value;
		// サムネイルを印刷する場合は位置も設定する
		if (bThumbNail == true) {
			if ((bThumbNailUp == false) && (bThumbNailDown == false)) {
				bThumbNailUp = true;
			}
		}
	}

	public boolean getBoolThumbNail() {
		return bThumbNail;
	}

	//==============================================================
	// サムネイルを上に印刷するかの設定
	//==============================================================
	public void setBoolThumbNailUp(boolean value) {
		// While the thumbnail is enabled, clearing up when down is already false is undone at
		// once, so the last remaining position cannot be switched off. With the thumbnail
		// disabled, any combination is stored as given.
		bThumbNailUp = value;
		// サムネイルを印刷する場合は位置も設定する
		if (bThumbNail == true) {
			if ((bThumbNailDown == false) && (bThumbNailUp == false)) {
				bThumbNailUp = true;
			}
		}
	}

	public boolean getBoolThumbNailUp() {
		return bThumbNailUp;
	}

	//==============================================================
	// サムネイルを下に印刷するかの設定
	//==============================================================
	public void setBoolThumbNailDown(boolean value) {
		// Same guard as the up setter, but it re-asserts down: with thumbnail on and up false,
		// setBoolThumbNailDown(false) leaves down true.
		bThumbNailDown = value;
		// サムネイルを印刷する場合は位置も設定する
		if (bThumbNail == true) {
			if ((bThumbNailUp == false) && (bThumbNailDown == false)) {
				bThumbNailDown = true;
			}
		}
	}

	public boolean getBoolThumbNailDown() {
		return bThumbNailDown;
	}

	//==============================================================
	// 文章を印刷するかの設定
	//==============================================================
	public void setBoolDocument(boolean value) {
		// Same rule as setBoolThumbNail: enabling with no position chosen defaults to up.
		bDocument = value;
		// 文章を印刷する場合は位置も設定する
		if (bDocument == true) {
			if ((bDocumentDown == false) && (bDocumentUp == false)) {
				bDocumentUp = true;
			}
		}
	}

	public boolean getBoolDocument() {
		return bDocument;
	}

	//==============================================================
	// 文章を上に印刷するかの設定
	//==============================================================
	public void setBoolDocumentUp(boolean value) {
		// With the document enabled, clearing up while down is false forces up back on.
		bDocumentUp = value;
		// 文章を印刷する場合は位置も設定する
		if (bDocument == true) {
			if ((bDocumentDown == false) && (bDocumentUp == false)) {
				bDocumentUp = true;
			}
		}
	}

	public boolean getBoolDocumentUp() {
		return bDocumentUp;
	}

	//==============================================================
	// 文章を下に印刷するかの設定
	//==============================================================
	public void setBoolDocumentDown(boolean value) {
		// With the document enabled, clearing down while up is false forces down back on.
		bDocumentDown = value;
		// 文章を印刷する場合は位置も設定する
		if (bDocument == true) {
			if ((bDocumentDown == false) && (bDocumentUp == false)) {
				bDocumentDown = true;
			}
		}
	}

	public boolean getBoolDocumentDown() {
		return bDocumentDown;
	}

	//==============================================================
	// 文章ID
	//==============================================================
	public void setDocumentID(int id) {
		iDocumentID = id;
	}

	public int getDocumentID() {
		return iDocumentID;
	}

	public boolean getBoolSelectedDocument() {
		// True for every ID except the sentinel, including IDs that were set but never matched to
		// a name.
		return (iDocumentID == iNotSelectedDocID) ? false : true;
	}

	//==============================================================
	// 文章内容
	//==============================================================
	public void setDocumentName(String name) {
		sDocunemtName = name;
	}

	public String getDocumentName() {
		return sDocunemtName;
	}

	//==============================================================
	//文字列を印刷するかを設定
	//==============================================================
	public void setBoolText(boolean value) {
		// Same rule as the other enable setters: turning text on with no position chosen selects
		// up.
		bText = value;
		//文字列を印刷する場合は位置も設定する
		if (bText == true) {
			if ((bTextDown == false) && (bTextUp == false)) {
				bTextUp = true;
			}
		}
	}

	public boolean getBoolText() {
		return bText;
	}

//==============================================================
//文字列を上に印刷するかを設定
//==============================================================
	public void setBoolTextUp(boolean value) {
		// With text enabled, clearing the last remaining position (up) is reverted.
		bTextUp = value;
		//文字列を印刷する場合は位置も設定する
		if (bText == true) {
			if ((bTextUp == false) && (bTextDown == false)) {
				bTextUp = true;
			}
		}
	}

	public boolean getBoolTextUp() {
		return bTextUp;
	}

//==============================================================
//文字列を下に印刷するかを設定
//==============================================================
	public void setBoolTextDown(boolean value) {
		// With text enabled, clearing the last remaining position (down) is reverted.
		bTextDown = value;
		//文字列を印刷する場合は位置も設定する
		if (bText == true) {
			if ((bTextUp == false) && (bTextDown == false)) {
				bTextDown = true;
			}
		}
	}

	public boolean getBoolTextDown() {
		return bTextDown;
	}

//==============================================================
//時刻を印刷するかを設定
//==============================================================
	public void setBoolTime(boolean value) {
		bTime = value;
	}

	public boolean getBoolTime() {
		return bTime;
	}

//==============================================================
//年月日を印刷するかを設定
//==============================================================
	public void setBoolDate(boolean value) {
		bDate = value;
	}

	public boolean getBoolDate() {
		return bDate;
	}

//==============================================================
//印刷物名を印刷するかの設定
//====================================================
	public void setBoolDocName(boolean value) {
		bDocName = value;
	}

	public boolean getBoolDocName() {
		return bDocName;
	}

//==============================================================
//ユーザ名を印刷するかの設定
//====================================================
	public void setBoolOwnerName(boolean value) {
		bOwnerName = value;
	}

	public boolean getBoolOwnerName() {
		return bOwnerName;
	}

//==============================================================
//タイル番号を印刷するかの設定
//====================================================
	public void setBoolTilingNumber(boolean value) {
		bTilingNumber = value;
	}

	public boolean getBoolTilingNumber() {
		return bTilingNumber;
	}

//==============================================================
//文字列パラメータを設定
//==============================================================
	public void setText(String text) {
		sText = text;
	}

	public String getText() {
		return sText;
	}

//==============================================================
//フレームを印刷するかの設定
//==============================================================
	public void setBoolFrameLine(boolean value) {
		bFrameLine = value;
	}

	public boolean getBoolFrameLine() {
		return bFrameLine;
	}

//==============================================================
//コーナーマークを印刷するかの設定
//==============================================================
	public void setBoolCornerMark(boolean value) {
		bCornerMark = value;
	}

	public boolean getBoolCornerMark() {
		return bCornerMark;
	}

	//==============================================================
	//工場出荷時パラメータに戻す　現在も工場出荷時に戻す
	//==============================================================
	public void undoFactoryDefault() {
		// バックアップもデフォルト値にする
		bThumbNailBak = bThumbNailDef;
		bThumbNailUpBak = bThumbNailUpDef;
		bThumbNailDownBak = bThumbNailDownDef;
		bDocumentBak = bDocumentDef;
		bDocumentUpBak = bDocumentUpDef;
		bDocumentDownBak = bDocumentDownDef;
		iDocumentIDBak = iDocumentIDDef;
		sDocunemtNameBak = sDocunemtNameDef;
		bTextBak = bTextDef;
		bTextUpBak = bTextUpDef;
		bTextDownBak = bTextDownDef;
		bTimeBak = bTimeDef;
		bDateBak = bDateDef;
		bDocNameBak = bDocNameDef;
		bOwnerNameBak = bOwnerNameDef;
		bTilingNumberBak = bTilingNumberDef;
		bCornerMarkBak = bCornerMarkDef;
		bFrameLineBak = bFrameLineDef;
		sTextBak = sTextDef;
		// 工場出荷時に戻す
		bThumbNail = bThumbNailDef;
		bThumbNailUp = bThumbNailUpDef;
		bThumbNailDown = bThumbNailDownDef;
		bDocument = bDocumentDef;
		bDocumentUp = bDocumentUpDef;
		bDocumentDown = bDocumentDownDef;
		iDocumentID = iDocumentIDDef;
		sDocunemtName = sDocunemtNameDef;
		bText = bTextDef;
		bTextUp = bTextUpDef;
		bTextDown = bTextDownDef;
		bTime = bTimeDef;
		bDate = bDateDef;
		bDocName = bDocNameDef;
		bOwnerName = bOwnerNameDef;
		bTilingNumber = bTilingNumberDef;
		bCornerMark = bCornerMarkDef;
		bFrameLine = bFrameLineDef;
		sText = sTextDef;
	}

	//==============================================================
	//印刷パラメータをバックアップする
	//==============================================================
	public void saveOriginData() {
		// 印刷パラメータをコピー
		bThumbNailBak = bThumbNail;
		bThumbNailUpBak = bThumbNailUp;
		bThumbNailDownBak = bThumbNailDown;
		bDocumentBak = bDocument;
		bDocumentUpBak = bDocumentUp;
		bDocumentDownBak = bDocumentDown;
		iDocumentIDBak = iDocumentID;
		sDocunemtNameBak = sDocunemtName;
		bTextBak = bText;
		bTextUpBak = bTextUp;
		bTextDownBak = bTextDown;
		bTimeBak = bTime;
		bDateBak = bDate;
		bDocNameBak = bDocName;
		bOwnerNameBak = bOwnerName;
		bTilingNumberBak = bTilingNumber;
		bCornerMarkBak = bCornerMark;
		bFrameLineBak = bFrameLine;
		sTextBak = sText;
	}

	//==============================================================
	//印刷パラメータを元に戻す
	//==============================================================
	public void undoModify() {
		// The backup is left unchanged, so calling this twice restores the same snapshot both
		// times.
		bThumbNail = bThumbNailBak;
		bThumbNailUp = bThumbNailUpBak;
		bThumbNailDown = bThumbNailDownBak;
		bDocument = bDocumentBak;
		bDocumentUp = bDocumentUpBak;
		bDocumentDown = bDocumentDownBak;
		sDocunemtName = sDocunemtNameBak;
		iDocumentID = iDocumentIDBak;
		bText = bTextBak;
		bTextUp = bTextUpBak;
		bTextDown = bTextDownBak;
		bTime = bTimeBak;
		bDate = bDateBak;
		bDocName = bDocNameBak;
		bOwnerName = bOwnerNameBak;
		bTilingNumber = bTilingNumberBak;
		bCornerMark = bCornerMarkBak;
		bFrameLine = bFrameLineBak;
		sText = sTextBak;
	}

	//==============================================================
	//CGI送信文字列生成
	//==============================================================
	public String makePrintString(LayoutClass layout, DefineClass Def, int x, int y, int iCgi) {
		// Each section appends "key=value" pairs; only the first key lacks a leading "&", so the
		// thumbnail section must stay first.
		StringBuffer sb = new StringBuffer();
		CgiComm cgi = new CgiComm();

		int iSend;

/*サムネイル部分*****************************************************/
		iSend = 0;//XXHRPlin変数
		// Mode 5 always sends the thumbnail as off at position 0, whatever the stored settings
		// are.
		if (iCgi == 5) {//メンテナンスから呼び出し時
			sb.append("PLThumbPrn=0&PLThumbPos=0");//PLThumPrnは無印刷
		} else {
			sb.append("PLThumbPrn=" + cgi.convStringToPer(cgi.convBool(getBoolThumbNail())));//サムネイル印刷のcgi
			// Mode 2 sends the position even when the thumbnail is disabled, so the receiver still
			// gets the stored placement.
			if (getBoolThumbNail() || iCgi == 2) {
				// サムネイル上下位置を設定
				if (getBoolThumbNailUp()) {
					iSend++;
				}
				if (getBoolThumbNailDown()) {
					iSend += 2;
				}
				sb.append("&PLThumbPos=" + String.valueOf(iSend));
			}
		}
		// Reset before the document section; without it, the thumbnail code would be added to the
		// document position.
		iSend = 0;
/*文章部分*****************************************************/
		sb.append("&PLDocPrn=" + cgi.convStringToPer(cgi.convBool(getBoolDocument())));//文章印刷のcgi
		Boolean bLOP;//ここはXXHRPlin変数 LOP is Layout Printing
		// bLOP is true only when a layout is given and iCgi is 2; it widens the document and text
		// blocks below.
		if (layout == null) {
			bLOP = false;
		} else {
			if (iCgi == 2) {
				bLOP = true;
			} else {
				bLOP = false;
			}
		}

		// PLDocPrn is always sent, but position and ID follow only in these cases. For example,
		// with the document off, iCgi 1 and a non-null layout, neither PLDocPos nor PLDocId is
		// appended.
		if ((getBoolDocument() || bLOP) || (iCgi == 5)) {//メンテナンスから呼び出し時もここに入る
			// 文章上下位置を設定
			if (getBoolDocumentUp()) {
				iSend++;
			}
			if (getBoolDocumentDown()) {
				iSend += 2;
			}
			sb.append("&PLDocPos=" + String.valueOf(iSend));
			//文章ID設定
			sb.append("&PLDocId=");
			// Sent as a plain number, so an unselected document goes out as 100000000.
			sb.append(String.valueOf(getDocumentID()));
		}
		iSend = 0;

/*テキスト部分***************************************************/
		sb.append("&PLTextPrn=" + cgi.convStringToPer(cgi.convBool(getBoolText())));//テキスト印刷のcgi
		// Everything from PLTextPos down to wPLString sits inside this block, so with text off,
		// bLOP false and iCgi not 5, the date, time, name, owner, tiling and string keys are not
		// sent at all, even if their flags are on.
		if (getBoolText() || bLOP || (iCgi == 5)) {//メンテナンスから呼び出し時もここに入る
			// 文字列上下位置を設定
			if (getBoolTextUp()) {
				iSend++;
			}
			if (getBoolTextDown()) {
				iSend += 2;
			}
			sb.append("&PLTextPos=" + String.valueOf(iSend));
			//年月日印刷設定
			sb.append("&PLDate=" + cgi.convStringToPer(cgi.convBool(getBoolDate())));//印刷日印刷のcgi
			// One Calendar instance feeds both the date and the time, so both values come from the
			// same moment.
			Calendar calendar = Calendar.getInstance();
			if ((layout != null) && getBoolDate()) {
				if (iCgi == 1) {//建値印刷から呼び出し時
					int year, momth, date;
					// The year is sent minus 1900, and the month is raised by one below because
					// Calendar.MONTH counts from 0.
					year = calendar.get(Calendar.YEAR) - 1900;
					momth = calendar.get(Calendar.MONTH);
					date = calendar.get(Calendar.DATE);
					sb.append("&wPLDate=" + cgi.convUniStringToPer(year + "/" + (momth + 1) + "/" + date + " "));//印刷日印刷のcgi
				}
			}
			//時刻印刷設定
			sb.append("&PLTime=" + cgi.convStringToPer(cgi.convBool(getBoolTime())));//印刷時刻印刷のcgi
			if ((layout != null) && getBoolTime()) {
				if (iCgi == 1) {//建値印刷から呼び出し時
					int hours, minutes, seconds;
					// The fields are not zero-padded; for example, 9 hours, 5 minutes and 7
					// seconds becomes "9:5:7 ".
					hours = calendar.get(Calendar.HOUR_OF_DAY);
					minutes = calendar.get(Calendar.MINUTE);
					seconds = calendar.get(Calendar.SECOND);
					sb.append("&wPLTime=" + cgi.convUniStringToPer(hours + ":" + minutes + ":" + seconds + " "));//印刷時刻印刷のcgi
				}
			}
			//印刷物名の印刷設定
			sb.append("&PLDocName=" + cgi.convStringToPer(cgi.convBool(getBoolDocName())));//印刷物名印刷のcgi
			//出力プロファイル印刷設定
			if (iCgi != 5) {//メンテナンスはここを飛ばす
				// Skipped in mode 5, so maintenance output has no PLOwner key.
				sb.append("&PLOwner=" + cgi.convStringToPer(cgi.convBool(getBoolOwnerName())));//PLOwnerのcgi
				if (((layout != null)) && getBoolOwnerName()) {
					if (iCgi == 1) {//建値印刷から呼び出し時
						// The owner value joins the printer name, DPI string, ink name and media
						// name with "/", then appends the multi-level processing setting taken
						// from getBitPerPlane.
						sb.append("&wPLOwner=" + cgi.convUniStringToPer(
								layout.PrinterTab.getNowPrinterName() + "/"
										+ layout.PrinterTab.getNowCorrectTable().getDpiDim().getDpiStr() + "/"
										+ layout.PrinterTab.getNowCorrectTable().getInkName() + "/"
										+ layout.PrinterTab.getNowCorrectTable().getMediaName() + "/"));//PLOwnerのcgi
						// One bit per plane is reported as 切 (off); any other value is reported as
						// 入 (on).
						if (layout.PrinterTab.getNowCorrectTable().getBitPerPlane() == 1) {
							sb.append(cgi.convUniStringToPer("多階調処理" + "=" + "切"));
						} else {
							sb.append(cgi.convUniStringToPer("多階調処理" + "=" + "入"));
						}
					}
				}
			}
			//ここからメンテナンスから呼び出し時は飛び越し
			if (iCgi != 5) {
				//タイル番号印刷設定
				if ((layout != null) && (iCgi == 1) && (layout.getDocNum() > 1)) {
					// In mode 1 with more than one document in the layout, the tile flag is forced
					// off, even though the tile label below can still be added when x and y are
					// given.
					sb.append("&PLTiling=" + cgi.convStringToPer(cgi.convBool(false)));
				} else {
					sb.append("&PLTiling=" + cgi.convStringToPer(cgi.convBool(getBoolTilingNumber())));//タイル番号印刷のcgi
				}
				// The tile label needs a layout, the tile-number option and tiling on the current
				// document, and it is built only in mode 1.
				if ((layout != null) && getBoolTilingNumber() && layout.getNowPrintDoc().DocTiling.getBoolTiling()) {
					if ((iCgi == 1)) {//建値印刷から呼び出し時
						// x and y of -1 mean "use the layout's selected tile", which is sent as
						// stored and only for a single-document layout. Other values are
						// zero-based and sent plus one; for example, x=0 and y=2 gives "1 - 3".
						if ((x == -1) && (y == -1)) {
							if ((iCgi == 1) && (layout.getDocNum() == 1)) {
								Point point = layout.getNowPrintDoc().DocTiling.getSelectedTile();
								sb.append("&wPLTiling=" + cgi.convUniStringToPer(
										String.valueOf(point.x) + " - " + String.valueOf(point.y)));//PLTilingのcgi
							}
						} else {
							sb.append("&wPLTiling=" + cgi.convUniStringToPer(
									String.valueOf(x + 1) + " - " + String.valueOf(y + 1)));//PLTilingのcgi
						}
					}
				}
			}

			//文字列設定
				sb.append("&PLString=" + cgi.convStringToPer(cgi.convBool(getText().length() >= 1)));//印刷特記事項印刷のcgi
				// The text itself is sent even when empty, so the receiver always gets a wPLString
				// key whenever this block runs.
				if (getText().length() >= 1) {
					sb.append("&wPLString=" + cgi.convUniStringToPer(getText()));//印刷特記事項印刷のcgi
				} else {//文字列が無い場合は空文字列を送る
					sb.append("&wPLString=" + cgi.convUniStringToPer(""));
				}

		}

		//メンテナンスから呼び出し時は送信しない
		if (iCgi != 5) {
			//コーナーマーク印刷設定
			sb.append("&PLMark=" + cgi.convStringToPer(cgi.convBool(getBoolCornerMark())));//用紙合わせ四隅表ん印刷のcgi
			//フレーム印刷設定
			sb.append("&PLLine=" + cgi.convStringToPer(cgi.convBool(getBoolFrameLine())));//枠表示（カットライン）印刷のcgi
		}
		// Corner mark and frame keys come last and are left out in mode 5, so maintenance strings
		// end with the text-section keys.
		return sb.toString();
	}
}
