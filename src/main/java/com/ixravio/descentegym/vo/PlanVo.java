/*
 * Reply whose body keeps its list of PlanItem entries under list_plan, read through getList_plan.
 * The body and the list are null until set.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class PlanVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<PlanItem> list_plan;

        public List<PlanItem> getList_plan() {
            return list_plan;
        }

        public void setList_plan(List<PlanItem> list_plan) {
            this.list_plan = list_plan;
        }
    }
}
