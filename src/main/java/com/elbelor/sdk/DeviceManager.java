package com.elbelor.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.elbelor.sdk.util.Logger2;
import com.elbelor.sdk.util.StringUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

/**
 * The Google advertising id and its limit-ad-tracking flag, read once in the background from
 * Play services (null until read, or when Play services are missing).
 */
public class DeviceManager {
    private static DeviceManager instance;

    private volatile String advertisingId;
    private volatile boolean trackingLimited;

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /** Play services must not be asked on the main thread. */
    void loadAdvertisingId() {
        final Context context = SdkCore.getInstance().getContext();
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    advertisingId = info.getId();
                    trackingLimited = info.isLimitAdTrackingEnabled();
                } catch (Exception e) {
                    Logger2.checkPoint("DeviceManager", "no advertising id: " + e);
                }
            }
        }, "ElbeLorAdId");
        thread.setDaemon(true);
        thread.start();
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public boolean isTrackingLimited() {
        return trackingLimited;
    }

    /**
     * The advertising id when there is one; otherwise an id made once for this installation.
     */
    public synchronized String getDeviceId(String advertisingId) {
        if (StringUtils.isNotEmpty(advertisingId)) {
            return advertisingId;
        }
        SharedPreferences prefs = SdkCore.getInstance().getContext()
                .getSharedPreferences(SdkCore.PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString("installId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installId", id).apply();
        }
        return id;
    }
}
