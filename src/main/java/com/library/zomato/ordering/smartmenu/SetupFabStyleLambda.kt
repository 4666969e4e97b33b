/*
 * Styles the smart-menu fab as a fixed AR menu button with fixed text, icon, colors, corner radius
 * and position. From the supplied button data it takes only the list title's font, color and
 * alignment, plus the image and the sub-category flag.
 */
package com.library.zomato.ordering.smartmenu

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.fab.MenuFabButtonData
import com.library.zomato.ordering.fab.MenuFabListConfigData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

internal class SetupFabStyleLambda(private val buttonData: MenuFabButtonData?) : Function1<MenuFab?, Unit> {

    override fun invoke(menuFab: MenuFab?) {
        // A null fab leaves everything unchanged.
        val it = menuFab ?: return
        // A fresh data object is built on each call, so buttonData's own text, icon, colors and
        // other fields are not carried over.
        val fabButtonData = MenuFabButtonData(
            fabPosition = "bottom_right_smart_menu",
            fabListConfigData = MenuFabListConfigData(
                title = TextData(
                    ResourceUtils.getString(R.string.ar_menu),
                    font = buttonData?.fabListConfigData?.title?.font,
                    color = buttonData?.fabListConfigData?.title?.color,
                    alignment = buttonData?.fabListConfigData?.title?.alignment
                ),
                subtitle1Data = TextData(ResourceUtils.getString(R.string.limited_dishes_ar), ColorData("grey", "900")),
                image = buttonData?.fabListConfigData?.image,
                shouldShowSubCategoryInFab = buttonData?.fabListConfigData?.shouldShowSubCategoryInFab
            )
        ).apply {
            text = """ ${ResourceUtils.getString(R.string.ar_menu)}"""
            prefixIcon = IconData("e866")
            bgColor = ColorData("black", "500", transparency = 0.44)
            color = ColorData("white", "500")
            cornerRadius = ResourceUtils.getDimension(R.dimen.size_8)
            borderColor = ColorData("white", "500", transparency = 0.1)
        }

        // Visibility is set after the update, so the fab appears already styled.
        it.updateFab(fabButtonData)
        it.visibility = View.VISIBLE
    }
}
