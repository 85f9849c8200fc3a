/*
 * Stand-in for the game's servers (login, platform data, customer service, floating-button switch,
 * Facebook community, payment). Not the real servers: one small HTTP server on this machine only
 * (127.0.0.1), one port a server, answering each request from that request's own values. The URL
 * strings in src/main/res point at these ports.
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

	public static final int LOGIN_PORT = 18761;
	public static final int PLATFORM_PORT = 18762;
	public static final int COMMUNITY_PORT = 18763;
	public static final int PAY_PORT = 18764;

	private static boolean started;

	/**
	 * Starts the servers once. A port already taken (by this JVM's other class loader or another
	 * run) is left to the server that holds it.
	 */
	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		serve(LOGIN_PORT, new LoginServer());
		serve(PLATFORM_PORT, new PlatformServer());
		serve(COMMUNITY_PORT, new CommunityServer());
		serve(PAY_PORT, new PayServer());
		started = true;
	}

	private static void serve(int port, HttpHandler handler) throws IOException {
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			s.createContext("/", handler);
			s.start();
		} catch (BindException alreadyRunning) {
			// another server of this kind answers on the port already
		}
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
