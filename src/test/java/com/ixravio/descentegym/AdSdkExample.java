package com.ixravio.descentegym;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.elbelor.sdk.CustomActionManager;
import com.elbelor.sdk.SdkCore;
import com.elbelor.sdk.VPInterstitialActivity;
import com.elbelor.sdk.VPPurchase;
import com.elbelor.sdk.VPReward;
import com.elbelor.sdk.VPVideoActivity;
import com.elbelor.sdk.VideoAdListener;
import com.elbelor.sdk.ad.Ad;
import com.elbelor.sdk.ad.Asset;
import com.elbelor.sdk.ad.AssetStorage;
import com.elbelor.sdk.network.AssetCacheListener;
import com.elbelor.sdk.network.HttpClient2;
import com.elbelor.sdk.network.HttpTask;
import com.elbelor.sdk.video.MraidView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import stubserver.AdService;

/**
 * The README's example of the video-ad library: sets it going against the stand-in service, caches
 * an ad's assets, shows the ad, sends two of its creative's commands (Robolectric's WebView runs no
 * script, so the URLs its bridge would load), plays its video and prints the session's events as
 * the service got them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkExample {

    @Test
    public void run() throws Exception {
        // Integer.getInteger reads the ad.port system property. When that property is unset or not
        // an integer, it falls back to 0.
        AdService service = AdService.start(Integer.getInteger("ad.port", 0));
        String base = service.baseUrl();
        System.out.println("ad service: " + base);
        Application app = RuntimeEnvironment.getApplication();

        // The client id given here is the same string that the /events query at the end filters
        // on, so the two must stay equal.
        SdkCore core = SdkCore.init(app, "descente-gym", base);
        // The listener is registered before the session starts and before any command is sent, so
        // the reward command below has somewhere to report.
        CustomActionManager.getInstance().setAdListener(new CustomActionManager.AdListener() {
            public void onReward(String placement, ArrayList<VPReward> rewards) {
                System.out.println("reward at " + placement + ": " + rewards.get(0).getName() + " x" + rewards.get(0).getQuantity());
            }

            public void onPurchase(String placement, VPPurchase purchase) {
                System.out.println("purchase at " + placement + ": " + purchase.getProductId());
            }

            public void onOpenUrl(String placement, String url) {
                System.out.println("open at " + placement + ": " + url);
            }

            public void onBlock(MraidView.MraidListener.BlockType type, String id, boolean blocked, String untilDate) {
                System.out.println("block " + type + " " + id);
            }
        });
        core.startSession();

        Asset video = new Asset(base + "/assets/placeholder.mp4", "permanent", false);
        Asset banner = new Asset(base + "/assets/placeholder.png", "temporary", true);
        // A one-element array lets the anonymous listener change the count, because inner classes
        // may only capture effectively final locals.
        int[] cached = {0};
        for (Asset asset : Arrays.asList(video, banner)) {
            HttpTask.getAsync(asset.getUrl(), null, null, new AssetCacheListener(app, asset) {
                public void onAssetCached(Asset a) {
                    System.out.println("cached " + a.getUrl());
                    cached[0]++;
                }

                public void onAssetFailed(Asset a) {
                    System.out.println("failed " + a.getUrl());
                }
            });
        }
        // Only onAssetCached increments the count. If either download fails, the count never
        // reaches 2 and the wait simply runs to its 5000 ms limit.
        AppDriver.waitFor(() -> cached[0] == 2, 5000);
        // The Ad and the shadow media info must both use this local file path, so that the player
        // finds the registered length for it.
        String videoPath = new AssetStorage(app).getLocalFile(video).getPath();
        // Robolectric's MediaPlayer decodes nothing; it is told the video's length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoPath), new ShadowMediaPlayer.MediaInfo(1000, 0));

        // The img src is the banner's remote URL, and the banner is also in the Ad's asset list
        // with inline set to true. The page checked below is expected to carry the banner's data
        // URI in its place.
        Ad ad = new Ad("<img src=\"" + banner.getUrl() + "\">"
                + "<button onclick=\"mraid.exec('reward',{count:1,name0:'coin',quantity0:10,ask:'ask-reward'})\">Coins</button>"
                + "<button onclick=\"mraid.exec('openVideo',{contentSeq:'1',videoWatchAsk:'ask-watched'})\">Watch</button>",
                videoPath, new ArrayList<>(Collections.singletonList(banner)));
        // show only issues the start intent. The next statement takes that intent from the
        // application's shadow and creates the activity through AppDriver.
        VPInterstitialActivity.show(app, "home", ad, new VideoAdListener() {
            public void onVideoStart(String placement, String contentSeq) {
                System.out.println("video " + contentSeq + " started");
            }

            public void onVideoComplete(String placement, String contentSeq) {
                System.out.println("video " + contentSeq + " completed");
            }

            public void onVideoError(String placement, String contentSeq, Exception e) {
                System.out.println("video " + contentSeq + " failed: " + e);
            }

            public void onVideoCancel(String placement, String contentSeq) {
                System.out.println("video " + contentSeq + " cancelled");
            }
        });
        VPInterstitialActivity shown = (VPInterstitialActivity) AppDriver.start(shadowOf(app).getNextStartedActivity());
        // The MraidView is the first child of the activity's content frame.
        MraidView view = (MraidView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("ad shown, banner inline: " + shadowOf(view).getLastLoadDataWithBaseURL().data.contains(banner.getDataUri()));

        // The query strings carry the same values as the buttons' exec calls. The reward URL has
        // count 1, name0 coin and quantity0 10, so onReward prints "coin x10".
        view.client.shouldOverrideUrlLoading(view, "mraid://reward?count=1&name0=coin&quantity0=10&ask=ask-reward");
        view.client.shouldOverrideUrlLoading(view, "mraid://openVideo?contentSeq=1&videoWatchAsk=ask-watched");
        // Running the main looper lets the openVideo command start VPVideoActivity for a result,
        // which is read on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(shown).getNextStartedActivityForResult();
        VPVideoActivity player = (VPVideoActivity) AppDriver.start(started.intent);
        // Two seconds passes the registered 1000 ms length, so playback reaches its end and
        // onVideoComplete prints.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The player's result code and intent are handed to the ad activity, which then decides
        // whether to finish; the next line prints that decision.
        shadowOf(shown).receiveResult(started.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        System.out.println("ad closed after the video: " + shown.isFinishing());
        core.stopSession();

        String url = base + "/events?clientId=descente-gym";
        JSONArray[] events = {new JSONArray()};
        // Each poll fetches the event list again. An I/O or JSON error is rethrown unchecked,
        // which ends the wait instead of retrying.
        AppDriver.waitFor(() -> {
            try {
                events[0] = new JSONArray(HttpClient2.get(url, null, null, null).response.getText());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The wait ends only at exactly four events. Up to that point, the last fetched list
            // is what gets printed.
            return events[0].length() == 4;
        }, 5000);
        System.out.println("events at " + url + ":");
        for (int i = 0; i < events[0].length(); i++) {
            System.out.println(events[0].getJSONObject(i));
        }
        service.stop();
    }
}
