/*
 * Plain record of one badge entry with four string fields, each set and read through its own
 * accessor.
 */
package com.ixravio.descentegym.vo;

public class BadgeItem {
	String badge_id;// 배지ID
	String badge_type;
	/**
	 * The time is kept as a string, unlike the long complete_dt in ChallengeHistoryItem, so
	 * comparing or formatting it needs parsing first.
	 */
	String create_dt;// 일시
	String member_id;// 회원ID
	
	public String getBadge_id() {
		return badge_id;
	}
	public String getBadge_type() {
		return badge_type;
	}
	public String getCreate_dt() {
		return create_dt;
	}
	public String getMember_id() {
		return member_id;
	}
	public void setBadge_id(String badge_id) {
		this.badge_id = badge_id;
	}
	public void setBadge_type(String badge_type) {
		this.badge_type = badge_type;
	}
	public void setCreate_dt(String create_dt) {
		this.create_dt = create_dt;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	
	
	
}
