/*
 * Hosts the game and owns the thread that native callbacks run on. onCreate registers the activity
 * in Global, starts a handler thread named GLThread, starts billing, requests the push token and
 * forwards the launch intent's deep link. queue posts work to that thread, and queueUITask posts
 * it, delayed, to the main looper. onDestroy stops the thread.
 */
package com.zalbetra.vegaskeno;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zalbetra.tools.Global;
import com.zalbetra.tools.GoogleSigninHelper;
import com.zalbetra.tools.IQueueableActivity;
import com.zalbetra.tools.NativeUtil;
import com.zalbetra.tools.SystemStatus;
import com.zalbetra.tools.billing.BillingHelper;
import com.zalbetra.tools.fb.FacebookHelper;

/**
 * The start. Its game thread stands for the engine's GL thread, which every native callback is
 * posted to.
 */
public class MainActivity extends Activity implements IQueueableActivity {
    static final int REQ_NOTIFICATION = 1003;

    HandlerThread m_GLThread;
    private Handler m_GLHandler;
    private final Handler m_UIHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Global.m_SavedInstanceState = savedInstanceState;
        Global.setMainActivity(this);

        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        m_GLThread = new HandlerThread("GLThread");
        m_GLThread.start();
        m_GLHandler = new Handler(m_GLThread.getLooper());

        BillingHelper.startUp(this, "");
        // Only a successful result overwrites SystemStatus.m_PushRegId; a failure keeps the old
        // value.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                SystemStatus.m_PushRegId = task.getResult();
            }
        });
        pushDeepLink(getIntent());

        // POST_NOTIFICATIONS has to be asked for only from API 33, and the request is skipped when
        // push is already on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NativeUtil.isPushOn()) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQ_NOTIFICATION);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        pushDeepLink(intent);
    }

    /**
     * Counts the stored deep links before and after pushShareKey and tells the engine only when
     * the count grew, e.g. from 1 to 2. An intent that adds no key sends nothing.
     */
    private void pushDeepLink(Intent intent) {
        int total = NativeUtil.deeplinkTotal();
        NativeUtil.pushShareKey(intent.getDataString());
        if (NativeUtil.deeplinkTotal() > total) {
            Global.runGLTask(new NativeUtil.SendDeepLinkEventInvoker());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQ_NOTIFICATION) {
            // An empty grantResults array, as for an interrupted request, counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            Global.runGLTask(new NativeUtil.onNotificationAuthGrantInvoker(granted ? 1 : 0));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
        GoogleSigninHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // quitSafely lets messages that are already due finish; posts made afterwards are refused.
        m_GLThread.quitSafely();
        super.onDestroy();
    }

    @Override
    public void queue(Runnable r) {
        m_GLHandler.post(r);
    }

    @Override
    public void queueUITask(Runnable r, long delayMillis) {
        m_UIHandler.postDelayed(r, delayMillis);
    }
}
