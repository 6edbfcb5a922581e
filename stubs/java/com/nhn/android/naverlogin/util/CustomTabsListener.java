// Stand-in for the Naver Login SDK 4.x (com.nhn.android.naverlogin), which no registry here serves.
package com.nhn.android.naverlogin.util;

import android.content.Intent;

/**
 * Receives the result broadcast of a Custom Tabs login (see OneShotBroadcastReceiver).
 */
public interface CustomTabsListener {
    void onReceive(Intent intent);
}
