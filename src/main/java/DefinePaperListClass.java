/*
 * Holds the catalogue of paper sizes for a paper selection dialog and answers lookups on it by
 * name, list position, exact size or size limit. The constructor fills PaperListOrg with a custom
 * entry at index 0, then portrait entries with group IDs below 100, then landscape entries whose
 * ID is the portrait ID plus 100. It then calls setPaperMargin, which puts these same objects into
 * PaperList and passes every dimension through Def.CommFunc.hosei. All later lookups read
 * PaperList and rely on index 0 being the custom entry, which the setCustom methods overwrite in
 * place.
 */
import java.util.Vector;

// 用紙選択ダイアログの用紙定義
public class DefinePaperListClass {
	/**
	 * Working list that every lookup reads; setPaperMargin rebuilds it from PaperListOrg with the
	 * same PaperSize objects, so a change made through either list shows in both.
	 */
	public Vector<PaperSize> PaperList = null;
	public Vector<PaperSize> PaperListOrg = null;
	
	/**
	 * Position of the custom entry in the lists; getPaperIDtoSize compares against it, while the
	 * other methods use the literal 0 for the same slot.
	 */
	public final int iCustomPaperNum = 0;
	/**
	 * Becomes both sides of MinimumPaperSize (50 x 50) each time setPaperMargin runs.
	 */
	public final float min_paper_size = 50.0f ;

	public floatSize MinimumPaperSize = null;

	public final int iRolePaper=0;
	public final int iCutPaper=1;
	
	final float Unit_inch2mm = (float)(25.4);
	final float Unit_inch2point = (float)(72.0);
	
	DefineClass Def;
	public DefinePaperListClass(DefineClass def) {
		Def=def;
		
		// ポイントからmmへの換算係数
		float point_to_mm = 0.35277778f;

	    PaperList = new Vector<PaperSize>();
		PaperListOrg = new Vector<PaperSize>();

		// The custom entry must stay first, since lookups treat index 0 as custom. Its starting
		// size equals A1 portrait, 1684 x 2384 points, about 594 x 841 mm, and its ID 0 keeps it
		// among the non-landscape names.
		PaperListOrg.addElement(new PaperSize("カスタム",1684*point_to_mm,2384*point_to_mm,0));

		//JISとISOの違いは調べるとわかることができる
		//縦
		PaperListOrg.addElement(new PaperSize("A0",2384*point_to_mm,3370*point_to_mm,1));								//JISとして扱う
		PaperListOrg.addElement(new PaperSize("A1",1684*point_to_mm,2384*point_to_mm,1));								//JISとして扱う
		PaperListOrg.addElement(new PaperSize("A2",1191*point_to_mm,1684*point_to_mm,1));								//JISとして扱う
		PaperListOrg.addElement(new PaperSize("A3ノビノビ",932*point_to_mm,1581*point_to_mm,25));
		PaperListOrg.addElement(new PaperSize("A3ノビ",932*point_to_mm,1369*point_to_mm,24));
		PaperListOrg.addElement(new PaperSize("A3",842*point_to_mm,1191*point_to_mm,1));								//JIS
		// Sizes are given in points and scaled by point_to_mm; for example A4 is 595 x 842 points,
		// which becomes about 209.9 x 297.0 mm before hosei.
		PaperListOrg.addElement(new PaperSize("A4",595*point_to_mm,842*point_to_mm,1));								//JIS
		PaperListOrg.addElement(new PaperSize("A5",420*point_to_mm,595*point_to_mm,1));								//JIS

		// The last argument is a group ID shared by one series; getSameSizePaperList returns every
		// entry in the group of the matched size.
		PaperListOrg.addElement(new PaperSize("B0(JIS)", 2920*point_to_mm,4127*point_to_mm,2));							//JISとして扱う
		PaperListOrg.addElement(new PaperSize("B1(JIS)",2064*point_to_mm,2920*point_to_mm,2));							//JISとして扱う
		PaperListOrg.addElement(new PaperSize("B2(JIS)",1460*point_to_mm,2064*point_to_mm,2));							//JISとして扱う
		PaperListOrg.addElement(new PaperSize("B3(JIS)",1032*point_to_mm,1460*point_to_mm,2));							//JISとして扱う
		PaperListOrg.addElement(new PaperSize("B4(JIS)",729 *point_to_mm,1032*point_to_mm,2));								//JIS
		PaperListOrg.addElement(new PaperSize("B5(JIS)",516 *point_to_mm,729 *point_to_mm,2));								//JIS

		PaperListOrg.addElement(new PaperSize("B0(ISO)", 2835*point_to_mm,4008*point_to_mm,3));										//ISO
		PaperListOrg.addElement(new PaperSize("B1(ISO)", 2004*point_to_mm,2835*point_to_mm,3));										//ISO
		PaperListOrg.addElement(new PaperSize("B2(ISO)", 1417*point_to_mm,2004*point_to_mm,3));										//ISO
		PaperListOrg.addElement(new PaperSize("B3(ISO)", 1001*point_to_mm,1417*point_to_mm,3));										//ISO
		PaperListOrg.addElement(new PaperSize("B4(ISO)",709*point_to_mm,1001*point_to_mm,3));											//ISO
		PaperListOrg.addElement(new PaperSize("B5(ISO)",499*point_to_mm,709*point_to_mm,3));											//ISO

		PaperListOrg.addElement(new PaperSize("A(ANSI)'Letter'",612*point_to_mm,792*point_to_mm,4));
		PaperListOrg.addElement(new PaperSize("C(ANSI)",1224*point_to_mm,1584*point_to_mm,4));
		PaperListOrg.addElement(new PaperSize("E(ANSI)",2448*point_to_mm,3168*point_to_mm,4));

		PaperListOrg.addElement(new PaperSize("B(ANSI)'Tabloid'",792*point_to_mm,1224*point_to_mm,5));
		PaperListOrg.addElement(new PaperSize("D(ANSI)",1584*point_to_mm,2448*point_to_mm,5));

		PaperListOrg.addElement(new PaperSize("A(ARCH)",648*point_to_mm,864*point_to_mm,6));
		PaperListOrg.addElement(new PaperSize("C(ARCH)",1296*point_to_mm,1728*point_to_mm,6));
		PaperListOrg.addElement(new PaperSize("E(ARCH)",2592*point_to_mm,3456*point_to_mm,6));

		PaperListOrg.addElement(new PaperSize("B(ARCH)",864*point_to_mm,1296*point_to_mm,7));
		PaperListOrg.addElement(new PaperSize("D(ARCH)",1728*point_to_mm,2592*point_to_mm,7));

		PaperListOrg.addElement(new PaperSize("A0(METDIN)",2497*point_to_mm,3484*point_to_mm,8));
		PaperListOrg.addElement(new PaperSize("A1(METDIN)",1797*point_to_mm,2497*point_to_mm,8));
		PaperListOrg.addElement(new PaperSize("A2(METDIN)",1304*point_to_mm,1797*point_to_mm,8));
		PaperListOrg.addElement(new PaperSize("A3(METDIN)",955*point_to_mm,1304*point_to_mm,8));
		PaperListOrg.addElement(new PaperSize("A4(METDIN)",709*point_to_mm,955*point_to_mm,8));

		PaperListOrg.addElement(new PaperSize("Legal",612*point_to_mm,1008*point_to_mm,9));
		PaperListOrg.addElement(new PaperSize("Statement",396*point_to_mm,612*point_to_mm,10));
		// Ledger is stored wider than tall under a portrait ID, and its 横 entry with ID 127 swaps
		// the sides back, so orientation checks go by ID, not by shape.
		PaperListOrg.addElement(new PaperSize("Ledger",1224*point_to_mm,792*point_to_mm,27));


		PaperListOrg.addElement(new PaperSize("70x99 in.",5040*point_to_mm,7128*point_to_mm,11));
		PaperListOrg.addElement(new PaperSize("60x85 in.",4320*point_to_mm,6120*point_to_mm,12));
		PaperListOrg.addElement(new PaperSize("54x77 in.",3888*point_to_mm,5544*point_to_mm,13));
		PaperListOrg.addElement(new PaperSize("42x60 in.",3024*point_to_mm,4320*point_to_mm,14));
		PaperListOrg.addElement(new PaperSize("36x51 in.",2592*point_to_mm,3672*point_to_mm,15));
		PaperListOrg.addElement(new PaperSize("24x34 in.",1728*point_to_mm,2448*point_to_mm,16));

		// These entries skip point_to_mm and are given in converted units already: 60 x 25.4 =
		// 1524 and 204 x 25.4 = 5181.6, stored as 5181.
		PaperListOrg.addElement(new PaperSize("60x204 in.",1524,5181,17));
		PaperListOrg.addElement(new PaperSize("58x204 in.",1473,5181,18));
		PaperListOrg.addElement(new PaperSize("54x204 in.",1372,5181,19));
		PaperListOrg.addElement(new PaperSize("50x204 in.",1270,5181,20));
		PaperListOrg.addElement(new PaperSize("42x204 in.",1067,5181,21));
		PaperListOrg.addElement(new PaperSize("36x204 in.",914 ,5181,22));
		PaperListOrg.addElement(new PaperSize("24x204 in.",610 ,5181,23));

		//横
		PaperListOrg.addElement(new PaperSize("A0横",3370*point_to_mm,2384*point_to_mm,101));
		// Each landscape entry swaps the width and height of its portrait counterpart and adds 100
		// to its ID; getNotLandscapePaper and getSameSizePaperName filter on that threshold.
		PaperListOrg.addElement(new PaperSize("A1横",2384*point_to_mm,1684*point_to_mm,101));
		PaperListOrg.addElement(new PaperSize("A2横",1684*point_to_mm,1191*point_to_mm,101));
		PaperListOrg.addElement(new PaperSize("A3ノビノビ横",1581*point_to_mm,932*point_to_mm,125));
		PaperListOrg.addElement(new PaperSize("A3ノビ横",1369*point_to_mm,932*point_to_mm,124));
		PaperListOrg.addElement(new PaperSize("A3横",1191*point_to_mm,842*point_to_mm,101));
		PaperListOrg.addElement(new PaperSize("A4横",842*point_to_mm,595*point_to_mm,101));
		PaperListOrg.addElement(new PaperSize("A5横",595*point_to_mm,420*point_to_mm,101));

		PaperListOrg.addElement(new PaperSize("B0(JIS)横", 4127*point_to_mm,2920*point_to_mm,102));
		PaperListOrg.addElement(new PaperSize("B1(JIS)横",2920*point_to_mm,2064*point_to_mm,102));
		PaperListOrg.addElement(new PaperSize("B2(JIS)横",2064*point_to_mm,1460*point_to_mm,102));
		PaperListOrg.addElement(new PaperSize("B3(JIS)横",1460*point_to_mm,1032*point_to_mm,102));
		PaperListOrg.addElement(new PaperSize("B4(JIS)横",1032*point_to_mm,729 *point_to_mm,102));
		PaperListOrg.addElement(new PaperSize("B5(JIS)横",729 *point_to_mm,516 *point_to_mm,102));

		PaperListOrg.addElement(new PaperSize("B0(ISO)横", 4008*point_to_mm,2835*point_to_mm,103));
		PaperListOrg.addElement(new PaperSize("B1(ISO)横", 2835*point_to_mm,2004*point_to_mm,103));
		PaperListOrg.addElement(new PaperSize("B2(ISO)横", 2004*point_to_mm,1417*point_to_mm,103));
		PaperListOrg.addElement(new PaperSize("B3(ISO)横", 1417*point_to_mm,1001*point_to_mm,103));
		PaperListOrg.addElement(new PaperSize("B4(ISO)横",1001*point_to_mm,709 *point_to_mm,103));
		PaperListOrg.addElement(new PaperSize("B5(ISO)横",709 *point_to_mm,499 *point_to_mm,103));

		PaperListOrg.addElement(new PaperSize("A(ANSI)'Letter'横",792*point_to_mm,612*point_to_mm,104));
		PaperListOrg.addElement(new PaperSize("C(ANSI)横",1584*point_to_mm,1224*point_to_mm,104));
		PaperListOrg.addElement(new PaperSize("E(ANSI)横",3168*point_to_mm,2448*point_to_mm,104));

		PaperListOrg.addElement(new PaperSize("B(ANSI)'Tabloid'横",1224*point_to_mm,792*point_to_mm,105));
		PaperListOrg.addElement(new PaperSize("D(ANSI)横",2448*point_to_mm,1584*point_to_mm,105));

		PaperListOrg.addElement(new PaperSize("A(ARCH)横",864*point_to_mm,648*point_to_mm,106));
		PaperListOrg.addElement(new PaperSize("C(ARCH)横",1728*point_to_mm,1296*point_to_mm,106));
		PaperListOrg.addElement(new PaperSize("E(ARCH)横",3456*point_to_mm,2592*point_to_mm,106));

		PaperListOrg.addElement(new PaperSize("B(ARCH)横",1296*point_to_mm,864*point_to_mm,107));
		PaperListOrg.addElement(new PaperSize("D(ARCH)横",2592*point_to_mm,1728*point_to_mm,107));

		PaperListOrg.addElement(new PaperSize("A0(METDIN)横",3484*point_to_mm,2497*point_to_mm,108));
		PaperListOrg.addElement(new PaperSize("A1(METDIN)横",2497*point_to_mm,1797*point_to_mm,108));
		PaperListOrg.addElement(new PaperSize("A2(METDIN)横",1797*point_to_mm,1304*point_to_mm,108));
		PaperListOrg.addElement(new PaperSize("A3(METDIN)横",1304*point_to_mm,955*point_to_mm,108));
		PaperListOrg.addElement(new PaperSize("A4(METDIN)横",955*point_to_mm,709*point_to_mm,108));

		PaperListOrg.addElement(new PaperSize("Legal横",1008*point_to_mm,612 *point_to_mm,109));
		PaperListOrg.addElement(new PaperSize("Statement横",612*point_to_mm,396*point_to_mm,110));
		PaperListOrg.addElement(new PaperSize("Ledger横",792*point_to_mm,1224*point_to_mm,127));


		PaperListOrg.addElement(new PaperSize("70x99 in.横",7128*point_to_mm,5040*point_to_mm,111));
		PaperListOrg.addElement(new PaperSize("60x85 in.横",6120*point_to_mm,4320*point_to_mm,112));
		PaperListOrg.addElement(new PaperSize("54x77 in.横",5544*point_to_mm,3888*point_to_mm,113));
		PaperListOrg.addElement(new PaperSize("42x60 in.横",4320*point_to_mm,3024*point_to_mm,114));
		PaperListOrg.addElement(new PaperSize("36x51 in.横",3672*point_to_mm,2592*point_to_mm,115));
		PaperListOrg.addElement(new PaperSize("24x34 in.横",2448*point_to_mm,1728*point_to_mm,116));

		PaperListOrg.addElement(new PaperSize("60x204 in.横",5181,1524,117));
		PaperListOrg.addElement(new PaperSize("58x204 in.横",5181,1473,118));
		PaperListOrg.addElement(new PaperSize("54x204 in.横",5181,1372,119));
		PaperListOrg.addElement(new PaperSize("50x204 in.横",5181,1270,120));
		PaperListOrg.addElement(new PaperSize("42x204 in.横",5181,1067,121));
		PaperListOrg.addElement(new PaperSize("36x204 in.横",5181,914 ,122));
		PaperListOrg.addElement(new PaperSize("24x204 in.横",5181,610 ,123));

		// Fills PaperList, which is still empty at this point; any index lookup on PaperList would
		// fail before this runs.
		setPaperMargin(new floatRect((float)0.0,(float)0.0,(float)0.0,(float)0.0));


	}
	/**
	 * Reads PaperListOrg rather than PaperList, but both hold the same custom object at index 0,
	 * so the name is the same.
	 */
	public String getCustomPaperName(){
		return PaperListOrg.elementAt(iCustomPaperNum).sPaperName;
	}

/**
 * 用紙一覧を作り直し、用紙サイズを補正する
 */
	public void setPaperMargin(floatRect PaperMargin) {
		// Clearing first stops repeated calls from appending a second copy of every entry.
		PaperList.removeAllElements(); /*クリア*/
		for (int i = 0; i < PaperListOrg.size(); i++) {
			PaperSize paper = PaperListOrg.elementAt(i);
			PaperList.addElement(paper);
			// hosei writes into the shared PaperSize objects, so PaperListOrg also holds the
			// adjusted sizes, and each further call applies hosei again to already adjusted
			// values.
			paper.fHeight = Def.CommFunc.hosei(paper.fHeight);
			paper.fWidth = Def.CommFunc.hosei(paper.fWidth);
		}
		// A new floatSize is made on each call, so an object returned earlier by
		// getMinimumPaperSize is not updated.
		MinimumPaperSize = new floatSize(min_paper_size,min_paper_size);
	}

/**
 * 最小用紙サイズ
 */
	public floatSize getMinimumPaperSize() {
		return MinimumPaperSize;
	}

/**
 * 横向きでない用紙を取得する
 */
	public void getNotLandscapePaper(Vector<String> plist) {
		// Appends names in list order to the caller's vector without clearing it; the custom entry
		// has ID 0, so its name comes first.
		for (int i = 0; i < PaperList.size(); i++) {
			PaperSize paper = PaperList.elementAt(i);
			//横向き用紙の判定
			if (paper.getPaperID() < 100 ) {
				plist.addElement(paper.sPaperName);
			}
		}
	}
	/**
	 * 用紙名からサイズ
	 */
	public floatSize getPaperNametoSize(String sPaper) {
		// A fresh MarginClass is passed with bUseMargin false, so the margin never changes the
		// result.
		MarginClass margin = new MarginClass();
		return getPaperNametoSize( sPaper ,margin,false);
	}

	/**
	 * 用紙名からサイズ
	 */
	public floatSize getPaperNametoSize( String sPaper ,MarginClass PaperMargin,boolean bUseMargin) {
		boolean bNotFound = true;
		floatSize Size = new floatSize();
		// Stops at the first exact, case-sensitive name match. An unknown name returns the
		// floatSize built by floatSize() with no field assigned.
		for (int i = 0; i < PaperList.size() && bNotFound; i++) {
			PaperSize paper = PaperList.elementAt(i);
			if (sPaper.equals(paper.sPaperName)){
				bNotFound = false;
				// The custom entry's size is returned as stored, and no margin is subtracted even
				// when bUseMargin is true.
				if(i==0){//カスタムの時
					Size.fWidth = paper.fWidth;
					Size.fHeight = paper.fHeight;
				}else{
					if( bUseMargin ){
						// The margin totals are subtracted from sizes that setPaperMargin already
						// passed through hosei, and the result is not passed through hosei again.
						Size.fWidth = paper.fWidth - (PaperMargin.getMarginWidth());//用紙のサイズを取得
						Size.fHeight = paper.fHeight - (PaperMargin.getMarginHeight());//用紙のサイズを取得
					}else{
						Size.fWidth = paper.fWidth;//用紙のサイズを取得
						Size.fHeight = paper.fHeight;//用紙のサイズを取得
					}
				}
			}
		}
		return Size;
	}

	
/**
 * IDから用紙名
 */
	public String getPaperIDtoString(int iPaperID) {
		// iPaperID is a position in PaperList, not the group ID: 6 gives "A3", whose group ID is
		// 1. Vector.elementAt throws ArrayIndexOutOfBoundsException outside 0 to size-1.
		return PaperList.elementAt(iPaperID).sPaperName;
	}

	
/**
 * IDからサイズ
 */
	public floatSize getPaperIDtoSize(int iPaperID,floatSize nowPsize) {
		floatSize Size;
		// The element is fetched before the custom check, so an index outside the list throws even
		// though slot 0's stored size is never read.
		PaperSize paper = PaperList.elementAt(iPaperID);
		Size = new floatSize();
		// For the custom slot, the caller's current size is copied into a new floatSize instead of
		// the stored custom size.
		if(iPaperID==iCustomPaperNum){//カスタムの時
			Size.fHeight = nowPsize.fHeight;
			Size.fWidth = nowPsize.fWidth;
		}else{
			Size.fHeight = paper.fHeight;
			Size.fWidth = paper.fWidth;//用紙のサイズを取得
		}
		return Size;
	}
	
	
/**
 * 用紙の検索（同じサイズの用紙）
 */
	public String getSameSizePaperName(floatSize size, boolean bLand,
			boolean userLandscape, floatRect papermargin) {
		// 0 serves both as "not found" and as the loop's exit test, so a failed search returns the
		// custom name.
		int iSameSizePaperID = 0;
		String sName= null;
		PaperSize paper2 = null;
		// Starts at 1 so the custom entry never matches. Because && binds tighter than ||,
		// portrait IDs are always searched, and landscape IDs only when userLandscape is true.
		for (int i = 1; i < PaperList.size() && iSameSizePaperID == 0 ; i++) {
			paper2 = PaperList.elementAt(i);
			// Margins are subtracted from a new PaperSize built from the entry rather than from
			// paper2 itself.
			PaperSize paper = new PaperSize(paper2);
			/*横向き用紙の判定*/
			if( paper.getPaperID()<100 || paper.getPaperID()>=100 && userLandscape){
				/*横向き検索の時*/
				if(bLand){
					// With bLand, the vertical margins come off the width and the horizontal ones
					// off the height, and the result is compared with size's sides swapped, so
					// portrait A4 matches a size given as 297 x 210.
					paper.fWidth -= (papermargin.fy1+papermargin.fy2);/*マージンを入れる*/
					paper.fHeight -= (papermargin.fx1+papermargin.fx2);/*マージンを入れる*/
					paper.fWidth  = Def.CommFunc.hosei(paper.fWidth);
					paper.fHeight = Def.CommFunc.hosei(paper.fHeight);
					/*高さと幅を入れ替えて比較する*/
					if (paper.fWidth == Def.CommFunc.hosei(size.fHeight) && paper.fHeight == Def.CommFunc.hosei(size.fWidth)) {
						// Matching is exact float equality after hosei on both sides, so a size
						// must reach the same hosei result to be found.
						iSameSizePaperID = i;
					}
				}else{
					// Without bLand, the vertical margins come off the height and the horizontal
					// ones off the width, and the sides are compared unswapped.
					paper.fHeight -= (papermargin.fy1+papermargin.fy2);/*マージンを入れる*/
					paper.fWidth -= (papermargin.fx1+papermargin.fx2);/*マージンを入れる*/
					paper.fHeight  = Def.CommFunc.hosei(paper.fHeight);
					paper.fWidth  = Def.CommFunc.hosei(paper.fWidth);
					float pwidth = Def.CommFunc.hosei(size.fWidth);
					float pheight = Def.CommFunc.hosei(size.fHeight);
					if (paper.fWidth == Def.CommFunc.hosei(size.fWidth) && paper.fHeight == Def.CommFunc.hosei(size.fHeight)) {
						iSameSizePaperID = i;
					}
				}
			}
		}
		sName = PaperList.elementAt(iSameSizePaperID).sPaperName;
		return sName;
	}
	
	/**
	 * Searches unrotated and never includes landscape entries.
	 */
	public String getSameSizePaperName(floatSize size, floatRect papermargin) {
		return getSameSizePaperName(size,false,false,papermargin);
	}
	
	/**
	 * Lets the caller choose swapped comparison while still keeping landscape entries out of the
	 * search.
	 */
	public String getSameSizePaperName(floatSize size, boolean b, floatRect papermargin) {
		return getSameSizePaperName(size,b,false,papermargin);
	}

	
//同じサイズの用紙を検索
	public Vector getSameSizePaperList(floatSize size) {
		Vector <String>VePaperList = new Vector<String>();
		PaperSize paper = null;
		// This is a group ID, not an index: an A4-sized input matches "A4" with ID 1, so the loop
		// collects custom plus A0, A1, A2, A3, A4 and A5.
		int iSameSizePaperID = getSameSizePaperListNumber(size);
	/*カスタムを最初に格納*/
		VePaperList.addElement(PaperList.elementAt(0).sPaperName);
		// -1 means nothing matched, and the list then holds only the custom name.
		if (iSameSizePaperID != -1) {
			for (int i = 1; i < PaperList.size(); i++) {
				paper = PaperList.elementAt(i);
				if (paper.getPaperID() == iSameSizePaperID) {
					VePaperList.addElement(paper.sPaperName);
				}
			}
		}
		return VePaperList;
	}
	
/**
 * 用紙の検索（同じサイズの用紙で指定サイズ以下のもの）
 */
	public Vector<String> getSameSizeSmallPaperList(floatSize size, floatSize pSize) {
		PaperSize paper = null;
		Vector<String> VePaperList = new Vector<String>();
		int iSameSizePaperID = getSameSizePaperListNumber(size);
	/*カスタムを最初に格納*/
		VePaperList.addElement(PaperList.elementAt(0).sPaperName);
		if (iSameSizePaperID != -1) {
			for (int i = 1; i < PaperList.size(); i++) {
				paper = PaperList.elementAt(i);
				// Within the matched group, keeps only entries that fit pSize on both sides; an
				// A4-sized size with an A3-sized pSize gives custom, A3, A4 and A5.
				if (paper.getPaperID() == iSameSizePaperID && paper.fWidth <= Def.CommFunc.hosei(pSize.fWidth) && paper.fHeight <= Def.CommFunc.hosei(pSize.fHeight)) {
					VePaperList.addElement(paper.sPaperName);
				}
			}
		}
		return VePaperList;
	}	
	
	/**
	 * カスタムページサイズを入れる。
	 * 
	 * @param width Widthにセット
	 * @param height Heightにセット
	 * 
	 */
	public String setCustomPageSize(float width, float height) {
		// Writes into the custom object shared with PaperListOrg, so later lookups through either
		// list see the new size; the values are stored without hosei.
		PaperSize psize = PaperList.elementAt(0);//カスタムの時
		psize.fHeight = height;
		psize.fWidth = width;
		return psize.sPaperName;
	}
	
	/**
	 * カスタム用紙の幅をセットする。<br>
	 * 
	 *	@param width Widthにセット
	 * 
	 */
	public String setCustomPageWidth(float width) {
		// Changes only the width of the shared custom object and leaves its height as it was.
		PaperSize psize = PaperList.elementAt(0);//カスタムの時
		psize.fWidth = width;
		return psize.sPaperName;
	}
	
	/**
	 * カスタム用紙の高さをセットする。<br>
	 * 
	 *	@param height Heightにセット
	 * 
	 */
	public String setCustomPageHeight(float height) {
		// Changes only the height of the shared custom object and leaves its width as it was.
		PaperSize psize = PaperList.elementAt(0);//カスタムの時
		psize.fHeight = height;
		return psize.sPaperName;
	}
	
	//同じサイズの用紙リストを検索
	public int getSameSizePaperListNumber(floatSize size) {
		int iSameSizePaperID = -1;
		PaperSize paper = null;
		// Returns the group ID of the first entry from index 1 whose adjusted sides equal hosei of
		// the input exactly. A landscape match returns its ID of 100 or more, so the list built
		// from it holds only landscape names.
		for (int i = 1; i < PaperList.size() && iSameSizePaperID == -1; i++) {
			paper = new PaperSize(PaperList.elementAt(i));
			if (paper.fWidth == Def.CommFunc.hosei(size.fWidth) && paper.fHeight == Def.CommFunc.hosei(size.fHeight)) {
				iSameSizePaperID = paper.getPaperID();
			}
		}
		return iSameSizePaperID;
	}
	
	/**
	 * 用紙の検索（指定サイズより小さい用紙）
	 */
	public Vector getSmallSizePaperList(floatSize size) {
		Vector <String>VePaperList = new Vector<String>();
	/*カスタムを最初に格納*/
		VePaperList.addElement(PaperList.elementAt(0).sPaperName);
		// Portrait and landscape entries alike are kept when both sides fit within size, and the
		// custom name is added first without any size check.
		for (int i = 1; i < PaperList.size(); i++) {
			PaperSize paper = PaperList.elementAt(i);
			if (paper.fWidth <= Def.CommFunc.hosei(size.fWidth) && paper.fHeight <= Def.CommFunc.hosei(size.fHeight)) {
				VePaperList.addElement(paper.sPaperName);
			}
		}
		return VePaperList;
	}
}
