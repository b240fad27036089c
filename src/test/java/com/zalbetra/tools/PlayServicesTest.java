/*
 * Checks the Play services jobs end to end: the advertising id, the push token fetched at start,
 * Play Games sign-in and player id, Google sign-in and One Tap through started screens, and
 * sign-out. Screens are answered through GameTest.answer, and results are read as the engine's
 * recorded callbacks.
 */
package com.zalbetra.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.zalbetra.engine.NativeRecord;
import com.zalbetra.vegaskeno.GameTest;
import com.zalbetra.vegaskeno.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Jobs 9, 11, 16-19: advertising id, push token, Play Games, Google sign-in, One Tap, sign-out. */
public class PlayServicesTest extends GameTest {
    @Test
    public void advertisingIdAfterWorkerAndGameThread() throws InterruptedException {
        // Cleared first, so a non-empty value proves that this fetch delivered it.
        SystemStatus.m_AdvertiseId = "";
        SystemStatus.fetchAdvertiseID();
        // The id is fetched off the main thread and then delivered through the queues. This polls
        // up to 200 times at 10 ms, about two seconds, and runs the queues on each pass.
        for (int i = 0; i < 200 && SystemStatus.getAdvertiseID().isEmpty(); i++) {
            Thread.sleep(10);
            runQueues();
        }
        assertFalse(SystemStatus.getAdvertiseID().isEmpty());
    }

    @Test
    public void pushTokenFetchedAtStartStaysTheSame() {
        String token = SystemStatus.getPushDeviceToken();
        assertFalse(token.isEmpty());
        // A new activity asks for the token again, and the same token must come back.
        SystemStatus.m_PushRegId = "";
        Robolectric.buildActivity(MainActivity.class).setup();
        runQueues();
        assertEquals(token, SystemStatus.getPushDeviceToken());
    }

    @Test
    public void playGamesSignsInThePlayer() {
        // Before init, checkSignIn answers -1 and the player id is empty. After init alone it
        // still answers -1; only after signIn do both calls answer 0 and give a real id.
        GooglePlayGamesHelper.checkSignIn();
        GooglePlayGamesHelper.getPlayerId();
        runQueues();
        GooglePlayGamesHelper.init();
        GooglePlayGamesHelper.checkSignIn();
        runQueues();
        GooglePlayGamesHelper.signIn();
        runQueues();
        GooglePlayGamesHelper.checkSignIn();
        GooglePlayGamesHelper.getPlayerId();
        runQueues();
        // Index 5 is the last onGetPlayerId, and its first argument is the id.
        Object id = NativeRecord.calls().get(5).args.get(0);
        assertFalse(id.toString().isEmpty());
        assertEquals("[onCheckSignIn[-1], onGetPlayerId[], onCheckSignIn[-1], onSignIn[0], onCheckSignIn[0], onGetPlayerId["
                + id + "]]", calls());
    }

    @Test
    public void googleSignInAnswersFromTheScreenThenFromTheKeptAccount() {
        GoogleSigninHelper.signout(); // forgets what an earlier test signed in
        // A cancelled screen answers -1, and an OK answer with account extras answers 0. A third
        // sign-in is answered 0 from the kept account without starting a screen.
        answer(signin(), Activity.RESULT_CANCELED, null);
        answer(signin(), Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ID, "42")
                .putExtra(GoogleSignIn.EXTRA_NAME, "Ann").putExtra(GoogleSignIn.EXTRA_EMAIL, "ann@example.com")
                .putExtra(GoogleSignIn.EXTRA_PHOTO_URL, "https://example.com/ann.png"));
        assertNull(signin());
        assertEquals("[onSignout[0], onSignined[-1], onSignined[0], onSignined[0]]", calls());
        assertEquals("42 Ann ann@example.com https://example.com/ann.png", GoogleSigninHelper.getUserId() + " "
                + GoogleSigninHelper.getUserName() + " " + GoogleSigninHelper.getEmail() + " " + GoogleSigninHelper.getPhotoUrl());
    }

    @Test
    public void oneTapSignUpAnswersWithTheCredential() {
        GoogleSigninHelper.signup();
        answer(screen(SignInClient.ACTION_ONE_TAP), Activity.RESULT_CANCELED, null);
        GoogleSigninHelper.signup();
        // The One Tap id extra serves as both the user id and the email.
        answer(screen(SignInClient.ACTION_ONE_TAP), Activity.RESULT_OK, new Intent().putExtra(SignInClient.EXTRA_ID, "bo@example.com"));
        assertEquals("[onSignined[-1], onSignined[0]]", calls());
        assertEquals("bo@example.com bo@example.com", GoogleSigninHelper.getUserId() + " " + GoogleSigninHelper.getEmail());
    }

    @Test
    public void googleSignOutForgetsTheAccount() {
        GoogleSigninHelper.signout();
        answer(signin(), Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ID, "42"));
        NativeRecord.clear();
        // After sign-out the next sign-in starts a screen again, and only the sign-out callback is
        // recorded since the clear.
        GoogleSigninHelper.signout();
        assertNotNull(signin());
        assertEquals("[onSignout[0]]", calls());
    }

    /** Google sign-in as the engine starts it: the sign-in screen it started, or null. */
    private Intent signin() {
        GoogleSigninHelper.signin();
        return screen(GoogleSignIn.ACTION_SIGN_IN);
    }

    private Intent screen(String action) {
        // The sign-in screen is started from a queue, so the queues run before the
        // started-for-result intent is taken.
        runQueues();
        IntentForResult started = shadowOf(m_Activity).getNextStartedActivityForResult();
        if (started == null) return null;
        assertEquals(action, started.intent.getAction());
        return started.intent;
    }
}
