/*
 * Sets item spacing for a bottom-sheet list by passing BaseSpacingConfigurationProvider a set of
 * lambdas keyed by position or view holder. Each position-based lambda looks up the adapter item
 * at that position and checks whether it is a ZRadioButton3Data. The other values come from fixed
 * sushi dimension resources. Offsets are applied only to view holders that implement Marker.
 */
package com.zomato.chatsdk.activities.helpers

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetType22

/**
 * The adapter is captured rather than its items, so each lambda reads adapter.items when it is
 * called and sees the list as it is at that moment.
 */
class BottomSheetType1SpacingProvider constructor(
    adapter: UniversalAdapter
) : BaseSpacingConfigurationProvider(
    { ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side) },
    { position ->
        ListUtils.getItemSafely(position, adapter.items) is ZRadioButton3Data
        false
    },
    { position -> ListUtils.getItemSafely(position, adapter.items) is ZRadioButton3Data },
    { position ->
        ListUtils.getItemSafely(position, adapter.items) is ZRadioButton3Data
        false
    },
    { position ->
        val isRadioButton = ListUtils.getItemSafely(position, adapter.items) is ZRadioButton3Data

        when {
            isRadioButton -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            else -> ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        }
    },
    { ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra) },
    applyOffsetOnVH = { vh -> (vh is Marker) },
    bottomPaddingForRow = { _, _, _, _ -> null },
    conditionalEdgeSpacing = { _, _, _, _, _ -> null },
    conditionBottomSpacingOnVH = { vh ->
        if (vh.itemView is ZV2ImageTextSnippetType22) {
            // Only a ZV2ImageTextSnippetType22 item view gets this bottom spacing; every other
            // item view yields null.
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
        } else {
            null // Do nothing
        }
    }
)
