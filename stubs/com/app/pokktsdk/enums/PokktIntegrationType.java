/*
 * tryParse maps numbers by declaration order.
 */
package com.app.pokktsdk.enums;

/**
 * Stand-in for the ad SDK's integration types.
 */
public enum PokktIntegrationType
{
	OFFERWALL, VIDEO, OFFERWALL_AND_VIDEO;

	/**
	 * 0 offerwall, 1 video, 2 both; any other number gives no type (null).
	 */
	public static PokktIntegrationType tryParse(int value)
	{
		return value >= 0 && value < values().length ? values()[value] : null;
	}
}
