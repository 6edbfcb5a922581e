/*
 * Builds a push payload object from a JSON object by copying five optional string keys, link,
 * title, alert, img and code, into fields of the same name. Each key that is present is logged at
 * verbose level and then stored through its setter, and absent keys leave the field null.
 */
package com.ixravio.descentegym.vo;

import com.ixravio.descentegym.util.Logger2;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 푸시 데이터를 받는 패킷
 */
public class PushDataVo implements Serializable{

    String link;
    String title;
    String alert;
    String img;
    String code;

    public PushDataVo(JSONObject par)
    {
        // A null or empty object returns at once, leaving every field null.
        if(par == null || par.length() == 0)
        {
            return;
        }
        try
        {
            // Keys are copied one by one in this order; if any read throws, the catch ends the
            // copying, so later keys stay null while earlier ones keep their values.
            if(par.has("link"))
            {
                Logger2.verbose("link", par.getString("link"));
                setLink(par.getString("link"));
            }
            if(par.has("title"))
            {
                Logger2.verbose("title", par.getString("title"));
                setTitle(par.getString("title"));
            }
            if(par.has("alert"))
            {
                Logger2.verbose("alert", par.getString("alert"));
                setAlert(par.getString("alert"));
            }
            if(par.has("img"))
            {
                Logger2.verbose("img", par.getString("img"));
                setImg(par.getString("img"));
            }
            if(par.has("code"))
            {
                Logger2.verbose("code", par.getString("code"));
                setCode(par.getString("code"));
            }
        } catch (Exception e )
        {
            // The error is only printed; the constructor still completes and returns an object
            // with whatever fields were set before it.
            e.printStackTrace();
        }
    }

    public String getAlert() {
        return alert;
    }

    public String getCode() {
        return code;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
