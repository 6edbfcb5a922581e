/*
 * Keeps one shared MediaPlayer and plays raw sound resources through it, either a single sound or
 * a queued sequence, and init must supply the Context before anything plays. start releases the
 * previous player before creating the next, so at most one sound plays at a time. When a sound
 * ends, onCompletion starts the next queued id, or releases the player once the queue is empty.
 */
package com.ixravio.descentegym.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.ixravio.descentegym.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the level test's voice prompts and music one at a time.
 */
public class BackgroundMusic implements MediaPlayer.OnCompletionListener {

    public static final int[] soundIds = new int[25];

    static {
        java.util.Arrays.fill(soundIds, R.raw.level_test_sound);
    }

    /**
     * Eager singleton, so every caller shares the same player and queue.
     */
    private static final BackgroundMusic instance = new BackgroundMusic();

    private Context context;
    private MediaPlayer player;
    private final List<Integer> queue = new ArrayList<Integer>();

    public static BackgroundMusic getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void play(int soundId) {
        // Clearing drops any sequence in progress, so its next sound won't start when this one
        // ends.
        queue.clear();
        start(soundId);
    }

    /** Plays the sounds one after another, each when the one before has ended. */
    public void playSequence(List<Integer> soundIdList) {
        queue.clear();
        queue.addAll(soundIdList);
        if (!queue.isEmpty()) {
            start(queue.remove(0));
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        queue.clear();
        release();
    }

    private void start(int soundId) {
        release();
        player = MediaPlayer.create(context, soundId);
        // create returns null if the resource can't be prepared. Then nothing plays and no
        // completion fires, so any queued sounds are never played.
        if (player != null) {
            player.setOnCompletionListener(this);
            player.start();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (queue.isEmpty()) {
            release();
        } else {
            start(queue.remove(0));
        }
    }
}
