/*
 * Supplies a fresh AppUpdateHelper from each get call, sharing no instance.
 */
package com.application.zomato.di;

import javax.inject.Provider;

public final class AppUpdateModule_ProvidesAppUpdateCommunicatorFactory implements Provider {

    @Override
    public final Object get() {
        return new AppUpdateHelper();
    }
}
