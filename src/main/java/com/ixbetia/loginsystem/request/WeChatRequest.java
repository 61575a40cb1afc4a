/*
 * Serializable holder for a sport type and a code. Only the sport type has a getter and setter, so
 * code is set once, through the constructor.
 */
package com.ixbetia.loginsystem.request;

import java.io.Serializable;

public class WeChatRequest implements Serializable {

	private int sport_type;
	private String code;

	public WeChatRequest(int sport_type, String code) {
		this.sport_type = sport_type;
		this.code = code;
	}

	public int getSport_type() {
		return sport_type;
	}

	public void setSport_type(int sport_type) {
		this.sport_type = sport_type;
	}
}
