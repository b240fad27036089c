/*
 * Checks FacebookHelper's login, sharing, game requests and invites by answering the screens it
 * starts and reading the callbacks the engine recorded.
 */
package com.zalbetra.tools.fb;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.GameRequestDialog;
import com.zalbetra.engine.NativeRecord;
import com.zalbetra.vegaskeno.GameTest;

import org.json.JSONObject;
import org.junit.Test;

import java.util.UUID;

public class FacebookTest extends GameTest {
    /** Plays the user on the screen last started; returns its intent. */
    private Intent answer(int result, Intent data) {
        // Screens start from a queue, so the queues run before the next started-for-result intent
        // is taken; such a screen must exist.
        runQueues();
        Intent screen = shadowOf(m_Activity).getNextStartedActivityForResult().intent;
        answer(screen, result, data);
        return screen;
    }

    private Intent loginAs(String user) throws Exception {
        // Logging out first makes login start a fresh screen. The answer carries the user id and a
        // token made of t plus the id.
        FacebookHelper.logout();
        FacebookHelper.login();
        return answer(RESULT_OK, new Intent().putExtra(AccessToken.USER_ID_KEY, user)
                .putExtra(AccessToken.ACCESS_TOKEN_KEY, "t" + user));
    }

    @Test
    public void login() throws Exception {
        Intent screen = loginAs("42");
        assertEquals(LoginManager.ACTION_LOGIN, screen.getAction());
        assertEquals("[public_profile, user_friends, user_birthday, user_gender, email]",
                screen.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS).toString());
        assertEquals(FacebookHelper.kOpend, FacebookHelper.getSessionState());
        assertEquals("t42", FacebookHelper.getAccessToken());
        // A login while the session is open starts no screen and answers ok with the token but an
        // empty user id.
        FacebookHelper.login();
        runQueues();
        FacebookHelper.logout();
        assertEquals(FacebookHelper.kClosed, FacebookHelper.getSessionState());
        assertEquals("", FacebookHelper.getAccessToken());
        // A cancelled screen answers code 2, and an OK result without token extras answers code 1,
        // both with an empty id and token.
        FacebookHelper.login();
        answer(RESULT_CANCELED, null);
        FacebookHelper.login();
        answer(RESULT_OK, new Intent());
        assertEquals("[onRespondedLogout[], onRespondedLogin[0, ok, 42, t42], onRespondedLogin[0, ok, , t42], "
                + "onRespondedLogout[], onRespondedLogin[2, cancel, , ], onRespondedLogin[1, error, , ]]", calls());
        // Index 3 is the callback of the second logout, which ran on the game thread.
        assertEquals("GLThread", NativeRecord.calls().get(3).thread);
    }

    @Test
    public void share() throws Exception {
        FacebookHelper.sharePost("https://example.com/keno");
        runQueues();
        // The log, not this activity: FacebookHelper's share dialog keeps the first MainActivity.
        assertTrue(log("Facebook").contains("share screen https://example.com/keno mode WEB"));
    }

    @Test
    public void requests() throws Exception {
        FacebookHelper.sendRequest("12,34", "Title", "Message", 7);
        Intent screen = answer(RESULT_OK, null);
        // The comma-separated ids become the recipients list; an empty string sends no recipients.
        assertEquals("[12, 34]", screen.getStringArrayListExtra(GameRequestDialog.EXTRA_RECIPIENTS).toString());
        FacebookHelper.sendRequest("", "Title", "Message", 7);
        assertNull(answer(RESULT_CANCELED, null).getStringArrayListExtra(GameRequestDialog.EXTRA_RECIPIENTS));
        FacebookHelper.invite();
        answer(RESULT_OK, null);
        FacebookHelper.invite();
        answer(RESULT_CANCELED, null);
        // Requests and invites both answer 1 for OK and 0 for cancel.
        assertEquals("[onRespondedSendRequest[1], onRespondedSendRequest[0], onRespondedInvite[1], "
                + "onRespondedInvite[0]]", calls());
    }

    @Test
    public void removeAppRequests() throws Exception {
        // A random user keeps requests left by other runs out of this user's list. Sending to the
        // id twice creates two requests.
        String user = UUID.randomUUID().toString();
        loginAs(user);
        FacebookHelper.sendRequest(user + "," + user, "Title", "Message", 0);
        answer(RESULT_OK, null);
        // A one-element array lets the callback lambda store its response.
        JSONObject[] mine = new JSONObject[1];
        Runnable list = new FacebookHelper.OpenGraphTask(new GraphRequest(null, "/me/apprequests", null,
                HttpMethod.GET, r -> mine[0] = r.getJSONObject()));
        // The task is run directly, and its response arrives through the queues.
        list.run();
        runQueues();
        assertEquals(2, mine[0].getJSONArray("data").length());
        // removeAppRequests deletes every request of the user, so the list then reads empty.
        FacebookHelper.removeAppRequests();
        runQueues();
        list.run();
        runQueues();
        assertEquals(0, mine[0].getJSONArray("data").length());
    }
}
