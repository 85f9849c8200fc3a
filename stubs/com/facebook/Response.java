/*
 * Stand-in for the Facebook SDK's Response: what a Graph request answered. The stand-in requests
 * never fail, so it carries nothing more.
 */
package com.facebook;

public class Response {
	Response() {
	}
}
