// Stand-in for the Google Mobile Ads SDK's rewarded ad: any ad unit serves one ad, watched to the end; see README.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import java.util.UUID;

public class RewardedAd {
    private static final String DOMAIN = "com.google.android.gms.ads";
    private final String m_UnitId;
    private final String m_ResponseId = UUID.randomUUID().toString();
    private FullScreenContentCallback m_Callback;
    private boolean m_Shown;

    private RewardedAd(String unitId) {
        m_UnitId = unitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        // Any non-empty id loads here with no network request, so the SDK's no-fill and network
        // failures never arrive.
        RewardedAd ad = adUnitId == null || adUnitId.isEmpty() ? null : new RewardedAd(adUnitId);
        Log.i("MobileAds", "load " + adUnitId + " -> " + (ad == null ? "no ad unit id" : ad.m_ResponseId));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: no ad unit id", DOMAIN)); // ERROR_CODE_INVALID_REQUEST
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        m_Callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        boolean again = m_Shown;
        m_Shown = true;
        Log.i("MobileAds", "show " + m_UnitId + " " + m_ResponseId + (again ? " already shown" : " watched, rewarded"));
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = m_Callback;
            if (again) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown", DOMAIN)); // ERROR_CODE_AD_REUSED
                }
                return;
            }
            // Showed, reward and dismissed fire back to back with no ad screen; the SDK rewards
            // only once the user has watched enough.
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            listener.onUserEarnedReward(new RewardItem() { });
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
