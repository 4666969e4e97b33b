/*
 * Declares an abstract class with no members, so it binds nothing.
 */
package com.application.zomato.location.address.di

abstract class AddressFormBindingModule {

}
