/*
 * Checks how remote config values reach the game: the ad placement fields of
 * AdPlacementConfigController and the level table read through AppActivity.Show_Level_call. Each
 * test first checks the values as they stand before any fetch, then sets a template, reloads and
 * checks them again.
 */
package org.cocos2dx.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.cpp.AdPlacementConfigController;
import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;

/** The ad placement config and the level table, from the template or the defaults. */
public class RemoteConfigTest extends GameTest {

    @Test
    public void adPlacementComesFromTheTemplateOverTheDefaults() throws Exception {
        assertEquals("gaz-app-key", AdPlacementConfigController.gaz_key);
        assertEquals(4000, AdPlacementConfigController.downloadScreenAdTime);

        template("CrazyDinoDaycare_adplacement", "{'gameadid': {'gaz_key': 'k2', 'rewardedinter': 'r2', 'interdifference': 7, "
                + "'nativetime': 8, 'downloadtime': 9, 'rewardedintertime': 11, "
                + "'isPhoneStatePermissionVisible': true, 'isNotificationPermissionVisible': true}}");
        // The new values are checked only after idle(); the test does not expect them right after
        // loaddata returns.
        AdPlacementConfigController.loaddata();
        idle();
        assertEquals("k2", AdPlacementConfigController.gaz_key);
        assertEquals("r2", AdPlacementConfigController.rewardedinterstitial);
        assertEquals(7, AdPlacementConfigController.getInterDifference());
        assertEquals(8, AdPlacementConfigController.nativetime);
        assertEquals(9, AdPlacementConfigController.downloadScreenAdTime);
        assertEquals(11, AdPlacementConfigController.rewardedintertime);
        // Both permission flags come from the same template entry, so one assert covers them, and
        // it passes only when both are true.
        assertTrue(AdPlacementConfigController.isPhoneStatePermissionVisible && AdPlacementConfigController.isNotificationPermissionVisible);

        // A template cut off after its first key cannot be parsed as JSON, and the fields keep the
        // values from the earlier load rather than going back to the defaults: gaz_key stays k2,
        // not gaz-app-key, and interdifference stays 7.
        template("CrazyDinoDaycare_adplacement", "{'gameadid': ");
        AdPlacementConfigController.loaddata();
        idle();
        assertEquals("k2", AdPlacementConfigController.gaz_key);
        assertEquals(7, AdPlacementConfigController.interdifference);
    }

    @Test
    public void levelTableFillsTheSlots() throws Exception {
        // Show_Level_call reads one slot of the level table by index: before any fetch, slots 0 to
        // 2 hold comma lists of three entries each, and slots 4, 6, 7 and 8 hold single values.
        assertEquals("1,2,3", AppActivity.Show_Level_call(0));
        assertEquals("dinodressup,dinobathview1,dinoetingview", AppActivity.Show_Level_call(1));
        assertEquals("1,1,0", AppActivity.Show_Level_call(2));
        assertEquals("30", AppActivity.Show_Level_call(4));
        assertEquals("3", AppActivity.Show_Level_call(6));
        assertEquals("60", AppActivity.Show_Level_call(7));
        assertEquals("30", AppActivity.Show_Level_call(8));

        // The fetched table lists one level only, so slot 0 becomes "5", and slots 6 and 8 turn
        // empty: a fetch that lacks those values clears them rather than keeping the defaults.
        template("dinodaycareRemoteConfig", "{'Info': [{'No': '5', 'Name': 'eggview', 'Show': '1'}]}");
        AppActivity.fetchdata();
        idle();
        assertEquals("5", AppActivity.Show_Level_call(0));
        assertEquals("", AppActivity.Show_Level_call(6));
        assertEquals("", AppActivity.Show_Level_call(8));
    }
}
