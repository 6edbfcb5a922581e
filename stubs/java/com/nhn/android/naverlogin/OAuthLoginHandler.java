// Stand-in for the Naver Login SDK 4.x (com.nhn.android.naverlogin), which no registry here serves.
package com.nhn.android.naverlogin;

/**
 * Told on the main looper whether the Naver login finished.
 */
public abstract class OAuthLoginHandler {
    public abstract void run(boolean success);
}
