/*
 * Stand-in for the browser page and its Java plug-in, the applet's host. It is not a browser: it
 * reads a page's <applet code=… width=… height=…> tag and its <param> tags, creates the applet
 * named there and shows it in a Frame with a status line under it, like an applet viewer.
 */
package pagehost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("removal")
public class PageHost implements AppletStub, AppletContext {

	private static final Pattern APPLET = Pattern.compile("<applet\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	private static final Pattern PARAM = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

	public final URL page;
	public final Applet applet;
	public final Frame frame;
	private final Label status = new Label();
	private final Map<String, String> params = new HashMap<>();
	private final Map<String, InputStream> streams = new HashMap<>();
	private Runnable onClose = () -> { };

	/** Reads the page and creates its applet; nothing is shown until open. */
	private PageHost(URL page) throws Exception {
		this.page = page;
		String html;
		try (InputStream in = page.openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher tag = APPLET.matcher(html);
		if (!tag.find()) throw new IllegalArgumentException("no applet tag in " + page);
		Map<String, String> attributes = attributes(tag.group(1));
		Matcher param = PARAM.matcher(html.substring(tag.end()));
		while (param.find()) {
			Map<String, String> p = attributes(param.group(1));
			params.put(p.get("name").toLowerCase(), p.get("value"));
		}
		String code = attributes.get("code").replaceFirst("\\.class$", "");
		applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
		applet.setStub(this);
		applet.setPreferredSize(new Dimension(Integer.parseInt(attributes.get("width")),
				Integer.parseInt(attributes.get("height"))));
		frame = new Frame(page.toString());
		frame.add(applet, BorderLayout.CENTER);
		frame.add(status, BorderLayout.SOUTH);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
	}

	private static Map<String, String> attributes(String text) {
		Map<String, String> map = new HashMap<>();
		Matcher m = ATTRIBUTE.matcher(text);
		while (m.find()) {
			String value = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
			map.put(m.group(1).toLowerCase(), value);
		}
		return map;
	}

	/** Opens the page on the AWT event thread: init, start, then the frame is shown. */
	public static PageHost open(URL page, Runnable onClose) throws Exception {
		PageHost[] host = new PageHost[1];
		Exception[] failure = new Exception[1];
		EventQueue.invokeAndWait(() -> {
			try {
				host[0] = new PageHost(page);
				host[0].onClose = onClose;
				host[0].applet.init();
				host[0].applet.start();
				host[0].frame.pack();
				host[0].frame.setVisible(true);
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) throw failure[0];
		return host[0];
	}

	/** Closes the page: stop, destroy, and the frame goes away. */
	public void close() {
		applet.stop();
		applet.destroy();
		frame.dispose();
		onClose.run();
	}

	/** The text of the status line under the applet. */
	public String status() {
		return status.getText();
	}

	// AppletStub

	public boolean isActive() {
		return frame.isDisplayable();
	}

	public URL getDocumentBase() {
		return page;
	}

	public URL getCodeBase() {
		try {
			return new URL(page, ".");
		} catch (java.net.MalformedURLException e) {
			return page;
		}
	}

	public String getParameter(String name) {
		return params.get(name.toLowerCase());
	}

	public AppletContext getAppletContext() {
		return this;
	}

	/** The page fixes the applet's size, as a browser does. */
	public void appletResize(int width, int height) {
	}

	// AppletContext

	public AudioClip getAudioClip(URL url) {
		return null;
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.singletonList(applet));
	}

	public void showDocument(URL url) {
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target) {
		System.out.println("showDocument: " + url + " (" + target + ")");
	}

	public void showStatus(String text) {
		status.setText(text);
	}

	public void setStream(String key, InputStream stream) {
		streams.put(key, stream);
	}

	public InputStream getStream(String key) {
		return streams.get(key);
	}

	public Iterator<String> getStreamKeys() {
		return streams.keySet().iterator();
	}

	/** Opens the page given as the argument; closing it ends the program. */
	public static void main(String[] args) throws Exception {
		open(new URL(args[0]), () -> System.exit(0));
	}
}
