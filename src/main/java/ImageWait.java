import java.awt.MediaTracker;

/**
 * Polls every 200 ms until every document reports its images loaded or failed, then tells the view
 * and resets the cursor.
 */
class ImageWait extends Thread{
	int iTime = 200;
	MediaTracker mt;
	LayoutClass LC;
	ViewBox view;
	boolean bAllImageLoaded = false;
	public ImageWait(ViewBox oya,LayoutClass lc,MediaTracker MT){
		LC = lc;
		view = oya;
		mt = MT;
	}	

	public void run() {
		int i=0;
		int iSerial;
		int iNum = 0;
		PrintDocClass PDoc;
		boolean bGo = true;
		while(bGo){
			bAllImageLoaded = true;
			iNum = LC.getDocNum();
			for(i=0;i<iNum;i++){
				PDoc = LC.getPrintDoc(i);
				if(PDoc.getBoolImageLoaded() == false){
					iSerial = LC.getPrintDoc(i).getSerial();
					// checkID with true also starts loading. A finished, error-free ID marks its
					// document and repaints. Otherwise the thread blocks until that ID completes
					// and checks it again on the next round. An ID that ended in error does not
					// hold back the finish.
					if(mt.checkID(iSerial,true) && mt.isErrorID(iSerial) == false){
						PDoc.setBoolImageLoaded(true);
						view.PaView.repaint();
					}
					else{
						try{
							mt.waitForID(iSerial);
						}
						catch(InterruptedException ie){
							System.out.println("ImageWait "+ i + " InterruptedException: "+ie);
						}
						if(mt.isErrorID(iSerial) == false){
							bAllImageLoaded = false;
						}
					}
				}
			}
			if(bAllImageLoaded){
				bGo = false;
				view.finishLoadImage();
				view.tabbox.setDefaultCursor();
			}
			try{
				sleep(iTime);
			}
			catch(InterruptedException e){
				System.out.println("ImageWait,sleep InterruptedException: "+e);
			}
		}
	}
}
