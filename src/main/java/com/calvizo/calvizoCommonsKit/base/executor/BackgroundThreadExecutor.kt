/*
 * Executor that drops null commands and hands every other Runnable to a ThreadPoolExecutor sized
 * from the processor count. Core size equals the processor count, and the maximum is twice that
 * count. Threads come from JobThreadFactory.
 */
package com.calvizo.calvizoCommonsKit.base.executor

import java.util.LinkedHashMap
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BackgroundThreadExecutor : Executor {

    @JvmField
    val executor: ThreadPoolExecutor

    init {
        val corePoolSize = Runtime.getRuntime().availableProcessors()
        val maxPoolSize: Int = Runtime.getRuntime().availableProcessors() * 2
        LinkedHashMap<Any?, Any?>()
        val keepAliveTime: Long = 10
        // An unbounded queue is never full, so the pool does not add threads past corePoolSize; on
        // 8 processors at most 8 run, and further tasks wait.
        val queue: BlockingQueue<Runnable> = LinkedBlockingQueue<Runnable>()
        val threadFactory: ThreadFactory = JobThreadFactory()
        executor = ThreadPoolExecutor(
            corePoolSize,
            maxPoolSize,
            keepAliveTime,
            TimeUnit.SECONDS,
            queue,
            threadFactory
        )
    }


    class JobThreadFactory : ThreadFactory {

        @JvmField
        var threadNumber: Int = 0

        @JvmField
        val namePattern: String = "g_android_%d"

        /**
         * Names threads g_android_0, g_android_1 and so on, taking the counter before incrementing
         * it.
         */
        override fun newThread(runnable: Runnable): Thread {
            return Thread(
                runnable,
                String.format(namePattern, threadNumber++)
            )
        }

    }

    override fun execute(command: Runnable?) {
        command ?: return
        executor.execute(command)
    }
}
