/*
 * Response holder whose body carries barbell, barbell_gauge and badge_id, all as strings.
 */
package com.ixravio.descentegym.vo;

public class BadgeIdVo extends BaseVo {

	Body body;

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	public class Body {

		String barbell;
		/**
		 * Held as text, so code that needs the gauge as a number must parse it, as ProfileMenu
		 * does with the gauge in the login body.
		 */
		String barbell_gauge;
		String badge_id;

		public String getBadge_id() {
			return badge_id;
		}

		public String getBarbell() {
			return barbell;
		}

		public String getBarbell_gauge() {
			return barbell_gauge;
		}

		public void setBadge_id(String badge_id) {
			this.badge_id = badge_id;
		}

		public void setBarbell(String barbell) {
			this.barbell = barbell;
		}

		public void setBarbell_gauge(String barbell_gauge) {
			this.barbell_gauge = barbell_gauge;
		}
	}

}
