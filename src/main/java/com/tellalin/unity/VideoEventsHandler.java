/*
 * Passes the ad SDK's video callbacks on to Unity. Each handler calls
 * TellalinNativeExtension.NotifyUnity with an event name from TellalinManagerHandler and a text
 * param, then hands showToast a matching message. Float values go as their Java text form, and
 * events without a value send "", so Unity always gets a string. In every handler the notification
 * comes before the toast.
 */
package com.tellalin.unity;

import android.content.Context;
import android.widget.Toast;

import com.app.pokktsdk.delegates.VideoCampaignDelegate;
import com.app.pokktsdk.util.Logger;

/**
 * Video events handler
 */
public class VideoEventsHandler implements VideoCampaignDelegate
{

	/**
	 * Called when a video campaign is cached.
	 * 
	 * @param context
	 * @param vc
	 *            virtual currency value of the campaign
	 */
	@Override
	public void onDownloadCompleted(Context context, float vc)
	{
		// Unity receives the value as text, e.g. 10 becomes "10.0".
		TellalinNativeExtension.NotifyUnity(TellalinManagerHandler.DownloadCompletedEvent, vc + "");
		showToast(context, "Video downloaded with value " + vc);
	}

	/**
	 * Called when caching a video campaign failed.
	 * 
	 * @param context
	 * @param reason
	 */
	@Override
	public void onDownloadFailed(Context context, String reason)
	{
		// The reason goes to Unity unchanged; only the toast adds the failure text in front of it.
		TellalinNativeExtension.NotifyUnity(TellalinManagerHandler.DownloadFailedEvent, reason);
		showToast(context, "Video download failed :" + reason);
	}

	@Override
	public void onVideoDisplayed(Context context)
	{
		TellalinNativeExtension.NotifyUnity(TellalinManagerHandler.VideoDisplayedEvent, "");
		showToast(context, "Video displayed");
	}

	@Override
	public void onVideoSkipped(Context context)
	{
		TellalinNativeExtension.NotifyUnity(TellalinManagerHandler.VideoSkippedEvent, "");
		showToast(context, "Video skipped");
	}

	@Override
	public void onVideoCompleted(Context context)
	{
		TellalinNativeExtension.NotifyUnity(TellalinManagerHandler.VideoCompletedEvent, "");
		showToast(context, "Video completed");
	}

	/**
	 * Called when an incentivised video has rewarded the user.
	 * 
	 * @param context
	 * @param vc
	 *            virtual currency value earned
	 */
	@Override
	public void onVideoGratified(Context context, float vc)
	{
		TellalinNativeExtension.NotifyUnity(TellalinManagerHandler.VideoGratifiedEvent, vc + "");
		// The toast shows the same float text that Unity received, e.g. "10.0".
		showToast(context, "Video gratified with " + vc);
	}

	@Override
	public void onVideoClosed(Context context)
	{
		TellalinNativeExtension.NotifyUnity(TellalinManagerHandler.VideoClosedEvent, "");
		showToast(context, "Video closed");
	}

	/**
	 * Toasts are shown only while SDK logging is on. The Unity notification is sent either way.
	 */
	private static void showToast(Context context, String message)
	{
		// The flag is read on every call, so turning logging on or off takes effect from the next
		// event.
		if (Logger.getShouldLog())
		{
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}
}
