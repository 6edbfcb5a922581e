/*
 * Serializable exercise record holding ids, level, an effect text and code, a minimum and maximum
 * time, a count, guide and image URLs, a note and a product link.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;

public class ChallengeRelativeItem implements Serializable{

	int count;
	String effect;
	/**
	 * Kept beside the effect string; nothing here keeps the two consistent with each other.
	 */
	int effect_code;
	int exercise_id;
	int exercise_level;
	String guide_url;
	String image_thumb_url;
	String image_url;
	/**
	 * min_time and max_time are set independently; nothing here keeps min_time at or below
	 * max_time, and both read 0 if never set.
	 */
	int max_time;// 최대값
	int min_time;
	String note;// 설명글
	/**
	 * Stored as an unchecked string, like the guide and image URLs above it.
	 */
	String product_url;// 제품구매링크
	String title;
	
	public int getCount() {
		return count;
	}
	public String getEffect() {
		return effect;
	}
	public int getEffect_code() {
		return effect_code;
	}
	public int getExercise_id() {
		return exercise_id;
	}
	public int getExercise_level() {
		return exercise_level;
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
	public int getMax_time() {
		return max_time;
	}
	public int getMin_time() {
		return min_time;
	}
	public String getNote() {
		return note;
	}
	public String getProduct_url() {
		return product_url;
	}
	public String getTitle() {
		return title;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setEffect(String effect) {
		this.effect = effect;
	}
	public void setEffect_code(int effect_code) {
		this.effect_code = effect_code;
	}
	public void setExercise_id(int exercise_id) {
		this.exercise_id = exercise_id;
	}
	public void setExercise_level(int exercise_level) {
		this.exercise_level = exercise_level;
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
	public void setMax_time(int max_time) {
		this.max_time = max_time;
	}
	public void setMin_time(int min_time) {
		this.min_time = min_time;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setProduct_url(String product_url) {
		this.product_url = product_url;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
	
}
