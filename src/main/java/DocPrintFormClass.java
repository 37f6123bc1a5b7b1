/*
 * Keeps a document form's print settings in three parallel sets: live values, an undo copy and a
 * factory-default copy, each with its own list of per-color screen parameters. Setters touch only
 * the live set; saveOriginData snapshots live into the undo set, undoModify copies it back, and
 * undoFactoryDefault copies the defaults into both live and undo sets. setDefaultScreen builds
 * four screens from the current printer and then calls saveFactoryDefault, which records them as
 * the default list and loads several values from LC.EfreetInit. makePrintStringHts turns a screen
 * list into a percent-encoded key=value string.
 */
import java.util.Vector;

public class DocPrintFormClass
{
	// 実行値
	private int iRenderingType;
	private String sGosaType;
	private int iScreenType;
	private int iSmoothingType;
	private boolean bCornerMark;
	private boolean bFrameLine;
	private int iScreenNum;
	/**
	 * Live screen list; the add and delete methods here keep iScreenNum equal to its size, but
	 * code writing to this public field directly does not update the counter.
	 */
	public Vector<ScreenParamClass> ScreenParamVector;
	private boolean bReprint;
	private String sReprintName;
	private int iOpiPrint;
	private boolean bOverPrint;
	
	// Undo時の値
	private boolean bOverPrintBak;
	private int iRenderingTypeBak;
	private String sGosaTypeBak;
	private int iScreenTypeBak;
	private int iSmoothingTypeBak;
	private boolean bCornerMarkBak;
	private boolean bFrameLineBak;
	private int iScreenNumBak;
	/**
	 * Undo snapshot of the screen list, filled only by saveOriginData and undoFactoryDefault and
	 * read by undoModify.
	 */
	private Vector<ScreenParamClass> ScreenParamVectorBak;
	private boolean bReprintBak;
	private String sReprintNameBak;
	private int iOpiPrintBak;
	
	// Factory Default時の値
	private int iRenderingTypeDef;
	private String sGosaTypeDef;
	private int iScreenTypeDef;
	private int iSmoothingTypeDef;
	private boolean bCornerMarkDef;
	private boolean bFrameLineDef;
	private int iScreenNumDef;
	/**
	 * Default screen list, filled by saveFactoryDefault and read by undoFactoryDefault.
	 */
	private Vector<ScreenParamClass> ScreenParamVectorDef;
	private boolean bReprintDef;
	private String sReprintNameDef;
	private int iOpiPrintDef;
	private boolean bOverPrintDef;
	
	/**
	 * PDoc is used only by makePrintStringHts to reach its DocPrintForm; LC supplies the printer
	 * tab and EfreetInit.
	 */
	private PrintDocClass PDoc;
	private LayoutClass LC;
	
	public DocPrintFormClass( PrintDocClass parent, LayoutClass layout )
	{
		// All three sets start equal (smoothing -1, OPI print 2, empty lists), so undo before any
		// save restores these start values; saveFactoryDefault never changes the default rendering
		// type, corner mark, frame line, reprint or overprint, so they keep these values.
		PDoc = parent;
		LC = layout;
		
		// 実行値
		ScreenParamVector = new Vector<ScreenParamClass>();
		ScreenParamVectorBak = new Vector<ScreenParamClass>();
		ScreenParamVectorDef = new Vector<ScreenParamClass>();
		iRenderingType = 0;
		iScreenType = 0;
		sGosaType = "";
		iSmoothingType = -1;
		bCornerMark = false;
		bFrameLine = false;
		bReprint = false;
		iScreenNum = 0;
		iOpiPrint = 2;
		bOverPrint = false;
		
		// 元の値
		iRenderingTypeBak = 0;
		iScreenTypeBak = 0;
		sGosaTypeBak = "";
		iSmoothingTypeBak = -1;
		bCornerMarkBak = false;
		bFrameLineBak = false;
		bReprintBak = false;
		iScreenNumBak = 0;
		iOpiPrintBak = 2;
		bOverPrintBak = false;
		
		// Factory Default時の値
		iRenderingTypeDef = 0;
		iScreenTypeDef = 0;
		sGosaTypeDef = "";
		iSmoothingTypeDef = -1;
		bCornerMarkDef = false;
		bFrameLineDef = false;
		bReprintDef = false;
		iScreenNumDef = 0;
		iOpiPrintDef = 2;
		bOverPrintDef = false;
		
		sReprintName = new String();
		sReprintNameDef = new String();
		sReprintNameBak = new String();
		
	}
	
	// 4 色分のScreen データを定

	public void setDefaultScreen( InitialClass Initial )
	{
		DefineDocFormClass Doc = new DefineDocFormClass();
		PrinterInfoClass Pinfo;
		
		Pinfo = LC.PrinterTab.getNowPrinterInfo();
		
		// Adds color IDs 0 to 3 of the current printer at frequency 60 with angles 75, 45, 90 and
		// 15, all using spot function ID 0; the list is not cleared first, so existing screens
		// stay ahead of these four.
		addScreen( Pinfo.getScreenColorID( 0 ), 60.0f, 75.0f, Initial.getSpotFuncID( 0 ));
		addScreen( Pinfo.getScreenColorID( 1 ), 60.0f, 45.0f, Initial.getSpotFuncID( 0 ));
		addScreen( Pinfo.getScreenColorID( 2 ), 60.0f, 90.0f, Initial.getSpotFuncID( 0 ));
		addScreen( Pinfo.getScreenColorID( 3 ), 60.0f, 15.0f, Initial.getSpotFuncID( 0 ));
		
		// Must follow the adds: the four screens become the default list, and live smoothing, OPI,
		// screen type and gosa values are overwritten from Init.
		saveFactoryDefault();
	}
	

	// 内部のVector のBuffer に単に要素を追加する
	public void addScreen( ScreenParamClass spc )
	{
		// Stores a new ScreenParamClass built from spc, not spc itself, so the list holds its own
		// object.
		iScreenNum++;
		ScreenParamVector.addElement(new ScreenParamClass( spc));
	}
	
	public void addScreen( int iColor, int iSpotFunc )
	{  
		iScreenNum++;
		ScreenParamVector.addElement(new ScreenParamClass( iColor, iSpotFunc ));
	}
    
	// 引数で指定されたパラメータを設定する
	public void addScreen( int iColor, float fFreq, float fAng, int iSpotFunc )
	{  
		iScreenNum++;
		ScreenParamVector.addElement(new ScreenParamClass( iColor, fFreq, fAng, iSpotFunc ));
	}

	public int getScreenNum()
	{  
	    return iScreenNum;
	}
    
	// ScreenParamVectorを返す
	public ScreenParamClass getScreen(int index )
	{  
		// Out-of-range indexes, negative ones included, make elementAt throw; the exception is
		// printed and null returned, so callers must handle null.
		ScreenParamClass spc = null;
	  
		try
		{
			spc = ScreenParamVector.elementAt( index );
		}
		catch (ArrayIndexOutOfBoundsException aioobe)
		{
			System.out.println("ArrayIndexOutOfBoundsException:" + aioobe) ;
		}
		return	spc;
	}
    
	// index 番目のscreen param を削除する

	public int delScreen( int index )
	{
		// Returns 0 after removing, -1 if index is outside 0..size-1 or iScreenNum is 0. The test
		// does not depend on count, so removal happens on the first pass or never; with three
		// screens and index 3 the loop runs three times and returns -1.
		int rtc = -1;
		int count = 0;
	  
		for( count = 0; ( rtc == -1 ) && ( count < iScreenNum ); count++ )
		{
			if ( index >= 0 && index < ScreenParamVector.size() )
			{
				ScreenParamVector.removeElementAt( index );
				rtc = 0;
				iScreenNum--;
			}
		}
		
		return rtc;
	}
	
	//  全てのscreen param を削除する
	public void	delAllScreen()
	{
		ScreenParamVector.removeAllElements();
		iScreenNum = 0;
	}
	
	// ScreenParamVector中の要素数を返す
	public int getScreenColorNum()
	{  
	   // Reads the vector size directly, unlike getScreenNum, which returns the separate counter.
	   return  ScreenParamVector.size();
	}
	
	// レンダリングタイプ
	public int getRenderingType()
	{
	  return iRenderingType;
	}
	
	public void setRenderingType( int iRender )
	{
	  iRenderingType = iRender;
	}
	
	// 誤差タイプ
	public String getGosaType()
	{
	  return sGosaType;
	}
	
	public void setGosaType( String s )
	{
		sGosaType = new String(s);
	}
	
	// スクリーンタイプ
	public int getScreenType()
	{
	 return iScreenType;
	}
	
	public void setScreenType( int st )
	{
	  iScreenType = st;
	}
	
	// スムージングタイプ、opiprint
	public int getSmoothingType()
	{
	  return iSmoothingType;
	}
	
	public void setSmoothingType( int ist )
	{
	  iSmoothingType = ist;
	}
	
	public int getOpiPrint()
	{
	  return iOpiPrint;
	}
	
	public void setOpiPrint( int ist )
	{
	  iOpiPrint = ist;
	}
	
	// コーナーマーク
	public boolean getBoolCornerMark()
	{
	  return bCornerMark;
	}
	
	public void setBoolCornerMark( boolean b )
	{
	  bCornerMark = b;
	}
	
	// 枠印刷
	public boolean getBoolFrameLine()
	{
		return bFrameLine;
	}
	
	public void setBoolFrameLine( boolean b )
	{
		bFrameLine = b;
	}
	
	// オーバープリント
	public void setOverPrint( boolean b )
	{
		bOverPrint = b;
	}
	
	public boolean getOverPrint()
	{
		return bOverPrint;
	}
	
	// リプリントデータ
	public void setBoolReprint( boolean b )
	{
		bReprint = b;
	}
	
	public boolean getBoolReprint()
	{
		return bReprint;
	}
	
	public void setReprintName( String s )
	{
		// Stores the reference as given; a null name makes saveOriginData throw, since it copies
		// it with new String.
		sReprintName = s;
	}

	public String getReprintName()
	{
		return sReprintName;
	}
	
	public void setReprintNameDef( String s )
	{
		sReprintNameDef = s;
	}

	// return;
	// none
	// description;
	// 実行値をBak値にコピー

	public void saveOriginData()
	{
		int iNum;
		
	    // 実行値を保存
		iRenderingTypeBak = iRenderingType;
		// Strings and screens are copied into new objects, so later edits to the live set leave
		// the snapshot unchanged.
		sGosaTypeBak = new String(sGosaType);
		iScreenTypeBak = iScreenType;
		iSmoothingTypeBak = iSmoothingType;
		bCornerMarkBak = bCornerMark;
		bFrameLineBak = bFrameLine;
		iScreenNumBak = iScreenNum;
		bReprintBak = bReprint;
		bOverPrintBak = bOverPrint;
		sReprintNameBak = new String(sReprintName);
		iOpiPrintBak = iOpiPrint;
		
		iNum = ScreenParamVector.size();
    
		// Clearing first keeps the snapshot the same length as the live list instead of appending
		// to an older snapshot.
		ScreenParamVectorBak.removeAllElements();
		
		for ( int i = 0; i < iNum; i++)
		{
			ScreenParamVectorBak.addElement( new ScreenParamClass( ScreenParamVector.elementAt( i )));
		}
	}
	
	// EFIInit ClassのFactory Default値をDefData としてコピ

	public void saveFactoryDefault()
	{
		int iNum;
		
		iNum = ScreenParamVector.size();
		
		// The default count is taken from the vector size rather than the iScreenNum counter.
		iScreenNumDef = iNum;

		ScreenParamVectorDef.removeAllElements();
      
		for ( int i = 0; i < iNum; i++)
		{
			ScreenParamVectorDef.addElement( new ScreenParamClass( ScreenParamVector.elementAt( i )));
		}
		
		// 各パラメータの初期値をInitから取得する
		iSmoothingType = LC.EfreetInit.getSmoothingID(0);
		iSmoothingTypeDef = LC.EfreetInit.getSmoothingID(0);
		iOpiPrint = LC.EfreetInit.getOpiPrintID(0);
		iOpiPrintDef = LC.EfreetInit.getOpiPrintID(0);
		
		// ScreenType
		iScreenType = LC.EfreetInit.getScreenTypeID(0);
		iScreenTypeDef = LC.EfreetInit.getScreenTypeID(0);

		// GosaType
		sGosaType = new String(LC.EfreetInit.getGosaFileName(0));
		sGosaTypeDef = new String(LC.EfreetInit.getGosaFileName(0));
	}

	// return;
	// none
	// description;
	// Bak値を実行値にコピー

	public void undoModify()
	{
		int iNum;
	
		// If saveOriginData was never called, this restores the constructor values and an empty
		// screen list.
		iRenderingType = iRenderingTypeBak;
		sGosaType = new String(sGosaTypeBak);
		iScreenType = iScreenTypeBak;
		iSmoothingType = iSmoothingTypeBak;
		bCornerMark = bCornerMarkBak;
		bFrameLine = bFrameLineBak;
		iScreenNum =  iScreenNumBak;
		bReprint = bReprintBak;
		bOverPrint = bOverPrintBak;
		sReprintName = new String(sReprintNameBak);
		iOpiPrint = iOpiPrintBak;
    

		iNum = ScreenParamVectorBak.size();
		ScreenParamVector.removeAllElements();
		for ( int i = 0; i < iNum ; i++)
		{
			ScreenParamVector.addElement( new ScreenParamClass( ScreenParamVectorBak.elementAt( i )));
		}
	}
	

	// return;
	// none
	// description;
	// Def値を実行値とBak値にコピー
	public void undoFactoryDefault()
	{
		int iNum;
      
		// 実行値としてDef データをコピ
		iRenderingType = iRenderingTypeDef;
		sGosaType = new String(sGosaTypeDef);
		iScreenType = iScreenTypeDef;
		iSmoothingType = iSmoothingTypeDef;
		bCornerMark = bCornerMarkDef;
		bFrameLine = bFrameLineDef;
		iScreenNum = iScreenNumDef;
		bReprint = bReprintDef;
		bOverPrint = bOverPrintDef;
		sReprintName = new String(sReprintNameDef);
		iOpiPrint = iOpiPrintDef;
    
		iNum = ScreenParamVectorDef.size();
		ScreenParamVector.removeAllElements();
		for ( int i = 0; i < iNum ; i++)
		{
			ScreenParamVector.addElement( new ScreenParamClass( ScreenParamVectorDef.elementAt( i )));
		}
        
    
		//元データもコピ。これをしておけば、その後元データに
		//undoをかけても、この動作は無視したことになる
		iRenderingTypeBak = iRenderingTypeDef;
		iScreenTypeBak = iScreenTypeDef;
		sGosaTypeBak = new String(sGosaTypeDef);
		iSmoothingTypeBak = iSmoothingTypeDef;
		bCornerMarkBak = bCornerMarkDef;
		bFrameLineBak = bFrameLineDef;
		iScreenNumBak = iScreenNumDef;
		bReprintBak = bReprintDef;
		bOverPrintBak = bOverPrintDef;
		sReprintNameBak = new String(sReprintNameDef);
		iOpiPrintBak = iOpiPrintDef;
    
		iNum = ScreenParamVectorDef.size();
		ScreenParamVectorBak.removeAllElements();
		for ( int i = 0; i < iNum ; i++)
		{
			ScreenParamVectorBak.addElement( new ScreenParamClass( ScreenParamVectorDef.elementAt( i )));
		}
    
	}
	
	// 引数 sNum は各キー名の末尾に付加する
	public String makePrintStringHts( String sNum )
	{
		StringBuffer sbBuf = new StringBuffer();
		CgiComm cgi = new CgiComm();
		int iDPSNUM;
		String sc;
      
		// Reads PDoc.DocPrintForm, not this object, so the string describes whichever form PDoc
		// holds.
		iDPSNUM = PDoc.DocPrintForm.getScreenColorNum();

		// Output is DPSNum<sNum>=<count>, then for each screen four pairs &DPS<sc>Color<sNum>,
		// Freq, Angle and Shape; with sNum "1" and two screens it starts DPSNum1=2 followed by
		// eight pairs. Every value passes through convStringToPer.
		sbBuf.append( "DPSNum" + sNum + "=" + cgi.convStringToPer( String.valueOf(iDPSNUM)));

		for ( int j = 0; j < iDPSNUM; j++)
		{
			// j stays below the list size, so getScreen returns a screen here, and sc is the
			// 1-based position formatted by convTwoNum.
			ScreenParamClass Screen = PDoc.DocPrintForm.getScreen( j );
			sc = new String( cgi.convTwoNum( j + 1 ));
			
			sbBuf.append( "&DPS" + sc + "Color" + sNum + "=" + cgi.convStringToPer( String.valueOf(Screen.getColor())));
			sbBuf.append( "&DPS" + sc + "Freq" + sNum + "=" + cgi.convStringToPer( String.valueOf(Screen.getFrequency())));
			sbBuf.append( "&DPS" + sc + "Angle" + sNum + "=" + cgi.convStringToPer( String.valueOf(Screen.getAngle())));
			sbBuf.append( "&DPS" + sc + "Shape" + sNum + "=" + cgi.convStringToPer( String.valueOf(Screen.getSpotFunction())));
		}
		
		return sbBuf.toString();
	}

}
