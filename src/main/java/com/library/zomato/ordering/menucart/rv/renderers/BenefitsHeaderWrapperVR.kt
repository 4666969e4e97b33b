/*
 * Creates a BenefitsHeaderView for each BenefitsHeaderDataWrapper row. Binding and rebinding come
 * from BaseRebindableVR, so only holder creation is defined here.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.data.BenefitsHeaderDataWrapper
import com.library.zomato.ordering.menucart.rv.viewholders.BenefitsHeaderView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class BenefitsHeaderWrapperVR : BaseRebindableVR<BenefitsHeaderDataWrapper>(BenefitsHeaderDataWrapper::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = BenefitsHeaderView(parent.context)
        // The same view instance fills both constructor arguments.
        return BaseTypedViewRenderer(view, view)
    }
}
