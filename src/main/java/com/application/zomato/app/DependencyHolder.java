package com.application.zomato.app;

/**
 * Keeps the singleton component and the retained-component factory together; both are fixed at
 * construction.
 */
public final class DependencyHolder {

    public final ZomatoAppSingletonComponent component;
    public final RetainedComponentFactory factory;

    public DependencyHolder(ZomatoAppSingletonComponent zomatoAppSingletonComponent, RetainedComponentFactory retainedComponentFactory) {
        this.component = zomatoAppSingletonComponent;
        this.factory = retainedComponentFactory;
    }
}
