/*
 * Sets the level test's text-to-speech rate to normal speed (1.0) when the engine calls back after
 * initialization, regardless of status.
 */
package com.ixravio.descentegym.activity;

import android.speech.tts.TextToSpeech;

class LevelTestTtsInitListener implements TextToSpeech.OnInitListener {
    final LevelTestActivity activity;

    LevelTestTtsInitListener(LevelTestActivity activity) {
        this.activity = activity;
    }

    public void onInit(int status) {
        this.activity.textToSpeech.setSpeechRate(1.0f);
    }
}
