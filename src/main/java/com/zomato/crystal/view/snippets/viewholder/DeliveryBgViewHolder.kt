/*
 * Holds the animated image, rounded image and animated background found in a given item view, plus
 * the data to bind to them.
 */
package com.zomato.crystal.view.snippets.viewholder

import android.view.View
import com.application.zomato.R
import com.zomato.crystal.data.DeliveryBgData
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView

class DeliveryBgViewHolder(val itemView: View?) {

    /**
     * All three references are null when itemView is null or lacks the id.
     */
    val animatedImage : ZLottieAnimationView? =
        itemView?.findViewById(R.id.animatedImage)
    val imageView : ZRoundedImageView? =
        itemView?.findViewById(R.id.imageView)
    val bgImageView : ZLottieAnimationView? =
        itemView?.findViewById(R.id.bgImageView)

    var deliveryBgData : DeliveryBgData? = null
}
