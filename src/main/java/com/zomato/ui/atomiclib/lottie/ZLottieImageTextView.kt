/*
 * Builds a horizontal row that shows a ZLottieImageView followed by a ZTextView title, and binds a
 * ZImageTitleData to them. setData passes the image part to the lottie view and the title part to
 * the text view. setChildLayout resizes whichever of the image or animation child is in use. The
 * child's own setData also writes that child's width and height whenever they differ from the
 * data's size, so sizes set here can be replaced on the next bind.
 */
package com.zomato.ui.atomiclib.lottie

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZImageTitleData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZLottieImageTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes), DataHolder<ZImageTitleData> {
    val lottieImageView: ZLottieImageView = ZLottieImageView(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.START
            marginEnd = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        }
    }

    val title: ZTextView = ZTextView(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    init {
        addView(lottieImageView)
        addView(title)
        orientation = HORIZONTAL
    }

    /**
     * Gives the chosen child new LinearLayout params of the given size, then applies the start and
     * end margins. The params are replaced before the margins are set because fresh params drop
     * any margin set earlier. When useLottieAnimation is true the animation view is resized;
     * otherwise the static image view is.
     */
    fun setChildLayout(width: Int, height: Int, imageMarginStart: Int?, imageMarginEnd: Int?, useLottieAnimation : Boolean) {
        val targetView: View = when {
            useLottieAnimation -> lottieImageView.lottieAnimationView
            else -> lottieImageView.imageView
        }
        targetView.layoutParams = LinearLayout.LayoutParams(width, height)
        ViewUtils.setMargins(targetView, startMargin = imageMarginStart, endMargin = imageMarginEnd)
    }

    /**
     * A null data passes null to both children.
     */
    override fun setData(data: ZImageTitleData?) {
        lottieImageView.setData(data?.getZImageData())
        ViewUtils.setTextData(title, data?.getZTitleData())
    }
}
