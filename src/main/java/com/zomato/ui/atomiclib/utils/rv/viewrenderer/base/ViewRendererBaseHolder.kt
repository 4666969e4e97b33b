package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Plain holder around a view (for example a binding's root).
 */
open class ViewRendererBaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
