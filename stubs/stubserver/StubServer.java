/*
 * Stand-in for the game's servers (login, platform data, customer service, floating-button switch,
 * Facebook community, payment). Not the real servers: one small HTTP server on this machine only
 * (127.0.0.1, port from the system property "stub.port", default 18765), answering each request
 * from that request's own values. The URL strings in src/main/res point at it.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

	public static final int PORT = Integer.getInteger("stub.port", 18765);

	private static HttpServer server;

	/** Starts the servers once; a second call (or one from another class loader) is a no-op. */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		HttpServer s;
		try {
			s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		} catch (BindException alreadyRunning) {
			return;
		}
		s.createContext("/login/", new LoginServer());
		s.createContext("/platform/", new PlatformServer());
		s.createContext("/community/", new CommunityServer());
		s.createContext("/pay/", new PayServer());
		s.start();
		server = s;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("stub servers on http://127.0.0.1:" + PORT);
	}

	/** The request's form (POST body) and query values, decoded. */
	public static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> out = new LinkedHashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), out);
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		parse(body.toString("UTF-8"), out);
		return out;
	}

	private static void parse(String form, Map<String, String> out) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** Sends a 200 reply with the given body and content type. */
	public static void reply(HttpExchange ex, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
