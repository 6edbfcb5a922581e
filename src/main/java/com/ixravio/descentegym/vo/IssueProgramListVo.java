/*
 * Reply whose body wraps a list of ExerciseItem entries, the same item type that ExerciseVo uses.
 * The body and the list are null until set.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class IssueProgramListVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<ExerciseItem> list;

        public List<ExerciseItem> getList() {
            return list;
        }

        public void setList(List<ExerciseItem> list) {
            this.list = list;
        }
    }
}
