/*
 * Part of the print server stand-in (see PrintServer): the request decoding and reply encoding of
 * the applet's CGI protocol, written once for every program the stand-in answers.
 */
package printserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One CGI request: its program, and its pairs as sent (values still encoded). */
public final class Cgi {
	public final String program;
	public final String method;
	public final String host;
	/** The pairs in request order, values raw as the client wrote them. */
	public final Map<String, String> raw = new LinkedHashMap<>();
	/** The same pairs as "name=value" items, in order and with any repeated name. */
	public final List<String> items = new ArrayList<>();

	Cgi(String program, String method, String host, String params) {
		this.program = program;
		this.method = method;
		this.host = host;
		if (params != null && !params.isEmpty()) {
			for (String item : params.split("&")) {
				int eq = item.indexOf('=');
				if (eq > 0) {
					raw.put(item.substring(0, eq), item.substring(eq + 1));
					items.add(item);
				}
			}
		}
	}

	/** The decoded value of a pair, or null when the request has no such pair. */
	public String get(String name) {
		String value = raw.get(name);
		return value == null ? null : decode(name, value);
	}

	public int getInt(String name, int absent) {
		String value = get(name);
		return value == null || value.isEmpty() ? absent : Integer.parseInt(value);
	}

	static boolean isWide(String name) {
		return name.startsWith("w") || name.startsWith("W");
	}

	/** Decodes a value by the first character of its name (UTF-16 byte pairs for w names). */
	public static String decode(String name, String value) {
		StringBuilder tokens = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '%' && i + 2 < value.length()) {
				tokens.append((char) Integer.parseInt(value.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				tokens.append(c);
			}
		}
		if (!isWide(name)) return tokens.toString();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i + 1 < tokens.length(); i += 2) {
			text.append((char) ((tokens.charAt(i) & 0xff) << 8 | (tokens.charAt(i + 1) & 0xff)));
		}
		return text.toString();
	}

	/** The w-encoding of a text: its UTF-16BE bytes, alphanumerics literal and the rest %xx. */
	public static String wide(String text) {
		StringBuilder sb = new StringBuilder();
		for (byte b : text.getBytes(StandardCharsets.UTF_16BE)) {
			appendByte(sb, b & 0xff);
		}
		return sb.toString();
	}

	/** The encoding of a plain value: letters, digits, '.' and '-' literal, the rest %xx. */
	public static String plain(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c == '.' || c == '-') sb.append(c);
			else appendByte(sb, c & 0xff);
		}
		return sb.toString();
	}

	private static void appendByte(StringBuilder sb, int b) {
		if ((b >= '0' && b <= '9') || (b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z')) {
			sb.append((char) b);
		} else {
			sb.append('%').append(String.format("%02x", b));
		}
	}

	/** A reply: pairs joined by '&', each value encoded by its name. */
	public static final class Reply {
		private final StringBuilder sb = new StringBuilder();
		private boolean lastEmpty;

		/** Adds a pair, encoding the value by the name's first character. */
		public Reply put(String name, Object value) {
			String text = String.valueOf(value);
			return raw(name, isWide(name) ? wide(text) : plain(text));
		}

		/** Adds a pair whose value is already encoded (an echo of what the client sent). */
		public Reply raw(String name, String encoded) {
			if (sb.length() > 0) sb.append('&');
			sb.append(name).append('=').append(encoded);
			lastEmpty = encoded.isEmpty();
			return this;
		}

		/** Appends an already encoded run of pairs. */
		public Reply pairs(String encoded) {
			if (encoded.isEmpty()) return this;
			if (sb.length() > 0) sb.append('&');
			sb.append(encoded);
			lastEmpty = encoded.endsWith("=");
			return this;
		}

		@Override
		public String toString() {
			// Many parsers read the character after the last '=' unchecked.
			return lastEmpty ? sb + "&ErrStatus=0" : sb.toString();
		}
	}

	/** The raw value of the first "name=value" item with this name, or null. */
	public static String value(List<String> items, String name) {
		for (String item : items) {
			if (item.startsWith(name + "=")) return item.substring(name.length() + 1);
		}
		return null;
	}

	/** A date as the protocol writes it: 1YYYYMMDD. */
	public static String date(LocalDateTime t) {
		return String.format("1%04d%02d%02d", t.getYear(), t.getMonthValue(), t.getDayOfMonth());
	}

	/** A time as the protocol writes it: 1HHMMSS. */
	public static String time(LocalDateTime t) {
		return String.format("1%02d%02d%02d", t.getHour(), t.getMinute(), t.getSecond());
	}

	/** A number in plain decimals, without an exponent or trailing zeros. */
	public static String number(double value) {
		return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
	}

	/** The failure reply of the protocol: a positive status and a message. */
	public static String error(int status, String message) {
		return new Reply().put("ErrStatus", status).put("wErrMessage", message).toString();
	}

	/** The plain success reply. */
	public static String ok() {
		return new Reply().put("ErrStatus", 0).toString();
	}
}
