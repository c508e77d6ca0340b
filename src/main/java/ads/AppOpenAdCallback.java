package ads;

import com.dorvolio.ads.AppOpenManager;

import e.e.b.b.a.a;
import e.e.b.b.a.l_2;

public class AppOpenAdCallback extends l_2 {
    public final com.dorvolio.ads.AppOpenManager appOpenManager;

    @Override
    public void a() {
        // The used ad is dropped and the showing flag cleared before the next ad is requested.
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public void b(a aVar) {

    }

    @Override
    public void d() {
        // The static flag is shared by every AppOpenManager.
        AppOpenManager.isShowingAd = true;

    }


    public AppOpenAdCallback(com.dorvolio.ads.AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }
}
