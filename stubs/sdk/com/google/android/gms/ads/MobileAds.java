// Stand-in for the Google Mobile Ads SDK: starts the mediation adapters of the partner SDKs; see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class MobileAds {
    // the mediation adapters of the partner SDKs in the app
    private static final String[] ADAPTERS = {"applovin.AppLovinMediationAdapter", "fyber.FyberMediationAdapter",
        "mintegral.MintegralMediationAdapter", "unity.UnityMediationAdapter", "vungle.VungleMediationAdapter"};

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> adapters = new LinkedHashMap<>();
        for (String adapter : ADAPTERS) {
            adapters.put("com.google.ads.mediation." + adapter, () -> AdapterStatus.State.READY);
        }
        Log.i("MobileAds", "initialize " + adapters.keySet());
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(() -> adapters));
    }
}
