package netscape.javascript;

import java.applet.Applet;

/**
 * Stand-in for the browser page's JavaScript bridge, the applet's host. The page's window object
 * only prints the script it is asked to run.
 */
public abstract class JSObject {

	public abstract Object eval(String s);

	public static JSObject getWindow(Applet applet) {
		return new JSObject() {
			public Object eval(String s) {
				System.out.println("JavaScript: " + s);
				return null;
			}
		};
	}
}
