/*
 * Serializable holder for an OAuth access token and an integer sport type. Both values are set by
 * the constructor and exposed through plain getters and setters.
 */
package com.ixbetia.loginsystem.request;

import java.io.Serializable;

public class FacebookRequest implements Serializable {

	private String oauth_access_token;
	private int sport_type;

	/**
	 * The argument order is token first, then sport type, which is the reverse of WeChatRequest's
	 * constructor.
	 */
	public FacebookRequest(String accessToken, int type) {
		this.oauth_access_token = accessToken;
		this.sport_type = type;
	}

	public String getOauth_access_token() {
		return oauth_access_token;
	}

	public void setOauth_access_token(String oauth_access_token) {
		this.oauth_access_token = oauth_access_token;
	}

	public int getSport_type() {
		return sport_type;
	}

	public void setSport_type(int sport_type) {
		this.sport_type = sport_type;
	}
}
