package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Told about clicks on an overlay animation.
 */
interface OverlayAnimationClickListener {
    fun onOverlayAnimationClick(data: UniversalRvData?)
}
