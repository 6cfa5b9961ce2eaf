/*
 * Full-screen activity where the user picks an age group once. It hides the system bars, publishes
 * itself through static fields that the adapter uses for drawables, and lists the labels in
 * `ages`. The first tap maps the row index to an underscore key, then closes the screen. It also
 * saves the key to shared preferences and sends it as a Firebase event.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blackatomgames.crazydinocaregame.R;
import com.gameadzone.GameAdZoneBanner;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxReflectionHelper;

public class AgeSelectionActivity extends Activity {
    private static final String PREF_NAME = "MySharedPref";
    public static Context contextage;
    public static Activity activityage;
    /**
     * Static, so it stays true for the rest of the process; only the first tap is acted on.
     */
    private static Boolean istaped = false;
    public static GameAdZoneBanner gameAdzoneAgeBanner;

    private TextView righttick, tv_select_language;

    /**
     * The order here must match the `switch` cases below, which map each index to a stored key.
     */
    private String[] ages = {
            "5 and under", "6-8", "9-12",
            "13-15", "16-17", "18 and over"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ageselection);
        hideVirtualButton();
        righttick = findViewById(R.id.tv_tick_age);
        // Must be set before `setAdapter`, because binding rows reads this context.
        contextage = this;
        activityage = this;

        AppActivity.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        tv_select_language = findViewById(R.id.tv_select_language);

        RecyclerView recyclerView = findViewById(R.id.recycler_view_age);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AgeAdapter adapter = new AgeAdapter(this.ages, new AgeAdapter.OnLanguageClickListener() {
            @Override
            public void onLanguageClick(int position) {
                if (!istaped) {
                    istaped = true;
                    // For example, tapping the third row (index 2) yields "9_12", which is saved
                    // and logged as event "userage9_12".
                    switch (position) {
                        case 0:
                            selectedage = "5_and_under";
                            break;

                        case 1:
                            selectedage = "6_8";
                            break;

                        case 2:
                            selectedage = "9_12";
                            break;

                        case 3:
                            selectedage = "13_15";
                            break;

                        case 4:
                            selectedage = "16_17";
                            break;

                        case 5:
                            selectedage = "18_and_over";
                            break;
                    }

                    // The flag is set and the activity finishes before the preference write and
                    // analytics event that follow.
                    startNextActivity(contextage);
                    Log.d("UserAge", selectedage);
                    saveString(contextage, "isAgeselected", selectedage);
                    AppActivity.firebaseEventForUninstall("userage" + selectedage);

                }
            }
        });
        recyclerView.setAdapter(adapter);

    }


    public static String selectedage;
    /**
     * Returns null until a selection is made in the current process, because the value is kept
     * only in this static field.
     */
    public static String getage() {

        return selectedage;
    }

    /**
     * Closes the activity held in `activityage` and sets `SplashScreenActivity.activityfinish` to
     * true.
     */
    private static void startNextActivity(Context context) {

        SplashScreenActivity.activityfinish=true;
        activityage.finish();
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Written to the "MySharedPref" file; `apply` commits in the background without blocking
        // the UI thread.
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The empty body means the back key does nothing, so the screen can only be left by choosing
     * an age.
     */
    @Override
    public void onBackPressed() {
        // Disable the back button
    }

    protected void hideVirtualButton() {
        try {
            // Looks up each `View` flag by name through reflection and ORs them into one integer.
            // A missing constant would unbox null and throw a NullPointerException, which the
            // catch below logs.
            Object[] visibility = new Object[]{
                    Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION")
                            | Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN")
                            | Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_HIDE_NAVIGATION")
                            | Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_FULLSCREEN")
                            | Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_IMMERSIVE_STICKY")
                            | Cocos2dxReflectionHelper.<Integer>getConstantValue(View.class, "SYSTEM_UI_FLAG_LAYOUT_STABLE")};

            // Calls `setSystemUiVisibility` on the decor view to hide the navigation and status
            // bars in sticky immersive mode.
            Cocos2dxReflectionHelper.<Void>invokeInstanceMethod(this
                    .getWindow()
                    .getDecorView(),
                    "setSystemUiVisibility", new Class[]{Integer.TYPE}, visibility);
        } catch (NullPointerException e) {
            Log.e("Tobin", "hideVirtualButton", e);
        }
    }
}
