/**
 * 印刷形式の定義 (定義値なし)
 */
public class DefineDocFormClass {
}
