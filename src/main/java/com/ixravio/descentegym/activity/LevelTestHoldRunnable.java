package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.sound.BackgroundMusic;

/**
 * Posted one second after a press begins in LevelTestTouchListener. It plays
 * BackgroundMusic.soundIds[15].
 */
class LevelTestHoldRunnable implements Runnable
{
	final LevelTestTouchListener owner;

	LevelTestHoldRunnable( LevelTestTouchListener owner_ )
	{
		owner = owner_;
	}

	@Override
	public void run()
	{
		BackgroundMusic.getInstance().play( BackgroundMusic.soundIds[15] );
	}
}
