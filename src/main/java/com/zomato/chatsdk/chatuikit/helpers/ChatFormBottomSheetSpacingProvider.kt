/*
 * Sets list spacing for a form bottom sheet by handing position-based lambdas to
 * BaseSpacingConfigurationProvider. The between and bottom spacing are fixed, there is no offset,
 * and top padding applies only at position 0. Bottom padding depends on the adapter's item at each
 * position.
 */
package com.zomato.chatsdk.chatuikit.helpers

import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider

/**
 * Bottom padding is skipped only for date-range pickers and text inputs. A null item from
 * getItemOrNull matches neither type, so it still gets padding. Edge spacing is always null.
 */
class ChatFormBottomSheetSpacingProvider(
    betweenSpacing: Int =
            ChatUiKitInitHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
    adapter: UniversalAdapter
) :
    BaseSpacingConfigurationProvider(
        betweenSpacing = { betweenSpacing },
        shouldApplyOffset = { false },
        shouldApplyTopPadding = { position -> position == 0 },
        shouldApplyBottomPadding = { position ->
            val item: UniversalRvData? = adapter.getItemOrNull(position)
            item !is ChatDateRangePickerViewData && item !is ChatInputTextViewData
        },
        conditionalBottomSpacing = { betweenSpacing },
        conditionalTopSpacing = {
            ChatUiKitInitHelper
                .getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        },
        conditionalEdgeSpacing = { _, _, _, _, _ -> null }
    )
