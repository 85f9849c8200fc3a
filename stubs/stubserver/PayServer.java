/*
 * Stand-in for the game's payment server (port 18764). Not the real server: it keeps paid orders in
 * memory. /google checks a Google Play order and its purchase from the request's values and records
 * it; /web serves the web payment page for the order given, saying whether it is paid.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PayServer implements HttpHandler {

	private static final String[] GOOGLE_KEYS = { "userId", "creditId", "serverCode", "efunRole", "orderId",
			"productId", "developerPayload", "purchaseToken" };

	private final Map<String, Map<String, String>> paid = new ConcurrentHashMap<String, Map<String, String>>();

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = StubServer.params(ex);
		String path = ex.getRequestURI().getPath();
		if (path.endsWith("/google")) {
			StubServer.reply(ex, "application/json", google(p));
		} else if (path.endsWith("/web")) {
			StubServer.reply(ex, "text/html", page(p));
		} else {
			StubServer.reply(ex, "application/json", result("1001", "unknown request " + path));
		}
	}

	private synchronized String google(Map<String, String> p) {
		for (String key : GOOGLE_KEYS) {
			if (empty(p.get(key))) {
				return result("1001", "missing " + key);
			}
		}
		String creditId = p.get("creditId");
		if (!creditId.equals(p.get("developerPayload"))) {
			return result("1002", "the purchase is not for order " + creditId);
		}
		if (paid.containsKey(creditId)) {
			return result("1003", "order " + creditId + " is already paid");
		}
		paid.put(creditId, p);
		return result("1000", "order " + creditId + ": " + p.get("productId") + " paid");
	}

	private String page(Map<String, String> p) {
		String creditId = p.get("creditId");
		if (empty(creditId)) {
			return "<html><body><p>No order given.</p></body></html>";
		}
		Map<String, String> done = paid.get(creditId);
		return "<html><body><h1>Order " + esc(creditId) + "</h1><p>User " + esc(p.get("userId")) + ", server "
				+ esc(p.get("serverCode")) + ", role " + esc(p.get("efunRole")) + ", level " + esc(p.get("efunLevel"))
				+ ", from " + esc(p.get("payFrom")) + "</p><p>"
				+ (done == null ? "Not paid" : "Paid: " + esc(done.get("productId")) + " from " + esc(done.get("payFrom"))
						+ ", Google Play order " + esc(done.get("orderId"))) + "</p></body></html>";
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String result(String code, String message) {
		return "{\"code\":\"" + code + "\",\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
	}
}
