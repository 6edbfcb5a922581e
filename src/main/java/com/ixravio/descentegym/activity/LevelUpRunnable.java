/*
 * Plays the sound at index 24 of BackgroundMusic.soundIds through the shared BackgroundMusic
 * instance each time run is called.
 */
package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.sound.BackgroundMusic;

class LevelUpRunnable implements Runnable {
  final LevelUpActivity activity;

  LevelUpRunnable(LevelUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    BackgroundMusic.getInstance().play(BackgroundMusic.soundIds[24]);
  }
}
