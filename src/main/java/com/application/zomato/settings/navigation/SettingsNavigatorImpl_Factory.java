/*
 * Supplies a new SettingsNavigatorImpl on each get call, through the javax.inject Provider
 * contract.
 */
package com.application.zomato.settings.navigation;

import javax.inject.Provider;

public final class SettingsNavigatorImpl_Factory implements Provider {
    @Override // javax.inject.Provider
    public final Object get() {
        return new SettingsNavigatorImpl();
    }
}
