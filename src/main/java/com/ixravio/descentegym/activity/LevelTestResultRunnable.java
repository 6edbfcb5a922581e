/*
 * When run, plays the sound at index 23 of BackgroundMusic.soundIds through the shared
 * BackgroundMusic instance.
 */
package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.sound.BackgroundMusic;

class LevelTestResultRunnable implements Runnable{
	
	final LevelTestResultActivity activity;
	
	LevelTestResultRunnable(final LevelTestResultActivity levelTestResultActivity){
		activity = levelTestResultActivity;
	}

	@Override
	public void run() {
		BackgroundMusic.getInstance().play(BackgroundMusic.soundIds[23]);
	}

}
