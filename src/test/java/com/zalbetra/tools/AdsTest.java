/*
 * Checks that a consent request reaches each ad partner in a fixed order and starts ads, and how
 * rewarded-ad requests are answered.
 */
package com.zalbetra.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalbetra.vegaskeno.GameTest;

import org.junit.Test;

public class AdsTest extends GameTest {
    @Test
    public void consentReachesEveryPartnerAndAdsStart() {
        Ads.requestGDPR();
        runQueues();
        assertEquals("setHasUserConsent true;setAutoLogAppEventsEnabled true;commit {gdpr.consent=true};"
                + "setGDPRStatus true v1.0.0;setConsentStatus 1;setDoNotTrackStatus false;setGdprConsent true;",
                log("AppLovin") + log("FacebookSdk") + log("UnityAds") + log("Vungle") + log("Mintegral") + log("Fyber"));
        assertTrue(Ads.isAdsInited());
    }

    @Test
    public void rewardedAdRewardsOnceAnswersBusyAndFailedLoad() {
        Ads.showAds("unit");
        Ads.showAds("unit");
        runQueues();
        Ads.showAds("");
        runQueues();
        Ads.showAds("unit");
        runQueues();
        // The second show arrives while the first is busy and answers -1 before the first
        // completes with 0. An empty unit answers -2, and a later show succeeds again.
        assertEquals("[onShowAdsCompleted[-1], onShowAdsCompleted[0], onShowAdsCompleted[-2], onShowAdsCompleted[0]]",
                calls());
    }
}
