package org.cocos2dx.cpp;

import java.io.File;

/**
 * Where downloaded pack assets are to be found in the app's storage.
 */
public class AssetCopier {
    private static final String FOLDER = "assetpacks";

    public static String getDestinationPath() {
        // AppActivity.myGameActivity must be set before this is called.
        return new File(AppActivity.myGameActivity.getFilesDir(), FOLDER).getAbsolutePath();
    }
}
