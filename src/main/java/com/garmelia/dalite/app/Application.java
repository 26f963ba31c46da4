package com.garmelia.dalite.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.parse.models.AppUser;
import app.startup.InitListener;

import com.garmelia.dalite.R;
import com.google.android.gms.ads.MobileAds;
import com.parse.Parse;
import com.parse.ParseObject;

public class Application extends android.app.Application implements android.app.Application.ActivityLifecycleCallbacks {

    public static Application instance;

    /** The activity in front, for work that must reach whatever screen is showing. */
    public Activity currentActivity;

    public static Application getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);

        ParseObject.registerSubclass(AppUser.class);
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());

        MobileAds.initialize(this, InitListener.instance);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
