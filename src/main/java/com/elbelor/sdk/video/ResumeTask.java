/*
 * Runnable that calls showVideoWhenReady on its VideoPlayerView when it runs.
 */
package com.elbelor.sdk.video;

class ResumeTask implements Runnable {
	final VideoPlayerView owner;

	ResumeTask(VideoPlayerView owner) {
		this.owner = owner;
	}

	public void run() {
		owner.showVideoWhenReady();
	}
}
