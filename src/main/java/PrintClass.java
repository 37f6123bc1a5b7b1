/**
 * Holds one print job's settings for a layout and turns them into a query-string fragment for a
 * CGI request. Each setting has a setter and a getter that share one name, told apart by their
 * parameters. The constructor and resetParams set the same defaults. makePrintString reads the
 * current fields, percent-encodes each value through CgiComm, and uses the layout to convert the
 * repeat and step margins to unit strings. The cutting fields, printer index, cut, hold and the
 * two max counts are stored here but are not part of the string it builds.
 */
public class PrintClass
{
	String	wLname;
	int		iPCopyNum;
	boolean	bPErase;
	boolean	bPCut; 
	boolean	bPMirror;
	boolean	bPHold;
	int		iPReprint;
	int		iPQuality;
	boolean	bUserPaper;
	int		iUserPaper;		// when user request a paper
	boolean	bPRepeat;
	float	fPRMargin;
	int		iPRNum;
	int		iPRMaxNum;
	LayoutClass     LC;
	int		iPrinterIndex;
	boolean	bPStep;
	float	fPSMargin;
	int		iPSNum;
	int		iPSMaxNum;
	
	int 	iCuttingPrintMode;
	boolean	bLeftCuttingData;
	boolean	bCropMark;
	
	public PrintClass(LayoutClass lc)
	{
		LC = lc;
		// Starts as an empty string rather than null, so makePrintString always has a name to
		// encode.
		wLname = new String();
		iPCopyNum = 1;
		bPErase = false;
		bPCut = false;
		bPMirror = false;
		bPHold = false;
		iPReprint = 0;
		iPrinterIndex = 0;
		iPQuality = 0;
		
		bPRepeat = false;
		fPRMargin = 0.0f;
		iPRNum = 1;
		iPRMaxNum = 0;
		bPStep = false;
		fPSMargin = 0.0f;
		iPSNum = 1;
		iPSMaxNum = 0;
		bUserPaper = false ;
		iUserPaper = 0 ;

		//<カッティング対応>
		DefineClass ldc = LC.Def;
		// Cutting print mode defaults to 2, as it does in resetParams.
		iCuttingPrintMode = 2;
		bLeftCuttingData = false;
		bCropMark = false;
		//...カッティング対応.<
		
	}

	/**
	 * Restores the defaults, but leaves the name, the printer index and both user-paper fields
	 * unchanged.
	 */
	public void resetParams()
	{
	//<カッティング対応>
	DefineClass ldc = LC.Def;
		iCuttingPrintMode = 2;
		bLeftCuttingData = false;
		bCropMark = false;
	//...カッティング対応.<

		iPCopyNum = 1;
		bPErase = false;
		bPCut = false;
		bPMirror = false;
		bPHold = false;
		iPReprint = 0;
		iPQuality = 0;
		bPRepeat = false;
		fPRMargin = 0.0f;
		iPRNum = 1;
		iPRMaxNum = 0;
		bPStep = false;
		fPSMargin = 0.0f;
		iPSNum = 1;
		iPSMaxNum = 0;
	}

	//<カッティング対応>
	public void iCuttingPrintMode(int i)
	{
		iCuttingPrintMode = i;
	}
	
	public void bLeftCuttingData(boolean b)
	{
		bLeftCuttingData = b;
	}

	public void bCropMark(boolean b)
	{
		bCropMark = b;
	}

	public int iCuttingPrintMode()
	{
		return iCuttingPrintMode;
	}
	
	public boolean bLeftCuttingData()
	{
		return bLeftCuttingData;
	}

	public boolean bCropMark()
	{
		return bCropMark;
	}
	//...カッティング対応.<

	public void printerindex(int index)
	{
		iPrinterIndex = index;
	}
	public int printerindex()
	{
		return iPrinterIndex;
	}
	public void wlname(String name)
	{
		wLname = name;
	}
	public String wlname()
	{
		return wLname;
	}
	public void pcopynum(int num)
	{
		iPCopyNum = num;
	}
	public int pcopynum()
	{
		return iPCopyNum;
	}
	public void perase(boolean flag)
	{
		bPErase = flag;
	}
	public boolean perase()
	{
		return bPErase;
	}
	public void pcut(boolean flag)
	{
		bPCut = flag;
	}
	public boolean pcut()
	{
		return bPCut;
	}
	public void pmirror(boolean flag)
	{
		bPMirror = flag;
	}
	public boolean pmirror()
	{
		return bPMirror;
	}
	public void phold(boolean flag)
	{
		bPHold = flag;
	}
	public boolean phold()
	{
		return bPHold;
	}
	public void preprint(int num)
	{
		iPReprint = num;
	}
	public int preprint()
	{
		return iPReprint;
	}
	public void pquality(int num)
	{
		iPQuality = num;
	}
	public int pquality()
	{
		return iPQuality;
	}
	
	public void pUserPaperStat(boolean flag)
	{
		bUserPaper = flag ;
	}
	
	public boolean pUserPaperStat()
	{
		return bUserPaper ;
	}
	public void pUserPaper(int num)
	{
		iUserPaper = num;
	}
	public int pUserPaper()
	{
		return iUserPaper;
	}




	public void prepeat(boolean flag)
	{
		bPRepeat = flag;
	}
	public boolean prepeat()
	{
		return bPRepeat;
	}
	public void prmargin(float num)
	{
		fPRMargin = num;
	}
	public float prmargin()
	{
		return fPRMargin;
	}
	public void prnum(int num)
	{
		iPRNum = num;
	}
	public int prnum()
	{
		return iPRNum;
	}
	public int prmaxnum()
	{
		return iPRMaxNum;
	}
	public void prmaxnum(int num)
	{
		iPRMaxNum = num;
	}
	public void pstep(boolean flag)
	{
		bPStep = flag;
	}
	public boolean pstep()
	{
		return bPStep;
	}
	public void psmargin(float num)
	{
		fPSMargin = num;
	}
	public float psmargin()
	{
		return fPSMargin;
	}
	public void psnum(int num)
	{
		iPSNum = num;
	}
	public int psnum()
	{
		return iPSNum;
	}
	public int psmaxnum()
	{
		return iPSMaxNum;
	}
	public void psmaxnum(int num)
	{
		iPSMaxNum = num;
	}



	/**
	 * Every pair starts with '&', so the result also begins with '&', ready to be appended to
	 * other parameters. For example, the defaults with an empty name give wLname, PCopyNum=1,
	 * PErase, PMirror, PReprint=0, PQuality=0, PRepeat and PStep, in that order.
	 */
	public String makePrintString()
	{
		StringBuffer	sConfig = new StringBuffer();
		DefineClass Def = LC.Def;
		CgiComm	cgi = new CgiComm(LC.EfreetInit.isDebugPrint(),Def);

		//create the build string.
		sConfig.append("&wLname="+ cgi.convUniStringToPer(wLname));
		sConfig.append("&PCopyNum="+ cgi.convStringToPer(String.valueOf(iPCopyNum)));
		sConfig.append("&PErase="+ cgi.convStringToPer(cgi.convBool(bPErase)));
		sConfig.append("&PMirror="+ cgi.convStringToPer(cgi.convBool(bPMirror)));
		sConfig.append("&PReprint=" + cgi.convStringToPer(String.valueOf(iPReprint)));
		sConfig.append("&PQuality=" + cgi.convStringToPer(String.valueOf(iPQuality)));

		if ( bUserPaper )
			sConfig.append("&PUserPaper="+ cgi.convStringToPer( String.valueOf(iUserPaper+1) ));

		sConfig.append("&PRepeat=" + cgi.convStringToPer(cgi.convBool(bPRepeat)));
		// The margin and count are sent only while repeat is on; the margin is converted through
		// the layout's unit conversion.
		if (bPRepeat) {
			sConfig.append("&PRMargin=" + cgi.convStringToPer(LC.toUnitConvString(fPRMargin,0)));
			sConfig.append("&PRNum=" + cgi.convStringToPer(String.valueOf(iPRNum)));
		}
		sConfig.append("&PStep="+ cgi.convStringToPer(cgi.convBool(bPStep)));
		// Step follows the same rule as repeat: its margin and count are sent only when step is
		// on.
		if (bPStep) {
			sConfig.append("&PSMargin="+ cgi.convStringToPer(LC.toUnitConvString(fPSMargin,0)));
			sConfig.append("&PSNum="+ cgi.convStringToPer(String.valueOf(iPSNum)));
		}

		return sConfig.toString();
	}
}
