/*
 * Device facts for events, kept in a singleton created on first use from SdkCore's context. It
 * keeps the TelephonyManager for country and carrier, while model and OS version come from Build.
 */
package com.elbelor.sdk.system;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.elbelor.sdk.SdkCore;
import com.elbelor.sdk.util.StringUtils;

import java.util.Locale;

public class DeviceInfo {
    private static DeviceInfo instance;

    private final TelephonyManager telephony;

    private DeviceInfo(Context context) {
        telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo(SdkCore.getInstance().getContext());
        }
        return instance;
    }

    /** Country of the SIM, else of the device locale, as upper-case ISO code. */
    public String getCountry() {
        String country = telephony.getSimCountryIso();
        // With no SIM the ISO code is empty, so the locale's country is used instead; a SIM code
        // "de" becomes "DE".
        if (StringUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.ENGLISH keeps the upper-casing free of the default locale's case rules.
        return country.toUpperCase(Locale.ENGLISH);
    }

    public String getCarrier() {
        return telephony.getNetworkOperatorName();
    }

    public String getDeviceModelName() {
        return Build.MODEL;
    }

    public String getDeviceOs() {
        return "Android";
    }

    public String getDeviceOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
