/*
 * Connects the Facebook Android SDK to native game code: login, logout, session and token queries,
 * link sharing, game request dialogs and clearing pending app requests. Outcomes go back as
 * FBNativeInvoker runnables handed to Global.runGLTask, and dialog work is wrapped in Runnable
 * tasks handed to Global.runUITask. Several entry points call lazyInit first, which builds the
 * shared CallbackManager, share dialog and read-permission list. SDK results reach registered
 * callbacks only when the activity forwards them through onActivityResult. Login and the request
 * dialog tasks each put a fresh manager into m_CallbackManager, so only the most recently created
 * one receives results.
 */
package com.zalbetra.tools.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.zalbetra.tools.Global;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookHelper {

    private static String TAG = "FacebookHelper";

    // lazyInit
    private static boolean m_Inited = false;
    private static boolean m_Request_login = false;
    /**
     * Filled once in lazyInit and used as the read permissions for the login flow.
     */
    private static List<String> m_Read_permissions = new ArrayList<String>();
    private static List<String> m_Publish_permissions = new ArrayList<String>();
    /**
     * Replaced by login, InviteTask and SendRequestDialogTask, and read by onActivityResult, so
     * results are dispatched only to callbacks registered on the current instance.
     */
    private static CallbackManager m_CallbackManager;
    private static ShareDialog m_ShareDialog = null;
    private static GameRequestDialog mRequestDialog;

    // GetLoginState
    public static final byte kClosed      = 0; // No access token.
    public static final byte kTokenLoaded = 1;
    public static final byte kOpend       = 2; // An access token is present.


    /**
     * Guarded by m_Inited, so the permissions are added only once. When there is no main activity
     * it throws before setting the flag, so the next call tries again.
     */
    public static void lazyInit() throws Exception {

        if(m_Inited)
            return;

        if(Global.getMainActivity() == null){
            Log.d(TAG,"Global.GetMainContext() is NULL");
            throw new Exception();
        }

        // The flag is set before the remaining setup, so if a later step throws, later calls skip
        // initialisation.
        m_Inited = true;



        m_Read_permissions.add("public_profile");
        m_Read_permissions.add("user_friends");
        m_Read_permissions.add("user_birthday");
        m_Read_permissions.add("user_gender");
        m_Read_permissions.add("email");

        m_CallbackManager = CallbackManager.Factory.create();

        // The share dialog is bound to the activity present at first init. Its callbacks ignore
        // every outcome, so native code gets no share result.
        m_ShareDialog = new ShareDialog(Global.getMainActivity());
        m_ShareDialog.registerCallback(
                m_CallbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                    }
                });


        // Picks up a token passed in the activity's launch intent and makes it the current one. An error is ignored.
        AccessToken.createFromNativeLinkingIntent(Global.getMainActivity().getIntent(), FacebookSdk.getApplicationId(), new AccessToken.AccessTokenCreationCallback() {
            @Override
            public void onSuccess(AccessToken token) {
                    AccessToken.setCurrentAccessToken(token);
            }

            @Override
            public void onError(FacebookException error) {
                ;
            }
        });
    }

    /**
     * With a current token, success is reported at once with an empty userid and no Graph call.
     * Otherwise it starts the read-permission login and reports once the profile request
     * completes.
     */
    public static void login() throws Exception {

        lazyInit();

        m_Request_login = true;

        final Activity mainActivity = Global.getMainActivity() ;

        if(AccessToken.getCurrentAccessToken() != null){
            Global.runGLTask(new FBNativeInvoker.OnRespondedLoginInvoker(0,"ok","",AccessToken.getCurrentAccessToken().getToken()));
            return;
        }

        // 这里我们简单实现，先直接登录，然后等待返回结果

        m_CallbackManager = CallbackManager.Factory.create();

        // The login flow is started before its callback is registered on the new manager; the
        // result comes back later through onActivityResult to that manager.
        LoginManager.getInstance().logInWithReadPermissions(mainActivity, m_Read_permissions);

        LoginManager.getInstance().registerCallback(m_CallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {

                // After login succeeds, a Graph "me" request fetches profile fields, and the
                // userid is reported only when the returned JSON contains "id".
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {

                                try {
                                    if (object != null && object.has("id")) {
                                        String userid = object.getString("id");
                                        // The token sent is read from the current access token
                                        // rather than from loginResult.
                                        Global.runGLTask(new FBNativeInvoker.OnRespondedLoginInvoker(0, "ok", userid, AccessToken.getCurrentAccessToken().getToken()));
                                    } else {
                                        Global.runGLTask(new FBNativeInvoker.OnRespondedLoginInvoker(1, "error", "", ""));
                                    }
                                }catch (JSONException e){
                                    // If reading "id" throws, only the stack trace is printed and
                                    // no login callback reaches native code.
                                    e.printStackTrace();
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,gender, birthday");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Global.runGLTask(new FBNativeInvoker.OnRespondedLoginInvoker(2,"cancel","",""));
            }

            @Override
            public void onError(FacebookException exception) {
                Global.runGLTask(new FBNativeInvoker.OnRespondedLoginInvoker(1,"error","",""));
            }

        });
    }

    public static void RequestGetMyInfo() throws Exception{

    }

    /**
     * Reports logout to native code even when no token was present, since logOut is called
     * unconditionally.
     */
    public static void logout() throws Exception {

        lazyInit();

        m_Request_login = false;

        LoginManager.getInstance().logOut();
        Global.runGLTask(new FBNativeInvoker.OnRespondedLogoutInvoker());
    }

    /**
     * Only checks for null, with no expiry check: null gives kClosed (0) and any token gives
     * kOpend (2). None of the overloads here returns kTokenLoaded.
     */
    public static byte getSessionState(AccessToken session) throws Exception {

        byte fbloginState =0;

        if(session == null){

            fbloginState = kClosed;

        }else {

            fbloginState = kOpend;

        }

        return fbloginState;
    }

    /**
     * Runs lazyInit first, then classifies the SDK's current token.
     */
    public static byte getSessionState() throws Exception {
        lazyInit();
        return getSessionState(AccessToken.getCurrentAccessToken());
    }

    /**
     * The context is not used and lazyInit is not called; for a null token it returns kClosed
     * directly, and otherwise it gives the same result as the AccessToken overload.
     */
    public static byte getSessionState(Context context) throws Exception {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        if(accessToken == null){

            return kClosed;
        }

        return getSessionState(accessToken);
    }

    /**
     * Returns the SDK's current token as is, which may be null when logged out.
     */
    public static AccessToken getActiveSession(Context context){

        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        if(accessToken == null) {

            accessToken = AccessToken.getCurrentAccessToken();
        }

        return accessToken;
    }


    public static void getFriendList(){

    }

    /**
     * Deletes the request node at "/" + id, so id "123" targets "/123". The response is ignored
     * and no lazyInit is done; RemoveAppRequestsTask calls it once per listed request.
     */
    public static void removeAppRequestItem(String id) throws Exception {

        /* make the API call */
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/" + id,
                null,
                HttpMethod.DELETE,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {

                    }
                }
        ).executeAsync();
    }

    /**
     * Must be called from the activity's result handler for login and dialog callbacks to fire.
     * Before any manager exists, the result is dropped.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // make it call back
        if(m_CallbackManager != null){
            m_CallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * This returns the getToken() string sent in login callbacks. It returns "" when there is no token.
     */
    public static String getAccessToken() throws Exception {
        lazyInit();
        AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
        if (currentAccessToken != null){
            return currentAccessToken.getToken();
        }else{
            return "";
        }
    }


    /**
     * The link travels in a Bundle under "link", which SharePostTask reads on the UI task.
     */
    public static void sharePost(final String link) throws Exception{
        lazyInit();
        Bundle parm = new Bundle();
        parm.putString("link",link);
        Global.runUITask(new SharePostTask(parm));
    }

    public static void inviteFriends(String id,String title,String message) throws Exception {

    }

    /**
     * "to" is a comma-separated id list and is stored only when non-empty; SendRequestDialogTask
     * splits it into recipients.
     */
    public static void sendRequest(String to, String title, String message, int userdata) throws Exception {
        lazyInit();
        Bundle parm = new Bundle();
        parm.putString("title", title);
        parm.putString("message", message);
        if (to.length() > 0) {
            parm.putString("to", to);
        }
        Global.runUITask(new SendRequestDialogTask(parm, userdata));
    }


    // Something special for invite
    public static void invite() throws Exception{
        // The outcome reaches native code through OnRespondedInviteInvoker: 1 for success, 0
        // otherwise.
        lazyInit();
        Global.runUITask(new InviteTask());
    }


    public static void removeAppRequests(){

        // "limit" 50 caps how many pending requests one listing returns, so at most 50 are deleted
        // per call. No lazyInit is done and no native callback is sent.
        final Bundle params = new Bundle();
        params.putString("limit", "50");

        Global.runUITask(new RemoveAppRequestsTask(params));
    }



    /*
    *
    *
    * 						FacebookRunnable

    *
    * */

    public static class InviteTask implements Runnable {

        @Override
        public void run() {
            try {
                // Shows a request dialog with fixed texts, filtered to people who do not use the
                // app.
                GameRequestDialog mRequestDialog = new GameRequestDialog(Global.getMainActivity());
                mRequestDialog.show(new GameRequestContent.Builder()
                        .setTitle("Play the best Vegas slots here")
                        .setMessage("Play VEGAS LIVE! Enjoy top-rated slots, video poker, black jack, and roulette. Get free coins now!")
                        .setFilters(GameRequestContent.Filters.APP_NON_USERS)
                        .build());


                // A new manager replaces the current one, so a pending login callback will no
                // longer receive results.
                m_CallbackManager = CallbackManager.Factory.create();

                mRequestDialog.registerCallback(m_CallbackManager,
                        new FacebookCallback<GameRequestDialog.Result>() {
                            public void onSuccess(GameRequestDialog.Result result) {
                                Global.runGLTask(new FBNativeInvoker.OnRespondedInviteInvoker((byte) 1));
                            }

                            public void onCancel() {
                                Global.runGLTask(new FBNativeInvoker.OnRespondedInviteInvoker((byte) 0));
                            }

                            public void onError(FacebookException error) {
                                Global.runGLTask(new FBNativeInvoker.OnRespondedInviteInvoker((byte) 0));
                            }

                        });

            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
                // A failure while building or showing the dialog still reports 0, so native code
                // always gets an invite answer from this path.
                Global.runGLTask(new FBNativeInvoker.OnRespondedInviteInvoker((byte) 0));
            }
        }
    }




    public static class inviteFriendTask {

    }


    public static class RemoveAppRequestsTask implements Runnable {
        Bundle _params = null;

        public RemoveAppRequestsTask(Bundle params){
            _params = params;
        }

        @Override
        public void run() {
            try {
                /* make the API call */
                new GraphRequest(
                        AccessToken.getCurrentAccessToken(),
                        "/me/apprequests",
                        _params,
                        HttpMethod.GET,
                        new GraphRequest.Callback() {
                            public void onCompleted(GraphResponse response) {
                                // With no response or no JSON body, nothing is deleted.
                                if (response == null)
                                    return;

                                JSONArray rawArray = null;
                                try {
                                    JSONObject resp = response.getJSONObject();
                                    if (resp == null)
                                        return;

                                    // A missing "data" array throws here, and the outer catch logs
                                    // it.
                                    rawArray = resp.getJSONArray("data");
                                    for (int idx = 0; idx < rawArray.length(); ++idx) {
                                        // The try sits inside the loop, so one bad entry is logged
                                        // and the remaining ids are still deleted.
                                        try {
                                            JSONObject notify = rawArray.getJSONObject(idx);
                                            String id = notify.getString("id");
                                            removeAppRequestItem(id);
                                        }catch (Exception e){
                                            Log.e(TAG,"removeAppRequestItem",e);
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG,"unexpected exception",e);
                                }
                            }
                        }
                ).executeAsync();

            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
            }
        }

    }


    public static class SharePostTask implements Runnable {

        Bundle _params = null;

        public SharePostTask(Bundle params){
            _params = params;
        }

        @Override
        public void run() {
            try {

                // When a link share cannot be shown, the task does nothing and logs nothing. WEB
                // mode makes the dialog use the web share flow.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(_params.getString("link")))
                            .build();
                    m_ShareDialog.show(linkContent, ShareDialog.Mode.WEB);
                }

            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
            }
        }
    }


    public static class SendRequestDialogTask implements Runnable {
        Bundle _params;
        int _userdata = 0;

        public SendRequestDialogTask(Bundle params, int userdata) {
            _params = params;
            _userdata = userdata;
        }

        @Override
        public void run() {
            try {

                // "to" is only set when recipients were given
                String to = _params.getString("to");
                // For example, "111,222" gives recipients ["111", "222"]; with no "to" the list is
                // null.
                List<String> recipientList = to == null ? null : Arrays.asList(to.split(","));
                GameRequestDialog mRequestDialog = new GameRequestDialog(Global.getMainActivity());
                mRequestDialog.show(new GameRequestContent.Builder()
                        .setMessage(_params.getString("message"))
                        .setTitle(_params.getString("title"))
                        .setRecipients(recipientList)
                        .build());

                // As in InviteTask, this replaces the manager that onActivityResult feeds.
                m_CallbackManager = CallbackManager.Factory.create();

                mRequestDialog.registerCallback(m_CallbackManager,
                        new FacebookCallback<GameRequestDialog.Result>() {
                            public void onSuccess(GameRequestDialog.Result result) {
                                Global.runGLTask(new FBNativeInvoker.OnRespondedSendRequestInvoker(1));
                            }

                            public void onCancel() {
                                Global.runGLTask(new FBNativeInvoker.OnRespondedSendRequestInvoker(0));
                            }

                            public void onError(FacebookException error) {
                                Global.runGLTask(new FBNativeInvoker.OnRespondedSendRequestInvoker(0));
                            }
                        });

            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
                // Exceptions while setting up report 0 so native code still receives a request
                // result.
                Global.runGLTask(new FBNativeInvoker.OnRespondedSendRequestInvoker(0));
            }

        }
    }


    public static class OpenGraphTask implements Runnable {

        /**
         * The request is supplied by the caller; its access token is overwritten when the task
         * runs.
         */
        public GraphRequest m_Req;

        public OpenGraphTask(GraphRequest req) {
            m_Req = req;
        }

        @Override
        public void run() {
            try {
                // Uses the token current at run time, not the one current when the task was built.
                m_Req.setAccessToken(AccessToken.getCurrentAccessToken());
                m_Req.executeAsync();
            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
                try {
                    // On failure the request's own callback is completed with a null response, so
                    // it must handle null. If that call throws, for instance because there is no
                    // callback, the error is only logged.
                    m_Req.getCallback().onCompleted(null);
                } catch (Exception e2) {
                    Log.e(TAG, e2.toString(), e2);
                }

            }
        }
    }

    public static void onSaveInstanceState(Bundle outState) {
    }
}
