/*
 * Handles a tap on one button of a restaurant header row in an order summary list. On click it
 * looks up the row's current item in the adapter by the view holder's position and goes on only if
 * that item is header data. It then sends a tracking event for the button at buttonIndex, unless
 * the button opts out or no tracking provider is set. Last, it passes the button's click action to
 * the adapter's listener, together with a loading callback built from the button and loader views.
 * The listener is cast to OrderSummaryActivity.AdapterListener, so it must be of that type.
 */
package com.library.zomato.ordering.order.ordersummary

import android.view.View
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.library.zomato.ordering.order.ordersummary.data.OrderSummaryRestHeaderData
import com.library.zomato.ordering.order.ordersummary.viewholder.OrderSummaryRestHeaderViewHolder
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineLoadingCallback

class OrderSummaryButtonClickListener(
    adapter: OrderSummaryAdapter,
    viewHolder: OrderSummaryRestHeaderViewHolder,
    buttonIndex: Int,
    buttonView: ZButton,
    loaderView: ZProgressView
) : View.OnClickListener {

    val viewHolder = viewHolder
    val adapter = adapter
    val buttonIndex = buttonIndex
    val buttonView = buttonView
    val loaderView = loaderView

    override fun onClick(view: View?) {
        // The position is read again at click time, so a tap does nothing if the row was removed
        // (position -1), lies beyond the list, or now holds a non-header item.
        if (viewHolder.adapterPosition >= 0 && viewHolder.adapterPosition < (adapter.items.size) && (adapter.items.get(viewHolder.adapterPosition)) != null
            && adapter.items.get(viewHolder.adapterPosition) is OrderSummaryRestHeaderData) {
            var data: OrderSummaryRestHeaderData = (adapter.items.get(viewHolder.adapterPosition)) as OrderSummaryRestHeaderData
            // Tracking is skipped when the button opts out or AtomicLibGlobals.provider.l() yields nothing. An
            // out-of-range buttonIndex throws here rather than returning null.
            if (data.buttonData.get(buttonIndex) != null && !data.buttonData.get(buttonIndex).disableClickTracking() &&
                AtomicLibGlobals.provider?.trackingProvider != null) {
                AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(data.buttonData.get(buttonIndex), null, null, null)
            }

            adapter.listener?.let {
                if (data.buttonData.get(buttonIndex) != null && data.buttonData.get(buttonIndex).clickAction != null) {
                    val loadingCallback = TimelineLoadingCallback(buttonView, loaderView, null)
                    (it as OrderSummaryActivity.AdapterListener).handleClickAction(data.buttonData.get(buttonIndex).clickAction!!, loadingCallback)
                }
            }
        }
    }
}
