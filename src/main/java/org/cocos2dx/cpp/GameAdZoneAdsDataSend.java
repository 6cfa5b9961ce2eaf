/*
 * Logs ad revenue to Firebase Analytics and connects GameAdZone reward and app-open ad callbacks
 * to AppActivity. SetGameAdZoneListner installs static listeners, and their paid-event callbacks
 * call SentData. SentData records each payment twice, once in USD and once converted to INR.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sdk.gameadzone.GameADzoneAppOpenAdListener;
import com.sdk.gameadzone.GameAdzoneRewardAdListener;

public class GameAdZoneAdsDataSend {

    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Converts micros to currency units and logs two events named from AdType, such as
     * usd_rewardad_gaz_revenue and inr_rewardad_gaz_revenue. Example: 250,000 micros gives 0.25,
     * and at an inrrate of 83 the INR value is 20.75. The value is labelled USD without reading
     * the AdValue's currency code.
     */
    public static void SentData(Context context, AdValue value, String AdType) {
        // The analytics instance is fetched on every call, so no setup call is needed before
        // SentData.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        double firebase_revenue = (value.getValueMicros() / 1000000.0) ;
        double firebase_revenue_inr = (firebase_revenue) * UsdToInr.inrrate;

        Bundle params = new Bundle();
        params.putDouble("value", firebase_revenue);
        params.putString("currency", "USD");

        Bundle params_inr = new Bundle();
        params_inr.putDouble("value", firebase_revenue_inr);
        params_inr.putString("currency", "INR");

        mFirebaseAnalytics.logEvent("usd_" + AdType, params);
        mFirebaseAnalytics.logEvent("inr_" + AdType, params_inr);
    }


    public static void SetGameAdZoneListner(Activity activity) {

        // Reward load success sets AppActivity.ISReward, load failure calls rewardAdShowFailed,
        // and an earned reward calls rewardAdShowDone. Paid events are logged under
        // rewardad_gaz_revenue.
        GameAdzoneRewardAdListener.setRewardVideoListener(new GameAdzoneRewardAdListener.RewardVideoListener() {
            @Override
            public void onRewardAdLoaded() {
                AppActivity.ISReward = true;
            }

            @Override
            public void onRewardAdFailedToLoad(int error) { AppActivity.rewardAdShowFailed();
                Log.v("GameAdzoneReward", "onRewardAdFailedToLoad");
            }



            @Override
            public void onUserEarnedReward(RewardItem item) {
                AppActivity.rewardAdShowDone();
                Log.v("GameAdzoneReward", "onUserEarnedReward");
            }

            @Override
            public void OnPaidEventListener(AdValue value) {
                SentData(activity.getApplicationContext(), value, "rewardad_gaz_revenue");
            }
        });

        // Registers an app-open listener whose only callback logs paid events under
        // appopen_gaz_revenue.
        GameADzoneAppOpenAdListener.setInterstitialListener(new GameADzoneAppOpenAdListener.AppOpenAdListener() {
            @Override
            public void OnPaidEventListener(AdValue value) {
                SentData(activity.getApplicationContext(), value, "appopen_gaz_revenue");
            }
        });


    }




}
