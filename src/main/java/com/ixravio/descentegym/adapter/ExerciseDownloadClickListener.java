/*
 * Toggles a guide-video download from an exercise list row. A download in progress is paused and
 * dropped from DownloadListener. Otherwise the owning adapter's toggleDownload gets the URL and
 * the row's progress view is bound to it. Either way, every row is then redrawn.
 */
package com.ixravio.descentegym.adapter;

import android.view.View;

import com.ixravio.descentegym.manager.DownloadListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * 운동목록 다운로드 버튼 클릭시 처리루틴.
 */
class ExerciseDownloadClickListener implements View.OnClickListener {
    final ExerciseListAdapter owner;

    ExerciseDownloadClickListener(ExerciseListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The button's tag must be the row's ExerciseViewHolder, whose position indexes
        // owner.exercises.
        ExerciseListAdapter.ExerciseViewHolder holder = (ExerciseListAdapter.ExerciseViewHolder) view.getTag();

        String url = owner.exercises.get(holder.position).getGuide_url();
        BaseDownloadTask task = DownloadListener.getInstance().findTaskByUrl(url);
        // Only the progress status counts as running here. A task in any other status, or no task
        // at all, takes the else branch.
        if (task != null && task.getStatus() == FileDownloadStatus.progress) {   // 다운로드 중이면
            task.pause();

            DownloadListener.getInstance().removeTask(task);
        } else {
            String guideUrl = owner.exercises.get(holder.position).getGuide_url();
            owner.toggleDownload(guideUrl);
            holder.progressView.bindUrl(guideUrl);
        }
        owner.notifyDataSetChanged();
    }
}
