/*
 * Broadcast receiver that pauses its VideoPlayerView when the screen turns off, and plays it again
 * once the screen is on and unlocked. It does nothing while the owner's useScreenReceiver flag is
 * false.
 */
package com.elbelor.sdk.video;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {
	final VideoPlayerView owner;

	ScreenStateReceiver(VideoPlayerView owner) {
		this.owner = owner;
	}

	public void onReceive(Context context, Intent intent) {
		if (!owner.useScreenReceiver) {
			return;
		}
		if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
			owner.pause();
		} else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
			KeyguardManager manager = (KeyguardManager)owner.getContext().getSystemService(Context.KEYGUARD_SERVICE);
			// With the keyguard still showing, playback waits for USER_PRESENT, which the system
			// sends after the user unlocks.
			if (!manager.inKeyguardRestrictedInputMode()) {
				owner.play();
			}
		} else if (intent.getAction().equals("android.intent.action.USER_PRESENT")) {
			owner.play();
		}
	}
}
