/*
 * Reply whose body wraps a list of FeedCommentVo entries, beside BaseVo's success flag and
 * message. The body and the list are null until set.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class FeedCommentListVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<FeedCommentVo> list;

        public List<FeedCommentVo> getList() {
            return list;
        }

        public void setList(List<FeedCommentVo> list) {
            this.list = list;
        }
    }
}
