/*
 * Part of the print server stand-in (see PrintServer): the print spool that the print monitor
 * shows, kept in memory and seeded from stubs/data/Spool.txt.
 */
package printserver;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Spool {

	/** One print job. */
	public static final class Job {
		public final int id;
		public final int fileNo;
		public final String name, owner, printer;
		public final LocalDateTime added = LocalDateTime.now();
		public String status;
		public int permission, indicator;
		public final float length;
		public final List<String> documents;
		public final float paperWidth, paperHeight;
		public final long size;

		Job(int id, String name, String owner, String printer, String status, int permission, int indicator,
				float length, List<String> documents, float paperWidth, float paperHeight, long size) {
			this.id = id;
			this.fileNo = 5000 + id;
			this.name = name;
			this.owner = owner;
			this.printer = printer;
			this.status = status;
			this.permission = permission;
			this.indicator = indicator;
			this.length = length;
			this.documents = documents;
			this.paperWidth = paperWidth;
			this.paperHeight = paperHeight;
			this.size = size;
		}
	}

	private final PrintServer server;
	/** The printer state: 1 running, 2 stopped. */
	public int printerState;
	/** The jobs in queue order. */
	public final List<Job> jobs = new ArrayList<>();
	private int lastId;

	Spool(PrintServer server, Map<String, PrintServer.Program> programs) throws IOException {
		this.server = server;
		for (String[] f : PrintServer.records(server.stubs.resolve("data/Spool.txt"))) {
			if (f[0].startsWith("RPst=")) {
				printerState = Integer.parseInt(f[0].substring(5));
				continue;
			}
			String[] paper = f[7].split("\\s*x\\s*");
			Job job = add(f[0], f[1], Arrays.asList(f[6].split("\\s*,\\s*")), Float.parseFloat(f[5]),
					Float.parseFloat(paper[0]), Float.parseFloat(paper[1]), String.join("|", f).length());
			job.status = f[2];
			job.permission = Integer.parseInt(f[3]);
			job.indicator = Integer.parseInt(f[4]);
		}
		programs.put("SpoolListRead.exe", this::listRead);
		programs.put("SpoolStatusRead.exe", this::statusRead);
		programs.put("SpoolControl.exe", this::control);
		programs.put("PrnControl.exe", this::printerControl);
		programs.put("SpoolInfoRead.exe", this::infoRead);
	}

	/** Adds a waiting job at the end of the queue, owned by the user. */
	public Job add(String name, String printer, List<String> documents, float length, float paperWidth,
			float paperHeight, long size) throws IOException {
		Job job = new Job(++lastId, name, server.user(), printer, "Waiting", 1, 0, length, documents,
				paperWidth, paperHeight, size);
		jobs.add(job);
		return job;
	}

	public Job byId(int id) {
		return jobs.stream().filter(j -> j.id == id).findFirst().orElse(null);
	}

	Job byFileNo(int fileNo) {
		return jobs.stream().filter(j -> j.fileNo == fileNo).findFirst().orElse(null);
	}

	private String listRead(Cgi request) {
		Cgi.Reply reply = new Cgi.Reply().put("ErrStatus", 0).put("Fntdld", 0).put("RPst", printerState)
				.put("DataCount", jobs.size());
		int n = 0;
		for (Job job : jobs) {
			n++;
			reply.put("JobID" + n, job.id).put("wJobName" + n, job.name).put("wOwnerName" + n, job.owner)
					.put("wPrinterName" + n, job.printer).put("JobDate" + n, Cgi.date(job.added))
					.put("JobTime" + n, Cgi.time(job.added)).put("wJobStatus" + n, job.status)
					.put("JobEndTime" + n, 999999).put("FileNo" + n, job.fileNo)
					.put("Permission" + n, job.permission).put("Indicator" + n, job.indicator)
					.put("DocLength" + n, Cgi.number(job.length));
		}
		return reply.toString();
	}

	private String statusRead(Cgi request) {
		Job job = byFileNo(request.getInt("FileNo", -1));
		if (job == null) return new Cgi.Reply().put("ErrStatus", 0).put("Status", 1).toString();
		long seconds = Math.min(Duration.between(job.added, LocalDateTime.now()).getSeconds(), 99 * 3600 + 59 * 60 + 59);
		// A waiting or paused job has made no progress; one in process advances a percent a second.
		int progress = job.indicator == 0 || job.permission == 2 ? 0 : (int) Math.min(100, seconds);
		String start = Cgi.time(job.added);
		return new Cgi.Reply().put("ErrStatus", 0).put("Status", 0)
				.put("RenderRate", progress == 0 ? 0 : 100).put("RasterRate", progress == 0 ? 0 : 100)
				.put("DocRate", progress).put("PrintoutRate", progress / 2).put("StartTime", start)
				.put("PassTime", String.format("1%02d%02d%02d", seconds / 3600, seconds / 60 % 60, seconds % 60))
				.put("EndTime", start).put("wJobStatus", job.status).toString();
	}

	private String control(Cgi request) {
		int count = request.getInt("JobNum", 0);
		for (int i = 0; i < count; i++) {
			Job job = byId(request.getInt("JobID" + i, -1));
			if (job == null) return Cgi.error(1, "ジョブが見つかりません");
			int command = request.getInt("Command" + i, 0);
			int arg = request.getInt("Arg" + i, 0);
			if (command == 1 && arg == 1) {
				job.permission = 2;
				job.status = "Paused";
			} else if (command == 1 && arg == 2) {
				job.permission = 1;
				job.status = "Waiting";
			} else if (command == 1 && arg == 3) {
				jobs.remove(job);
			} else if (command == 3 && arg >= 1 && arg <= 4) {
				int from = jobs.indexOf(job);
				int to = arg == 1 ? 0 : arg == 2 ? from - 1 : arg == 3 ? from + 1 : jobs.size() - 1;
				jobs.remove(from);
				jobs.add(Math.max(0, Math.min(to, jobs.size())), job);
			} else {
				return Cgi.error(1, "不正な指示です");
			}
		}
		return Cgi.ok();
	}

	private String printerControl(Cgi request) {
		String command = request.get("SetCom");
		if ("1".equals(command)) printerState = 2;
		else if ("2".equals(command)) printerState = 1;
		else return Cgi.error(1, "不正な指示です");
		return Cgi.ok();
	}

	private String infoRead(Cgi request) {
		Job job = byFileNo(request.getInt("FileNo", -1));
		if (job == null) return Cgi.error(1, "ジョブが見つかりません");
		Cgi.Reply reply = new Cgi.Reply().put("ErrStatus", 0).put("Status", 0).put("NumDoc", job.documents.size());
		for (String document : job.documents) reply.put("wDocName", document);
		return reply.put("HPaperSize", Cgi.number(job.paperWidth)).put("VPaperSize", Cgi.number(job.paperHeight))
				.put("wDataSize", String.format("%.1f KB", job.size / 1024.0)).put("DataSize", job.size)
				.put("wPrinterName", job.printer).put("wJobStatus", job.status).toString();
	}
}
