/*
 * Holds a reference to the app-wide singleton component so other code can reach it.
 */
package com.application.zomato.app;

public final class AppComponentHolder {

    public final ZomatoAppSingletonComponent singletonComponent;

    public AppComponentHolder(ZomatoAppSingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
