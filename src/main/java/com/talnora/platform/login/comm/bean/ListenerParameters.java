/*
 * Collects login form fields in a LinkedHashMap keyed by field name and turns them into an Apache
 * name/value list for posting. The map keeps insertion order, so the post lists fields in the
 * order each was first set. Setting a field again replaces its value but keeps its first position.
 * Nothing checks for missing fields; a field that was never set is simply absent from the post.
 */
package com.talnora.platform.login.comm.bean;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录请求参数：每个 setter 记下一个表单字段，按设置顺序 post
 */
public class ListenerParameters implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Keys are the server's field names; a null value is stored as given and is passed on in its
	 * pair.
	 */
	private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	public void setLoginName(String v) { values.put("loginName", v); }
	public void setPassword(String v) { values.put("password", v); }
	public void setNewPassword(String v) { values.put("newPassword", v); }
	public void setEmail(String v) { values.put("email", v); }
	public void setThirdPlateId(String v) { values.put("thirdPlateId", v); }
	public void setThirdPlate(String v) { values.put("thirdPlate", v); }
	public void setPlatForm(String v) { values.put("platForm", v); }
	public void setAdvertisersName(String v) { values.put("advertisersName", v); }
	public void setPartner(String v) { values.put("partner", v); }
	public void setReferrer(String v) { values.put("referrer", v); }
	public void setImei(String v) { values.put("imei", v); }
	public void setMac(String v) { values.put("mac", v); }
	public void setIp(String v) { values.put("ip", v); }
	public void setAndroidId(String v) { values.put("androidId", v); }
	public void setSystemVersion(String v) { values.put("systemVersion", v); }
	public void setDeviceType(String v) { values.put("deviceType", v); }

	/**
	 * Builds a new list on each call, so the dao can call it twice (preferred address, then spare)
	 * and send the same fields both times.
	 */
	public List<NameValuePair> toPostParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : values.entrySet()) {
			params.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		return params;
	}
}
