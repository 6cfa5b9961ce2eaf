// Stand-in for the game's C++ half behind AppActivity's native methods (its scenes are not
// written): a Robolectric shadow that records each native call with its arguments, in order, and
// answers firebaseid, firebasename and firebasetype with what a run sets here (empty until set).
package org.cocos2dx.host;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@Implements(value = AppActivity.class, isInAndroidSdk = false)
public class ShadowAppActivity extends ShadowActivity {
    public static final List<String> calls = new ArrayList<>();
    public static String itemId = "";
    public static String itemName = "";
    public static String itemType = "";

    private static void record(String call) {
        calls.add(call);
    }

    @Implementation
    protected static void extraAssetsDowanloadComplete() {
        record("extraAssetsDowanloadComplete()");
    }

    @Implementation
    protected static void rewardCompleted() {
        record("rewardCompleted()");
    }

    @Implementation
    protected static void fullAdAdComplate() {
        record("fullAdAdComplate()");
    }

    @Implementation
    protected static void updatecounter(int cnt) {
        record("updatecounter(" + cnt + ")");
    }

    @Implementation
    protected static void noInterNet() {
        record("noInterNet()");
    }

    @Implementation
    protected static void noSpaceLeft() {
        record("noSpaceLeft()");
    }

    @Implementation
    protected static void unknownError() {
        record("unknownError()");
    }

    @Implementation
    protected static void rewardAvailiable() {
        record("rewardAvailiable()");
    }

    @Implementation
    protected static void rewardAdShowDone() {
        record("rewardAdShowDone()");
    }

    @Implementation
    protected static void rewardClose() {
        record("rewardClose()");
    }

    @Implementation
    protected static void rewardDismiss() {
        record("rewardDismiss()");
    }

    @Implementation
    protected static void rewardAdShowFailed() {
        record("rewardAdShowFailed()");
    }

    @Implementation
    protected static void getdeviceLanguage(String languageCode) {
        record("getdeviceLanguage(" + languageCode + ")");
    }

    @Implementation
    protected static String firebaseid() {
        record("firebaseid()");
        return itemId;
    }

    @Implementation
    protected static String firebasetype() {
        record("firebasetype()");
        return itemType;
    }

    @Implementation
    protected static String firebasename() {
        record("firebasename()");
        return itemName;
    }
}
