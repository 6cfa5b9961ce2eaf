/*
 * Boots the app under Robolectric the way a phone's launcher would, then prints what came up. The
 * package manager's launch intent names the activity class, which is built and taken through its
 * full startup. The main looper is drained so that posted work runs before anything is printed.
 * The view tree under the window's decor view is dumped depth first, and the recorded native calls
 * are printed last.
 */
package org.cocos2dx.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.host.ShadowAppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game with Robolectric as the phone: the manifest's launcher activity is started, the
 * main looper runs, and what the screen holds and what the game's native half was told are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context phone = RuntimeEnvironment.getApplication();
        Intent launch = phone.getPackageManager().getLaunchIntentForPackage(phone.getPackageName());
        // asSubclass makes a launcher entry that is not an Activity fail here with a
        // ClassCastException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("On screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        System.out.println("Told to the game's native half: " + ShadowAppActivity.calls);
    }

    private static void print(View view, String indent) {
        // Only ids above 0xffffff are looked up by name. View.NO_ID is -1 and ids from
        // View.generateViewId stay below that bound; neither has a resource entry, so looking them
        // up would throw.
        String id = view.getId() > 0xffffff ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
