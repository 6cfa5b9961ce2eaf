// Stand-in for the Play Store's split install (a host that is not here; the real library fails
// with PLAY_STORE_NOT_FOUND): SplitInstallManagerFactory.create hands out a SplitInstallManager
// that serves modules from the folder that the system property "splitinstall.modules" names, each
// a zip <module>.zip holding assets/. Installing one reports DOWNLOADING with the real byte counts,
// then INSTALLED, on the main thread; its assets then open through the app's AssetManager, as
// after a real split install. A request whose modules are all installed (an empty one too)
// reports INSTALLED at once as session 0, as Play's manager does. As the store does, it fails
// without a connection, without the module or without the space for it. Members that the app
// never calls throw.
package org.cocos2dx.host;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Implements(value = SplitInstallManagerFactory.class, isInAndroidSdk = false)
public class ShadowSplitInstallManagerFactory {
    private static final String MODULES_PROPERTY = "splitinstall.modules";
    private static final int CHUNK = 4096;
    private static final Set<String> installed = new HashSet<>();
    private static int sessions;

    @Implementation
    protected static SplitInstallManager create(Context context) {
        return (SplitInstallManager) Proxy.newProxyInstance(SplitInstallManager.class.getClassLoader(),
                new Class<?>[]{SplitInstallManager.class}, new Manager(context.getApplicationContext()));
    }

    private static File zip(String module) {
        return new File(System.getProperty(MODULES_PROPERTY, ""), module + ".zip");
    }

    private static class Manager implements InvocationHandler {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private final List<SplitInstallStateUpdatedListener> listeners = new ArrayList<>();

        Manager(Context context) {
            this.context = context;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            switch (method.getName()) {
                case "registerListener":
                    return listeners.add((SplitInstallStateUpdatedListener) args[0]);
                case "unregisterListener":
                    return listeners.remove(args[0]);
                case "getInstalledModules":
                    return new HashSet<>(installed);
                case "startInstall":
                    return startInstall(((SplitInstallRequest) args[0]).getModuleNames());
                default:
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    throw new UnsupportedOperationException(method.getName());
            }
        }

        private Task<Integer> startInstall(List<String> modules) {
            if (installed.containsAll(modules)) {
                report(0, SplitInstallSessionStatus.INSTALLED, 0, 0, 0, modules);
                return Tasks.forResult(0);
            }
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                return Tasks.forException(new SplitInstallException(SplitInstallErrorCode.NETWORK_ERROR));
            }
            long total = 0;
            for (String module : modules) {
                File zip = zip(module);
                if (!zip.isFile()) {
                    return Tasks.forException(new SplitInstallException(SplitInstallErrorCode.MODULE_UNAVAILABLE));
                }
                total += zip.length();
            }
            if (new StatFs(context.getFilesDir().getPath()).getAvailableBytes() < total) {
                return Tasks.forException(new SplitInstallException(SplitInstallErrorCode.INSUFFICIENT_STORAGE));
            }
            int session = ++sessions;
            long totalBytes = total;
            main.post(() -> download(session, modules, totalBytes));
            return Tasks.forResult(session);
        }

        /** Copies each module into the app's storage, one state update a chunk, then installs them. */
        private void download(int session, List<String> modules, long total) {
            File splits = new File(context.getFilesDir(), "splits");
            splits.mkdirs();
            long done = 0;
            byte[] buffer = new byte[CHUNK];
            try {
                for (String module : modules) {
                    try (InputStream in = new FileInputStream(zip(module));
                         OutputStream out = new FileOutputStream(new File(splits, module + ".apk"))) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            report(session, SplitInstallSessionStatus.DOWNLOADING, 0, done, total, modules);
                        }
                    }
                }
                AssetManager assets = context.getAssets();
                Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
                for (String module : modules) {
                    addAssetPath.invoke(assets, new File(splits, module + ".apk").getPath());
                    installed.add(module);
                }
                // Play's manager reports PENDING before downloading, and DOWNLOADED and then
                // INSTALLING before INSTALLED. This stub goes from DOWNLOADING straight to
                // INSTALLED, so a listener that waits for those states never sees them here.
                report(session, SplitInstallSessionStatus.INSTALLED, 0, total, total, modules);
            } catch (IOException | ReflectiveOperationException e) {
                report(session, SplitInstallSessionStatus.FAILED, SplitInstallErrorCode.INTERNAL_ERROR, done, total, modules);
            }
        }

        private void report(int session, int status, int errorCode, long downloaded, long total, List<String> modules) {
            SplitInstallSessionState state = SplitInstallSessionState.create(session, status, errorCode, downloaded, total, modules, new ArrayList<>());
            main.post(() -> {
                for (SplitInstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
                    listener.onStateUpdate(state);
                }
            });
        }
    }
}
