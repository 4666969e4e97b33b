/*
 * Marks a method for UserLoggedInCallbacks.register to call after login; it stays readable at
 * runtime, and action defaults to REFRESH.
 */
package com.library.zomato.ordering.loginless;

import com.zomato.android.zcommons.loginless.UserLoggedInAction;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface OnUserLoggedIn {
    UserLoggedInAction action() default UserLoggedInAction.REFRESH;
}
