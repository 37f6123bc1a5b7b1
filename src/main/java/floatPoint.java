/**
 * A mutable float x,y pair in public fields, zeroed by default.
 */
public class floatPoint
{
	public floatPoint()
	{
		fX = 0;
		fY = 0;
	}
	public floatPoint(float x, float y)
	{
		fX = x;
		fY = y;
	}
	public floatPoint(floatPoint fP)
	{
		fX = fP.fX;
		fY = fP.fY;
	}
	
	public float fX;
	public float fY;
}
