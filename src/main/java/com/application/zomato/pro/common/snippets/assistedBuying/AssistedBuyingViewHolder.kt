/*
 * Holds the views of a floating pill widget, sizes them from dimension resources and builds the
 * pieces its animations need. At construction both pills become pillSize squares, the pill
 * background becomes a larger square with a radial gradient that fades to transparent, and the
 * item background is set and made fully transparent. Separate animator listeners in this package
 * read and write the holder's public fields: isIdle marks whether an animation is running,
 * assistedBuyingData drives tracking and text visibility, and outlineProvider is shared between
 * the pill background and the first pill.
 */
package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import androidx.asynclayoutinflater.view.b
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.ClickDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class AssistedBuyingViewHolder(val itemView: View) {
    /**
     * Cleared by the collapse and fade-in start callbacks and set by the end callbacks, so it is
     * false while one of those animations runs.
     */
    var isIdle: Boolean = false
    val pillView = itemView.findViewById<ZIconFontTextView>(R.id.pillView1)

    val pillView1Background = itemView.findViewById<View>(R.id.pillView1Background)

    val pillView2 = itemView.findViewById<LinearLayout>(R.id.pillView2)

    val titleView = itemView.findViewById<ZTextView>(R.id.title)

    val subtitleView = itemView.findViewById<ZTextView>(R.id.subtitle1)

    var animatorSet: AnimatorSet? = null

    var assistedBuyingData: AssistedBuyingData? = null

    val backgroundColor = ResourceUtils.getColor(R.color.sushi_white)
    val thickness = ResourceUtils.getDimensionPixelOffset(R.dimen.thickness)
    val pillSize = ResourceUtils.getDimensionPixelOffset(R.dimen.size_60)
    val pillGap = ResourceUtils.getDimensionPixelOffset(R.dimen.size_20)
    val offsetSize = pillGap + pillSize

    val smallOffset = ResourceUtils.getDimensionPixelOffset(R.dimen.size_6)
    val zeroOffset = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
    /** Top and bottom padding of the expanded pill's container. */
    val verticalPadding = smallOffset
    val pillMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.size20)
    val pillRadius = pillSize.toFloat() / 2
    /**
     * Screen width minus a size35 margin on each side, e.g. 1080 - 2 × 35 = 1010 when that
     * dimension is 35 px.
     */
    val cardWidth = ViewUtils.getScreenWidth() - (2 * ResourceUtils.getDimensionPixelOffset(R.dimen.size35))
    val cardOffsetX = ((ViewUtils.getScreenWidth() - cardWidth ) / 2) - ResourceUtils.getDimensionPixelOffset(R.dimen.size12)
    val outlineProvider = RoundOutlineProvider()

    init {
        val offsetSize = pillGap + pillSize

        pillView?.apply {
            val params =
                layoutParams.apply {
                    height = pillSize
                    width = pillSize
                }
            layoutParams = params
        }
        pillView?.setOnClickListener(
            ClickDispatcher(
                this,
                9,
            )
        )
        // setOnClickListener makes a view clickable, so clickability is turned off again right
        // after it; the collapse and fade-in listeners enable it later.
        pillView.isClickable = false

        pillView1Background?.apply {
            val params =
                layoutParams.apply {
                    height = offsetSize
                    width = offsetSize
                }
            layoutParams = params
        }
        pillView1Background.outlineProvider = outlineProvider
        pillView1Background.isClickable = false

        // The gradient radius is half the square's side: a 60 px pill with a 20 px gap gives an 80
        // px square and a 40 px radius.
        ViewUtils2.setRadialGradientBackground(
            pillView1Background,
            offsetSize / 2,
            intArrayOf(ResourceUtils.getColor(R.color.color_black_alpha_twenty_five), ResourceUtils.getColor(R.color.color_transparent))
        )
        pillView2?.apply {
            val params =
                layoutParams.apply {
                    height = pillSize
                    width = pillSize
                }
            layoutParams = params
        }
        pillView2.post(b(7, pillView2, this))
        pillView2.setOnClickListener(
            ClickDispatcher(
                this,
                9,
            )
        )
        pillView2.isClickable = false

        itemView.setBackgroundResource(R.drawable.gradient_bottom_long)
        // The gradient starts fully transparent; createBackgroundAlphaAnimator later takes it from
        // 0 to 255.
        itemView.background.alpha = 0
    }

    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view ?: return
            // Half the height as corner radius turns a square view into a circle and a wider view
            // into a pill.
            val cornerRadius = (view.height / 2).toFloat()
            outline?.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            // Clipping is switched on from inside the callback, even when outline is null.
            view.clipToOutline = true
        }
    }

    /**
     * Drives the drawable's alpha through its setAlpha, from transparent to opaque.
     */
    fun createBackgroundAlphaAnimator(): ObjectAnimator =
        ObjectAnimator.ofPropertyValuesHolder(
            itemView.background,
            PropertyValuesHolder.ofInt("alpha", 0, 255)
        )

    /**
     * Moves the pill left by half the card width less half the pill; pillSize / 2 is integer
     * division, so with cardWidth 1010 and pillSize 61 the target is -505 + 30 = -475.
     */
    fun createPillTranslationAnimator(): ObjectAnimator =
        ObjectAnimator.ofFloat(pillView, "translationX", -cardWidth.toFloat() / 2 + pillSize / 2)

    /**
     * Same target offset as createPillTranslationAnimator, applied to the pill background so both
     * stay aligned.
     */
    fun createCardTranslationAnimator(): ObjectAnimator =
        ObjectAnimator.ofFloat(pillView1Background, "translationX", -cardWidth.toFloat() / 2 + pillSize / 2)

    fun setPillBackground(
        targetView: View?,
        colorData: ColorData?,
        backgroundColor: Int?
    ) {
        targetView ?: return

        // With colorData the view gets a rounded shape outlined in that color at thickness pixels;
        // without it, only a rounded fill. A null backgroundColor falls back to the holder's
        // backgroundColor field.
        colorData?.let {
            ViewUtils2.setShapeBackground(
                targetView,
                backgroundColor ?: this.backgroundColor,
                pillRadius,
                ZColorData.create(it).getColor(itemView.context),
                thickness
            )
        } ?: run {
            ViewUtils2.setCornerBackground(pillRadius, backgroundColor ?: this.backgroundColor, targetView)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
