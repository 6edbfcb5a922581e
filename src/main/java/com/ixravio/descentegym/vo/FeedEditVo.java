/*
 * Pairs a BaseVo with a single FeedVo kept in body, which stays null until setBody is called.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;

public class FeedEditVo extends BaseVo implements Serializable {

    FeedVo body;

    public FeedVo getBody() {
        return body;
    }

    public void setBody(FeedVo body) {
        this.body = body;
    }
}
