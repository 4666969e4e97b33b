/*
 * Inflates and fills an image header row in a RecyclerView list. create inflates the
 * payments_image_header_item layout under the given parent, and the three view properties are
 * resolved from that layout through ViewFinder.bindView delegates. bind then pushes an
 * ImageHeader's two image URLs and its subtitle into those views through PaymentsBindingAdapters.
 * It also routes taps on the whole row to the optional listener.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.imageheader

import payments.zomato.PaymentsBindingAdapters
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import payments.zomato.ViewFinder

class ImageHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val sectionTitleImage: ImageView by ViewFinder.bindView(R.id.section_title_image, view)
    val sectionSubtitle: TextView by ViewFinder.bindView(R.id.section_subtitle, view)
    val sectionRightIcon: ImageView by ViewFinder.bindView(R.id.section_right_icon, view)

    interface OnImageHeaderClickListener {
        fun onImageHeaderClicked(imageHeader: ImageHeader)
    }
    fun bind(data: ImageHeader, listener: OnImageHeaderClickListener?) {
        PaymentsBindingAdapters.loadImageOrHide(sectionTitleImage, data.imageUrl)
        // The subtitle is set with a null colour argument, so only the text comes from the model.
        PaymentsBindingAdapters.setTextAndColor(sectionSubtitle, data.subtitle, null)
        PaymentsBindingAdapters.loadImageOrHide(sectionRightIcon, data.rightIcon)
        // The listener is reassigned on every bind, so a recycled row reports the model it was
        // last bound with. A null listener leaves the row clickable, but a tap then does nothing.
        itemView.setOnClickListener { listener?.onImageHeaderClicked(data) }
    }

    companion object {
        /**
         * Inflating with attachToRoot false lets the parent supply layout params while leaving
         * attachment to the RecyclerView.
         */
        fun create(parent: ViewGroup): ImageHeaderViewHolder =
            ImageHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.payments_image_header_item, parent, false))
    }
}
