/*
 * Stand-in for a game's platform server (not the real one): the floating-button switch per game
 * code, the platform home data (from platform-home.json, or the file named by the system property
 * "platform.home"), the customer-service form, placeholder images and the small html pages the
 * platform opens. Answers on 127.0.0.1:18762 from each request's own values.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONObject;

public class PlatformServer implements HttpHandler {

	private static final String[] CS_FIELDS = {"uid", "title", "advice", "platform", "email"};

	/** Every accepted customer-service form, in order. */
	private static final List<Map<String, String>> SUBMISSIONS = new ArrayList<Map<String, String>>();

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceFirst("^/platform/", "");
		Map<String, String> p = StubServer.params(ex);
		if (path.startsWith("img/")) {
			image(ex, path, p);
		} else if (path.startsWith("html/")) {
			StubServer.reply(ex, "text/html", page(path.substring(5), p));
		} else {
			StubServer.reply(ex, "application/json", json(path, p).toString());
		}
	}

	private JSONObject json(String path, Map<String, String> p) {
		JSONObject out = new JSONObject();
		try {
			if (path.equals("float_switch")) {
				JSONObject switches = data(p).getJSONObject("switches");
				out.put("code", "1".equals(switches.optString(value(p, "gameCode"))) ? "1" : "0");
			} else if (path.equals("home_all")) {
				if (value(p, "platform").isEmpty() || value(p, "picSize").isEmpty()) {
					return out.put("code", "1001").put("message", "platform and picSize required");
				}
				return data(p).getJSONObject("home");
			} else if (path.equals("cs_submit")) {
				Map<String, String> form = new LinkedHashMap<String, String>();
				for (String f : CS_FIELDS) {
					if (value(p, f).isEmpty()) {
						return out.put("code", "1001").put("message", f + " required");
					}
					form.put(f, p.get(f));
				}
				synchronized (SUBMISSIONS) {
					SUBMISSIONS.add(form);
				}
				out.put("code", "1000").put("message", "received");
			} else {
				out.put("code", "1404").put("message", "unknown path " + path);
			}
		} catch (Exception e) {
			try {
				out.put("code", "1009").put("message", "no platform data: " + e.getMessage());
			} catch (Exception ignored) {
			}
		}
		return out;
	}

	/** The data file, with ${platform} and ${picSize} filled from the request. */
	private static JSONObject data(Map<String, String> p) throws Exception {
		String file = System.getProperty("platform.home", "stubs/stubserver/platform-home.json");
		String text = new String(Files.readAllBytes(Paths.get(file)), "UTF-8");
		return new JSONObject(text.replace("${platform}", value(p, "platform")).replace("${picSize}", value(p, "picSize")));
	}

	private static String value(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v.trim();
	}

	/** A solid PNG of w x h (doubled for size=large), its colour taken from the file name. */
	private static void image(HttpExchange ex, String path, Map<String, String> p) throws IOException {
		int scale = "large".equals(p.get("size")) ? 2 : 1;
		int w = Integer.parseInt(p.getOrDefault("w", "64")) * scale;
		int h = Integer.parseInt(p.getOrDefault("h", "64")) * scale;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		ex.getResponseHeaders().set("Content-Type", "image/png");
		ex.sendResponseHeaders(200, png.size());
		OutputStream out = ex.getResponseBody();
		png.writeTo(out);
		out.close();
	}

	/** A small page naming itself and the values it was opened with; cs_list lists the uid's forms. */
	private static String page(String name, Map<String, String> p) {
		StringBuilder b = new StringBuilder("<html><body><h1>").append(esc(name)).append("</h1>");
		for (Map.Entry<String, String> e : p.entrySet()) {
			b.append("<p>").append(esc(e.getKey())).append(": ").append(esc(e.getValue())).append("</p>");
		}
		if (name.equals("cs_list")) {
			b.append("<ul>");
			synchronized (SUBMISSIONS) {
				for (Map<String, String> f : SUBMISSIONS) {
					if (f.get("uid").equals(p.get("uid"))) {
						b.append("<li>").append(esc(f.get("title"))).append(": ").append(esc(f.get("advice"))).append("</li>");
					}
				}
			}
			b.append("</ul>");
		}
		return b.append("</body></html>").toString();
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
