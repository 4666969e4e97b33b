/*
 * Sets up Hilt injection for the address form activity. The Hilt component manager is created
 * lazily the first time it is needed, guarded by componentLock, and its generated component is
 * returned on every call. At construction the class registers an InjectionContextListener, which
 * later uses that component to inject the activity. The default ViewModel factory is wrapped so
 * Hilt can supply ViewModels.
 */
package com.application.zomato.location.address.activity;

import androidx.lifecycle.ViewModelProvider;

import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class AddressFormBaseActivity extends BaseCommonsActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager, not a
     * half-published one.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped to true by InjectionContextListener before injecting, so injection runs at most once
     * per instance.
     */
    public boolean injected = false;


    public AddressFormBaseActivity() {
        // Registered in the constructor so the listener is in place before any context callback
        // can fire.
        addOnContextAvailableListener(new InjectionContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.activityComponentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                // Checked again inside the lock so two threads that both saw null still create
                // only one manager.
                if (this.activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.activityComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
