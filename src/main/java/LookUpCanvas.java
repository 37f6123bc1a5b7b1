/*
 * Draws a 256×256 tone curve held in a TableClass and lets the mouse edit it. Pressing, dragging
 * or releasing the mouse adds or moves control points through the table. calculatePoint then
 * rebuilds table.dOut by spline or straight-line interpolation, and initParam snapshots that curve
 * into dOrigin while zeroing every adjustment. The density, brightness, gamma, contrast and
 * dynamic-range methods each call the table's resetLookUpTable, and then calcToneCurve recomputes
 * dOut from dOrigin. changeLookUpTable must run before painting or adjusting, because table and
 * VeControl start out null.
 */
import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

//*************************************************************
//	輝度変換用
//*************************************************************
public class LookUpCanvas extends Canvas {
  DefineClass Def;
  DefineDocColorClass DefColor;
  TableClass table;

  private Image offImg = null;
  private Graphics offG;

  /**
   * Shares the table's control-point list; points use curve coordinates (y grows upward), and
   * calculatePoint treats the list as ordered by x.
   */
  private Vector VeControl;
  private final int iRadius = 5;
  private final int iColor = 256;

  private boolean bMouseDown = false;
  /**
   * Index of the active control point in VeControl, or -1 when there is none; update draws it in
   * red, and drag or release only act when it is set.
   */
  private int iIndex;

  private LookUpPanel LUP;
  private ViewPanel paView;

  private double dOrigin[] = new double[256];  //トーンカーブ変更前のルックアップテーブル
  private int iBrightParam;  //輝度調整パラメータ
  private int iDensityParam;  //濃度調整パラメータ
  private double dGammaParam;  //ガンマ補正パラメータ
  private boolean bUseGammaValue;
  private double dContrastParam;  //コントラスト調整パラメータ
  private int iDRParam;   //ダイナミックレンジ調整パラメータ

  /**
   * Counts repaints: update forces garbage collection when the count reaches 10 and then resets
   * it, so collection runs on every 11th repaint.
   */
  private int iGCCounter = 0;

  public LookUpCanvas(DefineClass inDef, LookUpPanel inLup) {
     this.Def = inDef;
    this.LUP = inLup;
    this.DefColor = inLup.DefColor;
    VeControl = null;

    iBrightParam    = 0;
    iDensityParam   = 0;
    dGammaParam     = 1.0;
  bUseGammaValue  = false;
    dContrastParam  = 1.0;
    iDRParam = 255;
    
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }
  
  public void changeLookUpTable(TableClass inTable) {
    this.table = inTable;
    this.VeControl = table.vControl;
    clearActiveControlPoint();
    initParam();
    repaint();
  }
  

  // 濃度//

  public int changeDensity(int dir) {
    
    int iBak = iDensityParam;
    iDensityParam += dir * 1;
    
    // 符号が反転したら一旦0で止める
    if ((iBak != 0) && ((iBak > 0) && (iDensityParam < 0))) {
      iDensityParam = 0;
    }
    else if ((iBak < 0) && (iDensityParam > 0)) {
      iDensityParam = 0;
    }
    
    if (iDensityParam > 128) {
      iDensityParam = 128;
    }
    else if (iDensityParam < -128) {
      iDensityParam = -128;
    }
   
    resetLookUpTable();
    calcToneCurve();
    
    repaint();
    
    return iDensityParam;
    

  }

  public int getDensityParam() {
    return iDensityParam;
  }
  public void resetDensity() {
    
    iDensityParam = 0;
    
    resetLookUpTable();
    calcToneCurve();
    
    repaint();
  }


 //輝度調整
 public int changeBright(int dir) {
    int iBak = iBrightParam;
    iBrightParam += dir * 1;
   
    // 符号が反転したら一旦0で止める
    if ((iBak != 0) && ((iBak > 0) && (iBrightParam < 0))) {
     iBrightParam = 0;
    }
    else if ((iBak < 0) && (iBrightParam > 0)) {
      iBrightParam = 0;
    }
    
    if (iBrightParam > 128) {
      iBrightParam = 128;
    }
    else if (iBrightParam < -128) { 
      iBrightParam = -128;
    }

    resetLookUpTable();
    calcToneCurve();
   
    repaint();
    
    return iBrightParam;
  }

 public int getBrightParam() {
    return iBrightParam;
  }
 public void resetBright() {
    
    iBrightParam = 0;

    resetLookUpTable();
    calcToneCurve();
    
    repaint();
  }
  
 
 public double resetGamma() {
     
   dGammaParam = 1.0;
   bUseGammaValue = false;
   
   resetLookUpTable();
   calcToneCurve();

   repaint();

   return dGammaParam;
 }

 // コントラスト//

 public void resetContrast() {
   dContrastParam = 1.0;

   resetLookUpTable();
   calcToneCurve();

   repaint();
 }

  // ダイナミックレンジ
 public void resetDR() {
   iDRParam = 255;

   resetLookUpTable();
   calcToneCurve();
   
   repaint();
 }


 // ガンマ補正//
 public double changeGamma(double dir, boolean force) {
    
   // With force the argument is the new gamma itself; otherwise it is a step. Either way the
   // result is clamped to [0.2, 5.0].
   if (force) dGammaParam = dir; else dGammaParam += dir; // force = false : up or down

   if (dGammaParam > 5.0) {
     dGammaParam = 5.0;
   } else if (dGammaParam < 0.2) {
     dGammaParam = 0.2;
   }
      
   resetLookUpTable();
   calcToneCurve();
    
   repaint();
    
   return dGammaParam;
 }

 public double getGammaParam() {
   return dGammaParam;
 }


 // コントラスト調整//
 public double changeContrast(double dir) {
 
   // Below 1.0 a step is 0.02 and above it 0.06, and a step that crosses 1.0 stops there. For
   // example, 0.98 with dir 2 becomes 1.02 and is cut back to 1.0, while 1.0 with dir -1 becomes
   // 0.98.
   boolean right = true;
   if (dir > 0) {
     if (dContrastParam < 1.0) {
       right = false;
       dContrastParam += dir * 0.02;
     } else {
       right = true;
       dContrastParam += dir * 0.06;
     }
     if (!right && dContrastParam > 1.0) dContrastParam = 1.0;
   } else {
     if (dContrastParam <= 1.0) {
       right = false;
       dContrastParam += dir * 0.02;
     } else {
       right = true;
       dContrastParam += dir * 0.06;
     }
     if (right && dContrastParam < 1.0)  dContrastParam = 1.0;
   }

   if (dContrastParam > 5.0) {
     dContrastParam = 5.0;
   } else if (dContrastParam < 0.02) {
     dContrastParam = 0.02;
   }

   resetLookUpTable();
   calcToneCurve();

   repaint();

   return dContrastParam;
 }

  public int getContrastParam() {
    // Turns the factor back into a step count on the matching scale: 1.3 gives round(0.3/0.06)=5,
    // 0.5 gives 25-50=-25, and 1.0 gives 0.
    int rtc = 0;
    if (dContrastParam > 1.0) {
      rtc = (int)Math.round((dContrastParam - 1.0) / 0.06);
    } else {
      rtc = (int)Math.round(dContrastParam / 0.02) - 50;
    }
    return rtc;
 }


 // ダイナミックレンジ//
public int changeDR(double dir) {
   boolean right = true;
   
   if (dir > 0) {
     if (iDRParam < 255) {
       right = false;
       // iDRParam is an int, so the compound assignment truncates the double product. Steps are 3
       // below 255 and 12 above, with a stop at 255 when the step crosses it and an overall clamp
       // to [63, 1023].
       iDRParam += dir * 3.0;
     } else {
       right = true;
       iDRParam += dir * 12.0;
     }
     if (!right && iDRParam > 255) iDRParam = 255;
   } else {
     if (iDRParam <= 255) {
       right = false;
       iDRParam += dir * 3.0;
     } else {
       right = true;
       iDRParam += dir * 12.0;
     }
     if (right && iDRParam < 255) iDRParam = 255;
   }

  if (iDRParam > 1023) {
    iDRParam = 1023;
  } else if (iDRParam < 63) {
    iDRParam = 63;
  }
    
   resetLookUpTable();
   calcToneCurve();
    
   repaint();
    
   return iDRParam;
}

 public int getDRParam() {
   // Maps the range back to a step count with integer division: 267 gives 1, 1023 gives 64, 63
   // gives -64, and 252 gives 63-64=-1.
   int rtc = 0;
   if (iDRParam > 255) {
     rtc = (iDRParam - 255) / 12; 
   } else {
     rtc = (iDRParam - 63) / 3 - 64;
   }
   return rtc;
 }



  /**
   * After the table's resetTable, initParam snapshots the new dOut as the base curve, so any
   * earlier adjustments are gone.
   */
  public void standardLookUpTable() {
    table.resetTable();
    
   
    resetLookUpTable();
    initParam();
    repaint();
  }

  public void resetLookUpTable() {
    table.resetLookUpTable();
    clearActiveControlPoint();
  }


  public void clearActiveControlPoint() {
      this.iIndex = -1;
  }

  /**
   * Releases the off-screen buffer's resources when hidden; update creates a new one on the next
   * repaint anyway.
   */
  public void setVisible(boolean aFlag) {
    if (!aFlag) {
      if (offImg != null) offImg.flush();
    }
    super.setVisible(aFlag);
  }

  
//*************************************************************
//	更新
//*************************************************************
  public void calcToneCurve () {
    double dDens = 0;
    double  dData = 0;
    
    // The density factor scales the output slope: -64 gives 0.5 and +64 gives 1/(1-0.5)=2.0.
    if (iDensityParam == 0) {
      dDens = 1.0;
    } else if (iDensityParam < 0) {
      dDens = 1.0 + (double)iDensityParam/128.0;
    }
    else if (iDensityParam > 0) {
      dDens = 1.0/(1.0 - (double)iDensityParam/128.0);
    }

    // ここから変換式
    for (int j = 0; j < 256; j++ ) {
      // コントラスト（ガンマ補正はこの下）
      if ( dOrigin[j] > 128.0) {
		// Contrast bends the curve into an S around 128. With a factor of 2, an input of 192 gives
		// 256-128·0.25=224 and 64 gives 128·0.25=32; a factor below 1 flattens the curve instead.
		dData= 256.0 -128.0 *Math.pow(((256.0 - dOrigin[j]) /128.0), dContrastParam);
      } else {
		dData= 128.0 *Math.pow(dOrigin[j]/128.0, dContrastParam);
      }
      // 濃度、ダイナミックレンジ、輝度、ガンマ補正
      table.dOut[j] = (dDens * (double)iDRParam * Math.pow(dData/255.0, (1.0/dGammaParam)))
 	+ (double)iBrightParam + (double)((255 -iDRParam)/2);
		
      // The output just computed is dDens·DR·(dData/255)^(1/gamma) + brightness + (255-DR)/2. The
      // integer offset centres a shrunk range, so DR 63 adds 96. Results are clamped to 0–255.
      if (table.dOut[j] > 255.0) {
			table.dOut[j] = 255.0;
      } else if (table.dOut[j] < 0.0) {
			table.dOut[j]= 0.0;
      }
    } //for
  }

  //*************************************************************
//   トーンカーブを書いたり消したりするときに呼び出される
//*************************************************************
  public void calculatePoint() {
      int iControl = this.VeControl.size();
      double[] d = new double[iControl];
      double[] h = new double[iControl];
      double[] z = new double[iControl];
      double[] x = new double[iControl];
      double[] y = new double[iControl];
      
      // The first and last control points bound the interpolated span; outside it the output stays
      // flat at their y values.
      int start = ((Point)this.VeControl.firstElement()).x;
      int end = ((Point)this.VeControl.lastElement()).x;
		
      // １番目の制御点以下の色を固定//
      int i;
      for (i = 0; i < start; i++) {
	table.dOut[i] = ((Point)VeControl.firstElement()).y;
      }
      // 最後の制御点以上の色を固定//
      for (i = end; i < 256; i++) table.dOut[i] = ((Point)VeControl.lastElement()).y;
 
      // 制御点の座標を取り出す//
	for (i = 0; i < iControl; i++) {
	  x[i] = ((Point)VeControl.elementAt(i)).x;
	  y[i] = ((Point)VeControl.elementAt(i)).y;
	}

	// With three or more points this builds a natural cubic spline, whose end second-derivative
	// terms z[0] and z[n-1] are zero. d first holds segment slopes and is then reused as the
	// diagonal of the tridiagonal system.
	if (iControl > 2) {// 制御点が3つ以上なら曲線で補間
	  z[0] = 0.0;
	  z[iControl-1] = 0.0;
	  
	  for (i = 0; i < iControl-1; i++ ) {
	    h[i] = x[i+1] - x[i];
	    d[i+1] = (y[i+1] - y[i]) / h[i];
	  }

	  // Forward elimination: z takes the slope differences as the right-hand side, and each row
	  // subtracts the previous one scaled by h[i]/d[i].
	  z[1] = d[2] - d[1] - h[0] * z[0];
	  d[1] = 2.0*(x[2]-x[0]);
	  for (i = 1; i < iControl-2; i++) {
	    double tt = h[i] / d[i];
	    z[i+1] = d[i+2] - d[i+1] - z[i] *tt;
	    d[i+1] = 2.0 * (x[i+2]-x[i]) - h[i] * tt;
	  }

	  z[iControl-2] -= h[iControl-2]*z[iControl-1];
	  
	  // Back substitution leaves the spline coefficients in z[1..n-2].
	  for (i = iControl-2; i > 0; i--) {
	    z[i] = (z[i]-h[i]*z[i+1]) / d[i];
	  }
		  
	  // スプライン補間//		  
	  for (int t = start; t < end; t++) {
	    // tを含む区間を二分探索
	    i = 0;
	    // Binary search for the first x[k] >= t. For x={0,128,255} and t=100 it ends at i=1, and
	    // the step back below picks the segment [0,128].
	    for (int j = iControl-1; i < j;) {
	      int k = (i+j)/2;
	      if (x[k] < t) i = k+1; else j = k;
	    }
	  if (i > 0) i--;
	
	  double hh = x[i+1] - x[i];
	  double dd= t - x[i];
	  
	  // Evaluates the segment's cubic in the offset dd by Horner form, so dd=0 gives y[i]. The
	  // result is clipped to the 0–255 output range.
	  double out = (((z[i+1]-z[i]) *dd/hh + z[i]*3) *dd +((y[i+1]-y[i])/hh-(z[i]*2 + z[i+1])*hh)) *dd +y[i];
	  if (out > 255) out = 255;
	  else if (out < 0) out= 0;
	  
	  table.dOut[t] = out;
	}
      } // if
      else {
	// 制御点が2つのみの場合は直線で補間
	  Point sp = (Point)VeControl.firstElement();
	  // With only two points the span is a straight line through both.
	  Point ep = (Point)VeControl.lastElement();
	  double slope = ((double)ep.y-sp.y)/((double)ep.x-sp.x);
	  double intercept = ep.y - ep.x *slope;
	  for (i = sp.x; i < ep.x; i++) {
	      table.dOut[i] = i *slope+intercept;
	  }
      }
	// Editing the curve makes it the new base curve and discards all tonal adjustments.
	initParam();
  }

  //リセットパラメータ//

  public void initParam() {

    for (int j = 0; j< 256 ; j++) {
      dOrigin[j] = table.dOut[j];
    }
    
 
    iDensityParam   = 0;
    iBrightParam    = 0;
    iDRParam        = 255;
    dGammaParam     = 1.0;
    dContrastParam  = 1.0;
	
  }

  public void update(Graphics g) {

    if ( offImg != null ) offImg.flush();
    // A new off-screen image is built on every repaint and flipped to the screen in one draw to
    // avoid flicker.
    offImg = createImage(getSize().width, getSize().height);
    offG = offImg.getGraphics();

    offG.setColor(Color.white);
    offG.fillRect(0,0, getSize().width, getSize().height);

    // 目盛り//
    offG.setColor(Color.lightGray);
    // The grey grid marks quarter steps of the 256×256 plot.
    offG.drawLine(0,64,256,64);
    offG.drawLine(0,128,256,128);
    offG.drawLine(0,192,256,192);
    offG.drawLine(64,0,64,256);
    offG.drawLine(128,0,128,256);
    offG.drawLine(192,0,192,256);
    offG.setColor(new Color(100,100,100));

    
      for (int j = 0; j < 256; j++) {
		// Each input level becomes one pixel. y is flipped with 256-v-1, so output 0 sits on the
		// bottom row, 255.
		offG.drawLine(j, (int)(256-Math.round(table.dOut[j])-1), 
	j, (int)(256-Math.round(table.dOut[j])-1));
      }
      for (int i = 0;i < VeControl.size(); i++) {
	Point point = (Point)VeControl.elementAt(i);
	if (i == iIndex) {
	  offG.setColor(Color.red);
	} else {
	  offG.setColor(Color.black);
	}
	// The 5-pixel dot is shifted by 2 so that it centres on the point, using the same vertical
	// flip as the curve.
	offG.fillOval(point.x-2 , 256- point.y-2-1, 
		      iRadius, iRadius);
      }
    
    g.drawImage(offImg,0,0,this);
    offG.dispose();
    if (this.iGCCounter == 10) {
      // ガベージコレクションを呼び出す
      Runtime.getRuntime().gc();
      Runtime.getRuntime().runFinalization();
      Runtime.getRuntime().gc();
      this.iGCCounter = 0;
    } else {
      this.iGCCounter++;
    }
  }

  public Point getActiveControlPoint() {
    Point point = null;
	
    // Returns a copy, so callers cannot move the stored point. (-1,-1) signals that no point is
    // active.
    if (iIndex < 0) {
      point = new Point(-1, -1);
    } else {
      Point pos = (Point)VeControl.elementAt(iIndex);
      point = new Point(pos.x,pos.y);
    }
    return point;
  }

  public int setActiveControlPoint(Point p) {
    // The index returned by the table becomes the active one, and the curve is rebuilt from the
    // moved point.
    iIndex = table.replaceControl(p,iIndex);
    calculatePoint();  //書き込みなおし
    repaint();
    return iIndex;
  }

  protected void processMouseEvent(MouseEvent me) {
    super.processMouseEvent(me);
    if (me.getID() == MouseEvent.MOUSE_PRESSED) {
      processMouseDown(me.getX(), me.getY());
    } else if (me.getID() == MouseEvent.MOUSE_RELEASED) {
      processMouseUp(me.getX(), me.getY());
    }
  }

  protected void processMouseMotionEvent(MouseEvent me) {
    super.processMouseMotionEvent(me);
    if (me.getID() == MouseEvent.MOUSE_DRAGGED) {
      processMouseDrag(me.getX(), me.getY());
    }
  }

  //*************************************************//
  //　マウスが押されたときにする処理
  //*************************************************//
  public boolean processMouseDown(int x, int y) {
    // Clicks outside the 256×256 plot are ignored. y is flipped to curve coordinates before the
    // point reaches the table.
    if (x >= 0 && y >= 0 && x < 256 && y < 256) {
      y = 256 - y - 1;
      iIndex = table.addControl(new Point(x, y));
      // addControl may return -1, in which case no point is active and the later drag and release
      // do nothing.
      if ( iIndex != -1 ) {
        bMouseDown = true;
      }
      LUP.updateActiveControlPoint();
      calculatePoint();  //トーンカーブを書く
      repaint();
    }
    return true;
  }

  //*************************************************//
  //マウスが離されたときにする処理
  //*************************************************//

  public boolean processMouseUp(int x, int y) {
    // A release only moves a point selected by the press; inside the plot it commits the final
    // position.
    if (this.iIndex != -1 ) {
      if (x >= 0 && y >= 0 && x < 256 && y < 256) {
        y = 256 - y - 1;
        this.iIndex = table.replaceControl(new Point(x, y), iIndex);
        calculatePoint();
        LUP.updateActiveControlPoint();
        repaint();
      }
    }
    bMouseDown = false;
    return true;
  }

  //*************************************************//
  //　マウスがドラッグされたときにする処理
  //*************************************************//
  public boolean processMouseDrag(int x, int y) {
    
    // Each drag event moves the active point and redraws the curve, so the curve follows the
    // mouse.
    if ((this.iIndex != -1 )) {
      if (x >= 0 && y >= 0 && x < 256 && y < 256) {
        y = 256 - y - 1;
        this.iIndex = table.replaceControl(new Point(x, y), iIndex);
        LUP.updateActiveControlPoint();
        calculatePoint();
        repaint();
      }
    }    
    return true;
  }

//*************************************************
//     再描画
//*************************************************
    public void paint(Graphics g) {
    	// Routes painting through update so that every draw uses the off-screen buffer.
    	update(g);
    }

}
