package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Row data of [GenericSnippetVR]. Guess: no data class fits the renderer's name, so it holds the
 * fields the name implies (title, subtitle, click action); JSON keys from the field names.
 */
data class GenericSnippetData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
) : UniversalRvData

/**
 * Renders [GenericSnippetData] in the chat window (ChatMainWindowFragment) and generic cart (GenericCartFragment) lists. Worked out: built with the page's interaction, and with a span
 * count (items per screen) inside horizontal lists. Guess: the plain title/subtitle row; a tap hands
 * the row's click action to the interaction.
 */
class GenericSnippetVR(private val interaction: Any? = null, spanCount: Int = 1) :
    ViewRenderer<GenericSnippetData, PlainTextSnippetHolder>(GenericSnippetData::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = PlainTextSnippetHolder.create(parent)

    override fun bindView(item: GenericSnippetData, holder: PlainTextSnippetHolder?) {
        super.bindView(item, holder)
        holder?.bind(item.title, item.subtitle, item.clickAction, interaction)
    }
}
