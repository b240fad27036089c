/*
 * Keeps the app's main activity in static state so other code can reach it and post work to its
 * threads. setMainActivity must run before the other methods, which dereference the stored
 * activity. The task methods cast it to IQueueableActivity, so the activity must implement that
 * interface.
 */
package com.zalbetra.tools;

import android.app.Activity;
import android.os.Bundle;

public class Global {

    static String TAG = Global.class.getName();
    private static Activity m_MainActivity = null;

    public static Bundle m_SavedInstanceState = null;

    public static Activity getMainActivity() {
        return m_MainActivity;
    }

    public static IQueueableActivity getQueueableMainActivity() {
        return (IQueueableActivity)m_MainActivity;
    }

    public static void setMainActivity(Activity activity) {
        m_MainActivity = activity;
    }

    public static void setOrientationOnUIThread(int orientationFlag) {
        // Posts the check-and-set to the UI thread, so callers may use this from any thread.
        m_MainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    int activityOrientation = m_MainActivity.getRequestedOrientation();

                    // Requests a change only when the orientation differs from the current one.
                    if (activityOrientation != orientationFlag)
                        m_MainActivity.setRequestedOrientation(orientationFlag);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Same as the delayed overload with a delay of zero.
     */
    public static void runUITask(Runnable r) {
        ((IQueueableActivity)m_MainActivity).queueUITask(r, 0);
    }

    public static void runUITask(Runnable r, final long delayMillis) {
        ((IQueueableActivity)m_MainActivity).queueUITask(r, delayMillis);
    }

    public static void runGLTask(Runnable r) {
        ((IQueueableActivity)m_MainActivity).queue(r);
    }

}
