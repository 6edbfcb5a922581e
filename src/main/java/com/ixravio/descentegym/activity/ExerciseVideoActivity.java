/*
 * Shows one exercise's title and thumbnail and drives the download of its guide video. FileStore
 * and DownloadListener are shared singletons, so this screen can find a download that is still
 * running or already finished. A download task is registered with DownloadListener and followed by
 * the ProgressbarView bound to the guide URL. That view's completion callback reveals the play
 * button.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.manager.DownloadListener;
import com.ixravio.descentegym.manager.FileStore;
import com.ixravio.descentegym.util.GymUtils;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.view.ProgressbarView;
import com.ixravio.descentegym.vo.ExerciseItem;
import com.google.android.gms.analytics.HitBuilders;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * A related exercise of a challenge (extra VO_PARAM_TAG). Its guide video is downloaded here and,
 * once stored, played in VideoActivity. The caller redraws its list on return, because the download
 * state may have changed.
 */
public class ExerciseVideoActivity extends BaseActivity implements View.OnClickListener, ProgressbarView.DownloadCompleteListener {

	/**
	 * Comes from the intent in onCreate; every handler below reads its guide URL or title.
	 */
	private ExerciseItem item;
	private View downloadButton, playButton, dimView;
	private ProgressbarView progressView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exercise_video);

		item = (ExerciseItem)getIntent().getSerializableExtra("VO_PARAM_TAG");

		((TextView)findViewById(R.id.tv_title)).setText(R.string.see_exercise_video);
		((TextView)findViewById(R.id.tv_exercise_name)).setText(item.getTitle());
		findViewById(R.id.btn_back).setOnClickListener(this);

		// The thumbnail is loaded only for a non-empty image URL, through the secure-URL rewrite.
		if(item.getImage_url() != null && item.getImage_url().length() > 0)
			Picasso.with(this).load(ServerUrlRewriter.rewriteToSecureUrl(item.getImage_url())).into((ImageView)findViewById(R.id.iv_thumb));

		downloadButton = findViewById(R.id.ib_download);
		downloadButton.setOnClickListener(this);
		playButton = findViewById(R.id.btn_play);
		playButton.setOnClickListener(this);
		// Kept hidden until onDownloadComplete, so playback never starts without a stored file.
		playButton.setVisibility(View.INVISIBLE);
		dimView = findViewById(R.id.view_progress_dim);
		progressView = (ProgressbarView)findViewById(R.id.view_progress);
		// This activity is told when the bound download finishes.
		progressView.setDownloadCompleteListener(this);

		// A stored guide completes at once through the progress view; a running download is followed.
		if(findGuideFile() != null || DownloadListener.getInstance().findTaskByUrl(item.getGuide_url()) != null){

			downloadButton.setVisibility(View.INVISIBLE);
			progressView.bindUrl(item.getGuide_url());
		}
	}

	/**
	 * Looks the guide up by the last path segment of its URL. It returns null when nothing is
	 * stored, which is how onCreate tells a fresh guide apart.
	 */
	private String findGuideFile(){
		return FileStore.getInstance().findFileName(GymUtils.getLastPathSegment(item.getGuide_url()));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_back:
			finish();
			break;

		case R.id.ib_download:
			// Into the temp dir under the URL's file name; DownloadListener moves it to the complete dir.
			String url = item.getGuide_url();
			File tmpFile = new File(FileStore.getInstance().getTempDir(), FileStore.getInstance().fileNameFromPath(url));
			// The tag and the path are both the temp path. FileDownloader reports progress about
			// 300 times over the download.
			BaseDownloadTask task = FileDownloader.getImpl().create(url)
					.setTag(tmpFile.getPath())
					.setCallbackProgressTimes(300)
					.setPath(tmpFile.getPath());
			// Registering here lets findTaskByUrl in onCreate find the task if this screen is
			// reopened mid-download.
			DownloadListener.getInstance().addTask(task);

			downloadButton.setVisibility(View.INVISIBLE);
			progressView.bindUrl(url);
			break;

		case R.id.btn_play:
			Intent intent = new Intent(this, VideoActivity.class);
			// The complete dir plus the stored name found again at tap time.
			intent.putExtra("PATH_TAG", FileStore.getInstance().getCompleteDir() + "/" + findGuideFile());
			intent.putExtra("EXERCISE_ID_TAG", item.getExercise_id());
			intent.putExtra("EXERCISE_NAME_TAG", item.getTitle());
			startActivity(intent);

			// Records the play in analytics, with the exercise title as the label.
			tracker.trackSelectContent(new HitBuilders.EventBuilder()
					.setCategory(getString(R.string.ga_category_4))
					.setAction(getString(R.string.ga_action_video_5))
					.setLabel(item.getTitle())
					.build());
			break;

		default:
			break;
		}
	}

	/**
	 * Progress needs no handling here; only completion changes this screen.
	 */
	@Override
	public void onDownloadProgress() {
	}

	@Override
	public void onDownloadComplete(View view) {

		playButton.setVisibility(View.VISIBLE);
		dimView.setVisibility(View.INVISIBLE);
	}
}
