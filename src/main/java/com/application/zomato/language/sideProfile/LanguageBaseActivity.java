/*
 * Base activity for the language screen that lazily builds a Hilt activity component and requests
 * injection through a context-available listener it registers in its constructor. Its default
 * view-model factory is wrapped so Hilt can supply view models.
 */
package com.application.zomato.language.sideProfile;

import androidx.lifecycle.ViewModelProvider;

import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;

public abstract class LanguageBaseActivity extends ZToolBarActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public boolean injected;
    public final Object componentLock;

    public LanguageBaseActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available and injection can run then.
        this.addOnContextAvailableListener(new ContextAwareInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock keeps two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if(componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The parent's factory is passed in so the Hilt factory can defer to it for view models
        // Hilt does not handle.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
