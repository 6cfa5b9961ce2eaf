/*
 * Calls AppActivity's logging entry points and reads the bundles that AnalyticsSpy captured,
 * checking each event's name and parameters. It also checks that ad revenue becomes one dollar
 * event and one rupee event.
 */
package org.cocos2dx.tests;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameAdZoneAdsDataSend;
import org.cocos2dx.cpp.UsdToInr;
import org.cocos2dx.host.ShadowAppActivity;
import org.junit.Test;

/** The events that the game logs and the ad revenue. */
public class AnalyticsTest extends GameTest {

    @Test
    public void eventsCarryTheNamesAndParametersThatTheCodeBuilds() {
        AppActivity.Screen_View_Name("menu");
        // Screen_View_Name logs screen_class as "AppActivity" whatever name it is passed, while
        // FireBaseScreenStutus puts its own argument there.
        assertEquals("AppActivity", AnalyticsSpy.events.get("screen_view").getString("screen_class"));
        AppActivity.FireBaseScreenStutus("shop");
        assertEquals("shop", AnalyticsSpy.events.get("screen_view").getString("screen_class"));
        AppActivity.firebaseEvent("Level_Start");
        assertEquals("Level_Start", AnalyticsSpy.events.get("Level_Start").getString("FirebaseUploadClick"));
        AppActivity.firebaseEventForUninstall("uninstall_day1");
        assertEquals("uninstall_day1", AnalyticsSpy.events.get("uninstall_day1").getString("uninstall_day1"));

        // FireBaseStutus builds the SELECT_CONTENT event from these shadow fields, which stand in
        // for the game's item values.
        ShadowAppActivity.itemId = "42";
        ShadowAppActivity.itemName = "hat";
        ShadowAppActivity.itemType = "dressup";
        AppActivity.FireBaseStutus();
        Bundle item = AnalyticsSpy.events.get(FirebaseAnalytics.Event.SELECT_CONTENT);
        assertEquals("42", item.getString(FirebaseAnalytics.Param.ITEM_ID));
        assertEquals("hat", item.getString(FirebaseAnalytics.Param.ITEM_NAME));
        assertEquals("dressup", item.getString(FirebaseAnalytics.Param.CONTENT_TYPE));
    }

    @Test
    public void revenueIsLoggedInDollarsAndRupees() {
        UsdToInr.inrrate = 83;
        // The value is in micros: 1,500,000 gives 1.5 USD, and 1.5 × 83 gives 124.5 INR. The event
        // names are usd_ or inr_ followed by the ad type.
        GameAdZoneAdsDataSend.SentData(game, new AdValue(1_500_000), "banner");
        assertEquals(1.5, AnalyticsSpy.events.get("usd_banner").getDouble("value"), 1e-9);
        assertEquals("USD", AnalyticsSpy.events.get("usd_banner").getString("currency"));
        assertEquals(124.5, AnalyticsSpy.events.get("inr_banner").getDouble("value"), 1e-9);
        assertEquals("INR", AnalyticsSpy.events.get("inr_banner").getString("currency"));
        // The rate is put back to 0 so that later tests see the unset default.
        UsdToInr.inrrate = 0;
    }
}
