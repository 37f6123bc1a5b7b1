/**
 * Holds a mutable width and height plus a rotate flag. The flag is independent of rotatePaper,
 * which only swaps the two dimensions.
 */
public class floatSize
{
	public floatSize()
	{
		fWidth = 0f;
		fHeight = 0f;
		bRotate = false;
	}
	public floatSize(float width, float height)
	{
		fWidth = width;
		fHeight = height;
		bRotate = false;
	}
	public floatSize(floatSize fS)
	{
		fWidth = fS.fWidth;
		fHeight = fS.fHeight;
		bRotate = fS.bRotate;
	}
	public float getArg()
	{
		// The ratio is width/height when the flag is set, else height/width. For example, 210x297
		// unflagged gives about 1.414.
		if(bRotate)
			return fWidth/fHeight;
		return fHeight/fWidth;
	}
	public void rotatePaper()
	{
		float f = fWidth;
		fWidth = fHeight;
		fHeight = f;
	}
	public void setRotateFlag(boolean b)
	{
		bRotate = b;
	}
	public boolean getRotateFlag()
	{
		return bRotate;
	}
	
	public float fWidth;
	public float fHeight;
	private boolean bRotate;
}
