/*
 * Part of the print server stand-in (see PrintServer): the drop folders, kept in memory. There
 * are none at start; makedef returns to that.
 */
package printserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Folders {

	/** One drop folder: the FolderSet pairs as sent, less the names and OverWrite. */
	public static final class Folder {
		public final int number;
		public final String longName;
		public String shortName;
		public final String owner;
		public LocalDateTime date = LocalDateTime.now();
		public List<String> pairs;

		Folder(int number, String longName, String shortName, String owner, List<String> pairs) {
			this.number = number;
			this.longName = longName;
			this.shortName = shortName;
			this.owner = owner;
			this.pairs = pairs;
		}

		/** The raw value of a stored pair, or null. */
		public String get(String key) {
			return Cgi.value(pairs, key);
		}
	}

	/** The order in which FolderRead's two readers need the keys. */
	private static final List<String> READ_ORDER = List.of("wPname", "Pdpi", "PVdpi", "wPink", "wPmedia", "Pbpp",
			"PPRole", "POFlag", "DPPsop", "PrintQuality", "Scaling", "Interpolation", "ErrorDiffusion", "wErrDiff",
			"ScreenType", "OPIPrint", "LayoutPrint", "Preview", "MirrorPrint", "FrameLine", "FrameMark", "Nesting",
			"NestTimeLimit", "DLRotate", "PCopyNum", "DrRender", "wCADName", "wPaperName", "HPaperSize", "VPaperSize",
			"HScale", "VScale", "DTTrim", "DTPosX", "DTPosY", "DTWidth", "DTHeight", "OneBitTiff", "TOne", "TKPrint",
			"THRes", "TVRes", "TSML", "TLPI", "TInPlane", "TName", "PLThumbPrn", "PLThumbPos", "PLDocPrn", "PLDocPos",
			"PLDocId", "wPLDocName", "PLTextPrn", "PLTextPos", "PLDate", "PLTime", "PLDocName", "PLString", "wPLString");

	private final PrintServer server;
	public final List<Folder> folders = new ArrayList<>();

	Folders(PrintServer server, Map<String, PrintServer.Program> programs) {
		this.server = server;
		programs.put("FolderListRead.exe", request -> list());
		programs.put("FolderSet.exe", this::set);
		programs.put("FolderRead.exe", this::read);
		programs.put("FolderDelete.exe", this::delete);
	}

	Folder find(int number) {
		return folders.stream().filter(f -> f.number == number).findFirst().orElse(null);
	}

	private String list() {
		Cgi.Reply reply = new Cgi.Reply().put("DataCount", folders.size());
		int n = 0;
		for (Folder f : folders) {
			n++;
			reply.put("FolderNo" + n, f.number).put("wLongName" + n, f.longName).put("wShortName" + n, f.shortName)
					.put("wOwnerName" + n, f.owner).put("Date" + n, Cgi.date(f.date)).put("Time" + n, Cgi.time(f.date));
		}
		return reply.put("ErrStatus", 0).toString();
	}

	/** Stores a folder under its long name; a name equal but for case overwrites it. */
	private String set(Cgi request) throws java.io.IOException {
		String longName = request.get("wLongName"), shortName = request.get("wShortName");
		if (longName == null || longName.isEmpty()) return Cgi.error(1, "フォルダ名がありません");
		List<String> pairs = new ArrayList<>();
		for (String item : request.items) {
			if (!item.startsWith("wLongName=") && !item.startsWith("wShortName=") && !item.startsWith("OverWrite=")) {
				pairs.add(item);
			}
		}
		Folder folder = folders.stream().filter(f -> f.longName.equalsIgnoreCase(longName)).findFirst().orElse(null);
		if (folder == null) {
			int number = folders.stream().mapToInt(f -> f.number).max().orElse(0) + 1;
			folders.add(new Folder(number, longName, shortName == null ? "" : shortName, server.user(), pairs));
		} else {
			folder.pairs = pairs;
			folder.date = LocalDateTime.now();
			if (shortName != null && !shortName.isEmpty()) folder.shortName = shortName;
		}
		return Cgi.ok();
	}

	private String read(Cgi request) {
		Folder f = find(request.getInt("FolderNo", -1));
		if (f == null) return Cgi.error(1, "フォルダが見つかりません");
		Cgi.Reply reply = new Cgi.Reply().put("ErrStatus", 0);
		for (String key : READ_ORDER) {
			if (key.equals("wPLDocName")) {
				String id = f.get("PLDocId");
				Documents.Document d = id == null ? null : server.documents.byId(Integer.parseInt(id));
				reply.put(key, d == null ? "" : d.name);
			} else if (f.get(key) != null) {
				reply.raw(key, f.get(key));
			}
		}
		return reply.toString();
	}

	/** Removes the folders: all of them, or none when a number is unknown. */
	private String delete(Cgi request) {
		List<Folder> gone = new ArrayList<>();
		for (int i = 0; i < request.getInt("FolderNum", 0); i++) {
			Folder f = find(request.getInt("FolderNo" + i, -1));
			if (f == null) return Cgi.error(1, "フォルダが見つかりません");
			gone.add(f);
		}
		folders.removeAll(gone);
		return Cgi.ok();
	}
}
