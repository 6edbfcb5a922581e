/*
 * Wraps a response body carrying a barbell item name, its gauge value and the next badge id, on
 * top of whatever BaseVo holds.
 */
package com.ixravio.descentegym.vo;

public class PlanSetStateVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Body is a non-static inner class, so creating one needs an enclosing PlanSetStateVo
     * instance.
     */
    public class Body {
        String barbell; // 건립판의 이름(물품)
        /**
         * The gauge is a String, not a number, so callers must parse it before any arithmetic.
         */
        String barbell_gauge; // 건립판의 상태값
        String badge_id; // 진행중인 유저가 취득해야할 다음 뱃지 아이디

        public String getBadge_id() {
            return badge_id;
        }

        public String getBarbell() {
            return barbell;
        }

        public String getBarbell_gauge() {
            return barbell_gauge;
        }

        public void setBadge_id(String badge_id) {
            this.badge_id = badge_id;
        }

        public void setBarbell(String barbell) {
            this.barbell = barbell;
        }

        public void setBarbell_gauge(String barbell_gauge) {
            this.barbell_gauge = barbell_gauge;
        }
    }
}
