/*
 * Applies a FabSheetColorConfig to a MenuFabV2. The background colour rounds the holder's FAB list
 * container, and the active and inactive text colours are written to ImageLoadHelper rather than
 * to the view. After that, setupAdapter rebuilds the adapter and the previous items are put back,
 * so the rows are drawn again with the new colours.
 */
package com.library.zomato.ordering.menucart.views

import com.application.zomato.R
import com.library.zomato.ordering.data.FabSheetColorConfig
import com.library.zomato.ordering.fab.ImageLoadHelper
import com.library.zomato.ordering.fab.MenuFabV2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

internal class MenuFabColorConfigLambdaV2(
    private val fragment: MenuFragment,
    private val config: FabSheetColorConfig
) : Function1<MenuFabV2?, Unit> {
    override fun invoke(v: MenuFabV2?) {
        if (v == null) return
        // Without a fragment context every colour stays null, and only the adapter rebuild below
        // has an effect.
        val bg = fragment.context?.let { ViewUtils2.resolveColor(it, config.bgColor) }
        val priCol = fragment.context?.let { ViewUtils2.resolveColor(it, config.activeTextColor) }
        val secCol = fragment.context?.let { ViewUtils2.resolveColor(it, config.inactiveTextColor) }

        bg?.let {
            v.holder?.fabListHolder?.let { container ->
                ViewUtils.setRoundedBackgroundColor(
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_loose), it, container
                )
            }
        }
        // ImageLoadHelper is set through its type name, so these colours are shared by everything
        // that reads themeColor and greyColor, not only by v.
        priCol?.let { ImageLoadHelper.themeColor = it }
        secCol?.let { ImageLoadHelper.greyColor = it }

        // Rebuild the adapter with the new colours and put the old items back
        val oldItems = v.adapter?.items
        v.setupAdapter()
        oldItems?.let { v.adapter?.replaceItems(it) }
    }
}
