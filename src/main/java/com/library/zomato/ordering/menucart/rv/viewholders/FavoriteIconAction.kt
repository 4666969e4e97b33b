/*
 * A Callback that, when executed, passes the given type 38 snippet data to the hero rail holder's
 * interaction as a favourite icon click.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.menucart.helpers.Callback
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38

class FavoriteIconAction(private val viewHolder: HeroRailDishViewHolder, private val data: ImageTextSnippetDataType38) : Callback {
    override fun execute() {
        viewHolder.interaction.onFavoriteIconClicked(data)
    }
}
