/**
 * タイリングの定義 (定義値なし)
 */
public class DefineDocTilingClass {
}
