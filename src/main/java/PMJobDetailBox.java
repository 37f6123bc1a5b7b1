/*
 * Shows a non-modal dialog with the details of one spooled print job: fixed captions, value labels
 * and a list of document names. show(file_no, e) disables the parent PrintMonitorBox and clears
 * the cached fields. It then calls readJobDetail, which sends a FileNo request through CgiComm,
 * parses the name=value reply into the fields and copies them into the labels. The dialog becomes
 * visible only when readJobDetail returns true. update places every component from the current
 * size on each repaint, and hiding the dialog always re-enables the parent.
 */
import java.awt.Button;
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

public
class PMJobDetailBox extends Dialog
{
    /**
     * Starting size, set to 330x360 in the constructor and passed to setSize there.
     */
    int     iSizeX;
    int     iSizeY;

    /**
     * Off-screen buffer, recreated at the current dialog size on every update call, so a resize
     * never draws into an image that is too small.
     */
    private Image offImg;
    private Graphics offG;

    /**
     * Owning window: its components are disabled by show and re-enabled on hide, and it supplies
     * the modal check, the message box and the debug flag used by readJobDetail.
     */
    PrintMonitorBox         pmbox;
    Button                  CloseButton;       // 閉じる
    List                    DocList;            // ドキュメントリスト
    Label                   LaDocument;
    Label                   LaNumDoc;
    Label                   LaDocName;
    Label                   LaPaper;
    Label                   LaHPaper;
    Label                   LaVPaper;
    Label                   LaDataSize;
    Label                   LaPrinterName;
    Label                   LaStatus;
    /**
     * The value labels start empty and are filled by readJobDetail for each job; the caption
     * labels above them never change.
     */
    Label                   LaNumDocParam;
    Label                   LaHPaperParam;
    Label                   LaVPaperParam;
    Label                   LaDataSizeParam;
    Label                   LaPrinterNameParam;
    Label                   LaStatusParam;

    // イベント
    Event                   lost_event;

    /**
     * Supplies the font name, every colour used here and the CGI path sSpoolInfoRead.
     */
    DefineClass      Def;         // 共通設定値定義

    FontMetrics      Fm;

    int     iDataSize;             // データのサイズ
    int     iErrStatus;            // エラーステータス
    String  sErrMessage;        // エラーメッセージ
    /**
     * Lower size bounds kept by validate; update's layout is worked out so that it fits at this
     * size.
     */
    int     iMinimumX;
    int     iMinimumY;

    int     iNumDoc;            // ドキュメント数
    /**
     * Sized from the NumDoc item and filled in arrival order by the wDocName items.
     */
    String  sJobName[];         // ドキュメント名
    float   fHPaper;            // 用紙幅（mm）
    float   fVPaper;            // 用紙高さ（mm）
    String  sDataSize;          // データサイズ（文字）
    String  sPrinterName;       // プリンタ名
    String  sStatus;            // ステータス

    // Reajustフラグ
    boolean         bNestValidate;

    /**
     * Creates all components under a null layout, so none has bounds until update first runs and
     * places them.
     */
    public PMJobDetailBox( PrintMonitorBox parent, String title, DefineClass Def )
    {
        // The dialog is non-modal (false); show gives the same effect by disabling the parent's
        // components instead.
        super( parent, title, false );

        this.pmbox = parent;
        this.Def = Def;

        iSizeX = 330;
        iSizeY = 360;
        iMinimumX = 330;
        iMinimumY = 360;

        // イベント
        lost_event = null;

        // Reajustフラグ
        bNestValidate = false;

        iDataSize = 0;
        iErrStatus = 0;
        sErrMessage = "";
        iNumDoc = 0;
        fHPaper = 0.0f;
        fVPaper = 0.0f;
        sDataSize = "";
        sPrinterName = "";
        sStatus = "";

        // レイアウトの設定
        setLayout( null );
        setSize( iSizeX, iSizeY );

        // 標準フォントの設定
        setFont( new Font(Def.DefFont.sFontName, Font.PLAIN, 12) );

        // Measured once, from the 12-point font set on the line above.
        Fm = this.getFontMetrics( this.getFont() );

        // ボタン
        CloseButton = new Button("閉じる");
        add(CloseButton);
        // リスト
        DocList = new List();
        DocList.setFont(new Font(Def.DefFont.sFontName, Font.PLAIN, 12));
        DocList.setForeground(Def.DefFont.BlackLine);
        DocList.setBackground(Def.DefFont.WhiteLine);
        add( DocList );

        // Color の設定
        setBackground( Def.DefFont.BackGround );
        setForeground( Def.DefFont.ForeGround );

        CloseButton.setBackground( Def.DefFont.BuBack );   // ボタンの背景色
        CloseButton.setForeground( Def.DefFont.BuFore );   // ボタンの前景色
        // ドキュメントプロパティ -----------------------------
        LaDocument = new Label("レイアウトドキュメント",Label.LEFT);
        add(LaDocument);
        LaNumDoc = new Label("配置ドキュメント数",Label.LEFT);
        add(LaNumDoc);
        LaDocName = new Label("ドキュメント名",Label.LEFT);
        add(LaDocName);
        LaPaper = new Label("用紙",Label.LEFT);
        add(LaPaper);
        LaHPaper = new Label("幅",Label.LEFT);
        add(LaHPaper);
        LaVPaper = new Label("高さ",Label.LEFT);
        add(LaVPaper);
        LaDataSize = new Label("データサイズ",Label.LEFT);
        add(LaDataSize);
        LaPrinterName = new Label("プリンタ",Label.LEFT);
        add(LaPrinterName);
        LaStatus = new Label("状況",Label.LEFT);
        add(LaStatus);

        // Value labels, one for each caption that has a framed value in update.
        LaNumDocParam   = new Label( "", Label.LEFT );    add( LaNumDocParam );
        LaHPaperParam   = new Label( "", Label.LEFT );    add( LaHPaperParam );
        LaVPaperParam   = new Label( "", Label.LEFT );    add( LaVPaperParam );
        LaDataSizeParam = new Label( "", Label.LEFT );    add( LaDataSizeParam );
        LaPrinterNameParam = new Label( "", Label.LEFT ); add( LaPrinterNameParam );
        LaStatusParam = new Label( "", Label.LEFT );      add( LaStatusParam );
    }

    /**
     * Shows the details of a job with no event to re-post when it is closed.
     */
    public void show( int file_no )
    {
        show( file_no, null );
    }

    /**
     * Fields are reset before every read so that a reply missing an item shows the default rather
     * than the previous job's value.
     */
    public void show( int file_no, Event e )
    {
        // 親ウィンドウを Disenable にする
        pmbox.disableComponent();

        // Kept until the Close button is pressed, when action posts it back to its own target.
        lost_event = e;
        bNestValidate = false;
        iDataSize = 0;
        iErrStatus = 0;
        sErrMessage = "";
        iNumDoc = 0;
        fHPaper = 0.0f;
        fVPaper = 0.0f;
        sDataSize = "";
        sPrinterName = "";
        sStatus = "";

        // On failure the override of setVisible(false) runs, which re-enables the parent disabled
        // above, so the parent is not left locked.
        if( readJobDetail(file_no) == false ){
            this.setVisible(false);
            return;
        }

        // Calls Dialog's version directly; the override only adds work when hiding.
        super.setVisible(true);
    }

    /**
     * Every way of hiding (Close button, window close, failed read) comes through here, so the
     * parent is re-enabled each time the dialog is hidden.
     */
    public void setVisible( boolean b )
    {
        // 親フレームを Enable にする
        if( b == false ){
            pmbox.enableComponent();
        }

        super.setVisible( b );
    }

    public boolean handleEvent( Event event )
    {
        // When pmbox.checkModalDialog reports true for this dialog, the event is consumed before
        // any handling here.
        if( pmbox.checkModalDialog( this ) == true ){
            return true;
        }

        switch( event.id ){
        // Closing the window only hides it, so the same instance can be shown again by the next
        // show call.
        case Event.WINDOW_DESTROY:
            setVisible( false );

            // ウインドウの再描画
            repaint();
            return true;
        }
        return super.handleEvent( event );
    }

    /**
     * Only the Close button is handled; any other action returns false so it passes on.
     */
    public boolean action( Event event, Object arg )
    {
        Object  target = event.target;
        boolean stat = false;

        if( target == CloseButton ){            // 閉じる
            setVisible( false );

            // ウインドウの再描画
            repaint();

            // Delivers the event given to show back to its own target once the dialog is hidden;
            // after show(file_no) it is null and nothing is posted.
            if( lost_event != null ) ((Component)(lost_event.target)).postEvent( lost_event );
            stat = true;
        }

        return stat;
    }

    /**
     * Lays the dialog out again on each repaint. The lower block is placed bottom-up from the
     * Close button and the upper block top-down from y=30, and the document list fills the gap
     * between them. Each value label gets a sunken frame drawn into the buffer. At 330x360 the
     * rows sit at y 269, 248, 227, 206, 185 and 164, and the list spans y 88 to 159.
     */
    public void update( Graphics g )
    {
        // The buffer starts blank, so the background is filled below before anything else is drawn
        // into it.
        offImg = createImage(getSize().width, getSize().height);
        offG = offImg.getGraphics();

        // The buffer is drawn at the inset offset, so every frame line subtracts the insets to
        // line up with the component coordinates.
        Insets insets = getInsets();;

        offG.setColor( Def.DefFont.BackGround );
        offG.fillRect(0, 0, getSize().width, getSize().height);

        int     x_start, y_start, w_label, h_item, x_item, y_item, w_item,
                y_step, list_under;

        y_step = 5;
        // Button height is the 12-point font plus 8; with a 40-pixel bottom gap at height 360 the
        // button sits at y=300, x=160.
        h_item = 12+8;
        w_item = 110;
        x_item = getSize().width - 170;
        y_item = getSize().height - h_item - 40;
        CloseButton.setBounds( x_item, y_item, w_item, h_item );

        // 10 pixels between the button and the status row.
        y_item -= 10;
        x_start = 30;
        y_start = 30;
        w_label = 130;

        // Label rows are the 12-point font plus 4, so each row step is 16 + 5 = 21 pixels upward.
        h_item = 12+4;
        x_item = x_start;
        w_item = w_label;
        y_item -= ( h_item + y_step );
        LaStatus.setBounds( x_item, y_item, w_item, h_item );
        x_item += w_item + 30;
        // The value column starts 30 pixels after the caption and runs to width-230 wide, e.g.
        // x=190 and 100 wide at width 330.
        w_item = getSize().width - w_label - 100;
        LaStatusParam.setBounds( x_item, y_item, w_item, h_item );
        // Dark top and left edges with light right and bottom edges, one pixel outside the label,
        // give the sunken look.
        offG.setColor( Def.DefFont.DarkLine );
        offG.drawLine( x_item-1-insets.left, y_item-1-insets.top,
                            x_item+w_item-insets.left, y_item-1-insets.top);
        offG.drawLine( x_item-1-insets.left, y_item-1-insets.top,
                            x_item-1-insets.left, y_item+h_item-insets.top);
        offG.setColor( Def.DefFont.LightLine );
        offG.drawLine( x_item+w_item-insets.left, y_item-1-insets.top,
                            x_item+w_item-insets.left, y_item+h_item-insets.top);
        offG.drawLine( x_item-1-insets.left, y_item+h_item-insets.top,
                            x_item+w_item-insets.left, y_item+h_item-insets.top);

        x_item = x_start;
        w_item = w_label;
        y_item -= ( h_item + y_step );
        LaDataSize.setBounds( x_item, y_item, w_item, h_item );
        x_item += w_item + 30;
        w_item = getSize().width - w_label - 100;
        LaDataSizeParam.setBounds( x_item, y_item, w_item, h_item );
        offG.setColor( Def.DefFont.DarkLine );
        offG.drawLine( x_item-1-insets.left, y_item-1-insets.top,
                            x_item+w_item-insets.left, y_item-1-insets.top);
        offG.drawLine( x_item-1-insets.left, y_item-1-insets.top,
                            x_item-1-insets.left, y_item+h_item-insets.top);
        offG.setColor( Def.DefFont.LightLine );
        offG.drawLine( x_item+w_item-insets.left, y_item-1-insets.top,
                            x_item+w_item-insets.left, y_item+h_item-insets.top);
        offG.drawLine( x_item-1-insets.left, y_item+h_item-insets.top,
                            x_item+w_item-insets.left, y_item+h_item-insets.top);

        // The paper width and height rows are indented 10 under the paper header. Their caption is
        // 10 narrower, so the value column still starts at 40+120+30 = 190.
        x_item = x_start + 10;
        w_item = w_label - 10;
        y_item -= ( h_item + y_step );
        LaVPaper.setBounds( x_item, y_item, w_item, h_item );
        x_item += w_item + 30;
        w_item = getSize().width - w_label - 100;
        LaVPaperParam.setBounds( x_item, y_item, w_item, h_item );
        offG.setColor( Def.DefFont.DarkLine );
        offG.drawLine( x_item-1-insets.left, y_item-1-insets.top,
                            x_item+w_item-insets.left, y_item-1-insets.top);
        offG.drawLine( x_item-1-insets.left, y_item-1-insets.top,
                            x_item-1-insets.left, y_item+h_item-insets.top);
        offG.setColor( Def.DefFont.LightLine );
        offG.drawLine( x_item+w_item-insets.left, y_item-1-insets.top,
                            x_item+w_item-insets.left, y_item+h_item-insets.top);
        offG.drawLine( x_item-1-insets.left, y_item+h_item-insets.top,
                            x_item+w_item-insets.left, y_item+h_item-insets.top);

        x_item = x_start + 10;
        w_item = w_label - 10;
        y_item -= ( h_item + y_step );
        LaHPaper.setBounds( x_item, y_item, w_item, h_item );
        x_item += w_item + 30;
        w_item = getSize().width - w_label - 100;
        LaHPaperParam.setBounds( x_item, y_item, w_item, h_item );
        offG.setColor( Def.DefFont.DarkLine );
        offG.drawLine( x_item-1-insets.left, y_item-1-insets.top,
                            x_item+w_item-insets.left, y_item-1-insets.top);
        offG.drawLine( x_item-1-insets.left, y_item-1-insets.top,
                            x_item-1-insets.left, y_item+h_item-insets.top);
        offG.setColor( Def.DefFont.LightLine );
        offG.drawLine( x_item+w_item-insets.left, y_item-1-insets.top,
                            x_item+w_item-insets.left, y_item+h_item-insets.top);
        offG.drawLine( x_item-1-insets.left, y_item+h_item-insets.top,
                            x_item+w_item-insets.left, y_item+h_item-insets.top);

        // The paper header row has only a caption, with no value label and no frame.
        x_item = x_start;
        w_item = w_label;
        y_item -= ( h_item + y_step );
        LaPaper.setBounds( x_item, y_item, w_item, h_item );

        x_item = x_start;
        w_item = w_label;
        y_item -= ( h_item + y_step );
        LaPrinterName.setBounds( x_item, y_item, w_item, h_item );
        x_item += w_item + 30;
        w_item = getSize().width - w_label - 100;
        LaPrinterNameParam.setBounds( x_item, y_item, w_item, h_item );
        offG.setColor( Def.DefFont.DarkLine );
        offG.drawLine( x_item-1-insets.left, y_item-1-insets.top,
                            x_item+w_item-insets.left, y_item-1-insets.top);
        offG.drawLine( x_item-1-insets.left, y_item-1-insets.top,
                            x_item-1-insets.left, y_item+h_item-insets.top);
        offG.setColor( Def.DefFont.LightLine );
        offG.drawLine( x_item+w_item-insets.left, y_item-1-insets.top,
                            x_item+w_item-insets.left, y_item+h_item-insets.top);
        offG.drawLine( x_item-1-insets.left, y_item+h_item-insets.top,
                            x_item+w_item-insets.left, y_item+h_item-insets.top);

        // The printer row's top becomes the lower limit of the document list.
        list_under = y_item;
        x_item = x_start;
        w_item = w_label + 30;
        // The upper block starts again from the fixed top margin and moves downward.
        y_item = y_start;
        LaDocument.setBounds( x_item, y_item, w_item, h_item );

        x_item = x_start + 10;
        w_item = w_label - 10;
        y_item += ( h_item + y_step );
        LaNumDoc.setBounds( x_item, y_item, w_item, h_item );
        x_item += w_item + 30;
        w_item = getSize().width - w_label - 100;
        LaNumDocParam.setBounds( x_item, y_item, w_item, h_item );
        offG.setColor( Def.DefFont.DarkLine );
        offG.drawLine( x_item-1-insets.left, y_item-1-insets.top,
                            x_item+w_item-insets.left, y_item-1-insets.top);
        offG.drawLine( x_item-1-insets.left, y_item-1-insets.top,
                            x_item-1-insets.left, y_item+h_item-insets.top);
        offG.setColor( Def.DefFont.LightLine );
        offG.drawLine( x_item+w_item-insets.left, y_item-1-insets.top,
                            x_item+w_item-insets.left, y_item+h_item-insets.top);
        offG.drawLine( x_item-1-insets.left, y_item+h_item-insets.top,
                            x_item+w_item-insets.left, y_item+h_item-insets.top);

        x_item = x_start + 10;
        w_item = w_label - 10;
        y_item += ( h_item + y_step );
        LaDocName.setBounds( x_item, y_item, w_item, h_item );

        // The list starts directly under the document-name caption and stops 5 pixels above the
        // printer row. That is 360 - 289 = 71 pixels tall at the minimum height, and it grows one
        // for one with the height.
        y_item += h_item;
        h_item = list_under - y_item - y_step;
        x_item = x_start + 10;
        w_item = getSize().width - x_item - 30;
        DocList.setBounds( x_item, y_item, w_item, h_item );

        // Copies the finished buffer to the screen in one step, inside the window insets.
        g.drawImage( offImg, 0+insets.left, 0+insets.top, this );
        offG.dispose();
    }

    /**
     * Sends paint through update so that both paths lay out and draw the same way.
     */
    public void paint( Graphics g )
    {
        update( g );
    }

    /**
     * Grows a dialog smaller than the minimum before the normal validation: 300x400 becomes
     * 330x400, and 300x300 becomes 330x360.
     */
    public void validate()
    {
        if( bNestValidate == false ){
            if( getSize().width < iMinimumX && getSize().height < iMinimumY ){
                // The flag is set around each setSize so that any validate reached during the
                // resize skips the size check and only runs the normal validation.
                bNestValidate = true;
                setSize( iMinimumX, iMinimumY );
                bNestValidate = false;
            }else if( getSize().width < iMinimumX ){
                bNestValidate = true;
                setSize( iMinimumX, getSize().height );
                bNestValidate = false;
            }else if( getSize().height < iMinimumY ){
                bNestValidate = true;
                setSize( getSize().width, iMinimumY );
                bNestValidate = false;
            }

            super.validate();
        }else{
            super.validate();
        }
    }

    /**
     * Requests one job's spool information and parses the reply as name[number]=value items
     * separated by '&'. A name starting with 'w' or 'W' marks its value as decoded with
     * convUniToString, and all other values use convPerToString. Returns false, leaving the labels
     * unchanged, on Status=1 or on any wErrMessage item. Otherwise it fills the labels and the
     * list and returns true.
     */
    private synchronized boolean readJobDetail( int file_no )
    {
        CgiComm     cgi = new CgiComm( pmbox.EfreetInit.isDebugPrint(), Def );
        String      sGet = new String();
        String      sSet = "FileNo=" + file_no;
        int         str_index = 0;
        int         str_length;
        // Stays -1 until a NumDoc item has been parsed; it is then the next free slot in sJobName.
        int         array_index = -1;
        int         stat;
        boolean     bNoError = true;

        // request を送信
        sGet = cgi.sendCGIStr( Def.sSpoolInfoRead + "?" + sSet, null );

        // An empty reply skips the loop, so the defaults set in show are displayed and true is
        // returned.
        str_length = sGet.length();

        // ＣＧＩの返事を解析
        boolean     bNo = false;
        char        cTmp[] = new char[1];
        NumberValue nvalue = new NumberValue();
        boolean     bUnicode = false;

        while( str_index < str_length && bNoError == true ){
            StringBuffer    sbValueTmp = new StringBuffer();
            StringBuffer    sbNameTmp = new StringBuffer();
            StringBuffer    sbNoTmp = new StringBuffer();
            String  sValue = new String();
            String  sName = new String();
            String  sNo = new String();

            // The first character of each item decides which decoder its value uses.
            cTmp[0] = sGet.charAt( str_index );
            if( cTmp[0] == 'w' || cTmp[0] == 'W' ){
                bUnicode = true;
            }else{
                bUnicode = false;
            }

            // The name ends at '=', at a digit or at the end of the reply.
            while( cTmp[0] != '=' && str_index < str_length && (cTmp[0] < '0' || cTmp[0] > '9') ){
                sbNameTmp.append( new String(cTmp) );
                if( ++str_index < str_length ) cTmp[0] = sGet.charAt( str_index );
            }

            // 項目番号の取得
            while( str_index < str_length && (cTmp[0] >= '0' && cTmp[0] <= '9') ){
                bNo = true;
                sbNoTmp.append( new String(cTmp) );
                if( ++str_index < str_length ) cTmp[0] = sGet.charAt( str_index );
            }

            // Steps past the '=' that ended the name or the number.
            str_index++;
            // 末尾の項目に Value が無い場合は解析を終える
            if( str_index >= str_length ) break;
            cTmp[0] = sGet.charAt( str_index );

            // '&' が続いている場合 Value 無しとする
            if( cTmp[0] == '&' ){
                sbNameTmp = new StringBuffer( "" );
            }else{
                while( cTmp[0] != '&' && str_index < str_length ){
                    sbValueTmp.append( new String(cTmp) );
                    if( ++str_index < str_length ) cTmp[0] = sGet.charAt( str_index );
                }
            }

            // Steps past the '&' so the next pass starts on the next item's name.
            if( str_index < str_length ) str_index++;

            if( bUnicode == true ){
                // Value の変換
                sValue = cgi.convUniToString( sbValueTmp.toString() );
            }else{
                // Value の変換
                sValue = cgi.convPerToString( sbValueTmp.toString() );
            }

            // Name の変換
            sName = cgi.convPerToString( sbNameTmp.toString() );

            // Items without a number get "-1".
            if( bNo ){
                sNo = cgi.convPerToString( sbNoTmp.toString() );
                bNo = false;
            }else{
                sNo = "-1";
            }

            // A Status of 1 aborts the read. A value that is not a number is logged and treated as
            // 0, so parsing goes on.
            if( sName.compareTo("Status") == 0 ){
                stat = 0;
                try {
                    stat = Integer.valueOf( sValue ).intValue();
                }catch( NumberFormatException nfe ){
                    System.out.println( "NumberFormatException:" + nfe );
                }
                if( stat == 1 ) return false;
            }else if( sName.compareTo("ErrStatus") == 0 ){
                try {
                    iErrStatus = Integer.valueOf( sValue ).intValue();
                }catch( NumberFormatException nfe ){
                    System.out.println( "NumberFormatException:" + nfe );
                }
            }else if( sName.compareTo("wErrMessage") == 0 ){
                sErrMessage = sValue;
                pmbox.showMessageBox( sErrMessage, getTitle() );
                return false;
            }else if( sName.compareTo("NumDoc") == 0 ){
                if( array_index != -1 ){
                    break;
                }
                try {
                    iNumDoc = Integer.valueOf( sValue ).intValue();
                    sJobName = new String[iNumDoc];
                    array_index = 0;
                }catch( NumberFormatException nfe ){
                    System.out.println( "NumberFormatException:" + nfe );
                }
            }else if( sName.compareTo("wDocName") == 0 ){
                // Names fill slots in arrival order from 0, so the reply must send NumDoc before
                // the names and no more than NumDoc of them.
                sJobName[array_index++] = sValue;
            }else if( sName.compareTo("HPaperSize") == 0 ){
                // NumberValue reports failure through noError() rather than an exception; only a
                // log line is written.
                fHPaper = nvalue.floatValue( sValue );
                if( nvalue.noError() == false ){
                    System.out.println( "NumberFormatException" );
                }
            }else if( sName.compareTo("VPaperSize") == 0 ){
                fVPaper = nvalue.floatValue( sValue );
                if( nvalue.noError() == false ){
                    System.out.println( "NumberFormatException" );
                }
            }else if( sName.compareTo("wDataSize") == 0 ){
                sDataSize = sValue;
            }else if( sName.compareTo("DataSize") == 0 ){
                try {
                    iDataSize = Integer.valueOf( sValue ).intValue();
                }catch( NumberFormatException nfe ){
                    System.out.println( "NumberFormatException:" + nfe );
                }
            }else if( sName.compareTo("wPrinterName") == 0 ){
                sPrinterName = sValue;
            }else if( sName.compareTo("wJobStatus") == 0 ){
                sStatus = sValue;
            }
        }

        // Floats show in Java's default form, e.g. 210 gives "210.0 mm".
        LaNumDocParam.setText(""+iNumDoc);
        LaHPaperParam.setText(""+fHPaper+" mm");
        LaVPaperParam.setText(""+fVPaper+" mm");
        LaDataSizeParam.setText(sDataSize);
        LaPrinterNameParam.setText(sPrinterName);
        LaStatusParam.setText(sStatus);

        // Job 名を表示
        DocList.removeAll();
        for( int i=0; i < (int)iNumDoc; i++ ){
            DocList.add( sJobName[i] );
        }

        return true;
    }
}
