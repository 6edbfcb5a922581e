/*
 * Completion listener for workout progress bars. A finished download posts a refresh of the whole
 * WorkoutAdapter to the UI thread through ProgressRefreshRunnable, and progress ticks are ignored.
 */
package com.ixravio.descentegym.adapter;

import android.view.View;

import com.ixravio.descentegym.view.ProgressbarView;

class ProgressListener implements ProgressbarView.DownloadCompleteListener {
    final WorkoutAdapter workoutAdapter;

    ProgressListener(WorkoutAdapter workoutAdapter) {
        this.workoutAdapter = workoutAdapter;
    }

    @Override
    public void onDownloadComplete(View view) {
        workoutAdapter.activity.runOnUiThread(new ProgressRefreshRunnable(this));
    }

    @Override
    public void onDownloadProgress() {

    }
}
