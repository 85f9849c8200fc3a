/*
 * Stand-in for the game's Facebook community server (not the real one). Keeps, per server code,
 * role and user, the invited Facebook ids, today's and the total invite count, the daily limit (20)
 * and five rewards (entry 0 is given with each invite; entries 1-4 need 1, 3, 5 and 10 invited
 * friends), each with whether it was taken. Paths under /fb/:
 *   open    (role): 1000 open, with accessServer "T" the first time the role is seen, else "F";
 *           1002 for a role id that is empty or not all digits (community not open to it);
 *           1009 for a role id ending in 0 (the role has not liked the fans page).
 *   find    (serverCode, userId, role): 1000 with the state below; 1002 a value missing.
 *   write   (serverCode, userId, role, rewardCode, fbId, friendIds, token): records the new ids;
 *           1114 no fbId or token, 1002 a value missing, 1019 rewardCode is not entry 0's,
 *           1012 every id invited before, 1006 over today's limit.
 *   receive (serverCode, role, userId, rewardCode): 1019 unknown reward, 1001 taken before,
 *           1006 too few friends invited, 1002 a value missing.
 *   fans    the fans page (HTML).
 * A 1000 answer carries code, message, cycleTimes, todayCount, invitedCount, invitedFbids (comma
 * separated) and gift [{rewardCode, rewardContent, rewardConCount, received "T"/"F"}].
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class CommunityServer implements HttpHandler {

	static final String[][] REWARDS = { { "FB_INVITE", "Each invited friend: 100 gold", "" },
			{ "FB_GIFT1", "Invite 1 friend: 500 gold", "1" }, { "FB_GIFT2", "Invite 3 friends: silver chest", "3" },
			{ "FB_GIFT3", "Invite 5 friends: gold chest", "5" }, { "FB_GIFT4", "Invite 10 friends: mount", "10" } };

	static class State {
		Set<String> invited = new LinkedHashSet<String>();
		LocalDate day = LocalDate.now();
		int today, limit = 20;
		boolean[] taken = new boolean[REWARDS.length];
	}

	private final Map<String, State> states = new HashMap<String, State>();
	private final Set<String> seenRoles = new HashSet<String>();

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = StubServer.params(ex);
		String path = ex.getRequestURI().getPath();
		if (path.endsWith("/fans")) {
			StubServer.reply(ex, "text/html", "<html><body><h2>King of Legend fans page</h2><p>Like</p></body></html>");
			return;
		}
		try {
			StubServer.reply(ex, "application/json", answer(path.substring(path.lastIndexOf('/') + 1), p).toString());
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private JSONObject answer(String req, Map<String, String> p) throws JSONException {
		String role = p.get("role");
		if (req.equals("open")) {
			if (empty(role) || !role.matches("\\d+"))
				return msg("1002", "The Facebook community is not open to this role.");
			if (role.endsWith("0"))
				return msg("1009", "Please like our fans page first.");
			return msg("1000", "ok").put("accessServer", seenRoles.add(role) ? "T" : "F")
					.put("requestMessage", "Come and fight beside me in King of Legend!");
		}
		if (empty(p.get("serverCode")) || empty(p.get("userId")) || empty(role))
			return msg("1002", "serverCode, userId and role are required.");
		String key = p.get("serverCode") + "|" + role + "|" + p.get("userId");
		State s = states.get(key);
		if (s == null)
			states.put(key, s = new State());
		if (!s.day.equals(LocalDate.now())) {
			s.day = LocalDate.now();
			s.today = 0;
		}
		String reward = p.get("rewardCode");
		if (req.equals("write")) {
			if (empty(p.get("fbId")) || empty(p.get("token")))
				return msg("1114", "Your Facebook login has expired, please log in again.");
			if (empty(p.get("friendIds")))
				return msg("1002", "friendIds is required.");
			if (!REWARDS[0][0].equals(reward))
				return msg("1019", "Unknown reward.");
			Set<String> fresh = new LinkedHashSet<String>();
			for (String id : p.get("friendIds").split(","))
				if (!s.invited.contains(id.trim()))
					fresh.add(id.trim());
			if (fresh.isEmpty())
				return msg("1012", "These friends were invited before.");
			if (s.today + fresh.size() > s.limit)
				return msg("1006", "You can invite " + (s.limit - s.today) + " more friends today.");
			s.invited.addAll(fresh);
			s.today += fresh.size();
		} else if (req.equals("receive")) {
			int i = 1;
			while (i < REWARDS.length && !REWARDS[i][0].equals(reward))
				i++;
			if (i == REWARDS.length)
				return msg("1019", "Unknown reward.");
			if (s.taken[i])
				return msg("1001", "You have received this reward already.");
			if (s.invited.size() < Integer.parseInt(REWARDS[i][2]))
				return msg("1006", "Invite " + REWARDS[i][2] + " friends to get this reward.");
			s.taken[i] = true;
		} else if (!req.equals("find")) {
			return msg("1002", "Unknown request " + req);
		}
		JSONArray gift = new JSONArray();
		for (int i = 0; i < REWARDS.length; i++)
			gift.put(new JSONObject().put("rewardCode", REWARDS[i][0]).put("rewardContent", REWARDS[i][1])
					.put("rewardConCount", REWARDS[i][2]).put("received", s.taken[i] ? "T" : "F"));
		return msg("1000", "ok").put("cycleTimes", "" + s.limit).put("todayCount", "" + s.today)
				.put("invitedCount", "" + s.invited.size()).put("invitedFbids", String.join(",", s.invited))
				.put("gift", gift);
	}

	private static JSONObject msg(String code, String message) throws JSONException {
		return new JSONObject().put("code", code).put("message", message);
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}
}
