/*
 * Passes a single local broadcast to a listener, then unregisters itself, so later broadcasts on
 * the same manager are not forwarded.
 */
package com.nhn.android.naverlogin.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

class OneShotBroadcastReceiver extends BroadcastReceiver {
    final CustomTabsManager customTabsManager;
    final CustomTabsListener listener;
    final LocalBroadcastManager localBroadcastManager;

    OneShotBroadcastReceiver(CustomTabsManager customTabsManager, CustomTabsListener listener,
                             LocalBroadcastManager localBroadcastManager) {
        super();
        this.customTabsManager = customTabsManager;
        this.listener = listener;
        this.localBroadcastManager = localBroadcastManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.listener.onReceive(intent);
        this.localBroadcastManager.unregisterReceiver(this);
    }
}
