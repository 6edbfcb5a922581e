package com.ixravio.descentegym.listener;

/**
 * Steps of a guided exercise session, driven by the pager and the start button of
 * ExerciseActivity and LevelTestActivity.
 */
public interface ExerciseListener {

	/** An exercise page is shown: the button offers to start it. */
	void onStart();

	/** The start button is pressed. */
	void onAction();

	/** The last exercise is done: the button offers to finish. */
	void onComplete();

	/** A page without a running exercise is shown: the button offers to go on. */
	void onNext();
}
