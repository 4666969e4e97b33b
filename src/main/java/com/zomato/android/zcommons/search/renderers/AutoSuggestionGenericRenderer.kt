/*
 * Renders a generic auto-suggest card by handing the whole Data item to
 * AutoSuggestGenericViewHolder.bind, and skips binding when the holder is null. The GenericCard
 * serves as the click-tracking provider, and the optional listener is passed only to the holder.
 */
package com.zomato.android.zcommons.search.renderers

import android.view.ViewGroup

import com.zomato.android.zcommons.search.AutoSuggestActionCallback
import com.zomato.android.zcommons.search.data.ASAditionalInfo
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.viewholders.AutoSuggestGenericViewHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class AutoSuggestionGenericRenderer(
    private val autoSuggestListener: AutoSuggestActionCallback? = null
) : ViewRenderer<AutoSuggestionGenericRenderer.Data, AutoSuggestGenericViewHolder>(AutoSuggestionGenericRenderer.Data::class.java) {

    override fun bindView(item: Data, holder: AutoSuggestGenericViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    override fun getTrackingDataProvider(item: Data): ClickTrackable? {
        return item.data
    }

    override fun createViewHolder(parent: ViewGroup): AutoSuggestGenericViewHolder {
        return AutoSuggestGenericViewHolder(parent, autoSuggestListener)
    }

    /**
     * Besides the card, it carries an optional aditionalInfo and an id that fulfils Identifiable;
     * both default to null.
     */
    data class Data(
        val data: AutoSuggestData.GenericCard,
        val aditionalInfo: ASAditionalInfo? = null,
        override val id: String? = null
    ) : UniversalRvData, Identifiable
}
