/*
 * Unity would invoke the game object's method; this only logs.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's player class, which the game's Unity runtime provides. It holds the
 * activity Unity runs in and, where a game script would receive a message, writes it to logcat.
 */
public class UnityPlayer
{
	public static Activity currentActivity;

	/**
	 * Writes one line such as "tellalinDispatcher.CoinResponse(25)" under the tag "Unity".
	 */
	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
