/*
 * Closes VideoActivity by finishing it once the MediaPlayer reports that playback has reached its
 * end.
 */
package com.ixravio.descentegym.activity;

import android.media.MediaPlayer;

class VideoEndListener implements MediaPlayer.OnCompletionListener {
    final VideoActivity activity;

    VideoEndListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.finish();
    }
}
