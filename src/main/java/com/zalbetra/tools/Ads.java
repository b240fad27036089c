/*
 * Gathers ad consent through the User Messaging Platform, passes the outcome to each partner ad
 * SDK, starts Mobile Ads, and then loads and shows one rewarded ad at a time, reporting each
 * outcome to native code. The calls form a chain: requestGDPR posts InitAds to the UI thread,
 * InitAds fetches consent and calls initSdk whether or not that worked, and initSdk marks the
 * class ready once Mobile Ads finishes. showAds claims the single ad slot by storing the place id,
 * loads the ad on the UI thread and hands it to showLoadedAds. Outcomes reach the native
 * onShowAdsCompleted through Global.runGLTask: 0 for an earned reward, -1 for a busy slot or an ad
 * closed without reward, and -2 for a load or show failure. All state is static and shared by
 * these callbacks.
 */
package com.zalbetra.tools;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.facebook.FacebookSdk;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.ads.VunglePrivacySettings;

import java.util.Set;

public class Ads {
    public static final String TAG = "Ads";

    /**
     * Set by InitAds and read by initSdk and its completion listener; until InitAds has run it is
     * null, so initSdk's status checks throw into their catch blocks and consent setup is skipped.
     */
    private static ConsentInformation m_ConsentInformation;
    /**
     * Turns true only at the end of the Mobile Ads completion listener and is never reset to
     * false.
     */
    private static boolean m_AdsInited = false;

    /**
     * Empty means no ad is in progress; a non-empty value is the ad unit id being loaded or shown,
     * and it makes further showAds calls report -1 until a callback clears it.
     */
    private static String m_CurrentAdsPlaceId = "";
    /**
     * Holds the loaded ad until a reward, show failure or dismissal clears it; the dismissal
     * handler reads null here as the sign that the reward path has already reported.
     */
    private static RewardedAd m_RewardedAd;
    /**
     * True once a reward was earned for the current ad, so the dismissal handler does not also
     * report -1.
     */
    private static boolean m_Success;
    

    /**
     * Runs the whole consent and init chain on the UI thread with no delay, so it can be started
     * from any thread.
     */
    public static void requestGDPR() {
        Ads.AddUITask(new Runnable() {
            @Override
            public void run() {
                Ads.InitAds();
            }
        });
    }

    /**
     * Requests fresh consent info for the main activity; the success and error paths both end in
     * initSdk, so ads still start when consent cannot be gathered.
     */
    public static void InitAds() {
        Activity activity = Global.getMainActivity();

        // Marks the user as not under the age of consent for this request.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        m_ConsentInformation = UserMessagingPlatform.getConsentInformation(activity);
        m_ConsentInformation.requestConsentInfoUpdate(
                activity,
                params,
                ()->{
                    // Shows the consent form only when the platform says one is needed; this
                    // callback runs whether a form was shown, skipped or failed.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            activity,
                            loadAndShowError -> {
                                if(loadAndShowError!=null){
                                    Log.w(TAG, String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                                }

                                Log.i(TAG, "Ads Consent gathered");

                                initSdk(activity);
                            }
                    );
                },
                requestConsentError -> {
                    Log.w(TAG, String.format("%s: %s", requestConsentError.getErrorCode(), requestConsentError.getMessage()));

                    initSdk(activity);
                });
    }

    /**
     * Pushes the stored consent status to the partner SDKs and then starts Mobile Ads; each stage
     * has its own try block, so a throwing partner call does not stop Mobile Ads from starting.
     */
    public static void initSdk(Context context) {
        try{
            // OBTAINED grants consent to every partner below, REQUIRED withholds it, and any other
            // status leaves the partners at their own defaults. Example: with REQUIRED, each
            // partner call receives false, or 0 for the numeric status.
            if (m_ConsentInformation.getConsentStatus()==ConsentInformation.ConsentStatus.OBTAINED){
                Log.i(TAG, "Consent obtained");

                AppLovinPrivacySettings.setHasUserConsent(true, context);

                FacebookSdk.setAutoLogAppEventsEnabled(true);

                // The consent value set on MetaData takes effect only through commit.
                MetaData metaData = new MetaData(context);
                metaData.set("gdpr.consent", true);
                metaData.commit();

                VunglePrivacySettings.setGDPRStatus(true, "v1.0.0");

                MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, 1);
            }
            else if (m_ConsentInformation.getConsentStatus()==ConsentInformation.ConsentStatus.REQUIRED){
                Log.i(TAG, "Consent declined");

                AppLovinPrivacySettings.setHasUserConsent(false, context);

                FacebookSdk.setAutoLogAppEventsEnabled(false);

                MetaData metaData = new MetaData(context);
                metaData.set("gdpr.consent", false);
                metaData.commit();

                VunglePrivacySettings.setGDPRStatus(false, "v1.0.0");

                MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, 0);
            }
            else{
                Log.i(TAG, "Consent not required or unknown");
            }
        }
        catch(Exception e){
            Log.i(TAG, e.toString());
        }

        try{
            // The listener runs after the adapters report, so the partner flags it sets come after
            // initialization, and m_AdsInited becomes true only at its end.
            MobileAds.initialize(
                    context,
                    new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                            try{
                                // Repeats the OBTAINED/REQUIRED split for the partners configured
                                // after initialization; the do-not-track flag is always the
                                // inverse of consent.
                                if (m_ConsentInformation.getConsentStatus()==ConsentInformation.ConsentStatus.OBTAINED){
                                    InneractiveAdManager.setGdprConsent(true);
                                    
                                    MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(Global.getMainActivity(), false);
                                }
                                else if (m_ConsentInformation.getConsentStatus()==ConsentInformation.ConsentStatus.REQUIRED){
                                    InneractiveAdManager.setGdprConsent(false);
                                    
                                    MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(Global.getMainActivity(), true);
                                }
                            }
                            catch(Exception e){
                                Log.i(TAG, e.toString());
                            }

                            if (initializationStatus != null){
                                try{
                                    // Logs each adapter's initialization state under its class
                                    // name, which shows which partner failed to start.
                                    Set<String> adapterClass = initializationStatus.getAdapterStatusMap().keySet();
                                    for (String className : adapterClass) {
                                        AdapterStatus status = initializationStatus.getAdapterStatusMap().get(className);
                                        Log.i(TAG, className + " : " + status.getInitializationState());
                                    }
                                }
                                catch(Exception e){
                                    Log.i(TAG, e.toString());
                                }
                            }

                            // Still reached when the partner or logging steps throw, because their
                            // exceptions are caught above.
                            m_AdsInited = true;
                        }

                    });
        }
        catch(Exception e){
            Log.i(TAG, e.toString());
        }
    }

    public static boolean isAdsInited() {
        return m_AdsInited;
    }

    /**
     * Starts a rewarded ad for placeId unless one is already in progress, in which case -1 is
     * reported at once and nothing is loaded.
     */
    public static void showAds(String placeId) {
        if (!m_CurrentAdsPlaceId.equals("")) {
            Global.runGLTask(new OnShowAdsCompletedInvoker(-1));
        } 
        else {
            m_Success = false;
            // The slot is claimed before the task is posted to the UI thread, so a second call
            // made before loading begins already sees it as busy.
            m_CurrentAdsPlaceId = placeId;
            Global.runUITask(new Runnable() {
                @Override
                public void run() {
                    RewardedAdLoadCallback adLoadCallback =
                            new RewardedAdLoadCallback() {
                                @Override
                                public void onAdLoaded(RewardedAd rewardedAd) {
                                    // Stored before showLoadedAds is called, because its posted
                                    // task reads this field.
                                    m_RewardedAd = rewardedAd;
                                    showLoadedAds();
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {

                                    m_RewardedAd = null;
                                    // Freeing the slot lets the next showAds call load again.
                                    m_CurrentAdsPlaceId = "";
                                    Global.runGLTask(new OnShowAdsCompletedInvoker(-2));
                                }
                            };

                    AdRequest adRequest = new AdRequest.Builder().build();
                    RewardedAd.load(Global.getMainActivity(), m_CurrentAdsPlaceId,
                            adRequest, adLoadCallback);
                }
            });

        }
    }

    /**
     * Attaches the callbacks to the stored ad and shows it on the UI thread; m_RewardedAd must be
     * non-null when the posted task runs.
     */
    public static void showLoadedAds() {
        Global.runUITask(new Runnable() {
            @Override
            public void run() {
                Activity activity = Global.getMainActivity();

                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                m_RewardedAd = null;
                                m_CurrentAdsPlaceId = "";
                                Global.runGLTask(new OnShowAdsCompletedInvoker(-2));
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // A null ad here means the reward listener already cleared state
                                // and reported 0, so only the flag is reset. Example: a reward
                                // earned and then a close sends only 0, while a close before any
                                // reward sends -1 below.
                                if(m_RewardedAd==null){
                                    m_Success=false;
                                    return;
                                }
                                
                                m_RewardedAd = null;
                                m_CurrentAdsPlaceId = "";
                                if(!m_Success){
                                    Global.runGLTask(new OnShowAdsCompletedInvoker(-1));
                                }
                                m_Success=false;
                            }
                        };

                // Clears the slot and reports 0 as soon as the reward is earned, before the ad is
                // closed.
                OnUserEarnedRewardListener onUserEarnedRewardListener =
                        new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem item) {
                                Log.i(Ads.TAG, "onUserEarnedReward");
                                m_RewardedAd = null;
                                m_CurrentAdsPlaceId = "";
                                m_Success = true;
                                Global.runGLTask(new OnShowAdsCompletedInvoker(0));
                            }
                        };

                m_RewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
                m_RewardedAd.show(activity, onUserEarnedRewardListener);
            }
        });
    }

    public static void testAds() {
        Global.runUITask(new Runnable() {

            @Override
            public void run() {
            }
        });
    }

    public static void AddTask(Runnable runnable){
        Global.runGLTask(runnable);
    }

    /**
     * Delegates to the delayed overload with a delay of 0.
     */
    public static void AddUITask(Runnable runnable){
        Ads.AddUITask(runnable, 0);
    }

    public static void AddUITask(Runnable runnable, long delay){
        Global.runUITask(runnable, delay);
    }

    
    /**
     * Carries one status value and passes it to the native onShowAdsCompleted when the posted task
     * runs.
     */
    public static class OnShowAdsCompletedInvoker implements Runnable {
        int m_Status;

        public OnShowAdsCompletedInvoker(int status) {
            m_Status = status;
        }

        @Override
        public void run() {
            Ads.onShowAdsCompleted(m_Status);
        }
    }

    /**
     * Implemented in native code; it receives 0, -1 or -2 as set by the invokers above.
     */
    private static native void onShowAdsCompleted(int status);
}
