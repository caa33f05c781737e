/*
 * Declares callbacks only; PokktManager decides their order.
 */
package com.app.pokktsdk.delegates;

import android.content.Context;

/**
 * Stand-in for the ad SDK's video callbacks, written from what the plugin's handler needs.
 */
public interface VideoCampaignDelegate
{
	void onDownloadCompleted(Context context, float vc);

	void onDownloadFailed(Context context, String reason);

	void onVideoDisplayed(Context context);

	void onVideoSkipped(Context context);

	void onVideoCompleted(Context context);

	void onVideoGratified(Context context, float vc);

	void onVideoClosed(Context context);
}
