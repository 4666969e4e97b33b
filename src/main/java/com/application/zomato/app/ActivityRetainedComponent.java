/*
 * Component that lasts across configuration changes of one activity. It keeps the singleton
 * component, builds activity components that share it, and exposes one retained lifecycle object.
 * DoubleCheck wraps a provider that would otherwise create a new RetainedLifecycleImpl per call,
 * so getActivityRetainedLifecycle returns the same instance for the life of this component.
 */
package com.application.zomato.app;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityRetainedComponent extends ZomatoApp_HiltComponents$ActivityRetainedC {
  public final ZomatoAppSingletonComponent singletonComponent;

  public final ActivityRetainedComponent self = this;

  public Provider<ActivityRetainedLifecycle> providesActivityRetainedLifecycleProvider;

  public ActivityRetainedComponent(ZomatoAppSingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
    initialize();

  }

  private void initialize() {
    this.providesActivityRetainedLifecycleProvider = DoubleCheck.provider(new RetainedLifecycleProvider<ActivityRetainedLifecycle>());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityCBuilder(singletonComponent, self);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return providesActivityRetainedLifecycleProvider.get();
  }

  public static final class RetainedLifecycleProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // A new object on each call; reuse comes only from the DoubleCheck wrapper set up in
      // initialize.
      return (T) new RetainedLifecycleImpl();
    }
  }
}
