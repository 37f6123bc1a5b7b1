/**
 * Keeps the printer settings chosen on a tab: an index into the printer list held by the
 * InitialClass object, plus a correction table, a no-edge flag, a print direction and a paper
 * tray. Name, margin and size queries look the printer up again through the index on each call.
 * setNowPrinter moves the index by name and may change the paper role on the layout's PrintPaper.
 */
public class PrinterTabClass{
	private	int				iNowPrinterIndex;
	private CorrectTable	NowCorrectTable;
	private boolean			bNoEdge;
	private	int				iPrintDirection;
	private	int				iPaperTray;

	LayoutClass LC=null;
	InitialClass	efreetinit=null;
		
	public PrinterTabClass(InitialClass init,LayoutClass lc){
		LC = lc;
		efreetinit = init;
		NowCorrectTable = null;
		bNoEdge = false;
		iPrintDirection = 1;
	}

	public void setPrintDirection(int ii){
		// Zero becomes 2, and every other value, negatives included, is kept as given; the
		// constructor starts it at 1.
		if(ii == 0) ii=2;
		iPrintDirection = ii;
	}

	public int getPrintDirection(){
		return iPrintDirection;
	}

	public MarginClass getNowPrinterMargin(){
		PrinterInfoClass Pinfo = getNowPrinterInfo();
		MarginClass pmargin = new MarginClass();
		// With printer info, the margin is built from the printer's margin and reset when the
		// layout turns printer margins off; without it, a default MarginClass is returned.
		if( Pinfo != null){
			pmargin = new MarginClass(Pinfo.getPaperMargin());
			if( LC != null){
				if( LC.PrintPaper.checkUsePrinterMargin() == false){
					pmargin.reset();
				}
			}
		}
		return pmargin;
	}

	public void setNoEdge(boolean b){ bNoEdge = b;}
	public boolean getNoEdge(){ return bNoEdge; }

	public void setPaperTray(int i){
		// Values outside 0..3 become 0, so 4 or -1 select tray 0.
		if( i < 0 || i >= 4 ) i = 0;
		iPaperTray = i;
	}
	public int getPaperTray(){ return iPaperTray; }

	public boolean setNowPrinter(String sPrn){
		boolean bFound = false;
		int i = 0;
		while(i<efreetinit.getPrinterInfoNum() && bFound == false){
			if( sPrn.compareTo(efreetinit.getPrinterInfo(i).getPrinterName())==0){
				bFound = true;
				// Skipping i++ leaves i on the match, and bFound then ends the loop.
				continue;
			}
			i++;
		}
		if( bFound == true){
			setNowPrinterIndex(i);
		}
		// These checks run even without a match, on the printer already current. Only a printer
		// with exactly one of the two flags set changes the role: cut paper alone gives 1,
		// getBoolRolePaper alone gives 0.
		if( getNowPrinterInfo().getBoolCutPaper() && 
			getNowPrinterInfo().getBoolRolePaper() == false){
			PrintPaperClass lppc = LC.PrintPaper;
			lppc.setRole(1);
		}
		if( getNowPrinterInfo().getBoolCutPaper() == false && 
			getNowPrinterInfo().getBoolRolePaper() ){
			PrintPaperClass lppc = LC.PrintPaper;
			lppc.setRole(0);
		}
		return bFound;
	}
	public void setNowPrinterIndex(int index){ iNowPrinterIndex = index;}
	public int getNowPrinterIndex(){ return iNowPrinterIndex;}
	public PrinterInfoClass getNowPrinterInfo(){
		return efreetinit.getPrinterInfo(iNowPrinterIndex);
	}
	public String getNowPrinterName(){
		return getNowPrinterInfo().getPrinterName();
	}
	public float getNowMaxLength(){
		return efreetinit.getMaxLength(efreetinit.getPrinterInfo(iNowPrinterIndex));
	}
	public float getNowMaxWidth(){ 
		return efreetinit.getPrinterInfo(iNowPrinterIndex).getMaxWidth();
	}
	public CorrectTable getNowCorrectTable(){ return NowCorrectTable;}
	public void setNowCorrectTable(CorrectTable ct){ NowCorrectTable = ct;}
}
