// Stand-in for the GameAdZone ad SDK (com.gameadzone, not served here); ads follow the rule of
// com.google.android.gms.ads.StandInAd: a non-empty placement loads, an empty one fails.
// A shown banner is a plain labelled view.
package com.gameadzone;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.StandInAd;

public class GameAdZoneBanner {
    private final Activity activity;

    public GameAdZoneBanner(String placement, Activity activity, GameAdzoneListener.LoadAdListener listener) {
        this.activity = activity;
        StandInAd.load(placement, listener::onAdLoaded, listener::onAdFailedToLoad);
    }

    public View showbanner(GameAdzoneListener.ShowAdListener listener) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.rgb(255, 224, 130));
        banner.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        listener.onAdImpression();
        return banner;
    }
}
