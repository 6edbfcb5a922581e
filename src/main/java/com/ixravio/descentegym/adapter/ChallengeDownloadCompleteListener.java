package com.ixravio.descentegym.adapter;

import android.view.View;

import com.ixravio.descentegym.view.ProgressbarView;

/**
 * Progress callback for a challenge download started by a click. Each progress event reselects
 * this page, and completion shows the owner's downloadButton field and clears the dim overlay.
 */
class ChallengeDownloadCompleteListener implements ProgressbarView.DownloadCompleteListener {
    final DownloadClickListener2 owner;

    ChallengeDownloadCompleteListener(DownloadClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadProgress() {
        if (owner.adapter.listener != null) {
            owner.adapter.listener.onChallengeSelected(owner.position);
        }
    }

    @Override
    public void onDownloadComplete(View view) {
        owner.downloadButton.setVisibility(View.VISIBLE);
        owner.dimView.setVisibility(View.INVISIBLE);
    }
}
