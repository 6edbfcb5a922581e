// Stand-in for the Naver Login SDK 4.x (com.nhn.android.naverlogin), which no registry here serves.
package com.nhn.android.naverlogin.util;

/**
 * Owner type of OneShotBroadcastReceiver, which only stores it. The stand-in login opens no
 * Custom Tab, so nothing more is needed.
 */
public final class CustomTabsManager {
}
