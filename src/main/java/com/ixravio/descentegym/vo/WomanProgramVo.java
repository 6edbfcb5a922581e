/*
 * Reply whose body is a single program description rather than a list: a title plus the image_url,
 * des_url and mov_url strings, beside BaseVo's success flag and message.
 */
package com.ixravio.descentegym.vo;

public class WomanProgramVo extends BaseVo {

    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Body is an inner class, so each instance belongs to an enclosing WomanProgramVo. All four
     * fields are null until set.
     */
    public class Body {
        String title;
        String image_url;
        String des_url;
        String mov_url;

        public String getTitle() {
            return title;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getDes_url() {
            return des_url;
        }

        public String getMov_url() {
            return mov_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setDes_url(String des_url) {
            this.des_url = des_url;
        }

        public void setMov_url(String mov_url) {
            this.mov_url = mov_url;
        }
    }
}
