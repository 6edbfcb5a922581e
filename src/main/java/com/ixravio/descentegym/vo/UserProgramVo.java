/*
 * Reply whose body wraps a list of UserProgramItem entries, beside BaseVo's success flag and
 * message. The body and the list are null until set.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class UserProgramVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<UserProgramItem> list;

        public List<UserProgramItem> getList() {
            return list;
        }

        public void setList(List<UserProgramItem> list) {
            this.list = list;
        }
    }
}
