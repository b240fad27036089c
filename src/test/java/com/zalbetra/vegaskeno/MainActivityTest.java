/*
 * Checks the activity's lifecycle work. It registers itself as the main activity, runs game-thread
 * and delayed UI tasks on their threads, and forwards each deep link once. It also survives a
 * screen turn without restarting, and asks for and reports the notification permission.
 */
package com.zalbetra.vegaskeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.zalbetra.tools.Global;
import com.zalbetra.tools.NativeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class MainActivityTest extends GameTest {

    @Test
    public void startSetsTheMainActivityAndRunsBothQueues() {
        assertSame(m_Activity, Global.getMainActivity());
        Thread[] ran = new Thread[2];
        Global.runGLTask(() -> ran[0] = Thread.currentThread());
        // With a 1000 ms delay, the UI task stays pending through runQueues and runs on the main
        // thread only once the clock moves on 1000 ms.
        Global.runUITask(() -> ran[1] = Thread.currentThread(), 1000);
        runQueues();
        assertSame(m_Activity.m_GLThread, ran[0]);
        assertNull(ran[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertSame(Looper.getMainLooper().getThread(), ran[1]);
    }

    @Test
    public void deepLinksReachTheEngineNewestFirst() {
        // The plain launch in setup carries no link, so nothing is recorded.
        assertEquals("[]", calls());
        ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("a"))).setup();
        m_Activity = launch.get();
        // The second link arrives as a new intent to the same activity, and each link sends one
        // event on the game thread.
        launch.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("b")));
        runQueues();
        assertEquals("[sendDeepLinkEvent[], sendDeepLinkEvent[]]", calls());
        assertEquals("GLThread", com.zalbetra.engine.NativeRecord.calls().get(0).thread);
        assertEquals(2, NativeUtil.deeplinkTotal());
        // Keys pop newest first, and an empty queue answers an empty string.
        assertEquals("b", NativeUtil.popDeepLinkKey());
        assertEquals("a", NativeUtil.popDeepLinkKey());
        assertEquals("", NativeUtil.popDeepLinkKey());
    }

    @Test
    public void turningTheScreenKeepsTheGameAndItsLink() {
        ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("vegaskeno://gift/1"))).setup();
        m_Activity = launch.get();
        NativeUtil.changeToLandscape();
        Configuration landscape = new Configuration(m_Activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change leaves the same activity alive, so onCreate does not run again
        // and the link is sent once, not twice.
        launch.configurationChange(landscape);
        runQueues();
        assertSame(m_Activity, launch.get());
        assertFalse(m_Activity.isDestroyed());
        assertSame(m_Activity, Global.getMainActivity());
        assertEquals("[sendDeepLinkEvent[]]", calls());
        assertEquals(1, NativeUtil.deeplinkTotal());
        assertEquals("vegaskeno://gift/1", NativeUtil.popDeepLinkKey());
    }

    @Test
    public void notificationPermissionIsAskedAndAnswered() {
        // With notifications enabled the status reads 1 and setup asked for no permission; with
        // them disabled it reads 0.
        assertEquals(1, NativeUtil.getNotificationAuthStatus());
        assertNull(shadowOf(m_Activity).getLastRequestedPermission());
        shadowOf(m_Activity.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(0, NativeUtil.getNotificationAuthStatus());

        // A new activity started while notifications are off asks for POST_NOTIFICATIONS under
        // REQ_NOTIFICATION.
        m_Activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MainActivity.REQ_NOTIFICATION, shadowOf(m_Activity).getLastRequestedPermission().requestCode);
        String[] asked = {Manifest.permission.POST_NOTIFICATIONS};
        // The results are delivered directly. Granted answers 1 and denied answers 0, in that
        // order, once the game queue runs.
        m_Activity.onRequestPermissionsResult(MainActivity.REQ_NOTIFICATION, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        m_Activity.onRequestPermissionsResult(MainActivity.REQ_NOTIFICATION, asked, new int[]{PackageManager.PERMISSION_DENIED});
        runQueues();
        assertEquals("[onNotificationAuthGrant[1], onNotificationAuthGrant[0]]", calls());

        // The settings screen opens on this app's details page through a package: URI.
        NativeUtil.openAppSettings();
        Intent settings = shadowOf(m_Activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.zalbetra.vegaskeno", settings.getDataString());
    }
}
