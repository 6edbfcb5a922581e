/*
 * Reply whose body wraps a list of MyProgramItem entries, beside BaseVo's success flag and
 * message. The body and the list are null until set.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class MyProgramVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<MyProgramItem> list;

        public List<MyProgramItem> getList() {
            return list;
        }

        public void setList(List<MyProgramItem> list) {
            this.list = list;
        }
    }
}
