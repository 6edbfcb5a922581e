/*
 * Wraps a BaseVo around a Body that holds one issue's int id, name and image path. Body is a
 * non-static inner class marked Serializable, so serializing a Body also writes the enclosing
 * MainIssueTrainingVo through its hidden outer reference, and a Body can only be created from an
 * outer instance.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;

public class MainIssueTrainingVo extends BaseVo implements Serializable {

    public class Body implements Serializable {
        /**
         * An int, so an issue id reads 0 until setIssue_id is called.
         */
        int issue_id;
        String issue_name;
        String img_path;

        public String getImg_path() {
            return img_path;
        }

        public int getIssue_id() {
            return issue_id;
        }

        public String getIssue_name() {
            return issue_name;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public void setIssue_id(int issue_id) {
            this.issue_id = issue_id;
        }

        public void setIssue_name(String issue_name) {
            this.issue_name = issue_name;
        }
    }

    /**
     * Null until setBody; getBody returns the stored object itself.
     */
    Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
