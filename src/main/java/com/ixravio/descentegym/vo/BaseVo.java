/*
 * Holds the two fields every reply subclass shares, and each subclass adds its own body.
 * Serializable is declared here, so every subclass inherits it.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;

/**
 * Common reply envelope: is_success ("Y" = success) and error_msg.
 */
public class BaseVo implements Serializable {

    /**
     * Both fields start null, so a success check against "Y" must allow for null.
     */
    String is_success;
    String error_msg;

    public String getIs_success() {
        return is_success;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
