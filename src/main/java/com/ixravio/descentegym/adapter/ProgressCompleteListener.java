/*
 * Redraws the exercise list when a row's ProgressbarView reports a finished download, posting the
 * refresh to the activity's UI thread.
 */
package com.ixravio.descentegym.adapter;

import android.view.View;

import com.ixravio.descentegym.view.ProgressbarView;

class ProgressCompleteListener implements ProgressbarView.DownloadCompleteListener {
    final ExerciseListAdapter adapter;

    ProgressCompleteListener(ExerciseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDownloadProgress() {

    }

    @Override
    public void onDownloadComplete(View file) {
        this.adapter.activity.runOnUiThread(new AdapterRefreshRunnable(this));
    }
}
