/*
 * Handles a tap on the bottom bar's trailing image by dispatching its tap tracking data and then
 * handing that image's click action to the home view model.
 */
package com.application.zomato.tabbed.home

import android.view.View
import com.application.zomato.tabbed.data.BottomBarData
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.data.action.ActionItemData

class BottomBarClickListener(val barData: BottomBarData?, val activity: HomeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
            UIKitTrackingDispatcher.dispatchAllTrackingData(barData?.trailingImage,
                "tap", null, null, null)

            val homeModel = activity.homeViewModel
            val data: ActionItemData? = barData?.trailingImage?.clickAction

            // With no bar data, image or click action, nothing is posted; postValue delivers the
            // action to observers on the main thread.
            if (data != null) {
                homeModel.actionEvent.postValue(data)
            }
    }
}
