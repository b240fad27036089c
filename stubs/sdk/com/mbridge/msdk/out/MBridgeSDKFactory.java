// Stand-in for the Mintegral SDK: logs the consent and do-not-track status it is told; see README.
package com.mbridge.msdk.out;

import android.content.Context;
import android.util.Log;

import com.mbridge.msdk.MBridgeSDK;

public class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK() {
        @Override
        public void setConsentStatus(Context context, int status) {
            Log.i("Mintegral", "setConsentStatus " + status);
        }

        @Override
        public void setDoNotTrackStatus(Context context, boolean doNotTrack) {
            Log.i("Mintegral", "setDoNotTrackStatus " + doNotTrack);
        }
    };

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
