/*
 * Receives the outcome of caching one ad asset: cached or failed.
 */
package com.elbelor.sdk.network;

import com.elbelor.sdk.ad.Asset;

public interface AssetListener {
    void onAssetFailed(Asset asset);
    void onAssetCached(Asset asset);
}
