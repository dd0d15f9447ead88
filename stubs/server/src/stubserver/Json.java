// Stand-in server: a tiny JSON writer and a lenient reader for the hand-built JSON the app sends.
package stubserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {
	private final String s;
	private int i;

	private Json(String s) {
		this.s = s;
	}

	/** Maps, collections, numbers and booleans as such; anything else as a string. */
	public static String write(Object o) {
		StringBuilder sb = new StringBuilder();
		write(sb, o);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object o) {
		if (o == null) {
			sb.append("null");
		} else if (o instanceof Number || o instanceof Boolean) {
			sb.append(o);
		} else if (o instanceof Map) {
			String sep = "{";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				sb.append(sep).append(quote(String.valueOf(e.getKey()))).append(':');
				write(sb, e.getValue());
				sep = ",";
			}
			sb.append(sep.equals("{") ? "{}" : "}");
		} else if (o instanceof Collection) {
			String sep = "[";
			for (Object v : (Collection<?>) o) {
				sb.append(sep);
				write(sb, v);
				sep = ",";
			}
			sb.append(sep.equals("[") ? "[]" : "]");
		} else {
			sb.append(quote(o.toString()));
		}
	}

	public static String quote(String v) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : v.toCharArray()) {
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default: sb.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			}
		}
		return sb.append('"').toString();
	}

	/** Objects become LinkedHashMaps, arrays Lists, strings and numbers Strings, null null. */
	public static Object parse(String text) {
		Json p = new Json(text.trim());
		Object o = p.value();
		if (p.i < p.s.length()) {
			throw new IllegalArgumentException("trailing text at " + p.i);
		}
		return o;
	}

	@SuppressWarnings("unchecked")
	public static Map<String, Object> object(String text) {
		Object o = parse(text);
		if (!(o instanceof Map)) {
			throw new IllegalArgumentException("not an object");
		}
		return (Map<String, Object>) o;
	}

	private Object value() {
		ws();
		char c = s.charAt(i);
		if (c == '{') {
			Map<String, Object> m = new LinkedHashMap<>();
			if (empty('}')) {
				return m;
			}
			do {
				ws();
				String k = string();
				ws();
				if (s.charAt(i++) != ':') {
					throw new IllegalArgumentException("':' expected at " + (i - 1));
				}
				m.put(k, value());
				ws();
			} while (s.charAt(i++) == ',');
			if (s.charAt(i - 1) != '}') {
				throw new IllegalArgumentException("'}' expected at " + (i - 1));
			}
			return m;
		}
		if (c == '[') {
			List<Object> l = new ArrayList<>();
			if (empty(']')) {
				return l;
			}
			do {
				l.add(value());
				ws();
			} while (s.charAt(i++) == ',');
			if (s.charAt(i - 1) != ']') {
				throw new IllegalArgumentException("']' expected at " + (i - 1));
			}
			return l;
		}
		if (c == '"') {
			return string();
		}
		int b = i;
		while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
			i++;
		}
		String lit = s.substring(b, i);
		if (lit.isEmpty()) {
			throw new IllegalArgumentException("value expected at " + b);
		}
		return lit.equals("null") ? null : lit;
	}

	private boolean empty(char close) {
		i++;
		ws();
		if (s.charAt(i) == close) {
			i++;
			return true;
		}
		return false;
	}

	private String string() {
		if (s.charAt(i++) != '"') {
			throw new IllegalArgumentException("string expected at " + (i - 1));
		}
		StringBuilder sb = new StringBuilder();
		for (char c; (c = s.charAt(i++)) != '"';) {
			if (c == '\\') {
				c = s.charAt(i++);
				switch (c) {
				case 'n': sb.append('\n'); break;
				case 'r': sb.append('\r'); break;
				case 't': sb.append('\t'); break;
				case 'b': sb.append('\b'); break;
				case 'f': sb.append('\f'); break;
				case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
				default: sb.append(c);
				}
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private void ws() {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
			i++;
		}
	}
}
