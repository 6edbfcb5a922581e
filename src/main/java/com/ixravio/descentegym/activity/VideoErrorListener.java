/*
 * Error callback for VideoActivity's player. Returning false reports the error as unhandled, which
 * leaves VideoView's default error handling in place.
 */
package com.ixravio.descentegym.activity;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener
{
	final VideoActivity activity;

	VideoErrorListener( VideoActivity activity_ )
	{
		activity = activity_;
	}

	@Override
	public boolean onError( MediaPlayer mediaPlayer, int what, int extra )
	{
		return false;
	}
}
