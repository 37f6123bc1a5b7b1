/*
 * Shows a non-modal dialog that asks for a short name for a folder whose full name is given,
 * proposes a free candidate, and checks the typed value before accepting it. show disables the
 * main window's components, stores the event to resume and the list box that supplies the space,
 * illegal-character and duplicate checks, then fills the field from makeShortName. OK after all
 * checks pass, Cancel, or closing the window hides the dialog and reposts the stored event to its
 * target, after which the caller can read isOK and getShortName. Length is counted in width units:
 * a char below U+0100 counts 1, any other char counts 2, and 12 units are allowed.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;

public class DPShortNameBox extends Dialog {

	// メインのDropPrintBoxクラスのポインタ
	DropPrintBox dropbox;
	
	// 親リストボックスのポインタ
	DPFolderListBox droplistbox;
	
	// 動作に必要な構造体
	DefineClass Def;

	// フォントの設定
	FontMetrics Fm;

	// フォントオフスクリーン
	private Image offImg;
	/**
	 * The image and its graphics are recreated on every update at the current size.
	 */
	private Graphics offG;
	
	// ダイアログボックス始動イベント
	Event lost_event;

	// パネルサイズ
	int iSizeX;
	/**
	 * Client-area size; setResize adds the window insets to it.
	 */
	int iSizeY;
	
	// OKボタンが押されたかどうか
	boolean bOK;

	// 入力処理した値
	String sFullName;	// フルフォルダ名
	/**
	 * Holds the generated candidate after show, and the typed text as soon as OK is pressed, even
	 * when a check then rejects it.
	 */
	String sShortName;	// 短縮フォルダ名
	
	// 表示コンポーネント
	Label LaFullName;
	Label FullName;
	Label LaShortName;
	Label LaShortNameWarning;
	TextField ShortNameBox;
	Button OKButton;
	Button CancelButton;
	 
	// コンストラクタ
	public DPShortNameBox(DropPrintBox p,DefineClass d) {
		// The false argument makes the dialog non-modal, so show returns at once and the result is
		// delivered through the reposted event.
		super(p,"短縮名入力ダイアログ",false);
		// 動作に必要な構造体
		Def = d;

		// ポインタ取得
		dropbox = p;

		// 初期化
		lost_event = null;
		bOK = false;

		// ウィンドウサイズ
		iSizeX = 420;
		iSizeY = 170;

		sFullName = "";
		sShortName = "";

		// レイアウトマネージャを手動
		this.setLayout(null);
		// With no layout manager, components have no bounds until update places them on the first
		// paint.
		this.setSize(iSizeX,iSizeY);
		
		// フォントの設定
		String sFontName = Def.DefFont.sFontName;
		this.setFont(new Font(sFontName,0,12));
		this.setBackground(Def.DefFont.BackGround);
		this.setForeground(Color.black);
		Fm = this.getFontMetrics(this.getFont());


		// 表示コンポーネント
		// ================

		// フルネームラベル
		LaFullName = new Label("作成フォルダ名");
		this.add(LaFullName);

		// フルネーム
		FullName = new Label("");
		this.add(FullName);

		// 短縮名ラベル
		LaShortName = new Label("短縮名");
		this.add(LaShortName);

		// 短縮名ボックス
		ShortNameBox = new TextField("");
		this.add(ShortNameBox);
		ShortNameBox.setBackground(Def.DefFont.ChBack);
		ShortNameBox.setForeground(Def.DefFont.BuFore);

		// 短縮名警告メッセージ
		LaShortNameWarning = new Label("短縮名を英数字１２文字（全角６文字）までで入力して下さい。");
		this.add(LaShortNameWarning);

		// OKボタン
		OKButton = new Button("決定");
		this.add(OKButton);

		// キャンセルボタン
		CancelButton = new Button("閉じる");
		this.add(CancelButton);

		OKButton.setForeground(Def.DefFont.BuFore);
		OKButton.setBackground(Def.DefFont.BuBack);
		CancelButton.setForeground(Def.DefFont.BuFore);
		CancelButton.setBackground(Def.DefFont.BuBack);
	}

	// ダイアログを表示する
	public void show(String name) {
		show(name,null,null);
	}

	// ダイアログを表示する（再開イベントと親リストボックス付き）
	public void show(String name,Event e,DPFolderListBox mbox) {
		droplistbox = mbox;
		// The main window's components are disabled before the dialog appears.
		dropbox.disableComponent();
		sFullName = name;
		lost_event = e;
		bOK = false;
		FullName.setText(sFullName);
		LaShortName.setText("短縮名");

		// 短縮名の候補を自動生成する
		sShortName = makeShortName(sFullName);
		// makeShortName returns null when no free name exists, after showing its own message.
		ShortNameBox.setText(sShortName);
		super.setVisible(true);
	}

	// ウインドウが閉じられた時
	public boolean handleEvent(Event evt) {

		// When checkModalDialog reports true for this dialog, every event is consumed here before
		// the switch.
		if(dropbox.checkModalDialog(this)) {
			return true;
		}
		else {
			switch(evt.id) {
				case Event.WINDOW_DESTROY:
					{
						// 「OK」ボタンが押されていないことにする
						bOK = false;

						// 自分自身を非表示に
						this.setVisible(false);
						repaint();
						
						// イベントを再開する
						if(lost_event!=null) {
							Component tmp_compo = (Component)(lost_event.target);
							// Reposting the event that opened the dialog lets its target handle it
							// again, now able to read isOK.
							tmp_compo.postEvent(lost_event);
						}
				
						return(true);
					}

				default:
					return(super.handleEvent(evt));
			}
		}
	}

	// イベント処理
	public boolean action(Event evt,Object witch) {
		// Stays false when a check fails, so the dialog remains open for another try.
		boolean stat = false;

		// どのボタンが押されたのか
		if(evt.target == OKButton) {
			// OK

			// 文字列を取得
			sShortName = ShortNameBox.getText();
			
			// 文字数チェック
			if(sShortName.length()==0) {
				// Checks run in a fixed order (empty, edge spaces, illegal chars, duplicate,
				// length) and only the first failure is reported.
				dropbox.showMessageBox("短縮名がありません。", "短縮名入力");
				return stat;
			}

			// 半角スペースチェック
			if(droplistbox.isExistSpace(sShortName)) {
				dropbox.showMessageBox("フォルダ名の先頭または末尾にスペース文字が入っています", "短縮名入力");
				return stat;
			}

			// 不正な文字のチェック
			if(droplistbox.isExistIllegalityChar(sShortName)) {
				dropbox.showMessageBox("フォルダ名に不正な文字が入っています", "短縮名入力");
				return stat;
			}

			// 同一の短縮名が存在するかチェック
			if(droplistbox.isSameFolderShortName(sShortName)) {
				dropbox.showMessageBox("同一の短縮名が存在します。短縮名を変えて下さい。", "短縮名入力");
				return stat;
			}

			// 文字数が多すぎないかチェック
			if(checkLongFolderShortName(sShortName)) {
				dropbox.showMessageBox("短縮名が長すぎます。最長文字数は英数字１２文字（全角６文字）までです。", "短縮名入力");
				return stat;
			}
			// OKにする
			bOK = true;

			// 自分自身を非表示に
			this.setVisible(false);
			repaint();
			
			// イベントを再開する
			if(lost_event!=null) {
				Component tmp_compo = (Component)(lost_event.target);
				tmp_compo.postEvent(lost_event);
			}
			
			stat = true;
		}
		else if(evt.target == CancelButton) {
			// CANCEL
			
			// 「OK」ボタンが押されていないことにする
			bOK = false;
			
			// 自分自身を非表示に
			this.setVisible(false);
			repaint();
			
			// イベントを再開する
			if(lost_event!=null) {
				Component tmp_compo = (Component)(lost_event.target);
				tmp_compo.postEvent(lost_event);
			}
			
			stat = true;
		}

		return stat;
	}
	
	// 再描画
	public void update(Graphics g) {
		// オフスクリーンの生成
		offImg = createImage(getSize().width,getSize().height);
		// Only the background is drawn offscreen; the buttons, labels and field are components
		// that paint themselves at the bounds set below.
		offG = offImg.getGraphics();
		
		// バックグランドペイント
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0,0,getSize().width,getSize().height);

		int x0;
		int y0;
		// Row height is the 12-point dialog font plus 8.
		int h0 = 12+8;
		int w0 = 80;
		
		// ボタン
		x0 = getSize().width-220;
		// Rows are placed upward from the buttons: at 420x170 the buttons sit at y=110 with OK at
		// x=200 and Cancel at x=310, the warning at y=75, the short-name row at 45 and the
		// full-name row at 15, each row starting at x=30.
		y0 = getSize().height-(30+h0+10);
		OKButton.setBounds(x0,y0,w0,h0);
		x0 += w0+30;
		CancelButton.setBounds(x0,y0,w0,h0);

		// 短縮名指定
		
		x0 = 30;
		y0 -= h0+15;
		h0 = 12+8;
		w0 = getSize().width-20;
		LaShortNameWarning.setBounds(x0,y0,w0,h0);
		
		y0 -= h0+10;
		w0 = 100;
		LaShortName.setBounds(x0,y0,w0,h0);
		x0 += w0;
		// The text box takes the same width of 100, starting right after its label at x=130.
		ShortNameBox.setBounds(x0,y0,w0,h0);
		
		// フル名
		x0 = 30;
		y0 -= h0+10;
		w0 = 100;
		LaFullName.setBounds(x0,y0,w0,h0);
		x0 += w0;
		w0 = getSize().width-60;
		FullName.setBounds(x0,y0,w0,h0);

		// The image is drawn shifted by the insets so it starts inside the window frame.
		g.drawImage(offImg,0+getInsets().left,0+getInsets().top,this);
		offG.dispose();
	}

	// サイズを再設定する
	public void setResize() {
		// Adding the insets makes the client area exactly iSizeX by iSizeY, with the window placed
		// at 300,300.
		Insets wInset = getInsets();
		setBounds(300,300,
				  iSizeX+wInset.left+wInset.right,
				  iSizeY+wInset.top+wInset.bottom);
	}
	
	// 描画処理
	public void paint(Graphics g) {
		// Routing paint through update means every repaint also redoes the layout.
		update(g);
	}

	// 同じフォルダ短縮名が存在しないようにするメソッド。
	public String makeShortName(String str_input) {
		String str_RealName=null;

		int i;
		
		int len = str_input.length();
		int input_len = 0;
		int max_len = 12;
		
		//********************************
		char cIn[];
		// One slot beyond 12 is enough because the width loop stops at the latest on the 13th
		// char, the first that can push the count past 12.
		cIn = new char[max_len+1];
		int aLen[];
		aLen = new int[max_len+1];

		for(i=0;i<max_len+1;i++) {
			// 99 marks unused slots; any value above 12 stops the prefix copy below.
			aLen[i] = 99;
		}


		//********************************
		// フォルダ名とイメージ連番を分けているので。
		// まず、12までの文字を取り出して、判定後に連番を付加する。連番を入れる時に文字数へのカウントが要るので。
		//********************************
		for(i=0;i<len;i++) {
			// 入力文字コード取り出し
			cIn[i] = str_input.charAt(i);

			// カウンター用の配列にセット
			int HiByte = (cIn[i] >> 8) & 0xff;	// 上位バイトを返す
			int LoByte = cIn[i] & 0xff;			// 下位バイトを返す

			// The high byte decides the width: 1 for a char below U+0100, 2 for any other.
			if(HiByte==0) {
				// 最大文字数
				input_len += 1;
				if(input_len>max_len)
					break;
			}
			else {
				// 最大文字数
				input_len += 2;
				if(input_len>max_len)
					break;
			}
			
			// aLen[i] is the cumulative width through char i; the char that overflows is not
			// recorded.
			aLen[i] = input_len;
		}
		
		//********************************
		// 表示数値の最大値を作る
		//********************************
		int number_len = max_len-input_len;
		// The leftover width becomes the digit count: "abc" leaves 9 digits with max_number 10^9,
		// while a name that filled or overflowed 12 units leaves 0 digits with max_number 1.
		if(number_len<0)
			number_len = 0;
		int max_number = 1;
		for(i=0;i<number_len;i++) {
			max_number *= 10;
		}

		//********************************
		// ロング名文字＆イメージ番号文字
		//********************************
		StringBuffer sNameBuf;
			sNameBuf = new StringBuffer();
		String sName;
			sName = new String();

		StringBuffer sNumBuf;
			sNumBuf = new StringBuffer();
		String sNum;
			sNum = new String();

		StringBuffer sTmpNameBuf;
			sTmpNameBuf = new StringBuffer();
		String sTmpName;
			sTmpName = new String();

		//********************************
		// フラッグ
		//********************************
		boolean bOnlyOne = false;
		// Only the first pass tries the bare prefix without digits.
		boolean bFirstSet = true;

		//********************************
		// まずはフォルダ名だけの判定
		//********************************
		for(input_len=max_len;input_len>0;input_len--) {
			// 最初にはフォルダ名だけでの判定
			sNameBuf = new StringBuffer();

			// フォルダ名に使える文字数
			int name_len = max_len-number_len;

			char cInTmp[];
			cInTmp = new char[1];
			// Copies the longest prefix whose cumulative width fits name_len, dropping a wide char
			// whole rather than splitting it.
			for(i=0;i<name_len;i++) {
				if(aLen[i]>name_len) {
					break;
				}

				// 文字を追加する
				cInTmp[0] = cIn[i];
				sNameBuf.append(new String(cInTmp));
			}
			sName = new String(sNameBuf);

			if(bFirstSet) {
				bFirstSet = false;
				// A bare prefix not in use is returned with no number.
				if(!droplistbox.isSameFolderShortName(sName)) {
					bOnlyOne = true;
					sTmpName = sName;
					break;
				}
			}

			//********************************
			// フォルダ名＋イメージ連番を判定
			//********************************
			if(max_number!=1) {
				for(i=0;i<max_number;i++) {
					// カウント番号と最終的な文字列を作る
					sNumBuf = new StringBuffer();
					sNum = new String(""+i);
					// Suffixes are zero-padded to number_len digits, e.g. with 3 digits, i=7 gives
					// "007".
					for(int j=number_len-sNum.length();j>0;j--) {
						sNumBuf.append(new String("0"));
					}
					sNumBuf.append(sNum);
					sNum = new String(sNumBuf);

					// フルネーム名
					sTmpNameBuf = new StringBuffer(sName);
					sTmpNameBuf.append(sNum);
					sTmpName = new String(sTmpNameBuf);

					// 判定
					if(!droplistbox.isSameFolderShortName(sTmpName)) {
						bOnlyOne = true;
						break;
					}
				}
			}
			
			// 一個存在
			if(bOnlyOne)
				break;
			
			// ここまで来たら、一個目も存在するということ。
			number_len++;
			// Each failed pass moves one width unit from the name to the digits: for
			// "abcdefghijklmnop" the first pass tries only "abcdefghijkl", the next "abcdefghijk0"
			// to "abcdefghijk9", then "abcdefghij00" onward.
			max_number *= 10;
			// name_len is recomputed from number_len at the top of the next pass.
			name_len--;
		}

		//********************************
		// 判定
		//********************************
		// フォルダ名＋連番の検索を終えて、まだ、みつからなかったら
		if(!bOnlyOne) {
			// エラーメッセージを出す。
			dropbox.showMessageBox("短縮名が自動生成できませんでした。短縮名を入力して下さい。", "短縮名入力");
			// The caller gets null and the user must type a name.
			return null;
		}
		
		str_RealName = sTmpName;

		
		return str_RealName;
	}
	
	// 短い短縮名で長いフォルダ名を判定する
	public boolean checkLongFolderShortName(String Foldername) {
		// Uses the same width rule as makeShortName and reports true once the total passes 12:
		// "abcdefghijkl" totals 12 and passes, while seven wide chars total 14 and fail.
		boolean bTooLong = false;

		int i;
		
		int len = Foldername.length();
		int input_len = 0;
		int max_len = 12;
		
		char cIn;
		for(i=0;i<len;i++) {
			// 入力文字コード取り出し
			cIn = Foldername.charAt(i);

			// カウンター用の配列にセット
			int HiByte = (cIn >> 8) & 0xff;	// 上位バイトを返す
			int LoByte = cIn & 0xff;			// 下位バイトを返す

			if(HiByte==0) {
				// 最大文字数
				input_len += 1;
				if(input_len>max_len) {
					bTooLong = true;
					break;
				}
			}
			else {
				// 最大文字数
				input_len += 2;
				if(input_len>max_len) {
					bTooLong = true;
					break;
				}
			}
		}
		return bTooLong;
	}
	
	// コンポーネントの無効化
	public void disableComponent() {
		ShortNameBox.setEnabled(false);
		OKButton.setEnabled(false);
		CancelButton.setEnabled(false);
	}
  
	// コンポーネントを有効に戻す
	public void enableComponent() {
		ShortNameBox.setEnabled(true);
		OKButton.setEnabled(true);
		CancelButton.setEnabled(true);
	}
	
	// 短縮名を取得
	public String getShortName() {
		// After a rejected OK this still holds the rejected text, so it is meaningful only when
		// isOK is true.
		return sShortName;
	}

	// OKボタンが押されたかどうか
	public boolean isOK() {
		return bOK;
	}

	// OKボタンが押されたかどうか
	public void setOK(boolean b_set) {
		bOK = b_set;
	}
}
