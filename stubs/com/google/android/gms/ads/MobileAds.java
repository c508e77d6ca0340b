// Stand-in for the Mobile Ads SDK entry: initialisation completes on the main looper, see stubs/README.md.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {

    /** InitializationStatus */
    public static final class InitializationStatus {
        @Override
        public String toString() {
            return "InitializationStatus{ready}";
        }
    }

    /** OnInitializationCompleteListener */
    public interface OnInitializationCompleteListener {
        void onInitializationComplete(InitializationStatus status);
    }

    /** initialize */
    public static void a(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Reports ready at once with no per-adapter statuses, which the SDK's status carries.
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }
}
