package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/**
 * A [ViewRenderer] whose subclass names its own holder type; binding hands the item to the holder
 * when it is a [BaseTypedViewRenderer], as [BaseViewRenderer] does.
 */
abstract class BaseClickableViewRenderer<DATA, VH>(type: Class<out DATA>, viewWidth: Int = 1) : ViewRenderer<DATA, VH>(type, viewWidth) {

    @Suppress("UNCHECKED_CAST")
    override fun bindView(item: DATA, holder: VH?) {
        super.bindView(item, holder)
        (holder as? BaseTypedViewRenderer<DATA>)?.setData(item)
    }
}
