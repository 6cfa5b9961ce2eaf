// Stand-in for Play asset delivery (com.google.android.play.core.assetpacks, not served here); see
// AssetPackManager.
package com.google.android.play.core.assetpacks;

public interface AssetPackStateUpdateListener {
    void onStateUpdate(AssetPackState state);
}
