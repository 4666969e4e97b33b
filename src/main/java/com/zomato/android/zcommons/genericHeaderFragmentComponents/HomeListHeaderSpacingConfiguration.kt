/*
 * Sets the spacing for a list backed by a UniversalAdapter by handing
 * BaseSpacingConfigurationProvider per-position lambdas that look up the item and, for bottom
 * spacing, the item after it. Offsets are skipped for separators, image items, type12 and video
 * snippets, titles and horizontal rows. Bottom padding is skipped for separators, for the last
 * position and for a type12 directly followed by another type12. The bottom spacing size comes
 * from a when-chain where the first matching branch wins, so branch order decides the result.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.data.zimageview.ZImageViewItemRendererData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * The lambdas capture the adapter, so each check sees its items and itemCount at the time of the
 * call. When getItemOrNull returns null for position + 1, no branch tests for null, so the last
 * row falls to the else size unless the current item is horizontal, which takes branch C.
 */
class HomeListHeaderSpacingConfiguration(
    adapter: UniversalAdapter,
) : BaseSpacingConfigurationProvider(
    betweenSpacing = { ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base) },
    shouldApplyOffset = {
        adapter.getItemOrNull(it).let { item ->

            item !is SnippetConfigSeparatorType &&
                item !is ZImageViewItemRendererData &&
                item !is ImageTextSnippetDataType12 &&
                item !is VideoSnippetDataType4 &&
                item !is TitleRvData &&
                item !is HorizontalRvData

        }
    },
    shouldApplyTopPadding = null,
    shouldApplyBottomPadding = { position ->
        adapter.getItemOrNull(position).let { item ->

            // below logic avoids bottom spacing if 2 type12 come together
            !(item is ImageTextSnippetDataType12 && adapter.getItemOrNull(position + 1) is ImageTextSnippetDataType12) &&

                // avoids bottom spacing if any separator appears
                item !is SnippetConfigSeparatorType &&

                // not last
                position != adapter.itemCount - 1
        }
    },
    conditionalBottomSpacing = { position ->
        adapter.getItemOrNull(position).let { item ->
            adapter.getItemOrNull(position + 1).let { next ->
                when {

                    // ticker followed by an image
                    item is ZTickerSnippetType2Data && next is ZImageViewItemRendererData -> {
                        // The current item's type matters here, so an image after any other item
                        // falls through to the later branches.
                        ResourceUtils.getDimensionPixelSize(R.dimen.size_20)
                    }

                    // case: next item is a button
                    next is ZButtonItemRendererData -> {
                        // This comes before every rule about the current item, so a button after a
                        // horizontal row gets this size rather than branch C's.
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                    }

                    // case: next item is a separator
                    next is SnippetConfigSeparatorType -> {
                        // Because this precedes the horizontal and title rules, a separator after
                        // a horizontal row gets page-side spacing, not the loose size.
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                    }
                    // case: if 'Horizontal' have type60 item and next item is type60
                    item is HorizontalRvData &&
                        ListUtils2.getItemAt(
                            index = 0,
                            items = item.horizontalListItems,
                        ) is V2ImageTextSnippetType60Data &&
                        next is V2ImageTextSnippetType60Data -> {
                        // Only the first child of the horizontal row is checked. Example: a row
                        // led by type60 followed by a type60 item gets micro spacing, while other
                        // horizontal rows go on to A or C.
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                    }
                    // A. if next is title
                    item is HorizontalRvData &&
                        next is TitleRvData -> {
                        // This must precede B, so a horizontal row above a title gets the loose
                        // size instead of size_32.
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                    }
                    // B. if next is title
                    next is TitleRvData -> {
                        // Any non-horizontal item above a title gets size_32, for example a type3
                        // snippet followed by a title.
                        ResourceUtils.getDimensionPixelSize(R.dimen.size_32)

                    }
                    // C. current is horizontal
                    item is HorizontalRvData -> {
                        // This catches every remaining horizontal current item, so D, E and F only
                        // apply when the current item is not horizontal.
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                    }
                    // D. next is horizontal & starts with a type3 snippet
                    next is HorizontalRvData &&
                        (next as? HorizontalRvData)?.horizontalListItems?.let {
                            // The as? cast and ?.let turn a null child list into a null result,
                            // which is not type3, so the branch does not match.
                            ListUtils2.getItemAt(
                                index = 0,
                                items = it,
                            )
                        } is ImageTextSnippetDataType3 -> {
                        // Example: a plain snippet above a row whose first child is type3 gets
                        // page-side spacing.
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
                    }
                    // E. if next is type59
                    next is V2ImageTextSnippetDataType59 -> {
                        // A type59 below any non-horizontal item that no earlier branch matched
                        // gets size_32.
                        ResourceUtils.getDimensionPixelSize(R.dimen.size_32)
                    }
                    // F. if current is any other snippet and next is type 60
                    item !is V2ImageTextSnippetType60Data && next is V2ImageTextSnippetType60Data -> {
                        // Two type60 items in a row skip this branch and take the else size.
                        ResourceUtils.getDimensionPixelSize(R.dimen.size_32)
                    }
                    else -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
                }
            }
        }
    },
    orientationHorizontalConditionalTopSpacing = null,
    bottomPaddingForRow = { _, _, _, _ -> null },
)
