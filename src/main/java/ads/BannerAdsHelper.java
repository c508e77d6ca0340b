/*
 * Fills a given layout with one adaptive AdMob banner sized to the screen width. loadBanner
 * empties the layout, adds a new AdView with the banner unit id from resources and attaches a
 * listener that only logs each ad event. It then sets the anchored adaptive size and starts the
 * request. A null layout makes the call do nothing.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.LinearLayout;

import com.dorvolio.multiplayer.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdsHelper {

    /**
     * Shared instance, created by getInstance on the first call without synchronization.
     */
    public static BannerAdsHelper instance;

    public static BannerAdsHelper getInstance() {
        if (instance == null) {
            instance = new BannerAdsHelper();
        }
        return instance;
    }


    public void loadBanner(Context context, LinearLayout adsLayout, AdCallback mainCallback) {
        if (adsLayout != null) {
            // Removes any earlier banner, so repeated calls leave only one ad view in the layout.
            adsLayout.removeAllViews();

            final BaseAdView adView = new AdView(context);
            adView.setAdUnitId(context.getString(R.string.admob_bannerId));
            adsLayout.addView(adView);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Log.i("d", "Banner Ad onAdClicked ");
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.i("d", "Banner Ad onAdClosed ");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    Log.i("d", "Banner Ad onAdFailedToLoad " + error.toString());
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.i("d", "Banner Ad onAdImpression ");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.i("d", "Banner Ad onAdLoaded ");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.i("d", "Banner Ad onAdOpened ");
                }
            });
            // Create an ad request.
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest manager = new AdRequest(builder);
            // The context must be an Activity, because the cast is how the code reaches its window
            // manager and display metrics; any other context throws ClassCastException here.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts the screen width from pixels to density-independent pixels, which the
            // adaptive size expects; for example 1080 px at density 2.625 gives 411.4, which the
            // cast truncates to 411 dp.
            int adWidth = (int) (widthPixels / density);
            // The size is set before the request is sent, because a banner needs its size before
            // it can load.
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth));
            // Start loading the ad in the background.
            adView.a(manager);
        }
    }

}
