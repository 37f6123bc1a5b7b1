/*
 * Holds the font settings and a colour palette used for drawing controls. Three setters and one
 * getter turn a six-digit hex string "RRGGBB" into a Color, two hex digits per channel through
 * convHex2Dec. The setters also derive related shades from the parsed colour. Fields marked final
 * keep their defaults, and only the non-final colours change when a setter runs.
 */
import java.awt.Color;
import java.awt.Font;

public class DefineFontAndColorClass {
	public final int	iFontSize = 12;
	public final int	iListFontSize = 11;
	public final String	sFontName = new String("Monospaced");
	public final String	sListFontName = new String("Monospaced");

	public final int	iFontStyle = Font.PLAIN;




	final Color			BlackLine = Color.black;

	final Color			WhiteLine = Color.white;

	Color			BuBack = Color.lightGray;
	final Color			BuFore = Color.black;

	final Color			ChBack = Color.white;
	final Color			ChFore = Color.black;

	Color				ForeGround = Color.black;
	
	Color				BackGround = new Color(239, 239, 206);
	


	Color				TopTabBackGround = new Color(225, 225, 192);

	Color				RealBackGround = new Color(200, 200, 167);

	Color				LightLine = new Color(255, 255, 255);
	Color				SemiLightLine = new Color(249, 249, 216);
	
	Color				DarkLine = new Color(198, 165, 66);
	Color				DarkDarkLine  = new Color(183, 150, 40);




	final Color	ColorConversionFlowInput = new Color(233, 131, 186);
	final Color	ColorConversionFlowOutput = new Color(139, 146, 229);
	final Color	ColorConversionFlowProof = new Color(133, 191, 133);
	final Color	ColorConversionFlowDevLink = new Color(255, 140, 100);
	
	final Color	ColorConversionFlowBg = new Color(160, 160, 160);
	final Color	ColorConversionFlowMekure = new Color(128, 128, 128);

	/**
	 * Maps one hex digit, in either case, to 0 to 15; for example 'C' gives 12. Any other
	 * character returns -1, so a pair containing one yields a negative or wrong channel value, and
	 * the Color constructor then throws IllegalArgumentException for anything outside 0 to 255.
	 */
	private int convHex2Dec(char	b) {
		int	rtc = 0;
		if(b >= '0' && b <= '9') {
			rtc = b - '0';
		}
		else {
			switch(b) {
			case 'a':
			case 'A':
				rtc = 10;
				break;
			case 'b':
			case 'B':
				rtc = 11;
				break;
			case 'c':
			case 'C':
				rtc = 12;
				break;
			case 'd':
			case 'D':
				rtc = 13;
				break;
			case 'e':
			case 'E':
				rtc = 14;
				break;
			case 'f':
			case 'F':
				rtc = 15;
				break;
			default:
				rtc = -1;
				break;
			}
		}
		return rtc;
	}
	
	/**
	 * Parses "EFEFCE" as r = 14*16+15 = 239, g = 239, b = 12*16+14 = 206, which matches the
	 * default BackGround. Strings of any other length leave all colours unchanged, and a null
	 * string throws NullPointerException at length(). The derived colours must be set in this
	 * order because each is computed from the one before it: the top tab shares BackGround,
	 * RealBackGround is one step darker, SemiLightLine one step brighter, and LightLine brighter
	 * again.
	 */
	public void setBackGround(String color) {
			
		if(color.length() == 6) {
			int	r = 0, g = 0, b = 0;
			r = convHex2Dec(color.charAt(0))*16+(convHex2Dec(color.charAt(1)));
			g = convHex2Dec(color.charAt(2))*16+(convHex2Dec(color.charAt(3)));
			b = convHex2Dec(color.charAt(4))*16+(convHex2Dec(color.charAt(5)));
			BackGround = new Color(r, g, b);
			TopTabBackGround = BackGround;
			RealBackGround = TopTabBackGround.darker();
			SemiLightLine = BackGround.brighter();
			LightLine = SemiLightLine.brighter();
		}
	}
	
	/**
	 * After parsing, DarkLine and DarkDarkLine are recomputed as one and two darker() steps from
	 * the new foreground, replacing their separate default values.
	 */
	public void setForeGround(String color) {
			
		if(color.length() == 6) {
			int	r = 0, g = 0, b = 0;
			r = convHex2Dec(color.charAt(0))*16+(convHex2Dec(color.charAt(1)));
			g = convHex2Dec(color.charAt(2))*16+(convHex2Dec(color.charAt(3)));
			b = convHex2Dec(color.charAt(4))*16+(convHex2Dec(color.charAt(5)));
			ForeGround = new Color(r, g, b);
			DarkLine = ForeGround.darker();
			DarkDarkLine = DarkLine.darker();
		}
	}
	
	/**
	 * Only the button background changes; BuFore stays final black.
	 */
	public void setButtonBackGround(String color) {
			
		if(color.length() == 6) {
			int	r = 0, g = 0, b = 0;
			r = convHex2Dec(color.charAt(0))*16+(convHex2Dec(color.charAt(1)));
			g = convHex2Dec(color.charAt(2))*16+(convHex2Dec(color.charAt(3)));
			b = convHex2Dec(color.charAt(4))*16+(convHex2Dec(color.charAt(5)));
			BuBack = new Color(r, g, b);
		}
	}
	
	/**
	 * Unlike the setters, a string that is not six characters long falls back to black instead of
	 * being ignored. Bad hex digits still make the Color constructor throw.
	 */
	public Color getColorStringConv(String color) {
		Color rcolor;
		if(color.length() == 6) {
			int	r = 0, g = 0, b = 0;
			r = convHex2Dec(color.charAt(0))*16+(convHex2Dec(color.charAt(1)));
			g = convHex2Dec(color.charAt(2))*16+(convHex2Dec(color.charAt(3)));
			b = convHex2Dec(color.charAt(4))*16+(convHex2Dec(color.charAt(5)));
 			rcolor = new Color(r, g, b);

		}
		else {
 			rcolor = new Color(0, 0, 0);
		}
		
		return	rcolor;
	}
}
