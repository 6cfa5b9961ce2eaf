/*
 * Drives the screens shown before the game, under Robolectric. The splash hosts a banner and moves
 * on to language selection. A tap on the language list marks the row, saves the choice, hands it
 * to the native side and opens the age gate. The age gate saves and reports only its first choice.
 * Two helpers read back what the screens leave behind: the background drawable of a list row and a
 * value in the MySharedPref preferences.
 */
package org.cocos2dx.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blackatomgames.crazydinocaregame.R;

import org.cocos2dx.cpp.AgeSelectionActivity;
import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.CountrySelectionActivity;
import org.cocos2dx.cpp.SplashScreenActivity;
import org.cocos2dx.host.ShadowAppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The splash, the language choice and the age gate. */
public class ScreensTest extends GameTest {

    /**
     * Gives the resource id that the row's background was created from, so a selected row can be
     * told from a plain one; row indexes the list's laid-out children.
     */
    private static int background(RecyclerView list, int row) {
        return shadowOf(list.getChildAt(row).getBackground()).getCreatedFromResId();
    }

    private String saved(String key) {
        // Gives null when the key was never saved, so a missing choice shows as null.
        return app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void splashShowsItsBannerAndLeadsOnUntilTheAgeIsChosen() {
        // activityfinish is static, so each splash test sets it first instead of relying on
        // whatever an earlier test left there.
        SplashScreenActivity.activityfinish = false;
        AppActivity.showsplashscreen();
        ActivityController<SplashScreenActivity> controller = next(SplashScreenActivity.class);
        SplashScreenActivity splash = controller.get();
        assertSame(splash.findViewById(R.id.splash_banner_container), AppActivity.splashscreenbannerad.getParent());
        assertEquals(1, AppActivity.splashscreenbannerad.getChildCount());
        // With no age saved, the splash starts language selection but stays open.
        assertNotNull(next(CountrySelectionActivity.class));
        assertFalse(splash.isFinishing());

        // Setting the flag alone does not close the splash; only after a pause and resume does it
        // finish.
        SplashScreenActivity.activityfinish = true;
        controller.pause().resume();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashClosesAtOnceOnceAnAgeIsSaved() {
        SplashScreenActivity.activityfinish = false;
        // With an age already saved, the splash finishes by itself and starts no other screen, as
        // the null next intent shows.
        AgeSelectionActivity.saveString(app, "isAgeselected", "9_12");
        AppActivity.showsplashscreen();
        assertTrue(next(SplashScreenActivity.class).get().isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void languageChoiceIsHandedToTheGameAndLeadsToTheAgeGate() {
        CountrySelectionActivity screen = Robolectric.buildActivity(CountrySelectionActivity.class).setup().get();
        assertSame(screen.findViewById(R.id.language_banner_container), AppActivity.countryselectionbannerad.getParent());
        assertEquals(1, AppActivity.countryselectionbannerad.getChildCount());
        RecyclerView list = screen.findViewById(R.id.recycler_view_language);
        // The list's rows are read only after idle(), since getChildAt below expects them to exist
        // by then.
        idle();
        assertEquals(6, list.getAdapter().getItemCount());
        // Row 1 is Spanish; its label and flag tie that position to the code es that the tap must
        // pass on.
        assertEquals("Español", ((TextView) list.getChildAt(1).findViewById(R.id.text_view_language)).getText());
        assertEquals(R.drawable.flag_es, shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.image_view_flag)).getDrawable()).getCreatedFromResId());

        list.getChildAt(1).performClick();
        idle();
        assertEquals(R.drawable.languageselectionscreen_itemselected, background(list, 1));
        assertEquals(R.drawable.languageselectionscreen_item, background(list, 0));
        // Entry 1 is checked because the game's own getdeviceLanguage call at start comes first,
        // so the tap's call is the second one recorded.
        assertEquals("getdeviceLanguage(es)", ShadowAppActivity.calls.get(1));
        assertEquals("es", saved("language"));
        assertNotNull(next(AgeSelectionActivity.class));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ageGateSavesTheFirstChoiceOnly() {
        SplashScreenActivity.activityfinish = false;
        AgeSelectionActivity gate = Robolectric.buildActivity(AgeSelectionActivity.class).setup().get();
        RecyclerView list = gate.findViewById(R.id.recycler_view_age);
        idle();
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("13-15", ((TextView) list.getChildAt(3).findViewById(R.id.age_view_language)).getText());
        // Back does nothing while no age is chosen, so the gate cannot be skipped.
        gate.onBackPressed();
        assertFalse(gate.isFinishing());

        // Row 3 shows 13-15 with a hyphen, while the saved value, the analytics event userage13_15
        // and getage() all use an underscore.
        list.getChildAt(3).performClick();
        idle();
        assertEquals(R.drawable.languageselectionscreen_itemselected, background(list, 3));
        assertEquals("13_15", saved("isAgeselected"));
        assertTrue(AnalyticsSpy.events.containsKey("userage13_15"));
        // Choosing an age sets the same flag the splash test flips by hand, so the splash behind
        // the gate can close as well.
        assertTrue(SplashScreenActivity.activityfinish);
        assertTrue(gate.isFinishing());
        assertEquals("13_15", AgeSelectionActivity.getage());

        // Events are cleared so that any event from the second tap would show; a tap on row 0
        // leaves the saved 13_15 and logs nothing, so only the first choice counts.
        AnalyticsSpy.events.clear();
        list.getChildAt(0).performClick();
        assertEquals("13_15", saved("isAgeselected"));
        assertTrue(AnalyticsSpy.events.isEmpty());
    }
}
