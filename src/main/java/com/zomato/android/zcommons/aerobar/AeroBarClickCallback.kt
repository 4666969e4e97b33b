/*
 * Passes visibility changes for one AeroBarData to the host's current click listener, which is
 * read at call time; dismissal does nothing.
 */
package com.zomato.android.zcommons.aerobar

class AeroBarClickCallback(private val host: MultiCardAeroBarView, private val data: AeroBarData) : AeroBarWrapperCallback {
    override fun onVisibilityChanged(visible: Boolean) {
        host.cardData?.aeroBarClickListener?.onVisibilityChanged(data, visible)
    }

    override fun onDismiss() {}
}
