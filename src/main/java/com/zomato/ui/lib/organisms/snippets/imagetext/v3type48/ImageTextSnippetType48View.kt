/*
 * Binds a snippet model into a card with these parts: a round top image or Lottie animation,
 * background and center images, a title with three subtitles, a separator and a bottom button, all
 * inside a stroked, rounded container. The init block inflates the layout once and caches every
 * child view, so setData only updates those cached references. The renderer's attach and detach
 * callbacks resume and pause the Lottie. Taps on the card and on its bottom button go to separate
 * listeners built around this view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type48

import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.ImageTextType46ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.ClickDispatchListener
import com.zomato.ui.lib.utils.UiViewUtils


class ImageTextSnippetType48View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextSnippetType48Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<ZV3ImageTextSnippetDataType48>, ViewRenderer {

    /**
     * Last model passed to setData, kept even when it is null; only this class can write it.
     */
    var data: ZV3ImageTextSnippetDataType48? = null
        private set

    private var container: LinearLayout? = null
    private var topImage: ZRoundedImageView? = null
    private var topAnimation: ZLottieAnimationView? = null
    private var bgImage: ZRoundedImageView? = null
    private var centerImage: ZRoundedImageView? = null
    private var title: StaticTextView? = null
    private var subtitle1: StaticTextView? = null
    private var subtitle2: StaticTextView? = null
    private var subtitle3: StaticTextView? = null
    private var bottomSeparator: ZSeparator? = null
    private var bottomButton: ZButton? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_48, this)

        val containerView = findViewById<LinearLayout>(R.id.container)
        // Reuses the inflated ConstraintLayout params when it can, otherwise replaces them with
        // full-width, wrap-height ones; a bias of 0.5 centers the container vertically.
        val loweredBy = (containerView.layoutParams as? ConstraintLayout.LayoutParams
            ?: ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)).apply {
            verticalBias = 0.5f
        }
        containerView.layoutParams = loweredBy
        container = containerView

        topImage = findViewById(R.id.top_circular_image)
        topAnimation = findViewById(R.id.top_lottie)
        bgImage = findViewById(R.id.bg_image)
        centerImage = findViewById(R.id.center_image)
        title = findViewById(R.id.title)
        subtitle1 = findViewById(R.id.subtitle1)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        bottomSeparator = findViewById(R.id.bottom_separator)
        bottomButton = findViewById(R.id.bottom_button)

        // The card and its bottom button each get their own listener wrapping this view, so the
        // two taps are dispatched separately.
        setOnClickListener(
            ImageTextType46ClickListener(this, 13)
        )
        bottomButton?.setOnClickListener(ClickDispatchListener(this, 2))
    }

    /**
     * The Lottie resumes only when the view is attached to a window, and the detach callback
     * pauses it again.
     */
    override fun onAttachToWindow() {
        topAnimation?.resumeAnimation()
    }

    override fun onDetachFromWindow() {
        topAnimation?.pauseAnimation()
    }

    override fun setData(data: ZV3ImageTextSnippetDataType48?) {
        this.data = data

        // A null model is stored but nothing is reset, so the views keep showing the previous
        // model's content.
        val currentData = data ?: return

        title.setTextData(currentData.titleData)
        subtitle1.setTextData(currentData.subtitleData)
        subtitle2.setTextData(currentData.subtitle2Data)
        subtitle3.setTextData(currentData.subtitle3Data)

        // Animation data takes priority over a static image: the Lottie is bound and sized with
        // the size_82 fallbacks, and the plain top image is hidden.
        data?.topImage?.animationData?.let { animationData ->
            topAnimation?.setAnimationData(animationData)
            UiViewUtils.setImageViewSize(
                topAnimation,
                data.topImage,
                R.dimen.size_82,
                R.dimen.size_82
            )
            topImage?.setCornerRadius(0f)
            topImage?.visibility = View.GONE
        } ?: run {
            ViewUtils2.loadImage(topImage, data?.topImage, null)
            UiViewUtils.setImageViewSize(topImage, data?.topImage, R.dimen.size_82, R.dimen.size_82)
            // Using half the laid-out height as the corner radius turns the image into a circle;
            // for example, a 164 px height gives a radius of 82.
            topImage?.run {
                val layoutParams = this.layoutParams
                val height = layoutParams?.height
                setCornerRadius(height?.div(2f) ?: 0f)
            }
        }

        // A border radius from the model is converted with toPixels, and the dimen_16 resource is
        // used when there is none, so the background image matches the container's corners.
        val radius = data?.border?.radius?.let { radius ->
            ViewUtils2.toPixels(radius).toFloat()
        } ?: context.resources.getDimension(R.dimen.dimen_16)

        ViewUtils2.loadImage(bgImage, data?.bgImage, null)
        bgImage?.setCornerRadius(radius)

        ViewUtils2.loadImage(centerImage, data?.centerImage, null)
        UiViewUtils.setImageViewSize(centerImage, data?.centerImage, R.dimen.dimen_115, R.dimen.size_124)

        bottomSeparator?.let { ViewUtils2.setSeparatorData(it, currentData.separatorData) }
        bottomButton?.setButtonData(currentData.bottomButton, R.dimen.dimen_0)

        // The title is pushed down by half of the top image's height
        val topMargin = (topImage?.layoutParams?.height?.takeIf { it > 0 } ?: 0).div(2)
        // A height of zero or less, such as the MATCH_PARENT or WRAP_CONTENT constants, yields no
        // margin, while a 164 px image yields 82.
        ViewUtils2.setMargins(title, topMargin = topMargin)

        val containerLayout = container
        if (containerLayout != null) {
            val containerRadius = currentData.border?.radius?.let { radius ->
                ViewUtils2.toPixels(radius).toFloat()
            } ?: context.resources.getDimension(R.dimen.dimen_16)

            // Only the first border color is used for the stroke; a missing or empty list gives
            // null.
            val firstColor = currentData.border?.colors?.let { colors ->
                colors.firstOrNull()
            }

            // A color that cannot be resolved falls back to 0, which is a fully transparent
            // stroke.
            val strokeColor =
                ViewUtils2.getColorInt(context, firstColor) ?: 0

            // A border width from the model goes through toPixels; otherwise the corner_stroke_one
            // pixel size applies.
            val strokeWidth = currentData.border?.width?.let { borderWidth ->
                ViewUtils2.toPixels(borderWidth)
            } ?: context.resources.getDimensionPixelSize(R.dimen.corner_stroke_one)
            // The rounded, stroked background goes on the inner container rather than on this
            // view.
            ViewUtils2.setBackgroundWithStroke(
                containerLayout,
                0,
                containerRadius,
                strokeColor,
                strokeWidth
            )
        } else {
            // When there is no container, this view's own background is cleared instead.
            background = null
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
