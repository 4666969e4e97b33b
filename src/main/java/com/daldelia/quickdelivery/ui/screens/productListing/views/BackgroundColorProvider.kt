/*
 * Supplies the product list's background decoration with per-position data, but only the
 * background color is computed; every other hook returns null. The color is read from the
 * fragment's adapter on each call, so it follows list changes without any stored state.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.utils.ColorResolver
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class BackgroundColorProvider(private val fragment: ProductListingFragment): BackgroundDecoration.DataProvider {

    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getTopRadius(position: Int): Float? = null

    override fun getBackgroundColor(position: Int): Int {
        // The item's bgColor is resolved with the fragment's context. White is the fallback when
        // the adapter is null, the position is out of range, the item is not a
        // BackgroundColorHolder, or bgColor is null.
        return (ListUtils2.getOrNull(position, fragment.productAdapter?.items) as? BackgroundColorHolder)?.bgColor?.let { ColorResolver.resolve(fragment.requireContext(), it) } ?: ResourceUtils.getColor(R.color.sushi_white)
    }

    override fun isShadowEnabled(position: Int): Boolean? = null

    override fun getLabelPosition(position: Int): String? = null

    override fun getAccentColor(position: Int): Int? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun getBottomRadius(position: Int): Float? = null
}
