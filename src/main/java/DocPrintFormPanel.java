/*
 * An AWT panel with absolute positioning that edits one document's print-form settings: the
 * rendering mode (error diffusion or halftone screen), the screen type and per-colour screen
 * parameters, smoothing, OPI print, reprint data, overprint and cut-line marks. The constructor
 * builds the components, setEfreetInit fills the choice lists once from Initial, and
 * show(PrintDocClass) binds DocPrintForm, rebuilds the colour list for the current printer, copies
 * the model into the controls through setUpdateDisplay and lays everything out. action writes each
 * user change back into DocPrintForm and then refreshes the display. handleEvent emulates focus
 * loss so that typed numbers get committed. ableScreenControl keeps the screen controls enabled or
 * disabled in step with the mode flags. setEfreetInit must run before show, and setUpdateDisplay
 * needs DocPrintForm, which is first set in show.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 *  DocPrintFormPanelクラス<br>
 *  画像詳細データ設定画面のフォーム部分を作成する
 */
public class DocPrintFormPanel extends Panel
{
  /**
   *  TabBoxクラスへの参照
   */
  TabBox      tabbox;
  /**
   *  印刷形式データクラスへの参照
   */
  DocPrintFormClass  DocPrintForm;
  /**
   *  イニシャルクラス参照
   */
  InitialClass  Initial;
  /**
   *  文書原稿形式データクラスへの参照
   */
  DefineDocFormClass DefForm;
  /**
   *  各種定義クラスへの参照
   */
  DefineClass   Def;

  /**
   * Recreated on every update at the panel's current size; the previous image is flushed first,
   * and it is also flushed when the panel is hidden.
   */
  private Image      offImg = null;  //Offscreen Image
  private Graphics   offG;   //Offscreen Image context.
  private LayoutClass      LC; 
  /**
   * bGosaType and bScreenType are always assigned together as opposite values; ableScreenControl
   * reads them to decide which rendering controls are usable.
   */
  private boolean    bGosaType; //誤差拡散方式可否フラグ
  private boolean    bScreenType; //ハーフトーンスクリーン方式可否フラグ
  private boolean    bFirstShow; //最初の表示フラグ
 
  /**
   * テキストエディットボックスアクション用イベント
   */
  Event         eActionEditBox=null;
  /**
   * テキストエディットボックスチェンジ判定用フィールド<P>
   * 他のコンポネントにフォーカスが移った際に、フィールド内の<BR>
   * 数字を処理する際に使用
   */
  TextField     changeField=null;
  /**
   * イベントオブジェクトチェック用オブジェクト<P>
   * <LI>初期状態は<CODE>null</CODE>
   * <LI>編集中に最初にマウス移動イベントを受けたオブジェクトを保持
   * <LI>マウス移動イベントの都度チェックされて同じ値ならフォーカスは移動していないと判断
   * <LI>異なる場合はeActionEditBoxに新しくActionEventを生成する
   */
  Object        eventTarget=null;

  /**
   * Position in ChScreenType of the item whose text is exactly "Custom". It stays -1 when no such
   * item exists, so bCustomScreen can never become true. If several items match, the last one
   * wins.
   */
  private int     iCustumScreenNumber=-1;  //カスタムスクリーンを表すインデックス
  /**
   * Only while this is true, and screen mode is on, may ChScColor, EdFreq, EdAngle and ChSpotFunc
   * be edited.
   */
  private boolean bCustomScreen=false;     //カスタムスクリーンか
  /**
   * Index into both ChScColor and DocPrintForm's screen parameter vector; it picks which
   * ScreenParamClass the frequency, angle and spot controls read and write.
   */
  private int     iNowSetColor=0;

  /**
   * ハーフトーンスクリーンファイルダイアログ終了通知用のイベント
   */  
  final Event     eHtsFileSelectDlgLost=new Event(this,Event.ACTION_EVENT,this);
  /**
   * Passed to the file dialogs and returned when they close. handleEvent matches them by identity
   * (==), so these exact instances must be the ones handed out.
   */
  final Event     eHtsFileSaveDlgLost=  new Event(this,Event.ACTION_EVENT,this);

  /**
   * RaGosaType and RaRenderScreen share RaRenderingGroup, which makes them behave as radio
   * buttons.
   */
  Label         LaRendering;
  CheckboxGroup RaRenderingGroup;
  Checkbox      RaGosaType;
  Choice        ChGosaType;
  Checkbox      RaRenderScreen;
  Choice        ChScreenType;

  Label         LaScColor;
  Choice        ChScColor;
  Label         LaFreq;
  TextField     EdFreq;
  Label         LaAngle;
  TextField     EdAngle;
  Label         LaAngle2;
  Label         LaSpotFunc;
  Choice        ChSpotFunc;
  
  Label         LaSmoothing;
  Choice        ChSmoothing;
  Label         LaOpiPrint;
  Choice        ChOpiPrint;

  /**
   * The reprint controls are always constructed, because setUpdateDisplay, action and
   * disableComponent use them. They are only added to the panel when Initial.getDocReprint() is
   * true.
   */
  Label         LaReprint;
  Label         LaReprintName;
  Checkbox      CbReprint;
  TextField     EdReprint;
  Checkbox      CbOverPrint;

  Label           LaCutLine;
  Checkbox        CbCornerMark;
  Checkbox        CbFrameLine;

  Button        BuUndo;
  Button        BuFactory;
  Label         LaScreenFile;
  Button        BuScreenFileSave;
  Button        BuScreenFileLoad;

  /************************************************************/
  /**
   * コンストラクタ<br>
   * 画像定義データ設定画面のフォーム部分作製
   * @param oya 親コンテナへの参照(TabBox)
   * @param x 幅
   * @param y 高さ
   * @param def 各種定義クラスインスタンスへの参照
   */
  /************************************************************/
  public DocPrintFormPanel(TabBox oya,int x,int y,DefineClass def)
  {
    //親のセット
    tabbox=oya;
    // LC and Initial come from the parent's layout, so tabbox.layout must already exist when this
    // panel is built.
    LC=tabbox.layout;
    Initial=LC.EfreetInit;
    //各種データのセット
    Def=def;
    //その他の初期化
    DefForm=new DefineDocFormClass();
    //フォント設定
    setFont(new Font(Def.DefFont.sFontName,Font.PLAIN,
                        12));
    //バックグラウンドを設定
    setBackground(Def.DefFont.BackGround);
    //フォアグランドを設定
    setForeground(Color.black);
    //各種フラグの初期化
    bScreenType=false;
    // Starting flags match RaGosaType being created in the checked state: error diffusion on,
    // screen off, no custom screen.
    bGosaType=true;
    bCustomScreen=false;
    bFirstShow=true;

    //各種コンポーネントの設定
    setLayout(null);
    // With a null layout nothing moves by itself; every component gets its position from setBounds
    // in show.
    setSize(x,y);
    LaRendering=new Label("\u968e\u8abf\u65b9\u5f0f");
    RaRenderingGroup=new CheckboxGroup();
    RaGosaType=new Checkbox("\u8aa4\u5dee\u62e1\u6563\u65b9\u5f0f",RaRenderingGroup,true);
    ChGosaType=new Choice();
    ChGosaType.setBackground(Def.DefFont.ChBack);
    ChGosaType.setForeground(Def.DefFont.ChFore);
    //ハーフトーンスクリーンのFontの設定
	RaRenderScreen=new Checkbox("\u30cf\u30fc\u30d5\u30c8\u30fc\u30f3\u30b9\u30af\u30ea\u30fc\u30f3\u65b9\u5f0f",RaRenderingGroup,false);
	// The screen radio uses a font one point smaller than the panel's 12-point font, and the
	// screen-file label below uses one two points smaller.
	RaRenderScreen.setFont(new Font(Def.DefFont.sFontName,Font.PLAIN,
                        12-1));
    ChScreenType=new Choice();
    ChScreenType.setBackground(Def.DefFont.ChBack);
    ChScreenType.setForeground(Def.DefFont.ChFore);

    LaScColor=new Label("\u8272");
    ChScColor=new Choice();
    LaFreq=new Label("\u7dda\u6570");
    EdFreq=new TextField();
    LaAngle=new Label("\u89d2\u5ea6");
    EdAngle=new TextField();
    LaAngle2=new Label("\u00b0");
    LaSpotFunc=new Label("\u5f62\u72b6");
    ChSpotFunc=new Choice();
    ChScColor.setBackground(Def.DefFont.ChBack);
    ChScColor.setForeground(Def.DefFont.ChFore);
    ChSpotFunc.setBackground(Def.DefFont.ChBack);
    ChSpotFunc.setForeground(Def.DefFont.ChFore);
    EdFreq.setBackground(Def.DefFont.ChBack);
    EdFreq.setForeground(Def.DefFont.BuFore);
    EdAngle.setBackground(Def.DefFont.ChBack);
    EdAngle.setForeground(Def.DefFont.BuFore);

    LaScreenFile=new Label("\u30b9\u30af\u30ea\u30fc\u30f3\u8a2d\u5b9a\u30d5\u30a1\u30a4\u30eb");
    LaScreenFile.setFont(new Font(Def.DefFont.sFontName,Font.PLAIN,
                                     12-2));
    BuScreenFileLoad=new Button("\u958b\u304f");
    BuScreenFileSave=new Button("\u4fdd\u5b58");
    add(LaScreenFile);
    add(BuScreenFileSave);
    add(BuScreenFileLoad);

    LaSmoothing=new Label("\u88dc\u9593\u65b9\u5f0f");
    ChSmoothing=new Choice();
    ChSmoothing.setBackground(Def.DefFont.ChBack);
    ChSmoothing.setForeground(Def.DefFont.ChFore);
	
	LaOpiPrint=new Label("OPI\u5370\u5237");
	ChOpiPrint=new Choice();
	ChOpiPrint.setBackground(Def.DefFont.ChBack);
	ChOpiPrint.setForeground(Def.DefFont.ChFore);

    LaReprint=new Label("RIP\u6e08\u30c7\u30fc\u30bf");
    CbReprint=new Checkbox("\u518d\u30d7\u30ea\u30f3\u30c8\u30c7\u30fc\u30bf\u3092\u6b8b\u3059");
    EdReprint=new TextField();
    LaReprintName=new Label("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u540d");
    // When doc reprint is off, these four components are never added. Their state is still set
    // elsewhere, but they stay invisible, and show uses a taller row step to fill the space.
    if (Initial.getDocReprint())
    {
    EdReprint.setBackground(Def.DefFont.ChBack);
    EdReprint.setForeground(Def.DefFont.BuFore);
    CbReprint.setBackground(Def.DefFont.BackGround);
    CbReprint.setForeground(Def.DefFont.BuFore);
    add(LaReprint);
    add(CbReprint);
    add(EdReprint);
    add(LaReprintName);
    }
    LaCutLine=new Label("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u88c1\u65ad\u7dda");
    CbCornerMark=new Checkbox("\u30c8\u30f3\u30dc\u3092\u4ed8\u3051\u308b");
    CbFrameLine=new Checkbox("\u67a0\u3092\u4ed8\u3051\u308b");

    BuUndo=new Button("\u524d\u306e\u72b6\u614b\u306b\u623b\u3059");
    BuFactory=new Button("\u521d\u671f\u5024\u306b\u623b\u3059");
    CbOverPrint=new Checkbox("\u30aa\u30fc\u30d0\u30fc\u30d7\u30ea\u30f3\u30c8\u3059\u308b");
    add(CbOverPrint);
    //コンポーネントの設置
    add(LaRendering);
    add(RaGosaType);
    add(ChGosaType);
    add(RaRenderScreen);
    add(ChScreenType);
    add(LaScColor);
    add(ChScColor);
    add(LaFreq);
    add(EdFreq);
    add(LaAngle);
    add(EdAngle);
    add(LaAngle2);
    add(LaSpotFunc);
    add(ChSpotFunc);
    add(LaSmoothing);
    add(ChSmoothing);
	add(LaOpiPrint);
	add(ChOpiPrint);
    add(LaCutLine);
    add(CbCornerMark);
    add(CbFrameLine);
    add(BuUndo);
    add(BuFactory);
    // Per-colour screen controls start disabled. Only ableScreenControl re-enables them, and only
    // when screen mode and a custom screen are both in effect.
    ChScColor.setEnabled(false);
    EdFreq.setEnabled(false);
    EdAngle.setEnabled(false);
    ChSpotFunc.setEnabled(false);

    //再表示
    repaint();

    //色の設定
    BuScreenFileLoad.setBackground(Def.DefFont.BuBack);
    BuScreenFileLoad.setForeground(Def.DefFont.BuFore);
    BuScreenFileSave.setBackground(Def.DefFont.BuBack);
    BuScreenFileSave.setForeground(Def.DefFont.BuFore);
    BuUndo.setBackground(Def.DefFont.BuBack);
    BuUndo.setForeground(Def.DefFont.BuFore);
    BuFactory.setBackground(Def.DefFont.BuBack);
    BuFactory.setForeground(Def.DefFont.BuFore);
    CbCornerMark.setBackground(Def.DefFont.BackGround);
    CbCornerMark.setForeground(Def.DefFont.BuFore);
    CbFrameLine.setBackground(Def.DefFont.BackGround);
    CbFrameLine.setForeground(Def.DefFont.BuFore);
    RaGosaType.setBackground(Def.DefFont.BackGround);
    RaGosaType.setForeground(Def.DefFont.BuFore);
    RaRenderScreen.setBackground(Def.DefFont.BackGround);
    RaRenderScreen.setForeground(Def.DefFont.BuFore);
  }
  /************************************************************/
  /**
   * 前処理<BR>
   * 誤差拡散方式の種類とハーフトーンスクリーンの種類をセットする。
   * 開く度に実行する必要はない
   */
  /************************************************************/
  public void setEfreetInit()
  {
    // Items are appended, not replaced, so a second call would add a second copy of every list.
    // select(0) needs at least one entry in the list it is called on.
    int     iNum=0;

    //誤差拡散方式をエフリートイニシャルから取得
    iNum=Initial.getGosaTypeNum();
    for (int i=0;i<iNum;i++){
      ChGosaType.add(Initial.getGosaType(i));
    }
    ChGosaType.select(0);
    //ハーフトーンスクリーンの種類をエフリートイニシャルから取得
    iNum=Initial.getScreenTypeNum();
    String sTmp=null;
    for (int i=0;i<iNum;i++){
      ChScreenType.add(Initial.getScreenType(i));
      sTmp=Initial.getScreenType(i);
      // The comparison is exact and case-sensitive; the loop keeps running, so a later match
      // overwrites an earlier one.
      if (sTmp.equals("Custom")){
        //カスタムスクリーンの時、値のセット
        iCustumScreenNumber=i;
      }
    }
    ChScreenType.select(0);
    
    //スポットファンクションの種類をエフリートイニシャルから取得
    iNum=Initial.getSpotFuncNum();
    for (int i=0;i<iNum;i++){
      ChSpotFunc.add(Initial.getSpotFunc(i));
    }
    //補間方式の種類をエフリートイニシャルから取得
    iNum=Initial.getSmoothingNum();
    for (int i=0;i<iNum;i++){
      ChSmoothing.add(Initial.getSmoothing(i));
    }
    ChSmoothing.select(0);
	
	//OPI印刷の種類をエフリートイニシャルから取得
	iNum=Initial.getOpiPrintNum();
	for (int i=0;i<iNum;i++){
		ChOpiPrint.add(Initial.getOpiPrint(i));
	}
	ChOpiPrint.select(0);

    // With the constructor's flags this enables ChGosaType and leaves every screen control
    // disabled.
    ableScreenControl();
  }
  /************************************************************/
  /**
   * 画像定義データクラス(PrintDocForm)データの表示を最新に更新する
   * 
   */
  /************************************************************/
  public void setUpdateDisplay()
  {
    // Copies model values into controls only. It is called after each change in action, after a
    // file dialog closes and from show, so it must not write back into DocPrintForm.
    CbReprint.setState(DocPrintForm.getBoolReprint());
    CbOverPrint.setState(DocPrintForm.getOverPrint());
    EdReprint.setText(DocPrintForm.getReprintName());
    // The document-name field is editable only while the reprint box is checked.
    if (DocPrintForm.getBoolReprint())
         EdReprint.setEnabled(true);
    else EdReprint.setEnabled(false);


    //誤差拡散方式・ハーフトーンスクリーンからのデータサーチ
    RaGosaType.setState(false);
    // Both radios are cleared first. If the rendering type is neither 0 nor 1, no radio stays
    // checked and the two flags keep their previous values.
    RaRenderScreen.setState(false);

    // A stored error-diffusion type with no known name falls back to the first list entry.
    String    stmp=Initial.getGosaTypeName(DocPrintForm.getGosaType());
    if (stmp==null)   { ChGosaType.select(0);  } 
    else              { ChGosaType.select(stmp); }

    switch (DocPrintForm.getRenderingType())
    {
      case 0:  //誤差拡散方式に指定要
        RaGosaType.setState(true);
        bGosaType=true;
        bScreenType=false;
        break;         
      case 1:  //ハーフスクリーン方式に指定要
        RaRenderScreen.setState(true);
        bGosaType=false;
        bScreenType=true;
        break;
    }
    // A negative index means the stored screen type is unknown. The choice is disabled and
    // bCustomScreen is left as it was. The ableScreenControl call at the end enables the choice
    // again whenever bScreenType is true.
    int  index=Initial.getScreenTypeIndex(DocPrintForm.getScreenType());
    if (index>=0) {
      ChScreenType.select(index);
      if (index==iCustumScreenNumber){
        bCustomScreen=true;      
      }else{        
        bCustomScreen=false;
      }
    }
    else {
      System.out.println("ErrorOccur(DocFormPanel,ScreenType) "+index);
      ChScreenType.setEnabled(false);
    }

    //スクリーン設定ベクターが入っていれば、セット
    iNowSetColor=ChScColor.getSelectedIndex();
    ScreenParamClass spc=DocPrintForm.getScreen(iNowSetColor);
    // If there is no parameter entry for that colour, the frequency, angle and spot controls keep
    // whatever they showed before.
    if (spc!=null){
      floatConvert   fconv=new floatConvert();
      int            iSpot=Initial.getSpotFuncIndex(spc.getSpotFunction());
      EdFreq.setText(fconv.toString(spc.getFrequency()));
      EdAngle.setText(fconv.toString(spc.getAngle()));
      if (iSpot>=0) {
        ChSpotFunc.select(iSpot);
      }
      else {
        System.out.println("ErrorOccur(DocFormPanel,SpotFunc) "+iSpot);
        // ableScreenControl at the end sets this control's enabled state again from the flags, so
        // this disable lasts only when screen mode with a custom screen is off.
        ChSpotFunc.setEnabled(false);
      }
    }
    //補間方式からのサーチ
    index=Initial.getSmoothingIndex(DocPrintForm.getSmoothingType());
    if (index>=0) {ChSmoothing.select(index); }
    else{ System.out.println("ErrorOccur(DocFormPanel,Smoothing) "+index);
          // ableScreenControl does not touch smoothing or OPI, so a failed lookup leaves the
          // choice disabled until enableComponent runs.
          ChSmoothing.setEnabled(false);}
	
	//OPI印刷からのサーチ
	index=Initial.getOpiPrintIndex(DocPrintForm.getOpiPrint());
	if (index>=0) {ChOpiPrint.select(index); }
	else{ System.out.println("ErrorOccur(DocFormPanel,OpiPrint) "+index);
	ChOpiPrint.setEnabled(false);}

    //各種フラグからの直接セット
    CbCornerMark.setState(DocPrintForm.getBoolCornerMark());
    CbFrameLine.setState(DocPrintForm.getBoolFrameLine());

    // Runs last so the enabled states reflect the flags this method just set from the model.
    ableScreenControl();
  }
  /************************************************************/
  /**
   * 表示<br>
   * PrintDocClassから画像の定義データを受け取り、作業用としてコピーする<br>
   * また、画面データのコピーをして保存した後、表示後の設定を行いパネルを表示させる<br>
   */
  /************************************************************/
  public synchronized void show(PrintDocClass pdc)
  {
    //テキストエディットボックスチェンジ判定用フィールドを<NULL>へ
    changeField=null;
    // Clearing the edit tracking keeps a field edited for a previous document from posting a
    // commit action against the newly bound form.
    eventTarget=null;
    //データを保存しておく
    pdc.saveOutSide();
    // From here on, every read and write in this panel goes to this form object.
    DocPrintForm=pdc.DocPrintForm;
    if (bFirstShow){
      bFirstShow=false;
    }
    
    //選ばれているプリンタから現在登録可能なスクリーンの色数を還す
    int  iNum=LC.PrinterTab.getNowPrinterInfo().getScreenColorNum();

    // Disabled while the list is rebuilt; setUpdateDisplay ends in ableScreenControl, which
    // decides the final state.
    ChScColor.setEnabled(false);
    ChScColor.removeAll();
    //プリンタの持つスクリーン色を登録する
    for (int i=0;i<iNum;i++){
      ChScColor.add(LC.PrinterTab.getNowPrinterInfo().getScreenColor(i));
    }

    //もともとの値のバックアップ
    DocPrintForm.saveOriginData();
    //今、現在の設定色のインデックスは０にセット
    iNowSetColor=0;

    //画像定義データクラス(PrintDocForm)データの表示を最新に更新する
    setUpdateDisplay();
    
    //パネルを表示する
    super.setVisible(true);

  	//各コンポーネントを設置
  	Insets insets=getInsets();
  	// Rows are 20 high when the reprint block is shown and 25 otherwise, so the fewer rows fill
  	// the same area. Example with 25: row tops fall at 0, 26, 52, 83 and 115, then 140 and 150,
  	// and the lower group starts at 160. With 20: 0, 21, 42, 68, 95, 115, 125, and after the
  	// reprint rows, 193.
  	int y_pos=0,y_step=20;
  	//ダークライト設定箇所が違う場合の変更
  	if (Initial.getDocReprint()) y_step=20;
  	else y_step=25;

    LaRendering.setBounds(15+insets.left,y_pos+insets.top,
       70,y_step);
    //改行
    y_pos+=y_step+1;
    RaGosaType.setBounds(20+insets.left,y_pos+insets.top,
       136,y_step);
    RaRenderScreen.setBounds(170+insets.left,y_pos+insets.top,
       170,y_step);
    //改行
    y_pos+=y_step+1;
    ChGosaType.setBounds(20+insets.left,y_pos+insets.top,
       126,y_step);
    ChScreenType.setBounds(170+insets.left,y_pos+insets.top,
       170,y_step);
    //改行
    y_pos+=y_step+6;
    LaScColor.setBounds(7+insets.left,y_pos+insets.top,
       30,y_step);
    ChScColor.setBounds(38+insets.left,y_pos+insets.top,
       77,y_step);
    LaFreq.setBounds(116+insets.left,y_pos+insets.top,
       45,y_step);
    EdFreq.setBounds(161+insets.left,y_pos+insets.top,
       50,y_step);
    LaScreenFile.setBounds(218+insets.left,y_pos+insets.top,
       130,y_step);
    //改行
    y_pos+=y_step+7;
    LaAngle.setBounds(7+insets.left,y_pos+insets.top,
       45,y_step);
    EdAngle.setBounds(55+insets.left,y_pos+insets.top,
       45,y_step);
    LaAngle2.setBounds(102+insets.left,y_pos+insets.top,
       20,y_step);
    LaSpotFunc.setBounds(125+insets.left,y_pos+insets.top,
       45,y_step);
    ChSpotFunc.setBounds(170+insets.left,y_pos+insets.top,
       40,y_step);
    BuScreenFileLoad.setBounds(230+insets.left,y_pos+insets.top,
       50,y_step);
    BuScreenFileSave.setBounds(295+insets.left,y_pos+insets.top,
       50,y_step);
    //改行
    y_pos+=y_step;
    //改行
    y_pos+=10; 
    // Reprint rows take a fixed 20+20+28 pixels and ignore y_step; without them, only 10 pixels
    // are added.
    if (Initial.getDocReprint()) {
    //改行
    LaReprint.setBounds(20+insets.left,y_pos+insets.top,
                                  80,20);
    //改行
    y_pos+=20;
    CbReprint.setBounds(25+insets.left,y_pos+insets.top,
                                 190,20);
    //改行
    y_pos+=20;

    LaReprintName.setBounds(15+insets.left,y_pos+insets.top,
                                  90,20);
    EdReprint.setBounds(110+insets.left,y_pos+insets.top,
                                 220,20);
    //改行
    y_pos+=28;
    }
    else {y_pos+=10;}

    // The cut-line group sits in the right column and the smoothing, OPI and overprint group in
    // the left. Both are stacked in y_step multiples from the same y_pos, so they share row
    // baselines.
    LaCutLine.setBounds(185+insets.left,y_pos+insets.top,
                                    140,18);
    CbCornerMark.setBounds(190+insets.left,
                                    y_pos+y_step+insets.top,
                                    150,20);
    CbFrameLine.setBounds(190+insets.left,
                                    y_pos+y_step*2+insets.top,
                                    150,20);
    //改行
    LaSmoothing.setBounds(15+insets.left,y_pos+insets.top,
                                 80,20);
    ChSmoothing.setBounds(30+insets.left,
                                    y_pos+y_step+insets.top,
                                    130,20);
    LaOpiPrint.setBounds(15+insets.left,
                                    y_pos+y_step*2+insets.top,
                                    100,20);
    ChOpiPrint.setBounds(30+insets.left,
                                    y_pos+y_step*3+insets.top,
                                    130,20);
    CbOverPrint.setBounds(15+insets.left,
                                    y_pos+y_step*4+insets.top,
								    150,20);
    // The undo and factory buttons sit at a fixed y of 270, whatever the rows above came to.
    BuUndo.setBounds(260+insets.left,270+insets.top,
                                  90,20);
    BuFactory.setBounds(175+insets.left,270+insets.top,
                                  80,20);
  }
  /************************************************************/
  /**
   * イベントハンドル
   * 数値処理も同時に行う
   * @param event イベント
   * @return true/false
   */
  /************************************************************/
  public boolean handleEvent(Event event)
  {
    Object    target=event.target;
    
    // A closing file dialog sends back its own event. The screen settings may have changed, so the
    // display is refreshed before normal processing continues.
    if (event==eHtsFileSelectDlgLost){ //ハーフトーンスクリーンファイルダイアログ終了後の処理
      setUpdateDisplay();
    }else if (event==eHtsFileSaveDlgLost){  //ハーフトーンスクリーンファイルダイアログ終了後の処理
      setUpdateDisplay();
    }

    // モーダルダイアログボックスの場合は何もしない
    if (tabbox.checkModalDialog(8))
      return true;
    else{
      int   id=event.id;
      switch (id){
        // A key press in one of the three text fields marks that field as being edited; a key
        // press anywhere else clears the mark.
        case Event.KEY_PRESS:
          if (target==EdFreq) changeField=EdFreq;
          else if (target==EdAngle) changeField=EdAngle;
          else if (target==EdReprint) changeField=EdReprint;  //ドキュメント名に変更
          else changeField=null; 
          break;
      }
      //マウス移動時にフォーカスが変わったかを判定
      if ((changeField!=null)&&(id==Event.MOUSE_MOVE)) {
        if (eventTarget==null)  {
          eventTarget=target;
        }else{
          //eventTargetと異なるオブジェクトにフォーカス移動とする
          if ((target!=eventTarget)||(target==this)){
          	//編集中のボックスへアクションイベントを送る
            eActionEditBox=new Event(changeField,Event.ACTION_EVENT,this);
            Component tmp_compo=(Component)eActionEditBox.target;
        	tmp_compo.postEvent(eActionEditBox);
            changeField=null;
            eventTarget=null;
          }
        }
      }
      // The default handler routes ACTION_EVENTs to action, so button, choice and text commits all
      // end up there.
      return super.handleEvent(event);
    }
  }
  /************************************************************/
  /**
   * パネルを表示/非表示にする(オーバライド)
   */
  /************************************************************/
  public void setVisible(boolean b)
  {
    // Hiding the panel commits any pending text edit the same way a mouse move would, and then
    // frees the offscreen image.
    if(b==false) {
      if (changeField!=null) {
        eActionEditBox=new Event(changeField,Event.ACTION_EVENT,this);
        Component tmp_compo=(Component)eActionEditBox.target;
        tmp_compo.postEvent(eActionEditBox);
      }
      if (offImg!=null) offImg.flush();
    }
    super.setVisible(b);
  }
  /************************************************************/
  /**
   * ボタンを押した時の処理ルーチン 
   * @param event イベント
   * @param arg イベントの引数
   * @return true/false
   */
  /************************************************************/
  public boolean action(Event event,Object arg){
  	Object	target=event.target;
	boolean	stat=false;
  	// nvalue parses text and reports failure through noError(); fconv formats floats for display.
  	NumberValue   nvalue=new NumberValue();
  	floatConvert  fconv=new floatConvert();
	// Each branch copies one control into DocPrintForm. stat turns true only for targets this
	// panel owns; a false return lets the event continue to the parent.
	if (target==CbReprint) {            //再プリント
      DocPrintForm.setBoolReprint(CbReprint.getState());
      stat=true;
      setUpdateDisplay();
  	}else if (target==CbOverPrint) {    //オーバープリント
      DocPrintForm.setOverPrint(CbOverPrint.getState());
      stat=true;
      setUpdateDisplay();
  	}else if (target==EdReprint) {      //ドキュメント名
      // With an empty name, a message is shown and the model keeps its old name; setUpdateDisplay
      // then puts that old name back into the field.
      if (EdReprint.getText().length()<1){
        tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u540d\u304c\u5165\u529b\u3055\u308c\u3066\u3044\u307e\u305b\u3093",
                                   "\u5370\u5237\u5f62\u5f0f");
      }else{
        DocPrintForm.setReprintName(EdReprint.getText());
      }
      stat=true;
      changeField=null;
      setUpdateDisplay();
  	}else if (target==RaGosaType) {     //誤差拡散方式
      // Rendering type 0 is error diffusion and 1 is halftone screen, matching the switch in
      // setUpdateDisplay.
      DocPrintForm.setRenderingType(0);
      bScreenType=false;
      bGosaType=true;
      ableScreenControl();
      stat=true;
  	}else if (target==ChGosaType) {     //誤差拡散方式種類
      // The model stores a file name looked up from the item text; setUpdateDisplay maps it back
      // with getGosaTypeName.
      DocPrintForm.setGosaType(LC.EfreetInit.getGosaFileName(
                                          ChGosaType.getSelectedItem()));
      stat=true;
  	}else if (target==RaRenderScreen) { //ハーフトーンスクリーン方式
      DocPrintForm.setRenderingType(1);
      bScreenType=true;
      bGosaType=false;
      ableScreenControl();
      stat=true;
  	}else if (target==ChScreenType){           //ハーフトーンスクリーン種類
      DocPrintForm.setScreenType(
                      Initial.getScreenTypeID(ChScreenType.getSelectedIndex()));
      // Picking the custom entry unlocks the per-colour controls through ableScreenControl;
      // picking any other entry locks them.
      if (ChScreenType.getSelectedIndex()==iCustumScreenNumber){
        bCustomScreen=true;      
      }else{        
        bCustomScreen=false;
      }
      ableScreenControl();
      stat=true;
  	}else if (target==ChSmoothing) {         //補間方式チェック
      DocPrintForm.setSmoothingType(Initial.getSmoothingID(ChSmoothing.getSelectedIndex()));
      stat=true;
	}else if (target==ChOpiPrint) {          //OPI印刷方式チェック
      DocPrintForm.setOpiPrint(Initial.getOpiPrintID(ChOpiPrint.getSelectedIndex()));
      stat=true;
  	}else if (target==CbFrameLine) {    //裁断線の設定
      DocPrintForm.setBoolFrameLine(CbFrameLine.getState());
      // The flag is written first and rolled back in both the model and the checkbox when the
      // overlap check reports true. Turning the box off never triggers a rollback, because the
      // condition needs the flag to be true. On success, the current document's layout is
      // corrected with its border size and the preview is repainted.
      if (DocPrintForm.getBoolFrameLine()&&LC.checkAllDocumentOver()){
        DocPrintForm.setBoolFrameLine(false);
        CbFrameLine.setState(false);
        tabbox.showMessageBox("\u88c1\u65ad\u7dda\u304c\u4ed6\u306e\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3068\u91cd\u306a\u308a\u307e\u3059\u3002\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u30b5\u30a4\u30ba\u3001\u4f4d\u7f6e\u3092\u4fee\u6b63\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
                                   "\u5370\u5237\u5f62\u5f0f");
	  }else{
        tabbox.layout.getNowPrintDoc().DocLayout.correctSize(
                           tabbox.layout.getNowPrintDoc().DocLayout.getBorderSize().getArg(),
                           false);
        tabbox.View.PaView.repaint();
      }
      setUpdateDisplay();
      stat=true;
  	}else if (target==CbCornerMark) {    //トンボの設定
      DocPrintForm.setBoolCornerMark(CbCornerMark.getState());
      // Same rule as the frame line: enabling corner marks is reverted when the overlap check
      // reports true.
      if (DocPrintForm.getBoolCornerMark()&&LC.checkAllDocumentOver()){
        DocPrintForm.setBoolCornerMark(false);
        CbCornerMark.setState(false);
        tabbox.showMessageBox("\u88c1\u65ad\u7dda\u304c\u4ed6\u306e\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3068\u91cd\u306a\u308a\u307e\u3059\u3002\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u30b5\u30a4\u30ba\u3001\u4f4d\u7f6e\u3092\u4fee\u6b63\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
                                   "\u5370\u5237\u5f62\u5f0f");
	  }else{
        tabbox.layout.getNowPrintDoc().DocLayout.correctSize(
                           tabbox.layout.getNowPrintDoc().DocLayout.getBorderSize().getArg(),
                           false);
        tabbox.View.PaView.repaint();
      }
      setUpdateDisplay();
      stat=true;
  	}else if (target==BuUndo) {      //セーブしてあった値に戻す
      // The model restores its saved state, then the controls and the preview are refreshed to
      // match it.
      DocPrintForm.undoModify();
      setUpdateDisplay();
      stat=true;
      tabbox.View.PaView.repaint();
  	}else if (target==BuFactory) {   //デフォルト値に戻す
      DocPrintForm.undoFactoryDefault();
      setUpdateDisplay();
      stat=true;
      tabbox.View.PaView.repaint();
  	}else if (target==ChScColor){
      stat=true;
      // Nothing happens when the same colour is picked again. On a real change, the stored
      // frequency, angle and spot are loaded. If the spot function is unknown, none of the three
      // fields is updated, so they keep showing the previous colour's values.
      if(iNowSetColor!=ChScColor.getSelectedIndex()) {
        iNowSetColor=ChScColor.getSelectedIndex();
        ScreenParamClass spc=DocPrintForm.ScreenParamVector.elementAt(iNowSetColor);
        int              iSpot=Initial.getSpotFuncIndex(spc.getSpotFunction());
        if (iSpot>=0) {
          EdFreq.setText(fconv.toString(spc.getFrequency()));
          EdAngle.setText(fconv.toString(spc.getAngle()));
          ChSpotFunc.select(iSpot);
        }
        else {
          System.out.println("ErrorOccur(DocFormPanel,ChScColor) "+iSpot);
        }
      }
  	}else if (target==EdFreq){
      stat=true;
      ScreenParamClass spc=DocPrintForm.ScreenParamVector.elementAt(iNowSetColor);
      // On a successful parse the value is stored and the display refreshed. On failure, warning
      // -101 is shown and the field is reset to the stored frequency.
      float            ff=nvalue.floatValue(EdFreq.getText(),false,true);
      if (nvalue.noError()) {
        spc.setFrequency(ff);
        setUpdateDisplay();
      }
      else{
        System.out.println("NumberFormatException");
        tabbox.openWarningMessage(-101,
                                     "\u5370\u5237\u5f62\u5f0f");
        EdFreq.setText(fconv.toString(spc.getFrequency()));
      }
      // Clearing the edit mark stops the mouse-move emulation from posting a second commit for
      // this field.
      changeField=null;
  	}else if (target==EdAngle){
      stat=true;
      ScreenParamClass spc=DocPrintForm.ScreenParamVector.elementAt(iNowSetColor);
      // Uses the single-argument parse, unlike frequency, and the same rollback on error.
      float            ff=nvalue.floatValue(EdAngle.getText());
      if (nvalue.noError()) {
        spc.setAngle(ff);
        setUpdateDisplay();
      }
      else{
        System.out.println("NumberFormatException");
        tabbox.openWarningMessage(-101,
                                     "\u914d\u7f6e");
        EdAngle.setText(fconv.toString(spc.getAngle()));
      }
      changeField=null;
  	}else if (target==ChSpotFunc){       //スポットファンクションの変更
      stat=true;
      ScreenParamClass spc=DocPrintForm.ScreenParamVector.elementAt(iNowSetColor);
      // Stored as the ID for the selected index; no display refresh follows.
      spc.setSpotFunction(Initial.getSpotFuncID(ChSpotFunc.getSelectedIndex()));
  	}else if (target==BuScreenFileSave) { //ハーフトーンスクリーンファイル書き込み
      // Both dialogs get the current document index and their own close event, which handleEvent
      // uses to refresh the display when they finish.
      tabbox.showHtsFileSaveDlg(eHtsFileSaveDlgLost,LC.getNowDocIndex());
      stat=true;
  	}else if (target==BuScreenFileLoad) { //ハーフトーンスクリーンファイル読込み
      tabbox.showHtsFileSelectDlg(eHtsFileSelectDlgLost,LC.getNowDocIndex());
      stat=true;
  	}
  	return stat;
  }
  /************************************************************/
  /**
   * 再描画要求<br>
   * パネルを更新する
   * @param g グラフィックス
   */
  /************************************************************/
  public void update(Graphics g)
  {
    // Double-buffered: each repaint allocates a fresh image at the panel's size, fills the
    // background, draws the frames, and copies the result in one drawImage.
    if (offImg!=null) offImg.flush();
    offImg=createImage(getSize().width, getSize().height);
    offG=offImg.getGraphics();
    //背景で塗りつぶす
    offG.setColor(Def.DefFont.BackGround);
    offG.fillRect(0,0, getSize().width, getSize().height);

    //各重なり枠の表示
    int y_pos=0,y_step=20;
    // Must use the same y_step rule as show so that the frames line up with the components.
    // Example with 20: the top frame runs from y 10 for 111 pixels, and the divider spans y 68 to
    // 115, the two screen-parameter rows. With 25, it spans 83 to 140.
    if (Initial.getDocReprint()) y_step=20;
    else y_step=25;

    Def.CommFunc.drawDarkLightBox(offG,5,10,345,y_step*6-9);
    //線描画(スクリーンエリア境)
    y_pos+=y_step*3+8;
    int y_pos_s=y_pos;
    y_pos+=y_step*2+7;
    int y_pos_e=y_pos;
    offG.setColor(Def.DefFont.DarkLine);
    offG.drawLine(215,y_pos_s,215,y_pos_e);
    offG.setColor(Def.DefFont.LightLine);
    offG.drawLine(216,y_pos_s+1,216,y_pos_e+1);
    y_pos+=10;
    // The reprint frame is drawn only when the reprint block is shown, and it advances y_pos by 60
    // in that case against 10 otherwise.
    if (Initial.getDocReprint()) {
    Def.CommFunc.drawDarkLightBox(offG,5,y_pos+10,345,55);
    y_pos+=60;
    }else{ y_pos+=10;  }

    //裁断線エリア
    Def.CommFunc.drawDarkLightBox(offG,180,y_pos+10,165,y_step*2+15);
    // The graphics context is disposed after drawing, but the image is kept until the next update
    // or hide flushes it.
    g.drawImage(offImg, 0, 0, this);
    offG.dispose();

  }
	/**************************************************************/
    /**
     * 再描画
     * @param g グラフィックス
     */
    /**************************************************************/
  public void paint(Graphics g)
  {
    // Routing paint through update means every repaint draws the complete offscreen image, with no
    // separate background clear.
    update(g);
  }
  /**************************************************************/
  /**
   * カスタムスクリーンを選択している場合とそうでない場合の画像定義データ設定画面のフォームへの処理方法を変える<br>
   * 誤差拡散方式・ハーフトーンスクリーン関係のコンポーネントの使用可否を切り替える
   */
  /**************************************************************/
  private void ableScreenControl()
  {
    //誤差拡散方式の使用可否
    ChGosaType.setEnabled(bGosaType);
    //スクリーン関係のコンポーネントをイネーブルに
    if (bScreenType){
      // The screen-type choice needs screen mode only; the per-colour controls also need the
      // custom screen. Example: screen mode with a non-custom type enables ChScreenType alone.
      ChScreenType.setEnabled(true);
      //テキスト関係のコンポーネントをイネーブルに
      if (bCustomScreen){
        ChScColor.setEnabled(true);
        EdFreq.setEnabled(true);
        EdAngle.setEnabled(true);
        ChSpotFunc.setEnabled(true);
      }else{
        ChScColor.setEnabled(false);
        EdFreq.setEnabled(false);
        EdAngle.setEnabled(false);
        ChSpotFunc.setEnabled(false);
      }
    }else{
      // In error-diffusion mode, every screen control is off whatever the custom flag says.
      ChScreenType.setEnabled(false);
      ChScColor.setEnabled(false);
      EdFreq.setEnabled(false);
      EdAngle.setEnabled(false);
      ChSpotFunc.setEnabled(false);
    }
  }

  /**************************************************************/
  /**
   * 現在のコンポーネントをすべて使用不可に
   */
  /**************************************************************/
  public void disableComponent(){
    // Disables every interactive control, including both file buttons and the OPI choice.
    CbOverPrint.setEnabled(false);
    CbReprint.setEnabled(false);
    RaGosaType.setEnabled(false);
    RaRenderScreen.setEnabled(false);
    ChGosaType.setEnabled(false);
    ChScreenType.setEnabled(false);
    ChScColor.setEnabled(false);
    EdFreq.setEnabled(false);
    EdAngle.setEnabled(false);
    ChSpotFunc.setEnabled(false);
    ChSmoothing.setEnabled(false);
    CbCornerMark.setEnabled(false);
    CbFrameLine.setEnabled(false);
    BuUndo.setEnabled(false);
    BuFactory.setEnabled(false);
    EdReprint.setEnabled(false);
    BuScreenFileSave.setEnabled(false);
    BuScreenFileLoad.setEnabled(false);
	ChOpiPrint.setEnabled(false);
  }
  /**************************************************************/
  /**
   * 現在のコンポーネントをすべて使用可能に
   */
  /**************************************************************/
  public void enableComponent(){
    // Everything except the screen controls is enabled outright. The document-name field becomes
    // editable even when the reprint box is unchecked, until the next setUpdateDisplay.
    CbOverPrint.setEnabled(true);
    CbReprint.setEnabled(true);
    RaGosaType.setEnabled(true);
    RaRenderScreen.setEnabled(true);
    ChGosaType.setEnabled(true);
    ChSmoothing.setEnabled(true);
    CbCornerMark.setEnabled(true);
    CbFrameLine.setEnabled(true);
    BuUndo.setEnabled(true);
    BuFactory.setEnabled(true);
    EdReprint.setEnabled(true);
    //ハーフトーンスクリーン関係は現在の状態に応じて切り替える
    ableScreenControl();
    BuScreenFileSave.setEnabled(true);
    BuScreenFileLoad.setEnabled(true);
	ChOpiPrint.setEnabled(true);
  }
}
