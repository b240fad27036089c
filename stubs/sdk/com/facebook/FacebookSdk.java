// Stand-in for the Facebook SDK's settings: logs what it is told, reads the app id from the manifest; see README.
package com.facebook;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public final class FacebookSdk {
    public static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

    public static void setAutoLogAppEventsEnabled(boolean flag) {
        Log.i("FacebookSdk", "setAutoLogAppEventsEnabled " + flag);
    }

    /** The app id that the manifest's meta-data names, or null when it names none. */
    public static String getApplicationId() {
        Application app = ActivityThread.currentApplication();
        try {
            Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString(APPLICATION_ID_PROPERTY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
