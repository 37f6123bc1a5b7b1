/**
 * Holds the program's Japanese user-interface text as public static final fields on a class with
 * no methods: tab help lines, checkbox and button captions, dialog titles, unit names, and error
 * and confirmation messages. Other code reads the fields directly, and nothing here builds text or
 * requires any call order. Every String field is set from a literal, so it is a compile-time
 * constant that Java copies into each class that references it; a changed value reaches those
 * classes only when they are recompiled. The two arrays are not compile-time constants and are
 * read at run time. Several values are sentence fragments that start with a particle or stop
 * mid-phrase.
 */
public class DefineNameClass {

  /**
   * Tab help comes in A/B pairs, one pair per tab, with A as the first line and B as the second. A
   * pair can split one sentence: TabColorHelpA ends in a Japanese comma and its list runs on into
   * TabColorHelpB. Editing only one half of such a pair can leave the other half dangling.
   */
  public static final String TabFileHelpA = "レイアウト設定の保存／読み込み";
  public static final String TabFileHelpB = "ドキュメントの設定の保存／読み込み";
  public static final String TabPrinterHelpA = "プリンタの選択を行う。";
  public static final String TabPrinterHelpB = "";
  public static final String TabLabelHelpA = "ラベルの設定を行う。";
  public static final String TabLabelHelpB = "サムネイル、ドキュメント、文字列を設定";
  public static final String TabPaperHelpA = "用紙の種類を選択する。";
  public static final String TabPaperHelpB = "";
  public static final String TabLayoutHelpA = "ドキュメントの配置";
  public static final String TabLayoutHelpB = "";
  public static final String TabTrimmingHelpA = "ドキュメントのトリミング操作";
  public static final String TabTrimmingHelpB = "";
  public static final String TabTilingHelpA = "ドキュメントのタイリング操作。";
  public static final String TabTilingHelpB = "ドキュメントを一つ配置の時に一括印刷可能";
  /**
   * The comma at the end continues a four-step list into TabColorHelpB: color conversion here,
   * then hue, gradation and post-processing there. Those four steps carry the same wording as the
   * subtitles in sColorUCR, sColorHue, sColorTone and sColorEnd, so a renamed step needs both
   * places edited.
   */
  public static final String TabColorHelpA = "ドキュメントの色調整操作を行う。色変換、";
  public static final String TabColorHelpB = "色調調整、階調調整、後処理を調整";
  public static final String TabFormHelpA = "ドキュメントの印刷形式の設定";
  public static final String TabFormHelpB = "";

  /**
   * sCbOverPrint and sCbOverPrintOff form an on/off pair: a caption meaning "overprint" and its
   * negated form "do not overprint". The same positive/negative pairing recurs for crop marks,
   * cutting data, mirror printing, nesting, trimming, frames and 1-bit TIFF input.
   */
  public static final String sCbOverPrint = "オーバープリントする";

  public static final String sCbOverPrintOff = "オーバープリントしない";

  public static final String sAuto = "Auto";

  /**
   * sBuSortMark is a single half-width space, and sDiskUnit starts with one before the unit text.
   * The spaces are part of the values, so a trimmed copy no longer equals the constant.
   */
  public static final String sBuSortMark = " ";

  public static final String sDiskUnit = " M byte";

  public static final String sLaImageSizeUnit = "pixel";

  public static final String sCbNoEdge = "四辺フチなし";

  /**
   * The On and Off variants append 入 (on) and 切 (off) to the borderless text of sCbNoEdge. Those
   * same two characters are the entire values of sRaToneFour and sRaToneTwo.
   */
  public static final String sNoEdgeOn = "四辺フチなし入";
  public static final String sNoEdgeOff = "四辺フチなし切";

  /**
   * Holds the same "job type" text as sLaJobType, declared much later, yet the two remain separate
   * fields. Changing one leaves the other unchanged.
   */
  public static final String sLaPrintMode = "ジョブタイプ";

  /**
   * The checkbox captions for printing crop marks and keeping cutting data have negative
   * counterparts in sCbCropMarkNo and sCbLeftCuttingDataNo. Any rewording should be applied to
   * both members of each pair.
   */
  public static final String sCbCropMark = "クロップマークを印刷";
  public static final String sCbLeftCuttingData = "カッティングデータを残す";

  public static final String sCbCropMarkNo = "クロップマークを印刷しない";
  public static final String sCbLeftCuttingDataNo = "カッティングデータを残さない";

  /**
   * Three job modes: print only, cutting only, and print-and-cutting. The display filter in the
   * sDispDataType_ fields offers the same three plus "show all", which gives four filter labels
   * for three modes.
   */
  public static final String sPrintMode_Print = "印刷のみ";
  public static final String sPrintMode_Cut = "カッティングのみ";
  public static final String sPrintMode_PrintCut = "印刷＆カッティング";
  public static final String sSortDataTypeButton = "データタイプ";
  public static final String sReprintLaDataType = "表示データタイプ";
  public static final String sDispDataType_All = "すべて表示";
  public static final String sDispDataType_Print = "印刷データ";
  public static final String sDispDataType_Cut = "カッティングデータ";
  public static final String sDispDataType_PrintCut = "印刷＆カッティングデータ";
  /**
   * Reordering captions run from the extreme to the single step: to top, up, down, to bottom.
   */
  public static final String sBuOrderTop = "一番上へ";
  public static final String sBuOrderUp = "上へ";
  public static final String sBuOrderDown = "下へ";
  public static final String sBuOrderBottom = "一番下へ";

  /**
   * sLaPrintDirection2 means "print with the printer's settings". sLaPrintDirection_tan holds the
   * same "unidirectional" text as sRaUniDirection.
   */
  public static final String sLaPrintDirection = "印刷方向";
  public static final String sLaPrintDirection2 = "プリンタの設定で印刷する";
  public static final String sLaPrintDirection_tan = "単方向";

  /**
   * The radio labels here are the short forms. sRaUniDirection2 and sRaBiDirection2 below add 印刷
   * ("printing") to the same two words.
   */
  public static final String sRaUniDirection = "単方向";
  public static final String sRaBiDirection = "双方向";
  /**
   * Despite the Two and Four in their names, the two tone radio values are just 切 (off) and 入 (on)
   * under the multi-level tone heading.
   */
  public static final String sLaToneReproduction = "多階調処理";
  public static final String sRaToneTwo = "切";
  public static final String sRaToneFour = "入";

  public static final String sRaUniDirection2 = "単方向印刷";
  public static final String sRaBiDirection2 = "双方向印刷";
  public static final String sInvalidGammaValue = "不正なガンマ値です";
  public static final String sDpi = "dpi";
  /**
   * Holds the full-width ideographic space U+3000, not an ASCII space. String.trim() strips only
   * characters up to U+0020, so trim() leaves this character in place.
   */
  public static final String sZenkakuSpace = "　";
  /**
   * sPrnTailMes is only the polite sentence ending "です。". It forms a whole sentence only with a
   * name placed between sPrnHeadMes, which means "the printer name is" followed by two spaces, and
   * this tail.
   */
  public static final String sPrnTailMes = "です。";
  /**
   * sCannotAccess begins with the particle に, so a target must precede it. sCannotAccessB is the
   * same "cannot access; check the web server settings" message without the particle, and it
   * stands alone.
   */
  public static final String sCannotAccess =
      "にアクセスできません。IISの設定を確認してください。";
  public static final String sCannotAccessB =
      "アクセスできません。IISの設定を確認してください。";
  /**
   * Shaped like a query string: two key=value pairs joined by '&'. ErrStatus is set to -1, and
   * wErrMessage carries percent-encoded text. Any edit has to keep the value encoded in the same
   * way for the pairs to stay parseable.
   */
  public static final String sIISErrorCgiMes =
      "ErrStatus=-1&wErrMessage=0%a20%af0%bb0%b90g0M0%7e0%5b0%930%02%00I%00I%00S0n%8a%2d%5b%9a0%92x%ba%8a%8d0W0f0O0%600U0D0%02";

  /**
   * Ends a confirmation that begins with sOverWriteOKa ("existing" plus a trailing space). The
   * text meaning "may it be overwritten?" starts with the particle に, so it needs a target before
   * it.
   */
  public static final String sOverWriteOKb = "に上書きしていいですか?";
  public static final String sOPIFile = "ファイル";
  /**
   * sSelected, sItems and sDeleteFile are fragments meaning "selected", "items" and "will be
   * deleted". Read in that order they make one sentence; none of them is complete alone.
   */
  public static final String sSelected = "選択された";
  public static final String sItems = "項目";
  public static final String sDeleteFile = "を削除します。";

  /**
   * sCloseDocumentB starts with the object particle を, so the thing being closed must come before
   * it. sLaCopyNum2 is the sheet counter 枚, which follows a number, as in 3枚.
   */
  public static final String sCloseDocumentB = "を閉じます。";
  public static final String sLaCopyNum2 = "枚";

  /**
   * sPercent is the full-width ％ (U+FF05), while the parentheses and comma below are ASCII. A
   * comparison with '%' does not match sPercent.
   */
  public static final String sPercent = "％";
  public static final String sLeftParentheses = "(";
  public static final String sRightParentheses = ")";
  public static final String sComma = ",";

  /**
   * sBuPrintStart and sReprintDocMark keep their square brackets inside the value. The reprint
   * mark is the single character 再 in brackets, and sReprintData holds that character without
   * them.
   */
  public static final String sBuPrintStart = "[印刷開始]";

  public static final String sReprintDocMark = "[再]";

  /**
   * Color names in C, M, Y, K order, matching the letters of sCMYK: index 0 is cyan and index 3 is
   * black, so the length is 4. The elements are the same literals as sCyan, sMagenta, sYellow and
   * sBlack. Because the field is final but the array is not, the reference is fixed while its
   * slots are not.
   */
  public static final String[] InputColorName =
      new String[] {"シアン", "マゼンタ", "イエロー", "ブラック"};

  /**
   * Has the same four names in the same order as InputColorName, but each initializer creates its
   * own array. InputColorName == OutputColorName is therefore false. The literal elements are
   * interned, so the element references are shared.
   */
  public static final String[] OutputColorName =
      new String[] {"シアン", "マゼンタ", "イエロー", "ブラック"};

  /**
   * Each single ASCII bracket has a doubled partner: '<' and "<<" under the Down names, '>' and
   * ">>" under the Up names. sEqualMark and sTimesMark, by contrast, are full-width symbols.
   */
  public static final String sBuDown = "<";
  public static final String sBuDownDown = "<<";
  public static final String sEqualMark = "＝";
  public static final String sBuUp = ">";
  public static final String sBuUpUp = ">>";
  public static final String sTimesMark = "×";
  public static final String sBuReset = "□";
  /**
   * sBuSharpUp and sBuFlow2 hold the same ▲, and sBuSharpDown and sBuFlow1 the same ▼. Equal
   * string constants are one interned object, so neither == nor equals() can tell which field
   * supplied a value.
   */
  public static final String sBuSharpUp = "▲";
  public static final String sBuFlow2 = "▲";
  public static final String sBuSharpDown = "▼";
  public static final String sBuFlow1 = "▼";
  public static final String sLaAngle2 = "°";
  public static final String sStServerConnection = "★";
  /**
   * Uses full-width digits and the ° sign. sCbDropRotateOn and sCbDropRotateOff use ASCII 90 with
   * 度, so the rotate captions differ in character width and cannot be compared as equal strings.
   */
  public static final String sCbRotate = "９０°回転";
  public static final String sRipResetErr = "ＢＲ－ＲＩＰの初期化に失敗しました";
  /**
   * sLaCMYKInput and sLaCMYKOutput are full-width ＣＭＹＫ, while sCMYK is ASCII.
   * sCMYK.equals(sLaCMYKInput) is therefore false even though the text looks the same.
   */
  public static final String sLaCMYKInput = "ＣＭＹＫ";
  public static final String sLaCMYKOutput = "ＣＭＹＫ";
  public static final String sCMYK = "CMYK";
  /**
   * Full-width ｍ, a metre unit for lengths. It is distinct from the ASCII "mm" of sMmUnit.
   */
  public static final String sLaTotalUnit = "ｍ";
  public static final String sOk = "ＯＫ";
  public static final String sLaOPIService = "OPIサービス";
  public static final String sServiceStart = "OPIサービス開始";
  public static final String sServiceStop = "OPIサービス停止";
  public static final String sLaOPIPrint = "OPI印刷";
  /**
   * Has the same text as sLaOPIPrint. Java field names are case-sensitive, so sLaOPIPrint and
   * sLaOpiPrint are two fields that must be edited separately.
   */
  public static final String sLaOpiPrint = "OPI印刷";
  public static final String sTabOPI = "OPI設定";
  public static final String sInitOPIStatus = "OPI設定の準備中です。";
  public static final String sLaOPIFile = "OPI登録";
  /**
   * The erase-all confirmation sMeDeleteFile goes with the dialog title sDeleteRegFile and the
   * button caption sFileDeleteButton. All three refer to files registered for OPI.
   */
  public static final String sMeDeleteFile = "OPI登録ファイルを全て消去します";
  public static final String sDeleteRegFile = "OPI登録ファイル削除";
  public static final String sFileDeleteButton = "OPI登録ファイル消去";
  public static final String sPPDCreateMes = "PPDファイルの更新中です。";
  public static final String sMakePpdButton = "PPD更新";
  public static final String sLaRGBInput = "RGB";
  public static final String sLaColorConv = "色変換";
  /**
   * Step labels for the print progress view: step 1 is "RIP" and step 2, in sLaPrnStep2, is 準備
   * ("preparation").
   */
  public static final String sLaPrnStep1 = "RIP";
  public static final String sInitProcess = "アプリケーションの初期化";
  public static final String sInitFail = "アプリケーションの初期化に失敗しました。";

  public static final String sNo = "いいえ";
  public static final String sYellow = "イエロー";
  public static final String sCbNonImage = "イメージを表示しない";
  public static final String sLaInk = "インク";
  public static final String sLaInkLimitation = "インク総量規制";
  public static final String sStError = "エラー";
  /**
   * Refuses to open documents in the error state. sMeBusy makes the same refusal for documents
   * still being prepared and asks the user to wait.
   */
  public static final String sMeError = "エラーの出たドキュメントは開けません。";
  public static final String sCbAutoCut = "オートカット";
  public static final String sBuSortUser = "オーナー";
  public static final String sLaOwner = "オーナー名";
  public static final String sTabBoxTitle = "オプション設定ウィンドウ";
  public static final String sLaOriginSize = "オリジナルサイズ";
  public static final String sCustom = "カスタム";
  public static final String sBuCenter = "水平中央";
  public static final String sBuCenterV = "垂直中央";
  public static final String sBuCenterError = "ドキュメントが重なるため、センタリングできません。";
  /**
   * The paper kinds are cut sheet, here, and roll (sRaRolePaper).
   */
  public static final String sRaCutPaper = "カット紙";
  public static final String sCbUseColorProfile = "カラープロファイルを使う";
  public static final String sCbNotUseColorProfile = "カラープロファイルを使わない";
  public static final String sLaGamma = "ガンマ";
  /**
   * The value is the label "quick help" even though the field is named sLaExtend.
   */
  public static final String sLaExtend = "クイックヘルプ";
  public static final String sCleanUp = "クリーンアップ";
  public static final String sCleanUpErr = "クリーンアップに失敗しました";
  /**
   * Each long-running maintenance task has a start/confirm string, a "please wait" progress string
   * and a failure string. Cleanup, service start and stop, shutdown, reboot and RIP reset all
   * follow this pattern.
   */
  public static final String sCleanUpStr = "クリーンアップ中です。しばらくお待ちください。";
  public static final String sLaRepeatPrint = "くり返し印刷";
  public static final String sLaRepeatNum = "くり返し回数";
  public static final String sLaRepeatMargin = "くり返し間隔";
  public static final String sLaContrast = "コントラスト";
  public static final String sLaShutdown = "サーバのシャットダウン";
  public static final String sShutdownMes = "サーバをシャットダウンしてもいいですか？";
  public static final String sRebootMes = "サーバを再起動してもいいですか？";
  public static final String sLaServiceStat = "サービス";
  public static final String sServiceStopMes = "サービスが停止しています。";
  public static final String sStartServiceErr = "サービスの開始に失敗しました";
  public static final String sNowServiceStart = "サービスの開始中です。しばらくお待ちください。";
  public static final String sEndServiceErr = "サービスの終了に失敗しました";
  public static final String sNowServiceStop = "サービスの停止中です。しばらくお待ちください。";
  public static final String sMeServiceStart = "サービスを開始します";
  public static final String sMeServiceStop = "サービスを停止します";
  public static final String sLaService = "サービス管理";
  public static final String sLaSize = "サイズ";
  /**
   * The limits 100 and 2000 are literal text inside the messages. No check in this class is tied
   * to them, so a changed size limit needs these strings edited by hand.
   */
  public static final String sMeSmallSize = "サイズが最小値(100)を下回りました";
  public static final String sMeBigSize = "サイズが最大値(2000)を超えました";
  public static final String sBuCalcTiling = "サイズ算出";
  public static final String sTilingCalcBox = "サイズ算出ダイアログ";
  public static final String sCbThumbNail = "サムネイルの貼付";
  public static final String sCyan = "シアン";
  public static final String sLaNotUse = "しない";
  public static final String sLaSharpness = "シャープネス";
  public static final String sShutdownButton = "シャットダウン";
  public static final String sShutdownErr = "シャットダウンに失敗しました";
  /**
   * Each settings file kind has a parallel set of strings: select, select dialog, save, save
   * dialog, delete and download. The kinds are screen (hts), document (PMD), layout and
   * color-adjust (CAD). A new kind needs the whole set.
   */
  public static final String sSelectHtsFile = "スクリーン設定ファイル選択";
  public static final String sHtsSelectDlg = "スクリーン設定ファイル選択ダイアログ";
  public static final String sSaveHtsFile = "スクリーン設定ファイル保存";
  public static final String sHtsSaveDlg = "スクリーン設定ファイル保存ダイアログ";
  public static final String sTabHTSFile = "スクリーン設定";
  public static final String sLaScreenFile = "スクリーン設定ファイル";
  public static final String sDownScreenFile = "スクリーン設定ファイルダウンロード";
  public static final String sHtsDeleteDlg = "スクリーン設定ファイル削除";
  public static final String sLaScaling = "スケーリング";
  public static final String sLaScale = "スケール";
  public static final String sMeSmallScale = "スケールが小さすぎます";
  public static final String sMeBigScale = "スケールが大きすぎます";
  /**
   * States the allowed scale as 1% to 10000%, that is, a factor from 0.01 to 100. sMeSmallScale
   * and sMeBigScale cover the two sides without numbers.
   */
  public static final String sWrongScale = "スケールは1%～10000%です。";
  public static final String sCbStep = "ステップ";
  public static final String sLaUse = "する";
  public static final String sLaDR = "ダイナミックレンジ";
  public static final String sLaTiling = "タイリング";
  public static final String sLaTilingSize = "タイリングサイズ";
  public static final String sCbDoTiling = "タイリングする";
  public static final String sCbTextTilingNumber = "タイリング番号";
  public static final String sLaDownloadPrinterName = "ダウンロード用プリンタ名";
  public static final String sLaDataSize = "データサイズ";
  public static final String sLaDataType = "データタイプ";
  /**
   * Tells the user that the printer recorded in the data is missing and that printing goes to the
   * default printer instead.
   */
  public static final String sMeReprintPrinterNotFound = "データ作成時のプリンタが存在しません。デフォルトのプリンタに印刷します。";
  public static final String sCbTextPaste = "テキストの貼付";
  public static final String sBuTestPrint = "テスト印刷";
  public static final String sDoTestPrint = "テスト印刷を行います。";

  public static final String sBuDefaultOpen = "デフォルトとして設定";
  public static final String sBuDefaultSave = "デフォルトとして保存";
  public static final String sLaDefaultCADFile = "デフォルト色調整ファイル";
  public static final String sUnsetDefautCADFile = "デフォルト色調整ファイルを解除します。";

  public static final String sDocument = "ドキュメント";
  public static final String sDocumentName = "ドキュメント名";
  public static final String sPrintDocOver = "ドキュメントが重なっています。";

  /**
   * The overlap messages escalate in what they say was corrected. sPrintDocOver1 names the glue
   * margin and the cut line, and sPrintDocOver2 adds scale to those two.
   */
  public static final String sOverlapYet = "ドキュメントが重なっています。ドキュメントを移動するかサイズを変更してください。";
  public static final String sDocmentOver = "ドキュメントが重なっているため、調整を行います。";
  public static final String sPrintDocOver2 = "ドキュメントが重なるため、スケール、糊代、ドキュメントの裁断線の設定を修正しました。";

  public static final String sPrintDocOver1 = "ドキュメントが重なるため、糊代、ドキュメントの裁断線の設定を修正しました。";
  public static final String sMeDocNoSelect = "ドキュメントが選択されていません";
  public static final String sMeDocNoLayout = "ドキュメントが配置されていません";
  public static final String sCannotLayoutDocumnet =
      "ドキュメントが配置できません。ドキュメントサイズ・位置を修正します。";
  public static final String sLaDocSize = "ドキュメントサイズ";
  /**
   * Frame options come in on/off pairs: corner marks (トンボ) and frame lines, each as "attach" and
   * "do not attach".
   */
  public static final String sFrameMarkOff = "ドキュメントにトンボを付けない";
  public static final String sFrameMarkOn = "ドキュメントにトンボを付ける";
  public static final String sFrameLineOff = "ドキュメントに枠を付けない";
  public static final String sFrameLineOn = "ドキュメントに枠を付ける";
  public static final String sCbNestingOff = "ネスティングしない";
  public static final String sCbNesting = "ネスティングする";
  /**
   * sUseOff and sUseOn2 are bare verbs, "do not attach" and "attach". sUseOn starts with the
   * location particle に, so the placement target comes before it.
   */
  public static final String sUseOff = "付けない";
  public static final String sUseOn = "に付ける";
  public static final String sUseOn2 = "付ける";
  /**
   * The sDrop fragments (thumbnail, document, text, date, time, document name) all end with the
   * object particle を. They read as a phrase only when a verb such as sUseOn2 or sUseOff follows.
   */
  public static final String sDropThumb = "サムネイルを";
  public static final String sDropDoc = "ドキュメントを";
  public static final String sDropText = "テキストを";
  public static final String sCbDropRotateOff = "90度回転しない";
  public static final String sCbDropRotateOn = "90度回転する";
  public static final String sDropDate = "日付を";
  public static final String sDropTime = "時間を";
  public static final String sDropDocName = "ドキュメント名を";
  public static final String sLaCutLine = "ドキュメントの裁断線";
  public static final String sCbDocument = "ドキュメントの貼付";
  /**
   * Reports a document whose width or height is zero. sNoMoreSpace reports that no free place is
   * left for a document.
   */
  public static final String sSizeZero = "ドキュメントの幅または高さの大きさが0です。";
  public static final String sNoMoreSpace = "ドキュメントを配置する場所がありません。";
  public static final String sDeleteDocument = "ドキュメント削除";
  public static final String sDocDetail = "ドキュメント詳細";
  public static final String sDocDetailDlg = "ドキュメント詳細ダイアログ";
  public static final String sTabPMDFile = "ドキュメント設定";
  public static final String sLaDocLayLabel = "ドキュメント設定ファイル";
  public static final String sCannotReadPMDFile = "ドキュメント設定ファイルが読み込めませんでした。";
  public static final String sDownDocFile = "ドキュメント設定ファイルダウンロード";
  public static final String sPMDDeleteDlg = "ドキュメント設定ファイル削除";
  public static final String sSelectPMDFile = "ドキュメント設定ファイル選択";
  public static final String sPMDSelectDlg = "ドキュメント設定ファイル選択ダイアログ";
  public static final String sSavePMDFile = "ドキュメント設定ファイル保存";
  public static final String sPMDSaveDlg = "ドキュメント設定ファイル保存ダイアログ";
  public static final String sSelectDocFile = "ドキュメント選択";
  public static final String sDocSelectDlgTitle = "ドキュメント選択ダイアログ";
  public static final String sNonEdReprint = "ドキュメント名が入力されていません";
  public static final String sLaTrimming = "トリミング";
  public static final String sLaTrimmingSize = "トリミングサイズ";
  public static final String sCbDoTrimming = "トリミングする";
  public static final String sCbDonotTrimming = "トリミングしない";
  public static final String sListLaFolderNameLabel = "ドロップフォルダ";
  public static final String sMeFailedSetup = "ドロップフォルダを起動できません";
  public static final String sFolderListTitle = "ドロップフォルダ一覧";
  public static final String sDropFolderListDlg = "ドロップフォルダ一覧ダイアログ";
  public static final String sFolderMakeTitle = "ドロップフォルダ作成";
  public static final String sDropFolderMakeDlg = "ドロップフォルダ作成ダイアログ";
  public static final String sFolderDetailTitle = "ドロップフォルダ詳細";
  /**
   * Limits drop folder names to 27 alphanumeric characters or 13 full-width characters. Counting
   * each full-width character as two, 13 takes 26 and fits, while 14 would take 28 and exceed 27.
   * sMeFolderNameTooLong repeats the same numbers, so the two must change together.
   */
  public static final String sFolderNameWarning1 =
      "ドロップフォルダ名の最大文字数は、英数字２７文字（全角１３文字）です。";
  public static final String sDropTitle = "ドロップフォルダ設定";
  public static final String sDropPrint = "ドロッププリント";
  public static final String sCbCornerMark = "トンボを付ける";
  /**
   * Starts with the possessive particle の, so a name must precede it. FailPrintDlgSendData is the
   * standalone form of the same send-failure message.
   */
  public static final String FailAllPrintDlgSendData2 = "の印刷データの送信に失敗しました。";
  public static final String sScreenType = "ハーフトーンスクリーン方式";
  public static final String sYes = "はい";
  public static final String sbDisplayColorRender = "パラメータを表示に反映する";
  public static final String sLaFile = "ファイル";
  public static final String sMeDontOpen = "ファイルが開けませんでした";
  public static final String sMeFileNoSelect = "ファイルが選択されていません";
  public static final String sNowFileDelete = "ファイルの消去中です。しばらくお待ちください。";
  public static final String sLaMente = "ファイルメンテナンス";
  public static final String sLaProfileName = "ファイル名";
  public static final String sMeDocNoName = "ファイル名がありません";
  public static final String sLaImageFormat = "フォーマット";
  public static final String sBuSortFolderName = "フォルダ名";
  public static final String sMeDontFolderOpen = "フォルダが開けませんでした";
  public static final String sMeFolderNoSelect = "フォルダが選択されていません";
  public static final String sBuList = "フォルダ一覧";
  public static final String sBuMake = "フォルダ作成";
  public static final String sBuFolderDetail = "フォルダ詳細";
  public static final String sMeFolderNoName = "フォルダ名がありません";
  public static final String sMeFolderNameTooLong =
      "フォルダ名が長すぎます。最長文字数は英数字２７文字（全角１３文字）までです。";
  /**
   * Covers the two other folder name rules: no illegal characters, and no space at the start or
   * end.
   */
  public static final String sMeFolderExistIllegalityChar = "フォルダ名に不正な文字が入っています";
  public static final String sMeFolderExistSpace =
      "フォルダ名の先頭または末尾にスペース文字が入っています";
  public static final String sLaDownloadService = "フォントダウンロード サービス";
  public static final String sTabFDL = "フォントダウンロード";
  public static final String sReadyMes = "フォントダウンロードサービスが開始できます。";
  public static final String sNoUseMes = "フォントダウンロードサービスは開始できません。";
  /**
   * Font-download service status texts: can start (sReadyMes), cannot start (sNoUseMes) and
   * running (sBusyMes). sEndServiceMes is the stop confirmation.
   */
  public static final String sBusyMes = "フォントダウンロードサービスは作動しています。";
  public static final String sEndServiceMes = "フォントダウンロードサービスを停止してもいいですか？";
  public static final String sMeFDLServiceStop = "フォントダウンロードサービスを停止します。";
  public static final String sStopForFDL = "フォントダウンロードサービス実行のために待機しています";
  public static final String sTiServiceStop = "フォントダウンロードサービス停止";
  public static final String sNonPermissionMes = "フォントダウンロードする権限がありません。";
  /**
   * These three messages set the rules for the font-download printer name: no spaces, at most 32
   * half-width characters, and not empty. A 33-character ASCII name breaks the length rule.
   */
  public static final String sIllegalNameMes = "フォントダウンロード用のプリンタ名に空白は使えません。";
  public static final String sTooLongNameMes = "フォントダウンロード用のプリンタ名は半角32文字までです。";
  public static final String sNoNameMes = "フォントダウンロード用のプリンタ名を入力して下さい。";
  public static final String sXPProCannotFDL = "Windows XP/Vista ではフォントダウンロードは使用できません。";
  public static final String sBlack = "ブラック";
  public static final String sLaPrinter = "プリンタ";
  public static final String sBuPrinterOption = "プリンタオプション設定";
  public static final String sPrinterStart = "プリンタの再開";
  /**
   * Three paper-width messages: parts wider than the printer's maximum print width are not
   * printed; the maximum paper size was exceeded and is being adjusted; and a paper wider than the
   * maximum is set.
   */
  public static final String sCannotPrint = "プリンタの最大印刷幅より大きい部分は印字されません。";
  public static final String sBiggerPrinterWidth = "プリンタの最大用紙サイズを越えました。調整を行います。";
  public static final String sOverPrinterWidth = "プリンタの最大用紙サイズを超える用紙が設定されています。";
  public static final String sPrinterStop = "プリンタの停止";
  public static final String sLaPrinterProfile = "プリンタプロファイル";
  public static final String sBuPrinterDetail = "プリンタ詳細";
  public static final String sLaPrinterInfo = "プリンタ情報";
  public static final String sPrinterNameLabel = "プリンタ名なし";
  /**
   * Ends with two spaces that are part of the value and sit before whatever follows. sPrnTailMes
   * supplies the sentence ending.
   */
  public static final String sPrnHeadMes = "プリンタ名は  ";

  public static final String sLaPrintQuality = "印刷方法";
  /**
   * The preview messages separate missing images (sNonImage, sMeNonePreview) from failed loads
   * (sCannotLoadImage, sMeImageLoadFault). sNowLoading is shown while loading is in progress.
   */
  public static final String sNonImage = "プレビューイメージがありません";
  public static final String sCannotLoadImage = "プレビューイメージがロードできませんでした";
  public static final String sMeNonePreview = "プレビューデータはありません";
  public static final String sMeImageLoadFault = "プレビューデータを取得できませんでした";
  public static final String sCbPreview = "プレビューを作成";
  public static final String sPreviewOff = "プレビューを作成しない";
  public static final String sView = "プレビュー表示ウィンドウ";
  public static final String sNowLoading = "プレビュー用画像のロード中です";
  public static final String sLaProfile = "プロファイル設定";
  public static final String sHelp = "ヘルプ";
  public static final String sCbHold = "ホールド";
  public static final String sMagenta = "マゼンタ";

  /**
   * sCbMirror is the bare caption "mirror printing"; sCbMirrorPrint and sMirrorPrintOff add "do"
   * and "do not" to it.
   */
  public static final String sCbMirror = "ミラー印刷";
  public static final String sMirrorPrintOff = "ミラー印刷しない";
  public static final String sCbMirrorPrint = "ミラー印刷する";
  public static final String sLaMedia = "メディア";
  public static final String sTabRemote = "メンテナンス";

  public static final String sGetServeceStatusErr =
      "メンテナンスの権限がありません。メンテナンス機能は使用できません。";
  public static final String sLaMonitorProfile = "モニタプロファイル";
  public static final String sLaLabel = "ラベル";
  public static final String sCbRepeat = "リピート";
  public static final String sLayoutName = "レイアウト";
  public static final String sLaLayoutedDocument = "レイアウトドキュメント";
  public static final String sLayDetailBox = "レイアウト詳細";
  public static final String sTabLOPFile = "レイアウト設定";
  public static final String sLaLayNameLabel = "レイアウト設定ファイル";
  public static final String sLayDeleteDlg = "レイアウト設定ファイル削除";
  public static final String sLayDetailDlg = "レイアウト設定ファイル詳細ダイアログ";
  public static final String sSelectLayFile = "レイアウト設定ファイル選択";
  public static final String sLaySelectDlg = "レイアウト設定ファイル選択ダイアログ";
  public static final String sSaveLayFile = "レイアウト設定ファイル保存";
  public static final String sLaySaveDlg = "レイアウト設定ファイル保存ダイアログ";
  public static final String sLaLayName = "レイアウト名";
  public static final String sLaLevel = "レベル";
  public static final String sRaRolePaper = "ロール紙";
  /**
   * Slider end labels come in Up/Down pairs: contrast 強/弱, dynamic range 広/狭, gamma 高/低, density
   * 濃/淡. For brightness, the Up field holds 暗 (dark) and the Down field holds 明 (light).
   */
  public static final String sLaBrightUp = "暗";
  public static final String sLaPoint1 = "位置";
  public static final String sAllPrint = "一括印刷";
  public static final String sAllPrintDlgTitle = "一括印刷ダイアログ";
  /**
   * The tiling-based print-all messages report that the largest region was chosen, or that the
   * magnification is too large to print. Both send the user to the layout tab.
   */
  public static final String sNotSelectedMaxRect = "一括印刷を行うために、最大の領域を選択しました。配置タブを確認してください。";
  public static final String sTooMaxRect = "拡大率が大きすぎて、印刷できません。配置タブを確認してください。";
  public static final String sBuPause = "一時停止";
  public static final String sLaPrint = "印刷";
  public static final String sLaPrintSize = "印刷サイズ";
  public static final String sPrintDlgTitle = "印刷ダイアログ";
  public static final String sLaPrintDataSize = "印刷データサイズ";
  public static final String FailPrintDlgSendData = "印刷データの送信に失敗しました。";
  public static final String sNowPrinting = "印刷データの送信中です";
  public static final String sLaForm = "印刷形式";
  public static final String sCbOnlyRIP = "印刷せずにRIPのみ行う";
  public static final String sCbEraseDoc = "印刷後にドキュメントを消去する";
  public static final String sLaPrnTime = "印刷時間";
  public static final String sCbLayoutPrintOff = "印刷出力";
  public static final String sPrintMonitor = "印刷状況";
  public static final String sPrintOption = "印刷設定";
  public static final String sEfreetCloseMes = "印刷設定を終了してよろしいですか？";
  public static final String sJobAliveMes = "印刷中のジョブが残っています。";
  public static final String sLaCopyNum = "印刷枚数";
  public static final String sLaPrintPaper = "印刷用紙";
  /**
   * 横 and 縦 are horizontal and vertical, and 列 and 行 are columns and rows. These four labels go
   * with the divide-count and divide-spacing captions around them.
   */
  public static final String sLaYokoDivide = "横";
  public static final String sLaDivideWidthSize = "横分割間隔";
  public static final String sLaDivideWidthNumber = "横分割数";
  public static final String sLaDivideWidth = "列";
  public static final String sLaDivideHeight = "行";
  public static final String sNeedAtLeastOneCADFile = "少なくとも一つの色調整ファイルが必要です。";
  public static final String sCbLabelDown = "下";
  public static final String sLaUCR = "下色除去率";
  public static final String sBuUnsetDefaultCAD = "解除";
  public static final String sResolution = "解像度 ";
  /**
   * Means "times / max". The text expects a count before it and another count after 最大, which
   * sLaRepeatMax2 (回, "times") closes. sMaxRepeat reports a count over the maximum.
   */
  public static final String sLaRepeatMax = "回 ／ 最大";
  public static final String sLaRepeatMax2= "回";
  public static final String sBuOpen = "開く";
  public static final String sStartButton = "開始";
  public static final String sLaPrnBeginTime = "開始時間";
  public static final String sLaLookUp = "階調調整";
  public static final String sLaRendering = "階調方式";
  public static final String sBuZoomIn = "拡大";
  public static final String sLaAngle = "角度";
  /**
   * Each admin tool title is sManaTool's text, one ASCII space and a section name, written out in
   * full rather than built from sManaTool. Renaming the tool means editing all eight sMT fields.
   */
  public static final String sMTOpi = "管理ツール OPI設定";
  public static final String sMTHtsFile = "管理ツール スクリーン設定ファイル管理";
  public static final String sMTDocument = "管理ツール ドキュメント管理";
  public static final String sMTPMDFile = "管理ツール ドキュメント設定ファイル管理";
  public static final String sMTFDL = "管理ツール フォントダウンロード";
  public static final String sMTRemote = "管理ツール リモートメンテナンス";
  public static final String sMTLayFile = "管理ツール レイアウト設定ファイル管理";
  public static final String sMTCADFile = "管理ツール 色調整ファイル管理";
  public static final String sManaTool = "管理ツール";
  /**
   * The trailing space is part of the value. It is the opening half of the overwrite question that
   * sOverWriteOKb closes.
   */
  public static final String sOverWriteOKa = "既存の ";
  /**
   * Says that a drop folder with an existing folder's name cannot be created. sMeFolderSameName
   * instead asks whether to overwrite a same-named folder.
   */
  public static final String sFolderNameWarning2 = "既存のドロップフォルダと同一名のドロップフォルダは作成できません。";
  public static final String sLaContrastUp = "強";
  public static final String sLaDRDown = "狭";
  public static final String sLaFreeDisk = "空ディスク";
  public static final String sMaxRepeat = "繰り返し回数が最大回数を超えています。";
  public static final String sLaSpotFunc = "形状";
  public static final String sLaPrnPassageTime = "経過時間";
  public static final String sKettei = "決定";
  public static final String sLaLimitSize = "限界サイズ";
  public static final String sLaFlap = "糊代";
  /**
   * Glue margin (糊代) messages: sWrongFlap for an invalid width, which is adjusted, and
   * sSmallThanFlapSize for paper narrower than the glue margin, which is resized.
   */
  public static final String sWrongFlap = "糊代幅が無効な値です。調整を行います。";
  public static final String sSmallThanFlapSize = "糊代幅より小さな幅の紙は設定できません。紙の大きさを調整しました。";
  public static final String sBuEndProcess = "後処理";
  public static final String sGosaType = "誤差拡散方式";
  public static final String sLaDRUp = "広";
  public static final String sConnection = "更新";
  public static final String sLaGammaUp = "高";
  public static final String sLaHeight = "高さ";
  public static final String sLaAllCopy = "合計印刷回数";
  public static final String sReprintData = "再";
  /**
   * sOnlyRIP and sBuSortOnlyRIPName hold the same "RIP-done data" text but are separate constants.
   */
  public static final String sOnlyRIP = "RIP済データ";
  public static final String sBuReprint = "再プリントする";
  public static final String sBuSortOnlyRIPName = "RIP済データ";
  public static final String sMeReprintDontOpen = "再プリントデータが開けませんでした";
  public static final String sMeReprintNoSelect = "再プリントデータが選択されていません";
  public static final String sCbReprint = "再プリントデータを残す";
  public static final String sOnlyRIPPrintDlg = "RIP済データ印刷ダイアログ";
  public static final String sLaFileNameLabel = "RIP済データ名";
  public static final String sBuResume = "再開";
  public static final String sRebootButton = "再起動";
  public static final String sRebootErr = "再起動に失敗しました";
  public static final String sLaLastUser = "最終使用者名";
  public static final String sLaLastDate = "最終使用日時";
  public static final String sMinimumPaperSize = "最小用紙サイズより小さな用紙は設定できません。調整を行います｡";
  public static final String sBuMaximum = "最大化";
  public static final String sPrinterSizeLabelA = "最大用紙サイズ";
  /**
   * Both messages refer to the cut line: it could not be set because the paper exceeds the maximum
   * size, or it overlaps another document.
   */
  public static final String sTooLargePaper = "最大用紙サイズを越えたので、裁断線が設定できませんでした。用紙を小さくしてください。";
  public static final String sOverLapForTombo = "裁断線が他のドキュメントと重なります。ドキュメントのサイズ、位置を修正してください。";
  public static final String sBuMakeButton = "作成";
  public static final String sMakeLaFolderNameLabel = "作成するドロップフォルダ名";
  public static final String sLaFullName = "作成フォルダ名";
  public static final String sLaDate = "作成日時";
  public static final String sBuDelete = "削除";
  public static final String sLaTotalLabel = "残り印刷長";
  public static final String sLaUsedDisk = "使用ディスク";
  public static final String sBiggerThanPaer = "紙からはみ出すタイルがあります。";
  public static final String sCbTextTime = "時間";
  public static final String sLaContrastDown = "弱";
  public static final String sBuCancel = "取り消す";
  public static final String sBuEnd = "終了";
  public static final String sLaPrnEndTime = "終了予想";
  public static final String sLaTateDivide = "縦";
  public static final String sLaDivideHeightSize = "縦分割間隔";
  public static final String sLaDivideHeightNumber = "縦分割数";
  public static final String sBuZoomOut = "縮小";
  public static final String sLaImageSize = "縮小サイズ";
  public static final String sLaAllPrintSize = "出来上がりサイズ";
  public static final String sTabCalcBox = "出来上がりサイズ算出ダイアログ";
  public static final String sLaOutput = "出力";
  public static final String sLaImage = "出力イメージ";
  public static final String sLaPrnStep2 = "準備";
  public static final String sStBusy = "準備中";
  public static final String sMeBusy = "準備中のドキュメントは開けません。しばらくお待ち下さい";
  public static final String sRipReset = "初期化";
  /**
   * The reset confirmation warns that resetting erases all data. sNowRipReset and sRipResetErr are
   * its progress and failure texts.
   */
  public static final String sRipResetMes = "初期化するとデータが全て消去されます。初期化してもいいですか？";
  public static final String sEfreetInitError = "初期化に失敗しました。";
  public static final String sNowInit = "初期化中";
  public static final String sNowRipReset = "初期化中です。しばらくお待ちください。";
  public static final String sBuFactory = "初期値に戻す";
  public static final String sDetail = "詳細";
  public static final String sCbLabelUp = "上";
  public static final String sBuLaySaveButton = "上書き保存";
  public static final String sLaStatus = "状況";
  public static final String sLaScColor = "色";
  /**
   * Each color subtitle is 色調整 ("color adjustment"), an ASCII " - " and the step name. The prefix
   * is repeated literally in all four fields.
   */
  public static final String sColorUCR = "色調整 - 色変換";
  public static final String sColorTone = "色調整 - 階調調整";
  public static final String sColorEnd = "色調整 - 後処理";
  public static final String sColorHue = "色調整 - 色調調整";
  public static final String sLaColor = "色調整";
  public static final String sLaColorMethod = "色調整方法";
  public static final String sColorCache = "色調整キャッシュ";
  public static final String sColorEditDlg = "色調整ダイアログ";
  public static final String sLaColorEdit = "色調整パラメータ";
  public static final String sCbchangePrinterProfile = "色調整パラメータを自動変更";
  public static final String sLaColorFile = "色調整ファイル";
  public static final String sDownColorFile = "色調整ファイルダウンロード";
  public static final String sCADDeleteDlg = "色調整ファイル削除";
  public static final String sSelectCADFile = "色調整ファイル選択";
  public static final String sCADSelectDlg = "色調整ファイル選択ダイアログ";
  public static final String sSaveCADFile = "色調整ファイル保存";
  public static final String sCADSaveDlg = "色調整ファイル保存ダイアログ";
  public static final String sCbDoColorRender = "色調整を有効にする";
  public static final String sErrorSelectCAD = "色調整ファイルが読み込めませんでした。";
  public static final String sMeClearCache = "色調整済ファイルを全て消去します";
  public static final String sDeleteCacheFile = "色調整済ファイル削除";
  public static final String sCacheClearButton = "色調整済ファイル消去";
  public static final String sErrorReadColorParam = "色調整パラメータの読み込みでエラーが発生しました。";
  public static final String sLaColorHue = "色調調整";
  public static final String sBuNewOpen = "新規配置";
  public static final String sBuNewMake = "新規作成";
  public static final String sBuNewMakeCad = "新規";
  public static final String sEdit = "編集";
  /**
   * Says that a number exceeded its settable range and is being adjusted. sMeNumberOutRange only
   * reports that it is out of range.
   */
  public static final String sDocumentPreparation = "数値が設定可能な範囲を超えました。調整を行います。";
  public static final String sMeNoneNumber = "数値に変換できません";
  public static final String sLaCuttingSize = "切り出しサイズ";
  public static final String sNonOkArea = "切り出し領域がありません。タイリングで領域の選択をやり直してください。";
  public static final String sNonSelectedArea = "切り出し領域無し";

  public static final String sBuEditTable = "設定";
  public static final String sMePrinterNotFound = "設定されたプリンタが見つかりません。";
  public static final String sMePrinterNotFound2 = "プリンタが見つかりません。";
  public static final String sBuSortName = "設定ファイル";
  public static final String sBuDetail = "設定ファイル詳細";
  public static final String sLaLOPName = "設定ファイル名";
  public static final String sMeNumberOutRange = "設定範囲を外れました";
  /**
   * Holds the same 線数 ("screen lines") text as sLaLineNum further down.
   */
  public static final String sLaFreq = "線数";
  public static final String sBuUndo = "前の状態に戻す";
  public static final String sBuRefAllColorParam = "全てに反映";
  public static final String sLaAllPrintNum = "総合印刷枚数";
  public static final String sPrinterFeedLabelA = "対応用紙種類";
  public static final String sLaUnitType = "単位";
  public static final String sLaDensityDown = "淡";
  public static final String sMeShortName = "短縮名";
  public static final String sMeNoShortName = "短縮名がありません。";
  public static final String sMeAutoShortName = "短縮名が自動生成できませんでした。短縮名を入力して下さい。";
  /**
   * Short names allow 12 alphanumeric or 6 full-width characters, which is 6 × 2 = 12 when a
   * full-width character counts as two. sMeShortNameWarning states the same limit and must stay in
   * step.
   */
  public static final String sMeFolderShortNameTooLong = "短縮名が長すぎます。最長文字数は英数字１２文字（全角６文字）までです。";
  public static final String sMeShortNameWarning = "短縮名を英数字１２文字（全角６文字）までで入力して下さい。";
  public static final String sShortNameTitle = "短縮名入力";
  public static final String sDropShortNameDlg = "短縮名入力ダイアログ";
  public static final String sBuAdd = "追加配置";
  public static final String sBuAdd2 = "追加";
  public static final String sLaGammaDown = "低";
  public static final String sStopButton = "停止";
  public static final String sLaTextForm = "定型テキスト";
  public static final String sBuPaste = "貼り付け";
  public static final String sLaPasteDocName = "貼付ドキュメント名";
  public static final String sLaLabelPaste = "貼付位置";
  public static final String sLaPasteStr = "貼付文字列";
  public static final String sServiceRun = "動作中";
  public static final String sOPIServiceDown = "動作不可";
  /**
   * sMeSameShortName refuses a duplicate short name. sMeFolderSameName asks about overwriting a
   * duplicate folder name.
   */
  public static final String sMeSameShortName = "同一の短縮名が存在します。短縮名を変えて下さい。";
  public static final String sMeFolderSameName = "同一名のドロップフォルダが存在します。上書きしてもいいですか？";



  public static final String sBuSortDate = "日付 時間";
  public static final String sCbTextDate = "日付";
  public static final String sLaInput = "入力";
  public static final String sMeSmallNumeric = "入力された値が最小サイズを下回りました";
  public static final String sLaDensityUp = "濃";
  public static final String sLaDensity = "濃度";
  public static final String sLaDocLayout = "配置";
  public static final String sLaDocListLabel = "配置ドキュメント";
  public static final String sLaNumDoc = "配置ドキュメント数";
  public static final String sLaPlaceSize = "配置時のサイズ";
  public static final String sLaLayouted = "被レイアウト";
  public static final String sBuStandard = "標準";
  public static final String sBuRefView = "表示に反映";
  public static final String sLaZoom = "表示倍率";
  public static final String sillegalNumber = "不正な値が入力されました";
  public static final String sLaWidth = "幅";
  public static final String sCbKeepAspect = "幅と高さの比率を保存";
  public static final String sLaDevideNum = "分割数";
  public static final String sBuClose = "閉じる";
  public static final String sBuSave = "保存";
  public static final String sLaSmoothing = "補間方式";
  public static final String sLaBG = "墨版合成率";
  public static final String sLaColorUCR = "墨版調整";
  public static final String sLaLayStatus1 = "無";
  public static final String sInputInvalid = "無効な値が入力されました。";
  /**
   * Allows 1 to 99 copies, so valid counts have at most two digits.
   */
  public static final String sCopyNumInvalid = "設定可能な印刷枚数は1枚から99枚です。";
  public static final String sBuLaySaveAsButton = "名前を付けて保存";
  public static final String sLaBrightDown = "明";
  public static final String sLaBright = "明暗";
  public static final String sBuPrevious = "戻す";
  public static final String sLaLayStatus2 = "有";
  public static final String sLaMargin = "余白";
  public static final String sLaPaper = "用紙";
  public static final String sLaPrintableSize = "印刷可能サイズ";
  public static final String sLaPaperSize = "用紙サイズ";
  public static final String sLaPaperSizeName = "用紙サイズ名";
  public static final String sPaperScale = "用紙に合わせる";
  public static final String sCentering = "用紙中央印刷";
  public static final String sLaPaperCutLine = "用紙の裁断線";
  public static final String sCbLandScape = "用紙を横向きにする";
  public static final String sLaType = "用紙種類";
  public static final String sCbFrameLine = "枠を付ける";
  /**
   * Each unit has a symbol and a display name that repeats the symbol in parentheses. sMmUnit "mm"
   * appears again inside sMmName, so a changed symbol needs both fields edited; the same holds for
   * point and inch.
   */
  public static final String sMmUnit = "mm";
  public static final String sMmName = "ミリメートル(mm)";
  public static final String sPointUnit = "point";
  public static final String sPointName = "ポイント(point)";
  public static final String sInchUnit = "inch";
  public static final String sInchName = "インチ(inch)";
  /**
   * These are the four ICC rendering intents: perceptual, saturation, relative colorimetric and
   * absolute colorimetric.
   */
  public static final String sRenderingPerceptual = "知覚的";
  public static final String sRenderingSaturation = "彩度";
  public static final String sRenderingRelative = "相対的";
  public static final String sRenderingAbsolute = "絶対的";
  public static final String sUseEmbeddedProfile = "埋込プロファイル優先";
  public static final String sAutoSelectProfile = "プロファイルを自動選択";
  public static final String sUseSameProfileVectorBitmap = "共通のプロファイルを使用";
  /**
   * The short forms IP, PP, OP, DLP and BG appear again in parentheses inside the matching Box
   * labels. Each short form and its label must change together.
   */
  public static final String sInputProf = "IP";
  public static final String sProofProf = "PP";
  public static final String sOutputProf = "OP";
  public static final String sDevlinkProf = "DLP";
  public static final String sLaUcrBg = "BG";
  public static final String sCbKeepSumi = "墨100%保持";
  public static final String sCbKeepPrimaryColor = "原色保持";
  public static final String sLaRGBConv = "RGB変換方式";
  public static final String sLaCMYKConv = "CMYK変換方式";
  public static final String sLaVectorProf = "ベクトル";
  public static final String sLaBitmapProf = "ビットマップ";
  public static final String sLaProfileProf = "プロファイル";
  public static final String sLaInputProfileBox = "入力プロファイル(IP)";
  public static final String sLaProofProfileBox = "印刷プロファイル(PP)";
  public static final String sLaOutputProfileBox = "出力プロファイル(OP)";
  public static final String sLaDevLinkProfileBox = "デバイスリンクプロファイル(DLP)";
  public static final String sLaUcrBgBox = "墨版調整(BG)";
  /**
   * sCbAutoSelect ends with を ("the output profile"), and sLaAutoSelect supplies 自動設定 ("auto set")
   * after leading padding.
   */
  public static final String sCbAutoSelect = "出力プロファイルを";
  /**
   * The padding is two ASCII spaces and then full-width spaces. trim() stops at the first
   * character above U+0020, so it removes only the two ASCII spaces and leaves the full-width
   * ones.
   */
  public static final String sLaAutoSelect = "  　　　　自動設定";
  public static final String sCbUseSameProfile = "共通のプロファイルを使用";
  public static final String sLaColorConversionMethod = "色変換方式";
  public static final String sLaColorConversionFlow = "色変換フロー";
  public static final String sLaColorEditDetail = "色調整の詳細設定";
  /**
   * Seven "enable" checkbox captions for color processing: ink limit, hue, gradation, conversion,
   * non-CMYK inks, K-to-CMY conversion and calibration.
   */
  public static final String sCbUseColorInkLimit = "インク総量規制を有効にする";
  public static final String sCbUseColorTone = "色調調整を有効にする";
  public static final String sCbUseColorStep = "階調調整を有効にする";
  public static final String sCbUseColorConv = "色変換を有効にする";
  public static final String sCbUseColorBls = "CMYK以外のインクの使用を有効にする";
  public static final String sCbUseColorBks = "KをCMYに変換する処理を有効にする";
  public static final String sCbUseColorCal = "カラーキャリブレーションを有効にする";

  public static final String sBuGammaV = "数値指定";
  public static final String sCbAutoSelectInkLimitation = "インク総量規制を自動設定";
  
  /**
   * Three choices of color handling: no color adjustment, color-adjust file first, and automatic.
   */
  public static final String sDPNotColorConv = "色調整しない";
  public static final String sDPUseColorFile = "色調整ファイル優先";
  public static final String sDPAutoSet = "自動設定";

  public static final String sBuSetLabel = "ラベル設定";
  public static final String sDropLabelSet = "ドロップフォルダ ラベル設定ダイアログ";

  /**
   * The nesting timeout label pairs with sLaNestingTime2, the minutes unit 分 that follows the
   * number.
   */
  public static final String sLaNestingTime = "ネスティングのタイムアウト";
  public static final String sLaNestingTime2 = "分";
  
  /**
   * Paper tray choices: automatic, manual feed, cassette 1 and cassette 2.
   */
  public static final String sLaPaperTray = "用紙トレイ";
  public static final String sLaPaperTrayAuto = "自動";
  public static final String sLaPaperTrayHand = "手差し";
  public static final String sLaPaperTrayCas1 = "カセット1";
  public static final String sLaPaperTrayCas2 = "カセット2";
  
  public static final String sCbOneBitTiff = "1Bit TIFF入力対応";
  
  public static final String sLaMiddleResolution = "中間解像度";
  public static final String sLaSmoothLevel = "平滑化レベル";
  public static final String sLaLineNum = "線数";
  
  public static final String sLaUsePlate = "入力版設定";
  public static final String sLaJobType = "ジョブタイプ";
  
  /**
   * On/off captions for 1-bit TIFF input, matching the sCbOneBitTiff checkbox text.
   */
  public static final String sOneBitTiffOn = "1Bit TIFF入力対応する";
  public static final String sOneBitTiffOff = "1Bit TIFF入力対応しない";
  
  /**
   * Three job types: normal, delimiter-character and extension.
   */
  public static final String sChJobTypeNormal = "通常タイプ";
  public static final String sChJobTypeKugiri = "区切り文字タイプ";
  public static final String sChJobTypeExt = "拡張子タイプ";

  public static final String sCbTOne = "各版ごと出力";
  public static final String sCbTKPrint = "墨単色出力";
  
  /**
   * The On values repeat sCbTOne and sCbTKPrint exactly. The Off values are "composite output" and
   * "output in each color".
   */
  public static final String sCbTOneOn = "各版ごと出力";
  public static final String sCbTKPrintOn = "墨単色出力";
  public static final String sCbTOneOff = "コンポジット出力";
  public static final String sCbTKPrintOff = "各色で出力";
  
  /**
   * With 1-bit TIFF input, at least one input plate must be selected.
   */
  public static final String sNeedUsePlate = "1Bit Tiff入力対応：入力版を少なくとも1版は選択して下さい。";
  
  /**
   * Full-width single plate letters in the same C, M, Y, K order as InputColorName.
   */
  public static final String sCyan2 = "Ｃ";
  public static final String sMagenta2 = "Ｍ";
  public static final String sYellow2 = "Ｙ";
  public static final String sBlack2 = "Ｋ";
  
  public static final String sLaTrimOrigin = "原点";
  /**
   * Four rotations: none, 90° left, 180° and 90° right.
   */
  public static final String sRotate0 = "回転しない";
  public static final String sRotate90L = "90度回転(左)";
  public static final String sRotate180 = "180度回転";
  public static final String sRotate90R = "90度回転(右)";
  
  /**
   * A five-line tiling hint. Clicking a tile cycles its color white, then red, then gray: white
   * means no rotation, red means 180° rotation, and gray means not printed. The fifth line starts
   * with a full-width space so it reads as a continuation of the fourth.
   */
  public static final String sLaMesTilingRotate1 = "180度回転の指定";
  public static final String sLaMesTilingRotate2 = "右図のタイルをクリックすると";
  public static final String sLaMesTilingRotate3 = "[白⇒赤⇒グレー]と色が変わります";
  public static final String sLaMesTilingRotate4 = "白：回転なし、赤：180度回転";
  public static final String sLaMesTilingRotate5 = "　グレー：印刷しない";
  
  public static final String sLaUserPaper = "ユーザー用紙設定";
};
