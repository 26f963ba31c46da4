/*
 * Sets up process-wide services at startup and keeps a static handle to itself, along with the
 * activity in the foreground. onCreate registers the Parse model subclasses before initializing
 * Parse with the server settings, then sets up Google login and mobile ads. Of the lifecycle
 * callbacks, only resume and pause do work, and they maintain currentActivity.
 */
package com.garmelia.dalite.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.parse.google.ParseGoogleLogin;
import app.parse.models.AppUser;
import app.parse.models.AutoMessage;
import app.parse.models.CallRecord;
import app.parse.models.ChatConversation;
import app.parse.models.Encounter;
import app.parse.models.Follow;
import app.parse.models.Gift;
import app.parse.models.LiveMessage;
import app.parse.models.Message;
import app.parse.models.Payment;
import app.parse.models.Picture;
import app.parse.models.Report;
import app.parse.models.Streaming;
import app.parse.models.Transaction;
import app.startup.InitListener;

import com.garmelia.dalite.R;
import com.google.android.gms.ads.MobileAds;
import com.parse.Parse;
import com.parse.ParseObject;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

public class Application extends android.app.Application implements android.app.Application.ActivityLifecycleCallbacks {

    /**
     * Assigned in onCreate, so before the application is created getInstance returns null and
     * getContext throws NullPointerException.
     */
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
        // Registered first so that every activity started afterwards is tracked in
        // currentActivity.
        registerActivityLifecycleCallbacks(this);
        EmojiManager.install(new GoogleEmojiProvider());

        // Each model subclass is registered before Parse.initialize, the order Parse needs so that
        // queries return these types instead of plain ParseObject.
        ParseObject.registerSubclass(AppUser.class);
        ParseObject.registerSubclass(AutoMessage.class);
        ParseObject.registerSubclass(CallRecord.class);
        ParseObject.registerSubclass(ChatConversation.class);
        ParseObject.registerSubclass(Encounter.class);
        ParseObject.registerSubclass(Follow.class);
        ParseObject.registerSubclass(Gift.class);
        ParseObject.registerSubclass(LiveMessage.class);
        ParseObject.registerSubclass(Message.class);
        ParseObject.registerSubclass(Payment.class);
        ParseObject.registerSubclass(Picture.class);
        ParseObject.registerSubclass(Report.class);
        ParseObject.registerSubclass(Streaming.class);
        ParseObject.registerSubclass(Transaction.class);
        // The application id, client key and server URL are read from string resources.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());

        ParseGoogleLogin.initialize(getString(R.string.google_server_client_id));

        MobileAds.initialize(this, InitListener.instance);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The field is cleared only when the paused activity is the tracked one. This way a pause
        // that arrives after another activity has already resumed does not wipe the newer value.
        if (currentActivity == activity) currentActivity = null;
    }

    /**
     * The remaining lifecycle callbacks are required by the interface and do nothing.
     */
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
