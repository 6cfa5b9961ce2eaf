// Stand-in for the GameAdZone ad SDK (com.gameadzone, not served here); ads follow the rule of
// com.google.android.gms.ads.StandInAd: a non-empty placement loads, an empty one fails.
package com.gameadzone;

import android.util.Log;

import com.sdk.gameadzone.GameADzone;

public class GameAdZoneLog {
    public static void printlog(String tag, String message) {
        if (GameADzone.getInstance().logEnable) {
            Log.d(tag, message);
        }
    }
}
