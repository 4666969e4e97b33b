package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RestaurantInteractionListener
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.PlainTextSnippetHolder

/**
 * Row data of [CuisineSectionVR], the restaurant page's cuisines section (title, the cuisines as subtitle). Guess: no data class fits the
 * renderer's name, so it holds the fields the name implies; JSON keys from the field names.
 */
data class CuisineSectionData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
) : UniversalRvData

/**
 * Renders [CuisineSectionData] on the restaurant page (RestaurantFragment) and the OBP page
 * (ObpInteractionHelper). Worked out: built with the page's RestaurantInteractionListener. Guess: the
 * plain title/subtitle row; a tap hands the row's click action to the listener's onButtonClicked.
 */
class CuisineSectionVR(private val interaction: RestaurantInteractionListener? = null) :
    ViewRenderer<CuisineSectionData, PlainTextSnippetHolder>(CuisineSectionData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = PlainTextSnippetHolder.create(parent)

    override fun bindView(item: CuisineSectionData, holder: PlainTextSnippetHolder?) {
        super.bindView(item, holder)
        holder ?: return
        holder.bind(item.title, item.subtitle, null, null)
        val clickAction = item.clickAction ?: return
        holder.root.setOnClickListener { interaction?.onButtonClicked(clickAction) }
    }
}
