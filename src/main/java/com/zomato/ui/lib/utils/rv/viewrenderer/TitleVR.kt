/*
 * Renders title rows whose click target is the seeAllTV child, wrapping a TitleVH built with the
 * optional interaction listener in a TitleViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.recyclerview.inflateDefault
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseClickableViewRenderer
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener2
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TitleVH

class TitleVR(
    private val interactionListener: SnippetInteractionListener2? = null
) : BaseClickableViewRenderer<TitleRvData, TitleViewHolder>(TitleRvData::class.java) {
    override fun getClickView(itemView: View?): View? = itemView?.findViewById(R.id.seeAllTV)

    /**
     * Click tracking is turned off per item by disableSnippetTracking; otherwise the item's
     * buttonData supplies the tracking data.
     */
    override fun getTrackingDataProvider(item: TitleRvData): ClickTrackable? {
        return if (item.disableSnippetTracking) null else item.buttonData
    }

    override fun createViewHolder(parent: ViewGroup): TitleViewHolder {
        val vh = TitleVH(
            parent.context,
            null,
            0,
            interactionListener
        ).apply {
            // The size_20 dimension, converted to pixels with the parent's context, sets a minimum
            // row height before the default layout is inflated.
            minimumHeight = dimenToPixels(R.dimen.size_20, parent.context)
            inflateDefault()
        }
        return TitleViewHolder(vh)
    }
}
