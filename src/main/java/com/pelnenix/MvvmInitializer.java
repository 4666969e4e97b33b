/*
 * Constructing this class creates the shared TaskRunner holder on first use. Later constructions
 * find it and only read it.
 */
package com.pelnenix;

import com.pelnenix.pineperks.designpattern.mvvm.TaskRunner;

import java.util.concurrent.atomic.AtomicReference;

public final class MvvmInitializer {
    // Makes sure the shared TaskRunner instance exists.
    public MvvmInitializer() {
        AtomicReference<TaskRunner> instance = TaskRunner.instanceRef;
        if (instance != null) {
            instance.get();
        } else {
            // The null check is repeated under the lock because another thread may have created
            // the holder between the first check and acquiring the lock.
            synchronized (MvvmInitializer.class) {
                if (TaskRunner.instanceRef == null) {
                    TaskRunner.instanceRef = new AtomicReference<>(new TaskRunner());
                }
                TaskRunner.instanceRef.get();
            }
        }
    }
}
