/*
 * Shows cutlery-section rows. It inflates layout_cutlery_section into a CutlerySectionViewHolder
 * that holds the renderer's listener, then pushes each item into the holder on bind.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.CutlerySectionData
import com.library.zomato.ordering.menucart.rv.viewholders.CutlerySectionViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CutlerySectionVR(val listener: CutlerySectionViewHolder.CutlerySectionCallback? = null) : ViewRenderer<CutlerySectionData, CutlerySectionViewHolder>(CutlerySectionData::class.java) {

    /**
     * The base bind runs first, then the item goes to the holder; a null holder skips setData.
     */
    override fun bindView(item: CutlerySectionData, holder: CutlerySectionViewHolder?) {
        super.bindView(item, holder)
        holder?.setData(item)
    }

    override fun createViewHolder(parent: ViewGroup): CutlerySectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_cutlery_section, parent, false)
        // Every holder from this renderer shares the one listener, which may be null.
        return CutlerySectionViewHolder(view, listener)
    }
}
