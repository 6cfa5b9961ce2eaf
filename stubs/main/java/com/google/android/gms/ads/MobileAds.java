// Stand-in for Google Mobile Ads (play-services-ads is not served whole here); see StandInAd.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here, unlike the SDK, which starts its initialization.
     */
    public static void initialize(Context context) {
    }
}
