/*
 * Follows a guide download that was already running when ChallengePagerAdapter rebuilt the page.
 * It receives the page's real guide button and dim view directly.
 */
package com.ixravio.descentegym.adapter;

import android.view.View;
import android.widget.ImageButton;

import com.ixravio.descentegym.view.ProgressbarView;

class DownloadProgressListener implements ProgressbarView.DownloadCompleteListener {
    final ChallengePagerAdapter adapter;
    final ImageButton guideButton;
    final View dimView;
    final int position;

    DownloadProgressListener(ChallengePagerAdapter adapter, ImageButton guideButton, View dimView, int position) {
        this.adapter = adapter;
        this.guideButton = guideButton;
        this.dimView = dimView;
        this.position = position;
    }

    @Override
    public void onDownloadProgress() {
        // Each progress event reports this page's position to the adapter's listener, if one is
        // set.
        if (adapter.listener != null) {
            adapter.listener.onChallengeSelected(position);
        }
    }

    @Override
    public void onDownloadComplete(View view) {
        // On completion the guide button appears and the dim overlay is hidden, making the
        // downloaded video playable.
        guideButton.setVisibility(View.VISIBLE);
        dimView.setVisibility(View.INVISIBLE);
    }
}
