/*
 * Renders the thank-you page header row by loading the image at Data.url into the holder's header
 * image view.
 */
package com.application.zomato.red.thankyoupage.renderers

import android.view.ViewGroup
import com.application.zomato.red.thankyoupage.viewholders.GoldThankYouHeaderViewHolder
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class GoldThankYouHeaderRenderer : ViewRenderer<GoldThankYouHeaderRenderer.Data, GoldThankYouHeaderViewHolder>(GoldThankYouHeaderRenderer.Data::class.java) {

    override fun bindView(data: Data, holder: GoldThankYouHeaderViewHolder?) {
        super.bindView(data, holder)
        holder?.run {
            ViewModelBindings.loadImagePlaceholder(data.url, headerImage)
        }
    }

    override fun createViewHolder(parent: ViewGroup) =
        GoldThankYouHeaderViewHolder(parent)

    /**
     * url is non-null; the view model passes an empty string when the model has no banner URL.
     */
    data class Data(
        val url: String,
    ) : UniversalRvData
}
