/*
 * Answers SnippetItemDecoration's questions for each adapter position. It looks up the item in the
 * adapter's list and reads it only through the interfaces the item implements: RadiusProvider for
 * corner radii, BackgroundColorHolder for the colour and SpacingConfigProvider for spacing. The
 * remaining lookups return null, so SnippetItemDecoration skips no item and draws no stroke. The
 * Context is held weakly and read only when resolving a colour.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.content.Context
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingConfigProvider
import com.zomato.ui.lib.data.DecorationData

/**
 * Snippet container backgrounds for SnippetItemDecoration: each item's corner radii, spacing and
 * bgColor; items without a colour (or when the context is gone) get defaultColor.
 */
class SnippetContainerDecorationProvider(
    private val adapter: UniversalAdapter?,
    private val contextRef: java.lang.ref.WeakReference<Context>,
    private val defaultColor: Int
) : SnippetItemDecoration.DataProvider {

    /**
     * Any item that lacks the needed interface makes the safe casts below give null.
     */
    private fun itemAt(position: Int): Any? = ListUtils2.getItemAt(position, adapter?.items)

    override fun getTopRadius(position: Int): Float? = (itemAt(position) as? RadiusProvider)?.topRadius

    override fun getBottomRadius(position: Int): Float? = (itemAt(position) as? RadiusProvider)?.bottomRadius

    override fun getBackgroundColor(position: Int): Int? {
        // Both early returns give defaultColor rather than null, so items without their own colour
        // still get a card.
        val color = (itemAt(position) as? BackgroundColorHolder)?.bgColor ?: return defaultColor
        // Once the Context has been collected, defaultColor is used instead of resolving the
        // item's colour.
        return ViewUtils2.resolveColorWithTransparency(contextRef.get() ?: return defaultColor, color)
    }

    override fun getDecorationData(position: Int): DecorationData? = null

    /**
     * SnippetItemDecoration skips only on true, so null means the item is decorated.
     */
    override fun shouldSkipDecoration(position: Int): Boolean? = null

    override fun getDecorationType(position: Int): String? = null

    /**
     * Without a stroke colour, SnippetItemDecoration draws the fill only.
     */
    override fun getStrokeColor(position: Int): Int? = null

    override fun getSpacingConfig(position: Int): SpacingConfigProvider? = itemAt(position) as? SpacingConfigProvider

    override fun getCornerRadiusData(position: Int): CornerRadiusData? = null

    override fun getDecorationConfig(): SnippetItemDecoration.DecorationConfig? = null

    override fun getElevation(position: Int): Float? = null
}
