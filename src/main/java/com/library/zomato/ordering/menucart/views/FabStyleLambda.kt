/*
 * Styles a MenuFab from button data and the AR FAB title in the fragment's menu config. It shows
 * the FAB only when there is button data, then has the fragment update the FAB bottom margin.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.fab.MenuFabButtonData

class FabStyleLambda(
    private val buttonData: MenuFabButtonData?,
    private val fragment: MenuFragment
) : Function1<MenuFab?, Unit> {
    override fun invoke(v: MenuFab?) {
        v ?: return
        v.updateFab(
            buttonData,
            fragment.viewModel?.getMenuRepository()
                ?.menuConfig?.arConfig?.fabConfig?.title
        )
        v.visibility = if (buttonData == null) View.GONE else View.VISIBLE
        // This runs after the visibility change above.
        fragment.updateFabBottomMargin()
    }
}
