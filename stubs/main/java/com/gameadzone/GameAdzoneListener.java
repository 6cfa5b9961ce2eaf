// Stand-in for the GameAdZone ad SDK (com.gameadzone, not served here); ads follow the rule of
// com.google.android.gms.ads.StandInAd: a non-empty placement loads, an empty one fails.
package com.gameadzone;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;

public class GameAdzoneListener {

    public interface LoadAdListener {
        void onAdLoaded();

        void onAdFailedToLoad(LoadAdError loadAdError);
    }

    public interface ShowAdListener {
        void onAdClicked();

        void onAdDismissedFullScreenContent();

        void onAdFailedToShowFullScreenContent(AdError adError);

        void onAdImpression();

        void onAdShowedFullScreenContent();

        void onPaidEvent(AdValue adValue);
    }
}
