/*
 * Reply whose body carries a list of ChallengeHistoryItem entries, beside BaseVo's success flag
 * and message. The body and the list stay null until set, so callers check both.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class ChallengeHistoryVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<ChallengeHistoryItem> list;

        public List<ChallengeHistoryItem> getList() {
            return list;
        }

        public void setList(List<ChallengeHistoryItem> list) {
            this.list = list;
        }
    }
}
