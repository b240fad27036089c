// Stand-in for the Google Mobile Ads SDK's adapter status; see README.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State { READY }

    State getInitializationState();
}
