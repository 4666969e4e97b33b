/*
 * Inflates the gold thank-you content layout and looks up its profile image, its five text views
 * and its two buttons once, when the holder is built. It exposes them as public fields for the
 * code that binds data. The holder keeps the optional ThankYouActionListener for that code, and
 * DEFAULT_INT is a shared zero constant.
 */
package com.application.zomato.red.thankyoupage.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.red.thankyoupage.ThankYouActionListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The layout is inflated against the parent for its layout params but with attachToRoot false,
 * because RecyclerView adds the item view to the list itself.
 */
class GoldThankYouContentViewHolder(viewGroup: ViewGroup, val thankYouListener: ThankYouActionListener? = null) :
        RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_gold_thank_you_content, viewGroup, false)) {
    val profileImage: ZCircularImageView = itemView.findViewById(R.id.profileImage)
    val labelText: ZTextView = itemView.findViewById(R.id.labelText)
    val titleText: ZTextView = itemView.findViewById(R.id.titleText)
    val membershipText: ZTextView = itemView.findViewById(R.id.membershipText)
    val validityText: ZTextView = itemView.findViewById(R.id.validityText)
    val footerText: ZTextView = itemView.findViewById(R.id.footerText)
    val primaryButton: ZButton = itemView.findViewById(R.id.button)
    val secondaryButton: ZButton = itemView.findViewById(R.id.button2)

    companion object {
        const val DEFAULT_INT = 0
    }
}
