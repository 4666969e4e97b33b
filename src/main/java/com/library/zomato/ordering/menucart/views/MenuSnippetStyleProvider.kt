/*
 * Styles quick links sheet rows for a background decoration by reading each row's item from the
 * sheet adapter. Only the top radius, bottom radius and background colour come from the item, when
 * it implements RadiusProvider or BackgroundColorHolder. Every other style hook returns null.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class MenuSnippetStyleProvider(
    val sheet: MenuFilterQuickLinksSheet,
) : BackgroundDecoration.DataProvider {
    override fun getAccentColor(position: Int): Int? = null

    override fun getTopRadius(position: Int): Float? =
        ((sheet.adapter?.getItemOrNull(position) as? UniversalRvData) as? RadiusProvider)?.getTopRadius()

    override fun getLabelPosition(position: Int): String? = null

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getBottomRadius(position: Int): Float? =
        ((sheet.adapter?.getItemOrNull(position) as? UniversalRvData) as? RadiusProvider)?.getBottomRadius()

    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getBackgroundColor(position: Int): Int? =
        ((sheet.adapter?.getItemOrNull(position) as? UniversalRvData) as? BackgroundColorHolder)?.bgColor
            ?.let { colorData ->
                sheet.context?.let { context ->
                    com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(context, colorData)
                }
            }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getGradientStop(position: Int): Float? = null
}
