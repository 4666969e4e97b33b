/*
 * Provider that builds a new DebugDrawerHelper on every get call.
 */
package com.application.zomato.app;

import javax.inject.Provider;

public final class DebugDrawerHelper_Factory implements Provider {
    @Override
    public final Object get() {
        return new DebugDrawerHelper();
    }
}
