/*
 * Shows a panel of buttons that drive a remote server through CGI requests sent with CgiComm, and
 * shows whether a service is running. Making the panel visible starts a PollingThread that posts
 * ePollEvent back, and handleEvent answers each poll with checkStatus, which queries
 * Def.sServiceStatus and enables or disables the buttons. Clicks arrive in action, and the reboot,
 * shutdown and RipReset buttons only open a confirmation box whose answer returns as a prepared
 * Event and is carried out in handleEvent. Drawing goes through an offscreen image made in
 * validate.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

public class MTRemoteMentePanel extends Panel {
	int iSizeX;
	int iSizeY;
	/**
	 * The four Event objects serve only as identity tokens: handleEvent compares incoming events
	 * with == against them, so each must be the same instance that was handed to the dialog or to
	 * the polling thread.
	 */
	final Event eRebootEvent     = new Event( this, Event.ACTION_EVENT, this);
	final Event eShutdownEvent   = new Event( this, Event.ACTION_EVENT, this);
	final Event eRipResetEvent   = new Event( this, Event.ACTION_EVENT, this);
	final Event ePollEvent       = new Event( this, Event.ACTION_EVENT, this);
	/**
	 * Passed unchanged to each PollingThread created in setVisible(true).
	 */
	final int   iPollingInterval = 30000;

	// 共通定数設定処理
	DefineClass Def;

	// スレッドクラスへのインスタンス
	PollingThread pThread;

	// タブメニューへの親へのインスタンス
	MTTabBox mttabbox;

	// サーバエラーの状態を表す文字列
    String sErrorString;


	// エラー発生時の最後の状態を保存
	boolean bLastTimeError;

	// オフライン描画用クラスへのインスタンス
    private Image offImg = null;
    private Graphics offG;


	// フラグ
	private boolean bSpool;
	private boolean bDropprint;


	// 各種ボタン
	Button  RebootButton;
	Button  ShutdownButton;
    Button  StartButton;
    Button  StopButton;
    Button  CleanUpButton;
    Button  RipResetButton;
	Button  MakePpdButton;

	// 各種ラベル
	Label ShutdownLabel;
	Label ServiceLabel;
	Label MenteLabel;
	Label LaService;
	Label LaServiceStatus;


   	/**
   	 * Only builds and colours the components. No bounds are set here, because with the null layout
   	 * placement happens in update, and no polling thread exists until setVisible(true).
   	 */
   	public MTRemoteMentePanel(MTTabBox parent, int x, int y , DefineClass def) {
		Def = def;
		bSpool = true;
   		bDropprint = true;

   		bLastTimeError = false;
   		sErrorString = null;

		// 認識しているダイアログクラスを取得
		mttabbox = parent;

		iSizeX = x;
		iSizeY = y;
		setLayout(null);
		setSize(iSizeX, iSizeY);
		setFont(new Font(Def.DefFont.sFontName , Font.PLAIN, 12));
		setBackground(Def.DefFont.BackGround);
		setForeground(Def.DefFont.ForeGround);

		ShutdownLabel  = new Label("\u30b5\u30fc\u30d0\u306e\u30b7\u30e3\u30c3\u30c8\u30c0\u30a6\u30f3");
		add(ShutdownLabel);

		pThread = null;

		RebootButton   = new Button( "\u518d\u8d77\u52d5");
		add(RebootButton);
		RebootButton.setBackground(Def.DefFont.BuBack);
		RebootButton.setForeground(Def.DefFont.BuFore);

		ShutdownButton = new Button( "\u30b7\u30e3\u30c3\u30c8\u30c0\u30a6\u30f3");
		add(ShutdownButton);
		ShutdownButton.setBackground(Def.DefFont.BuBack);
		ShutdownButton.setForeground(Def.DefFont.BuFore);

		ServiceLabel = new Label("\u30b5\u30fc\u30d3\u30b9\u7ba1\u7406");
		add(ServiceLabel);

		StopButton   = new Button( "\u505c\u6b62");
		add(StopButton);
		StopButton.setBackground(Def.DefFont.BuBack);
		StopButton.setForeground(Def.DefFont.BuFore);

		StartButton  = new Button( "\u958b\u59cb");
		add(StartButton);
		StartButton.setBackground(Def.DefFont.BuBack);
		StartButton.setForeground(Def.DefFont.BuFore);

		LaService    = new Label("\u30b5\u30fc\u30d3\u30b9");
		add(LaService);

		LaServiceStatus = new Label( "");
		add(LaServiceStatus);

		MenteLabel   = new Label("\u30d5\u30a1\u30a4\u30eb\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9");
		add(MenteLabel);

		CleanUpButton = new Button( "\u30af\u30ea\u30fc\u30f3\u30a2\u30c3\u30d7");
		add(CleanUpButton);
		CleanUpButton.setBackground(Def.DefFont.BuBack);
		CleanUpButton.setForeground(Def.DefFont.BuFore);

		RipResetButton = new Button( "\u521d\u671f\u5316");
		add(RipResetButton);
		RipResetButton.setBackground(Def.DefFont.BuBack);
		RipResetButton.setForeground(Def.DefFont.BuFore);

		MakePpdButton = new Button( "PPD\u66f4\u65b0");
		add(MakePpdButton);
		MakePpdButton.setBackground(Def.DefFont.BuBack);
		MakePpdButton.setForeground(Def.DefFont.BuFore);


	}

    /**
     * Showing resets the flags and the error latch, so the permission message can appear again,
     * then creates and starts a new PollingThread and checks once right away instead of waiting
     * for the first poll. Hiding flushes the offscreen image and calls setWaitMode(false) on the
     * current thread.
     */
    public void setVisible(boolean b) {
		if( b ) {

			super.setVisible(true);

			// フラグ
			bSpool = true;
	   		bDropprint = true;

	   		// エラー関係
	   		bLastTimeError = false;
	   		sErrorString = null;

	   		// ポーリングスレッドを動作させる
			pThread = new PollingThread( ePollEvent , iPollingInterval);
			pThread.start();

			// 実際の取得はcheckStatusにて
			checkStatus();

		} else {
			// オフライン描画をflushする
        	if( offImg != null ) {
				offImg.flush();
			}

			// ポーリングスレッド停止のためのメッセージ送信
			if( pThread != null ) {
            	pThread.setWaitMode(false);
            }

		}
		// For b true this repeats the earlier super.setVisible(true); for false it is the only
		// call that hides the panel.
		super.setVisible(b);

	} // endof setVisible()


	/**
	 * Every event, including those that would reach action, is swallowed with a true result while
	 * mttabbox reports a modal dialog for the value 5 or the panel is not on screen. Otherwise the
	 * token events are handled here and everything then goes to super.handleEvent, which for
	 * ACTION_EVENT calls action; the tokens carry this panel as target, so action matches no
	 * button and returns false for them.
	 */
	public boolean handleEvent( Event event ) {
		// モーダルダイアログが現れている場合はチェックしない
		// インタラクティブが現れている場合はチェックしない
    	if ( mttabbox.checkModalDialog(5) ||
			 ! this.isShowing() ) {
    	    return true;
    	}

		if( event == ePollEvent  ) {
        	// ポーリングスレッドを動作させない
        	pThread.setEnable(false);

			checkStatus();

        	// ポーリングスレッドを動作させる
			pThread.setEnable(true);
		}


		if( event == eRebootEvent ) {
        	// ポーリングスレッドを動作させない
        	pThread.setEnable(false);

			// 「はい」が押された場合
			if( mttabbox.MessageDlg.isButton1() ) {
				String sGet = null;
	      		CgiComm cgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());

				sGet = cgi.sendCGIStr( Def.sRemoteBoot, null);

				// エラーをチェックする
				if( (sErrorString = doGetStrProcess(sGet)) != null ) {
					mttabbox.showMessageBox( sErrorString , "\u7ba1\u7406\u30c4\u30fc\u30eb \u30ea\u30e2\u30fc\u30c8\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9") ;
				}

			} else if( mttabbox.MessageDlg.isButton2() ) {
			}

        	// ポーリングスレッドを動作させる
			pThread.setEnable(true);

		} else if( event == eShutdownEvent ) {

			// 「はい」が押された場合
			if( mttabbox.MessageDlg.isButton1() ) {
				String sGet = null;
	      		CgiComm cgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());

				sGet = cgi.sendCGIStr( Def.sShutdown, null);

				// エラーをチェックする
				if( (sErrorString = doGetStrProcess(sGet)) != null ) {
					mttabbox.showMessageBox( sErrorString , "\u7ba1\u7406\u30c4\u30fc\u30eb \u30ea\u30e2\u30fc\u30c8\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9") ;
				}

			} else if( mttabbox.MessageDlg.isButton2() ) {
			}

		} else if( event == eRipResetEvent ) {
        	// ポーリングスレッドを動作させない
        	pThread.setEnable(false);

			// 「はい」が押された場合
			if(	mttabbox.MessageDlg.isButton1() ) {
				// 作業中の表示
				mttabbox.setStatusStr("\u521d\u671f\u5316\u4e2d\u3067\u3059\u3002\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044\u3002");

				String sGet = null;
				boolean bOk = true;
	      		CgiComm cgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());


				// bSpool is only ever assigned true in this class, so the service is stopped
				// before every reset and restarted after it.
				if (bSpool) {
					// RIP初期化の前にサービスを停止する
 					sGet = cgi.sendCGIStr( Def.sSpoolService+"?Service=0", null );

					// 失敗すれば何もせず終了
					if( (sErrorString = doGetStrProcess(sGet)) != null ) {
						// A failed stop sets bOk false, which skips both the reset and the
						// restart, so only the stop error is shown.
						bOk = false;
						MTTabBox mttabbox1 = mttabbox;
						String sErrorString1 = sErrorString;
						mttabbox1.showMessageBox( sErrorString1 , "\u7ba1\u7406\u30c4\u30fc\u30eb \u30ea\u30e2\u30fc\u30c8\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9") ;

					}
				}

				// 成功すればRIP処理へ
				if ( bOk ) {
					// The restart below runs whether or not the reset reported an error, so a
					// failed reset still brings the service back up.
					sGet = cgi.sendCGIStr( Def.sRipReset, null);

					// エラーをチェックする
					if( (sErrorString = doGetStrProcess(sGet)) != null ) {
						mttabbox.showMessageBox( sErrorString , "\u7ba1\u7406\u30c4\u30fc\u30eb \u30ea\u30e2\u30fc\u30c8\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9") ;
					}

					if ( bSpool ) {
	 					sGet = cgi.sendCGIStr( Def.sSpoolService+"?Service=1", null );

						// エラーをチェックする
						if( (sErrorString = doGetStrProcess(sGet)) != null ) {
							mttabbox.showMessageBox( sErrorString , "\u7ba1\u7406\u30c4\u30fc\u30eb \u30ea\u30e2\u30fc\u30c8\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9") ;
						}
					}
				}
 
				// ステータス文字を空文字に
				mttabbox.setStatusStr("");

				// 現在の状態をチェックする
				checkStatus();

			} else if( mttabbox.MessageDlg.isButton2() ) {
			}

        	// ポーリングスレッドを動作させる
			pThread.setEnable(true);

		}

		return super.handleEvent( event );

    } // endof handldEvent()


    // サーバーと通信して現在の状態をチェックする
	private void checkStatus() {
		CgiComm cgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
	    String str = new String();
		int rtc;

		// Clearing first matters because doGetServiceStatusStr sets sErrorString only when the
		// reply contains wErrMessage; a value left from an earlier command would otherwise mark
		// this check as failed.
		sErrorString = null;

		str = cgi.sendCGIStr( Def.sServiceStatus, null );

		// rtc is the reply's ServiceStatus; it stays 0 when the field is absent or not a number,
		// which the branch below shows as the running state.
		rtc = doGetServiceStatusStr( str );

		// Either cause shows the same fixed message, not sErrorString. It and setWaitMode(false)
		// happen only on the first failure after the panel was shown, because bLastTimeError is
		// set here and cleared only by the constructor and setVisible(true); a later success does
		// not clear it.
		if( ( sErrorString != null) ||
			( ! mttabbox.efreet.EfreetInit.getUserAdmin() ) ){
			// エラーまたは権限がない場合
			if( bLastTimeError == false ) {
				// ダイヤログクラスを経由して表示し、タイマーを停止する
				mttabbox.showMessageBox( "\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9\u306e\u6a29\u9650\u304c\u3042\u308a\u307e\u305b\u3093\u3002\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9\u6a5f\u80fd\u306f\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002" ,"\u7ba1\u7406\u30c4\u30fc\u30eb \u30ea\u30e2\u30fc\u30c8\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9");
				pThread.setWaitMode(false);
			}

			// 表示文字列を変更する
			LaServiceStatus.setText("");

			// ボタンをディセーブル
			bLastTimeError = true;
			disableComponent();
		} else {
			// 許可が出た
			bDropprint = true;
			bSpool = true;
			// enableComponent turns on all seven buttons, and the branch below then greys
			// whichever of Start and Stop does not fit rtc; for example rtc 0 leaves Stop usable
			// and Start greyed.
			enableComponent();

			// 表示文字列を変更する
			if( rtc == 0 ) {
				LaServiceStatus.setText("\u52d5\u4f5c\u4e2d");

				StartButton.setEnabled(false);
				StopButton.setEnabled(true);
			} else {
				LaServiceStatus.setText("\u505c\u6b62");

				StartButton.setEnabled(true);
				StopButton.setEnabled(false);
			}

		}

	} //endof checkStatus()


	/**
	 * Overrides validate without calling the superclass and makes a new offscreen image of the
	 * current size on each call; update draws into offG, so validate must have run before the
	 * first paint.
	 */
	public void validate() {
		// オフライン描画用バッファを作成
		offImg = createImage(getSize().width, getSize().height);
		offG   = offImg.getGraphics();
	}

    /**
     * Returns true for a click on one of the seven buttons and false otherwise, so other events
     * travel further. Reboot, shutdown and RipReset only post a two-button box whose answer
     * returns as the matching token event; start, stop, cleanup and MakePpd send their request at
     * once.
     */
    public boolean action(Event event, Object arg) {
   		Object target = event.target;
		boolean stat = false;
   		// One CgiComm is made per call, with the debug setting taken from
   		// mttabbox.efreet.EfreetInit, and serves the single request of the chosen branch.
   		CgiComm cgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
   		String sGet = null;
		String sSet = null;

    	// ボタンが押された場合
    	if( target == RebootButton ) {
			mttabbox.showMessageBox( "\u30b5\u30fc\u30d0\u3092\u518d\u8d77\u52d5\u3057\u3066\u3082\u3044\u3044\u3067\u3059\u304b\uff1f" , "\u306f\u3044","\u3044\u3044\u3048", eRebootEvent,"\u7ba1\u7406\u30c4\u30fc\u30eb \u30ea\u30e2\u30fc\u30c8\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9");
			stat = true;
        } else if( target == ShutdownButton ) {
			mttabbox.showMessageBox( "\u30b5\u30fc\u30d0\u3092\u30b7\u30e3\u30c3\u30c8\u30c0\u30a6\u30f3\u3057\u3066\u3082\u3044\u3044\u3067\u3059\u304b\uff1f" , "\u306f\u3044","\u3044\u3044\u3048", eShutdownEvent,"\u7ba1\u7406\u30c4\u30fc\u30eb \u30ea\u30e2\u30fc\u30c8\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9");
			stat = true;
        } else if( target == StartButton ) {
        	mttabbox.setStatusStr("\u30b5\u30fc\u30d3\u30b9\u306e\u958b\u59cb\u4e2d\u3067\u3059\u3002\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044\u3002");
			StartButton.setEnabled(false);
			// ポーリングスレッドを動作させない
        	pThread.setEnable(false);
			// This check runs before the request and, on success, re-enables the buttons and sets
			// Start and Stop from the server's current state; the check after the request shows
			// the state the request produced.
			checkStatus();
 			sGet = cgi.sendCGIStr( Def.sSpoolService+"?Service=1", null );

			// エラーをチェックする
			if( (sErrorString = doGetStrProcess(sGet)) != null ) {
				mttabbox.showMessageBox( sErrorString , "\u7ba1\u7406\u30c4\u30fc\u30eb \u30ea\u30e2\u30fc\u30c8\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9") ;
			}
			// 現在の状態をチェックする
			checkStatus();
        	mttabbox.setStatusStr("");
			stat = true;
        	// ポーリングスレッドを動作させる
			pThread.setEnable(true);

        } else if( target == StopButton ) {
        	mttabbox.setStatusStr("\u30b5\u30fc\u30d3\u30b9\u306e\u505c\u6b62\u4e2d\u3067\u3059\u3002\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044\u3002");

			StopButton.setEnabled(false);
			// ポーリングスレッドを動作させない
        	pThread.setEnable(false);

			checkStatus();
			// Mirrors the start branch with Service=0, including the status checks before and
			// after the request.
			sGet = cgi.sendCGIStr( Def.sSpoolService+"?Service=0", null );

			// エラーをチェックする
			if( (sErrorString = doGetStrProcess(sGet)) != null ) {
				mttabbox.showMessageBox( sErrorString , "\u7ba1\u7406\u30c4\u30fc\u30eb \u30ea\u30e2\u30fc\u30c8\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9") ;
			}

			// 現在の状態をチェックする
			checkStatus();

        	mttabbox.setStatusStr("");

			stat = true;
        	// ポーリングスレッドを動作させる
			pThread.setEnable(true);

        } else if( target == CleanUpButton ) {
        	mttabbox.setStatusStr("\u30af\u30ea\u30fc\u30f3\u30a2\u30c3\u30d7\u4e2d\u3067\u3059\u3002\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044\u3002");

			// Unlike start and stop, cleanup leaves polling enabled and does not refresh the
			// service status afterwards.
			sGet = cgi.sendCGIStr( Def.sCleanUp, null );

			// エラーをチェックする
			if( (sErrorString = doGetStrProcess(sGet)) != null ) {
				mttabbox.showMessageBox( sErrorString , "\u7ba1\u7406\u30c4\u30fc\u30eb \u30ea\u30e2\u30fc\u30c8\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9") ;
			}

			stat = true;

        	mttabbox.setStatusStr("");
        } else if( target == RipResetButton ) {
			String sComment = "\u521d\u671f\u5316\u3059\u308b\u3068\u30c7\u30fc\u30bf\u304c\u5168\u3066\u6d88\u53bb\u3055\u308c\u307e\u3059\u3002\u521d\u671f\u5316\u3057\u3066\u3082\u3044\u3044\u3067\u3059\u304b\uff1f";
			mttabbox.showMessageBox( sComment , "\u306f\u3044","\u3044\u3044\u3048", eRipResetEvent,"\u7ba1\u7406\u30c4\u30fc\u30eb \u30ea\u30e2\u30fc\u30c8\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9");
			stat = true;
        } else if( target == MakePpdButton ) {
			sSet = "Mode=0";
 			// The request is Def.sMakePpd followed by ?Mode=0; the reply is only checked for an
 			// error message, and no status text is shown.
 			sGet = cgi.sendCGIStr(Def.sMakePpd + "?" + sSet, null);

			//エラーチェック
			if( (sErrorString = doGetStrProcess(sGet)) != null ) {
				mttabbox.showMessageBox( sErrorString , "\u7ba1\u7406\u30c4\u30fc\u30eb \u30ea\u30e2\u30fc\u30c8\u30e1\u30f3\u30c6\u30ca\u30f3\u30b9") ;
			}


			stat = true;

        }

       	return stat;
    }


	/**
	 * Each repaint clears the offscreen image, sets the bounds of the service and lower-group
	 * components at fixed pixel positions, draws the framing boxes into offG with the insets added
	 * only to the boxes' origins, and finally copies the whole image to g at 0,0.
	 */
	public void update( Graphics g ) {
		Insets insets = getInsets();

		// オフライン描画
        offG.setColor(Def.DefFont.BackGround);
        offG.fillRect(0,0,getSize().width,getSize().height);

		ServiceLabel.setBounds   (50,80,90,20);

		// 枠書き
	    Def.CommFunc.drawDarkLightBox(offG, 30+insets.left , 90+insets.top, 391 , 60);

		LaService.setBounds      (50,120,80,20);

		StartButton.setBounds    (240,120,60,20);
		StopButton.setBounds     (320,120,60,20);

		LaServiceStatus.setBounds(140,120,80,20);
		Def.CommFunc.drawDarkLightRect(offG, 139 ,119, 80, 20);

		MenteLabel.setBounds     (50,180,130,20);

		Def.CommFunc.drawDarkLightBox(offG, 30+insets.left, 190+insets.top, 391 , 60);

		MakePpdButton.setBounds  (50,210,100,20);
		CleanUpButton.setBounds  (165,210,100,20);
		RipResetButton.setBounds (280,210,100,20);

		// 出力先にオフライン描画バッファから描画
		g.drawImage( offImg, 0, 0, this );

    }

	public void paint(Graphics g) {
		// paint goes straight to update, so both paths draw through the offscreen image.
		update(g);
    }


    /// Web Serverからの戻り値の文字列を解析する
	public String doGetStrProcess( String sGet ) {
    	// Parses a reply of name=value pairs joined by &, one character at a time, and returns the
    	// value of the last wErrMessage pair or null; ErrStatus is parsed into iErrStatus but does
    	// not affect the result.
    	if( sGet == null ) {
			return null;
    	}

	    int	iErrStatus		= 0;
    	String	sError		= null;

	    int		str_index	= 0;
        int		str_length	= sGet.length();
        boolean bNoError	= true;
      	CgiComm cgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());

	    // キャラクタ用
     	char[]	cTmp 	 = new char[1];

     	boolean	bUnicode = false;
     	NumberValue nvalue = new NumberValue();

		// Example: for ErrStatus=1&Foo=2 the first pass reads name ErrStatus and value 1, sets
		// iErrStatus to 1 and steps past the &; the second reads Foo and 2 and matches nothing, so
		// the result is null. bNoError is never cleared, so only the end of the string or the
		// break stops the loop.
		while( str_index < str_length && bNoError )
	    {
        	StringBuffer sbValueTmp = new StringBuffer();
        	StringBuffer sbNameTmp = new StringBuffer();
        	String		 sValue	   = new String();
        	String		 sName	   = new String();

			cTmp[0] = sGet.charAt( str_index);
			// A name starting with w or W sends its value through convUniToString; every other
			// value, and every name, goes through convPerToString.
			if( cTmp[0] == 'w' || cTmp[0] == 'W' ) {
				bUnicode = true;
			} else {
				bUnicode = false;
			}

			// If the string ends before '=', the index stops at str_length with cTmp left on the
			// last character, and the increment and check below end parsing; a trailing X after
			// the last & therefore yields no pair.
			while( cTmp[0] != '=' && str_index < str_length ) {
				sbNameTmp.append( new String( cTmp));

	    	    if( ++str_index < str_length ) cTmp[0] = sGet.charAt( str_index);
	    	}

        	// "="分読み進める
	    	str_index++;

	    	if( str_index >= str_length ) break;
	    	cTmp[0] =  sGet.charAt( str_index);
	    	// An empty value, as in A=&B=1, also empties the name, so that pair matches no key and
	    	// is ignored.
	    	if( cTmp[0] == '&' ) {
				sbNameTmp = new StringBuffer( "");
        	} else {
	    		while( cTmp[0] != '&' && str_index < str_length )
	    	    {
	        		sbValueTmp.append( new String( cTmp));

        	    	if( ++str_index < str_length ) cTmp[0] = sGet.charAt( str_index);
		    	}
        	}

        	// "&"分
    		if( str_index < str_length ) {
                // Steps over the & separator; at the end of the string the index stays at
                // str_length and the loop ends.
                str_index++;
        	}

        	//文字列にする
        	if( bUnicode ){
        		sValue = cgi.convUniToString( sbValueTmp.toString() );
        	}else{
				sValue = cgi.convPerToString( sbValueTmp.toString() );
			}

        	sName = cgi.convPerToString( sbNameTmp.toString() );

        	// "ErrStatus"の時
        	if( sName.compareTo("ErrStatus") == 0 ){
				int ii = nvalue.intValue( sValue);
				// noError reports whether the last intValue call parsed; a bad number leaves
				// iErrStatus at its previous value and only prints a line.
				if( nvalue.noError() ) {
					iErrStatus = ii;
            	} else {
                	System.out.println( "NumberFormatException");
                }
	    	} else if( sName.compareTo("wErrMessage") == 0 ){
	    		sError = sValue;
	    	}
        }

		return sError;

    } // endof doGetStrProcess()

    /// Web Serverからの戻り値の文字列を解析する
	public int doGetServiceStatusStr( String sGet ) {
	    // Same pair parser as doGetStrProcess, but it also reads ServiceStatus into the return
	    // value, default 0, and writes wErrMessage into the field sErrorString instead of
	    // returning it, which is how checkStatus learns of an error. sGet must not be null, since
	    // its length is read first.
	    int	iErrStatus	= 0;

        int	str_index	= 0;
        int	str_length	= sGet.length();
		boolean bNoError	= true;
      	CgiComm cgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());

        int iServiceStatus = 0;

	    // キャラクタ用
     	char[]	cTmp 	 = new char[1];

     	boolean bUnicode = false;
     	NumberValue nvalue = new NumberValue();

		while( str_index < str_length && bNoError )
	    {
        	StringBuffer sbValueTmp = new StringBuffer();
        	StringBuffer sbNameTmp = new StringBuffer();
        	String		 sValue	   = new String();
        	String		 sName	   = new String();

			cTmp[0] = sGet.charAt( str_index);
			if( cTmp[0] == 'w' || cTmp[0] == 'W' ) {
				bUnicode = true;
			} else {
				bUnicode = false;
			}

			while( cTmp[0] != '=' && str_index < str_length ) {
				sbNameTmp.append( new String( cTmp));

	    	    if( ++str_index < str_length ) cTmp[0] = sGet.charAt( str_index);
	    	}

        	// "="分読み進める
	    	str_index++;

	    	if( str_index >= str_length ) break;
	    	cTmp[0] =  sGet.charAt( str_index);
	    	if( cTmp[0] == '&' ) {
				sbNameTmp = new StringBuffer( "");
        	} else {
	    		while( cTmp[0] != '&' && str_index < str_length )
	    	    {
	        		sbValueTmp.append( new String( cTmp));

        	    	if( ++str_index < str_length ) cTmp[0] = sGet.charAt( str_index);
		    	}
        	}

        	// "&"分
    		if( str_index < str_length ) {
                str_index++;
        	}

        	//文字列にする
        	if( bUnicode ){
        		sValue = cgi.convUniToString( sbValueTmp.toString() );
        	}else{
				sValue = cgi.convPerToString( sbValueTmp.toString() );
			}

        	sName = cgi.convPerToString( sbNameTmp.toString() );

        	// "ErrStatus"
        	if( sName.compareTo("ErrStatus") == 0 ){
				int ii = nvalue.intValue( sValue);
				if( nvalue.noError() ) {
					iErrStatus = ii;
            	} else {
                	System.out.println( "NumberFormatException");
                }
        	// ServiceStatus
	    	} else if( sName.compareTo("ServiceStatus") == 0 ){
	    		int ii = nvalue.intValue( sValue);
				if( nvalue.noError() ) {
					iServiceStatus = ii;
            	} else {
                	System.out.println( "NumberFormatException");
                }

	    	}  else if( sName.compareTo("wErrMessage") == 0 ){
	    		// Writes into the shared field, so callers must clear sErrorString beforehand, as
	    		// checkStatus does; with several wErrMessage pairs the last one wins.
	    		sErrorString = sValue;
	    	}

        }

		return( iServiceStatus);

    } // endof doGetServiceStatusStr()

    //access deny時使用（ボタンをdisable）
    public void disableComponent(){
    	// Greys all seven buttons; checkStatus calls this when the reply carries an error or the
    	// user lacks the admin right.
    	RebootButton.setEnabled(false);
    	StartButton.setEnabled(false);
    	StopButton.setEnabled(false);
    	CleanUpButton.setEnabled(false);
    	ShutdownButton.setEnabled(false);
    	RipResetButton.setEnabled(false);
    	MakePpdButton.setEnabled(false);
    }

    //access deny時解除用（ボタンをenable)
    public void enableComponent(){
    	// Turns on all seven buttons, including both Start and Stop; checkStatus then greys the
    	// one that does not fit the service state.
    	RebootButton.setEnabled(true);
    	StartButton.setEnabled(true);
    	StopButton.setEnabled(true);
    	CleanUpButton.setEnabled(true);
    	ShutdownButton.setEnabled(true);
    	RipResetButton.setEnabled(true);
    	MakePpdButton.setEnabled(true);
    }


} // endof MTRemoteMentePanel
