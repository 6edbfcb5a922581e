package com.ixravio.descentegym.activity;

import com.ixravio.descentegym.widget.VideoMediaController;

/**
 * Connects VideoMediaController to the activity's video view. Hide does nothing.
 */
class VideoControlBridge implements VideoMediaController.MediaControl {

	final VideoActivity activity;
	
	// 구조기
	VideoControlBridge(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void hide() {
	}
	
	// 재생시간길이
	@Override
	public int getDuration() {
		return activity.videoView.getDuration();
	}

	// 현재위치
	@Override
	public int getCurrentPosition() {
		return activity.videoView.getCurrentPosition();
	}

	// 새 재생위치를 ms 로 설정
	@Override
	public void seekTo(int pos) {
		// The position is in milliseconds.
		activity.videoView.seekTo(pos);
	}

	// 현재 재생중인지 검사한다.
	@Override
	public boolean isPlaying() {
		return activity.videoView.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		// Always reports 0, so no buffering progress is shown.
		return 0;
	}

	// 재생을 중지시킨다.
	@Override
	public void pause() {
		activity.videoView.pause();
	}

	// 재생시작.
	@Override
	public void start() {
		activity.videoView.start();
	}
}
