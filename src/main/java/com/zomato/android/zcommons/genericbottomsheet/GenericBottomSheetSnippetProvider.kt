/*
 * Feeds the background decoration per-position data read from the sheet adapter's items, picking
 * each value by which interface the item implements: gradient colors, highlight alignment and
 * color, top and bottom radii, and background color. Radii are passed through unconverted, and
 * shadow, decoration toggle, corner radius data, spacing and gradient stop are all left null.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class GenericBottomSheetSnippetProvider(val bottomSheet: BaseGenericBottomSheet) : BackgroundDecoration.DataProvider {
    override fun getItemData(position: Int): GradientColorAccessor? {
        return ListUtils2.getOrNull(position, bottomSheet.adapter?.items) as? GradientColorAccessor
    }

    /**
     * The alignment string is returned as stored on the item's highlight data.
     */
    override fun getLabelPosition(position: Int): String? {
        return (ListUtils2.getOrNull(position, bottomSheet.adapter?.items) as? HighlightDataProvider)?.highlightData?.highlightAlignment
    }

    /**
     * The highlight color is resolved only when the sheet has a context; otherwise null.
     */
    override fun getAccentColor(position: Int): Int? {
        return (ListUtils2.getOrNull(position, bottomSheet.adapter?.items) as? HighlightDataProvider)?.highlightData?.highlightColor?.let {
            bottomSheet.context?.let { context -> ViewUtils2.resolveColorWithTransparency(context, it) }
        }
    }

    override fun getTopRadius(position: Int): Float? {
        return (ListUtils2.getOrNull(position, bottomSheet.adapter?.items) as? RadiusProvider)?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils2.getOrNull(position, bottomSheet.adapter?.items) as? RadiusProvider)?.bottomRadius
    }

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    /**
     * The item is looked up twice, once to test bgColor and once to read it. With a bgColor set,
     * the non-null assertion throws if no color comes back, as when the sheet has no context.
     * Items without bgColor fall back to the transparent resource color.
     */
    override fun getBackgroundColor(position: Int): Int {
        return if ((ListUtils2.getOrNull(position, bottomSheet.adapter?.items) as? BackgroundColorHolder)?.bgColor != null) {
            val bgColor = (ListUtils2.getOrNull(position, bottomSheet.adapter?.items) as? BackgroundColorHolder)?.bgColor
            bottomSheet.context?.let { context -> ViewUtils2.resolveColorWithTransparency(context, bgColor) }!!
        } else {
            ResourceUtils.getColor(R.color.color_transparent)
        }
    }
}
