/*
 * Supplies BackgroundDecoration with per-position styling read from the items of a
 * UniversalAdapter. Each method fetches the item at a position with ListUtils2.getOrNull and casts
 * it to one interface, such as RadiusProvider, BackgroundColorHolder or HighlightDataProvider.
 * When the item is missing or lacks that interface, the method returns null or a fallback
 * dimension. Spacing comes from an anonymous SpacingProvider in which separators and empty
 * snippets borrow horizontal spacing from a neighbouring item. Colors pass through
 * ChatUiKitInitHelper.resolveColor before reaching the decoration.
 */
package com.zomato.chatsdk.chatuikit.helpers

import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ChatWindowData
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ShadowConfigHolder
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

/**
 * The adapter is nullable; when it is null every lookup below misses, so each method gives its
 * null or fallback answer.
 */
class SnippetAdapterHelper(val adapter: UniversalAdapter?) : BackgroundDecoration.DataProvider {
    override fun getItemData(position: Int): GradientColorAccessor? {
        return ListUtils2.getOrNull(position, adapter?.items) as? GradientColorAccessor
    }

    /**
     * Both highlight lookups read the same HighlightDataProvider; only the color is resolved
     * through ChatUiKitInitHelper, while the alignment string passes through unchanged.
     */
    override fun getLabelPosition(position: Int): String? =
        (ListUtils2.getOrNull(position, adapter?.items) as? HighlightDataProvider)?.highlightData?.highlightAlignment

    override fun getAccentColor(position: Int): Int? =
        (ListUtils2.getOrNull(position, adapter?.items) as? HighlightDataProvider)?.highlightData?.highlightColor
            ?.let { ChatUiKitInitHelper.resolveColor(it) }

    /**
     * The item itself serves as the decoration toggle config when it implements
     * DecorationToggleProvider.
     */
    override fun getDecorationConfig(position: Int) =
        ListUtils2.getOrNull(position, adapter?.items) as? DecorationToggleProvider

    /**
     * A new provider object is built on every call; it keeps no state of its own and reads the
     * adapter's items at each query.
     */
    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider =
        object : BackgroundDecoration.SpacingProvider {
            override fun getTopSpacing(position: Int): Int? {
                return null
            }

            // Branch order matters: a separator first borrows the previous item's spacing, then
            // the next item's, while an empty snippet only looks backward. The borrowed or own
            // value is then reduced by sushi_spacing_base; for example, a leftSpacing of 48 with a
            // 16px base gives 32.
            override fun getLeftSpacing(position: Int): Int {
                val item = ListUtils2.getOrNull(position, adapter?.items) as? UniversalRvData
                val previousItem = ListUtils2.getOrNull(position - 1, adapter?.items) as? UniversalRvData
                val nextItem = ListUtils2.getOrNull(position + 1, adapter?.items) as? UniversalRvData

                return if (item is SnippetConfigSeparatorType && previousItem is SpacingConfigurationHolder) {
                    previousItem.leftSpacing - ChatUiKitInitHelper
                        .getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                } else if (item is SnippetConfigSeparatorType && nextItem is SpacingConfigurationHolder) {
                    nextItem.leftSpacing - ChatUiKitInitHelper
                        .getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                } else if (item is EmptySnippetData && previousItem is SpacingConfigurationHolder) {
                    previousItem.leftSpacing - ChatUiKitInitHelper
                        .getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                } else if (item is SpacingConfigurationHolder) {
                    item.leftSpacing - ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                } else {
                    // Items without a spacing config get the small femto inset, as do separators
                    // and empty snippets whose neighbours have none.
                    ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                }
            }

            // Mirrors getLeftSpacing using rightSpacing, with the same neighbour rules and the
            // same base subtraction.
            override fun getRightSpacing(position: Int): Int {
                val item = ListUtils2.getOrNull(position, adapter?.items) as? UniversalRvData
                val previousItem = ListUtils2.getOrNull(position - 1, adapter?.items) as? UniversalRvData
                val nextItem = ListUtils2.getOrNull(position + 1, adapter?.items) as? UniversalRvData

                return if (item is SnippetConfigSeparatorType && previousItem is SpacingConfigurationHolder) {
                    previousItem.rightSpacing - ChatUiKitInitHelper
                        .getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                } else if (item is SnippetConfigSeparatorType && nextItem is SpacingConfigurationHolder) {
                    nextItem.rightSpacing - ChatUiKitInitHelper
                        .getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                } else if (item is EmptySnippetData && previousItem is SpacingConfigurationHolder) {
                    previousItem.rightSpacing - ChatUiKitInitHelper
                        .getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                } else if (item is SpacingConfigurationHolder) {
                    item.rightSpacing - ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                } else {
                    ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                }
            }

            override fun getBottomSpacing(position: Int): Int {
                val item = ListUtils2.getOrNull(position, adapter?.items) as? UniversalRvData
                val nextItem = ListUtils2.getOrNull(position + 1, adapter?.items) as? UniversalRvData

                // A next item that is absent or not UniversalRvData counts as null here, so both
                // the last row and a row followed by a ChatWindowData take the size14 branch.
                return if (nextItem !is ChatWindowData && nextItem != null) {
                    ((item as? RadiusProvider)?.bottomRadius ?: 0.0f).let {
                        if (it > 0f)
                            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                        else
                            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                    }
                } else {
                    ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.size14)
                }
            }

        }

    /**
     * Radii come only from RadiusProvider, because getCornerRadius below returns null for every
     * position.
     */
    override fun getTopRadius(position: Int): Float? {
        return (ListUtils2.getOrNull(position, adapter?.items) as? RadiusProvider)?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils2.getOrNull(position, adapter?.items) as? RadiusProvider)?.bottomRadius
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? {
        return null
    }

    /**
     * Resolves the holder's bgColor into a color; the result is null when the item has no holder
     * or no bgColor.
     */
    override fun getBackgroundColor(position: Int): Int? {
        return (ListUtils2.getOrNull(position, adapter?.items) as? BackgroundColorHolder)?.bgColor?.let {
            ChatUiKitInitHelper.resolveColor(
                it
            )
        }
    }

    override fun getGradientStop(position: Int): Float? {
        return null
    }

    override fun isShadowEnabled(position: Int): Boolean {
        val data = ListUtils2.getOrNull(position, adapter?.items) as? UniversalRvData
        // Separators and empty snippets are shadowed unconditionally, whatever any
        // ShadowConfigHolder on them says.
        if (data is SnippetConfigSeparatorType ||
            data is EmptySnippetData
        ) {
            return true
        }
        // A null shouldAddShadow counts as false.
        return (data as? ShadowConfigHolder)?.shouldAddShadow == true
    }

}
