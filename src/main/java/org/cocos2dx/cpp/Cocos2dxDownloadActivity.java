/*
 * Downloads the Play feature module for the current level (assetPackName[levelNo]) through
 * SplitInstallManager and shows either a progress popup or an error popup with a Try again button.
 * The activity finishes itself after the module is installed. onCreate binds the views, starts a
 * stall counter and calls downloadAssetPack. From there, the session listener drives the progress
 * bar, while the failure listener and the FAILED branch choose an error popup. Static fields
 * (levelNo, isdownloaded, the activity reference) are shared with callers through the static
 * helpers at the end. A banner ad view kept in AppActivity is moved into this screen's ad
 * container.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blackatomgames.crazydinocaregame.R;
import com.bumptech.glide.Glide;
import com.gameadzone.GameAdZoneBanner;
import com.gameadzone.GameAdzoneListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxReflectionHelper;

public class Cocos2dxDownloadActivity extends Activity {
    private SplitInstallManager splitmanager;
    private static final int CONFIRMATION_REQUEST_CODE = 1;
    private ProgressBar progressBar;
    private TextView percentage;
    /**
     * Holds the value shown during the post-install fill animation, which steps in fives from 75.
     */
    private static int progress;
    private ImageView tryagainbtn,tryagaingif;
    private RelativeLayout nointernetlayout,downloadpopuplayout;
    private ImageView nointernetpopup_image;
    private TextView errortext;
    private int storageNeededMb=0;
    private int memoryNeededMb=0;
    /**
     * Guards downloadAssetPack so a second call during an active session only re-shows the
     * progress popup. It is cleared on install, on failure and when the confirmation dialog cannot
     * start, which is what lets Try again open a new session.
     */
    private boolean isrunning=false;
    /**
     * Current instance, used as the Context for Glide and for the confirmation dialog. onDestroy
     * clears it only while it still points at that instance, so a newer screen's reference
     * survives an older one being destroyed.
     */
    private static Activity cocos2dxDownloadactivity=null;
    /**
     * Indexed by levelNo, and each entry is the module name passed to the install request.
     * checkimage also uses the entry to build an asset name, so levelNo 2 gives "dinobathview1"
     * and "dinobathview1.png". There are 16 entries, so levelNo must be 0 to 15 or onCreate throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String assetPackName[] = {
            "common",
            "dinodressup",
            "dinobathview1",
            "dinobathview2",
            "dinobathview3",
            "dinobathview4",
            "dinobathview5",
            "dinoetingview",
            "dinoearsurgeryview",
            "dinoheartsurgeryview",
            "dinoteethsurgeryview",
            "dinoeyesurgeryview",
            "dinonakesurgeryview",
            "dinotentview",
            "eggview",
            "dinotoytorchview"};
    /**
     * While true, the stall counter skips its check. onCreate sets it true and only the Try again
     * callback sets it false, so stall detection runs only after a retry.
     */
    private static Boolean isCounterPaused=true;
    /**
     * Written by the DOWNLOADING branch and compared by the counter against prevdownloadedBytes,
     * the snapshot from the previous 3-second tick.
     */
    private static long downloadedBytes =0;
    private static long prevdownloadedBytes=0;
    private static String TAG="Orlancocos2dxdownload";
    public static int levelNo = 0;
    /**
     * Set true on INSTALLED and read by isdownloadedcheckingboolfunction. It is reset by
     * changebool and on every onCreate.
     */
    private static boolean isdownloaded=false;
    private  Handler handler;
    private Runnable counterRunnable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cocos2dx_download);
        hideVirtualButton();
        cocos2dxDownloadactivity=this;
        // Reset on every launch so a result from an earlier level is not reported as done, and the
        // stall counter starts paused until Try again.
        isdownloaded=false;
        isCounterPaused=true;
        nointernetlayout=findViewById(R.id.nointernetlayout);
        nointernetpopup_image=findViewById(R.id.nointernetpopup_image);
        tryagainbtn=findViewById(R.id.tryagainbtn);
        tryagaingif=findViewById(R.id.tryagaingif);
        downloadpopuplayout=findViewById(R.id.downloadpopuplayout);
        errortext=findViewById(R.id.errortext);
        progressBar=findViewById(R.id.progressBar);
        percentage=findViewById(R.id.tvPercentage);
        // Try again pauses the stall check, swaps the button for a loading gif, waits 3000 ms,
        // then resumes the check and restarts the download. Pausing during the wait keeps the
        // unchanged byte count from re-triggering NoInternet before the new request starts.
        tryagainbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCounterPaused=true;
                tryagainbtn.setVisibility(View.GONE);
                tryagaingif.setVisibility(View.VISIBLE);
                Glide.with(cocos2dxDownloadactivity).asGif().load(R.drawable.loading_gif).into(tryagaingif);
                // Handler() binds to the calling thread's looper; onClick runs on the main thread,
                // so the delayed run touches views on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryagaingif.setVisibility(View.GONE);

                        isCounterPaused=false;
                        downloadAssetPack(assetPackName[levelNo]);
                    }
                }, 3000);
            }
        });
        // Starts the 3-second counter before the first request. It keeps running, though its check
        // is paused, until StopCounter.
        DownloadCounter();
        downloadAssetPack(assetPackName[levelNo]);

        // Store Ad
        String downloadScreenText = AppActivity.mFirebaseRemoteConfig.getString("CrazyDinoDaycare_downloading_Screen");
        // The banner object lives in a static AppActivity field and is built only once. Later
        // launches skip loading and just move the existing ad view into this layout.
        if (AppActivity.gameAdzonedownloadBanner == null) {
            AppActivity.gameAdzonedownloadBanner = new GameAdZoneBanner(downloadScreenText, this, new GameAdzoneListener.LoadAdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to handle ad loaded
                    if (AppActivity.gameAdzonedownloadBanner != null) {
                        if(AppActivity.cocos2dxactivityad!=null){
                            // A View can have only one parent, and addView throws
                            // IllegalStateException otherwise, so the ad view is detached from its
                            // previous screen first.
                            if (AppActivity.cocos2dxactivityad != null && AppActivity.cocos2dxactivityad.getParent() != null) {
                                ((ViewGroup) AppActivity.cocos2dxactivityad.getParent()).removeView(AppActivity.cocos2dxactivityad);
                            }
                            // Clears any earlier banner content from the container view before the
                            // freshly loaded banner is added below.
                            AppActivity.cocos2dxactivityad.removeAllViews();
                        }
                        if (Cocos2dxDownloadActivity.cocos2dxDownloadactivity != null) {
                            FrameLayout adContainer = findViewById(R.id.adViewContainer);
                            adContainer.addView(AppActivity.cocos2dxactivityad);
                        }
                        AppActivity.cocos2dxactivityad.addView(AppActivity.gameAdzonedownloadBanner.showbanner(new GameAdzoneListener.ShowAdListener() {
                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                            }

                            @Override
                            public void onAdImpression() {

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                            @Override
                            public void onPaidEvent(AdValue adValue) {

                            }
                        }));
                    }
                }


                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to handle ad loading failure
                }
            });
        } else {
            // Store Ad
            if (AppActivity.cocos2dxactivityad != null && AppActivity.cocos2dxactivityad.getParent() != null) {
                ((ViewGroup) AppActivity.cocos2dxactivityad.getParent()).removeView(AppActivity.cocos2dxactivityad);
            }
            // Re-attaches the ad view that was detached just above; its contents from the earlier
            // load are kept.
            FrameLayout adContainer = findViewById(R.id.adViewContainer);
            adContainer.addView(AppActivity.cocos2dxactivityad);
        }
    }

    /**
     * Shows the progress popup and, if no session is running, requests the module from Play. The
     * module is added only when it is not installed yet. Progress arrives through listener; the
     * success callback only re-shows the popup. On failure, NETWORK_ERROR and
     * non-SplitInstallException errors show NoInternet, INSUFFICIENT_STORAGE shows NoSpaceLeft,
     * and the other listed codes show UnknownError.
     */
    private void downloadAssetPack(String assetPackName) {
        Download();
            if (!isrunning) {
                // A new manager is created on each attempt. The listener is registered before
                // startInstall, so state updates from the new session reach it.
                splitmanager =SplitInstallManagerFactory.create(getApplicationContext());
                splitmanager.registerListener(listener);
                isrunning = true;
                SplitInstallRequest.Builder requestBuilder = SplitInstallRequest.newBuilder();
                if (!splitmanager.getInstalledModules().contains(assetPackName)) {
                    requestBuilder.addModule(assetPackName);
                }
                SplitInstallRequest request = requestBuilder.build();
                splitmanager.startInstall(request).addOnSuccessListener(integer ->
                        Download()).addOnFailureListener(e -> {
                    // Clearing isrunning and unregistering lets a later Try again create a fresh
                    // manager and listener registration.
                    isrunning = false;
                    splitmanager.unregisterListener(listener);
                    if (e instanceof SplitInstallException) {
                        int errorCode = ((SplitInstallException) e).getErrorCode();
                        switch (errorCode) {
                            case SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED:
                                UnknownError();
                                break;
                            case SplitInstallErrorCode.MODULE_UNAVAILABLE:
                                UnknownError();
                                break;
                            case SplitInstallErrorCode.INVALID_REQUEST:
                                UnknownError();
                                break;
                            case SplitInstallErrorCode.SESSION_NOT_FOUND:
                                UnknownError();
                                break;
                            case SplitInstallErrorCode.API_NOT_AVAILABLE:
                                UnknownError();
                                break;
                            case SplitInstallErrorCode.NETWORK_ERROR:
                                NoInternet();
                                break;
                            case SplitInstallErrorCode.ACCESS_DENIED:
                                UnknownError();
                                break;
                            case SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION:
                                UnknownError();
                                break;
                            case SplitInstallErrorCode.SERVICE_DIED:
                                UnknownError();
                                break;
                            case SplitInstallErrorCode.INSUFFICIENT_STORAGE:
                                NoSpaceLeft();
                                break;
                            case SplitInstallErrorCode.SPLITCOMPAT_VERIFICATION_ERROR:
                                UnknownError();
                                break;
                            case SplitInstallErrorCode.SPLITCOMPAT_EMULATION_ERROR:
                                UnknownError();
                                break;
                            case SplitInstallErrorCode.SPLITCOMPAT_COPY_ERROR:
                                UnknownError();
                                break;
                            case SplitInstallErrorCode.PLAY_STORE_NOT_FOUND:
                                UnknownError();
                                break;
                            case SplitInstallErrorCode.APP_NOT_OWNED:
                                UnknownError();
                                break;
                            case SplitInstallErrorCode.INTERNAL_ERROR:
                                UnknownError();
                                break;
                            // Codes not listed above change no view, so the progress popup stays
                            // on screen.
                            default:
                                break;
                        }
                    } else {
                        NoInternet();
                    }
                });
        }
    }

    /**
     * Switches from the error popup to the progress popup; called on each request and each
     * DOWNLOADING update.
     */
    public void Download(){
            nointernetlayout.setVisibility(View.GONE);
            downloadpopuplayout.setVisibility(View.VISIBLE);
    }
    /**
     * Receives session updates for the requested module: DOWNLOADING moves the bar, INSTALLED ends
     * the screen, and FAILED shows an error and releases the session. REQUIRES_USER_CONFIRMATION
     * opens Play's confirmation dialog.
     */
    private SplitInstallStateUpdatedListener listener = new SplitInstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(SplitInstallSessionState state) {
            int modulesCount = state.moduleNames().size();
            switch (state.status()) {
                case SplitInstallSessionStatus.DOWNLOADING:
                    Download();
                    isrunning=true;
                    // The download itself fills the first 75% of the bar
                    int maxPer = 75;
                    long downloaded = state.bytesDownloaded();
                    // Kept in the static field so the stall counter can see whether bytes are
                    // still arriving.
                    downloadedBytes = downloaded;
                    long totaldwnl = state.totalBytesToDownload();
                    // Example: 3,000,000 of 12,000,000 bytes gives 25.0, and (25*75)/100 gives 18
                    // through integer division. With 0 of 0 bytes the division gives NaN, and the
                    // int cast turns it into 0.
                    double percent = (float)downloaded * 100.0 / (float)totaldwnl;
                    int progressNow = (((int)percent)*maxPer)/100;
                    percentage.setText(progressNow+"%");
                    progressBar.setProgress(progressNow);
                    break;
                case SplitInstallSessionStatus.FAILED:
                    UnknownError();
                    isrunning=false;
                    splitmanager.unregisterListener(listener);
                    break;
                // The bar jumps to 75 and the engine's asset manager is refreshed. After the
                // counter stops, a main-thread loop adds 5 per step: 80, 85, 90, then 95, which
                // reaches 94 and calls finish(). The first step comes after 1000 ms and the rest
                // after downloadScreenAdTime/4 each.
                case SplitInstallSessionStatus.INSTALLED:
                    percentage.setText("75%");
                    progressBar.setProgress(75);
                    if( Cocos2dxHelper.sAssetManager!=null){
                            Cocos2dxHelper.sAssetManager=null;
                    }
                    // Replaces Cocos2dxHelper.sAssetManager with one from the application context,
                    // fetched after the install, which checkimage and the engine then read.
                    Cocos2dxHelper.sAssetManager = getApplicationContext().getAssets();
                    splitmanager.unregisterListener(listener);
                    // Stopping the counter here keeps the stall check from showing NoInternet
                    // during the closing animation, when bytes no longer change.
                    StopCounter();
                    isrunning = false;
                    isdownloaded=true;
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progress = progressBar.getProgress() + 5;
                            percentage.setText(progress + "%");
                            progressBar.setProgress(progressBar.getProgress() + 5);
                            if (progressBar.getProgress() >= 94) {
                                handler.removeCallbacks(this);
                                finish();
                            } else {
                                handler.postDelayed(this, AdPlacementConfigController.downloadScreenAdTime / 4);
                            }
                        }
                    }, 1000);


                    break;
                // Play can require the user to approve a download. The dialog is started against
                // the current instance with request code 1, and the listener stays registered
                // while it is open. If the intent cannot be sent, the session is released and
                // UnknownError is shown.
                case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:

                    try {
                        splitmanager.startConfirmationDialogForResult(state, cocos2dxDownloadactivity, CONFIRMATION_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        isrunning=false;
                        splitmanager.unregisterListener(listener);
                        UnknownError();
                    }
                    break;
            }

        }
    };
    /**
     * This and the three error methods below share one popup: each hides the progress popup and
     * shows Try again. They differ only in the image and the text set in errortext.
     */
    public void NoInternet(){
        errortext.setText("");
        nointernetpopup_image.setImageResource(R.drawable.download_screen_no_internet);
        nointernetlayout.setVisibility(View.VISIBLE);
        tryagainbtn.setVisibility(View.VISIBLE);
        tryagaingif.setVisibility(View.GONE);
        downloadpopuplayout.setVisibility(View.GONE);
    }
        public void UnknownError(){
        errortext.setText("Unknown Error Occurred.");
        nointernetpopup_image.setImageResource(R.drawable.download_screen_error_popup);
        nointernetlayout.setVisibility(View.VISIBLE);
        tryagainbtn.setVisibility(View.VISIBLE);
        tryagaingif.setVisibility(View.GONE);
        downloadpopuplayout.setVisibility(View.GONE);
    }
    public void NoSpaceLeft(){
        // storageNeededMb is never set here, so the message shows 0 MB.
        errortext.setText("No Space Left On Device\nYou Need To Free Up "+storageNeededMb+" MB");
        nointernetpopup_image.setImageResource(R.drawable.download_screen_error_popup);
        nointernetlayout.setVisibility(View.VISIBLE);
        tryagainbtn.setVisibility(View.VISIBLE);
        tryagaingif.setVisibility(View.GONE);
        downloadpopuplayout.setVisibility(View.GONE);
    }
    public void NoMemoryLeft(){
        errortext.setText("No Memory Left On Device\nYou Need To Free Up "+memoryNeededMb+" MB");
        nointernetpopup_image.setImageResource(R.drawable.download_screen_error_popup);
        nointernetlayout.setVisibility(View.VISIBLE);
        tryagainbtn.setVisibility(View.VISIBLE);
        tryagaingif.setVisibility(View.GONE);
        downloadpopuplayout.setVisibility(View.GONE);
    }
    /**
     * Back is swallowed, so this screen closes itself only through the finish() call in the
     * INSTALLED branch.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending counter tick and the session listener so neither calls into this
        // destroyed instance's views.
        StopCounter();
        if (splitmanager != null) {
            splitmanager.unregisterListener(listener);
        }
        if (cocos2dxDownloadactivity == this) {
            cocos2dxDownloadactivity = null;
        }
    }
    /**
     * Every 3000 ms while unpaused, it compares the latest byte count with the previous tick and
     * shows NoInternet when they match. For example, two ticks both reading 5,000,000 bytes
     * trigger the popup. The handler is created once and reused.
     */
    public void DownloadCounter() {
        if(handler==null){
            handler=new Handler(Looper.getMainLooper());
        }
        counterRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isCounterPaused) {
                    if (downloadedBytes==prevdownloadedBytes){
                        NoInternet();
                   }
                    prevdownloadedBytes = downloadedBytes ;
                }
                // Re-posts even while paused, so the loop continues until StopCounter removes it.
                handler.postDelayed(this, 3000);
            }
        };
        handler.post(counterRunnable);
    }
    public void StopCounter(){
        if (handler != null && counterRunnable != null) {
            handler.removeCallbacks(counterRunnable);
            // Nulling the runnable makes a second StopCounter call, as from onDestroy after
            // INSTALLED, do nothing.
            counterRunnable = null;

        }
    }
    /**
     * Reads the six SYSTEM_UI_FLAG constants from View by reflection and passes their bitwise OR
     * to setSystemUiVisibility for a sticky full-screen layout. If a lookup returns null, unboxing
     * to int throws NullPointerException; that is logged and the flags are left as they were.
     */
    protected void hideVirtualButton() {
        try {
            int layoutHideNavigation = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION");
            int layoutFullscreen = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
            int hideNavigation = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION");
            int fullscreen = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN");
            int layoutStable = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE");
            int immersiveSticky = Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
            Cocos2dxReflectionHelper.invokeInstanceMethod(getWindow().getDecorView(), "setSystemUiVisibility", new Class[]{Integer.TYPE},
                    new Object[]{layoutHideNavigation | layoutFullscreen | hideNavigation | fullscreen | layoutStable | immersiveSticky});
        } catch (NullPointerException e) {
            Log.e("Orlan", "hideVirtualButton", e);
        }
    }
    /**
     * Lets callers outside the activity poll whether the last requested module finished
     * installing; changebool resets the flag for the next level.
     */
    public static boolean isdownloadedcheckingboolfunction(){
        return isdownloaded;
    }
    public static void changebool(){
        isdownloaded=false;
    }

    /**
     * Reports whether "<pack name>.png" for the current levelNo can be opened from
     * Cocos2dxHelper.sAssetManager. The stream is closed at once. Only IOException is caught, so
     * sAssetManager must already be set.
     */
    public static boolean checkimage() {
        try {
            Cocos2dxHelper.sAssetManager.open(assetPackName[levelNo]+".png").close();
            Log.e("SSSS","YESSSSS");
            return true;
        } catch (IOException e) {
            Log.e("SSSS","NOOOOO");
            return false;
        }
    }

    public interface RectangleAdListener{
        void onFailtoload();
    }
}
