/*
 * Part of the print server stand-in (see PrintServer): the documents on the server, kept in
 * memory and seeded from stubs/data/Documents.txt, with the preview images the stand-in draws.
 */
package printserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class Documents {

	/** One document on the server. */
	public static final class Document {
		public final int id;
		public final String name, owner, status, dataType, size;
		public final boolean layouted, preview;
		public final float width, height;
		public final LocalDateTime date = LocalDateTime.now();

		Document(int id, String name, String owner, String status, boolean layouted, float width, float height,
				String dataType, String size, boolean preview) {
			this.id = id;
			this.name = name;
			this.owner = owner;
			this.status = status;
			this.layouted = layouted;
			this.width = width;
			this.height = height;
			this.dataType = dataType;
			this.size = size;
			this.preview = preview;
		}
	}

	/** RIP-processed data that can be printed again. */
	public static final class RipData {
		public final int id, reprintData, dpi, vdpi;
		public final String name, owner, printer, ink, media;
		public final float width, height;
		public final LocalDateTime date = LocalDateTime.now();

		RipData(int id, String name, String owner, int reprintData, String printer, int dpi, int vdpi, String ink,
				String media, float width, float height) {
			this.id = id;
			this.name = name;
			this.owner = owner;
			this.reprintData = reprintData;
			this.printer = printer;
			this.dpi = dpi;
			this.vdpi = vdpi;
			this.ink = ink;
			this.media = media;
			this.width = width;
			this.height = height;
		}
	}

	private final PrintServer server;
	/** The documents in list order. */
	public final List<Document> documents = new ArrayList<>();
	/** The RIP data in list order. */
	public final List<RipData> ripData = new ArrayList<>();
	/** The last id given, documents and RIP data sharing one number space. */
	private int lastId;

	Documents(PrintServer server, Map<String, PrintServer.Program> programs) throws IOException {
		this.server = server;
		for (String[] f : PrintServer.records(server.stubs.resolve("data/Documents.txt"))) {
			String[] size = f[5].split("\\s*x\\s*");
			documents.add(new Document(Integer.parseInt(f[0]), f[1], f[2], f[3], "1".equals(f[4]),
					Float.parseFloat(size[0]), Float.parseFloat(size[1]), f[6], f[7], "yes".equals(f[8])));
			lastId = Math.max(lastId, Integer.parseInt(f[0]));
		}
		for (String[] f : PrintServer.records(server.stubs.resolve("data/RipData.txt"))) {
			String[] size = f[8].split("\\s*x\\s*");
			ripData.add(new RipData(Integer.parseInt(f[0]), f[1], server.user(), Integer.parseInt(f[2]), f[3],
					Integer.parseInt(f[4]), Integer.parseInt(f[5]), f[6], f[7], Float.parseFloat(size[0]),
					Float.parseFloat(size[1])));
			lastId = Math.max(lastId, Integer.parseInt(f[0]));
		}
		programs.put("DocListRead.exe", this::listRead);
		programs.put("DocRead.exe", this::read);
		programs.put("DocInfoRead.exe", this::infoRead);
		programs.put("DocDelete.exe", this::delete);
		programs.put("RealPrint.exe", this::realPrint);
		programs.put("TestPrint.exe", this::testPrint);
		programs.put("Reprint.exe", this::reprint);
	}

	RipData ripById(int id) {
		return ripData.stream().filter(d -> d.id == id).findFirst().orElse(null);
	}

	public Document byId(int id) {
		return documents.stream().filter(d -> d.id == id).findFirst().orElse(null);
	}

	/** The preview's URL, empty for a document without a preview. */
	static String imageUrl(Cgi request, Document document) {
		return document.preview ? "http://" + request.host + "/preview/" + document.id + ".png" : "";
	}

	private String listRead(Cgi request) throws IOException {
		if ("1".equals(request.get("Mode"))) return ripListRead();
		Cgi.Reply reply = new Cgi.Reply().put("DataCount", documents.size());
		int n = 0;
		for (Document d : documents) {
			n++;
			reply.put("DocID" + n, d.id).put("wDocName" + n, d.name).put("wOwnerName" + n, d.owner)
					.put("DocDate" + n, Cgi.date(d.date)).put("DocTime" + n, Cgi.time(d.date))
					.put("wDocStatus" + n, d.status).put("DocLayouted" + n, d.layouted ? 1 : 0)
					.put("ReprintData" + n, 0);
		}
		return reply.put("ErrStatus", 0).toString();
	}

	private String read(Cgi request) {
		Document d = byId(request.getInt("DocID", -1));
		if (d == null) return Cgi.error(1, "ドキュメントが見つかりません");
		return new Cgi.Reply().put("wImageURL", imageUrl(request, d)).put("OrgWidth", Cgi.number(d.width))
				.put("OrgHeight", Cgi.number(d.height)).put("ErrStatus", 0).toString();
	}

	private String infoRead(Cgi request) {
		Document d = byId(request.getInt("DocID", -1));
		if (d == null) return Cgi.error(1, "ドキュメントが見つかりません");
		return new Cgi.Reply().put("wDocName", d.name).put("wOwnerName", d.owner).put("DocDate", Cgi.date(d.date))
				.put("DocTime", Cgi.time(d.date)).put("wUserName", d.owner).put("UsedDate", Cgi.date(d.date))
				.put("UsedTime", Cgi.time(d.date)).put("DocLayouted", d.layouted ? 1 : 0)
				.put("wDocStatus", d.status).put("wDataType", d.dataType).put("wStatusString", d.status)
				.put("wDocSize", d.size).put("wImageURL", imageUrl(request, d)).put("OrgWidth", Cgi.number(d.width))
				.put("OrgHeight", Cgi.number(d.height)).put("ErrStatus", 0).toString();
	}

	private String ripListRead() {
		Cgi.Reply reply = new Cgi.Reply().put("DataCount", ripData.size());
		int n = 0;
		for (RipData d : ripData) {
			n++;
			reply.put("DocID" + n, d.id).put("wDocName" + n, d.name).put("wOwnerName" + n, d.owner)
					.put("DocDate" + n, Cgi.date(d.date)).put("DocTime" + n, Cgi.time(d.date))
					.put("wPname" + n, d.printer).put("Pdpi" + n, d.dpi).put("PVdpi" + n, d.vdpi)
					.put("wPink" + n, d.ink).put("wPmedia" + n, d.media).put("ReprintData" + n, d.reprintData);
		}
		return reply.put("ErrStatus", 0).toString();
	}

	/** Removes documents or RIP data; with an unknown id nothing is removed. */
	private String delete(Cgi request) {
		List<Object> gone = new ArrayList<>();
		for (int i = 0; i < request.getInt("DocNum", 0); i++) {
			int id = request.getInt("DocID" + i, -1);
			Object found = byId(id) != null ? byId(id) : ripById(id);
			if (found == null) return Cgi.error(1, "ドキュメントが見つかりません");
			gone.add(found);
		}
		documents.removeAll(gone);
		ripData.removeAll(gone);
		return Cgi.ok();
	}

	/** A print: one job in the spool, and RIP data for what the request asks to keep. */
	private String realPrint(Cgi request) throws IOException {
		String printer = request.get("wPname");
		if (!server.printers().contains(printer)) return Cgi.error(1, "プリンタが見つかりません");
		List<String> names = new ArrayList<>();
		for (int n = 1; n <= request.getInt("DocNum", 0); n++) {
			Document d = byId(request.getInt("DocID" + n, -1));
			if (d == null) return Cgi.error(1, "ドキュメントが見つかりません");
			names.add(d.name);
		}
		float width = Float.parseFloat(request.get("PPSizeX")), height = Float.parseFloat(request.get("PPSizeY"));
		String name = request.get("wLname");
		server.spool.add(name, printer, names, height / 1000, width, height, request.raw.toString().length());
		if ("1".equals(request.get("PReprint"))) keep(request, name, width, height);
		for (int n = 1; n <= request.getInt("DocNum", 0); n++) {
			if ("1".equals(request.get("DReprint" + n))) keep(request, request.get("wDRname" + n), width, height);
		}
		return Cgi.ok();
	}

	private void keep(Cgi request, String name, float width, float height) throws IOException {
		ripData.add(new RipData(++lastId, name, server.user(), 1, request.get("wPname"), request.getInt("Pdpi", 0),
				request.getInt("PVdpi", 0), request.get("wPink"), request.get("wPmedia"), width, height));
	}

	private String testPrint(Cgi request) throws IOException {
		String printer = request.get("wPname");
		if (!server.printers().contains(printer)) return Cgi.error(1, "プリンタが見つかりません");
		server.spool.add("Test print (" + printer + ")", printer, List.of(), 0, 0, 0, request.raw.toString().length());
		return Cgi.ok();
	}

	private String reprint(Cgi request) throws IOException {
		RipData d = ripById(request.getInt("DocID", -1));
		if (d == null) return Cgi.error(1, "RIP済データが見つかりません");
		String printer = request.get("wPname");
		if (!server.printers().contains(printer)) return Cgi.error(1, "プリンタが見つかりません");
		server.spool.add(d.name, printer, List.of(d.name), d.height / 1000, d.width, d.height, 0);
		return Cgi.ok();
	}

	/**
	 * The preview of a document: a PNG of its proportions, 300 pixels on the long side, with a
	 * frame, a diagonal and a dark corner block at the top left, so that turns and mirrors show.
	 */
	byte[] preview(int id) throws IOException {
		Document d = byId(id);
		if (d == null) return null;
		float scale = 300 / Math.max(d.width, d.height);
		int w = Math.max(1, Math.round(d.width * scale)), h = Math.max(1, Math.round(d.height * scale));
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xf4f0e0));
		g.fillRect(0, 0, w, h);
		g.setColor(new Color(0x3060a0));
		g.setStroke(new BasicStroke(3));
		g.drawRect(1, 1, w - 3, h - 3);
		g.drawLine(0, 0, w, h);
		g.setColor(new Color(0xc03030));
		g.fillRect(0, 0, w / 4, h / 8);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
