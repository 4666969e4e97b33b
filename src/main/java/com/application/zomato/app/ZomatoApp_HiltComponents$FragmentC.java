/*
 * Abstract fragment-level Hilt component type combining the account-settings and settings fragment
 * injectors with the default ViewModel factory entry point for fragments.
 */
package com.application.zomato.app;

import com.zomato.profile.account_settings.AccountSettingsFragmentInjector;
import com.zomato.profile.settings.SettingsFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ZomatoApp_HiltComponents$FragmentC implements AccountSettingsFragmentInjector, SettingsFragmentInjector, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.android.components.FragmentComponent, GeneratedComponent {
}
