/*
 * Draws the two-row tab strip at the top of the main window into an offscreen image, then copies
 * the finished image to the screen in one step. paint and update both lead to update, which paints
 * the background and frame lines, then drawAllTab for the upper row, which calls drawBottomTab for
 * the lower row, and finally the logo. Each tab is drawn by drawTab, which sizes the tab from its
 * text and returns its right edge. That edge is the next tab's left edge, and it is also written
 * back into the shared DefineTabBoxClass object. The selected index iTab, set through changeTab,
 * decides which tabs look raised and which group of lower tabs appears.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * タブを表示するためのキャンバス。<BR>
 * <BR>
 * アプリケーションメインの上部、各種タブが表示されている部分を描画する。
 *
 */
public class TabCanvas extends Canvas {
	/** 現在選択されているタブのインデックス */
	private int iTab;
	/** 画面サイズ */
	private Dimension dimSize;
	/** ロゴ画像のサイズ */
	Dimension dimLogoImage;

	// 画面切り替え用
	/** タブ描画用オフスクリーンイメージ */
	private Image offImg = null;
	/** タブ描画用オフスクリーングラフィックス */
	private Graphics offG;

	/** タブの色・文字列など表示設定のための <B>DefineTabBoxClass</B> クラスオブジェクト */
	DefineTabBoxClass DefTab;
	/** 全般の設定オブジェクト */
	DefineClass Def;

	/**
	 * コンストラクタ。<BR>
	 * <BR>
	 * 最初に選択されているタブのインデックスを“0”(0 == レイアウトタブ)にする。
	 */
	public TabCanvas(Dimension dimTabCanvasSize, DefineClass def, DefineTabBoxClass deftab) {
		super();
		Def = def;
		DefTab = deftab;
		// この Canvas のサイズを設定する
		dimSize = new Dimension(dimTabCanvasSize.width, dimTabCanvasSize.height);
		// dimSize keeps its own copy of the requested size, so later changes to the caller's
		// Dimension object do not affect it.
		setSize(dimTabCanvasSize.width, dimTabCanvasSize.height);
		// 最初はレイアウトタブを選んでおく
		iTab = 0;
		// 画像のサイズを取り寄せておく。取れなければ既定のサイズにする。
		dimLogoImage = new Dimension(Def.LogoImage.getWidth(this),
				Def.LogoImage.getHeight(this));
		// AWT returns -1 for the width or height while the image has not finished loading, so
		// 90x22 stands in until it has. This keeps the right-aligned logo placement in update from
		// using a negative size.
		if (dimLogoImage.width < 0) {
			dimLogoImage.width = 90;
		}
		if (dimLogoImage.height < 0) {
			dimLogoImage.height = 22;
		}
	}

	/**
	 * 選択されているタブを変更するためのメソッド。<BR>
	 * <BR>
	 * 選択されたタブのインデックスを<B>iTab</B>に持たせる。
	 */
	public void changeTab(int iTabIndex) {
		// Only the index is stored here; nothing is repainted, so the caller must request a
		// repaint before the new selection is shown.
		iTab = iTabIndex;
	}

	/**
	 * 画面の更新を行う。<BR>
	 * <BR>
	 * paint()メソッドから呼ばれる。
	 */
	@Override
	public void update(Graphics g) {
		// オフスクリーンイメージの更新
		// もし、オフスクリーンイメージがnullなら、イメージを生成する
		// とりあえず、画面サイズ分。
		if (offImg == null) {
			// The buffer is created once, at the canvas size at the first paint. If the canvas is
			// resized later, the buffer keeps its old size.
			offImg = createImage(getSize().width, getSize().height);
			offG = offImg.getGraphics();
		}
		// オフスクリーンイメージの指定された範囲を、指定された色で塗りつぶす。
		// オフスクリーンイメージに描画してから画面全体に転送する。画面のちらつき防止のため。
		offG.setColor(Def.DefFont.BackGround);
		// Drawing order matters because later drawing covers earlier drawing: background, panel
		// fill, frame lines, tabs, logo.
		offG.fillRect(0, 0, getSize().width, getSize().height);

		// 背景色で、上段タブ全体の下地を作っておく
		offG.setColor(Def.DefFont.TopTabBackGround);
		// Fills the upper panel below the upper tab row, which starts at y=31 (the upper tabs run
		// from y=5 to 31), in the same color that a selected upper tab uses.
		offG.fillRect(4, 31, 370, 50);

		// 背景色で、下段タブのインデントが入る右斜め部分を作っておく
		offG.setColor(Def.DefFont.BackGround);
		// Repaints a strip just below the lower row's baseline (y=65) in the background color,
		// which sets the lower panel in from the upper panel's edges.
		offG.fillRect(9, 65 + 1, 360, 10);

		// ライト１ラインの線を縦方向に描いておく
		offG.setColor(Def.DefFont.LightLine);
		// The x values 9 and 4 here, and 369/370 and 374/375 below, match the left and right edges
		// of the lower and upper panels.
		offG.drawLine(9, 65 - 1, 9, getSize().height);					// 下段タブのもの
		offG.drawLine(4, 5 + 1, 4, getSize().height);					// 上段タブのもの

		// ライト２ラインの線を縦方向に描いておく
		offG.setColor(Def.DefFont.SemiLightLine);
		offG.drawLine(9 + 1, 65 - 1, 9 + 1, getSize().height);			// 下段タブのもの
		offG.drawLine(4 + 1, 5 + 1, 4 + 1, getSize().height);			// 上段タブのもの

		// ダーク２ラインを縦方向に描いておく
		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(369, 65, 369, getSize().height);					// 下段タブのもの
		offG.drawLine(374, 31, 374, getSize().height);					// 上段タブのもの

		// ブラックラインを縦方向に描いておく
		offG.setColor(Def.DefFont.BlackLine);
		offG.drawLine(370, 65, 370, getSize().height);					// 下段タブのもの
		offG.drawLine(375, 31, 375, getSize().height);					// 上段タブのもの

		// 上段のすべてのタブを描画
		drawAllTab(offG);

		// その後、一番右上にロゴを表示しておく。
		offG.drawImage(Def.LogoImage, 375 - dimLogoImage.width, 6,
				dimLogoImage.width, dimLogoImage.height, this);

		// 画面を更新する
		g.drawImage(offImg, 0, 0, this);
	}

	/**
	 * 上段のすべてのタブ表示を行う。<BR>
	 * <BR>
	 * オフスクリーングラフィックスに対して描画を行う。
	 * ここで指定されるすべてのタブは<B>bTop</B>が<B>true</B>
	 * (メニューレベルが最上位)のものである。
	 */
	public void drawAllTab(Graphics g) {
		int iRight = 0;

		// 座標計算などのための下準備
		// 左端 x 座標
		int iLeft = 4 + 0;
		// 上端 y 座標
		int iTop = 5;
		// 横幅
		int iWidth = DefTab.iTabBarTopStep1 - iLeft;
		// あと高さ
		int iHeight = 31 - iTop;
		// 文字の書き始めが、枠線からどの程度移動しているか
		int liTextMargin = 20;

		// レイアウト側のタブが選ばれているかどうか
		boolean bNowSelect = (iTab == 0 ||
				iTab == 1 ||
				iTab == 2 ||
				iTab == 3);
		// drawTab recomputes the width from the text, so the width passed in has no effect on the
		// drawing. The returned right edge is stored back so that DefTab holds the edges measured
		// in this paint.
		iRight = drawTab(g, iLeft, iTop, iWidth, iHeight, liTextMargin, bNowSelect, 0, "レイアウト", true);
		DefTab.iTabBarTopStep1 = iRight;

		// 前のタブの右端から次のタブを置く
		iLeft = iRight;
		iWidth = DefTab.iTabBarTopStep2 - DefTab.iTabBarTopStep1;

		// ドキュメント側のタブが選ばれているかどうか
		bNowSelect = (iTab == 4 ||
				iTab == 5 ||
				iTab == 6 ||
				iTab == 7 ||
				iTab == 8);
		iRight = drawTab(g, iLeft, iTop, iWidth, iHeight, liTextMargin, bNowSelect, 2, "ドキュメント", true);
		DefTab.iTabBarTopStep2 = iRight;

		// その後、上段の最下位の ２ 本の線を描く
		offG.setColor(Def.DefFont.LightLine);
		// These two lines close off the top of the upper panel, running from the right edge of the
		// last tab to x=375. Under the tabs themselves, drawTab draws its own bottom edge.
		offG.drawLine(iRight, 31, 375, 31);
		offG.setColor(Def.DefFont.SemiLightLine);
		offG.drawLine(iRight, 31 + 1, 375, 31 + 1);

		// そして、下段のタブを描画する。
		drawBottomTab(g, true);
	}

	/**
	 * 下段すべてのタブの表示を行う。<BR>
	 * <BR>
	 * オフスクリーングラフィックスに対して描画を行う。
	 * ここで指定されるすべてのタブは<B>bTop</B>が<B>false</B>
	 * (メニューレベルが第二位)のものである。
	 */
	public void drawBottomTab(Graphics g, boolean bLayOrDoc) {
		int iRight = 0;
		// 現在選ばれているタブのインデックスに従って、描画する
		switch (iTab) {
			// Indices 0 to 3 show the four lower tabs of the layout group, and 4 to 8 show the
			// five lower tabs of the document group. The boolean parameter is not read.
			case 0:		// ファイルタブ
			case 1:		// プリンタタブ
			case 2:		// ラベルタブ
			case 3:		// 用紙タブ

				// 座標計算などのための下準備
				// 左端 x 座標
				int iLeft = 9 + 0;
				// 上端 y 座標
				int iTop = 40;
				// 横幅
				int iWidth = DefTab.iTabBarBottomLStep1 - iLeft;
				// あと高さ
				int iHeight = 65 - iTop;
				// 文字の書き始めが、枠線からどの程度移動しているか
				int liTextMargin = 8;

				// A tab is selected when iTab equals its own index. iPos is 0 for the first tab, 1
				// for a middle tab and 2 for the last one, which changes how drawTab draws the
				// edges.
				iRight = drawTab(g, iLeft, iTop, iWidth, iHeight, liTextMargin, iTab == 0, 0, "ファイル", false);
				DefTab.iTabBarBottomLStep1 = iRight;

				// 前のタブの右端から次のタブを置く
				iLeft = iRight;
				iWidth = DefTab.iTabBarBottomLStep2 - DefTab.iTabBarBottomLStep1;

				iRight = drawTab(g, iLeft, iTop, iWidth, iHeight, liTextMargin, iTab == 1, 1, "プリンタ", false);
				DefTab.iTabBarBottomLStep2 = iRight;

				iLeft = iRight;
				iWidth = DefTab.iTabBarBottomLStep3 - DefTab.iTabBarBottomLStep2;

				iRight = drawTab(g, iLeft, iTop, iWidth, iHeight, liTextMargin, iTab == 2, 1, "ラベル", false);
				DefTab.iTabBarBottomLStep3 = iRight;

				iLeft = iRight;
				iWidth = DefTab.iTabBarBottomLStep4 - DefTab.iTabBarBottomLStep3;

				iRight = drawTab(g, iLeft, iTop, iWidth, iHeight, liTextMargin, iTab == 3, 2, "用紙", false);
				DefTab.iTabBarBottomLStep4 = iRight;

				break;

			case 4:		// 配置タブ
			case 5:		// トリミングタブ
			case 6:		// タイリングタブ
			case 7:		// 色調整タブ
			case 8:		// 印刷形式タブ

				// 座標計算などのための下準備
				// 左端 x 座標
				iLeft = 9 + 0;
				// 上端 y 座標
				iTop = 40;
				// 横幅
				iWidth = DefTab.iTabBarBottomDStep1 - iLeft;
				// あと高さ
				iHeight = 65 - iTop;
				// 文字の書き始めが、枠線からどの程度移動しているか
				liTextMargin = 8;

				iRight = drawTab(g, iLeft, iTop, iWidth, iHeight, liTextMargin, iTab == 4, 0, "配置", false);
				DefTab.iTabBarBottomDStep1 = iRight;

				// 前のタブの右端から次のタブを置く
				iLeft = iRight;
				iWidth = DefTab.iTabBarBottomDStep2 - DefTab.iTabBarBottomDStep1;

				iRight = drawTab(g, iLeft, iTop, iWidth, iHeight, liTextMargin, iTab == 5, 1, "トリミング", false);
				DefTab.iTabBarBottomDStep2 = iRight;

				iLeft = iRight;
				iWidth = DefTab.iTabBarBottomDStep3 - DefTab.iTabBarBottomDStep2;

				iRight = drawTab(g, iLeft, iTop, iWidth, iHeight, liTextMargin, iTab == 6, 1, "タイリング", false);
				DefTab.iTabBarBottomDStep3 = iRight;

				iLeft = iRight;
				iWidth = DefTab.iTabBarBottomDStep4 - DefTab.iTabBarBottomDStep3;

				iRight = drawTab(g, iLeft, iTop, iWidth, iHeight, liTextMargin, iTab == 7, 1, "色調整", false);
				DefTab.iTabBarBottomDStep4 = iRight;

				iLeft = iRight;
				iWidth = DefTab.iTabBarBottomDStep5 - DefTab.iTabBarBottomDStep4;

				iRight = drawTab(g, iLeft, iTop, iWidth, iHeight, liTextMargin, iTab == 8, 2, "印刷形式", false);
				DefTab.iTabBarBottomDStep5 = iRight;

				break;

			// For any other index no lower tab is drawn and iRight stays 0, so the baseline below
			// runs across the whole width, from x=0 to 370.
			default:
				break;
		}

		// その後、下段の最下位の ２ 本の線を描く
		offG.setColor(Def.DefFont.LightLine);
		// The baseline starts at the last tab's right edge so that it does not cross the tabs,
		// which draw their own bottom edges.
		offG.drawLine(iRight, 65, 370, 65);
		offG.setColor(Def.DefFont.SemiLightLine);
		offG.drawLine(iRight, 65 + 1, 370, 65 + 1);
	}

	/**
	 * 一つのタブの表示を行う。<BR>
	 * <BR>
	 * 引数の<B>bSelect</B>により、選択状態かどうかを、<B>bTop</B>により、
	 * 上段タブか下段タブかを指示する。
	 * メインの処理根幹部分。引数も多い。
	 * @param g 描画オブジェクト
	 * @param x 左端X座標
	 * @param y 上端 Y 座標
	 * @param width 枠横幅（文字列の幅から計算し直される）
	 * @param height 枠縦幅
	 * @param iTextMargin 文字列左端位置（枠線からの文字開始位置）
	 * @param bSelect 選択されているかどうか
	 * @param iPos タブの位置（0:左端、1:中間、2:右端）
	 * @param sText 表示文字列
	 * @param bTop 上段タブの表示か、下段タブの表示か
	 * @return 次のタブの X 座標
	 */
	public int drawTab(Graphics g, int x, int y, int width, int height, int iTextMargin, boolean bSelect, int iPos, String sText, boolean bTop) {
		int iUp = 0;
		int iDown = 0;
		// タブの文字列フォント設定はちょっと大きめ
		g.setFont(new Font(Def.DefFont.sFontName, Font.PLAIN, 12 + 2));
		FontMetrics Fm = g.getFontMetrics();
		int iStrWidth = Fm.stringWidth(sText) + 5;
		// Example: text 60 pixels wide with a margin of 8 gives iStrWidth=65 and width=65+16=81,
		// so the next tab starts at x+81.
		width = iStrWidth + iTextMargin * 2;			// 文字の左右にそれぞれ iTextMargin ずつのマージンを入れる。

		// A selected tab is raised 3 pixels (iUp) and filled with the color of the panel below it,
		// so the two look joined. An unselected tab stays level and uses RealBackGround. iDown is
		// how far the right edge is pulled in from x+width.
		if (bTop) {
			if (bSelect) {
				// タブの下地の作成
				g.setColor(Def.DefFont.TopTabBackGround);
				iUp = 3;
				iDown = 3;
			} else {
				g.setColor(Def.DefFont.RealBackGround);
				iUp = 0;
				iDown = 2;
			}
		} else {
			if (bSelect) {
				// タブの下地の作成
				g.setColor(Def.DefFont.BackGround);
				iUp = 3;
				// A selected last tab pulls its right edge in by only 2 pixels, not 3.
				if (iPos == 2) {
					iDown = 2;
				} else {
					iDown = 3;
				}
			} else {
				g.setColor(Def.DefFont.RealBackGround);
				iUp = 0;
				iDown = 2;
			}
		}
		// 一番左の線をオーバーするパターンか、そうじゃないかで変更する
		if (bSelect && (iPos == 2 || iPos == 1)) {
			// A selected middle or last tab reaches 2 pixels to the left, covering the right
			// border of the tab before it, so that it appears in front.
			g.fillRect(x - 2, y + 2 - iUp, width - iDown + 2, height + iUp);
		} else {
			g.fillRect(x, y + 2 - iUp, width - iDown, height + iUp);
		}

		// 文字列を描く
		g.setColor(Def.DefFont.BlackLine);
		if (bSelect) {
			g.drawString(sText, x + iTextMargin, y + 16);	// 選択時は少し上に描く
		} else {
			g.drawString(sText, x + iTextMargin, y + 20);
		}

		// タブ左端・上端に描画する
		// ライトラインを縦に描く
		g.setColor(Def.DefFont.LightLine);
		// Only the first tab, or a selected middle or last tab, draws its own left border. An
		// unselected tab to the right relies on the right border of its neighbor.
		if (iPos == 0) {
			g.drawLine(x, y - iUp + 1, x, y + height + 1);
		} else if (bSelect && (iPos == 2 || iPos == 1)) {
			g.drawLine(x - 2, y - iUp + 1, x - 2, y + height + 1);
		}
		// セミライトラインを縦に描く
		offG.setColor(Def.DefFont.SemiLightLine);
		if (iPos == 0) {
			g.drawLine(x + 1, y - iUp + 2, x + 1, y + height + 1);
		} else if (bSelect && (iPos == 2 || iPos == 1)) {
			g.drawLine(x - 1, y - iUp + 2, x - 1, y + height + 1);
		}

		// タブ右端・上端に描画する。
		// ダークラインを縦に描く
		g.setColor(Def.DefFont.DarkLine);
		// Example: with iDown=3 the dark line is at x+width-3 and a black line at x+width-2; iDown
		// then drops to 1, so a second black line is drawn at x+width-1. With iDown=2 the lines
		// are at width-2 and width-1, iDown reaches 0, and the extra line is skipped.
		g.drawLine(x + width - iDown, y - iUp + 1, x + width - iDown, y + height);
		// ブラックラインを縦に描く
		iDown--;
		g.setColor(Def.DefFont.BlackLine);
		g.drawLine(x + width - iDown, y - iUp + 1, x + width - iDown, y + height);
		// まだ右側に余白があれば、もう一本ブラックラインを描く
		iDown--;
		if (iDown != 0) {
			g.drawLine(x + width - 1, y - iUp + 2, x + width - 1, y + height);
		}

		// ライトラインを横に描く
		g.setColor(Def.DefFont.LightLine);
		g.drawLine(x, y - iUp, x + width - 3, y - iUp);
		// セミライトラインを横に描く
		offG.setColor(Def.DefFont.SemiLightLine);
		g.drawLine(x + 1, y - iUp + 1, x + width - 3, y - iUp + 1);

		// 非選択時のみ、左上の角の点を描く
		if (bSelect == false) {
			// For an unselected tab, the top-left corner pixel is redrawn in the highlight colors.
			g.drawLine(x, y - iUp + 1, x, y - iUp + 1);
			// ライトラインを横に描く
			g.setColor(Def.DefFont.LightLine);
			g.drawLine(x, y - iUp, x, y - iUp);
		}

		// 選択時にのみ、左側にさらに線を描く
		if (bSelect && (iPos == 1 || iPos == 2)) {
			// ライトラインを横に描く
			offG.setColor(Def.DefFont.LightLine);
			g.drawLine(x - 2, y - iUp, x, y - iUp);
			// セミライトラインを横に描く
			offG.setColor(Def.DefFont.SemiLightLine);
			g.drawLine(x - 1, y - iUp + 1, x, y - iUp + 1);
		}

		// タブ下端の横線を描く
		g.setColor(Def.DefFont.LightLine);
		// An unselected tab draws its full bottom edge, which closes it off from the panel. A
		// selected tab draws only a short piece at its right end, leaving its bottom open so it
		// merges with the panel; a selected last tab draws no bottom edge at all.
		if (bSelect == false) {
			// 非選択時
			if (iPos == 2) {
				g.drawLine(x, y + height, x + width - 3, y + height);
			} else if (iPos == 1) {
				g.drawLine(x, y + height, x + width - 1, y + height);
			} else {
				// 左端のタブ
				g.drawLine(x + 2, y + height, x + width - 1, y + height);
			}
		} else if (iPos != 2) {
			// 選択時
			g.drawLine(x + width - 3, y + height, x + width - 1, y + height);
		}
		offG.setColor(Def.DefFont.SemiLightLine);
		if (bSelect == false) {
			// 非選択時
			if (iPos == 2) {
				g.drawLine(x, y + height + 1, x + width - 3, y + height + 1);
			} else if (iPos == 1) {
				g.drawLine(x, y + height + 1, x + width - 1, y + height + 1);
			} else {
				// 左端のタブ
				g.drawLine(x + 2, y + height + 1, x + width - 1, y + height + 1);
			}
		} else if (iPos != 2) {
			// 選択時
			g.drawLine(x + width - 3, y + height + 1, x + width, y + height + 1);
		}

		// 次のタブのX座標リターン
		return x + width;
	}

	@Override
	public void paint(Graphics g) {
		// Sending paint to update means every repaint goes through the offscreen buffer.
		update(g);
	}
}
