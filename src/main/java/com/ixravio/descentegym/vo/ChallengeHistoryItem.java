/*
 * Serializable record of one challenge entry linked to a badge, with numeric badge id, level and
 * state next to a string id, title and image URLs.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or changing
 * fields changes it, and copies serialized before the change no longer read back.
 */
public class ChallengeHistoryItem implements Serializable {

	int badge_id;
	String challenge_id;
	int challenge_level;
	String challenge_title;
	/**
	 * Stored as a long that reads 0 when never set.
	 */
	long complete_dt;
	String image_thumb_url;
	String image_url;
	/**
	 * A bare int with no constants here, so its meaning is fixed only by the code that sets and
	 * reads it.
	 */
	int state;

	public int getBadge_id() {
		return badge_id;
	}

	public String getChallenge_id() {
		return challenge_id;
	}

	public int getChallenge_level() {
		return challenge_level;
	}

	public String getChallenge_title() {
		return challenge_title;
	}

	public long getComplete_dt() {
		return complete_dt;
	}

	public String getImage_thumb_url() {
		return image_thumb_url;
	}

	public String getImage_url() {
		return image_url;
	}

	public int getState() {
		return state;
	}

	public void setBadge_id(int badge_id) {
		this.badge_id = badge_id;
	}

	public void setChallenge_id(String challenge_id) {
		this.challenge_id = challenge_id;
	}

	public void setChallenge_level(int challenge_level) {
		this.challenge_level = challenge_level;
	}

	public void setChallenge_title(String challenge_title) {
		this.challenge_title = challenge_title;
	}

	public void setComplete_dt(long complete_dt) {
		this.complete_dt = complete_dt;
	}

	public void setImage_thumb_url(String image_thumb_url) {
		this.image_thumb_url = image_thumb_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setState(int state) {
		this.state = state;
	}
	
}
