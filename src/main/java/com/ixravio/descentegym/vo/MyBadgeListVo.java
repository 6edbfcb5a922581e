/*
 * Reply whose body keeps its list of BadgeItem entries under list_badge, read through
 * getList_badge. The body and the list are null until set.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class MyBadgeListVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<BadgeItem> list_badge;

        public List<BadgeItem> getList_badge() {
            return list_badge;
        }

        public void setList_badge(List<BadgeItem> list_badge) {
            this.list_badge = list_badge;
        }
    }
}
