/*
 * Feeds BackgroundDecoration with per-row styling for a tab's list. Only the background colour is
 * supplied, read from whichever adapter item sits at the row's position. Every other hook returns
 * null, so no radius, accent, gradient, shadow, spacing or label data comes from here.
 */
package com.application.zomato.user.contactPermissions.view

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ItemListUtils
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ContactPermissionsSnippetDataProvider(
    private val fragment: ContactPermissionsTabFragment,
) : BackgroundDecoration.DataProvider {
    /**
     * The item is looked up in the fragment's current adapter items at draw time. The chain ends
     * in null when there is no adapter, when the item is not a BackgroundColorHolder, when its
     * bgColor is null, or when the fragment has no context to resolve the colour.
     */
    override fun getBackgroundColor(position: Int): Int? =
        (ItemListUtils.getItemAt(position, fragment.adapter?.items) as? BackgroundColorHolder)?.bgColor?.let {
            fragment.context?.resolveColorWithTransparency(it)
        }

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getBottomRadius(position: Int): Float? = null

    override fun getAccentColor(position: Int): Int? = null

    override fun getTopRadius(position: Int): Float? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getLabelPosition(position: Int): String? = null
}
