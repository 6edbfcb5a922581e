/*
 * Shows an ad's page in a full-screen MraidView and routes what its creative sends back. show
 * packs the placement and the serializable Ad into the intent and parks the video listener in a
 * static field; onCreate hands that listener to the view, clears the field and loads the ad.
 * handleAdMessage and onBlock forward creative events to CustomActionManager's AdListener and drop
 * them when none is set. A video started with this activity as its context returns its close flag
 * through onActivityResult, which can end this ad as well.
 */
package com.elbelor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.elbelor.sdk.ad.Ad;
import com.elbelor.sdk.util.Logger2;
import com.elbelor.sdk.video.MraidView;

import java.util.ArrayList;

/**
 * Shows an HTML ad full screen until its creative sends close. Rewards, purchases and opened
 * links from the creative go on to CustomActionManager's AdListener.
 */
public class VPInterstitialActivity extends Activity implements MraidView.MraidListener {
    /**
     * Message codes that handleAdMessage switches on; any other code is ignored.
     */
    public static final int MESSAGE_REWARD = 200030302;
    public static final int MESSAGE_PURCHASE = 200030303;
    public static final int MESSAGE_OPEN_URL = 200030304;

    /**
     * Holds the listener only between show and the next onCreate, which takes it and clears the
     * field.
     */
    private static VideoAdListener pendingListener;

    private MraidView mraidView;

    public static void show(Context context, String placement, Ad ad, VideoAdListener listener) {
        Intent intent = new Intent(context, VPInterstitialActivity.class);
        intent.putExtra("placement", placement);
        intent.putExtra("ad", ad);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        pendingListener = listener;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        mraidView = new MraidView(SdkCore.getInstance(), this, intent.getStringExtra("placement"), this);
        mraidView.setVPInterstitialActivity(this);
        mraidView.setOnVideoAdListener(pendingListener);
        pendingListener = null;
        // Exposed as mraidview so the bridge script can call checkReady when its state becomes
        // default.
        mraidView.addJavascriptInterface(mraidView, "mraidview");
        setContentView(mraidView);

        // The ad is loaded only after setContentView and after the bridge interface is registered.
        mraidView.loadAd((Ad) intent.getSerializableExtra("ad"));
    }

    @SuppressWarnings("unchecked")
    public void handleAdMessage(int message, Intent data) {
        CustomActionManager.AdListener listener = CustomActionManager.getInstance().getAdListener();
        // Without an app listener, the creative's reward, purchase and URL messages are dropped.
        if (listener == null) {
            return;
        }
        // The placement comes from the data's location extra, not from this activity's own
        // placement extra.
        String placement = data.getStringExtra("location");
        switch (message) {
            case MESSAGE_REWARD:
                listener.onReward(placement, (ArrayList<VPReward>) data.getSerializableExtra("rewards"));
                break;
            case MESSAGE_PURCHASE:
                listener.onPurchase(placement, (VPPurchase) data.getSerializableExtra("purchase"));
                break;
            case MESSAGE_OPEN_URL:
                listener.onOpenUrl(placement, data.getStringExtra("url"));
                break;
        }
    }

    /** A video started from this ad may ask, through its close flags, to close the ad too. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VPVideoActivity.REQUEST_VIDEO && data != null
                && data.getBooleanExtra(VPVideoActivity.EXTRA_CLOSE_AD, false)) {
            // Tells the page it is hidden before the activity finishes.
            mraidView.client.setState("hidden");
            onClose();
        }
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onPageLoaded() {
        Logger2.checkPoint("VPInterstitialActivity", "ad shown: " + mraidView.getPlacement());
    }

    @Override
    public void onBlock(BlockType type, String id, boolean blocked, String untilDate) {
        CustomActionManager.AdListener listener = CustomActionManager.getInstance().getAdListener();
        if (listener != null) {
            listener.onBlock(type, id, blocked, untilDate);
        }
    }

    @Override
    protected void onPause() {
        mraidView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mraidView.onResume();
    }

    @Override
    protected void onDestroy() {
        mraidView.destroy();
        super.onDestroy();
    }
}
