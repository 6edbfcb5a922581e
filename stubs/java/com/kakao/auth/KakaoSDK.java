// Stand-in for the Kakao SDK v1 (com.kakao.sdk), which no registry here serves.
package com.kakao.auth;

/**
 * Keeps the adapter the application registers; Session refuses to exist before this is called.
 */
public final class KakaoSDK {
    private static KakaoAdapter adapter;

    private KakaoSDK() {
    }

    public static void init(KakaoAdapter kakaoAdapter) {
        adapter = kakaoAdapter;
    }

    static KakaoAdapter getAdapter() {
        return adapter;
    }
}
