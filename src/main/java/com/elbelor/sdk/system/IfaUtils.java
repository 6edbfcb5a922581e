package com.elbelor.sdk.system;

public class IfaUtils {

    /** RAW sends the advertising id as the ifa; NONE sends no ifa. */
    public static enum IfaOption {
        RAW, NONE
    }

    public static String getIfa(String advertisingId, IfaOption option) {
        return option == IfaOption.RAW ? advertisingId : null;
    }
}
