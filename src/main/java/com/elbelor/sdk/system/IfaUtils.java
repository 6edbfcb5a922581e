package com.elbelor.sdk.system;

public class IfaUtils {

    /** RAW sends the advertising id as the ifa. */
    public static enum IfaOption {
        RAW
    }

    public static String getIfa(String advertisingId, IfaOption option) {
        return advertisingId;
    }
}
