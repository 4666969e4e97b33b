/*
 * Collects the single activity that an activity-scoped component needs. It then builds that
 * component from the app-wide component and the retained component given at construction.
 */
package com.application.zomato.app;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the component of one activity under the retained component it was taken from.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    public final ZomatoAppSingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public Activity activity;

    public ActivityCBuilder(ZomatoAppSingletonComponent singletonComponent,
            ActivityRetainedComponent activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws unless activity was called first. A null argument is already rejected inside
        // activity itself, so build can fail only when activity was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponent(singletonComponent, activityRetainedComponent);
    }
}
