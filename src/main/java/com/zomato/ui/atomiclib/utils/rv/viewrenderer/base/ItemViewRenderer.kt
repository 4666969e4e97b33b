package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/**
 * A [BaseViewRenderer] under this name; the data is bound through the holder's data holder.
 */
abstract class ItemViewRenderer<DATA>(type: Class<out DATA>, viewWidth: Int = 1) : BaseViewRenderer<DATA>(type, viewWidth)
