/**************************************************************
 * UnitConvert.java
 * 単位変換クラス
 **************************************************************/
public class UnitConvert {
	/**
	 * UnitVector holds UnitTypeClass entries whose fRatio is the millimetre value of one unit.
	 */
	DefineClass	Def;

//**************************************************************
//	コンストラクタ
//	第１引数	Defineクラス
//**************************************************************
public UnitConvert(DefineClass inDef){
	Def = inDef;
}
//**************************************************************
//	単位変換メソッド
//	第１引数	値(float)
//	第２引数	元の単位(int)
//	戻値		変換値(float)
//**************************************************************
public float convToMM(float inValue,int unit_type){
	float	conv_value = (float)1.0;

	// Only an index below the list size is looked up; otherwise the ratio stays 1 and the value is
	// returned unchanged.
	if(unit_type < Def.UnitVector.size())
		conv_value = ((UnitTypeClass)Def.UnitVector.elementAt(unit_type)).fRatio;
	// For example, 2 units with fRatio 25.4 give 50.8 mm.
	return inValue * conv_value;
}
//**************************************************************
//	単位変換メソッド
//	第１引数	値(float)
//	第２引数	変換後の単位(int)
//	戻値		変換値(float)
//**************************************************************
public float convToUnit(float inValue,int unit_type){
	float	conv_value = (float)1.0;

	if(unit_type < Def.UnitVector.size())
		conv_value = ((UnitTypeClass)Def.UnitVector.elementAt(unit_type)).fRatio;
	// The inverse of convToMM: 50.8 mm with fRatio 25.4 gives 2.
	return inValue / conv_value;
}
}
