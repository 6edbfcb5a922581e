/*
 * Reply whose body wraps a list of MyPlanItem entries, beside BaseVo's success flag and message.
 * The body and the list are null until set.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class MyPlanVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<MyPlanItem> list;

        public List<MyPlanItem> getList() {
            return list;
        }

        public void setList(List<MyPlanItem> list) {
            this.list = list;
        }
    }
}
