/*
 * Provider whose get call builds a fresh ZomatoNotificationChannelProvider each time, with no
 * caching.
 */
package com.application.zomato.app;

import javax.inject.Provider;

public final class ZomatoNotificationChannelProvider_Factory implements Provider {
    @Override
    public final Object get() {
        return new ZomatoNotificationChannelProvider();
    }
}
