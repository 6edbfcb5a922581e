/*
 * Response holder whose body carries three strings, open_yn, unix_timestamp and version, each null
 * until set.
 */
package com.ixravio.descentegym.vo;

public class AppVisionVo extends BaseVo {

	Body body;

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	/**
	 * Body is an inner, non-static class, so a Body created with new needs an enclosing
	 * AppVisionVo; the timestamp is kept as text and callers needing a number must parse it.
	 */
	public class Body {
		
		String open_yn;
		String unix_timestamp;
		String version;

		public String getOpen_yn() {
			return open_yn;
		}

		public String getUnix_timestamp() {
			return unix_timestamp;
		}

		public String getVersion() {
			return version;
		}

		public void setOpen_yn(String open_yn) {
			this.open_yn = open_yn;
		}

		public void setUnix_timestamp(String unix_timestamp) {
			this.unix_timestamp = unix_timestamp;
		}

		public void setVersion(String version) {
			this.version = version;
		}
		
		

	}
}
