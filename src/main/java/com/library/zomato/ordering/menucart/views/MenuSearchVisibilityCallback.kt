/*
 * Shows or hides the MenuSearchFragment found by tag in the hosting activity's fragment manager.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View

internal class MenuSearchVisibilityCallback(private val fragment: MenuFragment) : (Boolean?) -> Unit {
    override fun invoke(visible: Boolean?) {
        // A null value leaves the search view as it is.
        visible ?: return
        val visibility = if (visible) View.VISIBLE else View.GONE
        // Nothing happens when there is no activity or no fragment of that tag and type.
        val searchFragment = fragment.activity?.supportFragmentManager
            ?.findFragmentByTag("MenuSearchFragment") as? MenuSearchFragment
        searchFragment?.viewVisibility = visibility
    }
}
