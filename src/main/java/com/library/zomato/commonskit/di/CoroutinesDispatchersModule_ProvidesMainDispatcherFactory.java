/*
 * Hands Dispatchers.Main, not its immediate variant, to dependency injection on each get; only the
 * immediate variant may skip dispatch when the caller is already on the main thread. The null
 * check makes get throw instead of returning null.
 */
package com.library.zomato.commonskit.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesDispatchersModule_ProvidesMainDispatcherFactory
        implements Provider {

    @Override
    public final Object get() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        // Rejects a null dispatcher
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
    }
}
