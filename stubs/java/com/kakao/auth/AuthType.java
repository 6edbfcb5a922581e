// Stand-in for the Kakao SDK v1 (com.kakao.sdk), which no registry here serves.
package com.kakao.auth;

public enum AuthType {
    KAKAO_LOGIN_ALL
}
