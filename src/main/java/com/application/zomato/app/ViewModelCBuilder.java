/*
 * Builder for a ViewModelComponent. Callers set the saved-state handle and the view model
 * lifecycle, then call build, which checks that both were given and returns a new component backed
 * by the singleton and retained components.
 */
package com.application.zomato.app;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    /**
     * Set by viewModelLifecycle; build only checks that it is present.
     */
    public ViewModelLifecycle savedStateOwner;

    public final ZomatoAppSingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public ViewModelCBuilder(ZomatoAppSingletonComponent singletonComponent,
            ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.savedStateOwner = Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // A missing value makes checkBuilderRequirement throw IllegalStateException, so both
        // setters must run before build; the values are checked but not passed on.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(savedStateOwner, ViewModelLifecycle.class);
        return new ViewModelComponent(singletonComponent, activityRetainedComponent);
    }
}
