// Stand-in for the Cocos2d-x engine's helper (org.cocos2dx.lib, not served): the asset manager and
// context that the engine reads, and its key-value store, with only the members that the app calls.
package org.cocos2dx.lib;

import android.content.Context;
import android.content.res.AssetManager;

public class Cocos2dxHelper {
    private static final String PREFS_NAME = "Cocos2dxPrefsFile";
    public static AssetManager sAssetManager;
    public static Context sContext;

    /**
     * In the engine this hands both to native code; here it only keeps them in these fields.
     */
    public static void nativeSetContext(Context context, AssetManager assetManager) {
        sContext = context;
        sAssetManager = assetManager;
    }

    public static void setBoolForKey(String key, boolean value) {
        Cocos2dxActivity.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }
}
