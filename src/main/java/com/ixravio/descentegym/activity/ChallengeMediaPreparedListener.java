/*
 * After the video is prepared, it marks the controller as playing, enables its controls and starts
 * playback, so the controls become usable only once the media is ready.
 */
package com.ixravio.descentegym.activity;

import android.media.MediaPlayer;

class ChallengeMediaPreparedListener implements MediaPlayer.OnPreparedListener {
  final ChallengeActivity challengeActivity;

  ChallengeMediaPreparedListener(ChallengeActivity act) {
    challengeActivity = act;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    challengeActivity.controller.setIsPlaying(true);
    challengeActivity.controller.setControlsEnabled(true);
    challengeActivity.videoView.start();
  }
}
