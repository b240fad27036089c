package com.zalbetra.tools;

/**
 * The main activity's two task queues: queue runs on the game (GL) thread, queueUITask on the UI
 * thread after the delay.
 */
public interface IQueueableActivity {
    void queue(Runnable r);

    void queueUITask(Runnable r, long delayMillis);
}
