/*
 * Declares how callers obtain the menu fragment and the stories fragment; either may be absent.
 */
package com.library.zomato.ordering.menucart.communicator

import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.menucart.views.MenuStoriesFragment

interface MenuFragmentProvider {
    fun getMenuFragment(): MenuFragment?
    fun getMenuStoriesFragment(): MenuStoriesFragment?
}
