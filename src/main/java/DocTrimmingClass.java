/**
 * Keeps a trimming rectangle (BorderPos and BorderSize) inside the document's original size and
 * tracks the margins left around it in MarginSize. Every setter clamps its input and returns -100
 * when a value had to be corrected, or 0 when it was taken as given. Size setters hand off to
 * correctSize, which bounds each dimension to the range from 1 to the original size, can restore
 * the aspect ratio, and then re-runs setBorderPosX and setBorderPosY so the position still fits.
 * The state is held three times: the live values, a Bak snapshot written by saveOriginData and
 * restored by undoModify, and a Def copy written by setFactoryDefault and restored by
 * undoFactoryDefault. setInit rebuilds MarginSize from the position and size, and the constructor
 * calls it last so the margin object exists before any setter dereferences it.
 */
public class DocTrimmingClass{
	//TrimmingPDFの基準座標の左上を(0,0)、右下を(PDOrigSize.Width,PDOrigSize.Height)とする
	private boolean bTrimming;//true:Trimming有効、false:Trimming無効
	private floatPoint BorderPos;//TrimgmingPDFの左上座標、常にポジティブ
	private floatSize BorderSize;//TrimgmingPDFのサイズ、常にポジティブなサイズ
	/**
	 * Created by setInit. The setters keep left and top equal to the position and right and bottom
	 * equal to the remaining space of the original size.
	 */
	private MarginClass MarginSize;//Trimmingで切り抜く各マージン(注：切り抜かれるので)
	private boolean bKeepAspectRatio;	//Trimmingの時に縦横のアスペクトを合わせる
	/**
	 * Snapshot fields: saveOriginData fills them and undoModify copies them back.
	 */
	private boolean bTrimmingBak;//true:Trimming有効、false:Trimming無効
	private floatPoint BorderPosBak;//TrimgmingPDFの左上座標、常にポジティブ
	private floatSize BorderSizeBak;//TrimgmingPDFのサイズ、常にポジティブな	サイズ
	private boolean bKeepAspectRatioBak;//Trimmingの時に縦横のアスペクトを合	わせる
	/**
	 * Factory-default fields: setFactoryDefault fills them, and undoFactoryDefault copies them
	 * into both the live and the Bak fields.
	 */
	private boolean bTrimmingDef;//true:Trimming有効、false:Trimming無効
	private floatPoint BorderPosDef;//TrimgmingPDFの左上座標、常にポジティブ
	private floatSize BorderSizeDef;//TrimgmingPDFのサイズ、常にポジティブな	サイズ
	private boolean bKeepAspectRatioDef;//Trimmingの時に縦横のアスペクトを合	わせる
	private PrintDocClass	PDoc;
	private LayoutClass LC;
	private DefineClass Def;
	/**
	 * Read once here, and every clamp in the setters is measured against it.
	 */
	private floatSize OriginSize;//PDocの元のサイズ
	public DocTrimmingClass(PrintDocClass parent,LayoutClass layout){
		PDoc=parent;
		LC=layout;
		Def=LC.Def;
		OriginSize=PDoc.getOriginSize();
		bTrimming=true;
		bTrimmingBak=true;
		bTrimmingDef=true;
		bKeepAspectRatio=false;
		bKeepAspectRatioBak=false;
		bKeepAspectRatioDef=false;
		// All three rectangles start at (0,0) with a size built from the document's original size.
		BorderPos=new floatPoint(0.0f,0.0f);
		BorderPosBak=new floatPoint(0.0f,0.0f);
		BorderPosDef=new floatPoint(0.0f,0.0f);
		BorderSize=new floatSize(PDoc.getOriginSize());
		BorderSizeBak=new floatSize(PDoc.getOriginSize());
		BorderSizeDef=new floatSize(PDoc.getOriginSize());
		// Must run after the fields above because it reads BorderPos, BorderSize and OriginSize to
		// create MarginSize.
		setInit();
	}
	public int setBorderPosX(float fX){
	return setBorderPosX(fX,false);
	}
	/**
	 * Clamps x to the range from 0 to the width left beside the rectangle, with the upper bound
	 * compared after both sides pass through hosei. If bMargin is false, the left and right
	 * margins are then recomputed from x. If bMargin is true, the caller has already set the
	 * margins, so they are left alone. For example, fX of -5 stores 0 and returns -100.
	 */
	public int setBorderPosX(float fX,boolean bMargin){
		int stat=0;
		float	x=fX;
		if(fX<0.0f){
            stat=-100;
			x=0.0f;
		}else{	//fX>=0.0fの時
			if(Def.CommFunc.hosei(fX)>
					Def.CommFunc.hosei(OriginSize.fWidth-BorderSize.fWidth)){
                stat=-100;
				x=Def.CommFunc.hosei(OriginSize.fWidth-BorderSize.fWidth);
			}
		}				
		BorderPos.fX=x;
		if(!bMargin){
			MarginSize.fLeft=x;
			MarginSize.fRight=Def.CommFunc.hosei(OriginSize.fWidth-(x+BorderSize.fWidth));
		}
		//BorderPos.fXがポジティブであることの保証：MarginがTrimSize内に存在すればOK
		if(MarginSize.fLeft<0.0f){
            stat=-100;
			MarginSize.fLeft=0.0f;
			MarginSize.fRight=Def.CommFunc.hosei(OriginSize.fWidth-BorderSize.fWidth);
		}
		return stat;
	}
	public int setBorderPosY(float fY){
	return setBorderPosY(fY,false);
	}
	/**
	 * Works like setBorderPosX for the vertical axis, but also checks the bottom margin, and each
	 * margin fix resets BorderPos.fY as well.
	 */
	public int setBorderPosY(float fY,boolean bMargin){
		int stat=0;
		float	y=fY;
		if(fY<0.0f){
            stat=-100;
			 y=0.0f;
		}else{	//fY>=0.0fの時
			if(Def.CommFunc.hosei(fY)>
				Def.CommFunc.hosei(OriginSize.fHeight-BorderSize.fHeight)){
                stat=-100;
				y=Def.CommFunc.hosei(OriginSize.fHeight-BorderSize.fHeight);
			}
		}
		BorderPos.fY=y;
		if(!bMargin){
			MarginSize.fTop=y;
			MarginSize.fBottom=Def.CommFunc.hosei(OriginSize.fHeight-(y+BorderSize.fHeight));
		}
		//BorderPos.fYがポジティブであることの保証：MarginがTrimSize内に存在すればOK
		if(MarginSize.fTop<0.0f){
            stat=-100;
			MarginSize.fTop=0.0f;	
			BorderPos.fY=0.0f;
			MarginSize.fBottom=Def.CommFunc.hosei(OriginSize.fHeight-BorderSize.fHeight);
		}
		// A negative bottom margin pushes the rectangle against the lower edge: both top and
		// position become the full vertical slack.
		if(MarginSize.fBottom<0.0f){
            stat=-100;
			 MarginSize.fBottom=0.0f;	
			 MarginSize.fTop=Def.CommFunc.hosei(OriginSize.fHeight-BorderSize.fHeight);
			 BorderPos.fY=MarginSize.fTop;
		}
		return stat;
	}
	/**
	 * Both axes are always applied. The result is -100 if either one was clamped.
	 */
	public int setBorderPos(floatPoint Pos){
			int stat=0;
			int statX=setBorderPosX(Pos.fX);
			int statY=setBorderPosY(Pos.fY);
            if((statX==-100)||
                    (statY==-100)){
                stat=-100;
        }
		return stat;
	}
	//iClick:つまんだ位置、左上から1～9の3x3配置(中央の5は扱わない)
	public int setBorderPos(floatPoint Pos,int iClick){
		floatPoint P=new floatPoint(0.0f,0.0f);
		switch(iClick){
			case 1://Left Up
					P.fX=Pos.fX-BorderSize.fWidth;
					P.fY=Pos.fY-BorderSize.fHeight;
				break;
			case 2://Up
					P.fX=Pos.fX-BorderSize.fWidth;
					P.fY=Pos.fY-BorderSize.fHeight;
				break;
			case 3://Right UP
					P.fX=Pos.fX;
					P.fY=Pos.fY-BorderSize.fHeight;
					break;
			case 4://Left
					P.fX=Pos.fX-BorderSize.fWidth;
					P.fY=Pos.fY-BorderSize.fHeight;
			break;
			case 6:	//Right
					P.fX=Pos.fX;
					P.fY=Pos.fY;
					break;
			case 7:	//Left Down
					P.fX=Pos.fX-BorderSize.fWidth;
					P.fY=Pos.fY;
					break;
			case 8:	//Down
					P.fX=Pos.fX;
					P.fY=Pos.fY;
					break;
			case 9:	//Right Down
					P.fX=Pos.fX;
					P.fY=Pos.fY;
					break;
			default:
		}
		
		int stat=0;
		int statX=setBorderPosX(P.fX);
		int statY=setBorderPosY(P.fY);
        if( statX==-100 ||
                statY==-100 ){
            stat=-100;
        }
	return stat;
	}
	/**
	 * Returns the live object, so a caller that changes it changes this rectangle.
	 */
	public floatPoint getBorderTrimPos(){//Trimming前座標でも良い
		return BorderPos;
	}
	/**
	 * Returns the live position while trimming is on; otherwise it returns a new (0,0) point,
	 * meaning the whole page.
	 */
	public floatPoint getBorderTrimPosBool(){//Trimming前座標でも良い
		if(bTrimming){
			return BorderPos;
		}else{
			return new floatPoint(0.0f,0.0f);
		}
	}
	/**
	 * The ratio and old dimensions are captured before anything is overwritten, because
	 * correctSize uses them to restore the aspect. If either requested dimension is below 1, both
	 * dimensions become 1.
	 */
	public int setBorderSize(floatSize size){
		int stat=0;
		float fArg=BorderSize.getArg();
		float fHb=BorderSize.fHeight;
		float fWb=BorderSize.fWidth;
		if(size.fWidth<1.0f || size.fHeight<1.0f){
			BorderSize.fWidth=1.0f;
			BorderSize.fHeight=1.0f;
            stat=-100;
		}else{
			BorderSize.fWidth=size.fWidth;
			BorderSize.fHeight=size.fHeight;
		}
		int statSz=correctSize(fArg,fWb,fHb);
        if(statSz!=0){
            stat=statSz;
        }
		return stat;
	}
	/**
	 * Identical to setBorderSize except the ratio comes from the requested size, so any aspect
	 * correction follows the new shape instead of the old one.
	 */
	public int setBorderSizeIgnoreArg(floatSize size){
		int stat=0;
		float fArg=size.getArg();
		float fHb=BorderSize.fHeight;
		float fWb=BorderSize.fWidth;
		if(size.fWidth<1.0f || size.fHeight<1.0f){
			BorderSize.fWidth=1.0f;
			BorderSize.fHeight=1.0f;
            stat=-100;
		}else{
			BorderSize.fWidth=size.fWidth;
			BorderSize.fHeight=size.fHeight;
		}
		int statSz=correctSize(fArg,fWb,fHb);
        if(statSz!=0){
            stat=statSz;
        }
		return stat;
	}
	/**
	 * When keep-aspect is on, the height follows the width as width*fArg. For example, a width of
	 * 200 with fArg 0.5 gives a height of 100.
	 */
	public int setBorderWidth(float width){
		int stat=0;
		float fArg=BorderSize.getArg();
		float fHb=BorderSize.fHeight;
		float fWb=BorderSize.fWidth;
		if(width>=1.0f){
			BorderSize.fWidth=width;
			if(getBoolKeepAspect()){
				BorderSize.fHeight=width*fArg;
			}
		}else{
			BorderSize.fWidth=1.0f;
			if(getBoolKeepAspect()){
				BorderSize.fHeight=1.0f*fArg;
			}
            stat=-100;
		}
		fArg=BorderSize.getArg();//setしている時にfArgは変わったのでセットし直す
		int statSz=correctSize(fArg,fWb,fHb);
        if(statSz!=0){
            stat=statSz;
        }
        return stat;
	}
	/**
	 * When keep-aspect is on, the width follows the height as height/fArg, which mirrors
	 * setBorderWidth.
	 */
	public int setBorderHeight(float height){
		int stat=0;
		float fArg=BorderSize.getArg();
		float fHb=BorderSize.fHeight;
		float fWb=BorderSize.fWidth;
		if(height>=1.0f){
			BorderSize.fHeight=height;
			if(getBoolKeepAspect()){
				BorderSize.fWidth=height/fArg;
			}
		}else{
			BorderSize.fHeight=1.0f;
			if(getBoolKeepAspect()){
				BorderSize.fWidth=1.0f/fArg;
			}
            stat=-100;
		}
		fArg=BorderSize.getArg();//setしている時にfArgは変わったのでセットし直す
		int statSz=correctSize(fArg,fWb,fHb);
        if(statSz!=0){
            stat=statSz;
        }
			return stat;
	}
	/**
	 * Gives the bottom-right corner of the trimming rectangle, or the full page corner when
	 * trimming is off.
	 */
	public floatPoint getBorderRBPoint(){//右下の座標
		if(bTrimming){
			return new floatPoint(BorderPos.fX+BorderSize.fWidth
								,BorderPos.fY+BorderSize.fHeight);
		}else{
			return new floatPoint(PDoc.getOriginSize().fWidth
								,PDoc.getOriginSize().fHeight);
		}
	}
	public floatSize getBorderTrimSize(){
			return BorderSize;
	}
	public floatSize getBorderTrimSizeBool(){
		if(bTrimming){
			return BorderSize;
		}else{
			return PDoc.getOriginSize();
		}
	}
	
	public void setBoolTrimming(boolean b){
		bTrimming=b;
	}
	public boolean getBoolTrimming(){
			return bTrimming;
	}
	public void setBoolKeepAspect(boolean b){
			bKeepAspectRatio=b;
	}
	public boolean getBoolKeepAspect(){
		return bKeepAspectRatio;
	}
	/**
	 * Only top and left are refreshed; right and bottom keep their old values.
	 */
	public void syncMarginPos(){
		MarginSize.fTop=BorderPos.fY;
		MarginSize.fLeft=BorderPos.fX;
	}
	/**
	 * Copies the values into the existing margin object without clamping and without moving
	 * BorderPos.
	 */
	public void setMargin(MarginClass margin){
		MarginSize.fTop=margin.fTop;
		MarginSize.fBottom=margin.fBottom;
		MarginSize.fLeft=margin.fLeft;
		MarginSize.fRight=margin.fRight;
	}
	public int setMarginTop(float f){
		return setMarginTop(f,true);	
	}
	/**
	 * With bSet, the value goes through setBorderPosY, which clamps it and recomputes the bottom.
	 * Without bSet, top and position are written raw and the bottom is left unchanged.
	 */
	public int setMarginTop(float f,boolean bSet){
		int stat=0;
		if(bSet){
			stat=setBorderPosY(f);
		}else{
			MarginSize.fTop=f;
			BorderPos.fY=f;
		}
		return stat;
	}
	public int setMarginBottom(float f){
		return setMarginBottom(f,true);
	}
	/**
	 * The bottom is floored at 0 and the top is derived from it. For example, page height 800,
	 * border 500 and bottom 100 give a top of hosei(200). The value then goes through
	 * setBorderPosY with bMargin true, so the margins just set are kept. A clamp status from
	 * setBorderPosY takes priority over the negative-input status.
	 */
	public int setMarginBottom(float f,boolean bSet){
		int stat=0;
		int statx=0;
		if(bSet){
			if(f>=0.0f){
				MarginSize.fBottom=f;
			}else{
				MarginSize.fBottom=0.0f;
                statx=-100;
			}
			MarginSize.fTop=Def.CommFunc.hosei(OriginSize.fHeight-
						(BorderSize.fHeight+MarginSize.fBottom));
			stat=setBorderPosY(MarginSize.fTop,true);
            if(stat==0){
                stat=statx;
            }
        }else{
			MarginSize.fBottom=f;
		}
		return stat;
	}
	public int setMarginLeft(float f){
		return setMarginLeft(f,true);	
	}
	/**
	 * Works the same way as setMarginTop, but on the horizontal axis through setBorderPosX.
	 */
	public int setMarginLeft(float f,boolean bSet){
		int stat=0;
		if(bSet){
			stat=setBorderPosX(f);
		}else{
			BorderPos.fX=f;		
			MarginSize.fLeft=f;
		}
		return stat;
	}
	public int setMarginRight(float f){
		return setMarginRight(f,true);
	}
	/**
	 * Mirrors setMarginBottom: the right margin is floored at 0, the left margin is derived from
	 * it, and setBorderPosX is called with bMargin true.
	 */
	public int setMarginRight(float f,boolean bSet){
		int stat=0;
		int statx=0;
		if(bSet){
			if(f>=0.0f){
				MarginSize.fRight=f;
			}else{
				MarginSize.fRight=0.0f;
                statx=-100;
			}
			MarginSize.fLeft=Def.CommFunc.hosei(OriginSize.fWidth-
								(BorderSize.fWidth+MarginSize.fRight));
			stat=setBorderPosX(MarginSize.fLeft,true);
            if(stat==0){
                stat=statx;
            }
        }else{	
			MarginSize.fRight=f;
		}
		return stat;
	}
	public MarginClass getMargin(){
		return MarginSize;
	}
	/**
	 * Caps the caller's size object in place so the rectangle fits between pos and the page edge.
	 * Left and top handles are limited by pos itself, and right and bottom handles by the page
	 * size minus pos. The size must be set before the position because setBorderPos subtracts
	 * BorderSize. For example, handle 1 at (120,80) with a 150x60 size becomes 120x60 with a
	 * top-left of (0,20), if no further clamp applies. Both status results are discarded.
	 */
	public void setBorderSizePos(floatSize size,floatPoint pos,int iClick){
		switch (iClick) {
		case 1://↖
			if(size.fWidth>=pos.fX){
				size.fWidth=pos.fX;
			}
			if(size.fHeight>=pos.fY){
				size.fHeight=pos.fY;
			}
			break;
		case 2://Up
			if(size.fHeight>=pos.fY){
				size.fHeight=pos.fY;
			}
			break;
		case 3://Right UP
			if(size.fWidth>= OriginSize.fWidth -pos.fX){
				size.fWidth = OriginSize.fWidth -pos.fX;
			}
			if(size.fHeight>=pos.fY){
				size.fHeight=pos.fY;
			}
			break;
		case 4://Left
			if(size.fWidth>=pos.fX){
				size.fWidth=pos.fX;
			}
			break;
		case 6://Right
			if(size.fWidth>= OriginSize.fWidth -pos.fX){
				size.fWidth = OriginSize.fWidth -pos.fX;
			}
			break;
		case 7://↙
			if(size.fWidth>=pos.fX){
				size.fWidth=pos.fX;
			}
			if(size.fHeight>= OriginSize.fHeight -pos.fY){
				size.fHeight = OriginSize.fHeight -pos.fY;
			}
			break;
		case 8:	//Down
			if(size.fHeight>= OriginSize.fHeight -pos.fY){
				size.fHeight = OriginSize.fHeight -pos.fY;
			}
			break;
		case 9://	↘
			if(size.fWidth>= OriginSize.fWidth -pos.fX){
				size.fWidth = OriginSize.fWidth -pos.fX;
			}
			if(size.fHeight>= OriginSize.fHeight -pos.fY){
				size.fHeight = OriginSize.fHeight -pos.fY;
			}
			break;
		default:
			break;
		}

		setBorderSize(size);
		setBorderPos(pos,iClick);
		
	}
	/**
	 * fArg, fWb and fHb describe the shape before the change; height is treated as width*fArg.
	 * Each dimension is clamped to the range from 1 to the original size. When keep-aspect is on
	 * and the upper limit cuts one dimension, the other is derived from fArg.
	 */
	public int correctSize(float fArg,float fWb,float fHb){
		int stat=0;
		if(BorderSize.fWidth<1.0f){
			BorderSize.fWidth=1.0f;
            stat=-100;
		}
		if(BorderSize.fHeight<1.0f){
			BorderSize.fHeight=1.0f;
            stat=-100;
		}
		if(BorderSize.fWidth> OriginSize.fWidth){
			BorderSize.fWidth= OriginSize.fWidth;
			if(getBoolKeepAspect()){
				BorderSize.fHeight= OriginSize.fWidth *fArg;
			}
            stat=-100;
		}
		if(BorderSize.fHeight> OriginSize.fHeight){
			BorderSize.fHeight= OriginSize.fHeight;
			if(getBoolKeepAspect()){
				BorderSize.fWidth= OriginSize.fHeight /fArg;
			}
            stat=-100;
		}
		//サイズを補正した時
		if(stat==-100){
			if(getBoolKeepAspect()){//アスペクト有効ならば縦横の比率を合わせる
				if(BorderSize.fWidth/fWb<BorderSize.fHeight/fHb){
						BorderSize.fWidth=BorderSize.fHeight/fArg;
				}else{
						BorderSize.fHeight=BorderSize.fWidth*fArg;
				}
			}
		}
		// The size may have changed, so the position is re-clamped against it and the margins are
		// recomputed. A nonzero status from either axis replaces the earlier status.
		int stat2=0;
		stat2=setBorderPosX(BorderPos.fX);
		if(stat2!=0){
			stat=stat2;
		}
		stat2=setBorderPosY(BorderPos.fY);
		if(stat2!=0){
			stat=stat2;
		}
		return stat;
	}
	/**
	 * Replaces MarginSize with a new object built from the gaps around the rectangle, without
	 * hosei, so an object returned earlier by getMargin stops tracking the state.
	 */
	public void setInit(){
		MarginSize = new MarginClass(
								BorderPos.fY,
								OriginSize.fHeight - (BorderPos.fY + BorderSize.fHeight),
								BorderPos.fX,
								OriginSize.fWidth - (BorderPos.fX + BorderSize.fWidth));
	}
	/**
	 * Values are copied field by field, so the Bak objects stay separate from the live ones.
	 * Margins are not saved because undoModify rebuilds them with setInit.
	 */
	public void saveOriginData(){
		bTrimmingBak=bTrimming;
		BorderPosBak.fX=BorderPos.fX;
		BorderPosBak.fY=BorderPos.fY;
		BorderSizeBak.fWidth=BorderSize.fWidth;
		BorderSizeBak.fHeight=BorderSize.fHeight;
		bKeepAspectRatioBak=bKeepAspectRatio;
		LC.setUndoUnitType();
	}
	public void undoModify(){
		//Trimming 連動変数のUndo
		bTrimming=bTrimmingBak;
		BorderPos.fX=BorderPosBak.fX;
		BorderPos.fY=BorderPosBak.fY;
		BorderSize.fWidth=BorderSizeBak.fWidth;
		BorderSize.fHeight=BorderSizeBak.fHeight;
		bKeepAspectRatio=bKeepAspectRatioBak;
		//連動変数のUndo完
		setInit();
		LC.undoUnitType();
	}
	/**
	 * Takes the values without clamping and then derives the margins from them.
	 */
	public void setConfigData(boolean bTri,floatPoint pos,floatSize size,boolean bKeep){
		bTrimming=bTri;
		BorderPos.fX=pos.fX;
		BorderPos.fY=pos.fY;
		BorderSize.fWidth=size.fWidth;
		BorderSize.fHeight=size.fHeight;
		bKeepAspectRatio=bKeep;
		setInit();
	}
	/**
	 * Stores the defaults only; the live state is unchanged until undoFactoryDefault runs.
	 */
	public void setFactoryDefault(boolean bTri,floatPoint pos,floatSize size,boolean bKeep){
		bTrimmingDef=bTri;
		BorderPosDef.fX=pos.fX;
		BorderPosDef.fY=pos.fY;
		BorderSizeDef.fWidth=size.fWidth;
		BorderSizeDef.fHeight=size.fHeight;
		bKeepAspectRatioDef=bKeep;
	}
	/**
	 * Also overwrites the Bak copies, so a later undoModify returns to the defaults rather than to
	 * an earlier snapshot.
	 */
	public void undoFactoryDefault(){
		bTrimming=bTrimmingDef;
		BorderPos.fX=BorderPosDef.fX;
		BorderPos.fY=BorderPosDef.fY;
		BorderSize.fWidth=BorderSizeDef.fWidth;
		BorderSize.fHeight=BorderSizeDef.fHeight;
		bKeepAspectRatio=bKeepAspectRatioDef;
		bTrimmingBak=bTrimmingDef;
		BorderPosBak.fX=BorderPosDef.fX;
		BorderPosBak.fY=BorderPosDef.fY;
		BorderSizeBak.fWidth=BorderSizeDef.fWidth;
		BorderSizeBak.fHeight=BorderSizeDef.fHeight;
		bKeepAspectRatioBak=bKeepAspectRatioDef;
		setInit();
		LC.undoFactoryUnitType();
	}	
}
