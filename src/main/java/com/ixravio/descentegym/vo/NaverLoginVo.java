/*
 * Read-only holder of the profile reply, with no setters, so its fields are filled only by the
 * parser. If the reply lacks them, resultcode stays 0 and response stays null.
 */
package com.ixravio.descentegym.vo;

/**
 * Naver profile reply, parsed with Gson, which maps JSON keys to field names.
 */
public class NaverLoginVo {

    int resultcode;
    Response response;

    public int getResultcode() {
        return resultcode;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * Static, unlike the inner Body classes of the BaseVo replies, so a Response can exist without
     * an enclosing NaverLoginVo.
     */
    public static class Response {
        String email;
        String nickname;
        String profile_image;
        String gender;

        public String getEmail() {
            return email;
        }

        public String getNickname() {
            return nickname;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getGender() {
            return gender;
        }
    }
}
