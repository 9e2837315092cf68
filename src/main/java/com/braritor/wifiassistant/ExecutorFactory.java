/*
 * Builds scheduled executors with one thread, so their tasks run one at a time.
 */
package com.braritor.wifiassistant;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class ExecutorFactory {

    // One worker thread from the given factory.
    public static ScheduledExecutorService create(ThreadFactory threadFactory) {
        return Executors.newScheduledThreadPool(1, threadFactory);
    }
}
