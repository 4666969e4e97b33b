/*
 * Hilt base for the app-update activity. The constructor registers a listener that injects once a
 * context exists. generatedComponent lazily builds a single ActivityComponentManager per activity
 * instance. The default view-model factory is wrapped by Hilt's activity factory.
 */
package com.zomato.appupdate.activities;

import androidx.lifecycle.ViewModelProvider;

import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity;

public abstract class AppUpdateBaseActivity extends BaseCommonsActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked first null check in generatedComponent sees a fully built
   * manager.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set by AppUpdateInjectionListener so that injection runs only once per activity.
   */
  public boolean injected = false;

  public AppUpdateBaseActivity() {
    addOnContextAvailableListener(new AppUpdateInjectionListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Lazily create the component manager with double-checked locking
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
