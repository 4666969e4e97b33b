/*
 * Applies LiveData updates to CrystalFragmentV2, and the kind fixed at construction decides how
 * each value is read. Kind 0 takes the timeline item list, 1 opens order tracking, 2 sets the
 * header image, and any other kind asks for an order status refresh. Every branch reaches the
 * fragment's views and view model through nullable properties, so an unset view or model skips
 * that step.
 */
package com.zomato.crystal.view

import android.view.View
import android.view.ViewOutlineProvider
import androidx.lifecycle.Observer
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class CrystalFragmentDataObserver(val fragment: CrystalFragmentV2, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<UniversalRvData>?
                if (list.isNullOrEmpty()) {
                    fragment.adapter?.clearItems()
                    fragment.emptyView?.visibility = View.GONE
                    fragment.headerTimelineSeparator?.visibility = View.GONE
                    fragment.bottomSheetBackground?.setOutlineProvider(ViewOutlineProvider.BACKGROUND)
                } else {
                    fragment.adapter?.replaceItems(list)
                    fragment.emptyView?.visibility = View.VISIBLE
                    fragment.headerTimelineSeparator?.visibility = View.VISIBLE
                    fragment.bottomSheetBackground?.setOutlineProvider(null)
                    // The fragment's callback is handed to ViewUtils2.runAfterLayout on the
                    // timeline list, so it runs after the replaced items are laid out; with no
                    // RecyclerView it is not scheduled.
                    fragment.timelineRecyclerView?.let { recyclerView ->
                        ViewUtils2.runAfterLayout(recyclerView, fragment.createRecyclerViewCallback())
                    }
                }
            }
            1 -> {
                OrderTrackingSDK.getClientHandler()
                val activity = fragment.activity
                val orderId = fragment.viewModel?.getOrderId()
                // The observed value is ignored; the order id comes from the view model and is
                // null if that model is unset.
                OrderSDK.getInstance().communicator.openOrderTracking(activity, orderId)
            }
            2 -> {
                val imageData = value as ImageData?
                if (imageData != null) {
                    ViewUtils2.setImageData(fragment.imageView, ZImageData.create(imageData))
                }
            }
            else -> fragment.viewModel?.refreshOrderStatus()
        }
    }
}
