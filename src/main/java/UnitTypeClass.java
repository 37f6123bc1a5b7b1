/**************************************************************
 * UnitTypeClass.java
 * 単位定義
 **************************************************************/
public class UnitTypeClass {

	/**
	 * sName is the unit text appended after values in labels, and sTitle is the unit's name.
	 */
	public String		sName;
	public String		sTitle;
	/**
	 * Millimetres per unit; UnitConvert multiplies by it to get millimetres and divides by it to
	 * get units.
	 */
	public float		fRatio;

//**************************************************************
//	コンストラクタ
//**************************************************************
public UnitTypeClass(){
	// fRatio stays 0.0f with this constructor.
	sName = new String();
	sTitle = new String();
}
//**************************************************************
//	コンストラクタ(使用)
//	第１引数	単位の字句
//	第２引数	単位の名称
//	第３引数	単位のｍｍ変換値
//**************************************************************
public UnitTypeClass(String inName,String inTitle,float inRatio){
	sName = inName;
	sTitle = inTitle;
	fRatio = inRatio;
}

}
