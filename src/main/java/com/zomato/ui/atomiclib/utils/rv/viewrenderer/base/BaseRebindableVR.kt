package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/**
 * A [BaseViewRenderer] that treats a payload of its own data type as new data: each such payload
 * is bound again in full. Other payloads are left to subclasses.
 */
abstract class BaseRebindableVR<DATA>(type: Class<out DATA>, viewWidth: Int = 1) :
    BaseViewRenderer<DATA>(type, viewWidth) {

    @Suppress("UNCHECKED_CAST")
    override fun rebindView(item: DATA, holder: BaseTypedViewRenderer<DATA>?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        payloads.forEach {
            if (type.isInstance(it)) bindView(it as DATA, holder)
        }
    }
}
