package com.zomato.crystal.util

import com.zomato.crystal.data.PipCloseEventData
import java.lang.ref.WeakReference

/**
 * Lets the app close the order tracking picture-in-picture window from outside it. The window
 * registers itself weakly while it is open.
 */
object CrystalPipHelper {

    interface PipCloseListener {
        fun onPipClose(data: PipCloseEventData)
    }

    @JvmField
    var pipCloseListenerRef: WeakReference<PipCloseListener>? = null
}
