/*
 * Adds blank vertical space to a list. Each row is a bare full-width View with no content, sized
 * in bindView to FooterData.height or, when that is null, to the menu button height dimension.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.FooterData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FooterVR : ViewRenderer<FooterData, FooterVR.FooterViewHolder>(FooterData::class.java) {

        class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun createViewHolder(parent: ViewGroup): FooterViewHolder {
            /**
             * The height set here is only a starting value; bindView replaces the layout params on
             * every bind so each row's own height takes effect on reused views.
             */
            val space = View(parent.context)
            space.layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.menu_button_height)
                )
            return FooterViewHolder(space)
        }

        override fun bindView(data: FooterData, holder: FooterViewHolder?) {
            super.bindView(data, holder)
            holder?.itemView?.layoutParams =
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    data.height ?: ResourceUtils.getDimensionPixelOffset(R.dimen.menu_button_height)
                )
        }
    }
