/*
 * Audio focus listener tied to a VideoPlayerView that ignores every focus change it receives.
 */
package com.elbelor.sdk.video;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	final VideoPlayerView owner;

	AudioFocusListener(VideoPlayerView owner) {
		this.owner = owner;
	}

	public void onAudioFocusChange(int focus) {
		// Audio focus changes are ignored.
	}
}
