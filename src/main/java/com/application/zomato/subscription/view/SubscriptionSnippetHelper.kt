/*
 * Feeds `BackgroundDecoration` with per-position backgrounds, radii, highlight accents and
 * horizontal offsets, all read live from the adapter's items through the interfaces they
 * implement. `V3ImageTextSnippetType6Data` gets special handling: it never supplies gradient data,
 * and it draws a background only on tab pages or when `forceBackground` is true. Colours resolve
 * only while the fragment has a context. Shadow, gradient stop, corner data and decoration config
 * are always null.
 */
package com.application.zomato.subscription.view

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.OffsetRemovable
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data

class SubscriptionSnippetHelper(
    val adapter: UniversalAdapter,
    val fragment: SubscriptionFragment,
    val forceBackground: Boolean?
) : BackgroundDecoration.DataProvider {

    override fun getItemData(position: Int): GradientColorAccessor? {
        val item: UniversalRvData? = ListUtils2.getOrNull(position, adapter.items)

        // Type-6 snippets are excluded from gradient drawing.
        return if (item is V3ImageTextSnippetType6Data) {
            null
        } else {
            item as? GradientColorAccessor
        }
    }

    override fun getTopRadius(position: Int): Float? {
        return (ListUtils2.getOrNull(position, adapter.items) as? RadiusProvider)?.topRadius
    }

    override fun getAccentColor(position: Int): Int? {
        // The highlight colour is resolved against the fragment context. It is null when the item
        // has no highlight data or the fragment is detached.
        return (ListUtils2.getOrNull(position, adapter.items) as? HighlightDataProvider)?.highlightData?.highlightColor?.let {
            fragment.context?.let { context ->
                ViewUtils2.resolveColorWithTransparency(context, it)
            }
        }
    }

    override fun getBackgroundColor(position: Int): Int? {
        val item: UniversalRvData? = ListUtils2.getOrNull(position, adapter.items)
        // Read on every call, so a page switching between tab and non-tab takes effect on the next
        // redraw.
        val isTabs = fragment.isTabPage()
        var bgColor = (item as? BackgroundColorHolder)?.bgColor

        // Outside tab pages, this snippet type draws no background unless one is forced
        if (!isTabs && forceBackground != true) {
            // Example: not a tab page with `forceBackground` null, so a type-6 item with a bgColor
            // returns null. On a tab page the same item keeps its colour.
            if (item is V3ImageTextSnippetType6Data) {
                bgColor = null
            }
        }

        return fragment.context?.let { context -> bgColor?.let { ViewUtils2.resolveColorWithTransparency(context, it) } }
    }

    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils2.getOrNull(position, adapter.items) as? RadiusProvider)?.bottomRadius
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun isShadowEnabled(position: Int): Boolean? {
        return null
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun getLabelPosition(position: Int): String? {
        // The highlight alignment string is passed through unchanged as the label position.
        return (ListUtils2.getOrNull(position, adapter.items) as? HighlightDataProvider)?.highlightData?.highlightAlignment
    }

    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider {
        // A new provider is created on each call. It holds no state beyond the adapter.
        return OffsetSpacingProvider(adapter)
    }

    override fun getDecorationConfig(position: Int): DecorationToggleProvider? {
        return null
    }

    /**
     * Only horizontal spacing is adjusted here. Top and bottom spacing always return null.
     */
    class OffsetSpacingProvider(val adapter: UniversalAdapter) : BackgroundDecoration.SpacingProvider {
        override fun getBottomSpacing(position: Int): Int? {
            return null
        }

        override fun getTopSpacing(position: Int): Int? {
            return null
        }

        override fun getRightSpacing(position: Int): Int {
            val data = ListUtils2.getOrNull(position, adapter.items)
            // A negative offset is applied only when the item both asks for offset removal and has
            // a background colour. Otherwise the result is 0.
            return if ((data as? OffsetRemovable)?.shouldRemoveOffset == true) {
                when {
                    (data as? BackgroundColorHolder)?.bgColor != null -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base_negative)
                    else -> 0
                }
            } else {
                0
            }
        }

        override fun getLeftSpacing(position: Int): Int {
            val data = ListUtils2.getOrNull(position, adapter.items)
            // Mirrors `getRightSpacing`, so both sides extend by the same negative base spacing.
            return if ((data as? OffsetRemovable)?.shouldRemoveOffset == true) {
                when {
                    (data as? BackgroundColorHolder)?.bgColor != null -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base_negative)
                    else -> 0
                }
            } else {
                0
            }
        }
    }
}
