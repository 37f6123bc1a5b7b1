/**
 * Holds one screen setting: a color number, frequency, angle, spot-function number and list
 * number, with constructors for common subsets and a copy constructor.
 */
public class ScreenParamClass{
	private	int		iListNo;
	private	int		iColor;
	private	float	fFrequency;
	private	float	fAngle;
	private	int		iSpotFunction;

	public ScreenParamClass(){
		iColor = 0;
		fFrequency = 0f;
		fAngle = 0f;
		iSpotFunction = 0;
	}
	/**
	 * Frequency and angle stay 0 here; only color and spot function are given.
	 */
	public ScreenParamClass(int i, int j){
		iColor = i;
		fFrequency = 0f;
		fAngle = 0f;
		iSpotFunction = j;
	}
	public ScreenParamClass(int i, float ff, float fa, int j){
		iColor = i;
		fFrequency = ff;
		fAngle = fa;
		iSpotFunction = j;
	}
	/**
	 * Copies four fields but not iListNo, which stays 0 in the copy.
	 */
	public ScreenParamClass(ScreenParamClass spc){
		iColor = spc.iColor;
		fFrequency = spc.fFrequency;
		fAngle = spc.fAngle;
		iSpotFunction = spc.iSpotFunction;
	}
	public int getListNo(){ return iListNo; }
	public int getColor(){ return iColor; }
	public float getFrequency(){ return fFrequency; }
	public float getAngle(){ return fAngle; }
	public int getSpotFunction(){ return iSpotFunction; }
	public void setListNo(int i){ iListNo = i; }
	public void setColor(int i){ iColor = i; }
	public void setFrequency(float fFre){ fFrequency = fFre; }
	public void setAngle(float fAng){ fAngle = fAng; }
	public void setSpotFunction(int iSpot){  iSpotFunction = iSpot; }
}
