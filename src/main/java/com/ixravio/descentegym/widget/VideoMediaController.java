/*
 * Builds a control bar from layout_media_controller and drives a video through the MediaControl
 * given to setMediaPlayer. show makes the bar visible and starts a progress loop that repolls the
 * player every half second; with autoHide it also schedules hide after three seconds. hide stops
 * both loops and tells the player through MediaControl.hide. The play icon follows the playing
 * flag kept here, not the player's own state.
 */
package com.ixravio.descentegym.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixravio.descentegym.R;

/**
 * Play/pause button, seek bar, times and a fullscreen button laid over a video, inside the anchor
 * view. The video itself is reached through a MediaControl.
 */
public class VideoMediaController {

	/**
	 * The video the controller drives.
	 */
	public interface MediaControl {
		void start();

		void pause();

		int getDuration();

		int getCurrentPosition();

		void seekTo(int pos);

		boolean isPlaying();

		int getBufferPercentage();

		/** Called when the controller bar hides. */
		void hide();
	}

	private static final long SHOW_TIMEOUT = 3000L;
	private static final long PROGRESS_INTERVAL = 500L;
	/**
	 * Scale of seek bar positions: playback position and bar progress convert through it in both
	 * directions, each step being one thousandth of the duration.
	 */
	private static final int SEEK_MAX = 1000;

	private final Context context;
	private final View root;
	private final ImageButton playButton;
	private final ImageButton fullscreenButton;
	private final SeekBar seekBar;
	private final TextView currentText;
	private final TextView durationText;
	private final Handler handler = new Handler();
	/**
	 * Must be set before the bar is shown or any button is used, because those paths call it
	 * without a null check.
	 */
	private MediaControl player;
	/**
	 * Mirror of the play state. refreshPlayState draws the icon from it, so code that starts or
	 * pauses the video elsewhere must update it through setIsPlaying.
	 */
	private boolean playing;
	private boolean showing;

	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	private final Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			updateProgress();
			// Reposts itself only while showing. hide both clears the flag and removes any pending
			// post.
			if (showing) {
				handler.postDelayed(this, PROGRESS_INTERVAL);
			}
		}
	};

	public VideoMediaController(Context context) {
		this.context = context;
		root = View.inflate(context, R.layout.layout_media_controller, null);
		playButton = (ImageButton) root.findViewById(R.id.btn_media_play);
		fullscreenButton = (ImageButton) root.findViewById(R.id.btn_media_fullscreen);
		seekBar = (SeekBar) root.findViewById(R.id.sb_media_progress);
		currentText = (TextView) root.findViewById(R.id.tv_media_current);
		durationText = (TextView) root.findViewById(R.id.tv_media_duration);

		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The player's real state decides the toggle, and the flag is then set to the
				// opposite, so the icon matches what was just done.
				boolean wasPlaying = player.isPlaying();
				if (wasPlaying) {
					player.pause();
				} else {
					player.start();
				}
				setIsPlaying(!wasPlaying);
				refreshPlayState();
				show(true);
			}
		});
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				if (fromUser) {
					// With a duration of 200000 ms and progress 250, the position is 200000 * 250
					// / 1000 = 50000 ms. The long cast keeps duration times progress from
					// overflowing int on videos longer than about 35 minutes.
					int position = (int) ((long) player.getDuration() * progress / SEEK_MAX);
					player.seekTo(position);
					currentText.setText(formatTime(position));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
				// Stays up while the thumb is dragged.
				show(false);
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
				show(true);
			}
		});
		// Landscape is the fullscreen view: the button switches between the two orientations.
		fullscreenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the current orientation on each click, so the button flips the screen
				// whichever way it is now. context must be an Activity.
				boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
				((Activity) context).setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
						: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		});
	}

	/** Puts the controller bar at the bottom of anchor; it starts hidden. */
	public void setAnchorView(FrameLayout anchor) {
		anchor.addView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	/** Resets the bar to the start of a video: no progress, zero times, the current play state. */
	public void initController() {
		seekBar.setProgress(0);
		seekBar.setSecondaryProgress(0);
		currentText.setText(formatTime(0));
		durationText.setText(formatTime(0));
		refreshPlayState();
	}

	public void setMediaPlayer(MediaControl player) {
		this.player = player;
	}

	public void setIsPlaying(boolean playing) {
		this.playing = playing;
	}

	/** Shows pause while playing and play otherwise. */
	public void refreshPlayState() {
		playButton.setImageResource(playing ? R.drawable.gymdetail_step_progress_btn_pause
				: R.drawable.gymdetail_step_progress_btn_play);
	}

	public void setControlsEnabled(boolean enabled) {
		playButton.setEnabled(enabled);
		seekBar.setEnabled(enabled);
		fullscreenButton.setEnabled(enabled);
	}

	public void setmFullscreenButton(int imageResId) {
		fullscreenButton.setImageResource(imageResId);
		// Also makes the button visible.
		fullscreenButton.setVisibility(View.VISIBLE);
	}

	public boolean isShowing() {
		return showing;
	}

	/** Shows the bar; with autoHide it hides again after three seconds. */
	public void show(boolean autoHide) {
		showing = true;
		root.setVisibility(View.VISIBLE);
		// Removing before posting keeps a single progress loop even when show is called
		// repeatedly, and the immediate post refreshes the bar at once.
		handler.removeCallbacks(progressRunnable);
		handler.post(progressRunnable);
		// Removing the pending hide restarts the countdown. show(false) schedules none, so the bar
		// stays up until hide or a later show(true).
		handler.removeCallbacks(hideRunnable);
		if (autoHide) {
			handler.postDelayed(hideRunnable, SHOW_TIMEOUT);
		}
	}

	public void hide() {
		showing = false;
		root.setVisibility(View.GONE);
		handler.removeCallbacks(progressRunnable);
		handler.removeCallbacks(hideRunnable);
		// Called on every hide, including the automatic one from hideRunnable.
		player.hide();
	}

	public void pausePlayback() {
		player.pause();
		setIsPlaying(false);
		refreshPlayState();
	}

	private void updateProgress() {
		int duration = player.getDuration();
		int position = player.getCurrentPosition();
		// Skipped when the duration is zero or unknown, which would otherwise divide by zero.
		// Position 30000 of 120000 ms gives 1000 * 30000 / 120000 = 250.
		if (duration > 0) {
			seekBar.setProgress((int) ((long) SEEK_MAX * position / duration));
		}
		// A buffer of 40 percent maps to 40 * 1000 / 100 = 400.
		seekBar.setSecondaryProgress(player.getBufferPercentage() * SEEK_MAX / 100);
		currentText.setText(formatTime(position));
		durationText.setText(formatTime(duration));
	}

	/** 75000 ms gives "01:15". */
	private static String formatTime(int millis) {
		// Negative times show as 00:00, and minutes aren't capped at 60: 3725000 ms gives "62:05".
		int seconds = Math.max(0, millis) / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
