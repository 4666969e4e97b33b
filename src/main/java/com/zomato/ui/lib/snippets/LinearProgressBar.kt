/*
 * Renders a titled horizontal bar whose filled part shows a percentage, with optional side images,
 * a tinted track and a shadow layer. setData binds a ProgressDataType2 to the inflated child
 * views, sets the shared corner radius and bar height, and then posts updateProgressWidth, which
 * sizes the fill once the container has been measured. animateProgress runs a ValueAnimator on a
 * scale where 10000 is full and hands each frame to IndicatorAnimatorListener, while
 * cancelAnimation stops it.
 */
package com.zomato.ui.lib.snippets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.login.IndicatorAnimatorListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type47.ProgressDataType2
import com.zomato.ui.lib.utils.UiViewUtils

class LinearProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT,
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ProgressDataType2> {
    /**
     * Last bound item, kept so updateProgressWidth and animateProgress can read its progress after
     * setData returns; it is stored even when null.
     */
    var progressData: ProgressDataType2? = null
    /**
     * Fallback corner radius in pixels, used wherever the item has no cornerRadius.
     */
    val defaultCornerRadius =
        ViewUtils2.getDimen(R.dimen.sushi_spacing_macro, context).toFloat()
    private var progressAnimator: ValueAnimator? = null
    /**
     * Top of the animation scale: percentages are multiplied by 100, so 10000 stands for 100
     * percent.
     */
    val maxProgressValue = 10000
    val titleView: ZTextView
    val progressContainer: FrameLayout
    private val bgView: View
    private val shadowView: View
    val progressView: View
    private val leadingImage: ZRoundedImageView
    private val trailingImage: ZRoundedImageView

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Inflates the layout into this view and resolves the child references, and turns clipping off
     * so translated children are not cut at this view's edges.
     */
    init {
        ViewUtils2.getDimen(R.dimen.sushi_spacing_loose, context)
        inflate(context, R.layout.layout_linear_progress_bar, this)
        titleView = findViewById(R.id.title)
        progressContainer = findViewById(R.id.progress_container)
        bgView = findViewById(R.id.bg_view)
        shadowView = findViewById(R.id.shadow_view)
        progressView = findViewById(R.id.progress_view)
        val leadingContainer: FrameLayout = findViewById(R.id.leading_container)
        val trailingContainer: FrameLayout = findViewById(R.id.trailing_container)
        leadingImage = findViewById(R.id.leading_image)
        trailingImage = findViewById(R.id.trailing_image)
        val leadingAnimationView: ZLottieAnimationView = findViewById(R.id.leading_animation_view)
        val trailingAnimationView: ZLottieAnimationView = findViewById(R.id.trailing_animation_view)
        orientation = VERTICAL
        clipToPadding = false
        clipChildren = false
    }

    override fun setData(item: ProgressDataType2?) {
        progressData = item
        // For a null item only the stored reference is cleared, and the views keep whatever the
        // previous item set.
        if (item == null) return
        ViewUtils2.setTextData(
            titleView,
            ZTextData.plainText(
                zTextData = 33,
                text = item?.title,
                color = R.color.sushi_grey_900
            )
        )
        // The fill shows only when progress is non-null, and its gradient uses the item's colors
        // with the same dp-based radius as the track.
        item?.progress?.let {
            progressView?.visibility = View.VISIBLE
            UiViewUtils.setGradientBackgroundWithRadius(
                progressView,
                GradientColorData(
                    colors = item.progressColors
                ),
                item.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultCornerRadius
            )
        } ?: run {
            progressView.visibility = View.GONE
        }
        // The track falls back to indigo 200 when bgColor yields no color, but it is hidden
        // further down if bgColor is null.
        ViewUtils2.setRoundedBackground(
            item.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultCornerRadius,
            ViewUtils2.getColorFromData(context, item.bgColor) ?: ContextCompat.getColor(
                context,
                R.color.sushi_indigo_200
            ),
            bgView
        )
        ViewUtils2.setRoundedBackground(
            item.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultCornerRadius,
            ViewUtils2.getColorFromData(context, item.shadowColor) ?: ContextCompat.getColor(
                context,
                R.color.sushi_indigo_600
            ),
            shadowView
        )
        // Clips the container to the same radius so the fill's corners follow the track.
        ViewUtils2.applyRoundedCorners(
            item.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultCornerRadius,
            DEFAULT_INT,
            progressContainer
        )
        // Each bar layer is twice the radius tall, which gives fully rounded ends; for example, a
        // 4 dp radius gives an 8 dp bar, converted to pixels.
        progressView.layoutParams?.apply {
            height = ((progressData?.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() }
                ?: defaultCornerRadius) * 2).toInt()
        }
        shadowView.layoutParams?.apply {
            height = ((progressData?.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() }
                ?: defaultCornerRadius) * 2).toInt()
        }
        bgView.layoutParams?.apply {
            height = ((progressData?.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() }
                ?: defaultCornerRadius) * 2).toInt()
        }
        // Each side image is sized with the size_28 dimension as its fallback width and height
        // before its data is bound.
        UiViewUtils.setImageViewSize(trailingImage, item.rightImage, R.dimen.size_28, R.dimen.size_28)
        ViewUtils2.setImageData(trailingImage, item.rightImage, null)
        UiViewUtils.setImageViewSize(leadingImage, item.leftImage, R.dimen.size_28, R.dimen.size_28)
        ViewUtils2.setImageData(leadingImage, item.leftImage, null)
        // With a shadow color, the track is shifted down by size_3 and the shadow layer is shown;
        // without one, only a femto spacing offset applies and the shadow is hidden.
        if (item.shadowColor != null) {
            bgView.translationY = resources.getDimension(R.dimen.size_3)
            shadowView.visibility = View.VISIBLE
        } else {
            bgView.translationY = resources.getDimension(R.dimen.sushi_spacing_femto)
            shadowView.visibility = View.GONE
        }
        if (item.bgColor != null) {
            bgView.visibility = View.VISIBLE
        } else {
            bgView.visibility = View.GONE
        }
        // The fill width depends on the container's measured width, so it waits until after the
        // layout pass that requestLayout triggers.
        post { updateProgressWidth() }
        requestLayout()
    }

    /**
     * Sets the fill to progress percent of the container width; for example, progress 25 in an 800
     * px container gives 200 px, and nothing changes when progress or the layout params are null.
     */
    fun updateProgressWidth() {
        val measuredWidth: Int = progressContainer.measuredWidth
        ((progressData?.progress ?: null)?.div(100f)?.times(measuredWidth))?.toInt()
            ?.let { progressWidth ->
                progressView.layoutParams?.apply {
                    width = progressWidth
                    progressView.requestLayout()
                }
            }
    }

    /**
     * Animates from the current progress times 100, with a missing progress counting as 0, to
     * value percent of maxProgressValue; for example, progress 40 and value 80 run from 4000 to
     * 8000. Update listeners on the earlier animator are removed first, and the duration defaults
     * to 1000 ms.
     */
    fun animateProgress(value: Long, duration: Long?) {
        progressAnimator?.removeAllUpdateListeners()
        val progress = (value / 100f)
        progressAnimator = ValueAnimator.ofInt(
            ((progressData?.progress ?: { DEFAULT_INT }()) * 100),
            (maxProgressValue * progress).toInt()
        ).also { animator ->
            animator.addUpdateListener(IndicatorAnimatorListener(this, 11))
        } ?: null
        progressAnimator?.duration = duration ?: 1000L
        progressAnimator?.interpolator = AccelerateDecelerateInterpolator()
        progressAnimator?.start()
    }

    /**
     * Runs this view's detach handling before cancelling the animator.
     */
    fun cancelAnimation() {
        onDetachedFromWindow()
        progressAnimator?.cancel()
    }
}
