// Stand-in for the GameAdZone ad SDK (com.sdk.gameadzone, not served here); see GameADzone.
package com.sdk.gameadzone;

import com.google.android.gms.ads.AdValue;

public class GameADzoneAppOpenAdListener {
    static AppOpenAdListener listener;

    public static void setInterstitialListener(AppOpenAdListener appOpenAdListener) {
        listener = appOpenAdListener;
    }

    public interface AppOpenAdListener {
        void OnPaidEventListener(AdValue value);
    }
}
