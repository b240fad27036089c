// Stand-in for the native game engine: receives NativeUtil's native callbacks; see README.
package com.zalbetra.engine;

import com.zalbetra.tools.NativeUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeUtil.class)
public class ShadowNativeUtil {
    @Implementation
    protected static void sendDeepLinkEvent() {
        NativeRecord.add("sendDeepLinkEvent");
    }

    @Implementation
    protected static void onNotificationAuthGrant(int iValue) {
        NativeRecord.add("onNotificationAuthGrant", iValue);
    }
}
