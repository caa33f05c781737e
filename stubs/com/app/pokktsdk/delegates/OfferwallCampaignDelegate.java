/*
 * The two earnedCoins overloads differ only by transaction id.
 */
package com.app.pokktsdk.delegates;

import android.content.Context;

/**
 * Stand-in for the ad SDK's offerwall callbacks, as the plugin's handler implements them.
 */
public interface OfferwallCampaignDelegate
{
	void earnedCoins(int coinsEarned);

	void earnedCoins(int coinsEarned, String transactionId);

	void requestFailed(String error);

	void onOfferwallCampaignCheck(Context context, boolean available);

	void onOfferwallClosed(Context context);
}
