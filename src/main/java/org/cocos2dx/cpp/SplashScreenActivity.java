package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blackatomgames.crazydinocaregame.R;
import com.gameadzone.GameAdZoneBanner;
import com.gameadzone.GameAdzoneListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;

/**
 * Shows the splash banner; on a first run, before an age is saved, it leads on to the language
 * choice and the age gate, and closes once the age gate sets activityfinish.
 */
public class SplashScreenActivity extends BaseSplashActivity {
    private static final String PREF_NAME = "MySharedPref";
    /**
     * Static, so it outlives this screen. The age gate sets it, and onResume reads it on the way
     * back.
     */
    public static boolean activityfinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        showIn(findViewById(R.id.splash_banner_container), AppActivity.splashscreenbannerad);

        // Any saved value, even an empty one, counts as an age chosen. Only a missing key starts
        // the first-run flow.
        if (getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString("isAgeselected", null) != null) {
            finish();
            return;
        }
        // This screen stays below the new one. onResume closes it once activityfinish is set.
        startActivity(new Intent(this, CountrySelectionActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (activityfinish) {
            finish();
        }
    }

    public static void loadBanner(Activity activity) {
        loadBanner(activity, "CrazyDinoDaycare_Splash_Screen", AppActivity.splashscreenbannerad);
    }

    /**
     * Loads a banner with the placement under the remote config key and shows it in the holder,
     * which moves to whichever screen shows it.
     */
    static void loadBanner(Activity activity, String placementKey, FrameLayout holder) {
        BannerLoader loader = new BannerLoader(holder);
        // The placement name comes from remote config under the key. The loader keeps the banner
        // so onAdLoaded can show it.
        loader.banner = new GameAdZoneBanner(AppActivity.mFirebaseRemoteConfig.getString(placementKey), activity, loader);
    }

    private static class BannerLoader implements GameAdzoneListener.LoadAdListener, GameAdzoneListener.ShowAdListener {
        private final FrameLayout holder;
        private GameAdZoneBanner banner;

        BannerLoader(FrameLayout holder) {
            this.holder = holder;
        }

        @Override
        public void onAdLoaded() {
            // Clears an earlier banner so the holder only ever holds one.
            holder.removeAllViews();
            holder.addView(banner.showbanner(this));
        }

        /**
         * A failed load leaves whatever the holder showed before. The other events are ignored
         * too.
         */
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdDismissedFullScreenContent() {
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
        }

        @Override
        public void onAdImpression() {
        }

        @Override
        public void onAdShowedFullScreenContent() {
        }

        @Override
        public void onPaidEvent(AdValue adValue) {
        }
    }

    /**
     * A view can have only one parent, so the holder is detached from an earlier screen first.
     */
    static void showIn(FrameLayout container, View holder) {
        if (holder.getParent() != null) {
            ((ViewGroup) holder.getParent()).removeView(holder);
        }
        container.addView(holder);
    }
}
