/*
 * Plays a video in a FrameLayout holding a SurfaceView, building a new MediaPlayer whenever the
 * surface is created and releasing it when the surface is destroyed, with the position carried
 * across through savedPosition and pendingSeek. setVideoPath or surfaceCreated calls prepare;
 * MediaPlayer then calls onPrepared, which applies any pending seek and may call play. The
 * playerState field gates every public call. The surface is scaled to the video's aspect ratio and
 * kept black until playback passes 500 ms. PlayerListener receives start, preparation, completion,
 * click and error events.
 */
package com.elbelor.sdk.video;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elbelor.sdk.util.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class VideoPlayerView extends FrameLayout
								implements 	MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, 
											MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, 
											MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener,
											MediaPlayer.OnErrorListener, View.OnClickListener {
	
	private static final String TAG = "m";
																				
	/**
	 * onPrepared2 receives startRequested, true when the preparation came from setVideoPath;
	 * onStart's isFirst is true only for the first play after setVideoPath.
	 */
	public static interface PlayerListener {
		
	    public void onStart(VideoPlayerView player, boolean isFirst);
		
	    public void onPrepared2(VideoPlayerView player, boolean autostart);
		
	    public void onCompletion2(VideoPlayerView player);
	    
	    public void onClick2(VideoPlayerView player);
	    
	    public void onError2(VideoPlayerView player, Exception e);
	    
	}
    
    
    private SurfaceView surfaceView;
    private PlayerListener playerListener;
    private String dataSource;
    
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    /**
     * autostart plays as soon as preparation ends; startRequested marks a preparation begun by
     * setVideoPath and is cleared in onPrepared; firstPlay is cleared by the first play;
     * surfaceLost stops showVideoWhenReady from rescheduling once the surface is gone.
     */
    private boolean autostart, startRequested, firstPlay, surfaceLost;
    /**
     * savedPosition is captured when the surface is destroyed and reapplied when it is recreated;
     * pendingSeek holds a seek requested before the player was ready.
     */
    private int savedPosition, pendingSeek;
    private int videoWidth, videoHeight;
    /**
     * View size recorded by the last resizeSurface, which onLayout compares against to skip
     * needless resizing.
     */
    private int viewWidth, viewHeight;
    /**
     * 0 idle or released, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 complete, -1 error.
     */
    private int playerState = 0;
    
    private BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);
    boolean useScreenReceiver;
    
    
    public VideoPlayerView(Context context) {
    	super(context);
    	setupView();
    }
    
    private void setupView() {
    	setBackgroundColor(Color.BLACK);
    	
    	surfaceView = new SurfaceView(getContext());
    	surfaceView.setBackgroundColor(Color.BLACK);
    	
    	FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    	lp.gravity = Gravity.CENTER;
    	addView(surfaceView, lp);
    	
    	SurfaceHolder h = surfaceView.getHolder();
    	h.addCallback(this);
    	h.setKeepScreenOn(true);
    	
    	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
    		// Platforms before Honeycomb need push buffers set explicitly for MediaPlayer output.
    		h.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    	}
    	
    	setOnClickListener(this);
    }
    
    /**
     * The parameters only gate on a zero size; the scaling reads the videoWidth and videoHeight
     * fields. The video fits without cropping: for a 1080x1920 view and a 1920x1080 video, the
     * video ratio 1.78 exceeds the view ratio 0.56, so the scale is 1080/1920 = 0.5625 and the
     * surface becomes 1080x607, centered by its gravity.
     */
    private void resizeSurface(final int w, final int h) {
    	if (w == 0 || h == 0)
    		return;
    	
    	viewWidth = getWidth();
    	viewHeight = getHeight();
    	
    	float sx = viewWidth;
    	float sy = viewHeight;
    	
    	float ratio1 = (float) videoWidth / videoHeight;
        float ratio2 = sx / sy;
        float ratio = (ratio1 > ratio2) ? sx / videoWidth : sy / videoHeight;
        
        int vw = (int)(videoWidth * ratio);
        int vh = (int)(videoHeight * ratio);
        
        if (surfaceView != null) {
        	ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
	    	lp.width = vw;
	    	lp.height = vh;
	    	surfaceView.setLayoutParams(lp);
        }
    	
    }
    
    private void notifyError(Exception e) {
    	// With state -1 isPlayerReady is false, so play, pause and position queries act as if no
    	// player exists until prepare runs again.
    	playerState = -1;
    	
    	if(playerListener != null) {
    		playerListener.onError2(this, e);
    	}
    	
    }
    

    private boolean requestAudioFocus2() {
        AudioManager audioManager = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
        // Creates a new listener for each request and returns true only when focus is granted.
        AudioFocusListener afListener = new AudioFocusListener(this);
        int result = audioManager.requestAudioFocus(afListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        
        return (result == AudioManager.AUDIOFOCUS_GAIN);
    }
    
    private boolean isPlayerPaused() {
    	return (mediaPlayer != null && playerState == 4);
    }
    
    private boolean isPlayerReady() {
    	// Ready means states 2 to 5 (prepared, playing, paused or complete) with a live player.
    	return mediaPlayer == null ? false : (playerState != -1 && playerState != 0 && playerState != 1);
    }
    
    private void registerScreenReceiver() {
    	IntentFilter filter = new IntentFilter();
    	filter.addAction(Intent.ACTION_SCREEN_OFF);
    	filter.addAction(Intent.ACTION_SCREEN_ON);
    	filter.addAction(Intent.ACTION_USER_PRESENT);
    	getContext().registerReceiver(screenReceiver, filter);
    }

	private void applyDataSource() throws IOException {
		// dataSource must be non-null.
		if (dataSource.startsWith("/data")) {
			FileInputStream fis = new FileInputStream(new File(dataSource));
			mediaPlayer.setDataSource(fis.getFD());
			fis.close();
		}
		else {
			mediaPlayer.setDataSource(dataSource);
		}
	}
    
	private void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			
			// Completion survives the release, so a stop after the end does not erase it; every
			// other state returns to idle.
			if(playerState != 5 /* playerState == Complete */) {
				playerState = 0;
			}
		}
	}
	
	final void showVideoWhenReady() {
		// The opaque black surface hides the video until playback passes 500 ms and then turns
		// transparent to reveal it; before that it posts a ResumeTask 50 ms later, unless the
		// surface has been lost.
		if ((mediaPlayer != null && mediaPlayer.getCurrentPosition() > 500) && surfaceView != null) {
			surfaceView.setBackgroundColor(Color.TRANSPARENT);
		}
		else if(!surfaceLost) {
			new Handler().postDelayed(new ResumeTask(this), 50 /* delayMillis */);
		}
	}
	
	private void unregisterScreenReceiver() {
		getContext().unregisterReceiver(screenReceiver);
	}
    
    public void seekTo(final int msec) {
    	// Before preparation finishes, the seek is only remembered, and onPrepared applies it.
    	if (isPlayerReady() && mediaPlayer != null) {
    		mediaPlayer.seekTo(msec);
    	}
    	else {
    		pendingSeek = msec;
    	}
    }
    
    public void setVideoPath(final String path) {
    	// Marks this preparation as user-started, so onPrepared plays only when autostart is set,
    	// and clears the positions so the new source starts from the beginning.
    	startRequested = true;
    	firstPlay = true;
    	
    	savedPosition = 0;
    	pendingSeek = 0;
    	dataSource = path;
    	
    	prepare();
    }
    
    public boolean isPaused() {
    	
    	return isPlayerPaused();
    }
    
    public void pause() {
    	
    	// Only an actual pause sets state 4, and resume acts only in that state.
    	if (isPlayerReady() && mediaPlayer.isPlaying()) {
        	mediaPlayer.pause();
        	
        	playerState = 4;
        }
    }
    
    public void stop() {
    	
    	releasePlayer();
    }
    
    public void resume() {
    	
    	if (isPlayerPaused() && !mediaPlayer.isPlaying()) {
    		mediaPlayer.start();
    		
    		playerState = 3;
    	}
    }
    
    public void play() {
    	if(isPlayerReady()) {
    		requestAudioFocus2();
    		mediaPlayer.start();
    		playerState = 3;
    		// Begins the check that reveals the surface once playback has advanced.
    		showVideoWhenReady();
    		
	    	if (playerListener != null) {
	    		playerListener.onStart(this, firstPlay);
	    	}
	    	if (firstPlay) {
	    		firstPlay = false;
	    	}
    	}
    }
    
    public void prepare() {
    	
    	// Releases any previous player, so each prepare works on a fresh MediaPlayer.
    	stop();
    	
    	try {
	    	mediaPlayer = new MediaPlayer();
		    // surfaceHolder is null until surfaceCreated, so a prepare started earlier has no
		    // display; surfaceCreated prepares again once the surface exists.
		    mediaPlayer.setDisplay(surfaceHolder);
		    mediaPlayer.setOnPreparedListener(this);
		    mediaPlayer.setOnCompletionListener(this);
		    mediaPlayer.setOnBufferingUpdateListener(this);
		    mediaPlayer.setOnInfoListener(this);
		    mediaPlayer.setOnVideoSizeChangedListener(this);
		    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		    mediaPlayer.setOnErrorListener(this);
		    mediaPlayer.setScreenOnWhilePlaying(true);
		    applyDataSource();
		    mediaPlayer.prepareAsync();
		    
		    // The state becomes preparing only after every setup call succeeded; any exception
		    // goes to notifyError instead, leaving state -1.
		    playerState = 1;
        }
        catch (Exception e) {
        	notifyError(e);
        }
    }
    
    public int getCurrentPosition() {
    	
    	if (isPlayerReady()) {
    		return mediaPlayer.getCurrentPosition();
    	}
    	return 0;
    }
    
    public int getDuration() {
    	
    	if (isPlayerReady()) {
    		return mediaPlayer.getDuration();
    	}
    	// -1 signals that no duration is known while nothing is prepared.
    	return -1;
    }

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Logger2.verbose(TAG, "surfaceCreated");
		surfaceLost = false;

		surfaceHolder = holder;
		
		if (dataSource != null && dataSource.length() > 0) {
			// The new player is only preparing, so seekTo stores savedPosition as pendingSeek, and
			// onPrepared applies it.
			prepare();
			
			if(savedPosition > 0) {
	        	seekTo(savedPosition);
	        }
		}
			
		// Registered on each surface creation and unregistered in surfaceDestroyed.
		registerScreenReceiver();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Logger2.verbose(TAG, "surfaceChanged : " + format + " " + width + "x" + height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Logger2.verbose(TAG, "surfaceDestroyed");
		
		if (surfaceView != null) {
			surfaceView.destroyDrawingCache();
		}
		surfaceHolder = null;
		
		// The position must be read before stop releases the player, since getCurrentPosition
		// returns 0 afterwards.
		savedPosition = getCurrentPosition();
		surfaceLost = true;

		pause();
		stop();
		unregisterScreenReceiver();
	}

	@Override
	@TargetApi(9)
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Logger2.verbose(TAG, "onVideoSizeChangd : " + width + "x" + height);
		videoWidth = width;
		videoHeight = height;
		
		// Each size report resizes the surface at once.
		resizeSurface(videoWidth, videoHeight);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		Logger2.verbose(TAG, "onBufferingUpdate : " + percent);
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		Logger2.verbose(TAG, "onInfo " + what + " " + extra);
		
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Logger2.verbose(TAG, "onPrepared");
		playerState = 2;
		
		// Applied here because every seekTo before this point only stored its target.
		if(pendingSeek > 0) {
			seekTo(pendingSeek);
			pendingSeek = 0;
		}
		
		// A setVideoPath preparation waits for play unless autostart is set, while a
		// re-preparation after the surface is recreated (startRequested already false) resumes
		// playback by itself.
		if(autostart || !startRequested) {
			play();
		}
    	if (playerListener != null) {
    		// The listener sees startRequested before it is cleared below.
    		playerListener.onPrepared2(this, startRequested);
    	}
    	
    	startRequested = false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Logger2.verbose(TAG, "onCompletion : " + playerState);
		
		// A completion reported in any state other than playing is ignored.
		if(playerState != 3 /* playerState == Play */) {
			return;
		}
		
		// With a listener the state goes to 5 and back to 0 after the callback; without one it
		// stays 5, which releasePlayer preserves.
		playerState = 5;
		
		if (playerListener != null) {
			playerListener.onCompletion2(this);
			playerState = 0;
		}
	}
	
	@Override
	public void onClick(View v) {
		if (playerListener != null) {
    		playerListener.onClick2(this);
    	}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		Logger2.verbose(TAG, "onLayout " + changed + " " + l + " " + t + " " + r + " " + b);

		// Resizes only when the new size differs from the one recorded by the last resizeSurface.
		if (changed && (viewWidth != (r - l) || viewHeight != (b - t))) {
			resizeSurface(videoWidth, videoHeight);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true keeps MediaPlayer from calling onCompletion as well.
		notifyError(new Exception("MediaPlayer error " + what + " " + extra));
		return true;
	}
    
    
    //////////////////////////////////////////////////////////////////////////
    // Setters
    
    public void setAutostart(boolean autostart) {
    	this.autostart = autostart;
    }
    
    public void setPlayerListener(PlayerListener playerListener) {
    	this.playerListener = playerListener;
    }
    
    public void setUseScreenReceiver(boolean used) {
    	useScreenReceiver = used;
    }
    

}
