/*
 * Shows an auto-suggest deeplink card in a RecyclerView. createViewHolder hands the optional
 * search callback to each new DeeplinkViewHolder. bindView then puts the card's text on the button
 * and sets a click listener built from the holder, that text, the wrapper item and the card's
 * click action. The card itself is returned as the tracking provider, so click tracking reads its
 * data.
 */
package com.zomato.android.zcommons.search.renderers

import android.view.ViewGroup

import com.zomato.android.zcommons.search.AutoSuggestActionCallback
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.viewholders.DeeplinkClickListener
import com.zomato.android.zcommons.search.viewholders.DeeplinkViewHolder
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * An auto-suggest deeplink card: a button showing the card's text that reports a tap to the
 * search screen with that text and the card's click actions.
 */
class AutoSuggestDeeplinkRenderer(
    private val autoSuggestListener: AutoSuggestActionCallback? = null
) : ViewRenderer<AutoSuggestDeeplinkRenderer.Data, DeeplinkViewHolder>(AutoSuggestDeeplinkRenderer.Data::class.java) {

    /**
     * The base bind runs first, and then a null holder makes the rest a no-op.
     */
    override fun bindView(item: Data, holder: DeeplinkViewHolder?) {
        super.bindView(item, holder)
        holder ?: return
        // A card with no name, or a name with no text, becomes "", so the button shows blank and
        // the listener gets an empty string.
        val text = item.data.name?.text.orEmpty()
        holder.deeplinkButton?.text = text
        // A fresh listener is set on every bind, replacing the one from the row's last item; a
        // recycled holder then reports the current card, not an old one.
        holder.deeplinkButton?.setOnClickListener(DeeplinkClickListener(holder, text, item, item.data.clickAction))
    }

    override fun getTrackingDataProvider(item: Data): ClickTrackable? {
        return item.data
    }

    override fun createViewHolder(parent: ViewGroup): DeeplinkViewHolder {
        return DeeplinkViewHolder(parent, autoSuggestListener)
    }

    /**
     * Wraps the card so the adapter can match this renderer by the Data class.
     */
    data class Data(val data: AutoSuggestData.DeeplinkCard) : UniversalRvData
}
