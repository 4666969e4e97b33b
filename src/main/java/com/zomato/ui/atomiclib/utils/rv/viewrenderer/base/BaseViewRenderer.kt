package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/**
 * Renderer whose holder is a [BaseTypedViewRenderer]: binding hands the item to the holder's
 * data holder, so subclasses usually only create the holder.
 */
abstract class BaseViewRenderer<DATA>(type: Class<out DATA>, viewWidth: Int = 1) :
    ViewRenderer<DATA, BaseTypedViewRenderer<DATA>>(type, viewWidth) {

    override fun bindView(item: DATA, holder: BaseTypedViewRenderer<DATA>?) {
        super.bindView(item, holder)
        holder?.setData(item)
    }
}
