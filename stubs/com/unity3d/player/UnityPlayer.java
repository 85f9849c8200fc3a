/*
 * Stand-in for the Unity engine's UnityPlayer. Not Unity: UnitySendMessage prints what would reach
 * the game's object and keeps the last call in lastMessage ({object, method, message}).
 */
package com.unity3d.player;

public class UnityPlayer {

	public static volatile String[] lastMessage;

	public static void UnitySendMessage(String obj, String method, String msg) {
		lastMessage = new String[] { obj, method, msg };
		System.out.println("UnitySendMessage " + obj + "." + method + ": " + msg);
	}
}
