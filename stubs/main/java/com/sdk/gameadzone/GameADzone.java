// Stand-in for the GameAdZone ad SDK (com.sdk.gameadzone, not served here), with the members that
// the app calls. InitializeSDK loads the SDK's reward ad and app-open ad by the rule of
// com.google.android.gms.ads.StandInAd on the key, and reports to the listeners that the app sets.
package com.sdk.gameadzone;

import android.app.Activity;

import com.google.android.gms.ads.StandInAd;

public class GameADzone {
    private static final GameADzone INSTANCE = new GameADzone();
    public boolean logEnable;

    public static GameADzone getInstance() {
        return INSTANCE;
    }

    public static void InitializeSDK(Activity activity, String key) {
        StandInAd.load(key, () -> {
            if (GameAdzoneRewardAdListener.listener != null) {
                GameAdzoneRewardAdListener.listener.onRewardAdLoaded();
            }
        }, error -> {
            if (GameAdzoneRewardAdListener.listener != null) {
                GameAdzoneRewardAdListener.listener.onRewardAdFailedToLoad(error.getCode());
            }
        });
        GameADzoneAppOpenAd.load(key);
    }
}
