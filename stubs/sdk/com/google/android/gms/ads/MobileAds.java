// Stand-in for the Google Mobile Ads SDK: starts the mediation adapters of the partner SDKs present; see README.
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
    // adapter class -> the partner SDK class it needs in the app
    private static final String[][] ADAPTERS = {
        {"applovin.AppLovinMediationAdapter", "com.applovin.sdk.AppLovinPrivacySettings"},
        {"fyber.FyberMediationAdapter", "com.fyber.inneractive.sdk.external.InneractiveAdManager"},
        {"mintegral.MintegralMediationAdapter", "com.mbridge.msdk.out.MBridgeSDKFactory"},
        {"unity.UnityMediationAdapter", "com.unity3d.ads.metadata.MetaData"},
        {"vungle.VungleMediationAdapter", "com.vungle.ads.VunglePrivacySettings"}};

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> adapters = new LinkedHashMap<>();
        for (String[] a : ADAPTERS) {
            try {
                Class.forName(a[1], false, MobileAds.class.getClassLoader());
                adapters.put("com.google.ads.mediation." + a[0], () -> AdapterStatus.State.READY);
            } catch (ClassNotFoundException e) {
                // partner SDK not in the app: no adapter
            }
        }
        Log.i("MobileAds", "initialize " + adapters.keySet());
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(() -> adapters));
    }
}
