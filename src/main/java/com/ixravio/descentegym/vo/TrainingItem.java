/*
 * One entry of a TrainingItemVo reply: six strings, each with a getter and a setter that store the
 * value as given, without checks.
 */
package com.ixravio.descentegym.vo;

public class TrainingItem {
    String name;
    String image_url;
    String link_url;
    String content;
    /**
     * level and type are strings, not numbers, so any numeric use must parse them first.
     */
    String level;
    String type;

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getContent() {
        return content;
    }

    public String getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setType(String type) {
        this.type = type;
    }
}
