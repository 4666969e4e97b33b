/*
 * Supplies border styling for each row of the onboarding list to a BorderDecoration. Each row is
 * looked up by position in the fragment's adapter items. Only items that implement BorderProvider
 * and carry a border yield config, width, color or radius. Dash effects and extras are always
 * null, and reset keeps nothing between passes.
 */
package com.application.zomato.zfe

import android.graphics.PathEffect
import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration

class OnboardingBorderHelper(private val fragment: ZFEOnboardingFragment) : BorderDecoration.DecorationBorderProvider {

    override fun reset() {}

    override fun getBorderConfig(position: Int): Border.Config? {
        return (ListUtils2.getItemSafely(position, fragment.adapter?.items) as? BorderProvider)?.border?.config
    }

    override fun getDashEffect(index: Int): PathEffect? {
        return null
    }

    override fun getExtras(): BorderDecoration.DecorationExtras? {
        return null
    }

    override fun getBorderWidth(position: Int): Float? {
        // The border width arrives in dp and is returned in pixels, or null when the row has no
        // width.
        return (ListUtils2.getItemSafely(position, fragment.adapter?.items) as? BorderProvider)?.border?.width?.let { ViewUtils2.dpToPx(it).toFloat() }
    }

    override fun getBorderColor(position: Int): Int {
        // Falls back to transparent when there is no context or no resolvable color
        return fragment.context?.let { context ->
            ViewUtils2.getColorFromData(context, (ListUtils2.getItemSafely(position, fragment.adapter?.items) as? BorderProvider)?.border?.colors?.let { ListUtils2.getItemSafely(0, it) })
        } ?: ResourceUtils.getColor(R.color.color_transparent)
    }

    override fun getGradientColors(position: Int): List<Int>? {
        // Only borders with two or more colors produce a gradient; a single color is left to
        // getBorderColor and this returns null. With no context, mapNotNull leaves an empty list.
        // Unresolvable colors are skipped, so three colors with one bad entry give a two-color
        // list.
        return (ListUtils2.getItemSafely(position, fragment.adapter?.items) as? BorderProvider)?.border?.colors?.takeIf { it.size > 1 }?.mapNotNull { colorData -> fragment.context?.let { context -> ViewUtils2.getColorFromData(context, colorData) } }?.toList()
    }

    override fun getBorderRadius(position: Int): Float? {
        // The corner radius is converted from dp to pixels, matching the width.
        return (ListUtils2.getItemSafely(position, fragment.adapter?.items) as? BorderProvider)?.border?.radius?.let { ViewUtils2.dpToPx(it).toFloat() }
    }
}
