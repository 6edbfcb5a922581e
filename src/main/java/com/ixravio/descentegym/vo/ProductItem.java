/*
 * Product entry of a ProductVo reply: a name and a link URL, both plain strings that stay null
 * until set.
 */
package com.ixravio.descentegym.vo;

public class ProductItem {
    String name;
    String link_url;

    public String getName() {
        return name;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
