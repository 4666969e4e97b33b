/*
 * Supplies the spacing rules for the generic listing by handing BaseSpacingConfigurationProvider a
 * set of lambdas. Each lambda takes an adapter position, looks up that row with getItemOrNull and
 * chooses by the row's data type. The two constructor Ints are the fallback gaps. When they are
 * not passed, they are read from dimension resources through AtomicLibGlobals.context, so that
 * context must be set before construction. A position with no item falls to the else branches and
 * passes the !is checks.
 */
package com.zomato.android.zcommons.genericlisting.utils

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.ZTextSnippetType11Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Every lambda receives an adapter position. ImageTextSnippetDataType13,
 * ImageTextSnippetDataType35 and SnippetHeaderType4DataV2 rows get bottom padding, and so does the
 * last row (position itemCount - 1, for example 4 in a five-row list). That bottom padding is
 * sushi_spacing_base for header rows and conditionalBottomSpacing for the rest. Header and
 * ZTextSnippetType11Data rows skip the offset, and VideoSnippetDataType7 and EmptySnippetData rows
 * skip top padding.
 */
class GenericListingSpacingConfigurationProvider(
    betweenSpacing: Int = AtomicLibGlobals.context.resources.getDimensionPixelOffset(
        R.dimen.sushi_spacing_base
    ),
    adapter: UniversalAdapter,
    conditionalBottomSpacing: Int = AtomicLibGlobals.context.resources.getDimensionPixelOffset(
        R.dimen.sushi_spacing_loose
    ),
) : BaseSpacingConfigurationProvider(
        betweenSpacing = {
            when (adapter.getItemOrNull(it)) {
                is TitleRvData, is VideoSnippetDataType7 -> ResourceUtils.h(R.dimen.sushi_spacing_femto)
                is V2ImageTextSnippetDataType13 -> ResourceUtils.h(R.dimen.sushi_spacing_micro)
                is ZTextSnippetType9Data -> ResourceUtils.h(R.dimen.dimen_18)
                else -> betweenSpacing
            }
        },
        shouldApplyOffset = {
            adapter.getItemOrNull(it) !is ZTextSnippetType11Data &&
                adapter.getItemOrNull(it) !is SnippetHeaderType4DataV2
        },
        shouldApplyTopPadding = {
            adapter.getItemOrNull(it) !is VideoSnippetDataType7 &&
                adapter.getItemOrNull(it) !is EmptySnippetData
        },
        shouldApplyBottomPadding = {
            it == adapter.itemCount - 1 ||
                adapter.getItemOrNull(it) is ImageTextSnippetDataType13 ||
                adapter.getItemOrNull(it) is ImageTextSnippetDataType35 ||
                adapter.getItemOrNull(it) is SnippetHeaderType4DataV2
        },
        conditionalBottomSpacing = {
            when (adapter.getItemOrNull(it)) {
                is SnippetHeaderType4DataV2 ->
                    ResourceUtils.h(R.dimen.sushi_spacing_base)
                else ->
                    conditionalBottomSpacing
            }
        },
        conditionalTopSpacing = {
            when (adapter.getItemOrNull(it)) {
                is SnippetHeaderType4DataV2 -> if (it == 0) {
                    // A header at position 0 takes sushi_spacing_base on top. A header at any
                    // later position takes sushi_spacing_alone.
                    ResourceUtils.h(R.dimen.sushi_spacing_base)
                } else {
                    ResourceUtils.h(R.dimen.sushi_spacing_alone)
                }
                is V2ImageTextSnippetDataType13 -> ResourceUtils.h(R.dimen.size_3)
                else -> betweenSpacing
            }
        },
    )
