/*
 * Factory lambda returning a new HomeGoldFabTour on every invocation.
 */
package com.application.zomato.tabbed.home

private val goldFabTourFactory: () -> HomeGoldFabTour = {
    HomeGoldFabTour()
}
