package com.zomato.appupdate.activities;

import androidx.lifecycle.ViewModelProvider;

import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity;

public abstract class AppUpdateBaseActivity extends BaseCommonsActivity implements dagger.hilt.internal.b {
  /**
   * volatile is required so that the double-checked locking in Fc() publishes a fully constructed
   * manager.
   */
  public volatile dagger.hilt.android.internal.managers.a componentManager;

  public final Object componentLock = new Object();

  /**
   * Only AppUpdateInjectionListener reads and sets this flag, so injection happens once per
   * instance.
   */
  public boolean injected = false;

  public AppUpdateBaseActivity() {
    be(new AppUpdateInjectionListener(this));
  }

  @Override
  public final Object Fc() {
    // Lazily create the component manager with double-checked locking
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.a(this);
        }
      }
    }
    return componentManager.Fc();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a.a(this, super.getDefaultViewModelProviderFactory());
  }
}
