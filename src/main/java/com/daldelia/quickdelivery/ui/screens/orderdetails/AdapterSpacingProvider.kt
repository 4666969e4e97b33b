/*
 * Supplies spacing decisions for the order details list by looking at the adapter's items around a
 * position. getSpacing uses only the current item's type. getBottomSpacing and shouldApplyOffset
 * also look at the next item, and sometimes the previous one. Each method returns null when no
 * rule matches. Every rule is a `when` branch tested top to bottom, so the first match wins and
 * the more specific pairs must stay above the broader single-type cases.
 */
package com.daldelia.quickdelivery.ui.screens.orderdetails

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund.RefundTimelineData
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data.CartBillItemData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeheader.ImageTextSnippetDataTypeHeader
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4

/**
 * Holds the adapter only to read its items and keeps no state of its own, so every result follows
 * whatever the adapter holds at call time.
 */
class AdapterSpacingProvider(val adapter: UniversalAdapter) : SpacingHelper() {

    override fun getSpacing(position: Int): Int? {
        // Four item types share the same dimen_5 value; any other type, or a null lookup, falls to
        // else and yields null.
        return when(adapter.getItemOrNull(position)) {
            is V2RestaurantCardDataType4, is CartBillItemData -> ResourceUtils.h(R.dimen.dimen_5)
            is V2ImageTextSnippetDataType10, is ImageTextSnippetDataTypeHeader -> ResourceUtils.h(R.dimen.dimen_5)
            else -> null
        }
    }

    override fun getBottomSpacing(position: Int): Int? {
        // Both casts are nullable, so a null lookup passes through and fails every `is` check
        // below.
        val currentElement = adapter.getItemOrNull(position) as UniversalRvData?
        val nextElement = adapter.getItemOrNull(position + 1) as UniversalRvData?
        return when {
            currentElement is ZV2ImageTextSnippetDataType30 && nextElement is CartBillItemData -> ResourceUtils.h(R.dimen.dimen_16)
            // Consecutive restaurant cards get dimen_4; a card followed by anything else falls
            // through to dimen_12 further down.
            currentElement is V2RestaurantCardDataType4 && nextElement is V2RestaurantCardDataType4 -> ResourceUtils.h(R.dimen.dimen_4)
            currentElement is CartBillItemData && nextElement is CartBillItemData -> ResourceUtils.h(R.dimen.qd_margin_0)
            currentElement is CartBillItemData && nextElement is SnippetConfigSeparatorType -> ResourceUtils.h(R.dimen.qd_margin_8)
            // This branch also checks the previous item, so a separator between a type-30 snippet
            // and a type-6 crystal snippet gets qd_margin_8. It must stay above the next branch,
            // which would otherwise return dimen_0 for the same pair.
            currentElement is SnippetConfigSeparatorType && nextElement is CrystalSnippetDataType6 && adapter.getItemOrNull(position -1) is ZV2ImageTextSnippetDataType30 -> ResourceUtils.h(R.dimen.qd_margin_8)
            currentElement is SnippetConfigSeparatorType && nextElement is CrystalSnippetDataType6 -> ResourceUtils.h(R.dimen.dimen_0)
            currentElement is SnippetConfigSeparatorType && nextElement is ImageTextSnippetDataTypeHeader -> ResourceUtils.h(R.dimen.dimen_0)
            currentElement is CrystalSnippetDataType6 && nextElement is SnippetConfigSeparatorType -> ResourceUtils.h(R.dimen.qd_margin_8)
            // Sits after every pair rule that starts with a restaurant card, so it acts as that
            // type's fallback.
            currentElement is V2RestaurantCardDataType4 -> ResourceUtils.h(R.dimen.dimen_12)
            currentElement is SnippetConfigSeparatorType && nextElement is ZTextViewItemRendererData -> ResourceUtils.h(R.dimen.dimen_0)
            // Catch-all for separators that the more specific separator pairs above did not match.
            currentElement is SnippetConfigSeparatorType  -> ResourceUtils.h(R.dimen.dimen_12)
            currentElement is ZV2ImageTextSnippetDataType30 -> ResourceUtils.h(R.dimen.dimen_16)
            currentElement is ZTextViewItemRendererData -> ResourceUtils.g(R.dimen.sushi_spacing_extra)
            currentElement is RefundTimelineData -> ResourceUtils.h(R.dimen.qd_margin_8)
            else -> null
        }
    }

    override fun shouldApplyOffset(position: Int): Boolean? {
        // Returns a three-state answer: true, false, or null when none of the neighbour patterns
        // match.
        val currentElement = adapter.getItemOrNull(position) as UniversalRvData?
        val nextElement = adapter.getItemOrNull(position + 1) as UniversalRvData?
        val previousElement = adapter.getItemOrNull(position - 1) as UniversalRvData?
        return when {
            currentElement is SnippetConfigSeparatorType && nextElement is CartBillItemData -> true
            currentElement is V2ImageTextSnippetDataType10 && nextElement is CartBillItemData -> false
            // Because && binds tighter than ||, this branch is true for a type-10 snippet followed
            // by either another type-10 or a separator.
            currentElement is V2ImageTextSnippetDataType10 && nextElement is V2ImageTextSnippetDataType10 ||
                    nextElement is SnippetConfigSeparatorType && currentElement is V2ImageTextSnippetDataType10 -> true
            currentElement is CrystalSnippetDataType6 && nextElement is CrystalSnippetDataType6 -> false
            currentElement is SnippetConfigSeparatorType && previousElement is ZV2ImageTextSnippetDataType30 -> true
            currentElement is SnippetConfigSeparatorType && (nextElement is ZV2ImageTextSnippetDataType30 || nextElement is V2ImageTextSnippetDataType10) -> true
            currentElement is CrystalSnippetDataType6 && nextElement is CartBillItemData -> false
            // Any restaurant card or bill item not caught by an earlier branch returns true here.
            currentElement is V2RestaurantCardDataType4 || currentElement is CartBillItemData-> true
            previousElement is SnippetConfigSeparatorType && currentElement is CrystalSnippetDataType6 -> false
            currentElement is ImageTextSnippetDataType43 -> false
            currentElement is CartBillItemData && nextElement is CartBillItemData -> false
            currentElement is CartBillItemData && nextElement is SnippetConfigSeparatorType -> true
            currentElement is SnippetConfigSeparatorType && (nextElement is ImageTextSnippetDataTypeHeader || nextElement is ZTextViewItemRendererData) -> true
            else -> null
        }
    }
}
