// Stand-in for the Kakao SDK v1 (com.kakao.sdk), which no registry here serves.
package com.kakao.auth;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The Kakao login session of this process. The stand-in signs in the one local account without
 * any screen or network, so opening always succeeds and the callbacks run on the main looper.
 */
public final class Session {
    private static Session currentSession;

    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private boolean opened;

    private Session() {
    }

    public static synchronized Session getCurrentSession() {
        if (KakaoSDK.getAdapter() == null) {
            throw new IllegalStateException("KakaoSDK.init was not called");
        }
        if (currentSession == null) {
            currentSession = new Session();
        }
        return currentSession;
    }

    public synchronized void addCallback(ISessionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public synchronized boolean isOpened() {
        return opened;
    }

    /** Reopens a session left open earlier in this process; returns whether it did. */
    public boolean checkAndImplicitOpen() {
        if (!isOpened()) {
            return false;
        }
        notifyOpened();
        return true;
    }

    /** Signs in the local account and tells every registered callback. */
    public void open() {
        synchronized (this) {
            opened = true;
        }
        notifyOpened();
    }

    public synchronized void close() {
        opened = false;
    }

    /** No login screen is ever started, so no activity result belongs to the session. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void notifyOpened() {
        final List<ISessionCallback> targets;
        synchronized (this) {
            targets = new ArrayList<>(callbacks);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ISessionCallback callback : targets) {
                callback.onSessionOpened();
            }
        });
    }
}
