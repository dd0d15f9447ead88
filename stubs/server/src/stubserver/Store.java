// Stand-in server: the in-memory store behind every answer. Seeded from a plain text file (default
// stubs/server/seed.txt, or the system property stubserver.seed), one row a line:
// "table | Key=value | Key=value ...". Rows are string maps; what the app sends is added to them.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {
	public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
	private static final Pattern DIGITS = Pattern.compile("\\d+");
	private static final Pattern PICTURE = Pattern.compile("(?i)[\\w./-]+\\.(png|jpe?g|gif|bmp)\\b");

	/** Tables by name; every access to them goes through synchronized (store). */
	public final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
	/** Uploaded photos by request path (for example /zkcm/photo/1/3_0.jpg). */
	public final Map<String, byte[]> files = new ConcurrentHashMap<>();
	/** The picture paths the seed names (for example /upload/news/1001.jpg, /photo/seed/1_0.jpg). */
	public final Set<String> pictures = ConcurrentHashMap.newKeySet();

	public static Store load(Path seed) throws IOException {
		Store st = new Store();
		for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
			line = line.strip();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			for (Matcher m = PICTURE.matcher(line); m.find();) {
				st.pictures.add(m.group().startsWith("/") ? m.group() : "/" + m.group());
			}
			String[] parts = line.split(" \\| ");
			Map<String, String> row = new LinkedHashMap<>();
			for (int i = 1; i < parts.length; i++) {
				int e = parts[i].indexOf('=');
				row.put(parts[i].substring(0, e).strip(), parts[i].substring(e + 1).strip());
			}
			st.rows(parts[0].strip()).add(row);
		}
		return st;
	}

	public List<Map<String, String>> rows(String table) {
		return tables.computeIfAbsent(table, k -> new ArrayList<>());
	}

	public List<Map<String, String>> filter(String table, Predicate<Map<String, String>> p) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> r : rows(table)) {
			if (p.test(r)) {
				out.add(r);
			}
		}
		return out;
	}

	/** Rows whose column equals the value (ignoring case); an empty value matches nothing. */
	public List<Map<String, String>> all(String table, String col, String value) {
		return filter(table, r -> eq(r, col, value));
	}

	public Map<String, String> find(String table, String col, String value) {
		List<Map<String, String>> l = all(table, col, value);
		return l.isEmpty() ? null : l.get(0);
	}

	public Map<String, String> add(String table, Map<String, String> row) {
		rows(table).add(row);
		return row;
	}

	/** One more than the largest numeric value of the column. */
	public String nextId(String table, String col) {
		long max = 0;
		for (Map<String, String> r : rows(table)) {
			String v = g(r, col).replaceAll("\\D", "");
			max = v.isEmpty() || v.length() > 18 ? max : Math.max(max, Long.parseLong(v));
		}
		return String.valueOf(max + 1);
	}

	// ---- helpers shared by the handlers ----

	public static String g(Map<String, ?> m, String k) {
		Object v = m == null ? null : m.get(k);
		return v == null || "null".equals(v) ? "" : v.toString();
	}

	public static boolean eq(Map<String, String> r, String col, String value) {
		return value != null && !value.isEmpty() && value.equalsIgnoreCase(g(r, col));
	}

	/** An empty query matches; otherwise the column must contain it. */
	public static boolean has(Map<String, String> r, String col, String q) {
		return q == null || q.isEmpty() || g(r, col).contains(q);
	}

	/** An empty query matches; otherwise the column must equal it. */
	public static boolean is(Map<String, String> r, String col, String q) {
		return q == null || q.isEmpty() || q.equalsIgnoreCase(g(r, col));
	}

	/**
	 * The row as an ordered map with exactly the listed fields: "Name" (missing = ""), "Name=default",
	 * "Name@Column" (value taken from another column).
	 */
	public static Map<String, String> shape(Map<String, ?> r, String fields) {
		Map<String, String> out = new LinkedHashMap<>();
		for (String f : fields.split(",")) {
			String[] d = f.split("=", 2), a = d[0].split("@");
			String v = g(r, a[a.length - 1]);
			out.put(a[0], v.isEmpty() && d.length > 1 ? d[1] : v);
		}
		return out;
	}

	public static List<Map<String, String>> shape(List<? extends Map<String, ?>> rows, String fields) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, ?> r : rows) {
			out.add(shape(r, fields));
		}
		return out;
	}

	/** Page currPage (1-based) of pageSize rows. */
	public static <T> List<T> page(List<T> l, String pageSize, String currPage) {
		int n = num(pageSize, 10), from = (Math.max(1, num(currPage, 1)) - 1) * n;
		return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + n)));
	}

	public static int num(String v, int dflt) {
		try {
			int n = Integer.parseInt(v.trim());
			return n > 0 ? n : dflt;
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	/** Newest first by the time column. */
	public static List<Map<String, String>> newest(List<Map<String, String>> l, String col) {
		l.sort(Comparator.comparingLong((Map<String, String> r) -> ts(g(r, col))).reversed());
		return l;
	}

	public static String now() {
		return LocalDateTime.now().format(TIME);
	}

	/** A .NET JSON date "\/Date(ms+0800)\/" as yyyy/MM/dd HH:mm:ss; other text unchanged. */
	public static String date(String v) {
		Matcher m = Pattern.compile("Date\\((-?\\d+)").matcher(v);
		return m.find() ? LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(m.group(1))), ZoneId.systemDefault()).format(TIME) : v;
	}

	/** A sortable number yyyyMMddHHmmss from any y/M/d H:m:s text (slashes or dashes); 0 if none. */
	public static long ts(String v) {
		Matcher m = DIGITS.matcher(date(v == null ? "" : v));
		long[] f = new long[6];
		int n = 0;
		while (n < 6 && m.find()) {
			f[n++] = Long.parseLong(m.group().length() > 9 ? "0" : m.group());
		}
		return n < 3 ? 0 : ((((f[0] * 100 + f[1]) * 100 + f[2]) * 100 + f[3]) * 100 + f[4]) * 100 + f[5];
	}

	public static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
