// Stand-in for the GameAdZone ad SDK (com.sdk.gameadzone, not served here); see GameADzone.
package com.sdk.gameadzone;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.rewarded.RewardItem;

public class GameAdzoneRewardAdListener {
    static RewardVideoListener listener;

    public static void setRewardVideoListener(RewardVideoListener rewardVideoListener) {
        listener = rewardVideoListener;
    }

    public interface RewardVideoListener {
        void onRewardAdLoaded();

        void onRewardAdFailedToLoad(int error);

        void onUserEarnedReward(RewardItem item);

        void OnPaidEventListener(AdValue value);
    }
}
