/*
 * Holds a single-thread executor, so tasks submitted to it run one at a time, in submission order.
 * Construction first makes sure the EventBus instance exists.
 */
package com.pelnenix.pineperks.designpattern.mvvm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunner {
    public ExecutorService executor;
    public static AtomicReference<TaskRunner> instanceRef;

    public TaskRunner() {
        EventBus.getInstance();
        this.executor = Executors.newSingleThreadExecutor();
    }
}
