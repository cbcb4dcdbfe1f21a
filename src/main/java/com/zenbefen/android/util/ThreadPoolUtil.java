package com.zenbefen.android.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Repeating background work.
 */
public class ThreadPoolUtil {

    /**
     * Runs the task now and then every period milliseconds on its own thread, until released.
     */
    public static ScheduledExecutorService executeScheduleAtFixedRate(Runnable task, long period) {
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        // Runs never overlap, and one that takes longer than the period delays the next. A task
        // that throws is not run again.
        service.scheduleAtFixedRate(task, 0, period, TimeUnit.MILLISECONDS);
        return service;
    }

    public static void releaseThreadPool(ScheduledExecutorService service) {
        // Interrupts a running task and drops any that are pending.
        service.shutdownNow();
    }
}
