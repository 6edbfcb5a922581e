/*
 * Adapts the challenge activity's videoView to the VideoMediaController control interface.
 * Position, duration, play state, pause, seek and start all go straight to the view.
 */
package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.widget.VideoMediaController;

class ChallengeMediaController implements VideoMediaController.MediaControl {

  final ChallengeActivity challengeActivity;

  ChallengeMediaController(ChallengeActivity act) {
    challengeActivity = act;
  }

  @Override
  public void hide() {

  }

  @Override
  public int getBufferPercentage() {
    // Buffering is always reported as 0 percent, whatever the stream's real state.
    return 0;
  }

  @Override
  public int getCurrentPosition() {
    return challengeActivity.videoView.getCurrentPosition();
  }

  @Override
  public int getDuration() {
    return challengeActivity.videoView.getDuration();
  }

  @Override
  public boolean isPlaying() {
    return challengeActivity.videoView.isPlaying();
  }

  @Override
  public void pause() {
    challengeActivity.videoView.pause();
  }

  @Override
  public void seekTo(int i) {
    challengeActivity.videoView.seekTo(i);
  }

  @Override
  public void start() {
    challengeActivity.videoView.start();
  }
}
