/*
 * Sets the exercise activity's text-to-speech rate to normal speed (1.0) when the engine reports
 * initialization, whatever the status value.
 */
package com.ixravio.descentegym.activity;

import android.speech.tts.TextToSpeech;

class ExerciseTtsInitListener implements TextToSpeech.OnInitListener {
    final ExerciseActivity activity;

    ExerciseTtsInitListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    public void onInit(int status) {
        this.activity.tts.setSpeechRate(1.0f);
    }
}
