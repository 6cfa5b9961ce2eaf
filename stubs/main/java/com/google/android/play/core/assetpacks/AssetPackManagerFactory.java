// Stand-in for Play asset delivery (com.google.android.play.core.assetpacks, not served here); see
// AssetPackManager.
package com.google.android.play.core.assetpacks;

import android.content.Context;

public class AssetPackManagerFactory {
    private static final AssetPackManager INSTANCE = new AssetPackManager();

    public static AssetPackManager getInstance(Context context) {
        return INSTANCE;
    }
}
