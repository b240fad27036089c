// Stand-in for the Mintegral SDK; see README.
package com.mbridge.msdk;

import android.content.Context;

public interface MBridgeSDK {
    void setConsentStatus(Context context, int status);

    void setDoNotTrackStatus(Context context, boolean doNotTrack);
}
