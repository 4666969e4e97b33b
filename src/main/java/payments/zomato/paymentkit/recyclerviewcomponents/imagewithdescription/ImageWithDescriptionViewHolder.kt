/*
 * Holds the container, image and description views of an image-with-description row, each looked
 * up through a ViewFinder.bindView delegate on the given view. It also declares the click callback
 * interface for such rows.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import payments.zomato.ViewFinder

class ImageWithDescriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val container: FrameLayout by ViewFinder.bindView(R.id.image_with_description_container, view)
    val image: ImageView by ViewFinder.bindView(com.appsflyer.R.id.image, view)
    val description: TextView by ViewFinder.bindView(R.id.image_description, view)

    /**
     * The callback receives the whole model, so its imageObject payload reaches the handler along
     * with the URL and text.
     */
    interface OnImageWithDescriptionClickListener {
        fun onImageWithDescriptionClicked(imageWithDescription: ImageWithDescription)
    }
    companion object {
    }

}
