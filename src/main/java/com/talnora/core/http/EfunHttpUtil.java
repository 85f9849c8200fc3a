/*
 * Sends name/value pairs as a URL-encoded form in a POST and returns the reply text, turning every
 * failure into null. The whole body is built before connecting so its exact byte length can be
 * declared up front.
 */
package com.talnora.core.http;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 表单 POST（UTF-8），返回应答内容，失败返回 null
 */
public class EfunHttpUtil {

	public static String efunExecutePostRequest(String url, List<NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			if (params != null) {
				for (NameValuePair p : params) {
					if (form.length() > 0) {
						form.append('&');
					}
					// Each name and value is encoded on its own, so a space becomes + and a null
					// value is sent as an empty string, giving name= in the body.
					form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
				}
			}
			byte[] body = form.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The length is the count of UTF-8 bytes, not characters, so multi-byte text still
			// matches the declared length.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Any status other than 200, including other 2xx codes, returns null just like a
			// network error.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream res = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 at end of stream, and the loop stops on any count that is not above
			// zero.
			for (int n; (n = in.read(buf)) > 0;) {
				res.write(buf, 0, n);
			}
			in.close();
			return res.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			// conn is still null when the URL could not be opened, so this check skips
			// disconnecting.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
