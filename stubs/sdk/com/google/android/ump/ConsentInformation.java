// Stand-in for the User Messaging Platform's consent information; see README.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class ConsentInformation {
    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private int m_Status = ConsentStatus.UNKNOWN;

    ConsentInformation() {
    }

    public synchronized int getConsentStatus() {
        return m_Status;
    }

    synchronized void setConsentStatus(int status) {
        m_Status = status;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        Log.i("UMP", "requestConsentInfoUpdate underAgeOfConsent=" + params.isTagForUnderAgeOfConsent());
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                // No server is asked, so status becomes REQUIRED everywhere and onFailure never
                // runs; the SDK can answer NOT_REQUIRED or fail.
                if (m_Status == ConsentStatus.UNKNOWN) {
                    m_Status = ConsentStatus.REQUIRED;
                }
            }
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }
}
