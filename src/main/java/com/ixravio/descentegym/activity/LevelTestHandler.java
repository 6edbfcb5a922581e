/*
 * Drives LevelTestActivity's once-per-second timers. Message 100 runs a countdown, 101 adds to the
 * elapsed exercise time, and 102 counts the current exercise's timer down or up. Messages 2000 and
 * 3000 show the first or second rep count. Each timer case removes pending messages of its own
 * code before reposting, which keeps at most one queued per code.
 */
package com.ixravio.descentegym.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class LevelTestHandler extends Handler {

	final LevelTestActivity activity;

	// 구조기
	LevelTestHandler(LevelTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 100 :
				activity.timerHandler.removeMessages(100);

				// The post-decrement passes the current unusedCount and then lowers it, and the
				// countdown goes on only while showCountdown returns true.
				if (activity.showCountdown(activity.unusedCount--))
					activity.timerHandler.sendEmptyMessageDelayed(100, 1000);
				
				break;
			case 101 :
				activity.timerHandler.removeMessages(101);
				
				activity.elapsedMillis += 1000;
				activity.updateExerciseTime(activity.elapsedMillis);
				activity.timerHandler.sendEmptyMessageDelayed(101, 1000);
				
				break;
			case 102 :
				activity.timerHandler.removeMessages(102);
				
				// 운동종류가 0이면 시간을 줄여가고, 시간이 다 되면 다음 페이지로 넘어간다. 아니면 시간을 늘려간다.
				if (activity.exerciseTypes[activity.currentIndex] == 0) {
					activity.remainingMillis -= 1000;
					if (activity.remainingMillis < 0) {
						activity.viewPager.setCurrentItem(2);
						
						return;
					}
	
				} else {
					activity.remainingMillis += 1000;
				}
				
				// The next tick is queued before the display is updated.
				activity.timerHandler.sendEmptyMessageDelayed(102, 1000);
				activity.updateTimer(activity.remainingMillis);
				
				break;
			case 2000 :
				
				activity.counterText.setText(activity.firstRepCount + "");
				
				break;
			case 3000 :
				
				activity.counterText.setText(activity.secondRepCount + "");
				
				break;
		}
	}
}
