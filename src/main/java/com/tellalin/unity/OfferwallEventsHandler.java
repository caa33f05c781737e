package com.tellalin.unity;

import android.content.Context;
import android.widget.Toast;

import com.app.pokktsdk.delegates.OfferwallCampaignDelegate;
import com.app.pokktsdk.util.Logger;

/**
 * Offerwall events handler
 */
public class OfferwallEventsHandler implements OfferwallCampaignDelegate
{

	/**
	 * Called when user completes Offerwall task and earns non-transaction based coins.
	 * 
	 * @param coinsEarned
	 */
	@Override
	public void earnedCoins(int coinsEarned)
	{
		// Unity receives the coin count as text, e.g. 25 becomes "25".
		TellalinNativeExtension.NotifyUnity(TellalinManagerHandler.CoinResponseEvent, coinsEarned + "");

		// Toasts are shown only while SDK logging is on. The Unity notification above is sent
		// either way.
		if (Logger.getShouldLog())
		{
			Toast.makeText(TellalinManagerHandler.getActivity(), "Points earned " + coinsEarned, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Called when user completes Offerwall task and earns transaction based coins.
	 * 
	 * @param coinsEarned
	 * @param transactionId
	 */
	@Override
	public void earnedCoins(int coinsEarned, String transactionId)
	{
		// Coins and transaction id are joined by one comma, e.g. 25 and "t7" give "25,t7".
		TellalinNativeExtension.NotifyUnity(TellalinManagerHandler.CoinResponseWithTransIdEvent, coinsEarned + "," + transactionId);

		if (Logger.getShouldLog())
		{
			Toast.makeText(TellalinManagerHandler.getActivity(), "Points earned " + coinsEarned + " with transaction id " + transactionId, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Called when user's User Credit Request failed.
	 * 
	 * @param error
	 *            Error
	 */
	@Override
	public void requestFailed(String error)
	{
		// Unity always gets a fixed "0". The error text reaches only the toast below.
		TellalinNativeExtension.NotifyUnity(TellalinManagerHandler.CoinResponseFailedEvent, "0");

		if (Logger.getShouldLog())
		{
			Toast.makeText(TellalinManagerHandler.getActivity(), "Request not successful :" + error, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Called when Campaign availability check returns Offerwall campaign availability status.
	 * 
	 * @param context
	 * @param available
	 */
	@Override
	public void onOfferwallCampaignCheck(Context context, boolean available)
	{
		// Availability is sent as the literal strings "true" or "false".
		TellalinNativeExtension.NotifyUnity(TellalinManagerHandler.CampaignAvailabilityEvent, available ? "true" : "false");
		
		if (Logger.getShouldLog())
		{
			if (available)
			{
				Toast.makeText(context, "Campaigns Available!!", Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(context, "No Campaigns Available!!", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Called when Offerwall, user clicks close button.
	 * 
	 * @param context
	 */
	@Override
	public void onOfferwallClosed(Context context)
	{
		// Sent with an empty payload, so the event name alone tells Unity what happened.
		TellalinNativeExtension.NotifyUnity(TellalinManagerHandler.OfferwallClosedEvent, "");
		
		if (Logger.getShouldLog())
		{
			Toast.makeText(context, "Offer wall is closed!!", Toast.LENGTH_LONG).show();
		}
	}

}
