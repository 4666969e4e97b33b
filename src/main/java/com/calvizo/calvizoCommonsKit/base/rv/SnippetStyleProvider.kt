/*
 * Supplies per-position styling to BackgroundDecoration from the adapter item at that position.
 * Every lookup goes through ListUtils2.getSafely on initializer.adapter.items, so the position is
 * resolved against the adapter's current list. Background, top and bottom radius, accent color and
 * label position are read only when the item implements BackgroundColorHolder, RadiusProvider or
 * HighlightDataProvider; the six other callbacks always return null.
 */
package com.calvizo.calvizoCommonsKit.base.rv

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.utils.ColorResolver
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class SnippetStyleProvider(private val initializer: BaseRecyclerViewInitializerImpl<*>) :
    BackgroundDecoration.DataProvider {
    override fun getItemData(position: Int): GradientColorAccessor? {
        return null
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun getBackgroundColor(position: Int): Int? {
        // Colors go through ColorResolver with the initializer's activity, so the result is a
        // resolved color int, not the raw data.
        val data = ListUtils2.getSafely(position, initializer.adapter.items)
        // Falls back to white when the item has no resolvable background color
        return (if (data is BackgroundColorHolder) {
            val backgroundColor = data.bgColor
            backgroundColor?.let { ColorResolver.resolveColor(initializer.activity, backgroundColor) }
        } else null) ?: ResourceUtils.getColor(R.color.sushi_white)
    }

    override fun getTopRadius(position: Int): Float? {
        val data = ListUtils2.getSafely(position, initializer.adapter.items)
        // topRadius is passed through ViewUtils2.dpToPx and then to Float; a non-RadiusProvider
        // item or a null topRadius gives null.
        return if (data is RadiusProvider) {
            (data as RadiusProvider).topRadius?.let { ViewUtils2.dpToPx(it) }?.toFloat()
        } else null
    }

    override fun getBottomRadius(position: Int): Float? {
        val data = ListUtils2.getSafely(position, initializer.adapter.items)
        // Same rule as getTopRadius, using bottomRadius.
        return if (data is RadiusProvider) {
            (data as RadiusProvider).bottomRadius?.let { ViewUtils2.dpToPx(it) }?.toFloat()
        } else null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getAccentColor(position: Int): Int? {
        val data = ListUtils2.getSafely(position, initializer.adapter.items)
        // Null when the item has no highlightData or highlightColor; otherwise the color is
        // resolved as in getBackgroundColor, but unlike the background no fallback color applies.
        return if (data is HighlightDataProvider) {
            val highlight = (data as HighlightDataProvider).highlightData
            highlight?.highlightColor?.let { ColorResolver.resolveColor(initializer.activity, it) }
        } else null
    }

    override fun getLabelPosition(position: Int): String? {
        val data = ListUtils2.getSafely(position, initializer.adapter.items)
        // Returns highlightAlignment as stored, without validation.
        return if (data is HighlightDataProvider) {
            val highlight = (data as HighlightDataProvider).highlightData
            highlight?.highlightAlignment
        } else null
    }
}
