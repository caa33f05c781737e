/*
 * Bridges Unity scripts and the Java side of the plugin. Unity calls NotifyAndroid with an
 * operation name and one string parameter. That parameter is parsed where needed and passed to the
 * matching static method of TellalinManagerHandler. The three OnAndroid methods instead return a
 * value straight away. Event handlers such as OfferwallEventsHandler report SDK results back
 * through NotifyUnity. NotifyUnity depends on unityClassesLoaded, a flag set by a reflective check
 * when the class first loads and retried after a failure.
 */
package com.tellalin.unity;

import com.app.pokktsdk.util.Logger;
import com.unity3d.player.UnityPlayer;

/**
 * NotifyAndroid routes operation names to TellalinManagerHandler, and NotifyUnity sends SDK events
 * back to the Unity listener object.
 */
public class TellalinNativeExtension
{

	/**
	 * Stays false until every reflective lookup in loadUnityClasses succeeds; NotifyUnity sends
	 * nothing while it is false.
	 */
	private static boolean unityClassesLoaded = false;

	/**
	 * Runs once, on first use of this class, so the flag is set before any NotifyUnity call can
	 * read it.
	 */
	static
	{
		loadUnityClasses();
	}

	public static void loadUnityClasses()
	{
		try
		{
			Logger.e("Trying to load unity classes .....................................");
			Class<?> clazz = Class.forName("com.unity3d.player.UnityPlayer");
			// Lookups only verify that the Unity player API is present
			clazz.getField("currentActivity");
			// A missing UnitySendMessage method throws NoSuchMethodException, which only the
			// Throwable branch below catches.
			clazz.getMethod("UnitySendMessage", String.class, String.class, String.class);
			unityClassesLoaded = true;
		}
		catch (ClassNotFoundException e)
		{
			unityClassesLoaded = false;
			Logger.printStackTrace("could not find UnityPlayer class: ", e);
		}
		catch (NoSuchFieldException e)
		{
			unityClassesLoaded = false;
			Logger.printStackTrace("could not find currentActivity field: ", e);
		}
		catch (Throwable t)
		{
			unityClassesLoaded = false;
			Logger.printStackTrace("unknown exception occurred locating getActivity(): ", t);
		}
	}

	public static void NotifyUnity(String operation, String param)
	{
		if (unityClassesLoaded)
		{
			try
			{
				UnityPlayer.UnitySendMessage(TellalinManagerHandler.UnityListenerGOName, operation, param);
			}
			catch (Exception e)
			{
				Logger.printStackTrace("Notifying Unity failed: ", e);
			}
		}
		else
		{
			Logger.e("Unity Classes not loaded .... could not call notify native .. trying load again ..");
			// The event passed to this call is not resent; reloading only lets later calls get
			// through if the Unity classes are now found.
			loadUnityClasses();
		}
	}

	public static void NotifyAndroid(String operation, String param)
	{
		Logger.d("[TELLALIN-JAVA] operation: " + operation + ", param: " + param);

		// Matching is case-sensitive, and operation must not be null, since switching on a null
		// String throws NullPointerException.
		switch (operation)
		{
		case "setParams":
			TellalinManagerHandler.setParams(param);
			break;

		case "setDebug":
			// This is an exact, case-sensitive compare, so "True" gives false here, while
			// Boolean.valueOf in the other flag cases gives true for "True". A null param throws.
			TellalinManagerHandler.setDebug(param.equals("true"));
			break;

		case "showLog":
			TellalinManagerHandler.showLog(param);
			break;

		case "showToast":
			TellalinManagerHandler.showToast(param);
			break;

		case "setThirdPartyUserId":
			TellalinManagerHandler.setThirdPartyUserId(param);
			break;

		case "startSession":
			TellalinManagerHandler.startSession();
			break;

		case "endSession":
			TellalinManagerHandler.endSession();
			break;

		case "setCloseOnSuccessFlag":
			TellalinManagerHandler.setCloseOnSuccessFlag(Boolean.valueOf(param));
			break;

		case "getCoins":
			TellalinManagerHandler.getCoins(param);
			break;

		case "getPendingCoins":
			TellalinManagerHandler.getPendingCoins();
			break;

		case "checkOfferWallCampaign":
			TellalinManagerHandler.checkOfferWallCampaign();
			break;

		case "getVideo":
			TellalinManagerHandler.getVideo(param);
			break;

		case "getVideoNonIncent":
			TellalinManagerHandler.getVideoNonIncent(param);
			break;

		case "cacheVideoCampaign":
			TellalinManagerHandler.cacheVideoCampaign();
			break;

		case "setSkipEnabled":
			TellalinManagerHandler.setSkipEnabled(Boolean.valueOf(param));
			break;

		case "setDefaultSkipTime":
			// A param such as "5" becomes 5; a non-numeric or null param throws
			// NumberFormatException out of this method.
			TellalinManagerHandler.setDefaultSkipTime(Integer.valueOf(param));
			break;

		case "setCustomSkipMessage":
			TellalinManagerHandler.setCustomSkipMessage(param);
			break;

		case "setBackButtonDisabled":
			TellalinManagerHandler.setBackButtonDisabled(Boolean.valueOf(param));
			break;

		case "setName":
			TellalinManagerHandler.setName(param);
			break;

		case "setAge":
			TellalinManagerHandler.setAge(param);
			break;

		case "setSex":
			TellalinManagerHandler.setSex(param);
			break;

		case "setMobileNo":
			TellalinManagerHandler.setMobileNo(param);
			break;

		case "setEmailAddress":
			TellalinManagerHandler.setEmailAddress(param);
			break;

		case "setLocation":
			TellalinManagerHandler.setLocation(param);
			break;

		case "setBirthday":
			TellalinManagerHandler.setBirthday(param);
			break;

		case "setMaritalStatus":
			TellalinManagerHandler.setMaritalStatus(param);
			break;

		case "setFacebookId":
			TellalinManagerHandler.setFacebookId(param);
			break;

		case "setTwitterHandle":
			TellalinManagerHandler.setTwitterHandle(param);
			break;

		case "setEducation":
			TellalinManagerHandler.setEducation(param);
			break;

		case "setNationality":
			TellalinManagerHandler.setNationality(param);
			break;

		case "setEmployment":
			TellalinManagerHandler.setEmployment(param);
			break;

		case "setMaturityRating":
			TellalinManagerHandler.setMaturityRating(param);
			break;

		default:
			// Unrecognised names are only logged, so a misspelled operation from Unity has no
			// other effect.
			Logger.d("Unknown operation requested : " + operation + ", with param: " + param);
			break;
		}
	}

	/**
	 * Unlike the operations queued on the UI thread, these three run on the caller's thread and
	 * return their result directly.
	 */
	public static boolean isVideoAvailableOnAndroid()
	{
		return TellalinManagerHandler.isVideoAvailable();
	}

	public static float getVideoVcOnAndroid()
	{
		return TellalinManagerHandler.getVideoVc();
	}
	
	public static String getTellalinSDKVersionOnAndroid()
	{
		return TellalinManagerHandler.getSDKVersion();
	}

}
