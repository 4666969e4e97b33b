/*
 * Refreshes the fragment's tap-to-add message through MenuCartUIHelper on every emission; the
 * Boolean is ignored, so true and false act alike.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import kotlinx.coroutines.flow.FlowCollector

internal class TapToAddCollector(
    private val fragment: MenuSearchFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        MenuCartUIHelper.refreshTapToAdd(fragment.tapToAddMessage)
    }
}
