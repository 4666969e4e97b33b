/*
 * Renders ZHorizontalListActionData rows with a ZHorizontalListActionView holding the optional
 * action listener. The view is wrapped in BaseTypedViewRenderer as both item view and data holder.
 * getClickView narrows the clickable area to the icon child.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionView

/**
 * The base is given view type 2 as a fixed value, so this renderer is always registered under that
 * type.
 */
class ZHorizontalListActionRenderer(val interaction: ZHorizontalListActionView.ActionListener? = null) : BaseViewRenderer<ZHorizontalListActionData>(
    ZHorizontalListActionData::class.java, 2) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZHorizontalListActionView(parent.context, listener = interaction)
        return BaseTypedViewRenderer(view, view)
    }

    /**
     * Returns the child with id icon, or null when view is null or has no such child.
     */
    override fun getClickView(view: View?): View? {
        return view?.findViewById<View>(R.id.icon)
    }
}
