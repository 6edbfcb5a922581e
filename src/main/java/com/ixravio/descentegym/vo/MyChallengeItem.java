/*
 * Holds one challenge entry for a member as plain String fields with getters and setters. It
 * covers badge and challenge ids, level, title, completion date, image URLs and a state. Every
 * value, including level and date, is text, so any numeric or date handling falls to callers, and
 * each field is null until its setter runs.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;

public class MyChallengeItem implements Serializable {
    String badge_id;
    String challenge_id;
    /**
     * Level is text; comparing levels as Strings orders "10" before "9" unless the caller parses
     * them.
     */
    String challenge_level;
    String challenge_title;
    /**
     * Completion date stays as raw text; null until set, and nothing here checks its format.
     */
    String complete_dt;
    String image_url;
    String image_thumb_url;
    /**
     * State is free text; the class defines no allowed values, so readers must handle any string
     * or null.
     */
    String state;

    public String getBadge_id() {
        return badge_id;
    }

    public String getChallenge_id() {
        return challenge_id;
    }

    public String getChallenge_level() {
        return challenge_level;
    }

    public String getChallenge_title() {
        return challenge_title;
    }

    public String getComplete_dt() {
        return complete_dt;
    }

    public String getImage_thumb_url() {
        return image_thumb_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getState() {
        return state;
    }

    public void setBadge_id(String badge_id) {
        this.badge_id = badge_id;
    }

    public void setChallenge_id(String challenge_id) {
        this.challenge_id = challenge_id;
    }

    public void setChallenge_level(String challenge_level) {
        this.challenge_level = challenge_level;
    }

    public void setChallenge_title(String challenge_title) {
        this.challenge_title = challenge_title;
    }

    public void setComplete_dt(String complete_dt) {
        this.complete_dt = complete_dt;
    }

    public void setImage_thumb_url(String image_thumb_url) {
        this.image_thumb_url = image_thumb_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setState(String state) {
        this.state = state;
    }
}
