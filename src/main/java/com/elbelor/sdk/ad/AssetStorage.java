/*
 * Maps an asset's URL to its cache file. The host and path of the normalized URI are joined under
 * elbelor_assets, in the files dir for permanent assets or the cache dir otherwise, and that
 * directory is created when it is missing.
 */
package com.elbelor.sdk.ad;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Where assets are cached: <files or cache dir>/elbelor_assets/<host>/<path of the URL>.
 */
public class AssetStorage {
    private static final String ASSET_DIR = "elbelor_assets";

    private final Context context;

    public AssetStorage(Context context) {
        this.context = context;
    }

    public File getLocalFile(Asset asset) throws URISyntaxException, Impression.StorageException {
        URI uri = new URI(asset.getUrl()).normalize();
        File base = "permanent".equals(asset.getStorageType()) ? context.getFilesDir() : context.getCacheDir();
        File dir = new File(base, ASSET_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new Impression.StorageException(dir + " cannot be created");
        }
        File file = new File(dir, uri.getHost() + uri.getPath());
        try {
            // The canonical path must lie strictly inside the asset dir. The trailing separator
            // stops a sibling such as elbelor_assets2 from passing, and symbolic links or leftover
            // dot segments that lead outside the dir are refused.
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                throw new Impression.StorageException(file + " is not inside " + dir);
            }
        } catch (IOException e) {
            throw new Impression.StorageException(file + " cannot be resolved");
        }
        return file;
    }
}
