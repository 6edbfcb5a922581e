/*
 * Runnable posted to the UI thread that tells the listener's exercise adapter to rebind all its
 * rows.
 */
package com.ixravio.descentegym.adapter;

class AdapterRefreshRunnable implements Runnable {
    final ProgressCompleteListener listener;

    AdapterRefreshRunnable(ProgressCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.adapter.notifyDataSetChanged();
    }
}
