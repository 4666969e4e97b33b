/*
 * Hands the shared Dispatchers.IO coroutine dispatcher to dependency injection on each get,
 * passing it through the provides-style null check before returning it.
 */
package com.library.zomato.commonskit.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesDispatchersModule_ProvidesIoDispatcherFactory
        implements Provider {

    @Override
    public final Object get() {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Rejects a null dispatcher
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
    }
}
