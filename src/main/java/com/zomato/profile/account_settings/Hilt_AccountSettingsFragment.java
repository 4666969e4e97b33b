/*
 * Sets up Hilt injection for AccountSettingsFragment as it attaches. On attach it builds a context
 * wrapper tied to this fragment, lazily creates a FragmentComponentManager, casts its component to
 * AccountSettingsFragmentInjector and injects the fragment at most once. getContext and
 * onGetLayoutInflater hand out component-backed contexts. getDefaultViewModelProviderFactory sends
 * view model creation through Hilt's fragment factory. Both onAttach overrides share
 * componentContext and injectedFlag, so whichever runs first does the setup and the injection.
 */
package com.zomato.profile.account_settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zomato.ui.common.BaseComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


import dagger.hilt.internal.Preconditions;

/**
 * Wraps Fragments that need to inject members or use hilt-viewmodels.
 */
public abstract class Hilt_AccountSettingsFragment extends BaseComposeFragment implements GeneratedComponentManager<Object> {
  public android.content.ContextWrapper componentContext;
  /**
   * Set from a Hilt flag read off the base context when the wrapper is built; while true,
   * getContext keeps returning the wrapper after the base context is gone.
   */
  public boolean injected;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  public boolean injectedFlag = false;

  @NonNull
  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field and componentLock makes sure only one
    // FragmentComponentManager is created, even when threads race here.
    if (componentManager == null) {
        synchronized (componentLock) {
            if (componentManager == null) {
                componentManager = new FragmentComponentManager(this);
            }
        }
    }
    return componentManager.generatedComponent();
  }

  @Nullable
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !injected) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @CallSuper
  @NonNull
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initContextWrapper() {
    // The wrapper is built only once, so later attaches reuse the first wrapper and the flag
    // computed with it.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injectedFlag) {
      injectedFlag = true;
      // The component must implement AccountSettingsFragmentInjector and this object must be an
      // AccountSettingsFragment, or these casts throw ClassCastException.
      AccountSettingsFragmentInjector fragmentInjector = ((AccountSettingsFragmentInjector) generatedComponent());
      AccountSettingsFragment fragment = (AccountSettingsFragment) this;

      fragmentInjector.injectFragment(fragment);
    }
  }

  @CallSuper
  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context wrapper through which their component can be
    // reached.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // A Hilt fragment must not be attached again to a different activity.
  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    Context context = componentContext;
    boolean sameActivity;
    if (context != null) {
      // unwrap down to the activity
      while (context instanceof ContextWrapper && !(context instanceof Activity)) {
        context = ((ContextWrapper) context).getBaseContext();
      }
      // On the first attach componentContext is still null, so the check passes; on a later attach
      // the unwrapped base must be this exact activity or checkState throws.
      sameActivity = context == activity;
    } else {
      sameActivity = true;
    }
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injectedFlag) {
      injectedFlag = true;
      AccountSettingsFragmentInjector fragmentInjector = ((AccountSettingsFragmentInjector) generatedComponent());
      AccountSettingsFragment fragment = (AccountSettingsFragment) this;

      fragmentInjector.injectFragment(fragment);
    }
  }
}
