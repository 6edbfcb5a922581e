/*
 * Reacts to progress-view events for a download started by ChallengeDownloadClickListener, reusing
 * that listener's adapter, position and views.
 */
package com.ixravio.descentegym.adapter;

import android.view.View;

import com.ixravio.descentegym.view.ProgressbarView;

class ChallengeDownloadCompleteListener implements ProgressbarView.DownloadCompleteListener {
    final ChallengeDownloadClickListener owner;

    ChallengeDownloadCompleteListener(ChallengeDownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadProgress() {
        // Each progress event tells the adapter's listener which page is downloading. A null
        // listener is skipped.
        if (owner.adapter.listener != null) {
            owner.adapter.listener.onChallengeSelected(owner.position);
        }
    }

    @Override
    public void onDownloadComplete(View view) {
        // downloadButton here holds the page's guide button, so completion reveals playback and
        // clears the dim overlay.
        owner.downloadButton.setVisibility(View.VISIBLE);
        owner.dimView.setVisibility(View.INVISIBLE);
    }
}
