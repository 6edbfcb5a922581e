/*
 * Base for events: subclasses build a parameter map, and the final toJson converts it to JSON.
 */
package com.elbelor.sdk.event;

import com.elbelor.sdk.UserInfo;

import java.util.HashMap;

import org.json.JSONObject;

abstract public class EventPayload {

    int count = 0;

    abstract public HashMap<String, Object> buildParams(UserInfo userInfo);

    public final JSONObject toJson(UserInfo userInfo) {
        HashMap<String, Object> params = buildParams(userInfo);
        for (String key : params.keySet()) {
            Object value = params.get(key);
            // Replacing the value of an existing key is not a structural change, so putting during
            // keySet iteration is allowed. Only HashMap values one level deep are converted.
            if (value instanceof HashMap) {
                params.put(key, new JSONObject((HashMap) value));
            }
        }
        return new JSONObject(params);
    }
}
