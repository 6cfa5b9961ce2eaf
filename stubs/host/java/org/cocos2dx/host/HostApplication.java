// Stand-in for the parts of a phone that Robolectric leaves out: the device's storage (the free
// space of this machine's disk), the normal permissions that the manifest requests, granted at
// install, and the content providers that the manifest declares (Firebase's init provider among
// them), created when the application starts, before any activity. Each start is a new process
// on a phone, so Firebase's apps from an earlier run in this JVM are dropped first.
package org.cocos2dx.host;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

public class HostApplication extends Application {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        File disk = new File("/");
        ShadowStatFs.registerStats(disk, blocks(disk.getTotalSpace()), blocks(disk.getFreeSpace()), blocks(disk.getUsableSpace()));
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS);
            Shadows.shadowOf(this).grantPermissions(info.requestedPermissions);
            FirebaseApp.clearInstancesForTest();
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("cannot start the manifest's providers", e);
        }
        super.onCreate();
    }

    private static int blocks(long bytes) {
        // Counts are capped at Integer.MAX_VALUE, so a larger disk reports less space than it has.
        return (int) Math.min(Integer.MAX_VALUE, bytes / ShadowStatFs.BLOCK_SIZE);
    }
}
