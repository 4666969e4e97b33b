/*
 * Shows a horizontal row with the typing owner's image next to a typing animation. The init block
 * inflates the layout into this view and caches both children. setData sizes and fills them from
 * TypingBubbleData.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.TypingBubbleData
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.loadImageWithUrl
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.setImageViewSize
import com.zomato.ui.lib.utils.setLottieSize

class TypingBubbleView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), DataHolder<TypingBubbleData> {

    val ownerImage: ZRoundedImageView
    val typingAnimation: ZLottieAnimationView

    init {
        // Passing this as the root attaches the layout's views directly to this LinearLayout.
        val view = inflate(ctx, R.layout.chat_typing_bubble, this)
        ownerImage = view.findViewById(R.id.typing_owner_image)
        typingAnimation = view.findViewById(R.id.bubble_typing_animation)
        orientation = HORIZONTAL
    }

    override fun setData(data: TypingBubbleData?) {
        // A null value leaves the image and animation from the previous bind unchanged.
        if (data == null) return
        // The size is applied before the image URL is loaded, and the animation is sized before
        // its data is bound.
        ownerImage.setImageViewSize(data.ownerImage, R.dimen.size_28, R.dimen.size_28)
        ownerImage.loadImageWithUrl(data.ownerImage.url)
        typingAnimation.setLottieSize(data.typingAnimation, R.dimen.size_20, R.dimen.dimen_10)
        typingAnimation.bindAnimationData(data.typingAnimation)
    }
}
