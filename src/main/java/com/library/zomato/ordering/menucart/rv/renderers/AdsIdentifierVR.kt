/*
 * Renders an invisible marker row for ads-identifier items in the list: each holder wraps a bare
 * View that spans the full width and gets its height from a dimension resource.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.AdsIdentifierData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class AdsIdentifierVR : ViewRenderer<AdsIdentifierData, RecyclerView.ViewHolder>(AdsIdentifierData::class.java) {

    /**
     * Only the base bind runs, because the plain View has no content to fill.
     */
    override fun bindView(item: AdsIdentifierData, holder: RecyclerView.ViewHolder?) {
        super.bindView(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Zero-height placeholder view
        val view = View(parent.context).apply {
            // RecyclerView.LayoutParams is used because the view becomes a direct child of the
            // RecyclerView.
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0))
        }

        return AdsIdentifierViewHolder(view)
    }

    /**
     * Carries no view references, since nothing is ever bound into it.
     */
    class AdsIdentifierViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
