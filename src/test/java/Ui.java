import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** Drives AWT windows from a test: everything that touches a window runs on the event thread. */
final class Ui {
	static final long TIMEOUT = 20000;

	private Ui() {
	}

	static <T> T onEdt(Callable<T> call) {
		Object[] result = new Object[1];
		Throwable[] failure = new Throwable[1];
		try {
			EventQueue.invokeAndWait(() -> {
				try {
					result[0] = call.call();
				} catch (Throwable t) {
					failure[0] = t;
				}
			});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		if (failure[0] != null) throw new AssertionError(failure[0]);
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	static void run(Runnable r) {
		onEdt(() -> {
			r.run();
			return null;
		});
	}

	/** Waits until the condition, checked on the event thread, holds. */
	static void waitFor(String what, Supplier<Boolean> condition) {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!onEdt(condition::get)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
			sleep(100);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** The showing window with this title. */
	static Window window(String title) {
		Window[] found = new Window[1];
		waitFor("window " + title, () -> (found[0] = showing(title)) != null);
		return found[0];
	}

	static Window showing(String title) {
		for (Window w : Window.getWindows()) {
			String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
			if (w.isShowing() && title.equals(t)) return w;
		}
		return null;
	}

	static <T extends Component> List<T> all(Container root, Class<T> type, Predicate<T> test) {
		List<T> list = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c))) list.add(type.cast(c));
			if (c instanceof Container) list.addAll(all((Container) c, type, test));
		}
		return list;
	}

	static Button button(Container root, String label) {
		List<Button> list = onEdt(() -> all(root, Button.class, b -> label.equals(b.getLabel()) && b.isShowing()));
		if (list.isEmpty()) throw new AssertionError("no button " + label);
		return list.get(0);
	}

	/** Clicks a button as AWT does, without waiting: the click may open a modal dialog. */
	static void click(Button b) {
		EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
	}

	/** The texts of the labels showing in a window, joined by newlines. */
	static String labels(Container root) {
		StringBuilder sb = new StringBuilder();
		onEdt(() -> all(root, Label.class, Component::isShowing)).forEach(l -> sb.append(l.getText()).append('\n'));
		return sb.toString();
	}

	/** Presses OK in the message box with this title and returns its message. */
	static String answer(String title, String buttonLabel) {
		Window box = window(title);
		String text = labels(box);
		click(button(box, buttonLabel));
		waitFor("message box to close", () -> !box.isShowing());
		return text;
	}
}
