/*
 * Runnable that starts the intent from the view's context; it does nothing when the intent is
 * null, as handleOpen passes when no URL resolves.
 */
package com.elbelor.sdk.video;

import android.content.Intent;

class StartActivityTask implements Runnable {
	final MraidView view;
	final Intent intent;

	StartActivityTask(MraidView view, Intent intent) {
		this.view = view;
		this.intent = intent;
	}

	public void run() {
		if (intent != null) {
			view.getContext().startActivity(intent);
		}
	}
}
