/*
 * Setters only store values in package-private fields that PokktManager reads directly. Profile
 * setters share one insertion-ordered map keyed by field name, so a repeated call replaces the
 * value and keeps its first place.
 */
package com.app.pokktsdk;

import java.util.LinkedHashMap;
import java.util.Map;

import com.app.pokktsdk.enums.PokktIntegrationType;

/**
 * Stand-in for the ad SDK's configuration: it only holds what the plugin sets, for PokktManager.
 */
public class PokktConfig
{
	String securityKey, applicationId, thirdPartyUserId, offerWallAssetValue, screenName, customSkipMessage;
	PokktIntegrationType integrationType;
	boolean autoCacheVideo, closeOnSuccess, incentivised, skipEnabled, backButtonDisabled;
	int defaultSkipTime;
	final Map<String, String> userDetails = new LinkedHashMap<String, String>();

	public void setSecurityKey(String securityKey)
	{
		this.securityKey = securityKey;
	}

	public void setApplicationId(String applicationId)
	{
		this.applicationId = applicationId;
	}

	public void setIntegrationType(PokktIntegrationType integrationType)
	{
		this.integrationType = integrationType;
	}

	public void setAutoCacheVideo(boolean autoCacheVideo)
	{
		this.autoCacheVideo = autoCacheVideo;
	}

	public void setThirdPartyUserId(String thirdPartyUserId)
	{
		this.thirdPartyUserId = thirdPartyUserId;
	}

	public void setCloseOnSuccessFlag(boolean closeOnSuccess)
	{
		this.closeOnSuccess = closeOnSuccess;
	}

	public void setOfferWallAssetValue(String offerWallAssetValue)
	{
		this.offerWallAssetValue = offerWallAssetValue;
	}

	public void setScreenName(String screenName)
	{
		this.screenName = screenName;
	}

	public void setIncentivised(boolean incentivised)
	{
		this.incentivised = incentivised;
	}

	public void setSkipEnabled(boolean skipEnabled)
	{
		this.skipEnabled = skipEnabled;
	}

	public void setDefaultSkipTime(int defaultSkipTime)
	{
		this.defaultSkipTime = defaultSkipTime;
	}

	public void setCustomSkipMessage(String customSkipMessage)
	{
		this.customSkipMessage = customSkipMessage;
	}

	public void setBackButtonDisabled(boolean backButtonDisabled)
	{
		this.backButtonDisabled = backButtonDisabled;
	}

	public void setName(String name)
	{
		userDetails.put("name", name);
	}

	public void setAge(String age)
	{
		userDetails.put("age", age);
	}

	public void setSex(String sex)
	{
		userDetails.put("sex", sex);
	}

	public void setMobileNo(String mobileNo)
	{
		userDetails.put("mobileNo", mobileNo);
	}

	public void setEmailAddress(String emailAddress)
	{
		userDetails.put("emailAddress", emailAddress);
	}

	public void setLocation(String location)
	{
		userDetails.put("location", location);
	}

	public void setBirthday(String birthday)
	{
		userDetails.put("birthday", birthday);
	}

	public void setMaritalStatus(String maritalStatus)
	{
		userDetails.put("maritalStatus", maritalStatus);
	}

	public void setFacebookId(String facebookId)
	{
		userDetails.put("facebookId", facebookId);
	}

	public void setTwitterHandle(String twitterHandle)
	{
		userDetails.put("twitterHandle", twitterHandle);
	}

	public void setEducation(String education)
	{
		userDetails.put("education", education);
	}

	public void setNationality(String nationality)
	{
		userDetails.put("nationality", nationality);
	}

	public void setEmployment(String employment)
	{
		userDetails.put("employment", employment);
	}

	public void setMaturityRating(String maturityRating)
	{
		userDetails.put("maturityRating", maturityRating);
	}
}
