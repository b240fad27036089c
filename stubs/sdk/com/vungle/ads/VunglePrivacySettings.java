// Stand-in for the Vungle (Liftoff) SDK's privacy settings: logs the consent it is told; see README.
package com.vungle.ads;

import android.util.Log;

public class VunglePrivacySettings {
    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        Log.i("Vungle", "setGDPRStatus " + optIn + " " + consentMessageVersion);
    }
}
