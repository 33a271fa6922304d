package com.soltelin.gaffl.authentication.constants;

import android.util.Log;

import java.util.UUID;

/**
 * The public mutable statics are shared across the whole process. accessToken starts empty and
 * loginInProgress starts false. state holds the value sent with the latest authorization URL.
 */
public abstract class LinkedinAuthConfig {

	public static String accessToken = "";
	public static Boolean loginInProgress = false;
	public static String state = "";
	
	
	/**
	 * The code is concatenated without URL encoding, so it must already be safe to place in a
	 * query string.
	 */
	public static String getAccessTokenUrl(String autCodeByLinkedIn)
	{
		
		String URL = "https://www.linkedin.com/oauth/v2/accessToken?grant_type=authorization_code&" +
				"code=" + autCodeByLinkedIn + 
				"&" + "client_id=" + "YOUR_LINKEDIN_CLIENT_ID" +
				"&" + "redirect_uri=" + "https://www.travel-app.example/users/auth/linkedin/callback" +
				"&" + "client_secret=" + "YOUR_LINKEDIN_CLIENT_SECRET";
		
		return(URL);

				
	}
	
	public static String getAutorizationUrl()
	{
			
		String URL = "https://www.linkedin.com/oauth/v2/authorization" +
				"?response_type=code" + "&" + "client_id=" + "YOUR_LINKEDIN_CLIENT_ID" + "&" +
				"scope=" + "r_emailaddress r_liteprofile" + 
				"&" + "state=" + (state = UUID.randomUUID().toString()) + 
				"&" + "redirect_uri=" + "https://www.travel-app.example/users/auth/linkedin/callback";
		
		
		
		// The full authorization URL is written to the info log on every call.
		Log.i("authorization URL", "" + URL);
		
		return(URL);
		
				
	}
	
}
