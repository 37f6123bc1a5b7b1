import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.nio.file.Path;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Window;

import pagehost.PageHost;
import printserver.PrintServer;

/** The print server stand-in on a free port with a page of it open in the page host, as stubs/start does. */
final class Page implements AutoCloseable {
	final PrintServer server;
	final PageHost host;
	final Efreet applet;

	/** The windows of earlier pages: their own threads may still show message boxes. */
	private static final Set<Window> earlier = Collections.newSetFromMap(new WeakHashMap<>());

	Page(String page) throws Exception {
		earlier.addAll(Arrays.asList(Window.getWindows()));
		server = new PrintServer(0, Path.of("stubs"));
		host = PageHost.open(new URL("http://127.0.0.1:" + server.port() + "/" + page), () -> { });
		applet = (Efreet) host.applet;
	}

	/** Presses a start button as it presses itself: an ACTION_EVENT posted on the event thread. */
	void press(ImageButtonThreeStatus button) {
		EventQueue.invokeLater(() -> button.postEvent(new Event(button, Event.ACTION_EVENT, button)));
	}

	/**
	 * Closes every window, again while a window comes back: closing a modal message box lets the
	 * call that showed it go on, and that may show its window again.
	 */
	@Override
	public void close() {
		Ui.run(host::close);
		for (int round = 0; round < 3 || round < 50 && Ui.onEdt(Page::anyShowing); round++) {
			Ui.run(() -> {
				for (Window w : Window.getWindows()) {
					// Hiding ends a window's polling, as its own close does.
					if (w.isShowing()) w.setVisible(false);
					w.dispose();
				}
			});
			Ui.sleep(100);
		}
		server.stop();
	}

	/** Whether a window belongs to the open page, not to an earlier one. */
	static boolean current(Window w) {
		while (w.getOwner() != null) w = w.getOwner();
		return !earlier.contains(w);
	}

	static boolean anyShowing() {
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) return true;
		}
		return false;
	}
}
