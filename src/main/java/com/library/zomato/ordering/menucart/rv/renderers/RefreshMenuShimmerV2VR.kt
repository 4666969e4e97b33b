/*
 * Supplies a static shimmer placeholder row by inflating refresh_menu_v2_shimmer into a plain
 * BaseViewHolder. There is no bindView override, so the RefreshMenuShimmerV2Data item carries no
 * content into the view.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.RefreshMenuShimmerV2Data
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class RefreshMenuShimmerV2VR : ViewRenderer<RefreshMenuShimmerV2Data, BaseViewHolder>(RefreshMenuShimmerV2Data::class.java) {
     override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.refresh_menu_v2_shimmer, parent, false))
    }
}
