/*
 * Horizontal list renderer that keeps HorizontalListVR's behaviour but supplies its own holder.
 * newViewHolder returns a CalvizoHorizontalListViewHolder, whose inner adapter is a
 * GridViewportAdapter. Every constructor argument goes to the superclass unchanged, and clazz
 * defaults to HorizontalRvData.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.horizontallist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.LoadMoreCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.HorizontalListViewHolder

/**
 * list holds the renderers for the child items shown inside the rail; isIterateChildrenRequired
 * may be null, in which case the superclass decides how to treat it.
 */
class CalvizoHorizontalListVR(list: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
                      interaction: HorizontalListVR.HorizontalRvListener? = null,
                      callback: HorizontalListVR.RailActionListener? = null,
                      dataCallback: LoadMoreCallback<HorizontalListContainer>? = null,
                      isIterateChildrenRequired: Boolean? = null,
                      clazz: Class<out HorizontalRvData> = HorizontalRvData::class.java) :
    HorizontalListVR(list, interaction, callback, dataCallback, isIterateChildrenRequired, clazz) {

    /**
     * The interaction is accepted but not forwarded, because CalvizoHorizontalListViewHolder takes
     * only the item view, the list and the data callback.
     */
    override fun newViewHolder(
        itemView: View,
        list: List<*>,
        dataCallback: LoadMoreCallback<HorizontalListContainer>?,
        interaction: HorizontalListVR.HorizontalRvListener?
    ): HorizontalListViewHolder {
        // The incoming List<*> is cast back to the mutable renderer list type that the holder's
        // constructor takes; because of type erasure, this cast does not check the element types.
        return CalvizoHorizontalListViewHolder(itemView, list as MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>, dataCallback)
    }

}
