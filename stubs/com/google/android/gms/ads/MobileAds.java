// Stand-in for AdMob, an ad service.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    // Answers later on the main thread, as the real service does.
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The status is empty, without AdMob's adapter status map.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
