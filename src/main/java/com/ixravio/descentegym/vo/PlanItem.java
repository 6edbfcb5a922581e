/*
 * Holds one plan as a plain data object: title, text, note, image and product links, a level, a
 * recommendation marker, a badge id, a plan id and the list of programs the plan is made of. Each
 * field is package-private, so classes in this package can set it directly as well as through its
 * setter. The getters and setters do no checks or conversion.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class PlanItem extends FeedItem{

    String plan_level;
    String title;
    String text;
    String note;
    String image_url;
    String product_url;
    /**
     * Kept as a String and stored exactly as given, with no check that it holds any particular
     * value.
     */
    String recommend_yn;
    String badge_id;
    String plan_id;
    /**
     * The getter returns this same list object, not a copy, so changes made through it change this
     * plan; it is null until setList_program is called.
     */
    List<ProgramItem> list_program;

    /**
     * A primitive flag that is separate from recommend_yn; it reads false, never null, when
     * nothing sets it, while the String fields stay null.
     */
    boolean randomRecommend;


    public String getBadge_id() {
        return badge_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public List<ProgramItem> getList_program() {
        return list_program;
    }

    public String getNote() {
        return note;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public String getPlan_level() {
        return plan_level;
    }

    public String getProduct_url() {
        return product_url;
    }

    public String getRecommend_yn() {
        return recommend_yn;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRandomRecommend() {
        return randomRecommend;
    }

    public void setBadge_id(String badge_id) {
        this.badge_id = badge_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setList_program(List<ProgramItem> list_program) {
        this.list_program = list_program;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_level(String plan_level) {
        this.plan_level = plan_level;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }

    public void setRandomRecommend(boolean randomRecommend) {
        this.randomRecommend = randomRecommend;
    }

    public void setRecommend_yn(String recommend_yn) {
        this.recommend_yn = recommend_yn;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
