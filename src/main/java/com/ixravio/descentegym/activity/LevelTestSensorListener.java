package com.ixravio.descentegym.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.ixravio.descentegym.util.Logger2;

/**
 * Counts repetitions from proximity-sensor readings while the first test is counting.
 */
class LevelTestSensorListener implements SensorEventListener
{
    final LevelTestActivity activity;

    LevelTestSensorListener(LevelTestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (activity.firstExerciseCounting) {
            float distance = sensorEvent.values[0];
            // 근접 센서가 멀었다가(5 이상) 가까워지면(0) 한 회로 센다.
            if (activity.exerciseTotal >= 5 && distance == 0){
                activity.firstRepCount++;

                // 카운트 알람음을 재생한다.
                activity.alarmPlayer.start();

                activity.timerHandler.sendEmptyMessage(2000);
            }
            // exerciseTotal holds the previous distance. It is updated after the check so that the
            // check compares against the prior reading.
            activity.exerciseTotal = distance;

            Logger2.error("SENSOR", "distance = " + distance);
        }
    }
}
