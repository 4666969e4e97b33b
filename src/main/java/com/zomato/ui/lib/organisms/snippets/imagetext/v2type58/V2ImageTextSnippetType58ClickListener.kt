package com.zomato.ui.lib.organisms.snippets.imagetext.v2type58

import android.view.View
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ImageTextV3Type12ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetType30View
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.ZV2RestaurantCardType10
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.V2Type15ResCardViewHolder

/**
 * Shared click listener for several snippets; [clickType] says which snippet [target] is and
 * which of its clicks is reported. The cast is unchecked, so a target that does not match its
 * clickType throws.
 */
class V2ImageTextSnippetType58ClickListener(
    private val target: Any,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            CLICK_V3_TYPE_12 -> {
                val snippet = target as ImageTextV3Type12ViewHolder
                snippet.interaction?.onZV3ImageTextSnippetType12Clicked(snippet.snippetData)
            }
            CLICK_V3_TYPE_30_LEFT_BUTTON -> {
                val snippet = target as V3ImageTextSnippetType30View
                // Nothing is reported before data is bound.
                snippet.snippetData?.let { snippet.interaction?.onV3ImageTextSnippetType30LeftButtonClicked(it) }
            }
            CLICK_RES_CARD_TYPE_10_BOTTOM_BUTTON -> {
                val snippet = target as ZV2RestaurantCardType10
                (snippet.interactionListener as? ZV2RestaurantCardType10.BottomButtonListener)
                    ?.onZV2RestaurantCardType10BottomButtonClicked(snippet.snippetData?.bottomButton?.clickAction)
            }
            CLICK_RES_CARD_TYPE_15 -> {
                val snippet = target as V2Type15ResCardViewHolder
                snippet.interaction?.onRestaurantClick(snippet.currentData, snippet.currentData?.clickAction, null)
            }
        }
    }

    companion object {
        const val CLICK_V3_TYPE_12 = 4
        const val CLICK_V3_TYPE_30_LEFT_BUTTON = 9
        const val CLICK_RES_CARD_TYPE_10_BOTTOM_BUTTON = 19
        const val CLICK_RES_CARD_TYPE_15 = 22
    }
}
