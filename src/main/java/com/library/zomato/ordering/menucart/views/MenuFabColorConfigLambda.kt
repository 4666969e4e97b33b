/*
 * Applies a FabSheetColorConfig to a MenuFab. Each colour is resolved against the fragment's
 * context. The background colour rounds the FAB list holder, and the active and inactive text
 * colours become the FAB's primary and secondary colours. The adapter is then rebuilt with the
 * same items so that existing rows pick up the new colours.
 */
package com.library.zomato.ordering.menucart.views

import com.application.zomato.R
import com.library.zomato.ordering.data.FabSheetColorConfig
import com.library.zomato.ordering.fab.MenuFab
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

internal class MenuFabColorConfigLambda(
    private val fragment: MenuFragment,
    private val config: FabSheetColorConfig
) : Function1<MenuFab?, Unit> {
    override fun invoke(v: MenuFab?) {
        if (v == null) return
        // When the fragment has no context, all three colours are null and only the adapter
        // rebuild below takes effect.
        val bg = fragment.context?.let { ViewUtils2.resolveColor(it, config.bgColor) }
        val priCol = fragment.context?.let { ViewUtils2.resolveColor(it, config.activeTextColor) }
        val secCol = fragment.context?.let { ViewUtils2.resolveColor(it, config.inactiveTextColor) }

        bg?.let {
            // Nothing is painted if the view holder or its fabListHolder is null.
            v.viewHolder?.fabListHolder?.let { container ->
                ViewUtils.setRoundedBackgroundColor(
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_loose), it, container
                )
            }
        }
        priCol?.let { v.primaryColor = it }
        secCol?.let { v.secondaryColor = it }

        // Rebuild the adapter with the new colours and put the old items back
        val oldItems = v.adapter?.items
        v.initAdapter()
        // If there was no old adapter, the new one keeps whatever initAdapter gave it.
        oldItems?.let { v.adapter?.replaceItems(it) }
    }
}
