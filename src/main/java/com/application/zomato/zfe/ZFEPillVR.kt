/*
 * Renders ZFEPillData items as ZFEPillView rows, giving every view it creates the same listener
 * and applying payload updates on rebind.
 */
package com.application.zomato.zfe

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder

class ZFEPillVR(val listener: ZFEPillView.Listener? = null) : BaseViewRenderer<ZFEPillData>(ZFEPillData::class.java) {

    override fun createViewHolder(parent: ViewGroup): TypedViewHolder<ZFEPillData, ZFEPillView> {
        val view = ZFEPillView(parent.context, listener = listener)
        return TypedViewHolder(view, view)
    }

    /**
     * After the base rebind, each ZFEPillData payload goes to setData in order, so the last one
     * wins; other payloads, and holders that aren't ZFEPillView, are ignored.
     */
    override fun rebindView(item: ZFEPillData, holder: BaseTypedViewRenderer<ZFEPillData>?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        (holder?.itemView as? ZFEPillView)?.apply {
            for (payload in payloads) {
                if (payload is ZFEPillData) {
                    setData(payload)
                }
            }
        }
    }
}
