/*
 * Starts downloading a challenge's guide video when its download button is tapped. It builds a
 * FileDownloader task that writes into the temp directory, registers it with DownloadListener, and
 * binds the page's progress view to the URL with a completion listener that reads this object's
 * fields. ChallengePagerAdapter passes the guide and download buttons in swapped argument
 * positions. As a result, downloadButton here holds the page's guide button and guideButton holds
 * its download button.
 */
package com.ixravio.descentegym.adapter;

import android.view.View;
import android.widget.ImageButton;

import com.ixravio.descentegym.manager.DownloadListener;
import com.ixravio.descentegym.manager.FileStore;
import com.ixravio.descentegym.view.ProgressbarView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

/**
 * 첼린지 다운로드 버튼 클릭시 처리.
 */
class ChallengeDownloadClickListener implements View.OnClickListener {
    final ChallengePagerAdapter adapter;
    final ProgressbarView progressView;
    final ImageButton downloadButton;
    final View dimView;
    final int position;
    final ImageButton guideButton;

    ChallengeDownloadClickListener(ChallengePagerAdapter adapter,
                           ProgressbarView progressView,
                           ImageButton downloadButton,
                           View dimView, int position, ImageButton guideButton) {
        this.adapter = adapter;
        this.progressView = progressView;
        this.downloadButton = downloadButton;
        this.dimView = dimView;
        this.position = position;
        this.guideButton = guideButton;
    }

    @Override
    public void onClick(View view) {
        // The tag is the guide URL that ChallengePagerAdapter put on the download button when it
        // built the page.
        String url = (String) view.getTag();

        File tmpFile = new File(FileStore.getInstance().getTempDir(),
                FileStore.getInstance().fileNameFromPath(url));

        // The task tag carries the temp file path. setCallbackProgressTimes(300) caps how many
        // progress callbacks the library delivers for this task.
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setTag(tmpFile.getPath())
                .setCallbackProgressTimes(300)
                .setPath(tmpFile.getPath());

        DownloadListener.getInstance().addTask(task);

        progressView.bindUrl(url);
        progressView.setDownloadCompleteListener(new ChallengeDownloadCompleteListener(this));

        // Because of the swapped arguments, this hides the download button that was just tapped.
        guideButton.setVisibility(View.INVISIBLE);
    }
}
