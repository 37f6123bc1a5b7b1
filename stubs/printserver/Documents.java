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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
		public final boolean layouted;
		public final float width, height;
		public final LocalDateTime date = LocalDateTime.now();

		Document(int id, String name, String owner, String status, boolean layouted, float width, float height,
				String dataType, String size) {
			this.id = id;
			this.name = name;
			this.owner = owner;
			this.status = status;
			this.layouted = layouted;
			this.width = width;
			this.height = height;
			this.dataType = dataType;
			this.size = size;
		}
	}

	/** The documents in list order. */
	public final List<Document> documents = new ArrayList<>();

	Documents(PrintServer server, Map<String, PrintServer.Program> programs) throws IOException {
		for (String line : Files.readAllLines(server.stubs.resolve("data/Documents.txt"), StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] f = line.split("\\s*\\|\\s*");
			String[] size = f[5].split("\\s*x\\s*");
			documents.add(new Document(Integer.parseInt(f[0]), f[1], f[2], f[3], "1".equals(f[4]),
					Float.parseFloat(size[0]), Float.parseFloat(size[1]), f[6], f[7]));
		}
		programs.put("DocListRead.exe", this::listRead);
		programs.put("DocRead.exe", this::read);
		programs.put("DocInfoRead.exe", this::infoRead);
	}

	public Document byId(int id) {
		return documents.stream().filter(d -> d.id == id).findFirst().orElse(null);
	}

	/** The preview's URL; a document in error has no preview. */
	static String imageUrl(Cgi request, Document document) {
		return document.status.equals("エラー") ? "" : "http://" + request.host + "/preview/" + document.id + ".png";
	}

	private String listRead(Cgi request) {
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
