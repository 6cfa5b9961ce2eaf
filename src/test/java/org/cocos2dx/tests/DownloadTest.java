/*
 * Exercises the on-demand module install, the download screen and the asset-pack listener under
 * Robolectric's paused main looper. There, posted and delayed work runs only when the test idles
 * the looper or moves its clock forward. Outcomes are read from ShadowAppActivity.calls, saved
 * preferences, the screen's views and the captured analytics events. The module number picks the
 * case: module 15 ends in unknownError(), while ShadowStatFs and offline() force the no-space and
 * no-connection failures.
 */
package org.cocos2dx.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blackatomgames.crazydinocaregame.R;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.model.AssetPackErrorCode;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.AssetCopier;
import org.cocos2dx.cpp.Cocos2dxDownloadActivity;
import org.cocos2dx.host.ShadowAppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** On-demand modules, the download screen and asset packs. */
public class DownloadTest extends GameTest {

    /**
     * Moves the paused main looper's clock forward, so delayed posts due by then run; this steps
     * the screen's timed progress.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * showDownloadscreen only starts the screen; next() checks the started intent and takes that
     * screen through setup.
     */
    private Cocos2dxDownloadActivity openDownloadScreen(int level) {
        AppActivity.showDownloadscreen(level);
        return next(Cocos2dxDownloadActivity.class).get();
    }

    private static int shown(View view) {
        return view.getVisibility();
    }

    @Test
    public void moduleInstallsOnceAndReachesTheGame() throws Exception {
        // The second call, made before idle, must not give a second result: only one
        // extraAssetsDowanloadComplete() follows the launch call.
        AppActivity.initOnDemand(1);
        AppActivity.initOnDemand(1);
        idle();
        assertEquals(Arrays.asList("getdeviceLanguage(en)", "extraAssetsDowanloadComplete()"), ShadowAppActivity.calls);
        assertEquals("MokshPath", app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("ExtraAccets", null));
        // After the install, the helper's asset manager must open a file from the module, and its
        // context must be the application.
        assertTrue(Cocos2dxHelper.sAssetManager.open("dinodressup.png").read() >= 0);
        assertSame(app, Cocos2dxHelper.sContext);

        assertEquals(new File(app.getFilesDir(), "assetpacks").getPath(), AppActivity.getAssetPackPath("dinodressup"));
        assertEquals("common", AppActivity.getresourcespackname()[0]);
        // Clearing the context shows that getnewassets sets it again.
        Cocos2dxHelper.sContext = null;
        AppActivity.getnewassets();
        assertSame(app, Cocos2dxHelper.sContext);
    }

    @Test
    public void anInstalledModuleReachesTheGameAgain() {
        // Asking again for a module that is already installed reports completion again, and module
        // 15 adds unknownError().
        AppActivity.initOnDemand(14);
        idle();
        AppActivity.initOnDemand(14);
        idle();
        AppActivity.initOnDemand(15);
        idle();
        assertEquals(Arrays.asList("getdeviceLanguage(en)", "extraAssetsDowanloadComplete()",
                "extraAssetsDowanloadComplete()", "unknownError()"), ShadowAppActivity.calls);
        Cocos2dxDownloadActivity screen = openDownloadScreen(14);
        // For an installed module the bar goes straight to its end: after 5 s it reads 95 and the
        // screen is finishing.
        wait(5000);
        assertEquals(95, ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress());
        assertTrue(screen.isFinishing());
        assertTrue(Cocos2dxDownloadActivity.isdownloadedcheckingboolfunction());
    }

    @Test
    public void installFailuresReachTheGameByCode() {
        AppActivity.initOnDemand(15);
        idle();
        // The stats are 100 blocks in total with 1 free and 1 available, so the install of module
        // 4 reports noSpaceLeft().
        ShadowStatFs.registerStats(app.getFilesDir(), 100, 1, 1);
        AppActivity.initOnDemand(4);
        idle();
        offline();
        AppActivity.initOnDemand(5);
        idle();
        // Each failure reaches the game as its own call, in the order caused: unknown module, no
        // space, no connection.
        assertEquals(Arrays.asList("getdeviceLanguage(en)", "unknownError()", "noSpaceLeft()", "noInterNet()"), ShadowAppActivity.calls);
    }

    @Test
    public void downloadScreenFillsTheBarThenFinishes() {
        // With no download banner held, checkimage stays false until the screen's flow sets it.
        AppActivity.gameAdzonedownloadBanner = null;
        AppActivity.showDownloadscreen(2);
        assertFalse(Cocos2dxDownloadActivity.checkimage());
        Intent intent = shadowOf(app).getNextStartedActivity();
        Cocos2dxDownloadActivity screen = Robolectric.buildActivity(Cocos2dxDownloadActivity.class, intent).create().get();
        TextView percentage = screen.findViewById(R.id.tvPercentage);
        List<String> shown = new ArrayList<>();
        // Posted tasks run one at a time so that every distinct percentage shown between them is
        // recorded; a single idle() would leave only the last.
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (!shown.contains(percentage.getText().toString())) {
                shown.add(percentage.getText().toString());
            }
        }
        // Without any clock advance the text climbs 0, 32, 64 and stops at 75. The steps from 80
        // to 95 each need one second of clock time.
        assertEquals(Arrays.asList("0%", "32%", "64%", "75%"), shown);
        assertEquals(75, ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress());
        assertTrue(Cocos2dxDownloadActivity.isdownloadedcheckingboolfunction());
        assertTrue(Cocos2dxDownloadActivity.checkimage());
        for (String step : new String[]{"80%", "85%", "90%", "95%"}) {
            wait(1000);
            assertEquals(step, percentage.getText().toString());
        }
        assertTrue(screen.isFinishing());
        // changebool clears the downloaded flag, so the next screen starts from false.
        Cocos2dxDownloadActivity.changebool();
        assertFalse(Cocos2dxDownloadActivity.isdownloadedcheckingboolfunction());

        // The shared banner holder sits in this screen's container with one child. Opening the
        // screen again moves the holder into the new container.
        FrameLayout first = screen.findViewById(R.id.adViewContainer);
        assertSame(first, AppActivity.cocos2dxactivityad.getParent());
        assertEquals(1, AppActivity.cocos2dxactivityad.getChildCount());
        Cocos2dxDownloadActivity again = openDownloadScreen(2);
        assertSame(again.findViewById(R.id.adViewContainer), AppActivity.cocos2dxactivityad.getParent());
    }

    @Test
    public void withoutAConnectionTryAgainRetries() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be restored after going offline.
        NetworkInfo network = cm.getActiveNetworkInfo();
        offline();
        Cocos2dxDownloadActivity screen = openDownloadScreen(3);
        assertEquals(View.VISIBLE, shown(screen.findViewById(R.id.nointernetlayout)));
        assertEquals(View.GONE, shown(screen.findViewById(R.id.downloadpopuplayout)));
        ImageView popup = screen.findViewById(R.id.nointernetpopup_image);
        // Offline, the popup image is the no-internet drawable; a missing module gets the error
        // drawable instead.
        assertEquals(R.drawable.download_screen_no_internet, shadowOf(popup.getDrawable()).getCreatedFromResId());

        shadowOf(cm).setActiveNetworkInfo(network);
        // With the connection back, Try again hides its button and shows a gif that Glide loads
        // asynchronously. That is why the loop mixes real sleeps with idles, for up to 5 s.
        screen.findViewById(R.id.tryagainbtn).performClick();
        ImageView gif = screen.findViewById(R.id.tryagaingif);
        for (int tries = 0; tries < 500 && !(gif.getDrawable() instanceof GifDrawable); tries++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(View.VISIBLE, shown(gif));
        assertTrue(gif.getDrawable() instanceof GifDrawable);
        assertEquals(View.GONE, shown(screen.findViewById(R.id.tryagainbtn)));
        // The install completes between 2.9 s and 3 s after Try again. The flag is still false at
        // 2900 ms and is true 100 ms later, with the gif hidden.
        wait(2900);
        assertFalse(Cocos2dxDownloadActivity.isdownloadedcheckingboolfunction());
        wait(100);
        assertEquals(View.GONE, shown(gif));
        assertTrue(Cocos2dxDownloadActivity.isdownloadedcheckingboolfunction());
        // The stall counter, running since Try again, stops once the module is installed: no popup
        // while the bar fills, nor after.
        wait(6500);
        assertEquals(View.GONE, shown(screen.findViewById(R.id.nointernetlayout)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aMissingModuleShowsTheErrorPopup() {
        Cocos2dxDownloadActivity screen = openDownloadScreen(15);
        assertEquals(View.VISIBLE, shown(screen.findViewById(R.id.nointernetlayout)));
        // Module 15 sets the error text and shows the error popup drawable.
        assertEquals("Unknown Error Occurred.", ((TextView) screen.findViewById(R.id.errortext)).getText().toString());
        ImageView popup = screen.findViewById(R.id.nointernetpopup_image);
        assertEquals(R.drawable.download_screen_error_popup, shadowOf(popup.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void assetPackStatesReachTheGame() {
        // For level 3, DOWNLOADING at 5 of 20 MB reports updatecounter(25), since 5,000,000 × 100
        // / 20,000,000 is 25. COMPLETED reports 100, saves both flags and logs the completion
        // event. FAILED with a network error only writes a log under TAG2.
        AppActivity.registerListener(3);
        AssetPackManagerFactory.getInstance(app).storeUpdate(new AssetPackState(AssetPackStatus.DOWNLOADING, 0, 5_000_000, 20_000_000));
        AssetPackManagerFactory.getInstance(app).storeUpdate(new AssetPackState(AssetPackStatus.COMPLETED, 0, 20_000_000, 20_000_000));
        AssetPackManagerFactory.getInstance(app).storeUpdate(new AssetPackState(AssetPackStatus.FAILED, AssetPackErrorCode.NETWORK_ERROR, 0, 0));
        assertEquals(Arrays.asList("getdeviceLanguage(en)", "updatecounter(25)", "updatecounter(100)"), ShadowAppActivity.calls);
        Context engine = app;
        assertTrue(engine.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getBoolean("Asset_Downloaded_3", false));
        assertTrue(engine.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).getBoolean("islevelno3downloaded", false));
        assertTrue(AnalyticsSpy.events.containsKey("Asset_Downloaded_Complete_level_3"));
        assertTrue(ShadowLog.getLogsForTag(AppActivity.TAG2).stream().anyMatch(log -> log.msg.contains("NETWORK ERROR")));

        // After InitassetPack, a new update reaches no native call, so the list stays at three.
        AppActivity.InitassetPack();
        AssetPackManagerFactory.getInstance(app).storeUpdate(new AssetPackState(AssetPackStatus.DOWNLOADING, 0, 1, 2));
        assertEquals(3, ShadowAppActivity.calls.size());
    }
}
