// Stand-in for the Kakao SDK v1 (com.kakao.sdk), which no registry here serves.
package com.kakao.usermgmt.response;

/**
 * The signed-in user's profile as UserManagement.me delivers it.
 */
public class MeV2Response {
    private final String nickname;
    private final String profileImagePath;
    private final KakaoAccount kakaoAccount;

    public MeV2Response(String email, String nickname, String profileImagePath) {
        this.nickname = nickname;
        this.profileImagePath = profileImagePath;
        this.kakaoAccount = new KakaoAccount(email);
    }

    public KakaoAccount getKakaoAccount() {
        return kakaoAccount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public static class KakaoAccount {
        private final String email;

        KakaoAccount(String email) {
            this.email = email;
        }

        public String getEmail() {
            return email;
        }
    }
}
