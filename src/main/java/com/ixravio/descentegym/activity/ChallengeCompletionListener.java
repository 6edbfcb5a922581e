/*
 * When the challenge video finishes playing, it hands control to the challenge activity's
 * openChallengeMain.
 */
package com.ixravio.descentegym.activity;

import android.media.MediaPlayer;

class ChallengeCompletionListener implements MediaPlayer.OnCompletionListener {
  final ChallengeActivity challengeActivity;

  ChallengeCompletionListener(ChallengeActivity act) {
    challengeActivity = act;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    challengeActivity.openChallengeMain();
  }

}
