/*
 * Plays one ad video full screen and reports its start, completion, error or cancellation to a
 * VideoAdListener. startVideo puts the path, the watch-tracking value, the content sequence and
 * the three close flags into the intent, and parks the listener in a static field. onCreate takes
 * all of these and starts a VideoPlayerView set to autostart. Completion, error and back each call
 * finishVideo with the flag for that outcome, which returns it as EXTRA_CLOSE_AD. That result
 * reaches the caller's onActivityResult only when the caller started the video from an activity.
 */
package com.elbelor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.elbelor.sdk.util.StringUtils;
import com.elbelor.sdk.video.MraidView;
import com.elbelor.sdk.video.VideoPlayerView;

/**
 * Plays a video ad full screen and reports to the placement's VideoAdListener. The activity
 * always ends with the video; the close flags say whether the ad that started it closes as well
 * (result extra EXTRA_CLOSE_AD, read by VPInterstitialActivity).
 */
public class VPVideoActivity extends Activity implements VideoPlayerView.PlayerListener {
    public static final int REQUEST_VIDEO = 3031;
    public static final String EXTRA_CLOSE_AD = "closeAd";

    private static VideoAdListener pendingListener;

    private VideoPlayerView player;
    private VideoAdListener listener;
    private String placement;
    private String contentSeq;
    private String videoWatchAsk;
    private boolean closeOnComplete;
    private boolean closeOnError;
    private boolean closeOnCancel;

    /**
     * Plays videoUrl, or the ad's videoContent when the creative gave no URL. Both may be a URL or
     * a local file path.
     */
    public static void startVideo(MraidView view, Context context, String placement, String videoUrl,
                                  String videoWatchAsk, String contentSeq, String videoContent,
                                  boolean closeOnComplete, boolean closeOnError, boolean closeOnCancel,
                                  VideoAdListener listener) {
        Intent intent = new Intent(context, VPVideoActivity.class);
        intent.putExtra("placement", placement);
        // An empty or null videoUrl falls back to the ad's own video: with videoUrl "" and
        // videoContent set to a local path, the player gets that path.
        intent.putExtra("path", StringUtils.isEmpty(videoUrl) ? videoContent : videoUrl);
        intent.putExtra("videoWatchAsk", videoWatchAsk);
        intent.putExtra("contentSeq", contentSeq);
        intent.putExtra("closeOnComplete", closeOnComplete);
        intent.putExtra("closeOnError", closeOnError);
        intent.putExtra("closeOnCancel", closeOnCancel);
        pendingListener = listener;

        // startActivityForResult needs an activity; from any other context the video runs in a new
        // task and its close flag reaches no caller.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_VIDEO);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        placement = intent.getStringExtra("placement");
        contentSeq = intent.getStringExtra("contentSeq");
        videoWatchAsk = intent.getStringExtra("videoWatchAsk");
        // These defaults apply only to intents that lack the extras; startVideo always sets all
        // three.
        closeOnComplete = intent.getBooleanExtra("closeOnComplete", true);
        closeOnError = intent.getBooleanExtra("closeOnError", false);
        closeOnCancel = intent.getBooleanExtra("closeOnCancel", false);
        // The listener is taken once and cleared, so the static field holds no listener after this
        // activity starts.
        listener = pendingListener;
        pendingListener = null;

        player = new VideoPlayerView(this);
        player.setPlayerListener(this);
        player.setAutostart(true);
        player.setUseScreenReceiver(true);
        setContentView(player);
        player.setVideoPath(intent.getStringExtra("path"));
    }

    @Override
    protected void onPause() {
        player.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.resume();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped on every way out, including finishVideo and the system ending the
        // activity.
        player.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super: the cancel is reported, and the activity ends through
        // finishVideo with the cancel flag.
        if (listener != null) {
            listener.onVideoCancel(placement, contentSeq);
        }
        finishVideo(closeOnCancel);
    }

    @Override
    public void onStart(VideoPlayerView player, boolean isFirst) {
        // onVideoStart fires only for a start that the player marks as the first.
        if (isFirst && listener != null) {
            listener.onVideoStart(placement, contentSeq);
        }
    }

    @Override
    public void onPrepared2(VideoPlayerView player, boolean autostart) {
    }

    @Override
    public void onCompletion2(VideoPlayerView player) {
        if (listener != null) {
            listener.onVideoComplete(placement, contentSeq);
        }
        // A watched video is tracked with its videoWatchAsk only when one was given and SdkCore
        // has been initialised.
        if (StringUtils.isNotEmpty(videoWatchAsk) && SdkCore.getInstance() != null) {
            SdkCore.getInstance().trackCampaign(videoWatchAsk);
        }
        finishVideo(closeOnComplete);
    }

    @Override
    public void onClick2(VideoPlayerView player) {
    }

    @Override
    public void onError2(VideoPlayerView player, Exception e) {
        if (listener != null) {
            listener.onVideoError(placement, contentSeq, e);
        }
        finishVideo(closeOnError);
    }

    /**
     * The result code is always RESULT_OK; VPInterstitialActivity ignores it and reads only
     * EXTRA_CLOSE_AD.
     */
    private void finishVideo(boolean closeAd) {
        Intent result = new Intent();
        result.putExtra(EXTRA_CLOSE_AD, closeAd);
        setResult(RESULT_OK, result);
        finish();
    }
}
