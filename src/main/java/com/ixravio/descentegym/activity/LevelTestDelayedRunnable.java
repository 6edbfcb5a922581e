/*
 * Plays entry 2 of BackgroundMusic.soundIds through the shared BackgroundMusic instance each time
 * the runnable is run.
 */
package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.sound.BackgroundMusic;

class LevelTestDelayedRunnable implements Runnable {
    final LevelTestActivity activity;

    LevelTestDelayedRunnable(LevelTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BackgroundMusic.getInstance().play(BackgroundMusic.soundIds[2]);
    }
}
