/*
 * Holds the data for an action bar strip: raw network items, the display items built from them,
 * colours, border width and flags for blur and rounded corners. The companion maps one floating
 * bar item state to a display item, fixing title size and colours and deriving the badge,
 * background colour and opacity from the state's fields.
 */
package com.library.zomato.ordering.dine.commons.snippets.actionBarStrip

import com.application.zomato.R
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewFloatingBarItem
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewFloatingBarItemStateData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.BadgeData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import java.io.Serializable

/**
 * Serializable, and items is a var so the display list can be assigned after construction.
 */
data class ZActionBarStripData(
    val networkItems: List<DineTableReviewFloatingBarItem>?,
    var items: List<ZV2ImageTextSnippetDataType7>? = null,
    val bgColor: ZColorData? = null,
    val borderColor: ZColorData? = null,
    val borderWidth: Int? = null,
    val blurBackground: Boolean,
    val roundedBackground: Boolean
): Serializable {
    companion object {
        fun fromState(state: DineTableReviewFloatingBarItemStateData): ZV2ImageTextSnippetDataType7 =
            ZV2ImageTextSnippetDataType7(
                titleData = ZTextData.create(
                    textSize = 23,
                    text = state.title,
                    color = R.color.sushi_grey_700
                ),
                imageData = ZImageData.create(
                    state.image
                ),
                iconData = ZIconData.create(
                    iconData = state.icon,
                    color = R.color.sushi_white,
                    size = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                ),
                null,
                badge = state.badge?.takeIf { it == 1 }?.let {
                    // Only a badge value of exactly 1 reaches here; 0, 2 or null all leave the
                    // badge null.
                    BadgeData(state.badgeColor)
                },
                bgColor = state.bgColor?.let {
                    // A null state background gives no background colour rather than a default
                    // one.
                    ZColorData.create(
                        colorData = it
                    )
                },
                true,
                alpha = when (state.enabled) {
                    // Only enabled == 0 dims the item to half opacity; any other value shows it
                    // fully opaque.
                    0 -> 0.5f
                    else -> 1f
                },
                actionItemData = state.clickAction
            )
    }
}
