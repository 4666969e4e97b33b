package com.application.zomato.activities;

/**
 * Injector the activity component satisfies for an activity of this package that has no injected
 * members.
 */
public interface ZomatoActivityInjector {
    void injectSecondMemberlessActivity();
}
