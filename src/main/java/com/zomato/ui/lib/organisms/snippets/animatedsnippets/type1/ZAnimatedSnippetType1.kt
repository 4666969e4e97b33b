/*
 * Builds a vertical stack of an animated image, a title and a subtitle in code, and fills it from
 * ZAnimatedSnippetDataType1. The init block adds the three children once and sets their margins.
 * setData can then be called any number of times and only changes content and alignment. Each
 * text's alignment drives both its text gravity and its gravity as a child of this layout.
 */
package com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.lottie.ZLottieImageView
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setTextOrHide
import com.zomato.ui.atomiclib.utils.getGravityFromAlignment

class ZAnimatedSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ZAnimatedSnippetDataType1> {
    val animatedImageView = ZLottieImageView(context)
    val titleView = ZTextView(context)
    val subTitleView = ZTextView(context)

    init {
        // Base spacing sets the top, left and right margins of all three children. The micro
        // spacing below is used only as the subtitle's top margin, which keeps the subtitle closer
        // to the title.
        val defaultPaddingVertical = titleView.context.resources.getDimensionPixelSize(
            R.dimen.sushi_spacing_base
        )
        val defaultPaddingHorizontal = titleView.context.resources.getDimensionPixelSize(
            R.dimen.sushi_spacing_micro
        )
        orientation = VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(animatedImageView)
        animatedImageView.layoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = defaultPaddingVertical
                leftMargin = defaultPaddingVertical
                rightMargin = defaultPaddingVertical
                gravity = Gravity.CENTER_HORIZONTAL
            }
        animatedImageView.lottieAnimationView.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        animatedImageView.imageView.layoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Margins are set after addView because the LinearLayout assigns default layout params
        // there; before it, layoutParams is null and the safe cast would skip the margins.
        addView(titleView)
        (titleView.layoutParams as? MarginLayoutParams)?.apply {
            topMargin = defaultPaddingVertical
            leftMargin = defaultPaddingVertical
            rightMargin = defaultPaddingVertical
        }
        addView(subTitleView)
        (subTitleView.layoutParams as? MarginLayoutParams)?.apply {
            topMargin = defaultPaddingHorizontal
            bottomMargin = defaultPaddingVertical
            leftMargin = defaultPaddingVertical
            rightMargin = defaultPaddingVertical
        }
    }

    /**
     * With null data every child setter receives null. Alignment is applied twice per text: once
     * as text gravity and once as the child's gravity in this layout.
     */
    override fun setData(data: ZAnimatedSnippetDataType1?) {
        animatedImageView.setData(data?.animatedImage)
        titleView.setTextOrHide(data?.titleData)
        titleView.gravity = data?.titleData?.textAlignment.getGravityFromAlignment()
        (titleView.layoutParams as? LayoutParams)?.gravity = data?.titleData?.textAlignment.getGravityFromAlignment()
        subTitleView.setTextOrHide(data?.subTitleData)
        subTitleView.gravity = data?.subTitleData?.textAlignment.getGravityFromAlignment()
        (subTitleView.layoutParams as? LayoutParams)?.gravity = data?.subTitleData?.textAlignment.getGravityFromAlignment()
    }
}
