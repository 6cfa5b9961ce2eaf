package org.cocos2dx.cpp;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.play.core.splitcompat.SplitCompat;

import org.cocos2dx.lib.Cocos2dxActivity;

// This class only extends activity to support MultiDex and splits
public abstract class BaseCocos2dx extends Cocos2dxActivity {
    public BaseCocos2dx() {
        super();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this); // Required for multiDex
        SplitCompat.installActivity(this); // Required for splits
    }
}
