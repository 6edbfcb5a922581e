/*
 * Holds one program entry as plain String fields with getters and setters. It covers badge id,
 * completion date, program id, image URLs, level, title and a week count. Every value is text and
 * null until set, and the fields match the program half of MyPlanItem without sharing code with
 * it.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;

public class MyProgramItem implements Serializable {
    String badge_id;
    String complete_dt;
    String program_id;
    String program_image_url;
    String program_image_thumb_url;
    /**
     * Level as text; numeric comparison requires parsing by the caller.
     */
    String program_level;
    String program_title;
    /**
     * Week count stored as a String; callers must convert it before arithmetic and guard against
     * null.
     */
    String weeks;

    public String getBadge_id() {
        return badge_id;
    }

    public String getComplete_dt() {
        return complete_dt;
    }

    public String getProgram_id() {
        return program_id;
    }

    public String getProgram_image_thumb_url() {
        return program_image_thumb_url;
    }

    public String getProgram_image_url() {
        return program_image_url;
    }

    public String getProgram_level() {
        return program_level;
    }

    public String getProgram_title() {
        return program_title;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setBadge_id(String badge_id) {
        this.badge_id = badge_id;
    }

    public void setComplete_dt(String complete_dt) {
        this.complete_dt = complete_dt;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public void setProgram_image_thumb_url(String program_image_thumb_url) {
        this.program_image_thumb_url = program_image_thumb_url;
    }

    public void setProgram_image_url(String program_image_url) {
        this.program_image_url = program_image_url;
    }

    public void setProgram_level(String program_level) {
        this.program_level = program_level;
    }

    public void setProgram_title(String program_title) {
        this.program_title = program_title;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }
}
