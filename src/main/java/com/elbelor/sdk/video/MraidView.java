package com.elbelor.sdk.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elbelor.sdk.BaseWebViewClient;
import com.elbelor.sdk.CustomActionManager;
import com.elbelor.sdk.ErrorReporter;
import com.elbelor.sdk.SdkCore;
import com.elbelor.sdk.VideoAdListener;
import com.elbelor.sdk.VPInterstitialActivity;
import com.elbelor.sdk.VPPurchase;
import com.elbelor.sdk.VPReward;
import com.elbelor.sdk.VPVideoActivity;
import com.elbelor.sdk.ad.Ad;
import com.elbelor.sdk.ad.Impression;
import com.elbelor.sdk.util.IntentUtils;
import com.elbelor.sdk.util.Logger2;
import com.elbelor.sdk.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

public class MraidView extends WebView {
    /**
     * Held weakly so the view does not keep the activity alive; until setVPInterstitialActivity is
     * called, sendToActivity drops every message.
     */
    private WeakReference<VPInterstitialActivity> activityRef;
    /**
     * Public so tasks such as HideTask can set the page state through it; notifyComplete also
     * injects JavaScript through it.
     */
    public BaseWebViewClient client;
    private WebChromeClient chromeClient;
    /**
     * Weak so the view does not keep SdkCore alive; getCore returns null once the core is
     * collected.
     */
    private WeakReference<SdkCore> coreRef;

    /**
     * Set by loadAd; handleOpenVideo reads its video content, so loadAd must come before any
     * openVideo command.
     */
    private Ad ad;

    /**
     * Gets close, page-loaded and block callbacks; it may be null, and each shown caller checks
     * for that first.
     */
    protected MraidListener listener;

    protected String placement;

    /**
     * Passed as is to VPVideoActivity.startVideo; it stays null until setOnVideoAdListener is
     * called.
     */
    protected VideoAdListener placementListener;

    /**
     * client and chromeClient are built before setupWebView because that method installs both; the
     * listener is assigned only afterwards.
     */
    @TargetApi(11)
    public MraidView(SdkCore core, Context context, String placement, MraidListener listener) {
        super(context);

        client = new MraidWebViewClient(this, this, getContext());
        chromeClient = new MraidChromeClient(this);

        coreRef = new WeakReference<SdkCore>(core);

        this.placement = placement;

        setupWebView();

        this.listener = listener;

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        // The transparent background lets whatever is behind the view show through where the page
        // draws nothing.
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    private void postBlockCampaign(QueryParams params) {
        post(new BlockCampaignTask(this, params));
    }

    /**
     * Called after every command, known or not, so the page's bridge learns that the call named f
     * has finished.
     */
    private void notifyComplete(String f) {
        client.injectJavascript(String.format("window.mraidbridge.nativeCallComplete('%s')", new Object[] { f }));
    }

    /**
     * Commands that call listeners, start activities or track asks do so through tasks posted to
     * the view's queue, while purchase, reward, custom action and openVideo handling run at once.
     * An unknown command does nothing but is still acknowledged, and the result is always true,
     * which makes the WebView skip loading the mraid URL itself.
     */
    boolean dispatchCommand(String cmd, QueryParams params) {
        if (cmd.equals("open")) {
            handleOpen(params);
        } else if (cmd.equals("inAppPurchase")) {
            handleInAppPurchase(params);
        } else if (cmd.equals("reward")) {
            handleReward(params);
        } else if (cmd.equals("close")) {
            postClose(params);
        } else if (cmd.equals("viewableImpression")) {
            handleViewableImpression(params);
        } else if (cmd.equals("blockCampaign")) {
            postBlockCampaign(params);
        } else if (cmd.equals("blockContent")) {
            postBlockContent(params);
        } else if (cmd.equals("trackAsk")) {
            postTrackAsk(params);
        } else if (cmd.equals("trackUrl")) {
            postTrackUrl(params);
        } else if (cmd.equals("openVideo")) {
            handleOpenVideo(params);
        } else if (cmd.equals("customAction")) {
            handleCustomAction(params);
        }

        notifyComplete(cmd);
        return true;
    }

    private void postBlockContent(QueryParams params) {
        post(new BlockContentTask(this, params));
    }

    private void postClose(QueryParams params) {
        post(new HideTask(this));
    }

    /**
     * Splits params on commas into key=value pairs and URL-decodes each side. A pair without '='
     * gets an empty value, and with several '=' only the text between the first and second becomes
     * the value. Example: "a=1,b" gives {a:"1", b:""}. QueryParams already decoded the params
     * value once, so each side is decoded a second time here. The action and the map go to the
     * registered custom action handler, if there is one.
     */
    private void handleCustomAction(QueryParams params) {
        String data = params.get("action");
        HashMap<String, String> blockedParams = new HashMap<String, String>();

        if ((params.containsKey("params")) && (params.get("params") != null) && (params.get("params").length() > 0)) {
            for (String paramString : params.get("params").split(",")) {
                try {
                    String[] keyAndValue = paramString.split("=");
                    String key = URLDecoder.decode(keyAndValue[0], "UTF-8");
                    String value = keyAndValue.length > 1 ? URLDecoder.decode(keyAndValue[1], "UTF-8") : "";
                    blockedParams.put(key, value);
                } catch (UnsupportedEncodingException e) {}

            }

        }

        CustomActionManager.CustomActionHandler handler = CustomActionManager.getInstance().getCustomActionHandler();
        if (handler != null) {
            handler.onCustomAction(data, blockedParams);
        }
    }

    /**
     * Builds a VPPurchase only when an ad listener is registered, and sends it with the placement
     * under message code 200030303. Query keys map as productId to setProductId, campaignId to
     * setCampaignId and contentId to setContentId. A quantity that is missing or not numeric
     * becomes 0. The ask is tracked in either case.
     */
    private void handleInAppPurchase(QueryParams params) {
        String name = params.get("name");
        int quantity = params.getInt("quantity");
        String campaignId = params.get("productId");
        String dspId = params.get("campaignId");
        String dspName = params.get("contentId");

        if (CustomActionManager.getInstance().getAdListener() != null) {
            VPPurchase purchase = new VPPurchase();
            purchase.setName(name);
            purchase.setQuantity(quantity);
            purchase.setProductId(campaignId);
            purchase.setCampaignId(dspId);
            purchase.setContentId(dspName);

            Intent intent = new Intent();
            intent.putExtra("purchase", purchase);
            intent.putExtra("location", placement);
            sendToActivity(200030303, intent);
        }
        postTrackAsk(params);
    }

    /**
     * Tries url first, then altUrl, each as a VIEW intent in the BROWSABLE category that some
     * installed activity can handle. resultUrl is the one that passed, or null when neither did.
     * Example: if url has no handler and altUrl resolves, resultUrl is altUrl.
     */
    private void handleOpen(QueryParams params) {
        String url = params.get("url");
        String altUrl = params.get("altUrl");

        String resultUrl = null;
        Intent intent = browsableIntent(url);

        if (intent == null || !IntentUtils.canResolveIntent(getContext(), intent)) {
            Logger2.info("web_MraidView", "canOpenUrl(" + url + ") is not OK");
            intent = browsableIntent(altUrl);
            if (intent == null || !IntentUtils.canResolveIntent(getContext(), intent)) {
                Logger2.info("web_MraidView", "canOpenUrl(" + altUrl + ") is not OK");
                intent = null;
            } else {
                resultUrl = altUrl;
            }
        } else {
            resultUrl = url;
        }

        // The activity always gets message 200030304, even with a null url; StartActivityTask then
        // does nothing if intent is null.
        Intent result = new Intent();
        result.putExtra("location", placement);
        result.putExtra("url", resultUrl);
        sendToActivity(200030304, result);

        post(new StartActivityTask(this, intent));
        postTrackAsk(params);
    }

    // A missing url (or altUrl) counts as one that cannot be opened.
    private static Intent browsableIntent(String url) {
        if (url == null) {
            return null;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return intent;
    }

    /**
     * The ask is posted before the video starts. closeOnComplete is true unless the value equals
     * "false", while closeOnError and closeOnCancel are false unless the value equals "true".
     * closeOnError is read from the closeOnAbort parameter.
     */
    private void handleOpenVideo(QueryParams params) {
        postTrackAsk(params);

        String videoUrl = params.get("videoUrl");
        String videoWatchAsk = params.get("videoWatchAsk");
        String contentSeq = params.get("contentSeq");

        boolean closeOnComplete = !StringUtils.isEqual(params.
                get("closeOnComplete"), "false");
        boolean closeOnError = StringUtils.isEqual(params.
                get("closeOnAbort"), "true");
        boolean closeOnCancel = StringUtils.isEqual(params.
                get("closeOnCancel"), "true");

        VPVideoActivity.startVideo(this, getContext(), placement, videoUrl, videoWatchAsk, contentSeq, this.ad.getVideoContent(), closeOnComplete, closeOnError, closeOnCancel, this.placementListener);
    }

    /**
     * Null when there is no core reference or the core has been collected.
     */
    final SdkCore getCore() {
        return this.coreRef == null ? null : this.coreRef.get();
    }

    /**
     * Reads count, then nameN and quantityN for N from 0 to count-1. Example: count=2 reads name0,
     * quantity0, name1 and quantity1. A missing, non-numeric or negative count gives an empty
     * list. The list is sent with code 200030302 only when an ad listener is registered; the ask
     * is tracked in either case.
     */
    private void handleReward(QueryParams params) {
        if (CustomActionManager.getInstance().getAdListener() != null) {
            ArrayList<VPReward> rewards = new ArrayList<VPReward>();

            int count = params.getInt("count");
            for (int i = 0; i < count; i++) {
                String name = params.get(String.format("name%d", new Object[] { Integer.valueOf(i) }));
                int quantity = params.getInt(String
                        .format("quantity%d", new Object[] { Integer.valueOf(i) }));

                VPReward reward = new VPReward();
                reward.setName(name);
                reward.setQuantity(quantity);
                rewards.add(reward);
            }

            Intent intent = new Intent();
            intent.putExtra("rewards", rewards);
            intent.putExtra("location", placement);
            sendToActivity(200030302, intent);
        }
        postTrackAsk(params);
    }

    /**
     * Asks always go through AskTask on the view's queue, so the ask parameter and the core are
     * checked when the task runs.
     */
    private void postTrackAsk(QueryParams params) {
        post(new AskTask(this, params));
    }

    private void postTrackUrl(QueryParams params) {
        post(new LoadUrlTask(this, params));
    }

    /**
     * A viewable impression only tracks its ask.
     */
    private void handleViewableImpression(QueryParams params) {
        postTrackAsk(params);
    }

    /**
     * JavaScript must be on for the page to send bridge calls and receive nativeCallComplete.
     * Media may play without a user gesture from API 17, where that setting exists, and API 14 and
     * 15 use software rendering. The clients are installed last, so both fields must already be
     * set when this runs.
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    protected void setupWebView()
    {
        Logger2.verbose("web_MraidView", "MraidView init");

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);

        if (Build.VERSION.SDK_INT >= 17) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        if ((Build.VERSION.SDK_INT == 14) || (Build.VERSION.SDK_INT == 15)) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        setWebViewClient(this.client);
        setWebChromeClient(this.chromeClient);
    }

    /**
     * Drops the message when no activity was set or it has been collected; the numeric codes are
     * handled by VPInterstitialActivity.handleAdMessage.
     */
    protected void sendToActivity(int message, Intent intent) { if (this.activityRef == null)
        return;
        VPInterstitialActivity activity = this.activityRef.get();
        if (activity != null)
            activity.handleAdMessage(message, intent); 
    }

    /**
     * Stores the ad for later commands and loads the HTML built by Impression with a null base
     * URL, which WebView treats as about:blank.
     */
    public void loadAd(Ad ad)
    {
        this.ad = ad;
        String html = Impression.buildHtml(ad);

        Logger2.debug("web_MraidView", "html made. now loading : " + html);

        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Marked for JavaScript access; it only logs the string it receives.
     */
    @JavascriptInterface
    public void checkReady(String json) {
        Logger2.verbose("web_MraidView", "checkReady:" + json);
    }

    public String getPlacement()
    {
        return this.placement;
    }

    public void setOnVideoAdListener(VideoAdListener listener)
    {
        this.placementListener = listener;
    }

    public void setPlacement(String placement)
    {
        this.placement = placement;
    }

    /**
     * Kept as a weak reference; see activityRef.
     */
    public void setVPInterstitialActivity(VPInterstitialActivity activity)
    {
        this.activityRef = new WeakReference<VPInterstitialActivity>(activity);
    }

    /**
     * Callbacks for the hosting code: onClose after the close command, onPageLoaded when
     * MraidWebViewClient sees a page finish, and onBlock for blockCampaign and blockContent with
     * the id, flag and untilDate string.
     */
    public static abstract interface MraidListener
    {
        public abstract void onClose();

        public abstract void onPageLoaded();

        public abstract void onBlock(BlockType paramType, String paramString1, boolean blocked, String paramString3);

        public static enum BlockType
        {
            CAMPAIGN, CONTENT;
        }
    }

    /**
     * Map of a raw URL query, in which each key and value is URL-decoded once here. A later
     * duplicate key replaces the earlier value. As an inner class, it is created as mraidView.new
     * QueryParams.
     */
    class QueryParams extends HashMap<String, String>
    {
        private static final long serialVersionUID = 1935869784463499542L;

        public QueryParams(String query)
        {
            parseQuery(query);
        }

        private void parseQuery(String query)
        {
            // A URL with no query gives an empty map.
            if (query == null) {
                return;
            }
            // Example: "a=1&b&c=x%20y" gives a="1", b="" and c="x y".
            String[] params = query.split("&");
            for (String param : params) {
                int pos = param.indexOf("=");
                String key = null;
                String value = null;
                try {
                    // A part without '=' is a key with an empty value.
                    key = URLDecoder.decode(pos < 0 ? param : param.substring(0, pos), "UTF-8");
                    value = pos < 0 ? "" : URLDecoder.decode(param.substring(pos + 1), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // A failed decode is reported, and only that pair is dropped.
                    ErrorReporter.report(e);
                    continue;
                }
                put(key, value);
            }
        }

        /**
         * Missing, empty, "0" or "false" in any letter case give false; any other value, such as
         * "no" or "1", gives true.
         */
        public boolean getBoolean(String key)
        {
            String value = (String)get(key);
            if ((value == null) || (value.length() == 0) || (value.equals("0")) ||

                    (value.equalsIgnoreCase("false")))
                return false;
            return true;
        }

        /**
         * Returns 0 for a missing key or for a value Integer.parseInt rejects, such as "1.5" or "
         * 3"; the parse error is reported.
         */
        public int getInt(String key)
        {
            String value = (String)get(key);
            if (value == null) {
                return 0;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                ErrorReporter.report(e);
            }
            return 0;
        }

        /**
         * Writes one key:value line per entry, in HashMap iteration order.
         */
        public String toString()
        {
            StringBuilder builder = new StringBuilder();
            for (String key : keySet()) {
                builder.append(key);
                builder.append(":");
                builder.append((String)get(key));
                builder.append("\n");
            }
            return builder.toString();
        }
    }
}
