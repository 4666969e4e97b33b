/*
 * Horizontal list holder whose only change from HorizontalListViewHolder is its adapter:
 * createAdapter returns a GridViewportAdapter over the same child renderer list.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.horizontallist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.customviews.adapter.GridViewportAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.LoadMoreCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder

class CalvizoHorizontalListViewHolder(
        itemView: View,
        list: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
        dataCallback: LoadMoreCallback<HorizontalListContainer>?
) : HorizontalListViewHolder(itemView, list as List<ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>, dataCallback) {

    override fun createAdapter(list: List<ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>): UniversalAdapter {
        // GridViewportAdapter takes the mutable form, so the list is cast back.
        return GridViewportAdapter(list as MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>)
    }
}
