/*
 * Signs the user in with a Google account through either the classic sign-in screen or One Tap,
 * keeps the resulting profile fields in static state, and reports each outcome to native code.
 * signin and signup post their work to the UI thread and either finish at once or start an
 * activity for result; that result must be passed to onActivityResult, which fills the profile
 * fields from the returned account or credential. Every outcome reaches the native onSignined or
 * onSignout through Global.runGLTask, with 0 for success and -1 for failure. The getters return
 * whatever the last successful sign-in stored, and empty strings before any sign-in.
 */
package com.zalbetra.tools;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.zalbetra.vegaskeno.R;

public class GoogleSigninHelper {
    private static final String TAG = "GoogleSigninHelper";
    /**
     * All profile fields start empty and are overwritten on each successful sign-in; a value
     * copied from an account or credential can be null where that source lacks it.
     */
    private static String m_Token = "";
    private static String m_UserId = "";
    private static String m_UserName = "";
    private static String m_Email = "";
    private static String m_PhotoUrl = "";

    /**
     * Reuses the last signed-in account when it has an id and reports 0 without showing any UI;
     * otherwise it opens the sign-in screen with email requested, and the result arrives under
     * REQ_SIGN_IN.
     */
    public static void signin() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try{
                    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(Global.getMainActivity());
                    if(account!=null && account.getId()!=null){
                        getInfoFromAccount(account);
                        callSigninCallback(0);
                    } else{
                        GoogleSignInOptions gso =
                                new GoogleSignInOptions
                                        .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                        .requestEmail()
                                        .build();
                        Intent signInIntent = GoogleSignIn.getClient(Global.getMainActivity(), gso).getSignInIntent();
                        // Nothing is reported here; the status is sent from onActivityResult once
                        // the screen returns.
                        Global.getMainActivity().startActivityForResult(signInIntent, REQ_SIGN_IN);
                    }
                }
                catch (Exception e){
                    Log.d(TAG, e.toString());
                    callSigninCallback(-1);
                }
            }
        };
        Global.runUITask(runnable);
    }

    /**
     * Starts One Tap with Google ID token support for the server client id read from resources,
     * offers every account on the device rather than only those already authorized, and shows its
     * UI under REQ_ONE_TAP.
     */
    public static void signup(){
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try{
                    BeginSignInRequest signUpRequest = BeginSignInRequest.builder()
                            .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                                    .setSupported(true)
                                    .setServerClientId(Global.getMainActivity().getString(R.string.default_web_client_id))
                                    .setFilterByAuthorizedAccounts(false)
                                    .build())
                            .build();
                    Identity.getSignInClient(Global.getMainActivity()).beginSignIn(signUpRequest)
                            .addOnSuccessListener(Global.getMainActivity(), new OnSuccessListener<BeginSignInResult>() {
                                @Override
                                public void onSuccess(BeginSignInResult result) {
                                    try {
                                        // The null fill-in intent, zero flags and null options
                                        // start the sender with no extra data.
                                        ActivityCompat.startIntentSenderForResult(
                                                Global.getMainActivity(), result.getPendingIntent().getIntentSender(),
                                                REQ_ONE_TAP,
                                                null, 0, 0, 0, null);
                                    } catch (IntentSender.SendIntentException e) {
                                        Log.e(TAG, "Couldn't start One Tap UI: " + e.getLocalizedMessage());
                                        callSigninCallback(-1);
                                    }
                                }
                            })
                            .addOnFailureListener(Global.getMainActivity(), new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    Log.d(TAG, e.getLocalizedMessage());
                                    // Both failure paths report -1, so native code gets an answer
                                    // even when no One Tap UI appears.
                                    callSigninCallback(-1);
                                }
                            });
                }
                catch (Exception e){
                    Log.d(TAG, e.toString());
                    callSigninCallback(-1);
                }
            }
        };
        Global.runUITask(runnable);
    }

    /**
     * Signs out with the same options used for sign-in; the stored profile fields are left as they
     * are.
     */
    public static void signout() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try{
                    GoogleSignInOptions gso =
                            new GoogleSignInOptions
                                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestEmail()
                                    .build();
                    GoogleSignIn.getClient(Global.getMainActivity(), gso).signOut()
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    // Reports 0 once the sign-out task completes, without checking
                                    // whether it succeeded.
                                    callSignoutCallback(0);
                                }
                            });
                }
                catch (Exception e){
                    Log.d(TAG, e.toString());
                    callSignoutCallback(-1);
                }
            }
        };
        Global.runUITask(runnable);
    }

    /**
     * These codes link an activity result to the flow that started it, so they must not clash with
     * other request codes routed into onActivityResult.
     */
    private static final int REQ_ONE_TAP = 1001;
    private static final int REQ_SIGN_IN = 1002;
    /**
     * Routes a returned activity result by request code; results with any other code are ignored,
     * and each handled path ends in one status report.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQ_SIGN_IN:
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // Throws ApiException when Google Sign In failed
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    // An account without an id is treated as a failed sign-in.
                    if(account.getId()!=null){
                        getInfoFromAccount(account);
                        callSigninCallback(0);
                    }
                    else{
                        Log.d(TAG, "signInResult:failed account id is null");

                        callSigninCallback(-1);
                    }
                } catch (ApiException e) {
                    // Google Sign In failed
                    Log.d(TAG, "signInResult:failed code=" + e.getStatusCode());
                    callSigninCallback(-1);
                }
                break;
            case REQ_ONE_TAP:
                try {
                    // Decodes the One Tap credential from the returned intent and throws
                    // ApiException when the user cancelled or the flow failed.
                    SignInCredential credential = Identity.getSignInClient(Global.getMainActivity()).getSignInCredentialFromIntent(data);
                    m_Token = credential.getGoogleIdToken();
                    m_UserId = credential.getId();
                    m_UserName = credential.getDisplayName();
                    // A One Tap credential's id is the account's email address.
                    m_Email = credential.getId();
                    // A missing profile picture is stored as an empty string rather than null.
                    m_PhotoUrl = credential.getProfilePictureUri()!=null ? credential.getProfilePictureUri().toString() : "";
                    callSigninCallback(0);
                } catch (ApiException e) {
                    Log.d(TAG, "oneTapResult:failed code=" + e.getStatusCode());
                    callSigninCallback(-1);
                }
                break;
        }
    }

    /**
     * Copies the account's profile into the static fields and logs it; it serves both the reuse
     * path in signin and the REQ_SIGN_IN result.
     */
    public static void getInfoFromAccount(GoogleSignInAccount account){

        m_Token = account.getIdToken();
        m_UserId = account.getId();
        m_UserName = account.getDisplayName();
        m_Email = account.getEmail();
        m_PhotoUrl = account.getPhotoUrl()!=null ? account.getPhotoUrl().toString() : "";

        Log.d(TAG, "success: " + m_UserId + ", " + m_Email + ", " + m_PhotoUrl + ", " + m_UserName);
    }
    
    /**
     * Posts the native callback through Global.runGLTask instead of calling it directly; the
     * status is captured by the Runnable.
     */
    public static void callSigninCallback(int status) {
        Global.runGLTask(new Runnable() {
            @Override
            public void run() {
                onSignined(status);
            }
        });
    }

    public static void callSignoutCallback(int status) {
        Global.runGLTask(new Runnable() {
            @Override
            public void run() {
                onSignout(status);
            }
        });
    }

    /**
     * Returns the last stored value; the field rules above cover empty and null values.
     */
    public static String getUserId(){
        return m_UserId;
    }

    public static String getEmail() {
        return m_Email;
    }

    public static String getUserName() {
        return m_UserName;
    }

    public static String getPhotoUrl() {
        return m_PhotoUrl;
    }

    /**
     * Always reports that sign-in is available.
     */
    public static boolean canSignin() {
        return true;
    }

    /**
     * Implemented in native code; each receives 0 for success or -1 for failure.
     */
    private static native void onSignined(int status);
    private static native void onSignout(int status);
}
