/*
 * Stand-in for the game's sign-in server (not the real one). Keeps accounts in memory and answers
 * each POST /<request> from its own values with {"code","message"} and, on a login, "userId",
 * "sign" and "timestamp". Codes: 1000 success, 1006 signed in after registering, 1001 a value
 * missing, 1002 no such account, 1003 wrong password, 1004 account name taken, 1005 account and
 * email do not match, 1007 id already bound to an account, 1008 unknown request.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class LoginServer implements HttpHandler {

	static class Account {
		String userId, name, password, email;
	}

	private final Map<String, Account> byName = new HashMap<String, Account>();
	private final Map<String, Account> byThird = new HashMap<String, Account>();
	private int nextId = 20001;

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = StubServer.params(ex);
		String path = ex.getRequestURI().getPath();
		String req = path.substring(path.lastIndexOf('/') + 1);
		StubServer.reply(ex, "application/json", answer(req, p));
	}

	private String answer(String req, Map<String, String> p) {
		String name = p.get("loginName"), pwd = p.get("password"), email = p.get("email");
		String third = p.get("thirdPlate") + ":" + p.get("thirdPlateId");
		Account a = name == null ? null : byName.get(name);
		switch (req) {
		case "thirdPlatLogin":
			if (empty(p.get("thirdPlate")) || empty(p.get("thirdPlateId")))
				return msg("1001", "thirdPlate and thirdPlateId are required");
			if (byThird.containsKey(third))
				return login("1000", byThird.get(third));
			Account n = create(null, null, null);
			byThird.put(third, n);
			return login("1006", n);
		case "register":
			if (empty(name) || empty(pwd))
				return msg("1001", "Account and password are required");
			if (a != null)
				return msg("1004", "The account " + name + " already exists");
			return login("1000", create(name, pwd, email));
		case "login":
		case "changePassword":
			if (empty(name) || empty(pwd))
				return msg("1001", "Account and password are required");
			if (a == null)
				return msg("1002", "The account " + name + " does not exist");
			if (!pwd.equals(a.password))
				return msg("1003", "The password is incorrect");
			if (req.equals("login"))
				return login("1000", a);
			if (empty(p.get("newPassword")))
				return msg("1001", "The new password is required");
			a.password = p.get("newPassword");
			return msg("1000", "The password of " + name + " has been changed");
		case "findPassword":
			if (a == null || empty(email) || !email.equalsIgnoreCase(a.email))
				return msg("1005", "The account and email do not match");
			return msg("1000", "Your password has been sent to " + email);
		case "bind":
			if (empty(name) || empty(pwd) || empty(p.get("thirdPlate")) || empty(p.get("thirdPlateId")))
				return msg("1001", "Account, password and id are required");
			if (a != null)
				return msg("1004", "The account " + name + " already exists");
			Account b = byThird.get(third);
			if (b != null && b.name != null)
				return msg("1007", "This id is already bound to " + b.name);
			if (b == null) {
				b = create(name, pwd, email);
				byThird.put(third, b);
			} else {
				b.name = name;
				b.password = pwd;
				b.email = email;
				byName.put(name, b);
			}
			return login("1000", b);
		default:
			return msg("1008", "Unknown request " + req);
		}
	}

	private Account create(String name, String pwd, String email) {
		Account a = new Account();
		a.userId = String.valueOf(nextId++);
		a.name = name;
		a.password = pwd;
		a.email = email;
		if (name != null)
			byName.put(name, a);
		return a;
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static String msg(String code, String message) {
		return msg(code, message, "");
	}

	private static String msg(String code, String message, String more) {
		return "{\"code\":\"" + code + "\",\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
				+ more + "}";
	}

	/** sign = md5(userId + timestamp) */
	private static String login(String code, Account a) {
		String ts = String.valueOf(System.currentTimeMillis());
		String sign;
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest((a.userId + ts).getBytes("UTF-8"));
			sign = String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return msg(code, "Welcome", ",\"userId\":\"" + a.userId + "\",\"sign\":\"" + sign + "\",\"timestamp\":\"" + ts + "\"");
	}
}
