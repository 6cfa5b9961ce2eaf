/*
 * Hosts the cocos2d-x game activity and offers static entry points that native code calls for ads,
 * consent, remote config, analytics, on-demand module installs, in-app review, sharing and
 * restart. onCreate stores the running instance in static fields and sets up analytics,
 * preferences, the review manager, remote config and the ad view holders. Nearly every static
 * method reaches the activity through myGameActivity, so onCreate must have run first. A remote
 * config fetch builds the play-button interstitial and starts ad loads in other activities, and a
 * failed fetch shows a dialog that restarts the process. Module installs share one
 * SplitInstallManager listener guarded by isrunning and report back through native methods such as
 * extraAssetsDowanloadComplete, noInterNet, noSpaceLeft and unknownError.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blackatomgames.crazydinocaregame.R;
import com.gameadzone.GameAdZoneBanner;
import com.gameadzone.GameAdZoneInterstitial;
import com.gameadzone.GameAdzoneListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.google.android.play.core.assetpacks.model.AssetPackErrorCode;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.sdk.gameadzone.GameADzone;
import com.sdk.gameadzone.GameADzoneAppOpenAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state is static so that native callers, which hold no instance, can reach it; the
 * instance fields are only used inside onCreate's helpers.
 */
public class AppActivity extends BaseCocos2dx  {
    private static final int CONFIRMATION_REQUEST_CODE = 1;
    /**
     * Assigned only in onCreate and only for a task-root instance; static helpers dereference it
     * without a null check.
     */
    public static AppActivity myGameActivity;
    private static Context context;
    public static FirebaseAnalytics mFirebaseAnalytics;
    public static SharedPreferences.Editor sharedEditor;
    public static SharedPreferences.Editor sharedEditor1;
    public static SharedPreferences sharedPreferences1;
    /**
     * Activity-private preferences from getPreferences, paired with sharedEditor; isItFirestTime
     * reads and writes the "firstTime" flag through them.
     */
    public static SharedPreferences sharedPreferences;

    private static String Key_String;
    public static FirebaseRemoteConfig mFirebaseRemoteConfig;
    private static ReviewInfo reviewInfo = null;
    static ReviewManager manager;
    /**
     * Result slots filled by Print_All_Firebase_Value: 0 holds level numbers, 1 names, 2 show
     * flags, 4 interdifference, 6 Ad_Popup_Display, 7 rewardedintertime and 8 Banner_AD_Delay; 3,
     * 5 and 9 stay empty, and slots from 10 up stay null.
     */
    static private String[] String_Make = new String[100];
    /**
     * Num, Name and Show are indexed by position in the remote "Info" array. The array may hold at
     * most 100 entries, because a longer one throws ArrayIndexOutOfBoundsException, which the
     * JSONException handler does not catch.
     */
    static private String[] Num = new String[100];
    static private String[] Name = new String[100];
    static private String[] Show = new String[100];
    public static  List<String> Prize = new ArrayList<>();
    public static List<String> Delaitls = new ArrayList<>();

    public static List<String> Skuname = new ArrayList<>();
    private static AppActivity appActivity;
    public static boolean isSplashCall;
    public static FrameLayout cocos2dxactivityad;
    public static FrameLayout splashscreenbannerad;

    public static FrameLayout countryselectionbannerad;

    public static boolean getSeconTime;
    public static GameAdZoneInterstitial gameAdZoneplaybuttonInterstitial;
    public static GameAdZoneBanner gameAdzonedownloadBanner;
    /**
     * Makes GameADzoneLoad initialise the SDK at most once per process, even though both consent
     * outcomes call it.
     */
    public static Boolean GameADzoneOneTimeCall = false;
    /**
     * Set to true when the play-button interstitial either loads or fails, so it marks that the
     * request has finished, not that it succeeded.
     */
    public static Boolean isplayinterrequested = false;

    public static ConsentInformation consentInformation;
    private FrameLayout adContainerView;
/*------------------------------------------ReWardedInterstitial ads-----------------------------*/
    public static RewardedInterstitialAd rewardedInterstitialAd;
    public static RewardedAd spinrewardedAd;
    /**
     * rewardLoadChack reports a failed show while this is false; when it is true, that method only
     * resets it to false.
     */
    public static boolean ISReward = false;
    public static String rewardTAG = "RewardedInterstitial";
    public static boolean isRewardInterstitialDone = false;
    /**
     * Set only when the play-button interstitial fails to load, and never reset in this class;
     * isIssplashscreenfulladfailed exposes it to native code.
     */
    public static boolean issplashscreenfulladfailed;
    public static int InappQunity;
    /*---------------------------------------Asset Pack ----------------------------------*/
    private static final String TAG1 = "ROBIN";
    /**
     * A module index passed to initOnDemand selects a name here: the 16 entries give valid indices
     * 0 to 15, so index 3 requests "dinobathview2" and index 16 throws. getresourcespackname hands
     * this same array to callers.
     */
    public static String[] assetPackName = {"common","dinodressup","dinobathview1","dinobathview2","dinobathview3","dinobathview4","dinobathview5", "dinoetingview",
            "dinoearsurgeryview", "dinoheartsurgeryview", "dinoteethsurgeryview", "dinoeyesurgeryview", "dinonakesurgeryview", "dinotentview", "eggview","dinotoytorchview"};
    private long totalSizeToDownloadInBytes = 0L;
    private boolean isAssetPackDownloaded = false;
    private static AssetPackManager assetPackManager;
    private AssetPackState assetPackState;
    private static final String ASSET_PACK_NAME = "common";
    private static final String TAG = "MainActivity";

    @Override
    protected  void onCreate(Bundle savedInstanceState) {

        setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // A second instance started on top of an existing task returns right after super.onCreate
        // and skips all setup, so the static fields keep pointing at the earlier instance.
        if (!isTaskRoot()) {
            return;
        }

        myGameActivity = this;
        appActivity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        sharedEditor = sharedPreferences.edit();

        manager = ReviewManagerFactory.create(this);
        // fetchdata, called a few lines below, creates this holder again and repeats the loaddata
        // call, so the instance made here is replaced before any ad uses it.
        cocos2dxactivityad = new FrameLayout(this);

        AdPlacementConfigController.loaddata();

/*------------------------------------------FireBase Remote Config-----------------------------*/

        FirebaseApp.initializeApp(myGameActivity);


        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // 43200 seconds is 12 hours. Within that window fetchAndActivate serves cached values
        // instead of contacting the server, and the XML defaults apply until a fetch has been
        // activated.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(43200)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Must follow the assignment of mFirebaseRemoteConfig and of the static activity
        // references, because fetchdata reads all of them.
        fetchdata();

        GameADzone.getInstance().logEnable = true;

        // Passes the language code of the first configured locale to native code, for example "en"
        // for an English locale.
        getdeviceLanguage(getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The icon holder goes into the content view, while the banner container goes into the
        // decor root, so the banner sits above the game content at the bottom of the window.
        startmokshsdk();
        banneradfunction();
        InitassetPack();
    }

    /**
     * clearListeners removes every listener registered earlier, so registerListener has to be
     * called after this or its listener is dropped.
     */
    public static void InitassetPack() {
        assetPackManager = AssetPackManagerFactory.getInstance(myGameActivity);
        assetPackManager.clearListeners();
    }

    /**
     * Initialises the Mobile Ads SDK, recreates the three ad holders and reloads placement config,
     * then fetches remote config. A success builds the play-button interstitial and starts the
     * splash banner and language-screen ad loads. Any failure, whatever its cause, shows the
     * no-internet dialog instead.
     */
    public static void fetchdata() {

        MobileAds.initialize(myGameActivity);

        cocos2dxactivityad = new FrameLayout(myGameActivity);
        splashscreenbannerad = new FrameLayout(myGameActivity);
        countryselectionbannerad = new FrameLayout(myGameActivity);

        AdPlacementConfigController.loaddata();

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(myGameActivity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // True when newly fetched values were activated, and false when the
                            // active values were already current; both cases continue to build the
                            // ads.
                            boolean updated = task.getResult();
                            Log.d("mFirebaseRemoteConfig", "Config params updated: " + updated);

                            // The placement JSON comes from the "CrazyDinoDaycare_Play_Button"
                            // key, so the interstitial is rebuilt, replacing any earlier instance,
                            // on each successful fetch.
                            String AfterPlayButtonPlacementJson = mFirebaseRemoteConfig.getString("CrazyDinoDaycare_Play_Button");
                            Log.d("mFirebaseRemoteConfig", "AfterPlayButtonPlacementJson: " + AfterPlayButtonPlacementJson);
                            gameAdZoneplaybuttonInterstitial = new GameAdZoneInterstitial(true, AfterPlayButtonPlacementJson, myGameActivity, new GameAdzoneListener.LoadAdListener() {
                                @Override
                                public void onAdLoaded() {
                                    Log.d("AfterPlayButtonPlacementJson", "onAdLoaded:");
                                    isplayinterrequested = true;
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    issplashscreenfulladfailed=true;
                                    isplayinterrequested = true;
                                    Log.d("AfterPlayButtonPlacementJson", "loadAdError");
                                }
                            });

                            // These loads run only after the fetch, so they see the activated
                            // config values.
                            SplashScreenActivity.loadBanner(appActivity);
                            CountrySelectionActivity.languageSelectionnativeadload(appActivity);

                        } else {
                            // The dialog cannot be dismissed with back because setCancelable is
                            // false, so the only way forward is OK, which restarts the whole
                            // process through restartApp.
                            new AlertDialog.Builder(appActivity)
                                    .setTitle("No Internet Connection")
                                    .setMessage("Please check your internet connection and try again.")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            restartApp();
                                        }
                                    })
                                    .show();
                            Log.d("mFirebaseRemoteConfig", "Config params failed to update");
                        }
                    }
                });
    }



    public static  boolean isIssplashscreenfulladfailed()
    {
        return issplashscreenfulladfailed;
    }

    /**
     * Records the index in the static packno, which keeps its default of 1 until the first call,
     * then asks for the module assetPackName[index].
     */
    public static void initOnDemand(int index) {
        packno = index;
        downloadAssetPack(index);
    }

    /**
     * Ignores its argument and returns the single destination path from AssetCopier for every
     * pack.
     */
    public static String getAssetPackPath(String s) {
        return AssetCopier.getDestinationPath();
    }

    /**
     * Returns true only when an active network exists and reports itself as connected; with no
     * active network, getActiveNetworkInfo returns null and this returns false.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private static SplitInstallManager splitmanager;
    /**
     * Allows one install at a time. It is set before startInstall and cleared on a start failure,
     * a FAILED status, a failed confirmation dialog or INSTALLED. While it is set, new requests
     * are dropped, not queued.
     */
    private static boolean isrunning = false;
    private static void downloadAssetPack(int i) {
        // The index is looked up before the isrunning check, so an out-of-range index throws even
        // while an install is running.
        String assetPackName = AppActivity.assetPackName[i];

        if (isrunning) return;
        splitmanager = SplitInstallManagerFactory.create(myGameActivity.getApplicationContext());
        // The same static listener is registered again on each new manager instance. It
        // unregisters itself on INSTALLED, on FAILED and on a start failure.
        splitmanager.registerListener(listener);
        SplitInstallRequest.Builder requestBuilder = SplitInstallRequest.newBuilder();

        isrunning = true;
        // When the module is already installed, no module is added and the request that is built
        // is empty.
        if (!splitmanager.getInstalledModules().contains(assetPackName)) {
            Log.d("JORDAN", "in Start if ");
            requestBuilder.addModule(assetPackName);
        }

        SplitInstallRequest request = requestBuilder.build();
        splitmanager.startInstall(request)
                .addOnSuccessListener(sessionId -> {
                    Log.e(TAG, "addOnSuccessListener");
                })
                .addOnFailureListener(exception -> {
                    isrunning = false;
                    splitmanager.unregisterListener(listener);

                    // Any failure that is not a SplitInstallException is reported to native code
                    // as a network problem.
                    if (exception instanceof SplitInstallException) {
                        SplitInstallException splitInstallException = (SplitInstallException) exception;
                        switch (splitInstallException.getErrorCode()) {
                            // Only a network error and insufficient storage get their own native
                            // callbacks. Every other code reaches unknownError, the same as the
                            // default branch.
                            case SplitInstallErrorCode.NETWORK_ERROR:
                                noInterNet();
                                break;
                            case SplitInstallErrorCode.INSUFFICIENT_STORAGE:
                                noSpaceLeft();
                                break;
                            case SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED:
                                unknownError();
                                break;
                            case SplitInstallErrorCode.MODULE_UNAVAILABLE:
                                unknownError();
                                break;
                            case SplitInstallErrorCode.INVALID_REQUEST:
                                unknownError();
                                break;
                            case SplitInstallErrorCode.SESSION_NOT_FOUND:
                                unknownError();
                                break;
                            case SplitInstallErrorCode.API_NOT_AVAILABLE:
                                unknownError();
                                break;
                            case SplitInstallErrorCode.ACCESS_DENIED:
                                unknownError();
                                break;
                            case SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION:
                                unknownError();
                                break;
                            case SplitInstallErrorCode.SERVICE_DIED:
                                unknownError();
                                break;
                            case SplitInstallErrorCode.SPLITCOMPAT_VERIFICATION_ERROR:
                                unknownError();
                                break;
                            case SplitInstallErrorCode.SPLITCOMPAT_EMULATION_ERROR:
                                unknownError();
                                break;
                            case SplitInstallErrorCode.SPLITCOMPAT_COPY_ERROR:
                                unknownError();
                                break;
                            case SplitInstallErrorCode.PLAY_STORE_NOT_FOUND:
                                unknownError();
                                break;
                            case SplitInstallErrorCode.APP_NOT_OWNED:
                                unknownError();
                                break;
                            case SplitInstallErrorCode.INTERNAL_ERROR:
                                unknownError();
                                break;

                            default:
                                unknownError();
                                break;
                        }
                    } else {
                        noInterNet();
                    }
                });
    }

    /**
     * Checks the data partition with a strict comparison: 500 bytes available against 500 required
     * returns false, and 501 returns true.
     */
    public static boolean hasEnoughStorage(long requiredSpaceInBytes) {
        File path = Environment.getDataDirectory(); // Internal storage
        StatFs stat = new StatFs(path.getPath());
        long availableSpaceInBytes = stat.getAvailableBytes();
        return availableSpaceInBytes > requiredSpaceInBytes;
    }

    /**
     * One static listener serves every install session. Statuses other than the four handled here,
     * such as PENDING, INSTALLING or CANCELED, change nothing.
     */
    private static final SplitInstallStateUpdatedListener listener = new SplitInstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(SplitInstallSessionState state) {

            int totalModules = state.moduleNames().size();
            int status = state.status();

            switch (status) {
                case SplitInstallSessionStatus.DOWNLOADING:
                    isrunning = true;

                    break;
                case SplitInstallSessionStatus.FAILED:
                    unknownError();
                    isrunning = false;
                    splitmanager.unregisterListener(listener);
                    break;
                case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                    try {
                        // CONFIRMATION_REQUEST_CODE is the request code for the confirmation
                        // result. If the dialog cannot be started, the install ends as failed.
                        splitmanager.startConfirmationDialogForResult(state, myGameActivity, CONFIRMATION_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        isrunning = false;
                        splitmanager.unregisterListener(listener);
                        unknownError();
                    }
                    break;
                case SplitInstallSessionStatus.INSTALLED:

                    splitmanager.unregisterListener(listener);

                    isrunning = false;
                    // Records in the "MyPrefs" file that extra assets exist; this is a separate
                    // file from the activity's getPreferences store.
                    SharedPreferences sharedPref = Cocos2dxActivity.getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("ExtraAccets", "MokshPath");
                    editor.apply();

                    if (Cocos2dxHelper.sAssetManager != null) {
                        Cocos2dxHelper.sAssetManager = null;
                    }

                    // The engine's static asset manager and the native context are refreshed from
                    // the application context, so assets from the newly installed module can be
                    // read. This happens before native code is told the install finished.
                    Cocos2dxHelper.sAssetManager = Cocos2dxActivity.getContext().getApplicationContext().getAssets();
                    Cocos2dxHelper.nativeSetContext(AppActivity.myGameActivity.getApplicationContext(), AppActivity.myGameActivity.getApplicationContext().getAssets());
                    AppActivity.extraAssetsDowanloadComplete();

                    break;
            }
        }
    };

    /**
     * Watches asset pack delivery, a separate path from the split install used by
     * downloadAssetPack. The parameter packno hides the static field, so events report the number
     * passed here. Each call adds another listener, until InitassetPack clears them all.
     */
    public static void registerListener(final int packno) {
        assetPackManager.registerListener(new AssetPackStateUpdateListener() {
            @Override
            public void onStateUpdate(AssetPackState state) {
                switch (state.status()) {
                    case AssetPackStatus.PENDING:
                        Log.i(TAG2, "Asset pack is pending.");
                        break;
                    case AssetPackStatus.DOWNLOADING:
                        // Converts bytes to a percentage, so 25 MB of 100 MB gives 25.0 and
                        // updatecounter(25). A total of zero gives NaN, which the int cast turns
                        // into 0.
                        double progress = state.bytesDownloaded() * 100.0 / state.totalBytesToDownload();
                        updatecounter((int) progress);
                        Log.i(TAG2, "Downloading: " + progress + "% completed.");
                        break;
                    case AssetPackStatus.TRANSFERRING:
                        Log.i(TAG2, "Assets are being transferred.");
                        break;
                    case AssetPackStatus.COMPLETED:

                        // For pack 2 this stores "Asset_Downloaded_2" and "islevelno2downloaded"
                        // as true, sets the counter to 100 and logs the event
                        // "Asset_Downloaded_Complete_level_2".
                        Cocos2dxHelper.setBoolForKey("Asset_Downloaded_" + packno, true);
                        Cocos2dxHelper.setBoolForKey("islevelno" + packno + "downloaded", true);
                        updatecounter(100);
                        Log.i(TAG2, "Asset pack download completed. " + packno);
                        firebaseEvent("Asset_Downloaded_Complete_level_" + packno);

                        break;
                    // A failed pack is only logged here; no native error callback is made on this
                    // path.
                    case AssetPackStatus.FAILED:

                        int errorCode = state.errorCode();
                        switch (errorCode) {
                            case AssetPackErrorCode.ACCESS_DENIED:
                                Log.e(TAG2, "Asset pack download failed: ACCESS DENIED (error code -7).");
                                break;
                            case AssetPackErrorCode.NETWORK_ERROR:
                                Log.e(TAG2, "Asset pack download failed: NETWORK ERROR. Please check your connection.");
                                break;
                            default:
                                Log.e(TAG2, "Asset pack download failed with error code: " + errorCode);
                                break;
                        }
                        break;
                    default:
                        Log.w(TAG2, "Unknown asset pack status: " + state.status());
                        break;
                }
            }
        });
    }
    /**
     * Returns the array itself, not a copy, so a caller that writes into it changes the module
     * names downloadAssetPack requests.
     */
    public static String[] getresourcespackname() {
        return assetPackName;
    }
    public static String TAG2 = "MOKSHLOG";
    /**
     * Defaults to 1 until initOnDemand stores a requested index.
     */
    private static int packno = 1;

    /**
     * Builds a full-width, content-height container pinned to the bottom and tagged with
     * R.id.ad_view_container so other code can find it by id.
     */
    private void banneradfunction() {
        adContainerView = new FrameLayout(this);
        FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
        );
        adContainerView.setLayoutParams(adViewParams);
        adContainerView.setId(R.id.ad_view_container);
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().getRootView();
        rootView.addView(adContainerView);

    }

    /**
     * Opens the splash screen through the engine context rather than through this activity
     * instance.
     */
    public static void showsplashscreen() {
        Intent intent = new Intent(getContext(), SplashScreenActivity.class);
        getContext().startActivity(intent);
    }

    /**
     * Reached from both the consent success and failure paths; the one-time flag turns any later
     * call into a no-op. The SDK key comes from AdPlacementConfigController, so its loaddata must
     * already have run.
     */
    public static void GameADzoneLoad() {
        Log.w("consent-GAZ", "GameADzoneLoadOnce");
            if (!GameADzoneOneTimeCall) {
                GameADzoneOneTimeCall = true;
                GameADzone.InitializeSDK(myGameActivity,AdPlacementConfigController.gaz_key);
                GameAdZoneAdsDataSend.SetGameAdZoneListner(myGameActivity);
        }
    }

    /**
     * The load is posted to the UI thread because the Mobile Ads SDK expects loads on the main
     * thread. The ad unit comes from AdPlacementConfigController.rewardedinterstitial. A failed
     * load leaves the field null and does not retry.
     */
    public static void LoadRewadInterstitial() {
        Log.d("Kim", "LoadRewadInterstitial");
        myGameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String adUnitId = AdPlacementConfigController.rewardedinterstitial;
                AdRequest adRequest = new AdRequest.Builder().build();

                RewardedInterstitialAd.load(myGameActivity, adUnitId,
                        adRequest, new RewardedInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(RewardedInterstitialAd ad) {
                                // Native code is told a reward is available before the new ad is
                                // stored in the field.
                                rewardAvailiable();
                                if (rewardedInterstitialAd != null) {
                                    rewardedInterstitialAd = null;
                                }
                                rewardedInterstitialAd = ad;
                                rewardedInterstitialAd.setFullScreenContentCallback(
                                        new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                if (rewardedInterstitialAd != null) {
                                                    rewardedInterstitialAd = null;
                                                }
                                                Log.d("Kim", "onAdDismissedFullScreenContent");
                                                // Each dismissal starts the next load before telling
                                                // native code the ad closed, so one ad is always on
                                                // its way after a show.
                                                LoadRewadInterstitial();
                                                rewardClose();
                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                Log.e("Kim", "Ad failed to show fullscreen content: " + adError.toString());
                                                if (rewardedInterstitialAd != null) {
                                                    rewardedInterstitialAd = null;
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                if (rewardedInterstitialAd != null) {
                                    rewardedInterstitialAd = null;
                                }
                            }
                        });
            }
        });
    }

    /**
     * The null check runs on the calling thread. When no ad is ready, nothing is shown and native
     * code gets no callback. After an earned reward the field is cleared, and the later dismissal
     * reloads it.
     */
    public static void ShowRewardedInterstitial() {
        Log.e("sam reward Test", "0");
        Log.d(TAG, "ShowRewardedInterstitial");
        if (rewardedInterstitialAd != null) {
            Log.e("sam reward Test", "1");
            myGameActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rewardedInterstitialAd.show(myGameActivity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Log.e("sam reward Test", "2");
                            rewardCompleted();
                            if (rewardedInterstitialAd != null) {
                                rewardedInterstitialAd = null;
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Uses the spinrewardId string resource as its ad unit, not the placement config. A dismissal
     * clears the field and reloads it, while a failed show or failed load only clears it.
     */
    public static void LoadSpinRewadAd() {
        myGameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String adUnitId1 = myGameActivity.getResources().getString(R.string.spinrewardId);
                AdRequest adRequest = new AdRequest.Builder().build();

                RewardedAd.load(myGameActivity, adUnitId1, adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(TAG, adError.toString());
                        spinrewardedAd = null;

                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        spinrewardedAd = ad;
                        spinrewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                spinrewardedAd = null;

                                LoadSpinRewadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                spinrewardedAd = null;

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdImpression() {
                            }

                            @Override
                            public void onAdClicked() {
                            }
                        });

                    }
                });
            }
        });

    }

    /**
     * When no ad is ready, this starts a load and reports rewardAdShowFailed at once, so the
     * caller has to try again later. An earned reward calls rewardAdShowDone.
     */
    public static void ShowSpinRewadAd() {
        if (spinrewardedAd != null) {
            myGameActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Activity activityContext = myGameActivity;
                    spinrewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Handle the reward.
                            Log.d(TAG, "The user earned the reward.");
                            int rewardAmount = rewardItem.getAmount();
                            String rewardType = rewardItem.getType();
                            rewardAdShowDone();
                        }
                    });
                }
            });

        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
            LoadSpinRewadAd();
            rewardAdShowFailed();
        }
    }

    /*-----------------------------GameADzone Consent-------------------------------*/
    public static void GameADzoneConsent() {
        // The debug settings ask the consent library to treat a registered test device as if it
        // were in the EEA. Other devices use their real region.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(myGameActivity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("41C209A71B31CEF1CE925C6BFD6F01F5")
                .build();

        ConsentRequestParameters request = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(myGameActivity);
        // On a successful info update, the form is shown only if required, and the SDK starts only
        // when canRequestAds allows it afterwards. When the info update itself fails, the SDK is
        // started regardless.
        consentInformation.requestConsentInfoUpdate(
                myGameActivity, request,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            myGameActivity,
                            loadAndShowError -> {

                                if (loadAndShowError != null) {
                                    Log.w(
                                            "Show consent",
                                            String.format(
                                                    "%s: %s",
                                                    loadAndShowError.getErrorCode(),
                                                    loadAndShowError.getMessage()));
                                }
                                Log.w("consent-Dismissed", "GameADzoneLoadAlex");
                                if (consentInformation.canRequestAds()) {
                                    Log.w("consent-Dismissed", "GameADzoneLoadAlex");
                                    GameADzoneLoad();
                                }

                            }
                    );
                },
                requestConsentError -> {
                    Log.w("consent-Failure", "GameADzoneLoadAlexFailed");
                    GameADzoneLoad();
                    Log.w(
                            "consentInformation",
                            String.format(
                                    "%s: %s",
                                    requestConsentError.getErrorCode(), requestConsentError.getMessage()));
                });
    }

    /*----------------End GameADzone Consent-------------------------*/
    public static FrameLayout iconadholder;

    /**
     * Creates a content-sized holder with a generated id in the content view; native code can read
     * it through getIconAdPlaceholder.
     */
    private void startmokshsdk() {
        iconadholder = new FrameLayout(this);
        iconadholder.setId(View.generateViewId());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        iconadholder.setLayoutParams(layoutParams);
        ViewGroup rootView = findViewById(android.R.id.content);
        rootView.addView(iconadholder);
    }

    /**
     * Called only from the INSTALLED branch of the split install listener, after the asset manager
     * has been refreshed.
     */
    public static native void extraAssetsDowanloadComplete();

    public static FrameLayout getIconAdPlaceholder() {
        return iconadholder;
    }

    /*-----------------GameADzone AppOpen---------------------*/
    public static void AppOpenMethod_inApp(){
        System.out.println("AppOpenMethod_inApp_Alex");
    }
    /**
     * Shows the app-open ad only if it has already loaded. It then calls isItFirestTime and
     * ignores the result, only for its side effects on the stored flag and getSeconTime.
     */
    public static  void AppOpenMethod() {

        System.out.println("Alex2");
        if (GameADzoneAppOpenAd.isLoaded()) {
            System.out.println("mFirebaseRemoteConfig_AppOpenAdsMethodCall");
            GameADzoneAppOpenAd.show();
        } else {
            System.out.println("mFirebaseRemoteConfig_AppOpenAdsMethodCall_NOT");
        }
        isItFirestTime();
        }

    /**
     * A missing key counts as a first run. The first call stores false and returns true, and every
     * later call returns false and sets getSeconTime. commit writes to disk before the method
     * returns.
     */
    public static boolean isItFirestTime() {
        System.out.println("Alex1isItFirestTime");

        if(sharedPreferences.getBoolean("firstTime",true)){
            sharedEditor.putBoolean("firstTime",false);
            sharedEditor.commit();
            sharedEditor.apply();
            return true;
        }
        getSeconTime = true;
        return false;
     }

    /**
     * Asks Play for review info and launches the flow if that succeeds. Failures and thrown
     * exceptions are ignored, so native code gets no result either way.
     */
    public static void Review_Popup() {
        Log.d("Review_Popup", "Review_Popup:ENTER ");

        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            try {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();

                    Task<Void> flow = manager.launchReviewFlow(myGameActivity, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                        // Nothing to do once the review flow finishes.
                    });
                }
            } catch (Exception e) {
                // Review problems are ignored.
            }
        });
    }

    /**
     * Fetches and activates remote config again, and the outcome is not acted on.
     */
    private void fetchWelcome() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        task.isSuccessful();
                    }
                });

    }


    /**
     * Reads the "dinodaycareRemoteConfig" JSON: an "Info" array of objects with No, Name and Show,
     * plus Banner_AD_Delay and Ad_Popup_Display. Two entries {1,a,1} and {2,b,0} give "1,2" in
     * slot 0, "a,b" in slot 1 and "1,0" in slot 2.
     */
    public static void Print_All_Firebase_Value() {

        Key_String = mFirebaseRemoteConfig.getString("dinodaycareRemoteConfig");

        Log.d("MainActivity", "Key_String: " + Key_String);

        // Slots 0 to 9 are emptied on each call because the loop appends to them, so without this
        // reset repeated calls would duplicate the lists.
        String_Make[0] = "";
        String_Make[1] = "";
        String_Make[2] = "";
        String_Make[3] = "";
        String_Make[4] = "";
        String_Make[5] = "";
        String_Make[6] = "";
        String_Make[7] = "";
        String_Make[8] = "";
        String_Make[9] = "";

        String_Make[4] = String.valueOf(AdPlacementConfigController.interdifference);
        String_Make[7] = String.valueOf(AdPlacementConfigController.rewardedintertime);

        try {
            JSONObject mJsonObject = new JSONObject(Key_String);
            JSONArray mJsonArray = mJsonObject.getJSONArray("Info");
            Log.d("MainActivity", "jsonArray: " + mJsonArray.length());

            for (int i = 0; i < mJsonArray.length(); i++) {

                JSONObject mJsonObject1 = mJsonArray.getJSONObject(i);

                Num[i] = mJsonObject1.getString("No");

                Name[i] = mJsonObject1.getString("Name");

                Show[i] = mJsonObject1.getString("Show");

                Log.d("MainActivity", "Level_No: " + Num[i]);
                Log.d("MainActivity", "Name: " + Name[i]);
                Log.d("MainActivity", "Show: " + Show[i]);

                // The last entry gets no trailing comma, so three entries give "1,2,3" and not
                // "1,2,3,".
                if (i == mJsonArray.length() - 1) {

                    String_Make[0] = String_Make[0] + Num[i];
                    String_Make[1] = String_Make[1] + Name[i];
                    String_Make[2] = String_Make[2] + Show[i];

                } else {

                    String_Make[0] = String_Make[0] + Num[i] + ",";
                    String_Make[1] = String_Make[1] + Name[i] + ",";
                    String_Make[2] = String_Make[2] + Show[i] + ",";

                }

            }

            String_Make[8] = mJsonObject.getString("Banner_AD_Delay");
            String_Make[6] = mJsonObject.getString("Ad_Popup_Display");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("MainActivity", "Num: " + String_Make[0]);
        Log.d("MainActivity", "Show: " + String_Make[2]);
        Log.d("MainActivity", "Full_AD_Delay: " + String_Make[3]);
        Log.d("MainActivity", "Banner_AD_Delay: " + String_Make[4]);
        Log.d("MainActivity", "Ad_Popup_Display: " + String_Make[5]);
        Log.d("MainActivity", "rewardedintertime: " + String_Make[7]);

    }

    /**
     * Parses the remote config on every call, then returns slot i. Slots 3 and 5 return an empty
     * string, slots from 10 up return null, and any i outside 0 to 99 throws.
     */
    public static String Show_Level_call(int i) {
        Print_All_Firebase_Value();
        return String_Make[i];
    }

    //-------------------------------------------------------------------------------//

    public static void Screen_View_Name(String screenName) {
        Log.d("MainActivity", "screenName: " + screenName);
        Bundle params = new Bundle();

        params.putString("screen_name", screenName);
        params.putString("screen_class", "AppActivity");

        mFirebaseAnalytics.logEvent("screen_view", params);

    }

    /**
     * Returns null when no network is active, so callers must check before using the result.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();

    }

    /**
     * Returns this app's label from the package manager, or "(unknown)" if the lookup throws
     * NameNotFoundException.
     */
    public static String appName(){
        // Get the package manager
        PackageManager packageManager = myGameActivity.getPackageManager();

        // Initialise null
        ApplicationInfo applicationInfo = null;

        try {
            // It may throw exception if the package name is incorrect
            applicationInfo = packageManager.getApplicationInfo(myGameActivity.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException ignored) {
        }

        // return (String) if successful
        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
    }
    /**
     * Builds its result the same way as appName, so it returns the application label or
     * "(unknown)".
     */
    public static String appPackageName(){
        // Get the package manager
        PackageManager packageManager = myGameActivity.getPackageManager();

        // Initialise null
        ApplicationInfo applicationInfo = null;

        try {
            // It may throw exception if the package name is incorrect
            applicationInfo = packageManager.getApplicationInfo(myGameActivity.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException ignored) {
        }

        return (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");
    }

    /**
     * The title is used as the event name and as the value of the FirebaseUploadClick parameter,
     * so titles must follow Analytics event naming rules: letters, digits and underscores,
     * starting with a letter.
     */
    public static void firebaseEvent(String title) {
        Bundle params = new Bundle();
        params.putString("FirebaseUploadClick", title);
        mFirebaseAnalytics.logEvent(title, params);
    }

    /**
     * The title is used as the event name, the parameter key and the parameter value all at once.
     */
    public static void firebaseEventForUninstall(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(title, title);
        mFirebaseAnalytics.logEvent(title, bundle);
        Log.e("string android", title);
    }

    /**
     * Same test as isNetworkAvailable, with the engine context passed through getNetworkInfo.
     */
    public static boolean NetworkisConnected() {
        NetworkInfo info = getNetworkInfo(Cocos2dxActivity.getContext());
        return info != null && info.isConnected();
    }

    /**
     * The level is stored in the static field before the activity starts, so it is already in
     * place when the download screen is created.
     */
    public static void showDownloadscreen(int levelNo) {
        Cocos2dxDownloadActivity.levelNo = levelNo;
        Intent intent = new Intent(myGameActivity, Cocos2dxDownloadActivity.class);
        getContext().startActivity(intent);
    }

/**
 * Each native getter is called twice, once for the log and once for the value, then the three
 * strings are sent as a SELECT_CONTENT event.
 */
public static void FireBaseStutus(){
        Log.d("Dk3", firebaseid());
        Log.d("Dk3", firebasename());
        Log.d("Dk3", firebasetype());
        String name = firebaseid();
        String product = firebasename();
        String category = firebasetype();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, name);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, category);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    }

    public static void FireBaseScreenStutus(String screenName) {
        Log.d("MainActivity", "FireBasescreenName: " + screenName);
        Bundle params = new Bundle();

        params.putString("screen_name", screenName);
        params.putString("screen_class", screenName);

        mFirebaseAnalytics.logEvent("screen_view", params);

    }

    /**
     * Ignores levelNo and ends the process at once with System.exit, so no lifecycle callbacks
     * run.
     */
    public static void QuitGame(int levelNo) {
        Log.d("QuitGame", "QuitGame.");
        System.exit(0);
    }

    public static void rewardLoadChack() {
        if (!ISReward) {
            rewardAdShowFailed();
        } else {
            ISReward = false;
        }
    }

    /**
     * Ignores url and always shares the same fixed text with the store link, through a chooser.
     */
    public static void callShare(String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "crazy dino care dress up:: https://play.google.com/store/apps/details?id=com.blackatomgames.crazydinocaregame");
        myGameActivity.startActivity(Intent.createChooser(shareIntent, "Share Via"));
    }

    /**
     * Sends the application context and assets to native code again, like the install path, but
     * leaves sAssetManager as it is.
     */
    public static void getnewassets() {
        Cocos2dxHelper.nativeSetContext(myGameActivity.getApplicationContext(), myGameActivity.getApplicationContext().getAssets());
    }

    /**
     * ProcessPhoenix starts the given intent in a fresh process; finishAffinity then closes this
     * task's activities and System.exit ends the current process.
     */
    public static void restartApp() {

        Intent intent = new Intent(myGameActivity.getApplicationContext(), AppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        ProcessPhoenix.triggerRebirth(myGameActivity.getApplicationContext(), intent);

        myGameActivity.finishAffinity();
        System.exit(0);

    }
    @Override
    protected void onResume() {
            super.onResume();

    }

    /**
     * Native callbacks are called directly from the ad, install and config listeners above, with
     * no hop to the renderer thread.
     */
    public static native void rewardCompleted();
    public static native void fullAdAdComplate();
    /**
     * Receives a whole percentage from 0 to 100 from the asset pack listener.
     */
    public static native void updatecounter(int cnt);
    public static native void noInterNet();
    public static native void noSpaceLeft();
    public static native void unknownError();

    public static native void rewardAvailiable();
    public static native void rewardAdShowDone();
    public static native void rewardClose();
    public static native void rewardDismiss();
    public static native void rewardAdShowFailed();

    public static native void getdeviceLanguage(String languageCode);

    /**
     * These three native getters supply the item id, content type and item name that
     * FireBaseStutus logs.
     */
    public static native String firebaseid();

    public static native String firebasetype();

    public static native String firebasename();



}
