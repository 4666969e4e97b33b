/*
 * A zero-argument factory that returns a new MenuFragment on each call.
 */
package com.application.zomato.newRestaurant.view

import com.library.zomato.ordering.menucart.views.MenuFragment

internal object MenuFragmentFactory : () -> MenuFragment {
    override fun invoke(): MenuFragment {
        return MenuFragment()
    }
}
