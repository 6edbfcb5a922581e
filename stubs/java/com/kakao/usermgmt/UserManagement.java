// Stand-in for the Kakao SDK v1 (com.kakao.sdk), which no registry here serves.
package com.kakao.usermgmt;

import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;

/**
 * Answers for the one local Kakao account. Its profile comes from the system properties
 * stub.kakao.email, stub.kakao.name and stub.kakao.image; results arrive on the main looper.
 */
public final class UserManagement {
    private static final int SESSION_CLOSED = -1;
    private static final UserManagement INSTANCE = new UserManagement();

    private UserManagement() {
    }

    public static UserManagement getInstance() {
        return INSTANCE;
    }

    public void me(final MeV2ResponseCallback callback) {
        if (!Session.getCurrentSession().isOpened()) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSessionClosed(
                    new ErrorResult(SESSION_CLOSED, "Kakao session is closed")));
            return;
        }
        final MeV2Response response = new MeV2Response(
                System.getProperty("stub.kakao.email", "kakao.tester@localhost"),
                System.getProperty("stub.kakao.name", "Kakao Tester"),
                System.getProperty("stub.kakao.image", ""));
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(response));
    }

    public void requestLogout(final LogoutResponseCallback callback) {
        Session.getCurrentSession().close();
        new Handler(Looper.getMainLooper()).post(callback::onCompleteLogout);
    }
}
