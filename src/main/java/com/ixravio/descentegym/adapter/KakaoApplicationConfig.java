/*
 * Gives the Kakao SDK the application-wide context from DesenteApplication's singleton, whatever
 * adapter this config was built for.
 */
package com.ixravio.descentegym.adapter;

import android.content.Context;

import com.ixravio.descentegym.DesenteApplication;
import com.kakao.auth.IApplicationConfig;

class KakaoApplicationConfig implements IApplicationConfig {

    final KakaoSdkAdapter adapter;

    KakaoApplicationConfig(KakaoSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Context getApplicationContext() {
        return DesenteApplication.getInstance();
    }
}
