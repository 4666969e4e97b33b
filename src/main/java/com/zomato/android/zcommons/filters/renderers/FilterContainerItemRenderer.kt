/*
 * Renders filter containers as rows that switch between two looks based on
 * container.isSelectedByUser. The look covers the side line colour, the row background, the
 * title's text type and the title colour. Title and label text come from the container's textData
 * and subTitle. Every bind also replaces the row's click listener with one that holds the current
 * container and holder, so a recycled row never acts on an earlier container.
 */
package com.zomato.android.zcommons.filters.renderers

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.faq.views.SwitchClickListener
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.viewholders.FilterContainerViewHolder
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FilterContainerItemRenderer(
    val viewHolderListener: FilterContainerViewHolder.ContainerClickListener? = null
) : ViewRenderer<FilterContainerItemRenderer.Data, FilterContainerViewHolder>(
    Data::class.java
) {

    data class Data(val container: FilterObject.FilterContainer?) : UniversalRvData

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        FilterContainerViewHolder(
            parent,
            viewHolderListener
        )

    override fun bindView(data: Data, viewHolder: FilterContainerViewHolder?) {
        super.bindView(data, viewHolder)
        viewHolder?.let { holder ->
            val container = data.container
            // A null container, or a null flag, counts as unselected, so such rows take the grey
            // styling.
            val isSelected = container?.isSelectedByUser ?: false

            // When unselected, the line and the row background (set next) both use sushi_grey_100,
            // so the line blends into the row. It only stands out, in red against white, once the
            // row is selected.
            holder.lineBackground.setBackgroundColor(
                AtomicLibGlobals.getColor(
                    if (isSelected) R.color.sushi_red_400 else R.color.sushi_grey_100
                )
            )

            holder.itemView.setBackgroundColor(
                AtomicLibGlobals.getColor(
                    if (isSelected) R.color.sushi_white else R.color.sushi_grey_100
                )
            )

            // Both branches set a value on every bind. A recycled row therefore never keeps the
            // text type left by its previous container.
            holder.title.setTextViewType(if (isSelected) 24 else 14)

            holder.title.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (isSelected) R.color.sushi_black else R.color.sushi_grey_700
                )
            )

            ViewUtils2.setText(
                holder.title,
                container?.textData?.text
            )

            ViewUtils2.setText(
                holder.label,
                container?.subTitle
            )

            // The listener is replaced rather than added, so each bind leaves exactly one click
            // handler, tied to this container.
            holder.itemView.setOnClickListener(
                SwitchClickListener(
                    22,
                    container,
                    holder
                )
            )
        }
    }
}
