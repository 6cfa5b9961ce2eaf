/*
 * Drives the ad paths of AppActivity against fakes and checks what reaches the native half through
 * ShadowAppActivity.calls. Index 0 of that list holds the getdeviceLanguage(en) call made at
 * launch, so index 1 is the first call a test provokes. Each test first sets the static flags and
 * fields that its path reads. It then drains the main looper so that posted loads and callbacks
 * finish before it asserts.
 */
package org.cocos2dx.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sdk.gameadzone.GameADzoneAppOpenAd;

import org.cocos2dx.cpp.AdPlacementConfigController;
import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameAdZoneInterstital;
import org.cocos2dx.host.ShadowAppActivity;
import org.junit.Test;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;

/** Consent and the ad SDK, the rewarded ads, the interstitial and the app-open ad. */
public class AdsTest extends GameTest {

    @Test
    public void consentStartsTheAdSdkOnce() {
        // With GameADzoneOneTimeCall false, consent starts the SDK. The later GameADzoneLoad
        // leaves ISReward false, which shows that the start happens once.
        AppActivity.GameADzoneOneTimeCall = false;
        AppActivity.ISReward = false;
        AppActivity.GameADzoneConsent();
        idle();
        assertTrue(AppActivity.ISReward);
        assertTrue(GameADzoneAppOpenAd.isLoaded());

        AppActivity.ISReward = false;
        AppActivity.GameADzoneLoad();
        idle();
        assertFalse(AppActivity.ISReward);
    }

    @Test
    public void aRewardAdThatFailsToLoadIsReported() {
        AppActivity.GameADzoneOneTimeCall = false;
        // An empty key makes the reward load fail. The failure must arrive as rewardAdShowFailed()
        // as the first call after launch.
        AdPlacementConfigController.gaz_key = "";
        AppActivity.GameADzoneLoad();
        idle();
        assertEquals("rewardAdShowFailed()", ShadowAppActivity.calls.get(1));
    }

    @Test
    public void rewardedInterstitialRewardsThenReloads() {
        AppActivity.LoadRewadInterstitial();
        idle();
        AppActivity.ShowRewardedInterstitial();
        idle();
        // One show yields rewardCompleted() and then rewardClose(). The trailing
        // rewardAvailiable() is the reload after closing.
        assertEquals(Arrays.asList("getdeviceLanguage(en)", "rewardAvailiable()", "rewardCompleted()", "rewardClose()",
                "rewardAvailiable()"), ShadowAppActivity.calls);

        // With no ad held and an empty placement, neither the load nor the show reaches the native
        // half, so the list stays at the five entries above.
        AppActivity.rewardedInterstitialAd = null;
        AdPlacementConfigController.rewardedinterstitial = "";
        AppActivity.LoadRewadInterstitial();
        idle();
        AppActivity.ShowRewardedInterstitial();
        idle();
        assertEquals(5, ShadowAppActivity.calls.size());
    }

    @Test
    public void spinRewardIsEarnedOrReportedMissing() {
        // With no spin ad held, the show reports failure at once, before idle, and leaves a load
        // that idle completes. The next show then reports done and keeps an ad held.
        AppActivity.spinrewardedAd = null;
        AppActivity.ShowSpinRewadAd();
        assertEquals("rewardAdShowFailed()", ShadowAppActivity.calls.get(1));
        idle();
        assertNotNull(AppActivity.spinrewardedAd);

        AppActivity.ShowSpinRewadAd();
        idle();
        assertEquals("rewardAdShowDone()", ShadowAppActivity.calls.get(2));
        assertNotNull(AppActivity.spinrewardedAd);
    }

    @Test
    public void interstitialEndsInFullAdComplete() throws Exception {
        // The (Boolean, String) constructor is looked up and made accessible, then called with
        // true and the play-button placement key.
        Constructor<GameAdZoneInterstital> create = GameAdZoneInterstital.class.getDeclaredConstructor(Boolean.class, String.class);
        create.setAccessible(true);
        GameAdZoneInterstital interstitial = create.newInstance(true, "CrazyDinoDaycare_Play_Button");
        assertFalse(interstitial.isLoadinterstitialAd());
        // The first show finds nothing loaded and leaves a load that idle completes. The second
        // show uses that ad. Each show reports fullAdAdComplate(), as calls 1 and 2.
        interstitial.showInterstitial();
        idle();
        assertTrue(interstitial.isLoadinterstitialAd());
        interstitial.showInterstitial();
        assertFalse(interstitial.isLoadinterstitialAd());
        assertEquals(Collections.nCopies(2, "fullAdAdComplate()"), ShadowAppActivity.calls.subList(1, 3));
    }

    @Test
    public void playButtonInterstitialThatFailsMarksTheSplashAdFailed() throws Exception {
        AppActivity.issplashscreenfulladfailed = false;
        // An empty value for the play-button key makes the interstitial on the relaunch fail. That
        // sets the splash-failed flag and marks the play interstitial as requested.
        template("CrazyDinoDaycare_Play_Button", "");
        launch();
        assertTrue(AppActivity.isIssplashscreenfulladfailed());
        assertTrue(AppActivity.isplayinterrequested);
    }

    @Test
    public void rewardCheckReportsAMissingRewardAndClearsAFoundOne() {
        AppActivity.ISReward = false;
        // With ISReward false the check reports rewardAdShowFailed(). With ISReward true it only
        // clears the flag and adds no call.
        AppActivity.rewardLoadChack();
        AppActivity.ISReward = true;
        AppActivity.rewardLoadChack();
        assertFalse(AppActivity.ISReward);
        assertEquals(Arrays.asList("getdeviceLanguage(en)", "rewardAdShowFailed()"), ShadowAppActivity.calls);
    }

    @Test
    public void appOpenAdShowsAndLogsItsRevenue() {
        // isItFirestTime is true before the app-open show and false after it. The show also logs
        // its revenue in both dollars and rupees.
        assertTrue(AppActivity.isItFirestTime());
        AppActivity.getSeconTime = false;
        AppActivity.GameADzoneOneTimeCall = false;
        AppActivity.GameADzoneLoad();
        idle();
        AppActivity.AppOpenMethod();
        assertTrue(AnalyticsSpy.events.containsKey("usd_appopen_gaz_revenue"));
        assertTrue(AnalyticsSpy.events.containsKey("inr_appopen_gaz_revenue"));
        assertFalse(AppActivity.isItFirestTime());
        assertTrue(AppActivity.getSeconTime);
    }
}
