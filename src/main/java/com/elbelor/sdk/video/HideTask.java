/*
 * Runnable for the close command: it sets the client state to hidden, then calls the listener's
 * onClose if there is one.
 */
package com.elbelor.sdk.video;

class HideTask implements Runnable {
	final MraidView view;

	HideTask(MraidView view) {
		this.view = view;
	}

	public void run() {
		view.client.setState("hidden");
		if (view.listener != null) {
			view.listener.onClose();
		}
	}
}
