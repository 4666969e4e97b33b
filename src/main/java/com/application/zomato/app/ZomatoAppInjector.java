/*
 * Lets the singleton component inject members into the ZomatoApp instance.
 */
package com.application.zomato.app;

public interface ZomatoAppInjector {
    void inject(ZomatoApp ZomatoApp);
}
