/*
 * Reply whose body holds a single badge_id string instead of a list, alongside BaseVo's success
 * flag and message. The body itself is null until set.
 */
package com.ixravio.descentegym.vo;

/**
 * badge_id is null when no badge was acquired.
 */
public class ChallengeStateVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        String badge_id;

        public String getBadge_id() {
            return badge_id;
        }

        public void setBadge_id(String badge_id) {
            this.badge_id = badge_id;
        }
    }
}
