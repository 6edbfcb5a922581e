/*
 * Holds one member record as plain fields with getters and setters. It includes an int index,
 * login and contact text, an OS label, a token and date strings, and one field each for kakao,
 * facebook and naver. The only value set by the class itself is the OS default; every other field
 * is null or 0 until a setter runs.
 */
package com.ixravio.descentegym.vo;

import java.io.Serializable;

public class MemberData implements Serializable {
    /**
     * Primitive index that defaults to 0, which cannot be told apart from an explicit 0.
     */
    int idx;
    String patient_id; // 이름(닉네임)
    String email;
    /**
     * Password and token are stored as plain Strings and returned as-is by their getters, so any
     * object holding this record can read them.
     */
    String password;
    /**
     * Every new instance starts with os set to "aos"; only setOs changes it, and setOs(null)
     * clears it.
     */
    String os = "aos";
    String token;
    /**
     * Dates are Strings, so ordering or arithmetic on reg_dt and st_dt needs parsing by the
     * caller.
     */
    String reg_dt;
    String push_yn;
    String patient_key;
    /**
     * Login type text with no check against the kakao, facebook and naver fields below; the class
     * lets any combination coexist.
     */
    String login_type;
    String kakao;
    String facebook;
    String naver;
    String st_dt;

    public String getEmail() {
        return email;
    }

    public String getFacebook() {
        return facebook;
    }

    public int getIdx() {
        return idx;
    }

    public String getKakao() {
        return kakao;
    }

    public String getLogin_type() {
        return login_type;
    }

    public String getNaver() {
        return naver;
    }

    public String getOs() {
        return os;
    }

    public String getPassword() {
        return password;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public String getPatient_key() {
        return patient_key;
    }

    public String getPush_yn() {
        return push_yn;
    }

    public String getReg_dt() {
        return reg_dt;
    }

    public String getSt_dt() {
        return st_dt;
    }

    public String getToken() {
        return token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setKakao(String kakao) {
        this.kakao = kakao;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public void setNaver(String naver) {
        this.naver = naver;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public void setPatient_key(String patient_key) {
        this.patient_key = patient_key;
    }

    public void setPush_yn(String push_yn) {
        this.push_yn = push_yn;
    }

    public void setReg_dt(String reg_dt) {
        this.reg_dt = reg_dt;
    }

    public void setSt_dt(String st_dt) {
        this.st_dt = st_dt;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
