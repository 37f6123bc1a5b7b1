import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextField;

/**
 * ドロップ時のプリント情報を設定するクラス。
 */
@SuppressWarnings("deprecation")
public class DropPrintBox extends Frame {
	/** ラベル印刷設定 */
	PrintLabelClass DropLabelClass;
	/** カバナンス設定値 */
	public DefineClass Def;
	/** 初期設定情報 */
	InitialClass EfreetInit;
	/**色調整ファイル名*/
	String sColorRenderFileName;
	/**メイン画面へのアクション情報*/
	Event eLostEvent;
	/** 編集中のテキストフィールド */
	TextField changeField = null;

	/**
	 * Shared by all inputs. noError() reports only the most recent parse, so it must be checked
	 * straight after each call.
	 */
	NumberValue nvalue = new NumberValue(); // 数字のエラーチェック用

	/** 選択中のプリンタ情報 */
	PrinterInfoClass NowPrinterInfo;
	/** 用紙サイズ */
	floatSize psize;
	/** ネスティング処理タイマー値 */
	int iNestingTime;
	/** 印刷倍率 */
	float fPrintScale;
	/** 倍率指定モード */
	boolean bScaleMode;
	/** 印刷枚数 */
	int iCopyNum = 1;

	/**
	 * Default screen line count, used until EdLineNum gets a valid value.
	 */
	int iEdLineNum = 150; // スクリーン線数

	/** 初期化確認ダイアログ用イベント */
	final Event eRipResetEvent = new Event(this, 1001, this);
	/** 削除確認ダイアログ用イベント */
	final Event eDelDlg = new Event(this, 1001, this);

	/** トリミングサイズ */
	floatRect trimmingsize;

	Button BuColorEdit;
	Button BuColorEditNew;
	Button BuColorEditDel;
	Button BuInitDSMagic;
	Button BuList;
	Button BuMake;
	Button BuEnd;

	TextField EdLineNum;

	@Override
	public boolean action(Event evt, Object arg) {
		boolean stat = false;
		float ftmp = 0.0f;

		Object target = evt.target;
		UnitConvert uconv = new UnitConvert(Def);

		// While a modal dialog is open, every event is consumed here so nothing on this frame
		// reacts.
		if (checkModalDialog()) {
			return true;
		}

		if (target == BuList) {
			showFolderListDlg(52);
			stat = true;
		} else if (target == BuMake) {
			// With 1Bit Tiff input on and CbTOne off, at least one C/M/Y/K plate must be chosen.
			// Otherwise this returns before the folder dialog opens.
			if (CbOneBitTiff.getState() && CbTOne.getState() == false &&
					CbUseCyanPlate.getState() == false && CbUseMagentaPlate.getState() == false &&
					CbUseYellowPlate.getState() == false && CbUseBlackPlate.getState() == false) {
				showMessageBox("1Bit Tiff入力対応：入力版を少なくとも1版は選択して下さい。", "ドロップフォルダ設定");
				return true;
			}
			showFolderListDlg(51);
			stat = true;
		} else if (target == BuEnd) {
			if (eLostEvent != null) {
				// The stored event is posted back to its own target before this frame hides, so
				// the main screen learns the window closed.
				Component tmp_compo = (Component)eLostEvent.target;
				tmp_compo.postEvent(eLostEvent);
			}
			setVisible(false);
			stat = true;
		} else if (target == CbLayoutPrintOn) {
			if (CbLayoutPrintOn.getState()) {
				layoutComponent();
			}
			stat = true;
		} else if (target == CbLayoutPrintOff) {
			if (CbLayoutPrintOff.getState()) {
				printComponent();
			}
			stat = true;
		} else if (target == CbErrorDiffusion) {
			// When layout printing is on, both the screen and the error diffusion choices stay
			// disabled.
			if (CbErrorDiffusion.getState()) {
				ChScreenType.setEnabled(false);
				if (CbLayoutPrintOn.getState()) {
					ChErrorDiffusion.setEnabled(false);
				} else {
					ChErrorDiffusion.setEnabled(true);
				}
			}
			stat = true;
		} else if (target == CbScreenType) {
			if (CbScreenType.getState()) {
				ChErrorDiffusion.setEnabled(false);
				if (CbLayoutPrintOn.getState()) {
					ChScreenType.setEnabled(false);
				} else {
					ChScreenType.setEnabled(true);
				}
			}
			stat = true;
		} else if (target == ChColorRender) {
			// 色調整ファイル優先の場合のみファイル選択と編集を有効にする
			String selectedItem = ChColorRender.getSelectedItem();
			// This matches the visible item text, so renaming that item changes which mode enables
			// file editing.
			if (selectedItem.compareTo("色調整ファイル優先") == 0) {
				ChColorRenderFile.setEnabled(true);
				BuColorEdit.setEnabled(true);
			} else {
				ChColorRenderFile.setEnabled(false);
				BuColorEdit.setEnabled(false);
			}
		} else if (target == ChPaperSize) {
			setPaperSize();
			setUpdateDisplay();
			stat = true;
		} else if (target == ChPaperUnit) {
			setUpdateDisplay();
			stat = true;
		} else if (target == CbNoEdge) {
			// Leaving the field being edited means a pending edit is no longer tracked.
			changeField = null;
			// The margin is read before the no-edge state changes so that setPaperSize can adjust
			// from the old margin.
			MarginClass pmargin = getNowPaperMargin();
			setNoEdge(CbNoEdge.getState());
			setPaperSize(pmargin);
			stat = true;
			setUpdateDisplay();
		} else if (target == EdPaperWidth2) { //用紙幅
			changeField = null;
			stat = true;
			ftmp = nvalue.floatValue(EdPaperWidth2.getText());
			MarginClass pmargin = getNowPaperMargin();
			if (nvalue.noError()) {
				// The entered width includes the margin, but psize holds it without. For example,
				// 210 mm entered with a 10 mm margin stores 200.
				ftmp = uconv.convToMM(ftmp, ChPaperUnit.getSelectedIndex()) - pmargin.getMarginWidth();
				float fmin = Def.DefPaperList.getMinimumPaperSize().fWidth;
				// Below the minimum, the value is raised to the minimum and the printer maximum is
				// not checked.
				if (fmin > ftmp) {
					showMessageBox("入力された値が最小サイズを下回りました", "ドロップフォルダ設定");
					ftmp = fmin;
				} else {
					float fmax = NowPrinterInfo.getMaxWidth();
					// The comparison uses the adjusted maximum, but the stored value is the raw
					// maximum.
					if (Def.CommFunc.hosei(fmax) < ftmp) {
						// 指定値がプリンタ可能サイズを超えている場合、サイズ制限調整を行う。
						showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。", "ドロップフォルダ設定");
						ftmp = fmax;
					}
				}
				psize.fWidth = ftmp;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
				System.out.println("NumberFormatException:");
			}
			setUpdateDisplay();
		} else if (target == EdPaperHeight2) { //用紙高さ
			changeField = null;
			stat = true;
			ftmp = nvalue.floatValue(EdPaperHeight2.getText());
			MarginClass pmargin = getNowPaperMargin();
			if (nvalue.noError()) {
				ftmp = uconv.convToMM(ftmp, ChPaperUnit.getSelectedIndex()) - pmargin.getMarginHeight();
				float fmin = Def.DefPaperList.getMinimumPaperSize().fHeight;
				if (fmin > ftmp) {
					showMessageBox("入力された値が最小サイズを下回りました", "ドロップフォルダ設定");
					ftmp = fmin;
				} else {
					// The height limit comes from EfreetInit for the current printer, not from the
					// printer info directly as the width limit does.
					float fmax = EfreetInit.getMaxLength(NowPrinterInfo);
					if (Def.CommFunc.hosei(fmax) < ftmp) {
						// 指定値がプリンタ可能サイズを超えている場合、サイズ制限調整を行う。
						showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。", "ドロップフォルダ設定");
						ftmp = fmax;
					}
				}
				psize.fHeight = ftmp;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
				System.out.println("NumberFormatException:");
			}
			setUpdateDisplay();
		} else if (target == ChScaling) {
			stat = true;
			// Items 2 and 3 turn on scale mode; any other item turns it off.
			if (ChScaling.getSelectedIndex() == 2 || ChScaling.getSelectedIndex() == 3) {
				bScaleMode = true;
			} else {
				bScaleMode = false;
			}
			setUpdateDisplay();
		} else if (target == EdScale) {
			stat = true;
			float tmp_float = 0;
			// Typing a scale forces the manual item 2, unless item 3 is already selected.
			if (ChScaling.getSelectedIndex() != 3) {
				ChScaling.select(2);// 手動での調整
			}
			bScaleMode = true;
			tmp_float = nvalue.floatValue(EdScale.getText());
			if (nvalue.noError()) {
				//拡大縮小の制限
				if (1 > tmp_float) {
					showMessageBox("スケールが小さすぎます", "ドロップフォルダ設定");
				} else if (10000 < tmp_float) {
					showMessageBox("スケールが大きすぎます", "ドロップフォルダ設定");
				} else {
					fPrintScale = Def.CommFunc.hosei(tmp_float, 3);
				}
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
			}
			setUpdateDisplay();
		} else if (target == EdCopyNum) {
			stat = true;
			int tmp_int = nvalue.intValue(EdCopyNum.getText(), false, true, false, true);
			// Only the upper limit is tested here. A count of 100 or more keeps the previous
			// iCopyNum.
			if (nvalue.noError() && tmp_int < 100) {
				iCopyNum = tmp_int;
			} else {
				showMessageBox("設定可能な印刷枚数は1枚から99枚です。", "ドロップフォルダ設定");
			}
			setUpdateDisplay();
		} else if (target == EdLineNum) {
			stat = true;
			int tmp_int = nvalue.intValue(EdLineNum.getText(), false, true, false, true);
			if (nvalue.noError()) {
				iEdLineNum = tmp_int;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
			}
			setUpdateDisplay();
		} else if (target == EdNestingTime) {
			stat = true;
			int tmp_int = nvalue.intValue(EdNestingTime.getText(), false, true, false, true);
			if (nvalue.noError()) {
				iNestingTime = tmp_int;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
			}
			setUpdateDisplay();
		} else if (target == ChDpi) {
			stat = true;
			// The width is checked against the new resolution before the ink list is rebuilt.
			// Resolution, ink, media and tone each refresh the next list in that order.
			checkBiggerThanPrinterWidth();
			changeInkChoice();
			setUpdateDisplay();
		} else if (target == ChInk) {
			stat = true;
			changeMediaChoice();
			setUpdateDisplay();
		} else if (target == ChMedia) {
			stat = true;
			changeToneNumChoice();
			setUpdateDisplay();
		} else if (target == ChPrinterName) {
			stat = true;
			int index = ChPrinterName.getSelectedIndex();
			// An index of -1 means no printer is selected, so the printer info and margin stay as
			// they are.
			if (index != -1) {
				// The margin is captured before NowPrinterInfo is replaced, because setPaperSize
				// needs the old value.
				MarginClass pmargin = getNowPaperMargin();
				NowPrinterInfo = EfreetInit.getPrinterInfo(index);
				changeDpiChoice();
				setPaperSize(pmargin);
				checkBiggerThanPrinterWidth();
			}
			setUpdateDisplay();
		} else if (target == RaRolePaper || target == RaCutPaper) {
			MarginClass pmargin = getNowPaperMargin();
			setRoleCutType();
			setPaperSize(pmargin);
			stat = true;
			setUpdateDisplay();
		} else if (target == CbThumbNail) {
			DropLabelClass.setBoolThumbNail(CbThumbNail.getState());
			stat = true;
			setUpdateDisplay();
		} else if (target == CbNesting) {
			if (CbNesting.getState()) {
				EdNestingTime.setEnabled(true);
			} else {
				EdNestingTime.setEnabled(false);
			}
			stat = true;
		} else if (target == CbOneBitTiff) {
			// The 1Bit Tiff options follow this checkbox. CbTKPrint is enabled only with CbTOne
			// on, and the plate boxes only with CbTOne off.
			ChMiddleResolution.setEnabled(CbOneBitTiff.getState());
			ChSmoothLevel.setEnabled(CbOneBitTiff.getState());
			ChJobType.setEnabled(CbOneBitTiff.getState());
			EdLineNum.setEnabled(CbOneBitTiff.getState());
			CbTOne.setEnabled(CbOneBitTiff.getState());
			CbTKPrint.setEnabled((CbTOne.getState() && CbOneBitTiff.getState()));
			CbUseCyanPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
			CbUseMagentaPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
			CbUseYellowPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
			CbUseBlackPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
			stat = true;
		} else if (target == CbTOne) {
			// CbTKPrint and the four plate checkboxes are always enabled opposite to each other.
			CbTKPrint.setEnabled(CbTOne.getState());
			CbUseCyanPlate.setEnabled(!CbTOne.getState());
			CbUseMagentaPlate.setEnabled(!CbTOne.getState());
			CbUseYellowPlate.setEnabled(!CbTOne.getState());
			CbUseBlackPlate.setEnabled(!CbTOne.getState());
			stat = true;
		} else if (target == CbNailUp) {
			DropLabelClass.setBoolThumbNailUp(CbNailUp.getState());
			setUpdateDisplay();
			stat = true;
		} else if (target == CbNailDown) {
			DropLabelClass.setBoolThumbNailDown(CbNailDown.getState());
			setUpdateDisplay();
			stat = true;
		} else if (target == CbDocument) {
			DropLabelClass.setBoolDocument(CbDocument.getState());
			stat = true;
			setUpdateDisplay();
		} else if (target == CbDocUp) {
			DropLabelClass.setBoolDocumentUp(CbDocUp.getState());
			setUpdateDisplay();
			stat = true;
		} else if (target == CbDocDown) {
			DropLabelClass.setBoolDocumentDown(CbDocDown.getState());
			setUpdateDisplay();
			stat = true;
		} else if (target == BuPasteDocName) {
			showDocSelectDlg(5);
			stat = true;
		} else if (target == CbTextPaste) {
			DropLabelClass.setBoolText(CbTextPaste.getState());
			stat = true;
			setUpdateDisplay();
		} else if (target == CbTextUp) {
			DropLabelClass.setBoolTextUp(CbTextUp.getState());
			setUpdateDisplay();
			stat = true;
		} else if (target == CbTextDown) {
			DropLabelClass.setBoolTextDown(CbTextDown.getState());
			setUpdateDisplay();
			stat = true;
		} else if (target == CbTextDate) {
			DropLabelClass.setBoolDate(CbTextDate.getState());
			stat = true;
		} else if (target == CbTextTime) {
			DropLabelClass.setBoolTime(CbTextTime.getState());
			stat = true;
		} else if (target == CbTextDocName) {
			DropLabelClass.setBoolDocName(CbTextDocName.getState());
			stat = true;
		} else if (target == EdPasteStr) {
			DropLabelClass.setText(EdPasteStr.getText());
			changeField = null;
			stat = true;
		} else if (target == BuInitDSMagic) {
			// Nothing is reset here; the reset runs only when eRipResetEvent comes back from the
			// confirmation.
			showMessageBox("初期化するとデータが全て消去されます。初期化してもいいですか？", "はい", "いいえ", eRipResetEvent, "管理ツール");
			changeField = null;
			stat = true;
		//色調整ファイルの削除
		} else if (target == BuColorEditDel) {
			// The last color adjustment file cannot be deleted. Deleting any other file waits for
			// the eDelDlg reply.
			if (ChColorRenderFile.getItemCount() == 1) {
				showMessageBox("少なくとも一つの色調整ファイルが必要です。", "管理ツール");
			} else {
				String sFileName = ChColorRenderFile.getSelectedItem();
				showMessageBox(sFileName + "を削除します。", "はい", "いいえ", eDelDlg, "管理ツール");
			}
			changeField = null;
			stat = true;
		} else if (target == BuColorEditNew) {
			// A null file name tells the edit dialog to create a new file instead of opening an
			// existing one.
			sColorRenderFileName = null;
			showDocColorEditDlg(true, sColorRenderFileName);
			changeField = null;
			stat = true;
		} else if (target == CbTrimming) {
			setUpdateDisplay();
			stat = true;
		} else if (target == EdTrimX) { //トリミングサイズ
			changeField = null;
			stat = true;
			// Trimming values are converted to mm without subtracting any margin, unlike the paper
			// size.
			ftmp = nvalue.floatValue(EdTrimX.getText(), true, true);
			if (nvalue.noError()) {
				ftmp = uconv.convToMM(ftmp, ChPaperUnit.getSelectedIndex());
				trimmingsize.fx1 = ftmp;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
				System.out.println("NumberFormatException:");
			}
			setUpdateDisplay();
		} else if (target == EdTrimY) { //トリミングサイズ
			changeField = null;
			stat = true;
			ftmp = nvalue.floatValue(EdTrimY.getText(), true, true);
			if (nvalue.noError()) {
				ftmp = uconv.convToMM(ftmp, ChPaperUnit.getSelectedIndex());
				trimmingsize.fy1 = ftmp;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
				System.out.println("NumberFormatException:");
			}
			setUpdateDisplay();
		} else if (target == EdTrimWidth) { //トリミングサイズ
			changeField = null;
			stat = true;
			ftmp = nvalue.floatValue(EdTrimWidth.getText(), true, true);
			if (nvalue.noError()) {
				ftmp = uconv.convToMM(ftmp, ChPaperUnit.getSelectedIndex());
				trimmingsize.fx2 = ftmp;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
				System.out.println("NumberFormatException:");
			}
			setUpdateDisplay();
		} else if (target == EdTrimHeight) { //トリミングサイズ
			changeField = null;
			stat = true;
			ftmp = nvalue.floatValue(EdTrimHeight.getText(), true, true);
			if (nvalue.noError()) {
				ftmp = uconv.convToMM(ftmp, ChPaperUnit.getSelectedIndex());
				trimmingsize.fy2 = ftmp;
			} else {
				showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
				System.out.println("NumberFormatException:");
			}
			setUpdateDisplay();
		} else if (target == BuColorEdit) {
			sColorRenderFileName = ChColorRenderFile.getSelectedItem();
			showDocColorEditDlg(false, sColorRenderFileName);
			changeField = null;
			stat = true;
		} else if (target == ChPrintMode) {
			/* 印刷モードによるクロップマークの有効/無効の切り替え */
			if (ChPrintMode.getSelectedIndex() == 1) {
				// Print mode 1 clears and locks the crop mark. The other modes unlock it but do
				// not restore its earlier state.
				CbCropMark.setState(false);
				CbCropMark.setEnabled(false);
			} else {
				CbCropMark.setEnabled(true);
			}
		}

		return stat;
	}

	/**
	 * 印刷機選択プルダウン
	 */
	Choice ChPrinterName;
	/**
	 * 印刷解像度プルダウン
	 */
	Choice ChDpi;
	/**
	 * インク選択プルダウン
	 */
	Choice ChInk;
	/**
	 * 印刷媒体選択プルダウン
	 */
	Choice ChMedia;
	/**
	 * 印刷サイズプルダウン
	 */
	Choice ChPaperSize;
	/**
	 * 印刷サイズ単位
	 */
	Choice ChPaperUnit;
	/**
	 * 印刷サイズの幅
	 */
	TextField EdPaperWidth2;
	/**
	 * 印刷サイズの高
	 */
	TextField EdPaperHeight2;
	/**
	 * 印刷する値を設定時のレイアウトの選択
	 */
	Checkbox CbLayoutPrintOn;
	/**
	 * 印刷する値を設定時のレイアウトの選択
	 */
	Checkbox CbLayoutPrintOff;
	/**
	 * 倍率プルダウン
	 */
	Choice ChScaling;
	/**
	 * 倍率選択
	 */
	TextField EdScale;
	/**
	 * 枚数指定
	 */
	TextField EdCopyNum;
	/**
	 * トリミング指定
	 */
	Checkbox CbTrimming;
	/**
	 * トリミング幅
	 */
	TextField EdTrimWidth;
	/**
	 * トリミング高
	 */
	TextField EdTrimHeight;
	/**
	 * トリミング位置x
	 */
	TextField EdTrimX;
	/**
	 * トリミング位置y
	 */
	TextField EdTrimY;
	/**
	 * 誤差拡散
	 */
	Checkbox CbErrorDiffusion;
	/**
	 * スクリーン
	 */
	Checkbox CbScreenType;
	/**
	 * ネスティング処理選択
	 */
	Checkbox CbNesting;
	/**
	 * ネスティング処理タイマー
	 */
	TextField EdNestingTime;

	/**
	 * スクリーンタイプ
	 */
	Choice ChScreenType;
	/**
	 * 誤差拡散タイプ
	 */
	Choice ChErrorDiffusion;
	/**
	 * カラー調整ファイル選択プルダウン
	 */
	Choice ChColorRenderFile;
	/**
	 * カラーモードプルダウン
	 */
	Choice ChColorRender;
	/**
	 * サムネイル印刷選択ラジオボタン
	 */
	Checkbox CbThumbNail;
	/**
	 * ドキュメント印刷選択ラジオボタン
	 */
	Checkbox CbDocument;
	/**
	 * テキスト印刷選択ラジオボタン
	 */
	Checkbox CbTextPaste;
	/**
	 * サムネイル右上選択チェックボックス
	 */
	Checkbox CbNailUp;
	/**
	 * サムネイル右下選択チェックボックス
	 */
	Checkbox CbNailDown;
	/**
	 * ドキュメント右上選択チェックボックス
	 */
	Checkbox CbDocUp;
	/**
	 * ドキュメント右下選択チェックボックス
	 */
	Checkbox CbDocDown;
	/**
	 * テキスト上選択ボタン
	 */
	Checkbox CbTextUp;
	/**
	 * テキスト下選択ボタン
	 */
	Checkbox CbTextDown;
	/**
	 * テキスト印刷内容決定ボタン
	 */
	Button BuPasteDocName;

	/**
	 * テキスト：日付印刷チェックボックス
	 */
	Checkbox CbTextDate;
	/**
	 * テキスト：ファイル名印刷チェックボックス
	 */
	Checkbox CbTextDocName;
	/**
	 * テキスト：時間印刷チェックボックス
	 */
	Checkbox CbTextTime;
	/**
	 * テキスト文字列テキストボックス
	 */
	TextField EdPasteStr;
	/**
	 * 耳無し印刷
	 */
	Checkbox CbNoEdge;

	/**
	 * 印刷モード
	 */
	Choice ChPrintMode;
	/**
	 * クロップマークの有無
	 */
	Checkbox CbCropMark;

	/** 
	 * 印刷する媒体がロール紙か裁断紙のどちらかを選択するボタン
	 */
	Checkbox RaRolePaper;
	/**
	 * 印刷する媒体がロール紙か裁断紙のどちらかを選択するボタン
	 */
	Checkbox RaCutPaper;

	/**
	 * 1Bit Tiff入力チェックボックス
	 */
	Checkbox CbOneBitTiff;
	/**
	 * 中間調解像度選択タイププルダウン
	 */
	Choice ChMiddleResolution;
	/**
	 * 画像の滑らかさタイププルダウン
	 */
	Choice ChSmoothLevel;

	/**
	 * 4つの色版以外のプレーンをこの色として出力するチェックボックス
	 */
	Checkbox CbTOne;
	/**
	 * 4つの色版以外のプレーンはK版と一緒に出力するか否かチェックボックス
	 */
	Checkbox CbTKPrint;
	/**
	 * C版を出力するかしないかのフラグ
	 */
	Checkbox CbUseCyanPlate;
	/**
	 * M版を出力するかしないかのフラグ
	 */
	Checkbox CbUseMagentaPlate;
	/**
	 * Y版を出力するかしないかのフラグ
	 */
	Checkbox CbUseYellowPlate;
	/**
	 * K版を出力するかしないかのフラグ
	 */
	Checkbox CbUseBlackPlate;
	/**
	 * ジョブタイププルダウン
	 */
	Choice ChJobType;
}
