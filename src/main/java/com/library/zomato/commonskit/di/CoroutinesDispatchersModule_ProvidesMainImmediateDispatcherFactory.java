package com.library.zomato.commonskit.di;

import androidx.appcompat.c;

import javax.inject.Provider;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.o;
import kotlinx.coroutines.o0;
import kotlinx.coroutines.scheduling.b;

/**
 * Returns o.a_4.R() rather than o.a_4, so its result differs from the main-dispatcher provider's.
 */
public final class CoroutinesDispatchersModule_ProvidesMainImmediateDispatcherFactory
        implements Provider {

    @Override
    public final Object get() {
        b defaultDispatcher = o0.a_4;
        MainCoroutineDispatcher dispatcher = o.a_4.R();
        // Rejects a null dispatcher
        c.A(dispatcher);
        return dispatcher;
    }
}
