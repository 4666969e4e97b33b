/*
 * Hands menu stories data, which may be null, to the fragment's communicator.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.MenuStoriesData

internal class MenuStoriesCallback(private val fragment: MenuFragment) : (MenuStoriesData?) -> Unit {
    override fun invoke(it: MenuStoriesData?) {
        fragment.communicator.showMenuStories(it)
    }
}
