package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/**
 * A [ViewRenderer] for a custom view [V] that is also its holder type [VH].
 */
abstract class CustomViewHolderRenderer<DATA, V, VH>(type: Class<out DATA>, viewWidth: Int = 1) :
    ViewRenderer<DATA, VH>(type, viewWidth)
