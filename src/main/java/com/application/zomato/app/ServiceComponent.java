package com.application.zomato.app;

/**
 * Keeps the singleton and activity components for service-scoped lookups.
 */
public final class ServiceComponent {
    public final ZomatoAppSingletonComponent singletonComponent;

    public final ActivityComponent activityComponent;

    public ServiceComponent(ZomatoAppSingletonComponent singletonComponent,
            ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }
}
