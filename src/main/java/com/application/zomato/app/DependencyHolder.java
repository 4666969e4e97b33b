/*
 * Pairs a ZomatoAppSingletonComponent with an ActivityRetainedComponent, both set once in the
 * constructor and exposed as final fields.
 */
package com.application.zomato.app;

public final class DependencyHolder {

    public final ZomatoAppSingletonComponent component;
    public final ActivityRetainedComponent factory;

    public DependencyHolder(ZomatoAppSingletonComponent zomatoAppSingletonComponent, ActivityRetainedComponent retainedComponentFactory) {
        this.component = zomatoAppSingletonComponent;
        this.factory = retainedComponentFactory;
    }
}
