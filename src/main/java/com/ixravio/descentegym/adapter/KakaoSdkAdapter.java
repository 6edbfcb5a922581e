/*
 * Kakao SDK adapter that hands out a new application config and a new session config, each linked
 * to this adapter, on every call.
 */
package com.ixravio.descentegym.adapter;

import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;

public class KakaoSdkAdapter extends KakaoAdapter {
    @Override
    public IApplicationConfig getApplicationConfig() {
        return new KakaoApplicationConfig(this);
    }

    @Override
    public ISessionConfig getSessionConfig() {
        return new KakaoSessionConfig(this);
    }
}
