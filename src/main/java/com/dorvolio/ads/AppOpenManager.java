package com.dorvolio.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import ads.AppOpenAdCallback;

import c.p.j_2;
import c.p.m;
import c.p.v;

import com.dorvolio.multiplayer.MyApplication;

import e.e.b.b.a.a0.a;
import e.e.b.b.a.f_2;

import java.util.Date;

/**
 * Holds at most one loaded app-open ad and shows it on ON_START. The activity callbacks track
 * which activity it is shown in.
 */
public class AppOpenManager implements m, Application.ActivityLifecycleCallbacks {

    public a.a_2 loadCallback;
    public a appOpenAd = null;
    public static boolean isShowingAd = false;
    public Activity currentActivity;
    public long loadTime = 0;

    public void loadAd() {

        // An unexpired ad is kept, so no second load starts.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new a.a_2() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        appOpenAd = (a) ad;
                        // Load time in milliseconds since the epoch, used by isAdAvailable for
                        // expiry.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(e.e.b.b.a.m loadAdError) {

                    }
                };

        f_2 request = new f_2(new f_2.a());

        a.load(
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

    @v(j_2.a.ON_START)
    public void onStart() {
        // isShowingAd is static, so it is shared by every instance.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            AppOpenAdCallback fullScreenContentCallback =
                    new AppOpenAdCallback(this);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Loads an ad now so one can be ready for a later start.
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
        // Cleared whichever activity is destroyed; the next start or resume sets it again.
        currentActivity = null;
    }

}
