/*
 * When VideoActivity's video is prepared, shows the media controller and starts playback, so the
 * video plays as soon as it is ready with its controls on screen.
 */
package com.ixravio.descentegym.activity;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
	final VideoActivity activity;

	VideoPreparedListener( VideoActivity activity_ )
	{
		activity = activity_;
	}

	@Override
	public void onPrepared( MediaPlayer mediaPlayer )
	{
		activity.mediaController.show( true );
		activity.videoView.start();
	}
}
