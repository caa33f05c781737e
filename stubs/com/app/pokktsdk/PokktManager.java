/*
 * Keeps all SDK state in static fields, so it lasts across callers and tests. initTellalin must
 * come first, because ready() turns earlier offerwall and video calls into error logs only. Every
 * answer goes synchronously, on the caller's thread, to the delegate set last.
 */
package com.app.pokktsdk;

import java.util.LinkedHashMap;
import java.util.Map;

import android.app.Activity;

import com.app.pokktsdk.delegates.OfferwallCampaignDelegate;
import com.app.pokktsdk.delegates.VideoCampaignDelegate;
import com.app.pokktsdk.enums.PokktIntegrationType;
import com.app.pokktsdk.util.Logger;

/**
 * Stand-in for the ad SDK: no network and no ad server. It keeps its state in memory and answers
 * through the delegates that the plugin hands it.
 */
public class PokktManager
{
	/** The virtual currency value of every video campaign this stand-in caches. */
	private static final float VIDEO_VC = 10f;

	private static OfferwallCampaignDelegate offerwallDelegate;
	private static VideoCampaignDelegate videoDelegate;
	private static PokktIntegrationType integrationType;
	private static boolean initialised, sessionOpen, videoCached;
	private static int lastTransactionId;
	private static final Map<String, Integer> pendingCoins = new LinkedHashMap<String, Integer>();

	public static void setDebug(boolean flag)
	{
		Logger.setShouldLog(flag);
	}

	public static void setOfferwallDelegate(OfferwallCampaignDelegate delegate)
	{
		offerwallDelegate = delegate;
	}

	public static void setVideoCampaignDelegate(VideoCampaignDelegate delegate)
	{
		videoDelegate = delegate;
	}

	public static void initTellalin(Activity activity, PokktConfig config)
	{
		Logger.d("init: application " + config.applicationId + ", key " + config.securityKey + ", type " + config.integrationType);
		initialised = true;
		integrationType = config.integrationType;
		if (config.autoCacheVideo)
		{
			cacheVideoCampaign(activity, config);
		}
	}

	/**
	 * Before initTellalin there is no delegate to answer, so offerwall and video calls only log.
	 */
	private static boolean ready(String call)
	{
		if (!initialised)
		{
			Logger.e(call + " failed: the SDK is not initialised");
		}
		return initialised;
	}

	public static void startSession(Activity activity, PokktConfig config)
	{
		Logger.d("session started for third party user " + config.thirdPartyUserId + ", user " + config.userDetails);
		sessionOpen = true;
	}

	public static void endSession()
	{
		Logger.d("session ended");
		sessionOpen = false;
	}

	public static void getCoins(Activity activity, PokktConfig config)
	{
		if (!ready("getCoins"))
		{
			return;
		}
		int coins = 0;
		try
		{
			coins = Integer.parseInt(config.offerWallAssetValue);
		}
		catch (NumberFormatException e)
		{
			// not a whole number: refused below like any value under 1
		}
		if (coins <= 0)
		{
			offerwallDelegate.requestFailed("offerwall asset value must be a whole number above 0: " + config.offerWallAssetValue);
			return;
		}
		if (sessionOpen)
		{
			offerwallDelegate.earnedCoins(coins);
		}
		else
		{
			pendingCoins.put("T" + ++lastTransactionId, coins);
		}
		if (config.closeOnSuccess)
		{
			offerwallDelegate.onOfferwallClosed(activity);
		}
	}

	public static void getPendingCoins(Activity activity)
	{
		if (!ready("getPendingCoins"))
		{
			return;
		}
		if (!sessionOpen || pendingCoins.isEmpty())
		{
			offerwallDelegate.requestFailed(sessionOpen ? "no pending coins" : "no session");
			return;
		}
		for (Map.Entry<String, Integer> credit : pendingCoins.entrySet())
		{
			offerwallDelegate.earnedCoins(credit.getValue(), credit.getKey());
		}
		pendingCoins.clear();
	}

	public static void checkCampaignAvailable(Activity activity, PokktConfig config)
	{
		if (ready("checkCampaignAvailable"))
		{
			offerwallDelegate.onOfferwallCampaignCheck(activity, integrationType != null && integrationType != PokktIntegrationType.VIDEO);
		}
	}

	public static void cacheVideoCampaign(Activity activity, PokktConfig config)
	{
		if (!ready("cacheVideoCampaign"))
		{
			return;
		}
		if (integrationType == null || integrationType == PokktIntegrationType.OFFERWALL)
		{
			videoDelegate.onDownloadFailed(activity, "integration type " + integrationType + " has no video");
			return;
		}
		videoCached = true;
		videoDelegate.onDownloadCompleted(activity, VIDEO_VC);
	}

	public static boolean isVideoAvailable()
	{
		return videoCached;
	}

	public static float getVideoVc(Activity activity)
	{
		return videoCached ? VIDEO_VC : 0;
	}

	public static void playVideoCampaign(Activity activity, PokktConfig config)
	{
		Logger.d("playing on screen " + config.screenName + ", skip " + config.skipEnabled + " after " + config.defaultSkipTime + "s with message "
				+ config.customSkipMessage + ", back button disabled " + config.backButtonDisabled);
		videoDelegate.onVideoDisplayed(activity);
		if (config.skipEnabled)
		{
			videoDelegate.onVideoSkipped(activity);
		}
		else
		{
			videoDelegate.onVideoCompleted(activity);
			if (config.incentivised)
			{
				videoDelegate.onVideoGratified(activity, VIDEO_VC);
			}
		}
		videoDelegate.onVideoClosed(activity);
		videoCached = false;
		if (config.autoCacheVideo)
		{
			cacheVideoCampaign(activity, config);
		}
	}
}
