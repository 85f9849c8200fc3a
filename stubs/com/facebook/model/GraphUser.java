/*
 * Stand-in for the Facebook SDK's GraphUser: a Facebook user's id and name, as the stand-in
 * Request hands them out (see Request.me and Request.friends).
 */
package com.facebook.model;

public class GraphUser {
	private final String id;
	private final String name;

	public GraphUser(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
