/*
 * Runs a print-spool monitor window. It fetches the job list from a CGI endpoint, parses the
 * name=value reply into PMJobStatus objects in vJobList, formats each job as one space-padded row
 * in the DSList, and shows the first selected job's progress bars and times in a status panel. A
 * PollingThread posts ePollEvent back to this frame, and handleEvent reloads only when
 * bSynchronized is false and no modal dialog is open; every user command sets that busy flag
 * around its work. Buttons build JobNum/JobIDn/Commandn/Argn query strings, check the reply with
 * readErrorStatus and reload on success. show() must run before the list is used, since it
 * allocates the selection arrays and lays out every component that update() later frames at the
 * same coordinates.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Label;
import java.util.Vector;

/**
 * Frame that shows the print spool job list and the status of the printing job.
 */
public class PrintMonitorBox extends Frame
{
	/**
	 * Counts repaints since the last forced garbage collection; update() compares it with
	 * iGCMaxCount and resets it to 0 after collecting.
	 */
	private int iGCCounter = 0;
	final int iGCMaxCount = 10;
	
	/**
	 * The three events share id and target and are told apart only by identity in handleEvent:
	 * ePollEvent is the periodic and manual reload, ePollEvent2 a reload that also clears the
	 * selection, and eDelete the event handed to the delete confirmation box.
	 */
	final Event ePollEvent = new Event(this, 1001, this);
	final Event ePollEvent2 = new Event(this, 1001, this);
	final Event eDelete = new Event(this, 1001, this);
	/**
	 * Wait values handed to PollingThread: SpoolStatusSet switches to the low one when no job
	 * status is shown and to the high one while a selected job's status is displayed.
	 */
	final int iLowPollingInterval = 30000;
	final int iHighPollingInterval = 5000;
	/**
	 * Pixel gap used in two places: added to iMinimumX when validate() enforces the minimum width,
	 * and kept free at the end of each list column by makeListString before it pads with spaces.
	 */
	final int iWidthMargin = 10;
	
	/**
	 * Frame insets cached in the constructor and again in show() once the frame is visible; the
	 * getInsets* accessors report this cached value instead of asking the frame.
	 */
	private  Insets WindowInsets;
	
	/**
	 * Off-screen buffer for double buffering; update() creates a new frame-sized image on every
	 * call, draws into offG and copies it to the screen in one step.
	 */
	private java.awt.Image offImg;
	private java.awt.Graphics offG;
	
	/**
	 * Current polling thread. show() stops any previous one before starting a new one,
	 * setVisible(false) stops it and sets it to null, and SpoolStatusSet checks for null before
	 * changing its wait time.
	 */
	PollingThread pThread;
	DefineClass Def;
	PMDefinePrintMonitorBox DefPMBox;
	MessageBox MessageDlg;
	PMJobDetailBox JobDetailDlg;
	
	
	/**
	 * Value of the DataCount key from the last list reply; reset to 0 at the start of every parse
	 * and on close or end.
	 */
	int iDataCount;
	
	int iInitErrStatus;                 // error at initialization
	String sInitErrMessage;             // error at initialization
	int iErrStatus;                     // 0: no error
	boolean bErrMode;
	String sErrMessage;
	/**
	 * Stays 0 until a list reply carries RPst; it decides which printer image update() positions
	 * and which SetCom value the stop/start button sends.
	 */
	int iRealPrintSpoolStat;            // 1: printer running, 2: printer stopped
	
	/* job information */
	int iId;
	/**
	 * Job fields returned by the getJob* accessors; show, window close and the end button reset
	 * them to the same default numbers that makeJobListVector uses for a new job.
	 */
	String sName;
	String sOwner;
	int iDate;
	int iTime;
	String sStatus;
	int iEndTime;
	int iFileNo;
	int iPermission;

	/**
	 * Progress values from the status reply, drawn by progressBar, which scales each fill by
	 * rate/100; SpoolStatusSet zeroes them before every query so a cleared or failed query draws
	 * empty bars.
	 */
	int iRenderRate;
	int iRasterRate;
	int iPrintoutRate;
	int iDocRate;
	String sStartTime;
	String sPassTime;				// passage time
	String sEndTime;
	String sJobStatus;
	/**
	 * Sum of length() over the rows currently shown in JobList, truncated to two decimals before
	 * it is written into TotalLength.
	 */
	float fLength;
	/**
	 * Fntdld value from the list reply; any non-zero value makes the status line show a fixed
	 * waiting text instead of the job's own status.
	 */
	int iFontDownload;
	int iVisiblePosition;

	/* GUI */
	int iSizeX, iSizeY;
	/**
	 * Minimum frame size enforced by validate(); iSizeX and iSizeY are the size show() applies,
	 * grown once by the insets in resizePMBox.
	 */
	int iMinimumX, iMinimumY;
	/**
	 * bNestValidate marks a validate() triggered by validate's own setSize, so that inner pass
	 * only calls super.validate(); bSizeSet makes resizePMBox add the insets a single time.
	 */
	boolean bNestValidate, bSizeSet;
	/**
	 * Jobs from the last list reply in server order; sJobListArray holds one preformatted row
	 * string per job at the same index.
	 */
	Vector<PMJobStatus> vJobList;
	String[] sJobListArray;
	/**
	 * Maps each row shown in JobList to its index in vJobList, needed because a printer filter
	 * shows only some jobs; the printer choice handler sets unused tail entries to -1.
	 */
	int[] iIndexArray;
	/**
	 * Selected row indexes from JobList, refreshed by resetInformation and saveJobListIndex; the
	 * delete confirmation in handleEvent reads the positions stored here instead of asking the
	 * list again.
	 */
	int[] iCurPosition;
	int iSelectedItemNum = 0;
	/**
	 * Job ids selected before a reload, so restoreJobListIndex can reselect the same jobs after
	 * rows move; element 0 equal to -1 means there is nothing to restore.
	 */
	int[] iSaveId;
	/**
	 * Frame width the column widths were last computed for; widthCalcuration returns false while
	 * the width still matches it.
	 */
	int iJobListWidth;
	
	/**
	 * Event supplied by the caller of show(); on window close or the end button it is posted back
	 * to its own target so the caller can resume. show(null) means nobody is notified.
	 */
	Event eLostEvent;
	/**
	 * Busy flag set around every reload and user command, so poll ticks and list-selection events
	 * arriving meanwhile do not start a second reload or status query.
	 */
	boolean bSynchronized;
	/**
	 * Makes show() fill the printer choice only on the first call, so repeated shows do not add
	 * duplicate printer names.
	 */
	boolean bFirstShow;

	/**
	 * Column widths in pixels from widthCalcuration; used both for the header labels placed in
	 * show() and for padding the row strings in makeListString, so header and rows line up.
	 */
	int iNameWidth;
	int iPrinterWidth;
	int iOwnerWidth;
	int iDateWidth;
	int iStatusWidth;
	int iDocumentWidth;
	int iEndTimeWidth;
	
	InitialClass EfreetInit;
	
	int iMaxDate, iMaxEndTime, iMaxStatus;
	/**
	 * True only while a selected job's status is shown; progressBar draws fill and percentage text
	 * only when it is set, otherwise just the empty frames.
	 */
	boolean bDisplaySpoolStatus;
	/**
	 * Metrics of the list's own font; makeListString measures every partial row with it, so it
	 * must be set before any row string is built.
	 */
	java.awt.FontMetrics Fm;


	/* components */
	Dimension dimLogoImage;
	
	Button BuOrderTop;
	Button BuOrderUp;
	Button BuOrderDown;
	Button BuOrderBottom;
	Button BuDetail;
	Button BuPause;
	Button BuResume;
	Button BuDelete;
	Button BuEnd;
	
	Label PrnJobNameLabel;
	Label PrnJobName;
	Label PrnJobStep1;
	Label PrnJobStep2;
	Label PrnJobStep3;
	Label PrnJobBeginTimeLabel;
	Label PrnJobEndTimeLabel;
	Label PrnJobPassageTimeLabel;
	Label PrnJobBeginTime;
	Label PrnJobEndTime;
	Label PrnJobPassageTime;
	Label ServerMessage;
	Label PrnTime;
	
	Label SortPrinterLabel;
	Label SortNameLabel;
	Label SortUserLabel;
	Label SortDateLabel;
	Label SortStatLabel;
	Label SortEndTimeLabel;
	
	Button BuPrinterStopStart;

	/**
	 * Multi-select job list whose items are single strings padded with spaces to fake columns,
	 * measured with Fm taken from this list's font.
	 */
	DSList JobList;
	Label TotalLengthLabel;
	Label TotalLength;
	Label JobNameLabel;
	Label JobName;

	/**
	 * Refresh button; its label is swapped while a CGI request runs and restored afterwards, and
	 * pressing it posts ePollEvent so it takes the same guarded path as a timed poll.
	 */
	Button PMStatus;
	
	/**
	 * PrinterImage and PrinterImage2 share one position; when RPst is 1 or 2, makeJobListVector
	 * shows one and hides the other.
	 */
	ImageCanvas LogoImage;
	ImageCanvas PrinterImage;
	ImageCanvas PrinterImage2;
	
	Label PrinterNameLabel;
    /**
     * Printer filter; item 0 is ALL, followed by the printer names from EfreetInit, added once by
     * setInitPMBox.
     */
    Choice PrinterName;

	/*
	 *  initial
	 * 
	 */
	public PrintMonitorBox(DefineClass def, java.awt.Image logo_image, java.awt.Image prn_image, java.awt.Image prn_image2, InitialClass initial)
	{
		// Builds every component and adds it to the frame, applies fonts and colours from Def, and
		// leaves all positions to show(); it ends by clearing the status area.
		EfreetInit = initial;
		Def = def;

		DefPMBox = new PMDefinePrintMonitorBox();

		LogoImage = new ImageCanvas(logo_image, Def.DefFont, false);
		// AWT reports -1 for an image width or height that is not known yet, so fixed fallback
		// sizes keep the logo bounds positive.
		dimLogoImage = new Dimension(logo_image.getWidth(this), logo_image.getHeight(this));
		if(dimLogoImage.width < 0)
			dimLogoImage.width = 90;
		if(dimLogoImage.height < 0)
			dimLogoImage.height = 22;
		PrinterImage = new ImageCanvas(prn_image, Def.DefFont);
		PrinterImage2 = new ImageCanvas(prn_image2, Def.DefFont);

		// No layout manager: show() places every component with setBounds and update() draws
		// frames at the same computed coordinates, so the two methods must change together.
		setLayout(null);

		setFont(new Font(Def.DefFont.sFontName,Font.PLAIN,12));
		setBackground(Def.DefFont.BackGround);
		setForeground(Def.DefFont.ForeGround);

		// The start size and the minimum size are equal, so the first show() already uses the
		// smallest size validate() allows.
		vJobList = new Vector<PMJobStatus>();
		iSizeX = 550;
		iSizeY = 550;
		iMinimumX = 550;
		iMinimumY = 550;
		bSizeSet = false;
		bDisplaySpoolStatus = false;
		
		eLostEvent = null;
		pThread = null;

		bSynchronized = true;
		bNestValidate = false;
		bFirstShow = true;

		iRealPrintSpoolStat = 0;
		
		iDataCount = 0;

		iInitErrStatus = 0;
		sInitErrMessage = "";
		iErrStatus = 0;
		bErrMode = false;
		sErrMessage = "";
		/* job information */
		iId = -1;
		sName = "";
		sOwner = "";
		iDate = 100000000;
		iTime = 1000000;
		sStatus = "";
		iEndTime = 1000000;
		iFileNo = -1;
		iPermission = 0;

		iRenderRate = 0;
		iRasterRate = 0;
		iPrintoutRate = 0;
		iDocRate = 0;
		sStartTime = "";
		sPassTime = "";
		sEndTime = "";
		sJobStatus = "";
		fLength = 0.0f;
		iFontDownload = 0;

		JobList = new DSList();
		JobList.setFont(new Font(Def.DefFont.sListFontName,Font.PLAIN,12));
		JobList.setForeground(Def.DefFont.BlackLine);
		JobList.setBackground(Def.DefFont.WhiteLine);
		// Multiple selection lets pause, resume and delete act on several jobs at once, while
		// detail and ordering act on the first selected row only.
		JobList.setMultipleMode(true);
		add(JobList);


		// string widths
		Fm= JobList.getFontMetrics(JobList.getFont());
		iMaxDate = Fm.stringWidth(new String("00/00/00 00:00"));
		iMaxEndTime = Fm.stringWidth(new String("00:00"));
		iMaxStatus = Fm.stringWidth(new String(""));

		JobNameLabel = new Label("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8");
		add(JobNameLabel);
		JobName = new Label("");
		add(JobName);

		// PRINT JOB DETAIL BUTTON
		BuDetail = new Button("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u8a73\u7d30"+"");
		add(BuDetail);

		// PRINT JOB PAUSE BUTTON
		BuPause = new Button("\u4e00\u6642\u505c\u6b62");
		add(BuPause);

		// PRINT JOB RESUME BUTTON
		BuResume = new Button("\u518d\u958b");
		add(BuResume);

		// PRINT JOB DELETE BUTTON
		BuDelete = new Button("\u524a\u9664");
		add(BuDelete);

		/* JOB ORDER BUTTON */
		BuOrderUp = new Button("\u4e0a\u3078");
		add(BuOrderUp);

		BuOrderBottom = new Button("\u4e00\u756a\u4e0b\u3078");
		add(BuOrderBottom);

		BuOrderDown = new Button("\u4e0b\u3078");
		add(BuOrderDown);

		BuOrderTop = new Button("\u4e00\u756a\u4e0a\u3078");
		add(BuOrderTop);

		// PRINT END BUTTON
		BuEnd = new Button("\u7d42\u4e86");
		add(BuEnd);

		// PRINT Printer STOP-START BUTTON
		BuPrinterStopStart = new Button("\u30d7\u30ea\u30f3\u30bf\u306e\u505c\u6b62");
		add(BuPrinterStopStart);


		// LIST HEADER
		SortNameLabel = new Label("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8", Label.CENTER);
		add(SortNameLabel);

		SortPrinterLabel = new Label("\u30d7\u30ea\u30f3\u30bf", Label.CENTER);
		add(SortPrinterLabel);

		SortUserLabel = new Label("\u30aa\u30fc\u30ca\u30fc", Label.CENTER);
		add(SortUserLabel);

		SortDateLabel = new Label("\u4f5c\u6210\u65e5\u6642", Label.CENTER);
		add(SortDateLabel);

		SortStatLabel = new Label("\u72b6\u6cc1", Label.CENTER);
		add(SortStatLabel);

		SortEndTimeLabel = new Label("\u7d42\u4e86\u4e88\u60f3", Label.CENTER);
		add(SortEndTimeLabel);

		// PROCESS RELOAD
		PMStatus = new Button("\u66f4\u65b0");
		add(PMStatus);


		add(LogoImage);
		add(PrinterImage);
		add(PrinterImage2);

		// PRINTER-LIST
		PrinterNameLabel = new Label("\u30d7\u30ea\u30f3\u30bf", Label.LEFT);
		add(PrinterNameLabel);
		
		PrinterName = new Choice();
		add(PrinterName);

		PrnJobNameLabel = new Label("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8", Label.LEFT);
		add(PrnJobNameLabel);

		PrnJobName = new Label("", Label.LEFT);
		add(PrnJobName);

		PrnJobStep1 = new Label("RIP", Label.CENTER);
		add(PrnJobStep1);

		PrnJobStep2 = new Label("\u6e96\u5099", Label.CENTER);
		add(PrnJobStep2);

		PrnJobStep3 = new Label("\u5370\u5237", Label.CENTER);
		add(PrnJobStep3);

		PrnJobBeginTimeLabel = new Label("\u958b\u59cb\u6642\u9593", Label.CENTER);
		add(PrnJobBeginTimeLabel);

		PrnJobPassageTimeLabel = new Label("\u7d4c\u904e\u6642\u9593", Label.CENTER);
		add(PrnJobPassageTimeLabel);

		PrnJobEndTimeLabel = new Label("\u7d42\u4e86\u4e88\u60f3", Label.CENTER);
		add(PrnJobEndTimeLabel);

		PrnTime = new Label("\u5370\u5237\u6642\u9593", Label.LEFT);
		add(PrnTime);
		
		PrnJobBeginTime = new Label("", Label.LEFT);
		add(PrnJobBeginTime);

		PrnJobPassageTime = new Label("", Label.LEFT);
		add(PrnJobPassageTime);

		PrnJobEndTime = new Label("", Label.LEFT);
		add(PrnJobEndTime);

		ServerMessage = new Label("", Label.LEFT);
		add(ServerMessage);

		TotalLengthLabel = new Label("\u6b8b\u308a\u5370\u5237\u9577", Label.RIGHT);
		add(TotalLengthLabel);

		TotalLength = new Label("", Label.RIGHT);
		add(TotalLength);


		/* colors */
		PMStatus.setBackground(Def.DefFont.BuBack);
		PMStatus.setForeground(Def.DefFont.BuFore);

		BuDetail.setBackground(Def.DefFont.BuBack);
		BuDetail.setForeground(Def.DefFont.BuFore);

		BuPause.setBackground(Def.DefFont.BuBack);
		BuPause.setForeground(Def.DefFont.BuFore);

		BuResume.setBackground(Def.DefFont.BuBack);
		BuResume.setForeground(Def.DefFont.BuFore);

		BuDelete.setBackground(Def.DefFont.BuBack);
		BuDelete.setForeground(Def.DefFont.BuFore);

		BuEnd.setBackground(Def.DefFont.BuBack);
		BuEnd.setForeground(Def.DefFont.BuFore);

		BuPrinterStopStart.setBackground(Def.DefFont.BuBack);
		BuPrinterStopStart.setForeground(Def.DefFont.BuFore);

		BuOrderUp.setBackground(Def.DefFont.BuBack);
		BuOrderUp.setForeground(Def.DefFont.BuFore);

		BuOrderBottom.setBackground(Def.DefFont.BuBack);
		BuOrderBottom.setForeground(Def.DefFont.BuFore);

		BuOrderDown.setBackground(Def.DefFont.BuBack);
		BuOrderDown.setForeground(Def.DefFont.BuFore);

		BuOrderTop.setBackground(Def.DefFont.BuBack);
		BuOrderTop.setForeground(Def.DefFont.BuFore);

		PrinterName.setBackground(Def.DefFont.ChBack);
		PrinterName.setForeground(Def.DefFont.ChFore);

		// Created here so checkModalDialog can call MessageDlg.isShowing() without a null check;
		// showMessageBox still creates one if the field is null.
		MessageDlg = new MessageBox(this, Def);

		// get inset area size
		WindowInsets = getInsets();
		
		/* initial display zero */
		SpoolStatusSet(null);
	}

	/*
	 * Shows the window, starts polling and lays out the components.
	 */
	public void show(Event e)
	{
		// The event is kept until the window is closed or ended, when it is posted back to its
		// target.
		eLostEvent = e;
		
		// Printer names are added once; later shows reuse the filled choice.
		if(bFirstShow)
		{
			setInitPMBox();
			bFirstShow = false;
		}

		// A non-zero init error shows its message instead of the window and stops any running
		// poll, returning before the list is loaded or laid out.
		if(iInitErrStatus != 0)
		{
			showMessageBox(sInitErrMessage, "\u5370\u5237\u72b6\u6cc1");

			if(pThread != null)
				pThread.setStop();
			return;
		}

		// Re-enables buttons that disableComponent may have turned off for the detail dialog.
		BuDelete.setEnabled(true);
		BuDetail.setEnabled(true);

		// dlg displays first printer
		PrinterName.select(0);

		// Fresh one-element arrays holding -1 must exist before reloadJobList, which writes
		// iSaveId[0] in saveJobListIndex; -1 there means the first reload has no selection to
		// restore.
		vJobList = new Vector<PMJobStatus>();
		iCurPosition = new int[1];
		iCurPosition[0] = -1;
		iSaveId = new int[1];
		iSaveId[0] = -1;
		// Held true until the first reload finishes, so handleEvent ignores poll ticks from the
		// new thread in the meantime.
		bSynchronized = true;

		bNestValidate = false;
		// make list
		JobList.removeAll();

		// init document information area
		JobName.setText("");
		// init printing spool status area
		PrnJobName.setText("");
		ServerMessage.setText("");

		iFontDownload = 0;
		
		/* polling */
		if(pThread != null)
			pThread.setStop();
		// Polling starts with the low wait value; SpoolStatusSet switches to the high one once a
		// job's status is displayed.
		pThread = new PollingThread(ePollEvent, iLowPollingInterval);
		pThread.start();

		// The first reload runs before the window becomes visible, so the list and total length
		// are filled when it appears.
		if(!reloadJobList())
			return;

		bSynchronized = false;

		// Job fields return to their defaults and the status panel is cleared, so nothing from the
		// previous show stays visible.
		iDataCount = 0;
		iErrStatus = 0;
		bErrMode = false;
		sErrMessage = "";
		iId = -1;
		sName = "";
		sOwner = "";
		iDate = 100000000;
		iTime = 1000000;
		sStatus = "";
		iEndTime = 1000000;
		iFileNo = -1;
		iPermission = 0;

		SpoolStatusSet(null);
		
		// Stopping and restarting the printer is offered only to admin users; enableComponent
		// applies the same rule.
		if(EfreetInit.getUserAdmin())
			BuPrinterStopStart.setEnabled(true);
		else
			BuPrinterStopStart.setEnabled(false);
		
		// super.setVisible is called directly because this class's setVisible(true) would call
		// show() again.
		super.setVisible(true);
		setSize(iSizeX, iSizeY);
		// Insets are read again now that the frame is displayed, for the getInsets* accessors.
		WindowInsets = getInsets();

		/* layout */
		int x_item, y_item, w_item, h_item;
		int w_list;
		int w_label, w_time;
		int w_item_def;
		int rect_x, rect_y;
		int list_top;

		h_item = 20;
		// The five bottom buttons share the width minus 70 pixels of gaps and margins. At width
		// 550, w_item_def is 96, so Detail spans 15..131, Resume 141..227, Pause 237..323, Delete
		// 333..429 and End 439..535, leaving a 15 pixel right margin.
		w_item_def = (getSize().width - 70) / 5;

		/* PRINT JOB DETAIL BUTTON */
		x_item = 15;
		// update() computes this row as getSize().height - 60, so the drawn frames match these
		// bounds after the setSize above.
		y_item = iSizeY - 60;
		w_item = w_item_def + 20;
		BuDetail.setBounds(x_item, y_item, w_item, h_item);

		/* PRINT JOB RESUME BUTTON */
		x_item += w_item + 10;
		w_item = w_item_def - 10;
		BuResume.setBounds(x_item, y_item, w_item, h_item);

		/* PRINT JOB PAUSE BUTTON */
		x_item += w_item + 10;
		w_item = w_item_def - 10;
		BuPause.setBounds(x_item, y_item, w_item, h_item);

		/* PRINT JOB DELETE BUTTON */
		x_item += w_item + 10;
		w_item = w_item_def;
		BuDelete.setBounds(x_item, y_item, w_item, h_item);

		/* PRINT END BUTTON */
		x_item += w_item + 10;
		w_item = w_item_def;
		BuEnd.setBounds(x_item, y_item, w_item, h_item);


		/* SELECTED DOCUMENT NAMES */
		w_item = getSize().width - 30;
		x_item = 15;
		// The selected-names line sits 30 pixels above the bottom buttons, and the label row with
		// the order buttons 25 pixels above that.
		y_item -= h_item + 10;
		JobName.setBounds(x_item, y_item, w_item, h_item);

		y_item -= h_item + 5;

		w_item = 100;
		JobNameLabel.setBounds(x_item, y_item, w_item, h_item);

		/* JOB ORDER BUTTON */
		x_item += w_item+10;
		// Order buttons follow the 100-pixel label; at width 550 they are 61, 46, 46 and 61 pixels
		// wide, starting at x 125 with 5-pixel gaps.
		w_item = w_item_def - 35;
		BuOrderTop.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 5;
		w_item = w_item_def - 50;
		BuOrderUp.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 5;
		w_item = w_item_def - 50;
		BuOrderDown.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 5;
		w_item = w_item_def - 35;
		BuOrderBottom.setBounds(x_item, y_item, w_item, h_item);
		/*------------------------------------------*/

		/* LOGO */
		w_item = dimLogoImage.width;
		h_item = dimLogoImage.height;
		y_item = 30;
		x_item = getSize().width - w_item - 20;
		LogoImage.setBounds(x_item, y_item, w_item, h_item);


		/* PRINT JOB DOCUMENT ICON */
		w_item = 90;
		x_item = 20;
		y_item = 50;
		h_item = 80;

		/*------------------------------------------*/
		y_item += h_item + 70;		// +70:PRINTER NAME MARGIN
		h_item = 20;
		/* PRINTER NAME */
		w_item = 100;
		x_item = 15;
		PrinterNameLabel.setBounds(x_item, y_item, w_item, h_item);
		y_item += h_item + 2;
		
		w_item = 130;
		x_item = 15;
		PrinterName.setBounds(x_item, y_item, w_item, h_item);
		
		x_item += w_item + 20;

		// The stop/start button reuses the 130-pixel width of the printer choice and sits 20
		// pixels to its right.
		BuPrinterStopStart.setBounds(x_item, y_item, w_item, h_item);

		w_item = 55;
		x_item = getSize().width - w_item - 20;
		PMStatus.setBounds(x_item, y_item, w_item, h_item);

		// list_top is the bottom of the printer row, 222 + 20 = 242, and the list header is placed
		// 10 pixels below it.
		list_top = y_item + h_item;
		/*------------------------------------------*/

		/* PRINT JOB DOCUMENT NAME */
		x_item = 130;
		w_item = 100;
		y_item = 60;
		PrnJobNameLabel.setBounds(x_item, y_item, w_item, h_item);
		y_item += h_item + 2;
		w_item = 170;
		PrnJobName.setBounds(x_item, y_item, w_item, h_item);

		// rect_y anchors the print-time box that update() draws; the three step labels start 7
		// pixels below the document name, 25 pixels apart.
		rect_y = y_item + 10;
		w_item = 70;
		y_item += h_item + 7;

		PrnJobStep1.setBounds(x_item, y_item, w_item, h_item);
		y_item += h_item + 5;
		PrnJobStep2.setBounds(x_item, y_item, w_item, h_item);
		y_item += h_item + 5;
		PrnJobStep3.setBounds(x_item, y_item, w_item, h_item);
		y_item += h_item + 5;
		h_item = 20;
		w_item = getSize().width - x_item - 28;
		ServerMessage.setBounds(x_item, y_item, w_item, h_item);

		/* PRINT TIME */
		rect_x = x_item + 205;
		// PrnTime sits 10 pixels above the time box, and the three time rows start 12 pixels
		// inside it, each a 90-wide label followed 15 pixels later by a 60-wide value.
		y_item = rect_y - 10;
		h_item = 20;
		w_item = 70;
		x_item = rect_x + 22;

		w_label = 90;
		w_time = 60;
		PrnTime.setBounds(x_item, y_item, w_item, h_item);

		x_item = rect_x + 1;				// LEFT MARGIN
		y_item = rect_y + 12;
		w_item = w_label;
		PrnJobBeginTimeLabel.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 15;
		w_item = w_time;
		PrnJobBeginTime.setBounds(x_item, y_item, w_item, h_item);

		x_item = rect_x + 1;
		y_item += h_item + 5;
		w_item = w_label;
		PrnJobEndTimeLabel.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item + 15;
		w_item = w_time;
		PrnJobEndTime.setBounds(x_item, y_item, w_item, h_item);

		x_item = rect_x + 1;
		y_item += h_item + 5;
		w_item = w_label;
		PrnJobPassageTimeLabel.setBounds(x_item, y_item, w_item, h_item);

		x_item += w_item + 15;
		w_item = w_time;
		PrnJobPassageTime.setBounds(x_item, y_item, w_item, h_item);
		/*------------------------------------------*/

		/* LIST HEADER */
		x_item = 15;
		// Header labels are laid side by side with the widths from widthCalcuration, so they line
		// up with the padded row strings in JobList.
		y_item = list_top + 10;
		h_item = 20;
		w_list = getSize().width - 30;

		w_item = iNameWidth;
		SortNameLabel.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item;
		w_item = iPrinterWidth;
		SortPrinterLabel.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item;
		w_item = iOwnerWidth;
		SortUserLabel.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item;
		w_item = iDateWidth;
		SortDateLabel.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item;
		w_item = iStatusWidth;
		SortStatLabel.setBounds(x_item, y_item, w_item, h_item);
		x_item += w_item;
		w_item = iEndTimeWidth;
		SortEndTimeLabel.setBounds(x_item, y_item, w_item, h_item);

		/* JOB LIST */
		y_item += h_item;
		// The list is a fixed 150 pixels tall, whatever the frame height.
		h_item = 150;
		w_item = w_list;
		x_item = 15;
		JobList.setBounds(x_item, y_item, w_item, h_item);

		/* LENGTH SUMMARY */
		y_item += h_item + 10;
		// The length summary is right-aligned: a 100-wide label and a 70-wide value starting 210
		// pixels from the right edge.
		x_item = getSize().width-210;

		h_item = 20;
		w_item = 100;
		TotalLengthLabel.setBounds(x_item, y_item, w_item, h_item);

		x_item += w_item + 5;
		w_item = 70;
		TotalLength.setBounds(x_item, y_item, w_item, h_item);

		/*------------------------------------------*/

		return;
	}

	
	/*
	 * Shows the window or stops polling and hides it.
	 */
	@Override
	public void setVisible(boolean b)
	{
		// true goes through show(null), so no caller will be notified on close; false stops and
		// drops the polling thread before hiding.
		if(b)
		{
			show(null);
		}
		else
		{
			if(pThread != null)
			{
				pThread.setStop();
				pThread = null;
			}
			super.setVisible(false);
		}
	}


	/*
	 *
	 * Event
	 */
	@Override
	public boolean handleEvent(Event event)
	{
		// Poll ticks are ignored while the window is hidden, while another operation holds
		// bSynchronized, or while a modal dialog is open; otherwise the flag is held around the
		// reload.
		if(event == ePollEvent && isShowing())
		{
			if(!bSynchronized && !checkModalDialog())
			 {
				bSynchronized = true;
				reloadJobList();
				bSynchronized = false;
			}
		}
		else if(event == ePollEvent2)
		{
			// ePollEvent2 reloads without checking bSynchronized, then clears the whole selection
			// and the information area; it follows a delete and is also posted when a selected
			// job's status query fails.
			reloadJobList();

			/* clear the selection after delete */
			int[] is = JobList.getSelectedIndexes();
			for(int k = 0; k < is.length; k++)
				JobList.deselect(is[k]);

			resetInformation();
		}
		else if(event == eDelete && MessageDlg.isButton1())
		{
			// Delete runs only after confirmation, using the rows recorded in iCurPosition and
			// iSelectedItemNum; jobs whose permission is not 1, 2 or 3 are skipped.
			bSynchronized = true;
			
			CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(), Def);
			StringBuffer sbSet = new StringBuffer();
			PMJobStatus element;
			int iDeleteJobNum = 0;

			for(int i = 0; i < iSelectedItemNum; i++)
			{
				element = vJobList.elementAt(iIndexArray[iCurPosition[i]]);

				/* check permission */
				if(element.permission() == 1 ||
					element.permission() == 2 ||
					element.permission() == 3)
				{
					// Each deletable job gets numbered keys; for ids 7 and 9 the final query
					// becomes JobNum=2&JobID0=7&Command0=1&Arg0=3&JobID1=9&Command1=1&Arg1=3 once
					// the count is inserted at the front.
					sbSet.append("&JobID" + iDeleteJobNum + "=" + element.id() +
						"&Command" + iDeleteJobNum + "=1" +
						"&Arg" + iDeleteJobNum + "=3");

					/* count deletable jobs */
					iDeleteJobNum++;
				}
			}

			// No request is sent when none of the selected jobs may be deleted.
			if(iDeleteJobNum >= 1)
			{
				sbSet.insert(0, "JobNum=" + iDeleteJobNum);

				String sGet = cgi.sendCGIStr(Def.sSpoolControl + "?" + sbSet, null);
				if(readErrorStatus(sGet) == 0)
				{
					// delayed one-shot reload
					PollingThread pThread2 = new PollingThread(ePollEvent2, 500, 500);
					pThread2.setOneTime(true);
					pThread2.start();
				}
			}
			
			bSynchronized = false;
		}
		
		// The switch runs for every event, including the custom ones above; AWT's default
		// handleEvent afterwards still routes action events to action().
		switch(event.id)
		{
		case Event.WINDOW_DESTROY:	/* WindowClose */
			// Window close does the same teardown as the end button but posts eLostEvent before
			// hiding instead of after.
			bSynchronized = true;

			iDataCount = 0;
			iErrStatus = 0;
			bErrMode = false;
			sErrMessage = "";
			iId = -1;
			sName = "";
			sOwner = "";
			iDate = 100000000;
			iTime = 1000000;
			sStatus = "";
			iEndTime = 1000000;
			iFileNo = -1;
			iPermission = 0;

			SpoolStatusSet(null);

			// Posting the saved event to its own target hands control back to whoever opened the
			// monitor.
			if (eLostEvent != null)
			{
				Component tmp_compo = (Component) (eLostEvent.target);
				tmp_compo.postEvent(eLostEvent);
			}
			
			pThread.setStop();
			vJobList = new Vector<PMJobStatus>();
			setVisible(false);

			bSynchronized = false;
			break;

		// List clicks refresh the information area unless a reload or command holds bSynchronized,
		// then fall through to the default branch.
		case Event.LIST_SELECT:
		case Event.LIST_DESELECT:
			if(!bSynchronized)
			{
				bSynchronized = true;
				resetInformation();
				bSynchronized = false;
			}

			super.validate();
		
		default:
			break;
		}

		return super.handleEvent(event);
	}


	/**
	 * Handles buttons, list actions and the printer choice in the old AWT event model; returning
	 * true marks the event as handled. While a modal dialog is showing every action is swallowed
	 * without effect.
	 */
	@Override
	public boolean action(Event event, Object arg)
	{
		Object target = event.target;
		boolean stat = false;

		if(!checkModalDialog())
		{
			if(target == JobList)
			{
				if(!bSynchronized)
				{
					bSynchronized = true;
					resetInformation();
					bSynchronized = false;
				}
				stat = true;
				
			/* PROCESS STATUS RELOAD */
			}else if(target == PMStatus)
			{
				// Manual refresh posts ePollEvent to this frame rather than reloading directly, so
				// it is subject to the same busy and dialog checks as a timed poll.
				if (ePollEvent != null)
				{
					Component tmp_compo = (Component)(ePollEvent.target);
					tmp_compo.postEvent(ePollEvent);
				}

			/* PRINTER STOP-START */
			}else if(target == BuPrinterStopStart)
			{
				CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(), Def);
				// Status 1 sends SetCom=1 and status 2 sends SetCom=2; with any other status sSet
				// stays empty and only the URL followed by ? is requested.
				String sSet = "";
				
				// check printer status
				if(iRealPrintSpoolStat == 1)
					sSet = "Type=2&SetCom=1";
				else if(iRealPrintSpoolStat == 2)
					sSet = "Type=2&SetCom=2";

				String sGet = cgi.sendCGIStr(Def.sPrnControl + "?" + sSet, null);

				// Only a reply whose ErrStatus is 0 triggers the reload that picks up the new RPst
				// value, image and button label.
				if(readErrorStatus(sGet) == 0)
				{
					bSynchronized = true;
					reloadJobList();
					bSynchronized = false;
					resetInformation();
				}
				stat = true;

			/* PRINT JOB DETAIL BUTTON */
			}else if(target == BuDetail)
			{
				bSynchronized = true;
				// Detail shows the first selected job only and disables the main controls while
				// the detail dialog is open; enableComponent is the counterpart that turns them
				// back on.
				iSelectedItemNum = JobList.countSelectedItems();
				if(iSelectedItemNum > 0)
				{
					disableComponent();
					iCurPosition = JobList.getSelectedIndexes();
					PMJobStatus element = vJobList.elementAt(iIndexArray[iCurPosition[0]]);
					
					showJobDetailDlg(element.fileno());
				}else
				{
					showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093", "\u5370\u5237\u72b6\u6cc1");
				}
				bSynchronized = false;
				stat = true;

			/* PRINT JOB PAUSE BUTTON */
			}else if(target == BuPause)
			{
				// Pause sends a request only for selected jobs with permission 1, and resume below
				// only for permission 2; both use Command 1, with Arg 1 for pause and Arg 2 for
				// resume.
				bSynchronized = true;
				iSelectedItemNum = JobList.countSelectedItems();
				if(iSelectedItemNum > 0)
				{
					iCurPosition = JobList.getSelectedIndexes();
					StringBuffer sbSet = new StringBuffer();
					PMJobStatus element;
					int iSendCount = 0;

					for(int i = 0; i < iSelectedItemNum; i++)
					{
						element = vJobList.elementAt(iIndexArray[iCurPosition[i]]);

						/* check permission */
						if(element.permission() == 1)
						{ /* PAUSE */
							sbSet.append("&JobID" + iSendCount + "=" + element.id() +
								"&Command" + iSendCount + "=1" +
								"&Arg" + iSendCount + "=1");
							iSendCount++;
						}
					}
					if(iSendCount >= 1)
					{
						sbSet.insert(0,"JobNum=" + iSendCount);

						CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(), Def);
						String sGet = cgi.sendCGIStr(Def.sSpoolControl + "?" + sbSet.toString(), null);
						if(readErrorStatus(sGet) == 0)
							reloadJobList();
					}
				}else
				{
					showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093", "\u5370\u5237\u72b6\u6cc1");
				}
				bSynchronized = false;
				stat = true;
			/* PRINT JOB RESUME BUTTON */
			}else if(target == BuResume)
			{
				bSynchronized = true;
				iSelectedItemNum = JobList.countSelectedItems();
				if(iSelectedItemNum > 0)
				{
					iCurPosition = JobList.getSelectedIndexes();
					StringBuffer sbSet = new StringBuffer();
					PMJobStatus element;
					int iSendCount = 0;

					for(int i = 0; i < iSelectedItemNum; i++)
					{
						element = vJobList.elementAt(iIndexArray[iCurPosition[i]]);

						/* check permission */
						if(element.permission() == 2)
						{ /* RESUME */
							sbSet.append("&JobID" + iSendCount + "=" + element.id() +
								"&Command" + iSendCount + "=1" +
								"&Arg" + iSendCount + "=2");
							iSendCount++;
						}
					}
					if(iSendCount >= 1)
					{
						sbSet.insert(0,"JobNum=" + iSendCount);

						CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(), Def);
						String sGet = cgi.sendCGIStr(Def.sSpoolControl + "?" + sbSet.toString(), null);
						if(readErrorStatus(sGet) == 0)
							reloadJobList();
					}
				}else
				{
					showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093", "\u5370\u5237\u72b6\u6cc1");
				}
				bSynchronized = false;
				stat = true;

			/* PRINT JOB DELETE BUTTON */
			}else if(target == BuDelete)
			{
				// Delete only asks for confirmation here; the request itself is sent from
				// handleEvent when eDelete arrives.
				bSynchronized = true;
				iSelectedItemNum = JobList.countSelectedItems();

				if(iSelectedItemNum > 0)
				{
					// The prompt uses the text currently in JobName, which resetInformation fills
					// with all selected job names joined by commas.
					showMessageBox(JobName.getText()+"\u3092\u524a\u9664\u3057\u307e\u3059\u3002","\u306f\u3044","\u3044\u3044\u3048", eDelete, "\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u524a\u9664");
				}else
				{
					showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093", "\u5370\u5237\u72b6\u6cc1");
				}
				bSynchronized = false;
				stat = true;
			/* JOB ORDER BUTTON */
			}else if(target == BuOrderUp ||
				target == BuOrderDown ||
				target == BuOrderBottom ||
				target == BuOrderTop)
			{
				// Ordering uses Command 3 with Arg 1 for top, 2 for up, 3 for down and 4 for
				// bottom, and moves only the first selected job.
				int cmd_type = 0;
				if(target == BuOrderTop)
					cmd_type = 1;
				else if(target == BuOrderUp)
					cmd_type = 2;
				else if(target == BuOrderDown)
					cmd_type = 3;
				else if(target == BuOrderBottom)
					cmd_type = 4;

				bSynchronized = true;
				iSelectedItemNum = JobList.countSelectedItems();

				if(iSelectedItemNum > 0)
				{
					iCurPosition = JobList.getSelectedIndexes();

					StringBuffer sbSet = new StringBuffer();
					PMJobStatus element;

					/* first selected job only */
					element = vJobList.elementAt(iIndexArray[iCurPosition[0]]);

					/* check permission */
					if(element.permission() != 0)
					{
						// Moving job 12 up, for example, sends
						// JobNum=1&JobID0=12&Command0=3&Arg0=2.
						sbSet.append("JobNum=1&" +
							"JobID0=" + element.id() +
							"&Command0=3&Arg0=" + cmd_type);
						CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(), Def);
						String sGet = cgi.sendCGIStr(Def.sSpoolControl + "?" + sbSet.toString(), null);
						if(readErrorStatus(sGet) == 0)
							reloadJobList();
					}
				}else
				{
					showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093", "\u5370\u5237\u72b6\u6cc1");
				}

			/* PRINT END BUTTON */
			}else if(target == BuEnd)
			{
				// End runs the close teardown, hides through setVisible(false), which stops
				// polling again, and only then notifies the caller through eLostEvent.
				bSynchronized = true;
				iDataCount = 0;
				iErrStatus = 0;
				bErrMode = false;
				sErrMessage = "";
				iId = -1;
				sName = "";
				sOwner = "";
				iDate = 100000000;
				iTime = 1000000;
				sStatus = "";
				iEndTime = 1000000;
				iFileNo = -1;
				iPermission = 0;

				SpoolStatusSet(null);
				
				pThread.setStop();
				vJobList = new Vector<PMJobStatus>();
				setVisible(false);

				/* notify the caller */
				if(eLostEvent != null)
				{
					Component tmp_compo = (Component) (eLostEvent.target);
					tmp_compo.postEvent(eLostEvent);
				}

				bSynchronized = false;
				stat = true;

			/* SET PRINTER LIST */
			}else if(target == PrinterName)
			{
				// Choosing a printer rebuilds the rows from sJobListArray without contacting the
				// server, filtering by printer name unless ALL is chosen, and rebuilds iIndexArray
				// to match.
				String select_name = PrinterName.getSelectedItem();
				JobList.removeAll();
				fLength = 0.0f;
				
				// Row j maps to job i: with jobs A on P1, B on P2 and C on P1 and P1 chosen,
				// iIndexArray becomes 0, 2, -1. With ALL the mapping is the identity.
				int j=0;
				for(int i=0; i<vJobList.size(); i++)
				{
					
					if(select_name.compareTo("ALL") != 0)
					{
						PMJobStatus element = vJobList.elementAt(i);
						if(select_name.compareTo(element.printer()) == 0)
						{
							JobList.add(sJobListArray[i]);
							fLength += element.length();
							iIndexArray[j] = i;
							j++;
						}
					}else
					{
						JobList.add(sJobListArray[i]);
						PMJobStatus element = vJobList.elementAt(i);
						fLength += element.length();
						
						iIndexArray[i] = i;
					}
				}
				if(select_name.compareTo("ALL") != 0 )
				{
					for(; j<vJobList.size(); j++)
					{
						iIndexArray[j] = -1;
					}
				}
				
				// Truncates to two decimals rather than rounding: 12.347 becomes 1234.7, floors to
				// 1234 and ends as 12.34.
				double dLength;
				dLength = fLength;
				dLength *= 100.0;
				dLength = Math.floor(dLength);
				dLength /= 100.0;
				fLength = (float)(dLength);
				
				resetInformation();
				TotalLength.setText("" + fLength + " " + "\uff4d");
			}
		}else
		{
			stat = true;		// have focus dlg
		}
		
		
		return stat;
	}


	/*
	 * 
	 */
	public void resizePMBox()
	{
		// Treats iSizeX and iSizeY as a client area the first time: the insets are added once and
		// the frame resized, so later calls change nothing.
		if(!bSizeSet)
		{
			Insets insets = getInsets();
			iSizeX += insets.left + insets.right;
			iSizeY += insets.top + insets.bottom;
			setSize(iSizeX, iSizeY);
			
			bSizeSet = true;
		}
		return;
	}


	/*
	 *
	 * Repaint
	 */
	@Override
	public void update(Graphics g)
	{
		// Double-buffered paint: a frame-sized image is filled with the background before any
		// frame or bar is drawn into it.
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();
		offG.setColor(Def.DefFont.BackGround);

		offG.fillRect(0,0,getSize().width,getSize().height);

		/* layout, same positions as in show() */
		int x_item, y_item, w_item, h_item;
		int w_list;
		int w_label, w_time;
		int w_item_def;
		
		int rect_x, rect_y, rect_w;
		int bar_x, bar_y, bar_w, bar_h;
		int list_top;
		
		// Each coordinate below subtracts the insets because the buffer is copied to the frame at
		// the insets offset; the two shifts cancel so frames land where show() placed the
		// components.
		Insets insets = getInsets();
	
		h_item = 20;
		// The layout arithmetic repeats show() step by step; positions of components not drawn
		// here are still computed to keep x_item and y_item in step.
		w_item_def = (getSize().width - 70) / 5;
	
		/* PRINT JOB DETAIL BUTTON */
		x_item = 15;
		y_item = getSize().height - h_item - 40;
		w_item = w_item_def + 20;
	
		/* PRINT JOB RESUME BUTTON */
		x_item += w_item + 10;
		w_item = w_item_def - 10;
	
		/* PRINT JOB PAUSE BUTTON */
		x_item += w_item + 10;
		w_item = w_item_def - 10;
	
		/* PRINT JOB DELETE BUTTON */
		x_item += w_item + 10;
		w_item = w_item_def;
	
		/* PRINT END BUTTON */
		x_item += w_item + 10;
		w_item = w_item_def;
	
	
		/* SELECTED DOCUMENT NAMES */
		w_item = getSize().width - 30;
		x_item = 15;
		y_item -= h_item + 10;
		// Each drawDarkLightRect call frames one component area from show(), starting one pixel
		// outside it.
		Def.CommFunc.drawDarkLightRect(offG, x_item-1-insets.left, y_item-1-insets.top, w_item, h_item);
	
		y_item -= h_item + 5;
	
		w_item = 100;
	
		/* JOB ORDER BUTTON */
		x_item += w_item+10;
		w_item = w_item_def - 35;
		x_item += w_item + 5;
		w_item = w_item_def - 50;
		x_item += w_item + 5;
		w_item = w_item_def - 50;
		x_item += w_item + 5;
		w_item = w_item_def - 35;
		/*------------------------------------------*/
	
		/* LOGO */
		w_item = dimLogoImage.width;
		h_item = dimLogoImage.height;
		y_item = 30;
		x_item = getSize().width - w_item - 20;
		// The logo and the printer images are repositioned on every paint.
		LogoImage.setBounds(x_item, y_item, w_item, h_item);
	
	
		/* PRINT JOB DOCUMENT ICON */
		w_item = 90;
		x_item = 20;
		y_item = 50;
		h_item = 80;
	
		// Only the image for the current spool state is placed; with status 0 neither is moved.
		if(iRealPrintSpoolStat == 1)
			PrinterImage2.setBounds(x_item, y_item, w_item-1, h_item);
		else if(iRealPrintSpoolStat == 2)
			PrinterImage.setBounds(x_item, y_item, w_item-1, h_item);
		
		// The icon frame is 90 by 80 at (20, 50), matching the rectangle show() skips over.
		Def.CommFunc.drawDarkLightRect(offG, x_item-1-insets.left, y_item-1-insets.top, w_item, h_item);
	
		/*------------------------------------------*/
		y_item += h_item + 70;		// +70:PRINTER NAME MARGIN
		h_item = 20;
		/* PRINTER LIST */
		w_item = 100;
		x_item = 15;
	
		y_item += h_item + 2;
		
		w_item = 130;
	
		x_item = 15;
		
		x_item += w_item + 20;
	
		w_item = 55;
		x_item = getSize().width - w_item - 20;
	
		list_top = y_item + h_item;
		/*------------------------------------------*/
	
		/* PRINT JOB DOCUMENT NAME */
		x_item = 130;
		w_item = 100;
		y_item = 60;
		y_item += h_item + 2;
		w_item = 170;
		Def.CommFunc.drawDarkLightRect(offG, x_item-1-insets.left, y_item-1-insets.top, w_item, h_item);
	
		rect_y = y_item + 10;
		w_item = 70;
		y_item += h_item + 7;
	
		// Bars sit 5 pixels right of the 70-pixel step labels, one per step row, each 100 pixels
		// wide.
		bar_x = x_item + w_item + 5;
		bar_y = y_item;
		bar_w = 100;
		bar_h = h_item;
	
		/* PROGRESS BAR */
		progressBar(offG, bar_x-insets.left, bar_y-insets.top, bar_w, bar_h, 
			iRenderRate,   true, DefPMBox.RenderRateColor,  (iRasterRate > 0) ? false : true, Color.black);
		// The first bar is drawn twice, the render fill and then the raster fill over it. Render's
		// percentage text shows only while the raster rate is 0 or below; once it is positive, the
		// raster percentage shows instead.
		progressBar(offG, bar_x-insets.left, bar_y-insets.top, bar_w, bar_h, iRasterRate,
			true, DefPMBox.RasterRateColor, (iRasterRate >  0) ? true  : false, Color.black);
		
		y_item += h_item + 5;
		bar_y = y_item;
		progressBar(offG, bar_x-insets.left, bar_y-insets.top, bar_w, bar_h, iDocRate, 
			true, DefPMBox.DocRateColor, true, Color.black);
	
		y_item += h_item + 5;
		bar_y = y_item;
		progressBar(offG, bar_x-insets.left, bar_y-insets.top, bar_w, bar_h, iPrintoutRate, 
			true, DefPMBox.PrintOutRateColor, true, Color.black);
		/*------------------------------------------*/
		
		/* SERVER MESSAGE */
		y_item += h_item + 5;
		h_item = 20;
		w_item = getSize().width - x_item - 28;
		Def.CommFunc.drawDarkLightRect(offG, x_item-1-insets.left, y_item-1-insets.top, w_item, h_item);
	
		/* PRINT TIME */
		rect_w = 190;
		rect_x = x_item + 205;
		y_item = rect_y - 10;
		h_item = 20;
		w_item = 70;
		x_item = rect_x + 22;
	
		w_label = 90;
		w_time = 60;
	
		x_item = rect_x + 1; // LEFT MARGIN
		y_item = rect_y + 12;
		w_item = w_label;
		x_item += w_item + 15;
		w_item = w_time;
		Def.CommFunc.drawDarkLightRect(offG, x_item-1-insets.left, y_item-1-insets.top, w_item, h_item);
	
		x_item = rect_x + 1;
		y_item += h_item + 5;
		w_item = w_label;
		x_item += w_item + 15;
		w_item = w_time;
		Def.CommFunc.drawDarkLightRect(offG, x_item-1-insets.left, y_item-1-insets.top, w_item, h_item);
	
		x_item = rect_x + 1;
		y_item += h_item + 5;
		w_item = w_label;
		x_item += w_item + 15;
		w_item = w_time;
		Def.CommFunc.drawDarkLightRect(offG, x_item-1-insets.left, y_item-1-insets.top, w_item, h_item);
	
	
		/* PRINT TIME BOX */
		h_item = (h_item * 4) + 7;
		// h_item was just set to 4 × 20 + 7 = 87, the height of the print-time box.
		x_item = rect_x;
		y_item = rect_y;
		w_item = rect_w;
		Def.CommFunc.drawDarkLightBox(offG, x_item-1-insets.left, y_item-1-insets.top, w_item, h_item);
	
		/* SPOOL STATUS BOX */
		h_item += 58;
		// The spool status box is 58 pixels taller than the time box, 145 in all, and spans from x
		// 120 to 10 pixels short of the right edge.
		x_item = 120;
		y_item = 70;
		w_item = getSize().width - 130;
		Def.CommFunc.drawDarkLightBox(offG, x_item-1-insets.left, y_item-1-insets.top, w_item, h_item);
	
		/*------------------------------------------*/
	
		/* LIST HEADER */
		x_item = 15;
		y_item = list_top + 10;
		h_item = 20;
		w_list = getSize().width - 30;
	
		w_item = iNameWidth;
		x_item += w_item;
		w_item = iPrinterWidth;
		x_item += w_item;
		w_item = iOwnerWidth;
		x_item += w_item;
		w_item = iDateWidth;
		x_item += w_item;
		w_item = iStatusWidth;
		x_item += w_item;
		w_item = iEndTimeWidth;
	
		/* JOB LIST */
		y_item += h_item;
		h_item = 150;
		w_item = w_list;
		x_item = 15;
	
		/* LENGTH SUMMARY */
		y_item += h_item + 10;
		x_item = getSize().width - 210;
	
		h_item = 20;
		w_item = 100;
		x_item += w_item + 5;
		w_item = 70;
		Def.CommFunc.drawDarkLightRect(offG, x_item-1-insets.left, y_item-1-insets.top, w_item, h_item);
		// TotalLength is rewritten from fLength on every paint, so it shows the total from the
		// last reload or filter change.
		TotalLength.setText("" + fLength + " " + "\uff4d");
	
		// One drawImage copies the finished buffer, so the screen never shows a half-drawn frame.
		g.drawImage(offImg, 0+insets.left, 0+insets.top, this);

		/* string widths */
		Fm= JobList.getFontMetrics(JobList.getFont());
		iMaxDate = Fm.stringWidth(new String("00/00/00 00:00"));
		iMaxEndTime = Fm.stringWidth(new String("00:00"));
		iMaxStatus = Fm.stringWidth(new String(""));
		bSynchronized = false;

		// Forces a collection every eleventh repaint: the counter climbs from 0 to 10, and the
		// call that finds it at 10 collects and resets it. Each paint allocates a new frame-sized
		// image.
		if(iGCCounter == iGCMaxCount)
		{
			Runtime.getRuntime().gc();
			Runtime.getRuntime().runFinalization();
			Runtime.getRuntime().gc();
			iGCCounter = 0;
		}else
		{
			iGCCounter++;
		}
	}

	/*
	 * Class         :
	 * Method Name   : progressBar()
	 * Argument      : 
	 * Result        : 
	 * Description   : draw progress bar
	 */
	public void progressBar(Graphics g, int x, int y, int w, int h, int rate, boolean bFill, 
		Color bar_color, boolean bDisplayPercent, Color str_color)
	{
		// The frame is always drawn; the fill and percentage only while bDisplaySpoolStatus is
		// set.
		g.setColor(Def.DefFont.BlackLine);
		Def.CommFunc.drawDarkLightRect(g, x, y, w, h);

		if(bDisplaySpoolStatus)
		{
			if(rate > 0)
			{
				g.setColor(bar_color);
				// Fill width is proportional to rate inside the 1-pixel frame: with w 100 and rate
				// 45, 99 × 0.45 truncates to 44 pixels.
				g.fillRect(x+1, y+1, (int)((w-1)*(rate/100f)), h-1);
			}

			if(bDisplayPercent)
			{
				// Negative rates are printed as 0; the fill step above has already skipped them.
				if(rate < 0) rate = 0;
				String sRate = String.valueOf(rate) + "\uff05";
				g.setColor(str_color);
				g.drawString(sRate, x+10, y+16);
			}
		}
		
	}

	/*
	 * 
	 */
	@Override
	public void validate()
	{
		// Runs whenever AWT revalidates the frame, including after a resize: it enforces the
		// minimum size, rebuilds the row strings for the new width and refills the list while
		// keeping the selection.
		bSynchronized = true;

		if(!bNestValidate)
		{
			/* keep minimum size */
			if(getSize().width < iMinimumX && getSize().height < iMinimumY)
			{
				// bNestValidate is raised around setSize so a validate() triggered during the
				// resize only calls super.validate().
				bNestValidate = true;
				setSize(iMinimumX + iWidthMargin, iMinimumY);
				bNestValidate = false;
				
			}else if(getSize().width < iMinimumX)
			{
				// At 500 by 600, only the width is short, so the frame becomes 560 by 600: the 550
				// minimum plus the 10 pixel margin.
				bNestValidate = true;
				setSize(iMinimumX + iWidthMargin, getSize().height);
				bNestValidate = false;
				
			}else if(getSize().height < iMinimumY)
			{
				bNestValidate = true;
				setSize(getSize().width, iMinimumY);
				bNestValidate = false;
			}

			/* save selection */
			saveJobListIndex();

			super.validate();

			/* rebuild list strings for the new width */
			resizeListString();

			// Refills with the current printer filter so the visible rows match the choice.
			String select_name = PrinterName.getSelectedItem();
			JobList.removeAll();
			for(int i=0; i<vJobList.size(); i++)
				if(select_name.compareTo("ALL") == 0 || select_name.compareTo(vJobList.elementAt(i).printer()) == 0)
					JobList.add(sJobListArray[i]);
	
			/* restore selection */
			restoreJobListIndex();
		}else
		{
			super.validate();
		}

		bSynchronized = false;
	}


	/*
	 * get new job width if changed
	 */
	public boolean widthCalcuration()
	{
		// The column shares add to 100 percent of the width minus 30. At width 560 the usable
		// width is 530, giving name 137, printer 116, owner 53, date 116, status 42 and end time
		// 63 pixels after truncation.
		if(iJobListWidth == getSize().width)
			return false;		// not change job width;
		else
			iJobListWidth = getSize().width;
		
		iDocumentWidth = iJobListWidth - 30;
		iNameWidth = (int)(iDocumentWidth * 0.26);
		iPrinterWidth = (int)(iDocumentWidth * 0.22);
		iOwnerWidth = (int)(iDocumentWidth * 0.10);
		iDateWidth = (int)(iDocumentWidth * 0.22);
		iStatusWidth = (int)(iDocumentWidth * 0.08);
		iEndTimeWidth = (int)(iDocumentWidth * 0.12);

		return true;
	}

	/*
	 *
	 * Paint
	 */
	@Override
	public void paint(Graphics g)
	{
		// Delegates to update so the first paint and every repaint use the buffered drawing.
		update(g);
	}


	/**
	 * The getJob* accessors return fields that show, close and end reset; none of them queries the
	 * server.
	 */
	public int getJobId()
	{
		return iId;
	}

	public String getJobName()
	{
		return sName;
	}

	public String getJobOwner()
	{
		return sOwner;
	}

	public int getJobDate()
	{
		return iDate;
	}

	public int getJobTime()
	{
		return iTime;
	}

	public String getJobStatus()
	{
		return sStatus;
	}

	public int getJobEndTime()
	{
		return iEndTime;
	}

	
	/**
	 * Refreshes from the server and refills the visible list. makeJobListVector returns false when
	 * the reply carries wErrMessage, and the rows are then rebuilt from the jobs parsed before
	 * that message.
	 */
	public synchronized boolean reloadJobList()
	{
		// The selection must be saved by job id before rows are rebuilt, because row positions can
		// change.
		saveJobListIndex();
		
		if(!makeJobListVector())
			remakeListString();
		String select_name = PrinterName.getSelectedItem();
		JobList.removeAll();
		fLength = 0.0f;
		
		int j=0;
		for(int i=0; i<vJobList.size(); i++)
		{
			// Jobs for other printers are left out unless "ALL" is selected. iIndexArray maps
			// each shown row to its job, as the printer filter does.
			if(select_name.compareTo("ALL") != 0)
			{
				PMJobStatus element = vJobList.elementAt(i);
				if(select_name.compareTo(element.printer()) == 0)
				{
					JobList.add(sJobListArray[i]);
					fLength += element.length();
					iIndexArray[j++] = i;
				}
			}else
			{
				JobList.add(sJobListArray[i]);
				PMJobStatus element = vJobList.elementAt(i);
				fLength += element.length();
			}
		}
		
		double dLength;
		dLength = fLength;
		dLength *= 100.0;
		dLength = Math.floor(dLength);
		dLength /= 100.0;
		fLength = (float)(dLength);
		
		TotalLength.setText("" + fLength + " " + "\uff4d");
		
		// Restoring the selection also calls resetInformation, which may query the status of the
		// first selected job.
		restoreJobListIndex();
		return(true);
	}

	
	/*****************************************************************************
	 * Classname:     
	 * FunctionName:  private boolean makeJobListVector()
	 * Argument:      
	 * Return:        boolean
	 * Description:   reads the spool job list from the CGI into vJobList
	 ****************************************************************************/
	private synchronized boolean makeJobListVector()
	{
		CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(), Def);
		String sGet = new String();
		
		// The refresh button's label is swapped while the request runs and restored at the end or
		// on the error exit.
		PMStatus.setLabel("\u2605");
		sGet = cgi.sendCGIStr(Def.sSpoolListRead, null);

		// Old jobs are dropped before parsing, so a reply without jobs leaves the list empty.
		vJobList.removeAllElements();

		// Analyze strings
		int str_index = 0;
		int job_index = 0;										// section
		int str_length = sGet.length();

		iDataCount = 0;
		iErrStatus = 0;
		sErrMessage = "";
		iFontDownload = 0;

		int get_id = 0;
		String get_name = new String();
		String get_owner = new String();
		String get_printer = new String();
		int get_date = 100000000;
		int get_time = 1000000;
		String get_status = new String();
		int get_endtime = 1000000;
		int get_fileno = -1;
		int get_permission = 0;
		int get_indicator = 0;
		float get_length = 0.0f;
		boolean bNextJob = true;
		boolean bNoError = true;
		boolean bNo = false;
		char [] cTmp = new char[1];
		boolean bUnicode = false;

		NumberValue nvalue = new NumberValue();

		// The reply is a sequence of name[number]=value items joined by '&'. A name starting with
		// w or W has its value decoded by convUniToString, others by convPerToString. The trailing
		// number groups keys into jobs: JobID0=5&wJobName0=a&JobID1=6 yields sNo 0, 0 and 1.
		while(str_index < str_length && bNoError)
		{
			StringBuffer sbValueTmp = new StringBuffer();
			StringBuffer sbNameTmp = new StringBuffer();
			StringBuffer sbNoTmp = new StringBuffer();
			String sValue = new String();
			String sName = new String();
			String sNo = new String();

			cTmp[0] = sGet.charAt(str_index);
			if(cTmp[0] == 'w' || cTmp[0] == 'W')
			{
				bUnicode = true;
			}else
			{
				bUnicode = false;
			}

			// name
			while(cTmp[0] != '=' && str_index < str_length && (cTmp[0] < '0' || cTmp[0] > '9'))
			{
				// The name ends at '=' or at the first digit, so digits never become part of the
				// name here, unlike in readErrorStatus.
				sbNameTmp.append(cTmp);
				if(++str_index < str_length)
					cTmp[0] = sGet.charAt(str_index);
			}
			// numbers
			while(str_index < str_length && cTmp[0] >= '0' && cTmp[0] <= '9')
			{
				// Digits after the name form the job number; bNo records that one was seen,
				// otherwise sNo is -1 as for ErrStatus.
				bNo = true;
				sbNoTmp.append(cTmp);
				if(++str_index < str_length)
					cTmp[0] = sGet.charAt(str_index);
			}

			// value
			if(++str_index < str_length)
			{
				cTmp[0] = sGet.charAt(str_index);
				// Name=& is an empty item: clearing the name makes it match no key below, and
				// str_index stays on the '&' that the skip step consumes.
				if(cTmp[0] == '&')
				{
					sbNameTmp = new StringBuffer("");			// empty value: ignore the item
				}else
				{
					while(cTmp[0] != '&' && str_index < str_length)
					{
						sbValueTmp.append(cTmp);
						if(++str_index < str_length)
							cTmp[0] = sGet.charAt(str_index);
					}
				}
			}

			if(str_index < str_length)
				str_index++;		//skip Identifier '&'


			// to string
			if(bUnicode)
			{
				sValue = cgi.convUniToString(sbValueTmp.toString());
			}else
			{
				sValue = cgi.convPerToString(sbValueTmp.toString());
			}

			sName = cgi.convPerToString(sbNameTmp.toString());

			if(bNo)
			{
				sNo = cgi.convPerToString(sbNoTmp.toString());
				bNo = false;
			}else
			{
				sNo = "-1";
			}

			// a new job number closes the previous job
			if(bNextJob)
			{
				// The first numbered key opens a job. A later key whose number differs from
				// job_index closes it with addJobElement and resets the accumulators; the closing
				// key is still applied to the fresh values below, and the next numbered key sets
				// job_index.
				if(Integer.valueOf(sNo).intValue() != -1)
				{
					job_index = Integer.valueOf(sNo).intValue();
					bNextJob = false;
				}
			}else if(job_index != Integer.valueOf(sNo).intValue() && (Integer.valueOf(sNo).intValue() != -1))
			{
				addJobElement(get_id, get_name, get_owner, get_printer, get_date, get_time, get_status,
					get_endtime, get_fileno, get_permission, get_indicator, get_length);

				bNextJob = true;
				get_id = -1;
				get_name = "";
				get_owner = "";
				get_printer = "";
				get_date = 100000000;
				get_time = 1000000;
				get_status = "";
				get_endtime = 1000000;
				get_fileno = -1;
				get_permission = 0;
				get_indicator = 0;
				get_length = 0.0f;
			}

			if(sName.compareTo("ErrStatus") == 0)
			{
				try
				{
				iErrStatus = Integer.valueOf(sValue).intValue();
				} catch (NumberFormatException nfe) {
					System.out.println("NumberFormatException:" + nfe);
				}
				
				// A zero ErrStatus clears error mode, so the next error message is shown again.
				if(iErrStatus == 0) bErrMode = false;
			}else if(sName.compareTo("wErrMessage") == 0)
			{
				// An error message ends parsing at once; the dialog appears only for the first
				// error in a row, and false makes reloadJobList rebuild rows from the jobs parsed
				// so far.
				sErrMessage = sValue;
				if(!bErrMode)
					showMessageBox(sErrMessage, "\u5370\u5237\u72b6\u6cc1");
				bErrMode = true;
				PMStatus.setLabel("\u66f4\u65b0");
				return false;
			}else if(sName.compareTo("Fntdld") == 0)
			{
				try
				{
				iFontDownload = Integer.valueOf(sValue).intValue();
				} catch (NumberFormatException nfe) {
					System.out.println("NumberFormatException:" + nfe);
				}
			}else if(sName.compareTo("RPst") == 0)
			{
				try
				{
				// RPst also sets the stop/start label and swaps the visible printer image; values
				// other than 1 or 2 change only the field.
				iRealPrintSpoolStat = Integer.valueOf(sValue).intValue();

				if(iRealPrintSpoolStat == 1)
				{
					BuPrinterStopStart.setLabel("\u30d7\u30ea\u30f3\u30bf\u306e\u505c\u6b62");
					PrinterImage.setVisible(false);
					PrinterImage2.setVisible(true);
				}else if(iRealPrintSpoolStat == 2)
				{
					BuPrinterStopStart.setLabel("\u30d7\u30ea\u30f3\u30bf\u306e\u518d\u958b");
					PrinterImage2.setVisible(false);
					PrinterImage.setVisible(true);
				}
				} catch (NumberFormatException nfe) {
					System.out.println("NumberFormatException:" + nfe);
				}
			}else if(sName.compareTo("DataCount") == 0)
			{
				try
				{
				iDataCount = Integer.valueOf(sValue).intValue();
				} catch (NumberFormatException nfe) {
					System.out.println("NumberFormatException:" + nfe);
				}
			}else if(sName.compareTo("JobID") == 0)
			{
				try
				{
				get_id = Integer.valueOf(sValue).intValue();
				} catch (NumberFormatException nfe) {
					System.out.println("NumberFormatException:" + nfe);
				}
			}else if(sName.compareTo("wJobName") == 0)
			{
				get_name = sValue;
			}else if(sName.compareTo("wOwnerName") == 0)
			{
				get_owner = sValue;
			}else if(sName.compareTo("wPrinterName") == 0)
			{
				get_printer = sValue;
			}else if(sName.compareTo("JobDate") == 0)
			{
				try
				{
				get_date = Integer.valueOf(sValue).intValue();
				} catch (NumberFormatException nfe) {
					System.out.println("NumberFormatException:" + nfe);
				}
			}else if(sName.compareTo("JobTime") == 0)
			{
				try
				{
				get_time = Integer.valueOf(sValue).intValue();
				} catch (NumberFormatException nfe) {
					System.out.println("NumberFormatException:" + nfe);
				}
			}else if(sName.compareTo("wJobStatus") == 0)
			{
				get_status = sValue;
			}else if(sName.compareTo("JobEndTime") == 0)
			{
				try
				{
				get_endtime = Integer.valueOf(sValue).intValue();
				} catch (NumberFormatException nfe) {
					System.out.println("NumberFormatException:" + nfe);
				}
			}else if(sName.compareTo("FileNo") == 0)
			{
				try
				{
				get_fileno = Integer.valueOf(sValue).intValue();
				} catch (NumberFormatException nfe) {
					System.out.println("NumberFormatException:" + nfe);
				}
			}else if(sName.compareTo("Permission") == 0)
			{
				try
				{
				get_permission = Integer.valueOf(sValue).intValue();
				} catch (NumberFormatException nfe) {
					System.out.println("NumberFormatException:" + nfe);
				}
			}else if(sName.compareTo("Indicator") == 0)
			{
				try
				{
				get_indicator = Integer.valueOf(sValue).intValue();
				} catch (NumberFormatException nfe) {
					System.out.println("NumberFormatException:" + nfe);
				}
			}else if(sName.compareTo("DocLength") == 0)
			{
				// DocLength goes through NumberValue instead of Integer, keeping fractional
				// lengths; on failure only a message is printed and the returned value is kept.
				get_length = nvalue.floatValue(sValue);
				if(nvalue.noError() == false)
					System.out.println("NumberFormatException");
			}

		}

		// The last job has no following number to close it, so it is added here if one is open.
		if(!bNextJob)
		{
			addJobElement(get_id, get_name, get_owner, get_printer, get_date, get_time, get_status,
				get_endtime, get_fileno, get_permission, get_indicator, get_length);

			bNextJob = true;
			get_id = -1;
			get_name = "";
			get_owner = "";
			get_printer = "";
			get_date = 100000000;
			get_time = 1000000;
			get_status = "";
			get_endtime = 1000000;
			get_fileno = -1;
			get_permission = 0;
			get_indicator = 0;
			get_length = 0.0f;
		}

		// Rows are formatted right after parsing, so sJobListArray and iIndexArray match vJobList.
		remakeListString();
		PMStatus.setLabel("\u66f4\u65b0");

		return(true);
	}

	
	/*
	 * 
	 */
	private boolean setInitPMBox()
	{
		int iNum;
		
		/* PRINTER LIST */
		PrinterName.add("ALL");
		// ALL comes first, so PrinterName.select(0) in show() picks the unfiltered view.
		iNum = EfreetInit.getPrinterInfoNum();

		for(int i = 0; i < iNum; i++)
			PrinterName.add(EfreetInit.getPrinterInfo(i).getPrinterName());

		return true;
	}


	/*****************************************************************************
	 * Classname:     
	 * FunctionName:  private boolean SpoolStatusSet()
	 * Argument:      PMJobStatus element (null clears the status area)
	 * Return:        boolean
	 * Description:   reads the spool status of a job from the CGI
	 ****************************************************************************/
	private synchronized boolean SpoolStatusSet(PMJobStatus element)
	{
		/* Initialize status values */
		iPermission = 0;
		// Values are cleared before the query, so a failed or partial reply leaves zeros and empty
		// times instead of another job's data.
		iRenderRate = 0;
		iRasterRate = 0;
		iPrintoutRate = 0;
		iDocRate = 0;
		sStartTime = "";
		sPassTime = "";
		sEndTime = "";
		sJobStatus = "";
		
		/* No selected */
		if(element == null)
		{
			// null clears the time labels, stops the bars from drawing fill, and returns polling
			// to the low wait value.
			bDisplaySpoolStatus = false;
			PrnJobBeginTime.setText("");
			PrnJobPassageTime.setText("");
			PrnJobEndTime.setText("");
			if(pThread != null)
				pThread.setWaitTime(iLowPollingInterval);
			repaint();
			return true;
		}else{
			bDisplaySpoolStatus = true;
			
			/* http access send */

			CgiComm cgi = new CgiComm(EfreetInit.isDebugPrint(), Def);
			String sGet = new String();
			// The status request names the job by file number and indicator, for example
			// FileNo=3&Indicator=1.
			String sSet = "FileNo=" + element.fileno() +
				"&Indicator=" + element.indicator();

			PMStatus.setLabel("\u2605");
			sGet = cgi.sendCGIStr(Def.sSpoolStatusRead + "?" + sSet, null);
			
			// Analyze strings
			int str_index = 0;
			int str_length = sGet.length();

			iErrStatus = 0;
			sErrMessage = "";
			boolean bNoError = true;
			boolean bNo = false;
			char [] cTmp = new char[1];
			boolean bUnicode = false;

			// Same item grammar as makeJobListVector, but the number part is ignored because this
			// reply describes a single job.
			while(str_index < str_length && bNoError)
			{
				StringBuffer sbValueTmp = new StringBuffer();
				StringBuffer sbNameTmp = new StringBuffer();
				StringBuffer sbNoTmp = new StringBuffer();
				String sValue = new String();
				String sName = new String();
				String sNo = new String();

				cTmp[0] = sGet.charAt(str_index);
				if(cTmp[0] == 'w' || cTmp[0] == 'W')
				{
					bUnicode = true;
				}else
				{
					bUnicode = false;
				}

				// name
				while(cTmp[0] != '=' && str_index < str_length && (cTmp[0] < '0' || cTmp[0] > '9'))
				{
					sbNameTmp.append(cTmp);
					if(++str_index < str_length)
						cTmp[0] = sGet.charAt(str_index);
				}
				// numbers
				while(str_index < str_length && cTmp[0] >= '0' && cTmp[0] <= '9')
				{
					bNo = true;
					sbNoTmp.append(cTmp);
					if(++str_index < str_length)
						cTmp[0] = sGet.charAt(str_index);
				}
				// value
				if(++str_index < str_length)
					cTmp[0] = sGet.charAt(str_index);
				if(cTmp[0] == '&')
				{
					sbNameTmp = new StringBuffer("");			// empty value: ignore the item
				}else
				{
					while(cTmp[0] != '&' && str_index < str_length)
					{
						sbValueTmp.append(cTmp);
						if(++str_index < str_length)
							cTmp[0] = sGet.charAt(str_index);
					}
				}

				if(str_index < str_length)
					str_index++;		//skip Identifier '&'

				// to string
				if(bUnicode)
				{
					sValue = cgi.convUniToString(sbValueTmp.toString());
				}else
				{
					sValue = cgi.convPerToString(sbValueTmp.toString());
				}

				sName = cgi.convPerToString(sbNameTmp.toString());

				if(bNo)
				{
					sNo = cgi.convPerToString(sbNoTmp.toString());
					bNo = false;
				}else
				{
					sNo = "-1";
				}
			
				if(sName.compareTo("ErrStatus") == 0)
				{
					try
					{
					iErrStatus = Integer.valueOf(sValue).intValue();
					} catch (NumberFormatException nfe) {
						System.out.println("NumberFormatException:" + nfe);
					}
				}else if(sName.compareTo("wErrMessage") == 0)
				{
					// As in the list parser, an error message ends parsing and returns false;
					// resetInformation then clears the panel and posts ePollEvent2.
					sErrMessage = sValue;
					if(!bErrMode)
						showMessageBox(sErrMessage, "\u5370\u5237\u72b6\u6cc1");
					bErrMode = true;
					PMStatus.setLabel("\u66f4\u65b0");
					return false;
				}else if(sName.compareTo("Status") == 0)
				{
					int stat = 0;
					try
					{
					stat = Integer.valueOf(sValue).intValue();
					} catch (NumberFormatException nfe) {
						System.out.println("NumberFormatException:" + nfe);
					}
					
					// Status 1 returns false at once, before labels and the polling interval are
					// updated.
					if(stat == 1)
					{
						return false;	// have not any document
					}
				}else if(sName.compareTo("RenderRate") == 0)
				{
					try
					{
					iRenderRate = Integer.valueOf(sValue).intValue();
					} catch (NumberFormatException nfe) {
						System.out.println("NumberFormatException:" + nfe);
					}
				}else if(sName.compareTo("RasterRate") == 0)
				{
					try
					{
					iRasterRate = Integer.valueOf(sValue).intValue();
					} catch (NumberFormatException nfe) {
						System.out.println("NumberFormatException:" + nfe);
					}
				}else if(sName.compareTo("PrintoutRate") == 0)
				{
					try
					{
					iPrintoutRate = Integer.valueOf(sValue).intValue();
					} catch (NumberFormatException nfe) {
						System.out.println("NumberFormatException:" + nfe);
					}
				}else if(sName.compareTo("DocRate") == 0)
				{
					try
					{
					iDocRate = Integer.valueOf(sValue).intValue();
					} catch (NumberFormatException nfe) {
						System.out.println("NumberFormatException:" + nfe);
					}
				}else if(sName.compareTo("StartTime") == 0)
				{
					sStartTime = Def.CommFunc.makeTimeString(sValue, true, true);
				}else if(sName.compareTo("PassTime") == 0)
				{
					sPassTime = Def.CommFunc.makeTimeString(sValue, true, true);
				}else if(sName.compareTo("EndTime") == 0)
				{
					sEndTime = Def.CommFunc.makeTimeString(sValue, true, true);
				}else if(sName.compareTo("wJobStatus") == 0)
				{
					sJobStatus = sValue;
				}
			}

			PrnJobBeginTime.setText(sStartTime);
			PrnJobPassageTime.setText(sPassTime);
			PrnJobEndTime.setText(sEndTime);
			// A pending font download replaces the job status text with a fixed waiting message,
			// as resetInformation does.
			if(iFontDownload == 0)
			{
				ServerMessage.setText(sJobStatus);
			}else
			{
				ServerMessage.setText("\u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u30b5\u30fc\u30d3\u30b9\u5b9f\u884c\u306e\u305f\u3081\u306b\u5f85\u6a5f\u3057\u3066\u3044\u307e\u3059");
			}

			// While a status is shown, polling switches to the high wait value.
			if(pThread != null)
				pThread.setWaitTime(iHighPollingInterval);
			
			PMStatus.setLabel("\u66f4\u65b0");
			repaint();
			
			return true;	// process enable
		}
	}


	/*
	 * Class         : 
	 * Mathod Name   : readErrorStatus
	 * Argument      : String get_str
	 * Result        : int error status
	 * Description   : reads ErrStatus from a CGI reply and shows wErrMessage
	 */
	public int readErrorStatus(String get_str)
	{
		// Reads only ErrStatus and wErrMessage from a command reply; a message is shown every
		// time, without the bErrMode check the other parsers use.
		CgiComm cgi = new CgiComm();
		
		// check null
		if(get_str == null)
		{
			// A null reply returns -10000, which is non-zero, so callers skip their reload.
			System.out.println("CGI:readErrorStatus Error string NULL");
			return -10000;
		}

		int err = 0;
		
		// analyze strings
		int str_index = 0;
		int str_length = get_str.length();
		boolean bUnicode = false;
		boolean bNoError = true;
		char [] cTmp = new char[1];

		while(str_index < str_length && bNoError)
		{
			StringBuffer sbValueTmp = new StringBuffer();
			StringBuffer sbNameTmp = new StringBuffer();
			String sValue = new String();
			String sName = new String();

			cTmp[0] = get_str.charAt(str_index);
			if((cTmp[0] == 'w') || (cTmp[0] == 'W'))
			{
				bUnicode = true;
			}else
			{
				bUnicode = false;
			}

			// name
			while(cTmp[0] != '=' && str_index < str_length)
			{
				// This name loop does not stop at digits, so numbered keys keep their digits and
				// never match ErrStatus or wErrMessage.
				sbNameTmp.append(cTmp);
				if(++str_index < str_length)
					cTmp[0] = get_str.charAt(str_index);
			}
			// value
			if(++str_index < str_length)
				cTmp[0] = get_str.charAt(str_index);
			while(cTmp[0] != '&' && str_index < str_length)
			{
				sbValueTmp.append(cTmp);
				if(++str_index < str_length)
					cTmp[0] = get_str.charAt(str_index);
			}

			if(str_index < str_length)
				str_index++;		//skip Identifier '&'

			// to string
			if(bUnicode)
			{
				sValue = cgi.convUniToString(sbValueTmp.toString());
			}else
			{
				sValue = cgi.convPerToString(sbValueTmp.toString());
			}

			sName = cgi.convPerToString(sbNameTmp.toString());
			
			if(sName.compareTo("ErrStatus") == 0)
			{
				try
				{
				err = Integer.valueOf(sValue).intValue();
				} catch (NumberFormatException nfe) {
					System.out.println("NumberFormatException:" + nfe);
				}
			}else if(sName.compareTo("wErrMessage") == 0)
			{
				showMessageBox(sValue, "\u5370\u5237\u72b6\u6cc1");
			}
		}

		// Returns 0 when the reply has no ErrStatus key or its value is not a number, so callers
		// treat such replies as success.
		return err;
	}


	/*
	 * 
	 */
	private synchronized void addJobElement(int set_id, String set_name, String set_owner, String set_printer, int set_date,
		int set_time, String set_status, int set_endtime, int set_fileno, int set_permission, int set_indicator, float set_length)
	{
		// Copies the parsed fields into a new PMJobStatus and appends it, keeping the server's
		// order in vJobList.
		PMJobStatus element = new PMJobStatus();

		element.id(set_id);
		element.name(set_name);
		element.owner(set_owner);
		element.printer(set_printer);
		element.date(set_date);
		element.time(set_time);
		element.status(set_status);
		element.endtime(set_endtime);
		element.fileno(set_fileno);
		element.permission(set_permission);
		element.indicator(set_indicator);
		element.length(set_length);

		vJobList.addElement(element);
	}

	/*
	 * make joblist string
	 */
	public synchronized void remakeListString()
	{
		// make all list string
		if(vJobList.size() != 0)
		{
			// Rows and the identity mapping are rebuilt only when jobs exist; with an empty vector
			// the old arrays stay, but every loop over rows is bounded by vJobList.size().
			sJobListArray = new String[vJobList.size()];
			iIndexArray = new int[vJobList.size()];
			for(int i = 0; i < vJobList.size(); i++)
			{
				sJobListArray[i] = makeListString(vJobList.elementAt(i));
				iIndexArray[i] = i;
			}
		}
	}


	/*
	 * make resized joblist string
	 */
	public synchronized void resizeListString()
	{
		// get difference of width
		if(!widthCalcuration() || vJobList.size() == 0)
				return;
		
		// Only the strings are rebuilt; iIndexArray keeps its mapping because job order is
		// unchanged.
		sJobListArray = new String[vJobList.size()];
		for(int i = 0; i < vJobList.size(); i++)
		{
			sJobListArray[i] = makeListString(vJobList.elementAt(i));
		}
	}

	
	/*
	 * Make List String
	 */
	private String makeListString(PMJobStatus vec_obj)
	{
		String tmp_string = new String();
		StringBuffer ret_str_buf = new StringBuffer();
		char [] cTmp = new char[1];

		// limit_width is a running x position. Each column copies characters until the row reaches
		// the column end minus iWidthMargin, then pads with spaces to the column end, so columns
		// line up even in a proportional font.
		int cur_width = 0,
			cur_index,
			limit_length,
			limit_width = iNameWidth - iWidthMargin;

		/* DOCUMENT NAME */
		tmp_string = vec_obj.name();

		cur_index = 0;
		limit_length = tmp_string.length();
		// Width is measured after each appended character, so the last one may cross the limit.
		// With iNameWidth 137, text stops once the row reaches 127 pixels and spaces fill it to
		// 137.
		while(cur_width < limit_width && cur_index < limit_length)
		{
			cTmp[0] = tmp_string.charAt(cur_index);
			ret_str_buf.append(cTmp);
			cur_width = Fm.stringWidth(ret_str_buf.toString());
			cur_index++;
		}

		limit_width += iWidthMargin;
		// Padding may pass the column end by part of a space; the next column's limit is
		// cumulative, so later columns still end at their own boundaries.
		while(cur_width < limit_width)
		{
			ret_str_buf.append(" ");
			cur_width = Fm.stringWidth(ret_str_buf.toString());
		}



		/* PRINTER NAME */
		limit_width += iPrinterWidth - iWidthMargin;

		tmp_string = vec_obj.printer();

		cur_index = 0;
		limit_length = tmp_string.length();
		while(cur_width < limit_width && cur_index < limit_length)
		{
			cTmp[0] = tmp_string.charAt(cur_index);
			ret_str_buf.append(cTmp);
			cur_width = Fm.stringWidth(ret_str_buf.toString());
			cur_index++;
		}

		limit_width += iWidthMargin;
		while(cur_width < limit_width)
		{
			ret_str_buf.append(" ");
			cur_width = Fm.stringWidth(ret_str_buf.toString());
		}



		/* USER NAME */
		limit_width += iOwnerWidth - iWidthMargin;

		tmp_string = vec_obj.owner();

		cur_index = 0;
		limit_length = tmp_string.length();
		while(cur_width < limit_width && cur_index < limit_length)
		{
			cTmp[0] = tmp_string.charAt(cur_index);
			ret_str_buf.append(cTmp);
			cur_width = Fm.stringWidth(ret_str_buf.toString());
			cur_index++;
		}

		limit_width += iWidthMargin;
		while(cur_width < limit_width)
		{
			ret_str_buf.append(" ");
			cur_width = Fm.stringWidth(ret_str_buf.toString());
		}



		/* DATE TIME */
		limit_width += iDateWidth - iWidthMargin;

		// The date column combines makeDateString of the job's date with makeTimeString of its
		// time.
		tmp_string = Def.CommFunc.makeDateString(vec_obj.date(), false, false, false) + " " + Def.CommFunc.makeTimeString(vec_obj.time(), true, false);

		cur_index = 0;
		limit_length = tmp_string.length();
		while(cur_width < limit_width && cur_index < limit_length)
		{
			cTmp[0] = tmp_string.charAt(cur_index);
			ret_str_buf.append(cTmp);
			cur_width = Fm.stringWidth(ret_str_buf.toString());
			cur_index++;
		}

		limit_width += iWidthMargin;
		while(cur_width < limit_width)
		{
			ret_str_buf.append(" ");
			cur_width = Fm.stringWidth(ret_str_buf.toString());
		}



		/* STATUS */
		limit_width += iStatusWidth - iWidthMargin;

		tmp_string = vec_obj.status();

		cur_index = 0;
		limit_length = tmp_string.length();
		while(cur_width < limit_width && cur_index < limit_length)
		{
			cTmp[0] = tmp_string.charAt(cur_index);
			ret_str_buf.append(cTmp);
			cur_width = Fm.stringWidth(ret_str_buf.toString());
			cur_index++;
		}

		limit_width += iWidthMargin;
		while(cur_width < limit_width)
		{
			ret_str_buf.append(" ");
			cur_width = Fm.stringWidth(ret_str_buf.toString());
		}



		/* END TIME */
		if(vec_obj.endtime() != 999999)
		{
			// An end time of 999999 skips this column; otherwise the digits at positions 1 to 4
			// form H:MM, dropping a leading 0 in the hour. For 1093000 that gives 9:30, and for
			// the default 1000000 it gives 0:00.
			limit_width += iEndTimeWidth - iWidthMargin;
	
			StringBuffer tmp_time_buf = new StringBuffer();
			String tmp_time = Integer.toString(vec_obj.endtime());
			
			// Hour
			cTmp[0] = tmp_time.charAt(1);
			if(cTmp[0] == '0')
			{
			}else
			{
				tmp_time_buf.append(cTmp);
			}
			
			cTmp[0] = tmp_time.charAt(2);
			tmp_time_buf.append(cTmp);
			
			// : seperate
			tmp_time_buf.append(":");
	
			// Min
			cTmp[0] = tmp_time.charAt(3);
			tmp_time_buf.append(cTmp);
	
			cTmp[0] = tmp_time.charAt(4);
			tmp_time_buf.append(cTmp);
	
			tmp_string = new String(tmp_time_buf);
	
			cur_index = 0;
			limit_length = tmp_string.length();
			while(cur_width < limit_width && cur_index < limit_length)
			{
				cTmp[0] = tmp_string.charAt(cur_index);
				ret_str_buf.append(cTmp);
				cur_width = Fm.stringWidth(ret_str_buf.toString());
				cur_index++;
			}
		}
		// The end-time column is not padded, since it is the last one.
		return ret_str_buf.toString();
	}

	
	/**
	 * True while the message box or the detail dialog is showing; action and handleEvent use it to
	 * ignore input and poll ticks meanwhile.
	 */
	public boolean checkModalDialog()
	{
		boolean ret = false;
		
		if(MessageDlg.isShowing())
			ret = true;
		
		if(JobDetailDlg != null)
			if(JobDetailDlg.isShowing())
				ret = true;
		
		return ret;
	}

	
	/**
	 * This overload ignores its argument and checks the message box only.
	 */
	public boolean checkModalDialog(Dialog call_dialog)
	{
		boolean ret = false;
		
		if(MessageDlg.isShowing())
			ret = true;

		return ret;
	}

	/*
	 * save job index
	 */
	public synchronized void saveJobListIndex()
	{
		// Marks no selection first; when rows are selected, iSaveId is replaced by one job id per
		// selected row, found through iIndexArray.
		iSaveId[0] = -1;

		iSelectedItemNum = JobList.countSelectedItems();
		if(iSelectedItemNum > 0)
		{
			iCurPosition = JobList.getSelectedIndexes();
			
			iSaveId = new int[iSelectedItemNum];
	
			for(int i = 0; i < iSelectedItemNum; i++)
			{
				// A row whose mapped index is past the end of vJobList leaves its slot at 0.
				if(iIndexArray[iCurPosition[i]] < vJobList.size())
				{
					PMJobStatus element = vJobList.elementAt(iIndexArray[iCurPosition[i]]);
					if(element != null)
					{
						iSaveId[i] = element.id();
					}
				}
			}
		}
	}

	/*
	 * restore job index
	 */
	public synchronized void restoreJobListIndex()
	{
		// Runs after the list is refilled; when nothing was saved it re-enables pause, delete and
		// detail instead.
		if(iSaveId[0] != -1 && !vJobList.isEmpty())		// if one element needed then iSaveId[0] != -1
		{
			// Reselects every shown row whose job id matches a saved id.
			for(int i = 0; i < JobList.getItemCount(); i++)
			{
				// iIndexArray must already map the refilled rows: reloadJobList builds it during a
				// filtered refill, while the ALL view relies on the identity mapping from
				// remakeListString.
				PMJobStatus element = vJobList.elementAt(iIndexArray[i]);
	
				for(int j = 0; j < iSelectedItemNum; j++)
				{
					if(element.id() == iSaveId[j])
					{
						JobList.select(i);
						break;
					}
				}
			}
		}else
		{
			// reset buttons
			BuPause.setEnabled(true);
			BuDelete.setEnabled(true);
			BuDetail.setEnabled(true);
		}

		// reset job information area
		resetInformation();
	}

	/*
	 * reset information
	 */
	public synchronized void resetInformation()
	{
		// Reads the selection from the list each time: the names of all selected jobs go into
		// JobName, their ids into iSaveId, and the first selected job drives the status panel and
		// the order buttons.
		iSelectedItemNum = JobList.countSelectedItems();
		if(iSelectedItemNum > 0)
		{
			iCurPosition = JobList.getSelectedIndexes();
			
			iSaveId = new int[iSelectedItemNum];
			
			StringBuffer sb = new StringBuffer();
			for(int i = 0; i < iSelectedItemNum; i++)
			{
				PMJobStatus element = vJobList.elementAt(iIndexArray[iCurPosition[i]]);
				if(sb.length() != 0)
					sb.append(",");

				sb.append(element.name());
				iSaveId[i] = element.id();
			}

			JobName.setText(sb.toString());
			
			PMJobStatus element = vJobList.elementAt(iIndexArray[iCurPosition[0]]);
			PrnJobName.setText(element.name());
			if(iFontDownload == 0)
			{
				ServerMessage.setText("");
			}else
			{
				ServerMessage.setText("\u30d5\u30a9\u30f3\u30c8\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u30b5\u30fc\u30d3\u30b9\u5b9f\u884c\u306e\u305f\u3081\u306b\u5f85\u6a5f\u3057\u3066\u3044\u307e\u3059");
			}

			// Only jobs with indicator 1 or 2 get a status query; any other indicator clears the
			// panel.
			if(element.indicator() == 1 ||
				element.indicator() == 2)
			{
				// A false result clears the panel and posts ePollEvent2, which reloads the list
				// and drops the selection.
				if(!SpoolStatusSet(element))
				{
					// reset job status information
					SpoolStatusSet(null);
					// file deleted ???
					// The reload of ePollEvent2 does not wait for bSynchronized, which the list
					// selection handlers hold while they call this method.
					if(ePollEvent2 != null)
					{
						Component tmp_compo = (Component) (ePollEvent2.target);
						tmp_compo.postEvent(ePollEvent2);
					}
				}
			}else
			{
				SpoolStatusSet(null);
			}
	
			/* check permission */
			if(element.indicator() == 0 &&
				element.permission() != 0 &&
				EfreetInit.getUserAdmin())
			{
				// Ordering is enabled only for a job with indicator 0, non-zero permission and an
				// admin user.
				BuOrderTop.setEnabled(true);
				BuOrderUp.setEnabled(true);
				BuOrderDown.setEnabled(true);
				BuOrderBottom.setEnabled(true);
			}else
			{
				BuOrderTop.setEnabled(false);
				BuOrderUp.setEnabled(false);
				BuOrderDown.setEnabled(false);
				BuOrderBottom.setEnabled(false);
			}
	
		}else
		{
			// With nothing selected, all detail fields are cleared and SpoolStatusSet(null)
			// returns polling to the low wait value.
			JobName.setText("");
			PrnJobName.setText("");
			ServerMessage.setText("");

			SpoolStatusSet(null);
		}
	}


	/**
	 * These accessors return the insets cached at construction or at the last show().
	 */
	public int getInsetsTop()
	{
		return WindowInsets.top;
	}
	

	public int getInsetsBottom()
	{
		return WindowInsets.bottom;
	}


	public int getInsetsLeft()
	{
		return WindowInsets.left;
	}


	public int getInsetsRight()
	{
		return WindowInsets.right;
	}


	public int getInsetsVertical()
	{
		return WindowInsets.top + WindowInsets.bottom;
	}


	public int getInsetsHorizontal()
	{
		return WindowInsets.right + WindowInsets.left;
	}

	
	/**
	 * Disables the main buttons, the list and the printer choice; the order buttons keep the state
	 * resetInformation gave them.
	 */
	public void disableComponent()
	{
		BuResume.setEnabled(false);
		BuDetail.setEnabled(false);
		BuPause.setEnabled(false);
		BuDelete.setEnabled(false);
		BuEnd.setEnabled(false);
		BuPrinterStopStart.setEnabled(false);

		JobList.setEnabled(false);
		PrinterName.setEnabled(false);
	}


	/**
	 * One MessageBox serves all notices; the null branch creates it, not resizable, if the field
	 * is empty.
	 */
	public void showMessageBox(String sMes, String sTitle)
	{
		if(MessageDlg == null)
		{
			MessageDlg = new MessageBox(this, Def);
			MessageDlg.setResizable(false);
		}

		MessageDlg.show(sMes, sTitle, true);
		MessageDlg.repaint();
	}


	/**
	 * Two-choice form; the delete flow passes eDelete as e and acts when handleEvent later
	 * receives that event.
	 */
	public void showMessageBox(String sMes, String sYes, String sNo, Event e, String sTitle)
	{
		if(MessageDlg == null)
		{
			MessageDlg = new MessageBox(this, Def);
			MessageDlg.setResizable(false);
		}
		
		MessageDlg.show(sMes, sYes, sNo, e, sTitle);
		MessageDlg.repaint();
	}
	
	
	public void enableComponent()
	{
		BuResume.setEnabled(true);
		BuDetail.setEnabled(true);
		BuPause.setEnabled(true);
		BuDelete.setEnabled(true);
		BuEnd.setEnabled(true);
		// Stop/start is re-enabled only for admin users, matching show().
		if(EfreetInit.getUserAdmin())
			BuPrinterStopStart.setEnabled(true);

		JobList.setEnabled(true);
		PrinterName.setEnabled(true);
	}


	public void showJobDetailDlg(int file_no)
	{
		// The detail dialog is created on first use, resizable, and reused for later jobs with a
		// new file number.
		if(JobDetailDlg == null)
		{
			JobDetailDlg = new PMJobDetailBox(this, "\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u8a73\u7d30", Def);
			JobDetailDlg.setResizable(true);
		}
		
		JobDetailDlg.show(file_no);
		JobDetailDlg.repaint();
	}
}
