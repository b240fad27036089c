// Stand-in for the Facebook SDK's ShareDialog: the share screen is an activity started for a result with the link; see README.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private static final int REQUEST_CODE = 64207;
    public static final String ACTION_SHARE = "com.facebook.SHARE";

    public enum Mode {
        WEB
    }

    private final Activity m_Activity;
    private Uri m_Link;

    public ShareDialog(Activity activity) {
        m_Activity = activity;
    }

    /** The web dialog shows any link. */
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    /**
     * The mode is only logged in this stub; the SDK's dialog uses it to choose between its native,
     * web and feed forms.
     */
    public void show(ShareLinkContent content, Mode mode) {
        m_Link = content.getContentUrl();
        m_Activity.startActivityForResult(new Intent(ACTION_SHARE, m_Link), REQUEST_CODE);
        Log.i("Facebook", "share screen " + m_Link + " mode " + mode + " from " + m_Activity);
    }

    public void registerCallback(CallbackManager manager, final FacebookCallback<Sharer.Result> callback) {
        manager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                Log.i("Facebook", "shared " + m_Link);
                callback.onSuccess(new Sharer.Result());
            } else {
                callback.onCancel();
            }
        });
    }
}
