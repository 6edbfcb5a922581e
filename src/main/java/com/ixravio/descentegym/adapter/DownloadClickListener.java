/*
 * Handles taps on a workout row's download button. The button's tag yields the row holder and,
 * through its position, the guide URL. An in-progress download for that URL is paused and removed
 * from the shared registry. Otherwise the URL goes through WorkoutAdapter.toggleDownload and is
 * rebound to the progress bar. The list is then redrawn.
 */
package com.ixravio.descentegym.adapter;

import android.view.View;

import com.ixravio.descentegym.manager.DownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

class DownloadClickListener implements View.OnClickListener {
    final WorkoutAdapter workoutAdapter;

    DownloadClickListener(WorkoutAdapter workoutAdapter) {
        this.workoutAdapter = workoutAdapter;
    }

    @Override
    public void onClick(View v) {
        WorkoutAdapter.WorkoutViewHolder viewHolder = (WorkoutAdapter.WorkoutViewHolder) v.getTag();
        String url = workoutAdapter.items.get(viewHolder.position).getGuide_url();
        BaseDownloadTask task = DownloadListener.getInstance().findTaskByUrl(url);

        if (task != null && task.getStatus() == FileDownloadStatus.progress) {
            task.pause();
            DownloadListener.getInstance().removeTask(task);
        } else {
            viewHolder.progress.bindUrl(workoutAdapter.toggleDownload(workoutAdapter.items.get(viewHolder.position).getGuide_url()));
        }
        workoutAdapter.notifyDataSetChanged();
    }
}
