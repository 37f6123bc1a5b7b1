/*
 * Holds one document's colour rendering settings: tone matrix, five tone curves, conversion
 * methods, ICC profiles, ICC option bits, UCR/BG rates, sharpness, ink limit and step on/off
 * flags. Most settings exist in three copies: the live value, a Bak snapshot for one-step undo and
 * a Def copy for reset. Each group follows the same cycle: a setUndo…/save… call copies live into
 * Bak, undo… copies Bak back to live, and reset… copies Def into both. setInitialize fills all
 * three copies from InitialClass defaults, setColorParam copies another instance's live values
 * (and, with bFactory, makes them the defaults), and makeDocConfigStr serializes the live values
 * into an &-joined key=value string. setLUTData, setLUTCtrlData and setColorToneData parse parts
 * of that string back, and auto-selection of ink limit and output profile reads a correction table
 * from the layout or from setColorParam.
 */
import java.awt.Point;
import java.util.Vector;

public class DocColorRenderClass{
    /**
     * Layout whose EfreetInit and printer tab feed setInitialize() and the auto-select methods. It
     * is null when the instance is built from a PrinterInfoClass, until setLayoutClass or
     * setColorParam assigns it.
     */
    private LayoutClass      LC = null;
    InitialClass	EfreetInit = null;
	/**
	 * Correction table passed to the four-argument setColorParam. setAutoSelectOutputProfile
	 * consults it before LC, while setAutoSelectInkLimitation consults it only when LC is null.
	 */
	private CorrectTable  drop_ct = null;
	private PrinterInfoClass drop_pinfo = null;
	DefineDocColorClass DefColor;
	
	/**
	 * Live tone curves in the order setCreateLookUpTable adds them: index 0 is the table built
	 * with ID -1, and indices 1 to 4 are the printer's screen colours 0 to 3. makeDocConfigStr
	 * reads exactly these five indices.
	 */
	private  Vector<TableClass> LookUpTable;
	/**
	 * Snapshot for undoLookUpModify. It stays empty until saveLookUpOriginData or
	 * standardLookUpTable fills it.
	 */
	private  Vector<TableClass> LookUpTableBak;
	/**
	 * Reset target for the curves. It grows alongside LookUpTable in addLookUpTable and is
	 * replaced wholesale by setColorParam when bFactory is true.
	 */
	private  Vector<TableClass> LookUpTableDef;
	/**
	 * Length of the three tone arrays, taken from DefineDocColorClass in setCreate.
	 * makeDocConfigStr and setColorToneData index the arrays as a 4×4 grid, so they need at least
	 * 16 entries.
	 */
	private int ColorNumber;
	private float[] ColorToneDef;
	private float[]ColorToneBak;		
	private float[]ColorTone;

	private StringInt siRgbConversionMethod;
    private StringInt siCmykConversionMethod;
    private ProfilePanelClass PpcRgbInputProfile;
    private ProfilePanelClass PpcCmykInputProfile;
    private ProfilePanelClass PpcRgbBitmapDevLinkProfile;
    private ProfilePanelClass PpcRgbVectorDevLinkProfile;
    private boolean bUseSameRgbDevLinkProfile;
	private boolean bUseSameCmykDevLinkProfile;
    private ProfilePanelClass PpcCmykBitmapDevLinkProfile;
    private ProfilePanelClass PpcCmykVectorDevLinkProfile;
    private ProfilePanelClass PpcProofProfile;
    private ProfilePanelClass PpcVectorOutputProfile;
    private ProfilePanelClass PpcBitmapOutputProfile;
    private boolean bAutoSelectOutputProfile;
    private boolean bUseSameProfileVectorAndBitmap;
	/**
	 * Bit flags for ICC conversion options. For CMYK, bit 0x1 is managed by setCmykKeepSumi and
	 * bit 0x4 by setCmykKeepPrimaryColor; other bits pass through those two methods untouched.
	 */
	private long lRgbIccConvType;
	private long lCmykIccConvType;
	
	private long lRgbIccConvTypeDef;
	private long lCmykIccConvTypeDef;
	private long lRgbIccConvTypeBak;
	private long lCmykIccConvTypeBak;	
	
	private StringInt siRgbConversionMethodDef;
	private StringInt siCmykConversionMethodDef;
	
    private ProfilePanelClass PpcRgbInputProfileDef;
    private ProfilePanelClass PpcCmykInputProfileDef;
    
    private ProfilePanelClass PpcRgbVectorDevLinkProfileDef;
    private ProfilePanelClass PpcCmykVectorDevLinkProfileDef;
    private ProfilePanelClass PpcRgbBitmapDevLinkProfileDef;
    private ProfilePanelClass PpcCmykBitmapDevLinkProfileDef;
    
    private boolean bUseSameRgbDevLinkProfileDef;
    private boolean bUseSameCmykDevLinkProfileDef;
    
    private ProfilePanelClass PpcProofProfileDef;
    
    private ProfilePanelClass PpcVectorOutputProfileDef;
    private ProfilePanelClass PpcBitmapOutputProfileDef;
    private boolean bAutoSelectOutputProfileDef;
    boolean bUseSameProfileVectorAndBitmapDef;
	
	private StringInt siRgbConversionMethodBak;
    private StringInt siCmykConversionMethodBak;
    
    private ProfilePanelClass PpcRgbInputProfileBak;
    private ProfilePanelClass PpcCmykInputProfileBak;
    
    private ProfilePanelClass PpcRgbVectorDevLinkProfileBak;
    private ProfilePanelClass PpcCmykVectorDevLinkProfileBak;
    private ProfilePanelClass PpcRgbBitmapDevLinkProfileBak;
    private ProfilePanelClass PpcCmykBitmapDevLinkProfileBak;
    
    private boolean bUseSameRgbDevLinkProfileBak;
    private boolean bUseSameCmykDevLinkProfileBak;
    
    private ProfilePanelClass PpcProofProfileBak;
    
    private ProfilePanelClass PpcVectorOutputProfileBak;
    private ProfilePanelClass PpcBitmapOutputProfileBak;
    private boolean bAutoSelectOutputProfileBak;
    private boolean bUseSameProfileVectorAndBitmapBak;
	
	private float BGRate;
	private float BGRateBak;
	private float BGRateDef;
	private float UCRRate;
	private float UCRRateBak;
	private float UCRRateDef;
	
    /**
     * Only upSharpness and downSharpness clamp to this range; setSharpness and setColorParam store
     * whatever value they are given.
     */
    private int iSharpness; 	// シャープ値(0-10 デフォルト0)
	private int iSharpnessDef;
	private int iSharpnessBak;
    private int iSharpnessMethod; 	// シャープ処理種別
    
    private int iSharpnessMethodDef;
    private int iSharpnessMethodBak;
	
	/**
	 * Live ink limit. setCreate starts all three copies at 200, and auto selection may overwrite
	 * the live value with the value from a correction table.
	 */
	private float fInkLimitation; 	// インクリミット
	private float fInkLimitationDef;
	float fInkLimitationBak; 	// インクリミット
	
	private boolean bAutoSelectInkLimitation;
	private boolean bAutoSelectInkLimitationDef;
	private boolean bAutoSelectInkLimitationBak;
	
	/**
	 * Rendering on/off flag. It has a Def copy but no Bak, so only undoFactoryDefault restores it.
	 */
	private boolean bDoColorRender;
	private boolean bDoColorRenderDef;
	private boolean bDisplayColorRender;
	private boolean bDisplayColorRenderDef;
	
	/**
	 * Step-enable flags, each written out by makeDocConfigStr as a DDo… key. setUndoEditDetail,
	 * undoEditDetail and resetEditDetail move them between live, Bak and Def as one group.
	 */
	private boolean bUseColorConversion;
	private boolean bUseColorTone;
	private boolean bUseColorStep;
	private boolean bUseInkLimitation;
	private boolean bUseBks;
	private boolean bUseBls;
	private boolean bUseCal;

	private boolean bUseColorConversionBak;
	private boolean bUseColorToneBak;
	private boolean bUseColorStepBak;
	private boolean bUseInkLimitationBak;
	private boolean bUseBksBak;
	private boolean bUseBlsBak;
	private boolean bUseCalBak;
	
	private boolean bUseColorConversionDef;
	private boolean bUseColorToneDef;
	private boolean bUseColorStepDef;
	private boolean bUseInkLimitationDef;
	private boolean bUseBksDef;
	private boolean bUseBlsDef;
	private boolean bUseCalDef;
	
	private PrinterInfoClass PInfoTmp;
	private String sCadName;
	
	/**********************************************************************/
    /*   コンストラクタ
    /* @param  PrinterInfoClass PInfo
    /**********************************************************************/
    public DocColorRenderClass(PrinterInfoClass PInfo, InitialClass init){
        EfreetInit = init;
        // setCreate must run before setCreateLookUpTable because it allocates the LookUpTable
        // vectors that the table builder sizes and fills. In the reverse order, getLookUpTableNum
        // would dereference a null vector.
        setCreate(null);
        setCreateLookUpTable(PInfo);
        PInfoTmp = PInfo;
    }
    /**********************************************************************/
    /*   コンストラクタ
    /* @param LayoutClass  layout
    /**********************************************************************/
    public DocColorRenderClass(LayoutClass layout){
        // EfreetInit is assigned here and again inside setCreate(layout). The table IDs come from
        // the printer currently selected in the layout's printer tab.
        EfreetInit = layout.EfreetInit;
        setCreate(layout);
        PInfoTmp = null;
        setCreateLookUpTable(layout.PrinterTab.getNowPrinterInfo());
    }
    public String getCadName() {
    	return sCadName;
    }
    public void setCadName( String name ) {
    	sCadName = name;
    }
    /*
     	 Lookup	Table を作成する
     */
	public void  setCreateLookUpTable(PrinterInfoClass PInfo){
		// The guard makes the method a no-op once any table exists, so the five tables are built
		// once per instance. Because setCreate replaces the vectors with empty ones, the tables
		// can be rebuilt after a setCreate call.
		if((getLookUpTableNum() == 0)){
            // Tables are added through addLookUpTable, which stores separate TableClass objects in
            // LookUpTable and LookUpTableDef. The Def curves therefore start equal to the live
            // ones, while LookUpTableBak stays empty.
            addLookUpTable(new TableClass(-1));   // ALL
            addLookUpTable(new TableClass(PInfo.getScreenColorID(0)));
            addLookUpTable(new TableClass(PInfo.getScreenColorID(1)));
            addLookUpTable(new TableClass(PInfo.getScreenColorID(2)));
            addLookUpTable(new TableClass(PInfo.getScreenColorID(3)));
		}
    }

    /**
	　*  パラメータ等を作成する
	　* @param  LayoutClass layout
	　*/
    public void setCreate(LayoutClass layout){

    	// A new DefineDocColorClass is made on each call. Its ColorNumber and DefaultColorTone
    	// seed the three tone arrays below.
    	DefColor =  new DefineDocColorClass();
    	// With a null layout, LC and EfreetInit keep their previous values. This is how the
    	// PrinterInfoClass constructor keeps the InitialClass it assigned just before.
    	if(layout != null) {
	        LC = layout;
	        EfreetInit = layout.EfreetInit;
    	}

            iSharpness =0;
            iSharpnessDef = 0;
            iSharpnessBak = 0;
            iSharpnessMethod = 1;
            iSharpnessMethodDef = 1;
            iSharpnessMethodBak = 1;
            fInkLimitation = 200;
            fInkLimitationBak = 200;
            fInkLimitationDef = 200;
            bAutoSelectInkLimitation = false;
            bAutoSelectInkLimitationBak =  false;
            bAutoSelectInkLimitationDef =  false;
            bDoColorRender = true;
            bDoColorRenderDef = true;
            bDisplayColorRender = false;
            bDisplayColorRenderDef = false;
            lRgbIccConvType = 0;
	        lRgbIccConvTypeDef = 0;
	        lRgbIccConvTypeBak = 0;
	        lCmykIccConvType = 0;
	        lCmykIccConvTypeDef = 0;
	        lCmykIccConvTypeBak = 0;

	    	// Fresh empty vectors discard any existing tables, so setCreateLookUpTable has to run
	    	// afterwards to restore the five curves.
	    	LookUpTable = new Vector<>();
            LookUpTableBak = new Vector<>();
	    	LookUpTableDef = new Vector<>();
            // Every profile holder in the live, Def and Bak groups gets its own instance. The undo
            // and reset methods later write into these objects through setParam rather than
            // reassigning the fields, so one shared instance would make the copies move together.
            PpcRgbInputProfile =  new ProfilePanelClass();
            PpcCmykInputProfile =  new ProfilePanelClass();
            
            PpcRgbVectorDevLinkProfile =  new ProfilePanelClass();
            PpcCmykVectorDevLinkProfile =  new ProfilePanelClass();
            PpcRgbBitmapDevLinkProfile =  new ProfilePanelClass();
            PpcCmykBitmapDevLinkProfile =  new ProfilePanelClass();
            
            PpcProofProfile = new ProfilePanelClass();
            
            PpcVectorOutputProfile =  new ProfilePanelClass();
            PpcBitmapOutputProfile =  new ProfilePanelClass();
            
            bAutoSelectOutputProfile = false;
            bUseSameProfileVectorAndBitmap = false;
            
            bUseSameRgbDevLinkProfile = false;
    		bUseSameCmykDevLinkProfile = false;
            
            PpcRgbInputProfileDef =  new ProfilePanelClass();
            PpcCmykInputProfileDef =  new ProfilePanelClass();
            
            PpcRgbVectorDevLinkProfileDef =  new ProfilePanelClass();
            PpcCmykVectorDevLinkProfileDef =  new ProfilePanelClass();
            PpcRgbBitmapDevLinkProfileDef =  new ProfilePanelClass();
            PpcCmykBitmapDevLinkProfileDef =  new ProfilePanelClass();
            
            PpcProofProfileDef = new ProfilePanelClass();
            
            PpcVectorOutputProfileDef =  new ProfilePanelClass();
            PpcBitmapOutputProfileDef =  new ProfilePanelClass();
            
            bAutoSelectOutputProfileDef = false;
            bUseSameProfileVectorAndBitmapDef = false;
            
            bUseSameRgbDevLinkProfileDef = false;
    		bUseSameCmykDevLinkProfileDef = false;
            
            PpcRgbInputProfileBak =  new ProfilePanelClass();
            PpcCmykInputProfileBak =  new ProfilePanelClass();
            
            PpcRgbVectorDevLinkProfileBak =  new ProfilePanelClass();
            PpcCmykVectorDevLinkProfileBak =  new ProfilePanelClass();
            PpcRgbBitmapDevLinkProfileBak =  new ProfilePanelClass();
            PpcCmykBitmapDevLinkProfileBak =  new ProfilePanelClass();
            
            PpcProofProfileBak = new ProfilePanelClass();
            
            PpcVectorOutputProfileBak =  new ProfilePanelClass();
            PpcBitmapOutputProfileBak =  new ProfilePanelClass();
            
            bAutoSelectOutputProfileBak = false;
            bUseSameProfileVectorAndBitmapBak = false;
            
            bUseSameRgbDevLinkProfileBak = false;
    		bUseSameCmykDevLinkProfileBak = false;
    		
    		//変換設定
    		siRgbConversionMethod = new StringInt();
    		// The live, Def and Bak conversion methods likewise get separate StringInt objects,
    		// since they are only ever updated through setParam.
    		siCmykConversionMethod = new StringInt();
    		siRgbConversionMethodDef = new StringInt();
    		siCmykConversionMethodDef = new StringInt();
    		siRgbConversionMethodBak = new StringInt();
    		siCmykConversionMethodBak = new StringInt();
	    			    		
			// Both rates start at 100 in all three copies. Afterwards, only setColorParam with
			// bFactory changes BGRateDef and UCRRateDef.
			BGRate = 100;
			BGRateBak = 100;
			BGRateDef = 100;
			UCRRate = 100;
			UCRRateBak = 100;
			UCRRateDef = 100;

			//色調整パラメータ初期化
			ColorNumber =  DefColor.ColorNumber;
	        ColorTone = new float[ColorNumber];
			ColorToneBak = new float[ColorNumber];
			ColorToneDef = new float[ColorNumber];
			// Each array gets the defaults element by element, so the three arrays are distinct
			// objects holding equal values.
			for( int i=0;i < ColorNumber; i++ ) {
				ColorTone[i] = DefColor.DefaultColorTone[i];
				ColorToneBak[i] = DefColor.DefaultColorTone[i];
				ColorToneDef[i] = DefColor.DefaultColorTone[i];
			}
        
    }

	/**
	　* 設定のDo,Notを設定
	　* @param  bool b
	　*/
    public void setBoolColorRender(boolean b ){
        bDoColorRender = b;
    }
    public boolean getBoolColorRender(){
        return bDoColorRender;
    }
	/**
	　* 設定のDo,Notを設定
	　* @param  bool b
	　*/
    public void setBoolDisplayColorRender(boolean b ){
        bDisplayColorRender = b;
    }
    public boolean getBoolDisplayColorRender(){
        return bDisplayColorRender;
    }
	/**
	　* 色調整パラメータの設定を返す
	　* @param  integer index
	　* @return float  パラメータ値
	　*/
    public float getColorTone(int index){
        // An index at or above ColorNumber returns 0 instead of throwing. A negative index still
        // throws ArrayIndexOutOfBoundsException.
        if( index < ColorNumber )
            return ColorTone[index];
        return 0;
    }
    public void setColorTone(int index,float value){
            // There is no bounds check here, so index must lie within 0 to ColorNumber - 1.
            ColorTone[index] = value; 		// 色調整のパラメタ
    }
    public void setColorToneBak(int index,float value){
            ColorToneBak[index] = value; 		// 色調整のパラメタ
    }
    
    public int getColorNumber(){
    	return ColorNumber;
    }
    
	/**
	　* 色調整パラメータを一個前に戻す
	　*/
    public void undoColorTone() {
        // Copies Bak over live. In this class only setCreate, setColorToneBak and resetColorTone
        // write ColorToneBak, so the result is whatever the caller last stored there.
        for(int i=0;i< ColorNumber;i++){
            ColorTone[i] = ColorToneBak[i]; 		// 色調整のパラメタ
        }
    }
	/**
	　* 色調整パラメータをデフォルトに戻す
	　*/
    public void resetColorTone() {
        // The reset writes both live and Bak, so an undoColorTone right after a reset keeps the
        // defaults.
        for(int i=0;i< ColorNumber;i++){
            ColorTone[i] = ColorToneDef[i]; 		// 色調整のパラメタ
            ColorToneBak[i] = ColorToneDef[i]; 		// 色調整のパラメタ
        }
    }
    /**
	　* シャープ度を取得する
	　* @return 
	　*/
    public int getSharpness(){
        return iSharpness;
    }
    /**
	　* シャープ処理種別を取得する
	　* @return 
	　*/
    public int getSharpMethod(){
        return iSharpnessMethod;
    }
    /**
	　* シャープ度を一単位増加させる
	　*/
    public void upSharpness(){
        // Increments, then clamps. From 9 a call gives 10, and at 10 it stays 10.
        iSharpness++;
        if( iSharpness > 10  )
            iSharpness = 10;
    }
	/**
	　* シャープ度を一単位減少させる
	　*/
    public void downSharpness(){
        // Decrements, then clamps at 0, mirroring upSharpness. At 0 a call stays 0.
        iSharpness--;
        if( iSharpness < 0  )
            iSharpness = 0;
    }
	/**
	　* シャープ度を設定する
	　* @param  integer value シャープ度
	　*/
    public void setSharpness(int value){
        iSharpness = value;
    }
	/**
	　* シャープ処理種別を設定する
	　* @param  integer method シャープ処理種別
	　*/
    public void setSharpMethod(int method){
        iSharpnessMethod = method;
    }
    /**
	　* インクリミット値を設定する
	　* @param  float value インクリミット値
	　*/
    public void setInkLimitation(float value){
        fInkLimitation = value;
    }
	/**
	　* インクリミット値を取得する
	　* @return 
	　*/
    public float getInkLimitation(){
        return fInkLimitation;
    }
    
	/**
	　* インクリミット値自動選択を設定する
	　* @param boolean
	　*/
    public void setAutoSelectInkLimitationFlag(boolean b){
    	bAutoSelectInkLimitation = b;
	}    
    /**
     * Sets the flag and, when it is turned on, immediately pulls the ink limit from LC's current
     * correction table (which must then be non-null), or from drop_ct when LC is null. With both
     * null only the flag changes. Turning the flag off keeps the current limit, and
     * setAutoSelectInkLimitationFlag above stores only the flag.
     */
    public void setAutoSelectInkLimitation(boolean b){
    	bAutoSelectInkLimitation = b;
    	if(b){
    		if( LC != null ) {
                setInkLimitation(LC.PrinterTab.getNowCorrectTable().getInkLimitation());
    		} else if (drop_ct != null ) {
                setInkLimitation(drop_ct.getInkLimitation());
    		}
    	}
	}
	/**
	　* インクリミット値自動選択の状態を取得する
	　* return boolean
	　*/
    public boolean getAutoSelectInkLimitation(){
    	return bAutoSelectInkLimitation;
	}
	/**
　　* 終了処理情報を戻す
　　*/
    public void undoEndProcess(){
    	// The end-process undo covers sharpness, sharpen method, ink limit and the auto flag. It
    	// restores the snapshot taken by setUndoEndProcess below.
    	iSharpness = iSharpnessBak;
    	iSharpnessMethod = iSharpnessMethodBak;
    	fInkLimitation = fInkLimitationBak;
    	bAutoSelectInkLimitation =bAutoSelectInkLimitationBak;
	}
    public void setUndoEndProcess(){
    	// Takes the snapshot for undoEndProcess. Call it before these values are edited; otherwise
    	// undo returns whatever earlier snapshot exists.
    	iSharpnessBak = iSharpness;
    	iSharpnessMethodBak = iSharpnessMethod;
    	fInkLimitationBak = fInkLimitation;
    	bAutoSelectInkLimitationBak =bAutoSelectInkLimitation;
	}
    /**
	　* 設定した終了処理情報をすべて初期値に戻す
	　*/
	public void resetEndProcess(CorrectTable imt){
    	// Every value goes to live and Bak together, so a later undoEndProcess cannot bring back
    	// the pre-reset state.
    	iSharpness = iSharpnessDef;
    	iSharpnessBak = iSharpnessDef;
    	iSharpnessMethod = iSharpnessMethodDef;
    	iSharpnessMethodBak = iSharpnessMethodDef;
    	bAutoSelectInkLimitation = bAutoSelectInkLimitationDef;
    	bAutoSelectInkLimitationBak = bAutoSelectInkLimitationDef;
    	// The ink limit depends on the reset auto flag. For example, with
    	// bAutoSelectInkLimitationDef true and imt returning 250, live and Bak both become 250.
    	// With the flag false or imt null, they become fInkLimitationDef (200 unless setColorParam
    	// with bFactory changed it).
    	if((bAutoSelectInkLimitation) && (imt != null)){
           fInkLimitation = imt.getInkLimitation();
           fInkLimitationBak = imt.getInkLimitation();
    	}
        else {
        	fInkLimitation = fInkLimitationDef;
           fInkLimitationBak = fInkLimitationDef;
        }
	}
	/**
	　* カラー変換設定を保持する
	　*/
    public void setundoColorConv() {
    	// Snapshot of the whole conversion group, including the ICC option bits and UCR/BG rates;
    	// undoColorConv restores exactly these fields. Profile holders and methods are written
    	// through setParam, so the Bak fields keep their own objects.
    	siRgbConversionMethodBak.setParam(siRgbConversionMethod);
        siCmykConversionMethodBak.setParam(siCmykConversionMethod);
    	PpcRgbInputProfileBak.setParam(PpcRgbInputProfile);
    	PpcCmykInputProfileBak.setParam(PpcCmykInputProfile);
    	PpcRgbVectorDevLinkProfileBak.setParam(PpcRgbVectorDevLinkProfile);
    	PpcCmykVectorDevLinkProfileBak.setParam(PpcCmykVectorDevLinkProfile);
    	PpcRgbBitmapDevLinkProfileBak.setParam(PpcRgbBitmapDevLinkProfile);
    	PpcCmykBitmapDevLinkProfileBak.setParam(PpcCmykBitmapDevLinkProfile);
    	PpcProofProfileBak.setParam(PpcProofProfile);
    	PpcVectorOutputProfileBak.setParam(PpcVectorOutputProfile);
    	PpcBitmapOutputProfileBak.setParam(PpcBitmapOutputProfile);
   		bAutoSelectOutputProfileBak = bAutoSelectOutputProfile;
    	bUseSameProfileVectorAndBitmapBak = bUseSameProfileVectorAndBitmap;
    	bUseSameRgbDevLinkProfileBak = bUseSameRgbDevLinkProfile;
    	bUseSameCmykDevLinkProfileBak = bUseSameCmykDevLinkProfile;
    	lRgbIccConvTypeBak = lRgbIccConvType;
    	lCmykIccConvTypeBak = lCmykIccConvType;
    	BGRateBak = BGRate;
    	UCRRateBak= UCRRate;
    }
	/**
	　* カラー変換設定を一個前に戻す
	　*/
    public void undoColorConv() {
    	// Reverse of setundoColorConv. The auto-select output flag is restored as a plain flag,
    	// without reapplying the printer profile.
    	siRgbConversionMethod.setParam(siRgbConversionMethodBak);
    	siCmykConversionMethod.setParam(siCmykConversionMethodBak);

    	PpcRgbInputProfile.setParam(PpcRgbInputProfileBak);
    	PpcCmykInputProfile.setParam(PpcCmykInputProfileBak);
    	PpcRgbVectorDevLinkProfile.setParam(PpcRgbVectorDevLinkProfileBak);
    	PpcCmykVectorDevLinkProfile.setParam(PpcCmykVectorDevLinkProfileBak);
    	PpcRgbBitmapDevLinkProfile.setParam(PpcRgbBitmapDevLinkProfileBak);
    	PpcCmykBitmapDevLinkProfile.setParam(PpcCmykBitmapDevLinkProfileBak);
    	PpcProofProfile.setParam(PpcProofProfileBak);
    	PpcVectorOutputProfile.setParam(PpcVectorOutputProfileBak);
    	PpcBitmapOutputProfile.setParam(PpcBitmapOutputProfileBak);
		bAutoSelectOutputProfile = bAutoSelectOutputProfileBak;
    	bUseSameProfileVectorAndBitmap = bUseSameProfileVectorAndBitmapBak;
    	bUseSameRgbDevLinkProfile = bUseSameRgbDevLinkProfileBak;
    	bUseSameCmykDevLinkProfile = bUseSameCmykDevLinkProfileBak;
    	lRgbIccConvType = lRgbIccConvTypeBak;
    	lCmykIccConvType = lCmykIccConvTypeBak;
    	BGRate = BGRateBak;
    	UCRRate= UCRRateBak;
    }
	/**
	　* カラー変換設定を初期値に戻す
	　*/
    public void resetColorConv() {
    	
    	
    	// Bak is reset first and live second. Unlike undoColorConv, the live auto-select flag goes
    	// through setAutoSelectOutputProfile, so when the default is true the output profiles just
    	// reset may be replaced by the printer's profile. The Bak output profiles keep the Def
    	// values.
    	siRgbConversionMethodBak.setParam(siRgbConversionMethodDef);
    	siCmykConversionMethodBak.setParam(siCmykConversionMethodDef);

    	PpcRgbInputProfileBak.setParam(PpcRgbInputProfileDef);
    	PpcCmykInputProfileBak.setParam(PpcCmykInputProfileDef);
    	
    	PpcRgbVectorDevLinkProfileBak.setParam(PpcRgbVectorDevLinkProfileDef);
    	PpcCmykVectorDevLinkProfileBak.setParam(PpcCmykVectorDevLinkProfileDef);
    	PpcRgbBitmapDevLinkProfileBak.setParam(PpcRgbBitmapDevLinkProfileDef);
    	PpcCmykBitmapDevLinkProfileBak.setParam(PpcCmykBitmapDevLinkProfileDef);
    	
    	PpcProofProfileBak.setParam(PpcProofProfileDef);
    	
    	PpcVectorOutputProfileBak.setParam(PpcVectorOutputProfileDef);
    	PpcBitmapOutputProfileBak.setParam(PpcBitmapOutputProfileDef);
		bAutoSelectOutputProfileBak = bAutoSelectOutputProfileDef;
    	bUseSameProfileVectorAndBitmapBak = bUseSameProfileVectorAndBitmapDef;
    	bUseSameRgbDevLinkProfileBak = bUseSameRgbDevLinkProfileDef;
    	bUseSameCmykDevLinkProfileBak = bUseSameCmykDevLinkProfileDef;
    	
    	
    	siRgbConversionMethod.setParam(siRgbConversionMethodDef);
    	siCmykConversionMethod.setParam(siCmykConversionMethodDef);

    	PpcRgbInputProfile.setParam(PpcRgbInputProfileDef);
    	PpcCmykInputProfile.setParam(PpcCmykInputProfileDef);
    	
    	PpcRgbVectorDevLinkProfile.setParam(PpcRgbVectorDevLinkProfileDef);
    	PpcCmykVectorDevLinkProfile.setParam(PpcCmykVectorDevLinkProfileDef);
    	PpcRgbBitmapDevLinkProfile.setParam(PpcRgbBitmapDevLinkProfileDef);
    	PpcCmykBitmapDevLinkProfile.setParam(PpcCmykBitmapDevLinkProfileDef);
    	
    	PpcProofProfile.setParam(PpcProofProfileDef);
    	
    	PpcVectorOutputProfile.setParam(PpcVectorOutputProfileDef);
    	PpcBitmapOutputProfile.setParam(PpcBitmapOutputProfileDef);
		// If bAutoSelectOutputProfileDef is true, drop_ct or LC must be non-null here, because
		// setAutoSelectOutputProfile dereferences LC whenever drop_ct is null.
		setAutoSelectOutputProfile(bAutoSelectOutputProfileDef);
    	bUseSameProfileVectorAndBitmap = bUseSameProfileVectorAndBitmapDef;
    	
    	bUseSameRgbDevLinkProfile = bUseSameRgbDevLinkProfileDef;
    	bUseSameCmykDevLinkProfile = bUseSameCmykDevLinkProfileDef;
    	// BG/UCR rates and ICC option bits are reset in both live and Bak.
    	BGRate = BGRateDef;
    	BGRateBak = BGRateDef;
    	UCRRate= UCRRateDef;
    	UCRRateBak= UCRRateDef;
		lRgbIccConvType =lRgbIccConvTypeDef;
		lCmykIccConvType = lCmykIccConvTypeDef;
		lRgbIccConvTypeBak = lRgbIccConvTypeDef;
		lCmykIccConvTypeBak= lCmykIccConvTypeDef;
    }
    /**
	　*  レイアウトクラスの設定を保持する
	　* @param  LayoutClass lc
	　*/
    public void setLayoutClass( LayoutClass lc ) {
    	// Stores only the reference; EfreetInit is not updated here. setInitialize() with no
    	// argument reads EfreetInit from LC.
    	LC = lc ;
    }
    /**
	　*  レイアウトクラスから初期化
	　*/
    public void setInitialize(){
    	setInitialize(null);
    }
    /**
	　*  初期化
	　*/
    public void setInitialize(InitialClass ei){
    	// The no-argument form arrives here with null, which requires LC to be set already, since
    	// EfreetInit is then taken from it. The default conversion-method indices from
    	// InitialClass must lie within DefColor's siRgbConv and siCmykConv arrays.
    	if( ei == null ) {
    		EfreetInit = LC.EfreetInit;
    	} else {
    		EfreetInit = ei;
    	}
        //カラー変換設定の初期化
        //RGB変換設定
        siRgbConversionMethod.setParam(DefColor.siRgbConv[EfreetInit.getDefaultRgbConvMethod()]);
        //CMYK変換設定
        siCmykConversionMethod.setParam(DefColor.siCmykConv[EfreetInit.getDefaultCmykConvMethod()]);
        //RGB入力プロファイル
        String sDesc = null;
        String sProfile = null;
        // Input profiles change only when InitialClass lists at least one. Otherwise the live
        // holder keeps its previous contents, which are still copied to Def and Bak below.
        if( EfreetInit.getInRgbProfNum() > 0 ) {
        	sProfile = EfreetInit.getDefaultRgbInProf();
        	sDesc = EfreetInit.getInRgbProfName(sProfile);
        	// A default file that has no name in the list is replaced by list entry 0. For
        	// example, if getDefaultRgbInProf returns an unregistered file, both the description
        	// and the file come from the first entry.
        	if(sDesc == null ) {
        		sProfile = EfreetInit.getInRgbProfValue(0);//先頭の設定値を使う。
        		sDesc = EfreetInit.getInRgbProfName(0);
        	}
            // Uses rendering 0 and the embedded flag from the InitialClass defaults; the CMYK
            // block below follows the same pattern.
            PpcRgbInputProfile.setParam(sDesc,
                                  sProfile,
            					  EfreetInit.getDefaultUseRgbEmbeddedProfile(),
            					  0);
        }
        //CMYK入力プロファイル
        if( EfreetInit.getInCmykProfNum() > 0 ) {
        	sProfile = EfreetInit.getDefaultCmykInProf();
        	sDesc = EfreetInit.getInCmykProfName(sProfile);
        	if(sDesc == null ) {
        		sProfile = EfreetInit.getInCmykProfValue(0);//先頭の設定値を使う。
        		sDesc = EfreetInit.getInCmykProfName(0);
        	}
            PpcCmykInputProfile.setParam(sDesc,
                                  sProfile,
            					  EfreetInit.getDefaultUseCmykEmbeddedProfile(),
            					  0);
        }
        
        
        // Device-link profiles, and the output and proof profiles below, take the first listed
        // entry for both vector and bitmap, with the embedded flag off and rendering 0.
        if( EfreetInit.getDevRgbProfNum() > 0 ) {
	        PpcRgbVectorDevLinkProfile.setParam(EfreetInit.getDevRgbProfName(0),
	        									EfreetInit.getDevRgbProfValue(0),
	        									false, 
	        									0);
	        PpcRgbBitmapDevLinkProfile.setParam(EfreetInit.getDevRgbProfName(0),
	        									EfreetInit.getDevRgbProfValue(0),
	        									false, 
	        									0);
        }
        if( EfreetInit.getDevCmykProfNum() > 0 ) {
	        PpcCmykVectorDevLinkProfile.setParam(EfreetInit.getDevCmykProfName(0),
	        									 EfreetInit.getDevCmykProfValue(0),
	        									 false, 
	        									 0);
	        PpcCmykBitmapDevLinkProfile.setParam(EfreetInit.getDevCmykProfName(0),
	        									 EfreetInit.getDevCmykProfValue(0),
	        									 false, 
	        									 0);
        }
        //出力プロファイル
        if( EfreetInit.getOutCmykProfNum() > 0 ) {
            PpcVectorOutputProfile.setParam(EfreetInit.getOutCmykProfName(0),
            							   EfreetInit.getOutCmykProfValue(0),
            							   false,
            							   0);
            PpcBitmapOutputProfile.setParam(EfreetInit.getOutCmykProfName(0),
            							   EfreetInit.getOutCmykProfValue(0),
            							   false,
            							   0);
        }
        //プルーフプロファイル
        if( EfreetInit.getPrfProfNum() > 0 ) {
        	PpcProofProfile.setParam(EfreetInit.getPrfProfName(0),
        			EfreetInit.getPrfProfValue(0),
        			false,
        			0);
        }
        //RGB-ICCオプション
        lRgbIccConvTypeDef = 0;
        lRgbIccConvType = lRgbIccConvTypeDef;
        lRgbIccConvTypeBak = lRgbIccConvTypeDef;
        //CMYK-ICCオプション
        setCmykKeepSumi(EfreetInit.getCmykKeepSumi());
        setCmykKeepPrimaryColor(EfreetInit.getCmykKeepPrimaryColor());
        lCmykIccConvTypeDef = lCmykIccConvType;
        lCmykIccConvTypeBak = lCmykIccConvType;
		//初期値保存（同時にundoも初期化）
        siRgbConversionMethodDef.setParam(DefColor.siRgbConv[EfreetInit.getDefaultRgbConvMethod()]);
        // The Def conversion methods are read from DefColor using the InitialClass default
        // indices, as the live ones were. The Def profile holders copy the live holders just
        // filled above.
        siCmykConversionMethodDef.setParam(DefColor.siCmykConv[EfreetInit.getDefaultCmykConvMethod()]);

        PpcRgbInputProfileDef.setParam(PpcRgbInputProfile);
        PpcCmykInputProfileDef.setParam(PpcCmykInputProfile);
        
        PpcRgbVectorDevLinkProfileDef.setParam(PpcRgbVectorDevLinkProfile);
        PpcRgbBitmapDevLinkProfileDef.setParam(PpcRgbBitmapDevLinkProfile);
        PpcCmykVectorDevLinkProfileDef.setParam(PpcCmykVectorDevLinkProfile);
        PpcCmykBitmapDevLinkProfileDef.setParam(PpcCmykBitmapDevLinkProfile);
        PpcVectorOutputProfileDef.setParam(PpcVectorOutputProfile);
        PpcBitmapOutputProfileDef.setParam(PpcBitmapOutputProfile);
        PpcProofProfileDef.setParam(PpcProofProfile);
        
        // Bak receives the same values as Def, so immediately after initialization both undo and
        // reset yield the initialized state.
        siRgbConversionMethodBak.setParam(DefColor.siRgbConv[EfreetInit.getDefaultRgbConvMethod()]);
        siCmykConversionMethodBak.setParam(DefColor.siCmykConv[EfreetInit.getDefaultCmykConvMethod()]);

        PpcRgbInputProfileBak.setParam(PpcRgbInputProfile);
        PpcCmykInputProfileBak.setParam(PpcCmykInputProfile);

        PpcRgbVectorDevLinkProfileBak.setParam(PpcRgbVectorDevLinkProfile);
        PpcRgbBitmapDevLinkProfileBak.setParam(PpcRgbBitmapDevLinkProfile);
        PpcCmykVectorDevLinkProfileBak.setParam(PpcCmykVectorDevLinkProfile);
        PpcCmykBitmapDevLinkProfileBak.setParam(PpcCmykBitmapDevLinkProfile);
        PpcVectorOutputProfileBak.setParam(PpcVectorOutputProfile);
        PpcBitmapOutputProfileBak.setParam(PpcBitmapOutputProfile);
        PpcProofProfileBak.setParam(PpcProofProfile);
        
        // With a layout, the auto-select flags follow the layout's auto colour parameter setting;
        // without one, they follow the InitialClass default. The flag is stored directly, so no
        // output profile or ink limit is fetched here.
        if( LC != null ) {
        	bAutoSelectOutputProfile = LC.getAutoColorParamChange();
        } else {
        	bAutoSelectOutputProfile = EfreetInit.getDefaultAutoSelect();
        }
        bAutoSelectOutputProfileBak = bAutoSelectOutputProfile;
        bAutoSelectOutputProfileDef = bAutoSelectOutputProfile;
        bUseSameProfileVectorAndBitmap = EfreetInit.getDefaultUseSameProfile();
        bUseSameProfileVectorAndBitmapBak = bUseSameProfileVectorAndBitmap;
        bUseSameProfileVectorAndBitmapDef = bUseSameProfileVectorAndBitmap;
        
        // Both device-link "same" flags copy the vector/bitmap output flag rather than having
        // defaults of their own.
        bUseSameRgbDevLinkProfile = bUseSameProfileVectorAndBitmap;
        bUseSameCmykDevLinkProfile = bUseSameProfileVectorAndBitmap;
        bUseSameRgbDevLinkProfileDef = bUseSameProfileVectorAndBitmap;
        bUseSameCmykDevLinkProfileDef = bUseSameProfileVectorAndBitmap;
        
        bUseSameRgbDevLinkProfileBak = bUseSameProfileVectorAndBitmap;
        bUseSameCmykDevLinkProfileBak = bUseSameProfileVectorAndBitmap;
        
          if( LC != null ) {
          	bAutoSelectInkLimitation = LC.getAutoColorParamChange();
          } else {
          	bAutoSelectInkLimitation = EfreetInit.getDefaultAutoSelect();
          }
          bAutoSelectInkLimitationBak = bAutoSelectInkLimitation;
          bAutoSelectInkLimitationDef = bAutoSelectInkLimitation;
          
          bUseColorConversion = EfreetInit.getDefaultDoColorConv();		// 色変換
          bUseColorTone = EfreetInit.getDefaultDoColorTone();			// 色調整
          bUseColorStep = EfreetInit.getDefaultDoColorStep();			// 階調カーブ
          bUseInkLimitation = EfreetInit.getDefaultDoInkLimitation();	// インクリミット
          bUseBks = EfreetInit.getDefaultDoBks();						// 墨版生成
          bUseBls = EfreetInit.getDefaultDoBls();						// 白版新生成
          bUseCal = EfreetInit.getDefaultDoCal();						// 校正変換
          
          // The Bak and Def step flags start equal to the InitialClass defaults just read.
          bUseColorConversionBak = bUseColorConversion;
          bUseColorToneBak = bUseColorTone;
          bUseColorStepBak = bUseColorStep;
          bUseInkLimitationBak = bUseInkLimitation;
          bUseBksBak = bUseBks;
          bUseBlsBak = bUseBls;
          bUseCalBak = bUseCal;
          
          bUseColorConversionDef = bUseColorConversion;
          bUseColorToneDef = bUseColorTone;
          bUseColorStepDef = bUseColorStep;
          bUseInkLimitationDef = bUseInkLimitation;
          bUseBksDef = bUseBks;
          bUseBlsDef = bUseBls;
          bUseCalDef = bUseCal;
 
          // Only the live and Def rendering flags are set here; bDisplayColorRender is left as it
          // was.
          bDoColorRender = EfreetInit.getDefaultDoColorRendering();
          bDoColorRenderDef = bDoColorRender;
    }
	/**********************************************************************/
	/*   カラー変換メソッドを設定する
	/* @param  String name
    /**********************************************************************/
  	public void setRgbConversionMethod(String name){
		int i;
		// Linear search over entries 0 to 4 by exact string match. When nothing matches, the loop
		// ends with i = 5 and the method falls back to entry 0. A null name throws
		// NullPointerException from compareTo, and DefColor.siRgbConv needs at least five entries.
		for(i=0;i<=4;i++){
			if(DefColor.siRgbConv[i].getString().compareTo(name)==0){
				break;
			}
		}
		if(i>4) i=0;
		siRgbConversionMethod.setParam(DefColor.siRgbConv[i]);
  	}
	/**********************************************************************/
	/*   カラー変換メソッドを設定する
	/* @param  String name
    /**********************************************************************/
  	public void setCmykConversionMethod(String name){
		int i;
		// Same search and fallback as the RGB version, over DefColor.siCmykConv.
		for(i=0;i<=4;i++){
			if(DefColor.siCmykConv[i].getString().compareTo(name)==0){
				break;
			}
		}
		if(i>4) i=0;
		siCmykConversionMethod.setParam(DefColor.siCmykConv[i]);
  	}
	/**********************************************************************/
	/*   カラー変換メソッドを設定する
	/* @param  StringInt si
    /**********************************************************************/
  	public void setRgbConversionMethod(StringInt si){
		// The field keeps its own StringInt object and is updated through setParam.
		// getRgbConversionMethod returns that object itself.
		siRgbConversionMethod.setParam(si);
	}
	/**********************************************************************/
	/*   カラー変換メソッドを設定する
	/* @param  StringInt si
    /**********************************************************************/
  	public void setCmykConversionMethod(StringInt si){
		siCmykConversionMethod.setParam(si);
	}
	/**********************************************************************/
	/*   カラー変換メソッドを番号で設定する
    /**********************************************************************/
  	public void setRgbConversionMethod(int index){
  		// Indices above 3 fall back to entry 0, so 4 maps to 0. The index must not be negative.
  		if(index>3) {index=0;}
		siRgbConversionMethod.setParam(DefColor.siRgbConv[index]);
  	}
	/**********************************************************************/
	/*   カラー変換メソッドを番号で設定する
    /**********************************************************************/
  	public void setCmykConversionMethod(int index){
  		if(index>3) {index=0;}
		siCmykConversionMethod.setParam(DefColor.siCmykConv[index]);
  	}
  	/**
  	 * Returns the live object itself, so a caller that mutates it changes this instance's setting.
  	 */
  	public StringInt getCmykConversionMethod(){
  		return siCmykConversionMethod;
  	}
  	public  String getCmykConversionMethodString(){
  		return siCmykConversionMethod.getString();
  	}
  	public int getCmykConversionMethodInt(){
  		return siCmykConversionMethod.getInt();
  	}
  	public String getRgbConversionMethodString(){
  		return siRgbConversionMethod.getString();
  	}
  	public int getRgbConversionMethodInt(){
  		return siRgbConversionMethod.getInt();
  	}
  	public StringInt getRgbConversionMethod(){
  		return siRgbConversionMethod;
  	}
	/**********************************************************************/
	/*   RGB入力プロファイルを設置する
    /**********************************************************************/
    public void setPpcRgbInputProfile(ProfilePanelClass profileclass){
        // Profile setters write into the existing holder through setParam instead of storing the
        // caller's object, and the getters return the holder itself.
        PpcRgbInputProfile.setParam(profileclass);
    }
	/**********************************************************************/
	/*   RGB入力プロファイルを取得する
    /**********************************************************************/
    public ProfilePanelClass getPpcRgbInputProfile(){
        return PpcRgbInputProfile;
    }
	/**********************************************************************/
	/*   CMYK入力プロファイルを設置する
    /**********************************************************************/
    public void setPpcCmykInputProfile(ProfilePanelClass profileclass){
        PpcCmykInputProfile.setParam(profileclass);
    }
	/**********************************************************************/
	/*   CMYK入力プロファイルを取得する
    /**********************************************************************/
    public ProfilePanelClass getPpcCmykInputProfile(){
        return PpcCmykInputProfile;
    }
	/**********************************************************************/
	/*   RGBデバイスリンクプロファイルを設置する
    /**********************************************************************/
    public void setPpcRgbVectorDevLinkProfile(ProfilePanelClass profileclass){
        PpcRgbVectorDevLinkProfile.setParam(profileclass);
    }
	/**********************************************************************/
	/*   RGBデバイスリンクプロファイルを取得する
    /**********************************************************************/
    public ProfilePanelClass getPpcRgbVectorDevLinkProfile(){
        return PpcRgbVectorDevLinkProfile;
    }
	/**********************************************************************/
	/*   CMYKデバイスリンクプロファイルを設置する
    /**********************************************************************/
    public void setPpcCmykVectorDevLinkProfile(ProfilePanelClass profileclass){
        PpcCmykVectorDevLinkProfile.setParam(profileclass);
    }
	/**********************************************************************/
	/*   CMYKデバイスリンクプロファイルを取得する
    /**********************************************************************/
    public ProfilePanelClass getPpcCmykVectorDevLinkProfile(){
        return PpcCmykVectorDevLinkProfile;
    }
	/**********************************************************************/
	/*   ビットマップ用RGBデバイスリンクプロファイルを設置する
    /**********************************************************************/
    public void setPpcRgbBitmapDevLinkProfile(ProfilePanelClass profileclass){
        PpcRgbBitmapDevLinkProfile.setParam(profileclass);
    }
	/**********************************************************************/
	/*   ビットマップ用RGBデバイスリンクプロファイルを取得する
    /**********************************************************************/
    public ProfilePanelClass getPpcRgbBitmapDevLinkProfile(){
        return PpcRgbBitmapDevLinkProfile;
    }
	/**********************************************************************/
	/*   ビットマップ用CMYKデバイスリンクプロファイルを設置する
    /**********************************************************************/
    public void setPpcCmykBitmapDevLinkProfile(ProfilePanelClass profileclass){
        PpcCmykBitmapDevLinkProfile.setParam(profileclass);
    }
	/**********************************************************************/
	/*   ビットマップ用CMYKデバイスリンクプロファイルを取得する
    /**********************************************************************/
    public ProfilePanelClass getPpcCmykBitmapDevLinkProfile(){
        return PpcCmykBitmapDevLinkProfile;
    }
	/**********************************************************************/
	/*   プルーフプロファイルを設置する
    /**********************************************************************/
    public void setPpcProofProfile(ProfilePanelClass profileclass){
        PpcProofProfile.setParam(profileclass);
    }
	/**********************************************************************/
	/*   プルーフプロファイルを取得する
    /**********************************************************************/
    public ProfilePanelClass getPpcProofProfile(){
        return PpcProofProfile;
    }
	/**********************************************************************/
	/*   ベクタ用出力プロファイルを設置する
    /**********************************************************************/
    public void setPpcVectorOutputProfile(ProfilePanelClass profileclass){
        PpcVectorOutputProfile.setParam(profileclass);
    }
	/**********************************************************************/
	/*   RGB-ICCオプションの設定
    /**********************************************************************/
  	public void setRgbIccConvFlag(long b){
  		// Replaces all RGB option bits at once.
  		lRgbIccConvType = b;
  	}
	/**********************************************************************/
	/*   RGB-ICCオプションの取得
    /**********************************************************************/
  	public long getRgbIccConvFlag(){
  		return lRgbIccConvType;
  	}
	/**********************************************************************/
	/*   CMYK-ICCオプションの設定
    /**********************************************************************/
  	public void setCmykIccConvFlag( long b ){
  		// Replaces all CMYK bits at once, including the 0x1 and 0x4 options handled below.
  		lCmykIccConvType = b;
  	}
	/**********************************************************************/
	/*   CMYK-ICCオプションの取得
    /**********************************************************************/
  	public long getCmykIccConvFlag( ){
  		return lCmykIccConvType;
  	}
	/**********************************************************************/
	/*   墨保持オプション設定
    /**********************************************************************/
  	public void setCmykKeepSumi(boolean b ){
  		if( b ) {
  			// Affects bit 0x1 alone. For example, type 0x4 with b true becomes 0x5, and with b
  			// false stays 0x4.
  			lCmykIccConvType |= 0x1;
  		} else {
  			lCmykIccConvType &= (~0x1);
  		}
  	}
	/**********************************************************************/
	/*   墨保持オプションの取得
    /**********************************************************************/
  	public boolean getCmykKeepSumi(){
  		// Tests bit 0x1 only; other bits do not affect the result.
  		if( (lCmykIccConvType & (0x1)) != 0 ) {
  			return true;
  		}
  		else {
  			return false;
  		}
  	}
	/**********************************************************************/
	/*   原色保持オプション設定
    /**********************************************************************/
  	public void setCmykKeepPrimaryColor( boolean b ){
  		if( b ) {
  			// Affects bit 0x4 alone. For example, 0x1 with b true becomes 0x5, and 0x5 with b
  			// false becomes 0x1.
  			lCmykIccConvType |= 0x4;
  		} else {
  			lCmykIccConvType &= (~0x4);
  		}
  	}
	/**********************************************************************/
	/*   原色保持オプションの取得
    /**********************************************************************/
  	public boolean getCmykKeepPrimaryColor(){
  		if( (lCmykIccConvType & (0x4)) != 0 ) {
  			return true;
  		}
  		else {
  			return false;
  		}
  	}
	/**********************************************************************/
	/*   ベクタ用出力プロファイルを取得する
    /**********************************************************************/
    public ProfilePanelClass getPpcVectorOutputProfile(){
        return PpcVectorOutputProfile;
    }
	/**********************************************************************/
	/*   ビットマップ用出力プロファイルを設置する
    /**********************************************************************/
    public void setPpcBitmapOutputProfile(ProfilePanelClass profileclass){
        PpcBitmapOutputProfile.setParam(profileclass);
    }
	/**********************************************************************/
	/*   ビットマップ用出力プロファイルを取得する
    /**********************************************************************/
    public ProfilePanelClass getPpcBitmapOutputProfile(){
        return PpcBitmapOutputProfile;
    }
	/**********************************************************************/
    /* 出力プロファイル設定
    /* @param  String    sName  出力プロファイル名
    /**********************************************************************/
	public void setOutputProfile(String sName){
       // Builds a fresh holder with rendering 0, the given file name and the description looked up
       // in InitialClass's output CMYK list. It is written into both the vector and bitmap output
       // profiles, so bitmap follows vector whatever bUseSameProfileVectorAndBitmap says. The
       // embedded flag is not set here.
       ProfilePanelClass  ppc = new ProfilePanelClass();

       ppc.setRendering( 0 );
       ppc.setDescription(EfreetInit.getOutCmykProfName(sName));
       ppc.setFileName(sName);
       setPpcVectorOutputProfile(ppc);
       setPpcBitmapOutputProfile(ppc);
	}
	/**********************************************************************/
    /* RGBデバイスリンクプロファイル設定
    /* @param  String    sName  デバイスリンクプロファイル名
    /**********************************************************************/
	public void setRgbDlp(String sName){
       // Works like setOutputProfile, but for device links in both the vector and bitmap slots,
       // and without setting rendering.
       ProfilePanelClass  ppc = new ProfilePanelClass();

       ppc.setDescription(EfreetInit.getDevRgbProfName(sName));
       ppc.setFileName(sName);
       PpcRgbVectorDevLinkProfile.setParam(ppc);
       PpcRgbBitmapDevLinkProfile.setParam(ppc);
       
	}
	/**********************************************************************/
    /* CMYKデバイスリンクプロファイル設定
    /* @param  String    sName  デバイスリンクプロファイル名
    /**********************************************************************/
	public void setCmykDlp(String sName){
       ProfilePanelClass  ppc = new ProfilePanelClass();

       ppc.setDescription(EfreetInit.getDevCmykProfName(sName));
       ppc.setFileName(sName);
       PpcCmykVectorDevLinkProfile.setParam(ppc);
       PpcCmykBitmapDevLinkProfile.setParam(ppc);
       
	}

	public boolean getAutoSelectOutputProfile(){
		return bAutoSelectOutputProfile;
	}
	
    /**
     * Stores only the flag, unlike setAutoSelectOutputProfile below, which may also load the
     * printer profile.
     */
    public void setAutoSelectOutputProfileFlag(boolean b){
    	bAutoSelectOutputProfile = b;
	}
    
    public void setAutoSelectOutputProfile(boolean b){
    	// The flag is stored first. When true, the printer profile of drop_ct (or, if drop_ct is
    	// null, of LC's current correction table) becomes both output profiles, but only if
    	// InitialClass lists that file (index >= 0); an unlisted profile leaves them unchanged.
    	// When drop_ct is null, LC must be non-null.
    	bAutoSelectOutputProfile = b;
    	//出力プロファイルの自動選択  印刷設定の出力プロファイルに設定する。
    	if(b){
    		if( drop_ct != null ) {
    			if(EfreetInit.getOutCmykProfValueIndex(drop_ct.getPrinterProfile()) >= 0 ) {
    				setOutputProfile(drop_ct.getPrinterProfile());
    			}
    		} else {
                // A null correction table from LC is tolerated and leaves the profiles as they
                // are.
                CorrectTable imt = LC.PrinterTab.getNowCorrectTable();
				if( imt != null ) {
					if(EfreetInit.getOutCmykProfValueIndex(imt.getPrinterProfile()) >= 0 ) {
						setOutputProfile(imt.getPrinterProfile());
					}
				}
    		}
    	}
	}
    
    public boolean getUseSameCmykDevLinkProfile(){
    	return bUseSameCmykDevLinkProfile;
    }
    
    public void setUseSameCmykDevLinkProfile(boolean b){
    	// Turning sharing on copies the current vector device link into the bitmap slot; turning
    	// it off leaves both slots as they are. The RGB and output-profile variants below follow
    	// the same pattern.
    	if(b){
    		setPpcCmykBitmapDevLinkProfile(getPpcCmykVectorDevLinkProfile());
    	}
    	bUseSameCmykDevLinkProfile = b;
	}
    public boolean getUseSameRgbDevLinkProfile(){
    	return bUseSameRgbDevLinkProfile;
    }
    
    public void setUseSameRgbDevLinkProfile(boolean b){
    	if(b){
    		setPpcRgbBitmapDevLinkProfile(getPpcRgbVectorDevLinkProfile());
    	}
    	bUseSameRgbDevLinkProfile = b;
	}
    
    public boolean getUseSameProfileVectorAndBitmap(){
    	return bUseSameProfileVectorAndBitmap;
    }
    public void setUseSameProfileVectorAndBitmap(boolean b){
    	if(b){
    		setPpcBitmapOutputProfile(getPpcVectorOutputProfile());
    	}
    	bUseSameProfileVectorAndBitmap = b;
	}
    /**
     * UCR and BG rates belong to the conversion group: setundoColorConv, undoColorConv and
     * resetColorConv all include them.
     */
    public float getColorUCR(){
    	return UCRRate;
    }
    public float getColorBG(){
    	return BGRate;
    }
    public void setColorUCR(float value){
    	UCRRate = value;
    }
    public void setColorBG(float value){
    	BGRate = value;
    }
    /**
     * Returns the ColorID of the live table at index without changing any state.
     */
    public int setColorID(int index){
        return ((TableClass)LookUpTable.elementAt(index)).ColorID;
    }
    /**
     * Count of live tables. It is 5 after setCreateLookUpTable, and 0 after setCreate or after an
     * undo from an empty Bak.
     */
    public int getLookUpTableNum(){
        return LookUpTable.size();
    }
    public int addLookUpTable(TableClass table){
        // A new TableClass is constructed from the argument for each vector, so the live and Def
        // entries are separate objects. Returns the new live index, for example 0 for the first
        // table and 4 for the fifth.
        LookUpTable.addElement(new TableClass(table));
        LookUpTableDef.addElement(new TableClass(table));
        return LookUpTable.size()-1;
    }
    /**
     * Returns the live table object, so edits through it change the curve that makeDocConfigStr
     * writes. The index must lie within 0 to size - 1.
     */
    public TableClass getLookUpTable(int index){
        return (TableClass)LookUpTable.elementAt(index);
    }
    /**
       設定された濃度カーブを保持する
     * 
     */
    public void saveLookUpOriginData(){
        int iNum;
        iNum = LookUpTable.size();
        // Bak is cleared and rebuilt from new TableClass objects made from each live table, so it
        // holds its own objects rather than references to the live tables.
        LookUpTableBak.removeAllElements();
        for(int i=0;i<iNum;i++){
            LookUpTableBak.addElement(new TableClass((TableClass)LookUpTable.elementAt(i)));
        }
    }
    /**
       濃度変更前の階調カーブに変換する
     * 
     */

    public void undoLookUpModify(){
        int iNum;
        iNum = LookUpTableBak.size();
        // Live tables are replaced by new objects made from Bak, leaving Bak itself intact for
        // another undo. With Bak still empty, this empties LookUpTable, and getLookUpTable(0)
        // would then throw.
        LookUpTable.removeAllElements();
        for(int i=0;i<iNum;i++){
            LookUpTable.addElement(new TableClass((TableClass)LookUpTableBak.elementAt(i)));
        }
    }
    /**
       標準の階調カーブに変換する
     * 
     */

    public void standardLookUpTable(){
        int iNum;
        iNum = LookUpTableDef.size();
        // Live and Bak both become fresh objects built from Def, so an undo right after this
        // returns the standard curves.
        LookUpTable.removeAllElements();
        for(int i=0;i<iNum;i++){
            LookUpTable.addElement(new TableClass((TableClass)LookUpTableDef.elementAt(i)));
        }
        iNum = LookUpTableDef.size();
        LookUpTableBak.removeAllElements();
        for(int i=0;i<iNum;i++){
            LookUpTableBak.addElement(new TableClass((TableClass)LookUpTableDef.elementAt(i)));
        }
   }
   /**
    * The seven step flags are plain fields. Their Bak copies change only through
    * setUndoEditDetail, resetEditDetail and setInitialize, and their Def copies only through
    * setInitialize and setColorParam with bFactory.
    */
   public void setUseColorConversion(boolean b){
       bUseColorConversion = b;
   }
   public boolean getUseColorConversion(){
   	return bUseColorConversion;
   }

   public void setUseColorTone(boolean b){
       bUseColorTone = b;
   }
   public boolean getUseColorTone(){
   	return bUseColorTone;
   }

   public void setUseColorStep(boolean b){
       bUseColorStep = b;
   }
   public boolean getUseColorStep(){
   	return bUseColorStep;
   }

   public void setUseInkLimitation(boolean b){
       bUseInkLimitation = b;
   }
   public boolean getUseInkLimitation(){
   	return bUseInkLimitation;
   }

   public void setUseBks(boolean b){
       bUseBks = b;
   }
   public boolean getUseBks(){
   	return bUseBks;
   }

   public void setUseBls(boolean b){
       bUseBls = b;
   }
   public boolean getUseBls(){
   	return bUseBls;
   }

   public void setUseCal(boolean b){
       bUseCal = b;
   }
   public boolean getUseCal(){
   	return bUseCal;
   }
   public void setUndoEditDetail(){
   	    // Takes the snapshot of the seven step flags that undoEditDetail restores.
   	    bUseColorConversionBak = bUseColorConversion;
	    bUseColorToneBak = bUseColorTone;
	    bUseColorStepBak = bUseColorStep;
	    bUseInkLimitationBak = bUseInkLimitation;
	    bUseBksBak = bUseBks;
	    bUseBlsBak = bUseBls;
	    bUseCalBak = bUseCal;
   }
   
   public void undoEditDetail(){
   	    bUseColorConversion = bUseColorConversionBak;
	    bUseColorTone = bUseColorToneBak;
	    bUseColorStep = bUseColorStepBak;
	    bUseInkLimitation = bUseInkLimitationBak;
	    bUseBks = bUseBksBak;
	    bUseBls = bUseBlsBak;
	    bUseCal = bUseCalBak;
   }  
   public void resetEditDetail(){
   	    // Live and Bak both take the Def flags, so an undo after a reset keeps the defaults.
   	    bUseColorConversion = bUseColorConversionDef;
	    bUseColorTone = bUseColorToneDef;
	    bUseColorStep = bUseColorStepDef;
	    bUseInkLimitation = bUseInkLimitationDef;
	    bUseBks = bUseBksDef;
	    bUseBls = bUseBlsDef;
	    bUseCal = bUseCalDef;

   	    bUseColorConversionBak = bUseColorConversionDef;
	    bUseColorToneBak = bUseColorToneDef;
	    bUseColorStepBak = bUseColorStepDef;
	    bUseInkLimitationBak = bUseInkLimitationDef;
	    bUseBksBak = bUseBksDef;
	    bUseBlsBak = bUseBlsDef;
	    bUseCalBak = bUseCalDef;
   } 
   
    public void undoFactoryDefault(CorrectTable imt){
        // The factory reset runs each group's reset in turn: curves, tone, conversion settings,
        // end process (using imt for an auto ink limit) and step flags. It then restores the two
        // rendering flags from Def. resetColorConv may apply the printer output profile when
        // auto-select defaults to true.
        standardLookUpTable();
        resetColorTone();
        resetColorConv();
        resetEndProcess(imt);
        resetEditDetail();
        
        bDoColorRender = bDoColorRenderDef;
        bDisplayColorRender = bDisplayColorRenderDef;
    }
    
	/**
	 * Builds the settings as &-separated key=value pairs, with every key suffixed by sNum; the
	 * first pair has no leading &. Numeric and flag values pass through convStringToPer, and
	 * profile file names through convUniStringToPer.
	 */
	public String makeDocConfigStr(String sNum,int iCgi,DefineClass Def){
		StringBuffer sConfig = new StringBuffer();
		CgiComm cgi = new CgiComm();
		floatConvert fconv = new floatConvert();

        boolean bOut = true;
        if(bOut) {
            // The table at index 0 is written under LUTALL, and tables 1 to 4 under keys built
            // from their ColorID; for example, ColorID 3 with sNum "2" gives "&LUT3F2=". Each
            // curve writes dOut[0..255] through convHex after an int cast, so dOut needs at least
            // 256 entries and the vector at least five tables.
            TableClass table = getLookUpTable(0);
            sConfig.append("LUTALL" + sNum + "=");
            for(int i=0;i<256;i++)
            	sConfig.append(cgi.convHex((int)table.dOut[i]));
            Vector vCtrl = table.vControl;
            // When iCgi equals 1, the control-point counts and coordinates are omitted. Any other
            // value writes the count, then the x and y of each Point in order.
            if(iCgi != 1){
         	   sConfig.append("&CtrAllNum" + sNum + "=" + cgi.convStringToPer(String.valueOf(vCtrl.size())));
         	   sConfig.append("&CtrAll" + sNum + "=");
         	   for(int i=0;i<vCtrl.size();i++){
         		   Point point = (Point)vCtrl.elementAt(i);
                    sConfig.append(cgi.convHex(point.x));
                    sConfig.append(cgi.convHex(point.y));
         	   }
            }
            for(int j=1;j<=4;j++){
                table = getLookUpTable(j);
                sConfig.append("&LUT" + table.ColorID + "F" + sNum + "=");
                for(int i=0;i<256;i++)
                	sConfig.append( cgi.convHex((int)table.dOut[i]) );
                if(iCgi != 1){
                	vCtrl = table.vControl;
                	sConfig.append("&Ctr" + table.ColorID + "Num" + sNum + "=" + cgi.convStringToPer(String.valueOf(vCtrl.size())));
                	sConfig.append("&Cxy" + table.ColorID + "F" + sNum + "=");
                	for(int i=0;i<vCtrl.size();i++){
                		Point point = (Point)vCtrl.elementAt(i);
                		sConfig.append(cgi.convHex(point.x));
                		sConfig.append(cgi.convHex(point.y));
                	}
                }
            }
        }
        // Tone-matrix keys CTT<i>t<j> cover a 4×4 grid read from ColorTone[i*4+j]; for example, i
        // = 2, j = 3 reads element 11. setColorToneData writes back to the same position.
        for(int i=0;i<4;i++)
        	for(int j=0;j<4;j++)
        		sConfig.append("&CTT" + i + "t" + j + "F" + sNum + "=" +
             	 cgi.convStringToPer(fconv.toString(ColorTone[i*4+j])));
        // Conversion methods are sent by their int code, and the ICC option bits as their decimal
        // long value.
        sConfig.append("&DRgbConv" + sNum + "=" + cgi.convStringToPer(String.valueOf(getRgbConversionMethodInt())));
        sConfig.append("&DCmykConv" + sNum + "=" + cgi.convStringToPer(String.valueOf(getCmykConversionMethodInt())));
        sConfig.append("&wProInRgb" + sNum + "=" + cgi.convUniStringToPer(getPpcRgbInputProfile().getFileName()));
        sConfig.append("&RgbEmbed" + sNum + "=" + cgi.convStringToPer(String.valueOf(cgi.convBool(getPpcRgbInputProfile().getEmbedded()))));
        sConfig.append("&wProInCmyk" + sNum + "=" + cgi.convUniStringToPer(getPpcCmykInputProfile().getFileName()));
        sConfig.append("&CmykEmbed" + sNum + "=" + cgi.convStringToPer(String.valueOf(cgi.convBool(getPpcCmykInputProfile().getEmbedded()))));
        sConfig.append("&RGBIccConvType" + sNum + "=" + cgi.convStringToPer(String.valueOf(lRgbIccConvType)));
        sConfig.append("&CMYKIccConvType" + sNum + "=" + cgi.convStringToPer(String.valueOf(lCmykIccConvType)));
        
        sConfig.append("&wDevRgbVec" + sNum + "=" + cgi.convUniStringToPer(getPpcRgbVectorDevLinkProfile().getFileName()));
        sConfig.append("&wDevRgbBit" + sNum + "=" + cgi.convUniStringToPer(getPpcRgbBitmapDevLinkProfile().getFileName()));
        sConfig.append("&wDevCmykVec" + sNum + "=" + cgi.convUniStringToPer(getPpcCmykVectorDevLinkProfile().getFileName()));
        sConfig.append("&wDevCmykBit" + sNum + "=" + cgi.convUniStringToPer(getPpcCmykBitmapDevLinkProfile().getFileName()));
        
        
        sConfig.append("&wProof" + sNum + "=" + cgi.convUniStringToPer(getPpcProofProfile().getFileName()));
        sConfig.append("&ProofIntent" + sNum + "=" + cgi.convStringToPer(String.valueOf(getPpcProofProfile().getRendering())));
        sConfig.append("&wOutVector" + sNum + "=" + cgi.convUniStringToPer(getPpcVectorOutputProfile().getFileName()));
        sConfig.append("&VectorIntent" + sNum + "=" + cgi.convStringToPer(String.valueOf(getPpcVectorOutputProfile().getRendering())));
        sConfig.append("&wOutBitmap" + sNum + "=" + cgi.convUniStringToPer(getPpcBitmapOutputProfile().getFileName()));
        sConfig.append("&BitmapIntent" + sNum + "=" + cgi.convStringToPer(String.valueOf(getPpcBitmapOutputProfile().getRendering())));

        sConfig.append("&DDoConv" + sNum + "=" + cgi.convStringToPer(String.valueOf(cgi.convBool(getUseColorConversion()))));
        sConfig.append("&DDoTone" + sNum + "=" + cgi.convStringToPer(String.valueOf(cgi.convBool(getUseColorTone()))));
        sConfig.append("&DDoStep" + sNum + "=" + cgi.convStringToPer(String.valueOf(cgi.convBool(getUseColorStep()))));
        sConfig.append("&DDoLimit" + sNum + "=" + cgi.convStringToPer(String.valueOf(cgi.convBool(getUseInkLimitation()))));
        sConfig.append("&DDoBks" + sNum + "=" + cgi.convStringToPer(String.valueOf(cgi.convBool(getUseBks()))));
        sConfig.append("&DDoBls" + sNum + "=" + cgi.convStringToPer(String.valueOf(cgi.convBool(getUseBls()))));
        sConfig.append("&DDoCal" + sNum + "=" + cgi.convStringToPer(String.valueOf(cgi.convBool(getUseCal()))));

        sConfig.append("&DCUCR" + sNum + "=" + cgi.convStringToPer(fconv.toString(UCRRate)));
        sConfig.append("&DCBG" + sNum + "=" + cgi.convStringToPer(fconv.toString(BGRate)));
        // The same-profile and auto-select flags are written only when iCgi is not 1, like the
        // control points.
        if(iCgi != 1){
        sConfig.append("&SameProf" + sNum + "=" + cgi.convStringToPer(String.valueOf(cgi.convBool(getUseSameProfileVectorAndBitmap()))));
        sConfig.append("&SameProfRgbDev" + sNum + "=" + cgi.convStringToPer(String.valueOf(cgi.convBool(getUseSameRgbDevLinkProfile()))));
        sConfig.append("&SameProfCmykDev" + sNum + "=" + cgi.convStringToPer(String.valueOf(cgi.convBool(getUseSameCmykDevLinkProfile()))));
        sConfig.append("&AutoOutProf" + sNum + "=" + cgi.convStringToPer(String.valueOf(cgi.convBool(getAutoSelectOutputProfile()))));
        sConfig.append("&AutoInkLimit" + sNum + "=" + cgi.convStringToPer(String.valueOf(cgi.convBool(getAutoSelectInkLimitation()))));
        }
        
        sConfig.append("&ShMethod" + sNum + "=" + cgi.convStringToPer(String.valueOf(1)));
        // ShLevel and InkLimit carry the live sharpness and ink limit. InkLimit is formatted with
        // String.valueOf, not with floatConvert as UCR and BG are.
        sConfig.append("&ShLevel" + sNum + "=" + cgi.convStringToPer(String.valueOf(getSharpness())));
        sConfig.append("&InkLimit" + sNum + "=" + cgi.convStringToPer(String.valueOf(getInkLimitation())));

        return  sConfig.toString();
    }
    public int setLUTData(String sIn, int id) {
 	   int    stat = 0;
 	   CgiComm cgi = new CgiComm();
       TableClass table = getLookUpTable(id);
 	   // Reads 512 characters, two per curve entry: entry i comes from characters 2i and 2i+1 via
 	   // PercentToByte, so entry 10 uses characters 20 and 21. A shorter string throws
 	   // StringIndexOutOfBoundsException, and the method returns 0 whenever it completes.
 	   for(int i=0;i<256;i++) {
          int iIn = cgi.PercentToByte(sIn.charAt(i*2),sIn.charAt(i*2+1));
          table.dOut[i] = iIn;
 	   }
 	   return stat;
    }
    public int setLUTCtrlData(String sIn, int id,int iNum) {
  	   int    stat = 0;
  	   CgiComm cgi = new CgiComm();
       TableClass table = getLookUpTable(id);

  	   // Each control point takes four characters: x from 4i and 4i+1, y from 4i+2 and 4i+3, so
  	   // iNum = 3 needs 12 characters. Points are appended to the table through addControl;
  	   // existing points are not cleared first.
  	   for(int i=0;i<iNum;i++) {
          int x = cgi.PercentToByte(sIn.charAt(i*4),sIn.charAt(i*4+1));
          int y = cgi.PercentToByte(sIn.charAt(i*4+2),sIn.charAt(i*4+3));
          table.addControl(new Point(x,y));
  	   }
  	   return stat;
    }
    public int setColorToneData(String sIn,int inColor, int outColor) {
    	   int    stat = 0;
    	   
    	   NumberValue nvalue = new NumberValue();
		   // On a parse failure the tone is left unchanged and -1001 is returned. Otherwise the
		   // value goes to ColorTone[inColor*4+outColor] and 0 is returned; for example, inColor 1
		   // and outColor 2 write element 6.
		   float ff = nvalue.floatValue(sIn);
		   if(nvalue.noError())	{
			   ColorTone[inColor*4+outColor] = ff;
		   } else {
				   System.out.println("NumberFormatException DocColorRenderClass setColorToneData");
				   stat = -1001;
		   } 
   	   return stat;
    }
	   public void setColorParam(DocColorRenderClass DocColorDef,boolean bFactory) {
		   // The two-argument form passes null, clearing drop_ct and drop_pinfo, so auto selection
		   // then falls back to LC.
		   setColorParam(DocColorDef,bFactory,null,null);
	   }
	   public void setColorParam(DocColorRenderClass DocColorDef,boolean bFactory,CorrectTable ct,PrinterInfoClass pinfo) {
		   // drop_ct must be set before the setAutoSelect… calls below, which read it.
		   drop_ct = ct;
		   drop_pinfo = pinfo;
		   // LC is taken from the source only when this instance has none, while EfreetInit is
		   // always replaced by the source's.
		   if( LC ==null ) {
		   	   setLayoutClass(DocColorDef.LC);
		   }
		   EfreetInit = DocColorDef.EfreetInit;

	       setBoolColorRender(DocColorDef.getBoolColorRender());
	       setBoolDisplayColorRender(DocColorDef.getBoolDisplayColorRender());
	       
	       // Loops over the source's ColorNumber, so the source must not have more tone entries
	       // than this instance.
	       for(int i=0;i< DocColorDef.getColorNumber();i++){
	           setColorTone(i,DocColorDef.getColorTone(i));
	       }
	       setInkLimitation(DocColorDef.getInkLimitation());
	       setSharpness(DocColorDef.getSharpness());
	       setSharpMethod(DocColorDef.getSharpMethod());

	       // The live curves are replaced with new TableClass objects made from the source's. The
	       // Bak curves, ColorToneBak and the other Bak values are not touched here.
	       LookUpTable.removeAllElements();
	       for(int i=0;i< DocColorDef.getLookUpTableNum();i++){
	           LookUpTable.addElement(new TableClass(DocColorDef.getLookUpTable(i)));
	       }
	       // Called after setInkLimitation, so when the source's auto flag is true, the limit just
	       // copied may be replaced by the value from LC's or drop_ct's correction table.
	       setAutoSelectInkLimitation(DocColorDef.getAutoSelectInkLimitation());
	       // The "same" flags are applied before the profiles. With a flag true, the bitmap slot
	       // first receives this instance's vector profile, and the source's bitmap profile copied
	       // below then overwrites it.
	       setUseSameProfileVectorAndBitmap(DocColorDef.getUseSameProfileVectorAndBitmap());
	       setUseSameRgbDevLinkProfile(DocColorDef.getUseSameRgbDevLinkProfile());
	       setUseSameCmykDevLinkProfile(DocColorDef.getUseSameCmykDevLinkProfile());
		   setRgbConversionMethod(DocColorDef.getRgbConversionMethod());
	       setCmykConversionMethod(DocColorDef.getCmykConversionMethod());
	       
	       setPpcRgbInputProfile(DocColorDef.getPpcRgbInputProfile());
	       setPpcCmykInputProfile(DocColorDef.getPpcCmykInputProfile());
	       setPpcRgbVectorDevLinkProfile(DocColorDef.getPpcRgbVectorDevLinkProfile());
	       setPpcCmykVectorDevLinkProfile(DocColorDef.getPpcCmykVectorDevLinkProfile());
	       setPpcRgbBitmapDevLinkProfile(DocColorDef.getPpcRgbBitmapDevLinkProfile());
	       setPpcCmykBitmapDevLinkProfile(DocColorDef.getPpcCmykBitmapDevLinkProfile());
	       setPpcProofProfile(DocColorDef.getPpcProofProfile());
	       setPpcVectorOutputProfile(DocColorDef.getPpcVectorOutputProfile());
	       setPpcBitmapOutputProfile(DocColorDef.getPpcBitmapOutputProfile());
	       setColorUCR(DocColorDef.getColorUCR());
	       setColorBG(DocColorDef.getColorBG());
	       setRgbIccConvFlag(DocColorDef.getRgbIccConvFlag());
	       setCmykIccConvFlag(DocColorDef.getCmykIccConvFlag());
	       // Applied after the output profiles are copied, so with auto-select on, both output
	       // profiles may be replaced by the printer profile from drop_ct or LC's current
	       // correction table.
	       setAutoSelectOutputProfile(DocColorDef.getAutoSelectOutputProfile());
	       
	       setUseColorConversion(DocColorDef.getUseColorConversion());
	       setUseColorTone(DocColorDef.getUseColorTone());
	       setUseColorStep(DocColorDef.getUseColorStep());
	       setUseInkLimitation(DocColorDef.getUseInkLimitation());
	       setUseBks(DocColorDef.getUseBks());
	       setUseBls(DocColorDef.getUseBls());
	       setUseCal(DocColorDef.getUseCal());

	       // With bFactory, the resulting values also become this instance's defaults, so later
	       // reset… calls return to them. Curves, tones, rates, sharpness and ink limit are taken
	       // from this instance's live copies, which may already reflect auto selection. Flags,
	       // methods and profiles are read straight from the source, so the output profile Defs
	       // are the source's profiles even when auto selection changed the live ones.
	       if(bFactory) {
		       LookUpTableDef.removeAllElements();
		       for(int i=0;i< LookUpTable.size();i++){
		           LookUpTableDef.addElement(new TableClass(getLookUpTable(i)));
		       }
	    	   for(int i =0 ;i< ColorNumber;i++) {
	    	   	ColorToneDef[i] = ColorTone[i];
	    	   }
	    	   UCRRateDef = UCRRate;
	    	   BGRateDef=BGRate;
	    	   bAutoSelectInkLimitationDef = DocColorDef.getAutoSelectInkLimitation();
	    	   lRgbIccConvTypeDef = DocColorDef.getRgbIccConvFlag();
	    	   lCmykIccConvTypeDef = DocColorDef.getCmykIccConvFlag();
	    	   bAutoSelectOutputProfileDef = DocColorDef.getAutoSelectOutputProfile();
	    	   
	    	   bUseSameProfileVectorAndBitmapDef = DocColorDef.getUseSameProfileVectorAndBitmap();
	    	   bUseSameRgbDevLinkProfileDef = DocColorDef.getUseSameRgbDevLinkProfile();
	    	   bUseSameCmykDevLinkProfileDef = DocColorDef.getUseSameCmykDevLinkProfile();
	    	   
            siRgbConversionMethodDef.setParam(DocColorDef.getRgbConversionMethod());
            siCmykConversionMethodDef.setParam(DocColorDef.getCmykConversionMethod());

            PpcRgbInputProfileDef.setParam(DocColorDef.getPpcRgbInputProfile());
            PpcCmykInputProfileDef.setParam(DocColorDef.getPpcCmykInputProfile());
            PpcRgbVectorDevLinkProfileDef.setParam(DocColorDef.getPpcRgbVectorDevLinkProfile());
            PpcCmykVectorDevLinkProfileDef.setParam(DocColorDef.getPpcCmykVectorDevLinkProfile());
            PpcRgbBitmapDevLinkProfileDef.setParam(DocColorDef.getPpcRgbBitmapDevLinkProfile());
            PpcCmykBitmapDevLinkProfileDef.setParam(DocColorDef.getPpcCmykBitmapDevLinkProfile());
            
            PpcProofProfileDef.setParam(DocColorDef.getPpcProofProfile());
            
            PpcVectorOutputProfileDef.setParam(DocColorDef.getPpcVectorOutputProfile());
            PpcBitmapOutputProfileDef.setParam(DocColorDef.getPpcBitmapOutputProfile());
	    	   
	    	   iSharpnessDef = iSharpness;
	    	   iSharpnessMethodDef = iSharpnessMethod;
	    	   fInkLimitationDef = fInkLimitation;
	    	   
	    	   bDoColorRenderDef = bDoColorRender;
	    	   bDisplayColorRenderDef = bDisplayColorRender;
	    	   
	    	   bUseColorConversionDef = DocColorDef.getUseColorConversion();
	    	   bUseColorToneDef = DocColorDef.getUseColorTone();
	    	   bUseColorStepDef = DocColorDef.getUseColorStep();
	    	   bUseInkLimitationDef = DocColorDef.getUseInkLimitation();
	    	   bUseBksDef = DocColorDef.getUseBks();
	    	   bUseBlsDef = DocColorDef.getUseBls();
	    	   bUseCalDef = DocColorDef.getUseCal();
	       }
	   }

}
