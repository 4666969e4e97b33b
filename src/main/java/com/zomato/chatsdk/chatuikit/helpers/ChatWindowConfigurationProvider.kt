/*
 * Works out the spacing for each position in the chat window list by passing lambdas to
 * BaseSpacingConfigurationProvider. Each lambda reads the adapter's item at that position, and
 * several also read the previous or next item through ListUtils2.getSafely. Results therefore
 * depend on the neighbours and on whatever items the adapter holds when a lambda runs.
 * ChatWindowData rows are packed tightly and get no edge spacing. Other snippets take their
 * spacing from their corner radius or from their own SpacingConfigurationHolder values.
 */
package com.zomato.chatsdk.chatuikit.helpers

import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ChatWindowData
import com.zomato.chatsdk.chatuikit.data.SeparatorMessageType1Data
import com.zomato.chatsdk.chatuikit.data.TypingBubbleData
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5

/**
 * Every lambda captures the adapter, so spacing follows the adapter's current items rather than a
 * snapshot taken at construction.
 */
class ChatWindowConfigurationProvider(
    betweenSpacing: Int = ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { position ->
        val item: UniversalRvData? = adapter.getItemOrNull(position)
        if (item is ChatWindowData) {
            // Consecutive ChatWindowData rows sit femto apart instead of using the constructor's
            // betweenSpacing.
            ChatUiKitInitHelper
                .getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        } else {
            betweenSpacing
        }
    },
    shouldApplyOffset = { position ->
        val item: UniversalRvData? = adapter.getItemOrNull(position)
        item !is TypingBubbleData
    },
    shouldApplyTopPadding = { position ->
        val item: UniversalRvData? = adapter.getItemOrNull(position)
        item is SeparatorMessageType1Data || item !is ChatWindowData
    },
    shouldApplyBottomPadding = { position ->
        val item: UniversalRvData? = adapter.getItemOrNull(position)
        item !is ChatWindowData && item !is EmptySnippetData
    },
    conditionalBottomSpacing = { position ->
        val currentItem: UniversalRvData? = adapter.getItemOrNull(position)
        val nextItem: UniversalRvData? = ListUtils2.getSafely(position + 1, adapter.items)

        val isCurrentItemZCollapsibleButtonRendererData =
            currentItem is ZCollapsibleButtonRendererData

        if (isCurrentItemZCollapsibleButtonRendererData &&
            (nextItem is ChatWindowData || nextItem == null)
        ) {
            // The branch order matters. A collapsible button followed by a ChatWindowData row, or
            // at the end, must be caught here before the generic size_26 branch below claims it.
            ChatUiKitInitHelper
                .getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if (currentItem is TagLayoutDataType5 &&
            (nextItem is ChatWindowData || nextItem == null)
        ) {
            // TagLayoutDataType5 before a ChatWindowData row, or at the end, gets base spacing,
            // which is also checked ahead of the generic case.
            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if (nextItem is ChatWindowData || nextItem == null) {
            // Any other item followed by a ChatWindowData row, or with no next item, gets size_26.
            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.size_26)
        } else if (isCurrentItemZCollapsibleButtonRendererData &&
            (currentItem as? RadiusProvider)?.bottomRadius?.let { it > 0 } == true
        ) {
            // This branch is reached only when a next item exists that is not ChatWindowData. A
            // collapsible button with a bottomRadius above 0 gets extra spacing. A
            // non-RadiusProvider or a null radius makes the `== true` test false.
            ChatUiKitInitHelper
                .getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        } else if (isCurrentItemZCollapsibleButtonRendererData) {
            // A collapsible button without a rounded bottom stays micro-close to what follows.
            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        } else if (currentItem is SnippetConfigSeparatorType &&
            nextItem is ZCollapsibleButtonRendererData
        ) {
            // A separator directly above a collapsible button also gets micro spacing.
            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        } else if ((currentItem as? RadiusProvider)?.bottomRadius?.let { it > 0 } == true) {
            // Any other item with a bottomRadius above 0 gets size22. For example, a bottomRadius
            // of 0 falls through to base.
            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.size22)
        } else {
            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        }
    },
    conditionalTopSpacing = { position ->
        val currentItem: UniversalRvData? = adapter.getItemOrNull(position)
        val previousItem: UniversalRvData? = ListUtils2.getSafely(position - 1, adapter.items)

        if (currentItem is SeparatorMessageType1Data && position == 0) {
            // This branch matches only a SeparatorMessageType1Data that is the very first item.
            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if (previousItem is ChatWindowData && currentItem !is ChatWindowData) {
            // The first non-ChatWindowData item after a ChatWindowData row gets base spacing above
            // it.
            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else if ((currentItem as? RadiusProvider)?.topRadius?.let { it > 0 } == true) {
            // Items with rounded top corners get base spacing. Otherwise the femto default below
            // applies, for example between two ChatWindowData rows.
            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        } else {
            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
        }
    },
    conditionalEdgeSpacing = { position, _, _, _, _ ->
        val previousItem: UniversalRvData? = ListUtils2.getSafely(position - 1, adapter.items)
        val nextItem: UniversalRvData? = ListUtils2.getSafely(position + 1, adapter.items)
        val currentItem: UniversalRvData? = adapter.getItemOrNull(position)
        if (currentItem is ChatWindowData || currentItem is TypingBubbleData) {
            // ChatWindowData and TypingBubbleData return null, so they get no edge spacing from
            // this provider.
            null
        } else {
            if (currentItem is SnippetConfigSeparatorType) {
                // A separator takes the side spacing of a neighbouring item, reduced by the base spacing
                when {
                    // The previous neighbour is checked first. For example, if base resolves to
                    // 8px and that neighbour's leftSpacing is 32px, the separator's left spacing
                    // is 24px.
                    previousItem is SpacingConfigurationHolder ->
                        (previousItem as? SpacingConfigurationHolder?)?.let {
                            Pair(
                                it.leftSpacing.minus(
                                    ChatUiKitInitHelper
                                        .getDimensionPixelOffset(
                                            R.dimen.sushi_spacing_base
                                        )
                                ),
                                it.rightSpacing.minus(
                                    ChatUiKitInitHelper
                                        .getDimensionPixelOffset(
                                            R.dimen.sushi_spacing_base
                                        )
                                )
                            )
                        }
                    // The next neighbour is used only when the previous item is not a
                    // SpacingConfigurationHolder. If neither neighbour is one, the result is null.
                    nextItem is SpacingConfigurationHolder ->
                        (nextItem as? SpacingConfigurationHolder?)?.let {
                            Pair(
                                it.leftSpacing.minus(
                                    ChatUiKitInitHelper
                                        .getDimensionPixelOffset(
                                            R.dimen.sushi_spacing_base
                                        )
                                ),
                                it.rightSpacing.minus(
                                    ChatUiKitInitHelper
                                        .getDimensionPixelOffset(
                                            R.dimen.sushi_spacing_base
                                        )
                                )
                            )
                        }
                    else -> null
                }
            } else {
                (currentItem as? SpacingConfigurationHolder?)?.let {
                    // Other items use their own left and right spacing unchanged. Items that are
                    // not a SpacingConfigurationHolder yield null.
                    Pair(it.leftSpacing, it.rightSpacing)
                }
            }
        }
    }
)
