/*
 * Reacts to full-screen events of an app-open ad held by an AppOpenManager: it sets the shared
 * static showing flag when the ad appears, and on dismissal drops the used ad, clears the flag and
 * starts loading the next one.
 */
package ads;

import com.dorvolio.ads.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final com.dorvolio.ads.AppOpenManager appOpenManager;

    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError aVar) {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;

    }


    public AppOpenAdCallback(com.dorvolio.ads.AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
}
