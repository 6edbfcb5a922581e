/*
 * Holds one notice as plain String fields with getters and setters. It covers id, an open flag,
 * title, body, image and link URLs, a frequency, four date strings, a type and an order. No field
 * is interpreted here: flags, dates and ordering are all raw text whose parsing and comparison
 * belong to callers.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;

public class NotiItem implements Serializable {
    String notice_id;
    /**
     * Yes/no flag kept as text with no helper that turns it into a boolean, so each reader must
     * apply its own comparison.
     */
    String open_yn;
    String title;
    String text;
    String image_url;
    String link_url;
    String frequency;
    /**
     * Creation, start, end and update dates are Strings, so checking whether a notice is active
     * means parsing start_dt and end_dt; null for any date never set.
     */
    String create_dt;
    String start_dt;
    String end_dt;
    String update_dt;
    String type;
    /**
     * Order is text, so sorting notices by it directly is lexicographic: "10" comes before "9"
     * unless callers convert to numbers.
     */
    String order;

    public String getCreate_dt() {
        return create_dt;
    }

    public String getEnd_dt() {
        return end_dt;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public String getOpen_yn() {
        return open_yn;
    }

    public String getOrder() {
        return order;
    }

    public String getStart_dt() {
        return start_dt;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdate_dt() {
        return update_dt;
    }

    public void setCreate_dt(String create_dt) {
        this.create_dt = create_dt;
    }

    public void setEnd_dt(String end_dt) {
        this.end_dt = end_dt;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public void setOpen_yn(String open_yn) {
        this.open_yn = open_yn;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setStart_dt(String start_dt) {
        this.start_dt = start_dt;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_dt(String update_dt) {
        this.update_dt = update_dt;
    }
}
