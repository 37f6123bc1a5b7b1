/*
 * Shows a modal AWT dialog with one message label and one to three buttons, and records which
 * button closed it. Every show overload leads to the seven-argument show. That method refuses to
 * reopen while bNowOpen is set, stores the event to re-post, and calls sizeSet to rebuild the
 * components before making the dialog visible. action and handleEvent set the result fields and
 * hide the dialog through setVisible(false), which clears bNowOpen so the next show can run.
 * Callers read downButton or isButton1..3 once the modal call returns.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;

public class MessageBox extends Dialog
{
  /**
   * Set by show before sizeSet reads it: 1, 2 or 3 picks the button layout, and any other value
   * adds no button at all.
   */
  int  ButtonNumber;
  boolean  bButton1;
  boolean  bButton2;
  boolean  bButton3;
  /**
   * Result of the last close: 1 to 3 for the pressed button, -1 when the window was closed, and 0
   * before the first answer. show does not reset it, so it keeps the previous answer until the
   * next close.
   */
  int  iActButton = 0;
  /**
   * Event captured by show and posted back to its own target after a button press, so the action
   * that opened the dialog is delivered again once the user has answered. It is not re-posted when
   * the window is closed.
   */
  Event  lost_event;
  /**
   * Guards show against reentry; show sets it and only setVisible(false) clears it.
   */
  private  boolean  bNowOpen;
         DefineClass  Def;
  int  iMessageBoxMode;
  private  Frame m_Parent;

  private  PrintMonitorBox pmbox;
  private  MTTabBox mttabbox;
  private  DropPrintBox dropbox;

  Label  MessageLabel;
  Button  Button1;
  Button  Button2;
  Button  Button3;

  public MessageBox( Frame parent , DefineClass def ) {
    this( parent , "" , def );
  }

  public MessageBox( Frame parent , String title , DefineClass def )
  {
    // The third argument makes the dialog modal, so making it visible blocks the calling thread
    // until the dialog is hidden.
    super( parent , title , true);

    Def = def;
    m_Parent = parent;
    lost_event = null;
    bNowOpen = false;

    setLayout( new  GridBagLayout() );

    // Only an initial size: sizeSet ends with pack, which resizes the dialog to fit the rebuilt
    // components.
    setSize( 100 , 50 );
    setFont( new  Font( Def.DefFont.sFontName ,
                        Font.PLAIN,
                        12));
    setBackground( Def.DefFont.BackGround );
    setForeground( Def.DefFont.ForeGround );

    // Components start null so the first sizeSet has nothing to remove.
    MessageLabel = null;
    Button1 = Button2 = Button3 = null;
  }

  public void setTitleStr( String title ) {
    setTitle( title );
  }

  public void show( String message , int button , String label1 , String label2 , String label3 , Event event )
  {
    show( message , button , label1 ,label2 , label3 , event , null );
  }

  public void show( String message , int button , String label1 , String label2 , String label3 , Event event , String title )
  {
   // A call made while the dialog is already open is ignored entirely, including its message,
   // labels and event.
   if ( bNowOpen == false ) {
    bNowOpen = true;
    lost_event = event;
    // A null title clears the caption instead of leaving the previous one in place.
    if( title == null ) {
      setTitle( "" );
    } else {
      setTitle( title );
    }
    ButtonNumber = button;
    // ButtonNumber must be assigned before this call, because sizeSet chooses the layout from it.
    sizeSet( message , label1 , label2 , label3 );
    // Calls the superclass directly, since this class's setVisible(true) would re-enter show with
    // default arguments.
    super.setVisible(true);
   }
  }

  public void show( Event event )
  {
    DefineNameClass    ldnc = Def.DefName;
    show( "" , 1 , "\uff2f\uff2b" , "" , "" , event );
  }

  public void show( String message , Event event )
  {
    DefineNameClass    ldnc = Def.DefName;
    show( message , 1 , "\uff2f\uff2b", "" , "" , event );
  }

  public void show( String message , Event event , String title )
  {
    DefineNameClass    ldnc = Def.DefName;
    show( message , 1 , "\uff2f\uff2b" , "" , "" , event , title );
  }

  public void show( String message , String label1 , Event event )
  {
    show( message , 1 , label1 , "" , "" , event );
  }

  public void show( String message , String label1 , String label2 , Event event )
  {
    show( message , 2 , label1 , label2 , "" , event );
  }

  public void show( String message , String label1 , String label2 , Event event , String title )
  {
    show( message , 2 , label1 , label2 , "" , event , title );
  }

  public void show( String message , String label1 , String label2 , String label3 , Event event )
  {
    show( message , 3 , label1 , label2 , label3 , event );
  }

  public void show( String message )
  {
    DefineNameClass    ldnc = Def.DefName;
    show( message , 1 , "\uff2f\uff2b" , "" , "" , null );
  }

  public void show( String message , String label1 )
  {
    show( message , 1 , label1 , "" , "" , null );
  }

  /**
   * The flag argument only selects this overload; its value is never read.
   */
  public void show( String message , String title , boolean flag )
  {
    DefineNameClass    ldnc = Def.DefName;
    show( message , 1 , "\uff2f\uff2b" , "" , "" , null , title );
  }

  public void show( String message , String label1 , String label2 )
  {
    show( message , 2 , label1 , label2 , "" , null );
  }

  public void show( String message , String label1 , String label2 , String label3 )
  {
    show( message , 3 , label1 , label2 , label3 , null );
  }

  /**
   * setVisible(true) does not just reveal the dialog: it opens it with an empty message and the
   * default single button. setVisible(false) hides it and clears bNowOpen, which is the only place
   * the reentry guard is released.
   */
  public void setVisible( boolean visible )
  {
    if ( visible != false ) {
      DefineNameClass    ldnc = Def.DefName;
      show( "" , 1 , "\uff2f\uff2b" , "" , "" , null );
    } else {
      super.setVisible( false );
      bNowOpen = false;
    }
  }

  public boolean handleEvent( Event event )
  {
    boolean  bDestroy = false;

    switch( event.id ){
      // Closing the window counts as no button: all three flags go false and the result becomes
      // -1.
      case Event.WINDOW_DESTROY :
        bButton1 = false;
        bButton2 = false;
        bButton3 = false;
        iActButton = -1;
        setVisible( false );
        repaint();
        bDestroy = true;
        break;
      default:
        break;
    }

    // Returning true for the close event keeps it from the superclass handler; every other event
    // is passed on.
    if( bDestroy == true )
      return( true );
    return( super.handleEvent( event ) );
  }

   public boolean action( Event event , Object arg ) {

     Object  target = event.target;
     boolean  stat = false;

     // Each branch sets exactly one flag and the matching number, hides the dialog (which ends the
     // blocked modal show), and then re-posts the stored event.
     if ( target == Button1 ) {
       bButton1 = true;
       bButton2 = false;
       bButton3 = false;
       iActButton = 1;
       setVisible( false );
       repaint();
        if( lost_event != null ) {
          // The stored event's target must be a Component, or this cast throws ClassCastException.
          Component tmp_compo = (Component)lost_event.target;
          tmp_compo.postEvent( lost_event );
        }
       stat = true;
    } else if ( target == Button2 ) {
       bButton1 = false;
       bButton2 = true;
       bButton3 = false;
       iActButton = 2;
       setVisible( false );
       repaint();
        if( lost_event != null ) {
          Component tmp_compo = (Component)lost_event.target;
          tmp_compo.postEvent( lost_event );
        }
       stat = true;
    } else if ( target == Button3 ) {
       bButton1 = false;
       bButton2 = false;
       bButton3 = true;
       iActButton = 3;
       setVisible( false );
       repaint();
        if( lost_event != null ) {
          Component tmp_compo = (Component)lost_event.target;
          tmp_compo.postEvent( lost_event );
        }
       stat = true;
    }
    // false tells AWT that this action was not handled here.
    return stat;
   }

   /**
    * Only fills the background. paint also routes here, so the dialog itself draws nothing but its
    * background colour, and the label and buttons paint themselves.
    */
   public void update( Graphics g ) {
     g.setColor( getBackground() );
     g.fillRect( 0 , 0 , getSize().width , getSize().height );
   }

  public void sizeSet(
                      String label,
                      String label1,
                      String label2,
                      String label3
                      )
  {
    // Removes the previous show's components so repeated calls do not pile up labels and buttons.
    if( MessageLabel != null ) {
      remove( MessageLabel );
      MessageLabel = null;
    }
    if( Button1 != null ) {
      remove( Button1 );
      Button1 = null;
    }
    if( Button2 != null ) {
      remove( Button2 );
      Button2 = null;
    }
    if( Button3 != null ) {
      remove( Button3 );
      Button3 = null;
    }

    // A fresh GridBagLayout replaces the old one, so no constraints for removed components remain.
    GridBagLayout gbl = new GridBagLayout();
    setLayout( gbl );
    GridBagConstraints  gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridx = 0;
    gbc.gridy = 0;
    // The message takes row 0 across all three columns; buttons go in row 1, one column each.
    gbc.gridwidth = 3;
    gbc.gridheight= 1;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    // Margins of 10 pixels top and bottom and 20 left and right, shared by the label and every
    // button because gbc is reused.
    gbc.insets = new Insets( 10 , 20 , 10 , 20 );

    MessageLabel = new Label( label );
    gbl.setConstraints( MessageLabel , gbc );
    add( MessageLabel );
    MessageLabel.setBackground( Def.DefFont.BackGround );
    MessageLabel.setForeground( Def.DefFont.ForeGround );

    // setConstraints stores a copy, so this padding (10 horizontal, 3 vertical) reaches only the
    // buttons added after it, not the label.
    gbc.ipadx = 10;
    gbc.ipady = 3;

    switch( ButtonNumber ) {
      case  1 :
        // A single button sits in the middle column.
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        Button1 = new Button( label1 );
        gbl.setConstraints( Button1 , gbc );
        add( Button1 );
        Button1.setForeground( Def.DefFont.BuFore );
        Button1.setBackground( Def.DefFont.BuBack );
        break;

      case 2 :
        // With two buttons the outer columns 0 and 2 are used and the middle one stays empty.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight= 1;
        Button1 = new Button( label1 );
        gbl.setConstraints( Button1 , gbc );
        add( Button1 );

        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight= 1;
        Button2 = new Button( label2 );
        gbl.setConstraints( Button2 , gbc );
        add( Button2 );
        Button1.setForeground( Def.DefFont.BuFore );
        Button1.setBackground( Def.DefFont.BuBack );
        Button2.setForeground( Def.DefFont.BuFore );
        Button2.setBackground( Def.DefFont.BuBack );
        break;

      case 3 :
        // Three buttons fill columns 0, 1 and 2 in order.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight= 1;
        Button1 = new Button( label1 );
        gbl.setConstraints( Button1 , gbc );
        add( Button1 );

        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight= 1;
        Button2 = new Button( label2 );
        gbl.setConstraints( Button2 , gbc );
        add( Button2 );

        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight= 1;
        Button3 = new Button( label3 );
        gbl.setConstraints( Button3 , gbc );
        add( Button3 );
        Button1.setForeground( Def.DefFont.BuFore );
        Button1.setBackground( Def.DefFont.BuBack );
        Button2.setForeground( Def.DefFont.BuFore );
        Button2.setBackground( Def.DefFont.BuBack );
        Button3.setForeground( Def.DefFont.BuFore );
        Button3.setBackground( Def.DefFont.BuBack );
        break;
    }
    // validate lays out the new components, then pack sizes the dialog to their preferred size.
    this.validate();
    this.pack();
  }

  public void paint( Graphics g ) {
    this.update( g );
  }

  /**
   * Read after the modal show returns; see iActButton for the range of values.
   */
  public int downButton() {
    return iActButton;
  }
  public boolean isButton1() {
    return bButton1;
  }
  public boolean isButton2() {
    return bButton2;
  }
  public boolean isButton3() {
    return bButton3;
  }
}
