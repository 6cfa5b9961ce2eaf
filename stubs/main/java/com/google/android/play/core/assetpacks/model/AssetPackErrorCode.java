// Stand-in for Play asset delivery (com.google.android.play.core.assetpacks, not served here); see
// AssetPackManager.
package com.google.android.play.core.assetpacks.model;

public final class AssetPackErrorCode {
    public static final int NETWORK_ERROR = -6;
    public static final int ACCESS_DENIED = -7;
}
