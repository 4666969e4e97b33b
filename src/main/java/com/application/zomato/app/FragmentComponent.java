/*
 * Fragment-level component that injects a settings navigator into the two settings fragments,
 * calling the singleton component's provider on each injection. It reports the activity
 * component's view model factory, so fragments can build the same Hilt view models as their
 * activity.
 */
package com.application.zomato.app;

import com.zomato.profile.account_settings.AccountSettingsFragment;
import com.zomato.profile.settings.SettingsFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponent extends ZomatoApp_HiltComponents$FragmentC {
    public final ZomatoAppSingletonComponent singletonComponent;

    public final ActivityComponent activityComponent;

    public FragmentComponent(ZomatoAppSingletonComponent singletonComponent,
            ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating keeps the fragment's view model key set identical to its activity's.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectFragment(SettingsFragment settingsFragment) {
        settingsFragment.navigationHelper = singletonComponent.settingsNavigatorProvider.get();
    }

    @Override
    public void injectFragment(AccountSettingsFragment accountSettingsFragment) {
        accountSettingsFragment.settingsNavigator = singletonComponent.settingsNavigatorProvider.get();
    }
}
