/*
 * Reply whose body wraps a list of FeedVo entries, beside BaseVo's success flag and message. The
 * body and the list are null until set.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class FeedListVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<FeedVo> list;

        public List<FeedVo> getList() {
            return list;
        }

        public void setList(List<FeedVo> list) {
            this.list = list;
        }
    }
}
