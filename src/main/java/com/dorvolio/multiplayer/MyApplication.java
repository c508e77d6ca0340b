/*
 * Application class that installs MultiDex, keeps the application context in a static field,
 * fetches remote configuration into adConfig, and offers an app open ad whenever the whole process
 * comes to the foreground. Per-activity callbacks keep currentActivity on the latest started
 * activity, and the process lifecycle's onStart passes that activity to
 * AppOpenAdManager.showAdIfAvailable. The nested manager holds the ad, its load time and the
 * loading and showing flags. A foreground event without a fresh ad only starts a load, so that ad
 * is shown at a later foreground event.
 */
package com.dorvolio.multiplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import app.settings.ChessPrefs;
import app.wiring.AppOpenAdDismissCallback;
import app.wiring.AppOpenAdNoOpCallback;
import app.wiring.InjectableApplication;
import app.wiring.Preconditions;

import androidx.lifecycle.DefaultLifecycleObserverDefaults;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Date;
import androidx.multidex.MultiDex;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class MyApplication extends InjectableApplication
                            implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Static so other classes can reach it, such as ProfileActivity when it loads the player
     * picture; it is null until onCreate runs.
     */
    public static Context appContext;
    /**
     * Latest started activity, left unchanged while an ad is showing; an ad is shown over this
     * activity or loaded with it.
     */
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;
    /**
     * The fetch listener calls its setters without a null check, so it must hold a ChessPrefs by
     * the time a fetch succeeds.
     */
    public ChessPrefs adConfig ;

    /**
     * MultiDex.install runs here, after super has attached the base context it needs, so secondary
     * dex files are loaded before onCreate or any other code uses their classes.
     */
    @Override
    public void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserverDefaults.onResume(this, owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserverDefaults.onDestroy(this, owner);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserverDefaults.onCreate(this, owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserverDefaults.onPause(this, owner);
    }

    /**
     * ProcessLifecycleOwner fires this when the app as a whole moves to the foreground, not on
     * each activity switch, so the ad is offered once per return from the background.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        AppOpenAdManager.showAdIfAvailable(appOpenAdManager, currentActivity);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserverDefaults.onStop(this, owner);
    }

     /**
      * Applies the built settings to the FirebaseRemoteConfig instance, then attaches a listener
      * to the task returned by b(). The listener runs later on the main thread, so adConfig is
      * updated after onCreate has returned.
      */
     public void fetchRemoteConfig() {
        final FirebaseRemoteConfig mFirebaseRemoteConfig;
      mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.b(3600);
        mFirebaseRemoteConfig.l(configSettings.a());
        mFirebaseRemoteConfig.b().addOnCompleteListener(task -> {
            // Only a successful task copies values into adConfig; on failure adConfig keeps its
            // previous values and the outcome is only logged.
            if (task.isSuccessful()) {
                Log.i("SplasScreen", "remote task Success:" );
                boolean x=mFirebaseRemoteConfig.c("onlinescreeninterstitial");
                boolean y=mFirebaseRemoteConfig.c("computerscreeninterstitial");
                boolean z=mFirebaseRemoteConfig.c("puzzlescreeninterstitial");

                boolean update=mFirebaseRemoteConfig.c("updateapp");

                long sVersionCode= mFirebaseRemoteConfig.d("stableversioncode");
                String s3 =mFirebaseRemoteConfig.f("serverupgrademessage");

                adConfig.setOnlineScreenInterstitialShown(x);
                adConfig.setComputerScreenInterstitialShown(y);
                adConfig.setPuzzlesScreenInterstitialShown(z);


                adConfig.setAppUpdateFlag(update);
                adConfig.setStableVersionCode(sVersionCode);
                adConfig.setServerUpgradeMessage(s3);

            } else {
                Log.i("SplasScreen", "remote task unSuccess:" );
            }
        });
    }
    /**
     * Activity callbacks are registered first so currentActivity is tracked from the first
     * activity. appOpenAdManager is created here because onStart and onActivityStarted use it
     * without a null check.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.registerActivityLifecycleCallbacks(this);

        appContext = getApplicationContext();
        Preconditions.initContext(this);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.a(this, initializationStatus -> Log.i("MyApplication", "Mobile Ads initialised initializationStatus::"+initializationStatus));

        // This registration is what makes onStart above run on each return to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        appOpenAdManager = new AppOpenAdManager();


        fetchRemoteConfig();
    }



    public interface AppOpenAdListener {

    }

    /** Class that loads and shows app open ads. */
    public static class AppOpenAdManager {

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        public long loadTime = 0;

        /** Constructor. */
        public AppOpenAdManager() {
        }

        /**
         * ad stays null until onAdLoaded, and isLoadingAd is true only while a request is pending.
         * isShowingAd is set just before show and blocks both a second show and updates to
         * currentActivity.
         */
        public AppOpenAd ad = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;


        /**
         * A showing ad ends the call at once. A missing or stale ad triggers loadAd with the
         * activity and returns without showing. Otherwise the dismiss callback, built with the
         * no-op listener made first, is attached before show.
         */
        public static void showAdIfAvailable(
                final AppOpenAdManager appOpenAdManager,
                Activity activity) {

            AppOpenAdNoOpCallback listener = new AppOpenAdNoOpCallback(appOpenAdManager);
            // If the app open ad is already showing, do not show the ad again.
            if (appOpenAdManager.isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            // If the app open ad is not available yet, load the ad.
            if (!appOpenAdManager.isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");

                appOpenAdManager.loadAd(activity);
                return;
            }
            Log.d("AppOpenAdManager", "Will show ad.");

            appOpenAdManager.ad.setFullScreenContentCallback(new AppOpenAdDismissCallback(appOpenAdManager,activity,listener));

            appOpenAdManager.isShowingAd = true;
            appOpenAdManager.ad.show(activity);
        }
          /** Check if an ad is loaded and was loaded less than four hours ago. */
        public boolean isAdAvailable() {
            // loadTime is in epoch milliseconds and the limit is 1000*60*60*4 = 14,400,000 ms. An
            // ad loaded 3 h 59 min ago gives 14,340,000 and counts; one loaded 4 h ago does not.
            boolean dateDifference = (new Date().getTime()) - this.loadTime < (1000 * 60 * 60 * 4);
            return ad != null && dateDifference;
        }

        /**
         * Load an ad.
         *
         * @param context Context used to load the ad.
         */
        public void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            // Set before the asynchronous request so a second call during the load stops at the
            // guard; both callbacks clear it, or no later load could start.
            isLoadingAd = true;
            AdRequest request = new AdRequest(new AdRequest.Builder());
            AppOpenAd.load(
                    context, context.getString(R.string.admob_appOpenId), request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd appOpenAd) {
                            // Called when an app open ad has loaded.
                            ad = appOpenAd;
                            isLoadingAd = false;
                            // Stamped together with ad, since isAdAvailable judges freshness from
                            // loadTime.
                            loadTime = (new Date()).getTime();
                            Log.d("AppOpenAdManager", "onAdLoaded.");
                            Toast.makeText(context,"onAdLoaded",Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Called when an app open ad has failed to load.
                            isLoadingAd = false;
                            // ad is left as it was, so the next foreground event finds no
                            // available ad and calls loadAd again.
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.b);
                            Toast.makeText(context,"onAdFailedToLoad",Toast.LENGTH_SHORT).show();

                        }
                    });
        }

        /** Returns whether an app open ad is currently showing. */
        public static boolean isAdShowing(AppOpenAdManager appOpenAdManager) {
            return appOpenAdManager.isShowingAd;
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is showing, newly started activities are ignored, so currentActivity stays
        // on the one the ad was shown over.
        if (!AppOpenAdManager.isAdShowing(appOpenAdManager)) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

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
