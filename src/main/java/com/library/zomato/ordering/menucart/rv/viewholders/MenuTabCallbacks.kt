package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38

/**
 * Bookmark icon clicks of a hero rail dish, sent to the holder's interaction as a favourite click.
 */
class MenuTabCallbacks(
    val parentListener: HeroRailDishViewHolder,
    val type38Data: ImageTextSnippetDataType38
) : View.OnClickListener {

    override fun onClick(v: View?) {
        parentListener.interaction?.onFavoriteIconClicked(type38Data)
    }
}
