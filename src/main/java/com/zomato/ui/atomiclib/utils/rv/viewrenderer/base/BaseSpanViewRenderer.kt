package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/**
 * A [ViewRenderer] whose subclass names its own holder type.
 */
abstract class BaseSpanViewRenderer<DATA, VH>(type: Class<out DATA>, viewWidth: Int = 1) : ViewRenderer<DATA, VH>(type, viewWidth)
