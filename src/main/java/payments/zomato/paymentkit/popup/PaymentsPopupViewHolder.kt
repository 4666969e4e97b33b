/*
 * Looks up the popup layout's views once, when built, and gives the root a white rounded
 * background; the views are exposed as fields for the code that fills them, and the communicator
 * is kept for button callbacks.
 */
package payments.zomato.paymentkit.popup

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class PaymentsPopupViewHolder(itemView: View, val communicator: PopupCommunicator) {
    /**
     * Each lookup assigns to a non-null type, so a layout missing one of these ids throws a
     * NullPointerException here, at construction.
     */
    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    val separator1View: ZSeparator = itemView.findViewById(R.id.separator1)
    val separator2View: View = itemView.findViewById(R.id.separator2)
    val positiveButton: ZButton = itemView.findViewById(R.id.positive_button)
    val negativeButton: ZButton = itemView.findViewById(R.id.negative_button)
    val verticalSubtitlesContainer: LinearLayout = itemView.findViewById(R.id.vertical_subtitles_container)
    val context = itemView.context

    init {
        ViewUtils2.setRoundedBackground(
            context.resources.getDimension(R.dimen.corner_radius),
            ContextCompat.getColor(context, R.color.sushi_white),
            itemView
        )
    }
}
