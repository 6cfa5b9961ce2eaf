/*
 * Checks the game's start under Robolectric. With a connection, the activity registers itself as
 * the game and context, passes the device language to the native side, adds the icon-ad holder and
 * the ad container, and loads its ads once the remote config is fetched. Without one, it shows a
 * dialog that cannot be cancelled and restarts the app through ProcessPhoenix.
 */
package org.cocos2dx.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.blackatomgames.crazydinocaregame.R;
import com.jakewharton.processphoenix.ProcessPhoenix;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.host.ShadowAppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The start, with the fetch's two outcomes, and the icon-ad holder. */
public class StartTest extends GameTest {

    @Test
    public void startsTheGameAndLoadsTheAdsAfterTheFetch() {
        assertSame(game, AppActivity.myGameActivity);
        assertSame(game, Cocos2dxActivity.getContext());
        assertEquals(Arrays.asList("getdeviceLanguage(en)"), ShadowAppActivity.calls);
        // The icon-ad holder sits directly in the content view, while ad_view_container is a
        // direct child of the decor view, outside the content.
        assertSame(game.findViewById(android.R.id.content), AppActivity.getIconAdPlaceholder().getParent());
        assertSame(game.getWindow().getDecorView(), game.getWindow().getDecorView().findViewById(R.id.ad_view_container).getParent());
        // The play button placement comes from the fetched config, and because it is not empty the
        // interstitial built from it loads.
        assertEquals("play-button-placement", AppActivity.mFirebaseRemoteConfig.getString("CrazyDinoDaycare_Play_Button"));

        assertTrue(AppActivity.gameAdZoneplaybuttonInterstitial.getIsGameAdZoneInterstitialLoaded());
        assertTrue(AppActivity.isplayinterrequested);
        assertEquals(1, AppActivity.splashscreenbannerad.getChildCount());
        assertEquals(1, AppActivity.countryselectionbannerad.getChildCount());
    }

    @Test
    public void withoutAConnectionTheDialogRestartsTheApp() {
        offline();
        launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle());
        assertFalse(shadowOf(dialog).isCancelable());
        // Without a connection the splash banner is never filled.
        assertEquals(0, AppActivity.splashscreenbannerad.getChildCount());

        // The positive button ends the process, which exits() expects; the restart intent it
        // leaves behind is read afterwards.
        assertTrue(exits(() -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }));
        Intent phoenix = shadowOf(app).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), phoenix.getComponent().getClassName());
        // ProcessPhoenix carries the intents to relaunch in the phoenix_restart_intents extra, and
        // the first one reopens AppActivity.
        Intent restart = ((Intent) phoenix.getParcelableArrayListExtra("phoenix_restart_intents").get(0));
        assertEquals(AppActivity.class.getName(), restart.getComponent().getClassName());
    }
}
