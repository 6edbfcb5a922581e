package com.elbelor.sdk;

import android.content.Context;

import com.elbelor.sdk.system.SystemInfo;
import com.elbelor.sdk.tracking.StartSessionEvent;
import com.elbelor.sdk.tracking.StopSessionEvent;
import com.elbelor.sdk.tracking.TrackCampaignEvent;

/**
 * Entry point of the SDK. init must run (on the main thread) before any event is sent or any ad
 * is shown.
 */
public class SdkCore {
    static final String PREFS_NAME = "elbelor_sdk";

    private static SdkCore instance;
    private static boolean testMode;

    private final Context context;
    private final String serverUrl;
    private UserInfo userInfo;

    private SdkCore(Context context, String serverUrl) {
        this.context = context;
        this.serverUrl = serverUrl;
    }

    /**
     * @param serverUrl base URL of the ad and tracking service, e.g. "http://127.0.0.1:8090";
     *                  events are posted to serverUrl + "/events".
     */
    public static synchronized SdkCore init(Context context, String clientId, String serverUrl) {
        instance = new SdkCore(context.getApplicationContext(), serverUrl);
        CustomActionManager.setClientId(clientId);
        // Read once here, so the HTTP threads find it cached.
        SystemInfo.getUserAgent();
        DeviceManager.getInstance().loadAdvertisingId();
        return instance;
    }

    public static SdkCore getInstance() {
        return instance;
    }

    /** Test traffic is marked test=Y on every event. */
    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean testMode) {
        SdkCore.testMode = testMode;
    }

    public Context getContext() {
        return context;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void startSession() {
        SessionManager.getInstance().startSession();
        new StartSessionEvent().send();
    }

    public void stopSession() {
        SessionManager session = SessionManager.getInstance();
        session.refreshSession();
        new StopSessionEvent().send();
        session.endSession();
    }

    public void trackCampaign(String ask) {
        new TrackCampaignEvent(ask).send();
    }
}
