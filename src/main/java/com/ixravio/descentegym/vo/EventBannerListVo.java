/*
 * Reply whose body wraps a list of EventBanner entries, beside BaseVo's success flag and message.
 * The body and the list are null until set.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class EventBannerListVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<EventBanner> list;

        public List<EventBanner> getList() {
            return list;
        }

        public void setList(List<EventBanner> list) {
            this.list = list;
        }
    }
}
