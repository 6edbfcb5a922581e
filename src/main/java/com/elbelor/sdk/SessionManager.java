package com.elbelor.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The current session: its id and the play time (seconds) the app was in use during it. Kept in
 * shared preferences so a session survives a process restart.
 */
public class SessionManager {
    /** A session with no activity for this long is over; the next refresh starts a new one. */
    private static final long SESSION_TIMEOUT = 30 * 60 * 1000L;

    private static SessionManager instance;

    private final SharedPreferences prefs;
    private String sessionId;
    private long lastActive;
    private long playMillis;

    private SessionManager(SharedPreferences prefs) {
        this.prefs = prefs;
        sessionId = prefs.getString("sessionId", null);
        lastActive = prefs.getLong("sessionLastActive", 0L);
        playMillis = prefs.getLong("sessionPlayMillis", 0L);
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager(SdkCore.getInstance().getContext()
                    .getSharedPreferences(SdkCore.PREFS_NAME, Context.MODE_PRIVATE));
        }
        return instance;
    }

    public synchronized String getSessionId() {
        return sessionId;
    }

    public synchronized long getPlayDuration() {
        return playMillis / 1000L;
    }

    public synchronized void startSession() {
        sessionId = UUID.randomUUID().toString();
        lastActive = System.currentTimeMillis();
        playMillis = 0L;
        saveSession();
    }

    /** Adds the time since the last refresh to the play time, or starts a new session. */
    public synchronized void refreshSession() {
        long now = System.currentTimeMillis();
        if (sessionId == null || now - lastActive > SESSION_TIMEOUT) {
            startSession();
            return;
        }
        playMillis += now - lastActive;
        lastActive = now;
    }

    public synchronized void endSession() {
        sessionId = null;
        saveSession();
    }

    public synchronized void saveSession() {
        prefs.edit()
                .putString("sessionId", sessionId)
                .putLong("sessionLastActive", lastActive)
                .putLong("sessionPlayMillis", playMillis)
                .apply();
    }
}
