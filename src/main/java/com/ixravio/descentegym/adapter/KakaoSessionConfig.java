/*
 * Kakao session settings: login through all Kakao auth types, no webview timer, non-secure mode,
 * individual approval, and saved form data.
 */
package com.ixravio.descentegym.adapter;

import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.ISessionConfig;

class KakaoSessionConfig implements ISessionConfig {

    final KakaoSdkAdapter adapter;

    KakaoSessionConfig(KakaoSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public AuthType[] getAuthTypes() {
        // A one-element array that requests every Kakao login route.
        return new AuthType[] {AuthType.KAKAO_LOGIN_ALL};
    }

    @Override
    public boolean isUsingWebviewTimer() {
        return false;
    }

    @Override
    public boolean isSecureMode() {
        return false;
    }

    @Override
    public ApprovalType getApprovalType() {
        return ApprovalType.INDIVIDUAL;
    }

    @Override
    public boolean isSaveFormData() {
        return true;
    }
}
