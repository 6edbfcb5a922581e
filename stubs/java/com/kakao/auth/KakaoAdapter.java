// Stand-in for the Kakao SDK v1 (com.kakao.sdk), which no registry here serves.
package com.kakao.auth;

public abstract class KakaoAdapter {
    public abstract IApplicationConfig getApplicationConfig();

    public abstract ISessionConfig getSessionConfig();
}
