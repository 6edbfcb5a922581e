/*
 * Banner record extending BaseVo with a program id, image URL, link URL and type string.
 */
package com.ixravio.descentegym.vo;

public class EventBanner extends BaseVo {
	
	/**
	 * An int that reads 0 when never set, so a zero here cannot be told apart from a missing id.
	 */
	int w_program_id;
	String img_url;
	String link_url;
	/**
	 * A free string with no constants here; its meaning is fixed only by the code that reads it.
	 */
	String type;
	public int getW_program_id() {
		return w_program_id;
	}
	public String getImg_url() {
		return img_url;
	}
	public String getLink_url() {
		return link_url;
	}
	public String getType() {
		return type;
	}
	public void setW_program_id(int w_program_id) {
		this.w_program_id = w_program_id;
	}
	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}
	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}
