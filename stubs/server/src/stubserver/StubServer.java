// Stand-in for the product's remote services, on loopback: over HTTP the police SOAP web service
// (…info.asmx), the trade-record (zkcm) service (/zkcm/api/…), the version files, APK downloads, images
// and the web pages the app opens; over TCP the push socket of appcode/SocketClient. Tests start it with
// StubServer.start(httpPort, socketPort) and read what the app sent from store().
package stubserver;

import static stubserver.Store.g;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Routes each HTTP request by its collapsed path, in a fixed order. SOAP POSTs go to Soap, then
 * zkcm calls go to Zk, then stored uploads, then generated PNGs for seeded image names, then
 * version files, APKs and pages, and nothing found gives 404. On the push port, each accepted
 * socket gets its own pool thread, which buffers UTF-8 text and peels off brace-balanced objects
 * with cut, then hands each one to Soap.push. Every step that reads or changes the store locks the
 * Store object, so HTTP and push threads take turns on it.
 */
public class StubServer {
	private final Store store;
	private final Soap soap;
	private final Zk zk;
	private final HttpServer http;
	private final ServerSocket push;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "stubserver");
		t.setDaemon(true);
		return t;
	});
	private final List<Socket> clients = new CopyOnWriteArrayList<>();

	/** Seeds the store from stubs/server/seed.txt (or -Dstubserver.seed) and listens on 127.0.0.1. */
	public static StubServer start(int httpPort, int socketPort) throws IOException {
		return new StubServer(Store.load(Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.txt"))), httpPort, socketPort);
	}

	public StubServer(Store store, int httpPort, int socketPort) throws IOException {
		this.store = store;
		soap = new Soap(store);
		zk = new Zk(store);
		InetAddress lo = InetAddress.getLoopbackAddress();
		push = new ServerSocket(socketPort, 50, lo);
		http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
		http.createContext("/", this::serve);
		http.setExecutor(pool);
		http.start();
		pool.execute(this::accept);
	}

	/** The in-memory store: tables of rows (what the app sent is in them) and uploaded files. */
	public Store store() {
		return store;
	}

	public int httpPort() {
		return http.getAddress().getPort();
	}

	public int socketPort() {
		return push.getLocalPort();
	}

	public void stop() {
		http.stop(0);
		try {
			push.close();
			for (Socket s : clients) {
				s.close();
			}
		} catch (IOException e) {
			// closing anyway
		}
		pool.shutdownNow();
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/"), raw = ex.getRequestURI().getRawQuery();
			byte[] body = ex.getRequestBody().readAllBytes();
			String host = "http://" + ex.getRequestHeaders().getFirst("Host");
			Map<String, String> q = new HashMap<>();
			for (String kv : raw == null ? new String[0] : raw.split("&")) {
				String[] p = kv.split("=", 2);
				q.put(p[0], p.length < 2 ? "" : URLDecoder.decode(p[1], StandardCharsets.UTF_8));
			}
			if (path.toLowerCase().endsWith("info.asmx") && "POST".equals(ex.getRequestMethod())) {
				String[] r = soap.handle(body);
				send(ex, Integer.parseInt(r[0]), "text/xml; charset=utf-8", r[1].getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/zkcm/api/")) {
				String r;
				synchronized (store) {
					r = zk.handle(path.substring(10), raw, new String(body, StandardCharsets.UTF_8));
				}
				send(ex, 200, r.startsWith("<") ? "text/xml; charset=utf-8" : "application/json; charset=utf-8", r.getBytes(StandardCharsets.UTF_8));
			} else if (store.files.containsKey(path)) {
				send(ex, 200, "image/jpeg", store.files.get(path));
			} else if (store.pictures.stream().anyMatch(path::endsWith)) {
				send(ex, 200, "image/png", png(path));
			} else {
				byte[] b;
				synchronized (store) {
					b = file(path, q, host);
				}
				if (b == null) {
					send(ex, 404, "text/html; charset=utf-8", html("找不到页面", "<p>" + Soap.esc(path) + "</p>").getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : path.endsWith(".json")
							? "application/json; charset=utf-8" : path.endsWith(".xml") ? "text/xml; charset=utf-8" : "text/html; charset=utf-8", b);
				}
			}
		} catch (Exception e) {
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(b);
		}
	}

	/** Version files, APKs and web pages; null when there is no such thing. */
	private byte[] file(String path, Map<String, String> q, String host) throws IOException {
		String s = null;
		Map<String, String> v = store.find("version", "Name", path.replaceAll(".*/version/([^/.]+)\\.(json|xml)$", "$1"));
		if (v != null && path.endsWith(".json")) {
			s = Json.write(Soap.map("verCode", g(v, "verCode"), "verName", g(v, "verName"), "verUrl", host + g(v, "verUrl"),
					"verContent", g(v, "verContent"))) + "\n";
		} else if (v != null && path.endsWith(".xml")) {
			s = "<?xml version=\"1.0\" encoding=\"utf-8\"?><update><versionCode>" + g(v, "verCode") + "</versionCode><versionName>"
					+ g(v, "verName") + "</versionName><app_name>" + g(v, "app_name") + "</app_name><packageName>"
					+ g(v, "verUrl").replaceAll(".*/", "") + "</packageName><package>" + g(v, "package") + "</package><verUrl>" + host
					+ g(v, "verUrl") + "</verUrl><introduction>" + Soap.esc(g(v, "verContent")) + "</introduction><isDate>" + g(v, "isDate")
					+ "</isDate></update>";
		} else if (path.endsWith(".apk")) {
			v = store.find("version", "verUrl", path);
			return v == null ? null : apk(v);
		} else {
			s = page(path, q);
		}
		return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
	}

	/** A small package-shaped zip standing for the APK of a version. */
	private static byte[] apk(Map<String, String> v) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (ZipOutputStream z = new ZipOutputStream(bos)) {
			z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
			z.write(("<manifest package=\"" + g(v, "package") + "\" android:versionCode=\"" + g(v, "verCode") + "\" android:versionName=\""
					+ g(v, "verName") + "\"/>\n").getBytes(StandardCharsets.UTF_8));
			z.putNextEntry(new ZipEntry("assets/readme.txt"));
			z.write(("stand-in package " + g(v, "Name") + " " + g(v, "verName") + "\n" + g(v, "verContent")).getBytes(StandardCharsets.UTF_8));
		}
		return bos.toByteArray();
	}

	/** A plain picture whose colour follows its path, for the image paths the seed names. */
	private static byte[] png(String path) throws IOException {
		BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D gr = img.createGraphics();
		gr.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
		gr.fillRect(0, 0, 160, 120);
		gr.setColor(Color.WHITE);
		gr.fillRect(20, 40, 120, 40);
		gr.dispose();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bos);
		return bos.toByteArray();
	}

	/** The web pages the app opens in a WebView (online service, district, police station, Weibo). */
	private String page(String path, Map<String, String> q) {
		StringBuilder sb = new StringBuilder();
		if (path.startsWith("/wsfz/")) {
			Map<String, String> u = store.find("member", "M_NAME", q.getOrDefault("username", ""));
			if (u == null || !g(u, "PWD").equalsIgnoreCase(q.getOrDefault("password", ""))) {
				return html("网上分局", "<p>请先登录南宁移动警务。</p>");
			}
			return html("网上分局", "<p>" + Soap.esc(g(u, "USERNAME")) + "，您好！</p><ul><li>户政业务网上申办</li><li>出入境业务预约</li>"
					+ "<li>办事进度查询</li></ul>");
		}
		if (path.equalsIgnoreCase("/Area/index.aspx")) {
			Map<String, String> a = store.find("area", "DeptID", q.get("deptid"));
			if (a == null) {
				return null;
			}
			for (Map<String, String> s : store.all("station", "AreaID", g(a, "IGUID"))) {
				sb.append("<li>").append(Soap.esc(g(s, "Title") + "：" + g(s, "Address") + "，电话 " + g(s, "APhone"))).append("</li>");
			}
			return html(g(a, "AreaName") + "公安分局", "<ul>" + sb + "</ul>");
		}
		if (path.equalsIgnoreCase("/PCS/pcsdefault4.aspx")) {
			Map<String, String> s = store.find("station", "DeptID", q.get("deptid"));
			if (s == null) {
				return null;
			}
			for (Map<String, String> n : soap.news("14")) {
				if (Store.eq(n, "DeptID", g(s, "DeptID"))) {
					sb.append("<li>").append(Soap.esc(g(n, "Title") + "（" + g(n, "ShowTime") + "）")).append("</li>");
				}
			}
			return html(g(s, "Title"), "<p>" + Soap.esc("地址：" + g(s, "Address") + "　电话：" + g(s, "APhone")) + "</p><h2>派出所动态</h2><ul>" + sb + "</ul>");
		}
		if (path.startsWith("/weibo/")) {
			for (Map<String, String> n : soap.news("1")) {
				sb.append("<li>").append(Soap.esc(g(n, "Title"))).append("</li>");
			}
			return html("警方微博 " + Soap.esc(path.substring(path.lastIndexOf('/') + 1)), "<ul>" + sb + "</ul>");
		}
		return path.equals("/") || path.equals("/index.html") ? html("南宁市公安局", "<p>南宁市公安局门户</p>") : null;
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
				+ body + "</body></html>";
	}

	private void accept() {
		while (!push.isClosed()) {
			try {
				Socket s = push.accept();
				clients.add(s);
				pool.execute(() -> talk(s));
			} catch (IOException e) {
				return;
			}
		}
	}

	/** Reads back-to-back request objects (no delimiter) and writes one answer message per request. */
	private void talk(Socket s) {
		try (s; Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)) {
			OutputStream out = s.getOutputStream();
			StringBuilder buf = new StringBuilder();
			char[] cb = new char[4096];
			for (int n; (n = in.read(cb)) > 0;) {
				buf.append(cb, 0, n);
				for (String req; (req = cut(buf)) != null;) {
					String reply;
					synchronized (store) {
						try {
							reply = soap.push(req);
						} catch (RuntimeException e) {
							reply = null;
						}
					}
					if (reply != null) {
						out.write(reply.getBytes(StandardCharsets.UTF_8));
						out.flush();
					}
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			clients.remove(s);
		}
	}

	/** Removes and returns the first complete {...} object of buf (braces counted outside strings). */
	static String cut(StringBuilder buf) {
		int start = buf.indexOf("{"), depth = 0;
		boolean str = false;
		if (start < 0) {
			buf.setLength(0);
		}
		for (int i = Math.max(start, 0); start >= 0 && i < buf.length(); i++) {
			char c = buf.charAt(i);
			if (str) {
				if (c == '\\') {
					i++;
				} else if (c == '"') {
					str = false;
				}
			} else if (c == '"') {
				str = true;
			} else if (c == '{') {
				depth++;
			} else if (c == '}' && --depth == 0) {
				String o = buf.substring(start, i + 1);
				buf.delete(0, i + 1);
				return o;
			}
		}
		return null;
	}
}
