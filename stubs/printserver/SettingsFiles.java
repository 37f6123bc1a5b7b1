/*
 * Part of the print server stand-in (see PrintServer): the settings files (layout LOP, document
 * PMD, screen HTS, colour CAD), kept in memory and seeded from stubs/data/SettingsFiles.txt.
 */
package printserver;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingsFiles {

	/** One settings file: the pairs stored as the client sent them, less the name and OverWrite. */
	public static final class SettingsFile {
		public final int number;
		public final String name, owner;
		public LocalDateTime date = LocalDateTime.now();
		public List<String> pairs;

		SettingsFile(int number, String name, String owner, List<String> pairs) {
			this.number = number;
			this.name = name;
			this.owner = owner;
			this.pairs = pairs;
		}

		/** The raw value of a stored pair, or null. */
		public String get(String key) {
			return Cgi.value(pairs, key);
		}
	}

	private static final String IDENT;
	static {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 256; i++) sb.append(String.format("%02X", i));
		IDENT = sb.toString();
	}

	/** The number of the default colour file that EfreetInit reports; 99999998 is none. */
	public int defaultColourFile = 99999998;

	private final PrintServer server;
	/** The four stores by kind: LOP, PMD, HTS and CAD, each in number order. */
	public final Map<String, List<SettingsFile>> stores = new LinkedHashMap<>();

	SettingsFiles(PrintServer server, Map<String, PrintServer.Program> programs) throws IOException {
		this.server = server;
		seed();
		for (String kind : stores.keySet()) {
			String program = kind.equals("HTS") ? "Hts" : kind;
			programs.put(program + "ListRead.exe", request -> list(kind));
			programs.put((kind.equals("HTS") ? "hts" : kind) + "Delete.exe", request -> delete(kind, request));
			programs.put(program + "Save.exe", request -> save(kind, request));
			programs.put(program + "Read.exe", request -> read(kind, request));
		}
		programs.put("LOPInfoRead.exe", this::lopInfoRead);
	}

	/** Returns the stores to the files of the seed data. */
	public void seed() throws IOException {
		for (String kind : List.of("LOP", "PMD", "HTS", "CAD")) stores.put(kind, new ArrayList<>());
		for (String[] f : PrintServer.records(server.stubs.resolve("data/SettingsFiles.txt"))) {
			List<SettingsFile> store = stores.get(f[0]);
			String pairs = PrintServer.encodeWideTexts(f[2]).replace("<IDENT>", IDENT);
			store.add(new SettingsFile(store.size() + 1, f[1], server.user(), new ArrayList<>(Arrays.asList(pairs.split("&")))));
		}
	}

	/** The EfreetInit pairs of the default colour file, while that file exists. */
	String defaultColourPairs() {
		SettingsFile f = find("CAD", defaultColourFile);
		return f == null ? "DoCAD=0&CADFileNo=99999998"
				: "DoCAD=1&CADFileNo=" + f.number + "&wCADName=" + Cgi.wide(f.name);
	}

	SettingsFile find(String kind, int number) {
		return stores.get(kind).stream().filter(f -> f.number == number).findFirst().orElse(null);
	}

	private String list(String kind) {
		List<SettingsFile> store = stores.get(kind);
		Cgi.Reply reply = new Cgi.Reply().put("DataCount", store.size());
		int n = 0;
		for (SettingsFile f : store) {
			n++;
			reply.put(kind + "FileNo" + n, f.number).put("w" + kind + "Name" + n, f.name)
					.put("wOwnerName" + n, f.owner).put(kind + "Date" + n, Cgi.date(f.date))
					.put(kind + "Time" + n, Cgi.time(f.date));
		}
		return reply.put("ErrStatus", 0).toString();
	}

	/** Removes the files named by FileNum and <X>FileNo<i>: all of them, or none. */
	private String delete(String kind, Cgi request) {
		List<SettingsFile> gone = new ArrayList<>();
		for (int i = 0; i < request.getInt("FileNum", 0); i++) {
			SettingsFile f = find(kind, request.getInt(kind + "FileNo" + i, -1));
			if (f == null) return Cgi.error(1, "設定ファイルが見つかりません");
			gone.add(f);
		}
		stores.get(kind).removeAll(gone);
		return Cgi.ok();
	}

	/** Stores the request's pairs under its name; a file of the same name is overwritten. */
	private String save(String kind, Cgi request) throws IOException {
		String nameKey = "w" + kind + "Name";
		String name = request.get(nameKey);
		if (name == null || name.isEmpty()) return Cgi.error(1, "ファイル名がありません");
		List<String> pairs = new ArrayList<>();
		for (String item : request.items) {
			if (!item.startsWith(nameKey + "=") && !item.startsWith("OverWrite=")) pairs.add(item);
		}
		List<SettingsFile> store = stores.get(kind);
		SettingsFile file = store.stream().filter(f -> f.name.equals(name)).findFirst().orElse(null);
		if (file == null) {
			int number = store.stream().mapToInt(f -> f.number).max().orElse(0) + 1;
			store.add(file = new SettingsFile(number, name, server.user(), pairs));
		} else {
			file.pairs = pairs;
			file.date = LocalDateTime.now();
		}
		Cgi.Reply reply = new Cgi.Reply().put("ErrStatus", 0);
		return kind.equals("CAD") ? reply.put("CADFileNo", file.number).toString() : reply.toString();
	}

	private static final Pattern DOC_ID = Pattern.compile("DocID(\\d+)=(\\d+)");

	/** The stored pairs; a layout also gets each document's name, preview and size. */
	private String read(String kind, Cgi request) {
		SettingsFile f = find(kind, request.getInt(kind + "FileNo", -1));
		if (f == null) return Cgi.error(1, "設定ファイルが見つかりません");
		Cgi.Reply reply = new Cgi.Reply().put("ErrStatus", 0);
		for (String pair : f.pairs) {
			reply.pairs(pair);
			Matcher m = DOC_ID.matcher(pair);
			if (kind.equals("LOP") && m.matches()) {
				Documents.Document d = server.documents.byId(Integer.parseInt(m.group(2)));
				if (d == null) return Cgi.error(1, "ドキュメントが見つかりません");
				String n = m.group(1);
				reply.put("wDocName" + n, d.name).put("wImageURL" + n, Documents.imageUrl(request, d))
						.put("OrgWidth" + n, Cgi.number(d.width)).put("OrgHeight" + n, Cgi.number(d.height));
			} else if (kind.equals("LOP") && pair.startsWith("PLDocId=")) {
				Documents.Document d = server.documents.byId(Integer.parseInt(pair.substring(8)));
				reply.put("wPLDocName", d == null ? "" : d.name);
			}
		}
		return reply.toString();
	}

	private String lopInfoRead(Cgi request) {
		SettingsFile f = find("LOP", request.getInt("LOPFileNo", -1));
		if (f == null) return Cgi.error(1, "設定ファイルが見つかりません");
		int count = Integer.parseInt(f.get("DocNum"));
		Cgi.Reply reply = new Cgi.Reply().put("ErrStatus", 0).put("wLOPName", f.name).put("NumDoc", count);
		for (int n = 1; n <= count; n++) {
			Documents.Document d = server.documents.byId(Integer.parseInt(f.get("DocID" + n)));
			reply.put("wDocName", d == null ? "" : d.name);
		}
		int size = String.join("&", f.pairs).length();
		return reply.put("HPaperSize", Cgi.decode("PPSizeX", f.get("PPSizeX")))
				.put("VPaperSize", Cgi.decode("PPSizeY", f.get("PPSizeY")))
				.put("wDataSize", String.format("%.1f KB", size / 1024.0)).put("iDataSize", size).toString();
	}
}
