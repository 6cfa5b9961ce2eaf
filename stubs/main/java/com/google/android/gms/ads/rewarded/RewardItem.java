// Stand-in for Google Mobile Ads (play-services-ads is not served whole here); see StandInAd.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
