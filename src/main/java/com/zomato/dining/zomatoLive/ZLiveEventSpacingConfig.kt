/*
 * Spacing rules for a RecyclerView list built on a UniversalAdapter, handed to
 * BaseSpacingConfigurationProvider as a set of lambdas that each take an adapter position. Each
 * lambda looks up the item at that position, and sometimes its neighbours, in adapter.items and
 * picks a pixel offset or a yes/no flag from the item's data type. Border colours, background
 * colours and corner radii on an item or its next neighbour also affect the choice. Items are read
 * each time a lambda runs, so the rules follow the adapter's current list.
 */
package com.zomato.dining.zomatoLive

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.staggered_horizontal.StaggeredHorizontalData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2

/**
 * The adapter is captured by every lambda; positions outside the list, or items that are not
 * UniversalRvData, resolve to null through getOrNull and as?, so no branch that needs a typed item
 * can match.
 */
class ZLiveEventSpacingConfig(
    spacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.snippets_between_spacing),
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    { position ->
        val currentSnippet = adapter.items?.getOrNull(position - 1) as? UniversalRvData
        val snippet = adapter.items?.getOrNull(position) as? UniversalRvData
        val nextSnippet = adapter.items?.getOrNull(position + 1) as? UniversalRvData

        when {
            // The when takes the first branch that matches, so a snippet with both non-empty
            // border colours and a bgColor gets the loose value from the border branch, never the
            // bgColor branch.
            snippet is HorizontalListContainer && snippet.horizontalListItems?.getOrNull(0) is InfoRailType4Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            snippet is BorderProvider && snippet.border?.colors?.isNotEmpty() == true -> {
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
            }
            snippet is BackgroundColorHolder && snippet.bgColor != null -> {
                // Among snippets with a bgColor, only BaseSnippetData with shouldAddOffset set
                // gets loose spacing; all others fall back to the page side value.
                if ((snippet as? BaseSnippetData)?.shouldAddOffset == true) {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                } else {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                }
            }
            else -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        }
    },
    { position ->
        val currentSnippet = adapter.items?.getOrNull(position - 1) as? UniversalRvData
        val snippet = adapter.items?.getOrNull(position) as? UniversalRvData
        val nextSnippet = adapter.items?.getOrNull(position + 1) as? UniversalRvData
        when {
            // Empty snippets and horizontal RV rows return false; every other position, including
            // out-of-range ones, returns true.
            snippet is EmptySnippetData -> false
            snippet is HorizontalRvData -> false
            else -> true
        }
    },
    { position ->
        val snippet = adapter.items?.getOrNull(position) as? UniversalRvData
        val previousSnippet = adapter.items?.getOrNull(position - 1) as? UniversalRvData
        val nextSnippet = adapter.items?.getOrNull(position + 1) as? UniversalRvData
        // At position 0 this is always true; at any later position it is false only for a
        // MultilineTextSnippetDataType5, e.g. such a snippet at position 3 yields false.
        position == 0 || snippet !is MultilineTextSnippetDataType5
    },
    { position ->
        val previousSnippet = adapter.items?.getOrNull(position - 1) as? UniversalRvData
        val snippet = adapter.items?.getOrNull(position) as? UniversalRvData
        val nextSnippet = adapter.items?.getOrNull(position + 1) as? UniversalRvData
        when {
            // A type-4 header directly followed by a MultilineTextSnippetDataType5 returns true,
            // and this is checked before the empty-snippet rule.
            snippet is SnippetHeaderType4DataV2 && nextSnippet is MultilineTextSnippetDataType5 -> true
            snippet is EmptySnippetData -> false
            // Bordered snippet that closes its border at the bottom
            snippet is BorderProvider && snippet.border?.colors?.isNotEmpty() == true && snippet.border?.config?.top.let { true } && snippet.border?.config?.bottom == true -> true
            // Next snippet opens a bordered block while this one has no border
            nextSnippet is BorderProvider && nextSnippet.border?.config?.top != null && nextSnippet.border?.colors?.isNotEmpty() == true && (snippet as? BorderProvider)?.border == null -> true
            // A coloured snippet with a bottom radius returns true, as does a snippet whose next
            // neighbour is coloured and has a top radius.
            snippet is BackgroundColorHolder && snippet.bgColor != null && (snippet as? RadiusProvider)?.bottomRadius != null -> true
            nextSnippet is BackgroundColorHolder && nextSnippet.bgColor != null && nextSnippet is RadiusProvider && nextSnippet.topRadius != null -> true
            else -> false
        }
    },
    { position ->
        val currentSnippet = adapter.items?.getOrNull(position) as? UniversalRvData
        val nextSnippet = adapter.items?.getOrNull(position + 1) as? UniversalRvData

        // Narrower spacing when the next snippet starts a bordered block and this one has no border
        if (nextSnippet is BorderProvider && nextSnippet.border?.config?.top != null && nextSnippet.border?.colors?.isNotEmpty() == true && (currentSnippet as? BorderProvider)?.border == null) {
            // This dimen_10 case uses the same test as the bordered-block rule in the previous
            // lambda, so both react to the same neighbour pair.
            ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_10)
        } else {
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        }
    },
    { position ->
        val snippet = adapter.items?.getOrNull(position) as? UniversalRvData
        val previousSnippet = adapter.items?.getOrNull(position - 1) as? UniversalRvData
        val nextSnippet = adapter.items?.getOrNull(position + 1) as? UniversalRvData
        when {
            // Order matters: a header right after an empty snippet gets page side spacing, while
            // any other header falls through to size_40 on the next branch.
            snippet is SnippetHeaderType4DataV2 && previousSnippet is EmptySnippetData -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
            snippet is SnippetHeaderType4DataV2 -> ResourceUtils.getDimensionPixelOffset(R.dimen.size_40)
            // A type-59 or type-79 image-text snippet that follows a type-79 one gets the smaller
            // macro spacing.
            snippet is V2ImageTextSnippetType79Data && previousSnippet is V2ImageTextSnippetType79Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            snippet is V3ImageTextSnippetDataType59 && previousSnippet is V2ImageTextSnippetType79Data -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            snippet is EmptySnippetData && snippet.cornerRadius != null -> ResourceUtils.getDimensionPixelOffset(R.dimen.size24)
            (snippet as? BorderProvider)?.border?.config?.top == true && (previousSnippet as? BackgroundColorHolder)?.bgColor != null -> ResourceUtils.getDimensionPixelOffset(R.dimen.size_36)
            // Two staggered horizontal rows in a row get zero here, so they sit flush.
            snippet is StaggeredHorizontalData && previousSnippet is StaggeredHorizontalData -> 0
            else -> ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        }
    },
    { BaseSpacingConfigurationProvider.DEFAULT_STAGGERED_GRID_VIEW_SPAN_SIZE },
    { vh -> vh is Marker2 },
    { _, _, _, _ -> null },
    { position, _, _, _, _ ->
        val snippet = adapter.items?.getOrNull(position) as? UniversalRvData
        // This callback yields null for every position. The callbacks below it use the default
        // staggered span size, treat only Marker2 view holders as a match, and return null.
        null
    },
    null,
    { _ -> null }
)
