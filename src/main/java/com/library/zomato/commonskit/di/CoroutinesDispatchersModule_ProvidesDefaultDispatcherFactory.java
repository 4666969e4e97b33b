/*
 * Hands the shared Dispatchers.Default coroutine dispatcher to dependency injection on each get.
 * The provides-style null check makes get throw instead of returning null.
 */
package com.library.zomato.commonskit.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesDispatchersModule_ProvidesDefaultDispatcherFactory
        implements Provider {

    @Override
    public final Object get() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Rejects a null dispatcher
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
    }
}
