/*
 * Serializable response holder whose body lists ChallengeItem entries alongside intro, stretching
 * and warming-up URLs.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;
import java.util.List;

public class ChallengeListVo extends BaseVo implements Serializable{
	
	Body body;

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	/**
	 * Because Body is an inner class, serializing it also writes its enclosing ChallengeListVo
	 * through the hidden outer reference.
	 */
	public class Body implements Serializable{
		
		String intro_url;
		/**
		 * Declared as List, so serialization works only if the list object assigned is itself
		 * serializable, as ArrayList is; null until set.
		 */
		List<ChallengeItem> list;
		String stretching_url;
		String warming_up_url;
		
		public String getIntro_url() {
			return intro_url;
		}
		public List<ChallengeItem> getList() {
			return list;
		}
		public String getStretching_url() {
			return stretching_url;
		}
		public String getWarming_up_url() {
			return warming_up_url;
		}
		public void setIntro_url(String intro_url) {
			this.intro_url = intro_url;
		}
		public void setList(List<ChallengeItem> list) {
			this.list = list;
		}
		public void setStretching_url(String stretching_url) {
			this.stretching_url = stretching_url;
		}
		public void setWarming_up_url(String warming_up_url) {
			this.warming_up_url = warming_up_url;
		}
		

	}
}
