package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.play.core.splitcompat.SplitCompat;

// This class only extends activity to support MultiDex and splits
public abstract class BaseSplashActivity extends Activity {
    public BaseSplashActivity() {
        super();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this); // Required for multiDex
        SplitCompat.installActivity(this); // Required for splits
    }
}
