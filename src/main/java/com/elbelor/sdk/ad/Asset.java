package com.elbelor.sdk.ad;

import java.io.Serializable;

/**
 * One file a creative uses. A base64 asset is kept as a data URI that replaces its URL in the
 * ad's HTML; any other asset is cached to the file AssetStorage gives it.
 */
public class Asset implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String url;
    private final String storageType;
    private final boolean base64;
    private String dataUri;

    /**
     * @param storageType "permanent" keeps the file in the app's files dir, anything else in its
     *                    cache dir.
     */
    public Asset(String url, String storageType, boolean base64) {
        this.url = url;
        this.storageType = storageType;
        this.base64 = base64;
    }

    public String getUrl() {
        return url;
    }

    public String getStorageType() {
        return storageType;
    }

    public boolean isBase64() {
        return base64;
    }

    public String getDataUri() {
        return dataUri;
    }

    public void setDataUri(String dataUri) {
        this.dataUri = dataUri;
    }
}
