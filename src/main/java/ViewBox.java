/*
 * Shows a zoomable preview of either the print layout or the current print document in its own
 * Frame, with a ViewPanel, two bar canvases, two scrollbars and a row of zoom controls placed on a
 * GridBagLayout grid. The tab selected in tabbox picks which scale getZoom and setZoom use and
 * which size bounds the scrollbars: the layout scale for tabs 0–4, 7 and 8, and the current print
 * document's scale for tabs 5 and 6. poStart holds the scroll offset in display pixels, and the
 * conversion methods add or subtract it to map between panel pixels and points. Scroll events, the
 * zoom buttons and the zoom text field change poStart or the scale and then refresh through
 * setUpdateDisplay, validate and changeScale. Preview images are registered with one shared
 * MediaTracker, and a single ImageWait thread is started to wait for them.
 */
import java.awt.Button;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * プレビューウィンドウ 画像のプレビュー,スケール変更など
 */

public class ViewBox extends Frame {

    /** メインウィンドウ */
    // タブボックス
    TabBox tabbox;

    //プリントレイアウトクラス
    LayoutClass LC;

    //定義クラス
    DefineClass Def;
    /**
     * Holds the zoom step table fZoomList with iZoomListNum entries; the zoom buttons treat index
     * 0 as the largest step and the last index as the smallest.
     */
    DefineViewBoxClass DefView;

    //GCカウンター
    private int iGCCounter = 0;

    //縦横スクロールバーの位置の保存
    private static int iVerticalBarLayout = 0;
    /**
     * These saved positions are static, so every ViewBox shares them; saveScrollBarPos stores one
     * pair per tab group, and hiding the window resets all four to 0.
     */
    private static int iVerticalBarTrimming = 0;
    private static int iHorizontalBarLayout = 0;
    private static int iHorizontalBarTrimming = 0;

    //validateからpackを呼んでいる間true
    private boolean bFromValidate;

    //表示領域エリアのサイズ（バーを除く）
    private Dimension dimView;

    //スタート位置
    public Point poStart;

    //初期表示領域エリアのサイズ
    private Dimension dimSize;

    //メディアトラッカー
    private MediaTracker mt;

    //イメージローディング 画像ロード要求を流す
    private Thread ImageLoadThread = null;

    //最初の表示前はtrue
    private boolean bFirstShow;

    /**
     * Last zoom ratio taken from the text field or a zoom-in step, stored as a factor rather than
     * a percent, so typing 150 leaves 1.5 here.
     */
    float fEd = 0;

    //スクロールバーを使ったときFlag
    private boolean bTouchScrollBar;

    //コンポーネント
    ViewPanel PaView;
    /**
     * The zoom-in and zoom-out buttons step through DefView.fZoomList, and the standard button
     * recomputes the standard scale for the current tab group.
     */
    Button BuZoomIn;
    Button BuZoomOut;
    Button BuStandard;
    Label LaZoom;
    /**
     * Shows the zoom as a percent; setUpdateDisplay rewrites it after every change, and pressing
     * Enter in it reaches action.
     */
    TextField EdZoom;
    Label LaZoom2;
    /**
     * Scrollbar values are display pixels at the current zoom, running from 0 up to the scaled
     * content size; poStart is kept equal to them.
     */
    Scrollbar ScVertical;
    Scrollbar ScHorizontal;
    /**
     * Both bar canvases are repainted whenever poStart changes, so they stay aligned with the
     * scrolled panel.
     */
    HorizontalBarCanvas CaHoriBar;
    VerticalBarCanvas CaVertBar;
    /**
     * These blank labels fill column 0 above and below the vertical bar canvas, so that canvas
     * lines up with the panel row and the corners stay empty.
     */
    Label LaDummy;
    Label LaDummy2;

		/**　初期化処理  */
    public ViewBox(TabBox oya, DefineClass def, LayoutClass lc) {
        // Every component must exist and tabbox must be assigned before setUpdateDisplay runs at
        // the end, because that call reads the zoom through tabbox and touches EdZoom, PaView and
        // both scrollbars.
        super();
        // update later replaces this fixed title with the paper or document size from
        // makeTitleStr.
        setTitle("プレビュー表示ウィンドウ");
        LC = lc;
        Def = def;
        // Unlike Def and LC, the zoom step table is created here and not passed in.
        DefView = new DefineViewBoxClass();
        //ウィンドウの初期化
        setBackground(Def.DefFont.BackGround);
        //変数の初期化
        bFromValidate = false;
        // true makes the first setVisible(true) compute the window size and position from the
        // screen.
        bFirstShow = true;
        dimView = new Dimension();
        // The view starts unscrolled, with the top-left of the content at the panel's top-left.
        poStart = new Point(0, 0);
        dimSize = new Dimension();
        // Bound to this frame; the same tracker is handed to the ImageWait thread, which waits on
        // the images added through the addImageToTracker methods.
        mt = new MediaTracker(this);
        // tabbox must be set before any getZoom call, because every scale lookup switches on its
        // selected tab number.
        tabbox = oya;

        // Cleared until a line or page scroll sets it; SCROLL_ABSOLUTE then uses it to tell a
        // resync apart from a thumb drag.
        bTouchScrollBar = false;

        //フォントの設定
        setFont(new Font(Def.DefFont.sFontName,
                         Font.PLAIN, 12));

        //レイアウトを設定する
        GridBagLayout gbl = new GridBagLayout();
        // Grid plan: column 0 holds the corner label, the vertical bar canvas and a filler;
        // columns 1–6 hold the horizontal bar canvas, the panel, the horizontal scrollbar and the
        // zoom control row; column 7 holds the vertical scrollbar. Only the bar canvases and the
        // panel have nonzero weights, so they absorb any extra space.
        setLayout(gbl);
        //レイアウト設定のパラメータを定義する
        GridBagConstraints gbc = new GridBagConstraints();
        //指定した領域全体を埋めるかを設定する
        gbc.fill = GridBagConstraints.BOTH;

        //X座標を指定する
        gbc.gridx = 0;
        //Y座標を指定する
        gbc.gridy = 0;
        //表示領域の数を設定する
        gbc.gridwidth = 1;
        //表示領域の数を設定する
        gbc.gridheight = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weightx = 0;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weighty = 0;
        //コンポーネントを作成する
        LaDummy = new Label(" ");
        //レイアウトの制約を設定する（gridbagConstraintsの中身を設定）
        gbl.setConstraints(LaDummy, gbc);
        //レイアウトにコンポーネントを加える
        this.add(LaDummy);

        //X座標を指定する
        gbc.gridx = 0;
        //Y座標を指定する
        gbc.gridy = 1;
        //表示領域の数を設定する
        gbc.gridwidth = 1;
        //表示領域の数を設定する
        gbc.gridheight = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weightx = 0;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weighty = 1;
        //コンポーネントを作成する
        CaVertBar = new VerticalBarCanvas(this, Def, LC);
        //レイアウトの制約を設定する（gridbagConstraintsの中身を設定）
        gbl.setConstraints(CaVertBar, gbc);
        //レイアウトにコンポーネントを加える
        this.add(CaVertBar);

        //X座標を指定する
        gbc.gridx = 0;
        //Y座標を指定する
        gbc.gridy = 2;
        //表示領域の数を設定する
        gbc.gridwidth = 1;
        //表示領域の数を設定する
        gbc.gridheight = 2;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weightx = 0;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weighty = 0;
        //コンポーネントを作成する
        LaDummy2 = new Label(" ");
        //レイアウトの制約を設定する（gridbagConstraintsの中身を設定）
        gbl.setConstraints(LaDummy2, gbc);
        //レイアウトにコンポーネントを加える
        this.add(LaDummy2);

        //X座標を指定する
        gbc.gridx = 1;
        //Y座標を指定する
        gbc.gridy = 0;
        //表示領域の数を設定する
        gbc.gridwidth = 6;
        //表示領域の数を設定する
        gbc.gridheight = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weightx = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weighty = 0;
        //コンポーネントを作成する
        CaHoriBar = new HorizontalBarCanvas(this, Def, LC);
        //レイアウトの制約を設定する（gridbagConstraintsの中身を設定）
        gbl.setConstraints(CaHoriBar, gbc);
        //レイアウトにコンポーネントを加える
        this.add(CaHoriBar);

        //X座標を指定する
        gbc.gridx = 1;
        //Y座標を指定する
        gbc.gridy = 1;
        //表示領域の数を設定する
        gbc.gridwidth = 6;
        //表示領域の数を設定する
        gbc.gridheight = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weightx = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weighty = 1;
        //コンポーネントを作成する
        PaView = new ViewPanel(this, Def, LC);
        //レイアウトの制約を設定する（gridbagConstraintsの中身を設定）
        gbl.setConstraints(PaView, gbc);
        //レイアウトにコンポーネントを加える
        this.add(PaView);

        //X座標を指定する
        gbc.gridx = 7;
        //Y座標を指定する
        gbc.gridy = 1;
        //表示領域の数を設定する
        gbc.gridwidth = 1;
        //表示領域の数を設定する
        gbc.gridheight = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weightx = 0;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weighty = 1;
        //コンポーネントを作成する
        ScVertical = new Scrollbar(Scrollbar.VERTICAL);
        //レイアウトの制約を設定する（gridbagConstraintsの中身を設定）
        gbl.setConstraints(ScVertical, gbc);
        //レイアウトにコンポーネントを加える
        this.add(ScVertical);

        //X座標を指定する
        gbc.gridx = 1;
        //Y座標を指定する
        gbc.gridy = 2;
        //表示領域の数を設定する
        gbc.gridwidth = 6;
        //表示領域の数を設定する
        gbc.gridheight = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weightx = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weighty = 0;
        //コンポーネントを作成する
        ScHorizontal = new Scrollbar(Scrollbar.HORIZONTAL);
        //レイアウトの制約を設定する（gridbagConstraintsの中身を設定）
        gbl.setConstraints(ScHorizontal, gbc);
        //レイアウトにコンポーネントを加える
        this.add(ScHorizontal);

        //X座標を指定する
        gbc.gridx = 1;
        //Y座標を指定する
        gbc.gridy = 3;
        //表示領域の数を設定する
        gbc.gridwidth = 1;
        //表示領域の数を設定する
        gbc.gridheight = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weightx = 0;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weighty = 0;
        //コンポーネントを作成する
        BuZoomIn = new Button("拡大");
        //レイアウトの制約を設定する（gridbagConstraintsの中身を設定）
        gbl.setConstraints(BuZoomIn, gbc);
        //レイアウトにコンポーネントを加える
        this.add(BuZoomIn);


        //X座標を指定する
        gbc.gridx = 2;
        //Y座標を指定する
        gbc.gridy = 3;
        //表示領域の数を設定する
        gbc.gridwidth = 1;
        //表示領域の数を設定する
        gbc.gridheight = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weightx = 0;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weighty = 0;
        //コンポーネントを作成する
        BuZoomOut = new Button("縮小");
        //レイアウトの制約を設定する（gridbagConstraintsの中身を設定）
        gbl.setConstraints(BuZoomOut, gbc);
        //レイアウトにコンポーネントを加える
        this.add(BuZoomOut);

        //X座標を指定する
        gbc.gridx = 3;
        //Y座標を指定する
        gbc.gridy = 3;
        //表示領域の数を設定する
        gbc.gridwidth = 1;
        //表示領域の数を設定する
        gbc.gridheight = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weightx = 0;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weighty = 0;
        //コンポーネントを作成する
        BuStandard = new Button("標準");
        //レイアウトの制約を設定する（gridbagConstraintsの中身を設定）
        gbl.setConstraints(BuStandard, gbc);
        //レイアウトにコンポーネントを加える
        this.add(BuStandard);

        //X座標を指定する
        gbc.gridx = 4;
        //Y座標を指定する
        gbc.gridy = 3;
        //表示領域の数を設定する
        gbc.gridwidth = 1;
        //表示領域の数を設定する
        gbc.gridheight = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weightx = 0;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weighty = 0;
        //コンポーネントを作成する
        LaZoom = new Label("表示倍率");
        //レイアウトの制約を設定する（gridbagConstraintsの中身を設定）
        gbl.setConstraints(LaZoom, gbc);
        //レイアウトにコンポーネントを加える
        this.add(LaZoom);


        //X座標を指定する
        gbc.gridx = 5;
        //Y座標を指定する
        gbc.gridy = 3;
        //表示領域の数を設定する
        gbc.gridwidth = 1;
        //表示領域の数を設定する
        gbc.gridheight = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weightx = 0;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weighty = 0;
        //コンポーネントを作成する
        EdZoom = new TextField();
        //バックの色を設定する
        EdZoom.setBackground(Def.DefFont.ChBack);
        //フロントの色を設定する
        EdZoom.setForeground(Def.DefFont.BuFore);
        //レイアウトの制約を設定する（gridbagConstraintsの中身を設定）
        gbl.setConstraints(EdZoom, gbc);
        //レイアウトにコンポーネントを加える
        this.add(EdZoom);

        //X座標を指定する
        gbc.gridx = 6;
        //Y座標を指定する
        gbc.gridy = 3;
        //表示領域の数を設定する
        gbc.gridwidth = 1;
        //表示領域の数を設定する
        gbc.gridheight = 1;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weightx = 0;
        //コンポーネント間が余った場合のリサイズ領域の割合->0は変化無し
        gbc.weighty = 0;
        //コンポーネントを作成する
        LaZoom2 = new Label("％");
        //レイアウトの制約を設定する（gridbagConstraintsの中身を設定）
        gbl.setConstraints(LaZoom2, gbc);
        //レイアウトにコンポーネントを加える
        this.add(LaZoom2);

        // Fills the zoom field and sizes the scrollbars before the first show; it relies on every
        // component created above.
        setUpdateDisplay();

        //ボタンの色を変更する
        BuZoomOut.setForeground(Def.DefFont.BuFore);
        // Button colours come from the shared font definition, the same source as the frame
        // background.
        BuZoomOut.setBackground(Def.DefFont.BuBack);
        BuZoomIn.setForeground(Def.DefFont.BuFore);
        BuZoomIn.setBackground(Def.DefFont.BuBack);
        BuStandard.setForeground(Def.DefFont.BuFore);
        BuStandard.setBackground(Def.DefFont.BuBack);


    }

		/**  Frameの大きさを適切に変更する    */
    @Override
    public void validate() {
        //ViewBoxの表示エリアの大きさをセット
        dimView.width = this.getSize().width;
        // Records the frame's current size; setVisible changes dimView on first show before
        // calling setSize.
        dimView.height = this.getSize().height;
        //ViewパネルのサイズをSetする 描画領域も再設定
        dimSize.width = PaView.getSize().width;
        // dimSize is the panel's visible area, which changeScale compares with the scaled content
        // to decide whether scrolling is needed.
        dimSize.height = PaView.getSize().height;
        //表示倍率が変化する場合
        changeScale();
        // Lays out the children first, so the panel size read on the next validate reflects the
        // new layout.
        super.validate();
        // Window.pack calls validate again, so bFromValidate blocks a nested pack. The flag is set
        // here, the nested validate skips this branch, and the pack override clears it, so each
        // outer validate packs exactly once.
        if (!bFromValidate) {
            bFromValidate = true;
            this.pack();
        }
    }

		/**    Packのオーバーライド  */
    @Override
    public void pack() {
        // Clearing the flag after super.pack lets the next validate pack again, and it also resets
        // the flag when pack is called directly from update.
        super.pack();
        bFromValidate = false;
    }

    /** 表示倍率が変化する場合  */
    public void changeScale() {
        // maxsize is the content size in points before zoom; the selected tab decides whether it
        // comes from the paper or from the current print document.
        floatSize maxsize = null;

        //スクロールバー、表示倍率に影響
        switch (tabbox.getSelectedTabNumber()) {
                //レイアウト関連
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                // For layout tabs the content is the paper size plus the margin width and height
                // that getBoolNobiMarginSize writes into the MarginClass.
                maxsize = new floatSize(LC.PrintPaper.getPaperType());
                //余白エリア
                MarginClass fNobiRect = new MarginClass();
                //余白立法を加える(余白サイズで設定）
                LC.PrintPaper.getBoolNobiMarginSize(fNobiRect);

                maxsize.fHeight += fNobiRect.getMarginHeight();
                maxsize.fWidth += fNobiRect.getMarginWidth();
                break;
                //プリントドキュメント関連
            case 5:
            case 6:
                // For document tabs the content is the current print document's original size,
                // with no margins added.
                maxsize = new floatSize(LC.getNowPrintDoc().getOriginSize());
                break;
        }
        //横スクロールバーの更新
        if (convToDispSize(maxsize.fWidth) <= dimSize.width) {
            // If the scaled width fits the panel, the horizontal scroll is pinned at 0 and
            // disabled; for example 595 points at zoom 0.5 gives 298 pixels, which fits a
            // 400-pixel panel.
            poStart.x = 0;
            ScHorizontal.setValue(poStart.x);
            ScHorizontal.setEnabled(false);
            PaView.repaint();
        } else {
            // Otherwise the bar covers 0 to the scaled width with a visible amount equal to the
            // panel width; at zoom 2 that is 1190 pixels, so with a 400-pixel panel the value runs
            // from 0 to 790.
            ScHorizontal.setEnabled(true);
            //引数は、値、表示量、最小値、最大値
            ScHorizontal.setValues(poStart.x, dimSize.width, 0,
                    convToDispSize(maxsize.fWidth));
        }

        //縦スクロールバーの更新
        if (convToDispSize(maxsize.fHeight) <= dimSize.height) {
            // The same rule applies vertically: if the content fits, the offset is reset to 0 and
            // the bar is disabled.
            poStart.y = 0;
            ScVertical.setValue(poStart.y);
            ScVertical.setEnabled(false);
            PaView.repaint();
        } else {
            ScVertical.setEnabled(true);
            //引数は、値、表示量、最小値、最大値
            ScVertical.setValues(poStart.y, dimSize.height, 0,
                    convToDispSize(maxsize.fHeight));
        }

        //縦スクロールバーの位置ch
        if (poStart.y != ScVertical.getValue() &&
            ScVertical.isEnabled()) {
            // setValues clamps the value to its new range, so poStart is copied back from the bar
            // whenever the clamp moved it, which keeps drawing and the bar in step after a
            // zoom-out.
            poStart.y = ScVertical.getValue();
            PaView.repaint();
        }
        //横スクロールバーの位置ch
        if (poStart.x != ScHorizontal.getValue() &&
            ScHorizontal.isEnabled()) {
            poStart.x = ScHorizontal.getValue();
            PaView.repaint();
        }
    }


		/** 用紙サイズが変更されたときは実際にウィンドウを変更する    */
    public void changePaper() {
        validate();
    }

    /** イベントのオーバーライド  */
    @Override
    public boolean handleEvent(Event event) {

		// モーダルダイアログ対策
		Object target = event.target;
		// These locals hold the bar value being adjusted and its limits for the scroll cases
		// below.
		int value = 0;
        int min = 0;
        int max = 0;
        //モーダルダイアログが表示されていなければ処理する

		if (!tabbox.checkModalDialog()) {
            // Events are handled only while tabbox reports no modal dialog; otherwise the else
            // branch returns true and the event stops here.
            switch (event.id) {
                //ウィンドウが閉じられたとき
                case Event.WINDOW_DESTROY:
                    // Closing the window is passed to tabbox.hideWindowsMessage; the frame is not
                    // disposed here.
                    tabbox.hideWindowsMessage();
		            boolean bstat = true;
                    break;

                // A line scroll moves 10 pixels toward the minimum and is clamped to getMinimum.
                case Event.SCROLL_LINE_UP:
                    if (target == ScVertical) {
						//スクロールバーのValue カーソルが上にある座標になる
			            value = ScVertical.getValue();
						//スクロールバーのMinimum
						min = ScVertical.getMinimum();
                        value -= 10;
                        if (value < min) {
                            value = min;
                        }
                        ScVertical.setValue(value);
                    } else if (target == ScHorizontal) {
						//スクロールバーのValue カーソルが上にある座標になる
			            value = ScHorizontal.getValue();
						//スクロールバーのMinimum
						min = ScHorizontal.getMinimum();
                        value -= 10;
                        if (value < min) {
                            value = min;
                        }
						ScHorizontal.setValue(value);
                    }
		            // Copies both bar values into poStart, then sets the flag so the next
		            // SCROLL_ABSOLUTE resyncs the bars to poStart rather than being read as a
		            // drag.
		            getScrollBarPos();
					//スクロールバーを使ったときFlag
					bTouchScrollBar = true;
                    PaView.repaint();
                    CaVertBar.repaint();
                    CaHoriBar.repaint();
                    break;

                // A line scroll down moves 10 pixels and is clamped to getMaximum, which is the
                // full scaled size and not the maximum minus the visible amount;
                // Scrollbar.setValue then clamps it further.
                case Event.SCROLL_LINE_DOWN:
                    if (target == ScVertical) {
						//スクロールバーのValue カーソルが上にある座標になる
			            value = ScVertical.getValue();
						//スクロールバーのMaximum
						max = ScVertical.getMaximum();
                        value += 10;
                        if (value > max) {
                            value = max;
                        }
                        poStart.y = value;
						ScVertical.setValue(value);
                    } else if (target == ScHorizontal) {
						//スクロールバーのValue カーソルが上にある座標になる
			            value = ScHorizontal.getValue();
						//スクロールバーのMaximum
						max = ScHorizontal.getMaximum();
                        value += 10;
                        if (value > max) {
                            value = max;
                        }
                        ScHorizontal.setValue(value);
                    }
					// poStart is refreshed from both bars, so the axis that did not move keeps its
					// current offset.
					getScrollBarPos();
					//スクロールバーを使ったときFlag
					bTouchScrollBar = true;
                    PaView.repaint();
                    CaVertBar.repaint();
                    CaHoriBar.repaint();
                    break;

                // A page step is half the panel's size on that axis; a 300-pixel-tall panel
                // scrolls by 150.
                case Event.SCROLL_PAGE_UP:
                    if (target == ScVertical) {
						//スクロールバーのValue カーソルが上にある座標になる
			            value = ScVertical.getValue();
						//スクロールバーのMinimum
						min = ScVertical.getMinimum();

                        value -= PaView.getSize().height / 2;
                        if (value < min) {
                            value = min;
                        }
                        ScVertical.setValue(value);
                    } else if (target == ScHorizontal) {
						//スクロールバーのValue カーソルが上にある座標になる
			            value = ScHorizontal.getValue();
						//スクロールバーのMinimum
						min = ScHorizontal.getMinimum();
                        value -= PaView.getSize().width / 2;
                        if (value < min) {
                            value = min;
                        }

                        ScHorizontal.setValue(value);
                    }
					getScrollBarPos();
					//スクロールバーを使ったときFlag
					bTouchScrollBar = true;
                    PaView.repaint();
                    CaVertBar.repaint();
                    CaHoriBar.repaint();
                    break;


                // A page down step adds half the panel size and is clamped at getMaximum, like the
                // line step.
                case Event.SCROLL_PAGE_DOWN:
                    if (target == ScVertical) {
						//スクロールバーのValue カーソルが上にある座標になる
			            value = ScVertical.getValue();
						//スクロールバーのMaximum
						max = ScVertical.getMaximum();
                        value += PaView.getSize().height / 2;
                        if (value > max) {
                            value = max;
                        }
                        ScVertical.setValue(value);
                    } else if (target == ScHorizontal) {
						//スクロールバーのValue カーソルが上にある座標になる
			            value = ScHorizontal.getValue();
						//スクロールバーのMaximum
						max = ScHorizontal.getMaximum();
                        value += PaView.getSize().width / 2;
                        if (value > max) {
                            value = max;
                        }
                        ScHorizontal.setValue(value);
                    }
					getScrollBarPos();
					//スクロールバーを使ったときFlag
					bTouchScrollBar = true;
                    PaView.repaint();
                    CaVertBar.repaint();
                    CaHoriBar.repaint();
                    break;

                //スクロールバー引張時
                case Event.SCROLL_ABSOLUTE:
                    // Without a preceding line or page scroll this event is a thumb drag: the
                    // dragged bar's value becomes the offset, and only the bar canvas for that
                    // axis is repainted.
                    if (!bTouchScrollBar) {
                        if (target == ScVertical) {
							poStart.y = ScVertical.getValue();
							PaView.repaint();
							CaVertBar.repaint();
                        } else if (target == ScHorizontal) {
							poStart.x = ScHorizontal.getValue();
							PaView.repaint();
							CaHoriBar.repaint();
                        }
                        break;
                    }
                    //スクロールバーのPositionをスクリーン座標に合わせる
					ScVertical.setValue(poStart.y);
			        ScHorizontal.setValue(poStart.x);
					bTouchScrollBar = false;
					PaView.repaint();
					CaVertBar.repaint();
					CaHoriBar.repaint();
                	break;

                default:
            }
        	// Handled events still reach Frame's default handling, so its return value is what is
        	// returned.
        	return super.handleEvent(event);
		//以後はモーダルダイアログ処理
        } else {
            return true;
        }
	}

		/** Frameのオーバーライド  */
    @Override
    public void setVisible(boolean b) {
        //ウィンドウが表示された時ViewboxがPackされる
        if (b) {
            // The insets are subtracted so that dimView measures the area inside the frame border.
            Insets insets = getInsets();
            //起動時のみ実行
            if (bFirstShow) {
                //画面サイズの取得
                Toolkit tk = Toolkit.getDefaultToolkit();
                // The first-show size is derived from the screen size and the Def limits
                // iMinViewY, iViewY, iViewX and iViewPosX.
                Dimension d = tk.getScreenSize();

                //スクリーンサイズより ViewboxのYサイズdimの計算
                if (d.height <= Def.iMinViewY) {
                    // On a screen no taller than iMinViewY, the whole screen height is used, minus
                    // iViewY and the border.
                    dimView.height = d.height - Def.iViewY -
                                     (insets.top + insets.bottom);
                } else {
                    // Otherwise 80% of the screen height is used if it still exceeds iMinViewY, or
                    // else iMinViewY itself; on a 1000-pixel screen this gives 800 minus iViewY
                    // and the border when iMinViewY is below 800.
                    if (d.height * 0.8 > Def.iMinViewY) {
                        dimView.height = (int) (d.height * 0.8) -
                                         Def.iViewY -
                                         (insets.top + insets.bottom);
                    } else {
                        dimView.height = Def.iMinViewY -
                                         Def.iViewY -
                                         (insets.top + insets.bottom);
                    }
                }

                //スクリーンサイズより、ViewboxのXサイズの計算
                dimView.width = d.width - (insets.left + insets.right) -
                                Def.iViewPosX;
                //スクリーンサイズの８０％の大きさであれば表示の調整
                if (dimView.width * 0.8 > Def.iViewX) {
                    // The width is reduced to 80% only while the result stays above iViewX; 1000
                    // available pixels become 800 when iViewX is below 800.
                    dimView.width = (int) (dimView.width * 0.8);
                }
                //表示枠のエリアサイズを確定する（余白も入れて）
                setSize(dimView.width + insets.left + insets.right,
                             dimView.height + insets.top + insets.bottom);

                // Cleared before placing the window, so later shows keep the current size and
                // position until a hide resets the flag.
                bFirstShow = false;
                //ViewBoxの位置を表示状態に合わせる
                super.setBounds(Def.iViewPosX,
                               Def.iViewPosY,
                               this.getSize().width,
                               this.getSize().height);
                //用紙のタイプを表示状態に合わせる
                changePaper();
            }
            // Each show refreshes the zoom text and the scrollbars, because the tab or scale may
            // have changed while the window was hidden.
            setUpdateDisplay();
            super.setVisible(true);
        } else {
            //バーの位置情報（画面状態）を初期化する
            iVerticalBarLayout = 0;
            // Hiding discards the saved positions for both tab groups and re-arms the first-show
            // sizing.
            iVerticalBarTrimming = 0;
            iHorizontalBarLayout = 0;
            iHorizontalBarTrimming = 0;
            //スタート状態に戻す
            bFirstShow = true;
        }
        super.setVisible(b);
    }

		/** 表示状態を最新にする */
    public void setUpdateDisplay() {
        // The zoom is shown as a percent, so a ratio of 0.75 is passed as 75 to
        // floatConvert.toString.
        floatConvert fconv = new floatConvert();
        //ズームの表示を変更する
        EdZoom.setText(fconv.toString(getZoom() * 100));
        // validate already runs changeScale with fresh sizes; changeScale is called once more here
        // before the panel repaints.
        validate();
        changeScale();
        PaView.repaint();
    }

    /**　イメージスレッドを開始するか調べる    */
    public boolean getIsImageThreadNull() {
        // true means no ImageWait thread is currently recorded, so startImageThread would create
        // one.
        if (ImageLoadThread == null) {
            return true;
        } else {
            return false;
        }
    }

		/**　画像送りのスレッドを開始する   */
    public void startImageThread() {
        // Only one ImageWait thread is recorded at a time; a new one is created only after
        // stopImageThread or finishLoadImage clears the field, and images added in the meantime go
        // to the shared tracker.
        if (ImageLoadThread == null) {
            ImageLoadThread = new ImageWait(this, LC, mt);
            //スレッドを開始する ImageWaitクラスのrunメソッドが呼び出される
            ImageLoadThread.start();
        }
        // The wait cursor is requested on every call, even when a thread is already running.
        tabbox.setWaitCursor();

    }

		/**　個別にメディアトラッカーに加える    */
    public void addImageToTracker(int index) {
        // The loaded flag is reset before tracking, so the image is not drawn until loading
        // finishes; the document serial is used as the MediaTracker id.
        PrintDocClass PDoc = LC.getPrintDoc(index);
        //画像がロードされたFlagをリセットする
        PDoc.setBoolImageLoaded(false);
        mt.addImage(PDoc.getPreviewImage(), PDoc.getSerial());
        startImageThread();
    }

		/**　イメージを指定し個別にメディアトラッカーに加える  */
    public void addImageToTracker(Image img) {
        // Tracks a caller-supplied image under the current document's serial, resetting that
        // document's loaded flag.
        PrintDocClass PDoc = LC.getNowPrintDoc();
        //画像がロードされたFlagをリセットする
        PDoc.setBoolImageLoaded(false);
        mt.addImage(img, PDoc.getSerial());
        startImageThread();
    }

		/**　現在のイメージをメディアトラッカーに加える   */
    public void addNowImageToTracker() {
        // Same as the indexed form, but for the current print document's preview image.
        PrintDocClass PDoc = LC.getNowPrintDoc();
        //画像がロードされたFlagをリセットする
        PDoc.setBoolImageLoaded(false);
        mt.addImage(PDoc.getPreviewImage(), PDoc.getSerial());
        startImageThread();
    }

		/**　全イメージをメディアトラッカーに加える    */
    public void addAllImageToTracker() {
        PrintDocClass PDoc;
        // Every document is reset and added before one thread start, so a single waiter covers all
        // of them.
        for (int i = 0; i < LC.getDocNum(); i++) {
            PDoc = LC.getPrintDoc(i);
            //画像がロードされたFlagをリセットする
            PDoc.setBoolImageLoaded(false);
            mt.addImage(PDoc.getPreviewImage(), PDoc.getSerial());
        }
        startImageThread();
    }

		/** 画像送りのスレッドを終了させる */
    public void stopImageThread() {
        //threadオブジェクトを開放する
        ImageLoadThread = null;
    }

		/**　画像のロード終了時にスレッドを開放する処理  */
    public void finishLoadImage() {
        //threadオブジェクトを開放する
        ImageLoadThread = null;
    }


		/**　選択プリントドキュメントのプレビューイメージのクラスを作成する  */
    public void setPreviewImage() {
        // Rebuilds the preview image of the current print document from its stored URL.
        PrintDocClass PDoc = LC.getNowPrintDoc();

        // Documents without an image keep the flag false and only show a message.
        if (PDoc.getBoolHaveImage()) {

            Toolkit toolkit = Toolkit.getDefaultToolkit();

            try {
                // Toolkit.getImage returns at once and loads asynchronously, which is why the
                // loaded flag is cleared and the image is handed to the tracker.
                URL urlPreview = new URL(PDoc.getPreviewImageURL());
                PDoc.setPreviewImage(toolkit.getImage(urlPreview));
                //イメージがロードされるまでイメージの表示はしない
                PDoc.setBoolImageLoaded(false);
            }
            catch (MalformedURLException me) {
                // A malformed URL marks the document as having no image, shows a message and
                // returns before any tracking.
                System.out.println("Border Image MalformedURLException: " + me);
                //画像情報が削除されたためFlagを変更する
                PDoc.setBoolHaveImage(false);
                tabbox.showMessageBox("プレビューイメージがロードできませんでした",
                                      "プレビュー表示ウィンドウ");
                return;
            }
            addNowImageToTracker();
        } else {
            //画像情報がないためFlagを変更する
            PDoc.setBoolHaveImage(false);
            // With no image the flag is written false again and a message box is shown.
            tabbox.showMessageBox("プレビューイメージがありません",
                                  "プレビュー表示ウィンドウ");
        }
    }


		/** リザルト画像のクラスの作成  */
    public void setDispImage() {
    }


		/** 表示倍率が変更されたときの処理
         *  用紙切替、ズーム変更処理  */
    @Override
    public boolean action(Event event, Object arg) {
        // Returns true only for events from the zoom field or the three zoom buttons; other
        // targets return false.
        boolean stat = false;
        Object target = event.target;
        int i;

        if (target == EdZoom) {
            //表示倍率に数値が入力された場合
            //倍率をセットする

            NumberValue nvalue = new NumberValue();
            // The field text is parsed by NumberValue, and noError reports whether the parse
            // succeeded.
            float ff = nvalue.floatValue(EdZoom.getText(), false, true);
            if (nvalue.noError()) {
                // The percent is turned into a ratio before setZoom, so 200 becomes 2.0.
                fEd = ff / 100;
                setZoom(fEd);
            } else {
                //数値変換エラーのとき
                System.out.println("NumberFormatException");
                // On a parse error the scale is not changed, and the setUpdateDisplay below
                // rewrites the field with the current zoom.
                tabbox.showMessageBox("不正な値が入力されました",
                                      "プレビュー表示ウィンドウ");
            }
            // Runs on both paths and pushes the new scale into the field text and the scrollbars.
            setUpdateDisplay();

            repaint();
            CaHoriBar.repaint();
            CaVertBar.repaint();

            stat = true;
        } else if (target == BuStandard) {
            //標準ズームボタンをクリックした場合
            switch (tabbox.getSelectedTabNumber()) {
                //レイアウト関連
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 7:
                case 8:
                    // For layout tabs the standard scale is recomputed by tabbox from the paper
                    // size including margins, stored, and then applied as the current scale.
                    TabBox.layout.setLayoutScaleStandard(tabbox.
                            getStandardScale(TabBox.layout.PrintPaper.
                                             getNobiMarginPaperSize()));
                    TabBox.layout.setLayoutScale(TabBox.layout.
                            getLayoutScaleStandard());
                    break;
                    //プリントドキュメント関連
                case 5:
                case 6:
                    // For document tabs the same is done from the current document's original
                    // size.
                    TabBox.layout.getNowPrintDoc().setDocumentScaleStandard(tabbox.
                            getStandardScale(TabBox.layout.getNowPrintDoc().
                                             getOriginSize()));
                    TabBox.layout.getNowPrintDoc().
                            setDocumentScale(TabBox.layout.getNowPrintDoc().
                                             getDocumentScaleStandard());
                    break;
            }
            setUpdateDisplay();
            stat = true;
            repaint();
        } else if (target == BuZoomIn) {
            //拡大ボタンをクリックした場合
            //一つ拡大した設定をセットする
            //最初から最大値を越えているときは変更なし
            if (DefView.fZoomList[0] > getZoom()) {
                // Zoom-in runs only when a larger step exists; the search goes from the smallest
                // entry upward and takes the first entry above the current zoom. With a list of
                // {4, 2, 1, 0.5} and a zoom of 1, it checks 0.5, then 1, then picks 2.
                boolean bNotFound = true;
                for (i = DefView.iZoomListNum - 1; i >= 0 && bNotFound; i--) {
                    if (DefView.fZoomList[i] > getZoom()) {
                        fEd = DefView.fZoomList[i];
                        bNotFound = false;
                    }
                }
                // fEd holds the chosen step; setZoom also shifts poStart, and setUpdateDisplay
                // then clamps it through the scrollbars.
                setZoom(fEd);
                setUpdateDisplay();
            }
            CaHoriBar.repaint();
            CaVertBar.repaint();
            stat = true;
        } else if (target == BuZoomOut) {
            //縮小ボタンをクリックした場合
            //一つ縮小した設定をセットする
            //最初から最小値を越えているときは変更なし
            if (DefView.fZoomList[DefView.iZoomListNum - 1] < getZoom()) {
                // Zoom-out runs only when a smaller step exists; the search goes from the largest
                // entry downward, so with {4, 2, 1, 0.5} and a zoom of 1 it picks 0.5.
                boolean bNotFound = true;
                for (i = 0; i < DefView.iZoomListNum && bNotFound; i++) {
                    if (DefView.fZoomList[i] < getZoom()) {
                        setZoom(DefView.fZoomList[i]);
                        bNotFound = false;
                    }
                }
                setUpdateDisplay();
            }
            CaHoriBar.repaint();
            CaVertBar.repaint();
            stat = true;
        }
        return stat;
    }

		/**　描画処理のオーバーライド  */
    @Override
    public void update(Graphics g) {
        //ViewPanelサイズの再設定
        dimSize.width = PaView.getSize().width;
        dimSize.height = PaView.getSize().height;
        pack();
        // The title follows the selected tab group and its current size and units.
        setTitle(makeTitleStr());
        //スクロールバーの更新
        CaHoriBar.repaint();
        CaVertBar.repaint();
        PaView.repaint();

        //一定回数ごとにメモリを解放する
        if (iGCCounter == 10) {
            // The counter reaches 10 after ten updates, so the collection runs on every eleventh
            // update, and the counter then starts again at 0.
            Runtime.getRuntime().gc(); //使ってない変数を解放
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
            iGCCounter = 0;
        } else {
            iGCCounter++;
        }
	}

		/** 描画処理の開始
         *  paintなのでupdateが動く */
    @Override
    public void paint(Graphics g) {
        // Because paint delegates to update, every paint also packs the frame, sets the title and
        // repaints the children.
        update(g);
    }

/*      表示画面表示Bound関係   */
  /*    Canvas(x,y)座標すべてにstart・point(x,y)の値を足さないと計算できない  */


		/** 表示エリアからポイント単位へ変換
         *  左上がPoint座標(0,0)  */
    public float convDispXtoPointX(int i) {
        // Adds the scroll offset, divides by the zoom, and for document layout subtracts the left
        // margin; panel x 100 with offset 50 at zoom 2 gives 75 points before the margin.
        float f = i + poStart.x;
        f = f * 1.0f / getZoom();
        //余白エリア
        MarginClass fNobiRect = new MarginClass();
        //余白立法を加える(余白サイズで設定）
        LC.PrintPaper.getBoolNobiMarginSize(fNobiRect);
        if (tabbox.getBoolDocLayout()) {
            f = f - fNobiRect.fLeft;
        }
        return f;
    }

		/**　表示エリアからポイント単位へ変換
         *  左上がPoint座標(0,0)  */
    public float convDispYtoPointY(int i) {
        // The vertical counterpart subtracts the top margin when tabbox reports document layout.
        float f = i + poStart.y;
        f = f * 1.0f / getZoom();
        //余白エリア
        MarginClass fNobiRect = new MarginClass();
        //余白立法を加える(余白サイズで設定）
        LC.PrintPaper.getBoolNobiMarginSize(fNobiRect);
        if (tabbox.getBoolDocLayout()) {
            f = f - fNobiRect.fTop;
        }
        return f;
    }

		/**　表示エリア単位でのサイズからポイント単位へ変換
         *  左上がPoint座標(0,0)  */
    public float convDispToPoint(int i) {
        float f;
        // Converts a length only, so no offset or margin is applied; 40 pixels at zoom 2 is 20
        // points.
        f = i * 1.0f / getZoom();
        return f;
    }

		/**　ポイント単位から表示エリアからポイント単位へ変換
         *  表示場所は余白全てのときBound（0,0）　*/
    public int convPointXtoDispX(float f) {
        // Inverse of the display-to-point conversion without the margin step: it scales, rounds by
        // adding 0.5 and truncating, then subtracts the offset, so 75 points at zoom 2 with offset
        // 50 gives 100.
        return ( (int)
                (f / 1.0f *
                 getZoom() + 0.5)) -
                poStart.x;
    }

		/**　ポイント単位から表示エリア単位へ変換
         *  表示場所は余白全てのときBound（0,0）　*/
    public int convPointYtoDispY(float f) {
        // Adding 0.5 before the int cast rounds half up for non-negative scaled values.
        return ( (int)
                (f / 1.0f *
                 getZoom() + 0.5)) -
                poStart.y;
    }

		/**　スタート位置を返す
         *  表示場所は余白全てのときBound（0,0）　*/
    public int getStartX() {
        return poStart.x;
    }

		/**　スタート位置を返す
         *  表示場所は余白全てのときBound（0,0）　*/
    public int getStartY() {
        return poStart.y;
    }

		/**　ポイント単位から表示エリアの大きさへポイント単位へ変換
         *  表示倍率を考慮したサイズに戻す
         *  表示場所は余白全てのときBound（0,0）　*/
    public int convToDispSize(float f) {
		// Scales a point length to pixels with the same rounding and no offset; changeScale uses
		// it for the scrollbar maxima.
		double ff = f / 1.0f * getZoom() + 0.5;
        return (int) ff;
    }

		/**　現在のパーネルサイズと、描画座標を返す処理　*/
    public Rectangle getVisibleDispRect() {
        // The rectangle is panel-relative, so x and y are always 0 and the scroll offset is not
        // included.
        Rectangle rect = new Rectangle();
        rect.x = 0;
        rect.y = 0;
        rect.width = PaView.getSize().width;
        rect.height = PaView.getSize().height;
        return rect;
    }

		/**　ビューウィンドウのタイトル表記の変更
         *  ウィンドウの状態に合わせて変更　*/
    private String makeTitleStr() {
        // Any tab number outside the two groups leaves the buffer empty.
        StringBuffer sb = new StringBuffer();

        switch (tabbox.getSelectedTabNumber()) {
            //レイアウト関連の表記変更
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                // Layout title: paper name, then width × height converted by LC.toUnitConvString,
                // each followed by the unit name that Def.UnitVector holds at TabBox.layout's unit
                // type.
                sb.append("用紙サイズ" + " ");
                //用紙名称を入れる
                sb.append(LC.PrintPaper.getPaperName() + " ");
                //用紙サイズを入れる 用紙名称
                sb.append(LC.toUnitConvString(LC.PrintPaper.PaperType.
                                              fWidth) + " " +
                          ( (UnitTypeClass) Def.UnitVector.elementAt(
                                  TabBox.layout.
                                  getUnitType())).sName + " " +
                          "×" + " " +
                          LC.toUnitConvString(LC.PrintPaper.PaperType.
                                              fHeight) + " " +
                          ( (UnitTypeClass) Def.UnitVector.elementAt(
                                  TabBox.layout.
                                  getUnitType())).sName);
                break;
                //プリントドキュメント関連の表記変更
            case 5:
            case 6:
                // Document title: the document's original-size paper name and its converted width
                // × height in the same units.
                sb.append("ドキュメントサイズ");
                //プリントドキュメント名称
                sb.append(LC.getNowPrintDoc().getOriginSizePaperName() + " ");
                //プリントドキュメントサイズ
                sb.append(LC.toUnitConvString(LC.getNowPrintDoc().getOriginSize().fWidth) + " " +
                          ( (UnitTypeClass) Def.UnitVector.elementAt(
                                  TabBox.layout.
                                  getUnitType())).sName + " " +
                          "×" + " " +
                          LC.toUnitConvString(LC.getNowPrintDoc().getOriginSize().fHeight) + " " +
                          ( (UnitTypeClass) Def.UnitVector.elementAt(
                                  TabBox.layout.
                                  getUnitType())).sName);
                break;
        }
        return sb.toString();
    }

		/**　ビューウィンドウのバーの状態を保存し、ウィンドウのスクロールバーの
         *  表示をしているスクロールバーを決める　*/
    public void saveScrollBarPos(int iOldTab, int iNewTab) {
        // Saves the bar values into the slot of the group being left, then restores the other
        // group's saved values. Moves between tabs of the same group, or to tabs outside both
        // groups, only save.
        switch (iOldTab) {
            //レイアウト関連の時のスクロールバーを保存
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                iVerticalBarLayout = ScVertical.getValue();
                iHorizontalBarLayout = ScHorizontal.getValue();
                switch (iNewTab) {
                    //プリントドキュメント関連の時のスクロールバーをセット
                    case 5:
                    case 6:
                        // A saved value is used only while it is below the bar's current maximum;
                        // otherwise the offset and bar are set to that maximum.
                        if (ScVertical.getMaximum() > iVerticalBarTrimming) {
                            poStart.y = iVerticalBarTrimming;
                            ScVertical.setValue(iVerticalBarTrimming);
                        } else {
                            poStart.y = ScVertical.getMaximum();
                            ScVertical.setValue(ScVertical.getMaximum());
                        }
                        if (ScHorizontal.getMaximum() > iHorizontalBarTrimming) {
                            poStart.x = iHorizontalBarTrimming;
                            ScHorizontal.setValue(iHorizontalBarTrimming);
                        } else {
                            poStart.x = ScHorizontal.getMaximum();
                            ScHorizontal.setValue(ScHorizontal.getMaximum());
                        }
                        break;
                        //レイアウト関連の時のスクロールバーの表示無し
                    default:
                        break;
                }
                break;
                //プリントドキュメント関連の時のスクロールバーを保存
            case 5:
            case 6:
                // Leaving a document tab stores its position in the trimming slots and restores
                // the layout slots with the same clamp.
                iVerticalBarTrimming = ScVertical.getValue();
                iHorizontalBarTrimming = ScHorizontal.getValue();
                switch (iNewTab) {
                    //レイアウト関連の時のスクロールバーをセット
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 7:
                    case 8:
                        if (ScVertical.getMaximum() > iVerticalBarLayout) {
                            poStart.y = iVerticalBarLayout;
                            ScVertical.setValue(iVerticalBarLayout);
                        } else {
                            poStart.y = ScVertical.getMaximum();
                            ScVertical.setValue(ScVertical.getMaximum());
                        }
                        if (ScHorizontal.getMaximum() > iHorizontalBarLayout) {
                            poStart.x = iHorizontalBarLayout;
                            ScHorizontal.setValue(iHorizontalBarLayout);
                        } else {
                            poStart.x = ScHorizontal.getMaximum();
                            ScHorizontal.setValue(ScHorizontal.getMaximum());
                        }
                        break;
                        //プリントドキュメント関連の時のスクロールバーの表示無し
                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

		/** ズーム設定  */
    public void setZoom(float f) {
        //直前の倍率を保存しておく
        float oldf = this.getZoom();

        // The old zoom is read before the write, because the offset adjustment below needs the
        // ratio between the old and new zoom.
        switch (tabbox.getSelectedTabNumber()) {
            //レイアウト関連
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                // Layout tabs share one scale held by TabBox.layout.
                TabBox.layout.setLayoutScale(f);
                break;
                //プリントドキュメント関連
            case 5:
            case 6:
                // Document tabs write the scale of the current print document only.
                TabBox.layout.getNowPrintDoc().setDocumentScale(f);
                break;
        }

        //倍率の変化に合わせてスタート位置を調整する
        poStart.x += (int) (PaView.CaView.getSize().width *
                            (1 - oldf / f));
        // Both offsets shift by the canvas size times (1 - oldf / f): going from zoom 1 to 2 on a
        // 400-pixel canvas adds 200, and going from 2 back to 1 subtracts 400; changeScale later
        // clamps the result through the scrollbars.
        poStart.y += (int) (PaView.CaView.getSize().height *
                            (1 - oldf / f));
    }

		/** ズーム標準値を上得る  */
    public float getZoomStandard() {
        // Tabs outside both groups get a standard of 1.
        float f = 1;
        switch (tabbox.getSelectedTabNumber()) {
            //レイアウト関連
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                f = TabBox.layout.getLayoutScaleStandard();
                break;
                //プリントドキュメント関連
            case 5:
            case 6:
                f = TabBox.layout.getNowPrintDoc().getDocumentScaleStandard();
                break;
        }
        return f;
    }

		/**　ズーム値を上得る  */
    public float getZoom() {
        // Every pixel and point conversion goes through this value; tabs outside both groups use a
        // zoom of 1.
        float f = 1;
        switch (tabbox.getSelectedTabNumber()) {

            //レイアウト関連
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                f = TabBox.layout.getLayoutScale();
                break;
                //プリントドキュメント関連
            case 5:
            case 6:
                f = TabBox.layout.getNowPrintDoc().getDocumentScale();
                break;
        }
        return f;
    }

		/**　マウスカーソルの設定を変更する  */
    public void setMouseCursor(int iClick) {

        // Codes 1–9 form a 3×3 grid read row by row: the eight resize directions surround code 5,
        // the hand cursor. Code 0 gives the default cursor, 10 gives the move cursor, and any
        // other code leaves the cursor unchanged.
        switch (iClick) {
            case 0:
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                break;
            case 1:
                setCursor(new Cursor(Cursor.NW_RESIZE_CURSOR));
                break;
            case 2:
                setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
                break;
            case 3:
                setCursor(new Cursor(Cursor.NE_RESIZE_CURSOR));
                break;
            case 4:
                setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));
                break;
            case 5:
                setCursor(new Cursor(Cursor.HAND_CURSOR));
                break;
            case 6:
                setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
                break;
            case 7:
                setCursor(new Cursor(Cursor.SW_RESIZE_CURSOR));
                break;
            case 8:
                setCursor(new Cursor(Cursor.S_RESIZE_CURSOR));
                break;
            case 9:
                setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
                break;
            case 10:
                setCursor(new Cursor(Cursor.MOVE_CURSOR));
                break;
        }
    }

		/**　アイコンやテキストボタンを無効にする   */
    public void disableComponent() {
        // The two labels stay enabled; only the interactive controls and the bar canvases are
        // turned off.
        BuZoomIn.setEnabled(false);
        BuZoomOut.setEnabled(false);
        EdZoom.setEnabled(false);
        ScVertical.setEnabled(false);
        ScHorizontal.setEnabled(false);
        CaHoriBar.setEnabled(false);
        CaVertBar.setEnabled(false);
        BuStandard.setEnabled(false);
    }

		/** アイコンやテキストボタンを有効にする   */
    public void enableComponent() {
        // Both scrollbars are re-enabled unconditionally; the next changeScale disables either one
        // again if its content fits.
        BuStandard.setEnabled(true);
        BuZoomIn.setEnabled(true);
        BuZoomOut.setEnabled(true);
        EdZoom.setEnabled(true);
        ScVertical.setEnabled(true);
        ScHorizontal.setEnabled(true);
        CaHoriBar.setEnabled(true);
        CaVertBar.setEnabled(true);
    }

		/**　スクロールバーの位置を獲得する    */
	public void getScrollBarPos() {
			// Keeps poStart equal to the bar values after a programmatic setValue in the scroll
			// handlers.
			poStart.y = ScVertical.getValue();
			poStart.x = ScHorizontal.getValue();
	}
}
