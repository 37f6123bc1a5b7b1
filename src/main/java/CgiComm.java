/*
 * Sends parameter strings to a CGI URL as the body written to a URLConnection, and converts
 * strings to and from the percent form used in those parameters. sendCGIStr stores its argument in
 * a field and calls sendCGIStrTwo up to iRetryMax times, falling back to sNullReturnMes.
 * sendCGINoReturn sends once and reports only success or failure. convStringToPer writes each char
 * as one byte, convUniStringToPer as high then low byte; convPerToString and convUniToString
 * reverse these and return "error" on malformed input.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownServiceException;

public class CgiComm{


	private boolean bDebugPrint = false;
	final int iParamStrLenMax = 1950;
	/**
	 * Every constructor leaves this at 3; the DefineClass constructor sets it again.
	 */
	int iRetryMax=3;
	private String sCgiHikisu = null;
	private String sSendParam = "";
	/**
	 * Stays empty unless the DefineClass constructor ran, so with the other constructors
	 * sendCGIStr returns "" when every attempt fails.
	 */
	private String sNullReturnMes = "";

	/**
	コンストラクタ	<BR>
	@param bDebug		true=デバッグ情報出力
	@param def     		DefineClass
	 */
	public CgiComm(boolean bDebug, DefineClass def){
		bDebugPrint = bDebug;
		sSendParam = def.sSendParam;
		DefineNameClass ldnc = def.DefName;
		// 応答が得られなかった場合に返す文字列
		sNullReturnMes = "ErrStatus=-1&wErrMessage=0%a20%af0%bb0%b90g0M0%7e0%5b0%930%02%00I%00I%00S0n%8a%2d%5b%9a0%92x%ba%8a%8d0W0f0O0%600U0D0%02";
		iRetryMax = 3;
	}
	/**
	コンストラクタ	<BR>
	@param bDebug		true=デバッグ情報出力
	 */
	public CgiComm(boolean bDebug){
		bDebugPrint = bDebug;
	}
	/**
	コンストラクタ	<BR>
	 */
	public CgiComm(){
		bDebugPrint = false;
	}


	/**
	CGI送信（ユニコード対応） <BR>
	@return 返答
	@param sCGIName		送信先CGIのURL
	@param sHikisu		CGI引数(なしはnull)
	 */
	public String sendCGIStr(String sCGIName, String sHikisu){
		String sReturn = null;
		// sendCGIStrTwo reads the arguments from this field rather than a parameter, so concurrent
		// sends on one instance would overwrite each other's arguments.
		sCgiHikisu = sHikisu;
		int iRetry = 0;
		// Each failed attempt (null from sendCGIStrTwo) waits 100 ms; with iRetryMax 3 there are
		// at most three attempts, and the caller never gets null.
		while(iRetry<iRetryMax){
			sReturn = sendCGIStrTwo(sCGIName);
			if(sReturn!=null){
				break;
			}else{
				// 少し待ってからリトライする
				try{
					Thread.sleep(100);
				}catch(InterruptedException ie){
					// An interrupt only cuts the wait short; the loop still goes on retrying.
					System.out.println("sendCGIStr sleep InterruptedException: "+ie);
				}
				iRetry++;
				System.out.println("CGI Retry="+iRetry+" sCGIName="+sCGIName);
			}
		}
		if(sReturn==null)sReturn = sNullReturnMes;
		return sReturn;
	}
	private String sendCGIStrTwo(String sCGIName){
		StringBuffer sbGetStr=new StringBuffer();
		if ( bDebugPrint ){
			System.out.println("CGI:"+sCGIName+"  Hikisu:"+sCgiHikisu);
		}
		// データ送信
		try{
			URL SendURL=new URL(sCGIName);

			URLConnection UrlConnection=SendURL.openConnection();
			UrlConnection.setDoOutput(true);
			UrlConnection.setUseCaches(false);
			// A null argument sends no body; println adds a line separator after the parameters.
			if (sCgiHikisu!=null){
				PrintStream outStream = new PrintStream(
						UrlConnection.getOutputStream());
				outStream.println(sCgiHikisu);
				outStream.close();
			}
			// データ受信
			BufferedReader dis=new BufferedReader(
				new InputStreamReader(UrlConnection.getInputStream()));
			// 応答文字列取得
			String inputLine;
			try{
				// Response lines are joined without their line breaks, so a multi-line reply comes
				// back as one string.
				while((inputLine=dis.readLine())!=null){
					sbGetStr.append(inputLine);
				}
			}finally{
				dis.close();
			}
		}catch(UnknownServiceException use){
			System.out.println("inputstream UnknownServiceException  "+use);
			return null;
		}catch(MalformedURLException me) {
			System.out.println("url MalformedURLException: "+me);
			return null;
		}catch(IOException ioe) {
			System.out.println("url IOException: "+ioe);
			return null;
		}
		if ( bDebugPrint ){
			System.out.println("GetCGI:"+sbGetStr);
		}
		return sbGetStr.toString();
	}


	/**
	CGI送信（サーバレスポンスなし） <BR>
	@return 0=正常終了 -1=URL接続エラー
	@param sCGIName		送信先CGIのURL
	@param sHikisu		CGI引数(なしはnull)
	 */
	public int sendCGINoReturn(String sCGIName, String sHikisu){
		int stat=0;
		if ( bDebugPrint ){
			System.out.println("CGI:"+sCGIName+"  Hikisu:"+sHikisu);
		}
		try{
			URL SendURL=new URL(sCGIName);

			URLConnection UrlConnection=SendURL.openConnection();
			UrlConnection.setDoOutput(true);
			UrlConnection.setUseCaches(false);
			if (sHikisu!=null){
				PrintStream outStream = new PrintStream(
						UrlConnection.getOutputStream());
				outStream.println(sHikisu);
				outStream.close();
			}
			// Opening and closing the input stream makes the connection carry out the request and
			// wait for the reply; for HTTP an error status raises IOException here, giving -1,
			// with no retry.
			UrlConnection.getInputStream().close();
		}catch(MalformedURLException me){
			System.out.println("html MalformedURLException: "+me);
			stat=-1;
		}catch(IOException ioe){
			System.out.println("html IOException: "+ioe);
			stat=-1;
		}
		return stat;
	}


	/**
	パーセントエンコード文字列からユニコード文字列への変換 <BR>
	@return 2バイトずつ1文字に合成した文字列、エラー"error"
	@param sInStr		入力パーセントエンコード文字列
	 */
	public String convUniToString(String sInStr){
		StringBuffer sOutStr=new StringBuffer();
		char appendChar;
		byte[] cLow=new byte[1];
		int iInStrLen=sInStr.length();
		int iHigh=0;
		boolean bNoError=true;
		try{
			// Each output char takes two input units, each a literal char or %XX; the first gives
			// the high byte and the second the low, so "%00p" becomes 'p'. An odd number of units
			// or a bad hex pair gives "error".
			for(int i=0;i<iInStrLen&&bNoError;i++){
				char cIn=sInStr.charAt(i);
				if(cIn!='%'){
					// A literal keeps its full char here, but only its low 8 bits reach the result
					// through the mask below.
					iHigh=cIn;
				}else{
					char cPerA=sInStr.charAt(++i);
					char cPerB=sInStr.charAt(++i);
					int k;
					if((k=PercentToByte(cPerA,cPerB))!=-1){
						iHigh=k;
					}else{
						bNoError=false;
					}
				}
				if(bNoError){
					i++;
					cIn=sInStr.charAt(i);
					if(cIn!='%'){
						cLow[0]=(byte)cIn;
					}else{
						char cPerA=sInStr.charAt(++i);
						char cPerB=sInStr.charAt(++i);
						int k;
						if((k=PercentToByte(cPerA,cPerB))!=-1){
							cLow[0]=(byte)k;
						}else{
							bNoError=false;
						}
					}
				}
				appendChar=(char)( ((iHigh&0xff)<<8) | (cLow[0]&0xff) );
				sOutStr.append(appendChar);
			}
		}catch(StringIndexOutOfBoundsException e){
			bNoError=false;
		}
		if(bNoError){
			return sOutStr.toString();
		}else{
			return new String("error");
		}
	}


	/**
	1バイトずつパーセントにエンコードされている文字列からASCIIへの変換 <BR>
	@return 1バイト文字列、エラー"error"
	@param sInStr		入力パーセントエンコード文字列
	 */
	public String convPerToString(String sInStr){
		StringBuffer sOutStr=new StringBuffer();
		char[] cOut=new char[1];
		int iInStrLen=sInStr.length();
		boolean bNoError=true;
		try{
			// Each unit gives one char, so "%41b" gives "Ab"; a trailing "%4" reads past the end,
			// and that exception is turned into "error".
			for(int i=0;i<iInStrLen&&bNoError;i++){
				char cIn=sInStr.charAt(i);
				if(cIn!='%'){
					cOut[0]=cIn;
				}else{
					char cPerA=sInStr.charAt(++i);
					char cPerB=sInStr.charAt(++i);
					int k;
					if((k=PercentToByte(cPerA,cPerB))!=-1){
						cOut[0]=(char)k;
					}else{
						bNoError=false;
					}
				}
				sOutStr.append(new String(cOut));
			}
		}catch(StringIndexOutOfBoundsException e){
			bNoError=false;
		}
		if(bNoError){
			return sOutStr.toString();
		}else{
			return new String("error");
		}
	}

	/**
	2桁パーセントをバイト値に変換 <BR>
	@return -1ならエラー
	@param cA		パーセントキャラ１
	@param cB		パーセントキャラ２
	 */
	public int PercentToByte(char cA, char cB){
		int ia=0;
		int ib=0;
		int rtc=0;

		// Example: '2','d' gives 2*16+13 = 45; if either digit is invalid the result is -1.
		ib=convHex2Dec(cB);
		ia=convHex2Dec(cA);
		if(ia!=-1&&ib!=-1){
			rtc=ia*16+ib;
		}else{
			rtc=-1;
		}

		return rtc;
	}

	/**
	16進数を10進数に変換 <BR>
	@return 0-15、エラー-1
	@param c		文字
	 */
	private int convHex2Dec(char c){
		int rtc=0;

		if((c>='0')&&(c<='9')){
			rtc=c-'0';
		}else{
			// Upper and lower case hex letters are both accepted; any other char gives -1.
			switch(c){
			case 'a':
			case 'A':
				rtc=10;
				break;
			case 'b':
			case 'B':
				rtc=11;
				break;
			case 'c':
			case 'C':
				rtc=12;
				break;
			case 'd':
			case 'D':
				rtc=13;
				break;
			case 'e':
			case 'E':
				rtc=14;
				break;
			case 'f':
			case 'F':
				rtc=15;
				break;
			default:
				rtc=-1;
				break;
			}
		}
		return rtc;
	}



	/**
	文字列をパーセント文字列に変換 <BR>
	@return 各文字の下位1バイトをパーセントエンコードした文字列
	@param sInStr		入力文字列
	 */
	public String convStringToPer(String sInStr){
		if(sInStr==null){return "";}
		final int len=sInStr.length();
		StringBuffer sOut=new StringBuffer();
		for(int i=0;i<len;i++){
			char cIn=sInStr.charAt(i);
			// Only the low byte is kept, so chars above 0xff lose their high byte, while
			// convUniStringToPer keeps both; a space (0x20) becomes "%20".
			final int LoByte=cIn&0xff;
			sOut.append(returnPerStr(LoByte));
		}
		return new String(sOut);
	}
	// 各文字を上位バイト、下位バイトの順にパーセントエンコードする
	public String convUniStringToPer(String sInStr){
		if(sInStr==null){return "";}
		final int len=sInStr.length();
		StringBuffer sOut=new StringBuffer();
		for(int i=0;i<len;i++){
			char cIn=sInStr.charAt(i);
			// Example: '-' (0x002d) gives "%00%2d" and 'p' gives "%00p".
			final int HiByte=(cIn>>8)&0x00ff;
			final int LoByte=cIn&0xff;
			sOut.append(returnPerStr(HiByte));
			sOut.append(returnPerStr(LoByte));
		}
		return new String(sOut);
	}

	/**
	入力の1バイトの値が英数の場合そのまま文字を、英数でない場合は%XXを返す <BR>
	*/
	private String returnPerStr(int in){
		StringBuffer sOut=new StringBuffer();
		char[] c=new char[1];
		// Only ASCII letters and digits pass unchanged; any other value becomes % plus lowercase
		// hex, padded to two digits below 16, so 10 gives "%0a". Both callers mask to 0-255, so
		// the hex never exceeds two digits.
		if(((in>='0')&&(in<='9'))||
			((in>='A')&&(in<='Z'))||
			((in>='a')&&(in<='z'))){
			c[0]=(char)in;
			return new String(c);
		}else{
			sOut.append("%");
			if(in<16){sOut.append("0");}
			sOut.append(Integer.toString(in,16));
			return(sOut.toString());
		}
	}

	/**
	bool値を文字列に変換 <BR>
	@return trueなら"1" falseなら"0"
	@param b   bool値
	 */
	public String convBool(boolean b){
		if(b){
			return "1";
		}else{
			return "0";
		}
	}

	/**
	整数値を2桁以上の10進文字列に変換 <BR>
	@return 10未満は先頭を0で埋めた文字列
	@param i		整数値
	 */
	public String convTwoNum(int i){
		StringBuffer sb=new StringBuffer();

		// 7 gives "07" and 123 gives "12"+"3" = "123", so values of 10 and up are not cut to two
		// digits.
		if(i<10){
			sb.append("0");
		}else{
			sb.append(String.valueOf(i/10));
		}
		sb.append(String.valueOf(i%10));
		return sb.toString();
	}

	/**
	整数値を16進表示に変換 <BR>
	@param dec	整数値
	@return 2桁の16進表示
	 */
	public String convHex(int dec){
		// Values 0-255 give two uppercase digits, so 171 gives "A"+"B"; larger values give more,
		// so 300 gives "18"+"C" = "18C".
		return(convDec2Hex(dec/16)+convDec2Hex(dec%16));
	}

	/**
	10進数を16進数に変換 <BR>
	@return 0-F
	@param dec		整数値
	 */
	private String convDec2Hex(int dec){
		String s=null;
		switch(dec){
		case 10:	s="A";	break;
		case 11:	s="B";	break;
		case 12:	s="C";	break;
		case 13:	s="D";	break;
		case 14:	s="E";	break;
		case 15:	s="F";	break;
		default:	s=String.valueOf(dec);	break;
		}
		return(s);
	}

}
