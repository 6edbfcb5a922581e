/*
 * Reply whose body wraps a list of MyChallengeItem entries, beside BaseVo's success flag and
 * message. The body and the list are null until set.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class MyChallengeVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<MyChallengeItem> list;

        public List<MyChallengeItem> getList() {
            return list;
        }

        public void setList(List<MyChallengeItem> list) {
            this.list = list;
        }
    }
}
