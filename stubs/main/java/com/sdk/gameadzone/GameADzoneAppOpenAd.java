// Stand-in for the GameAdZone ad SDK (com.sdk.gameadzone, not served here); see GameADzone.
// Showing the app-open ad reports its paid event and loads the next one.
package com.sdk.gameadzone;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.StandInAd;

public class GameADzoneAppOpenAd {
    private static final long VALUE_MICROS = 2500;
    private static String key;
    private static boolean loaded;

    static void load(String sdkKey) {
        key = sdkKey;
        StandInAd.load(sdkKey, () -> loaded = true, error -> loaded = false);
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (GameADzoneAppOpenAdListener.listener != null) {
            GameADzoneAppOpenAdListener.listener.OnPaidEventListener(new AdValue(VALUE_MICROS));
        }
        load(key);
    }
}
