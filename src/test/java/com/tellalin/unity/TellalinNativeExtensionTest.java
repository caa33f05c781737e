/*
 * Tests read what reached Unity from logcat. The UnityPlayer stub logs each message under the tag
 * "Unity", and unityEvents turns those lines into a list and then clears the log, so each
 * assertion sees only events since the previous read. sdkLogged searches the "AdSDK" lines without
 * clearing them. The order in setUp matters: logging goes off before the resetting calls so they
 * show no toasts, a session is opened only to drain pending coins, and a cached video is played
 * away with auto cache off so it is not refilled.
 */
package com.tellalin.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyLooper;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.unity3d.player.UnityPlayer;

/**
 * Drives the plugin through TellalinNativeExtension as Unity does. The plugin and the SDK stand-in
 * keep static state, so each test starts from the same state, reached through the plugin's calls:
 * initialised with both types, no session, no pending coins, no video cached, logging off.
 */
@RunWith(RobolectricTestRunner.class)
public class TellalinNativeExtensionTest
{
	@Before
	public void setUp()
	{
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		send("setDebug", "false");
		send("setCloseOnSuccessFlag", "false");
		send("setSkipEnabled", "false");
		// Type 2 is both offerwall and video, and the last field set to false means init caches no
		// video.
		send("setParams", "k1,app9,2,false");
		send("startSession", null);
		// This needs the session from the line above; without it the SDK refuses with "no session"
		// and the leftover credits stay.
		send("getPendingCoins", null);
		send("endSession", null);
		if (TellalinNativeExtension.isVideoAvailableOnAndroid())
		{
			// Playing consumes the cache; "reset" is only the screen name.
			send("getVideo", "reset");
		}
		ShadowLog.clear();
	}

	private static void send(String operation, String param)
	{
		TellalinNativeExtension.NotifyAndroid(operation, param);
	}

	/** What tellalinDispatcher received, each as "Method(param)". */
	private static List<String> unityEvents()
	{
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
		{
			// Drops the game object name and its dot, so "X.CoinResponse(25)" becomes
			// "CoinResponse(25)".
			events.add(item.msg.replace(TellalinManagerHandler.UnityListenerGOName + ".", ""));
		}
		ShadowLog.clear();
		return events;
	}

	private static boolean sdkLogged(String text)
	{
		// A substring match over all SDK lines since the last clear. Errors are always logged, but
		// debug lines only while logging is on.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdSDK"))
		{
			if (item.msg.contains(text))
			{
				return true;
			}
		}
		return false;
	}

	@Test
	public void setParamsInitialisesWithTheGivenFieldsOrTheConfigAsItIs()
	{
		// Type 1 is video only and auto cache is on, so init caches at once and no offerwall
		// campaign is available.
		send("setParams", "k1,app9,1,true");
		assertEquals(Arrays.asList("DownloadCompleted(10.0)"), unityEvents());
		send("checkOfferWallCampaign", null);
		assertEquals(Arrays.asList("CampaignAvailability(false)"), unityEvents());

		// A blank param keeps the config as set before, so this init caches again.
		send("setParams", " ");
		assertEquals(Arrays.asList("DownloadCompleted(10.0)"), unityEvents());
	}

	@Test
	public void malformedSetParamsIsLoggedAndDoesNotInit()
	{
		send("setParams", "k1,app9,1,true");
		ShadowLog.clear();
		// an init now would cache a video at once, as auto cache is on
		send("setParams", "k1,app9,video,true");
		assertTrue(sdkLogged("Exception occured in setParams"));
		assertEquals(Arrays.asList(), unityEvents());
	}

	@Test
	public void setDebugTurnsLoggingAndToastsOnAndOff()
	{
		// Only lowercase "true" is expected to turn logging on: after "TRUE" there is neither a
		// debug line nor a toast.
		send("setDebug", "TRUE");
		send("getVideo", "main");
		assertFalse(sdkLogged("getVideo method Called"));
		assertEquals(0, ShadowToast.shownToastCount());

		send("setDebug", "true");
		send("getVideo", "main");
		assertTrue(sdkLogged("getVideo method Called"));
		// Nothing is cached, so the call shows this toast and sends Unity nothing.
		assertEquals("No Videos Available Right Now!!", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(), unityEvents());
	}

	@Test
	public void showLogWritesTheMessageToLogcat()
	{
		send("showLog", "hello from the game");
		assertTrue(sdkLogged("hello from the game"));
	}

	/** Fails a call that loops the UI thread's looper again: a loop there would never return. */
	@Implements(Looper.class)
	public static class ShadowRunningLooper extends ShadowLegacyLooper
	{
		@Implementation
		protected static void loop()
		{
			throw new AssertionError("Looper.loop() on a thread whose looper already runs");
		}
	}

	@Test
	@Config(shadows = ShadowRunningLooper.class)
	public void showToastShowsTheMessage()
	{
		// Passes only if the toast is shown without running Looper.loop on this thread.
		send("showToast", "Welcome");
		assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void userProfileReachesTheSdkWithStartSession()
	{
		// Logging must be on because the SDK writes its session line through Logger.d, which drops
		// the line otherwise.
		send("setDebug", "true");
		send("setThirdPartyUserId", "u42");
		send("setName", "Ann");
		send("setMaturityRating", "PG");
		send("startSession", null);
		assertTrue(sdkLogged("third party user u42"));
		// The profile appears as the SDK's userDetails map, e.g. {name=Ann, maturityRating=PG}.
		assertTrue(sdkLogged("name=Ann"));
		assertTrue(sdkLogged("maturityRating=PG"));
	}

	@Test
	public void sessionDecidesWhetherCoinsAreCreditedAtOnce()
	{
		// With no session yet, the 5 coins are kept pending and Unity hears nothing.
		send("getCoins", "5");
		assertEquals(Arrays.asList(), unityEvents());
		send("startSession", null);
		send("getCoins", "25");
		assertEquals(Arrays.asList("CoinResponse(25)"), unityEvents());
	}

	@Test
	public void getCoinsAnswersWithCoinsFailureAndClose()
	{
		send("startSession", null);
		send("setCloseOnSuccessFlag", "true");
		send("getCoins", "25");
		assertEquals(Arrays.asList("CoinResponse(25)", "OfferwallClosed()"), unityEvents());
		// "lots" is not a whole number, so the SDK reports a failure and returns before it checks
		// the close flag, hence no OfferwallClosed.
		send("getCoins", "lots");
		assertEquals(Arrays.asList("CoinResponseFailed(0)"), unityEvents());
	}

	@Test
	public void getPendingCoinsCollectsCreditsKeptWithoutSession()
	{
		send("getCoins", "7");
		send("getCoins", "3");
		// Without a session the SDK refuses and keeps both credits.
		send("getPendingCoins", null);
		assertEquals(Arrays.asList("CoinResponseFailed(0)"), unityEvents());

		send("startSession", null);
		send("getPendingCoins", null);
		List<String> events = unityEvents();
		assertEquals(2, events.size());
		// Credits come out in the order earned. Transaction ids keep counting across tests, so the
		// test checks only their form and that they differ.
		assertTrue(events.get(0), events.get(0).matches("CoinResponseWithTransId\\(7,\\w+\\)"));
		assertTrue(events.get(1), events.get(1).matches("CoinResponseWithTransId\\(3,\\w+\\)"));
		assertNotEquals(events.get(0).split(",")[1], events.get(1).split(",")[1]);

		// The credits were cleared after delivery, so this call finds none.
		send("getPendingCoins", null);
		assertEquals(Arrays.asList("CoinResponseFailed(0)"), unityEvents());
	}

	@Test
	public void checkOfferWallCampaignTellsAvailability()
	{
		// setUp's type 2 offers the offerwall, while type 1, video only, does not.
		send("checkOfferWallCampaign", null);
		send("setParams", "k1,app9,1,false");
		send("checkOfferWallCampaign", null);
		assertEquals(Arrays.asList("CampaignAvailability(true)", "CampaignAvailability(false)"), unityEvents());
	}

	@Test
	public void cacheVideoCampaignReportsDownloadAndAutoCacheRefills()
	{
		// Type 0 is offerwall only, so caching fails and the reason names the type.
		send("setParams", "k1,app9,0,false");
		send("cacheVideoCampaign", null);
		assertEquals(Arrays.asList("DownloadFailed(integration type OFFERWALL has no video)"), unityEvents());

		send("setParams", "k1,app9,1,true");
		// Auto cache refills after the play, so the last event is a new download and a video is
		// available again.
		send("getVideoNonIncent", "main");
		List<String> events = unityEvents();
		assertEquals("DownloadCompleted(10.0)", events.get(events.size() - 1));
		assertTrue(TellalinNativeExtension.isVideoAvailableOnAndroid());
	}

	@Test
	public void getVideoPlaysAndGratifies()
	{
		send("cacheVideoCampaign", null);
		send("getVideo", "main");
		// Skip is off from setUp, so the SDK reports completed, then gratified, before closed.
		assertEquals(Arrays.asList("DownloadCompleted(10.0)", "VideoDisplayed()", "VideoCompleted()", "VideoGratified(10.0)", "VideoClosed()"),
				unityEvents());
		send("getVideo", "main");
		// The play emptied the cache and auto cache is off, so a second play sends nothing.
		assertEquals(Arrays.asList(), unityEvents());
	}

	@Test
	public void getVideoNonIncentPlaysWithoutGratifying()
	{
		send("cacheVideoCampaign", null);
		send("getVideo", "main");
		// Drops the first play's events, so only the non-incentivised play is compared.
		ShadowLog.clear();
		send("cacheVideoCampaign", null);
		send("getVideoNonIncent", "main");
		assertEquals(Arrays.asList("DownloadCompleted(10.0)", "VideoDisplayed()", "VideoCompleted()", "VideoClosed()"), unityEvents());
	}

	@Test
	public void skipSettingsReachTheNextPlay()
	{
		send("setDebug", "true");
		// With skip on, the SDK reports skipped instead of completed, so nothing is gratified.
		send("setSkipEnabled", "true");
		send("setDefaultSkipTime", "5");
		send("setCustomSkipMessage", "Skip now");
		send("setBackButtonDisabled", "true");
		send("cacheVideoCampaign", null);
		send("getVideo", "level2");
		assertTrue(sdkLogged("playing on screen level2, skip true after 5s with message Skip now, back button disabled true"));
		assertEquals(Arrays.asList("DownloadCompleted(10.0)", "VideoDisplayed()", "VideoSkipped()", "VideoClosed()"), unityEvents());
	}

	@Test
	public void videoAvailabilityAndValueFollowTheCache()
	{
		assertFalse(TellalinNativeExtension.isVideoAvailableOnAndroid());
		// The value is 0 while nothing is cached and 10 once a video is cached.
		assertEquals(0f, TellalinNativeExtension.getVideoVcOnAndroid(), 0f);
		send("cacheVideoCampaign", null);
		assertTrue(TellalinNativeExtension.isVideoAvailableOnAndroid());
		assertEquals(10f, TellalinNativeExtension.getVideoVcOnAndroid(), 0f);
	}

	@Test
	public void versionIsTheSdks()
	{
		assertEquals("stand-in-1.0", TellalinNativeExtension.getTellalinSDKVersionOnAndroid());
	}

	@Test
	public void unknownOperationIsOnlyLogged()
	{
		send("setDebug", "true");
		send("fly", "high");
		assertTrue(sdkLogged("Unknown operation requested : fly, with param: high"));
		assertEquals(Arrays.asList(), unityEvents());
	}
}
