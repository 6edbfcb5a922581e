/*
 * Serializable row of a challenge ranking: member id, nickname, profile image, rank, video URL and
 * creation time.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;

public class ChallengeRankingItem implements Serializable {

	String create_dt;
	/**
	 * A long here, while other records in this package keep member_id as a string.
	 */
	long member_id;
	String nickname;
	String profile_image;
	/**
	 * Held as a string, so sorting rows by it orders text: "10" comes before "9".
	 */
	String rank;
	String video_url;

	public String getCreate_dt() {
		return create_dt;
	}

	public long getMember_id() {
		return member_id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getProfile_image() {
		return profile_image;
	}

	public String getRank() {
		return rank;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setCreate_dt(String create_dt) {
		this.create_dt = create_dt;
	}

	public void setMember_id(long member_id) {
		this.member_id = member_id;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setProfile_image(String profile_image) {
		this.profile_image = profile_image;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

}
