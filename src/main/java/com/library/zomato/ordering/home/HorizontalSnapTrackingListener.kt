/*
 * Tracks an impression when a horizontal snapping list settles. It takes the item at the new
 * position from the data's horizontal list and passes it to ImpressionTracker.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.home.tracking.ImpressionTracker
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseHorizontalListSnapVR

class HorizontalSnapTrackingListener : BaseHorizontalListSnapVR.SnapPositionListener {
    override fun onSnapPositionChanged(previousPosition: Int, position: Int, data: BaseHorizontalSnapRvData?) {
        // previousPosition is ignored, and with null data or a null list trackImpression receives
        // null.
        ImpressionTracker.trackImpression(data?.horizontalListItems?.let { ListUtils.getItemAt(position, it) })
    }
}
