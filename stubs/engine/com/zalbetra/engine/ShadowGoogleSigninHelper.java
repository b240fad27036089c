// Stand-in for the native game engine: receives GoogleSigninHelper's native callbacks; see README.
package com.zalbetra.engine;

import com.zalbetra.tools.GoogleSigninHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleSigninHelper.class)
public class ShadowGoogleSigninHelper {
    @Implementation
    protected static void onSignined(int status) {
        NativeRecord.add("onSignined", status);
    }

    @Implementation
    protected static void onSignout(int status) {
        NativeRecord.add("onSignout", status);
    }
}
