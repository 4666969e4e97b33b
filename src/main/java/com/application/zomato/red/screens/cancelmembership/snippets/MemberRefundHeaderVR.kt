/*
 * Builds view holders for MemberRefundHeaderData rows. Each holder gets a new
 * MembershipRefundHeaderView that fills the parent's width and wraps its content's height. The
 * view is passed to DataHolderViewHolder twice, once as the item view and once as its DataHolder.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataHolderViewHolder

class MemberRefundHeaderVR : BaseRebindableVR<MemberRefundHeaderData>
    (MemberRefundHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataHolderViewHolder<MemberRefundHeaderData, MembershipRefundHeaderView> {
        return MembershipRefundHeaderView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            }.let { DataHolderViewHolder(it, it) }
        }
}
