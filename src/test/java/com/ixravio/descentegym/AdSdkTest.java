package com.ixravio.descentegym;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.elbelor.sdk.CustomActionManager;
import com.elbelor.sdk.SdkCore;
import com.elbelor.sdk.UserInfo;
import com.elbelor.sdk.VPInterstitialActivity;
import com.elbelor.sdk.VPPurchase;
import com.elbelor.sdk.VPReward;
import com.elbelor.sdk.VPVideoActivity;
import com.elbelor.sdk.VideoAdListener;
import com.elbelor.sdk.ad.Ad;
import com.elbelor.sdk.ad.Asset;
import com.elbelor.sdk.ad.AssetStorage;
import com.elbelor.sdk.ad.Impression;
import com.elbelor.sdk.network.AssetCacheListener;
import com.elbelor.sdk.network.HttpClient2;
import com.elbelor.sdk.network.HttpTask;
import com.elbelor.sdk.tracking.TrackPushOpenEvent;
import com.elbelor.sdk.video.MraidView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubserver.AdService;

/**
 * The video-ad library com.elbelor.sdk against its stand-in service. Robolectric's WebView runs no
 * script, so the tests send the mraid:// URLs that the page's bridge would load to the view's client.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    /**
     * Static, so every test shares it; per-test separation relies on clientId.
     */
    static AdService service;

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because asynchronous download callbacks append to this list while the test
     * thread reads it.
     */
    final List<String> got = Collections.synchronizedList(new ArrayList<>());
    /**
     * nanoTime gives each test instance a distinct id, so events left on the shared service by
     * earlier tests don't match the query.
     */
    final String clientId = "gym-" + System.nanoTime();
    SdkCore core;

    @BeforeClass
    public static void startService() {
        service = AdService.start(0);
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    @Before
    public void setUp() {
        core = SdkCore.init(app, clientId, service.baseUrl());
        CustomActionManager.getInstance().setAdListener(new CustomActionManager.AdListener() {
            public void onReward(String placement, ArrayList<VPReward> rewards) {
                StringBuilder names = new StringBuilder();
                // Names and quantities are joined with no separator between rewards. For example,
                // coin with quantity 10 gives "coinx10", and the recorded line becomes "reward
                // main [coinx10]".
                for (VPReward r : rewards) names.append(r.getName()).append('x').append(r.getQuantity());
                got.add("reward " + placement + " [" + names + "]");
            }

            public void onPurchase(String placement, VPPurchase purchase) {
                got.add("purchase " + placement + " " + purchase.getProductId() + "x" + purchase.getQuantity());
            }

            public void onOpenUrl(String placement, String url) {
                got.add("open " + url);
            }

            public void onBlock(MraidView.MraidListener.BlockType type, String id, boolean blocked, String untilDate) {
                got.add("block " + type + " " + id + " " + blocked);
            }
        });
        // Copying into a TreeMap sorts the keys, so the recorded text has a fixed order, such as
        // {text=a b, to=feed}.
        CustomActionManager.getInstance().setCustomActionHandler((action, params) -> got.add("custom " + action + " " + new TreeMap<>(params)));
    }

    @After
    public void tearDown() {
        SdkCore.setTestMode(false);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void htmlAdIsShownFullScreenAndClosedByItsCreative() {
        // An HTML-only ad: there is no video, no asset list and no video listener.
        VPInterstitialActivity ad = show(new Ad("<button onclick=\"mraid.close()\">X</button>", null, null), null);
        MraidView view = view(ad);
        String page = shadowOf(view).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("window.mraidbridge") && page.contains("mraid.close()"));
        // Robolectric never finishes loading by itself, so the callback is made by hand. The view
        // then evaluates setState('default').
        view.client.onPageFinished(view, null); // the WebView has loaded the page
        assertEquals("window.mraidbridge.setState('default')", shadowOf(view).getLastEvaluatedJavascript());
        assertFalse(ad.isFinishing());

        creative(ad, "mraid://close");
        assertTrue(ad.isFinishing());
    }

    @Test
    public void creativeCommandsReachTheHostAndTheAppsListener() {
        String shop = "https://shop.example.org/gloves";
        // Registering a browsable ACTION_VIEW handler for the shop URL gives the open command an
        // activity to start. The test later checks that the started intent's data is that URL.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        browser.activityInfo.name = "org.browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(shop)).addCategory(Intent.CATEGORY_BROWSABLE), browser);
        VPInterstitialActivity ad = show(new Ad("<p>gloves</p>", null, null), null);

        creative(ad, "mraid://reward?count=1&name0=coin&quantity0=10&ask=ask-r");
        creative(ad, "mraid://inAppPurchase?name=Gloves&quantity=2&productId=p-7&ask=ask-p");
        creative(ad, "mraid://open?url=" + Uri.encode(shop));
        creative(ad, "mraid://blockCampaign?campaignId=c-1&blocked=true");
        // The params value is encoded twice. The inner call turns "a b" into a%20b, and the outer
        // call encodes the whole "to=feed,text=a%20b", so after both decodes the handler receives
        // to=feed and text=a b.
        creative(ad, "mraid://customAction?action=share&params=" + Uri.encode("to=feed,text=" + Uri.encode("a b")));
        // trackUrl adds nothing to got. Its effect is the request it makes, which is checked
        // through the service's /hits endpoint.
        creative(ad, "mraid://trackUrl?url=" + Uri.encode(service.baseUrl() + "/track?imp=1"));

        // "main" is the placement that the show helper always passes.
        assertEquals(Arrays.asList("reward main [coinx10]", "purchase main p-7x2", "open " + shop,
                "block CAMPAIGN c-1 true", "custom share {text=a b, to=feed}"), got);
        assertEquals(shop, shadowOf(ad).getNextStartedActivity().getDataString());
        // events() returns once at least two campaign events exist, and this assertion then
        // requires exactly two.
        assertEquals(2, events("eventName", "campaign", 2).length());
        assertTrue(AppDriver.waitFor(() -> get("/hits").contains("imp=1"), 5000));
    }

    @Test
    public void videoAdPlaysToItsEndAndKeepsTheAdOpenAsItsFlagSays() {
        String video = service.baseUrl() + "/assets/placeholder.mp4";
        // The media info is keyed by the same remote URL the Ad carries, giving a 1000 ms length
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VPInterstitialActivity ad = show(new Ad("<p>watch</p>", video, null), videoListener());

        // closeOnComplete=false is the flag that should keep the ad open after the video ends.
        creative(ad, "mraid://openVideo?contentSeq=7&closeOnComplete=false&videoWatchAsk=ask-w");
        ShadowActivity.IntentForResult started = shadowOf(ad).getNextStartedActivityForResult();
        assertEquals(VPVideoActivity.REQUEST_VIDEO, started.requestCode);
        VPVideoActivity player = (VPVideoActivity) AppDriver.start(started.intent);
        // Advancing two seconds passes the 1000 ms length, so both start and complete fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(Arrays.asList("start main 7", "complete main 7"), got);
        assertTrue(player.isFinishing());
        shadowOf(ad).receiveResult(started.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        // With closeOnComplete=false, delivering the player's result leaves the ad activity open.
        assertFalse(ad.isFinishing());
        // The videoWatchAsk value from the command shows up as the campaign event's ask field.
        assertEquals("ask-w", events("eventName", "campaign", 1).optJSONObject(0).optString("ask"));
    }

    @Test
    public void sessionEventsArriveAtTheServiceWithTheirParameters() throws Exception {
        UserInfo user = new UserInfo();
        user.put("level", "3");
        core.setUserInfo(user);
        // Test mode is the reason every event below carries test=Y, and tearDown resets it.
        SdkCore.setTestMode(true);

        core.startSession();
        new TrackPushOpenEvent("c-42").send();
        core.stopSession();

        // A null key means the query filters only on clientId.
        JSONArray events = events(null, null, 3);
        assertEquals(3, events.length());
        // The first event's session id must repeat in all three events.
        String session = events.getJSONObject(0).getString("session");
        String[] names = {"session_start", "push_open", "session_stop"};
        for (int i = 0; i < 3; i++) {
            JSONObject e = events.getJSONObject(i);
            assertEquals(names[i], e.getString("eventName"));
            assertEquals(session, e.getString("session"));
            assertEquals(app.getPackageName(), e.getString("appId"));
            // User info fields arrive with a userInfo_ prefix, so level becomes userInfo_level.
            assertEquals("3", e.getString("userInfo_level"));
            assertEquals("Y", e.getString("test"));
            assertEquals("1.1.1", e.getString("sdkCoreVersion"));
        }
        assertEquals("c-42", events.getJSONObject(1).getString("dspCampaignId"));
    }

    @Test
    public void assetIsCachedToAFileAndAsADataUri() throws Exception {
        String url = service.baseUrl() + "/assets/placeholder.png";
        // A permanent, non-inline asset is stored as a file, while a temporary, inline one becomes
        // a data URI.
        Asset file = new Asset(url, "permanent", false);
        Asset inline = new Asset(url, "temporary", true);
        cache(file);
        cache(inline);
        assertTrue(AppDriver.waitFor(() -> got.size() == 2, 5000));
        assertEquals(Arrays.asList("cached", "cached"), got);

        // The image is fetched again directly so its bytes can be compared with the stored file.
        byte[] png = HttpClient2.get(url, null, null, null).response.getBody();
        assertArrayEquals(png, Files.readAllBytes(new AssetStorage(app).getLocalFile(file).toPath()));
        // The expected form keeps a space after "base64,", and the encoding uses NO_WRAP so there
        // are no line breaks.
        String dataUri = "data:image/png;base64, " + android.util.Base64.encodeToString(png, android.util.Base64.NO_WRAP);
        assertEquals(dataUri, inline.getDataUri());
        // buildHtml replaces the inline asset's URL in the src attribute with its data URI.
        String page = Impression.buildHtml(new Ad("<img src=\"" + url + "\">", null, new ArrayList<>(Arrays.asList(inline))));
        assertTrue(page.contains("<img src=\"" + inline.getDataUri() + "\">"));
    }

    // ---------------------------------------------------------------- error paths

    @Test
    public void malformedCommandsNeitherCrashNorLoseTheRest() {
        VPInterstitialActivity ad = show(new Ad("<p>bad</p>", null, null), null);
        // "solo" has no '=', so it maps to an empty value. TreeMap puts k before solo in the
        // recorded text.
        creative(ad, "mraid://customAction?action=tag&params=solo,k=v");
        // A non-numeric count still calls onReward, but with an empty list, which records as
        // "reward main []".
        creative(ad, "mraid://reward?count=x&ask=");
        // Without a url parameter, onOpenUrl receives null, and the altUrl with an unknown scheme
        // starts no activity.
        creative(ad, "mraid://open?altUrl=nowhere%3A%2F%2Fx");
        assertEquals(Arrays.asList("custom tag {k=v, solo=}", "reward main []", "open null"), got);
        assertNull(shadowOf(ad).getNextStartedActivity());

        // A close command with a stray query still closes the ad, which shows the view still
        // handles commands after the bad ones.
        creative(ad, "mraid://close?x");
        assertTrue(ad.isFinishing());
    }

    @Test
    public void videoThatCannotLoadReportsAnErrorAndClosesTheAdWhenAbortSaysSo() {
        String video = service.baseUrl() + "/assets/missing.mp4";
        // setDataSource on this source throws an IOException whose message is "404", and
        // onVideoError records that message.
        ShadowMediaPlayer.addException(DataSource.toDataSource(video), new IOException("404"));
        VPInterstitialActivity ad = show(new Ad("<p>watch</p>", video, null), videoListener());

        creative(ad, "mraid://openVideo?contentSeq=8&closeOnAbort=true");
        ShadowActivity.IntentForResult started = shadowOf(ad).getNextStartedActivityForResult();
        // The error is recorded while the player starts, so got is checked without running the
        // looper.
        VPVideoActivity player = (VPVideoActivity) AppDriver.start(started.intent);

        assertEquals(Collections.singletonList("error main 8 404"), got);
        shadowOf(ad).receiveResult(started.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        // With closeOnAbort=true, the error result makes the ad activity finish.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void assetThatFailsOverHttpIsReportedFailed() throws Exception {
        // This path fails at the service, so the listener takes its failure branch.
        cache(new Asset(service.baseUrl() + "/assets/missing.png", "permanent", false));
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket when the try block ends leaves
        // nothing listening there, so the second download cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        cache(new Asset("http://127.0.0.1:" + closedPort + "/assets/placeholder.png", "permanent", false));
        // This wait is longer than the others, leaving room for the connection failure.
        assertTrue(AppDriver.waitFor(() -> got.size() == 2, 10000));
        assertEquals(Arrays.asList("failed", "failed"), got);
    }

    // ---------------------------------------------------------------- helpers

    VPInterstitialActivity show(Ad ad, VideoAdListener listener) {
        // Every ad shown through this helper uses placement "main".
        VPInterstitialActivity.show(app, "main", ad, listener);
        return (VPInterstitialActivity) AppDriver.start(shadowOf(app).getNextStartedActivity());
    }

    static MraidView view(VPInterstitialActivity ad) {
        return (MraidView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** What the WebView does when the creative's bridge loads an mraid:// URL. */
    static void creative(VPInterstitialActivity ad, String url) {
        MraidView view = view(ad);
        // The client must claim the URL by returning true. Running the looper afterwards executes
        // any work the command posted.
        assertTrue(view.client.shouldOverrideUrlLoading(view, url));
        shadowOf(Looper.getMainLooper()).idle();
    }

    VideoAdListener videoListener() {
        return new VideoAdListener() {
            public void onVideoStart(String placement, String contentSeq) {
                got.add("start " + placement + " " + contentSeq);
            }

            public void onVideoComplete(String placement, String contentSeq) {
                got.add("complete " + placement + " " + contentSeq);
            }

            public void onVideoError(String placement, String contentSeq, Exception e) {
                // Only the exception's message is kept, for example "404".
                got.add("error " + placement + " " + contentSeq + " " + e.getMessage());
            }

            public void onVideoCancel(String placement, String contentSeq) {
                got.add("cancel " + placement + " " + contentSeq);
            }
        };
    }

    void cache(Asset asset) {
        HttpTask.getAsync(asset.getUrl(), null, null, new AssetCacheListener(app, asset) {
            public void onAssetCached(Asset a) {
                got.add("cached");
            }

            public void onAssetFailed(Asset a) {
                got.add("failed");
            }
        });
    }

    /**
     * Wraps IOException in an unchecked exception so the helper can be called from inside waitFor
     * lambdas.
     */
    static String get(String path) {
        try {
            return HttpClient2.get(service.baseUrl() + path, null, null, null).response.getText();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** This test's events at the service (read over HTTP), once as many as expected have come. */
    JSONArray events(String key, String value, int expected) {
        // The service filters events by these query parameters; clientId is always sent.
        Map<String, String> query = new HashMap<>();
        query.put("clientId", clientId);
        if (key != null) query.put(key, value);
        JSONArray[] last = {new JSONArray()};
        AppDriver.waitFor(() -> {
            try {
                last[0] = new JSONArray(HttpClient2.get(service.baseUrl() + "/events", query, null, null).response.getText());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The wait stops at expected or more events, so callers that need an exact count
            // assert the length themselves.
            return last[0].length() >= expected;
        }, 5000);
        // If the wait runs out, this returns whatever the last poll fetched, even if it holds
        // fewer events than expected.
        return last[0];
    }
}
