/*
 * An AWT panel that edits where and how one print document sits on the page: position, margins,
 * scale, width and height, paper size, rotation, mirroring, display unit and whether the image is
 * shown. show() binds a PrintDocClass, fills every control through setUpdateDisplay and places the
 * controls at fixed pixel positions. action() routes each control's ACTION_EVENT to the matching
 * DocLayoutClass call, refreshes the fields, passes the return code to tabbox.openWarningMessage
 * and repaints the preview. handleEvent and setVisible commit a half-typed text field by posting
 * it a synthetic ACTION_EVENT. update() paints frames, a sample orientation image and an arrow
 * through an offscreen image.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.util.Vector;

/**
 * The panel keeps no layout values of its own; DocLayout is the single source, and every handler
 * writes to it and then calls setUpdateDisplay to read the values back into the fields.
 */
public class DocLayoutPanel extends Panel {
	// 各種インスタンス
	TabBox tabbox;
	/**
	 * Layout of the bound document, set by show(); it stays null until then, and update() checks
	 * for that before it draws the sample image.
	 */
	DocLayoutClass DocLayout;
	DefineClass Def;
	DefineDocLayoutClass DefLayout;
	/**
	 * Set to false by the first setUpdateDisplay, so the unit and rotation choices are filled from
	 * Def only once and repeated refreshes don't add duplicate entries.
	 */
	boolean bFirstTime;
	PrintDocClass PDoc;
	/**
	 * Synthetic ACTION_EVENT built whenever a pending text edit must be committed without the user
	 * pressing Enter.
	 */
	Event eActionEditBox;
	/**
	 * Text field that received a key press and has not been committed yet; null when no edit is
	 * pending, and cleared by show() and by each field's branch in action().
	 */
	TextField changeField;
	/**
	 * Component under the first MOUSE_MOVE seen after typing started; a later move onto a
	 * different component commits the edit.
	 */
	Object eventTarget;
	/**
	 * Offscreen buffer; update() recreates it on every repaint, and setVisible(false) flushes it.
	 */
	private Image offImg;
	private Graphics offG;
	/**
	 * True once ChPaperSize holds the candidate list for the current document and rotation; show,
	 * rotation, undo and factory reset clear it, so the next refresh rebuilds the list.
	 */
	private boolean bChoicePaper;
	/**
	 * Paper names in the same order as the ChPaperSize entries, so a list index equals a choice
	 * index; entry 0 is never matched to a size and is ignored when selected.
	 */
	Vector<String> PList;
	/**
	 * Records whether disableComponent was the last call, so enableCbNonImage can't re-enable the
	 * checkbox while the other controls are disabled.
	 */
	private boolean bEnableControl;
	/**
	 * Layout object of the owning TabBox, captured at construction; it converts between stored
	 * values and the strings shown in the current unit.
	 */
	private LayoutClass LC;

	Label LaPoint1;			// 印刷位置 "位置"
	Label LaPoint2;			// "("
	Label LaPoint3;			// ","
	Label LaPoint4;			// ")"
	TextField EdPointX;		// 印刷位置X
	TextField EdPointY;		// 印刷位置Y
	Label LaPointUnit;		// 単位表示ラベル

	Label LaMargin;			// "余白"
	TextField EdMarginTop;		// 余白上
	TextField EdMarginBottom;	// 余白下
	TextField EdMarginLeft;		// 余白左
	TextField EdMarginRight;	// 余白右
	Label LaMarginUnit;		// 単位表示ラベル

	Choice ChRotate;		// 回転
	Checkbox CbMirror;		// ミラー印刷

	Choice ChUnitType;		// 単位タイプ
	Label LaUnitType;		// "単位"

	Label LaPrintSize;		// "印刷サイズ"
	Label LaScale;			// スケール
	TextField EdScale;		// スケール編集
	Label LaScale2;			// "％"
	Button BuMaximum;		// 最大化
	Button BuCenter;		// 水平中央
	Button BuCenterV;		// 垂直中央

	Choice ChPaperSize;		// 用紙サイズ

	Label LaWidth;			// "幅"
	TextField EdWidth;		// 幅セット
	Label LaWidthUnit;		// 単位表示ラベル
	Label LaHeight;			// "高さ"
	TextField EdHeight;		// 高さセット
	Label LaHeightUnit;		// 単位表示ラベル

	Label LaOriginSize;		// "オリジナルサイズ"
	Label LaOriginSize2;		// オリジナルサイズ x y 表示

	Button BuUndo;			// 前の状態に戻す
	Button BuFactory;		// 初期値に戻す

	Checkbox CbNonImage;		// "イメージを表示しない"

	/**
	 * Builds every control with colours from Def.DefFont, but binds no document, so
	 * setUpdateDisplay can't run before show() has set PDoc and DocLayout.
	 */
	public DocLayoutPanel(TabBox oya,int x,int y,DefineClass def) {
		tabbox = oya;
		LC = tabbox.layout;
		Def = def;
		DefLayout = new DefineDocLayoutClass();
		bFirstTime = true;
		bChoicePaper = false;
		DocLayout = null;
		bEnableControl = true;

		setFont(new Font(Def.DefFont.sFontName, Font.PLAIN, 12));
		setBackground(Def.DefFont.BackGround);
		setForeground(Color.black);

		PList = new Vector<String>();
		// With the null layout manager nothing is placed automatically; show() and update() give
		// each component explicit bounds.
		setLayout(null);
		setSize(x, y);
		LaPoint1 = new Label("\u4f4d\u7f6e");
		LaPoint2 = new Label("(");
		LaPoint3 = new Label(",");
		LaPoint4 = new Label(")");
		EdPointX = new TextField();
		EdPointY = new TextField();
		LaPointUnit = new Label();
		EdPointX.setBackground(Def.DefFont.ChBack);
		EdPointX.setForeground(Def.DefFont.BuFore);
		EdPointY.setBackground(Def.DefFont.ChBack);
		EdPointY.setForeground(Def.DefFont.BuFore);
		LaMargin = new Label("\u4f59\u767d");
		EdMarginTop = new TextField();
		EdMarginBottom = new TextField();
		EdMarginLeft = new TextField();
		EdMarginRight = new TextField();
		LaMarginUnit = new Label();
		EdMarginTop.setBackground(Def.DefFont.ChBack);
		EdMarginTop.setForeground(Def.DefFont.BuFore);
		EdMarginBottom.setBackground(Def.DefFont.ChBack);
		EdMarginBottom.setForeground(Def.DefFont.BuFore);
		EdMarginLeft.setBackground(Def.DefFont.ChBack);
		EdMarginLeft.setForeground(Def.DefFont.BuFore);
		EdMarginRight.setBackground(Def.DefFont.ChBack);
		EdMarginRight.setForeground(Def.DefFont.BuFore);
		ChRotate = new Choice();
		CbMirror = new Checkbox("\u30df\u30e9\u30fc\u5370\u5237");
		ChUnitType = new Choice();
		LaUnitType = new Label("\u5358\u4f4d", Label.RIGHT);
		ChUnitType.setBackground(Def.DefFont.ChBack);
		ChUnitType.setForeground(Def.DefFont.ChFore);
		LaPrintSize = new Label("\u5370\u5237\u30b5\u30a4\u30ba");
		LaScale = new Label("\u30b9\u30b1\u30fc\u30eb");
		EdScale = new TextField();
		EdScale.setBackground(Def.DefFont.ChBack);
		EdScale.setForeground(Def.DefFont.BuFore);
		LaScale2 = new Label("\uff05");
		BuMaximum = new Button("\u6700\u5927\u5316");
		BuCenter = new Button("\u6c34\u5e73\u4e2d\u592e");
		BuCenterV = new Button("\u5782\u76f4\u4e2d\u592e");
		ChPaperSize = new Choice();
		ChPaperSize.setBackground(Def.DefFont.ChBack);
		ChPaperSize.setForeground(Def.DefFont.ChFore);
		LaWidth = new Label("\u5e45");
		EdWidth = new TextField();
		LaWidthUnit = new Label();
		LaHeight = new Label("\u9ad8\u3055");
		EdHeight = new TextField();
		EdWidth.setBackground(Def.DefFont.ChBack);
		EdWidth.setForeground(Def.DefFont.BuFore);
		EdHeight.setBackground(Def.DefFont.ChBack);
		EdHeight.setForeground(Def.DefFont.BuFore);
		LaHeightUnit = new Label();
		LaOriginSize = new Label("\u30aa\u30ea\u30b8\u30ca\u30eb\u30b5\u30a4\u30ba");
		LaOriginSize2 = new Label();
		BuUndo = new Button("\u524d\u306e\u72b6\u614b\u306b\u623b\u3059");
		BuFactory = new Button("\u521d\u671f\u5024\u306b\u623b\u3059");
		add(LaPoint1);
		add(LaPoint2);
		add(LaPoint3);
		add(LaPoint4);
		add(EdPointX);
		add(EdPointY);
		add(LaPointUnit);
		add(LaMargin);
		add(EdMarginTop);
		add(EdMarginBottom);
		add(EdMarginLeft);
		add(EdMarginRight);
		add(LaMarginUnit);
		add(ChRotate);
		add(CbMirror);
		add(ChUnitType);
		add(LaUnitType);
		add(LaPrintSize);
		add(LaScale);
		add(EdScale);
		add(LaScale2);
		add(BuCenter);
		add(BuCenterV);
		add(BuMaximum);
		add(ChPaperSize);
		add(LaWidth);
		add(EdWidth);
		add(LaWidthUnit);
		add(LaHeight);
		add(EdHeight);
		add(LaHeightUnit);
		add(LaOriginSize);
		add(LaOriginSize2);
		add(BuUndo);
		add(BuFactory);
		CbNonImage = new Checkbox("\u30a4\u30e1\u30fc\u30b8\u3092\u8868\u793a\u3057\u306a\u3044");
		add(CbNonImage);
		BuCenter.setBackground(Def.DefFont.BuBack);
		BuCenter.setForeground(Def.DefFont.BuFore);
		BuCenterV.setBackground(Def.DefFont.BuBack);
		BuCenterV.setForeground(Def.DefFont.BuFore);
		BuMaximum.setBackground(Def.DefFont.BuBack);
		BuMaximum.setForeground(Def.DefFont.BuFore);
		BuUndo.setBackground(Def.DefFont.BuBack);
		BuUndo.setForeground(Def.DefFont.BuFore);
		BuFactory.setBackground(Def.DefFont.BuBack);
		BuFactory.setForeground(Def.DefFont.BuFore);
		ChRotate.setBackground(Def.DefFont.ChBack);
		ChRotate.setForeground(Def.DefFont.ChFore);
		CbNonImage.setBackground(Def.DefFont.BackGround);
		CbNonImage.setForeground(Def.DefFont.BuFore);
		CbMirror.setBackground(Def.DefFont.BackGround);
		CbMirror.setForeground(Def.DefFont.BuFore);
	}

	/**
	 * Copies the bound document's layout into the controls; it is called after every change, so
	 * any value the layout clamped or rejected replaces what the user typed.
	 */
	public void setUpdateDisplay() {
		int iNum = 0;
		if (bFirstTime) {
			bFirstTime = false;
			// Unit
			iNum = Def.UnitVector.size();
			for (int i = 0; i < iNum; i++) {
				ChUnitType.add(Def.UnitVector.elementAt(i).sTitle);
			}
			// Rotate Object
			iNum = Def.RotateVector.size();
			for (int i = 0; i < iNum; i++) {
				ChRotate.add(Def.RotateVector.elementAt(i));
			}
		}
		// The current unit type indexes Def.UnitVector, and the same entry names the unit in every
		// unit label below.
		LaOriginSize.setText("\u30aa\u30ea\u30b8\u30ca\u30eb\u30b5\u30a4\u30ba" + " (" 
							+ Def.UnitVector.elementAt(tabbox.layout.getUnitType()).sName + ")");
		LaOriginSize2.setText(LC.toUnitConvString(PDoc.getOriginSize().fWidth)
									+ " " + "\u00d7" + " " 
									+ LC.toUnitConvString(PDoc.getOriginSize().fHeight));
		ChUnitType.select(tabbox.layout.getUnitType());
		LaPointUnit.setText(Def.UnitVector.elementAt(tabbox.layout.getUnitType()).sName);
		LaMarginUnit.setText(Def.UnitVector.elementAt(tabbox.layout.getUnitType()).sName);
		LaWidthUnit.setText(Def.UnitVector.elementAt(tabbox.layout.getUnitType()).sName);
		LaHeightUnit.setText(Def.UnitVector.elementAt(tabbox.layout.getUnitType()).sName);
		// Copied so the rounding for paper matching further down doesn't touch the layout's own
		// border size.
		floatSize size = new floatSize(DocLayout.getBorderSize());
		EdWidth.setText(LC.toUnitConvString(size.fWidth));
		EdHeight.setText(LC.toUnitConvString(size.fHeight));
		// The candidate papers depend on the trimming size, swapped to height by width when the
		// document is rotated, and on the printer's paper type, so the list is rebuilt only when
		// that may have changed.
		if (!bChoicePaper) {
			ChPaperSize.removeAll();
			floatSize orgsize = null;
			floatSize trimsize = new floatSize(PDoc.getTrimmingSize());
			if (DocLayout.getBooleanRotate()) {
				orgsize = new floatSize(trimsize.fHeight, trimsize.fWidth);
			} else {
				orgsize = new floatSize(trimsize.fWidth, trimsize.fHeight);
			}
			PList = Def.DefPaperList.getSameSizeSmallPaperList(orgsize, tabbox.layout.PrintPaper.getPaperType());
			iNum = PList.size();
			for (int i = 0; i < iNum; i++) {
				ChPaperSize.add(PList.elementAt(i));
			}
			bChoicePaper = true;
		}
		// The search starts at index 1 and stops at the first paper whose rounded width and height
		// both equal the rounded border size; if none match, ipaperID stays 0 and entry 0 is
		// selected. Example: a border of 209.6 by 297.2 rounds to 210 by 297 and matches a paper
		// that rounds to the same pair, while 209.4 would round to 209 and miss it.
		int ipaper = 1;
		int ipaperID = 0;
		size.fWidth = Math.round(size.fWidth);
		size.fHeight = Math.round(size.fHeight);
		while (ipaper<PList.size() && ipaperID==0) {
			floatSize papersize = new floatSize(Def.DefPaperList.getPaperNametoSize(PList.elementAt(ipaper)));
			papersize.fWidth = Math.round(papersize.fWidth);
			papersize.fHeight = Math.round(papersize.fHeight);
			if ((papersize.fWidth==size.fWidth) && (papersize.fHeight==size.fHeight)) {
				ipaperID = ipaper;
			} else {
				ipaper ++;
			}
		}
		ChPaperSize.select(ipaperID);
		floatConvert fconv = new floatConvert();
		// The zoom is stored as a fraction and shown as a percentage, so a zoom of 0.85 is
		// displayed from 85.
		EdScale.setText(fconv.toString(DocLayout.getDocZoom()*100, 3));
		EdPointX.setText(LC.toUnitConvString(DocLayout.getBorderPos().fX));
		EdPointY.setText(LC.toUnitConvString(DocLayout.getBorderPos().fY));
		EdMarginTop.setText(LC.toUnitConvString(DocLayout.getMargin().fTop));
		EdMarginBottom.setText(LC.toUnitConvString(DocLayout.getMargin().fBottom));
		EdMarginLeft.setText(LC.toUnitConvString(DocLayout.getMargin().fLeft));
		EdMarginRight.setText(LC.toUnitConvString(DocLayout.getMargin().fRight));
		// Inverted because the checkbox means the image is hidden: checked when display is off.
		CbNonImage.setState(!PDoc.getBoolDisplayImage());
		// The rotation code returned by getRotateDeg is used directly as the choice index, so the
		// order of Def.RotateVector must follow the codes 0 to 3 that update() switches on.
		ChRotate.select(PDoc.DocLayout.getRotateDeg());
		CbMirror.setState(PDoc.DocLayout.getBoolMirror());
	}

	/**
	 * Binds a document and shows the panel; the paper-list flag and any pending edit are reset
	 * first, so nothing left from the previous document is committed or reused.
	 */
	public synchronized void show(PrintDocClass pdc) {
		bChoicePaper = false;
		changeField = null;
		eventTarget = null;
		PDoc = pdc;
		DocLayout = pdc.DocLayout;
		// saveOriginData runs before setInit, so whatever it records reflects the layout as it was
		// handed in, before this panel starts editing.
		DocLayout.saveOriginData();
		DocLayout.setInit();
		setUpdateDisplay();
		super.setVisible(true);
		// The insets are read after the panel is made visible, and every position below is offset
		// by them.
		Insets insets = getInsets();
		LaPoint1.setBounds(7+insets.left, 10+insets.top, 40, 20);
		LaPoint2.setBounds(7+insets.left, 30+insets.top, 10, 20);
		EdPointX.setBounds(17+insets.left, 30+insets.top, 50, 20);
		LaPoint3.setBounds(67+insets.left, 30+insets.top, 10, 20);
		EdPointY.setBounds(77+insets.left, 30+insets.top, 50, 20);
		LaPoint4.setBounds(127+insets.left, 30+insets.top, 10, 20);
		LaPointUnit.setBounds(138+insets.left, 30+insets.top, 40, 20);
		LaMargin.setBounds(3+insets.left, 80+insets.top, 35, 20);
		LaMarginUnit.setBounds(3+insets.left, 100+insets.top, 39, 20);
		EdMarginTop.setBounds(100+insets.left, 80+insets.top, 50, 20);
		EdMarginBottom.setBounds(100+insets.left, 180+insets.top, 50, 20);
		EdMarginLeft.setBounds(35+insets.left, 130+insets.top, 50, 20);
		EdMarginRight.setBounds(125+insets.left, 130+insets.top, 50, 20);
		ChRotate.setBounds(25+insets.left, 230+insets.top, 95, 20);
		CbMirror.setBounds(25+insets.left, 253+insets.top, 95, 20);
		CbNonImage.setBounds(25+insets.left, 275+insets.top, 140, 20);
		LaUnitType.setBounds(185+insets.left, 2+insets.top, 50, 18);
		ChUnitType.setBounds(240+insets.left, 2+insets.top, 110, 20);
		LaPrintSize.setBounds(200+insets.left, 30+insets.top, 80, 20);
		ChPaperSize.setBounds(186+insets.left, 53+insets.top, 157, 20);
		LaScale.setBounds(192+insets.left, 80+insets.top, 58, 20);
		EdScale.setBounds(250+insets.left, 80+insets.top, 66, 20);
		LaScale2.setBounds(316+insets.left, 80+insets.top, 20, 20);
		BuMaximum.setBounds(188+insets.left, 110+insets.top, 45, 20);
		BuCenter.setBounds(234+insets.left, 110+insets.top, 55, 20);
		BuCenterV.setBounds(290+insets.left, 110+insets.top, 55, 20);
		LaWidth.setBounds(200+insets.left, 140+insets.top, 42, 20);
		EdWidth.setBounds(244+insets.left, 140+insets.top, 50, 20);
		LaWidthUnit.setBounds(296+insets.left, 140+insets.top, 40, 20);
		LaHeight.setBounds(200+insets.left, 170+insets.top, 42, 20);
		EdHeight.setBounds(244+insets.left, 170+insets.top, 50, 20);
		LaHeightUnit.setBounds(296+insets.left, 170+insets.top, 40, 20);
		LaOriginSize.setBounds(192+insets.left, 200+insets.top, 150, 19);
		LaOriginSize2.setBounds(205+insets.left, 225+insets.top, 130, 20);
	}

	/**
	 * When hiding with an edit still pending, posts an ACTION_EVENT to that field. The field
	 * doesn't handle it, so under AWT 1.0 event propagation it reaches this panel's action() and
	 * the typed value is applied before the panel disappears.
	 */
	public void setVisible(boolean b) {
		if (!b) {
			if (changeField != null) {
				eActionEditBox = new Event(changeField,Event.ACTION_EVENT,this);
				Component targetComponent = (Component)eActionEditBox.target;
				targetComponent.postEvent(eActionEditBox);
			}
			if (offImg != null) {
				offImg.flush();
			}
		}
		super.setVisible(b);
	}

	/**
	 * Returns true without any processing while tabbox.checkModalDialog(4) reports true;
	 * super.handleEvent is then skipped, so no control's action() runs either.
	 */
	public boolean handleEvent(Event event) {
		Object target = event.target;
		if (tabbox.checkModalDialog(4)) {
			return true;
		} else {
			switch(event.id) {
				// A key press inside one of the numeric fields marks it as pending; a key press
				// anywhere else clears the mark.
				case Event.KEY_PRESS:
					if(target==EdPointX) {
						changeField = EdPointX;
					} else if (target==EdPointY) {
						changeField = EdPointY;
					} else if (target==EdMarginTop) {
						changeField = EdMarginTop;
					} else if (target==EdMarginBottom) {
						changeField= EdMarginBottom;
					} else if (target==EdMarginLeft) {
						changeField = EdMarginLeft;
					} else if (target==EdMarginRight) {
						changeField = EdMarginRight;
					} else if (target==EdMarginBottom) {
						changeField = EdMarginBottom;
					} else if (target==EdScale) {
						changeField = EdScale;
					} else if (target==EdWidth) {
						changeField = EdWidth;
					} else if (target==EdHeight) {
						changeField = EdHeight;
					} else {
						changeField = null;
					}
					break;
				default:
					// Commit on mouse movement: the first MOUSE_MOVE after typing records its
					// target, and a later move over a different component, or over the panel
					// itself, posts an ACTION_EVENT to the pending field and clears both marks.
					if (changeField != null) {	// 編集中のフィールドがあるとき
						if (event.id == Event.MOUSE_MOVE) {	// マウスが移動したとき
							if (eventTarget == null) {
								eventTarget = target;	// イベントがあった時のターゲットを保持
							} else {
								// 別の部品へ移ったら編集内容を確定させる
								if (target!=eventTarget || target==this) {
									eActionEditBox = new Event(changeField,Event.ACTION_EVENT,this);
									Component targetComponent = (Component)eActionEditBox.target;
									targetComponent.postEvent(eActionEditBox);
									changeField = null;
									eventTarget = null;
								}
							}
						}
					}
					break;
			}
			// The superclass dispatches ACTION_EVENT to action(), including the synthetic ones
			// posted above.
			return super.handleEvent(event);
		}
	}

	/**
	 * Returns true for every control it handles and false otherwise. The numeric fields follow one
	 * pattern: parse, save the old border with saveOldBorderRect, call the setter, refresh, warn
	 * with the return code, then repaint.
	 */
	public boolean action(Event event, Object arg) {
		Object target = event.target;
		boolean stat = false;
		int rtc = 0;
		NumberValue nvalue = new NumberValue();

		// Entry 0 changes nothing and leaves rtc at 0. Any other paper applies only its width
		// through setBorderWidth; if checkPrintDocOver then returns -103, doResizeOverlap runs and
		// -105 is reported.
		if (target == ChPaperSize) {
			if (ChPaperSize.getSelectedIndex() != 0) {
				floatSize size = Def.DefPaperList.getPaperNametoSize(ChPaperSize.getSelectedItem());
				DocLayout.saveOldBorderRect();
				rtc = DocLayout.setBorderWidth(size.fWidth);
				if (DocLayout.checkPrintDocOver(false)==-103) {
					rtc = -105;
					DocLayout.doResizeOverlap();
				}
			}
			setUpdateDisplay();
			tabbox.openWarningMessage(rtc,"\u914d\u7f6e");
			tabbox.View.PaView.repaint();
			stat = true;

		} else if (target==EdPointX) {
			String sEd = new String(LC.toUnitConvString(DocLayout.getBorderPos().fX));
			float fTmp = DocLayout.getMargin().fRight;
			int oldstat = DocLayout.checkPrintDocOver(false);
			float f = nvalue.floatValue(EdPointX.getText());
			if (nvalue.noError()) {
				DocLayout.saveOldBorderRect();
				rtc = DocLayout.setBorderPosX(LC.convUnit(f));
				if (rtc == -103) {
					rtc = DocLayout.moveDocument(oldstat);
				}
			} else {
				System.out.println("NumberFormatException");
				rtc = -101;
			}
			if (sEd.compareTo(LC.toUnitConvString(DocLayout.getBorderPos().fX))==0) {
				DocLayout.setMarginRight(fTmp, false);
			}
			setUpdateDisplay();
			tabbox.openWarningMessage(rtc,"\u914d\u7f6e");
			tabbox.View.PaView.repaint();
			changeField = null;
			stat = true;

		} else if (target==EdPointY) {
			String sEd = new String(LC.toUnitConvString(DocLayout.getBorderPos().fY));
			float fTmp = DocLayout.getMargin().fBottom;
			int oldstat = DocLayout.checkPrintDocOver(false);
			float f = nvalue.floatValue(EdPointY.getText());
			if(nvalue.noError()) {
				DocLayout.saveOldBorderRect();
				rtc = DocLayout.setBorderPosY(LC.convUnit(f));
				if (rtc == -103) {
					rtc = DocLayout.moveDocument(oldstat);
				}
			} else {
				System.out.println("NumberFormatException:");
				rtc = -101;
			}
			if (sEd.compareTo(LC.toUnitConvString(DocLayout.getBorderPos().fY))==0) {
				DocLayout.setMarginBottom(fTmp, false);
			}
			setUpdateDisplay();
			tabbox.openWarningMessage(rtc,"\u914d\u7f6e");
			tabbox.View.PaView.repaint();
			changeField = null;
			stat = true;

		} else if (target == EdMarginTop) {
			String sEd = new String(LC.toUnitConvString(DocLayout.getMargin().fTop));
			float fTmp = DocLayout.getMargin().fBottom;
			int oldstat = DocLayout.checkPrintDocOver(false);
			float f = nvalue.floatValue(EdMarginTop.getText());
			if (nvalue.noError()) {
				DocLayout.saveOldBorderRect();
				rtc = DocLayout.setMarginTop(LC.convUnit(f));
				if (rtc == -103) {
					rtc = DocLayout.moveDocument(oldstat);
				}
			} else {
				System.out.println("NumberFormatException: DocLayout EdMarginTop");
				rtc = -101;
			}
			if (sEd.compareTo(LC.toUnitConvString(DocLayout.getMargin().fTop))==0) {
				DocLayout.setMarginBottom(fTmp, false);
			}
			setUpdateDisplay();
			tabbox.openWarningMessage(rtc,"\u914d\u7f6e");
			tabbox.View.PaView.repaint();
			changeField = null;
			stat = true;

		} else if (target == EdMarginBottom) {
			float fTmpTop = DocLayout.getMargin().fTop;
			String sEd = new String(LC.toUnitConvString(DocLayout.getMargin().fBottom));
			int oldstat = DocLayout.checkPrintDocOver(false);
			float f = nvalue.floatValue(EdMarginBottom.getText());
			if (nvalue.noError()) {
				DocLayout.saveOldBorderRect();
				rtc = DocLayout.setMarginBottom(LC.convUnit(f));
				if (rtc == -103) {
					rtc = DocLayout.moveDocument(oldstat);
				}
			} else {
				System.out.println("NumberFormatException: DocLayout EdMarginBottom");
				rtc = -101;
			}
			if (sEd.compareTo(LC.toUnitConvString(DocLayout.getMargin().fBottom))==0) {
				DocLayout.setMarginTop(fTmpTop, false);
			}
			setUpdateDisplay();
			tabbox.openWarningMessage(rtc,"\u914d\u7f6e");
			tabbox.View.PaView.repaint();
			changeField = null;
			stat = true;

		} else if (target == EdMarginLeft) {
			String sEd = new String(LC.toUnitConvString(DocLayout.getMargin().fLeft));
			float fTmp = DocLayout.getMargin().fRight;
			int oldstat = DocLayout.checkPrintDocOver(false);
			float f = nvalue.floatValue(EdMarginLeft.getText());
			if (nvalue.noError()) {
				DocLayout.saveOldBorderRect();
				rtc = DocLayout.setMarginLeft(LC.convUnit(f));
				if (rtc == -103) {
					rtc = DocLayout.moveDocument(oldstat);
				}
			} else {
				System.out.println("NumberFormatException: DocLayout EdMarginLeft");
				rtc = -101;
			}
			if (sEd.compareTo(LC.toUnitConvString(DocLayout.getMargin().fLeft))==0) {
				DocLayout.setMarginRight(fTmp, false);
			}
			setUpdateDisplay();
			tabbox.openWarningMessage(rtc,"\u914d\u7f6e");
			tabbox.View.PaView.repaint();
			changeField = null;
			stat = true;

		} else if (target == EdMarginRight) {
			float fTmpLeft = DocLayout.getMargin().fLeft;
			String sEd = new String(LC.toUnitConvString(DocLayout.getMargin().fRight));
			int oldstat = DocLayout.checkPrintDocOver(false);
			float f = nvalue.floatValue(EdMarginRight.getText());
			if (nvalue.noError()) {
				DocLayout.saveOldBorderRect();
				rtc = DocLayout.setMarginRight(LC.convUnit(f));
				if (rtc == -103) {
					rtc = DocLayout.moveDocument(oldstat);
				}
			} else {
				System.out.println("NumberFormatException: DocLayout EdMarginRight");
				rtc = -101;
			}
			if (sEd.compareTo(LC.toUnitConvString(DocLayout.getMargin().fRight))==0) {
				DocLayout.setMarginLeft(fTmpLeft, false);
			}
			setUpdateDisplay();
			tabbox.openWarningMessage(rtc,"\u914d\u7f6e");
			tabbox.View.PaView.repaint();
			changeField = null;
			stat = true;

		} else if (target==ChRotate) {
			DocLayout.saveOldBorderRect();
			rtc = DocLayout.setBoolRotate(ChRotate.getSelectedIndex(), true);
			if (rtc == -103) {
				DocLayout.smallforRotate();
				DocLayout.doResizeOverlap();
				rtc = -105;
			}
			tabbox.openWarningMessage(rtc,"\u914d\u7f6e");
			bChoicePaper = false;
			tabbox.View.PaView.repaint();
			tabbox.View.setDispImage();
			setUpdateDisplay();
			repaint();
			stat = true;

		} else if (target==CbMirror) {
			rtc = DocLayout.setBoolMirror(CbMirror.getState());
			tabbox.openWarningMessage(rtc,"\u914d\u7f6e");
			tabbox.View.PaView.repaint();
			setUpdateDisplay();
			tabbox.View.setDispImage();
			repaint();
			stat = true;

		} else if (target==EdScale) {
			float f = nvalue.floatValue(EdScale.getText());
			f = f / 100;
			if (nvalue.noError()) {
				DocLayout.saveOldBorderRect();
				rtc = DocLayout.setDocZoom(f);
				if(rtc==-103) {
					rtc = -105;
					DocLayout.doResizeOverlap();
				}
			} else {
				System.out.println("NumberFormatException:");
				rtc = -101;
			}
			setUpdateDisplay();
			tabbox.View.PaView.repaint();
			changeField = null;
			stat = true;
			tabbox.openWarningMessage(rtc,"\u914d\u7f6e");

		} else if (target == BuMaximum) {
			DocLayout.setMaximum();
			setUpdateDisplay();
			tabbox.View.PaView.repaint();
			stat = true;

		} else if (target== BuCenter) {
			if (DocLayout.checkCentering(true)) {
				DocLayout.setCentering(true);
				setUpdateDisplay();
				tabbox.View.PaView.repaint();
			} else {
				tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u91cd\u306a\u308b\u305f\u3081\u3001\u30bb\u30f3\u30bf\u30ea\u30f3\u30b0\u3067\u304d\u307e\u305b\u3093\u3002","\u914d\u7f6e");
			}
			stat = true;

		} else if (target== BuCenterV) {
			if (DocLayout.checkCentering(false)) {
				DocLayout.setCentering(false);
				setUpdateDisplay();
				tabbox.View.PaView.repaint();
			} else {
				tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u91cd\u306a\u308b\u305f\u3081\u3001\u30bb\u30f3\u30bf\u30ea\u30f3\u30b0\u3067\u304d\u307e\u305b\u3093\u3002","\u914d\u7f6e");
			}
			stat = true;

		} else if (target== EdWidth) {
			String sEd = new String(EdWidth.getText());
			float f = nvalue.floatValue(EdWidth.getText(),false,true);
			if (nvalue.noError()) {
				DocLayout.saveOldBorderRect();
				rtc = DocLayout.setBorderWidth(LC.convUnit(f));
				if(rtc==-103) {
					rtc = -105;
					DocLayout.doResizeOverlap();
				}
			} else {
				System.out.println("NumberFormatException:");
				rtc = -101;
			}
			setUpdateDisplay();
			if (sEd.compareTo(EdWidth.getText())!=0) {
				tabbox.openWarningMessage(rtc,"\u914d\u7f6e");
			}
			tabbox.View.PaView.repaint();
			changeField = null;
			stat = true;

		} else if (target== EdHeight) {
			String sEd = new String(EdHeight.getText());
			float f = nvalue.floatValue(EdHeight.getText(),false,true);
			if (nvalue.noError()) {
				DocLayout.saveOldBorderRect();
				rtc = DocLayout.setBorderHeight(LC.convUnit(f));
				if(rtc==-103) {
					rtc = -105;
					DocLayout.doResizeOverlap();
				}
			} else {
				System.out.println("NumberFormatException:");
				rtc = -101;
			}
			setUpdateDisplay();
			if (sEd.compareTo(EdHeight.getText())!=0) {
				tabbox.openWarningMessage(rtc,"\u914d\u7f6e");
			}
			tabbox.View.PaView.repaint();
			changeField = null;
			stat = true;

		} else if (target== ChUnitType) {
			tabbox.layout.setUnitType(ChUnitType.getSelectedIndex());
			setUpdateDisplay();
			tabbox.View.repaint();
			stat = true;

		} else if (target==BuUndo) {
			DocLayout.saveOldBorderRect();
			DocLayout.undoModify();
			if (DocLayout.checkPrintDocOver(false)==-103) {
				rtc = -105;
				DocLayout.doResizeOverlap();
				tabbox.openWarningMessage(rtc,"\u914d\u7f6e");
			}
			bChoicePaper = false;
			setUpdateDisplay();
			tabbox.View.PaView.repaint();
			stat = true;

		} else if (target==BuFactory) {
			DocLayout.saveOldBorderRect();
			DocLayout.undoFactoryDefault();
			if (DocLayout.checkPrintDocOver(false)==-103) {
				rtc = -105;
				DocLayout.doResizeOverlap();
				tabbox.openWarningMessage(rtc,"\u914d\u7f6e");
			}
			bChoicePaper = false;
			setUpdateDisplay();
			stat = true;
			tabbox.View.PaView.repaint();

		} else if (target == CbNonImage) {
			PDoc.setBoolDisplayImage(!(CbNonImage.getState()));
			tabbox.View.PaView.repaint();
			stat = true;
		}
		return stat;
	}

	/**
	 * Redraws the whole panel into a new offscreen image the size of the panel, then copies it to
	 * the screen in one drawImage. The dark and light rectangles offset by one pixel frame the
	 * right-hand column and the original-size value; the undo and factory buttons are also placed
	 * here.
	 */
	public void update(Graphics g) {
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();
		Insets insets = getInsets();
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0, 0, getSize().width, getSize().height);
		offG.setColor(Def.DefFont.DarkLine);
		int iArrowDocX = 75;
		int iArrowDocY = 105;
		int iArea1W = 168;
		int iArea1H = 220;
		offG.drawRect(180+insets.left,40+insets.top,iArea1W,iArea1H);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawRect(181+insets.left,41+insets.top,iArea1W,iArea1H);
		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(204,224,204,245);
		offG.drawLine(204,224,336,224);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(336,224,336,245);
		offG.drawLine(204,245,336,245);
		BuUndo.setBounds(260+insets.left,270+insets.top,90,20);
		BuFactory.setBounds(175+insets.left,270+insets.top, 80, 20);
		// The sample image is chosen from the rotation code (0 to 3) and the mirror flag; any
		// other code draws no image.
		if(DocLayout!=null) {
			switch(PDoc.DocLayout.getRotateDeg()) {
				case 0:
					if(PDoc.DocLayout.getBoolMirror()) {
						offG.drawImage(Def.MirrorDummyImage,55+insets.left,75+insets.top,101,131,this);
					} else {
						offG.drawImage(Def.NormalDummyImage,55+insets.left,75+insets.top,101,131,this);
					}
					break;
				case 1:
					if(PDoc.DocLayout.getBoolMirror()) {
						offG.drawImage(Def.RotateMirrorDummyImage,55+insets.left,75+insets.top,101,131,this);
					} else {
						offG.drawImage(Def.RotateDummyImage,55+insets.left,75+insets.top,101,131,this);
					}
					break;
				case 2:	// 180度回転
					if(PDoc.DocLayout.getBoolMirror()) {
						offG.drawImage(Def.Rotate180MirrorDummyImage,55+insets.left,75+insets.top,101,131,this);
					} else {
						offG.drawImage(Def.Rotate180DummyImage,55+insets.left,75+insets.top,101,131,this);
					}
					break;
				case 3:
					if(PDoc.DocLayout.getBoolMirror()) {
						offG.drawImage(Def.RotateRMirrorDummyImage,55+insets.left,75+insets.top,101,131,this);
					} else {
						offG.drawImage(Def.RotateRDummyImage,55+insets.left,75+insets.top,101,131,this);
					}
					break;
				default:
					break;
			}
		}
		
		offG.setColor(Color.black);
		// Arrow from near the position label to the sample image. With iArrowDocX 75 and
		// iArrowDocY 105, the head is the triangle (73,103), (73,93), (64,99).
		int[] px = new int[3];
		int[] py = new int[3];
		offG.drawLine(32+insets.left,53+insets.top,iArrowDocX+insets.left,iArrowDocY+insets.top);
		px[0] = iArrowDocX-2;
		py[0] = iArrowDocY-2;
		px[1] = iArrowDocX-2;
		py[1] = iArrowDocY-12;
		px[2] = iArrowDocX-11;
		py[2] = iArrowDocY-6;
		offG.fillPolygon(px,py,3);
		// Flushes pending drawing on the toolkit before the buffer is copied to the screen.
		Toolkit.getDefaultToolkit().sync();
		g.drawImage(offImg, 0,0, this);
	}

	/**
	 * Routed through update so every repaint uses the offscreen buffer.
	 */
	public void paint(Graphics g) {
		update(g);
	}

	/**
	 * Disables every input control but leaves the labels enabled; bEnableControl records the state
	 * for enableCbNonImage.
	 */
	public void disableComponent() {
		bEnableControl = false;
		EdPointX.setEnabled(false);
		EdPointY.setEnabled(false);
		EdMarginTop.setEnabled(false);
		EdMarginBottom.setEnabled(false);
		EdMarginLeft.setEnabled(false);
		EdMarginRight.setEnabled(false);
		ChRotate.setEnabled(false);
		CbMirror.setEnabled(false);
		ChUnitType.setEnabled(false);
		EdScale.setEnabled(false);
		BuCenter.setEnabled(false);
		BuCenterV.setEnabled(false);
		BuMaximum.setEnabled(false);
		ChPaperSize.setEnabled(false);
		EdWidth.setEnabled(false);
		EdHeight.setEnabled(false);
		BuUndo.setEnabled(false);
		BuFactory.setEnabled(false);
		CbNonImage.setEnabled(false);
	}
	/**
	 * Enables every control that disableComponent disables and records the enabled state.
	 */
	public void enableComponent() {
		bEnableControl = true;
		EdPointX.setEnabled(true);
		EdPointY.setEnabled(true);
		EdMarginTop.setEnabled(true);
		EdMarginBottom.setEnabled(true);
		EdMarginLeft.setEnabled(true);
		EdMarginRight.setEnabled(true);
		ChRotate.setEnabled(true);
		CbMirror.setEnabled(true);
		ChUnitType.setEnabled(true);
		EdScale.setEnabled(true);
		BuMaximum.setEnabled(true);
		BuCenter.setEnabled(true);
		BuCenterV.setEnabled(true);
		ChPaperSize.setEnabled(true);
		EdWidth.setEnabled(true);
		EdHeight.setEnabled(true);
		BuUndo.setEnabled(true);
		BuFactory.setEnabled(true);
		CbNonImage.setEnabled(true);
	}
	/**
	 * Re-enables only the image checkbox, and only when the panel's controls are enabled as a
	 * whole.
	 */
	public void enableCbNonImage() {
		if (bEnableControl) {
			CbNonImage.setEnabled(true);
		}
	}
}
