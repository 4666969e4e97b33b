/*
 * Supplies the background decoration with a background colour for each position in the full-screen
 * video list. The colour comes from the fragment adapter's item at that position when the item
 * holds one, and is resolved against the container's context. Every other decoration property
 * returns null.
 */
package com.library.zomato.ordering.fullScreenVideoType1.view

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class FullScreenVideoColorProvider(val fragment: FullScreenVideoPlayer0Fragment, val container: Container): BackgroundDecoration.DataProvider {
    override fun getItemData(position: Int): GradientColorAccessor? = null

    override fun getLabelPosition(position: Int): String? = null

    override fun isShadowEnabled(position: Int): Boolean?  = null

    override fun getTopRadius(position: Int): Float? = null

    override fun getBottomRadius(position: Int): Float? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider? = null

    override fun getGradientStop(position: Int): Float? = null

    override fun getBackgroundColor(position: Int): Int? {
        // A position past the list, an item that is not a BackgroundColorHolder, or one with no
        // bgColor gives null, so that row gets no colour.
        val bgColor = (ListUtils2.getItemOrNull(position, fragment.adapter.items) as? BackgroundColorHolder)?.bgColor ?: return null
        // Turning the colour into an int needs a context, and a container without one gives null.
        val context = container.context ?: return null
        return bgColor.getColor(context)?.let {
            it
        }
    }

    override fun getAccentColor(position: Int): Int? = null

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }
}
