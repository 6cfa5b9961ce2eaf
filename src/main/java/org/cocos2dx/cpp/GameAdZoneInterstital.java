/*
 * Wraps a GameAdZone interstitial. The constructor reads the ad unit id from Firebase Remote
 * Config under the given key and starts loading on AppActivity.myGameActivity. showInterstitial
 * displays the ad and notifies AppActivity when it closes or fails, and isLoadinterstitialAd asks
 * the library whether the ad is ready. The ad sits in a static field, so building a new wrapper
 * replaces the ad that every existing instance shows.
 */
package org.cocos2dx.cpp;

import com.gameadzone.GameAdZoneInterstitial;
import com.gameadzone.GameAdZoneLog;
import com.gameadzone.GameAdzoneListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;

public class GameAdZoneInterstital {


    private static GameAdZoneInterstitial gameAdZoneInterstitial;

    /**
     * Set true by the load callback; isLoadinterstitialAd reads the library's own loaded flag
     * instead.
     */
    public static Boolean isGameAdZoneInterstitalLoaded = false;


    GameAdZoneInterstital(Boolean isTesting, String adIdKey) {

        GameAdZoneLog.printlog("GameAdZoneInterstitalCocos", "LoadGameAdZoneInterstital");


        String AdIdForInterstital = AppActivity.mFirebaseRemoteConfig.getString(adIdKey);
        gameAdZoneInterstitial = new GameAdZoneInterstitial(isTesting, AdIdForInterstital, AppActivity.myGameActivity, new GameAdzoneListener.LoadAdListener() {
            @Override
            public void onAdLoaded() {

                isGameAdZoneInterstitalLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {


            }
        });
    }


    public void showInterstitial() {

        GameAdZoneLog.printlog("GameAdZoneInterstitalCocos", "showInterstitial");
        // Dismissal and show failure both call fullAdAdComplate, so AppActivity gets the same
        // completion call whether the ad closed or never appeared.
        gameAdZoneInterstitial.showad(AppActivity.myGameActivity, new GameAdzoneListener.ShowAdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Code to handle ad being dismissed
                AppActivity.fullAdAdComplate();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Code to handle ad failing to show
                AppActivity.fullAdAdComplate();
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
        });
    }


    /**
     * Returns the library's loaded state for the ad held in the static field.
     */
    public Boolean isLoadinterstitialAd() {
        return gameAdZoneInterstitial.getIsGameAdZoneInterstitialLoaded();
    }


}
