/*
 * Keeps references to every view of a rich card, looked up once when the holder is built. It also
 * caches two dimension sizes in pixels and holds a slot for a running CountDownTimer.
 * SnippetType37Timer writes into this holder: it drives progressBar on each tick and cancels and
 * clears countDownTimer when it finishes.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.lib.snippets.ZImageTagView

class RichCardViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    /**
     * The views are non-null properties fed by findViewById, so each id must exist in the inflated
     * layout or construction throws.
     */
    val image: ZRoundedImageView = itemView.findViewById(com.appsflyer.R.id.image)
    val imageContainer: FrameLayout = itemView.findViewById(R.id.imageContainer)
    val bigImage: ZRoundedImageView = itemView.findViewById(R.id.image_big)
    val leftImage: ZRoundedImageView = itemView.findViewById(R.id.leftImage)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val title: ZTextView = itemView.findViewById(com.appsflyer.R.id.title)
    val subtitle2: ZTextView = itemView.findViewById(R.id.subtitle2)
    val subtitle3: ZTextView = itemView.findViewById(R.id.subtitle3)
    val actionButton1: ZButton = itemView.findViewById(R.id.action_button_1)
    val actionButton2: ZButton = itemView.findViewById(R.id.action_button_2)
    val voteToggleButton: ZButton = itemView.findViewById(R.id.voteToggleButton)
    val rating: ZMenuRating = itemView.findViewById(R.id.rating)
    val separator: ZSeparator = itemView.findViewById(R.id.separator)
    val tagView: ZImageTagView = itemView.findViewById(R.id.tag_view)
    val bottomButton: ZButton = itemView.findViewById(R.id.bottom_button)
    val progressBar: ZProgressBar = itemView.findViewById(R.id.pb_circle)
    val titleTag: ZTag = itemView.findViewById(R.id.title_tag)
    /**
     * Read once per holder with getDimensionPixelSize, so the values are whole pixels for the
     * current density.
     */
    val size54Px: Int = itemView.resources.getDimensionPixelSize(R.dimen.size_54)
    val size20Px: Int = itemView.resources.getDimensionPixelSize(R.dimen.size_20)
    /**
     * Lets binding code cancel a timer that is still running. SnippetType37Timer resets this to
     * null in onFinish.
     */
    var countDownTimer: CountDownTimer? = null
}
