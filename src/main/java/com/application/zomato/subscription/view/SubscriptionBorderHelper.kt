/*
 * Supplies `BorderItemDecoration` with per-position border styling, read from the adapter item at
 * that position when it implements `BorderProvider`. Dimensions stored in dp are truncated to
 * pixels, and colours are resolved against the fragment's context. Positions outside the list or
 * items without a border yield null values. Path effect and spacing are never provided.
 */
package com.application.zomato.subscription.view

import android.graphics.PathEffect
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data

class SubscriptionBorderHelper(
    val fragment: SubscriptionFragment,
    val adapter: UniversalAdapter
) : BorderItemDecoration.BorderLookup {
    override fun getBorderColor(position: Int): Int {
        // Uses only the first border colour. Without an attached context the border falls back to
        // transparent.
        return fragment.context?.let { context ->
            ViewUtils2.resolveColorWithTransparency(
                context,
                (ListUtils2.getOrNull(position, adapter.items) as? BorderProvider)?.border?.colors?.let { ListUtils2.getOrNull(0, it) }
            )
        } ?: ResourceUtils.getColor(R.color.color_transparent)
    }

    override fun getPathEffect(position: Int): PathEffect? {
        return null
    }

    override fun getBorderWidth(position: Int): Float? {
        val item: UniversalRvData? = ListUtils2.getOrNull(position, adapter.items)

        // `V3ImageTextSnippetType6Data` items get no border width, even if they carry a border.
        return if (item is V3ImageTextSnippetType6Data) {
            null
        } else {
            (item as? BorderProvider)?.border?.width?.let { ViewUtils2.dpToPxTruncated(it).toFloat() }
        }
    }

    override fun getBorderConfig(position: Int): Border.Config? =
        (ListUtils2.getOrNull(position, adapter.items) as? BorderProvider)?.border?.config

    override fun getGradientColors(position: Int): List<Int>? {
        // A gradient is returned only for two or more colours. Colours are dropped when no context
        // is attached, so the list can come back empty.
        return (ListUtils2.getOrNull(position, adapter.items) as? BorderProvider)?.border?.colors?.takeIf { it.size > 1 }?.mapNotNull { fragment.context?.let { context -> ViewUtils2.resolveColorWithTransparency(context, it) } }
    }

    override fun getCornerRadius(position: Int): Float? {
        return (ListUtils2.getOrNull(position, adapter.items) as? BorderProvider)?.border?.radius?.let { ViewUtils2.dpToPxTruncated(it) }?.toFloat()
    }

    override fun getSpacing(): BorderItemDecoration.SpacingProvider? {
        return null
    }

    /**
     * No setup is needed because every lookup reads the adapter live.
     */
    override fun prepare() {
    }
}
