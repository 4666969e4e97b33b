/*
 * Builds coroutine scopes for background work by joining a dispatcher from the injected provider
 * with a new SupervisorJob and a logging context.
 */
package com.library.zomato.commonskit.di

import com.zomato.commons.logging.LoggingCoroutineContext
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class IoScopeFactory constructor(
    private val ioDispatcherProvider: Provider<CoroutineDispatcher>
) : Provider<CoroutineScope> {
    override fun get(): CoroutineScope = provideIoScope(ioDispatcherProvider.get())

    companion object {
        // Every call creates a new scope with its own SupervisorJob, so a failing child leaves its
        // siblings running.
        @JvmStatic
        fun provideIoScope(ioDispatcher: CoroutineDispatcher): CoroutineScope {
            // create Job
            val job = SupervisorJob()

            // create CoroutineScope
            return CoroutineScope(job + ioDispatcher + LoggingCoroutineContext(null))
        }
    }
}
