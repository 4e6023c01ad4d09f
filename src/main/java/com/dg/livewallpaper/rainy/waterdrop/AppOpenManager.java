package com.dg.livewallpaper.rainy.waterdrop;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * App-open ad manager. On each start of the app into the foreground it shows the interstitial
 * that App preloaded over the current activity, unless an ad is already up or the user's own
 * move out of a screen (share, rate, about...) cleared actionPending or isActive.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd = false;
    public static boolean actionPending = true;
    public static boolean isActive = true;

    private Activity currentActivity;

    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        AppSession.sessionCount++;
        if (!App.inAppPurchased && App.interstitialAd != null && !isShowingAd && actionPending && isActive
                && currentActivity != null) {
            App.interstitialAd.show(currentActivity);
        }
        actionPending = true;
        isActive = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        AppSession.openCount++;
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
