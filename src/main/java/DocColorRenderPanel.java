/*
 * Shows and edits the colour-adjustment settings of one document inside a tab, with components
 * placed by absolute coordinates. show() binds a PrintDocClass and its DocColorRenderClass, then
 * setUpdateDisplay() copies their flags into the checkboxes and enables or disables the controls
 * that depend on them. action() writes checkbox changes back into that object or passes button
 * presses on to the TabBox. paint() and update() both redraw through an off-screen image and place
 * the components as they go. readCADFile() and callSetCadDefault() send a CGI request and decode
 * its reply, showing a message box when the returned status is nonzero.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

//  Class DocColorRenderPanel
//
//  原稿の色調整設定のパネル表示を行う
//
public class  DocColorRenderPanel extends  Panel
{

//  Class 変数の設定
	TabBox			tabbox;							//  Tab Box のクラス

	/**
	 * Set only by show() from PDoc and null before that, so setUpdateDisplay(), enableComponent()
	 * and action() need show() to have run first.
	 */
	DocColorRenderClass	DocColor;				//  パネルに表示する Doc の色調整のパラメータ
	DefineClass		Def;						//  共通で使用する Define を定義
	DefineDocColorClass	DefColor;				//  Doc の色定義

	/**
	 * Also set only by show(); its getBoolHaveImage() decides whether CbDisplayColorRender can be
	 * enabled.
	 */
	PrintDocClass	PDoc;						//  選択しているdoc の情報を持っているクラス

//  オフスクリーン
	private Image offImg = null;				//  フレームバッファ
	/**
	 * Replaced with the graphics of a new image on each update() and disposed at the end of that
	 * call.
	 */
	private Graphics offG;						//  フレームバッファ用グラフィックス

//  CADFile を読み込むダイアログオフ時の動作イベントの保持
    final Event eCADFileSelectDlgLost = new Event(this, 1001, this);
    /**
     * Both events carry id 1001, so handleEvent tells them apart by object identity with ==, not
     * by id.
     */
    final Event eCADFileSaveDlgLost = new Event(this, 1001, this);        


//  各コンポーネントの定義
	Button		BuEditTable;							//	出力テーブル設定 Button
	Button		BuOpen;									//	色調整パラメータを読み込む Button
	Button		BuSave;									//	色調整パラメータを保存する Button
	Button		BuFactory;								//	色調整パラメータを初期値に戻す Button
	Label		LaColorEdit;							//  色調整 lavel
	Label		LaColorFile;							//  色調整ファイル lavel
	Checkbox	CbDoColorRender;						//  色調整を実行する Checkbox
	Button		BuRefAllColorParam;						//	色調整パラメータを他の原稿タブに反映させる Button
	Checkbox	CbDisplayColorRender;					//  表示を色調整に合わせる Checkbox


//  コンストラクター
	public DocColorRenderPanel( TabBox box , int width , int height , DefineClass def )
	{
		tabbox = box;					//  Tab Box のクラスを保持
		Def = def;

		DefColor = Def.DefColor;					//  色の定数を読み込む

//  パネルのフォント サイズ変更
		this.setFont(new Font( Def.DefFont.sFontName, Font.PLAIN , 12 ));     

//  パネルの設定
		this.setBackground(Def.DefFont.BackGround);      		//  コンテナの背景色
		this.setForeground(Def.DefFont.ForeGround);      		//  コンテナの前景色

		// With no layout manager, components have no size until update() calls setBounds, so they
		// only appear after the first paint.
		this.setLayout(null);
		this.setSize( width , height );

//  label LaColorEdit を表示する
		LaColorEdit = new Label( "\u8272\u8abf\u6574\u30d1\u30e9\u30e1\u30fc\u30bf" );
		this.add( LaColorEdit );
		LaColorEdit.setFont( new  Font( Def.DefFont.sFontName, Font.PLAIN , 12 ));

//  label LaColorFile を表示する
		LaColorFile = new Label( "\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb" );
		this.add( LaColorFile );
		LaColorFile.setFont( new  Font( Def.DefFont.sFontName, Font.PLAIN , 12 ));

//  Button BuEditTable を表示する
		BuEditTable = new Button( "\u8a2d\u5b9a" );                 //  ボタンを生成
		this.add( BuEditTable );                                    //  ボタンを表示

//  Checkbox CbDoColorRender を表示する
		CbDoColorRender = new Checkbox( "\u8272\u8abf\u6574\u3092\u6709\u52b9\u306b\u3059\u308b" );
		// Initial state only; show() overwrites it from the bound document through
		// setUpdateDisplay().
		CbDoColorRender.setState( true );

//  Checkbox CbDisplayColorRender を表示する
		CbDisplayColorRender = new Checkbox( "\u30d1\u30e9\u30e1\u30fc\u30bf\u3092\u8868\u793a\u306b\u53cd\u6620\u3059\u308b" );

//  Button BuOpen を表示する
		BuOpen = new Button( "\u958b\u304f" );                    //  ボタンを生成
		this.add( BuOpen );                                       //  ボタンを表示

        //  Button BuSave を表示する
        BuSave = new Button( "\u4fdd\u5b58" );                    //  ボタンを生成
        this.add( BuSave );                                       //  ボタンを表示

        //  Button BuFactory を表示する
        BuFactory = new Button( "\u521d\u671f\u5024\u306b\u623b\u3059" );    //  ボタンを生成
        this.add( BuFactory );                                    //  ボタンを表示

        //  各ボタン・リストの色変更
        BuEditTable.setBackground(Def.DefFont.BuBack);			//  ボタンの背景色指定
        BuEditTable.setForeground(Def.DefFont.BuFore);          //  ボタンの前景色(文字色)指定

        BuOpen.setBackground(Def.DefFont.BuBack);				//  ボタンの背景色指定
        BuOpen.setForeground(Def.DefFont.BuFore);               //  ボタンの前景色(文字色)指定

        BuSave.setBackground(Def.DefFont.BuBack);				//  ボタンの背景色指定
        BuSave.setForeground(Def.DefFont.BuFore);               //  ボタンの前景色(文字色)指定

        BuFactory.setBackground(Def.DefFont.BuBack);			//  ボタンの背景色指定
        BuFactory.setForeground(Def.DefFont.BuFore);            //  ボタンの前景色(文字色)指定

//  Button BuRefAllColorParam を表示する
        BuRefAllColorParam = new Button( "\u5168\u3066\u306b\u53cd\u6620" );
        this.add( BuRefAllColorParam );

//  各ボタンの色変更
        BuRefAllColorParam.setBackground(Def.DefFont.BuBack);
        BuRefAllColorParam.setForeground(Def.DefFont.BuFore);

//  プレビュー反映が有効な場合のみ表示する
        if( tabbox.efreet.EfreetInit.getRefPreview() )
        {
	        // The checkbox is still created when preview reflection is off; it is just not added,
	        // and update() then gives it no bounds.
	        this.add(CbDisplayColorRender);
	        CbDisplayColorRender.setBackground(Def.DefFont.BackGround);
	        CbDisplayColorRender.setForeground(Def.DefFont.BuFore);
        }

//  各チェックボックスの色変更
        CbDoColorRender.setBackground(Def.DefFont.BackGround);
        CbDoColorRender.setForeground(Def.DefFont.BuFore);
 
	}

//
//  セットしたパラメータに更新する
//
	public void setUpdateDisplay()
	{
		// Copies the model into the controls; nothing is written back here, so calling this after
		// any model change keeps the panel in step.
		CbDisplayColorRender.setState( DocColor.getBoolDisplayColorRender() );
		CbDoColorRender.setState(DocColor.getBoolColorRender());

//  色変更が無効の場合には、EditTable を無効にする
		if(DocColor.getBoolColorRender())
		{
	        // The table-edit button follows the colour-render flag, so turning colour adjustment
	        // off also blocks editing its table.
	        BuEditTable.setEnabled(true);
		}
		else
		{
	        BuEditTable.setEnabled(false);
		}

//  表示の色変更が無効の場合には、CbDisplayColorRender を無効にする
		if(PDoc.getBoolHaveImage())
		{
			// The display checkbox can only be used when the document has an image to redraw.
			CbDisplayColorRender.setEnabled(true);
		}
		else
		{
			CbDisplayColorRender.setEnabled(false);
		}
	}

//  指定した印刷doc をセットする
	synchronized public void show( PrintDocClass pdc )
	{
		PDoc = pdc;
		// The panel keeps a reference to the document's own colour object, so later edits in
		// action() change that document directly.
		DocColor = PDoc.DocColorRender;

//  セットしたパラメータに更新する
		setUpdateDisplay();

//  複数の原稿がある場合のみ反映ボタンを有効にする
    	if(tabbox.layout.getDocNum() == 1)
    	{
	    	// Disabled only when the document count is exactly 1; any other count, including 0,
	    	// enables the button.
	    	BuRefAllColorParam.setEnabled(false);
    	}
    	else
    	{
	    	BuRefAllColorParam.setEnabled(true);
    	}

		// Calls the superclass directly, so the override below, which only acts on false, is not
		// involved.
		super.setVisible(true);
	}

//
//  コンポーネントの表示および消去を行う
//
    public void setVisible(boolean b )
    {
        if ( !b && offImg != null)
        {
            offImg.flush();                 //  画像メモリの解放
        }

        super.setVisible(b);
    }

//  イベントの処理
    public boolean handleEvent(Event e)
    {

//  Dialog モード時には、EFREET 本体のアクションは除外する
        if( tabbox.checkModalDialog( 7 ) )
        {
            // While the modal dialog checked with code 7 is open, every event is consumed here and
            // reaches neither the dialog handlers nor super.handleEvent.
            return true;
        }

//  CAD File 選択ダイアログからのイベントの処理
        if( e == eCADFileSelectDlgLost )
        {
            // The dialog handlers run first, and the same event is then still passed to
            // super.handleEvent.
            endCADSelectDialog();             //  CAD File選択ダイアログを閉じ、ダイアログの戻り値を得る
        }

//  CAD File 保存ダイアログからのイベントの処理
        else if( e == eCADFileSaveDlgLost )
        {
            endCADSaveDialog();               //  CAD File 保存ダイアログを閉じ、ダイアログの戻り値を得る
        }

        return super.handleEvent(e);          //  フレーム全体の処理
    }    

//  Button 及び List 処理 (マウスイベントから伝達される)
    public boolean action(Event e, Object arg)
    {
        Object target=e.target;             //  メッセージを行ったコンポーネントを保持したクラス
        boolean stat = false;                 //  処理を行ったかどうかを保持する
      
//  checkbox CbDoColorRender を変更
        if(target == CbDoColorRender)
		{
			// The two checkbox tests are separate ifs, while the buttons form one else-if chain,
			// because one target can match at most one of them.
			DocColor.setBoolColorRender( CbDoColorRender.getState() );

//  セットしたパラメータに更新する
			setUpdateDisplay();

			stat = true;
		}

//  checkbox CbDisplayColorRender を変更
        if( target == CbDisplayColorRender )
        {
			DocColor.setBoolDisplayColorRender( CbDisplayColorRender.getState() );

//  現状表示を削除して再表示する
			tabbox.layout.getNowPrintDoc().flushAllImage();
			// Flushing the current document's cached images before repainting makes the view
			// rebuild them under the new display setting.
			tabbox.View.PaView.repaint();

//  セットしたパラメータに更新する
			setUpdateDisplay();

			stat = true;
		}

//  Button BuEditTable を押した場合の処理
        if(target == BuEditTable)
		{
//  色調整(色差率)設定ダイアログの時の設定
			tabbox.showDocColorEditDlg();

			stat = true;
		}

//  Button BuOpen を変更
        else if(target == BuOpen)
		{
			// The index of the current document goes with the request, so the dialog acts on the
			// tab being shown; the second argument is passed as 1.
			tabbox.showCADFileSelectDlg( tabbox.layout.getNowDocIndex() , 1 );

			stat = true;
		}

//  Button BuSave を変更
        else if(target == BuSave)
		{
			tabbox.showCADFileSaveDlg( tabbox.layout.getNowDocIndex() );

			stat = true;
		}

//  Button BuFactory を変更
        else if(target == BuFactory)
		{
			// Defaults are taken from the printer tab's current correction table, then
			// setUpdateDisplay() refreshes the checkboxes and button states.
			DocColor.undoFactoryDefault( tabbox.layout.PrinterTab.getNowCorrectTable() );

//  セットしたパラメータに更新する
			setUpdateDisplay();

			stat = true;
		}

//  Button BuRefAllColorParam を変更
        else if(target == BuRefAllColorParam)
		{
			tabbox.layout.refAllColorRenderParam();

			stat = true;
		}

        // True is returned for every action, whether a component matched or not, so actions never
        // pass on to parent containers.
        return true;
    }

//
//  CADFile Dialog を閉じた時に呼び出される
//
    public void endCADSelectDialog()
    {
    }

//
//  CADFile Save Dialog を閉じた時に呼び出される
//
    public void endCADSaveDialog()
    {
    }

//  paintによるパネルの描写
    public void  update(Graphics g)
    {
        int x;          //  描写する x 座標
        int y;          //  描写する y 座標
        int w;          //  x 方向の 幅
        int h;          //  y 方向の 高さ
//  オフスクリーンで描画するためのメモリ確保
        offImg = createImage(getSize().width , getSize().height);
        // A new image the full size of the panel is allocated on every redraw; setVisible(false)
        // flushes the most recent one.
        offG = offImg.getGraphics();

        Insets insets = this.getInsets();

//  オフスクリーンを背景色で初期化する
        offG.setColor(this.getBackground());
        offG.fillRect( 0 , 0 , getSize().width , getSize().height );

        offG.setColor(Def.DefFont.DarkLine);

//  色調整の編集欄の枠描画
        x = 50;        //  描写する x 座標
        y = 30;        //  描写する y 座標
        w = 130;        //  x 方向の 幅
        h = 20;        //  y 方向の 高さ

        LaColorEdit.setBounds( x , y , w , h );

        int h_rect = h+35;
        int w_rect = getSize().width-60;
        int x_rect = x-10;
        // The frame top sits 8 pixels below the label top (12/2+2), so the frame line runs through
        // the label; with y=30 this gives y_rect=38.
        int y_rect = y + 12/2+2 ;
        x += 50;
        int y_step;

        if( tabbox.efreet.EfreetInit.getRefPreview() )
        {
	        y_step = 10;
	        // With preview reflection the frame holds three rows at 10-pixel gaps: BuEditTable at
	        // y=60, BuRefAllColorParam at 90, CbDisplayColorRender at 120.
	        h_rect = 125;       //  枠の高さ
        }
        else
        {
	        y_step = 15;
	        // Without it only two rows are placed, at 15-pixel gaps: y=65 and y=100.
	        h_rect = 90;       //  枠の高さ
        }


        y += h + y_step;
		// Buttons start at x=100 (label x plus 50) and are half the panel width wide.
		w = getSize().width/2;        //  x 方向の 幅
        BuEditTable.setBounds( x , y , w , h );

        y += h + y_step;
		w = getSize().width/2;        //  x 方向の 幅
        BuRefAllColorParam.setBounds( x , y , w , h );

		w=180;        //  x 方向の 幅

        if( tabbox.efreet.EfreetInit.getRefPreview() )
        {
	        y += h + y_step;
	        CbDisplayColorRender.setBounds( x , y , w , h );
        }

	    // The frame is drawn into the off-screen image; the insets are subtracted because the
	    // image starts at the panel's corner.
	    Def.CommFunc.drawDarkLightBox( offG , x_rect-insets.left- 1 , y_rect-insets.top- 1 , w_rect , h_rect );

//  色調整ファイルの枠描画
        x = 50;        //  描写する x 座標
        // The second section starts 10 pixels below the first frame: 38+125+10=173 with preview,
        // 38+90+10=138 without.
        y = y_rect+h_rect + 10;        //  描写する y 座標
        w = 120;        //  x 方向の 幅
        h = 20;        //  y 方向の 高さ

        LaColorFile.setBounds( x , y , w , h );

        y_rect = y + 12/2+2 ;
        x += 50;
        y += h + 5;
     
        // Open and Save share the width minus 100 in thirds; with a width of 400 each is 100 wide,
        // at x=100 and x=215.
        w = ( getSize().width-100 ) / 3;
        BuOpen.setBounds (x,y,w,h);

        x += w + 15;
        BuSave.setBounds (x,y,w,h);

        h_rect = 55;
	    Def.CommFunc.drawDarkLightBox( offG , x_rect-insets.left- 1 , y_rect-insets.top- 1 , w_rect , h_rect );

//  初期値に戻すボタンの配置
        BuFactory.setBounds (  175+50+insets.left ,
        					   270+insets.top ,
        					   80 ,
        					   20 );

        // Copying the finished image in one call means the panel is never seen half drawn.
        g.drawImage(offImg , 0 , 0 , this);
        offG.dispose();
    }

//  paintによるパネルの描写
    public void  paint(Graphics g)
    {
        // Sending paint() through update() means both paths draw via the off-screen buffer and
        // re-place the components.
        update(g);
    }

//
//  コンポーネントの不活性化
//
	public void disableComponent()
	{
		BuEditTable.setEnabled( false );
		BuOpen.setEnabled( false );								//  色調整パラメータを読み込む Button
		BuSave.setEnabled( false );								//  色調整パラメータを保存する Button
		BuFactory.setEnabled( false );							//  色調整パラメータを初期値に戻す Button
		BuRefAllColorParam.setEnabled( false );					//	色調整パラメータを他の原稿タブに反映させる Button

		CbDoColorRender.setEnabled( false );					//  色調整を実行する Checkbox
		// Every control is disabled here; enableComponent() restores them one by one with the same
		// conditions that show() uses.
		CbDisplayColorRender.setEnabled( false );				//  表示を色調整に合わせる Checkbox
	}

//
//  コンポーネントの活性化
//
	public void enableComponent()
	{
		BuOpen.setEnabled( true );								//  色調整パラメータを読み込む Button
		BuSave.setEnabled( true );								//  色調整パラメータを保存する Button
		BuFactory.setEnabled( true );							//  色調整パラメータを初期値に戻す Button

//  複数の原稿がある場合のみ反映ボタンを有効にする
    	if(tabbox.layout.getDocNum() != 1)
    	{
			// When the count is 1 the button is left in whatever state it already had.
			BuRefAllColorParam.setEnabled( true );				//	色調整パラメータを他の原稿タブに反映させる Button
    	}

		CbDoColorRender.setEnabled( true );						//  色調整を実行する Checkbox

//  色変更が無効の場合には、EditTable を無効にする
		if( DocColor.getBoolColorRender() )
		{
	        BuEditTable.setEnabled( true );
		}
		else
		{
	        BuEditTable.setEnabled( false );
		}

		if( PDoc.getBoolHaveImage() )
		{
			CbDisplayColorRender.setEnabled( true );			//  表示を色調整に合わせる Checkbox
		}
		else
		{
			CbDisplayColorRender.setEnabled( false );			//  表示を色調整に合わせる Checkbox
		}

	}


//
//  CAD読み出しを実行する
//
    synchronized public DocColorRenderClass readCADFile( int iSelectNo )
    {
        CgiComm              cgi = new CgiComm( tabbox.efreet.EfreetInit.isDebugPrint() , Def );
        CgiDecode            cgidecode;
        String               sGet = new String();
                   
        // For selection number 3 the request becomes Def.sCADRead followed by "?CADFileNo=3".
        String               sSet = "CADFileNo="+iSelectNo;
        DocColorRenderClass  DocColorParam = null;

        Vector       vParam;                 //  CgiDecode から返されるパラメータを読み込む
        StringInt    decode_param;           //  CgiDecode から返されるエラー情報を読み込む

        sGet = cgi.sendCGIStr( Def.sCADRead+"?"+sSet , null );

        cgidecode = new CgiDecode();
        // The reply text is first split into parameters, and then its status is decoded; a status
        // of 0 means success.
        vParam = cgidecode.transCgiParam( sGet , false );
        decode_param = cgidecode.decodeCgiString( vParam );

//  エラーの発生判定
        if( decode_param.getInt() == 0 )
        {
        	// The colour object is built against the printer info at index 0 and the shared init
        	// settings.
        	DocColorParam = cgidecode.getDocColorParam( vParam , tabbox.layout.EfreetInit.getPrinterInfo( 0 )  , tabbox.layout.EfreetInit  );
			if( DocColorParam == null )
			{
	            tabbox.showMessageBox( "\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u304c\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093\u3067\u3057\u305f\u3002" , "\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u9078\u629e" );
			}
        }
        else
        {
            tabbox.showMessageBox( decode_param.getString() , "\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u9078\u629e" );
        }
      
        // Null is returned when the status is nonzero or the conversion fails; in both cases one
        // message box has already been shown.
        return DocColorParam;
    }
  
//
//  CADFile のデフォルトを設定する
//
    public int  callSetCadDefault( int iCADFileNo )
    {
        CgiComm   cgi = new CgiComm( tabbox.efreet.EfreetInit.isDebugPrint() , Def );
        String    sGet = new String();

        StringBuffer sbSetBuf = new StringBuffer();

        CgiDecode    cgidecode;
        Vector       vParam;                    //  CgiDecode から返されるパラメータを読み込む
        StringInt    decode_param;              //  CgiDecode から返されるエラー情報を読み込む

//  call params を SetCom=1&CADFileNo= の形式で付加する
        if( iCADFileNo != 99999998 )
        {
            sbSetBuf.append( "SetCom=1&" );
            sbSetBuf.append( "CADFileNo="+iCADFileNo );
        }
        else
        {
            sbSetBuf.append("SetCom=0");   //  ビルドイン読み出しの場合には付加しない
         }

        sGet = cgi.sendCGIStr( Def.sCADDef+"?"+sbSetBuf.toString() , null  );

        cgidecode = new CgiDecode();
        vParam = cgidecode.transCgiParam( sGet , false );
        decode_param = cgidecode.decodeCgiString( vParam );
        if( decode_param.getInt() != 0 )
        {
            tabbox.showMessageBox( decode_param.getString() , "\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u9078\u629e" );
        }          
        // The decoded status goes back to the caller, 0 for success; on a nonzero status the
        // message box has already been shown.
        return decode_param.getInt();
    }

}
