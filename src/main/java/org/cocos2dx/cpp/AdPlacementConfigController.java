/*
 * Loads the game's ad placement settings from Firebase Remote Config into public static fields
 * that other code reads directly. `loaddata` sets a one-hour minimum fetch interval, registers XML
 * defaults, then calls fetch-and-activate. When the fetch succeeds, a listener parses one JSON
 * string and copies the values out of its "gameadid" object. Until that listener runs, every field
 * keeps its Java default (empty strings, zeros, false), not the JSON fallbacks.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.blackatomgames.crazydinocaregame.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class AdPlacementConfigController {

    private static final String TAG = "FirebaseRemoteConfigController";
    private static final String JSON_KEY = "CrazyDinoDaycare_adplacement";
    private static final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    private static JSONObject remoteJson;

    public static String gaz_key="";
    public static String rewardedinterstitial="";
    /**
     * These stay 0 until a successful fetch, so code that reads them early sees 0 rather than the
     * fallback of 5 used during parsing.
     */
    public static int interdifference=0, nativetime=0, rewardedintertime=0;

    public static int getInterDifference() {
        return interdifference;
    }

    public static boolean isPhoneStatePermissionVisible=false;
    public static boolean isNotificationPermissionVisible=false;

    public static int downloadScreenAdTime;

    public static void loaddata() {
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600) // 1 hour
                .build();
        // The settings and defaults tasks are not awaited; `fetchAndActivate` is called right
        // after they start.
        remoteConfig.setConfigSettingsAsync(configSettings);

        // Set default values from the XML file
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Fetch and activate remote config values
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    // On a failed fetch no field is touched, so values from an earlier successful
                    // call, or the initial defaults, remain in place.
                    if (task.isSuccessful()) {
                        try {
                            // Fetch the JSON string from Remote Config
                            String jsonString = remoteConfig.getString(JSON_KEY);
                            Log.d(TAG, "Fetched JSON: " + jsonString);

                            remoteJson = new JSONObject(jsonString);

                            // Parse the game-specific ad configuration

                            JSONObject adConfig = remoteJson.getJSONObject("gameadid");

                            // The `opt*` reads never throw, so once "gameadid" parses, every field
                            // is assigned; a missing key yields the fallback, e.g. no
                            // "interdifference" gives 5.
                            gaz_key = adConfig.optString("gaz_key", "");
                            rewardedinterstitial = adConfig.optString("rewardedinter", "");
                            interdifference = adConfig.optInt("interdifference", 5);
                            nativetime = adConfig.optInt("nativetime", 5);
                            downloadScreenAdTime = adConfig.optInt("downloadtime", 5);

                            rewardedintertime = adConfig.optInt("rewardedintertime", 5);
                            isPhoneStatePermissionVisible = adConfig.optBoolean("isPhoneStatePermissionVisible", false);
                            isNotificationPermissionVisible = adConfig.optBoolean("isNotificationPermissionVisible", false);

                        } catch (JSONException e) {
                            Log.e(TAG, "JSON parsing error", e);
                        }
                    } else {
                        Log.e(TAG, "Remote config fetch failed", task.getException());
                    }
                });
    }
}
