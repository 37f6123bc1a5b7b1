/*
 * Lets the user pick a colour profile by its description, set a rendering intent and choose
 * whether an embedded profile takes priority. All values are stored in a ProfilePanelClass. The
 * choice of descriptions and the filename vector are matched by index: setUpdateDisplay looks up
 * the file name for the selected description and writes it back to the profile object. A second
 * panel can be linked with setUseSameProfile, and every refresh copies this panel's settings into
 * it. setProfilePanelClass and setInitialize must run before the panel is shown, because
 * setVisible(true) refreshes from both.
 */
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class DocColorProfilePanel extends Panel {

	DefineClass Def;
    DefineDocColorClass DefColor;
	
   	private Image offImg = null;
    private Graphics offG;

    TabBox tabbox;
    Vector vProfileFilename;
    ProfilePanelClass profileClass;
    /**
     * When set, this linked panel receives a copy of this panel's profile settings on every
     * refresh.
     */
    DocColorProfilePanel bitmapProfile=null;
	Label  	LaTitle;
	ColorLabel LaProfileName;
	Choice 	ChProfileDescription;
	Choice 	ChRenderingIntent;
	Checkbox CbUseEmbeddedProfile;

	//----------------------------------------------------------------------------------------------
	// Class コンストラクタ
	//----------------------------------------------------------------------------------------------	
	public DocColorProfilePanel( DefineClass def, DefineDocColorClass defcolor, int width, int height, String sTitle, boolean bEmbedded, boolean bRenderingIntent ){
		
		Def = def;
		DefColor = defcolor;

		setLayout( null );
		setSize( width, height );
		setBackground( Def.DefFont.BackGround );
		setForeground( Color.black );
		setFont( new Font( Def.DefFont.sFontName, Font.PLAIN, 12 ) );
		
		LaTitle                 = new Label( sTitle );
		LaProfileName = new ColorLabel( "" );
		LaProfileName.setBackground(Def.DefFont.BackGround);
		LaProfileName.setForeground(Def.DefFont.ForeGround);
		LaProfileName.setLightFrameColor(Def.DefFont.LightLine);
		LaProfileName.setDarkFrameColor(Def.DefFont.DarkLine);
		DefineNameClass ldnc = Def.DefName;
		CbUseEmbeddedProfile    = new Checkbox( "埋込プロファイル優先" );
		ChProfileDescription       = new Choice();
       	ChProfileDescription.setBackground(Def.DefFont.ChBack);
       	ChProfileDescription.setForeground(Def.DefFont.ChFore);
		ChRenderingIntent       = new Choice();
        DefineNameClass ldnc1 = Def.DefName;
        // The four intents are added in a fixed order, so their indices 0 to 3 are the values
        // passed to and read from profileClass.
        ChRenderingIntent.add("知覚的");
        DefineNameClass ldnc2 = Def.DefName;
        ChRenderingIntent.add("彩度");
        DefineNameClass ldnc3 = Def.DefName;
        ChRenderingIntent.add("相対的");
        DefineNameClass ldnc4 = Def.DefName;
        ChRenderingIntent.add("絶対的");
		ChRenderingIntent.select(0);
       	ChRenderingIntent.setBackground(Def.DefFont.ChBack);
       	ChRenderingIntent.setForeground(Def.DefFont.ChFore);

        add( LaTitle );
        add( LaProfileName );
		add( ChProfileDescription );
        // The checkbox and the intent choice are added only when the flags ask for them, yet both
        // still get bounds in setVisible, at the same spot on the second row.
        if( bEmbedded ) add( CbUseEmbeddedProfile );
        if( bRenderingIntent ) add( ChRenderingIntent );
	}
	public void setProfilePanelClass( ProfilePanelClass profclass ) {
		profileClass = profclass;
	}
	public void setInitialize( Vector vProfileDescription, Vector vProfileName ){

		// With no descriptions the choice stays empty and disabled, and setUpdateDisplay then
		// shows an empty file name.
		if(vProfileDescription.size()==0){
			ChProfileDescription.setEnabled( false );
		}else{
	        for(int i=0;i<vProfileDescription.size();i++){
        		ChProfileDescription.add( (String)vProfileDescription.elementAt(i));
	        }
	        ChProfileDescription.select(0);
        }
		// The filename vector must list names in the same order as the descriptions, because it is
		// indexed with the choice's selected index.
		vProfileFilename = vProfileName;
	}

	//----------------------------------------------------------------------------------------------
	// パネルの表示/非表示をする
	//----------------------------------------------------------------------------------------------
	public void setVisible( boolean b ) {
		if( b ){
			// The controls are refilled from profileClass before the panel becomes visible and
			// before they are laid out.
			setUpdateDisplay();
			super.setVisible(true);
			// コンポーネントの再配置
			int width = 360;
			// Row one puts the title at x 0 (width 80) and the description choice at x 82 with
			// width 360-82-5 = 273. Row two, at y 27, puts the intent choice or checkbox at x 10
			// (width 150) and the name label at x 165 with width 360-165-5 = 190.
			int x_item = 0, y_item=5, w_item = 80, h_item = 20;
			LaTitle.setBounds(                  x_item, y_item, w_item, h_item );
			x_item += w_item + 2;
			w_item = width - x_item - 5;
			ChProfileDescription.setBounds(                  x_item, y_item, w_item, h_item );
			x_item = 10;
			y_item += h_item + 2;
			w_item = 150;
			ChRenderingIntent.setBounds(                  x_item, y_item, w_item, h_item );
			CbUseEmbeddedProfile.setBounds(                  x_item, y_item, w_item, h_item );
			x_item += w_item + 5;
			w_item = width - x_item - 5;
			LaProfileName.setBounds(                  x_item, y_item, w_item, h_item );
		}else{
			if( offImg != null ) offImg.flush();
			super.setVisible(false);
		}
	}
	
	public void setUseSameProfile( DocColorProfilePanel dcpp ){
		bitmapProfile = dcpp;
	}


	//----------------------------------------------------------------------------------------------
	// パネルの有効/無効を切り替える
	//----------------------------------------------------------------------------------------------
	public void setEnablePanel( boolean b ){
		if( b ){
			LaTitle.setEnabled( true );
        	LaProfileName.setEnabled( true );
        	ChProfileDescription.setEnabled( true );
        	ChRenderingIntent.setEnabled( true );
	       	CbUseEmbeddedProfile.setEnabled( true );
        }else{
        	LaTitle.setEnabled( false );
        	LaProfileName.setEnabled( false );
        	ChProfileDescription.setEnabled( false );
        	ChRenderingIntent.setEnabled( false );
	       	CbUseEmbeddedProfile.setEnabled( false );
	   	}
	}
	//----------------------------------------------------------------------------------------------
	// Profile情報のセット
	//----------------------------------------------------------------------------------------------
	public void setParam( ProfilePanelClass ppc ){
		// Copies the given settings into this panel's own profile object, so setProfilePanelClass
		// must have been called first.
		profileClass.setParam( ppc );
	}

    //----------------------------------------------------------------------------------------------
    // 画面表示を更新する
    //----------------------------------------------------------------------------------------------
    public void setUpdateDisplay() {
    	// The selection is found by matching description text; when the choice is empty the
    	// selected index is -1 and the else branch runs.
    	ChProfileDescription.select( profileClass.getDescription() );
    	String s;
    	int index = ChProfileDescription.getSelectedIndex();
    	if( index>=0 ){
    		s = (String)vProfileFilename.elementAt( index );
    		// Keeps the current enabled state, so a choice disabled elsewhere stays disabled even
    		// when an item is selected.
    		ChProfileDescription.setEnabled( ChProfileDescription.isEnabled() );
    	} else {
    		ChProfileDescription.setEnabled( false );
    		s = "";
    	}
    	LaProfileName.setText( s );
    	// The resolved file name is stored back, so profileClass always holds the file name for
    	// the selected description, or an empty name.
    	profileClass.setFileName( s );
    	ChRenderingIntent.select( profileClass.getRendering() );
	   	CbUseEmbeddedProfile.setState( profileClass.getEmbedded() );
	   	if( bitmapProfile!=null ){
			// The linked panel first takes a copy of this panel's settings and then refreshes its
			// own controls from that copy.
			bitmapProfile.setParam( profileClass );
			bitmapProfile.setUpdateDisplay();
		}
	}
	
   	//----------------------------------------------------------------------------------------------
    // イベント処理をする
    //----------------------------------------------------------------------------------------------
    public boolean handleEvent( Event event ){
    	return super.handleEvent(event);
    }

   	//----------------------------------------------------------------------------------------------
    // アクションイベント処理をする
    //----------------------------------------------------------------------------------------------
    public boolean action( Event event , Object arg ){
    	Object target = event.target;
    	boolean stat = false;
    	// Each branch writes only the changed value into profileClass; the refresh below runs for
    	// every action and keeps the file name and linked panel in step.
    	if( target==ChProfileDescription ){
			profileClass.setDescription(ChProfileDescription.getSelectedItem());
    	    stat = true;
    	} else if( target==ChRenderingIntent ) {
			profileClass.setRendering(ChRenderingIntent.getSelectedIndex());
    	    stat = true;
    	} else if( target==CbUseEmbeddedProfile ){
			profileClass.setEmbedded( CbUseEmbeddedProfile.getState() );
    	    stat = true;
    	}
    	setUpdateDisplay();
    	// Only the three controls of this panel report the action as handled; any other target
    	// returns false.
    	return stat;

    }
}
