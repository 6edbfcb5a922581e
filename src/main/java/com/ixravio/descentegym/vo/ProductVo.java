/*
 * Reply whose body wraps a list of ProductItem entries, beside BaseVo's success flag and message.
 * The body and the list are null until set.
 */
package com.ixravio.descentegym.vo;

import java.util.List;

public class ProductVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        List<ProductItem> list;

        public List<ProductItem> getList() {
            return list;
        }

        public void setList(List<ProductItem> list) {
            this.list = list;
        }
    }
}
