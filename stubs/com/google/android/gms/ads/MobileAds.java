package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Mobile Ads SDK (an ad service, not rebuilt): initializing does nothing else. */
public final class MobileAds {
    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete();
    }
}
