// Stand-in for the native game engine: receives FBNativeInvoker's native callbacks; see README.
package com.zalbetra.engine;

import com.zalbetra.tools.fb.FBNativeInvoker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FBNativeInvoker.class)
public class ShadowFBNativeInvoker {
    @Implementation
    protected static void onRespondedLogin(int statuscode, String msg, String userid, String token) {
        NativeRecord.add("onRespondedLogin", statuscode, msg, userid, token);
    }

    @Implementation
    protected static void onRespondedLogout() {
        NativeRecord.add("onRespondedLogout");
    }

    @Implementation
    protected static void onRespondedSendRequest(int requeststatus) {
        NativeRecord.add("onRespondedSendRequest", requeststatus);
    }

    @Implementation
    protected static void onRespondedInvite(byte respondstatus) {
        NativeRecord.add("onRespondedInvite", respondstatus);
    }

    @Implementation
    protected static void onRespondedGetInvitableList(byte isSuccess, String data) {
        NativeRecord.add("onRespondedGetInvitableList", isSuccess, data);
    }
}
