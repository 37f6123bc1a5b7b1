/**
 * Holds a profile choice: a description, a file name, an embedded flag and a rendering-intent
 * number. The no-argument constructor starts from empty strings, false and 0. Either setParam
 * overwrites all four fields at once, from another instance or from separate values. The copied
 * strings are shared, which is harmless because Java strings are immutable.
 */
public class ProfilePanelClass{
	private	String	sProfileDescription;
	private	String	sProfileFileName;
	private	boolean	bEmbeddedProfile;
	private	int		iRenderingIntent;

	public ProfilePanelClass(){
		sProfileDescription = "";
		sProfileFileName = "";
		bEmbeddedProfile = false;
		iRenderingIntent = 0;
	}
	public ProfilePanelClass( String sDesc, String sProfile, boolean bEmbedded, int iRendering){
		sProfileDescription = sDesc;
		sProfileFileName = sProfile;
		bEmbeddedProfile = bEmbedded;
		iRenderingIntent = iRendering;
	}
	public void setDescription( String s){ sProfileDescription = s;}
	public void setFileName( String s){ sProfileFileName = s;}
	public void setEmbedded( boolean b){ bEmbeddedProfile = b; }
	public void setRendering( int i){ iRenderingIntent = i; }
	public String getDescription(){ return sProfileDescription; }
	public String getFileName(){ return sProfileFileName; }
	public boolean getEmbedded(){ return bEmbeddedProfile; }
	public int getRendering(){ return iRenderingIntent; }

	public void setParam( ProfilePanelClass ppc){
		sProfileDescription = ppc.getDescription();
		sProfileFileName = ppc.getFileName();
		bEmbeddedProfile = ppc.getEmbedded();
		iRenderingIntent = ppc.getRendering();
	}
	public void setParam( String sDesc, String sProfile, boolean bEmbedded, int iRendering){
		sProfileDescription = sDesc;
		sProfileFileName = sProfile;
		bEmbeddedProfile = bEmbedded;
		iRenderingIntent = iRendering;
	}
}
