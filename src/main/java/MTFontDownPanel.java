/*
 * Shows the status of a download service, with Start and Stop buttons, and keeps that status
 * current. When the panel is shown, setVisible starts a PollingThread with ePollEvent and reads
 * the status once. handleEvent then refreshes the status each time that event arrives, and it
 * sends the stop request once the stop confirmation box returns eStopEvent. readDownloadStatus and
 * readErrorStatus both send or receive a CGI reply of name=value pairs joined by '&', and they
 * update the buttons, labels and error fields from it. update paints through an offscreen buffer
 * that validate must create first.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

public class MTFontDownPanel extends Panel
{
  /**
   * ePollEvent and eStopEvent have the same type and target, so handleEvent tells them apart only
   * by object identity; each must stay a single final instance.
   */
  final Event ePollEvent = new Event( this , Event.ACTION_EVENT , this );
  /**
   * Passed to each PollingThread that setVisible(true) creates; its unit is whatever PollingThread
   * uses.
   */
  final int iPollingInterval = 30000;
  PollingThread pThread;
  final Event eStopEvent = new Event( this , Event.ACTION_EVENT , this );
  int iSizeX   ;
  int iSizeY   ;
  DefineClass Def;
  MTTabBox mttabbox;
  /**
   * iErrStatus and sErrMessage are reset to 0 and "" at the start of each parse, so they only
   * reflect the latest reply.
   */
  int iErrStatus;
  String sErrMessage;
  /**
   * Set around each event-driven call to readDownloadStatus, so a refresh that arrives while one
   * is already running is skipped instead of waiting on the method's lock.
   */
  boolean bSynchronized;

  public MTFontDownPanel(MTTabBox parent , final int x , final int y , DefineClass def )
  {
    Def           = def;
    mttabbox      = parent;
    iErrStatus    = 0;
    sErrMessage   = "";
    iSizeX        = x;
    iSizeY        = y;
    bSynchronized = false;

    // With no layout manager, each child gets its bounds by hand in update, so children have no
    // size until the first paint.
    setLayout( null );

    setSize( iSizeX , iSizeY );

    setFont( new java.awt.Font( Def.DefFont.sFontName , Font.PLAIN              ,
                                12                           ) ) ;
    setBackground( Def.DefFont.BackGround );
    setForeground( Def.DefFont.ForeGround );

    LaDownloadService = new Label( "\u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9 \u30b5\u30fc\u30d3\u30b9" );
    add( LaDownloadService );
    LaDownloadStatus1 = new Label( "" );
    add( LaDownloadStatus1 );
    LaDownloadStatus2 = new Label( "" );
    add( LaDownloadStatus2 );

    StopButton  = new Button( "\u505c\u6b62" );
    add( StopButton );
    StopButton.setBackground( Def.DefFont.BuBack );
    StopButton.setForeground( Def.DefFont.BuFore );
    StartButton = new Button( "\u958b\u59cb" );
    add( StartButton );
    StartButton.setBackground( Def.DefFont.BuBack );
    StartButton.setForeground( Def.DefFont.BuFore );

  }
  /**
   * Each show starts a new polling thread and reads the status at once; the flag is cleared first
   * so a stale true cannot block that refresh. Hiding the panel flushes the offscreen image and
   * calls setWaitMode(false) on the current thread.
   */
  public void setVisible( boolean b )
  {
    if ( b ) {
      bSynchronized = false;
      pThread = new PollingThread(ePollEvent, iPollingInterval);
      pThread.start();
      readDownloadStatus();
      }
    else {
      if (offImg != null) offImg.flush();
      if (pThread != null) pThread.setWaitMode(false);
      }
    super.setVisible(b);
  }
  /**
   * While checkModalDialog(7) is true, or while the panel is not showing, every event is consumed.
   * eStopEvent sends sFDLEnd only if the confirmation box reports its first button. Both special
   * events then go on to super.handleEvent, which in the AWT 1.0 model passes action events to
   * action, where they match no button.
   */
  public boolean handleEvent(Event event) 
  {
    CgiComm cgi = new CgiComm( mttabbox.efreet.EfreetInit.isDebugPrint() );
    String sGet = null;

    if (mttabbox.checkModalDialog(7) == true) {
      return true;
    } else if (isShowing()) {
      if ( event == eStopEvent ) {
        if (mttabbox.MessageDlg.isButton1()) {
	  mttabbox.setStatusStr("\u30b5\u30fc\u30d3\u30b9\u306e\u505c\u6b62\u4e2d\u3067\u3059\u3002\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044\u3002" );
          sGet = cgi.sendCGIStr(Def.sFDLEnd, null);
          readErrorStatus(sGet);
          if (!bSynchronized) {
            bSynchronized = true;
            readDownloadStatus();
            bSynchronized = false;
          }
          mttabbox.setStatusStr("");
        }
      } else if (event == ePollEvent) {
        if (!bSynchronized) {
          bSynchronized = true;
          readDownloadStatus();
          bSynchronized = false;
        }
      }
      return super.handleEvent(event);
    }
    return true;
  }
  /**
   * Rebuilds the offscreen buffer at the current size. update draws into offG, so it depends on
   * validate having run first.
   */
  public void validate()
  {
    offImg = createImage( getSize().width , getSize().height );
    offG   = offImg.getGraphics();
  }
  /**
   * Start sends sFDLStart straight away. Stop only opens a two-button box tagged with eStopEvent,
   * and the stop request is sent later from handleEvent. This returns true only for the two
   * buttons, so other actions keep propagating.
   */
  public boolean action(Event event , Object arg)
  {

    Object target = event.target;
    boolean stat = false;
    CgiComm cgi = new CgiComm( mttabbox.efreet.EfreetInit.isDebugPrint() );
    String sGet = null;

    stat = false;
    if (target == StartButton)
    {
      stat = true;
      mttabbox.setStatusStr("\u30b5\u30fc\u30d3\u30b9\u306e\u958b\u59cb\u4e2d\u3067\u3059\u3002\u3057\u3070\u3089\u304f\u304a\u5f85\u3061\u304f\u3060\u3055\u3044\u3002" );
      sGet = cgi.sendCGIStr(Def.sFDLStart, null);
      readErrorStatus(sGet);
      if (!bSynchronized) {
        bSynchronized = true;
        readDownloadStatus();
        bSynchronized = false;
      }
      mttabbox.setStatusStr("");
    }
    else if (target == StopButton) 
    {
      stat = true;
      mttabbox.showMessageBox(
                  "\u30b5\u30fc\u30d3\u30b9\u3092\u505c\u6b62\u3057\u307e\u3059" ,
                  "\u306f\u3044" ,
                  "\u3044\u3044\u3048" ,
                  eStopEvent                                   ,
                  "\u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u30b5\u30fc\u30d3\u30b9\u505c\u6b62" );
    }
    return stat;
  }
  public void update(Graphics g) 
  {
    // The frames below add the insets, while the child bounds set further down are absolute.
    Insets insets = getInsets( );

    // Clearing the whole buffer first stops earlier frames from showing through; copying the
    // finished image in one drawImage avoids flicker.
    offG.setColor( Def.DefFont.BackGround );
    offG.fillRect( 0 , 0 , getSize().width , getSize().height );

    // Each frame is a dark rectangle with a light one offset by one pixel, which gives an etched
    // line.
    offG.setColor( Def.DefFont.DarkLine  );
    offG.drawRect( 30+insets.left , 40+insets.top , 390 , 78 );
    offG.setColor( Def.DefFont.LightLine );
    offG.drawRect( 31+insets.left , 41+insets.top , 390 , 78 );

    LaDownloadStatus1.setBounds(    50 ,  60 , 350 , 20 );
    LaDownloadStatus2.setBounds(    50 ,  83 , 350 , 20 );
    LaDownloadService.setBounds(    50 , 140 , 190 , 20 );
    offG.setColor( Def.DefFont.DarkLine  );
    offG.drawRect( 30+insets.left , 150+insets.top , 390 , 60 );
    offG.setColor( Def.DefFont.LightLine );
    offG.drawRect( 31+insets.left , 151+insets.top , 390 , 60 );

    StartButton.setBounds(  50 , 175 , 150 , 20 );
    StopButton.setBounds(  240 , 175 , 150 , 20 );

    g.drawImage( offImg , 0 , 0 , this );
  }
  /**
   * paint goes through update, so both paint paths draw from the same buffer.
   */
  public void paint(Graphics g) 
  {
    update( g );
  }
  /**
   * Asks sFDLCheck for the current state and returns the last Status value parsed. That is 0 if
   * the reply has no Status pair.
   */
  private synchronized int readDownloadStatus()
  {
    CgiComm cgi  = new CgiComm( mttabbox.efreet.EfreetInit.isDebugPrint() );
    String  sGet = new String();

    sGet = cgi.sendCGIStr( Def.sFDLCheck , null );

    int str_index   = 0;
    int str_length  = sGet.length();
    int status      = 0;

    iErrStatus  = 0;
    sErrMessage = "";

    boolean bNoError = true;
    char [] cTmp      = new char [ 1 ];
    boolean bUnicode = false;

    // parse the reply as name=value pairs separated by '&'
    while ( str_index < str_length && bNoError)
    {
      // Fresh buffers for each pair, so a name or value never carries over from the pair before.
      StringBuffer sbValueTmp = new StringBuffer();
      StringBuffer sbNameTmp  = new StringBuffer();
      String    sValue    = new String();
      String    sName     = new String();

      cTmp[0] = sGet.charAt( str_index );
      // A name beginning with w or W marks its value as Unicode-encoded and decoded by
      // convUniToString; other values, and every name, are percent-decoded.
      if ( cTmp[0] == 'w' || cTmp[0] == 'W' ) {
        bUnicode = true;
      } else {
        bUnicode = false;
      }
    
      while ( cTmp[0] != '=' && str_index < str_length ) {
        sbNameTmp.append( new String( cTmp ) );
        if ( ++ str_index < str_length )
          cTmp[0] = sGet.charAt( str_index );
      }
      // Steps past the '='. If the reply ends there, '&' is used instead so the pair closes with
      // an empty value.
      str_index ++;
      if ( str_index < str_length )
        cTmp[0] = sGet.charAt ( str_index );
      else
        cTmp[0] = '&';
      // An empty value clears the name so the pair matches no key below. For example, in
      // "A=&Status=2" the name "A" is dropped at the '&', the index moves past it, and the next
      // pass reads "Status" with value "2".
      if (cTmp[0] == '&') {
        sbNameTmp = new StringBuffer("");
      } else {
        while ( cTmp[0] != '&' && str_index < str_length ) {
          sbValueTmp.append( new String( cTmp ) );
          if ( ++ str_index < str_length )
            cTmp[0] = sGet.charAt( str_index );
        }
      }
      if ( str_index < str_length )
        str_index ++;

      if ( bUnicode ) {
        sValue = cgi.convUniToString( sbValueTmp.toString() );
      } else {
        sValue = cgi.convPerToString( sbValueTmp.toString() );
      }
      sName  = cgi.convPerToString( sbNameTmp.toString() );

      // Status decides the button states and label texts. Only the default branch enables Start,
      // and only case 2 enables Stop. If the value does not parse, status keeps its earlier value,
      // 0 when no Status came before.
      if (sName.compareTo("Status") == 0) {
          try {
              status = Integer.valueOf( sValue );
          } catch (NumberFormatException nfe) {
              System.out.println("NumberFormatException:" + nfe);
          }
          switch( status ) {
              case 1 :
                  StartButton.setEnabled( false );
                  StopButton.setEnabled( false );
                  LaDownloadStatus1.setText( "\u5370\u5237\u4e2d\u306e\u30b8\u30e7\u30d6\u304c\u6b8b\u3063\u3066\u3044\u307e\u3059\u3002" );
                  LaDownloadStatus2.setText( "\u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u30b5\u30fc\u30d3\u30b9\u306f\u958b\u59cb\u3067\u304d\u307e\u305b\u3093\u3002" );
                  break;
              case 2 :
                  StartButton.setEnabled( false );
                  StopButton.setEnabled( true );
                  LaDownloadStatus1.setText( "\u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u30b5\u30fc\u30d3\u30b9\u306f\u4f5c\u52d5\u3057\u3066\u3044\u307e\u3059\u3002" );
                  LaDownloadStatus2.setText( "" );
                  break;
              case 3 :
                  StartButton.setEnabled( false );
                  StopButton.setEnabled( false );
                  LaDownloadStatus1.setText( "PPD\u30d5\u30a1\u30a4\u30eb\u306e\u66f4\u65b0\u4e2d\u3067\u3059\u3002" );
                  LaDownloadStatus2.setText( "\u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u30b5\u30fc\u30d3\u30b9\u306f\u958b\u59cb\u3067\u304d\u307e\u305b\u3093\u3002" );
                  break;
              case 4 :
                  StartButton.setEnabled( false );
                  StopButton.setEnabled( false );
                  LaDownloadStatus1.setText( "\u30b5\u30fc\u30d3\u30b9\u304c\u505c\u6b62\u3057\u3066\u3044\u307e\u3059\u3002" );
                  LaDownloadStatus2.setText( "\u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u30b5\u30fc\u30d3\u30b9\u306f\u958b\u59cb\u3067\u304d\u307e\u305b\u3093\u3002" );
                  break;
              case 5 :
                  StartButton.setEnabled( false );
                  StopButton.setEnabled( false );
                  LaDownloadStatus1.setText( "\u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u3059\u308b\u6a29\u9650\u304c\u3042\u308a\u307e\u305b\u3093\u3002" );
                  LaDownloadStatus2.setText( "\u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u30b5\u30fc\u30d3\u30b9\u306f\u958b\u59cb\u3067\u304d\u307e\u305b\u3093\u3002" );
                  break;
              case 6 :
                  StartButton.setEnabled( false );
                  StopButton.setEnabled( false );
                  LaDownloadStatus1.setText( "Windows XP/Vista \u3067\u306f\u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u306f\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002" );
                  LaDownloadStatus2.setText( "" );
                  // Case 6 also calls setWaitMode(false) on the polling thread.
                  pThread.setWaitMode(false);
                  break;
              default:
                  StartButton.setEnabled( true );
                  StopButton.setEnabled( false );
                  LaDownloadStatus1.setText( "\u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u30b5\u30fc\u30d3\u30b9\u304c\u958b\u59cb\u3067\u304d\u307e\u3059\u3002" );
                  LaDownloadStatus2.setText( "" );
          }
      } else if (sName.compareTo("ErrStatus") == 0) {
          try {
              iErrStatus = Integer.valueOf( sValue );
          } catch (NumberFormatException nfe) {
              System.out.println("NumberFormatException:" + nfe);
          }
      } else if (sName.compareTo("wErrMessage") == 0) {
          // An error message pair is kept, shown in a message box, and followed by
          // setWaitMode(false) on the polling thread.
          sErrMessage = sValue;
          mttabbox.showMessageBox( sValue , "\u7ba1\u7406\u30c4\u30fc\u30eb \u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9" );
          pThread.setWaitMode(false);
      } else if (sName.compareTo("wPname") == 0) {
          // This overwrites whatever the Status branch put in LaDownloadStatus2 if the name pair
          // comes later in the reply.
          LaDownloadStatus2.setText( "\u30d7\u30ea\u30f3\u30bf\u540d\u306f  " +
                                     sValue +
                                     "\u3067\u3059\u3002" );
      }


    }

    return status;
  }
  
  /**
   * Parses a reply the same way as readDownloadStatus but reads only ErrStatus and wErrMessage.
   * Returns -10000 for null input, otherwise the parsed ErrStatus, which is 0 when absent.
   */
  public int readErrorStatus(String get_str)
  {
    CgiComm cgi = new CgiComm( mttabbox.efreet.EfreetInit.isDebugPrint() );

    if ( get_str == null ) {
      System.out.println("CGI:readErrorStatus Error string NULL");
      return -10000;
    }
    iErrStatus  = 0;
    sErrMessage = "";

    int str_index   = 0;
    int str_length  = get_str.length();
    
    boolean bUnicode = false;
    boolean bNoError = true;
    char [] cTmp      = new char [ 1 ];

    // parse the reply as name=value pairs separated by '&'
    while ( str_index < str_length && bNoError)
    {
      StringBuffer sbValueTmp = new StringBuffer();
      StringBuffer sbNameTmp  = new StringBuffer();
      String    sValue    = new String();
      String    sName     = new String();

      cTmp[0] = get_str.charAt( str_index );
      if ( cTmp[0] == 'w' || cTmp[0] == 'W' ) {
        bUnicode = true;
      } else {
        bUnicode = false;
      }
    
      while ( cTmp[0] != '=' && str_index < str_length ) {
        sbNameTmp.append( new String( cTmp ) );
        if ( ++ str_index < str_length )
          cTmp[0] = get_str.charAt( str_index );
      }
      str_index ++;
      if ( str_index < str_length )
        cTmp[0] = get_str.charAt ( str_index );
      else
        cTmp[0] = '&';
      // Unlike readDownloadStatus, an empty value does not clear the name here.
      while ( cTmp[0] != '&' && str_index < str_length ) {
        sbValueTmp.append( new String( cTmp ) );
        if ( ++ str_index < str_length )
          cTmp[0] = get_str.charAt( str_index );
      }
      if ( str_index < str_length )
        str_index ++;

      if ( bUnicode ) {
        sValue = cgi.convUniToString( sbValueTmp.toString() );
      } else {
        sValue = cgi.convPerToString( sbValueTmp.toString() );
      }
      sName  = cgi.convPerToString( sbNameTmp.toString() );

      if (sName.compareTo("ErrStatus") == 0) {
          try {
              iErrStatus = Integer.valueOf( sValue );
          } catch (NumberFormatException nfe) {
              System.out.println("NumberFormatException:" + nfe);
          }
      } else if (sName.compareTo("wErrMessage") == 0) {
          sErrMessage = sValue;
          mttabbox.showMessageBox( sValue , "\u7ba1\u7406\u30c4\u30fc\u30eb \u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9" );
          pThread.setWaitMode(false);
      }
    }
    return iErrStatus;
  }
  /**
   * Returns true if the string holds an ASCII space or U+3000, the ideographic space.
   */
  public boolean checkSpaceChar( String check_str )
  {
    if ( check_str.indexOf( " " ) == -1 && check_str.indexOf( "\u3000" ) == -1 ) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Counts display width: characters below U+0100 count 1 and all others count 2. Returns true
   * once the total passes 32, so 16 wide characters (32) give false, while 17 (34), or "a" plus 16
   * wide (33), give true.
   */
  public boolean checkStringLength( String str_input )
  {
    int len            = str_input.length();
    boolean bstat      = false;
    int input_len      = 0;
    int max_len        = 32;
    char [] cIn        = new char [1];

    for ( int i = 0 ; i < len && !bstat ; i++ )
    {
      cIn[0] = str_input.charAt( i );
      int HiByte = ( cIn[0] >> 8)& 0xff;
      int LoByte = ( cIn[0] )& 0xff;
      if (  HiByte == 0 ) {
        input_len ++;
        if ( input_len > max_len ) {
          bstat = true;
        }
      } else {
        input_len += 2;
        if ( input_len > max_len ) {
          bstat = true;
        }
      }
    }
    return bstat;
  }
  /**
   * Keeps characters until the one that would push the width past 32, then drops it and everything
   * after it. For example, 15 wide characters (30) followed by "abc" keep "ab" (31, 32), and 'c'
   * (33) is cut.
   */
  public String makeShortName( String str_input )
  {
    int len            = str_input.length();
    int input_len      = 0;
    int max_len        = 32;
    char [] cIn        = new char [1];
    StringBuffer sNameBuf = new StringBuffer();

    for ( int i = 0 ; i < len ; i++ )
    {
      cIn[0] = str_input.charAt( i );
      int HiByte = ( cIn[0] >> 8)& 0xff;
      int LoByte = ( cIn[0] )& 0xff;
      if (  HiByte == 0 ) {
        input_len ++;
        if ( input_len > max_len ) {
          break ;
        }
      } else {
        input_len += 2;
        if ( input_len > max_len ) {
          break ;
        }
      }
      sNameBuf.append( new String( cIn ) );
    }
    String sName = new String();
    sName = new String( sNameBuf );
    return sName;
  }

  /**
   * Both methods set the buttons regardless of status; the next readDownloadStatus sets them again
   * from the reply.
   */
  public void disableComponent() 
  {
    StartButton.setEnabled( false );
    StopButton.setEnabled( false );
  }

  public void enableComponent() 
  {
    StartButton.setEnabled( true );
    StopButton.setEnabled( true );
  }

  /**
   * Created in validate, drawn into through offG, and flushed when the panel is hidden.
   */
  private Image offImg = null;
  private Graphics offG;

  Button StartButton;
  Button StopButton;
  Label LaDownloadStatus1;
  Label LaDownloadStatus2;
  Label LaDownloadService;
}
