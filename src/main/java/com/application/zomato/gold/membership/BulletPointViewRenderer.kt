/*
 * Supplies list view holders for BulletPointData rows; the class keeps no state between calls.
 */
package com.application.zomato.gold.membership

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.GenericViewRenderer

/**
 * Renders BulletPointData rows with a BulletPointView built from the parent's context.
 */
class BulletPointViewRenderer : GenericViewRenderer<BulletPointData>(BulletPointData::class.java) {
    /**
     * Each call builds a fresh BulletPointView and holder; none is reused here.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = BulletPointView(parent.context)
        // The one new view is passed as both constructor arguments of the holder.
        return BaseTypedViewRenderer(view, view)
    }
}
