package com.library.zomato.commonskit.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Returns Dispatchers.getMain().getImmediate() rather than o.a_4, so its result differs from the main-dispatcher provider's.
 */
public final class CoroutinesDispatchersModule_ProvidesMainImmediateDispatcherFactory
        implements Provider {

    @Override
    public final Object get() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain().getImmediate();
        // Rejects a null dispatcher
        Preconditions.checkNotNullFromProvides(dispatcher);
        return dispatcher;
    }
}
