/*
 * Declares a class with no constructor parameters, body or members.
 */
package com.application.zomato.location.address.di

class AddressFormModule
