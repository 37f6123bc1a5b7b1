/*
 * Builds and runs an AWT settings panel for choosing a printer and its resolution, ink, media,
 * bits per plane, print direction, no-edge option and paper tray, and for sending a test print
 * request. The choices cascade: changeDpiChoice rebuilds the resolution list for the current
 * printer and calls changeInkChoice, which calls changeMediaChoice, which calls
 * changeToneNumChoice. That last step picks the matching correction table from the printer info
 * and stores it in LC.PrinterTab. The shared state lives in LC.PrinterTab and LC.EfreetInit, and
 * setUpdateDisplay copies it back into the widgets each time the panel is shown. setEfreetInit
 * must run after the printer list is loaded, before the choices hold anything.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class PrinterInfoPanel extends Panel
{	
	/**
	 * Parent container; it supplies the shared layout object, the message dialogs and the paper
	 * panel that this panel notifies after printer or margin changes.
	 */
	TabBox tabbox;

    PrinterInfoClass PrinterInfo;

    /**
     * Source of the fonts and colors for the widgets, the test-print request path and the common
     * drawing helpers.
     */
    DefineClass Def;
  
    /**
     * Marker event handed to the test-print confirmation dialog. handleEvent recognises it by
     * identity (==), not by id, so it must be this one instance. Id 1001 is Event.ACTION_EVENT, so
     * after handling it still passes through super.handleEvent, whose action call matches no
     * widget because the target is the panel itself.
     */
    final Event eTestPrint = new Event(this, 1001, this);

    /**
     * Off-screen buffer that update recreates on every call and that is flushed when the panel is
     * hidden; offG draws into it.
     */
    private Image offImg = null;
    private Graphics offG;

    /**
     * Shared layout object taken from the parent; it holds the printer state (PrinterTab), the
     * loaded configuration (EfreetInit), the documents and the unit conversion.
     */
    private LayoutClass LC;

    Label PrinterNameLabelA;
    
    Choice ChPrinterName;
      
	Label LaInk;
    Choice ChInk;
 
    Label LaMedia;  
  	Choice ChMedia;
  
  	Checkbox CbchangePrinterProfile;
  
    Label PrinterDpiLabelA;
  
    Choice ChPrinterDpi; 

    Label PrinterDpiLabelB;
    
    Label PrinterSizeLabel;
    
    Label PrinterSizeLabelA;

    Label LaPrinterInfo;
  
    Button BuTestPrint;
    
    Label LaPrintDirection;

    Label LaPrintDirection2;
    
    /**
     * Groups RaUniDirection and RaBiDirection so that only one is on; action maps them to
     * direction 1 and 2.
     */
    CheckboxGroup RaPrintDirectionGroup;

    Checkbox RaUniDirection;

	Checkbox RaBiDirection;
    
    Label LaToneReproduction;

    /**
     * Groups RaToneTwo and RaToneFour; RaToneTwo stands for 1 bit per plane and RaToneFour for any
     * other value, as changeToneNumChoice and setUpdateDisplay read them.
     */
    CheckboxGroup RaToneReproductionGroup;

	Checkbox RaToneTwo;

    Checkbox RaToneFour;
    
    Checkbox CbNoEdge;
    
    /**
     * Tray choice; its selected position is stored in PrinterTab and is also packed into the
     * test-print option flags.
     */
    Choice ChPaperTray;

    Label LaPaperTray;

    //Constructor

	public PrinterInfoPanel (TabBox oya,int x,int y, DefineClass def)
	{
        //Manual layout manager
        tabbox = oya;

        // Reads the parent's layout field, so that field must already be set when this panel is
        // constructed.
        LC = tabbox.layout;
        
        Def = def;

        setFont(new Font (Def.DefFont.sFontName , Font.PLAIN, 12));
        setBackground(Def.DefFont.BackGround);
        setForeground(Color.black);
    
        // With no layout manager the components get no size until setVisible(true) sets each one's
        // bounds by hand.
        setLayout(null);

        setSize(x,y);
        
        repaint();

        LaPrinterInfo = new Label("\u30d7\u30ea\u30f3\u30bf\u60c5\u5831");

        PrinterNameLabelA = new Label("\u30d7\u30ea\u30f3\u30bf");
               
        // The choices start empty; setEfreetInit fills the printer names and the cascade fills the
        // rest.
        ChPrinterName = new Choice();
        ChPrinterName.setBackground(Def.DefFont.ChBack);
        ChPrinterName.setForeground(Def.DefFont.ChFore);

        PrinterDpiLabelA = new Label("\u89e3\u50cf\u5ea6 ");
        
        PrinterDpiLabelB = new Label("dpi");
        
        ChPrinterDpi = new Choice();
        ChPrinterDpi.setBackground(Def.DefFont.ChBack);
        ChPrinterDpi.setForeground(Def.DefFont.ChFore);

        LaInk = new Label("\u30a4\u30f3\u30af");
        
        ChInk =new Choice();
        ChInk.setBackground(Def.DefFont.ChBack);
        ChInk.setForeground(Def.DefFont.ChFore);
        
        LaMedia = new Label("\u30e1\u30c7\u30a3\u30a2");

		ChMedia = new Choice();
        ChMedia.setBackground(Def.DefFont.ChBack);
        ChMedia.setForeground(Def.DefFont.ChFore);
  
		add(LaInk);
		add(ChInk);
		add(LaMedia);
        add(ChMedia);
        
        CbchangePrinterProfile = new Checkbox("\u8272\u8abf\u6574\u30d1\u30e9\u30e1\u30fc\u30bf\u3092\u81ea\u52d5\u5909\u66f4");
			add(CbchangePrinterProfile);
			
        CbNoEdge = new Checkbox("\u56db\u8fba\u30d5\u30c1\u306a\u3057");
        add(CbNoEdge);

        LaPrintDirection = new Label("\u5370\u5237\u65b9\u5411");
        LaPrintDirection2 = new Label("\u30d7\u30ea\u30f3\u30bf\u306e\u8a2d\u5b9a\u3067\u5370\u5237\u3059\u308b");
        
        RaPrintDirectionGroup = new CheckboxGroup();

	    // The first direction radio starts on, as does RaToneTwo below; setUpdateDisplay later
	    // overwrites both from PrinterTab.
	    RaUniDirection = new Checkbox("\u5358\u65b9\u5411",RaPrintDirectionGroup, true);

		RaBiDirection = new Checkbox("\u53cc\u65b9\u5411",RaPrintDirectionGroup, false);

        LaToneReproduction = new Label("\u591a\u968e\u8abf\u51e6\u7406");

        RaToneReproductionGroup = new CheckboxGroup();

	    RaToneTwo = new Checkbox("\u5207",RaToneReproductionGroup, true);

		RaToneFour = new Checkbox("\u5165",RaToneReproductionGroup, false);

		LaPaperTray = new Label("\u7528\u7d19\u30c8\u30ec\u30a4");
		ChPaperTray = new Choice();
        ChPaperTray.setBackground(Def.DefFont.ChBack);
        ChPaperTray.setForeground(Def.DefFont.ChFore);
		add(LaPaperTray);
		add(ChPaperTray);
        // Four fixed tray entries; their positions 0 to 3 are the index stored by setPaperTray and
        // shifted into the test-print flags, so reordering them changes what is sent.
        ChPaperTray.add("\u81ea\u52d5");
        ChPaperTray.add("\u624b\u5dee\u3057");
        ChPaperTray.add("\u30ab\u30bb\u30c3\u30c81");
        ChPaperTray.add("\u30ab\u30bb\u30c3\u30c82");
        ChPaperTray.select(0);

		add(LaPrintDirection);
		add(LaPrintDirection2);
	    add(RaUniDirection);
		add(RaBiDirection);
        add(LaToneReproduction);
	    add(RaToneTwo);
		add(RaToneFour);

		RaUniDirection.setBackground(Def.DefFont.BackGround);
		RaUniDirection.setForeground(Def.DefFont.BuFore);
		RaBiDirection.setBackground(Def.DefFont.BackGround);
		RaBiDirection.setForeground(Def.DefFont.BuFore);
		RaToneTwo.setBackground(Def.DefFont.BackGround);
		RaToneTwo.setForeground(Def.DefFont.BuFore);
		RaToneFour.setBackground(Def.DefFont.BackGround);
		RaToneFour.setForeground(Def.DefFont.BuFore);

        BuTestPrint = new Button("\u30c6\u30b9\u30c8\u5370\u5237");
        add(BuTestPrint);
        add(LaPrinterInfo);
        PrinterSizeLabelA = new Label("\u6700\u5927\u7528\u7d19\u30b5\u30a4\u30ba");
        PrinterSizeLabel = new Label("");        
        add(PrinterNameLabelA);
        add(PrinterSizeLabelA);
        add(PrinterDpiLabelA);
        add(ChPrinterName);
        add(ChPrinterDpi);
        add(PrinterDpiLabelB);
        add(PrinterSizeLabel);
        
        CbNoEdge.setBackground(Def.DefFont.BackGround);
        CbNoEdge.setForeground(Def.DefFont.BuFore);

        CbchangePrinterProfile.setBackground(Def.DefFont.BackGround);
        CbchangePrinterProfile.setForeground(Def.DefFont.BuFore);
        
        BuTestPrint.setBackground(Def.DefFont.BuBack);
        BuTestPrint.setForeground(Def.DefFont.BuFore);       
    }

    /**
     * Fills the printer name list from EfreetInit in index order, so each name's position matches
     * the printer index that PrinterTab uses; then it builds the dependent choices and applies the
     * configured defaults.
     */
    public void setEfreetInit() {
      CorrectTable ct;
      int iNum;
      iNum = LC.EfreetInit.getPrinterInfoNum();
      for(int i=0;i<iNum;i++)
        ChPrinterName.add(LC.EfreetInit.getPrinterInfo(i).getPrinterName());

      // The cascade is built before the defaults are applied so the choices exist for
      // changePrinterDpiInkMedia to select into. If the default combination has no correction
      // table, that call returns false and the cascade's own picks stay.
      changeDpiChoice();
      ct = LC.EfreetInit.getDefCorrect();
      changePrinterDpiInkMedia(LC.EfreetInit.getDefPrinterName(),ct.getDpiH(),ct.getDpiV(),
                               ct.getInkName(),ct.getMediaName(),ct.getBitPerPlane(),LC.EfreetInit.getDefPrintDirection(),LC.EfreetInit.getDefNoEdge(),LC.EfreetInit.getDefPaperTray());
      setUpdateDisplay();
    }

    /**
     * Rebuilds the resolution list for the current printer and keeps the previously selected
     * position when it still exists. For example, position 2 survives a new list of 3 entries but
     * falls back to 0 in a list of 2. On a different printer the kept position may name a
     * different resolution. It then rebuilds the inks for that resolution and shows the tray
     * controls only when the printer supports trays.
     */
    public void changeDpiChoice() {
      PrinterInfoClass Pinfo = LC.PrinterTab.getNowPrinterInfo();
      int index = ChPrinterDpi.getSelectedIndex();
      
      // The index is read before removeAll, because clearing the list also clears the selection.
      ChPrinterDpi.removeAll();
      ChPrinterDpi.setBackground(Def.DefFont.ChBack);
      ChPrinterDpi.setForeground(Def.DefFont.ChFore);
      
      for(int i=0;i<Pinfo.getPrinterDpiNum();i++)
        ChPrinterDpi.add(Pinfo.getPrinterDpiStr(i));

      if(index==-1||index>ChPrinterDpi.getItemCount()-1)
        index=0;
      
      ChPrinterDpi.select(index);

      changeInkChoice(Pinfo.getPrinterDpi(index));

	  if(Pinfo.getPaperTrayAble()){
		  ChPaperTray.setVisible(true);
		  LaPaperTray.setVisible(true);
	  } else {
		  ChPaperTray.setVisible(false);
		  LaPaperTray.setVisible(false);
      }
    }

    /**
     * Uses the same pattern for inks: the list depends on the resolution passed in, the old
     * position is kept if it is in range, and the selected ink name is passed on to rebuild the
     * media list.
     */
    public void changeInkChoice(DpiClass dpi) {
      PrinterInfoClass Pinfo = LC.PrinterTab.getNowPrinterInfo();
      int index = ChInk.getSelectedIndex();
      String sink;
      
      ChInk.removeAll();
      ChInk.setBackground(Def.DefFont.ChBack);
      ChInk.setForeground(Def.DefFont.ChFore);
      
	  Vector<String> vList = Pinfo.getInkList(dpi);
      
      for(int i=0;i<vList.size();i++)
        ChInk.add((String)vList.elementAt(i));

      if(index==-1||index>ChInk.getItemCount()-1)
        index=0;
      
      ChInk.select(index);

      sink = ChInk.getSelectedItem();

      changeMediaChoice(dpi,sink);      
    }

    /**
     * Rebuilds the media list for the given resolution and ink, keeping the old position when
     * possible, then hands the selected media to changeToneNumChoice.
     */
    public void changeMediaChoice(DpiClass dpi,String sink) {
      PrinterInfoClass Pinfo = LC.PrinterTab.getNowPrinterInfo();
      int index = ChMedia.getSelectedIndex();
      String smedia;
      
      ChMedia.removeAll();
      ChMedia.setBackground(Def.DefFont.ChBack);
      ChMedia.setForeground(Def.DefFont.ChFore);
      
	  Vector<String> vList = Pinfo.getMediaList(dpi,sink);
      for(int i=0;i<vList.size();i++)
        ChMedia.add((String)vList.elementAt(i));
      
      if(index==-1||index>ChMedia.getItemCount()-1)
        index=0;
      
      ChMedia.select(index);
      
      smedia = ChMedia.getSelectedItem();

      changeToneNumChoice(dpi,sink,smedia);      
    }    

    /**
     * Ends the cascade: it works out bits per plane, looks up the matching correction table and
     * makes it current, then shows or hides the no-edge and direction controls according to what
     * that table allows.
     */
    public void changeToneNumChoice(DpiClass dpi,String sink,String smedia) {
      PrinterInfoClass Pinfo = LC.PrinterTab.getNowPrinterInfo();
      // Starts from the radio state: 1 for RaToneTwo, 2 for RaToneFour, or -1 if neither is on.
      int ibitperplane = -1;
      
	  if(RaToneTwo.getState())
          ibitperplane = 1;
      if(RaToneFour.getState())
          ibitperplane = 2;

      Vector vList = Pinfo.getBitPerPlaneList(dpi,sink,smedia);

      // When only one value is allowed, the radios are forced to it and disabled; for example, a
      // list holding just 2 selects RaToneFour and locks both radios.
      if(vList.size()==1) {
        ibitperplane = ((Integer)vList.elementAt(0)).intValue();
        RaToneTwo.setEnabled(false);
        RaToneFour.setEnabled(false);
      } else {
        RaToneTwo.setEnabled(true);
        RaToneFour.setEnabled(true);
      }

      // Any value but 1, including -1, lands on RaToneFour; the group turns the other radio off.
      if (ibitperplane==1)
          RaToneTwo.setState(true);
      else
          RaToneFour.setState(true);      
      
      // The table is chosen from resolution, ink, media and bits per plane together; later code
      // reads it back through getNowCorrectTable.
      LC.PrinterTab.setNowCorrectTable(Pinfo.getCorrectTab(dpi.iDpiH,dpi.iDpiV,sink,smedia,ibitperplane));
        
      // When the table does not allow no-edge printing, the stored flag and the checkbox are
      // cleared too, so a hidden option cannot stay on.
      if(Pinfo.getNoEdgeAble(LC.PrinterTab.getNowCorrectTable()))
        CbNoEdge.setVisible(true);
      else {
      	CbNoEdge.setVisible(false);
      	LC.PrinterTab.setNoEdge(false);
      	CbNoEdge.setState(false);
      }      

      // LaPrintDirection2 occupies the same place as the radios (see setVisible), so only one of
      // the two is shown; its text depends on the printer type.
      if(Pinfo.getPrintDirectionAble(LC.PrinterTab.getNowCorrectTable())) {
        RaBiDirection.setVisible(true);
        RaUniDirection.setVisible(true);
        LaPrintDirection2.setVisible(false);
      } else {
        RaBiDirection.setVisible(false);
        RaUniDirection.setVisible(false);
        LaPrintDirection2.setVisible(true);
        if(Pinfo.isRolandPrinter())
          LaPrintDirection2.setText("\u5358\u65b9\u5411");
        else
          LaPrintDirection2.setText("\u30d7\u30ea\u30f3\u30bf\u306e\u8a2d\u5b9a\u3067\u5370\u5237\u3059\u308b");
      }      
    }

    /**
     * Pushes the stored state into the widgets without rebuilding any list: the size text, the
     * printer position, and string-based selection of resolution, ink and media. Resolution is
     * selected as "HxV"; for example, 360 and 720 give "360x720".
     */
    public void setUpdateDisplay()
    {
      PrinterInfoClass info;
      CorrectTable ct;
      int tmp;

      info = LC.PrinterTab.getNowPrinterInfo();
      // Maximum width comes from the printer info and maximum length from PrinterTab; both go
      // through LC.toUnitConvString with 0 as its second argument.
      PrinterSizeLabel.setText(LC.toUnitConvString(info.getMaxWidth(),0) + " mm  " + "\u00d7" + " " +
                               LC.toUnitConvString(LC.PrinterTab.getNowMaxLength(),0) + " mm ");
      ct = LC.PrinterTab.getNowCorrectTable();

      ChPrinterName.select(LC.PrinterTab.getNowPrinterIndex());
      ChPrinterDpi.select(ct.getDpiH() + "x" + ct.getDpiV());
      ChInk.select(ct.getInkName());
      ChMedia.select(ct.getMediaName());
      if(ct.getBitPerPlane()==1) {
          RaToneTwo.setState(true);
          RaToneFour.setState(false);
      } else {
          RaToneTwo.setState(false);
          RaToneFour.setState(true);          
      }

      tmp = LC.PrinterTab.getPrintDirection();
      // Direction 1 selects RaUniDirection. The default label falls into case 2, so any other
      // value, 0 included, selects RaBiDirection.
      switch(tmp) {
        case 1:
          RaUniDirection.setState(true);
          RaBiDirection.setState(false);
          break;
        default:
        case 2:
          RaBiDirection.setState(true);
          RaUniDirection.setState(false);
          break;
      }

	  CbchangePrinterProfile.setState(LC.getAutoColorParamChange());
      CbNoEdge.setState(LC.PrinterTab.getNoEdge());
      ChPaperTray.select(LC.PrinterTab.getPaperTray());
    }
    
    /**
     * Showing first refreshes the widgets from stored state, then places every component by hand
     * because there is no layout manager. Rows start at 30+insets.left and 20+insets.top and step
     * down by h_item+y_step = 25. With zero insets the rows fall at y 20, 45, 70, 95 and so on,
     * and controls after a 100-wide title start at x 135.
     */
    public void setVisible(boolean b)
    {
        if(b)
        {
            int x_begin;
            int x_item;
            int y_item;
            int w_item;
            int h_item;
            int y_step;
            int x_step;
            int w_title;
            Insets insets;
            
            setUpdateDisplay();
            
            super.setVisible(b);
            
            insets = getInsets();

            x_item = x_begin = 30+insets.left;
            y_item = 20+insets.top;
            w_item = 100;
            h_item = 20;
            y_step = 5;
            x_step = 5;
            w_title = 100;

            LaPrinterInfo.setBounds(x_item,y_item,w_item,h_item);
            y_item+=h_item+y_step;

            x_item = x_begin;
            w_item = w_title;
            PrinterNameLabelA.setBounds(x_item,y_item,w_item,h_item);
            x_item+=w_item+x_step;
            w_item = 200;
            ChPrinterName.setBounds(x_item,y_item,w_item,h_item);

            x_item = x_begin;
            y_item+=h_item+y_step;            
            w_item = w_title;
            PrinterDpiLabelA.setBounds(x_item,y_item,w_item,h_item);
            x_item+=w_item+x_step;
            w_item = 100;
            ChPrinterDpi.setBounds(x_item,y_item,w_item,h_item);
            x_item+=w_item+5;
            w_item = 20;
            PrinterDpiLabelB.setBounds(x_item,y_item,w_item,h_item);

            
            x_item = x_begin;
            y_item+=h_item+y_step;
            w_item = w_title;
            PrinterSizeLabelA.setBounds(x_item,y_item,w_item,h_item);
            x_item+=w_item+x_step;
            w_item = 200;
            PrinterSizeLabel.setBounds(x_item,y_item,w_item,h_item);

            x_item = x_begin;
            y_item+=h_item+y_step;
            w_item = w_title;
            LaInk.setBounds(x_item,y_item,w_item,h_item);
            x_item+=w_item+x_step;
            w_item = 200;
            ChInk.setBounds(x_item,y_item,w_item,h_item);

            x_item = x_begin;
            y_item+=h_item+y_step;
            w_item = w_title;
            LaMedia.setBounds(x_item,y_item,w_item,h_item);
            x_item+=w_item+x_step;
            w_item = 200;
            ChMedia.setBounds(x_item,y_item,w_item,h_item);

            x_item = x_begin;
            y_item+=h_item+y_step;
            w_item = w_title;
            LaPrintDirection.setBounds(x_item,y_item,w_item,h_item);

            x_item+=w_item+x_step;
            w_item = 70;
            // The label spans both radio widths plus 20 (70*2+20 = 160) over the same area;
            // changeToneNumChoice keeps only one of them visible.
            LaPrintDirection2.setBounds(x_item,y_item,w_item*2+20,h_item);
            
            RaUniDirection.setBounds(x_item,y_item,w_item,h_item);
            x_item+=w_item+x_step;
            w_item = 70;
            RaBiDirection.setBounds(x_item,y_item,w_item,h_item);

            x_item = x_begin;
            y_item+=h_item+y_step;
            w_item = w_title;
            LaToneReproduction.setBounds(x_item,y_item,w_item,h_item);

            x_item+=w_item+x_step;
            w_item = 30;
            // RaToneFour is placed to the left of RaToneTwo.
            RaToneFour.setBounds(x_item,y_item,w_item,h_item);
            x_item+=w_item+x_step;
            w_item = 30;
            RaToneTwo.setBounds(x_item,y_item,w_item,h_item);
            x_item+=w_item+20;
            w_item = 100;
            CbNoEdge.setBounds(x_item,y_item,w_item,h_item);

            x_item = x_begin+20;
            y_item+=h_item+y_step;
            w_item = 200;
            CbchangePrinterProfile.setBounds(x_item,y_item,w_item,h_item);

            x_item = x_begin+20;
            y_item+=h_item+y_step;
            w_item = 65;
			LaPaperTray.setBounds(x_item,y_item,w_item,h_item);
			x_item+=w_item+5;
			w_item = 85;
	        ChPaperTray.setBounds(x_item,y_item,w_item,h_item);
            x_item+=w_item+20;
            w_item = 100;            
            BuTestPrint.setBounds(x_item,y_item,w_item,h_item);     
        }
        else
        {
          // Hiding releases the off-screen image's resources; update creates a fresh one on the
          // next paint.
          if(offImg!=null)
            offImg.flush();
        	super.setVisible(b);
        }
    }

    /**
     * While the parent reports a modal dialog, every event is consumed here. Otherwise it reacts
     * to the test-print marker when the confirmation dialog returns it, and only if the dialog's
     * first button was pressed.
     */
    public boolean handleEvent(Event event)
    {
    	if(tabbox.checkModalDialog(1))
    		return true;
    	
		if(event==eTestPrint)
		{
		    if (tabbox.MessageDlg.isButton1())
		    {
                // Builds the query from the current printer and correction table; names go through
                // convUniStringToPer and numbers through convStringToPer before being joined with
                // "&".
                CgiComm cgi = new CgiComm(tabbox.efreet.EfreetInit.isDebugPrint(), Def);
		    	String sGet = new String();
		    	StringBuffer sSet = new StringBuffer();
		    	PrinterInfoClass Pinfo = LC.PrinterTab.getNowPrinterInfo();
                sSet.append("wPname=" + cgi.convUniStringToPer(Pinfo.getPrinterName()));

                CorrectTable ct = LC.PrinterTab.getNowCorrectTable();
                
                sSet.append("&Pdpi=" + cgi.convStringToPer(String.valueOf(ct.getDpiH())));
                sSet.append("&PVdpi=" + cgi.convStringToPer(String.valueOf(ct.getDpiV())));
                sSet.append("&wPink=" + cgi.convUniStringToPer(ct.getInkName()));
                sSet.append("&wPmedia=" + cgi.convUniStringToPer(ct.getMediaName()));
                sSet.append("&InkLimit=" + cgi.convStringToPer(String.valueOf(ct.getInkLimitation())));
                sSet.append("&Pbpp=" + cgi.convStringToPer(String.valueOf(ct.getBitPerPlane())));

	            // Option flags: 4 when direction is 2, 8 when the table allows choosing the
	            // direction, 0x10 for no-edge, and the tray index in the top three bits of the low
	            // byte. For example, direction 2, direction allowed, no-edge and tray 2 give
	            // 4|8|0x10|0x40 = 0x5C = 92.
	            int flag_printoption = 0;
                if (LC.PrinterTab.getPrintDirection() == 2)
                   flag_printoption |= 4;
                if(Pinfo.getPrintDirectionAble(ct))
                   flag_printoption |= 8;

                if(LC.PrinterTab.getNoEdge())
                   flag_printoption |= 0x10;

                if(Pinfo.getPaperTrayAble()) {
                  // The shift happens before the mask because << binds tighter than &; with four
                  // tray entries the index runs from 0 to 3, so it always fits.
                  int index = ChPaperTray.getSelectedIndex();
                  // paper tray index goes into bits 5-7
                  flag_printoption |= index<<5&0xe0;
                }
                
                sSet.append("&POFlag=" + cgi.convStringToPer(String.valueOf(flag_printoption)));

                sSet.append("&PPRole=" + cgi.convStringToPer(String.valueOf(LC.PrintPaper.getRole())));
		    	// A null reply means the request failed and triggers a message box; otherwise the
		    	// reply is decoded, and a nonzero status shows the returned text.
		    	sGet = cgi.sendCGIStr(Def.sTestPrint + "?" + sSet.toString(), null);
		    	if (sGet == null)
		    	  tabbox.showMessageBox("\u30c6\u30b9\u30c8\u5370\u5237" + "\u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002IIS\u306e\u8a2d\u5b9a\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002", "\u30c6\u30b9\u30c8\u5370\u5237"); 
		    	else {
		    	  CgiDecode cgidecode = new CgiDecode();
    		      Vector vParam = cgidecode.transCgiParam(sGet, false);
    		      StringInt decode_param = cgidecode.decodeCgiString(vParam);
    		      if (decode_param.getInt() != 0)
    		        tabbox.showMessageBox(decode_param.getString(),"\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u8a2d\u5b9a\u30d5\u30a1\u30a4\u30eb\u4fdd\u5b58");
                }
		    }
        }
		return super.handleEvent(event);
    }
    
    /**
     * Dispatches AWT action events by comparing the target with each widget. It returns true for
     * any of them and false for anything else, such as the test-print marker.
     */
    public boolean action(Event event,Object arg)
    {
        Object target = event.target;
        boolean stat = false;
        int i;
        
        if (target==ChPrinterName) 
        {
      		// Printer and resolution changes re-run the cascade, resync the widgets, and show a
      		// warning when LC.checkPrinterWidth reports the paper is too wide for the printer.
      		changeNowPrinter(ChPrinterName.getSelectedIndex());
	    		setUpdateDisplay();
	    		if(LC.checkPrinterWidth())
	    			tabbox.showMessageBox("\u30d7\u30ea\u30f3\u30bf\u306e\u6700\u5927\u7528\u7d19\u30b5\u30a4\u30ba\u3092\u8d85\u3048\u308b\u7528\u7d19\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u3059\u3002","\u30d7\u30ea\u30f3\u30bf"); 
            stat = true;
            repaint();
        }
        else if (target==ChPrinterDpi) {
            changeNowDpi(ChPrinterDpi.getSelectedIndex());
            setUpdateDisplay();
	    		if(LC.checkPrinterWidth())
	    			tabbox.showMessageBox("\u30d7\u30ea\u30f3\u30bf\u306e\u6700\u5927\u7528\u7d19\u30b5\u30a4\u30ba\u3092\u8d85\u3048\u308b\u7528\u7d19\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u3059\u3002","\u30d7\u30ea\u30f3\u30bf"); 
            stat = true;
            repaint();          
        } else if((target==RaUniDirection)||(target==RaBiDirection)) {
            // Maps the radio pair to 1 or 2, or 0 if neither is on.
            i=0;
            if (RaUniDirection.getState())
                i=1;
            if (RaBiDirection.getState())
                i=2;
                
            LC.PrinterTab.setPrintDirection(i);
            stat = true;
            repaint();
        }else if((target==RaToneTwo)||(target==RaToneFour)) {
        	changeToneNum();
            stat = true;
            repaint();
        } else if(target==ChInk) {
            changeNowInk(ChInk.getSelectedItem());
            stat = true;
            repaint();
        } else if(target==ChMedia) {
            changeNowMedia(ChMedia.getSelectedItem());
            stat = true;
            repaint();
        } else if(target==CbchangePrinterProfile){
			LC.setAutoColorParamChange(CbchangePrinterProfile.getState());
            stat = true;
            repaint();		
        } else if (target==CbNoEdge) {
        	// The margin is read before the flag changes, so the paper panel receives the old
        	// margin along with the new state.
        	MarginClass pmargin = LC.PrinterTab.getNowPrinterMargin();

    		LC.PrinterTab.setNoEdge(CbNoEdge.getState());

    		tabbox.PaPaper.changePaperSize(pmargin);

            stat = true;
            repaint();
        } else if (target==BuTestPrint) {
        	stat = true;
        	// Only asks for confirmation here; the request itself is sent from handleEvent when
        	// the dialog returns eTestPrint.
        	tabbox.showMessageBox("\u30c6\u30b9\u30c8\u5370\u5237\u3092\u884c\u3044\u307e\u3059\u3002","\u306f\u3044","\u3044\u3044\u3048",eTestPrint,"\u30c6\u30b9\u30c8\u5370\u5237"); 
        } else if (target == ChPaperTray) {
		  LC.PrinterTab.setPaperTray(ChPaperTray.getSelectedIndex());
		  stat = true;
		  repaint();		
		}
        
      return stat;
    }
 
    /**
     * Copies the current correction table's profile names and ink limit into each document whose
     * color settings allow automatic choice. Each profile name is applied only when EfreetInit
     * finds it in its list (index 0 or more) and the document's auto-select output profile flag is
     * set; the ink limit follows a separate auto flag. Returns 0, or -2346 when there is no
     * current table.
     */
    public int changePrinterProfile() {
      CorrectTable ct = LC.PrinterTab.getNowCorrectTable();
      PrintDocClass PDoc;
      int rtc = 0;
      
      // With no printers loaded, nothing is changed and 0 is returned.
      if(LC.EfreetInit.getPrinterInfoNum()<1)
        return rtc;

      if(ct!=null) {
        for(int i=0;i<LC.getDocNum();i++) {
          PDoc = LC.getPrintDoc(i);
          if(LC.EfreetInit.getOutCmykProfValueIndex(ct.getPrinterProfile())>=0 && PDoc.DocColorRender.getAutoSelectOutputProfile())
            PDoc.DocColorRender.setOutputProfile(ct.getPrinterProfile());
          if(LC.EfreetInit.getDevCmykProfValueIndex(ct.getCmykDlpName())>=0 && PDoc.DocColorRender.getAutoSelectOutputProfile())
            PDoc.DocColorRender.setCmykDlp(ct.getCmykDlpName());
          if(LC.EfreetInit.getDevRgbProfValueIndex(ct.getRgbDlpName())>=0 && PDoc.DocColorRender.getAutoSelectOutputProfile())
            PDoc.DocColorRender.setRgbDlp(ct.getRgbDlpName());
          if(PDoc.DocColorRender.getAutoSelectInkLimitation())
            PDoc.DocColorRender.setInkLimitation(ct.getInkLimitation());
        }
      }
      else {
        rtc = -2346;
        System.out.println("Can't get Correct Table : " + rtc);
      }
      return rtc;
    }

    /**
     * Acts only when the chosen media differs from the current table's. It re-runs the last
     * cascade step with the table's resolution and ink, then updates the documents.
     */
    public void changeNowMedia(String sMedia) {
      CorrectTable ct = LC.PrinterTab.getNowCorrectTable();
      
      if(sMedia.compareTo(ct.getMediaName())!=0) {
        changeToneNumChoice(ct.getDpiDim(),ct.getInkName(),sMedia);
        changePrinterProfile();
      }
    }

    public void changeNowInk(String sInk) {
      CorrectTable ct = LC.PrinterTab.getNowCorrectTable();
      
      // With no current table, the resolution falls back to the entry at the selected position of
      // ChPrinterDpi.
      if(ct==null||sInk.compareTo(ct.getInkName())!=0) {
        changeMediaChoice(ct!=null?ct.getDpiDim():LC.PrinterTab.getNowPrinterInfo().getPrinterDpi(ChPrinterDpi.getSelectedIndex()),sInk);
        changePrinterProfile();
      }      
    }

    /**
     * Position-based variant: resolves the index through the printer info and rebuilds from the
     * inks downward only when the resolution differs from the current table's, as judged by
     * DpiClass.equals.
     */
    public void changeNowDpi(int index) {
      CorrectTable ct = LC.PrinterTab.getNowCorrectTable();
      PrinterInfoClass Pinfo = LC.PrinterTab.getNowPrinterInfo();
      DpiClass dimDpi = Pinfo.getPrinterDpi(index);
      
      if(ct==null||!dimDpi.equals(ct.getDpiDim())) {
        changeInkChoice(dimDpi);
        changePrinterProfile();
      }      
    }

    /**
     * Works the same way as the index variant, for a resolution object already in hand.
     */
    public void changeNowDpi(DpiClass dimDpi) {
      CorrectTable ct = LC.PrinterTab.getNowCorrectTable();
      
      if(ct==null||!dimDpi.equals(ct.getDpiDim())) {
        changeInkChoice(dimDpi);
        changePrinterProfile();
      }      
    }

    /**
     * Re-runs the final cascade step with the current table's resolution, ink and media so the new
     * radio state picks a table, then updates the documents.
     */
    public void changeToneNum() {

      CorrectTable ct = LC.PrinterTab.getNowCorrectTable();

      changeToneNumChoice(ct.getDpiDim(),ct.getInkName(),ct.getMediaName());
      changePrinterProfile();
    }

    /**
     * Does nothing when the index is already current. The old margin is captured before switching,
     * so the paper panel can adjust from it after its paper kinds are refreshed for the new
     * printer.
     */
    public void changeNowPrinter(int index) {
    	if(index==LC.PrinterTab.getNowPrinterIndex())
    		return;

    	MarginClass pmargin = LC.PrinterTab.getNowPrinterMargin();

    	LC.PrinterTab.setNowPrinterIndex(index);
        changeDpiChoice();
    	changePrinterProfile();

        tabbox.PaPaper.changePrinterPaperKind();
    	tabbox.PaPaper.changePaperSize(pmargin);

    }
            
    /**
     * Name-based switch: returns false for null or when PrinterTab rejects the name, and true when
     * nothing needed changing. bForce rebuilds even when the name is already current.
     */
    public boolean changeNowPrinter(String sPrinter,boolean bForce) {
      PrinterInfoClass Pinfo = LC.PrinterTab.getNowPrinterInfo();
      boolean bstat = true;

      if(sPrinter == null)
        bstat = false;
      else if(!sPrinter.equals(Pinfo.getPrinterName())||bForce){
        bstat = LC.PrinterTab.setNowPrinter(sPrinter);
        if(bstat) {
          changeDpiChoice();
      	  changePrinterProfile();
        }	
      }

      return bstat;      
    }

    /**
     * Applies a full saved combination. It returns false and changes nothing when no correction
     * table matches. Otherwise it switches printer and rebuilds each level, selecting the
     * requested name right after each rebuild so the display matches. The cascade calls pick
     * tables from the radio state and the kept positions, so the looked-up table is set last, with
     * direction, no-edge flag and tray, to make the requested values win.
     */
    public boolean changePrinterDpiInkMedia(String s_printer,int dpih,int dpiv,String s_ink,String s_media,int ibitperplane,int idirection,boolean bNoEdge,int iPaperTray) {
      // Falls back to the current printer's info when the name is unknown, while setNowPrinter
      // below still receives the given name.
      PrinterInfoClass Pinfo = LC.EfreetInit.getPrinterNameInfo(s_printer);
      if(Pinfo==null)
        Pinfo = LC.PrinterTab.getNowPrinterInfo();
      CorrectTable ct = Pinfo.getCorrectTab(dpih,dpiv,s_ink,s_media,ibitperplane);
      DpiClass dpidim;
      if(ct==null)
        return false;
      dpidim = new DpiClass(dpih,dpiv);
      
      LC.PrinterTab.setNowPrinter(s_printer);
      changeDpiChoice();
      ChPrinterDpi.select(dpih+"x"+dpiv);
      changeInkChoice(dpidim);
      ChInk.select(s_ink);
      changeMediaChoice(dpidim,s_ink);
      ChMedia.select(s_media);
      changeToneNumChoice(dpidim,s_ink,s_media);
      // The radios are set from the table after changeToneNumChoice, which had read the older
      // radio state.
      if(ct.getBitPerPlane()==1) {
          RaToneTwo.setState(true);
          RaToneFour.setState(false);
      } else {
          RaToneTwo.setState(false);
          RaToneFour.setState(true);          
      }

      if(ct!=null) {
      	LC.PrinterTab.setNowCorrectTable(ct);
      	LC.PrinterTab.setPrintDirection(idirection);
        LC.PrinterTab.setNoEdge(bNoEdge);
        LC.PrinterTab.setPaperTray(iPaperTray);
      	return true;
	  }

      return false;
    }

    /**
     * Double-buffered repaint: draws the background, a frame box and a sunken rectangle into an
     * off-screen image, then copies it to the screen in one step. The rectangle sits three rows
     * below the start, at (134, 94) with size 200 by 20 for zero insets, which is behind
     * PrinterSizeLabel.
     */
    public void update(Graphics g)
    {
        int x_begin;
        int x_item;
        int y_item;
        int w_item;
        int h_item;
        int y_step;
        int x_step;
        int w_title;
        Insets insets;
        
        // A new image is made on every call at the panel's current size.
        offImg = createImage(getSize().width,getSize().height);
        offG = offImg.getGraphics();
    
        insets = getInsets();
        offG.setColor(getBackground());
        offG.fillRect(0,0,getSize().width,getSize().height);
             
        x_item = x_begin = 30+insets.left;
        y_item = 20+insets.top;
        w_item = 100;
        h_item = 20;
        y_step = 5;
        x_step = 5;
        w_title = 100;
        
        Def.CommFunc.drawDarkLightBox(offG,20,30,327,250);

        y_item+=h_item+y_step;
        y_item+=h_item+y_step;
        y_item+=h_item+y_step;
        w_item = w_title;
        x_item+=w_item+x_step;
        w_item = 200;
        Def.CommFunc.drawDarkLightRect(offG,x_item-1,y_item-1,w_item,h_item);
        
    
        g.drawImage(offImg,0,0,this);
    }
    
    /**
     * Delegates to update, which fills the whole area itself.
     */
    public void paint(Graphics g)
    {
        update(g);
    }
    
    /**
     * Locks every input, including the test button.
     */
    public void disableComponent()
    {
        ChPrinterName.setEnabled(false);
        BuTestPrint.setEnabled(false);
        ChPrinterDpi.setEnabled(false);
        ChInk.setEnabled(false);
        ChMedia.setEnabled(false);
        CbchangePrinterProfile.setEnabled(false);
        CbNoEdge.setEnabled(false);
		ChPaperTray.setEnabled(false);
		RaToneTwo.setEnabled(false);
		RaToneFour.setEnabled(false);
		RaUniDirection.setEnabled(false);
		RaBiDirection.setEnabled(false);
    }
    
    /**
     * Unlocks the inputs. The tone radios are handled by changeToneNumChoice, which enables them
     * only when the current combination allows more than one bits-per-plane value; it also
     * re-selects the correction table from the radio state.
     */
    public void enableComponent()
    {
        ChPrinterName.setEnabled(true);
        ChPrinterDpi.setEnabled(true);
        ChInk.setEnabled(true);
        ChMedia.setEnabled(true);
        BuTestPrint.setEnabled(true);
        CbchangePrinterProfile.setEnabled(true);
        CbNoEdge.setEnabled(true);
		ChPaperTray.setEnabled(true);
		changeToneNumChoice(LC.PrinterTab.getNowCorrectTable().getDpiDim(),LC.PrinterTab.getNowCorrectTable().getInkName(),LC.PrinterTab.getNowCorrectTable().getMediaName());
		RaUniDirection.setEnabled(true);
		RaBiDirection.setEnabled(true);
    }

}
