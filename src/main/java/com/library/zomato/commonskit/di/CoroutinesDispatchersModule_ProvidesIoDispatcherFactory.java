package com.library.zomato.commonskit.di;

import androidx.appcompat.c;

import javax.inject.Provider;

import kotlinx.coroutines.o0;
import kotlinx.coroutines.scheduling.a;

/**
 * Returns the object held in o0.b_4 on every get, and no dispatcher is created here.
 */
public final class CoroutinesDispatchersModule_ProvidesIoDispatcherFactory
        implements Provider {

    @Override
    public final Object get() {
        a dispatcher = o0.b_4;
        // Rejects a null dispatcher
        c.A(dispatcher);
        return dispatcher;
    }
}
