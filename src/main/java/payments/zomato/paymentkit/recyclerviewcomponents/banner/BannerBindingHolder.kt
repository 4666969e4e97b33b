package payments.zomato.paymentkit.recyclerviewcomponents.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import payments.zomato.ViewFinder
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData

class BannerBindingHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each view is held lazily and read through value, so a missing id fails on first use, not on
     * creation.
     */
    val title = ViewFinder.bindView<View>(R.id.title, view)
    val subtitle = ViewFinder.bindView<View>(com.application.zomato.R.id.subtitle, view)
    val container = ViewFinder.bindView<View>(com.application.zomato.R.id.container, view)
    val image = ViewFinder.bindView<View>(R.id.image, view)

    companion object

    /**
     * Receives the BannerData of the banner that was tapped.
     */
    interface BannerClickListener{
        fun onBannerClicked(bannerData: BannerData)
    }

}
