/*
 * All output goes to android.util.Log under one tag.
 */
package com.app.pokktsdk.util;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger: debug lines only while logging is on, errors always.
 */
public class Logger
{
	private static final String TAG = "AdSDK";

	private static boolean shouldLog = false;

	public static void setShouldLog(boolean flag)
	{
		shouldLog = flag;
	}

	public static boolean getShouldLog()
	{
		return shouldLog;
	}

	public static void d(String message)
	{
		if (shouldLog)
		{
			Log.d(TAG, message);
		}
	}

	public static void e(String message)
	{
		Log.e(TAG, message);
	}

	public static void printStackTrace(String message, Throwable t)
	{
		Log.e(TAG, message, t);
	}
}
