/**
 * Collects constants for colour processing. They cover process step codes, conversion-mode labels
 * for RGB and CMYK whose numbers 0 to 3 match the iRgb and iCmyk constants, rendering-intent
 * codes, and step, minimum, maximum and default values for brightness, density, gamma, contrast
 * and the DR range. DefaultColorTone holds 16 values with 100 at positions 0, 5, 10 and 15 and 0
 * elsewhere, a 4x4 diagonal matching InputColor and OutputColor of 4, since 4 * 4 = ColorNumber.
 * Gamma and contrast each have two step sizes, with B three times A. The DR default of 255 lies
 * inside its range of 63 to 1023.
 */
public class DefineDocColorClass{
		public static final int	ColorConv = 1;
		public static final int	ColorTone = 2;
		public static final int	ColorStep = 4;
		public static final int	EndProcess = 5;
		public static final int	ColorEditDetail = 6;
		
		
			private static final int	iColor = 256;

			int	InputColor=4;
			int	OutputColor=4;
			int	ColorNumber=16;
			float[]	DefaultColorTone={100f, 0f, 0f, 0f, 0f, 100f, 0f, 0f, 0f, 0f, 100f, 0f, 0f, 0f, 0f, 100f};


			public static final int	iInkLimitationMax = 400;
			public static final int	iInkLimitationMin = 0;

			static final StringInt[]	siRgbConv = {
				new StringInt("プロファイル変換", 0),
				new StringInt("プルーフ変換", 1),
				new StringInt("デバイスリンク変換", 2),
				new StringInt("墨版調整変換", 3)
			};
			static final StringInt[]	siCmykConv = {
				new StringInt("プロファイル変換", 0),
				new StringInt("プルーフ変換", 1),
				new StringInt("デバイスリンク変換", 2),
				new StringInt("無変換", 3)
			};

			public static final int	iRgbProfileConv = 0;
			public static final int	iRgbProofConv = 1;
			public static final int	iRgbDevLinkConv = 2;
			public static final int	iRgbUcrBgConv = 3;

			public static final int	iCmykProfileConv = 0;
			public static final int	iCmykProofConv = 1;
			public static final int	iCmykDevLinkConv = 2;
			public static final int	iCmykNoConv = 3;


			public static final int	iPerceptual = 0;
			public static final int	iSaturation = 1;
			public static final int	iRelative = 2;
			public static final int	iAbsolute = 3;

			public static final int	iBrightStep = 1;
			public static final int	iBrightMax = 128;
			public static final int	iBrightMin = -128;
			public static final int	iBrightDef = 0;

			public static final int	iDensityStep = 1;
			public static final int	iDensityMax = 128;
			public static final int	iDensityMin = -128;
			public static final int	iDensityDef = 0;

			public static final double	dGammaStepA = 0.02;
			public static final double	dGammaStepB = 0.06;
			public static final double	dGammaMax = 5.0;
			public static final double	dGammaMin = 0.2;
			public static final double	dGammaDef = 1.0;

			public static final double	dContrastStepA = 0.02;
			public static final double	dContrastStepB = 0.06;
			public static final double	dContrastMax = 5.0;
			public static final double	dContrastMin = 0.02;
			public static final double	dContrastDef = 1.0;

			public static final int	iDRStepA = 3;
			public static final int	iDRStepB = 12;
			public static final int	iDRMax = 1023;
			public static final int	iDRMin = 63;
			public static final int	iDRDef = 255;



}
