/*
 * Maps Hilt view model class names to providers that construct those view models. Each provider
 * holds an index chosen in the constructor, and get switches on it, building a new view model on
 * every call; the settings view model also receives a navigator from the singleton component. The
 * map keys must equal the names listed in ActivityComponent.getHiltInternalFactoryFactory.
 */
package com.application.zomato.app;

import com.google.common.collect.ImmutableMap;
import com.zomato.profile.account_settings.AccountSettingsViewModel;
import com.zomato.profile.settings.SettingsViewModel;

import javax.inject.Provider;

public final class ViewModelComponent extends ZomatoApp_HiltComponents$ViewModelC {
    public ViewModelProvider accountSettingsViewModelProvider;

    public ViewModelProvider settingsViewModelProvider;

    public ViewModelComponent(ZomatoAppSingletonComponent singletonComponent,
            ActivityRetainedComponent activityRetainedComponent) {
        // Indexes 0 and 1 must line up with the cases in ViewModelProvider.get.
        this.accountSettingsViewModelProvider = new ViewModelProvider<Object>(singletonComponent, 0);
        this.settingsViewModelProvider = new ViewModelProvider<Object>(singletonComponent, 1);
    }

    @Override
    public ImmutableMap getHiltViewModelMap() {
        return ImmutableMap.of("com.zomato.profile.account_settings.AccountSettingsViewModel", accountSettingsViewModelProvider, "com.zomato.profile.settings.SettingsViewModel", settingsViewModelProvider);
    }

    public static final class ViewModelProvider<T> implements Provider<T> {
        public final ZomatoAppSingletonComponent singletonComponent;

        /**
         * Selects which view model get builds; only 0 and 1 are handled.
         */
        public final int viewModelIndex;

        public ViewModelProvider(ZomatoAppSingletonComponent singletonComponent,
                int viewModelIndex) {
            this.singletonComponent = singletonComponent;
            this.viewModelIndex = viewModelIndex;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (viewModelIndex) {
                case 0: // com.zomato.profile.account_settings.AccountSettingsViewModel 
                    return (T) new AccountSettingsViewModel();

                case 1: // com.zomato.profile.settings.SettingsViewModel 
                    return (T) new SettingsViewModel(singletonComponent.settingsNavigatorProvider.get());

                // Any other index is a wiring error and fails with an AssertionError carrying that
                // index.
                default: throw new AssertionError(viewModelIndex);
            }
        }
    }
}
