/*
 * Shows a non-modal dialog with the details of one layout settings file, opened by either a TabBox
 * or an MTTabBox parent. show() disables the parent's components and remembers an optional event.
 * It then calls readJobDetail, which queries a CGI, parses the &-separated name=value reply into
 * fields, and copies them into the value labels and the document list. update() lays out every
 * component from the current window size on each paint and draws sunken frames around the value
 * labels into an offscreen image. Closing the dialog reposts the remembered event to its target.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;

// レイアウトの設定ファイルの詳細を表示するクラス。
// TabBox または MTTabBox からのみ属する。（単独では帰れない）

public class LayFileDetailBox extends Dialog {
    /**
     * Event passed to show(); when not null it is posted back to its own target when the dialog is
     * closed by either the close button or the window close.
     */
    Event lost_event;
    boolean bNestValidate; // validate() のネスト検知用
    DefineClass Def;
    /**
     * Both constructors pass null for one parent and the real parent for the other, so exactly one
     * of tabbox and mttabbox is non-null; every parent call tests tabbox first.
     */
    TabBox tabbox;        // 親クラスで TabBox を使用している時にnull以外、となる。
    MTTabBox mttabbox; // 親クラスで MTTabBox を使用している時にnull以外、となる。
    int iSizeX, iSizeY, iMinimumX, iMinimumY;
    int iCursor, iDefCursor;
    FontMetrics Fm;
    private Image offImg;
    private Graphics offG;
    /**
     * Fields from this point up to sDataSize are reset at the start of each readJobDetail call and
     * then filled from the CGI reply.
     */
    int iDataSize;
    int iErrStatus;
    String sErrMessage;
    String sLOPName;
    /**
     * Length of sDocName; the array is allocated only when the NumDoc pair arrives.
     */
    int iNumDoc;
    String [] sDocName;
    float fHPaper, fVPaper;
    String sDataSize;
    InitialClass EfreetInit;

    Button CloseButton;
    List  DocList;
    Label LaLOPName, LaDocument, LaNumDoc, LaDocName;
    Label LaPaper, LaHPaper, LaVPaper, LaDataSize;
    Label LaLOPNameParam, LaNumDocParam;
    Label LaHPaperParam, LaVPaperParam, LaDataSizeParam;

    public LayFileDetailBox (TabBox parent, DefineClass def) {
	super(parent, "レイアウト設定ファイル詳細ダイアログ", false);
	EfreetInit = parent.efreet.EfreetInit;
        initLayFileDetailBox (parent, null, def);
    }

    public LayFileDetailBox (MTTabBox mttab, DefineClass def) {
	super(mttab, "レイアウト設定ファイル詳細ダイアログ", false);
	EfreetInit = mttab.efreet.EfreetInit;
        initLayFileDetailBox (null, mttab, def);
    }
	
    // initialization 
    private void initLayFileDetailBox (TabBox parent, MTTabBox mttab, DefineClass def) {
	Def = def;
	tabbox = parent;
	mttabbox = mttab;

	// The initial size equals the minimum that validate() enforces, so the dialog opens at the
	// smallest allowed size.
	iSizeX = 300;
	iSizeY = 320;

	iMinimumX = 300;
	iMinimumY = 320;

	lost_event=null;
	bNestValidate = false;
	iDataSize = 0;
	iErrStatus = 0;
	sErrMessage = "";
	iNumDoc = 0;
	fHPaper = 0;
	fVPaper = 0;
	sDataSize = new String();
	sLOPName = new String();

        // レイアウトマネージャを指定しない
        setLayout(null);

	setSize(iSizeX, iSizeY);
	
        setFont(new Font(Def.DefFont.sFontName,
			 Font.PLAIN,
			 12));
        setBackground (Def.DefFont.BackGround);
        setForeground (Color.black);
	
	Fm = getFontMetrics(getFont());

        DefineNameClass ldnc = Def.DefName;

	// 閉じるボタン
        CloseButton = new Button("閉じる");
        add(CloseButton);	

	// 文書リスト
	DocList = new List();
	DocList.setFont(new Font(Def.DefFont.sFontName,
			Font.PLAIN,
			12));
	DocList.setForeground(Color.black);
	DocList.setBackground(Def.DefFont.ChBack);
        add(DocList);	

	// 各ラベル
	ldnc = Def.DefName;
        LaLOPName = new Label("設定ファイル名", Label.LEFT);
        add(LaLOPName);	
	ldnc = Def.DefName;
        LaDocument = new Label("レイアウトドキュメント", Label.LEFT);
        add(LaDocument);	
	ldnc = Def.DefName;
        LaNumDoc = new Label("配置ドキュメント数", Label.LEFT);
        add(LaNumDoc);	
	ldnc = Def.DefName;
        LaDocName = new Label("ドキュメント名", Label.LEFT);
        add(LaDocName);	
	ldnc = Def.DefName;
        LaPaper = new Label("用紙", Label.LEFT);
        add(LaPaper);	
	ldnc = Def.DefName;
        LaHPaper = new Label("幅", Label.LEFT);
        add(LaHPaper);	
	ldnc = Def.DefName;
        LaVPaper = new Label("高さ", Label.LEFT);
        add(LaVPaper);	
	ldnc = Def.DefName;
        LaDataSize = new Label("データサイズ", Label.LEFT);
        add(LaDataSize);	

	LaLOPNameParam = new Label("", Label.LEFT);
	add(LaLOPNameParam);
	LaNumDocParam = new Label("", Label.LEFT);
	add(LaNumDocParam);
	LaHPaperParam = new Label("", Label.LEFT);
	add(LaHPaperParam);
	LaVPaperParam = new Label("", Label.LEFT);
	add(LaVPaperParam);
	LaDataSizeParam = new Label("", Label.LEFT);
	add(LaDataSizeParam);

	CloseButton.setBackground(Def.DefFont.BuBack);
	CloseButton.setForeground(Def.DefFont.BuFore);


      }

    // show without an event to repost
    public void show(int file_no) {
	// Same as show(file_no, null): nothing is reposted on close.
	show(file_no,null);
    }

    // show; the given event is reposted to its target when the dialog closes
    public void show(int file_no,Event e) {
	// Parent components are disabled before the CGI read, so the parent cannot be used while the
	// details load and the dialog is open.
	if (tabbox == null) {
	    mttabbox.disableComponent();
	} else {
	    tabbox.disableComponent();
	}
	lost_event = e;
	// Cleared in case an earlier validate() left the guard set, so the minimum-size check runs
	// again.
	bNestValidate = false;
	// Runs synchronously before setVisible, so the labels already hold the new values when the
	// dialog first paints.
	readJobDetail(file_no);
	super.setVisible(true);
    }

    public boolean handleEvent(Event event) {
	boolean btmp = false;

	// If checkModalDialog returns true, or the dialog is not showing, the event is reported as
	// handled (true) and never reaches AWT's default handling.
	if (tabbox == null) {
	    btmp = mttabbox.checkModalDialog(this);
	} else {
	    btmp = tabbox.checkModalDialog(this);
	}

	// 関係の無いダイアログが開かれた場合は無視
	if (!btmp && isShowing()) {
            switch (event.id) {

	    // Closing from the window frame does the same as the close button: repost lost_event and
	    // hide the dialog.
	    case Event.WINDOW_DESTROY:
		if (lost_event!=null)
		    ((Component)lost_event.target).postEvent(lost_event);
		setVisible(false);
		repaint();
		break;
	    }
            return super.handleEvent(event);
	} else {
	    return true;
	}
    }

    public boolean action(Event event, Object arg) {
        Object target = event.target;
	boolean stat = false;

        // Only the close button's action is handled; every other action returns false so it can
        // propagate.
        if (target == CloseButton) {
	    setVisible(false);
	    repaint();
	    if (lost_event!=null)
		((Component)lost_event.target).postEvent(lost_event);
            stat = true;
        }
        return stat;
    }

    // ちらつき抑止のための update()のオーバーライド
    public void update(Graphics g){

        // A new offscreen image is made on every call to match the current size, and it is flushed
        // at the end.
        offImg = createImage(getSize().width, getSize().height);
        offG = offImg.getGraphics();
	
	// Component bounds are in dialog coordinates, which include the insets, while the image is
	// drawn at (in.left, in.top), so each frame line subtracts the insets to line up with its
	// label.
	Insets in = getInsets();

	// OffScreen バッファ消去
	offG.setColor(Def.DefFont.BackGround);	
	offG.fillRect(0,
		      0,
		      getSize().width,
		      getSize().height);

	// 各アイテムの大きさと位置を修正

	int h_item;

	int dx, dy;
	dx = 5;
	dy = 5;

	int w_item, x_item, y_item;

	// close button
	h_item = 12 + 8;
	w_item = 110;
	// The close button is anchored to the bottom-right; at the default 300x320 size, x =
	// 300-110-10-50 = 130 and y = 320-20-20-20 = 260.
	x_item = getSize().width-w_item-dx*2-50;
	y_item = getSize().height-h_item-dy*4-20;
	CloseButton.setBounds(x_item,
			      y_item,
			      w_item,
			      h_item);

	// Bottom rows are stacked upward from just above the close button: with y_item = 250, DataSize
	// sits at 229, VPaper at 208, HPaper at 187, Paper at 166.
	y_item -= 10;

	// まず固定サイズのものから設定
	x_item = 10 + dx;
	int x_start = x_item;
	int y_start = 30;
	int w_label = 140;
	h_item = 12 + 4;

	// DataSize
	x_item = x_start;
	w_item = w_label;
	y_item = y_item - h_item - dy;
	LaDataSize.setBounds(x_item,y_item,w_item,h_item);
	x_item = x_item + w_item + 10;
	// The value column fills the remaining width; at width 300 that is 300-140-10-30 = 120.
	w_item = getSize().width-w_label-dx*2-30;
	LaDataSizeParam.setBounds(x_item,y_item,w_item,h_item);
	offG.setColor(Def.DefFont.DarkLine);
	// Dark lines on the top and left edges and light lines on the bottom and right edges make the
	// value label look sunken.
	offG.drawLine(x_item-1-in.left, y_item-1-in.top, x_item+w_item-in.left, y_item-1-in.top);
	offG.drawLine(x_item-1-in.left, y_item-1-in.top, x_item-1-in.left, y_item+h_item-in.top);
	offG.setColor(Def.DefFont.LightLine);
	offG.drawLine(x_item+w_item-in.left, y_item-1-in.top, x_item+w_item-in.left, y_item+h_item-in.top);
	offG.drawLine(x_item-1-in.left, y_item+h_item-in.top, x_item+w_item-in.left, y_item+h_item-in.top);
	
	// VPaper
	x_item = x_start+10;
	w_item = w_label-10;
	y_item = y_item - h_item - dy;
	LaVPaper.setBounds(x_item,y_item,w_item,h_item);
	x_item = x_item + w_item + 10;
	w_item = getSize().width-w_label-dx*2-30;
	LaVPaperParam.setBounds(x_item,y_item,w_item,h_item);
	offG.setColor(Def.DefFont.DarkLine);
	offG.drawLine(x_item-1-in.left, y_item-1-in.top, x_item+w_item-in.left, y_item-1-in.top);
	offG.drawLine(x_item-1-in.left, y_item-1-in.top, x_item-1-in.left, y_item+h_item-in.top);
	offG.setColor(Def.DefFont.LightLine);
	offG.drawLine(x_item+w_item-in.left, y_item-1-in.top, x_item+w_item-in.left, y_item+h_item-in.top);
	offG.drawLine(x_item-1-in.left, y_item+h_item-in.top, x_item+w_item-in.left, y_item+h_item-in.top);

	// HPaper
	x_item = x_start+10;
	w_item = w_label-10;
	y_item = y_item - h_item - dy;
	LaHPaper.setBounds(x_item,y_item,w_item,h_item);
	x_item = x_item + w_item + 10;
	w_item = getSize().width-w_label-dx*2-30;
	LaHPaperParam.setBounds(x_item,y_item,w_item,h_item);
	offG.setColor(Def.DefFont.DarkLine);
	offG.drawLine(x_item-1-in.left, y_item-1-in.top, x_item+w_item-in.left, y_item-1-in.top);
	offG.drawLine(x_item-1-in.left, y_item-1-in.top, x_item-1-in.left, y_item+h_item-in.top);
	offG.setColor(Def.DefFont.LightLine);
	offG.drawLine(x_item+w_item-in.left, y_item-1-in.top, x_item+w_item-in.left, y_item+h_item-in.top);
	offG.drawLine(x_item-1-in.left, y_item+h_item-in.top, x_item+w_item-in.left, y_item+h_item-in.top);

	// Paper
	x_item = x_start;
	w_item = w_label;
	y_item = y_item - h_item - dy;
	LaPaper.setBounds(x_item,y_item,w_item,h_item);

	// The top of the Paper row becomes the lower limit for the document list, so the list takes
	// whatever height is left between the two groups.
	int list_under = y_item;

	// LOPFileName
	x_item = x_start;
	w_item = w_label;
	// The top group is laid out downward from a fixed y of 30: LOPName at 30, Document at 51,
	// NumDoc at 72, DocName at 93.
	y_item = y_start;
	LaLOPName.setBounds(x_item,y_item,w_item,h_item);
	x_item = x_item + w_item + 10;
	w_item = getSize().width-w_label-dx*2-30;
	LaLOPNameParam.setBounds(x_item,y_item,w_item,h_item);
	offG.setColor(Def.DefFont.DarkLine);
	offG.drawLine(x_item-1-in.left, y_item-1-in.top, x_item+w_item-in.left, y_item-1-in.top);
	offG.drawLine(x_item-1-in.left, y_item-1-in.top, x_item-1-in.left, y_item+h_item-in.top);
	offG.setColor(Def.DefFont.LightLine);
	offG.drawLine(x_item+w_item-in.left, y_item-1-in.top, x_item+w_item-in.left, y_item+h_item-in.top);
	offG.drawLine(x_item-1-in.left, y_item+h_item-in.top, x_item+w_item-in.left, y_item+h_item-in.top);

	// Document
	x_item = x_start;
	w_item = w_label+10;
	y_item = y_item + h_item + dy;
	LaDocument.setBounds(x_item,y_item,w_item,h_item);

	// NumDoc
	x_item = x_start+10;
	w_item = w_label-10;
	y_item = y_item + h_item + dy;
	LaNumDoc.setBounds(x_item,y_item,w_item,h_item);
	x_item = x_item + w_item + 10;
	w_item = getSize().width-w_label-dx*2-30;
	LaNumDocParam.setBounds(x_item,y_item,w_item,h_item);
	offG.setColor(Def.DefFont.DarkLine);
	offG.drawLine(x_item-1-in.left, y_item-1-in.top, x_item+w_item-in.left, y_item-1-in.top);
	offG.drawLine(x_item-1-in.left, y_item-1-in.top, x_item-1-in.left, y_item+h_item-in.top);
	offG.setColor(Def.DefFont.LightLine);
	offG.drawLine(x_item+w_item-in.left, y_item-1-in.top, x_item+w_item-in.left, y_item+h_item-in.top);
	offG.drawLine(x_item-1-in.left, y_item+h_item-in.top, x_item+w_item-in.left, y_item+h_item-in.top);

	// DocName
	x_item = x_start+10;
	w_item = w_label-10;
	y_item = y_item + h_item + dy;
	LaDocName.setBounds(x_item,y_item,w_item,h_item);

	// DocuemtList
	y_item = y_item + h_item + 2;
	// At the default size the list starts at 93+16+2 = 111 and is 166-111-5 = 50 pixels high.
	h_item = list_under-y_item-dy;
	x_item = x_start+10;
	w_item = getSize().width-x_item-dx*4;
	DocList.setBounds(x_item,y_item,w_item,h_item);
	
	g.drawImage(offImg,
		    0 + in.left, 
		    0 + in.top, 
		    this);
	offG.dispose();
	offImg.flush();
    }

    public void paint(Graphics g) {
	// Painting goes through update() so layout and frames are redone in one place.
	update(g);
    }

    public void validate() {
	// setSize can lead to another validate() call; bNestValidate marks that inner call so it goes
	// straight to super.validate() without checking the size again.
	if (!bNestValidate) {
	    // The three branches grow only the dimension that is too small; for example 250x400
	    // becomes 300x400.
	    if (getSize().width < iMinimumX && getSize().height < iMinimumY) {
		bNestValidate = true;
		setSize(iMinimumX, iMinimumY);
		bNestValidate = false;
	    } else if (getSize().width < iMinimumX) {
		bNestValidate = true;
		setSize(iMinimumX, getSize().height);
		bNestValidate = false;
	    } else if (getSize().height < iMinimumY) {
		bNestValidate = true;
		setSize(getSize().width, iMinimumY);
		bNestValidate = false;
	    }
	    super.validate();
	} else {
	    super.validate();
	}
    }

    // CGIに問いかけて、ファイルに関する詳細情報を得る。
    private synchronized void readJobDetail (int file_no) {
	// Each call makes its own CgiComm; the method is synchronized, so two reads on this dialog
	// cannot overlap.
	CgiComm cgi =  new CgiComm (EfreetInit.isDebugPrint(), Def);
	String sGet = new String();
        // The request is Def.sLOPInfoRead + "?LOPFileNo=" + file_no, and the reply is text of the
        // form name[digits]=value&name=value...
        String sSet = "LOPFileNo="+file_no;

	sGet = cgi.sendCGIStr(Def.sLOPInfoRead+"?"+sSet,null);

	// initialize
	iDataSize = 0;
	iErrStatus = 0;
	sErrMessage = "";
	iNumDoc = 0;
	fHPaper = 0;
	fVPaper = 0;
	sDataSize = new String();
	sLOPName = new String();

	int str_index=0, str_length=sGet.length();
	// array_index is both the next free slot in sDocName and a flag: -1 means NumDoc has not yet
	// been read.
	int array_index=-1; // -1を「まだ Documentが無い」フラグに使う（文字列型の配列な為）
	boolean bNoError=true;
	boolean bNo = false; // parameter NO is exist or not
	char [] cTmp = new char[1];
	boolean bUnicode = false;

	NumberValue nvalue = new NumberValue();
	
	while (str_index < str_length && bNoError) {
	    StringBuffer sbValueTmp = new StringBuffer();
	    StringBuffer sbNameTmp = new StringBuffer();
	    StringBuffer sbNoTmp = new StringBuffer();

	    String sValue = new String();
	    String sName = new String();
	    String sNo = new String();
	    cTmp[0] = sGet.charAt(str_index);

	    // A name starting with w or W marks a value that is decoded by convUniToString; every
	    // other value is decoded by convPerToString.
	    if (cTmp[0] == 'w' || cTmp[0] == 'W') {
		bUnicode = true;
	    } else {
		bUnicode = false;
	    }

	    // from String top to Option No.
	    while (cTmp[0] != '=' && str_index < str_length    // for valid input (buffer)
		                  && (cTmp[0] < '0' || cTmp[0] > '9')) {  // stop read when no. found
		                                 
		sbNameTmp.append(new String(cTmp));
		if (++str_index < str_length)     // for valid input
		    cTmp[0] = sGet.charAt(str_index);
	    }
	    // set no. digit
	    while (str_index < str_length  // for valid input (buffer)
		   && 
		   cTmp[0] >= '0' && cTmp[0] <= '9') {  // stop read when no. end
		bNo=true;
		sbNoTmp.append(new String(cTmp));
		if (++str_index < str_length)     // for valid input
		    cTmp[0] = sGet.charAt(str_index);
	    }
	    // Steps past the '=' that ended the name or the digits.
	    ++str_index;
	    // At the end of input this reads as '&', so a trailing "name=" is handled like an empty
	    // value.
	    cTmp[0] = (str_index < str_length) ? sGet.charAt(str_index) : '&';
	    // With an empty value, the name is cleared so the pair matches none of the names below and
	    // is skipped; the '&' is then passed by the increment after the value loop.
	    if (cTmp[0] == '&') {
		// to aviod ValueTop=='&'
		// ex. LOPFile=&NumDoc=1&...
		sbNameTmp = new StringBuffer("");
	    } else {
        	// from Option value Top to end
		while (cTmp[0] != '&' && str_index < str_length) {
		    sbValueTmp.append(new String(cTmp));
		    if (++str_index < str_length) // for valid input
		    	cTmp[0] = sGet.charAt(str_index);
		}		
	    }
	    if (str_index < str_length)
		++str_index;

	    if (bUnicode) {
		sValue = cgi.convUniToString(sbValueTmp.toString());
	    } else {
		sValue = cgi.convPerToString(sbValueTmp.toString());
	    }

	    sName = cgi.convPerToString(sbNameTmp.toString());

	    if (bNo) {
		sNo = cgi.convPerToString(sbNoTmp.toString());
		bNo = false;
	    } else {
		sNo = "-1";
	    }

	    // The pair names are compared exactly; unknown names are ignored without error.
	    if (sName.compareTo("ErrStatus") == 0) {
		int ii = nvalue.intValue(sValue);
		if (nvalue.noError()) {
		    iErrStatus = ii;
		} else {
		    System.out.println("NumberFormatException");
		}
	    } else if (sName.compareTo("wErrMessage") == 0) {
		if (tabbox != null) {
		    tabbox.showMessageBox(sValue, "レイアウト詳細");
		} else {
		    mttabbox.showMessageBox(sValue, "レイアウト詳細");
		}
		// Returns before the labels are updated, so the dialog keeps showing the values from the
		// previous read even though the fields were already reset.
		return ;
	    } else if (sName.compareTo("wLOPName") == 0) {
		sLOPName = sValue;
	    } else if (sName.compareTo("NumDoc") == 0) {
		// Only the first NumDoc sizes the array; a second NumDoc ends parsing at once and leaves
		// the values read so far.
		if (array_index == -1) {
		    int ii = nvalue.intValue(sValue);
		    if (nvalue.noError()) {
			iNumDoc = ii;
			sDocName = new String[iNumDoc];
		    } else {
			System.out.println("NumberFormatException");
			// A NumDoc that is not a number leaves array_index at -1, so every later wDocName is
			// ignored.
			continue;
		    }
		    array_index=0;
		    continue;
		} else { // 既にドキュメント数が来た後だったら、2回目は来ない筈
		    break;
		}
	    } else if (sName.compareTo("wDocName") == 0) {
		// Document names are stored in the order they arrive; names before NumDoc or beyond
		// iNumDoc are dropped.
		if (array_index >= 0 && array_index < iNumDoc)
		    sDocName[array_index++] = sValue;
	    } else if (sName.compareTo("HPaperSize") == 0) {
		float ff = nvalue.floatValue(sValue);
		if (nvalue.noError()) {
		    fHPaper = ff;
		} else {
		    System.out.println("NumberFormatException");
		}
	    } else if (sName.compareTo("VPaperSize") == 0) {
		float ff = nvalue.floatValue(sValue);
		if (nvalue.noError()) {
		    fVPaper = ff;
		} else {
		    System.out.println("NumberFormatException");
		}
	    }
	    // A separate if-chain, so the data-size names are checked for every pair that reaches it;
	    // the NumDoc branch skips it with continue.
	    if (sName.compareTo("iDataSize") == 0) {
		int ii = nvalue.intValue(sValue);
		if (nvalue.noError()) {
		    iDataSize = ii;
		} else {
		    System.out.println("NumberFormatException");
		}
	    } else if (sName.compareTo("wDataSize") == 0) {
		sDataSize = (sValue);
	    }
	}

	// 各々の領域に読んだ情報を表示する
	LaNumDocParam.setText(""+iNumDoc);
	// Paper sizes are shown as the float value followed by " mm", e.g. 210.0 mm.
	LaHPaperParam.setText(""+fHPaper+" mm");
	LaVPaperParam.setText(""+fVPaper+" mm");	
	LaDataSizeParam.setText(sDataSize);
	LaLOPNameParam.setText(sLOPName);
	// The list is cleared first, so repeated show() calls do not add entries on top of earlier
	// ones.
	DocList.removeAll();
	for (int i=0; i<iNumDoc; ++i) {
	    DocList.add(sDocName[i]);
	}
    }
}
