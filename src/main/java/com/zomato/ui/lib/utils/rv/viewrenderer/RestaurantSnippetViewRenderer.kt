package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/** Holder of one [NitroRestaurantSnippet] row. */
class RestaurantSnippetViewHolder(val snippet: NitroRestaurantSnippet) : BaseViewHolder(snippet)

/**
 * Renders RestaurantSnippetData (no other renderer does) with its NitroRestaurantSnippet view.
 * Worked out: RestaurantActivity builds it with its snippet view model and `true`; taps reach the
 * interaction when it is the snippet's OnRestaurantSnippetClickListener. Guess: the flag allows the
 * wishlist icon (false hides it whatever the data says).
 */
class RestaurantSnippetViewRenderer(
    private val interaction: Any? = null,
    private val showWishlistIcon: Boolean = true
) : ViewRenderer<RestaurantSnippetData, RestaurantSnippetViewHolder>(RestaurantSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val snippet = NitroRestaurantSnippet(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        (interaction as? NitroRestaurantSnippet.OnRestaurantSnippetClickListener)?.let {
            snippet.setNitroRestaurantSnippetListener(it)
        }
        return RestaurantSnippetViewHolder(snippet)
    }

    override fun bindView(item: RestaurantSnippetData, holder: RestaurantSnippetViewHolder?) {
        super.bindView(item, holder)
        if (!showWishlistIcon) item.showWishlistIcon = false
        holder?.snippet?.setRestaurantSnippetData(item)
    }
}
