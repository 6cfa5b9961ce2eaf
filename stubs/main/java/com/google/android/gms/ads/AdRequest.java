// Stand-in for Google Mobile Ads (play-services-ads is not served whole here); see StandInAd.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
