/*
 * Stand-in for the Unity engine's player activity (the base of the game's activity). Not Unity:
 * a plain Activity, so the game's activity starts without the engine.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
