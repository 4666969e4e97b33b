package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * A row of review tag pills. Collapsed and not scrollable, the row shows maxPillLimit pills and a
 * "+N" pill for the rest; expanding or scrolling shows them all. maxPillSelection caps how many
 * pills can be selected together when enableMultiSelect is on.
 */
class ReviewTagsPillData @JvmOverloads constructor(
    tagsList: List<ReviewTag>,
    val enableMultiSelect: Boolean = false,
    val maxPillSelection: Int = 6,
    val isPillLabelBold: Boolean = false,
    val containerBgColor: ColorData? = null,
    val layoutConfigData: LayoutConfigData? = null,
    var isScrollable: Boolean = false,
    val maxPillLimit: Int = 6
) : BaseTrackingData(), UniversalRvData {

    val tagList: List<ReviewTag> = tagsList

    var isExpanded: Boolean = false

    // Sent with tag-viewed tracking; null where the list builder sets none.
    var snippetType: String? = null
}
