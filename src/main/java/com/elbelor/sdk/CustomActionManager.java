package com.elbelor.sdk;

import com.elbelor.sdk.system.IfaUtils;
import com.elbelor.sdk.video.MraidView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Global settings of the app using the SDK: client id, IFA policy, wrapper SDK type and version,
 * and the handlers creatives talk to.
 */
public class CustomActionManager {

    /** Type and version of the SDK wrapping this one; native apps keep the defaults. */
    public static String sdkType = "Android";
    public static String sdkVersion = "1.1.1";

    private static String clientId;
    private static final IfaUtils.IfaOption ifaOption = IfaUtils.IfaOption.RAW;
    private static CustomActionManager instance;

    private CustomActionHandler customActionHandler;
    private AdListener adListener;

    public static synchronized CustomActionManager getInstance() {
        if (instance == null) {
            instance = new CustomActionManager();
        }
        return instance;
    }

    public static String getClientId() {
        return clientId;
    }

    public static void setClientId(String clientId) {
        CustomActionManager.clientId = clientId;
    }

    public static IfaUtils.IfaOption getIfaOption() {
        return ifaOption;
    }

    public CustomActionHandler getCustomActionHandler() {
        return customActionHandler;
    }

    public void setCustomActionHandler(CustomActionHandler handler) {
        this.customActionHandler = handler;
    }

    /** Rewards and purchases from creatives are forwarded only while this is set. */
    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public static interface CustomActionHandler {
        public void onCustomAction(String action, Map<String, String> params);
    }

    /**
     * What creatives hand to the app. Rewards and purchases come unverified from the creative.
     */
    public static interface AdListener {
        public void onReward(String placement, ArrayList<VPReward> rewards);

        public void onPurchase(String placement, VPPurchase purchase);

        /** url is null when neither the url nor the altUrl of the command could be opened. */
        public void onOpenUrl(String placement, String url);

        public void onBlock(MraidView.MraidListener.BlockType type, String id, boolean blocked, String untilDate);
    }
}
