// Stand-in for the Facebook SDK's GameRequestDialog: the request screen is an activity started for a result; sent requests go to the in-memory graph; see README.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

public class GameRequestDialog {
    private static final int REQUEST_CODE = 64210;
    public static final String ACTION_GAME_REQUEST = "com.facebook.GAME_REQUEST";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_FILTERS = "filters";
    /** The preset recipients; in the answer, the ones the user picked when none were preset. */
    public static final String EXTRA_RECIPIENTS = "to";

    public static final class Result {
    }

    private final Activity m_Activity;
    private GameRequestContent m_Content;

    public GameRequestDialog(Activity activity) {
        m_Activity = activity;
    }

    public void show(GameRequestContent content) {
        m_Content = content;
        Intent screen = new Intent(ACTION_GAME_REQUEST).putExtra(EXTRA_TITLE, content.getTitle())
                .putExtra(EXTRA_MESSAGE, content.getMessage());
        if (content.getFilters() != null) {
            screen.putExtra(EXTRA_FILTERS, content.getFilters().name());
        }
        if (content.getRecipients() != null) {
            screen.putStringArrayListExtra(EXTRA_RECIPIENTS, new ArrayList<>(content.getRecipients()));
        }
        m_Activity.startActivityForResult(screen, REQUEST_CODE);
    }

    /** On OK the graph gets one app request per recipient, sent as the current user. */
    public void registerCallback(CallbackManager manager, final FacebookCallback<Result> callback) {
        manager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK || m_Content == null) {
                callback.onCancel();
                return;
            }
            List<String> to = m_Content.getRecipients();
            if (to == null && data != null) {
                to = data.getStringArrayListExtra(EXTRA_RECIPIENTS);
            }
            Log.i("Facebook", "request '" + m_Content.getTitle() + "' to " + to);
            for (String user : to == null ? new ArrayList<String>() : to) {
                Bundle params = new Bundle();
                params.putString("message", m_Content.getMessage());
                new GraphRequest(AccessToken.getCurrentAccessToken(), "/" + user + "/apprequests", params, HttpMethod.POST,
                        null).executeAsync();
            }
            callback.onSuccess(new Result());
        });
    }
}
