/*
 * Checks NativeUtil's clipboard, orientation and vibration calls against the activity's system
 * services. Calls that act through the queues need runQueues before their effect shows.
 */
package com.zalbetra.tools;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.Vibrator;
import android.view.Surface;
import android.view.WindowManager;

import com.zalbetra.vegaskeno.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowVibrator;

public class NativeUtilTest extends GameTest {

    @Test
    public void copyTextFillsTheClipboard() {
        // copyText goes through a queue, so the clipboard is read only after runQueues.
        NativeUtil.copyText("id-42");
        runQueues();
        ClipboardManager clipboard = m_Activity.getSystemService(ClipboardManager.class);
        assertEquals("id-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void orientationIsRequestedAndReadBack() {
        // changeToLandscape sets the orientation at once, unlike setOrientationOnUIThread below,
        // which needs the UI queue run first.
        NativeUtil.changeToLandscape();
        assertEquals(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, m_Activity.getRequestedOrientation());
        Global.setOrientationOnUIThread(SCREEN_ORIENTATION_PORTRAIT);
        runQueues();
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, m_Activity.getRequestedOrientation());

        // requested orientation, display rotation, getOrientation's code, the orientation it locks to
        int[][] cases = {
                {SCREEN_ORIENTATION_PORTRAIT, Surface.ROTATION_0, 1, SCREEN_ORIENTATION_PORTRAIT},
                {SCREEN_ORIENTATION_PORTRAIT, Surface.ROTATION_180, 2, SCREEN_ORIENTATION_REVERSE_PORTRAIT},
                {SCREEN_ORIENTATION_PORTRAIT, Surface.ROTATION_270, 3, SCREEN_ORIENTATION_REVERSE_LANDSCAPE},
                {SCREEN_ORIENTATION_PORTRAIT, Surface.ROTATION_90, 4, SCREEN_ORIENTATION_LANDSCAPE},
                {SCREEN_ORIENTATION_SENSOR_LANDSCAPE, Surface.ROTATION_0, 4, SCREEN_ORIENTATION_LANDSCAPE},
                {SCREEN_ORIENTATION_LANDSCAPE, Surface.ROTATION_180, 3, SCREEN_ORIENTATION_REVERSE_LANDSCAPE},
        };
        // Each case forces the requested orientation and the display rotation, then checks the
        // code getOrientation derives and the orientation that setAutoRotate(false) locks. For
        // example, portrait with ROTATION_270 reads as code 3 and locks reverse landscape, while
        // sensor landscape with ROTATION_0 reads as 4 and locks landscape.
        for (int[] c : cases) {
            m_Activity.setRequestedOrientation(c[0]);
            shadowOf(m_Activity.getSystemService(WindowManager.class).getDefaultDisplay()).setRotation(c[1]);
            assertEquals(c[2], NativeUtil.getOrientation());
            NativeUtil.setAutoRotate(false);
            assertEquals(c[3], m_Activity.getRequestedOrientation());
        }
        // Turning auto-rotate back on returns to sensor landscape, even after the last case locked
        // reverse landscape.
        NativeUtil.setAutoRotate(true);
        assertEquals(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, m_Activity.getRequestedOrientation());
        NativeUtil.changeToPortrait();
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, m_Activity.getRequestedOrientation());
    }

    @Test
    public void vibrateTapsTimesAndIgnoresOtherIds() {
        ShadowVibrator vibrator = shadowOf(m_Activity.getSystemService(Vibrator.class));
        // Id 3 gives a 6 ms tap whatever the duration. Id 0 vibrates for the given seconds, so
        // 0.25 s becomes 250 ms. Id 5 leaves the last duration unchanged.
        NativeUtil.vibrate(3, 0f);
        assertEquals(6, vibrator.getMilliseconds());
        NativeUtil.vibrate(0, 0.25f);
        assertEquals(250, vibrator.getMilliseconds());
        NativeUtil.vibrate(5, 1f);
        assertEquals(250, vibrator.getMilliseconds());

        // Without a vibrator no new vibration happens, so the last recorded 250 ms stays.
        vibrator.setHasVibrator(false);
        NativeUtil.vibrate(4, 0f);
        assertEquals(250, vibrator.getMilliseconds());
    }
}
