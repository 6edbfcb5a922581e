package com.elbelor.sdk;

import java.util.HashMap;

/**
 * Attributes of the app's user (e.g. gender, age). Every entry is sent with each event as
 * "userInfo_<key>".
 */
public class UserInfo extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;
}
