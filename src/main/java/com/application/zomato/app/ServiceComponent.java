/*
 * Builder used once per fragment: fragment must be called with a non-null fragment before build,
 * and build returns a new FragmentComponent tied to the shared singleton and activity components.
 */
package com.application.zomato.app;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Keeps the singleton and activity components and builds the component of a fragment of that
 * activity.
 */
public final class ServiceComponent implements FragmentComponentBuilder {
    public final ZomatoAppSingletonComponent singletonComponent;

    public final ActivityComponent activityComponent;

    public Fragment fragment;

    public ServiceComponent(ZomatoAppSingletonComponent singletonComponent,
            ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ServiceComponent fragment(Fragment fragment) {
        // Preconditions.checkNotNull throws NullPointerException at once on a null fragment.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Throws IllegalStateException when fragment was never set; the fragment itself is not
        // handed to the new component.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponent(singletonComponent, activityComponent);
    }
}
