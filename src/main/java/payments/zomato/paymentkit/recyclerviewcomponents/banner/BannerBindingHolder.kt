/*
 * Shows a payment banner row by filling its title, subtitle and image from a BannerData and
 * passing taps on its container to a BannerClickListener. create inflates the row layout and
 * returns the holder; bind must then run for each item. The bound view references are cast to
 * their concrete widget types only when bind runs.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.banner

import payments.zomato.PaymentsBindingAdapters
import android.widget.TextView
import android.widget.ImageView
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import payments.zomato.ViewFinder
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData

class BannerBindingHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title = ViewFinder.bindView<View>(R.id.title, view)
    val subtitle = ViewFinder.bindView<View>(com.application.zomato.R.id.subtitle, view)
    val container = ViewFinder.bindView<View>(com.application.zomato.R.id.container, view)
    val image = ViewFinder.bindView<View>(R.id.image, view)

    /**
     * A null banner leaves the views as they are.
     */
    fun bind(data: BannerData?, listener: BannerClickListener?) {
        data ?: return
        // The casts throw ClassCastException if the layout puts some other widget type under these
        // ids; no colour is passed, so only the text is set.
        PaymentsBindingAdapters.setTextAndColor(title.value as TextView, data.title, null)
        PaymentsBindingAdapters.setTextAndColor(subtitle.value as TextView, data.subtitle, null)
        PaymentsBindingAdapters.loadImageOrHide(image.value as ImageView, data.image)
        // The lambda captures this banner, so each rebind replaces the handler from the previous
        // item; with a null listener the tap does nothing.
        container.value.setOnClickListener { listener?.onBannerClicked(data) }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
         * is still passed so the root's layout params are built for it.
         */
        fun create(parent: ViewGroup): BannerBindingHolder =
            BannerBindingHolder(LayoutInflater.from(parent.context).inflate(com.application.zomato.R.layout.payments_banner_item, parent, false))
    }

    /**
     * Receives the same BannerData that bind captured for the tapped row.
     */
    interface BannerClickListener{
        fun onBannerClicked(bannerData: BannerData)
    }

}
