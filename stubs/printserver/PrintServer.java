/*
 * Stand-in for the print server that the applet talks to. It is not the real server: an HTTP
 * server on this machine (com.sun.net.httpserver, 127.0.0.1, port from a setting) that serves the
 * page and its images from stubs/www and answers the CGI programs of ../shared/cgi-protocol.md
 * from state kept in memory, seeded from the plain-text data files in stubs/data.
 */
package printserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PrintServer {

	/** One CGI program: the reply to a request. */
	public interface Program {
		String answer(Cgi request) throws IOException;
	}

	final Path stubs;
	private final HttpServer http;
	private final Map<String, Program> programs = new HashMap<>();
	/** Every CGI request in arrival order, as "Program?pairs" (a POST's body after the '?'). */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

	/** Plain values that replace those of the EfreetInit data (name to value). */
	private final Map<String, String> initValues = new HashMap<>();

	/** Programs that answer with an error reply while set (program name to reply). */
	private final Map<String, String> failures = new HashMap<>();

	public final Spool spool;
	public final Documents documents;
	public final SettingsFiles settingsFiles;
	public final Maintenance maintenance;
	public final Folders folders;

	/** Binds 127.0.0.1 on the port (0 takes a free one) and serves the files under stubs. */
	public PrintServer(int port, Path stubs) throws IOException {
		this.stubs = stubs;
		programs.put("EfreetInit.exe", this::efreetInit);
		spool = new Spool(this, programs);
		documents = new Documents(this, programs);
		settingsFiles = new SettingsFiles(this, programs);
		maintenance = new Maintenance(this, programs);
		folders = new Folders(this, programs);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Makes a program answer ErrStatus=status with the message; a null message ends that. */
	public synchronized void setFailure(String program, int status, String message) {
		if (message == null) failures.remove(program);
		else failures.put(program, Cgi.error(status, message));
	}

	/** Makes EfreetInit.exe answer this plain value for a key of its data, such as UsrSec. */
	public synchronized void setInitValue(String key, String value) {
		initValues.put(key, value);
	}

	/** The number of requests to a program so far. */
	public long count(String program) {
		synchronized (requests) {
			return requests.stream().filter(r -> r.equals(program) || r.startsWith(program + "?")).count();
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try (exchange) {
			String path = exchange.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			if (name.endsWith(".exe")) {
				Program program = programs.get(name);
				String params = exchange.getRequestURI().getRawQuery();
				if ("POST".equals(exchange.getRequestMethod())) {
					params = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
					params = params.replaceFirst("\r?\n$", "");
				}
				requests.add(params == null ? name : name + "?" + params);
				if (program == null) {
					exchange.sendResponseHeaders(404, -1);
					return;
				}
				String host = exchange.getRequestHeaders().getFirst("Host");
				String reply;
				synchronized (this) {
					reply = failures.containsKey(name) ? failures.get(name)
							: program.answer(new Cgi(name, exchange.getRequestMethod(), host, params));
				}
				send(exchange, "text/plain", reply.getBytes(StandardCharsets.ISO_8859_1));
				return;
			}
			if (path.startsWith("/preview/") && name.endsWith(".png")) {
				byte[] png;
				synchronized (this) {
					png = documents.preview(Integer.parseInt(name.substring(0, name.length() - 4)));
				}
				if (png == null) exchange.sendResponseHeaders(404, -1);
				else send(exchange, "image/png", png);
				return;
			}
			Path file = stubs.resolve("www").resolve(path.substring(1)).normalize();
			if (!file.startsWith(stubs.resolve("www")) || !Files.isRegularFile(file)) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			send(exchange, contentType(name), Files.readAllBytes(file));
		}
	}

	static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String contentType(String name) {
		if (name.endsWith(".html")) return "text/html; charset=UTF-8";
		if (name.endsWith(".gif")) return "image/gif";
		if (name.endsWith(".png")) return "image/png";
		return "application/octet-stream";
	}

	private static final Pattern WIDE_TEXT = Pattern.compile("«([^»]*)»");

	/** Replaces each «text» of a data file's line by its w-encoding. */
	static String encodeWideTexts(String line) {
		Matcher m = WIDE_TEXT.matcher(line);
		StringBuilder encoded = new StringBuilder();
		while (m.find()) {
			m.appendReplacement(encoded, Matcher.quoteReplacement(Cgi.wide(m.group(1))));
		}
		m.appendTail(encoded);
		return encoded.toString();
	}

	/**
	 * Reads a data file of stubs/data: one pair a line in reply order, '#' lines and blank lines
	 * skipped, each «text» w-encoded, lines joined with '&'.
	 */
	String dataFile(String name) throws IOException {
		StringBuilder sb = new StringBuilder();
		try (InputStream in = Files.newInputStream(stubs.resolve("data").resolve(name))) {
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n")) {
				if (line.isBlank() || line.startsWith("#")) continue;
				if (sb.length() > 0) sb.append('&');
				sb.append(encodeWideTexts(line.strip()));
			}
		}
		return sb.toString();
	}

	/** The EfreetInit data, with the values a test set and the default colour file. */
	private String efreetInit(Cgi request) throws IOException {
		String reply = dataFile("EfreetInit.txt").replace("DoCAD=0&CADFileNo=99999998", settingsFiles.defaultColourPairs());
		for (Map.Entry<String, String> e : initValues.entrySet()) {
			reply = reply.replaceFirst("(^|&)" + e.getKey() + "=[^&]*", "$1" + e.getKey() + "=" + e.getValue());
		}
		return reply;
	}

	/** The texts of the EfreetInit data's pairs with this w name, in order. */
	private List<String> initTexts(String name) throws IOException {
		List<String> texts = new ArrayList<>();
		Matcher m = Pattern.compile("^" + name + "=«([^»]*)»", Pattern.MULTILINE)
				.matcher(Files.readString(stubs.resolve("data/EfreetInit.txt")));
		while (m.find()) texts.add(m.group(1));
		return texts;
	}

	/** The printers of the EfreetInit data. */
	List<String> printers() throws IOException {
		return initTexts("wPname");
	}

	/** The records of a seed data file: one a line, fields split at '|', '#' lines skipped. */
	static List<String[]> records(Path file) throws IOException {
		List<String[]> list = new ArrayList<>();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) list.add(line.split("\\s*\\|\\s*"));
		}
		return list;
	}

	/** The user of the EfreetInit data: the owner of everything the stand-in creates. */
	String user() throws IOException {
		List<String> users = initTexts("wUserName");
		return users.isEmpty() ? "" : users.get(0);
	}

	/** Starts the stand-in: the port is the first argument, 8080 when none is given. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		new PrintServer(port, Path.of(args.length > 1 ? args[1] : "stubs"));
		System.out.println("Print server stand-in on http://127.0.0.1:" + port + "/");
	}
}
