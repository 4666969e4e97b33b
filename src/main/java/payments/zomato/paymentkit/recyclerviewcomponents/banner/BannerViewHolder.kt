/*
 * Holds a version-two banner row: create inflates the layout, the init block applies a width
 * setting once per holder, and bind tags the item view with the banner's id. Title and linear
 * layout are looked up once at construction and kept for the holder's lifetime.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerDataV2

class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val title: ZTextView = view.findViewById(R.id.title)
    val linearLayout: View = view.findViewById(com.application.zomato.R.id.linear_layout)
    var isSelected = false

    /**
     * Runs once per holder, not once per bind, so every reuse keeps this width config without
     * reapplying it.
     */
    init {
        ViewUtils2.applyLayoutConfig(
            view,
            LayoutConfigData(
                width = com.application.zomato.R.dimen.sushi_spacing_macro
            )
        )
    }

    /**
     * The V2 banner carries only its section id, so the layout's own views stay as inflated.
     */
    fun bind(data: BannerDataV2) {
        // Code holding only the item view can read the id back from its tag.
        itemView.tag = data.id
    }

    companion object {
        /**
         * attachToRoot is false so RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): BannerViewHolder =
            BannerViewHolder(LayoutInflater.from(parent.context).inflate(com.application.zomato.R.layout.payments_banner_v2_item, parent, false))
    }
}
