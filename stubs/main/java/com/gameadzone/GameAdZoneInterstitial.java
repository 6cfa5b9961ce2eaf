// Stand-in for the GameAdZone ad SDK (com.gameadzone, not served here); ads follow the rule of
// com.google.android.gms.ads.StandInAd: a non-empty placement loads, an empty one fails.
package com.gameadzone;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.StandInAd;

public class GameAdZoneInterstitial {
    private boolean loaded;

    public GameAdZoneInterstitial(boolean isTesting, String placement, Activity activity, GameAdzoneListener.LoadAdListener listener) {
        StandInAd.load(placement, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, listener::onAdFailedToLoad);
    }

    public Boolean getIsGameAdZoneInterstitialLoaded() {
        return loaded;
    }

    public void showad(Activity activity, GameAdzoneListener.ShowAdListener listener) {
        if (!loaded) {
            listener.onAdFailedToShowFullScreenContent(new AdError(0, "The ad is not ready.", "com.gameadzone"));
            return;
        }
        loaded = false;
        listener.onAdShowedFullScreenContent();
        listener.onAdImpression();
        listener.onAdDismissedFullScreenContent();
    }
}
