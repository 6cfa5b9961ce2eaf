/*
 * A Robolectric shadow of FirebaseAnalytics that records each logEvent by name, the latest bundle
 * replacing an earlier one of the same name. It then runs the real method, so tests see what was
 * logged while the library still does its work.
 */
package org.cocos2dx.tests;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.LinkedHashMap;
import java.util.Map;

/** Notes each event that reaches the real FirebaseAnalytics, then hands it on. */
@Implements(value = FirebaseAnalytics.class, isInAndroidSdk = false)
public class AnalyticsSpy {
    static final Map<String, Bundle> events = new LinkedHashMap<>();
    @RealObject
    private FirebaseAnalytics real;

    @Implementation
    protected void logEvent(String name, Bundle params) {
        events.put(name, params);
        // @Direct reaches the original implementation; calling real.logEvent instead would come
        // back into this shadow.
        reflector(Analytics.class, real).logEvent(name, params);
    }

    @ForType(FirebaseAnalytics.class)
    interface Analytics {
        @Direct
        void logEvent(String name, Bundle params);
    }
}
