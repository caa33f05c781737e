/*
 * Fixed string, no lookup.
 */
package com.app.pokktsdk.util;

/**
 * Stand-in for the ad SDK's utilities: only the version of this stand-in.
 */
public class PokktUtils
{
	public static String getSdkVersion()
	{
		return "stand-in-1.0";
	}
}
