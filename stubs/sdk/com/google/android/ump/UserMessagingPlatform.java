// Stand-in for the User Messaging Platform: one consent record per app; the form records the user's consent; see README.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Marks required consent obtained without showing a form, unlike the library, where the user
 * decides in a displayed form.
 */
public final class UserMessagingPlatform {
    private static ConsentInformation s_Info;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (s_Info == null) {
            s_Info = new ConsentInformation();
        }
        return s_Info;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        boolean required = info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED;
        FormError error = required && activity.isFinishing() ? new FormError(1, "Activity is finishing") : null; // INTERNAL_ERROR
        Log.i("UMP", "consent form " + (!required ? "not required" : error == null ? "shown, consent given" : error.getMessage()));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (required && error == null) {
                info.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
            }
            listener.onConsentFormDismissed(error);
        });
    }
}
