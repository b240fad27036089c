/*
 * Wraps Play Games Services SDK setup, a silent sign-in check, interactive sign-in and the
 * player-id lookup, sending each result back to native code. Each request posts a Runnable with
 * Global.runUITask, waits for the Play Games task to complete, then posts one of the invoker
 * classes with Global.runGLTask, and that invoker calls the matching native method. Status values
 * are 0 for an authenticated player and -1 otherwise, and the player id is empty when it could not
 * be read.
 */
package com.zalbetra.tools;

import android.util.Log;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;

public class GooglePlayGamesHelper {

    /**
     * Initializes the Play Games SDK against the main activity; failures are only logged.
     */
    public static void init(){
        try {
            PlayGamesSdk.initialize(Global.getMainActivity());
        }
        catch (Exception e){
            Log.i("GPG", e.toString());
        }
    }

    /**
     * Asks whether a player is already authenticated, without showing sign-in UI, and reports 0 or
     * -1 through onCheckSignIn.
     */
    public static void checkSignIn(){
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    PlayGames.getGamesSignInClient(Global.getMainActivity()).isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
                        // A failed task counts as not authenticated, and getResult is reached only
                        // when the task succeeded.
                        boolean isAuthenticated =
                                (isAuthenticatedTask.isSuccessful() &&
                                        isAuthenticatedTask.getResult().isAuthenticated());

                        if (isAuthenticated) {
                            Log.d("GPG", "checkSignIn success");
                            AddTask(new CheckSignInInvoker(0));
                        }
                        else {
                            Log.d("GPG", "checkSignIn fail");
                            AddTask(new CheckSignInInvoker(-1));
                        }
                    });
                }
                catch (Exception e){
                    Log.d("GPG", e.toString());
                    // Reports -1 when the client call itself throws, so native code still gets an
                    // answer.
                    AddTask(new CheckSignInInvoker(-1));
                }
            }
        };
        Global.runUITask(r);
    }

    /**
     * Reports the current player's id, or an empty string when the task fails or a call throws, so
     * native code receives one answer whether the lookup completes or throws.
     */
    static void getPlayerId() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    PlayGames.getPlayersClient(Global.getMainActivity()).getCurrentPlayer()
                            .addOnCompleteListener(task -> {
                                String playerId =  "";
                                try{
                                    if(task.isSuccessful()){
                                        playerId=task.getResult().getPlayerId();
                                    }
                                }
                                catch (Exception e){
                                    // keep the empty id on failure
                                }
                                Log.d("GPG", "playerId: " + playerId);
                                AddTask(new GetPlayerIdInvoker(playerId));
                            });
                }
                catch (Exception e){
                    Log.d("GPG", e.toString());
                    AddTask(new GetPlayerIdInvoker(""));
                }
            }
        };
        Global.runUITask(r);
    }

    /**
     * Starts interactive sign-in; it reports 0 on an authenticated result and -1 on any other
     * result, logging the task's exception message when there is one.
     */
    public static void signIn() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                PlayGames.getGamesSignInClient(Global.getMainActivity())
                        .signIn()
                        .addOnCompleteListener(
                                task -> {
                                    boolean isAuthenticated =
                                            (task.isSuccessful() && task.getResult().isAuthenticated());

                                    if (isAuthenticated) {
                                        Log.d("GPG", "signin success");

                                        AddTask(new SignInInvoker(0));
                                    } else {
                                        Log.d("GPG",
                                                "signin failed: " + (task.getException()!=null?task.getException().getMessage():""));

                                        AddTask(new SignInInvoker(-1));
                                    }
                                });
            }
        };        

        Global.runUITask(r);
    }

    /**
     * Implemented in native code and reached only through the invoker classes below.
     */
    private static native void onSignIn(int status);

    private static native void onGetPlayerId(String playerId);

    private static native void onCheckSignIn(int status);

    public static void AddTask(Runnable r){
        Global.runGLTask(r);
    }

    public static void AddUITask(Runnable r){
        Global.runUITask(r, 0);
    }

    public static void AddUITask(Runnable r, long t){
        Global.runUITask(r, t);
    }

    /**
     * Holds one result and passes it to its native method when the posted task runs; the two
     * invokers below follow the same pattern.
     */
    public static class GetPlayerIdInvoker implements Runnable {
        String _playerId;
        public GetPlayerIdInvoker(String playerId){
            _playerId = playerId;
        }

        @Override
        public void run() {
            GooglePlayGamesHelper.onGetPlayerId(_playerId);
        }
    }

    public static class SignInInvoker implements Runnable {
        int _status;
        public SignInInvoker(int status){
            _status = status;
        }

        @Override
        public void run() {
            GooglePlayGamesHelper.onSignIn(_status);
        }
    }

    public static class CheckSignInInvoker implements Runnable {
        int _status;
        public CheckSignInInvoker(int status){
            _status = status;
        }

        @Override
        public void run() {
            GooglePlayGamesHelper.onCheckSignIn(_status);
        }
    }
}
