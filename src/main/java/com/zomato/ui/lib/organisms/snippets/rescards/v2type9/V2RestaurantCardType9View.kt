/*
 * Shows a type-9 restaurant card: a top image, a subtitle and a title that cycles through the
 * data's titles. The cycle is a loop of callbacks across the helper classes. Fade-out ends,
 * TitleFadeOutListener posts FlipperStartRunnable after 2500 ms, and that starts fade-in. When
 * fade-in ends, TitleFadeInListener sets the next title and posts TitleRevealRunnable, which shows
 * the view and starts fade-out again. setData resets both animators before it sets up a new cycle.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type9

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import kotlin.jvm.internal.Ref

class V2RestaurantCardType9View@JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(ctx, attrs, defStyleAttr), DataHolder<V2RestaurantCardDataType9> {

    /**
     * Kept as a plain JVM field. TitleFadeInListener reads titles from it on every cycle, so a
     * later setData changes what the running loop shows.
     */
    @JvmField
    var data: V2RestaurantCardDataType9? = null

    val topImage : ZRoundedImageView
    val titleFlipper : ZTextView
    val subtitle : ZTextView
    val fadeOutAnimator : ObjectAnimator
    val fadeInAnimator : ObjectAnimator

    companion object {}

    init {
        View.inflate(context, R.layout.v2_res_snippet_layout_type_9, this)
        topImage = findViewById(R.id.top_image)
        titleFlipper = findViewById(R.id.viewFlipper)
        subtitle = findViewById(R.id.subtitle)
        // Both animators target titleFlipper with a duration argument of 500. They are created
        // once per view and reused across binds.
        fadeOutAnimator = AnimatorUtil.AnimatorFactory.fadeOut(titleFlipper, 500)
        fadeInAnimator = AnimatorUtil.AnimatorFactory.fadeIn(titleFlipper, 500)
    }

    override fun setData(data: V2RestaurantCardDataType9?) {
        this.data = data

        ViewUtils2.setImageSize(topImage, data?.topImage, 1f, R.dimen.size_32)
        ViewUtils2.setImage(topImage, data?.topImage)
        ViewUtils2.setTextData(subtitle, ZTextData.create(26, data?.subtitle, colorResId = R.color.sushi_grey_300))

        // Listeners are removed before cancel(). Cancelling calls onAnimationEnd, which would
        // otherwise run the old TitleFadeOutListener or TitleFadeInListener and continue the
        // previous cycle.
        fadeOutAnimator.removeAllListeners()
        fadeInAnimator.removeAllListeners()
        fadeOutAnimator.cancel()
        fadeInAnimator.cancel()

        data?.titles?.takeIf { it.isNotEmpty() }?.let {
            // The first title is shown at bind time. The fresh IntRef below starts at 0, so the
            // first fade-in end moves on to index 1.
            val titleData = ListUtils2.getItemAt(0, it)
            ViewUtils2.setTextData(titleFlipper, ZTextData.create(26, titleData, colorResId = R.color.sushi_grey_300))
            val titleIndex = Ref.IntRef()
            // Inside this block the titles are not empty, so this is the list size. For example, 3
            // titles give 3 and turn rotation on.
            val titleCount = data?.titles?.size ?: 1
            // Rotate through the titles only when there is more than one
            if (titleCount > 1) {
                // Listeners from earlier data are removed above, so only this cycle's listeners
                // stay attached on a reused view.
                fadeOutAnimator.addListener(TitleFadeOutListener(this))
                fadeInAnimator.addListener(TitleFadeInListener(titleIndex, this, titleCount))
                // Starting fade-out begins the loop. With a single title nothing is started, so
                // that title stays fixed.
                fadeOutAnimator.start()
            }
        } ?: run {
            // If titles are null or empty, the title view is hidden.
            titleFlipper.visibility = View.GONE
        }
    }
}
