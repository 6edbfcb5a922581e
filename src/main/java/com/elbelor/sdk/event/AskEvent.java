/*
 * Extends the analytics event with one extra "ask" parameter added to the inherited map, and gives
 * a shorter toString made of the name, value and campaign id.
 */
package com.elbelor.sdk.event;

import com.elbelor.sdk.UserInfo;

import java.util.HashMap;

public class AskEvent extends AnalyticsEvent {

    private String ask;

    @Override
    public HashMap<String, Object> buildParams(UserInfo userInfo) {
        HashMap<String, Object> params = super.buildParams(userInfo);
        params.put("ask", this.ask);
        return params;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    @Override
    public String toString() {
        return getEventName() + " : " + getEventValue() + ", " + getDspCampaignId();
    }
}
