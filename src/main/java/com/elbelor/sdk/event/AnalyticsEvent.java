/*
 * Represents one analytics event as a flat map of request parameters. The constructor uses
 * initDefaults to copy session, timestamp, advertising, device and app details from the SDK's
 * managers, so those values reflect the moment the event object is created, not when it is sent.
 * Callers then fill the event-specific fields through setters. buildParams merges everything with
 * SDK identifiers, an optional test flag and prefixed user info, and EventPayload.toJson turns
 * that map into JSON.
 */
package com.elbelor.sdk.event;

import com.elbelor.sdk.CustomActionManager;
import com.elbelor.sdk.DeviceManager;
import com.elbelor.sdk.SdkCore;
import com.elbelor.sdk.SessionManager;
import com.elbelor.sdk.UserInfo;
import com.elbelor.sdk.system.AppInfo;
import com.elbelor.sdk.system.DeviceInfo;
import com.elbelor.sdk.system.IfaUtils;
import com.elbelor.sdk.util.DateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AnalyticsEvent extends EventPayload {

    private String eventName;
    private String eventCategory;
    private String eventLabel;
    private String eventValue;

    /**
     * A primitive, so "revenueAmount" is always sent, as 0.0 when no amount was set.
     */
    private double revenueAmount;
    private String currency;
    private String productId;
    private String orderId;
    private String dspCampaignId;
    private String dspContentId;
    private String referrer;
    /**
     * Sent under the "eventValues" key; toJson turns it into a nested JSON object only when the
     * instance is a HashMap.
     */
    private Map<String, String> extraValues;
    private String session;
    private long playDuration;
    private String eventTimestamp;
    private String deviceId;
    /**
     * Copied from DeviceManager.isTrackingLimited and inverted into the "tracking" parameter.
     */
    private boolean trackingDisabled = false;
    private String appVersion;
    private String appId;
    private String country;
    private String carrier;
    private String deviceModelName;
    private String deviceOsVersion;
    private String deviceOs;
    private String advertisingId;

    public AnalyticsEvent() {
        // initDefaults replaces this -1 straight away with the play duration reported by
        // SessionManager.
        playDuration = -1L;
        initDefaults();
    }

    public String getDspCampaignId() {
        return this.dspCampaignId;
    }

    public void setDspCampaignId(String dspCampaignId) {
        this.dspCampaignId = dspCampaignId;
    }

    public String getEventName() {
        return this.eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public HashMap<String, Object> buildParams(UserInfo userInfo) {
        HashMap<String, Object> params = new HashMap<>();

        // event info
        params.put("eventName", this.eventName);
        params.put("eventCategory", this.eventCategory);
        params.put("eventLabel", this.eventLabel);
        params.put("eventValue", this.eventValue);
        // This is the only key left out when its value is null; every other fixed key is put even
        // when its field is null.
        if (extraValues != null) {
            params.put("eventValues", this.extraValues);
        }
        params.put("revenueAmount", this.revenueAmount);
        params.put("currency", this.currency);
        params.put("productId", this.productId);
        params.put("dspCampaignId", this.dspCampaignId);
        params.put("dspContentId", this.dspContentId);
        params.put("referrer", this.referrer);
        params.put("orderId", this.orderId);
        params.put("clientId", CustomActionManager.getClientId());
        params.put("session", this.session);
        params.put("playDuration", this.playDuration);
        params.put("eventTimestamp", this.eventTimestamp);
        params.put("deviceId", this.deviceId);
        // For example, a device with limited tracking sends "N", and any other device sends "Y".
        params.put("tracking", trackingDisabled ? "N" : "Y");
        params.put("appVersion", this.appVersion);
        params.put("appId", this.appId);
        params.put("country", this.country);
        params.put("carrier", this.carrier);
        params.put("deviceModelName", this.deviceModelName);
        params.put("deviceOs", this.deviceOs);
        params.put("deviceOsVersion", this.deviceOsVersion);
        // The ifa is computed on each call from the stored advertising id and the current option,
        // so changing the option after the event is created still changes what is sent.
        params.put("ifa", IfaUtils.getIfa(this.advertisingId, CustomActionManager.getIfaOption()));
        params.put("sdkType", CustomActionManager.sdkType);
        params.put("sdkVersion", CustomActionManager.sdkVersion);
        params.put("sdkCoreType", "Android");
        params.put("sdkCoreVersion", "1.1.1");

        // Outside test mode the "test" key is absent rather than set to "N".
        if (SdkCore.isTestMode()) {
            // 테스트 트래픽인 경우, "Y"를 추가
            params.put("test", "Y");
        }

        // Each user key gets the "userInfo_" prefix, so "age" becomes "userInfo_age". No fixed key
        // starts with that prefix, so user entries cannot overwrite event fields. A null userInfo
        // adds nothing.
        if (userInfo != null) {
            Set<String> userInfoKeys = userInfo.keySet();
            for (String key : userInfoKeys) {
                params.put("userInfo_" + key, userInfo.get(key));
            }
        }

        return params;
    }

    public String getEventValue() {
        return this.eventValue;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    /**
     * Runs from the constructor, so a subclass override executes before that subclass's own field
     * initializers.
     */
    protected void initDefaults() {
        eventTimestamp = DateUtils.getCurrentTime();
        session = SessionManager.getInstance().getSessionId();
        playDuration = SessionManager.getInstance().getPlayDuration();
        advertisingId = DeviceManager.getInstance().getAdvertisingId();
        // The device id is derived from the advertising id, so the advertising id must be read
        // first.
        deviceId = DeviceManager.getInstance().getDeviceId(advertisingId);
        trackingDisabled = DeviceManager.getInstance().isTrackingLimited();
        appVersion = AppInfo.getAppVersion();
        appId = AppInfo.getAppId();
        country = DeviceInfo.getInstance().getCountry();
        carrier = DeviceInfo.getInstance().getCarrier();
        deviceModelName = DeviceInfo.getInstance().getDeviceModelName();
        deviceOs = DeviceInfo.getInstance().getDeviceOs();
        deviceOsVersion = DeviceInfo.getInstance().getDeviceOsVersion();
    }

    @Override
    public String toString() {
        // The event name is labelled as the action here.
        return String.format("category: %s, action(eventName): %s, label: %s, value: %s", eventCategory, eventName, eventLabel, eventValue);
    }
}
