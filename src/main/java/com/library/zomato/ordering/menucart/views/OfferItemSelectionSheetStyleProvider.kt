/*
 * Answers BackgroundDecoration's per-position styling queries for the offer item selection sheet,
 * ignoring the position so every item is styled the same. Only the background color and the top
 * and bottom radii carry values, read through the fragment's context. Every other query returns
 * null. Those three values are also null while the fragment has no context, as before it is
 * attached.
 */
package com.library.zomato.ordering.menucart.views

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

/**
 * Supplies the background styling (indigo color, 16dp rounded corners) for items of the offer item selection sheet.
 */
class OfferItemSelectionSheetStyleProvider(
    val fragment: OfferItemSelectionSheetFragment
    ) : BackgroundDecoration.DataProvider {

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    override fun getBackgroundColor(position: Int): Int? {
        // The single-argument getColor resolves the color resource without applying a theme.
        return fragment.context?.resources?.getColor(R.color.sushi_indigo_050)
    }

    override fun getLabelPosition(position: Int): String? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getBottomRadius(position: Int): Float? {
        // getDimension turns the dimen resource into pixels as a float, so the radius is in px,
        // not dp.
        return fragment.context?.resources?.getDimension(R.dimen.dimen_16)
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getTopRadius(position: Int): Float? {
        return fragment.context?.resources?.getDimension(R.dimen.dimen_16)
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

}
