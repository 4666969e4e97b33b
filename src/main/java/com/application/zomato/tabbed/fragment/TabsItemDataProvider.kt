/*
 * Gives GradientDecoration the fragment's adapter item at a position when that item is a
 * GradientColorAccessor. It returns null when the item is of another type or no item is found.
 */
package com.application.zomato.tabbed.fragment

import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration

class TabsItemDataProvider(private val fragment: TabsFragment) : GradientDecoration.DataProvider {

    override fun getItemAt(position: Int): GradientColorAccessor? {
        return ListUtils2.getItemOrNull(position, fragment.adapter?.items) as? GradientColorAccessor
    }
}
