/*
 * Declares the one hook that injects dependencies into an AddressFormActivity.
 */
package com.application.zomato.location.address.activity;

public interface AddressFormInjector {
    void inject(AddressFormActivity activity);
}
