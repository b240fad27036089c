// Stand-in for the native game engine: receives Ads' native callbacks; see README.
package com.zalbetra.engine;

import com.zalbetra.tools.Ads;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Ads.class)
public class ShadowAds {
    @Implementation
    protected static void onShowAdsCompleted(int status) {
        NativeRecord.add("onShowAdsCompleted", status);
    }
}
