// Stand-in for the Naver Login SDK 4.x (com.nhn.android.naverlogin), which no registry here serves.
package com.nhn.android.naverlogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in the one local Naver account without any screen or network. Its profile comes from the
 * system properties stub.naver.id, stub.naver.email, stub.naver.name, stub.naver.gender and
 * stub.naver.image. The access token made here is "local." followed by the URL-safe Base64 (no
 * padding) of that profile as the "response" object of Naver's /v1/nid/me reply, so whoever
 * answers that request can read the account from the Bearer token.
 */
public class OAuthLogin {
    private static final OAuthLogin INSTANCE = new OAuthLogin();

    private String clientId;
    private String accessToken;

    private OAuthLogin() {
    }

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String clientId, String clientSecret, String clientName) {
        this.clientId = clientId;
    }

    /** Login fails until init has been called; either way the handler runs on the main looper. */
    public void startOauthLoginActivity(Context context, final OAuthLoginHandler handler) {
        final boolean success;
        synchronized (this) {
            success = clientId != null;
            if (success) {
                accessToken = makeToken();
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> handler.run(success));
    }

    public synchronized String getAccessToken(Context context) {
        return accessToken;
    }

    public synchronized void logout(Context context) {
        accessToken = null;
    }

    private static String makeToken() {
        JSONObject profile = new JSONObject();
        try {
            profile.put("id", System.getProperty("stub.naver.id", "10000001"));
            profile.put("email", System.getProperty("stub.naver.email", "naver.tester@localhost"));
            profile.put("nickname", System.getProperty("stub.naver.name", "Naver Tester"));
            profile.put("gender", System.getProperty("stub.naver.gender", "M"));
            profile.put("profile_image", System.getProperty("stub.naver.image", ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        byte[] json = profile.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return "local." + Base64.encodeToString(json, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
