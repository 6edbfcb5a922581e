/*
 * Reply whose body wraps a list of NotiItem entries, beside BaseVo's success flag and message. The
 * body and the list are null until set.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class NotiVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<NotiItem> list;

        public List<NotiItem> getList() {
            return list;
        }

        public void setList(List<NotiItem> list) {
            this.list = list;
        }
    }
}
