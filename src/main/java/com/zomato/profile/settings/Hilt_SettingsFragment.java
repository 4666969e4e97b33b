/*
 * Sets up Hilt injection for SettingsFragment as it attaches. On attach it builds a context
 * wrapper tied to this fragment, lazily creates a FragmentComponentManager, casts its component to
 * SettingsFragmentInjector and injects the fragment at most once. getContext and
 * onGetLayoutInflater hand out component-backed contexts. getDefaultViewModelProviderFactory
 * routes view model creation through Hilt's fragment factory. Both onAttach overrides share
 * componentContext and injectedFlag, so whichever runs first does the setup and the injection.
 */
package com.zomato.profile.settings;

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
public abstract class Hilt_SettingsFragment extends BaseComposeFragment implements GeneratedComponentManager<Object> {
  public android.content.ContextWrapper componentContext;
  /**
   * Set from a Hilt flag read off the base context when the wrapper is built; while true,
   * getContext still returns the wrapper once the base context is null.
   */
  public boolean injected;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  public boolean injectedFlag = false;

  @NonNull
  @Override
  public final Object generatedComponent() {
    // The volatile field, checked again under componentLock, keeps racing threads from creating
    // two FragmentComponentManager instances.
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
    // Built only once, so a later attach keeps the first wrapper and its flag.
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
      // These casts throw ClassCastException unless the component implements
      // SettingsFragmentInjector and this object is a SettingsFragment.
      SettingsFragmentInjector fragmentInjector = ((SettingsFragmentInjector) generatedComponent());
      SettingsFragment fragment = (SettingsFragment) this;

      fragmentInjector.injectFragment(fragment);
    }
  }

  @CallSuper
  @NonNull
  @Override
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapper from which this fragment's component can be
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
      // The first attach finds componentContext null and passes; a later attach must unwrap to
      // this same activity or checkState throws.
      sameActivity = context == activity;
    } else {
      sameActivity = true;
    }
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injectedFlag) {
      injectedFlag = true;
      SettingsFragmentInjector fragmentInjector = ((SettingsFragmentInjector) generatedComponent());
      SettingsFragment fragment = (SettingsFragment) this;

      fragmentInjector.injectFragment(fragment);
    }
  }
}
