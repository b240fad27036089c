package com.zalbetra.vegaskeno;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalbetra.engine.NativeRecord;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts MainActivity as Android would and runs its UI and game queues as the engine would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected MainActivity m_Activity;

    @Before
    public void startGame() {
        NativeRecord.clear();
        m_Activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runQueues();
    }

    /** Runs the UI queue and the game thread until neither has work left. */
    protected void runQueues() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(m_Activity.m_GLThread.getLooper()).idle();
        }
    }

    /** The user answers the screen. */
    protected void answer(Intent screen, int resultCode, Intent data) {
        shadowOf(m_Activity).receiveResult(screen, resultCode, data);
        runQueues();
    }

    /** The native callbacks the engine received, e.g. "[onSignIn[0]]". */
    protected static String calls() {
        return NativeRecord.calls().toString();
    }

    /** What a stand-in logged under the tag, each line ended with ';'. */
    protected static String log(String tag) {
        StringBuilder s = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            s.append(item.msg).append(';');
        }
        return s.toString();
    }
}
