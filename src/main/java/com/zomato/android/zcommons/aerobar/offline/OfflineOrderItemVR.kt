/*
 * Turns OfflineOrderData into offline_order_view rows. createViewHolder inflates the layout and,
 * for viewType 2 only, calls itemWidth. bindView chooses the image or the animation from network
 * state and imageUrl, fills the title and order-id subtitle, and builds the button from data and
 * isOneSupportEnabledO2, sending a tracking event for each variant. One ClickDispatchListener is
 * then attached to both the row and its button.
 */
package com.zomato.android.zcommons.aerobar.offline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ClickDispatchListener
import com.zomato.android.zcommons.aerobar.AeroBarTrackingHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.itemWidth
import com.zomato.zimageloader.ZImageLoader

class OfflineOrderItemVR(
    val viewType: Int = 1
) : ViewRenderer<OfflineOrderData, OfflineOrderViewHolder>(OfflineOrderData::class.java) {
    override fun createViewHolder(parent: ViewGroup): OfflineOrderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.offline_order_view, parent, false)
        // Only viewType 2 changes the width; the default of 1 keeps the inflated layout width.
        if (viewType == 2) {
            view.itemWidth(1.0f, 1)
        }
        return OfflineOrderViewHolder(view)
    }

    override fun bindView(
        item: OfflineOrderData,
        holder: OfflineOrderViewHolder?
    ) {
        super.bindView(item, holder)
        holder?.let {
            // with(holder) brings the holder's animationUrl and icon-code fields into scope for
            // the branches below.
            with(holder) {
                val circle = it.itemView.findViewById<FrameLayout>(R.id.circle)
                val imageView = it.itemView.findViewById<ZRoundedImageView>(R.id.image)
                val animationView = it.itemView.findViewById<ZLottieAnimationView>(R.id.animation_view)
                // When offline, only the circle is hidden; the image and animation views keep
                // whatever visibility the layout or an earlier bind left.
                if (!NetworkUtils.isNetworkAvailable()) {
                    circle.visibility = View.GONE
                } else if (item.imageUrl != null) {
                    imageView.visibility = View.VISIBLE
                    circle.visibility = View.VISIBLE
                    animationView.visibility = View.GONE
                    ZImageLoader.loadImageWithConfig(imageView, item.imageUrl, null)
                } else {
                    animationView.visibility = View.VISIBLE
                    imageView.visibility = View.GONE
                    circle.visibility = View.VISIBLE
                    animationView.setAnimationFromUrl(animationUrl)
                }
                val button = it.itemView.findViewById<ZButton>(R.id.button)
                val title = it.itemView.findViewById<ZTextView>(R.id.title)
                val subtitle = it.itemView.findViewById<ZTextView>(R.id.subtitle)
                title.text = item.title
                // The order_id string resource needs a format placeholder for orderId to appear.
                subtitle.text = String.format(
                    ResourceUtils.getString(R.string.order_id),
                    item.orderId
                )
                val buttonData =
                    ButtonData().apply {
                        // Set in every case, whichever branch below runs.
                        type = "text"
                        // data takes precedence: when both data and isOneSupportEnabledO2 are set,
                        // only this branch runs, and it sets an icon and colour but no text. When
                        // neither is set, the button has no icon and no text.
                        if (item.data != null) {
                            prefixIcon = IconData(prefixIconCode)
                            prefixIcon?.size = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_500)
                            color = ColorData("grey", "700")
                            // Runs inside bindView, so the event fires again each time a recycled
                            // row is rebound.
                            AeroBarTrackingHelper.trackAeroBar("order_impression_from_error_page", item.orderId, "", "")
                        } else if (item.isOneSupportEnabledO2) {
                            prefixIcon = IconData(chatIconCode)
                            text = ResourceUtils.getString(R.string.order_chat_support_toolbar_text)
                            prefixIcon?.size = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_300)
                            AeroBarTrackingHelper.trackAeroBar("support_impression_from_error_page", item.orderId, "", "")
                        }
                    }
                button.setData(buttonData, R.dimen.sushi_spacing_micro)
                // A single listener is shared by the row and the button, so both dispatch the same
                // click with this item and holder.
                val listener = ClickDispatchListener(29, item, holder)
                itemView.setOnClickListener(listener)
                button.setOnClickListener(listener)

            }
        }
    }
}
