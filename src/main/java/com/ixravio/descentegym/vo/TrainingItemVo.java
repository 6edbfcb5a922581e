/*
 * Reply whose body wraps a list of TrainingItem entries, beside BaseVo's success flag and message.
 * The body and the list are null until set.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class TrainingItemVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<TrainingItem> list;

        public List<TrainingItem> getList() {
            return list;
        }

        public void setList(List<TrainingItem> list) {
            this.list = list;
        }
    }
}
