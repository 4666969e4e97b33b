/*
 * An abstract class with no members and no abstract methods.
 */
package com.application.zomato.di

abstract class NavigationModule
