/*
 * Runnable posted to the UI thread; it redraws the WorkoutAdapter reached through the given
 * ProgressListener.
 */
package com.ixravio.descentegym.adapter;

class ProgressRefreshRunnable implements Runnable {
    final ProgressListener progressListener;

    ProgressRefreshRunnable(ProgressListener progressListener){
        this.progressListener = progressListener;
    }

    @Override
    public void run() {
        progressListener.workoutAdapter.notifyDataSetChanged();
    }
}
