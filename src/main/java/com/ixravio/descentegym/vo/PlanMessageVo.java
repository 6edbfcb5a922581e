/*
 * Reply whose body carries a single message string rather than a list. The body and the message
 * are null until set.
 */
package com.ixravio.descentegym.vo;

public class PlanMessageVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
