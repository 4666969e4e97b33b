/*
 * Decides per-position padding and spacing for the search listing's recycler items by checking the
 * data type of the item at each adapter position. For horizontal rails, only the type of the
 * rail's first item counts. Any case not matched gives null, so this helper makes no choice for
 * it. Top padding also looks at the item before, so the order of the list affects the result.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.utils

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.ImageTextSnippetDataTypeProductCard
import com.calvizo.calvizoCommonsKit.ui.snippets.typesuggestedkeywords.ImageTextSnippetDataTypeSuggestedKeywords
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19

class SearchSpacingHelper(
    val adapter: UniversalAdapter,
) : SpacingHelper() {
    /**
     * Branches are tried in order and the first match wins: a rail starting with a type-19 snippet
     * placed right after a header gets true from the first branch, never false from the later
     * header check.
     */
    override fun shouldApplyTopPadding(position: Int): Boolean? {
        val currentItem = adapter.getItemOrNull(position) as UniversalRvData?
        val previousItem = adapter.getItemOrNull(position - 1) as UniversalRvData?
        return when {
            currentItem is HorizontalRvData &&
                ListUtils2.getOrNull(0, currentItem.horizontalListItems) is V2ImageTextSnippetDataType19 -> true

            currentItem is HorizontalRvData &&
                ListUtils2.getOrNull(0, currentItem.horizontalListItems) is ImageTextSnippetDataTypeSuggestedKeywords -> true

            currentItem is ImageTextSnippetDataTypeHeader -> false

            // Only rails whose first item matched none of the branches above reach this check, so
            // those that follow a header get no top padding.
            currentItem is HorizontalRvData &&
                previousItem is ImageTextSnippetDataTypeHeader -> false

            else -> null
        }
    }

    /**
     * Suggested-keyword rails are flagged true here, while getBottomSpacing gives them the dimen_0
     * size.
     */
    override fun shouldApplyBottomPadding(position: Int): Boolean? {
        val currentItem = adapter.getItemOrNull(position) as UniversalRvData?
        return when {
            currentItem is HorizontalRvData &&
                ListUtils2.getOrNull(0, currentItem.horizontalListItems) is ImageTextSnippetDataTypeSuggestedKeywords -> true

            currentItem is ZTextViewItemRendererData -> true

            currentItem is ImageTextSnippetDataTypeHeader -> false

            else -> null
        }
    }

    override fun shouldApplyOffset(position: Int): Boolean? = null

    /**
     * Only rails whose first item is type 19 or suggested keywords get a resource size here; a
     * rail with any other first item falls to null.
     */
    override fun getTopSpacing(position: Int): Int? {
        val currentItem = adapter.getItemOrNull(position) as UniversalRvData?

        return when {
            currentItem is HorizontalRvData &&
                ListUtils2.getOrNull(0, currentItem.horizontalListItems) is V2ImageTextSnippetDataType19 -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            }

            // Product cards and type-13 snippets get zero top spacing, while shouldApplyTopPadding
            // leaves them at null.
            currentItem is ImageTextSnippetDataTypeProductCard ||
                currentItem is ImageTextSnippetDataType13 -> {
                0
            }

            currentItem is HorizontalRvData &&
                ListUtils2.getOrNull(0, currentItem.horizontalListItems) is ImageTextSnippetDataTypeSuggestedKeywords -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.spacing_between_2dp)
            }

            else -> null
        }
    }

    override fun getBottomSpacing(position: Int): Int? {
        val currentItem = adapter.getItemOrNull(position) as UniversalRvData?
        return when {
            currentItem is HorizontalRvData &&
                ListUtils2.getOrNull(0, currentItem.horizontalListItems) is ImageTextSnippetDataTypeSuggestedKeywords -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
            }

            currentItem is ImageTextSnippetDataTypeProductCard ||
                currentItem is ImageTextSnippetDataType13 -> {
                0
            }

            currentItem is ZTextViewItemRendererData -> {
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_18)
            }

            else -> null
        }
    }

    /**
     * The 4 for suggested-keyword rails is a plain number, not read from a dimension resource like
     * the top and bottom sizes.
     */
    override fun getSpacing(position: Int): Int? {
        val currentItem = adapter.getItemOrNull(position) as UniversalRvData?
        return when {
            currentItem is ImageTextSnippetDataTypeProductCard ||
                currentItem is ImageTextSnippetDataType13 -> {
                0
            }

            currentItem is HorizontalRvData &&
                ListUtils2.getOrNull(0, currentItem.horizontalListItems) is ImageTextSnippetDataTypeSuggestedKeywords -> {
                4
            }

            else -> null
        }
    }
}
