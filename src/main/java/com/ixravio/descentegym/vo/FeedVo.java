/*
 * Holds one feed post as plain fields with getters and setters, plus one derived check, isLike,
 * read from the like_yn text flag. Post content, author details, like and comment counts, linked
 * program data and three badge ints sit side by side without cross-validation. No serialVersionUID
 * is declared, so Java serialization derives one from the field layout and any field change breaks
 * older serialized copies.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;

public class FeedVo implements Serializable {

    String nickname; // 회원 이름
    String profile_image; // 프로필 이미지
    long member_id; // 회원 아이디
    int feed_id; // FEED ID
    /**
     * Creation time as a long value; no formatting or time zone is applied here.
     */
    long create_dt; // 생성일자
    int feed_type; // FEED 종류
    String text; // FEED 내용
    /**
     * Like count as an int; it is independent of like_yn, so setting one does not change the other
     * or what isLike returns.
     */
    int like; // LIKE 개수
    /**
     * Holds either a program or a content id, and nothing here records which; the reader must tell
     * them apart from context.
     */
    String related_id; // Program ID or Content ID
    int related_week; // Program Week 번호
    String image_url; // 이미지 URL
    /**
     * A yes/no flag kept as text with no accessor that interprets it, unlike like_yn which isLike
     * reads.
     */
    String private_yn; // 공개 여부
    String video_url; // 비디오 URL
    String video_thumb_url; // 비디오 Thumbnail URL
    int training_level; // 프로그램 레벨
    String title; // FEED 제목
    String like_yn; // 좋아요 여부
    /**
     * Comment count, separate from like; both are primitives that default to 0.
     */
    int count; // 댓글 개수
    String link_url; // 공유 URL
    /**
     * A long id kept apart from the int feed_id; both have their own accessors and nothing ties
     * their values together.
     */
    long id;
    /**
     * Three badge values as ints, each 0 until its setter is called.
     */
    int badge_01;
    int badge_02;
    int badge_03;
    int authority;

    public int getAuthority() {
        return authority;
    }

    public int getBadge_01() {
        return badge_01;
    }

    public int getBadge_02() {
        return badge_02;
    }

    public int getBadge_03() {
        return badge_03;
    }

    public int getCount() {
        return count;
    }

    public long getCreate_dt() {
        return create_dt;
    }

    public int getFeed_id() {
        return feed_id;
    }

    public int getFeed_type() {
        return feed_type;
    }

    public long getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getLike() {
        return like;
    }

    public String getLike_yn() {
        return like_yn;
    }

    public String getLink_url() {
        return link_url;
    }

    public long getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPrivate_yn() {
        return private_yn;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getRelated_id() {
        return related_id;
    }

    public int getRelated_week() {
        return related_week;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getTraining_level() {
        return training_level;
    }

    public String getVideo_thumb_url() {
        return video_thumb_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isLike() {
        // Returns true only for a non-null like_yn equal to "y" in any case. "Y" and "y" give
        // true, while "N", "yes" or null give false, and the null check keeps a missing flag from
        // throwing.
        return like_yn != null && like_yn.equalsIgnoreCase("y");
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public void setBadge_01(int badge_01) {
        this.badge_01 = badge_01;
    }

    public void setBadge_02(int badge_02) {
        this.badge_02 = badge_02;
    }

    public void setBadge_03(int badge_03) {
        this.badge_03 = badge_03;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreate_dt(long create_dt) {
        this.create_dt = create_dt;
    }

    public void setFeed_id(int feed_id) {
        this.feed_id = feed_id;
    }

    public void setFeed_type(int feed_type) {
        this.feed_type = feed_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * Sets the like count only; it does not touch like_yn, so isLike keeps its previous answer.
     */
    public void setLike(int like) {
        this.like = like;
    }

    public void setLike_yn(String like_yn) {
        this.like_yn = like_yn;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setMember_id(long member_id) {
        this.member_id = member_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPrivate_yn(String private_yn) {
        this.private_yn = private_yn;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setRelated_id(String related_id) {
        this.related_id = related_id;
    }

    public void setRelated_week(int related_week) {
        this.related_week = related_week;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTraining_level(int training_level) {
        this.training_level = training_level;
    }

    public void setVideo_thumb_url(String video_thumb_url) {
        this.video_thumb_url = video_thumb_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
