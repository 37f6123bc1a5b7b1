/**
 * 配置の定義 (定義値なし)
 */
public class DefineDocLayoutClass {
}
