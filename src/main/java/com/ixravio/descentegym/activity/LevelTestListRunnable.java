/*
 * When run, plays the sound at index 1 of BackgroundMusic.soundIds through the shared
 * BackgroundMusic instance.
 */
package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.sound.BackgroundMusic;

class LevelTestListRunnable implements Runnable {

	final LevelTestListActivity activity;

	LevelTestListRunnable(final LevelTestListActivity levelTestListActivity) {
		activity = levelTestListActivity;
	}

	@Override
	public void run() {
		BackgroundMusic.getInstance().play(BackgroundMusic.soundIds[1]);
	}
}
