// Stand-in for the Google Mobile Ads SDK's reward; see README.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
