/*
 * Shows an AWT settings panel where the user picks an RGB and a CMYK conversion method, edits the
 * profiles, flags and percentages that those methods need, and sees the resulting conversion flow
 * drawn as a diagram. show binds the panel to a DocColorRenderClass and its profile-panel objects,
 * fills the lists on the first call, records an undo point, and then runs setUpdateDisplay and
 * changeConversionFlow. setUpdateDisplay copies model values into the controls.
 * changeConversionFlow decides which controls are visible. action writes each control change back
 * to the model and re-syncs; handleEvent and setVisible commit text edits that are still pending.
 * update repaints through an off-screen image and places most components with setBounds while it
 * draws, so the layout follows the integer method codes 0 to 3 at each repaint.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class DocColorUCRPanel extends Panel {
	/**
	 * Supplies the fonts and colors (DefFont) and the box and arrow drawing helpers (CommFunc)
	 * used throughout.
	 */
	DefineClass Def;
	DefineDocColorClass DefColor;
	/**
	 * Synthetic ACTION_EVENT built whenever a pending text-field edit must be committed; it is
	 * rebuilt on each commit.
	 */
	Event eActionEditBox = null;
	/**
	 * Text field that has had keystrokes but no committed action yet; set on KEY_PRESS in
	 * handleEvent and cleared once the value has gone through action.
	 */
	TextField changeField = null;
	/**
	 * First component the mouse moved over after typing; a later move onto a different component
	 * commits changeField.
	 */
	Object eventTarget = null;

	/**
	 * Off-screen buffer that update recreates at panel size on every repaint; it is flushed before
	 * being replaced and when the panel is hidden.
	 */
	private Image offImg = null;
	private Graphics offG;
	/**
	 * Model whose values drive every control and the diagram. It is assigned only in show, and
	 * setUpdateDisplay, changeConversionFlow, update and action all dereference it, so show must
	 * run before any of them.
	 */
	private DocColorRenderClass DocColor;
	/**
	 * Guards the one-time filling of the profile lists and the two method choices; Choice.add
	 * appends, so refilling on every show would duplicate entries.
	 */
	private boolean bFirstShow;
	DocColorEditBox DocEditBox;
	CorrectTable correcttable;
	/**
	 * Source of profile counts, profile name and value lists, and which of the four RGB and CMYK
	 * methods are offered.
	 */
	InitialClass EfreetInit;

	Label LaColorConversionMethod;

	ColorFlowLabel LaRGBConv;
	ColorFlowLabel LaCMYKConv;
	Choice ChRGBConv;
	Choice ChCMYKConv;

	/**
	 * Fixed endpoints of the flow diagram: input RGB and CMYK at the top, output CMYK at the
	 * bottom; their bounds are set in update.
	 */
	ColorFlowLabel LaInRGB;
	ColorFlowLabel LaInCMYK;
	ColorLabel LaOutCMYK;
	Label LaColorConversionFlow;

	/**
	 * Flow-diagram nodes; changeConversionFlow shows or hides them, and update places them in the
	 * RGB, middle or CMYK column depending on the two method codes.
	 */
	ColorFlowLabel LaRGBInputProf;
	ColorFlowLabel LaCMYKInputProf;
	ColorFlowLabel LaRGBDevLinkProf;
	ColorFlowLabel LaCMYKDevLinkProf;
	
	ColorFlowLabel LaProofProf;
	ColorFlowLabel LaOutputProf;
	ColorFlowLabel LaUcrBg;

	/**
	 * Settings groups; each heading, its panels and its checkboxes are stacked on the left by the
	 * setBounds helpers during update.
	 */
	ColorFlowLabel LaInputProfileBox;
	DocColorProfilePanel	PaRGBInputProfile;
	DocColorProfilePanel	PaCMYKInputProfile;
	Checkbox CbKeepSumi; 
	Checkbox CbKeepPrimaryColor;
	
	ColorFlowLabel LaDevLinkProfileBox;
	Label LaRgbDevLink;
	Checkbox CbUseSameRgbDevProfile; 
	DocColorProfilePanel	PaRGBVectorDevLinkProfile;
	DocColorProfilePanel	PaCMYKVectorDevLinkProfile;
	Label LaCmykDevLink;
	Checkbox CbUseSameCmykDevProfile; 
	DocColorProfilePanel	PaRGBBitmapDevLinkProfile;
	DocColorProfilePanel	PaCMYKBitmapDevLinkProfile;
	
	ColorFlowLabel LaOutputProfileBox;
	DocColorProfilePanel	PaVectorOutputProfile;
	DocColorProfilePanel	PaBitmapOutputProfile;
	Checkbox CbAutoSelect; 
	Label LaAutoSelect;
	Checkbox CbUseSameProfile; 
	
	ColorFlowLabel LaProofProfileBox;
	DocColorProfilePanel	PaProofProfile;
	
	ColorFlowLabel LaUcrBgBox;
	Label LaUCRPer;
	Label LaBGPer;
	TextField EdColorUCR;
	TextField EdColorBG;
	Label LaUCR;
	Label LaBG;

	Button BuUndo;
	Button BuFactory;

	
	/**
	 * Creates and styles every control from Def.DefFont and adds it to the panel, but gives no
	 * positions or model values. Positions come from show and update, and values come from
	 * setUpdateDisplay once show has supplied a model.
	 */
	public DocColorUCRPanel(DocColorEditBox dialog,int x,int y,DefineClass def,
							DefineDocColorClass defcolor,InitialClass initclass)
	{
		EfreetInit = initclass;
        Def = def;
        DefColor = defcolor;
        bFirstShow = true;
        DocEditBox = dialog;
        setFont(new Font(Def.DefFont.sFontName,0,12));
        setBackground(Def.DefFont.BackGround);
        setForeground(Def.DefFont.ForeGround);
        // With absolute positioning, a component that never gets setBounds from show or update
        // keeps a zero size and stays invisible.
        setLayout(null);
        setSize(x,y);
 		LaColorConversionMethod = new Label("\u8272\u5909\u63db\u65b9\u5f0f");
 		LaRGBConv = new ColorFlowLabel("RGB\u5909\u63db\u65b9\u5f0f");
 		LaRGBConv.setModeRgb();
 		LaCMYKConv = new ColorFlowLabel("CMYK\u5909\u63db\u65b9\u5f0f");
 		LaCMYKConv.setModeCmyk();
 		ChRGBConv = new Choice();
 		ChCMYKConv = new Choice();
 		LaColorConversionFlow = new Label("\u8272\u5909\u63db\u30d5\u30ed\u30fc");
 		LaInRGB = new ColorFlowLabel("RGB");
 		LaInRGB.setBackground(Color.white);
 		LaInRGB.setForeground(Def.DefFont.ForeGround);
 		LaInRGB.setModeRgb();
 		LaInRGB.setFrameColor(Def.DefFont.ForeGround);
 		LaInRGB.setWidth(3);
 		LaInCMYK = new ColorFlowLabel("CMYK");
 		LaInCMYK.setBackground(Color.white);
 		LaInCMYK.setForeground(Def.DefFont.ForeGround);
 		LaInCMYK.setModeCmyk();
 		LaInCMYK.setFrameColor(Def.DefFont.ForeGround);
 		LaInCMYK.setWidth(3);
 		LaOutCMYK = new ColorLabel("CMYK",1);
 		LaOutCMYK.setBackground(Color.white);
 		LaOutCMYK.setForeground(Def.DefFont.ForeGround);
 		LaOutCMYK.setFrameColor(Def.DefFont.ForeGround);
 		LaOutCMYK.setWidth(3);
 		LaRGBInputProf = new ColorFlowLabel("IP");
 		LaCMYKInputProf = new ColorFlowLabel("IP");
		LaRGBDevLinkProf = new ColorFlowLabel("DLP");
		LaCMYKDevLinkProf = new ColorFlowLabel("DLP");
		LaProofProf = new ColorFlowLabel("PP");
 		LaOutputProf = new ColorFlowLabel("OP");

		LaUcrBg = new ColorFlowLabel("BG");

		LaRGBInputProf.setIconColor(Def.DefFont.ColorConversionFlowInput);
		LaRGBInputProf.setForeground(Def.DefFont.ForeGround);
		LaRGBInputProf.setBackground(Color.white);
		LaRGBInputProf.setFrameColor(Color.white);
		
		LaCMYKInputProf.setIconColor(Def.DefFont.ColorConversionFlowInput);
		LaCMYKInputProf.setForeground(Def.DefFont.ForeGround);
		LaCMYKInputProf.setBackground(Color.white);
		LaCMYKInputProf.setFrameColor(Color.white);
		
		LaProofProf.setIconColor(Def.DefFont.ColorConversionFlowProof);
		LaProofProf.setForeground(Def.DefFont.ForeGround);
		LaProofProf.setBackground(Color.white);
		LaProofProf.setFrameColor(Color.white);
		
		LaOutputProf.setIconColor(Def.DefFont.ColorConversionFlowOutput);
		LaOutputProf.setForeground(Def.DefFont.ForeGround);
		LaOutputProf.setBackground(Color.white);
		LaOutputProf.setFrameColor(Color.white);
		
		LaRGBDevLinkProf.setIconColor(Def.DefFont.ColorConversionFlowDevLink);
		LaRGBDevLinkProf.setForeground(Def.DefFont.ForeGround);
		LaRGBDevLinkProf.setBackground(Color.white);
		LaRGBDevLinkProf.setFrameColor(Color.white);
		
		LaCMYKDevLinkProf.setIconColor(Def.DefFont.ColorConversionFlowDevLink);
		LaCMYKDevLinkProf.setForeground(Def.DefFont.ForeGround);
		LaCMYKDevLinkProf.setBackground(Color.white);
		LaCMYKDevLinkProf.setFrameColor(Color.white);
		
		LaUcrBg.setIconColor(Def.DefFont.ColorConversionFlowBg);
		LaUcrBg.setForeground(Def.DefFont.ForeGround);
		LaUcrBg.setBackground(Color.white);
		LaUcrBg.setFrameColor(Color.white);
		
 		LaInputProfileBox = new ColorFlowLabel("\u5165\u529b\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb(IP)");
		// Input panels pass true,false for the two trailing flags, dev-link panels pass
		// false,false, and output and proof panels pass false,true.
		PaRGBInputProfile = new DocColorProfilePanel(Def,DefColor,300,50,
													"RGB",true,false);
		PaCMYKInputProfile = new DocColorProfilePanel(Def,DefColor,300,50,
													"CMYK",true,false);
		LaInputProfileBox.setIconColor(Def.DefFont.ColorConversionFlowInput);
		LaInputProfileBox.setForeground(Def.DefFont.ForeGround);
		LaInputProfileBox.setBackground(Def.DefFont.BackGround);
 		CbKeepSumi = new Checkbox("\u58a8100%\u4fdd\u6301");
 		CbKeepPrimaryColor = new Checkbox("\u539f\u8272\u4fdd\u6301");

 		LaDevLinkProfileBox = new ColorFlowLabel("\u30c7\u30d0\u30a4\u30b9\u30ea\u30f3\u30af\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb(DLP)");
 		LaDevLinkProfileBox.setIconColor(Def.DefFont.ColorConversionFlowDevLink);
 		LaDevLinkProfileBox.setForeground(Def.DefFont.ForeGround);
 		LaDevLinkProfileBox.setBackground(Def.DefFont.BackGround);
 		LaRgbDevLink = new Label("RGB");
		CbUseSameRgbDevProfile = new Checkbox("\u5171\u901a\u306e\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb\u3092\u4f7f\u7528");
		PaRGBVectorDevLinkProfile = new DocColorProfilePanel(Def,DefColor,300,50,"\u30d9\u30af\u30c8\u30eb",false,false);
		PaRGBBitmapDevLinkProfile = new DocColorProfilePanel(Def,DefColor,300,50,"\u30d3\u30c3\u30c8\u30de\u30c3\u30d7",false,false);
 		LaCmykDevLink = new Label("\uff23\uff2d\uff39\uff2b");
		CbUseSameCmykDevProfile = new Checkbox("\u5171\u901a\u306e\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb\u3092\u4f7f\u7528");
 		PaCMYKVectorDevLinkProfile = new DocColorProfilePanel(Def,DefColor,300,50,"\u30d9\u30af\u30c8\u30eb",false,false);
 		PaCMYKBitmapDevLinkProfile = new DocColorProfilePanel(Def,DefColor,300,50,"\u30d3\u30c3\u30c8\u30de\u30c3\u30d7",false,false);
		
 		LaOutputProfileBox = new ColorFlowLabel("\u51fa\u529b\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb(OP)");
 		LaOutputProfileBox.setIconColor(Def.DefFont.ColorConversionFlowOutput);
 		LaOutputProfileBox.setForeground(Def.DefFont.ForeGround);
 		LaOutputProfileBox.setBackground(Def.DefFont.BackGround);
 		PaVectorOutputProfile = new DocColorProfilePanel(Def,DefColor,300,50,"\u30d9\u30af\u30c8\u30eb",false,true);
 		PaBitmapOutputProfile = new DocColorProfilePanel(Def,DefColor,300,50,"\u30d3\u30c3\u30c8\u30de\u30c3\u30d7",false,true);
 		CbAutoSelect = new Checkbox("\u51fa\u529b\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb\u3092");
 		LaAutoSelect = new Label("  \u3000\u3000\u3000\u3000\u81ea\u52d5\u8a2d\u5b9a");
 		CbUseSameProfile = new Checkbox("\u5171\u901a\u306e\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb\u3092\u4f7f\u7528");
		 
 		LaProofProfileBox = new ColorFlowLabel("\u5370\u5237\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb(PP)");
 		LaProofProfileBox.setIconColor(Def.DefFont.ColorConversionFlowProof);
 		LaProofProfileBox.setForeground(Def.DefFont.ForeGround);
 		LaProofProfileBox.setBackground(Def.DefFont.BackGround);
 		PaProofProfile = new DocColorProfilePanel(Def,DefColor,300,50,"\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb",false,true);
		
		LaUcrBgBox = new ColorFlowLabel("\u58a8\u7248\u8abf\u6574(BG)");
 		LaUcrBgBox.setIconColor(Def.DefFont.ColorConversionFlowBg);
 		LaUcrBgBox.setForeground(Def.DefFont.ForeGround);
 		LaUcrBgBox.setBackground(Def.DefFont.BackGround);
 		LaUCR = new Label("\u4e0b\u8272\u9664\u53bb\u7387");
 		LaBG = new Label("\u58a8\u7248\u5408\u6210\u7387");
 		// These start at "0" only until setUpdateDisplay writes the model's percentages.
 		EdColorUCR = new TextField("0");
 		EdColorBG = new TextField("0");
 		LaUCRPer = new Label("\uff05");
 		LaBGPer = new Label("\uff05");
		EdColorBG.setBackground(Def.DefFont.ChBack);
		EdColorBG.setForeground(Def.DefFont.BuFore);
		EdColorUCR.setBackground(Def.DefFont.ChBack);
		EdColorUCR.setForeground(Def.DefFont.BuFore);
 		BuUndo = new Button("\u524d\u306e\u72b6\u614b\u306b\u623b\u3059");
		add(BuUndo);
 		BuFactory = new Button("\u521d\u671f\u5024\u306b\u623b\u3059");
		add(BuFactory);
		BuUndo.setBackground(Def.DefFont.BuBack);
		BuUndo.setForeground(Def.DefFont.BuFore);
		BuFactory.setBackground(Def.DefFont.BuBack);
		BuFactory.setForeground(Def.DefFont.BuFore);
		
		
		add(LaColorConversionMethod);
		add(LaRGBConv);
		add(LaCMYKConv);
		add(ChRGBConv);
		add(ChCMYKConv);
		add(LaInRGB);
		add(LaInCMYK);
		add(LaOutCMYK);
		add(LaRGBInputProf);
		add(LaCMYKInputProf);
		add(LaProofProf);
		add(LaOutputProf);
		add(LaRGBDevLinkProf);
		add(LaCMYKDevLinkProf);
		add(LaUcrBg);
		add(LaInputProfileBox);
		add(PaRGBInputProfile);
		add(PaCMYKInputProfile);
		add(CbKeepSumi);
		add(CbKeepPrimaryColor);

		add(LaDevLinkProfileBox);
		add(LaRgbDevLink);
		add(CbUseSameRgbDevProfile);
		add(PaRGBVectorDevLinkProfile);
		add(PaRGBBitmapDevLinkProfile);
		add(LaCmykDevLink);
		add(CbUseSameCmykDevProfile);
		add(PaCMYKVectorDevLinkProfile);
		add(PaCMYKBitmapDevLinkProfile);

		add(LaOutputProfileBox);
		add(PaVectorOutputProfile);
		add(PaBitmapOutputProfile);
		add(CbAutoSelect);
		add(LaAutoSelect);
		add(CbUseSameProfile);
		
		add(LaProofProfileBox);
		add(PaProofProfile);
		
		add(LaUcrBgBox);
		add(LaUCRPer);
		add(LaBGPer);
		add(EdColorUCR);
		add(EdColorBG);
		add(LaUCR);
		add(LaBG);
	}

	/**
	 * Pushes the model into the controls: method choices by their display string, share and
	 * auto-select checkboxes, the two flag bits, each profile panel, and the two percentages. It
	 * ends with repaint, so update redraws the diagram for the current codes; action calls it
	 * after every event.
	 */
	public void setUpdateDisplay()
	{
		ChRGBConv.select(DocColor.getRgbConversionMethodString());
		ChCMYKConv.select(DocColor.getCmykConversionMethodString());
		CbUseSameRgbDevProfile.setState(DocColor.getUseSameRgbDevLinkProfile());
		CbUseSameCmykDevProfile.setState(DocColor.getUseSameCmykDevLinkProfile());
		CbUseSameProfile.setState(DocColor.getUseSameProfileVectorAndBitmap());
		CbAutoSelect.setState(DocColor.getAutoSelectOutputProfile());
		
		// bit 1: keep 100% K, bit 4: keep primary colors
		CbKeepSumi.setState((DocColor.getCmykIccConvFlag() & 1L) !=0);
		// Both checkboxes read the same flag word; the bits are set and cleared in action.
		CbKeepPrimaryColor.setState((DocColor.getCmykIccConvFlag() & 4L) !=0);
		// A profile panel is refreshed only when EfreetInit reports at least one profile of its
		// kind; with a count of zero the panel is left untouched.
		if ( EfreetInit.getInRgbProfNum() > 0 ) {
			PaRGBInputProfile.setUpdateDisplay();
		}
		if ( EfreetInit.getInCmykProfNum() > 0 ) {
			PaCMYKInputProfile.setUpdateDisplay();
		}
		if ( EfreetInit.getPrfProfNum() > 0 ) {
			PaProofProfile.setUpdateDisplay();
		}

		if ( EfreetInit.getDevRgbProfNum() > 0 ) {
			// When sharing is on, the vector panel is handed the bitmap panel through
			// setUseSameProfile and the bitmap panel is disabled, so only the vector panel is
			// editable; passing null unlinks them.
			if (DocColor.getUseSameRgbDevLinkProfile()) {
				PaRGBVectorDevLinkProfile.setUseSameProfile(PaRGBBitmapDevLinkProfile);
			} else {
				PaRGBVectorDevLinkProfile.setUseSameProfile(null);
			}
			PaRGBBitmapDevLinkProfile.setEnablePanel(!DocColor.getUseSameRgbDevLinkProfile());
			PaRGBBitmapDevLinkProfile.setUpdateDisplay();
			PaRGBVectorDevLinkProfile.setUpdateDisplay();
		}
		if ( EfreetInit.getDevCmykProfNum() > 0 ) {
			if (DocColor.getUseSameCmykDevLinkProfile()) {
				PaCMYKVectorDevLinkProfile.setUseSameProfile(PaCMYKBitmapDevLinkProfile);
			} else {
				PaCMYKVectorDevLinkProfile.setUseSameProfile(null);
			}
			PaCMYKBitmapDevLinkProfile.setEnablePanel(!DocColor.getUseSameCmykDevLinkProfile());
			PaCMYKBitmapDevLinkProfile.setUpdateDisplay();
			PaCMYKVectorDevLinkProfile.setUpdateDisplay();
		}
		// Output profiles follow the same vector and bitmap linking as the dev-link pairs, driven
		// by the vector-and-bitmap sharing flag.
		if ( EfreetInit.getOutCmykProfNum() > 0 ) {
			if (DocColor.getUseSameProfileVectorAndBitmap()) {
				PaVectorOutputProfile.setUseSameProfile(PaBitmapOutputProfile);
				PaVectorOutputProfile.setUpdateDisplay();
			} else {
				PaVectorOutputProfile.setUseSameProfile(null);
			}
			PaVectorOutputProfile.setUpdateDisplay();
			PaBitmapOutputProfile.setUpdateDisplay();
		}

		// Percentages are formatted from the model, so the fields always show the stored value
		// rather than what was typed.
		floatConvert fconv = new floatConvert();
		EdColorUCR.setText(fconv.toString(DocColor.getColorUCR()));
		EdColorBG.setText(fconv.toString(DocColor.getColorBG()));
		// Auto-select disables both output panels. The next call then decides the bitmap panel's
		// final state: it is enabled only when neither sharing nor auto-select is on. For example,
		// with auto-select off and sharing on, the vector panel is enabled and the bitmap panel is
		// disabled.
		PaVectorOutputProfile.setEnablePanel(!DocColor.getAutoSelectOutputProfile());
		PaBitmapOutputProfile.setEnablePanel(!DocColor.getAutoSelectOutputProfile());
		PaBitmapOutputProfile.setEnablePanel(!DocColor.getUseSameProfileVectorAndBitmap()
														&& !DocColor.getAutoSelectOutputProfile());
		// The sharing checkbox is greyed out while output profiles are chosen automatically.
		if (DocColor.getAutoSelectOutputProfile()) {
			CbUseSameProfile.setEnabled(false);
		} else {
			CbUseSameProfile.setEnabled(true);
		}
		
		repaint();
	}
	/**
	 * First hides all seven diagram nodes and every control of the five settings groups. It then
	 * shows what the RGB method code needs, followed by what the CMYK method code needs. The
	 * second pass only ever sets visible to true, so the result is the union of both sides. For
	 * example, RGB code 2 with CMYK code 0 shows the dev-link group with its RGB rows plus the
	 * input group with the CMYK panel, the keep checkboxes and the output group.
	 */
	public void changeConversionFlow()
	{
		LaRGBInputProf.setVisible(false);
		LaCMYKInputProf.setVisible(false);
		LaRGBDevLinkProf.setVisible(false);
		LaCMYKDevLinkProf.setVisible(false);
		LaOutputProf.setVisible(false);
		LaProofProf.setVisible(false);
		LaOutputProf.setVisible(false);
		LaUcrBg.setVisible(false);
		LaInputProfileBox.setVisible(false);
		PaRGBInputProfile.setVisible(false);
		PaCMYKInputProfile.setVisible(false);
		CbKeepSumi.setVisible(false);
		CbKeepPrimaryColor.setVisible(false);

		LaDevLinkProfileBox.setVisible(false);
		LaRgbDevLink.setVisible(false);
		CbUseSameRgbDevProfile.setVisible(false);
		PaRGBVectorDevLinkProfile.setVisible(false);
		PaRGBBitmapDevLinkProfile.setVisible(false);
		LaCmykDevLink.setVisible(false);
		CbUseSameCmykDevProfile.setVisible(false);
		PaCMYKBitmapDevLinkProfile.setVisible(false);
		PaCMYKVectorDevLinkProfile.setVisible(false);

		LaOutputProfileBox.setVisible(false);
		PaVectorOutputProfile.setVisible(false);
		PaBitmapOutputProfile.setVisible(false);
		CbAutoSelect.setVisible(false);
		LaAutoSelect.setVisible(false);
		CbUseSameProfile.setVisible(false);
		
		LaProofProfileBox.setVisible(false);
		PaProofProfile.setVisible(false);
		
		LaUcrBgBox.setVisible(false);
		LaUCRPer.setVisible(false);
		LaBGPer.setVisible(false);
		EdColorUCR.setVisible(false);
		EdColorBG.setVisible(false);
		LaUCR.setVisible(false);
		LaBG.setVisible(false);

		// RGB codes: 0 shows the input and output groups, 1 adds the proof group, 2 shows the RGB
		// half of the dev-link group, and 3 shows only the percentage fields and their BG node.
		if ( DocColor.getRgbConversionMethodInt() == 0 ) {
			LaRGBInputProf.setVisible(true);
			LaOutputProf.setVisible(true);
			LaInputProfileBox.setVisible(true);
			PaRGBInputProfile.setVisible(true);
			LaOutputProfileBox.setVisible(true);
			PaVectorOutputProfile.setVisible(true);
			PaBitmapOutputProfile.setVisible(true);
			CbAutoSelect.setVisible(true);
			LaAutoSelect.setVisible(true);
			CbUseSameProfile.setVisible(true);
		} else if ( DocColor.getRgbConversionMethodInt() == 1 ) {
			LaRGBInputProf.setVisible(true);
			LaOutputProf.setVisible(true);
			LaProofProf.setVisible(true);
			LaInputProfileBox.setVisible(true);
			PaRGBInputProfile.setVisible(true);
			LaProofProfileBox.setVisible(true);
			PaProofProfile.setVisible(true);
			LaOutputProfileBox.setVisible(true);
			PaVectorOutputProfile.setVisible(true);
			PaBitmapOutputProfile.setVisible(true);
			CbAutoSelect.setVisible(true);
			LaAutoSelect.setVisible(true);
			CbUseSameProfile.setVisible(true);
		} else if ( DocColor.getRgbConversionMethodInt() == 2 ) {
			LaRGBDevLinkProf.setVisible(true);
			LaDevLinkProfileBox.setVisible(true);
			LaRgbDevLink.setVisible(true);
			CbUseSameRgbDevProfile.setVisible(true);
			PaRGBVectorDevLinkProfile.setVisible(true);
			PaRGBBitmapDevLinkProfile.setVisible(true);
			CbAutoSelect.setVisible(true);
			LaAutoSelect.setVisible(true);
			} else if ( DocColor.getRgbConversionMethodInt() == 3 ) {
			LaUcrBg.setVisible(true);
			LaUcrBgBox.setVisible(true);
			LaBGPer.setVisible(true);
			LaUCRPer.setVisible(true);
			EdColorUCR.setVisible(true);
			EdColorBG.setVisible(true);
			LaUCR.setVisible(true);
			LaBG.setVisible(true);
		}
		// CMYK codes 0 to 2 mirror the RGB ones and always include the keep checkboxes. Code 3
		// adds nothing, matching the single straight arrow that update draws for it.
		if ( DocColor.getCmykConversionMethodInt() == 0 ) {
			LaCMYKInputProf.setVisible(true);
			LaOutputProf.setVisible(true);
			LaInputProfileBox.setVisible(true);
			PaCMYKInputProfile.setVisible(true);
			CbKeepSumi.setVisible(true);
			CbKeepPrimaryColor.setVisible(true);
			LaOutputProfileBox.setVisible(true);
			PaVectorOutputProfile.setVisible(true);
			PaBitmapOutputProfile.setVisible(true);
			CbAutoSelect.setVisible(true);
			LaAutoSelect.setVisible(true);
			CbUseSameProfile.setVisible(true);
		} else if ( DocColor.getCmykConversionMethodInt() == 1 ) {
			LaCMYKInputProf.setVisible(true);
			LaProofProf.setVisible(true);
			LaOutputProf.setVisible(true);
			CbKeepSumi.setVisible(true);
			CbKeepPrimaryColor.setVisible(true);
			LaInputProfileBox.setVisible(true);
			PaCMYKInputProfile.setVisible(true);
			LaProofProfileBox.setVisible(true);
			PaProofProfile.setVisible(true);
			LaOutputProfileBox.setVisible(true);
			PaVectorOutputProfile.setVisible(true);
			PaBitmapOutputProfile.setVisible(true);
			CbAutoSelect.setVisible(true);
			LaAutoSelect.setVisible(true);
			CbUseSameProfile.setVisible(true);
		} else if ( DocColor.getCmykConversionMethodInt() == 2 ) {
			LaCMYKDevLinkProf.setVisible(true);
			LaDevLinkProfileBox.setVisible(true);
			CbKeepSumi.setVisible(true);
			CbKeepPrimaryColor.setVisible(true);
			LaCmykDevLink.setVisible(true);
			PaCMYKVectorDevLinkProfile.setVisible(true);
			CbUseSameCmykDevProfile.setVisible(true);
			PaCMYKBitmapDevLinkProfile.setVisible(true);
			CbAutoSelect.setVisible(true);
			LaAutoSelect.setVisible(true);
		}

		// The output node is shared by both columns, so it stays visible whenever either side uses
		// code 0 or 1.
		if ( DocColor.getCmykConversionMethodInt() == 0 || 
			 DocColor.getCmykConversionMethodInt() == 1 || 
			 DocColor.getRgbConversionMethodInt() == 0 || 
			 DocColor.getRgbConversionMethodInt() == 1) {
			LaOutputProf.setVisible(true);
		}
	}


		
    public synchronized void show(DocColorRenderClass doccolor,CorrectTable ct) {
		// Drops any pending-edit state from an earlier session so that no stale field gets
		// committed.
		changeField = null;
		eventTarget = null;

		DocColor = doccolor;
		correcttable = ct;
		
		// The profile-panel objects come from the model on every show; they must be attached
		// before the lists are set and before setUpdateDisplay refreshes the panels.
		PaRGBInputProfile.setProfilePanelClass(DocColor.getPpcRgbInputProfile());
		PaCMYKInputProfile.setProfilePanelClass(DocColor.getPpcCmykInputProfile());
		PaRGBVectorDevLinkProfile.setProfilePanelClass(DocColor.getPpcRgbVectorDevLinkProfile());
		PaRGBBitmapDevLinkProfile.setProfilePanelClass(DocColor.getPpcRgbBitmapDevLinkProfile());
		PaCMYKVectorDevLinkProfile.setProfilePanelClass(DocColor.getPpcCmykVectorDevLinkProfile());
		PaCMYKBitmapDevLinkProfile.setProfilePanelClass(DocColor.getPpcCmykBitmapDevLinkProfile());
		PaProofProfile.setProfilePanelClass(DocColor.getPpcProofProfile());
		PaBitmapOutputProfile.setProfilePanelClass(DocColor.getPpcBitmapOutputProfile());
		PaVectorOutputProfile.setProfilePanelClass(DocColor.getPpcVectorOutputProfile());
		
		// Each vector and bitmap pair receives the same name and value lists.
		if (bFirstShow) {
			PaRGBInputProfile.setInitialize(EfreetInit.getInRgbProfNameList(),EfreetInit.getInRgbProfValueList());
			PaCMYKInputProfile.setInitialize(EfreetInit.getInCmykProfNameList(),EfreetInit.getInCmykProfValueList());
			PaRGBVectorDevLinkProfile.setInitialize(EfreetInit.getDevRgbProfNameList(),EfreetInit.getDevRgbProfValueList());
			PaRGBBitmapDevLinkProfile.setInitialize(EfreetInit.getDevRgbProfNameList(),EfreetInit.getDevRgbProfValueList());
			PaCMYKVectorDevLinkProfile.setInitialize(EfreetInit.getDevCmykProfNameList(),EfreetInit.getDevCmykProfValueList());
			PaCMYKBitmapDevLinkProfile.setInitialize(EfreetInit.getDevCmykProfNameList(),EfreetInit.getDevCmykProfValueList());
			PaProofProfile.setInitialize(EfreetInit.getPrfProfNameList(),EfreetInit.getPrfProfValueList());
			PaBitmapOutputProfile.setInitialize(EfreetInit.getOutCmykProfNameList(),EfreetInit.getOutCmykProfValueList());
			PaVectorOutputProfile.setInitialize(EfreetInit.getOutCmykProfNameList(),EfreetInit.getOutCmykProfValueList());
			// Only enabled methods are added, so a Choice index may differ from the method code.
			// This is why selection goes through item strings in both setUpdateDisplay and action.
			for(int i=0;i<4;i++) {
				if(EfreetInit.getEnableRgbConv(i)) {
					ChRGBConv.add(DefineDocColorClass.siRgbConv[i].getString());
				}
				if(EfreetInit.getEnableCmykConv(i)) {
					ChCMYKConv.add(DefineDocColorClass.siCmykConv[i].getString());
				}
			}
			bFirstShow = false;
		}
		CbKeepSumi.setState(DocColor.getCmykKeepSumi());
		CbKeepPrimaryColor.setState(DocColor.getCmykKeepPrimaryColor());
		// Records the state the panel opened with; BuUndo in action restores it through
		// undoColorConv.
		DocColor.setundoColorConv();

		// Values are synced before visibility is set, and the panel is shown before the top-right
		// controls get their bounds.
		setUpdateDisplay();
		changeConversionFlow();
		validate();
		super.setVisible(true);
		
		// Fixed right-hand column at x 385. Each label sits 5 px below the previous control, and
		// each choice sits 1 px below its label. Traced: title at y 5, RGB label 33, RGB choice
		// 57, CMYK label 85, CMYK choice 109.
		int x_item = 385;
		int y_item = 5;
		int w_item  = 80;
		int h_item  = 23;
		LaColorConversionMethod.setBounds(x_item,y_item,w_item,h_item);
		w_item  = 100;
		y_item += h_item + 5;
		LaRGBConv.setBounds(x_item,y_item,w_item,h_item);
		w_item  = 120;
		y_item += h_item + 1;
		ChRGBConv.setBounds(x_item,y_item,w_item,h_item);
		w_item  = 100;
		y_item += h_item + 5;
		LaCMYKConv.setBounds(x_item,y_item,w_item,h_item);
		w_item  = 120;
		y_item += h_item + 1;
		ChCMYKConv.setBounds(x_item,y_item,w_item,h_item);
	}

	public void setVisible(boolean b) {
		if ( b != true ) {
			// commit a pending text field edit before hiding
			if ( changeField != null ) {
				// The event is posted to the text field. AWT 1.0 passes it up to this panel's
				// handleEvent and on to action, so the typed value is validated and stored before
				// the panel disappears.
				eActionEditBox = new Event(changeField,Event.ACTION_EVENT,this);
				Component tmp_compo = (Component)eActionEditBox.target;
				tmp_compo.postEvent(eActionEditBox);
			}
			// Releases the buffer's pixel data while hidden; update creates a new one on the next
			// repaint.
			if (offImg != null) {
				offImg.flush();
			}
		}
		super.setVisible(b);
	}
	public boolean handleEvent(Event event) {
		Object target = event.target;
		// While DocEditBox reports a modal dialog, every event is swallowed here and none reaches
		// action.
		if (DocEditBox.checkModalDialog()) {
			return true;
		}
		switch (event.id) {
		// Any key press resets the pending field, and only typing into one of the two percentage
		// fields marks it again.
		case Event.KEY_PRESS:
			changeField = null;
        	if ( target == EdColorUCR ) {
				changeField = EdColorUCR;
			} else if ( target == EdColorBG ) {
				changeField = EdColorBG;
			}
			break;
		}
		// once the mouse leaves the edited field, commit its value
		if ( changeField != null && event.id == Event.MOUSE_MOVE ) {
			// The first mouse move after typing records its target. A later move over another
			// component, or over the panel itself, commits. For example, after typing in
			// EdColorBG, a move over EdColorBG is recorded and a following move onto the panel
			// background posts the action and clears both fields.
			if ( eventTarget == null ) {
				eventTarget = target;
			} else if ( target != eventTarget || target == this ) {
				eActionEditBox = new Event(changeField,Event.ACTION_EVENT,this);
				Component tmp_compo = (Component)eActionEditBox.target;
				tmp_compo.postEvent(eActionEditBox);
				changeField = null;
				eventTarget = null;
			}
		}
		return super.handleEvent(event);
	}
    /**
     * Each branch writes one control's value into DocColor and re-syncs the display; the choice,
     * undo and factory branches also recompute visibility. It returns true for a recognised target
     * so the event stops here, and false otherwise.
     */
    public boolean action(Event event, Object arg) {
    	Object target = event.target;
    	floatConvert fconv = new floatConvert();
		boolean stat = false;
		NumberValue nvalue = new NumberValue();
		float f_tmp = 0.0f;
		long flag;

		if ( target == CbAutoSelect ) {
			DocColor.setAutoSelectOutputProfile(CbAutoSelect.getState());
			setUpdateDisplay();
			stat = true;
		} else if ( target == CbKeepSumi ) {
			// Sets or clears bit 1 without touching the others. For example, a flag of 5 (bits 1
			// and 4) becomes 5 & ~1 = 4 when the box is unchecked.
			flag = DocColor.getCmykIccConvFlag();
			if (CbKeepSumi.getState()) {
				flag |= 1L;
			} else {
				flag &= ~1L;
			}
			DocColor.setCmykIccConvFlag(flag);
			setUpdateDisplay();
			stat = true;
		} else if ( target == CbKeepPrimaryColor ) {
			flag = DocColor.getCmykIccConvFlag();
			if (CbKeepPrimaryColor.getState()) {
				flag |= 4L;
			} else {
				flag &= ~4L;
			}
			DocColor.setCmykIccConvFlag(flag);
			setUpdateDisplay();
			stat = true;
		} else if ( target == CbUseSameProfile ) {
			DocColor.setUseSameProfileVectorAndBitmap(CbUseSameProfile.getState());
			setUpdateDisplay();
			stat = true;
		} else if ( target == CbUseSameRgbDevProfile ) {
			DocColor.setUseSameRgbDevLinkProfile(CbUseSameRgbDevProfile.getState());
			setUpdateDisplay();
			stat = true;
		} else if ( target == CbUseSameCmykDevProfile ) {
			DocColor.setUseSameCmykDevLinkProfile(CbUseSameCmykDevProfile.getState());
			setUpdateDisplay();
			stat = true;
		} else if ( target == BuUndo ) {
			// Undo and reset can change both method codes, so visibility is recomputed before
			// values are pushed back into the controls.
			DocColor.undoColorConv();
			changeConversionFlow();
			setUpdateDisplay();
			stat = true;
		} else if ( target == BuFactory ) {
			DocColor.resetColorConv();
			changeConversionFlow();
			setUpdateDisplay();
			stat = true;
		} else if ( target == ChRGBConv ) {
			// The model is set from the item text, because the Choice may omit disabled methods.
			DocColor.setRgbConversionMethod(ChRGBConv.getSelectedItem());
			setUpdateDisplay();
			changeConversionFlow();
			stat = true;
		} else if ( target == ChCMYKConv ) {
			DocColor.setCmykConversionMethod(ChCMYKConv.getSelectedItem());
			setUpdateDisplay();
			changeConversionFlow();
			stat = true;
		} else if ( target == EdColorUCR ) {
        	// Parses the text. A failed parse or a value outside -100 to 100 shows a message box
        	// and leaves the model unchanged. Either way the field is rewritten from the model, so
        	// entering 150 reverts to the previous value. Clearing changeField stops handleEvent
        	// from committing again.
        	f_tmp = 0.0f;
			f_tmp = nvalue.floatValue(EdColorUCR.getText());
			if ( nvalue.noError() ) {
				// パラメータチェック
				if ( f_tmp < -100.0f  ||  f_tmp > 100.0f ) {
					DocEditBox.showMessageBox("\u8a2d\u5b9a\u7bc4\u56f2\u3092\u5916\u308c\u307e\u3057\u305f", "\u8272\u8abf\u6574 - \u8272\u5909\u63db");
				} else {
					DocColor.setColorUCR(f_tmp);
				}
			} else { // not a number
				// A parse failure is also logged to standard output.
				System.out.println("NumberFormatException DocColorUCRPanel EdColorUCR");
				DocEditBox.showMessageBox("\u6570\u5024\u306b\u5909\u63db\u3067\u304d\u307e\u305b\u3093", "\u8272\u8abf\u6574 - \u8272\u5909\u63db");
			}
       	    EdColorUCR.setText(fconv.toString(DocColor.getColorUCR()));
			changeField = null;
			stat = true;
		} else if ( target == EdColorBG ) {
			// Same flow as the other field, but the accepted range is 0 to 100, so negative values
			// are rejected.
			f_tmp = 0.0f;
			f_tmp = nvalue.floatValue(EdColorBG.getText());
			if ( nvalue.noError() ) {
				// パラメータチェック
				if ( f_tmp < 0.0f  ||  f_tmp > 100.0f ) {
					DocEditBox.showMessageBox("\u8a2d\u5b9a\u7bc4\u56f2\u3092\u5916\u308c\u307e\u3057\u305f", "\u8272\u8abf\u6574 - \u8272\u5909\u63db");
				} else {
					DocColor.setColorBG(f_tmp);
				}
			} else { // not a number
				System.out.println("NumberFormatException DocColorUCRPanel EdColorBG");
				DocEditBox.showMessageBox("\u6570\u5024\u306b\u5909\u63db\u3067\u304d\u307e\u305b\u3093", "\u8272\u8abf\u6574 - \u8272\u5909\u63db");
			}
        	EdColorBG.setText(fconv.toString(DocColor.getColorBG()));
			changeField = null;
			stat = true;
		}
		// Runs after every action, including unrecognised targets, so the controls and diagram
		// always match the model.
		setUpdateDisplay();
		return stat;
	}
	/**
	 * Draws into a fresh off-screen image and sets the bounds of the diagram nodes, the buttons,
	 * the auto-select controls and all the left-hand settings groups as it goes. It then copies
	 * the image to the screen. Because paint delegates here, a change of method code only moves
	 * components after a repaint; setUpdateDisplay triggers that repaint.
	 */
	public void update(Graphics g) {
		if (offImg != null) {
			offImg.flush();
		}
		offImg = createImage(getSize().width,getSize().height);
		offG = offImg.getGraphics();
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect( 0, 0,getSize().width,getSize().height);
		
		int x_item = 385,x_item2,x_item3;
		int y_item = 5;
		int w_item  = 80;
		int h_item  = 23;
		int wf_item = 46;
		int xf_item = 13;
		int y_step = 13;

		// Box around the method title and the two choices; it starts half an item down so the
		// title sits on its top edge.
		Def.CommFunc.drawDarkLightBox(offG,x_item-5,y_item+h_item/2,130,118);
		
		// Skips past the four method controls: y becomes 5 + 92 + 11 = 108, then auto-select sits
		// at 136, its second-line label at 154 and the flow title at 187.
		y_item += h_item*4+11;
		w_item  = 120;
		y_item += h_item + 5;
		CbAutoSelect.setBounds(x_item-2,y_item,w_item+10,h_item-5);
		y_item += h_item - 5;
		LaAutoSelect.setBounds(x_item+10,y_item,w_item+5,h_item);

		w_item  = 100;
		y_item += h_item + 10;
		LaColorConversionFlow.setBounds(x_item,y_item,w_item,h_item);

		// frame of the conversion flow diagram
		offG.setColor(Color.blue);
		// Two blue rectangles, 130x220 and 128x218 offset by 1 px, give a 2 px border; the white
		// fill of 127x217 starts inside them.
		int hrect = 220,wrect = 130;
		y_item += 4;
		offG.drawRect(x_item-5,y_item,wrect,hrect);
		hrect -= 2;
		wrect -= 2;
		offG.drawRect(x_item-4,y_item+1,wrect,hrect);
		offG.setColor(Color.white);
		wrect -= 1;
		hrect -= 1;
		offG.fillRect(x_item-3,y_item+2,wrect,hrect);

		x_item += 5;
		w_item = 55;

		// x_item: RGB column, x_item3: middle column, x_item2: CMYK column
		y_item += h_item / 2;
		// With x_item at 390, the middle column starts at 420 and the CMYK column at 450.
		x_item3  = x_item + 30;
		x_item2  = x_item + 60;
		LaInRGB.setBounds(x_item,y_item,w_item,h_item+2);
		LaInCMYK.setBounds(x_item2,y_item,w_item,h_item+2);
		y_item += h_item;
		LaOutCMYK.setBounds(x_item+5,y_item+h_item*3+y_step*6,105,h_item+2);
		
		// Three node rows, each 2 steps below the previous node. Traced from y 225: first row 238,
		// second 287, third 336; the output box is at 372 and the buttons at 416 and 445.
		int y_item_first  = y_item + y_step;
		int y_item_second = y_item_first + h_item+  y_step*2;
		int y_item_third  = y_item_second + h_item+  y_step*2;
		BuUndo.setBounds(x_item+5,y_item+h_item*4+y_step*6+21,100,h_item);
		BuFactory.setBounds(x_item+5,y_item+h_item*5+y_step*6+27,100,h_item);
		// CMYK code 3 is one arrow from input to output with no node; code 2 is a short arrow, the
		// dev-link node, then a long arrow down to the output.
		if ( DocColor.getCmykConversionMethodInt() == 3 ) {
			Def.CommFunc.paintArrow(offG,x_item2 + w_item/2,y_item,h_item*3+y_step*6);
		} else if ( DocColor.getCmykConversionMethodInt() == 2 ) {
			Def.CommFunc.paintArrow(offG,x_item2 + w_item/2,y_item,y_step);
			LaCMYKDevLinkProf.setBounds(x_item2+xf_item,y_item_first,wf_item,h_item);
			Def.CommFunc.paintArrow(offG,x_item2 + w_item/2,y_item_first+h_item,h_item*2+y_step*5);
		}

		// RGB codes 3 and 2 draw the same shape in the RGB column and differ only in which node
		// sits on the first row.
		if ( DocColor.getRgbConversionMethodInt() == 3 ) {
			Def.CommFunc.paintArrow(offG,x_item + w_item/2,y_item,y_step);
			LaUcrBg.setBounds(x_item+xf_item,y_item_first,wf_item,h_item);
			Def.CommFunc.paintArrow(offG,x_item + w_item/2,y_item_first+h_item,h_item*2+y_step*5);
		} else if ( DocColor.getRgbConversionMethodInt() == 2 ) {
			Def.CommFunc.paintArrow(offG,x_item + w_item/2,y_item,y_step);
			LaRGBDevLinkProf.setBounds(x_item+xf_item,y_item_first,wf_item,h_item);
			Def.CommFunc.paintArrow(offG,x_item + w_item/2,y_item_first+h_item,h_item*2+y_step*5);
		}
		
		// RGB code 0 with CMYK code 2 or 3 keeps the RGB column separate: input node, arrow,
		// output node in the same column. Otherwise with RGB code 0, 3 px bars run down both
		// columns and a horizontal bar joins them, so a single arrow reaches the output node in
		// the middle column.
		if ( DocColor.getRgbConversionMethodInt() == 0 && 
			(DocColor.getCmykConversionMethodInt() == 2 ||
			 DocColor.getCmykConversionMethodInt() == 3 )) {
			Def.CommFunc.paintArrow(offG,x_item + w_item/2,y_item,y_step);
			LaRGBInputProf.setBounds(x_item+xf_item,y_item_first,wf_item,h_item);
			Def.CommFunc.paintArrow(offG,x_item + w_item/2,y_item_first+h_item,h_item+y_step*4);
			LaOutputProf.setBounds(x_item+xf_item,y_item_third,wf_item,h_item);
			Def.CommFunc.paintArrow(offG,x_item + w_item/2,y_item_third+h_item,y_step);
		} else if ( DocColor.getRgbConversionMethodInt() == 0 ) {
			// RGB and CMYK paths join at the shared output profile
			Def.CommFunc.paintArrow(offG,x_item + w_item/2,y_item,y_step);
			LaRGBInputProf.setBounds(x_item+xf_item,y_item_first,wf_item,h_item);
			offG.fillRect(x_item + w_item/2-1,y_item_first+h_item,3,h_item+y_step*3);
			offG.fillRect(x_item + w_item/2-1,y_item_third-y_step,x_item2-x_item+3,3);
			Def.CommFunc.paintArrow(offG,x_item3 + w_item/2,y_item_third-y_step,y_step);
			LaOutputProf.setBounds(x_item3+xf_item,y_item_third,wf_item,h_item);
			Def.CommFunc.paintArrow(offG,x_item3 + w_item/2,y_item_third+h_item,y_step);
			Def.CommFunc.paintArrow(offG,x_item2 + w_item/2,y_item,y_step);
			LaCMYKInputProf.setBounds(x_item2+xf_item,y_item_first,wf_item,h_item);
			// In the merged case the CMYK column is drawn here: code 0 is a straight bar to the
			// joint, and code 1 passes through its proof node first.
			if (DocColor.getCmykConversionMethodInt() == 0 ) {
				offG.fillRect(x_item2 + w_item/2-1,y_item_first+h_item,3,h_item+y_step*3);
			} else if (DocColor.getCmykConversionMethodInt() == 1 ) {
				Def.CommFunc.paintArrow(offG,x_item2 + w_item/2,y_item_first+h_item,y_step*2);
				LaProofProf.setBounds(x_item2+xf_item,y_item_second,wf_item,h_item);
				offG.fillRect(x_item2 + w_item/2-1,y_item_second+h_item,3,y_step);
			}
		} else if ( DocColor.getRgbConversionMethodInt() == 1 &&
			(DocColor.getCmykConversionMethodInt() == 2 ||
			 DocColor.getCmykConversionMethodInt() == 3 )) {
			// RGB code 1 alone in its column: input, proof and output nodes stacked with arrows
			// between them.
			Def.CommFunc.paintArrow(offG,x_item + w_item/2,y_item,y_step);
			LaRGBInputProf.setBounds(x_item+xf_item,y_item_first,wf_item,h_item);
			Def.CommFunc.paintArrow(offG,x_item + w_item/2,y_item_first+h_item,y_step*2);
			LaProofProf.setBounds(x_item+xf_item,y_item_second,wf_item,h_item);
			Def.CommFunc.paintArrow(offG,x_item + w_item/2,y_item_second+h_item,y_step*2);
			LaOutputProf.setBounds(x_item+xf_item,y_item_third,wf_item,h_item);
			Def.CommFunc.paintArrow(offG,x_item + w_item/2,y_item_third+h_item,y_step);
		} else if ( DocColor.getRgbConversionMethodInt() == 1 ) {
			// RGB code 1 joined with CMYK code 0 or 1: both input nodes feed one output node in
			// the middle column.
			Def.CommFunc.paintArrow(offG,x_item + w_item/2,y_item,y_step);
			LaRGBInputProf.setBounds(x_item+xf_item,y_item_first,wf_item,h_item);
			Def.CommFunc.paintArrow(offG,x_item2 + w_item/2,y_item,y_step);
			LaCMYKInputProf.setBounds(x_item2+xf_item,y_item_first,wf_item,h_item);
			LaOutputProf.setBounds(x_item3+xf_item,y_item_third,wf_item,h_item);
			Def.CommFunc.paintArrow(offG,x_item3 + w_item/2,y_item_third+h_item,y_step);
			// With CMYK code 0 the proof node stays in the RGB column above the joint. With CMYK
			// code 1 the columns join before the proof step and a single proof node sits in the
			// middle.
			if (DocColor.getCmykConversionMethodInt() == 0 ) {
				Def.CommFunc.paintArrow(offG,x_item + w_item/2,y_item_first+h_item,y_step*2);
				LaProofProf.setBounds(x_item+xf_item,y_item_second,wf_item,h_item);
				offG.fillRect(x_item + w_item/2-1,y_item_second+h_item,3,y_step);
				offG.fillRect(x_item2 + w_item/2-1,y_item_first+h_item,3,y_step*3+h_item);
				offG.fillRect(x_item + w_item/2-1,y_item_third-y_step,x_item2-x_item+3,3);
				Def.CommFunc.paintArrow(offG,x_item3 + w_item/2,y_item_third-y_step,y_step);
			} else if (DocColor.getCmykConversionMethodInt() == 1) {
				offG.fillRect(x_item + w_item/2-1,y_item_first+h_item,3,y_step);
				offG.fillRect(x_item2 + w_item/2-1,y_item_first+h_item,3,y_step);
				offG.fillRect(x_item + w_item/2-1,y_item_second-y_step,x_item2-x_item+3,3);
				Def.CommFunc.paintArrow(offG,x_item3 + w_item/2,y_item+y_step*2+h_item,y_step);
				LaProofProf.setBounds(x_item3+xf_item,y_item_second,wf_item,h_item);
				Def.CommFunc.paintArrow(offG,x_item3 + w_item/2,y_item_second+h_item,y_step*2);
			}
		}

		// Handles only the case where the CMYK column stands alone (RGB code 2 or 3); when RGB is
		// 0 or 1 the CMYK column was already drawn in the RGB branches above.
		if ( DocColor.getCmykConversionMethodInt() == 0 ) {
			if ( DocColor.getRgbConversionMethodInt() == 2 ||
				 DocColor.getRgbConversionMethodInt() == 3 ) {
				Def.CommFunc.paintArrow(offG,x_item2 + w_item/2,y_item,y_step);
				LaCMYKInputProf.setBounds(x_item2+xf_item,y_item_first,wf_item,h_item);
				Def.CommFunc.paintArrow(offG,x_item2 + w_item/2,y_item_first+h_item,h_item+y_step*4);
				LaOutputProf.setBounds(x_item2+xf_item,y_item_third,wf_item,h_item);
				Def.CommFunc.paintArrow(offG,x_item2 + w_item/2,y_item_third+h_item,y_step);
			}
		} else if ( DocColor.getCmykConversionMethodInt() == 1 ) {
			if ( DocColor.getRgbConversionMethodInt() == 2 ||
				 DocColor.getRgbConversionMethodInt() == 3 ) {
				Def.CommFunc.paintArrow(offG,x_item2 + w_item/2,y_item,y_step);
				LaCMYKInputProf.setBounds(x_item2+xf_item,y_item_first,wf_item,h_item);
				Def.CommFunc.paintArrow(offG,x_item2 + w_item/2,y_item_first+h_item,y_step*2);
				LaProofProf.setBounds(x_item2+xf_item,y_item_second,wf_item,h_item);
				Def.CommFunc.paintArrow(offG,x_item2 + w_item/2,y_item_second+h_item,y_step*2);
				LaOutputProf.setBounds(x_item2+xf_item,y_item_third,wf_item,h_item);
				Def.CommFunc.paintArrow(offG,x_item2 + w_item/2,y_item_third+h_item,y_step);
			}
		}

		// profile setting boxes on the left, stacked from the top
		int xm_item = 0;
		// Each setBounds helper returns the y of the next group's heading, so the groups stack
		// without gaps in this order: input, proof, output, dev-link, BG. The 380 px width stops
		// short of the right-hand column at 385.
		int ym_item = 0;
		int wm_item = 380;
		if ((DocColor.getRgbConversionMethodInt() == 0)
			|| (DocColor.getRgbConversionMethodInt() == 1)
			|| (DocColor.getCmykConversionMethodInt() == 0)
			|| (DocColor.getCmykConversionMethodInt() == 1)) {
			boolean bRgb;
			boolean bCmyk;
			bRgb = (DocColor.getRgbConversionMethodInt() == 0)
				|| (DocColor.getRgbConversionMethodInt() == 1);
			bCmyk = (DocColor.getCmykConversionMethodInt() == 0)
				|| (DocColor.getCmykConversionMethodInt() == 1);
			// bRgb and bCmyk choose which of the two input panels, and whether the keep
			// checkboxes, get placed.
			ym_item = setBoundsInput(offG, bRgb, bCmyk, xm_item,ym_item,wm_item);

			// The proof group appears when either side uses code 1.
			if ((DocColor.getRgbConversionMethodInt() == 1)
				|| (DocColor.getCmykConversionMethodInt() == 1)) {
				ym_item = setBoundsProof(offG, xm_item,ym_item,wm_item);
			}

			ym_item = setBoundsOutput(offG, xm_item,ym_item,wm_item);
		}

		if ((DocColor.getRgbConversionMethodInt() == 2)
			|| (DocColor.getCmykConversionMethodInt() == 2)) {
			ym_item = setBoundsDevLink(offG, 
				DocColor.getRgbConversionMethodInt() == 2, 
				DocColor.getCmykConversionMethodInt() == 2, 
				xm_item,ym_item,wm_item);
		}
		if (DocColor.getRgbConversionMethodInt() == 3) {
			ym_item = setBoundsBg(offG, xm_item,ym_item,wm_item);
		}
		offG.setColor(Color.black);
		
		// The graphics context is disposed after the copy, but the image itself is kept until the
		// next update or until the panel is hidden.
		g.drawImage(offImg,0,0,this);
		offG.dispose();
	}
	/**
	 * Places the heading, then the RGB panel, then the CMYK panel with the keep checkboxes below
	 * it, and draws a box around them. Traced from y 0 with both flags set: panels at 21 and 70,
	 * checkboxes at 119, h_sum 140 minus 10 gives 130, and the return is 0 + 130 + 17 = 147.
	 */
	int setBoundsInput(Graphics g, boolean bRgb, boolean bCmyk, int x, int y, int w) {
		int h_item = 20;
		int w_item = 150;
		int x_item;
		int x_panel;
		int w_panel;
		int h_panel = 48;
		int w_cb;
		int h_cb = 18;
		int h_cb_space = 2;
		int y_step = 1;
		int h_sum = 0;
		x_item = x + 20;
		x_panel = x + 10;
		w_panel = w - 20;
		LaInputProfileBox.setBounds(x_item,y,w_item,h_item);
		h_sum += h_item + y_step;
		if (bRgb) {
			PaRGBInputProfile.setBounds(x_panel,y+h_sum,w_panel,h_panel);
			h_sum += h_panel + y_step;
		}
		if (bCmyk) {
			PaCMYKInputProfile.setBounds(x_panel,y+h_sum,w_panel,h_panel);
			h_sum += h_panel + y_step;
			w_cb = w_panel / 2;
			CbKeepSumi.setBounds(x_item,y+h_sum,w_cb-10,h_cb);
			CbKeepPrimaryColor.setBounds(x_panel+w_cb,y+h_sum,w_cb,h_cb);
			h_sum += h_cb + h_cb_space + y_step;
		}
		// The box starts h_item/2 below y so the heading straddles its top edge; subtracting the
		// same amount keeps the box bottom at the last control.
		h_sum -= h_item / 2;
		Def.CommFunc.drawDarkLightBox(g,x+5,y+h_item/2,w-10,h_sum);
		// The next heading starts 7 px below this box's bottom edge, for example 147 against a
		// bottom of 140.
		return y + h_sum + h_item - 3;
	}
	int setBoundsDevLink(Graphics g, boolean bRgb, boolean bCmyk, int x, int y, int w) {
		int h_item = 20;
		int w_item = 210;
		int x_item;
		int x_panel;
		int w_panel;
		int h_panel = 47;
		int w_cb;
		int h_cb = 18;
		int h_cb_space = 2;
		int w_item1;
		int w_item2;
		int y_step = 0;
		int h_sum = 0;
		x_item = x + 20;
		x_panel = x + 10;
		w_panel = w - 20;
		// The row label and the sharing checkbox split the 360 px panel width as 120 and 240.
		w_item1 = w_panel / 3;
		w_item2 = w_panel / 3 * 2;
		LaDevLinkProfileBox.setBounds(x_item,y,w_item,h_item+1);
		h_sum += h_item + y_step;
		if (bRgb) {
			LaRgbDevLink.setBounds(x_panel,y+h_sum,w_item1,h_item);
			CbUseSameRgbDevProfile.setBounds(x_panel+w_item1,y+h_sum,w_item2,h_item);
			h_sum += h_item + y_step;
			PaRGBVectorDevLinkProfile.setBounds(x_panel,y+h_sum,w_panel,h_panel);
			h_sum += h_panel + y_step;
			PaRGBBitmapDevLinkProfile.setBounds(x_panel,y+h_sum,w_panel,h_panel);
			h_sum += h_panel + y_step;
		}
		if (bCmyk) {
			LaCmykDevLink.setBounds(x_panel,y+h_sum,w_item1,h_item);
			CbUseSameCmykDevProfile.setBounds(x_panel+w_item1,y+h_sum,w_item2,h_item);
			h_sum += h_item + y_step;
			PaCMYKVectorDevLinkProfile.setBounds(x_panel,y+h_sum,w_panel,h_panel);
			h_sum += h_panel + y_step;
			PaCMYKBitmapDevLinkProfile.setBounds(x_panel,y+h_sum,w_panel,h_panel);
			h_sum += h_panel + y_step;
			w_cb = w_panel / 2;
			// For CMYK code 2 the keep checkboxes are placed here; for codes 0 and 1
			// setBoundsInput places them. The CMYK code has one value, so only one of the two
			// helpers positions them on any repaint.
			CbKeepSumi.setBounds(x_item,y+h_sum,w_cb-10,h_cb);
			CbKeepPrimaryColor.setBounds(x_panel+w_cb,y+h_sum,w_cb,h_cb);
			h_sum += h_cb + h_cb_space + y_step;
		}
		h_sum -= h_item / 2;
		// Shifts both the box and the returned y down by 1 px, because this heading is 1 px
		// taller.
		y++;
		Def.CommFunc.drawDarkLightBox(g,x+5,y+h_item/2,w-10,h_sum);
		return y + h_sum + h_item - 3;
	}
	/**
	 * Heading, the sharing checkbox, then the vector and bitmap panels. h_sum runs 21, 42, 92,
	 * 142, and ends at 132 after the half-heading adjustment.
	 */
	int setBoundsOutput(Graphics g, int x, int y, int w) {
		int h_item = 20;
		int w_item = 150;
		int x_item;
		int x_panel;
		int w_panel;
		int h_panel = 49;
		int y_step = 1;
		int h_sum = 0;
		x_item = x + 20;
		x_panel = x + 10;
		w_panel = w - 20;
		LaOutputProfileBox.setBounds(x_item,y,w_item,h_item+1);
		h_sum += h_item + y_step;
		w_item = 200;
		CbUseSameProfile.setBounds(x_item,y+h_sum,w_item,h_item);
		h_sum += h_item + y_step;
		PaVectorOutputProfile.setBounds(x_panel,y+h_sum,w_panel,h_panel);
		h_sum += h_panel + y_step;
		PaBitmapOutputProfile.setBounds(x_panel,y+h_sum,w_panel,h_panel);
		h_sum += h_panel + y_step;
		h_sum -= h_item / 2;
		Def.CommFunc.drawDarkLightBox(g,x+5,y+h_item/2,w-10,h_sum);
		return y + h_sum + h_item - 3;
	}
	/**
	 * A single proof panel under its heading; h_sum is 21 + 50 - 10 = 61.
	 */
	int setBoundsProof(Graphics g, int x, int y, int w) {
		int h_item = 20;
		int w_item = 160;
		int x_item;
		int x_panel;
		int w_panel;
		int h_panel = 49;
		int y_step = 1;
		int h_sum = 0;
		x_item = x + 20;
		x_panel = x + 10;
		w_panel = w - 20;
		LaProofProfileBox.setBounds(x_item,y,w_item,h_item+1);
		h_sum += h_item + y_step;
		PaProofProfile.setBounds(x_panel,y+h_sum,w_panel,h_panel);
		h_sum += h_panel + y_step;
		h_sum -= h_item / 2;
		Def.CommFunc.drawDarkLightBox(g,x+5,y+h_item/2,w-10,h_sum);
		return y + h_sum + h_item - 3;
	}
	/**
	 * A single row read left to right. With x at 0 the parts start at 10, 90, 150, 190, 270 and
	 * 330, and the last label ends at 360.
	 */
	int setBoundsBg(Graphics g, int x, int y, int w) {
		int h_item = 20;
		int w_item = 110;
		int w_item1 = 80;
		int w_item2 = 60;
		int w_item3 = 30;
		int x_item;
		int y_step = 1;
		int h_sum = 0;
		x_item = x + 10;
		LaUcrBgBox.setBounds(x + 20,y,w_item,h_item+1);
		h_sum += h_item + y_step;
		LaUCR.setBounds(x_item,y+h_sum,w_item1,h_item);
		x_item += w_item1;
		EdColorUCR.setBounds(x_item,y+h_sum,w_item2,h_item);
		x_item += w_item2;
		LaUCRPer.setBounds(x_item,y+h_sum,w_item3,h_item);
		x_item += w_item3 + 10;
		LaBG.setBounds(x_item,y+h_sum,w_item1,h_item);
		x_item += w_item1;
		EdColorBG.setBounds(x_item,y+h_sum,w_item2,h_item);
		x_item += w_item2;
		LaBGPer.setBounds(x_item,y+h_sum,w_item3,h_item);
		h_sum += h_item + y_step;
		h_sum -= h_item / 2;
		Def.CommFunc.drawDarkLightBox(g,x+5,y+h_item/2,w-10,h_sum);
		return y + h_sum + h_item - 3;
	}
 	/**
 	 * Delegates to update, so system-triggered and requested repaints both go through the buffer
 	 * and the layout pass.
 	 */
 	public void paint(Graphics g) {
		update(g);
	}
}
