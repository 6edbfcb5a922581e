/*
 * Serializable challenge entry extending FeedItem, holding id, title, text, image and guide URLs,
 * count, time, level, a start and end pair stored as longs, and a use_yn flag.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;

public class ChallengeItem extends FeedItem implements Serializable{

	String challenge_id;
	int count;
	/**
	 * Both times are longs that read 0 when never set, and nothing here checks that start_dt comes
	 * before end_dt.
	 */
	long end_dt;
	long start_dt;
	String guide_url;
	String image_thumb_url;
	String image_url;
	int level;
	String text;
	int time;
	String title;
	/**
	 * Kept as a plain string, so callers comparing it against "Y" or "N" must match case exactly.
	 */
	String use_yn;// Y,N
	
	public String getChallenge_id() {
		return challenge_id;
	}
	public int getCount() {
		return count;
	}
	public long getEnd_dt() {
		return end_dt;
	}
	public String getGuide_url() {
		return guide_url;
	}
	public String getImage_thumb_url() {
		return image_thumb_url;
	}
	public String getImage_url() {
		return image_url;
	}
	public int getLevel() {
		return level;
	}
	public long getStart_dt() {
		return start_dt;
	}
	public String getText() {
		return text;
	}
	public int getTime() {
		return time;
	}
	public String getTitle() {
		return title;
	}
	public String getUse_yn() {
		return use_yn;
	}
	public void setChallenge_id(String challenge_id) {
		this.challenge_id = challenge_id;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setEnd_dt(long end_dt) {
		this.end_dt = end_dt;
	}
	public void setGuide_url(String guide_url) {
		this.guide_url = guide_url;
	}
	public void setImage_thumb_url(String image_thumb_url) {
		this.image_thumb_url = image_thumb_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setStart_dt(long start_dt) {
		this.start_dt = start_dt;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUse_yn(String use_yn) {
		this.use_yn = use_yn;
	}
	
	
}
