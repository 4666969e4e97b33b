package payments.zomato.paymentkit.recyclerviewcomponents.imageheader

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import payments.zomato.ViewFinder

class ImageHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each view is looked up by id in the view given to the constructor, so the inflated layout
     * must contain all three ids.
     */
    val sectionTitleImage: ImageView by ViewFinder.bindView(R.id.section_title_image, view)
    val sectionSubtitle: TextView by ViewFinder.bindView(R.id.section_subtitle, view)
    val sectionRightIcon: ImageView by ViewFinder.bindView(R.id.section_right_icon, view)

    /**
     * Click callbacks receive the whole ImageHeader model, not a position.
     */
    interface OnImageHeaderClickListener {
        fun onImageHeaderClicked(imageHeader: ImageHeader)
    }
    companion object {
    }
}
