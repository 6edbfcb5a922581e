/*
 * Wraps a BaseVo around one Body object that carries a member's login and profile data. All the
 * Body values are text, including level, mileage, birth, timestamps and the yes/no flags, plus a
 * list of BadgeItem entries. Jackson annotations fix how the platform field is named. Body is a
 * non-static inner class, so each instance holds a reference to a LoginVo and must be created
 * through one, as in outer.new Body().
 */
package com.ixravio.descentegym.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

public class LoginVo extends BaseVo {

    /**
     * Null until setBody is called; getBody then hands back that same object, not a copy.
     */
    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public class Body {
        /**
         * Returned and stored as the caller's own list reference, so changes made to it through
         * either side are visible in both; null when never set.
         */
        List<BadgeItem> list_badge;
        String member_id;
        /**
         * Verification number text and, below it, the login id and password are held as ordinary
         * String fields, readable by anyone holding the Body.
         */
        String certify_id;      // 인증 번호
        String authority;
        String profile_image;
        String platform;
        String nickname;
        String last_name;
        String first_name;
        String plan_id;
        /**
         * Mileage and the level, barbell and gauge values are Strings; numeric use requires the
         * caller to parse them and handle null or malformed text.
         */
        String mileage;
        String level_type;
        String barbell;
        String training_level;
        String birth;
        String gender;
        String last_login_dt;
        String barbell_gauge;
        /**
         * The *_yn fields are raw text flags; Body has no method that turns them into booleans, so
         * each reader decides how to interpret them.
         */
        String review_yn;
        String terms_yn;
        String push_yn;
        String badge_01;
        String badge_02;
        String badge_03;
        String badge_04;
        String medal;
        String channel_type;
        String channel_id;      // 로그인 아이디/이메일
        String password;        // 로그인값

        public String getAuthority() {
            return authority;
        }

        public String getBadge_01() {
            return badge_01;
        }

        public String getBadge_02() {
            return badge_02;
        }

        public String getBadge_03() {
            return badge_03;
        }

        public String getBadge_04() {
            return badge_04;
        }

        public String getBarbell() {
            return barbell;
        }

        public String getBarbell_gauge() {
            return barbell_gauge;
        }

        public String getBirth() {
            return birth;
        }

        public String getCertify_id() {
            return certify_id;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public String getChannel_type() {
            return channel_type;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getGender() {
            return gender;
        }

        public String getLast_login_dt() {
            return last_login_dt;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getLevel_type() {
            return level_type;
        }

        public List<BadgeItem> getList_badge() {
            return list_badge;
        }

        public String getMedal() {
            return medal;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getMileage() {
            return mileage;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPassword() {
            return password;
        }

        public String getPlan_id() {
            return plan_id;
        }

        /**
         * Names the JSON property explicitly so the getter keeps the key platform and lines up
         * with setPlatform below.
         */
        @JsonProperty("platform")
        public String getPlatform() {
            return platform;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getPush_yn() {
            return push_yn;
        }

        public String getReview_yn() {
            return review_yn;
        }

        public String getTerms_yn() {
            return terms_yn;
        }

        public String getTraining_level() {
            return training_level;
        }

        /**
         * Reads the same field as getPlatform; hidden from Jackson, which refuses two getters of
         * one property.
         */
        @JsonIgnore
        public String getplatform() {
            return platform;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
        }

        public void setBadge_01(String badge_01) {
            this.badge_01 = badge_01;
        }

        public void setBadge_02(String badge_02) {
            this.badge_02 = badge_02;
        }

        public void setBadge_03(String badge_03) {
            this.badge_03 = badge_03;
        }

        public void setBadge_04(String badge_04) {
            this.badge_04 = badge_04;
        }

        public void setBarbell(String barbell) {
            this.barbell = barbell;
        }

        public void setBarbell_gauge(String barbell_gauge) {
            this.barbell_gauge = barbell_gauge;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public void setCertify_id(String certify_id) {
            this.certify_id = certify_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public void setChannel_type(String channel_type) {
            this.channel_type = channel_type;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setLast_login_dt(String last_login_dt) {
            this.last_login_dt = last_login_dt;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public void setLevel_type(String level_type) {
            this.level_type = level_type;
        }

        public void setList_badge(List<BadgeItem> list_badge) {
            this.list_badge = list_badge;
        }

        public void setMedal(String medal) {
            this.medal = medal;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        /**
         * Writes the same platform field as setPlatform. Under Jackson's default naming this
         * setter binds a key spelled plastform, so input under either that key or platform ends up
         * in one field, with whichever Jackson applies last winning.
         */
        public void setPlastform(String platform) {
            this.platform = platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public void setPush_yn(String push_yn) {
            this.push_yn = push_yn;
        }

        public void setReview_yn(String review_yn) {
            this.review_yn = review_yn;
        }

        public void setTerms_yn(String terms_yn) {
            this.terms_yn = terms_yn;
        }

        public void setTraining_level(String training_level) {
            this.training_level = training_level;
        }
    }
}
