/*
 * Holds one comment on a feed as plain fields with getters and setters and no behaviour. It
 * records the author's nickname, image, id and authority, the feed and comment sequence numbers,
 * the text and a numeric creation time. Unlike FeedVo it is not Serializable, so it cannot travel
 * through Java serialization as it stands.
 */
package com.ixravio.descentegym.vo;

public class FeedCommentVo {
    String nickname; // 회원 닉네임
    String profile_image; // 회원 프로필 이미지
    long member_id; // 회원 아이디
    /**
     * feed_id is an int while member_id and create_dt are longs, so ids are not interchangeable
     * across these fields without a cast.
     */
    int feed_id; // 피드 아이디
    int comment_seq; // 댓글 시퀀스
    String text; // 댓글 내용
    /**
     * Creation time is kept as a long, not a formatted String; converting it for display is left
     * to callers.
     */
    long create_dt; // 댓글 등록 시간
    /**
     * A String even though comment_seq is an int, so linking a reply to its parent means
     * converting one side before comparing; it stays null when never set.
     */
    String target; // target(대댓글인 경우, 원본 댓글 아이디)
    int authority; // 회원 인증 정도

    public int getAuthority() {
        return authority;
    }

    public int getComment_seq() {
        return comment_seq;
    }

    public long getCreate_dt() {
        return create_dt;
    }

    public int getFeed_id() {
        return feed_id;
    }

    public long getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getTarget() {
        return target;
    }

    public String getText() {
        return text;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public void setComment_seq(int comment_seq) {
        this.comment_seq = comment_seq;
    }

    public void setCreate_dt(long create_dt) {
        this.create_dt = create_dt;
    }

    public void setFeed_id(int feed_id) {
        this.feed_id = feed_id;
    }

    public void setMember_id(long member_id) {
        this.member_id = member_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setText(String text) {
        this.text = text;
    }
}
