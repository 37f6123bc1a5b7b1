/*
 * Holds one print document's state: its preview image, the display images derived from it, its
 * trimming geometry and the helper objects for layout, trimming, tiling, colour rendering and
 * print form. getDisplayImage drives the display path. It calls a make method for the current
 * rotation and mirror, which first builds imgNormal by cropping the preview (and colour filtering
 * it). The orientation image is then filtered from imgNormal and rescaled by getRemakeImage, and
 * the result stays cached behind boolean flags until a flush clears them. setResult copies the
 * chosen trimming or tile into TrimmingPoint and TrimmingSize, resets the layout and flushes the
 * images. makePrintString writes the settings out as a parameter string, and setPMDParam reads
 * them back in from a PMDParamClass.
 */
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

// 印刷原稿クラス
public class PrintDocClass {
  
  // イメージ格納用
  private Image imgPreview =null;  // プレビュー画像
  private Image imgView    =null;  // 表示画像
  
  // イメージ基本情報格納用
  private Dimension dimImageSize;
  /**
   * Together with dimImageSize above, records the preview's pixel size, set only through
   * setImageSize. The crop and rescale methods divide these pixel counts by the origin size to get
   * pixels per document unit, so the size must be set before any image is built.
   */
  private boolean   bImageSize;
  
  // トリミング後イメージ保存用
  private Image imgNormal       = null;
  /**
   * Each orientation image below is filtered from imgNormal. It is current only while its matching
   * flag in the b...Image group is true. flushImage releases and nulls all of these images and
   * clears their flags.
   */
  private Image imgMirror       = null;
  private Image imgRotateL      = null;
  private Image imgRotateLMirror= null;
  private Image imgRotate180Mirror  = null;
  private Image imgRotate180    = null;
  private Image imgRotateR      = null;
  private Image imgRotateRMirror= null;
  
  // トリミング全域イメージ保存用
  private Image imgTrimming     = null;
  
  // イメージ読み込み済みフラグ
  private boolean bImageLoaded;
  /**
   * bDisplayImageBak is the undo snapshot taken by setBoolDisplayImageBak, and bDisplayImageDef is
   * the factory value; the constructor sets all three to true.
   */
  private boolean bDisplayImage;      // 表示するかどうか
  private boolean bDisplayImageBak;   // やり直し用
  private boolean bDisplayImageDef;   // 初期値保持
  /**
   * Decided in the constructor from the preview URL length. While it is false, both
   * getPreviewImage overloads and getRemakeImage return null.
   */
  private boolean bHaveImage;         // 画像を持っているかどうか
  
  // 枠外情報
  private floatPoint OldOutSidePos;
  /**
   * Filled by saveOutSide with copied values. The getters return these same objects on every call.
   */
  private floatSize OldOutSideSize;
  
  // イメージ現在の
  private boolean bNormalImage;
  /**
   * A true flag means the matching cached image is usable as is. The make methods set these flags,
   * and flushImage, flushAllImage and makeColorRender clear them.
   */
  private boolean bMirrorImage;
  private boolean bRotateLImage;
  private boolean bRotateLMirrorImage;
  private boolean bRotate180Image;
  private boolean bRotate180MirrorImage;
  private boolean bRotateRImage;
  private boolean bRotateRMirrorImage;
  
  // トリミング域
  private Rectangle TrimmingRect;
  
  // プレビューイメージURL
  private String sPreviewImageURL;
  
  // 印刷原稿ID
  private int iPrintDocID;
  
  // 印刷原稿シリアル
  private int iSerial;
  
  // 名前
  private String sDocName;  
  
  // コンフィグ記述文字列
  private String sDocConfigStr;
  
  // 配置クラス
  public DocLayoutClass DocLayout;
  
  // トリミングクラス
  public DocTrimmingClass DocTrimming;
  
  // タイリングクラス
  public DocTilingClass DocTiling;
  
  // カラーレンダークラス
  public DocColorRenderClass DocColorRender;
  
  // 印刷形式
  public DocPrintFormClass DocPrintForm;

  // 印刷原稿ベースサイズ
  public floatSize OriginSize;
  
  // OriginSizeの用紙名
  public String sOriginSizePaperName;
  
  // トリミング左下座標
  public floatPoint TrimmingPoint;
  
  // トリミングサイズ
  private floatSize TrimmingSize;
  
  // 現在のズーム率
  private float fDocumentScale;
  /**
   * Both scales start at 1.0 and are only stored and returned by this class.
   */
  private float fDocumentScaleStandard;
  
  // クラス等
  LayoutClass LC;
  
  // コンストラクタ
  public PrintDocClass(String sPreviewURL,String sDocumentName,int ID,floatSize fSize, int iDocSerial, LayoutClass parent) {
    
    // 初期値セット
    fDocumentScale        = 1.0f;
    fDocumentScaleStandard= 1.0f;
    
    // An empty or one-character URL counts as no image, and sPreviewImageURL then stays null.
    if(sPreviewURL.length()<=1){
      bHaveImage = false;
    } else {
      bHaveImage = true;
      sPreviewImageURL = new String(sPreviewURL);
    }
    
    sDocName = new String(sDocumentName);
    
    sDocConfigStr = new String();
    
    iPrintDocID = ID;

    iSerial = iDocSerial;

    LC = parent;
    // Def must be taken from the parent here, because the paper-name lookup and the hosei calls
    // that follow go through it.
    Def = LC.Def;
    
    TrimmingRect = new Rectangle();
    
    bImageLoaded = false;
    bDisplayImage = true;
    bDisplayImageBak = true;
    bDisplayImageDef = true;
    
    dimImageSize = new Dimension();
    bImageSize = false;

    // イメージ現在の
    bNormalImage = false;
    bMirrorImage = false;
    bRotateRImage = false;
    bRotateRMirrorImage = false;
    bRotateLImage = false;
    bRotateLMirrorImage = false;
    bRotate180Image = false;
    bRotate180MirrorImage = false;

    
    // 原稿用紙サイズと用紙名のセット
    sOriginSizePaperName = new String(Def.DefPaperList.getSameSizePaperName(fSize,new floatRect()));
    // The paper name above is looked up from the raw fSize. OriginSize is a copy whose two sides
    // are then passed through Def.CommFunc.hosei, the same normalization that every size setter in
    // this class applies.
    OriginSize = new floatSize(fSize);
    OriginSize.fWidth  = Def.CommFunc.hosei(OriginSize.fWidth);
    OriginSize.fHeight = Def.CommFunc.hosei(OriginSize.fHeight);
    
    // トリミング座標サイズ初期化
    TrimmingPoint = new floatPoint(0.0f,0.0f);
    TrimmingSize = new floatSize();
    // The initial trimming spans the whole original from point (0,0). The helper objects below are
    // created after the sizes are set, and receive this object.
    setTrimmingSize(fSize);

    // 切出指定
    DocTrimming = new DocTrimmingClass(this,LC);
    
    // タイリングクラス初期化
    DocTiling = new DocTilingClass(this, LC);
    
    // カラーレンダークラス
    DocColorRender = new DocColorRenderClass(LC);
    
    // 印刷形式
    DocPrintForm = new DocPrintFormClass(this, LC);
    
    // 配置クラス+設定
    DocLayout = new DocLayoutClass(this, LC);
    
    // OutSide保存
    OldOutSidePos  = new floatPoint();
    OldOutSideSize = new floatSize();


  }
  // 
  //  ★共通処理
  //
  
  // 画像位置保存
  public void saveOutSide(){
    // Copies the field values rather than keeping the layout's objects, so the saved position and
    // size stay as they were when saved.
    OldOutSidePos.fX  = DocLayout.getOutSidePos().fX;
    OldOutSidePos.fY  = DocLayout.getOutSidePos().fY;
    OldOutSideSize.fWidth  = DocLayout.getOutSideSize().fWidth;
    OldOutSideSize.fHeight = DocLayout.getOutSideSize().fHeight;
  }
  
  // 画像位置復帰
  public floatPoint getOldOutSidePos(){
    // Returns the stored object itself, so changes made by a caller alter the saved state, and the
    // next saveOutSide overwrites them.
    return(OldOutSidePos);
  }
  
  public floatSize getOldOutSideSize(){
    return(OldOutSideSize);
  }
  
  // 画像サイズ指定
  public void setImageSize(int w,int h){
    // Nothing in this class clears the flag again; later calls only replace the width and height.
    bImageSize = true;
    dimImageSize.width  = w;
    dimImageSize.height = h;
  }
  
  // 画像サイズありかどうか
  public boolean isImageSize(){
    return(bImageSize);
  }

  // OriginSizeの用紙名を渡す
  public String getOriginSizePaperName(){
    return(sOriginSizePaperName);
  }

  // トリミング用イメージ作成
  public void makeTrimmingImage(Rectangle rect,boolean bw,boolean bh,Dimension dimOrigin){
    // rect is given in a coordinate space of size dimOrigin and is scaled to preview pixels. For
    // example, a preview of 1000x800 shown at dimOrigin 500x400 gives factors of 2.0, so rect.x 10
    // becomes pixel x 20.
    int x,y,w,h;
    
    // 展開後与えられたRectから実イメージサイズに変更
    float fArgWidth = (float)dimImageSize.width/(float)dimOrigin.width;
    float fArgHeight = (float)dimImageSize.height/(float)dimOrigin.height;
    
    x = (int)(((float)rect.x) * fArgWidth);
    y = (int)(((float)rect.y) * fArgHeight);
    
    w = 0;
    h = 0;
    // When bw or bh is false, the crop takes the full pixel width or height of the preview,
    // whatever the x or y offset.
    if(bw){
      w = (int)(((float)rect.width) * fArgWidth);
    } else {
      w = dimImageSize.width;
    }
    if(bh){
      h = (int)(((float)rect.height) * fArgHeight);
    } else {
      h = dimImageSize.height;
    }
    
    ImageFilter filter =
      new CropImageFilter(x,y,w,h);
    
    // The crop runs lazily when the image is produced, and it reads imgPreview, so setPreviewImage
    // must have been called before this.
    ImageProducer producer =
      new FilteredImageSource(imgPreview.getSource(), filter);
    
    Toolkit tk = Toolkit.getDefaultToolkit();
    imgTrimming = tk.createImage(producer);
  }
  
  // トリミング用イメージ作成と取得
  public Image getTrimmingImage(Rectangle rect,boolean bw,boolean bh,Dimension dim){
    // Only the rectangle is compared with the last one. A call with the same rect but a different
    // bw, bh or dim returns the cached imgTrimming unchanged.
    if ((rect.x!=TrimmingRect.x)||(rect.y!=TrimmingRect.y)||(rect.width!=TrimmingRect.width)||(rect.height!=TrimmingRect.height)){
      if(imgTrimming!=null){
        // Releases the old crop's resources before a new image replaces it.
        imgTrimming.flush();
      }
      TrimmingRect.x = rect.x;
      TrimmingRect.y = rect.y;
      TrimmingRect.width = rect.width;
      TrimmingRect.height = rect.height;
      makeTrimmingImage(rect,bw,bh,dim);
    }
    return(imgTrimming);
  }
  
  
  // 通常イメージの作成
  public boolean makeNormalImage(){
    // The return value is true only when this call rebuilt imgNormal by cropping. Callers use it
    // to decide whether the result still needs rescaling with getRemakeImage.
    boolean bDoRemake = false;
    if (!bNormalImage){
      
      // With neither trimming nor tiling active, the preview is used as is and the method returns
      // false, so that image is shown without rescaling.
      if(!DocTrimming.getBoolTrimming() && !DocTiling.getBoolTiling()){
        imgNormal = imgPreview;
      } else {
          bDoRemake = true;
          
          // The factors are preview pixels per origin unit. For a 2000-pixel-wide preview of an
          // origin 200 units wide, the factor is 10, so a TrimmingPoint.fX of 15 gives crop x 150.
          float fArgWidth = (float)(dimImageSize.width)/getOriginSize().fWidth;
          float fArgHeight= (float)(dimImageSize.height)/getOriginSize().fHeight;
          
          int x = (int)(getTrimmingPoint().fX*fArgWidth);
          int y = (int)(getTrimmingPoint().fY*fArgHeight);
          int w = (int)(getTrimmingSize().fWidth *fArgWidth);
          int h = (int)(getTrimmingSize().fHeight*fArgHeight);
          
          
          // Releases the previous normal image before it is replaced.
          if (imgNormal!=null) imgNormal.flush();
          ImageFilter filter =
            new CropImageFilter(x,y,w,h);
          
          ImageProducer producer =
            new FilteredImageSource(imgPreview.getSource(), filter);
          
          Toolkit tk = Toolkit.getDefaultToolkit();
          
          imgNormal = tk.createImage(producer);
          
          // カラーレンダー表示時はフィルタを重ねる
          if(DocColorRender.getBoolDisplayColorRender() && DocColorRender.getBoolColorRender()){
            doColorRender rgbfilter = new doColorRender(DocColorRender);
            ImageProducer prod = new FilteredImageSource(imgNormal.getSource(), rgbfilter);
           
            imgNormal = tk.createImage(prod);
          }

      }
    }
    // The flag is set on every path, including when the image was already current; in that case
    // the method returns false.
    bNormalImage = true;
    return(bDoRemake);
  }
  
  
  // ミラーイメージの作成
  public boolean makeMirrorImage(){
    // Same pattern for every orientation below: make sure imgNormal is current, build the
    // orientation image once until its flag is cleared, and pass on whether imgNormal was just
    // rebuilt, so the caller knows it must rescale.
    boolean bDoRemake = false;
    if (!bNormalImage){
      bDoRemake = makeNormalImage();
    }
    if (!bMirrorImage){
      
      // The filter classes receive this document object and are applied to imgNormal's producer.
      Mirror filter =
        new Mirror(this);
      
      ImageProducer producer =
        new FilteredImageSource(imgNormal.getSource(), filter);
      
      Toolkit tk = Toolkit.getDefaultToolkit();
      
      imgMirror = tk.createImage(producer);

    }
    bMirrorImage = true;
    return(bDoRemake);
  }
  
  
  // 180度回転の作成
  public boolean makeRotate180Image(){
    // An already current imgNormal is reused; only the 180-degree image is rebuilt if its flag is
    // false.
    boolean bDoRemake = false;
    if (!bNormalImage){
      bDoRemake = makeNormalImage();
    }
    if (!bRotate180Image){
      
      Rotate180 filter =
        new Rotate180(this);
      
      ImageProducer producer =
        new FilteredImageSource(imgNormal.getSource(), filter);
      
      Toolkit tk = Toolkit.getDefaultToolkit();
      
      imgRotate180 = tk.createImage(producer);
    }
    bRotate180Image = true;
    return(bDoRemake);
  }
  
  // 180度回転＋ミラーの作成
  public boolean makeRotate180MirrorImage(){
    boolean bDoRemake = false;
    if (!bNormalImage){
      bDoRemake = makeNormalImage();
    }
    if (!bRotate180MirrorImage){
      
      Rotate180Mirror filter =
        new Rotate180Mirror(this);
      
      ImageProducer producer =
        new FilteredImageSource(imgNormal.getSource(), filter);
      
      Toolkit tk = Toolkit.getDefaultToolkit();
      
      imgRotate180Mirror = tk.createImage(producer);
      
    }
    bRotate180MirrorImage = true;
    return(bDoRemake);
  }
  
  // RotateL回転の作成
  public boolean makeRotateLImage(){
    // The rotation images are built from the same cropped imgNormal; getRemakeImage later grabs
    // them with width and height swapped when the layout reports rotation.
    boolean bDoRemake = false;
    if (!bNormalImage){
      bDoRemake = makeNormalImage();
    }
    
    if (!bRotateLImage){
      RotateL filter =
        new RotateL(this);
      
      ImageProducer producer =
        new FilteredImageSource(imgNormal.getSource(), filter);
      
      Toolkit tk = Toolkit.getDefaultToolkit();
      
      imgRotateL = tk.createImage(producer);
      
    }
    bRotateLImage = true;
    return(bDoRemake);
  }
  
  // ミラー＋RotateL回転の作成
  public boolean makeRotateLMirrorImage(){
    boolean bDoRemake = false;
    if (!bNormalImage){
      bDoRemake = makeNormalImage();
    }
    if (!bRotateLMirrorImage){
      
      RotateLMirror filter =
        new RotateLMirror(this);
      
      ImageProducer producer =
        new FilteredImageSource(imgNormal.getSource(), filter);
      
      Toolkit tk = Toolkit.getDefaultToolkit();
      
      imgRotateLMirror = tk.createImage(producer);
      
    }
    bRotateLMirrorImage = true;
    return(bDoRemake);
  }
  
  // RotateR回転の作成
  public boolean makeRotateRImage(){
    boolean bDoRemake = false;
    if (!bNormalImage){
      bDoRemake = makeNormalImage();
    }
    if (!bRotateRImage){
      
      RotateR filter =
        new RotateR(this);
      
      ImageProducer producer =
        new FilteredImageSource(imgNormal.getSource(), filter);
      
      Toolkit tk = Toolkit.getDefaultToolkit();
      
      imgRotateR = tk.createImage(producer);

    }
    bRotateRImage = true;
    return(bDoRemake);
  }
  
  // ミラー＋RotateR回転の作成
  public boolean makeRotateRMirrorImage(){
    boolean bDoRemake = false;
    if (!bNormalImage){
      bDoRemake = makeNormalImage();
    }
    if (!bRotateRMirrorImage){
      
      RotateRMirror filter =
        new RotateRMirror(this);
      
      ImageProducer producer =
        new FilteredImageSource(imgNormal.getSource(), filter);
      
      Toolkit tk = Toolkit.getDefaultToolkit();
      
      imgRotateRMirror = tk.createImage(producer);

    }
    bRotateRMirrorImage = true;
    return(bDoRemake);
  }
  


  // 表示用イメージの取得とAllocation等に対応
  int wtmp = 0;
  /**
   * With wtmp above, these fields form the cache key of the last display request: size, mirror
   * state and combined colour-render state. getRemakeImage also writes wtmp, htmp and bMirrorTmp.
   */
  int htmp = 0;
  boolean bMirrorTmp = false;
  boolean bColorTmp = false;
  /**
   * Returns the image for the layout's current rotation and mirror at width x height. Cached
   * images are reused while the key is unchanged. When the key changes, every image is flushed, so
   * the make method rebuilds from the preview and the fresh result is rescaled.
   */
  public Image getDisplayImage(int width,int height){
    boolean doRemakeImage = false;  // イメージ作成するかどうかの印
    Image returnImage     = null;
    Image returnImageTmp  = null;   // REMAKEイメージ用
    
    // A change in size, mirror, or either colour-render flag counts as a new request.
    if (wtmp==width && htmp==height && bMirrorTmp==DocLayout.getBoolMirror() && bColorTmp==(DocColorRender.getBoolDisplayColorRender()&DocColorRender.getBoolColorRender())){
      // イメージ再作成しない
      doRemakeImage = false;
    } else {
      // イメージ再作成する
      wtmp = width;
      htmp = height;
      doRemakeImage = true;
      // bMirrorTmp is not updated here; getRemakeImage records it when it rescales.
      bColorTmp = DocColorRender.getBoolDisplayColorRender()&DocColorRender.getBoolColorRender();
      // Drops imgNormal and every orientation image, so the make call below rebuilds from the
      // preview at the new size.
      flushAllImage();  // 全リセット
    }
    
    // 回転とミラーに従って取得
    switch (DocLayout.getRotateDeg()){
      case 0:
        if (DocLayout.getBoolMirror()){
          // When the make call reports a rebuild, the rescaled copy is stored back into the cache
          // field, so later hits return the already scaled image.
          doRemakeImage = makeMirrorImage();
          if (doRemakeImage){
            returnImageTmp= getRemakeImage(imgMirror,width,height);
            imgMirror = returnImageTmp;
            returnImage = returnImageTmp;
          } else {
            returnImage = imgMirror;
          }
        } else {
          // With no trimming or tiling, makeNormalImage returns false, so the preview itself is
          // returned at its own size.
          doRemakeImage = makeNormalImage();
          if (doRemakeImage){
            returnImageTmp= getRemakeImage(imgNormal,width,height);
            imgNormal = returnImageTmp;
            returnImage = returnImageTmp;
          } else {
            returnImage = imgNormal;
          }
        }
        break;
        
      case 1:
        if (DocLayout.getBoolMirror()){
          doRemakeImage = makeRotateLMirrorImage();
          if (doRemakeImage){
            returnImageTmp= getRemakeImage(imgRotateLMirror,width,height);
            imgRotateLMirror = returnImageTmp;
            returnImage = returnImageTmp;
          } else {
            returnImage = imgRotateLMirror;
          }
        } else {
          doRemakeImage = makeRotateLImage();
          if (doRemakeImage){
            returnImageTmp= getRemakeImage(imgRotateL,width,height);
            imgRotateL = returnImageTmp;
            returnImage = returnImageTmp;
          } else {
            returnImage = imgRotateL;
          }
        }
        break;
        
      case 2:
        if (DocLayout.getBoolMirror()){
          doRemakeImage = makeRotate180MirrorImage();
          if (doRemakeImage){
            returnImageTmp= getRemakeImage(imgRotate180Mirror,width,height);
            imgRotate180Mirror = returnImageTmp;
            returnImage = returnImageTmp;
          } else {
            returnImage = imgRotate180Mirror;
          }
        } else {
          doRemakeImage = makeRotate180Image();
          if (doRemakeImage){
            returnImageTmp= getRemakeImage(imgRotate180,width,height);
            imgRotate180 = returnImageTmp;
            returnImage = returnImageTmp;
          } else {
            returnImage = imgRotate180;
          }
        }
        break;
        
      case 3:
        if (DocLayout.getBoolMirror()){
          doRemakeImage = makeRotateRMirrorImage();
          if (doRemakeImage){
            returnImageTmp= getRemakeImage(imgRotateRMirror,width,height);
            imgRotateRMirror = returnImageTmp;
            returnImage = returnImageTmp;
          } else {
            returnImage = imgRotateRMirror;
          }
        } else {
          doRemakeImage = makeRotateRImage();
          if (doRemakeImage){
            returnImageTmp= getRemakeImage(imgRotateR,width,height);
            imgRotateR = returnImageTmp;
            returnImage = returnImageTmp;
          } else {
            returnImage = imgRotateR;
          }
        }
        break;
    }
    return(returnImage);
  }
  
  

  // カラーレンダー変更
  public void makeColorRender(boolean b){

    // Clears every cache flag without flushing the images, so each make call rebuilds its image
    // from imgNormal.
    bMirrorImage = false;
    bNormalImage = false;
    bRotateRImage = false;
    bRotateRMirrorImage = false;
    bRotateLImage = false;
    bRotateLMirrorImage = false;
    bRotate180Image = false;
    bRotate180MirrorImage = false;
    
    // With b true, imgNormal is rebuilt first. With b false, the current imgNormal is filtered,
    // and because bNormalImage stays false, the next make call rebuilds imgNormal and replaces
    // this result.
    if (b) makeNormalImage();
    
    Image Backup = imgNormal;
    
    doColorRender filter = new doColorRender(DocColorRender);

    ImageProducer producer =
       new FilteredImageSource(Backup.getSource(), filter);

    Toolkit tk = Toolkit.getDefaultToolkit();
    // Rescales to the last requested display size held in wtmp and htmp.
    imgNormal = getRemakeImage(tk.createImage(producer),wtmp,htmp);
  }
  
  /**
   * Releases only the orientation images. imgNormal and its flag stay, so the next make call
   * filters from the existing normal image.
   */
  public void flushImage(){
    // 回転系イメージのflush＆リセット -------
    bMirrorImage = false;
    bRotateRImage = false;
    bRotateRMirrorImage = false;
    bRotateLImage = false;
    bRotateLMirrorImage = false;
    bRotate180Image = false;
    bRotate180MirrorImage = false;

    if(imgMirror!=null){
      imgMirror.flush();
      imgMirror = null;
    }
    if(imgRotateR!=null){
      imgRotateR.flush();
      imgRotateR = null;
    }
    if(imgRotateRMirror!=null){
      imgRotateRMirror.flush();
      imgRotateRMirror = null;
    }
    if(imgRotateL!=null){
      imgRotateL.flush();
      imgRotateL = null;
    }
    if(imgRotateLMirror!=null){
      imgRotateLMirror.flush();
      imgRotateLMirror = null;
    }
    if(imgRotate180!=null){
      imgRotate180.flush();
      imgRotate180 = null;
    }
    if(imgRotate180Mirror!=null){
      imgRotate180Mirror.flush();
      imgRotate180Mirror = null;
    }
  }
  // flush系タイミング毎に指定して使用
  public void flushAllImage(){
    // 通常イメージのflush＆リセット -------
    bNormalImage = false;
    // The normal image is flushed first, then flushImage clears the orientation images that were
    // filtered from it.
    if (imgNormal!=null){
      imgNormal.flush();
      imgNormal = null;
    }

    // 回転系イメージ
    flushImage();
  }
  // 表示画像設定
  public void setBoolDisplayImage(boolean b){
    bDisplayImage = b;
  }
  
  public boolean getBoolDisplayImage(){
    return(bDisplayImage);
  }
  
  // 表示画像のBak設定
  public void setBoolDisplayImageBak(){
    // Snapshot taken before editing, so setUndoDisplayImage can return to it.
    bDisplayImageBak = bDisplayImage;
  }
  
  // 表示画像設定 Undo指定
  public void setUndoDisplayImage(){
    bDisplayImage = bDisplayImageBak;
  }
  
  // FactorySetting指定
  public void setFactoryDisplayImage(){
    // Restores both the current value and the undo snapshot to the initial value, so a later undo
    // cannot bring back the pre-reset state.
    bDisplayImage = bDisplayImageDef;
    bDisplayImageBak = bDisplayImageDef;
  }
  
  // 画像を持っているかとサイズ
  public void setBoolHaveImage(boolean b){
    // Changes only the flag. The URL and the cached images are left as they are.
    bHaveImage = b;
  }
  public boolean getBoolHaveImage(){
    return(bHaveImage);
  }
  public Image getPreviewImage(){
    // Returns null whenever the document has no image, even if imgPreview has been set.
    if(getBoolHaveImage()){
      return(imgPreview);
    } else {
      return(null);
    }
  }
  public Image getPreviewImage(Rectangle rect){
    if(getBoolHaveImage()){
      // rect is used directly in preview pixels, unlike makeTrimmingImage, which scales its
      // rectangle first.
      ImageFilter filter =
        new CropImageFilter(rect.x,rect.y,rect.width,rect.height);
      
      ImageProducer producer =
        new FilteredImageSource(imgPreview.getSource(), filter);
      
      Toolkit tk = Toolkit.getDefaultToolkit();
      return(tk.createImage(producer));
    } else {
      return(null);
    }
  }

  // 実際に渡すイメージ作成
  public Image getRemakeImage(Image img,int width,int height){
    // The source is expected to be the trimmed region in preview pixels. For example, a preview of
    // 2000x1000 for an origin of 200x100 gives 10 pixels per unit, so a trimming of 50x30 gives w
    // 500 and h 300.
    float fArgWidth = (float)(dimImageSize.width)/getOriginSize().fWidth;
    float fArgHeight= (float)(dimImageSize.height)/getOriginSize().fHeight;
    
    int w = (int)(getTrimmingSize().fWidth *fArgWidth);
    int h = (int)(getTrimmingSize().fHeight*fArgHeight);

    // Records the cache key that getDisplayImage compares on its next call.
    bMirrorTmp = DocLayout.getBoolMirror();
    wtmp = width;
    htmp = height;
    
    Dimension dimSize;
    // A rotated layout means the source image has its sides exchanged, so the grab size is
    // transposed, for example 500x300 becomes 300x500.
    if(DocLayout.getBooleanRotate()){
      dimSize = new Dimension(h, w);
    } else {
      dimSize = new Dimension(w, h);
    }

    if (getBoolHaveImage()){
      // One int per pixel, in the default RGB model that PixelGrabber fills, row by row.
      int inpixels[] = new int[dimSize.width * dimSize.height];
      int outpixels[] = new int[width * height];
      
      // grabPixels blocks until the source has delivered the requested region.
      PixelGrabber gb = new PixelGrabber(img,0, 0, dimSize.width, dimSize.height,inpixels, 0, dimSize.width);
      try {
        gb.grabPixels();
      } catch(InterruptedException e) {
        // Restores the thread's interrupt status, then gives up with null.
        Thread.currentThread().interrupt();
        return(null);
      }
      
      // An aborted or failed grab also yields null, so callers receive null instead of an image.
      if((gb.status() & (ImageObserver.ABORT | ImageObserver.ERROR)) != 0) {
        return(null);
      }
      
      // 画像そのものの変形
      double sx = (double)dimSize.width/width;
      double sy = (double)dimSize.height/height;
      
      for(int i = 0; i < height; i++) {
        for(int j = 0; j < width; j++) {
          outpixels[i * width + j] =
            inpixels[(int)(i * sy) * dimSize.width + (int)(j * sx)];
        }
      }
      
      // The output array becomes a new image with scan width equal to the output width.
      java.awt.image.MemoryImageSource mis =
        new java.awt.image.MemoryImageSource(width,
                                             height,
                                             outpixels,
                                             0,
                                             width);
      
      Toolkit tk = Toolkit.getDefaultToolkit();
      return(tk.createImage(mis));
    } else {
      return(null);
    }
  }



  // 画像読み込み関連
  public boolean getBoolImageLoaded(){
    return(bImageLoaded);
  }
  public void setBoolImageLoaded(boolean b){
    bImageLoaded = b;
  }
  
  // 印刷原稿名（ファイル名）
  public void setDocName(String s){
    sDocName = s;
  }
  public String getDocName(){
    return(sDocName);
  }
  
  // 印刷原稿プレビューイメージ
  public void setPreviewImage(Image img){
    // The cached images are not flushed here, so imgNormal can still hold the previous preview
    // until a flush.
    imgPreview = img;
  }

  // 印刷原稿ID
  public void setDocID(int ID){
    iPrintDocID = ID;
  }
  public int getDocID(){
    return(iPrintDocID);
  }

  // 印刷原稿シリアル
  public int getSerial(){
    return(iSerial);
  }
  
  // プレビューイメージURL
  public void setPreviewImageURL(String sURL){
    // Stores a new String copy of the argument.
    sPreviewImageURL = new String(sURL);
  }
  public String getPreviewImageURL(){
    return(sPreviewImageURL);
  }
  
  // プレビュー等操作用スケール
  public void setDocumentScale(float f){
    // Only stored here; no method in this class uses it for image scaling.
    fDocumentScale = f;
  }
  
  // オリジナル意外から変更する際の基準スケール
  public void setDocumentScaleStandard(float f){
    fDocumentScaleStandard = f;
  }

  // スケール取得
  public float getDocumentScale(){
    return(fDocumentScale);
  }
  
  // オリジナル意外から変更する際の基準スケール
  public float getDocumentScaleStandard(){
    return(fDocumentScaleStandard);
  }
  
  // 実原稿用紙サイズ
  public void setOriginSize(floatSize Origin){
    // Normalizes both sides with hosei, as the constructor does, so that size comparisons with the
    // trimming and PMD values line up.
    OriginSize.fWidth  = Def.CommFunc.hosei(Origin.fWidth);
    OriginSize.fHeight = Def.CommFunc.hosei(Origin.fHeight);
  }
  public floatSize getOriginSize(){
   return(OriginSize);
  }
  
  // 実原稿上の切出サイズ
  public floatSize getTrimmingSize(){
    return(TrimmingSize);
  }

  public void setTrimmingSize(floatSize Trimming){
    // Each setter in this group applies hosei, so TrimmingSize always holds normalized values.
    TrimmingSize.fWidth  = Def.CommFunc.hosei(Trimming.fWidth);
    TrimmingSize.fHeight = Def.CommFunc.hosei(Trimming.fHeight);
  }
  
  public void setTrimmingWidth(float f){
    TrimmingSize.fWidth = Def.CommFunc.hosei(f);
  }
  
  public void setTrimmingHeight(float f){
    TrimmingSize.fHeight = Def.CommFunc.hosei(f);
  }
  
  // 実原稿上の切出左下起点
  public void setTrimmingPoint(floatPoint LP){
    // Negative coordinates are clamped to 0, so the crop never starts before the origin's edge;
    // for example, (-3, 5) is stored as (0, 5).
    if (LP.fX<0.0f) {
      TrimmingPoint.fX = 0.0f;
    } else {
      TrimmingPoint.fX = LP.fX;
    }
    if (LP.fY<0.0f){
      TrimmingPoint.fY = 0.0f;
    } else {
      TrimmingPoint.fY = LP.fY;
    }
  }
  
  /**
   * Applies the same clamping to 0 as the floatPoint overload.
   */
  public void setTrimmingPoint(float fx,float fy){
    if (fx<0.0f) {
      TrimmingPoint.fX = 0.0f;
    } else {
      TrimmingPoint.fX = fx;
    }
    if (fy<0.0f) {
      TrimmingPoint.fY = 0.0f;
    } else {
      TrimmingPoint.fY = fy;
    }
  }
  
  public floatPoint getTrimmingPoint(){
    // Returns the live object, so a caller that changes it moves the crop used by the next rebuild
    // of imgNormal.
    return(TrimmingPoint);
  }
  /**
   * setResult1 must run first, because setResult2 resets the layout and flushes the images based
   * on the trimming that setResult1 stores.
   */
  public int setResult(){
    setResult1();
    int stat = setResult2();
    return(stat);
  }
  public void setResult1(){
    // 切出か、タイリングは何か
    DocLayout.saveOldBorderRect();
    // When tiling is on, it takes precedence, and the selected tile's rectangle becomes the
    // trimming area.
    if(DocTiling.getBoolTiling()){
      // タイリング情報のセット
      DocTiling.checkNoUseLine();
      floatRect rect = DocTiling.getSelectedTileRect();
      setTrimmingWidth(rect.getWidth());
      setTrimmingHeight(rect.getHeight());
      // The tile's fx1 and fy1 corner becomes the trimming point; the setter clamps negatives to
      // 0.
      setTrimmingPoint(new floatPoint(rect.fx1,rect.fy1));
    } else {
      // 切出情報のセット
      setTrimmingWidth(DocTrimming.getBorderTrimSizeBool().fWidth);
      setTrimmingHeight(DocTrimming.getBorderTrimSizeBool().fHeight);
      setTrimmingPoint(DocTrimming.getBorderTrimPosBool());
    }
  }
  
  public int setResult2(){
    // Status 0 means the layout fits; -103 is the only other value returned.
    int stat = 0;
    DocLayout.saveOldBorderRect();
    // 枠を基本位置に変更
    DocLayout.setInit();
    // はみ出しチェックと戻し
    if (DocLayout.checkPrintDocOver(false)==-103){
      DocLayout.checkAfterTrimmingOverlap();
      stat = -103;// ステータス変更
    }
    // 画像の解放
    flushAllImage();
    return(stat);
  }
  
  
  /**
   * Builds a parameter string of key=value pairs joined with '&'. Each key ends with sNum, and
   * each value goes through CgiComm. iCgi selects the content: 3 adds the origin size, 1 adds the
   * frame and print-frame coordinates with tile flaps applied, 2 adds the frame corners, and 2 or
   * 3 add the full trimming and tiling detail. bRotate180 is not read.
   */
  public String makePrintString(String sNum,int iCgi,boolean bRotate180){
    StringBuffer sbBuf = new StringBuffer();
    CgiComm cgi = new CgiComm();
    
    // 共通部分
    // ID
    sbBuf.append("DocID" + sNum + "=" + cgi.convStringToPer(String.valueOf(getDocID())));
    // 実サイズ幅
    if (iCgi==3){
      sbBuf.append("&OrgWidth=" + cgi.convStringToPer(LC.toUnitConvString(OriginSize.fWidth, 0)));
      // 実サイズ高さ
      sbBuf.append("&OrgHeight=" + cgi.convStringToPer(LC.toUnitConvString(OriginSize.fHeight, 0)));
    }
    // 回転角度
    sbBuf.append("&DLRotate" + sNum + "=" + cgi.convStringToPer(String.valueOf(DocLayout.getRotateDeg())));
    // ミラー
    sbBuf.append("&DLMirror" + sNum + "=" + cgi.convStringToPer(cgi.convBool(DocLayout.getBoolMirror())));
    // ズーム
    sbBuf.append("&DLZoom" + sNum + "=" + cgi.convStringToPer(String.valueOf(DocLayout.getDocZoom()*100.0f)));
    // Mode 1 extends the layout frame by the tile flaps, adds the offset for the larger paper, and
    // clamps coordinates to 0 before writing them.
    if (iCgi==1){
      floatRect BorderRect = new floatRect(DocLayout.getBorderPos(),DocLayout.getBorderSize());
      // タイリングフラップの幅を加えてEfreet用にする。
      // さらにタイリングフラップ不使用時はフラップゼロで処理。
      floatPoint   pos  = new floatPoint();
      floatSize  size = new floatSize();
      floatRect posrect = new floatRect(0.0f,0.0f,0.0f,0.0f);
      // tileflap holds each flap in origin units, and posrect holds the same flap scaled back by
      // the zoom for the frame. Each flap is cut short so it does not reach past the origin's
      // edge.
      if (DocTiling.getBoolTiling()){
        floatRect   rect  = DocTiling.getSelectedTileRect();
        floatRect   tileflap = new floatRect(0.0f,0.0f,0.0f,0.0f);
        float fTmp;
        if (rect.getTopFlap()){
          // For example, a vertical flap of 10 at zoom 0.5 is 20 origin units. If rect.fy1 is only
          // 5, the flap is clamped to 5 and posrect.fy1 becomes 5*0.5 = 2.5.
          tileflap.fy1 = (float)DocTiling.getFlapVertical()/DocLayout.getDocZoom();
          fTmp = rect.fy1;
          if (tileflap.fy1 > rect.fy1){
            tileflap.fy1 = rect.fy1;
            posrect.fy1 = fTmp * DocLayout.getDocZoom();
          } else {
            posrect.fy1 = tileflap.fy1 * DocLayout.getDocZoom();
          }
        }
        if (rect.getLeftFlap()){
          tileflap.fx1 = (float)DocTiling.getFlapHorizontal()/DocLayout.getDocZoom();
          fTmp = rect.fx1;
          if (tileflap.fx1 > rect.fx1){
            tileflap.fx1 = rect.fx1;
            posrect.fx1 = fTmp * DocLayout.getDocZoom();
          } else {
            posrect.fx1 = tileflap.fx1 * DocLayout.getDocZoom();
          }
        }
        if (rect.getBottomFlap()){
          tileflap.fy2 = (float)DocTiling.getFlapVertical()/DocLayout.getDocZoom();
          // The bottom and right flaps are limited by the distance from the tile's far edge to the
          // origin size instead of by the distance to 0.
          fTmp = (OriginSize.fHeight - rect.fy2);
          if ((rect.fy2 + tileflap.fy2)>OriginSize.fHeight){
            tileflap.fy2 = (OriginSize.fHeight - rect.fy2);
            posrect.fy2 = fTmp * DocLayout.getDocZoom();
          } else {
            posrect.fy2 = tileflap.fy2 * DocLayout.getDocZoom();
          }
        }
        if (rect.getRightFlap()){
          tileflap.fx2 = (float)DocTiling.getFlapHorizontal()/DocLayout.getDocZoom();
          fTmp = (OriginSize.fWidth - rect.fx2);
          if ((rect.fx2 + tileflap.fx2)>OriginSize.fWidth){
            tileflap.fx2 = (OriginSize.fWidth - rect.fx2);
            posrect.fx2 = fTmp * DocLayout.getDocZoom();
          } else {
            posrect.fx2 = tileflap.fx2 * DocLayout.getDocZoom();
          }
        }
        // The trimming position and size sent in mode 1 include the flaps, so they describe the
        // tile plus its glue margins.
        pos.fX      = rect.fx1 - tileflap.fx1;
        pos.fY      = rect.fy1 - tileflap.fy1;
        size.fWidth = (rect.fx2 + tileflap.fx2) - pos.fX;
        size.fHeight= (rect.fy2 + tileflap.fy2) - pos.fY;
        // Rotation and mirroring change which side of the origin lands on which side of the frame.
        // Each case therefore picks the flap from the matching side, and codes 1 and 3 map
        // horizontal frame sides to vertical tile flaps.
        switch(DocLayout.getRotateDeg()){
          case 0:
            if (DocLayout.getBoolMirror()){
              BorderRect.fx1 -= posrect.fx2;
              BorderRect.fy1 -= posrect.fy1;
              BorderRect.fx2 += posrect.fx1;
              BorderRect.fy2 += posrect.fy2;
            } else {
              BorderRect.fx1 -= posrect.fx1;
              BorderRect.fy1 -= posrect.fy1;
              BorderRect.fx2 += posrect.fx2;
              BorderRect.fy2 += posrect.fy2;
            }
            break;
          case 1:
            if (DocLayout.getBoolMirror()){
              BorderRect.fx1 -= posrect.fy2;
              BorderRect.fy1 -= posrect.fx2;
              BorderRect.fx2 += posrect.fy1;
              BorderRect.fy2 += posrect.fx1;
            } else {
              BorderRect.fx1 -= posrect.fy1;
              BorderRect.fy1 -= posrect.fx2;
              BorderRect.fx2 += posrect.fy2;
              BorderRect.fy2 += posrect.fx1;
            }
            break;
          case 2:
            if (DocLayout.getBoolMirror()){
              BorderRect.fx1 -= posrect.fx1;
              BorderRect.fy1 -= posrect.fy2;
              BorderRect.fx2 += posrect.fx2;
              BorderRect.fy2 += posrect.fy1;
            } else {
              BorderRect.fx1 -= posrect.fx2;
              BorderRect.fy1 -= posrect.fy2;
              BorderRect.fx2 += posrect.fx1;
              BorderRect.fy2 += posrect.fy1;
            }
            break;
          case 3:
            if (DocLayout.getBoolMirror()){
              BorderRect.fx1 -= posrect.fy1;
              BorderRect.fy1 -= posrect.fx1;
              BorderRect.fx2 += posrect.fy2;
              BorderRect.fy2 += posrect.fx2;
            } else {
              BorderRect.fx1 -= posrect.fy2;
              BorderRect.fy1 -= posrect.fx1;
              BorderRect.fx2 += posrect.fy1;
              BorderRect.fy2 += posrect.fx2;
            }
            break;
        }
      } else {
        // Without tiling, the trimming border's position and size are sent and the frame is not
        // extended.
        pos = DocTrimming.getBorderTrimPosBool();
        size = DocTrimming.getBorderTrimSizeBool();
      }
      // On the larger paper size, the whole frame is shifted by the mark size returned by
      // LC.EfreetInit.getTomboSize.
      if (LC.PrintPaper.getBoolNobiSize()){
        BorderRect.fx1 += LC.EfreetInit.getTomboSize().fWidth;
        BorderRect.fx2 += LC.EfreetInit.getTomboSize().fWidth;
        BorderRect.fy1 += LC.EfreetInit.getTomboSize().fHeight;
        BorderRect.fy2 += LC.EfreetInit.getTomboSize().fHeight;
      }
      // Negative coordinates are clamped to 0 before they are written.
      if (BorderRect.fx1<0) BorderRect.fx1 = 0.0f;
      if (BorderRect.fx2<0) BorderRect.fx2 = 0.0f;
      if (BorderRect.fy1<0) BorderRect.fy1 = 0.0f;
      if (BorderRect.fy2<0) BorderRect.fy2 = 0.0f;
      // 原稿配置枠の座標
      sbBuf.append("&DLPos1X" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(
                                                                                     BorderRect.fx1, 0)));
      sbBuf.append("&DLPos1Y" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(
                                                                                     BorderRect.fy1, 0)));
      sbBuf.append("&DLPos2X" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(
                                                                                     BorderRect.fx2, 0)));
      sbBuf.append("&DLPos2Y" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(
                                                                                     BorderRect.fy2, 0)));
      // 原稿印刷枠の座標
      posrect.setAllRect(DocLayout.getBorderPos(), DocLayout.getBorderSize());
      if (LC.PrintPaper.getBoolNobiSize()){
        posrect.fx1 += LC.EfreetInit.getTomboSize().fWidth;
        posrect.fx2 += LC.EfreetInit.getTomboSize().fWidth;
        posrect.fy1 += LC.EfreetInit.getTomboSize().fHeight;
        posrect.fy2 += LC.EfreetInit.getTomboSize().fHeight;
      }
      // A frame line or corner marks widen the print frame by the mark size on every side.
      if (DocPrintForm.getBoolFrameLine() || DocPrintForm.getBoolCornerMark()){
        posrect.fx1 -= LC.EfreetInit.getTomboSize().fWidth;
        posrect.fy1 -= LC.EfreetInit.getTomboSize().fHeight;
        posrect.fx2 += LC.EfreetInit.getTomboSize().fWidth;
        posrect.fy2 += LC.EfreetInit.getTomboSize().fHeight;
      }
      // 以下Efreetにあわせて補正
      if (posrect.fx1<0) posrect.fx1 = 0.0f;
      if (posrect.fx2<0) posrect.fx2 = 0.0f;
      if (posrect.fy1<0) posrect.fy1 = 0.0f;
      if (posrect.fy2<0) posrect.fy2 = 0.0f;
      
      sbBuf.append("&DLTPos1X" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(posrect.fx1, 0)));
      sbBuf.append("&DLTPos1Y" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(posrect.fy1, 0)));
      sbBuf.append("&DLTPos2X" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(posrect.fx2, 0)));
      sbBuf.append("&DLTPos2Y" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(posrect.fy2, 0)));
      // 切出鉛筆（切出があるとOn）
      sbBuf.append("&DTTrim" + sNum + "=" + cgi.convStringToPer(cgi.convBool(DocTrimming.getBoolTrimming() || DocTiling.getBoolTiling())));
      // 切出左下X
      sbBuf.append("&DTPosX" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(pos.fX, 0)));
      // 切出左下Y
      sbBuf.append("&DTPosY" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(pos.fY, 0)));
      // 切出サイズ幅
      sbBuf.append("&DTWidth" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(size.fWidth, 0)));
      // 切出サイズ高さ
      sbBuf.append("&DTHeight" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(size.fHeight, 0)));
    }
    // Mode 2 sends the frame corners as position and position plus size, without flaps or the
    // paper offset.
    if (iCgi==2){
      // 原稿配置枠左上
      sbBuf.append("&DLPosLTX" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(DocLayout.getBorderPos().fX, 0)));
      sbBuf.append("&DLPosLTY" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(DocLayout.getBorderPos().fY, 0)));
      // 原稿配置枠右下
      sbBuf.append("&DLPosRBX" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(DocLayout.getBorderPos().fX+DocLayout.getBorderSize().fWidth, 0)));
      sbBuf.append("&DLPosRBY" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(DocLayout.getBorderPos().fY+DocLayout.getBorderSize().fHeight, 0)));
    }
    // 原稿切出関連関連-----------------------------------------------------------------------------------------------
    if(iCgi==3 || iCgi==2){
      // 切出鉛筆（切出があるとOn）
      sbBuf.append("&DTTrim" + sNum + "=" + cgi.convStringToPer(cgi.convBool(DocTrimming.getBoolTrimming())));
      // 切出左下X
      sbBuf.append("&DTPosX" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(DocTrimming.getBorderTrimPos().fX, 0)));
      // 切出左下Y
      sbBuf.append("&DTPosY" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(DocTrimming.getBorderTrimPos().fY, 0)));
      // 切出サイズ幅
      sbBuf.append("&DTWidth" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(DocTrimming.getBorderTrimSize().fWidth, 0)));
      // 切出サイズ高さ
      sbBuf.append("&DTHeight" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(DocTrimming.getBorderTrimSize().fHeight, 0)));
      // 縦横同時（縦横比固定する）
      sbBuf.append("&DTFix" + sNum + "=" + cgi.convStringToPer(cgi.convBool(DocTrimming.getBoolKeepAspect())));
      // タイリングON
      sbBuf.append("&DITile" + sNum + "=" + cgi.convStringToPer(cgi.convBool(DocTiling.getBoolTiling())));
      // X桝
      //  桝数-1本数で指定
      sbBuf.append("&DINumX" + sNum + "=" + (DocTiling.getDivideXNum()-1));
      // Y桝
      sbBuf.append("&DINumY" + sNum + "=" + (DocTiling.getDivideYNum()-1));
      // 区切線の座標
      for(int i=0;i<(DocTiling.getDivideXNum()-1);i++){
        // X
        sbBuf.append("&DIX" + i + "F" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(DocTiling.getBorderX(i), 0)));
      }
      for(int i=0;i<(DocTiling.getDivideYNum()-1);i++){
        // Y
        sbBuf.append("&DIY" + i + "F" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(DocTiling.getBorderY(i), 0)));
      }
      // 指定
      sbBuf.append("&DISelX" + sNum + "=" + DocTiling.getSelectedTile().x);
      sbBuf.append("&DISelY" + sNum + "=" + DocTiling.getSelectedTile().y);
      // Fw幅
      sbBuf.append("&DITabW" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(DocTiling.getFlapHorizontal(), 0)));
      // Fw高さ
      sbBuf.append("&DITabH" + sNum + "=" + cgi.convStringToPer(LC.toUnitConvString(DocTiling.getFlapVertical(), 0)));
    }
    // カラーレンダーの基準
    sbBuf.append("&DRender" + sNum + "=" + cgi.convStringToPer(cgi.convBool(DocColorRender.getBoolColorRender())));
    // The colour-render detail goes out when rendering is on, and always in modes 2 and 3.
    if (DocColorRender.getBoolColorRender() || iCgi==2 || iCgi==3){
      // カラーレンダー部分
      // ------------------------------------------------------------------------------------------------------
      sbBuf.append("&" + DocColorRender.makeDocConfigStr(sNum, iCgi, Def));
    }
    // 印刷形式
    new DefineDocFormClass();
    sbBuf.append("&DPRender" + sNum + "=" + cgi.convStringToPer(String.valueOf(DocPrintForm.getRenderingType())));        // 現在の形式
    // Error-diffusion settings go with rendering type 0 and screen settings with type 1; modes 2
    // and 3 send both.
    if(DocPrintForm.getRenderingType()==0 || iCgi==3 || iCgi==2 ){
      sbBuf.append("&wErrDiff" + sNum + "=" + cgi.convUniStringToPer(DocPrintForm.getGosaType()));                   // 誤差拡散
    }
    if(DocPrintForm.getRenderingType()==1 || iCgi==3 || iCgi==2 ){
      sbBuf.append("&DPSType" + sNum + "=" + cgi.convStringToPer(String.valueOf(DocPrintForm.getScreenType())));      // スクリーン詳細指定
      sbBuf.append("&" + DocPrintForm.makePrintStringHts(sNum));
    }
    // 画像形式
    sbBuf.append("&DPSmooth" + sNum + "=" + cgi.convStringToPer(String.valueOf(DocPrintForm.getSmoothingType())));   // スムージングの種類
    sbBuf.append("&OPIPrint" + sNum + "=" + cgi.convStringToPer(String.valueOf(DocPrintForm.getOpiPrint())));         // OPIプリント
    sbBuf.append("&DReprint" + sNum + "=" + cgi.convStringToPer(cgi.convBool(DocPrintForm.getBoolReprint())));         // 再印刷
    sbBuf.append("&DPPsop"  + sNum + "=" + cgi.convStringToPer(cgi.convBool(DocPrintForm.getOverPrint())));         // 重ね刷り指定
    sbBuf.append("&wDRname" + sNum + "=" + cgi.convUniStringToPer(DocPrintForm.getReprintName()));                  // 印刷名
    // その他
    sbBuf.append("&DPMark" + sNum + "=" + cgi.convStringToPer(cgi.convBool(DocPrintForm.getBoolCornerMark())));    // コーナーマーク
    sbBuf.append("&DPLine" + sNum + "=" + cgi.convStringToPer(cgi.convBool(DocPrintForm.getBoolFrameLine())));      // フレームライン

    // In mode 1 and in modes 2 or 3 each trimming key is written once.
    return(sbBuf.toString());
  }
  /**
   * Writes a as exactly keta decimal digits, padding with leading zeros and keeping only the low
   * digits. a=42, keta=4 gives "0042"; a=12345, keta=3 gives "345".
   */
  public String convPrintfString(int a,int keta){
    StringBuffer sb = new StringBuffer();
    int b,c;
    for(int i=keta-1;i>=0;i--){
      c = (int)Math.pow(10.0, i);
      b = (int)a/c;
      // Dividing by the place value can leave several digits, and the modulo keeps only the digit
      // for this position.
      if (b>=10){
        b = b % 10; // 念のために
      }
      sb.append(b);
    }
    return(sb.toString());
  }

  
  
  // PMDPARAMからの設定
  public String setPMDParam(PMDParamClass PMDParam){
    // Applies a saved parameter set to this document. It returns null when the document could be
    // placed as saved, or one of two messages when flaps and marks had to be cleared.
    String sMessage=null;
    
    boolean bDocOver = true;
    // The border is saved before any values change.
    DocLayout.saveOldBorderRect();
    
    // Trimming系
    if(Def.CommFunc.hosei(PMDParam.getOriginSize().fWidth) == Def.CommFunc.hosei(OriginSize.fWidth) && Def.CommFunc.hosei(PMDParam.getOriginSize().fHeight) == Def.CommFunc.hosei(OriginSize.fHeight)){
      // Trimming and tiling are restored only when the saved origin size equals this document's
      // size after hosei. Otherwise the current trimming is kept.
      DocTrimming.setBoolTrimming(PMDParam.getIsTrimming());
      DocTrimming.setBoolKeepAspect(PMDParam.getIsTrimFixAspect());
      DocTrimming.setBorderSize(PMDParam.getTrimSize());
      DocTrimming.setBorderPos(PMDParam.getTrimPos());
      
      DocTiling.setBoolTiling(PMDParam.getIsTiling());
      DocTiling.restoreXLine(PMDParam.getXLine());
      DocTiling.restoreYLine(PMDParam.getYLine());
      DocTiling.changeSelectedTile(PMDParam.getSelectTile().x,PMDParam.getSelectTile().y);
      DocTiling.setFlapSize(PMDParam.getFlapSize());
      
      // 切出情報のセット
      setResult();
    }
    
    // 属性系
    DocLayout.setBoolRotate(PMDParam.getIsRotate(),false);
    // Rotation, mirror and zoom are applied in every case, even when the sizes differed.
    DocLayout.setBoolMirror(PMDParam.getIsMirror());
    DocLayout.setDocZoom(PMDParam.getZoom());
    
    DocPrintForm.setBoolCornerMark(PMDParam.getIsMark());
    DocPrintForm.setBoolFrameLine(PMDParam.getIsLine());
    
    // 四隅のいずれかに置けるか版面オーバーチェック
    DocLayout.doAfterReadPMDLeftTop();
    // The corners are tried in the order left-top, left-bottom, right-top, right-bottom. The first
    // one for which checkPrintDocOver returns 0 ends the search and clears bDocOver.
    if(DocLayout.checkPrintDocOver(false)!=0){
      DocLayout.doAfterReadPMDLeftBottom();
      if(DocLayout.checkPrintDocOver(false)!=0){
        DocLayout.doAfterReadPMDRigthTop();
        if(DocLayout.checkPrintDocOver(false)!=0){
          DocLayout.doAfterReadPMDRightBottom();
          if(DocLayout.checkPrintDocOver(false)==0){
            bDocOver = false;
          }
        } else {
          bDocOver = false;
        }
      } else {
        bDocOver = false;
      }
    } else {
      bDocOver = false;
    }
    
    // 重なっているようなのでSET AFTERを実施
    if(bDocOver){
      // マークゼロ
      DocTiling.setFlapVertical(0.0f);
      // When no corner fits, the flaps, frame line and corner marks are all turned off, and the
      // overlap check runs again.
      DocTiling.setFlapHorizontal(0.0f);
      DocPrintForm.setBoolFrameLine(false);
      DocPrintForm.setBoolCornerMark(false);
      // 再度オーバーチェック
      if (DocLayout.checkPrintDocOver(false)!=0){
        // If the check still fails, doAfterReadPMD is applied and the first message is used; if
        // the cleared settings fit, the second message is used.
        DocLayout.doAfterReadPMD();
        sMessage = "\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u91cd\u306a\u308b\u305f\u3081\u3001\u30b9\u30b1\u30fc\u30eb\u3001\u7cca\u4ee3\u3001\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u88c1\u65ad\u7dda\u306e\u8a2d\u5b9a\u3092\u4fee\u6b63\u3057\u307e\u3057\u305f\u3002";
      } else {
        sMessage = "\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u91cd\u306a\u308b\u305f\u3081\u3001\u7cca\u4ee3\u3001\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u88c1\u65ad\u7dda\u306e\u8a2d\u5b9a\u3092\u4fee\u6b63\u3057\u307e\u3057\u305f\u3002";
      }
    }

    // カラー系
    DocColorRender.setColorParam(PMDParam.getDocColorParam(),false);
    DocColorRender.setBoolColorRender(PMDParam.getBoolColorRender());
    DocPrintForm.setRenderingType(PMDParam.getRenderType());
    DocPrintForm.setGosaType(PMDParam.getGosaType());
    DocPrintForm.setOverPrint(PMDParam.getIsOverPrint());
    DocPrintForm.setScreenType(PMDParam.getScreenType());
    // The existing screens are deleted first, so the saved screens replace them instead of being
    // appended.
    DocPrintForm.delAllScreen();
    for (int j=0;j<PMDParam.getScreenParamNum();j++){
      DocPrintForm.addScreen(PMDParam.getScreenParam(j));
    }
    DocPrintForm.setSmoothingType(PMDParam.getSmoothType());
    DocPrintForm.setOpiPrint(PMDParam.getOpiPrint());
    DocPrintForm.setBoolReprint(PMDParam.getIsReprint());

    // null tells the caller that the document was placed without changes.
    return(sMessage);
  }

  /**
   * Set in the constructor from the parent LayoutClass and shared by every hosei call and the
   * paper-name lookup.
   */
  private DefineClass Def;
}
