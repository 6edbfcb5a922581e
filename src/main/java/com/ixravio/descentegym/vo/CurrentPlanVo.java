/*
 * Response holder whose body is a single UserProgramItem, null until set.
 */
package com.ixravio.descentegym.vo;

public class CurrentPlanVo extends BaseVo {

	UserProgramItem body;

	public UserProgramItem getBody() {
		return body;
	}

	public void setBody(UserProgramItem body) {
		this.body = body;
	}
}
