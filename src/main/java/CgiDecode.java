/*
 * Turns a CGI-style query string into a list of CgiTransStrings name, value and number entries,
 * then builds print and color settings from that list. transCgiParam splits and decodes the
 * string. getValue is the single lookup used by every builder, and by default it removes each
 * entry it returns, so the builders consume the keys they read. getPMDParam first moves every
 * color-prefixed entry out with getColorParamList and hands those to getDocColorParam, then reads
 * layout, trimming, tiling and screen keys from what is left. getDocParamList and getDocumentParam
 * select one document's entries by number, and decodeCgiString reads an error status and its
 * message.
 */
import java.awt.Point;
import java.util.Vector;

/**
 * Apart from the cgi helper, its only state is the two prefix lists, which the constructor fills
 * and no method changes afterwards.
 */
public class CgiDecode {

	/**
	 * Prefixes that getDocParamList matches with startsWith to pick a document's layout and print
	 * entries. A prefix such as DPS also matches DPSType, DPSNum, DPS01Color and DPSmooth.
	 */
	Vector<String> vPMDNames;
	/**
	 * Prefixes for color entries, matched with startsWith by getColorParamList and
	 * getDocParamList. LUT, Ctr, Cxy and CTT also catch composed keys such as LUTALL, CtrAllNum,
	 * LUT0F, Ctr0Num, Cxy0F and CTT0t0F, which getDocColorParam reads.
	 */
	Vector<String> vColorNames;

	/**
	 * Value decoder; transCgiParam calls convUniToString or convPerToString on it, chosen by the
	 * first letter of each name.
	 */
	CgiComm cgi=new CgiComm( );


	/**
	 * Fills both prefix lists. Their order only sets the order in which getDocParamList and
	 * getColorParamList append matches, because both scan prefix by prefix.
	 */
	public CgiDecode( ){

		vColorNames= new Vector<>( );
		vPMDNames = new Vector<>( );
		vPMDNames.addElement(new String("DocID")); 
		vPMDNames.addElement(new String("wDocName"));
		vPMDNames.addElement(new String("wImageURL")); 
		vPMDNames.addElement(new String("OrgWidth")); 
		vPMDNames.addElement(new String("OrgHeight")); 
		vPMDNames.addElement(new String("DLRotate")); 
		vPMDNames.addElement(new String("DLMirror")); 
		vPMDNames.addElement(new String("DLZoom")); 
		vPMDNames.addElement(new String("DLPosLTX")); 
		vPMDNames.addElement(new String("DLPosLTY"));
		vPMDNames.addElement(new String("DLPosRBX"));
		vPMDNames.addElement(new String("DLPosRBY"));
		vPMDNames.addElement(new String("DTTrim")); 
		vPMDNames.addElement(new String("DTFix"));
		vPMDNames.addElement(new String("DTPosX")); 
		vPMDNames.addElement(new String("DTPosY")); 
		vPMDNames.addElement(new String("DTWidth")); 
		vPMDNames.addElement(new String("DTHeight")); 
		vPMDNames.addElement(new String("DITile"));
		vPMDNames.addElement(new String("DIFix")); 
		vPMDNames.addElement(new String("DIPosX")); 
		vPMDNames.addElement(new String("DIPosY")); 
		vPMDNames.addElement(new String("DIWidth"));
		vPMDNames.addElement(new String("DIHeight")); 
		vPMDNames.addElement(new String("DITabW")); 
		vPMDNames.addElement(new String("DITabH"));
		vPMDNames.addElement(new String("DPRender")); 
		vPMDNames.addElement(new String("DPS")); 
		vPMDNames.addElement(new String("OPIPrint"));
		vPMDNames.addElement(new String("DReprint")); 
		vPMDNames.addElement(new String("wDRname")); 
		vPMDNames.addElement(new String("DPPsop")); 
		vPMDNames.addElement(new String("DPMark")); 
		vPMDNames.addElement(new String("DPLine"));
		vPMDNames.addElement(new String("DRender")); 

		// SameProf is a prefix of SameProfRgbDev and SameProfCmykDev. A scan that does not delete
		// therefore adds those entries once for each prefix they match.
		vColorNames.addElement(new String("LUT")); 
		vColorNames.addElement(new String("Ctr")); 
		vColorNames.addElement(new String("Cxy")); 
		vColorNames.addElement(new String("CTT"));
		vColorNames.addElement(new String("DRgbConv")); 
		vColorNames.addElement(new String("DCmykConv")); 
		vColorNames.addElement(new String("wProInRgb")); 
		vColorNames.addElement(new String("RgbEmbed"));
		vColorNames.addElement(new String("wProInCmyk")); 
		vColorNames.addElement(new String("CmykEmbed")); 
		vColorNames.addElement(new String("wDevRgbVec"));
		vColorNames.addElement(new String("wDevRgbBit"));
		vColorNames.addElement(new String("wDevCmykVec")); 
		vColorNames.addElement(new String("wDevCmykBit")); 
		vColorNames.addElement(new String("wProof")); 
		vColorNames.addElement(new String("ProofIntent")); 
		vColorNames.addElement(new String("wOutVector")); 
		vColorNames.addElement(new String("VectorIntent")); 
		vColorNames.addElement(new String("wOutBitmap")); 
		vColorNames.addElement(new String("BitmapIntent"));
		vColorNames.addElement(new String("RGBIccConvType"));
		vColorNames.addElement(new String("CMYKIccConvType"));
		vColorNames.addElement(new String("DDoConv"));
		vColorNames.addElement(new String("DDoTone")); 
		vColorNames.addElement(new String("DDoStep")); 
		vColorNames.addElement(new String("DDoLimit")); 
		vColorNames.addElement(new String("DDoBks")); 
		vColorNames.addElement(new String("DDoBls")); 
		vColorNames.addElement(new String("DDoCal")); 
		vColorNames.addElement(new String("SameProf"));
		vColorNames.addElement(new String("SameProfRgbDev")); 
		vColorNames.addElement(new String("SameProfCmykDev")); 
		vColorNames.addElement(new String("AutoOutProf")); 
		vColorNames.addElement(new String("AutoInkLimit"));
		vColorNames.addElement(new String("DCUCR")); 
		vColorNames.addElement(new String("DCBG")); 
		vColorNames.addElement(new String("ShMethod"));
		vColorNames.addElement(new String("ShLevel")); 
		vColorNames.addElement(new String("InkLimit")); 
	}

	/**
	 * Removes the matched entry. A second call with the same name returns the next entry of that
	 * name, or null once none remain.
	 */
	public String getValue(String sName,Vector vParam){
		return getValue(sName, vParam,true);
	}

	/**
	 * Compares whole names exactly and case-sensitively, in list order, and returns the first
	 * match's value, or null when nothing matches. Document numbers are ignored, so same-named
	 * entries of different documents are found in list order.
	 */
	public String getValue(String sName, Vector vParam,boolean bDelete){
		int iNum=vParam.size();
		boolean bNotFound=true;
		String sReturn = null;
		CgiTransStrings trans_strs = null;
		// The loop stops right after the first match, so removing element i cannot cause an entry
		// to be skipped.
		for(int i=0;i<iNum && bNotFound;i++)	{
			// Every element must be a CgiTransStrings; any other type throws ClassCastException
			// here.
			trans_strs=(CgiTransStrings)vParam.elementAt(i);
			if(sName.compareTo(trans_strs.sName)==0){
				bNotFound=false;
				sReturn = trans_strs.sValue;
				if( bDelete ){
					vParam.removeElementAt(i);
				}	
			}
		}
		return sReturn;
	}

  /**
   * Returns the entries whose number equals iDoc, in list order, and optionally removes them from
   * vParam. A null vParam gives an empty list.
   */
  public Vector getDocumentParam( Vector vParam, int iDoc, boolean bDelete){
	Vector <CgiTransStrings> vDocParam = new Vector<>(); 
  	CgiTransStrings strs;
    // The size is re-read on each pass, so removals shrink the bound as the loop runs.
    for( int i = 0; vParam != null && i < vParam.size(); i++ ){  
      strs = (CgiTransStrings)vParam.elementAt( i );
	  if( iDoc == strs.iNo ){ 
		   vDocParam.addElement(strs);
		   if( bDelete ){
		     vParam.removeElementAt( i );
		    // After a removal the next entry has moved down to index i, so i is stepped back. For
		    // example, with entries for documents 1, 1 and 2 and iDoc 1, both leading entries are
		    // taken rather than only the first.
		    i--;
	 	 }
      }
    }
	return vDocParam; 
  }

  // Splits "name=value&name=value..." into entries; trailing digits of a name
  // are taken as the document number, names starting with 'w' carry unicode values.
  public Vector <CgiTransStrings>  transCgiParam(String sIn, boolean bIncludeNumber){
    Vector<CgiTransStrings> vReturn =  new Vector<>();
	int str_index=0;
	int str_length=sIn.length();
	// A one-element array, so the current character can be appended with
	// StringBuffer.append(char[]).
	char cTmp[]=new char[1];
 	boolean bUnicode = false;
  	// Reused for every pair; its noError reflects only the most recent intValue call.
  	NumberValue nvalue = new NumberValue( );

	// Each pass consumes one name=value pair plus its trailing '&', leaving str_index at the start
	// of the next name.
	while(str_index<str_length)	{		
 		StringBuffer sbValueTmp = new StringBuffer(); 
    	StringBuffer sbNameTmp = new StringBuffer(); 
	    StringBuffer  sbNo = new StringBuffer();
  		cTmp[0]=sIn.charAt(str_index);
  		// The decoder for the value is chosen from the first character of the name only, in either
  		// case.
  		if( cTmp[0]=='w' || cTmp[0]=='W'){
     		bUnicode = true;
    	}else{
      		bUnicode = false;
    	}
    	// Digits are held back in sbNo, and a following non-digit flushes them into the name, so
    	// only a digit run directly before '=' survives as the number. For OrgWidth2=100 the name
    	// is OrgWidth and the number is 2, while DPS01Color=5 keeps its whole name and has no
    	// number.
    	while(cTmp[0]!='=' && str_index < str_length){
      		if(cTmp[0]>='0' && cTmp[0]<='9') {
        			sbNo.append(cTmp);
      		}else{
        			sbNameTmp.append(sbNo.toString());
      			sbNameTmp.append(cTmp);
				    sbNo = new StringBuffer( );
      		}
      	// At the end of input the character is not refreshed and the str_index test ends the name,
      	// so a trailing name without '=' still yields an entry.
      	if( ++str_index < str_length){
         		cTmp[0]=sIn.charAt(str_index);
      	}
    	}
    	// With bIncludeNumber the digits also stay in the name, giving for example OrgWidth2, and
    	// the number is still parsed below.
    	if(bIncludeNumber){
      		sbNameTmp.append(sbNo);
    	}
      	// Steps over the '='. At the end of input '&' is used as the current character, so the
      	// value comes out empty.
      	str_index++;
      	cTmp[0]= str_index < str_length ? sIn.charAt(str_index) : '&';
  		// A '&' right after '=' means the value is empty, and sbValueTmp stays empty.
  		if(cTmp[0]=='&'){
 	      	String sValue = "";
        	}else{
      		// Copies characters up to '&' or the end of input, so an '=' inside a value is kept as
      		// part of it.
      		while(cTmp[0]!='&' && str_index < str_length){
        			sbValueTmp.append(cTmp);
      			if(++str_index < str_length){
         				cTmp[0]=sIn.charAt(str_index);
        			}
      		}
	  	}
      	// Skips the separating '&' so the next pass starts on a name character.
      	if(str_index < str_length){	
         		str_index++;
     	}
    	String sValue;
    	if( bUnicode ){
    		// The decoded string is what getValue later returns. The CgiComm methods see only the
    		// raw text between '=' and '&'.
    		sValue = cgi.convUniToString(sbValueTmp.toString());
      	}else{
      		sValue = cgi.convPerToString(sbValueTmp.toString());
      	}
    	// With no trailing digits the entry is built with the two-argument constructor and carries
    	// no parsed number.
    	if( sbNo.length() >= 1){
    		int iNo = nvalue.intValue ( sbNo.toString( ) );
			// If NumberValue reports an error, the entry is still kept, only without its number.
			if( !nvalue.noError( ) ){
				vReturn.addElement(new CgiTransStrings(sbNameTmp.toString(),sValue));
     		  System.out.println("NumberFormatException");
			}else{
				vReturn.addElement(new CgiTransStrings(sbNameTmp.toString(),sValue,iNo));
			} 
       	}else{
          vReturn.addElement(new CgiTransStrings(sbNameTmp.toString(),sValue));
      	}
  	}
	return vReturn;
  }


  /**
   * Builds the color settings by reading and removing each key with getValue in a fixed order.
   * Every key is required: a missing key, or one NumberValue rejects, sets ColorParam to null.
   * After that, later keys are still read and removed but no longer applied. Any failure returns
   * null.
   */
  public DocColorRenderClass getDocColorParam(Vector vParam,PrinterInfoClass  Pinfo,  InitialClass EfreetInit){

    String sValue=null;
  	DocColorRenderClass ColorParam
      = new DocColorRenderClass( Pinfo , EfreetInit );

  	NumberValue nvalue = new NumberValue( );
	// Stays 0 until a failure and is only printed, never returned. A missing key overwrites it
	// even after an earlier failure. So, among the keys read, the printed code is the last missing
	// key's code, or the parse failure's code when no key was missing.
	int stat = 0;
    sValue = getValue("DCUCR",vParam);
    // Every key below follows this shape. If the value is present and the object is still alive,
    // it is parsed and applied. A parse error nulls the object with its own code, and an absent
    // value nulls it with the missing-key code.
    if(sValue!=null && ColorParam !=null ){
      float ff=nvalue.floatValue(sValue);
        if(nvalue.noError()){
          ColorParam.setColorUCR(ff);
      }else{
        	ColorParam = null;
			stat = -2200;
          System.out.println("NumberFormatException");
      }
    } else {
        if( sValue== null ) stat = -2201;
        ColorParam = null;
    }

    sValue = getValue("DCBG",vParam);
    if(sValue!=null && ColorParam!=null){
      float ff=nvalue.floatValue(sValue);
      if(nvalue.noError( )){
        ColorParam.setColorBG(ff);
      }else{
        	ColorParam=null;
			stat = -2202;
          System.out.println("NumberFormatException");
      }
    }else{
        if( sValue== null ) stat = -2203;
        ColorParam = null;
    }

    sValue = getValue("DDoConv",vParam);
    if(sValue!=null && ColorParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        ColorParam.setUseColorConversion(b);
      }else{
      		ColorParam=null;
          System.out.println("NumberFormatException");
		stat = -2204;
      }
    }else{
        if( sValue== null ) stat = -2205;
        ColorParam = null;
    }

    sValue = getValue("DDoTone",vParam);
    if(sValue!=null && ColorParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        ColorParam.setUseColorTone(b);
      }else{
      		ColorParam=null;
    		stat = -2206;
        System.out.println("NumberFormatException");
      }
    }else{
        if( sValue== null ) stat = -2207;
        ColorParam = null;
    }

    sValue = getValue("DDoStep",vParam);
    if(sValue!=null && ColorParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        ColorParam.setUseColorStep(b);
      }else{
    		stat = -2208;
      		ColorParam=null;
        System.out.println("NumberFormatException");
      }
    }else{
        if( sValue== null ) stat = -2209;
        ColorParam=null;

    }

    sValue = getValue("DDoLimit",vParam);
    if(sValue!=null  && ColorParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        ColorParam.setUseInkLimitation(b);
      }else{
    		stat = -2210;
      		ColorParam=null;
        System.out.println("NumberFormatException");
      }
    }else{
        if( sValue== null ) stat = -2211;
        ColorParam=null;
    }

    sValue = getValue("DDoBks",vParam);
    if(sValue!=null && ColorParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        ColorParam.setUseBks(b);
      }else{
      		ColorParam=null;
    		stat = -2212;
        System.out.println("NumberFormatException");
      }
    }else{
        if( sValue== null ) stat = -2213;
        ColorParam=null;
    }

    sValue = getValue("DDoBls",vParam);
    if(sValue!=null  && ColorParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        ColorParam.setUseBls(b);
      }else{
      		ColorParam=null;
    		stat = -2214;
        System.out.println("NumberFormatException");
      }
    }else{
        if( sValue== null ) stat = -2215;
        ColorParam=null;
    }

    sValue = getValue("DDoCal",vParam);
    if( sValue!=null  && ColorParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        ColorParam.setUseCal(b);
      }else{
      		ColorParam=null;
          System.out.println("NumberFormatException");
    		stat = -2216;
      }
    }else{
        if( sValue== null ) stat = -2217;
        ColorParam=null;
    }

    sValue = getValue("DRgbConv",vParam);
    if( sValue!=null  && ColorParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        // A method number that EfreetInit does not enable is replaced by 3 and only logged, so
        // this case does not fail the result.
        if( !EfreetInit.getEnableRgbConv(ii) ){
          ii = 3;
          System.out.println("DRgbConv Error");
        }
        ColorParam.setRgbConversionMethod(ii);
      }else{
      		ColorParam=null;
    		stat = -2218;
          System.out.println("NumberFormatException");
      }
    }else{
        if( sValue== null ) stat = -2219;
        ColorParam=null;
    }

    sValue = getValue("DCmykConv",vParam);
    if(sValue!=null  && ColorParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        if( ! EfreetInit.getEnableCmykConv(ii) ){
            ii  = 3;
            System.out.println("DCmykConv Error");
        }
        ColorParam.setCmykConversionMethod(ii);
      }else{
      		ColorParam=null;
    		stat = -2220;
          System.out.println("NumberFormatException");
      }
    }else{
        if( sValue== null ) stat = -2221;
        ColorParam=null;
    }

    // Profile keys carry a file name that EfreetInit maps to a description. An unknown name is
    // only logged and leaves the profile untouched, so only a missing key fails the result here.
    sValue = getValue("wProInRgb",vParam);
    if(sValue!=null && ColorParam!=null){
      String sDesc = EfreetInit.getInRgbProfName(sValue);
      if( sDesc != null ){
        ColorParam.getPpcRgbInputProfile().setDescription( sDesc );
        ColorParam.getPpcRgbInputProfile().setFileName( sValue );
      }else{
        System.out.println("wProInRgb Error");
      }
    }else{
        if( sValue== null ) stat = -2226;
        ColorParam=null;
    }

    sValue = getValue("wProInCmyk",vParam);
    if(sValue!=null && ColorParam!=null){
      String sDesc = EfreetInit.getInCmykProfName(sValue);
      if( sDesc != null ){
        ColorParam.getPpcCmykInputProfile().setDescription(sDesc);
        ColorParam.getPpcCmykInputProfile().setFileName(sValue);
      }else{
        System.out.println("wProInCmyk Error");
      }
   }else{
        if( sValue== null ) stat = -2227;
        ColorParam=null;
    }

    sValue = getValue("wDevRgbVec",vParam);
    if(sValue!=null && ColorParam!=null){
      String sDesc = EfreetInit.getDevRgbProfName(sValue);
      if( sDesc != null ){
        ColorParam.getPpcRgbVectorDevLinkProfile().setDescription(sDesc);
        ColorParam.getPpcRgbVectorDevLinkProfile().setFileName(sValue);
      }else{
        System.out.println("wDevRgbVec Error");
      }
   }else{
        if( sValue== null ) stat = -2228;
        ColorParam=null;
    }

    sValue = getValue("wDevCmykVec",vParam);
    if(sValue!=null && ColorParam!=null){
      String sDesc = EfreetInit.getDevCmykProfName(sValue);
      if( sDesc != null ){
        ColorParam.getPpcCmykVectorDevLinkProfile().setDescription(sDesc);
        ColorParam.getPpcCmykVectorDevLinkProfile().setFileName(sValue);
      }else{
        System.out.println("wDevCmykVec Error");
      }
    }else{
        if( sValue== null ) stat = -2229;
        ColorParam=null;
    }

    // The bitmap device-link profiles are looked up through the same getDevRgbProfName and
    // getDevCmykProfName calls as the vector ones.
    sValue = getValue("wDevRgbBit",vParam);
    if(sValue!=null  && ColorParam!=null){
      String sDesc = EfreetInit.getDevRgbProfName(sValue);
      if( sDesc != null ){
        ColorParam.getPpcRgbBitmapDevLinkProfile().setDescription(sDesc);
        ColorParam.getPpcRgbBitmapDevLinkProfile().setFileName(sValue);
      }else{
        System.out.println("wDevRgbBit Error");
      }
   }else{
        if( sValue== null ) stat = -2230;
        ColorParam=null;
    }

    sValue = getValue("wDevCmykBit",vParam);
    if(sValue!=null && ColorParam!=null){
      String sDesc = EfreetInit.getDevCmykProfName(sValue);
      if( sDesc != null ){
        ColorParam.getPpcCmykBitmapDevLinkProfile().setDescription(sDesc);
        ColorParam.getPpcCmykBitmapDevLinkProfile().setFileName(sValue);
      }else{
        System.out.println("wDevCmykBit Error");
      }
   }else{
        if( sValue== null ) stat = -2231;
        ColorParam=null;
    }

    sValue = getValue("wProof",vParam);
    if(sValue!=null && ColorParam!=null){
      String sDesc = EfreetInit.getPrfProfName(sValue);
      if( sDesc != null ){
        ColorParam.getPpcProofProfile().setDescription(sDesc);
        ColorParam.getPpcProofProfile().setFileName(sValue);
      }else{
        System.out.println("wProof Error");
      }
    }else{
        if( sValue== null ) stat = -2232;
        ColorParam=null;
    }

    // Both the vector and the bitmap output profile are looked up with getOutCmykProfName.
    sValue = getValue("wOutVector",vParam);
    if(sValue!=null && ColorParam!=null){
      String sDesc = EfreetInit.getOutCmykProfName(sValue);
      if( sDesc != null ){
        ColorParam.getPpcVectorOutputProfile().setDescription(sDesc);
        ColorParam.getPpcVectorOutputProfile().setFileName(sValue);
      }else{
        System.out.println("wOutVector Error");
      }
    }else{
        if( sValue== null ) stat = -2233;
        ColorParam=null;
    }

    sValue = getValue("wOutBitmap",vParam);
    if(sValue!=null && ColorParam!=null){
      String sDesc = EfreetInit.getOutCmykProfName( sValue);
      if( sDesc != null ){
        ColorParam.getPpcBitmapOutputProfile().setDescription(sDesc);
        ColorParam.getPpcBitmapOutputProfile().setFileName(sValue);
      }else{
        System.out.println("wOutBitmap Error");
      }
    }else{
        if( sValue== null ) stat = -2234;
        ColorParam=null;
    }

    // RgbEmbed and CmykEmbed set the embedded flag on the same input profile objects whose file
    // names were set above.
    sValue = getValue("RgbEmbed",vParam);
    if(sValue!=null && ColorParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        ColorParam.getPpcRgbInputProfile().setEmbedded(b);
      }else{
      		ColorParam=null;
	  		stat = -2222;
          System.out.println("NumberFormatException RgbEmbed");
      }
    }else{
        if( sValue== null ) stat = -2223;
        ColorParam=null;
    }

        sValue = getValue("RGBIccConvType",vParam);
        if(sValue!=null && ColorParam!=null){
			// The int from intValue is widened to long for setRgbIccConvFlag.
			long lvalue=nvalue.intValue(sValue);
			if(nvalue.noError()){
				ColorParam.setRgbIccConvFlag(lvalue);
			}else{
				ColorParam=null;
				stat = -2250;
				System.out.println("NumberFormatException RGBIccConvType");
			}
		}else{
				if( sValue== null ) stat = -2223;
				ColorParam=null;
		}
        sValue = getValue("CMYKIccConvType",vParam);
        if(sValue!=null && ColorParam!=null){
			long lvalue=nvalue.intValue(sValue);
			if(nvalue.noError()){
				ColorParam.setCmykIccConvFlag(lvalue);
			}else{
				ColorParam=null;
				stat = -2250;
				System.out.println("NumberFormatException CMYKIccConvType");
			}
		}else{
				if( sValue== null ) stat = -2223;
				ColorParam=null;
		}

    sValue = getValue("CmykEmbed",vParam);
    if( sValue!=null && ColorParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        ColorParam.getPpcCmykInputProfile().setEmbedded(b);
       }else{
      		ColorParam=null;
	  		stat = -2224;
          System.out.println("NumberFormatException");
      }
    }else{
        if( sValue== null ) stat = -2225;
        ColorParam=null;
    }

    // Rendering intents go onto the proof and output profile objects filled earlier in this
    // method.
    sValue = getValue("ProofIntent",vParam);
    if(sValue!=null && ColorParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        ColorParam.getPpcProofProfile().setRendering(ii);
       }else{
      		ColorParam=null;
          System.out.println("NumberFormatException");
	  		stat = -2235;
      }
    }else{
        if( sValue== null ) stat = -2236;
        ColorParam=null;
    }

    sValue = getValue("VectorIntent",vParam);
    if(sValue!=null && ColorParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        ColorParam.getPpcVectorOutputProfile().setRendering(ii);
      }else{
      		ColorParam=null;
          System.out.println("NumberFormatException");
	  		stat = -2237;
      }
    }else{
        if( sValue== null ) stat = -2238;
        ColorParam=null;
    }

    sValue = getValue("BitmapIntent",vParam);
    if(sValue!=null && ColorParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        ColorParam.getPpcBitmapOutputProfile().setRendering(ii);
      }else{
      		ColorParam=null;
	  		stat = -2239;
          System.out.println("NumberFormatException");
      }
    }else{
        if( sValue== null ) stat = -2240;
        ColorParam=null;
    }

    sValue = getValue("SameProfRgbDev",vParam);
    if( sValue!=null  && ColorParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        ColorParam.setUseSameRgbDevLinkProfile(b);
      }else{
      		ColorParam=null;
          System.out.println("NumberFormatException");
	  		stat = -2241;
      }
    }else{
        if( sValue== null ) stat = -2242;
        ColorParam=null;
    }

	sValue = getValue("SameProfCmykDev",vParam);
	if( sValue!=null  && ColorParam!=null){
		boolean b=nvalue.boolValue(sValue);
		if(nvalue.noError()){
			ColorParam.setUseSameCmykDevLinkProfile(b);
		}else{
			ColorParam=null;
			System.out.println("NumberFormatException");
			stat = -2245;
		}
	}else{
		if( sValue== null ) stat = -2246;
		ColorParam=null;
	}

    sValue = getValue("AutoOutProf",vParam);
    if(sValue!=null && ColorParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        ColorParam.setAutoSelectOutputProfileFlag(b);
      }else{
      		ColorParam=null;
          System.out.println("NumberFormatException");
	  		stat = -2247;
      }
    }else{
        if( sValue== null ) stat = -2248;
        ColorParam=null;
    }

    sValue = getValue("SameProf",vParam);
    if(sValue!=null  && ColorParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        ColorParam.setUseSameProfileVectorAndBitmap(b);
      }else{
      		ColorParam=null;
          System.out.println("NumberFormatException");
	  		stat = -2249;
      }
    }else{
        if( sValue== null ) stat = -2250;
        ColorParam=null;
    }

    sValue = getValue("AutoInkLimit",vParam);
    if(sValue!=null  && ColorParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        ColorParam.setAutoSelectInkLimitationFlag(b);
      }else{
      		ColorParam=null;
          System.out.println("NumberFormatException");
	  		stat = -2251;
      }
    }else{
        if( sValue== null ) stat = -2252;
        ColorParam=null;
    }


    sValue = getValue("ShMethod",vParam);
    if(sValue!=null  && ColorParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        ColorParam.setSharpMethod( ii );
        } else {
            ColorParam=null;
	  		stat = -2253;
          System.out.println("NumberFormatException");
        }
    }else{
        if( sValue== null ) stat = -2254;
        ColorParam=null;
    }

    sValue = getValue("ShLevel",vParam);
    if(sValue!=null  && ColorParam!=null){
      int  ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        ColorParam.setSharpness( ii );
        } else {
            ColorParam=null;
	  		stat = -2255;
          System.out.println("NumberFormatException");
        }
    }else{
        if( sValue== null ) stat = -2256;
        ColorParam=null;
    }

    sValue = getValue("InkLimit",vParam);
    if(sValue!=null  && ColorParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        ColorParam.setInkLimitation(ii);
      }else{
      		ColorParam=null;
    	  		stat = -2259;
          System.out.println("NumberFormatException");
      }
    }else{
        if( sValue== null ) stat = -2260;
        ColorParam=null;
    }

    // LUTALL, CtrAllNum and CtrAll fill slot 0 of the curve data; the loop below fills slots 1 to
    // 4 with i+1.
    sValue = getValue("LUTALL",vParam);
    if(sValue!=null && ColorParam!=null){
      ColorParam.setLUTData(sValue,0);
    } else {
        ColorParam = null;
        if( sValue== null ) stat = -2261;
    }
    // Point count for the control data. Each Ctr<i>Num below overwrites it before the matching
    // Cxy<i>F is applied, so each setLUTCtrlData call gets its own count.
    int iCtrAllNum = 0;
    sValue = getValue("CtrAllNum",vParam);
    if(sValue!=null && ColorParam!=null){
      int ii = nvalue.intValue(sValue);
      if(nvalue.noError()){
        iCtrAllNum = ii;
      }else{
    		stat = -2262;
      		ColorParam=null;
          System.out.println("NumberFormatException CADFileSelectBox CtrAllNum");
      }
    } else {
        if( sValue== null ) stat = -2263;
        ColorParam=null;
    }

    sValue = getValue("CtrAll",vParam);
    if(sValue!=null && ColorParam !=null){
      // Uses the count parsed from CtrAllNum. If that key failed, the count is still 0, but
      // ColorParam is already null and this call is skipped.
      ColorParam.setLUTCtrlData(sValue,0, iCtrAllNum);
    } else {
        if( sValue== null ) stat = -2264;
        ColorParam = null;
    }

    int i;
    // Handles four channels with keys LUT0F to LUT3F, Ctr0Num to Ctr3Num and Cxy0F to Cxy3F. A
    // letter follows each embedded digit, so transCgiParam kept the digit in the name and getValue
    // matches the full key.
    for( i = 0; i < 4; i++ ){
      // Once the object is null the remaining channels are skipped, so their keys stay in vParam
      // and do not change stat.
      if( ColorParam == null ) continue;

		sValue=getValue("LUT" + i + "F",vParam);
      if(sValue!=null && ColorParam!=null){
          ColorParam.setLUTData(sValue,i+1);
      } else {
          ColorParam=null;
        if( sValue== null ) stat = -2265;
      }
      sValue=getValue("Ctr" + i + "Num",vParam);
      if(sValue!=null && ColorParam!=null){
        int ii = nvalue.intValue(sValue);
        if(nvalue.noError()){
          iCtrAllNum = ii;
        }else{
            System.out.println("NumberFormatException CADFileSelectBox CtrAllNum");
    		stat = -2266;
            ColorParam=null;
        }
      }else{
            ColorParam=null;
        if( sValue== null ) stat = -2267;
      }

      sValue=getValue("Cxy" + i + "F",vParam);
      if(sValue!=null && ColorParam!=null){
          ColorParam.setLUTCtrlData(sValue,i+1, iCtrAllNum);
      }else{
        if( sValue== null ) stat = -2268;
        ColorParam=null;
      }
    }

    // Reads a 4 by 4 grid of tone data, keys CTT0t0F to CTT3t3F, passing row i and column j.
    for( i = 0; i < 4; i++ ){
      for( int j = 0; j < 4; j++ ){
        // break only leaves the inner loop, but every later outer pass breaks at once, so no
        // further key is read.
        if( ColorParam == null ) break;

		sValue=getValue("CTT" + i + "t" + j + "F",vParam);
        if(sValue!=null && ColorParam != null){
            ColorParam.setColorToneData(sValue,i,j);
        }else{
        	if( sValue== null ) stat = -2269;
        	ColorParam=null;
        }
      }
    }
   
   	// The status code is only logged; the caller sees nothing but null.
   	if( ColorParam == null ) System.out.println("ColorParam Error " + stat );
    return ColorParam;
  }

 /**
  * Builds one document's print settings: first the color part from the color-prefixed entries,
  * then each layout and output key in turn. Unlike getDocColorParam, it returns null at the first
  * missing or unparsable key and prints a getPMDParam code, so keys after the failing one stay in
  * vParam.
  */
 public PMDParamClass getPMDParam( Vector vParam , LayoutClass lc ,
  	InitialClass EfreetInit ){

    String sValue=null;
	// The printer info comes from the layout's printer tab and is given to both PMDParamClass and
	// the color settings.
	PrinterInfoClass Pinfo = lc.PrinterTab.getNowPrinterInfo();
  	PMDParamClass PMDParam = new PMDParamClass(Pinfo,EfreetInit);
  	NumberValue nvalue = new NumberValue( );
  	Point di_tile_num = new Point();

    // Deleting here moves every color-prefixed entry, whatever its document number, out of vParam,
    // so the later lookups see only the remaining keys.
    Vector vColorParam = getColorParamList(vParam,true);
    DocColorRenderClass DocColorParam = getDocColorParam(vColorParam, Pinfo, EfreetInit );
    if(DocColorParam !=null){
      PMDParam.setDocColorParam(DocColorParam, lc);
    }else{
      PMDParam = null;
    }
    // Code -2300 covers every failure inside getDocColorParam, which prints its own status first.
    if( PMDParam == null){
       System.out.println("getPMDParam -2300");
       return null;
    }

    // From here on each key follows one shape: a missing or rejected value sets PMDParam to null,
    // and the check right after it returns null with that key's code.
    sValue = getValue("OrgWidth",vParam);
    if(sValue!=null && PMDParam!=null){
      float ff=nvalue.floatValue(sValue);
      if(nvalue.noError()){
        PMDParam.setOriginSizeWidth(ff);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
      PMDParam=null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2301");
        return null;
      }

    sValue = getValue("OrgHeight",vParam);
    if(sValue!=null && PMDParam!=null){
      float ff=nvalue.floatValue(sValue);
      if(nvalue.noError()){
        PMDParam.setOriginSizeHeight(ff);
      }else{
          System.out.println("NumberFormatException");
      		PMDParam=null;
      }
    } else{
        PMDParam = null;
      }
    if( PMDParam==null){
        System.out.println("getPMDParam -2302");
        return null;
      }

    sValue = getValue("DLRotate",vParam);
    if(sValue!=null && PMDParam!=null){
      int i=nvalue.intValue(sValue);
      if(nvalue.noError()){
        PMDParam.setIsRotate(i);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    } else{
        PMDParam = null;
      }
    if( PMDParam==null){
        System.out.println("getPMDParam -2303");
        return null;
      }

    sValue = getValue("DLMirror",vParam);
    if(sValue!=null && PMDParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        PMDParam.setIsMirror(b);
      }else{
          PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
        PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2304");
        return null;
      }

    sValue = getValue("DLZoom",vParam);
    if(sValue!=null && PMDParam!=null){
      float ff=nvalue.floatValue(sValue);
      if(nvalue.noError()){
        // The value is a percentage, so 150 becomes a zoom factor of 1.5.
        PMDParam.setZoom(ff/100.0f);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
    	PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2305");
        return null;
      }

    sValue = getValue("DTTrim",vParam);
    if(sValue!=null && PMDParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        PMDParam.setIsTrimming(b);
      }else{
		  // A DTTrim value that NumberValue rejects is only logged. PMDParam stays set,
		  // setIsTrimming is not called, and processing continues.
		  System.out.println("NumberFormatException");
      }
    }else{
        PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2306");
        return null;
      }

    sValue = getValue("DTFix",vParam);
    if(sValue!=null && PMDParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        PMDParam.setIsTrimFixAspect(b);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
        PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2307");
        return null;
      }

    sValue = getValue("DTPosX",vParam);
    if(sValue!=null && PMDParam!=null){
      float ff=nvalue.floatValue(sValue);
      if(nvalue.noError()){
        PMDParam.setTrimPosX(ff);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
        PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2308");
        return null;
      }

    sValue = getValue("DTPosY",vParam);
    if(sValue!=null && PMDParam!=null){
      float ff=nvalue.floatValue(sValue);
      if(nvalue.noError()){
        PMDParam.setTrimPosY(ff);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
        PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2309");
        return null;
      }

    sValue = getValue("DTWidth",vParam);
    if(sValue!=null && PMDParam!=null){
      float ff=nvalue.floatValue(sValue);
      if(nvalue.noError()){
        PMDParam.setTrimSizeWidth(ff);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
      PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2310");
        return null;
      }

    sValue = getValue("DTHeight",vParam);
    if(sValue!=null && PMDParam!=null){
      float ff=nvalue.floatValue(sValue);
      if(nvalue.noError()){
        PMDParam.setTrimSizeHeight(ff);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
        PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2311");
        return null;
      }

    sValue = getValue("DITile",vParam);
    if(sValue!=null && PMDParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        PMDParam.setIsTiling(b);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
      PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2312");
        return null;
      }

    // DINumX and DINumY are line counts that size the DIX and DIY loops below. They are not passed
    // to PMDParam themselves.
    sValue=getValue("DINumX",vParam);
    if(sValue!=null && PMDParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        di_tile_num.x = ii;
      }else{
      		PMDParam = null;
          System.out.println("NumberFormatException");
      }
    } else {
        PMDParam = null;
      }
    if( PMDParam==null){
        // Every tile key from here through the line loops prints -2317, so that code alone does
        // not say which of them failed.
        System.out.println("getPMDParam -2317");
        return null;
      }

    sValue=getValue("DINumY",vParam);
    if(sValue!=null && PMDParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        di_tile_num.y=ii;
      }else{
      	PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
        PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2317");
        return null;
      }


    sValue=getValue("DISelX",vParam);
    if(sValue!=null && PMDParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        PMDParam.setSelectTileX(ii);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
       }
    }else{
        	PMDParam = null;
    	}
    if( PMDParam==null){
        System.out.println("getPMDParam -2317");
        return null;
    }

    sValue=getValue("DISelY",vParam);
    if(sValue!=null && PMDParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        PMDParam.setSelectTileY(ii);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
        PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2317");
        return null;
      }


    // Reads DIX0F up to DIX<n-1>F in order and adds one X line for each; a count of 0 or less
    // reads nothing. For n = 3 the keys are DIX0F, DIX1F and DIX2F.
    for( int ib=0; ib < di_tile_num.x; ib++){
     StringBuffer sbTile = new StringBuffer( );
     sbTile.append( ib);
      sValue=getValue("DIX"+sbTile.toString()+"F",vParam);
      if(sValue!=null && PMDParam!=null){
        float ff=nvalue.floatValue(sValue);
        if(nvalue.noError()){
          PMDParam.setXLine(new Float(ff));
        }else{
        		PMDParam=null;
            System.out.println("NumberFormatException");
        }
      }else{
      	PMDParam = null;
      }
    	if( PMDParam==null){
        System.out.println("getPMDParam -2317");
        return null;
      }
    }

    // Same as the X loop, for DIY0F onward, adding Y lines.
    for( int ib=0; ib < di_tile_num.y; ib++){
     StringBuffer sbTile = new StringBuffer( );
     sbTile.append( ib);
      sValue=getValue("DIY"+sbTile.toString()+"F",vParam);
      if(sValue!=null && PMDParam!=null){
        float ff=nvalue.floatValue(sValue);
        if(nvalue.noError()){
          PMDParam.setYLine(new Float(ff));
        }else{
        		PMDParam=null;
            System.out.println("NumberFormatException");
        }
      }else{
        PMDParam = null;
      }
    	if( PMDParam==null){
        System.out.println("getPMDParam -2317");
        return null;
      }
    }

    sValue = getValue("DITabW",vParam);
    if( sValue!=null && PMDParam!=null){
      float ff=nvalue.floatValue(sValue);
      if(nvalue.noError()){
        PMDParam.setFlapSizeWidth(ff);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
        PMDParam=null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2318");
        return null;
      }

    sValue = getValue("DITabH",vParam);
    if(sValue!=null && PMDParam!=null){
      float ff=nvalue.floatValue(sValue);
      if(nvalue.noError()){
        PMDParam.setFlapSizeHeight(ff);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
        PMDParam=null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2318");
        return null;
      }

    sValue = getValue("DRender",vParam);
    if(sValue!=null && PMDParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        PMDParam.setBoolColorRender(b);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
        PMDParam=null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2319");
        return null;
      }

    sValue = getValue("DPRender",vParam);
    if(sValue!=null && PMDParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        PMDParam.setRenderType(ii);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
        PMDParam=null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2320");
        return null;
      }

    // wErrDiff starts with w, so its value went through convUniToString. It is passed to
    // setGosaType as text, without parsing.
    sValue = getValue("wErrDiff",vParam);
    if(sValue!=null && PMDParam!=null){
      PMDParam.setGosaType(sValue);
    }else{
        PMDParam=null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2321");
        return null;
      }

    sValue = getValue("DPSType",vParam);
    if(sValue!=null && PMDParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        PMDParam.setScreenType(ii);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
        PMDParam=null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2322");
        return null;
      }

    // Number of screen entries to read. The loop runs from 1 to this count, and 0 or less reads
    // none.
    int iColorNum = 0;
    sValue = getValue("DPSNum",vParam);
    if(sValue!=null && PMDParam!=null){
      iColorNum=nvalue.intValue(sValue);
      if(!nvalue.noError()){
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
        PMDParam=null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2323");
        return null;
      }
    int i;
    for(i=1;i<=iColorNum && PMDParam!=null;i++) {
      StringBuffer sbNo = new StringBuffer( );
      // Screen numbers are two digits, zero-padded below 10: i = 3 gives DPS03Color and i = 12
      // gives DPS12Color. A letter follows the digits, so transCgiParam left them in the name.
      if( i < 10 ) sbNo.append("0");
      sbNo.append(String.valueOf(i));
      // A new object per screen, filled from its four keys and added only when all four parsed.
      ScreenParamClass spc = new ScreenParamClass( );

      sValue = getValue("DPS"+sbNo.toString()+"Color",vParam);
      if(sValue!=null && PMDParam!=null){
        int ii=nvalue.intValue(sValue);
        if(nvalue.noError()){
          spc.setColor(ii);
        }else{
        		PMDParam=null;
            System.out.println("NumberFormatException");
        }
      }else{
        PMDParam=null;
      }
      if( PMDParam==null){
        System.out.println("getPMDParam -2325");
        return null;
      }

      sValue = getValue("DPS"+sbNo.toString()+"Freq",vParam);
      if(sValue!=null && PMDParam!=null){
        float ff=nvalue.floatValue(sValue);
        if(nvalue.noError()){
          spc.setFrequency(ff);
        }else{
        		PMDParam=null;
            System.out.println("NumberFormatException");
        }
      }else{
      	PMDParam=null;
      }
      if( PMDParam==null){
        System.out.println("getPMDParam -2326");
        return null;
      }

      sValue = getValue("DPS"+sbNo.toString()+"Angle",vParam);
      if(sValue!=null && PMDParam!=null){
        float ff=nvalue.floatValue(sValue);
        if(nvalue.noError()){
          spc.setAngle(ff);
        }else{
        		PMDParam=null;
            System.out.println("NumberFormatException");
        }
      }else{
      	PMDParam=null;
      }
      if( PMDParam==null){
        System.out.println("getPMDParam -2327");
        return null;
      }

      sValue = getValue("DPS"+sbNo.toString()+"Shape",vParam);
      if(sValue!=null && PMDParam!=null){
        int ii=nvalue.intValue(sValue);
        if(nvalue.noError()){
          spc.setSpotFunction(ii);
        }else{
        		PMDParam=null;
            System.out.println("NumberFormatException");
        }
      }else{
      	PMDParam=null;
      }
      if( PMDParam==null){
        System.out.println("getPMDParam -2328");
        return null;
      }

      // Every failure above has already returned, so PMDParam is non-null here.
      if( PMDParam!=null)	{
        PMDParam.addScreenParam(spc);
      }

    }

    sValue = getValue("DPSmooth",vParam);
    if(sValue!=null && PMDParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        PMDParam.setSoomthType(ii);
      }else{
      		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
      PMDParam=null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2330");
        return null;
      }

    sValue = getValue("OPIPrint",vParam);
    if(sValue!=null && PMDParam!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        PMDParam.setOpiPrint(ii);
      }else{
		PMDParam=null;
          System.out.println("NumberFormatException");
      }
    }else{
      PMDParam=null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2331");
        return null;
      }

    sValue = getValue("DReprint",vParam);
    if(sValue!=null && PMDParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        PMDParam.setIsReprint(b);
      }else{
        System.out.println("NumberFormatException");
        PMDParam=null;
      }
    }else{
      PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2332");
        return null;
      }

    sValue = getValue("DPMark",vParam);
    if(sValue!=null && PMDParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        PMDParam.setIsMark(b);
      }else{
          System.out.println("NumberFormatException");
          PMDParam=null;
      }
    }else{
      PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2333");
        return null;
      }

    sValue = getValue("DPPsop",vParam);
    if(sValue!=null && PMDParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        PMDParam.setIsOverPrint(b);
      }else{
          System.out.println("NumberFormatException");
          PMDParam=null;
      }
    }else{
      PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2336");
        return null;
      }

    sValue = getValue("DPLine",vParam);
    if(sValue!=null && PMDParam!=null){
      boolean b=nvalue.boolValue(sValue);
      if(nvalue.noError()){
        PMDParam.setIsLine(b);
      }else{
          System.out.println("NumberFormatException");
          PMDParam=null;
      }
    }else{
      PMDParam = null;
    }
    if( PMDParam==null){
        System.out.println("getPMDParam -2334");
        return null;
      }

    // Reaching here means every key was present and parsed, except that a rejected DTTrim value is
    // tolerated.
    return PMDParam;
  }

  /**
   * Collects one document's entries: first those whose names start with a layout prefix, then
   * those starting with a color prefix, each only when its number equals iDoc. The result follows
   * prefix-list order, not vParam order. With bDeleteDocParam false, an entry matching several
   * prefixes is added once per prefix.
   */
  public Vector getDocParamList(Vector vParam,int  iDoc,
    boolean bDeleteDocParam){

    Vector<CgiTransStrings> vDoc = new Vector<>(); 
    CgiTransStrings cts;

    for( int i=0; i < vPMDNames.size(); i++ ){
	  for( int j=0; j < vParam.size(); j++ ){
		cts = (CgiTransStrings)vParam.elementAt(j);
         if( cts.sName.startsWith((String)vPMDNames.elementAt(i)) ){
         	if(cts.iNo == iDoc ){
			  vDoc.addElement(cts);
			  if(bDeleteDocParam){
				  vParam.removeElementAt(j);
				  // Stepping j back after a removal keeps the entry that moved into slot j from
				  // being skipped.
				  j--;
			  }
           }
    	}
      }
    }
    for( int i=0; i < vColorNames.size(); i++ ){
      for( int j=0; j < vParam.size(); j++ ){
		cts = (CgiTransStrings)vParam.elementAt(j);
        if( cts.sName.startsWith( (String)vColorNames.elementAt(i) ) ){
          	if(cts.iNo == iDoc ){
				vDoc.addElement(cts);
				if( bDeleteDocParam){
			   		vParam.removeElementAt(j);
			   		j--;
				}
         	 }
       	}
     }
   }
    return vDoc;
  }

  /**
   * Unlike getDocParamList, it ignores document numbers, so entries of every document are
   * collected, grouped by prefix in vColorNames order.
   */
  public Vector getColorParamList(Vector vParam, boolean bDeleteColorParam){
    Vector<CgiTransStrings> vColor =  new Vector< > (); 

    for(int i=0; i < vColorNames.size(); i++ ){
     	for( int j=0; j < vParam.size(); j++ ){
        	CgiTransStrings NameAndValue =
	  		(CgiTransStrings)vParam.elementAt(j);
		  // The prefix test is case-sensitive, so CTT and Ctr select different keys.
		  if(NameAndValue.sName.startsWith(
         		(String)vColorNames.elementAt(i))){
           	vColor.addElement(NameAndValue);
           	if(bDeleteColorParam){
               	vParam.removeElementAt(j);
    	       	j--;
			}
		}
      }
    }
    return vColor;
  }

  /**
   * Reads the error status and, only when it is non-zero, the message; both lookups remove their
   * entries. A missing or non-integer ErrStatus leaves the int StringInt was created with, and a
   * non-integer one is only logged.
   */
  public StringInt decodeCgiString(Vector vParam){
    StringInt decode_param = new StringInt();
  	NumberValue nvalue = new NumberValue( );
    String sValue = getValue("ErrStatus",vParam);
    if(sValue!=null){
      int ii=nvalue.intValue(sValue);
      if(nvalue.noError()){
        decode_param.setInt(ii);
      }else{
          System.out.println("NumberFormatException CADFileSelectBox ErrorStatus");
      }
    }
    // When the status is zero, the message entry is left in vParam.
    if(decode_param.getInt()!=0){
      sValue = getValue("wErrMessage",vParam);
      if(sValue!=null)	{
        decode_param.setString(sValue);
      }
    }
   	return decode_param;
  }
}
