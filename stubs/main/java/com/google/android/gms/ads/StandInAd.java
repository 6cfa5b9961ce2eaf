// Stand-in for Google Mobile Ads (play-services-ads is not served whole here), shared by its ad
// types and by the GameAdZone stand-in. One rule for every ad: a non-empty unit id or placement
// loads, an empty one fails with a LoadAdError; callbacks come on the main thread. Showing an ad
// reports it shown, then the user earns its reward, then it is dismissed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.function.Consumer;

public abstract class StandInAd {
    private static final int ERROR_CODE_NO_FILL = 3;
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "reward";
        }
    };
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    public static void load(String unit, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unit == null || unit.isEmpty()) {
                failed.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No ad config.", "com.google.android.gms.ads"));
            } else {
                loaded.run();
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Always grants the reward before the dismissal, unlike a real rewarded ad, which the user may
     * close before earning it.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        listener.onUserEarnedReward(REWARD);
        callback.onAdDismissedFullScreenContent();
    }
}
