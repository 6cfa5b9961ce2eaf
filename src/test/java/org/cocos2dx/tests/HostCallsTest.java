/*
 * Covers AppActivity's host entry points: the review flow, the network and storage checks, the app
 * name, sharing and quitting. The review test swaps the private static manager field for a wrapper
 * by reflection. The other tests change the shadowed connectivity or file-system stats, or read
 * the intent that the call started.
 */
package org.cocos2dx.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;

/** Review, the checks, the app name, share and quit. */
public class HostCallsTest extends GameTest {

    /** Hands requests to the manager that the game made, failing them when asked to. */
    static class Reviews implements ReviewManager {
        /**
         * Requests go to the game's own manager unless fail is set, and launches counts the review
         * flows that were started.
         */
        final ReviewManager real;
        final boolean fail;
        int launches;

        Reviews(ReviewManager real, boolean fail) {
            this.real = real;
            this.fail = fail;
        }

        @Override
        public Task<ReviewInfo> requestReviewFlow() {
            // A failed task with a ReviewException stands for a request error, so AppActivity's
            // failure path runs.
            return fail ? Tasks.forException(new ReviewException(-1)) : real.requestReviewFlow();
        }

        @Override
        public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
            launches++;
            return real.launchReviewFlow(activity, info);
        }
    }

    @Test
    public void reviewFlowIsLaunchedAndAFailedRequestIgnored() throws Exception {
        // manager is a private static field, and under the tests the game fills it with a
        // FakeReviewManager.
        Field manager = AppActivity.class.getDeclaredField("manager");
        manager.setAccessible(true);
        ReviewManager made = (ReviewManager) manager.get(null);
        assertTrue(made instanceof FakeReviewManager);
        // A request that succeeds leads to one launch; a failed request leads to none and throws
        // nothing out of Review_Popup.
        for (boolean fail : new boolean[]{false, true}) {
            Reviews reviews = new Reviews(made, fail);
            manager.set(null, reviews);
            AppActivity.Review_Popup();
            idle();
            assertEquals(fail ? 0 : 1, reviews.launches);
        }
    }

    @Test
    public void networkChecksFollowTheConnection() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns the connectivity manager's active info itself, and both checks
        // turn false once it is null.
        assertSame(cm.getActiveNetworkInfo(), AppActivity.getNetworkInfo(app));
        assertTrue(AppActivity.isNetworkAvailable());
        assertTrue(AppActivity.NetworkisConnected());
        offline();
        assertFalse(AppActivity.isNetworkAvailable());
        assertFalse(AppActivity.NetworkisConnected());
    }

    @Test
    public void storageMustExceedWhatIsNeeded() {
        // Ten available blocks of BLOCK_SIZE bytes are set up. The check passes only when the need
        // is below the free bytes: free - 1 passes, while exactly free fails.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 10, 10);
        long free = 10L * ShadowStatFs.BLOCK_SIZE;
        assertTrue(AppActivity.hasEnoughStorage(free - 1));
        assertFalse(AppActivity.hasEnoughStorage(free));
    }

    @Test
    public void appNameIsTheLabel() {
        // Both calls return the app's label.
        assertEquals("Crazy Dino Care", AppActivity.appName());
        assertEquals("Crazy Dino Care", AppActivity.appPackageName());
    }

    @Test
    public void shareOpensAChooserWithTheFixedText() {
        // The argument plays no part; the shared text always starts with the same fixed words.
        AppActivity.callShare("ignored");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("crazy dino care dress up:: "));
    }

    @Test
    public void quitEndsTheProcess() {
        // exits reports true only when QuitGame reached System.exit.
        assertTrue(exits(() -> AppActivity.QuitGame(3)));
    }
}
