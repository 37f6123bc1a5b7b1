/*
 * Runs a countdown thread that sleeps in fixed slices and, when the count runs out, posts the
 * stored AWT event to the Component in that event's target. It repeats while wait mode stays on,
 * or stops after one post if one-time mode is set. Other threads steer it through the volatile
 * flags. The setters may be called while it runs, and setStop ends it within one slice.
 */
import java.awt.Component;
import java.awt.Event;

class PollingThread extends Thread
{
	Event		ePostEvent;
	int			iWaitCounter;
	int			iWaitCount;
	int			iWaitSlice = 1000; //1sec
	volatile boolean	bWaitMode;
	volatile boolean	bEnableMode;
	volatile boolean	bOnlyOneTime;

	PollingThread(Event post_event,int wait_time)
	{
		ePostEvent = post_event;
		// Integer division truncates, so 2500 ms with 1000 ms slices gives 2 slices, and
		// getWaitTime then reports 2000.
		iWaitCount = wait_time / iWaitSlice;
		iWaitCounter = 0;
		bWaitMode = true;
		bEnableMode = true;
		bOnlyOneTime = false;
	}
	
	PollingThread(Event post_event)
	{
		ePostEvent = post_event;
		iWaitCount = 60000 / iWaitSlice;
		iWaitCounter = 0;
		bWaitMode = true;
		bEnableMode = true;
		bOnlyOneTime = false;
	}
	
	PollingThread()
	{
		ePostEvent = null;
		iWaitCount = 60000 / iWaitSlice;
		iWaitCounter = 0;
		// With wait mode off, run exits at once unless setWaitMode(true) is called first.
		bWaitMode = false;
		bEnableMode = true;
		bOnlyOneTime = false;
	}

	PollingThread(Event post_event,int wait_time,int wait_slice)
	{
		iWaitSlice = wait_slice;
		ePostEvent = post_event;
		iWaitCount = wait_time / iWaitSlice;
		iWaitCounter = 0;
		bWaitMode = true;
		bEnableMode = true;
		bOnlyOneTime = false;
	}

	public void setWaitTime(int w_time)
	{
		iWaitCount = w_time / iWaitSlice;
		iWaitCounter = 0;
	}

	public int getWaitTime()
	{
		return (iWaitCount * iWaitSlice);
	}

	public void setEnable(boolean flag)
	{
		// Restarts the current countdown from zero.
		iWaitCounter = 0;
		bEnableMode = flag;
	}

	public void setOneTime(boolean flag)
	{
		bOnlyOneTime = flag;
	}
	public boolean getEnable()
	{
		return bEnableMode;
	}


	public void setWaitMode(boolean b)
	{
		bWaitMode = b;
	}

	public void setStop()
	{
		bEnableMode = false;
		bWaitMode = false;
	}

	public void run()
	{
		while (bWaitMode)
		{
			iWaitCounter = 0;
			while (iWaitCounter < iWaitCount)
			{
				// Checked before each slice so a stop takes effect within one slice; this return
				// skips the end message.
				if (!bWaitMode) return;
				try 
				{
					Thread.sleep(iWaitSlice);
				}
				catch (InterruptedException e)
				{
					// An interrupt ends the thread, and because wait mode is now off, the check
					// below posts nothing.
					bWaitMode = false;
					break;
				}
				iWaitCounter++;
			}

			if ( ePostEvent != null && bEnableMode && bWaitMode)
			{
				// The event's target must be a Component, or the cast throws ClassCastException.
				Component tmp_compo = (Component)ePostEvent.target;
				tmp_compo.postEvent(ePostEvent);
			}
			if (bOnlyOneTime)
			{
				bWaitMode = false;
			}
		}
		System.out.println("PollingThread End ");
	}
	
}
