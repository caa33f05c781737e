package com.tellalin.unity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.PokktManager;
import com.app.pokktsdk.enums.PokktIntegrationType;
import com.app.pokktsdk.util.Logger;
import com.app.pokktsdk.util.PokktUtils;
import com.unity3d.player.UnityPlayer;

/**
 * Implementation for tellalin unity plugin
 */
public class TellalinManagerHandler
{
	/**
	 * Each of these names is passed to UnitySendMessage as the method to call on the
	 * tellalinDispatcher object, so each must match a method on that object. Renaming one breaks
	 * delivery of that event.
	 */
	public static final String CoinResponseEvent = "CoinResponse";
	public static final String CoinResponseFailedEvent = "CoinResponseFailed";
	public static final String CoinResponseWithTransIdEvent = "CoinResponseWithTransId";
	public static final String CampaignAvailabilityEvent = "CampaignAvailability";
	public static final String OfferwallClosedEvent = "OfferwallClosed";

	public static final String VideoDisplayedEvent = "VideoDisplayed";
	public static final String VideoCompletedEvent = "VideoCompleted";
	public static final String VideoGratifiedEvent = "VideoGratified";
	public static final String VideoSkippedEvent = "VideoSkipped";
	public static final String VideoClosedEvent = "VideoClosed";

	public static final String DownloadCompletedEvent = "DownloadCompleted";
	public static final String DownloadFailedEvent = "DownloadFailed";

	/**
	 * Name of the Unity GameObject that receives every callback. It must match that object's name
	 * on the Unity side.
	 */
	public static final String UnityListenerGOName = "tellalinDispatcher";

	/**
	 * One config is shared by the whole app. Every setter here changes it and every SDK call
	 * passes it, so a value set once (screen name, incentive flag, limit) stays for all later
	 * calls until it is set again.
	 */
	private static final PokktConfig tellalinConfig = new PokktConfig();

	/**
	 * Every SDK call and UI-thread post below uses this activity, so it must be set before any of
	 * them run.
	 */
	protected static Activity getActivity()
	{
		return UnityPlayer.currentActivity;
	}

	/**
	 * format for setParams "security_key,app_id,integration_type,auto_video_cache" to send data using String
	 * 
	 */
	public static void setParams(String params)
	{
		Logger.d("setParams method Called");
		try
		{
			// If params is null or blank, parsing is skipped and the SDK is initialised with
			// whatever the config already holds.
			if (params != null && !"".equalsIgnoreCase(params.trim()))
			{
				// Only the first four comma-separated fields are read, and extra fields are
				// ignored. For example "k1,app9,1,true" sets key "k1", id "app9", the type parsed
				// from 1, and auto cache on. A comma inside a value shifts every later field.
				String[] values = params.split(",");
				tellalinConfig.setSecurityKey(values[0]);
				tellalinConfig.setApplicationId(values[1]);
				// If the third field is not a number, this line throws after the key and id are
				// already set. The config is left half filled and init below is skipped.
				tellalinConfig.setIntegrationType(PokktIntegrationType.tryParse(Integer.parseInt(values[2])));
				// parseBoolean gives false for anything except "true", ignoring case.
				tellalinConfig.setAutoCacheVideo(Boolean.parseBoolean(values[3]));
			}
			PokktManager.setOfferwallDelegate(new OfferwallEventsHandler());
			PokktManager.setVideoCampaignDelegate(new VideoEventsHandler());
			PokktManager.initTellalin(getActivity(), tellalinConfig);
		}
		catch (Exception e)
		{
			// With fewer than four fields, or a bad number, control lands here and initTellalin is
			// never called.
			Logger.printStackTrace("Exception occured in setParams ", e);
		}
	}

	/**
	 * to set flag show tellalin logs in logcat
	 * 
	 */
	public static void setDebug(boolean flag)
	{
		Logger.d("set DEBUG method Called");
		PokktManager.setDebug(flag);
	}

	/**
	 * to show Log in logcat from plugin
	 * 
	 */
	public static void showLog(String msg)
	{
		Logger.d("showLog method Called");
		Logger.e(msg);
	}

	/**
	 * To show toast on UI
	 * 
	 * @param message
	 */
	public static void showToast(final String message)
	{
		Logger.d("showToast method Called");
		getActivity().runOnUiThread(new Runnable()
		{
			final Message	msg	= new Message();

			public void run()
			{
				// Prepare and loop only when this thread has no looper. Preparing a thread that
				// already has one throws, and looping the UI thread's running looper again nests a
				// loop that never returns.
				boolean prepared = false;
				if (Looper.myLooper() == null)
				{
					Looper.prepare();
					prepared = true;
				}
				// The Handler is bound to this thread's looper. The toast appears when that looper
				// dispatches the message, not inside run().
				Handler _handler = new Handler()
				{

					@Override
					public void handleMessage(Message msg)
					{
						if (msg.arg1 == 1)
						{
							Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
						}
					}
				};

				// Must match the arg1 == 1 check in handleMessage. Any other value makes the
				// handler do nothing.
				msg.arg1 = 1;
				_handler.sendMessage(msg);
				if (prepared)
				{
					Looper.loop();
				}
			}
		});
	}

	/**
	 * To set 3rd party user id
	 * 
	 * @param thirdPartyUserId
	 */
	public static void setThirdPartyUserId(String thirdPartyUserId)
	{
		Logger.d("setThirdPartyUserId method Called");
		// This is only stored in the config. It reaches the SDK with the next call that passes
		// tellalinConfig.
		tellalinConfig.setThirdPartyUserId(thirdPartyUserId);
	}

	/**
	 * Starts the session
	 * 
	 */
	public static void startSession()
	{
		Logger.d("startSession method Called");
		// The session uses the config as filled by earlier setters, so user details and the third
		// party id should be set before this call.
		PokktManager.startSession(getActivity(), tellalinConfig);
	}

	/**
	 * ends the session with server
	 * 
	 */
	public static void endSession()
	{
		Logger.d("endSession method Called");
		PokktManager.endSession();
	}

	/**
	 * Set's the CloseOnSuccessflag for the tellalinConfig
	 * 
	 * @param flag
	 *            CloseOnSuccessflag
	 */
	public static void setCloseOnSuccessFlag(boolean flag)
	{
		Logger.d("setCloseOnSuccessFlag method Called");
		tellalinConfig.setCloseOnSuccessFlag(flag);
	}

	/**
	 * get the Rewards for Offwall
	 * 
	 * @param limit
	 *            offer wall asset value
	 */

	public static void getCoins(final String limit)
	{
		Logger.d("getCoins method Called");
		getActivity().runOnUiThread(new Runnable()
		{
			final Message	msg	= new Message();

			public void run()
			{
				boolean prepared = false;
				if (Looper.myLooper() == null)
				{
					Looper.prepare();
					prepared = true;
				}

				Handler _handler = new Handler()
				{

					@Override
					public void handleMessage(Message msg)
					{
						if (msg.arg1 == 1)
						{
							// The limit is written into the shared config just before the request,
							// so later calls that pass the config carry it too.
							tellalinConfig.setOfferWallAssetValue(limit);
							PokktManager.getCoins(getActivity(), tellalinConfig);
						}
					}
				};

				msg.arg1 = 1;
				_handler.sendMessage(msg);
				if (prepared)
				{
					Looper.loop();
				}
			}
		});
	}

	/**
	 * To get any pending offerwall coins
	 * 
	 */
	public static void getPendingCoins()
	{
		Logger.d("getPendingCoins method Called");
		getActivity().runOnUiThread(new Runnable()
		{
			final Message	msg	= new Message();

			public void run()
			{
				boolean prepared = false;
				if (Looper.myLooper() == null)
				{
					Looper.prepare();
					prepared = true;
				}

				Handler _handler = new Handler()
				{

					@Override
					public void handleMessage(Message msg)
					{
						if (msg.arg1 == 1)
						{
							PokktManager.getPendingCoins(getActivity());
						}
					}
				};

				msg.arg1 = 1;
				_handler.sendMessage(msg);
				if (prepared)
				{
					Looper.loop();
				}
			}
		});
	}

	/**
	 * To check is any offer wall campaign available
	 * 
	 */
	public static void checkOfferWallCampaign()
	{
		Logger.d("checkOfferWallCampaign method Called");
		getActivity().runOnUiThread(new Runnable()
		{
			final Message	msg	= new Message();

			public void run()
			{
				boolean prepared = false;
				if (Looper.myLooper() == null)
				{
					Looper.prepare();
					prepared = true;
				}

				Handler _handler = new Handler()
				{

					@Override
					public void handleMessage(Message msg)
					{
						if (msg.arg1 == 1)
						{
							PokktManager.checkCampaignAvailable(getActivity(), tellalinConfig);
						}
					}
				};

				msg.arg1 = 1;
				_handler.sendMessage(msg);
				if (prepared)
				{
					Looper.loop();
				}
			}
		});
	}

	/**
	 * To play Video for incentive
	 * 
	 * @param screenName
	 *            to show ads on which screen
	 */
	public static void getVideo(final String screenName)
	{
		Logger.d("getVideo method Called");
		getActivity().runOnUiThread(new Runnable()
		{
			final Message	msg	= new Message();

			public void run()
			{
				boolean prepared = false;
				if (Looper.myLooper() == null)
				{
					Looper.prepare();
					prepared = true;
				}

				Handler _handler = new Handler()
				{

					@Override
					public void handleMessage(Message msg)
					{
						if (msg.arg1 == 1)
						{
							// Availability is checked when the message is handled, not when
							// getVideo was called.
							if (PokktManager.isVideoAvailable())
							{
								tellalinConfig.setScreenName(screenName);
								// Incentivised stays true in the shared config until
								// getVideoNonIncent sets it to false, so a later
								// cacheVideoCampaign sees this value.
								tellalinConfig.setIncentivised(true);
								PokktManager.playVideoCampaign(getActivity(), tellalinConfig);
							}
							else
							{
								if (Logger.getShouldLog())
								{
									Toast.makeText(getActivity(), "No Videos Available Right Now!!", Toast.LENGTH_LONG).show();
								}
							}
						}
					}
				};

				msg.arg1 = 1;
				_handler.sendMessage(msg);
				if (prepared)
				{
					Looper.loop();
				}
			}
		});
	}

	/**
	 * To play Video without incentive
	 * 
	 * @param screenName
	 *            to show ads on which screen
	 */
	public static void getVideoNonIncent(final String screenName)
	{
		Logger.d("getVideoNonIncent method Called");
		getActivity().runOnUiThread(new Runnable()
		{
			final Message	msg	= new Message();

			public void run()
			{
				boolean prepared = false;
				if (Looper.myLooper() == null)
				{
					Looper.prepare();
					prepared = true;
				}

				Handler _handler = new Handler()
				{

					@Override
					public void handleMessage(Message msg)
					{
						if (msg.arg1 == 1)
						{
							if (PokktManager.isVideoAvailable())
							{
								tellalinConfig.setScreenName(screenName);
								// Clears the incentive flag that an earlier getVideo may have left
								// set.
								tellalinConfig.setIncentivised(false);
								PokktManager.playVideoCampaign(getActivity(), tellalinConfig);
							}
							else
							{
								if (Logger.getShouldLog())
								{
									Toast.makeText(getActivity(), "No Videos Available Right Now!!", Toast.LENGTH_LONG).show();
								}
							}
						}
					}
				};

				msg.arg1 = 1;
				_handler.sendMessage(msg);
				if (prepared)
				{
					Looper.loop();
				}
			}
		});
	}

	/**
	 * To cache Video Campaign
	 * 
	 */
	public static void cacheVideoCampaign()
	{
		Logger.d("cacheVideoCampaign method Called");
		getActivity().runOnUiThread(new Runnable()
		{
			final Message	msg	= new Message();

			public void run()
			{
				boolean prepared = false;
				if (Looper.myLooper() == null)
				{
					Looper.prepare();
					prepared = true;
				}

				Handler _handler = new Handler()
				{

					@Override
					public void handleMessage(Message msg)
					{
						if (msg.arg1 == 1)
						{
							// Caching uses the current config, including the screen name and
							// incentive flag left by the last play call.
							PokktManager.cacheVideoCampaign(getActivity(), tellalinConfig);
						}
					}
				};

				msg.arg1 = 1;
				_handler.sendMessage(msg);
				if (prepared)
				{
					Looper.loop();
				}
			}
		});
	}

	/**
	 * Set this to true if want to enable the skipping feature of the video
	 * 
	 * @param shouldSkip
	 *            Skip Video
	 */
	public static void setSkipEnabled(boolean shouldSkip)
	{
		Logger.d("Set Skip Video method Called");
		tellalinConfig.setSkipEnabled(shouldSkip);
	}

	/**
	 * set the Default Skip time after which the Skip Button should be visible and can be clicked on
	 * 
	 * @param defaultSkipTime
	 *            Default Skip Time
	 */
	public static void setDefaultSkipTime(int defaultSkipTime)
	{
		Logger.d("Set Skip Video method Called");
		tellalinConfig.setDefaultSkipTime(defaultSkipTime);
	}

	/**
	 * Sets the skip message that has to be shown on the Skip Button
	 * 
	 * @param customSkipMessage
	 *            CustomSkipMessage
	 */
	public static void setCustomSkipMessage(String customSkipMessage)
	{
		Logger.d("setCustomSkipMessage method Called");
		tellalinConfig.setCustomSkipMessage(customSkipMessage);
	}

	/**
	 * To stop back button of phone in Video screen
	 * 
	 * @param disable
	 *            true will disable back button
	 */
	public static void setBackButtonDisabled(boolean disable)
	{
		Logger.d("setBackButtonDisabled method Called");
		tellalinConfig.setBackButtonDisabled(disable);
	}

	/**
	 * Use to get if video campaign is available or not
	 * 
	 * @return
	 */
	public static boolean isVideoAvailable()
	{
		Logger.d("isVideoAvailable method Called");
		// Runs on the calling thread, unlike the play, cache and coin calls, which post to the UI
		// thread.
		return PokktManager.isVideoAvailable();
	}

	/**
	 * Returns the virtual currency value of the video campaign
	 */
	public static float getVideoVc()
	{
		Logger.d("Get VideoVC method Called");
		return PokktManager.getVideoVc(getActivity());
	}

	/**
	 * Set user's name.
	 * 
	 * @param name
	 *            name
	 */
	public static void setName(String name)
	{
		// User details only fill the config. Nothing is sent until an SDK call passes it.
		tellalinConfig.setName(name);
	}

	/**
	 * Set user's age.
	 * 
	 * @param age
	 *            age
	 */
	public static void setAge(String age)
	{
		tellalinConfig.setAge(age);
	}

	/**
	 * Set user's sex.
	 * 
	 * @param sex
	 */
	public static void setSex(String sex)
	{
		tellalinConfig.setSex(sex);
	}

	/**
	 * Set user's mobile number
	 * 
	 * @param mobileNo
	 */
	public static void setMobileNo(String mobileNo)
	{
		tellalinConfig.setMobileNo(mobileNo);
	}

	/**
	 * Set user's email address
	 * 
	 * @param emailAddress
	 */
	public static void setEmailAddress(String emailAddress)
	{
		tellalinConfig.setEmailAddress(emailAddress);
	}

	/**
	 * Set user's location
	 * 
	 * @param location
	 */
	public static void setLocation(String location)
	{
		tellalinConfig.setLocation(location);
	}

	/**
	 * Set user's birthday.
	 * 
	 * @param birthday
	 *            date of birth
	 */
	public static void setBirthday(String birthday)
	{
		tellalinConfig.setBirthday(birthday);
	}

	/**
	 * Set user's marital status
	 * 
	 * @param maritalStatus
	 *            Marital Status of the user
	 */
	public static void setMaritalStatus(String maritalStatus)
	{
		tellalinConfig.setMaritalStatus(maritalStatus);
	}

	/**
	 * set users facebook id
	 * 
	 * @param facebookId
	 */
	public static void setFacebookId(String facebookId)
	{
		tellalinConfig.setFacebookId(facebookId);
	}

	/**
	 * set users twitter id
	 * 
	 * @param twitterHandle
	 */
	public static void setTwitterHandle(String twitterHandle)
	{
		tellalinConfig.setTwitterHandle(twitterHandle);
	}

	/**
	 * Set education of the user
	 * 
	 * @param educationInformation
	 */
	public static void setEducation(String educationInformation)
	{
		tellalinConfig.setEducation(educationInformation);
	}

	/**
	 * set nationality of the user
	 * 
	 * @param nationality
	 */
	public static void setNationality(String nationality)
	{
		tellalinConfig.setNationality(nationality);
	}

	/**
	 * set users Employment
	 * 
	 * @param employment
	 */
	public static void setEmployment(String employment)
	{
		tellalinConfig.setEmployment(employment);
	}

	/**
	 * set maturity rating of the user
	 * 
	 * @param maturityRating
	 */
	public static void setMaturityRating(String maturityRating)
	{
		tellalinConfig.setMaturityRating(maturityRating);
	}

	/**
	 * To get current SDK Version
	 * 
	 * @return
	 */
	public static String getSDKVersion()
	{
		return PokktUtils.getSdkVersion();
	}

}
