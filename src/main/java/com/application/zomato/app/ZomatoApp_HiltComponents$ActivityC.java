/*
 * Abstract activity-level Hilt component type. It combines the injector interfaces for app
 * activities, language choosing, the address form, app-update activities and the profile with
 * Hilt's entry points for default ViewModel factories and for building fragment components.
 */
package com.application.zomato.app;

import com.application.zomato.activities.ZomatoActivityInjector;
import com.application.zomato.language.sideProfile.ChooseLanguageInjector;
import com.application.zomato.location.address.activity.AddressFormInjector;
import com.zomato.appupdate.activities.ActivityInjector;
import com.zomato.profile.ProfileInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ZomatoApp_HiltComponents$ActivityC implements ZomatoActivityInjector, ChooseLanguageInjector, AddressFormInjector, ActivityInjector, ProfileInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent, GeneratedComponent {
}
