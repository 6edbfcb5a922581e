/*
 * Serializable response holder whose body gives one challenge's id, title, level and badge_id
 * together with its ChallengeRankingItem rows.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;
import java.util.List;

public class ChallengeRankingVo extends BaseVo implements Serializable{

	Body body;

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}
	
	/**
	 * As an inner class, Body keeps a reference to its ChallengeRankingVo, which is serialized
	 * along with it.
	 */
	public class Body implements Serializable{

		int badge_id;

		String challenge_id;
		
		int level;

		/**
		 * Null until set, and serializable only if the assigned list object is.
		 */
		List<ChallengeRankingItem> list;

		String title;

		public int getBadge_id() {
			return badge_id;
		}

		public String getChallenge_id() {
			return challenge_id;
		}

		public int getLevel() {
			return level;
		}

		public List<ChallengeRankingItem> getList() {
			return list;
		}

		public String getTitle() {
			return title;
		}

		public void setBadge_id(int badge_id) {
			this.badge_id = badge_id;
		}

		public void setChallenge_id(String challenge_id) {
			this.challenge_id = challenge_id;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setList(List<ChallengeRankingItem> list) {
			this.list = list;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}
}
