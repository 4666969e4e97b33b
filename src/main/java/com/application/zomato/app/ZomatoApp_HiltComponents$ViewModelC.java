/*
 * Abstract ViewModel-scoped Hilt component type that exposes the entry point used by Hilt's
 * ViewModel factory.
 */
package com.application.zomato.app;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ZomatoApp_HiltComponents$ViewModelC implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, GeneratedComponent {
}
