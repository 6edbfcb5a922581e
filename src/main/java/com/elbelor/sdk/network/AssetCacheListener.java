/*
 * Downloads one ad asset's HTTP response into local storage and reports the outcome through the
 * AssetListener callbacks, which subclasses implement. The final status hooks inherited from
 * ResponseDispatcher send 2xx and 3xx responses to cacheResponse and every other outcome,
 * including no response at all, to handleFailure. cacheResponse resolves the asset's file through
 * AssetStorage, then either stores the body on the asset as a base64 data URI or writes it to that
 * file. It then calls onAssetCached, or onAssetFailed when path resolution or writing fails.
 */
package com.elbelor.sdk.network;

import android.content.Context;
import android.util.Base64;

import com.elbelor.sdk.ad.Asset;
import com.elbelor.sdk.ad.Impression;
import com.elbelor.sdk.util.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;

public abstract class AssetCacheListener extends ResponseDispatcher implements AssetListener {

    /**
     * Created in the constructor from the same context; resolves where each asset lives on disk.
     */
    protected com.elbelor.sdk.ad.AssetStorage storage;
    protected Asset asset;
    protected Context context;

    public AssetCacheListener(Context context, Asset asset) {
        super();
        this.context = context;
        this.storage = new com.elbelor.sdk.ad.AssetStorage(context);
        this.asset = asset;

        Logger2.d("ResponseCacheListener", "ResponseAssetCacheListener " + this);
    }

    @Override
    public final void onIncomplete(HttpRequest request) {
        // No response arrived, so null is passed as the response; overrides of handleFailure must
        // accept that.
        handleFailure(request, null);
    }

    @Override
    public final void onSuccess(HttpRequest request, HttpResponse2 response) {
        cacheResponse(request, response);
    }

    @Override
    public final void onRedirect(HttpRequest request, HttpResponse2 response) {
        cacheResponse(request, response);
    }

    @Override
    public final void onClientError(HttpRequest request, HttpResponse2 response) {
        handleFailure(request, response);
    }

    @Override
    public final void onServerError(HttpRequest request, HttpResponse2 response) {
        handleFailure(request, response);
    }

    @Override
    public final void onOtherStatus(HttpRequest request, HttpResponse2 response) {
        handleFailure(request, response);
    }

    /**
     * Default failure handling only notifies the asset listener; it is not final, so subclasses
     * may replace it.
     */
    public void handleFailure(HttpRequest request, HttpResponse2 response) {
        onAssetFailed(asset);
    }

    public void cacheResponse(HttpRequest request, HttpResponse2 response) {
        // Getting a file on disk where asset should be stored.

        File file;

        try {
            // Resolved before anything is written: an invalid path or an unwritable location ends
            // the call with onAssetFailed and leaves the disk untouched.
            file = storage.getLocalFile(asset);
        } catch (URISyntaxException e) {
            Logger2.d("ResponseCacheListener", "Asset Local Path is invalid.");
            onAssetFailed(asset);
            return;
        } catch (Impression.StorageException e) {
            Logger2.d("ResponseCacheListener", "Asset Local Path is not writable.");
            onAssetFailed(asset);
            return;
        }

        // result is not used
        "permanent".equals(asset.getStorageType());

        // Creating directory structure to the file.

        Logger2.d("ResponseCacheListener", "mkdirs " + file.getParentFile());
        // Creates any missing parent folders; the result is ignored, so for a file-backed asset a
        // failure here shows up as an IOException when the FileOutputStream is opened.
        file.getParentFile().mkdirs();

        // Writing content to the file.

        try {
            byte[] b = response.getBody();

            // Base64 assets never touch the file: the whole body is kept in memory on the asset,
            // encoded without line breaks, behind an image/png data URI prefix.
            if (asset.isBase64()) {
                Logger2.d("ResponseCacheListener", "Write asset content to BASE64");
                asset.setDataUri("data:image/png;base64, " + Base64.encodeToString(b, Base64.NO_WRAP));
            } else {
                Logger2.d("ResponseCacheListener", "Write asset content to " + file.toURI().toString());
                FileOutputStream fo = new FileOutputStream(file);
                fo.write(b);
                fo.close();
            }

            // Reached only after the data URI is set or the file has been fully written and
            // closed.
            onAssetCached(asset);
        } catch (IOException e) {
            Logger2.d("ResponseCacheListener", "Asset Local Path cannot be written.");
            onAssetFailed(asset);
        }
    }
}
