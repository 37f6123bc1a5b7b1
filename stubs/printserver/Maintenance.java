/*
 * Part of the print server stand-in (see PrintServer): the maintenance, OPI and font download
 * services of the management tool, as state kept in memory and seeded from
 * stubs/data/Maintenance.txt. Nothing is started, rebooted or shut down: commands are logged.
 */
package printserver;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Maintenance {
	private final PrintServer server;
	public boolean serviceRunning;
	public int opiStatus, opiFileNum, usedDisk, freeDisk, imageSize, fontDownloadStatus;
	public String imageFormat;
	/** The maintenance commands received, in order. */
	public final List<String> log = Collections.synchronizedList(new ArrayList<>());

	Maintenance(PrintServer server, Map<String, PrintServer.Program> programs) throws IOException {
		this.server = server;
		Map<String, String> seed = new HashMap<>();
		for (String line : Files.readAllLines(server.stubs.resolve("data/Maintenance.txt"))) {
			if (!line.isBlank() && !line.startsWith("#")) seed.put(line.split("=")[0], line.split("=")[1]);
		}
		serviceRunning = "1".equals(seed.get("ServiceRunning"));
		opiStatus = Integer.parseInt(seed.get("OPIStatus"));
		opiFileNum = Integer.parseInt(seed.get("OPIFileNum"));
		usedDisk = Integer.parseInt(seed.get("UsedDisk"));
		freeDisk = Integer.parseInt(seed.get("FreeDisk"));
		imageFormat = seed.get("ImgForm");
		imageSize = Integer.parseInt(seed.get("ImgSize"));
		fontDownloadStatus = Integer.parseInt(seed.get("FDLStatus"));

		programs.put("ServiceStatus.exe", request -> new Cgi.Reply().put("ErrStatus", 0)
				.put("ServiceStatus", serviceRunning ? 0 : 1).toString());
		programs.put("Spoolservice.exe", this::spoolService);
		for (String command : List.of("Sweeper.exe", "makeppd.exe", "remoteboot.exe", "shutdown.exe")) {
			programs.put(command, request -> logged(request));
		}
		programs.put("makedef.exe", request -> {
			server.settingsFiles.seed();
			server.folders.folders.clear();
			return logged(request);
		});
		programs.put("OPIStatus.exe", request -> new Cgi.Reply().put("Status", opiStatus).put("OPIFileNum", opiFileNum)
				.put("UsedDisk", usedDisk).put("FreeDisk", freeDisk).put("wImgForm", imageFormat)
				.put("ImgSize", imageSize).put("ErrStatus", 0).toString());
		programs.put("OPIStart.exe", this::opiStart);
		programs.put("OPIStop.exe", request -> {
			opiStatus = 0;
			return Cgi.ok();
		});
		programs.put("OPIRegFileDelete.exe", request -> {
			opiFileNum = 0;
			return Cgi.ok();
		});
		programs.put("FDLCheck.exe", request -> new Cgi.Reply().put("ErrStatus", 0).put("Status", fontDownloadStatus)
				.put("wPname", server.printers().get(0)).toString());
		programs.put("FDLStart.exe", request -> {
			fontDownloadStatus = 2;
			return Cgi.ok();
		});
		programs.put("FDLEnd.exe", request -> {
			fontDownloadStatus = 0;
			return Cgi.ok();
		});
	}

	private String logged(Cgi request) {
		log.add(request.program);
		return Cgi.ok();
	}

	private String spoolService(Cgi request) {
		String service = request.get("Service");
		if (!"0".equals(service) && !"1".equals(service)) return Cgi.error(1, "不正な指示です");
		serviceRunning = "1".equals(service);
		return logged(request);
	}

	private String opiStart(Cgi request) throws IOException {
		String format = request.get("wImgForm");
		if (!server.dataFile("EfreetInit.txt").contains("wFormList=" + Cgi.wide(format))) {
			return Cgi.error(1, "フォーマットが不正です");
		}
		opiStatus = 1;
		imageFormat = format;
		imageSize = request.getInt("ImgSize", imageSize);
		return Cgi.ok();
	}
}
