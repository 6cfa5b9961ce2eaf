/*
 * Base class for the game tests. Before each test it clears the template property, the recorded
 * native calls and the captured events. It then launches AppActivity from the manifest's launch
 * intent, drains the main looper and keeps the instance in game. The helpers let subclasses idle
 * the looper, drop the connection, write the remote config template that the next fetch reads, run
 * the next started activity and detect a process exit.
 */
package org.cocos2dx.tests;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.host.ShadowAppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

/** Starts the launcher activity as the phone does; the native calls and events start empty. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsSpy.class, instrumentedPackages = "com.google.firebase.analytics.FirebaseAnalytics")
public abstract class GameTest {
    Application app;
    AppActivity game;

    @Before
    public void startGame() {
        app = RuntimeEnvironment.getApplication();
        // Without this, a template written by an earlier test would feed this launch's fetch.
        System.clearProperty(FirebaseRemoteConfig.TEMPLATE_PROPERTY);
        ShadowAppActivity.calls.clear();
        AnalyticsSpy.events.clear();
        game = launch();
    }

    AppActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent must name AppActivity, so a different launcher in the manifest makes
        // every test fail here.
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The server's template for the next fetch: keys and values, with ' for " in the values. */
    static void template(String... keysAndValues) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Stepping by two pairs each key with the value after it; an odd count throws on the
            // missing value. For example, "k", "{'a':1}" stores k as the string {"a":1}.
            json.put(keysAndValues[i], keysAndValues[i + 1].replace('\'', '"'));
        }
        File file = File.createTempFile("template", ".json");
        Files.write(file.toPath(), json.toString().getBytes("UTF-8"));
        // The property holds the path of the temp file, not the JSON itself.
        System.setProperty(FirebaseRemoteConfig.TEMPLATE_PROPERTY, file.getPath());
    }

    /** The next activity that the app started, run as the phone runs it. */
    <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the call and reports whether it ended the process. */
    static boolean exits(Runnable call) {
        SecurityManager before = System.getSecurityManager();
        // Every other permission check is allowed, but System.exit becomes a SecurityException
        // that carries "exit " and the status, so the call returns instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            call.run();
            return false;
        } catch (SecurityException e) {
            // Only the exception from checkExit counts; a SecurityException with any other message
            // gives false.
            return e.getMessage().startsWith("exit");
        } finally {
            // The earlier manager is restored even when the call throws, so later tests run under
            // it.
            System.setSecurityManager(before);
        }
    }
}
