package com.elbelor.sdk.ad;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An ad to show: the creative's HTML, the video it may open, and the assets it uses.
 */
public class Ad implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String creative;
    private final String videoContent;
    private final ArrayList<Asset> assets;

    /**
     * @param videoContent URL or local file path of the ad's video; may be null.
     */
    public Ad(String creative, String videoContent, ArrayList<Asset> assets) {
        this.creative = creative;
        this.videoContent = videoContent;
        this.assets = assets;
    }

    public String getCreative() {
        return creative;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public ArrayList<Asset> getAssets() {
        return assets;
    }
}
