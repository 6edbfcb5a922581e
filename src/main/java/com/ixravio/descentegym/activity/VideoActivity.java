/*
 * Full-screen video player that plays either a remote URL or a local path from the launching
 * Intent, with a custom media controller. The Intent's ids decide whether a product button is
 * shown and what it opens, and its names decide which analytics events are sent on open and on
 * product taps. Touch, prepare, error and completion events go to separate listener classes that
 * each receive this activity.
 */
package com.ixravio.descentegym.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.ixravio.descentegym.R;
import com.ixravio.descentegym.util.ServerUrlRewriter;
import com.ixravio.descentegym.widget.VideoMediaController;
import com.google.android.gms.analytics.HitBuilders;

public class VideoActivity extends BaseActivity implements View.OnClickListener {

	VideoView videoView;
	VideoMediaController mediaController;

	String exerciseId;
	String challengeId;

	String exerciseName;
	String challengeName;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_video_close:
			finish();
			break;

		case R.id.btn_items:

			Intent intent = new Intent(VideoActivity.this, ProductActivity.class);

			// exerciseId wins when both ids are present; the button is only wired when at least
			// one is set.
			if (exerciseId != null) {
				intent.putExtra("EXERCISE_ID", exerciseId);
			} else if (challengeId != null) {
				intent.putExtra("CHALLENGE_ID", challengeId);
			}

			startActivity(intent);

			// Names are checked independently of the ids, and an exercise name takes precedence
			// over a challenge name.
			if (exerciseName != null) {
				this.tracker.trackSelectContent(new HitBuilders.EventBuilder() //
						.setCategory(getString(R.string.ga_category_4)) //
						.setAction(getString(R.string.ga_action_video_2)) //
						.setLabel(exerciseName) //
						.build());

			} else if (challengeName != null) {
				this.tracker.trackSelectContent(new HitBuilders.EventBuilder() //
						.setCategory(getString(R.string.ga_category_3)) //
						.setAction(getString(R.string.ga_action_challenge_4)) //
						.setLabel(challengeName) //
						.build());
			}

			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_video);

		String url = getIntent().getStringExtra("URI_TAG");
		String path = getIntent().getStringExtra("PATH_TAG");

		exerciseId = getIntent().getStringExtra("EXERCISE_ID_TAG");
		challengeId = getIntent().getStringExtra("CHALLENGE_ID_TAG");

		exerciseName = getIntent().getStringExtra("EXERCISE_NAME_TAG");
		challengeName = getIntent().getStringExtra("CHALLENGE_NAME_TAG");

		// Without the extra the value is 0, which is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
		int orientation_type = getIntent().getIntExtra("ORIENTATION_TAG", 0);
		setRequestedOrientation(orientation_type);

		videoView = (VideoView) findViewById(R.id.video_view);

		findViewById(R.id.btn_video_close).setOnClickListener(this);

		// With no id the product button is hidden, but INVISIBLE keeps its layout space.
		if (exerciseId == null && challengeId == null) {
			findViewById(R.id.btn_items).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.btn_items).setOnClickListener(this);
		}

		if (exerciseName != null) {
			this.tracker.trackSelectContent(new HitBuilders.EventBuilder() //
					.setCategory(getString(R.string.ga_category_4)) //
					.setAction(getString(R.string.ga_action_video_1)) //
					.setLabel(exerciseName) //
					.build());

		} else if (challengeName != null) {
			this.tracker.trackSelectContent(new HitBuilders.EventBuilder() //
					.setCategory(getString(R.string.ga_category_3)) //
					.setAction(getString(R.string.ga_action_challenge_3)) //
					.setLabel(challengeName) //
					.build());

		}

		// A URL takes priority over a local path; URLs go through
		// ServerUrlRewriter.rewriteToSecureUrl first, and each source gets a different completion
		// listener.
		if (url != null) {
			videoView.setVideoURI(Uri.parse(ServerUrlRewriter.rewriteToSecureUrl(url)));

			videoView.setOnCompletionListener(new VideoCompletionListener(this));
		} else if (path != null) {

			videoView.setVideoPath(path);

			videoView.setOnCompletionListener(new VideoEndListener(this));

		} else {
			// With no source the activity closes, and the early return skips the controller and
			// listener setup.
			finish();
			return;
		}

		videoView.requestFocus();

		mediaController = new VideoMediaController(this);
		// The controller starts in the playing state before the video is prepared.
		mediaController.setIsPlaying(true);

		videoView.setOnTouchListener(new VideoTouchListener(this));

		videoView.setOnPreparedListener(new VideoPreparedListener(this));

		videoView.setOnErrorListener(new VideoErrorListener(this));

		mediaController.setAnchorView((FrameLayout) findViewById(R.id.layout_controler));
		mediaController.initController();
		mediaController.setMediaPlayer(new VideoControlBridge(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing goes through the controller rather than the view, and only while the video is
		// playing.
		if (videoView.isPlaying()) {
			mediaController.pausePlayback();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
