/*
 * Reacts to the flash-views connection. On bind it shows the AodData title, then the subtitle when
 * present, then the views. On unbind it clears AODManager's shared manager. Its caller creates it
 * only when the title is non-empty.
 */
package com.library.zomato.ordering.aod

import com.oplus.flashbacksdk.FlashViewsManager
import com.zomato.crystal.data.AodData

class AodFlashViewsCallback(
    private val data: AodData?,
) : FlashViewsManager.ConnectionCallback {
    override fun onUnbound() {
        AODManager.flashViewsManager = null
    }

    override fun onBound() {
        AODManager.flashViewsManager?.showShortText(data!!.title!!)
        data?.subtitle?.let {
            AODManager.flashViewsManager?.showLongText(it)
        }
        AODManager.flashViewsManager?.showViews()
    }
}
