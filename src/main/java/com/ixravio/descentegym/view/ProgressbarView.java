/*
 * A bar whose width follows a download's progress as a fraction of its parent's layout width.
 * bindUrl takes the local file name from the URL and refreshes. When that file is already in
 * FileStore, refresh hides the bar and reports completion. Otherwise it shows the bar, sizes it
 * from the matching download task and, while a task exists, schedules itself again every 300 ms
 * through message 100. Polling pauses while the view is detached and resumes when it is reattached
 * if a tick was pending.
 */
package com.ixravio.descentegym.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixravio.descentegym.manager.DownloadListener;
import com.ixravio.descentegym.manager.FileStore;
import com.ixravio.descentegym.util.GymUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;

public class ProgressbarView extends View {
    /**
     * onDownloadProgress fires on each refresh that finds no stored file; onDownloadComplete
     * passes this view and can fire from refresh or from updateProgress.
     */
    public interface DownloadCompleteListener {
        void onDownloadProgress();
        void onDownloadComplete(View dataView);
    }

    private String downloadUrl;
    private String localPath;

    Handler handler = new ProgressHandler(this);

    private DownloadCompleteListener listener;

    /**
     * Records whether a poll was queued at detach, so that onAttachedToWindow can resume it.
     */
    private boolean pollPendingOnDetach;

    public ProgressbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Width = parent layout width × soFar / total; for example, a 600 px parent with 150 of 300
     * bytes gives 300 px. The parent's layout-param width is used, not its measured width.
     */
    private void updateProgress(int soFarBytes, int totalBytes) {
        View parentView = (View) getParent();
        ViewGroup.LayoutParams parentLP = parentView.getLayoutParams();

        ViewGroup.LayoutParams lp = getLayoutParams();
        float scale = (float)soFarBytes / totalBytes;
        lp.width = (int) (parentLP.width * scale);

        setLayoutParams(lp);

        // Reaching the full fraction is not enough: completion is reported only once FileStore
        // also finds the file.
        if(scale >= 1.0) {
            if( FileStore.getInstance().findFileName(localPath) != null) {
                handler.removeMessages(100);
                if (listener != null) {
                    listener.onDownloadComplete(ProgressbarView.this);
                }
            }
        }
    }

    public void refresh() {
        // Clears any pending tick so at most one poll is queued at a time.
        handler.removeMessages(100);
        // localPath is null until bindUrl has run, so an unbound view goes to the download branch.
        if(localPath != null && FileStore.getInstance().findFileName(localPath) != null) {
            setVisibility(View.INVISIBLE);
            if (listener != null) {
                listener.onDownloadComplete(ProgressbarView.this);
            }
        } else {
            setVisibility(View.VISIBLE);
            BaseDownloadTask task = DownloadListener.getInstance().findTaskByUrl(downloadUrl);
            if(task != null) {
                updateProgress(task.getSoFarBytes(), task.getTotalBytes());
                // Polling continues only while a task exists for the URL; with no task the bar is
                // drawn at zero width and polling stops.
                handler.sendEmptyMessageDelayed(100, 300);
            } else {
                updateProgress(0, 100);
            }
            if (listener != null) {
                listener.onDownloadProgress();
            }
        }
    }

    public void bindUrl(String url) {
        handler.removeMessages(100);
        this.downloadUrl = url;
        // The stored file is looked up by the last path segment of the URL.
        this.localPath = GymUtils.getLastPathSegment(downloadUrl);
        refresh();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pollPendingOnDetach) {
            pollPendingOnDetach = false;
            // The pending tick was dropped at detach, so a fresh 300 ms poll is started.
            handler.removeMessages(100);
            handler.sendEmptyMessageDelayed(100, 300);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Remember whether a tick was queued, then drop it so no refresh runs while the view is
        // detached.
        pollPendingOnDetach = handler.hasMessages(100);
        handler.removeMessages(100);
        super.onDetachedFromWindow();
    }

    public void setDownloadCompleteListener(DownloadCompleteListener listener) {
        this.listener = listener;
    }
}
