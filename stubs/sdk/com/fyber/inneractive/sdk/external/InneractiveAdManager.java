// Stand-in for the Fyber (DT Exchange) SDK: logs the consent it is told; see README.
package com.fyber.inneractive.sdk.external;

import android.util.Log;

public class InneractiveAdManager {
    public static void setGdprConsent(boolean wasGdprConsentGiven) {
        Log.i("Fyber", "setGdprConsent " + wasGdprConsentGiven);
    }
}
