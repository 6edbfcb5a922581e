/*
 * Holds one training program as a serializable data object: level, effect name and code, title,
 * text, note, image and thumbnail links, a product link, an id and its exercise list. A second
 * group of fields records the program's order, week count, minimum and maximum time and the plan
 * it belongs to, all as Strings. Each field is package-private and reached through plain getters
 * and setters that do no checks.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;
import java.util.List;

public class ProgramItem extends FeedItem implements Serializable {

    String program_level;
    String effect; // 효과 이름 ex) 지구력 향상
    String effect_code; // 효과 코드
    String title;
    String text;
    String note;
    String image_url;
    String image_thumb_url;
    String product_url;
    String program_id;
    /**
     * Java serialization of this object succeeds only if the stored list and each ExerciseItem in
     * it are serializable; the getter hands back this same list, not a copy.
     */
    List<ExerciseItem> list_exercise; // user_exercise를 의미하는 것도 있음.

    // 기타
    String order;
    /**
     * Number-like values such as weeks, min_time and max_time are Strings, so comparing them
     * without parsing gives text order, where "10" sorts before "9".
     */
    String weeks;
    String min_time;
    String max_time;
    /**
     * Set on its own and not derived from any PlanItem; nothing in this class keeps it in step
     * with the plan that holds the program.
     */
    String planId; // 프로그램이 소속한 플랜 아이디

    public String getEffect() {
        return effect;
    }

    public String getEffect_code() {
        return effect_code;
    }

    public String getImage_thumb_url() {
        return image_thumb_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public List<ExerciseItem> getList_exercise() {
        return list_exercise;
    }

    public String getMax_time() {
        return max_time;
    }

    public String getMin_time() {
        return min_time;
    }

    public String getNote() {
        return note;
    }

    public String getOrder() {
        return order;
    }

    public String getPlanId() {
        return planId;
    }

    public String getProduct_url() {
        return product_url;
    }

    public String getProgram_id() {
        return program_id;
    }

    public String getProgram_level() {
        return program_level;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public void setEffect_code(String effect_code) {
        this.effect_code = effect_code;
    }

    public void setImage_thumb_url(String image_thumb_url) {
        this.image_thumb_url = image_thumb_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setList_exercise(List<ExerciseItem> list_exercise) {
        this.list_exercise = list_exercise;
    }

    public void setMax_time(String max_time) {
        this.max_time = max_time;
    }

    public void setMin_time(String min_time) {
        this.min_time = min_time;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public void setProgram_level(String program_level) {
        this.program_level = program_level;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }
}
