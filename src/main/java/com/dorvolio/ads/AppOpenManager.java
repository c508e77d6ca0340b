/*
 * Keeps at most one app-open ad and shows it when the observed lifecycle reaches ON_START, which
 * AppOpenManager_LifecycleAdapter forwards to onStart. The activity callbacks keep currentActivity
 * pointing at the latest started or resumed activity, which show needs. loadAd fills appOpenAd and
 * loadTime asynchronously through its callback; isAdAvailable checks both, and onStart either
 * shows the stored ad or starts a new load for a later start.
 */
package com.dorvolio.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import ads.AppOpenAdCallback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dorvolio.multiplayer.MyApplication;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.AdRequest;

import java.util.Date;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;
    /**
     * Static, so it is shared by every instance; onStart will not show while it is true, and this
     * class only reads it.
     */
    public static boolean isShowingAd = false;
    public Activity currentActivity;
    public long loadTime = 0;

    public void loadAd() {

        // Skips loading while an ad younger than four hours is held, so a fresh ad is not
        // replaced.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        appOpenAd = (AppOpenAd) ad;
                        loadTime = (new Date()).getTime();
                    }

                    // A failed load leaves appOpenAd and loadTime unchanged, so the next onStart
                    // without an available ad calls loadAd again.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                };

        AdRequest request = new AdRequest(new AdRequest.Builder());

        AppOpenAd.load(
                MyApplication.appContext,
                "ca-app-pub-0000000000000000/0000000000",
                request,
                1,
                loadCallback);
    }

    public boolean isAdAvailable() {
        // a loaded ad is only used for four hours
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            AppOpenAdCallback fullScreenContentCallback =
                    new AppOpenAdCallback(this);
            // The content callback is attached before show so it is in place for the ad's
            // full-screen events.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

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
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference so a later show is not handed a destroyed activity.
        currentActivity = null;
    }

}
