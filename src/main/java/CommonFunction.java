/*
 * Shared helpers for formatting digit strings as date and time text, rounding or truncating floats
 * to a number of decimals, and drawing two-tone lines, boxes and a downward arrow with AWT. Every
 * drawing method takes its dark and light colors from the DefFont of the DefineClass given to the
 * constructor, so that object must be set up before any draw call.
 */
import java.awt.Color;
import java.awt.Graphics;

public class CommonFunction{

	DefineClass Def;
	
	public CommonFunction(DefineClass def){
		Def = def;
	}

    /*
	* 日付数値 --> 日付表示用文字列
	*/
    public String makeDateString(int iDate,boolean bYear,boolean bMonth,
                boolean bDay){
        // Reads fixed positions of iDate's decimal digits and never prints the first, so iDate
        // needs at least nine digits or charAt throws StringIndexOutOfBoundsException. Digits 1-2
        // appear only with bYear, then 3-4, slash, 5-6, slash, 7-8 and a trailing space; a leading
        // zero of the 5-6 or 7-8 pair is dropped unless bMonth or bDay is set. Example: 123450607
        // with all flags false gives "45/6/7 ", with bYear "2345/6/7 ".
        String sDate = Integer.toString(iDate);
        StringBuffer sbOut = new StringBuffer();
        char[] cTmp = new char[1];

        if(bYear){
            cTmp[0] = sDate.charAt(1);    
            sbOut.append(new String(cTmp));
            cTmp[0] = sDate.charAt(2);    
            sbOut.append(new String(cTmp));
        }
        cTmp[0] = sDate.charAt(3);    
        sbOut.append(new String(cTmp));
        cTmp[0] = sDate.charAt(4);    
        sbOut.append(new String(cTmp));
        sbOut.append("/");
        cTmp[0] = sDate.charAt(5);
        if(cTmp[0] != '0' || bMonth)
            sbOut.append(new String(cTmp));
        cTmp[0] = sDate.charAt(6);    
        sbOut.append(new String(cTmp));
        sbOut.append("/");
        cTmp[0] = sDate.charAt(7);
        if(cTmp[0] != '0' || bDay)
            sbOut.append(new String(cTmp));
        cTmp[0] = sDate.charAt(8);    
        sbOut.append(new String(cTmp));
        
        sbOut.append(" ");

        return sbOut.toString();
    }
    public String makeTimeString(int iTime, boolean bHour, boolean bSecond){
        // The int becomes its decimal string, so it needs at least five digits (seven with
        // bSecond), the first being a placeholder that is never printed.
        return makeTimeString(Integer.toString(iTime), bHour, bSecond); 
    }
   	public String makeTimeString(String sTime, boolean bHour, boolean bSecond){
        StringBuffer sbOut = new StringBuffer();
        char[] cTmp = new char[1];

        // Position 0 is skipped and the hour's leading zero is dropped unless bHour, so "1093045"
        // gives "9:30", or "9:30:45" with bSecond.
        cTmp[0] = sTime.charAt(1);
        if(cTmp[0] != '0' || bHour)
            sbOut.append(new String(cTmp));
        cTmp[0] = sTime.charAt(2);    
        sbOut.append(new String(cTmp));
        sbOut.append(":");
        cTmp[0] = sTime.charAt(3);    
        sbOut.append(new String(cTmp));
        cTmp[0] = sTime.charAt(4);    
        sbOut.append(new String(cTmp));
        if(bSecond){
            sbOut.append(":");
            cTmp[0] = sTime.charAt(5);    
            sbOut.append(new String(cTmp));
            cTmp[0] = sTime.charAt(6);    
            sbOut.append(new String(cTmp));
        }

        return sbOut.toString();
    }

    /* 小数点以下 dec 桁で四捨五入 */
    public float hosei(float f){
    	return hosei(f, 2);
    }
	public float hosei(float f, int dec){
		// Scales by 10^dec, rounds half up with Math.round and scales back: 2.346f with dec 2
		// gives 234.6, then 235, then 2.35, returned as the nearest float.
		double d = Math.pow(10.0d, dec);
		
		double ftmp = f * d;
		double ltmp = Math.round(ftmp);
		
		return (float) (ltmp / d);
	}

	/* 小数点以下 dec 桁で切り捨て */
	public float floor(float f, int dec){
		// Math.floor goes toward negative infinity, so -1.234f with dec 2 gives -123.4, then -124,
		// then -1.24 rather than -1.23.
		double d = Math.pow(10.0d, dec);
		
		double ftmp = f * d;
		double ltmp = Math.floor(ftmp);
		
		return (float) (ltmp / d);
	}

    /* --------------------- */
    /* 凹／凸した四角形を描く */
    /* --------------------- */
    public void drawDarkLightRect(Graphics g, int x, int y, int w, int h) {

      // The right and bottom edges land at x+w+1 and y+h+1, one pixel outside a w-by-h area; dark
      // goes on the top and left, light on the right and bottom.
      w++;
      h++;

      g.setColor(Def.DefFont.DarkLine);
      g.drawLine(x, y, x, y + h);
      g.drawLine(x, y, x + w, y);

      g.setColor(Def.DefFont.LightLine);
      g.drawLine(x + w, y, x + w, y + h);
      g.drawLine(x, y + h, x + w, y + h);

    }

    /* ----------------- */
    /* 凹型の四角形を描く */
    /* ----------------- */
    public void drawDarkLightBox(Graphics g, int x, int y, int w, int h) {

      /* 暗線 */
      g.setColor(Def.DefFont.DarkLine);
      g.drawRect(x, y, w, h);

      /* 明線 */
      g.setColor(Def.DefFont.LightLine);
      // Drawn second and shifted one pixel down and right, so wherever the two outlines cross, the
      // light one wins.
      g.drawRect(x + 1, y + 1, w, h);

    }

    /* ----------------- */
    /* 横線を２本書く */
    /* ----------------- */
    public void drawHorizontalLine(Graphics g, int x, int y, int w) {

      /* 暗線 */
      g.setColor(Def.DefFont.DarkLine);
      g.drawLine(x, y, x+w, y);

      /* 明線 */
      g.setColor(Def.DefFont.LightLine);
      // The light line sits one pixel below the dark one; drawVertLine does the same one pixel to
      // the right.
      g.drawLine(x, y+1, x+w, y+1);

    }

    /* ----------------- */
    /* 縦線を２本書く */
    /* ----------------- */
    public void drawVertLine(Graphics g, int x, int y, int h) {

      /* 暗線 */
      g.setColor(Def.DefFont.DarkLine);
      g.drawLine(x, y, x, y+h);

      /* 明線 */
      g.setColor(Def.DefFont.LightLine);
      g.drawLine(x+1, y, x+1, y+h);

    }

    /* ----------------- */
    /* 矢印を書く */
    /* ----------------- */
	public void paintArrow(Graphics g, int x, int y, int length) {

	  paintArrow(g, x, y, length, Color.black);
	
	}

	  public void paintArrow(Graphics g, int x, int y, int length, Color color) {

	    g.setColor(color);
	    // The shaft is 3 pixels wide centred on x and spans y to y+length-2; the head's tip is at
	    // y+length and its base 8 pixels higher from x-4 to x+5. With y 0 and length 20 the shaft
	    // fills rows 0-18 and the head covers rows 12-20, overlapping it.
	    g.fillRect(x - 1, y, 3, length - 1);

	    int[]px = new int[3];
	    int[]py = new int[3];
	    px[0] = x;
	    py[0] = y + length;
	    px[1] = x + 5;
	    py[1] = y + length - 8;
	    px[2] = x - 4;
	    py[2] = y + length - 8;

	    g.fillPolygon(px, py, 3);
	    // Single-pixel lines that set two extra points along the head's left side.
	    g.drawLine(x-4, y + length - 7, x - 4, y + length - 7);
	    g.drawLine(x-3, y + length - 5, x - 3, y + length - 5);

	  }


}
