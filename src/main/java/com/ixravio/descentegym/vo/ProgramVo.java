/*
 * Reply whose body keeps its list of ProgramItem entries under list_program, read through
 * getList_program. The body and the list are null until set.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class ProgramVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<ProgramItem> list_program;

        public List<ProgramItem> getList_program() {
            return list_program;
        }

        public void setList_program(List<ProgramItem> list_program) {
            this.list_program = list_program;
        }
    }
}
