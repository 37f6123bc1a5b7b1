import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.function.Supplier;

/** Drives AWT windows from a test: everything that touches a window runs on the event thread. */
final class Ui {
	static final long TIMEOUT = 20000;

	private Ui() {
	}

	static <T> T onEdt(Callable<T> call) {
		if (EventQueue.isDispatchThread()) {
			try {
				return call.call();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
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

	/** Lets a new window's own resize and layout events run before a test acts on it. */
	static void settle() {
		sleep(500);
		run(() -> { });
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
		return window(title, Window.class);
	}

	static <T extends Window> T window(String title, Class<T> type) {
		Object[] found = new Object[1];
		waitFor("window " + title, () -> (found[0] = showing(title, type)) != null);
		return type.cast(found[0]);
	}

	static Window showing(String title) {
		return showing(title, Window.class);
	}

	static <T extends Window> T showing(String title, Class<T> type) {
		for (Window w : Window.getWindows()) {
			String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
			if (w.isShowing() && type.isInstance(w) && (title == null || title.equals(t)) && Page.current(w)) return type.cast(w);
		}
		return null;
	}

	static <T extends Component> java.util.List<T> all(Container root, Class<T> type, Predicate<T> test) {
		java.util.List<T> list = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c))) list.add(type.cast(c));
			if (c instanceof Container) list.addAll(all((Container) c, type, test));
		}
		return list;
	}

	/** The showing buttons with this label, in the order of the window's components. */
	static java.util.List<Button> buttons(Container root, String label) {
		return onEdt(() -> all(root, Button.class, b -> label.equals(b.getLabel()) && b.isShowing()));
	}

	/** The showing button with this label, once there is one. */
	static Button button(Container root, String label) {
		Button[] found = new Button[1];
		waitFor("button " + label, () -> {
			java.util.List<Button> list = all(root, Button.class, b -> label.equals(b.getLabel()) && b.isShowing());
			found[0] = list.isEmpty() ? null : list.get(0);
			return found[0] != null;
		});
		return found[0];
	}

	/** Clicks a button as AWT does, without waiting: the click may open a modal dialog. */
	static void click(Button b) {
		if (!onEdt(b::isEnabled)) throw new AssertionError("button " + b.getLabel() + " is disabled");
		EventQueue.invokeLater(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
	}

	/** Clicks a row of a list as a user does; with ctrl the row joins the selection of a DSList. */
	static void pick(List list, int row, boolean ctrl) {
		run(() -> {
			if (list instanceof DSList) ((DSList) list).bCtrlDown = ctrl;
			// A click on a selected row clears it only in a multiple-selection list.
			boolean selected = !(list.isMultipleMode() && list.isIndexSelected(row));
			if (selected) list.select(row);
			else list.deselect(row);
			list.dispatchEvent(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(row),
					selected ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		});
	}

	static void pick(List list, int row) {
		pick(list, row, false);
	}

	/** Chooses an item of a choice as a user does. */
	static void choose(Choice choice, String item) {
		EventQueue.invokeLater(() -> {
			choice.select(item);
			choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
		});
	}

	/** Types a text into a field and presses Enter, without waiting. */
	static void type(TextField field, String text) {
		EventQueue.invokeLater(() -> {
			field.setText(text);
			field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, text));
		});
	}

	/** Ticks or clears a checkbox (or picks a radio button) as a user does, without waiting. */
	static void check(Checkbox box, boolean state) {
		EventQueue.invokeLater(() -> {
			box.setState(state);
			box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(),
					state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		});
	}

	static String text(TextField field) {
		return onEdt(field::getText);
	}

	static String text(Label label) {
		return onEdt(label::getText);
	}

	/** Sends a mouse event to a component, at a point in its own coordinates. */
	static void mouse(Component c, int id, int x, int y) {
		run(() -> c.dispatchEvent(new java.awt.event.MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false)));
	}

	static String[] items(List list) {
		return onEdt(list::getItems);
	}

	/** The texts of the labels showing in a window, joined by newlines. */
	static String labels(Container root) {
		StringBuilder sb = new StringBuilder();
		onEdt(() -> all(root, Label.class, Component::isShowing)).forEach(l -> sb.append(l.getText()).append('\n'));
		return sb.toString();
	}

	/** Presses a button of the message box with this title (null: any) and returns its message. */
	static String answer(String title, String buttonLabel) {
		Window box = window(title, MessageBox.class);
		String text = labels(box);
		click(button(box, buttonLabel));
		// The same box may come back at once with the next message.
		waitFor("message box to close", () -> !box.isShowing() || !labels(box).equals(text));
		return text;
	}
}
