/*
 * Counts repetitions of the second exercise in LevelTestActivity from the second component of
 * sensor events. For each repetition it plays the alarm sound and messages timerHandler.
 */
package com.ixravio.descentegym.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class StepSensorListener implements SensorEventListener {
    final LevelTestActivity activity;

    StepSensorListener(LevelTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events are ignored unless the activity has counting switched on.
        if (activity.secondExerciseCounting) {
            float y = event.values[1];
            // Values between 9 and 11 change nothing, so a value must drop below 9 to re-arm
            // before the next rise above 11 counts another repetition.
            if (y < 9.0f) {
                if (activity.finished) {
                    activity.finished = false;
                }
            } else if (y > 11.0f) {
                if (!activity.finished) {
                    activity.finished = true;
                    // Rewinds the alarm so each count plays it from the start.
                    if (activity.alarmPlayer.isPlaying())
                        activity.alarmPlayer.pause();
                    activity.alarmPlayer.seekTo(0);
                    activity.alarmPlayer.start();
                    activity.secondRepCount++;
                    activity.timerHandler.sendEmptyMessage(3000);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
