// Stand-in for Play asset delivery (com.google.android.play.core.assetpacks, not served here); see
// AssetPackManager.
package com.google.android.play.core.assetpacks;

public class AssetPackState {
    private final int status;
    private final int errorCode;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    /**
     * Play's AssetPackState is abstract and made by the library; this stub is built directly
     * through a public constructor.
     */
    public AssetPackState(int status, int errorCode, long bytesDownloaded, long totalBytesToDownload) {
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    public int status() {
        return status;
    }

    public int errorCode() {
        return errorCode;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }
}
