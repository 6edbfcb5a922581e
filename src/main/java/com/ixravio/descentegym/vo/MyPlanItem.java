/*
 * Holds one plan entry that also carries its program's details, as plain String fields with
 * getters and setters. Plan id, images, level and title sit beside program id, images, level and
 * title, a badge id, a completion date and a week count. The program fields repeat those of
 * MyProgramItem, but the two classes share no supertype, so a change to one set must be made by
 * hand in the other.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;

public class MyPlanItem implements Serializable {
    String badge_id;
    String complete_dt;
    /**
     * Plan and program ids are separate fields, and nothing here checks that the program belongs
     * to the plan.
     */
    String plan_id;
    String plan_image_url;
    String plan_image_thumb_url;
    /**
     * Both levels are Strings; parse them before comparing, since "10" sorts before "2" as text.
     */
    String plan_level;
    String plan_title;
    String program_id;
    String program_image_url;
    String program_image_thumb_url;
    String program_level;
    String program_title;
    /**
     * Number of weeks as text, so a loop over weeks must first parse it and handle null or
     * non-numeric input.
     */
    String weeks;

    public String getBadge_id() {
        return badge_id;
    }

    public String getComplete_dt() {
        return complete_dt;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public String getPlan_image_thumb_url() {
        return plan_image_thumb_url;
    }

    public String getPlan_image_url() {
        return plan_image_url;
    }

    public String getPlan_level() {
        return plan_level;
    }

    public String getPlan_title() {
        return plan_title;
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

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_image_thumb_url(String plan_image_thumb_url) {
        this.plan_image_thumb_url = plan_image_thumb_url;
    }

    public void setPlan_image_url(String plan_image_url) {
        this.plan_image_url = plan_image_url;
    }

    public void setPlan_level(String plan_level) {
        this.plan_level = plan_level;
    }

    public void setPlan_title(String plan_title) {
        this.plan_title = plan_title;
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
