/*
 * Holds one exercise entry as plain fields with a getter and setter for each, and no logic of its
 * own. Counts, times, level and order are kept as text, while noise mode, tools and the local
 * thumbnail are ints. A flag marks break-time entries. No serialVersionUID is declared, so Java
 * serialization derives one from the class shape, and adding or renaming a field makes older
 * serialized copies unreadable.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;

public class ExerciseItem implements Serializable {
    /**
     * Repetition count stored as text, so a caller doing arithmetic must parse it and handle null
     * or non-numeric values itself.
     */
    String count;       // 횟수(반복 운동일 경우)
    String effect;      // 효과
    String effect_code; // 효과 Code
    String exercise_id; // 컨텐츠 아이디
    String exercise_level; // 운동 레벨
    String guide_url;   // guide url
    String image_url;   // 이미지 URl
    String image_thumb_url; // 이미지 thumbnail URL
    /**
     * Both time limits are Strings with no check that min_time is at most max_time; any parsing
     * and comparison falls to the reader.
     */
    String max_time;    // 제한 시간(시간 운동일 경우)
    String min_time;    // 제한 시간(시간 운동일 경우)
    /**
     * Primitive field, so it reads 0 until setNoise_mode is called and cannot signal "absent" the
     * way the String fields can with null.
     */
    int noise_mode;
    String note;        // 노트
    /**
     * Order is a String, so sorting by it directly is lexicographic: "10" sorts before "2" unless
     * callers convert to numbers first.
     */
    String order;       // 프로그램 내 컨텐츠 순서
    String product_url; // 상품 URL
    String set_group;   // 셋트 그룹
    String time;        // 운동시간
    String title;       // 컨텐츠 이름
    /**
     * An int like noise_mode, defaulting to 0 when never set.
     */
    int tools;          // 운동 도구

    /**
     * Defaults to false, so an item counts as a normal exercise unless setIs_breaktime(true) is
     * called.
     */
    boolean is_breaktime;
    /**
     * The only thumbnail field typed as int rather than a URL String, and it is 0 until
     * setLocalThumbnail runs.
     */
    int localThumbnail;

    public String getCount() {
        return count;
    }

    public String getEffect() {
        return effect;
    }

    public String getEffect_code() {
        return effect_code;
    }

    public String getExercise_id() {
        return exercise_id;
    }

    public String getExercise_level() {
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

    public int getLocalThumbnail() {
        return localThumbnail;
    }

    public String getMax_time() {
        return max_time;
    }

    public String getMin_time() {
        return min_time;
    }

    public int getNoise_mode() {
        return noise_mode;
    }

    public String getNote() {
        return note;
    }

    public String getOrder() {
        return order;
    }

    public String getProduct_url() {
        return product_url;
    }

    public String getSet_group() {
        return set_group;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getTools() {
        return tools;
    }

    /**
     * Reads the break-time flag; it has no get or isIs prefix, and its writer is setIs_breaktime.
     */
    public boolean is_breaktime() {
        return is_breaktime;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setEffect_code(String effect_code) {
        this.effect_code = effect_code;
    }

    public void setExercise_id(String exercise_id) {
        this.exercise_id = exercise_id;
    }

    public void setExercise_level(String exercise_level) {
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

    public void setIs_breaktime(boolean is_breaktime) {
        this.is_breaktime = is_breaktime;
    }

    public void setLocalThumbnail(int localThumbnail) {
        this.localThumbnail = localThumbnail;
    }

    public void setMax_time(String max_time) {
        this.max_time = max_time;
    }

    public void setMin_time(String min_time) {
        this.min_time = min_time;
    }

    public void setNoise_mode(int noise_mode) {
        this.noise_mode = noise_mode;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }

    public void setSet_group(String set_group) {
        this.set_group = set_group;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTools(int tools) {
        this.tools = tools;
    }
}
