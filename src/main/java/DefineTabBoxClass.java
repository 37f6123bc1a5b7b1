/*
 * Holds fixed settings for a tabbed panel: its title, help page paths, pixel positions and step
 * offsets for the top and bottom tab bars and the content panel, and the colours for enabled and
 * disabled items. The step fields are not final, so an instance's values can be changed after
 * construction.
 */
import java.awt.Color;

/**
 * TabBoxクラスの定義 ＝＝＝＝ TabBox
 * <p>
 * Title: DefineTabBoxClass.java
 * <p>
 * Description: DefineTabBoxClass.java
 * <br>DefineTabBoxClass.java<br> 
 */
public class DefineTabBoxClass {
	public final String sPanelTitle = "DS Magic";
	
	public final String sHelpUrl = "/help/mojiku.html";
	public final String sHelpUrlFile = "/help/file.html";
	public final String sHelpUrlPrinter = "/help/printer.html";
	
	public final String sHelpUrlPaper = "/help/paper.html";
	public final String sHelpUrlLabel = "/help/label.html";
	
	public final String sHelpUrlLayout = "/help/layout.html";
	public final String sHelpUrlTrimming = "/help/trimming.html";
	public final String sHelpUrlTiling = "/help/tiling.html";
	public final String sHelpUrlColor = "/help/color.html";
	public final String sHelpUrlForm = "/help/form.html";
	
	// TabBar関連
	final int iTabBarTopFrom = 5;
	final int iTabBarTopTo = 31;//TabBarのTopポジション位置
	final int iTopTabRightMargin = 20;
	final int iTabBarTopStart = 4;
	final int iTabBarTop1 = 125;
	final int iTabBarTop2 = 145;
	int iTabBarTopStep1 = 129;
	/**
	 * Derived when the object is built: 129 + 145 = 274. Changing iTabBarTopStep1 later does not
	 * update this field.
	 */
	int iTabBarTopStep2 = iTabBarTopStep1 + 145;
	
	final int iTabBarBottomFrom = 40;
	final int iTabBarBottomTo = 65;//TabBarのBottomポジション位置
	final int iBottomTabRightMargin = 8;
	final int iTabBarBottomStart = 9;
	/**
	 * The L and D step sets both end at 371, so the two bottom layouts cover the same overall
	 * width.
	 */
	int iTabBarBottomLStep1 = 117;
	int iTabBarBottomLStep2 = 234;
	int iTabBarBottomLStep3 = 320;
	int iTabBarBottomLStep4 = 371;
	
	int iTabBarBottomDStep1 = 60;
	int iTabBarBottomDStep2 = 140;
	int iTabBarBottomDStep3 = 220;
	int iTabBarBottomDStep4 = 290;
	int iTabBarBottomDStep5 = 371;
	
	// AppPanel関連
	final int iPanelPosY = 68;
	final int iPanelPosX = 11;
	final int iTabPosY = 31;	
	final int iTabPosY2 = 65;
	
	final Color enableColor = Color.black;
	final Color disableColor = Color.gray;

}
