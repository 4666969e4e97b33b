package com.library.zomato.commonskit.di;

import androidx.appcompat.c;

import javax.inject.Provider;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.o;
import kotlinx.coroutines.o0;
import kotlinx.coroutines.scheduling.b;

/**
 * Returns o.a_4 itself, not its R() result, so it differs from the main-immediate provider.
 */
public final class CoroutinesDispatchersModule_ProvidesMainDispatcherFactory
        implements Provider {

    @Override
    public final Object get() {
        b defaultDispatcher = o0.a_4;
        MainCoroutineDispatcher dispatcher = o.a_4;
        // Rejects a null dispatcher
        c.A(dispatcher);
        return dispatcher;
    }
}
